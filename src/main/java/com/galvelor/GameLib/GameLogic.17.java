package com.galvelor.GameLib;
import android.util.Log;

import com.galvelor.GameCore.Camera;
import com.galvelor.GameCore.Enemy;
import com.galvelor.GameCore.Oneal;
import com.galvelor.GameTool.Media;
import cwa.qiyao.masterkongfu_chmm.KongFuActivity;
import game.MainCanvas;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.BillingInterface;
import javax.microedition.rms.RecordStore;

import widget.Rocker;
import widget.ScrBarManager;
import widget.ScrollInterface;
import widget.WidgetInterface;
import widget.WidgetManager;

public class GameLogic implements WidgetInterface, ScrollInterface, BillingInterface {

    public static byte ReleasedStyle = 0;
    public static byte[][] unlockDrive;
    public final static short[][] cmKeyCode;
    public int HEIGHT;
    public int WIDTH;
    Enemy _enemy;
    public int[] count;
    public int curNpcID;
    byte delaytime;
    byte delaytime1;
    Vector effBatt;
    public Vector enemy;
    public boolean isCM;
    public boolean isCanMove = false;
    public boolean isSmsShow;
    public boolean isStartCDTime = false;
    public boolean isStartMovie;
    public boolean isWidgetPressed;
    public boolean isattack;
    public boolean isteach;
    public Oneal oneal;
    public boolean pressFlag = false;
    public int ptx;
    public short[] rmsOnealEvent;
    public int[] rmsOnealValue;
    public short[] rmsWeaponValue;
    public Rocker rocker;
    int rockerBX1;
    int rockerBY1;
    int rockerSX1;
    int rockerSY1;
    private RecordStore rs;
    public int ty;
    private int key;
    public int gameState;
    public int[] orgGameState;
    public int add_arm = 0;
    public short movet;
    public short movel;
    public short mover;
    public short moveb;
    public ByteArrayOutputStream bos;
    public DataOutputStream dos;
    public byte sendSms = 0;
    public byte buyPoints[];
    public int SmsState;
    public int orgSmsState;
    public int buyState;
    public boolean isBuy = false;
    public byte SmsInfo[];
    public byte SmsMoney[];
    /**
     * 自动寻路套变量;
     */
    public int actKEY = 0;
    public int runCount;
    public boolean isBuyMotoAsk;
    public boolean isBuyWeapon;
    public int invincibleCount;
    public boolean isBuyFuhuo;
    public int Sms_P;
    int zhengban;
    public short[][] keyCode;
    public int cm_count = 0;
    public int cm_rect = -1;
    public boolean cm_tip = false;
    public boolean cm_dialog = false;
    public boolean isZiDong = false;
    public boolean shuangJi = false;
    public boolean bs_tishi = false;
    public boolean isOnTouch = false;
    public boolean isFirstTouch = false;
    public float rockerBX, rockerBY;
    public float rockerSX, rockerSY;
    public int curWeaponCDTime;
    public boolean suo;
    public Media media;
    public Camera GameCamera;

    public void setPoint(byte[] buypoint) {

        try {

            int i;
            rs = RecordStore.openRecordStore("Master_sms", true);
            toolStartOutputStream();
            for (i = 0; i < buypoint.length; ++i) {

                dos.writeByte(buypoint[i]);
            }
            byte[] beValue = bos.toByteArray();
            if (rs.getNumRecords() <= 0) {
                rs.addRecord(beValue, 0, beValue.length);
            } else {
                rs.setRecord(1, beValue, 0, beValue.length);
            }
            toolCloseOutputStream();
            rs.closeRecordStore();
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    public void NotifyWMAResult(String s, String s2, String s3, boolean isOK) {

        if (isOK == true) {
            buyPoints[buyState + 6] += 1;
            sendSms = 3;
        }
        if (isOK == true && buyPoints[buyState + 6] != SmsInfo[buyState]) {
            SmsState = 7;
        } else if (isOK == true && buyPoints[buyState + 6] == SmsInfo[buyState]) {
            switch (buyState) {
                case 0:
                    buyPoints[0] = 1;
                    break;
                case 1:
                    rmsOnealValue[42] = 1;
                    rsSaveValue();
                    break;
                case 2:
                    rmsOnealValue[13] += 8000;
                    rsSaveValue();
                    break;
                case 3:
                    // revive on the spot
                    for (int i = 0; i < enemy.size(); i++) {

                        _enemy = (Enemy) enemy.elementAt(i);
                        _enemy.act = 6;
                        _enemy.act_change(6);
                    }
                    oneal.Reset();
                    oneal.isDead = false;
                    oneal.act = 0;
                    oneal.act_change(0);

                    invincibleCount = 60 * 16;
                    break;
                case 4:
                    rmsOnealValue[13] += 24000;
                    rsSaveValue();
                    break;
                case 5:
                    rmsOnealValue[13] += 96000;
                    rsSaveValue();
                    break;
                case 13:
                    rmsOnealValue[4] += 10000;
                    rsSaveValue();
                    break;
            }
            buyPoints[buyState + 6] = 0;
            buyPoints[16] = (byte) (buyPoints[16] + SmsMoney[buyState]);
        } else {
            sendSms = 2;
        }
        setPoint(buyPoints);
    }

    private void sendSms(final int buyID) {

        sendSms = 1;
        SmsState = 8;
        buyState = buyID;
        String[] ss = {"正版验证", "金钱8,000", "金钱24000", "金钱96000", "原地复活", "摩托车"};
        KongFuActivity.chinamobile_mm_Handler.sendEmptyMessage(buyState);
    }

    private void KeyProcessSmsMain(int key) {

        Log.e("KeyProcessSmsMain", "KeyProcessSmsMain");
        switch (SmsState) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 13:
                if (key == 5) {//ok

                    suo = false;
                    sendSms(SmsState);
                } else if (key == 6 || key == 7) {
                    if (SmsState == 3) {
                        isBuyFuhuo = false;
                    }
                    if (isBuy == true) {
                        if (SmsState == 0 && zhengban == 0) {
                            zhengban = 1;
                        } else if (SmsState == 0 && zhengban == 1) {
                            zhengban = 0;
                        }
                    } else {
                        SmsState = orgSmsState;
                    }
                }
                break;


            case 8:
                if (sendSms == 3) {
                    if (key == 6) {
                        if (!isBuy) {
                            SmsState = orgSmsState;
                        }
                        sendSms = 0;
                    }
                } else if (sendSms == 2) {
                    if (key == 6) {
                        SmsState = buyState;
                    }
                }
                break;
            case 9: {

                final int[] Sms = {2, 13, 1};
                if (key == 0) {
                    Sms_P = (Sms_P == 0) ? (Sms.length - 1) : (--Sms_P);
                } else if (key == 1) {
                    Sms_P = (Sms_P == Sms.length - 1) ? 0 : (++Sms_P);
                } else if (key == 5 || key == 4) {
                    isBuy = false;
                    SmsState = Sms[Sms_P];
                    orgSmsState = 9;
                    Sms_P = 0;
                } else if (key == 6) {
                    gameStateChangeTo(orgGameState[gameState], -1);
                    Sms_P = 0;
                }
            }
            break;
            default:
                break;
        }
    }

    public void pointerPressed(int x, int y) {

        WidgetManager.widgetState = gameState;
        ScrBarManager.scrollState = gameState;
        WidgetManager.onTouchListener(gameState, (byte) 0, x, y);
        ScrBarManager.onTouchListener(gameState, (byte) 0, x, y);
        dianJi(x, y);
        switch (gameState) {
            case 5:
            case 15:
            case 38:
            case 40:
            case 41:
            case 42:
            case 43:
                if (cm_dialog && isInArea(cmKeyCode[17], x, y)) {
                    pressFlag = false;
                    setKeyCode(4);
                    cm_dialog = false;
                }
                break;
        }

        if (gameState != 5 && gameState != 34) {
            if (gameState != 9 && gameState != 15 && gameState != 12) {
                if (isInArea(keyCode[1], x, y)) {
                    setKeyCode(5);
                } else if (isInArea(keyCode[2], x, y)) {
                    setKeyCode(6);
                } else if (isInArea(keyCode[0], x, y)) {
                    ptx = x;
                    ty = y;
                    if (bs_tishi) {
                        if (isInArea(cmKeyCode[7], x, y)) {
                            pressFlag = false;
                            setKeyCode(12);
                        }
                        bs_tishi = false;
                    } else if (gameState == 36 && isInArea(keyCode[5], x, y)) {
                        pressFlag = false;
                        setKeyCode(4);
                    } else {
                        pressFlag = true;
                    }
                }
            }
        } else if (!isSmsShow) {
            if (isInArea(keyCode[4], x, y) && rmsOnealEvent[10] != 10 && rmsOnealEvent[10] != 13
                    && rmsOnealEvent[10] != 20) {
                setKeyCode(6);
            } else if (isInArea(keyCode[0], x, y)) {
                isZiDong = false;
                if (cm_tip) {
                    if (isInArea(cmKeyCode[7], x, y)) {
                        pressFlag = false;
                        setKeyCode(12);
                        cm_tip = false;
                    }
                } else if (bs_tishi) {
                    if (isInArea(cmKeyCode[7], x, y)) {
                        pressFlag = false;
                        setKeyCode(12);
                    }
                    bs_tishi = false;
                } else if (isBuyWeapon) {
                    pressFlag = false;
                    if (isInArea(cmKeyCode[8], x, y)) {
                        setKeyCode(5);
                    } else if (isInArea(cmKeyCode[9], x, y)) {
                        setKeyCode(6);
                    }
                } else if (isBuyMotoAsk) {
                    pressFlag = false;
                    if (isInArea(cmKeyCode[10], x, y)) {
                        setKeyCode(5);
                    } else if (isInArea(cmKeyCode[11], x, y)) {
                        setKeyCode(6);
                    }
                } else {
                    isCM = true;
                    cm_count = 0;
                    runPressed(x, y);
                }
            }
        }
    }

    private void runPressed(int x, int y) {

        if (isSmsShow) {
            return;
        }
        if (isStartMovie) {
            return;
        }
        if (count[0] == 3) {
            return;
        }
        if (count[0] == 1) {
            return;
        }


        if (isInArea(cmKeyCode[2], x, y) && add_arm > 0 && oneal.style != 7) {
            cm_rect = 7;
            pressFlag = false;
            setKeyCode(11);
        } else if (isInArea(cmKeyCode[4], x, y) && (count[33] == curWeaponCDTime || count[33] == 0) && rmsOnealEvent[3] >= 8 && oneal.style != 7) {
            cm_rect = 6;
        } else if (isInArea(cmKeyCode[18], x, y) && !isWidgetPressed
                && rmsOnealEvent[10] >= 13 && rmsOnealEvent[10] != 10 && rmsOnealEvent[10] != 20
                && !oneal.inBand && effBatt.size() == 0) {
            gameStateChangeTo(15, 0);
        } else if (isInArea(cmKeyCode[22], x, y) && !isWidgetPressed
                && rmsOnealEvent[10] > 9 && rmsOnealEvent[10] != 13 && rmsOnealEvent[10] != 20) {
            changeSysMainState(0);
            gameStateChangeTo(12, 1);
        } else if (isInArea(cmKeyCode[12], x, y) && !oneal.inKnee && rmsOnealEvent[3] >= unlockDrive[5][1]) //变身/还原
        {
            if (rmsOnealEvent[3] == unlockDrive[5][1]) {
                rmsOnealValue[42] = 1;
            }
            cm_rect = 2;
            pressFlag = false;
        } else if (isInArea(keyCode[0], x, y)) {
            ptx = x;
            ty = y;
            rockerSX = x;
            rockerSY = y;
            isOnTouch = true;
            runCount = 0;
            if (isFirstTouch) {
                rockerBX = x;
                rockerBY = y;
                rockerBX1 = x;
                rockerBY1 = y;
                isFirstTouch = false;
                rocker.setX(x);
                rocker.setY(y);
            }
            isCanMove = true;
            rocker.onTouchEvent(0, x, y);
        }
    }

    public void autoXingWei(int x, int y) {

        if (x < movel) {
            x = movel;
        } else if (x > mover) {
            x = mover;
        }
        if (y < movet - 20) {
            y = movet - 20;
        } else if (y > moveb - 20) {
            y = moveb - 20;
        }
        int onealX = oneal.x + GameCamera.getX();
        int onealY = oneal.y + GameCamera.getY();
        int disx = x - onealX;
        int disy = y - onealY;
        int absDisx = Math.abs(disx);
        int absDisy = Math.abs(disy);
        if (absDisx <= 20 && absDisy <= 20) {
            clearKeyCode(key);
            actKEY = 0;
            isZiDong = false;

            if (shuangJi) {
                if (MainCanvas.cmId == 8) {
                    setKeyCode(11);
                } else {
                    setKeyCode(4);
                }
                shuangJi = false;
            }
        } else {
            if (absDisx > absDisy) {
                if (disx > 0) {
                    setKeyCode(3);
                } else {
                    setKeyCode(2);
                }
            } else if (absDisx < absDisy) {
                if (disy > 0) {
                    setKeyCode(1);
                } else {
                    setKeyCode(0);
                }
            }
        }
    }

    public void pointerDragged(int x, int y) {


        switch (gameState) {
            case 5:
            case 34:
                rocker.onTouchEvent(2, x, y);

                // 根据摇杆在多少度
                if (y > 100
                        && rocker.isDrag && !isattack && !oneal.inBand && !isteach && isCanMove) {

                    int tempAngle = 25;

                    if (rocker.angle > -(90 + (90 - tempAngle) / 2) && rocker.angle < -(90 - (90 - tempAngle) / 2)) {// 上
                        actKEY = 1;
                    } else if (rocker.angle > (90 - (90 - tempAngle) / 2) && rocker.angle < (90 + (90 - tempAngle) / 2)) { // 下
                        actKEY = 2;
                    } else if (rocker.angle < -(180 - (90 - tempAngle) / 2) || rocker.angle > (180 - (90 - tempAngle) / 2)) { // 左
                        actKEY = 4;
                    } else if (rocker.angle < ((90 - tempAngle) / 2) && rocker.angle > -((90 - tempAngle) / 2)) { // 右
                        actKEY = 8;
                    } else if (rocker.angle > -(180 - (90 - tempAngle) / 2) && rocker.angle < -(90 + (90 - tempAngle) / 2)) {
                        actKEY = 5;
                    } else if (rocker.angle > -(90 - (90 - tempAngle) / 2) && rocker.angle < -((90 - tempAngle) / 2)) {
                        actKEY = 9;
                    } else if (rocker.angle > ((90 - tempAngle) / 2 + 90) && rocker.angle < (180 - (90 - tempAngle) / 2)) {
                        actKEY = 6;
                    } else if (rocker.angle > ((90 - tempAngle) / 2) && rocker.angle < (90 - (90 - tempAngle) / 2)) {
                        actKEY = 10;
                    }
                }
                break;

            default:
                break;
        }

        WidgetManager.onTouchListener(gameState, (byte) 2, x, y);
        ScrBarManager.onTouchListener(gameState, (byte) 2, x, y);
        isFirstTouch = false;
        int i = x - ptx;
        int i1 = y - ty;
        if (ptx == 0 && ty == 0) {
            return;
        }
        int absDisx = Math.abs(x - ptx);
        int absDisy = Math.abs(y - ty);
        if (absDisx > 5 || absDisy > 5) {
            pressFlag = false;
        } else {
            return;//移动距离<=5，不算移动
        }
        if (delaytime > 0) {
            return;
        }
        int disx = x - ptx;
        int disy = y - ty;
        if (gameState == 5 || gameState == 34) {
            rockerSX = x;
            rockerSY = y;
            rockerSX1 = x;
            rockerSY1 = y;
        } else if (gameState == 36) {
            delaytime = 0;
            if (disx > 30) {
                count[19] += 10;
            } else if (disx < -30) {
                count[19] -= 10;
            }
            if (disy > 30) {
                count[20] += 10;
            } else if (disy < -30) {
                count[20] -= 10;
            }
            if (count[19] > 0) {
                count[19] = 0;
            }
            if (count[19] < -(Info.mapWidth - WIDTH)) {
                count[19] = -(Info.mapWidth - WIDTH);
            }
            if (count[20] > 0) {
                count[20] = 0;
            }
            if (count[20] < -(Info.mapHeight - HEIGHT)) {
                count[20] = -(Info.mapHeight - HEIGHT);
            }
            delaytime = 0;
        } else {
            ScrBarManager.onTouchListener(gameState, (byte) 2, x, y);


            if (delaytime1 == 0) {

                delaytime1 = 3;

                if (absDisx > absDisy) {
                    if (disx > 0) {
                        setKeyCode(3);
                    } else {
                        setKeyCode(2);
                    }
                } else if (absDisx < absDisy) {
                    if (disy > 0) {
                        setKeyCode(1);
                    } else {
                        setKeyCode(0);
                    }
                }
            }
        }
        delaytime = 0;
    }

    public void pointerReleased(int x, int y) {

        switch (gameState) {
            case 5:
            case 15:
            case 38:
            case 40:
            case 41:
            case 42:
            case 43:
                if (count[0] == 3) {
                    runDialog();
                }
                break;
        }
        isWidgetPressed = false;
        WidgetManager.onTouchListener(gameState, (byte) 1, x, y);
        ScrBarManager.onTouchListener(gameState, (byte) 1, x, y);
        releaseVar();
        rocker.onTouchEvent(1, x, y);

        if (ReleasedStyle < 0) {
            if (pressFlag) {
                pressFlag = false;

            } else {
                clearKeyCode(key);
                if (!isattack) {
                    actKEY = 0;
                }
            }
        }
        if (ReleasedStyle < 0) {
            if (pressFlag) {
                pressFlag = false;
            } else {
                isattack = false;
                cm_rect = -1;
                clearKeyCode(key);
                actKEY = 0;
            }
        }
        if (gameState == 5) {
            motoRealessed(x, y);
        }
        isCM = false;
        if (ReleasedStyle == 1) {
            isattack = false;
            cm_rect = -1;
            clearKeyCode(key);
            actKEY = 0;
        }
        isFirstTouch = true;
        isOnTouch = false;
        ptx = 0;
        ty = 0;
        if (isInArea(cmKeyCode[17], x, y)) {
            if (isStartMovie) {
                eEndStartMovie();
                count[0] = 0;
            }
        }
    }

    public void motoRealessed(int x, int y) {
        if (isInArea(cmKeyCode[12], x, y) && !oneal.inKnee && rmsOnealEvent[3] >= unlockDrive[5][1] && cm_rect == 2) //变身/还原
        {
            if (oneal.inBand) {
                return;
            }

            if (rmsOnealValue[42] == 0) {//摩托
                tipsAddNew(14);
                gameStateChangeTo(41, 0);
                return;
            }
            if (rmsOnealEvent[3] == unlockDrive[5][1]) {
                eClearNpc();
            }
            if (oneal.style != 7) {
                rmsOnealEvent[13] = (short) oneal.style;
                oneal.ChangeStyle(7);
                oneal.act = 3;
                oneal.action(0);
                if (rmsOnealEvent[3] == unlockDrive[5][1]) {
                    rmsOnealValue[41] = 3;
                    ChangeMoto(rmsOnealValue[41]);
                    oneal.UpdataValue(rmsOnealValue, rmsWeaponValue, Info.BuyInfoMoto[rmsOnealValue[41] * Info.BuyInfoMotoLen + 4]);
                } else {
                    oneal.UpdataValue(rmsOnealValue, rmsWeaponValue, Info.BuyInfoMoto[rmsOnealValue[41] * Info.BuyInfoMotoLen + 4]);
                    System.out.println("换摩托");
                }

                if (curNpcID == -1) {
                    return;
                }
            } else {
                oneal.act_change(0);
                oneal.ChangeStyle((int) rmsOnealEvent[13]);
                oneal.UpdataValue(rmsOnealValue, rmsWeaponValue, 0);
                media.pauseSound();
            }

        } else if (isInArea(cmKeyCode[4], x, y) && (count[33] == curWeaponCDTime || count[33] == 0)
                && rmsOnealEvent[3] >= 8 && oneal.style != 7 && cm_rect == 6) {
            if (oneal.style != 7) {
                isStartCDTime = true;
                pressFlag = false;
                oneal.inBand = true;
            }
        }
        isCanMove = false;
    }

}
