package game;
import com.galvelor.GameCore.Teach;
import com.galvelor.GameCore.prop;
import com.galvelor.GameLib.GameLogic;
import com.galvelor.GameLib.Info;
import com.galvelor.GameTool.Resource;

import cwa.qiyao.masterkongfu_chmm.R;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CwaActivity;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import widget.ScrBarManager;
import widget.WidgetManager;

public class MainCanvas extends Canvas implements Runnable
{	
	public static GameLogic logic;
	public static int[][] ImageAppearInfo=null;
	private int HEIGHT;
	private int HEIGHT_H;
	private int WIDTH;
	private int WIDTH_H;
	private int[] count;
	
	// 画布对象
	public Graphics g;
	
	private int onlNum;
	private short[][] DIR;
	int[][] F_flag;
	private int[] cBtoW;
	
	public byte il_jm;
	public byte il_ddt;
	public byte il_tgdh;
	public byte il_dr;
	public Image[] cmImg;    			
	int[][] ibb;
	public String[][] itemInfoStr;
	public String[][] itemInfoStr_Zh;
	public String[][] itemInfoStr_tw;
	String[] title=null;
	int teach_f,teach_i;
	public int[] c;
	Resource loader;
	public Image[][] imgRes,imgLib;
	
	public void runBigMapToPain(){		
		// Groups of four starting at index 1: frame, unused value, x, y. Index 0 is never read.
		// For example, i=1 draws frame 24 at (350,116).
		int[] tempTo = {0, 22, 23, 144, 116, 24, 25, 350, 116, 26, 27, 511, 156, 28,
			29, 37, 318, 30, 31, 309, 289};
		drawImageB(g, il_ddt, 32, 0, 0, Graphics.TOP| Graphics.LEFT,0);
		WidgetManager.drawWidgets(g);
		for(int i=0;i<5;i++){
			// Entry 3 stays hidden until rmsOnealEvent[10] reaches unlockDrive[3][0].
			if((i==3)&&logic.rmsOnealEvent[10] < GameLogic.unlockDrive[3][0]) 		continue;
			drawImageB(g, il_ddt, tempTo[i * 4+1], tempTo[i*4+3],  tempTo[i*4+4], Graphics.TOP| Graphics.LEFT,0);
		}
		
		//double Reward
		if(logic.doubleRewardTime > 0)
		drawBorderString(cBtoW, getString(R.string.double_reward) + logic.doubleRewardTime + "/5", 0, Yconversion(38),
				Graphics.TOP | Graphics.LEFT);
		
		// The flag is cleared right after handling, so this runs once per reward.
		if(logic.isHaveReward){
			ToolImageClearOf(11, 1);
			logic.isHaveReward = false;
		}
	}

	public void runChooseToPain(){
		
		backGroundpain((byte)38);
		
		// Values outside 0 to 6 draw no panel, only the background and widgets.
		switch(logic.curtoll){
		case 0:
		case 3:
			drawBgPannel(title[4]);
			break;
		case 1:
		case 4:
			drawBgPannel(title[12]);
			break;
		case 2:
		case 5:
			drawBgPannel(title[13]);
			break;
		case 6:
			drawBgPannel(title[5]);
			break;
		}
		
		WidgetManager.drawWidgets(g);
		ScrBarManager.drawScrollBars(this.g);
		
	}
			
	public void runYunQiToPain(){
		// State 38 draws its background only when imgLib[7] is loaded. Other states draw no
		// background.
		if(logic.orgGameState[logic.gameState] == 38 && imgLib[ 7]!=null)
			backGroundpain((byte)38);
		else if(logic.orgGameState[logic.gameState] == 5)
			backGroundpain((byte)5);
		
		drawBgPannel(title[2]);
		
		drawImageB(g, il_jm, 10, WIDTH_H, HEIGHT-80, Graphics.VCENTER | Graphics.HCENTER,0);
		WidgetManager.drawWidgets(g);
		drawNumPannel(0, WIDTH_H-60, HEIGHT-50);	
		
		
		// BuyInfoVi is flat, with BuyInfoViLen values per entry and field 3 passed as the amount.
		// widgetInfo[4] holds 5 values per widget, with x at 3 and y at 4.
		for(int i = 0;i< Info.BuyInfoVi.length/Info.BuyInfoViLen;i++){
			drawMoney(Info.BuyInfoVi[Info.BuyInfoViLen * i + 3], logic.widgetInfo[4][i*5+3]+ 33, 
					logic.widgetInfo[4][i*5+4]+ 80, Graphics.TOP|Graphics.HCENTER, 0);			
		}
		drawItemInfoStr(80,245);
	}
	
	public void runMotoBuyToPain(int motoLevel){
		int tempG_id = 0,id = 0;
		
		// Frames come from il_ddt starting at 40 when the origin state is 38, and from il_tgdh
		// starting at 18 when it is 5. The frame drawn is the base plus the level.
		if(logic.orgGameState[logic.gameState] == 38){
			backGroundpain((byte)38);
			tempG_id = il_ddt;id = 40;
		}else if(logic.orgGameState[logic.gameState] == 5){
			backGroundpain((byte)5);
			tempG_id = il_tgdh;id = 18;
		}		
		drawBgPannel(title[7]);
		// The two-card comparison reads entries for motoLevel+1, so it runs only below
		// topMotoLevel. At the top level a single centred card is shown instead. motoStr holds 6
		// strings per level, of which 0 to 3 are drawn.
		if(logic.rmsOnealValue[42] == 1){
			if(motoLevel < GameLogic.topMotoLevel){
				drawImageB(g, il_jm, 37, 100, 70, Graphics.TOP|Graphics.LEFT,0);
				drawImageB(g, il_jm, 37, 365, 70, Graphics.TOP|Graphics.LEFT,0);
				drawImageB(g, il_jm, 38, 320, 80, Graphics.TOP|Graphics.LEFT,0);
				drawImageB(g, il_jm, 36, 210, 45, Graphics.TOP|Graphics.HCENTER,0);
				drawImageB(g, il_jm, 36, 475, 45, Graphics.TOP|Graphics.HCENTER,0);
				drawNumPannel(0, WIDTH_H-60, HEIGHT-50);				
				drawImageB(g,tempG_id , motoLevel + id, 210, 45, Graphics.TOP|Graphics.HCENTER,0);
				drawImgStr(Info.motoStr[motoLevel * 6], 210, 105, Graphics.TOP|Graphics.HCENTER, 0, Info.language);
				drawImgStr(Info.motoStr[motoLevel * 6 + 1], 210, 125, Graphics.TOP|Graphics.HCENTER, 0, Info.language);
				drawImgStr(Info.motoStr[motoLevel * 6 + 2], 120, 170, Graphics.TOP|Graphics.LEFT, 0, Info.language);
				drawImgStr(Info.motoStr[motoLevel * 6 + 3], 120, 200, Graphics.TOP|Graphics.LEFT, 0, Info.language);
				drawImageB(g, tempG_id, motoLevel + id + 1, 475, 45, Graphics.TOP|Graphics.HCENTER,0);	
				drawImgStr(Info.motoStr[(motoLevel + 1) * 6], 475, 105, Graphics.TOP|Graphics.HCENTER, 0, Info.language);
				drawImgStr(Info.motoStr[(motoLevel + 1) * 6 + 1], 475, 125, Graphics.TOP|Graphics.HCENTER, 0, Info.language);
				drawImgStr(Info.motoStr[(motoLevel + 1) * 6 + 2], 385, 170, Graphics.TOP|Graphics.LEFT, 0, Info.language);
				if(Info.language.equals("EN") || Info.language.equals("EN")){
					drawImageB(g, il_jm, 39, 545, 190, Graphics.BOTTOM|Graphics.LEFT,0);
					drawImgStr(Info.motoStr[(motoLevel + 1) * 6 + 3], 385, 200, Graphics.TOP|Graphics.LEFT, 0, Info.language);
					drawImageB(g, il_jm, 39, 545, 220, Graphics.BOTTOM|Graphics.LEFT,0);
				}else if(Info.language.equals("ZH") || Info.language.equals("TW")){
					drawImageB(g, il_jm, 39, 545, 193, Graphics.BOTTOM|Graphics.LEFT,0);
					drawImgStr(Info.motoStr[(motoLevel + 1) * 6 + 3], 385, 200, Graphics.TOP|Graphics.LEFT, 0, Info.language);
					drawImageB(g, il_jm, 39, 545, 223, Graphics.BOTTOM|Graphics.LEFT,0);
				}
				
				WidgetManager.drawWidgets(g);
				drawMoney(Info.BuyInfoMoto[(motoLevel + 1) * Info.BuyInfoMotoLen + 3], 
						WIDTH_H+115,HEIGHT- 135, Graphics.TOP|Graphics.HCENTER,0);
			}else{
				drawImageB(g, il_jm, 37, WIDTH_H, 70, Graphics.TOP|Graphics.HCENTER,0);	
				drawImageB(g, il_jm, 36, WIDTH_H, 45, Graphics.TOP|Graphics.HCENTER,0);
				drawNumPannel(0, WIDTH_H-60, HEIGHT-50);
				drawImageB(g, tempG_id, GameLogic.topMotoLevel + id, WIDTH_H, 45, Graphics.TOP|Graphics.HCENTER,0);
				drawImgStr(Info.motoStr[GameLogic.topMotoLevel * 6], WIDTH_H, 105, Graphics.TOP|Graphics.HCENTER, 0, Info.language);
				drawImgStr(Info.motoStr[GameLogic.topMotoLevel * 6 + 1], WIDTH_H, 125, Graphics.TOP|Graphics.HCENTER, 0, Info.language);
				drawImgStr(Info.motoStr[GameLogic.topMotoLevel * 6 + 2], WIDTH_H-90, 170, Graphics.TOP|Graphics.LEFT, 0, Info.language);
				drawImgStr(Info.motoStr[GameLogic.topMotoLevel * 6 + 3], WIDTH_H-90, 200, Graphics.TOP|Graphics.LEFT, 0, Info.language);				
				WidgetManager.drawWidgets(g);
			}			
		}else{
			drawImageB(g, il_jm, 37, WIDTH_H, 70, Graphics.TOP|Graphics.HCENTER,0);				
			drawImageB(g, il_jm, 36, WIDTH_H, 45, Graphics.TOP|Graphics.HCENTER,0);
			drawNumPannel(0, WIDTH_H-60, HEIGHT-50);
			drawImageB(g, tempG_id, motoLevel + id, WIDTH_H, 45, Graphics.TOP|Graphics.HCENTER,0);
			drawImgStr(Info.motoStr[motoLevel * 6], WIDTH_H, 105, Graphics.TOP|Graphics.HCENTER, 0, Info.language);
			drawImgStr(Info.motoStr[motoLevel * 6 + 1], WIDTH_H, 125, Graphics.TOP|Graphics.HCENTER, 0, Info.language);
			drawImgStr(Info.motoStr[motoLevel * 6 + 2], WIDTH_H-90, 170, Graphics.TOP|Graphics.LEFT, 0, Info.language);
			drawImgStr(Info.motoStr[motoLevel * 6 + 3], WIDTH_H-90, 200, Graphics.TOP|Graphics.LEFT, 0, Info.language);
			WidgetManager.drawWidgets(g);
		}	
	}
	
	public void runWuQiToPain(int curBuyWeSlectId){
		backGroundpain((byte)38);		
		drawBgPannel(title[8]);	
		drawImageB(g, il_jm, 10, WIDTH_H, HEIGHT-80, Graphics.VCENTER | Graphics.HCENTER,0);
		drawNumPannel(0, WIDTH_H-60, HEIGHT-50);
		WidgetManager.drawWidgets(g);
		ScrBarManager.drawScrollBars(this.g);
		
		// Weapon details appear only once rmsOnealEvent[10] reaches 4, and never for slot 0.
		if(logic.rmsOnealEvent[10] >= 4 && curBuyWeSlectId > 0)
		{
			if(logic.rmsWeaponValue[curBuyWeSlectId * 5] == 1)
				drawImageB(g, il_jm, 72, 560, 290, Graphics.VCENTER|Graphics.HCENTER,0);		
		 
	        // The lookup is indexed by curWidgetId, not by the selected slot. BuyInfoWe field 0
	        // holds the weapon id plus 100, which is removed to index rmsWeaponValue (5 values per
	        // weapon).
	        if(Info.BuyInfoWe[logic.curWidgetId * Info.BuyInfoWeLen + 1] == -1 || 
	        		logic.getMiState(Info.BuyInfoWe[logic.curWidgetId * Info.BuyInfoWeLen + 1]) == 2 || 
	        		logic.rmsWeaponValue[(Info.BuyInfoWe[logic.curWidgetId * Info.BuyInfoWeLen]-100) * 5 + 0] == 1)
	        {
	        	if(curBuyWeSlectId > 0)
		        	drawImgStr(Info.WqName[curBuyWeSlectId] + " : " , 75, 245, Graphics.TOP|Graphics.LEFT , 0, Info.language);
		        drawImgStr("ATK  "+ Info.WqValue[Info.WqValueLen * curBuyWeSlectId] + " , " + "CRT  "+Info.WqValue[Info.WqValueLen * curBuyWeSlectId + 2] +"% ," +" CRT DMG  "
		        	+ Info.WqValue[Info.WqValueLen * curBuyWeSlectId + 6] + "%", 75, 285, Graphics.TOP|Graphics.LEFT , 0, Info.language);
		                
	        }else{
	        	// If none of the conditions hold, tip curBuyWeSlectId + 17 is shown instead of the
	        	// stats.
	        	drawImgStr(Info.tips[curBuyWeSlectId + 17], 75, 265, Graphics.TOP|Graphics.LEFT , 0, Info.language);
	        }
		}
		
		if(ScrBarManager.scrollBars.size() != 0){
			int pageNum = ScrBarManager.scrollBars.get(0).pageNum;
			int curPage = ScrBarManager.scrollBars.get(0).curPage;
			int x = ScrBarManager.scrollBars.get(0).getX();
			int disColNum = ScrBarManager.scrollBars.get(0).disColNum;
			// Centres the dots under the visible columns. For x 100, buttonWidth 80 and disColNum
			// 3, page_x is 100 + 80*3/2 = 220.
			int page_x = (x + ScrBarManager.scrollBars.get(0).buttonWidth * disColNum / 2);
			drawPage(pageNum, curPage, page_x, 205); 
		}
	}
	
	public void drawPage(int pageNum, int curPageID, int x, int y)
	{
		// Page dots sit 30 px apart, and tempX is half the row's width, taking the last dot as 20
		// px wide. For pageNum 3, tempX is (60+20)/2 = 40, so the dots start at x-40, x-10 and
		// x+20 and the row is centred on x. A pageNum of 0 draws nothing.
		int tempX = ((pageNum-1)*30+20) /2;
		for(int i = 0; i < pageNum; i++)
		{
			if(i != curPageID)
				drawImageB(g, il_jm, 68, i * 30 + x - tempX, y, Graphics.TOP|Graphics.LEFT,0);
			else
				drawImageB(g, il_jm, 69, i * 30 + x - tempX, y, Graphics.TOP|Graphics.LEFT,0);
		}
	}

	public void drawItemInfoStr(int x,int y){
		// COMMON reuses the EN strings. Only EN wraps items 7 to 9 in a 450 by 40 box. Unknown
		// languages draw nothing.
		if(Info.language.equals("EN") || Info.language.equals("COMMON")){
			if(logic.curItemId>=7&&logic.curItemId<=9){
				drawImgStrA(itemInfoStr[logic.curItemId][0], x, y, 450, 40, 0);
				drawImgStr(itemInfoStr[logic.curItemId][1], x+25, y+40, Graphics.TOP|Graphics.LEFT, 0, Info.language);
			}else{
				drawImgStr(itemInfoStr[logic.curItemId][0], x, y, Graphics.TOP|Graphics.LEFT, 0, Info.language);
				drawImgStr(itemInfoStr[logic.curItemId][1], x+25, y+40, Graphics.TOP|Graphics.LEFT, 0, Info.language);
			}
		}else if(Info.language.equals("ZH")){
			if(logic.curItemId>=7&&logic.curItemId<=9){
				drawImgStr(itemInfoStr_Zh[logic.curItemId][0], x, y, Graphics.TOP|Graphics.LEFT, 0, Info.language);
				drawImgStr(itemInfoStr_Zh[logic.curItemId][1], x+25, y+40, Graphics.TOP|Graphics.LEFT, 0, Info.language);
			}else{
				drawImgStr(itemInfoStr_Zh[logic.curItemId][0], x, y, Graphics.TOP|Graphics.LEFT, 0, Info.language);
				drawImgStr(itemInfoStr_Zh[logic.curItemId][1], x+25, y+40, Graphics.TOP|Graphics.LEFT, 0, Info.language);
			}
		}else if (Info.language.equals("TW")){
			if(logic.curItemId>=7&&logic.curItemId<=9){
				drawImgStr(itemInfoStr_tw[logic.curItemId][0], x, y, Graphics.TOP|Graphics.LEFT, 0, Info.language);
				drawImgStr(itemInfoStr_tw[logic.curItemId][1], x+25, y+40, Graphics.TOP|Graphics.LEFT, 0, Info.language);
			}else{
				drawImgStr(itemInfoStr_tw[logic.curItemId][0], x, y, Graphics.TOP|Graphics.LEFT, 0, Info.language);
				drawImgStr(itemInfoStr_tw[logic.curItemId][1], x+25, y+40, Graphics.TOP|Graphics.LEFT, 0, Info.language);
			}
		}
	}
	
	public void runShopToPain(){			
		if(logic.orgGameState[logic.gameState] == 38 && imgLib[ 7]!=null)
			backGroundpain((byte)38);
		else if(logic.orgGameState[logic.gameState] == 5)
			backGroundpain((byte)5);
		
		drawBgPannel(title[11]);		
		drawImageB(g, il_jm, 10, WIDTH_H, HEIGHT-80, Graphics.VCENTER | Graphics.HCENTER,0);		
		drawNumPannel(0, WIDTH_H-60, HEIGHT-50);
		WidgetManager.drawWidgets(g);
		for(int i = 0;i< Info.BuyInfoItem.length/Info.BuyInfoItemLen;i++){
			// Shop price is the base price (field 3) plus the step (field 4) times the buys so
			// far. For base 100, step 50 and 2 buys it shows 200. Item i takes its position from
			// widget i+1, so slot 0 of widgetInfo[6] is never used for a price.
			drawMoney(Info.BuyInfoItem[Info.BuyInfoItemLen * i + 3] + Info.BuyInfoItem[Info.BuyInfoItemLen * i + 4] * logic.shopItemBuyTimes[i], 
					logic.widgetInfo[6][(i+1)*5+3]+ 33, logic.widgetInfo[6][(i+1)*5+4]+ 80, Graphics.TOP|Graphics.HCENTER, 0);	
		}
		drawItemInfoStr(80,245);
	}
	
	private void drawBgPannel(String title1)
	{
		// The top byte 0xa0 is the alpha of the dimming layer. The colour is then reset to opaque
		// black for later drawing.
		g.setColor(0xa0000000);
		g.fillRect(0, 0, WIDTH, HEIGHT);
		g.setColor(0xff000000);
		drawImageB(g, il_jm, 0, WIDTH_H, HEIGHT_H,Graphics. VCENTER|Graphics.HCENTER,0);
		drawImageB(g, il_jm, 1, 0, 0,Graphics. TOP|Graphics.LEFT,0);
		drawImageB(g, il_jm, 24, WIDTH, HEIGHT,Graphics.BOTTOM|Graphics.RIGHT,0);
		drawImageB(g, il_jm, 16, WIDTH, 0,Graphics. RIGHT|Graphics.TOP,0);
		// The title image is frame 41 plus the index of the first equal entry in title. With no
		// match no title image is drawn, and title1 must not be null.
		for(int i=0;i<title.length;i++){
			if(title1.equals(title[i]))
			{
				drawImageB(g, il_jm, 41+i, 0, 0,Graphics. TOP|Graphics.LEFT,0);
				break;
			}
		}
	}
	
	private void drawNumPannel(int sytle,int x,int y){
		drawImageB(g, il_jm, 21, x, y ,Graphics. TOP|Graphics.LEFT,0);
		// Style 0 shows rmsOnealValue[13] and style 1 shows rmsOnealValue[4]. Any other style
		// draws only the frame.
		switch(sytle){
		case 0:
			drawMoney(logic.rmsOnealValue[13], x+60, y+10, Graphics.TOP|Graphics.HCENTER, 0);				
			break;
		case 1:
			drawMoney(logic.rmsOnealValue[4], x+57, y+10, Graphics.TOP|Graphics.HCENTER, 1);		
			break;
			default:break;
		}			
	}
	
	public void drawHealthPots(int x, int y){
		g.drawImage(imgLib[il_jm][94],x,y,0);
		prop temp;
		// Only the first parcel entry is checked. An empty parcel shows 0, and a first entry whose
		// id is not 0 shows no count.
		if(logic.parcel.size()==0)
			drawNum(0, x+32, y+7, Graphics.TOP|Graphics.LEFT, 3);
		else{
			temp=(prop)logic.parcel.elementAt(0);
			if(temp.id==0){
				drawNum(temp.num, x+32, y+7, Graphics.TOP|Graphics.LEFT, 3);
			}
		}
	}
	
	// 绘制引导
	public void drawTeachCartoon(Teach teach, int bx, int by){
		// teachArgs: [0] picks the frame table in Info._frm, [1] to [2] is the record range with 5
		// values per record, [3] and [4] are the anchor, and [5] is the index into F_flag and DIR.
		// Each record is image group, image index, x offset, y offset and flip index.
		int[] teachArgs = teach._draw(bx, by);
		// Pieces are drawn only while darwTime is below 5.
		if(teach.darwTime<5){
			for(teach_i=teachArgs[1];teach_i<teachArgs[2];teach_i+=5){	
				teach_f=F_flag[teachArgs[5]][Info._frm[teachArgs[0]][teach_i+4]];
				Image img=imgRes[Info._frm[teachArgs[0]][teach_i]][Info._frm[teachArgs[0]][teach_i+1]];
				this.g.drawRegion(img, 0, 0,
						img.getWidth(),
						img.getHeight(), teach_f,
						teachArgs[3]- Info._frm[teachArgs[0]][teach_i+2]*DIR[teachArgs[5]][2] , teachArgs[4]+Info._frm[teachArgs[0]][teach_i+3], DIR[teachArgs[5]][1]);
				onlNum++;	
				}
		}
	}

	public void drawImageAppear(int id, int style){

		if(id >= 0){
			if(style == 0){
				// Once the counter reaches 0 the widget is made touchable and drawable, and
				// appearImageId is reset to -1, so the caller stops requesting this image.
				if(count[34] == 0) 
				{
					WidgetManager.canTouch(ImageAppearInfo[id][4], true);
					WidgetManager.canDraw(ImageAppearInfo[id][4], true);
					logic.appearImageId = -1;
	          	}
	          	int imgHeight = imgLib[ImageAppearInfo[id][0]][ImageAppearInfo[id][1]].getHeight();
	          	int imgWidth = imgLib[ImageAppearInfo[id][0]][ImageAppearInfo[id][1]].getWidth();
	          	// Integer division, so appearTime must not be 0. For a 60 px image and appearTime
	          	// 6 the slice is 10, and with count[34] at 2 the clip starts 30 px below the image
	          	// top.
	          	int setClipHeight = imgHeight / GameLogic.appearTime;
	          	g.setClip(Xconversion(ImageAppearInfo[id][2]), Yconversion(ImageAppearInfo[id][3]) + (count[34] + 1) * setClipHeight, imgWidth, imgHeight);
	          	g.drawImage(imgLib[ImageAppearInfo[id][0]][ImageAppearInfo[id][1]], Xconversion(ImageAppearInfo[id][2]), Yconversion(ImageAppearInfo[id][3]), 0);
	          	// Restores the full-screen clip so later drawing is not cut by the reveal.
	          	g.setClip(0, 0, WIDTH, HEIGHT);
	        }else{
	        	if(count[34] == 0) 
	        		logic.appearImageId = -1;
	          	int imgHeight = cmImg[id].getHeight();
	          	int imgWidth = cmImg[id].getWidth();
	          	int setClipHeight = imgHeight / GameLogic.appearTime;
	          	// In this style only ids 4 and 6 are drawn, at ibb rows 0 and 1. Other ids only
	          	// reset the clip.
	          	if(id == 4){
	          		g.setClip(Xconversion(ibb[0][1]), Yconversion(ibb[0][2]) + (count[34] + 1) * setClipHeight, imgWidth, imgHeight);
	          		g.drawImage(cmImg[id], Xconversion(ibb[0][1]), Yconversion(ibb[0][2]), 0);
	          	}else if(id == 6){
	          		g.setClip(Xconversion(ibb[1][1]), Yconversion(ibb[1][2]) + (count[34] + 1) * setClipHeight, imgWidth, imgHeight);
	          		g.drawImage(cmImg[id], Xconversion(ibb[1][1]), Yconversion(ibb[1][2]), 0);
	          	}
	          	g.setClip(0, 0, WIDTH, HEIGHT);
	        }
		}
	}

	public void drawPickUpButton(boolean isUnderWeapon){
		// Not drawn when oneal.style is 7.
		if(isUnderWeapon && logic.oneal.style != 7){
			int i = count[35];
    		int imgHeight =cmImg[8].getHeight();
        	int imgWidth =cmImg[8].getWidth();
        	int setClipHeight = imgHeight / GameLogic.pickUpAppearTime;
        	// The button is cut from the bottom. For an 80 px image with pickUpAppearTime 4,
        	// count[35] at 1 leaves 60 px visible.
        	g.setClip(Xconversion(GameLogic.cmKeyCode[2][0]), Yconversion(GameLogic.cmKeyCode[2][1]), imgWidth, imgHeight - count[35] * setClipHeight);
    		g.drawImage(cmImg[8], Xconversion(GameLogic.cmKeyCode[2][0]), Yconversion(GameLogic.cmKeyCode[2][1]), 0);
        	g.setClip(0, 0, WIDTH, HEIGHT);
   		}
	}

	public void stageClearCartoon(int x, int y){
  		// Counter values outside 0 to 4 draw nothing. Case 0 also draws the countdown frame,
  		// countDownTime + 5.
  		switch(count[36])  {
      	case 0:
      		drawImageB(g, il_tgdh, 3, Xconversion(x), Yconversion(y - 40), Graphics.VCENTER | Graphics.HCENTER,0);
      		drawImageB(g, il_tgdh, 4, Xconversion(x), Yconversion(y + 85), Graphics.VCENTER | Graphics.HCENTER,0);
      		drawImageB(g, il_tgdh, logic.countDownTime+5, Xconversion(x) + 100, Yconversion(y + 85), Graphics.VCENTER | Graphics.HCENTER,0);
      		break;
      	case 1:
      		drawImageB(g, il_tgdh, 3, Xconversion(x), Yconversion(y - 50), Graphics.VCENTER | Graphics.HCENTER,0);
      		break;
      	case 2:
      		drawImageB(g, il_tgdh, 2, Xconversion(x), Yconversion(y), Graphics.VCENTER | Graphics.HCENTER,0);
      		break;
      	case 3:
      		drawImageB(g, il_tgdh, 1, Xconversion(x), Yconversion(y), Graphics.VCENTER | Graphics.HCENTER,0);
      		break;
      	case 4:
      		drawImageB(g, il_tgdh, 0, Xconversion(x), Yconversion(y), Graphics.VCENTER | Graphics.HCENTER,0);
           	break;
        }	
	}

	public void drawDallyReward(){
		if(imgLib[il_dr]!=null){
			backGroundpain((byte)38);
			drawImageB(g, il_jm, 0, WIDTH_H, HEIGHT_H,Graphics. VCENTER|Graphics.HCENTER,0);
			  for(int i=0;i<logic.reward.length/2;i++){
				  // Days up to rmsOnealValue[48] use frames 6+i and the rest use 11+i. Each day
				  // takes two entries in reward.
				  if(i<=logic.rmsOnealValue[48])
					  drawImageB(g, il_dr, i + 6, i*119 + 90, 110,Graphics. TOP|Graphics.HCENTER,0);
				  else
					  drawImageB(g, il_dr, i + 11, i*119 + 90, 110,Graphics. TOP|Graphics.HCENTER,0);
				  drawImageB(g, il_dr, i + 16, i*120 + 95, 222,Graphics. TOP|Graphics.HCENTER,0);
			  }
			  drawImageB(g, il_dr, 3, 0, 0,Graphics. TOP|Graphics.LEFT,0);
			  drawImageB(g, il_dr, 2, 0, 0,Graphics. TOP|Graphics.LEFT,0);
			  drawImageB(g, il_dr, 4, WIDTH, 0,Graphics. RIGHT|Graphics.TOP,0);
			  drawImageB(g, il_dr, 5, WIDTH, HEIGHT,Graphics. BOTTOM|Graphics.RIGHT,0);
			  drawImageB(g, il_dr, 1, WIDTH_H + 30, 50,Graphics. TOP|Graphics.HCENTER,0);
			  drawImageB(g, il_dr, 22, WIDTH_H + 30, 75, Graphics.TOP|Graphics.HCENTER,0);
			  WidgetManager.drawWidgets(g);
		}
	}
	public void backShadowInit()
	{
	}
	// 隔行填充半透明色条作为切换效果
	public void drawChangeUI()
	{
		// count[37] picks the colour from c, so it must stay below c.length. A value of 0 skips
		// the effect.
		if(count[37] > 0)
		{
			for (int i = 0; i < HEIGHT; i +=2) {
				loader.fillRectARGB(g, 0,i,WIDTH,2, c[count[37]]);
			}
			g.setColor(0xff000000);
		}
	}
	public void backShadow(){}
	public void drawConsumeMoney(int consumeMoney){
			g.setColor(0xffffff);
	}
	
	/**
	 * Requires a live CwaActivity instance for resource lookup.
	 */
	public static String getString(int path){
		return CwaActivity.getInstance().getResources().getString(path);
	}
	public static String[]  getStringArray(int string_path ){
		return CwaActivity.getInstance().getResources().getStringArray(string_path);
	}
	public void drawMapRect(){}
}
