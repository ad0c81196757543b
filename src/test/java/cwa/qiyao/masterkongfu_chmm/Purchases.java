/*
 * Shared steps for the full-version tests. startOnGrid loads the chapter1 save and opens the
 * chapter-1 level grid, and fullVersionOffer taps mission 6 and waits for offer SmsState 0.
 * buyFullVersion answers the offer with widget 100 twice and needs Purchase.setPaidForTest(true)
 * to have been called first; otherwise the wait for sendSms 3 fails.
 */
package cwa.qiyao.masterkongfu_chmm;

import static org.junit.Assert.assertTrue;

import game.MainCanvas;
import host.GameHost;
import host.GameSteps;

/**
 * The way from the chapter1 save to the full-version offer that mission 6 (index 5) of the level
 * grid makes; the offer panel's buttons, wherever the panel shows.
 */
public final class Purchases {
  /** Mission 6's cell in the chapter-1 grid. */
  public static final int[] MISSION6 = {140, 190};

  /**
   * There are no instances; every member is static.
   */
  private Purchases() {
  }

  /** Starts the app from the chapter1 save, continues and opens the chapter-1 level grid. */
  public static GameHost startOnGrid() {
    GameHost host = GameSteps.continueSave("chapter1");
    GameSteps.openChapter1(host);
    return host;
  }

  /** Taps mission 6's cell and waits for the full-version offer. */
  public static void fullVersionOffer(GameHost host) {
    host.tap(MISSION6[0], MISSION6[1]);
    assertTrue("mission 6 shows the full-version offer",
        host.waitFor(() -> MainCanvas.logic.isSmsShow && MainCanvas.logic.SmsState == 0, 3000));
  }

  /** With the stand-in set paid by the test: buys the full version and closes the panel. */
  public static void buyFullVersion(GameHost host) {
    fullVersionOffer(host);
    // The first tap on widget 100 is yes on the offer, and the second closes the result panel.
    GameSteps.tapWidget(host, 100);
    assertTrue("the panel shows 购买成功", host.waitFor(() -> MainCanvas.logic.sendSms == 3, 3000));
    GameSteps.tapWidget(host, 100);
    assertTrue("yes closes the panel", host.waitFor(() -> !MainCanvas.logic.isSmsShow, 3000));
  }
}
