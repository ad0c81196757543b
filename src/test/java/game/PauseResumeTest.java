/*
 * Reaches the title with its music playing, then pauses and resumes the activity through the
 * Robolectric controller. While paused it checks that the canvas flag is set, the music has
 * stopped, and the frame counter stays still over 400 ms of pumping. After resume it checks that
 * the frames and the music start again and that the game is still in the title state.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import host.GameHost;
import host.GameSteps;
import host.GameTestRunner;
import javax.microedition.lcdui.Display;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Leaving the activity pauses the game loop and the music; coming back resumes both. */
@RunWith(GameTestRunner.class)
public class PauseResumeTest {
  /**
   * The player is null until the game first loads music, hence the null test.
   */
  private static boolean musicPlays() {
    MediaPlayer music = MainCanvas.logic.media.music;
    return music != null && music.isPlaying();
  }

  @Test
  public void pauseStopsAndResumeRestarts() {
    GameHost host = new GameHost(null);
    host.start();
    GameSteps.toTitle(host);
    MainCanvas canvas = (MainCanvas) Display.getCanvas();
    assertTrue("the title music plays", host.waitFor(PauseResumeTest::musicPlays, 5000));

    host.pause();
    assertTrue("the game loop waits", canvas.isGamePause);
    assertFalse("the music stops", musicPlays());
    // A frame counter read before 400 ms of pumping; an unchanged value shows no frame ran while
    // paused.
    int frame = MainCanvas.logic.count[16];
    host.pump(400);
    assertEquals("no frame runs while paused", frame, MainCanvas.logic.count[16]);

    host.resume();
    assertFalse(canvas.isGamePause);
    assertTrue("the game loop runs again",
        host.waitFor(() -> MainCanvas.logic.count[16] != frame, 3000));
    assertTrue("the music plays again", host.waitFor(PauseResumeTest::musicPlays, 3000));
    // The game must come back to the title state (7) it was paused in.
    assertEquals(7, GameHost.state());
  }
}
