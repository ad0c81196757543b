package com.galvelor.GameLib;

import com.galvelor.GameCore.Camera;
import com.galvelor.GameCore.Effect;
import com.galvelor.GameCore.Enemy;
import com.galvelor.GameCore.Item;
import com.galvelor.GameCore.Npc;
import com.galvelor.GameCore.Oneal;
import com.galvelor.GameCore.Person;
import com.galvelor.GameCore.Unit;
import com.galvelor.GameTool.Resource;
import game.MainCanvas;
import java.util.Vector;

import javax.microedition.lcdui.BillingInterface;
import widget.ScrBarManager;
import widget.ScrollInterface;
import widget.WidgetInterface;
import widget.WidgetManager;

public class GameLogic implements WidgetInterface, ScrollInterface, BillingInterface {

	public int HEIGHT;
	public int HEIGHT_H;
	public int WIDTH;
	public int WIDTH_H;

	MainCanvas canvas;

	public Camera GameCamera;

	public Resource loader; // 图片资源
	public Vector enemy;
	public Oneal oneal;
	public Npc[] npc;
	public int gameState; // 游戏状态
	public short movet, movel, mover, moveb; // 活动区域
	private int key; // 按键

	Enemy _enemy;
	Effect _effect;
	Vector effBatt;
	Item _porp;
	Vector porp;
	public byte[] buyPoints;

	public int[] count;// 用于存储各种计数
	int[][] eventList; // 事件列表
	boolean echeck;
	public short[] rmsOnealEvent;
	public int[] rmsOnealValue;
	public short[] rmsWeaponValue;
	byte addMotuo;
	public boolean isTest;
	private int curtoonFrame;
	public int invincibleCount;
	private int notice_id;
	public int notice_mod;

	public int actKEY;

	/**
	 * Takes the first slot whose column 0 is -1. When no slot is free, the event is dropped
	 * without notice.
	 */
	private void createEvent(int event, int delay) {// 建立事件
		for (int i = 0; i < eventList.length; i++) {
			if (eventList[i][0] == -1) {
				eventList[i][0] = event;
				eventList[i][1] = delay;
				break;
			}
		}
	}

	private void deleteEvent(int id) {// 删除事件
		// Only column 0 is cleared; the old delay stays in the slot until createEvent overwrites
		// it.
		eventList[id][0] = -1;
	}

	private void cleanEvent() {// 清除事件
		for (int i = 0; i < eventList.length; i++) {
			eventList[i][0] = -1;
		}
	}

	private void changeGameMod(int mod) {// 修改游戏状态
		// Saves the current mode in OrgMod before overwriting it. Two calls in a row lose the
		// first mode.
		OrgMod = count[0];
		count[0] = mod;
	}

	int returnIndex;// 用于选关后的返回

	/**
	 * Script interpreter: one opcode plus up to four arguments. It returns -1 for every opcode
	 * except 1 and 2, and unlisted opcodes such as 11, 14 and 30 do nothing.
	 */
	private int eOperate(int ME, int InOne, int InTwo, int InThree, int InFour) {// 解释器
		int returnMe = -1;
		switch (ME) {
		case 1:// 判断两个数
			returnMe = eCompare(InOne, InTwo, InThree, InFour);
			break;

		case 2:// 判断主人公的数值
			returnMe = eCompareNum(InOne, InTwo, InThree);
			break;

		case 3:// 显示对话框
			eDialog(InOne);
			break;

		case 4:// 播放动画

			eMovie(InOne);
			break;

		case 5:// 主人公移动
			eMoveOneal(InOne);
			break;

		case 6:// 敌人移动
			eMoveEnemy(InOne, InTwo, InThree);
			break;

		case 7:// 主人公设置
			eSetOneal(InOne, InTwo, InThree);
			break;

		case 8:// 敌人设置
			eSetEnemy(InOne, InTwo, InThree, InFour);
			break;

		case 9:// npc设置
			eSetNpc(InOne, InTwo, InThree, InFour);
			break;

		case 10:// 移动镜头
			eMoveCamero(InOne);

			break;

		case 12:// 移动主人公+敌人时锁定镜头
			eLoeckCamero(InOne, InTwo);
			break;

		case 13:// 开启镜头跟随
			eNormalCamero();
			break;

		case 15:// 建立敌人
			eCreateEnemy(InOne, InTwo, InThree, InFour);
			break;

		case 16:// 设置敌人参数
			eSetEnemyValue(InOne, InTwo, InThree, InFour);
			break;

		case 17:// 改变敌人XML
			eChangeEnemyXml(InOne, InTwo, InThree);
			break;

		case 18:// 停止人物移动
			eStopPerson(InOne, InTwo);
			break;

		case 19:// 设置RMS事件值
			eSetEvent(InOne, InTwo, InThree);
			break;

		case 20:
			eSetTips(InOne);
			break;

		case 21:// 创建物品
			eCreateItem(InOne, InTwo, InThree);
			break;

		case 22:// 设置武器
			eCreateWeapon(InOne, InTwo, InThree, InFour);
			break;

		case 23:// 设置武器获得
			eBuildWeapon(InOne, InTwo);
			break;

		case 24:
			eChangeWeapon(InOne); // 改变主人公所使用的武器
			break;

		case 25:// 设置NPC观察活动状态
			eExitNpc(InOne, InTwo);
			break;

		case 26:// 对象动作
			eSetAction(InOne, InTwo, InThree);
			break;

		case 27:// 公告对话框
			eNotice(InOne);
			break;

		case 28:// 屏幕震动
			eSetShk(InOne);
			break;

		case 29:// 转身
			eSetFaceTo(InOne, InTwo, InThree);
			break;

		case 31:// 删除所有敌人
			eClearEnemy();
			break;

		case 32:// 创建NPC
			eCreateNpc(InOne, InTwo, InThree, InFour);
			break;

		case 33:// 设置NPC
			eSetNpcValue(InOne, InTwo, InThree, InFour);
			break;

		case 34:// 设置BOSS
			eSetBoss(InOne);
			break;

		case 35:// 连接地图
			eLinkRoom(InOne, InTwo);
			break;

		case 36:// 连接关卡
			eLinkToll(InOne, InTwo, InThree);
			break;

		case 37:// 执行对象的动作
			eRunAction(InOne, InTwo, InThree);
			break;

		case 38:// 锁住主角
			eBandKnee(InOne);
			break;

		case 39:// 消灭npc事件
			eClearNpc();

			break;

		case 40:// 显示交互教程
			addNewTechCartoon(InOne, InTwo, InThree, InFour);
			break;

		case 41:// 保持动画可以停止
			setTechCartoonCanStop(InOne);
			break;

		case 42:// 显示图片
			eImageAppear(InOne);
			break;

		case 43:// 进入选关卡界面
			// Set before the state change so the level-select screen knows where to return.
			returnIndex = 1;
			gameStateChangeTo(4, 0);
			break;
		case 44:
			eEndStartMovie();
			break;

		case 45:
			deleteTechCartoon();
			break;

		case 46:
			NewTeachCartoon(46, InOne, InTwo, InThree);
			break;

		case 47:// 设置是否显示黑色区域
			eSetCurtain(InOne);
			break;

		case 48: // 事件开始后立刻跳转短信界面
			eShowSms(InOne);
			break;

		case 49: // 事情开始后立刻获得短信道具
			eBuildWeaponSms(InOne, InTwo, InThree);
			break;

		default:
			break;
		}

		return returnMe;
	}

	private void eEndStartMovie() {
		rmsOnealEvent[12] = 0;
		count[0] = 0;
		canvas.ToolImageCreateOf(9);
		Info.clew = loader.getTextByUTF("/data/clew_" + Info.language + ".utf");
		gameStateChangeTo(1, 1);
		isStartMovie = false;
	}

	private void eBuildWeaponSms(int num2, int num3, int num4) {
		_porp = new Item();
		_porp.NewItem(45, num2, num3, num4);
		int[] wData = new int[3];
		wData[1] = Info.WqValue[Info.WqValueLen * num2 + 1];
		wData[2] = Info.WqValue[Info.WqValueLen * num2 + 2];
		wData[0] = Info.WqValue[Info.WqValueLen * num2 + 5];
		_porp.SetItem(wData[0], wData[1], wData[2]);
		_porp.isSmsBuy = 1;
		// rmsWeaponValue keeps 5 shorts per weapon, so weapon 3 uses 15..19. The item is offered
		// only while the stored value in slot 1 is below WqValue field 5.
		if (rmsWeaponValue[num2 * 5 + 1] < wData[0])
			porp.addElement(_porp);

	}

	private void eShowSms(int num2) {
		// With buyPoints[0] equal to 1, request 0 skips the SMS screen.
		if(buyPoints[0]==1&&num2 == 0){
			// skip the sms info
		}else {
			SMSInfoInit(num2);
		}
	}

	private void eSetCurtain(int num2) {
		// count[29] holds the curtain mode. Modes other than 1 and 2 leave the height in count[30]
		// unchanged.
		count[29] = num2;
		if (num2 == 1) {
			count[30] = 55; // 电影开始时候剧场黑幕
		} else if (num2 == 2) {
			count[30] = HEIGHT_H; // 剧场全部屏幕
		}
	}

	private void eClearNpc() {
		// NPCs are only disabled and stay in the array, so their indices keep pointing at the same
		// slots.
		for (int i = 0; i < npc.length; i++) {
			npc[i].enable = false;
		}
	}

	private void eBandKnee(int num2) {
		if (num2 == 0)
			oneal.inBand = true;
		else
			oneal.inKnee = true;
	}

	private void eRunAction(int num2, int num3, int num4) {
		// Writes act directly without calling act_change, unlike eSetAction.
		if (num2 == 0)
			oneal.act = (byte) num4;
		else if (num2 == 1) {
			Enemy e = (Enemy) enemy.elementAt(num3);
			e.act = (byte) num4;
		} else if (num2 == 2)
			npc[num3].act = (byte) num4;
	}

	private void eLinkToll(int num2, int num3, int num4) {
		count[5] = num2;
		count[6] = num3;
		count[7] = num4;
		// Clears count[25] before switching to state 3.
		count[25] = 0;
		gameStateChangeTo(3, 0);
	}

	private void eLinkRoom(int num2, int num3) {
		int n, m;
		int want = num2;
		count[3] = num2;
		// Each RoomDoor row holds 8 entries per door, so door 2 uses indices 16, 19 and 20. Entry
		// 0 picks which coordinate comes from the destination door's column 1 and which from
		// RoomInfo. For any other value, count[8] and count[9] keep their previous values.
		switch (Info.RoomDoor[want][0 + num3 * 8]) {
		case 0:
			n = Info.RoomDoor[want][3 + num3 * 8]; // 准备去的场景
			m = Info.RoomDoor[want][4 + num3 * 8]; // 去到以后的门数
			count[8] = Info.RoomDoor[n][1 + m * 8];
			count[9] = Info.RoomInfo[want][6];
			break;
		case 1:
			n = Info.RoomDoor[want][3 + num3 * 8];
			m = Info.RoomDoor[want][4 + num3 * 8];
			count[8] = Info.RoomDoor[n][1 + m * 8];
			count[9] = Info.RoomInfo[want][7];
			break;
		case 2:
			n = Info.RoomDoor[want][3 + num3 * 8];
			m = Info.RoomDoor[want][4 + num3 * 8];
			count[8] = Info.RoomInfo[want][4];
			count[9] = Info.RoomDoor[n][1 + m * 8];
			break;
		case 3:
			n = Info.RoomDoor[want][3 + num3 * 8];
			m = Info.RoomDoor[want][4 + num3 * 8];
			count[8] = Info.RoomInfo[want][5];
			count[9] = Info.RoomDoor[n][1 + m * 8];
			break;
		}
		oneal.x = count[8];
		oneal.y = count[9];
		InitRoom();
	}

	private void eSetBoss(int num2) {
		Enemy e = (Enemy) enemy.elementAt(num2);
		e.isBoss = true;
	}

	private void eSetNpcValue(int numo, int func, int facet, int num) {
		npc[numo].function = (byte) func;
		npc[numo].face = (byte) facet;
		if (func == 2) {
			// NPC function 2 records count[2] and count[3] and the NPC position into
			// rmsOnealEvent[16..19], truncated to short.
			rmsOnealEvent[16] = (short) count[2];
			rmsOnealEvent[17] = (short) count[3];
			rmsOnealEvent[18] = (short) npc[numo].x;
			rmsOnealEvent[19] = (short) npc[numo].y;
		}
	}

	private void eCreateNpc(int numo, int dir, int npcID, int ea) {

		npc[numo].addNpc(dir, npcID, ea, 0);

	}

	private void eClearEnemy() {
		enemy.removeAllElements();
	}

	private void eLoeckCamero(int moi, int numo) {// 锁定镜头
		if (moi == 0) {
			GameCamera.setFocus(oneal);
		} else if (moi == 1) {
			Enemy e = (Enemy) enemy.elementAt(numo);
			GameCamera.setFocus(e);
		} else if (moi == 2) {
			GameCamera.setFocus(npc[numo]);
		}
	}

	private void eSetFaceTo(int moi, int numo, int face) {
		if (moi == 0) {
			oneal.faceTo = (byte) face;
			oneal.face = (byte) face;
			int dir = 0;
			// Direction is a single bit: face 3 gives 8.
			dir += 1 << face;
			oneal.dir = dir;
			GameCamera.initCamera();
		} else if (moi == 1) {
			Enemy e = (Enemy) enemy.elementAt(numo);
			e.face = (byte) face;
			e.faceTo = (byte) face;
			e.dir = 1 << face;
		} else if (moi == 2) {
			npc[numo].face = (byte) face;
			npc[numo].faceTo = (byte) face;
			npc[numo].dir = 1 << face;
		}
	}

	private void eSetShk(int mx) {// 震动
		scr_shk_init(mx);
	}

	private void eNotice(int id) {// 公告对话框
		notice_id = id;
		notice_mod = 0;
		gameStateChangeTo(25, 0);
	}

	private void eSetAction(int moi, int numo, int act) {// 设置动作
		if (moi == 0) {
			oneal.act = (byte) act;
		} else if (moi == 1) {
			Enemy _enemy = (Enemy) enemy.elementAt(numo);
			_enemy.act_change(act);
		} else if (moi == 2) {
			npc[numo].act_change(act);
		}
	}

	private void eExitNpc(int numo, int re) {// 设置NPC观察状态
		if (re == 0)
			npc[numo].enable = false;
		else
			npc[numo].enable = true;
	}

	private void eChangeWeapon(int wID) {// 修改武器
		if (oneal.style == 7)// 如果主人公使用摩托
			addMotuo = 0;
		// The weapon is switched before the display and the stats are refreshed from it.
		ChangeWeapon(wID, true);
		canvas.ChangeDome(oneal.WuQi);
		oneal.UpdataValue(rmsOnealValue, rmsWeaponValue, 0);
	}

	private void eBuildWeapon(int wID, int eq) {// 获得武器
		int[] wData = new int[3];
		// The stats are copied only while the owned flag in slot 0 is still 0, so a weapon already
		// owned keeps its stored values.
		if (rmsWeaponValue[wID * 5] == 0) {
			wData[0] = Info.WqValue[Info.WqValueLen * wID];
			wData[1] = Info.WqValue[Info.WqValueLen * wID + 1];
			wData[2] = Info.WqValue[Info.WqValueLen * wID + 2];
			rmsWeaponValue[wID * 5 + 0] = 1;
			rmsWeaponValue[wID * 5 + 1] = (short) wData[0];
			rmsWeaponValue[wID * 5 + 2] = (short) wData[1];
			rmsWeaponValue[wID * 5 + 3] = (short) wData[2];
		}
	}

	private void eCreateWeapon(int wID, int x, int y, int atOneal) {// 设置武器掉落
		// Any nonzero atOneal drops the weapon at the hero's position and ignores x and y.
		if (atOneal == 0)
			buildWeapon(wID, x, y, 0);
		else
			buildWeapon(wID, oneal.x, oneal.y, 0);
	}

	private void eCreateItem(int itemKind, int PriceWay, int X) {
		_porp = new Item();
		_porp.NewItem(46, itemKind, PriceWay, X);
		porp.addElement(_porp);
	}

	private void eSetTips(int id) {
		tipsAddNew(id);
		// Tips 43 to 48 also drop any pending input and put the hero back to action 0.
		if (id >= 43 && id <= 48) {
			actKEY = 0;
			key = 0;
			oneal.act_change(0);
		}
	}

	private void eSetEvent(int id, int mod, int value) {// 修改RMS信息
		// Mode 5 assigns and mode 6 adds; any other mode changes nothing. Values are truncated to
		// short.
		if (mod == 5)
			rmsOnealEvent[id] = (short) value;
		else if (mod == 6)
			rmsOnealEvent[id] += value;
	}

	private void eStopPerson(int moi, int numo) {
		if (moi == 0) {
			oneal.act = 0;
			oneal.act_change(0);
		} else if (moi == 1) {
			Enemy e = (Enemy) enemy.elementAt(numo);
			e.act = 0;
			e.act_change(0);
		} else if (moi == 2) {
			npc[numo].act = 0;
			npc[numo].act_change(0);
		}
	}

	private void eChangeEnemyXml(int id, int ChangeXml, int face) {// 改变敌人XML
		Enemy e = (Enemy) enemy.elementAt(id);
		e.changeXml(ChangeXml, face);
	}

	private void eSetEnemyValue(int id, int nameID, int _id, int face) {// 设置敌人属性
		Enemy e = (Enemy) enemy.elementAt(id);
		e.nameID = nameID;
		e._id = _id;
		e.face = (byte) face;
		initEnemyInfo(e);
	}

	private void eCreateEnemy(int xml, int numo, int x, int y) {
		buildEnemy(xml, x, y, 1, 0);
	}


	int OrgMod;

	private void eNormalCamero() {
		GameCamera.CameraMod = 0;
	}

	private void eMoveCamero(int times) {
		GameCamera.CameraMod = 1;
		GameCamera.record_map_x = times - WIDTH_H;

	}

	private void eSetNpc(int id, int x, int y, int face) {
		npc[id].x = x;
		npc[id].y = y;
		npc[id].face = (byte) face;
	}

	private void eSetEnemy(int id, int x, int y, int face) {
		Enemy e = (Enemy) enemy.elementAt(id);
		e.x = x;
		e.y = y;
		e.face = (byte) face;
	}

	private void eSetOneal(int x, int y, int face) {
		oneal.x = x;
		oneal.y = y;
		oneal.face = (byte) face;
		oneal.faceTo = (byte) face;
		GameCamera.initCamera();
	}

	private void eMoveEnemy(int id, int toward, int face) {
		Enemy e = (Enemy) enemy.elementAt(id);
		int dir = 0;
		dir += 1 << toward;
		if (dir != 0) {
			e.setMove(dir, 1);
			e.act_change(1);
		}
		e.faceTo = (byte) face;
		e.face = (byte) face;
		// Setting faceTo and face after setMove makes the given facing win over the move
		// direction.
		e.ai_model = 7;
	}

	private void eMoveOneal(int toward) {
		int dir = 0;
		// Toward 0 only sets act to 1 and starts no movement; any other value becomes a single
		// direction bit such as 1 << 2 = 4.
		if (toward == 0) {
			oneal.act = 1;
		} else {
			dir += 1 << toward;
			if (dir != 0) {
				oneal.setMove(dir, 1);
			}
		}
	}

	private void eMovie(int MovieID) {
		// Must run first so OrgMod records the mode that was active before the movie.
		changeGameMod(1);
		key = -1;
		actKEY = 0;
		oneal.inAtt = false;
		oneal.inBand = false;
		oneal.inKnee = false;
		oneal.act = 0;
		oneal.act_change(0);
		// A rider in style 7 gets back the style saved in rmsOnealEvent[13] before the movie
		// starts.
		if (oneal.style == 7) {// 如果主人公使用摩托
			oneal.ChangeStyle(rmsOnealEvent[13]);
			addMotuo = 0;
		}
		count[14] = MovieID;// 现在正在播放的
		curtoonFrame = 0;
		count[15] = 0;
		rmsOnealEvent[12] = 0;
		if (enemy != null) {
			for (int i = 0; i < enemy.size(); i++) {
				Enemy e = (Enemy) enemy.elementAt(i);
				e.act = 0;
				e.act_change(0);
			}
		}

		// 设置黑色过渡
		eSetCurtain(1);
	}

	private void eDialog(int dialogID) {
		// Touch input stays enabled only while gameState is 44.
		if (gameState != 44) {
			WidgetManager.canTouch(false);
			ScrBarManager.canTouch(false);
		}
		changeGameMod(3);
		count[22] = dialogID;
	}

	/**
	 * Runs the opcode in mod through the interpreter and sets echeck from its result. Only opcodes
	 * 1 and 2 return a value, so any other opcode performs its action, returns -1 and leaves
	 * echeck false.
	 */
	private int eCompare(int mod, int numo, int valueOne, int valueTwo) {
		int re = eOperate(mod, numo, valueOne, valueTwo, 0);
		if (re > 0)
			echeck = true;
		else
			echeck = false;
		return re;
	}

	/**
	 * Returns 1 when rmsOnealEvent[numo] meets the test against value, otherwise 0, which includes
	 * any mod outside 0..4.
	 */
	private int eCompareNum(int numo, int mod, int value) {
		int re = 0;
		switch (mod) {
		case 0:// 等于
			if (rmsOnealEvent[numo] == value)
				re = 1;
			break;

		case 1:// 大于等于
			if (rmsOnealEvent[numo] >= value)
				re = 1;
			break;

		case 2:// 小于等于
			if (rmsOnealEvent[numo] <= value)
				re = 1;
			break;

		case 3:// 大于
			if (rmsOnealEvent[numo] > value)
				re = 1;
			break;

		case 4:// 小于
			if (rmsOnealEvent[numo] < value)
				re = 1;
			break;
		}

		return re;
	}

	public byte SearchToEnemy(boolean ALL) {// 随机选取一个敌人，返回其序号
		byte id = -1;
		// Enemy indices are kept in bytes, so this relies on fewer than 128 enemies. It returns -1
		// when no enemy qualifies.
		byte len = 0;
		if (ALL == false) {// 只在可见范围内的敌人中选取
			for (int i = 0; i < enemy.size(); i++) {
				_enemy = (Enemy) enemy.elementAt(i);
				if (_enemy.isViewArea)
					len = (byte) (len + 1);
			}
			if (len > 0) {
				byte[] n = new byte[len];
				byte p = 0;
				for (int i = 0; i < enemy.size(); i++) {
					_enemy = (Enemy) enemy.elementAt(i);
					if (_enemy.isViewArea) {
						n[p] = (byte) i;
						p++;
					}
				}
				id = n[loader.nextRandom(0, len)];
			}
		} else if (enemy.size() > 0)
			id = (byte) loader.nextRandom(0, enemy.size());

		return id;
	}

	public void EnemyToEffect(int effid, int ap) {// 在敌人位置上创建效果xml文件编号，效果AP值
		for (int i = 0; i < enemy.size(); i++) {
			_enemy = (Enemy) enemy.elementAt(i);
			if (_enemy.isViewArea) {
				_effect = new Effect();
				_effect.NewEff(effid, _enemy.x, _enemy.y, _enemy.face, ap, (byte) 0); // 建立效果
				effBatt.addElement(_effect);
			}
		}

	}

	public void EnemyToAction(boolean ALL, int aiMod, int aiCount) {// 激活敌人
		for (int i = 0; i < enemy.size(); i++) {
			_enemy = (Enemy) enemy.elementAt(i);
			if (_enemy.isViewArea || ALL) {
				_enemy.yun = true;
				_enemy.ai_model = aiMod;
				_enemy.ai_count = aiCount;
			}
		}
	}

	public boolean pointerInRect(int x, int y, int l, int t, int r, int b) {
		if (x >= l && x <= r && y >= t && y <= b)
			return true;
		return false;
	}

	private void setOnealParams(Unit o) {
		if (o.setParams()) {
			// A unit counts as visible up to 32 pixels beyond each screen edge, after the camera
			// offset is applied.
			o.isViewArea = pointerInRect(o.x + GameCamera.getX(), o.y
					+ GameCamera.getY(), -32, -32, WIDTH + 32, HEIGHT + 32);
		}
	}

	public boolean rect1(int[] x, int width, int height) {
		// Inclusive test of the point (width, height) against x as [left, top, right, bottom].
		if (width >= x[0] && width <= x[2] && height >= x[1] && height <= x[3])
			return true;
		else
			return false;
	}

	public boolean rect2(int[] a, int[] b) {
		if (b[0] == b[2])
			return false;
		else {
			// Overlap test on [left, top, right, bottom] arrays. A box b with zero width never
			// hits, and boxes that only share an edge do not count.
			return a[0] < b[2] && a[2] > b[0] && a[1] < b[3] && a[3] > b[1];
		}
	}

	private boolean isAttackArea(Unit a, Unit b) {
		if (a.isAttack && b.isBeattack) {
			if (rect2(a._getAttAera(), b._getBeaAera())) {
				return true;
			}
		}
		return false;
	}

	private void ToolRange(Person o) {
		// Movement is clamped to the area only in mode 0, so scripted modes can move units outside
		// it.
		if (count[0] == 0) {// 正常状态下限制人物的活动范围
			if (o.x < movel)
				o.x = movel;
			else if (o.x > mover)
				o.x = mover;

			if (o.y < movet)
				o.y = movet;
			else if (o.y > moveb)
				o.y = moveb;
		}
	}

	public void EnemyCalcDamage(Enemy e, Oneal o) {
		// No damage is dealt while the mode in count[0] is 1, which eMovie sets.
		if (count[0] != 1) {
			int att = e.AP - o.DEF;
			// Integer arithmetic: AP 20 against DEF 5 gives 15, and if nextRandom returns 85 the
			// result is 15*85/100 = 12. A zero or negative result is raised to 1 below.
			att = att * loader.nextRandom(85, 30) / 100;
			if (att <= 0)
				att = 1;
			// Test mode or a nonzero invincibleCount skips the HP loss, but AutoHuifu still runs.
			if (!isTest && this.invincibleCount == 0)
				o.HP -= att;
			AutoHuifu();
		}
	}

	public boolean isStartMovie;

}
