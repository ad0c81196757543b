/*
 * Shared steps that move the game from launch to the title, the menu, the big map and back, each
 * checked by waiting for the target state with a time-out. Widgets are found by tag in the game's
 * WidgetManager list and tapped at the middle of the touch area, which is read through reflection.
 * continueSave chains the steps into a start from a save fixture. Every step assumes the game is
 * already in the state its comment names.
 */
package host;

import static org.junit.Assert.assertTrue;

import game.MainCanvas;
import javax.microedition.lcdui.Display;
import org.robolectric.util.ReflectionHelpers;
import widget.Widget;
import widget.WidgetManager;

/**
 * The taps that several tests share to get from launch to the main menu, the big map and back.
 * Each step waits for the game state it leads to, with a time-out.
 */
public class GameSteps {
  private GameSteps() {}

  /** From launch: waits for the intro and skips it with a tap, then waits for the title (7). */
  public static void toTitle(GameHost host) {
    assertTrue("the intro plays", host.waitForState(5, 30000));
    // A tap in the middle of the screen skips the intro.
    host.tap(320, 200);
    assertTrue("the title shows", host.waitForState(7, 30000));
  }

  /**
   * On the title: taps until the game takes the tap (the title ignores taps until it has
   * settled), then waits for the menu (8).
   */
  public static void titleToMenu(GameHost host) {
    MainCanvas canvas = (MainCanvas) Display.getCanvas();
    // Each attempt taps and then waits up to 400 ms for iscontinue; attempts repeat for up to 10
    // s.
    assertTrue("the title takes a tap", host.waitFor(() -> {
      host.tap(320, 200);
      return host.waitFor(() -> canvas.iscontinue, 400);
    }, 10000));
    assertTrue("the menu opens", host.waitForState(8, 5000));
  }

  public static void toMenu(GameHost host) {
    toTitle(host);
    titleToMenu(host);
  }

  /** In the menu without a save: new game, loading (45), big map (38). */
  public static void newGameToBigMap(GameHost host) {
    tapWidget(host, 0);
    // Only the big-map state is awaited here; newGameToBigMap does not check the loading state.
    assertTrue("the big map opens", host.waitForState(38, 20000));
  }

  /** In the menu with a save: continue, loading (45), big map (38). */
  public static void continueToBigMap(GameHost host) {
    tapWidget(host, 1);
    assertTrue("continue loads the big map", host.waitForState(45, 5000));
    assertTrue("the big map opens", host.waitForState(38, 20000));
    // The big map's first frame dates the visit; on a later day than the save's the daily reward
    // shows first, and its claim button leads back to the map.
    assertTrue("the visit is dated", host.waitFor(() -> MainCanvas.logic.isGetReward, 3000));
    // Leaves time for the reward screen, state 44, to appear before the state is read.
    host.pump(300);
    // With no reward due the game stays on the map and nothing more is tapped.
    if (GameHost.state() == 44) {
      tapWidget(host, 0);
      assertTrue("the claimed reward leads back to the map", host.waitForState(38, 5000));
    }
  }

  /** Starts the app on a copy of a save fixture and continues that game to the big map. */
  public static GameHost continueSave(String save) {
    // The fixture is copied first, so the run and its saving never change the fixture itself.
    GameHost host = new GameHost(GameHost.saveFixture(save));
    host.start();
    toMenu(host);
    continueToBigMap(host);
    return host;
  }

  /** On the big map: taps chapter 1 and waits for its level grid (39). */
  public static void openChapter1(GameHost host) {
    // Chapter 1 is tapped at a fixed screen point rather than by widget tag.
    host.tap(350, 205);
    assertTrue("the level grid opens", host.waitForState(39, 10000));
    host.pump(300);
  }

  /** On the big map: system menu, options tab, main-menu entry, yes; back in the menu (8). */
  public static void bigMapToMenu(GameHost host) {
    tapWidget(host, 9);
    assertTrue("the system menu opens", host.waitForState(12, 5000));
    // The three taps must follow in this order: options tab, main-menu entry, then yes.
    tapWidget(host, 4);
    tapWidget(host, 9);
    tapWidget(host, 100);
    assertTrue("the main menu comes back", host.waitForState(8, 5000));
  }

  /** The widget with this tag that takes touches now, or null. */
  public static Widget widget(int tag) {
    try {
      // The loop is bounded by WidgetManager.len rather than the list's size; a change made to the
      // list by the game thread shows up as a RuntimeException.
      for (int i = 0; i < WidgetManager.len; i++) {
        Widget w = WidgetManager.widgets.get(i);
        // Tag alone is not enough: the widget must also be drawn and take touches.
        if (w.tag == tag && w.isCanTouch && w.isCanDraw) {
          return w;
        }
      }
    } catch (RuntimeException e) {
      // the game thread is rebuilding the list; the caller asks again
    }
    return null;
  }

  /**
   * Taps the middle of the touch area of the widget with this tag, once it is there and takes
   * touches. The area is the one Widget.collide tests: in a fight the HUD is drawn zoomed and its
   * touch offsets move the area to match.
   */
  public static void tapWidget(GameHost host, int tag) {
    assertTrue("widget " + tag + " is shown", host.waitFor(() -> widget(tag) != null, 5000));
    Widget w = widget(tag);
    // The offsets and sizes are private fields of Widget, read through reflection.
    int x = w.getX() + ReflectionHelpers.<Integer>getField(w, "touchOffsetX");
    int y = w.getY() + ReflectionHelpers.<Integer>getField(w, "touchOffsetY");
    // Each side is widened by 10. For example, x 100, touchOffsetX 0, rectW 60 and touchOffRectW 0
    // give width 70 and a tap at x 135.
    int width = ReflectionHelpers.<Integer>getField(w, "rectW")
        + ReflectionHelpers.<Integer>getField(w, "touchOffRectW") + 10;
    int height = ReflectionHelpers.<Integer>getField(w, "rectH")
        + ReflectionHelpers.<Integer>getField(w, "touchOffRectH") + 10;
    host.tap(x + width / 2, y + height / 2);
  }
}
