package com.galvelor.GameLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvelor.GameCore.Item;
import cwa.qiyao.masterkongfu_chmm.Purchases;
import host.GameHost;
import host.GameTestRunner;
import java.nio.ByteBuffer;
import mm.purchasesdk.Purchase;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Job 4 (J20): mission 6's first room offers two weapons for game money. Picking one up asks for
 * its price; yes with enough money buys, equips and saves it; yes with too little opens the
 * money offer. The money is the chapter1 save's and the room's coins; the stand-in is set paid
 * by this test only to buy the full version that opens mission 6.
 */
@RunWith(GameTestRunner.class)
public class WeaponOfferTest {
  private static final int CHEAP = 23;
  private static final int DEAR = 27;
  /** The price question's yes, cmKeyCode[8] (0,199,62,46), and the pick-up button. */
  private static final int[] YES = {31, 222};
  private static final int[] PICK_UP = {327, 187};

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
    assertTrue("enough money", money > 4000);
    host.tap(YES[0], YES[1]);
    Player.check(host.waitFor(() -> logic.oneal.WuQi == CHEAP, 3000), "yes buys and equips it");
    assertEquals("for its price", money - 4000, logic.rmsOnealValue[13]);
    assertEquals("owned", 1, logic.rmsWeaponValue[CHEAP * 5]);
    assertEquals("the save holds the money", money - 4000, Player.savedMoney());
    assertEquals("the save holds the weapon", 1, savedOwned(CHEAP));

    pickUp(player, DEAR, 20000);
    money = logic.rmsOnealValue[13];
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
    for (int i = 0; i < logic.porp.size(); i++) {
      Item it = (Item) logic.porp.elementAt(i);
      if (it.isSmsBuy == 1 && it.curr_Item == weapon) {
        offered = it;
      }
    }
    Player.check(offered != null, "weapon " + weapon + " is offered");
    player.walkTo(offered.x, offered.y, 6000);
    Player.check(player.host.waitFor(() -> logic.add_arm == weapon, 2000), "the hero stands on it");
    player.host.tap(PICK_UP[0], PICK_UP[1]);
    Player.check(player.host.waitFor(() -> logic.isBuyWeapon, 3000), "the price is asked");
    assertEquals("its price", price, logic.weaponCurrentPrice);
  }

  /** Record 2 of the save: rmsWeaponValue, 5 shorts a weapon, [0] owned. */
  private static int savedOwned(int weapon) {
    return ByteBuffer.wrap(GameHost.savedRecord("Master_1", 2)).getShort(weapon * 5 * 2);
  }
}
