/*
 * Virtual joystick widget. Touches arrive as state codes 0, 1 and 2, handled as press, release and
 * drag. onTouchEvent moves a base circle and a knob, and draw paints them through
 * Xconversion/Yconversion. A drag that starts within reach of the base puts the knob on the base's
 * rim in the finger's direction, stores that direction in angle as degrees, and pulls the base
 * along once the finger is far enough out. Release recentres the knob, sets angle to zero and
 * hides the widget.
 */
package widget;

import com.android.Util.AndroidUtil;
import com.galvelor.GameLib.GameLogic;

import game.MainCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Rocker extends Widget{
	public int RockerCircleR = 30;
	public int RockerCircleX,RockerCircleY;
	public float SmallRockerCircleX,SmallRockerCircleY,
							 SmallRockerCircleR = 10;
	/**
	 * The Angle in Java Image
	 */
	public float angle;			
	/**
	 * Set when a touch lands between SmallRockerCircleR and RockerCircleR+50 from the base centre;
	 * cleared on release.
	 */
	public boolean isDrag;		
	boolean isDraw;
	/**
	 * Last state handled while dragging; it is -1 until the first hit, and draw picks the knob
	 * image from it.
	 */
	int touchState = -1;
	Image img[];
	/**
	 * Touches above this y are rejected unless they are drags, which are clamped to it.
	 */
	int moveY = 100;
	int tempx,tempy;
	/**
	 * 
	 * @param img
	 * @param x
	 * @param y
	 */
	public Rocker(Image img[],int x,int y){
		super(null,null);
		this.img = img;
		SmallRockerCircleX = RockerCircleX = x;
		SmallRockerCircleY = RockerCircleY = y;
	}
	public int getX(){
		return RockerCircleX;
	}
	public void setX(int x){
		RockerCircleX = x;
	}
	public int getY(){
		return RockerCircleY;
	}
	public void setY(int y){
		RockerCircleY = y;
	}
	/**
	 * Calculate the Angle 
	 * @param px1
	 * @param py1
	 * @param px2
	 * @param py2
	 * @return the angle in radians
	 */
	public double getRad(float px1, float py1,float px2, float py2) {  
        // Screen y grows downward, so y is flipped. acos yields 0..π and the sign comes from
        // whether the second point is above the first. Example: (100,100) to (100,70) gives x=0,
        // y=30, rad=π/2, negated to -π/2, which controlXY turns back into a knob above the centre.
        float x = px2 - px1;  
        float y = py1 - py2;  
        float hypotenuse = (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));  
        float cosAngle = x / hypotenuse;  
        float rad = (float) Math.acos(cosAngle);  
        if (py2 < py1) {  
            rad = -rad;  
        }  
        return rad;  
	}
	
	public boolean onTouchEvent(int touchState,int touch_x, int touch_y) {
		boolean b = true;
		if((touch_y < moveY && touchState != 2)){
			b = false;
			isDraw = false;
			return b;
		}else if(touch_y < moveY && touchState == 2){
			touch_y = moveY;
		}
		// A press moves only the knob to the finger; the base stays where it was.
		if(touchState == 0){
			SmallRockerCircleX = touch_x;
			SmallRockerCircleY = touch_y;
			isDraw = true;
		}
		// With R=30 and knob radius 10, touches from 10 to 80 pixels from the base centre start a
		// drag.
		if(Math.sqrt(Math.pow(RockerCircleX - touch_x, 2) + Math.pow(RockerCircleY - touch_y, 2)) <= RockerCircleR+50
			&& Math.sqrt(Math.pow(RockerCircleX - touch_x, 2) + Math.pow(RockerCircleY - touch_y, 2)) >= SmallRockerCircleR){
			isDrag = true;
			this.touchState = touchState;
		}
		if(isDrag){
			if (touchState == 2) {
				
				/**
				 * 1.if twoPointRange < SmallRockerCircleR then the small circle follows the finger
				 * 2.else the small circle is placed on the big circle's edge towards the finger
				 * 3.if twoPointRange >= SmallRockerCircleR+30 the big circle is moved after the finger too
				 */
				int twoPointRange = twoPointRange(RockerCircleX,RockerCircleY, touch_x, touch_y);
				// Example: base (100,200), finger (150,200) gives range 50, rad 0 and angle 0, so
				// the knob goes to (130,200). Since 50 >= 40, the base then moves to (120,200),
				// leaving the finger on its rim; the knob was placed from the old centre.
				if(twoPointRange >= SmallRockerCircleR){
				double tempRad = getRad(RockerCircleX,RockerCircleY , touch_x, touch_y);
			    // 57.2958 converts radians to degrees.
			    angle = (float) (tempRad * 57.2958);
				controlXY(RockerCircleX,RockerCircleY , RockerCircleR,tempRad);
				if(twoPointRange >= SmallRockerCircleR+30)
				controlCircleXY(touch_x, touch_y, RockerCircleR, tempRad);
				}else{
					SmallRockerCircleX = touch_x;
					SmallRockerCircleY = touch_y;
				}
				this.touchState = touchState;
			}
			if (touchState == 1) {
				SmallRockerCircleX = RockerCircleX;
				SmallRockerCircleY = RockerCircleY;
				angle = 0;
				isDrag = false;
				this.touchState = touchState ;
				isDraw = false;
			}
		}
		if(GameLogic.ReleasedStyle == 1){
			if (isDrag && touchState == 1) {
				// layout center
				SmallRockerCircleX = RockerCircleX;
				SmallRockerCircleY = RockerCircleY;
				isDrag = false;
				angle = 0;
				this.touchState = touchState ;
			}// 离开
		}
		if (touchState == 1) {
			isDraw = false;
		}
		return b;
	}
	/**
	 * @return the range of two points
	 */
	public int twoPointRange(int x1,int y1,int x2,int y2){
		return (int)Math.sqrt(Math.pow(x1-x2,2)+Math.pow(y1-y2, 2));
	}
	/**
	 * Places the small circle at distance R from the center in the direction rad
	 */
	public void controlXY(float centerX, float centerY,float R, double rad) {  
		SmallRockerCircleX = (float) (centerX + (R * Math.cos(rad)));  
		SmallRockerCircleY = (float) (centerY + (R * Math.sin(rad)));  
	}
	public void controlCircleXY(float touchX, float touchY,float R, double rad) {  
		RockerCircleX = (int) (touchX - (R * Math.cos(rad)));  
		RockerCircleY = (int) (touchY - (R * Math.sin(rad)));  
	}
	public static int Xconversion(float x)
	{
		// Equals x*DM_X/(DM_X+scaleTempX). Example: DM_X 800, scaleTempX 200, x 500 gives 400.
		return (int)(x-(MainCanvas.scaleTempX*x)/(AndroidUtil.DM_X+MainCanvas.scaleTempX));
	}
	public static int Yconversion(float y)
	{
		return (int)(y-(MainCanvas.scaleTempY*y)/(AndroidUtil.DM_Y+MainCanvas.scaleTempY));
	}
	// paint Rocker
	@Override
	public void draw(Graphics g) {
		int imgX,imgY;
		if(isDraw){
			imgX = Xconversion(RockerCircleX);
			imgY = Yconversion(RockerCircleY);
			g.drawImage(img[2], imgX, imgY, Graphics.HCENTER|Graphics.VCENTER);
			// Knob image 3 after release or before any drag, image 9 while a press or drag is in
			// effect.
			if (touchState == 1 || touchState == -1) {
				imgX = Xconversion(SmallRockerCircleX);
				imgY = Yconversion(SmallRockerCircleY);
				g.drawImage(img[3], imgX, imgY,Graphics.HCENTER|Graphics.VCENTER);
			}else{
				imgX = Xconversion(SmallRockerCircleX);
				imgY = Yconversion(SmallRockerCircleY);
				g.drawImage(img[9], imgX, imgY,Graphics.HCENTER|Graphics.VCENTER);
			}
		}
	}
}
