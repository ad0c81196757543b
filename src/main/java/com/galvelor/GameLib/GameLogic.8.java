package com.galvelor.GameLib;

import com.galvelor.GameCore.Mission;
import com.galvelor.GameCore.Npc;
import com.galvelor.GameCore.Oneal;
import com.galvelor.GameCore.prop;
import java.util.Vector;
import javax.microedition.lcdui.BillingInterface;
import widget.ScrollInterface;
import widget.WidgetInterface;

/**
 * Key handling for the game's menu screens. On every screen keys 6 and 7 go back to the state
 * recorded in orgGameState for the current gameState, passing -1. Cursors clamp or wrap within
 * their lists, and each scroll offset (tsk_pp, effort_pp, item_l, buy_l) stays zero or negative.
 */
public class GameLogic
implements WidgetInterface, ScrollInterface, BillingInterface {
    private int helpState = 0;
    public int SysState;
    public int gameState;
    public int[] orgGameState;
    private int[] tips_list;
    byte pause_p;
    byte pres_p;
    byte item_x;
    byte item_y;
    byte item_l;
    byte item_len;
    int buy_total;
    byte buy_p;
    byte buy_l;
    byte buy_len;
    byte buy_num;
    byte buy_mod;
    boolean isUpper;
    byte effort_p;
    byte effort_pp;
    byte effort_style;

    public Npc[] npc;
    public int curNpcID;
    int tsk_p;
    int tsk_pp;
    public Mission task;

    public Oneal oneal;
    public int[] rmsOnealValue;
    public short[] rmsOnealEvent;
    public byte[] rmsSkill;
    public short[] rmsWeaponValue;

    public Vector parcel;
    byte _we_p;
    byte _we_p_c;
    byte _we_len;
    byte _we_state_count;
    public static byte skLen;
    public int[] SkillInfo;
    public byte skillP;
    byte skillMod;
    public byte subCount;

    public int SmsState;
    public int tempMoneySmsState;
    int consumeMoney;
    byte addMotuo;
    public boolean isBuy = false;
    public boolean isTest;

    private int notice_id;
    public int notice_mod;

    public int[] count;

    byte[] buyStack;

    public boolean isReturn = false;
    public byte[] buyPoints;

    private void keyProcessTskMain(int key) {
        switch (key) {
            case 4:
            case 5: {
                // A task that isCheckTaskStage reports as 1 blocks confirm entirely.
                if (this.task != null && this.isCheckTaskStage(this.npc[this.curNpcID].taskGroup[this.tsk_p]) == 1) {
                    return;
                }
                // Rewards are paid only when the held task is the selected entry and its MissOk is
                // 2. MissInfo has 21 ints per mission, and fields 11 to 15 are read here.
                if (this.task != null && this.task.MissID == this.npc[this.curNpcID].taskGroup[this.tsk_p] && this.task.MissOk == 2) {
                    this.modEditTaskOk(this.task.MissID);
                    if (this.task.TYPE == 0) {
                        this.DelParcel(this.task.para2, this.task.para1);
                    }
                    this.addMoney(Info.MissInfo[this.task.MissID * 21 + 11]);
                    // The bonus is a percentage of cal, truncated. With cal 50 and
                    // rmsOnealValue[28] at 20, 50 + 10 = 60 is added.
                    int cal = Info.MissInfo[this.task.MissID * 21 + 12];
                    int tmp = cal * this.rmsOnealValue[28] / 100;
                    this.rmsOnealValue[4] += cal + tmp;
                    // A -1 in field 14 or field 15 means that reward is absent.
                    if (Info.MissInfo[this.task.MissID * 21 + 14] != -1) {
                        this.addPrestige(Info.MissInfo[this.task.MissID * 21 + 13], Info.MissInfo[this.task.MissID * 21 + 14]);
                    }
                    if (Info.MissInfo[this.task.MissID * 21 + 15] != -1) {
                        this.eBuildWeapon(Info.MissInfo[this.task.MissID * 21 + 15], 0);
                    }
                    // The task is cleared before the list is rebuilt, and taskLen is read only
                    // after the rebuild.
                    this.task = null;
                    this.runCheckTaskList(this.curNpcID);
                    if (this.npc[this.curNpcID].taskLen == 0) {
                        this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
                    }
                    // The list has changed, so the cursor and scroll restart at the top.
                    this.tsk_p = 0;
                    this.tsk_pp = 0;
                    this.rmsOnealEvent[15] = (short)(this.rmsOnealEvent[15] + 1);
                    return;
                }
                this.gameStateChangeTo(21, 1);
                return;
            }
            case 6:
            case 7: {
                this.tsk_p = 0;
                this.tsk_pp = 0;
                this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
                return;
            }
            case 0: {
                // tsk_p stops at 0. The scroll offset only moves back toward 0 once the cursor is
                // above the last four rows.
                this.tsk_p = this.tsk_p != 0 ? --this.tsk_p : 0;
                if (this.tsk_p < this.npc[this.curNpcID].taskLen - 4 && this.tsk_pp < 0) {
                    ++this.tsk_pp;
                }
                return;
            }
            case 1: {
                // tsk_p stops at the last entry. Scrolling starts past row 3 and goes no further
                // than -(taskLen - 4).
                this.tsk_p = this.tsk_p != this.npc[this.curNpcID].taskLen - 1 ? ++this.tsk_p : this.npc[this.curNpcID].taskLen - 1;
                if (this.tsk_p > 3 && - this.tsk_pp < this.npc[this.curNpcID].taskLen - 4) {
                    --this.tsk_pp;
                }
                return;
            }
        }
    }

    private void keyProcessNotice(int key) {
        // Only key 12 acts. The first press sets notice_mod to 1, and the second fires event
        // notice_id + 7000 and leaves. Any other notice_mod value ignores the key.
        if (key != 12) {
            return;
        }
        if (this.notice_mod == 0) {
            this.notice_mod = 1;
            return;
        }
        if (this.notice_mod != 1) {
            return;
        }
        this.count[1] = 2;
        this.createEvent(this.notice_id + 7000, 0);
        this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
    }

    private void keyProcessPause(int key) {
        // While isReturn is pending, only key 5 (go to state 4) and key 6 (cancel) clear it. All
        // other keys are swallowed.
        if (this.isReturn) {
            if (key == 5) {
                this.gameStateChangeTo(4, 0);
                this.isReturn = false;
                return;
            }
            if (key != 6) return;
            this.isReturn = false;
            return;
        }
        switch (key) {
            case 0: 
            case 2: {
                // Entry 0 is in the ring only when buyPoints[0] is 1. Otherwise the cursor wraps
                // between 1 and 4.
                if (this.buyPoints[0] == 1) {
                    this.pause_p = this.pause_p != 0 ? --this.pause_p : 4;
                    return;
                }
                this.pause_p = this.pause_p != 1 ? --this.pause_p : 4;
                return;
            }
            case 1: 
            case 3: {
                if (this.buyPoints[0] == 1) {
                    this.pause_p = this.pause_p != 4 ? (byte)(this.pause_p + 1) : 0;
                    return;
                }
                this.pause_p = this.pause_p != 4 ? (byte)(this.pause_p + 1) : 1;
                return;
            }
            case 4: 
            case 5: {
                if (this.pause_p == 0) {
                    this.gameStateChangeTo(35, 0);
                    this.SmsState = 9;
                    return;
                }
                if (this.pause_p == 1) {
                    this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
                    return;
                }
                if (this.pause_p == 3) {
                    this.gameStateChangeTo(10, 0);
                    return;
                }
                if (this.pause_p == 2) {
                    this.gameStateChangeTo(9, 0);
                    return;
                }
                if (this.pause_p != 4) return;
                this.gameStateChangeTo(38, 0);
                return;
            }
            case 6: 
            case 7: {
                this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
                return;
            }
        }
    }

    private void keyProcessTracking(int key) {
        switch (key) {
            case 5: {
                // Only key 5 drops the held task. Key 4 does nothing here.
                if (this.task == null) return;
                this.task = null;
                return;
            }
            case 6:
            case 7: {
                this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
                return;
            }
        }
    }

    private void keyProcessTask(int key) {
        switch (key) {
            case 4:
            case 5: {
                // A task can be taken only when none is held. Once taken, it is removed from the
                // NPC's list and the cursor is reset, because the list has shrunk.
                int taskId = this.npc[this.curNpcID].taskGroup[this.tsk_p];
                if (this.task != null) return;
                this.task = new Mission();
                this.task.InitMiss(taskId);
                this.npc[this.curNpcID].delTask((byte)this.tsk_p);
                this.tsk_p = 0;
                this.tsk_pp = 0;
                this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
                return;
            }
            case 6:
            case 7: {
                this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
                return;
            }
        }
    }

    private void keyProcessEffort(int key) {
        // PoInfo has 7 entries per row. A row count above 127 wraps negative in the byte cast, and
        // that case is clamped to 0.
        byte effort_len = (byte)(Info.PoInfo.length / 7);
        if (effort_len < 0) {
            effort_len = 0;
        }
        switch (key) {
            case 0: {
                if (this.effort_style == 0) {
                    this.effort_p = this.effort_p != 0 ? (byte)(this.effort_p - 1) : 0;
                    if (this.effort_p < effort_len - 4 && this.effort_pp < 0) {
                        ++this.effort_pp;
                    }
                }
                return;
            }
            case 1: {
                if (this.effort_style == 0) {
                    this.effort_p = this.effort_p != effort_len - 1 ? (byte)(this.effort_p + 1) : (byte)(effort_len - 1);
                    if (this.effort_p > 3 && - this.effort_pp < effort_len - 4) {
                        --this.effort_pp;
                    }
                }
                return;
            }
            case 6:
            case 7: {
                // In any style other than 0, back sets effort_style to 1 instead of leaving the
                // screen.
                if (this.effort_style != 0) {
                    this.effort_style = 1;
                    return;
                }
                this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
                return;
            }
        }
    }

    private void keyProcessPres(int key) {
        switch (key) {
            case 0: {
                // pres_p cycles through 0 to 3.
                this.pres_p = this.pres_p != 0 ? (byte)(this.pres_p - 1) : 3;
                return;
            }
            case 1: {
                this.pres_p = this.pres_p != 3 ? (byte)(this.pres_p + 1) : 0;
                return;
            }
            case 6:
            case 7: {
                this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
                return;
            }
            case 14: {
                if (!this.isTest) return;
                // Test key: adds 100 to prestige entry pres_p + 29.
                this.addPrestige(this.pres_p + 29, 100);
                return;
            }
        }
    }

    private void keyProcessItem(int key) {
        switch (key) {
            case 0: {
                // item_x runs from 0 to 4 and item_y from 0 to item_len.
                this.item_y = this.item_y != 0 ? (byte)(this.item_y - 1) : 0;
                if (this.item_y >= this.item_len - 2 || this.item_l >= 0) return;
                ++this.item_l;
                return;
            }
            case 1: {
                this.item_y = this.item_y != this.item_len ? (byte)(this.item_y + 1) : this.item_len;
                if (this.item_y <= 2 || - this.item_l >= this.item_len - 2) return;
                --this.item_l;
                return;
            }
            case 2: {
                // Left from column 0 moves to column 4 of the previous row, if one exists. item_l
                // is adjusted before item_y moves, so the old row decides it.
                if (this.item_x != 0) {
                    --this.item_x;
                    return;
                }
                if (this.item_y > 0) {
                    this.item_x = 4;
                }
                if (this.item_y > 1 && this.item_y < this.item_len) {
                    ++this.item_l;
                }
                this.item_y = this.item_y != 0 ? (byte)(this.item_y - 1) : 0;
                return;
            }
            case 3: {
                // Right from column 4 moves to column 0 of the next row. item_l is adjusted after
                // item_y moves.
                if (this.item_x != 4) {
                    ++this.item_x;
                    return;
                }
                if (this.item_y < this.item_len) {
                    this.item_x = 0;
                }
                this.item_y = this.item_y != this.item_len ? (byte)(this.item_y + 1) : this.item_len;
                if (this.item_y <= 1) return;
                if (this.item_y >= this.item_len) return;
                --this.item_l;
                return;
            }
            case 6:
            case 7: {
                this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
                return;
            }
            case 4:
            case 5: {
                int tmp = this.item_y * 3 + this.item_x;
                this.UseParcel(tmp);
                return;
            }
        }
    }

    public int ShopCalcItem(int id) {
        // BuyInfo rows are BuyInfoLen wide. Field 4 is the base price, and field 0 selects a
        // counter at rmsOnealValue[27 + field 0]. A positive field 5 scales the price by that
        // counter. The percentage at rmsOnealValue[11] is then subtracted, truncating at each
        // step. Example: base 200, field 5 at 5, counter 2 gives (10 + 1) * 200 / 10 = 220, and
        // with 10 at index 11 the result is 220 - 22 = 198.
        int ret = Info.BuyInfo[Info.BuyInfoLen * id + 4];
        int type = Info.BuyInfo[Info.BuyInfoLen * id];
        if (Info.BuyInfo[Info.BuyInfoLen * id + 5] > 0) {
            ret = (this.rmsOnealValue[27 + type] * Info.BuyInfo[Info.BuyInfoLen * id + 5] + 1) * ret / 10;
        }
        return ret - this.rmsOnealValue[11] * ret / 100;
    }

    private void keyProcessShop(int key) {
        // While tips_list[0] is 8, shopKey is -1, which matches no case, so every key is ignored.
        int shopKey = this.tips_list[0] == 8 ? -1 : key;
        switch (shopKey) {
            case 0: {
                if (this.buy_mod == 0) {
                    this.buy_p = this.buy_p != 0 ? (byte)(this.buy_p - 1) : 0;
                    // buy_l scrolls a three-row window and never goes above 0.
                    if (this.buy_p >= this.buy_len - 3 || this.buy_l >= 0 || this.buy_p + this.buy_l >= 0) return;
                    ++this.buy_l;
                    return;
                }
                break;
            }
            case 1: {
                if (this.buy_mod == 0) {
                    this.buy_p = this.buy_p != this.buy_len - 1 ? (byte)(this.buy_p + 1) : (byte)(this.buy_len - 1);
                    if (this.buy_p <= 2 || - this.buy_l >= this.buy_len - 3 || this.buy_p + this.buy_l <= 2) return;
                    --this.buy_l;
                    return;
                }
                break;
            }
            case 4: 
            case 5: {
                if (this.buy_mod == 0) {
                    // If field 2 is not -1, it indexes rmsOnealValue, and that value must reach
                    // field 3 or confirm does nothing.
                    if (Info.BuyInfo[this.buy_p * Info.BuyInfoLen + 2] != -1 && this.rmsOnealValue[Info.BuyInfo[this.buy_p * Info.BuyInfoLen + 2]] < Info.BuyInfo[this.buy_p * Info.BuyInfoLen + 3]) return;
                    // If money at rmsOnealValue[13] is short, confirm moves to state 35 with the
                    // stored SmsState and marks isBuy.
                    if (this.rmsOnealValue[13] < this.ShopCalcItem(this.buy_p)) {
                        this.gameStateChangeTo(35, 0);
                        this.SmsState = this.tempMoneySmsState;
                        this.isBuy = true;
                        return;
                    }
                    // When field 6 is 1, confirm opens quantity mode. buy_total is the number
                    // affordable, capped so the stack never passes 99. A stack already at 99 sets
                    // isUpper, and the next confirm just closes quantity mode.
                    if (Info.BuyInfo[this.buy_p * Info.BuyInfoLen + 6] == 1) {
                        this.buy_mod = 1;
                        this.buy_total = this.rmsOnealValue[13] / this.ShopCalcItem(this.buy_p);
                        for (int i = 0; i < this.parcel.size(); ++i) {
                            prop pp = (prop)this.parcel.elementAt(i);
                            if (pp.id != this.buyStack[this.buy_p]) continue;
                            if (this.buy_total > 99 - pp.num) {
                                this.buy_total = 99 - pp.num;
                            }
                            if (pp.num < 99) continue;
                            this.buy_num = 0;
                            this.isUpper = true;
                        }
                        this.buy_num = 1;
                        return;
                    }
                    // Ids 100 to 199 are weapons. id - 100 indexes rmsWeaponValue (5 per weapon)
                    // and WqValue (WqValueLen per weapon).
                    if (Info.BuyInfo[this.buy_p * Info.BuyInfoLen] / 100 == 1) {
                        if (this.rmsWeaponValue[(Info.BuyInfo[this.buy_p * Info.BuyInfoLen] - 100) * 5 + 1] < (int)Info.WqValue[(Info.BuyInfo[this.buy_p * Info.BuyInfoLen] - 100) * Info.WqValueLen + 5]) {
                            this.consumeMoney(this.ShopCalcItem(this.buy_p));
                            this.eBuildWeapon(Info.BuyInfo[this.buy_p * Info.BuyInfoLen] - 100, 0);
                            this.eChangeWeapon(Info.BuyInfo[this.buy_p * Info.BuyInfoLen] - 100);
                            this.tipsAddNew(8);
                        }
                        this.consumeMoney(this.ShopCalcItem(this.buy_p));
                        this.AddParcel(1, Info.BuyInfo[this.buy_p * Info.BuyInfoLen]);
                        // Ids 6 to 9 bump rmsOnealValue[id + 27], the same counter ShopCalcItem
                        // reads for these ids, so their price rises with each purchase.
                        if (Info.BuyInfo[this.buy_p * Info.BuyInfoLen] >= 6 && Info.BuyInfo[this.buy_p * Info.BuyInfoLen] <= 9) {
                            int n = Info.BuyInfo[this.buy_p * Info.BuyInfoLen] + 27;
                            this.rmsOnealValue[n] = this.rmsOnealValue[n] + 1;
                        }
                        this.tipsAddNew(8);
                        return;
                    }
                    return;
                }
                // Quantity-mode confirm charges price times buy_num.
                if (this.buy_mod != 1) return;
                if (this.isUpper) {
                    this.isUpper = false;
                    this.buy_mod = 0;
                    return;
                }
                this.consumeMoney(this.ShopCalcItem(this.buy_p) * this.buy_num);
                if (this.buyStack[this.buy_p] / 100 != 1) {
                    this.AddParcel(this.buy_num, this.buyStack[this.buy_p]);
                    this.tipsAddNew(8);
                }
                this.buy_mod = 0;
                return;
            }
            case 6: 
            case 7: {
                // In quantity mode, back returns to the list instead of leaving the shop.
                if (this.buy_mod == 0) {
                    this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
                    return;
                }
                this.isUpper = false;
                this.buy_mod = 0;
                return;
            }
        }
    }

    private void keyProcessMap(int key) {
    }

    private void keyProcessWeapon(int key) {
        switch (key) {
            case 0: {
                // _we_p_c is the index within category _we_p and is capped at WqOffset[0][_we_p].
                // _we_state_count is 1 once the index reaches _we_len and resets to 0 at index 0.
                this._we_p_c = _we_p_c != 0 ? (byte)(_we_p_c - 1) : 0;
                if (_we_p_c == 0) {
                    this._we_state_count = 0;
                }
                return;
            }
            case 1: {
                this._we_p_c = _we_p_c != Info.WqOffset[0][_we_p] ? (byte)(_we_p_c + 1) : (byte)Info.WqOffset[0][_we_p];
                if (this._we_p_c < _we_len) return;
                this._we_state_count = 1;
                return;
            }
            case 3: {
                // _we_p cycles through 1 to 6, and changing category resets the index.
                this._we_p = _we_p != 6 ? (byte)(_we_p + 1) : 1;
                this._we_p_c = 0;
                this._we_state_count = 0;
                return;
            }
            case 2: {
                this._we_p = _we_p != 1 ? (byte)(_we_p - 1) : 6;
                this._we_p_c = 0;
                this._we_state_count = 0;
                return;
            }
            case 4: 
            case 5: {
                // WqOffset[1] gives the category's first weapon. Only a weapon whose field 0 is 1
                // can be equipped.
                int select = Info.WqOffset[1][_we_p] + this._we_p_c;
                if (this.rmsWeaponValue[select * 5 + 0] != 1) return;
                if (this.oneal.style == 7) {
                    this.addMotuo = 0;
                }
                this.ChangeWeapon(select, true);
                // Values are recomputed after the change so they reflect the new weapon.
                this.oneal.UpdataValue(this.rmsOnealValue, this.rmsWeaponValue, 0);
                return;
            }
            case 6: 
            case 7: {
                this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
                return;
            }
            case 14: {
                if (!this.isTest) return;
                int select = Info.WqOffset[1][_we_p] + this._we_p_c;
                this.eBuildWeapon(select, 0);
                return;
            }
        }
    }

    private void keyProcessSubSkill(int key) {
    }

    private void keyProcessSkillMain(int key) {
        // Movement table for the 10 skill slots, with one entry per key 0 to 3, where -1 means no
        // move. It is rebuilt on every call. Row 1 leaves key 2 at its default 0, so that key
        // moves from slot 1 to slot 0.
        byte[][] TranKey = new byte[10][];
        byte[] row = new byte[4];
        row[0] = -1;
        row[1] = 1;
        row[2] = -1;
        row[3] = 1;
        TranKey[0] = row;
        row = new byte[4];
        row[0] = 0;
        row[1] = 2;
        row[3] = -1;
        TranKey[1] = row;
        row = new byte[4];
        row[0] = 1;
        row[1] = 3;
        row[2] = 3;
        row[3] = -1;
        TranKey[2] = row;
        row = new byte[4];
        row[0] = 2;
        row[1] = 4;
        row[2] = -1;
        row[3] = 2;
        TranKey[3] = row;
        row = new byte[4];
        row[0] = 3;
        row[1] = 5;
        row[2] = -1;
        row[3] = -1;
        TranKey[4] = row;
        row = new byte[4];
        row[0] = 4;
        row[1] = 6;
        row[2] = -1;
        row[3] = -1;
        TranKey[5] = row;
        row = new byte[4];
        row[0] = 5;
        row[1] = 7;
        row[2] = -1;
        row[3] = -1;
        TranKey[6] = row;
        row = new byte[4];
        row[0] = 6;
        row[1] = 8;
        row[2] = -1;
        row[3] = -1;
        TranKey[7] = row;
        row = new byte[4];
        row[0] = 7;
        row[1] = 9;
        row[2] = -1;
        row[3] = -1;
        TranKey[8] = row;
        row = new byte[4];
        row[0] = 8;
        row[1] = -1;
        row[2] = -1;
        row[3] = -1;
        TranKey[9] = row;
        switch (key) {
            case 0: 
            case 1: 
            case 2: 
            case 3: {
                if (TranKey[this.skillP][key] == -1) return;
                this.skillP = TranKey[this.skillP][key];
                // Every table entry is below 10, so this guard only matters if the table changes.
                if (this.skillP < 10) return;
                this.skillP = (byte)(this.skillP - 1);
                return;
            }
            case 4: 
            case 5: {
                // The check and the spend happen on the same press, because setting skillMod to 1
                // falls through to the block below. The skill must be below level 10, and each
                // prerequisite in fields 7 and 8 (negative means none) must reach the level in
                // field n + 22.
                if (this.skillMod == 0) {
                    int n;
                    if (this.rmsSkill[this.SkillInfo[this.skillP * skLen]] >= 10) return;
                    boolean isupdate = true;
                    for (n = 7; n <= 8; ++n) {
                        if (this.SkillInfo[this.skillP * skLen + n] < 0 || this.rmsSkill[this.SkillInfo[this.skillP * skLen + n]] >= this.SkillInfo[this.skillP * skLen + n + 22]) continue;
                        isupdate = false;
                    }
                    if (!isupdate) return;
                    this.skillMod = 1;
                }
                if (this.skillMod != 1) return;
                // The cost at field 9 + level is compared with rmsOnealValue[4], the same pool
                // that task rewards add to. If it is short, tip 1 is shown instead.
                if (this.SkillInfo[this.skillP * skLen + 9 + this.rmsSkill[this.skillP]] <= this.rmsOnealValue[4]) {
                    this.subCount = 6;
                } else {
                    this.tipsAddNew(1);
                }
                this.skillMod = 0;
                return;
            }
            case 6: 
            case 7: {
                this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
                return;
            }
        }
    }

    private void keyProcessSystem(int key) {
        if (key == 0) {
            // SysState cycles through 0 to 4. Keys 14 and 13 add 1000 to values 4 and 13, in test
            // mode only.
            this.SysState = this.SysState != 0 ? --this.SysState : 4;
            return;
        }
        if (key == 1) {
            this.SysState = this.SysState != 4 ? ++this.SysState : 0;
            return;
        }
        if (key == 4 || key == 5) {
            if (this.SysState == 3) {
                this.gameStateChangeTo(13, 0);
                return;
            }
            if (this.SysState == 0) {
                this.gameStateChangeTo(18, 0);
                return;
            }
            if (this.SysState == 1) {
                this.gameStateChangeTo(19, 0);
                return;
            }
            if (this.SysState == 2) {
                this.gameStateChangeTo(20, 0);
                return;
            }
            if (this.SysState != 4) return;
            this.gameStateChangeTo(22, 0);
            return;
        }
        if (key == 6 || key == 7) {
            this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
            return;
        }
        if (key == 14) {
            if (!this.isTest) return;
            int n = 4;
            this.rmsOnealValue[n] = this.rmsOnealValue[n] + 1000;
            return;
        }
        if (key != 13) return;
        if (!this.isTest) return;
        int n = 13;
        this.rmsOnealValue[n] = this.rmsOnealValue[n] + 1000;
    }

    private void keyProcessHelp(int key) {
        if (key == 2) {
            this.helpState = this.helpState != 0 ? --this.helpState : 0;
            return;
        }
        if (key == 3) {
            this.helpState = this.helpState != 1 ? ++this.helpState : 1;
            return;
        }
        if (key != 6 && key != 7) return;
        // helpState is reset on leaving, so the next visit opens at page 0.
        this.helpState = 0;
        this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
    }

    private void keyProcessAbout(int key) {
        if (key != 6 && key != 7) {
            return;
        }
        this.gameStateChangeTo(this.orgGameState[this.gameState], -1);
    }
}
