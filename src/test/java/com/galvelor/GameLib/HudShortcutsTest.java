package com.galvelor.GameLib;

import static org.junit.Assert.assertEquals;

import host.GameHost;
import host.GameSteps;
import host.GameTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Issue 5 job 10: with the tutorial done, each shortcut of the fight's HUD opens its screen, and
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

    GameSteps.tapWidget(host, 2);
    Player.check(host.waitForState(12, 3000), "the shop button opens the system menu");
    assertEquals("on the Shop page", 1, logic.SysState);
    close(host, 12, 5);
    GameSteps.tapWidget(host, 3);
    Player.check(host.waitForState(12, 3000), "the skill button opens the system menu");
    assertEquals("on the Skills page", 2, logic.SysState);
    close(host, 12, 5);
    GameSteps.tapWidget(host, 4);
    Player.check(host.waitForState(43, 3000), "the item button opens the item shop");
    close(host, 43, 0);
  }

  /** Taps the screen's close widget and waits for the fight. */
  private static void close(GameHost host, int state, int tag) {
    GameSteps.tapWidget(host, tag);
    Player.check(host.waitForState(5, 3000), "closing " + state + " returns to the fight");
  }
}
