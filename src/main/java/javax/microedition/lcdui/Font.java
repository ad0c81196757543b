/*
 * Builds each MIDP font as an Android typeface at a pixel size taken from AndroidUtil.FONT_SIZE,
 * measuring ascent and descent once in the constructor. Graphics copies the typeface and size into
 * its own text paint. Every getFont call makes a new object and reads FONT_SIZE at that moment, so
 * a font made while the array still holds zeros gets size 0.
 */
package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.android.Util.AndroidUtil;

/**
 * MIDP font backed by Android's default typeface. Pixel sizes come from AndroidUtil.FONT_SIZE.
 */
public class Font {
	public static final int FACE_SYSTEM = 0;
	public static final int FACE_MONOSPACE = 32;
	public static final int STYLE_PLAIN = 0;
	public static final int STYLE_BOLD = 1;
	public static final int STYLE_ITALIC = 2;
	public static final int SIZE_SMALL = 8;
	public static final int SIZE_MEDIUM = 0;
	public static final int SIZE_LARGE = 16;
	public static final int FONT_STATIC_TEXT = 0;

	final Typeface typeface;
	final int pixelSize;
	/**
	 * A private measuring paint; stringWidth locks it so concurrent measurements do not use it at
	 * the same time.
	 */
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** Distances above and below the baseline, both positive. */
	final int ascent, descent;

	private Font(int face, int style, int size) {
		int tfStyle = Typeface.NORMAL;
		if ((style & STYLE_BOLD) != 0) {
			tfStyle |= Typeface.BOLD;
		}
		if ((style & STYLE_ITALIC) != 0) {
			tfStyle |= Typeface.ITALIC;
		}
		// Only monospace is told apart; FACE_SYSTEM and any other face use the default typeface.
		typeface = Typeface.create(face == FACE_MONOSPACE ? Typeface.MONOSPACE : Typeface.DEFAULT, tfStyle);
		// SIZE_MEDIUM is 0, so it and any unknown size land in the else branch and use
		// FONT_SIZE[1].
		if (size == SIZE_SMALL) {
			pixelSize = AndroidUtil.FONT_SIZE[0];
		} else if (size == SIZE_LARGE) {
			pixelSize = AndroidUtil.FONT_SIZE[2];
		} else {
			pixelSize = AndroidUtil.FONT_SIZE[1];
		}
		paint.setTypeface(typeface);
		paint.setTextSize(pixelSize);
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		// Android reports ascent as a negative offset above the baseline; negating it gives a
		// positive distance, so -19 becomes 19.
		ascent = -fm.ascent;
		descent = fm.descent;
	}

	public static Font getFont(int face, int style, int size) {
		return new Font(face, style, size);
	}

	public int charWidth(char ch) {
		// Measures a one-character string, so the result is rounded the same way as stringWidth.
		return stringWidth(String.valueOf(ch));
	}

	public int stringWidth(String str) {
		synchronized (paint) {
			// Rounded up, so a 12.3-pixel width reports 13 and a layout never gets less room than
			// the text needs.
			return (int) Math.ceil(paint.measureText(str));
		}
	}

	/** Same as stringWidth. */
	public int getTextWidth(String str) {
		return stringWidth(str);
	}

	public int getHeight() {
		// Ascent plus descent with no leading; with 19 and 5 this gives 24.
		return ascent + descent;
	}
}
