package com.galvelor.GameLib;
import com.galvelor.GameCore.Mission;
import com.galvelor.GameCore.Oneal;
import com.galvelor.GameCore.prop;
import game.MainCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.BillingInterface;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.rms.RecordStore;
import widget.ScrollInterface;
import widget.WidgetInterface;

public class GameLogic implements WidgetInterface, ScrollInterface,
		BillingInterface {

	private RecordStore rs;// 控制记录
	/** 各类计数与控制字 */
	public int[] count;
	public int[] rsUmDistribution;
	
	//拓展的存档 
	public int isFirDead;//是否死过
	
	public int isFirPay;//是否充值过
	public int totalPay;//充值总额
	public int enemyMoney;
	public int enemyXp;
	public int upWeaponMoney;
	public int isChargingPoint;//充值完成标志位
	
	public int doubleRewardTime;//2倍掉落时间

	public Vector parcel;// 包裹
	public short[] rmsWeaponValue;
	private byte[] rmsWeponNew;// 武器检查记录
	private byte[] rmsSysWeponNew;// 武器检查记录
	/** 执行事件 */
	public short[] rmsOnealEvent;
	public byte[] rmsSkill;// 技能数组
	public Mission task;
	public int[] rmsOnealValue;// 角色属性
	/** 任务完成记录（按位） */
	private int[] rmsTaskOk;
	/** Task的达成记录 */
	private byte[] rmsMissionOk;// 任务达成证明
	/** 达成记录（按位） */
	private int rmsPoOk;
	public int[] shopItemBuyTimes;

	int curPassMi;// 当前通过关卡
	public int gameState;// 游戏状态
	public Oneal oneal;// 角色变量
	private int buttonState;
	public short techCanSaveId;

	/** 自动使用的血药 */
	byte[] ahp;

	// 音乐播放
	Player player;
	VolumeControl vc;
	/**
	 * sound_id is the requested tune and _sound_id the loaded one; -1 means none.
	 */
	int sound_id = -1;
	int _sound_id = -1;
	public boolean soundPlay = false;
	public int soundLevel = 2;

	/**
	 * 是否为新游戏：无存档时为新档，保存后为旧档
	 */
	public boolean isNewGame;
	public InputStream in;
	public ByteArrayInputStream bis;

	public DataInputStream dis;

	public ByteArrayOutputStream bos;

	public DataOutputStream dos;

	MainCanvas canvas;

	public byte[] buyPoints;

	/** 保存工程 */
	public void rsSaveGame() {
		// Nothing is written until a character with nonzero max HP exists, so an empty session
		// never overwrites a save.
		if (oneal == null || oneal.MAXHP == 0) {
			return;
		}
		
		isNewGame = false;
		buttonState = 1;
		// 先保存模式
		rsSaveModel();
		try {
			// Records get ids 1 to 8 in the order addRecord is called on an empty store. The
			// update branch and rsLoadGame address them by those fixed ids, so all three must keep
			// the same record order and field layout.
			rs = RecordStore.openRecordStore("Master_1", true);

			if (rs.getNumRecords() <= 0) {
				this.toolStartOutputStream();
				// 保存记录存档
				int i = 0;
				while (i < rmsOnealValue.length) {
					dos.writeInt(rmsOnealValue[i++]);
				}
				byte beValue[] = bos.toByteArray();
				rs.addRecord(beValue, 0, beValue.length);
				this.toolCloseOutputStream();
				this.toolStartOutputStream();
				i = 0;
				while (i < rmsWeaponValue.length) {
					dos.writeShort(rmsWeaponValue[i++]);
				}
				i = 0;
				while (i < rmsWeponNew.length) {
					dos.writeByte(rmsWeponNew[i++]);
				}
				i = 0;
				while (i < rmsSysWeponNew.length) {
					dos.writeByte(rmsSysWeponNew[i++]);
				}
				beValue = bos.toByteArray();
				rs.addRecord(beValue, 0, beValue.length);
				this.toolCloseOutputStream();
				this.toolStartOutputStream();

				i = 0;
				while (i < rmsSkill.length) {
					dos.writeByte(rmsSkill[i++]);
				}
				beValue = bos.toByteArray();

				rs.addRecord(beValue, 0, beValue.length);
				this.toolCloseOutputStream();
				this.toolStartOutputStream();

				i = 0;
				while (i < rmsOnealEvent.length) {
					dos.writeShort(rmsOnealEvent[i++]);
				}
				dos.writeShort(techCanSaveId);
				beValue = bos.toByteArray();
				rs.addRecord(beValue, 0, beValue.length);
				this.toolCloseOutputStream();
				this.toolStartOutputStream();
				// 存档Task
				if (task == null) {
					dos.writeByte(0);
				} else {
					// Flag 1 marks a stored task, and each of the six task fields is cut to one
					// byte.
					dos.writeByte(1);
					dos.writeByte(task.MissID);
					dos.writeByte(task.MissOk);
					dos.writeByte(task.value1);
					dos.writeByte(task.value2);
					dos.writeByte(task.value3);
					dos.writeByte(task.value4);
				}
				i = 0;
				while (i < rmsTaskOk.length) {
					dos.writeInt(rmsTaskOk[i++]);
				}
				i = 0;
				while (i < rmsMissionOk.length) {
					dos.writeByte(rmsMissionOk[i++]);
				}

				dos.writeInt(rmsPoOk);

				dos.writeInt(doubleRewardTime);

				dos.writeInt(curPassMi);

				beValue = bos.toByteArray();
				rs.addRecord(beValue, 0, beValue.length);
				this.toolCloseOutputStream();
				this.toolStartOutputStream();
				// 保存包裹
				dos.writeByte(parcel.size());
				for (int j = 0; j < parcel.size(); j++) {
					prop p = (prop) parcel.elementAt(j);
					dos.writeByte(p.id);
					dos.writeByte(p.type);
					dos.writeInt(p.num);
				}
				i = 0;
				while (i < shopItemBuyTimes.length) {
					// Each count is cut to its low 8 bits and read back signed, so only -128..127
					// survives.
					dos.writeByte(shopItemBuyTimes[i++]);
				}

				beValue = bos.toByteArray();
				rs.addRecord(beValue, 0, beValue.length);
				this.toolCloseOutputStream();
				this.toolStartOutputStream();
				// 保存角色状态
				dos.writeShort(count[2]);
				dos.writeShort(count[3]);

				dos.writeInt(oneal.style);
				dos.writeShort(oneal.WuQi);
				dos.writeInt(oneal.x);
				dos.writeInt(oneal.y);

				dos.writeInt(oneal.HP);

				dos.writeInt(oneal.SP);
				beValue = bos.toByteArray();
				rs.addRecord(beValue, 0, beValue.length);
				this.toolCloseOutputStream();

				//拓展
				this.toolStartOutputStream();
				dos.writeInt(isFirDead);
				dos.writeInt(isFirPay);
				dos.writeInt(totalPay);
				dos.writeInt(enemyMoney);
				dos.writeInt(enemyXp);
				dos.writeInt(upWeaponMoney);
				dos.writeInt(isChargingPoint);
				i = 0;
				while (i < rsUmDistribution.length) {
					dos.writeInt(rsUmDistribution[i++]);
				}
				beValue = bos.toByteArray();
				rs.addRecord(beValue, 0, beValue.length);
				this.toolCloseOutputStream();
			}
			// 更新记录
			else {
				this.toolStartOutputStream();

				int i = 0;
				while (i < rmsOnealValue.length) {
					dos.writeInt(rmsOnealValue[i++]);
				}
				byte beValue[] = bos.toByteArray();
				rs.setRecord(1, beValue, 0, beValue.length);
				this.toolCloseOutputStream();
				this.toolStartOutputStream();
				i = 0;
				while (i < rmsWeaponValue.length) {
					dos.writeShort(rmsWeaponValue[i++]);
				}
				i = 0;
				while (i < rmsWeponNew.length) {
					dos.writeByte(rmsWeponNew[i++]);
				}
				i = 0;
				while (i < rmsSysWeponNew.length) {
					dos.writeByte(rmsSysWeponNew[i++]);
				}
				beValue = bos.toByteArray();
				rs.setRecord(2, beValue, 0, beValue.length);
				this.toolCloseOutputStream();
				this.toolStartOutputStream();

				i = 0;
				while (i < rmsSkill.length) {
					dos.writeByte(rmsSkill[i++]);
				}
				beValue = bos.toByteArray();
				rs.setRecord(3, beValue, 0, beValue.length);
				this.toolCloseOutputStream();
				this.toolStartOutputStream();

				i = 0;
				while (i < rmsOnealEvent.length) {
					dos.writeShort(rmsOnealEvent[i++]);
				}
				dos.writeShort(techCanSaveId);
				beValue = bos.toByteArray();
				rs.setRecord(4, beValue, 0, beValue.length);
				this.toolCloseOutputStream();
				this.toolStartOutputStream();

				// 存档Task
				if (task == null) {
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
				i = 0;
				while (i < rmsTaskOk.length) {
					dos.writeInt(rmsTaskOk[i++]);
				}
				i = 0;
				while (i < rmsMissionOk.length) {
					dos.writeByte(rmsMissionOk[i++]);
				}

				dos.writeInt(rmsPoOk);

				dos.writeInt(doubleRewardTime);
				dos.writeInt(curPassMi);

				beValue = bos.toByteArray();
				rs.setRecord(5, beValue, 0, beValue.length);
				this.toolCloseOutputStream();
				this.toolStartOutputStream();
				// 保存包裹
				dos.writeByte(parcel.size());
				for (int j = 0; j < parcel.size(); j++) {
					prop p = (prop) parcel.elementAt(j);
					dos.writeByte(p.id);
					dos.writeByte(p.type);
					dos.writeInt(p.num);
				}
				i = 0;
				while (i < shopItemBuyTimes.length) {
					dos.writeByte(shopItemBuyTimes[i++]);
				}

				beValue = bos.toByteArray();
				rs.setRecord(6, beValue, 0, beValue.length);
				this.toolCloseOutputStream();
				this.toolStartOutputStream();
				// 保存角色状态
				dos.writeShort(count[2]);
				dos.writeShort(count[3]);

				dos.writeInt(oneal.style);
				dos.writeShort(oneal.WuQi);
				dos.writeInt(oneal.x);
				dos.writeInt(oneal.y);

				dos.writeInt(oneal.HP);

				dos.writeInt(oneal.SP);
				beValue = bos.toByteArray();
				rs.setRecord(7, beValue, 0, beValue.length);
				this.toolCloseOutputStream();
				
				this.toolStartOutputStream();
				dos.writeInt(isFirDead);
				dos.writeInt(isFirPay);
				dos.writeInt(totalPay);
				dos.writeInt(enemyMoney);
				dos.writeInt(enemyXp);
				dos.writeInt(upWeaponMoney);
				dos.writeInt(isChargingPoint);
				i = 0;
				while (i < rsUmDistribution.length) {
					dos.writeInt(rsUmDistribution[i++]);
				}
				beValue = bos.toByteArray();
				rs.setRecord(8, beValue, 0, beValue.length);
				this.toolCloseOutputStream();
			}
			rs.closeRecordStore();

			if (rmsOnealEvent[2] == 0) {
				short s = rmsOnealEvent[4];
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void rsLoadGame() {
		try {
			rs = RecordStore.openRecordStore("Master_1", true);
			// 得到存储记录数
			int numbers = rs.getNumRecords();
			if (numbers > 0) {
				// Each record is read back in exactly the order it was written. Array lengths must
				// match those at save time, or reads run past the record and throw, leaving the
				// earlier records already applied.
				byte beValue[] = rs.getRecord(1);
				// 先装载角色记录
				this.toolStartInputStream(beValue);
				int i = 0;
				while (i < rmsOnealValue.length) {
					rmsOnealValue[i++] = dis.readInt();
				}
				this.toolCloseInputStream();
				beValue = rs.getRecord(2);
				this.toolStartInputStream(beValue);
				i = 0;
				while (i < rmsWeaponValue.length) {
					rmsWeaponValue[i++] = dis.readShort();
				}
				i = 0;
				while (i < rmsWeponNew.length) {
					rmsWeponNew[i++] = dis.readByte();
				}
				i = 0;
				while (i < rmsSysWeponNew.length) {
					rmsSysWeponNew[i++] = dis.readByte();
				}
				this.toolCloseInputStream();
				beValue = rs.getRecord(3);
				this.toolStartInputStream(beValue);
				i = 0;
				while (i < rmsSkill.length) {
					rmsSkill[i++] = dis.readByte();
				}
				this.toolCloseInputStream();
				beValue = rs.getRecord(4);
				this.toolStartInputStream(beValue);

				i = 0;
				while (i < rmsOnealEvent.length) {
					rmsOnealEvent[i++] = dis.readShort();
				}
				techCanSaveId = dis.readShort();

				this.toolCloseInputStream();

				beValue = rs.getRecord(5);
				this.toolStartInputStream(beValue);
				// 装入Task
				byte len = dis.readByte();
				// With flag 0 the current task object is kept as it is, not cleared.
				if (len == 1) {
					task = new Mission();
					task.InitMiss(dis.readByte());
					task.MissOk = dis.readByte();
					task.value1 = dis.readByte();
					task.value2 = dis.readByte();
					task.value3 = dis.readByte();
					task.value4 = dis.readByte();
				}
				// This is always two words, matching the bit mapping in modEditTaskOk.
				rmsTaskOk = new int[2];
				i = 0;
				while (i < rmsTaskOk.length) {
					rmsTaskOk[i++] = dis.readInt();
				}
				i = 0;
				while (i < rmsMissionOk.length) {
					rmsMissionOk[i++] = dis.readByte();
				}
				rmsPoOk = dis.readInt();

				doubleRewardTime = dis.readInt();
				
				curPassMi = dis.readInt();

				this.toolCloseInputStream();
				beValue = rs.getRecord(6);
				this.toolStartInputStream(beValue);
				parcel.removeAllElements();
				byte pnum = dis.readByte();
				for (int j = 0; j < pnum; j++) {
					prop p = new prop();
					p.id = dis.readByte();
					p.type = dis.readByte();
					p.num = dis.readInt();
					parcel.addElement(p);
				}

				i = 0;
				while (i < shopItemBuyTimes.length) {
					shopItemBuyTimes[i++] = dis.readByte();
				}

				this.toolCloseInputStream();

				beValue = rs.getRecord(7);
				this.toolStartInputStream(beValue);
				// The two counters saved here are skipped, not restored.
				dis.readShort();
				dis.readShort();

				oneal.ChangeStyle(dis.readInt());

				// Keeps event slot 13 equal to the restored style.
				rmsOnealEvent[13] = (short) oneal.style;
				oneal.WuQi = dis.readShort();
				canvas.ChangeDome(oneal.WuQi);
				oneal.act_change(0);
				// Coordinates are assigned after ChangeStyle and act_change(0), so the saved
				// values are the ones left in place.
				oneal.x = dis.readInt();
				oneal.y = dis.readInt();

				oneal.HP = dis.readInt();

				oneal.SP = dis.readInt();

				// This depends on record 1 already being loaded, as does UpdataValue below.
				ChangeMoto(rmsOnealValue[41]);
				if (oneal.style == 7) {
					ChangeWeapon(oneal.WuQi, true);
					oneal.ChangeStyle(7);
					oneal.act_change(0);

				} else {

					ChangeWeapon(oneal.WuQi, true);
				}
				canvas.ChangeDome(oneal.WuQi);
				oneal.UpdataValue(rmsOnealValue, rmsWeaponValue, 0);
				toolCloseInputStream();
				
				//拓展
				beValue = rs.getRecord(8);
				this.toolStartInputStream(beValue);
				isFirDead = dis.readInt();
				isFirPay = dis.readInt();
				totalPay = dis.readInt();
				enemyMoney = dis.readInt();
				enemyXp = dis.readInt();
				upWeaponMoney = dis.readInt();
				isChargingPoint = dis.readInt();
				i = 0;
				while (i < rsUmDistribution.length) {
					rsUmDistribution[i++] = dis.readInt();
				}
				toolCloseInputStream();
			}

			rs.closeRecordStore();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void toolStartInputStream(byte[] beValue) {
		try {
			bis = new ByteArrayInputStream(beValue);
			dis = new DataInputStream(bis);

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	public void toolStartOutputStream() {
		try {
			bos = new ByteArrayOutputStream();
			dos = new DataOutputStream(bos);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void toolCloseInputStream() {
		try {
			bis.close();
			dis.close();
			bis = null;
			dis = null;
			// Closing input nulls both streams. Output streams stay referenced until the next
			// toolStartOutputStream replaces them.
			System.gc();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void toolCloseOutputStream() {
		try {
			bos.close();
			dos.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 保存当前的模式 是否是新游戏
	 */
	private void rsSaveModel() {
		try {
			rs = RecordStore.openRecordStore("Master_1_Mod", true);

			this.toolStartOutputStream();

			dos.writeBoolean(isNewGame);
			byte beValue[] = bos.toByteArray();
			// 建立新的存档
			if (rs.getNumRecords() <= 0) {
				rs.addRecord(beValue, 0, beValue.length);
			} else {
				rs.setRecord(1, beValue, 0, beValue.length);
			}

			this.toolCloseOutputStream();
			rs.closeRecordStore();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 读模式选择档
	 */

	private void rsLoadModel() {
		try {
			// 连接游戏模式档
			rs = RecordStore.openRecordStore("Master_1_Mod", true);
			int numbers = rs.getNumRecords();
			// With no mode record the game counts as new. buttonState becomes 1 only for a stored
			// old game, and otherwise keeps its value.
			if (numbers <= 0) {

				buttonState = 0;
				isNewGame = true;
			} else {
				byte beValue[] = rs.getRecord(1);
				this.toolStartInputStream(beValue);
				isNewGame = dis.readBoolean();

				if (!isNewGame) {
					buttonState = 1;

				}
				this.toolCloseInputStream();

			}
			rs.closeRecordStore();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** 血量低时自动使用包裹中的血药 */
	public void AutoHuifu() {
		// Runs only while the character is alive and blood_HP_state is 30 or less.
		if (oneal.blood_HP_state <= 30 && oneal.HP > 0) {
			// Slots are scanned from last to first. The first non-negative entry is used, and at
			// most one item is used per call.
			for (int i = ahp.length - 1; i >= 0; i--) {
				if (ahp[i] >= 0) {
					UseParcel(ahp[i]);
					return;
				}
			}
			return;
		}
	}

	/** 任务阶段：0 无关 1 进行中 2 已完成 */
	public int isCheckTaskStage(int id) {
		int imgId = 0;
		// Only the current task can report a stage, so any other id gives 0.
		if (task != null && task.MissID == id) {
			if (task.MissOk == 2) {
				imgId = 2;
			} else {
				imgId = 1;
			}
		}
		return imgId;
	}

	public void modEditPoOk(int id) {
		// An id of 0..31 selects one bit, e.g. id 3 ORs in 8. A shift count of 32 or more wraps to
		// its low five bits.
		rmsPoOk |= 1 << id;
	}

	public boolean isCheckPoOk(int id) {
		return (rmsPoOk & 1 << id) == 1 << id;
	}

	public void modEditPayOk(int id) {
		isChargingPoint |= 1 << id;
	}

	public boolean isCheckPayOk(int id) {
		return (isChargingPoint & 1 << id) == 1 << id;
	}

	public void modEditTaskOk(int id) {
		int mod = 0;
		int _id;
		if (id >= 32) {
			_id = id;
		} else {
			_id = id - 32;
			mod = 1;
		}
		// Java keeps only the low five bits of a shift count. So ids 0..31 (where id - 32 is
		// negative) land in word 1 at bit id, and ids 32..63 land in word 0 at bit id - 32. For
		// example, id 5 sets bit 5 of word 1 and id 40 sets bit 8 of word 0.
		rmsTaskOk[mod] |= 1 << _id;
	}

	public void modEditBoxing(int lv, int group) {
		rmsOnealEvent[lv + 20] |= 1 << group;
	}

	/** group 为 -1 时检查全部五组 */
	public boolean isCheckBoxing(int lv, int group) {
		boolean ok = false;
		if (group == -1) {
			// 31 is binary 11111, so this is true only when groups 0..4 are all set and no higher
			// bit is set. lv + 20 must stay inside rmsOnealEvent.
			if (rmsOnealEvent[lv + 20] == 31) {
				ok = true;
			}
		} else if ((rmsOnealEvent[lv + 20] & 1 << group) == 1 << group) {
			ok = true;
		}
		return ok;
	}

	public boolean isCheckTaskOk(int id) {
		int mod = 0;
		int _id;
		if (id >= 32) {
			_id = id;
		} else {
			_id = id - 32;
			mod = 1;
		}
		// This must use the same id-to-word mapping as modEditTaskOk, or a flag set there is read
		// from the other word.
		return (rmsTaskOk[mod] & 1 << _id) == 1 << _id;
	}

	public boolean isTime() {
		// True once every 16 ticks of count[16], e.g. at 0, 16 and 32.
		return count[16] % 16 == 0;
	}

	private void runMusic() {
		if (gameState == 37) {
			// Clearing the loaded id makes the next pass reload or close the player.
			_sound_id = -1;
		}
		// Player states 200 and 400 are REALIZED and STARTED. Any other open state goes straight
		// to soundPlay without reloading.
		if (player != null && player.getState() != 200 && player.getState() != 400) {
			soundPlay();
		} else if (soundPlay) {
			// A requested id that differs from the loaded one loads the new tune. With both ids at
			// -1 the player is closed.
			if (_sound_id != sound_id) {
				createMusic(sound_id);
				soundPlay();
			} else if (_sound_id < 0) {
				soundClose();
			}
		} else if (!soundPlay) {
			soundClose();
		}
	}

	public void createMusic(int i) {
		if (i >= 0) {
			try {
				in = null;
				if (player != null) {
					// The old player is closed before the new one is created, so only one player
					// is open at a time.
					player.close();
					player = null;
					canvas.freeMemory();
				}
				player = Manager.createPlayer("/mid/" + i + ".mid", "audio/midi");
				player.realize();
				vc = (VolumeControl) player.getControl("VolumeControl");
				// The volume scale is 0..100, so level 2 gives 40.
				vc.setLevel(soundLevel * 20);
				// This is set only after realize succeeds. On failure the old id stays, and
				// runMusic tries again.
				_sound_id = i;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void soundPlay() {
		try {
			boolean soundPlay = this.soundPlay;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void soundClose() {
		if (player != null) {
			player.close();
			player = null;
			canvas.freeMemory();
		}
	}

	public void soundStop() {
		try {
			// Only a STARTED (400) player is stopped, and other states are left as they are.
			if (player != null && player.getState() == 400) {
				player.stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void soundResume() {
		try {
			if (player != null && soundPlay && player.getState() == 300) {
				// Only a PREFETCHED (state 300) player resumes. A loop count of -1 loops without
				// end and must be set before start, since setLoopCount is not allowed while
				// STARTED.
				player.setLoopCount(-1);
				player.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void Init_SMS() {
		initReadBuyPoints();
	}

	final void initReadBuyPoints() {
		// 17 purchase slots, each stored as one byte in the Master_sms record.
		buyPoints = new byte[17];
		buyPoints = initPoint(buyPoints);
	}

	/** 从存档读入购买记录，失败时返回传入的数组 */
	public byte[] initPoint(byte[] buypoint) {
		byte[] b = buypoint;
		try {
			rs = RecordStore.openRecordStore("Master_sms", true);
			if (rs.getNumRecords() > 0) {
				byte[] beValue = rs.getRecord(1);
				toolStartInputStream(beValue);
				// Fills the passed array in place. If the record is shorter, EOFException leaves
				// the first entries replaced and the rest unchanged, and that same array is
				// returned.
				for (int i = 0; i < buypoint.length; i++) {
					buypoint[i] = dis.readByte();
				}
				toolCloseInputStream();
			}
			rs.closeRecordStore();
			b = buypoint;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

}
