/*
 * setLevel returns the level actually applied after clamping.
 */
package javax.microedition.media.control;

/**
 * Volume 0..100.
 */
public interface VolumeControl {
	int setLevel(int level);
}
