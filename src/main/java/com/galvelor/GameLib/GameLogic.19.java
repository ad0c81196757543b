package com.galvelor.GameLib;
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

/**
 * Screen controller that routes widget and scroll-bar events according to gameState, which also
 * holds the player, tutorial and save-slot arrays.
 */
public class GameLogic implements WidgetInterface, ScrollInterface,BillingInterface {
	MainCanvas canvas;
	public int SmsState;

	public int[] count;

	public static byte[][] unlockDrive;
	public static int CHOOSE_ITEM;
	public static int BUY_ITEM;
	int[] MainShopInfo;
	public int addPointTag;
	int consumeMoney;
	Vector effBatt;
	public boolean isConfirmShow;
	public boolean isHaveReward;
	public boolean isSmsShow;
	public boolean isWidgetPressed;
	public Oneal oneal;
	public short[] rmsOnealEvent;
	public int[] rmsOnealValue;
	public short[] rmsWeaponValue;
	public Teach techCatoon;
	public int SysState;
	public int gameState;
	public byte[] rmsSkill;
	public boolean isNewGame;
	public int tempMoneySmsState;
	public boolean isBGMPlay;
	public boolean isSoundPlay;
	public int preEquitIdSb;
	public int preEquitIdWi;
	byte _we_p;
	byte _we_p_c;
	public byte skillP;
	public byte subCount;
	public int[] weaponPrice;
	int[] slectedWeValue;
	public int curWeSlectId;
	int curBuyWeSlectId;
	public int curWidgetId;
	int _weaponId;

	/**
	 * Called for each widget event. Key 0 is a press and key 1 a release, as the release label
	 * further down marks it. Tag is the widget's tag on the current screen.
	 */
	@Override
	public void widgetState(Widget sprite, byte key, int tag) {
		// While count[0] is 1 or 3 all input is dropped, except on screen 44, so the daily reward
		// can still be closed.
		if ((count[0] == 1 || count[0] == 3) && gameState != 44)
		{
			System.out.println("RUN_MOVIE" + count[0]);
			return;
		}	
		if (count[34] > 0) {
			System.out.println("RUN_MOVIE111");
			return;
		}

		if (key == 0) {
			media.playSound(0, 0);
		}
		
		// Runs before the state switch with the state as it was on entry, so a state change made
		// below cannot reroute this event.
		AffirmButtonMagage(gameState, key, tag);
		
		switch (gameState) {
		case 5:
			if(isSmsShow){return;}
			if (key == 0) {
				switch (tag) {
				case 0:
				case 1:
					isWidgetPressed = true;
					break;
				}

			}

			if (key == 1) {

				switch (tag) {
				case 0:
					// rmsOnealEvent[10] holds the tutorial step. At steps 13 and 20 this button
					// does nothing.
					if(rmsOnealEvent[10] != 13 && rmsOnealEvent[10] != 20)
					{
						changeSysMainState(0);
						gameStateChangeTo(12, 1);
					}
					break;
				case 1:
					if(rmsOnealEvent[10] != 20 && !oneal.inBand && effBatt.size() == 0){
						gameStateChangeTo(15, 0);// 武器
					}
					break;
				case 2:
					changeSysMainState(1);
					gameStateChangeTo(12, 1);
					break;
				case 3:
					if (rmsOnealEvent[10] == 20) {
						rmsSkill[0] = 0;
						rmsSkill[3] = 0;
						rsSaveValue();
					}
					changeSysMainState(2);
					gameStateChangeTo(12, 1);
					break;
				case 4:
					// Strictly greater: the entry stays locked while rmsOnealEvent[3] equals the
					// threshold.
					if (rmsOnealEvent[3] > unlockDrive[4][1]) {
						gameStateChangeTo(43, 1);
					}
					break;
				}
			}
			break;
		case 8:
			if (key == 1) {
				// The new-game menu has no load entry, so the same tag means a different button in
				// each layout.
				if (!isNewGame) {
					switch (tag) {
					// 开始游戏
					case 0:
						isConfirmShow = true;
						initAffirm(true);
						System.out.println("开始游戏");
						break;
					// 载入游戏
					case 1:
						oneal = new Oneal();
						rsLoadGame();
						gameStateChangeTo(45, 0);
						break;
					// 关于
					case 2:
						System.out.println("关于");
						initAffirm(true);
						break;
					}
				} else {
					switch (tag) {
					// 开始游戏
					case 0:
						startNewGame();
						break;
					// 关于
					case 1:
						System.out.println("关于");
						initAffirm(true);
						break;
					}
				}
			}
			break;
		case 9:
			if (key == 0) {

				switch (tag) {
				case 0:
					setKeyCode(2);
					break;
				case 1:
					setKeyCode(3);
					break;
				case 2:
					gameStateChangeTo(orgGameState[gameState], -1);
					break;
				case 3:
					isOproll = true;
					break;
				}
			}
			break;
		case 12:
			if (key == 1) {
				// This break leaves the whole case 12, so tag 102 also skips the release handling
				// further down.
				if (tag == 102)
					break;
				// The page is rebuilt only when a different tag comes in; releasing the current
				// tab again keeps its widgets.
				if (SysState != tag)
					initSysWidget(tag);
				switch (tag) {
				case 0:
					SysState = 0;
					break;
				case 1:
					SysState = 1;
					buyItemInit(gameState);
					break;
				case 2:
					SysState = 2;
					createEvent(8000, 0);
					break;
				case 3:
					SysState = 3;
					break;
				case 4:
					SysState = 4;
					break;
				}

				// Scroll bar 0 is live only on page 3. Tag 5 leaves it unchanged.
				if (tag == 3) {
					ScrBarManager.canDrawByTag(0, true);
					ScrBarManager.canTouchByTag(0, true);

				} else if ((tag != 3) && (tag != 5)) {
					ScrBarManager.canDrawByTag(0, false);
					ScrBarManager.canTouchByTag(0, false);
				}

				// Scroll bar 1 belongs to page 1. The empty branch leaves it unchanged for tags 5,
				// 6, 100 and 101 pressed on other pages.
				if (((tag == 1) || (SysState == 1))
						&& (tag != 6 && tag != 5 && tag != 100 && tag != 101)) {
					ScrBarManager.canDrawByTag(1, true);
					ScrBarManager.canTouchByTag(1, true);

					for (int i = 0; i < ScrBarManager.scrollBars.size(); i++) {
						if (ScrBarManager.scrollBars.get(i).tag == 1) {
							if (CwaActivity.getInstance().isTapJoyOpen()) {
								ScrBarManager.setSlectWidget(i, 1,
										canvas.imgLib[canvas.il_st][MainShopInfo[5]]);
							} else {
								ScrBarManager.setSlectWidget(i, 0,
										canvas.imgLib[canvas.il_st][MainShopInfo[1]]);
							}
						}
					}

				} else if ((tag == 1) || (tag == 6) || (tag == 5)
						|| (tag == 100) || (tag == 101)) {
				} else {
					ScrBarManager.canDrawByTag(1, false);
					ScrBarManager.canTouchByTag(1, false);
				}

				switch (SysState) {
				case 4:
					switch (tag) {
					case 6: {// 音乐控制

						if (isBGMPlay) {
							WidgetManager.setSlectWidgetA(tag,
									canvas.imgLib[canvas.il_st][34]);

							isBGMPlay = false;
							media.setMusicVolume(0);
						} else {
							WidgetManager.clearSlectWidget(tag);
							isBGMPlay = true;
							media.setMusicVolume(100);
						}
					}
						break;

					case 7: {
						if (isSoundPlay) {
							WidgetManager.setSlectWidgetA(tag,
									canvas.imgLib[canvas.il_st][34]);

							isSoundPlay = false;
							media.setSoundVolume(0);
						} else {
							WidgetManager.clearSlectWidget(tag);
							isSoundPlay = true;
							media.setSoundVolume(100);
						}
					}
						break;

					}
					break;
				}
			}

			// Second pass on release for page buttons. It reads SysState after the tab switch
			// above has set it.
			if (key == 1) {
				switch (tag) {
				case 5:
					rsSaveManager(gameState);
					gameStateChangeTo(orgGameState[gameState], -1);
					break;
				}
				switch (SysState) {
				case 0:
					if (count[38] > 0) {
						break;
					}
					switch (tag) {
					case 6:
						addPointTag = 2;
						initAffirm(true);
						break;
					case 7:
						addPointTag = 3;
						initAffirm(true);
						System.out.println("rmsOnealEvent[eveCurTech]"
								+ rmsOnealEvent[10]);
						switch (rmsOnealEvent[10]) {
						case 11:
							WidgetManager.canTouchByTag(101, false);
							NewTeachCartoon(46, 16, 170, 275);
							break;
						}
						break;
					case 8:
						addPointTag = 1;
						initAffirm(true);
						break;
					}
					break;
				case 1:

					switch (tag) {
					case 6:
						SMSInfoInit(tempMoneySmsState);
						SmsState = tempMoneySmsState;
						break;
					}
					break;
				case 2: {
					// These returns leave the method. Skill buttons start at tag 6, so tag 9 picks
					// skillP 3.
					if (tag < 6 || tag == 100 || tag == 101 || tag == 102) {
						return;
					}
					if (subCount > 0) {
						return;
					}
					skillP = (byte) (tag - 6);
					initAffirm(true);
					if (rmsOnealEvent[10] == 21) {
						rmsOnealEvent[10] = 22;
						WidgetManager.canTouchByTag(101, false);
						NewTeachCartoon(46, 16, 170, 275);
					}
				}

					break;
				case 4:
					if (tag == 8) {
						// From screen 38 the exit goes straight back without a confirm dialog.
						if (orgGameState[gameState] == 38) {
							returnToBigMap();

						} else {
							returnTag = tag;
							isConfirmShow = true;
							initAffirm(true);
						}

					}
					else if (tag == 9) {
						returnTag = tag;
						isConfirmShow = true;
						initAffirm(true);
					}

					break;
				}
			}

			break;

		case 15:
			if (key == 1) {
				switch (tag) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
					_we_p = (byte) (tag + 1);
					WidgetManager.widgets.get(tag).setShowImg1(null);

					int temp_we_p = 0;
					int temp_we_p_c = 0;
					// Finds the group holding oneal.WuQi. WqOffset[1] holds ascending start ids,
					// and the group is the last one whose start is not above WuQi. With starts
					// {0,5,10} and WuQi 7 this gives group 1, position 2. WuQi must be at least
					// WqOffset[1][0], or the index becomes -1.
					for (int i = 0; i < Info.WqOffset[1].length; i++) {
						if (oneal.WuQi < Info.WqOffset[1][i]) {
							temp_we_p = (byte) (i - 1);
							temp_we_p_c = (byte) (oneal.WuQi - Info.WqOffset[1][temp_we_p]);
							break;
						}
						if (i == Info.WqOffset[1].length - 1) {
							temp_we_p = (byte) i;
							temp_we_p_c = (byte) (oneal.WuQi - Info.WqOffset[1][i]);
						}

					}

					// _we_p is tag + 1, so groups count from 1 here while scroll bars count from
					// 0.
					if (temp_we_p == _we_p) {
						ScrBarManager.setSlectWidget(temp_we_p - 1,
								temp_we_p_c,
								canvas.imgLib[canvas.il_jm][97]);

						curWeSlectId = oneal.WuQi;
						if (oneal.WuQi == curWeSlectId) // 装备
						{
							WidgetManager
									.setSlectWidgetA(
											8,
											canvas.imgLib[canvas.il_jm][73]);
						} else // 脱装备
						{
							WidgetManager
									.setSlectWidgetA(
											8,
											canvas.imgLib[canvas.il_jm][74]);
						}

						weaponUpdateButtonCartton(curWeSlectId);
						slectedWeValue = oneal.compareValue(curWeSlectId,
								rmsOnealValue, rmsWeaponValue);
						_we_p_c = (byte) (curWeSlectId - Info.WqOffset[1][_we_p]);
					} else {
						defSysWeSlect();
					}
					// Only the opened group keeps a selection mark.
					for (int i = 0; i < ScrBarManager.scrollBars.size(); i++) {
						if (i != tag) {
							ScrBarManager.clearAllSlectWidget(i);
						}

					}
					ScrBarManager.canDraw(tag);
					ScrBarManager.canTouch(tag);

					ScrBarManager.scrollBars.get(_we_p - 1).focusWidget(
							_we_p_c);

					// At tutorial step 17 only the first item of scroll bar 4 stays touchable, and
					// dragging is off.
					if (tag == 4 && rmsOnealEvent[10] == 17)
					{
						NewTeachCartoon(46, 16, 200,
								150);
						WidgetManager.canTouch(false);
						ScrBarManager.canTouch(4);
						ScrBarManager.scrollBars.get(4).canDrag(false);
						ScrBarManager.canTouch(4, 0);
					}
				}
			}
			if ((tag == 8) && (curWeSlectId != -1)) {
				if (key == 1) // 释放
				{
					// rmsWeaponValue holds 5 entries per weapon, with the owned flag at offset 0.
					// Weapon 3 uses index 15.
					if ((key == 1)
							&& (rmsWeaponValue[curWeSlectId * 5 + 0] == 1)) {

						int eq_we_p = 0;
						int eq_we_p_c = 0;
						for (int i = 0; i < Info.WqOffset[1].length; i++) {
							if (curWeSlectId < Info.WqOffset[1][i]) {
								eq_we_p = (byte) (i - 1);
								eq_we_p_c = (byte) (curWeSlectId - Info.WqOffset[1][_we_p]);
								break;
							}
							if (i == Info.WqOffset[1].length - 1) {
								eq_we_p = (byte) i;
								eq_we_p_c = (byte) (curWeSlectId - Info.WqOffset[1][i]);
							}
						}

						// Pressing on the equipped weapon unequips it: weapon 0 is set and the
						// slot gets images 62/36 again.
						if (oneal.WuQi == curWeSlectId) // 脱装备
						{
							WidgetManager
									.setSlectWidgetA(
											8,
											canvas.imgLib[canvas.il_jm][74]);

							{
								ChangeWeapon(0, true);
								oneal.UpdataValue(rmsOnealValue, rmsWeaponValue,
										0);
								rmsOnealEvent[13] = (short) oneal.style;
								System.out.println("_we_p1111====" + eq_we_p);
								System.out
										.println("_we_p_c1111====" + eq_we_p_c);
								ScrBarManager.setShowImg2A(eq_we_p - 1,
										eq_we_p_c, null);

								ScrBarManager
										.setSlectWidget(
												eq_we_p - 1,
												eq_we_p_c,
												canvas.imgLib[canvas.il_jm][62]);

								ScrBarManager.scrollBars
										.get(eq_we_p - 1)
										.setWidgetPreImg(
												eq_we_p_c,
												canvas.imgLib[canvas.il_jm][62]);
								ScrBarManager.scrollBars
										.get(eq_we_p - 1)
										.setWidgetRelImg(
												eq_we_p_c,
												canvas.imgLib[canvas.il_jm][36]);

								media.playSound(2, 0);
							}
						} else {
							_weaponId = -1;
							WidgetManager
									.setSlectWidgetA(
											8,
											canvas.imgLib[canvas.il_jm][73]);
							ChangeWeapon(curWeSlectId, true);
							oneal.UpdataValue(rmsOnealValue, rmsWeaponValue, 0);
							rmsOnealEvent[13] = (short) oneal.style;

							ScrBarManager.scrollBars
									.get(eq_we_p - 1)
									.widgets.get(eq_we_p_c)
									.setShowImg2X(95);
							ScrBarManager.scrollBars
									.get(eq_we_p - 1)
									.widgets.get(eq_we_p_c)
									.setShowImg2Y(45);

							ScrBarManager.setShowImg2A(eq_we_p - 1, eq_we_p_c,
									canvas.imgLib[canvas.il_jm][71]);

							ScrBarManager
									.setSlectWidget(
											eq_we_p - 1,
											eq_we_p_c,
											canvas.imgLib[canvas.il_jm][97]);
							ScrBarManager.scrollBars
									.get(eq_we_p - 1)
									.setWidgetPreImg(
											eq_we_p_c,
											canvas.imgLib[canvas.il_jm][97]);
							ScrBarManager.scrollBars
									.get(eq_we_p - 1)
									.setWidgetRelImg(
											eq_we_p_c,
											canvas.imgLib[canvas.il_jm][96]);

							// preEquitIdWi below 0 means nothing was equipped before. The old slot
							// is reset only when it differs from the new one.
							if (!((preEquitIdWi == eq_we_p_c) && (preEquitIdSb == eq_we_p - 1))
									&& (preEquitIdWi >= 0)) {
								ScrBarManager.scrollBars
										.get(preEquitIdSb)
										.setWidgetPreImg(
												preEquitIdWi,
												canvas.imgLib[canvas.il_jm][62]);

								ScrBarManager.scrollBars
										.get(preEquitIdSb)
										.setWidgetRelImg(
												preEquitIdWi,
												canvas.imgLib[canvas.il_jm][36]);

								ScrBarManager.scrollBars.get(preEquitIdSb)
										.widgets.get(preEquitIdWi).setShowImg2(
												null);
							}
							preEquitIdSb = eq_we_p - 1;
							preEquitIdWi = eq_we_p_c;
							{
								// Step 18 ends once a weapon is equipped, and full touch comes
								// back.
								if (rmsOnealEvent[10] == 18) {
									rmsOnealEvent[10] = 19;
									WidgetManager.canTouch(true);
									deleteTechCartoon();
									ScrBarManager.canTouchByWidget(4);
									ScrBarManager.scrollBars.get( 4 ).canDrag( true );									
								}
							}
							media.playSound(2, 0);

							slectedWeValue = oneal.compareValue(oneal.WuQi,
									rmsOnealValue, rmsWeaponValue);
							weaponNew(oneal.WuQi);
						}
					} else {
						System.out.println("不能装备");
					}
				}
			}

			if (key == 1) {
				switch (tag) {

				case 6:
					// Id 0 never qualifies, and count[38] above 0 blocks the action.
					if (curWeSlectId > 0 && count[38] <= 0)
					{
						weaponNew(curWeSlectId);
						initAffirm(true);

						switch (rmsOnealEvent[10]) { // 新手引导
						case 7: {
							rmsOnealEvent[10] = 8;
							WidgetManager.canTouchByTag(101, false);
							NewTeachCartoon(46, 16, 165, 270);
						}
							break;

						}
						// A separate switch, so a step just moved from 7 to 8 is not handled again
						// here.
						switch (rmsOnealEvent[10]) { // 新手引导
						case 14: {
							WidgetManager.canTouchByTag(101, false);
							NewTeachCartoon(46, 16, 165, 270);
						}
							break;

						}
					}
					break;
				case 7: {
					if (tag == 7) {
						curWeSlectId = -1;
						rsSaveManager(gameState);
						gameStateChangeTo(orgGameState[gameState], -1);

						UmLogic(9, null);
					}
				}

					break;
				}
			}
			break;
		case 38:
			if (key == 1) {
				switch (tag) {
				case 0:
					gameStateChangeTo(43, 0);
					break;
				case 1:
					// Mission 0 opens on state 1 or 2, the others only on 2. Tag 4 maps to curtoll
					// 6, which the page toggle below leaves alone.
					if(getMiState(0) == 2 || getMiState(0) == 1)
					{
						curtoll = 0;
						gameStateChangeTo(39, 0);
					}
					break;
				case 2:
					if (getMiState(14) == 2) {
						curtoll = 1;
						gameStateChangeTo(39, 0);
					}
					break;
				case 3:
					if (getMiState(29) == 2) {
						curtoll = 2;
						gameStateChangeTo(39, 0);
					}
					break;
				case 4:
					if (getMiState(44) == 2) {
						curtoll = 6;
						gameStateChangeTo(39, 0);
					}
					break;
				case 5:

					gameStateChangeTo(41, 0);
					break;
				case 6:

					gameStateChangeTo(42, 0);
					break;
				case 7:
					gameStateChangeTo(40, 0);
					break;
				case 8: {
					gameStateChangeTo(15, 0);
				}
					break;
				}

			}
			if (key == 0) {
				switch (tag) {
				case 9:
					gameStateChangeTo(12, 0);
					break;
				}
			}
			break;

		case 39:
			if (key == 1) {
				switch (tag) {
				case 15:
					gameStateChangeTo(orgGameState[gameState], -1);
					break;
				}
			}
			if(key == 0)
			{
				// The else pairs with the inner if, so both branches need tag 16. Values 0-2 move
				// to 3-5 and back, and isNext records which half is shown.
				if(tag == 16)
				if(!isNext && curtoll< 3)
				{
					curtoll+=3;
					isNext = true;
				}
				else
					if(isNext && curtoll > 2 && curtoll< 6)
					{
						curtoll-=3;
						isNext = false;
					}
			}
			break;
		case 40:// 商城
			if (key == 1) {
				switch (tag) {
				case 0:
				case 1:
				case 2:
					WidgetManager.setSlectWidget(tag,
							canvas.imgLib[canvas.il_jm][12]);
					buyItemManage(tag, CHOOSE_ITEM);
					break;
				case 3:
					rsSaveManager(gameState);
					gameStateChangeTo(orgGameState[gameState], -1);
					break;
				case 4:
					buyItemManage(tag, BUY_ITEM);
					break;
				}
			}
			break;

		case 41:
			if (key == 1) {
				switch (tag) {
				case 0:
					gameStateChangeTo(orgGameState[gameState], -1);
					break;
				case 1:
				case 2:
					if (rmsOnealValue[42] == 0)
					{
						SMSInfoInit( 1 );
					}
					else
					{
						initAffirm(true);
					}					
					break;
				}
			}
			break;

		case 42:
			if (key == 1) {
				switch (tag) {
				case 0:
					gameStateChangeTo(orgGameState[gameState], -1);
					break;
				case 1: // 购买
					int weaponPrice = 0;
					// BuyInfoWe is flat records of BuyInfoWeLen entries: field 0 is weapon id +
					// 100 and field 2 is the price. With a record [105, x, 300] weapon 5 costs
					// 300. An id that is not listed leaves the price at 0.
					for (int i = 0; i < (Info.BuyInfoWe.length / Info.BuyInfoWeLen); i++) {
						if ((Info.BuyInfoWe[Info.BuyInfoWeLen * i] - 100) == curBuyWeSlectId) {
							weaponPrice = Info.BuyInfoWe[Info.BuyInfoWeLen
									* i + 2];
							break;
						}
					}

					// rmsOnealValue[13] is the money checked against the price. The money is taken
					// only after the build and UI updates.
					if (curBuyWeSlectId > 0
							&& rmsOnealValue[13] >= weaponPrice)
					{
						// The new-item mark is cleared and saved only the first time.
						if (rmsWeponNew[curWidgetId] == 0) {
							rmsWeponNew[curWidgetId] = 1;
							ScrBarManager.scrollBars.get(0).setShowImg1(
									curWidgetId, null);
							rsSaveWeapon();
						}
						UmLogic(15, Info.weaponName[curBuyWeSlectId]);
						eBuildWeapon(curBuyWeSlectId, 0);
						initAffirm(true);

						// Once the bought weapon has its owned flag set, button 1 is hidden and
						// locked.
						if (rmsWeaponValue[curBuyWeSlectId * 5] == 1) {
							WidgetManager.canTouch(1, false);
							WidgetManager.canDraw(1, false);

							switch (rmsOnealEvent[10]) { // 新手引导
							case 4:

								NewTeachCartoon(46, 16, 200, 260);

								rmsOnealEvent[10] = 5;

								WidgetManager.canTouchByTag(101, false);
							}
						} else {
							switch (rmsOnealEvent[10]) { // 新手引导
							case 4:
								NewTeachCartoon(46, 16, 200, 260);
								rmsOnealEvent[10] = 5;

								WidgetManager.canTouchByTag(101, false);
							}
							WidgetManager.canTouch(1, true);
							WidgetManager.canDraw(1, true);
						}

						ScrBarManager.scrollBars.get(0).widgets.get(curWidgetId)
								.setShowImg2(null);
						ScrBarManager.scrollBars.get(0).widgets.get(curWidgetId)
								.setShowStr(null);
						tipsAddNew(7);
						consumeMoney(weaponPrice);
					} else {
						// A failed buy at step 4 still moves the tutorial on, so it cannot stall
						// here.
						switch (rmsOnealEvent[10]) { // 新手引导
						case 4:
							techCatoon = null;
							rmsOnealEvent[10] = 5;
							WidgetManager.canTouch(0, true);
							ScrBarManager.canTouch(0, 1,
									true);
						}
						tipsAddNew(2);
					}
				}
			}
			break;

		case 43:
			if (key == 1&&count[38]<=0 ) {
				switch (tag) {
				case 0:
					rsSaveManager(gameState);
					gameStateChangeTo(orgGameState[gameState], -1);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
					WidgetManager.setSlectWidget(tag,
							canvas.imgLib[canvas.il_jm][12]);
					buyItemManage(tag, CHOOSE_ITEM);
					break;
				case 5:
					buyItemManage(tag, BUY_ITEM);
					break;
				}
			}
			break;

		case 44://每日奖励

			if (key == 1) {
				switch (tag) {
				case 0: {
					// The state goes back to its origin before the reward is granted. isHaveReward
					// is set last.
					gameStateChangeTo(orgGameState[gameState], 0);
					DallyRewardHandle();
					isHaveReward = true;
				}
					break;
				}
			}

			break;
		case 45:
			break;

		case 46:
			break;
		}

	}

	public Media media;

	public boolean isOproll;

	public int returnTag;

	public int[] orgGameState;

	public boolean isNext;

	public int curtoll;
	
	private byte[] rmsWeponNew;

}
