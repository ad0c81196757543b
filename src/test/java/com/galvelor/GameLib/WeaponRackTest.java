/*
 * Opens the weapon rack from a save and walks its six tabs, checking each list's length and that
 * only its own scroll bar draws. It then selects the nunchaku from the tutorial and checks its
 * shown attack. Equip is tapped twice and must end where it began. One upgrade is bought and its
 * cost is recomputed from Info.WqValue. Back must return to the big map with money, level and held
 * weapon saved.
 */
package com.galvelor.GameLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.GameHost;
import host.GameSteps;
import host.GameTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;
import widget.ScrBarManager;

/**
 * The weapon rack. Each tab lists its weapons; a weapon tapped shows its stats; equip
 * equips it and a second tap takes it off; upgrade asks, takes the money and raises the level;
 * back saves.
 */
@RunWith(GameTestRunner.class)
public class WeaponRackTest {
  /** Weapons in each tab: katana, dagger, bat, axe, hammer, nunchaku. */
  private static final int[] TAB_SIZES = {5, 4, 4, 4, 4, 6};
  /** The nunchaku bought in the weapon shop's tutorial: tab 5, first row. */
  private static final int WEAPON = 22;
  /**
   * Widget ids on the rack screen; TAB and ROW place WEAPON in its list.
   */
  private static final int TAB = 5;
  private static final int ROW = 0;
  private static final int UPGRADE = 6;
  private static final int BACK = 7;
  private static final int EQUIP = 8;
  private static final int YES = 100;

  @Test
  public void rackListsEquipsUpgradesAndSaves() {
    GameHost host = EquipScreens.open(EquipScreens.WEAPON_RACK, 15);
    GameLogic logic = Player.logic();
    for (int tab = 0; tab < 6; tab++) {
      GameSteps.tapWidget(host, tab);
      // An effectively final copy for the lambda; _we_p is the tab number plus one.
      int shown = tab;
      assertTrue("tab " + tab + " opens", host.waitFor(() -> logic._we_p == shown + 1, 3000));
      assertEquals("tab " + tab + " lists its weapons",
          TAB_SIZES[tab], ScrBarManager.scrollBars.get(tab).widgets.size());
      // All six scroll bars exist at once, but only the chosen tab's has isCanDraw true.
      for (int bar = 0; bar < 6; bar++) {
        assertEquals("only the list of tab " + tab + " shows", bar == tab,
            ReflectionHelpers.getField(ScrBarManager.scrollBars.get(bar), "isCanDraw"));
      }
    }

    GameSteps.tapWidget(host, TAB);
    new Player(host).tapEntry(TAB, ROW);
    assertTrue("the weapon is selected", host.waitFor(() -> logic.curWeSlectId == WEAPON, 3000));
    // The shown attack is the weapon's stored attack in slot id*5+1 plus rmsOnealValue[46].
    assertEquals("its attack shows", logic.rmsWeaponValue[WEAPON * 5 + 1] + logic.rmsOnealValue[46],
        logic.slectedWeValue[0]);

    // The save may already have the nunchaku equipped, so the expected result of equip depends on
    // held, and taking it off sets WuQi to 0.
    int held = logic.oneal.WuQi;
    GameSteps.tapWidget(host, EQUIP);
    assertTrue("equip takes it off when held, else equips it",
        host.waitFor(() -> logic.oneal.WuQi == (held == WEAPON ? 0 : WEAPON), 3000));
    GameSteps.tapWidget(host, EQUIP);
    assertTrue("and a second tap undoes that", host.waitFor(() -> logic.oneal.WuQi == held, 3000));

    int money = logic.rmsOnealValue[13];
    int level = logic.rmsWeaponValue[WEAPON * 5 + 4];
    int price = Info.WqValue[WEAPON * Info.WqValueLen + 5];
    // Cost is price/40 * level*(level+1) + price/50, each step in integer division; a price of
    // 2000 at level 1 gives 50*2 + 40 = 140.
    int cost = price / 40 * (level * (level + 1)) + price / 50;
    EquipScreens.ready(host);
    GameSteps.tapWidget(host, UPGRADE);
    assertTrue("upgrade asks first", host.waitFor(() -> logic.isAffirm, 3000));
    assertEquals("nothing is taken yet", money, logic.rmsOnealValue[13]);
    GameSteps.tapWidget(host, YES);
    assertTrue("yes raises the level",
        host.waitFor(() -> logic.rmsWeaponValue[WEAPON * 5 + 4] == level + 1, 3000));
    assertEquals("and takes the cost", money - cost, logic.rmsOnealValue[13]);

    GameSteps.tapWidget(host, BACK);
    assertTrue("back returns to the big map", host.waitForState(38, 5000));
    // Read from storage after back: money, the level in slot id*5+4, and the held weapon must all
    // match the live values.
    assertEquals("the save holds the money", money - cost, GameHost.savedValue(13));
    assertEquals("the level", level + 1, EquipScreens.savedWeaponValue(WEAPON * 5 + 4));
    assertEquals("and the weapon held", held, EquipScreens.savedWeaponHeld());
  }
}
