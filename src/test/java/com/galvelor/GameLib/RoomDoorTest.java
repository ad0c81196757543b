/*
 * Plays mission 1 from a new game through its two doors, reading logic.count[3] as the room the
 * hero is in. The count must stay 0 while the first room's thug stands, then rise to 1 through the
 * right door and to 2 through the up door once each room is cleared.
 */
package com.galvelor.GameLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.GameHost;
import host.GameTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The doors of mission 1: a right door to room 1, an up door through state 3 to room 2. */
@RunWith(GameTestRunner.class)
public class RoomDoorTest {
  @Test
  public void doorsLeadToTheNextRoomAndTheNextArea() {
    GameHost host = new GameHost(null);
    Player player = new Player(host);
    player.newGameToMap();
    player.startMission(0);
    player.readDialog();
    GameLogic logic = Player.logic();

    // The right door stays shut while the room's thug stands.
    player.walkTo(logic.oneal.x, 265, 2000);
    // The condition is never true, so the hero pushes right for the full four seconds; count[3]
    // still at 0 shows the door stayed shut.
    player.hold(1, 0, () -> false, 4000);
    assertEquals(0, logic.count[3]);

    Player.check(player.clearRoom(30000), "room 0 is cleared");
    player.closeNotice();
    Player.check(player.rightDoor(), "the right door opens");
    assertEquals(1, logic.count[3]);
    // movel is the room's left bound; entering through the right door puts the hero within 60
    // pixels of it.
    assertTrue("the hero comes in at the left edge", logic.oneal.x < logic.movel + 60);

    Player.check(player.clearRoom(30000), "room 1 is cleared");
    Player.check(player.upDoor(), "the up door loads");
    Player.check(host.waitForState(5, 15000), "the next area shows");
    assertEquals(0, logic.count[2]);
    assertEquals(2, logic.count[3]);
    Player.check(host.waitFor(() -> logic.enemy.size() == 1, 3000), "its thug comes");
  }
}
