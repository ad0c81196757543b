package com.galvelor.GameLib;

import com.galvelor.GameCore.Camera;
import com.galvelor.GameCore.Effect;
import com.galvelor.GameCore.Enemy;
import com.galvelor.GameCore.Item;
import com.galvelor.GameCore.Mission;
import com.galvelor.GameCore.Npc;
import com.galvelor.GameCore.Oneal;
import com.galvelor.GameCore.Person;
import com.galvelor.GameCore.Unit;
import com.galvelor.GameCore.prop;
import com.galvelor.GameTool.Media;
import com.galvelor.GameTool.Resource;
import game.MainCanvas;
import java.util.Vector;

import javax.microedition.lcdui.BillingInterface;
import widget.ScrollInterface;
import widget.WidgetInterface;

public class GameLogic implements WidgetInterface, ScrollInterface,
		BillingInterface {

	public Vector enemy;
	public Vector parcel;

	public int curtoll;
	
	public Camera GameCamera;

	
	public Oneal oneal;
	public Mission task;
	public Npc[] npc;

	public int[] count;

	public int add_arm;

	public int isAddSms;
	int _arm;
	int arm;

	private short[] GameRes;

	public boolean isKnee;
	
	public short movet, movel, mover, moveb;
	byte addMotuo;
	public int isInputCount;

	public Vector t;// 按y坐标排序后的绘制物体
	private int t_size;
	private int l_size;

	boolean isCloseDoor;

	public boolean skScrollTips;

	public boolean isBuyWeapon;
	public int[] weaponPrice, weaponId;
	public int weaponCurrentPrice;	
	public boolean isBAND6;
	public boolean isPickUpWeapon;
	
	byte _ahuCount;
	
	int UmCount;
	
	private byte _LoadCount;
	private byte _LoadLen;
	int returnIndex;
	
	public short[] rmsOnealEvent, rmsWeaponValue;
	public int[] rmsOnealValue;

	public int WIDTH;

	public Media media;
	public Resource loader;
	MainCanvas canvas;
	
	public byte[] Umload; 

	// 包裹中回血/回气道具的下标
	byte[] ahp;
	byte[] asp;

	// 收集可见物体并按y坐标排序
	private void runTaxis() {
		t.removeAllElements();
		if (oneal.isVisible) {
			t_add(oneal);
		}
		int i;
		for (i = 0; i < enemy.size(); i++) {
			_enemy = (Enemy) enemy.elementAt(i);
			if (_enemy.isViewArea)
				t_add(_enemy);
		}
		for (i = 0; i < porp.size(); i++) {
			_porp = (Item) porp.elementAt(i);
			if (_porp.isViewArea)
				t_add(_porp);
		}
		for (i = 0; i < effBatt.size(); i++) {
			_effect = (Effect) effBatt.elementAt(i);
			if (_effect.isViewArea)
				t_add(_effect);
		}
		for (i = 0; i < npc.length; i++) {
			if (npc[i].enable) {
				t_add(npc[i]);
			}
		}
		for (i = 0; i < effAdor.size(); i++) {
			_effect = (Effect) effAdor.elementAt(i);
			t_add(_effect);
		}
		// This runs only once per set flag. It spawns an npc at the hero and stores count[2],
		// count[3] and the hero position as shorts in rmsOnealEvent[16..19].
		if(addMotuo ==1){
			addMotuo = 0;
			AddNpc(0, oneal.x,oneal.y, 2, oneal.face);
			rmsOnealEvent[16] = (short)count[2];
			rmsOnealEvent[17] = (short)count[3];
			rmsOnealEvent[18] = (short)oneal.x;
			rmsOnealEvent[19] = (short)oneal.y;
		}
	}
	
	/**
	 * The door event is created before rmsOnealEvent[11] is checked. A nonzero [11] still leaves
	 * [0] at -1.
	 */
	public void runPosition(){
		int _i;
		if ((_i = isDoor(count[3])) >= 0 || _i == -2) {
			rmsOnealEvent[0] = (short) _i;
			createEvent(6000 + count[4], 0);
		} else {
			rmsOnealEvent[0] =-1;
		}
		if (rmsOnealEvent[11] != 0)
			rmsOnealEvent[0] =- 1;
	}
	
	/**
	 * Each door in Info.RoomDoor[room] takes 8 slots: type (0 up, 1 down, 3 right; other types
	 * never match), centre, half-width, target room, target door index, then three values for a
	 * same-room move. The span test is strict: centre 100 and half-width 20 accept only 81 to 119.
	 */
	private int isDoor(int room) {
		if (!isCloseDoor) {
			for (int i = 0; i < Info.RoomDoor[room].length; i = i + 8) {// 遍历房间的门
				// Also acts as the result: on return, count[4] holds the matched door's index,
				// which runPosition adds to 6000. Example: the door at i = 16 gives count[4] = 2
				// and event 6002.
				count[4] = i / 8;
				int m, n;
				switch (Info.RoomDoor[room][i]) {
				case 0:
					if (getIsKey(0)) {// 上移动
						if (oneal.x > Info.RoomDoor[room][i + 1]
								- Info.RoomDoor[room][i + 2]
								&& oneal.x < (Info.RoomDoor[room][i + 1] + Info.RoomDoor[room][i + 2])) {
							if (oneal.y <= movet) {
								if (count[3] == Info.RoomDoor[room][i + 3]) {// 场景点内同room门移动
									count[5] = Info.RoomDoor[room][i + 5];
									count[6] = Info.RoomDoor[room][i + 6];
									count[7] = Info.RoomDoor[room][i + 7];
									// -2 marks a move inside the current room; count[5..7] carry
									// its data and the room does not change.
									return -2;
								} else {
									 n = Info.RoomDoor[room][i + 3];
									 m = Info.RoomDoor[room][i + 4];
									// Entering through an up door puts the hero at the target
									// door's centre x and at the bottom edge (moveb). A down door
									// mirrors this with movet.
									count[8] = Info.RoomDoor[n][m * 8 + 1];// 新房转的x坐标
									count[9] = moveb;
									return n;
								}

							}
						}
					}
					break;
				case 1:
					if (getIsKey(1)) {// 下移动
						if (oneal.x > Info.RoomDoor[room][i + 1]
								- Info.RoomDoor[room][i + 2]
								&& oneal.x < (Info.RoomDoor[room][i + 1] + Info.RoomDoor[room][i + 2])) {
							if (oneal.y >= moveb) {
								if (count[3] == Info.RoomDoor[room][i + 3]) {// 场景点内同room门移动
									count[5] = Info.RoomDoor[room][i + 5];
									count[6] = Info.RoomDoor[room][i + 6];
									count[7] = Info.RoomDoor[room][i + 7];
									return -2;
								} else {
									n = Info.RoomDoor[room][i + 3];
									m = Info.RoomDoor[room][i + 4];
									count[8] = Info.RoomDoor[n][m * 8 + 1];// 新房转的x坐标
									count[9] = movet;
									return n;
								}
							}
						}
					}
					break;
				case 3:
					if (getIsKey(3)) {// 右移动
						if (oneal.x >= mover) {
							if (oneal.y > Info.RoomDoor[room][i + 1]
									- Info.RoomDoor[room][i + 2]
									&& oneal.y < (Info.RoomDoor[room][i + 1] + Info.RoomDoor[room][i + 2])) {
								// A right door leads only to another room, and only once no
								// enemies remain.
								if (count[3] != Info.RoomDoor[room][i + 3] && enemy.isEmpty()) {// Count[3]保证不与用场景点重复
									n = Info.RoomDoor[room][i + 3];
									m = Info.RoomDoor[room][i + 4];
									count[8] = movel;// 旧的x偏移
									count[9] = Info.RoomDoor[n][m * 8 + 1];// 新房转的y坐标
									return n;
								}
							}
						}
					}
					break;
				}

			}

			return -1;
		}
		return -1;
	}
	
	Effect _effect;
	Enemy _enemy;
	Item _porp;
	Vector effAdor, porp, effBatt;
	
	private int attDley;
	boolean isFmMusic = true;
	
	public void runScrCount() {
		count_scr_free();
		count_scr_shk();
		count_scr_slw();
		count_scr_clr();
		if (count[31] > 0)
			count[31]--;
		if(count[34] > 0)count[34]--;
		if(count[35] > 0)count[35]--;
		if(count[36] > 0)count[36]--;
		if(count[37] > 0)count[37]--;
		if(count[38] > 0)count[38]--;
		// When it reaches 0 the delay is set to -1, so it fires once and stays idle until set
		// positive again.
		if(attDley > 0)
			if(--attDley ==0){
				attDley = -1;
				if(oneal.curr_act == 24)scr_free_init(0);
				else if(oneal.curr_act == 25) scr_free_init(0);
				else if(!(oneal.curr_act == 23||(oneal.style ==4&&(oneal.curr_act ==17||oneal.curr_act == 18))))
					scr_free_init(Info.WeaponDely[oneal.style]);
			}
		
		// Cleared to -1 every call, so a slot holds -1 when the parcel has no such item. With
		// duplicate ids the later parcel index wins. Indexes above 127 do not fit the byte.
		ahp[0] = -1;
		ahp[1] = -1;
		ahp[2] = -1;
		asp[0] = -1;
		asp[1] = -1;
		for (int i = 0; i < parcel.size(); i++) {
			prop tmp = (prop)parcel.elementAt(i);
			switch (tmp.id) {
			case 0:
			case 1:
			case 2:
				ahp[tmp.id] = (byte)i;
				break;
			case 3:
			case 4:
				asp[tmp.id - 3] = (byte)i;
				break;
			}
		}

		// Runs only once started with a positive value. It then counts up each call and drops to 0
		// after passing 52.
		if(count[27]>0){
			count[27] ++;
			if(count[27]>52)count[27] = 0;
		}
		// Every 16th tick of count[16] while rmsOnealEvent[11] is nonzero; never goes below 0.
		if (count[16] % 16 == 0&&rmsOnealEvent[11] != 0) {
			count[26]--;
			if (count[26]<0)
				count[26] = 0;
		}
		if (--isInputCount < 0)
			isInputCount = 0;
		if (count[0] == 0) {
			if(task != null&&task.MissStart){
				task.runMiss();
				// Type 0 tracks how many of item para1 the parcel holds. Type 3 is completed by
				// standing in stage para1, room para2.
				if(task.TYPE ==0){
					for (int i = 0; i < parcel.size(); i++) {
						prop tmp = (prop)parcel.elementAt(i);
						if(tmp.id == task.para1){
							task.value2 = (short)tmp.num;
							break;
						}
					}
				}else if(task.MissOk == 0){
					if(task.TYPE ==3){
						if(count[2] == task.para1&&count[3] == task.para2)
							task.MissOk = 2;
					}
				}
				// A result of 2 only stops the mission and keeps the object. A result of 1 drops
				// it.
				if(task.MissOk == 2){
					task.MissStart = false;
				}else if(task.MissOk == 1){
					task = null;
				}
			}
			skScrollTips = false;
		}
	}

	public void runAction(Person person) {
		personActSound(person);
		int enemyID;
		switch (person.xml_id) {
			case 0: {
				if(person.curr_act == 24){
					scr_slw_init(2);
				}else if(person.curr_act == 23){
					scr_clr_init(2);
				}else if (person.curr_act == 2 && person.t_count == 0) {
					if (isAddSms == 1) {
						// The last matching weapon sets the price. With no match the previous
						// price stays.
						for (int _i = 0; _i < weaponId.length; _i++) {
							if (weaponId[_i] == add_arm) {
								weaponCurrentPrice = weaponPrice[_i];
							}
						}
						person.act = 0;
						isBuyWeapon = true;
					} else {
						System.out.println("拾取---------------------------------------");
						if(rmsOnealEvent[3]==17){
							isPickUpWeapon = true;
						}
						arm = oneal.WuQi;
						_arm = add_arm;
						PickUpWeapon();
						person.act = 0;
					}
				} else if (person.curr_act != 2) {
					if (person.curr_act == 0) {
						if (isTime()) {
							oneal.SP += rmsOnealValue[12];
							if (oneal.SP > oneal.MAXSP) {
								oneal.SP = oneal.MAXSP;
							}
						}
					} else if (person.curr_act == 1) {
						isKnee = false;
					}
				}
				switch(((Oneal) person).style){
					case 1:
						if(person.curr_act == 21 && person.t_count == 2){
							enemyID = SearchToEnemy(false);
							if(enemyID >=0){
								person.x = ((Enemy)enemy.elementAt(enemyID)).x;
								person.x = person.x + Unit.DIR[((Enemy)enemy.elementAt(enemyID)).face] *30;
								// Assumes face is 0 or 1: the hero is placed 30 units along the
								// enemy's facing and turned the other way.
								person.face = (byte)((((Enemy)enemy.elementAt(enemyID)).face+1) %2);
								person.y = ((Enemy)enemy.elementAt(enemyID)).y;
							}
						}
						break;
					case 2:
						if(person.curr_act == 19 && person.t_count == 1){
							_effect = new Effect();
							_effect.NewEff(3, person.x + Unit.DIR[person.face] *25 ,person.y - 3 ,person.face ,person.AP ,(byte)0);
							effBatt.addElement(_effect);
						}else if(person.curr_act == 20 && person .t_count == 1){
							if(person.WuQi == 8){
								_effect = new Effect();
								_effect.NewEff(3, person.x + Unit.DIR[person.face] *25 ,person.y - 3 ,person.face ,person.AP ,(byte)0);
								_effect.be_act = 7;
								effBatt.addElement(_effect);
								_effect = new Effect();
								_effect.NewEff(6, person.x + Unit.DIR[person.face] *25 ,person.y - 3 ,person.face ,person.AP ,(byte)0);
								_effect.be_act = 7;
								effBatt.addElement(_effect);
								_effect = new Effect();
								_effect.NewEff(7, person.x + Unit.DIR[person.face] *25 ,person.y - 3 ,person.face ,person.AP ,(byte)0);
								_effect.be_act = 7;
								effBatt.addElement(_effect);
								_effect = new Effect();
								_effect.NewEff(8, person.x + Unit.DIR[person.face] *25 ,person.y - 3 ,person.face ,person.AP ,(byte)0);
								_effect.be_act = 7;
								effBatt.addElement(_effect);
								_effect = new Effect();
								_effect.NewEff(9, person.x + Unit.DIR[person.face] *25 ,person.y - 3 ,person.face ,person.AP ,(byte)0);
								_effect.be_act = 7;
								effBatt.addElement(_effect);
							}else{
								_effect = new Effect();
								_effect.NewEff(3, person.x + Unit.DIR[person.face] *25 ,person.y - 3 ,person.face ,person.AP ,(byte)0);
								effBatt.addElement(_effect);
								_effect = new Effect();
								_effect.NewEff(6, person.x + Unit.DIR[person.face] *25 ,person.y - 3 ,person.face ,person.AP ,(byte)0);
								effBatt.addElement(_effect);
								_effect = new Effect();
								_effect.NewEff(7, person.x + Unit.DIR[person.face] *25 ,person.y - 3 ,person.face ,person.AP ,(byte)0);
								effBatt.addElement(_effect);
								_effect = new Effect();
								_effect.NewEff(8, person.x + Unit.DIR[person.face] *25 ,person.y - 3 ,person.face ,person.AP ,(byte)0);
								effBatt.addElement(_effect);
								_effect = new Effect();
								_effect.NewEff(9, person.x + Unit.DIR[person.face] *25 ,person.y - 3 ,person.face ,person.AP ,(byte)0);
								effBatt.addElement(_effect);
							}
						}
						break;
					case 4:
						if(person.curr_act != 19){
							isBAND6 = false;
						}
						if(person.curr_act == 15 && person.t_count == 1){
							_effect = new Effect();
							_effect.NewEff(2, person.x + Unit.DIR[person.face] *50 ,person.y,person.face , person.AP ,(byte)0);
							effBatt.addElement(_effect);
						}else if(person.curr_act == 19){//hp 
							// This adds 5 HP on every call while action 19 lasts, with no cap
							// against MAXHP here.
							addHp(5);
							if(!isBAND6){
								isBAND6 = true;
							}
						}else if(person.curr_act == 17||person.curr_act == 18 || person.curr_act == 20){
							// Vertical and horizontal keys are checked separately, so diagonal
							// moves work. Up beats down and left beats right.
							if (getIsKey(0)) {
								person.setPosition(0, -4);
							} else if (getIsKey(1)) {
								person.setPosition(0, 4);
							}
							if (getIsKey(2)) {
								person.setPosition(-6, 0);
							} else if (getIsKey(3)) {
								person.setPosition(6, 0);
							}
						}
						// 定时回复HP
						if(count[16]%16 == 0){
							oneal.HP += rmsOnealValue[22];
							if(oneal.HP > oneal.MAXHP)oneal.HP = oneal.MAXHP;
						}
						break;
					case 5:
						if(person.curr_act == 14 && person.t_count == 2){
							_effect = new Effect();
							_effect.NewEff(0, person.x  ,person.y,person.face , person.AP ,(byte)0);
							effBatt.addElement(_effect);
						}else if(person.curr_act == 17 && person.t_count == 24){
							
							scr_shk_init(4);
							EnemyToAction(false, 17, 60);
						}else if(person.curr_act == 18 && person.t_count == 2){
							EnemyToEffect(1, 0);
						}
						break;
					case 6:
						if(person.curr_act == 20){
							if(person.t_count == 9){
								scr_shk_init(4);
							}
						}else if(person.curr_act == 22 && person.t_count == 2){
							enemyID = SearchToEnemy(true);
							if(enemyID >=0){
								person.x = ((Enemy)enemy.elementAt(enemyID)).x;
								person.x = person.x + Unit.DIR[((Enemy)enemy.elementAt(enemyID)).face] *30;
								person.face = (byte)((((Enemy)enemy.elementAt(enemyID)).face+1) %2);
								person.y = ((Enemy)enemy.elementAt(enemyID)).y;
							}
						}
						break;
					default:
				}
				break;
			}
			case 5: {
				if(person.curr_act == 12 && person.t_count == 8){
					_effect = new Effect();
					_effect.NewEff(4, person.x + Unit.DIR[person.face] *50 ,person.y - 3  ,person.face ,person.AP ,(byte)1);
					effBatt.addElement(_effect);
				}
				break;
			}
			case 17: {
				if(person.curr_act == 12 && person.t_count == 8){
					_effect = new Effect();
					_effect.NewEff(4, person.x + Unit.DIR[person.face] *50 ,person.y - 3  ,person.face ,person.AP ,(byte)1);
					effBatt.addElement(_effect);
				}
				break;
			}
			case 35:
			case 36:
				if(person.curr_act == 14 && person.t_count == 15){
					scr_shk_init(4);
				}
				break;
			case 37:
			case 40:
				if(person.curr_act == 14 && person.t_count == 1){
					person.x = oneal.x;
					person.y = oneal.y;
				}
				break;	
			case 38:
			case 41:
				// Spawns one effect every 3rd tick while the counter lasts; 20 effects take about
				// 60 ticks.
				if(_ahuCount > 0&&count[16]%3 ==0){
					_effect = new Effect();
					_effect.NewEff(5, loader.nextRandom(-GameCamera.getX(), WIDTH), loader.nextRandom(movet, moveb - movet),person.face ,person.AP ,(byte)1);
					effBatt.addElement(_effect);
					_ahuCount--;
				}
				if(person.curr_act == 13 && person.t_count == 14){
					_ahuCount = 20;
				}
				break;	
			case 39:
				if(person.curr_act == 14 && person.frm_id == 75){
					person.x = oneal.x;
					person.y = oneal.y;
				}
				break;
		}
	}
	
	private void personActSound(Person person) {
		if(Info.oSound == null)return;
		int tempID ;
		if (person.xml_id == 0) {
			// The hero's table has 29 actions per style and other persons have 18. Example: style
			// 2, action 5 reads entry 63. Each sound row holds the trigger frame, the sound id and
			// a second playSound argument.
			tempID= Info.oSound[person.style*29+person.curr_act];
			if(tempID != -1){
				if (person.t_count == Info.sound[Info.soundInfoLen*tempID]) {
					media.playSound(Info.sound[Info.soundInfoLen*tempID+1],
							Info.sound[Info.soundInfoLen*tempID+2]);
				}
			}
		}else{
				tempID= Info.eSound[person.style*18+person.curr_act];
				if(tempID != -1){
					if (person.t_count == Info.sound[Info.soundInfoLen*tempID]) {
						media.playSound(Info.sound[Info.soundInfoLen*tempID+1],
								0);
					}
				}
		}
	}

	/**
	 * Keeps t ordered by y from index l_size onward; entries before l_size are never compared. If
	 * the new unit's y is not below the last entry's, it is appended. Otherwise it goes in front
	 * of the first entry with y equal or greater. Example: ys 10, 30 plus 20 gives 10, 20, 30.
	 */
	public void t_add(Unit unit) {
		t_size = t.size();
		if (t_size == l_size) { // 如果目前为止所有物体都已经排过序
			t.addElement(unit);
		} else {
			if (((Unit) t.elementAt((t_size - 1))).y <= unit.y) {
				t.addElement(unit);
			} else {
				for (int i = l_size; i < t_size; i++) {
					if (((Unit) t.elementAt(i)).y >= unit.y) {
						t.insertElementAt(unit, i);
						break;
					}
				}
			}
		}
	}
	
	private void runLoadOver() {
		count[17]++;
		if(count[17] % 4 == 0){
			if(UmCount < Umload.length){
				UmLogic(Umload[UmCount], null);
			}else{
				UmCount = 0;
			}
			UmCount++;	
		}
		// Loading takes one step per call. There are GameRes.length unload steps, two image steps,
		// then a finishing step. Example: 3 resources give _LoadLen 5; counts 0-2 unload, 3 and 4
		// create images, 5 finishes. GameRes.length + 2 must fit in a byte.
		_LoadLen = (byte) (GameRes.length + 2);
		if (_LoadCount < GameRes.length) {
			unInstallResCount(GameRes[_LoadCount]);
			_LoadCount++;
		} else if (_LoadCount < _LoadLen - 1) {
			if (returnIndex == 0) {
				canvas.ToolImageCreateOf(0);
			}
			_LoadCount++;
		} else if (_LoadCount< _LoadLen) {
			if (returnIndex == 1) {
				canvas.ToolImageCreateOf(7);
			}
			_LoadCount++;
		} else {		
			_LoadCount = 0;
			isFmMusic = true; 
			if((rmsOnealEvent[3] ==10||rmsOnealEvent[3]==11)&&count[2] == 4&&curtoll==0){
				if(_weaponId == -1){
					return;
				}
				ChangeWeapon(_weaponId, true);
				oneal.UpdataValue(rmsOnealValue, rmsWeaponValue, 0);
				rmsOnealEvent[13] = (short)oneal.style;
			}
			rsSaveGame();
			if (returnIndex == 0) {
				gameStateChangeTo(8, 0);
			} else if (returnIndex == 1) {
				gameStateChangeTo(38, 0);
			}
			canvas.cleanCmImg(2);
			enemy.removeAllElements();
			returnIndex =-1;
			count[18]= 0;
			isPickUpWeapon = false;
		}
	}

	int _weaponId;


}
