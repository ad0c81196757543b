package com.galvelor.GameLib;

import com.galvelor.GameCore.Camera;
import com.galvelor.GameCore.Item;
import com.galvelor.GameCore.Mission;
import com.galvelor.GameCore.Npc;
import com.galvelor.GameCore.Oneal;
import com.galvelor.GameCore.Teach;
import com.galvelor.GameCore.Unit;
import game.MainCanvas;
import java.util.Vector;

import javax.microedition.lcdui.BillingInterface;
import widget.ScrollInterface;
import widget.WidgetInterface;
import widget.WidgetManager;

/**
 * Holds the whole game's screen state and draws the current frame from it. gameState picks the
 * screen. count, orgGameState and the other arrays are indexed directly, so the indices used here
 * must stay in range.
 */
public class GameLogic implements WidgetInterface, ScrollInterface, BillingInterface {
    private int helpState = 0;
    public int soundLevel = 2;
    private int buttonState;
    public int SysState;
    public int gameState;
    public int[] orgGameState;
    public byte[] rmsSkill;
    private byte[] item_list;
    private byte[] item_count;
    private short[] item_value;
    private int tips_id;
    private byte tips_stop;
    private byte tips_count;
    private byte tips_count_mx;
    public int SmsState;
    public int buyState;
    byte startCount;
    byte boxingStyle;
    byte[] boxingP;
    int peseStyle;
    byte pause_p;
    byte _we_p;
    byte _we_p_c;
    byte _we_state_count;
    public byte skillP;
    public byte subSkillP;
    byte skillMod;
    byte po_id;
    public int isBoxingStage;
    public Vector t;
    private byte _LoadLen;
    private byte _LogoState;
    private int notice_id;
    public boolean cm_tip;
    public boolean cm_dialog;
    int[] slectedWeValue;
    int curBuyWeSlectId;
    public int appearImageId;
    public int appearStyle;
    MainCanvas canvas;
    public Camera GameCamera;
    public int[] count;
    public int[] rmsOnealValue;

    public Item _curWeapon;
    public Npc[] npc;
public Oneal oneal;
    Unit notice_item;
    public Teach techCatoon;
    public Mission task;
    public Vector parcel;
    public int[] SkillInfo;
    byte[] buyStack;
    byte buy_l;
    byte buy_mod;
    byte buy_num;
    byte buy_p;
    byte clew_c;
    int consumeMoney;
    public int curNpcID;
    byte effort_p;
    byte effort_pp;
    byte effort_style;
    byte item_l;
    byte item_len;
    byte item_x;
    byte item_y;
    byte pres_p;
    int tsk_p;
    int tsk_pp;

    /**
     * Paints one frame in three passes: an early exit to the change UI, one screen painter chosen
     * by gameState, then overlays.
     */
    public void buildGraphics() {
        switch (this.gameState) {
            case 12:
            case 15:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
                // For these widget screens, the change UI replaces the whole frame unless
                // count[37] is zero or less and WidgetManager.isStartDraw is set. Only then does
                // painting fall through.
                if (this.count[37] <= 0 && WidgetManager.isStartDraw) {
                    break;
                }
                this.canvas.drawChangeUI();
                return;
        }
        // orgGameState maps each gameState to another state, so it needs an entry for every state
        // value used (up to 45). If the mapped state is a widget screen and count[37] is positive,
        // only the change UI is drawn.
        switch (this.orgGameState[this.gameState]) {
            case 12:
            case 15:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
                if (this.count[37] > 0) {
                    this.canvas.drawChangeUI();
                    return;
                }
                break;
        }
        // Unlisted states, such as 28 to 30, paint no screen here but still get the affirm panel
        // and the tips pass.
        switch (this.gameState) {
            case 0:
                this.canvas.runLogoToPaint(this._LogoState);
	break;
	case 1:
	case 2:
	case 3:
	case 4:
	case 32:
	case 45:
                this.canvas.runLoadToPaint(this.clew_c, this.count[17], this._LoadLen);
                break;
            case 5:
                this.canvas.runBattleToPaint(this.t, this.GameCamera, this._curWeapon);
                this.canvas.runItemTipsDataToPaint(this.GameCamera, this.item_list, this.item_count, this.item_value);
                this.canvas.drawMapRect();
                break;
            case 6:
                this.canvas.runVoiceToPaint();
                break;
            case 7:
                this.canvas.runStartDatoToPaint(this.startCount);
                break;
            case 8:
                this.canvas.runMenuToPaint(this.buttonState);
                break;
            case 9:
                this.canvas.runOptionToPaint(this.soundLevel);
                break;
            case 10:
                this.canvas.runHelpToPaint(this.helpState);
                break;
            case 11:
                this.canvas.runAboutToPaint();
                break;
            case 12:
                this.canvas.runSysMainToPaint(this.SysState, this.oneal, this.rmsSkill, this.SkillInfo);
                break;
            case 13:
                this.canvas.runSkillMainToPaint(this.skillP, this.rmsSkill);
                break;
            case 14:
                this.canvas.runSubSkillToPaint(this.subSkillP, this.skillP, this.rmsSkill, this.SkillInfo, this.skillMod);
                break;
            case 15:
                this.canvas.runSysWeaponToPaint(this._we_p, this._we_p_c, this._we_state_count, this.slectedWeValue);
                break;
            case 16:
                this.canvas.runMapDataToPaint();
                break;
            case 17:
                this.canvas.runShopDataToPaint(this.buy_p, this.buy_l, ShopCalcItem(this.buy_p), this.buy_mod, this.buy_num, this.buyStack);
                break;
            case 18:
                this.canvas.runItemDataToPaint(this.item_x, this.item_y, this.item_l, this.item_len, this.parcel);
                break;
            case 19:
                this.canvas.runPresDataToPaint(this.pres_p);
                break;
            case 20:
                this.canvas.runEffortMainDataToPaint(this.effort_p, this.effort_style, this.effort_pp);
                break;
            case 21:
                // curNpcID and tsk_p must index an existing npc and task group, or this throws.
                this.canvas.runTaskDataToPaint(this.npc[this.curNpcID].taskGroup[this.tsk_p]);
                break;
            case 22:
                this.canvas.runTrackingDataToPaint(this.task);
                break;
            case 23:
                this.canvas.runPauseDataToPaint(this.pause_p);
                break;
            case 24:
                this.canvas.runAffirmNewDataToPaint();
                break;
            case 25:
                // Clearing tips_id here has no visible effect on this frame, because state 25
                // skips the tips painter below.
                this.tips_id = -1;
                this.canvas.runNoticeDataToPaint(this.notice_item, this.notice_id);
                break;
            case 26:
                this.canvas.runTskMainDataToPaint(this.npc[this.curNpcID], this.tsk_p, this.tsk_pp);
                break;
            case 27:
                this.canvas.runPeseMainDataToPaint(this.peseStyle);
                break;
            case 31:
                // boxingStyle is used as an index into boxingP, so it must stay below the length
                // of boxingP.
                this.canvas.runSportsBoxingDataToPaint(this.boxingStyle, this.boxingP[this.boxingStyle]);
                break;
            case 33:
                this.canvas.runBoxingResult(this.isBoxingStage);
                break;
            case 34:
                this.canvas.runBoxingToPaint(this.t, this.GameCamera);
                break;
            case 35:
                this.canvas.runSmsMainToPaint(this.buyState, this.SmsState);
                break;
            case 36:
                this.canvas.littleMapPaint(this.t, this.GameCamera, this._curWeapon);
                break;
            case 37:
                this.canvas.runSpaceToPaint();
                break;
            case 38:
                this.canvas.runBigMapToPain();
                break;
            case 39:
                this.canvas.runChooseToPain();
                break;
            case 40:
                this.canvas.runYunQiToPain();
                break;
            case 41:
                this.canvas.runMotoBuyToPain(this.rmsOnealValue[41]);
                break;
            case 42:
                this.canvas.runWuQiToPain(this.curBuyWeSlectId);
                break;
            case 43:
                this.canvas.runShopToPain();
                break;
            case 44:
                this.canvas.drawDallyReward();
                break;
        }
        // Drawn after the screen painter so the panel sits on top of every state's screen.
        this.canvas.drawAffirmPannel(this.gameState);
        // Battle and widget screens get extra overlays on top of the affirm panel. cm_dialog is
        // set when the dialog shows but is never cleared in this method.
        switch (this.gameState) {
            case 5:
            case 12:
            case 15:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
                if (this.count[0] == 3) {
                    this.canvas.drawDialog();
                    this.cm_dialog = true;
                }
                this.canvas.drawImageAppear(this.appearImageId, this.appearStyle);
                if (this.techCatoon != null) {
                    this.canvas.drawTeachCartoon(this.techCatoon, 0, 0);
                }
                this.canvas.drawConsumeMoney(this.consumeMoney);
                break;
        }
        // States 25, 37, 2 and 23 draw no tips. A pending tips_stop empties the list and resets
        // the counter to its maximum. Otherwise po_id is reset to -1 if it is zero or more.
        if (this.gameState == 25 || this.gameState == 37 || this.gameState == 2 || this.gameState == 23) {
            if (this.tips_stop > (byte) 0) {
                tipsClearList();
                this.tips_id = -1;
                this.tips_stop = (byte) 0;
                this.tips_count = this.tips_count_mx;
            } else if (this.po_id >= (byte) 0) {
                this.po_id = (byte) -1;
            }
        } else {
            this.canvas.runTipsDataToPaint(this.tips_id, this.tips_count, this.tips_count_mx);
            // cm_tip only drops once no tip is active, which is when tips_id is negative.
            if (this.tips_id < 0) {
                this.cm_tip = false;
            }
        }
    }

}
