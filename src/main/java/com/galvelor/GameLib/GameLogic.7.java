package com.galvelor.GameLib;
import com.galvelor.GameCore.Npc;
import com.galvelor.GameCore.Oneal;
import com.galvelor.GameCore.Unit;
import com.galvelor.GameTool.Media;
import com.galvelor.GameTool.Resource;
import game.MainCanvas;
import java.util.Vector;

import javax.microedition.lcdui.BillingInterface;
import javax.microedition.lcdui.CwaActivity;
import javax.microedition.lcdui.Image;
import widget.ScrBarManager;
import widget.ScrollBar;
import widget.ScrollInterface;
import widget.Widget;
import widget.WidgetInterface;
import widget.WidgetManager;

public class GameLogic implements WidgetInterface, ScrollInterface, BillingInterface
{
	public Oneal oneal;
	public Vector parcel;

	public int[] rmsOnealValue;
	public short[] rmsOnealEvent;
	public short[] rmsWeaponValue;

	private int key;

	public int SysState;
	public int gameState;
	public boolean isNextState;
	// 是否在购买
	public boolean isBuy;
	// 购买标识
	public int SmsState;
	public int tempMoneySmsState;

	public int curtoll;
	public int WIDTH;

	public boolean isNewGame;
	byte _we_p;
	byte _we_p_c;

	// === key ===
	public short[][][] subKeyCode;

	public int[] orgGameState;
	public byte[] buyPoints;

	// == startState ==
	byte startCount;

	// === count ===
	public int[] count;

	int[] MainShopInfo;
	int[] normalMainShopInfo;
	int[] tapJoyMainShopInfo;

	// === boxingInfo ===
	byte boxingStyle;
	byte[] boxingP;
	public int boxingLv;
	public int boxingGroup;
	public int boxingCount;
	public int bxExc;
	int bxOrgWq;
	int bxOrgHp;
	int bxOrgSp;

	public int[] SkillInfo;
	int peseStyle;
	byte clew_c;

	int tempNext;
	int tempFace;
	int consumeMoney;
	public int wuQiPageNum;
	byte pause_p;

	int[] slectedWeValue;
	public int curWeSlectId;
	int curBuyWeSlectId;

	// == Scroll ==
	ScrollBar sb;

	MainCanvas canvas;
	private short[] GameRes;

	public Media media;

	public Resource loader;

	Widget widget_2;
	// == loadGame 变量 ==
	private byte _LoadCount;
	private byte _LoadLen;

	// == event ==
	private int notice_id;
	private int notice_count;
	public int notice_mod;
	Unit notice_item;

	// == buyItem ==
	byte[] buyStack;
	byte buy_p;
	byte buy_l;
	byte buy_len;
	byte item_len;

	public int curWidgetId;

	public boolean isBossRoome(int id)
	{
		// Boss room ids. The gaps alternate 8 and 7, and any other id returns false.
		int[] list = new int[] { 6, 14, 21, 29, 36, 44, 51, 59, 66, 74, 81,
				89, 96, 104 };
		boolean isTrue = false;
		for (int i = 0; i < list.length; i++)
		{
			if (id == list[i])
			{
				isTrue = true;
				break;
			}
		}
		return isTrue;
	}

	public void setAd(int gamestate)
	{
		// The ad is shown with argument 0 for states 0-4 and 45, with 1 for 39, 40 and 43, and
		// hidden otherwise.
		switch (gamestate)
		{
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 45:
			CwaActivity.getInstance().setAdVisibility(true, 0);
			break;
		case 39:
		case 40:
		case 43:
			CwaActivity.getInstance().setAdVisibility(true, 1);
			break;
		default:
			CwaActivity.getInstance().setAdVisibility(false, 0);

			break;
		}

	}

	public void setGiftBox(int nextGameState)
	{
		System.out.println("nextGameState=====" + nextGameState);
		switch (nextGameState)
		{
		case 8:
			CwaActivity.getInstance().showMoreGameView(1);
			break;
		case 12:
			CwaActivity.getInstance().showMoreGameView(2);
			break;
		default:
			CwaActivity.getInstance().showMoreGameView(0);
			break;
		}
	}

	// 请求切换到 next 状态；face >= 0 时记录返回用的上一状态
	public void gameStateChangeTo(int next, int face)
	{
		if (face >= 0)
		{
			// Record where next should return to only if that is not already set to the current
			// state, the current state does not itself return to next (which would make two states
			// send Back to each other), and this is not a self-transition.
			if (orgGameState[next] != gameState)
			{
				if (orgGameState[gameState] != next && next != gameState)
				{
					orgGameState[next] = gameState;
				}
			}
		}
		// The switch is deferred: only the request is stored here, and updateGameStateChangeTo
		// applies it later. Requests made before then overwrite each other, so the last one wins.
		tempNext = next;
		tempFace = face;

		if (!isNextState)
		{
			isNextState = true;
		}
	}

	/**
	 * Paired with createStateImage: resource 308 lives while in state 12, and 307 is loaded on 12
	 * -> 38 and released on 38 -> 12.
	 */
	public void cleanStateImage(int gameState, int nextGameState)
	{
		switch (gameState)
		{
		case 12:
			unInstallResCount(308);
			break;
		case 38:
			if (nextGameState == 12)
			{
				unInstallResCount(307);
			}
			break;
		}
	}

	public void createStateImage(int gameState, int nextGameState)
	{
		switch (nextGameState)
		{
		case 12:
			InstallResCount(308);
			break;
		case 38:
			if (gameState == 12)
			{
				InstallResCount(307);
			}
			break;
		}
	}

	/**
	 * Applies a pending transition. gameState is assigned last, so every step below still sees the
	 * state being left.
	 */
	public void updateGameStateChangeTo(int next, int face)
	{
		isNextState = false;
		switch (next)
		{
		default:
			if (gameState == 5)
			{
				media.pauseSound();
			}

			// deleteTechCartoon is skipped whenever state 37 is entered or left.
			if (next != 37 && gameState != 37)
			{
				deleteTechCartoon();
			}
			cleanStateImage(gameState, next);
			createStateImage(gameState, next);

			buyItemInit(next);
			initWidget(next);

			switch (next)
			{
			case 1:
				clearMusic();
				clew_c = (byte) (loader.nextRandom() % Info.clew.length);
				_LoadCount = 0;
				break;
			case 2:
				clearMusic();
				clew_c = (byte) (loader.nextRandom() % Info.clew.length);
				oneal.UpdataValue(rmsOnealValue, rmsWeaponValue, 0);
				// LoadRes holds 15 rows per curtoll. For example, curtoll 1 with count[2] 3 uses
				// row 18.
				GameRes = Info.LoadRes[curtoll * 15 + count[2]];
				// Stored as a byte, so a resource list must stay at or below 127 entries.
				_LoadLen = (byte) GameRes.length;
				_LoadCount = 0;
				break;
			case 3:
			case 4:
			case 32:
				clearMusic();
				_LoadCount = 0;
				clew_c = (byte) (loader.nextRandom() % Info.clew.length);
				break;

			case 7:
				startCount = 32;
				canvas.initStartDatoToPaint();
				break;
			case 12:
				SkillInfo = loader.readXLSint("/data/skill.data");
				initSysWidget(SysState);

				for (int i = 0; i < ScrBarManager.scrollBars.size(); i++)
				{
					if (ScrBarManager.scrollBars.get(i).tag == 1)
					{
						if (CwaActivity.getInstance().isTapJoyOpen())
						{
							ScrBarManager.setSlectWidget(i, 1,
									canvas.imgLib[canvas.il_st][MainShopInfo[5]]);
						}
						else
						{
							ScrBarManager.setSlectWidget(i, 0,
									canvas.imgLib[canvas.il_st][MainShopInfo[1]]);
						}
					}
				}
				createEvent(9000, 0);
				break;
			case 13:
				SkillInfo = loader.readXLSint("/data/skill.data");
				break;

			case 15:
				createEvent(13000, 0);

				slectedWeValue = oneal.compareValue(oneal.WuQi, rmsOnealValue,
						rmsWeaponValue);

				int select = 0;
				// Event value 6 forces weapon 22 into view instead of the equipped one.
				if (rmsOnealEvent[10] == 6)
				{
					select = 22;
				}
				else
				{
					select = oneal.WuQi;
				}

				if (select == 0)
				{
					defSysWeSlect();
				}
				else
				{
					// WqOffset[1] holds each page's first weapon id in ascending order. For starts
					// {0,5,12}, select 7 stops at i = 2, giving page 1 and offset 2. An id at or
					// past the last start falls on the last page.
					for (int i = 0; i < Info.WqOffset[1].length; i++)
					{
						if (select < Info.WqOffset[1][i])
						{
							_we_p = (byte) (i - 1);
							_we_p_c = (byte) (select - Info.WqOffset[1][_we_p]);
							break;
						}
						else
						{
							if (i == Info.WqOffset[1].length - 1)
							{
								_we_p = (byte) i;
								_we_p_c = (byte) (select - Info.WqOffset[1][i]);
							}
						}
					}
					if (select == oneal.WuQi)
					{
						// Scroll bars are indexed one below the page. Image 97 marks the equipped
						// weapon and 62 marks one that is only selected.
						ScrBarManager.setSlectWidget(_we_p - 1,
								_we_p_c,
								canvas.imgLib[canvas.il_jm][97]);
					}
					else
					{
						ScrBarManager.setSlectWidget(_we_p - 1,
								_we_p_c,
								canvas.imgLib[canvas.il_jm][62]);
					}

					curWeSlectId = select;
					if (oneal.WuQi == curWeSlectId)
					{
						WidgetManager.setSlectWidgetA(8,
								canvas.imgLib[canvas.il_jm][73]);
					}
					else
					{
						WidgetManager.setSlectWidgetA(8,
								canvas.imgLib[canvas.il_jm][74]);
					}

					ScrBarManager.canDraw(_we_p - 1);
					ScrBarManager.canTouch(_we_p - 1);
					ScrBarManager.scrollBars.get(_we_p - 1).focusWidget(
							_we_p_c);
				}
				break;
			case 17:
				Info.BuyInfo = loader.readXLSshort("/data/BuyInfo"
						+ count[2] + ".data");
				int _l = 0;
				// BuyInfo is a flat run of BuyInfoLen-short records. A length of 12 with
				// BuyInfoLen 4 gives 3 records, and a trailing partial record also counts. Only
				// each record's first field goes into buyStack.
				for (int i = 0; i < Info.BuyInfo.length; i += Info.BuyInfoLen)
				{
					_l++;
				}
				int _index = 0;
				buyStack = new byte[_l];
				for (int i = 0; i < Info.BuyInfo.length; i += Info.BuyInfoLen)
				{
					buyStack[_index++] = (byte) Info.BuyInfo[i];
				}
				buy_len = (byte) _l;
				buy_p = buy_l = 0;

				break;
			case 18:
				if (parcel.size() < 9)
				{
					item_len = 4;
				}
				else
				{
					item_len = (byte) (parcel.size() / 3 + parcel.size() % 3 - 1);
				}
				item_len = 2;
				break;
			case 23:
				Image[] temp=new Image[69];
				ScrollBar sb=ScrBarManager.createScrollBar(this, temp, 
						69, 0,3,3,100,100,0,50,100);
				sb.setPressedImg(temp);
				
				if (buyPoints[0] == 1)
				{
					pause_p=0;
				}
				else
				{
					pause_p=1;
				}
				break;
			case 25:
				key = -1;
				notice_mod = 0;
				notice_count = 0;
				count[16] = 0;

				// The notice NPC is built only when notice_id is 0.
				if (notice_id == 0)
				{
					notice_item = new Npc();
					((Npc) notice_item).addNpc(13, 0, 0, 0);
				}
				break;
			case 27:
				if (count[2] == 3)
				{
					peseStyle = 0;
				}
				else
				{
					if (count[2] == 6)
					{
						peseStyle = 1;
					}
					else
					{
						if (count[2] == 9)
						{
							peseStyle = 2;
						}
						else
						{
							if (count[2] == 11)
							{
								peseStyle = 3;
							}
						}
					}
				}
				break;
			case 38:
			{
				count[3] = 0;
				loader.toolLoadMap(canvas.g, 105);
				createEvent(11000, 0);
				canvas.FaceImageCreateOf(0);
			}
				break;
			case 39:
				createEvent(10000, 0);
				break;
			case 40:
				createEvent(15000, 0);
				break;
			case 41:
				createEvent(16000, 0);
				break;
			case 42:
				createEvent(12000, 0);
				if (rmsOnealEvent[10] == 3)
				{
					ScrBarManager.canTouch(0, 1, false);
				}
				else
				{
					// Six widgets per page, so page 2 starts at widget 12. The first field of the
					// BuyInfoWe record, minus 100, is the weapon id.
					curWidgetId = wuQiPageNum * 6;
					curBuyWeSlectId = Info.BuyInfoWe[curWidgetId
							* Info.BuyInfoWeLen]
							- 100;
					ScrBarManager.setSlectWidget(0, curWidgetId,
							canvas.imgLib[canvas.il_jm][62]);
					// Weapon data comes in groups of 5 with slot 0 set to 1 when the weapon is
					// owned. The buy button 1 is hidden for an owned weapon.
					if (rmsWeaponValue[curBuyWeSlectId * 5] == 1)
					{
						WidgetManager.canTouch(1, false);
						WidgetManager.canDraw(1, false);
					}
					else
					{
						WidgetManager.canTouch(1, true);
						WidgetManager.canDraw(1, true);
					}
				}
				break;
			case 43:
				createEvent(14000, 0);
				break;
			case 44:
				WidgetManager.widgets.get(0).canTouch(true);
				break;

			case 45:
			{
				clearMusic();
				// The shop layout is chosen once, on the first entry, and copied from the template
				// for the current mode.
				if (MainShopInfo == null)
				{
					if (CwaActivity.getInstance().isTapJoyOpen)
					{
						MainShopInfo = new int[tapJoyMainShopInfo.length];
						System.arraycopy(tapJoyMainShopInfo, 0,
								MainShopInfo, 0, MainShopInfo.length);
					}
					else
					{
						MainShopInfo = new int[normalMainShopInfo.length];
						System.arraycopy(normalMainShopInfo, 0,
								MainShopInfo, 0, MainShopInfo.length);
					}
				}
			}
				break;
			case 46:
				CwaActivity.getInstance().showLogoVidioView();
				break;
			}
			
			WidgetManager.startDraw();
			ScrBarManager.startDraw();
			gameState = next;
		}
	}

	

	// 选中当前武器页中最后一个已拥有的武器，没有则取消选中
	private void defSysWeSlect()
	{
		boolean isNoWeOpen = true;
		int tempwidgetId=0;
		// The range is inclusive, and later owned weapons overwrite earlier ones, so the last
		// owned one wins. The selection work runs only on the final pass.
		for (int i = 0; i <= Info.WqOffset[0][_we_p]; i++)
		{
			int firstWeId = Info.WqOffset[1][_we_p];
			if (rmsWeaponValue[(firstWeId + i) * 5 + 0] == 1)
			{
				curWeSlectId = firstWeId + i;
				tempwidgetId=curWeSlectId - firstWeId;
				
				_we_p_c=(byte)tempwidgetId;
				isNoWeOpen = false;
			}
			if (i == Info.WqOffset[0][_we_p])
			{
				if (isNoWeOpen)
				{
					WidgetManager.widgets.get(6).setCartton(false);
					curWeSlectId = -1;
					WidgetManager.setSlectWidgetA(8,
							canvas.imgLib[canvas.il_jm][74]);
				}
				else
				{
					for (int j = 0; j < Info.WqOffset[1].length; j++)
					{
						if (curWeSlectId < Info.WqOffset[1][j])
						{
							_we_p = (byte) (j - 1);
							_we_p_c = (byte) (curWeSlectId - Info.WqOffset[1][_we_p]);
							break;
						}
						else
						{
							if (j == Info.WqOffset[1].length - 1)
							{
								_we_p = (byte) j;
								_we_p_c = (byte) (curWeSlectId - Info.WqOffset[1][j]);
							}
						}
					}
					weaponUpdateButtonCartton(curWeSlectId);
					slectedWeValue = oneal.compareValue(
							curWeSlectId, rmsOnealValue,
							rmsWeaponValue);
					ScrBarManager.setSlectWidget(_we_p - 1,
							tempwidgetId,
							canvas.imgLib[canvas.il_jm][62]);
					if (oneal.WuQi == curWeSlectId)
					{
						WidgetManager.setSlectWidgetA(8,
								canvas.imgLib[canvas.il_jm][73]);
					}
					else
					{
						WidgetManager.setSlectWidgetA(8,
								canvas.imgLib[canvas.il_jm][74]);
					}
				}
			}
		}
		// This also runs when nothing is owned, so _we_p must be at least 1.
		ScrBarManager.canDraw(_we_p - 1);
		ScrBarManager.canTouch(_we_p - 1);
		ScrBarManager.scrollBars.get(_we_p - 1).focusWidget(tempwidgetId);
	}


	private void returnBT(int ket)
	{

		widget_2 = WidgetManager.createWidget(this, (byte) 1,
				canvas.imgLib[canvas.il_jm][2], ket);
		widget_2.setPressedImg(canvas.imgLib[canvas.il_jm][63]);
		widget_2.setX(WIDTH - 60);
		widget_2.setY(10);
	}

	private void KeyProcessStart(int key)
	{
		switch (key)
		{
		case 4:
			canvas.clearImgTransparent();
			canvas.iscontinue = true;
			break;
		}
	}

	/**
	 * Keys 0/2 move the cursor of the current level down to 0, keys 1/3 move it up to boxingLen,
	 * keys 4/5 confirm and keys 6/7 go back. Levels 0 and 3 have length 0, so their cursor stays
	 * fixed.
	 */
	private void KeyProcessBoxing(int key)
	{
		byte[] boxingLen = new byte[6];
		boxingLen[1] = 2;
		boxingLen[2] = 3;
		boxingLen[4] = 3;
		boxingLen[5] = 4;
		switch (key)
		{
		case 0:
		case 2:
		{
			boxingP[boxingStyle] = boxingP[boxingStyle] == 0 ? 0
					: --boxingP[boxingStyle];
			if (boxingStyle == 5)
			{
				// Scrolls a three-row window. The rows' field 4 (records of 5 shorts) shifts with
				// bxExc, which stays within -2..0. Moving up with cursor 2 and bxExc 0 gives 2 >
				// 1, so bxExc becomes -1. At cursor 4 with bxExc -2 it stops, because -bxExc is no
				// longer below 2.
				if (boxingP[boxingStyle] + bxExc < 1 && bxExc < 0)
				{
					bxExc++;

					for (int i = 0; i < 3; i++)
					{
						subKeyCode[10][boxingStyle][i * 5 + 4]--;
					}
				}
			}
		}
			break;
		case 1:
		case 3:
		{
			boxingP[boxingStyle] = boxingP[boxingStyle] == boxingLen[boxingStyle] ? boxingLen[boxingStyle]
					: ++boxingP[boxingStyle];
			if (boxingStyle == 5)
			{
				if (boxingP[boxingStyle] + bxExc > 1 && -bxExc < 2)
				{
					bxExc--;
					for (int i = 0; i < 3; i++)
					{
						subKeyCode[10][boxingStyle][i * 5 + 4]++;
					}
				}
			}
		}
			break;
		case 4:
		case 5:
		{
			if (boxingStyle == 0)
			{
				boxingStyle = 1;
			}
			else
			{
				if (boxingStyle == 1)
				{
					if (boxingP[boxingStyle] == 0)
					{
						boxingStyle = 2;
					}
					else
					{
						if (boxingP[boxingStyle] == 1)
						{
							boxingStyle = 3;
						}
						else
						{
							if (boxingP[boxingStyle] == 2)
							{
								boxingStyle = 4;
							}
						}
					}
				}
				else
				{
					if (boxingStyle == 2)
					{
						// The price is boxingInfo[cursor + 4] * 100. Any level above 0 also
						// requires isCheckBoxing on the level before it.
						int money = Info.boxingInfo[boxingP[boxingStyle] + 4] * 100;
						if (rmsOnealValue[13] >= money)
						{
							if (boxingP[boxingStyle] != 0)
							{
								if (!(isCheckBoxing(boxingP[boxingStyle] - 1,
										-1)))
								{
									// Leaves the switch without charging or changing level.
									break;
								}
							}
							consumeMoney(money);
							boxingLv = boxingP[boxingStyle];
							Info.boxingBing = loader
									.readXLSshort2("/data/boxingBingLv"
											+ boxingLv + ".data");
							Info.boxingRes = loader
									.readXLSshort2("/data/boxingResLv"
											+ boxingLv + ".data");
							boxingStyle = 5;
						}
						else
						{
							gameStateChangeTo(35, 0);
							SmsState = tempMoneySmsState;
							isBuy = true;
						}
					}
					else
					{
						if (boxingStyle == 5)
						{
							// Keeps HP, SP and weapon from before the fight, because Reset
							// follows.
							boxingGroup = boxingP[boxingStyle];
							boxingCount = 0;
							bxOrgHp = oneal.HP;
							bxOrgSp = oneal.SP;
							bxOrgWq = oneal.WuQi;
							oneal.Reset();
							// For example, group 1 at level 2 reads boxingInfo[14].
							ChangeWeapon(
									Info.boxingInfo[(boxingGroup + 2) * 4
											+ boxingLv], true);
							oneal.UpdataValue(rmsOnealValue, rmsWeaponValue, 0);
							gameStateChangeTo(32, 0);
						}
					}
				}
			}
		}
			break;
		case 6:
		case 7:
		{
			if (boxingStyle == 0)
			{
				// Face -1 returns without rewriting orgGameState.
				gameStateChangeTo(orgGameState[gameState], -1);
			}
			else
			{
				if (boxingStyle == 1)
				{
					boxingStyle = 0;
				}
				else
				{
					if (boxingStyle >= 2 && boxingStyle <= 4)
					{
						boxingStyle = 1;
					}
					else
					{
						if (boxingStyle == 5)
						{
							boxingStyle = 2;
						}
					}
				}
			}
		}
			break;
		}
	}

	private void keyProcessAffirm(int key)
	{
		switch (key)
		{
		case 4:
		case 5:
			// InitGame runs before the save, so the saved model is the new game's.
			InitGame();
			gameStateChangeTo(2, 0);
			isNewGame = true;
			rsSaveModel();
			break;
		case 6:
		case 7:
			gameStateChangeTo(orgGameState[gameState], -1);
			break;
		default:
			break;
		}
	}

	private void keyProcessPseMain(int key)
	{
		switch (key)
		{
		case 4:
		case 5:
			// peseStyle is 0..3, set in state 27 from count[2] 3, 6, 9 or 11. Any other count[2]
			// keeps the previous value.
			if (rmsOnealValue[29 + peseStyle] < Info.PRESMAX)
			{
				if (rmsOnealValue[13] < 3000)
				{
					gameStateChangeTo(35, 0);
					
					SmsState = tempMoneySmsState;
					isBuy = true;
				}
				else
				{
					rmsOnealValue[13] -= 5000;
					rmsOnealValue[29 + peseStyle] += 500;
					// Clamp so the stored value never exceeds PRESMAX.
					if (rmsOnealValue[29 + peseStyle] > Info.PRESMAX)
					{
						rmsOnealValue[29 + peseStyle] = Info.PRESMAX;
					}
				}
			}
			break;
		case 6:
		case 7:
			gameStateChangeTo(orgGameState[gameState], -1);
			break;
		default:
			break;
		}
	}

}
