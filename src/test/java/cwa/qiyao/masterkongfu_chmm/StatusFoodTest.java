/*
 * Buys one HP, one ATK and one DEF food with a new game's 1000 money, at 300 each. Each food must
 * ask for confirmation with its addPointTag, raise its stat, and add one to its count in
 * shopItemBuyTimes. A second HP food then costs more than the 100 left, so yes switches to the
 * Shop tab and tip 2 appears; no money is taken and no HP added. buy runs confirm and then yes,
 * and the final case runs confirm with a plain yes tap.
 */
package cwa.qiyao.masterkongfu_chmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvelor.GameLib.GameLogic;
import game.MainCanvas;
import host.GameHost;
import host.GameTestRunner;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * System menu, Status tab: HP, ATK and DEF food each ask to confirm, raise the stat, take the
 * money and raise the next price; with too little money a tip shows and the Shop tab opens.
 */
@RunWith(GameTestRunner.class)
public class StatusFoodTest {
  private static final int[] STATUS_TAB = {170, 72};
  /** The buy buttons of the Status tab and the addPointTag each one sets. */
  private static final int[] HP = {550, 140, 2};
  private static final int[] ATK = {550, 175, 3};
  private static final int[] DEF = {550, 210, 1};

  @Test
  public void foodRaisesStatsAndPricesUntilTheMoneyRunsShort() throws Exception {
    GameHost host = new GameHost(null);
    ShopTab.open(host);
    GameLogic logic = MainCanvas.logic;
    assertTrue("the Status tab opens", ShopTab.tapUntil(host, STATUS_TAB[0], STATUS_TAB[1],
        () -> logic.SysState == 0, 10000));
    assertEquals("a new game starts with 1000", 1000, logic.rmsOnealValue[13]);
    int maxHp = logic.oneal.MAXHP;
    int atk = logic.oneal.AP;
    int def = logic.oneal.DEF;

    // The money goes 1000 to 700, then 400, then 100, since each food's first purchase costs 300.
    buy(host, HP, 700);
    assertEquals("HP food adds 10 max HP", maxHp + 10, logic.oneal.MAXHP);
    buy(host, ATK, 400);
    assertEquals("ATK food adds 5 attack", atk + 5, logic.oneal.AP);
    buy(host, DEF, 100);
    assertEquals("DEF food adds 3 defence", def + 3, logic.oneal.DEF);

    // The second HP food costs 400 now; 100 is too little.
    confirm(host, HP);
    // Yes with too little money moves the game to state 12 and the Shop tab instead of buying.
    ShopTab.tap(host, ShopTab.YES);
    assertTrue("the Shop tab opens",
        host.waitFor(() -> GameHost.state() == 12 && logic.SysState == 1, 3000));
    // Each food's own tip (2 s each) is queued before it.
    assertTrue("tip 2 (too little money) shows", host.waitFor(() -> tip(logic) == 2, 10000));
    assertEquals("no money is taken", 100, logic.rmsOnealValue[13]);
    assertEquals("and no HP added", maxHp + 10, logic.oneal.MAXHP);
  }

  private static void confirm(GameHost host, int[] food) {
    GameLogic logic = MainCanvas.logic;
    // The money is read before the tap, so the check below proves that asking to confirm takes
    // nothing.
    int money = logic.rmsOnealValue[13];
    host.tap(food[0], food[1]);
    assertTrue("the purchase asks to confirm",
        host.waitFor(() -> logic.isAffirm && logic.addPointTag == food[2], 3000));
    assertEquals("nothing is taken before yes", money, logic.rmsOnealValue[13]);
  }

  private static void buy(GameHost host, int[] food, int moneyAfter) {
    GameLogic logic = MainCanvas.logic;
    int bought = logic.shopItemBuyTimes[food[2]];
    confirm(host, food);
    ShopTab.tap(host, ShopTab.YES);
    assertTrue("yes takes the price, 300 for the first of each food",
        host.waitFor(() -> logic.rmsOnealValue[13] == moneyAfter && !logic.isAffirm, 3000));
    // shopItemBuyTimes rises by one per purchase, and the price follows it: the second HP food
    // costs 400, 100 more than the first.
    assertEquals("the next one costs 100 more", bought + 1, logic.shopItemBuyTimes[food[2]]);
  }

  /** The tip on show (GameLogic keeps it private). */
  private static int tip(GameLogic logic) {
    try {
      // A missing field ends the test with an AssertionError instead of returning a default tip.
      Field f = GameLogic.class.getDeclaredField("tips_id");
      f.setAccessible(true);
      return f.getInt(logic);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }
}
