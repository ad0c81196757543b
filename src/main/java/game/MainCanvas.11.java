package game;

import com.android.Util.AndroidUtil;
import com.galvelor.GameCore.Npc;
import com.galvelor.GameLib.GameLogic;
import com.galvelor.GameLib.Info;
import com.galvelor.GameTool.Resource;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws the task, reputation and achievement panels and the on-screen control buttons. The static
 * converters map layout coordinates to screen coordinates using the scale fields below.
 */
public class MainCanvas extends Canvas implements Runnable {		
	
	public static GameLogic logic;
	/**主画布**/
	public Graphics g; 
	
	/**UI界面素材索引**/
	public byte i_ui2; 
	
	/**武器索引**/
	public byte i_wq; 
	
	public byte i_word;
	
	
	/**功能图片包**/
	public Image[] cmImg;

	public static int scaleX1=240;
	
	public static int scaleY1=120;
	
	/**
	 * Offsets used by Xconversion, Yconversion, Wconversion and Hconversion. At 0 those converters
	 * return their input, truncated to int.
	 */
	public static int scaleTempX=0;
	public static int scaleTempY=0;
	
	public static int cmId=0;
	
	private int WIDTH_H; // 宽度一半
	private int HEIGHT,WIDTH; // 屏幕高度,宽度
	
	 int poShowCount;
	 
	private int[] count;
	int hd_count;
	
	/**底部按钮布局**/
	int[][] ibb;
	
	Resource loader;
	
	
	public void runTskMainDataToPaint(Npc curNpc, int select, int scrPap) {
		drawBackGround();
		int movex = 200;
		drawImageA(g, i_ui2, 4, movex+230, 25, 17, 3);
		for (int i = 0; i < 4; i++) {
			drawImageA(g, i_ui2, 5, movex+230, i * 29 + 28, 17, 0);
		}
		drawImageA(g, i_ui2, 4, movex+230, 147, 33, 0);

		
		drawImageRect(0, 174, WIDTH, 140, 1);
		// Confines the four list rows to the panel. The full-screen clip is restored after the
		// loop so the scroll marker and reward text are not cut off.
		g.setClip(40, 15, 600, 144);
		for (int i = 0; i < 4; i++) {
			drawSystemRect(150, i * 35 + 50, 7, select + scrPap == i);
			
			g.setColor(0xe7b885);
			if (i - scrPap < curNpc.taskLen) {
				int n = curNpc.taskGroup[i - scrPap];
				if (n >= 0) {
					
					int imgId=logic.isCheckTaskStage(n);
					if(imgId==0){
						drawImageA(g, i_ui2, 12, 160, i * 35+45, 33, 0);
					}else if(imgId==1){
						drawImageA(g, i_ui2, 10, 160, i * 35+45, 33, 0);
					}else if(imgId==2){
						drawImageA(g, i_ui2, 11, 160, i * 35+45, 33, 0);
					}
					g.drawString(Info.MissName[n], 180, i * 35 + 49, Graphics.LEFT | Graphics.BOTTOM);
					
				}
			}
		}
		
		g.setClip(0, 0, WIDTH, HEIGHT);
		
		if (curNpc.taskLen > 1) {
			// Scroll marker step in hundredths of a pixel, so the last row lands about 116 px
			// below 29. For example, taskLen 5 gives l = 2900, and select 4 gives 4*2900/100 + 29
			// = 145. The taskLen > 1 guard avoids dividing by zero.
			int l = 11600 / (curNpc.taskLen - 1);
			drawImageA(g, i_ui2, 18, movex+230, select * l / 100 + 29, 33, 0);
			drawImageA(g, i_ui2, 19, movex+230, select * l / 100 + 29, 17, 0);
		}

		g.setColor(0xffffff);
		g.drawString("\u4efb\u52a1\u5956\u52b1:", 5, 205, Graphics.LEFT | Graphics.BOTTOM);
		int i = curNpc.taskGroup[select];
		int num = 0;
		// Each task record is 21 ints. Fields 11 to 15 are rewards except 13, which selects the
		// reputation name, so it is not counted.
		for (int j = 11; j < 16; j++) {
			if (j != 13){
				if (Info.MissInfo[i * 21 + j] > -1) {
					num += 1;
				}
			}
		}
	
		
		// Adds a percentage bonus with integer truncation. Base 200 with rmsOnealValue[28] = 15
		// gives 200 + 30 = 230.
		int xp = Info.MissInfo[i * 21 + 12] + Info.MissInfo[i * 21 + 12] *logic.rmsOnealValue[28] / 100;
		int nn = Info.MissInfo[i * 21 + 14] + Info.MissInfo[i * 21 + 14] * logic.rmsOnealValue[8] / 100;
		int mo=Info.MissInfo[i * 21 + 11];
		int wq=Info.MissInfo[i * 21 + 15];//装备
		// The reward count picks the layout. Two rewards are spaced 30 px from y 235, three are
		// spaced 25 px from 227, and four use a fixed grid. Other counts draw no reward lines.
		if (num == 2) {
			int x = 235;
			if(mo>0){
				g.drawString("\u91d1\u94b1+"+mo, WIDTH_H, x, Graphics.HCENTER|Graphics.BOTTOM);
				x+=30;
			}
			if(xp>0){
				g.drawString("\u5143\u6c14+"+xp, WIDTH_H, x, Graphics.HCENTER|Graphics.BOTTOM);
				x+=30;
			}
			if(nn>0){
				// Field 13 holds a PresName index offset by 29.
				g.drawString(Info.PresName[Info.MissInfo[i * 21 + 13]-29]+"\u58f0\u671b+"+nn, WIDTH_H, x, Graphics.HCENTER|Graphics.BOTTOM);
				x+=30;
			}
			if(wq>0){
				drawWeaponName(wq, WIDTH_H-45, x, Graphics.HCENTER|Graphics.BOTTOM);
				drawImageA(g, i_wq, wq, WIDTH_H+45, x, Graphics.HCENTER|Graphics.BOTTOM, 0);
				x+=30;
			}
			
		} else if (num == 3) {
			int x = 227;
			if(mo>0){
				g.drawString("\u91d1\u94b1+"+mo, WIDTH_H, x,Graphics.HCENTER|Graphics.BOTTOM);
				x+=25;
			}
			if(xp>0){
				g.drawString("\u5143\u6c14+"+xp, WIDTH_H, x,Graphics.HCENTER|Graphics.BOTTOM);
				x+=25;
			}
			if(nn>0){
				g.drawString(Info.PresName[Info.MissInfo[i * 21 + 13]-29]+"\u58f0\u671b+"+nn, WIDTH_H, x,Graphics.HCENTER|Graphics.BOTTOM);
				x+=25;
			}
			if(wq>0){
				drawWeaponName(wq, WIDTH_H-45, x, Graphics.HCENTER|Graphics.BOTTOM);
				drawImageA(g, i_wq, wq, WIDTH_H+45, x, 33, 0);
				x+=25;
			}
			
		} else if (num == 4) {
			g.drawString("\u91d1\u94b1+"+Info.MissInfo[i * 21 + 11], WIDTH_H-50, 227, 33);
			g.drawString("\u5143\u6c14+"+xp, WIDTH_H+50, 227, 33);
			g.drawString(Info.PresName[Info.MissInfo[i * 21 + 13]-29]+"\u58f0\u671b+"+nn, WIDTH_H, 252, 33);
			drawWeaponName(Info.MissInfo[i * 21 + 15], WIDTH_H-45, 277, 33);
			drawImageA(g, i_wq, Info.MissInfo[i * 21 + 15], WIDTH_H+45, 277, 33, 0);
		}
		
		drawDownTitle(true, 7, true, 6);
	}
	
	public void runPeseMainDataToPaint(int presId) {
		drawBackGround();
		drawImageRect(0, 0, WIDTH, 190, 0);
		drawImageRect(0, 189, WIDTH, 140, 1);
		StringBuffer str = new StringBuffer();
		str.append("\u6b22\u8fce\u6765\u5230");
		str.append(Info.PresName[presId]);
		str.append("\uff0c\u4f60\u60f3\u5728\u8fd9\u7247\u533a\u57df\u7545\u884c\u65e0\u963b\u7684\u8bdd\u5c31\u4e00\u5b9a\u8981\u63d0\u5347\u4f60\u7684\u58f0\u671b\u3002\u5982\u679c\u4f60\u613f\u610f\u82b1\u4e00\u4e9b\u94b1\uff0c\u6211\u4eec\u4f1a\u6d3e\u4eba\u4e3a\u4f60\u56db\u5904\u5ba3\u4f20\uff0c\u8ba9\u4f60\u5728\u8fd9\u4e00\u5e26\u7684\u58f0\u671b\u8fc5\u901f\u63d0\u5347\uff0c\u4f60\u53ea\u9700\u8981\u82b1\u8d395000\u5143\u5c31\u53ef\u4ee5\u63d0\u5347500\u70b9\u58f0\u671b\uff0c\u600e\u4e48\u6837\uff0c\u5f88\u5212\u7b97\u5427\u3002");
		loader.drawWrapString(g, str.toString(), 5, 10, WIDTH-10, 0xffffff);
		g.drawString("\u82b1\u8d39\uff1a5000", WIDTH_H, 225, 33);
		g.drawString("\u5151\u6362", WIDTH_H, 250, 33);
		g.drawString(Info.PresName[presId]+"\u58f0\u671b\uff1a500", WIDTH_H, 275, 33);
		drawPresLine(15, 280, WIDTH - 30, 25, false, presId);
		drawDownTitle(true, 10, true, 6);
		drawMoney(256, HEIGHT-2);
	}

	public void runEffortMainDataToPaint(byte eId, byte index, byte sp) {// 成就面板
		drawBackGround();
		int movex = 200;
		drawImageA(g, i_ui2, 4, movex+330, 20, 17, 3);
		for (int i = 0; i < 6; i++) {
			drawImageA(g, i_ui2, 5, movex+330, i * 29 + 23, 17, 0);
		}
		drawImageA(g, i_ui2, 4, movex+330, 197, 33, 0);
		drawImageRect(10, 20, 620, 177, 0);
		drawImageA(g, i_word, 4, movex + 35+60, 35, 33, 0);
		drawImageA(g, i_word, 5, movex + 65+60, 35, 33, 0);
		int l = 19;
		drawImageA(g, i_ui2, 18, movex + 330, eId * l + 24, 33, 0);
		drawImageA(g, i_ui2, 19, movex + 330, eId * l + 24, 17, 0);
		for (int i = 0; i < 4; i++) {
			drawSystemRect(135, i * 35 + 80, 11, eId + sp == i);
			int n = i - sp;
			g.setColor(0xffffff);
			if(logic.isCheckPoOk(n)){
				g.drawString(Info.PoStr[n]+"(\u5b8c\u6210)", WIDTH_H-10, i * 35 + 81, 33);
			}else{
				g.drawString(Info.PoStr[n], WIDTH_H-10, i * 35 + 81, 33);
			}
		}

		// 底部边框
		drawImageRect(0, 200, WIDTH, 108, 1);
		g.setColor(0xffffff);
		g.drawString("\u8fbe\u6210\u6761\u4ef6:", 5, 232, Graphics.LEFT | Graphics.BOTTOM);
		
		StringBuffer str = new StringBuffer();
		// PoInfo holds 7 ints per achievement. PoStr keeps one title per achievement first, so the
		// condition texts start at PoInfo.length / 7.
		str.append(Info.PoStr[Info.PoInfo.length / 7 + eId]);
		str.append("(");
		int num;
		switch (Info.PoInfo[eId * 7]) {
			case 0:
				if(logic.rmsOnealEvent[14]<Info.PoInfo[eId * 7 + 1]){
				str.append(logic.rmsOnealEvent[14]+"");
				}else{
					str.append(Info.PoInfo[eId * 7 + 1]+"");
				}
				str.append("/");
				str.append(Info.PoInfo[eId * 7 + 1]+"");
				break;
			case 1:
				if(logic.rmsOnealEvent[15]<Info.PoInfo[eId * 7 + 1]){
					str.append(logic.rmsOnealEvent[15]+"");
				}else{
					str.append(Info.PoInfo[eId * 7 + 1]+"");
				}
					
				str.append("/");
				str.append(Info.PoInfo[eId * 7 + 1]+"");
				break;
			case 2://完成任务数
				num = 0;
				int num2=0;
				// The task range is inclusive, so num2 ends as high - low + 1.
				for (int j = Info.PoInfo[eId * 7 + 1]; j <= Info.PoInfo[eId * 7 + 2]; j++) {
					if (logic.isCheckTaskOk(j)) {
							num += 1;
					}
					num2+=1;
				}
				
				str.append(num+"");
				str.append("/");
				str.append(num2+"");
				break;
			case 3:
				str.append(logic.rmsOnealValue[13]+"");
				str.append("/");
				str.append((Info.PoInfo[eId * 7 + 1] * Info.PoInfo[eId * 7 + 2])+"");
				break;
			case 4://收集到X件武器
				num = 0;
				// Weapon records are 5 ints each. The first int equal to 1 counts the weapon as
				// collected.
				for (int i = 0; i < logic.rmsWeaponValue.length; i += 5) {
					if (logic.rmsWeaponValue[i] == 1) {
						num += 1;
					}
				}
				str.append(num+"");
				str.append("/");
				str.append((Info.PoInfo[eId * 7 + 1])+"");
				break;
			case 5://收集到X件技能书
				num = 0;
				for (int i = 0; i < logic.rmsSkill.length; i++) {
					if (logic.rmsSkill[i] == 1) {
						num += 1;
					}
				}
				str.append(num+"");
				str.append("/");
				str.append((Info.PoInfo[eId * 7 + 1])+"");
				break;
			case 6://将四大属性提升到XX
				
				num = 0;
				for (int i = 29; i <= 32; i++) {
					if (logic.rmsOnealValue[i] >= Info.PoInfo[eId * 7 + 2]) {
						num += 1;
					}
				}
				// Field 1 set to -2 means any one of the four stats reaching field 2, shown as
				// 1/1. Set to -1 it means all four, shown as n/4. Any other value appends nothing
				// inside the parentheses.
				if(Info.PoInfo[eId * 7 + 1]==-2){
					if(num>=1){
						str.append("1");
					}else{
						str.append(num+"");
					}
					str.append("/");
					str.append("1");
				}else if(Info.PoInfo[eId * 7 + 1]==-1){
					if(num>=4){
						str.append("4");
					}else{
						str.append(num+"");
					}
					str.append("/");
					str.append("4");
				}
				break;
		}
		str.append(")");
		g.drawString(str.toString(), WIDTH_H, 257, 33);
		g.drawString("\u6210\u5c31\u5956\u52b1:", 5, 282, Graphics.LEFT | Graphics.BOTTOM);
		// A non-negative field 3 is a money reward. Otherwise field 4 from 100 to 199 is weapon id
		// field - 100, and any other value indexes ItemStr with a stride of 2.
		if (Info.PoInfo[eId * 7 + 3] >= 0) {
			g.drawString("\u91d1\u94b1:"+Info.PoInfo[eId * 7 + 3], WIDTH_H, 307, 33);
		} else {
			if(Info.PoInfo[eId * 7 + 4]/100==1){
				drawImageA(g, i_wq,Info.PoInfo[eId * 7 + 4]-100 , WIDTH_H-40, 287, 10, 0);
				drawWeaponName(Info.PoInfo[eId * 7 + 4]-100, WIDTH_H-30, 307, 36);
			}else{
				g.drawString("\u9053\u5177:"+Info.ItemStr[Info.PoInfo[eId * 7 + 4] * 2], WIDTH_H, 307, 33);
			}
			
		}
		drawDownTitle(false, -1, true, 6);
	}
	
	public void runPoShowDataToPaint(byte step) {
			if (step == -1) {
				poShowCount = 0;
			}
	}
	
	/**
	 * 抖动绘制图片
	 * **/
	public void huanDong(int x,int y,int id){
		// (dx, dy) pairs cycled four times per round. hd_count steps by 2 and wraps at 8, so
		// hd_count + 1 stays in bounds.
		int[] hd_off={-2,0,0,-2,2,0,0,2};
		g.drawImage(cmImg[id], Xconversion(hd_off[hd_count]+x), Yconversion(hd_off[hd_count+1]+y), 0);
		hd_count += 2;
		if (hd_count >= hd_off.length) {
			hd_count = 0;
		}	
	}
	
	public  void  ImageCM(int x,int y){
		int iArr[][]={{22,230},{45,205},{95,230},{45,283}};
		// Anchor 24 is TOP|RIGHT, so the image sits against the converted right edge.
		g.drawImage(imgConversion(cmImg[1]), Xconversion(WIDTH), Yconversion(0), 24);
		logic.rocker.draw(g);
		
		if(logic.isCM){
			if(logic.cm_rect==7 && logic.oneal.style != 7){
				g.drawImage(cmImg[14], Xconversion(logic.cmKeyCode[2][0]), Yconversion(logic.cmKeyCode[2][1]), 20);
			}
			if (logic.rmsOnealEvent[3] >= logic.unlockDrive[8-1][1] ) {
				drawPickUpButton(logic.isUnderWeapon);
			}
			if(logic.controlMode != 0){
				if(logic.cm_rect == 11){
					g.drawImage(cmImg[13], Xconversion(logic.cmKeyCode[1][0]+9), Yconversion(logic.cmKeyCode[1][1]+6), 0);
				}else{
					g.drawImage(cmImg[7], Xconversion(logic.cmKeyCode[1][0]+9), Yconversion(logic.cmKeyCode[1][1]+3), 0);
				}
			}
			if(logic.cm_rect!=0 && logic.cm_rect!=-1){
				int cm_rect=logic.cm_rect;
			}
		}else{
			if(cmId!=0){
				if(cmId==8){//捡
					// Draws the pick-up hint only on frames where count1 is a multiple of 5, which
					// makes it blink.
					if(logic.count1%5==0){
						if (logic.rmsOnealEvent[3] >= logic.unlockDrive[8-1][1] ) {
							if(count[35]==0){
								g.drawImage(cmImg[8], Xconversion(logic.cmKeyCode[2][0]), Yconversion(logic.cmKeyCode[2][1]), 0);
								g.drawImage(cmImg[14], Xconversion(logic.cmKeyCode[2][0]), Yconversion(logic.cmKeyCode[2][1]), 20);
							}
						}
					}
					drawPickUpButton(logic.isUnderWeapon);
					if(logic.controlMode != 0){
						g.drawImage(cmImg[7], Xconversion(logic.cmKeyCode[1][0]+9), Yconversion(logic.cmKeyCode[1][1]+3), 0);
					}
				}else if(cmId==7){
					
				}
			}else{
				if (logic.rmsOnealEvent[3] >= logic.unlockDrive[8-1][1] ) {
					drawPickUpButton(logic.isUnderWeapon);
				}
				if(logic.controlMode != 0){
					g.drawImage(cmImg[7], Xconversion(logic.cmKeyCode[1][0]+9), Yconversion(logic.cmKeyCode[1][1]+3), 0);
				}
			}
		}
	}

	
	/**根据控制模式不同绘制屏幕正下方一排按钮**/
	public void ImageBottomBuffer1(Graphics gb) {
		int start = 0;
		int end = 2;
			// Game state 34 skips the first bottom button.
			if(logic.gameState==34){
				start=1;
			}
			if(logic.count[0]==3){
				return;
			}
			if(logic.count[0]==1){
				return;
			}
			if (logic.isCM) {
				for (int i=start;i<end;i++) {
					if (logic.rmsOnealEvent[3] >= logic.unlockDrive[i+5][1] ){//角色的动力达到或超过开启该物品栏的资质
						//判断是否在走CD时间
						if(i==1 && count[33]>0 && logic.isStartCDTime){
							continue;
						}
						// This returns rather than continues. Because button 1 is the last one,
						// the cooldown overlay below is skipped as well.
						if (i == 1) {
							if (logic.oneal.style == 7 || logic.oneal.WuQi==0) {
								return;
							}
						}
						// The button whose id matches cm_rect is drawn with its pressed image at
						// index + 6. Type 6 is shifted by half the size difference, plus 2 px, to
						// center it over the normal image.
						if (ibb[i][0] == logic.cm_rect) {
								if(ibb[i][3] != 6){
									g.drawImage(cmImg[ibb[i][3]+6], Xconversion(ibb[i][1]), Yconversion(ibb[i][2]), 20);
								}else{
									int tempx=(cmImg[ibb[i][3]+6].getHeight()-cmImg[ibb[i][3]].getHeight())/2;
									int tempy=(cmImg[ibb[i][3]+6].getWidth()-cmImg[ibb[i][3]].getWidth())/2;
									g.drawImage(cmImg[ibb[i][3]+6], Xconversion(ibb[i][1]-tempx-2), Yconversion(ibb[i][2]-tempy-2), 20);
								}
						}else{
							g.drawImage(cmImg[ibb[i][3]], Xconversion(ibb[i][1]), Yconversion(ibb[i][2]), 20);
						}
					}
					
				}
			} else {
				for (int i=start;i<end;i++) {
					if (logic.rmsOnealEvent[3] >= logic.unlockDrive[i+5][1] ){//角色的动力达到或超过开启该物品栏的资质
						//判断是否在走CD时间
						if(i==1 && count[33]>0 && logic.isStartCDTime){
							continue;
						}
						if (i == 1) {
							if (logic.oneal.style == 7 || logic.oneal.WuQi==0) {
								return;
							}
						}
						g.drawImage(cmImg[ibb[i][3]], Xconversion(ibb[i][1]), Yconversion(ibb[i][2]), 20);
					}
				}
			}
			
			//技能CD
			if(logic.isStartCDTime && logic.oneal.WuQi!=0){
				if (logic.rmsOnealEvent[3] >= 8) {
					if (logic.oneal.style != 7 && logic.oneal.WuQi!=0) {
						g.drawImage(cmImg[16], Xconversion(ibb[1][1]-7), Yconversion(ibb[1][2]-7), 20);
						
						if (count[33] > 0 ) {
							
							//进入CD状态
							int imgHeight=loader.GetSilhouette(cmImg[ibb[1][3]], -1862270977).getHeight();
							// The top of the clip moves down as count[33] falls, so the dark
							// silhouette shrinks. With cooldown 100, count 75 and height 40, the
							// clip starts 10 px down. curWeaponCDTime must be nonzero.
							int CDHeight=ibb[1][2]+(logic.curWeaponCDTime-count[33])*imgHeight/logic.curWeaponCDTime;
							g.setClip(Xconversion(ibb[1][1]), Yconversion(CDHeight), cmImg[ibb[1][3]].getWidth(), imgHeight);
							g.drawImage(loader.GetSilhouette(cmImg[ibb[1][3]], 1342177280), Xconversion(ibb[1][1]), Yconversion(ibb[1][2]), 20);
							g.setClip(0, 0, WIDTH, HEIGHT);
							
						} else {
							g.drawImage(cmImg[12], Xconversion(ibb[1][1]-7), Yconversion(ibb[1][2]-7), 20);
						}
					}
				}
			
			}

	}
	
	/**
	 * 换算横坐标
	 */
	public static int Xconversion(float x){
		// Equals x*D/(D+s). With DM_X 800, s 200 and x 500, the result is 400.
		return (int) (x-(scaleTempX*x/(AndroidUtil.DM_X+scaleTempX)));
	}
	
	/**
	 * 换算纵坐标
	 */
	public static int Yconversion(float y){
		return (int) (y-(scaleTempY*y/(AndroidUtil.DM_Y+scaleTempY)));
	}
	
	/**
	 * 换算横坐标
	 */
	public static int Xconversion1(float x){
		// Equals s*x/D, with the inner product truncated first. With s 240, D 800 and x 400:
		// 1040*400/800 = 520, and 520 - 400 = 120.
		return (int)((int) ((AndroidUtil.DM_X+scaleX1)*x/AndroidUtil.DM_X) - x);
	}
	
	/**
	 * 换算纵坐标
	 */
	public static int Yconversion1(float y){
		return (int)((int) ((AndroidUtil.DM_Y+scaleY1)*y/AndroidUtil.DM_Y) - y);
	}
	
	/**
	 * 换算横坐标
	 */
	public static int Xconversion2(float x){
		// Same mapping as Xconversion, but using scaleX1.
		return (int) (x-(scaleX1*x/(AndroidUtil.DM_X+scaleX1)));
	}
	
	/**
	 * 换算纵坐标
	 */
	public static int Yconversion2(float y){
		return (int) (y-(scaleY1*y/(AndroidUtil.DM_Y+scaleY1)));
	}
	
	/**
	 * 换算长度
	 */
	public static int Wconversion(float w){
		// Truncates the subtracted part separately, so the result can be 1 larger than Xconversion
		// gives for the same value.
		return (int)( w-(int) (scaleTempX*w/(AndroidUtil.DM_X+scaleTempX)));
	}
	
	/**
	 * 换算高度
	 */
	public static int Hconversion(float h){
		return (int)(h-(int) (scaleTempY*h/(AndroidUtil.DM_Y+scaleTempY)));
	}
	
	public static int WconversionA(float w){
		return (int)( w-(int) (scaleX1*w/(AndroidUtil.DM_X+scaleX1)));
	}
	
}
