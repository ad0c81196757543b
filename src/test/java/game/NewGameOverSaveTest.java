/*
 * Checks that starting a new game over a save asks first. The test makes a fresh game so a save
 * exists, goes back to the menu, raises the money only in memory, and snapshots the saved record.
 * Tapping new game (widget 0) raises a question with yes as widget 100 and no as widget 101. No
 * must leave the saved bytes unchanged and the menu in state 8. Yes must load the big map and
 * reset the money to the fresh value, both in memory and in the save.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galvelor.GameLib.GameLogic;
import host.GameHost;
import host.GameSteps;
import host.GameTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A new game over a save asks first; no keeps the save, yes starts afresh. */
@RunWith(GameTestRunner.class)
public class NewGameOverSaveTest {
  /**
   * Index of the money in rmsOnealValue, the same index GameHost.savedValue reads.
   */
  private static final int MONEY = 13;

  /** The first record of the save: rmsOnealValue. */
  private static byte[] savedValues() {
    return GameHost.savedRecord("Master_1", 1);
  }

  @Test
  public void newGameOverASaveAsksFirst() throws Exception {
    GameHost host = new GameHost(null);
    host.start();
    GameSteps.toMenu(host);
    GameSteps.newGameToBigMap(host);
    GameLogic logic = MainCanvas.logic;
    int freshMoney = logic.rmsOnealValue[MONEY];
    GameSteps.bigMapToMenu(host);
    // money earned in play since the save
    logic.rmsOnealValue[MONEY] = freshMoney + 1234;
    // The snapshot is taken after the change in memory, so no must leave it byte for byte as it is
    // now.
    byte[] save = savedValues();

    GameSteps.tapWidget(host, 0);
    assertTrue("the menu asks first", host.waitFor(() -> logic.isConfirmShow, 3000));
    assertNotNull("with yes", GameSteps.widget(100));
    GameSteps.tapWidget(host, 101);
    assertTrue("no closes the question", host.waitFor(
        () -> !logic.isConfirmShow && GameSteps.widget(101) == null && GameSteps.widget(0) != null, 3000));
    assertEquals(8, GameHost.state());
    assertArrayEquals("no leaves the save as it was", save, savedValues());

    GameSteps.tapWidget(host, 0);
    assertTrue("the menu asks again", host.waitFor(() -> logic.isConfirmShow, 3000));
    GameSteps.tapWidget(host, 100);
    // Yes must pass through the loading state 45 before reaching the big map, state 38.
    assertTrue("yes loads the big map", host.waitForState(45, 5000));
    assertTrue("the big map opens", host.waitForState(38, 20000));
    assertEquals("the game starts afresh", freshMoney, logic.rmsOnealValue[MONEY]);
    assertEquals("and is saved afresh", freshMoney, GameHost.savedValue(MONEY));
    assertFalse(logic.isConfirmShow);
    assertNull(GameSteps.widget(100));
  }
}
