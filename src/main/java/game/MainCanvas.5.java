package game;

import com.android.Util.AndroidUtil;
import com.galvelor.GameLib.GameLogic;
import com.galvelor.GameLib.Info;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import widget.WidgetManager;

/**
 * 游戏主画布。
 */

public class MainCanvas extends Canvas implements Runnable {
	boolean GameOver = false; 
	public static GameLogic logic;// 游戏编程逻辑接口类(核心)

	public Graphics g;// 图形类
	
	public byte il_fm;// 属性::主菜单图片ID
	public byte il_jm;// 属性::选项界面图片ID
	public byte i_num;// 属性::数字字体图片ID
	
	
	public byte i_ui2;// 属性::界面用图片ID
	public byte i_botton;// 属性::按钮文字图片ID

	private int HEIGHT;
	private int WIDTH;

	private int WIDTH_H;
	private int HEIGHT_H;

	short dbgCount;
	Image cwa_img;

	String[] title;
	private int[] count;

	// ======================基本显示信息===========================
	public int[] c;
	private Image[] imgFace;// 属性::头像
	public Image[][] imgNum1;// 属性::数字字体
	public Image[][] imgLib;// 属性::打包图片
	public Image[][] imgRes;// 属性::资源图片

	/* 切图用的临时大图 */
	Image temp_img;

		/* 绘制背景  */
	public void drawBackGround() {
		drawClearScreen(0);
		// 64 tiles at 10 px each cover 640 px. Anchor 20 is TOP|LEFT and 36 is BOTTOM|LEFT.
		for (int i = 0; i < 64; i++) {
			drawImageA(g, i_ui2, 1, i * 10 + 0, HEIGHT_H,
					36, 0);
			drawImageA(g, i_ui2, 1, i * 10 + 0, 0, 20, 0);
			drawImageA(g, i_ui2, 0, i * 10 + 0, HEIGHT,
					36, 0);
			drawImageA(g, i_ui2, 0, i * 10 + 0, HEIGHT_H, 20, 0);

		}
		// The strip tiles alternate between two images every 130 px, so the pattern repeats every
		// 260 px. Wrapping the counter at 260 makes the scroll loop without a jump.
		if (++dbgCount >= 260)
			dbgCount = 0;
		int move_down = 10;
		drawImageA(g, i_ui2, 23, 0 - dbgCount,
				move_down + 1, 20, 0);
		drawImageA(g, i_ui2, 24, 130 - dbgCount,
				move_down + 0, 20, 0);
		drawImageA(g, i_ui2, 23, 260 - dbgCount,
				move_down + 1, 20, 0);
		drawImageA(g, i_ui2, 24, 390 - dbgCount,
				move_down + 0, 20, 0);
		drawImageA(g, i_ui2, 23, 520 - dbgCount,
				move_down + 1, 20, 0);
		drawImageA(g, i_ui2, 24, 650 - dbgCount,
				move_down + 0, 20, 0);
		drawImageA(g, i_ui2, 23, 780 - dbgCount,
				move_down + 1, 20, 0);
		drawImageA(g, i_ui2, 24, 910 - dbgCount,
				move_down + 0, 20, 0);

		// This lower strip adds dbgCount, so it scrolls opposite to the upper one.
		drawImageA(g, i_ui2, 25, dbgCount + 380, HEIGHT_H - 1
				+ move_down, 20, 0);
		drawImageA(g, i_ui2, 26, dbgCount + 510, HEIGHT_H - 2
				+ move_down, 20, 0);
		drawImageA(g, i_ui2, 25, dbgCount + 120, HEIGHT_H - 1
				+ move_down, 20, 0);
		drawImageA(g, i_ui2, 26, dbgCount + 250, HEIGHT_H - 2
				+ move_down, 20, 0);

		drawImageA(g, i_ui2, 25, dbgCount - 140, HEIGHT_H - 1
				+ move_down, 20, 0);
		drawImageA(g, i_ui2, 26, dbgCount - 10, HEIGHT_H - 2
				+ move_down, 20, 0);

		drawImageA(g, i_ui2, 25, dbgCount - 400, HEIGHT_H - 1
				+ move_down, 20, 0);
		drawImageA(g, i_ui2, 26, dbgCount - 270, HEIGHT_H - 2
				+ move_down, 20, 0);
	}

	/* 绘制下排菜单  */
	public void drawDownTitle(boolean isDrawOk, int _l, boolean isDrawCancel,
			int _r) {
		// 11 tiles at 60 px each cover 660 px along the bottom edge.
		for (int i = 0; i < 11; i++) {
			drawImageA(g, i_ui2, 2, i * 60 + 0, HEIGHT,
					36, 0);
		}
		// 左右键文字图片 -数组
		byte bottonWord[][] = { { 20, 21 }, { 22, 23 }, { 24, 25 },
				{ 26, 27 }, { 28, 29 }, { 30, 31 }, { 32, 33 }, { 34, 35 },
				{ 36, 37 }, { 38, 39 }, { 40, 23 }, { 42, 43 }, };

		// While isReturn is set, the fixed return labels replace both soft keys.
		if (logic.isReturn) {
			drawImageA(g, 73, 92, 27, HEIGHT - 7, 40, 0);
			drawImageA(g, 73, 93, WIDTH - 27, HEIGHT - 7,
					36, 0);
		} else {
			if (isDrawOk) {

				{
					// 画"确认"
					drawImageA(g, i_ui2, 3, 2, HEIGHT - 4,
							36, 0);
					// _l and _r pick a row of bottonWord, from 0 to 11. A negative value draws the
					// key frame without words.
					if (_l >= 0) {
						drawImageA(g, i_botton, bottonWord[_l][0],
								27, HEIGHT - 7, 40, 0);
						drawImageA(g, i_botton, bottonWord[_l][1],
								32, HEIGHT - 7,
								36, 0);
					}
				}
			}
			if (isDrawCancel) {
				// 画"离开"
				drawImageA(g, i_ui2, 3, WIDTH - 2, HEIGHT - 4, 40, 0);
				if (_r >= 0) {
					{
						drawImageA(g, i_botton, bottonWord[_r][0],
								WIDTH - 32, HEIGHT - 7, 40, 0);
						drawImageA(g, i_botton, bottonWord[_r][1],
								WIDTH - 27, HEIGHT - 7,
								36, 0);
					}
				}
			}
		}

	}

	/* 清屏 */
	public void drawClearScreen(int color) {
		g.setColor(color);
		g.fillRect(0, 0, WIDTH, HEIGHT);
	}

	/*
	 * 根据图片ID返回使用于画图工具的图片对象数据
	 */
	public Image ToolImageDistill(int Group, int id) {
		return imgRes[Group][id];
	}

	
	/* ************ 画图工具-切割大图生成小图:::改变颜色 ************** */
	public void ToolImageChangeOf(int index, int color) {

		// Index 0 is never loaded by this method, while the other loaders accept it.
		if (index > 0) {
			try {

				// A .znn file is a 4-byte big-endian record count, then 4 shorts per record (x, y,
				// width, height), then a 4-byte image length and the image bytes. For example, a
				// count of 3 is followed by 3*2*4 = 24 bytes of records.
				InputStream in = AndroidUtil.getResourceAsStream("/pic/" + index + ".znn");
				byte[] buff = new byte[4];
				in.read(buff);
				DataInputStream dis = new DataInputStream(
						new ByteArrayInputStream(buff));
				int len = dis.readInt();
				buff = null;
				buff = new byte[len * 2 * 4];
				in.read(buff);
				DataInputStream dis1 = new DataInputStream(
						new ByteArrayInputStream(buff));
				Info.module[index] = new short[len][4];
				for (int i = 0; i < len; i++) {
					for (int j = 0; j < Info.module[index][i].length; j++) {
						Info.module[index][i][j] = dis1.readShort();
					}
				}
				buff = null;

				int img_len = 0;
				buff = new byte[4];
				in.read(buff);
				dis1 = new DataInputStream(new ByteArrayInputStream(buff));
				img_len = dis1.readInt();
				buff = null;
				buff = new byte[img_len];
				in.read(buff);
				// With a color above 0, the image bytes are first patched from the matching
				// colordata file before decoding.
				if (color > 0)
					temp_img = ToolChangeColor(index, color, buff);
				else {
					temp_img = Image.createImage(buff, 0, img_len);
				}
				// Each record crops one frame from temp_img with no transform. The frames are
				// stored at imgRes[index] in record order.
				imgRes[index] = new Image[Info.module[index].length];
				for (int i = 0; i < Info.module[index].length; i++) {
					imgRes[index][i] = Image.createImage(temp_img,
							Info.module[index][i][0],
							Info.module[index][i][1],
							Info.module[index][i][2],
							Info.module[index][i][3], 0);
				}
				buff = null;
				temp_img = null;
			} catch (IOException ex) {
				ex.printStackTrace();
				System.out.println("切图部分");
			}
		}
	}

	/* ************画图工具-切割大图生成小图:::创建 **************** */
	public void ToolImageCreateOf(int index, int out) {

		if (index >= 0) {
			System.out.println("创建图片:" + index);
			try {

				InputStream in = AndroidUtil.getResourceAsStream("/pic/" + index + ".znn");
				byte[] buff = new byte[4];
				in.read(buff);

				DataInputStream dis = new DataInputStream(
						new ByteArrayInputStream(buff));
				int len = dis.readInt();
				buff = null;
				buff = new byte[len * 2 * 4];

				in.read(buff);

				DataInputStream dis1 = new DataInputStream(
						new ByteArrayInputStream(buff));

				Info.module[out] = new short[len][4];
				for (int i = 0; i < len; i++) {
					for (int j = 0; j < Info.module[out][i].length; j++) {
						Info.module[out][i][j] = dis1.readShort();
					}
				}
				buff = null;

				int img_len = 0;
				buff = new byte[4];
				in.read(buff);
				dis1 = new DataInputStream(new ByteArrayInputStream(buff));
				img_len = dis1.readInt();
				buff = null;
				buff = new byte[img_len];
				in.read(buff);

				temp_img = Image.createImage(buff, 0, img_len);
				imgRes[out] = new Image[Info.module[out].length];
				for (int i = 0; i < Info.module[out].length; i++) {
					imgRes[out][i] = Image.createImage(temp_img,
							Info.module[out][i][0],
							Info.module[out][i][1],
							Info.module[out][i][2],
							Info.module[out][i][3], 0);
				}
				buff = null;
				temp_img = null;
			} catch (IOException ex) {
				ex.printStackTrace();
				System.out.println("切图部分");
			}

		}
	}

	
	/* *********** 画图工具-切割大图生成小图:::创建znn文件 ************ */
	public void ToolImageCreateOf(int index, int out, int color) {

		if (index >= 0) {
			int len, img_len;
			int languagePicNum[] = { 83};
			System.out.println("创建图片znn:" + index);
			try {
				String path;
				// Index 83 has one file per language, chosen by Info.language.
				path = "/pic/" + index + ".znn";
				for (int i = 0; i < languagePicNum.length; i++) {
					if (index == languagePicNum[i]) {
						path = "/pic/" + index + "_" + Info.language + ".znn";
						break;
					}
				}
				InputStream in = AndroidUtil.getResourceAsStream(path);
				byte[] buff = new byte[4];
				in.read(buff);

				DataInputStream dis = new DataInputStream(
						new ByteArrayInputStream(buff));
				len = dis.readInt();
				buff = null;
				buff = new byte[len * 2 * 4];

				in.read(buff);

				DataInputStream dis1 = new DataInputStream(
						new ByteArrayInputStream(buff));

				// Records are always stored under index. With a color, the crop loop reads
				// Info.module[out] instead.
				Info.module[index] = new short[len][4];
				for (int i = 0; i < len; i++) {
					for (int j = 0; j < Info.module[index][i].length; j++) {
						Info.module[index][i][j] = dis1.readShort();
					}
				}
				buff = null;

				img_len = 0;
				buff = new byte[4];
				in.read(buff);
				DataInputStream dis2 = new DataInputStream(
						new ByteArrayInputStream(buff));
				img_len = dis2.readInt();
				buff = null;
				buff = new byte[img_len];
				in.read(buff);
				if (color > 0) {
					temp_img = ToolChangeColor(index, color, buff);
					imgRes[out] = new Image[Info.module[out].length];
					for (int i = 0; i < Info.module[out].length; i++) {
						imgRes[out][i] = Image
								.createImage(temp_img,
										(int) Info.module[out][i][0],
										(int) Info.module[out][i][1],
										(int) Info.module[out][i][2],
										(int) Info.module[out][i][3], 0);
					}
				} else {

					temp_img = Image.createImage(buff, 0, img_len);
					imgRes[index] = new Image[Info.module[index].length];
					// This is the same test as index == i_num. The number font also gets a
					// converted copy of every frame in imgNum1[0].
					if (!(index != i_num)) {
						imgNum1[0] = new Image[Info.module[index].length];
					}
					for (int i = 0; i < Info.module[index].length; i++) {
						if (temp_img != null) {
							imgRes[index][i] = Image
									.createImage(
											temp_img,
											(int) Info.module[index][i][0],
											(int) Info.module[index][i][1],
											(int) Info.module[index][i][2],
											(int) Info.module[index][i][3],
											0);

							if (!(index != i_num)) {
								// 数字字体另存一份转换后的图片
								imgNum1[0][i] = imgConversionA(Image
										.createImage(
												temp_img,
												(int) Info.module[index][i][0],
												(int) Info.module[index][i][1],
												(int) Info.module[index][i][2],
												(int) Info.module[index][i][3],
												0));
							}
						}
					}
				}
				temp_img = null;
			} catch (IOException ex) {
				ex.printStackTrace();
				System.out.println("切图部分");
			}
		}
	}

	public void ToolImageCreateOf(int index) {
		if (index >= 0) {
					
			// Indexes 0, 6, 7, 8, 10 and 11 load a per-language file instead.
			String path = "/pic2/" + index + ".png";
			int languagePicNum[] = { 0, 6, 7,  8, 10, 11 };			
			for (int i = 0; i < languagePicNum.length; i++) {
				if (index == languagePicNum[i]) {
					path = "/pic2/" + index + "_" + Info.language + ".png";
					break;
				}
			}

			// A pic2 file is a 4-byte count, then one 4-byte size per image, then all the image
			// bytes back to back.
			int len, img_len = 0, start = 0;
			System.out.println("path:"+path);
			try {
				InputStream	in = AndroidUtil.getResourceAsStream(path);
				byte[] buff = new byte[4];
				in.read(buff);
				DataInputStream dis = new DataInputStream(
						new ByteArrayInputStream(buff));
				len = dis.readInt();
				imgLib[index] = new Image[len];
				int[] info = new int[len];
				buff = null;
				buff = new byte[len * 4];
				in.read(buff);
				DataInputStream dis1 = new DataInputStream(
						new ByteArrayInputStream(buff));
				for (int i = 0; i < len; i++) {
					info[i] = dis1.readInt();
					img_len += info[i];

				}
				buff = null;
				buff = new byte[img_len];
				in.read(buff);
				if(index==10){
					for (int i = 0; i < info.length; i++) {
						// In group 10, only the first 17 images pass through imgConversionA.
						if (i<17) {
							imgLib[index][i] = imgConversionA(Image
									.createImage(buff, start, info[i]));	
						}else {
							imgLib[index][i] = Image
							.createImage(buff, start, info[i]);
						}
						
						// start walks the concatenated bytes. Sizes 100 and 200 put the second
						// image at offset 100.
						start += info[i];	
						}
					}else {
						for (int i = 0; i < info.length; i++) {
							imgLib[index][i] = Image
							.createImage(buff, start, info[i]);
							start += info[i];
							}
					}

				buff = null;

			} catch (IOException ex) {

				ex.printStackTrace();
				return;
			}

		}

	}

	/**
	 * Copies the palette bytes over data from offset 41 onward, then decodes the patched bytes.
	 * Example: 12 color bytes replace data[41] to data[52].
	 */
	private Image ToolChangeColor(int index, int name, byte[] data) {
		int i;

		byte[] color = ToolGetColorData(index, name);
		for (i = 0; i < color.length; i++) {
			data[i + 41] = color[i];
		}
		return Image.createImage(data, 0, data.length);
	}

	private byte[] ToolGetColorData(int index, int name) {
		byte[] color = null;
		try {
			DataInputStream dataInput = new DataInputStream(
					AndroidUtil.getResourceAsStream("/pic/" + "colordata/" + index + "_"
							+ name + ".date"));
			byte[] len = new byte[4];
			int i;
			for (i = 0; i < 4; i++) {
				len[i] = dataInput.readByte();
			}
			// Big-endian length that counts its own 4 bytes. A header of 100 leaves 96 color
			// bytes.
			int data_length = ((len[0] & 0xFF) << 24)
					| ((len[1] & 0xFF) << 16) | ((len[2] & 0xFF) << 8)
					| ((len[3] & 0xFF) << 0);
			color = new byte[data_length - 4];
			dataInput.read(color);
			dataInput.close();
			return color;
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("getColor ERROR!");
		}
		// Null when the color file can't be read.
		return color;
	}

	/* 清空记录角色信息的对象 */
	public void ToolXmlClearOf(int id) {

		// Drops every per-character table for id so the following collection can reclaim it.
		Info._att[id] = null;
		Info._bea[id] = null;
		Info._frm[id] = null;
		Info.frm[id] = null;
		Info._act[id] = null;
		Info.act[id] = null;
		freeMemory();
	}

	/**
	 * Requests a collection and then yields so it has a chance to run.
	 */
	public void freeMemory() {
		Runtime runtime = Runtime.getRuntime();
		runtime.gc();
		Thread.yield();
	}

	/* 清空记录图片的对象 */
	public void ToolImageClearOf(int index, int style) {

		if (index >= 0) {
			if (style == 0) {

				Info.module[index] = null;
				if (imgRes[index] != null) {
					for (int i = 0; i < imgRes[index].length; i++) {
						// Each frame is recycled before its reference is dropped.
						imgRes[index][i].imageRecycle();
						imgRes[index][i] = null;
					}
				}
				imgRes[index] = null;

			}

			else if (style == 1) {
				if (imgLib[index] != null) {
					for (int i = 0; i < imgLib[index].length; i++) {
						imgLib[index][i].imageRecycle();
						imgLib[index][i] = null;
					}
				}
				imgLib[index] = null;
				System.out.println("清理图片id===" + index);
			}

			else if (style == 2) {

				// Style 2 needs imgFace[index] to be loaded first.
				imgFace[index].imageRecycle();
				imgFace[index] = null;

			}
			freeMemory();
		}

	}

	/* 动画缩放生成 */
	public void ImageZoomCreate(int w, int h) {
	}

	/* 统计登记总数 */
	public void getCountTotal(int[] _count) {
		// Stores the caller's array itself, so later changes made by the caller are seen here.
		this.count = _count;
	}

	 /** 绘制声音选择界面 */
	public void runVoiceToPaint() {
		drawClearScreen(0);
		g.setColor(0xff0000);
		g.drawString("是否开启声音?", WIDTH_H, HEIGHT_H, 33);
		g.drawString("是", 0, HEIGHT, 36);
		g.drawString("否", WIDTH, HEIGHT, 40);
	}

	/* 绘制主菜单 */
	public void runMenuToPaint(int buttonState) {
		drawClearScreen(0);
		drawImageB(g, il_fm, 4, 0, 0,
				20, 0);
		drawImageB(g, il_fm, 1, WIDTH, HEIGHT,
				40, 0);
		drawImageB(g, il_fm, 5, WIDTH_H, HEIGHT - 80,
				3, 0);
		drawImageB(g, il_fm, 3, 0, HEIGHT,
				20, 0);
		drawImageB(g, il_fm, 19, WIDTH, 0,
				24, 0);
		if (WidgetManager.isStartDraw) {
			if (!logic.isNewGame) {
				drawImageB(g, il_fm, 7, 45, 40,
						20, 0);
			} else {
				drawImageB(g, il_fm, 2, 45, 40,
						20, 0);
			}

			drawImageB(g, il_fm, 16, 0, 7, 20, 0);
			drawImageB(g, il_fm, 17, 180, 70, 20, 0);
			drawImageB(g, il_fm, 18, 20, 135, 20, 0);

			WidgetManager.drawWidgets(g);
		}

	}

	/**
	 * 设置结束标志，停止游戏线程
	 */

	public void quitThread() {
		// Only sets the flag.
		GameOver = true;
	}

	/** 绘制操作选项菜单 */
	public void runOptionToPaint(int lv) {
		backGroundpain((byte) 8);
		drawBgPannel(title[10]);
		drawImageB(g, il_jm, 27, WIDTH_H, 60,
				17, 0);

		drawImageB(g, il_jm, 18, WIDTH_H - 150, HEIGHT_H - 20,
				20, 0);

		g.setColor(0xFED620);
		// Maps lv onto a 279 px bar. For example, lv 3 gives 3*279/5 = 167 px, and lv 5 fills it.
		g.fillRect(WIDTH_H - 140, HEIGHT_H - 14, lv * 279 / 5, 19);

		// The knob is centered (anchor 3, HCENTER|VCENTER) at the bar's right end.
		drawImageB(g, il_jm, 28, WIDTH_H - 140 + lv * 279 / 5,
				HEIGHT_H, 3, 0);

		WidgetManager.drawWidgets(g);
	}

	/** 绘制关于界面 */
	public void runAboutToPaint() {

		drawBackGround();
		// Loaded on first paint and kept. If loading fails it stays null and is tried again on the
		// next paint.
		if (cwa_img == null) {
			try {
				cwa_img = Image.createImage("/pic/100.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		g.drawImage(cwa_img, WIDTH_H, 12, 1 | 0x10);

		String s[] = { "拳震天下2-功夫霸王", "发行商：示例发行", "开发商：示例工作室", "客服电话：",
				"000-00000000", "客服EMAIL:", "support@studio.example" };
		g.setColor(0xFFFFFF);
		for (int i = 0; i < s.length; i++) {
			drawTrueString(new int[] { 0, 0xFFFFFF }, s[i], WIDTH_H, i * 25
					+ 75);
		}

		drawDownTitle(false, -1, true, 6);

	}

	/**
	 * The text is drawn at four 1 px offsets in colorPair[0], then once on top in colorPair[1],
	 * giving a 1 px outline. Anchor 0x10|1 is TOP|HCENTER.
	 */
	private void drawTrueString(int colorPair[], String str, int x, int y) {
		g.setColor(colorPair[0]);
		g.drawString(str, x - 1, y, 0x10 | 1);
		g.drawString(str, x + 1, y, 0x10 | 1);
		g.drawString(str, x, y - 1, 0x10 | 1);
		g.drawString(str, x, y + 1, 0x10 | 1);

		g.setColor(colorPair[1]);
		g.drawString(str, x, y, 0x10 | 1);

	}
	
	
	

}
