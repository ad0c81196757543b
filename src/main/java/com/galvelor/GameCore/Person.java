package com.galvelor.GameCore;

/**
 * 人物基类
 */
public class Person extends Unit{
	/**
	 * 动作方向
	 */
	public static final byte DIR_LEFT = 2;
	public static final byte DIR_RIGHT = 1;
	public static final byte DIR_UP = 3;
	public static final byte DIR_DOWN = 4;
	/**
	 * 特效
	 */
	public int beEff;
	/**
	 * AI移动区域
	 */
	public boolean isMoveArea = false;
	/**
	 * 人物当前计时用于行为判读
	 */
	public int t_count=0;
	/**
	 * 人物HP百分比
	 */
	public int blood_HP_state ;
	public int blood_SP_state;
	
	/**
	 * 是否处于攻击状态
	 */
	public boolean inAtt = false;
	/**
	 * 是否发动超必杀
	 */
	public boolean isSuper=false;
	/**
	 * 攻击次数 
	 * 用于发动武器超必杀
	 */
	public byte attNum = 0;
	/**
	 * 人物is 当前动作帧结束
	 */
	public boolean Over=false;
	/**
	 * 人物是否已死亡
	 */
	public boolean isDead=false;
	/**
	 * 动作帧ID
	 */
	public int bang=0;
	/**
	 * 人物利用武器ID
	 */
	public int WuQi=0;
	/**
	 * 人物上一个动作
	 */
	public byte pass_act;    
	/**
	 * 人物当前动作ID
	 */
	public byte curr_act;
	/**
	 *人物当前动作 
	 */
	public byte act;
	/**
	 * 人物样式ID
	 */
	public int style;
	/**
	 * 人物项目ID
	 */
	public int nameID=0;
	/**
	 * 人物AP 
	 */
	public int AP;
	/**
	 * 人物HP 
	 */
	public int HP;
	/**
	 * 人物最大HP 
	 */
	public int MAXHP;
	/**
	 * 人物属性DEF 
	 */
	public int DEF;
	/**
	 * 人物暴击率
	 */
	public int CRT_OMG;
	/**
	 * 暴击率
	 */
	public byte bandodds;
	/**
	 * 移动速度
	 */
	public short speedX;
	public short speedY;
	/**
	 * 移动方向位标记
	 */
	public int dir;
	/**
	 * 移动方式：
	 * 0 ： loose 直接坐标移动
	 * 1 ： strict 限制最大坐标
	 */
	public int MoveStyle = 0;
	/**
	 * 游戏人物Y方向衣服增加高度
	 */
	public int y_dis;
	/**
	 * 主英雄单兵开箱子、商店、其他判定
	 */
	public int need;
	/**
	 * 计数器，每次动作更新时递减
	 */
	public short m_count;
	/**
	 * 移动前的位置
	 */
	int x_org;
	int y_org;
	/**
	 * 是否触发血条事件
	 */
	public boolean isBloodEvent = false;
	
	
	public Person(){
		isBloodEvent = false;
	}
	
	/**
	 * 获取移动方向
	 */
	public boolean getDir(int _dir) {
		// dir is a bit set in which bit n means direction n. For example, left plus up is
		// (1<<2)|(1<<3) = 12.
		return (dir & (1 << _dir)) == (1 << _dir);
	}
	
	/*------------------------动画---------------------------*/
	/**
	 * 动作变化
	 */
	public void _act_change(int act){
		// Any negative HP is clamped to -1 on every action change.
		if(HP < 0){
			HP = -1;
		}
		super._change(act);
		// attNum counts only within the action that is now starting.
		attNum = 0;
	}
	public  void setPosition(int _x , int _y){
		// The old position is kept so that the move can be reverted to it.
		x_org = x;
		y_org = y;
		x += _x;
		y += _y;
	}
	
	/*------------------------------行为方法-----------------------------*/
	/**
	 * 动作动画变化 
	 */
	public boolean _act_do(){
		//血条对应百分比
		blood_HP_state = (byte)(HP*100 / MAXHP);
		m_count--;
		t_count++;
		isSuper = false;
		// isSuper is cleared before advancing, so the flag set for a knee lasts only until the
		// next tick.
		Over = super._do();
		return Over;
	}
}
