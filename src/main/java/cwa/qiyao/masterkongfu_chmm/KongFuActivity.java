/*
 * Sets up in-app purchasing when the activity is created and turns game messages into purchase
 * orders. onCreate calls Chinamolie_init, which configures the Purchase singleton with the app
 * credentials and a shared listener, shows a progress dialog and installs the static handler. Game
 * code then posts a message code to that handler, which maps it to a pay code and places an order.
 * The order uses the same listener and shows the same reused dialog. The lifecycle hooks stop the
 * game music on pause and stop, and restart it on resume.
 */
package cwa.qiyao.masterkongfu_chmm;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.RelativeLayout;

import com.chinamoblieMM.IAPHandler;
import com.chinamoblieMM.IAPListener;
import com.galvelor.GameLib.GameLogic;

import game.MainCanvas;

import javax.microedition.lcdui.CwaActivity;

import mm.purchasesdk.Purchase;

public class KongFuActivity extends CwaActivity  {
	private static final String APPID = "YOUR_MM_APPID";
	private static final String APPKEY = "YOUR_MM_APPKEY";
	/**
	 * Set by the constructor so that static callers and getContext can reach the most recently
	 * created activity.
	 */
	public static KongFuActivity cwaAct;
	public static Purchase purchase;
	public IAPListener listener;
	RelativeLayout layout;
	/**
	 * Stays null until onCreate has run Chinamolie_init, so messages can only be posted after
	 * that.
	 */
	public static Handler chinamobile_mm_Handler;
    /**
     * Static, so the last chosen pay code is kept from one message to the next.
     */
    private static String JIFEI = "";  
    public ProgressDialog mProgressDialog;
    public Context getContext()
    {
    	return cwaAct;
    }
	public KongFuActivity() {
		cwaAct = this;
	}
    public void Chinamolie_init() {
        IAPHandler iapHandler = new IAPHandler(KongFuActivity.this);
        // The listener is built before init because init and every later order share this same
        // instance.
        listener = new IAPListener(KongFuActivity.this, iapHandler);
        purchase = Purchase.getInstance();
        try {
            purchase.setAppInfo(APPID, APPKEY);  
            purchase.setTimeout(10000, 10000);
            purchase.init(KongFuActivity.this, listener);  
        } catch (Exception e) {  
            e.printStackTrace();  
        } 
        showProgressDialog();
        chinamoblie_mm();

	}
    public void chinamoblie_mm() {
    	// A no-argument Handler binds to the calling thread's Looper; called from onCreate,
    	// handleMessage runs on the main thread.
    	chinamobile_mm_Handler = new Handler() {  
            @Override  
            public void handleMessage(Message msg) {  
            	Log.e("计费点编号====", "msg.what=="+msg.what);  
                // Each msg.what from 0 to 5 selects one fixed pay code.
                switch (msg.what) {  
                case 0:  
                    JIFEI = "YOUR_PAYCODE_06";
                    break;  
                case 1:  
                    JIFEI = "YOUR_PAYCODE_05";
                    break;  
                case 2:  
                    JIFEI = "YOUR_PAYCODE_01";
                    break;  
                case 3:  
                    JIFEI = "YOUR_PAYCODE_04";
                    break;  
                case 4:  
                    JIFEI = "YOUR_PAYCODE_02";
                    break;  
                case 5:  
                    JIFEI = "YOUR_PAYCODE_03";
                    break;  
  
                // Any other value leaves JIFEI as the code from the previous message, or its
                // initial value, and the order below still goes ahead.
                default:  
                    break;  
                }  
              
                purchase.order(KongFuActivity.this.cwaAct.getContext(), JIFEI, listener);  
                showProgressDialog();
            }  
        };  
	}
    
    /**
     * Creates the dialog once and reuses it afterwards; the isShowing check means repeated calls
     * never stack a second show.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("请稍候...");
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }
    public ProgressDialog getProgressDialog()
    {
    	return mProgressDialog;
    }
    public void dismissProgressDialog()
    {
        // The null check covers calls made before showProgressDialog has created the dialog.
        if(mProgressDialog != null && mProgressDialog.isShowing())
        {  
            mProgressDialog.dismiss(); 
        }
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Chinamolie_init();
	}
	
	@Override
	protected void onResume() {
		System.out.println("onResume--------------------");
		super.onResume();
		// Music resumes only when lockStyle is 0.
		if(GameLogic.lockStyle == 0)
			startMusic();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onStart() {
		super.onStart();
		System.out.println("start--------------------");
	}
	@Override
	protected void onStop() {
		super.onStop();
		System.out.println("onStop--------------------");
		stopMusic();
	}
	@Override
	protected void onPause() {
		super.onPause();
		System.out.println("onPause--------------------");
		stopMusic();
	}

	/**
	 * Static, and needs MainCanvas.logic to exist; it does nothing when the volume is 0 or no
	 * music is loaded.
	 */
	public static void stopMusic() {
		if (MainCanvas.logic.media.musicVolume != 0 && MainCanvas.logic.media.music != null) {
			MainCanvas.logic.media.stopMusic();

		}
   	}
	
	public static void startMusic() { 
		if (MainCanvas.logic.media.musicVolume != 0 && MainCanvas.logic.media.music != null) {			
			MainCanvas.logic.media.startMusic();
		}
	}
}
