package game;

import com.galvelor.GameCore.Camera;
import com.galvelor.GameCore.Mission;
import com.galvelor.GameCore.Unit;
import com.galvelor.GameLib.GameLogic;
import com.galvelor.GameLib.Info;
import com.galvelor.GameTool.Resource;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class MainCanvas extends Canvas implements Runnable {
  // 状态
  public static GameLogic logic;

  private int[] count;

  // 宽高等属性
  private int WIDTH;
  private int HEIGHT;
  private int WIDTH_H;
  private int HEIGHT_H;

  public Graphics g;

  // 颜色属性
  private int[] cBtoW;
  private int[] cWtoB;

  // id
  public byte i_wq;
  public byte i_word;
  public byte i_skill;
  public byte i_ui3;

  Resource loader = null;

  // 声望界面
  public void runPresDataToPaint(byte index) {
     drawBackGround();
     // The upper frame holds the value rows and the lower frame holds the description of the
     // selected row.
     drawImageRect(10, 13, WIDTH - 20, 200, 0);
     drawImageRect(0, 232, WIDTH, 86, 1);
     drawImageA(g, i_word, 2, 335, 30, Graphics.HCENTER | Graphics.BOTTOM, 0);
     drawImageA(g, i_word, 3, 365, 30, Graphics.HCENTER | Graphics.BOTTOM, 0);
    
    int c = 8;
    for (int i =0; i <Info.PresName.length; i++) {

      // Only the selected row gets the cursor and the highlight strip.
      if (index == i) {

        // The parity of count[16] switches between frames 3 and 7, so the cursor arrows alternate
        // every tick.
        if(count[16]%2==0){
          //     光标
         drawImageA(g, i_ui3, 3, 240+c*32, 75+i*40+3, Graphics.LEFT | Graphics.BOTTOM, 0);
          drawImageA(g, i_ui3, 3, 240, 75+i*40+3, Graphics.RIGHT | Graphics.BOTTOM, 2);
        }else{
          //     光标
         drawImageA(g, i_ui3, 7, 240+c*32, 75+i*40+3, Graphics.LEFT | Graphics.BOTTOM, 0);
          drawImageA(g, i_ui3, 7, 240, 75+i*40+3, Graphics.RIGHT | Graphics.BOTTOM, 2);
          
        }
        // Eight 32 px segments run from x 240 to 496, ending where the right arrow is placed.
        for (int j = 0; j < c; j++) {
          drawImageA(g, i_ui3, 6, j*32+240, 75+i*40+3, Graphics.LEFT | Graphics.BOTTOM, 0);
        }
      }
      //         属性条
      drawPresLine1(227, 45+i*40, 280, 26, i == index, i,380);
     //         属性名
         drawBorderString(new int[] { 0xffffff, 0 }, Info.PresName[i], 120, 75+i*40, Graphics.LEFT | Graphics.BOTTOM);

     }
    //     说明文字
    loader.drawWrapString(g, Info.PresStr[index], 5, 237, WIDTH - 10,0xffffff);
     drawDownTitle(false, -1, true, 6);
  }

  // 画角色属性条
  public void drawPresLine(int x, int y, int w, int h, boolean focus, int id) {
    // 画底
    g.setColor(0x848282);
    g.fillRect(x, y, w, h);
    g.setColor(0x050101);
    g.fillRect(x + 1, y + 1, w - 2, h - 2);
    g.setColor(0x151515);
    g.fillRect(x + 2, y + 2, w - 4, h - 4);

    // 画值
    int sumValue = Info.PRESMAX;
    int myValue = logic.rmsOnealValue[id + 29];
    // The bar fill scales to the inner width. With w = 280 and PRESMAX = 100, a value of 50 fills
    // 276 * 50 / 100 = 138 px. Only negative results are clamped.
    int l = (w - 4) * myValue / sumValue;
    if (l < 0) {
      l = 0;
    }
    g.setColor(0xf94e01);
    g.fillRect(x + 2, y + 2, l, h - 4);
    g.setColor(0xf89c33);
    g.fillRect(x + 2 + 1, y + 2 + 2, l - 2, 5);
    g.setColor(0xf94e01);
    g.fillRect(x + 2 + 1, y + 2 + 2 + 5, l - 2, 5);
    g.setColor(0xe62c15);
    g.fillRect(x + 2 + 1, y + 2 + 2 + 5 + 5, l - 2, 5);

    // 画说明
    g.setColor(0xffffff);
    g.drawString(myValue + "/" + sumValue, WIDTH_H, y + 27, Graphics.HCENTER | Graphics.BOTTOM);
  }

  // 画角色属性条
  public void drawPresLine1(int x, int y, int w, int h, boolean focus, int id,
      int _mx) {
    // 画底
    g.setColor(0x848282);
    g.fillRect(x, y, w, h);
    g.setColor(0x050101);
    g.fillRect(x + 1, y + 1, w - 2, h - 2);
    g.setColor(0x151515);
    g.fillRect(x + 2, y + 2, w - 4, h - 4);

    // 画值
    int sumValue = Info.PRESMAX;
    // Reputation values start at index 29 of rmsOnealValue, so id is a PresName row.
    int myValue = logic.rmsOnealValue[id + 29];
    int l = (w - 4) * myValue / sumValue;
    if (l < 0) {
      l = 0;
    }
    g.setColor(0xf94e01);
    g.fillRect(x + 2, y + 2, l, h - 4);
    g.setColor(0xf89c33);
    g.fillRect(x + 2 + 1, y + 2 + 2, l - 2, 5);
    g.setColor(0xf94e01);
    g.fillRect(x + 2 + 1, y + 2 + 2 + 5, l - 2, 5);
    g.setColor(0xe62c15);
    g.fillRect(x + 2 + 1, y + 2 + 2 + 5 + 5, l - 2, 5);

    // 画说明
    g.setColor(0xffffff);
    g.drawString(myValue + "/" + sumValue, _mx, y + 30, Graphics.HCENTER | Graphics.BOTTOM);
  }

  // 任务界面
  public void runTaskDataToPaint(int task) {
     drawBackGround();
     drawImageRect(0, 0, WIDTH , 200 , 0);
     drawImageRect(0, 199, WIDTH , 130, 1);
     drawBorderString(cWtoB, "任务名称:", 5, 40, Graphics.LEFT | Graphics.BOTTOM);

    g.setColor(0xffffff);
     g.drawString(Info.MissName[task], WIDTH_H +40, 40, Graphics.HCENTER | Graphics.BOTTOM);

     drawBorderString(cWtoB, "任务说明:",5, 75, Graphics.LEFT | Graphics.BOTTOM);

    g.setColor(0xffffff);
    loader.drawStringArry(g,
        loader.getStringLineToLine(Info.MissStr[task], WIDTH - 30), 15, 90, 0, 6,
        0xffffff);

     drawBorderString(cWtoB, "任务目标:", 5, 225, Graphics.LEFT | Graphics.BOTTOM);

    g.setColor(0xffffff);
    // MissInfo holds 21 entries per mission, so Xa is the mission count. MissStr keeps every
    // description first and every goal text after them, so with 30 missions the goal for task 5 is
    // MissStr[35].
    int Xa = Info.MissInfo.length / 21;
    loader.drawStringArry(g,
        loader.getStringLineToLine(Info.MissStr[task + Xa], WIDTH - 30), 15, 235, 0, 2,
        0xffffff);

     drawDownTitle(true, 9, true, 6);
  }

  public void runTrackingDataToPaint(Mission mys) {

     drawBackGround();
    if (mys != null) {
       drawImageRect(0, 0, WIDTH, 180, 0);
       drawImageRect(0, 179, WIDTH, 110, 1);
      // 任务名
       drawBorderString(cWtoB, "任务名称:", 10, 40, Graphics.LEFT | Graphics.BOTTOM);

      g.setColor(0xffffff);
       g.drawString(Info.MissName[mys.MissID], WIDTH_H + 25, 40, Graphics.HCENTER | Graphics.BOTTOM);
      // 任务详细说明
       drawBorderString(cWtoB, "任务说明:", 10, 75, Graphics.LEFT | Graphics.BOTTOM);
      g.setColor(0xffffff);
      loader.drawStringArry(g, loader.getStringLineToLine(
          Info.MissStr[mys.MissID], WIDTH - 30), 15, 80, 0, 6,
          0xffffff);
      // 任务完成奖励
       drawBorderString(cWtoB, "任务奖励:", 10, 205,Graphics.LEFT | Graphics.BOTTOM);

      // 奖励个数
      int id = mys.MissID;
      int c = 0;
      // Counts the reward slots 11, 12, 14 and 15 that are not -1. Slot 13 is skipped because it
      // holds a reputation index, not an amount. The count picks the layout below; with 0 or 1
      // rewards nothing is drawn under the heading.
      for (int i = 11; i <= 15; i++) {
        if (i == 13)
          continue;
        if (Info.MissInfo[id * 21 + i] > -1) {
          c++;
        }
      }
      g.setColor(0xffffff);
      // The base reward grows by a percentage held in rmsOnealValue[28], truncated by integer
      // division: a base of 50 at 15 gives 50 + 750/100 = 57.
      int _qi = Info.MissInfo[id * 21 + 12] + Info.MissInfo[id * 21 + 12]
          * logic.rmsOnealValue[28] / 100;
      int _md = Info.MissInfo[id * 21 + 14] + Info.MissInfo[id * 21 + 14]
          * logic.rmsOnealValue[8] / 100;
      int jiangJ = Info.MissInfo[id * 21 + 11];
      int jiangW = Info.MissInfo[id * 21 + 15];
      // The count treats 0 as a reward, but each line here is drawn only when its value is above
      // 0, so fewer lines than c can appear.
      if (c == 2) {

        int yy = 235;
        if (jiangJ > 0) {
          g.drawString("金钱" + "+" + jiangJ, WIDTH_H, yy, Graphics.HCENTER | Graphics.BOTTOM);
          yy += 30;
        }
        if (_qi > 0) {
          g.drawString("元气" + "+" + _qi, WIDTH_H, yy, Graphics.HCENTER | Graphics.BOTTOM);
          yy += 30;
        }
        if (_md > 0) {
          // Slot 13 stores a reputation value index starting at 29, so subtracting 29 gives the
          // PresName row. This is the same offset drawPresLine uses.
          g.drawString(Info.PresName[Info.MissInfo[id * 21 + 13] - 29]+ "声望"
              + "+" + _md, WIDTH_H, yy, Graphics.HCENTER | Graphics.BOTTOM);
          yy += 30;
        }
        if (jiangW > 0) {
          drawWeaponName(jiangW,WIDTH_H - 45, yy, Graphics.HCENTER | Graphics.BOTTOM);
          drawImageA(g, i_wq, jiangW, WIDTH_H + 45, yy,
              Graphics.HCENTER | Graphics.BOTTOM, 0);
          yy += 30;
        }
      } else if (c == 3) {

        int yy = 227;
        if (jiangJ > 0) {
          g.drawString("金钱" + "+" + jiangJ, WIDTH_H, yy, Graphics.HCENTER | Graphics.BOTTOM);
          yy += 25;
        }
        if (_qi > 0) {
          g.drawString("元气" + "+" + _qi, WIDTH_H, yy, Graphics.HCENTER | Graphics.BOTTOM);
          yy += 25;
        }
        if (_md > 0) {
          g.drawString(Info.PresName[Info.MissInfo[id * 21 + 13] - 29]+ "声望"
              + "+" + _md, WIDTH_H, yy, Graphics.HCENTER | Graphics.BOTTOM);
          yy += 25;
        }
        if (jiangW > 0) {
          drawWeaponName(jiangW,WIDTH_H - 45, yy, Graphics.HCENTER | Graphics.BOTTOM);
          drawImageA(g, i_wq, jiangW, WIDTH_H + 45, yy,
              Graphics.HCENTER | Graphics.BOTTOM, 0);
          yy += 25;
        }
      } else if (c == 4) {
        g.drawString("金钱" + "+" + Info.MissInfo[id * 21 + 11], WIDTH_H - 50,
            227, Graphics.HCENTER | Graphics.BOTTOM);
        g.drawString("元气" + "+" + _qi, WIDTH_H + 50, 227, Graphics.HCENTER
            | Graphics.BOTTOM);
        g.drawString(Info.PresName[Info.MissInfo[id * 21 + 13] - 29]+ "声望" + "+"
            + _md, WIDTH_H, 252, Graphics.HCENTER | Graphics.BOTTOM);
        drawWeaponName(Info.MissInfo[id * 21 + 15],WIDTH_H - 45, 277, Graphics.HCENTER | Graphics.BOTTOM);
        drawImageA(g, i_wq, Info.MissInfo[id * 21 + 15], WIDTH_H + 45,
            277, Graphics.HCENTER | Graphics.BOTTOM, 0);
      }
      drawDownTitle(true, 4, true, 6);
    } else {
      drawBorderString(cBtoW, "未接受支线任务", WIDTH_H, HEIGHT_H, Graphics.HCENTER | Graphics.BOTTOM);
        drawDownTitle(false, 4, true, 6);
    }
  }
 // 角色上方的物品提示文字
  public void runItemTipsDataToPaint(Camera ca, byte[] en, byte[] co,
      short v[]) {

    int mx = logic.oneal.x;
    int my = logic.oneal.y;
    // en, co and v are parallel arrays and must be at least as long as en. A language code other
    // than EN, COMMON, ZH or TW draws nothing. language must be non-null.
    if (Info.language.equals("EN")||Info.language.equals("COMMON")) {
      for (int i = 0; i < en.length; i++) {
        // A negative en entry marks an empty slot.
        if (en[i] >= 0) {
          // A zero v shows the tip alone; any other value is appended to the tip text.
          if (v[i] == 0) {
            // Each co step lifts the tip 8 px and moves it 3 px against the facing direction: co =
            // 2 gives 16 px up and 6 px back.
            drawBorderString(
                cBtoW,
                Info.ItemTips[en[i]],
                ca.getX()
                    + mx
                    - Unit.DIR[logic.oneal.face]
                    * co[i]
                    * 3,
                ca.getY() + my - co[i]
                    * 8, Graphics.HCENTER | Graphics.BOTTOM);
          } else {
            drawBorderString(
                cBtoW,
                Info.ItemTips[en[i]] + v[i],
                ca.getX()
                    + mx
                    - Unit.DIR[logic.oneal.face]
                    * co[i]
                    * 3,
                ca.getY() + my - co[i]
                    * 8, Graphics.HCENTER | Graphics.BOTTOM);
          }
        }
      }
    } else if (Info.language.equals("ZH")) {
      for (int i = 0; i < en.length; i++) {
        if (en[i] >= 0) {
          if (v[i] == 0) {
            drawBorderString(
                cBtoW,
                Info.ItemTips_ZH[en[i]],
                ca.getX()
                    + mx
                    - Unit.DIR[logic.oneal.face]
                    * co[i]
                    * 3,
                ca.getY() + my - co[i]
                    * 8, Graphics.HCENTER | Graphics.BOTTOM);
          } else {
            drawBorderString(
                cBtoW,
                Info.ItemTips_ZH[en[i]] + v[i],
                ca.getX()
                    + mx
                    - Unit.DIR[logic.oneal.face]
                    * co[i]
                    * 3,
                ca.getY() + my - co[i]
                    * 8, Graphics.HCENTER | Graphics.BOTTOM);
          }
        }
      }
    } else if (Info.language.equals("TW")) {
      for (int i = 0; i < en.length; i++) {
        if (en[i] >= 0) {
          if (v[i] == 0) {
            drawBorderString(
                cBtoW,
                Info.ItemTips_TW[en[i]],
                ca.getX()
                    + mx
                    - Unit.DIR[logic.oneal.face]
                    * co[i]
                    * 3,
                ca.getY() + my - co[i]
                    * 8, Graphics.HCENTER | Graphics.BOTTOM);
          } else {
            drawBorderString(
                cBtoW,
                Info.ItemTips_TW[en[i]] + v[i],
                ca.getX()
                    + mx
                    - Unit.DIR[logic.oneal.face]
                    * co[i]
                    * 3,
                ca.getY() + my - co[i]
                    * 8, Graphics.HCENTER | Graphics.BOTTOM);
          }
        }
      }
    }
  }

  // 开头,说明界面
  public void runNoticeDataToPaint(Unit o, int c) {

     drawBackGround();
    int x = 200;
    String danzi[] = { "每次获取新的武器时,武器架里的武器图标就会自动开放,以后就可以在武器架上自由更换此武器.",
        "老头突然来到龙飞的身边,一把抓住了龙飞的右手,迅速的在手臂上点了几下,然后在他的周围也迅速点了几次!",
        "",
        "今天我救了一个很神秘的老头，不对，是师父。师父说只要我好好练武，一定能比现在更强。是不是有一天我会成为自由城最强的人呢？|      ——龙飞|      7月6日记",
        "师父说自由城有六件神兵，还说能够拿到神兵的人就有掌控自由城的力量，不过话说回来这神兵是什么样呢？真有这么厉害嘛?|       ——龙飞|    7月31日记",
        "我输了，输得好惨，师父的神兵真龙斗气也被拿走了，霍天豪，这就是仇人的名字。总有一天我要打败这个人！|      ——龙飞|      8月22日记",
        "|总有一天我要找霍天豪报仇了，不过在此之前我还需要积蓄实力，如果阿虎、比利和花子都能帮我的话我就有机会再向霍天豪挑战，这一次我不会输的。|       ——龙飞|     10月17日记",
        "天地冰封、天业云剑、战神之刃、真龙斗气、龙啸九天、天破地碎，传说中的6把神器，集齐6把便能号令整个自由城，我龙飞无论付出任何代价也不能让他们落入坏人的手里。|         ——龙飞|     10月27日记",
        "在弱肉强食的自由城有六件神兵，获得六件神兵中的任何一件都足以称霸一方，集齐六把更是足以号令整个自由城。多少阴谋与背叛都是围绕着这六把神兵而展开。",
        "我今天打赢了格斗大赛，还赢了一辆摩托车。都说这自由城高手很多，谁会是我的下一个对手呢？|       ——龙飞|     7月30日记",
    "我们的故事要从三个月前说起……" };
    // notice_mod becomes 1 once a page is fully shown and is passed to the text drawer as b.
    boolean b = false;
    if (logic.notice_mod == 1) {
      b = true;
    }

    // A page index past the text table draws a red placeholder instead of throwing.
    if (c >= danzi.length) {
      g.setColor(0xff0000);
      g.drawString("淡定", WIDTH_H, 80, Graphics.HCENTER | Graphics.BOTTOM);
    } else {
      // Page 0 draws the character above its text, so that text starts lower at y 120.
      if (c == 0) {
        drawOneal(o, WIDTH_H, 100,g);
        loader.drawWrapString_time(g, danzi[c], 0, 120, WIDTH, HEIGHT,
            0xffffff, b, count[16]);
      } else if (c == 2) {
        g.setColor(0xffffff);
        drawImageA(g, i_skill, 11, x + 30, 77, Graphics.HCENTER | Graphics.BOTTOM, 0);
        g.drawString("气孔代表攻击力提升", x + 60, 80, Graphics.LEFT | Graphics.BOTTOM);
        drawImageA(g, i_skill, 10, x + 30, 117, Graphics.HCENTER | Graphics.BOTTOM, 0);
        g.drawString("气孔代表防御力提升", x + 60, 120, Graphics.LEFT | Graphics.BOTTOM);
        drawImageA(g, i_skill, 8, x + 30, 157, Graphics.HCENTER | Graphics.BOTTOM, 0);
        g.drawString("气孔代表生命上限提升", x + 60, 160, Graphics.LEFT | Graphics.BOTTOM);
        drawImageA(g, i_skill, 0, x + 30, 197, Graphics.HCENTER | Graphics.BOTTOM, 0);
        g.drawString("气孔代表体力上限提升", x + 60, 200, Graphics.LEFT | Graphics.BOTTOM);
        drawImageA(g, i_skill, 1, x + 30, 237, Graphics.HCENTER | Graphics.BOTTOM, 0);
        g.drawString("气孔代表武器技能", x + 60, 240, Graphics.LEFT | Graphics.BOTTOM);
      } else {
        loader.drawWrapString_time(g, danzi[c], 0, 40, WIDTH, HEIGHT,
            0xffffff, b, count[16]);
      }

      // 文字逐字显示完毕后标记为已读完
      if (count[16] >= danzi[c].length()) {
        logic.notice_mod = 1;
      }
      g.setColor(0xffffff);
      g.drawString("点击屏幕继续", WIDTH, HEIGHT, Graphics.RIGHT | Graphics.BOTTOM);
    }

  }

}
