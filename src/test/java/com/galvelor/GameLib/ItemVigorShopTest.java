/*
 * Opens the vigor shop from the chapter-1 save, buys one pack, and checks the money, the vigor and
 * the saved values after back. In the item shop it then buys item 2 again and again at its rising
 * price until the money runs short. The extra tap must open the system menu's Shop page with tip 2
 * and take nothing. Both shops save on back, which the final reads of savedValue and record 6
 * confirm.
 */
package com.galvelor.GameLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.GameHost;
import host.GameSteps;
import host.GameTestRunner;
import java.nio.ByteBuffer;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The vigor shop's pack raises the vigor for its price; the item shop's Big Mac raises max
 * HP, with a tip that says so, and costs 100 more with each one bought, until the money runs
 * short: then the tip "too little money" shows with the system menu's Shop tab. Back saves in both
 * shops.
 */
@RunWith(GameTestRunner.class)
public class ItemVigorShopTest {
  /** Vigor shop (40): the +1000 vigor pack, buy, back. */
  private static final int VIGOR_1000 = 0;
  private static final int VIGOR_BUY = 4;
  private static final int VIGOR_BACK = 3;
  /** Item shop (43): the Big Mac (item 2), buy, back; the system menu's close button. */
  private static final int BIG_MAC = 3;
  private static final int ITEM_BUY = 5;
  private static final int ITEM_BACK = 0;
  private static final int SYSTEM_CLOSE = 5;

  @Test
  public void buyingRaisesVigorAndItemsAtRisingPricesUntilTheMoneyRunsShort() {
    GameHost host = EquipScreens.open(EquipScreens.VIGOR_SHOP, 40);
    GameLogic logic = Player.logic();
    GameSteps.tapWidget(host, VIGOR_1000);
    assertEquals("the 1000 vigor pack costs 100", 100, logic.curItemPrice);
    int vigor = logic.rmsOnealValue[4];
    int money = logic.rmsOnealValue[13];
    GameSteps.tapWidget(host, VIGOR_BUY);
    assertTrue("buy takes 100", host.waitFor(() -> logic.rmsOnealValue[13] == money - 100, 3000));
    assertEquals("for 1000 vigor", vigor + 1000, logic.rmsOnealValue[4]);
    GameSteps.tapWidget(host, VIGOR_BACK);
    assertTrue("back returns to the big map", host.waitForState(38, 5000));
    assertEquals("the save holds the vigor", vigor + 1000, GameHost.savedValue(4));
    assertEquals("and the money", money - 100, GameHost.savedValue(13));

    GameSteps.tapWidget(host, EquipScreens.ITEM_SHOP);
    assertTrue("the item shop opens", host.waitForState(43, 5000));
    EquipScreens.ready(host);
    GameSteps.tapWidget(host, BIG_MAC);
    assertEquals("the Big Mac is picked", 2, logic.curItemId);
    int bought = logic.shopItemBuyTimes[2];
    int maxHp = logic.rmsOnealValue[45];
    // The expected price is 300 plus 100 for each earlier purchase, so 2 already bought gives 500.
    int price = 300 + 100 * bought;
    assertEquals("it costs 300 and 100 more for each one bought", price, logic.curItemPrice);
    int n = 0;
    // Each pass buys one and raises the expected price by 100, so n counts the purchases. For
    // example, with 1300 money and a 300 start, buys at 300, 400 and 500 leave 1000, 600 and then
    // 100. Since 100 is below 600, the loop ends with n = 3.
    for (; logic.rmsOnealValue[13] >= price; n++, price += 100) {
      int before = logic.rmsOnealValue[13];
      // before and cost are final copies that the lambda below can capture while the money and
      // price change.
      int cost = price;
      // Each buy starts the pause that ready waits out. A tap sent before it ends would not be
      // checked against a fresh screen.
      EquipScreens.ready(host);
      GameSteps.tapWidget(host, ITEM_BUY);
      assertTrue("Big Mac " + (n + 1) + " costs " + cost,
          host.waitFor(() -> logic.rmsOnealValue[13] == before - cost, 3000));
      assertTrue("its tip tells what it gave",
          host.waitFor(() -> EquipScreens.tipText(logic).equals("永久性增加10点最大生命值"), 3000));
    }
    assertTrue("the money buys two at least", n >= 2);
    assertEquals("each adds 10 max HP", maxHp + 10 * n, logic.rmsOnealValue[45]);

    int left = logic.rmsOnealValue[13];
    EquipScreens.ready(host);
    GameSteps.tapWidget(host, ITEM_BUY);
    assertTrue("too little money opens the Shop tab",
        host.waitFor(() -> GameHost.state() == 12 && logic.SysState == 1, 3000));
    // The Big Macs' own tip (2 s) is queued before it.
    assertTrue("with tip 2, too little money", host.waitFor(() -> EquipScreens.tip(logic) == 2, 10000));
    assertEquals("nothing is taken", left, logic.rmsOnealValue[13]);
    assertEquals("nor bought", bought + n, logic.shopItemBuyTimes[2]);

    GameSteps.tapWidget(host, SYSTEM_CLOSE);
    assertTrue("closing the menu returns to the item shop", host.waitForState(43, 5000));
    EquipScreens.ready(host);
    GameSteps.tapWidget(host, ITEM_BACK);
    assertTrue("back returns to the big map", host.waitForState(38, 5000));
    assertEquals("the save holds the money", left, GameHost.savedValue(13));
    assertEquals("the max HP", maxHp + 10 * n, GameHost.savedValue(45));
    // Record 6 ends with the four items' buy counts, a byte each.
    ByteBuffer parcel = EquipScreens.saved(6);
    // The last four bytes hold the buy counts, so limit - 4 + 2 is item 2's count, read as a
    // signed byte.
    assertEquals("and the Big Macs bought", bought + n, parcel.get(parcel.limit() - 4 + 2));
  }
}
