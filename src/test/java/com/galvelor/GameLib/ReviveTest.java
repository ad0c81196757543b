/*
 * Drives one hero through two deaths in a fight after the full version is bought, and checks that
 * each death raises the revive panel and that its two answers lead different ways. dieForTheOffer
 * keeps the hero walking until GameLogic marks him dead, then waits for the panel with SmsState 3.
 * The test then taps widget 101 to decline or widget 100 to accept. Both rounds share the one
 * GameLogic from Player.logic(), so the second round starts from the big map the first one
 * returned to.
 */
package com.galvelor.GameLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cwa.qiyao.masterkongfu_chmm.Purchases;
import host.GameHost;
import host.GameSteps;
import host.GameTestRunner;
import mm.purchasesdk.Purchase;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The revive: with the full version bought (the stand-in set paid
 * by this test), death in a fight offers a revive; no goes on to game over; yes revives the hero
 * in place with full HP and a time of invincibility.
 */
@RunWith(GameTestRunner.class)
public class ReviveTest {
  @Test
  public void deathOffersTheReviveNoEndsTheLevelYesRevives() {
    // Set before the host starts so that Purchases.buyFullVersion below can complete; the full
    // version is what makes a death offer the revive.
    Purchase.setPaidForTest(true);
    GameHost host = Purchases.startOnGrid();
    Player player = new Player(host);
    GameLogic logic = Player.logic();
    Purchases.buyFullVersion(host);

    // Mission 2's first thug hits hard; a hero who keeps walking does not hit back.
    player.tapCell(1);
    Player.check(host.waitForState(5, 30000), "mission 2's fight starts");
    dieForTheOffer(player);
    GameSteps.tapWidget(host, 101);
    Player.check(host.waitForState(4, 10000), "no ends the level");
    Player.check(host.waitForState(38, 10000), "the big map returns");

    player.startMission(1);
    dieForTheOffer(player);
    GameSteps.tapWidget(host, 100);
    // After yes the panel stays open with sendSms at 3 and the hero already restored; the second
    // tap on widget 100 below is what closes it.
    assertTrue("the panel shows 购买成功", host.waitFor(() -> logic.sendSms == 3, 3000));
    assertFalse("the hero is alive", logic.oneal.isDead);
    assertEquals("with full HP", logic.oneal.MAXHP, logic.oneal.HP);
    assertTrue("and invincible", logic.invincibleCount > 0);
    GameSteps.tapWidget(host, 100);
    assertTrue("yes closes the panel", host.waitFor(() -> !logic.isSmsShow, 3000));
    // Pumping a second after the panel closes shows that full HP and invincibility keep the hero
    // alive and the game in state 5.
    host.pump(1000);
    assertEquals("the fight goes on", 5, GameHost.state());
    assertFalse("the hero stays alive", logic.oneal.isDead);
  }

  private static void dieForTheOffer(Player player) {
    GameLogic logic = Player.logic();
    // hold(1, 0, ...) keeps the hero moving without attacking until isDead is set or 30 seconds
    // pass; the check below fails the test if the timeout came first.
    player.hold(1, 0, () -> logic.oneal.isDead, 30000);
    Player.check(logic.oneal.isDead, "the hero is knocked out");
    Player.check(player.host.waitFor(() -> logic.isSmsShow && logic.SmsState == 3, 10000),
        "the revive offer shows");
  }
}
