/*
 * Plays a new game to the big map and back to the menu so that a save exists, then reads the saved
 * money and the saved event record. It changes both values in memory, then checks that continue
 * passes through state 45 to the big map and replaces them with the saved ones.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvelor.GameLib.GameLogic;
import host.GameHost;
import host.GameSteps;
import host.GameTestRunner;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Continue loads the save and opens the big map with its money and progress. */
@RunWith(GameTestRunner.class)
public class ContinueTest {
  @Test
  public void continueLoadsTheSave() throws Exception {
    GameHost host = new GameHost(null);
    host.start();
    GameSteps.toMenu(host);
    GameSteps.newGameToBigMap(host);
    GameSteps.bigMapToMenu(host);
    GameLogic logic = MainCanvas.logic;
    assertFalse("the menu is the one with a save", logic.isNewGame);
    int savedMoney = GameHost.savedValue(13);
    // Record 4 of Master_1 is read as consecutive shorts, as many as rmsOnealEvent holds.
    DataInputStream events =
        new DataInputStream(new ByteArrayInputStream(GameHost.savedRecord("Master_1", 4)));
    short[] savedEvents = new short[logic.rmsOnealEvent.length];
    for (int i = 0; i < savedEvents.length; i++) {
      savedEvents[i] = events.readShort();
    }
    // money and a story step that were never saved
    logic.rmsOnealValue[13] = savedMoney + 1234;
    // One changed event is enough, because assertArrayEquals fails unless the load overwrites it
    // with the saved value.
    logic.rmsOnealEvent[3] = (short) (savedEvents[3] + 1);

    GameSteps.tapWidget(host, 1);
    // 45 is the loading state reached before the big map's 38.
    assertTrue("continue loads the big map", host.waitForState(45, 5000));
    assertTrue("the big map opens", host.waitForState(38, 20000));
    assertEquals("the saved money", savedMoney, logic.rmsOnealValue[13]);
    assertArrayEquals("the saved progress", savedEvents, logic.rmsOnealEvent);
  }
}
