/*
 * Adapts the MIDP Canvas to an Android view. initGameView builds a MainView once and installs
 * touch and key listeners; they scale coordinates, map key codes and queue events under a lock.
 * The game thread drains that queue in serviceRepaints, calling the subclass's pointer and key
 * hooks. It then redraws through MainView.updateView if repaint set the pending flag. Input and
 * drawing therefore both run on the game thread, and input reaches the game only when
 * serviceRepaints is called.
 */
package javax.microedition.lcdui;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.Util.AndroidUtil;
import com.android.Util.SpecialKey;

import java.util.ArrayList;
import java.util.Map;

/**
 * MIDP Canvas shown through a MainView. Touch and key events are queued on the UI thread and
 * delivered on the game thread in serviceRepaints, so they never run during paint.
 */
public abstract class Canvas {
	public static final int KEY_NUM0 = 48;
	public static final int KEY_NUM1 = 49;
	public static final int KEY_NUM2 = 50;
	public static final int KEY_NUM3 = 51;
	public static final int KEY_NUM4 = 52;
	public static final int KEY_NUM5 = 53;
	public static final int KEY_NUM6 = 54;
	public static final int KEY_NUM7 = 55;
	public static final int KEY_NUM8 = 56;
	public static final int KEY_NUM9 = 57;
	public static final int KEY_STAR = 42;
	public static final int KEY_POUND = 35;

	/**
	 * Event kinds are stored as the first int of each queued entry; serviceRepaints switches on
	 * them.
	 */
	private static final int POINTER_PRESSED = 0;
	private static final int POINTER_DRAGGED = 1;
	private static final int POINTER_RELEASED = 2;
	private static final int KEY_PRESSED = 3;
	private static final int KEY_RELEASED = 4;

	/**
	 * Volatile because the UI thread writes it in initGameView and the game thread reads it in
	 * serviceRepaints.
	 */
	private volatile MainView view;
	/**
	 * Set by repaint from any thread and cleared by serviceRepaints, so several repaint calls
	 * before one service give a single redraw.
	 */
	private volatile boolean repaintPending;
	/** Queued events as {kind, a, b}. */
	private final ArrayList<int[]> events = new ArrayList<int[]>();

	protected Canvas() {
	}

	protected abstract void paint(Graphics g);

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	protected void keyPressed(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}

	/** Public so that MIDletManager can call it. */
	public void hideNotify() {
	}

	/** Public so that MIDletManager can call it. */
	public void showNotify() {
	}

	public void setFullScreenMode(boolean mode) {
	}

	/** Extra stretch of the frame, read by MainView. */
	public void setScale(int x, int y) {
		// Stored in AndroidUtil's static fields, so the scale is shared by every canvas.
		AndroidUtil.Scale_x = x;
		AndroidUtil.Scale_y = y;
	}

	public void repaint() {
		repaintPending = true;
	}

	/** Delivers queued input, then paints if a repaint is pending and the view exists. */
	public void serviceRepaints() {
		int[][] pending;
		synchronized (events) {
			// Copies and clears the queue under the lock, then dispatches outside it. The UI
			// thread can keep queuing while handlers run, and an event posted during dispatch
			// waits for the next call.
			pending = events.toArray(new int[events.size()][]);
			events.clear();
		}
		// Events are replayed in the order they were queued, so a press reaches the game before
		// its drag and release.
		for (int[] e : pending) {
			switch (e[0]) {
			case POINTER_PRESSED:
				pointerPressed(e[1], e[2]);
				break;
			case POINTER_DRAGGED:
				pointerDragged(e[1], e[2]);
				break;
			case POINTER_RELEASED:
				pointerReleased(e[1], e[2]);
				break;
			case KEY_PRESSED:
				keyPressed(e[1]);
				break;
			case KEY_RELEASED:
				keyReleased(e[1]);
				break;
			}
		}
		// The volatile field is read once, so the null check and the call use the same view.
		MainView v = view;
		if (repaintPending && v != null) {
			// Cleared before drawing, so a repaint requested during the draw is kept for the next
			// call.
			repaintPending = false;
			v.updateView(null);
		}
	}

	public View getView() {
		return view;
	}

	/**
	 * Shows this canvas in CwaActivity.relativeLayout, creating its view and input listeners on
	 * the first call. Runs on the UI thread.
	 */
	public void initGameView() {
		CwaActivity activity = CwaActivity.getInstance();
		// Listeners are created only on the first call. Later calls just reattach the existing
		// view, keeping its queue and listeners.
		if (view == null) {
			MainView v = new MainView(activity, this);
			v.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					// Display pixels to the J2ME layout; MainView stretches the frame to DM_X x DM_Y.
					int x = (int) (event.getX() * AndroidUtil.J2ME_SCREEN_X / AndroidUtil.DM_X);
					// With DM_Y 720 and J2ME_SCREEN_Y 360, a touch at y 500 maps to 500*360/720 =
					// 250; the float result is truncated toward zero.
					int y = (int) (event.getY() * AndroidUtil.J2ME_SCREEN_Y / AndroidUtil.DM_Y);
					switch (event.getActionMasked()) {
					case MotionEvent.ACTION_DOWN:
						postEvent(POINTER_PRESSED, x, y);
						break;
					case MotionEvent.ACTION_MOVE:
						postEvent(POINTER_DRAGGED, x, y);
						break;
					case MotionEvent.ACTION_UP:
					// A cancelled gesture is reported as a release, so each press the game sees
					// also gets its end.
					case MotionEvent.ACTION_CANCEL:
						postEvent(POINTER_RELEASED, x, y);
						break;
					}
					// Returning true consumes every touch, so the view receives the whole gesture.
					return true;
				}
			});
			v.setOnKeyListener(new View.OnKeyListener() {
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					int code = toJ2meKey(keyCode);
					if (code == 0) {
						// Unmapped keys, Back among them, go on to the activity.
						return false;
					}
					// Auto-repeat downs are dropped, giving one keyPressed per physical press; the
					// release is queued on ACTION_UP.
					if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
						postEvent(KEY_PRESSED, code, 0);
					} else if (event.getAction() == KeyEvent.ACTION_UP) {
						postEvent(KEY_RELEASED, code, 0);
					}
					// Mapped keys are consumed even for other actions such as ACTION_MULTIPLE,
					// which queue nothing.
					return true;
				}
			});
			view = v;
			// The canvas is handed to the activity only once, when its view is first made.
			activity.setCanvas(this);
		}
		RelativeLayout layout = CwaActivity.relativeLayout;
		// Clears whatever the layout showed, so calling initGameView on another canvas replaces
		// this one on screen.
		layout.removeAllViews();
		layout.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// The view must have focus for its key listener to receive key events.
		view.requestFocus();
	}

	private void postEvent(int kind, int a, int b) {
		// Called from the UI thread's listeners; this lock pairs with the one in serviceRepaints.
		synchronized (events) {
			events.add(new int[] { kind, a, b });
		}
	}

	/** J2ME key code for an Android key code, or 0 when the key is not mapped. */
	private static int toJ2meKey(int keyCode) {
		// device.properties key.NAME entries first.
		for (Map.Entry<String, Integer> e : SpecialKey.KEY_NAME_AND_CODE.entrySet()) {
			// Properties entries take precedence over the built-in switch below. If two names
			// share one Android code, HashMap iteration order decides which one is used. A name
			// that maps to 0 falls through to the defaults.
			if (e.getValue() == keyCode) {
				int code = nameToJ2meKey(e.getKey());
				if (code != 0) {
					return code;
				}
			}
		}
		// Defaults for keys that no properties entry claims: the D-pad and Enter give the MIDP
		// game-action codes, and star and pound give their character codes.
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			return -1;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return -2;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return -3;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return -4;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			return -5;
		case KeyEvent.KEYCODE_STAR:
			return KEY_STAR;
		case KeyEvent.KEYCODE_POUND:
			return KEY_POUND;
		}
		if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
			// Android digit codes are consecutive, as are KEY_NUM0..KEY_NUM9, so KEYCODE_5 gives
			// 48 + 5 = 53.
			return KEY_NUM0 + keyCode - KeyEvent.KEYCODE_0;
		}
		// 0 tells the key listener to pass the key on unhandled.
		return 0;
	}

	private static int nameToJ2meKey(String name) {
		if (name.startsWith("NUM_")) {
			// NUM_7 gives 48 + 7 = 55; a non-numeric suffix throws NumberFormatException.
			return KEY_NUM0 + Integer.parseInt(name.substring(4));
		}
		// A switch on a String compares with equals, so names are case-sensitive; unknown names
		// give 0.
		switch (name) {
		case "UP":
			return -1;
		case "DOWN":
			return -2;
		case "LEFT":
			return -3;
		case "RIGHT":
			return -4;
		case "SELECT":
			return -5;
		case "SOFT1":
			return -6;
		case "SOFT2":
			return -7;
		case "SOFT3":
			return -10;
		case "STAR":
			return KEY_STAR;
		case "POUND":
			return KEY_POUND;
		}
		return 0;
	}
}
