/*
 * Starts a new game and checks the chapter-1 level grid. Taps on the locked chapter buttons leave
 * the big map (state 38) in place. The fifteen cells must show 1 to 15 with no clear mark, and a
 * lock on every cell but the first. A tap on a locked cell keeps the grid (state 39), and the open
 * cell loads its mission (state 2) and reaches the fight (state 5). The cell fields are private to
 * the widget and are read by reflection.
 */
package com.galvelor.GameLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import host.GameHost;
import host.GameSteps;
import host.GameTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;
import widget.ScrBarManager;
import widget.Widget;

/** The level grid of chapter 1, opened from the big map. */
@RunWith(GameTestRunner.class)
public class LevelGridTest {
  @Test
  public void chapterOneOpensItsGridAndOnlyOpenMissionsStart() {
    GameHost host = new GameHost(null);
    Player player = new Player(host);
    player.newGameToMap();

    // The buttons of chapters 2, 3 and 4 are locked on a new game: taps on them do nothing.
    host.tap(162, 52);
    host.tap(564, 116);
    host.tap(402, 52);
    // Gives the taps time to act before the check that nothing changed.
    host.pump(500);
    assertEquals(38, GameHost.state());

    GameSteps.openChapter1(host);
    for (int i = 0; i < 15; i++) {
      Widget cell = ScrBarManager.scrollBars.get(0).widgets.get(i);
      assertEquals(String.valueOf(i + 1), ReflectionHelpers.getField(cell, "showNum"));
      assertNull("no mission is cleared yet", ReflectionHelpers.getField(cell, "showImg0"));
      if (i == 0) {
        assertNull("mission 1 is open", ReflectionHelpers.getField(cell, "showImg2"));
      } else {
        assertNotNull("mission " + (i + 1) + " shows a lock", ReflectionHelpers.getField(cell, "showImg2"));
      }
    }

    // A tap on a locked mission does nothing.
    player.tapCell(1);
    host.pump(500);
    assertEquals(39, GameHost.state());

    player.tapCell(0);
    Player.check(host.waitForState(2, 5000), "the open mission loads");
    Player.check(host.waitForState(5, 30000), "its fight starts");
    assertEquals(0, Player.logic().count[5]);
  }
}
