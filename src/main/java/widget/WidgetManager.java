/*
 * Keeps one shared, static list of widgets with a count `len`, a draw switch and the state of the
 * current press. `createWidget` appends widgets and bumps `len`. Drawing, per-frame logic and
 * touch dispatch run only after `startDraw`, and only over the first `len` entries. A press (state
 * 0) picks a widget, and later move (2) and release (1) events go to that widget until the release
 * resets tracking.
 */
package widget;

import java.util.LinkedList;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//控件管理器
public class WidgetManager {
	
	//控件类型
	public static final byte BUTTON=0;
	public static final byte IMAGEVIEW=1;
	public static final byte DIALOG=2;
	
	//绘图开关
	public static boolean isStartDraw = false;
	
	/**
	 * Index of the pressed widget, or -1 when none is pressed; `isTouch` marks that a press is in
	 * progress.
	 */
	static int touchID = -1;
	static boolean isTouch = false;
	
	public static int widgetState = 0;    //控件当前状态
	
	public static LinkedList<Widget> widgets;//控件列表
	/**
	 * `stopDraw` sets this to 0 without emptying the list, so the size checks in `drawWidgets` and
	 * `onTouchListener` then skip all widgets.
	 */
	public static int len; 			//控件总数
	public static int slectedId; 		// 被选中控件Id
	
	//添加控件
	public static Widget createWidget(WidgetInterface wi,byte style,Image img,int tag){
		Widget temp = null;
		if(widgets == null){
			widgets = new LinkedList<Widget>();
		}
		switch(style){
		case BUTTON:
			temp = new Widget(wi,img,tag);			
			break;
		case IMAGEVIEW:
			temp = new Widget(wi,img,tag);
			break;
		}
		
		// DIALOG builds no widget, so nothing is stored for it.
		if(temp != null){
			widgets.addLast(temp);
			len++;
		}
		return temp;
	}

	//注销管理器  清空控件列表
	public static void clearWidgets(){
		widgets = new LinkedList<Widget>();
		len = 0;
	}
	public static void clearWidgets(int i){
		widgets.remove(i);
		len--;
	}
	
	public static void startDraw(){  //开始绘图
		isStartDraw = true;
	}
	
	public static void stopDraw(){  //停止绘图
		len=0;
		isStartDraw=false;
	}
	
	
	/**
	 * Clears the selection image on the first `len` widgets, then sets it on `widgetId`. The id is
	 * kept in `slectedId` so release handling leaves that widget's image alone.
	 */
	public static void setSlectWidget(int widgetId,Image img){
		for(int i=0;i<len;i++){
			WidgetManager.widgets.get(i).slectedImg=null;
		}
		WidgetManager.widgets.get(widgetId).slectedImg=img;
		slectedId=widgetId;
	}
	public static void setSlectWidgetA(int widgetId,Image img){
		WidgetManager.widgets.get(widgetId).slectedImg=img;
	}
	
	public static void clearSlectWidget(int widgetId){
		WidgetManager.widgets.get(widgetId).slectedImg=null;
	}
	
	public static void canTouch(int widgetId,boolean canTouch){
		// With no widgets counted, the call does nothing instead of indexing the list.
		if (len == 0) {
			return;
		} 
		WidgetManager.widgets.get(widgetId).canTouch(canTouch);

	}
	public static void canDraw(int widgetId,boolean canDraw){
		if (len == 0) {
			return;
		} 
		WidgetManager.widgets.get(widgetId).canDraw(canDraw);
	}
	
	//若按钮tag相同就 将其是否可按 
	public static void canTouchByTag(int Tag,boolean canTouch){
		for(int i=0;i<WidgetManager.widgets.size();i++){
			 if(WidgetManager.widgets.get(i).tag==Tag){
				 WidgetManager.widgets.get(i).canTouch(canTouch);
			 }
		}
	}
	
	
	/**
	 * Only the widget at index widgetId stays touchable.
	 */
	public static void canTouch(int widgetId) {
		for (int i = 0; i < WidgetManager.widgets.size(); i++) {
			if (widgetId == i) {
				WidgetManager.widgets.get(i).canTouch(true);

			} else {
				WidgetManager.widgets.get(i).canTouch(false);
			}
		}
	}
	
	public static void canTouch(boolean canTouch){
		for (int i = 0; i < WidgetManager.widgets.size(); i++) {
			WidgetManager.widgets.get(i).canTouch(canTouch);	
		}
	}
	
	
	
	
	//画所有控件
	public static void drawWidgets(Graphics g){
		if(widgets==null){
			return;
		}
		if(isStartDraw){
			// For example, with 3 widgets listed but `len` at 0 after `stopDraw`, 3<=0 fails and
			// nothing is drawn.
			if(widgets.size()<=len && widgets.size()>0){
				if (len == 0) {
					return;
				}
				for (int i = 0; i < len; i++) {
					widgets.get(i).draw(g);
				}
			}
		}
	}
	
	public static void drawWidgets(int widgetTag,Graphics g){
		if(widgets==null){
			return;
		}
		if(isStartDraw){
			for(int i=0;i<len;i++){
				if(widgets.get(i).tag==widgetTag){
					widgets.get(i).draw(g);
				}
			}
		}
	}
	
	//触屏监听
	public static synchronized void onTouchListener(int gameState, byte state,int x,int y){
		// An event from another game state cancels any press in progress.
		if(gameState != widgetState){
			isTouch = false;
			touchID = -1;
			return;
		}
		if(widgets==null){
			return ;
		}
		if(isStartDraw){
			
			if(widgets.size()<=len && widgets.size()>0){
				Widget temp = null;
				
				if(!isTouch){					
					// Only a press starts tracking. The first touchable widget in list order whose
					// `collide` returns non-null wins, and later widgets are not tested.
					if(state == 0){
						
						for(int i = 0;i < len;i++){
							temp=widgets.get(i).collide(x, y);
							if(temp!=null){
								if(temp.isCanTouch){			
									isTouch = true;
									touchID = i;
									temp.onTouch(state);
									System.out.println("touchID" + touchID);
									break;
								}
							}
						}
					}
				}else if (touchID >= 0 && len > touchID) {
					
					temp = widgets.get(touchID).collide(x, y);	
					
					// Releasing inside the pressed widget restores its released image and fires
					// its handler.
					if(state == 1 && temp != null){
						
						widgets.get(touchID).temp = widgets.get(touchID).releasedImg;
						widgets.get(touchID).onTouch(state);

					}
					if(state == 2){
						// Dragging outside drops `touchID` while `isTouch` stays true, so no
						// widget gets events until a release resets both.
						if(temp == null){							
							widgets.get(touchID).temp = widgets.get(touchID).releasedImg;
							touchID = -1;
						}else{							
							widgets.get(touchID).onTouch(state);
						}
					}				
				}				
				// Every release ends the press and restores the released image on every counted
				// widget except the selected one.
				if(state == 1){
					isTouch = false;
					touchID = -1;
					for(int i = 0;i<len;i++){
						if(slectedId!=i){
							widgets.get(i).setDrawTempImg(widgets.get(i).releasedImg);
						}
					}
				}
			}
		}
	}
	
	//所有控件逻辑
	public static void widgetsLogic( ){
		if(widgets==null || widgets.size()==0){
			return;
		}
		// Logic runs only when list size equals `len` exactly; the local `len` below shadows the
		// field.
		if(widgets.size()==len){
			if(isStartDraw){
				int len=widgets.size();
				for(int i=0;i<len;i++){
					widgets.get(i).logic();
				}
			}
		}
	}
}
