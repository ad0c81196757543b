/*
 * Plays mission 1 to build a save, then holds the rocker right in mission 2 without fighting until
 * the hero is knocked out. It then checks that the level ends (state 4), the big map returns with
 * HP refilled, the saved mission states are unchanged and the money is not lower. The parcel loop
 * first makes sure no item with id 15 is carried, so nothing can undo the knockout.
 */
package com.galvelor.GameLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.GameHost;
import host.GameTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The hero runs out of HP in mission 2, whose first thug hits hard; the level ends and the
 * big map returns with the save as it was.
 */
@RunWith(GameTestRunner.class)
public class DeathTest {
  @Test
  public void aKnockedOutHeroLeavesTheLevelAndKeepsTheSave() throws Exception {
    GameHost host = new GameHost(null);
    Player player = new Player(host);
    player.newGameToMap();
    player.startMission(0);
    player.playMission0();
    // Taken right after mission 1's clear, so the last assert compares against what that clear
    // saved.
    int money = Player.savedMoney();
    assertEquals(2, Player.savedMissionState(0));

    player.startMission(1);
    GameLogic logic = Player.logic();
    for (int i = 0; i < logic.parcel.size(); i++) {
      assertTrue("no revive item", ((com.galvelor.GameCore.prop) logic.parcel.elementAt(i)).id != 15);
    }
    // A hero who keeps walking does not hit back; the hard hitter's blow takes all his HP.
    player.hold(1, 0, () -> logic.oneal.isDead, 30000);
    Player.check(logic.oneal.isDead, "the hero is knocked out");
    Player.check(host.waitForState(4, 10000), "the level ends");
    Player.check(host.waitForState(38, 10000), "the big map returns");
    assertEquals(logic.oneal.MAXHP, logic.oneal.HP);
    assertEquals(2, Player.savedMissionState(0));
    assertEquals(1, Player.savedMissionState(1));
    assertTrue(Player.savedMoney() >= money);
  }
}
