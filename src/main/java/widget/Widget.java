/*
 * Widget is a touchable image element drawn on a MIDP Graphics canvas. draw paints the current
 * image (temp) centred on the widget, then overlay images, bitmap-font strings, bordered system
 * text and a fading image. onTouch swaps temp for the pressed or released image and reports the
 * new state to the WidgetInterface listener. logic must be called once per frame to advance the
 * counters that drive the pulse and fade effects. collide and setRect work on area, which only the
 * constructor taking a tag (and no position) allocates.
 */
package widget;

import com.galvelor.GameLib.Info;
import com.galvelor.GameTool.Resource;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Widget {

	/**
	 * Top-left corner of the widget; draw centres images at x plus half the image width.
	 */
	int x;                                  //x,y组件的坐标
	int y;
	
	private final int cRed = 0xFF0000;
	 private final int cBlack = 0x000000;
	 private final int cWhite = 0xFFFFFF;
	 private final int cBlue = 0x0000FF;
	 private final int cGreen = 0x16BC00;
	 private final int cWord = 0x47543B;
	 private final int cYellow = 0xFFF152;
	 private final int cPurple = 0xBA7FA4;
	 private final int[] cMass = { 0xFDFFEA, 0x65D86D, 0x3DB4EB, 0xB25FF9, 0xF9A12F, 0xEA314B };
	 
	 /**
	  * Pairs for drawBorderString: index 0 is the outline colour, index 1 the text colour.
	  */
	 private int[] cBtoW = { 0x000000, 0xFFFFFF };               //组件黑边白字
	 private int[] cWtoB = { 0xFFFFFF, 0x000000 };               //组件白边黑字 
	 private int[] cBold = { 0x19CBC5, 0xFFFFFF };
	 private int[] cBtoR = { 0x000000, 0xFF0000 }; //组件黑边红字
	 // 锚点组合值
	 final int LT = 20;
	 /**
	  * These values equal the MIDP Graphics anchor sums, e.g. LT is LEFT|TOP = 4+16 = 20 and HB is
	  * HCENTER|BOTTOM = 1+32 = 33.
	  */
	 final int	RT = 24;
	 final int	LB = 36;
	 final int	RB = 40;
	 final int	HB  = 33;
	 final int	HT  = 17;
	 final int HV = 3;
	 final int LV = 6;
	 final int RV = 10;
	 /**
	  * Same numbers as the Sprite transform constants, so they can be passed as the flag of
	  * drawImageA or drawImageB to use drawRegion.
	  */
	 final  byte TRANS_NONE = 0;
     final  byte TRANS_MIRROR_ROT180 = 1;
     final  byte TRANS_MIRROR = 2;
     final  byte TRANS_ROT180 = 3;
     final  byte TRANS_MIRROR_ROT270 = 4;
     final  byte TRANS_ROT90 = 5;
     final  byte TRANS_ROT270 = 6;
     final  byte TRANS_MIRROR_ROT90 = 7; 
     
    public boolean isCanTouch = true;
	public boolean isCanDraw = true;
	WidgetInterface wi;
	/**
	 * Last state given to onTouch; starts as RELEASED.
	 */
	byte state;
	Image pressedImg;                   //组件触屏时的图片,按下效果
	Image releasedImg;                  //组件释放时的图片
	Image draggedImg;                  //组件移动时的图片
	Image showImg0;                   //默认显示图片
	Image showImg1;                   //默认显示图片
	Image showImg2;                   //默认显示图片
	Image slectedImg;                   //选中时代替当前图片显示
	Image transparencyImg;                   //透明度渐变的图片
	/**
	 * When null, draw paints nothing at all, not even the overlays or strings.
	 */
	public Image temp;                   //当前绘制的图片
	Image tempImg;
	/**
	 * Glyph images indexed by character code plus an offset; must be set before showStr is drawn.
	 */
	Image[] imgStrRes;
	Image[] imgNumRes;
	public int tag;
	int rectW;
	int rectH;
	int showImg0X;
	int showImg0Y;
	int showImg1X;
	int showImg1Y;
	int showImg2X;
	int showImg2Y;
	int transparencyImgX;
	int transparencyImgY;
	/**
	 * Hit rectangle rebuilt on every collide call; stays null unless the tag-only constructor ran.
	 */
	short[] area;   //组建显示区域 0:x 1:y 2:width 3:height
	Font font;
	/**
	 * Frame counter advanced by logic; the fade image only steps and shows on frames where it is a
	 * multiple of 24.
	 */
	int count;
	int drawImgW;
	int drawImgH;
	/**
	 * These shift the hit rectangle relative to x,y, and the RectW/RectH offsets enlarge it.
	 */
	int touchOffsetX;
	int touchOffsetY;
	int touchOffRectW;
	int touchOffRectH;
	String showStr;
	int showStrX;
	int showStrY;
	String showNum; 
	int showNumX;
	int showNumY;
	String sysStr;
	int  sysStrX; 
	int  sysStrY;
	
	
    
	//不创建点击区域(area)的组件
	Widget(WidgetInterface w,Image def)
	{
		wi = w;
		state = WidgetInterface.RELEASED;
		releasedImg = def;
		temp = releasedImg;
	}
	/*
	 * w 
	 * def 默认显示
	 * tag
	 * */
	Widget(WidgetInterface w,Image def, int tag)
	{
		wi = w;
		this.tag = tag;
		state = WidgetInterface.RELEASED;
		releasedImg = def;
		temp = releasedImg;
		if(def!=null)
		{
		  rectW = def.getWidth();
		  rectH = def.getHeight();
		  showImg0X = def.getWidth()/2;
		  showImg0Y = def.getHeight()/2;
		  showImg1X = def.getWidth()/2;
		  showImg1Y = def.getHeight()/2;
		  showImg2X = def.getWidth()/2;
		  showImg2Y = def.getHeight()/2;
		  transparencyImgX = def.getWidth()/2;
		  transparencyImgY = def.getHeight()/2;
		}
		area = new short[4];
	}
	/**
	 * Sets the position but leaves area null, like the first constructor.
	 */
	Widget(WidgetInterface w,Image def, int tag, int x, int y)
    {
		this.x = x;
		this.y = y;
        wi = w;
        this.tag = tag;
        state = WidgetInterface.RELEASED;
        releasedImg = def;
        temp = releasedImg;
    }	
	public int getX() {
		return x;
	}
	public void setX(int x) {
		this.x = x;
	}
	public int getY() {
		return y;
	}
	public void setY(int y) {
		this.y = y;
	}
	public void addX(int num){
		x += num;
	}
	public void addY(int num){
		y += num;
	}
	/**
	 * Sets the hit size without the area check that setRect makes.
	 */
	public void rect(int w,int h){
		rectW = w;
		rectH = h;
	}
	
	public byte getState(){
		return state;
	}
	public void setPressedImg(Image pressedImg) {
		this.pressedImg = pressedImg;
	}
	/**
	 * The image set here is replaced by the next accepted onTouch.
	 */
	public void setDrawTempImg(Image img){
		temp = img;
	}
	public void setReleasedImg(Image releasedImg) {
		this.releasedImg = releasedImg;
	}
	public void setDraggedImg(Image draggedImg) {
		this.draggedImg = draggedImg;
	}
	public void setShowImg0(Image showImg0) {
		this.showImg0 = showImg0;
	}
	public void setShowImg1(Image showImg1) {
		this.showImg1 = showImg1;
	}
	public void setShowImg2(Image showImg2) {
		this.showImg2 = showImg2;
	}
	public void setSlectedImg(Image slectedImg) {
		this.slectedImg = slectedImg;
	}
	public void setTransparencyImg(Image transparencyImg) {
		this.transparencyImg = transparencyImg;
	}
	public void setTransparencyImgX(int x) {
		this.transparencyImgX = x;
	}
	public void setTransparencyImgY(int y) {
		this.transparencyImgY = y;
	}
	
	public void setShowImg0X(int x) {
		this.showImg0X = x;
	}
	public void setShowImg0Y(int y) {
		this.showImg0Y = y;
	}
	public void setShowImg1X(int x) {
		this.showImg1X = x;
	}
	public void setShowImg1Y(int y) {
		this.showImg1Y = y;
	}
	public void setShowImg2X(int x) {
		this.showImg2X = x;
	}
	public void setShowImg2Y(int y) {
		this.showImg2Y = y;
	}
	
	//是否相应按键
	public void canTouch(boolean canTouch){
		isCanTouch = canTouch;
	}
	//是否绘制
	public void canDraw(boolean canDraw){
		isCanDraw = canDraw;
	}

	public void setShowStr(String str){
		showStr = str;
	}
	public void setShowStrX(int x){
		showStrX = x;
	}
	public void setShowStrY(int y){
		showStrY = y;
	}
	public void setShowNum(String Num){
		showNum = Num;
	}
	public void setShowNumX(int x){
		showNumX = x;
	}
	public void setShowNumY(int y){
		showNumY = y;
	}
	public void setSysStr(String str){
		sysStr = str;
	}
	public void setSysStrX(int x){
		sysStrX = x;
	}
	public void setSysStrY(int y){
		sysStrY = y;
	}
	
	
	
	
	/**
	 * Drawing order is base image, three overlays, image string, number string, system text, then
	 * fade image, so later items cover earlier ones. For x=10 and a 40x20 temp, the base image is
	 * centred at (30,20).
	 */
	public void draw(Graphics g){
		if (isCanDraw) {
            if (temp != null) {
                if(slectedImg != null)
                {
                	// slectedImg replaces temp but is still positioned using temp's size.
                	g.drawImage(slectedImg, x+temp.getWidth()/2, y+temp.getHeight()/2, Graphics.VCENTER|Graphics.HCENTER);
                }else
                {
                	 if(isDrawCartton)
                     {
                    	 buttonCartton(temp,g,x+temp.getWidth()/2,y+temp.getHeight()/2);
                     }else
                     {
                    	 g.drawImage(temp, 
                    	             x+temp.getWidth()/2, 
                    	             y+temp.getHeight()/2, 
                    	             Graphics.VCENTER|Graphics.HCENTER);
                     }	
                }
                // Overlay offsets are relative to x,y and mark the overlay's centre.
                if(showImg0 != null)
                {
                	g.drawImage(showImg0, x+showImg0X, y+showImg0Y, Graphics.VCENTER|Graphics.HCENTER);
                }
                 if(showImg1 != null)
                 {
                	 g.drawImage(showImg1, x+showImg1X, y+showImg1Y, Graphics.VCENTER|Graphics.HCENTER);
                 }
                 if(showImg2 != null)
                 {
                	 g.drawImage(showImg2, x+showImg2X, y+showImg2Y, Graphics.VCENTER|Graphics.HCENTER);
                 }
                 if(showStr != null)
                 {
                	 drawImgStr(g, showStr,x+showStrX, y+showStrY,20, 0);
                 }
                 if(showNum != null)
                 {
                	 // Anchor 17 (HCENTER|TOP) centres the digits on x+showNumX.
                	 drawImgNumStr(g, showNum,x+showNumX, y+showNumY, 17, 0);
                 }
                 if(sysStr != null)
                 {
                	 font = Font.getFont(0, 0, 0);
                	 g.setFont(font);
                	 drawBorderString(g,cBtoW, sysStr, x+sysStrX, y+sysStrY,20);
                 }
                 if(transparencyImg != null)
                 {
                	 // On any other frame no fade image is drawn at all.
                	 if(count % 24 == 0){
                		 // Converts the stored centre offset into the top-left corner that drawRGB
                		 // needs.
                		 transparencyCartton(transparencyImg,g,x+transparencyImgX-transparencyImg.getWidth()/2,y+transparencyImgY-transparencyImg.getHeight()/2);
                	 }
                 }
            }
        }
	}
	public boolean isDrawCartton;
	public void setCartton(boolean isDrawCartton){
		this.isDrawCartton = isDrawCartton;
	}
	
	int imgChangeCount = 0;
	int imgChangeCount1 = 0;
	/**
	 * Pulses the image using imgChangeCount, which logic cycles from 0 to 10. The scale percentage
	 * goes 0, 2, 4, 6, 8, 8, 6, 4, 2, 0, 0. For a 100x50 image at count 3 the scale is 6, giving a
	 * 106x53 resized image drawn at the same centre.
	 */
	private void buttonCartton(Image img,Graphics g,int x,int y)
	{

		switch (imgChangeCount) {
		case 0:
			g.drawImage(img, x, y,Graphics.VCENTER|Graphics.HCENTER);
			break;
		case 1:
   		    g.drawImage(imgConversionA(img,imgChangeCount*2), x, y,Graphics.VCENTER|Graphics.HCENTER);
   		 break;
		case 2:
   		    g.drawImage(imgConversionA(img,imgChangeCount*2), x, y,Graphics.VCENTER|Graphics.HCENTER);
   		 break;
		case 3:
   		    g.drawImage(imgConversionA(img,imgChangeCount*2), x, y,Graphics.VCENTER|Graphics.HCENTER);
   		 break;
		case 4:
   		    g.drawImage(imgConversionA(img,imgChangeCount*2), x, y,Graphics.VCENTER|Graphics.HCENTER);
   		 break;
		case 5:
   		    g.drawImage(imgConversionA(img,8), x, y,Graphics.VCENTER|Graphics.HCENTER);
   		 break;
		case 6:
   		    g.drawImage(imgConversionA(img,6), x, y,Graphics.VCENTER|Graphics.HCENTER);
   		 break;
		case 7:
   		    g.drawImage(imgConversionA(img,4), x, y,Graphics.VCENTER|Graphics.HCENTER);
   		 break;
		case 8:
   		    g.drawImage(imgConversionA(img,2), x, y,Graphics.VCENTER|Graphics.HCENTER);
   		 break;
		case 9:
   		    g.drawImage(imgConversionA(img,0), x, y,Graphics.VCENTER|Graphics.HCENTER);
   		 break;
		case 10:
   		    g.drawImage(imgConversionA(img,0), x, y,Graphics.VCENTER|Graphics.HCENTER);
   		 break;
		case 11:
   		    g.drawImage(imgConversionA(img,0), x, y,Graphics.VCENTER|Graphics.HCENTER);
   		 break;
		}
	}
	/**
	 * Target size is (scale+100)% of the original with integer division. Example: a 30x15 image at
	 * scale 4 becomes 31x15.
	 */
	public int[] imgConversion(Image img,int scale){
		return Resource.effect_resizeImageA(img,(scale+100)*img.getWidth()/100,(scale+100)*img.getHeight()/100);
	}
	/**
	 * Same size rule as imgConversion, but returns the Image from Resource.effect_resizeImage.
	 */
	public Image imgConversionA(Image img,int scale){
		return Resource.effect_resizeImage(img,(scale+100)*img.getWidth()/100,(scale+100)*img.getHeight()/100);
	}	
	
	//设置组件的显示区域
	public void setRect(int x, int y, int w, int h){
		if(area != null){
			this.x = x;
			this.y = y;
			this.rectW = w;
			this.rectH = h;
	}
	}
    /**
     * Array order is x, y, width, height.
     */
    public void setRect(short[] rect){
		if(area != null){
			x = rect[0];
			y = rect[1];
			rectW = rect[2];
			rectH = rect[3];
	}
	}

	//改变组件状态
	public void onTouch(byte touchState) {
		
            // With touch disabled, neither the image nor the state changes and the listener is not
            // called.
            if(isCanTouch)
            {
                    switch (touchState) {
                        case WidgetInterface.PRESSED:
                                // If pressedImg was never set, temp becomes null and draw paints
                                // nothing until release.
                                temp = pressedImg;
                                 break;
                        case WidgetInterface.RELEASED:
                                temp = releasedImg;
                                 break;
                         case WidgetInterface.DRAGGED:
                                 temp = pressedImg;
                                 break;
                        }
                        // The listener is called after temp changes, so it sees the widget already
                        // showing its new image.
                        state = touchState;
                        wi.widgetState(this,state, tag);
                }
        }
	
	//判断是否点击组件
	public Widget collide(int ix, int iy) {
		 area[0] = (short)(x+touchOffsetX);
         area[1] = (short)(y+touchOffsetY); 
         area[2] = (short) (rectW+touchOffRectW+10); 
         area[3] = (short) (rectH+touchOffRectH+10);
		 return (isInRect(area, ix, iy) ? this : null);
	}
	public void setTouchOffsetX(int touchOffsetX){
		this.touchOffsetX = touchOffsetX;
	}
	public void setTouchOffsetY(int touchOffsetY){
		this.touchOffsetY = touchOffsetY;
	}
	public void settouchOffRectW(int touchOffRectW){
		this.touchOffRectW = touchOffRectW;
	}
	public void settouchOffRectH(int touchOffRectH){
		this.touchOffRectH = touchOffRectH;
	}
	/**
	 * Both edges are inclusive.
	 */
	public boolean isInRect(short[] area, int x, int y) {
		final byte l = 0, t = 1, w = 2, h = 3;
		return (x >= area[l] && x <= area[l] + area[w]) && (y >= area[t] && y <= area[t] + area[h]);
	}
    
	//绘制加图片的字符串
	private void drawImgStr(Graphics g, String str, int x, int y, int anchor, int style) {
		int l = 0, w = 0;
		final int sl[] = { -32, -38, -28 };                // 字符到图片下标的偏移
		int len = str.length() - 1;
		switch (anchor) {
			case 17:
				int Len = 0;
				// The loop body is empty; it only sums the glyph image widths so the string can be
				// centred.
				for (l = 0; l <= len; Len += imgStrRes[str.charAt(l) + sl[style]].getWidth(), l++) 
				;
				x -= Len / 2;
				for (l = 0; l <= len; l++) {
                    w += drawImageA(g, 0, str.charAt(l) + sl[style], x + w, y, 20, 0);
				}
				break;
			case 20:
			case 36:
				for (l = 0; l <= len; l++) {
					int temp = str.charAt(l);
                    if(temp == 32) w += 5;//空格长度
					else
                    w += drawImageA(g, 0, temp + sl[style], x + w, y, anchor, 0);
				}
				break;
			case 24:
			case 40:
				// Right-anchored text is laid out from the last character leftward, so x is the
				// right edge of the whole string.
				for (l = len; l >= 0; l--) {// 从右向左绘制
					w += drawImageA(g, 0, str.charAt(l) + sl[style], x - w, y, anchor, 0);
				}
				break;
			// Bottom-centred: the width is measured, then glyphs are drawn with LEFT|BOTTOM.
			case 33:
				int Len1 = 0;
				for (l = 0; l <= len; Len1 += imgStrRes[str.charAt(l) + sl[style]].getWidth(), l++) 
				;
				x -= Len1 / 2;
				for (l = 0; l <= len; l++) {
                    w += drawImageA(g, 0, str.charAt(l) + sl[style], x + w, y, 36, 0);
				}
				break;
		}
	} 
	//绘制加图片的字符串
		private void drawImgNumStr(Graphics g, String str, int x, int y, int anchor, int style) {
			int l = 0, w = 0;
			final int sl[] = { -47, -38, -28 };                // 字符到图片下标的偏移
			int len = str.length() - 1;
			switch (anchor) {
				case 17:
					int Len = 0;
					for (l = 0; l <= len; Len += imgNumRes[str.charAt(l) + sl[style]].getWidth(), l++) 
					;
					x -= Len / 2;
					for (l = 0; l <= len; l++) {
	                    w += drawImageB(g, 0, str.charAt(l) + sl[style], x + w, y, 20, 0);
					}
					break;
				case 20:
				case 36:
					for (l = 0; l <= len; l++) {
						int temp = str.charAt(l);
	                    if(temp == 32) w += 5;//空格长度
						else
	                    w += drawImageB(g, 0, temp + sl[style], x + w, y, anchor, 0);
					}
					break;
				case 24:
				case 40:
					for (l = len; l >= 0; l--) {// 从右向左绘制
						w += drawImageB(g, 0, str.charAt(l) + sl[style], x - w, y, anchor, 0);
					}
					break;
				case 33:
					int Len1 = 0;
					for (l = 0; l <= len; Len1 += imgNumRes[str.charAt(l) + sl[style]].getWidth(), l++) 
					;
					x -= Len1 / 2;
					for (l = 0; l <= len; l++) {
	                    w += drawImageB(g, 0, str.charAt(l) + sl[style], x + w, y, 36, 0);
					}
					break;
			}
		} 
	
	public void setImgStrRes(Image[] img){
		imgStrRes = img;
	}
	public void setImgNumRes(Image[] img){
		imgNumRes = img;
	}
	//绘制图片,flag 为绘制类型
	protected int drawImageA(Graphics gg, int g_id, int s_id, int x, int y, int anchor, int flag) {
		try {
			if (flag == 0) {
				gg.drawImage(imgStrRes[s_id], x, y, anchor);
			} else {
				gg.drawRegion(imgStrRes[s_id], 0, 0, imgStrRes[s_id].getWidth(), imgStrRes[s_id].getHeight(),
						flag, x, y, anchor);
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("g_id = " + g_id);
			System.out.println("s_id = " + s_id);
		}
		return Info.module[72][s_id][2];
	}
	/**
	 * Same as drawImageA, using imgNumRes and the Info.module[82] table for the advance.
	 */
	protected int drawImageB(Graphics gg, int g_id, int s_id, int x, int y, int anchor, int flag) {
		try {
			if (flag == 0) {
				gg.drawImage(imgNumRes[s_id], x, y, anchor);
			} else {
				gg.drawRegion(imgNumRes[s_id], 0, 0, imgNumRes[s_id].getWidth(), imgNumRes[s_id].getHeight(),
						flag, x, y, anchor);
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("g_id = " + g_id);
			System.out.println("s_id = " + s_id);
		}
		return Info.module[82][s_id][2];
	}
	//绘制带边框的字符
	public void drawBorderString(Graphics g, int[] color, String str, int x, int y, int achor) {
		g.setColor(color[0]);
		g.drawString(str, x - 1, y, achor);
		g.drawString(str, x + 1, y, achor);
		g.drawString(str, x, y - 1, achor);
		g.drawString(str, x, y + 1, achor);
		g.setColor(color[1]);
		g.drawString(str, x, y, achor);
	}
	//逻辑计数
	public void logic(){
		// Counts the calls, resetting after 99999 to keep count bounded.
		if (++count > 99999) {
	        	count = 0;
	    }
		// Cycles 0 to 10 once per logic call, so the pulse speed depends on how often logic runs,
		// not on how often draw runs.
		if (++imgChangeCount >= 11) {
			imgChangeCount = 0;
		}
	}
	/**
	 * Alpha step for the fade; it rises by 20 up to 140, then falls by 20 down to 0.
	 */
	int colorCount;
	boolean isColorCount = true;
	/**
	 * Each call moves colorCount one step and draws the ARGB pixels from
	 * Resource.effect_transparentA with alpha processing on. Starting from 0 the values go 20, 40,
	 * …, 140, then 120, …, 0, then rise again.
	 */
	public void transparencyCartton(Image img,Graphics g,int x,int y)
	{
		if(isColorCount)
		  {
			   colorCount +=20;
			   g.drawRGB(Resource.effect_transparentA(img, colorCount), 0, img.getWidth(), x, y, img.getWidth(), img.getHeight(), true);
			   if(colorCount >=140)
			   {
				   isColorCount = false;   
			   }    
		  }else
		  { 
			colorCount -=20;
			g.drawRGB(Resource.effect_transparentA(img, colorCount), 0, img.getWidth(), x, y, img.getWidth(), img.getHeight(), true);
			if(colorCount <=0)
			  {
			   isColorCount = true;    
			  } 
		  }
	}
}
