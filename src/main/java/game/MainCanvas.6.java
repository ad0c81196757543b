package game;

import com.galvelor.GameCore.Oneal;
import com.galvelor.GameLib.GameLogic;
import com.galvelor.GameLib.Info;
import com.galvelor.GameTool.Resource;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import widget.ScrBarManager;
import widget.WidgetManager;

public class MainCanvas extends Canvas implements Runnable {
	public static GameLogic logic;
	private int WIDTH;
	private int HEIGHT;
	private int WIDTH_H;
	
	public Graphics g;
	public Image[][] imgLib;
	
	public byte il_jm;
	public byte i_num;
	public byte i_word;
	public byte il_st;
	public byte i_ui3;
	public byte i_ui2;
	
	private int[]count;
	
	byte[][] MenuInfo;
	
	Resource loader;
	

	
	public void runHelpToPaint(int helpState) {
		// helpState must be 0 or 1, since it indexes both arrays.
		final String[]helpTitle={"\u5e2e\u52a9 (1/2)","\u5e2e\u52a9 (2/2)"};
		final String[]helpStr={
		"\u6e38\u620f\u4ecb\u7ecd\uff1a|   \u6e38\u620f\u8bb2\u8ff0\u7684\u662f\u4e00\u4e2a\u82f1\u96c4\u7684\u6210\u957f\u5386\u7a0b\u3002\u5de7\u9047\u5b97\u5e08\u4e60\u795e\u6280\uff0c\u9664\u66b4\u5b89\u826f\u62a4\u5fe0\u4e49\u3002\u4e8c\u5341\u591a\u79cd\u6b66\u5668\u53ca\u5176\u98ce\u683c\u5404\u5f02\u7684\u723d\u5feb\u5fc5\u6740\uff0c\u534e\u4e3d\u5f3a\u5927\u7684\u6b66\u672f\u7edd\u6280\uff0c\u9177\u70ab\u7684\u6469\u6258\uff0c\u6210\u5c31\u4e0e\u9ed1\u62f3\u5956\u52b1\uff0c\u4ee4\u60a8\u6e38\u620f\u4e50\u8da3\u65e0\u7a77\uff0c\u6311\u6218\u65e0\u9650\u3002|      ",
		"\u6e38\u620f\u63a7\u5236\uff1a|    \u65b9\u5411\u76d8\uff1a\u79fb\u52a8 |    \u62f3\u51fb\u56fe\u6807\uff1a\u653b\u51fb\uff0c\u7ec8\u7ed3\u6280 |    \u5fc5\u6740\uff1a\u6b66\u5668\u5fc5\u6740\u6280 |    \u6293\u53d6\u56fe\u6807\uff1a\u62fe\u53d6/\u653e\u7f6e |    \u6469\u6258\u8f66\u56fe\u6807\uff1a\u4e0a/\u4e0b\u8f66 |    \u7eff\u74f6\uff1a\u4f7f\u7528\u751f\u547d\u6062\u590d\u9053\u5177 |    \u9ec4\u74f6\uff1a\u4f7f\u7528\u4f53\u529b\u6062\u590d\u9053\u5177 |    \u5730\u56fe\u56fe\u6807\uff1a\u5730\u56fe" };
		drawBackGround();
        drawShadowString(new int[] { 0xffffff, 0xffffff },
        		helpTitle[helpState],WIDTH_H,15, Graphics.TOP | Graphics.HCENTER);
		
		
		loader.drawWrapString(g,helpStr[helpState], 10, 60, WIDTH-20, 0xffffff);
		
		drawZhiShi(2, WIDTH_H-70, 25);
        drawZhiShi(1, WIDTH_H+70, 25);
        drawDownTitle(false, -1, true,6);
	}

	
	

	public void drawImageWord(int x,int y,int id,boolean selected){
		int w=0;
		int i;
		// total width of the word images, centred on x
		for(i=0;i<MenuInfo[id].length;i++){
			int d=MenuInfo[id][i];
			w+=Info.module[i_word][d][2]+7;
		}
		// Each image adds its module width plus 7 pixels of spacing. For two images 20 wide, w=54,
		// so drawing starts at x-27+12 = x-15.
		int _x=x-(w>>1)+12;
		if(selected){
			for (i = 0; i < MenuInfo[id].length; i++) {
				drawImageA(g, i_word, MenuInfo[id][i], _x, y,
						33, 0);
				_x+= Info.module[i_word][MenuInfo[id][i]][2]+7;
			}
		}else{
			for (i = 0; i < MenuInfo[id].length; i++) {
				drawImageA(g, i_word, MenuInfo[id][i], _x, y,
						33, 0);
				_x+= Info.module[i_word][MenuInfo[id][i]][2]+7;
			}
		}
		
	}
	
	// blinking direction arrow: shifts by 2 pixels every few frames
	public void drawZhiShi(int dir, int x, int y) {
		int menu=0;
		// The sway offset nnn[menu] is 2 pixels on frames 0–3 of every 8 ticks of count[16] and 0
		// on frames 4–7.
		if (count[16]%8>3) {
			menu++;
			if(menu==2)menu=0;
		}
		int []nnn={2,0};
		switch (dir) {
		case 1:
			drawImageA(g, i_ui2, 18, x-nnn[menu], y, 10, 5);
			break;
		case 2:
			drawImageA(g, i_ui2, 19, x+nnn[menu], y, 6, 7);
			break;
		case 3:
			drawImageA(g, i_ui2, 18, x, y+nnn[menu], 33, 0);
			break;
		case 4:
			drawImageA(g, i_ui2, 19, x, y-nnn[menu], 33, 0);
			break;
		}
	}
	
	
	public void drawImageRect(int x,int y,int w,int h,int style) {
		if(style==0){
			loader.fillRectARGB(g, x, y, w, 1, 0x55000000);
			loader.fillRectARGB(g,x+1, y+1, w-2, 1, 0x55a3a3a3);
			loader.fillRectARGB(g, x, y+h, w, 1, 0x55000000);
			loader.fillRectARGB(g,x+1, y+h-1, w-2, 1, 0x55a3a3a3);
			loader.fillRectARGB(g, x, y+1, 1, h-1, 0x55000000);
			loader.fillRectARGB(g, x+1, y+2, 1, h-3, 0x55a3a3a3);
			loader.fillRectARGB(g, x+w-1, y+1, 1, h-1, 0x55000000);
			loader.fillRectARGB(g, x+w-2, y+2, 1, h-3, 0x55a3a3a3);
			
			// This fills h-4 rows inside the two-pixel border.
			for (int i = 0,ws=h-4; i < ws; i++) {
				loader.fillRectARGB(g, x+2, y+2+i, w-4, 1, 0x55000000);
			}
			return;
		}
		// frame with a cut-out image in the lower right corner
		loader.fillRectARGB(g, x, y, w, 1, 0x55000000);
		loader.fillRectARGB(g,x+1, y+1, w-2, 1, 0x55a3a3a3);
		loader.fillRectARGB(g, x, y+h-1, w-96, 1, 0x55000000);
		loader.fillRectARGB(g,x+1, y+h-2, w-96-1, 1, 0x55a3a3a3);
		drawImageA(g, i_ui3, 0, x+w, y+h, 40, 0);
		
		loader.fillRectARGB(g, x, y+1, 1, h-1-1, 0x55000000);
		loader.fillRectARGB(g, x+1, y+2, 1, h-2-2, 0x55a3a3a3);
		loader.fillRectARGB(g, x+w-1, y+1, 1, h-1-47, 0x55000000);
		loader.fillRectARGB(g, x+w-2, y+2, 1, h-2-47, 0x55a3a3a3);
		// The interior is filled in two bands. First come h-49 full-width rows, then 45 rows that
		// are 96 pixels narrower, which leaves room for the corner image. For h=149 that is 100
		// full rows, then 45 short rows ending at y+146.
		int ws=h-47-2;
		int i;
		for (i = 0; i < ws; i++) {
			loader.fillRectARGB(g, x+2, y+2+i, w-4, 1, 0x5a000000);
		}
		
		
		int hs=45;
		for (i = 0; i < hs; i++) {
			loader.fillRectARGB(g, x+2, y+2+ws+i, w-2-96, 1, 0x5a000000);
		}
		
	}
	
	public void drawSystemRect(int x,int y,int len,boolean select) {
		int i;
		if (select) {
			// The end caps cycle through these frames on an 8-tick loop of count[16]. Caps are
			// drawn before the tiles, so the tiles paint over them.
			int[] n2={3,3,7,7,11,11,7,7};
			drawImageA(g, i_ui3, n2[count[16]%n2.length], x+len*32, y+3, 36, 0);
			drawImageA(g, i_ui3, n2[count[16]%n2.length], x, y+3, 40, 2);
			for (i = 0; i < len; i++) {
				drawImageA(g, i_ui3, 6, x+i*32, y+3, 36, 0);
			}
		}
		
		// Tiles are 32 pixels wide, so the right cap sits at x+len*32.
		drawImageA(g,i_ui3, 4, x+ len * 32,y, 36, 0);
		for (i = 0; i < len; i++) {
			drawImageA(g, i_ui2, 17, x+i*32, y, 36, 0);
		}
		drawImageA(g,i_ui3, 4, x, y, 40, 2);
	}
	
	/**
	 * Each fill is inset by 1 pixel, giving a 3-pixel border. The inner area exists only when w
	 * and h are at least 7.
	 */
	public void drawRect(int x,int y,int w,int h){
		g.setColor(0x840800);
		g.fillRect(x, y, w, h);
		g.setColor(0x000000);
		g.fillRect(x+1, y+1, w-2, h-2);
		g.setColor(0xfd0028);
		g.fillRect(x+2, y+2, w-4, h-4);
		g.setColor(0x5b544f);
		g.fillRect(x+3, y+3, w-6, h-6);
	}
	
	public void drawFill(int x,int y,int w,int h){
		for(int i=0;i<h;i++){
			loader.fillRectARGB(g, x, y+i, w, 1, 0xc83d3d3d);	
		}
		// Graphics.drawRect covers w+1 by h+1 pixels, so the outer outline extends one pixel past
		// the filled area.
		g.setColor(0x000000);
		g.drawRect(x, y, w, h);
		g.setColor(255, 155, 30);
		g.drawRect(x+1, y+1, w-2, h-2);
		g.setColor(0xff2525);
		g.drawRect(x+2, y+2, w-4, h-4);
	
	}
	
	public void drawMainRect(int x,int y,int w,int h){
		int t_w=59;
		int b_w=100;
		int l_h=69;
		int l_w=6;
		int i;
		// (i<<4)+(i<<2) is i*20, so the top edge gets (w-59)/20 tiles. For w=159 that is 5 tiles
		// at x+52, 72, …, 132.
		if (t_w<w) {
			int ww = w-t_w;
			int len=ww/20;
			for (i = 0; i <len ; i++) {
				drawImageA(g, i_ui2, 4, x+52+(i<<4)+(i<<2), y, 20, 0);
			}
		}
        // top
		drawImageA(g, i_ui2, 4, x+w, y, 24, 0);
		drawImageA(g, i_ui2, 3, x, y, 20, 0);
		drawImageA(g, i_ui2, 5, x+w, y, 24, 0);
		if (l_h<h) {
			int ww = h-l_h;
			// The loops run with <=, so len+1 rows are drawn. For h=157, len=2 and rows sit at
			// y+22, 66 and 110.
			int len=ww/44;
			int www = w - l_w;
			int ll = www / 33;
			for (i=0; i<=len;i++) {
				drawImageA(g, i_ui2, 1, x+w, y+22+i*44, 24,0);
				for (int j = 0; j < ll; j++) {
					drawImageA(g, i_ui2, 1, x+3+j*33, y+22+i*44, 20,0);
				}
				
			}
			for (i=0; i<=len;i++) {
				drawImageA(g, i_ui2, 0, x, y+22+i*44, 20,0);
				drawImageA(g, i_ui2, 0, x+w, y+22+i*44, 24,2);
			}
		}
		
		
		if (b_w<w) {
			int ww = w -b_w;
			// This loop also uses <=, so it draws (w-100)/33 + 1 bottom tiles.
			int len=ww/33;
			for (i = 0; i <= len ; i++) {
				drawImageA(g, i_ui2, 1, x+3+i*33,y+h, 36, 0);
			}
		}
		
		// bottom corners
		drawImageA(g, i_ui2, 0, x, y+h, 36, 0);
		drawImageA(g, i_ui2, 2, x+w, y+h, 40, 0);
		
	}
	
	public void runSysMainToPaint(int buttonState,Oneal player,byte[]rmsSkill,int[]SkillInfo) {
		// The backdrop is drawn only for original state 38 when imgLib[7] is loaded, or for state
		// 5.
		if (logic.orgGameState[logic.gameState] == 38&&imgLib[7]!=null) {
			backGroundpain((byte)38); 
		}else if(logic.orgGameState[logic.gameState] == 5){
			backGroundpain((byte)5);
		}
		
		switch (buttonState) {
		
		case 0:
			drawBgPannel(title[1]);
			if (WidgetManager.isStartDraw) {
				drawImageB(g,il_st,16,WIDTH_H,HEIGHT-30, 33,0);
				
				WidgetManager.drawWidgets(g);
				
	        	int[]num={player.MAXHP,player.AP,player.DEF,player.bandodds,player.CRT_OMG};
	        	for (int i = 0; i < num.length; i++) {
					// Indices 3 and 4 (bandodds, CRT_OMG) are shown with a percent sign. Rows are
					// 35 pixels apart, starting at y=135.
					if(i!=3&&i!=4){
						drawNum(num[i], 470, 135+i*35, 20, 0);
					}else{
						// the last two values are percentages
						drawImgStr(num[i]+"%", 470, 135+i*35, 20, 0,"COMMON");
					}
				}
	        	
				drawNumPannel(0, WIDTH_H-60, HEIGHT-50);
			}else {
				// This early return also skips the tab highlight at the end.
				return;
			}

			break;
			
		case 1:
			drawBgPannel(title[0]);
			if(WidgetManager.isStartDraw){
				drawImageB(g,il_jm,10,WIDTH_H,HEIGHT-80, 3,0);
				ScrBarManager.drawScrollBars(g);
				WidgetManager.drawWidgets(g);
				drawNumPannel(0, WIDTH_H-60, HEIGHT-50);
				drawItemInfoStr(80, 245);
			}else {
				return;
			}
			break;
		case 2:
			drawBgPannel(title[3]);
			drawImageB(g,il_st,10,90,120, 20,0);
			WidgetManager.drawWidgets(g);
			for (int i = 0; i <rmsSkill.length; i++) {
				if (rmsSkill[i]>0) {
					// The overlay frame is 101 minus the stored skill value. The position comes
					// from SkillInfo, which uses a stride of skLen with x at offset 4 and y at
					// offset 5, plus 51 pixels.
					drawImageA(g, i_num, 101 - rmsSkill[i],
							SkillInfo[GameLogic.skLen * i + 4] + 21 + 30,
							SkillInfo[GameLogic.skLen * i + 5] + 21 + 30, 40,0);
				}
			}
			drawNumPannel(1, WIDTH_H-60, HEIGHT-50);
			break;
		case 3:
			drawBgPannel(title[6]);
			ScrBarManager.drawScrollBars(g);
			WidgetManager.drawWidgets(g);
			break;
		case 4:
			drawBgPannel(title[10]);
			drawImageB(g,il_st,38,WIDTH_H,110, 17,0);
			WidgetManager.drawWidgets(g);
			break;			
		}
		
		// highlight the selected tab button
		for (int i = 0; i < 5; i++) {
			if(buttonState==i){
				// widgetInfo[3] holds 4 ints per tab, with x at offset 1 and y at offset 2.
				drawImageB(g,il_jm,6,logic.widgetInfo[3][i*4+1]+40,logic.widgetInfo[3][i*4+2]+54, 33,0);
				drawImageB(g,il_st,11+i,logic.widgetInfo[3][i*4+1]+40,logic.widgetInfo[3][i*4+2]+15, 3,0);
			}
		}
			
		
  }

	public void initaffirmPannel() {
		// imgLib[il_jm] must be loaded before this is called, and affirmPannelImg stays null until
		// then.
		affirmPannelImg = Resource.effect_resizeImage(imgLib[il_jm][22], 450, 246);
	}
	
	
	public Image affirmPannelImg;
	
	
	String[] title;

}
