/*
 * Continues the chapter-1 save and clears room 0 of mission 1, so the HUD is not blocked. It then
 * taps each HUD shortcut and checks the state it opens, plus the system menu page (SysState) where
 * that applies. Each screen is closed with its close tag before the next tap. The system menu
 * remembers its last page, so the Options tab opened first is what the top-right button must
 * reopen; that makes the order of these steps matter. Shortcuts drawn zoomed are found through
 * tapHud, which searches the live touch areas instead of using fixed points.
 */
package com.galvelor.GameLib;

import static org.junit.Assert.assertEquals;

import host.GameHost;
import host.GameSteps;
import host.GameTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import widget.Widget;
import widget.WidgetManager;

/**
 * With the tutorial done, each shortcut of the fight's HUD opens its screen, and
 * closing the screen returns to the fight.
 */
@RunWith(GameTestRunner.class)
public class HudShortcutsTest {
  private static final int[] OPTIONS_TAB = {510, 72};

  @Test
  public void eachShortcutOpensItsScreenAndClosingReturnsToTheFight() {
    GameHost host = GameSteps.continueSave("chapter1");
    GameLogic logic = Player.logic();
    Player player = new Player(host);
    player.startMission(0);
    Player.check(player.clearRoom(30000), "room 0 is cleared");

    // The status corner opens the Status page; the top-right button opens the page last shown.
    host.tap(40, 45);
    Player.check(host.waitForState(12, 3000), "the status corner opens the system menu");
    assertEquals("on the Status page", 0, logic.SysState);
    host.tap(OPTIONS_TAB[0], OPTIONS_TAB[1]);
    Player.check(host.waitFor(() -> logic.SysState == 4, 3000), "the Options tab opens");
    close(host, 12, 5);
    host.tap(600, 40);
    Player.check(host.waitForState(12, 3000), "the top-right button opens the system menu");
    assertEquals("on the page last shown", 4, logic.SysState);
    close(host, 12, 5);

    host.tap(420, 30);
    Player.check(host.waitForState(15, 3000), "the weapon corner opens the weapon rack");
    close(host, 15, 7);

    tapHud(host, 2);
    Player.check(host.waitForState(12, 3000), "the shop button opens the system menu");
    assertEquals("on the Shop page", 1, logic.SysState);
    close(host, 12, 5);
    tapHud(host, 3);
    Player.check(host.waitForState(12, 3000), "the skill button opens the system menu");
    assertEquals("on the Skills page", 2, logic.SysState);
    close(host, 12, 5);
    tapHud(host, 4);
    Player.check(host.waitForState(43, 3000), "the item button opens the item shop");
    close(host, 43, 0);
  }

  /** Taps the screen's close widget and waits for the fight. */
  private static void close(GameHost host, int state, int tag) {
    GameSteps.tapWidget(host, tag);
    Player.check(host.waitForState(5, 3000), "closing " + state + " returns to the fight");
  }

  /**
   * Taps the middle of the part of a HUD widget's touch area that the game gives to it: in the
   * fight the HUD is drawn zoomed with its touch areas shifted to match, and where two areas
   * overlap the first widget in the list takes the touch.
   */
  private static void tapHud(GameHost host, int tag) {
    Player.check(host.waitFor(() -> GameSteps.widget(tag) != null, 3000), "HUD widget " + tag);
    Widget w = GameSteps.widget(tag);
    List<int[]> points = new ArrayList<>();
    int x = 0;
    int y = 0;
    // Samples every other pixel of the 640 by 360 screen and collects the points this widget
    // takes. Summing x and y over them gives the mean point below.
    for (int i = 0; i < 640; i += 2) {
      for (int j = 0; j < 360; j += 2) {
        if (takenBy(i, j) == w) {
          points.add(new int[] {i, j});
          x += i;
          y += j;
        }
      }
    }
    Player.check(!points.isEmpty(), "HUD widget " + tag + " takes touches");
    // The integer mean can fall outside an odd-shaped area, so the sampled point nearest to it by
    // Manhattan distance is tapped instead. For example, points (10,10), (12,10) and (30,10) give
    // a middle of (17,10), at distances 7, 5 and 13, so (12,10) is tapped.
    int[] middle = {x / points.size(), y / points.size()};
    int[] at = points.stream().min(Comparator.comparingInt(
        p -> Math.abs(p[0] - middle[0]) + Math.abs(p[1] - middle[1]))).get();
    host.tap(at[0], at[1]);
  }

  private static Widget takenBy(int x, int y) {
    // Goes through the widget list in order and returns the first touchable widget hit. This
    // follows the game's rule that the first listed widget takes an overlapping touch.
    for (int i = 0; i < WidgetManager.len; i++) {
      Widget w = WidgetManager.widgets.get(i);
      if (w.isCanTouch && w.collide(x, y) != null) {
        return w;
      }
    }
    return null;
  }
}
