/*
 * Sets purchases to answer paid, buys the full version from mission 6's offer, and checks that
 * both buyPoints[0] in memory and the saved Master_sms record hold 1. Another tap on the same cell
 * then loads the mission (state 2) and reaches its fight (state 5).
 */
package cwa.qiyao.masterkongfu_chmm;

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
 * With the stand-in set paid by this test, mission 6's offer sells the full version,
 * buyPoints[0] is saved in Master_sms, and the cell then starts mission 6's fight.
 */
@RunWith(GameTestRunner.class)
public class FullVersionPaidTest {
  @Test
  public void theBoughtFullVersionIsSavedAndMission6Starts() throws Exception {
    Purchase.setPaidForTest(true);
    GameHost host = Purchases.startOnGrid();
    GameLogic logic = MainCanvas.logic;

    Purchases.buyFullVersion(host);
    assertEquals("the full version is bought", 1, logic.buyPoints[0]);
    assertEquals("Master_sms holds it", 1, GameHost.savedRecord("Master_sms", 1)[0]);

    host.tap(Purchases.MISSION6[0], Purchases.MISSION6[1]);
    assertTrue("mission 6 loads", host.waitForState(2, 5000));
    assertTrue("its fight starts", host.waitForState(5, 30000));
    // The mission index is computed as curtoll * 15 + count[2]; 5 is mission 6 counted from 0, the
    // index Purchases gives for MISSION6.
    assertEquals("mission 6", 5, logic.curtoll * 15 + logic.count[2]);
  }
}
