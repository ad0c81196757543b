/*
 * Drives a fresh game through chapter 1's first five missions with Player, and checks the big
 * map's buttons after each return. At each check it compares the widget tags present with the
 * buttons the story should have unlocked so far. assertShown first waits for the big map and then
 * for the shown set to match, so a slow redraw does not fail the check. opens taps a newly shown
 * button, waits for its screen, and returns with that screen's back tag. The steps must run in
 * story order, because each mission and tutorial unlocks what the next check expects.
 */
package com.galvelor.GameLib;

import static org.junit.Assert.assertEquals;

import host.GameHost;
import host.GameSteps;
import host.GameTestRunner;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A new player plays chapter 1's missions 1-5 and their tutorials; at each return to the
 * big map its buttons show as far as the story has come, and each newly shown one opens its screen.
 */
@RunWith(GameTestRunner.class)
public class BigMapButtonsTest {
  private static final int ITEM_SHOP = 0;
  private static final int MOTO_SHOP = 5;
  private static final int WEAPON_SHOP = 6;
  private static final int VIGOR_SHOP = 7;
  private static final int WEAPON_RACK = 8;
  private static final int SYSTEM_MENU = 9;
  /**
   * shown() filters the tags in this order, so every expected list passed to assertShown must give
   * its tags in this same ascending order, or the array comparison fails.
   */
  private static final int[] BUTTONS = {ITEM_SHOP, MOTO_SHOP, WEAPON_SHOP, VIGOR_SHOP, WEAPON_RACK,
      SYSTEM_MENU};

  @Test
  public void eachButtonShowsAndOpensOnceTheStoryReachesIt() {
    GameHost host = new GameHost(null);
    Player player = new Player(host);
    player.newGameToMap();
    assertShown(host, SYSTEM_MENU);
    opens(host, SYSTEM_MENU, 12, 5);

    player.startMission(0);
    player.playMission0();
    assertShown(host, WEAPON_SHOP, SYSTEM_MENU);
    player.weaponShopTutorial();

    player.startMission(1);
    player.playMission1();
    assertShown(host, ITEM_SHOP, WEAPON_SHOP, SYSTEM_MENU);
    opens(host, ITEM_SHOP, 43, 0);

    player.startMission(2);
    player.playMission2();
    assertShown(host, ITEM_SHOP, WEAPON_SHOP, VIGOR_SHOP, SYSTEM_MENU);
    opens(host, VIGOR_SHOP, 40, 3);

    player.startMission(3);
    player.playMission3();
    assertShown(host, BUTTONS);
    opens(host, MOTO_SHOP, 41, 0);
    player.weaponRackTutorial();

    player.startMission(4);
    player.playMission4();
    assertShown(host, BUTTONS);
  }

  /** Waits for the big map's buttons to settle on these, then checks them. */
  private static void assertShown(GameHost host, int... tags) {
    Player.check(host.waitForState(38, 5000), "the big map shows");
    // A timeout here is not a failure in itself. The assertEquals below reports any mismatch and
    // prints both lists.
    host.waitFor(() -> Arrays.equals(shown(), tags), 3000);
    assertEquals(Arrays.toString(tags), Arrays.toString(shown()));
  }

  private static int[] shown() {
    return Arrays.stream(BUTTONS).filter(tag -> GameSteps.widget(tag) != null).toArray();
  }

  /** Taps a big-map button, waits for its screen, and goes back with that screen's back button. */
  private static void opens(GameHost host, int tag, int state, int backTag) {
    GameSteps.tapWidget(host, tag);
    Player.check(host.waitForState(state, 5000), "button " + tag + " opens state " + state);
    // Waits for count[38] to run down, as EquipScreens.ready does before a screen takes taps. Only
    // then does it send the back tap.
    host.waitFor(() -> Player.logic().count[38] <= 0, 3000);
    GameSteps.tapWidget(host, backTag);
    Player.check(host.waitForState(38, 5000), "back on the big map from " + state);
  }
}
