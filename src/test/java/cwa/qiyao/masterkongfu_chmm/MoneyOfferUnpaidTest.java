/*
 * Opens the Shop tab of a new game without setting purchases to paid. BUY shows offer 2 and no
 * closes it. A second BUY shows the offer again, and yes places an order that comes back unpaid.
 * The result panel stays open (SmsState 8) with the money unchanged and every byte of buyPoints
 * zero.
 */
package cwa.qiyao.masterkongfu_chmm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvelor.GameLib.GameLogic;
import game.MainCanvas;
import host.GameHost;
import host.GameTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The Shop tab's money offer; no closes it; yes orders through KongFuActivity's handler,
 * the stand-in answers unpaid, and nothing is granted.
 */
@RunWith(GameTestRunner.class)
public class MoneyOfferUnpaidTest {
  @Test
  public void offerDeclinedThenAnsweredUnpaid() {
    GameHost host = new GameHost(null);
    ShopTab.open(host);
    GameLogic logic = MainCanvas.logic;
    // The money is read before any tap, so the final check catches any grant, however large.
    int money = logic.rmsOnealValue[13];

    ShopTab.tap(host, ShopTab.BUY);
    assertTrue("buy shows the 8000 money offer",
        host.waitFor(() -> logic.isSmsShow && logic.SmsState == 2, 3000));
    ShopTab.tap(host, ShopTab.NO);
    assertTrue("no closes the offer", host.waitFor(() -> !logic.isSmsShow, 3000));

    ShopTab.tap(host, ShopTab.BUY);
    assertTrue("the offer shows again",
        host.waitFor(() -> logic.isSmsShow && logic.SmsState == 2, 3000));
    assertTrue("yes shows 支付中 and the progress dialog", ShopTab.yesUntilOrderPlaced(host));
    assertTrue("the panel shows 购买失败", host.waitFor(() -> logic.sendSms == 2, 3000));
    assertFalse("the progress dialog closes", host.activity().getProgressDialog().isShowing());
    assertTrue("on the open panel", logic.isSmsShow && logic.SmsState == 8);
    assertEquals("no money is granted", money, logic.rmsOnealValue[13]);
    // new byte[17] is all zeros, so this checks both the length of buyPoints and that no purchase
    // was recorded.
    assertArrayEquals("nothing is bought", new byte[17], logic.buyPoints);
  }
}
