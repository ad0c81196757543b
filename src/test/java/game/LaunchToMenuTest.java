/*
 * Records every game state from launch on a watcher thread while the test waits for the intro,
 * lets it end untouched, waits for the title and taps through to the menu. The watcher samples
 * MainCanvas.logic every 2 ms and appends each change, so the final list is the exact order of
 * states. A state held for less than one sampling gap could be missed. The menu is then checked on
 * screen by comparing pixels of its three buttons.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import com.galvelor.GameLib.GameLogic;
import host.GameHost;
import host.GameSteps;
import host.GameTestRunner;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import widget.Widget;

/** Launch to the main menu, with the intro left to end on its own. */
@RunWith(GameTestRunner.class)
public class LaunchToMenuTest {
  /**
   * Written by the watcher thread and read by the test thread, so every access locks on the list
   * itself.
   */
  private final List<String> states = new ArrayList<>();
  /**
   * Touched only by the watcher; it starts at -1 so that the first state seen is always recorded.
   */
  private int lastState = -1;

  /** Notes every state the game enters, with "*" for the intro movie (state 5 with isStartMovie). */
  private Thread watchStates() {
    Thread watcher = new Thread(() -> {
      while (!Thread.currentThread().isInterrupted()) {
        GameLogic logic = MainCanvas.logic;
        if (logic != null) {
          int state = logic.gameState;
          if (state != lastState) {
            lastState = state;
            synchronized (states) {
              states.add(state + (state == 5 && logic.isStartMovie ? "*" : ""));
            }
          }
        }
        try {
          Thread.sleep(2);
        } catch (InterruptedException e) {
          return;
        }
      }
    });
    // Daemon, so a watcher still running does not keep the JVM alive.
    watcher.setDaemon(true);
    watcher.start();
    return watcher;
  }

  @Test
  public void launchGoesThroughLogoVideoIntroLoadingAndTitleToTheMenu() {
    Thread watcher = watchStates();
    GameHost host = new GameHost(null);
    host.start();
    assertTrue("the intro plays", host.waitForState(5, 30000));
    // The test wants curtoll * 15 + count[5] to come to 106 while the intro plays.
    assertEquals("the intro plays map 106", 106,
        MainCanvas.logic.curtoll * 15 + MainCanvas.logic.count[5]);
    assertTrue("the intro ends on its own", host.waitForState(1, 60000));
    assertTrue("the title shows", host.waitForState(7, 30000));
    GameSteps.titleToMenu(host);
    // The result is not asserted; if 8 never arrives, the exact list comparison below fails
    // instead.
    host.waitFor(() -> {
      synchronized (states) {
        return states.contains("8");
      }
    }, 3000);
    // The watcher is stopped before the comparison so the list cannot grow; an interrupt during
    // its sleep ends the loop through the catch.
    watcher.interrupt();
    synchronized (states) {
      // State 0 is expected twice, before and after state 46, and the intro state carries its "*"
      // mark.
      assertEquals(Arrays.asList("0", "46", "0", "5*", "1", "7", "8"), states);
    }
    assertTrue("the menu shows its three buttons", host.waitFor(() -> {
      Bitmap screen = host.screen();
      for (int tag = 0; tag < 3; tag++) {
        if (!shows(screen, GameSteps.widget(tag))) {
          return false;
        }
      }
      return true;
    }, 3000));
  }

  /** Whether the screen has the button's colour a little inside its left edge. */
  private static boolean shows(Bitmap screen, Widget button) {
    if (button == null) {
      return false;
    }
    int[] pixel = new int[1];
    // Samples the button's own image 8 pixels in, at half its height, and compares that pixel with
    // the screen at the same offset from the button's position.
    int y = button.temp.getHeight() / 2;
    button.temp.getRGB(pixel, 0, 1, 8, y, 1, 1);
    return GameHost.sameColour(pixel[0], screen.getPixel(button.getX() + 8, button.getY() + y));
  }
}
