/*
 * Builds and runs the HTTP requests for the network features and parses their replies. connectTo
 * chooses the URL, body, method and reply type by mode and runs a MyRequest on a new thread. The
 * reply comes back to notifyResult, which stores the parsed data in public fields and then starts
 * the next request or forwards the mode to notify. Order: switch string, then gift box and daily
 * ad as their flags allow; the daily-ad reply fetches its image, and a click later sends a report.
 */
package com.galvelor.net;

import android.graphics.Bitmap;

import com.galvelor.GameLib.Info;

public class HttpLogic implements HttpNotify
{
	
	public int[]								giftBoxReturnValue;
	
	public String								giftBoxContent									= "lang=en-GB&plat=ios";
	public String								everyDayADUrlContent									= "";
	
	/**
	 * One flag for each of the first five switch characters.
	 */
	public byte[]								onOffReturnValue							= new byte[5];
	public String[]								everyDayReturnValue;
	public Bitmap							returnBitmap ;
	
	HttpConnect									connect;
	HttpNotify									notify;
	public HttpLogic(HttpConnect connect, HttpNotify notify)
	{
		this.connect = connect;
		this.notify = notify;
		// Built once, so HttpConnect.localMacAddress must be set before construction, as
		// HttpConnect's constructor does.
		everyDayADUrlContent = "a="+HttpConnect.localMacAddress+"&b="+Const.GAME_ID+"&c="+Const.TYPE+"&d="+Const.LANG+"&e="+Const.MY_GAME_ID;
	}
	
	public void connectTo(byte mode)
	{		
		String url = "";
		String content = "";
		String type = Const.POST;
		byte returnType = Const.STRING;
		switch (mode)
		{
			case Const.ON_OFF:
				url = Const.ON_OFF_URL;
				content =  "b="+Const.GAME_ID+"&e="+Const.MY_GAME_ID;
				break;
			case Const.EVERY_DAY_AD:
				url = Const.EVERY_DAY_AD_URL;
				content =  everyDayADUrlContent;
				break;
			case Const.GIFT_BOX:
				type = Const.GET;
				url = Const.GIFT_BOX_URL;
				content = giftBoxContent;
				break;
			case Const.GET_BITMAP:
				// GET_BITMAP and SEND_TO_SERVER read fields from the daily-ad reply. Field 1 is
				// the image URL, 3 the report URL, 0 is sent back as parameter f, and EveryAD
				// opens 2.
				url = everyDayReturnValue[1];
				returnType = Const.BITMAP;
				break;
			case Const.SEND_TO_SERVER:
				url = everyDayReturnValue[3];
				content =everyDayADUrlContent+"&f="+everyDayReturnValue[0];
				break;
		}
		// Requests default to POST with a string reply. Every request carries the form-urlencoded
		// header, GET requests included.
		MyRequest task = new MyRequest(this,mode,url,content,type, returnType);
		task.addHeader("Content-Type", "application/x-www-form-urlencoded");
		// Each request gets its own thread, so notifyResult runs off the main thread.
		new Thread(task).start();
	}

	@Override
	public void notifyResult(int mode, Object val)
	{
		System.out.println("id  "+mode+"  body   "+val);
		switch (mode)
		{
			case Const.ON_OFF:
				if (val != null)
				{
					String on = "";
					// When Info.isTencent is set, every flag is forced off so no request follows.
					// netOpen still keeps the server's string.
					if(Info.isTencent){
						on = "00000";
					}else{
						on = (String)val;						
					}
					HttpConnect.netOpen = (String)val;	
					// Needs at least five characters. For example, "11000" starts both the
					// gift-box and daily-ad requests, and positions 2 to 4 start nothing.
					if (on.length() >= 5) {
						for (int i = 0; i < onOffReturnValue.length; i++) {
							onOffReturnValue[i] = Util.getByteByChar(on.charAt(i));
							if(onOffReturnValue[i] ==Const.ON){
								switch (i) {
									case Const.CWA_MORE_GAME:
									connectTo(Const.GIFT_BOX);
										break;
									case Const.CWA_EVERY_DAY_AD:
										connectTo(Const.EVERY_DAY_AD);
										break;
								default:
									break;
								}
							}
						}
					}
				}
				break;
			case Const.EVERY_DAY_AD:
				everyDayReturnValue = Util.getTagStr((String)val, "|");
				// Needs at least four fields, because GET_BITMAP and SEND_TO_SERVER read indices 1
				// and 3.
				if (everyDayReturnValue !=null && everyDayReturnValue.length >= 4)
				{
					// 广告从这开始
					connectTo(Const.GET_BITMAP);
				}
				break;
			case Const.GET_BITMAP:
				returnBitmap = (Bitmap)val;
				if (returnBitmap!=null)
				{
					// Only successful replies are forwarded; failures end the chain silently.
					notify.notifyResult(mode, val);
				}
				break;
			case Const.GIFT_BOX:
				giftBoxReturnValue = Util.getArrayJson((String)val);
				if (giftBoxReturnValue !=null && giftBoxReturnValue.length>0)
				{
					notify.notifyResult(mode, val);
				}
				break;

		}
	}
}
