/*
 * Walks mission 1's opening scripts, counting dialog lines by taps and checking that the diary
 * notice shown in state 25 needs two taps to close.
 */
package com.galvelor.GameLib;

import static org.junit.Assert.assertEquals;

import host.GameHost;
import host.GameTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Mission 1's scripts: the master's dialog on entry, the diary notice after the thug. */
@RunWith(GameTestRunner.class)
public class ScriptTest {
  @Test
  public void theDialogAdvancesOnTapsAndTheNoticeClosesAfterTwo() {
    GameHost host = new GameHost(null);
    Player player = new Player(host);
    player.newGameToMap();
    player.startMission(0);
    GameLogic logic = Player.logic();

    Player.check(host.waitFor(() -> logic.count[0] == 3, 3000), "the dialog opens");
    // count[22] picks the dialog in Info.DlgStr and count[23] is its current line; each centre tap
    // moves count[23] on by one, and the tap on the last line sets count[0] back to 0.
    int lines = Info.DlgStr[logic.count[22]].length;
    assertEquals(3, lines);
    for (int line = 0; line < lines; line++) {
      assertEquals(3, logic.count[0]);
      assertEquals(line, logic.count[23]);
      host.tap(320, 180);
    }
    assertEquals("the dialog ends after its last line", 0, logic.count[0]);

    Player.check(player.clearRoom(30000), "the room's thug falls");
    Player.check(host.waitForState(25, 5000), "the notice shows");
    host.tap(320, 180);
    // The pump gives the first tap time to act, so the state check below is not passed just
    // because nothing has run yet.
    host.pump(500);
    assertEquals("one tap does not close it", 25, GameHost.state());
    host.tap(320, 180);
    Player.check(host.waitForState(5, 3000), "the second tap closes it");
  }
}
