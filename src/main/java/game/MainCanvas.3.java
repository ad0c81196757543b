package game;
import com.galvelor.GameCore.Camera;
import com.galvelor.GameCore.Enemy;
import com.galvelor.GameCore.Item;
import com.galvelor.GameCore.Mission;
import com.galvelor.GameCore.Unit;
import com.galvelor.GameLib.GameLogic;
import com.galvelor.GameLib.Info;
import com.galvelor.GameTool.Resource;

import cwa.qiyao.masterkongfu_chmm.R;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import widget.WidgetManager;

public class MainCanvas extends Canvas implements Runnable {

    public static GameLogic logic;
    public static int cmId = 0;
    private int HEIGHT;
    private int WIDTH;

    private int HEIGHT_H;
    private int WIDTH_H;
    private int[] count;
    private int[] cBtoW;
    private int[] cWtoB;

    public Graphics g;
    public Image[][] imgRes;
    public Image[][] imgLib;
    public byte il_jm;
    public byte i_wq;
    public byte i_botton;
    public byte i_num;
    public byte i_wq1;
    public Image[] cmImg;
    public int[] c;
    public int tishicount1;
    Image WDome;
    int cur;
    int tishicount;
    int faceStyle;
    int[] DlgDrawInfo;
    byte _wx;
    Resource loader;
    private Image[] imgFace;

    public void drawCM() {
        // The cm image is hidden while a tip or buy prompt is open, and in states 1, 3 and 36.
        if ((logic.cm_tip) || (logic.isBuyWeapon) || (logic.isBuyMotoAsk)) {
            return;
        }
        if ((count[0] == 36)) {
            return;
        }
        if ((count[0] == 1) || (count[0] == 3)) {
            return;
        }
        ImageCM(logic.ptx, logic.ty);
    }

    public void littleMapPaint(Vector enemy_couple, Camera c, Item curItem) {
        drawClearScreen(0x000000);
        // While count[1] is positive, each frame only clears the screen and counts down.
        if (count[1] > 0) {
            count[1]--;
        } else {

            // Layers 1 and 2 scroll at a third and a half of the camera x for parallax. Layer 4 is
            // drawn after the units so it covers them.
            drawMap(Info.RoomLayer0[count[3]], 0, 0, g, WIDTH, 0);
            drawMap(Info.RoomLayer1[count[3]], c.getX() / 3, c.getY(), g, WIDTH, 0);
            drawMap(Info.RoomLayer2[count[3]], c.getX() / 2, c.getY(), g, WIDTH, 0);
            drawMap(Info.RoomLayer3[count[3]], c.getX(), c.getY(), g, WIDTH, 0);
            if (count[0] == 0) {
                runMissPointer(c);
            }
            int k;
            for (k = 0; k < enemy_couple.size(); k++) {
                drawOneal((Unit) enemy_couple.elementAt(k), c.getX(), c.getY(), g);
            }

            drawMap(Info.RoomLayer4[count[3]], c.getX(), c.getY(), g, WIDTH, 0);
            if (logic.task != null) {
                Mission m = logic.task;
                g.setColor(0);
                String[] str = {"空手", "太刀", "匕首", "球棍", "巨斧", "巨锤", "双截棍", "摩托车"};
                if (m.TYPE == 0) {
                    // Item names sit at even indices of Info.ItemStr.
                    drawBorderString(cBtoW, "" + Info.ItemStr[m.para1 * 2], WIDTH, 150, 40);
                    drawBorderString(cBtoW, (int) m.value2 + "/" + (int) m.para2, WIDTH, 170, 40);
                } else if (m.TYPE == 1) {
                    // Index 0 of str is never shown, because para4 must be positive.
                    if (m.para4 > 0) {
                        drawBorderString(cBtoW, "使用" + str[m.para4], WIDTH, 130, 40);
                    }
                    drawBorderString(cBtoW, "击败" + Info.GameName[m.para1], WIDTH, 150, 40);
                    drawBorderString(cBtoW, (int) m.value2 + "/" + (int) m.para2, WIDTH, 170, 40);
                    if (m.MissStart && m.MissOk == 0 && m.value3 > 0) {
                        g.setColor(0xFF0000);
                        g.drawString("剩余时间:" + (int) m.value3 + "秒", WIDTH_H, 100, 33);
                    }
                } else if (m.TYPE == 3) {
                    if (m.MissStart && m.MissOk == 0 && m.value4 > 0) {
                        g.setColor(0xFF0000);
                        g.drawString("剩余时间:" + (int) m.value4 + "秒", WIDTH_H, 100, 33);
                    }
                    drawBorderString(cBtoW, "前往" + Info.TollName[m.para1], WIDTH, 150, 40);
                    drawBorderString(cBtoW, "交予:" + Info.GameName[m.para3], WIDTH, 170, 40);
                }
            }
            // Order sets overlap: the panel comes after the map, the dialog after the panel, and
            // the flicker last over everything.
            runMapDataToPaint();
            if (logic.gameState != 36) {
                drawEnemy();
                battPanel(0, 0, curItem, c);
            }
            drawScrollTips();
            if (logic.gameState != 36 && count[0] == 3) {
                drawDialog();
            }
            drawFlick();
        }
    }

    public void drawFlick() {
        if (count[31] > 0) {
            // This is a 16-step alpha ramp up to opaque and back, so count[31] must stay within 0
            // to 15. Two-pixel strips every two rows cover the whole height.
            int[] c = {0x00000000, 0x22000000, 0x44000000, 0x66000000,
                0x88000000, 0xaa000000, 0xcc000000, 0xff000000,
                0xff000000, 0xff000000, 0xcc000000, 0xaa000000,
                0x88000000, 0x66000000, 0x44000000, 0x22000000
            };
            for (int i = 0; i < HEIGHT; i = i + 2) {
                loader.fillRectARGB(g, 0, i, WIDTH, 2, c[count[31]]);
            }
        }
    }

    public void drawScrollTips() {
        if (logic.skScrollTips == false) {
            tishicount = 0;
            tishicount1 = 0;
            return;
        }
        if (tishicount1 == 2) {
            return;
        }
        logic.tipsCount2 = 1;
        String str = "可以开启新的气孔了，点击人物头像进入技能界面开启";
        // The text scrolls in from the right edge 3 pixels per frame until it has moved twice its
        // width. For example, 24 characters at FontWidth 12 give 576 pixels, or 192 frames. After
        // two passes it stops until skScrollTips turns false, which resets both counters.
        int strLen = str.length() * Info.FontWidth;
        drawSystemRect(10, 75, 20, false);
        g.setColor(0xFFC4C1);
        g.drawString(str, WIDTH - tishicount, 70, 36);
        if (tishicount < strLen * 2) {
            tishicount += 3;
        } else {
            tishicount = 0;
            tishicount1++;
        }
    }

    public void drawCurtain(int n) {
        // n 0 shrinks the black bars to nothing, n 1 moves them toward count[30] from either side,
        // and n 2 only grows them, always in steps of 5.
        if (n == 0) {
            if (cur > 0) {
                cur -= 5;
            } else {
                cur = 0;
            }
        } else if (n == 1) {
            if (cur > count[30]) {
                cur -= 5;
            } else if (cur != count[30]) {
                cur += 5;
            } else {
                cur = count[30];
            }
        } else if (n == 2) {
            if (cur != count[30]) {
                cur += 5;
            } else {
                cur = count[30];
            }
        }
        g.setColor(0x000000);
        g.fillRect(0, 0, WIDTH, cur);
        g.fillRect(0, HEIGHT - cur, WIDTH, HEIGHT);
    }

    /*   任务指针   */
    public void runMissPointer(Camera c) {
        byte RoomID = (byte) count[3];
        // The pointer shows only once the room is cleared and it is not the last room in
        // Info.RoomDoor.
        if (logic.enemy.isEmpty() && RoomID < Info.RoomDoor.length - 1) {
            drawPointer(3, Xconversion(WIDTH), Yconversion(HEIGHT_H + 90));
        }
    }

    public void drawPointer(int anchor, int x, int y) {
        byte[][] place = {{33, 5, 0, 1}, {17, 6, 0, -1}, {6, 0, 1, 0}, {10, 2, -1, 0}};
        // Frames come in pairs, and count[16] % 8 cycles the arrow spacing 25, 15, 8, 15, which
        // makes it pulse. Columns 2 and 3 of place are the unit direction in which images 13 to 15
        // are spread, so anchor must be 0 to 3.
        int b = count[16] % 8;
        switch (b) {
            case 0:
            case 1:
                drawImageA(g, i_botton, 0 + 15, x + place[anchor][2] * 25, y + place[anchor][3] * 25, place[anchor][0], place[anchor][1]);
                drawImageA(g, i_botton, 0 + 14, x + place[anchor][2] * 16, y + place[anchor][3] * 16, place[anchor][0], place[anchor][1]);
                drawImageA(g, i_botton, 0 + 13, x + place[anchor][2] * 5, y + place[anchor][3] * 5, place[anchor][0], place[anchor][1]);
                break;
            case 2:
            case 3:
                drawImageA(g, i_botton, 0 + 15, x + place[anchor][2] * 15, y + place[anchor][3] * 15, place[anchor][0], place[anchor][1]);
                drawImageA(g, i_botton, 0 + 14, x + place[anchor][2] * 10, y + place[anchor][3] * 10, place[anchor][0], place[anchor][1]);
                drawImageA(g, i_botton, 0 + 13, x + place[anchor][2] * 3, y + place[anchor][3] * 3, place[anchor][0], place[anchor][1]);
                break;
            case 4:
            case 5:
                drawImageA(g, i_botton, 0 + 15, x + place[anchor][2] * 8, y + place[anchor][3] * 8, place[anchor][0], place[anchor][1]);
                drawImageA(g, i_botton, 0 + 14, x + place[anchor][2] * 5, y + place[anchor][3] * 5, place[anchor][0], place[anchor][1]);
                drawImageA(g, i_botton, 0 + 13, x + place[anchor][2] * 1, y + place[anchor][3] * 1, place[anchor][0], place[anchor][1]);
                break;
            case 6:
            case 7:
                drawImageA(g, i_botton, 0 + 15, x + place[anchor][2] * 15, y + place[anchor][3] * 15, place[anchor][0], place[anchor][1]);
                drawImageA(g, i_botton, 0 + 14, x + place[anchor][2] * 10, y + place[anchor][3] * 10, place[anchor][0], place[anchor][1]);
                drawImageA(g, i_botton, 0 + 13, x + place[anchor][2] * 3, y + place[anchor][3] * 3, place[anchor][0], place[anchor][1]);
                break;
        }
    }

    public void drawAnNiu(int num, int x, int y) {
        // The two frames alternate every two ticks of count[16]. The number image comes from
        // offset 30 or 40, lifted 8 or 6 pixels.
        if (count[16] % 4 < 2) {
            drawImageA(g, i_num, 50, x, y, 1 | 32, 0);
            drawImageA(g, i_num, num + 30, x, y - 8, 1 | 32, 0);
        } else {
            drawImageA(g, i_num, 51, x, y, 1 | 32, 0);
            drawImageA(g, i_num, num + 40, x, y - 6, 1 | 32, 0);
        }
    }

    public void drawEnemy() {
        if (count[0] == 0) {
            int eid = logic.enemy_id;
            int bid = logic.boss_id;

            int[][] temp = {
                {553, 98, 77, 15},
                {280, 338, 225, 15}
            };
            int ex = Xconversion(temp[0][0]);
            int ey = Yconversion(temp[0][1]);
            int ew = Wconversion(temp[0][2]);
            int eh = Hconversion(temp[0][3]);

            int bx = Xconversion(temp[1][0]);
            int by = Yconversion(temp[1][1]);
            int bw = Wconversion(temp[1][2]);
            int bh = Hconversion(temp[1][3]);

            // A regular enemy that is also the boss is skipped here, because the boss bar below
            // already shows it.
            if (eid >= 0 && eid != bid && eid < logic.enemy.size()) {
                g.setColor(0x0);
                g.fillRect(ex, ey, ew, eh);
                // setColor takes RGB only, so the high byte of this value is ignored.
                g.setColor(0xA0907473);
                g.fillRect(ex + 1, ey + 1, ew - 2, eh - 2);
                Enemy beOneal = (Enemy) logic.enemy.elementAt(eid);

                // The bar fills from the right. With ew 77, HP 50 and MAXHP 100, y is 37 and x is
                // ex + 39, so the red ends at ex + 75, the last pixel inside the border. Negative
                // HP is clamped to an empty bar.
                int y = beOneal.HP * (ew - 2) / beOneal.MAXHP;
                if (y < 0) {
                    y = 0;
                }
                int x = ex + (ew - 1 - y);
                g.setColor(0xFF0000);
                g.fillRect(x, ey + 1, y, eh - 2);
                drawBorderString(cWtoB, Info.GameName[beOneal.nameID], ex - 10, ey + eh + 3, 40);
            }

            if (bid >= 0 && bid < logic.enemy.size()) {
                g.setColor(0x0);
                g.fillRect(bx, by, bw, bh);
                g.setColor(0xA0907473);
                g.fillRect(bx + 1, by + 1, bw - 2, bh - 2);
                Enemy beOneal = (Enemy) logic.enemy.elementAt(bid);

                int y = beOneal.HP * (bw - 2) / beOneal.MAXHP;
                if (y < 0) {
                    y = 0;
                }
                int x = bx + (bw - 1 - y);
                g.setColor(0xFF0000);
                g.fillRect(x, by + 1, y, bh - 2);
                drawBorderString(cWtoB, Info.GameName[beOneal.nameID], bx - 10, by + bh + 6, 40);
            }
        }
    }

    public void drawDialog() {
        int index = count[22];                                    //剧情状态，第几次对话
        int id = count[23];                                         //一次对话的第几句
        int _count = count[24];                                   //这句话当前显示到的行
        String[] DlgName = Resource.array_unique(Info.DlgName[index]);
        int bossShadeImgId = -1;
        // The portrait on the opposite side is the first non-zero entry of the de-duplicated name
        // list, drawn from imgFace at that id plus 5. It stays -1 when every entry is zero.
        for (int i = 0; i < DlgName.length; i++) {
            int temp = Integer.parseInt(DlgName[i]);
            if (temp != 0) {
                bossShadeImgId = temp;
                break;
            }
        }

        // Nothing is drawn and cmId is left alone once count[24] has passed the last line of the
        // sentence.
        if (_count < Info.DlgStr[index][id].length) {
            if (Info.DlgInfo[index][id * 3 + 1] != 5) {
                if (Info.DlgInfo[index][id * 3 + 1] == 0) {
                    faceStyle = 0;
                    if (bossShadeImgId != 5 && bossShadeImgId != -1) {
                        // Each dialog sentence owns three entries in Info.DlgInfo[index]: speaker
                        // name index at id*3, face index at id*3+1. A face value of 5 takes the
                        // other layout; faceStyle picks a four-int row of DlgDrawInfo: text x,
                        // text y, name x, name y. For example, faceStyle 2 reads entries 8 to 11.
                        g.drawImage(imgConversion(imgFace[bossShadeImgId + 5]), Xconversion(WIDTH), Yconversion(HEIGHT), 40);
                    }
                    g.drawImage(imgConversion(imgLib[il_jm][10]), Xconversion(WIDTH), Yconversion(HEIGHT - 5), 40);
                    g.drawImage(imgConversion(imgFace[Info.DlgInfo[index][id * 3 + 1]]), Xconversion(0), Yconversion(HEIGHT), 36);
                } else {
                    faceStyle = 2;

                    g.drawImage(imgConversion(imgFace[5]), Xconversion(0), Yconversion(HEIGHT), 36);
                    g.drawImage(imgConversion(imgLib[il_jm][10]), Xconversion(0), Yconversion(HEIGHT - 5), 36);
                    g.drawImage(imgConversion(imgFace[Info.DlgInfo[index][id * 3 + 1]]), Xconversion(WIDTH), Yconversion(HEIGHT), 40);

                }
            } else {
                if (Info.DlgInfo[index][id * 3 + 1] == 0) {
                    faceStyle = 1;
                    g.drawImage(imgConversion(imgLib[il_jm][10]), Xconversion(WIDTH), Yconversion(HEIGHT - 5), 40);
                } else {
                    faceStyle = 3;
                    g.drawImage(imgConversion(Resource.effect_resizeImage(imgLib[il_jm][10], WIDTH, imgLib[il_jm][10].getHeight())), Xconversion(0), Yconversion(HEIGHT - 5), 36);
                }
            }
            if (Info.language.equals("ZH") || Info.language.equals("TW")) {
                //OnealName,
                drawImgStr(Info.GameName[Info.DlgInfo[index][id * 3]] + " :", Xconversion(DlgDrawInfo[faceStyle * 4 + 2]), Yconversion(DlgDrawInfo[faceStyle * 4 + 3] - 12), 20, 0, Info.language);
            } else {
                drawImgStr(Info.GameName[Info.DlgInfo[index][id * 3]] + " :", Xconversion(DlgDrawInfo[faceStyle * 4 + 2]), Yconversion(DlgDrawInfo[faceStyle * 4 + 3] - 12), 20, 0, Info.language);
            }

            //对话的文字
            int tempCount;
            // At most two lines show per page, 32 pixels apart, starting at line count[24]. When
            // only one line remains, just that one is drawn, so i never passes the end of the
            // sentence.
            if ((Info.DlgStr[index][id].length - _count) == 1) {
                tempCount = 1;
            } else {
                tempCount = 2;
            }
            for (int i = _count; i < _count + tempCount; i++) {
                drawBorderString(cBtoW, Info.DlgStr[index][id][i], Xconversion(DlgDrawInfo[faceStyle * 4]), Yconversion(DlgDrawInfo[faceStyle * 4 + 1] + (i - _count) * 32), 32 | 4);
            }
            cmId = 7;
            return;
        }
    }

    public void drawDoor(int bx, int by) {
        g.setColor(128, 128, 128);
        // RoomDoor holds one record of 8 ints per door: side (0 top, 1 bottom, 2 left, 3 right),
        // centre, half-width. A door with centre 200 and half-width 30 becomes a 5-pixel strip
        // from 170 to 230 on the room edge given by movet/moveb/movel/mover.
        for (int i = 0; i < Info.RoomDoor[count[3]].length; i += 8) {
            switch (Info.RoomDoor[count[3]][i]) {
                case 0: //上
                    g.fillRect(Info.RoomDoor[count[3]][i + 1] - Info.RoomDoor[count[3]][i + 2] + bx, logic.movet + by, Info.RoomDoor[count[3]][i + 2] * 2, 5);
                    break;
                case 1: //下
                    g.fillRect(Info.RoomDoor[count[3]][i + 1] - Info.RoomDoor[count[3]][i + 2] + bx, logic.moveb - 5 + by, Info.RoomDoor[count[3]][i + 2] * 2, 5);
                    break;
                case 2:  //左
                    g.fillRect(logic.movel + bx, Info.RoomDoor[count[3]][i + 1] - Info.RoomDoor[count[3]][i + 2] + by, 5, Info.RoomDoor[count[3]][i + 2] * 2);
                    break;
                case 3:  //右
                    g.fillRect(logic.mover - 5 + bx, Info.RoomDoor[count[3]][i + 1] - Info.RoomDoor[count[3]][i + 2] + by, 5, Info.RoomDoor[count[3]][i + 2] * 2);
                    break;
            }
        }
    }

    public void battPanel(int x, int y, Item curItem, Camera c) {

        // The whole panel is skipped until this image group is loaded.
        if (imgLib[il_jm] == null) {
            return;
        }
        g.drawImage(cmImg[0], Xconversion(x), Yconversion(y), 0);
        g.drawImage(imgConversion(cmImg[1]), Xconversion(WIDTH), Yconversion(0), 24);
        drawHP(cmImg[15], x, y, logic.oneal.HP, logic.oneal.MAXHP);
        //根据武器类型加上武器图
        if (WDome != null) {
            drawWeapon(x + 435, y + 30);
            int weapon = logic.oneal.WuQi;
        }
        // The clamp runs after drawHP, so drawHP still receives a negative HP on that frame.
        if (logic.oneal.HP < 0) {
            logic.oneal.HP = 0;
        }
        if ((count[0] == 0) && (logic.curNpcID >= 0)) {
            if (logic.npc[logic.curNpcID].function == 2) {
                int i2 = logic.count1 % 3;
            } else {
                cmId = 6;
            }
        }
        if ((count[0] == 0) && (logic.oneal.style != 7)) {
            int nn[] = {0, 10, 20, 30, 40, 50, 60, 70};
            int arm = logic.add_arm;
            // _wx ramps by one per frame toward 7 while add_arm is positive and back toward 0
            // otherwise. It is clamped so it stays a valid index into nn.
            if (arm > 0) {
                if (++_wx > nn.length - 1) {
                    _wx = (byte) (nn.length - 1);
                }
            } else {
                if (--_wx < 0) {
                    _wx = 0;
                }
            }

            if (logic.curNpcID >= 0 && logic.npc[logic.curNpcID].function == 2) {
                if (logic.npc[logic.curNpcID].function != 2) {
                    cmId = 8;
                }

            } else {
                if (logic.curNpcID >= 0) {
                    if (logic.curNpcID != 1) {
                        cmId = 7;
                    }
                } else {
                    if (arm > 0) {
                        cmId = 8;
                    }
                }
            }
            g.setClip(0, 0, WIDTH, HEIGHT);

        }
        WidgetManager.drawWidgets(g);
        drawMoneyBlack(logic.rmsOnealValue[13], Xconversion(170), Yconversion(58), 17, 0);
        drawMoneyBlack(logic.rmsOnealValue[4], Xconversion(350), Yconversion(58), 17, 1);

        drawHealthPots(Xconversion(460), Yconversion(53));
        if (logic.doubleRewardTime > 0) {
            drawBorderString(cBtoW, getString(R.string.double_reward) + logic.doubleRewardTime + "/5", 0, Yconversion(85), Graphics.TOP | Graphics.LEFT);
        }
    }

    public void drawWeapon(int x, int y) {
        if (imgRes[i_wq1] != null) {
            g.drawImage(imgConversion(imgRes[i_wq1][logic.oneal.WuQi]), Xconversion(x), Yconversion(y), 3);
        }
    }

    public void ChangeDome(int wq) {
        WDome = ToolImageDistill(i_wq, wq);
    }
}
