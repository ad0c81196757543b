package com.galvelor.GameLib;
import android.app.KeyguardManager;
import android.content.Context;

import com.galvelor.GameCore.Camera;
import com.galvelor.GameTool.Media;
import com.galvelor.GameTool.Resource;

import game.GameMIDlet;
import game.MainCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.BillingInterface;
import javax.microedition.lcdui.CwaActivity;
import widget.ScrollInterface;
import widget.WidgetInterface;

public class GameLogic implements WidgetInterface, ScrollInterface, BillingInterface {

	public static GameLogic gl;

	public static final short[][] cmKeyCode;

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

}
