/*
 * Checks the first thing the game thread draws. The logo asset is decoded straight from the app's
 * assets, and the screen's centre pixel is polled until, while the game is in state 0, it matches
 * the logo's centre pixel within sameColour's tolerance. The test passes only if the logo is drawn
 * so that its middle falls on the screen's middle.
 */
package game;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import host.GameHost;
import host.GameTestRunner;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.RuntimeEnvironment;

@RunWith(GameTestRunner.class)
public class LaunchTest {
  @Test
  public void gameThreadPaintsTheLogoInStateZero() throws Exception {
    Bitmap logo;
    try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("pic/logo.png")) {
      logo = BitmapFactory.decodeStream(in);
    }
    int expected = logo.getPixel(logo.getWidth() / 2, logo.getHeight() / 2);
    GameHost host = new GameHost(null);
    host.start();
    assertTrue("the logo shows in state 0", host.waitFor(() -> {
      // The state is checked first, so a matching colour seen in another state does not count.
      if (GameHost.state() != 0) {
        return false;
      }
      Bitmap screen = host.screen();
      return GameHost.sameColour(screen.getPixel(screen.getWidth() / 2, screen.getHeight() / 2), expected);
    }, 15000));
  }
}
