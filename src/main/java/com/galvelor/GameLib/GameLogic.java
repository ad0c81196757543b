package com.galvelor.GameLib;
import com.galvelor.GameCore.Effect;
import com.galvelor.GameCore.Enemy;
import com.galvelor.GameCore.Item;
import com.galvelor.GameCore.Mission;
import com.galvelor.GameCore.Npc;
import com.galvelor.GameCore.Oneal;
import com.galvelor.GameCore.Teach;
import com.galvelor.GameCore.Unit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.BillingInterface;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.rms.RecordStore;

import widget.Rocker;
import widget.ScrollBar;
import widget.ScrollInterface;
import widget.Widget;
import widget.WidgetInterface;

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
    public boolean isCanMove;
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
    public boolean pressFlag;
    Widget widget_2;
    public boolean isWidgetPressed;
    byte _skill_Count;
    byte startCount;
    ScrollBar sb, sb1;
    byte clew_c;//提示
    Unit notice_item;
    private byte[] be_act;
    byte[] ai_actor, ai_count;
//-----------动画--状态----------- 
    public InputStream in;
    public ByteArrayInputStream bis;
    public DataInputStream dis;
    public ByteArrayOutputStream bos;
    public DataOutputStream dos;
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
    //----------------提示
    private int tips_id;
    private byte tips_stop;
    private byte tips_count, tips_count_mx;
    private int[] tips_list;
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
    /**
     * 抵挡力量
     */
    int arm;
    int _arm;
    int arm_id;
    public int add_arm;
    public boolean isStartMovie;
    public int startMovie_LoadLen;
    private RecordStore rs;
    byte delaytime, delaytime1;
    byte item_l, item_len, item_x, item_y;
    private byte item_count_mx;
    private byte[] item_list;
    private byte[] item_count;
    private short[] item_value;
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
    /**
     * These are blank finals. Java requires every constructor to assign each one exactly once
     * before it completes, and they cannot change afterwards.
     */
    public final byte subMod;
    private final byte subRoomLoading;//状态需要需要加载
    private final byte subToll;//大关卡
    private final byte subRoom;//room
    private final byte subDoor;//门
    private final byte subNextToll;//下一关卡
    private final byte subNextRoom;//下一房间
    private final byte subNextDoor;//下一门
    private final byte subNextX;//下一房间x
    private final byte subNextY;
    private final byte subShk;
    private final byte subFree;//自由跳转
    private final byte subSlw;//慢动作模式
    private final byte subClr;//屏幕清楚
    private final byte subFilmNum;//画格动画
    private final byte subFilmTime;
    private final byte subRun;//跑动
    private final byte subLoadRun;//跑动
    private final byte subIsPush;//推门
    private final byte subMapX;//地图X坐标
    private final byte subMapY;//地图Y坐标
    private final byte subIsMap;//是否进入大地图
    private final byte subDalogID;//对话 ID
    private final byte subWordID;//对话 ID
    private final byte subWordCount;//对话 ID
    private final byte subChangeRoom;//强制改变状态
    private final byte subMissTime;//强制改变状态
    private final byte subMapCount;
    private final byte subMovieCount;
    private final byte subCurtain;
    private final byte subCurtainCount;
    private final byte subFlickCount;//屏幕闪烁时间
    private final byte subWeponCD;//武器CD	
    private final byte subWeponCDTime;
    private final byte subAppearCount;
    private final byte subPickUpCount;
    private final byte subStageClearCount;
    private final byte subChangeUICount;
    private final byte subBuyItemCount;
    private final byte subLen;
    /**
     * Blank finals. They must be assigned once in every constructor.
     */
    public final byte RUN_BATTLE;//说明在战斗
    public final byte RUN_MOVIE;//说明在看动画,进入制定对话
    public final byte RUN_DIALOG;//是否在聊天
    public final byte RUN_TAXI;//是否在聊天
    public static int appearTime, pickUpAppearTime, lockStyle;//0自动锁武器,1手动锁武器；2 自动锁石头；3 手动锁石头；4自动锁关
    /**
     * Blank finals. Each must get its value exactly once per constructor. eveLen is declared last,
     * after the other eve fields.
     */
    public final byte eveDoor;//门
    public final byte eveSkillLen;
    public final byte eveCurSection;
    public final byte eveXuSection;
    public final byte eveOneSection;
    public final byte eveTwoSection;
    public final byte eveThreeSection;
    public final byte eveFourSection;
    public final byte eveFiveSection;
    public final byte eveCurMission;
    public final byte eveCurTech;
    public final byte eveMainTash;
    //--------------------必杀-------
    public final byte evePushMod;
    public final byte eveStyleBak;
    public final byte eveKneeTotal;
    public final byte eveTaskTotal;
    public final byte eveMotuoToll;
    public final byte eveMotuoRoom;
    public final byte eveMotuoX;
    public final byte eveMotuoY;
    public final byte eveBoxing1;
    public final byte eveBoxing2;
    public final byte eveBoxing3;
    public final byte eveBoxing4;
    public final byte eveLen;
    public boolean isBillingSuccess;
    int consumeMoney;
    public byte[] SmsInfo;//支付信息
    public byte[] SmsMoney;//短信支付需要的金额
    static final int time = 6;
    public static boolean isTestGame;
    private int helpState = 0; //游戏帮助状态
    public int isAddSms; //显示广告状态
    public Item _curWeapon;
    Item _porp;
    int OrgMod;
    //----------------音乐----------
    int sound_id = -1;
    int _sound_id = -1;
    public boolean soundPlay = false;
    public int soundLevel = 2;
    boolean isFmMusic = true;
    /**
     * The key codes are blank finals. They are fixed once per instance by the constructor, not at
     * compile time.
     */
    public final int KEY_NO;
    public final int KEY_UP;
    public final int KEY_DOWN;
    public final int KEY_LEFT;
    public final int KEY_RIGHT;
    public final int KEY_OK;
    public final int KEY_SOFT1;
    public final int KEY_SOFT2;
    public final int KEY_SOFT3;
    public final int KEY_NUM1;
    public final int KEY_NUM3;
    public final int KEY_NUM7;
    public final int KEY_NUM9;
    public final int KEY_NUM0;
    public final int KEY_STAR;
    public final int KEY_SHARP;
    public final int KEY_NUM2;
    public final int KEY_NUM4;
    public final int KEY_NUM6;
    public final int KEY_NUM8;
    private int key;
    /**
     * Blank finals. LEN_BUTTON comes after the six buttons it follows.
     */
    public final byte NEW_BUTTON;//新游戏按钮
    public final byte LOAD_BUTTON;//读取按钮
    public final byte OPTION_BUTTON;//设置按钮
    public final byte HELP_BUTTON;//帮助按钮
    public final byte ABOUT_BUTTON;//关于按钮
    public final byte EXIT_BUTTON;//退出按钮
    public final byte LEN_BUTTON;//按钮长
    Effect _effect;
    Vector effAdor;
    Vector effBatt;
    /**
     * Blank finals. PAUSE_LEN_BUTTON comes after the five pause buttons.
     */
    public final byte PAUSE_SHOP_BUTTON;//退出
    public final byte PAUSE_CONTINUE_BUTTON;//继续
    public final byte PAUSE_OPTION_BUTTON;//退出
    public final byte PAUSE_HELP_BUTTON;//关于
    public final byte PAUSE_MENU_BUTTON;//菜单
    public final byte PAUSE_LEN_BUTTON;//按钮长    
    private int buttonState;
    public int SysState;
    public int gameState;
    public int[] orgGameState;
    //----------------系统菜单----------
    public static byte DraggedStyle;
    public static byte ReleasedStyle;
    public static byte PressedStyle;
    private boolean isKeyRepeat;
    private boolean isKeyEnabled;
    int npcLen;
    final int TaskLen;//提示长度
    /**
     * Blank finals. Each is set once by the constructor.
     */
    public final byte SYS_ITEM_BUTTON;
    public final byte SYS_DIST_BUTTON;
    public final byte SYS_PO_BUTTON;
    public final byte SYS_SKILL_BUTTON;
    public final byte SYS_MISS_BUTTON;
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
    public static int CHOOSE_ITEM;
    public static int BUY_ITEM;
    public static final int OBTAIN_ITEM = 2000;
    public static final int ENEMY_DIE = 5000;
    public static int AchiCount;
    public static boolean isClickTapJoy;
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
    public short mover, moveb, movel, movet;
    public short sectr, sectb, sectl, sectt;
    public byte rmsSkill[];
    public static byte skLen;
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
    public static byte topMotoLevel;
    int[] rsUm;
    public int[] rsUmDistribution;
    public int[][] widgetInfo;
    private String[] SMS_J;
    /**
     * Blank finals. They are assigned once per constructor.
     */
    public final byte SMS_ZIFEI;
    public final byte SMS_SEND;
    public final byte SMS_MAIN;
    public byte sendSms;
    public int tempMoneySmsState;
    public byte[] buyPoints;
    public int SmsState, orgSmsState, buyState;
    public boolean isBuy;
    public boolean isPickUpWeapon;
    public boolean isUnderWeapon;
    public boolean isBGMPlay, isSoundPlay; //背景音是否打开
    int UmCount;
    public int[] UmweaponStyle;
    public String point[];
//--------------费用提示----------=
    int curPassMi;
    int curOpenMi;
    //--------支付参数---------
    public final byte NSMS_LEN;
    public String DoFeeCode[][];
    public int FeeMode;
    int _y_dis;
    String code[];
    String mess[];
    boolean rsGameStart;
    boolean isPushEmeny;
    int[] bossRoom;
    public static int[][] jifei;
    //.--------关卡--------
    public int curtoll;
    byte effId;
    int optionsX, optionsY;
    public int ptx;
    public static int defAdd;  //变身增加的防御值  
    public static short MissionTag[];//检测任务标志
    int dropCount;
    int rockerBX1, rockerBY1, rockerSX1, rockerSY1;
    public static byte unlockDrive[][];
    Enemy _enemy;
    public int djX, djY;
    public boolean isKnee;
    public boolean isStartCDTime;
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
    int missionNum;
    /**
     * A static final with no initializer here. Java requires it to be assigned exactly once in a
     * static initializer of this class.
     */
    public static final short[][] cmKeyCode;
    int[][] eventList;
    boolean echeck;
    int orgTaskStage;
    public Vector parcel;
    Vector porp;
    byte _xx;
    public boolean isReturn = false;
    public boolean isNewGame;
    public int doubleRewardTime;
    public int[] shopItemBuyTimes;
    public int[] shopItemUpPrice;
    public int actKEY;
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
}
