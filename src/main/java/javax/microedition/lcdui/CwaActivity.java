/*
 * Hosts a J2ME-style game inside an Android activity. onCreate reads device.properties into the
 * AndroidUtil statics, the system properties and the key map, then records the display size and
 * starts the MIDlet launcher if none is running. It then inflates the main layout and queues the
 * game view. Other code requests UI changes (logo video, game view, more-game and ad layouts,
 * tips) through doHandler, and they run later on the main thread in handler. When the logo video
 * completes, onCompletion sets isCompletVidio and creates hpc, which the ad, more-game and tips
 * branches depend on. initDungeons wires up billing, whose results are forwarded to the
 * BillingInterface given to setBillingInterface.
 */
package javax.microedition.lcdui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.Util.AndroidUtil;
import com.android.Util.SpecialKey;
import com.galvelor.net.HttpConnect;
import com.galvelor.net.Tips;

import cwa.qiyao.masterkongfu_chmm.BillingService;
import cwa.qiyao.masterkongfu_chmm.Consts;
import cwa.qiyao.masterkongfu_chmm.PurchaseDatabase;
import cwa.qiyao.masterkongfu_chmm.PurchaseObserver;
import cwa.qiyao.masterkongfu_chmm.R;
import cwa.qiyao.masterkongfu_chmm.ResponseHandler;

import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletManager;

/**
 * One instance is published through the static cwaActivity, so other game classes reach the
 * activity without a reference. The MediaPlayer listener interfaces are implemented for the logo
 * video started in setVideo.
 */
public class CwaActivity extends Activity implements SpecialKey,MediaPlayer.OnCompletionListener,MediaPlayer.OnErrorListener {
	private static final String TAG = "Dungeons";
	/**
	 * Filled lazily by getContextInstance from the application context, so it outlives any single
	 * activity instance.
	 */
	private static Context	context;
	/**
	 * the current canvas's view
	 */
	private static View		curCanvasView;
	/**
	 * jamme manager
	 */
	private MIDletManager	jam		= MIDletManager.getInstance();
	/**
	 * Assigned only by the first constructed instance; getInstance and the handler's Tips branch
	 * use it.
	 */
	public static CwaActivity    cwaActivity;
	/**
	 * Set from screen.fullscreen in initDevice and read in onCreate before any content is set,
	 * because requestWindowFeature must run before setContentView.
	 */
	private boolean			isFullWindow	= false;
	private DisplayMetrics	dm;
	
	private static final String LOG_TAG = "CwaActivity";
	
	/**
	 * Only the first instance registers itself; any later instance leaves cwaActivity pointing at
	 * the first one.
	 */
	protected CwaActivity() {
		if (cwaActivity == null) {
			cwaActivity = this;
		}
	}

	public static CwaActivity getInstance() {
		return cwaActivity;
	}

	/**
	 * Requires that an instance has already been constructed; the application context is fetched
	 * once and cached in the static field.
	 */
	public static Context getContextInstance() {
		if (context == null) {
			context = cwaActivity.getApplicationContext();
		}
		return context;
	}

	/**
	 * Only stores the canvas view; it becomes visible when the no-argument setContentView is
	 * called.
	 */
	public void setCanvas(Canvas canvas) {
		curCanvasView = canvas.getView();
	}

	public View getCanvas() {
		return curCanvasView;
	}

	/**
	 * make full screen
	 */
	private void setFullScreen() {
		// set to full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// This is to hide the title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * init 
	 */
	private void initActivity(){
		 // Keeps the display from dimming while this window is visible, so a running game is not
		 // interrupted by screen timeout.
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	/**
	 * Walks every running process except this one (myPid) and kills those whose importance value
	 * is numerically greater than IMPORTANCE_SERVICE, that is, ranked less important than a
	 * service. It runs on onCreate and on onLowMemory.
	 */
	private void killBackgroundProcess(){
		ActivityManager activityManager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
		//获取正在运行的程序
		List<ActivityManager.RunningAppProcessInfo> apps = activityManager.getRunningAppProcesses();
		int mypid=android.os.Process.myPid();//获取当前程序的pid
		for(ActivityManager.RunningAppProcessInfo runningAppProcessInfo: apps){
			if(runningAppProcessInfo.pid!=mypid){//防止自己把自己关闭了
				if(runningAppProcessInfo.importance>ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE){
					android.os.Process.killProcess(runningAppProcessInfo.pid);
				}
			}
		}
	}
	
	@Override
	public void onLowMemory() {
		killBackgroundProcess();
		super.onLowMemory();
	}
	
	/**
	 * Only records the mode; setFullScreen is applied later, in onCreate.
	 */
	private void setFullWindow(boolean mode){
		isFullWindow = mode;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters here: initDevice must set isFullWindow before the full-screen check, and
		// setFullScreen must run before setContentView below.
		killBackgroundProcess();
		initActivity();
		initDevice(loadProperties());
		// game is full screen status
		if (isFullWindow)
			setFullScreen();
		// The real screen size goes into DM_X/DM_Y, next to the J2ME size read from
		// screen.width/screen.height, so drawing code has both.
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		AndroidUtil.DM_X = dm.widthPixels;
		AndroidUtil.DM_Y = dm.heightPixels;
		// The launcher is requested only when no MIDlet is current, so an already registered
		// MIDlet is not launched again.
		if(jam.getCurrentMIDlet() == null)
			jam.requestMIDletLauncher();

		setContentView(R.layout.main);
		relativeLayout = (RelativeLayout) findViewById(R.id.mainLayout);
		// add_Ad is static and must be set through setAd before onCreate runs; rl_ad must then
		// already be supplied through setLayout, or addView receives null.
		if(add_Ad){
			relativeLayout.addView(rl_ad);
		}
		// This queues GAME_VIEW rather than calling setGameView directly, so initGameView runs
		// after onCreate has returned and the layout is in place.
		getInstance().showGameView();
	}
	/**
	 * Static and shared; setVideo empties it and fills it with the video view.
	 */
	public static RelativeLayout relativeLayout;
	public boolean isTapJoyOpen=false;
	private static boolean add_Ad=false;
	public RelativeLayout rl_logo;
	public RelativeLayout rl_ad;
	
	/**
	 * Builds a fill-parent RelativeLayout in code; onCreate takes the inflated mainLayout instead.
	 */
	private void initLayout() {
		relativeLayout = new RelativeLayout(this);
		relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
	}
	public void setLayout(RelativeLayout rl){
		rl_ad = rl;
	}
	/**
	 * 设置是否添加广告
	 */
	public static void setAd(boolean isadd) {
		add_Ad=isadd;
	}
	/**
	 * 读取配置文件
	 * 
	 * @return Properties
	 * */
	private static final Properties loadProperties() {
		Properties device_properties = new Properties();
		try {
			InputStream is = AndroidUtil.getResourceAsStream("device.properties");
			device_properties.load(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return device_properties;
	}

	/**
	 * initialize the device
	 * */
	private void initDevice(Properties properties) {
		try {
			// Boolean.parseBoolean yields true only for "true" in any letter case; any other value
			// gives a windowed game.
			if (properties.containsKey("screen.fullscreen")) {
				boolean isFull = Boolean.parseBoolean(properties
						.getProperty("screen.fullscreen"));
				setFullWindow(isFull);
			} else {
				setFullWindow(false);
			}
			// get the width of j2me game
			if (properties.containsKey("screen.width")) {
				AndroidUtil.J2ME_SCREEN_X = Integer.parseInt(properties
						.getProperty("screen.width"));
			} else {
				Log.e(LOG_TAG, "j2me game width not found");
			}
			// get the height of j2me game
			if (properties.containsKey("screen.height")) {
				AndroidUtil.J2ME_SCREEN_Y = Integer.parseInt(properties
						.getProperty("screen.height"));
			} else {
				Log.e(LOG_TAG, "j2me game height not found");
			}
			// get the small of font size
			if (properties.containsKey("font.size.small")) {
				// FONT_SIZE slots 0, 1 and 2 hold the small, medium and large sizes.
				AndroidUtil.FONT_SIZE[0] = Integer.parseInt(properties
						.getProperty("font.size.small"));
			} else {
				Log.e(LOG_TAG, "font.small is not found");
			}
			if (properties.containsKey("font.size.medium")) {
				AndroidUtil.FONT_SIZE[1] = Integer.parseInt(properties
						.getProperty("font.size.medium"));
			} else {
				Log.e(LOG_TAG, "font.medium is not found");
			}
			if (properties.containsKey("font.size.large")) {
				AndroidUtil.FONT_SIZE[2] = Integer.parseInt(properties
						.getProperty("font.size.large"));
			} else {
				Log.e(LOG_TAG, "font.large is not found");
			}
			// Every entry, including keys not handled above, is copied into the system properties
			// so that game code calling System.getProperty sees them.
			for (Object key : properties.keySet()) {
				String value = properties.getProperty((String) key);
				System.setProperty((String) key, value);
			}

			int keyCode;

			// number keys
			for (int i = 0; i < 10; i++) {
				if (properties.containsKey("key." + i)) {
					keyCode = Integer.parseInt(properties.getProperty(
							"key." + i).trim());
					KEY_NAME_AND_CODE.put("NUM_" + i, keyCode);
				}
			}

			// Same pattern for each name in NAME_KEYS, using the name itself as the map key.
			for (int i = 0; i < NAME_KEYS.length; i++) {
				if (properties.containsKey("key." + NAME_KEYS[i])) {
					keyCode = Integer.parseInt(properties.getProperty(
							"key." + NAME_KEYS[i]).trim());
					KEY_NAME_AND_CODE.put(NAME_KEYS[i], keyCode);
				}
			}

			for (int i = 0; i < SPECIAL_KEYS.length; i++) {
				if (properties.containsKey("key." + SPECIAL_KEYS[i])) {
					keyCode = Integer.parseInt(properties.getProperty(
							"key." + SPECIAL_KEYS[i]).trim());
					KEY_NAME_AND_CODE.put(SPECIAL_KEYS[i], keyCode);
				}
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, "read device error: " + e.toString());
		}
	}

	/**
	 * set MIDlet for jam.
	 * 
	 * @param midlet
	 */
	protected void setMIDlet(MIDlet midlet) {
		// Delegates to the MIDlet manager, which holds the running MIDlet.
		jam.setMIDlet(midlet);
	}

	/**
	 * Shows the current canvas as the content view.
	 */
	public void setContentView() {
		// 找到Canvas
		if (curCanvasView != null) {
			getInstance().setContentView(curCanvasView);
		} else {
			Log.e(LOG_TAG, "current canvas is null");
		}
	}

	/**
	 * onPause
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Pausing before the logo video has completed finishes the activity and exits the process;
		// after completion, a pause only notifies the MIDlet manager.
		jam.notifyPaused();
		if(!isCompletVidio()){
			finish();
			System.exit(0);
		}
	}

	/**
	 * onResume
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The MIDlet manager is told to resume on every return to the foreground, including the
		// first start.
		jam.notifyResumed();
		System.out.println("onResume--------------------------------");
	}

	/**
	 * onDestroy
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The process is ended here with System.exit.
		System.exit(0);
		android.os.Process.killProcess(android.os.Process.myPid());
		destroyDungeons();
	}

	/**
	 * Callers call notifyPaused before showing this dialog. "Yes" sends notifyDestroyed then
	 * notifyExit; "No" dismisses and calls notifyResumed, so either choice ends the pause.
	 */
	public AlertDialog showExitDialog() {
		AlertDialog aler = new AlertDialog.Builder(CwaActivity.this).setMessage(
				R.string.ok_exit).setTitle(R.string.app_name).setPositiveButton(
				R.string.Yes, new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							CwaActivity.this.jam.notifyDestroyed();
							CwaActivity.this.jam.notifyExit();
						}
					}
				}).setNegativeButton(R.string.No,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						CwaActivity.this.jam.notifyResumed();
					}
				}).setIcon(R.drawable.icon).show();

		// AlertDialog的 监听 因为返回键的处理
		aler.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				boolean isHandled = false;
				if (keyCode == KeyEvent.KEYCODE_SEARCH
						|| keyCode == KeyEvent.KEYCODE_BACK) {
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						dialog.dismiss();
						CwaActivity.this.jam.notifyResumed();
					}
					isHandled = true;
				}
				return isHandled;
			}
		});
		return aler;
	}

	public ConnectivityManager getConnectivityManager() {
		return (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	}
	
	/**
	 * style is stored but the AD branch of the handler uses moreGameShowStyle; isAdVisibility is
	 * true only while this call runs.
	 */
	public void setAdVisibility(boolean visible,int style){
		isAdVisibility=visible;
		this.style=style;
		doHandler(AD);
		isAdVisibility=false;
	}
	public boolean isAdVisibility;
	int style;
	public int moreGameShowStyle;
	/**
	 * Stores the style that the MORE_GAME branch passes to hpc.changeMoreGameLayout.
	 */
	public void showMoreGameView(int style) {
		moreGameShowStyle = style;
		doHandler(MORE_GAME);
	}
	public void showLogoVidioView() {
		doHandler(LOGO_VIDIO);
	}
	public void showGameView() {
		doHandler(GAME_VIEW);
	}
	public void showEveryAd(){
		doHandler(EVERY_AD);
	}
	public void showTips(){
		doHandler(TIPS);
	}
	/**
	 * Message codes for doHandler; each selects a branch in handler.
	 */
	public final static int AD = 0;
	public final static int MORE_GAME = 1;
	public final static int LOGO_VIDIO = 2;
	public final static int GAME_VIEW = 3;
	public final static int EVERY_AD = 4;
	public final static int TIPS = 5;
	/**
	 * A message to handler, which lets game threads request UI changes; the work runs later on the
	 * thread that built the activity.
	 */
	public void doHandler(int what){
		Message message = new Message();
		message.what = what;
		handler.sendMessage(message);
	}
	public AbsoluteLayout ab_ad;
	public WebView webView;
	public HttpConnect hpc;
	public AbsoluteLayout.LayoutParams lp0;
	public Bitmap backImg;
	public MVideoView mVideoView;
	/**
	 * Created during field initialization, so it is bound to the Looper of the thread constructing
	 * the activity, normally the main thread.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// AD has no code of its own and falls through to the MORE_GAME branch.
			case AD:
			case MORE_GAME:
				// hpc is created only in onCompletion, so this branch and the EVERY_AD and TIPS
				// branches require the logo video to have finished.
				hpc.changeMoreGameLayout(moreGameShowStyle);
				break;
			case LOGO_VIDIO:
				setVideo();
				break;
			case GAME_VIEW:
				setGameView();
				break;
			case EVERY_AD:
				hpc.showEveryAd();
				break;
			case TIPS:
				// A new Tips is built on each request, using the current hpc.
				Tips t = new Tips(hpc, cwaActivity);
				t.show();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Stays false until the logo video completes; it decides whether onPause exits the app and
	 * whether HOME is handled in onKeyDown.
	 */
	public boolean isCompletVidio=false;
	public void setBackImg(Bitmap bitmap){
		backImg=bitmap;
	}
	/**
	 * Reuses one MVideoView and empties the shared layout so the video is its only child. It
	 * registers this activity for completion and error and starts playing the raw logo resource.
	 */
	public void setVideo(){
		if(mVideoView==null){
			mVideoView= new MVideoView(getInstance()); 
		}
		relativeLayout.removeAllViews();
		relativeLayout.setGravity(Gravity.CENTER);
       mVideoView.setLayoutParams(new ViewGroup.LayoutParams(
   			ViewGroup.LayoutParams.FILL_PARENT,
   			ViewGroup.LayoutParams.FILL_PARENT));
       relativeLayout.addView(mVideoView); 
       Uri mUri = Uri.parse("android.resource://"+getInstance().getPackageName()+"/"+R.raw.logo);       
       mVideoView.setOnCompletionListener(this);
       mVideoView.setOnErrorListener(this);
       mVideoView.setVideoURI(mUri); 
       mVideoView.requestFocus();
       mVideoView.start();
       mVideoView.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				Log.i("keyCode", "keyCode==" + keyCode);
				// A first back or search press (repeat count 0) with AndroidUtil.showExit pauses
				// the game and shows the exit dialog. Any other down event of these keys is
				// consumed, and their up events fall through to return false.
				if (keyCode == KeyEvent.KEYCODE_SEARCH	|| keyCode == KeyEvent.KEYCODE_BACK) {
					Log.i("AD", "vidio返回");
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						if (event.getRepeatCount() == 0&&AndroidUtil.showExit) {
							MIDletManager.getInstance().notifyPaused();
							getInstance().showExitDialog();
							return true;
						}
						return true;
					}
				}else if(keyCode==KeyEvent.KEYCODE_HOME){
					System.out.println("主页");
					CwaActivity.this.finish();
					return true;
					}
				return false;
			}
		});
       Log.i("AD", "显示视频");
	}
	public void setGameView(){
		// Delegates to the canvas held by Display; this runs through GAME_VIEW on the handler
		// thread.
		Display.getCanvas().initGameView();
	}
	private Handler mHandler;
	/**
	 * Returns true only when an active network exists and reports isAvailable; no active network,
	 * or any exception, gives false.
	 */
	public static boolean isCheckNetAvailable(Context context)
		{
		boolean isCheckNet = false;
		try
			{
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo == null || !networkInfo.isAvailable())
				{
				isCheckNet = false;
				} else
					isCheckNet = true;
			} catch (Exception ex)
				{
				ex.printStackTrace();
				}
		return isCheckNet;
		}
	/**
	 * Runs after normal playback and also after a playback error, because onError returns false.
	 * It marks the logo as done and creates the HttpConnect that the ad and more-game branches
	 * need.
	 */
	public void onCompletion(MediaPlayer mp) {
		Log.i("AD", "视频播完");
		isCompletVidio=true;
		hpc=new HttpConnect(this);
	}
	public boolean isCompletVidio(){
		return isCompletVidio;
	}
	/**
	 * Returning false tells MediaPlayer the error was not handled, so the completion listener is
	 * called next and the app still reaches onCompletion.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return false;
	}
	/**
	 * 捕获返回键
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHandled = false;
		Log.i("keyCode", "keyCode==" + keyCode);
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.i("AD", "Activity返回");
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (event.getRepeatCount() == 0&&AndroidUtil.showExit) {
					MIDletManager.getInstance().notifyPaused();
					CwaActivity.getInstance().showExitDialog();
				}
				isHandled = true;
			}
		}else if(keyCode==KeyEvent.KEYCODE_HOME&&!isCompletVidio){
			System.out.println("主页");
			CwaActivity.this.finish();
			isHandled = true;
			}
			else {
			isHandled = super.onKeyDown(keyCode, event);
		}
		return isHandled;
	}
	
	/**
	 * Must be set before any billing callback or everyAdResponse, because those call bi directly.
	 */
	BillingInterface bi;
	public void setBillingInterface(BillingInterface billingInterface){
		this.bi = billingInterface;
	}
	
	public void everyAdResponse(){
		this.bi.everyAdResponse();
		
	}
	
	public boolean isTapJoyOpen(){
		return isTapJoyOpen;
	}
	
    private static final String DB_INITIALIZED = "db_initialized";
    private DungeonsPurchaseObserver mDungeonsPurchaseObserver;
    private BillingService mBillingService;
    private PurchaseDatabase mPurchaseDatabase;
    
	/**
	 * Creates mHandler on the calling thread, so this must be called from a thread with a Looper,
	 * normally the main thread. It must run before doInitializeOwnedItems or destroyDungeons,
	 * which use the objects built here. If the billing check fails, the cannot-connect dialog is
	 * shown and billingNoSupported is set.
	 */
	public void initDungeons(){
		
        mHandler = new Handler();
        mDungeonsPurchaseObserver = new DungeonsPurchaseObserver(mHandler);
        mBillingService = new BillingService();
        mBillingService.setContext(this);

        mPurchaseDatabase = new PurchaseDatabase(this);

        ResponseHandler.register(mDungeonsPurchaseObserver);
        // Check if billing is supported.
        if (!mBillingService.checkBillingSupported()) {
        	Log.i(TAG,"supported: ");
            showDialog(DIALOG_CANNOT_CONNECT_ID);
            billingNoSupported = true;
        }
        
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
    /**
     * Uses mPurchaseDatabase and mBillingService, which are assigned only by initDungeons.
     */
    protected void destroyDungeons() {
      
        mPurchaseDatabase.close();
        mBillingService.unbind();
    }
	
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    private static final int DIALOG_CANNOT_CONNECT_ID = 1;
    private static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;

    /**
     * Called by the framework for showDialog ids; an unknown id returns null, so no dialog
     * appears.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
        case DIALOG_CANNOT_CONNECT_ID:
            dialog = createDialog(R.string.cannot_connect_title,
                    R.string.cannot_connect_message);
            break;
        case DIALOG_BILLING_NOT_SUPPORTED_ID:
            dialog = createDialog(R.string.billing_not_supported_title,
                    R.string.billing_not_supported_message);
            break;
        default:
            dialog = null;
            break;
        }
        return dialog;
    }

    /**
     * The dialog cannot be cancelled, so only its buttons close it. OK just closes it, while the
     * learn-more button opens the help URL after locale codes are filled in.
     */
    private Dialog createDialog(int titleId, int messageId) {
        String helpUrl = replaceLanguageAndRegion(getString(R.string.help_url));
        Log.i(TAG,"helpUrl:" + helpUrl);
        final Uri helpUri = Uri.parse(helpUrl);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(titleId)
            .setIcon(android.R.drawable.stat_sys_warning)
            .setMessage(messageId)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(R.string.learn_more, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, helpUri);
                    startActivity(intent);
                }
            });
        return builder.create();
    }
    
    /**
     * Replaces the language and/or country of the device into the given string.
     * The pattern "%lang%" will be replaced by the device's language code and
     * the pattern "%region%" will be replaced with the device's country code.
     *
     * @param str the string to replace the language/country within
     * @return a string containing the local language and region codes
     */
    private String replaceLanguageAndRegion(String str)
    {
        // For the default locale zh_CN, "help-%lang%-%region%" becomes "help-zh-cn"; a string
        // without either pattern is returned unchanged.
        if ((str.contains("%lang%") || str.contains("%region%"))) {
            Locale locale = Locale.getDefault();
            str = str.replace("%lang%", locale.getLanguage().toLowerCase());
            str = str.replace("%region%", locale.getCountry().toLowerCase());
        }
        return str;
    }

    private static final String LOG_TEXT_KEY = "DUNGEONS_LOG_TEXT";
    /**
     * Builds a log line from the given CharSequence; the result is not kept.
     * @param cs the CharSequence of the log entry.
     */
    private void prependLogEntry(CharSequence cs) {
        SpannableStringBuilder contents = new SpannableStringBuilder();
        contents.append(cs);
        contents.append('\n');
    }

    /**
     * Builds a log entry with the first string as a bold fragment. The second
     * string is formatted normally and appended on the same line.
     * @param product a string to be formatted as a bold fragment in the new line
     * @param activity a string to be formatted and appended in the same line after
     * product
     */
    private void logProductActivity(String product, String activity) {
        SpannableStringBuilder contents = new SpannableStringBuilder();
        contents.append(Html.fromHtml("<b>" + product + "</b>: "));
        contents.append(activity);
        prependLogEntry(contents);
    }
    
    /**
     * Transactions are restored only while the DB_INITIALIZED preference is false.
     * onRestoreTransactionsResponse sets it on RESULT_OK, so failed restores are retried on the
     * next call.
     */
    private void restoreDatabase() {
        boolean initialized = getPreferences(MODE_PRIVATE).getBoolean(DB_INITIALIZED, false);
        if (!initialized) {
            mBillingService.restoreTransactions();
            Toast.makeText(this, R.string.restoring_transactions, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Changed only on the main thread: by the Runnable posted to mHandler and by
     * onPurchaseStateChange.
     */
    private Set<String> mOwnedItems = new HashSet<String>();
    
    private void initializeOwnedItems() {
        // The database query runs on a worker thread so the UI thread is not blocked.
        new Thread(new Runnable() {
            public void run() {
                doInitializeOwnedItems();
            }
        }).start();
    }
    
    /**
     * Retrieves all the purchased items from the database
     */
    private void doInitializeOwnedItems() {
        Cursor cursor = mPurchaseDatabase.queryAllPurchasedItems();
        // A null cursor leaves mOwnedItems unchanged.
        if (cursor == null) {
            return;
        }

        final Set<String> ownedItems = new HashSet<String>();
        try {
            int productIdCol = cursor.getColumnIndexOrThrow("_id");
            while (cursor.moveToNext()) {
                String productId = cursor.getString(productIdCol);
                ownedItems.add(productId);
            }
        } finally {
            cursor.close();
        }
        // The worker fills a local set and hands it to mHandler, so mOwnedItems itself is only
        // modified on the handler's thread.
        mHandler.post(new Runnable() {
            public void run() {
                mOwnedItems.addAll(ownedItems);
            }
        });
    }
    /**
     * Starts a purchase request for the selected item
     */
    public void ClickToBuyCashItem() {
        Log.d(TAG, "buying: " + mItemName + " sku: " + mSku);
        if (!mBillingService.requestPurchase(mSku, mPayloadContents)) {
            showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
            bi.onBillingSupported(billingNoSupported);
        }
    }
    int cashItemId;
    public boolean billingNoSupported;
    /**
     * position indexes CATALOG (0 to 4), and cashItemId is position + 7, for example 0 -> 7 and 4
     * -> 11. That value goes to bi.PurchaseResponse. cashItemId is assigned before the array
     * lookup, so an out-of-range position changes it and then throws.
     */
    public void onCashItemSelected(int position) {
            cashItemId=position+7;
            mItemName = getString(CATALOG[position].nameId);
            mSku = CATALOG[position].sku;
    }

    public void onNothingSelected(AdapterView<?> arg0) {
    }
    private String mPayloadContents = null;
    private String mSku;
    private String mItemName;
    private enum Managed { MANAGED, UNMANAGED }
    /**
     * sku is the product id sent to the billing service, and nameId is the string resource read
     * into mItemName.
     */
    private static class CatalogEntry {
        public String sku;
        public int nameId;
        public Managed managed;

        public CatalogEntry(String sku, int nameId, Managed managed) {
            this.sku = sku;
            this.nameId = nameId;
            this.managed = managed;
        }
    }
    /** An array of product list entries for the products that can be purchased. */
    private final static CatalogEntry[] CATALOG = new CatalogEntry[] {
        new CatalogEntry("quanba1", R.string.quanba1, Managed.UNMANAGED),
        new CatalogEntry("quanba2", R.string.quanba2, Managed.UNMANAGED),
        new CatalogEntry("quanba3", R.string.quanba3, Managed.UNMANAGED),
        new CatalogEntry("quanba4", R.string.quanba4, Managed.UNMANAGED),
        new CatalogEntry("quanba5", R.string.quanba5, Managed.UNMANAGED)
        };
    /**
     * A {@link PurchaseObserver} is used to get callbacks when Android Market sends
     * messages to this application.
     */
    private class DungeonsPurchaseObserver extends PurchaseObserver {
        public DungeonsPurchaseObserver(Handler handler) {
            // Hands the activity and the handler to PurchaseObserver, whose callbacks arrive
            // through that handler.
            super(CwaActivity.this, handler);
            
        }

        @Override
        public void onBillingSupported(boolean supported) {
        	Log.i(TAG,"supported: " + supported);
        	System.out.println("是否支持付费"+(billingNoSupported));
            if (supported) {
                restoreDatabase();
            } else {
            	billingNoSupported = true;
                showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
                bi.onBillingSupported(billingNoSupported);
            }
        }

        @Override
        public void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
                int quantity, long purchaseTime, String developerPayload) {
        	Log.i(TAG,"onPurchaseStateChange() itemId: " + itemId + " " + purchaseState);
            // The developer payload, when present, is appended on a new indented line after the
            // state.
            if (developerPayload == null) {
                logProductActivity(itemId, purchaseState.toString());
            } else {
                logProductActivity(itemId, purchaseState + "\n\t" + developerPayload);
            }

            // Only the PURCHASED state adds the item; other states leave mOwnedItems as it is.
            if (purchaseState == Consts.PurchaseState.PURCHASED) {
                mOwnedItems.add(itemId);
            }
        }

        @Override
        public void onRequestPurchaseResponse(BillingService.RequestPurchase request,
                Consts.ResponseCode responseCode) {
        	Log.d(TAG, request.mProductId + "计费结果: " + responseCode);
            // Style 0 makes sendUmData return without doing anything.
            sendUmData("信用卡回调返回",null,0);
            // bi receives every response code, successful or not, with the cashItemId of the last
            // selected item, before the logging below.
            bi.PurchaseResponse(responseCode,cashItemId);
            if (responseCode == Consts.ResponseCode.RESULT_OK) {
            	Log.i(TAG, "purchase was successfully sent to server");
                logProductActivity(request.mProductId, "sending purchase request");
            } else if (responseCode == Consts.ResponseCode.RESULT_USER_CANCELED) {
            	Log.i(TAG, "user canceled purchase");
                logProductActivity(request.mProductId, "dismissed purchase dialog");
            } else {
            	Log.i(TAG, "purchase failed");
                logProductActivity(request.mProductId, "request purchase returned " + responseCode);
            }
        }
        
        
        @Override
        public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
                Consts.ResponseCode responseCode) {
            // Only RESULT_OK sets DB_INITIALIZED; an error leaves it false so a later
            // restoreDatabase asks again.
            if (responseCode == Consts.ResponseCode.RESULT_OK) {
            	Log.d(TAG, "completed RestoreTransactions request");
                // Update the shared preferences so that we don't perform
                // a RestoreTransactions again.
                SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = prefs.edit();
                edit.putBoolean(DB_INITIALIZED, true);
                edit.commit();
            } else {
            	Log.d(TAG, "RestoreTransactions error: " + responseCode);
            }
        }
        
        
    }
	/**
	 * Only style 1 reads EventValue, as key/value pairs; other styles accept null. For example,
	 * {"a","1","b","2"} gives a->1 and b->2, and an odd trailing element is ignored.
	 */
	public void sendUmData(String EventId,String[] EventValue, int SendStyle){
		
		switch (SendStyle) {
		case 0:
			break;
		case 1:
			Map<String, String> purchase = new HashMap<String, String> () ;
			for( int i = 0; i < EventValue.length / 2; i++ ){
				purchase.put( EventValue[ i * 2 ], EventValue[ i * 2 + 1 ] ) ;
				System.out.println(EventValue[ i * 2 ] + EventValue[ i * 2 + 1 ]);
		}
			break;
		case 2:
			break;
		default:
		}
	}

}
