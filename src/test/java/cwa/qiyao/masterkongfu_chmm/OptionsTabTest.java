/*
 * Opens the system menu of a new game and buys one HP food on the Status tab, so there is unsaved
 * money. On the Options tab it toggles music and sound off and on, checking that the media object
 * follows each change. "Big map" must save and return to state 38, and the saved money must then
 * match the 700 left. Back in the system menu, a second food leaves 300; "main menu" must ask
 * first (no stays in state 12, yes goes to state 8) and save again. buyHpFood and openOptions wait
 * on SysState, so each tab switch is confirmed before the next tap.
 */
package cwa.qiyao.masterkongfu_chmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.AudioManager;
import com.galvelor.GameLib.GameLogic;
import game.MainCanvas;
import host.GameHost;
import host.GameTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * System menu opened from the big map, Options tab: music and sound switch off and on; "big map"
 * saves and goes back to the map; "main menu" asks to confirm, then saves and opens the main
 * menu. A Status food bought before each leave is the change the save must hold.
 */
@RunWith(GameTestRunner.class)
public class OptionsTabTest {
  private static final int[] STATUS_TAB = {170, 72};
  private static final int[] OPTIONS_TAB = {510, 72};
  private static final int[] HP_FOOD = {550, 140};
  private static final int[] MUSIC = {320, 145};
  private static final int[] SOUND = {320, 225};
  private static final int[] BIG_MAP = {155, 305};
  private static final int[] MAIN_MENU = {425, 305};

  @Test
  public void togglesSoundAndLeavesWithASave() throws Exception {
    GameHost host = new GameHost(null);
    ShopTab.open(host);
    GameLogic logic = MainCanvas.logic;
    // A new game starts with 1000 and the first HP food costs 300, which leaves 700.
    buyHpFood(host, 700);
    openOptions(host);

    ShopTab.tap(host, MUSIC);
    assertTrue("music switches off",
        host.waitFor(() -> !logic.isBGMPlay && logic.media.music == null, 3000));
    // Muting again while the music is already off must not create a new player.
    logic.media.setMusicVolume(0);
    assertNull("a second mute keeps the music off", logic.media.music);
    AudioManager audio = host.activity().getSystemService(AudioManager.class);
    // getCurrentVolume(100) is expected to scale 0..1 by the system music step; for example, step
    // 10 of a maximum of 15 gives about 0.667.
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
    assertEquals("full volume at system step 10 is that step's share of 0..1",
        10f / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
        logic.media.getCurrentVolume(100), 0.001f);
    ShopTab.tap(host, MUSIC);
    assertTrue("music switches on", host.waitFor(() -> logic.isBGMPlay
        && logic.media.music != null && logic.media.music.isPlaying(), 3000));
    ShopTab.tap(host, SOUND);
    assertTrue("sound switches off",
        host.waitFor(() -> !logic.isSoundPlay && logic.media.soundVolume == 0, 3000));
    ShopTab.tap(host, SOUND);
    assertTrue("sound switches on",
        host.waitFor(() -> logic.isSoundPlay && logic.media.soundVolume == 100, 3000));

    ShopTab.tap(host, BIG_MAP);
    assertTrue("big map goes back to the map", host.waitForState(38, 3000));
    // 700 in the saved money slot proves that leaving for the big map wrote the food purchase.
    assertEquals("and the save holds the money", 700, GameHost.savedValue(13));

    assertTrue("the system button opens the system menu",
        ShopTab.tapUntil(host, 590, 20, () -> GameHost.state() == 12, 10000));
    // The second HP food costs 400, so 700 becomes 300. A saved 300 later proves that main menu
    // saved after this purchase.
    buyHpFood(host, 300);
    openOptions(host);
    ShopTab.tap(host, MAIN_MENU);
    assertTrue("main menu asks to confirm",
        host.waitFor(() -> logic.isConfirmShow && logic.returnTag == 9, 3000));
    ShopTab.tap(host, ShopTab.NO);
    assertTrue("no closes the question", host.waitFor(() -> !logic.isAffirm, 3000));
    assertEquals("and stays", 12, GameHost.state());
    ShopTab.tap(host, MAIN_MENU);
    assertTrue("it asks again", host.waitFor(() -> logic.isConfirmShow, 3000));
    ShopTab.tap(host, ShopTab.YES);
    assertTrue("yes opens the main menu", host.waitForState(8, 5000));
    assertEquals("and the save holds the money", 300, GameHost.savedValue(13));
    // isNewGame being false is what ContinueTest relies on for a menu that can continue.
    assertFalse("with a game to continue", logic.isNewGame);
  }

  private static void buyHpFood(GameHost host, int moneyAfter) {
    GameLogic logic = MainCanvas.logic;
    assertTrue("the Status tab opens", ShopTab.tapUntil(host, STATUS_TAB[0], STATUS_TAB[1],
        () -> logic.SysState == 0, 10000));
    ShopTab.tap(host, HP_FOOD);
    assertTrue("HP food asks to confirm", host.waitFor(() -> logic.isAffirm, 3000));
    ShopTab.tap(host, ShopTab.YES);
    assertTrue("and is bought", host.waitFor(() -> logic.rmsOnealValue[13] == moneyAfter, 3000));
  }

  private static void openOptions(GameHost host) {
    assertTrue("the Options tab opens", ShopTab.tapUntil(host, OPTIONS_TAB[0], OPTIONS_TAB[1],
        () -> MainCanvas.logic.SysState == 4, 10000));
  }
}
