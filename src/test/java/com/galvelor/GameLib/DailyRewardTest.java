/*
 * Checks that the reward screen opens on a later day. After the first visit is dated today, the
 * test backdates rmsOnealValue[49] by one day. It lets the system menu's close save that value,
 * goes back to the main menu through the options page, and continues. Each step waits for the next
 * state before the next tap, because the taps are fixed coordinates that only work on the expected
 * screen.
 */
package com.galvelor.GameLib;

import static org.junit.Assert.assertEquals;

import host.GameHost;
import host.GameTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The daily reward. The game keeps the day of the last big-map visit in rmsOnealValue[49]
 * (days since 1970 by the device clock, which a test cannot move); the test puts yesterday there
 * after a first visit, and the game's own save and continue carry it over.
 */
@RunWith(GameTestRunner.class)
public class DailyRewardTest {
  @Test
  public void aLaterDayPaysTheRewardAndSetsFiveDoubleRewardFights() {
    GameHost host = new GameHost(null);
    Player player = new Player(host);
    player.newGameToMap();
    GameLogic logic = Player.logic();
    // Whole days since the epoch, at 86,400,000 ms a day. The wait below confirms that the game
    // dates the visit with this same number.
    long today = System.currentTimeMillis() / (24 * 3600 * 1000);
    Player.check(host.waitFor(() -> logic.rmsOnealValue[49] == today, 3000), "the visit is dated");
    assertEquals("no reward on the first day", 38, GameHost.state());
    logic.rmsOnealValue[49] = (int) today - 1;

    // The system menu saves when it closes; its options page leads to the main menu.
    host.tap(600, 25);
    Player.check(host.waitForState(12, 3000), "the system menu opens");
    host.tap(612, 33);
    Player.check(host.waitForState(38, 3000), "it closes and saves");
    host.tap(600, 25);
    Player.check(host.waitForState(12, 3000), "the system menu opens");
    host.tap(500, 65);
    host.tap(425, 305);
    host.tap(180, 275);
    Player.check(host.waitForState(8, 5000), "the main menu shows");

    // Continue loads the save; its last visit was yesterday, so the reward opens.
    host.tap(147, 114);
    Player.check(host.waitForState(44, 15000), "the daily reward opens");
    int money = logic.rmsOnealValue[13];
    host.tap(320, 180);
    host.pump(300);
    assertEquals("a tap beside the claim button does nothing", 44, GameHost.state());
    host.tap(320, 290);
    Player.check(host.waitForState(38, 3000), "the map returns");
    assertEquals("day 1 pays 300", money + 300, logic.rmsOnealValue[13]);
    // doubleRewardTime counts the fights left with doubled rewards. Starting a mission takes one
    // off, which the last assert checks as 5 going to 4.
    assertEquals(5, logic.doubleRewardTime);

    player.startMission(0);
    assertEquals("a fight counts it down", 4, logic.doubleRewardTime);
  }
}
