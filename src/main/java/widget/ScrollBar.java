/*
 * Arranges a fixed set of Widget buttons into pages of disRowNum rows by disColNum columns, placed
 * side by side (LANDSCAPE) or stacked (PORTAIT), and scrolls them inside a clipped window. Touches
 * arrive through onTouch as 0 for press, 2 for drag and 1 for release. A drag moves every widget
 * directly within clamped bounds, and a release starts either a slowing fling or, with paging on,
 * a snap to the next page. logic must run once per frame to advance those animations, and draw
 * paints a track, a thumb and the widgets. Three position sets are kept in step: initWidgetX/Y as
 * rest positions, WidgetX/Y as positions committed after a drag or a finished fling, and topX/topY
 * as the content's top-left corner.
 */
package widget;

import android.util.Log;

import com.android.Util.AndroidUtil;
import com.galvelor.GameTool.Resource;

import java.util.LinkedList;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ScrollBar implements WidgetInterface {
	private int dragBox_Width;
	private int dragBox_Heigh;
	private int dragLine_Width;
	/**
	 * Fixed track length that scales the thumb's size and offset; it is not read from the track
	 * image.
	 */
	private int dragLine_Height = 192;
	private int dragLine_X;
	private int dragLine_Y;
	private int dragBox_X;
	private int dragBox_Y;
	public static final int LANDSCAPE = 0;
	public static final int PORTAIT = 1;
	public int curPage;//当前页
	/**
	 * Index of the widget under the current press, or -1; it is static, so every ScrollBar
	 * instance shares it.
	 */
	static int touchID = -1;
	Widget widget;
	ScrollInterface si;
	public LinkedList<Widget> widgets;
	Image draggedImg;
	public int slectId;
	boolean isTouch;
	boolean isCanTouch = true;
	boolean isCanDrag = true;
	boolean isCanDraw = true;
	public boolean isCanPaging = false;
	boolean iscanSlected = true;
	public boolean isContinue = true;//判断是否触屏到有效区域
	/**
	 * Gap between the press point and topX (topY in PORTAIT), so a drag moves the content exactly
	 * as far as the finger.
	 */
	int touchOffset;
	/**
	 * Reused hit rectangle in x, y, width, height order, filled by collide.
	 */
	short[] area = new short[4];
	/**
	 * Fling clock; scollMove adds 0.1 per call and resets it to 0 when a fling ends.
	 */
	float elapsedTime;

	int xdOffset, ydOffset, screenWidthOffset, screenHeightOffset;

	int xtOffset, ytOffset;

	int startTouchX, startTouchY;

	/**
	 * Fling deceleration and start speed for s = v0*t + a*t*t/2; onTouchListener replaces
	 * initialSpeed with the absolute release speed.
	 */
	int acceleration = -150;
	int initialSpeed = 600;
	int page_v0 = 20;//分页速度
	boolean isStart;
	int tempTopX, tempTopY;// 释放时的topX,topY
	int page_s;//分页距离
	float page_t;//分页时间
	float dragTime;//拖动时间
	long pressedTime = 0;
	long releasedTime = 0;
	int pressedX = 0;
	int pressedY = 0;
	int releasedX = 0;
	int releasedY = 0;

	float speed;
	float maxSpeed = 500;
	int scrollDistance;//随性滚动距离
	/**
	 * Sign of the last release speed; isLeft and isUp use one test, as do isRight and isDown, and
	 * scStyle decides which pair is read.
	 */
	boolean isLeft, isRight, isUp, isDown;
	int[] initWidgetX;
	int[] initWidgetY;
	/**
	 * Fling and page animations draw widgets at these positions plus scrollDistance or page_s
	 * without changing them.
	 */
	int[] WidgetX;
	int[] WidgetY;
	/**
	 * 1 for right or down, -1 for left or up, 0 for none; the next press uses it to apply a
	 * leftover scrollDistance or page_s.
	 */
	public int curDir = 0;
	byte state;
	public boolean isPressed;  //是否被按下
	Image pressedImg;
	Image releasedImg;
	int buttonNum;
	Image[] widgetImg;
	int x, y;//选择框拖动条 x,y
	int topX,topY; //选择框第一个控件x,y
	int widthOffset,heightOffset;//控件图片x,y偏移
	public int disRowNum,disColNum;
	public int buttonWidth, buttonHeight;
	public int tag;
	private int scStyle;
	boolean nextPage;
	public int pageNum;
	Image dragLineImg;
	Image dragBoxImg;
	int totalWidth,totalHeight;//横向/纵向需显示的总宽度/高度
	public int ScreenWidth,ScreenHeight;// 滚动区区域宽高
	/**
	 * Only the vertical offset is used. With totalHeight 600 and topY 150 above y, 150*192/600 is
	 * 48, so the thumb sits at dragLine_Y+53; the extra 5 matches setDragLineImg.
	 */
	private void updateDragBox(){
		dragBox_Y = dragLine_Y + 5 + Math.abs(topY-y)*dragLine_Height/totalHeight;
	}
	/**
	 * 
	 * @param si   回调接口
	 * @param img   控件图片
	 * @param num   控件数量
	 * @param style  控件排列方式
	 * @param disRowNum  可显示行数
	 * @param disColNum  可显示列数
	 * @param buttonWidth   控件宽度
	 * @param buttonHeight   控件高度
	 * @param tag  该组控件tag id
	 * @param x   滚动条框x
	 * @param y   滚动条框y
	 */
	ScrollBar(ScrollInterface si, Image[] img, int num, int style,
			int disRowNum, int disColNum, int buttonWidth, int buttonHeight,
			int tag, int x, int y) {
		this.disRowNum = disRowNum;
		this.disColNum = disColNum;
		this.buttonWidth = buttonWidth;
		this.buttonHeight = buttonHeight;
		this.si = si;
		buttonNum = num;
		initWidgetX = new int[buttonNum];
		initWidgetY = new int[buttonNum];
		WidgetX = new int[buttonNum];
		WidgetY = new int[buttonNum];
		scStyle = style;
		widgets = new LinkedList<Widget>();
		//排列控件

		widgetImg = new Image[num];
		// tempNum is the next widget index and count is the page being filled; isButtonNum stops
		// every loop once buttonNum widgets are placed.
		boolean isButtonNum = false;
		int tempNum = 0;
		int count = 0;
		// 计算页数
		pageNum = buttonNum%(disRowNum*disColNum) == 0 ?
				 buttonNum/(disRowNum*disColNum):
				 buttonNum/(disRowNum*disColNum) + 1;
		// pageNum is the ceiling of buttonNum over widgets per page: 10 widgets in 2 by 3 give 2
		// pages. A page fills row by row, left to right, so in LANDSCAPE widget 7 lands on page 1,
		// row 0, column 1.
		for(int k= 0;k < pageNum && !isButtonNum;k++){
			for(int j = 0;j < disRowNum && !isButtonNum;j++){
				for(int i = 0;i < disColNum;i++){
					widgetImg[tempNum] = img[tempNum];
					widget = new Widget(this, widgetImg[tempNum], tempNum);
					//控件图片偏移
					widthOffset = (buttonWidth -widgetImg[tempNum].getWidth())/2;
					heightOffset = (buttonHeight -widgetImg[tempNum].getHeight())/2;

					 // LANDSCAPE puts each page one visible width (buttonWidth*disColNum) right of
					 // the last; PORTAIT stacks pages one visible height lower.
					 if (scStyle == LANDSCAPE) {
						initWidgetX[tempNum] = buttonWidth * disColNum * count + x + i * buttonWidth
								+widthOffset;
						initWidgetY[tempNum] = j * buttonHeight + y+heightOffset;
						WidgetX[tempNum] = initWidgetX[tempNum];
						WidgetY[tempNum] = initWidgetY[tempNum];
						widget.setX(initWidgetX[tempNum]);
						widget.setY(initWidgetY[tempNum]);
					} else if (scStyle == PORTAIT) {
						initWidgetX[tempNum] = i * buttonWidth + x +widthOffset;
						initWidgetY[tempNum] = buttonHeight * disRowNum * count + y + j * buttonHeight
								+heightOffset;
						WidgetX[tempNum] = initWidgetX[tempNum];
						WidgetY[tempNum] = initWidgetY[tempNum];
						widget.setX(initWidgetX[tempNum]);
						widget.setY(initWidgetY[tempNum]);
					}
					widgets.addLast(widget);
					
					tempNum ++;
					 if(tempNum >= buttonNum){
						 isButtonNum = true;
						 break;
					 }
					
				}
			}
			count ++;
		}
		


		state = 1;
		this.tag = tag;
		this.x = x;
		this.y = y;
		topX = x;
		topY = y;
		ScreenWidth = buttonWidth*disColNum;
		ScreenHeight = buttonHeight*disRowNum;
		// Extent without paging: LANDSCAPE counts columns as the ceiling of buttonNum over
		// disRowNum (10 widgets in 2 rows give 5), and PORTAIT counts rows over disColNum.
		if(scStyle==LANDSCAPE){
			int columns = buttonNum%disRowNum != 0 ?
					buttonNum/disRowNum + 1 :
						buttonNum/disRowNum ;
			totalWidth = columns * buttonWidth;
			totalHeight = ScreenHeight;
		}
		else if(scStyle==PORTAIT){
			totalWidth = ScreenWidth;
			int rows = buttonNum%disColNum != 0 ?
					buttonNum/disColNum + 1 :
						buttonNum/disColNum ;
			totalHeight = buttonHeight * rows;
		}
		// The thumb shows the visible share of the fixed track: a 200 px window over 600 px of
		// content gives 200*192/600 = 64. It is computed only here.
		dragBox_Heigh = ScreenHeight*dragLine_Height/totalHeight;

	}//ScrollBar

	public void canSlect(boolean a) {
		this.iscanSlected = a;
	}

	/**
	 * With paging the extent becomes whole pages, ScreenWidth*pageNum or ScreenHeight*pageNum;
	 * without it, the constructor's column or row count. dragBox_Heigh stays as the constructor
	 * set it.
	 */
	public void isCanPaging(boolean isCanPaging) {
		//若不能分页，调整滚动区长和宽
		this.isCanPaging = isCanPaging;
		if(scStyle==LANDSCAPE){
		if(isCanPaging){
			totalWidth = ScreenWidth * pageNum;
			totalHeight = ScreenHeight;
		}else{
			int columns = buttonNum%disRowNum != 0 ?
					buttonNum/disRowNum + 1 :
						buttonNum/disRowNum ;
			totalWidth = buttonWidth * columns;
			totalHeight = ScreenHeight;
			
		}
	
		}
		else if(scStyle==PORTAIT){
			if(isCanPaging){
				totalWidth = ScreenWidth;
				totalHeight = ScreenHeight * pageNum;
			}else{
				totalWidth = ScreenWidth;
				int rows = buttonNum%disColNum != 0 ?
						buttonNum/disColNum + 1 :
							buttonNum/disColNum ;
				totalHeight = buttonHeight * rows;
			}
		}
	}// isCanPaging

	/**
	 * Needs at least buttonNum images, matched to widgets by index; the other array setters follow
	 * the same rule.
	 */
	public void setPressedImg(Image[] img) {
		for (int i = 0; i < buttonNum; i++) {
			widgets.get(i).setPressedImg(img[i]);
		}
	}

	public void setReleasedImg(Image[] img) {
		for (int i = 0; i < buttonNum; i++) {
			widgets.get(i).setReleasedImg(img[i]);
		}

	}

	public void setDraggedImg(Image[] img) {
		for (int i = 0; i < buttonNum; i++) {
			widgets.get(i).setDraggedImg(img[i]);
		}

	}

	public void setWidgetPreImg(int WidgetId, Image img) {

		widgets.get(WidgetId).setPressedImg(img);

	}

	/**
	 * Also passes the image to setDrawTempImg, the call onTouch and setSlectWidget use to restore
	 * a widget's released look.
	 */
	public void setWidgetRelImg(int WidgetId, Image img) {
		widgets.get(WidgetId).setReleasedImg(img);
		widgets.get(WidgetId).setDrawTempImg(img);
	}

	public void setWidgetDraImg(int WidgetId, Image img) {
		widgets.get(WidgetId).setDraggedImg(img);
	}

	/**
	 * WidgetTag ends up as the only widget with a selection image, and every other widget goes
	 * back to its released image; onTouch skips slectId when restoring images on release.
	 */
	public void setSlectWidget(int WidgetTag, Image img) {
		slectId = WidgetTag;
		System.out.println("slectId====" + slectId);
		for (int i = 0; i < buttonNum; i++) {
			if (i != WidgetTag) {
				widgets.get(i).slectedImg = null;
				widgets.get(i).setDrawTempImg(widgets.get(i).releasedImg);
			}
		}
		widgets.get(WidgetTag).slectedImg = img;
	}// setSlectWidget

	/**
	 * Sets one selection image without clearing the others or changing slectId.
	 */
	public void setSlectWidgetA(int WidgetTag, Image img) {
		widgets.get(WidgetTag).slectedImg = img;
	}

	public void clearSlectWidget(int WidgetTag) {
		widgets.get(WidgetTag).slectedImg = null;
	}

	public void clearAllSlectWidget() {
		for (int i = 0; i < buttonNum; i++) {
			widgets.get(i).slectedImg = null;
		}
	}
	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
	/**
	 * Rebuilds the rest positions from the new x with the constructor's traversal and moves each
	 * widget there; WidgetX, topX and the track stay unchanged.
	 */
	public void setX(int x) {
		this.x = x;
		boolean isButtonNum = false;
		int tempNum = 0;
		int count = 0;	
		for(int k= 0;k < pageNum && !isButtonNum;k++){
			for(int j = 0;j < disRowNum && !isButtonNum;j++){
				for(int i = 0;i < disColNum;i++){
					if (scStyle == LANDSCAPE) {
						initWidgetX[tempNum] = buttonWidth * disColNum * count + x + i * buttonWidth
								+widthOffset;
						widgets.get(tempNum).setX(initWidgetX[tempNum]);
					} else if (scStyle == PORTAIT) {
						initWidgetX[tempNum] = i * buttonWidth + x +widthOffset;
						widgets.get(tempNum).setX(initWidgetX[tempNum]);
					}
					
					tempNum ++;
					 if(tempNum >= buttonNum){
						 isButtonNum = true;
						 break;
					 }
					
				}
			}
			count ++;
		}
	}

	/**
	 * Vertical counterpart of setX; WidgetY, topY, the track and the thumb stay unchanged.
	 */
	public void setY(int y) {
		this.y = y;
		boolean isButtonNum = false;
		int tempNum = 0;
		int count = 0;
		for(int k= 0;k < pageNum && !isButtonNum;k++){
			for(int j = 0;j < disRowNum && !isButtonNum;j++){
				for(int i = 0;i < disColNum;i++){
					if (scStyle == LANDSCAPE) {
						initWidgetY[tempNum] = j * buttonHeight + y+heightOffset;
						widgets.get(tempNum).setY(initWidgetY[tempNum]);
					} else if (scStyle == PORTAIT) {
						initWidgetY[tempNum] = buttonHeight * disRowNum * count + y + j * buttonHeight
								+heightOffset;
						widgets.get(tempNum).setY(initWidgetY[tempNum]);
					}
					tempNum ++;
					 if(tempNum >= buttonNum){
						 isButtonNum = true;
						 break;
					 }
					
				}
			}
			count ++;
		}
	}

	public void setWidgetX(int widgetId, int x) {
		widgets.get(widgetId).setX(x);
	}

	public void setWidgetY(int widgetId, int y) {
		widgets.get(widgetId).setY(y);
	}

	public void setShowImg0(int widgetId, Image img) {
		widgets.get(widgetId).setShowImg0(img);
	}

	public void setShowImg0(Image[] img) {
		for (int i = 0; i < buttonNum; i++) {
			widgets.get(i).setShowImg0(img[i]);
		}
	}

	public void setShowImg0(Image img) {
		for (int i = 0; i < buttonNum; i++) {
			widgets.get(i).setShowImg0(img);
		}
	}

	public void setShowImg0X(int x) {
		for (int i = 0; i < buttonNum; i++) {
			widgets.get(i).setShowImg0X(x);
		}
	}

	public void setShowImg0Y(int y) {
		for (int i = 0; i < buttonNum; i++) {
			widgets.get(i).setShowImg0Y(y);
		}
	}

	public void setShowImg0X(int widgetId, int x) {
		widgets.get(widgetId).setShowImg0X(x);
	}

	public void setShowImg0Y(int widgetId, int y) {
		widgets.get(widgetId).setShowImg0Y(y);
	}

	public void setShowImg1(int widgetId, Image img) {
		widgets.get(widgetId).setShowImg1(img);
	}

	public void setShowImg1(Image[] img) {
		for (int i = 0; i < buttonNum; i++) {
			widgets.get(i).setShowImg1(img[i]);
		}
	}

	public void setShowImg1(Image img) {
		for (int i = 0; i < buttonNum; i++) {
			widgets.get(i).setShowImg1(img);
		}
	}

	public void setShowImg1X(int x) {
		for (int i = 0; i < buttonNum; i++) {

			widgets.get(i).setShowImg1X(x);
		}
	}

	public void setShowImg1Y(int y) {
		for (int i = 0; i < buttonNum; i++) {
			widgets.get(i).setShowImg1Y(y);
		}
	}

	public void setShowImg2(int widgetId, Image img) {
		widgets.get(widgetId).setShowImg2(img);
	}

	public void setShowImg2(Image[] img) {
		for (int i = 0; i < buttonNum; i++) {
			widgets.get(i).setShowImg2(img[i]);
		}
	}

	public void setShowImg2(Image img) {
		for (int i = 0; i < buttonNum; i++) {
			widgets.get(i).setShowImg2(img);
		}
	}

	public void setShowImg2X(int x) {
		for (int i = 0; i < buttonNum; i++) {
			widgets.get(i).setShowImg2X(x);
		}
	}

	public void setShowImg2Y(int y) {
		for (int i = 0; i < buttonNum; i++) {
			widgets.get(i).setShowImg2Y(y);
		}
	}

	/**
	 * Acts only when widgetId is within 0..buttonNum-1; any other id does nothing.
	 */
	public void setShowImg2X(int widgetId, int x) {

		for (int i = 0; i < buttonNum; i++) {
			if (widgetId == i) {
				widgets.get(i).setShowImg2X(x);
			}

		}

	}

	public void setShowImg2Y(int widgetId, int y) {
		for (int i = 0; i < buttonNum; i++) {
			if (widgetId == i) {
				widgets.get(i).setShowImg2Y(y);
			}
		}

	}
	public void setDragBox_X(int x){
		this.dragBox_X = x;
	}
	public void setDragBox_Y(int y){
		this.dragBox_Y = y;
	}

	public byte getState() {
		return state;
	}

	public void setPressedImg(Image pressedImg) {
		this.pressedImg = pressedImg;
	}

	public void setReleasedImg(Image releasedImg) {
		this.releasedImg = releasedImg;
	}

	public void setDraggedImg(Image draggedImg) {
		this.draggedImg = draggedImg;
	}
	/**
	 * Puts the track's right edge at x and centres it on the visible height, using x and y as they
	 * are now; later setX or setY calls do not move it.
	 */
	public void setDragLineImg(Image img){
		this.dragLineImg = img;
		this.dragLine_X = x - dragLineImg.getWidth();
		this.dragLine_Y = y + (buttonHeight*disRowNum - dragLineImg.getHeight())/2;
		this.dragBox_Y = this.dragLine_Y+5;
	}
	/**
	 * Reads dragLine_X, so setDragLineImg must come first; the thumb sits 9 px right of the
	 * track's left edge.
	 */
	public void setDragBoxImg(Image img){
		this.dragBoxImg = img;
		this.dragBox_X = dragLine_X+9;
	}
	public void canTouch(boolean b) {
		isCanTouch = b;
	}

	public void canDrag(boolean b) {
		isCanDrag = b;
	}

	public void canDraw(boolean b) {
		isCanDraw = b;
	}



	/**
	 * The thumb is stretched to dragBox_Heigh on every draw. Widgets are clipped to the visible
	 * window, inset by heightOffset top and bottom and widened by the four offset setters; then
	 * the clip is reset to the whole screen.
	 */
	public void draw(Graphics g) {
		if (!isCanDraw) {
			return;
		}
		if (null == widgetImg) {
			return;
		}
		if(null != dragLineImg){
			g.drawImage(dragLineImg, dragLine_X, dragLine_Y, Graphics.LEFT | Graphics.TOP);
		}
		if(null != dragBoxImg){
			g.drawImage(imgConversion(dragBoxImg,dragBox_Heigh), dragBox_X, dragBox_Y, Graphics.LEFT | Graphics.TOP);
		}
		g.setClip(x+xdOffset, y+heightOffset+ydOffset, ScreenWidth+screenWidthOffset, ScreenHeight-heightOffset*2+screenHeightOffset);
		for (int i = 0; i < buttonNum; i++) {
			widgets.get(i).draw(g);
		}

		g.setClip(0, 0, (int)AndroidUtil.J2ME_SCREEN_X, (int)AndroidUtil.J2ME_SCREEN_Y);


		g.setColor(0xffffff);
	}
	public void setXdOffset(int x){
		xdOffset = x;
	}
	public void setYdOffset(int y){
		ydOffset = y;
	}
	public void setScreenWidthOffset(int x){
		screenWidthOffset = x;
	}
	public void setScreenHeightOffset(int y){
		screenHeightOffset = y;
	}
	/**
	 * Only the list is replaced; buttonNum and the position arrays keep their values.
	 */
	public void clearWidgets() {
		widgets = new LinkedList<Widget>();
	}//clearWidgets

	/**
	 * When touch is off, the event is dropped. Otherwise the state is stored and onTouchListener
	 * handles scrolling and taps. A release then restores every widget except slectId to its
	 * released image.
	 */
	public void onTouch(byte touchState, int x, int y) {
		if (!isCanTouch)
			return;
		state = touchState;
		onTouchListener(touchState, x, y);
		switch (touchState) {
		case 0:

			break;

		case 1:

			if (widgets == null)
				break;
			int len = widgets.size();
			for (int i = 0; i < len; i++) {
				if(i!=slectId){
					widgets.get(i).setDrawTempImg(widgets.get(i).releasedImg);
				}
			}
			break;
		case 2:
			break;
		default:
			break;
		}

	}//onTouch

	/**
	 * dragSpeed returns 0 for press and drag and a signed speed only on release. So the speeds and
	 * the four direction flags are cleared on press and keep their release values until the next
	 * event.
	 */
	public void onTouchListener(byte state, int x, int y) {
		initialSpeed = Math.abs(dragSpeed(x, y, state, scStyle));
		page_v0 = Math.abs(dragSpeed(x, y, state, scStyle));
		isLeft = dragSpeed(x, y, state, scStyle) < 0;
		isRight = dragSpeed(x, y, state, scStyle) > 0;
		isUp = dragSpeed(x, y, state, scStyle) < 0;
		isDown = dragSpeed(x, y, state, scStyle) > 0;
		switch (scStyle) {
		case LANDSCAPE:

			// A press first applies any offset still held in scrollDistance or page_s: curDir
			// picks the sign, the widgets move to WidgetX plus that offset, and topX is rebuilt
			// from tempTopX. touchOffset is taken only after this.
			if (state == 0) {
				if (isCanPaging) {
					if (curDir < 0) {
						for (int i = 0; i < buttonNum; i++) {
							widgets.get(i).setX(WidgetX[i] - page_s);
						}
						
						topX = tempTopX -page_s;
					} else if (curDir > 0) {
						for (int i = 0; i < buttonNum; i++) {
							widgets.get(i).setX(WidgetX[i] + page_s);
						}
						
						topX = tempTopX + page_s;
					}
					page_s = 0;
					startPage = false;
				} else {
					if (curDir < 0) {
						for (int i = 0; i < buttonNum; i++) {
							widgets.get(i).setX(WidgetX[i] - scrollDistance);
						}
						
						topX = tempTopX - scrollDistance;
					} else if (curDir > 0) {
						for (int i = 0; i < buttonNum; i++) {
							widgets.get(i).setX(WidgetX[i] + scrollDistance);
						}
						topX = tempTopX + scrollDistance;
					}
					scrollDistance = 0;
					isStart = false;
					elapsedTime = 0;
				}

				touchOffset = x - topX;
				isContinue = true;
				startTouchX = x;
				startTouchY = y;
				updateDragBox();
			}// STATE_PRESSED

			// A drag clears pending animation offsets, and movement of more than 10 px on either
			// axis turns the gesture from a tap into a scroll.
			if (state == 2) {
				isStart = false;
				scrollDistance = 0;
				page_s = 0;
				if (Math.abs(x - startTouchX) > 10
						|| Math.abs(y - startTouchY) > 10) {
					isContinue = false;

				}
				if (!isCanDrag)
					return;

				// tempW is the scroll offset, clamped to [ScreenWidth-totalWidth, 0]; with
				// ScreenWidth 300 and totalWidth 750 it stays between -450 and 0. Each drag
				// commits the result to WidgetX.
				topX = x - touchOffset;

				int tempW = topX - this.x;
				if (tempW <= ScreenWidth - totalWidth) {
					tempW = ScreenWidth - totalWidth;
					topX = this.x - (totalWidth-ScreenWidth);
				}
				if (tempW >= 0) {
					tempW = 0;
					topX = this.x;
				}
				for (int i = 0; i < buttonNum; i++) {
					widgets.get(i).setX(initWidgetX[i] + tempW);
					WidgetX[i] = initWidgetX[i] + tempW;
				}
				
				updateDragBox();
			}// STATE_DRAGGED

			// With paging, a snap starts when the finger moved more than 20 px or the release
			// speed is over 100. tempTopX saves topX as the base the animations add to.
			if (state == 1) {
				if (isCanDrag) {// 可拖动
					if (isCanPaging) {
						if (Math.abs(startTouchX - x) > 20
								|| page_v0 > 100) {
							startPage = true;
						}
						} else {
						// A release with no speed has no direction to fling in.
						isStart = isLeft || isRight;
					}
					tempTopX = topX;
					updateDragBox();
				}
			}// STATE_RELEASED

			break;
		case PORTAIT:
			// Same as the LANDSCAPE press without paging, along y; isContinue is not set here, and
			// each release leaves it true.
			if (state == 0) {
				isStart = false;
				elapsedTime = 0;

				if (curDir < 0) {
					for (int i = 0; i < buttonNum; i++) {
						widgets.get(i).setY(WidgetY[i] - scrollDistance);
					}
					topY = tempTopY - scrollDistance;
				} else if (curDir > 0) {
					for (int i = 0; i < buttonNum; i++) {
						widgets.get(i).setY(WidgetY[i] + scrollDistance);
					}
					topY = tempTopY + scrollDistance;
				}
				scrollDistance = 0;
				touchOffset = y - topY;
				startTouchX = x;
				startTouchY = y;
				updateDragBox();
			}// STATE_PRESSED

			if (state == 2) {
				if (isCanDrag) {
					scrollDistance = 0;
					isStart = false;
					if (Math.abs(x - startTouchX) > 10
							|| Math.abs(y - startTouchY) > 10) {
						isContinue = false;
					}
					topY = y - touchOffset;

					// Same clamp as LANDSCAPE on the vertical axis, [ScreenHeight-totalHeight, 0].
					int tempH = topY - this.y;
					if (tempH <= ScreenHeight - totalHeight) {
						tempH = ScreenHeight - totalHeight;
						topY = this.y - (totalHeight-ScreenHeight);
					}
					if (tempH >= 0) {
						tempH = 0;
						topY = this.y;
					}
					for (int i = 0; i < buttonNum; i++) {
						widgets.get(i).setY(initWidgetY[i] + tempH);
						WidgetY[i] = initWidgetY[i]+tempH;
					}


					updateDragBox();
				}
			}// STATE_DRAGGED

			if (state == 1) {
				if (isCanDrag) {// 可拖动
					isStart = isUp || isDown;
					tempTopY = topY;

				updateDragBox();
				}
			}// STATE_RELEASED

			break;

		default:
			break;
		}
		// Once a drag has cleared isContinue, that same drag event restores the pressed widget's
		// image and clears touchID, so its release never sends onTouch(1). The release only sets
		// isContinue back to true.
		if (!isContinue) {
			if (state == 1) {

				isContinue = true;

			}
			if (state == 2) {
				if (touchID >= 0) {
					widgets.get(touchID).temp = widgets.get(touchID).releasedImg;
					touchID = -1;
					isTouch = false;
				}
			}

		} else {// 可以滑动
			// On press the first widget in list order whose collide is non-null becomes touchID
			// and gets onTouch(0). On release it gets onTouch(1) only if the finger is still on
			// it.
			if (isTouch == false) {
				if (state == 0) {
					for (int i = 0; i < buttonNum; i++) {
						Widget w = widgets.get(i).collide(x, y);
						if (w != null) {
							isTouch = true;
							touchID = i;
							w.onTouch(state);
							break;
						}
					}
				}
			} else {
				if (touchID >= 0 && touchID < buttonNum) {
					Widget w = widgets.get(touchID).collide(x, y);
					if (state == 1) {
						if (w != null) {
							widgets.get(touchID).temp = widgets.get(touchID).releasedImg;
							widgets.get(touchID).onTouch(state);
						}
					}
				}
			}
			if (state == 1) {
				isTouch = false;
				touchID = -1;
				curDir = 0;
			}

		}

	}//共用定制点击回调返回步骤

	/**
	 * Forwards a child widget's callback to the ScrollInterface with this bar's tag as the group
	 * id and the widget's tag.
	 */
	@Override
	public void widgetState(Widget w, byte state, int tag) {

		si.ScrollState(this, state, this.tag, tag);
	}

	/**
	 * A press hits only inside the visible window and sets isPressed. Drag and release test the
	 * whole screen but need that flag, so a gesture begun inside keeps coming here. Release clears
	 * the flag.
	 */
	public ScrollBar collide(int state, int ix, int iy) {

		if (state == 0) {
			area[0] = (short) x;
			area[1] = (short) y;
			area[2] = (short) ScreenWidth;
			area[3] = (short) ScreenHeight;
		} else {
			area[0] = (short)0;
			area[1] = (short)0;
			area[2] = (short)(int)AndroidUtil.J2ME_SCREEN_X;
			area[3] = (short)(int)AndroidUtil.J2ME_SCREEN_Y;
		}

		if (state == 0) {
			if (isInRect(area, ix, iy)) {
				isPressed = true;
				return this;
			}
		} else if (state == 2) {
			if (isInRect(area, ix, iy)&&isPressed) {
				return this;
			}
		} else if (state == 1) {
			if (isInRect(area, ix, iy)&&isPressed) {
				this.isPressed = false;
				return this;
			}
		}
		return null;
	}

	/**
	 * Edges are inclusive: left 10 with width 300 accepts x from 10 to 310.
	 */
	public boolean isInRect(short area[], int x, int y) {
		byte l = 0, t = 1, w = 2, h = 3;
		return x >= area[l] && x <= area[l] + area[w] && y >= area[t]
				&& y <= area[t] + area[h];
	}

	boolean startPage;

	/**
	 * The fling and the page snap advance only when this runs, by 0.1 of their clocks per call.
	 */
	public void logic() {
		widgetsLogic();
		updateDragBox();
		scollMove();
		nextPageCount();
	}//logic

	/**
	 * 拖动
	 */
	private void scollMove() {
		// Speed reaches 0 when initialSpeed + acceleration*t is 0. With initialSpeed 300 that is t
		// = 2, after 20 calls, for a total of 600 - 300 = 300 px.
		if (isStart) {
			switch (scStyle) {
			case LANDSCAPE:
				if (isRight) {
					curDir = 1;
					if (initialSpeed + acceleration * elapsedTime > 0) {
						scrollDistance = (int) (initialSpeed * elapsedTime + 0.5
								* acceleration * elapsedTime * elapsedTime);

						
						// A right fling stops when widget 0 would pass its rest position.
						// scrollDistance is cut to the gap left, and that offset stays there
						// instead of going into WidgetX until the next press applies it.
						if(WidgetX[0]+scrollDistance>= initWidgetX[0]){
							scrollDistance = initWidgetX[0]-WidgetX[0];
							isStart = false;
							topX = tempTopX + scrollDistance;
							elapsedTime = 0;
						}
						for (int i = 0; i < buttonNum; i++) {
							widgets.get(i).setX(WidgetX[i] + scrollDistance);	
						}
					} else {
						// Natural end: the distance travelled goes into WidgetX and scrollDistance
						// is cleared, so the next press has nothing left to apply.
						for (int i = 0; i < buttonNum; i++) {
							WidgetX[i] = WidgetX[i] + scrollDistance;
						}
						topX = tempTopX + scrollDistance;
						scrollDistance = 0;
						elapsedTime = 0;
						isStart = false;
					}

				} else if (isLeft) {
					curDir = -1;
					if (initialSpeed + acceleration * elapsedTime > 0) {
						scrollDistance = (int) (initialSpeed * elapsedTime + 0.5
								* acceleration * elapsedTime * elapsedTime);

						
						// Widget 0 may not go further left than its rest position minus the excess
						// of totalWidth over ScreenWidth.
						if(WidgetX[0]-scrollDistance<= initWidgetX[0]+(ScreenWidth-totalWidth)){
							scrollDistance = WidgetX[0]-(initWidgetX[0]+(ScreenWidth-totalWidth));
							isStart = false;
							topX = tempTopX - scrollDistance;
							elapsedTime = 0;
						}
						for (int i = 0; i < buttonNum; i++) {
							widgets.get(i).setX(WidgetX[i] - scrollDistance);
						}
					} else {
						for (int i = 0; i < buttonNum; i++) {
							WidgetX[i] = WidgetX[i] - scrollDistance;
						}
						topX = tempTopX - scrollDistance;
						scrollDistance = 0;
						elapsedTime = 0;
						isStart = false;
					}
				}
				break;

			case PORTAIT:
					if (isDown) {
						curDir = 1;
						if (initialSpeed + acceleration * elapsedTime > 0) {
							scrollDistance = (int) (initialSpeed * elapsedTime + 0.5
									* acceleration * elapsedTime * elapsedTime);

							
							
							// Same limits on the vertical axis; here topY is updated on every
							// step, not only at the stop.
							if(WidgetY[0]+scrollDistance>= initWidgetY[0]){
								scrollDistance = initWidgetY[0]-WidgetY[0];
								isStart = false;
								
								elapsedTime = 0;
							}
							topY = tempTopY + scrollDistance;
							for (int i = 0; i < buttonNum; i++) {
								widgets.get(i).setY(WidgetY[i] + scrollDistance);
							}
						} else {
							for (int i = 0; i < buttonNum; i++) {
								WidgetY[i] = WidgetY[i] + scrollDistance;
							}
							topY = tempTopY + scrollDistance;
							scrollDistance = 0;
							elapsedTime = 0;
							isStart = false;
						}

					} else if (isUp) {
						curDir = -1;
						if (initialSpeed + acceleration * elapsedTime >= 0) {
							scrollDistance = (int) (initialSpeed * elapsedTime + 0.5
									* acceleration * elapsedTime * elapsedTime);
							
							if(WidgetY[0]-scrollDistance<= initWidgetY[0]+(ScreenHeight-totalHeight)){
								scrollDistance = WidgetY[0]-(initWidgetY[0]+(ScreenHeight-totalHeight));
								isStart = false;
								
								elapsedTime = 0;
							}
							topY = tempTopY - scrollDistance;
							for (int i = 0; i < buttonNum; i++) {
								widgets.get(i).setY(WidgetY[i] - scrollDistance);
							}
		

						} else {
							for (int i = 0; i < buttonNum; i++) {
								WidgetY[i] = WidgetY[i] - scrollDistance;
							}
							topY = tempTopY - scrollDistance;
							scrollDistance = 0;
							elapsedTime = 0;
							isStart = false;
						}
					}
				break;

			default:
				break;
			}

			elapsedTime += 0.1;

		}
	}//scollMove
	
	/**
	 * Snaps only in LANDSCAPE. page_v0 grows by 20 per call and page_s adds it up. With
	 * initWidgetX[0] 10, ScreenWidth 300, curPage 2 and WidgetX[0] -500, a right snap aims at
	 * 10-300 = -290; when reached, page_s becomes 210 and curPage becomes 1.
	 */
	public void nextPageCount(){
		if (isCanPaging && startPage) {
			page_v0 += 20;// 20

			switch(scStyle){
			case LANDSCAPE:
				if (isRight) {
					curDir = 1;
					
					
					Log.i("s", "=================="+WidgetX[0]+"往右"+page_s);
					page_s += page_v0;
					int scrollRange = 0;// 滚动范围
					if (curPage > 1) {// 不是第一页
						scrollRange = initWidgetX[0] - (curPage - 1)
								* ScreenWidth;
					} else {
						scrollRange = initWidgetX[0];

					}
					if (WidgetX[0] + page_s >= scrollRange) {

						if (curPage > 0) {
							curPage--;
						}
						page_s = scrollRange - WidgetX[0];

						startPage = false;
						page_v0 = 0;

					}
					for (int i = 0; i < buttonNum; i++) {

						widgets.get(i).setX(WidgetX[i] + page_s);

					}
	
				} else if (isLeft) {
					curDir = -1;
					
					Log.i("s", "=================="+WidgetX[0]+"往左"+page_s);
					
						page_s += page_v0;
					int scrollRange = 0;// 滚动范围
					if (curPage < pageNum - 1) {// 不是最后一页
						scrollRange = initWidgetX[0] + (-(curPage + 1))
								* ScreenWidth;
					} else {
						scrollRange = initWidgetX[0] + (-(curPage)) * ScreenWidth;
					}
					// A left snap aims one page further, or at the current page when already on
					// the last. As on the right, the final offset stays in page_s until the next
					// press.
					if (WidgetX[0] - page_s <= scrollRange) {

						if (curPage < pageNum - 1) {// 不是最后一页
							curPage++;
						}

						page_s = WidgetX[0] - scrollRange;

						startPage = false;
						page_v0 = 0;
					}
					
					for (int i = 0; i < buttonNum; i++) {

						widgets.get(i).setX(WidgetX[i] - page_s);

					}
					
				}
				break;
				
				case PORTAIT:
					break;
				default:
					break;
			}
		
			page_t += 0.1;
		}
	}//nextPageCount

	public void springback(int distance, int rate) {// 距离/速度

		Math.pow(distance * 2 * rate, 0.0);


	}//springback
	
	/**
	 * Shifts widgets left of WidgetX by page*ScreenWidth: page 2 with ScreenWidth 300 moves them
	 * by 600. WidgetX stays as it was, and topX is lowered, not set, so each call shifts topX
	 * further.
	 */
	public void setCurPage(int page){
		curPage = page;
		for(int i=0;i<buttonNum;i++){
			widgets.get(i).setX(WidgetX[i]- page*ScreenWidth);
		}
		topX -= page*ScreenWidth;
		touchOffset = x-topX;
	}// setCurPage
	/**
	 * 移动到tag的头顶居中位置
	 * @param tagId
	 * 
	 */
	public void focusWidget(int tagId){
		int offsetY;
		switch(scStyle){
		case LANDSCAPE: 
			break;
		case PORTAIT:
			// Only PORTAIT is handled. The offset is capped at totalHeight minus the visible
			// height, the furthest the content can scroll, and kept at 0 or more so the first row
			// stays at the top. For example, tagId 10, 4 rows and 50 px rows give 450, capped to
			// 400 when totalHeight is 600; tagId 0 with 4 rows gives -50, raised to 0.
			offsetY = (tagId-disRowNum+3)*(buttonHeight);
			if (offsetY>= totalHeight-disRowNum*buttonHeight) {
				offsetY = totalHeight-disRowNum*(buttonHeight);
			}
			if (offsetY < 0) {
				offsetY = 0;
			}
			// Commits the new place to WidgetY, topY and touchOffset, so the next drag or fling
			// starts from here.
			for (int i = 0; i < buttonNum; i++) {
				widgets.get(i).setY(initWidgetY[i]-offsetY);
				WidgetY[i] = initWidgetY[i] - offsetY;
			}
			topY =y-offsetY;
			touchOffset = y-topY;
			break;
		default:
			
			break;
		}
	}// focusWidget
	
	/**
	 * A press stores time and position and returns 0. A release returns pixels per second on the
	 * scroll axis, times 1/3 in LANDSCAPE or 2/3 in PORTAIT, capped at maxSpeed: 120 px in 200 ms
	 * is 600 px/s, giving 200 or 400. Other states return 0.
	 */
	public int dragSpeed(int x, int y, int state, int style) {

		if (state == 0) {
			pressedTime = System.currentTimeMillis();
			pressedX = x;
			pressedY = y;
		} else if (state == 1) {
			releasedTime = System.currentTimeMillis();
			dragTime = releasedTime - pressedTime;
			releasedX = x;
			releasedY = y;
			if (style == LANDSCAPE) {
				speed = (releasedX - pressedX) / dragTime * 1000;
				speed = 1*speed/3;
				if (Math.abs(speed) >= maxSpeed) {
					speed = speed > 0 ? maxSpeed : -maxSpeed;
				}
				return (int) speed;

			} else if (style == PORTAIT) {
				speed = (releasedY - pressedY) / dragTime * 1000;
				speed = 2*speed/3;

				if (Math.abs(speed) >= maxSpeed) {
					speed = speed > 0 ? maxSpeed : -maxSpeed;
				}
				return (int) speed;
			}
		}
		return 0;

	}//dragSpeed
	
	/**
	 * Keeps the image's width and stretches it to imgHeight; draw uses this for the thumb.
	 */
	public Image imgConversion(Image img,int imgHeight){
		return Resource.effect_resizeImage(img, img.getWidth(), imgHeight);
		
	}//imgConversion
	
	/**
	 * Every widget gets the whole array, unlike setShowStr, which gives each widget its own entry.
	 */
	public void setImgStrRes(Image[] img) {
		for (int i = 0; i < buttonNum; i++) {
			widgets.get(i).setImgStrRes(img);
		}
	}//setImgStrRes

	
	public void setShowStr(String[] str) {
		for (int i = 0; i < buttonNum; i++) {

			widgets.get(i).setShowStr(str[i]);

		}

	}//setShowStr

	public void setShowStrX(int x) {
		for (int i = 0; i < buttonNum; i++) {

			widgets.get(i).setShowStrX(x);

		}

	}//setShowStrX

	public void setShowStrY(int y) {

		for (int i = 0; i < buttonNum; i++) {
			widgets.get(i).setShowStrY(y);
		}

	}//setShowStrY
	
	public void setImgNumRes(Image[] img) {
		for (int i = 0; i < buttonNum; i++) {
			widgets.get(i).setImgNumRes(img);
		}
	}// setImgNumRes

	
	public void setShowNum(String[] num) {
		for (int i = 0; i < buttonNum; i++) {
			widgets.get(i).setShowNum(num[i]);
		}
	}// setShowNum

	public void setShowNumX(int x) {
		for (int i = 0; i < buttonNum; i++) {
			widgets.get(i).setShowNumX(x);
		}
	}// setShowNumX

	public void setShowNumY(int y) {

		for (int i = 0; i < buttonNum; i++) {
			widgets.get(i).setShowNumY(y);
		}

	}// setShowNumY

	public void setSysStr(int widgetId, String str) {
		widgets.get(widgetId).setSysStr(str);
	}// setSysStr

	public void setSysStr(String[] str) {
		for (int i = 0; i < buttonNum; i++) {
			widgets.get(i).setSysStr(str[i]);
		}

	}// setSysStr

	public void setSysStr(String str) {
		for (int i = 0; i < buttonNum; i++) {
			widgets.get(i).setSysStr(str);
		}
	}// setSysStr

	public void setSysStrX(int x) {
		for (int i = 0; i < buttonNum; i++) {
			widgets.get(i).setSysStrX(x);
		}
	}// setSysStrX

	public void setSysStrY(int y) {
		for (int i = 0; i < buttonNum; i++) {
			widgets.get(i).setSysStrY(y);
		}

	}// setSysStrY
	
	/**
	 * Loops over the list's size, not buttonNum, so after clearWidgets it does nothing.
	 */
	public void widgetsLogic() {
		if (widgets == null)
			return;
		int len = widgets.size();
		for (int i = 0; i < len; i++) {
			widgets.get(i).logic();
		}
	}//widgetsLogic
	
}//end
