package com.galvelor.GameLib;

import com.galvelor.GameCore.Item;
import com.galvelor.GameCore.Oneal;
import com.galvelor.GameCore.Teach;
import com.galvelor.GameTool.Media;
import game.MainCanvas;
import java.util.Vector;

import javax.microedition.lcdui.BillingInterface;
import javax.microedition.media.control.VolumeControl;
import widget.ScrBarManager;
import widget.ScrollInterface;
import widget.WidgetInterface;
import widget.WidgetManager;

public class GameLogic implements WidgetInterface, ScrollInterface, BillingInterface {

	public Oneal oneal;
	public Teach techCatoon;
	public byte[] rmsSkill; // 技能等級

	public static byte skLen;

	public int[] count;

	public int HEIGHT_H;
	public int WIDTH_H;

	private int key;
	private int buttonState; // 按键状态
	public int SysState; // 菜单状态

	public int gameState; // 游戏流程状态
	public int[] orgGameState;
	public int add_arm; // 增加的武器
	public int[] SkillInfo;

	private byte item_count_mx;
	private byte[] item_list;
	private byte[] item_count;
	private short[] item_value;
	private int tips_id;
	private byte tips_stop;
	private byte tips_count;
	private byte tips_count_mx;
	private int[] tips_list;
	public int SmsState; // SMS 购买状态

	public static byte[][] unlockDrive;

	public int[] rmsOnealValue;
	public short[] rmsOnealEvent;
	public short[] rmsWeaponValue;
	int arm_id; // 武器的id
	int curPassMi;
	int OrgMod;
	int arm; // 武器 0 --无
	public boolean isStartMovie;
	public boolean isteach;
	Item _porp;
	Vector porp; // 道具
	public short techCanSaveId; // 教学id
	int consumeMoney;

	public boolean isBuy;
	VolumeControl vc;
	int sound_id = -1; // 播放音效id
	int _sound_id = -1;
	public boolean soundPlay = false; // 是否播放音乐
	public int soundLevel = 2; // 音乐等级
	boolean isFmMusic = true;
	boolean rsGameStart; // 是否是游戏 初始化
	byte startCount;
	public byte skillP; // 定位升级技能
	public byte subCount;// 技能升级差值
	public int curNpcID;
	public int tipsCount2;
	byte po_id;
	private int littleMapShow;
	private int littleMapShow1;
	public boolean isBuyWeapon;
	// 判断是否是购买武器

	public int weaponCurrentPrice;// 购买武器价格
	byte[] ahp;
	byte[] asp;
	int _weaponId;
	public Media media;
	MainCanvas canvas;

	// 选项界面
	private void keyProcessOption(int key) {

		switch (key) {
		case 2:
			// Clamped at 0, and reaching 0 turns sound off and closes it.
			soundLevel = (soundLevel == 0 ? 0 : soundLevel - 1);
			soundPlay = soundLevel != 0;
			if (!soundPlay) {
				_sound_id = -1;
				soundClose();

			} else {
				// soundLevel 0..5 times 20 gives the 0..100 range VolumeControl takes.
				vc.setLevel(soundLevel * 20);
			}

			break;
		case 3:
			soundLevel = (soundLevel == 5 ? 5 : soundLevel + 1);
			// Turning sound back on only sets the flag here, so the raised level reaches vc on a
			// later key press.
			if (!soundPlay) {

				soundPlay = true;

			} else {
				vc.setLevel(soundLevel * 20);
			}
			break;
		case 6:
		case 7:
			gameStateChangeTo(orgGameState[gameState], -1);

			break;
		}
		// Slider x maps soundLevel 0..5 across 279 px with integer division, e.g. level 2 gives
		// WIDTH_H - 140 + 111 - 28 = WIDTH_H - 57.
		WidgetManager.widgets.get(3).setX(WIDTH_H - 140 + soundLevel * 279 / 5 - 28);
		WidgetManager.widgets.get(3).setY(HEIGHT_H - 28);
	}

	// 菜单界面
	private void keyProcessMenu(int key) {

		switch (key) {
		case 4:
		case 5:
			if (buttonState == 0) {

			} else if (buttonState == 1) {

			}
			break;

		}
		rsGameStart = true;
	}

	// 声音选择界面
	private void keyProcessVoice(int key) {

		if (key == 5) {
			soundPlay = true;
			soundLevel = 2;
			sound_id = 0;
			isFmMusic = true;
			gameStateChangeTo(1, 0);
		} else if (key == 6) {
			soundPlay = false;
			soundLevel = 0;
			sound_id = 0;
			gameStateChangeTo(1, 0);
		}
	}

	// 游戏界面
	private void keyProcessRun() {
		if (isBuyWeapon) {
			if (key == 5) {
				isBuyWeapon = false;
				// Money must be strictly above the price, so an exact match goes to state 35 with
				// SmsState 2 instead.
				if (rmsOnealValue[13] > weaponCurrentPrice) {
					consumeMoney(weaponCurrentPrice);
					// The current weapon is read before ChangeWeapon replaces it, so the old one
					// can be dropped below.
					arm = oneal.WuQi;
					ChangeWeapon(add_arm, true);
					// The item is read before removeElementAt(arm_id) shifts the vector.
					Item p = (Item) porp.elementAt(arm_id);
					// Each weapon uses 5 shorts: [0] owned flag, [1..3] armValue, [4] compared
					// against PoInfo in poProcess.
					rmsWeaponValue[add_arm * 5 + 0] = 1;
					rmsWeaponValue[add_arm * 5 + 1] = (short) p.armValue[0];// 攻击力
					rmsWeaponValue[add_arm * 5 + 2] = (short) p.armValue[1];
					rmsWeaponValue[add_arm * 5 + 3] = (short) p.armValue[2];
					oneal.UpdataValue(rmsOnealValue, rmsWeaponValue, 0);
					rsSaveWeapon();
					porp.removeElementAt(arm_id);
					if (arm > 0) {
						_porp = new Item();
						// The old weapon is dropped at the player's position with its stats taken
						// from rms.
						_porp.NewItem(45, arm, oneal.x, oneal.y);
						_porp.SetItem(rmsWeaponValue[arm * 5 + 1], rmsWeaponValue[arm * 5 + 2],
								rmsWeaponValue[arm * 5 + 3]);// 升级使用rms内武器攻击力
						porp.addElement(_porp);
					}
					rsSaveGame();

				} else {
					gameStateChangeTo(35, 0);
					SmsState = 2;
					isBuy = true;
				}
			} else if (key == 6 || key == 7) {

				isBuyWeapon = false;

			}
		} else {

			switch (key) {

			case 5:
				// 暂停
				gameStateChangeTo(23, 1);

				break;
			case 6:
				// 退出
				if (tipsCount2 == 1) {
					tipsCount2 = 0;
					canvas.tishicount1=2;
					gameStateChangeTo(13, 0);
				} else
					gameStateChangeTo(12, 1);

				break;

			case 11:
				if (gameState == 5) {
					if (oneal.style != 7 && oneal.curr_act != 2) {
						oneal.act = 2;
						if (curNpcID != -1) {
							rmsOnealEvent[13] = (short) oneal.style;
						}
					}
				}
				break;

			case 9:
				// Driving can be toggled only while curr_act is 0 and not in state 34.
				if (oneal.curr_act != 0 || gameState == 34) {

				} else if (oneal.style != 7) {
					// The previous style is kept in rmsOnealEvent[13] so leaving style 7 can
					// restore it.
					rmsOnealEvent[13] = (short) oneal.style;
					oneal.ChangeStyle(7);
					oneal.act = 3;
					oneal.action(0);
					if (rmsOnealEvent[3] == unlockDrive[5][1]) {
						// 关卡解锁
						rmsOnealValue[41] = 3;
						// The moto bonus is column 4 of row rmsOnealValue[41]; leaving style 7
						// passes 0 instead.
						ChangeMoto(rmsOnealValue[41]);
						oneal.UpdataValue(rmsOnealValue, rmsWeaponValue,
								Info.BuyInfoMoto[rmsOnealValue[41] * Info.BuyInfoMotoLen + 4]);

					} else {
						oneal.UpdataValue(rmsOnealValue, rmsWeaponValue,
								Info.BuyInfoMoto[rmsOnealValue[41] * Info.BuyInfoMotoLen + 4]);

					}
					if (curNpcID == -1) {

					}
				} else {
					oneal.act_change(0);
					oneal.ChangeStyle(rmsOnealEvent[13]);
					oneal.UpdataValue(rmsOnealValue, rmsWeaponValue, 0);
					media.pauseSound();
				}
				break;
			case 13:
				// Only the first non-negative slot is used, one per key press.
				for (int i = 0; i < ahp.length; i++) {
					if (ahp[i] >= 0) {
						UseParcel(ahp[i]);
						break;
					}
				}
				break;
			case 14:
				for (int i = 0; i < asp.length; i++) {
					if (asp[i] >= 0) {
						UseParcel(asp[i]);
						break;
					}
				}
				break;
			}
		}

	}

	private void runSkillSub() {
		if (subCount > 0) {
			// The upgrade runs once, on the tick subCount drops to 1; a start value of 1 only
			// drops to 0.
			subCount--;
		}
		if (subCount == 1) {
			rmsSkill[skillP]++;
			media.playSound(1, 0);
			boolean ispass = true;
			// Prerequisites for skill i are skill indexes at offsets 7..8 (negative means none),
			// with required levels 22 further on, at 29..30.
			for (int i = 0; i < rmsSkill.length; i++) {
				for (int j = 7; j <= 8; j++) {
					if (SkillInfo[skLen * i + j] >= 0) {
						if (rmsSkill[SkillInfo[skLen * i + j]] < SkillInfo[skLen * i + j + 22]) {
							ispass = false;
							break;
						}
					}
				}
				// A skill below 0 moves up one step once all its prerequisites pass; ispass is
				// reset for the next skill.
				if (rmsSkill[i] < 0 && ispass) {
					rmsSkill[i]++;
					initSysWidget(SysState);
				} else {
					ispass = true;
				}
			}
			if (rmsSkill[skillP] > 0) {
				// Offset 6 names the stat, 18 + level its new value, and 8 + level the cost taken
				// from rmsOnealValue[4].
				rmsOnealValue[SkillInfo[skillP * skLen + 6]] = SkillInfo[skillP * skLen + 18 + rmsSkill[skillP]];
				rmsOnealValue[4] -= SkillInfo[skillP * skLen + 8 + rmsSkill[skillP]];
				oneal.UpdataValue(rmsOnealValue, rmsWeaponValue,
						Info.BuyInfoMoto[rmsOnealValue[41] * Info.BuyInfoMotoLen + 4]);

			}
			UmLogic(17, null);
			CDTimeinit();
		}
	}

	/**
	 * ==============================================================
	 * 
	 * 物品效果流程
	 * ==============================================================
	 */
	public void itemProcess() {
		for (int i = 0; i < item_list.length; i++) {
			if (item_list[i] >= 0) {
				// An effect expires after item_count_mx + 1 ticks and its slot is freed with -1.
				if (++item_count[i] > item_count_mx) {
					item_count[i] = 0;
					item_value[i] = 0;
					item_list[i] = (-1);
				}
			}
		}
	}

	public void itemAddNew(int id, int value) {
		// With no free slot the new effect is dropped.
		for (int i = 0; i < item_list.length; i++) {
			if (item_list[i] < 0) {
				item_list[i] = (byte) id;
				item_value[i] = (short) value;
				break;
			}
		}
	}

	public void itemClearList() {
		for (int i = 0; i < item_list.length; i++) {
			item_list[i] = -1;
		}
	}

	/**
	 * ==========================================================================
	 * 
	 * 任务事件流程
	 * ==========================================================================
	 */
	public void poProcess() {
		po_id = -1;
		boolean isOk = false;
		if (Info.PoInfo == null && !isStartMovie) {
			return;
		}
		// Missions are not checked while rmsOnealEvent[10] lies in any [start, end) row of rsValue
		// from techCanSaveId on.
		for (int i = (int) techCanSaveId; i < Info.rsValue.length / Info.rsValueLen; i++) {
			if (rmsOnealEvent[10] >= Info.rsValue[Info.rsValueLen * i]
					&& rmsOnealEvent[10] < Info.rsValue[Info.rsValueLen * i + 1]) {
				return;
			}
		}
		// PoInfo rows are 7 wide: type, two parameters, money, reward, reward count, experience;
		// at most one mission completes per call.
		for (int i = 0; i < Info.PoInfo.length; i += 7) {
			int id = i / 7;

			if (isCheckPoOk(id)) {
				continue;
			}
			switch (Info.PoInfo[i]) {
			case 0:
				for (int j = 0; j < rmsWeaponValue.length; j += 5) { // 武器逻辑
					if (rmsWeaponValue[j + 4] == Info.PoInfo[i + 1]) {
						isOk = true;
						break;
					}
				}
				break;
			case 1:
				int num = 0;
				for (int j = 0; j < rmsWeaponValue.length; j += 5) { // 判断是否有武器
					if (rmsWeaponValue[j] == 1) {
						num++;
					}
				}
				if (num >= Info.PoInfo[i + 1]) {
					isOk = true;
				}
				break;
			case 2:
				int tempNum = 0;
				for (int j = 0; j < rmsSkill.length; j++) { // 技能逻辑
					if (rmsSkill[j] >= 0) {
						tempNum++;
					}
				}
				if (tempNum >= Info.PoInfo[i + 1]) {
					isOk = true;
				}
				break;
			case 3:
				for (int j = 0; j < rmsSkill.length; j++) {
					if (rmsSkill[j] >= Info.PoInfo[i + 1]) {
						isOk = true;
					}
				}
				break;
			case 4:
				// Money must reach the product of both parameters, e.g. 5 * 100 needs 500.
				if (rmsOnealValue[13] >= Info.PoInfo[i + 1] * Info.PoInfo[i + 2]) {
					isOk = true;
				}
				break;
			case 5:
				if (getMiState(Info.PoInfo[i + 1]) == 2) {
					isOk = true;
				}
				break;
			case 6:
				tempNum = 0;
				int tempNum1 = 0;
				for (int j = 0; j < rmsSkill.length; j++) { // 技能逻辑
					if (rmsSkill[j] > 0) {
						tempNum++;
					}
					if (rmsSkill[j] >= Info.PoInfo[i + 2]) {
						tempNum1++;
					}
				}
				if (tempNum >= Info.PoInfo[i + 1] && tempNum1 >= 10) {
					isOk = true;
				}
				break;
			}

			// 获取条件结果
			if (!isOk)
				continue;
			modEditPoOk(id);
			tipsAddNew(id + 100);
			if (Info.PoInfo[i + 3] > -1) {// 金钱
				rmsOnealValue[13] += Info.PoInfo[i + 3];
				tipsAddNew(id + 200);
				rsSaveValue();
			}
			if (Info.PoInfo[i + 4] > -1) {// 武器
				tipsAddNew(id + 200);

				// A reward of 100..199 builds weapon code - 100, 200 and above sets moto code -
				// 200 (203 gives moto 3), other nonzero codes apply the item count times, and 0
				// adds a parcel.
				if (Info.PoInfo[i + 4] >= 100 && Info.PoInfo[i + 4] < 200) {
					eBuildWeapon(Info.PoInfo[i + 4] - 100, 0);
					rsSaveWeapon();
				} else if (Info.PoInfo[i + 4] >= 200) {
					rmsOnealValue[41] = Info.PoInfo[i + 4] - 200;
					ChangeMoto(rmsOnealValue[41]);
					rsSaveValue();
				} else if (Info.PoInfo[i + 4] != 0) {// 物品
					for (int j = 0; j < Info.PoInfo[i + 5]; j++) {
						UseItem1(Info.PoInfo[i + 4]);
					}
					rsSaveValue();
				} else {
					AddParcel(Info.PoInfo[i + 5], Info.PoInfo[i + 4]);
					tipsAddNew(13);
					rsSaveParcel();
				}
			}
			if (Info.PoInfo[i + 6] > -1) {// 经验值
				rmsOnealValue[4] += Info.PoInfo[i + 6];
				tipsAddNew(id + 200);
				rsSaveValue();
			}
			po_id = (byte) id;
			rsSaveMission();
			break;
		}
	}

	public void poProcess1() {
		po_id = -1;
		boolean isOk = false;
		if (Info.PoInfo == null) {
			return;
		}
		for (int i = 0; i < Info.PoInfo.length; i += 7) {
			int id = i / 7;
			if (isCheckPoOk(id))
				continue;
			int num;
			switch (Info.PoInfo[i]) {
			case 0:
				if (rmsOnealEvent[14] >= Info.PoInfo[i + 1]) {
					isOk = true;
				}
				break;
			case 1:
				if (rmsOnealEvent[15] >= Info.PoInfo[i + 1]) {
					isOk = true;
				}
				break;
			case 2:
				boolean _ok = true;
				for (int j = Info.PoInfo[i + 1]; j <= Info.PoInfo[i + 2]; j++) {
					if (!isCheckTaskOk(j)) {
						_ok = false;
					}
				}
				if (_ok) {
					isOk = true;
				}
				break;
			case 3:
				if (rmsOnealValue[13] >= Info.PoInfo[i + 1] * Info.PoInfo[i + 2]) {
					isOk = true;
				}
				break;
			case 4:
				num = 0;
				for (int j = 0; j < rmsWeaponValue.length; j += 5) { // 判断是否有武器
					if (rmsWeaponValue[j] == 1) {
						num++;
					}
				}
				if (num >= Info.PoInfo[i + 1]) {
					isOk = true;
				}
				break;
			case 5:
				num = 0;
				for (int j = 0; j < rmsSkill.length; j++) { // 技能逻辑
					if (rmsSkill[j] == 1) {
						num++;
					}
				}
				if (num >= Info.PoInfo[i + 1]) {
					isOk = true;
				}
				break;
			case 6:
				int _n = 0;
				for (int j = 29; j <= 32; j++) {
					if (rmsOnealValue[j] >= Info.PoInfo[i + 2]) {
						_n++;
					}
				}
				// A value of -2 needs any of stats 29..32 at the threshold, and -1 needs all four.
				if (Info.PoInfo[i + 1] == -2) {
					if (_n > 0) {
						isOk = true;
					}
				} else if (Info.PoInfo[i + 1] == -1) {
					if (_n >= 4) {
						isOk = true;
					}
				}
				break;
			default:
				break;
			}
			if (isOk) {
				modEditPoOk(id);

				if (Info.PoInfo[i + 3] > -1) {// 金钱
					rmsOnealValue[13] += Info.PoInfo[i + 3];
				}
				if (Info.PoInfo[i + 4] > -1) {// 武器
					// Here any code of 100 or more is a weapon, and anything else adds one parcel.
					if (Info.PoInfo[i + 4] >= 100) {
						eBuildWeapon(Info.PoInfo[i + 4] - 100, 0);
					} else {
						AddParcel(1, Info.PoInfo[i + 4]);
					}
				}
				po_id = (byte) id;
				break;
			}
		}
	}

	public void techProcess() {

	}

	/**
	 * ===========================================================
	 * 
	 * 提示逻辑
	 * ===========================================================
	 */

	public void tipsProcess() {

		// tips_list is a FIFO padded with -1; the head is shifted out once the shown tip has
		// lasted tips_count_mx + 1 ticks.
		if (tips_stop <= 0 || count[1] == 0) {
			if (tips_id >= 0) {// 正在执行 id 不是 -1
				if (++tips_count > tips_count_mx) { // 计数执行时间
					tips_count = 0;
					tips_id = -1;
				}
			} else if (tips_list[0] >= 0) {
				tipsSetID(tips_list[0]);
				for (int i = 0; i < tips_list.length - 1; i++) {
					tips_list[i] = tips_list[i + 1];
				}
				tips_list[tips_list.length - 1] = -1;

			}

		}
	}

	public void tipsSetID(int id) {
		tips_id = id;
		tips_count = 0;

	}

	public void tipsAddNew(int id) {
		if (id == 2) {
			changeSysMainState(1);
			gameStateChangeTo(12, 1);
			rsSaveManager(orgGameState[gameState]);
		} else if (id == 1) {
			rsSaveManager(gameState);
			gameStateChangeTo(40, 1);
			rsSaveManager(orgGameState[gameState]);
		}

		// Mission tips (id + 100, id + 200) last 35 ticks, others 25, and tip 15 lasts 40; this
		// also changes the length of the tip already showing.
		if (id <= 100) {
			tips_count_mx = 25;
		} else {
			tips_count_mx = 35;
		}
		if (id == 15) {
			tips_count_mx = 40;
		}
		for (int i = 0; i < tips_list.length; i++) {
			// Tip 61 is not queued while littleMapShow is 0.
			if (littleMapShow == 0 && id == 61) {
				littleMapShow1 = 1;
				break;
			}
			littleMapShow = 0;
			littleMapShow1 = 0;
			if (tips_list[i] < 0) {

				if (i == 0) {
					tips_list[i] = id;
				} else if (i > 0) {
					// A tip equal to the last queued one is dropped, and so is any tip when the
					// list is full.
					if (tips_list[i - 1] != id) {
						tips_list[i] = id;
					}
				}

				break;
			}

		}
	}

	public void tipsClearList() {
		for (int i = 0; i < tips_list.length; i++) {
			tips_list[i] = -1;
		}
		tips_id = -1;
	}

	public int IsZoomX(int x) {
		// Integer division, e.g. 600 becomes 100.
		return x / 6;
	}

	public int IsZoomY(int y) {
		return y / 4;
	}

	/**
	 * ======================================================================
	 * 
	 * 开场动画
	 * ======================================================================
	 */
	private void runStartMoive() {
		if (!canvas.iscontinue) {
			// Without continue the counter steps every second tick and holds at 40; with continue
			// it steps every tick and leaves for state 8 at 53.
			if (count[16] % 2 == 0) {
				startCount++;
			}
			if (startCount > 40) {
				startCount = 40;

			}
		} else {
			startCount++;
			if (startCount > 53) {
				startCount = 53;
				gameStateChangeTo(8, 0);
			}
		}
	}

	private void runDialog() {// 剧情对话
		int Dalen = Info.DlgInfo[count[22]].length / 3;
		if (count[23] < Dalen) {
			int _Dalen = Info.DlgStr[count[22]][count[23]].length;
			if (count[24] < _Dalen) {
				if (count[24] < _Dalen) {
					// Text appears 2 characters per tick, clamped to the line length, and a full
					// line moves on to the next line at once.
					count[24] += 2;
				} else {
					count[24]++;
				}
			}
			if (count[24] > _Dalen) { // count[24] 是上限
				count[24] = _Dalen;
			}
			if (count[24] == _Dalen) {
				count[24] = 0; // 给一个默认值
				count[23]++;
			}
			// After the last line, mode and touch are restored and the scripted events run.
			if (count[23] == Dalen) {
				count[23] = 0;
				count[0] = OrgMod;
				WidgetManager.canTouch(true);
				ScrBarManager.canTouch(true);
				// action 动作的对话结束后做关卡脚本
				if (rmsOnealEvent[3] == 22) {// rms 关卡脚本
					rmsOnealValue[41] = 0;
					rmsOnealValue[42] = 0;
					ChangeMoto(rmsOnealValue[41]); // 添加手里摩托车的动画
					// Event 3 moves from 22 to 23 so this runs only once.
					rmsOnealEvent[3] = 23;
					rsSaveEvent();
					rsSaveValue();
				}
				if (rmsOnealEvent[10] == 7) {
					NewTeachCartoon(46, 16, 550, 280);//开始动画
					WidgetManager.canTouch(6); // 点击事件可以不可以
					ScrBarManager.canTouch(false);
				}
				if (rmsOnealEvent[3] == 12 && _weaponId >= 0) {// 领取背包
					ChangeWeapon(_weaponId, true);
					rsSaveOther();
					rsSaveGame();
					oneal.UpdataValue(rmsOnealValue, rmsWeaponValue, 0);
					rmsOnealEvent[13] = (short) oneal.style;
				}

				if (rmsOnealEvent[3] == 11) {// 任务
					modMissionOk(4, (byte) 2);
					modMissionOk(5, (byte) 1);
					curPassMi = 4;
					UmLogic(0, null);
				}
				if (rmsOnealEvent[5] == 6) {
					tipsAddNew(15);
				}

			}
		}
	}

	// 创建脚本动画

	public void NewTeachCartoon(int xml, int ID, int _x, int _y) {
		// A fresh Teach is made each time, with positions converted through MainCanvas.
		techCatoon = null;
		techCatoon = new Teach();
		techCatoon.NewTeachCartoon(xml, ID, MainCanvas.Xconversion(_x), MainCanvas.Yconversion(_y));
		isteach = true;

	}

}
