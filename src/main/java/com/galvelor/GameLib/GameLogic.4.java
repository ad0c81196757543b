package com.galvelor.GameLib;

import com.galvelor.GameCore.Camera;
import com.galvelor.GameCore.Npc;
import com.galvelor.GameCore.Oneal;
import com.galvelor.GameCore.Teach;
import com.galvelor.GameCore.Unit;
import com.galvelor.GameTool.Resource;
import game.MainCanvas;
import java.util.Vector;

import javax.microedition.lcdui.BillingInterface;
import javax.microedition.lcdui.CwaActivity;
import widget.ScrBarManager;
import widget.ScrollInterface;
import widget.WidgetInterface;
import widget.WidgetManager;

public class GameLogic implements WidgetInterface,ScrollInterface,BillingInterface{
	public static GameLogic gl;
 
	public int SysState;
	public int gameState;
	public int []orgGameState;
	private int key;
	private boolean isKeyRepeat,isKeyEnabled;
	public int actKEY;
	public int WIDTH,HEIGHT,WIDTH_H,HEIGHT_H;
	Unit notice_item;
	public int add_arm;
	public int []count;//游戏多数变量 
	public int count1=0;
	public boolean soundPlay=false;
	public int soundLevel=2;
	int tempNext,tempFace;
	public boolean isNextState;
	//ROM
	public byte []rmsSkill;
	public short sectt,sectl,sectr,sectb;
	public short movet,moveb,movel,mover;
	public short[] rmsWeaponValue;
	public int[]rmsOnealValue;
	public short[]rmsOnealEvent;
	private int rmsPoOk;
	

	private byte[] rmsMissionOk;// 特殊任务完成状态
	  
	private byte[] rmsWeponNew;// 武器获得提示

	private byte[] rmsSysWeponNew;// 武器获得提示

	private int[] rmsTaskOk;// 任务完成状态
 
	public static byte skLen;
	public Oneal oneal;

	public int SkillInfo[];
	//游戏事件
	int [][]eventList;
	//游戏攻击怪物
	public Vector enemy;
	
	Vector effBatt;// 攻击防卫
	
	Vector effAdor;// 一般施法法术 
	Vector porp;
	
	public Npc [] npc;
	int npcLen;
	public Vector parcel;// 道具包裹
	
	int missionNum;

	public boolean isStartMovie;// 播放过场动画是否启动
	
	public Camera GameCamera;// 移动相机

	public int enemy_id;
	public int boss_id;

	private byte tips_stop;// 是否停止说话
	private byte tips_count,tips_count_mx;

	public byte[] buyPoints;// 购买点

	boolean rsGameStart;
	boolean isPushEmeny;
	public int curtoll;
	int[]bossRoom;

	byte delaytime;
	byte delaytime1;
	
	public Teach techCatoon;
	
	public boolean isBuyWeapon;
	public int curWeaponCDTime;// 当前武器冷却时间
	public boolean isStartCDTime;
	
	public int runCount,runCount1;// 循环计数

	public boolean isBuyMotoAsk;
	
	public boolean isOnTouch;// 触屏是否摇起ROCKER
	
	public int tipsCount2;
	  
	public int invincibleCount;
	  
	public int boxingLv,boxingGroup;//格斗的等级和组
	public int boxing;//格斗开始前的等待计数
	int bxOrgWq;//存放打擂前的武器

	byte po_id;

	public int isBoxingStage;
	public int isBoxingLv;

	MainCanvas canvas;// 传进游戏上下文
	public Resource loader;// 初始工具
	
	public static GameLogic get_gamelogic()
	{
		return gl;
	}


	private void getConfig() {
		WIDTH = 640;
		HEIGHT = 360;
		// Half sizes are the screen centre: 320 by 180.
		WIDTH_H = WIDTH >> 1;
		HEIGHT_H = HEIGHT >> 1;
	}

	public boolean isSmsShow;

	public boolean isPickUpWeapon;// 是否已拾取武器
	
	private void InitLogic() 
	{
		buyPoints = new byte[17];
		Info._act = new short[48][];
		Info.act = new short[48][];
		Info._att = new byte[48][];
		Info._bea = new byte[48][];
		Info._frm = new short[48][];
		Info.frm = new short[48][];
		count = new int[39];// 分配数组
		canvas.getCountTotal(count);
		rmsOnealValue =new int[50];
		rmsOnealEvent = new short[24];
		rmsTaskOk = new int[2];
		rmsMissionOk = new byte[missionNum];
		rmsWeponNew = new byte[13];
		rmsSysWeponNew = new byte[27];
		rmsWeaponValue = new short[140];
		eventList = new int[10][2];
		cleanEvent();

		loader.toolReadPersonXml(0);// 读取人物属性
		enemy = new Vector();
		effAdor = new Vector();
		effBatt = new Vector();
		porp = new Vector();
		npc = new Npc[npcLen];
		parcel = new Vector();

		Info.LoadRes = loader.readXLSshort2("/data/res.data");
	}

	// / <summary>
	// / 初始化游戏数据
	// / </summary>

	private void InitOneal() {
		// Only this entry is reset here. Other rmsOnealValue entries keep their current values.
		rmsOnealValue[13] = 1000;
			count = new int[39];
			canvas.getCountTotal(count);
			rmsOnealEvent = new short[24];
			rmsTaskOk = new int[2];
			rmsMissionOk = new byte[missionNum];
			// This needs missionNum to be at least 1.
			rmsMissionOk[0] = 1;
			rmsWeaponValue = new short[140];
			eventList = new int[10][2];
			cleanEvent();
			loader.toolReadPersonXml(0);// 读取人物属性
			porp = new Vector();
			parcel = new Vector();
			oneal.UpdataValue(rmsOnealValue, rmsWeaponValue, 0);
			oneal.Reset();
	}

	private void InitGame() {
		rmsOnealValue = new int[50];
		rmsOnealValue[3] = 50;
		rmsOnealValue[5] = 10;
		rmsOnealValue[4] = 0;
		rmsOnealEvent[1] = 10;
		rmsOnealEvent[9] = 0;
		SkillInfo = loader.readXLSint("/data/skill.data");
		// skill.data is read in records of skLen values. The first value of each record indexes
		// rmsSkill, so each id must be below rmsSkill.length.
		for (int j = 0; j < this.SkillInfo.length; j += skLen) {
			rmsSkill[SkillInfo[j]] = -1;
		}
		oneal.UpdataValue(rmsOnealValue, rmsWeaponValue, 0);
		oneal.Reset();
		ChangeMoto(rmsOnealValue[41]);// 按存档更换坐骑
		rmsPoOk = 0;
	}

	/**
	 * 初始数据信息
	 */

	private void InitRoom() 
	{		
		deleteTechCartoon();
		isPushEmeny=false;
		effBatt = new Vector();
		if (count[3] == Info.RoomDoor.length - 1) {
			for (int i = 0; i < bossRoom.length; i++) {
				// Boss rooms are numbered as 15 per toll, for example curtoll 2 and count[5] 3
				// give 33. This is checked only in the last room of Info.RoomDoor.
				if (curtoll*15+count[5] == bossRoom[i]) {
					musicInit(5);
					break;
				}
			}
		}
		cleanEvent();
		enemy_id = -1;
		boss_id = -1;
		porp.removeAllElements();
		
		sectt = 0;
		sectl = 0;
		sectr = Info.RoomInfo[count[3]][2];
		sectb = Info.RoomInfo[count[3]][3];
		movel = Info.RoomInfo[count[3]][4];
		mover = Info.RoomInfo[count[3]][5];
		movet = Info.RoomInfo[count[3]][6];
		moveb = Info.RoomInfo[count[3]][7];
		count[1] = 3;
		count[18] = 1;
		GameCamera.setCamera(0, 0, WIDTH, HEIGHT, sectr, sectb);
		GameCamera.initFcous(oneal);// 照相机对准的目标
		GameCamera.initCamera();

		enemy.removeAllElements();
		porp.removeAllElements();

		// All slots are replaced before the room's NPCs are added, so no NPC carries over from the
		// previous room.
		for (int i = 0; i < npc.length; i++) {
			npc[i] = new Npc();
		}
		rmsOnealEvent[12]=1;
		tipsClearList();//清0信息列表
		itemClearList();//清0Item列表

		/*************************** 刷新PCNPC数据 *******************************/
		for (int i = 0; i < Info.RoomNpcList[count[3]].length; i += 7) {
			AddNpc(Info.RoomNpcList[count[3]][i],// 样式
					Info.RoomNpcList[count[3]][i + 1],// X坐标
					Info.RoomNpcList[count[3]][i + 2],// Y坐标
					Info.RoomNpcList[count[3]][i + 3],// 类型
					Info.RoomNpcList[count[3]][i + 4]);// 名称
			// 类型为1的NPC在非读档进入时存档
			if (Info.RoomNpcList[count[3]][i + 3] == 1&&rsGameStart==false)
				rsSaveGame();
		}
		rsGameStart=false;
		createEvent(0, 0);
		oneal.isVisible = true;
		
		// The type 2 NPC comes back at the stored position only in the room recorded in
		// rmsOnealEvent[16] and [17].
		if (buyPoints[1]==1&&rmsOnealEvent[2]>0) {
			if (oneal.style!=7&&count[2] == rmsOnealEvent[16]&& count[3] == rmsOnealEvent[17])// 样式不为7且在记录的房间
				AddNpc(0, rmsOnealEvent[18], rmsOnealEvent[19],2,0);
		}

		if (oneal != null) {
			oneal.inAtt = false;
			oneal.inBand = false;
			oneal.inKnee = false;
		}
	}


	public void AddNpc(int style, int x, int y, int type, int name) {
		// The NPC takes the first free slot. If all npcLen slots are in use, it is dropped without
		// notice.
		for (int i = 0; i < npc.length; i++) {
			if (npc[i].enable == false) {
				npc[i].addNpc(style, x, y, type);
				npc[i].nameID=name;
				break;
			}
		}		
	}


	// / <summary>
	// / 按键
	// / </summary>
	// / <param name="keyScore"></param>
	public void setKeyCode(int key1)
	{
		if(gameState==5||gameState==34)
		{
			if(count[0]==0)
			 actKEY+=(1<<key1);
			else
			 actKEY=0;
		}
		else 
			actKEY=0;
		
		key = key1;
		isKeyRepeat = true;
		isKeyEnabled = true;
		runTest(key1);
	}

	public void clearKeyCode(int key1) 
	{
		isKeyRepeat=false;
		isKeyEnabled=false;
		
		if(gameState==5||gameState==34)
		{
			if(count[0]==0)
			{
				// The bit is subtracted only if it is set, so releasing a key that was never
				// recorded leaves actKEY unchanged.
				if((actKEY&(1<<key1))==(1<<key1))
					actKEY-=(1<<key1);
			}
			else
				actKEY=0;
		}
		else
		actKEY=0;
		
		if(key==key1)
		key = -1;
	}

	public boolean getIsKey(int key2) {

		return ((actKEY & (1 << key2)) == (1 << key2));
	}

	// / <summary>
	// / 每祯更新
	// / </summary>
	public void Updata()
	{
		// A pending state change is applied before keys are handled, so this frame's keys act on
		// the new state.
		if (isNextState)
			updateGameStateChangeTo(tempNext, tempFace);
		if (this.isKeyRepeat)
			keyProcess();
		buildCount();
		count[16]++;
		// Frame counter wraps to 0 after passing 10000.
		if (count[16] > 10000)
			count[16] = 0;
		
		pointerUpdate();
	}

	private void buildCount() 
	{
		// While dialogue is stopped (tips_stop above 0), all frame logic is skipped, including
		// widgets and music.
		if(tips_stop<=0)
		{
			// 无敌计数期间保持满血满SP
			if (invincibleCount!=0) {
				invincibleCount--;
				oneal.HP=oneal.MAXHP;
				oneal.SP=oneal.MAXSP;
			}
			count1++;
			if (count1 > 99999)
				count1 = 0;
			
			switch (gameState) {
			case 0:
				runLogo();
				break;
			case 1:
				runLoadRes();
				break;
			case 2:
				runLoadStart();
				break;
			case 3:
				runLoadToll();
				break;
			case 4:
				runLoadOver();
				break;
			case 5:
				if(!isSmsShow) 
				{
				    AutoHuifu();	
				    if(isWeaponUpdate(oneal.WuQi)&&rmsOnealEvent[10]>13)
				    {
				    	WidgetManager.widgets.get(1).canDraw(true);
						WidgetManager.widgets.get(1).canTouch(true);
				    }
				    if(isUpgradeOnealValue()&&rmsOnealEvent[10]>=12)
				    {
				    	WidgetManager.widgets.get(0).canDraw(true);
						WidgetManager.widgets.get(0).canTouch(true);
				    }
				    if(add_arm>0)
				      pickUpButtonStart(true);
				    else
					 pickUpButtonStart(false);
					
					isStartCDTime=runCDWeaponTime(curWeaponCDTime,isStartCDTime);
					if(count[0]!=3&&rmsOnealEvent[3]!=17)
					{
						runCountDownTime();
					}
					if(rmsOnealEvent[3]==17&&!isPickUpWeapon)
					{
						tipsAddNew(12);
					}
					
					runPickUpTips();
					if(count[0]!=3&&count[0]!=1)
					   runCheckMi();
					rockerCount();
					if (this.count[0] == 0) {
						if(!isBuyMotoAsk&&!isBuyWeapon)//询问购买坐骑和武器时不运行动作
						{
							runKey();
							runAI();	
						}	
					}
					else if(count[0]==1)
					{
						runPlayCurtoon();
					}
					else if(count[0]==3)
					{
						oneal.act=0;
					}
					runAttack();
					runEnemyMod();
					runMove();
					runDead();			
					runPosition();
					runTaxis();					
				}
				else 
					return;
				break;
			case 36://地图
				runSysMap();
				GameCamera.cameraProcess();
				break;
			case 7:
				runStartMoive();
				break;
			case 34:// 格斗游戏
				rockerCount();
				if(isBoxingStage<3)
				{
					if (boxing ==0) {
						runKey();
						runAI();
					}
					else {
						--boxing;
					}
					runAttack();
					runEnemyMod();
					runMove();
				}else if(isBoxingStage==3){
					if(key==12){
						//获得奖励
						int _n=(boxingLv*5+boxingGroup)*2;
						if (Info.boxingAward[_n]/100==1) 
						 eBuildWeapon(Info.boxingAward[_n]-100,0);
						 else
						rmsOnealValue[13]+=Info.boxingAward[_n+1];
						//可以进入下一环节
						if (isCheckBoxing(boxingLv, -1)&&isBoxingLv==1) {
							isBoxingStage = 4;
						}else {
						// Both exits from the arena restore the weapon held before the fight,
						// refresh the stats, set count[25], save and switch to state 3, in that
						// order.
						ChangeWeapon(bxOrgWq,true);
						oneal.UpdataValue(rmsOnealValue, rmsWeaponValue, 0);	
						count[25] = 1;	
						rsSaveGame();
						gameStateChangeTo(3, 0);
						}
						// Consuming the key here makes the award run once per press, not on every
						// frame that the key stays set.
						key=-1;
					}
				}else if(isBoxingStage==4){
					if (key==12){
					    eBuildWeapon(Info.boxingLvAward[boxingLv],0);	
					    ChangeWeapon(bxOrgWq,true);
						oneal.UpdataValue(rmsOnealValue, rmsWeaponValue, 0);	
						count[25] = 1;	
						rsSaveGame();
						gameStateChangeTo(3, 0);
						key=-1;
					}
				}
				runBoxingDead();
				runScrCount();
				runTaxis();
				break;
			case 12:
				switch(SysState)
			     {
			     case 2:runSkillSub();break;
			     }
			     // In state 12 the camera keeps updating only when the state was opened from
			     // gameplay (state 5).
			     if(orgGameState[gameState]==5)
			     {
			    	GameCamera.cameraProcess();
			     }
			     break;
			case 13://技能更新
				runSkillSub();				   
				break;
			case 15:
				runSysWeapon();
				break;
			case 17:
				runShop();
                break;
			case 25:
				if (notice_item != null)
					((Npc) notice_item).action(0);
				 break;
			case 38:{
				 runDallyReward();
				 }	 
				 break;
			case 45:
				 runLoadMenuToBigMap();
				 break;
			// Once the video completes, the state is set directly to 0, bypassing
			// gameStateChangeTo.
			case 46:if (CwaActivity.getInstance().isCompletVidio())
				     {
				    	CwaActivity.getInstance().showGameView();
				      gameState=0;
				     }
				 break;
			default:
				break;
			}
			ScrBarManager.scrollBarsLogic();
			WidgetManager.widgetsLogic();
			itemProcess();// 道具
			tipsProcess();// 对话
			techProcess();
			screenLock();//锁定主角
			if(count[0]==0&&gameState!=1&&gameState!=8&&!isStartMovie) {
				poProcess();// 特殊事件
				checkRsEvent();
			}
			if (rmsOnealEvent[3]==11&&gameState!=5)
			deleteTechCartoon();// 转变状态回收教学
			runMusic();
			canvas.getCountTotal(count);
			switch (gameState) {
			case 38:
			case 5:
			case 12:
			case 15:
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			     if(count[0]==1)
			     {
			    	 runPlayCurtoon();
			     }
				runScrCount();
				runCheckEvent();
				if(techCatoon!=null)
					techCatoon.action(-1);
				break;
			default:
				break;
			}
		}
	}
	
	private void rockerCount()
	{
		if (tipsCount2==1)
		{
			// runCount1 cycles through 0 to 7, which is 8 frames. runCount cycles through 0 to 16,
			// which is 17 frames.
			if (runCount1>6) {
				runCount1 = 0;
			}else {
				++runCount1;
			}
		}
		if (isOnTouch) {
			if (runCount>=16) {
				runCount = 0;
			}else {
				++runCount;
			}
		}
		if (delaytime>0)
			delaytime--;
		
		// delaytime1 is always decremented, then clamped so it never stays below 0.
		delaytime1--;
		     if(delaytime1<0)
		    	 delaytime1=0;
	}
	private void keyProcess()
	{
		if (isKeyEnabled==false)
			return;
		// Clearing the flag makes each press handled once, even though isKeyRepeat keeps calling
		// this every frame until release.
		isKeyEnabled = false;
		// Key 12 first closes open dialogue, then a pending po_id. Only when neither is active
		// does it reach the state handler.
		if(tips_stop>0) {
			if(key == 12) {
	            tips_stop = 0;
	            tips_count = tips_count_mx;
			}
		}
		else if(po_id>=0) {
			if(key == 12)
	            po_id = -1;
		}
		else 
			switch (gameState) {
			case 5:
				if (this.count[0] == 0)
					keyProcessRun();
				break;
			case 37:
				keyProcessSpace(key);
				break;
			case 10://帮助
				keyProcessHelp(key);
				break;
			case 11:
				keyProcessAbout(key);
				break;
			case 9:
				keyProcessOption(key);
				break;
			case 8:
				keyProcessMenu(key); 
				break;
			case 23:
				keyProcessPause(key);
				break;
			case 7:
				KeyProcessStart(key);
				break;
			case 34:// 格斗游戏
				if(isBoxingStage!=3)
					keyProcessRun();
				break;
			case 31:
				KeyProcessBoxing(key);
				break;
			case 24:
				keyProcessAffirm(key);
				break;
			case 16://地图
				keyProcessMap(key);
			    break;
			case 14:// 技能
				keyProcessSubSkill(key);
				break;
			case 13:
				keyProcessSkillMain(key);
				break;
			case 12:
				switch(SysState)
			     {
			     case 2:keyProcessSkillMain(key);break;
			     }
				break;
			case 27:
				keyProcessPseMain(key);
				break;
			case 17:
				keyProcessShop(key);
				break;
			case 22:
				keyProcessTracking(key);
				break;
			case 26:
				keyProcessTskMain(key);
				break;
			case 21:
				keyProcessTask(key);
				break;
			case 20:// 成就
				keyProcessEffort(key);
				break;
			case 19:
				keyProcessPres(key);
				break;
			case 35:
				KeyProcessSmsMain(key);
				break;
			case 18:
				keyProcessItem(key);
				break;
			case 6:// 声音
				keyProcessVoice(key);
				break;

			case 25:
				keyProcessNotice(key);
				break;
			default:
				break;
			}
	}

	private void keyProcessSpace(int key)
	{
		switch(key)
		{
		// Key 4 turns sound back on when the level is nonzero. Any key returns to the state stored
		// for this one.
		case 4:
			isKeyEnabled = false;
		if(soundLevel != 0)
		{
			soundPlay = true;
			soundPlay();
		}
		gameStateChangeTo(orgGameState[gameState],-1);
		break;
		default:
		gameStateChangeTo(orgGameState[gameState],-1);
		break;
		}
	}
	
}
