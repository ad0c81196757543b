/*
 * Runs the player hero: it derives stats from bonus and weapon tables, picks each tick's action
 * and moves the hero. On each tick, action advances the playing animation through Person and Unit.
 * Once that animation ends, it steps a super, knee or combo sequence. It then switches animation
 * by priority and moves. act holds the requested action and curr_act the playing one; act_change
 * maps style and action through Info.oneal_idx to an animation, falling back to STAND.
 */
package com.galvelor.GameCore;

import com.galvelor.GameLib.Info;

/**
 * 游戏主人物数据与修饰
 */
public class Oneal extends Person{

	/**
	 * 英雄动作ID
	 */
	public static final byte STAND = 0;
	public static final byte PICK_UP = 2;
	public static final byte BIKE_UP = 3;
	public static final byte MOVE = 1;
	public static final byte DEAD = 4;
	public static final byte BE_ATTED1 = 5;
	public static final byte BE_ATTED2 = 6;
	public static final byte BE_ATTED3 = 7;
	public static final byte BE_ATTED4 = 8;
	public static final byte BE_FLY = 9;
	public static final byte ATTACK1 = 10;
	public static final byte ATTACK2 = 11;
	public static final byte ATTACK3 = 12;
	public static final byte ATTACK4 = 13;
	public static final byte BAND1 = 14;
	public static final byte BAND2 = 15;
	public static final byte BAND3 = 16;
	public static final byte BAND4 = 17;
	public static final byte BAND5 = 18;
	public static final byte BAND6 = 19;
	public static final byte BAND7 = 20;
	public static final byte BAND8 = 21;
	public static final byte BAND9 = 22;
	public static final byte BAND0 = 23;
	public static final byte KNEE1 = 24;
	public static final byte KNEE2 = 25;
	public static final byte STIFF1 = 26;
	public static final byte STIFF2 = 27;
	public static final byte STIFF3 = 28;
	/**
	 * Action ids per style: act_change reads Info.oneal_idx at style*LEN + action, so style 2 with
	 * ATTACK1 reads entry 68.
	 */
	public static final byte LEN = 29;
	/**
	 * 行为优先级列表
	 */
	private static final byte[] actPriority = new byte[LEN + 1];
	/**
	 * 静态初始化块
	 */
	static {
		// MOVE and DEAD keep priority 0, so they never interrupt a playing animation; action
		// switches STAND to MOVE in a separate branch.
		actPriority[STAND] = 1;
		actPriority[PICK_UP] = 10;
		actPriority[BIKE_UP] = 10;
		actPriority[BE_ATTED1] = 4;
		actPriority[BE_ATTED2] = 4;
		actPriority[BE_ATTED3] = 4;
		actPriority[BE_ATTED4] = 4;
		actPriority[BE_FLY] = 9;
		actPriority[ATTACK1] = 2;
		actPriority[ATTACK2] = 2;
		actPriority[ATTACK3] = 2;
		actPriority[ATTACK4] = 2;
		actPriority[BAND1] = 2;
		actPriority[BAND2] = 2;
		actPriority[BAND3] = 2;
		actPriority[BAND4] = 2;
		actPriority[BAND5] = 2;
		actPriority[BAND6] = 2;
		actPriority[BAND7] = 2;
		actPriority[BAND8] = 2;
		actPriority[BAND9] = 2;
		actPriority[BAND0] = 6;
		actPriority[KNEE1] = 2;
		actPriority[KNEE2] = 2;
		actPriority[STIFF1] = 2;
		actPriority[STIFF2] = 2;
		actPriority[STIFF3] = 2;
		actPriority[LEN] = 2;
	}
	/**
	 * 是否发动膝击
	 */
	public boolean inKnee=false;
	/**
	 * 是否发动超必杀
	 */
	public boolean inBand=false;
	private short _idx;
	public boolean isDemo=false;
	/**
	 * 主人物被击次数
	 */
	public int beCount=0;
	/**
	 * 主人物基础攻击力
	 */
	public int inATT=10;
	/**
	 * 主人物基础生命值
	 */
	public int inHP=200;
	/**
	 * 主人物基础防御力
	 */
	public int inDEF=20;
	/**
	 * 当前武器的比较属性：攻击力加成、超必杀率、暴击
	 */
	public int[] curValue = new int[3];
	/**
	 *狙击属性个数 
	 */
	public static int compareNum = 3;
	/**
	 *衣服特殊 移动Y坐标变量
	 */
	int spy;
	/**
	 *衣服特殊 移动x坐标变量
	 */
	int spx;
	
	/**
	 * 攻击冷却时间
	 */
	int _AttCont = 5;
	/**
	 * 膝击动作队列
	 */
	byte[] KneeList = new byte[]{ KNEE1,KNEE2 };
	/**
	 * 当前膝击顺序
	 */
	byte KneeP = 0;
	/**
	 * 当前超必杀段数
	 */
	byte BandP = -1;

	public int MAXSP;
	public int SP;

	public Oneal(){
		xml_id = 0;
		curr_act = STAND;
		MAXSP = 10;
		SP = 10;
		MAXHP = 10;
		HP = 10;
		act_change(STAND);
		enable = true;
		speedX = 10;
		speedY = 8;
		TYPE = ONL_PERSON;
	}
	/**
	 * Weapon records are five shorts at WuQi*5, and a zero first slot uses the Info.WqValue row
	 * instead. Style 7 bases attack on motoAttValue, and style 4 with a weapon adds value[40] to
	 * DEF. Only MAXHP changes, not HP.
	 */
	public void UpdataValue(int[] value,short[] weapon,int motoAttValue){
		MAXHP = inHP+value[0]+value[45];
		if(style==7)
		{
			AP = motoAttValue+value[1]+value[46];
			DEF = inDEF+value[2]+value[47];
			bandodds = (byte)value[5];
		}else{
			if(weapon[WuQi*5+0]==0)//如果没有武器
			{
				AP = inATT + value[1] + Info.WqValue[WuQi*Info.WqValueLen] + value[38] + value[46];
				DEF = inDEF+value[2]+value[47];
				bandodds = (byte)(value[5]+Info.WqValue[WuQi*Info.WqValueLen+2]);
			}else{//如果有武器
				if(style!=4)
				{
					AP = value[1]+weapon[WuQi*5+1]+value[46];
					DEF = inDEF+value[2]+value[47];
					bandodds = (byte)(value[5]+weapon[WuQi*5+3]);
				}else{
					AP = value[1]+weapon[WuQi*5+1]+value[46];
					DEF = inDEF+value[2]+value[40]+value[47];
					bandodds = (byte)(value[5]+weapon[WuQi*5+3]);
				}
			}
		}
		if(style==2)
		{
			CRT_OMG = Info.WqValue[WuQi*Info.WqValueLen+6]+value[43];
		}else{
			CRT_OMG = Info.WqValue[WuQi*Info.WqValueLen+6];
		}
		MAXSP = value[3];
		// Attack is stored without value[1], matching compareValue's candidate attack, which also
		// leaves it out.
		int[] num = new int[]{AP-value[1] , bandodds , CRT_OMG};
		for (int i = 0; i < num.length; i++) {
			curValue[i] = num[i];
		}
	}
	/**
	 * Returns the candidate attack, super rate and crit for weapon selectWe. Then, per stat, it
	 * returns 1 if higher, -1 if lower or 0 if equal to curValue, so a candidate attack of 30
	 * against 25 gives temp[3] = 1. It also sets MAXSP.
	 */
	public int[] compareValue( int selectWe,int[] value,short[] weapon){
		int[] temp = new int[compareNum*2];
		if(selectWe==0)
		{
			temp[0] = inATT + Info.WqValue[Info.WqValueLen * selectWe] + value[38] + value[46];
			temp[1] = (byte)(value[5]+Info.WqValue[Info.WqValueLen*selectWe+2]);
		}else if(selectWe>=14&&selectWe<=17){
			temp[0] = weapon[selectWe*5+1] + value[46];
			temp[1] = (byte)(value[5] + weapon[selectWe*5+3]);
		}else{
			temp[0] = weapon[selectWe*5+1] + value[46];
			temp[1] = (byte)(value[5] + weapon[selectWe*5+3]);
		}
		
		if(selectWe>=6&&selectWe<=9)
		{
			temp[2] = Info.WqValue[Info.WqValueLen*selectWe+6]+value[43];
		}else{
			temp[2] = Info.WqValue[Info.WqValueLen*selectWe+6];
		}
		
		for (int i = 0; i < curValue.length; i++) {
			if(temp[i] > curValue[i])
			{
				temp[i+3] = 1;
			}else if(temp[i] < curValue[i]){
				temp[i+3] = -1;
			}
			
		}
		MAXSP =value[3];
		return temp;
	}
	public void Reset(){
		HP = MAXHP;
		SP = MAXSP;
		isDead = false;
		act_change(STAND);
		enable = true;
	}
	/****************************行为*****************************/
	public void action(int time) {
		if(time<=0)
		{
			
			// STAND to MOVE cannot pass the priority test, so it switches here at once, with no
			// frame advance or movement this tick.
			if(act==MOVE&&curr_act==STAND)
			{
				act_change(act);
			}else{
				
				// _act_do returns true when the animation ends. An ended combo step advances bang,
				// and after the weapon's last step the combo stops and act returns to STAND.
				if(_act_do())
				{
					if(curr_act==Info.WqList[WuQi][bang]&&style!=7)
					{
						bang++;
						if(bang>=Info.WqList[WuQi].length)
						{
							inAtt = false;
							bang = 0;
							act = STAND;
						}
					}
				}
				if(inBand&&style!=7){
					Band();
				}else if(inKnee&&style!=7){
					Knee();
				}else if(inAtt){
					BandP=-1;
					KneeP=0;
					if(style==7)
					{
						bang = 0;
						act = ATTACK1;
					}else{
						Attack();
					}
				}
				// An ended animation always yields to act, and hit reactions always cut in and
				// reset the combo. Otherwise act needs strictly higher priority, so BE_FLY (9)
				// cuts into ATTACK1 (2) but ATTACK2 waits.
				if(Over){
					act_change(act);
				}else if(act>=BE_ATTED1&&act<=BE_ATTED4){
					act_change(act);
					bang = 0;
				}else if(actPriority[act] > actPriority[curr_act]){
					act_change(act);
				}
				act_move();
			}
			
		}
	}
	/**
	 * 受击
	 */
	public void beAtted(){
		inAtt = false;
		inBand = false;
		BandP = -1;
		KneeP = 0;
		bang = 0;
	}
	/**
	 * 移动
	 */
	public void act_move(){
		// Saves the position for resetPosition. Left beats right and up beats down. With MoveStyle
		// 0, speedX 10 and spx 3 the step is 7; other move styles use a fixed 10 and 8.
		x_org = x;
		y_org = y;
		if(curr_act==MOVE){
			if(getDir(DIR_LEFT)){
				if(MoveStyle == 0)
				{	
					x -= speedX-spx;
				}else{
					x -= 10;
				}
			}else if(getDir(DIR_RIGHT)){
				if(MoveStyle == 0)
				{
					x += speedX-spx;
				}else{
					x += 10;
				}
			}
			if(getDir(DIR_UP)){
				if(MoveStyle == 0)
				{
					y -= speedY-spy;
				}else{
					y -= 8;
				}
			}else if (getDir(DIR_DOWN)) {
				if(MoveStyle == 0)
				{
					y += speedY-spy;
				}else{
					y += 8;
				}
			}
		}
	}
	/****************************动画处理*****************************/
	/**
	 * 动画动作改变
	 * @param _act id
	 */
	public void act_change(int _act){
		if(curr_act != DEAD||!isDead){
			_idx = (short)(style*LEN + _act);
			// -1 means this style has no such animation, so STAND plays instead and curr_act
			// records STAND.
			if(Info.oneal_idx[_idx]==-1)
			{
				_act = STAND;
				_idx = (short)(style*LEN + _act);
			}
			if(_act==MOVE)
			{
				_AttCont = 10;
				bang = 0;
			}
			// Counts 1 to 3 play BE_ATTED1; the fourth call plays BE_FLY and restarts the count.
			if(_act==BE_ATTED1)
			{
				beCount++;
				if(beCount>3)
				{
					_act=BE_FLY;
					beCount=0;
				}
			}
			pass_act = curr_act;
			curr_act =(byte) _act;
			// 数据初始化
			t_count = 0;
			// Person._act_change clears attNum. isSuper holds only until the next _act_do clears
			// it.
			super._act_change(Info.oneal_idx[_idx]);
			if(curr_act==KNEE1){
				isSuper = true;
			}else if(curr_act==KNEE2){
				isSuper = true;
			}
		}
	}
	/**
	 * 改变样式
	 * @param id
	 */
	public void ChangeStyle(int id)
	{
		style = id;
		beEff = Info.beEffId[style];
		bang=0;
		isSuper = false;
		// The playing animation is not swapped; the new style takes effect at the next act_change.
		if(style==7){
			speedX = 20;
			speedY = 16;
		}else{
			speedX = 10;
			speedY = 8;
		}
	}
	/**
	 * 膝击
	 */
	public void Knee(){
		// When KNEE1 ends, KneeP becomes 1 and act becomes KNEE2. When KNEE2 ends, KneeP reaches
		// 2, the knee ends and act returns to STAND.
		if(Over&&curr_act==KneeList[KneeP])
		{
			KneeP++;
			if(KneeP>=KneeList.length)
			{
				inKnee = false;
				KneeP = 0;
				act = STAND;
				return;
			}
		}
		act = KneeList[KneeP];
	}
	/**
	 * 超必杀
	 */
	public void Band(){
		if(Info.WqBandList[WuQi].length <= 0)
		{
			inBand = false;
		}else{
			// BAND0 always opens the sequence, and its priority 6 keeps a lower-priority first
			// step from cutting it short.
			if(BandP<0)
			{
				act = BAND0;
				BandP++;
			}else{
				if(Over&&curr_act==Info.WqBandList[WuQi][BandP])
				{
					// For weapons 25 and 5, a step that ends with attNum at or below zero stops
					// the sequence.
					if(attNum<=0&&(WuQi==25||WuQi==5))
					{
						inBand = false;
						BandP = -1;
						act = STAND;
						return;
					}
					BandP++;
					if(BandP>=Info.WqBandList[WuQi].length)
					{
						inBand = false;
						BandP = -1;
						act = STAND;
						return;
					}
				}
				act = Info.WqBandList[WuQi][BandP];
			}
		}
	}
	/**
	 * 攻击
	 */
	public void Attack(){
		if(!inBand&&!inKnee)
		{
			act = Info.WqList[WuQi][bang];
		}
	}
	/**
	 * 设置移动速度减量
	 */
	public void setSpeed(int _x,int _y){
		spx = _x;
		spy = _y;
	}
	/**
	 * 设置动作
	 * @param newDir
	 * @param moveStyle
	 */
	public void setMove(int newDir, int moveStyle){
		// dir is a bitmask read by getDir: right is 2, left 4, up 8 and down 16. Facing changes
		// only from STAND or MOVE; in style 7 a turn sets act to STAND, so the hero turns without
		// walking.
		act = MOVE;
		dir = newDir;
		MoveStyle = moveStyle;
		if(getDir(DIR_LEFT) && curr_act <= MOVE){
			if(style==7&&face!=FACE_LEFT)
			{
				act = STAND;
			}
			face = FACE_LEFT;
			faceTo = FACE_LEFT;
		}else if (getDir(DIR_RIGHT) && curr_act <= MOVE) {
			if(style==7&&face!=FACE_RIGHT)
			{
				act = STAND;
			}
			face = FACE_RIGHT;
			faceTo = FACE_RIGHT;
		}
		
	}
	/**
	 * 转回原位置
	 */
	public void resetPosition(){
		x=x_org;
		y=y_org;
	}
}
