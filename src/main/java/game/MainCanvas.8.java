package game;
import com.galvelor.GameCore.Oneal;
import com.galvelor.GameCore.prop;
import com.galvelor.GameLib.GameLogic;
import com.galvelor.GameLib.Info;
import com.galvelor.GameTool.Resource;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import widget.ScrBarManager;
import widget.WidgetManager;

public class MainCanvas extends Canvas implements Runnable{
	public static GameLogic logic;
	
	private int HEIGHT,WIDTH,WIDTH_H;
	private int[] count;
	public Graphics g;

    int tempTipsPotNun;
    public byte il_jm;
    
    private int[] cBtoW ;
    public byte i_wq;
    public byte i_ui2,i_word,i_skill,i_ui3;
    
    byte[][] MenuInfo;
    String[] title;
	Resource loader;
	public Image imgLib[][];

	
	public void runSkillMainToPaint(byte selected,byte[] rmsSkill){
		drawBackGround();
		int movex=200;
		drawImageRect(0,230,WIDTH,58,1);
		
		String[] st={"武功有小成者可打通天枢穴。","打通天璇穴需要开启5个天枢穴气孔。","打通天玑穴需要开启5个天璇穴气孔。",
				"打通天权穴需要开启6个天玑穴气孔。","打通玉衡穴需要开启6个天权穴气孔。","打通开阳穴需要开启8个玉衡穴气孔。",
				"打通摇光穴需要开启9个开阳穴气孔。","打通摇光穴需要开启9个开阳穴气孔。","打通摇光穴需要开启9个开阳穴气孔。",
				"打通摇光穴需要开启9个开阳穴气孔。"};
		// Each row holds the cursor x and y, the MenuInfo index of the name, the index of the
		// caption added when selected, then the caption x and y. Rows match st by index, so
		// selected must be 0 to 9 and rmsSkill must hold at least 10 entries.
		short[][] drop={//位置    图像       文字
						{76,20,11,18,36,25},{138,20,12,19,185,25},{154,70,13,20,205,76},
						{110,90,14,21,62,95},{100,135,15,22,70,138},{95,180,16,23,50,183},
						{115,220,17,24,163,228},{165,270,17,24,163,228},{185,220,17,24,163,228},{235,270,17,24,163,228}};
		for (int i=0; i<drop.length; i++) {
			if(i==selected){
				drawSkillCursor(drop[i][0]+1+movex, drop[i][1], 1);
				drawImageA(g, i_word, MenuInfo[drop[i][3]][0], drop[i][4]+movex, drop[i][5], 40, 0);
				drawImageA(g, i_word, MenuInfo[drop[i][3]][1], drop[i][4]+movex, drop[i][5], 36, 0);
			}
			g.setColor(0xFFFFFF);
			g.drawString(""+(int)rmsSkill[i], drop[i][0]+movex+5, drop[i][1], 0);
			if(logic.rmsSkill[i]>=0)
				drawImageA(g, i_ui2, 13, drop[i][0]+movex, drop[i][1], 3, 0);
			else
				drawImageA(g, i_ui2, 14, drop[i][0]+movex, drop[i][1], 3, 0);
			
			drawImageA(g, i_word, MenuInfo[drop[i][2]][0], drop[i][4]+movex, drop[i][5], 40, 0);
			drawImageA(g, i_word, MenuInfo[drop[i][2]][1], drop[i][4]+movex, drop[i][5], 36, 0);
		}
		
		if(logic.rmsSkill[selected]>0){
			g.setColor(0xFFFFFF);
			g.drawString("穴道已开启", WIDTH_H, 270, 33);
		}
		else {
			loader.drawWrapString(g, st[selected], 10, 240, WIDTH-20, 0xFFFFFF);
		}
		
		drawDownTitle(true, 7, true, 6);//确定
		for (int i = 0; i < MenuInfo[32].length; i++)	
			drawImageA(g, i_word, MenuInfo[32][i], 300+i*18, 350, 40, 0);
		drawNum(logic.rmsOnealValue[4], 320, 350, 36, 1);
	}
	public void drawSkillCursor(int x,int y,int style){
		// Each frame repeats twice in a 6-step cycle driven by count[16]. With count[16]=7 the
		// step is 1, giving frame 9 for style 0 and frame 1 for style 1.
		byte[][] frames={{9,9,8,8,10,10},{1,1,2,2,5,5}};
		drawImageA(g,i_ui3,frames[style][count[16]%frames[style].length],x,y,3,0);
	}
	public void runSubSkillToPaint(byte selected,byte skill,byte learned[],int[] info,byte model){
		drawBackGround();
		int movex=200;
		drawImageRect(0,212,WIDTH,96,1);
		
		// Each skill has two MenuInfo indices, read at skill*2 and skill*2+1. Skill 3 uses 14 and
		// 21, so skill must be 0 to 6.
		short[] drop={11,18,12,19,13,20,14,21,15,22,16,23,17,24};
		
		drawImageA(g, i_word, MenuInfo[drop[skill*2]][0], movex+30, 25, 40, 0);
		drawImageA(g, i_word, MenuInfo[drop[skill*2]][1], movex+30, 25, 36, 0);
		drawImageA(g, i_word, MenuInfo[drop[skill*2+1]][0], movex+30, 25, 40, 0);
		drawImageA(g, i_word, MenuInfo[drop[skill*2+1]][1], movex+30, 25, 36, 0);

		byte[][] SkIcon={{11,10,8,1,0},{9,7,3,6,2}};
		// info is a flat table of 15-int records, one per acupoint, and record k starts at k*15.
		// The offsets used here are: 0 is an index into learned, 1 and 2 are SkillContent indices,
		// 3 is a SkIcon column (0 to 4), 4 and 5 are x and y, 8 is the cost, and 9 and 10 are
		// linked record numbers, negative for none. For k=2, x is info[34] and y is info[35].
		int len=15;
		byte target;
		int j=0;
		//绘制路径
		for (int i=0;i<info.length;i+=len) {
			// A link is grey while the linked point's learned entry is 0, and red once that entry
			// is nonzero.
			for (j=9;j<=10;j++) {
				if(info[i+j]>=0){
					target=(byte) (info[i+j]);
					if(learned[info[target*len]]==0) {
						g.setColor(0x3A3A3A);
						// Three lines at x, x-1 and x-2 make a path 3 pixels wide.
						g.drawLine(info[i+4]+movex, info[i+5], info[target*len+4]+movex
								, info[target*len+5]);
						g.drawLine(info[i+4]-1+movex, info[i+5], info[target*len+4]-1+movex
								, info[target*len+5]);
						g.drawLine(info[i+4]-2+movex, info[i+5], info[target*len+4]-2+movex
								, info[target*len+5]);
					}
					else {
						g.setColor(0x83090C);
						g.drawLine(info[i+4]+movex, info[i+5], info[target*len+4]+movex
								, info[target*len+5]);
						g.drawLine(info[i+4]-1+movex, info[i+5], info[target*len+4]-1+movex
								, info[target*len+5]);
						g.drawLine(info[i+4]-2+movex, info[i+5], info[target*len+4]-2+movex
								, info[target*len+5]);
						}
				}
			}	
		}

		//绘制穴位
		for (int i=0;i<info.length;i+=len) {
			int k=i/len;
			// Background 4 is used only when every linked point is learned, so a point with no
			// links counts as satisfied.
			boolean bool=true;
			for (j=9;j<=10;j++)
				if(info[i+j]>=0 && learned[info[info[i+j]*len]]==0){
					bool=false;
			}
			if(bool)
				drawImageA(g, i_skill, 4, info[i+4]-1+movex, info[i+5], 3, 0);
			else
				drawImageA(g, i_skill, 5, info[i+4]-1+movex, info[i+5], 3, 0);
			
			// The blinking cursor shows only while subCount is 0. Values 1 to 3 replace it with a
			// full-width band and a ui3 frame.
			if(k==selected && logic.subCount==0)
				drawSkillCursor(info[i+4]+movex, info[i+5], 1);
			
			if(learned[info[i]]==0)
				drawImageA(g, i_skill, SkIcon[1][info[i+3]], info[i+4]+movex, info[i+5], 3, 0);
			else
				drawImageA(g, i_skill, SkIcon[0][info[i+3]], info[i+4]+movex, info[i+5], 3, 0);

			if(k==selected){
				switch (logic.subCount) {
				case 1:	
					g.setColor(81, 93, 97);
					g.fillRect(0, info[i+5],WIDTH , 1);
					drawImageA(g, i_ui3, 5, info[i+4], info[i+5], 3, 0);
					break;
				case 2:
					drawImageA(g, i_ui3, 1, info[i+4], info[i+5], 3, 0);
					g.setColor(0xFEFFFF);
					g.fillRect(0, info[i+5],WIDTH , 1);
					break;
				case 3:
					g.setColor(0x92DDF7);
					g.fillRect(0, info[i+5]-2, WIDTH, 4);
					g.setColor(0xFEFFFF);
					g.fillRect(0, info[i+5]-1,WIDTH, 2);
					drawImageA(g, i_ui3, 8, info[i+4], info[i+5], 3, 0);
				break;
				}
			}
		}

		if(model==1){//打通底
			drawFill(22, 75, WIDTH-44, 105);
			g.setColor(0xFFFFFF);
			g.drawString("气孔", WIDTH_H, 110, 33);
			g.drawString("需要"+info[selected*len+8]+"元气值", WIDTH_H, 135, 33);
			g.drawString("是否打通?", WIDTH_H, 160, 33);
			
			g.drawString("是", 26, 175, 36);
			g.drawString("否", 613, 175, 40);
		}
		else if(model==2){
			drawFill(22, 100, WIDTH-44, 40);
			g.setColor(0xFFFFFF);
			g.drawString("打通成功能力提升", WIDTH_H, 130, 33);
		}
		else if(model==3){
			drawFill(22, 100, WIDTH-44, 40);
			g.setColor(0xFFFFFF);
			g.drawString("元气不足无法开启", WIDTH_H, 130, 33);
		}
		else if(model==4){
			drawFill(22, 100, WIDTH-44, 40);
			g.setColor(0xFFFFFF);
			g.drawString("开启条件不足", WIDTH_H, 130, 33);
		}
		else if(model==5){
			drawFill(22, 100, WIDTH-44, 40);
			g.setColor(0xFFFFFF);
			g.drawString("技能已开启", WIDTH_H, 130, 33);
		}
		
		//状态說明
		g.setColor(0xFFFFFF);
		g.drawString(Info.SkillContent[info[selected*len+1]], 5,245, 36);
		loader.drawWrapString(g, Info.SkillContent[info[selected*len+2]], 0,245,620, 0xFFFFFF);
		
		drawDownTitle(true, 5, true, 6);//确定
		for (int i = 0; i < MenuInfo[32].length; i++)	
			drawImageA(g, i_word, MenuInfo[32][i], 300+i*18, 350, 40, 0);
		drawNum(logic.rmsOnealValue[4], 320, 350, 36, 1);
	}
	public void runSysWeaponToPaint(byte page,byte index,byte scroll,int[] selstedValue){
		if (logic.orgGameState[logic.gameState] == 38 && imgLib[7]!=null) {
			backGroundpain((byte)(38));
		}
		else if (logic.orgGameState[logic.gameState] == 5) {
			backGroundpain((byte)5);
		}
		drawBgPannel(title[9]);
		if(WidgetManager.isStartDraw){
			drawImageB(g, il_jm, 65, 260, 108, 20, 0);
			WidgetManager.drawWidgets(g);
			{ 
				// page is 1-based here, and tab p sits at (p-1)*85+80.
				drawImageB(g, il_jm, 6, imgLib[il_jm][7].getWidth() / 2 + ((page - 1) * 85 +80), 36, 17, 0);
				for (int i = 0; i < 6; i++) {
					if (i == page - 1) 
						drawImageB(g, il_jm, i + 29, i * 85 + 80 + 10, 45, 20, 0);
				}
				ScrBarManager.drawScrollBars(g, page - 1); 
				drawNumPannel(0, WIDTH_H-60, HEIGHT-50);
				// The first half of selstedValue holds the values and the signs start at
				// Oneal.compareNum. A positive sign shows arrow 39, a negative sign arrow 40, and
				// zero shows nothing.
				for (int i = 0; i < selstedValue.length/2; i++) {
					// Rows 1 and 2 are percentages shown as they are; the other rows are offset by
					// rmsOnealValue[46].
					if(i!=1 && i!=2)
						drawNum(selstedValue[i]-logic.rmsOnealValue[46], 440, 138+36*i, 20, 0);
					else{
						drawImgStr(selstedValue[i]+"%", 440, 138+36*i, 20, 0,"COMMON");
					}
					
					if(selstedValue[Oneal.compareNum+i]>0)
						drawImageB(g, il_jm, 39, 520, 138+i*36+5, 3, 0);
					else if(selstedValue[Oneal.compareNum+i]<0)
						drawImageB(g, il_jm, 40, 520, 138+i*36+5, 3, 0);
				}
			
			}
		}
	}
	public void runSysWeaponToPaint1(byte page,byte index,byte scroll){
		drawBackGround();
		
		int move_x=50;
		drawImageRect(110+move_x,25, 420, 95,0);
		
		drawImageRect(110+move_x,135, 420, 170,1);
		drawZhiShi(2, 5-10+move_x, 25);	drawZhiShi(1, 120+move_x+10, 25);
		drawSystemRect(30+move_x,43,2,false);
		
		byte[][] word={{0},{70,71},{72,73},{74,75},{76,77},{76,78},{79,80,74}}; 
		
		// Rows of word differ in length, so glyph placement depends on whether the title has 1, 2
		// or 3 glyphs.
		if(word[page].length==2){
			drawImageA(g, i_word, word[page][0], 57+move_x, 40, 40, 0);
			drawImageA(g, i_word, word[page][1], 67+move_x, 40, 36, 0);
		}
		else if(word[page].length==3){
			drawImageA(g, i_word, word[page][0], 47+move_x, 40, 40, 0);
			drawImageA(g, i_word, word[page][1], 62+move_x, 40, 33, 0);
			drawImageA(g, i_word, word[page][2], 77+move_x, 40, 36, 0);

		}
		else
			drawImageA(g, i_word, word[page][0], 60+move_x, 35, 33, 0);
		
		// The clip keeps scrolled rows inside the list panel. It is reset to the full screen
		// below, before the stats are drawn.
		g.setClip(1+move_x,55,117+move_x,285);			
		
		// The bound is inclusive, so a page lists WqOffset[0][page]+1 weapons starting at global
		// index WqOffset[1][page]. Each scroll step shifts the rows by 42 pixels.
		for (int k = 0; k <=Info.WqOffset[0][page]; k++) {
			int ss=k-scroll;
			drawImageA(g, i_ui2, 6, 65+move_x,ss*42 +60, 24, 0);//背景
			drawImageA(g, i_ui2, 7, 65+move_x,ss*42 +60, 20, 0);
			if(index==k){
				drawImageA(g, i_ui2, 9, 65+move_x,ss*42 +60, 24, 0);//被选中时固定使用
				drawImageA(g, i_ui2, 8, 65+move_x,ss*42 +60, 20, 0);
			}
			int select=k+Info.WqOffset[1][page];
			// rmsWeaponValue keeps 5 ints per weapon: entry 0 is 0 while the weapon is not yet
			// obtained, and entries 1 to 3 are the stats. Weapon 4 uses entries 20 to 23.
			if(logic.rmsWeaponValue[select*5]==0) {
				drawImageA(g, i_wq,select , 60+move_x,ss*42 +80, 3, 0);
				drawImageA(g, 71, 15, 108+move_x,ss*42 +62, 24, 0);//问号	
			}
			else{
				drawImageA(g, i_wq,select , 60+move_x,ss*42 +80, 3, 0);
			}
		}
		g.setClip(0,0,WIDTH,HEIGHT);
		
		int[] value={25,26,27};
		
		for (int k = 0; k < value.length; k++) {
			for (int i = 0; i < MenuInfo[value[k]].length; i++)
				drawImageA(g, i_word, MenuInfo[value[k]][i], 130+i*18+move_x, 65+k*20, 33, 0);
		}

		int select=Info.WqOffset[1][page]+index;
		// Entry 1 matching field 5 of the weapon's WqValue record marks the maximum.
		if(logic.rmsWeaponValue[select*5+1]==Info.WqValue[Info.WqValueLen*select+5]){//达到最大值时
			g.setColor(0xFFFFFF);
			g.drawString("究极", 213+move_x,55,36);
		}
		
		if(logic.rmsWeaponValue[select*5]==0){
			g.setColor(0xFFFFFF);
			g.drawString("???", 200+move_x,70,33);	
			g.drawString("???", 200+move_x,94,33);	
			g.drawString("???", 200+move_x,118,33);	
			loader.drawStringArry(g, loader.getStringLineToLine(Info.WqStr[select], 414), 113+move_x, 141, 0, 12, 0xFFFFFF);
		}
		else{
			loader.drawStringArry(g, loader.getStringLineToLine(Info.WqStr[select], 414), 113+move_x, 141, 0, 12, 0xFFFFFF);
			drawNum(logic.rmsWeaponValue[select*5+1], 195+move_x, 65, 36, 1);
			drawNum(logic.rmsWeaponValue[select*5+2], 195+move_x, 85, 36, 1);
			drawNum(logic.rmsWeaponValue[select*5+3], 195+move_x, 105, 36, 1);
		}

		select=6;
		drawDownTitle(true, 1, true, select);//确定
	}
	//阴影字
	public void drawShadowString(int colorPair[],String name,int x,int y,int achor){
		// The second colour, drawn one pixel to the right, covers the first except for its left
		// edge.
		g.setColor(colorPair[0]);
		g.drawString(name,x,y,achor);
		g.setColor(colorPair[1]);
		g.drawString(name,x+1,y,achor);
	}
	//边框字
	public void drawBorderString(int colorPair[],String name,int x,int y,int achor){
		g.setColor(colorPair[0]);
		g.drawString(name,x-1,y,achor);
		g.drawString(name,x+1,y,achor);
		g.drawString(name,x,y-1,achor);
		g.drawString(name,x,y+1,achor);
		
		g.setColor(colorPair[1]);
		g.drawString(name,x,y,achor);
	}
	public void drawChar(char name,int x,int y,int achor){
		g.drawChar(name,x,y,achor);
	}
	
	//浮动提示
	public void runTipsDataToPaint(int id, int frame,int tips_count_mx) {//提示
		if(logic.rmsOnealEvent[3]==17 && id==12 && logic.isPickUpWeapon && count[0]==3) return;//拾取了武器时或结束的显示不进行显示
		if((logic.isStartCountDown||logic.isPickUpWeapon || count[0]==3) && logic.gameState==5) return ;
		// Negative ids and the listed game states draw no tip.
		if (id >= 0 && logic.gameState!=32 && logic.gameState!=4 &&
				logic.gameState!=1&&logic.gameState!=2&&logic.gameState!=3 && 
				logic.gameState!=8 && logic.gameState!=45) {
			// Ids of 100 and up slide a panel up from the bottom over frames 1 to 6, hold it, and
			// slide it back down by frame 36.
			if(id>=100){
				if(frame==1) poShowToPain(85, HEIGHT, id, frame);
				else if(frame==2) poShowToPain(85, HEIGHT-10, id, frame);
				else if(frame==3) poShowToPain(85, HEIGHT-25, id, frame);
				else if(frame==4) poShowToPain(85, HEIGHT-35, id, frame);
				else if(frame==5) poShowToPain(85, HEIGHT-45, id, frame);
				else if(frame==6) poShowToPain(85, HEIGHT-60, id, frame);
				else if(frame>=6 && frame<=31) poShowToPain(85, HEIGHT-63, id, frame);
				else if(frame==32) poShowToPain(85, HEIGHT-60, id, frame);
				else if(frame==33) poShowToPain(85, HEIGHT-45, id, frame);
				else if(frame==34) poShowToPain(85, HEIGHT-35, id, frame);
				else if(frame==35) poShowToPain(85, HEIGHT-25, id, frame);
				else if(frame==36) poShowToPain(85, HEIGHT-10, id, frame);
				else if(frame==35) poShowToPain(85, HEIGHT, id, frame);
			}
			else{
				// Other ids open as a 4-pixel bar, widen to 20 and then to 40 with text, and close
				// in reverse. At frame tips_count_mx nothing is drawn.
				if(frame<1) {
					drawFill(Xconversion(0),Yconversion(80), Wconversion(WIDTH+10), Hconversion(4));
				}
				else if(frame==1) {
					drawFill(Xconversion(0),Yconversion(72), Wconversion(WIDTH+10), Hconversion(20));
				}
				else if(frame==tips_count_mx-2) {
					drawFill(Xconversion(0),Yconversion(72), Wconversion(WIDTH+10), Hconversion(20));
				}
				else if(frame==tips_count_mx-1) {
					drawFill(Xconversion(0),Yconversion(80), Wconversion(WIDTH+10), Hconversion(4));
				}
				else if(frame!=tips_count_mx) {
					drawFill(Xconversion(-5), Yconversion(62.0f), Wconversion(WIDTH+10), Hconversion(40));
					if(id==13){
						// For tip 13 with an empty parcel only the panel is drawn. Otherwise the
						// count of the first item is appended.
						if(!logic.parcel.isEmpty()){
							prop obj=(prop)logic.parcel.elementAt(0);
							tempTipsPotNun=obj.num;
							drawBorderString(cBtoW, Info.tips[id]+tempTipsPotNun, Xconversion(WIDTH_H), Yconversion(82), 3);
						}
					}
					else if(id==16){
						drawBorderString(cBtoW, Info.tips[id]+logic.rmsOnealValue[4], Xconversion(WIDTH_H), Yconversion(82), 3);
					}
					else
						drawBorderString(cBtoW, Info.tips[id], Xconversion(WIDTH_H), Yconversion(82), 3);
				}
			}
		}
	}
	
	
}
