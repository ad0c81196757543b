/*
 * Loads the game's binary resource files into arrays, either the static tables on Info or arrays
 * returned to the caller. It also builds recoloured, faded, resized and silhouette images, and
 * wraps and draws text that uses '|', '#' and '^' markers. Each loader opens a stream through
 * AndroidUtil and reads the file into a byte array. It then decodes big-endian values with a
 * DataInputStream and, on an exception, prints the stack trace and leaves or returns null. All
 * loaders share the in, bis, dis, bos, dos and buff fields, so one loader call must finish before
 * the next starts. toolLoadMap pre-wraps dialogue with the two getStringLineToLine variants, and
 * drawStringArry renders lines that carry the same colour markers.
 */
package com.galvelor.GameTool;

import android.util.Log;

import com.android.Util.AndroidUtil;
import com.galvelor.GameLib.Info;

import game.MainCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Resource {
	/**
	 * Shared by all three nextRandom overloads, so their values come from one sequence.
	 */
	public  Random random = new Random();
	/**
	 * The stream of the resource now being read; each loader replaces it and most set it back to
	 * null when done.
	 */
	public InputStream in = null;
	public static String[] stringTags = { "dd", "cc", "ee", "ff", "gg", "cc",
			"ee" };
	/**
	 * Returns an RGB image the same size as a new blank mutable image, copied from that image's
	 * pixels.
	 */
	public Image ImageCreate(int w, int h) {
		Image img = Image.createImage(w, h);
		int[] imgRGB = new int[img.getWidth() * img.getHeight()];
		img.getRGB(imgRGB, 0, img.getWidth(), 0, 0, img.getWidth(),
				img.getHeight());
		for (int j = 0; j < imgRGB.length; j++) {
			// Clearing the top byte zeroes each pixel's alpha, but with processAlpha false in the
			// next call the alpha byte is ignored and every pixel is drawn opaque.
			imgRGB[j] = imgRGB[j] & 0x00ffffff;
		}
		return Image.createRGBImage(imgRGB, w, h, false);
	}

	/**
	 * Replaces each pixel that exactly equals color[i], including its alpha byte, with
	 * newcolor[i], so newcolor must be at least as long as color. Pairs are applied in order over
	 * the whole image, so a pixel changed to newcolor[0] that equals color[1] is changed again by
	 * pair 1.
	 */
	public Image ChangeImageColor(Image img, int[] color, int[] newcolor) {
		int w = img.getWidth();
		int h = img.getHeight();
		int[] imgRGB = new int[img.getWidth() * img.getHeight()];
		img.getRGB(imgRGB, 0, w, 0, 0, w, h);
		for (int i = 0; i < color.length; i++)
			for (int j = 0; j < imgRGB.length; j++)
				if (imgRGB[j] == color[i])
					imgRGB[j] = newcolor[i];
		return Image.createRGBImage(imgRGB, w, h, true);
	}

	/**
	 * Java's % keeps the sign of the dividend, so the result lies from -(id-1) to id-1; for id 10
	 * a draw of -23 gives -3. An id of 0 throws ArithmeticException.
	 */
	public int nextRandom(int id) {
		return (random.nextInt() % id);
	}

	public int nextRandom() {
		// Non-negative except in one case: math_abs cannot negate Integer.MIN_VALUE, so that
		// single draw stays negative.
		return math_abs(random.nextInt());
	}

	/**
	 * The remainder of a non-negative draw is 0 to range-1, so base 5 and range 3 give 5, 6 or 7.
	 * A range of 0 throws ArithmeticException.
	 */
	public int nextRandom(int base, int range) {
		// 产生一个在base~base+range间的随机数
		return (nextRandom() % (range)) + base;
	}

	public int math_abs(int n) {
		if (n < 0) {
			// For Integer.MIN_VALUE the product overflows back to the same negative value.
			return -1 * n;
		}
		return n;
	}

	/**
	 * Reads /map/sm<id>.data into Info.mapWidth, Info.mapHeight and the three short arrays
	 * mapToll, mapRoom and mapDoor. The file holds width, height, the three array lengths, then
	 * the three arrays in that order. A file starting 40, 30, 2, 1, 3 is followed by 2 + 1 + 3 = 6
	 * more shorts.
	 */
	public void toolLoadSmallMap(int id) {
		// 读取小地图数据
		dis = null;
		in = null;
		try {
			in = AndroidUtil.getResourceAsStream("/map/sm" + id + ".data");
			// The buffer is sized by available() and filled by one read call, so the whole file is
			// expected to arrive at once.
			byte[] data = new byte[in.available()];
			in.read(data);
			in.close();
			dis = new DataInputStream(new ByteArrayInputStream(data));
			Info.mapWidth = dis.readShort();
			Info.mapHeight = dis.readShort();
			Info.mapToll = new short[dis.readShort()];
			Info.mapRoom = new short[dis.readShort()];
			Info.mapDoor = new short[dis.readShort()];
			for (int i = 0; i < Info.mapToll.length; i++)
				Info.mapToll[i] = dis.readShort();
			for (int i = 0; i < Info.mapRoom.length; i++)
				Info.mapRoom[i] = dis.readShort();
			for (int i = 0; i < Info.mapDoor.length; i++)
				Info.mapDoor[i] = dis.readShort();
		} catch (Exception e) {
			// Any fields assigned before the failure keep their new values, so Info can hold a
			// partly loaded map.
			e.printStackTrace();
			dis = null;
			in = null;
		}
	}

	/**
	 * Reads /map_<Info.language>/<id>.data into the room, layer, NPC, dialogue, event and
	 * curtoonData tables on Info. Sections are read strictly in file order, each starting with its
	 * own count, so the reads must stay in this sequence. The Graphics is used only to measure
	 * text for the English-style word wrap.
	 */
	public void toolLoadMap(Graphics g, int id) {
		dis = null;
		in = null;
		try {
			System.out.println("地图读取区域编号:" + id);
			in = AndroidUtil.getResourceAsStream("/map_" + Info.language + "/" + id + ".data");
			byte[] data = new byte[in.available()];
			in.read(data);
			in.close();
			dis = new DataInputStream(new ByteArrayInputStream(data));
			// The stored count is multiplied by 2, so RoomRes holds pairs of shorts; a count of 3
			// reads 6 values.
			Info.RoomRes = new short[dis.readShort() * 2];
			for (int i = 0; i < Info.RoomRes.length; i++) {
				Info.RoomRes[i] = dis.readShort();
			}

			// The number of RoomInfo entries sets the room count; the door, layer and NPC sections
			// that follow each have exactly one entry per room, with no count of their own.
			Info.RoomInfo = new short[dis.readShort()][];
			for (int i = 0; i < Info.RoomInfo.length; i++) {
				Info.RoomInfo[i] = new short[dis.readShort()];
				for (int j = 0; j < Info.RoomInfo[i].length; j++) {
					Info.RoomInfo[i][j] = dis.readShort();
				}
			}

			Info.RoomDoor = new short[Info.RoomInfo.length][];
			for (int i = 0; i < Info.RoomDoor.length; i++) {
				Info.RoomDoor[i] = new short[dis.readShort()];
				for (int j = 0; j < Info.RoomDoor[i].length; j++) {
					Info.RoomDoor[i][j] = dis.readShort();
				}
			}

			// Layer and NPC records are 7 shorts wide; each room stores its record count, so a
			// count of 2 reads 14 shorts.
			int len = 7;

			Info.RoomLayer0 = new short[Info.RoomInfo.length][];
			for (int i = 0; i < Info.RoomLayer0.length; i++) {
				Info.RoomLayer0[i] = new short[dis.readShort() * len];
				for (int j = 0; j < Info.RoomLayer0[i].length; j++) {
					Info.RoomLayer0[i][j] = dis.readShort();
				}
			}

			Info.RoomLayer1 = new short[Info.RoomInfo.length][];
			for (int i = 0; i < Info.RoomLayer1.length; i++) {
				Info.RoomLayer1[i] = new short[dis.readShort() * len];
				for (int j = 0; j < Info.RoomLayer1[i].length; j++) {
					Info.RoomLayer1[i][j] = dis.readShort();
				}
			}

			Info.RoomLayer2 = new short[Info.RoomInfo.length][];
			for (int i = 0; i < Info.RoomLayer2.length; i++) {
				Info.RoomLayer2[i] = new short[dis.readShort() * len];
				for (int j = 0; j < Info.RoomLayer2[i].length; j++) {
					Info.RoomLayer2[i][j] = dis.readShort();
				}
			}

			Info.RoomLayer3 = new short[Info.RoomInfo.length][];
			for (int i = 0; i < Info.RoomLayer3.length; i++) {
				Info.RoomLayer3[i] = new short[dis.readShort() * len];
				for (int j = 0; j < Info.RoomLayer3[i].length; j++) {
					Info.RoomLayer3[i][j] = dis.readShort();
				}
			}

			Info.RoomLayer4 = new short[Info.RoomInfo.length][];
			for (int i = 0; i < Info.RoomLayer4.length; i++) {
				Info.RoomLayer4[i] = new short[dis.readShort() * len];
				for (int j = 0; j < Info.RoomLayer4[i].length; j++) {
					Info.RoomLayer4[i][j] = dis.readShort();
				}
			}

			Info.RoomNpcList = new short[Info.RoomInfo.length][];
			for (int i = 0; i < Info.RoomNpcList.length; i++) {
				Info.RoomNpcList[i] = new short[dis.readShort() * len];
				for (int j = 0; j < Info.RoomNpcList[i].length; j++) {
					Info.RoomNpcList[i][j] = dis.readShort();
				}
			}

			// Each dialogue has strCount lines. Each line holds a short byte count, that many info
			// bytes and one modified-UTF-8 string.
			int dlgCount = dis.readShort();
			Info.DlgInfo = new byte[dlgCount][];
			Info.DlgName = new byte[dlgCount][];
			Info.DlgStr = new String[dlgCount][][];
			for (int i = 0; i < Info.DlgInfo.length; i++) {
				int strCount = dis.readShort();
				// Three info bytes are reserved per line, at j*3 to j*3+2.
				Info.DlgInfo[i] = new byte[strCount * 3];
				Info.DlgName[i] = new byte[strCount];
				Info.DlgStr[i] = new String[strCount][];
				for (int j = 0; j < strCount; j++) {
					int infoCount = dis.readShort();
					for (int k = 0; k < infoCount; k++) {
						byte value = dis.readByte();
						// A line with more than 3 info bytes writes into the next line's slots,
						// and on the last line throws, which the catch below reports.
						Info.DlgInfo[i][j * 3 + k] = value;
					}
					// The line's speaker is taken from its second info byte, which must already
					// have been read.
					Info.DlgName[i][j] = Info.DlgInfo[i][j * 3 + 1];
					String str = dis.readUTF();
					// EN and COMMON wrap by measured pixel width on spaces, and ZH and TW wrap by
					// fixed character cells. Any other language leaves DlgStr entries null. Map
					// 105 gets its own width in both cases.
					if (Info.language.equals("EN") || Info.language.equals("COMMON")) {
						if (id == 105)
							Info.DlgStr[i][j] = getStringLineToLine(g, str, 330);
						else
							Info.DlgStr[i][j] = getStringLineToLine(g, str, 290);
					} else if (Info.language.equals("ZH") || Info.language.equals("TW")) {
						if (id == 105) {
							Info.DlgStr[i][j] = getStringLineToLine(str, 400);
						} else {
							Info.DlgStr[i][j] = getStringLineToLine(str,
									MainCanvas.WconversionA(400.0F));
						}

					}

				}

			}

			// Events nest three deep: a list of event groups, each a list of records of 6 shorts.
			Info.event = new short[dis.readShort()][][];
			for (int i = 0; i < Info.event.length; i++) {
				Info.event[i] = new short[dis.readShort()][];
				for (int j = 0; j < Info.event[i].length; j++) {
					Info.event[i][j] = new short[dis.readShort() * 6];
					for (int k = 0; k < Info.event[i][j].length; k++) {
						Info.event[i][j][k] = dis.readShort();

					}
				}
			}

			// curtoonData rows are also stored as record counts of 6 shorts each.
			Info.curtoonData = new short[dis.readShort()][];
			for(int i =0;i<Info.curtoonData.length;i++){
				Info.curtoonData[i] = new short[dis.readShort()*6];
				for(int j =0;j<Info.curtoonData[i].length;j++){
					Info.curtoonData[i][j] = dis.readShort();
				}
			}
			
			// Only EN files carry the trailing GameName section; for other languages it is not
			// read and GameName is left unchanged.
			if (Info.language.equals("EN")) {
				Info.GameName = new String[dis.readShort()];
				for (int i = 0; i < Info.GameName.length; i++) {
					Info.GameName[i] = dis.readUTF();
				}
			}
			// Clearing these shared fields releases the file's bytes once every section has been
			// decoded.
			dis = null;
			data = null;
			in = null;
		} catch (Exception e) {
			e.printStackTrace();
			dis = null;
			in = null;
		}
	}

	/**
	 * Loads the per-character tables for one id from /xml/<id>.data into six Info arrays indexed
	 * by id, which must already be long enough. A negative id does nothing. The bytes are decoded
	 * through toolStartInputStream, so the shared bis and dis fields hold this file until
	 * toolCloseInputStream.
	 */
	public void toolReadPersonXml(int id) {
		if (id >= 0) {
			in = AndroidUtil.getResourceAsStream("/xml/" + id + ".data");
			try {
				buff = new byte[in.available()];
				in.read(buff);
				toolStartInputStream(buff);
				// Counts in this file are stored negated, so a stored -3 gives 3 records of 4
				// bytes, 12 bytes in all. The record widths are RA_LEN, RB_LEN, _FRM_LEN and
				// _ACT_LEN, 4, 4, 5 and 4.
				Info._att[id] = new byte[-dis.readShort() * RA_LEN];
				for (int i = 0; i < Info._att[id].length; i++) {
					Info._att[id][i] = dis.readByte();
				}

				Info._bea[id] = new byte[-dis.readShort() * RB_LEN];
				for (int i = 0; i < Info._bea[id].length; i++) {
					Info._bea[id][i] = dis.readByte();
				}

				Info._frm[id] = new short[-dis.readShort() * _FRM_LEN];
				for (int i = 0; i < Info._frm[id].length; i++) {
					Info._frm[id][i] = dis.readShort();
				}

				// frm and act store plain value counts with no record width, so a stored -5 reads
				// 5 shorts.
				Info.frm[id] = new short[-dis.readShort()];
				for (int i = 0; i < Info.frm[id].length; i++) {
					Info.frm[id][i] = dis.readShort();
				}

				Info._act[id] = new short[-dis.readShort() * _ACT_LEN];
				for (int i = 0; i < Info._act[id].length; i++) {
					Info._act[id][i] = dis.readShort();
				}

				Info.act[id] = new short[-dis.readShort()];
				for (int i = 0; i < Info.act[id].length; i++) {
					Info.act[id][i] = dis.readShort();
				}

				// Closes and clears bis and dis and drops the buff array that held the file.
				toolCloseInputStream();
				in = null;
			} catch (IOException ex) {
				in = null;
				// Only IOException is caught; a positive stored count gives a negative array size
				// and its exception leaves this method uncaught.
				ex.printStackTrace();
			}
		}
	}

	public ByteArrayInputStream bis = null;
	/**
	 * Shared decode streams. toolStartInputStream sets bis and dis, toolCloseInputStream closes
	 * and clears them, and several loaders assign dis directly without bis.
	 */
	public DataInputStream dis = null;
	public ByteArrayOutputStream bos = null;
	public DataOutputStream dos = null;

	/**
	 * Wraps the given bytes so that the readShort and readByte calls on dis consume them from the
	 * start.
	 */
	public void toolStartInputStream(byte[] buffer) {
		try {
			bis = new ByteArrayInputStream(buffer);
			dis = new DataInputStream(bis);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void toolStartOutputStream() {
		try {
			bos = new ByteArrayOutputStream();
			dos = new DataOutputStream(bos);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Also nulls buff and asks for a garbage collection, so a caller must finish with buff before
	 * calling this. Without a prior toolStartInputStream, bis is null and the exception is only
	 * printed.
	 */
	public void toolCloseInputStream() {
		try {
			bis.close();
			dis.close();
			bis = null;
			dis = null;
			buff = null;
			System.gc();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closes but keeps the references; getTextByUTF clears bos and dos itself.
	 */
	public void toolCloseOutputStream() {
		try {
			bos.close();
			dos.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Record widths used by toolReadPersonXml: 4 bytes per _att and _bea record, 5 shorts per _frm
	 * record and 4 shorts per _act record.
	 */
	final byte RA_LEN = 4;
	final byte RB_LEN = 4;
	final byte _FRM_LEN = 5;
	final byte _ACT_LEN = 4;
	/**
	 * Holds the current file's bytes between a read and toolCloseInputStream, which clears it.
	 */
	byte[] buff;

	/**
	 * Returns frames of 6-short records. Each record stores two shorts, a value count vl and vl
	 * more shorts placed from slot 2. Record 10, 20, then vl 2 with 7, 8, becomes 10, 20, 7, 8, 0,
	 * 0. Returns null on any failure.
	 */
	public short[][] readMovie(String _filename) {
		short[][] data = null;
		try {
			in = AndroidUtil.getResourceAsStream(_filename);
			byte[] buffer = new byte[in.available()];
			in.read(buffer);
			toolStartInputStream(buffer);
			data = new short[dis.readShort()][];
			for (int i = 0; i < data.length; i++) {
				int count = dis.readShort();
				data[i] = new short[count * 6];
				for (int j = 0; j < count; j++) {
					data[i][j * 6] = dis.readShort();
					data[i][j * 6 + 1] = dis.readShort();
					// Slots 2 to 5 are zeroed first so that records with fewer than 4 extra values
					// keep 0 in the rest.
					data[i][j * 6 + 2] = 0;
					data[i][j * 6 + 3] = 0;
					data[i][j * 6 + 4] = 0;
					data[i][j * 6 + 5] = 0;
					int vl = dis.readShort();
					for (int k = 0; k < vl; k++)
						data[i][j * 6 + 2 + k] = dis.readShort();
				}
			}
			toolCloseInputStream();
			in = null;
		} catch (Exception e) {
			e.printStackTrace();
			in = null;
			data = null;
		}
		return data;
	}

	/**
	 * Reads a table of int rows. The file starts with a 4-byte total length that includes itself,
	 * so a length of 20 leaves a 16-byte body. The body holds an int row count, then for each row
	 * a byte length and that many ints.
	 */
	public int[][] readXLSInt2(String _filename) {
		int[][] data = null;
		byte[] byte_clean = new byte[4];
		try {
			in = AndroidUtil.getResourceAsStream(_filename);
			in.read(byte_clean);
			toolStartInputStream(byte_clean);
			final int len = dis.readInt();
			toolCloseInputStream();
			// Only the body is read next; the length prefix has already been consumed from the
			// same stream.
			byte_clean = new byte[len - 4];
			in.read(byte_clean);
			in.close();
			in = null;
			dis = new DataInputStream(new ByteArrayInputStream(byte_clean));
			data = new int[dis.readInt()][];
			for (int i = 0; i < data.length; i++) {
				// The row length is a signed byte, so a row holds at most 127 values; a negative
				// byte gives a negative size and the method returns null.
				data[i] = new int[dis.readByte()];
				for (int j = 0; j < data[i].length; j++) {
					data[i][j] = dis.readInt();
				}
			}
			in = null;
		} catch (Exception e) {
			e.printStackTrace();
			in = null;
			data = null;
		}
		return data;
	}

	/**
	 * Same layout as readXLSInt2 but row values are shorts; returns null on any exception.
	 */
	public short[][] readXLSshort2(String _filename) {
		short[][] data = null;
		byte[] byte_clean = new byte[4];
		try {
			in = AndroidUtil.getResourceAsStream(_filename);
			in.read(byte_clean);
			toolStartInputStream(byte_clean);
			final int len = dis.readInt();
			toolCloseInputStream();
			byte_clean = new byte[len - 4];
			in.read(byte_clean);
			in.close();
			in = null;
			dis = new DataInputStream(new ByteArrayInputStream(byte_clean));
			data = new short[dis.readInt()][];
			for (int i = 0; i < data.length; i++) {
				data[i] = new short[dis.readByte()];
				for (int j = 0; j < data[i].length; j++) {
					data[i][j] = dis.readShort();
				}
			}
			in = null;
		} catch (Exception e) {
			e.printStackTrace();
			in = null;
			data = null;
		}
		return data;
	}

	/**
	 * Same layout as readXLSInt2 with byte values, but only IOException is caught; other failures
	 * pass to the caller.
	 */
	public byte[][] readXLSbyte2(String _filename) {
		byte[][] data = null;
		byte[] byte_clean = new byte[4];
		try {
			in = AndroidUtil.getResourceAsStream(_filename);
			in.read(byte_clean);
			toolStartInputStream(byte_clean);
			final int len = dis.readInt();
			toolCloseInputStream();
			byte_clean = new byte[len - 4];
			in.read(byte_clean);
			in.close();
			in = null;
			dis = new DataInputStream(new ByteArrayInputStream(byte_clean));
			data = new byte[dis.readInt()][];
			for (int i = 0; i < data.length; i++) {
				data[i] = new byte[dis.readByte()];
				for (int j = 0; j < data[i].length; j++) {
					data[i][j] = dis.readByte();
				}
			}
			in = null;
		} catch (IOException ex) {
			ex.printStackTrace();
			in = null;
			data = null;
		}
		return data;
	}

	/**
	 * Flat variant: after the same length prefix, the body is an int count followed by that many
	 * shorts, with no per-row lengths.
	 */
	public short[] readXLSshort(String _filename) {
		short[] data = null;
		byte[] byte_clean = new byte[4];
		try {
			in = AndroidUtil.getResourceAsStream(_filename);
			in.read(byte_clean);
			toolStartInputStream(byte_clean);
			final int len = dis.readInt();
			toolCloseInputStream();
			byte_clean = new byte[len - 4];
			in.read(byte_clean);
			in.close();
			in = null;
			dis = new DataInputStream(new ByteArrayInputStream(byte_clean));
			data = new short[dis.readInt()];
			for (int i = 0; i < data.length; i++) {
				data[i] = dis.readShort();
			}
		} catch (Exception e) {
			e.printStackTrace();
			in = null;
			data = null;
		}
		return data;
	}

	/**
	 * Flat int variant of readXLSshort with the same length prefix and int count.
	 */
	public int[] readXLSint(String _filename) {
		int[] data = null;
		byte[] byte_clean = new byte[4];
		try {
			in = AndroidUtil.getResourceAsStream(_filename);
			in.read(byte_clean);
			toolStartInputStream(byte_clean);
			final int len = dis.readInt();
			toolCloseInputStream();
			byte_clean = new byte[len - 4];
			in.read(byte_clean);
			in.close();
			in = null;
			dis = new DataInputStream(new ByteArrayInputStream(byte_clean));
			data = new int[dis.readInt()];
			for (int i = 0; i < data.length; i++) {
				data[i] = dis.readInt();
			}
		} catch (Exception e) {
			e.printStackTrace();
			in = null;
			data = null;
		}
		return data;
	}

	/**
	 * Flat byte variant; only IOException is caught, and on failure in keeps the stream reference.
	 */
	public byte[] readXLSbyte(String _filename) {
		byte[] data = null;
		byte[] byte_clean = new byte[4];
		try {
			in = AndroidUtil.getResourceAsStream(_filename);
			in.read(byte_clean);
			toolStartInputStream(byte_clean);
			final int len = dis.readInt();
			toolCloseInputStream();
			byte_clean = new byte[len - 4];
			in.read(byte_clean);
			in.close();
			in = null;
			dis = new DataInputStream(new ByteArrayInputStream(byte_clean));
			data = new byte[dis.readInt()];
			for (int i = 0; i < data.length; i++) {
				data[i] = dis.readByte();
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			data = null;
		}
		return data;
	}

	/**
	 * Reads a w by h grid of shorts. Here the 4-byte length counts only the body that follows,
	 * unlike the readXLS methods, which subtract 4.
	 */
	private short[][] toolReadArrayShort(String path) {
		short[][] data = null;
		int len = 0;
		short w = 0;
		short h = 0;
		try {
			buff = new byte[4];
			in = null;
			in = AndroidUtil.getResourceAsStream(path);
			in.read(buff);
			toolStartInputStream(buff);
			len = dis.readInt();
			toolCloseInputStream();
			buff = new byte[len];
			in.read(buff);
			toolStartInputStream(buff);
			w = dis.readShort();
			h = dis.readShort();

			// Values fill data[0][0..h-1] first, then data[1], so the file is ordered by the first
			// index.
			data = new short[w][h];
			for (int i = 0; i < w; i++) {
				for (int j = 0; j < h; j++) {
					data[i][j] = dis.readShort();
				}
			}
			in = null;
			toolCloseInputStream();

		} catch (Exception e) {
			in = null;
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	/**
	 * Returns an image the size of img in which every pixel with a non-zero alpha becomes color
	 * and every fully transparent pixel becomes 0x00FFFFFF. With processAlpha true that value
	 * draws as transparent, so color needs its own alpha byte, such as 0xFF000000 | rgb, to show.
	 */
	public Image GetSilhouette(Image img, int color) {
		Image r = Image.createImage(img.getWidth(), img.getHeight());
		int[] imgRGB = new int[r.getWidth() * r.getHeight()];
		int[] imgYRGB = new int[img.getWidth() * img.getHeight()];
		img.getRGB(imgYRGB, 0, img.getWidth(), 0, 0, img.getWidth(),
				img.getHeight());
		r.getRGB(imgRGB, 0, r.getWidth(), 0, 0, r.getWidth(), r.getHeight());
		for (int j = 0; j < imgRGB.length; j++) {
			imgRGB[j] = 0xFFFFFF;
			// OR-ing in the low 24 bits leaves only the alpha byte to decide: 0x00123456 gives
			// 0x00FFFFFF and stays transparent, while 0x80123456 gives 0x80FFFFFF and is painted.
			if ((imgYRGB[j] | 0x00FFFFFF) != 0xFFFFFF) {
				imgRGB[j] = color;
			}
		}
		return Image.createRGBImage(imgRGB, r.getWidth(), r.getHeight(), true);
	}

	/**
	 * Reads a whole resource as UTF-8 and splits it into lines. A missing stream or any read error
	 * is swallowed and yields a single empty line.
	 */
	public String[] getTextByUTF(String name) {
		String strReturn = "";
		toolStartOutputStream();
		int ic;
		// The file is copied in 10 KiB chunks into bos until read returns 0 or -1, so its size is
		// not limited by the buffer.
		byte[] buffer = new byte[1024 * 10];
		try {
			in = AndroidUtil.getResourceAsStream(name);
			if (in != null) {
				while (true) {
					ic = in.read(buffer);
					if (ic <= 0) {
						break;
					}
					dos.write(buffer, 0, ic);
				}
				byte[] myData = bos.toByteArray();
				strReturn = new String(myData, "UTF-8");
				in.close();
			}
			toolCloseOutputStream();
		} catch (Exception ex) {
		} finally {
			in = null;
			dos = null;
			bos = null;
		}
		int k = 0;
		Vector vec = new Vector();
		// Each search starts one past the previous '\n', so every piece after the first begins
		// with that '\n', which the loop below removes.
		for (int j = strReturn.indexOf("\n", k + 1); j != -1; j = strReturn
				.indexOf("\n", k + 1)) {
			// The cut stops one character before '\n', which removes the '\r' of CRLF text:
			// "ab\r\ncd" splits into "ab" and "cd".
			vec.addElement(strReturn.substring(k, j - 1));
			k = j;
		}
		vec.addElement(strReturn.substring(k, strReturn.length()));
		String[] R = new String[vec.size()];
		for (int i = 0; i < vec.size(); i++) {
			R[i] = (String) vec.elementAt(i);
			if (R[i].length() != 0) {
				if (R[i].charAt(0) == '\n') {
					R[i] = R[i].substring(1);
				}
			}
		}
		return R;
	}

	public int _mod(int a, int n) {
		// The remainder of a / n, for any n; for n = 24, 640 % 24 = 16.
		return (a % n);
	}

	/**
	 * Draws Message in fixed 24-pixel cells with anchor 20, which is TOP | LEFT. When display is
	 * false only the first show_zifu_offset + 1 characters are drawn, which reveals the text step
	 * by step. An empty Message throws, because mchar[0] is read before the count is checked.
	 */
	public void drawWrapString_time(Graphics g, String Message, int x, int y,
			int width, int height, int color, boolean display,
			int show_zifu_offset) {
		int fontWidth = 24;
		int fontHeight = 24;
		int x0 = 0;
		// Half the width left over by whole cells indents the grid; width 100 gives 100 % 24 = 4
		// and an indent of 2.
		x0 = _mod(width, fontWidth) / 2;
		int cx = x + x0;
		int cy = y;
		// The loop body runs once, for i = 0.
		for (int i = 0; i < 1; i++) {
			// 有汉字和字母组成要绘制的字符串

			g.setColor(color);
			char[] mchar = Message.toCharArray();
			char mcharc = mchar[i];
			int mCount = display ? mchar.length : show_zifu_offset < mchar.length ? show_zifu_offset + 1
					: mchar.length;
			for (int ii = 0; ii < mCount; ii++) {
				mcharc = mchar[ii];
				if (mcharc == '|') {
					// 如果遇到标示符。则换行
					cx = x + x0;
					cy += fontHeight;
				} else {
					g.drawChar(mcharc, cx, cy, 20);
					cx += fontWidth;
					// With x 0 and width 100, characters land at 2, 26, 50 and 74; after the
					// fourth cx is 98, which is over 76, so each row holds four characters.
					if (cx > (x + width) - fontWidth) {
						// 如果超出区域
						cx = x + x0;
						cy += fontHeight;
					}
				}
			}

		}
	}

	/* 绘制带换行的字符串 */
	public void drawWrapString(Graphics g, String Message, int x, int y,
			int width, int color) {

		// Cells are as wide as the current font's U+4E00 glyph, and a width narrower than one cell
		// makes count 0 and the % below throw ArithmeticException.
		int fontWidth = g.getFont().charWidth('\u4e00');
		int fontHeight = 24;
		int count = width / fontWidth;

		int x0 = 0;
		x0 = (width % fontWidth) / 2;

		g.setColor(color);
		for (int i = 0, ti = 0; i < Message.length(); i++) {
			String tempS = Message.substring(i, i + 1);

			// A '|' uses no cell; it only shifts the offset ti so that the next character starts a
			// new row.
			if (tempS.equals("|") || tempS == null) {
				// 遇到换行
				if ((i + ti) % count != 0) {
					// With count 5, "ab|cd" reaches '|' at cell 2, adds 5 - 2 - 1 = 2 to ti, and
					// 'c' lands in cell 3 + 2 = 5, the start of row 1. At a row start the
					// decrement instead undoes the cell the '|' would use.
					ti += (count - ((i + ti) % count)) - 1;
				} else
					ti--;
				continue;
			}

			// Cell n is drawn at column n % count and row n / count, with rows 25 pixels apart.
			g.drawString(tempS, x + x0 + ((i + ti) % count) * fontWidth, y
					+ (((i + ti) / count) * (fontHeight + 1)), 20);

		}
	}

	/**
	 * Fills a rectangle with a colour that may be partly transparent. Empty sizes return at once.
	 */
	public void fillRectARGB(Graphics g, int RectX, int RectY, int RectWidth,
			int RectHeight, int ARGBColor) {
		if (RectWidth <= 0 || RectHeight <= 0) {
			return;
		}
		// -16777216 is 0xFF000000, so this tests for a fully opaque alpha byte, which can use the
		// plain fillRect.
		if ((((-16777216) & ARGBColor) == (-16777216))) {
			// 如果是不透明的颜色,就不启用RGB函数.
			g.setColor(ARGBColor);
			g.fillRect(RectX, RectY, RectWidth, RectHeight);
		} else if ((((-16777216) & ARGBColor) == 0)) {
			// 如果是完全透明,就什么都不干.
		} else {
			// 否则进行方框填颜色

			int[] ARGB = new int[RectWidth * RectHeight];// 32位色

			ARGB[0] = ARGBColor;

			int TempLen, TempPos;
			TempPos = 1;

			// Each pass copies the already filled prefix after itself, doubling it, so a 10-pixel
			// area is filled by copies of 1, 2, 4 and then a trimmed 2.
			do {
				TempLen = TempPos;
				if (TempPos + TempLen > ARGB.length) {
					TempLen = (ARGB.length - TempPos);
				}
				System.arraycopy(ARGB, 0, ARGB, TempPos, TempLen);
				TempPos += TempLen;
			} while (TempPos < ARGB.length);
			// drawRGB函数
			g.drawRGB(ARGB, 0, RectWidth, RectX, RectY, RectWidth, RectHeight,
					true);
		}
	}

	/**
	 * 把一个字符串分割成多个行,同时考虑到控制位
	 * 
	 * @param str
	 *            要分割的字符串
	 * @param pageW
	 *            字符串的截断宽度
	 * @return 返回分割后的字符串数组
	 */
	public String[] getStringLineToLine(String str, int pageW) {
		// Wraps marked text into lines of at most pageW pixels, counting Info.FontWidth for each
		// character. '|' forces a break, and '#' plus the next character is a colour code that
		// takes no width. An empty string returns null, and a '#' as the last character throws
		// StringIndexOutOfBoundsException.
		String source = str;
		String[] result = null;
		int index0 = 0;
		int index1 = -1; // 主索引,副索引
		int index2; // 待移动索引
		int index3; // 行数
		char chNum = '\u7a7a'; // 当前行类型
		char chNum1 = '\u7a7a'; // 前一行类型
		int tempstringW = 0;
		int index; // 临时索引
		String head; // 行开头
		index3 = 0;
		while (index0 < source.length()) {
			index1++; // 主索引加一
			index = index1;
			// After a width break, a line repeats the colour code that was active, as "#" plus
			// that code, so the colour carries over; '|' resets this.
			if (chNum1 == '\u7a7a') {
				head = "";
			} else if (index3 > 0) {
				head = ("#" + chNum1); // 当前行开头需要设置与前一行相同
			} else {
				head = ""; // 从头开始
			}
			// When the index runs past the end, whatever remains becomes the last line.
			if (index1 > source.length() - 1) {
				result = addStringToBox(result,
						head + source.substring(index0));
				break;
			}

			// 换行
			if (source.charAt(index) == '|') {
				// The '|' itself is left out of both lines; the index moves past it and both
				// colour states return to the sentinel.
				result = addStringToBox(result,
						head + source.substring(index0, index1));
				index3 = 0;
				index1++;
				index0 = index1;
				tempstringW = 0;
				index1--;
				chNum = '\u7a7a';
				chNum1 = '\u7a7a';
				continue;
			}
			// 汉字
			else if (source.charAt(index) == '^') {
				tempstringW += Info.FontWidth;

				// 超出宽度的字符串
				if (tempstringW > pageW) {
					result = addStringToBox(result,
							head + source.substring(index0, index1));
					index3++;
					chNum1 = chNum;
					index0 = index1;
					tempstringW = 0;
					// Stepping the index back makes the loop handle the overflowing character
					// again as the first of the new line. With Info.FontWidth 24 and pageW 48,
					// "abcd" gives "ab" and "cd".
					index1--;

				}
			}
			// 控制位,跳过
			else if (source.charAt(index) == '#') {
				// The code character is stored as the current colour and skipped, so neither '#'
				// nor the code adds width.
				index1++;
				index2 = index1;
				chNum = source.charAt(index2);
			}
			// 英文
			else {
				tempstringW += Info.FontWidth;
				// 超出宽度的字符串
				if (tempstringW > pageW) {
					result = addStringToBox(result,
							head + source.substring(index0, index1));
					index3++;
					chNum1 = chNum;
					index0 = index1;
					tempstringW = 0;
					index1--;

				}
			}
		}

		return result;
	}

	/**
	 * Wraps plain text on spaces by measured pixel width, using g.font for character widths; sw
	 * must be positive. With sw 30 and 10-pixel characters, "ab cd" breaks at the space after "ab"
	 * and returns "ab" and "cd". An empty string returns an empty array.
	 */
	public String[] getStringLineToLine(Graphics g, String str, int sw) {

		String text = str;
		int len = text.length() - 1;
		int w = 0;
		int row = 1;
		int spaceId = -1;
		int startId = 0;
		int endId = 0;
		Vector rowStr = new Vector<String>();
		for (int i = 0; i <= len; i++) {
			if (text.charAt(i) == ' ') {
				spaceId = i;
			}
			// Width is checked before the current character is measured. On overflow the row ends
			// at the last space seen, and startId = endId + 1 drops that space. A row with no
			// space ends before the current character, which then starts the next row.
			if (w >= sw) {
				w = 0;
				if (text.charAt(i) != ' ' && spaceId < startId) {
					endId = i;
					rowStr.add(text.substring(startId, endId));
					startId = i--;
					row++;
				} else if (text.charAt(i) != ' ') {
					int j = i - spaceId;
					// 回到上一个空格处换行
					i -= j;
					endId = i;
					rowStr.add(text.substring(startId, endId));
					startId = endId + 1;
					row++;
				} else {
					endId = i;
					rowStr.add(text.substring(startId, endId));
					startId = endId + 1;
					row++;
					Log.i("endId", "空格" + "====endId==" + endId + "spaceId=="
							+ spaceId + "row==" + row);
				}
			} else {
				// Width is added only when not breaking, so the character that triggers a break is
				// measured again in the next row.
				if (text != null && g != null) {
					w += g.font.getTextWidth(text.substring(i, i + 1));
				}
			}

			// At the last character the rest of the text becomes the final row; with no earlier
			// break that is the whole text.
			if (i == len && startId == 0) {
				rowStr.add(text.substring(0, len + 1));
			}
			if (i == len && startId > 0) {
				rowStr.add(text.substring(startId, len + 1));
			}
		}
		String[] result = new String[rowStr.size()];
		for (int i = 0; i < rowStr.size(); i++) {
			result[i] = (String) rowStr.get(i);
		}

		return result;
	}

	/**
	 * 向字符串组中添加一个字符串
	 * 
	 * @param box
	 *            字符串组
	 * @param newstring
	 *            新岔入的字符串
	 * @return 返回新的插入
	 */
	String[] addStringToBox(String[] box, String newstring) {
		// Copies into a new array one longer on every call, so building n lines this way copies
		// about n * n / 2 references in all.
		String[] temp;
		if (box == null) {
			temp = new String[] { newstring };
		} else {
			temp = new String[box.length + 1];
			System.arraycopy(box, 0, temp, 0, box.length);
			temp[temp.length - 1] = newstring;
		}
		return temp;
	}

	// **************绘制带颜色的字符串
	public void drawStringArry(Graphics g, String[] lines, int x, int y,
			int startline, int showline, int color) {
		// The font is fixed, but positions below come from Info.FontWidth and Info.FontHeight, not
		// from this font's metrics.
		Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
				Font.SIZE_MEDIUM);
		g.setFont(font);
		// Colour codes 1 to 7 index this table; code 0 restores the colour passed in, so slot 0 is
		// never read.
		int[] wordColor = new int[8];
		wordColor[1] = 8307173;
		wordColor[2] = 16646122;
		wordColor[3] = 6674541;
		wordColor[4] = 4044011;
		wordColor[5] = 11689977;
		wordColor[6] = 16359727;
		wordColor[7] = 15348043;
		int c = color;
		g.setColor(color);
		// Row i of the output shows lines[startline + i]; an index outside lines leaves that row
		// blank instead of moving later lines up.
		for (int i = 0; i < showline; i++) {
			int line = i + startline;// 需要绘制的行

			// 越界判断
			if (line <= -1 || line >= lines.length) {
				continue;
			}
			// 需要绘制的字符行
			String tempstr = lines[line];
			int startx = x;
			char ch;
			int num = 0;
			for (int j = 0; j < tempstr.length(); j++) {
				ch = tempstr.charAt(j);
				// '^' is not drawn; the character after it is drawn instead. A '^' or '#' at the
				// end of a line throws StringIndexOutOfBoundsException.
				if (ch == '^') {
					j++;
					ch = tempstr.charAt(j);
				} else if (ch == '#') {
					j++;
					char tempChar = tempstr.charAt(j);
					// A '#' followed by a digit 0 to 7 only changes the colour and draws nothing.
					// After any other character the '#' is dropped and that character is drawn.
					if (tempChar >= '0' && tempChar <= '7') {
						int colorindex = Integer
								.parseInt(String.valueOf(tempstr.charAt(j)));
						if (colorindex == 0) {
							c = color;
						} else {
							c = wordColor[colorindex];
						}
						continue;
					}

				}
				// num counts only drawn characters, so codes take no space; the colour c carries
				// on to the following lines.
				drawChar(g, ch, startx + Info.FontWidth * num, y
						+ Info.FontHeight * i, 20, c);

				num++;

			}

		}
	}

	private void drawChar(Graphics g, char ch, int x, int y, int anchor,
			int color) {
		g.setColor(color);
		g.drawChar(ch, x, y, anchor);
	}

	/**
	 * 
	 * @param src
	 *            图片资源
	 * @param destW
	 *            宽度
	 * @param destH
	 *            高度
	 * @return 返回图片
	 */
	public static Image effect_resizeImage(Image src, int destW, int destH) {
		// Nearest-neighbour scaling that keeps each pixel's alpha.
		int srcW = src.getWidth();
		int srcH = src.getHeight();
		int[] destPixels = new int[destW * destH];
		int w = src.getWidth();
		int h = src.getHeight();
		int[] srcPixels = new int[w * h];
		src.getRGB(srcPixels, 0, w, 0, 0, w, h);
		for (int destY = 0; destY < destH; destY++) {
			for (int destX = 0; destX < destW; destX++) {
				// Scaling a 4-pixel-wide source to 8 maps destX 0 to 7 to srcX 0, 0, 1, 1, 2, 2,
				// 3, 3.
				int srcX = destX * srcW / destW;
				int srcY = destY * srcH / destH;
				srcY *= srcW;
				srcX += srcY;
				destPixels[destY * destW + destX] = srcPixels[srcX];
			}
		}
		Image image = Image
				.createRGBImage(destPixels, destW, destH, true/* boolean processAlpha */);
		return image;
	}

	/**
	 * Same sampling as effect_resizeImage but returns the pixels, row by row with a stride of
	 * destW, for drawing with drawRGB.
	 */
	public static int[] effect_resizeImageA(Image src, int destW, int destH) {
		int srcW = src.getWidth();
		int srcH = src.getHeight();
		int[] destPixels = new int[destW * destH];
		int w = src.getWidth();
		int h = src.getHeight();
		int[] srcPixels = new int[w * h];
		src.getRGB(srcPixels, 0, w, 0, 0, w, h);
		for (int destY = 0; destY < destH; destY++) {
			for (int destX = 0; destX < destW; destX++) {
				int srcX = destX * srcW / destW;
				int srcY = destY * srcH / destH;
				srcY *= srcW;
				srcX += srcY;
				destPixels[destY * destW + destX] = srcPixels[srcX];
			}
		}
		return destPixels;
	}

	/**
	 * 
	 * @param img
	 *            源图像
	 * @param transparent
	 *            透明值
	 * @return 加完透明值的图像
	 */
	public Image effect_transparent(Image img, int transparent) {
		// Values outside 0 to 255 return the original image itself; otherwise a new image is
		// built.
		if (transparent < 0 || transparent > 255)
			return img;
		int srcW = img.getWidth();
		int srcH = img.getHeight();
		int[] srcPixels = getPixels(img);
		for (int i = 0; i < srcPixels.length; i++) {
			// Only the value 0 is left alone; any other pixel, even one with alpha 0 and a
			// non-zero colour, gets the new alpha.
			if (srcPixels[i] != 0x0000) {
				srcPixels[i] = (transparent << 24) | (0x00ffffff & srcPixels[i]);
			}
		}
		return drawPixels(srcPixels, srcW, srcH);
	}

	/**
	 * 
	 * @param src
	 *            来源图像
	 * @return 颜色数组
	 */
	public static int[] getPixels(Image src) {
		// Pixels are row-major with a scan length of w, so pixel (x, y) is at y * w + x.
		int w = src.getWidth();
		int h = src.getHeight();
		int[] pixels = new int[w * h];
		src.getRGB(pixels, 0, w, 0, 0, w, h);
		return pixels;
	}

	/**
	 * 
	 * @param pixels
	 *            颜色数组
	 * @param w
	 *            宽度
	 * @param h
	 *            高度
	 * @return 绘制图像
	 */
	public Image drawPixels(int[] pixels, int w, int h) {
		Image image = Image.createRGBImage(pixels, w, h, true);
		pixels = null;
		return image;
	}

	/**
	 * Returns the pixel array instead of an image; out-of-range values return the unchanged
	 * pixels.
	 */
	public static int[] effect_transparentA(Image img, int transparent) {
		int[] srcPixels = getPixels(img);
		if (transparent < 0 || transparent > 255)
			return srcPixels;
		for (int i = 0; i < srcPixels.length; i++) {
			if (srcPixels[i] != 0x0000) {
				srcPixels[i] = (transparent << 24) | (0x00ffffff & srcPixels[i]);
			}
		}
		return srcPixels;
	}

	public int[] effect_transparentB(Image img, int percent) {
		int[] srcPixels = getPixels(img);
		if (percent < 0 || percent > 100)
			return srcPixels;
		// Maps a percentage to an alpha byte; 50 gives 50 * 255 / 100 = 127, and 100 gives 255.
		int num = percent * 0xFF / 100;
		for (int i = 0; i < srcPixels.length; i++) {
			if (srcPixels[i] != 0x0000) {
				srcPixels[i] = (num << 24) | (0x00ffffff & srcPixels[i]);
			}
		}
		return srcPixels;
	}

	/**
	 * 
	 * 方法功能：去除重复字符策
	 * 
	 * @param a
	 *            数据源
	 * @return 去重后的字符串数组
	 */
	public static String[] array_unique(byte[] a) {
		// Turns each byte into its decimal text and keeps only the first of each value in order,
		// so {3, -1, 3} gives {"3", "-1"}.
		String[] str = new String[a.length];
		for (int i = 0; i < a.length; i++) {
			str[i] = a[i] + "";
		}
		List<String> list = new LinkedList<String>();
		for (int i = 0; i < str.length; i++) {
			// contains scans the list, so the work grows with the square of the input length.
			if (!list.contains(str[i])) {
				list.add(str[i]);
			}
		}
		return list.toArray(new String[list.size()]);
	}

	public static void drawRGB(Graphics g, int[] srcPixels, int scanlength,
			int x, int y, int width, int height) {
		// Draws from offset 0 with alpha blending on; scanlength is usually width for a tightly
		// packed array.
		g.drawRGB(srcPixels, 0, scanlength, x, y, width, height,
				true);
	}
}
