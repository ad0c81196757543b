/*
 * Plays mission 1 from a new game through all its rooms, then follows the stage-clear cartoon and
 * its countdown to the mission marks, the save and chapter 1's grid. The live fields are checked
 * first, then the stored mission states and money after the level ends. Last, the chapter's scroll
 * bar must show mission 1 with a check and mission 2 opened as the next one.
 */
package com.galvelor.GameLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import host.GameHost;
import host.GameSteps;
import host.GameTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;
import widget.ScrBarManager;
import widget.Widget;

/** Mission 1 from its fight to the stage clear, the save and the grid's mark. */
@RunWith(GameTestRunner.class)
public class StageClearTest {
  @Test
  public void clearingTheLastRoomEndsTheMissionAndOpensTheNext() throws Exception {
    GameHost host = new GameHost(null);
    Player player = new Player(host);
    player.newGameToMap();
    player.startMission(0);
    GameLogic logic = Player.logic();
    player.readDialog();
    player.clearRoom(30000);
    player.closeNotice();
    player.rightDoor();
    player.clearRoom(30000);
    player.upDoor();
    Player.check(host.waitForState(5, 15000), "the last room shows");
    // count[3] is the room index, so the last room is the one at RoomDoor.length - 1.
    assertEquals(logic.count[3], Info.RoomDoor.length - 1);

    Player.check(player.clearRoom(30000), "the last room is cleared");
    // The stage-clear cartoon and its countdown run, then the mission is marked.
    Player.check(host.waitFor(() -> logic.isStartCountDown, 5000), "the cartoon starts");
    // Captured before the wait so the lambda compares later values with the first one; a countdown
    // that never ticks fails here.
    int time = logic.countDownTime;
    Player.check(host.waitFor(() -> logic.countDownTime < time, 5000), "the countdown runs");
    // getMiState gives 2 for the cleared mission and 1 for the mission it opens.
    Player.check(host.waitFor(() -> logic.getMiState(0) == 2, 10000), "mission 1 is cleared");
    assertEquals(1, logic.getMiState(1));
    Player.check(host.waitForState(4, 10000), "the level ends (saving)");
    Player.check(host.waitForState(38, 10000), "the big map returns");
    // Read from storage after state 4 and the return to the map, so these prove the save was
    // written and not just that the live fields changed.
    assertEquals(2, Player.savedMissionState(0));
    assertEquals(1, Player.savedMissionState(1));
    assertEquals(logic.rmsOnealValue[13], Player.savedMoney());

    GameSteps.openChapter1(host);
    // Scroll bar 0 holds chapter 1's missions in order: widget 0 is mission 1 and widget 1 is
    // mission 2; showImg0 set is the check and showImg2 unset means no lock.
    Widget first = ScrBarManager.scrollBars.get(0).widgets.get(0);
    Widget second = ScrBarManager.scrollBars.get(0).widgets.get(1);
    assertNotNull("mission 1 shows a check", ReflectionHelpers.getField(first, "showImg0"));
    assertNull("mission 2 is open", ReflectionHelpers.getField(second, "showImg2"));
    assertTrue("mission 2 is the next one", second.isDrawCartton);
  }
}
