/*
 * Holds the display, J2ME screen, stretch and font sizes as shared static state that the lcdui
 * classes read, and loads assets from the activity's asset manager into memory. The fields have no
 * locking and no defaults beyond those shown. They must be set before their readers run: Font, for
 * example, copies FONT_SIZE when it is constructed.
 */
package com.android.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.CwaActivity;

/**
 * Screen sizes, font sizes and asset access shared by the J2ME layer.
 */
public class AndroidUtil {
	/** Display size in pixels, set by CwaActivity.onCreate. */
	public static float DM_X, DM_Y;
	/** Logical J2ME screen size; device.properties may override it. */
	public static float J2ME_SCREEN_X = 640, J2ME_SCREEN_Y = 360;
	/** Extra stretch added to the display size when the frame is drawn; set by Canvas.setScale. */
	public static float Scale_x, Scale_y;
	/** Pixel sizes of the small, medium and large fonts. */
	public static int[] FONT_SIZE = new int[3];
	/** Whether Back opens the exit dialog. */
	public static boolean showExit = true;

	/**
	 * Reads an asset whole. A leading '/' is dropped; a missing asset gives null.
	 */
	public static InputStream getResourceAsStream(String path) {
		// Asset paths are relative to the assets root, so "/img/a.png" becomes "img/a.png".
		if (path.startsWith("/")) {
			path = path.substring(1);
		}
		try {
			InputStream in = CwaActivity.getInstance().getAssets().open(path);
			try {
				// The whole asset is copied into memory, so the returned stream stays readable
				// after the asset stream is closed in the finally block.
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				int n;
				// Copies in 8 KB chunks until read reports the end of the asset.
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
				return new ByteArrayInputStream(out.toByteArray());
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// Any read failure, a missing asset among them, gives null instead of an exception;
			// Image.createImage turns that null into an IOException.
			return null;
		}
	}
}
