package com.galvelor.GameLib;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;
import com.galvelor.GameCore.Camera;
import com.galvelor.GameCore.Effect;
import com.galvelor.GameCore.Enemy;
import com.galvelor.GameCore.Item;
import com.galvelor.GameCore.Mission;
import com.galvelor.GameCore.Npc;
import com.galvelor.GameCore.Oneal;
import com.galvelor.GameCore.Person;
import com.galvelor.GameCore.Teach;
import com.galvelor.GameCore.Unit;
import com.galvelor.GameCore.prop;
import com.galvelor.GameTool.Media;
import com.galvelor.GameTool.Resource;
import cwa.qiyao.masterkongfu_chmm.Consts;
import cwa.qiyao.masterkongfu_chmm.KongFuActivity;
import game.GameMIDlet;
import game.MainCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Locale;
import java.util.Vector;

import javax.microedition.lcdui.BillingInterface;
import javax.microedition.lcdui.CwaActivity;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.rms.RecordStore;

import widget.Rocker;
import widget.ScrBarManager;
import widget.ScrollBar;
import widget.ScrollInterface;
import widget.Widget;
import widget.WidgetInterface;
import widget.WidgetManager;

/**
 * Central game-state object: it holds the state codes, event opcodes, slot indexes and per-session
 * fields, and it also acts as the widget, scroll and billing callback target.
 */
public class GameLogic implements WidgetInterface, ScrollInterface,BillingInterface {

    private int rmsPoOk;
    private int[] rmsTaskOk;
    private byte[] rmsMissionOk;
    private byte[] rmsWeponNew;
    private byte[] rmsSysWeponNew;
    /**
     * Fixed count of 6. A byte array sized from it has valid indexes 0 to 5.
     */
    public final static byte sysLen = 6;
    public boolean isCM;//安了美化大师
    public Rocker rocker;
    /**
     * Fixed 640 x 360 layout size, a 16:9 frame. These are compile-time constants and are separate
     * from the WIDTH and HEIGHT instance fields declared further down.
     */
    static final short W = 640;
    static final short H = 360;
    /**
     * One static reference shared by every class that reads it. Code that uses it depends on it
     * having been set first.
     */
    public static GameLogic gl;
    public Npc[] npc;
    public Oneal oneal;
    public Vector enemy;
    Player player;
    VolumeControl vc;
    public short[] rmsWeaponValue;
    public short[] rmsOnealEvent;
    public int[] rmsOnealValue;
    public int boss_id;
    public int enemy_id;
    public int enemyMoney, upWeaponMoney, enemyXp;
    public int isChargingPoint;//充钱次数
    public int isFirPay;//是否是首次支付	 0 , 1首次
    public int isFirDead;//是否首次死亡 0 ， 1首次
    public int totalPay;//总共支付
    public Mission task;
    public int addPointTag;
    public Teach techCatoon;
    public short techCanSaveId;//聊天ID
    public boolean isteach, isOproll;
    public boolean isNext, isNextState;
    public boolean isattack;//是否攻击
    public int curNpcID;//当前对话NPCID
    public int[] count;
    Widget widget_2;
    public boolean isWidgetPressed;
    byte _skill_Count;
    byte startCount;
    ScrollBar sb, sb1;
    byte clew_c;//提示
    Unit notice_item;
    private byte[] be_act;
    byte[] ai_actor, ai_count;
//----------------------------
    public final static byte EMovie = 4;//画格动画
    public final static byte EMoveOneal = 5;//移动OneaL
    public final static byte EMoveEnemy = 6;//移动ENEMY
    public final static byte ESetOneal = 7;//设置oneal值
    public final static byte ESetNpc = 9;//显示NPC
    public final static byte EMoveCamero = 10;//移动镜头
    public final static byte EReturnCamero = 11;//返回镜头
    public final static byte ELoeckCamero = 12;//锁定镜头
    public final static byte ENormalCamero = 13;//正常镜头
    public final static byte EFixCamero = 14;//锁定镜头到人物
    public final static byte ESetEnemy = 8;//设置ENEMY值
    public final static byte ECreateEnemy = 15;
    public final static byte ESetEnemyValue = 16;//设置ENEMY值
    public final static byte EChangeEnemyXml = 17;//改变ENEMY资源
    public final static byte EStopPerson = 18;//停止自动移动
    public final static byte ESetEvent = 19;//设置事件
    public final static byte ESetTips = 20;//设置汉字提示
    public final static byte ECreateItem = 21;//产生道具
    public final static byte EcreateWeapon = 22;//产生武器
    public final static byte EBuildWeapon = 23;//获得武器
    public final static byte EChangeWeapon = 24;//改变武器
    public final static byte EExitNpc = 25;
    public final static byte ESetAction = 26;//设置动作
    public final static byte ENotice = 27;//显示提示
    public final static byte ESetShk = 28;//设置动作状态
    public final static byte ESetMiss = 30;//设置任务
    public final static byte ESetFaceTo = 29;//设置朝向
    public final static byte ECompare = 1;//判定跳转
    public final static byte ECompareNum = 2;//判定值跳转
    public final static byte EDialog = 3;//对话
    public final static byte EClearEnemy = 31;//清除ENEMY
    public final static byte ECreateNpc = 32;
    public final static byte ESetNpcValue = 33;
    public final static byte ESetBoss = 34;//设置泰坦 
    public final static byte ELinkRoom = 35;//打开连接
    public final static byte ELinkTool = 36;//设置元气和流炎斩得分
    public final static byte ERunAction = 37;//角色运行状态
    public final static byte EBandKnee = 38;//捆绑双膝
    public final static byte EClearNpc = 39;//清楚NPC
    public final static byte EBuildtechCartoon = 40;//建立动画
    public final static byte ESetTechCartoonCanStop = 41;//动画是否可以停止
    public final static byte EImageAppear = 42;
    public final static byte EReturnToBigMap = 43;//返回大地图
    public final static byte EStartMovieEnd = 44;//开始进入结束区域
    public final static byte EDeleteTechCartoon = 45;//删除动画
    public final static byte EBuildIdtechCartoon = 46;//建立动画
    public final static byte ESetCurtain = 47;//设置款边
    public final static byte EShowSms = 48;//显示短信
    public final static byte EBuildWeaponSms = 49;//是否开始短信支付
    /**
     * One past the highest opcode (EBuildWeaponSms = 49). A new opcode should take 50, and this
     * value then has to grow with it.
     */
    public final static byte ELen = 50;//拓展的长度
    public int count1 = 0;
    public final static int totalWeNum = 27;// 总共武器个数
    public final static int passLevel = 5;//有武器锁定的关数
    public static final int BuyWeNum = 13;
    /**
     * Slot indexes 0 to 4 within a weapon record. wleLEN (5) is the record length, so a new slot
     * takes index 5 and raises wleLEN.
     */
    public final static byte wleOpen = 0;
    public final static byte wleATT = 1;
    public final static byte wleDEF = 2;
    public final static byte wleBAND = 3;
    public final static byte wleLevel = 4;
    public final static byte wleLEN = 5;
    /**
     * Value-slot indexes run from 0 to 49 and are also declared out of order. For example,
     * vleIsDagger1 (24) follows 19, and vleIsNumchukusCD (39) follows 23. No constant uses 37.
     * Check for a clash before reusing any number.
     */
    public final static byte vleHP = 0;
    public final static byte vleATT = 1;
    public final static byte vleDEF = 2;
    public final static byte vleSP = 3;
    public final static byte vleXP = 4;
    public final static byte vleBANDODDS = 5;
    public final static byte vleIsKnee = 6;
    public final static byte vleIron = 7;
    public final static byte vlePrestige = 8;
    public final static byte vleReply = 9;//复活次数
    public final static byte vleKnee = 10;
    public final static byte vleSell = 11;
    public final static byte vleAddSP = 12;
    public final static byte vleMoney = 13;
    public final static byte vleIsDagger = 14;
    public final static byte vleIsAxe = 15;
    public final static byte vleIsHammers = 16;
    public final static byte vleIsNodachi = 17;
    public final static byte vleIsNumchukus = 18;
    public final static byte vleIsNumchukus1 = 19;
    public final static byte vleIsDagger1 = 24;
    public final static byte vleIsNodachi1 = 20;
    public final static byte vleIsHammers1 = 21;
    public final static byte vleIsAxe1 = 22;
    public final static byte vleIsWands1 = 25;
    public final static byte vleIsWands = 23;
    public final static byte vleIsNumchukusCD = 39;//双截棍没有被抓
    /**
     * Slot count. It equals the highest slot, vleEverydayTime (49), plus one. A slot added at 50
     * needs this raised to 51.
     */
    public final static byte vleLEN = 50;
    public final static byte vleWeapon = 26;
    public final static byte vleStandSP = 27;//能量 ，气
    public final static byte vleAddXp = 28;//经验 ,专属动作
    public final static byte vleKuLouDang = 29;//骷髅挡（防御）玩家受到攻击+生命值1的时候，自动回复5%HP
    public final static byte vleYingHuaZu = 30;//樱花阻（封印）。对操作系统可以封禁以及强制修改。
    public final static byte vleHuangLongHui = 31;//黄龙会（清洁）提供大量缺失的道具拾获几率，可以通过充值提升。
    public final static byte vleZhongYiTang = 32;//忠义堂（灵魂爆炸）在场的敌人全部扣P（无血量、皇冠UI、G的怪物，不扣P）。
    public final static byte vleItemCount1 = 33;//使用道具bigmap
    public final static byte vleItemCount2 = 34;//使用道具bigmap
    public final static byte vleItemCount3 = 35;//使用道具r
    public final static byte vleItemCount4 = 36;//使用道具
    public final static byte vleKongShou = 38;//使用空手限时武器
    public final static byte vleJuFu = 40;
    public final static byte vleMotoLevel = 41;//摩托等级
    public final static byte vleMotoOpen = 42;//摩托开启
    public final static byte vleDaggerOMG = 43;//DAGGER被抓OMG
    public final static byte vleAxeCD = 44;//AX被抓CD
    public final static byte vleItemHP = 45;//场上生命值药水开启
    public final static byte vleItemATT = 46;//场上攻击药水开启
    public final static byte vleItemDEF = 47;//场上防御药水开启
    public final static byte vleEverydayCount = 48;//每天对话次数
    public final static byte vleEverydayTime = 49;
    public static final byte SYS_ONEAL_VALIE = 0;
    //-----------武器类型-------------
    private short[][] act_range;
    //--------根据休息轮转检测=----------
    private int attDley;//攻击间隔
    //-------------商店
    public final static byte SYS_MAIN_SHOP = 1;
    public final static byte SYS_MAIN_SKILLS = 2;
    public final static byte SYS_MAIN_ACHI = 3;
    public final static byte SYS_MAIN_OPITIONS = 4;
    int MainShopInfo[];
    //---------事件字节------
    static final byte right = 5;
    static final byte left = 3;
    static final byte up = 1;
    static final byte down = 7;
    static final byte right_up = 2;
    static final byte right_down = 8;
    static final byte left_up = 0;
    static final byte left_down = 6;
    static final byte centre = 4;
    public int ty;
    public int[] SkillInfo;//male骨头 tech拳法 ,dagger匕首 tecspear重数组 ascia利斧 onehammer铜锤 swordshield刀盾 telvailde 双刀 ,nunchucks双截棍 tecJapanese,格斗 fist 双拳 hero英雄 knight骑士 caracar无限轮回
    int tsk_p, tsk_pp;
    byte[] buyStack;
    byte buy_mod, buy_p, buy_num, buy_l, buy_len;
    public int startMovie_LoadLen;
    private RecordStore rs;
    byte delaytime, delaytime1;
    byte item_l, item_len, item_x, item_y;
//=============引用游戏ID===================
    /**
     * 引用游戏ID
     */
    public final static byte GAME_LOGO = 0;//游戏启动
    public final static byte GAME_LOAD_RES = 1;//加载通用的资源
    public final static byte GAME_LOAD_START = 2;//开始游戏的启动界面
    public final static byte GAME_LOAD_TOLL = 3;//开始 从文件读取关卡信息
    public final static byte GAME_LOAD_OVER = 4;//告诉玩家正在加容量 
    public final static byte GAME_RUN = 5;//主要游戏
    public final static byte GAME_AFFIRM_VOICE = 6;//游戏确认声音
    public final static byte GAME_START = 7;//游戏彩蛋
    public final static byte GAME_MENU_MAIN = 8;//游戏主菜单
    public final static byte GAME_MENU_OPTION = 9;//游戏设置菜单
    public final static byte GAME_MENU_HELP = 10;//游戏帮助菜单
    public final static byte GAME_MENU_ABOUT = 11;//游戏关于菜单
    public final static byte GAME_SYS_MAIN = 12;
    public final static byte GAME_SKILL_MAIN = 13;
    public final static byte GAME_SKILL_SUB = 14;
    public final static byte GAME_SYS_WEAPON = 15;//游戏购买武器 
    public final static byte GAME_SYS_MAP = 16;//游戏菜单地图
    public final static byte GAME_SYS_SHOP = 17;//游戏商店
    public final static byte GAME_SYS_ITEM = 18;//系统道具
    public final static byte GAME_SYS_PRES = 19;//系统装饰
    public final static byte GAME_SYS_EFFORT = 20;//系统成就
    public final static byte GAME_SYS_TASK = 21;//系统菜单任务
    public final static byte GAME_SYS_TRACKING = 22;//系统菜单追踪
    public final static byte GAME_MENU_PAUSE = 23;//游戏暂停菜单
    public final static byte GAME_AFFIRM_NEW = 24;//新游戏暂停菜单
    public final static byte GAME_SYS_NOTICE = 25;
    public final static byte GAME_TSK_MAIN = 26;
    public final static byte GAME_PESE_MAIN = 27;
    public final static byte GAME_SPORTS_ATUOBIKE = 28;//摩托车
    public final static byte GAME_LOAD_ATUOBIKE = 29;//摩托车加载中
    public final static byte GAME_RUN_ATUOBIKE = 30;//开始运行摩托车游戏
    public final static byte GAME_SPORTS_BOXING = 31;//拳击
    public final static byte GAME_LOAD_BOXING = 32;//拳击加载
    public final static byte GAME_BOXING_RESULT = 33;//拳击结果
    public final static byte GAME_RUN_BOXING = 34;
    public final static byte GAME_SMS_MAIN = 35;//短线主界面
    public final static byte RUN_MAP = 36;//大地图对话
    public final static byte GAME_SPACE = 37;//空间 
    public final static byte GAME_BIG_MAP = 38;
    public final static byte GAME_CHOOSE = 39;
    public final static byte GAME_YUANQI = 40;//元其
    public final static byte GAME_MOTO_BUY = 41;//摩托车购买
    public final static byte GAME_WUQI = 42;//武器揽入
    public final static byte GAME_SHOP = 43;//商店
    public final static byte GAME_DALLY_REWARD = 44;//签到吧
    public final static byte GAME_LOAD_MENU_TO_BIGMAP = 45;
    public final static byte GAME_VIDIO_LOGO = 46;//开发商
    public final static byte GAME_TENCENT_LOGO = 47;//运者
    byte diffLv[][];
    public boolean isBillingSuccess;
    int consumeMoney;
    public byte[] SmsInfo;//支付信息
    public byte[] SmsMoney;//短信支付需要的金额
    static final int time = 6;
    private int helpState = 0; //游戏帮助状态
    public Item _curWeapon;
    Item _porp;
    int OrgMod;
    //----------------音乐----------
    int sound_id = -1;
    int _sound_id = -1;
    public boolean soundPlay = false;
    public int soundLevel = 2;
    boolean isFmMusic = true;
    Effect _effect;
    Vector effAdor;
    Vector effBatt;
    //----------------系统菜单----------
    public static byte DraggedStyle;
    public static byte PressedStyle;
    byte effort_style, effort_p, effort_pp, pres_p;
    /**
     * These result codes are distinct multiples of 1000, from OBTAIN_WEAPON (1000) up to HEIPING
     * (7000). A new code must avoid every value already used here and in the INTO_ series below.
     */
    public static final int ENEMY_KILLALL = 3000;//怪全杀光
    public static final int HEIPING = 7000;//和平对话，护地周围怪不攻击
    public static final int ENEMY_HALGLIFT = 4000;//怪脸血减为30%
    public static final int ENTER_OTHER_TOOL = 6000;
    public static final int OBTAIN_WEAPON = 1000;
    public static final int OBTAIN_ITEM = 2000;
    public static final int ENEMY_DIE = 5000;
    //-----------急死结束宣言--------------------
    public static final byte FINISHI = 2;
    public static final byte CLOSE = 0;
    public static final byte OPEN = 1;
    //----进入――――――――――――--
    public final static int INTO_CHOOSE = 10000;
    public final static int INTO_BIGMAP = 11000;
    public final static int INTO_GAME_WUQI = 12000;
    public final static int INTO_GAME_SYS_WEAPON = 13000;//购买
    public final static int INTO_GAME_SHOP = 14000;//购买
    public final static int INTO_GAME_MOTO_BUY = 16000;//购买摩托车
    public final static int INTO_GAME_YUANQI = 15000;
    public final static int INTO_SYS_MAIN_SKILLS = 8000;
    public final static int INTO_GAME_SYS_MAIN = 9000;
    /**
     * INTO_ROOM is 0, and YES, NO and RETURN are 100 to 102. All four sit below 1000, apart from
     * every thousand-step code.
     */
    public final static int INTO_ROOM = 0;
    public final static int YES = 100;
    public final static int NO = 101;
    public final static int RETURN = 102;
//--------------费用提示----------	 
    public final static byte NSMS_AUTOBIKE = 1;//摩托车
    public final static byte NSMS_ZHENGBAN = 0;//整版支付
    public final static byte NSMS_MONEY = 2;
    public final static byte NSMS_EXP= 13;//熟练度支付
    public final static byte NSMS_FUHUO = 3;
    public final static byte NSMS_MONEY1 = 4;
    public final static byte NSMS_MONEY2 = 5;
    /**
     * Statistic slot indexes 0 to 22, consecutive. A new statistic takes 23.
     */
    public final static byte UM_USER_LEVEL = 0;//用户等级
    public final static byte UM_WEAPON_LEVEL_TAIDAO = 1;//太刀等级
    public final static byte UM_FIR_DEAD_LEVEL = 2;//死亡次数
    public final static byte UM_FIR_PAY_LEVEL = 3;
    public final static byte UM_USER_TOTAL_PAY = 4;//总共支付
    public final static byte UM_ENRMY_MONEY = 5;//怪物金钱
    public final static byte UM_ENRMY_XP = 6;//怪物经验
    public final static byte UM_SURPLUS_MONEY = 7;//剩余金钱
    public final static byte UM_SURPLUS_XP = 8;
    public final static byte UM_UP_WEAPON_PAY = 9;
    public final static byte UM_PREMIUM_USER_NUM = 10;
    public final static byte UM_PAY_STATE = 11;
    public final static byte UM_CHARGING_POINTER_TIMES = 12;//充值
    public final static byte UM_CHARGING_POINTER_NUM = 13;//充值
    public final static byte UM_BUY_ITEM_TIMES = 14;
    public final static byte UM_BUY_WEAPON_TIMES = 15;
    public final static byte UM_BUY_MOTO_TIMES = 16;
    public final static byte UM_SKILL_LEVEL = 17;
    public final static byte UM_WEAPON_LEVEL_BISHOU = 18;//熟练度短刀
    public final static byte UM_WEAPON_LEVEL_GUNBNAG = 19;//熟练度单截
    public final static byte UM_WEAPON_LEVEL_FUZI = 20;//熟练度斧子
    public final static byte UM_WEAPON_LEVEL_CHUIZI = 21;//熟练度锤子
    public final static byte UM_WEAPON_LEVEL_SHUANGJIEGUN = 22;//熟练度双截
    int[] rsUm;
    public int[] rsUmDistribution;
    public int[][] widgetInfo;
    private String[] SMS_J;
    /**
     * Blank finals. They are assigned once per constructor.
     */
    public final byte SMS_ZIFEI;
    public final byte SMS_MAIN;
    public int tempMoneySmsState;
    public byte[] buyPoints;
    public int SmsState, orgSmsState, buyState;
    public boolean isPickUpWeapon;
    public boolean isUnderWeapon;
    public boolean isBGMPlay, isSoundPlay; //背景音是否打开
    int UmCount;
    public int[] UmweaponStyle;
    public String point[];
//--------------费用提示----------=
    int curPassMi;
    int curOpenMi;
    public String DoFeeCode[][];
    public int FeeMode;
    int _y_dis;
    String code[];
    String mess[];
    boolean rsGameStart;
    boolean isPushEmeny;
    int[] bossRoom;
    //.--------关卡--------
    public int curtoll;
    byte effId;
    int optionsX, optionsY;
    public int ptx;
    int dropCount;
    int rockerBX1, rockerBY1, rockerSX1, rockerSY1;
    Enemy _enemy;
    public int djX, djY;
    public boolean isAffirm;
    public boolean isSmsShow;
    public boolean isConfirmShow;
    public boolean isGetReward;
    public boolean isHaveReward;
    public int amountMoney;
    ///--返回类型-----//
    public int returnTag;
    int tempFace;
    int tempNext;
    int[][] eventList;
    boolean echeck;
    int orgTaskStage;
    public Vector parcel;
    Vector porp;
    byte _xx;
    public boolean isReturn = false;
    public int doubleRewardTime;
    public int[] shopItemBuyTimes;
    public int[] shopItemUpPrice;
    public int runCount;
    public int runCount1;
    public int preEquitIdSb;
    public int preEquitIdWi;
    public int wuQiPageNum;
    byte boxingStyle;
    public int HEIGHT;
    public int WIDTH;
    public int HEIGHT_H;
    public int WIDTH_H;
    private short GameRes[];
    public int ll;
    
    /**
     * 控制模式：0=手机,1=模拟器,2=多点触控
     */
    public byte controlMode;

	/*
	 * Holds the game state as plain fields and receives widget, scroll and billing callbacks through
	 * the three interfaces it implements.
	 */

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
	public boolean isInputTest;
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

	/**
	 * Key indices do not follow digit order: after KEY_NUM0 come KEY_STAR and KEY_SHARP, then the
	 * even digits 2 to 8.
	 */
	public final int KEY_NO = -1;
	public final int KEY_UP = 0;
	public final int KEY_DOWN = 1;
	public final int KEY_LEFT = 2;
	public final int KEY_RIGHT = 3;
	public final int KEY_OK = 4;
	public final int KEY_SOFT1 = 5;
	public final int KEY_SOFT2 = 6;
	public final int KEY_SOFT3 = 7;
	public final int KEY_NUM1 = 8;
	public final int KEY_NUM3 = 9;
	public final int KEY_NUM7 = 10;
	public final int KEY_NUM9 = 11;
	public final int KEY_NUM0 = 12;
	public final int KEY_STAR = 13;
	public final int KEY_SHARP = 14;
	public final int KEY_NUM2 = 15;
	public final int KEY_NUM4 = 16;
	public final int KEY_NUM6 = 17;
	public final int KEY_NUM8 = 18;

	private int key = 0;

	public final byte NEW_BUTTON = 0;
	public final byte LOAD_BUTTON = 1;
	public final byte OPTION_BUTTON = 2;
	public final byte HELP_BUTTON = 3;
	public final byte ABOUT_BUTTON = 4;
	public final byte EXIT_BUTTON = 5;
	/**
	 * LEN_BUTTON counts the six title buttons 0 to 5, and PAUSE_LEN_BUTTON does the same for the
	 * five pause buttons 0 to 4.
	 */
	public final byte LEN_BUTTON = 6;

	public final byte PAUSE_SHOP_BUTTON = 0;
	public final byte PAUSE_CONTINUE_BUTTON = 1;
	public final byte PAUSE_OPTION_BUTTON = 2;
	public final byte PAUSE_HELP_BUTTON = 3;
	public final byte PAUSE_MENU_BUTTON = 4;
	public final byte PAUSE_LEN_BUTTON = 5;

	private int buttonState = 0;

	public final byte SYS_ITEM_BUTTON = 0;
	public final byte SYS_DIST_BUTTON = 1;
	public final byte SYS_PO_BUTTON = 2;
	public final byte SYS_SKILL_BUTTON = 3;
	public final byte SYS_MISS_BUTTON = 4;

	public int SysState = 0;

	public int gameState = 0;
	public int[] orgGameState = new int[50];

	private boolean isKeyRepeat = false;
	private boolean isKeyEnabled = true;

	public int add_arm = 0;

	public int isAddSms = 0; // 短信是否已经发送 0:未发送，1：发送

	int _arm = 0;

	int arm = 0;

	int arm_id = 0;

	public boolean isKnee = false; // 是否连击

	int npcLen = 6;
	final int TaskLen = 4;

	public final byte subMod = 0; // 本系列用于任务系统的使用
	private final byte subRoomLoading = 1;
	private final byte subToll = 2;
	private final byte subRoom = 3;
	private final byte subDoor = 4;
	private final byte subNextToll = 5;
	private final byte subNextRoom = 6;
	private final byte subNextDoor = 7;
	private final byte subNextX = 8;
	private final byte subNextY = 9;
	private final byte subShk = 10;
	private final byte subFree = 11;
	private final byte subSlw = 12;
	private final byte subClr = 13;
	private final byte subFilmNum = 14;
	private final byte subFilmTime = 15;
	private final byte subRun = 16;
	private final byte subLoadRun = 17;
	private final byte subIsPush = 18;
	private final byte subMapX = 19;
	private final byte subMapY = 20;
	private final byte subIsMap = 21;

	private final byte subDalogID = 22; // 对面窗特殊处理
	private final byte subWordID = 23; // 用于聊天顺序处理
	private final byte subWordCount = 24; // 聊天计数
	private final byte subChangeRoom = 25; // 改变房间
	private final byte subMissTime = 26; // 任务时间处理
	private final byte subMapCount = 27; // 地图界面计数
	private final byte subMovieCount = 28; // 过场动画
	private final byte subCurtain = 29; // 屏幕大小
	private final byte subCurtainCount = 30; // 屏幕大小计数
	private final byte subFlickCount = 31; // 屏幕闪烁计数
	private final byte subWeponCD = 32; // 道具是否有效
	private final byte subWeponCDTime = 33; // 道具效果计时
	private final byte subAppearCount = 34; // 精英怪出现时间
	private final byte subPickUpCount = 35; // 道具掉落
	private final byte subStageClearCount = 36; // stage cleart过场时间
	private final byte subChangeUICount = 37;
	private final byte subBuyItemCount = 38;
	/**
	 * The sub indices run 0 to 38 with no gaps and subLen is one past the last. A new index goes
	 * before subLen, and subLen moves up by one.
	 */
	private final byte subLen = 39;

	public final byte RUN_BATTLE = 0;
	public final byte RUN_MOVIE = 1;
	public final byte RUN_DIALOG = 3;
	public final byte RUN_TAXI = 4;

	public short sectt = 0;
	public short sectl = 0;
	public short sectr = 0;
	public short sectb = 0;
	public short movet = 0;
	public short movel = 0;
	public short mover = 0;
	public short moveb = 0;

	public byte[] rmsSkill = { 0, -1, -1, 0, -1, -1, -1, -1, -1, -1 };
	int missionNum = 105; // 任务数量

	public final byte eveDoor = 0;
	public final byte eveSkillLen = eveDoor + 1;
	public final byte eveCurSection = eveSkillLen + 1;
	public final byte eveXuSection = eveCurSection + 1;
	public final byte eveOneSection = eveXuSection + 1;
	public final byte eveTwoSection = eveOneSection + 1;
	public final byte eveThreeSection = eveTwoSection + 1;
	public final byte eveFourSection = eveThreeSection + 1;
	public final byte eveFiveSection = eveFourSection + 1;
	public final byte eveCurMission = eveFiveSection + 1;
	public final byte eveCurTech = eveCurMission + 1;
	public final byte eveMainTash = eveCurTech + 1;
	public final byte evePushMod = eveMainTash + 1;
	public final byte eveStyleBak = evePushMod + 1; // 武器配置
	public final byte eveKneeTotal = eveStyleBak + 1; // 连击数
	public final byte eveTaskTotal = eveKneeTotal + 1;
	public final byte eveMotuoToll = eveTaskTotal + 1;
	public final byte eveMotuoRoom = eveMotuoToll + 1;
	public final byte eveMotuoX = eveMotuoRoom + 1;
	public final byte eveMotuoY = eveMotuoX + 1;
	public final byte eveBoxing1 = eveMotuoY + 1;
	public final byte eveBoxing2 = eveBoxing1 + 1;

	public final byte eveBoxing3 = eveBoxing2 + 1;
	public final byte eveBoxing4 = eveBoxing3 + 1;

	/**
	 * Every eve index chains off the one before, so inserting an entry shifts all later ones. The
	 * chain runs 0 to 23 and eveLen comes to 24. These byte fields compile without a cast only
	 * because each sum is a constant that fits in a byte.
	 */
	public final byte eveLen = eveBoxing4 + 1;

	// 道具
	private byte item_count_mx = 9;
	/**
	 * Both lists hold item_count_mx (9) slots, all starting at -1.
	 */
	private byte item_list[] = { -1, -1, -1, -1, -1, -1, -1, -1, -1 };
	private byte item_count[] = { -1, -1, -1, -1, -1, -1, -1, -1, -1 };
	/**
	 * One slot longer than item_list: 9 + 1 = 10.
	 */
	private short item_value[] = new short[item_list.length + 1];
	// Tips
	private int tips_id = -1;
	private byte tips_stop = 0;
	private byte tips_count = 0;
	private byte tips_count_mx = 20;
	private int tips_list[] = { -1, -1, -1, -1, -1, -1, -1, -1, -1 };

	// 容器类
	public boolean isNewGame = true;
	public InputStream in = null;
	public ByteArrayInputStream bis = null;
	public DataInputStream dis = null;
	public ByteArrayOutputStream bos = null;
	public DataOutputStream dos = null;

	public byte sendSms = 0;

	public final byte NSMS_LEN = 6; // 新手短信

	public final byte SMS_SEND = 8;

	public GameLogic(MainCanvas c, Resource r, GameMIDlet m) {
		SMS_ZIFEI = 7;
		SMS_MAIN = 9;
		tempMoneySmsState = 2;
		buyPoints = null;
		SmsState = -1;
		orgSmsState = -1;
		buyState = -1;
		isBuy = false;
		SmsInfo = new byte[] { 1, 1, 1, 1, 1, 1, 1 };
		SmsMoney = new byte[] { 2, 2, 2, 2, 2, 1, 1 };
		isBGMPlay = true; // BGM开关
		isSoundPlay = true; // 音效开关
		UmweaponStyle = new int[] { 1, 18, 19, 20, 21, 22 };
		// point and SMS_J hold five codes each, matching the five slots of code and mess.
		point = new String[] { "01", "03", "06", "15", "02" };
		SMS_J = new String[] { "01", "02", "03", "04", "05" };
		FeeMode = -1;
		code = new String[5];
		mess = new String[5];
		rsGameStart = true;
		isPushEmeny = false;
		// Boss rooms alternate steps of 8 and 7, as in 6, 14, 21, 29 and so on up to 104, fourteen
		// in all.
		bossRoom = new int[] { 6, 14, 21, 29, 36, 44, 51, 59, 66, 74, 81, 89,
				96, 104 };
		doubleRewardTime = 5;
		shopItemBuyTimes = new int[4];
		shopItemUpPrice = new int[] { 1000, 1500, 1000 };
		actKEY = 0;
		runCount = 0;
		runCount1 = 0;
		_skill_Count = 0;
		startCount = 0;
		// Rows differ in length, so each row has to be walked by its own length rather than a
		// shared width.
		widgetInfo = new int[][] {
				{ 14, 15, 15, 73, -1, 3, 4, 332, 187, 2, 11, 12, 117, 16, 13,
						6, 7, 519, 80, 5, 9, 10, 357, 16, 8, 20, 21, 250, 26,
						-1, 16, 17, 187, 136, -1, 18, 19, 426, 107, -1, 0, 1,
						79, 198, -1, 1, 1, 570, 0, -1 },
				{ 8, 70, 160, 9, 515, 160, 2, 580, 10, 28, 0, 180 },
				{ 75, 76, 415, 250, 2, 63, 580, 10, 74, 73, 270, 250 },
				{ 7, 130, 50, 11, 7, 215, 50, 12, 7, 300, 50, 13, 7, 385, 50,
						14, 7, 470, 50, 15, 2, 580, 10, -1 },
				{ 5, 12, 33, 142, 90, 5, 12, 34, 282, 90, 5, 12, 35, 422, 90,
						2, 63, -1, 580, 10, 56, 57, -1, 530, 285 },
				{ 2, 63, 580, 10, 67, 66, 510, 260, 56, 57, 350, 260 },
				{ 2, 63, -1, 580, 10, 5, 12, 36, 100, 90, 5, 12, 37, 230, 90,
						5, 12, 38, 360, 90, 5, 12, 39, 490, 90, 56, 57, -1,
						530, 285 },
				{ 2, 63, 580, 10, 56, 57, 530, 285 },
				{ 9, 580, 310 },
				{ 5, 12, 81, 127, 5, 12, 181, 127, 5, 12, 281, 127, 5, 12, 81,
						227, 5, 12, 181, 227, 5, 12, 281, 227, 5, 12, 378, 177,
						5, 12, 479, 107, 5, 12, 479, 177, 5, 12, 479, 247 },
				{ 56, 57, -1, 530, 285 },
				{ 37, 34, 265, 120, 37, 34, 265, 200, 35, 33, 80, 280, 36, 32,
						350, 280 },
				{ 1, 571, 0 },
				{ 58, 59, 125, 250, 60, 61, 460, 250 },
				{ 15, 14, 21, 21, 9, 8, 17, 87, 24, 23, 27, 162 },
				{ 0, 21, 200, 265 },
				{ 5, 12, 77, 142, 90, 5, 12, 78, 282, 90, 5, 12, 79, 422, 90,
						2, 63, -1, 580, 10, 56, 57, -1, 530, 285 },
				{ 2, 63, -1, 580, 10, 5, 12, 18, 100, 90, 5, 12, 80, 230, 90,
						5, 12, 81, 360, 90, 5, 12, 82, 490, 90, 56, 57, -1,
						530, 285 },
				{ 89, 90, 60, 50, 89, 90, 470, 27, 91, 91, 100, 60, 91, 91,
						280, 60, 92, 92, 460, 60 },
				{ 58, 59, 155, 230, 60, 61, 425, 230 },
				{ 22, 21, 21, 21, 24, 23, 17, 87, 13, 13, 27, 162 } };
		preEquitIdSb = -1;
		preEquitIdWi = -1;
		wuQiPageNum = 0;
		boxingStyle = 0;
		boxingP = new byte[6];
		boxingLv = 0;
		boxingGroup = 0;
		boxingCount = 0;
		boxing = 0;
		bxExc = 0;
		bxOrgWq = 0;
		bxOrgHp = 0;
		bxOrgSp = 0;
		peseStyle = 0;
		loopTskcount = -1;
		pause_p = 0;
		task_p = 0;
		trackStyle = 0;
		miss_p = 0;
		buy_total = 0;
		isUpper = false;
		_we_p = 1;
		_we_p_c = 0;
		_we_state_count = 0;
		_we_state_count_mx = 7;
		_we_len = 6;
		skillP = 0;
		subSkillP = 0;
		skillMod = 0;
		subCount = 0;
		isBuyMotoAsk = false;
		tipsCount2 = 0;
		ee = 0;
		addMotuo = 0;
		po_id = -1;
		littleMapShow = 0;
		littleMapShow1 = 0;
		taxiCount = 24;
		dialogRownum = 2; // 对话行数
		isTest = false;
		isInputTest = false;
		isInputCount = 0;
		isInputIndex = 0;
		curtoonFrame = 0;
		isPushEnemy = false;
		ai_null = 0;
		ai_find = 1;
		ai_stand = 2;
		ai_move_lr = 3;
		ai_move_ud = 4;
		ai_ran_lr = 5;
		ai_ran_ud = 6;
		ai_moive_move = 7;
		ai_beatt1 = 10;
		ai_beatt2 = 11;
		ai_beatt3 = 12;
		ai_beatt4 = 13;
		ai_fly = 14;
		ai_beknee1 = 15;
		ai_beknee2 = 16;
		ai_yun = 17;
		ai_defense = 18;
		ai_attact1 = 20;
		ai_dead = 29;
		ai_len = 30;
		isBoxingStage = 0;
		isBoxingLv = 0;
		autoRange = new int[][] { { 100, 10, -30 }, { 190, 40, 30 },
				{ 130, 20, 30 }, { 800, 20, 30 }, { 230, 60, -30 },
				{ 100, 10, -30 }, { 100, 10, -30 } };
		isAttactOk = false;
		beAtt = new boolean[3];
		beEffact = new byte[][] { { 0, 0, 3 }, { 1, 2, 3 } };
		zLen = 6;
		// The diamond form needs Java 7 or later.
		t = new Vector<>();
		t_size = 0;
		l_size = 0;
		r_size = 0;
		isCloseDoor = false;
		skScrollTips = false;
		isBuyWeapon = false;
		weaponPrice = new int[] { 4000, 8000, 10000, 12000, 15000, 20000 };
		// Both arrays are six long, as are UmweaponStyle and loadWeapon, matching _we_len.
		weaponId = new int[] { 23, 2, 19, 25, 15, 27 };
		weaponCurrentPrice = 0;
		invincibleCount = 0;
		isBuyFuhuo = true;
		isBAND6 = false;
		_ahuCount = 0;
		_LoadCount = 0;
		_LoadLen = 100;
		returnIndex = -1;
		Umload = new byte[] { 2, 5, 6, 7, 8 };
		loadDely = 3;
		lbxStyle = 0;
		lbxTotal = 0;
		LoadRes = new short[] { 300, 306, 0, 1, 19, 20, 22, 21, 23, 24, 25,
				71, 73, 74, 75, 76, 81, 82, 83, 400, 405, 143, 144, 145, 146,
				147, 200, 201, 202, 203, 500, 501, 502, 503, 504, 505, 506,
				507, 507, 508, 509, 510, 511, 512, 513, 514, 515, 516, 517,
				518, 519, 520, 521, 522, 523, 524, 206 };
		_LogoTime = 19;
		_LogoState = 0;
		loadWeapon = new byte[6];
		changeWeapon = false;
		// Read together by index, shkX and shkY give four offsets of 4 pixels along one axis: (0,
		// 4), (0, -4), (4, 0), (-4, 0).
		shkX = new byte[] { 0, 0, 4, -4 };
		shkY = new byte[] { 4, -4, 0, 0 };
		notice_id = 0;
		notice_count = 0;
		notice_mod = 0;
		eValue = null;
		eVaATT = 0;
		eVaDEF = 1;
		eVaHP = 2;
		ahp = new byte[] { -1, -1, -1 };
		asp = new byte[] { -1, -1 };
		Sms_P = 0;
		zhengban = 0;
		// Boxes are x, y, width, height. The first spans the full 640 by 360 area, and {560, 0,
		// 80, 80} ends exactly at the right edge, 640.
		keyCode = new short[][] { { 0, 0, 640, 360 }, { 0, 310, 70, 50 },
				{ 570, 310, 70, 50 }, { 417, 0, 60, 50 }, { 560, 0, 80, 80 },
				{ 187, 325, 272, 36 }, { 570, 0, 70, 50 } };
		// Reads rows 1 and 2 of cmKeyCode, so it must already hold at least three rows of two
		// values when the first instance is built. With a row 1 of {100, 200} the second point
		// would be 137, 233.
		cm_rent_zx = new int[] { 0, 0, cmKeyCode[1][0] + 37,
				cmKeyCode[1][1] + 33, cmKeyCode[2][0] + 26,
				cmKeyCode[2][1] + 30 };
		cm_count = 0;
		cm_rect = 0;
		cm_tip = false;
		cm_dialog = false;
		isZiDong = false;
		shuangJi = false;
		bs_tishi = false;
		isOnTouch = false;
		isFirstTouch = true;
		rockerBX = 0.0F;
		rockerBY = 0.0F;
		rockerSX = 0.0F;
		rockerSY = 0.0F;
		rockerBR = 40;
		rockerSR = 30;
		qqGameRec = new short[][] { { 533, 74, 40, 43 }, { 533, 142, 40, 43 },
				{ 533, 210, 40, 43 }, { 217, 318, 45, 40 },
				{ 386, 318, 45, 40 } };
		// Each group lists touch boxes as x, y, width, height, then an id. Boxes with only four
		// values carry no id. In the grid group the last two values are row and column, with
		// columns 55 apart (186, 241 ... 406) and rows 40 apart. Some groups hold empty rows, so
		// check a row's length before reading it.
		subKeyCode = new short[][][] {
				// 暂停界面
				{ { 165, 230, 100, 35, 0 }, { 415, 230, 100, 35, 1 } },
				{ { 215, 41, 216, 37, 0 }, { 215, 81, 216, 37, 1 },
						{ 215, 121, 216, 37, 2 }, { 215, 161, 216, 37, 3 },
						{ 215, 201, 216, 37, 4 } },
				{ { 215, 41, 311, 37, 0 }, { 215, 81, 311, 37, 1 },
						{ 215, 121, 311, 37, 2 }, { 215, 161, 311, 37, 3 } },
				{ { 109, 46, 405, 37, 0 }, { 109, 82, 405, 37, 1 },
						{ 109, 118, 405, 37, 2 }, { 109, 154, 405, 37, 3 } },
				{ { 186, 57, 47, 32, 0, 0 }, { 241, 57, 47, 32, 0, 1 },
						{ 296, 57, 47, 32, 0, 2 }, { 351, 57, 47, 32, 0, 3 },
						{ 406, 57, 47, 32, 0, 4 },

						{ 186, 97, 47, 32, 1, 0 }, { 241, 97, 47, 32, 1, 1 },
						{ 296, 97, 47, 32, 1, 2 }, { 351, 97, 47, 32, 1, 3 },
						{ 406, 97, 47, 32, 1, 4 },

						{ 186, 137, 47, 32, 2, 0 }, { 241, 137, 47, 32, 2, 1 },
						{ 296, 137, 47, 32, 2, 2 }, { 351, 137, 47, 32, 2, 3 },
						{ 406, 137, 47, 32, 2, 4 } },
				{ { 266, 10, 30, 30, 0 }, { 328, 10, 30, 30, 1 },
						{ 344, 60, 30, 30, 2 }, { 300, 80, 30, 30, 3 },
						{ 290, 125, 30, 30, 4 }, { 285, 170, 30, 30, 5 },
						{ 305, 210, 30, 30, 6 }, { 355, 260, 30, 30, 7 },
						{ 375, 210, 30, 30, 8 }, { 425, 260, 30, 30, 9 } },
				// 每行按 x, y, 宽, 高, 编号 五个一组排列
				{
						{ 300, 5, 40, 40, 0, 300, 50, 40, 40, 1, 300, 95, 40,
								40, 2, 300, 140, 40, 40, 3, 300, 185, 40, 40,
								4 },
						{ 300, 5, 40, 40, 0, 300, 50, 40, 40, 1, 300, 95, 40,
								40, 2, 300, 140, 40, 40, 3, 250, 175, 40, 40,
								4, 350, 175, 40, 40, 5 },
						{ 253, 5, 40, 40, 0, 353, 5, 40, 40, 1, 300, 50, 40,
								40, 2, 300, 95, 40, 40, 3, 300, 135, 40, 40, 4,
								353, 175, 40, 40, 5, 253, 175, 40, 40, 6 },
						{ 284, 5, 40, 40, 0, 284, 50, 40, 40, 1, 284, 95, 40,
								40, 3, 284, 140, 40, 40, 2, 284, 185, 40, 40,
								7, 350, 50, 40, 40, 4, 350, 95, 40, 40, 5, 350,
								140, 40, 40, 6 },
						{ 277, 30, 40, 40, 0, 277, 70, 40, 40, 4, 277, 110, 40,
								40, 5, 300, 155, 40, 40, 6, 328, 30, 40, 40, 2,
								328, 70, 40, 40, 1, 328, 110, 40, 40, 3, 225,
								110, 40, 40, 8, 377, 70, 40, 40, 9, 377, 110,
								40, 40, 7 },
						{ 303, 9, 40, 40, 0, 303, 49, 40, 40, 5, 303, 89, 40,
								40, 3, 303, 129, 40, 40, 9, 250, 49, 40, 40, 1,
								250, 89, 40, 40, 4, 250, 129, 40, 40, 10, 355,
								9, 40, 40, 2, 355, 49, 40, 40, 6, 355, 89, 40,
								40, 7, 355, 129, 40, 40, 11, 328, 175, 40, 40,
								8 },
						{ 257, 8, 40, 40, 0, 257, 50, 40, 40, 6, 257, 91, 40,
								40, 7, 338, 8, 40, 40, 4, 338, 50, 40, 40, 5,
								338, 91, 40, 40, 8, 377, 8, 40, 40, 3, 377, 50,
								40, 40, 2, 377, 91, 40, 40, 1, 377, 137, 40,
								40, 13, 377, 177, 40, 40, 10, 296, 177, 40, 40,
								9, 338, 177, 40, 40, 12, 295, 135, 40, 40, 11 } },
				{ { 126, 16, 274, 35, 0 }, { 126, 50, 274, 35, 1 },
						{ 126, 84, 274, 35, 2 }, { 126, 118, 274, 35, 3 } },
				{ { 64, 60, 94, 34, 0 }, { 64, 100, 94, 34, 1 },
						{ 64, 140, 94, 34, 2 }, { 64, 180, 94, 34, 3 },
						{ 64, 220, 94, 34, 4 }, { 64, 260, 94, 34, 5 },
						{ 30, 0, 45, 50 }, { 160, 0, 45, 50 } },
				{ { 199, 69, 219, 40, 0 }, { 199, 114, 219, 40, 1 },
						{ 199, 156, 219, 40, 2 }, { 267, 138, 45, 40 },
						{ 343, 138, 45, 40 } },
				{ {},
						{ 197, 106, 241, 37, 0, 197, 148, 241, 37, 1, 197, 190,
								241, 37, 2 },
						{ 201, 85, 243, 25, 0, 201, 118, 243, 25, 1, 201, 151,
								243, 25, 2 },
						{},
						{ 11, 88, 87, 38, 0, 270, 88, 87, 38, 1, 530, 88, 87,
								38, 2 },
						{ 187, 86, 267, 27, 0, 187, 119, 267, 27, 1, 187, 150,
								267, 27, 2 } },
				{ { 223, 117, 190, 35, 0 }, { 223, 164, 190, 35, 1 },
						{ 223, 211, 190, 35, 2 } },
				{ { 240, 0, 45, 40 }, { 370, 0, 45, 40 } },
				{ { 45, 40, 210, 40 }, { 45, 105, 210, 40 },
						{ 45, 176, 210, 40 } },
				{} };
		curItemId = -1;
		curItemPrice = -1;
		addPoint = new int[] { 10, 5, 5 };
		// Twelve values form three groups of four. The set below holds 24 values, six groups of
		// four.
		normalMainShopInfo = new int[] { 75, 76, 30, 30, 56, 55, 30, 30, 60,
				59, 30, 30 };
		tapJoyMainShopInfo = new int[] { 73, 72, 30, 30, 56, 55, 50, 30, 58,
				57, 51, 65, 60, 59, 52, 66, 62, 61, 53, 67, 64, 63, 54, 68 };
		slectedWeValue = new int[10];
		curWeSlectId = -1;
		curBuyWeSlectId = -1;
		curUpWeSlectId = -1;
		curWidgetId = 0;
		_weaponId = -1;
		curWeaponCDTime = 0;
		countDownTime = 6;
		countDown = 0;
		isStartCountDown = false;
		appearImageId = -1;
		appearStyle = -1;
		// The ten values read as five pairs, a 0 or 1 followed by an amount, for example 1 then
		// 350. DallyRewardCount matches the length of 10.
		reward = new int[] { 0, 300, 1, 350, 0, 1000, 1, 800, 0, 2000 };
		DallyRewardCount = 10;
		// dollar, payState and payPrice each hold five entries.
		dollar = new int[] { 3, 5, 10, 20, 50 };
		payState = new String[] { "想买", "取消购买", "不支持购买", "购买失败", "购买成功" };
		payPrice = new String[] { "2.99", "4.99", "9.99", "19.99", "49.99" };
		EventValue = new String[2];
		suo = true;

		// Set only after every field above has its starting value and before InitLogic and the
		// later calls, so anything those calls reach through GameLogic.gl gets this filled-in
		// instance. Each new GameLogic replaces the previous one here.
		GameLogic.gl = this;

		this.media = new Media();
		loader = r;
		canvas = c;
		this.InitLogic();
		this.getConfig();

		// Registered only after InitLogic and getConfig have run, so billing callbacks reach an
		// object whose setup has finished.
		CwaActivity.getInstance().setBillingInterface(this);

		this.Init_SMS(); // cwa SMS
		this.getLanguage(); // cwa Language

		GameCamera = new Camera();
		// The cast holds because Android returns a KeyguardManager for KEYGUARD_SERVICE.
		mKeyguardManager = (KeyguardManager) CwaActivity.getInstance()
				.getSystemService(Context.KEYGUARD_SERVICE);
	}

	public static GameLogic get_gamelogic()
	{
		return gl;
	}


	private void getConfig() {
		WIDTH = 640;
		HEIGHT = 360;
		// Half sizes are the screen centre: 320 by 180.
		WIDTH_H = WIDTH >> 1;
		HEIGHT_H = HEIGHT >> 1;
	}
	
	private void InitLogic() 
	{
		buyPoints = new byte[17];
		Info._act = new short[48][];
		Info.act = new short[48][];
		Info._att = new byte[48][];
		Info._bea = new byte[48][];
		Info._frm = new short[48][];
		Info.frm = new short[48][];
		count = new int[39];// 分配数组
		canvas.getCountTotal(count);
		rmsOnealValue =new int[50];
		rmsOnealEvent = new short[24];
		rmsTaskOk = new int[2];
		rmsMissionOk = new byte[missionNum];
		rmsWeponNew = new byte[13];
		rmsSysWeponNew = new byte[27];
		rmsWeaponValue = new short[140];
		eventList = new int[10][2];
		cleanEvent();

		loader.toolReadPersonXml(0);// 读取人物属性
		enemy = new Vector();
		effAdor = new Vector();
		effBatt = new Vector();
		porp = new Vector();
		npc = new Npc[npcLen];
		parcel = new Vector();

		Info.LoadRes = loader.readXLSshort2("/data/res.data");
	}

	// / <summary>
	// / 初始化游戏数据
	// / </summary>

	private void InitOneal() {
		// Only this entry is reset here. Other rmsOnealValue entries keep their current values.
		rmsOnealValue[13] = 1000;
			count = new int[39];
			canvas.getCountTotal(count);
			rmsOnealEvent = new short[24];
			rmsTaskOk = new int[2];
			rmsMissionOk = new byte[missionNum];
			// This needs missionNum to be at least 1.
			rmsMissionOk[0] = 1;
			rmsWeaponValue = new short[140];
			eventList = new int[10][2];
			cleanEvent();
			loader.toolReadPersonXml(0);// 读取人物属性
			porp = new Vector();
			parcel = new Vector();
			oneal.UpdataValue(rmsOnealValue, rmsWeaponValue, 0);
			oneal.Reset();
	}

	private void InitGame() {
		rmsOnealValue = new int[50];
		rmsOnealValue[3] = 50;
		rmsOnealValue[5] = 10;
		rmsOnealValue[4] = 0;
		rmsOnealEvent[1] = 10;
		rmsOnealEvent[9] = 0;
		SkillInfo = loader.readXLSint("/data/skill.data");
		// skill.data is read in records of skLen values. The first value of each record indexes
		// rmsSkill, so each id must be below rmsSkill.length.
		for (int j = 0; j < this.SkillInfo.length; j += skLen) {
			rmsSkill[SkillInfo[j]] = -1;
		}
		oneal.UpdataValue(rmsOnealValue, rmsWeaponValue, 0);
		oneal.Reset();
		ChangeMoto(rmsOnealValue[41]);// 按存档更换坐骑
		rmsPoOk = 0;
	}

	/**
	 * 初始数据信息
	 */

	private void InitRoom() 
	{		
		deleteTechCartoon();
		isPushEmeny=false;
		effBatt = new Vector();
		if (count[3] == Info.RoomDoor.length - 1) {
			for (int i = 0; i < bossRoom.length; i++) {
				// Boss rooms are numbered as 15 per toll, for example curtoll 2 and count[5] 3
				// give 33. This is checked only in the last room of Info.RoomDoor.
				if (curtoll*15+count[5] == bossRoom[i]) {
					musicInit(5);
					break;
				}
			}
		}
		cleanEvent();
		enemy_id = -1;
		boss_id = -1;
		porp.removeAllElements();
		
		sectt = 0;
		sectl = 0;
		sectr = Info.RoomInfo[count[3]][2];
		sectb = Info.RoomInfo[count[3]][3];
		movel = Info.RoomInfo[count[3]][4];
		mover = Info.RoomInfo[count[3]][5];
		movet = Info.RoomInfo[count[3]][6];
		moveb = Info.RoomInfo[count[3]][7];
		count[1] = 3;
		count[18] = 1;
		GameCamera.setCamera(0, 0, WIDTH, HEIGHT, sectr, sectb);
		GameCamera.initFocus(oneal);// 照相机对准的目标
		GameCamera.initCamera();

		enemy.removeAllElements();
		porp.removeAllElements();

		// All slots are replaced before the room's NPCs are added, so no NPC carries over from the
		// previous room.
		for (int i = 0; i < npc.length; i++) {
			npc[i] = new Npc();
		}
		rmsOnealEvent[12]=1;
		tipsClearList();//清0信息列表
		itemClearList();//清0Item列表

		/*************************** 刷新PCNPC数据 *******************************/
		for (int i = 0; i < Info.RoomNpcList[count[3]].length; i += 7) {
			AddNpc(Info.RoomNpcList[count[3]][i],// 样式
					Info.RoomNpcList[count[3]][i + 1],// X坐标
					Info.RoomNpcList[count[3]][i + 2],// Y坐标
					Info.RoomNpcList[count[3]][i + 3],// 类型
					Info.RoomNpcList[count[3]][i + 4]);// 名称
			// 类型为1的NPC在非读档进入时存档
			if (Info.RoomNpcList[count[3]][i + 3] == 1&&rsGameStart==false)
				rsSaveGame();
		}
		rsGameStart=false;
		createEvent(0, 0);
		oneal.isVisible = true;
		
		// The type 2 NPC comes back at the stored position only in the room recorded in
		// rmsOnealEvent[16] and [17].
		if (buyPoints[1]==1&&rmsOnealEvent[2]>0) {
			if (oneal.style!=7&&count[2] == rmsOnealEvent[16]&& count[3] == rmsOnealEvent[17])// 样式不为7且在记录的房间
				AddNpc(0, rmsOnealEvent[18], rmsOnealEvent[19],2,0);
		}

		if (oneal != null) {
			oneal.inAtt = false;
			oneal.inBand = false;
			oneal.inKnee = false;
		}
	}


	public void AddNpc(int style, int x, int y, int type, int name) {
		// The NPC takes the first free slot. If all npcLen slots are in use, it is dropped without
		// notice.
		for (int i = 0; i < npc.length; i++) {
			if (npc[i].enable == false) {
				npc[i].addNpc(style, x, y, type);
				npc[i].nameID=name;
				break;
			}
		}		
	}


	// / <summary>
	// / 按键
	// / </summary>
	// / <param name="keyScore"></param>
	public void setKeyCode(int key1)
	{
		if(gameState==GAME_RUN||gameState==GAME_RUN_BOXING)
		{
			if(count[0]==0)
			 actKEY+=(1<<key1);
			else
			 actKEY=0;
		}
		else 
			actKEY=0;
		
		key = key1;
		isKeyRepeat = true;
		isKeyEnabled = true;
		runTest(key1);
	}

	public void clearKeyCode(int key1) 
	{
		isKeyRepeat=false;
		isKeyEnabled=false;
		
		if(gameState==GAME_RUN||gameState==GAME_RUN_BOXING)
		{
			if(count[0]==0)
			{
				// The bit is subtracted only if it is set, so releasing a key that was never
				// recorded leaves actKEY unchanged.
				if((actKEY&(1<<key1))==(1<<key1))
					actKEY-=(1<<key1);
			}
			else
				actKEY=0;
		}
		else
		actKEY=0;
		
		if(key==key1)
		key = -1;
	}

	public boolean getIsKey(int key2) {

		return ((actKEY & (1 << key2)) == (1 << key2));
	}

	// / <summary>
	// / 每祯更新
	// / </summary>
	public void Updata()
	{
		// A pending state change is applied before keys are handled, so this frame's keys act on
		// the new state.
		if (isNextState)
			updateGameStateChangeTo(tempNext, tempFace);
		if (this.isKeyRepeat)
			keyProcess();
		buildCount();
		count[16]++;
		// Frame counter wraps to 0 after passing 10000.
		if (count[16] > 10000)
			count[16] = 0;
		
		pointerUpdate();
	}

	private void buildCount() 
	{
		// While dialogue is stopped (tips_stop above 0), all frame logic is skipped, including
		// widgets and music.
		if(tips_stop<=0)
		{
			// 无敌计数期间保持满血满SP
			if (invincibleCount!=0) {
				invincibleCount--;
				oneal.HP=oneal.MAXHP;
				oneal.SP=oneal.MAXSP;
			}
			count1++;
			if (count1 > 99999)
				count1 = 0;
			
			switch (gameState) {
			case 0:
				runLogo();
				break;
			case 1:
				runLoadRes();
				break;
			case 2:
				runLoadStart();
				break;
			case 3:
				runLoadToll();
				break;
			case 4:
				runLoadOver();
				break;
			case 5:
				if(!isSmsShow) 
				{
				    AutoHuifu();	
				    if(isWeaponUpdate(oneal.WuQi)&&rmsOnealEvent[10]>13)
				    {
				    	WidgetManager.widgets.get(1).canDraw(true);
						WidgetManager.widgets.get(1).canTouch(true);
				    }
				    if(isUpgradeOnealValue()&&rmsOnealEvent[10]>=12)
				    {
				    	WidgetManager.widgets.get(0).canDraw(true);
						WidgetManager.widgets.get(0).canTouch(true);
				    }
				    if(add_arm>0)
				      pickUpButtonStart(true);
				    else
					 pickUpButtonStart(false);
					
					isStartCDTime=runCDWeaponTime(curWeaponCDTime,isStartCDTime);
					if(count[0]!=3&&rmsOnealEvent[3]!=17)
					{
						runCountDownTime();
					}
					if(rmsOnealEvent[3]==17&&!isPickUpWeapon)
					{
						tipsAddNew(12);
					}
					
					runPickUpTips();
					if(count[0]!=3&&count[0]!=1)
					   runCheckMi();
					rockerCount();
					if (this.count[0] == 0) {
						if(!isBuyMotoAsk&&!isBuyWeapon)//询问购买坐骑和武器时不运行动作
						{
							runKey();
							runAI();	
						}	
					}
					else if(count[0]==1)
					{
						runPlayCurtoon();
					}
					else if(count[0]==3)
					{
						oneal.act=0;
					}
					runAttack();
					runEnemyMod();
					runMove();
					runDead();			
					runPosition();
					runTaxis();					
				}
				else 
					return;
				break;
			case 36://地图
				runSysMap();
				GameCamera.cameraProcess();
				break;
			case 7:
				runStartMoive();
				break;
			case 34:// 格斗游戏
				rockerCount();
				if(isBoxingStage<3)
				{
					if (boxing ==0) {
						runKey();
						runAI();
					}
					else {
						--boxing;
					}
					runAttack();
					runEnemyMod();
					runMove();
				}else if(isBoxingStage==3){
					if(key==12){
						//获得奖励
						int _n=(boxingLv*5+boxingGroup)*2;
						if (Info.boxingAward[_n]/100==1) 
						 eBuildWeapon(Info.boxingAward[_n]-100,0);
						 else
						rmsOnealValue[13]+=Info.boxingAward[_n+1];
						//可以进入下一环节
						if (isCheckBoxing(boxingLv, -1)&&isBoxingLv==1) {
							isBoxingStage = 4;
						}else {
						// Both exits from the arena restore the weapon held before the fight,
						// refresh the stats, set count[25], save and switch to state 3, in that
						// order.
						ChangeWeapon(bxOrgWq,true);
						oneal.UpdataValue(rmsOnealValue, rmsWeaponValue, 0);	
						count[25] = 1;	
						rsSaveGame();
						gameStateChangeTo(GAME_LOAD_TOLL, 0);
						}
						// Consuming the key here makes the award run once per press, not on every
						// frame that the key stays set.
						key=-1;
					}
				}else if(isBoxingStage==4){
					if (key==12){
					    eBuildWeapon(Info.boxingLvAward[boxingLv],0);	
					    ChangeWeapon(bxOrgWq,true);
						oneal.UpdataValue(rmsOnealValue, rmsWeaponValue, 0);	
						count[25] = 1;	
						rsSaveGame();
						gameStateChangeTo(GAME_LOAD_TOLL, 0);
						key=-1;
					}
				}
				runBoxingDead();
				runScrCount();
				runTaxis();
				break;
			case 12:
				switch(SysState)
			     {
			     case 2:runSkillSub();break;
			     }
			     // In state 12 the camera keeps updating only when the state was opened from
			     // gameplay (state 5).
			     if(orgGameState[gameState]==5)
			     {
			    	GameCamera.cameraProcess();
			     }
			     break;
			case 13://技能更新
				runSkillSub();				   
				break;
			case 15:
				runSysWeapon();
				break;
			case 17:
				runShop();
                break;
			case 25:
				if (notice_item != null)
					((Npc) notice_item).action(0);
				 break;
			case 38:{
				 runDallyReward();
				 }	 
				 break;
			case 45:
				 runLoadMenuToBigMap();
				 break;
			// Once the video completes, the state is set directly to 0, bypassing
			// gameStateChangeTo.
			case 46:if (CwaActivity.getInstance().isCompletVidio())
				     {
				    	CwaActivity.getInstance().showGameView();
				      gameState=0;
				     }
				 break;
			default:
				break;
			}
			ScrBarManager.scrollBarsLogic();
			WidgetManager.widgetsLogic();
			itemProcess();// 道具
			tipsProcess();// 对话
			techProcess();
			screenLock();//锁定主角
			if(count[0]==0&&gameState!=GAME_LOAD_RES&&gameState!=GAME_MENU_MAIN&&!isStartMovie) {
				poProcess();// 特殊事件
				checkRsEvent();
			}
			if (rmsOnealEvent[3]==11&&gameState!=GAME_RUN)
			deleteTechCartoon();// 转变状态回收教学
			runMusic();
			canvas.getCountTotal(count);
			switch (gameState) {
			case 38:
			case 5:
			case 12:
			case 15:
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			     if(count[0]==1)
			     {
			    	 runPlayCurtoon();
			     }
				runScrCount();
				runCheckEvent();
				if(techCatoon!=null)
					techCatoon.action(-1);
				break;
			default:
				break;
			}
		}
	}
	
	private void rockerCount()
	{
		if (tipsCount2==1)
		{
			// runCount1 cycles through 0 to 7, which is 8 frames. runCount cycles through 0 to 16,
			// which is 17 frames.
			if (runCount1>6) {
				runCount1 = 0;
			}else {
				++runCount1;
			}
		}
		if (isOnTouch) {
			if (runCount>=16) {
				runCount = 0;
			}else {
				++runCount;
			}
		}
		if (delaytime>0)
			delaytime--;
		
		// delaytime1 is always decremented, then clamped so it never stays below 0.
		delaytime1--;
		     if(delaytime1<0)
		    	 delaytime1=0;
	}
	private void keyProcess()
	{
		if (isKeyEnabled==false)
			return;
		// Clearing the flag makes each press handled once, even though isKeyRepeat keeps calling
		// this every frame until release.
		isKeyEnabled = false;
		// Key 12 first closes open dialogue, then a pending po_id. Only when neither is active
		// does it reach the state handler.
		if(tips_stop>0) {
			if(key == 12) {
	            tips_stop = 0;
	            tips_count = tips_count_mx;
			}
		}
		else if(po_id>=0) {
			if(key == 12)
	            po_id = -1;
		}
		else 
			switch (gameState) {
			case 5:
				if (this.count[0] == 0)
					keyProcessRun();
				break;
			case 37:
				keyProcessSpace(key);
				break;
			case 10://帮助
				keyProcessHelp(key);
				break;
			case 11:
				keyProcessAbout(key);
				break;
			case 9:
				keyProcessOption(key);
				break;
			case 8:
				keyProcessMenu(key); 
				break;
			case 23:
				keyProcessPause(key);
				break;
			case 7:
				KeyProcessStart(key);
				break;
			case 34:// 格斗游戏
				if(isBoxingStage!=3)
					keyProcessRun();
				break;
			case 31:
				KeyProcessBoxing(key);
				break;
			case 24:
				keyProcessAffirm(key);
				break;
			case 16://地图
				keyProcessMap(key);
			    break;
			case 14:// 技能
				keyProcessSubSkill(key);
				break;
			case 13:
				keyProcessSkillMain(key);
				break;
			case 12:
				switch(SysState)
			     {
			     case 2:keyProcessSkillMain(key);break;
			     }
				break;
			case 27:
				keyProcessPseMain(key);
				break;
			case 17:
				keyProcessShop(key);
				break;
			case 22:
				keyProcessTracking(key);
				break;
			case 26:
				keyProcessTskMain(key);
				break;
			case 21:
				keyProcessTask(key);
				break;
			case 20:// 成就
				keyProcessEffort(key);
				break;
			case 19:
				keyProcessPres(key);
				break;
			case 35:
				KeyProcessSmsMain(key);
				break;
			case 18:
				keyProcessItem(key);
				break;
			case 6:// 声音
				keyProcessVoice(key);
				break;

			case 25:
				keyProcessNotice(key);
				break;
			default:
				break;
			}
	}

	private void keyProcessSpace(int key)
	{
		switch(key)
		{
		// Key 4 turns sound back on when the level is nonzero. Any key returns to the state stored
		// for this one.
		case 4:
			isKeyEnabled = false;
		if(soundLevel != 0)
		{
			soundPlay = true;
			soundPlay();
		}
		gameStateChangeTo(orgGameState[gameState],-1);
		break;
		default:
		gameStateChangeTo(orgGameState[gameState],-1);
		break;
		}
	}
	

    /*
     * Holds the whole game's screen state and draws the current frame from it. gameState picks the
     * screen. count, orgGameState and the other arrays are indexed directly, so the indices used here
     * must stay in range.
     */

    /**
     * Paints one frame in three passes: an early exit to the change UI, one screen painter chosen
     * by gameState, then overlays.
     */
    public void buildGraphics() {
        switch (this.gameState) {
            case 12:
            case 15:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
                // For these widget screens, the change UI replaces the whole frame unless
                // count[37] is zero or less and WidgetManager.isStartDraw is set. Only then does
                // painting fall through.
                if (this.count[37] <= 0 && WidgetManager.isStartDraw) {
                    break;
                }
                this.canvas.drawChangeUI();
                return;
        }
        // orgGameState maps each gameState to another state, so it needs an entry for every state
        // value used (up to 45). If the mapped state is a widget screen and count[37] is positive,
        // only the change UI is drawn.
        switch (this.orgGameState[this.gameState]) {
            case 12:
            case 15:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
                if (this.count[37] > 0) {
                    this.canvas.drawChangeUI();
                    return;
                }
                break;
        }
        // Unlisted states, such as 28 to 30, paint no screen here but still get the affirm panel
        // and the tips pass.
        switch (this.gameState) {
            case 0:
                this.canvas.runLogoToPaint(this._LogoState);
	break;
	case 1:
	case 2:
	case 3:
	case 4:
	case 32:
	case 45:
                this.canvas.runLoadToPaint(this.clew_c, this.count[17], this._LoadLen);
                break;
            case 5:
                this.canvas.runBattleToPaint(this.t, this.GameCamera, this._curWeapon);
                this.canvas.runItemTipsDataToPaint(this.GameCamera, this.item_list, this.item_count, this.item_value);
                this.canvas.drawMapRect();
                break;
            case 6:
                this.canvas.runVoiceToPaint();
                break;
            case 7:
                this.canvas.runStartDatoToPaint(this.startCount);
                break;
            case 8:
                this.canvas.runMenuToPaint(this.buttonState);
                break;
            case 9:
                this.canvas.runOptionToPaint(this.soundLevel);
                break;
            case 10:
                this.canvas.runHelpToPaint(this.helpState);
                break;
            case 11:
                this.canvas.runAboutToPaint();
                break;
            case 12:
                this.canvas.runSysMainToPaint(this.SysState, this.oneal, this.rmsSkill, this.SkillInfo);
                break;
            case 13:
                this.canvas.runSkillMainToPaint(this.skillP, this.rmsSkill);
                break;
            case 14:
                this.canvas.runSubSkillToPaint(this.subSkillP, this.skillP, this.rmsSkill, this.SkillInfo, this.skillMod);
                break;
            case 15:
                this.canvas.runSysWeaponToPaint(this._we_p, this._we_p_c, this._we_state_count, this.slectedWeValue);
                break;
            case 16:
                this.canvas.runMapDataToPaint();
                break;
            case 17:
                this.canvas.runShopDataToPaint(this.buy_p, this.buy_l, ShopCalcItem(this.buy_p), this.buy_mod, this.buy_num, this.buyStack);
                break;
            case 18:
                this.canvas.runItemDataToPaint(this.item_x, this.item_y, this.item_l, this.item_len, this.parcel);
                break;
            case 19:
                this.canvas.runPresDataToPaint(this.pres_p);
                break;
            case 20:
                this.canvas.runEffortMainDataToPaint(this.effort_p, this.effort_style, this.effort_pp);
                break;
            case 21:
                // curNpcID and tsk_p must index an existing npc and task group, or this throws.
                this.canvas.runTaskDataToPaint(this.npc[this.curNpcID].taskGroup[this.tsk_p]);
                break;
            case 22:
                this.canvas.runTrackingDataToPaint(this.task);
                break;
            case 23:
                this.canvas.runPauseDataToPaint(this.pause_p);
                break;
            case 24:
                this.canvas.runAffirmNewDataToPaint();
                break;
            case 25:
                // Clearing tips_id here has no visible effect on this frame, because state 25
                // skips the tips painter below.
                this.tips_id = -1;
                this.canvas.runNoticeDataToPaint(this.notice_item, this.notice_id);
                break;
            case 26:
                this.canvas.runTskMainDataToPaint(this.npc[this.curNpcID], this.tsk_p, this.tsk_pp);
                break;
            case 27:
                this.canvas.runPeseMainDataToPaint(this.peseStyle);
                break;
            case 31:
                // boxingStyle is used as an index into boxingP, so it must stay below the length
                // of boxingP.
                this.canvas.runSportsBoxingDataToPaint(this.boxingStyle, this.boxingP[this.boxingStyle]);
                break;
            case 33:
                this.canvas.runBoxingResult(this.isBoxingStage);
                break;
            case 34:
                this.canvas.runBoxingToPaint(this.t, this.GameCamera);
                break;
            case 35:
                this.canvas.runSmsMainToPaint(this.buyState, this.SmsState);
                break;
            case 36:
                this.canvas.littleMapPaint(this.t, this.GameCamera, this._curWeapon);
                break;
            case 37:
                this.canvas.runSpaceToPaint();
                break;
            case 38:
                this.canvas.runBigMapToPain();
                break;
            case 39:
                this.canvas.runChooseToPain();
                break;
            case 40:
                this.canvas.runYunQiToPain();
                break;
            case 41:
                this.canvas.runMotoBuyToPain(this.rmsOnealValue[41]);
                break;
            case 42:
                this.canvas.runWuQiToPain(this.curBuyWeSlectId);
                break;
            case 43:
                this.canvas.runShopToPain();
                break;
            case 44:
                this.canvas.drawDallyReward();
                break;
        }
        // Drawn after the screen painter so the panel sits on top of every state's screen.
        this.canvas.drawAffirmPannel(this.gameState);
        // Battle and widget screens get extra overlays on top of the affirm panel. cm_dialog is
        // set when the dialog shows but is never cleared in this method.
        switch (this.gameState) {
            case 5:
            case 12:
            case 15:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
                if (this.count[0] == 3) {
                    this.canvas.drawDialog();
                    this.cm_dialog = true;
                }
                this.canvas.drawImageAppear(this.appearImageId, this.appearStyle);
                if (this.techCatoon != null) {
                    this.canvas.drawTeachCartoon(this.techCatoon, 0, 0);
                }
                this.canvas.drawConsumeMoney(this.consumeMoney);
                break;
        }
        // States 25, 37, 2 and 23 draw no tips. A pending tips_stop empties the list and resets
        // the counter to its maximum. Otherwise po_id is reset to -1 if it is zero or more.
        if (this.gameState == GAME_SYS_NOTICE || this.gameState == GAME_SPACE || this.gameState == GAME_LOAD_START || this.gameState == GAME_MENU_PAUSE) {
            if (this.tips_stop > 0) {
                tipsClearList();
                this.tips_id = -1;
                this.tips_stop = 0;
                this.tips_count = this.tips_count_mx;
            } else if (this.po_id >= 0) {
                this.po_id = -1;
            }
        } else {
            this.canvas.runTipsDataToPaint(this.tips_id, this.tips_count, this.tips_count_mx);
            // cm_tip only drops once no tip is active, which is when tips_id is negative.
            if (this.tips_id < 0) {
                this.cm_tip = false;
            }
        }
    }

	/*
	 * Builds the menu widgets and scroll bars for each game state and receives their callbacks through
	 * the widget, scroll and billing interfaces.
	 */

	Widget widget;
	
	/**
	 * Rebuilds the widgets and scroll bars for one game state from the widgetInfo rows and the
	 * saved progress arrays.
	 */
	public void initWidget(int gameState){

		// Drawing stops and both managers are emptied first, so each state builds its screen from
		// nothing. A state not listed below ends with no widgets at all.
		this.widget=null;
		WidgetManager.stopDraw();
		ScrBarManager.stopDraw();
		WidgetManager.clearWidgets();
		ScrBarManager.clearscrollBars();
		sb=null;
		sb1=null;
		switch (gameState) {
			case 5:
				if(!isStartMovie){
					// Each record has four values: image, pressed image, x, y. The touch area is
					// the pressed image's size at the converted position.
					for (int i=0; i<widgetInfo[18].length/4; i++) {	//图鉴 装备 升级
						int imageSetId = canvas.il_jm;
							this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[imageSetId][widgetInfo[18][i*4]],i);
							this.widget.setPressedImg(canvas.imgLib[imageSetId][widgetInfo[18][i*4+1]]);
							this.widget.setX(MainCanvas.Xconversion2(widgetInfo[18][i*4+2]));
							this.widget.setY(MainCanvas.Yconversion2(widgetInfo[18][i*4+3]));
							this.widget.setTouchOffsetX(MainCanvas.Xconversion1(MainCanvas.Xconversion2(widgetInfo[18][i*4+2])));
							this.widget.setTouchOffsetY(MainCanvas.Yconversion1(MainCanvas.Yconversion2(widgetInfo[18][i*4+3])));
							widget.settouchOffRectW(MainCanvas.Wconversion1(canvas.imgLib[imageSetId][widgetInfo[18][i*4+1]].getWidth()));
							widget.settouchOffRectH(MainCanvas.Hconversion1(canvas.imgLib[imageSetId][widgetInfo[18][i*4+1]].getHeight()));						
						// Buttons 1 and 0 stay hidden and untouchable until rmsOnealEvent[10]
						// reaches 13 and an upgrade is possible. A button 0 that gets past the
						// first test has rmsOnealEvent[10] of at least 13, so the next branch
						// always leaves it drawn but untouchable.
						if (i == 1 && !isWeaponUpdate(oneal.WuQi) || i == 1
								&& rmsOnealEvent[10] < 13) {
							this.widget.canDraw(false);
							this.widget.canTouch(false);
						} else if (i == 0 && !isUpgradeOnealValue() || i == 0
								&& rmsOnealEvent[10] < 13) {
							this.widget.canDraw(false);
							this.widget.canTouch(false);
						}else if(i == 0 && rmsOnealEvent[10] > 9){
							this.widget.canTouch(false);
						} 
					}
				}
				break;
			case 9:
				// Options records have three values: image, x, y. Widget 3 is the sound knob,
				// placed from soundLevel instead of the table.
				for (int i=0; i<widgetInfo[1].length/3; i++) {	//返回 声音
					
						this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[canvas.il_jm][widgetInfo[1][i*3]],i);
						if(i == 3){
							// Sound knob position: soundLevel 2 gives 2*279/5 = 111 with integer
							// division. The knob then sits at WIDTH_H-140+111-30, and optionsX
							// keeps the same value without the -30.
							this.widget.setX((this.WIDTH_H - 140) + this.soundLevel*279 / 5-30);
							this.widget.setY(this.HEIGHT_H - 30);
						}else{
							this.widget.setX(widgetInfo[1][i*3+1]);
							this.widget.setY(widgetInfo[1][i*3+2]);
						}
				}
				optionsX = (this.WIDTH_H - 140) + this.soundLevel
				*279 / 5;
				break;
			case 12:
				// Records have four values: image, x, y, and an overlay taken from il_st. Widget 5
				// uses pressed image 63 and gets no overlay.
				for (int i=0; i<widgetInfo[3].length/4; i++) {
					this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[canvas.il_jm][widgetInfo[3][i*4]],i);
					if(i == 5){
						this.widget.setPressedImg(canvas.imgLib[canvas.il_jm][63]);
					}else{
						this.widget.setPressedImg(canvas.imgLib[canvas.il_jm][widgetInfo[3][i*4]]);
						this.widget.setShowImg0(canvas.imgLib[canvas.il_st][widgetInfo[3][i*4+3]]);
					}
					this.widget.setX(widgetInfo[3][i*4+1]);
					this.widget.setY(widgetInfo[3][i*4+2]);
					
				}
				break;
			case 15:
				{
					// Six category tabs take ids 0-5 and sit 85 apart (x = 80, 165 ... 505). The
					// action buttons follow with ids from 6.
					for(int i=0;i<6;i++){		//武器菜单
						this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[canvas.il_jm][7],i);
						this.widget.setPressedImg(canvas.imgLib[canvas.il_jm][7]);
						this.widget.setShowImg0(canvas.imgLib[canvas.il_jm][i+29]);
						this.widget.setX(80+i*85);
						this.widget.setY(50);
					}
					for (int i=0; i<widgetInfo[2].length/4; i++) {
						this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[canvas.il_jm][widgetInfo[2][i*4]],i+6);
						this.widget.setPressedImg(canvas.imgLib[canvas.il_jm][widgetInfo[2][i*4+1]]);
						this.widget.setX(widgetInfo[2][i*4+2]);
						this.widget.setY(widgetInfo[2][i*4+3]); 
						if(i== 0){
							if(oneal.WuQi > 0){
								weaponUpdateButtonCartton(oneal.WuQi);
							}					
						}
					}
					ScrollBar subScrollBar;
					// Row 0 of Info.WqOffset is skipped. Category row i holds WqOffset[0][i]+1
					// weapons starting at id WqOffset[1][i], and it feeds scroll bar i-1.
					for(int i = 1; i < Info.WqOffset[0].length; i++){
						int wqNum = Info.WqOffset[0][i]+1;
						int[] tempRmsSysWeponNew = new int[wqNum];
						Image[] temp = new Image[wqNum];
						Image[] temp1 = new Image[wqNum];
						Image[] temp2 = new Image[wqNum];						
						Image[] temp3 = new Image[wqNum];						
						String[] levelTexts = new String[wqNum];
						int obtainedId = -1;
						for(int j = 0; j < wqNum; j++){
						temp[j] = canvas.imgLib[canvas.il_jm][36];
						// rmsWeaponValue holds five values per weapon id. Slot 0 is 1 when owned
						// and 0 when not, which shows the lock icon 20. Slot 4 is the level, shown
						// one higher, so 0 reads "Lv.1".
						if(rmsWeaponValue[(Info.WqOffset[1][i]+j)*5 + 0] == 1){
							temp1[j] = canvas.imgLib[canvas.il_jm][62];
						}else{
							temp1[j] = canvas.imgLib[canvas.il_jm][62];
						}
						temp2[j] = canvas.imgRes[canvas.i_wq1][Info.WqOffset[1][i]+j];
						if(this.oneal.WuQi == Info.WqOffset[1][i]+j){
							obtainedId = j;
						}
						// A weapon gets the "new" marker when it is owned, its rmsSysWeponNew
						// entry is 0 and it is not equipped. rmsSysWeponNew is indexed by weapon
						// id minus one, as in the map loop where weapon j+1 reads entry j.
						if(rmsWeaponValue[(Info.WqOffset[1][i]+j)*5 + 0] == 1 && rmsSysWeponNew[Info.WqOffset[1][i]+j - 1] == 0 && this.oneal.WuQi!= Info.WqOffset[1][i]+j){
							tempRmsSysWeponNew[j] = 0;
						}else{
							tempRmsSysWeponNew[j] = -1;
						}
						if(rmsWeaponValue[(Info.WqOffset[1][i]+j)*5 + 0] == 0){
							temp3[j] = canvas.imgLib[canvas.il_jm][20];
						}
						if(rmsWeaponValue[(Info.WqOffset[1][i]+j)*5 + 4] >= 0 && rmsWeaponValue[(Info.WqOffset[1][i]+j)*5 + 0] == 1){
							levelTexts[j] = "Lv." + (rmsWeaponValue[(Info.WqOffset[1][i]+j)*5 + 4]+1);
						}
						}
						subScrollBar=ScrBarManager.createScrollBar(this, temp, temp.length, 1, 3, 1, 130, 75, i-1, 90, 100);
						subScrollBar.setPressedImg(temp1);
						subScrollBar.setShowImg0(temp2);
						subScrollBar.setShowImg0Y(28);
						subScrollBar.setShowImg1(temp3);
						subScrollBar.setShowImg1X(56);
						subScrollBar.setShowImg1Y(28);
						
					
						subScrollBar.setDragLineImg(canvas.imgLib[canvas.il_jm][13]);	
						subScrollBar.setDragBoxImg(canvas.imgLib[canvas.il_jm][14]);
						// The equipped weapon is highlighted and its bar and slot are stored in
						// preEquitIdSb and preEquitIdWi. If no category holds it, both fields keep
						// their old values.
						if(obtainedId >= 0){
							subScrollBar.setShowImg2(obtainedId, canvas.imgLib[canvas.il_jm][71]);
							subScrollBar.setWidgetPreImg(obtainedId, canvas.imgLib[canvas.il_jm][97]);
							subScrollBar.setWidgetRelImg(obtainedId, canvas.imgLib[canvas.il_jm][96]);
							ScrBarManager.setSlectWidget(i-1, obtainedId, canvas.imgLib[canvas.il_jm][97]);
							this.preEquitIdSb = i-1;
							this.preEquitIdWi = obtainedId;
							subScrollBar.setShowImg2X(obtainedId,95);
							subScrollBar.setShowImg2Y(obtainedId,45);
						}
						for(int k = 0; k < temp.length; k++){
							if(tempRmsSysWeponNew[k] >= 0){
								subScrollBar.setShowImg2(k, canvas.imgLib[canvas.il_jm][84]);
								subScrollBar.setShowImg2X(k,95);
								subScrollBar.setShowImg2Y(k,15);
							}
						}
						for(int k = 0; k < temp.length; k++){
							if(tempRmsSysWeponNew[k] >= 0){
								// This relies on the six tab widgets being created before the
								// action buttons, so widget i-1 is the tab for category row i. The
								// break marks the tab once, however many of its weapons are new.
								WidgetManager.widgets.get(i-1).setShowImg1(canvas.imgLib[canvas.il_jm][84]);
								WidgetManager.widgets.get(i-1).setShowImg1X(55);
								WidgetManager.widgets.get(i-1).setShowImg1Y(15);
								break;
							}
						}
						
						subScrollBar.setScreenWidthOffset(10);
						subScrollBar.setSysStr(levelTexts);
						subScrollBar.setSysStrX(4);
						subScrollBar.setSysStrY(-5);
						subScrollBar.setScreenHeightOffset(13);
					}
					break;
				}
			case 42:	//武器商店		
				{
				for (int i=0; i<widgetInfo[7].length/4; i++) {	//购买 返回 上一页 下一页
					this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[canvas.il_jm][widgetInfo[7][i*4]],i);
					this.widget.setPressedImg(canvas.imgLib[canvas.il_jm][widgetInfo[7][i*4+1]]);
					this.widget.setX(widgetInfo[7][i*4+2]);
					this.widget.setY(widgetInfo[7][i*4+3]);
				}
				int canBuyWeNum = 0;
				// BuyInfoWe is a flat list of records, BuyInfoWeLen values each. Value 0 is the
				// weapon id plus 100, value 1 is the mission that unlocks it (-1 when open from
				// the start), and value 2 is the price shown.
				for(int i = 0; i < Info.BuyInfoWe.length/Info.BuyInfoWeLen; i++){
					if(Info.BuyInfoWe[Info.BuyInfoWeLen*i+1]==-1){
						canBuyWeNum ++;
					}else{									//当这个武器解锁时  可以购买
						if(getMiState(Info.BuyInfoWe[Info.BuyInfoWeLen*i+1]) == 2){ 
							canBuyWeNum ++;
						}
					}
				}
				// Every shop record gets a slot, locked ones included, so the list length is the
				// full record count. wpBuyNum counts only the buyable ones.
				canBuyWeNum = Info.BuyInfoWe.length/Info.BuyInfoWeLen; 
				if(canBuyWeNum != 0){
				String[] priceTexts = new String[canBuyWeNum];
				Image[] temp = new Image[canBuyWeNum];
				Image[] temp1 = new Image[canBuyWeNum];
				Image[] temp2 = new Image[canBuyWeNum];						//武器图片
				Image[] temp3 = new Image[canBuyWeNum];
				Image[] temp4 = new Image[canBuyWeNum];
				int wpBuyNum = 0;
				for(int i = 0; i < canBuyWeNum; i++){
					if(Info.BuyInfoWe[Info.BuyInfoWeLen*i+1]==-1){											//当前不需要解锁 可以购买
						temp[i]=canvas.imgLib[canvas.il_jm][36];
						temp2[i]=canvas.imgRes[canvas.i_wq1][Info.BuyInfoWe[Info.BuyInfoWeLen*i] - 100];
							temp3[i]=canvas.imgLib[canvas.il_jm][62];
						if(rmsWeaponValue[(Info.BuyInfoWe[Info.BuyInfoWeLen*i]-100)*5+0] == 0){
							temp4[i]=canvas.imgLib[canvas.il_jm][35];
							priceTexts[i]=""+Info.BuyInfoWe[Info.BuyInfoWeLen*i+2];
						}
						// rmsWeponNew is indexed by shop position, not by weapon id.
						if(rmsWeponNew[i] == 0){				//新增图标
							temp1[i]= canvas.imgLib[canvas.il_jm][84];
						}
						wpBuyNum ++;
					}else{
						if(getMiState(Info.BuyInfoWe[Info.BuyInfoWeLen*i+1])==2 || 									//当这个武器解锁  则可以购买
								rmsWeaponValue[(Info.BuyInfoWe[Info.BuyInfoWeLen*i]-100)*5+0] == 1 ){
							temp[i]=canvas.imgLib[canvas.il_jm][36];
							temp2[i]=canvas.imgRes[canvas.i_wq1][Info.BuyInfoWe[Info.BuyInfoWeLen*i] - 100];
							temp3[i]=canvas.imgLib[canvas.il_jm][62];
							if(rmsWeaponValue[(Info.BuyInfoWe[Info.BuyInfoWeLen*i]-100)*5+0] == 0){
								temp4[i]=canvas.imgLib[canvas.il_jm][35];
								priceTexts[i]=""+Info.BuyInfoWe[Info.BuyInfoWeLen*i+2];
								if(rmsWeponNew[i] == 0){			//新增图标
									temp1[i]= canvas.imgLib[canvas.il_jm][84];
								}
							}
							// Opening the shop clears the "new" flag of every owned unlockable
							// weapon and saves after each one.
							if(rmsWeaponValue[(Info.BuyInfoWe[Info.BuyInfoWeLen*i]-100)*5+0] == 1 && rmsWeponNew[i] == 0){
								rmsWeponNew[i] = 1;
								rsSaveWeapon();
							}
						wpBuyNum ++;
						}else{				
							temp[i]=canvas.imgLib[canvas.il_jm][36];
							temp2[i]=canvas.imgRes[canvas.i_wq1][Info.BuyInfoWe[Info.BuyInfoWeLen*i] - 100];
							temp3[i]=canvas.imgLib[canvas.il_jm][62];
							temp4[i]=canvas.imgLib[canvas.il_jm][20];
						}
					}
				}
				// Index of the last shop page that holds a buyable entry, six entries per page: 6
				// buyable gives 0, 7 gives 1, 12 gives 1. With no buyable entry the result is -1.
				if(wpBuyNum % 6 == 0){
				wuQiPageNum = wpBuyNum/6-1;
				}else{
				wuQiPageNum = wpBuyNum/6;
				}
				ScrollBar scrollBar=ScrBarManager.createScrollBar(this, temp, canBuyWeNum, 0, 2, 3, 145, 85, 0, 120, 25);
				scrollBar.setPressedImg(temp3);
				scrollBar.setShowImg0(temp2);
				scrollBar.setShowImg0Y(28);
				scrollBar.setShowImg1(temp1);
				scrollBar.setShowImg1X(95);
				scrollBar.setShowImg1Y(15);
				scrollBar.setYdOffset(-20);
				scrollBar.setScreenHeightOffset(45);
				scrollBar.setShowImg2(temp4);
				scrollBar.setCurPage(wuQiPageNum);
				for(int i = 0; i < temp4.length; i++){
					// A locked entry places its lock image at 56,28. Other entries place the price
					// tag at 25,70.
					if(Info.BuyInfoWe[Info.BuyInfoWeLen*i+1]!=-1 && getMiState(Info.BuyInfoWe[Info.BuyInfoWeLen*i+1]) != 2){				//不是一开始解锁
						scrollBar.setShowImg2X(i,56);
						scrollBar.setShowImg2Y(i,28);
					}else{
						scrollBar.setShowImg2X(i,25);
						scrollBar.setShowImg2Y(i,70);
					}
				}
				scrollBar.setImgStrRes(canvas.imgRes[canvas.i_num]);
				scrollBar.setShowStr(priceTexts);
				scrollBar.setShowStrX(45);
				scrollBar.setShowStrY(63);
		scrollBar.isCanPaging(true);
		}
				break;
				}
			case 38:	//地图
				{
				int carttonButton = 0;
				// MissionTag holds seven triples: first mission, last mission, map button. The
				// button of the chapter holding the next mission (curPassMi+1) gets the hint
				// animation. If no chapter matches, the value stays 0, and button 0 never
				// animates.
				for(int i = 0; i < 7; i++){		//下一关所在章节的按钮播放提示动画
					if(this.curPassMi + 1 >= MissionTag[i * 3] && this.curPassMi + 1 <= MissionTag[i * 3 + 1]){
						carttonButton = MissionTag[i * 3 + 2];
						break;
					}
				}
				// Map records have five values: image, pressed image, x, y, and the image used
				// while the chapter is locked. Widget 9 takes its images from canvas.cmImg
				// instead.
				for (int i=0; i<widgetInfo[0].length/5; i++) {
					if(i == 9){
						this.widget=WidgetManager.createWidget(this,(byte)1,canvas.cmImg[widgetInfo[0][i*5]],i);
						this.widget.setPressedImg(canvas.cmImg[widgetInfo[0][i*5]]);
					}else if(i < 4 && i >= 1){
						// Chapter buttons 1-3 open when their first mission, (i-1)*15, has state 1
						// or 2.
						if(getMiState((i-1) * 15) == 1 || getMiState((i-1) * 15) == 2){
							this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[canvas.il_ddt][widgetInfo[0][i*5]],i);
							this.widget.setPressedImg(canvas.imgLib[canvas.il_ddt][widgetInfo[0][i*5+1]]);
							if(carttonButton == i && !(this.curPassMi == 44 && i == 1&& (rmsOnealEvent[5] == 4 || rmsOnealEvent[5] == 5))){
								this.widget.setCartton(true);
							}
							// An overlay is added when the matching later chapter, starting at
							// mission (i+2)*15, is also open. Button 1 is left without it while
							// rmsOnealEvent[5] is 4 or 5.
							if(getMiState((i-1+3) * 15) == 1 || getMiState((i-1+3) * 15) == 2){
								if(!(i == 1 && (rmsOnealEvent[5] == 4 || rmsOnealEvent[5] == 5))){
									this.widget.setTransparencyImg(canvas.imgLib[canvas.il_ddt][46]);
									if(i == 2){
										this.widget.setTransparencyImgY(canvas.imgLib[canvas.il_ddt][46].getHeight()/2+40);
									}
								}
							}
						}else{
							this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[canvas.il_ddt][widgetInfo[0][i*5+4]],i);
							this.widget.setPressedImg(canvas.imgLib[canvas.il_ddt][widgetInfo[0][i*5+4]]);
						}
					}else if(i == 4){
						// Button 4 opens only after mission 44 is cleared. While rmsOnealEvent[5]
						// is 4 or 5 it animates even if mission 104 is cleared.
						if(getMiState(44) == 2){
							this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[canvas.il_ddt][widgetInfo[0][i*5]],i);
							this.widget.setPressedImg(canvas.imgLib[canvas.il_ddt][widgetInfo[0][i*5+1]]);
							if(carttonButton == i && !(getMiState(104) == 2)){
								this.widget.setCartton(true);
							}
							if(rmsOnealEvent[5] == 4 || rmsOnealEvent[5] == 5){
								this.widget.setCartton(true);
							}
						}else{
							this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[canvas.il_ddt][widgetInfo[0][i*5+4]],i);
							this.widget.setPressedImg(canvas.imgLib[canvas.il_ddt][widgetInfo[0][i*5+4]]);
						}
					}else{
						this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[canvas.il_ddt][widgetInfo[0][i*5]],i);
						this.widget.setPressedImg(canvas.imgLib[canvas.il_ddt][widgetInfo[0][i*5+1]]);
						if(i == 8){
							// Checks weapon ids 1 to 27 for an owned weapon not yet marked as
							// seen.
							for(int j = 0; j < 27; j++){			//几号武器开启
								if(rmsWeaponValue[(j+1)*5 + 0] == 1 && rmsSysWeponNew[j] == 0){
									this.widget.setShowImg1(canvas.imgLib[canvas.il_jm][83]);
									break;
								}
							}
						}
						if(i == 6){
						int canBuyWeNum1 = 0;
						for(int j = 0; j < Info.BuyInfoWe.length/Info.BuyInfoWeLen; j++){
							if(Info.BuyInfoWe[Info.BuyInfoWeLen*j+1]==-1){
								canBuyWeNum1 ++;
							}else{
								if(getMiState(Info.BuyInfoWe[Info.BuyInfoWeLen*j+1]) == 2){
									canBuyWeNum1 ++;
								}
							}
						}

							for(int j = 0; j < canBuyWeNum1; j++){
								if(this.curPassMi >= Info.BuyInfoWe[Info.BuyInfoWeLen*j+1] && rmsWeponNew[j] == 0){
									this.widget.setShowImg1(canvas.imgLib[canvas.il_jm][83]);
									break;
								}
							}
						}
						// unlockDrive rows hold a minimum rmsOnealEvent[10] and a minimum
						// rmsOnealEvent[3], and a negative value skips that check. Rows 0-3 gate
						// buttons 5-8, and row 4 gates button 0.
						if(i >= 5 && i <= 8 &&((unlockDrive[i-5][0] >= 0 && rmsOnealEvent[10] < unlockDrive[i-5][0])||(unlockDrive[i-5][1] >= 0 && rmsOnealEvent[3] < unlockDrive[i-5][1]))){
							this.widget.canDraw(false);
							this.widget.canTouch(false);
						}
						if(i == 0&&((unlockDrive[4][0] >= 0 && rmsOnealEvent[10] < unlockDrive[4][0])||(unlockDrive[4][1] >= 0 && rmsOnealEvent[3] < unlockDrive[4][1]))){
							this.widget.canDraw(false);
							this.widget.canTouch(false);
						}
					}
					this.widget.setX(widgetInfo[0][i*5+2]);
					this.widget.setY(widgetInfo[0][i*5+3]);
				}

				break;
				}
			case 39:			//章节选关 
				{
				int cur = -1;		//关卡选中
				int level = 0;
				switch(this.curtoll){
				case 0:
				case 1:
				case 2:
							// Chapters 0 to 2 grow to 30 missions once mission curtoll*15+44 is
							// cleared (state 2) and rmsOnealEvent[5] is at least 7. The second 15
							// slots come from chapter curtoll+3.
							if(getMiState(this.curtoll * 15 + 44) == 2 && rmsOnealEvent[5] >= 7 ){
								level = 30;
							}else{
								level = 15;
							}

							if(level == 0){
								return;
							}else{
								String[] num = new String[level];
								Image[] temp = new Image[level];
								Image[] temp1 = new Image[level];
								Image[] temp2 = new Image[level];
								Image[] temp4 = new Image[level];
								Image[] temp6 = new Image[level];
								if(level == 15){
									for(int i = 0; i < level; i++){			//初始化每个关卡
										if(getMiState(this.curtoll * 15 + i) == 1 || getMiState(this.curtoll * 15 + i) == 2){
											if(!isBossRoome(this.curtoll * 15 + i)){
											temp[i] = canvas.imgLib[canvas.il_jm][5];
											temp1[i] = canvas.imgLib[canvas.il_jm][12];
											}else{
												temp[i] = canvas.imgLib[canvas.il_ddt][47];
												temp1[i] = canvas.imgLib[canvas.il_ddt][48];
											}
											num[i] = i+1+"";
											if(getMiState(this.curtoll * 15 + i) == 2){
											temp2[i] = canvas.imgLib[canvas.il_ddt][45];
											}else if( getMiState(this.curtoll * 15 + i) == 1){
												cur = i;
											}
										}else{
											Log.i("关卡加载", "关闭");
											if(!isBossRoome(this.curtoll * 15 + i)){
											temp[i] = canvas.imgLib[canvas.il_jm][5];
											temp1[i] = canvas.imgLib[canvas.il_jm][5];
											}else{
												temp[i] = canvas.imgLib[canvas.il_ddt][47];
												temp1[i] = canvas.imgLib[canvas.il_ddt][47];
											}
											num[i] = i+1+"";
											temp4[i] = canvas.imgLib[canvas.il_jm][102];
											temp6[i] = canvas.imgLib[canvas.il_jm][86];
										} 						
									}
								}else if(level == 30){
									for(int i = 0; i < level; i++){			//初始化每个关卡
										if(i < 15){
											if(getMiState(this.curtoll * 15 + i) == 1 || getMiState(this.curtoll * 15 + i) == 2){
												if(!isBossRoome(this.curtoll * 15 + i)){
												temp[i] = canvas.imgLib[canvas.il_jm][5];
												temp1[i] = canvas.imgLib[canvas.il_jm][12];
												}else{
													temp[i] = canvas.imgLib[canvas.il_ddt][47];
													temp1[i] = canvas.imgLib[canvas.il_ddt][48];
												}
												num[i] = i+1+"";
												if(getMiState(this.curtoll * 15 + i) == 2){
												temp2[i] = canvas.imgLib[canvas.il_ddt][45];
												}else if( getMiState(this.curtoll * 15 + i) == 1){
													cur = i;
												}
											}else if(getMiState(this.curtoll * 15 + i) == 0){
												if(!isBossRoome(this.curtoll * 15 + i)){
													temp[i] = canvas.imgLib[canvas.il_jm][5];
													temp1[i] = canvas.imgLib[canvas.il_jm][5];
													}else{
														temp[i] = canvas.imgLib[canvas.il_ddt][47];
														temp1[i] = canvas.imgLib[canvas.il_ddt][47];
													}
													num[i] = i+1+"";
													temp4[i] = canvas.imgLib[canvas.il_jm][102];
													temp6[i] = canvas.imgLib[canvas.il_jm][86];
											} 	
										}else{
											// Slot i from 15 up maps to mission
											// (curtoll+3)*15+i-15. For curtoll 1, slots 0-14 are
											// missions 15-29 and slots 15-29 are missions 60-74.
											if(getMiState((this.curtoll+3) * 15 + i - 15) == 1 || getMiState((this.curtoll+3) * 15 + i - 15) == 2){
												if(!isBossRoome((this.curtoll+3) * 15 + i - 15)){
												temp[i] = canvas.imgLib[canvas.il_jm][5];
												temp1[i] = canvas.imgLib[canvas.il_jm][12];
												}else{
													temp[i] = canvas.imgLib[canvas.il_ddt][47];
													temp1[i] = canvas.imgLib[canvas.il_ddt][48];
												}
												num[i] = i+1+"";
												if(getMiState((this.curtoll+3) * 15 + i - 15) == 2){
												temp2[i] = canvas.imgLib[canvas.il_ddt][45];
												}else if( getMiState((this.curtoll+3) * 15 + i - 15) == 1){
													cur = i;
												}
											}else if(getMiState((this.curtoll+3) * 15 + i - 15) == 0){
												if(!isBossRoome((this.curtoll+3) * 15 + i - 15)){
													temp[i] = canvas.imgLib[canvas.il_jm][5];
													temp1[i] = canvas.imgLib[canvas.il_jm][5];
													}else{
														temp[i] = canvas.imgLib[canvas.il_ddt][47];
														temp1[i] = canvas.imgLib[canvas.il_ddt][47];
													}
												num[i] = i+1+"";
												temp4[i] = canvas.imgLib[canvas.il_jm][102];
												temp6[i] = canvas.imgLib[canvas.il_jm][86];
											} 	
										}
									}
								}
								ScrollBar subScrollBar=ScrBarManager.createScrollBar(this, temp, level, 0, 3, 5, 100, 100, 0, 90, 40);
								subScrollBar.setPressedImg(temp1);
								subScrollBar.setShowNum(num);
								subScrollBar.setShowNumX(40);
								subScrollBar.setShowNumY(31);
								subScrollBar.setImgNumRes(canvas.imgRes[canvas.i_num1]);
								subScrollBar.setShowImg0(temp2);
								subScrollBar.isCanPaging(true);
								if(level == 30){
								subScrollBar.setCurPage(1);
								}
								subScrollBar.setShowImg2(temp4);
								subScrollBar.setShowImg2X(59);
								subScrollBar.setShowImg2Y(58);
								subScrollBar.setShowImg1(temp6);
								// cur ends on the last slot with state 1. If no slot has state 1,
								// nothing animates.
								if(cur >= 0){
								subScrollBar.widgets.get(cur).setCartton(true);
								}
							}
					break;
				// Chapter 6 always shows 15 missions, ids 90 to 104.
				case 6:
					{
						level = 15;
						String[] num = new String[level];
						Image[] temp = new Image[level];
						Image[] temp1 = new Image[level];
						Image[] temp2 = new Image[level];
						Image[] temp4 = new Image[level];
						Image[] temp6 = new Image[level];
						for(int i = 0; i < level; i++){
							if(getMiState(this.curtoll * 15 + i) == 1 || getMiState(this.curtoll * 15 + i) == 2){
								if(!isBossRoome(this.curtoll * 15 + i)){
								temp[i] = canvas.imgLib[canvas.il_jm][5];
								temp1[i] = canvas.imgLib[canvas.il_jm][12];
								}else{
									temp[i] = canvas.imgLib[canvas.il_ddt][47];
									temp1[i] = canvas.imgLib[canvas.il_ddt][48];
								}
								num[i] = i+1+"";
								if(getMiState(this.curtoll * 15 + i) == 2){
								temp2[i] = canvas.imgLib[canvas.il_ddt][45];
								}else if( getMiState(this.curtoll * 15 + i) == 1){
									cur = i;
								}
							}else{
								if(!isBossRoome(this.curtoll * 15 + i)){
								temp[i] = canvas.imgLib[canvas.il_jm][5];
								temp1[i] = canvas.imgLib[canvas.il_jm][5];
								}else{
									temp[i] = canvas.imgLib[canvas.il_ddt][47];
									temp1[i] = canvas.imgLib[canvas.il_ddt][47];
								}
								num[i] = i+1+"";
								temp4[i] = canvas.imgLib[canvas.il_jm][102];
								temp6[i] = canvas.imgLib[canvas.il_jm][86];
							} 						
						}
						ScrollBar subScrollBar=ScrBarManager.createScrollBar(this, temp, level, 0, 3, 5, 100, 100, 0, 90, 40);
						subScrollBar.setPressedImg(temp1);
						subScrollBar.setShowNum(num);
						subScrollBar.setShowNumX(41);
						subScrollBar.setShowNumY(31);
						subScrollBar.setImgNumRes(canvas.imgRes[canvas.i_num1]);
						subScrollBar.setShowImg0(temp2);
						subScrollBar.setShowImg1(temp6);
						subScrollBar.setShowImg2(temp4);
						subScrollBar.setShowImg2X(59);
						subScrollBar.setShowImg2Y(58);
						if(cur >= 0){
							subScrollBar.widgets.get(cur).setCartton(true);
							System.out.println("选关动画1====="+cur);
						}
					}
					break;
				default:
					break;
					}
				for (int i=0; i<widgetInfo[8].length/3; i++) {
					this.widget=WidgetManager.createWidget(this,(byte)1,null,16);
					this.widget.setRect(widgetInfo[8][1], widgetInfo[8][2], canvas.imgLib[canvas.il_jm][widgetInfo[8][0]].getWidth(), canvas.imgLib[canvas.il_jm][widgetInfo[8][0]].getHeight());
					this.widget.setX(widgetInfo[8][1]);
					this.widget.setY(widgetInfo[8][2]);
				}
				returnBT(15);
				isNext = false;
				break;
				}
			case 8:
				{
				int jmID;
				// A new game uses row 20 for its buttons, and a continued game uses row 14.
				if(!isNewGame){
					jmID=14;
				}else{
					jmID=20;
				}
				for (int i=0; i<widgetInfo[jmID].length/4; i++) {	//返回 确定
					this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[canvas.il_fm][widgetInfo[jmID][i*4]],i);
					this.widget.setPressedImg(canvas.imgLib[canvas.il_fm][widgetInfo[jmID][i*4+1]]);
					this.widget.setX(widgetInfo[jmID][i*4+2]);
					this.widget.setY(widgetInfo[jmID][i*4+3]);
				}
				
				break;
				}
			case 41:
				for (int i=0; i<widgetInfo[5].length/4; i++) {	//返回 BOOS 结束
					// Skipped buttons keep their index as id, so ids stay tied to the
					// widgetInfo[5] rows. Button 1 is dropped when rmsOnealValue[41] equals
					// topMotoLevel or rmsOnealValue[42] is 0. Button 2 is dropped when
					// rmsOnealValue[42] is 1.
					if (i == 1 && rmsOnealValue[41] == topMotoLevel || i == 1 && rmsOnealValue[42] == 0) {
						continue;
					}
					if (i == 2 && rmsOnealValue[42] == 1) {
						continue;
					}
					int imageSetId = canvas.il_jm;
					this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[imageSetId][widgetInfo[5][i*4]],i);
					this.widget.setPressedImg(canvas.imgLib[imageSetId][widgetInfo[5][i*4+1]]);
					
					this.widget.setX(widgetInfo[5][i*4+2]);
					this.widget.setY(widgetInfo[5][i*4+3]);
				}
				break;
			case 44:	//开锁
				for (int i=0; i<widgetInfo[15].length/4; i++) {	//一键解锁  升级 返回
					
					int imageSetId = canvas.il_dr;					
					
					this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[imageSetId][widgetInfo[15][i*4]],i);
					this.widget.setPressedImg(canvas.imgLib[imageSetId][widgetInfo[15][i*4+1]]);
					
					this.widget.setX(widgetInfo[15][i*4+2]);
					this.widget.setY(widgetInfo[15][i*4+3]);
				}
				break;
			case 40:	//技能
				{
				int imageSetId;
				int jmID;
				// Coming from state 38 selects rows 4 and 6 and overlays from il_ddt. Base and
				// pressed images always come from il_jm, and a negative overlay index means no
				// overlay.
				if(orgGameState[gameState] == 38){
					jmID=4;
					imageSetId = canvas.il_ddt;
				}else{
					jmID=16;
					imageSetId = canvas.il_jm;
				}
				for (int i=0; i<widgetInfo[jmID].length/5; i++) {	//技能 返回 下一页 上一页

					
					this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[canvas.il_jm][widgetInfo[jmID][i*5]],i);
					this.widget.setPressedImg(canvas.imgLib[canvas.il_jm][widgetInfo[jmID][i*5+1]]);
					if(widgetInfo[jmID][i*5+2] >= 0){
					this.widget.setShowImg0(canvas.imgLib[imageSetId][widgetInfo[jmID][i*5+2]]);
					}
					
					this.widget.setX(widgetInfo[jmID][i*5+3]);
					this.widget.setY(widgetInfo[jmID][i*5+4]);
				}
				WidgetManager.setSlectWidget(0, canvas.imgLib[canvas.il_jm][12]);
				break;
				}
			case 43:
				{
				int imageSetId;
				int jmID;
				if(orgGameState[gameState] == 38){
					jmID=6;
					imageSetId = canvas.il_ddt;
				}else{
					jmID=17;
					imageSetId = canvas.il_jm;
				}
				for (int i=0; i<widgetInfo[jmID].length/5; i++) {	//技能 返回 下一页 上一页
					
					this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[canvas.il_jm][widgetInfo[jmID][i*5]],i);
					this.widget.setPressedImg(canvas.imgLib[canvas.il_jm][widgetInfo[jmID][i*5+1]]);
					if(widgetInfo[jmID][i*5+2] >= 0){
					this.widget.setShowImg0(canvas.imgLib[imageSetId][widgetInfo[jmID][i*5+2]]);
					}
					
					this.widget.setX(widgetInfo[jmID][i*5+3]);
					this.widget.setY(widgetInfo[jmID][i*5+4]);
				}
				// State 43 preselects widget 1, where state 40 preselects widget 0.
				WidgetManager.setSlectWidget(1, canvas.imgLib[canvas.il_jm][12]);
				break;
				}
			default:
				break;
		}
	}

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
			if (gameState == GAME_SYS_MAIN)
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
			if (gameState == GAME_RUN)
			{
				media.pauseSound();
			}

			// deleteTechCartoon is skipped whenever state 37 is entered or left.
			if (next != GAME_SPACE && gameState != GAME_SPACE)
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


	private void returnBT(int tag)
	{

		widget_2 = WidgetManager.createWidget(this, (byte) 1,
				canvas.imgLib[canvas.il_jm][2], tag);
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
		byte[] boxingLen = { 0, 2, 3, 0, 3, 4 };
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
							gameStateChangeTo(GAME_SMS_MAIN, 0);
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
							gameStateChangeTo(GAME_LOAD_BOXING, 0);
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
			gameStateChangeTo(GAME_LOAD_START, 0);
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
				if (rmsOnealValue[13] < 5000)
				{
					gameStateChangeTo(GAME_SMS_MAIN, 0);
					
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

    /*
     * Key handling for the game's menu screens. On every screen keys 6 and 7 go back to the state
     * recorded in orgGameState for the current gameState, passing -1. Cursors clamp or wrap within
     * their lists, and each scroll offset (tsk_pp, effort_pp, item_l, buy_l) stays zero or negative.
     */
    public boolean isBuy = false;

    private void keyProcessTskMain(int key) {
        switch (key) {
            case 4:
            case 5: {
                // A task that isCheckTaskStage reports as 1 blocks confirm entirely.
                if (this.task != null && this.isCheckTaskStage(this.npc[this.curNpcID].taskGroup[this.tsk_p]) == 1) {
                    return;
                }
                // Rewards are paid only when the held task is the selected entry and its MissOk is
                // 2. MissInfo has 21 ints per mission, and fields 11 to 15 are read here.
                if (this.task != null && this.task.MissID == this.npc[this.curNpcID].taskGroup[this.tsk_p] && this.task.MissOk == 2) {
                    this.modEditTaskOk(this.task.MissID);
                    if (this.task.TYPE == 0) {
                        this.DelParcel(this.task.para2, this.task.para1);
                    }
                    this.addMoney(Info.MissInfo[this.task.MissID * 21 + 11]);
                    // The bonus is a percentage of cal, truncated. With cal 50 and
                    // rmsOnealValue[28] at 20, 50 + 10 = 60 is added.
                    int cal = Info.MissInfo[this.task.MissID * 21 + 12];
                    int bonus = cal * this.rmsOnealValue[28] / 100;
                    this.rmsOnealValue[4] += cal + bonus;
                    // A -1 in field 14 or field 15 means that reward is absent.
                    if (Info.MissInfo[this.task.MissID * 21 + 14] != -1) {
                        this.addPrestige(Info.MissInfo[this.task.MissID * 21 + 13], Info.MissInfo[this.task.MissID * 21 + 14]);
                    }
                    if (Info.MissInfo[this.task.MissID * 21 + 15] != -1) {
                        this.eBuildWeapon(Info.MissInfo[this.task.MissID * 21 + 15], 0);
                    }
                    // The task is cleared before the list is rebuilt, and taskLen is read only
                    // after the rebuild.
                    this.task = null;
                    this.runCheckTaskList(this.curNpcID);
                    if (this.npc[this.curNpcID].taskLen == 0) {
                        this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
                    }
                    // The list has changed, so the cursor and scroll restart at the top.
                    this.tsk_p = 0;
                    this.tsk_pp = 0;
                    this.rmsOnealEvent[15]++;
                    return;
                }
                this.gameStateChangeTo(GAME_SYS_TASK, 1);
                return;
            }
            case 6:
            case 7: {
                this.tsk_p = 0;
                this.tsk_pp = 0;
                this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
                return;
            }
            case 0: {
                // tsk_p stops at 0. The scroll offset only moves back toward 0 once the cursor is
                // above the last four rows.
                this.tsk_p = this.tsk_p != 0 ? --this.tsk_p : 0;
                if (this.tsk_p < this.npc[this.curNpcID].taskLen - 4 && this.tsk_pp < 0) {
                    ++this.tsk_pp;
                }
                return;
            }
            case 1: {
                // tsk_p stops at the last entry. Scrolling starts past row 3 and goes no further
                // than -(taskLen - 4).
                this.tsk_p = this.tsk_p != this.npc[this.curNpcID].taskLen - 1 ? ++this.tsk_p : this.npc[this.curNpcID].taskLen - 1;
                if (this.tsk_p > 3 && - this.tsk_pp < this.npc[this.curNpcID].taskLen - 4) {
                    --this.tsk_pp;
                }
                return;
            }
        }
    }

    private void keyProcessNotice(int key) {
        // Only key 12 acts. The first press sets notice_mod to 1, and the second fires event
        // notice_id + 7000 and leaves. Any other notice_mod value ignores the key.
        if (key != 12) {
            return;
        }
        if (this.notice_mod == 0) {
            this.notice_mod = 1;
            return;
        }
        if (this.notice_mod != 1) {
            return;
        }
        this.count[1] = 2;
        this.createEvent(this.notice_id + 7000, 0);
        this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
    }

    private void keyProcessPause(int key) {
        // While isReturn is pending, only key 5 (go to state 4) and key 6 (cancel) clear it. All
        // other keys are swallowed.
        if (this.isReturn) {
            if (key == 5) {
                this.gameStateChangeTo(GAME_LOAD_OVER, 0);
                this.isReturn = false;
                return;
            }
            if (key != 6) return;
            this.isReturn = false;
            return;
        }
        switch (key) {
            case 0: 
            case 2: {
                // Entry 0 is in the ring only when buyPoints[0] is 1. Otherwise the cursor wraps
                // between 1 and 4.
                if (this.buyPoints[0] == 1) {
                    this.pause_p = this.pause_p != 0 ? --this.pause_p : 4;
                    return;
                }
                this.pause_p = this.pause_p != 1 ? --this.pause_p : 4;
                return;
            }
            case 1: 
            case 3: {
                if (this.buyPoints[0] == 1) {
                    this.pause_p = this.pause_p != 4 ? (byte)(this.pause_p + 1) : 0;
                    return;
                }
                this.pause_p = this.pause_p != 4 ? (byte)(this.pause_p + 1) : 1;
                return;
            }
            case 4: 
            case 5: {
                if (this.pause_p == 0) {
                    this.gameStateChangeTo(GAME_SMS_MAIN, 0);
                    this.SmsState = 9;
                    return;
                }
                if (this.pause_p == 1) {
                    this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
                    return;
                }
                if (this.pause_p == 3) {
                    this.gameStateChangeTo(GAME_MENU_HELP, 0);
                    return;
                }
                if (this.pause_p == 2) {
                    this.gameStateChangeTo(GAME_MENU_OPTION, 0);
                    return;
                }
                if (this.pause_p != 4) return;
                this.gameStateChangeTo(GAME_BIG_MAP, 0);
                return;
            }
            case 6: 
            case 7: {
                this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
                return;
            }
        }
    }

    private void keyProcessTracking(int key) {
        switch (key) {
            case 5: {
                // Only key 5 drops the held task. Key 4 does nothing here.
                if (this.task == null) return;
                this.task = null;
                return;
            }
            case 6:
            case 7: {
                this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
                return;
            }
        }
    }

    private void keyProcessTask(int key) {
        switch (key) {
            case 4:
            case 5: {
                // A task can be taken only when none is held. Once taken, it is removed from the
                // NPC's list and the cursor is reset, because the list has shrunk.
                int taskId = this.npc[this.curNpcID].taskGroup[this.tsk_p];
                if (this.task != null) return;
                this.task = new Mission();
                this.task.InitMiss(taskId);
                this.npc[this.curNpcID].delTask((byte)this.tsk_p);
                this.tsk_p = 0;
                this.tsk_pp = 0;
                this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
                return;
            }
            case 6:
            case 7: {
                this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
                return;
            }
        }
    }

    private void keyProcessEffort(int key) {
        // PoInfo has 7 entries per row. A row count above 127 wraps negative in the byte cast, and
        // that case is clamped to 0.
        byte effort_len = (byte)(Info.PoInfo.length / 7);
        if (effort_len < 0) {
            effort_len = 0;
        }
        switch (key) {
            case 0: {
                if (this.effort_style == 0) {
                    this.effort_p = this.effort_p != 0 ? (byte)(this.effort_p - 1) : 0;
                    if (this.effort_p < effort_len - 4 && this.effort_pp < 0) {
                        ++this.effort_pp;
                    }
                }
                return;
            }
            case 1: {
                if (this.effort_style == 0) {
                    this.effort_p = this.effort_p != effort_len - 1 ? (byte)(this.effort_p + 1) : (byte)(effort_len - 1);
                    if (this.effort_p > 3 && - this.effort_pp < effort_len - 4) {
                        --this.effort_pp;
                    }
                }
                return;
            }
            case 6:
            case 7: {
                // In any style other than 0, back sets effort_style to 1 instead of leaving the
                // screen.
                if (this.effort_style != 0) {
                    this.effort_style = 1;
                    return;
                }
                this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
                return;
            }
        }
    }

    private void keyProcessPres(int key) {
        switch (key) {
            case 0: {
                // pres_p cycles through 0 to 3.
                this.pres_p = this.pres_p != 0 ? (byte)(this.pres_p - 1) : 3;
                return;
            }
            case 1: {
                this.pres_p = this.pres_p != 3 ? (byte)(this.pres_p + 1) : 0;
                return;
            }
            case 6:
            case 7: {
                this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
                return;
            }
            case 14: {
                if (!this.isTest) return;
                // Test key: adds 100 to prestige entry pres_p + 29.
                this.addPrestige(this.pres_p + 29, 100);
                return;
            }
        }
    }

    private void keyProcessItem(int key) {
        switch (key) {
            case 0: {
                // item_x runs from 0 to 4 and item_y from 0 to item_len.
                this.item_y = this.item_y != 0 ? (byte)(this.item_y - 1) : 0;
                if (this.item_y >= this.item_len - 2 || this.item_l >= 0) return;
                ++this.item_l;
                return;
            }
            case 1: {
                this.item_y = this.item_y != this.item_len ? (byte)(this.item_y + 1) : this.item_len;
                if (this.item_y <= 2 || - this.item_l >= this.item_len - 2) return;
                --this.item_l;
                return;
            }
            case 2: {
                // Left from column 0 moves to column 4 of the previous row, if one exists. item_l
                // is adjusted before item_y moves, so the old row decides it.
                if (this.item_x != 0) {
                    --this.item_x;
                    return;
                }
                if (this.item_y > 0) {
                    this.item_x = 4;
                }
                if (this.item_y > 1 && this.item_y < this.item_len) {
                    ++this.item_l;
                }
                this.item_y = this.item_y != 0 ? (byte)(this.item_y - 1) : 0;
                return;
            }
            case 3: {
                // Right from column 4 moves to column 0 of the next row. item_l is adjusted after
                // item_y moves.
                if (this.item_x != 4) {
                    ++this.item_x;
                    return;
                }
                if (this.item_y < this.item_len) {
                    this.item_x = 0;
                }
                this.item_y = this.item_y != this.item_len ? (byte)(this.item_y + 1) : this.item_len;
                if (this.item_y <= 1) return;
                if (this.item_y >= this.item_len) return;
                --this.item_l;
                return;
            }
            case 6:
            case 7: {
                this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
                return;
            }
            case 4:
            case 5: {
                this.UseParcel(this.item_y * 5 + this.item_x);
                return;
            }
        }
    }

    public int ShopCalcItem(int id) {
        // BuyInfo rows are BuyInfoLen wide. Field 4 is the base price, and field 0 selects a
        // counter at rmsOnealValue[27 + field 0]. A positive field 5 scales the price by that
        // counter. The percentage at rmsOnealValue[11] is then subtracted, truncating at each
        // step. Example: base 200, field 5 at 5, counter 2 gives (10 + 1) * 200 / 10 = 220, and
        // with 10 at index 11 the result is 220 - 22 = 198.
        int ret = Info.BuyInfo[Info.BuyInfoLen * id + 4];
        int type = Info.BuyInfo[Info.BuyInfoLen * id];
        if (Info.BuyInfo[Info.BuyInfoLen * id + 5] > 0) {
            ret = (this.rmsOnealValue[27 + type] * Info.BuyInfo[Info.BuyInfoLen * id + 5] + 1) * ret / 10;
        }
        return ret - this.rmsOnealValue[11] * ret / 100;
    }

    private void keyProcessShop(int key) {
        // While tips_list[0] is 8, shopKey is -1, which matches no case, so every key is ignored.
        int shopKey = this.tips_list[0] == 8 ? -1 : key;
        switch (shopKey) {
            case 0: {
                if (this.buy_mod == 0) {
                    this.buy_p = this.buy_p != 0 ? (byte)(this.buy_p - 1) : 0;
                    // buy_l scrolls a three-row window and never goes above 0.
                    if (this.buy_p >= this.buy_len - 3 || this.buy_l >= 0 || this.buy_p + this.buy_l >= 0) return;
                    ++this.buy_l;
                    return;
                }
                break;
            }
            case 1: {
                if (this.buy_mod == 0) {
                    this.buy_p = this.buy_p != this.buy_len - 1 ? (byte)(this.buy_p + 1) : (byte)(this.buy_len - 1);
                    if (this.buy_p <= 2 || - this.buy_l >= this.buy_len - 3 || this.buy_p + this.buy_l <= 2) return;
                    --this.buy_l;
                    return;
                }
                break;
            }
            case 4: 
            case 5: {
                if (this.buy_mod == 0) {
                    // If field 2 is not -1, it indexes rmsOnealValue, and that value must reach
                    // field 3 or confirm does nothing.
                    if (Info.BuyInfo[this.buy_p * Info.BuyInfoLen + 2] != -1 && this.rmsOnealValue[Info.BuyInfo[this.buy_p * Info.BuyInfoLen + 2]] < Info.BuyInfo[this.buy_p * Info.BuyInfoLen + 3]) return;
                    // If money at rmsOnealValue[13] is short, confirm moves to state 35 with the
                    // stored SmsState and marks isBuy.
                    if (this.rmsOnealValue[13] < this.ShopCalcItem(this.buy_p)) {
                        this.gameStateChangeTo(GAME_SMS_MAIN, 0);
                        this.SmsState = this.tempMoneySmsState;
                        this.isBuy = true;
                        return;
                    }
                    // When field 6 is 1, confirm opens quantity mode. buy_total is the number
                    // affordable, capped so the stack never passes 99. A stack already at 99 sets
                    // isUpper, and the next confirm just closes quantity mode.
                    if (Info.BuyInfo[this.buy_p * Info.BuyInfoLen + 6] == 1) {
                        this.buy_mod = 1;
                        this.buy_total = this.rmsOnealValue[13] / this.ShopCalcItem(this.buy_p);
                        for (int i = 0; i < this.parcel.size(); ++i) {
                            prop pp = (prop)this.parcel.elementAt(i);
                            if (pp.id != this.buyStack[this.buy_p]) continue;
                            if (this.buy_total > 99 - pp.num) {
                                this.buy_total = 99 - pp.num;
                            }
                            if (pp.num < 99) continue;
                            this.buy_num = 0;
                            this.isUpper = true;
                        }
                        this.buy_num = 1;
                        return;
                    }
                    // Ids 100 to 199 are weapons. id - 100 indexes rmsWeaponValue (5 per weapon)
                    // and WqValue (WqValueLen per weapon).
                    if (Info.BuyInfo[this.buy_p * Info.BuyInfoLen] / 100 == 1) {
                        if (this.rmsWeaponValue[(Info.BuyInfo[this.buy_p * Info.BuyInfoLen] - 100) * 5 + 1] < Info.WqValue[(Info.BuyInfo[this.buy_p * Info.BuyInfoLen] - 100) * Info.WqValueLen + 5]) {
                            this.consumeMoney(this.ShopCalcItem(this.buy_p));
                            this.eBuildWeapon(Info.BuyInfo[this.buy_p * Info.BuyInfoLen] - 100, 0);
                            this.eChangeWeapon(Info.BuyInfo[this.buy_p * Info.BuyInfoLen] - 100);
                            this.tipsAddNew(8);
                        }
                        return;
                    }
                    this.consumeMoney(this.ShopCalcItem(this.buy_p));
                    this.AddParcel(1, Info.BuyInfo[this.buy_p * Info.BuyInfoLen]);
                    // Ids 6 to 9 bump rmsOnealValue[id + 27], the same counter ShopCalcItem
                    // reads for these ids, so their price rises with each purchase.
                    if (Info.BuyInfo[this.buy_p * Info.BuyInfoLen] >= 6 && Info.BuyInfo[this.buy_p * Info.BuyInfoLen] <= 9) {
                        this.rmsOnealValue[Info.BuyInfo[this.buy_p * Info.BuyInfoLen] + 27]++;
                    }
                    this.tipsAddNew(8);
                    return;
                }
                // Quantity-mode confirm charges price times buy_num.
                if (this.buy_mod != 1) return;
                if (this.isUpper) {
                    this.isUpper = false;
                    this.buy_mod = 0;
                    return;
                }
                this.consumeMoney(this.ShopCalcItem(this.buy_p) * this.buy_num);
                if (this.buyStack[this.buy_p] / 100 != 1) {
                    this.AddParcel(this.buy_num, this.buyStack[this.buy_p]);
                    this.tipsAddNew(8);
                }
                this.buy_mod = 0;
                return;
            }
            case 6: 
            case 7: {
                // In quantity mode, back returns to the list instead of leaving the shop.
                if (this.buy_mod == 0) {
                    this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
                    return;
                }
                this.isUpper = false;
                this.buy_mod = 0;
                return;
            }
        }
    }

    private void keyProcessMap(int key) {
    }

    private void keyProcessWeapon(int key) {
        switch (key) {
            case 0: {
                // _we_p_c is the index within category _we_p and is capped at WqOffset[0][_we_p].
                // _we_state_count is 1 once the index reaches _we_len and resets to 0 at index 0.
                this._we_p_c = _we_p_c != 0 ? (byte)(_we_p_c - 1) : 0;
                if (_we_p_c == 0) {
                    this._we_state_count = 0;
                }
                return;
            }
            case 1: {
                this._we_p_c = _we_p_c != Info.WqOffset[0][_we_p] ? (byte)(_we_p_c + 1) : (byte)Info.WqOffset[0][_we_p];
                if (this._we_p_c < _we_len) return;
                this._we_state_count = 1;
                return;
            }
            case 3: {
                // _we_p cycles through 1 to 6, and changing category resets the index.
                this._we_p = _we_p != 6 ? (byte)(_we_p + 1) : 1;
                this._we_p_c = 0;
                this._we_state_count = 0;
                return;
            }
            case 2: {
                this._we_p = _we_p != 1 ? (byte)(_we_p - 1) : 6;
                this._we_p_c = 0;
                this._we_state_count = 0;
                return;
            }
            case 4: 
            case 5: {
                // WqOffset[1] gives the category's first weapon. Only a weapon whose field 0 is 1
                // can be equipped.
                int select = Info.WqOffset[1][_we_p] + this._we_p_c;
                if (this.rmsWeaponValue[select * 5 + 0] != 1) return;
                if (this.oneal.style == 7) {
                    this.addMotuo = 0;
                }
                this.ChangeWeapon(select, true);
                // Values are recomputed after the change so they reflect the new weapon.
                this.oneal.UpdataValue(this.rmsOnealValue, this.rmsWeaponValue, 0);
                return;
            }
            case 6: 
            case 7: {
                this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
                return;
            }
            case 14: {
                if (!this.isTest) return;
                int select = Info.WqOffset[1][_we_p] + this._we_p_c;
                this.eBuildWeapon(select, 0);
                return;
            }
        }
    }

    private void keyProcessSubSkill(int key) {
    }

    private void keyProcessSkillMain(int key) {
        // Movement table for the 10 skill slots, with one entry per key 0 to 3, where -1 means no
        // move. It is rebuilt on every call. Row 1 has 0 for key 2, so that key moves from slot 1
        // to slot 0.
        byte[][] TranKey = {
                {-1, 1, -1, 1},
                {0, 2, 0, -1},
                {1, 3, 3, -1},
                {2, 4, -1, 2},
                {3, 5, -1, -1},
                {4, 6, -1, -1},
                {5, 7, -1, -1},
                {6, 8, -1, -1},
                {7, 9, -1, -1},
                {8, -1, -1, -1}
        };
        switch (key) {
            case 0: 
            case 1: 
            case 2: 
            case 3: {
                if (TranKey[this.skillP][key] == -1) return;
                this.skillP = TranKey[this.skillP][key];
                // Every table entry is below 10, so this guard only matters if the table changes.
                if (this.skillP < 10) return;
                this.skillP = (byte)(this.skillP - 1);
                return;
            }
            case 4: 
            case 5: {
                // The check and the spend happen on the same press, because setting skillMod to 1
                // falls through to the block below. The skill must be below level 10, and each
                // prerequisite in fields 7 and 8 (negative means none) must reach the level in
                // field n + 22.
                if (this.skillMod == 0) {
                    int n;
                    if (this.rmsSkill[this.SkillInfo[this.skillP * skLen]] >= 10) return;
                    boolean isupdate = true;
                    for (n = 7; n <= 8; ++n) {
                        if (this.SkillInfo[this.skillP * skLen + n] < 0 || this.rmsSkill[this.SkillInfo[this.skillP * skLen + n]] >= this.SkillInfo[this.skillP * skLen + n + 22]) continue;
                        isupdate = false;
                    }
                    if (!isupdate) return;
                    this.skillMod = 1;
                }
                if (this.skillMod != 1) return;
                // The cost at field 9 + level is compared with rmsOnealValue[4], the same pool
                // that task rewards add to. If it is short, tip 1 is shown instead.
                if (this.SkillInfo[this.skillP * skLen + 9 + this.rmsSkill[this.skillP]] <= this.rmsOnealValue[4]) {
                    this.subCount = 6;
                } else {
                    this.tipsAddNew(1);
                }
                this.skillMod = 0;
                return;
            }
            case 6: 
            case 7: {
                this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
                return;
            }
        }
    }

    private void keyProcessSystem(int key) {
        if (key == 0) {
            // SysState cycles through 0 to 4. Keys 14 and 13 add 1000 to values 4 and 13, in test
            // mode only.
            this.SysState = this.SysState != 0 ? --this.SysState : 4;
            return;
        }
        if (key == 1) {
            this.SysState = this.SysState != 4 ? ++this.SysState : 0;
            return;
        }
        if (key == 4 || key == 5) {
            if (this.SysState == 3) {
                this.gameStateChangeTo(GAME_SKILL_MAIN, 0);
                return;
            }
            if (this.SysState == 0) {
                this.gameStateChangeTo(GAME_SYS_ITEM, 0);
                return;
            }
            if (this.SysState == 1) {
                this.gameStateChangeTo(GAME_SYS_PRES, 0);
                return;
            }
            if (this.SysState == 2) {
                this.gameStateChangeTo(GAME_SYS_EFFORT, 0);
                return;
            }
            if (this.SysState != 4) return;
            this.gameStateChangeTo(GAME_SYS_TRACKING, 0);
            return;
        }
        if (key == 6 || key == 7) {
            this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
            return;
        }
        if (key == 14) {
            if (!this.isTest) return;
            this.rmsOnealValue[4] += 1000;
            return;
        }
        if (key != 13) return;
        if (!this.isTest) return;
        this.rmsOnealValue[13] += 1000;
    }

    private void keyProcessHelp(int key) {
        if (key == 2) {
            this.helpState = this.helpState != 0 ? --this.helpState : 0;
            return;
        }
        if (key == 3) {
            this.helpState = this.helpState != 1 ? ++this.helpState : 1;
            return;
        }
        if (key != 6 && key != 7) return;
        // helpState is reset on leaving, so the next visit opens at page 0.
        this.helpState = 0;
        this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
    }

    private void keyProcessAbout(int key) {
        if (key != 6 && key != 7) {
            return;
        }
        this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
    }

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
			gameStateChangeTo(GAME_LOAD_RES, 0);
		} else if (key == 6) {
			soundPlay = false;
			soundLevel = 0;
			sound_id = 0;
			gameStateChangeTo(GAME_LOAD_RES, 0);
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
					gameStateChangeTo(GAME_SMS_MAIN, 0);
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
				gameStateChangeTo(GAME_MENU_PAUSE, 1);

				break;
			case 6:
				// 退出
				if (tipsCount2 == 1) {
					tipsCount2 = 0;
					canvas.tishicount1=2;
					gameStateChangeTo(GAME_SKILL_MAIN, 0);
				} else
					gameStateChangeTo(GAME_SYS_MAIN, 1);

				break;

			case 11:
				if (gameState == GAME_RUN) {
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
				if (oneal.curr_act != 0 || gameState == GAME_RUN_BOXING) {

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
		if (Info.PoInfo == null || isStartMovie) {
			return;
		}
		// Missions are not checked while rmsOnealEvent[10] lies in any [start, end) row of rsValue
		// from techCanSaveId on.
		for (int i = techCanSaveId; i < Info.rsValue.length / Info.rsValueLen; i++) {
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
			gameStateChangeTo(GAME_SYS_MAIN, 1);
			rsSaveManager(orgGameState[gameState]);
		} else if (id == 1) {
			rsSaveManager(gameState);
			gameStateChangeTo(GAME_YUANQI, 1);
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
				gameStateChangeTo(GAME_MENU_MAIN, 0);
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

	/*
	 * Main game loop logic: input handling per game state, cutscene playback, event scripts, enemy AI
	 * and boxing matches. Much of the shared state lives in the count array.
	 */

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
						gameStateChangeTo(GAME_SYS_WEAPON, 0);
						actKEY = 0;
					}
				} else if ( npc[curNpcID].function == 0 ) {
					int dagID = loader.nextRandom(38, 6);
					eDialog( dagID);
				}  else if ( npc[curNpcID].function == 4) {
					if (rmsOnealEvent[2] != 5) {
						gameStateChangeTo(GAME_SYS_SHOP, 0);
						actKEY = 0;
					 }
				  }else if ( npc[curNpcID].function == 5) {
					  // 无操作
				  }else if ( npc[curNpcID].function == 6) {
					     gameStateChangeTo(GAME_PESE_MAIN, 0);
						 actKEY = 0;
				  }else if ( npc[curNpcID].function == 8) {
					  gameStateChangeTo(GAME_SPORTS_BOXING, 0);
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
					gameStateChangeTo(GAME_TSK_MAIN, 0);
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
				gameStateChangeTo(GAME_LOAD_OVER, 0);
			}else if(movieId==1 && count[15]==59){
				gameStateChangeTo(GAME_SYS_WEAPON, 0);
			}else if (movieId == 11 && count[15] == 26) {
			if(gameState==GAME_RUN){
				// Centres the camera on room count[3]. mapRoom uses 5 values per room, with x and
				// y first.
				count[19]=-Info.mapRoom[count[3]*5]+WIDTH_H-32;
				count[20]=-Info.mapRoom[count[3]*5+1]+HEIGHT_H-15;
				gameStateChangeTo( RUN_MAP ,0);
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
		if ((rmsOnealEvent[0] >= 0) && gameState == GAME_RUN) {
			count[3] = rmsOnealEvent[0];
			oneal.x = count[8];
			oneal.y = count[9];
			InitRoom();
		} else {
			if (rmsOnealEvent[0] == -2) {
				if (rmsOnealEvent[2] == 5 && rmsOnealEvent[8] == 2)
					InitOneal();
				count[25] = 0;
				gameStateChangeTo(GAME_LOAD_TOLL, 0);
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
			enemy.removeElementAt(i--);
			if(enemy.isEmpty()){
				isBoxingStage=2;
			}
			}
		else if(_enemy.HP<=0&&!_enemy.isDead&&_enemy.curr_act!=4){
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
			gameStateChangeTo(GAME_LOAD_TOLL, 0);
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
			gameStateChangeTo(GAME_LOAD_BOXING,0);
			}
		}
	}
	// ***************************************************************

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
				gameStateChangeTo(GAME_LOAD_OVER, 0);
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
				// The enemies after slot i move down one, and the tracked indices with them; i
				// steps back so the one moved into slot i is checked too.
				if (enemy_id > i)
					enemy_id--;
				if (boss_id > i)
					boss_id--;
				// Clearing the last enemy resets the boss and tips ids and raises event 3000.
				if (enemy.isEmpty()) {
					boss_id = tips_id = -1;
					createEvent(3000, 0);
				}
				i--;
			} else if (_enemy.HP <= 0 && !_enemy.isDead && _enemy.curr_act != 4) {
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
				effBatt.removeElementAt(i--);
			else
				setOnealParams(_effect);
		}
		for (int i = 0; i < effAdor.size(); i++) {
			_effect = (Effect) effAdor.elementAt(i);
			_effect.action(0);

			if (!_effect.enable)
				effAdor.removeElementAt(i--);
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
				porp.removeElementAt(i--);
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
				porp.removeElementAt(i--);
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
								EnemyCalcDamage(_enemy.AP, oneal);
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
						EnemyCalcDamage(_effect.AP, oneal);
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
				gameStateChangeTo(GAME_MENU_MAIN, 0);
			} else if (returnIndex == 1) {
				gameStateChangeTo(GAME_BIG_MAP, 0);
			}
			canvas.cleanCmImg(2);
			enemy.removeAllElements();
			returnIndex =-1;
			count[18]= 0;
			isPickUpWeapon = false;
		}
	}

    /**
     * Timers for screen effects live in fixed count slots: 13 flash, 12 slow, 11 free view, 10
     * shake.
     */
    public void scr_clr_init(int _mx)//屏幕闪烁
    {
        count[13] = _mx;
    }

    public void count_scr_clr()
    {
        if (count[13] > 0) {
            count[13]--;
        }
    }

    public void scr_slw_init(int _mx)//场景变慢
    {
        count[12] = _mx;
    }

    private void count_scr_slw()
    {
        if (count[12] > 0) {
            count[12]--;
        }
    }

    public void scr_free_init(int _mx)//视角自由移动
    {
        count[11] = _mx;
    }

    private void count_scr_free()
    {
        if (count[11] > 0) {
            count[11]--;
        }
    }

    

    public void scr_shk_init(int _mx)//场景震动
    {
        count[10] = _mx;
    }

    /**
     * Unlike the other timers this runs while the value is zero, so a shake of n gives n+1 calls
     * ending at -1.
     */
    private void count_scr_shk()
    {
        if (count[10] >= 0) {
            GameCamera.shakeCamera(count[10]);
            count[10]--;
        }

    }
    
	/**
	 * Runs one resource step per call. The first GameRes.length steps unload the old room list and
	 * the rest install the new list, so old and new images are never both held. Example: 5 old and
	 * 8 new gives 13 steps, 0-4 unloading and 5-12 installing.
	 */
	private void runLoadToll() 
	{
    	count[17]++;
    	short _LoadRes[]=Info.LoadRes[count[5]];
    	// For the first room (count[5] 0), rows 16 and 17 of LoadRes replace the normal row,
    	// chosen by rmsOnealEvent[2].
    	if (rmsOnealEvent[2]==2) {
			if (count[5]==0) {
				_LoadRes=Info.LoadRes[16];
			}
		}else if (rmsOnealEvent[2]==0){
			if (count[5]==0) {
				_LoadRes=Info.LoadRes[17];
			}
		}
    	int len=GameRes.length;
    	// _LoadLen is a byte, so the old and new lists together must stay under 128 entries or the
    	// count wraps.
    	_LoadLen=(byte) len;

		_LoadLen+=_LoadRes.length;
		
		if(_LoadCount < _LoadLen)
		{
			//先释放旧资源，再加载新资源
			if (_LoadCount<len) {
				unInstallResCount(GameRes[_LoadCount]);	
			}else {
				int _count=_LoadRes[_LoadCount-len];
				InstallResCount(_count);
			}
			
			_LoadCount++;
		}
		else
		{
			count[2] = count[5];
			count[3] = count[6];
			count[4] = count[7];
			// This case forces room 1 and door 0, and the player position is set again below after
			// the door placement.
			if (count[25]==1) {
				count[2] = 1;
				count[3]=0;
				count[4] = 0;
			}

        	// RoomDoor keeps 8 values per door: value 0 is the wall side (0 top, 1 bottom, 2 left,
        	// 3 right) and value 1 the coordinate along that wall.
        	switch(Info.RoomDoor[count[3]][count[4] * 8 + 0])
            {
                case 0:
                    //上
                	oneal.x = Info.RoomDoor[count[3]][count[4] * 8 + 1];
                    
                    oneal.y = movet;
                    break;

                case 1:
                    //下
                	oneal.x = Info.RoomDoor[count[3]][count[4] * 8 + 1];
                    oneal.y = moveb;
                    break;

                case 2:
                    //左

                	oneal.x = movel;
                    oneal.y = Info.RoomDoor[count[3]][count[4] * 8 + 1];
                    break;

                case 3:
                    //右

                	oneal.x = mover;
                    oneal.y = Info.RoomDoor[count[3]][count[4] * 8 + 1];
                    break;
            }
        	 
			if (rmsOnealEvent[4]>=9) {
				if (oneal.style!=7) {
					if (Info.Motuo[count[2]*3]>=0) {//魔佗出现的场景
						rmsOnealEvent[16]=(short) count[2];
						rmsOnealEvent[17]=Info.Motuo[count[2]*3];
						rmsOnealEvent[18]=Info.Motuo[count[2]*3+1];
						rmsOnealEvent[19]=Info.Motuo[count[2]*3+2];
					}
				}
			}
        	
        	if (count[25]==1) {
        		
				oneal.x = 205;
                oneal.y = 266;	
                oneal.face=1; 
                
                
			}
        	InitRoom();
        	count[0] = 0;

	
        	// The new list must become GameRes so the next room change unloads exactly these
        	// resources.
        	GameRes=null;
        	GameRes=_LoadRes;
    		_LoadCount =0;
    		count[27] = 1;
    		gameStateChangeTo(GAME_RUN, 0);
    	}
    
    }
    /**
     * Installs GameRes without unloading anything. The first step clears images 7 and 11 of kind
     * 1.
     */
    private void runLoadStart() 
	{
    	count[17]++;

		if(_LoadCount < _LoadLen)
		{
			if (_LoadCount==0) {
				canvas.ToolImageClearOf(7,1);
				canvas.ToolImageClearOf(11,1);
			}
			InstallResCount(GameRes[_LoadCount]);
			_LoadCount++;
		}
		else
		{
			InitRoom();
			_LoadCount=0;
	    	_LoadLen=100;
	    	isFmMusic=false;
	    	canvas.initCM(2);
	    	gameStateChangeTo(GAME_RUN, 1);
    	}
    
    }
	
    /**
     * Id ranges must match InstallResCount. Ids 200-204 and 500-599 have no branch here, so
     * unloading them does nothing.
     */
    private void unInstallResCount(int id) 
	{	    	
    	if (id<100) {
			canvas.ToolImageClearOf(id,0);
		}else if (id>=100&&id<200){
			int idx=id-100;
			canvas.ToolXmlClearOf(idx);
		}else if (id>=300&&id<400) {
			
			canvas.ToolImageClearOf(id-300,1);
		}else if(id>=400&&id<500){
			
			canvas.ToolImageClearOf(id-400,2);
		}else if (id==205) {//释放房间图片资源

			for (int i = 0; i < Info.RoomRes.length; i+=2) {
				if ( Info.RoomRes[i+1]==0) {
					canvas.ToolImageClearOf(Info.RoomRes[i],0);
				}else if (Info.RoomRes[i+1]==1) {
					canvas.ToolImageClearOf(Info.RoomRes[i],1);
				}
			}
		}		
		else if (id==206) 
		{//重置背景音乐
			musicInit(0);
		}
    }
    
	
	/**
	 * With music off only the id is stored, so it can be started later.
	 */
	private void musicInit(int musicId){
		if (isBGMPlay) {
			media.initMusic(Info.raw[musicId]);
			media.startMusic();
		}else {
			media.musicId=Info.raw[musicId];
		}
	}
    private void InstallResCount(int id) 
	{
    	
    	
		// Any id below 100, negative ones too, is taken as a kind 0 image.
		if (id<100) {
			canvas.ToolImageCreateOf(id,0,0);
		}else if (id>=100&&id<200){
			int idx=id-100;
			loader.toolReadPersonXml(idx);
		}else if (id>=300&&id<400) {
			canvas.ToolImageCreateOf(id-300);
		}else if(id>=400&&id<500){
			canvas.FaceImageCreateOf(id-400);
		}		
		else if(id==200){
			Info.oneal_idx=loader.readXLSshort("/data/oneal_act.data");
			Info.enemy_idx=loader.readXLSbyte("/data/enemy_act.data");
			Info.enemy_ned=loader.readXLSbyte("/data/enemy_ned.data");
			Info.Effect_act=loader.readXLSbyte("/data/eff_act.data");
			Info.LoadRes=loader.readXLSshort2("/data/res.data");
			Info.PersonStyle=loader.readXLSbyte2("/data/enemy_syl.data");
			ai_actor=loader.readXLSbyte("/data/ai_actor.data");
			ai_count=loader.readXLSbyte("/data/ai_count.data");
			act_range=loader.readXLSshort2("/data/act_range.data");
			be_act=loader.readXLSbyte("/data/be_act.data");
			Info.WqStr=loader.getTextByUTF("/data/WeaponStr_"+Info.language+".utf");
			Info.WqName=loader.getTextByUTF("/data/WeaponName_"+Info.language+".utf");
			Info.motoStr=loader.getTextByUTF("/data/MotoStr_"+Info.language+".utf");
			if(Info.language.equals("ZH") || Info.language.equals("TW"))
			{
				Info.GameName=loader.getTextByUTF("/data/gameName_ZH.utf");
			}
		}else if (id==201) {
			Info.WqValue=loader.readXLSint("/data/we_value.data");
			Info.tips=loader.getTextByUTF("/data/tips_"+Info.language+".utf");
			eValue=loader.readXLSInt2("/data/eValue.data");
			Info.npc_idx=loader.readXLSbyte("/data/npc_act.data");
			Info.MissStr=loader.getTextByUTF("/data/MissStr.utf");
			Info.MissName=loader.getTextByUTF("/data/MissName.utf");
			Info.TollInfo=loader.readXLSshort("/data/TollInfo.data");
			Info.TaskStr=loader.getTextByUTF("/data/EventStr.utf");
			Info.BuyInfoShop=loader.readXLSshort("/data/BuyInfoShop.data");
			Info.BuyInfoMoto=loader.readXLSint("/data/BuyInfoMoto.data");
			Info.BuyInfoVi=loader.readXLSshort("/data/BuyInfoVi.data");
			Info.BuyInfoItem=loader.readXLSshort("/data/BuyInfoItem.data");
			Info.BuyInfoWe=loader.readXLSint("/data/BuyInfoWe.data");
			Info.sound=loader.readXLSshort("/data/sound.data");
			Info.oSound=loader.readXLSshort("/data/oSound.data");
			Info.eSound=loader.readXLSshort("/data/eSound.data");
			//经验掉落率
			Info.drops_vigor=loader.readXLSshort("/data/drops_vigor.data");
			Info.drops_money=loader.readXLSshort("/data/drops_money.data");
			
			Info.uMeng = loader.readXLSInt2("/data/uMeng.data");
			rsUmDistribution = new int[Info.uMeng.length];
		}else if (id==202) {
			Info.WqInfo=loader.readXLSbyte("/data/we_info.data");
			Info.WqList=loader.readXLSbyte2("/data/we_act.data");
			Info.WqResp=loader.readXLSbyte2("/data/we_resp.data");
			Info.oneal_resp=loader.readXLSbyte("/data/oneal_resp.data");
			Info.oneal_speed=loader.readXLSbyte("/data/oneal_speed.data");
			Info.oneal_attRange=loader.readXLSshort("/data/oneal_attRange.data");
			Info.WqBandList=loader.readXLSbyte2("/data/we_band.data");
			Info.MissInfo=loader.readXLSshort("/data/MissInfo.data");
			Info.SkillContent=loader.getTextByUTF("/data/SkillContent_"+Info.language+".utf");
			Info.PoInfo=loader.readXLSshort("/data/PoInfo.data");
			Info.PoStr=loader.getTextByUTF("/data/PoStr_"+Info.language+".utf");
			Info.boxingInfo=loader.readXLSbyte("/data/boxingInfo.data");
			Info.boxingStr=loader.getTextByUTF("/data/boxingStr.utf");
			Info.boxingAward=loader.readXLSshort("/data/boxingAward.data");
		}
		else if(id==203) 
        {
        	rsLoadModel();
        }
        else if(id==204) {
        	// Map index is curtoll*15+count[5], e.g. toll 2 room 4 gives map 34.
        	Info.EnemyList=loader.readXLSbyte2("/data/EnemyListLv"+curtoll+".data");
        	diffLv = loader.readXLSbyte2("/data/lv"+curtoll+".data");
        	loader.toolLoadMap(canvas.g, curtoll * 15+count[5]);
        }else if (id==205) 
		{//加载房间图片资源
			// RoomRes holds pairs of image id and kind, 0 or 1. sound_id ends as the last positive
			// id in the list.
			for (int i = 0; i < Info.RoomRes.length; i+=2) {
				if ( Info.RoomRes[i+1]==0) {
					canvas.ToolImageCreateOf(Info.RoomRes[i],0,0);
				}else if (Info.RoomRes[i+1]==1) {
					canvas.ToolImageCreateOf(Info.RoomRes[i]);
				}
				if (Info.RoomRes[i]>0) {
					sound_id=Info.RoomRes[i];
				}
			}
			
		}else if (id==206) 
		{//更新场景音乐
			// Tolls 3, 4 and 5 reuse the tracks of tolls 0, 1 and 2. Any other game state keeps
			// the current music.
			if (gameState==GAME_LOAD_RES||gameState==GAME_LOAD_MENU_TO_BIGMAP) {
				musicInit(0);
			}else if (gameState==GAME_LOAD_START) {//根据大关卡变换背景音乐
				switch (curtoll) {
				case 0:
					musicInit(1);
					break;
				case 1:
					musicInit(2);
					break;
				case 2:
					musicInit(3);
					break;
				case 6:
					musicInit(4);
					break;
				case 3:
					musicInit(1);
					break;
				case 4:
					musicInit(2);
					break;
				case 5:
					musicInit(3);
					break;
				default:
					break;
				}
			}
			
		}
        else if (id>=500&&id<600){
        	
        	media.initSound(id-500,id-500);
        	
        }
        	
	}

    private void runVsBoxing()
	{
	}
	/**
	 * Same unload then install stepping as runLoadToll. The list is chosen by
	 * boxingGroup*5+boxingCount, e.g. group 2 round 3 gives row 13.
	 */
	private void runLoadBoxing()
	{
		count[17]++;

		int len=GameRes.length;
		_LoadLen=(byte) len;
		
		_LoadLen+=Info.boxingRes[boxingGroup*5+boxingCount].length;
		if(_LoadCount < _LoadLen)
		{
			if (_LoadCount<len) {
				unInstallResCount(GameRes[_LoadCount]);	
			}else {
				int _count=Info.boxingRes[boxingGroup*5+boxingCount][_LoadCount-len];
				InstallResCount(_count);
			}
			
			_LoadCount++;
		}
		else
		{
			InitRoom();
			count[0] = 0;

			GameRes=null;
			GameRes=Info.boxingRes[boxingGroup*5+boxingCount];
			_LoadCount =0;
			count[27] = 1;
			for (int i = 0; i < npc.length; i++) {
				npc[i]=new Npc();
			}
			// boxingBing holds 4 values per enemy.
			for (int i = 0; i < Info.boxingBing[boxingGroup*5+boxingCount].length; i+=4) {
				buildEnemy(Info.boxingBing[boxingGroup*5+boxingCount][i], 
						Info.boxingBing[boxingGroup*5+boxingCount][i+1], 
						Info.boxingBing[boxingGroup*5+boxingCount][i+2], 1, 
						Info.boxingBing[boxingGroup*5+boxingCount][i+3]);
			}
			boxing=24;
			oneal.x=230;
			oneal.y=270;
			oneal.face=0;
			oneal.faceTo=0;
			GameCamera.initCamera();
			oneal.act=0;
			actKEY=0;
			
			isBoxingStage=0;
			gameStateChangeTo(GAME_RUN_BOXING, 0);
		}
	}
	    /**
	     * Steps below startMovie_LoadLen unload the logo resources, and later steps install the
	     * LoadRes field. This depends on _LoadLen being set at the end of runLogo.
	     */
	    private void runLoadRes() 
		{
			count[17]++;
			if(_LoadCount < startMovie_LoadLen)
			{
				unInstallResCount(GameRes[_LoadCount]);
				_LoadCount++;
			}else if (_LoadCount < _LoadLen) {
				InstallResCount(LoadRes[_LoadCount-startMovie_LoadLen]);
				_LoadCount++;
			}
			else
			{
				count[17] = 0;
				_LoadCount=0;
		    	_LoadLen=100;
		    	canvas.initaffirmPannel();
		    	gameStateChangeTo(GAME_START, 1);
		    	canvas.cleanCmImg(0);
			}
		}
	    private void runLoadMenuToBigMap() 
		{
			count[17]++;
			// This local list hides the LoadRes field.
			short[] LoadRes={72, 307, 311, 525, 526, 527, 528, 529, 530, 531, 532, 533, 534, 535, 536, 537, 538, 539, 540,
					541, 542, 543, 544, 545, 546, 547, 548, 549, 550, 206};
			_LoadLen=(byte) LoadRes.length;
			
			if(_LoadCount < _LoadLen)
			{
				if (_LoadCount==0) {
					canvas.ToolImageClearOf(0,1);
				}
				InstallResCount(LoadRes[_LoadCount]);
				_LoadCount++;
			}
			else
			{
				count[17] = 0;
				_LoadCount=0;
		    	_LoadLen=100;
		    	rmsOnealEvent[12]=0;
		    	isGetReward=false;
		    	enemy.removeAllElements();
		    	gameStateChangeTo(GAME_BIG_MAP, 1);
		    	// Only a new game is saved when reaching the big map.
		    	if (isNewGame) {
		    		rsSaveGame();
				}
		    	
			}
		}
		    /**
		     * Runs every frame. It loads one logo resource per frame, moves to state 46 at tick 20
		     * and finishes after startMovie_LoadLen+19 ticks, e.g. 10 resources end at tick 30.
		     */
		    private void runLogo() 
		{
	    	curtoll=6;
	    	count[5]=16;
	    	GameRes=Info.LoadRes[105];
	    	_LoadLen = (byte)GameRes.length;
			
	    	startMovie_LoadLen=_LoadLen;
	    	Info.rsValue=loader.readXLSbyte("/data/rsSave.data");
			if(_LoadCount < _LoadLen)
			{
				InstallResCount(GameRes[_LoadCount]);
				_LoadCount++;
			}else {
				oneal=new Oneal();
			}
			_LogoTime++;
			if(_LogoTime==20) {
				gameStateChangeTo(GAME_VIDIO_LOGO, -1);
			}
			if (_LogoTime>startMovie_LoadLen+19) {
				InitRoom();
				_LoadCount=0;
		    	_LoadLen=100;
		    	isFmMusic=false;
		    	isStartMovie=true;
		    	musicInit(3);
		    	gameStateChangeTo(GAME_RUN, 1);
		    	canvas.logo=null;
		    	canvas.tc_logo=null;
		    	// Sets the step count for runLoadRes: unload the logo list, then install LoadRes.
		    	_LoadLen=(byte) (LoadRes.length+startMovie_LoadLen);
			}
		}
	    /**
	     * WqInfo keeps 7 bytes per weapon: 0 style, images in 1 to 5 and 6 act. The old weapon's
	     * images are freed using oneal.WuQi before it is replaced by id, so this order must stay.
	     */
	    private void ChangeWeapon(int id,boolean start)
		{
	    	int len=7;
	    	
	    	effAdor.removeAllElements();
	    	for (int i = 0; i < effBatt.size(); i++) {
				Effect e=(Effect)effBatt.elementAt(i);
				
				if (e.be_type==0) {
					effBatt.removeElementAt(i);
					// Step back so the element shifted into slot i is not skipped.
					i--;
				}
				
			}
			
	    	loadWeapon = new byte[len];
		    System.arraycopy(Info.WqInfo, oneal.WuQi*len ,loadWeapon,0, len);
		    if(loadWeapon[1]>0) canvas.ToolImageClearOf(loadWeapon[1],0);
		    if(loadWeapon[3]>0) canvas.ToolImageClearOf(loadWeapon[3],0);
		    if(loadWeapon[5]>0) canvas.ToolImageClearOf(loadWeapon[5],0);
		    
		    
		    byte act=loadWeapon[6];
		    
		    oneal.WuQi=id;
			if(gameState==GAME_RUN&& count[0]==0&&rmsOnealEvent[3]>= 8)
			{
				isStartCDTime=true;
			}
		    canvas.ChangeDome(oneal.WuQi);
		    loadWeapon = new byte[len];
		    System.arraycopy(Info.WqInfo, id*len ,loadWeapon,0, len);
		    // With start set the images load at once. Otherwise LoadWeapon loads them over the
		    // next frames, with nothing done at step 0.
		    if (start) {
		    	if(loadWeapon[1]>0) canvas.ToolImageCreateOf(loadWeapon[2],loadWeapon[1]);
			    if(loadWeapon[3]>0) canvas.ToolImageChangeOf(loadWeapon[3],loadWeapon[4]);
			    if(loadWeapon[5]>0) canvas.ToolImageCreateOf(loadWeapon[5],loadWeapon[5]);
			    oneal.ChangeStyle(loadWeapon[0]);
			    rmsOnealEvent[13]=(short) oneal.style;
			    oneal.act_change(0);
		    	oneal.action(0);
		    	
		    }else {
				//分帧加载武器资源
				changeWeapon=true;
		    	_LoadCount=0;
		    	_LoadLen=4;
		    	
			}
		    CDTimeinit();
		}
		/**
		 * rmsWeaponValue keeps 5 shorts per weapon: 0 owned flag and 1-3 stats. A weapon already
		 * owned is turned into rewards, e.g. value 500 gives +10 to rmsOnealValue[13] and item 14
		 * worth 50.
		 */
		private void PickUpWeapon() {
			if(_arm>0){
        		_porp=(Item) porp.elementAt(arm_id);
        		if (rmsWeaponValue[_porp.curr_Item*5+0]==0) {
        			rmsWeaponValue[_porp.curr_Item*5+0] = 1;
        			rmsWeaponValue[_porp.curr_Item*5+1] =(short) _porp.armValue[0];
        			rmsWeaponValue[_porp.curr_Item*5+2] =(short) _porp.armValue[1];
        			rmsWeaponValue[_porp.curr_Item*5+3] =(short) _porp.armValue[2];
        			tipsAddNew(7);
        		}else {
        			rmsOnealValue[13]+= Info.WqValue[_arm*Info.WqValueLen+5]/50;
            		itemAddNew(14, Info.WqValue[_arm*Info.WqValueLen+5]/10);
				}
        		porp.removeElementAt(arm_id);
        	}
			changeWeapon=false;
			createEvent(_arm+1000,0);
		}
	    private void LoadWeapon() {
			if(_LoadCount < _LoadLen)
			{
				if (_LoadCount==1) {//更改武器
					if(loadWeapon[1]>0) canvas.ToolImageCreateOf(loadWeapon[2],loadWeapon[1]);
				}	
				else if (_LoadCount==2){//更改武器
					if(loadWeapon[3]>0) canvas.ToolImageChangeOf(loadWeapon[3],loadWeapon[4]);
				}
				else if (_LoadCount==3){//更改武器
					if(loadWeapon[5]>0) canvas.ToolImageCreateOf(loadWeapon[5],loadWeapon[5]);
				}else if (_LoadCount==4) {//更改武器
					byte act=loadWeapon[6];
				}
				_LoadCount++;
			}
			else
			{
				// The held weapon is dropped as an item at the player position before the new one
				// is taken.
				if(arm>0){
	        		_porp=new Item();
	        		_porp.NewItem(45, arm, oneal.x, oneal.y);
	        		_porp.SetItem( rmsWeaponValue[arm*5+1], rmsWeaponValue[arm*5+2], rmsWeaponValue[arm*5+3]);
	        		porp.addElement(_porp);
	        	}

	        	if(_arm>0){
	        		_porp=(Item) porp.elementAt(arm_id);
	        		if (rmsWeaponValue[_porp.curr_Item*5+0]==0) {
	        			rmsWeaponValue[_porp.curr_Item*5+0] = 1;
	        			rmsWeaponValue[_porp.curr_Item*5+1] = (short) _porp.armValue[0];
	        			rmsWeaponValue[_porp.curr_Item*5+2] = (short) _porp.armValue[1];
	        			rmsWeaponValue[_porp.curr_Item*5+3] = (short) _porp.armValue[2];
	        			tipsAddNew(7);
					}
	        		else {
						// For an owned weapon only a higher first stat is kept.
						if (_porp.armValue[0]>rmsWeaponValue[_porp.curr_Item*5+1]) {
							rmsWeaponValue[_porp.curr_Item*5+1]= (short) _porp.armValue[0];
						}
					}
	        		porp.removeElementAt(arm_id);
	        	}
				changeWeapon=false;
				oneal.ChangeStyle(loadWeapon[0]);
			    rmsOnealEvent[13]=(short) oneal.style;
			    
				oneal.UpdataValue(rmsOnealValue, rmsWeaponValue,0);
				canvas.ChangeDome(oneal.WuQi);
				createEvent(oneal.WuQi+1000,0);
				
			}
		}
    /**
     * Level 0 uses image 13, and other levels use 76+level, e.g. level 2 gives 78. All of them go
     * into slot 13.
     */
    private void ChangeMoto(int level) {
		if (level==0) {
			canvas.ToolImageCreateOf(13,13);
		}else {
			canvas.ToolImageCreateOf(76+level,13);
		}
		
	}
    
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

	/**
	 * Script interpreter: one opcode plus up to four arguments. It returns -1 for every opcode
	 * except 1 and 2, and unlisted opcodes such as 11, 14 and 30 do nothing.
	 */
	private int eOperate(int ME, int InOne, int InTwo, int InThree, int InFour) {// 解释器
		int returnMe = -1;
		switch (ME) {
		case ECompare:// 判断两个数
			returnMe = eCompare(InOne, InTwo, InThree, InFour);
			break;

		case ECompareNum:// 判断主人公的数值
			returnMe = eCompareNum(InOne, InTwo, InThree);
			break;

		case EDialog:// 显示对话框
			eDialog(InOne);
			break;

		case EMovie:// 播放动画

			eMovie(InOne);
			break;

		case EMoveOneal:// 主人公移动
			eMoveOneal(InOne);
			break;

		case EMoveEnemy:// 敌人移动
			eMoveEnemy(InOne, InTwo, InThree);
			break;

		case ESetOneal:// 主人公设置
			eSetOneal(InOne, InTwo, InThree);
			break;

		case ESetEnemy:// 敌人设置
			eSetEnemy(InOne, InTwo, InThree, InFour);
			break;

		case ESetNpc:// npc设置
			eSetNpc(InOne, InTwo, InThree, InFour);
			break;

		case EMoveCamero:// 移动镜头
			eMoveCamero(InOne);

			break;

		case ELoeckCamero:// 移动主人公+敌人时锁定镜头
			eLoeckCamero(InOne, InTwo);
			break;

		case ENormalCamero:// 开启镜头跟随
			eNormalCamero();
			break;

		case ECreateEnemy:// 建立敌人
			eCreateEnemy(InOne, InTwo, InThree, InFour);
			break;

		case ESetEnemyValue:// 设置敌人参数
			eSetEnemyValue(InOne, InTwo, InThree, InFour);
			break;

		case EChangeEnemyXml:// 改变敌人XML
			eChangeEnemyXml(InOne, InTwo, InThree);
			break;

		case EStopPerson:// 停止人物移动
			eStopPerson(InOne, InTwo);
			break;

		case ESetEvent:// 设置RMS事件值
			eSetEvent(InOne, InTwo, InThree);
			break;

		case ESetTips:
			eSetTips(InOne);
			break;

		case ECreateItem:// 创建物品
			eCreateItem(InOne, InTwo, InThree);
			break;

		case EcreateWeapon:// 设置武器
			eCreateWeapon(InOne, InTwo, InThree, InFour);
			break;

		case EBuildWeapon:// 设置武器获得
			eBuildWeapon(InOne, InTwo);
			break;

		case EChangeWeapon:
			eChangeWeapon(InOne); // 改变主人公所使用的武器
			break;

		case EExitNpc:// 设置NPC观察活动状态
			eExitNpc(InOne, InTwo);
			break;

		case ESetAction:// 对象动作
			eSetAction(InOne, InTwo, InThree);
			break;

		case ENotice:// 公告对话框
			eNotice(InOne);
			break;

		case ESetShk:// 屏幕震动
			eSetShk(InOne);
			break;

		case ESetFaceTo:// 转身
			eSetFaceTo(InOne, InTwo, InThree);
			break;

		case EClearEnemy:// 删除所有敌人
			eClearEnemy();
			break;

		case ECreateNpc:// 创建NPC
			eCreateNpc(InOne, InTwo, InThree, InFour);
			break;

		case ESetNpcValue:// 设置NPC
			eSetNpcValue(InOne, InTwo, InThree, InFour);
			break;

		case ESetBoss:// 设置BOSS
			eSetBoss(InOne);
			break;

		case ELinkRoom:// 连接地图
			eLinkRoom(InOne, InTwo);
			break;

		case ELinkTool:// 连接关卡
			eLinkToll(InOne, InTwo, InThree);
			break;

		case ERunAction:// 执行对象的动作
			eRunAction(InOne, InTwo, InThree);
			break;

		case EBandKnee:// 锁住主角
			eBandKnee(InOne);
			break;

		case EClearNpc:// 消灭npc事件
			eClearNpc();

			break;

		case EBuildtechCartoon:// 显示交互教程
			addNewTechCartoon(InOne, InTwo, InThree, InFour);
			break;

		case ESetTechCartoonCanStop:// 保持动画可以停止
			setTechCartoonCanStop(InOne);
			break;

		case EImageAppear:// 显示图片
			eImageAppear(InOne);
			break;

		case EReturnToBigMap:// 进入选关卡界面
			// Set before the state change so the level-select screen knows where to return.
			returnIndex = 1;
			gameStateChangeTo(GAME_LOAD_OVER, 0);
			break;
		case EStartMovieEnd:
			eEndStartMovie();
			break;

		case EDeleteTechCartoon:
			deleteTechCartoon();
			break;

		case EBuildIdtechCartoon:
			NewTeachCartoon(46, InOne, InTwo, InThree);
			break;

		case ESetCurtain:// 设置是否显示黑色区域
			eSetCurtain(InOne);
			break;

		case EShowSms: // 事件开始后立刻跳转短信界面
			eShowSms(InOne);
			break;

		case EBuildWeaponSms: // 事情开始后立刻获得短信道具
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
		gameStateChangeTo(GAME_LOAD_RES, 1);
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

	private void eSetCurtain(int mode) {
		// count[29] holds the curtain mode. Modes other than 1 and 2 leave the height in count[30]
		// unchanged.
		count[29] = mode;
		if (mode == 1) {
			count[30] = 55; // 电影开始时候剧场黑幕
		} else if (mode == 2) {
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

	private void eBandKnee(int kind) {
		if (kind == 0)
			oneal.inBand = true;
		else
			oneal.inKnee = true;
	}

	private void eRunAction(int moi, int numo, int act) {
		// Writes act directly without calling act_change, unlike eSetAction.
		if (moi == 0)
			oneal.act = (byte) act;
		else if (moi == 1) {
			Enemy e = (Enemy) enemy.elementAt(numo);
			e.act = (byte) act;
		} else if (moi == 2)
			npc[numo].act = (byte) act;
	}

	private void eLinkToll(int toll, int room, int door) {
		count[5] = toll;
		count[6] = room;
		count[7] = door;
		// Clears count[25] before switching to state 3.
		count[25] = 0;
		gameStateChangeTo(GAME_LOAD_TOLL, 0);
	}

	private void eLinkRoom(int room, int door) {
		int n, m;
		count[3] = room;
		// Each RoomDoor row holds 8 entries per door, so door 2 uses indices 16, 19 and 20. Entry
		// 0 picks which coordinate comes from the destination door's column 1 and which from
		// RoomInfo. For any other value, count[8] and count[9] keep their previous values.
		switch (Info.RoomDoor[room][0 + door * 8]) {
		case 0:
			n = Info.RoomDoor[room][3 + door * 8]; // 准备去的场景
			m = Info.RoomDoor[room][4 + door * 8]; // 去到以后的门数
			count[8] = Info.RoomDoor[n][1 + m * 8];
			count[9] = Info.RoomInfo[room][6];
			break;
		case 1:
			n = Info.RoomDoor[room][3 + door * 8];
			m = Info.RoomDoor[room][4 + door * 8];
			count[8] = Info.RoomDoor[n][1 + m * 8];
			count[9] = Info.RoomInfo[room][7];
			break;
		case 2:
			n = Info.RoomDoor[room][3 + door * 8];
			m = Info.RoomDoor[room][4 + door * 8];
			count[8] = Info.RoomInfo[room][4];
			count[9] = Info.RoomDoor[n][1 + m * 8];
			break;
		case 3:
			n = Info.RoomDoor[room][3 + door * 8];
			m = Info.RoomDoor[room][4 + door * 8];
			count[8] = Info.RoomInfo[room][5];
			count[9] = Info.RoomDoor[n][1 + m * 8];
			break;
		}
		oneal.x = count[8];
		oneal.y = count[9];
		InitRoom();
	}

	private void eSetBoss(int id) {
		Enemy e = (Enemy) enemy.elementAt(id);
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
		gameStateChangeTo(GAME_SYS_NOTICE, 0);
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
		if (gameState != GAME_DALLY_REWARD) {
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
					len++;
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

	public void EnemyCalcDamage(int ap, Oneal o) {
		// ap is the attacker's: an enemy's own, or that of the enemy whose battle effect hits.
		// No damage is dealt while the mode in count[0] is 1, which eMovie sets.
		if (count[0] != 1) {
			int att = ap - o.DEF;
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

	public boolean isStartMovie = false;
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
			int kneeLimit = (o.AP - e.DEF) * 3;

			if (e.curr_act != 8 && e.curr_act != 9) {
				if (e.HP < kneeLimit && !e.beKnee) {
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
				int spawnCount = loader.nextRandom(10, 2);
				int PushX, PushY, id;
				for (int i = 0; i < spawnCount; i++) {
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
		if(gameState == GAME_WUQI || gameState == GAME_MOTO_BUY){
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
			if (rs != null) {
				rs.closeRecordStore();
			}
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
			if (rs != null) {
				rs.closeRecordStore();
			}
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
			if (rs != null) {
				rs.closeRecordStore();
			}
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
			if (rs != null) {
				rs.closeRecordStore();
			}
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
			if (rs != null) {
				rs.closeRecordStore();
			}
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
			if (rs != null) {
				rs.closeRecordStore();
			}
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
			if (rs != null) {
				rs.closeRecordStore();
			}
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
			if (rs != null) {
				rs.closeRecordStore();
			}
		}
	}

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
		} catch (Exception ex) {
			ex.printStackTrace();
			if (rs != null) {
				rs.closeRecordStore();
			}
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
			if (rs != null) {
				rs.closeRecordStore();
			}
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
		if (gameState == GAME_SPACE) {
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



    public static byte ReleasedStyle = 1;
    public boolean isCanMove = false;
    public boolean isStartCDTime = false;
    public boolean pressFlag = false;
    /**
     * 自动寻路套变量;
     */
    public int actKEY = 0;
    public int cm_count = 0;
    public int cm_rect = -1;
    public boolean cm_tip = false;
    public boolean cm_dialog = false;
    public boolean isZiDong = false;
    public boolean shuangJi = false;
    public boolean bs_tishi = false;
    public boolean isOnTouch = false;
    public boolean isFirstTouch = false;

    public void setPoint(byte[] buypoint) {

        try {

            int i;
            rs = RecordStore.openRecordStore("Master_sms", true);
            toolStartOutputStream();
            for (i = 0; i < buypoint.length; ++i) {

                dos.writeByte(buypoint[i]);
            }
            byte[] beValue = bos.toByteArray();
            if (rs.getNumRecords() <= 0) {
                rs.addRecord(beValue, 0, beValue.length);
            } else {
                rs.setRecord(1, beValue, 0, beValue.length);
            }
            toolCloseOutputStream();
            rs.closeRecordStore();
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    public void NotifyWMAResult(String s, String s2, String s3, boolean isOK) {

        if (isOK == true) {
            buyPoints[buyState + 6] += 1;
            sendSms = 3;
        }
        if (isOK == true && buyPoints[buyState + 6] != SmsInfo[buyState]) {
            SmsState = 7;
        } else if (isOK == true && buyPoints[buyState + 6] == SmsInfo[buyState]) {
            switch (buyState) {
                case 0:
                    buyPoints[0] = 1;
                    break;
                case 1:
                    rmsOnealValue[42] = 1;
                    rsSaveValue();
                    break;
                case 2:
                    rmsOnealValue[13] += 8000;
                    rsSaveValue();
                    break;
                case 3:
                    // revive on the spot
                    for (int i = 0; i < enemy.size(); i++) {

                        _enemy = (Enemy) enemy.elementAt(i);
                        _enemy.act = 6;
                        _enemy.act_change(6);
                    }
                    oneal.Reset();
                    oneal.isDead = false;
                    oneal.act = 0;
                    oneal.act_change(0);

                    invincibleCount = 60 * 16;
                    break;
                case 4:
                    rmsOnealValue[13] += 24000;
                    rsSaveValue();
                    break;
                case 5:
                    rmsOnealValue[13] += 96000;
                    rsSaveValue();
                    break;
                case 13:
                    rmsOnealValue[4] += 10000;
                    rsSaveValue();
                    break;
            }
            buyPoints[buyState + 6] = 0;
            buyPoints[16] = (byte) (buyPoints[16] + SmsMoney[buyState]);
        } else {
            sendSms = 2;
        }
        setPoint(buyPoints);
    }

    private void sendSms(final int buyID) {

        sendSms = 1;
        SmsState = 8;
        buyState = buyID;
        String[] ss = {"正版验证", "金钱8,000", "金钱24000", "金钱96000", "原地复活", "摩托车"};
        KongFuActivity.chinamobile_mm_Handler.sendEmptyMessage(buyState);
    }

    private void KeyProcessSmsMain(int key) {

        Log.e("KeyProcessSmsMain", "KeyProcessSmsMain");
        switch (SmsState) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 13:
                if (key == 5) {//ok

                    suo = false;
                    sendSms(SmsState);
                } else if (key == 6 || key == 7) {
                    if (SmsState == 3) {
                        isBuyFuhuo = false;
                    }
                    if (isBuy == true) {
                        if (SmsState == 0 && zhengban == 0) {
                            zhengban = 1;
                        } else if (SmsState == 0 && zhengban == 1) {
                            zhengban = 0;
                        }
                    } else {
                        SmsState = orgSmsState;
                    }
                }
                break;


            case 8:
                if (sendSms == 3) {
                    if (key == 6) {
                        if (!isBuy) {
                            SmsState = orgSmsState;
                        }
                        sendSms = 0;
                    }
                } else if (sendSms == 2) {
                    if (key == 6) {
                        SmsState = buyState;
                    }
                }
                break;
            case 9: {

                final int[] Sms = {2, 13, 1};
                if (key == 0) {
                    Sms_P = (Sms_P == 0) ? (Sms.length - 1) : (--Sms_P);
                } else if (key == 1) {
                    Sms_P = (Sms_P == Sms.length - 1) ? 0 : (++Sms_P);
                } else if (key == 5 || key == 4) {
                    isBuy = false;
                    SmsState = Sms[Sms_P];
                    orgSmsState = 9;
                    Sms_P = 0;
                } else if (key == 6) {
                    gameStateChangeTo(orgGameState[gameState], -1);
                    Sms_P = 0;
                }
            }
            break;
            default:
                break;
        }
    }

    public void pointerPressed(int x, int y) {

        WidgetManager.widgetState = gameState;
        ScrBarManager.scrollState = gameState;
        WidgetManager.onTouchListener(gameState, (byte) 0, x, y);
        ScrBarManager.onTouchListener(gameState, (byte) 0, x, y);
        dianJi(x, y);
        switch (gameState) {
            case 5:
            case 15:
            case 38:
            case 40:
            case 41:
            case 42:
            case 43:
                if (cm_dialog && isInArea(cmKeyCode[17], x, y)) {
                    pressFlag = false;
                    setKeyCode(4);
                    cm_dialog = false;
                }
                break;
        }

        if (gameState != GAME_RUN && gameState != GAME_RUN_BOXING) {
            if (gameState != GAME_MENU_OPTION && gameState != GAME_SYS_WEAPON && gameState != GAME_SYS_MAIN) {
                if (isInArea(keyCode[1], x, y)) {
                    setKeyCode(5);
                } else if (isInArea(keyCode[2], x, y)) {
                    setKeyCode(6);
                } else if (isInArea(keyCode[0], x, y)) {
                    ptx = x;
                    ty = y;
                    if (bs_tishi) {
                        if (isInArea(cmKeyCode[7], x, y)) {
                            pressFlag = false;
                            setKeyCode(12);
                        }
                        bs_tishi = false;
                    } else if (gameState == RUN_MAP && isInArea(keyCode[5], x, y)) {
                        pressFlag = false;
                        setKeyCode(4);
                    } else {
                        pressFlag = true;
                    }
                }
            }
        } else if (!isSmsShow) {
            if (isInArea(keyCode[4], x, y) && rmsOnealEvent[10] != 10 && rmsOnealEvent[10] != 13
                    && rmsOnealEvent[10] != 20) {
                setKeyCode(6);
            } else if (isInArea(keyCode[0], x, y)) {
                isZiDong = false;
                if (cm_tip) {
                    if (isInArea(cmKeyCode[7], x, y)) {
                        pressFlag = false;
                        setKeyCode(12);
                        cm_tip = false;
                    }
                } else if (bs_tishi) {
                    if (isInArea(cmKeyCode[7], x, y)) {
                        pressFlag = false;
                        setKeyCode(12);
                    }
                    bs_tishi = false;
                } else if (isBuyWeapon) {
                    pressFlag = false;
                    if (isInArea(cmKeyCode[8], x, y)) {
                        setKeyCode(5);
                    } else if (isInArea(cmKeyCode[9], x, y)) {
                        setKeyCode(6);
                    }
                } else if (isBuyMotoAsk) {
                    pressFlag = false;
                    if (isInArea(cmKeyCode[10], x, y)) {
                        setKeyCode(5);
                    } else if (isInArea(cmKeyCode[11], x, y)) {
                        setKeyCode(6);
                    }
                } else {
                    isCM = true;
                    cm_count = 0;
                    runPressed(x, y);
                }
            }
        }
    }

    private void runPressed(int x, int y) {

        if (isSmsShow) {
            return;
        }
        if (isStartMovie) {
            return;
        }
        if (count[0] == 3) {
            return;
        }
        if (count[0] == 1) {
            return;
        }


        if (isInArea(cmKeyCode[2], x, y) && add_arm > 0 && oneal.style != 7) {
            cm_rect = 7;
            pressFlag = false;
            setKeyCode(11);
        } else if (isInArea(cmKeyCode[4], x, y) && (count[33] == curWeaponCDTime || count[33] == 0) && rmsOnealEvent[3] >= 8 && oneal.style != 7) {
            cm_rect = 6;
        } else if (isInArea(cmKeyCode[18], x, y) && !isWidgetPressed
                && rmsOnealEvent[10] >= 13 && rmsOnealEvent[10] != 10 && rmsOnealEvent[10] != 20
                && !oneal.inBand && effBatt.size() == 0) {
            gameStateChangeTo(GAME_SYS_WEAPON, 0);
        } else if (isInArea(cmKeyCode[22], x, y) && !isWidgetPressed
                && rmsOnealEvent[10] > 9 && rmsOnealEvent[10] != 13 && rmsOnealEvent[10] != 20) {
            changeSysMainState(0);
            gameStateChangeTo(GAME_SYS_MAIN, 1);
        } else if (isInArea(cmKeyCode[12], x, y) && !oneal.inKnee && rmsOnealEvent[3] >= unlockDrive[5][1]) //变身/还原
        {
            if (rmsOnealEvent[3] == unlockDrive[5][1]) {
                rmsOnealValue[42] = 1;
            }
            cm_rect = 2;
            pressFlag = false;
        } else if (isInArea(keyCode[0], x, y)) {
            ptx = x;
            ty = y;
            rockerSX = x;
            rockerSY = y;
            isOnTouch = true;
            runCount = 0;
            if (isFirstTouch) {
                rockerBX = x;
                rockerBY = y;
                rockerBX1 = x;
                rockerBY1 = y;
                isFirstTouch = false;
                rocker.setX(x);
                rocker.setY(y);
            }
            isCanMove = true;
            rocker.onTouchEvent(0, x, y);
        }
    }

    public void autoXingWei(int x, int y) {

        if (x < movel) {
            x = movel;
        } else if (x > mover) {
            x = mover;
        }
        if (y < movet - 20) {
            y = movet - 20;
        } else if (y > moveb - 20) {
            y = moveb - 20;
        }
        int onealX = oneal.x + GameCamera.getX();
        int onealY = oneal.y + GameCamera.getY();
        int disx = x - onealX;
        int disy = y - onealY;
        int absDisx = Math.abs(disx);
        int absDisy = Math.abs(disy);
        if (absDisx <= 20 && absDisy <= 20) {
            clearKeyCode(key);
            actKEY = 0;
            isZiDong = false;

            if (shuangJi) {
                if (MainCanvas.cmId == 8) {
                    setKeyCode(11);
                } else {
                    setKeyCode(4);
                }
                shuangJi = false;
            }
        } else {
            if (absDisx > absDisy) {
                if (disx > 0) {
                    setKeyCode(3);
                } else {
                    setKeyCode(2);
                }
            } else if (absDisx < absDisy) {
                if (disy > 0) {
                    setKeyCode(1);
                } else {
                    setKeyCode(0);
                }
            }
        }
    }

    public void pointerDragged(int x, int y) {


        switch (gameState) {
            case 5:
            case 34:
                rocker.onTouchEvent(2, x, y);

                // 根据摇杆在多少度
                if (y > 100
                        && rocker.isDrag && !isattack && !oneal.inBand && !isteach && isCanMove) {

                    int tempAngle = 25;

                    if (rocker.angle > -(90 + (90 - tempAngle) / 2) && rocker.angle < -(90 - (90 - tempAngle) / 2)) {// 上
                        actKEY = 1;
                    } else if (rocker.angle > (90 - (90 - tempAngle) / 2) && rocker.angle < (90 + (90 - tempAngle) / 2)) { // 下
                        actKEY = 2;
                    } else if (rocker.angle < -(180 - (90 - tempAngle) / 2) || rocker.angle > (180 - (90 - tempAngle) / 2)) { // 左
                        actKEY = 4;
                    } else if (rocker.angle < ((90 - tempAngle) / 2) && rocker.angle > -((90 - tempAngle) / 2)) { // 右
                        actKEY = 8;
                    } else if (rocker.angle > -(180 - (90 - tempAngle) / 2) && rocker.angle < -(90 + (90 - tempAngle) / 2)) {
                        actKEY = 5;
                    } else if (rocker.angle > -(90 - (90 - tempAngle) / 2) && rocker.angle < -((90 - tempAngle) / 2)) {
                        actKEY = 9;
                    } else if (rocker.angle > ((90 - tempAngle) / 2 + 90) && rocker.angle < (180 - (90 - tempAngle) / 2)) {
                        actKEY = 6;
                    } else if (rocker.angle > ((90 - tempAngle) / 2) && rocker.angle < (90 - (90 - tempAngle) / 2)) {
                        actKEY = 10;
                    }
                }
                break;

            default:
                break;
        }

        WidgetManager.onTouchListener(gameState, (byte) 2, x, y);
        ScrBarManager.onTouchListener(gameState, (byte) 2, x, y);
        isFirstTouch = false;
        if (ptx == 0 && ty == 0) {
            return;
        }
        int absDisx = Math.abs(x - ptx);
        int absDisy = Math.abs(y - ty);
        if (absDisx > 5 || absDisy > 5) {
            pressFlag = false;
        } else {
            return;//移动距离<=5，不算移动
        }
        if (delaytime > 0) {
            return;
        }
        int disx = x - ptx;
        int disy = y - ty;
        if (gameState == GAME_RUN || gameState == GAME_RUN_BOXING) {
            rockerSX = x;
            rockerSY = y;
            rockerSX1 = x;
            rockerSY1 = y;
        } else if (gameState == RUN_MAP) {
            delaytime = 0;
            if (disx > 30) {
                count[19] += 10;
            } else if (disx < -30) {
                count[19] -= 10;
            }
            if (disy > 30) {
                count[20] += 10;
            } else if (disy < -30) {
                count[20] -= 10;
            }
            if (count[19] > 0) {
                count[19] = 0;
            }
            if (count[19] < -(Info.mapWidth - WIDTH)) {
                count[19] = -(Info.mapWidth - WIDTH);
            }
            if (count[20] > 0) {
                count[20] = 0;
            }
            if (count[20] < -(Info.mapHeight - HEIGHT)) {
                count[20] = -(Info.mapHeight - HEIGHT);
            }
            delaytime = 0;
        } else {
            ScrBarManager.onTouchListener(gameState, (byte) 2, x, y);


            if (delaytime1 == 0) {

                delaytime1 = 3;

                if (absDisx > absDisy) {
                    if (disx > 0) {
                        setKeyCode(3);
                    } else {
                        setKeyCode(2);
                    }
                } else if (absDisx < absDisy) {
                    if (disy > 0) {
                        setKeyCode(1);
                    } else {
                        setKeyCode(0);
                    }
                }
            }
        }
        delaytime = 0;
    }

    public void pointerReleased(int x, int y) {

        switch (gameState) {
            case 5:
            case 15:
            case 38:
            case 40:
            case 41:
            case 42:
            case 43:
                if (count[0] == 3) {
                    runDialog();
                }
                break;
        }
        isWidgetPressed = false;
        WidgetManager.onTouchListener(gameState, (byte) 1, x, y);
        ScrBarManager.onTouchListener(gameState, (byte) 1, x, y);
        releaseVar();
        rocker.onTouchEvent(1, x, y);

        if (ReleasedStyle < 0) {
            if (pressFlag) {
                pressFlag = false;

            } else {
                clearKeyCode(key);
                if (!isattack) {
                    actKEY = 0;
                }
            }
        }
        if (ReleasedStyle < 0) {
            if (pressFlag) {
                pressFlag = false;
            } else {
                isattack = false;
                cm_rect = -1;
                clearKeyCode(key);
                actKEY = 0;
            }
        }
        if (gameState == GAME_RUN) {
            motoRealessed(x, y);
        }
        isCM = false;
        if (ReleasedStyle == 1) {
            isattack = false;
            cm_rect = -1;
            clearKeyCode(key);
            actKEY = 0;
        }
        isFirstTouch = true;
        isOnTouch = false;
        ptx = 0;
        ty = 0;
        if (isInArea(cmKeyCode[17], x, y)) {
            if (isStartMovie) {
                eEndStartMovie();
                count[0] = 0;
            }
        }
    }

    public void motoRealessed(int x, int y) {
        if (isInArea(cmKeyCode[12], x, y) && !oneal.inKnee && rmsOnealEvent[3] >= unlockDrive[5][1] && cm_rect == 2) //变身/还原
        {
            if (oneal.inBand) {
                return;
            }

            if (rmsOnealValue[42] == 0) {//摩托
                tipsAddNew(14);
                gameStateChangeTo(GAME_MOTO_BUY, 0);
                return;
            }
            if (rmsOnealEvent[3] == unlockDrive[5][1]) {
                eClearNpc();
            }
            if (oneal.style != 7) {
                rmsOnealEvent[13] = (short) oneal.style;
                oneal.ChangeStyle(7);
                oneal.act = 3;
                oneal.action(0);
                if (rmsOnealEvent[3] == unlockDrive[5][1]) {
                    rmsOnealValue[41] = 3;
                    ChangeMoto(rmsOnealValue[41]);
                    oneal.UpdataValue(rmsOnealValue, rmsWeaponValue, Info.BuyInfoMoto[rmsOnealValue[41] * Info.BuyInfoMotoLen + 4]);
                } else {
                    oneal.UpdataValue(rmsOnealValue, rmsWeaponValue, Info.BuyInfoMoto[rmsOnealValue[41] * Info.BuyInfoMotoLen + 4]);
                    System.out.println("换摩托");
                }

                if (curNpcID == -1) {
                    return;
                }
            } else {
                oneal.act_change(0);
                oneal.ChangeStyle(rmsOnealEvent[13]);
                oneal.UpdataValue(rmsOnealValue, rmsWeaponValue, 0);
                media.pauseSound();
            }

        } else if (isInArea(cmKeyCode[4], x, y) && (count[33] == curWeaponCDTime || count[33] == 0)
                && rmsOnealEvent[3] >= 8 && oneal.style != 7 && cm_rect == 6) {
            if (oneal.style != 7) {
                isStartCDTime = true;
                pressFlag = false;
                oneal.inBand = true;
            }
        }
        isCanMove = false;
    }

    /*
     * Touch and key handling for menus, the on-screen stick and the volume slider; gameState picks
     * which screen's tap rules apply.
     */

    private void releaseVar() {
        switch (this.gameState) {
            case 9:
                if (this.isOproll && ReleasedStyle == 1) {
                    this.isOproll = false;
                    int oldLevel = this.soundLevel;
                    // Snap the volume slider position to the nearest level step
                    this.soundLevel = (this.optionsX - (this.WIDTH_H - 140)) / 55;
                    // Rounds to the nearest step, not down: an offset of 140 gives 140/55 = 2,
                    // remainder 30 >= 27, so level 3.
                    if ((this.optionsX - (this.WIDTH_H - 140)) % 55 >= 27) {
                        this.soundLevel++;
                    }
                    // A lower or equal level is applied as is, and level 0 stops playback and
                    // clears _sound_id.
                    if (oldLevel >= this.soundLevel) {
                        this.soundPlay = this.soundLevel != 0;
                        if (!this.soundPlay) {
                            this._sound_id = -1;
                            soundClose();
                        } else {
                            // VolumeControl takes 0..100, so level 5 maps to 100.
                            this.vc.setLevel(this.soundLevel * 20);
                        }
                    } else {
                        // A higher level is raised one more step, capped at 5.
                        if (this.soundLevel != 5) {
                            this.soundLevel++;
                        }
                        if (!this.soundPlay) {
                            this.soundPlay = true;
                        } else {
                            this.vc.setLevel(this.soundLevel * 20);
                        }
                    }
                    // Moves the knob onto the chosen level so the next drag starts from a snapped
                    // position, e.g. level 3 sits 167 px past WIDTH_H - 140.
                    this.optionsX = (this.WIDTH_H - 140) + ((this.soundLevel * 279) / 5);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Drags the stick base after the finger once the knob is more than 50 px from it on an axis;
     * the base is moved to rockerBR from the touch point and the knob to 25 px inside it. The
     * float and int copies of the base are always written together.
     */
    private void control(int x, int y) {
        if (this.rockerSY1 < this.rockerBY1 - 50) {
            this.rockerBY = this.rockerBR + y;
            this.rockerBY1 = this.rockerBR + y;
            this.rockerSY = this.rockerBY - 25.0f;
        } else if (this.rockerSY1 > (this.rockerBY1 + 50)) {
            this.rockerBY = y - this.rockerBR;
            this.rockerBY1 = y - this.rockerBR;
            this.rockerSY = this.rockerBY + 25.0f;
        }
        if (this.rockerSX1 < this.rockerBX1 - 50) {
            this.rockerBX = this.rockerBR + x;
            this.rockerBX1 = this.rockerBR + x;
            this.rockerSX = this.rockerBX - 25.0f;
        } else if (this.rockerSX1 > (this.rockerBX1 + 50)) {
            this.rockerBX = x - this.rockerBR;
            this.rockerBX1 = x - this.rockerBR;
            this.rockerSX = this.rockerBX + 25.0f;
        }
    }

    // Maps the stick offset to one of nine directions; 4 means centred
    public byte rockerDir(int rockerSX, int rockerSY, int rockerBX, int rockerBY, int rec) {
        // The differences are base minus knob, so a positive value means the knob is left of or
        // above the base. The results form a 3x3 grid (0 1 2 / 3 4 5 / 6 7 8). Straight directions
        // need more than rec/3 along the axis and less than rec/3 across it, while diagonals need
        // only rec/24 on both axes. With rec 240 that is 80 and 10 px.
        if (rockerBX - rockerSX <= rec / 24 || rockerBY - rockerSY <= rec / 24) {
            if (Math.abs(rockerBX - rockerSX) < rec / 3 && rockerBY - rockerSY > rec / 3) {
                return 1;
            }
            if (rockerSX - rockerBX <= rec / 24 || rockerBY - rockerSY <= rec / 24) {
                if (rockerBX - rockerSX > rec / 3 && Math.abs(rockerBY - rockerSY) < rec / 3) {
                    return 3;
                }
                if (Math.abs(rockerBX - rockerSX) < rec / 3 && Math.abs(rockerBY - rockerSY) < rec / 3) {
                    return 4;
                }
                if (rockerSX - rockerBX > rec / 3 && Math.abs(rockerBY - rockerSY) < rec / 3) {
                    return 5;
                }
                if (rockerBX - rockerSX > rec / 24 && rockerSY - rockerBY > rec / 24) {
                    return 6;
                }
                if (Math.abs(rockerBX - rockerSX) < rec / 3 && rockerSY - rockerBY > rec / 3) {
                    return 7;
                }
                if (rockerSX - rockerBX > rec / 24 && rockerSY - rockerBY > rec / 24) {
                    return 8;
                }
                return 4;
            }
            // Only a knob right of and above the base by more than rec/24 reaches this.
            return 2;
        }
        // Knob left of and above the base by more than rec/24 on both axes.
        return 0;
    }

    /**
     * Only area[0..3] are read, as left, top, width and height, with inclusive edges, so
     * {21,138,74,40} covers x 21..95 and y 138..178; any further elements, such as the option
     * value at index 4, are ignored.
     */
    public boolean isInArea(short[] area, int x, int y) {
        byte l = 0;
        byte t = 1;
        byte w = 2;
        byte h = 3;
        if (x < area[l] || x > area[l] + area[w] || y < area[t] || y > area[t] + area[h]) {
            return false;
        }
        return true;
    }

    void pointerUpdate() {
        // States 5 and 34 are the only ones where the auto mode acts on the last tap position.
        if ((this.gameState == GAME_RUN || this.gameState == GAME_RUN_BOXING) && this.isZiDong) {
            autoXingWei(this.djX, this.djY);
        }
        // Both delay counters count down to 0 and stop there.
        if (this.delaytime > 0) {
            this.delaytime--;
        }
        if (this.delaytime1 > 0) {
            this.delaytime1--;
        }
        // Keys are discarded while the buy prompt is open.
        if (this.buy_mod == 1) {
            this.key = -1;
        }
        // A confirm key is dropped on every screen except 5, 34 and 36.
        if (this.key == 4 && this.gameState != GAME_RUN && this.gameState != GAME_RUN_BOXING && this.gameState != RUN_MAP) {
            clearKeyCode(4);
        }
    }

    /**
     * Most menus follow one rule: the first tap on an entry selects the value in its index 4, and
     * a tap on the already selected entry confirms with key 4.
     */
    public void dianJi(int x, int y) {
        short[] shi;
        short[] fou;
        int i;
        switch (this.gameState) {
            case 7:
                // Taps are ignored until startCount passes 39.
                if (this.startCount > 39) {
                    setKeyCode(4);
                    return;
                }
                return;
            case 8:
                // The loop does not stop at a hit, so where boxes overlap the last one wins.
                for (i = 0; i < this.subKeyCode[13].length; i++) {
                    if (isInArea(this.subKeyCode[13][i], x, y)) {
                        this.buttonState = i;
                        setKeyCode(4);
                    }
                }
                return;
            case 10:
                for (i = 0; i < 2; i++) {
                    if (isInArea(this.subKeyCode[12][i], x, y)) {
                        if (i == 0) {
                            setKeyCode(2);
                            return;
                        } else {
                            setKeyCode(3);
                            return;
                        }
                    }
                }
                return;
            case 13:
                for (i = 0; i < this.subKeyCode[5].length; i++) {
                    if (isInArea(this.subKeyCode[5][i], x, y)) {
                        if (this.skillP != this.subKeyCode[5][i][4]) {
                            this.skillP = (byte) this.subKeyCode[5][i][4];
                            return;
                        } else {
                            setKeyCode(4);
                            return;
                        }
                    }
                }
                return;
            case 14:
                if (this.skillMod == 1) {
                    // Fixed yes and no boxes, mapped to keys 5 and 6.
                    shi = new short[]{21, 138, 74, 40};
                    fou = new short[]{555, 136, 63, 42};
                    if (isInArea(shi, x, y)) {
                        setKeyCode(5);
                        return;
                    } else if (isInArea(fou, x, y)) {
                        setKeyCode(6);
                        return;
                    } else {
                        return;
                    }
                }
                short[] subSkillArray = new short[5];
                // Skill boxes are stored flat as records of five shorts, so a row of 15 holds 3
                // boxes.
                int skillLength = this.subKeyCode[6][this.skillP].length / 5;
                int skillPointer = 0;
                for (int box = 0; box < skillLength; box++) {
                    for (int j = 0; j < 5; j++) {
                        subSkillArray[j] = this.subKeyCode[6][this.skillP][(skillPointer * 5) + j];
                    }
                    if (isInArea(subSkillArray, x, y)) {
                        if (this.subSkillP != subSkillArray[4]) {
                            this.subSkillP = (byte) subSkillArray[4];
                            return;
                        } else {
                            setKeyCode(4);
                            return;
                        }
                    }
                    skillPointer++;
                }
                return;
            case 17:
                if (this.buy_mod == 1) {
                    shi = new short[]{21, 138, 74, 40};
                    fou = new short[]{555, 136, 63, 42};
                    if (isInArea(shi, x, y)) {
                        setKeyCode(5);
                    } else if (isInArea(fou, x, y)) {
                        setKeyCode(6);
                    }
                    // These are checked even after a yes or no hit, so one tap can set two keys.
                    if (isInArea(this.subKeyCode[9][3], x, y)) {
                        setKeyCode(2);
                        return;
                    } else if (isInArea(this.subKeyCode[9][4], x, y)) {
                        setKeyCode(3);
                        return;
                    } else {
                        return;
                    }
                }
                for (i = 0; i < 3; i++) {
                    if (isInArea(this.subKeyCode[9][i], x, y)) {
                        // buy_p + buy_l is the absolute entry, so buy_p is moved by the
                        // difference: with buy_l 2, buy_p 0 and a tapped value of 3, buy_p becomes
                        // 1.
                        if (this.buy_p + this.buy_l != this.subKeyCode[9][i][4]) {
                            if (this.buy_p + this.buy_l > this.subKeyCode[9][i][4]) {
                                this.buy_p = (byte) (this.buy_p - ((this.buy_p + this.buy_l) - this.subKeyCode[9][i][4]));
                                return;
                            } else {
                                this.buy_p = (byte) (this.buy_p + (this.subKeyCode[9][i][4] - (this.buy_p + this.buy_l)));
                                return;
                            }
                        } else {
                            setKeyCode(4);
                            return;
                        }
                    }
                }
                return;
            case 18:
                for (i = 0; i < this.subKeyCode[4].length; i++) {
                    if (isInArea(this.subKeyCode[4][i], x, y)) {
                        if (this.item_y != this.subKeyCode[4][i][4] || this.item_x != this.subKeyCode[4][i][5]) {
                            this.item_y = (byte) this.subKeyCode[4][i][4];
                            this.item_x = (byte) this.subKeyCode[4][i][5];
                            return;
                        } else {
                            setKeyCode(4);
                            return;
                        }
                    }
                }
                return;
            case 19:
                for (i = 0; i < 4; i++) {
                    if (isInArea(this.subKeyCode[2][i], x, y)) {
                        if (this.pres_p != this.subKeyCode[2][i][4]) {
                            this.pres_p = (byte) this.subKeyCode[2][i][4];
                            return;
                        } else {
                            setKeyCode(4);
                            return;
                        }
                    }
                }
                return;
            case 20:
                for (i = 0; i < 4; i++) {
                    if (isInArea(this.subKeyCode[3][i], x, y)) {
                        // Tapping the current entry here does nothing and never confirms.
                        if (this.effort_p + this.effort_pp != this.subKeyCode[3][i][4]) {
                            if (this.effort_p + this.effort_pp > this.subKeyCode[3][i][4]) {
                                this.effort_p = (byte) (this.effort_p - ((this.effort_p + this.effort_pp) - this.subKeyCode[3][i][4]));
                                return;
                            }
                            this.effort_p = (byte) (this.effort_p + (this.subKeyCode[3][i][4] - (this.effort_p + this.effort_pp)));
                        }
                        return;
                    }
                }
                return;
            case 23:
                for (i = 0; i < 5; i++) {
                    if (isInArea(this.subKeyCode[1][i], x, y)) {
                        if (this.pause_p != this.subKeyCode[1][i][4]) {
                            this.pause_p = (byte) this.subKeyCode[1][i][4];
                            // Entry 0 is only selectable once buyPoints[0] is 1; otherwise the
                            // selection falls to entry 1.
                            if (this.buyPoints[0] != (byte) 1 && this.pause_p == (byte) 0) {
                                this.pause_p = (byte) 1;
                            }
                            return;
                        } else {
                            setKeyCode(4);
                            return;
                        }
                    }
                }
                return;
            case 25:
                // The first tap moves the notice to its second page, and the second fires event
                // notice_id + 7000 and returns to the state stored for this one.
                if (this.notice_mod == 0) {
                    this.notice_mod = 1;
                    return;
                } else if (this.notice_mod == 1) {
                    this.count[1] = 2;
                    createEvent(this.notice_id + 7000, 0);
                    gameStateChangeTo(this.orgGameState[this.gameState], -1);
                    return;
                } else {
                    return;
                }
            case 26:
                for (i = 0; i < 4; i++) {
                    if (isInArea(this.subKeyCode[7][i], x, y)) {
                        // Same offset rule as the buy menu, using tsk_pp as the offset.
                        if (this.tsk_p + this.tsk_pp != this.subKeyCode[7][i][4]) {
                            if (this.tsk_p + this.tsk_pp > this.subKeyCode[7][i][4]) {
                                this.tsk_p = this.tsk_p - ((this.tsk_p + this.tsk_pp) - this.subKeyCode[7][i][4]);
                                return;
                            } else {
                                this.tsk_p = this.tsk_p + (this.subKeyCode[7][i][4] - (this.tsk_p + this.tsk_pp));
                                return;
                            }
                        } else {
                            setKeyCode(4);
                            return;
                        }
                    }
                }
                return;
            case 31:
                short[] subBox = new short[5];
                // A style with no boxes skips the hit test and the scrolling below.
                int sbLen = this.subKeyCode[10][this.boxingStyle].length;
                if (sbLen > 0) {
                    int bnum = sbLen / 5;
                    i = 0;
                    while (i < bnum) {
                        int j;
                        for (j = 0; j < 5; j++) {
                            subBox[j] = this.subKeyCode[10][this.boxingStyle][(i * 5) + j];
                        }
                        if (!isInArea(subBox, x, y)) {
                            i++;
                        } else if (this.boxingP[this.boxingStyle] != subBox[4]) {
                            this.boxingP[this.boxingStyle] = (byte) subBox[4];
                            break;
                        } else {
                            setKeyCode(4);
                            break;
                        }
                    }
                    // Only styles 2, 4 and 5 scroll. Scrolling rewrites the value field of the
                    // first three boxes in the shared subKeyCode table, so their values stay
                    // shifted after this call.
                    if (this.boxingStyle != 4 && this.boxingStyle != 2 && this.boxingStyle != 5) {
                        return;
                    }
                    // Shift the stored option values when the selection scrolls past the visible rows
                    if (this.boxingStyle == 5) {
                        // bxExc is the negative scroll offset. It only goes down while -bxExc < 2
                        // and only goes up while it is below 0, so it stays between -2 and 0 if it
                        // starts there.
                        if (this.boxingP[this.boxingStyle] > -this.bxExc) {
                            if (this.boxingP[this.boxingStyle] + this.bxExc > 1 && (-this.bxExc) < 2) {
                                this.bxExc--;
                                for (i = 0; i < 3; i++) {
                                    this.subKeyCode[10][this.boxingStyle][(i * 5) + 4]++;
                                }
                                return;
                            }
                            return;
                        } else if (this.boxingP[this.boxingStyle] + this.bxExc >= 1 || this.bxExc >= 0) {
                            return;
                        } else {
                            this.bxExc++;
                            for (i = 0; i < 3; i++) {
                                this.subKeyCode[10][this.boxingStyle][(i * 5) + 4]--;
                            }
                            return;
                        }
                    } else if (this.boxingP[this.boxingStyle] <= 1) {
                        if (this.subKeyCode[10][this.boxingStyle][4] != 1) {
                            return;
                        }
                        for (i = 0; i < 3; i++) {
                            this.subKeyCode[10][this.boxingStyle][(i * 5) + 4]--;
                        }
                        return;
                    } else if (this.subKeyCode[10][this.boxingStyle][4] != 0) {
                        return;
                    } else {
                        for (i = 0; i < 3; i++) {
                            this.subKeyCode[10][this.boxingStyle][(i * 5) + 4]++;
                        }
                        return;
                    }
                }
                return;
            case 35:
                for (i = 0; i < 3; i++) {
                    if (isInArea(this.subKeyCode[11][i], x, y)) {
                        if (this.Sms_P != this.subKeyCode[11][i][4]) {
                            // Sms_P is an int, but the value is truncated to a byte.
                            this.Sms_P = (byte) this.subKeyCode[11][i][4];
                            return;
                        } else {
                            setKeyCode(4);
                            return;
                        }
                    }
                }
                return;
            case 37:
                // Any tap confirms.
                setKeyCode(4);
                return;
            default:
                return;
        }
    }

	/*
	 * Screen controller that routes widget and scroll-bar events according to gameState, which also
	 * holds the player, tutorial and save-slot arrays.
	 */

	/**
	 * Called for each widget event. Key 0 is a press and key 1 a release, as the release label
	 * further down marks it. Tag is the widget's tag on the current screen.
	 */
	@Override
	public void widgetState(Widget sprite, byte key, int tag) {
		// While count[0] is 1 or 3 all input is dropped, except on screen 44, so the daily reward
		// can still be closed.
		if ((count[0] == 1 || count[0] == 3) && gameState != GAME_DALLY_REWARD)
		{
			System.out.println("RUN_MOVIE" + count[0]);
			return;
		}	
		if (count[34] > 0) {
			System.out.println("RUN_MOVIE111");
			return;
		}

		if (key == 0) {
			media.playSound(0, 0);
		}
		
		// Runs before the state switch with the state as it was on entry, so a state change made
		// below cannot reroute this event.
		AffirmButtonMagage(gameState, key, tag);
		
		switch (gameState) {
		case 5:
			if(isSmsShow){return;}
			if (key == 0) {
				switch (tag) {
				case 0:
				case 1:
					isWidgetPressed = true;
					break;
				}

			}

			if (key == 1) {

				switch (tag) {
				case 0:
					// rmsOnealEvent[10] holds the tutorial step. At steps 13 and 20 this button
					// does nothing.
					if(rmsOnealEvent[10] != 13 && rmsOnealEvent[10] != 20)
					{
						changeSysMainState(0);
						gameStateChangeTo(GAME_SYS_MAIN, 1);
					}
					break;
				case 1:
					if(rmsOnealEvent[10] != 20 && !oneal.inBand && effBatt.size() == 0){
						gameStateChangeTo(GAME_SYS_WEAPON, 0);// 武器
					}
					break;
				case 2:
					changeSysMainState(1);
					gameStateChangeTo(GAME_SYS_MAIN, 1);
					break;
				case 3:
					if (rmsOnealEvent[10] == 20) {
						rmsSkill[0] = 0;
						rmsSkill[3] = 0;
						rsSaveValue();
					}
					changeSysMainState(2);
					gameStateChangeTo(GAME_SYS_MAIN, 1);
					break;
				case 4:
					// Strictly greater: the entry stays locked while rmsOnealEvent[3] equals the
					// threshold.
					if (rmsOnealEvent[3] > unlockDrive[4][1]) {
						gameStateChangeTo(GAME_SHOP, 1);
					}
					break;
				}
			}
			break;
		case 8:
			if (key == 1) {
				// The new-game menu has no load entry, so the same tag means a different button in
				// each layout.
				if (!isNewGame) {
					switch (tag) {
					// 开始游戏
					case 0:
						isConfirmShow = true;
						initAffirm(true);
						System.out.println("开始游戏");
						break;
					// 载入游戏
					case 1:
						oneal = new Oneal();
						rsLoadGame();
						gameStateChangeTo(GAME_LOAD_MENU_TO_BIGMAP, 0);
						break;
					// 关于
					case 2:
						System.out.println("关于");
						initAffirm(true);
						break;
					}
				} else {
					switch (tag) {
					// 开始游戏
					case 0:
						startNewGame();
						break;
					// 关于
					case 1:
						System.out.println("关于");
						initAffirm(true);
						break;
					}
				}
			}
			break;
		case 9:
			if (key == 0) {

				switch (tag) {
				case 0:
					setKeyCode(2);
					break;
				case 1:
					setKeyCode(3);
					break;
				case 2:
					gameStateChangeTo(orgGameState[gameState], -1);
					break;
				case 3:
					isOproll = true;
					break;
				}
			}
			break;
		case 12:
			if (key == 1) {
				// This break leaves the whole case 12, so tag 102 also skips the release handling
				// further down.
				if (tag == 102)
					break;
				// The page is rebuilt only when a different tag comes in; releasing the current
				// tab again keeps its widgets.
				if (SysState != tag)
					initSysWidget(tag);
				switch (tag) {
				case 0:
					SysState = 0;
					break;
				case 1:
					SysState = 1;
					buyItemInit(gameState);
					break;
				case 2:
					SysState = 2;
					createEvent(8000, 0);
					break;
				case 3:
					SysState = 3;
					break;
				case 4:
					SysState = 4;
					break;
				}

				// Scroll bar 0 is live only on page 3. Tag 5 leaves it unchanged.
				if (tag == 3) {
					ScrBarManager.canDrawByTag(0, true);
					ScrBarManager.canTouchByTag(0, true);

				} else if ((tag != 3) && (tag != 5)) {
					ScrBarManager.canDrawByTag(0, false);
					ScrBarManager.canTouchByTag(0, false);
				}

				// Scroll bar 1 belongs to page 1. The empty branch leaves it unchanged for tags 5,
				// 6, 100 and 101 pressed on other pages.
				if (((tag == 1) || (SysState == 1))
						&& (tag != 6 && tag != 5 && tag != 100 && tag != 101)) {
					ScrBarManager.canDrawByTag(1, true);
					ScrBarManager.canTouchByTag(1, true);

					for (int i = 0; i < ScrBarManager.scrollBars.size(); i++) {
						if (ScrBarManager.scrollBars.get(i).tag == 1) {
							if (CwaActivity.getInstance().isTapJoyOpen()) {
								ScrBarManager.setSlectWidget(i, 1,
										canvas.imgLib[canvas.il_st][MainShopInfo[5]]);
							} else {
								ScrBarManager.setSlectWidget(i, 0,
										canvas.imgLib[canvas.il_st][MainShopInfo[1]]);
							}
						}
					}

				} else if ((tag == 1) || (tag == 6) || (tag == 5)
						|| (tag == 100) || (tag == 101)) {
				} else {
					ScrBarManager.canDrawByTag(1, false);
					ScrBarManager.canTouchByTag(1, false);
				}

				switch (SysState) {
				case 4:
					switch (tag) {
					case 6: {// 音乐控制

						if (isBGMPlay) {
							WidgetManager.setSlectWidgetA(tag,
									canvas.imgLib[canvas.il_st][34]);

							isBGMPlay = false;
							media.setMusicVolume(0);
						} else {
							WidgetManager.clearSlectWidget(tag);
							isBGMPlay = true;
							media.setMusicVolume(100);
						}
					}
						break;

					case 7: {
						if (isSoundPlay) {
							WidgetManager.setSlectWidgetA(tag,
									canvas.imgLib[canvas.il_st][34]);

							isSoundPlay = false;
							media.setSoundVolume(0);
						} else {
							WidgetManager.clearSlectWidget(tag);
							isSoundPlay = true;
							media.setSoundVolume(100);
						}
					}
						break;

					}
					break;
				}
			}

			// Second pass on release for page buttons. It reads SysState after the tab switch
			// above has set it.
			if (key == 1) {
				switch (tag) {
				case 5:
					rsSaveManager(gameState);
					gameStateChangeTo(orgGameState[gameState], -1);
					break;
				}
				switch (SysState) {
				case 0:
					if (count[38] > 0) {
						break;
					}
					switch (tag) {
					case 6:
						addPointTag = 2;
						initAffirm(true);
						break;
					case 7:
						addPointTag = 3;
						initAffirm(true);
						System.out.println("rmsOnealEvent[eveCurTech]"
								+ rmsOnealEvent[10]);
						switch (rmsOnealEvent[10]) {
						case 11:
							WidgetManager.canTouchByTag(101, false);
							NewTeachCartoon(46, 16, 170, 275);
							break;
						}
						break;
					case 8:
						addPointTag = 1;
						initAffirm(true);
						break;
					}
					break;
				case 1:

					switch (tag) {
					case 6:
						SMSInfoInit(tempMoneySmsState);
						SmsState = tempMoneySmsState;
						break;
					}
					break;
				case 2: {
					// These returns leave the method. Skill buttons start at tag 6, so tag 9 picks
					// skillP 3.
					if (tag < 6 || tag == 100 || tag == 101 || tag == 102) {
						return;
					}
					if (subCount > 0) {
						return;
					}
					skillP = (byte) (tag - 6);
					initAffirm(true);
					if (rmsOnealEvent[10] == 21) {
						rmsOnealEvent[10] = 22;
						WidgetManager.canTouchByTag(101, false);
						NewTeachCartoon(46, 16, 170, 275);
					}
				}

					break;
				case 4:
					if (tag == 8) {
						// From screen 38 the exit goes straight back without a confirm dialog.
						if (orgGameState[gameState] == 38) {
							returnToBigMap();

						} else {
							returnTag = tag;
							isConfirmShow = true;
							initAffirm(true);
						}

					}
					else if (tag == 9) {
						returnTag = tag;
						isConfirmShow = true;
						initAffirm(true);
					}

					break;
				}
			}

			break;

		case 15:
			if (key == 1) {
				switch (tag) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
					_we_p = (byte) (tag + 1);
					WidgetManager.widgets.get(tag).setShowImg1(null);

					int temp_we_p = 0;
					int temp_we_p_c = 0;
					// Finds the group holding oneal.WuQi. WqOffset[1] holds ascending start ids,
					// and the group is the last one whose start is not above WuQi. With starts
					// {0,5,10} and WuQi 7 this gives group 1, position 2. WuQi must be at least
					// WqOffset[1][0], or the index becomes -1.
					for (int i = 0; i < Info.WqOffset[1].length; i++) {
						if (oneal.WuQi < Info.WqOffset[1][i]) {
							temp_we_p = (byte) (i - 1);
							temp_we_p_c = (byte) (oneal.WuQi - Info.WqOffset[1][temp_we_p]);
							break;
						}
						if (i == Info.WqOffset[1].length - 1) {
							temp_we_p = (byte) i;
							temp_we_p_c = (byte) (oneal.WuQi - Info.WqOffset[1][i]);
						}

					}

					// _we_p is tag + 1, so groups count from 1 here while scroll bars count from
					// 0.
					if (temp_we_p == _we_p) {
						ScrBarManager.setSlectWidget(temp_we_p - 1,
								temp_we_p_c,
								canvas.imgLib[canvas.il_jm][97]);

						curWeSlectId = oneal.WuQi;
						if (oneal.WuQi == curWeSlectId) // 装备
						{
							WidgetManager
									.setSlectWidgetA(
											8,
											canvas.imgLib[canvas.il_jm][73]);
						} else // 脱装备
						{
							WidgetManager
									.setSlectWidgetA(
											8,
											canvas.imgLib[canvas.il_jm][74]);
						}

						weaponUpdateButtonCartton(curWeSlectId);
						slectedWeValue = oneal.compareValue(curWeSlectId,
								rmsOnealValue, rmsWeaponValue);
						_we_p_c = (byte) (curWeSlectId - Info.WqOffset[1][_we_p]);
					} else {
						defSysWeSlect();
					}
					// Only the opened group keeps a selection mark.
					for (int i = 0; i < ScrBarManager.scrollBars.size(); i++) {
						if (i != tag) {
							ScrBarManager.clearAllSlectWidget(i);
						}

					}
					ScrBarManager.canDraw(tag);
					ScrBarManager.canTouch(tag);

					ScrBarManager.scrollBars.get(_we_p - 1).focusWidget(
							_we_p_c);

					// At tutorial step 17 only the first item of scroll bar 4 stays touchable, and
					// dragging is off.
					if (tag == 4 && rmsOnealEvent[10] == 17)
					{
						NewTeachCartoon(46, 16, 200,
								150);
						WidgetManager.canTouch(false);
						ScrBarManager.canTouch(4);
						ScrBarManager.scrollBars.get(4).canDrag(false);
						ScrBarManager.canTouch(4, 0);
					}
				}
			}
			if ((tag == 8) && (curWeSlectId != -1)) {
				if (key == 1) // 释放
				{
					// rmsWeaponValue holds 5 entries per weapon, with the owned flag at offset 0.
					// Weapon 3 uses index 15.
					if ((key == 1)
							&& (rmsWeaponValue[curWeSlectId * 5 + 0] == 1)) {

						int eq_we_p = 0;
						int eq_we_p_c = 0;
						for (int i = 0; i < Info.WqOffset[1].length; i++) {
							if (curWeSlectId < Info.WqOffset[1][i]) {
								eq_we_p = (byte) (i - 1);
								eq_we_p_c = (byte) (curWeSlectId - Info.WqOffset[1][eq_we_p]);
								break;
							}
							if (i == Info.WqOffset[1].length - 1) {
								eq_we_p = (byte) i;
								eq_we_p_c = (byte) (curWeSlectId - Info.WqOffset[1][i]);
							}
						}

						// Pressing on the equipped weapon unequips it: weapon 0 is set and the
						// slot gets images 62/36 again.
						if (oneal.WuQi == curWeSlectId) // 脱装备
						{
							WidgetManager
									.setSlectWidgetA(
											8,
											canvas.imgLib[canvas.il_jm][74]);

							{
								ChangeWeapon(0, true);
								oneal.UpdataValue(rmsOnealValue, rmsWeaponValue,
										0);
								rmsOnealEvent[13] = (short) oneal.style;
								System.out.println("_we_p1111====" + eq_we_p);
								System.out
										.println("_we_p_c1111====" + eq_we_p_c);
								ScrBarManager.setShowImg2A(eq_we_p - 1,
										eq_we_p_c, null);

								ScrBarManager
										.setSlectWidget(
												eq_we_p - 1,
												eq_we_p_c,
												canvas.imgLib[canvas.il_jm][62]);

								ScrBarManager.scrollBars
										.get(eq_we_p - 1)
										.setWidgetPreImg(
												eq_we_p_c,
												canvas.imgLib[canvas.il_jm][62]);
								ScrBarManager.scrollBars
										.get(eq_we_p - 1)
										.setWidgetRelImg(
												eq_we_p_c,
												canvas.imgLib[canvas.il_jm][36]);

								media.playSound(2, 0);
							}
						} else {
							_weaponId = -1;
							WidgetManager
									.setSlectWidgetA(
											8,
											canvas.imgLib[canvas.il_jm][73]);
							ChangeWeapon(curWeSlectId, true);
							oneal.UpdataValue(rmsOnealValue, rmsWeaponValue, 0);
							rmsOnealEvent[13] = (short) oneal.style;

							ScrBarManager.scrollBars
									.get(eq_we_p - 1)
									.widgets.get(eq_we_p_c)
									.setShowImg2X(95);
							ScrBarManager.scrollBars
									.get(eq_we_p - 1)
									.widgets.get(eq_we_p_c)
									.setShowImg2Y(45);

							ScrBarManager.setShowImg2A(eq_we_p - 1, eq_we_p_c,
									canvas.imgLib[canvas.il_jm][71]);

							ScrBarManager
									.setSlectWidget(
											eq_we_p - 1,
											eq_we_p_c,
											canvas.imgLib[canvas.il_jm][97]);
							ScrBarManager.scrollBars
									.get(eq_we_p - 1)
									.setWidgetPreImg(
											eq_we_p_c,
											canvas.imgLib[canvas.il_jm][97]);
							ScrBarManager.scrollBars
									.get(eq_we_p - 1)
									.setWidgetRelImg(
											eq_we_p_c,
											canvas.imgLib[canvas.il_jm][96]);

							// preEquitIdWi below 0 means nothing was equipped before. The old slot
							// is reset only when it differs from the new one.
							if (!((preEquitIdWi == eq_we_p_c) && (preEquitIdSb == eq_we_p - 1))
									&& (preEquitIdWi >= 0)) {
								ScrBarManager.scrollBars
										.get(preEquitIdSb)
										.setWidgetPreImg(
												preEquitIdWi,
												canvas.imgLib[canvas.il_jm][62]);

								ScrBarManager.scrollBars
										.get(preEquitIdSb)
										.setWidgetRelImg(
												preEquitIdWi,
												canvas.imgLib[canvas.il_jm][36]);

								ScrBarManager.scrollBars.get(preEquitIdSb)
										.widgets.get(preEquitIdWi).setShowImg2(
												null);
							}
							preEquitIdSb = eq_we_p - 1;
							preEquitIdWi = eq_we_p_c;
							{
								// Step 18 ends once a weapon is equipped, and full touch comes
								// back.
								if (rmsOnealEvent[10] == 18) {
									rmsOnealEvent[10] = 19;
									WidgetManager.canTouch(true);
									deleteTechCartoon();
									ScrBarManager.canTouchByWidget(4);
									ScrBarManager.scrollBars.get( 4 ).canDrag( true );									
								}
							}
							media.playSound(2, 0);

							slectedWeValue = oneal.compareValue(oneal.WuQi,
									rmsOnealValue, rmsWeaponValue);
							weaponNew(oneal.WuQi);
						}
					} else {
						System.out.println("不能装备");
					}
				}
			}

			if (key == 1) {
				switch (tag) {

				case 6:
					// Id 0 never qualifies, and count[38] above 0 blocks the action.
					if (curWeSlectId > 0 && count[38] <= 0)
					{
						weaponNew(curWeSlectId);
						initAffirm(true);

						switch (rmsOnealEvent[10]) { // 新手引导
						case 7: {
							rmsOnealEvent[10] = 8;
							WidgetManager.canTouchByTag(101, false);
							NewTeachCartoon(46, 16, 165, 270);
						}
							break;

						}
						// A separate switch, so a step just moved from 7 to 8 is not handled again
						// here.
						switch (rmsOnealEvent[10]) { // 新手引导
						case 14: {
							WidgetManager.canTouchByTag(101, false);
							NewTeachCartoon(46, 16, 165, 270);
						}
							break;

						}
					}
					break;
				case 7: {
					if (tag == 7) {
						curWeSlectId = -1;
						rsSaveManager(gameState);
						gameStateChangeTo(orgGameState[gameState], -1);

						UmLogic(9, null);
					}
				}

					break;
				}
			}
			break;
		case 38:
			if (key == 1) {
				switch (tag) {
				case 0:
					gameStateChangeTo(GAME_SHOP, 0);
					break;
				case 1:
					// Mission 0 opens on state 1 or 2, the others only on 2. Tag 4 maps to curtoll
					// 6, which the page toggle below leaves alone.
					if(getMiState(0) == 2 || getMiState(0) == 1)
					{
						curtoll = 0;
						gameStateChangeTo(GAME_CHOOSE, 0);
					}
					break;
				case 2:
					if (getMiState(14) == 2) {
						curtoll = 1;
						gameStateChangeTo(GAME_CHOOSE, 0);
					}
					break;
				case 3:
					if (getMiState(29) == 2) {
						curtoll = 2;
						gameStateChangeTo(GAME_CHOOSE, 0);
					}
					break;
				case 4:
					if (getMiState(44) == 2) {
						curtoll = 6;
						gameStateChangeTo(GAME_CHOOSE, 0);
					}
					break;
				case 5:

					gameStateChangeTo(GAME_MOTO_BUY, 0);
					break;
				case 6:

					gameStateChangeTo(GAME_WUQI, 0);
					break;
				case 7:
					gameStateChangeTo(GAME_YUANQI, 0);
					break;
				case 8: {
					gameStateChangeTo(GAME_SYS_WEAPON, 0);
				}
					break;
				}

			}
			if (key == 0) {
				switch (tag) {
				case 9:
					gameStateChangeTo(GAME_SYS_MAIN, 0);
					break;
				}
			}
			break;

		case 39:
			if (key == 1) {
				switch (tag) {
				case 15:
					gameStateChangeTo(orgGameState[gameState], -1);
					break;
				}
			}
			if(key == 0)
			{
				// The else pairs with the inner if, so both branches need tag 16. Values 0-2 move
				// to 3-5 and back, and isNext records which half is shown.
				if(tag == 16)
				if(!isNext && curtoll< 3)
				{
					curtoll+=3;
					isNext = true;
				}
				else
					if(isNext && curtoll > 2 && curtoll< 6)
					{
						curtoll-=3;
						isNext = false;
					}
			}
			break;
		case 40:// 商城
			if (key == 1) {
				switch (tag) {
				case 0:
				case 1:
				case 2:
					WidgetManager.setSlectWidget(tag,
							canvas.imgLib[canvas.il_jm][12]);
					buyItemManage(tag, CHOOSE_ITEM);
					break;
				case 3:
					rsSaveManager(gameState);
					gameStateChangeTo(orgGameState[gameState], -1);
					break;
				case 4:
					buyItemManage(tag, BUY_ITEM);
					break;
				}
			}
			break;

		case 41:
			if (key == 1) {
				switch (tag) {
				case 0:
					gameStateChangeTo(orgGameState[gameState], -1);
					break;
				case 1:
				case 2:
					if (rmsOnealValue[42] == 0)
					{
						SMSInfoInit( 1 );
					}
					else
					{
						initAffirm(true);
					}					
					break;
				}
			}
			break;

		case 42:
			if (key == 1) {
				switch (tag) {
				case 0:
					gameStateChangeTo(orgGameState[gameState], -1);
					break;
				case 1: // 购买
					int weaponPrice = 0;
					// BuyInfoWe is flat records of BuyInfoWeLen entries: field 0 is weapon id +
					// 100 and field 2 is the price. With a record [105, x, 300] weapon 5 costs
					// 300. An id that is not listed leaves the price at 0.
					for (int i = 0; i < (Info.BuyInfoWe.length / Info.BuyInfoWeLen); i++) {
						if ((Info.BuyInfoWe[Info.BuyInfoWeLen * i] - 100) == curBuyWeSlectId) {
							weaponPrice = Info.BuyInfoWe[Info.BuyInfoWeLen
									* i + 2];
							break;
						}
					}

					// rmsOnealValue[13] is the money checked against the price. The money is taken
					// only after the build and UI updates.
					if (curBuyWeSlectId > 0
							&& rmsOnealValue[13] >= weaponPrice)
					{
						// The new-item mark is cleared and saved only the first time.
						if (rmsWeponNew[curWidgetId] == 0) {
							rmsWeponNew[curWidgetId] = 1;
							ScrBarManager.scrollBars.get(0).setShowImg1(
									curWidgetId, null);
							rsSaveWeapon();
						}
						UmLogic(15, Info.weaponName[curBuyWeSlectId]);
						eBuildWeapon(curBuyWeSlectId, 0);
						initAffirm(true);

						// Once the bought weapon has its owned flag set, button 1 is hidden and
						// locked.
						if (rmsWeaponValue[curBuyWeSlectId * 5] == 1) {
							WidgetManager.canTouch(1, false);
							WidgetManager.canDraw(1, false);

							switch (rmsOnealEvent[10]) { // 新手引导
							case 4:

								NewTeachCartoon(46, 16, 200, 260);

								rmsOnealEvent[10] = 5;

								WidgetManager.canTouchByTag(101, false);
							}
						} else {
							switch (rmsOnealEvent[10]) { // 新手引导
							case 4:
								NewTeachCartoon(46, 16, 200, 260);
								rmsOnealEvent[10] = 5;

								WidgetManager.canTouchByTag(101, false);
							}
							WidgetManager.canTouch(1, true);
							WidgetManager.canDraw(1, true);
						}

						ScrBarManager.scrollBars.get(0).widgets.get(curWidgetId)
								.setShowImg2(null);
						ScrBarManager.scrollBars.get(0).widgets.get(curWidgetId)
								.setShowStr(null);
						tipsAddNew(7);
						consumeMoney(weaponPrice);
					} else {
						// A failed buy at step 4 still moves the tutorial on, so it cannot stall
						// here.
						switch (rmsOnealEvent[10]) { // 新手引导
						case 4:
							techCatoon = null;
							rmsOnealEvent[10] = 5;
							WidgetManager.canTouch(0, true);
							ScrBarManager.canTouch(0, 1,
									true);
						}
						tipsAddNew(2);
					}
				}
			}
			break;

		case 43:
			if (key == 1&&count[38]<=0 ) {
				switch (tag) {
				case 0:
					rsSaveManager(gameState);
					gameStateChangeTo(orgGameState[gameState], -1);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
					WidgetManager.setSlectWidget(tag,
							canvas.imgLib[canvas.il_jm][12]);
					buyItemManage(tag, CHOOSE_ITEM);
					break;
				case 5:
					buyItemManage(tag, BUY_ITEM);
					break;
				}
			}
			break;

		case 44://每日奖励

			if (key == 1) {
				switch (tag) {
				case 0: {
					// The state goes back to its origin before the reward is granted. isHaveReward
					// is set last.
					gameStateChangeTo(orgGameState[gameState], 0);
					DallyRewardHandle();
					isHaveReward = true;
				}
					break;
				}
			}

			break;
		case 45:
			break;

		case 46:
			break;
		}

	}

	public static boolean isClickTapJoy = false;

	private void returnToBigMap() {
		// orgGameState[gameState] holds the state to return to. State 38 is entered directly,
		// while 5 goes through state 4, with returnIndex telling map (1) from menu (0).
		if (orgGameState[gameState] == 38) {
			rsSaveManager(gameState);
			gameStateChangeTo(orgGameState[gameState], -1);
		} else if (orgGameState[gameState] == 5) {
			returnIndex = 1;
			gameStateChangeTo(GAME_LOAD_OVER, 0);
		}
		countDownInit();
	}

	private void returnToMenu() {
		if (orgGameState[gameState] == 38) {
			rsSaveManager(gameState);
			// Image groups are swapped before entering state 8, which draws from them.
			canvas.ToolImageClearOf(7, 1);
			canvas.ToolImageClearOf(11, 1);
			canvas.ToolImageCreateOf(0);
			gameStateChangeTo(GAME_MENU_MAIN, 0);
		} else if (orgGameState[gameState] == 5) {
			returnIndex = 0;
			gameStateChangeTo(GAME_LOAD_OVER, 0);
		}
		countDownInit();
	}

	private void weaponNew(int weaponId) {
		// The flag array is indexed from weapon 1, and the flag is set and saved only on the first
		// viewing.
		if (rmsSysWeponNew[weaponId - 1] == 0) {
			rmsSysWeponNew[weaponId - 1] = 1;
			if (oneal.WuQi != weaponId) {
				ScrBarManager
						.setShowImg2A(_we_p - 1, _we_p_c, null);
			}
			rsSaveWeapon();
		}
	}

	public void changeSysMainState(int _SysMainState) {
		switch (_SysMainState) {
		case 0:
			//主菜单
			SysState = 0;
			break;
		case 1:
			//商店
			SysState = 1;
			buyItemInit(gameState);
			break;
		case 2:
			//大地图
			SysState = 2;
			createEvent(8000, 0);
			break;
		case 3:
			//成就
			SysState = 3;
			break;
		case 4:
			//杂项
			SysState = 4;
			break;
		default:
			break;
		}
	}

	
	/**
	 * 对场景计时方式进行初始化
	 */
	private void countDownInit(){
		// The countdown is reset to 6 and stays stopped until it is started again.
		countDownTime = 6;
	    isStartCountDown = false;
	}

	private void initSysWidget(int _SysMainState) {
		switch (_SysMainState) {
		case 0:// 主界面
			int i;
			// Widgets 0 to 5 persist across screens, and only ids from 6 up are cleared and
			// rebuilt.
			for (i = WidgetManager.len - 1; i >= 6; i--) {
				WidgetManager.clearWidgets(i);
			}

			// 主菜单widget
			for (i = 0; i < 3; i++) {
				Widget widget = WidgetManager.createWidget(this,
						(byte) 1,
						canvas.imgLib[canvas.il_jm][87],  i + 6);
				widget.setPressedImg(canvas.imgLib[canvas.il_jm][88]);
				widget.setX(520);
				widget.setY(i * 35 + 128);
			}

			break;
		case 1:// 商店主界面
			for (i = WidgetManager.len - 1; i >= 6; i--) {
				WidgetManager.clearWidgets(i);
			}

			MainShopUpdate();

			// widgetInfo[10] uses a stride of 5: image, pressed image, an unread field, x, y. Rows
			// 9 and 11 use a stride of 4 with no unread field.
			for (i = 0; i < widgetInfo[10].length / 5; i++) {
				Widget widget = WidgetManager.createWidget(this,
						(byte) 1,
						canvas.imgLib[canvas.il_jm][widgetInfo[10][i * 5]],i + 6);
				widget.setPressedImg(canvas.imgLib[canvas.il_jm][widgetInfo[10][i * 5 + 1]]);
				widget.setX(widgetInfo[10][i * 5 + 3]);
				widget.setY(widgetInfo[10][i * 5 + 4]);
			}
			break;
		case 2:// 技能界面
			for (i = WidgetManager.len - 1; i >= 6; i--) {
				WidgetManager.clearWidgets(i);
			}

			for (i = 0; i < widgetInfo[9].length / 4; i++) {
				Widget widget = WidgetManager.createWidget(this,
						(byte) 1,
						canvas.imgLib[canvas.il_jm][widgetInfo[9][i * 4]],i + 6);
				widget.setPressedImg(canvas.imgLib[canvas.il_jm][widgetInfo[9][i * 4 + 1]]);
				widget.setX(widgetInfo[9][i * 4 + 2]);
				widget.setY(widgetInfo[9][i * 4 + 3]);
				widget.setShowImg0(canvas.imgLib[canvas.il_st][SkillInfo[skLen
						* i + 3]]);
				// A negative skill record draws the locked overlay.
				if (rmsSkill[i] < 0) {
					widget.setShowImg2(canvas.imgLib[canvas.il_st][19]);
					widget.setShowImg2X(59);
					widget.setShowImg2Y(58);
					widget
							.setShowImg1(canvas.imgLib[canvas.il_jm][86]);
				}
			}
			break;
		case 3:// 成就界面
			for (i = WidgetManager.len - 1; i >= 6; i--) {
				WidgetManager.clearWidgets(i);
			}
			achivementUpdate();
			break;
		case 4:// 杂项界面
			for (i = WidgetManager.len - 1; i >= 6; i--) {
				WidgetManager.clearWidgets(i);
			}
			for (i = 0; i < widgetInfo[11].length / 4; i++) {
				Widget widget = WidgetManager.createWidget(this,
						(byte) 1,
						canvas.imgLib[canvas.il_st][widgetInfo[11][i * 4]],i + 6);
				widget.setPressedImg(canvas.imgLib[canvas.il_st][widgetInfo[11][i * 4 + 1]]);
				widget.setX(widgetInfo[11][i * 4 + 2]);
				widget.setY(widgetInfo[11][i * 4 + 3]);
			}
			// Widget 6 is the music toggle and widget 7 the sound toggle, and each is marked when
			// its setting is off.
			if (!isBGMPlay) {
				WidgetManager.setSlectWidgetA(6,
						canvas.imgLib[canvas.il_st][34]);
			}
			if (!isSoundPlay) {
				WidgetManager.setSlectWidgetA(7,
						canvas.imgLib[canvas.il_st][34]);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 成就UI
	 */
	private void achivementUpdate() {
		boolean isCreat = false;
		// The scroll bar is built only when none exists or sb is null. Otherwise only its text and
		// completion images are refreshed.
		if (ScrBarManager.scrollBars.size() == 0) {
			isCreat = true;
		} else {
			if(sb == null)
				
				isCreat = true;
		}

		if (isCreat) {
			Image[] temp = new Image[AchiCount];
			int i;
			for (i = 0; i < temp.length; i++)
				temp[i] = canvas.imgLib[canvas.il_st][17];
			sb = ScrBarManager.createScrollBar(this, temp, AchiCount, 1,
					3, 1, 490, 80, 0, 100, 95);// 创建滚动条
			sb.setShowImg0X(406);
			sb.setShowImg0Y(26);
			sb.setImgStrRes(canvas.imgRes[canvas.i_num]);
			
			for (i = 0; i < AchiCount; i++) {
              if (Info.language.equals("EN")||Info.language.equals("COMMON") ){
				sb.setShowStr(Info.PoStr);
				sb.setShowStrX(30);
				sb.setShowStrY(18);
              	}else if (Info.language.equals("ZH")||Info.language.equals("TW") ){
				sb.setSysStr(Info.PoStr);
				sb.setSysStrX(30);
				sb.setSysStrY(16);
              	}
				
				
				// 设置成就完成状态图片
				if (isCheckPoOk(i)) {
					sb.setShowImg0(i,
							canvas.imgLib[canvas.il_st][31]);
					sb.setShowImg0X(i, 392);
					sb.setShowImg0Y(i, 30);
				} else {
					sb.setShowImg0(i,
							canvas.imgLib[canvas.il_st][18]);
				}

			}
			sb.setPressedImg(temp);
			sb.setDragLineImg(canvas.imgLib[canvas.il_st][20]);
			sb.setDragBoxImg(canvas.imgLib[canvas.il_jm][14]);

			System.out.println("成就界面");
		}else {
			for (int i = 0; i < AchiCount; i++) {
				
				if (Info.language.equals("EN")||Info.language.equals("COMMON") ){
				sb.setShowStr(Info.PoStr);
				sb.setShowStrX(30);
				sb.setShowStrY(18);
              	}else if (Info.language.equals("ZH")||Info.language.equals("TW") ){
				sb.setSysStr(Info.PoStr);
				sb.setSysStrX(30);
				sb.setSysStrY(16);
              	}
				
				if (isCheckPoOk(i)) {
					sb.setShowImg0(i,canvas.imgLib[canvas.il_st][31]);
					sb.setShowImg0X(i, 392);
					sb.setShowImg0Y(i, 30);
				} else {
					sb.setShowImg0(i,canvas.imgLib[canvas.il_st][18]);
				}
				
			}
		}
	}

	
public void MainShopUpdate() {
	boolean isCreat = false;
	if (ScrBarManager.scrollBars.size() == 0) {
		isCreat = true;
	} else {
		if (sb1==null) {
			isCreat = true;
		}
	}
	
	if(isCreat){
		// MainShopInfo has a stride of 4: image, pressed image, an unread field, show image 1.
		int jifeiNum = MainShopInfo.length / 4;
		String[] ss = new String[jifeiNum];
		Image[] temp0 = new Image[jifeiNum];
		Image[] temp1 = new Image[jifeiNum];
		Image[] temp2 = new Image[jifeiNum];
		Image[] temp3 = new Image[jifeiNum];
		int i;

			
		for (i = 0; i < jifeiNum; i++) {
			temp0[i] = canvas.imgLib[canvas.il_st][MainShopInfo[i * 4]];
		}
		sb1 = ScrBarManager.createScrollBar(this, temp0, jifeiNum, 0, 1,
				4, 130, 100, 1, 120, 105);
		for (i = 0; i < jifeiNum; i++) {
			temp1[i] = canvas.imgLib[canvas.il_st][MainShopInfo[i * 4 + 1]];
			temp2[i] = null;
			temp3[i] = canvas.imgLib[canvas.il_st][MainShopInfo[i * 4 + 3]];
		}
		sb1.setPressedImg(temp1);
		sb1.setShowImg0(temp2);
		sb1.setShowImg0Y(110);
		sb1.setShowImg1(temp3);
		sb1.setShowImg1Y(85);
		sb1.setShowImg1X(70);
		sb1.isCanPaging(true);
		sb1.setXdOffset(-10+0);
	}	
}

	@Override
	public void ScrollState(ScrollBar scrollBar, byte value, int tag, int index) {

		// While count[0] is 1 every scroll event is dropped, including the select sound and all
		// per-state handling below.
		if(count[0] == 1)
			return;
        // 选中控件时播放音效
		if(value==1&& index>=0 && tag>= 0)
			media.playSound(0, 0);
		switch (gameState) {
		case 12: // 商店界面
			if (value == 1) {
		      if (tag == 1) {
					// With TapJoy open, row 0 is the TapJoy entry, so shop rows sit one lower than
					// item indexes and index - 1 is passed to buyItemManage; without TapJoy the
					// row index is the item index.
					if (CwaActivity.getInstance().isTapJoyOpen()) {
						if (index == 0) {
							CwaActivity.getInstance().isTapJoyOpen();
							isClickTapJoy = true;
						}else {
						for (int i = 0; i < ScrBarManager.scrollBars.size(); i++) {
							if (ScrBarManager.scrollBars.get(i).tag == 1) {
								ScrBarManager.setSlectWidget(i, index,	canvas.imgLib[canvas.il_st][MainShopInfo[index * 4 + 1]]);											}
						}						
						buyItemManage(index-1,CHOOSE_ITEM);
						}
					}else {
						for (int i = 0; i < ScrBarManager.scrollBars.size(); i++) {
							if (ScrBarManager.scrollBars.get(i).tag == 1) {
								ScrBarManager.setSlectWidget(i, index,	canvas.imgLib[canvas.il_st][MainShopInfo[index * 4 + 1]]);											}
						}						
						buyItemManage(index,CHOOSE_ITEM);
						switch (index) {
						case 0:	

								// Rows 0, 1 and 2 set SMS states 2, 4 and 5, and other rows keep
								// the previous state.
								tempMoneySmsState = 2;
							break;
						case 1:
								tempMoneySmsState = 4;
							break;
						case 2:	
								tempMoneySmsState = 5;
							break;
						default:
							break;
					}
					}
				}
			}
			break;
		case 39:// 大地图界面
			if (value == 1) {
				// 是否按关卡状态进入战斗
				boolean checkMission = false;
				switch (curtoll) {
				case 0:
					// In chapter 0, mission 5 opens the SMS prompt instead of a fight until
					// buyPoints[0] is non-zero.
					if (buyPoints[0] == 0 && curtoll * 15 + index == 5) {
						eShowSms(0);
					} else {
						checkMission = true;
					}
					break;
				case 1:
				case 2:
					checkMission = true;
					break;
				case 6:
					if (index < 15 && (getMiState(curtoll * 15 + index) == 1
							|| getMiState(curtoll * 15 + index) == 2)) {
						count[2] = index;
						count[5] = index;
						startFightInit();
					}
					break;
				default:
					break;
				}
				if (checkMission) {
					// Missions are numbered curtoll * 15 + slot. Slots 15 and up belong to chapter
					// curtoll + 3; for example, curtoll 1 and index 17 give mission 4 * 15 + 2 =
					// 62. Only states 1 and 2 can be entered.
					if (index < 15) {
						if (getMiState(curtoll * 15 + index) == 1
								|| getMiState(curtoll * 15 + index) == 2) {
							count[2] = index;
							count[5] = index;
							startFightInit();
						}
					} else {
						if (getMiState((curtoll + 3) * 15 + (index - 15)) == 1
								|| getMiState((curtoll + 3) * 15
										+ (index - 15)) == 2) {
							count[2] = (index - 15);
							count[5] = (index - 15);
							// curtoll must move to the later chapter before startFightInit,
							// because startFightInit reads curtoll for the forced-weapon check.
							curtoll += 3;
							startFightInit();
						}
					}
				}
			}
			break;
		case 15:// 武器选择界面
			if (value == 1) {
				_we_p_c = (byte) index;
				// The weapon id is the page offset plus the column. It is computed before index is
				// checked, so it is not used for a negative index. Weapon records use stride 5,
				// and slot 0 equal to 1 marks an owned weapon.
				int _id = Info.WqOffset[1][_we_p] + _we_p_c;
				if (index >= 0) {
					if (rmsWeaponValue[_id * 5 + 0] == 1) {
						if (_id == oneal.WuQi) {
							ScrBarManager
									.setSlectWidget(
											tag,
											index,
											canvas.imgLib[canvas.il_jm][97]);
							System.out.println("装备选中");
						} else {
							ScrBarManager
									.setSlectWidget(
											tag,
											index,
											canvas.imgLib[canvas.il_jm][62]);
							System.out.println("未装备选中");
						}
						if (rmsOnealEvent[10] == 17) {
							rmsOnealEvent[10] = 18;
							NewTeachCartoon(46, 16, 350, 280);
							WidgetManager.canTouch(8, true);
						}
						if (oneal.WuQi == _id) {
							WidgetManager
									.setSlectWidgetA(
											8,
											canvas.imgLib[canvas.il_jm][73]);
						} else {
							WidgetManager
									.setSlectWidgetA(
											8,
											canvas.imgLib[canvas.il_jm][74]);
						}
					}
				}
				if (index >= 0 && rmsWeaponValue[_id * 5 + 0] == 1) {
					weaponNew(_id);
					curWeSlectId = _id;
					slectedWeValue = oneal.compareValue(_id,
							rmsOnealValue, rmsWeaponValue);
					weaponUpdateButtonCartton(_id);
				} else {
					// A negative index or a weapon not owned shows tip 17 + id instead.
					tipsAddNew(17 + _id);
				}
			}
			break;
		case 42: // 武器商店界面
			if (value == 1) {
				// Offset 1 holds a mission that gates this weapon, and -1 means there is no gate.
				// Until that mission reaches state 2, the buy button (widget 1) is hidden and the
				// selection is cleared.
				if (Info.BuyInfoWe[Info.BuyInfoWeLen * index + 1] != -1
						&& getMiState(Info.BuyInfoWe[Info.BuyInfoWeLen * index
								+ 1]) != 2) {
					// Offset 0 holds the weapon id plus 100.
					curBuyWeSlectId = Info.BuyInfoWe[Info.BuyInfoWeLen * index] - 100;
					System.out.println("武器商店未开启");
					WidgetManager.canTouch(1, false);
					WidgetManager.canDraw(1, false);
					ScrBarManager.clearAllSlectWidget(0);

				} else {
					ScrBarManager.setSlectWidget(tag, index,
							canvas.imgLib[canvas.il_jm][62]);
					if (rmsWeponNew[index] == 0) {
						rmsWeponNew[index] = 1;
						ScrBarManager.scrollBars.get(0).setShowImg1(index, null);

						rsSaveWeapon();
					}
					curBuyWeSlectId = Info.BuyInfoWe[Info.BuyInfoWeLen * index] - 100;
					// The buy button stays hidden for weapons already owned.
					if (rmsWeaponValue[curBuyWeSlectId * 5] == 1) {
						WidgetManager.canTouch(1, false);
						WidgetManager.canDraw(1, false);
					} else {
						WidgetManager.canTouch(1, true);
						WidgetManager.canDraw(1, true);
						if (rmsOnealEvent[10] == 4)	
							NewTeachCartoon(46, 16, 570,310);						
					}
				}
				curWidgetId = index;
			}

			break;
		default:
			break;
		}

	}

	private void startFightInit() {
		count[3] = 0;
		oneal.x = 100;
		oneal.y = 260;
		oneal.face = 0;
		oneal.act = 0;
		oneal.act_change(0);
		oneal.ChangeStyle(rmsOnealEvent[13]);
		oneal.HP = oneal.MAXHP;
		CDTimeinit();
		isStartCDTime = false;
		gameStateChangeTo(GAME_LOAD_START, 0);
		// At mission 4 of chapter 0, with event 3 at 10 or 11, weapon 25 is forced. The equipped
		// weapon is kept in _weaponId and restored at the next fight start, and _weaponId is then
		// reset to -1 so it is restored only once.
		if ((rmsOnealEvent[3] == 10 || rmsOnealEvent[3] == 11)
				&& count[2] == 4
				&& curtoll == 0) {
			_weaponId = oneal.WuQi;
			ChangeWeapon(25, true);
			oneal.UpdataValue(rmsOnealValue, rmsWeaponValue, 0);
			rmsOnealEvent[13] = (short) oneal.style;
		}else{
			if(_weaponId>=0){
				ChangeWeapon(_weaponId, true);
				oneal.UpdataValue(rmsOnealValue, rmsWeaponValue, 0);
				rmsOnealEvent[13] = (short) oneal.style;
				_weaponId = -1;
			}
		}
		// One double-reward fight is used up at each fight start, and the counter never goes below
		// 0.
		doubleRewardTime--;
		if(doubleRewardTime<=0)
			doubleRewardTime = 0;
		rsSaveMission();
	

		System.out.println("上   = " + movet);
		System.out.println("下   = " + moveb);
		System.out.println("左   = " + movel);
		System.out.println("右   = " + mover);
	}

	public void CDTimeinit() {
		if (oneal.style == 6) {
			// Style 6 takes a flat amount off the base CD rather than a percentage.
			curWeaponCDTime = Info.WqValue[oneal.WuQi * Info.WqValueLen + 7]
					- rmsOnealValue[39];
		}
		else if (oneal.style == 4) {
			// This is a percentage cut done as multiply-then-divide to keep integer precision:
			// base 200 with value 44 at 25 gives 75 * 200 / 100 = 150.
			curWeaponCDTime = (100 - rmsOnealValue[44])
					* Info.WqValue[oneal.WuQi * Info.WqValueLen + 7] / 100;
		}else
			curWeaponCDTime = Info.WqValue[oneal.WuQi * Info.WqValueLen + 7];
		// count[33] starts each fight equal to the computed CD.
		count[33] = curWeaponCDTime;
	}

	/**
	 * 对商品处理
	 * @param tag
	 */
	public void buyItemManage(int tag, int itemTouchStyle) {
				
		if (itemTouchStyle == CHOOSE_ITEM) {
			switch (gameState) {
			case 12:
				if(SysState == 1){
					// Shop records hold the item id at offset 0 and the price at offset 3.
					curItemId = Info.BuyInfoShop[Info.BuyInfoShopLen * tag];
				      
					curItemPrice = Info.BuyInfoShop[Info.BuyInfoShopLen * tag+3];
					// 通知 Tapjoy 当前选中的计费商品
					CwaActivity.getInstance().onCashItemSelected(tag);
				}	

				break;

			case 40:
				// 某个玩法的记录表
				curItemId = Info.BuyInfoVi[Info.BuyInfoViLen * tag];
				// 物品价格
				curItemPrice = Info.BuyInfoVi[Info.BuyInfoViLen * tag + 3];
				break;

			case 43:
				// 某个玩法的记录表
				curItemId = Info.BuyInfoItem[(tag - 1) * Info.BuyInfoItemLen];
				// 物品价格  递增价格
				curItemPrice = Info.BuyInfoItem[curItemId*Info.BuyInfoMotoLen+3]
						+Info.BuyInfoItem[curItemId*Info.BuyInfoMotoLen+4]*shopItemBuyTimes[curItemId];
		
				break;
			default:
				break;
			}
			
		} else if (itemTouchStyle == BUY_ITEM) {
			switch (gameState) {
          
				case 12:
					if(SysState == 1){
						// This state only checks funds, and only for item ids 0 and up outside
						// 7..11. When money falls short it shows tip 2, and nothing is bought
						// here.
						if ((curItemId < 7 || curItemId > 11)&&curItemId >= 0) {
							if (rmsOnealValue[13] < curItemPrice) {
								tipsAddNew(2);
							}
						}
					}
					
					break;			

			case 40:

				if (rmsOnealValue[13] >= curItemPrice && curItemId >= 0) {
					UseItem1(curItemId);
					UmLogic(14, Info.ItemName[curItemId]);
					consumeMoney(curItemPrice);
				}else {
					tipsAddNew(2);
				}
				
				break;

			case 43:
				//根据递增价格来购买
				curItemPrice = Info.BuyInfoItem[curItemId*Info.BuyInfoMotoLen+3]
						+Info.BuyInfoItem[curItemId*Info.BuyInfoMotoLen+4]*shopItemBuyTimes[curItemId];
				if (rmsOnealValue[13] >= curItemPrice && curItemId >= 0) {
					UmLogic(14, Info.ItemName[curItemId]);
					UseItem1(curItemId);
					shopItemBuyTimes[curItemId]++;
					consumeMoney(curItemPrice);
				}else {
					tipsAddNew(2);
				}
				break;
			default:
				break;
			}
		}

	}
	/**
	 * 初始化当前购买物品及其价格
	 * @param _gameState
	 */
	public void buyItemInit(int _gameState){
		switch(_gameState){
		case 43://初始价格
			curItemId = Info.BuyInfoItem[0 * Info.BuyInfoItemLen];
	    	curItemPrice = Info.BuyInfoItem[0 * Info.BuyInfoMotoLen + 3];	   		
			
			break;
		case 40://初始价格
			curItemId = Info.BuyInfoVi[0 * Info.BuyInfoViLen];
	    	curItemPrice = Info.BuyInfoVi[0 * Info.BuyInfoViLen + 3];
	    	break;
		case 12://初始价格
			// The shop's first entry is only preselected when SysState is 1, and the activity is
			// told item 0 is selected.
			if(SysState == 1){
				CwaActivity cwaActivity = CwaActivity.getInstance();
				cwaActivity.onCashItemSelected(0);
				curItemId = Info.BuyInfoShop[0 * Info.BuyInfoShopLen];
		    	curItemPrice = Info.BuyInfoShop[0 * Info.BuyInfoShopLen + 3];
			}
			break;
		}
	}
	
	public void clearMusic() {
		media.stopMusic();
		media.releaseMusic();
	}
	
	/**
	 * 初始化确认信息框
	 * 
	 * @param _isShow
	 */
	public void initAffirm(boolean _isShow) {
		if (_isShow) {
			WidgetManager.canTouch(false);
			ScrBarManager.canTouch(false);
			if (isSmsShow || isConfirmShow) {
				// Each widgetInfo row holds four ints per button: normal image, pressed image, x
				// and y. Tags run from 100, so 100 is confirm and 101 is cancel.
				for (int i = 0; i < widgetInfo[13].length / 4; i++) {
					widget = WidgetManager.createWidget(this, (byte) 1,
							canvas.imgConversion(canvas.imgLib[canvas.il_jm][widgetInfo[13][i * 4]]), 100 + i);
					widget
							.setPressedImg(canvas.imgConversion(canvas.imgLib[canvas.il_jm][widgetInfo[13][i * 4 + 1]]));
					widget.setX(MainCanvas
							.Xconversion(widgetInfo[13][i * 4 + 2]));
					widget.setY(MainCanvas
							.Yconversion(widgetInfo[13][i * 4 + 3]));
					// In state 5 the touch area is also shifted to match the converted
					// coordinates.
					if(gameState == GAME_RUN){
						widget.setTouchOffsetX(MainCanvas.Xconversion1(MainCanvas.Xconversion2(widgetInfo[13][i * 4 + 2])));
						widget.setTouchOffsetY(MainCanvas.Yconversion1(MainCanvas.Yconversion2(widgetInfo[13][i * 4 + 3])));
					}
				}
				isAffirm = _isShow;
				System.out.println("TapJoyShow初始化");
				return;
			}
			switch (gameState) {
			case 15:
			case 41:
				for (int i = 0; i < widgetInfo[13].length / 4; i++) {															
					widget = WidgetManager.createWidget(this, (byte) 1,
							canvas.imgLib[canvas.il_jm][widgetInfo[13][i * 4]], 100 + i);
					widget
							.setPressedImg(canvas.imgLib[canvas.il_jm][widgetInfo[13][i * 4 + 1]]);
					widget.setX(widgetInfo[13][i * 4 + 2]);
					widget.setY(widgetInfo[13][i * 4 + 3]);
				}
				
				break;
			case 42:
				
				for (int i = 0; i < widgetInfo[19].length / 4; i++) {														
					widget = WidgetManager.createWidget(this, (byte) 1,
							canvas.imgLib[canvas.il_jm][widgetInfo[19][i * 4]], 100+ i);
					widget
							.setPressedImg(canvas.imgLib[canvas.il_jm][widgetInfo[19][i * 4 + 1]]);
					widget.setX(widgetInfo[19][i * 4 + 2]);
					widget.setY(widgetInfo[19][i * 4 + 3]);
				}
				break;
			case 8:
				widget = WidgetManager.createWidget(this, (byte) 1,
						canvas.imgLib[canvas.il_jm][103], 102);
				widget
						.setPressedImg(canvas.imgLib[canvas.il_jm][104]);
				widget.setX(490);
				widget.setY(60);
				break;
			case 12:
				if (SysState == 2) {			
					if(rmsSkill[skillP]<0 || rmsSkill[skillP]>=10){
						widget = WidgetManager.createWidget(this, (byte) 1,
								canvas.imgLib[canvas.il_jm][103], 102);
						widget
								.setPressedImg(canvas.imgLib[canvas.il_jm][104]);
						widget.setX(490);
						widget.setY(60);
					}else{
						for (int i = 0; i < widgetInfo[13].length / 4; i++) {
							widget = WidgetManager.createWidget(this, (byte) 1,
									canvas.imgLib[canvas.il_jm][widgetInfo[13][i * 4]],
									100 + i);
							widget.setPressedImg(canvas.imgLib[canvas.il_jm][widgetInfo[13][i * 4 + 1]]);
							widget.setX(widgetInfo[13][i * 4 + 2]);
							widget.setY(widgetInfo[13][i * 4 + 3]);
						}
					}									
				} else if (SysState == 0) {
								
					for (int i = 0; i < widgetInfo[13].length / 4; i++) {
						widget = WidgetManager.createWidget(this, (byte) 1,
								canvas.imgLib[canvas.il_jm][widgetInfo[13][i * 4]], 100 + i);
						widget.setPressedImg(canvas.imgLib[canvas.il_jm][widgetInfo[13][i * 4 + 1]]);
						widget.setX(widgetInfo[13][i * 4 + 2]);
						widget.setY(widgetInfo[13][i * 4 + 3]);
						System.out.println("widgetTag" + (100 + i));
					}
							
				} else if (SysState == 1) {
								
					widget = WidgetManager.createWidget(this, (byte) 1,
							canvas.imgLib[canvas.il_st][48], 102);
					widget
							.setPressedImg(canvas.imgLib[canvas.il_st][49]);
					widget.setX(490);
					widget.setY(60);
								
				}
				break;
			}
		} else {
			int tempLen = WidgetManager.len;
			if (isSmsShow || isConfirmShow) {
				for (int i = tempLen - 1; i >= 0; i--) {
					// The confirm dialog's two buttons were appended last, so only the last two
					// widgets are removed. Everything before them gets touch back.
					if (i >= tempLen - 2) {
						WidgetManager.clearWidgets(i);
					} else {
						WidgetManager.canTouch(i, true);
					}
				}
				// On the weapon page only the current page's scroll bar is re-enabled.
				if (gameState == GAME_SYS_WEAPON) {
					ScrBarManager.canTouch(_we_p - 1);
				} else {
					ScrBarManager.canTouch(true);
				}
				isAffirm = _isShow;
				isSmsShow = false;
				isConfirmShow = false;
				return;
			}
			if (gameState == GAME_MENU_MAIN) {
				for (int i = tempLen - 1; i >= 0; i--) {
					// States 8 and 12 with SysState 1 open a single close button (tag 102), so
					// only the last widget is removed.
					if (i >= tempLen - 1) {
						WidgetManager.clearWidgets(i);
					} else {
						WidgetManager.canTouch(i, true);
					}
				}
			} else if (gameState == GAME_SYS_MAIN) {
				if (SysState == 2) {
					// This must test the same skill level as when the dialog opened. An
					// out-of-range level (below 0 or 10 and up) created one button, otherwise two.
					if(rmsSkill[skillP]<0 || rmsSkill[skillP]>=10){
						for (int i = tempLen-1; i >=0; i--) {
							if (i >= tempLen-1) {
								WidgetManager.clearWidgets(i);
							} else {
								WidgetManager.canTouch(i, true);
							}
						}
					}else{
						for (int i = tempLen - 1; i >= 0; i--) {
							if (i >= tempLen - 2) {
								WidgetManager.clearWidgets(i);
							} else {
								WidgetManager.canTouch(i, true);
							}
						}
					}
					
				} else if (SysState == 0) {
					for(int i=tempLen-1;i>=0;i--){
						if(i>=tempLen -2 ){
							WidgetManager.clearWidgets(i);
						}
						else{
							WidgetManager.canTouch(i,true);
						}
					}
					
				} else if (SysState == 1) {
					for (int i = tempLen - 1; i >= 0; i--) {
						if (i >= tempLen - 1) {
							WidgetManager.clearWidgets(i);
						} else {
							WidgetManager.canTouch(i, true);
						}
					}
				}
			} else {
				for (int i = tempLen - 1; i >=0; i--) {
					if (i >=tempLen -2) {
						WidgetManager.clearWidgets(i);
					} else {
						WidgetManager.canTouch(i, true);
					}
				}
			}
			if (gameState == GAME_SYS_WEAPON) {
				ScrBarManager.canTouch(_we_p - 1);
			} else {
				ScrBarManager.canTouch(true);
			}
		}
		isAffirm = _isShow;
	}

	/**
	 * 有控件点确认或者取消的时候进入的方法，参数为当前的屏幕
	 * @param tempGamestate 界面
	 * @param type 控件的状态，为1时才处理
	 * @param nowtouchtag 点击的时候控件的tag
	 */
	public void AffirmButtonMagage(int tempGamestate,int type,int nowtouchtag){
		// Only type 1 is acted on. Any other type is ignored.
		switch(type){
		case 0:
			break;
		case 1:
			switch (nowtouchtag){
			case 100:
				if(isSmsShow){
					if(SmsState == 8){
						if(sendSms != 1){
							initAffirm(false);
							buyMotoSuccessInit();
						}
					}
					else
					{
						switch(tempGamestate){
						case 12:
							KeyProcessSmsMain(5);
							break;
						case 41://注意摩托车购买不是购买加点
						case 39://购买武器
							KeyProcessSmsMain(5);
							break;
						case 5://加命
							KeyProcessSmsMain(5);
							break;
						}
					}			
				}
				else if(isConfirmShow){
					
					/* 在那个界面开启了新局，随后无返回的加载界面  情况 */	
					isConfirmShow = false;
					initAffirm(false);
					if(tempGamestate == 12){
						switch(returnTag){
						case 9:
							returnToMenu();
							break;
						case 8:
							returnToBigMap();
							break;
						}				
					}else if(tempGamestate == 8){
						startNewGame();	
					}																	
				}else{
					switch(tempGamestate){
					case 12:
						if(SysState == 2){
							initAffirm(false);
							System.out.println("rmsSkill[" + skillP + "]===========" + rmsSkill[skillP]);
							// Tutorial step rmsOnealEvent[10] only advances from the exact step
							// expected, so confirms made outside the tutorial leave it alone.
							if(rmsOnealEvent[10] == 12){
								rmsOnealEvent[10] = 13;
							}
							deleteTechCartoon();
							keyProcessSkillMain(4);
							oneal.UpdataValue(rmsOnealValue, rmsWeaponValue,
									Info.BuyInfoMoto[rmsOnealValue[41] * Info.BuyInfoMotoLen + 4]);
						}else if(SysState == 0){
							initAffirm(false);
							// Shop price rises with each purchase: base + step * times bought. A
							// base of 100 with step 50, bought twice, costs 200.
							int tempMoney = Info.BuyInfoItem[addPointTag * Info.BuyInfoMotoLen + 3] + 
							Info.BuyInfoItem[addPointTag * Info.BuyInfoMotoLen + 4] * shopItemBuyTimes[addPointTag];
							// rmsOnealValue[13] holds the money checked against every price here.
							if(rmsOnealValue[13] >= tempMoney){
								shopItemBuyTimes[addPointTag] ++;
								UmLogic(14, Info.ItemName[addPointTag]);
								UseItem1(Info.BuyInfoItem[addPointTag * Info.BuyInfoItemLen]);
								consumeMoney(tempMoney);
								if(rmsOnealEvent[10] == 11){
									rmsOnealEvent[10] = 12;
									deleteTechCartoon();
								}
							}else{
								tipsAddNew(2);
							}
						}
						break;
					case 41:
						initAffirm(false);	
						if(rmsOnealValue[41] != topMotoLevel){
							int tempMotoMoney;
							// With rmsOnealValue[42] at 0 the price is taken from the current
							// level's row and a purchase resets the level to 0. Otherwise the next
							// level's row is charged and the level goes up by one.
							if(rmsOnealValue[42] == 0){
								tempMotoMoney = Info.BuyInfoMoto[rmsOnealValue[41] * 
							                                               Info.BuyInfoMotoLen + 3];
							}else{
								tempMotoMoney = Info.BuyInfoMoto[(rmsOnealValue[41] + 1) *
							                                               Info.BuyInfoMotoLen + 3];
							}	
							System.out.println("升级价格===="+tempMotoMoney);
							if(rmsOnealValue[13] >= tempMotoMoney){
								if(rmsOnealValue[42] == 0){
									rmsOnealValue[41] = 0;
									initWidget(41);
								}else{				
									rmsOnealValue[41]++;
								}
								UmLogic(16, "Lv"+rmsOnealValue[41]);
								ChangeMoto(rmsOnealValue[41]);
								consumeMoney(tempMotoMoney);
								// At the top level the upgrade button (widget 1) is hidden and
								// made untouchable.
								if(rmsOnealValue[41] == topMotoLevel){								
									WidgetManager.canTouch(1, false);
									WidgetManager.canDraw(1, false);
								}
								WidgetManager.startDraw();	
							}else{
								tipsAddNew(2);
							}
						}
						
						break;
					case 8:
						initAffirm(false);
						 oneal = new Oneal();	
						 InitGame();
					     InitOneal();
					     isNewGame = true;
					     rsSaveModel();
						gameStateChangeTo(GAME_BIG_MAP, 0);
						break;
					case 42:
						initAffirm(false);
						eChangeWeapon(curBuyWeSlectId);
						// The chosen weapon style is stored in rmsOnealEvent[13] before saving.
						rmsOnealEvent[13] = (short) oneal.style;
						if(rmsOnealEvent[10] == 5){
							rmsOnealEvent[10] = 6;
							deleteTechCartoon();

							ScrBarManager.canTouchByWidget(0);
						    ScrBarManager.scrollBars.get(0).canDrag(true);
						}
						weaponNew(oneal.WuQi);
						WidgetManager.widgets.get(1).canTouch(false);
						rsSaveOther();		
						break;
					case 15:
						initAffirm(false);
						boolean isUpdate = weaponUpdate(curWeSlectId);		
						byte temp_we_p_c = 0;						
							for (int i=0; i<Info.WqOffset[0][_we_p]; i++){							
								temp_we_p_c = (byte)(curWeSlectId-Info.WqOffset[1][_we_p]);												
				
							}	
						if(isUpdate){
							UmLogic(UmweaponStyle[_we_p-1],null);
							ScrBarManager.setSysStr((_we_p - 1), temp_we_p_c,
									"Lv." + (rmsWeaponValue[curWeSlectId * 5 + 4] + 1)); 
									
						}
						
						
						if(rmsOnealEvent[10] == 8){
							rmsOnealEvent[10] = 9;
						}
						
						if(rmsOnealEvent[10] == 14){
							rmsOnealEvent[10] = 15;
						}															
						
						deleteTechCartoon();
						break;
					}
				}
				break;
			case 101:
				if(isSmsShow){
					switch(tempGamestate){
					case 5:
					case 12:
					case 39:
					case 41:
						// While sendSms is 1 the exchange with the SMS platform is still running,
						// so cancel is ignored.
						if(sendSms != 1){
							KeyProcessSmsMain(6);
							initAffirm(false);
							buyMotoSuccessInit();
						}
						break;
					}
				}else{
					switch(tempGamestate){
					case 8:
					case 12:
					case 15:
					case 41:
						initAffirm(false);
						break;
					case 42:
						initAffirm(false);
						WidgetManager.widgets.get(1).canTouch(false);
						break;
					}
				}
				break;
			case 102:
				initAffirm(false);
				break;
			}																	
			break;
		}

	}

	/**
	 * 开启新的游戏
	 */
	private void startNewGame() {
		// Unlike the state 8 confirm path, this goes to state 45 and does not save first.
		techCanSaveId = 0;
		isNewGame = true;
		oneal = new Oneal();	
		InitGame();
	    InitOneal();
		gameStateChangeTo(GAME_LOAD_MENU_TO_BIGMAP, 0);	
	}
	
	
	/**
	 * 购买完成摩托车时的初始化方法
	 */
	private void buyMotoSuccessInit(){
		if(gameState == GAME_MOTO_BUY){
			// Only a moto page purchase with rmsOnealValue[42] at 1 resets the level and rebuilds
			// the page widgets.
			if(rmsOnealValue[42] == 1){
				rmsOnealValue[41] = 0;
				initWidget(41);
				ChangeMoto(rmsOnealValue[41]);
				WidgetManager.startDraw();
			}
		}
	}

	/**
	 * 金币足够升级所选武器时为真
	 */
	public boolean isWeaponUpdate(int _curweid){
		boolean tempRe = false;
		// Weapon 0 never shows the upgrade animation, whatever the money.
		if(_curweid == 0){
			return false;
		}else{
			int we_lv = rmsWeaponValue[_curweid * 5 + 4] + 1;
			int wePrice = Info.WqValue[_curweid * Info.WqValueLen + 5];
			// Upgrade cost is wePrice/40 * ((lv - 1) * lv) + wePrice/50 with integer division, lv
			// being stored level + 1. For a price of 400 at stored level 1 that is 10 * 2 + 8 =
			// 28; at stored level 0 only the 8 remains. weaponUpdate repeats this formula, so
			// change both together.
			int weUpdateGold = wePrice/40 * ((we_lv - 1) * we_lv) + wePrice/50;
			if(rmsOnealValue[13] >= weUpdateGold){	
				tempRe = true;
			}
		}
		return tempRe;
	}
	public boolean weaponUpdate(int _curweid){
		boolean tempRe = false;
		// Each weapon owns five shorts in rmsWeaponValue. Slot 0 at zero refuses the upgrade, slot
		// 4 holds the level, and slot 1 grows by WqValue column 3 on each upgrade.
		if(rmsWeaponValue[_curweid * 5 + 0] == 0){
			return false;
		}else{
			int we_lv = rmsWeaponValue[_curweid * 5 + 4] + 1;
			int wePrice = Info.WqValue[_curweid * Info.WqValueLen + 5];
			int weUpdateGold = wePrice/40 * ((we_lv - 1) * we_lv) + wePrice/50;
			if(rmsOnealValue[13] >= weUpdateGold){
				consumeMoney(weUpdateGold);
				upWeaponMoney += weUpdateGold;
				rmsWeaponValue[_curweid * 5 + 4]++;
				rmsWeaponValue[_curweid * 5 + 1] += Info.WqValue[_curweid * Info.WqValueLen + 3] ;
				oneal.UpdataValue(rmsOnealValue, rmsWeaponValue, 0);
				slectedWeValue = oneal.compareValue(_curweid, rmsOnealValue, rmsWeaponValue);
				// Refresh widget 6's animation after the level changes, so it reflects the next
				// level's cost.
				weaponUpdateButtonCartton(_curweid);
				media.playSound(1, 0);
				tempRe = true;
			}else{
				tipsAddNew(2);			
			}
		}
		return tempRe;
	}
	public void weaponUpdateButtonCartton(int curWeId){
		WidgetManager.widgets.get(6).setCartton(isWeaponUpdate(curWeId));
	}

	/**
	 * 弹出一个土司
	 * @param str
	 */
	public void showTip(String str) {
		Toast toast = Toast.makeText(CwaActivity.cwaActivity, str,
				Toast.LENGTH_LONG);
		toast.show();

	}
	public void modMissionOk(int miId, byte state) {
		rmsMissionOk[miId] = state;
	}
	public int getMiState(int miId){
		return rmsMissionOk[miId];
	}
	
	public void runCheckMi(){//用来检测是否有通过关卡
		// Mission ids are curtoll * 15 + count[5], so toll 2, entry 3 gives 33. States are 0 not
		// opened, 1 opened and 2 passed.
		if(enemy.isEmpty() && count[3]==Info.RoomDoor.length-1 && isPushEmeny==true){
			// A clear is only recorded once the countdown has started. isPushEmeny then drops, so
			// the check runs once per clear.
			if(isStartCountDown){
				if(getMiState(curtoll*15 + count[5])!=2)//如果通过关卡并且做了记录则不在记录
				{
					modMissionOk(curtoll*15 + count[5],(byte)2);
					curPassMi=curtoll*15 + count[5];
					UmLogic(0,null);
					if(getMiState(44)==2 && rmsOnealEvent[5] == 4){//关卡44已通过且事件5为4时开启关卡90
						Log.i("通关检测", "90"+(curtoll*15 + count[5]));
						modMissionOk(90, (byte)1);
					}
					Log.i("CheckMi", "FINISHI"+(curtoll*15 + count[5]));
					
					// The next mission is opened only if it is below missionNum and still
					// unopened, so a passed mission is never set back to 1.
					if(curtoll*15 + count[5] < missionNum-1){//开启下一关
						if(getMiState(curtoll*15 + count[5]+1)==0)
						{
							modMissionOk(curtoll*15 + count[5]+1, (byte)1);
						}
					}
				}
				isPushEmeny = false;
			}			
		}		
	}
	
	public void runCountDownTime(){
		if(enemy.isEmpty() && count[3]==Info.RoomDoor.length-1){
			if(!isHaveWeapon()){
				// Every 15 frames (countDown passing 14) one unit is taken from countDownTime. The
				// first unit also sets count[36] to 5 and starts the countdown.
				if(countDown >= 0){
					countDown++;
					if(countDown > 14){
						if(!isStartCountDown){			
							count[36] = 5;
							isStartCountDown = true;
						}						
						countDownTime--;
						countDown = 0;	
						// When the time goes below zero the countdown is reset and play moves to
						// state 4 with returnIndex 1.
						if(countDownTime < 0){
							countDownInit();
							returnIndex=1;
							gameStateChangeTo(GAME_LOAD_OVER, 0);		
						}							
					}	
				}
			}			
		}
	}
	public boolean isHaveWeapon(){
		boolean isHave = false;
		for(int i=0; i<porp.size(); i++){
			// Items of type 0 are counted as weapons. While one is still present the countdown is
			// held.
			if(((Item)porp.elementAt(i)).type == 0){
				isHave = true;
				break;
			}
		}
		return isHave;
	}
	public boolean runCDWeaponTime(int dtime,boolean isRun){
		boolean cdIsOver = false;
		// Returns false when not running or when dtime is 0.
		if(isRun && dtime != 0){
			if(count[32]>=0){
				count[32] ++;
				// count[32] ticks frames; every 15 it takes one from count[33]. When count[33]
				// goes negative it reloads to dtime and that one tick returns false, every other
				// tick returns true.
				if(count[32] > 14){
					count[33]--;
					count[32] = 0;
					if(count[33] < 0){
						cdIsOver = false;
						count[33] = dtime;
					}else{
						cdIsOver = true;
					}
				}else{
					cdIsOver = true;
				}	
			}else{
				cdIsOver = true;
			}
		}
		return cdIsOver;
	}
/**
 * 增加教程动画，并限制可触摸的按钮和滚动条
 * @param _x
 * @param _y
 * @param buttonID
 * @param ScrollID
 */
public void addNewTechCartoon(int _x, int _y,int buttonID,int ScrollID){
	if(techCatoon == null)
	{
		techCatoon = new Teach();
	}

	techCatoon.NewTeachCartoon(46, 16,MainCanvas.Xconversion(_x), MainCanvas.Yconversion(_y));
	// -1 blocks all buttons, 0 and up leaves only that button touchable, and other negatives keep
	// the current state.
	if(buttonID==-1){
		WidgetManager.canTouch(false);
	}else if(buttonID>=0){
		WidgetManager.canTouch(buttonID);
	}
	if(ScrollID==-1){
		ScrBarManager.canTouch(false);
	}else if(ScrollID>=0){
		ScrBarManager.canTouch(ScrollID);
		// The tutorial's scroll bar stays touchable but cannot be dragged.
		ScrBarManager.scrollBars.get(ScrollID).canDrag(false);
		ScrBarManager.canTouch(ScrollID,0);
	}	
	isteach = true;
}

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
			gameStateChangeTo(GAME_DALLY_REWARD,0);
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
		if (gameState == GAME_RUN&&!isStartMovie&&count[0]!=3&&!isSmsShow&&!isteach) {
			changeSysMainState(0);
			gameStateChangeTo(GAME_SYS_MAIN,1);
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
