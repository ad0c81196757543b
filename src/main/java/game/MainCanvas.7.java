package game;
import com.galvelor.GameCore.Oneal;
import com.galvelor.GameLib.GameLogic;
import com.galvelor.GameLib.Info;
import com.galvelor.GameTool.Resource;

import cwa.qiyao.masterkongfu_chmm.R;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import widget.WidgetManager;

public class MainCanvas extends Canvas implements Runnable{
	public static GameLogic logic;
	/** 添加经验点说明文字 string数组 **/
	public String[] addPointInfoStr ;
	private int WIDTH, WIDTH_H, HEIGHT, HEIGHT_H;

	public Graphics g;
	public Font font;
	public byte il_jm;
	public byte il_st;
	public byte i_num;
	public byte i_word;
	byte[][] MenuInfo;
	/** 图像库图片数组 **/
	public Image[][] imgLib;
	public Image affirmPannelImg;
	Resource loader;
	public void drawAffirmPannel(int gameState) {
		if (logic.isAffirm == true) {
			if (logic.isSmsShow) {
				g.setColor(0xA0000000);
				g.fillRect(0, 0, WIDTH, HEIGHT);
				g.setColor(0xFF000000);
				g.drawImage(imgConversion(affirmPannelImg), Xconversion(WIDTH_H), Yconversion(HEIGHT_H), Graphics.VCENTER | 		Graphics.HCENTER);
				
				// SMS content is drawn before the widgets so the buttons stay on top.
				runSmsMainToPaint(logic.buyState,logic.SmsState);	
				
				WidgetManager.drawWidgets(100, g);
				WidgetManager.drawWidgets(101, g);
			} else if(logic.isConfirmShow) {
			    g.setColor(0xA0000000);
			    g.fillRect(0, 0, WIDTH, HEIGHT);
			    g.setColor(0xFF000000);
		        g.drawImage(imgConversion(affirmPannelImg), Xconversion(WIDTH_H), Yconversion(HEIGHT_H), Graphics.VCENTER | Graphics.HCENTER);
		        
				WidgetManager.drawWidgets(100, g);
				WidgetManager.drawWidgets(101, g);
			    Font font=Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
                g.setFont(font);
                if(logic.gameState==12) {
                	if(logic.returnTag==8){
                		drawShadowString(new int[] {0xffffff, 0xffffff  },"确定返回大地图吗？",WIDTH_H,HEIGHT_H,3);
                	}
                	else {		
                		drawShadowString(new int[] {0xffffff, 0xffffff  },"确定返回主菜单吗？",WIDTH_H,HEIGHT_H,3);
                	}
                }else if(logic.gameState==8) {
                	drawShadowString(new int[] {0xffffff, 0xffffff  },"确定清除存档吗？",WIDTH_H,HEIGHT_H,3);
                }
			}
			else {
    			// States 42 and 8 draw their panel without the dark full-screen overlay.
    			if (gameState == 42) {
    				g.drawImage(imgLib[il_jm][22], Xconversion(WIDTH_H), Yconversion(HEIGHT_H), Graphics.VCENTER | Graphics.HCENTER);
    			}else if (gameState==8) {
    				g.drawImage(affirmPannelImg, Xconversion(WIDTH_H), Yconversion(HEIGHT_H), Graphics.VCENTER | Graphics.HCENTER);
    			}
    			else {
    	    		g.setColor(0xA0000000);
    	    		g.fillRect(0, 0, WIDTH, HEIGHT);
    	    		g.setColor(0xFF000000);
    				g.drawImage(affirmPannelImg, Xconversion(WIDTH_H), Yconversion(HEIGHT_H), Graphics.VCENTER | Graphics.HCENTER);
    			}
    			switch (gameState) {
    			case 8:
    				g.setColor(0xffffff);
    				font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
    				for (int i = 0; i < getStringArray(R.array.aboutStr).length ; i++) {
    					drawShadowString(new int[] {0xffffff, 0xffffff }, getStringArray(R.array.aboutStr)[i], WIDTH_H, 120+i*20, Graphics.TOP|Graphics.HCENTER);
    				}
    				WidgetManager.drawWidgets(102, g);
    				break;
    			case 12:
    				
    				if(logic.SysState==2) {
    					drawImgStr(Info.SkillContent[logic.skillP * 6]+" : ", 110, 80, Graphics.TOP | Graphics.LEFT,0, Info.language);
    					int h=0;
    					// A level of 0 or less shows the base description; a negative level means
    					// the skill is not learned yet.
    					if(logic.rmsSkill[logic.skillP]<=0) {
    						h=drawImgStrA(Info.SkillContent[logic.skillP*6+1], 110, 115, 420,35,0);
    						// Skills 0 and 3 never list requirements.
    						if (logic.rmsSkill[logic.skillP]<0&&logic.skillP!=0&&logic.skillP!=3) {
    							drawImgStr(getString(R.string.Required), 105, 130+h, Graphics.TOP | Graphics.LEFT,0, Info.language);
    							for(int i=7;i<=8;i++) {
    								// Slots 7 and 8 hold prerequisite skills, and a negative slot
    								// means none. Offset i+22 (29 or 30) holds the level that
    								// prerequisite needs.
    								if(logic.SkillInfo[logic.skillP*GameLogic.skLen+i]>=0) {
        								drawSkillIcon(logic.SkillInfo[logic.skillP*GameLogic.skLen+i], logic.SkillInfo[logic.skillP*GameLogic.skLen+i+22], logic.rmsSkill,logic.SkillInfo, 235+80*(i-7), 115+h);
        							}	
    							}
    						}
    					}else {
    						// Offset 18 + level holds the current effect value for this skill.
    						h=drawImgStrA(Info.SkillContent[logic.skillP * 6+2]+logic.SkillInfo[logic.skillP * GameLogic.skLen+18+logic.rmsSkill[logic.skillP]]+Info.SkillContent[logic.skillP*6+3], 110, 115, 420,35,0);
    					}
    					// Level 10 is the top level, so the next-level text and cost appear only
    					// for levels 0 to 9.
    					if(logic.rmsSkill[logic.skillP]<10&&logic.rmsSkill[logic.skillP]>=0) {
    						drawImgStr(Info.SkillContent[logic.skillP*6+4]+logic.SkillInfo[logic.skillP * GameLogic.skLen+18+logic.rmsSkill[logic.skillP]+1]+Info.SkillContent[logic.skillP*6+5], 110, 115+h, Graphics.TOP | Graphics.LEFT,0, Info.language); 
    						// Cost of the next level sits at offset 8 + level + 1, so a level-0
    						// skill reads offset 9.
    						drawMoney(logic.SkillInfo[logic.skillP * GameLogic.skLen+8+logic.rmsSkill[logic.skillP]+1], WIDTH_H, HEIGHT-110, Graphics.TOP | Graphics.HCENTER, 1);
    					}
    					// Locked or maxed skills get only the single button (102); otherwise the
    					// two-button pair is drawn.
    					if(logic.rmsSkill[logic.skillP]<0||logic.rmsSkill[logic.skillP]>=10) {
    						WidgetManager.drawWidgets(102, g);
    					} else  {						
							WidgetManager.drawWidgets(100, g);
        					WidgetManager.drawWidgets(101, g);
						}						
    				}else if(logic.SysState==0) {
    					// Only tags 1 to 3 have text; row 0 is empty, so addPointTag must not be 0
    					// here.
    					String[][] addaPointStr = new String[4][];
    					addaPointStr[0] = new String[0];
    					// The tag order is DEF, HP, ATK, which does not follow the order of
    					// addPointInfoStr.
    					addaPointStr[1] = new String[] {addPointInfoStr[2], getString(R.string.Effect)+" : DEF ", logic.oneal.DEF + "" };
    					addaPointStr[2] = new String[] { addPointInfoStr[0],getString(R.string.Effect)+" : HP ", logic.oneal.MAXHP+ "" };
    					addaPointStr[3] = new String[] { addPointInfoStr[1],getString(R.string.Effect) +" : ATK ", logic.oneal.AP+ "" };
    					int tempH = drawImgStrA(addaPointStr[logic.addPointTag][0], 110, 80, 420,35,0);
    					if (Info.language.equals("EN")||Info.language.equals("COMMON")) {
 							drawImgStrA(addaPointStr[logic.addPointTag][1]+ addaPointStr[logic.addPointTag][2], 110, 80+tempH, 420 ,35,0);
						}else {
    						drawImgStr(addaPointStr[logic.addPointTag][1]+ addaPointStr[logic.addPointTag][2], 110, 80+tempH, Graphics.TOP | Graphics.LEFT,0, Info.language);
						}
    					if (Info.language.equals("EN")||Info.language.equals("COMMON")) {
    						drawImageB(g, il_jm, 39, 310, 80+tempH-2, Graphics.TOP |Graphics.LEFT,5);
							// The stat string was built from an int, so parseInt always succeeds;
							// adding the item's gain shows the value after the purchase.
							drawImgStr(Integer.parseInt(addaPointStr[logic.addPointTag][2])+Info.BuyInfoItem[logic.addPointTag*Info.BuyInfoMotoLen+5]+"", 345, 80+tempH, Graphics.TOP | Graphics.LEFT,0, Info.language);
						}else if(Info.language.equals("ZH")||Info.language.equals("TW")) 
						{
							drawImageB(g, il_jm, 39, 291, 80+tempH+3, Graphics.TOP |Graphics.LEFT,5);
							drawImgStr(Integer.parseInt(addaPointStr[logic.addPointTag][2])+Info.BuyInfoItem[logic.addPointTag*Info.BuyInfoMotoLen+5]+"", 330, 80+tempH, Graphics.TOP | Graphics.LEFT,0, Info.language);
						}
    					short s = Info.BuyInfoItem[logic.addPointTag * Info.BuyInfoMotoLen+3];
    					// Price rises linearly with the number of purchases: base s plus a step
    					// per purchase. For example, base 100, step 50 and 3 purchases give 250.
    					int MonetPrice = Info.BuyInfoItem[logic.addPointTag * Info.BuyInfoMotoLen + 4]*logic.shopItemBuyTimes[logic.addPointTag]+s;
                        drawMoney(MonetPrice,WIDTH_H, HEIGHT-110, Graphics.TOP|Graphics.HCENTER, 0);	
    					WidgetManager.drawWidgets(100, g);
    					WidgetManager.drawWidgets(101, g);
    				}else if(logic.SysState==1) {
    					if (logic.isBillingSuccess) {
    						drawImgStr(getString(R.string.Purchase_succeed), 330, 160, Graphics.TOP | Graphics.HCENTER,0,Info.language);
    						drawMoney(logic.rmsOnealValue[13], WIDTH_H, HEIGHT-110, Graphics.TOP | Graphics.HCENTER, 0);
    						WidgetManager.drawWidgets(102, g);
    					}else {
    						drawImgStr(getString(R.string.Purchase_failed),  330, 160, Graphics.TOP | Graphics.HCENTER,0,Info.language);
    						WidgetManager.drawWidgets(102, g);
    					}
    					
					}
    				break;
    			
    			case 41:
    				int tempMotoLevel = 0;
    				if (logic.rmsOnealValue[42]!=0) {
    					// A nonzero flag at index 42 means the next level's entry is shown, capped
    					// at topMotoLevel; otherwise level 0's entry is shown.
    					tempMotoLevel = logic.rmsOnealValue[41] + 1;
    					if (tempMotoLevel >= GameLogic.topMotoLevel) {
    						tempMotoLevel = GameLogic.topMotoLevel;
    					}
					}
    				int i = 0;
    				String[] motoLines = new String[3];
    				// motoStr holds 6 strings per level, so level 2 reads indices 12 to 16; it
    				// needs entries up to topMotoLevel * 6 + 4.
    				motoLines[i++] = Info.motoStr[tempMotoLevel * 6 ] + " "+ Info.motoStr[tempMotoLevel * 6+1 ] + ":";
    				motoLines[i++] = Info.motoStr[tempMotoLevel * 6+4 ];
    				motoLines[i++] = getString(R.string.Next_Rank) + " "+ Info.motoStr[tempMotoLevel * 6+2 ]+ "  "
    						+ Info.motoStr[tempMotoLevel * 6+3 ];
    				if (logic.rmsOnealValue[42]!=0) {
    					i = motoLines.length;
					}else {
    					i = motoLines.length - 1;
					}
    				for (int j = 0; j < motoLines.length; j++) {
    					drawImgStr(motoLines[j], 110, j * 40 + 90, Graphics.TOP | Graphics.LEFT,0, Info.language);
    				}
    				int money = Info.BuyInfoMoto[Info.BuyInfoMotoLen * tempMotoLevel +3];
    				drawMoney(money,WIDTH_H, HEIGHT-110,  Graphics.TOP | Graphics.HCENTER, 0);
    				WidgetManager.drawWidgets(100, g);
    				WidgetManager.drawWidgets(101, g);
    				
    				break;
    			case 15:
    				short s = logic.rmsWeaponValue[logic.curWeSlectId * 5 + 4];
					// Lv is one above the stored level, so it is the level being upgraded to; the
					// arrow line then shows Lv + 1 as the next rank.
					int Lv = logic.rmsWeaponValue[logic.curWeSlectId * 5 + 4] + 1;
					int p =Info.WqValue[logic.curWeSlectId * Info.WqValueLen + 5];
					// Upgrade cost grows with the square of the level, and integer division
					// truncates both terms. For example, p=400 and Lv=3 give 10*(2*3) + 8 = 68; a
					// p below 40 leaves only the p/50 part.
					int updateMoney = (p / 40) * ((Lv - 1) * Lv) + (p / 50);
					int thislevelATK = logic.rmsWeaponValue[logic.curWeSlectId * 5 + 1];
					int nextlevelATK = thislevelATK
							+ Info.WqValue[logic.curWeSlectId * Info.WqValueLen + 3];

					i = 0;
					int x =110;
					int y = 80;
					if (Info.language.equals("EN")||Info.language.equals("COMMON")) {
						motoLines = new String[3];
						motoLines[i++] = Info.WqName[logic.curWeSlectId] + " : ";
						motoLines[i++] = Info.WqStr[logic.curWeSlectId];
						motoLines[i++] = getString(R.string.Next_Rank) + " Lv  "
								+ Lv;
						drawImgStr(motoLines[0], x, y, Graphics.TOP | Graphics.LEFT, 0, Info.language);
						int tempH = drawImgStrA(motoLines[1], x, y + 40, 430, 35,0);
						// The third line's y follows the wrapped height of the description, so
						// long text pushes it down.
						drawImgStr(motoLines[2], x, tempH + 40 + 80, Graphics.TOP | Graphics.LEFT,0, Info.language);
						drawImageB(g, il_jm, 39, x + 220+10,tempH + 40 + 78, Graphics.TOP | Graphics.LEFT, 5);
						drawImgStr(" " + (Lv + 1), x + 220 + 40, tempH + 40 + 80,Graphics.TOP | Graphics.LEFT, 0, Info.language);
						drawImgStr("ATK " + thislevelATK, x + 130, tempH + 80 + 75,Graphics.TOP | Graphics.LEFT, 0, Info.language);
						drawImageB(g, il_jm, 39, x + 220+10, tempH + 80 + 73, Graphics.TOP | Graphics.LEFT, 5);
						drawImgStr(" " + nextlevelATK, x + 220+42, tempH + 80 + 75,Graphics.TOP | Graphics.LEFT, 0, Info.language);
					} else if(Info.language.equals("ZH")||Info.language.equals("TW")){
						motoLines = new String[3];
						motoLines[i++] = Info.WqName[logic.curWeSlectId] + " : ";
						motoLines[i++] = Info.WqStr[logic.curWeSlectId];
						motoLines[i++] = getString(R.string.Next_Rank) + "   Lv  "
								+ Lv;
						drawImgStr(motoLines[0], x, y, Graphics.TOP | Graphics.LEFT, 0, Info.language);
						int tempH = drawImgStrA(motoLines[1], x, y + 40, 430, 35,0);
						drawImgStr(motoLines[2], x, tempH + 40 + 80, Graphics.TOP | Graphics.LEFT,0, Info.language);
						drawImageB(g, il_jm, 39, x + 220+10,tempH + 40 + 83, Graphics.TOP | Graphics.LEFT, 5);
						drawImgStr(" " + (Lv + 1), x + 220 + 40, tempH + 40 + 80,Graphics.TOP | Graphics.LEFT, 0, Info.language);
						drawImgStr("ATK " + thislevelATK, x + 130, tempH + 80 + 75,Graphics.TOP | Graphics.LEFT, 0, Info.language);
						drawImageB(g, il_jm, 39, x + 220+10, tempH + 80 + 78, Graphics.TOP | Graphics.LEFT, 5);
						drawImgStr(" " + nextlevelATK, x + 220+42, tempH + 80 + 75,Graphics.TOP | Graphics.LEFT, 0, Info.language);
					}
					drawMoney(updateMoney, WIDTH_H, HEIGHT-110,  Graphics.TOP | Graphics.HCENTER, 0);
					WidgetManager.drawWidgets(100, g);
					WidgetManager.drawWidgets(101, g);
    				break;
    			case 42:
    				String str = getString(R.string.weapon_now);				
					drawImgStrA(str, 170, 110, 350, 35,0);
    				WidgetManager.drawWidgets(100, g);
					WidgetManager.drawWidgets(101, g);
    				break;
    			default:
    				break;
    			}
			}
		}

		
	}
	
	
	
	/** 绘制带边框的技能图标，等级大于0时在右下角显示等级数字 **/
	public void drawSkillIcon(int skillP,int level,byte[] rmsSkill,int[] SkillInfo,int x,int y) {
		// The border frame is drawn 18 px up and left of the icon so the icon sits inside it.
		drawImageB(g, il_jm, 5, x-18, y-18,Graphics.TOP|Graphics.LEFT,0);
		drawImageB(g,  il_st, SkillInfo[GameLogic.skLen*skillP+3], x, y, Graphics.TOP|Graphics.LEFT, 0);
		if (level>0) {
			// Number frames count down from 101, so level 1 uses frame 100.
			drawImageA(g, i_num, 101-level, x+51, y+51, Graphics.RIGHT|Graphics.BOTTOM, 0);
		}
	}
	
	public void runSysMainToPaint1(int buttonState, Oneal o) {
		drawBackGround();
		int i = 0;
		for (i = 0; i < 5; i++) {
			drawSystemRect(82, 61 + i * 48, 2, false);// 最左边菜单的边框
			drawImageWord(117, 58 + i * 48, 6+i, false);
			// The selected entry is drawn again over the plain one, shifted 4 px left, so it
			// appears raised.
			if (buttonState == i) {
				drawSystemRect(82, 61 +  i * 48, 2, true);
				drawImageWord(113, 58 + i * 48, 6+i,true);
			}else {
				// 底色
				for (int j = 0; j < 25; j++) {
					loader.fillRectARGB(g,  73, 33 + j+ i * 48, 72, 1, 0x65000000);
				}
			}			
		}
		drawImageRect(168, 10, 350, 130, 0);// 标题
		drawImageA(g, i_word,26 , WIDTH_H, 30, 40, 0); 
		drawImageA(g, i_word,67 , WIDTH_H, 30, 36, 0);

		int dotX = 150; // 点的起始点
		i = 0;
		// value and num are parallel arrays: value[i] is the MenuInfo row of frames for the label
		// of num[i].
		int[] value = new int[] { 30, 31,25,26,27, 32 };
		int[] num = new int[] { o.MAXHP, o.MAXSP, o.AP,o.DEF,o.bandodds,  logic.rmsOnealValue[4] };
		for (i = 0; i < value.length; i++) {
			
			for (int j = 0; j < MenuInfo[value[i]].length; j++) {
				drawImageA(g, i_word, MenuInfo[value[i]][j], dotX
						+ 130 +   18*j , 50 + 17 * i,
						Graphics.BOTTOM | Graphics.HCENTER, 0);
			}
			drawNum(num[i], dotX + 185 ,  50 + 17 * i, Graphics.BOTTOM|Graphics.LEFT, 1);
		}
		drawMoney(170,165);

		drawImageRect(168, 167, 350, 120, 1);
		// Task text is wrapped at 350 px to match the 350-wide frame drawn just above it.
		loader.drawStringArry(g, loader.getStringLineToLine(Info.TaskStr[logic.rmsOnealEvent[9]], 350), 172, 172, 0, 4,0xffffff);
		drawDownTitle(true, 7, true, 6);
	}
	
	/** 金  **/
	public void drawMoney(int x, int y) {
		// The gold count is centered 40 px right of the coin icon.
		drawImageB(g, il_jm, 35, x, y, Graphics.TOP | Graphics.LEFT, 0);
		drawNum(logic.rmsOnealValue[13], x + 40, y + 10,
				Graphics.TOP | Graphics.HCENTER, 0);
	}

	public void drawYuanQi(int x, int y) {
		drawImageB(g, il_jm, 55, x, y, Graphics.TOP | Graphics.LEFT, 0);
		drawNum(logic.rmsOnealValue[4], x + 45, y + 2, Graphics.TOP |Graphics.LEFT, 0);
	}
	

	public void drawSkillWord(int id,boolean select) {
    }

	}
