package com.galvelor.GameLib;

import android.util.Log;
import com.galvelor.GameCore.Oneal;
import game.MainCanvas;

import javax.microedition.lcdui.BillingInterface;
import javax.microedition.lcdui.Image;
import widget.ScrBarManager;
import widget.ScrollBar;
import widget.ScrollInterface;
import widget.Widget;
import widget.WidgetInterface;
import widget.WidgetManager;

/**
 * Builds the menu widgets and scroll bars for each game state and receives their callbacks through
 * the widget, scroll and billing interfaces.
 */
public class GameLogic implements WidgetInterface,ScrollInterface,BillingInterface{

	public int  preEquitIdSb;									//记录当前ScarollBar选中id
	public int  preEquitIdWi;									//记录当前Wiget选中id
	
	
	public static byte topMotoLevel;

	public static byte[][] unlockDrive;
	
	MainCanvas canvas;
	Widget widget;
	ScrollBar sb;
	ScrollBar sb1;

	public int[][] widgetInfo;
	public int[] rmsOnealValue;
 	private byte[] rmsSysWeponNew;
	private byte[] rmsWeponNew;
	public int curtoll;
	public int soundLevel=2;
	public int HEIGHT_H;
	public int WIDTH_H;

	public int wuQiPageNum;
	public short[] rmsOnealEvent;
	int optionsX;
	public short[] rmsWeaponValue;

	public static short[] MissionTag;
	public Oneal oneal;
	public boolean isStartMovie;
	public int[] orgGameState;
	public boolean isNewGame;
	int curPassMi;
	public boolean isNext;
	
	/**
	 * Rebuilds the widgets and scroll bars for one game state from the widgetInfo rows and the
	 * saved progress arrays.
	 */
	public void initWidget(int gameState){

		// Drawing stops and both managers are emptied first, so each state builds its screen from
		// nothing. A state not listed below ends with no widgets at all.
		this.widget=null;
		WidgetManager.stopDraw();
		ScrBarManager.stopDraw();
		WidgetManager.clearWidgets();
		ScrBarManager.clearscrollBars();
		sb=null;
		sb1=null;
		switch (gameState) {
			case 5:
				if(!isStartMovie){
					// Each record has four values: image, pressed image, x, y. The touch area is
					// the pressed image's size at the converted position.
					for (int i=0; i<widgetInfo[18].length/4; i++) {	//图鉴 装备 升级
						int imageSetId = canvas.il_jm;
							this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[imageSetId][widgetInfo[18][i*4]],i);
							this.widget.setPressedImg(canvas.imgLib[imageSetId][widgetInfo[18][i*4+1]]);
							this.widget.setX(MainCanvas.Xconversion2(widgetInfo[18][i*4+2]));
							this.widget.setY(MainCanvas.Yconversion2(widgetInfo[18][i*4+3]));
							this.widget.setTouchOffsetX(MainCanvas.Xconversion1(MainCanvas.Xconversion2(widgetInfo[18][i*4+2])));
							this.widget.setTouchOffsetY(MainCanvas.Yconversion1(MainCanvas.Yconversion2(widgetInfo[18][i*4+3])));
							widget.settouchOffRectW(MainCanvas.Wconversion1(canvas.imgLib[imageSetId][widgetInfo[18][i*4+1]].getWidth()));
							widget.settouchOffRectH(MainCanvas.Hconversion1(canvas.imgLib[imageSetId][widgetInfo[18][i*4+1]].getHeight()));						
						// Buttons 1 and 0 stay hidden and untouchable until rmsOnealEvent[10]
						// reaches 13 and an upgrade is possible. A button 0 that gets past the
						// first test has rmsOnealEvent[10] of at least 13, so the next branch
						// always leaves it drawn but untouchable.
						if (i == 1 && !isWeaponUpdate(oneal.WuQi) || i == 1
								&& rmsOnealEvent[10] < 13) {
							this.widget.canDraw(false);
							this.widget.canTouch(false);
						} else if (i == 0 && !isUpgradeOnealValue() || i == 0
								&& rmsOnealEvent[10] < 13) {
							this.widget.canDraw(false);
							this.widget.canTouch(false);
						}else if(i == 0 && rmsOnealEvent[10] > 9){
							this.widget.canTouch(false);
						} 
					}
				}
				break;
			case 9:
				// Options records have three values: image, x, y. Widget 3 is the sound knob,
				// placed from soundLevel instead of the table.
				for (int i=0; i<widgetInfo[1].length/3; i++) {	//返回 声音
					
						this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[canvas.il_jm][widgetInfo[1][i*3]],i);
						if(i == 3){
							// Sound knob position: soundLevel 2 gives 2*279/5 = 111 with integer
							// division. The knob then sits at WIDTH_H-140+111-30, and optionsX
							// keeps the same value without the -30.
							this.widget.setX((this.WIDTH_H - 140) + this.soundLevel*279 / 5-30);
							this.widget.setY(this.HEIGHT_H - 30);
						}else{
							this.widget.setX(widgetInfo[1][i*3+1]);
							this.widget.setY(widgetInfo[1][i*3+2]);
						}
				}
				optionsX = (this.WIDTH_H - 140) + this.soundLevel
				*279 / 5;
				break;
			case 12:
				// Records have four values: image, x, y, and an overlay taken from il_st. Widget 5
				// uses pressed image 63 and gets no overlay.
				for (int i=0; i<widgetInfo[3].length/4; i++) {
					this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[canvas.il_jm][widgetInfo[3][i*4]],i);
					if(i == 5){
						this.widget.setPressedImg(canvas.imgLib[canvas.il_jm][63]);
					}else{
						this.widget.setPressedImg(canvas.imgLib[canvas.il_jm][widgetInfo[3][i*4]]);
						this.widget.setShowImg0(canvas.imgLib[canvas.il_st][widgetInfo[3][i*4+3]]);
					}
					this.widget.setX(widgetInfo[3][i*4+1]);
					this.widget.setY(widgetInfo[3][i*4+2]);
					
				}
				break;
			case 15:
				{
					// Six category tabs take ids 0-5 and sit 85 apart (x = 80, 165 ... 505). The
					// action buttons follow with ids from 6.
					for(int i=0;i<6;i++){		//武器菜单
						this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[canvas.il_jm][7],i);
						this.widget.setPressedImg(canvas.imgLib[canvas.il_jm][7]);
						this.widget.setShowImg0(canvas.imgLib[canvas.il_jm][i+29]);
						this.widget.setX(80+i*85);
						this.widget.setY(50);
					}
					for (int i=0; i<widgetInfo[2].length/4; i++) {
						this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[canvas.il_jm][widgetInfo[2][i*4]],i+6);
						this.widget.setPressedImg(canvas.imgLib[canvas.il_jm][widgetInfo[2][i*4+1]]);
						this.widget.setX(widgetInfo[2][i*4+2]);
						this.widget.setY(widgetInfo[2][i*4+3]); 
						if(i== 0){
							if(oneal.WuQi > 0){
								weaponUpdateButtonCartton(oneal.WuQi);
							}					
						}
					}
					ScrollBar subScrollBar;
					// Row 0 of Info.WqOffset is skipped. Category row i holds WqOffset[0][i]+1
					// weapons starting at id WqOffset[1][i], and it feeds scroll bar i-1.
					for(int i = 1; i < Info.WqOffset[0].length; i++){
						int wqNum = Info.WqOffset[0][i]+1;
						int[] tempRmsSysWeponNew = new int[wqNum];
						Image[] temp = new Image[wqNum];
						Image[] temp1 = new Image[wqNum];
						Image[] temp2 = new Image[wqNum];						
						Image[] temp3 = new Image[wqNum];						
						String[] str1 = new String[wqNum];
						int obtainedId = -1;
						for(int j = 0; j < wqNum; j++){
						temp[j] = canvas.imgLib[canvas.il_jm][36];
						// rmsWeaponValue holds five values per weapon id. Slot 0 is 1 when owned
						// and 0 when not, which shows the lock icon 20. Slot 4 is the level, shown
						// one higher, so 0 reads "Lv.1".
						if(rmsWeaponValue[(Info.WqOffset[1][i]+j)*5 + 0] == 1){
							temp1[j] = canvas.imgLib[canvas.il_jm][62];
						}else{
							temp1[j] = canvas.imgLib[canvas.il_jm][62];
						}
						temp2[j] = canvas.imgRes[canvas.i_wq1][Info.WqOffset[1][i]+j];
						if(this.oneal.WuQi == Info.WqOffset[1][i]+j){
							obtainedId = j;
						}
						// A weapon gets the "new" marker when it is owned, its rmsSysWeponNew
						// entry is 0 and it is not equipped. rmsSysWeponNew is indexed by weapon
						// id minus one, as in the map loop where weapon j+1 reads entry j.
						if(rmsWeaponValue[(Info.WqOffset[1][i]+j)*5 + 0] == 1 && rmsSysWeponNew[Info.WqOffset[1][i]+j - 1] == 0 && this.oneal.WuQi!= Info.WqOffset[1][i]+j){
							tempRmsSysWeponNew[j] = 0;
						}else{
							tempRmsSysWeponNew[j] = -1;
						}
						if(rmsWeaponValue[(Info.WqOffset[1][i]+j)*5 + 0] == 0){
							temp3[j] = canvas.imgLib[canvas.il_jm][20];
						}
						if(rmsWeaponValue[(Info.WqOffset[1][i]+j)*5 + 4] >= 0 && rmsWeaponValue[(Info.WqOffset[1][i]+j)*5 + 0] == 1){
							str1[j] = "Lv." + (rmsWeaponValue[(Info.WqOffset[1][i]+j)*5 + 4]+1);
						}
						}
						subScrollBar=ScrBarManager.createScrollBar(this, temp, temp.length, 1, 3, 1, 130, 75, i-1, 90, 100);
						subScrollBar.setPressedImg(temp1);
						subScrollBar.setShowImg0(temp2);
						subScrollBar.setShowImg0Y(28);
						subScrollBar.setShowImg1(temp3);
						subScrollBar.setShowImg1X(56);
						subScrollBar.setShowImg1Y(28);
						
					
						subScrollBar.setDragLineImg(canvas.imgLib[canvas.il_jm][13]);	
						subScrollBar.setDragBoxImg(canvas.imgLib[canvas.il_jm][14]);
						// The equipped weapon is highlighted and its bar and slot are stored in
						// preEquitIdSb and preEquitIdWi. If no category holds it, both fields keep
						// their old values.
						if(obtainedId >= 0){
							subScrollBar.setShowImg2(obtainedId, canvas.imgLib[canvas.il_jm][71]);
							subScrollBar.setWidgetPreImg(obtainedId, canvas.imgLib[canvas.il_jm][97]);
							subScrollBar.setWidgetRelImg(obtainedId, canvas.imgLib[canvas.il_jm][96]);
							ScrBarManager.setSlectWidget(i-1, obtainedId, canvas.imgLib[canvas.il_jm][97]);
							this.preEquitIdSb = i-1;
							this.preEquitIdWi = obtainedId;
							subScrollBar.setShowImg2X(obtainedId,95);
							subScrollBar.setShowImg2Y(obtainedId,45);
						}
						for(int k = 0; k < temp.length; k++){
							if(tempRmsSysWeponNew[k] >= 0){
								subScrollBar.setShowImg2(k, canvas.imgLib[canvas.il_jm][84]);
								subScrollBar.setShowImg2X(k,95);
								subScrollBar.setShowImg2Y(k,15);
							}
						}
						for(int k = 0; k < temp.length; k++){
							if(tempRmsSysWeponNew[k] >= 0){
								// This relies on the six tab widgets being created before the
								// action buttons, so widget i-1 is the tab for category row i. The
								// break marks the tab once, however many of its weapons are new.
								WidgetManager.widgets.get(i-1).setShowImg1(canvas.imgLib[canvas.il_jm][84]);
								WidgetManager.widgets.get(i-1).setShowImg1X(55);
								WidgetManager.widgets.get(i-1).setShowImg1Y(15);
								break;
							}
						}
						
						subScrollBar.setScreenWidthOffset(10);
						subScrollBar.setSysStr(str1);
						subScrollBar.setSysStrX(4);
						subScrollBar.setSysStrY(-5);
						subScrollBar.setScreenHeightOffset(13);
					}
					break;
				}
			case 42:	//武器商店		
				{
				for (int i=0; i<widgetInfo[7].length/4; i++) {	//购买 返回 上一页 下一页
					this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[canvas.il_jm][widgetInfo[7][i*4]],i);
					this.widget.setPressedImg(canvas.imgLib[canvas.il_jm][widgetInfo[7][i*4+1]]);
					this.widget.setX(widgetInfo[7][i*4+2]);
					this.widget.setY(widgetInfo[7][i*4+3]);
				}
				int canBuyWeNum = 0;
				// BuyInfoWe is a flat list of records, BuyInfoWeLen values each. Value 0 is the
				// weapon id plus 100, value 1 is the mission that unlocks it (-1 when open from
				// the start), and value 2 is the price shown.
				for(int i = 0; i < Info.BuyInfoWe.length/Info.BuyInfoWeLen; i++){
					if(Info.BuyInfoWe[Info.BuyInfoWeLen*i+1]==-1){
						canBuyWeNum ++;
					}else{									//当这个武器解锁时  可以购买
						if(getMiState(Info.BuyInfoWe[Info.BuyInfoWeLen*i+1]) == 2){ 
							canBuyWeNum ++;
						}
					}
				}
				// Every shop record gets a slot, locked ones included, so the list length is the
				// full record count. wpBuyNum counts only the buyable ones.
				canBuyWeNum = Info.BuyInfoWe.length/Info.BuyInfoWeLen; 
				if(canBuyWeNum != 0){
				String[] str = new String[canBuyWeNum];
				Image[] temp = new Image[canBuyWeNum];
				Image[] temp1 = new Image[canBuyWeNum];
				Image[] temp2 = new Image[canBuyWeNum];						//武器图片
				Image[] temp3 = new Image[canBuyWeNum];
				Image[] temp4 = new Image[canBuyWeNum];
				int wpBuyNum = 0;
				for(int i = 0; i < canBuyWeNum; i++){
					if(Info.BuyInfoWe[Info.BuyInfoWeLen*i+1]==-1){											//当前不需要解锁 可以购买
						temp[i]=canvas.imgLib[canvas.il_jm][36];
						temp2[i]=canvas.imgRes[canvas.i_wq1][Info.BuyInfoWe[Info.BuyInfoWeLen*i] - 100];
							temp3[i]=canvas.imgLib[canvas.il_jm][62];
						if(rmsWeaponValue[(Info.BuyInfoWe[Info.BuyInfoWeLen*i]-100)*5+0] == 0){
							temp4[i]=canvas.imgLib[canvas.il_jm][35];
							str[i]=""+Info.BuyInfoWe[Info.BuyInfoWeLen*i+2];
						}
						// rmsWeponNew is indexed by shop position, not by weapon id.
						if(rmsWeponNew[i] == 0){				//新增图标
							temp1[i]= canvas.imgLib[canvas.il_jm][84];
						}
						wpBuyNum ++;
					}else{
						if(getMiState(Info.BuyInfoWe[Info.BuyInfoWeLen*i+1])==2 || 									//当这个武器解锁  则可以购买
								rmsWeaponValue[(Info.BuyInfoWe[Info.BuyInfoWeLen*i]-100)*5+0] == 1 ){
							temp[i]=canvas.imgLib[canvas.il_jm][36];
							temp2[i]=canvas.imgRes[canvas.i_wq1][Info.BuyInfoWe[Info.BuyInfoWeLen*i] - 100];
							temp3[i]=canvas.imgLib[canvas.il_jm][62];
							if(rmsWeaponValue[(Info.BuyInfoWe[Info.BuyInfoWeLen*i]-100)*5+0] == 0){
								temp4[i]=canvas.imgLib[canvas.il_jm][35];
								str[i]=""+Info.BuyInfoWe[Info.BuyInfoWeLen*i+2];
								if(rmsWeponNew[i] == 0){			//新增图标
									temp1[i]= canvas.imgLib[canvas.il_jm][84];
								}
							}
							// Opening the shop clears the "new" flag of every owned unlockable
							// weapon and saves after each one.
							if(rmsWeaponValue[(Info.BuyInfoWe[Info.BuyInfoWeLen*i]-100)*5+0] == 1 && rmsWeponNew[i] == 0){
								rmsWeponNew[i] = 1;
								rsSaveWeapon();
							}
						wpBuyNum ++;
						}else{				
							temp[i]=canvas.imgLib[canvas.il_jm][36];
							temp2[i]=canvas.imgRes[canvas.i_wq1][Info.BuyInfoWe[Info.BuyInfoWeLen*i] - 100];
							temp3[i]=canvas.imgLib[canvas.il_jm][62];
							temp4[i]=canvas.imgLib[canvas.il_jm][20];
						}
					}
				}
				// Index of the last shop page that holds a buyable entry, six entries per page: 6
				// buyable gives 0, 7 gives 1, 12 gives 1. With no buyable entry the result is -1.
				if(wpBuyNum % 6 == 0){
				wuQiPageNum = wpBuyNum/6-1;
				}else{
				wuQiPageNum = wpBuyNum/6;
				}
				ScrollBar scrollBar=ScrBarManager.createScrollBar(this, temp, canBuyWeNum, 0, 2, 3, 145, 85, 0, 120, 25);
				scrollBar.setPressedImg(temp3);
				scrollBar.setShowImg0(temp2);
				scrollBar.setShowImg0Y(28);
				scrollBar.setShowImg1(temp1);
				scrollBar.setShowImg1X(95);
				scrollBar.setShowImg1Y(15);
				scrollBar.setYdOffset(-20);
				scrollBar.setScreenHeightOffset(45);
				scrollBar.setShowImg2(temp4);
				scrollBar.setCurPage(wuQiPageNum);
				for(int i = 0; i < temp4.length; i++){
					// A locked entry places its lock image at 56,28. Other entries place the price
					// tag at 25,70.
					if(Info.BuyInfoWe[Info.BuyInfoWeLen*i+1]!=-1 && getMiState(Info.BuyInfoWe[Info.BuyInfoWeLen*i+1]) != 2){				//不是一开始解锁
						scrollBar.setShowImg2X(i,56);
						scrollBar.setShowImg2Y(i,28);
					}else{
						scrollBar.setShowImg2X(i,25);
						scrollBar.setShowImg2Y(i,70);
					}
				}
				scrollBar.setImgStrRes(canvas.imgRes[canvas.i_num]);
				scrollBar.setShowStr(str);
				scrollBar.setShowStrX(45);
				scrollBar.setShowStrY(63);
		scrollBar.isCanPaging(true);
		}
				break;
				}
			case 38:	//地图
				{
				int carttonButton = 0;
				// MissionTag holds seven triples: first mission, last mission, map button. The
				// button of the chapter holding the next mission (curPassMi+1) gets the hint
				// animation. If no chapter matches, the value stays 0, and button 0 never
				// animates.
				for(int i = 0; i < 7; i++){		//下一关所在章节的按钮播放提示动画
					if(this.curPassMi + 1 >= MissionTag[i * 3] && this.curPassMi + 1 <= MissionTag[i * 3 + 1]){
						carttonButton = MissionTag[i * 3 + 2];
						break;
					}
				}
				// Map records have five values: image, pressed image, x, y, and the image used
				// while the chapter is locked. Widget 9 takes its images from canvas.cmImg
				// instead.
				for (int i=0; i<widgetInfo[0].length/5; i++) {
					if(i == 9){
						this.widget=WidgetManager.createWidget(this,(byte)1,canvas.cmImg[widgetInfo[0][i*5]],i);
						this.widget.setPressedImg(canvas.cmImg[widgetInfo[0][i*5]]);
					}else if(i < 4 && i >= 1){
						// Chapter buttons 1-3 open when their first mission, (i-1)*15, has state 1
						// or 2.
						if(getMiState((i-1) * 15) == 1 || getMiState((i-1) * 15) == 2){
							this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[canvas.il_ddt][widgetInfo[0][i*5]],i);
							this.widget.setPressedImg(canvas.imgLib[canvas.il_ddt][widgetInfo[0][i*5+1]]);
							if(carttonButton == i && !(this.curPassMi == 44 && i == 1&& (rmsOnealEvent[5] == 4 || rmsOnealEvent[5] == 5))){
								this.widget.setCartton(true);
							}
							// An overlay is added when the matching later chapter, starting at
							// mission (i+2)*15, is also open. Button 1 is left without it while
							// rmsOnealEvent[5] is 4 or 5.
							if(getMiState((i-1+3) * 15) == 1 || getMiState((i-1+3) * 15) == 2){
								if(!(i == 1 && (rmsOnealEvent[5] == 4 || rmsOnealEvent[5] == 5))){
									this.widget.setTransparencyImg(canvas.imgLib[canvas.il_ddt][46]);
									if(i == 2){
										this.widget.setTransparencyImgY(canvas.imgLib[canvas.il_ddt][46].getHeight()/2+40);
									}
								}
							}
						}else{
							this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[canvas.il_ddt][widgetInfo[0][i*5+4]],i);
							this.widget.setPressedImg(canvas.imgLib[canvas.il_ddt][widgetInfo[0][i*5+4]]);
						}
					}else if(i == 4){
						// Button 4 opens only after mission 44 is cleared. While rmsOnealEvent[5]
						// is 4 or 5 it animates even if mission 104 is cleared.
						if(getMiState(44) == 2){
							this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[canvas.il_ddt][widgetInfo[0][i*5]],i);
							this.widget.setPressedImg(canvas.imgLib[canvas.il_ddt][widgetInfo[0][i*5+1]]);
							if(carttonButton == i && !(getMiState(104) == 2)){
								this.widget.setCartton(true);
							}
							if(rmsOnealEvent[5] == 4 || rmsOnealEvent[5] == 5){
								this.widget.setCartton(true);
							}
						}else{
							this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[canvas.il_ddt][widgetInfo[0][i*5+4]],i);
							this.widget.setPressedImg(canvas.imgLib[canvas.il_ddt][widgetInfo[0][i*5+4]]);
						}
					}else{
						this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[canvas.il_ddt][widgetInfo[0][i*5]],i);
						this.widget.setPressedImg(canvas.imgLib[canvas.il_ddt][widgetInfo[0][i*5+1]]);
						if(i == 8){
							// Checks weapon ids 1 to 27 for an owned weapon not yet marked as
							// seen.
							for(int j = 0; j < 27; j++){			//几号武器开启
								if(rmsWeaponValue[(j+1)*5 + 0] == 1 && rmsSysWeponNew[j] == 0){
									this.widget.setShowImg1(canvas.imgLib[canvas.il_jm][83]);
									break;
								}
							}
						}
						if(i == 6){
						int canBuyWeNum1 = 0;
						for(int j = 0; j < Info.BuyInfoWe.length/Info.BuyInfoWeLen; j++){
							if(Info.BuyInfoWe[Info.BuyInfoWeLen*j+1]==-1){
								canBuyWeNum1 ++;
							}else{
								if(getMiState(Info.BuyInfoWe[Info.BuyInfoWeLen*j+1]) == 2){
									canBuyWeNum1 ++;
								}
							}
						}

							for(int j = 0; j < canBuyWeNum1; j++){
								if(this.curPassMi >= Info.BuyInfoWe[Info.BuyInfoWeLen*j+1] && rmsWeponNew[j] == 0){
									this.widget.setShowImg1(canvas.imgLib[canvas.il_jm][83]);
									break;
								}
							}
						}
						// unlockDrive rows hold a minimum rmsOnealEvent[10] and a minimum
						// rmsOnealEvent[3], and a negative value skips that check. Rows 0-3 gate
						// buttons 5-8, and row 4 gates button 0.
						if(i >= 5 && i <= 8 &&((unlockDrive[i-5][0] >= 0 && rmsOnealEvent[10] < unlockDrive[i-5][0])||(unlockDrive[i-5][1] >= 0 && rmsOnealEvent[3] < unlockDrive[i-5][1]))){
							this.widget.canDraw(false);
							this.widget.canTouch(false);
						}
						if(i == 0&&((unlockDrive[4][0] >= 0 && rmsOnealEvent[10] < unlockDrive[4][0])||(unlockDrive[4][1] >= 0 && rmsOnealEvent[3] < unlockDrive[4][1]))){
							this.widget.canDraw(false);
							this.widget.canTouch(false);
						}
					}
					this.widget.setX(widgetInfo[0][i*5+2]);
					this.widget.setY(widgetInfo[0][i*5+3]);
				}

				break;
				}
			case 39:			//章节选关 
				{
				int cur = -1;		//关卡选中
				int level = 0;
				switch(this.curtoll){
				case 0:
				case 1:
				case 2:
							// Chapters 0 to 2 grow to 30 missions once mission curtoll*15+44 is
							// cleared (state 2) and rmsOnealEvent[5] is at least 7. The second 15
							// slots come from chapter curtoll+3.
							if(getMiState(this.curtoll * 15 + 44) == 2 && rmsOnealEvent[5] >= 7 ){
								level = 30;
							}else{
								level = 15;
							}

							if(level == 0){
								return;
							}else{
								String[] num = new String[level];
								Image[] temp = new Image[level];
								Image[] temp1 = new Image[level];
								Image[] temp2 = new Image[level];
								Image[] temp4 = new Image[level];
								Image[] temp6 = new Image[level];
								if(level == 15){
									for(int i = 0; i < level; i++){			//初始化每个关卡
										if(getMiState(this.curtoll * 15 + i) == 1 || getMiState(this.curtoll * 15 + i) == 2){
											if(!isBossRoome(this.curtoll * 15 + i)){
											temp[i] = canvas.imgLib[canvas.il_jm][5];
											temp1[i] = canvas.imgLib[canvas.il_jm][12];
											}else{
												temp[i] = canvas.imgLib[canvas.il_ddt][47];
												temp1[i] = canvas.imgLib[canvas.il_ddt][48];
											}
											num[i] = i+1+"";
											if(getMiState(this.curtoll * 15 + i) == 2){
											temp2[i] = canvas.imgLib[canvas.il_ddt][45];
											}else if( getMiState(this.curtoll * 15 + i) == 1){
												cur = i;
											}
										}else{
											Log.i("关卡加载", "关闭");
											if(!isBossRoome(this.curtoll * 15 + i)){
											temp[i] = canvas.imgLib[canvas.il_jm][5];
											temp1[i] = canvas.imgLib[canvas.il_jm][5];
											}else{
												temp[i] = canvas.imgLib[canvas.il_ddt][47];
												temp1[i] = canvas.imgLib[canvas.il_ddt][47];
											}
											num[i] = i+1+"";
											temp4[i] = canvas.imgLib[canvas.il_jm][102];
											temp6[i] = canvas.imgLib[canvas.il_jm][86];
										} 						
									}
								}else if(level == 30){
									for(int i = 0; i < level; i++){			//初始化每个关卡
										if(i < 15){
											if(getMiState(this.curtoll * 15 + i) == 1 || getMiState(this.curtoll * 15 + i) == 2){
												if(!isBossRoome(this.curtoll * 15 + i)){
												temp[i] = canvas.imgLib[canvas.il_jm][5];
												temp1[i] = canvas.imgLib[canvas.il_jm][12];
												}else{
													temp[i] = canvas.imgLib[canvas.il_ddt][47];
													temp1[i] = canvas.imgLib[canvas.il_ddt][48];
												}
												num[i] = i+1+"";
												if(getMiState(this.curtoll * 15 + i) == 2){
												temp2[i] = canvas.imgLib[canvas.il_ddt][45];
												}else if( getMiState(this.curtoll * 15 + i) == 1){
													cur = i;
												}
											}else if(getMiState(this.curtoll * 15 + i) == 0){
												if(!isBossRoome(this.curtoll * 15 + i)){
													temp[i] = canvas.imgLib[canvas.il_jm][5];
													temp1[i] = canvas.imgLib[canvas.il_jm][5];
													}else{
														temp[i] = canvas.imgLib[canvas.il_ddt][47];
														temp1[i] = canvas.imgLib[canvas.il_ddt][47];
													}
													num[i] = i+1+"";
													temp4[i] = canvas.imgLib[canvas.il_jm][102];
													temp6[i] = canvas.imgLib[canvas.il_jm][86];
											} 	
										}else{
											// Slot i from 15 up maps to mission
											// (curtoll+3)*15+i-15. For curtoll 1, slots 0-14 are
											// missions 15-29 and slots 15-29 are missions 60-74.
											if(getMiState((this.curtoll+3) * 15 + i - 15) == 1 || getMiState((this.curtoll+3) * 15 + i - 15) == 2){
												if(!isBossRoome((this.curtoll+3) * 15 + i - 15)){
												temp[i] = canvas.imgLib[canvas.il_jm][5];
												temp1[i] = canvas.imgLib[canvas.il_jm][12];
												}else{
													temp[i] = canvas.imgLib[canvas.il_ddt][47];
													temp1[i] = canvas.imgLib[canvas.il_ddt][48];
												}
												num[i] = i+1+"";
												if(getMiState((this.curtoll+3) * 15 + i - 15) == 2){
												temp2[i] = canvas.imgLib[canvas.il_ddt][45];
												}else if( getMiState((this.curtoll+3) * 15 + i - 15) == 1){
													cur = i;
												}
											}else if(getMiState((this.curtoll+3) * 15 + i - 15) == 0){
												if(!isBossRoome(this.curtoll * 15 + i)){
													temp[i] = canvas.imgLib[canvas.il_jm][5];
													temp1[i] = canvas.imgLib[canvas.il_jm][5];
													}else{
														temp[i] = canvas.imgLib[canvas.il_ddt][47];
														temp1[i] = canvas.imgLib[canvas.il_ddt][47];
													}
												num[i] = i+1+"";
												temp4[i] = canvas.imgLib[canvas.il_jm][102];
												temp6[i] = canvas.imgLib[canvas.il_jm][86];
											} 	
										}
									}
								}
								ScrollBar subScrollBar=ScrBarManager.createScrollBar(this, temp, level, 0, 3, 5, 100, 100, 0, 90, 40);
								subScrollBar.setPressedImg(temp1);
								subScrollBar.setShowNum(num);
								subScrollBar.setShowNumX(40);
								subScrollBar.setShowNumY(31);
								subScrollBar.setImgNumRes(canvas.imgRes[canvas.i_num1]);
								subScrollBar.setShowImg0(temp2);
								subScrollBar.isCanPaging(true);
								if(level == 30){
								subScrollBar.setCurPage(1);
								}
								subScrollBar.setShowImg2(temp4);
								subScrollBar.setShowImg2X(59);
								subScrollBar.setShowImg2Y(58);
								subScrollBar.setShowImg1(temp6);
								// cur ends on the last slot with state 1. If no slot has state 1,
								// nothing animates.
								if(cur >= 0){
								subScrollBar.widgets.get(cur).setCartton(true);
								}
							}
					break;
				// Chapter 6 always shows 15 missions, ids 90 to 104.
				case 6:
					{
						level = 15;
						String[] num = new String[level];
						Image[] temp = new Image[level];
						Image[] temp1 = new Image[level];
						Image[] temp2 = new Image[level];
						Image[] temp4 = new Image[level];
						Image[] temp6 = new Image[level];
						for(int i = 0; i < level; i++){
							if(getMiState(this.curtoll * 15 + i) == 1 || getMiState(this.curtoll * 15 + i) == 2){
								if(!isBossRoome(this.curtoll * 15 + i)){
								temp[i] = canvas.imgLib[canvas.il_jm][5];
								temp1[i] = canvas.imgLib[canvas.il_jm][12];
								}else{
									temp[i] = canvas.imgLib[canvas.il_ddt][47];
									temp1[i] = canvas.imgLib[canvas.il_ddt][48];
								}
								num[i] = i+1+"";
								if(getMiState(this.curtoll * 15 + i) == 2){
								temp2[i] = canvas.imgLib[canvas.il_ddt][45];
								}else if( getMiState(this.curtoll * 15 + i) == 1){
									cur = i;
								}
							}else{
								if(!isBossRoome(this.curtoll * 15 + i)){
								temp[i] = canvas.imgLib[canvas.il_jm][5];
								temp1[i] = canvas.imgLib[canvas.il_jm][5];
								}else{
									temp[i] = canvas.imgLib[canvas.il_ddt][47];
									temp1[i] = canvas.imgLib[canvas.il_ddt][47];
								}
								num[i] = i+1+"";
								temp4[i] = canvas.imgLib[canvas.il_jm][102];
								temp6[i] = canvas.imgLib[canvas.il_jm][86];
							} 						
						}
						ScrollBar subScrollBar=ScrBarManager.createScrollBar(this, temp, level, 0, 3, 5, 100, 100, 0, 90, 40);
						subScrollBar.setPressedImg(temp1);
						subScrollBar.setShowNum(num);
						subScrollBar.setShowNumX(41);
						subScrollBar.setShowNumY(31);
						subScrollBar.setImgNumRes(canvas.imgRes[canvas.i_num1]);
						subScrollBar.setShowImg0(temp2);
						subScrollBar.setShowImg1(temp6);
						subScrollBar.setShowImg2(temp4);
						subScrollBar.setShowImg2X(59);
						subScrollBar.setShowImg2Y(58);
						if(cur >= 0){
							subScrollBar.widgets.get(cur).setCartton(true);
							System.out.println("选关动画1====="+cur);
						}
					}
					break;
				default:
					break;
					}
				for (int i=0; i<widgetInfo[8].length/3; i++) {
					this.widget=WidgetManager.createWidget(this,(byte)1,null,16);
					this.widget.setRect(widgetInfo[8][1], widgetInfo[8][2], canvas.imgLib[canvas.il_jm][widgetInfo[8][0]].getWidth(), canvas.imgLib[canvas.il_jm][widgetInfo[8][0]].getHeight());
					this.widget.setX(widgetInfo[8][1]);
					this.widget.setY(widgetInfo[8][2]);
				}
				returnBT(15);
				isNext = false;
				break;
				}
			case 8:
				{
				int jmID;
				// A new game uses row 20 for its buttons, and a continued game uses row 14.
				if(!isNewGame){
					jmID=14;
				}else{
					jmID=20;
				}
				for (int i=0; i<widgetInfo[jmID].length/4; i++) {	//返回 确定
					this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[canvas.il_fm][widgetInfo[jmID][i*4]],i);
					this.widget.setPressedImg(canvas.imgLib[canvas.il_fm][widgetInfo[jmID][i*4+1]]);
					this.widget.setX(widgetInfo[jmID][i*4+2]);
					this.widget.setY(widgetInfo[jmID][i*4+3]);
				}
				
				break;
				}
			case 41:
				for (int i=0; i<widgetInfo[5].length/4; i++) {	//返回 BOOS 结束
					// Skipped buttons keep their index as id, so ids stay tied to the
					// widgetInfo[5] rows. Button 1 is dropped when rmsOnealValue[41] equals
					// topMotoLevel or rmsOnealValue[42] is 0. Button 2 is dropped when
					// rmsOnealValue[42] is 1.
					if (i == 1 && rmsOnealValue[41] == topMotoLevel || i == 1 && rmsOnealValue[42] == 0) {
						continue;
					}
					if (i == 2 && rmsOnealValue[42] == 1) {
						continue;
					}
					int imageSetId = canvas.il_jm;
					this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[imageSetId][widgetInfo[5][i*4]],i);
					this.widget.setPressedImg(canvas.imgLib[imageSetId][widgetInfo[5][i*4+1]]);
					
					this.widget.setX(widgetInfo[5][i*4+2]);
					this.widget.setY(widgetInfo[5][i*4+3]);
				}
				break;
			case 44:	//开锁
				for (int i=0; i<widgetInfo[15].length/4; i++) {	//一键解锁  升级 返回
					
					int imageSetId = canvas.il_dr;					
					
					this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[imageSetId][widgetInfo[15][i*4]],i);
					this.widget.setPressedImg(canvas.imgLib[imageSetId][widgetInfo[15][i*4+1]]);
					
					this.widget.setX(widgetInfo[15][i*4+2]);
					this.widget.setY(widgetInfo[15][i*4+3]);
				}
				break;
			case 40:	//技能
				{
				int imageSetId;
				int jmID;
				// Coming from state 38 selects rows 4 and 6 and overlays from il_ddt. Base and
				// pressed images always come from il_jm, and a negative overlay index means no
				// overlay.
				if(orgGameState[gameState] == 38){
					jmID=4;
					imageSetId = canvas.il_ddt;
				}else{
					jmID=16;
					imageSetId = canvas.il_jm;
				}
				for (int i=0; i<widgetInfo[jmID].length/5; i++) {	//技能 返回 下一页 上一页

					
					this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[canvas.il_jm][widgetInfo[jmID][i*5]],i);
					this.widget.setPressedImg(canvas.imgLib[canvas.il_jm][widgetInfo[jmID][i*5+1]]);
					if(widgetInfo[jmID][i*5+2] >= 0){
					this.widget.setShowImg0(canvas.imgLib[imageSetId][widgetInfo[jmID][i*5+2]]);
					}
					
					this.widget.setX(widgetInfo[jmID][i*5+3]);
					this.widget.setY(widgetInfo[jmID][i*5+4]);
				}
				WidgetManager.setSlectWidget(0, canvas.imgLib[canvas.il_jm][12]);
				break;
				}
			case 43:
				{
				int imageSetId;
				int jmID;
				if(orgGameState[gameState] == 38){
					jmID=6;
					imageSetId = canvas.il_ddt;
				}else{
					jmID=17;
					imageSetId = canvas.il_jm;
				}
				for (int i=0; i<widgetInfo[jmID].length/5; i++) {	//技能 返回 下一页 上一页
					
					this.widget=WidgetManager.createWidget(this,(byte)1,canvas.imgLib[canvas.il_jm][widgetInfo[jmID][i*5]],i);
					this.widget.setPressedImg(canvas.imgLib[canvas.il_jm][widgetInfo[jmID][i*5+1]]);
					if(widgetInfo[jmID][i*5+2] >= 0){
					this.widget.setShowImg0(canvas.imgLib[imageSetId][widgetInfo[jmID][i*5+2]]);
					}
					
					this.widget.setX(widgetInfo[jmID][i*5+3]);
					this.widget.setY(widgetInfo[jmID][i*5+4]);
				}
				// State 43 preselects widget 1, where state 40 preselects widget 0.
				WidgetManager.setSlectWidget(1, canvas.imgLib[canvas.il_jm][12]);
				break;
				}
			default:
				break;
		}
	}
}
