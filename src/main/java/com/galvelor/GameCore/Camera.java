/*
 * Moves a view over a map section so that it follows a focus Person. cameraProcess runs each
 * frame. It picks CameraX by chasing the focus in Normal mode or by scrolling to record_map_x in
 * Move mode, and it derives CameraY from the focus. setCameraPos then clamps the position and adds
 * shake to give the drawn offset x, y. setCameraPos overwrites x and y, so shakeCamera has an
 * effect only when it is called after setCameraPos.
 */
package com.galvelor.GameCore;

public class Camera {

    public static final byte Normal = 0;
    public static final byte Move = 1;
    public static final byte STOP = 2;
    public static final byte INIT = 3;
    public static short CameraW;
    public static short CameraH;
    public static short SectH;
    public static int scaleY;
    public static int scaleX;
    public int record_map_x;
    public int BASEX = 90;
    public int BASEY = 20;
    public short CameraMod;
    Person focus;
    short CameraX;
    short CameraY;
    short SectW;
    int x, y;
    //震屏
    short shakex,shakey;
    //左右限
    boolean l = false;
    /**
     * Once set, l or r stops the scrolling and pins the camera to the focus. Moving the other way
     * clears the flag.
     */
    boolean r = false;
    //上下限
    boolean u = false;
    boolean d = false;
    //视角移动
    int speed;

    public Camera() {
    }

    public void setCamera(int x, int y, int w, int h, int ww, int wh) {
        // Centres a scaleX-wide strip in the screen width w. For example, w 240 and scaleX 60 give
        // 90.
        BASEX = (w - scaleX) / 2;
        BASEY = 20 + scaleY;
        CameraX = (short) x;
        CameraY = (short) y;
        CameraH = (short) h;
        SectW = (short) ww;
        SectH = (short) wh;
    }

    public void initFocus(Person person) {
        this.focus = person;
    }

    //updata focus when it change to other person(turn card control etc.)
    public void setFocus(Person person) {
        this.focus = person;
        speed = 10;
        initCamera();
    }

    public int getX() {

        return -x;
    }

    public int getY() {

        return -y;
    }

    public boolean  isXyInScreen(int x1, int y1){
          return x<x1&&x+CameraW>x1&&y<y1&&y+CameraH>y1;
    }

    public void cameraProcess() {
        // An ONL_PERSON focus drives scroll speed from its own speedX every frame. Otherwise the speed
        // set in setFocus stays in use.
        if (focus.TYPE == Unit.ONL_PERSON)
            speed = focus.speedX;
        //flexible when focus move
        switch (CameraMod) {
            // While the focus faces or moves left, the camera scrolls by speed as long as the
            // focus is left of the point CameraW - BASEX from the view's left edge. After that it
            // locks and holds the focus at that point. For example, CameraW 240, BASEX 90 and
            // focus.x 500 give CameraX 350.
            case Normal:
                if (focus.getDir(Person.DIR_LEFT) || (focus.faceTo == Unit.FACE_LEFT)) {                    //People move left
                    if (focus.x < CameraX + (CameraW - BASEX) && !l) {
                        moveCamera((byte) 1, (short) speed);
                    } else {
                        l = true;
                        this.CameraX = (short) (focus.x - (CameraW - BASEX));
                    }
                    r = false;
                } else if (focus.getDir(Person.DIR_RIGHT) || (focus.faceTo == Unit.FACE_RIGHT)) {//People move right
                    if (focus.x > CameraX + BASEX && !r) {
                        moveCamera((byte) 0, (short) speed);
                    } else {
                        r = true;
                        this.CameraX = (short) (focus.x - BASEX);
                    }
                    l = false;
                }
                break;
            // Scrolls toward record_map_x and snaps onto it when it reaches or passes it, then
            // switches to STOP. STOP and INIT leave CameraX unchanged.
            case Move:
                if (CameraX > record_map_x) {
                    moveCamera((byte) 1, (short) speed);
                    if (CameraX <= record_map_x) {
                        CameraX = (short) record_map_x;
                        CameraMod = STOP;
                    }
                } else if (CameraX < record_map_x) {
                    moveCamera((byte) 0, (short) speed);
                    if (CameraX >= record_map_x) {
                        CameraX = (short) record_map_x;
                        CameraMod = STOP;
                    }
                }

                break;
        }
        //camera follow the focus;
        this.CameraY = (short) (focus.y - (CameraH >> 1)-80);
        // Puts the focus 80 above the view's middle, clamped to 0 through SectH - CameraH +
        // scaleY. For example, focus.y 300 and CameraH 320 give 60. The upper clamp runs last, so
        // it wins when that range is empty.
        this.CameraY = CameraY < 0 ? 0 : CameraY;
        this.CameraY = CameraY > SectH - CameraH + scaleY ? (short) (SectH - CameraH + scaleY) : CameraY;

        setCurrentPos(this.CameraX, this.CameraY);

        setCameraPos();
    }

    /**
     * When the view would run past the section's right edge, it is pulled back to end there. A
     * negative result is turned into 0 by the x clamp below.
     */
    public void setCameraPos() {
        //若地图较窄，则全拉满
        if (CameraW > (SectW - CameraX)) {
            this.CameraX = (short) (SectW - CameraW);
        }

        x = CameraX +shakex;
        x = x < 0 ? 0 : x;
        y = CameraY + shakey;
        y = y < 0 ? 0 : y;
    }

    public void setCurrentPos(short x, short y) {
        this.CameraX = x;
        this.CameraY = y;
    }

    private void moveCamera(byte direction, short speed) {
        // Unit.DIR[direction] sets the sign of the step. The result is kept within 0 to SectW -
        // CameraW.
        this.CameraX += Unit.DIR[direction] * speed;
        this.CameraX = CameraX < 0 ? 0 : CameraX;
        this.CameraX = (CameraX > SectW - CameraW) ? (short) (SectW - CameraW) : CameraX;
    }

    /**
     * Jumps straight to the resting position for the focus's facing, sets the matching lock and
     * clears the focus's held directions.
     */
    public void initCamera() {
        if (focus.face == Unit.FACE_LEFT) {
            l = true;
            this.CameraX = (short) (focus.x - (CameraW - BASEX));
        } else if (focus.face == Unit.FACE_RIGHT) {
            r = true;
            this.CameraX = (short) (focus.x - BASEX);
        }
        focus.dir = 0;
        this.CameraY = (short) (focus.y - (CameraH >> 1)-80);
        this.CameraY = CameraY < 0 ? 0 : CameraY;
        this.CameraY = CameraY > SectH - CameraH + scaleY ? (short) (SectH - CameraH + scaleY) : CameraY;

        setCurrentPos(this.CameraX, this.CameraY);

        setCameraPos();
    }
//震屏效果数组表
    private byte[] shkX={0,0,4,-4};
    private byte[] shkY={4,-4,0,0};

    /**
     * Adds a four-step offset chosen by count % 4: y+4, y-4, x+4, then x-4. count must not be
     * negative.
     */
    public void shakeCamera(int count) {

          x+=   shkX[count%4];
          y+=  shkY[count%4];


    }
}
