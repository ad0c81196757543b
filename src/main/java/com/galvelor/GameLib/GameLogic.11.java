package com.galvelor.GameLib;

import com.galvelor.GameCore.Camera;
import com.galvelor.GameCore.Effect;
import com.galvelor.GameCore.Enemy;
import com.galvelor.GameCore.Item;
import com.galvelor.GameCore.Mission;
import com.galvelor.GameCore.Npc;
import com.galvelor.GameCore.Oneal;
import com.galvelor.GameCore.Teach;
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
	public Item _curWeapon;
	Effect _effect;
	Enemy _enemy;
	Item _porp;
	byte _xx;
	private int attDley;
	private byte[] be_act;
	public int boss_id;
	public byte controlMode;
	public int[] count;
	public int curNpcID;
	public int curtoll;
	Vector effAdor;
	Vector effBatt;
	byte effId;
	public Vector enemy;
	public int enemyMoney;
	public int enemy_id;
	public int isFirDead;
	public boolean isStartCDTime;
	public Npc[] npc;
	public Oneal oneal;
	public Vector parcel;
	Vector porp;
	public short[] rmsOnealEvent;
	public int[] rmsOnealValue;
	public short[] rmsWeaponValue;
	public Mission task;
	public Teach techCatoon;
	public int add_arm;
	public int isAddSms;
	int arm_id;
	public boolean isKnee;
	private int tips_id;
	public byte[] buyPoints;
	public int doubleRewardTime;
	byte addMotuo;
	boolean isAttactOk;
	byte[][] beEffact;
	public boolean isBuyFuhuo;
	int returnIndex;
	boolean changeWeapon;
	public Media media;
	public Resource loader;
	public Camera GameCamera;

	private void runDead() {

		// One item with id 15 in the parcel resets the player instead of dying; the stack is
		// removed when its count reaches zero.
		if (oneal.HP <= 0 && !oneal.isDead) {
			for (int i = 0; i < parcel.size(); i++) {
				prop parcelItem = (prop) parcel.elementAt(i);
				if (parcelItem.id == 15) {
					oneal.Reset();
					parcelItem.num--;
					if (parcelItem.num == 0)
						parcel.removeElementAt(i);
					return;

				}
			}

			{

				oneal.isDead = true;
				oneal.act_change(4);
			}
		} else if (oneal.isDead && oneal.Over) {
			{
				// After the first game-over, isBuyFuhuo is set, so later deaths with buyPoints[0]
				// == 1 open SMS screen 3 instead.
				if (isBuyFuhuo) {
					if (buyPoints[0] == 1) {
						SMSInfoInit(3);
						return;
					}
				}
				returnIndex = 1;

				// isFirDead goes 0, 1, 2 and is saved each step, so only the first two deaths are
				// saved.
				if (isFirDead == 0) {
					isFirDead = 1;
					rsSaveUm();
				} else if (isFirDead == 1) {
					isFirDead = 2;
					rsSaveUm();
				}
				gameStateChangeTo(4, 0);
				isBuyFuhuo = true;
				oneal.Reset();
			}
		}

		for (int i = 0; i < enemy.size(); i++) {
			_enemy = (Enemy) enemy.elementAt(i);
			if (_enemy.isDead && _enemy.Over) {
				buildDrop(_enemy._id, _enemy.x, _enemy.y);
				AddXp(_enemy);
				// enemy_id and boss_id hold vector indices, so they are cleared when that slot's
				// enemy is removed.
				if (i == enemy_id)
					enemy_id = -1;
				if (i == boss_id)
					boss_id = -1;
				// Style 3 heals rmsOnealValue[23] per kill, capped at MAXHP.
				if (oneal.style == 3) {
					oneal.HP += rmsOnealValue[23];
					if (oneal.HP > oneal.MAXHP)
						oneal.HP = oneal.MAXHP;
				}
				createEvent(5000 + _enemy.nameID, 0);
				// Kill counts toward a running type 1 mission when para1 matches the enemy and
				// para4 is -1 (any style) or the current style.
				if (task != null && task.MissStart && task.TYPE == 1
						&& (task.para4 == -1 || task.para4 == oneal.style)
						&& task.para1 == _enemy.nameID) {
					task.value2++;

				}

				enemy.removeElementAt(i);
				// Clearing the last enemy resets the boss and tips ids and raises event 3000.
				if (enemy.isEmpty()) {
					boss_id = tips_id = -1;
					createEvent(3000, 0);
				}
			} else if (_enemy.HP < 0 && !_enemy.isDead && _enemy.curr_act != 4) {
				_enemy.isDead = true;
				_enemy.act_change(11);
				_enemy.Over = false;
			}
		}
	}

	private void runMove() {

		if (oneal.style == 7) {
			// Speed for style 7 comes from rmsOnealValue[41]; with 1 the first value is (100 -
			// 2*20) * 10 / 100 = 6, and the second is 2/100 + 8 = 8, since integer division gives
			// 0 below 98.
			oneal.setSpeed((100 - (rmsOnealValue[41] + 1) * 20) * 10 / 100,
					(rmsOnealValue[41] + 1) / 100 + 8);
		} else
			oneal.setSpeed(Info.oneal_speed[oneal.style * Info.onealSpeedLen],
					Info.oneal_speed[oneal.style * Info.onealSpeedLen + 1]);

		// Style 5 speed is cut by rmsOnealValue[21] percent; a base of 10 with 20 gives 8.
		if (oneal.style == 5 && rmsOnealValue[21] > 0) {
			oneal.setSpeed(Info.oneal_speed[oneal.style * Info.onealSpeedLen]
					* (100 - rmsOnealValue[21]) / 100,
					Info.oneal_speed[oneal.style * Info.onealSpeedLen + 1]
							* (100 - rmsOnealValue[21]) / 100);
		}

		oneal.inAtt = false;
		// oneal 攻击范围判断
		for (int i = 0; i < enemy.size(); i++) {
			_enemy = (Enemy) enemy.elementAt(i);

			if (controlMode == 0 && controlMode == 0 && count[0] == 0) {

				int disX = (_enemy.x - oneal.x) * Oneal.DIR[oneal.face];
				int disY = Math.abs(_enemy.y - oneal.y);
				// Hit when disX lies between fields 1 and 0 with disY within field 2, or when
				// |disX| is within field 3 on either side with the same vertical limit.
				if (disX > Info.oneal_attRange[Info.onealAttRangeLen
						* oneal.style + 1]
						&& disX < Info.oneal_attRange[Info.onealAttRangeLen
								* oneal.style + 0]
						&& disY <= Info.oneal_attRange[Info.onealAttRangeLen
								* oneal.style + 2]
						|| (Math.abs(disX) <= Info.oneal_attRange[Info.onealAttRangeLen
								* oneal.style + 3] && disY <= Info.oneal_attRange[Info.onealAttRangeLen
								* oneal.style + 2])) {

					// A pending isKnee is consumed by the first enemy in range, switching to
					// inKnee and counting rmsOnealEvent[14].
					if (!isKnee || oneal.inKnee || oneal.style == 7) {
						if (_enemy.isDead || oneal.act == 1
								|| _enemy.act == 5 || _enemy.act == 6
								|| oneal.act == 5 || oneal.act == 3
								|| oneal.act == 6 || oneal.act == 7
								|| oneal.act == 8 || oneal.act == 9) {
							if (rmsOnealEvent[3] == 11
									|| isStartCDTime) {
								deleteTechCartoon();
							}
						} else {
							oneal.inAtt = true;

							// The tutorial cartoon is created once while rmsOnealEvent[3] is 11
							// and no cooldown runs; it is deleted when the target cannot be hit.
							if (rmsOnealEvent[3] == 11
									&& techCatoon == null && !isStartCDTime) {
								techCatoon = new Teach();
								techCatoon.NewTeachCartoon(
										46,
										16,
										MainCanvas.Xconversion(600.0F),
										MainCanvas.Yconversion(220.0F));
							}
							// One attackable enemy is enough to set inAtt.
							break;
						}
					} else {
						isKnee = false;
						oneal.inKnee = true;
						rmsOnealEvent[14]++;
					}
				}
			}
		}

		// oneal动作表现
		oneal.action(count[11]);

		runCheckPersonHP(oneal);
		setOnealParams(oneal);
		runAction(oneal);

		for (int i = 0; i < enemy.size(); i++) {
			_enemy = (Enemy) enemy.elementAt(i);
			_enemy.action(count[11]);

			{
				setOnealParams(_enemy);
				ToolRange(_enemy);
			}

			runCheckPersonHP(_enemy);

			runAction(_enemy);

			// Tracks the first boss index only while none is tracked.
			if (_enemy.isBoss && boss_id == -1)
				boss_id = i;
		}

		for (int i = 0; i < effBatt.size(); i++) {
			_effect = (Effect) effBatt.elementAt(i);
			_effect.action(count[11]);

			if (!_effect.enable)
				effBatt.removeElementAt(i);
			else
				setOnealParams(_effect);
		}
		for (int i = 0; i < effAdor.size(); i++) {
			_effect = (Effect) effAdor.elementAt(i);
			_effect.action(0);

			if (!_effect.enable)
				effAdor.removeElementAt(i);
		}

		// Ends as the last enabled NPC whose area overlaps the player.
		curNpcID = -1;
		for (int i = 0; i < npc.length; i++) {
			if (npc[i].enable) {
				runCheckTaskList(i);
				if (npc[i].function != 1
						&& npc[i].function != 2 && count[0] == 0) {
					if (npc[i].x > oneal.x)
						npc[i].face = 1;
					else
						npc[i].face = 0;
				}
				npc[i].action(count[11]);
				setOnealParams(npc[i]);
				if (rect2(npc[i]._getAttAera(), oneal._getBeaAera()))
					curNpcID = i;
				// 0 means no tasks, 1 has tasks, 2 at least one task is at stage 2.
				npc[i].imgId = 0;
				if (npc[i].taskLen > 0) {
					npc[i].imgId = 1;
					for (int j = 0; j < npc[i].taskLen; j++)
						if (isCheckTaskStage(npc[i].taskGroup[j]) == 2)
							npc[i].imgId = 2;
				}
			}
		}

		for (int i = 0; i < porp.size(); i++) {
			_porp = (Item) porp.elementAt(i);
			_porp.action(count[11]);
			setOnealParams(_porp);
			if (!_porp.enable)
				porp.removeElementAt(i);
		}
		if (changeWeapon) {
			LoadWeapon();
		}

		ToolRange(oneal);
		GameCamera.cameraProcess();

		for (int i = 0; i < porp.size(); i++) {
			_porp = (Item) porp.elementAt(i);
			if (_porp.type == 0)
				continue;

			int dis_x = Math.abs(_porp.x - oneal.x), dis_y = Math.abs(_porp.y - oneal.y);
			// Once within 90 by 60, isMove stays set and the item keeps following the player.
			if (dis_x <= 90 && dis_y <= 60)
				_porp.isMove = true;
			if (_porp.isMove) {
				_porp.px = oneal.x;
				_porp.py = oneal.y;
			}
			setOnealParams(_porp);
			if (!_porp.enable)
				porp.removeElementAt(i);
		}

	}

	private void runAttack() {

		// Attacks resolve only when count[1] is 0 or less and count[11] is 0.
		if (count[1] > 0 || count[11] != 0)
			return;

		runWeaponAttact();

		runEffectAttact();

		runItemAttact();

	}

	private void runWeaponAttact() {

		if (oneal.curr_act == 2)
			return;

		isAttactOk = false;

		{

			// chance in percent, per enemy type, that the enemy blocks the hit
			short[] defense = new short[46];
			defense[1] = 5;
			defense[7] = 5;
			defense[29] = 5;
			defense[30] = 5;
			defense[31] = 5;
			defense[32] = 5;
			defense[33] = 5;
			defense[34] = 5;
			defense[35] = 5;
			defense[36] = 5;
			defense[37] = 20;
			defense[38] = 5;
			defense[39] = 5;
			defense[40] = 20;
			defense[41] = 5;
			defense[42] = 5;
			defense[43] = 5;
			defense[44] = 5;
			defense[45] = 5;

			boolean isKneeOk = false;
			int beattack_id = -1;
			for (int i = 0; i < enemy.size(); i++) {
				_enemy = (Enemy) enemy.elementAt(i);
				if (_enemy.isViewArea && !_enemy.isDead) {
					if (isAttackArea(oneal, _enemy)) {
						isAttactOk = true;
						beattack_id = i;
						
						oneal.attNum++;
						if (_enemy.isBoss)
							boss_id = i;
						// A block returns from the whole method, so later enemies and the knee
						// check are not processed this frame.
						if (defense[_enemy.xml_id] > loader
								.nextRandom(0, 100)
								&& _enemy.curr_act != 7 && _enemy.isBeAtted) {

							_enemy.ai_model = 18;

							return;
						}

						// Style 7 hits every enemy in range rather than only the first.
						if (oneal.style == 7) {
							if ((_enemy.xml_id < 29 || _enemy.curr_act < 12 || _enemy.curr_act > 17)) {
								_enemy.ai_model = 13;
								_enemy.inAtt = false;
							}
							OnealCalcDamage(oneal, _enemy);
							AddBattleEffect(beEffact[effId][2], _enemy.x,
									_enemy.y, _enemy.face);
							if (isAttactOk) {
								enemy_id = beattack_id;
								attDley = 1;
							}
							continue;
						}
						// Flips face between 0 and 1 so the enemy turns toward the player.
						_enemy.face = (byte) ((oneal.face + 1) % 2);
						effId = (byte) oneal.beEff;

						if (oneal.inBand) {
							// The response row is 16 wide and starts at curr_act 10, so curr_act
							// must be 10..25 to stay in the weapon's row.
							_enemy.ai_model = Info.oneal_resp[oneal.WuQi * 16
									+ oneal.curr_act - 10];
							_enemy.inAtt = false;
						}

						else if (oneal.inKnee) {
							_enemy.ai_model = Info.oneal_resp[oneal.WuQi * 16
									+ oneal.curr_act - 10];
							_enemy.inAtt = false;
							oneal.SP++;
							if (oneal.SP > oneal.MAXSP)
								oneal.SP = oneal.MAXSP;
						} else {

							// rmsOnealValue[10] is a percent chance to apply response 15 instead
							// of the weapon's.
							if (rmsOnealValue[10] > loader
									.nextRandom(0, 100))
								_enemy.ai_model = 15;
							else {

								WeaponAttactAdd(_enemy);
								int be = Info.WqResp[oneal.WuQi][oneal.bang];
								
								// Enemies with xml_id 29 and up that can attack ignore responses
								// 10, 11 and 14 unless they are stunned (ai_model 17).
								if (_enemy.xml_id < 29
										|| (be != 10 && be != 11 && be != 14)
										|| !_enemy.isAttacter || _enemy.ai_model == 17) {
									_enemy.ai_model = be;
									_enemy.inAtt = false;
								}
							}
						}
						OnealCalcDamage(oneal, _enemy);
						if (oneal.isSuper || oneal.curr_act == 24
								|| oneal.curr_act == 25)
							AddBattleEffect(beEffact[effId][2], _enemy.x,
									_enemy.y, _enemy.face);
						else {
							AddBattleEffect(
									beEffact[effId][loader.nextRandom(0, 2)],
									_enemy.x, _enemy.y, _enemy.face);
						}
						if (isAttactOk)
							switch (oneal.style) {
							case 0:
							case 6:
								media.playSound(9, 0);
								break;
							case 1:
							case 2:
							case 4:
								media.playSound(10, 0);
								break;
							case 3:
								media.playSound(11, 0);
								break;
							case 5:
								media.playSound(12, 0);
								break;
							}
					} else if (isAttackArea(_enemy, oneal)
							&& oneal.curr_act != 2) {
						rmsOnealValue[7] = 1;

						if (rmsOnealValue[7] != 1 || !oneal.inBand) {
							_enemy.attNum++;
							oneal.beAtted();

							isKnee = false;

							oneal.face = (byte) ((_enemy.face + 1) % 2);

							if (oneal.style == 7) {
								oneal.ChangeStyle(rmsOnealEvent[13]);
								addMotuo = 0;
								oneal.act = 9;
								oneal
										.UpdataValue(
												rmsOnealValue,
												rmsWeaponValue,
												Info.BuyInfoMoto[rmsOnealValue[41]
														* Info.BuyInfoMotoLen
														+ 4]);
							} else {
								// Six reactions per enemy style, starting at curr_act 12, so
								// curr_act must be 12..17.
								oneal.act = be_act[_enemy.style * 6
										+ _enemy.curr_act - 12];

								AddEnemyEffect(_enemy);
								AddBattleEffect(8, oneal.x, oneal.y,
										oneal.face);
								EnemyCalcDamage(_enemy, oneal);
							}
							// Act 8 puts the player 10 units from the enemy along Unit.DIR of the
							// enemy's face.
							if (oneal.act == 8) {
								oneal.x = _enemy.x
										- Unit.DIR[_enemy.face] * 10;
								oneal.y = _enemy.y;
							}
						}
					}

					if (isAttactOk) {
						enemy_id = beattack_id;
						attDley = 1;

					}
					// Knee zone is 60 wide on the facing side and 10 above and below.
					if (pointerInRect(_enemy.x, _enemy.y, oneal.x
							+ (oneal.face == 0 ? 0 : -60), oneal.y - 10,
							oneal.x + (oneal.face == 0 ? 60 : 0),
							oneal.y + 10)) {
						if (_enemy.ai_model == 16) {
							isKnee = true;
							isKneeOk = true;
							if (oneal.inAtt) {
								oneal.inKnee = true;
								isKnee = false;
								rmsOnealEvent[14]++;
							}
						}
					} else {
						// isKneeOk keeps isKnee set for the rest of the loop once any enemy
						// matched.
						if (!isKneeOk)
							isKnee = false;
					}
				}
			}
		}

	}

	private void AddEnemyEffect(Enemy e) {
		switch (e.xml_id) {
		case 1:
		case 35:
			scr_shk_init(4);
			break;
		}
	}

	/**
	 * Debuffs need a positive skill value and fire 10% of the time for 30 ticks; stuns fire with
	 * the skill value as a percent chance.
	 */
	private void WeaponAttactAdd(Enemy e) {
		switch (oneal.style) {
		case 1:
			if (rmsOnealValue[17] > 0 && 10 > loader.nextRandom(0, 100)) {
				e.debuff = rmsOnealValue[17];
				e.debuffCount = 30;
			}
			break;
		case 2:
			if (rmsOnealValue[14] > 0 && 10 > loader.nextRandom(0, 100)) {
				e.debuff = rmsOnealValue[14];
				e.debuffCount = 30;
			}
			break;
		case 3:
			if (rmsOnealValue[25] > loader.nextRandom(0, 100)) {
				e.ai_model = 17;
				e.yun = true;
				e.ai_count = 45;
			}
			break;
		case 4:
			if (rmsOnealValue[15] > 0 && 10 > loader.nextRandom(0, 100)) {
				e.debuff = rmsOnealValue[15];
				e.debuffCount = 30;
			}
			break;
		case 5:
			if (rmsOnealValue[16] > loader.nextRandom(0, 100)) {
				e.ai_model = 17;
				e.yun = true;
				e.ai_count = 50;
			}
			break;
		case 6:
			if (rmsOnealValue[18] > loader.nextRandom(0, 100)) {
				e.ai_model = 17;
				e.yun = true;
				e.ai_count = 40;
			}
			break;
		}
	}

	private void runEffectAttact() {
		if (oneal.curr_act == 2)
			return;
		for (int i = 0; i < effBatt.size(); i++) {
			_effect = (Effect) effBatt.elementAt(i);
			if (_effect.isViewArea) {
				if (_effect.be_type == 0) {

					for (int j = 0; j < enemy.size(); j++) {
						_enemy = (Enemy) enemy.elementAt(j);
						if (_enemy.isViewArea && isAttackArea(_effect, _enemy)) {

							if (oneal.isSuper)
								AddBattleEffect(beEffact[_effect.be_eff][2],
										_enemy.x, _enemy.y, _enemy.face);
							else
								AddBattleEffect(
										beEffact[_effect.be_eff][loader
												.nextRandom(0, 2)], _enemy.x,
										_enemy.y, _enemy.face);

							AddBattleEffect(8, _enemy.x, _enemy.y, _enemy.face);

							_enemy.ai_model = _effect.be_act;

							// be_act 7 also stuns for 30 ticks.
							if (_effect.be_act == 7) {
								_enemy.yun = true;
								_enemy.ai_count = 30;
							}

							_effect.NextEff();

							OnealCalcDamage(oneal, _enemy);
							switch (oneal.style) {
							case 0:
							case 6:
								media.playSound(9, 0);
								break;
							case 1:
							case 2:
							case 4:
								media.playSound(10, 0);
								break;
							case 3:
								media.playSound(11, 0);
								break;
							case 5:
								media.playSound(12, 0);
								break;
							}
						}
					}
				} else if (isAttackArea(_effect, oneal)
						&& oneal.curr_act != 2) {
					rmsOnealValue[7] = 1;

					if (rmsOnealValue[7] != 1 || !oneal.inBand) {

						if (oneal.style == 7) {
							oneal.ChangeStyle(rmsOnealEvent[13]);
							addMotuo = 0;
							oneal.act = 9;
							oneal
									.UpdataValue(
											rmsOnealValue,
											rmsWeaponValue,
											Info.BuyInfoMoto[rmsOnealValue[41]
													* Info.BuyInfoMotoLen + 4]);
						} else {
							// The effect is disabled so it hits the player only once.
							oneal.inBand =  oneal.inAtt=false;
							AddBattleEffect(8, oneal.x, oneal.y, oneal.face);
							oneal.act = _effect.be_act;
							_effect.enable = false;
						}
						EnemyCalcDamage(_enemy, oneal);
					}
				}
			}
		}
	}

	private void AddBattleEffect(int eff, int x, int y, byte face) {
		Effect e = new Effect();
		// The same offset goes to x and y, so jitter falls on a diagonal.
		_xx = (byte) loader.nextRandom(14);
		e.NewEff(eff, _xx + x, _xx + y, face);
		effAdor.addElement(e);
	}

	/**
	 * Weapons only record add_arm, isAddSms and arm_id, so the last overlapping weapon wins; the
	 * first other item is picked up and ends the scan.
	 */
	private void runItemAttact() {

		add_arm = 0;
		isAddSms = 0;
		for (int i = 0; i < porp.size(); i++) {
			_porp = (Item) porp.elementAt(i);
			if (_porp.isViewArea && oneal.isBeattack
					&& rect2(oneal._getBeaAera(), _porp._getBeaAera())) {
				if (_porp.type == 0) {

					add_arm = _porp.curr_Item;
					isAddSms = _porp.isSmsBuy;
					arm_id = i;
					_curWeapon = _porp;

					continue;
				}
				if (_porp.curr_Item == 14) {
					// 金币拾取
					media.playSound(14, 0);
					// While doubleRewardTime is positive, a table value of 50 adds 100 to
					// rmsOnealValue[13] and enemyMoney.
					int doubleReward = 1;
					if (doubleRewardTime > 0) {
						doubleReward = 2;
					}
					rmsOnealValue[13] += Info.drops_money[curtoll
							* Info.drops_moneyLen]
							* doubleReward;

					itemAddNew(_porp.curr_Item, Info.drops_money[curtoll
							* Info.drops_moneyLen]
							* doubleReward);
					enemyMoney += Info.drops_money[curtoll
							* Info.drops_moneyLen]
							* doubleReward;
				} else {
					AddParcel(1, _porp.curr_Item);
					createEvent(2000 + _porp.curr_Item, 0);
					itemAddNew(_porp.curr_Item, 0);
				}
				_porp.enable = false;
				return;
			}
		}

	}

}
