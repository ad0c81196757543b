/*
 * Stands in for VideoView's playback: setVideoURI and setOnCompletionListener store what start
 * needs, and start posts one delayed task that clears playing and calls the listener.
 */
package host;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.VideoView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host part: a VideoView that "plays" its video for {@link #PLAY_MS} of looper time and then
 * reports completion, as a device does at the end of the clip.
 */
@Implements(VideoView.class)
public class LogoVideoShadow extends FrameSurfaceShadow {
  public static final long PLAY_MS = 1000;
  private MediaPlayer.OnCompletionListener completionListener;
  private Uri uri;
  private boolean playing;

  @Implementation
  protected void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
    completionListener = listener;
  }

  @Implementation
  protected void setOnErrorListener(MediaPlayer.OnErrorListener listener) {}

  @Implementation
  protected void setVideoURI(Uri uri) {
    this.uri = uri;
  }

  @Implementation
  protected void start() {
    // A second start while playing, or a start before any URI, posts nothing, so completion is
    // reported once per play.
    if (playing || uri == null) {
      return;
    }
    playing = true;
    // The delay runs on the main looper's clock, so completion comes only after a test advances
    // that clock by PLAY_MS.
    new Handler(Looper.getMainLooper()).postDelayed(() -> {
      playing = false;
      if (completionListener != null) {
        completionListener.onCompletion(null);
      }
    }, PLAY_MS);
  }

  @Implementation
  protected boolean isPlaying() {
    return playing;
  }

  @Implementation
  protected void stopPlayback() {
    // The posted task is not removed, so completion still arrives when its time comes.
    playing = false;
  }
}
