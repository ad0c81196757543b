/*
 * Wraps an Android bitmap as a MIDP image. Its factories load assets, decode PNG bytes, copy
 * transformed regions through Graphics.drawRegion, and build blank or pixel-array images. The
 * pixel helpers keep MIDP's conventions: opaque forces full alpha when processAlpha is false, and
 * getRGB zeroes fully transparent pixels. Before raw PNG bytes are decoded, fixPaletteCrc walks
 * the chunks and rewrites the PLTE checksum in the caller's array, so an edited palette still
 * decodes.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.Util.AndroidUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

/**
 * MIDP image holding an ARGB_8888 bitmap.
 */
public class Image {
	/**
	 * Every factory stores a decoded bitmap here, and Graphics reads it directly within the
	 * package.
	 */
	Bitmap bitmap;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** Loads a PNG asset; "/x/y.png" is asset x/y.png. */
	public static Image createImage(String name) throws IOException {
		// A null stream means the asset could not be read, and is reported as an IOException.
		InputStream in = AndroidUtil.getResourceAsStream(name);
		if (in == null) {
			throw new IOException("resource not found: " + name);
		}
		// decodeStream returns null for data it cannot decode; that case is also turned into an
		// IOException.
		Bitmap b = BitmapFactory.decodeStream(in);
		if (b == null) {
			throw new IOException("cannot decode: " + name);
		}
		return new Image(b);
	}

	/**
	 * Decodes PNG bytes. A palette patched in place (see MainCanvas.ToolChangeColor) leaves a stale
	 * PLTE CRC, so that CRC is rewritten in data first.
	 */
	public static Image createImage(byte[] imageData, int imageOffset, int imageLength) {
		// Changes the caller's array in place before decoding.
		fixPaletteCrc(imageData, imageOffset, imageLength);
		Bitmap b = BitmapFactory.decodeByteArray(imageData, imageOffset, imageLength);
		if (b == null) {
			throw new IllegalArgumentException("cannot decode image data");
		}
		return new Image(b);
	}

	/** Copies a region with a Sprite transform into a new image of its own. */
	public static Image createImage(Image image, int x, int y, int width, int height, int transform) {
		boolean swap = transform >= 4;
		// The target is sized for the transformed region, so ROT90 of 30 by 20 gives a 20 by 30
		// image; drawRegion with anchor 0 places the region at the origin.
		Bitmap b = Bitmap.createBitmap(swap ? height : width, swap ? width : height, Bitmap.Config.ARGB_8888);
		new Graphics(new android.graphics.Canvas(b)).drawRegion(image, x, y, width, height, transform, 0, 0, 0);
		return new Image(b);
	}

	/** A blank white image. */
	public static Image createImage(int width, int height) {
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// New mutable images start all white, as in MIDP.
		b.eraseColor(0xffffffff);
		return new Image(b);
	}

	public static Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha) {
		if (!processAlpha) {
			// Without processAlpha, every pixel is made opaque in a packed copy, leaving the
			// caller's array unchanged.
			rgb = opaque(rgb, 0, width, width, height);
		}
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		b.setPixels(rgb, 0, width, 0, 0, width, height);
		return new Image(b);
	}

	/** Non-premultiplied ARGB; fully transparent pixels read as 0. */
	public void getRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height) {
		// getPixels returns unpremultiplied colors; the loop then sets fully transparent pixels to
		// 0, so 0x00ff00ff reads as 0.
		bitmap.getPixels(rgbData, offset, scanlength, x, y, width, height);
		for (int row = 0; row < height; row++) {
			for (int i = offset + row * scanlength, end = i + width; i < end; i++) {
				if ((rgbData[i] >>> 24) == 0) {
					rgbData[i] = 0;
				}
			}
		}
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	/** Frees the bitmap; the image must not be used afterwards. */
	public void imageRecycle() {
		// Graphics skips recycled images when drawing.
		bitmap.recycle();
	}

	/** A width*height copy of the pixels with alpha forced to 0xff. */
	static int[] opaque(int[] rgb, int offset, int scanlength, int width, int height) {
		// Output is packed, with row r and column c at r*width + c. With offset 2 and scanlength
		// 10, source pixel row 1, column 3 comes from index 2 + 10 + 3 = 15.
		int[] out = new int[width * height];
		for (int row = 0; row < height; row++) {
			for (int col = 0; col < width; col++) {
				out[row * width + col] = rgb[offset + row * scanlength + col] | 0xff000000;
			}
		}
		return out;
	}

	private static void fixPaletteCrc(byte[] data, int offset, int length) {
		int end = offset + length;
		int p = offset + 8; // after the PNG signature
		// Each chunk is a 4-byte length, a 4-byte type, the data and a 4-byte CRC, 12 + n bytes in
		// all; the loop stops when a whole chunk no longer fits.
		while (p + 12 <= end) {
			int n = readInt(data, p);
			// A length above 2^31 reads as negative; it and a chunk running past the end stop the
			// scan with no change.
			if (n < 0 || p + 12 + n > end) {
				return;
			}
			if (data[p + 4] == 'P' && data[p + 5] == 'L' && data[p + 6] == 'T' && data[p + 7] == 'E') {
				CRC32 crc = new CRC32();
				// The PNG CRC covers the chunk type and data, n + 4 bytes starting at the type.
				crc.update(data, p + 4, n + 4);
				int v = (int) crc.getValue();
				// The CRC follows the data: 8 header bytes plus n.
				int q = p + 8 + n;
				// Written big-endian, as PNG requires.
				data[q] = (byte) (v >>> 24);
				data[q + 1] = (byte) (v >>> 16);
				data[q + 2] = (byte) (v >>> 8);
				data[q + 3] = (byte) v;
				// Only the first PLTE chunk is rewritten.
				return;
			}
			p += 12 + n;
		}
	}

	private static int readInt(byte[] b, int p) {
		// Big-endian read that masks each byte to avoid sign extension; bytes 00 00 01 00 give
		// 256.
		return ((b[p] & 0xff) << 24) | ((b[p + 1] & 0xff) << 16) | ((b[p + 2] & 0xff) << 8) | (b[p + 3] & 0xff);
	}
}
