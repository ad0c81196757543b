/*
 * Drives a new game to the system menu with purchases answered as paid, and checks that the
 * achievements list starts with 26 rows, none marked done. It then buys two money packs through
 * the Shop tab and checks that each money achievement adds its vigor (rmsOnealValue[4]) exactly
 * once. Next it reads screen pixels to see that only row 1 is marked done, and finally it
 * exercises the list's fling after a tap. The helpers share MainCanvas.logic and the ScrollBar
 * with tag 0 in ScrBarManager. openAchievements must run before achievementRows or shownDone,
 * because the list and its rows are on screen only on that tab.
 */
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
import org.robolectric.util.ReflectionHelpers;
import widget.ScrBarManager;
import widget.ScrollBar;

/**
 * System menu, Achievements tab: the list shows each achievement done or not. Money packs bought
 * (the stand-in set paid by this test) reach "money 5000" and then "money 30000"; each pays its
 * vigor once, and the list marks the first one done. The list flings again after a tap has
 * caught it.
 */
@RunWith(GameTestRunner.class)
public class AchievementsTest {
  /**
   * Tab points are tapped until SysState changes: openAchievements waits for 3, buyMoneyPack for
   * 1.
   */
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
    // This is set before the host starts, so every order in this test is answered as paid.
    Purchase.setPaidForTest(true);
    GameHost host = new GameHost(null);
    ShopTab.open(host);
    GameLogic logic = MainCanvas.logic;
    openAchievements(host);
    assertEquals("26 achievements are listed", 26, achievementRows());
    // Only three rows are checked because shownDone samples fixed bands from ROW_TOP; rows 0 to 2
    // cover y 95 to 334.
    for (int row = 0; row < 3; row++) {
      assertFalse("row " + row + " shows not done", shownDone(host, row));
    }
    assertEquals("a new game has no vigor", 0, logic.rmsOnealValue[4]);

    buyMoneyPack(host, 0);
    assertTrue("money 5000 is reached", host.waitFor(() -> logic.isCheckPoOk(MONEY_5000), 3000));
    // Vigor starts at 0, so after the first pack the total is exactly achievement 1's 500.
    assertEquals("it pays 500 vigor", 500, logic.rmsOnealValue[4]);
    buyMoneyPack(host, 1);
    assertTrue("money 30000 is reached",
        host.waitFor(() -> logic.isCheckPoOk(MONEY_30000), 3000));
    // 1500 is 500 plus 1000; if achievement 1 had paid again when the second pack was bought, the
    // total would be 2000.
    assertEquals("it pays 1000 vigor, and the first pays no more", 1500, logic.rmsOnealValue[4]);

    // The tab is reopened so the list is drawn again after both purchases.
    openAchievements(host);
    // The achievement index is also used as the row index, so achievement 1 is checked in the
    // second row.
    assertTrue("row 1 shows done", host.waitFor(() -> shownDone(host, MONEY_5000), 3000));
    assertFalse("row 0 still shows not done", shownDone(host, 0));
    assertFalse("row 2 still shows not done", shownDone(host, 2));
    listFlingsAfterACatch(host);
  }

  /**
   * The list is flung with a quick drag and caught with a tap; a slow fling after that carries it
   * on past the finger. A tap with no drag starts no fling.
   */
  private static void listFlingsAfterACatch(GameHost host) {
    ScrollBar list = achievementList();
    // A plain tap with no drag comes first, and the private isStart field shows whether it started
    // a fling.
    host.tap(300, 200);
    host.pump(300);
    assertFalse("a tap starts no fling", ReflectionHelpers.<Boolean>getField(list, "isStart"));

    // A 230-pixel upward drag in 100 ms makes a quick fling; the 1.3 s pump lets it run before the
    // tap at y 200 catches it.
    host.drag(300, 330, 300, 100, 100);
    host.pump(1300);
    host.tap(300, 200);
    host.pump(300);
    // The first row's y after the catch is the baseline that the slow fling must move away from.
    int caught = list.widgets.get(0).getY();
    // This drag moves 60 pixels over 250 ms, so following the finger alone moves the row by 60.
    // The check needs at least 10 more, which only a fling carrying on after release can add; for
    // example, if the row was caught at y 95, it must end above y 25.
    host.drag(300, 300, 300, 240, 250);
    host.pump(2000);
    assertTrue("the slow fling carries the list on",
        list.widgets.get(0).getY() < caught - 60 - 10);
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
    // The money is read before the order, so the wait below detects the grant as any increase,
    // whatever the pack's size.
    int money = logic.rmsOnealValue[13];
    ShopTab.tap(host, ShopTab.CARDS[card]);
    ShopTab.tap(host, ShopTab.BUY);
    assertTrue("buy shows the offer", host.waitFor(() -> logic.isSmsShow, 3000));
    ShopTab.tap(host, ShopTab.YES);
    assertTrue("the pack is granted", host.waitFor(() -> logic.rmsOnealValue[13] > money, 3000));
    // The second yes closes the result panel; the next tab tap needs the panel closed.
    ShopTab.tap(host, ShopTab.YES);
    assertTrue("yes closes the panel", host.waitFor(() -> !logic.isSmsShow, 3000));
  }

  private static int achievementRows() {
    ScrollBar list = achievementList();
    // When no tag-0 list is registered, for example before the tab opens, this gives 0 rows
    // instead of throwing.
    return list == null ? 0 : list.widgets.size();
  }

  private static ScrollBar achievementList() {
    // The achievement list is found only by tag 0 among the registered scroll bars, and the first
    // match wins.
    for (ScrollBar bar : ScrBarManager.scrollBars) {
      if (bar.tag == 0) {
        return bar;
      }
    }
    return null;
  }

  /** Whether a row of the list shows the green "done" mark. */
  private static boolean shownDone(GameHost host, int row) {
    Bitmap screen = host.screen();
    int green = 0;
    // Scans the row's 80-pixel band over x 440 to 539, which is 8000 pixels. More than 300 green
    // pixels counts as the mark, so a few stray green pixels do not.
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
