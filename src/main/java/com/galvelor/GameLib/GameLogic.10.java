package com.galvelor.GameLib;

import com.galvelor.GameCore.Camera;
import com.galvelor.GameCore.Enemy;
import com.galvelor.GameCore.Mission;
import com.galvelor.GameCore.Npc;
import com.galvelor.GameCore.Oneal;
import com.galvelor.GameCore.Person;
import com.galvelor.GameTool.Resource;
import java.util.Vector;

import javax.microedition.lcdui.BillingInterface;
import widget.ScrollInterface;
import widget.WidgetInterface;

/**
 * Main game loop logic: input handling per game state, cutscene playback, event scripts, enemy AI
 * and boxing matches. Much of the shared state lives in the count array.
 */
public class GameLogic implements WidgetInterface, ScrollInterface,
		BillingInterface {

	public int HEIGHT;
	public int HEIGHT_H;
	public int WIDTH;
	public int WIDTH_H;

	public Npc[] npc;

	public Mission task; // 任务
	
	public int[] count;
	
	byte[] ai_actor;
	byte[] ai_count;
	private short[][] act_range; // AI攻击范围

	private int littleMapShow;
	private int littleMapShow1;
	
	
	public Oneal oneal;
	public Vector enemy;
	Enemy _enemy;

	int[][] eventList;
	boolean echeck;

	public Resource loader;

	public int[] orgGameState;// 历史游戏状态

	public int gameState;// 游戏状态

	public int curNpcID; // 当前npc
	private int curtoonFrame; // 当前动画帧

	public int invincibleCount;// 无敌计数
	public int boxingCount;// 格斗比赛
	byte boxingStyle;

	public int[] rmsOnealValue;// 游戏主角数据
	public short[] rmsOnealEvent; // 剧情动画标记
	public short[] rmsWeaponValue; // 武器数据

	byte buy_num;// 买入数量
	int buy_total;// 数量
	byte buy_mod;// 买入卖出状态
	boolean isUpper;
	public int actKEY;// 实时按键数据
	private int key;					// 键盘输入
	
	public boolean isKnee;
	
	public Camera GameCamera;

	boolean isPushEmeny;
	
	public boolean isTest;
	public byte isInputIndex;
	
	int orgTaskStage,bxOrgHp,bxOrgSp,bxOrgWq;

	public int isBoxingStage,isBoxingLv;
	public int boxingGroup;
	public int boxingLv;

	// ************************************************系统按键

	private void runShop() {
		 switch (key) {
		 case 2:
			if(buy_mod== 1){
				if (isUpper) {
					buy_num = 0;
					tipsAddNew(12);
					key = -1;
					break;
					}
				// Decrementing from 1 wraps to buy_total, and incrementing from buy_total wraps to
				// 1.
				buy_num = (byte) ((buy_num==1) ? buy_total : --buy_num);
				if (buy_num <= 0)
					buy_num = 99;
				}
		 break;
		 case 3:
			if (buy_mod == 1) {
				if (isUpper) {
					buy_num = 0;
					tipsAddNew(70);
					key = -1;
					break;
				}
				
				buy_num = (buy_num==buy_total) ? 1 : ++buy_num;
				if (buy_num > 99)
					buy_num = 1;
			}
		break;
		 }
	}
	
	private void runSysMap() {
		count[21] = 0;
		switch (key) {
		case 0:
			// Scrolls in steps of 20 vertically and 30 horizontally. The check comes before the
			// step, so the offset can pass the map edge by less than one step.
			if (count[20] > -(Info.mapHeight - HEIGHT)){
			  count[20] -= 20;
			}
			break;
		case 1:
			if (count[20] < 0)
				count[20] += 20;
			break;
		case 2:
			if (count[19] > -(Info.mapWidth - WIDTH)){
			count[19] -= 30;
			}
			break;
		case 3:
			if (count[19] < 0)
			 count[19] += 30;
			break;
		case 4:
			count[21] = 1;
			break;
		case 6:
		case 7:
		case 12:
			count[0] = 0;
			gameStateChangeTo(orgGameState[gameState], 0);
			if (littleMapShow1!=0) {
				littleMapShow = 1;
				tipsAddNew(61);
			}
			break;
		case 14:
			if (isTest) {
				rsSaveGame();
			}
			break;
		}
	 }

	private void runSysWeapon() {
		 
	}

	// 按顺序输入整组按键后开启测试模式，测试模式下按8关闭
	private void runTest(int k) {
		final int[] TextCount = { 14, 10, 11, 8, 4, 11, 13, 14 };
		
			 // A wrong key sends the index back to 0 rather than rechecking it against the first
			 // key, so 14 typed after a bad key does not restart the sequence. Key 8 only turns
			 // test mode off.
			 if (isTest&&k==8) {
				isTest = false;
			 }else if (k == TextCount[isInputIndex]) {
				isInputIndex++;
				if(isInputIndex>=TextCount.length){
					isTest = true;
				    isInputIndex=0;
				    }
				} else {
					isInputIndex = 0;
				}
	 }
	
	private void runKey() {
		if (count[1] > 0)
			return;

		// Cleared every frame, so an attack lasts only while the key is read as held.
		oneal.inAtt=false;
		if (key == -1)
			oneal.act=0;
		if (getIsKey(4)) {
			if (curNpcID == -1) {  //如果不是和npc对话
				if (isKnee && !oneal.inKnee && oneal.style != 0x07) {
					isKnee = false;
					oneal.inKnee = true;
					rmsOnealEvent[14]++; //膝击
				} else {
					oneal.inAtt = true;     //oneal开始攻击
				}
			} else { //如果npc存在
				if (npc[curNpcID].function == 1) {
					if (rmsOnealEvent[2] != 5) {
						gameStateChangeTo(15, 0);
						actKEY = 0;
					}
				} else if ( npc[curNpcID].function == 0 ) {
					int dagID = loader.nextRandom(38, 6);
					eDialog( dagID);
				}  else if ( npc[curNpcID].function == 4) {
					if (rmsOnealEvent[2] != 5) {
						gameStateChangeTo(17, 0);
						actKEY = 0;
					 }
				  }else if ( npc[curNpcID].function == 5) {
					  // 无操作
				  }else if ( npc[curNpcID].function == 6) {
					     gameStateChangeTo(27, 0);
						 actKEY = 0;
				  }else if ( npc[curNpcID].function == 8) {
					  gameStateChangeTo(31, 0);
					    boxingStyle=0;
						actKEY = 0;
				  }
				else {
					if (isKnee && !oneal.inKnee && oneal.style != 0x07) {
						isKnee = false;
						oneal.inKnee = true;
						rmsOnealEvent[14]++;
					} else {
						oneal.inAtt = true;
					}
				}
				// Any npc with tasks switches to state 26 after its own action. orgTaskStage keeps
				// the state to return to.
				orgTaskStage=-1;
				if (npc[curNpcID].taskLen>0) {
					orgTaskStage=gameState;
					gameStateChangeTo(26, 0);
				}
			}
		}else if (getIsKey(10)) {
			AutoHuifu();
			if (oneal.style== 0x07)
				return;
			if (!oneal.inBand && !oneal.inKnee && invincibleCount == 0) {
				oneal.inBand = true;
			}
		} else if (getIsKey(11)) {
			key = -1;
		}
		
		int turn = 0;
		// Direction bits: left 4, right 2, up 8, down 16. One horizontal and one vertical bit can
		// combine, e.g. left+up = 12. Left wins over right, and up over down.
		if (getIsKey(2)) {
			turn += 4;
		}
		else if (getIsKey(3)) {
			turn += 2;
		}
		
		if (getIsKey(0)) {
			turn += 8;
		}
		else if (getIsKey(1)) {
			turn += 16;
		}
		
		if (turn != 0) {
			oneal.setMove(turn, 0);
		}
	}
	
//=============================== curtoon  ===================================

   private void runPlayCurtoon() {
	   int movieId=count[14];
	   
	   if(movieId<0) return;

    /*结束条件*/
	if (curtoonFrame*6 == (Info.curtoonData[movieId].length)) {
		
			if (movieId == 25) {
				gameStateChangeTo(4, 0);
			}else if(movieId==1 && count[15]==59){
				gameStateChangeTo(15, 0);
			}else if (movieId == 11 && count[15] == 26) {
			if(gameState==5){
				// Centres the camera on room count[3]. mapRoom uses 5 values per room, with x and
				// y first.
				count[19]=-Info.mapRoom[count[3]*5]+WIDTH_H-32;
				count[20]=-Info.mapRoom[count[3]*5+1]+HEIGHT_H-15;
				gameStateChangeTo( 36 ,0);
				key = -1;
				count[21] = 0;
				oneal.act = 0;
				for (int i = 0; i < enemy.size(); i++) {
					_enemy = (Enemy) enemy.elementAt(i);
					_enemy.act = 0;
				}
			}
			eSetCurtain(0);
			return;
		}
			     // Only the generic ending clears count[0]. The special endings above return
			     // first.
			     count[0] = 0;
			eSetCurtain(0);
			} else if (GameCamera.CameraMod==1) {
				return;
			}

	/* 根据帧事件执行 */
	while ( (curtoonFrame*6) < Info.curtoonData[movieId].length) {

		if (Info.curtoonData[movieId][curtoonFrame*6] == count[15]) {
			// Operation 7 starts a 15-step wait in count[31] and stops here. Rows then run only
			// while count[31] is 0, 7 or 8. Since 0 starts the wait again, an operation-7 row
			// itself runs only at 7 or 8.
			if (count[1] == 0) {
				if (Info.curtoonData[movieId][curtoonFrame*6+1] == 7&&(count[31] == 0)) {
					count[31] = 15;
					return;
				}else if (count[31] < 7&&count[31] >0 || count[31] > 8) {
					return;
				}
			}

			eOperate(	Info.curtoonData[movieId][curtoonFrame*6+1], 
					Info.curtoonData[movieId][curtoonFrame*6+2], 
					Info.curtoonData[movieId][curtoonFrame*6+3],
					Info.curtoonData[movieId][curtoonFrame*6+4], 
					Info.curtoonData[movieId][curtoonFrame*6+5]);
			curtoonFrame++;

		} else  
			break;

	}

	// The tick advances only when the next row belongs to a later tick. All rows sharing a tick
	// run in the same call.
	if ((curtoonFrame*6) < Info.curtoonData[movieId].length&& Info.curtoonData[movieId][curtoonFrame*6] != count[15]) {
		count[15]++;
	}
   }

	private void runCheckPersonHP(Person e) {
		// Fires once per person, when blood_HP_state drops below 50. The event id is nameID +
		// 4000.
		if (!e.isBloodEvent && e.blood_HP_state < 50) {
			e.isBloodEvent = true;
			createEvent(e.nameID+ 4000 , 0); // 血量低于50%剧情
		}
	}

	private void runCheckTaskList(int nID) {
		npc[nID].taskLen = 0;

		if (task != null
				&& (count[2] == Info.MissInfo[task.MissID*21+3] && count[3] == Info.MissInfo[task.MissID*21+4] && nID == Info.MissInfo[task.MissID*21+5]) ) {
			 
			npc[nID].addTask((byte) task.MissID);
		}
		for (int j = 0; j < Info.MissInfo.length; j+=21) {

			if (count[2] == Info.MissInfo[j] && count[3] == Info.MissInfo[j + 1] && nID == Info.MissInfo[j + 2]) {
				int tskID=j/21;			

				// Value 16 equal to 1 means the task stops being offered once isCheckTaskOk
				// passes.
				if ((Info.MissInfo[j+16]!=1 || !isCheckTaskOk(tskID))) {
					if (task == null|| tskID != task.MissID) {   
						// The current task was added above, so it is skipped here to avoid listing
						// it twice. The byte cast keeps task ids within 127.
						npc[nID].addTask((byte)tskID);
					}
				}
			}

		}

	}

	private void runCheckEvent() {
		 echeck=false;
		for (int i = 0; i < eventList.length; i++) {
			// eventList rows are [id, delay]. A negative id marks an empty slot. The delay counts
			// down once per call, and the script runs when it reaches 0.
			if (eventList[i][0] >= 0) {
				if (eventList[i][1] == 0) {

					for (int j = 0; j < Info.event[count[3]].length; j++) {
						if (eventList[i][0] == Info.event[count[3]][j][0]) {
							  // echeck为真时执行下一条，否则跳到指定条目
							  int k = 1;
							  // Script rows are 6 shorts and row 0 is the header holding the id.
							  // eOperate sets echeck. True moves to the next row; false jumps to
							  // the row index in field 5. The script ends only when k passes the
							  // last row.
							  while (k < Info.event[count[3]][j].length/6) {
								  echeck=false;
								  eOperate(Info.event[count[3]][j][k*6+0],
											Info.event[count[3]][j][k*6+1],
											Info.event[count[3]][j][k*6+2],
											Info.event[count[3]][j][k*6+3],
											Info.event[count[3]][j][k*6+4]);
								if (echeck) {
									k++;
								} else {
									k = Info.event[count[3]][j][k*6+5];
								}
							}
							deleteEvent(i);
						}
					}
					deleteEvent(i);
				} else if (eventList[i][1] > 0) {
					eventList[i][1]--;
				}
				
			}
		}
		// A room number of 0 or more in rmsOnealEvent[0] during state 5 moves the hero to that
		// room at (count[8], count[9]).
		if ((rmsOnealEvent[0] >= 0) && gameState == 5) {
			count[3] = rmsOnealEvent[0];
			oneal.x = count[8];
			oneal.y = count[9];
			InitRoom();
		} else {
			if (rmsOnealEvent[0] == -2) {
				if (rmsOnealEvent[2] == 5 && rmsOnealEvent[8] == 2)
					InitOneal();
				count[25] = 0;
				gameStateChangeTo(3, 0);
			}
			if(rmsOnealEvent[12]==1){
				if (count[18] == 1) {
					int enemyNum=loader.nextRandom(Info.EnemyList[count[2]][2],
							Info.EnemyList[count[2]][3]-Info.EnemyList[count[2]][2]);
				    PushEnemy(0,enemyNum);
					isPushEmeny=true;
				}
			}else if(rmsOnealEvent[12]!=2){
				isPushEmeny=true;
			}
		}
	}
 
	
	private void runAI() {
		if (count[1] > 0)
			return;
		for (int i = 0; i < enemy.size(); i++) {
			 	_enemy = ((Enemy) enemy.elementAt(i));

				if (_enemy.isDead) {
					continue;
				}else{
					// Facing is updated only while curr_act is 0 or 1, so an attack in progress
					// keeps its direction. face 1 means the hero is to the left.
					if (_enemy.curr_act <= 1)
						if (_enemy._l > oneal.x)
							_enemy.face = 1;
						else if (_enemy._r < oneal.x)
							_enemy.face = 0;
					if(isTime()&&_enemy.debuff>0&&_enemy.debuffCount>0){
						_enemy.HP-=_enemy.debuff;
						_enemy.debuffCount--;
						AddBattleEffect(8, _enemy.x, _enemy.y, _enemy.face);
					}
					loader.math_abs(_enemy.x - oneal.x);
					int y_dis = loader.math_abs(_enemy.y - oneal.y);
					
					_enemy.y_dis = y_dis;
					loader.nextRandom(0, 100);
					ai_move_process(_enemy);
					_enemy.ai_count--;
				}  
			if(oneal.inKnee)
				_enemy.ai_model=2;
		}
	}
	
	private void runEnemyMod() {
		for (int i = 0; i < enemy.size(); i++) {
			_enemy = ((Enemy) enemy.elementAt(i));
			if (_enemy.isDead) {
				continue;
			}else{
			switch (_enemy.ai_model){
			    case 0:
				    _enemy.act=0;
				    break;
			    case 7:
				    if(count[0]==0)
				    _enemy.ai_model=0;
				    break;
			    case 10:
				    _enemy.act=2;
				    // If the enemy is already in act 9, it switches to act 4 and holds in model 16
				    // until ai_count runs out.
				    if(_enemy.curr_act==9){
				    _enemy.act=4;
				    _enemy.ai_model=16;
				    }
				    else
				    _enemy.ai_model=0;
				    break;
				case 11:
					_enemy.act=3;
					if(_enemy.xml_id>35 && count[16]%2==0){
						_enemy.ai_model=0;
					}else if(_enemy.curr_act==9){
					    _enemy.act=4;
					    _enemy.ai_model=16;
					    }
					    else
					    _enemy.ai_model=0;
					break;
				case 12:
				    _enemy.act=4;
				    _enemy.ai_model=0;
				    break;
				case 13:
				    _enemy.act=6;
				    scr_shk_init(4);
				    _enemy.ai_model=0;
				    break;
				case 14:
				    _enemy.act=5;
					if(_enemy.curr_act==9){
					    _enemy.act=4;
					    _enemy.ai_model=16;
					    }
					    else
					    _enemy.ai_model=0;
				    break;
				case 15:
				    _enemy.act=8;
				    _enemy.ai_model=16;
				    _enemy.ai_count=60;
				    break;
				case 16:
					_enemy.act=9;
					if(_enemy.ai_count<=0){
						_enemy.ai_model=0;
					}
					break;
				case 17:
					_enemy.act=7;
					if(_enemy.ai_count<=0){
						_enemy.yun=false;
						_enemy.ai_model=0;
					}
					break;
				case 18:
				    _enemy.act=10;
				    _enemy.ai_model=0;
				    break;
				case 29:
					_enemy.act=11;
					break;
				default:
					break;
				}
			// A stunned enemy is forced back into model 17 after every pass, whatever model it was
			// in.
			if(_enemy.yun){
				_enemy.ai_model=17;
			}
		}
		}
	}
	
	private void ai_move_process(Enemy e) {
		if (e.ai_model == 0) {
			// ai_actor holds 11 entries per style, and only entries 1-10 are drawn. ai_count holds
			// 5 per style indexed by model, so drawn models must stay within 0-4.
			e.ai_model = ai_actor[e.style*11+(loader.nextRandom()%10)+1]; //移动状态
			e.ai_count = ai_count[(e.style*5+e.ai_model)];  //移动计数
		    e.setAIPoint( oneal.x, oneal.y); 
		}
		switch (e.ai_model) {
		case 1: // 向主角移动
			int turn = 0;
			if (e._l > oneal.x) {
				turn += 4;
			} else if (e._r < oneal.x) {
				turn += 2;
			}
			if (e._t > oneal.y) {
				turn += 8;
			} else if (e._b < oneal.y) {
				turn += 16;
			}
			if (turn!=0) {
				e.setMove( turn, 0);
			}
		    if (rect2(e._getBeaAera(), oneal._getBeaAera())) {
		    	e.ai_model = ai_actor[e.style*11+(loader.nextRandom()%10)+1]; //移动状态
				e.ai_count = ai_count[e.style*5+ (e.ai_model)]; //移动计数
		     }
		    // Passes _enemy rather than e. This relies on runAI setting _enemy to the same enemy
		    // before calling.
		    canAttactAI(_enemy, loader.math_abs(e.x - oneal.x), loader.math_abs(e.y - oneal.y), act_range[_enemy.style]);
			if (e.ai_count<=0)
				e.ai_model = 0;
			break;
		case 4: // Y轴移动
			e.act = 1;
			if (e.y - e.ai_py > 3)
				e.dir = 0x08;
			else if (e.y - e.ai_py < -3)
				e.dir = 0x10;
			else
				e.ai_model=3;
			if (rect2(e._getBeaAera(), oneal._getBeaAera())) {
				 e.ai_model = ai_actor[e.style*11+(loader.nextRandom()%10)+1]; //移动状态
				 e.ai_count = ai_count[e.style*5+ (e.ai_model)];
		     }
		    if (e.ai_count<=0)
				e.ai_model = 0; 
		    canAttactAI(_enemy, loader.math_abs(e.x - oneal.x), loader.math_abs(e.y - oneal.y), act_range[_enemy.style]);
			break;
		case 3: // X轴移动
			e.act = 1;

			// Model 3 closes the x gap to within 8 px, then hands over to model 4. Model 4 closes
			// the y gap to within 3 px, then hands back to 3.
			if (e.x - e.ai_px > 8)
				e.dir = 0x04;
			else if (e.x - e.ai_px < -8)
				e.dir = 0x02;
			else
				e.ai_model=4;
			if (rect2(e._getBeaAera(), oneal._getBeaAera())) {
				e.ai_model = ai_actor[e.style*11+(loader.nextRandom()%10)+1]; //移动状态
				e.ai_count = ai_count[e.style*5+ (e.ai_model)];
			}
			canAttactAI(_enemy, loader.math_abs(e.x - oneal.x), loader.math_abs(e.y - oneal.y), act_range[_enemy.style]);
			if (e.ai_count<=0)
				e.ai_model = 0;
			break;
		case 2: // 空闲
			_enemy.act = 0;
			if (_enemy.ai_count<=0)
				_enemy.ai_model = 0;
			break;
		}

	}

	private Enemy canAttactAI(Enemy e, int x_dis, int y_dis, short[] act_range) {
		if (!e.isAttacter) {
			// act_range rows are [max x distance, max y distance, hit chance in percent, attack
			// style]. Only the first row whose box holds the hero is tried, and the loop breaks
			// whether or not the roll succeeds. Attacks are tried only when count[16] is a
			// multiple of 3.
			for (int i = 0; i < act_range.length; i+=4) {
				if (x_dis < act_range[i] && y_dis < act_range[i+1]&&!e.inAtt&&count[16]%3==0) {
					if (loader.nextRandom(0, 100) < act_range[i + 2]) {
						if (e.x<oneal.x) {
							e.face = 0;
						}else if (e.x>oneal.x) {
							e.face = 1;
						}
						e.attStyle = (byte) act_range[i+3];
						e.bang = 0;
						e.inAtt = true;
					}
					break;
				}
			}
		}
		return e;
	}

	// ***************************************************************
	private void runBoxingDead() {
		if(oneal.HP<=0&&!oneal.isDead){
			oneal.isDead=true;
			oneal.act_change(4);
		}else if(oneal.isDead&&oneal.Over){
			isBoxingStage=1;
		}  
		for (int i = 0; i < enemy.size(); i++) {
			_enemy = ((Enemy) enemy.elementAt(i));
		if(_enemy.isDead&&_enemy.Over){  
			enemy.removeElementAt(i);
			if(enemy.isEmpty()){
				isBoxingStage=2;
			}
			}
		else if(_enemy.HP<0&&!_enemy.isDead&&_enemy.curr_act!=4){
	    	  _enemy.isDead=true;
				_enemy.act_change(11);
				_enemy.Over=false;
	    }
		}
		if(isBoxingStage==1){    //失败
			// On a loss, the weapon, HP and SP saved before the match are restored.
			oneal.Reset();
			ChangeWeapon(bxOrgWq , true);
			oneal.UpdataValue(rmsOnealValue,rmsWeaponValue, 0);
			oneal.HP=bxOrgHp;
			oneal.SP=bxOrgSp;
			count[25] = 1;
			gameStateChangeTo(3, 0);
		}else if(isBoxingStage==2){  //成功
			// Round 4 is the last round of a match. Earlier wins go to state 32 for the next
			// round.
			if(boxingCount==4){
				  //胜利  
				isBoxingLv=0;
				if(!isCheckBoxing(boxingLv,-1))
				     isBoxingLv=1;
				modEditBoxing(boxingLv,boxingGroup);
				isBoxingStage=3;
			}else{
			boxingCount++;
			gameStateChangeTo(32,0);
			}
		}
	}
	// ***************************************************************
}
