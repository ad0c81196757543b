/*
 * Presents a J2ME-style Canvas on an Android SurfaceView. The Canvas paints through a reused
 * Graphics into an off-screen RGB_565 bitmap sized to the J2ME screen, and updateView stretches
 * that bitmap onto the locked surface and posts it. Frames are drawn only while the surface exists
 * (tracked by surfaceCreated/surfaceDestroyed) and the view is attached (tracked by
 * onAttachedToWindow/onDetachedFromWindow). The holder callback is registered on attach and
 * removed on detach, and both attaching and a surface change request a redraw.
 */
package javax.microedition.lcdui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.android.Util.AndroidUtil;

public class MainView extends SurfaceView implements SurfaceHolder.Callback {
	private SurfaceHolder surfaceHolder = null; 
	private Bitmap bitmap_buffer = null;
	private android.graphics.Canvas bufferCanvas = null;	
	private Canvas canvas_j2me = null;
	private Paint paint = new Paint();
	private android.graphics.Canvas surfaceCanvas = null;
	private Graphics g;
	private boolean surfaceCreated;
    private boolean isAttached;

	public MainView(Context context,Canvas canvas) {
		super(context);		
		canvas_j2me = canvas; // for main canvas draw j2me
		setFocusable(true); // make sure we get key events
		setFocusableInTouchMode(true);
		setLongClickable(true);
		surfaceHolder = getHolder();
		// Tries HARDWARE, then GPU if that throws, then NORMAL if GPU throws too.
		try {
		    surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_HARDWARE);
		} catch (Exception e) {
		    try {
		        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
            } catch (Exception e2) {
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
            }
        }
		// All J2ME drawing lands in this fixed-size buffer; scaling to the real screen happens
		// only when it is copied to the surface.
		bitmap_buffer = Bitmap.createBitmap((int)AndroidUtil.J2ME_SCREEN_X, (int)AndroidUtil.J2ME_SCREEN_Y, Bitmap.Config.RGB_565);
		bufferCanvas = new android.graphics.Canvas(bitmap_buffer);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
	}
	
	public void updateView(Rect rect){
	    if(!surfaceCreated || !isAttached){
	        return;
	    }
		// Locking on the holder keeps redraws from the surface callback and from other callers
		// from interleaving. A null canvas means the surface is not ready, and the early return
		// then skips unlockCanvasAndPost.
		synchronized (surfaceHolder) {
			surfaceCanvas = surfaceHolder.lockCanvas(rect);
			if(surfaceCanvas == null){
			    return;
			}
			// The Graphics is created once and rebound to the buffer canvas on later frames.
			if(g == null){
				g = new Graphics(bufferCanvas);
			}else{
				g.setCanvas(bufferCanvas);
			}
			if(g.isAutoResetPainter()){
				g.painterReset();
			}
			canvas_j2me.paint(g);
			// The whole buffer (null source rect) is stretched to DM size plus the Scale offsets,
			// whatever dirty rect was passed to lockCanvas.
			surfaceCanvas.drawBitmap(bitmap_buffer, null, new Rect(0,0,(int)AndroidUtil.DM_X+(int)AndroidUtil.Scale_x,(int)AndroidUtil.DM_Y+ (int)AndroidUtil.Scale_y), paint);
			surfaceHolder.unlockCanvasAndPost(surfaceCanvas);
		}
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		updateView(null);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
        surfaceCreated = true;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	    surfaceCreated = false;
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// This call usually comes before surfaceCreated, so the updateView below returns early and
		// the first real frame comes from surfaceChanged.
		surfaceHolder.addCallback(this);
        isAttached = true;
        updateView(null);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
        surfaceHolder.removeCallback(this);
        isAttached = false;
	}
	
	public SurfaceHolder getSurfaceHolder(){
	    return surfaceHolder;
	}
}
