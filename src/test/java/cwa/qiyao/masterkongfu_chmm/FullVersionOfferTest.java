/*
 * Walks from the chapter1 save to the level grid and taps mission 6 without the full version
 * bought, then checks that the offer panel shows instead of a fight (state stays 39). Yes places
 * an order that is answered unpaid, so buyPoints[0] and the saved Master_sms record stay 0. A
 * second tap on the cell shows the offer again, widget 101 closes it, and the grid stays.
 */
package cwa.qiyao.masterkongfu_chmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvelor.GameLib.GameLogic;
import game.MainCanvas;
import host.GameHost;
import host.GameSteps;
import host.GameTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The full version: without the purchase, mission 6 of chapter 1 shows the
 * offer and not the fight; yes orders, the stand-in answers unpaid, "购买失败", and the check
 * stays: the cell makes the offer again, and no closes it.
 */
@RunWith(GameTestRunner.class)
public class FullVersionOfferTest {
  @Test
  public void mission6OffersTheFullVersionAndAnUnpaidOrderKeepsTheCheck() throws Exception {
    GameHost host = Purchases.startOnGrid();
    GameLogic logic = MainCanvas.logic;
    assertEquals("the save has not bought the full version", 0, logic.buyPoints[0]);

    Purchases.fullVersionOffer(host);
    assertEquals("no fight", 39, GameHost.state());
    // yesUntilOrderPlaced returns once the order handler's progress dialog is up, while the unpaid
    // answer is still queued; the wait for sendSms 2 below then lets that answer run.
    assertTrue("yes shows 支付中 and the progress dialog", ShopTab.yesUntilOrderPlaced(host));
    assertTrue("the panel shows 购买失败", host.waitFor(() -> logic.sendSms == 2, 3000));
    assertFalse("the progress dialog closes", host.activity().getProgressDialog().isShowing());
    // Widget 100 is the panel's yes, as in Purchases.buyFullVersion, and 101 is no.
    GameSteps.tapWidget(host, 100);
    assertTrue("yes closes the panel", host.waitFor(() -> !logic.isSmsShow, 3000));
    assertEquals("nothing is bought", 0, logic.buyPoints[0]);
    // Byte 0 of record 1 in the Master_sms store is checked against the same value as
    // buyPoints[0], as FullVersionPaidTest also does.
    assertEquals("Master_sms holds no full version", 0, GameHost.savedRecord("Master_sms", 1)[0]);

    Purchases.fullVersionOffer(host);
    GameSteps.tapWidget(host, 101);
    assertTrue("no closes the offer", host.waitFor(() -> !logic.isSmsShow, 3000));
    host.pump(500);
    assertEquals("still the level grid, no fight", 39, GameHost.state());
  }
}
