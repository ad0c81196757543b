/*
 * Loads the save taken after mission 4, enters mission 5 and follows the skill tutorial through
 * rmsOnealEvent[10] steps 20, 21 and 22, then learns and raises skill 0 in the skills tab.
 * rmsSkill holds each skill's level, with -1 for locked and 0 for unlocked but not learnt. Each
 * purchase is checked against SkillInfo: entries 9, 10 and 11 are the prices of levels 0, 1 and 2,
 * and entry 19 is the stat value after level 1, written to the rmsOnealValue slot that entry 6
 * names. tipOneShows reads private fields by reflection.
 */
package com.galvelor.GameLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import host.GameHost;
import host.GameSteps;
import host.GameTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

/**
 * In mission 5 the HUD's skill button unlocks skills 0 and 3; the skills tab learns and
 * raises a skill for vigor once its prerequisites are met, and sends a player short of vigor to
 * the vigor shop.
 */
@RunWith(GameTestRunner.class)
public class SkillsTest {
  /**
   * Index of vigor in rmsOnealValue.
   */
  private static final int VIGOR = 4;

  @Test
  public void theSkillTutorialUnlocksSkillsThatVigorRaises() {
    GameHost host = GameSteps.continueSave("after-mission4");
    Player player = new Player(host);
    GameLogic logic = Player.logic();
    player.startMission(4);
    Player.check(host.waitFor(() -> logic.rmsOnealEvent[10] == 20, 3000), "the skill tutorial starts");
    assertEquals(-1, logic.rmsSkill[0]);
    assertEquals(-1, logic.rmsSkill[3]);

    GameSteps.tapWidget(host, 3);
    Player.check(host.waitForState(12, 5000), "the skills tab opens");
    // SysState 2 is the tab opened by widget 3; that same tap raises skills 0 and 3 from -1 to 0,
    // while skill 1 stays locked.
    assertEquals(2, logic.SysState);
    assertEquals(0, logic.rmsSkill[0]);
    assertEquals(0, logic.rmsSkill[3]);
    assertEquals(-1, logic.rmsSkill[1]);
    Player.check(host.waitFor(() -> logic.rmsOnealEvent[10] == 21, 3000), "the tab's script runs");

    // Skill 0 costs its level-0 price and sets its stat to its level-1 value; skill 1, which
    // needs skill 0 at level 1, unlocks.
    int[] info = logic.SkillInfo;
    int vigor = logic.rmsOnealValue[VIGOR];
    GameSteps.tapWidget(host, 6);
    Player.check(host.waitFor(() -> logic.rmsOnealEvent[10] == 22, 3000), "skill 0 is chosen");
    GameSteps.tapWidget(host, 100);
    Player.check(host.waitFor(() -> logic.rmsSkill[0] == 1, 3000), "skill 0 is learnt");
    assertEquals(vigor - info[9], logic.rmsOnealValue[VIGOR]);
    assertEquals(info[19], logic.rmsOnealValue[info[6]]);
    Player.check(host.waitFor(() -> logic.rmsSkill[1] == 0, 3000), "skill 1 unlocks");

    // Skill 2 needs skill 1 at level 2: its dialog only closes.
    host.waitFor(() -> logic.subCount == 0, 3000);
    GameSteps.tapWidget(host, 8);
    GameSteps.tapWidget(host, 102);
    // Checked after widget 102 has closed the locked skill's dialog: no widget 100 is left, and
    // rmsSkill[2] stays -1.
    assertNull("a locked skill has no learn button", GameSteps.widget(100));
    assertEquals(-1, logic.rmsSkill[2]);

    // Raising skill 0 to level 2 costs its level-1 price.
    vigor = logic.rmsOnealValue[VIGOR];
    GameSteps.tapWidget(host, 6);
    GameSteps.tapWidget(host, 100);
    Player.check(host.waitFor(() -> logic.rmsSkill[0] == 2, 3000), "skill 0 is raised");
    assertEquals(vigor - info[10], logic.rmsOnealValue[VIGOR]);

    // Level 3 costs more than is left: a tip shows and the vigor shop opens.
    host.waitFor(() -> logic.subCount == 0, 3000);
    vigor = logic.rmsOnealValue[VIGOR];
    // The branch under test needs vigor below info[11]; what the save holds after the two
    // purchases decides it.
    Player.check(vigor < info[11], "too little vigor for level 3");
    GameSteps.tapWidget(host, 6);
    GameSteps.tapWidget(host, 100);
    Player.check(host.waitFor(SkillsTest::tipOneShows, 3000), "the short-of-vigor tip shows");
    Player.check(host.waitForState(40, 5000), "the vigor shop opens");
    assertEquals(2, logic.rmsSkill[0]);
    // Opening the shop instead of buying leaves both the level and the vigor unchanged.
    assertEquals(vigor, logic.rmsOnealValue[VIGOR]);
  }

  /**
   * True when tip 1 is either the tip on show (tips_id) or waiting in tips_list, so the poll
   * passes whichever of the two the game is in.
   */
  private static boolean tipOneShows() {
    GameLogic logic = Player.logic();
    if (ReflectionHelpers.<Integer>getField(logic, "tips_id") == 1) {
      return true;
    }
    for (int id : ReflectionHelpers.<int[]>getField(logic, "tips_list")) {
      if (id == 1) {
        return true;
      }
    }
    return false;
  }
}
