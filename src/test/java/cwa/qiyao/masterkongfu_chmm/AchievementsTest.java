package cwa.qiyao.masterkongfu_chmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import com.galvelor.GameLib.GameLogic;
import game.MainCanvas;
import host.GameHost;
import host.GameTestRunner;
import mm.purchasesdk.Purchase;
import org.junit.Test;
import org.junit.runner.RunWith;
import widget.ScrBarManager;
import widget.ScrollBar;

/**
 * System menu, Achievements tab: the list shows each achievement done or not. Money packs bought
 * (the stand-in set paid by this test) reach "money 5000" and then "money 30000"; each pays its
 * vigor once, and the list marks the first one done.
 */
@RunWith(GameTestRunner.class)
public class AchievementsTest {
  private static final int[] ACHIEVEMENTS_TAB = {425, 72};
  private static final int[] SHOP_TAB = {255, 72};
  /** Achievement 1: money 5000, pays 500 vigor; achievement 10: money 30000, pays 1000. */
  private static final int MONEY_5000 = 1;
  private static final int MONEY_30000 = 10;
  /** The "done" mark's green (il_st 31) and the rows' height and top on screen. */
  private static final int DONE = 0xff1e8449;
  private static final int ROW_TOP = 95;
  private static final int ROW_HEIGHT = 80;

  @Test
  public void reachedAchievementIsMarkedDoneAndPaysOnce() throws Exception {
    Purchase.setPaidForTest(true);
    GameHost host = new GameHost(null);
    ShopTab.open(host);
    GameLogic logic = MainCanvas.logic;
    openAchievements(host);
    assertEquals("26 achievements are listed", 26, achievementRows());
    for (int row = 0; row < 3; row++) {
      assertFalse("row " + row + " shows not done", shownDone(host, row));
    }
    assertEquals("a new game has no vigor", 0, logic.rmsOnealValue[4]);

    buyMoneyPack(host, 0);
    assertTrue("money 5000 is reached", host.waitFor(() -> logic.isCheckPoOk(MONEY_5000), 3000));
    assertEquals("it pays 500 vigor", 500, logic.rmsOnealValue[4]);
    buyMoneyPack(host, 1);
    assertTrue("money 30000 is reached",
        host.waitFor(() -> logic.isCheckPoOk(MONEY_30000), 3000));
    assertEquals("it pays 1000 vigor, and the first pays no more", 1500, logic.rmsOnealValue[4]);

    openAchievements(host);
    assertTrue("row 1 shows done", host.waitFor(() -> shownDone(host, MONEY_5000), 3000));
    assertFalse("row 0 still shows not done", shownDone(host, 0));
    assertFalse("row 2 still shows not done", shownDone(host, 2));
  }

  private static void openAchievements(GameHost host) {
    assertTrue("the Achievements tab opens", ShopTab.tapUntil(host, ACHIEVEMENTS_TAB[0],
        ACHIEVEMENTS_TAB[1], () -> MainCanvas.logic.SysState == 3, 10000));
    host.pump(300);
  }

  private static void buyMoneyPack(GameHost host, int card) {
    GameLogic logic = MainCanvas.logic;
    assertTrue("the Shop tab opens",
        ShopTab.tapUntil(host, SHOP_TAB[0], SHOP_TAB[1], () -> logic.SysState == 1, 10000));
    int money = logic.rmsOnealValue[13];
    ShopTab.tap(host, ShopTab.CARDS[card]);
    ShopTab.tap(host, ShopTab.BUY);
    assertTrue("buy shows the offer", host.waitFor(() -> logic.isSmsShow, 3000));
    ShopTab.tap(host, ShopTab.YES);
    assertTrue("the pack is granted", host.waitFor(() -> logic.rmsOnealValue[13] > money, 3000));
    ShopTab.tap(host, ShopTab.YES);
    assertTrue("yes closes the panel", host.waitFor(() -> !logic.isSmsShow, 3000));
  }

  private static int achievementRows() {
    for (ScrollBar bar : ScrBarManager.scrollBars) {
      if (bar.tag == 0) {
        return bar.widgets.size();
      }
    }
    return 0;
  }

  /** Whether a row of the list shows the green "done" mark. */
  private static boolean shownDone(GameHost host, int row) {
    Bitmap screen = host.screen();
    int green = 0;
    for (int y = ROW_TOP + row * ROW_HEIGHT; y < ROW_TOP + (row + 1) * ROW_HEIGHT; y++) {
      for (int x = 440; x < 540; x++) {
        if (GameHost.sameColour(screen.getPixel(x, y), DONE)) {
          green++;
        }
      }
    }
    return green > 300;
  }
}
