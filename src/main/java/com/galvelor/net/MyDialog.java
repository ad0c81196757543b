/*
 * Base for full-screen network dialogs tied to an HttpConnect. The constructor calls the
 * subclass's init before any view exists, and onCreate removes the title and sets fullscreen.
 * onStop calls clear and then requests garbage collection, so subclasses load resources in init
 * and free them in clear. Keys go to Util.onKeyDown with the connection unless a subclass
 * overrides that, and the Handler reposts mode codes to handlerAction on the creating thread.
 */
package com.galvelor.net;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;

import cwa.qiyao.masterkongfu_chmm.R;

public abstract class MyDialog extends Dialog implements
		OnTouchListener, OnClickListener {
	protected Activity mainActivity;
	protected HttpConnect connect;
	public MyDialog(HttpConnect connect,Activity mainActivity) {
		super(mainActivity, R.style.dialogWindowAnimMid1);
		this.mainActivity = mainActivity;
		this.connect = connect;
		// init runs before the subclass's field initializers, so fields set here must have no
		// initializer, as EveryAD's adBit has none.
		init();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which subclasses call after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Every way of closing reaches onStop, so clear runs once each time the dialog is shown
		// and closed.
		leaveDialog();
	}

	private void leaveDialog() {
		clear();
		System.gc();
	}
	
	boolean clickFlag;
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Passes the touch to the dialog's own touch handling.
		return super.onTouchEvent(event);
	}
	@Override
	public void onClick(View v) {}
	@Override
	public void cancel() {
		// Dismissing stops the dialog, and onStop clears it.
		super.cancel();
	}
	
	public abstract void init();
	public abstract void clear();
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return Util.onKeyDown(connect, keyCode, event);
	}
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			handlerAction(msg.what);
			super.handleMessage(msg);
		}
	};
	protected void doHandler(int mode) {
		final Message message = new Message();
		message.what = mode;
		handler.sendMessage(message);
	}
	protected synchronized void handlerAction( int what ) {}
}
