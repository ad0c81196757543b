/*
 * Links the network features to the game activity. The constructor collects device details,
 * formats today's date, opens the database and asks HttpLogic for the on/off switch string.
 * HttpLogic reports back through notifyResult on a worker thread, and the Handler reposts the mode
 * so handlerAction runs on the thread that built this object. A gift-box result enables
 * changeMoreGameLayout, and an image result calls the activity's everyAdResponse. showEveryAd
 * compares the stored date in row 1 so the ad is shown at most once per calendar day.
 */
package com.galvelor.net;

import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvelor.db.MyDataBaseAdapter;

import cwa.qiyao.masterkongfu_chmm.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.microedition.lcdui.CwaActivity;

public class HttpConnect implements OnTouchListener,HttpNotify
{
	public CwaActivity mainActivity;
	/**
	 * Style codes accepted by changeMoreGameLayout.
	 */
	public final static int INVISIBLE = 0;	
	public final static int TOP_RIGHT = 1;	
	public final static int BOTTOM_LEFT = 2;
	 /**
	  * Year, short month name and day with no time, in the default locale, so two times on the
	  * same day give equal strings.
	  */
	 private SimpleDateFormat format = new SimpleDateFormat("yyyy MMM d ");
	 private String time;
	// 数据库
	MyDataBaseAdapter m_MyDataBaseAdapter;
	/**
	 * The single row that holds the date the ad was last shown.
	 */
	private static final int myKeyId = 1;
	/**
	 * 语言
	 */
	public static String		language					= "zh";
	/**
	 * 国家
	 */
	public static String		country						= "CN";
	/**
	 * 系统语言的路径
	 */
	public static String	sysPath						= "zhCN/";
	public static String localMacAddress ;
	public static String IPAddress ;
	public HttpLogic httpLogic;
	
	/**
	 * The switch string from the server. Each character is one feature's flag, read by isNetOpen.
	 */
	public static String netOpen;
	public boolean isInitMoreGame;
	
	public void UpData(){
		m_MyDataBaseAdapter.updateData(myKeyId, time);
	}
	public void AddData(){
		m_MyDataBaseAdapter.insertData(time);
	}
	public void DeleteData(){
		m_MyDataBaseAdapter.deleteData(myKeyId);
	}
	/**
	 * Reads row 1. If it holds today's date, the downloaded image is recycled and no dialog opens.
	 * Otherwise the row is updated, or added when missing, and EveryAD is shown.
	 */
	public void UpdataAdapter(){
		Cursor cur = m_MyDataBaseAdapter.fetchData(myKeyId);
		System.out.println("  cur.getCount()   "+cur.getCount());
		 if(cur!=null && cur.getCount()>0){
			 int keyIdIndex = cur.getColumnIndex(MyDataBaseAdapter.KEY_ID);
			 int keyId = cur.getInt(keyIdIndex);
		  int index = cur.getColumnIndex(MyDataBaseAdapter.KEY_DATA);
		  System.out.println(" index  "+index+"  keyIdIndex  "+keyIdIndex+"  keyId  "+keyId);
		  String oldTime = cur.getString(index);
		  System.out.println("oldTime    "+oldTime);
		  if (time.equals(oldTime)) {		
			  httpLogic.returnBitmap.recycle();
			  httpLogic.returnBitmap =null;
				System.out.println("广告不弹");
				cur.close();
				return;
			}else{
				UpData();
			}
		 }else{
			 // When the table is empty, the new row gets id 1, which matches myKeyId, so the next
			 // fetch finds it.
			 AddData();
		 }
		 cur.close();
		 EveryAD ead = new EveryAD(this, mainActivity);
		 ead.show();
	}
	/**
	 * Handler() binds to the Looper of the thread running the constructor, so handleMessage runs
	 * there.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			handlerAction(msg.what);
			super.handleMessage(msg);
		}

	};
	public HttpConnect(CwaActivity activity)
	{
		mainActivity = activity;
		localMacAddress = Util.getLocalMacAddress(mainActivity);
		language = Locale.getDefault().getLanguage();
		country = Locale.getDefault().getCountry();
		IPAddress = Util.getLocalIpAddress();
		System.out.println("语言：" + sysPath+" MAC地址  "+localMacAddress+" IP地址  "+IPAddress);
		time = format.format(new Date());
		// 初始化数据库
		m_MyDataBaseAdapter = new MyDataBaseAdapter(mainActivity);
		m_MyDataBaseAdapter.open();
		// 初始化网络模块
		httpLogic = new HttpLogic(this, this);
		// Starts the request chain: the switch reply then triggers the gift-box and daily-ad
		// requests.
		httpLogic.connectTo(Const.ON_OFF);
	}	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int id = v.getId();
			switch (id) {
			case R.id.boxImageView:
			try {
				Util.platformRequest(mainActivity, mainActivity.getString(R.string.url));
			} catch (Exception e) {
				e.printStackTrace();
			}
				break;

			default:
				break;
			}
		}
		// Always consumes the touch, including moves and releases.
		return true;
	}
	@Override
	public void notifyResult(int id, Object body) {
		// Runs on the request thread. Only the mode is forwarded; the data is read later from
		// httpLogic's fields.
		doHandler(id);
	}
	protected void doHandler(int mode)
	{
		final Message message = new Message();
		message.what = mode;
		handler.sendMessage(message);
	}
	/**
	 * 在主线程处理网络返回结果
	 * 
	 * @param what
	 *            连接类型
	 */
	protected synchronized void handlerAction(int what)
	{
		switch (what)
		{
			case Const.GIFT_BOX:
				// Until this is set, changeMoreGameLayout does nothing.
				isInitMoreGame = true;
				break;
			case Const.GET_BITMAP:
				mainActivity.everyAdResponse();
				break;
		}
	}

	public void quit()
	{
		m_MyDataBaseAdapter.close();
		mainActivity.finish();
		// Ends the process after finishing the activity.
		System.exit(0);
	}
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return Util.onKeyDown(this, keyCode, event);
	}
	/**
	 * TOP_RIGHT inflates the gift box into moreGameLayout and empties moreGameLayout1; BOTTOM_LEFT
	 * does the reverse; INVISIBLE empties both. The badge shows the entry count, so 3 gift-box
	 * entries show "3".
	 */
	public void changeMoreGameLayout(int style){
		if(isInitMoreGame){
		if(style == INVISIBLE){
			((RelativeLayout)mainActivity.findViewById(R.id.moreGameLayout)).removeAllViews();
			((RelativeLayout)mainActivity.findViewById(R.id.moreGameLayout1)).removeAllViews();
		}
		else if(style == TOP_RIGHT){
			RelativeLayout prompt = (RelativeLayout)mainActivity.findViewById(R.id.moreGameLayout1);
			prompt.removeAllViews();
			Util.changeLayout(mainActivity,R.id.moreGameLayout,R.layout.giftbox);
			int len = httpLogic.giftBoxReturnValue.length;
			ImageView moreGame = (ImageView) mainActivity.findViewById(R.id.boxImageView);
			moreGame.setBackgroundResource(R.drawable.box0);
			moreGame.setOnTouchListener(this);
			ImageView newView = (ImageView) mainActivity.findViewById(R.id.boxNewView);
			newView.setBackgroundResource(R.drawable.box4);
			TextView numText = (TextView) mainActivity.findViewById(R.id.boxNumText);
			numText.setBackgroundResource(R.drawable.box2);
			numText.setText(""+len);
		}else if(style == BOTTOM_LEFT){
			RelativeLayout prompt = (RelativeLayout)mainActivity.findViewById(R.id.moreGameLayout);
			prompt.removeAllViews();
			Util.changeLayout(mainActivity,R.id.moreGameLayout1,R.layout.giftbox);
			int len = httpLogic.giftBoxReturnValue.length;
			ImageView moreGame = (ImageView) mainActivity.findViewById(R.id.boxImageView);
			moreGame.setBackgroundResource(R.drawable.box0);
			moreGame.setOnTouchListener(this);
			ImageView newView = (ImageView) mainActivity.findViewById(R.id.boxNewView);
			newView.setBackgroundResource(R.drawable.box4);
			TextView numText = (TextView) mainActivity.findViewById(R.id.boxNumText);
			numText.setBackgroundResource(R.drawable.box2);
			numText.setText(""+len);
		} 
		}
	}
	/**
	 * True only when the character at openId converts through Util.getByteByChar to Const.ON.
	 * False while no switch string has arrived.
	 */
	public static boolean isNetOpen(int openId){
		if(netOpen!=null){
			byte returnValue = Util.getByteByChar(netOpen.charAt(openId));
			if(returnValue==Const.ON){
				return true;
			}
		}
		return false;
	}
	public void showEveryAd() {
		
			UpdataAdapter();
		
	}
}
