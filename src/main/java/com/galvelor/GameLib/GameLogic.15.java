package com.galvelor.GameLib;
import com.galvelor.GameCore.Enemy;
import com.galvelor.GameCore.Item;
import com.galvelor.GameCore.Mission;
import com.galvelor.GameCore.Oneal;
import com.galvelor.GameCore.prop;
import com.galvelor.GameTool.Media;
import com.galvelor.GameTool.Resource;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.BillingInterface;
import javax.microedition.rms.RecordStore;
import widget.ScrollInterface;
import widget.WidgetInterface;

public class GameLogic implements WidgetInterface, ScrollInterface,
		BillingInterface {

	public Oneal oneal;
	public Vector parcel;
	public Vector enemy;
	Vector porp;

	public Media media;
	public Resource loader;
	
	public static int defAdd;
	public static boolean isTestGame;
	
	public boolean isStartMovie = false;

	public int[] count;

	/**************** 移动区域边界 **********************/
	public short movet, movel, mover, moveb;

	private int rmsPoOk;
	int dropCount;
	int consumeMoney;

	public int curtoll; // 节数
	byte[][] diffLv;

	int eValue[][];

	public short[] rmsOnealEvent; // 角色事件
	public int[] rmsOnealValue; // 角色属性

	public int gameState;
	private int[] rmsTaskOk;
	private byte[] rmsMissionOk;
	public byte[] rmsSkill;
	public short[] rmsWeaponValue;
	private byte[] rmsWeponNew, rmsSysWeponNew;
	public Mission task;
	public DataOutputStream dos;
	public ByteArrayOutputStream bos;
	public int isFirDead;
	int curPassMi;

	private RecordStore rs;
	public int doubleRewardTime;
	public int enemyMoney;
	public int enemyXp;
	public int isFirPay;
	public int totalPay;
	public int[] shopItemBuyTimes;
	public short techCanSaveId;
	public int upWeaponMoney;
	public int isChargingPoint;//是否充值
	public int[] rsUmDistribution;
	public boolean isTest=false;

	public void OnealCalcDamage(Oneal o, com.galvelor.GameCore.Enemy e) {
		// No damage is applied while count[0] is 1 or 3.
		if (count[0] != 1 && count[0] != 3) {
			int shanghaiValue = o.AP - e.DEF;
			// Example: AP 50 against DEF 20 gives 30, then the random percent scales it. A crit
			// then applies CRT_OMG as a percent, so 150 turns 30 into 45.
			shanghaiValue = shanghaiValue * loader.nextRandom(85, 30) / 100;
			o.isSuper = (o.bandodds > loader.nextRandom(0, 100)) ? true
					: false;
			if (o.isSuper) {
				shanghaiValue = oneal.CRT_OMG * shanghaiValue / 100;
			}
			if (o.curr_act == 24) {
				shanghaiValue /= 10;
			} else if (o.curr_act == 25) {
				// Action 25 ignores DEF and the random roll, using raw AP.
				shanghaiValue = o.AP;
			}

			if (isTest) {
				shanghaiValue = 1000;
			}

			// The knee threshold uses the unscaled AP - DEF times 3 and is checked before this
			// hit's damage. Example: AP 50, DEF 20 gives 90.
			int x = (o.AP - e.DEF) * 3;

			if (e.curr_act != 8 && e.curr_act != 9) {
				if (e.HP < x && !e.beKnee) {
					if (rmsOnealValue[6] > 0) {
						if (o.style != 7) {
							e.ai_model = 15;
							e.beKnee = true;
						}
					}
				}
			}

			if (e.xml_id >= 29 && o.style == 6) {
				shanghaiValue += shanghaiValue
						* rmsOnealValue[19] / 100;
			}
			// The floor comes after the style 6 bonus but before the style 2 bonus, so only the
			// style 2 bonus can raise a floored hit.
			if (shanghaiValue <= 0) {
				shanghaiValue = loader.nextRandom(1, 9);
			}
			if (o.style == 2 && o.blood_HP_state <= 50) {
				shanghaiValue += shanghaiValue
						* rmsOnealValue[24] / 100;
			}

			if (o.style == 7) {
				media.playSound(9, 0);
			}

			e.HP -= shanghaiValue;
			
			if (isTestGame) {
				e.HP -= 10000;
			}

			oneal.SP += rmsOnealValue[12];

			if (oneal.SP > oneal.MAXSP) {
				oneal.SP = oneal.MAXSP;
			}
		}
	}

	public void PushEnemy(int model, int num) {
		if (Info.EnemyList[count[2]].length != 0) {
			// In this event on count[2] 4 of toll 0, num is ignored. A random count of enemies
			// spawns, all using eValue row 119.
			if ((rmsOnealEvent[3] == 10 || rmsOnealEvent[3] == 11)
					&& count[2] == 4 && curtoll == 0) {
				int EP = loader.nextRandom(10, 2);
				int PushX, PushY, id;
				for (int i = 0; i < EP; i++) {
					if (model == 0) { // model；0为随机产生模式
						// Spawn x keeps 100 pixels clear of the left edge.
						PushX = loader.nextRandom(movel + 100, mover
								- (movel + 100));
						PushY = loader.nextRandom(movet, moveb - movet);
						id = loader.nextRandom(0,
								Info.EnemyList[count[2]].length - 2);
						buildEnemy(Info.EnemyList[count[2]][id], PushX, PushY,
								1, 119);
					}
				}
			} else {
				int PushX, PushY, id;
				for (int i = 0; i < num; i++) {
					if (model == 0) { // model；0为随机产生模式
						PushX = loader.nextRandom(movel + 100, mover
								- (movel + 100));
						PushY = loader.nextRandom(movet, moveb - movet);
						id = loader.nextRandom(0,
								Info.EnemyList[count[2]].length - 2);
						buildEnemy(Info.EnemyList[count[2]][id], PushX, PushY,
								1, diffLv[count[2]][id]);
					}
				}
			}
			// The counter resets only when an enemy list exists for this stage.
			count[18] = 0;
		}
	}

	public void buildEnemy(int xml, int x, int y, int face, int att) {
		com.galvelor.GameCore.Enemy e = new com.galvelor.GameCore.Enemy(xml, 0, x, y);
		// _id selects the eValue row, so it must be set before initEnemyInfo reads it.
		e._id = att;
		e.face = (byte) face;// 设定敌人的face
		initEnemyInfo(e);
		enemy.addElement(e);
		if (task != null && task.TYPE == 1) {
			if (e.nameID == task.para1) {
				// A kill-target task starts only when its target spawns while count[0] is 0.
				if (count[0] == 0) {
					task.MissStart = true;
				}
			}
		}
	}

	public void initEnemyInfo(com.galvelor.GameCore.Enemy e) {
		int lvHP, lvAP, lvDEF;
		lvHP = eValue[e._id][2];
		lvAP = eValue[e._id][0];
		lvDEF = eValue[e._id][1];
		e.MAXHP = lvHP;
		e.DEF = lvDEF;
		e.AP = lvAP;
		e.HP = e.MAXHP;
		setOnealParams(e);
	}

	public void buildDrop(int _id, int x, int y) {
		if (!isStartMovie) {
			int i;
			int Out, r, num, rr = 0;
			int a[] = raWeiZhi(x, y);
			// Each eValue row holds AP, DEF and HP at 0..2, then (chance, drop id) pairs from
			// index 3. A negative drop id marks an unused pair.
			for (i = 3; i < eValue[_id].length; i++, i++) {
				dropCount++;
				Out = eValue[_id][i + 1];
				if (Out >= 0) {
					r = loader.nextRandom(0, 100);
					num = eValue[_id][i];
					if (Out == 14
							&& getMiState(curtoll * 15 + count[5]) == 2) { // 任务状态为2时减半
						num /= 2;
					} else {
						// The chance is raised by rmsOnealValue[26] percent. Example: chance 20
						// with a bonus of 50 becomes 30, beaten by any roll under 30.
						num += rmsOnealValue[26]
								* num / 100;
					}
					if (num > r) {
						rr = popProp(a, Out, 0, rr);
						// Once a weapon the player does not own drops, the rest of this enemy's
						// drop pairs are skipped.
						if (Out > 100
								&& rmsWeaponValue[(Out - 100)
										* 5 + 0] == 0) {
							return;
						}
					}
				}
			}
		}
	}

	public int[] raWeiZhi(int x, int y) {
		int[] xx = new int[2];
		// A drop point near an edge is moved to a fixed inset, so drops always land inside the
		// move area. Only one side per axis is adjusted.
		if (x + 30 > mover) {
			x = mover - 20;
		} else if (x - 30 < movel) {
			x = movel + 20;
		}
		if (y + 15 > moveb) {
			y = moveb - 10;
		} else if (y - 15 < movet) {
			y = movet + 10;
		}
		xx[0] = x;
		xx[1] = y;
		return xx;
	}

	public int popProp(int xy[], int popStyle, int popValue, int info) {
		byte _id = 4; // 从第4格开始，已占用则随机另选一格
		// info is a bitmask of cells already used in this drop burst. The loop only exits on a
		// clear bit, so callers must leave at least one of the 16 bits clear.
		while ((1 << _id & info) > 0) {
			_id = (byte) loader.nextRandom(0, 16);
		}
		// The 16 cells form a 4x4 grid around xy, with cell 4 (column 0, row 1) tried first.
		// Example: cell 6 gives x + 10, y + 0, and cell 0 gives x - 10, y - 6.
		int xx = (short) (xy[0] + (_id % 4 - 1) * 10); // 一排4个，就用4去取模，就算是用了15的话，也只会得出3以内的值
		int yy = (short) (xy[1] + (_id / 4 - 1) * 6);
		if (popStyle / 100 == 1) {
			if (rmsWeaponValue[(popStyle - 100) * 5 + 0] == 0) {
				buildWeapon(popStyle - 100, xx, yy, 0);
			}
		} else {
			_porp = new Item();
			_porp.NewItem(46, popStyle, xx, yy);
			porp.addElement(_porp);
		}
		// The returned mask carries the new cell, so buildDrop can pass it back in and keep later
		// drops off this spot.
		return info |= 1 << _id;
	}

	Item _porp;

	public void buildWeapon(int arm, int x, int y, int qiang) {
		_porp = new Item();
		_porp.NewItem(45, arm, x, y);
		int[] value = new int[3];
		if (rmsWeaponValue[arm * 5] == 0) {
			value[0] = Info.WqValue[Info.WqValueLen * arm];
			value[1] = Info.WqValue[Info.WqValueLen * arm + 1];
			value[2] = Info.WqValue[Info.WqValueLen * arm + 2];
		}

		_porp.SetItem(value[0], value[1], value[2]);
		porp.addElement(_porp);
	}

	public void addMoney(int num) {
		rmsOnealValue[13] += num;
	}

	public void consumeMoney(int num) {
		rmsOnealValue[13] -= num;
		consumeMoney += num;
		// Only in states 41 and 42 is the spend saved at once.
		if(gameState == 42 || gameState == 41){
			rsSaveManager(gameState);
		}
	}

	public void addPrestige(int type, int num) {
		
		// Example: num 100 with an 8th-value bonus of 20 adds 120, capped at Info.PRESMAX.
		int i = num+(num*rmsOnealValue[8]/100);
		
		rmsOnealValue[type] += i;
		if (rmsOnealValue[type] > Info.PRESMAX) {
			rmsOnealValue[type] = Info.PRESMAX;
		}
	}

	public void addHp(int num) {
		// num is a percent of the max, plus the bonus in rmsOnealValue[9]. Example: MAXHP 500, num
		// 40, bonus 10 restores 250.
		int i = num+rmsOnealValue[9];
		oneal.HP += oneal.MAXHP * i / 100;
		if (oneal.HP > oneal.MAXHP) {
			oneal.HP = oneal.MAXHP;
		}
	}

	public void AddSp(int num) {
		int i = num+rmsOnealValue[9];
		oneal.SP += oneal.MAXSP * i / 100;
		if (oneal.SP > oneal.MAXSP) {
			oneal.SP = oneal.MAXSP;
		}
	}

	public void AddXp(com.galvelor.GameCore.Enemy e) { // 添加经验值
		int xp;
		if (e.xml_id >= 29 && e.xml_id <= 34) {
			xp = Info.drops_vigor[curtoll * Info.drops_vigorLen + 1];
		} else if (e.xml_id >= 35 && e.xml_id <= 41) {
			xp = Info.drops_vigor[curtoll * Info.drops_vigorLen + 2];
		} else {
			xp = Info.drops_vigor[curtoll * Info.drops_vigorLen];
		}
		int num = 0;
		if (oneal.style == 1) {
			num = rmsOnealValue[20];
		}
		
		int doubleReward = 1;
		if(doubleRewardTime > 0){
			doubleReward = 2;
		}
		
		// Doubling comes first, then the style 1 percent bonus. Example: 100 doubles to 200, and a
		// bonus of 10 gives 220.
		xp = xp*doubleReward;
		
		xp += xp * num / 100;
		if (xp != 0) {
			itemAddNew(15, xp);
		}
		rmsOnealValue[4] += xp;
		enemyXp += xp;
	}

	/**** 使用背包物品 *****/
	public void UseParcel(int select) {
		if (select < parcel.size()) {
			prop a = (prop) parcel.elementAt(select);
			if (a.type == 0) {
				// Items that would be wasted at full HP or SP are refused without using a charge.
				// Item 15 is never usable from here.
				if (a.id != 15 && !(oneal.HP >= oneal.MAXHP && oneal.SP >= oneal.MAXSP && a.id == 5)
						&& !(oneal.HP >= oneal.MAXHP && (a.id >= 0 && a.id <= 2))
						&& !(oneal.SP >= oneal.MAXSP && (a.id >= 3 && a.id <= 4))) {
					UseItem(a.id); // 可以用了
					a.num--;
					if (a.num <= 0) {
						parcel.removeElementAt(select);
					}
				}
			}

		}

	}

	/**** 背包删除 *****/
	public void DelParcel(int num, int id) {
		for (int i = 0; i < parcel.size(); i++) {
			prop a = (prop) parcel.elementAt(i);
			if (a.id == id) {
				a.num -= num;
				if (a.num <= 0) {
					parcel.removeElementAt(i);
				}
				// Only the first matching stack is changed. The break keeps the loop from running
				// on after a removal.
				break;
			}
		}
	}

	/**** 加入背包 *****/
	public void AddParcel(int num, int id) {
		for (int i = 0; i < parcel.size(); i++) {
			prop a = (prop) parcel.elementAt(i);
			if (a.id == id) {
				a.num += num;
				// Stacks are capped at 999, and new stacks are always type 0.
				if (a.num > 999) {
					a.num = 999;
				}
				return;
			}
		}

		prop a = new prop(num, 0, id);
		parcel.addElement(a);
	}

	public void UseItem(int id) {
		switch (id) {
		case 0:
			oneal.HP = oneal.MAXHP;
			tipsAddNew(3);
			break;
		case 1:
			addHp(40);
			tipsAddNew(10);
			break;
		case 2:
			addHp(60);
			tipsAddNew(11);
			break;
		case 3:
			AddSp(30);
			tipsAddNew(12);
			break;
		case 4:
			AddSp(60);
			tipsAddNew(13);
			break;
		case 5:
			oneal.HP = oneal.MAXHP;
			oneal.SP = oneal.MAXSP;
			tipsAddNew(14);
			break;
		case 6:
			rmsOnealValue[3] += 10;
			tipsAddNew(15);
			break;
		case 7:
			rmsOnealValue[2] += 5;
			tipsAddNew(16);
			break;
		case 8:
			rmsOnealValue[1] += 5;
			tipsAddNew(17);
			break;
		case 9:
			rmsOnealValue[0] += 10;
			tipsAddNew(18);
			break;
		}
		// Base stats are recomputed first, and HP and SP are clamped afterwards because the maxima
		// may have changed.
		oneal.UpdataValue(rmsOnealValue, rmsWeaponValue, 0);
		if (oneal.HP > oneal.MAXHP) {
			oneal.HP = oneal.MAXHP;
		}
		if (oneal.SP > oneal.MAXSP) {
			oneal.SP = oneal.MAXSP;
		}

	}

	public void UseItem1(int id) { // 直接使用物品
		media.playSound(1, 0);
		switch (id) {
		case 0:
			AddParcel(1, 0);
			prop tool = (prop)parcel.elementAt(0);
			tipsAddNew(13);
			break;
		case 1:
			rmsOnealValue[47] += defAdd;
			tipsAddNew(4);
			break;
		case 2:
			rmsOnealValue[45] += 10;
			tipsAddNew(6);
			break;
		case 3:
			rmsOnealValue[46] += 5;
			tipsAddNew(5);
			break;
		case 4:
			rmsOnealValue[4] += 1000;
			tipsAddNew(16);
			break;
		case 5:
			rmsOnealValue[4] += 2000;
			tipsAddNew(16);
			break;
		case 6:
			rmsOnealValue[4] += 5000;
			tipsAddNew(16);
			break;
		case 7:
			rmsOnealValue[13] += 24000;
			break;
		case 8:
			rmsOnealValue[13] += 96000;
			break;
		case 9:
			rmsOnealValue[13] += 96000;
			break;
		case 10:
			rmsOnealValue[13] += 225000;
			break;
		case 11:
			rmsOnealValue[13] += 640000;
			break;
		}
		oneal.UpdataValue(rmsOnealValue, rmsWeaponValue,
				Info.BuyInfoMoto[rmsOnealValue[41] * Info.BuyInfoMotoLen + 4]);
		if (oneal.HP > oneal.MAXHP) {
			oneal.HP = oneal.MAXHP;
		}
		if (oneal.SP > oneal.MAXSP) {
			oneal.SP = oneal.MAXSP;
		}
		return;
	}

	public void rsSaveValue() { // 基本属性存储
		int i;
		try {

			// Records 1 to 8 hold values, weapons, skills, events, mission, parcel, other and
			// stats. Each record is written only when the store already has records, and the field
			// order must match what the loader reads back.
			rs = RecordStore.openRecordStore("Master_1", true);
			if (rs.getNumRecords() > 0) { // 存在存储数据
				toolStartOutputStream();

				for (i = 0; i < rmsOnealValue.length; i++) {
					dos.writeInt(rmsOnealValue[i]);
				}
				byte[] beValue = bos.toByteArray();
				rs.setRecord(1, beValue, 0, beValue.length);
				toolCloseOutputStream();
			}
			rs.closeRecordStore();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void rsSaveWeapon() { // 武器存储.
		int i;
		try {

			rs = RecordStore.openRecordStore("Master_1", true);
			if (rs.getNumRecords() > 0) { // 存在存储数据
				toolStartOutputStream();
				for (i = 0; i < rmsWeaponValue.length; i++) {
					dos.writeShort(rmsWeaponValue[i]);
				}
				for (i = 0; i < rmsWeponNew.length; i++) {
					dos.writeByte(rmsWeponNew[i]);
				}
				for (i = 0; i < rmsSysWeponNew.length; i++) {
					dos.writeByte(rmsSysWeponNew[i]);
				}
				byte[] beValue = bos.toByteArray();
				rs.setRecord(2, beValue, 0, beValue.length);
				toolCloseOutputStream();
			}
			rs.closeRecordStore();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void rsSaveOther() { // 关卡与角色状态存储
		try {

			rs = RecordStore.openRecordStore("Master_1", true);
			if (rs.getNumRecords() > 0) { // 存在存储数据
				toolStartOutputStream();
				dos.writeShort(count[2]);
				dos.writeShort(count[3]);
				dos.writeInt(oneal.style);
				dos.writeShort(oneal.WuQi);
				dos.writeInt(oneal.x);
				dos.writeInt(oneal.y);
				dos.writeInt(oneal.HP);
				dos.writeInt(oneal.SP);
				byte[] beValue = bos.toByteArray();
				rs.setRecord(7, beValue, 0, beValue.length);
				toolCloseOutputStream();
			}
			rs.closeRecordStore();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void rsSaveParcel() { // 背包存储
		try {

			rs = RecordStore.openRecordStore("Master_1", true);
			if (rs.getNumRecords() > 0) { // 存在存储数据
				toolStartOutputStream();
				// The count, id and type are written as single bytes, so only their low 8 bits are
				// kept.
				dos.writeByte(parcel.size());
				for (int i = 0; i < parcel.size(); i++) {
					prop r = (prop) parcel.elementAt(i);
					dos.writeByte(r.id);
					dos.writeByte(r.type);
					dos.writeInt(r.num);
				}
				for (int i = 0; i < shopItemBuyTimes.length; i++) {
					// Buy counts are written as bytes, so values above 255 do not read back the
					// same.
					dos.writeByte(shopItemBuyTimes[i]);
				}
				byte[] beValue = bos.toByteArray();
				rs.setRecord(6, beValue, 0, beValue.length);
				toolCloseOutputStream();
			}
			rs.closeRecordStore();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void rsSaveMission() { // 任务存储
		try {
			rs = RecordStore.openRecordStore("Master_1", true);
			if (rs.getNumRecords() > 0) { // 存在存储数据
				toolStartOutputStream();
				int i;
				if (task == null) {
					// A flag byte of 0 means no task fields follow, and 1 means six task bytes
					// come next.
					dos.writeByte(0);
				} else {
					dos.writeByte(1);
					dos.writeByte(task.MissID);
					dos.writeByte(task.MissOk);
					dos.writeByte(task.value1);
					dos.writeByte(task.value2);
					dos.writeByte(task.value3);
					dos.writeByte(task.value4);

				}
				for (i = 0; i < rmsTaskOk.length; i++) {
					dos.writeInt(rmsTaskOk[i]);
				}
				for (i = 0; i < rmsMissionOk.length; i++) {
					dos.writeByte(rmsMissionOk[i]);
				}
				dos.writeInt(rmsPoOk);
				dos.writeInt(doubleRewardTime);
				dos.writeInt(curPassMi);
				byte[] beValue = bos.toByteArray();
				rs.setRecord(5, beValue, 0, beValue.length);
				toolCloseOutputStream();
			}
			rs.closeRecordStore();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void rsSaveSkill() { // 技能存儲
		int i;
		try {
			rs = RecordStore.openRecordStore("Master_1", true);
			if (rs.getNumRecords() > 0) { // 存在存储数据
				toolStartOutputStream();
				for (i = 0; i < rmsSkill.length; i++) {
					dos.writeByte(rmsSkill[i]);
				}

				byte[] beValue = bos.toByteArray();
				rs.setRecord(3, beValue, 0, beValue.length);
				toolCloseOutputStream();
			}
			rs.closeRecordStore();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void rsSaveEvent() { // 角色事件存储
		int i;
		try {

			rs = RecordStore.openRecordStore("Master_1", true);
			if (rs.getNumRecords() > 0) { // 存在存储数据
				toolStartOutputStream();
				for (i = 0; i < rmsOnealEvent.length; i++) {
					dos.writeShort(rmsOnealEvent[i]);
				}
				dos.writeShort(techCanSaveId);
				byte[] beValue = bos.toByteArray();
				rs.setRecord(4, beValue, 0, beValue.length);
				toolCloseOutputStream();
			}
			rs.closeRecordStore();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void rsSaveUm() { // 统计数据存储
		int i;
		try {

			rs = RecordStore.openRecordStore("Master_1", true);
			if (rs.getNumRecords() > 0) { // 存在存储数据
				toolStartOutputStream();				
				dos.writeInt(isFirDead);
				dos.writeInt(isFirPay);
				dos.writeInt(totalPay);
				dos.writeInt(enemyMoney);
				dos.writeInt(enemyXp);
				dos.writeInt(upWeaponMoney);
				dos.writeInt(isChargingPoint);
				for (i = 0; i < rsUmDistribution.length; i++) {
					dos.writeInt(rsUmDistribution[i]);
				}
				byte[] beValue = bos.toByteArray();
				rs.setRecord(8, beValue, 0, beValue.length);
				toolCloseOutputStream();
			}
			rs.closeRecordStore();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
