/*
 * With purchases answered paid, picks each of the Shop tab's three money cards in turn and buys
 * it. After each purchase it checks that the money grows by that pack's amount; at the end it
 * checks the saved money and the Master_sms record. Each pass closes the result panel with a
 * second yes before the next card is tapped.
 */
package cwa.qiyao.masterkongfu_chmm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvelor.GameLib.GameLogic;
import game.MainCanvas;
import host.GameHost;
import host.GameTestRunner;
import mm.purchasesdk.Purchase;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * With the stand-in set paid by this test, the Shop tab's three money packs grant
 * 8000, 24000 and 96000, and Master_sms and the save are written.
 */
@RunWith(GameTestRunner.class)
public class MoneyPacksPaidTest {
  @Test
  public void eachMoneyPackIsGrantedAndSaved() throws Exception {
    Purchase.setPaidForTest(true);
    GameHost host = new GameHost(null);
    ShopTab.open(host);
    GameLogic logic = MainCanvas.logic;
    // offers[i] is the SmsState that card i sets and packs[i] is the money it grants; both are
    // indexed together with ShopTab.CARDS.
    int[] offers = {2, 4, 5};
    int[] packs = {8000, 24000, 96000};
    for (int i = 0; i < 3; i++) {
      int offer = offers[i];
      int money = logic.rmsOnealValue[13];
      ShopTab.tap(host, ShopTab.CARDS[i]);
      // Waiting for tempMoneySmsState confirms the card tap landed before BUY, so BUY cannot show
      // the previous card's offer.
      assertTrue("card " + i + " is picked",
          host.waitFor(() -> logic.tempMoneySmsState == offer, 3000));
      ShopTab.tap(host, ShopTab.BUY);
      assertTrue("buy shows offer " + offer,
          host.waitFor(() -> logic.isSmsShow && logic.SmsState == offer, 3000));
      ShopTab.tap(host, ShopTab.YES);
      assertTrue("the panel shows 购买成功", host.waitFor(() -> logic.sendSms == 3, 3000));
      // The expected money is based on the money read at the start of this pass, so each pack is
      // checked on its own. From a new game's 1000, the second pass expects 9000 + 24000 = 33000.
      assertEquals("pack " + i + " is granted", money + packs[i], logic.rmsOnealValue[13]);
      ShopTab.tap(host, ShopTab.YES);
      assertTrue("yes closes the panel", host.waitFor(() -> !logic.isSmsShow, 3000));
    }
    assertEquals("the save holds the money", logic.rmsOnealValue[13], GameHost.savedValue(13));
    // buyPoints[16] is expected to be 5, the three offers adding 2, 2 and 1.
    assertEquals("Master_sms sums the offers' SmsMoney", 2 + 2 + 1, logic.buyPoints[16]);
    assertArrayEquals("Master_sms holds the purchases", logic.buyPoints, GameHost.savedRecord("Master_sms", 1));
  }
}
