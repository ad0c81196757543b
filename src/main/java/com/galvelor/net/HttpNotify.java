/*
 * Callback for finished network requests. Implementers receive the request mode and the reply,
 * which is a String or a Bitmap for HttpLogic's requests. It also holds shared answer strings and
 * byte constants for positions 0 to 9.
 */
package com.galvelor.net;

/**
 * 网络返回数据接口
 */
public interface HttpNotify {
	
	/**
	 * 收到返回数据
	 * 
	 * @param id
	 *            连接类型
	 * @param data
	 *            返回数据
	 */

	public void notifyResult(int id, Object data);
	
	public final static String	YES		= "YES";		
	public final static String	NO			= "NO";
	public static final byte	FIRST								= 0;
	public static final byte	SECOND								= 1;
	public static final byte	THIRD								= 2;
	public static final byte	FOURTH								= 3;
	public static final byte	FIFTH								= 4;
	public static final byte	SIXTH								= 5;
	public static final byte	SEVENTH								= 6;
	public static final byte	EIGHTH								= 7;
	public static final byte	NINTH								= 8;
	public static final byte	TENTH								= 9;
}
