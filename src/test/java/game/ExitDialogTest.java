package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import cwa.qiyao.masterkongfu_chmm.KongFuActivity;
import cwa.qiyao.masterkongfu_chmm.R;
import host.GameHost;
import host.GameSteps;
import host.GameTestRunner;
import javax.microedition.lcdui.Display;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 6: Back shows the exit dialog; a tap on No resumes the game, on Yes ends the program. */
@RunWith(GameTestRunner.class)
public class ExitDialogTest {
  private static AlertDialog backShowsTheExitDialog(GameHost host, MainCanvas canvas) {
    host.back();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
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

  @Test
  public void noResumesAndYesEnds() {
    GameHost host = new GameHost(null);
    host.start();
    GameSteps.toTitle(host);
    MainCanvas canvas = (MainCanvas) Display.getCanvas();

    AlertDialog dialog = backShowsTheExitDialog(host, canvas);
    host.tapDialog(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
    assertTrue("no closes the dialog", host.waitFor(() -> !dialog.isShowing(), 3000));
    assertFalse("the game goes on", canvas.isGamePause);
    int frame = MainCanvas.logic.count[16];
    assertTrue("the game loop runs", host.waitFor(() -> MainCanvas.logic.count[16] != frame, 3000));
    assertFalse(host.activity().isFinishing());

    host.tapDialog(backShowsTheExitDialog(host, canvas).getButton(DialogInterface.BUTTON_POSITIVE));
    assertTrue("yes ends the program", host.waitFor(() -> host.activity().isFinishing(), 3000));
  }
}
