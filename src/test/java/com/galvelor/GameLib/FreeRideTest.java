/*
 * Continues a save taken after mission 3 and follows the lent motorbike through mission 4. On
 * entry the event flag reaches 22, and the moto button toggles the hero's style to 7 and back.
 * After both rooms, the master's dialog sets the flag to 23, clears the bike's owned flag and its
 * level, and saves them. In room 1 the test kills thug 1 while the hero reaches thug 2, to check
 * that the HUD's enemy bar (enemy_id) ends at -1.
 */
package com.galvelor.GameLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvelor.GameCore.Enemy;
import host.GameHost;
import host.GameSteps;
import host.GameTestRunner;
import java.nio.ByteBuffer;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The story's free ride: entering mission 4 lends the motorbike (rmsOnealEvent[3]
 * 22); the moto button mounts it at level 3 without a purchase and a second tap gets off. The
 * master's dialog at the mission's clear takes it back, opens the moto shop (23) and saves.
 */
@RunWith(GameTestRunner.class)
public class FreeRideTest {
  private static final int[] MOTO_BUTTON = {471, 169};

  @Test
  public void theLentMotorbikeIsRiddenAndTakenBack() {
    GameHost host = GameSteps.continueSave("after-mission3");
    GameLogic logic = Player.logic();
    Player player = new Player(host);
    assertEquals("no motorbike", 0, logic.rmsOnealValue[42]);

    player.startMission(3);
    Player.check(host.waitFor(() -> logic.rmsOnealEvent[3] == 22, 3000), "the ride is lent");
    // Kept so the check after the second tap can confirm that the hero's style before mounting
    // comes back.
    int style = logic.oneal.style;
    host.tap(MOTO_BUTTON[0], MOTO_BUTTON[1]);
    assertTrue("the moto button mounts it", host.waitFor(() -> logic.oneal.style == 7, 3000));
    assertEquals("at level 3", 3, logic.rmsOnealValue[41]);
    host.tap(MOTO_BUTTON[0], MOTO_BUTTON[1]);
    assertTrue("a second tap gets off", host.waitFor(() -> logic.oneal.style == style, 3000));

    Player.check(player.clearRoom(30000), "room 0 is cleared");
    Player.check(player.rightDoor(), "the right door leads to room 1");
    // Room 1's two thugs: thug 1 falls as the hero comes up to thug 2 and fells him. The HUD's
    // enemy bar shows thug 2 while thug 1 is taken away, and goes when he is taken away too.
    Player.check(host.waitFor(() -> logic.enemy.size() == 2, 5000), "two thugs come");
    Enemy first = (Enemy) logic.enemy.elementAt(0);
    Enemy second = (Enemy) logic.enemy.elementAt(1);
    Player.check(player.approach(second, 20000), "thug 2 is in reach");
    // Sets thug 1's HP below zero at the moment thug 2 is in reach, so the game removes thug 1
    // while the bar shows thug 2.
    first.HP = -1;
    Player.check(player.clearRoom(30000), "room 1 is cleared");
    assertEquals("no enemy bar is left", -1, logic.enemy_id);
    Player.check(host.waitFor(() -> logic.count[0] == 3, 5000), "the master speaks");
    player.readDialog();
    assertEquals("the moto shop opens", 23, logic.rmsOnealEvent[3]);
    assertEquals("the motorbike is taken back", 0, logic.rmsOnealValue[42]);
    assertEquals(0, logic.rmsOnealValue[41]);
    // Record 4 is read as shorts, and rmsOnealEvent[3] sits at byte offset 6.
    assertEquals("and saved", 23, ByteBuffer.wrap(GameHost.savedRecord("Master_1", 4)).getShort(3 * 2));
    assertEquals(0, GameHost.savedValue(42));
    Player.check(host.waitForState(38, 30000), "the stage clears");
  }
}
