/*
 * Shows a web page in a dialog. onCreate enables JavaScript, makes the loading layout visible and
 * starts loading mUrl. It then attaches clients that keep link navigation inside the view and hide
 * the layout once progress reaches 100. handlerAction maps code 0 to showing that layout and code
 * 1 to hiding it. The back key and the progress dialog's button both dismiss the dialog, and clear
 * drops the view references.
 */
package com.galvelor.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import cwa.qiyao.masterkongfu_chmm.R;

public class WebNet extends MyDialog implements DialogInterface.OnClickListener
{
	static final String CHROME_TAG = "MyWebChromeClient";
	static final String WEB_VIEW_TAG = "MyWebViewClient";
	WebView webview;
	RelativeLayout webnetlayout;
	Activity activity;
	String mUrl;
	static final boolean DIALOG_MODE = false;

	public WebNet(HttpConnect connect, Activity mainActivity, String url)
	{
		super(connect, mainActivity);
		activity = mainActivity;
		mUrl = url;
	}

	@Override
	public void init()
	{
	}

	@Override
	public void clear()
	{
		mUrl = null;
		webview = null;

		webnetlayout = null;
		progressBar = null;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		webview = (WebView) findViewById(R.id.webView);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webnetlayout = (RelativeLayout) findViewById(R.id.webnetLayout);
		doHandler(0);
		webview.loadUrl(mUrl);

		webview.setWebChromeClient(new MyWebChromeClient());
		webview.setWebViewClient(new MyWebViewClient());

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		Log.i(WEB_VIEW_TAG, "onKeyDown  onClick  ");

		// Dismisses on back but still returns false, so the key is reported as unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			dismiss();
		}
		return false;
	}

	@Override
	protected synchronized void handlerAction(int what)
	{
		super.handlerAction(what);
		switch (what)
		{
		case 0:
			webnetlayout.setVisibility(View.VISIBLE);
			break;
		case 1:
			// Code 1 tolerates a null layout, such as the one clear leaves behind.
			if (webnetlayout != null)
			{

				webnetlayout.setVisibility(View.INVISIBLE);
			}
			break;

		default:
			break;
		}
	}

	// WebChromeClient主要辅助WebView处理Javascript的dialog、网站图标、网站标题等等。
	public class MyWebChromeClient extends WebChromeClient
	{
		@Override
		public void onProgressChanged(WebView view, int newProgress)
		{
			Log.i(CHROME_TAG, " onProgressChanged  newProgress " + newProgress);
			super.onProgressChanged(view, newProgress);
			// 网页加载进度
			if (newProgress >= 100)
			{
				// Progress is reported at every step, and only a value of 100 or more hides the
				// layout.
				doHandler(1);

			}
		}

	}

	public class MyWebViewClient extends WebViewClient
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			Log.i(WEB_VIEW_TAG, " shouldOverrideUrlLoading  " + url);
			// Loading the link here and returning true keeps navigation inside this WebView
			// instead of handing it to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
			Log.i(WEB_VIEW_TAG, " onPageFinished  " + url);

		}

	}

	private ProgressDialog progressBar;

	public void showProgressBar()
	{
		// The spinner is not cancelable, so neither outside taps nor the back key close it. Its
		// button calls onClick below, which hides the layout and dismisses this dialog.
		progressBar = new ProgressDialog(activity);
		// 设置进度条的风格，风格为圆形
		progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// 设置ProgressDialog 提示信息
		progressBar.setMessage("loading...");
		// 设置ProgressDialog 标题图标
		progressBar.setIcon(R.drawable.icon);
		// 设置ProgressDialog 的一个Button
		progressBar.setButton("返回", this);
		// 设置ProgressDialog 是否是由一个不确定的进度条
		progressBar.setIndeterminate(false);
		// 设置ProgressDialog 是否可以由点击外面取消
		progressBar.setCancelable(false);
		progressBar.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Log.i(WEB_VIEW_TAG, "  onClick  ");
		// 按钮处理代码

		doHandler(1);
		dismiss();
	}

}
