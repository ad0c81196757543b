/*
 * Drives the game to its title screen, checks the tips and web dialogs, and then answers the Back
 * key's exit question with No and later with Yes. Each dialog helper closes its dialog before
 * returning. That order matters: GameHost.back sends Back to whichever dialog is still showing,
 * and only reaches the activity's onKeyDown when none is showing. The same MainCanvas instance is
 * read throughout, to see its isGamePause flag set by the exit question and cleared by No.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.galvelor.net.Tips;
import com.galvelor.net.WebNet;
import cwa.qiyao.masterkongfu_chmm.KongFuActivity;
import cwa.qiyao.masterkongfu_chmm.R;
import host.GameHost;
import host.GameSteps;
import host.GameTestRunner;
import javax.microedition.lcdui.CwaActivity;
import javax.microedition.lcdui.Display;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Back shows the exit dialog; a tap on No resumes the game, on Yes ends the program. The
 * tips and web dialogs close on cancel, and the web dialog keeps its links.
 */
@RunWith(GameTestRunner.class)
public class ExitDialogTest {
  /**
   * Presses Back with no dialog up, so the activity handles the key itself. Checks the newest
   * alert dialog shows the ok_exit message and the Yes and No labels from the app's resources, and
   * that the canvas paused. Returns the dialog so the caller can tap one of its buttons.
   */
  private static AlertDialog backShowsTheExitDialog(GameHost host, MainCanvas canvas) {
    host.back();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // getLatestAlertDialog gives null when no alert dialog was ever built, hence the null test
    // before isShowing.
    assertTrue("the exit dialog shows", dialog != null && dialog.isShowing());
    KongFuActivity activity = host.activity();
    assertEquals(activity.getString(R.string.ok_exit), shadowOf(dialog).getMessage().toString());
    assertEquals(activity.getString(R.string.Yes),
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    assertEquals(activity.getString(R.string.No),
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    assertTrue("the game waits", canvas.isGamePause);
    return dialog;
  }

  /** The tips dialog, cancelled as Android cancels a dialog, closes and tells its listener. */
  private static void tipsDialogCancels(GameHost host) {
    CwaActivity.getInstance().showTips();
    assertTrue("the tips dialog shows", host.waitFor(() -> ShadowDialog.getLatestDialog()
        instanceof Tips && ShadowDialog.getLatestDialog().isShowing(), 3000));
    Dialog tips = ShadowDialog.getLatestDialog();
    // A one-element array lets the lambda record the call, since a local captured by a lambda must
    // be effectively final.
    boolean[] told = {false};
    tips.setOnCancelListener(d -> told[0] = true);
    // cancel, not dismiss, so that the cancel listener runs as well as the dialog closing.
    tips.cancel();
    assertTrue("cancel closes it", host.waitFor(() -> !tips.isShowing(), 3000));
    assertTrue("and tells its listener", host.waitFor(() -> told[0], 3000));
  }

  /** A link tapped in the web dialog loads in the dialog's own view. */
  private static void webDialogKeepsLinks(GameHost host) {
    WebNet web = new WebNet(CwaActivity.getInstance().hpc, host.activity(),
        "file:///android_asset/page.html");
    web.show();
    // Lets the dialog's show and its first page load run on the main looper before the view is
    // looked up.
    host.pump(200);
    WebView view = web.findViewById(R.id.webView);
    String link = "file:///android_asset/link.html";
    WebViewClient client = shadowOf(view).getWebViewClient();
    // A true result means the client took the link itself; the next line checks it loaded the link
    // into this same view.
    assertTrue("the link stays in the dialog",
        client != null && client.shouldOverrideUrlLoading(view, link));
    assertEquals(link, shadowOf(view).getLastLoadedUrl());
    web.dismiss();
    host.pump(200);
  }

  @Test
  public void noResumesAndYesEnds() {
    GameHost host = new GameHost(null);
    host.start();
    GameSteps.toTitle(host);
    MainCanvas canvas = (MainCanvas) Display.getCanvas();
    tipsDialogCancels(host);
    webDialogKeepsLinks(host);

    AlertDialog dialog = backShowsTheExitDialog(host, canvas);
    // tapDialog finds the button's screen position through the dialog's origin, so the tap reaches
    // the button through ordinary touch dispatch.
    host.tapDialog(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
    assertTrue("no closes the dialog", host.waitFor(() -> !dialog.isShowing(), 3000));
    assertFalse("the game goes on", canvas.isGamePause);
    // Snapshot of a counter that changes as frames run; a later different value shows the loop is
    // running again.
    int frame = MainCanvas.logic.count[16];
    assertTrue("the game loop runs", host.waitFor(() -> MainCanvas.logic.count[16] != frame, 3000));
    // No must leave the activity running.
    assertFalse(host.activity().isFinishing());

    // A second Back builds a new exit dialog, since No closed the first one; this time Yes is
    // tapped.
    host.tapDialog(backShowsTheExitDialog(host, canvas).getButton(DialogInterface.BUTTON_POSITIVE));
    // Yes is judged only by the activity marking itself finishing; nothing here takes the activity
    // down.
    assertTrue("yes ends the program", host.waitFor(() -> host.activity().isFinishing(), 3000));
  }
}
