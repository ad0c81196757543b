/*
 * Marks purchases as paid, continues the chapter-1 save, and goes through the moto shop. Buy (tag
 * 2) opens the offer, and yes (tag 100) grants and saves the bike and its purchase record. A
 * second yes closes the panel and replaces buy with upgrade (tag 1), and upgrade with a confirm
 * raises level 0 to 1 for its price. A fight then checks that the moto button toggles the hero's
 * style to 7 and back. Tag 100 answers a different panel at each step, so the taps must follow
 * this order.
 */
package com.galvelor.GameLib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import host.GameHost;
import host.GameSteps;
import host.GameTestRunner;
import mm.purchasesdk.Purchase;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * With the stand-in set paid by this test, the moto shop's offer
 * grants the motorbike and saves it; upgrade then raises its level for money, and in a fight the
 * moto button mounts it and a second tap gets off.
 */
@RunWith(GameTestRunner.class)
public class MotoPurchasePaidTest {
  private static final int[] MOTO_BUTTON = {471, 169};

  @Test
  public void theBoughtMotorbikeIsUpgradedAndRidden() {
    // Set before the save is continued, so the offer completes as bought when yes is tapped.
    Purchase.setPaidForTest(true);
    GameHost host = GameSteps.continueSave("chapter1");
    GameLogic logic = Player.logic();

    GameSteps.tapWidget(host, 5);
    Player.check(host.waitForState(41, 5000), "the moto shop opens");
    GameSteps.tapWidget(host, 2);
    Player.check(host.waitFor(() -> logic.isSmsShow && logic.SmsState == 1, 3000),
        "buy shows the motorbike offer");
    GameSteps.tapWidget(host, 100);
    assertTrue("the panel shows 购买成功", host.waitFor(() -> logic.sendSms == 3, 5000));
    assertEquals("the motorbike is owned", 1, logic.rmsOnealValue[42]);
    assertEquals("and saved", 1, GameHost.savedValue(42));
    assertEquals("Master_sms counts its price", 2, logic.buyPoints[16]);
    assertArrayEquals("Master_sms holds the purchase", logic.buyPoints, GameHost.savedRecord("Master_sms", 1));

    GameSteps.tapWidget(host, 100);
    Player.check(host.waitFor(() -> !logic.isSmsShow && GameSteps.widget(1) != null, 3000),
        "yes closes the panel and shows upgrade");
    assertNull("buy is gone", GameSteps.widget(2));
    assertEquals("level 0", 0, logic.rmsOnealValue[41]);
    int money = logic.rmsOnealValue[13];
    // The upgrade's price is taken from Info.BuyInfoMoto at BuyInfoMotoLen + 3. The money check
    // and the balance after the upgrade both use this same price.
    int price = Info.BuyInfoMoto[Info.BuyInfoMotoLen + 3];
    Player.check(money >= price, "the save holds the upgrade's price");
    GameSteps.tapWidget(host, 1);
    Player.check(host.waitFor(() -> logic.isAffirm, 3000), "upgrade asks to confirm");
    GameSteps.tapWidget(host, 100);
    assertTrue("yes raises the level", host.waitFor(() -> logic.rmsOnealValue[41] == 1, 3000));
    assertEquals("for its price", money - price, logic.rmsOnealValue[13]);
    assertEquals("and saves", 1, GameHost.savedValue(41));
    GameSteps.tapWidget(host, 0);
    Player.check(host.waitForState(38, 3000), "back goes to the big map");

    new Player(host).startMission(0);
    int style = logic.oneal.style;
    host.tap(MOTO_BUTTON[0], MOTO_BUTTON[1]);
    assertTrue("the moto button mounts it", host.waitFor(() -> logic.oneal.style == 7, 3000));
    host.tap(MOTO_BUTTON[0], MOTO_BUTTON[1]);
    assertTrue("a second tap gets off", host.waitFor(() -> logic.oneal.style == style, 3000));
    assertEquals("still in the fight", 5, GameHost.state());
  }
}
