package com.galvelor.GameLib;
import android.util.Log;
import android.widget.Toast;
import com.galvelor.GameCore.Item;
import com.galvelor.GameCore.Oneal;
import com.galvelor.GameCore.Teach;
import com.galvelor.GameTool.Media;
import game.MainCanvas;
import java.util.Vector;

import javax.microedition.lcdui.BillingInterface;
import javax.microedition.lcdui.CwaActivity;
import widget.ScrBarManager;
import widget.ScrollInterface;
import widget.Widget;
import widget.WidgetInterface;
import widget.WidgetManager;

public class GameLogic implements WidgetInterface, ScrollInterface, BillingInterface{
	MainCanvas canvas;
	public int gameState;

	public int SysState;
	public int SmsState;
	public byte sendSms;//0是未和短信平台交互 1是正在和短信平台交互
	public boolean isSmsShow;
	public byte skillP;
	public int returnTag;
	int returnIndex;
	public int upWeaponMoney;
	int[] slectedWeValue;
	public int curtoll;
	public short[] rmsOnealEvent;
	public int[] rmsOnealValue;
	public short[] rmsWeaponValue;
	public byte[] rmsSkill;
	public static byte topMotoLevel;
	public int countDownTime;
	int countDown;
	public boolean isStartCountDown;
	public boolean isNewGame;
	//widget
	public int[][] widgetInfo;
	Widget widget;
	
	public Oneal oneal;
	public Vector enemy;
	public int curItemId;
	public int curItemPrice;	
	
	//addPoint
	public int addPointTag;
	
	//affirm
	public boolean isAffirm;
    
	//count
	public int[] count;
	public int[] shopItemBuyTimes;
	public Media media;
	
	int consumeMoney;
		
	Vector porp;

	//武器页索引
	byte _we_p;
	
	public int curWeSlectId;
	int curBuyWeSlectId;
	
	public boolean isConfirmShow ;

	/**
	 * 增加的教程动画
	 */
	public boolean isteach;
	public Teach techCatoon;
	public short techCanSaveId;
	private byte[] rmsMissionOk;
	int curPassMi;
	public int[] UmweaponStyle ;
	
	int missionNum;
	boolean isPushEmeny;
	/**
	 * 初始化当前购买物品及其价格
	 * @param _gameState
	 */
	public void buyItemInit(int _gameState){
		switch(_gameState){
		case 43://初始价格
			curItemId = Info.BuyInfoItem[0 * Info.BuyInfoItemLen];
	    	curItemPrice = Info.BuyInfoItem[0 * Info.BuyInfoMotoLen + 3];	   		
			
			break;
		case 40://初始价格
			curItemId = Info.BuyInfoVi[0 * Info.BuyInfoViLen];
	    	curItemPrice = Info.BuyInfoVi[0 * Info.BuyInfoViLen + 3];
	    	break;
		case 12://初始价格
			// The shop's first entry is only preselected when SysState is 1, and the activity is
			// told item 0 is selected.
			if(SysState == 1){
				CwaActivity cwaActivity = CwaActivity.getInstance();
				cwaActivity.onCashItemSelected(0);
				curItemId = Info.BuyInfoShop[0 * Info.BuyInfoShopLen];
		    	curItemPrice = Info.BuyInfoShop[0 * Info.BuyInfoShopLen + 3];
			}
			break;
		}
	}
	
	public void clearMusic() {
		media.stopMusic();
		media.realeaseMusic();
	}
	
	/**
	 * 初始化确认信息框
	 * 
	 * @param _isShow
	 */
	public void initAffirm(boolean _isShow) {
		if (_isShow) {
			WidgetManager.canTouch(false);
			ScrBarManager.canTouch(false);
			if (isSmsShow || isConfirmShow) {
				// Each widgetInfo row holds four ints per button: normal image, pressed image, x
				// and y. Tags run from 100, so 100 is confirm and 101 is cancel.
				for (int i = 0; i < widgetInfo[13].length / 4; i++) {
					widget = WidgetManager.createWidget(this, (byte) 1,
							canvas.imgConversion(canvas.imgLib[canvas.il_jm][widgetInfo[13][i * 4]]), 100 + i);
					widget
							.setPressedImg(canvas.imgConversion(canvas.imgLib[canvas.il_jm][widgetInfo[13][i * 4 + 1]]));
					widget.setX(MainCanvas
							.Xconversion(widgetInfo[13][i * 4 + 2]));
					widget.setY(MainCanvas
							.Yconversion(widgetInfo[13][i * 4 + 3]));
					// In state 5 the touch area is also shifted to match the converted
					// coordinates.
					if(gameState == 5){
						widget.setTouchOffsetX(MainCanvas.Xconversion1(MainCanvas.Xconversion2(widgetInfo[13][i * 4 + 2])));
						widget.setTouchOffsetY(MainCanvas.Yconversion1(MainCanvas.Yconversion2(widgetInfo[13][i * 4 + 3])));
					}
				}
				isAffirm = _isShow;
				System.out.println("TapJoyShow初始化");
				return;
			}
			switch (gameState) {
			case 15:
			case 41:
				for (int i = 0; i < widgetInfo[13].length / 4; i++) {															
					widget = WidgetManager.createWidget(this, (byte) 1,
							canvas.imgLib[canvas.il_jm][widgetInfo[13][i * 4]], 100 + i);
					widget
							.setPressedImg(canvas.imgLib[canvas.il_jm][widgetInfo[13][i * 4 + 1]]);
					widget.setX(widgetInfo[13][i * 4 + 2]);
					widget.setY(widgetInfo[13][i * 4 + 3]);
				}
				
				break;
			case 42:
				
				for (int i = 0; i < widgetInfo[19].length / 4; i++) {														
					widget = WidgetManager.createWidget(this, (byte) 1,
							canvas.imgLib[canvas.il_jm][widgetInfo[19][i * 4]], 100+ i);
					widget
							.setPressedImg(canvas.imgLib[canvas.il_jm][widgetInfo[19][i * 4 + 1]]);
					widget.setX(widgetInfo[19][i * 4 + 2]);
					widget.setY(widgetInfo[19][i * 4 + 3]);
				}
				break;
			case 8:
				widget = WidgetManager.createWidget(this, (byte) 1,
						canvas.imgLib[canvas.il_jm][103], 102);
				widget
						.setPressedImg(canvas.imgLib[canvas.il_jm][104]);
				widget.setX(490);
				widget.setY(60);
				break;
			case 12:
				if (SysState == 2) {			
					if(rmsSkill[skillP]<0 || rmsSkill[skillP]>=10){
						widget = WidgetManager.createWidget(this, (byte) 1,
								canvas.imgLib[canvas.il_jm][103], 102);
						widget
								.setPressedImg(canvas.imgLib[canvas.il_jm][104]);
						widget.setX(490);
						widget.setY(60);
					}else{
						for (int i = 0; i < widgetInfo[13].length / 4; i++) {
							widget = WidgetManager.createWidget(this, (byte) 1,
									canvas.imgLib[canvas.il_jm][widgetInfo[13][i * 4]],
									100 + i);
							widget.setPressedImg(canvas.imgLib[canvas.il_jm][widgetInfo[13][i * 4 + 1]]);
							widget.setX(widgetInfo[13][i * 4 + 2]);
							widget.setY(widgetInfo[13][i * 4 + 3]);
						}
					}									
				} else if (SysState == 0) {
								
					for (int i = 0; i < widgetInfo[13].length / 4; i++) {
						widget = WidgetManager.createWidget(this, (byte) 1,
								canvas.imgLib[canvas.il_jm][widgetInfo[13][i * 4]], 100 + i);
						widget.setPressedImg(canvas.imgLib[canvas.il_jm][widgetInfo[13][i * 4 + 1]]);
						widget.setX(widgetInfo[13][i * 4 + 2]);
						widget.setY(widgetInfo[13][i * 4 + 3]);
						System.out.println("widgetTag" + (100 + i));
					}
							
				} else if (SysState == 1) {
								
					widget = WidgetManager.createWidget(this, (byte) 1,
							canvas.imgLib[canvas.il_st][48], 102);
					widget
							.setPressedImg(canvas.imgLib[canvas.il_st][49]);
					widget.setX(490);
					widget.setY(60);
								
				}
				break;
			}
		} else {
			int tempLen = WidgetManager.len;
			if (isSmsShow || isConfirmShow) {
				for (int i = tempLen - 1; i >= 0; i--) {
					// The confirm dialog's two buttons were appended last, so only the last two
					// widgets are removed. Everything before them gets touch back.
					if (i >= tempLen - 2) {
						WidgetManager.clearWidgets(i);
					} else {
						WidgetManager.canTouch(i, true);
					}
				}
				// On the weapon page only the current page's scroll bar is re-enabled.
				if (gameState == 15) {
					ScrBarManager.canTouch(_we_p - 1);
				} else {
					ScrBarManager.canTouch(true);
				}
				isAffirm = _isShow;
				isSmsShow = false;
				isConfirmShow = false;
				return;
			}
			if (gameState == 8) {
				for (int i = tempLen - 1; i >= 0; i--) {
					// States 8 and 12 with SysState 1 open a single close button (tag 102), so
					// only the last widget is removed.
					if (i >= tempLen - 1) {
						WidgetManager.clearWidgets(i);
					} else {
						WidgetManager.canTouch(i, true);
					}
				}
			} else if (gameState == 12) {
				if (SysState == 2) {
					// This must test the same skill level as when the dialog opened. An
					// out-of-range level (below 0 or 10 and up) created one button, otherwise two.
					if(rmsSkill[skillP]<0 || rmsSkill[skillP]>=10){
						for (int i = tempLen-1; i >=0; i--) {
							if (i >= tempLen-1) {
								WidgetManager.clearWidgets(i);
							} else {
								WidgetManager.canTouch(i, true);
							}
						}
					}else{
						for (int i = tempLen - 1; i >= 0; i--) {
							if (i >= tempLen - 2) {
								WidgetManager.clearWidgets(i);
							} else {
								WidgetManager.canTouch(i, true);
							}
						}
					}
					
				} else if (SysState == 0) {
					for(int i=tempLen-1;i>=0;i--){
						if(i>=tempLen -2 ){
							WidgetManager.clearWidgets(i);
						}
						else{
							WidgetManager.canTouch(i,true);
						}
					}
					
				} else if (SysState == 1) {
					for (int i = tempLen - 1; i >= 0; i--) {
						if (i >= tempLen - 1) {
							WidgetManager.clearWidgets(i);
						} else {
							WidgetManager.canTouch(i, true);
						}
					}
				}
			} else {
				for (int i = tempLen - 1; i >=0; i--) {
					if (i >=tempLen -2) {
						WidgetManager.clearWidgets(i);
					} else {
						WidgetManager.canTouch(i, true);
					}
				}
			}
			if (gameState == 15) {
				ScrBarManager.canTouch(_we_p - 1);
			} else {
				ScrBarManager.canTouch(true);
			}
		}
		isAffirm = _isShow;
	}

	/**
	 * 有控件点确认或者取消的时候进入的方法，参数为当前的屏幕
	 * @param tempGamestate 界面
	 * @param type 控件的状态，为1时才处理
	 * @param nowtouchtag 点击的时候控件的tag
	 */
	public void AffirmButtonMagage(int tempGamestate,int type,int nowtouchtag){
		// Only type 1 is acted on. Any other type is ignored.
		switch(type){
		case 0:
			break;
		case 1:
			switch (nowtouchtag){
			case 100:
				if(isSmsShow){
					if(SmsState == 8){
						if(sendSms != 1){
							initAffirm(false);
							buyMotoSuccessInit();
						}
					}
					else
					{
						switch(tempGamestate){
						case 12:
							KeyProcessSmsMain(5);
							break;
						case 41://注意摩托车购买不是购买加点
						case 39://购买武器
							KeyProcessSmsMain(5);
							break;
						case 5://加命
							KeyProcessSmsMain(5);
							break;
						}
					}			
				}
				else if(isConfirmShow){
					
					/* 在那个界面开启了新局，随后无返回的加载界面  情况 */	
					isConfirmShow = false;
					initAffirm(false);
					if(tempGamestate == 12){
						switch(returnTag){
						case 9:
							returnToMenu();
							break;
						case 8:
							returnToBigMap();
							break;
						}				
					}else if(tempGamestate == 8){
						startNewGame();	
					}																	
				}else{
					switch(tempGamestate){
					case 12:
						if(SysState == 2){
							initAffirm(false);
							System.out.println("rmsSkill[" + (int) skillP + "]===========" + (int) rmsSkill[skillP]);
							// Tutorial step rmsOnealEvent[10] only advances from the exact step
							// expected, so confirms made outside the tutorial leave it alone.
							if(rmsOnealEvent[10] == 12){
								rmsOnealEvent[10] = 13;
							}
							deleteTechCartoon();
							keyProcessSkillMain(4);
							oneal.UpdataValue(rmsOnealValue, rmsWeaponValue,
									Info.BuyInfoMoto[rmsOnealValue[41] * Info.BuyInfoMotoLen + 4]);
						}else if(SysState == 0){
							initAffirm(false);
							// Shop price rises with each purchase: base + step * times bought. A
							// base of 100 with step 50, bought twice, costs 200.
							int tempMoney = Info.BuyInfoItem[addPointTag * Info.BuyInfoMotoLen + 3] + 
							Info.BuyInfoItem[addPointTag * Info.BuyInfoMotoLen + 4] * shopItemBuyTimes[addPointTag];
							// rmsOnealValue[13] holds the money checked against every price here.
							if(rmsOnealValue[13] >= tempMoney){
								shopItemBuyTimes[addPointTag] ++;
								UmLogic(14, Info.ItemName[addPointTag]);
								UseItem1(Info.BuyInfoItem[addPointTag * Info.BuyInfoItemLen]);
								consumeMoney(tempMoney);
								if(rmsOnealEvent[10] == 11){
									rmsOnealEvent[10] = 12;
									deleteTechCartoon();
								}
							}else{
								tipsAddNew(2);
							}
						}
						break;
					case 41:
						initAffirm(false);	
						if(rmsOnealValue[41] != topMotoLevel){
							int tempMotoMoney;
							// With rmsOnealValue[42] at 0 the price is taken from the current
							// level's row and a purchase resets the level to 0. Otherwise the next
							// level's row is charged and the level goes up by one.
							if(rmsOnealValue[42] == 0){
								tempMotoMoney = Info.BuyInfoMoto[rmsOnealValue[41] * 
							                                               Info.BuyInfoMotoLen + 3];
							}else{
								tempMotoMoney = Info.BuyInfoMoto[(rmsOnealValue[41] + 1) *
							                                               Info.BuyInfoMotoLen + 3];
							}	
							System.out.println("升级价格===="+tempMotoMoney);
							if(rmsOnealValue[13] >= tempMotoMoney){
								if(rmsOnealValue[42] == 0){
									rmsOnealValue[41] = 0;
									initWidget(41);
								}else{				
									rmsOnealValue[41]++;
								}
								UmLogic(16, "Lv"+rmsOnealValue[41]);
								ChangeMoto(rmsOnealValue[41]);
								consumeMoney(tempMotoMoney);
								// At the top level the upgrade button (widget 1) is hidden and
								// made untouchable.
								if(rmsOnealValue[41] == topMotoLevel){								
									WidgetManager.canTouch(1, false);
									WidgetManager.canDraw(1, false);
								}
								WidgetManager.startDraw();	
							}else{
								tipsAddNew(2);
							}
						}
						
						break;
					case 8:
						initAffirm(false);
						 oneal = new Oneal();	
						 InitGame();
					     InitOneal();
					     isNewGame = true;
					     rsSaveModel();
						gameStateChangeTo(38, 0);
						break;
					case 42:
						initAffirm(false);
						eChangeWeapon(curBuyWeSlectId);
						// The chosen weapon style is stored in rmsOnealEvent[13] before saving.
						rmsOnealEvent[13] = (short) oneal.style;
						if(rmsOnealEvent[10] == 5){
							rmsOnealEvent[10] = 6;
							deleteTechCartoon();

							ScrBarManager.canTouchByWidget(0);
						    ScrBarManager.scrollBars.get(0).canDrag(true);
						}
						weaponNew(oneal.WuQi);
						WidgetManager.widgets.get(1).canTouch(false);
						rsSaveOther();		
						break;
					case 15:
						initAffirm(false);
						boolean isUpdate = weaponUpdate(curWeSlectId);		
						byte temp_we_p_c = 0;						
							for (int i=0; i<Info.WqOffset[0][_we_p]; i++){							
								temp_we_p_c = (byte)(curWeSlectId-Info.WqOffset[1][_we_p]);												
				
							}	
						if(isUpdate){
							UmLogic(UmweaponStyle[_we_p-1],null);
							ScrBarManager.setSysStr((_we_p - 1), temp_we_p_c,
									"Lv." + (rmsWeaponValue[curWeSlectId * 5 + 4] + 1)); 
									
						}
						
						
						if(rmsOnealEvent[10] == 8){
							rmsOnealEvent[10] = 9;
						}
						
						if(rmsOnealEvent[10] == 14){
							rmsOnealEvent[10] = 15;
						}															
						
						deleteTechCartoon();
						break;
					}
				}
				break;
			case 101:
				if(isSmsShow){
					switch(tempGamestate){
					case 5:
					case 12:
					case 39:
					case 41:
						// While sendSms is 1 the exchange with the SMS platform is still running,
						// so cancel is ignored.
						if(sendSms != 1){
							KeyProcessSmsMain(6);
							initAffirm(false);
							buyMotoSuccessInit();
						}
						break;
					}
				}else{
					switch(tempGamestate){
					case 8:
					case 12:
					case 15:
					case 41:
						initAffirm(false);
						break;
					case 42:
						initAffirm(false);
						WidgetManager.widgets.get(1).canTouch(false);
						break;
					}
				}
				break;
			case 102:
				initAffirm(false);
				break;
			}																	
			break;
		}

	}

	/**
	 * 开启新的游戏
	 */
	private void startNewGame() {
		// Unlike the state 8 confirm path, this goes to state 45 and does not save first.
		techCanSaveId = 0;
		isNewGame = true;
		oneal = new Oneal();	
		InitGame();
	    InitOneal();
		gameStateChangeTo(45, 0);	
	}
	
	
	/**
	 * 购买完成摩托车时的初始化方法
	 */
	private void buyMotoSuccessInit(){
		if(gameState == 41){
			// Only a moto page purchase with rmsOnealValue[42] at 1 resets the level and rebuilds
			// the page widgets.
			if(rmsOnealValue[42] == 1){
				rmsOnealValue[41] = 0;
				initWidget(41);
				ChangeMoto(rmsOnealValue[41]);
				WidgetManager.startDraw();
			}
		}
	}

	/**
	 * 金币足够升级所选武器时为真
	 */
	public boolean isWeaponUpdate(int _curweid){
		boolean tempRe = false;
		// Weapon 0 never shows the upgrade animation, whatever the money.
		if(_curweid == 0){
			return false;
		}else{
			int we_lv = rmsWeaponValue[_curweid * 5 + 4] + 1;
			int wePrice = Info.WqValue[_curweid * Info.WqValueLen + 5];
			// Upgrade cost is wePrice/40 * ((lv - 1) * lv) + wePrice/50 with integer division, lv
			// being stored level + 1. For a price of 400 at stored level 1 that is 10 * 2 + 8 =
			// 28; at stored level 0 only the 8 remains. weaponUpdate repeats this formula, so
			// change both together.
			int weUpdateGold = wePrice/40 * ((we_lv - 1) * we_lv) + wePrice/50;
			if(rmsOnealValue[13] >= weUpdateGold){	
				tempRe = true;
			}
		}
		return tempRe;
	}
	public boolean weaponUpdate(int _curweid){
		boolean tempRe = false;
		// Each weapon owns five shorts in rmsWeaponValue. Slot 0 at zero refuses the upgrade, slot
		// 4 holds the level, and slot 1 grows by WqValue column 3 on each upgrade.
		if(rmsWeaponValue[_curweid * 5 + 0] == 0){
			return false;
		}else{
			int we_lv = rmsWeaponValue[_curweid * 5 + 4] + 1;
			int wePrice = Info.WqValue[_curweid * Info.WqValueLen + 5];
			int weUpdateGold = wePrice/40 * ((we_lv - 1) * we_lv) + wePrice/50;
			if(rmsOnealValue[13] >= weUpdateGold){
				consumeMoney(weUpdateGold);
				upWeaponMoney += weUpdateGold;
				rmsWeaponValue[_curweid * 5 + 4]++;
				rmsWeaponValue[_curweid * 5 + 1] += Info.WqValue[_curweid * Info.WqValueLen + 3] ;
				oneal.UpdataValue(rmsOnealValue, rmsWeaponValue, 0);
				slectedWeValue = oneal.compareValue(_curweid, rmsOnealValue, rmsWeaponValue);
				// Refresh widget 6's animation after the level changes, so it reflects the next
				// level's cost.
				weaponUpdateButtonCartton(_curweid);
				media.playSound(1, 0);
				tempRe = true;
			}else{
				tipsAddNew(2);			
			}
		}
		return tempRe;
	}
	public void weaponUpdateButtonCartton(int curWeId){
		WidgetManager.widgets.get(6).setCartton(isWeaponUpdate(curWeId));
	}

	/**
	 * 弹出一个土司
	 * @param str
	 */
	public void showTip(String str) {
		Toast toast = Toast.makeText(CwaActivity.cwaActivity, str,
				Toast.LENGTH_LONG);
		toast.show();

	}
	public void modMissionOk(int miId, byte state) {
		rmsMissionOk[miId] = state;
	}
	public int getMiState(int miId){
		return rmsMissionOk[miId];
	}
	
	public void runCheckMi(){//用来检测是否有通过关卡
		// Mission ids are curtoll * 15 + count[5], so toll 2, entry 3 gives 33. States are 0 not
		// opened, 1 opened and 2 passed.
		if(enemy.isEmpty() && count[3]==Info.RoomDoor.length-1 && isPushEmeny==true){
			// A clear is only recorded once the countdown has started. isPushEmeny then drops, so
			// the check runs once per clear.
			if(isStartCountDown){
				if(getMiState(curtoll*15 + count[5])!=2)//如果通过关卡并且做了记录则不在记录
				{
					modMissionOk(curtoll*15 + count[5],(byte)2);
					curPassMi=(int)(curtoll*15 + count[5]);
					UmLogic(0,null);
					if(getMiState(44)==2 && rmsOnealEvent[5] == 4){//关卡44已通过且事件5为4时开启关卡90
						Log.i("通关检测", "90"+(curtoll*15 + count[5]));
						modMissionOk(90, (byte)1);
					}
					Log.i("CheckMi", "FINISHI"+(curtoll*15 + count[5]));
					
					// The next mission is opened only if it is below missionNum and still
					// unopened, so a passed mission is never set back to 1.
					if(curtoll*15 + count[5] < missionNum-1){//开启下一关
						if(getMiState(curtoll*15 + count[5]+1)==0)
						{
							modMissionOk(curtoll*15 + count[5]+1, (byte)1);
						}
					}
				}
				isPushEmeny = false;
			}			
		}		
	}
	
	public void runCountDownTime(){
		if(enemy.isEmpty() && count[3]==Info.RoomDoor.length-1){
			if(!isHaveWeapon()){
				// Every 15 frames (countDown passing 14) one unit is taken from countDownTime. The
				// first unit also sets count[36] to 5 and starts the countdown.
				if(countDown >= 0){
					countDown++;
					if(countDown > 14){
						if(!isStartCountDown){			
							count[36] = 5;
							isStartCountDown = true;
						}						
						countDownTime--;
						countDown = 0;	
						// When the time goes below zero the countdown is reset and play moves to
						// state 4 with returnIndex 1.
						if(countDownTime < 0){
							countDownInit();
							returnIndex=1;
							gameStateChangeTo(4, 0);		
						}							
					}	
				}
			}			
		}
	}
	public boolean isHaveWeapon(){
		boolean isHave = false;
		for(int i=0; i<porp.size(); i++){
			// Items of type 0 are counted as weapons. While one is still present the countdown is
			// held.
			if(((Item)porp.elementAt(i)).type == 0){
				isHave = true;
				break;
			}
		}
		return isHave;
	}
	public boolean runCDWeaponTime(int dtime,boolean isRun){
		boolean cdIsOver = false;
		// Returns false when not running or when dtime is 0.
		if(isRun && dtime != 0){
			if(count[32]>=0){
				count[32] ++;
				// count[32] ticks frames; every 15 it takes one from count[33]. When count[33]
				// goes negative it reloads to dtime and that one tick returns false, every other
				// tick returns true.
				if(count[32] > 14){
					count[33]--;
					count[32] = 0;
					if(count[33] < 0){
						cdIsOver = false;
						count[33] = dtime;
					}else{
						cdIsOver = true;
					}
				}else{
					cdIsOver = true;
				}	
			}else{
				cdIsOver = true;
			}
		}
		return cdIsOver;
	}
/**
 * 增加教程动画，并限制可触摸的按钮和滚动条
 * @param _x
 * @param _y
 * @param buttonID
 * @param ScrollID
 */
public void addNewTechCartoon(int _x, int _y,int buttonID,int ScrollID){
	if(techCatoon == null)
	{
		techCatoon = new Teach();
	}

	techCatoon.NewTeachCartoon(46, 16,MainCanvas.Xconversion(_x), MainCanvas.Yconversion(_y));
	// -1 blocks all buttons, 0 and up leaves only that button touchable, and other negatives keep
	// the current state.
	if(buttonID==-1){
		WidgetManager.canTouch(false);
	}else if(buttonID>=0){
		WidgetManager.canTouch(buttonID);
	}
	if(ScrollID==-1){
		ScrBarManager.canTouch(false);
	}else if(ScrollID>=0){
		ScrBarManager.canTouch(ScrollID);
		// The tutorial's scroll bar stays touchable but cannot be dragged.
		ScrBarManager.scrollBars.get(ScrollID).canDrag(false);
		ScrBarManager.canTouch(ScrollID,0);
	}	
	isteach = true;
}

}
