/*
 * Runs the game under Robolectric in real time. start fixes media durations, warms up slow library
 * classes, optionally copies kept storage into the app's data folder, and then builds and sets up
 * KongFuActivity. Every action then pumps the main looper for a while: in each 10 ms step the
 * looper runs its due tasks and the test thread sleeps, so the game's own thread advances
 * alongside. Touches go to a showing dialog or the activity, and screen() layers the window, the
 * game's last frame and any dialog into one bitmap. start must be called before any method that
 * uses the controller.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.galvelor.db.MyDataBaseAdapter;
import cwa.qiyao.masterkongfu_chmm.KongFuActivity;
import game.MainCanvas;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;
import javax.microedition.lcdui.CwaActivity;
import javax.microedition.lcdui.MainView;
import javax.microedition.rms.RecordStore;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Plays the device's part for the game under Robolectric: starts KongFuActivity, runs the main
 * looper in real time beside the game thread, and passes taps, keys, pause and resume to it.
 */
public class GameHost {
  /**
   * Only these subfolders of the data folder are copied either way; anything else in it is left
   * alone.
   */
  private static final String[] DATA_DIRS = {"files", "databases", "shared_prefs"};
  private final File keep;
  /**
   * Set by start; activity, pause, resume and endIfFinishing need it.
   */
  private ActivityController<KongFuActivity> controller;

  /** @param keep a folder that keeps the app's storage between runs, or null for a fresh one */
  public GameHost(File keep) {
    this.keep = keep;
  }

  /**
   * A fresh temp copy of the save fixture src/test/resources/saves/name, so that a test that keeps
   * its storage there never writes into the fixture.
   */
  public static File saveFixture(String name) {
    try {
      Path fixture = Path.of(GameHost.class.getResource("/saves/" + name).toURI());
      Path copy = Files.createTempDirectory("save-" + name);
      copyTree(fixture, copy);
      return copy.toFile();
    } catch (IOException | URISyntaxException e) {
      throw new IllegalStateException(e);
    }
  }

  public KongFuActivity start() {
    // The game loops its music. When a looping track ends, ShadowMediaPlayer schedules the next
    // end twice, so each loop doubles the main looper's queue; a day-long track never loops.
    ShadowMediaPlayer.setMediaInfoProvider(
        (DataSource ds) -> new ShadowMediaPlayer.MediaInfo(24 * 3600 * 1000, 0));
    // Robolectric is slow to load its Wi-Fi and SQLite classes on first use (10 s and more); done
    // here, that stall does not hold the main looper while the game thread runs.
    warmUp();
    if (keep != null) {
      // Copied before the activity is built, so the game finds the kept storage on its first read.
      copyTree(keep.toPath(), dataDir());
    }
    controller = Robolectric.buildActivity(KongFuActivity.class);
    // setup takes the activity through create, start and resume.
    controller.setup();
    pump(100);
    return controller.get();
  }

  /** Runs the app's Wi-Fi query and database code once, on a scratch copy that is then deleted. */
  private static void warmUp() {
    ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
        .getConnectionInfo();
    MyDataBaseAdapter db = new MyDataBaseAdapter(RuntimeEnvironment.getApplication());
    db.open();
    db.insertData("warm-up");
    db.updateData(1, "warm-up");
    Cursor c = db.fetchData(1);
    // Reading a column walks the cursor path too, so that first-use cost is also paid here.
    c.getString(c.getColumnIndex(MyDataBaseAdapter.KEY_DATA));
    c.close();
    db.close();
    // Every database is deleted, so the game starts with none left over from the warm-up.
    for (String name : RuntimeEnvironment.getApplication().databaseList()) {
      RuntimeEnvironment.getApplication().deleteDatabase(name);
    }
  }

  public KongFuActivity activity() {
    return controller.get();
  }

  private Path dataDir() {
    return RuntimeEnvironment.getApplication().getDataDir().toPath();
  }

  /** Copies the app's storage to the kept folder. */
  public void save() {
    if (keep != null) {
      copyTree(dataDir(), keep.toPath());
    }
  }

  /** Record id of one of the game's record stores, as the game last wrote it. */
  public static byte[] savedRecord(String store, int id) {
    try {
      RecordStore rs = RecordStore.openRecordStore(store, false);
      try {
        return rs.getRecord(id);
      } finally {
        rs.closeRecordStore();
      }
    } catch (IOException e) {
      throw new AssertionError(e);
    }
  }

  /** rmsOnealValue[index] as the save holds it (record 1 of Master_1; money is [13]). */
  public static int savedValue(int index) {
    // ByteBuffer reads big-endian four-byte ints, so value index sits at byte index * 4: money,
    // index 13, is bytes 52 to 55.
    return ByteBuffer.wrap(savedRecord("Master_1", 1)).getInt(index * 4);
  }

  private static void copyTree(Path from, Path to) {
    // Files.walk lists a directory before its contents, so each directory is created before files
    // are copied into it.
    for (String dir : DATA_DIRS) {
      Path src = from.resolve(dir);
      if (!Files.isDirectory(src)) {
        continue;
      }
      try (Stream<Path> files = Files.walk(src)) {
        for (Path p : (Iterable<Path>) files::iterator) {
          // The path relative to from, resolved under to, keeps the same layout; existing files
          // are overwritten, and files only in the target stay.
          Path dst = to.resolve(from.relativize(p).toString());
          if (Files.isDirectory(p)) {
            Files.createDirectories(dst);
          } else {
            Files.copy(p, dst, StandardCopyOption.REPLACE_EXISTING);
          }
        }
      } catch (IOException e) {
        throw new IllegalStateException(e);
      }
    }
  }

  /** Runs the main looper for ms of real time, in small steps. */
  public void pump(long ms) {
    long end = System.currentTimeMillis() + ms;
    // do-while, so even pump(0) runs one step.
    do {
      // idleFor moves the looper's clock 10 ms and runs what falls due, then the real sleep gives
      // the game thread time, which keeps the two roughly in step.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        // The interrupt flag is restored and the pump ends early.
        Thread.currentThread().interrupt();
        return;
      }
    } while (System.currentTimeMillis() < end);
  }

  /** Pumps until the condition holds; false if it still fails after timeoutMs. */
  public boolean waitFor(BooleanSupplier condition, long timeoutMs) {
    long end = System.currentTimeMillis() + timeoutMs;
    // The condition is checked before any pumping, so a condition already true returns at once;
    // false comes only from a failed check after the deadline.
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        return false;
      }
      pump(20);
    }
    return true;
  }

  public static int state() {
    // -1 before the game has made its logic object.
    return MainCanvas.logic == null ? -1 : MainCanvas.logic.gameState;
  }

  public boolean waitForState(int state, long timeoutMs) {
    return waitFor(() -> state() == state, timeoutMs);
  }

  /** The view that shows the game, once it is on screen. */
  public MainView gameView() {
    ViewGroup layout = CwaActivity.relativeLayout;
    // relativeLayout may still be null early in launch; the loop then returns null.
    for (int i = 0; layout != null && i < layout.getChildCount(); i++) {
      if (layout.getChildAt(i) instanceof MainView) {
        return (MainView) layout.getChildAt(i);
      }
    }
    return null;
  }

  /**
   * A touch goes to the dialog that shows, at the place where screen() draws it, else to the
   * activity.
   */
  private void touch(int action, float x, float y) {
    long t = SystemClock.uptimeMillis();
    // The event's down time and event time are both now, with no meta state.
    MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
    Dialog dialog = showingDialog();
    if (dialog != null) {
      float[] at = dialogOrigin(dialog);
      // The event is moved into the dialog's own window coordinates, on the assumption that the
      // dialog stands where dialogOrigin puts it.
      e.offsetLocation(-at[0], -at[1]);
      dialog.dispatchTouchEvent(e);
    } else {
      activity().dispatchTouchEvent(e);
    }
    e.recycle();
  }

  private static Dialog showingDialog() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    // Only the newest dialog is considered; an older one still showing beneath it is not found.
    return dialog != null && dialog.isShowing() ? dialog : null;
  }

  /** Where a dialog's window stands on the screen: in the middle of the activity's. */
  private float[] dialogOrigin(Dialog dialog) {
    View decor = activity().getWindow().getDecorView();
    View d = dialog.getWindow().getDecorView();
    // Centres the dialog: a 640 by 360 window with a 400 by 200 dialog gives an origin of (120,
    // 80).
    return new float[] {(decor.getWidth() - d.getWidth()) / 2f, (decor.getHeight() - d.getHeight()) / 2f};
  }

  public void tap(float x, float y) {
    touch(MotionEvent.ACTION_DOWN, x, y);
    // The pump between press and release lets the looper and the game thread see the press before
    // the release.
    pump(100);
    touch(MotionEvent.ACTION_UP, x, y);
    pump(200);
  }

  /** Taps the middle of a view of the dialog that shows, where the screen shows it. */
  public void tapDialog(View view) {
    // A dialog must be showing, since its origin is taken from showingDialog.
    float[] origin = dialogOrigin(showingDialog());
    int[] at = new int[2];
    view.getLocationInWindow(at);
    tap(origin[0] + at[0] + view.getWidth() / 2f, origin[1] + at[1] + view.getHeight() / 2f);
  }

  public void drag(float x1, float y1, float x2, float y2, long ms) {
    touch(MotionEvent.ACTION_DOWN, x1, y1);
    // One move every 50 ms, at least one: 200 ms gives 4 moves, at the quarter points, and 30 ms
    // gives 1 move straight to the end point.
    int steps = (int) Math.max(1, ms / 50);
    for (int i = 1; i <= steps; i++) {
      pump(50);
      touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
    }
    touch(MotionEvent.ACTION_UP, x2, y2);
    pump(200);
  }

  /** Presses and releases a key, named as in KeyEvent without "KEYCODE_" (e.g. DPAD_UP, 5). */
  public void key(String name) {
    // name "5" becomes KEYCODE_5 and "dpad_up" becomes KEYCODE_DPAD_UP; an unknown name leaves
    // code as whatever keyCodeFromString returns.
    int code = KeyEvent.keyCodeFromString("KEYCODE_" + name.toUpperCase());
    MainView focus = gameView();
    if (focus != null && !focus.isFocused()) {
      // Focus is given to the game view first, so the activity routes the key to it.
      focus.requestFocusFromTouch();
    }
    activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    pump(100);
    activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    pump(200);
  }

  /** The Back key as the activity gets it. */
  public void back() {
    Dialog dialog = showingDialog();
    if (dialog != null) {
      // Only the down event is sent, to the dialog that shows.
      dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    } else {
      // With no dialog, the activity's onKeyDown is called directly with a down event.
      activity().onKeyDown(KeyEvent.KEYCODE_BACK,
          new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
    pump(200);
  }

  public void pause() {
    controller.pause();
    pump(200);
  }

  public void resume() {
    controller.resume();
    pump(200);
  }

  /** Once the app has finished its activity, the device takes it down: pause, stop, destroy. */
  public void endIfFinishing() {
    if (activity().isFinishing()) {
      // Storage is copied out before the teardown, so a later run can start from it.
      save();
      controller.pause().stop().destroy();
    }
  }

  /** What the screen shows: the window, with the game's last frame over its view. */
  public Bitmap screen() {
    View decor = activity().getWindow().getDecorView();
    Bitmap shot = Bitmap.createBitmap(
        Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(shot);
    decor.draw(canvas);
    MainView view = gameView();
    if (view != null && view.isAttachedToWindow()) {
      Bitmap frame = ((FrameSurfaceShadow) Shadow.extract(view)).lastFrame();
      if (frame != null) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The game frame lives only in the shadow surface, so it is drawn over the view's place in
        // the window.
        canvas.drawBitmap(frame, at[0], at[1], null);
      }
    }
    Dialog dialog = showingDialog();
    if (dialog != null) {
      float[] at = dialogOrigin(dialog);
      canvas.save();
      canvas.translate(at[0], at[1]);
      dialog.getWindow().getDecorView().draw(canvas);
      canvas.restore();
    }
    return shot;
  }

  /** Colours equal as the game's RGB_565 frame keeps them (5 or 6 bits a channel). */
  public static boolean sameColour(int a, int b) {
    // Shifts 0, 8 and 16 compare blue, green and red and ignore alpha. Each channel may differ by
    // up to 8: red 0x10 against 0x18 matches, and against 0x19 it does not.
    for (int shift = 0; shift < 24; shift += 8) {
      if (Math.abs((a >> shift & 0xff) - (b >> shift & 0xff)) > 8) {
        return false;
      }
    }
    return true;
  }

  public void shot(File file) throws IOException {
    if (file.getParentFile() != null) {
      file.getParentFile().mkdirs();
    }
    try (OutputStream out = new FileOutputStream(file)) {
      // Compresses the screen bitmap to PNG at full quality.
      screen().compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
