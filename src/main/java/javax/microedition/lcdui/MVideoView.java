/*
 * A VideoView whose measured size comes from the display's pixel metrics instead of the video's
 * own dimensions. The context passed in must be an Activity, since the window manager is reached
 * through it.
 */
package javax.microedition.lcdui;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.VideoView;

public class MVideoView extends VideoView {
	Activity activity;
	public MVideoView(Context context) {
		super(context);
		activity = (Activity) context;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		 // getDefaultSize returns the display size only for an UNSPECIFIED spec; AT_MOST and
		 // EXACTLY give the spec's size, so the video's aspect ratio never enters.
		 int width = getDefaultSize(dm.widthPixels, widthMeasureSpec);
         int height = getDefaultSize(dm.heightPixels, heightMeasureSpec);
            setMeasuredDimension(width, height);
    }
	private DisplayMetrics dm;

}
