/*
 * Every call returns a new silent Player; the locator and type are ignored.
 */
package javax.microedition.media;

/**
 * Creates silent players; the game's music plays through com.galvelor.GameTool.Media.
 */
public class Manager {
	public static Player createPlayer(String locator, String type) {
		return new Player();
	}
}
