/*
 * Shared constants for the network module: HTTP method names, endpoint URLs, game identifiers and
 * byte codes. The byte codes belong to separate number spaces. CWA_* are positions in the on/off
 * switch string, ON and OFF are flag values, and ON_OFF, EVERY_DAY_AD, GIFT_BOX, GET_BITMAP and
 * SEND_TO_SERVER are request modes passed to HttpLogic.connectTo and returned through
 * notifyResult.
 */
package com.galvelor.net;

public interface Const
{
	// 请求方式
	public final static String	POST						= "POST";					// post
	public final static String	GET							= "GET";						 // get
	public final static String	HEAD						= "HEAD";						// head
	public final static String	GIFT_BOX_URL				= "http://games.example/interface/igame.php";//礼品盒URL
	public final static String	ON_OFF_URL				= "http://ads.example/ad/z.php";//开关URL
	public final static String	EVERY_DAY_AD_URL				= "http://ads.example/ad/i.php";//每日弹框URL
	public final static String	GAME_ID				= "YOUR_GAME_ID";//游戏ID
	public final static String	MY_GAME_ID				= "YOUR_MY_GAME_ID";//在“更多游戏”里面对应的游戏ID
	/**
	 * Switch-string positions: 0 enables the gift-box request and 1 enables the daily ad.
	 */
	public final static byte	CWA_MORE_GAME				= 0;		 // “更多游戏”
	public static final byte	CWA_EVERY_DAY_AD			= 1;
	public static final byte	CWA_OBLIGATE				= 2;

	public static final byte	OFF							= 0;
	public static final byte	ON							= 1;
	
	public static final String	IMAGE_SUFFIX				= ".png";
	
	public static final byte	LANG						= 1;						// 语言
	public static final byte	BITMAP						= 1;						// 图片
	public static final byte	GIFT_BOX						= 2;						// 礼盒
	/**
	 * The modes that HttpLogic switches on must stay distinct: ON_OFF 0, EVERY_DAY_AD 1, GIFT_BOX
	 * 2, SEND_TO_SERVER 3, GET_BITMAP 4.
	 */
	public static final byte	ON_OFF						= 0;						// “更多游戏”开关接口
	public static final byte	TAPJOY						= 3;						// tapjoy
	public static final byte	CHARTBOOST						= 4;						// chartboost
	/**
	 * STRING and BITMAP are the reply types given to MyRequest.
	 */
	public static final byte	STRING						= 0;		// string
	
	public static final byte	EVERY_DAY_AD						= 1;		// 每日弹框
	
	public static final byte	TYPE						= 1;
																		
	public static final byte	SEND_TO_SERVER				= 3;						// 发送到服务器
	public static final byte	GET_BITMAP					= 4;						// 图片
	public static final byte	GET_TAPJOY					= 5;
}
