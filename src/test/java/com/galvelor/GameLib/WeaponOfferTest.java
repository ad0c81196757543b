/*
 * Buys the full version, enters mission 6 and clears its first room, then walks onto each of the
 * two offered weapons. pickUp finds the item marked for sale, steps onto it and checks the asked
 * price. The cheap weapon is bought with the money on hand, and both the live fields and the save
 * must reflect it. The dear one sends yes to the money offer and leaves money and ownership as
 * they were.
 */
package com.galvelor.GameLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvelor.GameCore.Item;
import cwa.qiyao.masterkongfu_chmm.Purchases;
import host.GameHost;
import host.GameTestRunner;
import mm.purchasesdk.Purchase;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Mission 6's first room offers two weapons for game money. Picking one up asks for
 * its price; yes with enough money buys, equips and saves it; yes with too little opens the
 * money offer. The money is the chapter1 save's and the room's coins; the stand-in is set paid
 * by this test only to buy the full version that opens mission 6.
 */
@RunWith(GameTestRunner.class)
public class WeaponOfferTest {
  /**
   * Weapon ids; pickUp asserts that CHEAP is offered for 4000 and DEAR for 20000.
   */
  private static final int CHEAP = 23;
  private static final int DEAR = 27;
  /** The price question's yes, cmKeyCode[8] (0,199,62,46). */
  private static final int[] YES = {31, 222};

  @Test
  public void anOfferedWeaponIsBoughtWithEnoughMoneyElseTheMoneyOfferShows() throws Exception {
    Purchase.setPaidForTest(true);
    GameHost host = Purchases.startOnGrid();
    Player player = new Player(host);
    GameLogic logic = Player.logic();
    Purchases.buyFullVersion(host);
    host.tap(Purchases.MISSION6[0], Purchases.MISSION6[1]);
    Player.check(host.waitForState(5, 30000), "mission 6's fight starts");
    Player.check(player.clearRoom(30000), "room 0 is cleared");

    pickUp(player, CHEAP, 4000);
    int money = logic.rmsOnealValue[13];
    // Money must exceed 4000 so that yes takes the buying path.
    assertTrue("enough money", money > 4000);
    host.tap(YES[0], YES[1]);
    Player.check(host.waitFor(() -> logic.oneal.WuQi == CHEAP, 3000), "yes buys and equips it");
    assertEquals("for its price", money - 4000, logic.rmsOnealValue[13]);
    // rmsWeaponValue keeps five ints per weapon and slot id*5 is the owned flag, here 23*5 = 115.
    assertEquals("owned", 1, logic.rmsWeaponValue[CHEAP * 5]);
    assertEquals("the save holds the money", money - 4000, Player.savedMoney());
    assertEquals("the save holds the weapon", 1, EquipScreens.savedWeaponValue(CHEAP * 5));

    pickUp(player, DEAR, 20000);
    money = logic.rmsOnealValue[13];
    // With money at or below 20000 yes goes to the money offer instead, seen as state 35 with
    // SmsState 2.
    assertTrue("too little money", money <= 20000);
    host.tap(YES[0], YES[1]);
    Player.check(host.waitFor(() -> GameHost.state() == 35 && logic.SmsState == 2, 3000),
        "yes leads to the money offer");
    assertEquals("nothing is paid", money, logic.rmsOnealValue[13]);
    assertEquals("not owned", 0, logic.rmsWeaponValue[DEAR * 5]);
  }

  /** Walks onto the offered weapon, taps pick-up and waits for the price question. */
  private static void pickUp(Player player, int weapon, int price) {
    GameLogic logic = Player.logic();
    Item offered = null;
    // Only items with isSmsBuy 1 count as offered, so a plain drop with the same id is skipped; if
    // several match, the last one wins.
    for (int i = 0; i < logic.porp.size(); i++) {
      Item it = (Item) logic.porp.elementAt(i);
      if (it.isSmsBuy == 1 && it.curr_Item == weapon) {
        offered = it;
      }
    }
    Player.check(offered != null, "weapon " + weapon + " is offered");
    player.pickUp(offered, weapon);
    // isBuyWeapon raised, with weaponCurrentPrice set, is the price question on show.
    Player.check(player.host.waitFor(() -> logic.isBuyWeapon, 3000), "the price is asked");
    assertEquals("its price", price, logic.weaponCurrentPrice);
  }
}
