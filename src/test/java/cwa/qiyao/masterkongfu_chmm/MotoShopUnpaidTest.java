/*
 * From the chapter1 save, opens the moto shop (state 41) from the big map and checks that it has
 * buy (widget 2) but no upgrade (widget 1). Buy shows offer 1 and yes places an order answered
 * unpaid. Afterwards rmsOnealValue[42] stays 0, the money and buyPoints are unchanged, and buy is
 * still offered. Back (widget 0) returns to the big map. Mission 1 is then started, and the moto
 * button pressed during the fight opens the same shop, whose back returns to the fight instead of
 * the map.
 */
package cwa.qiyao.masterkongfu_chmm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galvelor.GameLib.GameLogic;
import game.MainCanvas;
import host.GameHost;
import host.GameSteps;
import host.GameTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The motorbike, unpaid: without a motorbike the moto shop only
 * sells it; buy is the MM offer, which the stand-in answers unpaid, so nothing is granted. In a
 * fight the moto button then opens the shop, whose back returns to the fight.
 */
@RunWith(GameTestRunner.class)
public class MotoShopUnpaidTest {
  /**
   * The moto button's point on the fight screen, tapped only once state 5 is reached.
   */
  private static final int[] MOTO_BUTTON = {471, 169};

  @Test
  public void withoutAMotorbikeTheShopSellsItAndTheOrderFails() {
    GameHost host = GameSteps.continueSave("chapter1");
    GameLogic logic = MainCanvas.logic;
    int money = logic.rmsOnealValue[13];

    GameSteps.tapWidget(host, 5);
    assertTrue("the moto shop opens", host.waitForState(41, 5000));
    assertTrue("it shows buy", host.waitFor(() -> GameSteps.widget(2) != null, 3000));
    assertNull("and no upgrade", GameSteps.widget(1));
    GameSteps.tapWidget(host, 2);
    assertTrue("buy shows the motorbike offer",
        host.waitFor(() -> logic.isSmsShow && logic.SmsState == 1, 3000));
    assertTrue("yes shows 支付中 and the progress dialog", ShopTab.yesUntilOrderPlaced(host));
    assertTrue("the panel shows 购买失败", host.waitFor(() -> logic.sendSms == 2, 3000));
    assertFalse("the progress dialog closes", host.activity().getProgressDialog().isShowing());
    // rmsOnealValue[42] is checked as the motorbike value, and 0 is expected both here and after
    // the fight.
    assertEquals("no motorbike", 0, logic.rmsOnealValue[42]);
    assertEquals("no money taken", money, logic.rmsOnealValue[13]);
    assertArrayEquals("nothing is bought", new byte[17], logic.buyPoints);
    ShopTab.tap(host, ShopTab.YES);
    assertTrue("yes closes the panel", host.waitFor(() -> !logic.isSmsShow, 3000));
    // Buy is waited for again because the unpaid order must leave the shop still selling the
    // motorbike.
    assertTrue("buy is still there", host.waitFor(() -> GameSteps.widget(2) != null, 3000));
    GameSteps.tapWidget(host, 0);
    assertTrue("back goes to the big map", host.waitForState(38, 3000));

    GameSteps.openChapter1(host);
    // (140, 90) is mission 1's cell in the chapter-1 grid, one row above MISSION6 at (140, 190).
    host.tap(140, 90);
    assertTrue("mission 1 starts", host.waitForState(5, 30000));
    ShopTab.tap(host, MOTO_BUTTON);
    assertTrue("the moto button opens the moto shop", host.waitForState(41, 3000));
    GameSteps.tapWidget(host, 0);
    assertTrue("back returns to the fight", host.waitForState(5, 3000));
    assertEquals("on foot", 0, logic.rmsOnealValue[42]);
  }
}
