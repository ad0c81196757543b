/*
 * Shared steps for the shop tests. open drives a fresh app from launch to the system menu's Shop
 * tab, and tapUntil repeats a tap until a condition holds. yesUntilOrderPlaced presses yes on an
 * open offer and steps the main looper until the order handler's dialog shows. Every step reads
 * MainCanvas.logic, so open or another start must run first.
 */
package cwa.qiyao.masterkongfu_chmm;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import game.MainCanvas;
import host.GameHost;
import host.GameSteps;
import java.util.function.BooleanSupplier;

/**
 * The way from launch to the money offers: intro, title, main menu, new game, big map, the
 * system button, the system menu's Shop tab; and the offer's buttons.
 */
final class ShopTab {
  /**
   * These are screen points of the offer panel's buttons; YES also closes the result panel.
   */
  static final int[] BUY = {560, 305};
  static final int[] YES = {180, 275};
  static final int[] NO = {510, 275};
  /** The three money cards of the Shop tab (offers 2, 4 and 5). */
  static final int[][] CARDS = {{180, 150}, {310, 150}, {440, 150}};

  private ShopTab() {
  }

  /** Starts the app and opens the Shop tab of a new game. */
  static void open(GameHost host) {
    host.start();
    GameSteps.toMenu(host);
    GameSteps.newGameToBigMap(host);
    assertTrue("the system button opens the system menu",
        tapUntil(host, 590, 20, () -> GameHost.state() == 12, 10000));
    assertTrue("the Shop tab opens",
        tapUntil(host, 255, 72, () -> MainCanvas.logic.SysState == 1, 10000));
  }

  /** Taps at (x, y) until the condition holds, giving each tap a second to take effect. */
  static boolean tapUntil(GameHost host, float x, float y, BooleanSupplier done, long timeoutMs) {
    // This is a wall-clock deadline. The condition is checked before each tap, so a condition that
    // already holds taps nothing and returns true, even with a zero timeout.
    long end = System.currentTimeMillis() + timeoutMs;
    while (!done.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        return false;
      }
      host.tap(x, y);
      // Each tap gets at most a second before the loop checks again and taps once more, so a tap
      // that takes longer to act may be repeated.
      host.waitFor(done, 1000);
    }
    return true;
  }

  static void tap(GameHost host, int[] at) {
    host.tap(at[0], at[1]);
  }

  /**
   * Taps yes on an open offer and lets the game send its order while the main looper stands
   * still; then runs the main looper one task at a time until KongFuActivity's order handler
   * has shown its progress dialog. The stand-in's answer is then still queued.
   * @return whether the game showed "支付中" (sendSms 1) while the dialog was up
   */
  static boolean yesUntilOrderPlaced(GameHost host) {
    // Down and up are dispatched as separate events with a 100 ms pump between them, so the press
    // lasts long enough to register as a tap.
    touch(host, MotionEvent.ACTION_DOWN, YES);
    host.pump(100);
    touch(host, MotionEvent.ACTION_UP, YES);
    long end = System.currentTimeMillis() + 5000;
    // This loop only sleeps and never pumps, so sendSms 1 and SmsState 8 are reached while the
    // main looper's queued tasks stay waiting.
    while (MainCanvas.logic.sendSms != 1 || MainCanvas.logic.SmsState != 8) {
      assertTrue("yes sends the order", System.currentTimeMillis() < end);
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    while (!host.activity().getProgressDialog().isShowing()) {
      assertTrue("the order handler runs", System.currentTimeMillis() < end);
      // Running one task at a time lets the loop stop as soon as the dialog shows, before the
      // queued answer is handled; checking isIdle first avoids stepping an empty queue.
      if (!shadowOf(Looper.getMainLooper()).isIdle()) {
        shadowOf(Looper.getMainLooper()).runOneTask();
      }
    }
    // The state is checked again after the handler ran, because an answer run during these steps
    // would already have moved sendSms on.
    return MainCanvas.logic.sendSms == 1 && MainCanvas.logic.SmsState == 8;
  }

  private static void touch(GameHost host, int action, int[] at) {
    long t = SystemClock.uptimeMillis();
    // The down time and event time are both now, and metaState is 0.
    MotionEvent e = MotionEvent.obtain(t, t, action, at[0], at[1], 0);
    host.activity().dispatchTouchEvent(e);
    e.recycle();
  }
}
