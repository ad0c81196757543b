package com.galvelor.GameLib;

import com.galvelor.GameCore.Oneal;
import com.galvelor.GameTool.Media;
import game.MainCanvas;

import javax.microedition.lcdui.BillingInterface;
import javax.microedition.lcdui.CwaActivity;
import javax.microedition.lcdui.Image;
import widget.ScrBarManager;
import widget.ScrollBar;
import widget.ScrollInterface;
import widget.Widget;
import widget.WidgetInterface;
import widget.WidgetManager;

public class GameLogic implements WidgetInterface, ScrollInterface,
		 BillingInterface {

	public int gameState; // 游戏状态
	public int[] orgGameState;
	public int SysState; // 系统状态
	public Media media;
	MainCanvas canvas;
	public Oneal oneal;
	public int[] count;
	public boolean isStartCountDown; // 是否开始倒计时
	public int countDownTime;        // 倒计时时间
	public boolean isStartCDTime; // 武器CD是否开始计时
	public int curWeaponCDTime;

	public int curItemId; // 当前点选商品id
	public int curItemPrice; // 当前点选商品价格

	ScrollBar sb1;	// 商品购买界面滚动条控制
	int[] MainShopInfo;	// 商品滚动条界面信息

	public short movet;
	public short moveb;
	public short movel;
	public short mover;
	public static int AchiCount;
	int consumeMoney;
	public static byte skLen;
	public int[] SkillInfo;
	public byte[] rmsSkill;
	int curBuyWeSlectId;
	ScrollBar sb;	// 成就界面滚动条

	public static int CHOOSE_ITEM;
	public static int BUY_ITEM;

	public short[] rmsOnealEvent;
	public int[] rmsOnealValue;
	private byte[] rmsSysWeponNew;
	public short[] rmsWeaponValue;
	private byte[] rmsWeponNew;
	public int tempMoneySmsState;
	public byte[] buyPoints;
	public int doubleRewardTime;
	public int[] shopItemBuyTimes;
	public int[][] widgetInfo;
	byte _we_p;
	byte _we_p_c;
	int returnIndex;
	int[] slectedWeValue;
	public int curWeSlectId;
	public int curWidgetId;
	int _weaponId;

	public static boolean isClickTapJoy = false;

	private void returnToBigMap() {
		// orgGameState[gameState] holds the state to return to. State 38 is entered directly,
		// while 5 goes through state 4, with returnIndex telling map (1) from menu (0).
		if (orgGameState[gameState] == 38) {
			gameStateChangeTo(orgGameState[gameState], -1);
		} else if (orgGameState[gameState] == 5) {
			returnIndex = 1;
			gameStateChangeTo(4, 0);
		}
		countDownInit();
	}

	private void returnToMenu() {
		if (orgGameState[gameState] == 38) {
			// Image groups are swapped before entering state 8, which draws from them.
			canvas.ToolImageClearOf(7, 1);
			canvas.ToolImageClearOf(11, 1);
			canvas.ToolImageCreateOf(0);
			gameStateChangeTo(8, 0);
		} else if (orgGameState[gameState] == 5) {
			returnIndex = 0;
			gameStateChangeTo(4, 0);
		}
		countDownInit();
	}

	private void weaponNew(int weaponId) {
		// The flag array is indexed from weapon 1, and the flag is set and saved only on the first
		// viewing.
		if (rmsSysWeponNew[weaponId - 1] == 0) {
			rmsSysWeponNew[weaponId - 1] = 1;
			if (oneal.WuQi != weaponId) {
				ScrBarManager
						.setShowImg2A(_we_p - 1, _we_p_c, null);
			}
			rsSaveWeapon();
		}
	}

	public void changeSysMainState(int _SysMainState) {
		switch (_SysMainState) {
		case 0:
			//主菜单
			SysState = 0;
			break;
		case 1:
			//商店
			SysState = 1;
			buyItemInit(gameState);
			break;
		case 2:
			//大地图
			SysState = 2;
			createEvent(8000, 0);
			break;
		case 3:
			//成就
			SysState = 3;
			break;
		case 4:
			//杂项
			SysState = 4;
			break;
		default:
			break;
		}
	}

	
	/**
	 * 对场景计时方式进行初始化
	 */
	private void countDownInit(){
		// The countdown is reset to 6 and stays stopped until it is started again.
		countDownTime = 6;
	    isStartCountDown = false;
	}


	public int curtoll;

	private void initSysWidget(int _SysMainState) {
		switch (_SysMainState) {
		case 0:// 主界面
			int i;
			// Widgets 0 to 5 persist across screens, and only ids from 6 up are cleared and
			// rebuilt.
			for (i = WidgetManager.len - 1; i >= 6; i--) {
				WidgetManager.clearWidgets(i);
			}

			// 主菜单widget
			for (i = 0; i < 3; i++) {
				Widget widget = WidgetManager.createWidget(this,
						(byte) 1,
						canvas.imgLib[canvas.il_jm][87],  i + 6);
				widget.setPressedImg(canvas.imgLib[canvas.il_jm][88]);
				widget.setX(520);
				widget.setY(i * 35 + 128);
			}

			break;
		case 1:// 商店主界面
			for (i = WidgetManager.len - 1; i >= 6; i--) {
				WidgetManager.clearWidgets(i);
			}

			MainShopUpdate();

			// widgetInfo[10] uses a stride of 5: image, pressed image, an unread field, x, y. Rows
			// 9 and 11 use a stride of 4 with no unread field.
			for (i = 0; i < widgetInfo[10].length / 5; i++) {
				Widget widget = WidgetManager.createWidget(this,
						(byte) 1,
						canvas.imgLib[canvas.il_jm][widgetInfo[10][i * 5]],i + 6);
				widget.setPressedImg(canvas.imgLib[canvas.il_jm][widgetInfo[10][i * 5 + 1]]);
				widget.setX(widgetInfo[10][i * 5 + 3]);
				widget.setY(widgetInfo[10][i * 5 + 4]);
			}
			break;
		case 2:// 技能界面
			for (i = WidgetManager.len - 1; i >= 6; i--) {
				WidgetManager.clearWidgets(i);
			}

			for (i = 0; i < widgetInfo[9].length / 4; i++) {
				Widget widget = WidgetManager.createWidget(this,
						(byte) 1,
						canvas.imgLib[canvas.il_jm][widgetInfo[9][i * 4]],i + 6);
				widget.setPressedImg(canvas.imgLib[canvas.il_jm][widgetInfo[9][i * 4 + 1]]);
				widget.setX(widgetInfo[9][i * 4 + 2]);
				widget.setY(widgetInfo[9][i * 4 + 3]);
				widget.setShowImg0(canvas.imgLib[canvas.il_st][SkillInfo[skLen
						* i + 3]]);
				// A negative skill record draws the locked overlay.
				if (rmsSkill[i] < 0) {
					widget.setShowImg2(canvas.imgLib[canvas.il_st][19]);
					widget.setShowImg2X(59);
					widget.setShowImg2Y(58);
					widget
							.setShowImg1(canvas.imgLib[canvas.il_jm][86]);
				}
			}
			break;
		case 3:// 成就界面
			for (i = WidgetManager.len - 1; i >= 6; i--) {
				WidgetManager.clearWidgets(i);
			}
			achivementUpdate();
			break;
		case 4:// 杂项界面
			for (i = WidgetManager.len - 1; i >= 6; i--) {
				WidgetManager.clearWidgets(i);
			}
			for (i = 0; i < widgetInfo[11].length / 4; i++) {
				Widget widget = WidgetManager.createWidget(this,
						(byte) 1,
						canvas.imgLib[canvas.il_st][widgetInfo[11][i * 4]],i + 6);
				widget.setPressedImg(canvas.imgLib[canvas.il_st][widgetInfo[11][i * 4 + 1]]);
				widget.setX(widgetInfo[11][i * 4 + 2]);
				widget.setY(widgetInfo[11][i * 4 + 3]);
			}
			// Widget 6 is the music toggle and widget 7 the sound toggle, and each is marked when
			// its setting is off.
			if (!isBGMPlay) {
				WidgetManager.setSlectWidgetA(6,
						canvas.imgLib[canvas.il_st][34]);
			}
			if (!isSoundPlay) {
				WidgetManager.setSlectWidgetA(7,
						canvas.imgLib[canvas.il_st][34]);
			}
			break;
		default:
			break;
		}
	}

	public boolean isBGMPlay;
	public boolean isSoundPlay;

	/**
	 * 成就UI
	 */
	private void achivementUpdate() {
		boolean isCreat = false;
		// The scroll bar is built only when none exists or sb is null. Otherwise only its text and
		// completion images are refreshed.
		if (ScrBarManager.scrollBars.size() == 0) {
			isCreat = true;
		} else {
			if(sb == null)
				
				isCreat = true;
		}

		if (isCreat) {
			Image[] temp = new Image[AchiCount];
			int i;
			for (i = 0; i < temp.length; i++)
				temp[i] = canvas.imgLib[canvas.il_st][17];
			sb = ScrBarManager.createScrollBar(this, temp, AchiCount, 1,
					3, 1, 490, 80, 0, 100, 95);// 创建滚动条
			sb.setShowImg0X(406);
			sb.setShowImg0Y(26);
			sb.setImgStrRes(canvas.imgRes[canvas.i_num]);
			
			for (i = 0; i < AchiCount; i++) {
              if (Info.language.equals("EN")||Info.language.equals("COMMON") ){
				sb.setShowStr(Info.PoStr);
				sb.setShowStrX(30);
				sb.setShowStrY(18);
              	}else if (Info.language.equals("ZH")||Info.language.equals("TW") ){
				sb.setSysStr(Info.PoStr);
				sb.setSysStrX(30);
				sb.setSysStrY(16);
              	}
				
				
				// 设置成就完成状态图片
				if (isCheckPoOk(i)) {
					sb.setShowImg0(i,
							canvas.imgLib[canvas.il_st][31]);
					sb.setShowImg0X(i, 392);
					sb.setShowImg0Y(i, 30);
				} else {
					sb.setShowImg0(i,
							canvas.imgLib[canvas.il_st][18]);
				}

			}
			sb.setPressedImg(temp);
			sb.setDragLineImg(canvas.imgLib[canvas.il_st][20]);
			sb.setDragBoxImg(canvas.imgLib[canvas.il_jm][14]);

			System.out.println("成就界面");
		}else {
			for (int i = 0; i < AchiCount; i++) {
				
				if (Info.language.equals("EN")||Info.language.equals("COMMON") ){
				sb.setShowStr(Info.PoStr);
				sb.setShowStrX(30);
				sb.setShowStrY(18);
              	}else if (Info.language.equals("ZH")||Info.language.equals("TW") ){
				sb.setSysStr(Info.PoStr);
				sb.setSysStrX(30);
				sb.setSysStrY(16);
              	}
				
				if (isCheckPoOk(i)) {
					sb.setShowImg0(i,canvas.imgLib[canvas.il_st][31]);
					sb.setShowImg0X(i, 392);
					sb.setShowImg0Y(i, 30);
				} else {
					sb.setShowImg0(i,canvas.imgLib[canvas.il_st][18]);
				}
				
			}
		}
	}

	
public void MainShopUpdate() {
	boolean isCreat = false;
	if (ScrBarManager.scrollBars.size() == 0) {
		isCreat = true;
	} else {
		if (sb1==null) {
			isCreat = true;
		}
	}
	
	if(isCreat){
		// MainShopInfo has a stride of 4: image, pressed image, an unread field, show image 1.
		int jifeiNum = MainShopInfo.length / 4;
		String[] ss = new String[jifeiNum];
		Image[] temp0 = new Image[jifeiNum];
		Image[] temp1 = new Image[jifeiNum];
		Image[] temp2 = new Image[jifeiNum];
		Image[] temp3 = new Image[jifeiNum];
		int i;

			
		for (i = 0; i < jifeiNum; i++) {
			temp0[i] = canvas.imgLib[canvas.il_st][MainShopInfo[i * 4]];
		}
		sb1 = ScrBarManager.createScrollBar(this, temp0, jifeiNum, 0, 1,
				4, 130, 100, 1, 120, 105);
		for (i = 0; i < jifeiNum; i++) {
			temp1[i] = canvas.imgLib[canvas.il_st][MainShopInfo[i * 4 + 1]];
			temp2[i] = null;
			temp3[i] = canvas.imgLib[canvas.il_st][MainShopInfo[i * 4 + 3]];
		}
		sb1.setPressedImg(temp1);
		sb1.setShowImg0(temp2);
		sb1.setShowImg0Y(110);
		sb1.setShowImg1(temp3);
		sb1.setShowImg1Y(85);
		sb1.setShowImg1X(70);
		sb1.isCanPaging(true);
		sb1.setXdOffset(-10+0);
	}	
}

	@Override
	public void ScrollState(ScrollBar scrollBar, byte value, int tag, int index) {

		// While count[0] is 1 every scroll event is dropped, including the select sound and all
		// per-state handling below.
		if(count[0] == 1)
			return;
        // 选中控件时播放音效
		if(value==1&& index>=0 && tag>= 0)
			media.playSound(0, 0);
		switch (gameState) {
		case 12: // 商店界面
			if (value == 1) {
		      if (tag == 1) {
					// With TapJoy open, row 0 is the TapJoy entry, so shop rows sit one lower than
					// item indexes and index - 1 is passed to buyItemManage; without TapJoy the
					// row index is the item index.
					if (CwaActivity.getInstance().isTapJoyOpen()) {
						if (index == 0) {
							CwaActivity.getInstance().isTapJoyOpen();
							isClickTapJoy = true;
						}else {
						for (int i = 0; i < ScrBarManager.scrollBars.size(); i++) {
							if (ScrBarManager.scrollBars.get(i).tag == 1) {
								ScrBarManager.setSlectWidget(i, index,	canvas.imgLib[canvas.il_st][MainShopInfo[index * 4 + 1]]);											}
						}						
						buyItemManage(index-1,CHOOSE_ITEM);
						}
					}else {
						for (int i = 0; i < ScrBarManager.scrollBars.size(); i++) {
							if (ScrBarManager.scrollBars.get(i).tag == 1) {
								ScrBarManager.setSlectWidget(i, index,	canvas.imgLib[canvas.il_st][MainShopInfo[index * 4 + 1]]);											}
						}						
						buyItemManage(index,CHOOSE_ITEM);
						switch (index) {
						case 0:	

								// Rows 0, 1 and 2 set SMS states 2, 4 and 5, and other rows keep
								// the previous state.
								tempMoneySmsState = 2;
							break;
						case 1:
								tempMoneySmsState = 4;
							break;
						case 2:	
								tempMoneySmsState = 5;
							break;
						default:
							break;
					}
					}
				}
			}
			break;
		case 39:// 大地图界面
			if (value == 1) {
				// 是否按关卡状态进入战斗
				boolean checkMission = false;
				switch (curtoll) {
				case 0:
					// In chapter 0, mission 5 opens the SMS prompt instead of a fight until
					// buyPoints[0] is non-zero.
					if (buyPoints[0] == 0 && curtoll * 15 + index == 5) {
						eShowSms(0);
					} else {
						checkMission = true;
					}
					break;
				case 1:
				case 2:
					checkMission = true;
					break;
				case 6:
					if (index < 15 && (getMiState(curtoll * 15 + index) == 1
							|| getMiState(curtoll * 15 + index) == 2)) {
						count[2] = index;
						count[5] = index;
						startFightInit();
					}
					break;
				default:
					break;
				}
				if (checkMission) {
					// Missions are numbered curtoll * 15 + slot. Slots 15 and up belong to chapter
					// curtoll + 3; for example, curtoll 1 and index 17 give mission 4 * 15 + 2 =
					// 62. Only states 1 and 2 can be entered.
					if (index < 15) {
						if (getMiState(curtoll * 15 + index) == 1
								|| getMiState(curtoll * 15 + index) == 2) {
							count[2] = index;
							count[5] = index;
							startFightInit();
						}
					} else {
						if (getMiState((curtoll + 3) * 15 + (index - 15)) == 1
								|| getMiState((curtoll + 3) * 15
										+ (index - 15)) == 2) {
							count[2] = (index - 15);
							count[5] = (index - 15);
							// curtoll must move to the later chapter before startFightInit,
							// because startFightInit reads curtoll for the forced-weapon check.
							curtoll += 3;
							startFightInit();
						}
					}
				}
			}
			break;
		case 15:// 武器选择界面
			if (value == 1) {
				_we_p_c = (byte) index;
				// The weapon id is the page offset plus the column. It is computed before index is
				// checked, so it is not used for a negative index. Weapon records use stride 5,
				// and slot 0 equal to 1 marks an owned weapon.
				int _id = Info.WqOffset[1][_we_p] + _we_p_c;
				if (index >= 0) {
					if (rmsWeaponValue[_id * 5 + 0] == 1) {
						if (_id == oneal.WuQi) {
							ScrBarManager
									.setSlectWidget(
											tag,
											index,
											canvas.imgLib[canvas.il_jm][97]);
							System.out.println("装备选中");
						} else {
							ScrBarManager
									.setSlectWidget(
											tag,
											index,
											canvas.imgLib[canvas.il_jm][62]);
							System.out.println("未装备选中");
						}
						if (rmsOnealEvent[10] == 17) {
							rmsOnealEvent[10] = 18;
							NewTeachCartoon(46, 16, 350, 280);
							WidgetManager.canTouch(8, true);
						}
						if (oneal.WuQi == _id) {
							WidgetManager
									.setSlectWidgetA(
											8,
											canvas.imgLib[canvas.il_jm][73]);
						} else {
							WidgetManager
									.setSlectWidgetA(
											8,
											canvas.imgLib[canvas.il_jm][74]);
						}
					}
				}
				if (index >= 0 && rmsWeaponValue[_id * 5 + 0] == 1) {
					weaponNew(_id);
					curWeSlectId = _id;
					slectedWeValue = oneal.compareValue(_id,
							rmsOnealValue, rmsWeaponValue);
					weaponUpdateButtonCartton(_id);
				} else {
					// A negative index or a weapon not owned shows tip 17 + id instead.
					tipsAddNew(17 + _id);
				}
			}
			break;
		case 42: // 武器商店界面
			if (value == 1) {
				// Offset 1 holds a mission that gates this weapon, and -1 means there is no gate.
				// Until that mission reaches state 2, the buy button (widget 1) is hidden and the
				// selection is cleared.
				if (Info.BuyInfoWe[Info.BuyInfoWeLen * index + 1] != -1
						&& getMiState(Info.BuyInfoWe[Info.BuyInfoWeLen * index
								+ 1]) != 2) {
					// Offset 0 holds the weapon id plus 100.
					curBuyWeSlectId = Info.BuyInfoWe[Info.BuyInfoWeLen * index] - 100;
					System.out.println("武器商店未开启");
					WidgetManager.canTouch(1, false);
					WidgetManager.canDraw(1, false);
					ScrBarManager.clearAllSlectWidget(0);

				} else {
					ScrBarManager.setSlectWidget(tag, index,
							canvas.imgLib[canvas.il_jm][62]);
					if (rmsWeponNew[index] == 0) {
						rmsWeponNew[index] = 1;
						ScrBarManager.scrollBars.get(0).setShowImg1(index, null);

						rsSaveWeapon();
					}
					curBuyWeSlectId = Info.BuyInfoWe[Info.BuyInfoWeLen * index] - 100;
					// The buy button stays hidden for weapons already owned.
					if (rmsWeaponValue[curBuyWeSlectId * 5] == 1) {
						WidgetManager.canTouch(1, false);
						WidgetManager.canDraw(1, false);
					} else {
						WidgetManager.canTouch(1, true);
						WidgetManager.canDraw(1, true);
						if (rmsOnealEvent[10] == 4)	
							NewTeachCartoon(46, 16, 570,310);						
					}
				}
				curWidgetId = index;
			}

			break;
		default:
			break;
		}

	}

	private void startFightInit() {
		count[3] = 0;
		oneal.x = 100;
		oneal.y = 260;
		oneal.face = 0;
		oneal.act = 0;
		oneal.act_change(0);
		oneal.ChangeStyle(rmsOnealEvent[13]);
		oneal.HP = oneal.MAXHP;
		CDTimeinit();
		isStartCDTime = false;
		gameStateChangeTo(2, 0);
		// At mission 4 of chapter 0, with event 3 at 10 or 11, weapon 25 is forced. The equipped
		// weapon is kept in _weaponId and restored at the next fight start, and _weaponId is then
		// reset to -1 so it is restored only once.
		if ((rmsOnealEvent[3] == 10 || rmsOnealEvent[3] == 11)
				&& count[2] == 4
				&& curtoll == 0) {
			_weaponId = oneal.WuQi;
			ChangeWeapon(25, true);
			oneal.UpdataValue(rmsOnealValue, rmsWeaponValue, 0);
			rmsOnealEvent[13] = (short) oneal.style;
		}else{
			if(_weaponId>=0){
				ChangeWeapon(_weaponId, true);
				oneal.UpdataValue(rmsOnealValue, rmsWeaponValue, 0);
				rmsOnealEvent[13] = (short) oneal.style;
				_weaponId = -1;
			}
		}
		// One double-reward fight is used up at each fight start, and the counter never goes below
		// 0.
		doubleRewardTime--;
		if(doubleRewardTime<=0)
			doubleRewardTime = 0;
		rsSaveMission();
	

		System.out.println("上   = " + movet);
		System.out.println("下   = " + moveb);
		System.out.println("左   = " + movel);
		System.out.println("右   = " + mover);
	}

	public void CDTimeinit() {
		if (oneal.style == 6) {
			// Style 6 takes a flat amount off the base CD rather than a percentage.
			curWeaponCDTime = Info.WqValue[oneal.WuQi * Info.WqValueLen + 7]
					- rmsOnealValue[39];
		}
		else if (oneal.style == 4) {
			// This is a percentage cut done as multiply-then-divide to keep integer precision:
			// base 200 with value 44 at 25 gives 75 * 200 / 100 = 150.
			curWeaponCDTime = (100 - rmsOnealValue[44])
					* Info.WqValue[oneal.WuQi * Info.WqValueLen + 7] / 100;
		}else
			curWeaponCDTime = Info.WqValue[oneal.WuQi * Info.WqValueLen + 7];
		// count[33] starts each fight equal to the computed CD.
		count[33] = curWeaponCDTime;
	}

	/**
	 * 对商品处理
	 * @param tag
	 */
	public void buyItemManage(int tag, int itemTouchStyle) {
				
		if (itemTouchStyle == CHOOSE_ITEM) {
			switch (gameState) {
			case 12:
				if(SysState == 1){
					// Shop records hold the item id at offset 0 and the price at offset 3.
					curItemId = Info.BuyInfoShop[Info.BuyInfoShopLen * tag];
				      
					curItemPrice = Info.BuyInfoShop[Info.BuyInfoShopLen * tag+3];
					// 通知 Tapjoy 当前选中的计费商品
					CwaActivity.getInstance().onCashItemSelected(tag);
				}	

				break;

			case 40:
				// 某个玩法的记录表
				curItemId = Info.BuyInfoVi[Info.BuyInfoViLen * tag];
				// 物品价格
				curItemPrice = Info.BuyInfoVi[Info.BuyInfoViLen * tag + 3];
				break;

			case 43:
				// 某个玩法的记录表
				curItemId = Info.BuyInfoItem[(tag - 1) * Info.BuyInfoItemLen];
				// 物品价格  递增价格
				curItemPrice = Info.BuyInfoItem[curItemId*Info.BuyInfoMotoLen+3]
						+Info.BuyInfoItem[curItemId*Info.BuyInfoMotoLen+4]*shopItemBuyTimes[curItemId];
		
				break;
			default:
				break;
			}
			
		} else if (itemTouchStyle == BUY_ITEM) {
			switch (gameState) {
          
				case 12:
					if(SysState == 1){
						// This state only checks funds, and only for item ids 0 and up outside
						// 7..11. When money falls short it shows tip 2, and nothing is bought
						// here.
						if ((curItemId < 7 || curItemId > 11)&&curItemId >= 0) {
							if (rmsOnealValue[13] < curItemPrice) {
								tipsAddNew(2);
							}
						}
					}
					
					break;			

			case 40:

				if (rmsOnealValue[13] >= curItemPrice && curItemId >= 0) {
					UseItem1(curItemId);
					UmLogic(14, Info.ItemName[curItemId]);
					consumeMoney(curItemPrice);
				}else {
					tipsAddNew(2);
				}
				
				break;

			case 43:
				//根据递增价格来购买
				curItemPrice = Info.BuyInfoItem[curItemId*Info.BuyInfoMotoLen+3]
						+Info.BuyInfoItem[curItemId*Info.BuyInfoMotoLen+4]*shopItemBuyTimes[curItemId];
				if (rmsOnealValue[13] >= curItemPrice && curItemId >= 0) {
					UmLogic(14, Info.ItemName[curItemId]);
					UseItem1(curItemId);
					shopItemBuyTimes[curItemId]++;
					consumeMoney(curItemPrice);
				}else {
					tipsAddNew(2);
				}
				break;
			default:
				break;
			}
		}

	}
}
