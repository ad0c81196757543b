package com.galvelor.GameLib;

import javax.microedition.lcdui.BillingInterface;
import javax.microedition.media.control.VolumeControl;
import widget.ScrollInterface;
import widget.WidgetInterface;

/**
 * Touch and key handling for menus, the on-screen stick and the volume slider; gameState picks
 * which screen's tap rules apply.
 */
public class GameLogic implements WidgetInterface, ScrollInterface, BillingInterface {
    public static byte ReleasedStyle;
    public int WIDTH_H;
    byte buy_l;
    byte buy_mod;
    byte buy_p;
    public int[] count;
    byte delaytime;
    byte delaytime1;
    public int djX;
    public int djY;
    byte effort_p;
    byte effort_pp;
    public boolean isOproll;
    byte item_x;
    byte item_y;
    int optionsX;
    byte pres_p;
    int rockerBX1;
    int rockerBY1;
    int rockerSX1;
    int rockerSY1;
    int tsk_p;
    int tsk_pp;
    VolumeControl vc;
    int _sound_id = -1;
    public boolean soundPlay = false;
    public int soundLevel = 2;
    private int key;
    private int buttonState;
    public int gameState;
    public int[] orgGameState;
    public byte[] buyPoints;
    byte startCount;
    byte boxingStyle;
    byte[] boxingP;
    public int bxExc;
    byte pause_p;
    public byte skillP;
    public byte subSkillP;
    byte skillMod;
    private int notice_id;
    public int notice_mod;
    public int Sms_P;
    public boolean isZiDong;
    public float rockerBX;
    public float rockerBY;
    public float rockerSX;
    public float rockerSY;
    public int rockerBR;
    public short[][][] subKeyCode;

    private void releaseVar() {
        switch (this.gameState) {
            case 9:
                if (this.isOproll && ReleasedStyle == 1) {
                    this.isOproll = false;
                    int temp = this.soundLevel;
                    // Snap the volume slider position to the nearest level step
                    this.soundLevel = (this.optionsX - (this.WIDTH_H - 140)) / 55;
                    // Rounds to the nearest step, not down: an offset of 140 gives 140/55 = 2,
                    // remainder 30 >= 27, so level 3.
                    if ((this.optionsX - (this.WIDTH_H - 140)) % 55 >= 27) {
                        this.soundLevel++;
                    }
                    // A lower or equal level is applied as is, and level 0 stops playback and
                    // clears _sound_id.
                    if (temp >= this.soundLevel) {
                        this.soundPlay = this.soundLevel != 0;
                        if (!this.soundPlay) {
                            this._sound_id = -1;
                            soundClose();
                        } else {
                            // VolumeControl takes 0..100, so level 5 maps to 100.
                            this.vc.setLevel(this.soundLevel * 20);
                        }
                    } else {
                        // A higher level is raised one more step, capped at 5.
                        int i;
                        if (this.soundLevel == 5) {
                            i = 5;
                        } else {
                            i = this.soundLevel + 1;
                            this.soundLevel = i;
                        }
                        this.soundLevel = i;
                        if (!this.soundPlay) {
                            this.soundPlay = true;
                        } else {
                            this.vc.setLevel(this.soundLevel * 20);
                        }
                    }
                    // Moves the knob onto the chosen level so the next drag starts from a snapped
                    // position, e.g. level 3 sits 167 px past WIDTH_H - 140.
                    this.optionsX = (this.WIDTH_H - 140) + ((this.soundLevel * 279) / 5);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Drags the stick base after the finger once the knob is more than 50 px from it on an axis;
     * the base is moved to rockerBR from the touch point and the knob to 25 px inside it. The
     * float and int copies of the base are always written together.
     */
    private void control(int x, int y) {
        if (this.rockerSY1 < this.rockerBY1 - 50) {
            this.rockerBY = (float) (this.rockerBR + y);
            this.rockerBY1 = this.rockerBR + y;
            this.rockerSY = this.rockerBY - 25.0f;
        } else if (this.rockerSY1 > (this.rockerBY1 + 50)) {
            this.rockerBY = (float) (y - this.rockerBR);
            this.rockerBY1 = y - this.rockerBR;
            this.rockerSY = this.rockerBY + 25.0f;
        }
        if (this.rockerSX1 < this.rockerBX1 - 50) {
            this.rockerBX = (float) (this.rockerBR + x);
            this.rockerBX1 = this.rockerBR + x;
            this.rockerSX = this.rockerBX - 25.0f;
        } else if (this.rockerSX1 > (this.rockerBX1 + 50)) {
            this.rockerBX = (float) (x - this.rockerBR);
            this.rockerBX1 = x - this.rockerBR;
            this.rockerSX = this.rockerBX + 25.0f;
        }
    }

    // Maps the stick offset to one of nine directions; 4 means centred
    public byte rockerDir(int rockerSX, int rockerSY, int rockerBX, int rockerBY, int rec) {
        // The differences are base minus knob, so a positive value means the knob is left of or
        // above the base. The results form a 3x3 grid (0 1 2 / 3 4 5 / 6 7 8). Straight directions
        // need more than rec/3 along the axis and less than rec/3 across it, while diagonals need
        // only rec/24 on both axes. With rec 240 that is 80 and 10 px.
        if (rockerBX - rockerSX <= rec / 24 || rockerBY - rockerSY <= rec / 24) {
            if (Math.abs(rockerBX - rockerSX) < rec / 3 && rockerBY - rockerSY > rec / 3) {
                return 1;
            }
            if (rockerSX - rockerBX <= rec / 24 || rockerBY - rockerSY <= rec / 24) {
                if (rockerBX - rockerSX > rec / 3 && Math.abs(rockerBY - rockerSY) < rec / 3) {
                    return 3;
                }
                if (Math.abs(rockerBX - rockerSX) < rec / 3 && Math.abs(rockerBY - rockerSY) < rec / 3) {
                    return 4;
                }
                if (rockerSX - rockerBX > rec / 3 && Math.abs(rockerBY - rockerSY) < rec / 3) {
                    return 5;
                }
                if (rockerBX - rockerSX > rec / 24 && rockerSY - rockerBY > rec / 24) {
                    return 6;
                }
                if (Math.abs(rockerBX - rockerSX) < rec / 3 && rockerSY - rockerBY > rec / 3) {
                    return 7;
                }
                if (rockerSX - rockerBX > rec / 24 && rockerSY - rockerBY > rec / 24) {
                    return 8;
                }
                return 4;
            }
            // Only a knob right of and above the base by more than rec/24 reaches this.
            return 2;
        }
        // Knob left of and above the base by more than rec/24 on both axes.
        return 0;
    }

    /**
     * Only area[0..3] are read, as left, top, width and height, with inclusive edges, so
     * {21,138,74,40} covers x 21..95 and y 138..178; any further elements, such as the option
     * value at index 4, are ignored.
     */
    public boolean isInArea(short[] area, int x, int y) {
        byte l = 0;
        byte t = 1;
        byte w = 2;
        byte h = 3;
        if (x < area[l] || x > area[l] + area[w] || y < area[t] || y > area[t] + area[h]) {
            return false;
        }
        return true;
    }

    void pointerUpdate() {
        // States 5 and 34 are the only ones where the auto mode acts on the last tap position.
        if ((this.gameState == 5 || this.gameState == 34) && this.isZiDong) {
            autoXingWei(this.djX, this.djY);
        }
        // Both delay counters count down to 0 and stop there.
        if (this.delaytime > 0) {
            this.delaytime--;
        }
        if (this.delaytime1 > 0) {
            this.delaytime1--;
        }
        // Keys are discarded while the buy prompt is open.
        if (this.buy_mod == 1) {
            this.key = -1;
        }
        // A confirm key is dropped on every screen except 5, 34 and 36.
        if (this.key == 4 && this.gameState != 5 && this.gameState != 34 && this.gameState != 36) {
            clearKeyCode(4);
        }
    }

    /**
     * Most menus follow one rule: the first tap on an entry selects the value in its index 4, and
     * a tap on the already selected entry confirms with key 4.
     */
    public void dianJi(int x, int y) {
        short[] shi;
        short[] fou;
        int i;
        switch (this.gameState) {
            case 7:
                // Taps are ignored until startCount passes 39.
                if (this.startCount > 39) {
                    setKeyCode(4);
                    return;
                }
                return;
            case 8:
                // The loop does not stop at a hit, so where boxes overlap the last one wins.
                for (i = 0; i < this.subKeyCode[13].length; i++) {
                    if (isInArea(this.subKeyCode[13][i], x, y)) {
                        this.buttonState = i;
                        setKeyCode(4);
                    }
                }
                return;
            case 10:
                for (i = 0; i < 2; i++) {
                    if (isInArea(this.subKeyCode[12][i], x, y)) {
                        if (i == 0) {
                            setKeyCode(2);
                            return;
                        } else {
                            setKeyCode(3);
                            return;
                        }
                    }
                }
                return;
            case 13:
                for (i = 0; i < this.subKeyCode[5].length; i++) {
                    if (isInArea(this.subKeyCode[5][i], x, y)) {
                        if (this.skillP != this.subKeyCode[5][i][4]) {
                            this.skillP = (byte) this.subKeyCode[5][i][4];
                            return;
                        } else {
                            setKeyCode(4);
                            return;
                        }
                    }
                }
                return;
            case 14:
                if (this.skillMod == 1) {
                    // Fixed yes and no boxes, mapped to keys 5 and 6.
                    shi = new short[]{21, 138, 74, 40};
                    fou = new short[]{555, 136, 63, 42};
                    if (isInArea(shi, x, y)) {
                        setKeyCode(5);
                        return;
                    } else if (isInArea(fou, x, y)) {
                        setKeyCode(6);
                        return;
                    } else {
                        return;
                    }
                }
                short[] subSkillArray = new short[5];
                // Skill boxes are stored flat as records of five shorts, so a row of 15 holds 3
                // boxes.
                int skillLength = this.subKeyCode[6][this.skillP].length / 5;
                int skillPointer = 0;
                for (int z = 0; z < skillLength; z++) {
                    for (int j = 0; j < 5; j++) {
                        subSkillArray[j] = this.subKeyCode[6][this.skillP][(skillPointer * 5) + j];
                    }
                    if (isInArea(subSkillArray, x, y)) {
                        if (this.subSkillP != subSkillArray[4]) {
                            this.subSkillP = (byte) subSkillArray[4];
                            return;
                        } else {
                            setKeyCode(4);
                            return;
                        }
                    }
                    skillPointer++;
                }
                return;
            case 17:
                if (this.buy_mod == 1) {
                    shi = new short[]{21, 138, 74, 40};
                    fou = new short[]{555, 136, 63, 42};
                    if (isInArea(shi, x, y)) {
                        setKeyCode(5);
                    } else if (isInArea(fou, x, y)) {
                        setKeyCode(6);
                    }
                    // These are checked even after a yes or no hit, so one tap can set two keys.
                    if (isInArea(this.subKeyCode[9][3], x, y)) {
                        setKeyCode(2);
                        return;
                    } else if (isInArea(this.subKeyCode[9][4], x, y)) {
                        setKeyCode(3);
                        return;
                    } else {
                        return;
                    }
                }
                for (i = 0; i < 3; i++) {
                    if (isInArea(this.subKeyCode[9][i], x, y)) {
                        // buy_p + buy_l is the absolute entry, so buy_p is moved by the
                        // difference: with buy_l 2, buy_p 0 and a tapped value of 3, buy_p becomes
                        // 1.
                        if (this.buy_p + this.buy_l != this.subKeyCode[9][i][4]) {
                            if (this.buy_p + this.buy_l > this.subKeyCode[9][i][4]) {
                                this.buy_p = (byte) (this.buy_p - ((this.buy_p + this.buy_l) - this.subKeyCode[9][i][4]));
                                return;
                            } else {
                                this.buy_p = (byte) (this.buy_p + (this.subKeyCode[9][i][4] - (this.buy_p + this.buy_l)));
                                return;
                            }
                        } else {
                            setKeyCode(4);
                            return;
                        }
                    }
                }
                return;
            case 18:
                for (i = 0; i < this.subKeyCode[4].length; i++) {
                    if (isInArea(this.subKeyCode[4][i], x, y)) {
                        if (this.item_y != this.subKeyCode[4][i][4] || this.item_x != this.subKeyCode[4][i][5]) {
                            this.item_y = (byte) this.subKeyCode[4][i][4];
                            this.item_x = (byte) this.subKeyCode[4][i][5];
                            return;
                        } else {
                            setKeyCode(4);
                            return;
                        }
                    }
                }
                return;
            case 19:
                for (i = 0; i < 4; i++) {
                    if (isInArea(this.subKeyCode[2][i], x, y)) {
                        if (this.pres_p != this.subKeyCode[2][i][4]) {
                            this.pres_p = (byte) this.subKeyCode[2][i][4];
                            return;
                        } else {
                            setKeyCode(4);
                            return;
                        }
                    }
                }
                return;
            case 20:
                for (i = 0; i < 4; i++) {
                    if (isInArea(this.subKeyCode[3][i], x, y)) {
                        // Tapping the current entry here does nothing and never confirms.
                        if (this.effort_p + this.effort_pp != this.subKeyCode[3][i][4]) {
                            if (this.effort_p + this.effort_pp > this.subKeyCode[3][i][4]) {
                                this.effort_p = (byte) (this.effort_p - ((this.effort_p + this.effort_pp) - this.subKeyCode[3][i][4]));
                                return;
                            }
                            this.effort_p = (byte) (this.effort_p + (this.subKeyCode[3][i][4] - (this.effort_p + this.effort_pp)));
                        }
                        return;
                    }
                }
                return;
            case 23:
                for (i = 0; i < 5; i++) {
                    if (isInArea(this.subKeyCode[1][i], x, y)) {
                        if (this.pause_p != this.subKeyCode[1][i][4]) {
                            this.pause_p = (byte) this.subKeyCode[1][i][4];
                            // Entry 0 is only selectable once buyPoints[0] is 1; otherwise the
                            // selection falls to entry 1.
                            if (this.buyPoints[0] != (byte) 1 && this.pause_p == (byte) 0) {
                                this.pause_p = (byte) 1;
                            }
                            return;
                        } else {
                            setKeyCode(4);
                            return;
                        }
                    }
                }
                return;
            case 25:
                // The first tap moves the notice to its second page, and the second fires event
                // notice_id + 7000 and returns to the state stored for this one.
                if (this.notice_mod == 0) {
                    this.notice_mod = 1;
                    return;
                } else if (this.notice_mod == 1) {
                    this.count[1] = 2;
                    createEvent(this.notice_id + 7000, 0);
                    gameStateChangeTo(this.orgGameState[this.gameState], -1);
                    return;
                } else {
                    return;
                }
            case 26:
                for (i = 0; i < 4; i++) {
                    if (isInArea(this.subKeyCode[7][i], x, y)) {
                        // Same offset rule as the buy menu, using tsk_pp as the offset.
                        if (this.tsk_p + this.tsk_pp != this.subKeyCode[7][i][4]) {
                            if (this.tsk_p + this.tsk_pp > this.subKeyCode[7][i][4]) {
                                this.tsk_p = this.tsk_p - ((this.tsk_p + this.tsk_pp) - this.subKeyCode[7][i][4]);
                                return;
                            } else {
                                this.tsk_p = this.tsk_p + (this.subKeyCode[7][i][4] - (this.tsk_p + this.tsk_pp));
                                return;
                            }
                        } else {
                            setKeyCode(4);
                            return;
                        }
                    }
                }
                return;
            case 31:
                short[] subBox = new short[5];
                // A style with no boxes skips the hit test and the scrolling below.
                int sbLen = this.subKeyCode[10][this.boxingStyle].length;
                if (sbLen > 0) {
                    int bnum = sbLen / 5;
                    i = 0;
                    while (i < bnum) {
                        int j;
                        for (j = 0; j < 5; j++) {
                            subBox[j] = this.subKeyCode[10][this.boxingStyle][(i * 5) + j];
                        }
                        if (!isInArea(subBox, x, y)) {
                            i++;
                        } else if (this.boxingP[this.boxingStyle] != subBox[4]) {
                            this.boxingP[this.boxingStyle] = (byte) subBox[4];
                            break;
                        } else {
                            setKeyCode(4);
                            break;
                        }
                    }
                    // Only styles 2, 4 and 5 scroll. Scrolling rewrites the value field of the
                    // first three boxes in the shared subKeyCode table, so their values stay
                    // shifted after this call.
                    if (this.boxingStyle != 4 && this.boxingStyle != 2 && this.boxingStyle != 5) {
                        return;
                    }
                    // Shift the stored option values when the selection scrolls past the visible rows
                    if (this.boxingStyle == 5) {
                        // bxExc is the negative scroll offset. It only goes down while -bxExc < 2
                        // and only goes up while it is below 0, so it stays between -2 and 0 if it
                        // starts there.
                        if (this.boxingP[this.boxingStyle] > -this.bxExc) {
                            if (this.boxingP[this.boxingStyle] + this.bxExc > 1 && (-this.bxExc) < 2) {
                                this.bxExc--;
                                for (i = 0; i < 3; i++) {
                                    short[] sArr = this.subKeyCode[10][this.boxingStyle];
                                    int i2 = (i * 5) + 4;
                                    sArr[i2] = (short) (sArr[i2] + 1);
                                }
                                return;
                            }
                            return;
                        } else if (this.boxingP[this.boxingStyle] + this.bxExc >= 1 || this.bxExc >= 0) {
                            return;
                        } else {
                            this.bxExc++;
                            for (i = 0; i < 3; i++) {
                                short[] sArr2 = this.subKeyCode[10][this.boxingStyle];
                                int i3 = (i * 5) + 4;
                                sArr2[i3] = (short) (sArr2[i3] - 1);
                            }
                            return;
                        }
                    } else if (this.boxingP[this.boxingStyle] <= 1) {
                        if (this.subKeyCode[10][this.boxingStyle][4] != (short) 1) {
                            return;
                        }
                        for (i = 0; i < 3; i++) {
                            short[] sArr = this.subKeyCode[10][this.boxingStyle];
                            int i2 = (i * 5) + 4;
                            sArr[i2] = (short) (sArr[i2] - 1);
                        }
                        return;
                    } else if (this.subKeyCode[10][this.boxingStyle][4] != (short) 0) {
                        return;
                    } else {
                        for (i = 0; i < 3; i++) {
                            short[] sArr2 = this.subKeyCode[10][this.boxingStyle];
                            int i3 = (i * 5) + 4;
                            sArr2[i3] = (short) (sArr2[i3] + 1);
                        }
                        return;
                    }
                }
                return;
            case 35:
                for (i = 0; i < 3; i++) {
                    if (isInArea(this.subKeyCode[11][i], x, y)) {
                        if (this.Sms_P != this.subKeyCode[11][i][4]) {
                            // Sms_P is an int, but the value is truncated to a byte.
                            this.Sms_P = (byte) this.subKeyCode[11][i][4];
                            return;
                        } else {
                            setKeyCode(4);
                            return;
                        }
                    }
                }
                return;
            case 37:
                // Any tap confirms.
                setKeyCode(4);
                return;
            default:
                return;
        }
    }
}
