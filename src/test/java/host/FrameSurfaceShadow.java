/*
 * Stands in for SurfaceView under Robolectric with a surface that is a pair of bitmaps the size of
 * the display. Adding a callback posts surfaceCreated and surfaceChanged to the main looper, so
 * they run only when the looper is pumped. The game thread draws into the back bitmap between
 * lockCanvas and unlockCanvasAndPost, and posting swaps back and front. lastFrame copies the front
 * bitmap under the same lock, so a swap on the game thread never happens mid-copy.
 */
package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Host part: a SurfaceView whose surface is a bitmap of the display's size. The surface exists as
 * soon as a callback is added (as on a device once the window is up), and each posted frame is kept
 * for screenshots.
 */
@Implements(SurfaceView.class)
public class FrameSurfaceShadow extends ShadowSurfaceView {
  /**
   * The real view, used to read the display metrics of its resources.
   */
  @RealObject SurfaceView view;
  /**
   * One holder per view; getHolder always returns this same object.
   */
  private final BitmapHolder holder = new BitmapHolder();

  @Implementation
  @Override
  protected SurfaceHolder getHolder() {
    return holder;
  }

  /** The last frame posted to this view's surface, or null before the first one. */
  public Bitmap lastFrame() {
    synchronized (holder) {
      // A copy, so the caller's bitmap is never the one the next swap hands back for drawing.
      return holder.front == null ? null : holder.front.copy(Bitmap.Config.ARGB_8888, false);
    }
  }

  class BitmapHolder implements SurfaceHolder {
    private final List<Callback> callbacks = new ArrayList<>();
    private Bitmap back;
    private Bitmap front;

    private Rect size() {
      android.util.DisplayMetrics dm = view.getResources().getDisplayMetrics();
      return new Rect(0, 0, dm.widthPixels, dm.heightPixels);
    }

    @Override
    public void addCallback(Callback callback) {
      callbacks.add(callback);
      // Posted rather than run at once; if the callback is removed before the looper runs the
      // post, it is not told about the surface.
      new Handler(Looper.getMainLooper()).post(() -> {
        if (!callbacks.contains(callback)) {
          return;
        }
        Rect r = size();
        callback.surfaceCreated(this);
        // The format is reported as RGB_565 while the bitmaps are ARGB_8888, which is why screen
        // checks use sameColour's tolerance.
        callback.surfaceChanged(this, PixelFormat.RGB_565, r.width(), r.height());
      });
    }

    @Override
    public void removeCallback(Callback callback) {
      callbacks.remove(callback);
    }

    @Override
    public synchronized Canvas lockCanvas() {
      Rect r = size();
      // A new back bitmap is made only when there is none or the display size changed; otherwise
      // drawing lands on the bitmap from two frames ago.
      if (back == null || back.getWidth() != r.width() || back.getHeight() != r.height()) {
        back = Bitmap.createBitmap(r.width(), r.height(), Bitmap.Config.ARGB_8888);
      }
      return new Canvas(back);
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
      return lockCanvas();
    }

    @Override
    public synchronized void unlockCanvasAndPost(Canvas canvas) {
      // Swaps the buffers: the drawn back becomes front, and the old front is reused as the next
      // back. The swap holds the holder's lock, the same one lastFrame takes.
      Bitmap posted = back;
      back = front;
      front = posted;
    }

    @Override
    public Rect getSurfaceFrame() {
      return size();
    }

    @Override
    public boolean isCreating() {
      return false;
    }

    @Override
    public void setType(int type) {}

    @Override
    public void setFixedSize(int width, int height) {}

    @Override
    public void setSizeFromLayout() {}

    @Override
    public void setFormat(int format) {}

    @Override
    public void setKeepScreenOn(boolean screenOn) {}

    @Override
    public Surface getSurface() {
      return null;
    }
  }
}
