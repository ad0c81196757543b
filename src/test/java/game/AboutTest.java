/*
 * Opens About from a new game's main menu. It checks that the panel's close widget (102) replaces
 * the menu buttons and that every aboutStr line from the app resources shows white text on screen.
 * Close must then bring back the menu in state 8.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import com.galvelor.GameLib.GameLogic;
import cwa.qiyao.masterkongfu_chmm.R;
import host.GameHost;
import host.GameSteps;
import host.GameTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** About shows the aboutStr lines; its close button brings the menu back. */
@RunWith(GameTestRunner.class)
public class AboutTest {
  /** Whether the screen has white text in the band of about line i (drawn at y 120+i*20). */
  private static boolean lineShows(Bitmap screen, int i) {
    for (int y = 120 + i * 20; y < 120 + i * 20 + 18; y++) {
      for (int x = 120; x < 520; x++) {
        if (GameHost.sameColour(screen.getPixel(x, y), 0xffffffff)) {
          return true;
        }
      }
    }
    return false;
  }

  @Test
  public void aboutShowsTheCreditsAndCloses() {
    // The line count comes from the resource array, so the check follows the strings and not a
    // fixed number.
    int lines = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.aboutStr).length;
    GameHost host = new GameHost(null);
    host.start();
    GameSteps.toMenu(host);
    GameLogic logic = MainCanvas.logic;
    GameSteps.tapWidget(host, 1);
    assertTrue("the About panel opens", host.waitFor(() -> logic.isAffirm && GameSteps.widget(102) != null, 3000));
    assertNull("the menu buttons wait", GameSteps.widget(0));
    // The screen is captured again on each poll until every line shows or 3 s pass.
    assertTrue("the panel shows every aboutStr line", host.waitFor(() -> {
      Bitmap screen = host.screen();
      for (int i = 0; i < lines; i++) {
        if (!lineShows(screen, i)) {
          return false;
        }
      }
      return true;
    }, 3000));

    GameSteps.tapWidget(host, 102);
    assertTrue("close brings the menu back",
        host.waitFor(() -> !logic.isAffirm && GameSteps.widget(102) == null && GameSteps.widget(0) != null, 3000));
    assertEquals(8, GameHost.state());
  }
}
