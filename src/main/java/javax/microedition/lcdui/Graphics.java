/*
 * Turns MIDP drawing calls into calls on one Android canvas, using one paint for shapes and one
 * for text; setColor keeps both in the same color. The clip rests on a single saved canvas state.
 * setCanvas, painterReset and setClip restore to saveCount and save again, so each new clip
 * replaces the old one instead of intersecting with it. anchorX and anchorY turn anchors into
 * top-left positions, and text anchors use the font's ascent and descent to find the baseline.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * MIDP Graphics drawing onto an android.graphics.Canvas.
 */
public class Graphics {
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;

	/** The current font, never null. */
	public Font font;
	private android.graphics.Canvas canvas;
	/** Save count under the current clip; restoring to it drops the clip. */
	private int saveCount;
	/**
	 * One shape paint serves both fills and outlines, so each call sets its style.
	 */
	private final Paint paint = new Paint();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean autoResetPainter = true;

	public Graphics(android.graphics.Canvas c) {
		// setCanvas must come first, because painterReset restores to the save count it records.
		setCanvas(c);
		painterReset();
	}

	public void setCanvas(android.graphics.Canvas c) {
		// Drops the clip left on the old canvas before switching, returning that canvas to its
		// earlier state.
		if (canvas != null) {
			canvas.restoreToCount(saveCount);
		}
		canvas = c;
		// Records the untouched state; later clip changes are undone by restoring to this count.
		saveCount = c.save();
	}

	public boolean isAutoResetPainter() {
		return autoResetPainter;
	}

	/** Full clip, opaque black, default font. */
	public void painterReset() {
		// Restoring and saving again clears any clip and leaves a fresh save point for the next
		// setClip.
		canvas.restoreToCount(saveCount);
		saveCount = canvas.save();
		setColor(0xff000000);
		setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font f) {
		// A null font falls back to the default, keeping font non-null for drawString.
		font = f != null ? f : Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
		textPaint.setTypeface(font.typeface);
		textPaint.setTextSize(font.pixelSize);
	}

	/** An alpha byte of 0 means opaque; any other alpha is used as given. */
	public void setColor(int argb) {
		// 0x00ff0000 becomes 0xffff0000, so MIDP's 24-bit colors draw opaque; 0x80ff0000 stays
		// half transparent.
		if ((argb >>> 24) == 0) {
			argb |= 0xff000000;
		}
		paint.setColor(argb);
		textPaint.setColor(argb);
	}

	public void setColor(int red, int green, int blue) {
		// Each part is masked to 8 bits, so a red of 300 keeps only 300 & 0xff = 44; the zero
		// alpha is then made opaque.
		setColor(((red & 0xff) << 16) | ((green & 0xff) << 8) | (blue & 0xff));
	}

	/** Replaces the clip, as in MIDP. */
	public void setClip(int x, int y, int width, int height) {
		// Restoring first drops the old clip, so setClip(0,0,10,10) after setClip(5,5,10,10) gives
		// exactly 0..10 rather than their overlap.
		canvas.restoreToCount(saveCount);
		saveCount = canvas.save();
		// clipRect intersects with the unclipped state left by the restore.
		canvas.clipRect(x, y, x + width, y + height);
	}

	public void fillRect(int x, int y, int width, int height) {
		// Empty or negative sizes draw nothing, while drawRect below has no such check.
		if (width <= 0 || height <= 0) {
			return;
		}
		paint.setStyle(Paint.Style.FILL);
		// Android's right and bottom edges are exclusive, so a 10 by 10 fill at 0,0 covers pixels
		// 0 through 9.
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	public void drawRect(int x, int y, int width, int height) {
		paint.setStyle(Paint.Style.STROKE);
		// The outline is stroked along x to x + width and y to y + height.
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(x1, y1, x2, y2, paint);
	}

	public void drawString(String str, int x, int y, int anchor) {
		// Horizontal anchoring uses the measured width; HCENTER at x 100 with a 40-pixel string
		// starts at 80.
		x = anchorX(x, font.stringWidth(str), anchor);
		int baseline;
		// BOTTOM puts the text's bottom at y, VCENTER centers ascent plus descent on y, and
		// otherwise the top is at y. With ascent 19 and descent 5, TOP at y 10 gives baseline 29,
		// and VCENTER gives 10 - 12 + 19 = 17.
		if ((anchor & BOTTOM) != 0) {
			baseline = y - font.descent;
		} else if ((anchor & VCENTER) != 0) {
			baseline = y - font.getHeight() / 2 + font.ascent;
		} else {
			baseline = y + font.ascent;
		}
		canvas.drawText(str, x, baseline, textPaint);
	}

	public void drawChar(char character, int x, int y, int anchor) {
		drawString(String.valueOf(character), x, y, anchor);
	}

	/** A null or recycled image draws nothing. */
	public void drawImage(Image img, int x, int y, int anchor) {
		// isRecycled skips images freed by imageRecycle, since Android throws when drawing a
		// recycled bitmap.
		if (img == null || img.bitmap.isRecycled()) {
			return;
		}
		Bitmap b = img.bitmap;
		// A null paint draws with default settings and keeps the bitmap's own alpha.
		canvas.drawBitmap(b, anchorX(x, b.getWidth(), anchor), anchorY(y, b.getHeight(), anchor), null);
	}

	/**
	 * Draws a region with a Sprite transform (0..7); the anchor applies to the transformed region.
	 */
	public void drawRegion(Image src, int x_src, int y_src, int width, int height, int transform,
			int x_dest, int y_dest, int anchor) {
		if (src == null || src.bitmap.isRecycled()) {
			return;
		}
		// MIRROR_ROT270 4, ROT90 5, ROT270 6 and MIRROR_ROT90 7 swap width and height.
		boolean swap = transform >= 4;
		// For ROT90 a 30 by 20 source region takes 20 by 30 on screen, and the anchor is resolved
		// with those sizes.
		int w = swap ? height : width;
		int h = swap ? width : height;
		int x = anchorX(x_dest, w, anchor);
		int y = anchorY(y_dest, h, anchor);

		Matrix m = new Matrix();
		// Moves the region's top-left corner to the origin, so mirroring and rotation act on a
		// width by height box.
		m.setTranslate(-x_src, -y_src);
		// MIRROR_ROT180 1, MIRROR 2, MIRROR_ROT270 4 and MIRROR_ROT90 7 mirror first.
		if (transform == 1 || transform == 2 || transform == 4 || transform == 7) {
			// Mirroring maps x to -width..0; translating by width brings it back to 0..width.
			m.postScale(-1, 1);
			m.postTranslate(width, 0);
		}
		// Then a clockwise turn, moved back to the origin.
		if (transform == 5 || transform == 7) {
			// A 90-degree clockwise turn maps the box to -height..0 in x; adding height brings it
			// back.
			m.postRotate(90);
			m.postTranslate(height, 0);
		} else if (transform == 1 || transform == 3) {
			// 180 degrees maps it to -width..0 by -height..0; translating by width and height
			// restores it.
			m.postRotate(180);
			m.postTranslate(width, height);
		} else if (transform == 4 || transform == 6) {
			// 270 degrees maps it to -width..0 in y; translating by width in y restores it.
			m.postRotate(270);
			m.postTranslate(0, width);
		}
		// Finally moves the transformed region to its anchored position.
		m.postTranslate(x, y);

		// drawBitmap with a matrix draws the whole source bitmap, so the clip limits it to the
		// region. Save and restore keep the caller's clip unchanged.
		canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
		canvas.drawBitmap(src.bitmap, m, null);
		canvas.restore();
	}

	/** Draws ARGB pixels, blending them when processAlpha is set. */
	public void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width,
			int height, boolean processAlpha) {
		// Pixels left of 0 are skipped by advancing offset: x -3 skips 3 pixels in each row and
		// narrows width by 3.
		if (x < 0) {
			offset -= x;
			width += x;
			x = 0;
		}
		if (y < 0) {
			// y -2 skips two whole scan lines, 2*scanlength entries.
			offset -= y * scanlength;
			height += y;
			y = 0;
		}
		// Input that lies wholly above or left of 0, or has zero size, draws nothing.
		if (width <= 0 || height <= 0) {
			return;
		}
		if (!processAlpha) {
			// Copies into a packed width-by-height buffer, so offset and scanlength are reset to
			// match it.
			rgbData = Image.opaque(rgbData, offset, scanlength, width, height);
			offset = 0;
			scanlength = width;
		}
		// Each call makes a temporary width*height ARGB bitmap, recycled right after drawing.
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		b.setPixels(rgbData, offset, scanlength, 0, 0, width, height);
		canvas.drawBitmap(b, x, y, null);
		b.recycle();
	}

	/**
	 * HCENTER is tested before RIGHT, so an anchor with both is centered. Integer halving places a
	 * 41-wide item centered at 100 at 80.
	 */
	private static int anchorX(int x, int width, int anchor) {
		if ((anchor & HCENTER) != 0) {
			return x - width / 2;
		}
		if ((anchor & RIGHT) != 0) {
			return x - width;
		}
		return x;
	}

	/**
	 * VCENTER is tested before BOTTOM; TOP, or no vertical bit, keeps y.
	 */
	private static int anchorY(int y, int height, int anchor) {
		if ((anchor & VCENTER) != 0) {
			return y - height / 2;
		}
		if ((anchor & BOTTOM) != 0) {
			return y - height;
		}
		return y;
	}
}
