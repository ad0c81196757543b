package game;
import com.galvelor.GameCore.Camera;
import com.galvelor.GameCore.Item;
import com.galvelor.GameLib.GameLogic;
import com.galvelor.GameLib.Info;
import com.galvelor.GameTool.Resource;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class MainCanvas extends Canvas implements Runnable {
	public static GameLogic logic;
	private int HEIGHT;
	private int HEIGHT_H;
	private int WIDTH;
	private int WIDTH_H;
	public Graphics g;
	public boolean isGamePause;
	GameMIDlet midlet;
	Resource loader;

	public byte il_fm;
	public byte il_ddt;
	public byte i_ui2;
	public int[] c;
	private final int[] cMass;
	private int[] count;
	private int[] cBtoW;

	public void runSportsBoxingDataToPaint(byte menuId, byte index) {
		drawBackGround();
		drawImageRect(10, 20, WIDTH - 20, 60, 0);
		drawImageF(g, 6, 20, 75, 36, 0);
		g.setColor(0xffffff);
		if (menuId == 0) {
			drawImageRect(10, 95, WIDTH - 20, 185, 1);
			g.setColor(0xffffff);
			// Anchor 36 is BOTTOM|LEFT, so y is the bottom edge of the text.
			g.drawString("欢迎来到地下世界!", 80, 70, 36);
			String str = "地下拳介绍:|  这里是自由城中立区域这里的人都没有身份,只有胜利者和失败者.你想尝试下吗?如果活下来会有很不错的报酬的!";
			loader.drawWrapString(g, str, 17, 102, 605, 0xffffff);
			drawDownTitle(true, 7, true, 6);
		} else if (menuId == 1) {
			g.setColor(0xffffff);
			String str = "要参赛吗?还是先看看规则比较好!";
			loader.drawWrapString(g, str, 72, 35, 550, 0xffffff);
			String[] str1 = new String[] { "参加比赛", "规则介绍", "级别介绍" };
			for (int i = 0; i < 3; i++) {
				drawSystemRect(220, i * 42 + 140, 6, index == i);
				// Anchor 33 is BOTTOM|HCENTER, so each label is centred on the screen and rows are
				// 42 pixels apart.
				g.drawString(str1[i], WIDTH_H, i * 42 + 139, 33);
			}
			drawDownTitle(true, 0, true, 6);
		} else if (menuId == 2) {
			g.setColor(0xffffff);
			g.drawString("请选择参赛模式", 80, 60, 36);
			String[] str1 = new String[] { "新人级", "专家级", "噩梦级", "地狱级" };
			// scroll the three-entry list down by one once the selection passes the second entry
			int s = 0;
			if (index > 1)
				s = 1;
			for (int i = s; i < s + 3; i++) {
				drawSystemRect(225, (i - s) * 32 + 115, 6, index == i);
				// An entry is complete if its level is finished, open if it is the first or the
				// one before it is finished, and locked otherwise.
				if (logic.isCheckBoxing(i, -1))
					g.drawString(str1[i] + "(完成)", WIDTH_H,
							(i - s) * 32 + 114, 33);
				else if (i == 0 || logic.isCheckBoxing(i - 1, -1))
					g.drawString(str1[i], WIDTH_H, (i - s) * 32 + 114,
							33);
				else
					g.drawString(str1[i] + "(未开启)", WIDTH_H,
							(i - s) * 32 + 114, 33);
			}
			drawImageRect(10, 195, WIDTH - 20, 110, 1);
			// boxingInfo[index] selects the level's text, and boxingInfo[index + 4] is the fee in
			// hundreds, so 5 shows 500.
			loader.drawStringArry(g, loader.getStringLineToLine(
					Info.boxingStr[Info.boxingInfo[index]] + "|参赛需要金钱:"
							+ Info.boxingInfo[index + 4] * 100, 604), 16, 200,
					0, 4, 0xffffff);
			drawDownTitle(true, 0, true, 6);
			drawMoney(256, HEIGHT - 2);
		} else if (menuId == 3) {
			drawImageRect(10, 95, WIDTH - 20, 185, 1);
			g.drawString("规则介绍：", 80, 60, 36);
			String boStr = "1 每场比赛你所使用的武器由我们指定，比赛途中不能丢弃、更换武器。|2 每场比赛分为五轮，比赛一旦开始就不能中途停止，除非有一方倒下。|3 完成一个级别的所有比赛才能开启下一级比赛并获得额外奖励。";
			loader
					.drawWrapString(g, boStr, 15, 102, WIDTH - 30,
							0xffffff);
			drawDownTitle(false, 0, true, 6);
		} else if (menuId == 4) {
			g.setColor(0xffffff);
			g.drawString("级别说明:", 80, 60, 36);
			String[] str1 = new String[] { "新人级", "专家级", "噩梦级", "地狱级" };
			String[] opStr = new String[] {
					"有空手、匕首、巨锤、双截棍、太刀五场比赛，不要以为是新人级就没有难度了，不全力以赴的话可是会吃大亏的。",
					"有匕首、太刀、棍棒、巨斧、双截棍五场比赛，出战的都是搏击的专家，做好充足准备再去挑战吧。希望你能够撑到最后。祝你好运！",
					"有匕首、棍棒、双截棍、巨斧、太刀五场比赛，已经没什么可以告诉你的了，能够通过这个级别比赛的人在整个自由城都是寥寥无几。",
					"有棍棒、巨锤、双截棍、太刀、匕首五场比赛，你的对手都是曾经在噩梦级比赛中胜出的选手，我想不用我多说什么了。" };
			// The clip keeps the tabs sliding past the strip from drawing over the panels below.
			g.setClip(3, 82, 634, 48);
			int juli = 260;
			for (int i = 0; i < str1.length; i++) {
				int s = 0;
				// Past the second tab the strip shifts left by one tab width (260), so tab 3
				// starts at 53 + 780 - 260 = 573 and stays on screen.
				if (index > 1)
					s = -juli;
				if (i == index) {
					drawImageA(g, i_ui2, 9, s + 63 + i * juli, 126,
							40, 0);
					drawImageA(g, i_ui2, 8, s + 54 + i * juli, 125,
							36, 0);
					drawBorderString(cBtoW, str1[i], s + 53 + i * juli,
							123, 33);
					drawZhiShi(2, s + 45 + i * juli - 40, 105);
					drawZhiShi(1, s + 45 + i * juli + 60, 105);
				} else {
					drawImageA(g, i_ui2, 6, s + 63 + i * juli, 125,
							40, 0);
					drawImageA(g, i_ui2, 7, s + 54 + i * juli, 126,
							36, 0);
					drawBorderString(new int[] { 0x5b0209, 0x999898 }, str1[i],
							s + 53 + i * juli, 123, 33);
				}
			}
			// The full-screen clip must be restored before the description panel is drawn.
			g.setClip(0, 0, WIDTH, HEIGHT);
			drawImageRect(10, 130, WIDTH - 20, 155, 1);
			loader
					.drawWrapString(g, opStr[index], 15, 137, WIDTH - 30,
							0xffffff);
			drawDownTitle(false, 0, true, 6);
		} else if (menuId == 5) {
			g.setColor(0xffffff);
			g.drawString("请选择赛事!", 80, 60, 36);
			for (int i = 0; i < 3; i++) {
				// Row i shows event i - bxExc, and the selection is compared against that event
				// number, not against the row.
				int n = i - logic.bxExc;
				drawSystemRect(210, i * 32 + 115, 7, index == n);
				String[] str = new String[] { "空手", "太刀", "匕首", "棍棒", "巨斧",
						"巨锤", "双截棍" };
				// Event settings are laid out four per row, one column per level, starting at row
				// 2, so n=0 at level 1 reads entry 9; -1 means any weapon is allowed.
				int wq = Info.boxingInfo[(n + 2) * 4 + logic.boxingLv];
				if (wq == -1) {
					if (logic.isCheckBoxing(logic.boxingLv, n))
						g.drawString("自由武器赛(完成)", WIDTH_H, i * 32 + 114,
								33);
					else
						g.drawString("自由武器赛(未完成)", WIDTH_H,
								i * 32 + 114, 33);
				} else {
					// WqInfo holds seven values per weapon, and the first picks a name from the
					// seven weapon types above.
					int osy = Info.WqInfo[wq * 7];

					if (logic.isCheckBoxing(logic.boxingLv, n))
						g.drawString(str[osy] + "武器赛" + "(完成)", WIDTH_H,
								i * 32 + 114, 33);
					else
						g.drawString(str[osy] + "武器赛" + "(未完成)", WIDTH_H,
								i * 32 + 114, 33);

				}
			}
			drawImageRect(10, 190, WIDTH - 20, 100, 1);
			if (Info.boxingInfo[(index + 2) * 4 + logic.boxingLv] == -1) {
				g.setColor(0xffffff);
				g.drawString("可自由使用武器", 16, 220, 36);
			} else {
				g.setColor(0xffffff);
				g.drawString("限制使用武器:", 16, 215, 36);
				drawWeaponName(
						Info.boxingInfo[(index + 2) * 4 + logic.boxingLv],
						WIDTH_H, 238, 33);
				g.setColor(0xffffff);
				g.drawString("比赛奖励:", 16, 261, 36);
				// Awards are stored as pairs, five events per level. A first value in the 100s is
				// a weapon id plus 100; otherwise the second value is the money prize. Level 1,
				// event 2 reads entries 14 and 15, and 103 gives weapon 3.
				if (Info.boxingAward[(logic.boxingLv * 5 + index) * 2] / 100 == 1) {
					drawWeaponName(Info.boxingAward[(logic.boxingLv * 5 + index)
							* 2]
							- 100, WIDTH_H, 284, 33);
				} else {
					g.setColor(0xffffff);
					g
							.drawString("金钱:"
									+ (int) Info.boxingAward[(logic.boxingLv * 5 + index)
											* 2 + 1], WIDTH_H, 284, 33);
				}

			}
			drawDownTitle(true, 7, true, 6);
		}
	}

	public void drawWeaponName(int index, int x, int y, int achor) {
		// black outline, then the name in the weapon's quality colour
		g.setColor(0x000000);
		g.drawString(Info.WqName[index], x - 1, y, achor);
		g.drawString(Info.WqName[index], x + 1, y, achor);
		g.drawString(Info.WqName[index], x, y - 1, achor);
		g.drawString(Info.WqName[index], x, y + 1, achor);
		// The text colour comes from the weapon's ninth value, which indexes cMass.
		g.setColor(cMass[Info.WqValue[Info.WqValueLen * index + 8]]);
		g.drawString(Info.WqName[index], x, y, achor);
	}

	public void runSmsMainToPaint(int kind, int state) {
		String[] str = new String[] {
				"  面对四大黑帮的邪恶势力，龙飞的征程才刚刚开始。前方究竟有着怎样的酷炫武器和强大敌人？只需4元",
				"  碾压、撞飞敌人！是男人就应该有一辆拉风的摩托车！只需2元",
				"  享受一掷千金的快感吧，立即获得金钱8000！只需2元",
				"  征服之旅难道就到此为止了？立即原地满血复活吧！并且获得1分钟无敌时间，体验如入无人的快感吧！ 只需2元",
				"  享受一掷千金的快感吧，立即获得金钱24000！只需5元",
				"  享受一掷千金的快感吧，立即获得金钱96000！只需10元" };
		g.setColor(0xffffff);
		switch (state) {
			case 0 :
			case 1 :
			case 2 :
			case 3 :
			case 4 :
			case 5 :
			case 6 :
				loader.drawWrapString(g, str[state],
						Xconversion(100),
						Yconversion(90),
						Wconversion(WIDTH - 210), 0xffffff);
				break;
			case 8 :
				g.setColor(0xffffff);
				if (logic.sendSms == 1) {
					g.drawString("支付中", Xconversion(WIDTH_H), Yconversion(HEIGHT_H),
							33);
				} else if (logic.sendSms == 2) {
					g.drawString("购买失败", Xconversion(WIDTH_H),
							Yconversion(HEIGHT_H), 33);
				} else if (logic.sendSms == 3) {
					// When buyState is 0 or 1, the success text also says the game restarts.
					if (logic.buyState != 0 && logic.buyState != 1) {
						g.drawString("购买成功", Xconversion(WIDTH_H),
								Yconversion(HEIGHT_H - 15), 33);
						g.drawString("游戏已保存", Xconversion(WIDTH_H),
								Yconversion(HEIGHT_H + 15), 33);
					} else {
						g.drawString("购买成功", Xconversion(WIDTH_H),
								Yconversion(HEIGHT_H - 30), 33);
						g.drawString("重新开始游戏", Xconversion(WIDTH_H),
								Yconversion(HEIGHT_H), 33);
						g.drawString("此功能不再要求付费", Xconversion(WIDTH_H),
								Yconversion(HEIGHT_H + 30), 33);
					}
				}
				break;
			case 9 :
				String[] shopButton = new String[] { "两万金钱", "一万元气", "特殊道具" };
				String shopButton1 = "请问你要购买什么?";
				g.setColor(0xffffff);
				g.drawString(shopButton1, WIDTH_H, 80, 33);
				for (int i = 0; i < shopButton.length; i++) {
					drawSystemRect(255, i * 50 + 150, 4, logic.Sms_P == i);
					// Only the third item is marked as bought, based on buyPoints[1].
					if (i == 2 && logic.buyPoints[1] == 1) {
						g.drawString(shopButton[i] + "(已购买)", WIDTH_H, i
								* 50 + 148,
								33);
					} else {
						g.drawString(shopButton[i], WIDTH_H, i * 50 + 148,
								33);
					}
				}
				break;
		}
	}

	public void callLink1() {
		try {
			midlet.platformRequest(midlet.qqurl);

		} catch (Exception e) {
		}
	}

	@Override
	public void hideNotify() {
		// Pausing is skipped in states 0, 1, 6 and 37 and while a payment is in progress.
		if (logic.gameState != 0 && logic.gameState != 1
				&& logic.gameState != 37 && logic.gameState != 6
				&& logic.sendSms != 1) {
			logic.soundClose();
			logic.soundPlay = false;
			isGamePause = true;
		}
		System.out.println("hideNotify");
	}

	@Override
	public void showNotify() {
		// Showing always clears the pause flag, whatever hideNotify did.
		isGamePause = false;
		logic.gameResumeManage();
	}

	public void runSpaceToPaint() {
		g.setColor(0x000000);
		g.fillRect(0, 0, WIDTH, HEIGHT);
		g.setColor(0xffffff);
		g.drawString("Tap to continue", WIDTH_H, HEIGHT_H, 33);
	}
	
	public void backGroundpain(byte gameState) {
		switch (gameState) {
			case 5 : {
				Vector sprites = logic.t;
				Camera camera = logic.GameCamera;
				Item curItem = logic._curWeapon;
				// While count[1] is positive, each frame only counts it down and draws nothing of
				// the scene.
				if (count[1] > 0) {
					count[1]--;
					break;
				}
				// Parallax: layer 0 is fixed, layer 1 moves at a third and layer 2 at half the
				// camera's x, and layers 3 and 4 move with it. A camera x of 300 gives offsets
				// 100, 150 and 300.
				drawMap(Info.RoomLayer0[count[3]], 0, 0, g,
						WIDTH, 0);
				drawMap(Info.RoomLayer1[count[3]],
						camera.getX() / 3, camera.getY(),
						g,
						WIDTH, 0);
				drawMap(Info.RoomLayer2[count[3]],
						camera.getX() / 2, camera.getY(),
						g,
						WIDTH, 0);
				drawMap(Info.RoomLayer3[count[3]], camera.getX(),
						camera.getY(), g, WIDTH, 0);
				if (count[0] == 0) {
					runMissPointer(camera);
				}
				for (int i = 0; i < sprites.size(); i++) {
				}

				// Layer 4 is drawn after the sprite pass, so it sits in front of the sprites.
				drawMap(Info.RoomLayer4[count[3]], camera.getX(),
						camera.getY(),
						g, WIDTH, 0);
				if (count[0] == 36)
					runMapDataToPaint();
				else {
					ImageBottomBuffer1(g);
				}
				drawEnemy();
				battPanel(0, 0, curItem, camera);
				drawScrollTips();
				if (count[0] == 3) {
					drawDialog();
					logic.cm_dialog = true;
				}
				if (logic.isStartMovie == false)
					drawCM();
				drawFlick();
				break;
			}
			case 8 :
				int tempWidgetId;
				// Rows 14 and 20 of widgetInfo give the frame ids in columns 0, 4 and 8 for the
				// continued and new-game screens.
				if (!logic.isNewGame)
					tempWidgetId = 14;
				else
					tempWidgetId = 20;
				drawImageB(g, il_fm, 4, 0, 0, 20, 0);
				drawImageB(g,
						il_fm,
						1,
						WIDTH,
						HEIGHT,
						40,
						0);
				drawImageB(g, il_fm, 5, WIDTH_H,
						HEIGHT - 80, 3, 0);
				drawImageB(g,
						il_fm,
						3,
						0,
						HEIGHT,
						20,
						0);
				drawImageB(g, il_fm, 19, WIDTH, 0, 24,
						0);
				drawImageB(g, il_fm, 2, 45, 40, 20, 0);
				drawImageB(g, il_fm, 16, 0, 7, 20,
						0);
				drawImageB(
						g,
						il_fm,
						logic.widgetInfo[tempWidgetId][0],
						152,
						48,
						3,
						0);
				drawImageB(g, il_fm, 17, 180, 70, 20,
						0);
				drawImageB(
						g,
						il_fm,
						logic.widgetInfo[tempWidgetId][4],
						149,
						113,
						3,
						0);
				drawImageB(
						g,
						il_fm,
						18,
						20,
						135,
						20,
						0);
				drawImageB(
						g,
						il_fm,
						logic.widgetInfo[tempWidgetId][8],
						153,
						184,
						3,
						0);
				break;
			case 38 :
				drawImageB(g, il_ddt, 32, 0, 0, 20, 0);
				break;
			default :
				break;
		}
	}
}
