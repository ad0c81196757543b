package game;
import com.galvelor.GameCore.prop;
import com.galvelor.GameLib.GameLogic;
import com.galvelor.GameLib.Info;
import com.galvelor.GameTool.Resource;

import cwa.qiyao.masterkongfu_chmm.R;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends Canvas implements Runnable {
	public static GameLogic logic;
	public Image[][] imgRes;// 用来存储资源集合
	public byte i_botton;// 按钮集合资源号
	public byte i_item;// item资源集合号
	public byte i_word;
	public byte il_st;
	public byte i_wq;
	public Graphics g;
	public byte il_jm;
	public byte i_ui3;
	public byte i_ui2;
	public byte i_wq1;
	public Image[][] imgLib;
	private int[] count;
	Resource loader;
	private Image[] imgFace;



	private int WIDTH;
	private int WIDTH_H;
	private int HEIGHT;

	/**
	 * 绘制一条信息栏：id小于200时显示名称，否则显示奖励
	 */
	private void poShowToPain(int x, int y, int j, int petCount) {
		if (j < 200) {
			int poId = j - 100;
			// Anchor 20 is TOP|LEFT.
			g.drawImage(Resource.effect_resizeImage(imgLib[il_jm][105], Wconversion(imgLib[il_jm][105].getWidth() + 10), Hconversion(imgLib[il_jm][105].getHeight())), Xconversion(x), Yconversion(y), 20);
			g.drawImage(imgConversion(imgLib[il_jm][106]), Xconversion(x + 395), Yconversion(y + 7), 20);
			// Only EN/COMMON and ZH/TW draw text, with different baselines. Any other language
			// leaves the row without text.
			if (Info.language.equals("EN") || Info.language.equals("COMMON")) {
				drawImgStr(Info.PoStr[poId], Xconversion(x + 30), Yconversion(y + 18), 20, 0, Info.language);
			} else if(Info.language.equals("ZH") || Info.language.equals("TW")) {
				drawImgStr(Info.PoStr[poId], Xconversion(x + 30), Yconversion(y + 13), 20, 0, Info.language);
			}
			return;
		} else {
			int poId = j - 200;
			g.drawImage(Resource.effect_resizeImage(imgLib[il_jm][105], Wconversion(imgLib[il_jm][105].getWidth() + 10), Hconversion(imgLib[il_jm][105].getHeight())), Xconversion(x), Yconversion(y), 20);
			if (Info.language.equals("EN") || Info.language.equals("COMMON")) {
				drawImgStr(getString(R.string.Reward) + " : ", Xconversion(x + 110), Yconversion(y + 18), 20, 0, Info.language);
			} else if(Info.language.equals("ZH") || Info.language.equals("TW")) {
				drawImgStr(getString(R.string.Reward) + " : ", Xconversion(x + 110), Yconversion(y + 13), 20, 0, Info.language);
			}
			
			// A reward is chosen in order: money in slot 3 if not negative, then the item code in
			// slot 4, else the amount in slot 6 drawn in the second money style.
			if (Info.PoInfo[poId * 7 + 3] >= 0) {
				drawMoney(Info.PoInfo[poId * 7 + 3], Xconversion(x + 250), Yconversion(y + 12), 20, 0);
			} else if (Info.PoInfo[poId * 7 + 4] >= 0) {
				// Item codes of 200 and up are motorbikes, 100..199 are weapons and lower codes
				// are items, so the checks must run from the highest range down.
				if (Info.PoInfo[poId * 7 + 4] >= 200) {
					int motoId = Info.PoInfo[poId * 7 + 4] - 200;
					g.drawImage(imgConversion(imgLib[il_st][motoId + 43]), Xconversion(x + 270), Yconversion(y + 27), 17);
				} else if (Info.PoInfo[poId * 7 + 4] >= 100) {
					int weaponId = Info.PoInfo[poId * 7 + 4] - 100;
					g.drawImage(imgConversion(imgRes[i_wq1][weaponId]), Xconversion(x + 300), Yconversion(y + 30), 3);
				} else if (Info.PoInfo[poId * 7 + 4] >= 0) {
					int ItemId = Info.PoInfo[poId * 7 + 4];
					// Item 0 has its own icon because the ItemId + 79 offset does not apply to it.
					if (ItemId != 0) {
						g.drawImage(imgConversion(imgLib[il_jm][ItemId + 79]), Xconversion(x + 250), Yconversion(y + 30), 3);
					} else {
						g.drawImage(imgConversion(imgLib[il_jm][18]), Xconversion(x + 250), Yconversion(y + 30), 3);
					}
					// 物品数量
					if (Info.language.equals("EN") || Info.language.equals("COMMON")) {
						drawImgStr("X  " + Info.PoInfo[poId * 7 + 5], Xconversion(x + 280), Yconversion(y + 18), 20, 0, Info.language);
					} else if(Info.language.equals("ZH") || Info.language.equals("TW")) {
						drawImgStr("X  " + Info.PoInfo[poId * 7 + 5], Xconversion(x + 280), Yconversion(y + 13), 20, 0, Info.language);
					}
				}
			} else {
				drawMoney(Info.PoInfo[poId * 7 + 6], Xconversion(x + 250), Yconversion(y + 12), 20, 1);
			}
		}
	}

	/**
	 * 绘制地图
	 */
	public void runMapDataToPaint() {
		int i;
		// Each toll record is six values: x, y, name index and up to three icon types, where 0
		// means none. count[19] and count[20] are the map scroll offsets.
		for (i = 0; i < Info.mapToll.length; i += 6) {
			drawMapElement(0, Info.mapToll[i] + count[19], Info.mapToll[i + 1] + count[20], false);
			g.setColor(0xffffff);
			g.drawString(Info.TollName[Info.mapToll[i + 2]], Info.mapToll[i] + count[19] + 75, Info.mapToll[i + 1] + count[20] + 57, 33);
			int _x = 10;
			int _y = 10;
			if (Info.mapToll[i + 3] > 0) {
				drawMapIcon(Info.mapToll[i + 3], Info.mapToll[i] + count[19] + _x, Info.mapToll[i + 1] + count[20] + _y, false);
				_x += 20;
			}
			if (Info.mapToll[i + 4] > 0) {
				drawMapIcon(Info.mapToll[i + 4], Info.mapToll[i] + count[19] + _x, Info.mapToll[i + 1] + count[20] + _y, false);
				_x += 20;
			}
			if (Info.mapToll[i + 5] > 0) {
				drawMapIcon(Info.mapToll[i + 5], Info.mapToll[i] + count[19] + _x, Info.mapToll[i + 1] + count[20] + _y, false);
				_x += 20;
			}
			// MissInfo records are 21 wide. When MissOk is 2 the hand-in toll in slot 3 is marked,
			// otherwise the task toll in slot 17 is marked.
			if (logic.task != null) {
				if (logic.task.MissOk == 2) {// 如果已经做完就显示交任务的提示
					if (Info.mapToll[i + 2] == Info.MissInfo[logic.task.MissID * 21 + 3]) {
						drawMapIcon(7, Info.mapToll[i] + count[19] + _x, Info.mapToll[i + 1] + count[20] + _y, false);
					}
				} else
				if (Info.mapToll[i + 2] == Info.MissInfo[logic.task.MissID * 21 + 17]) {
					drawMapIcon(6, Info.mapToll[i] + count[19] + _x, Info.mapToll[i + 1] + count[20] + _y, false);
					_x += 20;
				}
			}
		}
		// 画场景中的房间
		for (i = 0; i < Info.mapRoom.length; i += 5) {
			int _x = 10;
			int _y = 15;
			if (count[3] == i / 5) {
				drawMapElement(1, Info.mapRoom[i] + count[19], Info.mapRoom[i + 1] + count[20], true);
				drawMapIcon(0, Info.mapRoom[i] + count[19] + _x, Info.mapRoom[i + 1] + count[20] + _y, true);
				_x += 15;
			} else {
				drawMapElement(1, Info.mapRoom[i] + count[19], Info.mapRoom[i + 1] + count[20], false);
			}
			if (Info.mapRoom[i + 2] > 0) {
				drawMapIcon(Info.mapRoom[i + 2], Info.mapRoom[i] + count[19] + _x, Info.mapRoom[i + 1] + count[20] + _y, true);
				_x += 15;
			}
			if (Info.mapRoom[i + 3] > 0) {
				drawMapIcon(Info.mapRoom[i + 3], Info.mapRoom[i] + count[19] + _x, Info.mapRoom[i + 1] + count[20] + _y, true);
				_x += 15;
			}
			if (Info.mapRoom[i + 4] > 0) {
				drawMapIcon(Info.mapRoom[i + 4], Info.mapRoom[i] + count[19] + _x, Info.mapRoom[i + 1] + count[20] + _y, true);
				_x += 15;
			}
			if (logic.task != null) {
				if (logic.task.MissOk == 2) {
					// count[2] is compared with toll indices, so a room is marked only while the
					// map shows that mission's toll.
					if (count[2] == Info.MissInfo[logic.task.MissID * 21 + 3]) {
						if (i / 5 == Info.MissInfo[logic.task.MissID * 21 + 4]) {
							drawMapIcon(7, Info.mapRoom[i] + count[19] + _x, Info.mapRoom[i + 1] + count[20] + _y, true);
						}
					}
				} else {
					if (count[2] == Info.MissInfo[logic.task.MissID * 21 + 17]) {
						// Slots 18 to 20 list the rooms where the task can be done.
						int j = 18;
						while (j < 21) {
							if (Info.MissInfo[logic.task.MissID * 21 + j] == i / 5) {
								drawMapIcon(6, Info.mapRoom[i] + count[19] + _x, Info.mapRoom[i + 1] + count[20] + _y, true);
							}
							j++;
						}
					}
				}
			}
		}
		// 门
		for (i = 0; i < Info.mapDoor.length; i += 3) {
			drawMapElement(Info.mapDoor[i], Info.mapDoor[i + 1] + count[19], Info.mapDoor[i + 2] + count[20], false);
		}
		for (i = 0; i < 31; i++) {
			drawImageA(g, i_botton, 1, i * 21 + 0, HEIGHT, 36, 0);
		}
		g.setColor(0xffffff);
		g.drawString("点击这里不松开查看图示", WIDTH_H, HEIGHT, 33);
		drawImageA(g, i_botton, 0, WIDTH, HEIGHT, 40, 0);
		drawImageA(g, i_botton, 32, WIDTH - 23, HEIGHT - 6, 40, 0);
		drawImageA(g, i_botton, 33, WIDTH - 21, HEIGHT - 6, 36, 0);
		int move_x = 150;
		if (count[21] == 1) {
			String[] str = { 
				"代表主角位置", 
				"代表武器架位置", 
				"代表商人位置", 
				"代表摩托车位置",
				"代表势力首领位置", 
				"代表格斗大赛位置", 
				"代表做任务的位置", 
				"代表交任务的位置" 
			};
			drawRect(20, 70, WIDTH - 40, 220);
			for (i = 0; i < 7; i++) {
				drawMapIcon(i, move_x + 50, i * 24 + 95, false);
				// 显示代表各种图标的数据
				g.setColor(0x16bcff);
				g.drawString(str[i], move_x + 70, i * 24 + 110, 36);
			}
		}
	}





	/**
	 * 地图icon
	 * @param type 图标类型
	 * @param x
	 * @param y
	 * @param b 是否播放动画
	 */
	public void drawMapIcon(int type, int x, int y, boolean b) {
		// The type maps to a base frame, and any type outside 0..7 overruns this table.
		byte[] mapIconTable = new byte[]{9, 6, 3, 0, 12, 18, 15, 21};
		byte[][] smallMapIcon = {{1, 0, 0, 0}, {1, 2, 1}};
		drawImageA(g, 23, mapIconTable[type], x, y, 3, 0);
		if (b) {
			// The animation adds offsets 1, 2, 1 in turn, cycling with count[16].
			drawImageA(g, 23, mapIconTable[type] + smallMapIcon[1][ count[16] % smallMapIcon[1].length], x, y, 3, 0);
		}
	}

	/**
	 * 地图框框
	 * @param type 类型
	 * @param x
	 * @param y
	 * @param b 是否闪烁
	 */
	public void drawMapElement(int type, int x, int y, boolean b) {
		switch(type){
		case 0:
			// The 0xAF alpha keeps the map beneath partly visible through the box.
			loader.fillRectARGB(g, x, y, 150, 57, 0xAF000000);
			g.setColor(0x000000);
			g.drawRect(x, y, 150, 57);
			g.setColor(0xB73745);
			g.drawRect(x + 1, y + 1, 148, 55);
	        break;   
		case 1:  
			if (b) {
				// count[16] % 6 gives one dark tick (5), two light ticks (3 and 4) and three plain
				// ticks (0 to 2), so the current room blinks.
				if (count[16] % 6 > 4) {
					loader.fillRectARGB(g, x, y, 65, 30, 0xAF036F8C); 
				} else if (count[16]%6>2 ) {
					loader.fillRectARGB(g, x, y, 65, 30,  0xAF14B8D3); 
					
				} else
					loader.fillRectARGB(g, x, y, 65, 30,  0xAF000000); 
			} else
				loader.fillRectARGB(g, x, y, 65, 30,  0xAF000000);

			g.setColor(0x000000);
			g.drawRect(x, y, 65, 30); 
			g.setColor(0xB73745);
			g.drawRect(x + 1, y + 1, 63, 28);
		 
	        break;   
		case 2: 
			g.setColor(0xB73745);
			g.fillRect(x, y, 30, 5);
			break;
		case 3: 
			g.setColor(0xB73745);
			g.fillRect(x, y, 5, 20);
			break;
		}
		
	       
	}

	public void runShopDataToPaint(byte focusRow, byte scrollRow, int money, byte model, byte num, byte[] stack) {
		int j;
		drawBackGround();
		int movex = 200;
		drawImageRect(10, 18, WIDTH - 20, 194, 0);
		drawImageA(g, i_word, 68, movex + 170, 33, 40, 0);
		drawImageA(g, i_word, 69, movex + 170, 33, 36, 0);
		g.setColor(0xff0000);
		g.drawLine(movex + 65, 70, movex + 215, 70);
		if (imgFace[2] != null) {g.drawImage(imgFace[2], movex + 18, 80, 36);}
		g.setColor(0xffffff);
		g.drawString("您需要什么吗?", movex + 90, 68, 36);
		// The cursor graphic alternates every tick on count[16] parity.
		if (count[16] % 2 == 0) {
			drawImageA(g, i_ui3, 3, movex + 205, (focusRow + scrollRow) * 42 + 121, 36, 0);
			drawImageA(g, i_ui3, 3, movex + 45, (focusRow + scrollRow) * 42 + 121, 40, 2);
		} else {
			drawImageA(g, i_ui3, 7, movex  + 205, (focusRow + scrollRow) * 42 + 121, 36, 0);
			drawImageA(g, i_ui3, 7, movex  + 45, (focusRow + scrollRow) * 42 + 121, 40, 2);
		}
		int i;
		for (i = 0; i < 5; i++) {
			drawImageA(g, i_ui3, 6, i * 32 + 45 + movex, (focusRow + scrollRow) * 42 + 121, 36, 0);
		}
//		 滚动条
		drawImageA(g, i_ui2, 4, movex + 220, 88, 33, 3);
		for (j = 0; j < 4; j++) {
			drawImageA(g, i_ui2, 5, movex + 220, j * 29 + 88, 17, 0);
		}
		drawImageA(g, i_ui2, 4, movex + 220, 204, 17, 0);
		for (i = 0; i < 3; i++) {
			g.setColor(0xff0000);
			g.drawLine(movex + 75, i * 42 + 112, movex + 208, i * 42 + 112);
			// Rows are shifted by scrollRow, so scrollRow must stay within 0..-(rows - 3) for the
			// BuyInfo index to stay in range.
			int rowItem = i - scrollRow;
			int _id = Info.BuyInfo[Info.BuyInfoLen * rowItem];
			g.setColor(0xffffff);
			// Ids under 100 are items whose name and text sit in ItemStr at id*2 and id*2+1.
			// Higher ids are weapons offset by 100.
			if(_id < 100){
				drawImageA(g, i_item, _id, movex + 40, i * 45 + 100, 3, 0);
				g.drawString(Info.ItemStr[_id*2], WIDTH_H + 30, i*42+110, 33);
			}else{
				drawImageA(g, i_wq, _id - 100, movex + 40, i * 45 + 100, 3, 0);
				drawWeaponName(_id - 100, WIDTH_H + 30, i * 42 + 110, 33);
			}
		}
		// 滚动条滑块位置
		int rowStep = 118000 / ( stack.length - 1) / 1000;
		drawImageA(g, i_ui2, 18, movex + 220, focusRow * rowStep + 88, 33, 0);
		drawImageA(g, i_ui2, 19, movex + 220, focusRow * rowStep + 88, 17, 0);
		drawImageRect(0, 215, WIDTH, 104, 1);
		int select = Info.BuyInfo[Info.BuyInfoLen * focusRow];
		// Slot 2 names the reputation value that gates the item, or holds -1 for none. PresName
		// starts at reputation index 29.
		if(Info.BuyInfo[Info.BuyInfoLen * focusRow + 2] != -1){
			if(logic.rmsOnealValue[Info.BuyInfo[Info.BuyInfoLen * focusRow + 2]] >= Info.BuyInfo[Info.BuyInfoLen * focusRow + 3]){
				g.setColor(0xffffff);
				g.drawString("价格:" + money, WIDTH_H, 255, 33);
			}else{
				g.setColor(0xff0000);
				g.drawString("需" + Info.PresName[Info.BuyInfo[Info.BuyInfoLen * focusRow + 2] - 29] + "声望达到" + Info.BuyInfo[Info.BuyInfoLen * focusRow + 3], WIDTH_H, 255, 33);
			}
		}else{
			g.setColor(0xffffff);
			g.drawString("价格:" + money, WIDTH_H, 255, 33);
		}
		
		if(select < 100)
			loader.drawWrapString(g, Info.ItemStr[select*2 + 1], 10, 255, 627, 0xffffff);
		else
			loader.drawWrapString(g,"提升"+Info.WqName[select - 100]+"性能,如果没有该武器，可获一把。",10, 255, 627, 0xffffff);
		if (model == 1) {
//			背景框框
			g.setColor(0x840800);
			g.fillRect(20, 73, WIDTH - 40, 109);
			g.setColor(0x000000);
			g.fillRect(22, 75, WIDTH - 44, 105);
			g.setColor(0xffffff);
			g.drawString(Info.ItemStr[select*2], WIDTH_H, 110, 33);
			g.drawString("请选择购买数量", WIDTH_H, 135, 33);
			drawZhiShi(2, WIDTH_H - 40, 150);
			drawZhiShi(1, WIDTH_H + 40, 150);
			g.drawString("" + num, WIDTH_H, 165, 33);
			g.drawString("是", 26, 175, 36);
			g.drawString("否", 613, 175, 40);
		}
		drawDownTitle(true, 2, true, 6);
		drawMoney(256, HEIGHT-2);
	}
	

	/**
	 * Three nested rectangles give a two-pixel border, then the bottom edge is repainted in the
	 * fill colour.
	 */
	public void fillRect(int x, int y, int w, int h){
		g.setColor(0xffb585);
		g.fillRect(x, y, w, h);
		g.setColor(0xf28958);
		g.fillRect(x+1, y+1, w-2, h-2);
		g.setColor(0x5A382A);
		g.fillRect(x+2, y+2, w-4, h-4);
		g.setColor(0x5A382A);
		g.fillRect(x, y+h-1, w, 1);
	}
	/**
	 * 
	 * @param selCol 选中的列
	 * @param selRow 选中的行
	 * @param scrollRow 滚动的行偏移
	 * @param len  总行数
	 * @param item 物品列表
	 */
	public void runItemDataToPaint(byte selCol, byte selRow, byte scrollRow, byte len, Vector item) {
		int j;
		drawBackGround();
		int movex = 300;
		drawImageA(g, i_ui2, 4, movex + 230, 20, 17, 3);
		// 滚动条
		for (j = 0; j < 6; j++) {
			drawImageA(g, i_ui2, 5, movex + 230, j * 29 + 23, 17, 0);
		}
		drawImageA(g, i_ui2, 4, movex + 230, 197, 33, 0);

		// 显示背景
		drawImageRect(10, 20, 620, 180, 0); // x y  w  h
		drawImageA(g, i_word, 0, 35, 35, 33, 0);
		drawImageA(g, i_word, 1, 65, 35, 33, 0);

		int i, j1, nn;
		int  WIDTH_B = 150;
		// The clip keeps scrolled rows inside the list frame. It is reset below before the knob
		// and the text area are drawn.
		g.setClip(16, 52, 600, 120);
		for(i=0; i<5; i++){
			// len + 1 rows are drawn, and cells past the end of item show only an empty frame.
			for(j1=0; j1<=len; j1++){
				nn = j1*3+i;
				if(selCol == i && selRow == j1){
					drawImageA(g, i_ui2, 9, i*55+34+WIDTH_B, (j1+scrollRow) * 40 + 55, 20, 0);
					drawImageA(g, i_ui2, 8, i*55+34+10+WIDTH_B, (j1+scrollRow) * 40 + 55, 20, 0);
				}else{
					drawImageA(g, i_ui2, 6, i*55+34+WIDTH_B, (j1+scrollRow) * 40 + 55, 20, 0);
					drawImageA(g, i_ui2, 7, i*55+34+10+WIDTH_B, (j1+scrollRow) * 40 + 55, 20, 0);
				}
				if(nn < item.size()){
					prop pp = (prop)item.elementAt(nn);
					drawImageA(g, i_item, pp.id, i*55+59+WIDTH_B, (j1+scrollRow) * 40 + 85, 33, 0);
					drawNum(pp.num, i*55+79+WIDTH_B, (j1+scrollRow) * 40 + 87, 40, 1);
				}
			}
		} 
		g.setClip(0, 0, WIDTH, HEIGHT);
		int rowStep;
		if(len == 0) rowStep = 0;
		else rowStep = 173000 / len / 1000;
		drawImageA(g, i_ui2, 18, movex + 230, selRow * rowStep + 22, 33, 0);
		drawImageA(g, i_ui2, 19, movex + 230, selRow * rowStep + 22, 17, 0);
//		 说明区域
		drawImageRect(10, 208, WIDTH - 20, 110, 1);
		
		int select = selRow * 3 + selCol;
		if (item.size() > select) {
			prop pp = (prop) item.elementAt(select);
			g.setColor(0xffffff);
			String str = "数量:" + pp.num;
			g.drawString(str, 175, 244, 33);
			g.drawString(Info.ItemStr[pp.id*2], 15, 244, 36);
			loader.drawWrapString(g, Info.ItemStr[pp.id*2+1], 15, 245, 580, 0xFFFFFF);
		}
		drawDownTitle(true, 11, true, 6);
	}
	
}
