/*
 * Full-screen daily-ad dialog. It uses the downloaded image in HttpLogic.returnBitmap as its
 * background and shows two buttons drawn from bundled images. Yes opens the link in
 * everyDayReturnValue[2] and sends a report to the server; yes, no or any key closes the dialog.
 * When the dialog stops, clear recycles the downloaded image, so a new download is needed before
 * it can be shown again.
 */
package com.galvelor.net;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import cwa.qiyao.masterkongfu_chmm.R;

public class EveryAD extends MyDialog {

	
	public EveryAD(HttpConnect connect, Activity mainActivity) {
		super(connect, mainActivity);
	}
	/**
	 * Filled by init, which MyDialog's constructor calls before onCreate. Index 0 is the no button
	 * and index 1 the yes button.
	 */
	Bitmap[] adBit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.everyad);
		
		View everyLayout = findViewById(R.id.everyLayout);
		// Needs returnBitmap to still hold the downloaded image, which clear recycles.
		everyLayout.setBackgroundDrawable(changeBitToDraw(getContext().getResources(),connect.httpLogic.returnBitmap));
		ImageView yes= (ImageView) findViewById(R.id.yes);
		ImageView no  = (ImageView) findViewById(R.id.no);
		yes.setImageBitmap(adBit[1]);
		no.setImageBitmap(adBit[0]);
		
		yes.setOnClickListener(this);
		no.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.yes) {
			try {
				Util.platformRequest(mainActivity, connect.httpLogic.everyDayReturnValue[2]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The report is sent even if opening the link threw.
			connect.httpLogic.connectTo(Const.SEND_TO_SERVER);
			dismiss();
		}else if (v.getId() == R.id.no) {
			dismiss();
		}
		
	}
	
	@Override
	public void init() {
		adBit = new Bitmap[2];
		adBit[0] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.everyad0);
		adBit[1] = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.everyad1);
	}
	
	@Override
	public void clear() {
		// Recycling frees the pixel memory, and nulling the field means later code sees that no
		// image is held.
		connect.httpLogic.returnBitmap.recycle();
		connect.httpLogic.returnBitmap = null;
		adBit = null;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key closes the dialog. Returning false leaves the event unconsumed.
		dismiss();
		return false;
	}
	/**
	 * 图片转换为背景
	 * @param res Resources
	 * @param b Bitmap
	 * @return BitmapDrawable
	 */
	public static BitmapDrawable changeBitToDraw(Resources res,Bitmap b){
		return new BitmapDrawable(res,b);
		
	}
	
	
}
