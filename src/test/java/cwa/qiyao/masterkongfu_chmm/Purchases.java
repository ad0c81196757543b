package cwa.qiyao.masterkongfu_chmm;

import static org.junit.Assert.assertTrue;

import game.MainCanvas;
import host.GameHost;
import host.GameSteps;
import org.robolectric.util.ReflectionHelpers;
import widget.Widget;

/**
 * The way from the chapter1 save to the full-version offer that mission 6 (index 5) of the level
 * grid makes; the offer panel's buttons, wherever the panel shows.
 */
public final class Purchases {
  /** Mission 6's cell in the chapter-1 grid. */
  public static final int[] MISSION6 = {140, 190};

  private Purchases() {
  }

  /** Starts the app from the chapter1 save, continues and opens the chapter-1 level grid. */
  public static GameHost startOnGrid() {
    GameHost host = GameSteps.continueSave("chapter1");
    host.tap(350, 205);
    assertTrue("the level grid opens", host.waitForState(39, 10000));
    host.pump(300);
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
    tapButton(host, 100);
    assertTrue("the panel shows 购买成功", host.waitFor(() -> MainCanvas.logic.sendSms == 3, 3000));
    tapButton(host, 100);
    assertTrue("yes closes the panel", host.waitFor(() -> !MainCanvas.logic.isSmsShow, 3000));
  }

  /**
   * Taps the middle of a panel button (100 yes, 101 no). In a fight (state 5) the game moves a
   * button's touch area by its touch offset, so the tap goes there.
   */
  public static void tapButton(GameHost host, int tag) {
    assertTrue("button " + tag + " is shown", host.waitFor(() -> GameSteps.widget(tag) != null, 5000));
    Widget w = GameSteps.widget(tag);
    int x = w.getX() + ReflectionHelpers.<Integer>getField(w, "touchOffsetX") + w.temp.getWidth() / 2;
    int y = w.getY() + ReflectionHelpers.<Integer>getField(w, "touchOffsetY") + w.temp.getHeight() / 2;
    host.tap(x, y);
  }
}
