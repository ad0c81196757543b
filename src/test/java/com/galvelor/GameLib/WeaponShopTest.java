/*
 * Opens the weapon shop from a save and checks entries by reflection on their widgets. A shown
 * price means the weapon is for sale, the canvas's lock image means its mission is not cleared,
 * and no price means it is owned. Locked and owned entries get no buy button. Buying entry 2 must
 * take 600, set the owned flag and save, and its equip question must then equip and save the held
 * weapon. select waits for curWidgetId after each tap so the next step acts on the right entry.
 */
package com.galvelor.GameLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import host.GameHost;
import host.GameSteps;
import host.GameTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

/**
 * The weapon shop. Weapons of missions not cleared show a lock and owned ones no buy
 * button; buying takes the price, makes the weapon owned, saves and asks to equip it now. (Too
 * little money: ItemVigorShopTest.)
 */
@RunWith(GameTestRunner.class)
public class WeaponShopTest {
  /**
   * Widget ids: 1 is the selected entry's buy button and 100 is the yes of the equip question.
   */
  private static final int BUY = 1;
  private static final int YES = 100;

  @Test
  public void lockedAndOwnedWeaponsCannotBeBoughtAndBuyingOffersToEquip() {
    GameHost host = EquipScreens.open(EquipScreens.WEAPON_SHOP, 42);
    GameLogic logic = Player.logic();
    // Entry 3 is weapon 10 of mission 5, cleared: it shows its price. Entries 4 to 8 belong to
    // missions 10, 15, 20, 25 and 30, none cleared yet.
    assertEquals("1200", ReflectionHelpers.getField(EquipScreens.item(0, 3), "showStr"));
    // assertSame compares identity, so each locked entry must hold this very image object from the
    // canvas's library.
    Object lock = logic.canvas.imgLib[logic.canvas.il_jm][20];
    for (int i = 4; i < 9; i++) {
      assertSame("entry " + i + " shows a lock", lock,
          ReflectionHelpers.getField(EquipScreens.item(0, i), "showImg2"));
    }
    select(host, 4);
    assertNull("a locked weapon has no buy button", GameSteps.widget(BUY));
    // Entries 0 and 1 are the nunchaku bought in the tutorial and weapon 1 picked up in a fight.
    assertNull("an owned weapon shows no price",
        ReflectionHelpers.getField(EquipScreens.item(0, 1), "showStr"));
    select(host, 1);
    assertNull("and has no buy button", GameSteps.widget(BUY));

    // Entry 2: weapon 6 for 600.
    int money = logic.rmsOnealValue[13];
    select(host, 2);
    GameSteps.tapWidget(host, BUY);
    assertTrue("buying takes 600",
        host.waitFor(() -> logic.rmsOnealValue[13] == money - 600, 3000));
    assertEquals("weapon 6 is owned", 1, logic.rmsWeaponValue[6 * 5]);
    // isAffirm set straight after buying is the equip question.
    assertTrue("and asks to equip it now", logic.isAffirm);
    // The save is polled until both the money and weapon 6's owned flag in slot 30 are stored.
    assertTrue("the save holds the money and the weapon", host.waitFor(() ->
        GameHost.savedValue(13) == money - 600 && EquipScreens.savedWeaponValue(6 * 5) == 1,
        3000));
    GameSteps.tapWidget(host, YES);
    assertTrue("yes equips it", host.waitFor(() -> logic.oneal.WuQi == 6, 3000));
    assertTrue("and saves the weapon held",
        host.waitFor(() -> EquipScreens.savedWeaponHeld() == 6, 3000));
  }

  /** Taps a shop entry and waits until the shop has taken it. */
  private static void select(GameHost host, int entry) {
    new Player(host).tapEntry(0, entry);
    // curWidgetId equal to entry confirms the shop took the tap before the test goes on to the
    // next widget.
    Player.check(host.waitFor(() -> Player.logic().curWidgetId == entry, 3000),
        "entry " + entry + " is selected");
  }
}
