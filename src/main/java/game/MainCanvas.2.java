package game;

import com.android.Util.AndroidUtil;
import com.galvelor.GameCore.Camera;
import com.galvelor.GameCore.Item;
import com.galvelor.GameCore.Mission;
import com.galvelor.GameCore.Unit;
import com.galvelor.GameLib.GameLogic;
import com.galvelor.GameLib.Info;
import com.galvelor.GameTool.Resource;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A canvas that drives the frame loop on its own thread and forwards touch and key input to the
 * static logic. logic must be assigned before painting or the loop starts.
 */
public class MainCanvas extends Canvas implements Runnable {

	public static GameLogic logic;

	public static int scaleX1 = 240;
	public static int scaleY1 = 120;
	public static int scaleTempX = 0;
	public static int scaleTempY = 0;
	public static int cmId = 0;

	public Graphics g;
	boolean GameOver = false;

	private int[] cBtoW;// color[0]边框颜色
	// color[1]字体颜色

	public Image[][] imgLib;

	private int[] count;
	public boolean isGamePause;
	public byte il_ld;
	public byte il_tgdh;
	public byte i_wq;
	public byte i_ui;
	public byte i_word;
	public byte i_ui3;

	public Image logo, tc_logo;
	Image WDome;
	private int WIDTH;
	private int HEIGHT;
	private int HEIGHT_H;

	private int WIDTH_H;

	private int imgNum;
	private int mapNum;
	private int onlNum;
	public Image[] cmImg;
	Resource loader;
	Font deFont;
	private int PER_FRAME_TIME;

	@Override
	protected void paint(Graphics g1) {

		if (logic.gameState == 5 || logic.gameState == 34) {
			scaleTempX = scaleX1;
			scaleTempY = scaleY1;
		} else {
			scaleTempX = 0;
			scaleTempY = 0;
		}

		// The visible camera size shrinks by the scaled margin. For example, with screen 320, DM_Y
		// 800 and scaleY1 120, scaleY is 320*120/920, truncated to 41, so CameraH becomes 279.
		Camera.scaleY = (int) (AndroidUtil.J2ME_SCREEN_Y * scaleY1 / (AndroidUtil.DM_Y + scaleY1));
		Camera.scaleX = (int) (AndroidUtil.J2ME_SCREEN_X * scaleX1 / (AndroidUtil.DM_X + scaleX1));

		Camera.CameraW = (short) (AndroidUtil.J2ME_SCREEN_X - Camera.scaleX);
		Camera.CameraH = (short) (AndroidUtil.J2ME_SCREEN_Y - Camera.scaleY);

		Camera.SectH = (short) (HEIGHT - Camera.scaleY);

		// Camera fields and g are set before buildGraphics so every draw call made from it sees
		// this frame's scale and graphics context.
		this.setScale(scaleTempX, scaleTempY);

		this.g = g1;
		this.g.setFont(deFont);

		logic.buildGraphics();
	}

	protected long getTime() {
		return System.currentTimeMillis();
	}

	@Override
	public void run() {
		long run_time;

		try {
			while (!GameOver) {

				// A non-zero count[12] slows the loop to 140 ms per frame; otherwise 80 ms.
				if (count[12] > 0) {
					PER_FRAME_TIME = 140;
				} else {
					PER_FRAME_TIME = 80;
				}

				run_time = getTime();
				if (!isGamePause) {
					logic.Updata();

					this.repaint();
				}
				// This runs even while paused, and the sleep below still paces the loop, so a
				// paused game keeps waiting one frame at a time instead of spinning.
				serviceRepaints();

				run_time = getTime() - run_time;
				// Only the remainder of the frame is slept. If update and paint took 30 ms of an
				// 80 ms frame, the thread sleeps 50 ms. A frame that runs long is not made up
				// later.
				if (run_time < PER_FRAME_TIME) {
					Thread.sleep(PER_FRAME_TIME - run_time);
				}

				// These counters are zeroed after every frame.
				imgNum = 0;
				mapNum = 0;
				onlNum = 0;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		GameMIDlet.quitApp();
		System.out.println("save===========================");
	}

	@Override
	protected void pointerPressed(int x, int y) {

		logic.pointerPressed(x, y);

	}

	@Override
	protected void pointerDragged(int x, int y) {
		logic.pointerDragged(x, y);
	}

	@Override
	protected void pointerReleased(int x, int y) {

		logic.pointerReleased(x, y);

	}

	@Override
	public void keyPressed(int keyCode) {

	}

	@Override
	public void keyReleased(int keyCode) {

		// keyPressed is empty, so the logic only hears key releases.
		logic.clearKeyCode(translateKey(keyCode));
	}

	// 把设备键码转换为游戏按键编号
	private int translateKey(int keyCode) {
		int currentKeyCode = -1;
		switch (keyCode) {
		case Canvas.KEY_NUM2:
		case -1:
			currentKeyCode = 0;
			break;
		case Canvas.KEY_NUM4:
		case -3:
			currentKeyCode = 2;
			break;
		case Canvas.KEY_NUM5:
		case -5:
			currentKeyCode = 4;
			break;
		case Canvas.KEY_NUM6:
		case -4:
			currentKeyCode = 3;
			break;
		case Canvas.KEY_NUM8:
		case -2:
			currentKeyCode = 1;
			break;
		case Canvas.KEY_POUND:
			currentKeyCode = 14;
			break;
		case -6:
			currentKeyCode = 5;
			break;
		case Canvas.KEY_STAR:
			currentKeyCode = 13;
			break;
		case Canvas.KEY_NUM0:
			currentKeyCode = 12;
			break;
		case -7:
			currentKeyCode = 6;
			break;
		case Canvas.KEY_NUM1:
			currentKeyCode = 8;
			break;
		case -10:
			currentKeyCode = 7;
			break;
		case Canvas.KEY_NUM3:
			currentKeyCode = 9;
			break;
		case Canvas.KEY_NUM7:
			currentKeyCode = 10;
			break;
		case Canvas.KEY_NUM9:
			currentKeyCode = 11;
			break;

		}
		return currentKeyCode;
	}

	// logo运行到画面
	public void runLogoToPaint(byte stage) {

		if (g != null) {

			// Loading is retried on each call while logo is null, and failures are swallowed. If
			// only tc_logo fails, it is not retried.
			if (logo == null) {
				try {
					logo = Image.createImage("/pic/logo.png");

					tc_logo = Image.createImage("/pic/tc_logo.png");

				} catch (Exception e) {
				}
			}

			this.drawClearScreen(0x00000000);

			// tc_logo shows for the first 20 ticks. Between 20 and startMovie_LoadLen only the
			// black clear is drawn, and the logo appears after that.
			if (logic._LogoTime < 20) {
				g.setColor(0xffffff);
				g.fillRect(0, 0, WIDTH, HEIGHT);
				g.drawImage(tc_logo, WIDTH_H, HEIGHT_H, Graphics.VCENTER
						| Graphics.HCENTER);
			} else {
				if (logic._LogoTime >= logic.startMovie_LoadLen) {
					g.setColor(0xffffff);
					g.fillRect(0, 0, WIDTH, HEIGHT);
					g.drawImage(logo, WIDTH_H, HEIGHT_H, Graphics.VCENTER | Graphics.HCENTER);
				}
			}

		}

	}

	// 加载页运行到画面
	public void runLoadToPaint(byte stage, int count0, byte Total_count) {

		this.drawImageB(g, il_ld, 7, 0, 0, Graphics.LEFT
				| Graphics.TOP, 0);

		// One of the seven frames, cycling with count0, is drawn 20 px higher than the rest.
		int index = count0 % 7;

		for (int i = 0; i < 7; i++) {
			if (i == index) {

				// Frames are spaced 60 px apart, and the last one sits at WIDTH - 70.
				this.drawImageB(g, il_ld, i, WIDTH - (7 - i) * 60 - 10, HEIGHT - 100,
						Graphics.TOP | Graphics.HCENTER, 0);

			} else {
				this.drawImageB(g, il_ld, i, WIDTH - (7 - i) * 60 - 10, HEIGHT - 80,
						Graphics.TOP | Graphics.HCENTER, 0);
			}
		}

		this.drawImageB(g, il_ld, 8, WIDTH_H, HEIGHT - 125,
				Graphics.TOP | Graphics.HCENTER, 0);
		this.drawBorderString(new int[] { 0, 0xffffff }, Info.clew[stage],
				WIDTH_H, HEIGHT - 125, Graphics.HCENTER | Graphics.TOP);

	}

	public void runBoxingToPaint(Vector units, Camera camera) {

		this.drawClearScreen(0x00000000);

		// cmId is reset every frame before drawCM runs.
		cmId = 0;
		// While count[1] is positive, each frame only clears the screen and counts down, so the
		// scene stays black.
		if (count[1] > 0) {
			count[1]--;
		} else {

			// Layer 0 is fixed, layer 1 scrolls at a third of the camera and layer 2 at half,
			// giving parallax. Units are drawn between layers 3 and 4 so layer 4 covers them.
			this.drawMap(Info.RoomLayer0[count[3]], 0, 0, g, WIDTH, 0);
			this.drawMap(Info.RoomLayer1[count[3]], camera.getX() / 3,
					camera.getY(), g, WIDTH, 0);
			this.drawMap(Info.RoomLayer2[count[3]], camera.getX() / 2,
					camera.getY(), g, WIDTH, 0);
			this.drawMap(Info.RoomLayer3[count[3]], camera.getX(),
					camera.getY(), g, WIDTH, 0);

			for (int i = 0; i < units.size(); i++) {
				this.drawOneal(((Unit) units.elementAt(i)),
						camera.getX(), camera.getY(), g);
			}

			this.drawMap(Info.RoomLayer4[count[3]], camera.getX(),
					camera.getY(), g, WIDTH, 0);
			this.ImageBottomBuffer(g);

			this.ImageBottomBuffer1(g);

			this.drawCM();

			this.drawEnemy();

			int sx = 0;
			int sy = 0;

			this.drawImageA(g, i_ui, 0, sx, sy, Graphics.LEFT
					| Graphics.TOP, 0);

			this.drawImageA(g, i_ui, 1, sx, sy + 36, Graphics.LEFT
					| Graphics.BOTTOM, 0);

			this.drawImageA(g, i_ui, 3, sx + 46, sy + 13,
					Graphics.LEFT | Graphics.BOTTOM, 0); // 血条
			this.drawImageA(g, i_ui, 4, sx + 46, sy + 32,
					Graphics.LEFT | Graphics.BOTTOM, 0); // 气条

			this.drawLine(sx + 46, sy + 13, 114, 0xADF1A0, logic.oneal.HP,
					logic.oneal.MAXHP);
			this.drawLine(sx + 46, sy + 32, 114, 0xF8D048, logic.oneal.SP,
					logic.oneal.MAXSP);

			if (logic.tipsCount2 == 1) {
				// Each overlay frame lasts two ticks. runCount1 from 2 to 7 picks cmImg 15 to 17,
				// and other values draw nothing.
				switch (logic.runCount1 >> 1) {
				case 1:
					g.drawImage(cmImg[15], 0, -1, Graphics.LEFT
							| Graphics.TOP);

					break;
				case 2:
					g.drawImage(cmImg[16], 0, -1, Graphics.LEFT
							| Graphics.TOP);
					break;
				case 3:
					g.drawImage(cmImg[17], 0, -1, Graphics.LEFT
							| Graphics.TOP);
					break;

				}
			}

			if (WDome != null) {
				drawWeapon(sx + 197, sy + 15);
				if (logic.oneal.WuQi > 0)
					drawWeaponName(logic.oneal.WuQi, sx + 205, sy + 45,
							Graphics.BOTTOM | Graphics.HCENTER);
			}

			// HP is clamped in the shared unit itself, not only for display, so no negative number
			// is drawn.
			if (logic.oneal.HP < 0)
				logic.oneal.HP = 0;

			this.drawNum(logic.oneal.HP, 161, 13, Graphics.BOTTOM
					| Graphics.RIGHT, 0);
			this.drawNum(logic.oneal.SP, 161, 32, Graphics.BOTTOM
					| Graphics.RIGHT, 0);

			drawBout(WIDTH_H, 120);

			if (logic.isBoxingStage == 3) {
				logic.bs_tishi = true;

				drawFill(25, 85, WIDTH - 50, 120);
				g.setColor(0xff0000);
				g.drawString("点击此处继续", 595, 200, Graphics.RIGHT
						| Graphics.BOTTOM);
				g.setColor(0xffffff);
				g.drawString("挑战成功", WIDTH_H, 120, Graphics.HCENTER
						| Graphics.BOTTOM);

				g.drawString("恭喜获得", WIDTH_H, 120 + 25,
						Graphics.HCENTER | Graphics.BOTTOM);
				// Awards are stored as pairs, five groups per level. For example, boxingLv 1 and
				// boxingGroup 2 give tid 14, which reads entries 14 and 15.
				int tid = (logic.boxingLv * 5 + logic.boxingGroup) * 2;
				int m = Info.boxingAward[tid + 1];
				int t = Info.boxingAward[tid] / 100;
				// An entry from 100 to 199 is read as a weapon, with id entry minus 100, so 103
				// names weapon 3. Any other entry shows the money from the paired slot instead.
				if (t == 1) {
					drawWeaponName(Info.boxingAward[tid] - 100, WIDTH_H, 170,
							Graphics.BOTTOM | Graphics.HCENTER);
				} else {
					g.setColor(0xffffff);
					g.drawString("金钱:" + m, WIDTH_H, 170, Graphics.BOTTOM
							| Graphics.HCENTER);
				}

			} else if (logic.isBoxingStage == 4) {
				logic.bs_tishi = true;
				drawFill(25, 85, WIDTH - 50, 120);
				g.setColor(0xff0000);
				g.drawString("点击此处继续", 595, 200, Graphics.RIGHT
						| Graphics.BOTTOM);
				g.setColor(0xffffff);
				g.drawString("完成所有当前级别赛事", WIDTH_H, 120,
						Graphics.HCENTER | Graphics.BOTTOM);
				g.drawString("恭喜获得", WIDTH_H, 120 + 25,
						Graphics.HCENTER | Graphics.BOTTOM);

				drawWeaponName(Info.boxingLvAward[logic.boxingLv], WIDTH_H,
						170, Graphics.BOTTOM | Graphics.HCENTER);

			}

		}

	}

	public void drawBout(int x, int y) {// x,y为中心点
		// Cases 0 and 19 to 24 draw nothing. Word frames from 83 upward are indexed by
		// boxingCount, so i_word must hold a frame for every count used. 83 - 2 and 83 - 1 are the
		// same frames as 81 and 82.
		switch (logic.boxing) {
		case 0:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
			break;
		case 10:
			drawImageA(g, i_word, 83 - 2, x - 40, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 第
			drawImageA(g, i_word, (83 + logic.boxingCount), x, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 数字
			g.setColor(0x92ddf7);
			g.fillRect(0, y, WIDTH, 2);
			drawImageA(g, i_word, 83 - 1, x + 40, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 回合
			drawImageA(g, i_ui3, 5, x + 40, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);
			break;
		case 14:
			drawImageA(g, i_word, 81, x - 40, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 第
			drawImageA(g, i_word, (83 + logic.boxingCount), x, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 数字
			drawImageA(g, i_ui3, 1, x, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);
			g.setColor(0xfeffff);
			g.fillRect(0, y - 1, WIDTH, 2);
			break;
		case 15:
			drawImageA(g, i_word, 81, x - 40, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 第
			g.setColor(0x92ddf7);
			g.fillRect(0, y - 2, WIDTH, 4);
			g.setColor(0xfeffff);
			g.fillRect(0, y - 1, WIDTH, 2);

			drawImageA(g, i_ui3, 8, x, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);
			break;

		case 13:
			drawImageA(g, i_word, 83 - 2, x - 40, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 第
			g.setColor(0x92ddf7);
			g.fillRect(0, y, WIDTH, 2);

			drawImageA(g, i_word, (83 + logic.boxingCount), x, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 数字
			drawImageA(g, i_ui3, 5, x, y, Graphics.HCENTER
					| Graphics.VCENTER, 0);
			break;
		case 12:
			drawImageA(g, i_word, 83 - 2, x - 40, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 第
			drawImageA(g, i_word, (83 + logic.boxingCount), x, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 数字
			g.setColor(0x92ddf7);
			g.fillRect(0, y - 2, WIDTH, 4);
			g.setColor(0xfeffff);
			g.fillRect(0, y - 1, WIDTH, 2);

			drawImageA(g, i_ui3, 8, x + 40, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);
			break;
		case 17:

			drawImageA(g, i_word, 81, x - 40, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 第

			drawImageA(g, i_ui3, 1, x - 40, y, Graphics.HCENTER
					| Graphics.VCENTER, 0);
			g.setColor(0xfeffff);
			g.fillRect(0, y - 1, WIDTH, 2);

			break;
		case 16:
			g.setColor(0x92ddf7);
			g.fillRect(0, y, WIDTH, 2);

			drawImageA(g, i_word, 81, x - 40, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 第

			drawImageA(g, i_ui3, 5, x - 40, y, Graphics.HCENTER
					| Graphics.VCENTER, 0);
			break;
		case 18:
			g.setColor(0x92ddf7);
			g.fillRect(0, y - 2, WIDTH, 4);
			g.setColor(0xfeffff);
			g.fillRect(0, y - 1, WIDTH, 2);

			drawImageA(g, i_ui3, 8, x - 40, y, Graphics.HCENTER
					| Graphics.VCENTER, 0);
			break;

		case 11:
			drawImageA(g, i_word, 81, x - 40, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 第
			drawImageA(g, i_word, (83 + logic.boxingCount), x, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 数字
			drawImageA(g, i_word, 83 - 1, x + 40, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 回合
			drawImageA(g, i_ui3, 1, x + 40, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);
			g.setColor(0xfeffff);
			g.fillRect(0, y - 1, WIDTH, 2);
			break;
		default:
			drawImageA(g, i_word, 81, x - 40, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 第
			drawImageA(g, i_word, (83 + logic.boxingCount), x, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 数字
			drawImageA(g, i_word, 82, x + 40, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 回合
			break;
		}
	}

	public void runBattleToPaint(Vector units, Camera camera, Item item) {

		this.drawClearScreen(0x00000000);

		cmId = 0;
		if (count[1] > 0) {
			count[1]--;
		} else {

			this.drawMap(Info.RoomLayer0[count[3]], 0, 0, g, WIDTH, 0);
			this.drawMap(Info.RoomLayer1[count[3]], camera.getX() / 3,
					camera.getY(), g, WIDTH, 0);
			this.drawMap(Info.RoomLayer2[count[3]], camera.getX() / 2,
					camera.getY(), g, WIDTH, 0);
			this.drawMap(Info.RoomLayer3[count[3]], camera.getX(),
					camera.getY(), g, WIDTH, 0);

			// The mission pointer is drawn only when count[0] is 0, and it sits beneath the units.
			if (count[0] == 0)
				this.runMissPointer(camera);

			for (int i = 0; i < units.size(); i++) {
				this.drawOneal(((Unit) units.elementAt(i)),
						camera.getX(), camera.getY(), g);
			}

			this.drawMap(Info.RoomLayer4[count[3]], camera.getX(),
					camera.getY(), g, WIDTH, 0);

			// --任务文字
			if (logic.task != null) {

				Mission task = logic.task;

				g.setColor(0);

				String[] typeName = new String[] { "空手", "太刀", "匕首", "球棍",
						"巨斧", "巨锤", "双截棍", "摩托车" };

				if (task.TYPE == 0) {
					this.drawBorderString(cBtoW, "" + Info.ItemStr[task.para1 * 2],
							WIDTH, 150, Graphics.RIGHT | Graphics.BOTTOM);

					this.drawBorderString(cBtoW, (int) task.value2 + "/" +
							(int) task.para2, WIDTH, 174, Graphics.RIGHT
							| Graphics.BOTTOM);
				} else if (task.TYPE == 1) { // --击败

					if (task.para4 > 0) {
						// para4 is used only when above 0, so index 0 of typeName is never shown,
						// and para4 must stay below 8.
						this.drawBorderString(cBtoW, "使用" + typeName[task.para4],
								WIDTH, 130, Graphics.RIGHT | Graphics.BOTTOM);
					}
					this.drawBorderString(cBtoW, "击败" + Info.GameName[task.para1],
							WIDTH, 154, Graphics.RIGHT | Graphics.BOTTOM);

					this.drawBorderString(cBtoW, (int) task.value2 + "/" +
							(int) task.para2, WIDTH, 178, Graphics.RIGHT
							| Graphics.BOTTOM);

					// The countdown shows only after the mission has started and while MissOk is
					// still 0.
					if (task.MissStart && task.MissOk == 0) {
						if (task.value3 > 0) {
							// --计时
							g.setColor(0xff0000);
							g.drawString("剩余时间:" + (int) task.value3 + "秒", WIDTH_H, 100, Graphics.BOTTOM
									| Graphics.HCENTER);
						}
					}

				} else if (task.TYPE == 3) {
					if (task.MissStart && task.MissOk == 0 && task.value4 > 0) {
						// --计时
						g.setColor(0xff0000);
						g.drawString("剩余时间:" + (int) task.value4 + "秒", WIDTH_H, 100,
								Graphics.BOTTOM | Graphics.HCENTER);
					}

					this.drawBorderString(cBtoW, "前往" + Info.TollName[task.para1], WIDTH,
							150, Graphics.RIGHT | Graphics.BOTTOM);

					this.drawBorderString(cBtoW, "交予:" + Info.GameName[task.para3],
							WIDTH, 174, Graphics.RIGHT | Graphics.BOTTOM);
				}

			}

			// When count[0] is 36 the map data is drawn in place of ImageBottomBuffer1.
			if (count[0] == 36) {
				this.runMapDataToPaint();

			} else {
				this.ImageBottomBuffer1(g);
			}

			// The panel and overlays are hidden during the start movie and while rmsOnealEvent[3]
			// is 1.
			if (!logic.isStartMovie && logic.rmsOnealEvent[3] != 1) {
				this.battPanel(0, 0, item, camera);

				this.drawCM();

				this.drawEnemy();
			}
			if (logic.rmsOnealEvent[3] == 1) {

				Image img = imgLib[il_tgdh][16];
				// The same image is drawn rotated 180° to the left of WIDTH_H and unrotated to its
				// right, so the pair meets at the centre.
				g.drawRegion(img, 0, 0, img.getWidth(), img
						.getHeight(), Sprite.TRANS_ROT180, Xconversion(WIDTH_H), Yconversion(HEIGHT_H - 50 * 2), Graphics.RIGHT
						| Graphics.BOTTOM);

				g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(),
						Sprite.TRANS_NONE, Xconversion(WIDTH_H), Yconversion(HEIGHT_H - 50 * 2), Graphics.LEFT
						| Graphics.BOTTOM);

				g.drawImage(imgLib[il_tgdh][15], Xconversion(WIDTH_H), Yconversion(HEIGHT_H - 50 * 2 - 20),
						Graphics.HCENTER | Graphics.VCENTER);
			}

			// ----------------霸者之力
			if (logic.rmsOnealEvent[3] <= 5 && logic.rmsOnealEvent[3] > 0) {

				// During an attack the image shows on three of every four count[16] values, which
				// makes it flicker.
				if (logic.oneal.inAtt && count[16] % 4 != 0) {

					g.drawImage(imgLib[il_tgdh][17],
							Xconversion(WIDTH_H), Yconversion(HEIGHT_H - 10), Graphics.HCENTER | Graphics.VCENTER);

				}

			}

			// 关卡过关动画
			if (logic.isStartCountDown)
				stageClearCartoon(WIDTH_H, HEIGHT_H - 20);

			// --滚动文字
			this.drawScrollTips();
			// --显示提示
			this.drawFlick();

			if (logic.isBuyMotoAsk) {
				drawRect(0, HEIGHT / 3, WIDTH, 60);
				g.setColor(0xffc4c1);

				g
						.drawString("是否购买摩托车", WIDTH_H, HEIGHT / 3 + 5,
								Graphics.TOP | Graphics.HCENTER);

				g.drawString("是", 4, HEIGHT / 3 + 56, Graphics.LEFT
						| Graphics.BOTTOM);
				g.drawString("否", WIDTH - 4, HEIGHT / 3 + 56, Graphics.RIGHT
						| Graphics.BOTTOM);
			}

			if (logic.isBuyWeapon) {

				String strs = ("只需金钱" + logic.weaponCurrentPrice + "即可拥有" + "这把武器"
						+ "，享受人挡杀人，佛挡杀佛的战斗快感。是否购买？");

				drawRect(0, HEIGHT / 4 - 40, WIDTH, 190);
				drawImageA(g, i_wq, logic.add_arm, 60, 90,
						Graphics.BOTTOM | Graphics.HCENTER, 0);
				drawWeaponName(logic.add_arm, 60, 140, Graphics.BOTTOM
						| Graphics.HCENTER);

				g.setColor(0xffffff);

				String[] lables = new String[] { "攻击力:", "防御力:", "暴击率:" };
				int[] cols = new int[] { 5, 1, 2 };

				for (int i = 0; i < lables.length; i++) {
					g.drawString(lables[i], WIDTH_H + 40, i * 25 + 95,
							Graphics.BOTTOM | Graphics.RIGHT);
					// WqValue holds one row of WqValueLen values per weapon, and columns 5, 1 and
					// 2 feed the three labels. If WqValueLen were 8, weapon 2's attack would be
					// entry 21.
					g.drawString(Info.WqValue[logic.add_arm
							* Info.WqValueLen + cols[i]]
							+ "", WIDTH_H + 60, i * 25 + 95,
							Graphics.LEFT | Graphics.BOTTOM);

				}
				loader.drawWrapString(g, strs, 5, 150, WIDTH - 10,
						0xffffff);

				this.drawImageA(g, 73, 92, 27, 230, Graphics.BOTTOM
						| Graphics.RIGHT, 0);
				this.drawImageA(g, 73, 93, WIDTH - 27, 230,
						Graphics.LEFT | Graphics.BOTTOM, 0);

			}

			// ------------霸者气场-----
			if (logic.invincibleCount % 2 != 0) {

				this.drawTrueString(new int[] { 0xff0000, 0xffffff }, "无敌",
						Xconversion(WIDTH_H), 100);

			}
			if (logic.rmsOnealEvent[10] == 1) {
				switch (logic.runCount1 >> 1) {
				case 1:
					g.drawImage(cmImg[15], 0, -1, Graphics.LEFT
							| Graphics.TOP);

					break;
				case 2:
					g.drawImage(cmImg[16], 0, -1, Graphics.LEFT
							| Graphics.TOP);
					break;
				case 3:
					g.drawImage(cmImg[17], 0, -1, Graphics.LEFT
							| Graphics.TOP);
					break;

				}
			}

			if (logic.isStartMovie) {
				this.drawFadeOverImg(cmImg[17], Xconversion(WIDTH_H), Yconversion(HEIGHT_H - 50),
						Graphics.BOTTOM | Graphics.RIGHT);
			}

		}

	}
}
