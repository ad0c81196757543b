/*
 * Performs one HTTP request on whatever thread runs it and hands the decoded body to an HttpNotify
 * callback under the caller's id. The constructor fixes the target, body, method and result type.
 * Headers added through addHeader are copied onto the connection only inside openRequest, so they
 * must be added before run. For GET the content becomes the query string, and for POST it is
 * written as the body. The response is read either as newline-joined text or as a Bitmap; failures
 * are logged or printed and no callback fires.
 */
package com.galvelor.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

public class MyRequest implements Runnable {
	static final String DEBUG_TAG = "debug";
	private boolean agent;
	private String mContent; // 请求内容
	private String mUrl; // 请求的连接地址
	int id;
	private byte returnType;
	private HttpNotify notify;
	private String method;// 请求方式,GET POST
	/**
	 * Raw Hashtable: keys and values are cast back to String when applied, so only String pairs
	 * belong here.
	 */
	private Hashtable headtable=new Hashtable();
	private String heads;
	public void addHeader(String key, String value) {
		headtable.put(key, value);
	}

	public String getHeads() {
		return heads;
	}

	void setAgent(boolean agent) {
		this.agent = agent;
	}

	public MyRequest(HttpNotify noty, int id, String url, String content,
			String method, byte type) {// 构造函数

		notify = noty;
		returnType = type;
		mContent = content;
		mUrl = url;
		setMethod(method);
		this.id = id;
	}

	public String getURL() {
		return mUrl;
	}

	@Override
	public void run() {
		openRequest();
	}

	private void openRequest() {
		URL url = null;
		try {
			if (method.equals(Const.GET) && mContent.length() > 0) {
				mUrl = new StringBuffer(mUrl).append('?').append(mContent)
						.toString();
			}
			System.out.println(" mUrl   ========================="+mUrl);
			url = new URL(mUrl);
		} catch (MalformedURLException e) {
			Log.e(DEBUG_TAG, "MalformedURLException");
		}
		if (url != null) {
			HttpURLConnection urlConn;
			try {
				urlConn = (HttpURLConnection) url.openConnection();
				
				urlConn.setRequestMethod(method);
				Enumeration enu = headtable.keys();
				while (enu.hasMoreElements()) {
					String key = (String) enu.nextElement();
					String value = (String) headtable.get(key);
					urlConn.setRequestProperty(key, value);
				}
				// Method, headers and output mode must all be set before connect(), because the
				// connection refuses these settings once connected.
				if (method.equals(Const.POST)) {
					urlConn.setDoOutput(true);
					urlConn.setDoInput(true);
					urlConn.setUseCaches(false);
					urlConn.setInstanceFollowRedirects( true );
				}
 
				urlConn.connect();

				if (method.equals(Const.POST)) {
					DataOutputStream out = new DataOutputStream(urlConn.getOutputStream());
					System.out.println("mContent   -----------"+mContent);
					// writeBytes sends the low eight bits of each char, one byte per character.
					out.writeBytes(mContent);
					out.flush();
					out.close();
				}

				InputStream is = urlConn.getInputStream();

				// STRING delivers a String, BITMAP a Bitmap, and any other type delivers nothing.
				switch (returnType) {
				case Const.STRING:
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(is));
					String inputLine, resultData = "";
					// Every line, including the last, gets a trailing newline, so a body "a\r\nb"
					// is delivered as "a\nb\n".
					while ((inputLine = reader.readLine()) != null) {
						resultData = new StringBuilder(resultData).append(
								inputLine).append("\n").toString();
					}

					reader.close();
					notify.notifyResult(id, resultData);

					break;
				case Const.BITMAP:
					// 读取图片
					Bitmap bitmap = BitmapFactory.decodeStream(is);
					notify.notifyResult(id, bitmap);
					break;
				default:
					break;
				}
				urlConn.disconnect();
			} catch (IOException e) {
						System.out.println("MyRequest  e  "+e);
			}
		} else {
			System.out.println("url ==null----------------------");
		}
	}

	private void setMethod(String method) {
		this.method = method;
	}

}
