/*
 * Holds every ScrollBar in one static list and forwards drawing, per-frame logic, touches, and
 * touch or draw switches to bars chosen by list index or by tag. createScrollBar appends bars;
 * drawing and logic run only after startDraw. Touches are forwarded only when scrollState equals
 * the caller's game state. After stopDraw without clearscrollBars, the list stays longer than len,
 * so every call guarded by size<=len stays inert until the list is cleared.
 */
package widget;

import java.util.LinkedList;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Static registry of scroll bars. len gates most calls: stopDraw zeroes only len, clearscrollBars
 * empties the list and zeroes len with it.
 */
public class ScrBarManager {
	public static LinkedList<ScrollBar>scrollBars ;
	/**
	 * Number of bars added since the last clear or stopDraw; it can fall below the list's size.
	 */
	public static int len;
	public static boolean isStartDraw;
	public static final byte BUTTON = 0,	//if we need a button,choose this style		
							 IMAGEVIEW = 1,	//if we need a imageview,choose this style
							 DIALOG = 2;	//if we need a dialog,choose this style
	/**
	 * Game state whose touches reach the bars; onTouchListener ignores any other state.
	 */
	public static int scrollState = 0;		
	/**
	 * Only BUTTON and IMAGEVIEW build a bar; for any other style null is returned and nothing is
	 * stored.
	 */
	public static ScrollBar createScrollBar(ScrollInterface si,Image[] def,int num,int style,int disRowNum,int disColNum,int buttonWidth,int buttonHeight,int tag,int x,int y){
		ScrollBar temp = null;
		// The list is created lazily, so calls made before any bar exists hit the null checks or
		// the list itself.
		if(scrollBars == null)
			scrollBars = new LinkedList<ScrollBar>();
		switch (style) {
		case IMAGEVIEW:
		case BUTTON:
			temp = new ScrollBar(si,def,num,style,disRowNum,disColNum,buttonWidth,buttonHeight,tag,x,y);
			break;

		default:
			break;
		}
		if(temp != null){
			scrollBars.addLast(temp);
			len++;
		}
		return temp;
	}
	public static void clearscrollBars(){
		scrollBars = new LinkedList<ScrollBar>();
		len = 0;
	}
	/**
	 * Bars are drawn in list order, so later bars paint over earlier ones.
	 */
	public synchronized static void drawScrollBars(Graphics g){
		if(isStartDraw && scrollBars != null && len !=0){
		if(scrollBars.size()<=len && scrollBars.size()>0)
			for(int i=0;i<len;i++){
				scrollBars.get(i).draw(g);
			}
		}
	}
	public synchronized static void drawScrollBars(Graphics g,int scrollBarId){
		// Drawing a single bar also requires len to match the list size exactly.
		if(isStartDraw && len !=0 && scrollBarId >=0&&scrollBarId <=(len-1)){
			if(scrollBars != null){
				
				if(len ==scrollBars.size())
					scrollBars.get(scrollBarId).draw(g);
		}
		}
	}
	public static void startDraw(){
		isStartDraw = true;
	}	
	public static void stopDraw(){
		len = 0;
		isStartDraw = false;
	}
	public static void scrollBarsLogic(){
		if(isStartDraw && scrollBars != null && len !=0){
		if(scrollBars.size()<=len && scrollBars.size()>0)
			for(int i=0;i<len;i++){
				scrollBars.get(i).logic();
			}
		}
	}
	/**
	 * Each bar's collide picks the bar (or null) that should receive the touch. The local len
	 * shadows the field and counts the whole list.
	 */
	public synchronized static void onTouchListener(int gameState,byte state,int x,int y) {	
		if(scrollState == gameState){
		if(scrollBars != null && len !=0){
		if(scrollBars.size()<=len && scrollBars.size()>0){
			int len = scrollBars.size();
			for(int i=0;i<len;i++){
				ScrollBar temp = scrollBars.get(i).collide(state,x,y);
				if(temp != null){
					temp.onTouch(state, x, y);
				}
			}
		}
		}
		}
	}
	public static void canTouch(int scrollBarId,int widgetBarId,boolean canTouch){
		if(len !=0){
			if(scrollBars.size()<=len && scrollBars.size()>0)
				scrollBars.get(scrollBarId).widgets.get(widgetBarId).canTouch(canTouch);
		}
	}
	/**
	 * Makes one widget the only touchable one in that bar; every other widget in it is disabled.
	 */
	public static void canTouch(int scrollBarId,int widgetBarId){
		if(len !=0){
			if(scrollBars.size()<=len && scrollBars.size()>0){
			int len = scrollBars.get(scrollBarId).widgets.size();
			for(int i=0;i<len;i++){
				if(widgetBarId == i){
					scrollBars.get(scrollBarId).widgets.get(i).canTouch(true);
				}else{
					scrollBars.get(scrollBarId).widgets.get(i).canTouch(false);
				}
			}
			}
		}
	}
	/**
	 * Enables touch on every widget of the given bar.
	 */
	public static void canTouchByWidget(int scrollBarId){
		if(len !=0){
			if(scrollBars.size()<=len && scrollBars.size()>0){
			int len = scrollBars.get(scrollBarId).widgets.size();
			for(int i=0;i<len;i++){
				scrollBars.get(scrollBarId).widgets.get(i).canTouch(true);
			}
			}
		}
	}
	public static void canTouch(int scrollBarId,boolean canTouch){
		if(len !=0){
			if(scrollBars.size()<=len && scrollBars.size()>0)
				scrollBars.get(scrollBarId).canTouch(canTouch);
	}
	}
	/**
	 * No len guard: walks the whole list and leaves only the chosen bar touchable.
	 */
	public static void canTouch(int scrollBarId){
		for(int i=0;i<scrollBars.size();i++){
			if(scrollBarId == i){
				scrollBars.get(i).canTouch(true);
			}else{
				scrollBars.get(i).canTouch(false);
			}
		}
	}
	public static void canTouch(boolean canTouch){
		if(len !=0){
			if(scrollBars.size()<=len && scrollBars.size()>0)
			for(int i=0;i<len;i++){
				scrollBars.get(i).canTouch(canTouch);
			}
	}
	}
	
	public static void canDraw(int scrollBarId,boolean canDraw){
		if(len !=0){
			if(scrollBars.size()<=len && scrollBars.size()>0)
			scrollBars.get(scrollBarId).canDraw(canDraw);
		}
	}
	/**
	 * Acts on every bar carrying that tag, so duplicate tags are all switched together.
	 */
	public static void canDrawByTag(int scrollBarTag,boolean canDraw){
		if(len !=0){
			if(scrollBars.size()<=len && scrollBars.size()>0){
				for(int i=0;i<len;i++){
					if(scrollBars.get(i).tag == scrollBarTag){
						scrollBars.get(i).canDraw(canDraw);
					}
				}
			}
		}
	}
	public static void canTouchByTag(int scrollBarTag,boolean canTouch){
		if(len !=0){
			if(scrollBars.size()<=len && scrollBars.size()>0){
				for(int i=0;i<len;i++){
					if(scrollBars.get(i).tag == scrollBarTag){
						scrollBars.get(i).canTouch(canTouch);
					}
				}
			}
		}
	}
	public static void canDraw(boolean canDraw){
		if(len !=0){
			if(scrollBars.size()<=len && scrollBars.size()>0)
				for(int i=0;i<len;i++){
					scrollBars.get(i).canDraw(canDraw);
				}
			
		}
	}
	/**
	 * Like canTouch(int), this ignores len and shows only the chosen bar.
	 */
	public static void canDraw(int scrollBarId){
		for(int i=0;i<scrollBars.size();i++){
			if(scrollBarId == i){
				scrollBars.get(i).canDraw(true);
			}else{
				scrollBars.get(i).canDraw(false);
			}
		}
	}
	/**
	 * Here len is the list size, so the guard only requires a non-empty list.
	 */
	public static void setSlectWidget(int scrollBarId,int widgetId,Image img){
		int len = scrollBars.size();
		if(len !=0){
			if(scrollBars.size()<=len && scrollBars.size()>0)
				scrollBars.get(scrollBarId).setSlectWidget(widgetId, img);	
		}
	}
	public static void setSlectWidgetA(int scrollBarId,int widgetId,Image img){
		int len = scrollBars.size();
		if(len !=0){
			if(scrollBars.size()<=len && scrollBars.size()>0)
				scrollBars.get(scrollBarId).setSlectWidgetA(widgetId, img);	
		}
	}
	public static void clearSlectWidget(int scrollBarId,int widgetId){
		int len = scrollBars.size();
		if(len !=0){
			if(scrollBars.size()<=len && scrollBars.size()>0)
				scrollBars.get(scrollBarId).clearSlectWidget(widgetId);	
		}
	}
	public static void clearAllSlectWidget(int scrollBarId){
		int len = scrollBars.size();
		if(len !=0){
			if(scrollBars.size()<=len && scrollBars.size()>0)
				scrollBars.get(scrollBarId).clearAllSlectWidget();	
		}
	}
	/**
	 * Radio-style highlight: the chosen widget gets img, and every other widget in every bar has
	 * its second image set to null.
	 */
	public static void setShowImg2(int scrollBarId,int widgetId,Image img){
		int j,i,len = scrollBars.size();
		if(len !=0){
			if(scrollBars.size()<=len && scrollBars.size()>0){
				for(j=0;j<len;j++){
					if(j==scrollBarId){
						for( i = 0;i< scrollBars.get(j).widgets.size();i++){
							if(i == widgetId){
								scrollBars.get(j).setShowImg2(i, img);
							}else{
								scrollBars.get(j).setShowImg2(i, null);
							}
						}
					}else{
						for( i = 0;i< scrollBars.get(j).widgets.size();i++){
								scrollBars.get(j).setShowImg2(i, null);
						}
					}
				}
			}
		}
	}
	/**
	 * Same walk as above, but all widgets other than the chosen one receive img2 instead of null.
	 */
	public static void setShowImg2(int scrollBarId,int widgetId,Image img1,Image img2){
		int j,i,len = scrollBars.size();
		if(len !=0){
			if(scrollBars.size()<=len && scrollBars.size()>0){
				for(j=0;j<len;j++){
					if(j==scrollBarId){
						for( i = 0;i< scrollBars.get(j).widgets.size();i++){
							if(i == widgetId){
								scrollBars.get(j).setShowImg2(i, img1);
							}else{
								scrollBars.get(j).setShowImg2(i, img2);
							}
						}
					}else{
						for( i = 0;i< scrollBars.get(j).widgets.size();i++){
								scrollBars.get(j).setShowImg2(i, img2);
						}
					}
				}
			}
		}
	}
	/**
	 * Sets only the chosen widget's second image and leaves all others as they are.
	 */
	public static void setShowImg2A(int scrollBarId,int widgetId,Image img){
		int len = scrollBars.size();
		if(len !=0){
			if(scrollBars.size()<=len && scrollBars.size()>0){			
								scrollBars.get(scrollBarId).setShowImg2(widgetId, img);
					}
		}
	}
	/**
	 * No guard: the bar and widget indices must already exist.
	 */
	public static void setShowImg1(int scrollBarId,int widgetId,Image img){
		scrollBars.get(scrollBarId).setShowImg1(widgetId, img);
	}
	public static void setSysStr(int scrollBarId,int widgetId,String str){
		int len = scrollBars.size();
		if(len != 0)
			if(scrollBars.size()<=len && scrollBars.size()>0)
				scrollBars.get(scrollBarId).widgets.get(widgetId).setSysStr(str);		
	}
}
