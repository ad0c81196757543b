/*
 * Starts with empty storage, checks the menu is the one shown when no save exists, and taps new
 * game. It then waits for the loading state and the big-map state. Next it checks the record store
 * the game wrote and reads the first record of the mode store as a boolean. Last, it checks which
 * big-map buttons take touches.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import host.GameHost;
import host.GameSteps;
import host.GameTestRunner;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import javax.microedition.rms.RecordStore;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A new game from the menu with no save opens the big map and writes the save. */
@RunWith(GameTestRunner.class)
public class NewGameTest {
  @Test
  public void newGameLoadsTheBigMapAndSaves() throws Exception {
    GameHost host = new GameHost(null);
    host.start();
    GameSteps.toMenu(host);
    assertTrue("the menu is the one without a save", MainCanvas.logic.isNewGame);
    GameSteps.tapWidget(host, 0);
    assertTrue("the big map loads", host.waitForState(45, 5000));
    assertTrue("the big map opens", host.waitForState(38, 20000));

    RecordStore save = RecordStore.openRecordStore("Master_1", false);
    // openRecordStore is called with false, so it does not create the store; the store must
    // already exist from the new game.
    assertEquals("the save has its 8 records", 8, save.getNumRecords());
    save.closeRecordStore();
    // The first record of Master_1_Mod is read as a single boolean; false is the value after a
    // game has been saved.
    boolean isNewGame = new DataInputStream(
        new ByteArrayInputStream(GameHost.savedRecord("Master_1_Mod", 1))).readBoolean();
    assertFalse("the mode flag says a game is saved", isNewGame);

    assertNotNull("chapter 1 is shown", GameSteps.widget(1));
    assertNotNull("the system button is shown", GameSteps.widget(9));
    // widget returns null unless a widget with that tag is both drawn and touchable, so null here
    // means hidden.
    for (int tag : new int[] {0, 5, 6, 7, 8}) {
      assertNull("locked map button " + tag + " is hidden", GameSteps.widget(tag));
    }
  }
}
