/*
 * Starts mission 1 from a new game and checks the fight loop step by step. The rocker moves the
 * hero only while it is held, and clearing the room kills the first thug and pays vigor. The
 * dropped coin and potion are collected, and lowering the hero's HP makes him drink the potion
 * without any tap. The popup lists are private to GameLogic, so they are read by reflection.
 */
package com.galvelor.GameLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvelor.GameCore.Enemy;
import com.galvelor.GameCore.prop;
import host.GameHost;
import host.GameTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

/** The first fight of mission 1, played with the rocker, and its potion drunk. */
@RunWith(GameTestRunner.class)
public class FightTest {
  @Test
  public void theHeroWalksHitsAndCollectsTheDrops() {
    GameHost host = new GameHost(null);
    Player player = new Player(host);
    player.newGameToMap();
    player.startMission(0);
    player.readDialog();
    GameLogic logic = Player.logic();

    // The rocker moves the hero while it is held, and he stops when it is let go.
    int x = logic.oneal.x;
    player.hold(1, 0, () -> logic.oneal.x >= x + 50, 10000);
    int stop = logic.oneal.x;
    assertTrue(stop >= x + 50);
    // After release, 400 ms of frames with no change in x shows that the hero stopped rather than
    // kept moving.
    host.pump(400);
    assertEquals(stop, logic.oneal.x);

    Enemy thug = (Enemy) logic.enemy.elementAt(0);
    int money = logic.rmsOnealValue[13];
    int vigor = logic.rmsOnealValue[4];
    assertTrue("the thug falls", player.clearRoom(30000));
    assertTrue("he was hit", thug.HP < thug.MAXHP);
    assertTrue(thug.isDead);
    // A kill gives vigor at once (10 a kill, doubled in the five double-reward fights).
    assertEquals(vigor + 20, logic.rmsOnealValue[4]);

    player.closeNotice();
    // The coin flies to the hero: money grows by the chapter's coin (50, doubled) with a "+100".
    Player.check(host.waitFor(() -> logic.rmsOnealValue[13] == money + 100, 5000), "the coin is taken");
    // item_list and item_value are parallel arrays. The loop looks in any slot for kind 14 holding
    // 100, since the "+100" popup's slot is not fixed.
    byte[] popups = ReflectionHelpers.getField(logic, "item_list");
    short[] values = ReflectionHelpers.getField(logic, "item_value");
    boolean plus = false;
    for (int i = 0; i < popups.length; i++) {
      plus |= popups[i] == 14 && values[i] == 100;
    }
    assertTrue("\"+100\" shows", plus);
    // The potion it dropped goes into the parcel.
    Player.check(host.waitFor(() -> logic.parcel.size() == 1, 5000), "the potion is taken");
    assertEquals(0, ((prop) logic.parcel.elementAt(0)).id);
    // Hurt to a fifth, the hero drinks it: HP back to full, with a tip that says so.
    logic.oneal.HP = logic.oneal.MAXHP / 5;
    Player.check(host.waitFor(() -> logic.parcel.isEmpty(), 5000), "the potion is drunk");
    assertEquals(logic.oneal.MAXHP, logic.oneal.HP);
    assertTrue("its tip tells of the HP",
        host.waitFor(() -> EquipScreens.tipText(logic).equals("生命值回满"), 3000));
  }
}
