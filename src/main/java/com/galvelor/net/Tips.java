/*
 * Shows a small dialog whose background is the hosting activity's backImg. Its back image, loaded
 * from resources in init, closes the dialog when tapped. clear drops both bitmap references,
 * including the one held on the activity, so that bitmap must be set again before another showing.
 */
package com.galvelor.net;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import cwa.qiyao.masterkongfu_chmm.R;

import javax.microedition.lcdui.CwaActivity;

public class Tips extends MyDialog {
    CwaActivity cwaActivity;
    Bitmap backImg;
    Bitmap getImg;
    public Tips(HttpConnect connect, CwaActivity mainActivity) {
        super(connect, mainActivity);
        cwaActivity=mainActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips);


         View tipsLayout=findViewById(R.id.tipsLayout);
        tipsLayout.setBackgroundDrawable(changeBitToDraw(getContext().getResources(), cwaActivity.backImg));


        ImageView  backView=(ImageView)findViewById(R.id.back);
        // backImg is assigned only in init, so init must have run before this for the button to
        // show an image.
        backView.setImageBitmap(backImg);
        backView.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key unhandled here.
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if( v.getId()==R.id.back)
            dismiss();
    }

    @Override
    public void init() {
        backImg = BitmapFactory.decodeResource(getContext().getResources(),
                R.drawable.back);
    }

    @Override
    public void clear() {
        backImg=null;
    cwaActivity. backImg=null;
    }



    /**
     * Passing Resources lets the drawable scale the bitmap for the screen density.
     */
    public static BitmapDrawable changeBitToDraw(Resources res,
                                                 Bitmap bit) {
        return new BitmapDrawable(res, bit);
    }
}
