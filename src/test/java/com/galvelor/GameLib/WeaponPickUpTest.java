/*
 * Clears mission 1, then plays mission 2 with its katana. The first drop is taken and held, and
 * the special button is checked against the cooldown state in isStartCDTime and count[33]. The
 * second katana, already owned, is sold for coins. tipQueued reads private tip fields by
 * reflection.
 */
package com.galvelor.GameLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvelor.GameCore.Item;
import host.GameHost;
import host.GameTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

/** Mission 2's katana: picked up, held, its special move and cooldown, then sold. */
@RunWith(GameTestRunner.class)
public class WeaponPickUpTest {
  private static final int KATANA = 1;

  @Test
  public void aDroppedWeaponIsTakenOrSoldAndItsSpecialRuns() {
    GameHost host = new GameHost(null);
    Player player = new Player(host);
    player.newGameToMap();
    player.startMission(0);
    player.playMission0();
    player.startMission(1);
    GameLogic logic = Player.logic();
    Player.check(player.clearRoom(30000), "room 0 is cleared");

    // A tap on pick-up with nothing underfoot does nothing.
    host.tap(327, 187);
    host.pump(300);
    assertEquals(0, logic.rmsWeaponValue[KATANA * 5]);

    player.pickUp(KATANA);
    Player.check(host.waitFor(() -> logic.rmsWeaponValue[KATANA * 5] == 1, 3000), "it is taken");
    assertTrue("tip 7 shows", tipQueued(logic, 7));
    Player.check(host.waitFor(() -> logic.oneal.WuQi == KATANA, 3000), "the hero holds it");

    // The special button does nothing while it cools down; once ready it runs the special.
    host.waitFor(() -> logic.isStartCDTime && logic.count[33] < logic.curWeaponCDTime, 3000);
    host.tap(556, 155);
    assertFalse(logic.oneal.inBand);
    Player.check(host.waitFor(() -> !logic.isStartCDTime, 15000), "the cooldown ends");
    host.tap(556, 155);
    // Either action 23 or action 14 counts as the special running.
    Player.check(host.waitFor(() -> logic.oneal.curr_act == 23 || logic.oneal.curr_act == 14, 3000),
        "the special runs");
    Player.check(host.waitFor(() -> logic.count[33] < logic.curWeaponCDTime, 3000), "it cools down");
    // A full cooldown ends with count[33] back at curWeaponCDTime and isStartCDTime cleared.
    Player.check(host.waitFor(() -> !logic.isStartCDTime && logic.count[33] == logic.curWeaponCDTime,
        15000), "the cooldown refills");

    // Room 1 drops a second katana; one already owned sells for a fiftieth of its price.
    Player.check(player.rightDoor(), "room 1");
    Player.check(player.clearRoom(30000), "room 1 is cleared");
    // Coins follow the hero as he walks, so the money is read once he stands on the katana.
    Item katana = Player.floorWeapon();
    player.walkTo(katana.x, katana.y, 8000);
    Player.check(host.waitFor(() -> logic.add_arm == KATANA, 2000), "the hero stands on it");
    int money = logic.rmsOnealValue[13];
    host.tap(327, 187);
    // The sale pays the price in Info.WqValue (nine ints per weapon, price at offset 5) divided by
    // 50 in integer division; a price of 1000 would pay 20.
    Player.check(host.waitFor(() -> logic.rmsOnealValue[13] == money + Info.WqValue[KATANA * 9 + 5] / 50,
        3000), "it is sold");
    assertEquals(18, logic.rmsOnealEvent[3]);
    Player.check(host.waitForState(38, 30000), "the stage clears");
  }

  /**
   * A tip counts if it is on show in tips_id or waiting in tips_list.
   */
  private static boolean tipQueued(GameLogic logic, int tip) {
    if (ReflectionHelpers.<Integer>getField(logic, "tips_id") == tip) {
      return true;
    }
    for (int id : ReflectionHelpers.<int[]>getField(logic, "tips_list")) {
      if (id == tip) {
        return true;
      }
    }
    return false;
  }
}
