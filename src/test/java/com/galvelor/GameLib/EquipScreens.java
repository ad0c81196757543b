/*
 * Shared helpers for the screen tests. open continues the prepared chapter-1 save, taps a big-map
 * button, and waits for both the target state and ready; the other helpers read screen state and
 * saved records. Tests call ready after a screen opens and after each purchase, and tap only once
 * count[37] and count[38] are down to zero.
 */
package com.galvelor.GameLib;

import game.MainCanvas;
import host.GameHost;
import host.GameSteps;
import java.nio.ByteBuffer;
import org.robolectric.util.ReflectionHelpers;
import widget.ScrBarManager;
import widget.Widget;

/**
 * The chapter-1 save continued to the big map, the weapon and shop screens its buttons open, and
 * what those screens write to the save.
 */
final class EquipScreens {
  /** The big map's buttons (widget tags). */
  static final int ITEM_SHOP = 0;
  static final int WEAPON_SHOP = 6;
  static final int VIGOR_SHOP = 7;
  static final int WEAPON_RACK = 8;

  private EquipScreens() {
  }

  /** Continues the chapter-1 save and taps a big-map button. */
  static GameHost open(int button, int state) {
    GameHost host = GameSteps.continueSave("chapter1");
    GameSteps.tapWidget(host, button);
    Player.check(host.waitForState(state, 5000), "button " + button + " opens state " + state);
    ready(host);
    return host;
  }

  /** Waits until the screen has drawn its opening bar and the last purchase's pause is over. */
  static void ready(GameHost host) {
    GameLogic logic = MainCanvas.logic;
    Player.check(host.waitFor(() -> logic.count[37] <= 0 && logic.count[38] <= 0, 3000),
        "the screen takes taps");
  }

  static Widget item(int bar, int index) {
    return ScrBarManager.scrollBars.get(bar).widgets.get(index);
  }

  /** The tip on show (GameLogic keeps it private). */
  static int tip(GameLogic logic) {
    return ReflectionHelpers.getField(logic, "tips_id");
  }

  /** The text of the tip on show, or "" when none shows. */
  static String tipText(GameLogic logic) {
    int id = tip(logic);
    // Any id outside the tips array gives the empty string instead of an index error. This
    // includes a negative id when no tip shows.
    return id >= 0 && id < Info.tips.length ? Info.tips[id] : "";
  }

  /** A record of the save Master_1 (1 values, 2 weapons, 6 parcel, 7 hero). */
  static ByteBuffer saved(int record) {
    return ByteBuffer.wrap(GameHost.savedRecord("Master_1", record));
  }

  /** rmsWeaponValue[index] as saved. */
  static int savedWeaponValue(int index) {
    // Record 2 is read as a run of big-endian shorts, two bytes per index. For example, index 3
    // reads bytes 6 and 7.
    return saved(2).getShort(index * 2);
  }

  /** The weapon held as saved (record 7: two shorts, the hero's style, then the weapon). */
  static int savedWeaponHeld() {
    return saved(7).getShort(8);
  }
}
