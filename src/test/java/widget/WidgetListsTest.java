/*
 * Drives the widget and scroll-bar managers, a single Widget and a ScrollBar directly, drawing
 * into one off-screen Graphics and asserting counts, a fade value and a row position.
 */
package widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import host.GameTestRunner;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The widget lists' calls that no screen of the game makes as this test does: the dialog style,
 * a list cleared and built smaller, a fading overlay, and a focus in a bar of four rows.
 */
@RunWith(GameTestRunner.class)
public class WidgetListsTest {
  private static final Image IMG = Image.createImage(40, 30);
  /**
   * All draws land on a 640x360 ARGB bitmap, the game's screen size, which is never shown.
   */
  private static final Graphics G =
      new Graphics(new android.graphics.Canvas(Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888)));

  private static Image[] images(int n) {
    Image[] img = new Image[n];
    java.util.Arrays.fill(img, IMG);
    return img;
  }

  @Test
  public void dialogStyleAndSmallerListDrawAndRun() {
    WidgetManager.stopDraw();
    WidgetManager.clearWidgets();
    for (int i = 0; i < 3; i++) {
      WidgetManager.createWidget(null, WidgetManager.BUTTON, IMG, i);
    }
    // A dialog-style widget is asked for with three buttons already listed; the test requires null
    // back.
    assertNull(WidgetManager.createWidget(null, WidgetManager.DIALOG, IMG, 3));
    WidgetManager.startDraw();
    WidgetManager.drawWidgets(G);
    WidgetManager.clearWidgets();
    WidgetManager.createWidget(null, WidgetManager.BUTTON, IMG, 0);
    WidgetManager.drawWidgets(G);
    WidgetManager.widgetsLogic();
    // Clearing and then building a one-widget list must bring len back to 1, not leave the three
    // earlier entries counted.
    assertEquals("one widget is counted", 1, WidgetManager.len);

    ScrBarManager.stopDraw();
    ScrBarManager.clearscrollBars();
    ScrBarManager.createScrollBar(null, images(4), 4, ScrBarManager.BUTTON, 2, 2, 50, 40, 0, 0, 0);
    // As with widgets, the dialog-style bar is expected to return null.
    assertNull(ScrBarManager.createScrollBar(
        null, images(4), 4, ScrBarManager.DIALOG, 2, 2, 50, 40, 1, 0, 0));
    ScrBarManager.startDraw();
    ScrBarManager.drawScrollBars(G);
    ScrBarManager.clearscrollBars();
    ScrBarManager.createScrollBar(null, images(2), 2, ScrBarManager.BUTTON, 1, 2, 50, 40, 0, 0, 0);
    ScrBarManager.drawScrollBars(G);
    ScrBarManager.scrollBarsLogic();
    assertEquals("one bar is counted", 1, ScrBarManager.len);
  }

  @Test
  public void overlayFadesOneStepInTwentyFourFrames() {
    Widget w = new Widget(null, IMG, 0);
    w.setTransparencyImg(IMG);
    for (int frame = 0; frame < 24; frame++) {
      w.logic();
      w.draw(G);
    }
    // Twenty-four calls of logic and draw must leave colorCount at 20.
    assertEquals(20, w.colorCount);
  }

  @Test
  public void focusOnTheFirstRowKeepsTheListAtItsTop() {
    ScrollBar bar = new ScrollBar(null, images(8), 8, ScrollBar.PORTAIT, 4, 1, 100, 50, 0, 0, 20);
    int top = bar.widgets.get(0).getY();
    // Focusing row 0 of an eight-image bar must leave that row's y where construction put it.
    bar.focusWidget(0);
    assertEquals(top, bar.widgets.get(0).getY());
  }
}
