package game;

import com.android.Util.AndroidUtil;
import com.galvelor.GameLib.GameLogic;
import com.galvelor.GameLib.Info;
import com.galvelor.GameTool.Resource;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import widget.ScrBarManager;
import widget.WidgetManager;

public class MainCanvas extends Canvas implements Runnable {
	Resource loader;
	/** 逻辑对象 */
	public static GameLogic logic;
	public Graphics g;
	private int WIDTH, HEIGHT, WIDTH_H, HEIGHT_H;
	/** 图片组索引 */
	public byte il_fm, i_ui2, i_word, i_botton;
	Font deFont, iFont;
	/** 描边文字的颜色值 */
	private int[] cBold;
	private int[] count;

	Image[] imgStartDate, imgTransparent;
	private Image[] imgFace;
	public boolean iscontinue;
	public Image cmImg[];
	public Image[][] imgLib;
	public static int scaleX1, scaleY1, scaleTempX, scaleTempY;
	static {
		scaleX1 = 240;
		scaleY1 = 120;
		scaleTempX = 0;
		scaleTempY = 0;
	}
	/**
	 * 将一个高度值按默认屏幕分辨率等比转换为当前设备的分辨率,减少畸变
	 * 
	 * @param h
	 * @return
	 */
	public static int HconversionA(float h) {
		// Equals h·DM_Y/(DM_Y+scaleY1), so the smaller DM_Y is, the more h shrinks; e.g. DM_Y 360,
		// h 100: 100 − 12000/480 = 75.
		return (int) (h - (int) ((scaleY1 * h) / (AndroidUtil.DM_Y + scaleY1)));
	}

	/**
	 * 将一个宽度值按默认屏幕分辨率等比转换为当前设备的分辨率,减少畸变
	 * <p>
	 * Conversion of a horizontal integer default screen resolution ratio to the current device resolution
	 * 
	 * @param w
	 * @return
	 */
	public static int Wconversion1(float w) {
		return (int) (w - (int) ((scaleX1 * w) / (AndroidUtil.DM_X + scaleX1)));
	}

	/**
	 * （静态）计算一个高度值按当前设备分辨率应缩减的量
	 * 
	 * @param h
	 * @return
	 */
	public static int Hconversion1(float h) {
		// Returns only the reduction, so HconversionA(h) is h minus this value.
		return (int) ((scaleY1 * h) / (AndroidUtil.DM_Y + scaleY1));
	}

	public Image imgConversion(Image img) {
		int tmpH = (int) ((img.getHeight() * scaleTempY) / (AndroidUtil.DM_Y + scaleTempY));
		int tmpW = (int) ((img.getWidth() * scaleTempX) / (AndroidUtil.DM_X + scaleTempX));
		// The original image comes back whenever scaleTempY is 0, whatever scaleTempX holds; both
		// start at 0.
		return scaleTempY == 0 ? img : Resource.effect_resizeImage(img, img.getWidth() - tmpW,
				img.getHeight() - tmpH);
	}

	public Image imgConversionA(Image img) {
		int tmpH = (int) ((img.getHeight() * scaleY1) / (AndroidUtil.DM_Y + scaleY1));
		int tmpW = (int) ((img.getWidth() * scaleX1) / (AndroidUtil.DM_X + scaleX1));
		// Always resizes, with the same shrink as Wconversion1 and HconversionA.
		return Resource.effect_resizeImage(img, img.getWidth() - tmpW, img.getHeight() - tmpH);
	}

	/** 最底图片缓存 */
	public void ImageBottomBuffer(Graphics gb) {
		int i;
		for (i = 0; i < 11; i++) {
			drawImageA(g, i_ui2, 2, 60 * i + 0, HEIGHT + 3, 36, 0);
		}
		drawImageA(gb, i_botton, 0, 0, HEIGHT, 36, 0);
		drawImageA(gb, i_botton, 0, WIDTH, HEIGHT, 40, 0);
		for (i = 0; i < 4; i++) {
			drawImageA(gb, i_botton, 3, 150 * i + 77, HEIGHT, 36, 0);
			drawImageA(gb, i_botton, 9 + i, 150 * i + 94, HEIGHT - 3, 33, 0);
			drawImageA(gb, i_botton, 4 + i, 150 * i + 83, HEIGHT - 23, 33, 0);
		}
		drawImageA(gb, i_botton, 18, 21, HEIGHT - 6, 40, 0);
		drawImageA(gb, i_botton, 19, 23, HEIGHT - 6, 36, 0);
		if (logic.tipsCount2 == 1) {
			drawImageA(gb, i_word, 94, WIDTH - 23, HEIGHT - 6, 40, 0);
			drawImageA(gb, i_word, 95, WIDTH - 21, HEIGHT - 6, 36, 0);
			// Each cmImg frame lasts two counts: runCount1 2–7 shows images 15–17, and other
			// values show none.
			switch (logic.runCount1 >> 1) {
			case 1:
				g.drawImage(cmImg[15], 0, 100, 20);
				break;
			case 2:
				g.drawImage(cmImg[16], 0, 100, 20);
				break;
			case 3:
				g.drawImage(cmImg[17], 0, 100, 20);
				break;
			}
		} else {
			drawImageA(gb, i_botton, 16, WIDTH - 23, HEIGHT - 6, 40, 0);
			drawImageA(gb, i_botton, 17, WIDTH - 21, HEIGHT - 6, 36, 0);
		}
	}

	public void deletStartDatoToPaint() {
		imgTransparent = null;
	}

	/** 开机动画 初始图 */
	public void initStartDatoToPaint() {
		// 成对存放：图片索引、剪影颜色
		int[] img = { 5, 0xffffffff, 5, 0x80ffffff, 5, 0xa0ffffff };
		// The pairs give three silhouettes of image 5, shown in turn by start frames 36, 37 and
		// 38.
		imgStartDate = new Image[img.length / 2];
		for (int i = 0; i < img.length / 2; i++) {
			imgStartDate[i] = loader.GetSilhouette(imgLib[il_fm][img[i * 2]], img[i * 2 + 1]);
		}
	}

	/** 开机动画*/
	public void runStartDatoToPaint(byte index) {
		if (!(iscontinue)) {
			if (index <= 32) {
				drawImageB(g, il_fm, 0, 0, 0, 0x14, 0);
				g.setColor(0xffffffff);
				g.fillRect(0, 0, WIDTH, HEIGHT);
			} else if (index == 33) {
				drawImageB(g, il_fm, 0, 0, 0, 0x14, 0);
				g.setColor(0x80ffffff);
				g.fillRect(0, 0, WIDTH, HEIGHT);
			} else if (index == 34) {
				drawImageB(g, il_fm, 0, 0, 0, 0x14, 0);
				g.setColor(0xa0ffffff);
				g.fillRect(0, 0, WIDTH, HEIGHT);
			} else if (index == 35) {
				drawImageB(g, il_fm, 0, 0, 0, 0x14, 0);
			} else if (index == 36) {
				drawImageB(g, il_fm, 0, 0, 0, 0x14, 0);
				drawImageB(g, il_fm, 5, WIDTH_H, HEIGHT_H, 0x03, 0);
				g.drawImage(imgStartDate[0], WIDTH_H, HEIGHT_H, 3);
			} else if (index == 37) {
				drawImageB(g, il_fm, 0, 0, 0, 0x14, 0);
				drawImageB(g, il_fm, 5, WIDTH_H, HEIGHT_H, 0x03, 0);
				g.drawImage(imgStartDate[1], WIDTH_H, HEIGHT_H, 3);
			} else if (index == 38) {
				drawImageB(g, il_fm, 0, 0, 0, 0x14, 0);
				drawImageB(g, il_fm, 5, WIDTH_H, HEIGHT_H, 0x03, 0);
				g.drawImage(imgStartDate[2], WIDTH_H, HEIGHT_H, 3);
			} else if (index == 39) {
				drawImageB(g, il_fm, 0, 0, 0, 0x14, 0);
				drawImageB(g, il_fm, 5, WIDTH_H, HEIGHT_H, 0x03, 0);
				// Recycles the silhouettes from initStartDatoToPaint and builds the transparent
				// copies that frames 45–47 read.
				clearImgTransparent();
			} else if (index > 39) {
				drawImageB(g, il_fm, 0, 0, 0, 0x14, 0);
				drawImageB(g, il_fm, 5, WIDTH_H, HEIGHT_H, 0x03, 0);
				drawFadeOverImg(imgLib[il_fm][6], WIDTH_H, HEIGHT_H + 90, 0x28);
			}

		} else {
			// Row 20 of widgetInfo for a new game, row 14 otherwise; its columns 0, 4 and 8 are
			// the image indices drawn in frames 48–52.
			int wId;
			if (logic.isNewGame) {
				wId = 20;
			} else {
				wId = 14;
			}
			// Values outside 41–53 draw nothing in this branch.
			switch (index) {
			case 41:
			case 42:
			case 43:
				drawImageB(g, il_fm, 0, 0, 0, 0x14, 0);
				drawImageB(g, il_fm, 5, WIDTH_H, HEIGHT_H, 0x03, 0);
				drawImageB(g, il_fm, 6, WIDTH_H, HEIGHT_H + 90, 0x11, 0);
				g.setColor(0x95980000);
				g.fillRect(0, 0, WIDTH, HEIGHT);
				break;
			case 44:
				g.setColor(0xff980000);
				g.fillRect(0, 0, WIDTH, HEIGHT);
				break;
			case 45:
				drawImageB(g, il_fm, 4, 0, 0, 0, 0);
				// Cases 45–47 read imgTransparent, which clearImgTransparent builds and case 48
				// sets back to null, so these frames must come after that build and before 48.
				g.drawImage(imgTransparent[0], WIDTH, HEIGHT, 40);
				drawImageB(g, il_fm, 3, 0, HEIGHT, 0x24, 0);
				drawImageB(g, il_fm, 19, WIDTH, 0, 0x18, 0);
				drawImageB(g, il_fm, 5, WIDTH_H, HEIGHT - 80, 0x03, 0);
				g.setColor(0xcc980000);
				g.fillRect(0, 0, WIDTH, HEIGHT);
				break;
			case 46:
				drawImageB(g, il_fm, 4, 0, 0, 0, 0);
				g.drawImage(imgTransparent[0], WIDTH, HEIGHT, 40);
				drawImageB(g, il_fm, 3, 0, HEIGHT, 0x24, 0);
				drawImageB(g, il_fm, 19, WIDTH, 0, 0x18, 0);
				drawImageB(g, il_fm, 5, WIDTH_H, HEIGHT - 80, 3, 0);
				g.setColor(0xcc660000);
				g.fillRect(0, 0, WIDTH, HEIGHT);
				break;
			case 47:
				drawImageB(g, il_fm, 4, 0, 0, 0, 0);
				g.drawImage(imgTransparent[1], WIDTH, HEIGHT, 40);
				drawImageB(g, il_fm, 3, 0, HEIGHT, 0x24, 0);

				drawImageB(g, il_fm, 19, WIDTH, 0, 0x18, 0);
				drawImageB(g, il_fm, 5, WIDTH_H, HEIGHT - 80, 3, 0);
				break;
			case 49:
			case 50:
			case 51:
			case 52:
				drawImageB(g, il_fm, 4, WIDTH, HEIGHT, 40, 0);
				drawImageB(g, il_fm, 1, WIDTH, HEIGHT, 40, 0);
				drawImageB(g, il_fm, 3, 0, HEIGHT, 0x24, 0);

				drawImageB(g, il_fm, 19, WIDTH, 0, 0x18, 0);
				drawImageB(g, il_fm, 5, WIDTH_H, HEIGHT - 80, 3, 0);
				switch (index) {
				case 49:
					drawImageB(g, il_fm, 20, 40, 26, 20, 0);
					drawImageB(g, il_fm, logic.widgetInfo[wId][0], 152, 48, 3, 0);
					break;
				case 50:
					drawImageB(g, il_fm, 20, 40, 26, 20, 0);
					drawImageB(g, il_fm, logic.widgetInfo[wId][0], 152, 48, 3, 0);

					drawImageB(g, il_fm, logic.widgetInfo[wId][4], -90, 113, 3, 0);

					drawImageB(g, il_fm, logic.widgetInfo[wId][8], WIDTH - 30, 184, 3, 0);
					break;
				case 51:
					drawImageB(g, il_fm, 16, 0, 7, 20, 0);
					drawImageB(g, il_fm, logic.widgetInfo[wId][0], 152, 48, 3, 0);

					drawImageB(g, il_fm, 20, 225, 88, 20, 0);
					drawImageB(g, il_fm, logic.widgetInfo[wId][4], 149, 113, 3, 0);

					drawImageB(g, il_fm, logic.widgetInfo[wId][8], WIDTH_H + 70, 184, 3, 0);
					break;
				case 52:
					drawImageB(g, il_fm, 16, 0, 7, 20, 0);
					drawImageB(g, il_fm, logic.widgetInfo[wId][0], 152, 48, 3, 0);
					drawImageB(g, il_fm, 17, 0 + 180, 0 + 70, 20, 0);

					drawImageB(g, il_fm, logic.widgetInfo[wId][4], 149, 113, 3, 0);
					drawImageB(g, il_fm, 20, 0 + 30, 0 + 160, 20, 0);
					drawImageB(g, il_fm, logic.widgetInfo[wId][8], 153, 184, 3, 0);
					break;
				}
				break;
			case 48:
				// Drops the transparent copies, so frames 45–47 must not follow this one.
				deletStartDatoToPaint();
				drawImageB(g, il_fm, 4, WIDTH, HEIGHT, 40, 0);
				drawImageB(g, il_fm, 1, WIDTH, HEIGHT, 40, 0);
				drawImageB(g, il_fm, 3, 0, HEIGHT, 0x24, 0);
				drawImageB(g, il_fm, 19, WIDTH, 0, 0x18, 0);
				drawImageB(g, il_fm, 5, WIDTH_H, HEIGHT - 80, 0x03, 0);

				drawImageB(g, il_fm, logic.widgetInfo[wId][0], WIDTH - 30, 48, 0x03, 0);
				break;
			case 53:
				backGroundpain((byte) 8);
				break;
			}
		}
	}

	/** 开机动画 清除图缓存 */
	public void clearImgTransparent() {
		if (imgStartDate != null) {
			for (int i = 0; i < imgStartDate.length; i++) {
				imgStartDate[i].imageRecycle();
			}
			imgStartDate = null;
		}
		int[] img = { 51, 153 };
		// Built only once; later calls keep the existing copies until deletStartDatoToPaint clears
		// them.
		if (imgTransparent == null) {
			imgTransparent = new Image[img.length];
			for (int i = 0; i < img.length; i++) {
				imgTransparent[i] = loader.effect_transparent(imgLib[il_fm][1], img[i]);
			}
		}
	}

	/** 淡入淡出的透明度计数器 */
	int colorCount;
	/** 为 true 时淡入，否则淡出 */
	boolean isColorCount;

	/**
	 * 以水平居中的方式反复淡入淡出地绘制图片
	 * 
	 * @param alphaS
	 *            每次调用透明度的变化量
	 */
	private void drawFadeOverImg(Image img, int x, int y, int alphaS) {

		// With alphaS 0x28 starting from 0, the value rises 40…240, flips at 0xf0 or more, falls
		// 200…0, then flips again; a step that doesn't divide 0xf0 overshoots past 0xf0 or below
		// 0.
		if (isColorCount) {
			colorCount += alphaS;
			// Centred horizontally on x; y is the top edge.
			g.drawRGB(Resource.effect_transparentA(img, colorCount), 0, img.getWidth(), x - img.getWidth() / 2,
					y, img.getWidth(), img.getHeight(), true);
			if (colorCount >= 0xf0) {
				isColorCount = false;
			}
		} else {
			colorCount -= alphaS;
			g.drawRGB(Resource.effect_transparentA(img, colorCount), 0, img.getWidth(), x - img.getWidth() / 2,
					y, img.getWidth(), img.getHeight(), true);
			if (colorCount <= 0) {
				isColorCount = true;
			}
		}

	}

	/** 重新开始的确认框 */
	public void runAffirmNewDataToPaint() {
		drawClearScreen(0);
		drawBackGround();
		drawImageWord(WIDTH_H, 40, 0, false);
		String[] str = { "注意", "\u662f\u5426\u91cd\u65b0\u5f00\u59cb\u6e38\u620f", "(需要清除存档)",
				"\u70b9\u51fb\u786e\u5b9a清除存档", "\u70b9\u51fb\u8fd4\u56de返回" };
		g.setColor(0xffffff);
		for (int i = 0; i < str.length; i++) {
			// Lines stand 25 px apart, bottom-centred from y 120.
			g.drawString(str[i], WIDTH_H, i * 25 + 120, 33);
		}

		drawDownTitle(true, 0, true, 6);
	}

	/** 打开地图动画 */
	public void drawMapMovie(int typemode) {
		// A negative typemode draws nothing.
		if (typemode >= 0) {
			StringBuffer str = new StringBuffer();
			for (int i = 0; i < Info.TollName[typemode].length(); i++) {
				str.append(Info.TollName[typemode].charAt(i));
				// A space follows every character, including the last, so deW includes a trailing
				// space.
				str.append(" ");
			}
			// 文字长度、半高
			int deW = deFont.stringWidth(str.toString());
			int deH = deFont.getHeight() >> 1;
			// 画笔颜色
			g.setColor(0x85a2a1);
			// Step that moves the line's left edge from WIDTH to the text's left edge over ten
			// frames; e.g. WIDTH 480, WIDTH_H 240, deW 200: x is 34, and frame 10 lands at 140.
			int x = ((WIDTH - (WIDTH_H - (deW >> 1))) / 10);
			// Per-frame growth of the clip on each side, a tenth of the font height; e.g. height
			// 20 gives 2, so at count 25 the clip spans 44 px.
			int y = deH / 5;
			switch (count[27])// 此处画边
			{
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:// 从右侧移入的线
				g.fillRect(WIDTH - count[27] * x, 120 - (deFont.getHeight() >> 1), deW, 2);
				break;
			case 11:
			case 12:
			case 13: // 直线
				g.fillRect(WIDTH_H - (deW >> 1), 120 - (deFont.getHeight() >> 1), deW, 2);
				break;
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
				// 裁剪区域纵向展开
				g.setClip(WIDTH_H - (deW >> 1) - 4, 120 - (deFont.getHeight() >> 1) - (count[27] - 14) * y, deW
						+ 8, (count[27] - 14) * y * 2);
				g.setFont(iFont);
				g.setColor(0x85a2a1);
				g.drawString(str.toString(), WIDTH_H, 120, 33);
				// 边框
				g.setFont(deFont);
				drawBorderString(cBold, str.toString(), WIDTH_H, 120, 33);
				// Restores the full-screen clip so later drawing is not cut to the text band.
				g.setClip(0, 0, WIDTH, HEIGHT);
				break;
			// These counts draw nothing, so the title blinks.
			case 45:
			case 46:
			case 49:
			case 50:
				break;
			default:
				g.setFont(iFont);
				g.setColor(0x85a2a1);
				g.drawString(str.toString(), WIDTH_H, 120, 33);
				// 边框
				g.setFont(deFont);
				drawBorderString(cBold, str.toString(), WIDTH_H, 120, 33);
			}
		}
	}

	// 暂停菜单
	public void runPauseDataToPaint(byte index) {
		drawClearScreen(0); // 默认黑色清屏
		drawBackGround();

		int[] a = { 33, 28, 2, 3, 29 };
		if (!logic.isReturn) {
			// When buyPoints[0] is 1 the first entry is drawn too; otherwise drawing starts at the
			// second, leaving the first slot empty.
			int tmp = (logic.buyPoints[0] == 1) ? 0 : 1;
			for (int i = tmp; i < a.length; i++) {
				drawSystemRect(240, i * 40 + 76, 5, i == index);
				// Entries sit 40 px apart from y 70; the one matching index is highlighted.
				drawImageWord(WIDTH_H, i * 40 + 70, a[i], i == index);
			}
			drawDownTitle(true, 0, true, 6);

			WidgetManager.drawWidgets(g);
			ScrBarManager.drawScrollBars(g);
		} else {
		   g.setColor(0xffffff);
		  drawImageA(g,  73, 92, WIDTH_H  - 20 , HEIGHT_H - 40, 33,  0);
		  drawImageA(g,  73, 93, WIDTH_H  + 20 , HEIGHT_H - 40, 33,  0);
		  drawImageWord(WIDTH_H  + 5 , HEIGHT_H , a[4] , true);
			drawDownTitle(true, 0, true, 6);	 
		}
	}

	/**
	 * 加载指定编号的头像图片
	 * 
	 * @param count
	 */
	public void FaceImageCreateOf(final int count) {
		try {
			imgFace[count] = Image.createImage("/face/" + count + ".png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void runBoxingResult(int index) {
		drawBackGround();
		drawDownTitle(false, 0, true, 0);
	}

}
