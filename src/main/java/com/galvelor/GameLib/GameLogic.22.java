package com.galvelor.GameLib;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.util.Log;
import com.galvelor.GameCore.Teach;

import cwa.qiyao.masterkongfu_chmm.Consts;
import cwa.qiyao.masterkongfu_chmm.KongFuActivity;
import game.MainCanvas;
import java.util.Locale;
import java.util.Vector;

import javax.microedition.lcdui.BillingInterface;
import javax.microedition.lcdui.CwaActivity;
import widget.ScrollInterface;
import widget.WidgetInterface;

public class GameLogic  implements WidgetInterface,ScrollInterface,BillingInterface{
	MainCanvas canvas;
	public int curWeSlectId;
	public static int lockStyle;
	public int gameState;
	public int[] orgGameState;
	public boolean isBuy;
	public int[] count;
	public boolean isSmsShow;
	public byte skillP;
	public boolean isNewGame;
	int curPassMi;//当前通过的关卡
	public int isFirDead;
	public int upWeaponMoney;
	public int totalPay;
	public int enemyMoney;
	public int enemyXp;	
	public short techCanSaveId;
    public byte[] rmsSkill;	
	public int [] rmsOnealValue;
	public static byte [][] unlockDrive;
	public short [] rmsOnealEvent;
	public int []rsUmDistribution;
	public short [] rmsWeaponValue;
	public Teach techCatoon;//新手教学
	public Vector enemy;
	public boolean isStartMovie;
	public boolean isUnderWeapon;
	public static int appearTime;
	public static int pickUpAppearTime;
	public int appearStyle;
	public int appearImageId;
	KeyguardManager mKeyguardManager;
	public boolean isteach;
	public int SmsState;
    public int[] reward;
    public boolean isGetReward;
    public int doubleRewardTime;
    public int[] shopItemBuyTimes;
    String[] payState;
    String[] EventValue;
    
	public void setTechCartoonCanStop(int id){
		if (techCatoon!=null) {
			// Any nonzero id allows stopping. isteach is cleared even when there is no tutorial.
			techCatoon.setCanStop(id==0?false:true);
		}
		this.isteach=false;
	}
	
	
	public void eImageAppear(int id) {
	//获取下是由什么武器转换过来的
		if (rmsOnealEvent[3]==unlockDrive[5][1]-1||rmsOnealEvent[3]==unlockDrive[6][1]-1) {
			appearStyle=1;
		}else {
			appearStyle=0;
		}
		count[34]=appearTime;
		appearImageId=id;		
	}
	
	public void deleteTechCartoon() {
		techCatoon = null;
		isteach=false;
	}
	
	//场景上是否有道具
	public void pickUpButtonStart(boolean isStart) {
		if(isStart){//有道具，显示按钮
			if(!isUnderWeapon){
				// The timer in count[35] restarts only on the change from hidden to shown.
				// Repeated true calls do not extend it.
				isUnderWeapon = true;
				count[35]=pickUpAppearTime;
			}
		}else{
			// The button stays up until the count[35] timer reaches 0, even after items are gone.
			if (count[35]==0) {
				isUnderWeapon = false;
			}
		}		
	}
	
	private void displayBriefMemory() {
	        final ActivityManager activityManager = (ActivityManager) CwaActivity.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
	         
	        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
	        activityManager.getMemoryInfo(info);
	        // availMem is in bytes; shifting right by 10 gives KB. For example, 2097152 becomes
	        // 2048k.
	        Log.i("内存", "系统剩余内存:"+(info.availMem >> 10)+"k");
	        Log.i("内存", "系统是否处于低内存运行："+info.lowMemory);
	        Log.i("内存", "当系统剩余内存低于"+info.threshold+"时就看成低内存运行");
	}
	
	public boolean runDallyReward() {
		boolean isRun = false;
		// Integer division by 86,400,000 ms gives whole UTC days since 1970; 1.5 days of millis
		// becomes day 1.
		long nowDay = System.currentTimeMillis()/(24 * 3600* 1000);//自1970年起的天数
		if (isGetReward) {
			return false;
		}
		// nowDay - rmsOnealValue[49] != nowDay holds only when the stored day is nonzero, so a
		// never-set day 0 never opens the popup. Example: stored 19000, now 19001 gives a gap of
		// 1, so the streak continues.
		if (nowDay - rmsOnealValue[49] == 1&&nowDay - rmsOnealValue[49] != nowDay) {			
			isRun = true;
			rmsOnealValue[49]=(int)nowDay;
		}else if(nowDay - rmsOnealValue[49] > 1&&nowDay - rmsOnealValue[49] != nowDay){//超过连续天数重置领取奖励为0					
			rmsOnealValue[48]=0;//连续天数
			rmsOnealValue[49]=(int)nowDay;
			isRun = true;
		}else {
			rmsOnealValue[49]=(int)nowDay;
			System.out.println("每日奖励不弹出");
			canvas.ToolImageClearOf(11,1);
			isGetReward = true;
			return false;
		}		
		
		if (isRun&&!isGetReward) {			
			gameStateChangeTo(44,0);
			isGetReward=true;
			return true;
		}else {
			return false;
		}		
	}
	
	//签到奖励处理
	public void DallyRewardHandle() {
		doubleRewardTime=5;
		// The streak is clamped to 4, so from the fifth claim on, the last pair, reward[8] and
		// reward[9], is paid every time.
		if (rmsOnealValue[48]>=4) {
			rmsOnealValue[48]=4;
		}
		// reward holds (type, amount) pairs, so streak n reads reward[2n] and reward[2n+1].
		// Example: streak 2 reads reward[4] and reward[5]. Type 0 adds to rmsOnealValue[13] and
		// type 1 adds to rmsOnealValue[4]; any other type adds nothing.
		if (reward[rmsOnealValue[48]*2]==0) {//是钻石
			rmsOnealValue[13]+=reward[rmsOnealValue[48]*2+1];			
		}else if (reward[rmsOnealValue[48]*2]==1) {//是道具
			rmsOnealValue[4]+=reward[rmsOnealValue[48]*2+1];
		}
		// The increment happens after payout, so the stored count is always one past the pair just
		// paid.
		rmsOnealValue[48]++;
		rsSaveValue();
	}
	
	
	public void checkRsEvent() {
		switch (gameState) {
		case 12:
		case 15:
		case 38:
		case 39:
		case 40:
		case 41:
		case 42:
		case 43:
		case 44:			
			// Info.rsValue is flat rows of rsValueLen entries. This bound keeps
			// techCanSaveId*rsValueLen+1 inside the array.
			if (techCanSaveId < Info.rsValue.length/Info.rsValueLen) {
            	if (rmsOnealEvent[10] == Info.rsValue[techCanSaveId*Info.rsValueLen+1]) {
            		// The id is advanced before rsSaveEvent so the stored event data already holds
            		// the next row. rsSaveManager then starts its scan from that row.
            		techCanSaveId++;
            		rsSaveEvent();
            		rsSaveManager(gameState);              		
            		Log.i("rms", "教学存储id="+techCanSaveId);
            	}
            }
			break;

		default:
			break;
		}
	}
	
	public void rsSaveManager(int gameState) {
		// Saving is skipped while rmsOnealEvent[10] lies in any later row's half-open range [col
		// 0, col 1). Rows before techCanSaveId are not checked.
		for (int i = techCanSaveId; i < Info.rsValue.length/Info.rsValueLen; i++) {
			if (rmsOnealEvent[10]>=Info.rsValue[Info.rsValueLen*i]&&rmsOnealEvent[10]<Info.rsValue[Info.rsValueLen*i+1]) {
				return;
			}
		}
		System.out.println("saveGameState============"+gameState);
		switch (gameState) {
		case 12:
			if (isNewGame) {
				rsSaveGame();
			}else {
				rsSaveSkill();
				rsSaveValue();
			}
			break;
		case 40:
			rsSaveValue();
			break;
		case 41:
			rsSaveValue();
			break;
		case 42:
			rsSaveValue();
			rsSaveWeapon();
			rsSaveOther();
			break;
		case 43:
			rsSaveValue();		
			rsSaveParcel();
			break;
		case 44:
			rsSaveValue();
			break;
		case 15:
			rsSaveValue();
			rsSaveWeapon();
			rsSaveOther();
			rsSaveUm();
			break;
		default:
			break;
		}		
	}
	
	public boolean isUpgradeOnealValue() {
		for (int i = 1; i < 4; i++) {
			// Cost of item i is column 3 plus column 4 times its buy count. Example: base 100,
			// step 50, bought twice gives 200. Only items 1 to 3 are checked.
			if (rmsOnealValue[13] >= Info.BuyInfoItem[Info.BuyInfoMotoLen*i+3]+Info.BuyInfoItem[i*Info.BuyInfoMotoLen+4]*shopItemBuyTimes[i]) {				
				return true;
			}
		}
		return false;
	}
	
	
	
	@Override
	public void onBillingSupported(boolean isSupported) {
		// Billing support is reported as analytics event 11 with payState[2] as its value.
		if (isSupported) {
			UmLogic(11,payState[2]);
		}
	}
	
	@Override
	public void PurchaseResponse(Consts.ResponseCode responseCode, int cashItemId) {		
	}
	
	public void UmLogic(int umState,String strValue){
		System.out.println("umState======"+umState);
		// With Info.isTencent set, no analytics event is sent and count[38] is left unchanged.
		if (!Info.isTencent) {
			// The level reported is the next one, capped at 104. Case 2 adds one more on top, so
			// it can reach 105.
			int tempCurPassMi = curPassMi+1<=104?curPassMi+1:104;
			switch (umState) {
			case 1:
			case 14:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
				count[38]=6;
				break;
			default:
				break;
			}
		
		switch (umState){
		case 0://过关关数
			for (int i = 0; i < Info.uMeng[umState].length/Info.uMengLen; i++) {
				// Only the first range containing the value is used. The bit for that range in
				// rsUmDistribution makes each range report once, even across many calls.
				if (tempCurPassMi >= Info.uMeng[umState][Info.uMengLen*i]&&tempCurPassMi<=Info.uMeng[umState][Info.uMengLen*i+1]) {
					if (!isCheckUmOk(umState,i)) {
						modEditUmOk(umState,i);
						EventValue[1]= Info.uMeng[umState][Info.uMengLen*i]+"-"+Info.uMeng[umState][Info.uMengLen*i+1];
						sendUmData(Info.EventId[umState], EventValue,2);	
						System.out.println(Info.EventId[umState]+EventValue[1]);
					}
					break;
				}
			}
			break;
		case 1:	
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
			EventValue[0]= Info.weaponName[curWeSlectId];
			EventValue[1]= "Lv:"+(rmsWeaponValue[curWeSlectId*5+4]+1);
			sendUmData(Info.EventId[umState], EventValue,1);
			System.out.println(Info.EventId[umState]+EventValue[0]+EventValue[1]);
			break;
		case 2://首次死亡关数
			if (isFirDead==1) {
				for (int i = 0; i < Info.uMeng[2].length/Info.uMengLen; i++) {
					if (tempCurPassMi+1 >= Info.uMeng[2][Info.uMengLen*i]&&tempCurPassMi+1<=Info.uMeng[2][Info.uMengLen*i+1]) {
						if (!isCheckUmOk(umState,i)) {
							modEditUmOk(umState,i);
							EventValue[1]= Info.uMeng[umState][Info.uMengLen*i]+"-"+Info.uMeng[umState][Info.uMengLen*i+1];
							sendUmData(Info.EventId[2], EventValue,2);
							System.out.println(Info.EventId[2]+EventValue[1]);
						}
						break;
					}
				}
			}			
			break;
		case 3://升级花钱通过关数
			for (int i = 0; i < Info.uMeng[umState].length/Info.uMengLen; i++) {
				if (tempCurPassMi>= Info.uMeng[umState][Info.uMengLen*i]&&tempCurPassMi<=Info.uMeng[umState][Info.uMengLen*i+1]) {
					if (!isCheckUmOk(umState,i)) {
						modEditUmOk(umState,i);
						EventValue[1]=Info.uMeng[umState][Info.uMengLen*i]+"-"+Info.uMeng[umState][Info.uMengLen*i+1];
						sendUmData(Info.EventId[umState], EventValue,2);
						System.out.println(Info.EventId[umState]+EventValue[1]);
					}
					break;
				}
			}
			break;
		case 4://支出金额
			for (int i = 0; i < Info.uMeng[4].length/Info.uMengLen; i++) {
				if (totalPay >= Info.uMeng[4][Info.uMengLen*i]&&totalPay<=Info.uMeng[4][Info.uMengLen*i+1]) {
					if (!isCheckUmOk(umState,i)) {
						modEditUmOk(umState,i);
						EventValue[1]=Info.uMeng[4][Info.uMengLen*i]+"-"+Info.uMeng[4][Info.uMengLen*i+1];
						sendUmData(Info.EventId[4], EventValue,2);
						System.out.println(Info.EventId[4]+EventValue[1]);
					}
					break;
				}else {
					EventValue[1]="更多";
					sendUmData(Info.EventId[4], EventValue,2);
					break;
				}
			}
			break;
		case 5://流氓参与
			for (int i = 0; i < Info.uMeng[5].length/Info.uMengLen; i++) {
				if (enemyMoney >= Info.uMeng[5][Info.uMengLen*i]&&enemyMoney<=Info.uMeng[5][Info.uMengLen*i+1]) {
					if (!isCheckUmOk(umState,i)) {
						modEditUmOk(umState,i);
						EventValue[1]=Info.uMeng[5][Info.uMengLen*i]+"-"+Info.uMeng[5][Info.uMengLen*i+1];
						sendUmData(Info.EventId[5], EventValue,2);
						System.out.println(Info.EventId[5]+EventValue[1]);
					}
					break;
				} else {
					EventValue[1]="更多";
					sendUmData(Info.EventId[5], EventValue,2);
					break;
				}
			}
			break;
		case 6://流氓经验
			for (int i = 0; i < Info.uMeng[6].length/Info.uMengLen; i++) {
				if (enemyXp>= Info.uMeng[6][Info.uMengLen*i]&&enemyXp<=Info.uMeng[6][Info.uMengLen*i+1] ) {
					if (!isCheckUmOk(umState,i)) {
						modEditUmOk(umState,i);
						EventValue[1]=Info.uMeng[6][Info.uMengLen*i]+"-"+Info.uMeng[6][Info.uMengLen*i+1];
						sendUmData(Info.EventId[6], EventValue,2);
						System.out.println(Info.EventId[6]+EventValue[1]);
					}
					break;
				} else {
					EventValue[1]="更多";
					sendUmData(Info.EventId[6], EventValue,2);
					break;
				}
			}
			break;
		case 7://现有钻石数
			for (int i = 0; i < Info.uMeng[7].length/Info.uMengLen; i++) {
				if (rmsOnealValue[13]>=Info.uMeng[7][Info.uMengLen*i]&&rmsOnealValue[13]<=Info.uMeng[7][Info.uMengLen*i+1]) {
					if (!isCheckUmOk(umState,i)) {						
						modEditUmOk(umState,i);
						EventValue[1]=Info.uMeng[7][Info.uMengLen*i]+"-"+Info.uMeng[7][Info.uMengLen*i+1];
						sendUmData(Info.EventId[7], EventValue,2);
						System.out.println(Info.EventId[7]+EventValue[1]);
					}
					break;
				} else {
					EventValue[1]="更多";
					sendUmData(Info.EventId[7], EventValue,2);
					break;
				}
			}
			break;
		case 8://现有道具数
			for (int i = 0; i < Info.uMeng[8].length/Info.uMengLen; i++) {
				if (rmsOnealValue[4]>=Info.uMeng[8][Info.uMengLen*i]&&rmsOnealValue[4]<=Info.uMeng[8][Info.uMengLen*i+1]) {
					if (!isCheckUmOk(umState,i)) {
						modEditUmOk(umState,i);
						EventValue[1]=Info.uMeng[8][Info.uMengLen*i]+"-"+Info.uMeng[8][Info.uMengLen*i+1];
						sendUmData(Info.EventId[8], EventValue,2);
						System.out.println(Info.EventId[8]+EventValue[1]);
					}
					break;
				} else {
					EventValue[1]="更多";
					sendUmData(Info.EventId[8], EventValue,2);
					break;
				}
			}
			break;
		case 9://升级花费
			System.out.println("upWeaponMoney:"+upWeaponMoney);
			for (int i = 0; i < Info.uMeng[9].length/Info.uMengLen; i++) {
				if (upWeaponMoney>=Info.uMeng[9][Info.uMengLen*i]&&upWeaponMoney<=Info.uMeng[9][Info.uMengLen*i+1]) {
					if (!isCheckUmOk(umState,i)) {
						modEditUmOk(umState,i);
						EventValue[1]=Info.uMeng[9][Info.uMengLen*i]+"-"+Info.uMeng[9][Info.uMengLen*i+1];
						sendUmData(Info.EventId[9], EventValue,2);
						System.out.println(Info.EventId[9]+EventValue[1]);
					}
					break;
				} else {
					EventValue[1]="更多";
					sendUmData(Info.EventId[9], EventValue,2);
					break;
				}
			}
			
			break;
		case 10:
			sendUmData(Info.EventId[umState], null,0);
			break;
		case 11:
			EventValue[1]= strValue;
			sendUmData(Info.EventId[umState], EventValue,2);
			break;
		case 12:
			EventValue[1]= strValue;
			sendUmData(Info.EventId[umState], EventValue,2);
			System.out.println(Info.EventId[12]+EventValue[1]);
			break;
		case 13:
			EventValue[1]= strValue;
			sendUmData(Info.EventId[13], EventValue,2);
			System.out.println(Info.EventId[13]+EventValue[1]);
			break;
		case 14:
			EventValue[1]= strValue;
			sendUmData(Info.EventId[14], EventValue,2);
			System.out.println(Info.EventId[14]+EventValue[1]);
			break;	
		case 15:
			EventValue[1]= strValue;
			sendUmData(Info.EventId[15], EventValue,2);
			System.out.println(Info.EventId[15]+EventValue[1]);
			break;	
		case 16:
			EventValue[1]= strValue;
			sendUmData(Info.EventId[16], EventValue,2);
			System.out.println(Info.EventId[16]+EventValue[1]);
			break;	
		case 17:
			EventValue[0]= Info.skillName[skillP];
			EventValue[1]= "Lv"+rmsSkill[skillP];
			sendUmData(Info.EventId[17], EventValue,1);
			System.out.println(Info.EventId[17]+EventValue[0]+EventValue[1]);
			break;
		default:
			break;
		}
		}
	}
	
	
	
	public boolean isCheckUmOk(int state,int id){
		// Bit id of rsUmDistribution[state] marks that range as sent. Example: id 3 tests mask 8.
		// Ids of 32 or more wrap, because int shifts use only the low five bits.
		if((rsUmDistribution[state]&(1<<id))==(1<<id)){
			return true;
		}else{
			return false;
		}
	}
	
	public void modEditUmOk(int state,int id){
		rsUmDistribution[state] |= (1<<id);//修改该位为完成
	}
	
	public void sendUmData(String EventId,String[] EventValue,int sendStyle){
		CwaActivity.getInstance().sendUmData(EventId,EventValue,sendStyle);
	}
	
	 @Override
	public void everyAdResponse() {
			 switch (gameState) {
			 case 0:
			 case 1:
			 case 7:
			 case 8:
			 case 38:
				 CwaActivity.getInstance().showEveryAd();
				break;
			 case 5:
				 if (isStartMovie) {
					CwaActivity.getInstance().showEveryAd();
				}
				break;
			 default:
				 // When the state this one came from is 5, the HTTP bitmap is freed and nulled
				 // instead of showing an ad.
				 if (orgGameState[gameState]==5) {
					 CwaActivity.getInstance().hpc.httpLogic.returnBitmap.recycle();
					 CwaActivity.getInstance().hpc.httpLogic.returnBitmap=null;
				}else {
					 CwaActivity.getInstance().showEveryAd();
				}
				break;
			}
			System.out.println("每日广告连上-----------------------------------------");
	}
	 
	public void getLanguage() {
	        	//实现语言切换
		String language = Locale.getDefault().getLanguage();
		String country = Locale.getDefault().getCountry();
		if (language.equals("zh")&&country.equals("TW")) {
			Info.language="TW";//繁体
		}else if (language.equals("zh")&&country.equals("CN")) {
			Info.language="ZH";//简体
		}else{
			Info.language="EN";//英语和其他地区采去默认的英语
		}
		Info.language="ZH";
		System.out.println("语言language：" + language+"_"+country);
	}
	 
	public void screenLock() {
		 if (mKeyguardManager.inKeyguardRestrictedInputMode()) {
	        	lockStyle=1;
	        	KongFuActivity.stopMusic();
		 }else {
			 // Music restarts only if it was stopped by this method's own lock check, which
			 // lockStyle records across instances.
			 if (lockStyle == 1) {
				 lockStyle=0;
				 KongFuActivity.startMusic();
			}
		}
	}
	
	public void gameResumeManage() {
		// Resume jumps to state 12 only from state 5 when no movie, SMS dialog or tutorial is
		// running and count[0] is not 3.
		if (gameState == 5&&!isStartMovie&&count[0]!=3&&!isSmsShow&&!isteach) {
			changeSysMainState(0);
			gameStateChangeTo(12,1);
		}
	}

	public void runPickUpTips() {
	     if (isHaveWeapon()&&enemy.isEmpty()) {
			tipsAddNew(12);
		 }
	}

	public void SMSInfoInit(int State) {
		this.isBuy=true;
		this.SmsState=State;
		isSmsShow=true;
		initAffirm(true);
	}


	@Override
	public void isTapJoyOpen(boolean isOpen) {
		
	}
	

}
