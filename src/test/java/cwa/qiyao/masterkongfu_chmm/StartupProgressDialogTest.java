/*
 * Starts the app and checks that KongFuActivity's progress dialog is among the shown dialogs and
 * that it closes within five seconds. It also checks that the dialog is still closed once the
 * intro reaches state 5.
 */
package cwa.qiyao.masterkongfu_chmm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import host.GameHost;
import host.GameTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** The progress dialog KongFuActivity opens at start-up closes once the MM init is done. */
@RunWith(GameTestRunner.class)
public class StartupProgressDialogTest {
  @Test
  public void startUpDialogClosesOnceTheStandInsInitHasFinished() {
    GameHost host = new GameHost(null);
    // The dialog is taken from start's return value, so the shown-dialogs check and both closed
    // checks test the same object.
    ProgressDialog dialog = host.start().getProgressDialog();
    assertTrue("KongFuActivity shows its progress dialog at start-up",
        ShadowDialog.getShownDialogs().contains(dialog));
    assertTrue("the dialog closes", host.waitFor(() -> !dialog.isShowing(), 5000));
    assertTrue("the intro plays", host.waitForState(5, 30000));
    // This last check catches the dialog being shown again during the intro.
    assertFalse("and the dialog stays closed", dialog.isShowing());
  }
}
