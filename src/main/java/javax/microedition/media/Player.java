/*
 * Models the MIDP player states without any audio. realize, start, stop and close move it among
 * the state constants, and getControl hands out a volume control that only clamps the level.
 */
package javax.microedition.media;

import javax.microedition.media.control.VolumeControl;

/**
 * A silent player that only tracks the MIDP player states.
 */
public class Player {
	private static final int CLOSED = 0;
	private static final int UNREALIZED = 100;
	private static final int REALIZED = 200;
	private static final int PREFETCHED = 300;
	private static final int STARTED = 400;

	private int state = UNREALIZED;

	Player() {
	}

	public void realize() {
		// realize only moves a player out of UNREALIZED; any other state is kept.
		if (state == UNREALIZED) {
			state = REALIZED;
		}
	}

	public void start() {
		// start goes straight to STARTED from any open state, passing over REALIZED and
		// PREFETCHED.
		if (state != CLOSED) {
			state = STARTED;
		}
	}

	public void stop() {
		if (state == STARTED) {
			// stop returns a started player to PREFETCHED, as in MIDP.
			state = PREFETCHED;
		}
	}

	public void close() {
		state = CLOSED;
	}

	public int getState() {
		return state;
	}

	public void setLoopCount(int count) {
	}

	/** Always a volume control, whatever the name. */
	public Object getControl(String controlType) {
		// Makes a new control on each call; setLevel returns the clamped level, so 150 gives 100
		// and -5 gives 0.
		return new VolumeControl() {
			public int setLevel(int level) {
				return Math.max(0, Math.min(100, level));
			}
		};
	}
}
