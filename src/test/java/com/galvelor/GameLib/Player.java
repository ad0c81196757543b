/*
 * Plays the game through the same input a person gives. Menus and tutorials get taps at fixed
 * screen points, and fights get synthetic touch events that place and drag the on-screen rocker.
 * Every step waits for the state or field it expects and fails through check with the current
 * state, so a stalled run shows where it stopped. Movement is built in layers: hold presses the
 * rocker until a condition holds, walkTo and stepTowards choose directions, and clearRoom loops
 * them with inReach. The mission methods chain these through each mission's fixed rooms, doors and
 * dialogs.
 */
package com.galvelor.GameLib;

import android.os.SystemClock;
import android.view.MotionEvent;
import com.galvelor.GameCore.Enemy;
import com.galvelor.GameCore.Item;
import com.galvelor.GameCore.Unit;
import game.MainCanvas;
import host.GameHost;
import host.GameSteps;
import java.util.function.BooleanSupplier;
import widget.Widget;

/** Plays chapter 1 as a player does: taps on the menus, and the rocker in fights. */
final class Player {
  /** Where a finger presses to place the rocker: clear of every battle button. */
  private static final int ROCKER_X = 150;
  private static final int ROCKER_Y = 280;

  final GameHost host;

  Player(GameHost host) {
    this.host = host;
  }

  static GameLogic logic() {
    return MainCanvas.logic;
  }

  /** From launch to the big map of a new game. */
  void newGameToMap() {
    host.start();
    GameSteps.toMenu(host);
    GameSteps.newGameToBigMap(host);
    host.pump(300);
  }

  /** Taps the grid cell of a mission (index 0-14). */
  void tapCell(int mission) {
    // Five cells to a row, 100 px apart, starting at (140, 90). Index 6 is column 1, row 1, so it
    // is tapped at (240, 190).
    host.tap(140 + 100 * (mission % 5), 90 + 100 * (mission / 5));
  }

  /** From the big map into the fight of an open mission. */
  void startMission(int mission) {
    GameSteps.openChapter1(host);
    tapCell(mission);
    check(host.waitForState(2, 5000), "the mission loads");
    check(host.waitForState(5, 30000), "the fight starts");
  }

  void touch(int action, float x, float y) {
    long t = SystemClock.uptimeMillis();
    // Down time and event time are the same instant, and the meta state is 0. The event is
    // recycled after dispatch because MotionEvent.obtain hands out pooled events.
    MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
    host.activity().dispatchTouchEvent(e);
    e.recycle();
  }

  /** Taps through a running dialog, one tap a line. */
  void readDialog() {
    // count[0] == 3 marks a running dialog, and 0 marks one that has ended. The loop stops after
    // ten taps, so a dialog that does not end fails the check below instead of looping forever.
    for (int i = 0; i < 10 && logic().count[0] == 3; i++) {
      host.tap(320, 180);
    }
    check(logic().count[0] == 0, "the dialog ends");
  }

  /**
   * Holds the rocker towards (sx, sy) (each -1, 0 or 1) until the condition holds; false if it
   * does not within timeoutMs.
   */
  boolean hold(int sx, int sy, BooleanSupplier until, long timeoutMs) {
    // Presses at the rocker point, then moves 25 px and then 50 px in the wanted direction, with
    // short pumps between, so the rocker is placed before it is dragged. For example, hold(1, 0,
    // ...) drags from (150, 280) to (200, 280).
    touch(MotionEvent.ACTION_DOWN, ROCKER_X, ROCKER_Y);
    host.pump(60);
    touch(MotionEvent.ACTION_MOVE, ROCKER_X + sx * 25, ROCKER_Y + sy * 25);
    host.pump(40);
    touch(MotionEvent.ACTION_MOVE, ROCKER_X + sx * 50, ROCKER_Y + sy * 50);
    boolean done = host.waitFor(until, timeoutMs);
    // The finger is lifted even on a timeout, so the next hold starts with a fresh press.
    touch(MotionEvent.ACTION_UP, ROCKER_X + sx * 50, ROCKER_Y + sy * 50);
    host.pump(100);
    return done;
  }

  /** Walks the hero to within a few pixels of (x, y). */
  boolean walkTo(int x, int y, long timeoutMs) {
    long end = System.currentTimeMillis() + timeoutMs;
    while (System.currentTimeMillis() < end) {
      int dx = x - logic().oneal.x;
      int dy = y - logic().oneal.y;
      // Dead zones are 10 px across and 8 px up or down. A target 9 px right and 20 px below gives
      // sx = 0 and sy = 1.
      int sx = Math.abs(dx) > 10 ? Integer.signum(dx) : 0;
      int sy = Math.abs(dy) > 8 ? Integer.signum(dy) : 0;
      if (sx == 0 && sy == 0) {
        return true;
      }
      hold(sx, sy, () -> {
        int ex = x - logic().oneal.x;
        int ey = y - logic().oneal.y;
        // An axis is done once it is inside its dead zone or has gone past to the other side. The
        // hold then ends and the outer loop aims again, which keeps a diagonal walk from
        // overshooting on one axis.
        return (sx == 0 || Math.abs(ex) <= 10 || Integer.signum(ex) != sx)
            && (sy == 0 || Math.abs(ey) <= 8 || Integer.signum(ey) != sy)
            || logic().oneal.isDead;
      }, Math.max(100, end - System.currentTimeMillis()));
    }
    return false;
  }

  /**
   * Fights until the room is empty: walks towards each thug, re-aiming whenever the way changes, until
   * he is inside the hero's reach and the hero faces him, and stands there while the hero hits. A
   * walking hero does not hit.
   */
  boolean clearRoom(long timeoutMs) {
    long end = System.currentTimeMillis() + timeoutMs;
    while (!logic().enemy.isEmpty() && System.currentTimeMillis() < end) {
      if (logic().oneal.isDead) {
        return false;
      }
      Enemy e = nearest();
      // nearest returns null when every listed enemy is dead but not yet removed. Pumping lets the
      // game remove them.
      if (e == null) {
        host.pump(100);
        continue;
      }
      if (inReach(e)) {
        int count = logic().enemy.size();
        // In reach, the hero stands still and hits. The wait ends when an enemy is removed, the
        // hero falls, or the thug leaves reach, or after 2.5 s; the loop then picks the nearest
        // thug again.
        host.waitFor(() -> logic().enemy.size() < count || logic().oneal.isDead || !inReach(e), 2500);
        continue;
      }
      stepTowards(e);
    }
    // Lets drops and the room-clear script run. The result is only whether the list is empty, so a
    // timeout with thugs left returns false.
    host.pump(1500);
    return logic().enemy.isEmpty();
  }

  /** Walks towards this thug as clearRoom does until he is in reach; false if not in time. */
  boolean approach(Enemy e, long timeoutMs) {
    long end = System.currentTimeMillis() + timeoutMs;
    while (!inReach(e) && !e.isDead && !logic().oneal.isDead && System.currentTimeMillis() < end) {
      stepTowards(e);
    }
    return inReach(e);
  }

  /** Holds the way to this thug until the way changes, he falls or the hero does. */
  private void stepTowards(Enemy e) {
    int sx = stepX(e);
    int sy = stepY(e);
    // Ends as soon as the wanted direction changes on either axis, so the hero turns or stops when
    // the thug moves. It holds 3 s at most, and the caller's loop then calls again.
    hold(sx, sy, () -> stepX(e) != sx || stepY(e) != sy || e.isDead || logic().oneal.isDead, 3000);
  }

  /**
   * The hero hits 70 px ahead and 25 up or down; a thug 60 and 20. 64 px keeps him out of reach.
   * A thug close behind the hero still sets him swinging, but only ahead, so he must face the thug.
   */
  private static final int REACH = 64;

  private static boolean inReach(Enemy e) {
    return stepX(e) == 0 && stepY(e) == 0;
  }

  /** Which way across the hero walks towards the thug's reach (-1, 0 or 1); he turns as he walks. */
  private static int stepX(Enemy e) {
    int dx = e.x - logic().oneal.x;
    // Across, a thug counts as in reach within REACH px, but only while he is ahead of the hero. A
    // negative product with DIR[face] means he is behind, so the hero steps towards him and turns.
    // For example, dx = 40 ahead gives 0, dx = 40 behind gives 1, and dx = 80 gives 1 whichever
    // way the hero faces.
    return Math.abs(dx) > REACH || dx * Unit.DIR[logic().oneal.face] < 0 ? Integer.signum(dx) : 0;
  }

  /** Which way up or down the hero walks towards the thug's reach. */
  private static int stepY(Enemy e) {
    int dy = e.y - logic().oneal.y;
    // Within 18 px up or down counts as level with the thug; 19 px or more gives a step towards
    // him.
    return Math.abs(dy) > 18 ? Integer.signum(dy) : 0;
  }

  private Enemy nearest() {
    Enemy best = null;
    for (int i = 0; i < logic().enemy.size(); i++) {
      Enemy e = (Enemy) logic().enemy.elementAt(i);
      // Picks the nearest living thug by Manhattan distance. On a tie the earlier one in the list
      // is kept, because the comparison is strict.
      if (!e.isDead && (best == null || Math.abs(e.x - logic().oneal.x) + Math.abs(e.y - logic().oneal.y)
          < Math.abs(best.x - logic().oneal.x) + Math.abs(best.y - logic().oneal.y))) {
        best = e;
      }
    }
    return best;
  }

  /** Walks out through the right door into the next room. */
  boolean rightDoor() {
    int room = logic().count[3];
    // Lines the hero up at y 265 without changing x, then holds right until count[3], the room
    // number, changes.
    walkTo(logic().oneal.x, 265, 8000);
    return hold(1, 0, () -> logic().count[3] != room, 10000);
  }

  /**
   * Walks to the up door at the top of the room and through it, till the next area loads (state
   * 3) or has loaded.
   */
  boolean upDoor() {
    int room = logic().count[3];
    walkTo(320, 210, 10000);
    // Aims at (320, 210) near the top of the room and then holds up. State 3 is accepted as well,
    // since the next area may still be loading when the hold ends.
    return hold(0, -1, () -> GameHost.state() == 3 || logic().count[3] != room, 10000);
  }

  /** Closes a notice (state 25): the first tap shows the whole page, the second closes it. */
  void closeNotice() {
    check(host.waitForState(25, 5000), "the notice shows");
    host.tap(320, 180);
    host.tap(320, 180);
    check(host.waitForState(5, 3000), "the notice closes");
  }

  /**
   * Plays mission 1 (index 0) from its start to the big map: the dialog, three rooms and the
   * stage clear.
   */
  void playMission0() {
    readDialog();
    check(clearRoom(30000), "room 0 is cleared");
    closeNotice();
    check(rightDoor(), "the right door leads to room 1");
    check(clearRoom(30000), "room 1 is cleared");
    check(upDoor(), "the up door loads the next area");
    check(host.waitForState(5, 15000), "room 2 shows");
    check(clearRoom(30000), "room 2 is cleared");
    check(host.waitForState(38, 30000), "the big map returns");
  }

  /** The weapon on the floor. */
  static Item floorWeapon() {
    for (int i = 0; i < logic().porp.size(); i++) {
      Item it = (Item) logic().porp.elementAt(i);
      if (it.type == 0) {
        return it;
      }
    }
    // Only an item of type 0 counts. If none is present, the test fails at once instead of walking
    // nowhere.
    throw new AssertionError("no weapon on the floor");
  }

  /** Walks onto the weapon on the floor and taps pick-up. */
  void pickUp(int weapon) {
    pickUp(floorWeapon(), weapon);
  }

  /** Walks onto an item that holds this weapon and taps pick-up. */
  void pickUp(Item it, int weapon) {
    walkTo(it.x, it.y, 8000);
    // add_arm holds the weapon the hero is standing on. The pick-up tap at (327, 187) is made only
    // once it equals the expected weapon.
    check(host.waitFor(() -> logic().add_arm == weapon, 2000), "the hero stands on weapon " + weapon);
    host.tap(327, 187);
  }

  /** Plays a mission of two rooms, one thug and then two, from its start to the big map. */
  void playTwoRooms() {
    check(clearRoom(30000), "room 0 is cleared");
    check(rightDoor(), "the right door leads to room 1");
    check(clearRoom(30000), "room 1 is cleared");
  }

  /** Plays mission 2 (index 1): two rooms; the katana that room 1 drops must be picked up. */
  void playMission1() {
    playTwoRooms();
    pickUp(1);
    check(host.waitForState(38, 30000), "the big map returns");
  }

  /** Plays mission 3 (index 2). */
  void playMission2() {
    playTwoRooms();
    check(host.waitForState(38, 30000), "the big map returns");
  }

  /** Plays mission 4 (index 3), the free ride: its clear plays the master's dialog. */
  void playMission3() {
    playTwoRooms();
    check(host.waitFor(() -> logic().count[0] == 3, 5000), "the master's dialog starts");
    readDialog();
    check(host.waitForState(38, 30000), "the big map returns");
  }

  /**
   * Plays mission 5 (index 4) from its start: when the hero comes after the weapon-rack tutorial,
   * the skill tutorial runs first (HUD skill button, skills tab, a skill chosen and confirmed).
   */
  void playMission4() {
    // The tutorial branch runs only if event 10 reaches 20 within 2 s; otherwise the mission is
    // played straight. The branch moves event 10 through 21 and 22 in order, and its taps (HUD 3,
    // skill 6, yes 100, close 5) must follow that order.
    if (host.waitFor(() -> logic().rmsOnealEvent[10] == 20, 2000)) {
      GameSteps.tapWidget(host, 3);
      check(host.waitForState(12, 5000), "the skills tab opens");
      check(host.waitFor(() -> logic().rmsOnealEvent[10] == 21, 3000), "its entry script runs");
      GameSteps.tapWidget(host, 6);
      check(host.waitFor(() -> logic().rmsOnealEvent[10] == 22, 3000), "a skill is chosen");
      GameSteps.tapWidget(host, 100);
      host.pump(1000);
      GameSteps.tapWidget(host, 5);
      check(host.waitForState(5, 5000), "the fight goes on");
    }
    playTwoRooms();
    check(host.waitForState(38, 30000), "the big map returns");
  }

  /** Taps the middle of an entry of a scroll bar (a shop's list or grid). */
  void tapEntry(int bar, int entry) {
    Widget w = EquipScreens.item(bar, entry);
    // Finds the middle from the widget's image size. A widget at (100, 50) with an 80 by 40 image
    // is tapped at (140, 70).
    host.tap(w.getX() + w.temp.getWidth() / 2, w.getY() + w.temp.getHeight() / 2);
  }

  /** On the big map at tutorial step 3: the weapon shop's tutorial, buy its first weapon, equip. */
  void weaponShopTutorial() {
    GameSteps.tapWidget(host, 6);
    check(host.waitForState(42, 5000), "the weapon shop opens");
    // rmsOnealEvent[10] is the tutorial step. Each wait confirms that the previous tap moved it by
    // one, from 4 to 6, before the next tap.
    check(host.waitFor(() -> logic().rmsOnealEvent[10] == 4, 3000), "its entry script runs");
    tapEntry(0, 0);
    GameSteps.tapWidget(host, 1);
    check(host.waitFor(() -> logic().rmsOnealEvent[10] == 5, 3000), "the weapon is bought");
    GameSteps.tapWidget(host, 100);
    check(host.waitFor(() -> logic().rmsOnealEvent[10] == 6, 3000), "it is equipped now");
    GameSteps.tapWidget(host, 0);
    check(host.waitForState(38, 5000), "the big map returns");
  }

  /** On the big map at tutorial step 7: the weapon rack's tutorial, upgrade and confirm. */
  void weaponRackTutorial() {
    GameSteps.tapWidget(host, 8);
    check(host.waitForState(15, 5000), "the weapon rack opens");
    GameSteps.tapWidget(host, 6);
    check(host.waitFor(() -> logic().rmsOnealEvent[10] == 8, 3000), "upgrade asks to confirm");
    GameSteps.tapWidget(host, 100);
    check(host.waitFor(() -> logic().rmsOnealEvent[10] == 9, 3000), "the upgrade is confirmed");
    GameSteps.tapWidget(host, 7);
    check(host.waitForState(38, 5000), "the big map returns");
  }

  /** Record 5 of the save: the task flag, two task ints, then one byte a mission. */
  static int savedMissionState(int mission) {
    byte[] r = GameHost.savedRecord("Master_1", 5);
    // With flag byte 0, the mission bytes start at 9: one flag byte plus two 4-byte ints. With any
    // other flag they start at 15, so index 0 reads byte 9 or byte 15.
    return r[r[0] == 0 ? 9 + mission : 15 + mission];
  }

  /** The money as saved. */
  static int savedMoney() {
    return GameHost.savedValue(13);
  }

  static void check(boolean ok, String what) {
    if (!ok) {
      // Every failure message includes the game state, so a stalled run shows which screen it
      // stopped on.
      throw new AssertionError(what + " (state " + GameHost.state() + ")");
    }
  }
}
