/*
 * Holds the game's shared data as public static fields of one class, so every part of the process
 * reads and writes the same copy. Fields with initializers carry fixed tables such as text, weapon
 * and item names, offsets, and resource ids. Fields without one start as null, zero or false until
 * code assigns them. Most fields are not final, so any assignment changes the value for all
 * readers.
 */
package com.galvelor.GameLib;

import cwa.qiyao.masterkongfu_chmm.R;

public class Info {
	/**
	 * Language tags; language below holds one of these by reference, and string tables come in
	 * matching ZH and TW variants.
	 */
	public final static String ZH = "ZH";
	public final static String TW = "TW";
	public final static String EN = "EN";	
	public final static String COMMON = "COMMON";
	public final static byte ItemLen = 2;
	/**
	 * Declared without a value, so this and the other uninitialized arrays below are null until
	 * assigned; indexing them earlier throws NullPointerException.
	 */
	public static String[][][] DlgStr;
	public static byte[][] DlgInfo;
	public static byte[][] DlgName;
	public static final byte DlgInfoLen = 3;
	public static byte[] Pointer;
	public static int FontWidth;
	public static int FontHeight;
	public static byte[][] PersonStyle;
	public static String[] TaskStr;
	public static String[] MissStr;
	public static String[] RoomName; 
	public static String[] GameName;
	public static String[] MissName ;
	public static String[] PoStr;
	public static String[] SkillContent;
	public static String[] motoStr;
	public static String[] boxingStr;
	public static short[] eSound;
	public static short[] oSound;
	public static short[] sound;
	public static short mapWidth;
	public static short mapHeight;
	public static short[] mapDoor;
	public static short[] mapToll;
	public static short[] mapRoom;
	
	public static short[][] RoomLayer0;
	public static short[][] RoomLayer1;
	public static short[][] RoomLayer2;
	public static short[][] RoomLayer3;
	public static short[][] RoomLayer4;
	public static short[] RoomRes;
	
	public static short[][][] module;
	public static short[][][] event;
	public static short[][] curtoonData;
	
	/**
	 * The explicit null matches the default for a static array field, so these six animation
	 * tables also start empty.
	 */
	public static short[][] _act = null;
	public static short[][] act = null;
	public static short[][] _frm = null;
	public static short[][] frm = null;
	public static byte[][] _att = null;
	public static byte[][] _bea = null;
	
	public static int[] BuyInfoMoto;
	
	public static int[] WqValue;
	/**
	 * Unlike the final lengths above, this and the other non-final Len fields can be reassigned at
	 * run time.
	 */
	public static byte WqValueLen = 9;
	//enemy
	public static byte[][] EnemyList;
		
	public static byte[] enemy_idx;
	//for enemy
	public static byte[][] enemy_img;
	//for enemy
	public static byte[] enemy_ned;
	public static byte[] npc_idx;
	/**
	 * RoomLen below is 9 and RoomDoorLen is 8, the same numbers as these trailing notes.
	 */
	public static short[][] RoomInfo;//9	
	public static short[][] RoomNpcList;
	public static short[][] RoomDoor;//8
	public static final byte RoomLen = 9;
	public static final byte RoomDoorLen = 8;
	public static final byte PoInfoLen = 7;
	public static final byte MissLen = 21;
	public static final byte SkillContentLen = 6;
	public static final byte motoStrLen = 6;
	public static byte[] Effect_act;
	public static short[][] LoadRes;
	public static byte[] rsValue;
	public static short[] drops_vigor;
	public static short[] drops_money;
	public static short[] BuyInfo;
	public static short[] BuyInfoItem;
	public static byte[][] WqBandList;
	public static byte[][] WqList;
	public static String[] WqStr;
	public static String[] WqName;
	public static byte[] WqInfo;
	public static byte[][] WqResp;
	/**
	 * Two rows of seven, where row 1 follows the running rule row1[i] = row1[i-1] + row0[i-1] + 1;
	 * for example, 6 + 3 + 1 gives the 10 at index 3.
	 */
	public static byte[][] WqOffset = {
			{ 0, 4, 3, 3, 3, 3, 5 },
			{ 0, 1, 6, 10, 14, 18, 22 } };
	/**
	 * Each entry is twice the matching entry of WeaponDely; for example, index 4 holds 4 here and
	 * 2 there. Both arrays and beEffId have eight entries.
	 */
	public static byte[] WqSpeedOffset = {
			0, 2, 0, 2, 4, 4, 0, 0 };
	public static byte rsValueLen = 2;
	public static short[] BuyInfoShop;
	public static byte[] oneal_resp;
	public static short[] oneal_attRange;
	public static short[] oneal_idx;
	public static byte[] oneal_speed;
	public static byte uMengLen = 2;
	public static int[][] uMeng;
	public static byte BuyInfoItemLen = 6;
	public static byte BuyInfoMotoLen = 6;
	public static byte BuyInfoShopLen = 7;
	public static byte BuyInfoViLen = 6;
	public static byte BuyInfoWeLen = 5;
	public static short BuyInfoVi[];
	public static int BuyInfoWe[];
	public static byte BuyInfoLen = 7;
	public static byte soundInfoLen = 3;
	public static byte drops_vigorLen = 3;
	public static byte drops_moneyLen = 1;
	/**
	 * PresName and PresStr both have four entries, so index i pairs a name with its description.
	 */
	public static String PresName[] = { "废车场", "银座", "黄龙大街", "中华街" };
	public static String PresStr[] = {
			"这里是狂热分子的集会场所。普通人请绕道而行！",
			"充满东洋气息的商业街区，繁华背后隐藏着巨大的阴影。",
			"这里是小商贩们的家，保护他们的是黄龙商会。",
			"武术高手的聚集地。忠义堂就坐落于此。" };
	/**
	 * This variant and the ZH and TW ones each hold 16 entries at the same indexes. Only the first
	 * and the last two strings differ.
	 */
	public static String ItemTips[] = { "Health Pot",
			"获得:中回复药",
			"获得:大回复药",
			"获得:小活力剂",
			"获得:大活力剂",
			"获得:全能药剂",
			"获得:巨无霸汉堡",
			"获得:精致寿司",
			"获得:超辣咖喱饭",
			"获得:秘制烤鸭",
			"获得:骷髅徽章",
			"获得:太刀断刃",
			"获得:黄龙缎带",
			"获得:真龙武诀",
			"money:",
			"vigor:" };
	public static String ItemTips_ZH[] = { "血瓶",
			"获得:中回复药",
			"获得:大回复药",
			"获得:小活力剂",
			"获得:大活力剂",
			"获得:全能药剂",
			"获得:巨无霸汉堡",
			"获得:精致寿司",
			"获得:超辣咖喱饭",
			"获得:秘制烤鸭",
			"获得:骷髅徽章",
			"获得:太刀断刃",
			"获得:黄龙缎带",
			"获得:真龙武诀",
			"金钱:",
			"元气:" };
	public static String ItemTips_TW[] = { "血瓶",
			"获得:中回复药",
			"获得:大回复药",
			"获得:小活力剂",
			"获得:大活力剂",
			"获得:全能药剂",
			"获得:巨无霸汉堡",
			"获得:精致寿司",
			"获得:超辣咖喱饭",
			"获得:秘制烤鸭",
			"获得:骷髅徽章",
			"获得:太刀断刃",
			"获得:黄龙缎带",
			"获得:真龙武诀",
			"金錢:",
			"元氣:" };
	/**
	 * Names and descriptions alternate, so item i has its name at 2*i and its text at 2*i+1. The
	 * 32 strings give 16 items.
	 */
	public static String ItemStr[] = { "小回复药", "祖传疗伤良药，生命回复20%",
			"中回复药", "秘制疗伤药，包治百病。生命回复40%",
			"大回复药", "除了死人没什么不能医的神药。生命回复60%",
			"小活力剂", "喝一瓶，精神百倍！体力回复30%",
			"大活力剂", "让人焕发无限动力！体力回复60%",
			"全能药剂", "传说中的万灵药药。生命、体力全恢复",
			"巨无霸汉堡", "巨大的汉堡，使用后体力上限增加10",
			"精致寿司", "制作精美的寿司，使用后防御力增加5",
			"超辣咖喱饭", "超辣，使用后不是一般人能承受的。攻击力增加5",
			"秘制烤鸭", "忠义堂的特产，使用后效果神奇。生命上限增加10",
			"骷髅徽章", "废车场一带不良分子身上掉落的徽章",
			"太刀断刃", "断裂的太刀，银座一带有人使用这种武器。",
			"黄龙缎带", "黄龙商会的人常用的腰带",
			"真龙武诀", "记载着忠义堂武功要诀的书页。",
			"钱", "机会没什么不能买的好东西",
			"强心针", "用于急救的针剂，死后原地满血复活" };
	/**
	 * Each of the 43 entries equals its own index, so EnemyName[i] returns i for i from 0 to 42.
	 */
	public static byte[] EnemyName = {
			0, 1, 2, 3, 4, 5, 6,
			7, 8, 9, 10, 11,
			12, 13, 14, 15,
			16, 17, 18, 19,
			20, 21, 22, 23,
			24, 25, 26, 27,
			28, 29, 30, 31,
			32, 33, 34, 35,
			36, 37, 38, 39,
			40, 41, 42 };
	public static byte[] WeaponDely = {
			0, 1, 0, 1, 2, 2, 0, 0 };
	/**
	 * Empty, so any index throws ArrayIndexOutOfBoundsException until a new array is assigned.
	 */
	public static byte[] NpcName = {};

	/**
	 * TollName and TollLen both hold 15 entries, one per index.
	 */
	public static String[] TollName =
	{ "盘龙街", "街心公园", "斗罗街",
			"废车场", "废车厂深处", "商业街", "银座", "樱花馆", "集市", "黄龙大街", "黄龙商会",
			"中华街前街", "忠义堂", "中华街中街", "中华街后街" };
	public static byte[] beEffId = {
			0, 1, 1, 0, 1, 0, 0, 0 };
	public static byte onealSpeedLen = 2;
	public static byte onealAttRangeLen = 4;

	public static byte[] TollLen = {
			4, 2, 6, 5, 1, 6, 7, 1, 8, 8, 1, 6, 1, 6, 8 };
	public static short boxingLvAward[] = { 2, 24, 27, 16 };
	public static short[][] boxingRes;
	public static short[] boxingAward;
	public static short[][] boxingBing;
	public static byte[] boxingInfo;
	public static short PoInfo[];
	public static short MissInfo[];
	/**
	 * Seven values in rising order, from 160 to 2400.
	 */
	public static short scrollTipsValue[] = {
			160, 250, 400, 600, 960, 1500, 2400 };
	public static String clew[];
	public static String tips[];

	public static short PRESMAX = 3000;
	public static short TollInfo[];
	public static short Motuo[] = { 2, 275, 275, 1, 305, 279,
			-1, -1, -1, 0, 258, 284, -1, -1, -1, -1, -1, -1, 0, 255, 273, -1, -1,
			-1, -1, -1, -1, 0, 343, 267, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
			-1, -1, -1, -1, -1 };
	/**
	 * Audio resource ids from the generated R class. The order of this array sets the index used
	 * to pick each one.
	 */
	public static int raw[] = {
			R.raw.menu,
			R.raw.scrap,
			R.raw.ginza,
			R.raw.dragon,
			R.raw.triad,
			R.raw.boss,
	};
	
	/**
	 * Defaults to ZH. Because this is non-final, it can be switched to TW, EN or COMMON at run
	 * time.
	 */
	public static String language = ZH;
	
	/**
	 * Starts true, and it is not final, so it can be changed at run time.
	 */
	public static boolean isTencent = true;

	/**
	 * Twenty-eight names, with the first entry for bare hands; skillName below holds ten.
	 */
	public static final String weaponName[] = { "空手", "春雨丸", "菊一文字",
			"妖刀正村", "原力之刃", "天业云剑", "军用匕首", "响尾蛇", "真牛叉", "战神之刃",
			"球棒", "碎骨棒", "碳酸之星", "天地破碎", "开山斧", "熔岩战斧", "缪斯之歌",
			"龙啸九天", "千斤锤", "绝对冲击", "人间美味", "天地冰封", "墨香", "灵蛇棍", "八仙棍",
			"麒麟角", "九里香", "真龙斗气" };

	public static final String skillName[] = { "大锤精通", "棍棒精通", "太刀精通",
			"双截棍精通", "匕首精通", "巨斧精通", "强健体魄", "战斗机器", "空手搏击", "铜墙铁壁" };

	/**
	 * Twenty-three Chinese labels for play and payment statistics, such as stage reached and
	 * purchase counts.
	 */
	public static final String EventId[] = { "用户所在关卡分布", "武器最高等级分布_太刀",
			"玩家第一次死亡时所在关卡分布", "第一次付费时用户所在关卡分布", "用户累计消费额度分布",
			"打怪掉落所获得的金钱数量", "打怪掉落所获得的元气数量",
			"金钱剩余量", "元气剩余量", "升级武器花费的金钱数量",
			"付费用户数量", "用户付费状态", "各个计费点付费次数", "各个计费点付费人数",
			"各个道具购买的次数", "购买武器的次数", "购买摩托车的次数", "所有经脉最高等级分布",
			"武器最高等级分布_匕首", "武器最高等级分布_棍棒", "武器最高等级分布_斧子",
			"武器最高等级分布_锤子", "武器最高等级分布_双截棍" };
	
	/**
	 * Seven item labels, separate from ItemStr and in a different order.
	 */
	public static final String ItemName[] = {"血瓶","精致寿司","汉堡","咖喱饭","元气1000","元气2000","元气5000"};
}
