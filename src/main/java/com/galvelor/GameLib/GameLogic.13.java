package com.galvelor.GameLib;

import com.galvelor.GameCore.Camera;
import com.galvelor.GameCore.Effect;
import com.galvelor.GameCore.Item;
import com.galvelor.GameCore.Npc;
import com.galvelor.GameCore.Oneal;
import com.galvelor.GameTool.Media;
import com.galvelor.GameTool.Resource;
import game.MainCanvas;
import java.util.Vector;

import javax.microedition.lcdui.BillingInterface;
import widget.ScrollInterface;
import widget.WidgetInterface;

public class GameLogic implements WidgetInterface, ScrollInterface,BillingInterface{
    public int count[];
	
	public Npc npc[];
	private byte _LoadCount,_LoadLen;
	public short _LogoTime;
	
	
	public short mover, moveb, movel, movet;

    //游戏数据
    Item _porp;
	public int curtoll;
	
	
	int _arm,arm,arm_id;
	
	public int gameState;
	
	boolean isFmMusic=true;
	public boolean isStartCDTime,isStartMovie,isBGMPlay,isNewGame,isGetReward;

	boolean changeWeapon;
	
	public Vector enemy;
	Vector porp,effAdor,effBatt;

	public Resource loader;
	public Media media;

    public Oneal oneal;
    
    public Camera GameCamera;
    MainCanvas canvas;
    //游戏数据

    public short rmsOnealEvent[],rmsWeaponValue[];//主角记录
    
    public int rmsOnealValue[];//主角临时记录
    
    int eValue[][];
    public int rsUmDistribution[];

    //当前已加载的资源列表
    private short GameRes[];

    /**
     * Timers for screen effects live in fixed count slots: 13 flash, 12 slow, 11 free view, 10
     * shake.
     */
    public void scr_clr_init(int _mx)//屏幕闪烁
    {
        count[13] = _mx;
    }

    public void count_scr_clr()
    {
        if (count[13] > 0) {
            count[13]--;
        }
    }

    public void scr_slw_init(int _mx)//场景变慢
    {
        count[12] = _mx;
    }

    private void count_scr_slw()
    {
        if (count[12] > 0) {
            count[12]--;
        }
    }

    public void scr_free_init(int _mx)//视角自由移动
    {
        count[11] = _mx;
    }

    private void count_scr_free()
    {
        if (count[11] > 0) {
            count[11]--;
        }
    }

    

    public void scr_shk_init(int _mx)//场景震动
    {
        count[10] = _mx;
    }

    /**
     * Unlike the other timers this runs while the value is zero, so a shake of n gives n+1 calls
     * ending at -1.
     */
    private void count_scr_shk()
    {
        if (count[10] >= 0) {
            GameCamera.shakeCamera(count[10]);
            count[10]--;
        }

    }
    int sound_id=-1;
    
	/**
	 * Runs one resource step per call. The first GameRes.length steps unload the old room list and
	 * the rest install the new list, so old and new images are never both held. Example: 5 old and
	 * 8 new gives 13 steps, 0-4 unloading and 5-12 installing.
	 */
	private void runLoadToll() 
	{
    	count[17]++;
    	short _LoadRes[]=Info.LoadRes[count[5]];
    	// For the first room (count[5] 0), rows 16 and 17 of LoadRes replace the normal row,
    	// chosen by rmsOnealEvent[2].
    	if (rmsOnealEvent[2]==2) {
			if (count[5]==0) {
				_LoadRes=Info.LoadRes[16];
			}
		}else if (rmsOnealEvent[2]==0){
			if (count[5]==0) {
				_LoadRes=Info.LoadRes[17];
			}
		}
    	int len=GameRes.length;
    	// _LoadLen is a byte, so the old and new lists together must stay under 128 entries or the
    	// count wraps.
    	_LoadLen=(byte) len;

		_LoadLen+=_LoadRes.length;
		
		if(_LoadCount < _LoadLen)
		{
			//先释放旧资源，再加载新资源
			if (_LoadCount<len) {
				unInstallResCount(GameRes[_LoadCount]);	
			}else {
				int _count=_LoadRes[_LoadCount-len];
				InstallResCount(_count);
			}
			
			_LoadCount++;
		}
		else
		{
			count[2] = count[5];
			count[3] = count[6];
			count[4] = count[7];
			// This case forces room 1 and door 0, and the player position is set again below after
			// the door placement.
			if (count[25]==1) {
				count[2] = 1;
				count[3]=0;
				count[4] = 0;
			}

        	// RoomDoor keeps 8 values per door: value 0 is the wall side (0 top, 1 bottom, 2 left,
        	// 3 right) and value 1 the coordinate along that wall.
        	switch(Info.RoomDoor[count[3]][count[4] * 8 + 0])
            {
                case 0:
                    //上
                	oneal.x = Info.RoomDoor[count[3]][count[4] * 8 + 1];
                    
                    oneal.y = movet;
                    break;

                case 1:
                    //下
                	oneal.x = Info.RoomDoor[count[3]][count[4] * 8 + 1];
                    oneal.y = moveb;
                    break;

                case 2:
                    //左

                	oneal.x = movel;
                    oneal.y = Info.RoomDoor[count[3]][count[4] * 8 + 1];
                    break;

                case 3:
                    //右

                	oneal.x = mover;
                    oneal.y = Info.RoomDoor[count[3]][count[4] * 8 + 1];
                    break;
            }
        	 
			if (rmsOnealEvent[4]>=9) {
				if (oneal.style!=7) {
					if (Info.Motuo[count[2]*3]>=0) {//魔佗出现的场景
						rmsOnealEvent[16]=(short) count[2];
						rmsOnealEvent[17]=Info.Motuo[count[2]*3];
						rmsOnealEvent[18]=Info.Motuo[count[2]*3+1];
						rmsOnealEvent[19]=Info.Motuo[count[2]*3+2];
					}
				}
			}
        	
        	if (count[25]==1) {
        		
				oneal.x = 205;
                oneal.y = 266;	
                oneal.face=1; 
                
                
			}
        	InitRoom();
        	count[0] = 0;

	
        	// The new list must become GameRes so the next room change unloads exactly these
        	// resources.
        	GameRes=null;
        	GameRes=_LoadRes;
    		_LoadCount =0;
    		count[27] = 1;
    		gameStateChangeTo(5, 0);
    	}
    
    }
    /**
     * Installs GameRes without unloading anything. The first step clears images 7 and 11 of kind
     * 1.
     */
    private void runLoadStart() 
	{
    	count[17]++;

		if(_LoadCount < _LoadLen)
		{
			if (_LoadCount==0) {
				canvas.ToolImageClearOf(7,1);
				canvas.ToolImageClearOf(11,1);
			}
			InstallResCount(GameRes[_LoadCount]);
			_LoadCount++;
		}
		else
		{
			InitRoom();
			_LoadCount=0;
	    	_LoadLen=100;
	    	isFmMusic=false;
	    	canvas.initCM(2);
	    	gameStateChangeTo(5, 1);
    	}
    
    }
	
    /**
     * Id ranges must match InstallResCount. Ids 200-204 and 500-599 have no branch here, so
     * unloading them does nothing.
     */
    private void unInstallResCount(int id) 
	{	    	
    	if (id<100) {
			canvas.ToolImageClearOf(id,0);
		}else if (id>=100&&id<200){
			int idx=id-100;
			canvas.ToolXmlClearOf(idx);
		}else if (id>=300&&id<400) {
			
			canvas.ToolImageClearOf(id-300,1);
		}else if(id>=400&&id<500){
			
			canvas.ToolImageClearOf(id-400,2);
		}else if (id==205) {//释放房间图片资源

			for (int i = 0; i < Info.RoomRes.length; i+=2) {
				if ( Info.RoomRes[i+1]==0) {
					canvas.ToolImageClearOf(Info.RoomRes[i],0);
				}else if (Info.RoomRes[i+1]==1) {
					canvas.ToolImageClearOf(Info.RoomRes[i],1);
				}
			}
		}		
		else if (id==206) 
		{//重置背景音乐
			musicInit(0);
		}
    }
    
	
	/**
	 * With music off only the id is stored, so it can be started later.
	 */
	private void musicInit(int musicId){
		if (isBGMPlay) {
			media.initMusic(Info.raw[musicId]);
			media.startMusic();
		}else {
			media.musicId=Info.raw[musicId];
		}
	}
    private void InstallResCount(int id) 
	{
    	
    	
		// Any id below 100, negative ones too, is taken as a kind 0 image.
		if (id<100) {
			canvas.ToolImageCreateOf(id,0,0);
		}else if (id>=100&&id<200){
			int idx=id-100;
			loader.toolReadPersonXml(idx);
		}else if (id>=300&&id<400) {
			canvas.ToolImageCreateOf(id-300);
		}else if(id>=400&&id<500){
			canvas.FaceImageCreateOf(id-400);
		}		
		else if(id==200){
			Info.oneal_idx=loader.readXLSshort("/data/oneal_act.data");
			Info.enemy_idx=loader.readXLSbyte("/data/enemy_act.data");
			Info.enemy_ned=loader.readXLSbyte("/data/enemy_ned.data");
			Info.Effect_act=loader.readXLSbyte("/data/eff_act.data");
			Info.LoadRes=loader.readXLSshort2("/data/res.data");
			Info.PersonStyle=loader.readXLSbyte2("/data/enemy_syl.data");
			ai_actor=loader.readXLSbyte("/data/ai_actor.data");
			ai_count=loader.readXLSbyte("/data/ai_count.data");
			act_range=loader.readXLSshort2("/data/act_range.data");
			be_act=loader.readXLSbyte("/data/be_act.data");
			Info.WqStr=loader.getTextByUTF("/data/WeaponStr_"+Info.language+".utf");
			Info.WqName=loader.getTextByUTF("/data/WeaponName_"+Info.language+".utf");
			Info.motoStr=loader.getTextByUTF("/data/MotoStr_"+Info.language+".utf");
			if(Info.language.equals("ZH") || Info.language.equals("TW"))
			{
				Info.GameName=loader.getTextByUTF("/data/gameName_ZH.utf");
			}
		}else if (id==201) {
			Info.WqValue=loader.readXLSint("/data/we_value.data");
			Info.tips=loader.getTextByUTF("/data/tips_"+Info.language+".utf");
			eValue=loader.readXLSInt2("/data/eValue.data");
			Info.npc_idx=loader.readXLSbyte("/data/npc_act.data");
			Info.MissStr=loader.getTextByUTF("/data/MissStr.utf");
			Info.MissName=loader.getTextByUTF("/data/MissName.utf");
			Info.TollInfo=loader.readXLSshort("/data/TollInfo.data");
			Info.TaskStr=loader.getTextByUTF("/data/EventStr.utf");
			Info.BuyInfoShop=loader.readXLSshort("/data/BuyInfoShop.data");
			Info.BuyInfoMoto=loader.readXLSint("/data/BuyInfoMoto.data");
			Info.BuyInfoVi=loader.readXLSshort("/data/BuyInfoVi.data");
			Info.BuyInfoItem=loader.readXLSshort("/data/BuyInfoItem.data");
			Info.BuyInfoWe=loader.readXLSint("/data/BuyInfoWe.data");
			Info.sound=loader.readXLSshort("/data/sound.data");
			Info.oSound=loader.readXLSshort("/data/oSound.data");
			Info.eSound=loader.readXLSshort("/data/eSound.data");
			//经验掉落率
			Info.drops_vigor=loader.readXLSshort("/data/drops_vigor.data");
			Info.drops_money=loader.readXLSshort("/data/drops_money.data");
			
			Info.uMeng = loader.readXLSInt2("/data/uMeng.data");
			rsUmDistribution = new int[Info.uMeng.length];
		}else if (id==202) {
			Info.WqInfo=loader.readXLSbyte("/data/we_info.data");
			Info.WqList=loader.readXLSbyte2("/data/we_act.data");
			Info.WqResp=loader.readXLSbyte2("/data/we_resp.data");
			Info.oneal_resp=loader.readXLSbyte("/data/oneal_resp.data");
			Info.oneal_speed=loader.readXLSbyte("/data/oneal_speed.data");
			Info.oneal_attRange=loader.readXLSshort("/data/oneal_attRange.data");
			Info.WqBandList=loader.readXLSbyte2("/data/we_band.data");
			Info.MissInfo=loader.readXLSshort("/data/MissInfo.data");
			Info.SkillContent=loader.getTextByUTF("/data/SkillContent_"+Info.language+".utf");
			Info.PoInfo=loader.readXLSshort("/data/PoInfo.data");
			Info.PoStr=loader.getTextByUTF("/data/PoStr_"+Info.language+".utf");
			Info.boxingInfo=loader.readXLSbyte("/data/boxingInfo.data");
			Info.boxingStr=loader.getTextByUTF("/data/boxingStr.utf");
			Info.boxingAward=loader.readXLSshort("/data/boxingAward.data");
		}
		else if(id==203) 
        {
        	rsLoadModel();
        }
        else if(id==204) {
        	// Map index is curtoll*15+count[5], e.g. toll 2 room 4 gives map 34.
        	Info.EnemyList=loader.readXLSbyte2("/data/EnemyListLv"+curtoll+".data");
        	diffLv = loader.readXLSbyte2("/data/lv"+curtoll+".data");
        	loader.toolLoadMap(canvas.g, curtoll * 15+count[5]);
        }else if (id==205) 
		{//加载房间图片资源
			// RoomRes holds pairs of image id and kind, 0 or 1. sound_id ends as the last positive
			// id in the list.
			for (int i = 0; i < Info.RoomRes.length; i+=2) {
				if ( Info.RoomRes[i+1]==0) {
					canvas.ToolImageCreateOf(Info.RoomRes[i],0,0);
				}else if (Info.RoomRes[i+1]==1) {
					canvas.ToolImageCreateOf(Info.RoomRes[i]);
				}
				if (Info.RoomRes[i]>0) {
					sound_id=Info.RoomRes[i];
				}
			}
			
		}else if (id==206) 
		{//更新场景音乐
			// Tolls 3, 4 and 5 reuse the tracks of tolls 0, 1 and 2. Any other game state keeps
			// the current music.
			if (gameState==1||gameState==45) {
				musicInit(0);
			}else if (gameState==2) {//根据大关卡变换背景音乐
				switch (curtoll) {
				case 0:
					musicInit(1);
					break;
				case 1:
					musicInit(2);
					break;
				case 2:
					musicInit(3);
					break;
				case 6:
					musicInit(4);
					break;
				case 3:
					musicInit(1);
					break;
				case 4:
					musicInit(2);
					break;
				case 5:
					musicInit(3);
					break;
				default:
					break;
				}
			}
			
		}
        else if (id>=500&&id<600){
        	
        	media.initSound(id-500,id-500);
        	
        }
        	
	}
	    
    

    public int boxingGroup,boxingCount,boxing;
    public int actKEY,isBoxingStage;
    private void runVsBoxing()
	{
	}
	/**
	 * Same unload then install stepping as runLoadToll. The list is chosen by
	 * boxingGroup*5+boxingCount, e.g. group 2 round 3 gives row 13.
	 */
	private void runLoadBoxing()
	{
		count[17]++;

		int len=GameRes.length;
		_LoadLen=(byte) len;
		
		_LoadLen+=Info.boxingRes[boxingGroup*5+boxingCount].length;
		if(_LoadCount < _LoadLen)
		{
			if (_LoadCount<len) {
				unInstallResCount(GameRes[_LoadCount]);	
			}else {
				int _count=Info.boxingRes[boxingGroup*5+boxingCount][_LoadCount-len];
				InstallResCount(_count);
			}
			
			_LoadCount++;
		}
		else
		{
			InitRoom();
			count[0] = 0;

			GameRes=null;
			GameRes=Info.boxingRes[boxingGroup*5+boxingCount];
			_LoadCount =0;
			count[27] = 1;
			for (int i = 0; i < npc.length; i++) {
				npc[i]=new Npc();
			}
			// boxingBing holds 4 values per enemy.
			for (int i = 0; i < Info.boxingBing[boxingGroup*5+boxingCount].length; i+=4) {
				buildEnemy(Info.boxingBing[boxingGroup*5+boxingCount][i], 
						Info.boxingBing[boxingGroup*5+boxingCount][i+1], 
						Info.boxingBing[boxingGroup*5+boxingCount][i+2], 1, 
						Info.boxingBing[boxingGroup*5+boxingCount][i+3]);
			}
			boxing=24;
			oneal.x=230;
			oneal.y=270;
			oneal.face=0;
			oneal.faceTo=0;
			GameCamera.initCamera();
			oneal.act=0;
			actKEY=0;
			
			isBoxingStage=0;
			gameStateChangeTo(34, 0);
		}
	}
	    /**
	     * Steps below startMovie_LoadLen unload the logo resources, and later steps install the
	     * LoadRes field. This depends on _LoadLen being set at the end of runLogo.
	     */
	    private void runLoadRes() 
		{
			count[17]++;
			if(_LoadCount < startMovie_LoadLen)
			{
				unInstallResCount(GameRes[_LoadCount]);
				_LoadCount++;
			}else if (_LoadCount < _LoadLen) {
				InstallResCount(LoadRes[_LoadCount-startMovie_LoadLen]);
				_LoadCount++;
			}
			else
			{
				count[17] = 0;
				_LoadCount=0;
		    	_LoadLen=100;
		    	canvas.initaffirmPannel();
		    	gameStateChangeTo(7, 1);
		    	canvas.cleanCmImg(0);
			}
		}
	    short LoadRes[];
	    private void runLoadMenuToBigMap() 
		{
			count[17]++;
			// This local list hides the LoadRes field.
			short[] LoadRes={72, 307, 311, 525, 526, 527, 528, 529, 530, 531, 532, 533, 534, 535, 536, 537, 538, 539, 540,
					541, 542, 543, 544, 545, 546, 547, 548, 549, 550, 206};
			_LoadLen=(byte) LoadRes.length;
			
			if(_LoadCount < _LoadLen)
			{
				if (_LoadCount==0) {
					canvas.ToolImageClearOf(0,1);
				}
				InstallResCount(LoadRes[_LoadCount]);
				_LoadCount++;
			}
			else
			{
				count[17] = 0;
				_LoadCount=0;
		    	_LoadLen=100;
		    	rmsOnealEvent[12]=0;
		    	isGetReward=false;
		    	enemy.removeAllElements();
		    	gameStateChangeTo(38, 1);
		    	// Only a new game is saved when reaching the big map.
		    	if (isNewGame) {
		    		rsSaveGame();
				}
		    	
			}
		}
			public int startMovie_LoadLen;
		    /**
		     * Runs every frame. It loads one logo resource per frame, moves to state 46 at tick 20
		     * and finishes after startMovie_LoadLen+19 ticks, e.g. 10 resources end at tick 30.
		     */
		    private void runLogo() 
		{
	    	curtoll=6;
	    	count[5]=16;
	    	GameRes=Info.LoadRes[105];
	    	_LoadLen = (byte)GameRes.length;
			
	    	startMovie_LoadLen=_LoadLen;
	    	Info.rsValue=loader.readXLSbyte("/data/rsSave.data");
			if(_LoadCount < _LoadLen)
			{
				InstallResCount(GameRes[_LoadCount]);
				_LoadCount++;
			}else {
				oneal=new Oneal();
			}
			_LogoTime++;
			if(_LogoTime==20) {
				gameStateChangeTo(46, -1);
			}
			if (_LogoTime>startMovie_LoadLen+19) {
				InitRoom();
				_LoadCount=0;
		    	_LoadLen=100;
		    	isFmMusic=false;
		    	isStartMovie=true;
		    	musicInit(3);
		    	gameStateChangeTo(5, 1);
		    	canvas.logo=null;
		    	canvas.tc_logo=null;
		    	// Sets the step count for runLoadRes: unload the logo list, then install LoadRes.
		    	_LoadLen=(byte) (LoadRes.length+startMovie_LoadLen);
			}
		}
	
	    //主角武器，武器特效数据
	    byte []loadWeapon;
	    /**
	     * WqInfo keeps 7 bytes per weapon: 0 style, images in 1 to 5 and 6 act. The old weapon's
	     * images are freed using oneal.WuQi before it is replaced by id, so this order must stay.
	     */
	    private void ChangeWeapon(int id,boolean start)
		{
	    	int len=7;
	    	
	    	effAdor.removeAllElements();
	    	for (int i = 0; i < effBatt.size(); i++) {
				Effect e=(Effect)effBatt.elementAt(i);
				
				if (e.be_type==0) {
					effBatt.removeElementAt(i);
					// Step back so the element shifted into slot i is not skipped.
					i--;
				}
				
			}
			
	    	loadWeapon = new byte[len];
		    System.arraycopy(Info.WqInfo, oneal.WuQi*len ,loadWeapon,0, len);
		    if(loadWeapon[1]>0) canvas.ToolImageClearOf(loadWeapon[1],0);
		    if(loadWeapon[3]>0) canvas.ToolImageClearOf(loadWeapon[3],0);
		    if(loadWeapon[5]>0) canvas.ToolImageClearOf(loadWeapon[5],0);
		    
		    
		    byte act=loadWeapon[6];
		    
		    oneal.WuQi=id;
			if(gameState==5&& count[0]==0&&rmsOnealEvent[3]>= 8)
			{
				isStartCDTime=true;
			}
		    canvas.ChangeDome(oneal.WuQi);
		    loadWeapon = new byte[len];
		    System.arraycopy(Info.WqInfo, id*len ,loadWeapon,0, len);
		    // With start set the images load at once. Otherwise LoadWeapon loads them over the
		    // next frames, with nothing done at step 0.
		    if (start) {
		    	if(loadWeapon[1]>0) canvas.ToolImageCreateOf(loadWeapon[2],loadWeapon[1]);
			    if(loadWeapon[3]>0) canvas.ToolImageChangeOf(loadWeapon[3],loadWeapon[4]);
			    if(loadWeapon[5]>0) canvas.ToolImageCreateOf(loadWeapon[5],loadWeapon[5]);
			    oneal.ChangeStyle(loadWeapon[0]);
			    rmsOnealEvent[13]=(short) oneal.style;
			    oneal.act_change(0);
		    	oneal.action(0);
		    	
		    }else {
				//分帧加载武器资源
				changeWeapon=true;
		    	_LoadCount=0;
		    	_LoadLen=4;
		    	
			}
		    CDTimeinit();
		}
		/**
		 * rmsWeaponValue keeps 5 shorts per weapon: 0 owned flag and 1-3 stats. A weapon already
		 * owned is turned into rewards, e.g. value 500 gives +10 to rmsOnealValue[13] and item 14
		 * worth 50.
		 */
		private void PickUpWeapon() {
			if(_arm>0){
        		_porp=(Item) porp.elementAt(arm_id);
        		if (rmsWeaponValue[_porp.curr_Item*5+0]==0) {
        			rmsWeaponValue[_porp.curr_Item*5+0] = 1;
        			rmsWeaponValue[_porp.curr_Item*5+1] =(short) _porp.armValue[0];
        			rmsWeaponValue[_porp.curr_Item*5+2] =(short) _porp.armValue[1];
        			rmsWeaponValue[_porp.curr_Item*5+3] =(short) _porp.armValue[2];
        			tipsAddNew(7);
        		}else {
        			rmsOnealValue[13]+= Info.WqValue[_arm*Info.WqValueLen+5]/50;
            		itemAddNew(14, Info.WqValue[_arm*Info.WqValueLen+5]/10);
				}
        		porp.removeElementAt(arm_id);
        	}
			changeWeapon=false;
			createEvent(_arm+1000,0);
		}
	    private void LoadWeapon() {
			if(_LoadCount < _LoadLen)
			{
				if (_LoadCount==1) {//更改武器
					if(loadWeapon[1]>0) canvas.ToolImageCreateOf(loadWeapon[2],loadWeapon[1]);
				}	
				else if (_LoadCount==2){//更改武器
					if(loadWeapon[3]>0) canvas.ToolImageChangeOf(loadWeapon[3],loadWeapon[4]);
				}
				else if (_LoadCount==3){//更改武器
					if(loadWeapon[5]>0) canvas.ToolImageCreateOf(loadWeapon[5],loadWeapon[5]);
				}else if (_LoadCount==4) {//更改武器
					byte act=loadWeapon[6];
				}
				_LoadCount++;
			}
			else
			{
				// The held weapon is dropped as an item at the player position before the new one
				// is taken.
				if(arm>0){
	        		_porp=new Item();
	        		_porp.NewItem(45, arm, oneal.x, oneal.y);
	        		_porp.SetItem( rmsWeaponValue[arm*5+1], rmsWeaponValue[arm*5+2], rmsWeaponValue[arm*5+3]);
	        		porp.addElement(_porp);
	        	}

	        	if(_arm>0){
	        		_porp=(Item) porp.elementAt(arm_id);
	        		if (rmsWeaponValue[_porp.curr_Item*5+0]==0) {
	        			rmsWeaponValue[_porp.curr_Item*5+0] = 1;
	        			rmsWeaponValue[_porp.curr_Item*5+1] = (short) _porp.armValue[0];
	        			rmsWeaponValue[_porp.curr_Item*5+2] = (short) _porp.armValue[1];
	        			rmsWeaponValue[_porp.curr_Item*5+3] = (short) _porp.armValue[2];
	        			tipsAddNew(7);
					}
	        		else {
						// For an owned weapon only a higher first stat is kept.
						if (_porp.armValue[0]>rmsWeaponValue[_porp.curr_Item*5+1]) {
							rmsWeaponValue[_porp.curr_Item*5+1]= (short) _porp.armValue[0];
						}
					}
	        		porp.removeElementAt(arm_id);
	        	}
				changeWeapon=false;
				oneal.ChangeStyle(loadWeapon[0]);
			    rmsOnealEvent[13]=(short) oneal.style;
			    
				oneal.UpdataValue(rmsOnealValue, rmsWeaponValue,0);
				canvas.ChangeDome(oneal.WuQi);
				createEvent(oneal.WuQi+1000,0);
				
			}
		}
    /**
     * Level 0 uses image 13, and other levels use 76+level, e.g. level 2 gives 78. All of them go
     * into slot 13.
     */
    private void ChangeMoto(int level) {
		if (level==0) {
			canvas.ToolImageCreateOf(13,13);
		}else {
			canvas.ToolImageCreateOf(76+level,13);
		}
		
	}
    
    byte ai_actor[],ai_count[];
    private byte be_act[];
    private short act_range[][];
    byte  diffLv[][];//难度记录
    
    
}
