package com.galvelor.GameLib;
import android.app.KeyguardManager;

import com.galvelor.GameCore.Camera;
import com.galvelor.GameTool.Media;
import com.galvelor.GameTool.Resource;
import game.MainCanvas;
import java.util.Vector;

import javax.microedition.lcdui.BillingInterface;
import widget.ScrollInterface;
import widget.WidgetInterface;

/**
 * Holds the game state as plain fields and receives widget, scroll and billing callbacks through
 * the three interfaces it implements.
 */
public class GameLogic implements WidgetInterface, ScrollInterface,
		BillingInterface {
	byte []boxingP;
	public int boxingLv,boxingGroup,boxingCount;
	public int boxing,bxExc;
	int bxOrgWq,bxOrgHp,bxOrgSp;
	int peseStyle;//给人物上色类型  0__白色发光，1__白，2，3，4__红色

	int loopTskcount;
	byte pause_p;
	int task_p,trackStyle,miss_p,buy_total;
	boolean isUpper;
	byte _we_p, _we_p_c;
	public byte skillP,subSkillP;
	byte skillMod;
	public byte subCount;
	byte po_id;
	public int tipsCount2;
	byte addMotuo;
	public boolean isBuyMotoAsk;
	int ee;
	private int littleMapShow,littleMapShow1;
	int taxiCount;
	public int dialogRownum;
	public boolean isTest,isInputTest;
	public int isInputCount;
	public byte isInputIndex;
	/**
	 * Static, so the flag is shared by every instance rather than kept per object.
	 */
	public static boolean isTestGame = false;//是否测试版

	/* 加载 */
	private int curtoonFrame;

	public boolean isPushEnemy; // 出召怪

	/* 行为信息 */
	public final byte ai_null, ai_find, ai_stand, ai_move_lr,
			ai_move_ud, ai_ran_lr, ai_ran_ud, ai_moive_move,
			ai_beatt1, ai_beatt2, ai_beatt3, ai_beatt4,
			ai_fly, ai_beknee1, ai_beknee2, ai_yun,
			ai_defense, ai_attact1, ai_dead, ai_len;

	/**
	 * Static and not final, so a change here is seen by every instance.
	 */
	public static byte topMotoLevel = 4;
	
	/**
	 * Each row is a pair in which, in every row here, exactly one entry is -1. Keep that shape
	 * when adding rows.
	 */
	public static byte[][] unlockDrive = { 
		{ -1,23 }, { 3,-1 }, { -1,21 }, { 7,-1 }, { -1,10 },//道具获得后解锁
		{ -1,22 }, { -1,8 },  { -1,16 }
};
	
	public int isBoxingStage,isBoxingLv;//拳王争霸赛当前关卡数,难度（0-5）

	public static byte skLen = 31;
	public static int defAdd = 3;

	/**
	 * Read as triples of first, last and value. The ranges 0–14, 15–29 and so on up to 90–104 are
	 * contiguous and 15 wide each, so 50 falls in 45–59 and maps to 1.
	 */
	public static short MissionTag[] = { 0, 14, 1, 15, 29, 2, 30, 44, 3, 45, 59, 1, 60,
			74, 2, 75, 89, 3, 90, 104, 4 };
	/**
	 * The full-screen row is 0,0,640,360, so each row reads as left, top, width, height in a
	 * 640×360 layout. For example, RES_JOY spans x 535–635. Rows follow the order of the names in
	 * their comments.
	 */
	public static final short[][] cmKeyCode = {
			{ 4,195,152,134 }, //RES_TOP 顶部按钮,虚拟按键区域
			{ 535, 265,100,100 },//RES_JOY 摇杆区域
			{ 287,147,80,80 },//RES_SKILL_1 技能1
			{ 257,0,54,50 },//RES_SKILL_2 技能2
			{ 516,115,80,80 },//RES_SKILL_3 技能3
			{ 300,275,80,80 },//RES_SKILL_4 摇杆攻击键
			{ 475,315,54,50 },//RES_SKILL_5摇杆技能
			{ 445,136,165,79 },//RES_BUTTON_SKILL 各种技能按钮区域
			{ 0,199,62,46 },//RES_JOY_UL 摇杆操控左上
			{ 588,199,62,46 },//RES_JOY_UR 摇杆操控右上
			{ 0,132,81,54 },//RES_JOY_DL 摇杆操控左下
			{ 180,275,79,49 },//RES_JOY_DR 摇杆操控右下
			{ 426,124,90,90 },//RES_JOY_SPILT 道具切换按钮
			{ 17,241,47,50 },//RES_IMP_OK 选项---确认
			{ 56,197,53,47 },//RES_IMP_CANCEL 选项---取消
			{ 101,241,58,56 },//RES_IMP_UP 选项---上移
			{ 58,291,52,39 },//RES_IMP_DOWN 选项---下移
			{ 0,0,640,360 },//RES_ALL_SCREEN 全屏
			{ 395,0,100,65 },//RES_BACK 继续
			{ 105,60,150,45 },//RES_NORMAL_SHOP 常规武器商店
			{ 295,55,140,45 },//RES_BILL_SHOP 花钱商店
			{ 435,75,100,45 },//RES_PRESENT 福利
			{ 0,0,80,90 }//RES_TRY_SOLD_IMP 试用
	};
	
	public static int AchiCount=26;
	//选择商品ID
	public static int CHOOSE_ITEM=0,BUY_ITEM=1;
	public int[][] autoRange; // 自动修炼
	/** 是否攻击中 */
	boolean isAttactOk;
	boolean beAtt[];
	byte beEffact[][];
	int zLen;
	/** 存储游戏中的精灵 */
	public Vector t;

	private int t_size, l_size, r_size;
	public static int lockStyle = 1;//0__瞬移,1__涨箭动移动锁屏,2__

	/**
	 * Row 3 is empty and has length zero, so check its length before reading element 0.
	 */
	public static int jifei[][] = { { 1 },
			{ 4 },
			{ 2 },
			{ },
			{ 3 }
	};

	public static int appearTime = 8, pickUpAppearTime = 6;
	boolean isCloseDoor;
	public boolean skScrollTips;

	public boolean isBuyWeapon;//是否购买武器
	public int[] weaponPrice,weaponId;//武器id
	public int weaponCurrentPrice;//武器当前价格
	public int invincibleCount; // 无敌不受伤害计数器
	public boolean isBuyFuhuo;//锁屏0--复活
	public boolean isBAND6 = false;

	byte _ahuCount;

	private byte _LoadCount, _LoadLen;
	byte _we_len;
	int returnIndex;
	public byte[] Umload;

	byte loadDely;
	int lbxStyle, lbxTotal;

	short[] LoadRes;
	public short _LogoTime;
	private byte _LogoState;

	byte[] loadWeapon;
	boolean changeWeapon;
	private byte shkX[], shkY[];
	byte _we_state_count, _we_state_count_mx;
	private int notice_id, notice_count;
	public int notice_mod;

	int[][] eValue;
	/**
	 * 0__A,1__DEF,2___HP,
	 */
	final byte eVaATT, eVaDEF, eVaHP;
	byte[] ahp, asp;
	public int Sms_P;
	
	int zhengban;
	public short[][] keyCode;
	public int cm_rent_zx[];
	public int cm_count;
	public int cm_rect;
	public boolean cm_tip, cm_dialog;
	public boolean isZiDong;
	public boolean shuangJi;
	public boolean bs_tishi;//博师提示
	public boolean isOnTouch;
	public boolean isFirstTouch;
	public float rockerBX,rockerBY,rockerSX,rockerSY;
	public int rockerBR,rockerSR;	
	short[][] qqGameRec;
	public short[][][] subKeyCode;
	public int curItemId,curItemPrice;//购买道具ID,当前出售价格
	public int[] addPoint;
	int[] normalMainShopInfo;// 普通商店数组
	int[] tapJoyMainShopInfo;
	int[] slectedWeValue;
	public int curWeSlectId;// 选择的武器部位
	int curBuyWeSlectId;// 购买
	int curUpWeSlectId;// 升级
	public int curWidgetId;// 用于记录选择西安商品的id.若未选择商品为-1;
	int _weaponId;
	public int curWeaponCDTime;// 当前技能id
	public int countDownTime;// 当前武器释放技能的时间
	int countDown;// 调用技能的索引
	public boolean isStartCountDown;// 是否开始倒计时
	public int appearImageId;
	public int appearStyle;
	public int[]reward;
	int DallyRewardCount; 
	int []dollar;
	String[]payState,payPrice,EventValue;
	public boolean suo;
	

	public Media media;
	public Resource loader;
	MainCanvas canvas;
	public Camera GameCamera;

	KeyguardManager mKeyguardManager;
}
