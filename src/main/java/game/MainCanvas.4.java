package game;

import com.android.Util.AndroidUtil;
import com.galvelor.GameCore.Enemy;
import com.galvelor.GameCore.Npc;
import com.galvelor.GameCore.Person;
import com.galvelor.GameCore.Unit;
import com.galvelor.GameLib.GameLogic;
import com.galvelor.GameLib.Info;
import com.galvelor.GameTool.Resource;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;


public class MainCanvas extends Canvas implements Runnable{
	public static int cmId = 0;
	public static GameLogic logic = null;
	Font deFont;
	private int count[];
	
	public byte il_jm;
	public byte i_num;
	private short[][] DIR;
	
	int[][] F_flag;
	
	int[] N_flag;
	
    private int mapNum=0;    //======地图数=======
    private int onlNum=0;    //========战斗单元数 ========
    private int imgNum=0;    //======图片总数=======
	public Font font;
	public Graphics g;
	
	int d_i;
	int d_f;
    Resource loader;
	
	public Image[][] imgRes;
	
	public Image	imgLib[][];
    public Image imgNum1[][];

	private Image[] imgFace;
	
	/**
	 * Each character's code plus the offset sl[s] gives its glyph index in imgRes[i_num]. For
	 * example, 'A' (65) with s=0 gives index 33. A character whose index falls outside that row
	 * throws.
	 */
	private void drawImgStr(String str, int x, int y, int ss, int s, String language) {
		int i, w=0, len, len1;
		if(language.equals("EN") || language.equals("COMMON")) {
			int sl[]={-32, -38, -28};
			
			len=str.length()-1;
			switch (ss) {
			// For centring, the first pass sums the glyph widths and shifts x left by half that
			// total. The second pass then draws left-anchored from the new x.
			case Graphics.TOP | Graphics.HCENTER:
				len1 = 0;
				for (i = 0; i <= len; i++) {
					len1 += imgRes[i_num][(int) str.charAt(i) + sl[s]].getWidth();
				}
				
				x = x - len1 / 2;
				for (i = 0; i <= len; i++) {
					w += drawImageA(g, i_num,
							(int) str.charAt(i) + sl[s], x + w, y,
							ss = Graphics.TOP | Graphics.LEFT, 0);
				}
				break;
			case Graphics.TOP | Graphics.LEFT:
			case Graphics.BOTTOM | Graphics.LEFT:
				for (i = 0; i <= len; i++) {
					w += drawImageA(g, i_num,
							(int) str.charAt(i) + sl[s], x + w, y,
							ss, 0);
				}
				break;
			case Graphics.TOP | Graphics.RIGHT:
			case Graphics.BOTTOM | Graphics.RIGHT:
				// Right alignment walks the string backwards, so each glyph's right edge sits at x
				// minus the widths already drawn.
				for (i = len; i >= 0; i--) {
					w += drawImageA(g, i_num, (int) str
							.charAt(i)
							+ sl[s], x - w, y, ss, 0);
				}
				break;
			case Graphics.BOTTOM | Graphics.HCENTER:
				len1 = 0;
				for (i = 0; i <= len; i++) {
					len1 += imgRes[i_num][(int) str.charAt(i) + sl[s]].getWidth();
				}
				
				x = x - len1 / 2;
				for (i = 0; i <= len; i++) {
					w += drawImageA(g, i_num,
							(int) str.charAt(i) + sl[s], x + w, y,
							ss = Graphics.BOTTOM | Graphics.LEFT, 0);
				}
				break;
			default:
				break;
			}
		}else if (language.equals("ZH") || Info.language.equals("TW")) {
			
			Font font1 = Font.getFont(Font.FACE_MONOSPACE,
					Font.STYLE_BOLD, Font.SIZE_MEDIUM);
			g.setFont(font1);
			g.setColor(16777215);
			g.drawString(str, x, y, ss);
		}
	}


	
	private void drawImgStrB(String str, int x, int y, int ss, int s) {
		int i, w=0, len, len1;

		int sl[]={-32, -38, -28};
		
		len=str.length()-1;
		switch (ss) {
		case Graphics.TOP | Graphics.HCENTER:
			len1 = 0;
			for (i = 0; i <= len; i++) {
				len1 += imgRes[i_num][(int) str.charAt(i) + sl[s]].getWidth();
			}
			
			x = x - len1 / 2;
			for (i = 0; i <= len; i++) {
				w += drawImageA(g, i_num,
						(int) str.charAt(i) + sl[s], x + w, y,
						Graphics.TOP | Graphics.LEFT, 0);
			}
			break;
		case Graphics.TOP | Graphics.LEFT:
		case Graphics.BOTTOM | Graphics.LEFT:
			for (i = 0; i <= len; i++) {
				// This case draws from imgNum1[0] and advances by the image's own width, not by
				// the Info.module width that drawImageA returns.
				g.drawImage(imgNum1[0][(int) str.charAt(i) + sl[s]],x + w, y,
						ss);
				w += imgNum1[0][(int) str.charAt(i) + sl[s]].getWidth();
			}
			break;
		case Graphics.TOP | Graphics.RIGHT:
		case Graphics.BOTTOM | Graphics.RIGHT:
			for (i = len; i >= 0; i--) {
				w += drawImageA(g, i_num, (int) str
						.charAt(i)
						+ sl[s], x - w, y, ss, 0);
			}
			break;
		case Graphics.BOTTOM | Graphics.HCENTER:
			len1 = 0;
			for (i = 0; i <= len; i++) {
				len1 += imgRes[i_num][(int) str.charAt(i) + sl[s]].getWidth();
			}
			
			x = x - len1 / 2;
			for (i = 0; i <= len; i++) {
				w += drawImageA(g, i_num,
						(int) str.charAt(i) + sl[s], x + w, y,
						ss = Graphics.BOTTOM | Graphics.LEFT, 0);
			}
			break;
		default:
			break;
		}
	}
	
	
	
	
	/**
	 * Wraps text at word boundaries and returns the height used, h times the number of rows.
	 * Widths come from Info.module column 2 of each glyph.
	 */
	private int drawImgStrA(String str, int x, int y, int w, int h, int s) {
		int i, j=1, len, wm=0, h1=0;
		
		if(Info.language.equals("EN") || Info.language.equals("COMMON")) {
			int sl[]={-32, -38, -28};
			len=str.length()-1;
			Vector<String> rowStr = new Vector<String>();
			
			
			int spaceId = -1;
			int startId = 0;
			
			for (i=0; i<=len; i++) {
				if(str.charAt(i) == " ".charAt(0)) {
					spaceId = i;
				}
				// Once the running width reaches w, the row ends here. If this character is not a
				// space, i moves back to the last space seen, and the loop's i++ resumes after it.
				if(wm>=w) {
					wm = 0;
					if(str.charAt(i) != " ".charAt(0)) {
						// 退回到上一个空格处断行
						i -= i - spaceId;
						rowStr.add(str.substring(startId, i));
						startId = i + 1;
						j++;
					}else {
						rowStr.add(str.substring(startId, i));
						startId = i + 1;
						j++;
					}
				}else {
					wm = wm + Info.module[i_num][(int) str.charAt(i) + sl[s]][2];
				}
	
				// The text never wrapped, so the whole string is one row.
				if (i==len && startId == 0) {// 一行也不够显示
					rowStr.add(str.substring(0,
							(len + 1)));
				}
				
				// On the last character, whatever follows the last break becomes the final row.
				if (i==len && startId > 0 ) {// 剩余部分作为最后一行
					rowStr.add(str.substring(startId,
							(len + 1)));
				}
			}
			for(int i1 = 0;i1 < rowStr.size();i1++) {
				drawImgStr(rowStr.get(i1), x, y + h1
						, Graphics.TOP | Graphics.LEFT, 0, Info.language);
				h1 = h1 + h;
			}
			return h * j;

		}else if((Info.language.equals("ZH") || Info.language.equals("TW"))) {
			
			// Chinese text is split by the loader, and its height counts Info.FontHeight per line,
			// not h.
			String[] tempstr = loader.getStringLineToLine(str, w);

			loader.drawStringArry(g, tempstr, x, y, 0, 6, 16777215);

			h1 = tempstr.length * Info.FontHeight;
			return h1;
		}
		
		return 0;
	}
	
	/**
	 * Same wrapping as drawImgStrA, but widths are measured with deFont one character at a time
	 * and rows are drawn as font text.
	 */
	public int drawStrByWidth(String str, int x, int y, int w, int h) {
		int i, j=1, len, wm=0, h1=0;
		
		int sl[]={-32, -38, -28};
		len=str.length()-1;
		Vector<String> rowStr = new Vector<String>();
		
		
		int spaceId = -1;
		int startId = 0;
		
		for (i=0; i<=len; i++) {
			if(str.charAt(i) == " ".charAt(0)) {
				spaceId = i;
			}
			if(wm>=w) {
				wm = 0;
				if(str.charAt(i) != " ".charAt(0)) {
					// 退回到上一个空格处断行
					i -= i - spaceId;
					rowStr.add(str.substring(startId, i));
					startId = i + 1;
					j++;
				}else {
					rowStr.add(str.substring(startId, i));
					startId = i + 1;
					j++;
				}
			}else {
				wm = wm + deFont.getTextWidth(str.substring(i, (i+1)));
			}

			if (i==len && startId == 0) {// 一行也不够显示
				rowStr.add(str.substring(0,
						(len + 1)));
			}
			
			if (i==len && startId > 0 ) {// 剩余部分作为最后一行
				rowStr.add(str.substring(startId,
						(len + 1)));
			}
		}
		for(int i1 = 0;i1 < rowStr.size();i1++) {
			g.drawString(rowStr.get(i1)
					, x, y + h1
					, Graphics.TOP | Graphics.LEFT);
			h1 = h1 + h;
		}
		
		return h * j;
	}
	
	
	
	private void drawNum(int aim, int x, int y, int ss, int s) {
		int i, w=0, len, len1;
		
		// Digits '0'..'9' have codes 48..57. With s=0 they map to glyphs 16..25; with s=3 they map
		// to 101..110.
		int sl[]={-32, -38, -28, 53};
		len=Integer.toString(aim).length()-1;
		switch (ss) {
		case Graphics.TOP | Graphics.HCENTER:
			len1 = 0;
			for (i = 0; i <= len; i++) {
				len1 += imgRes[i_num][(int) Integer.toString(aim).charAt(
						i)
						+ sl[s]].getWidth();
			}
			
			x = x - len1 / 2;
			for (i = 0; i <= len; i++) {
				w += drawImageA(g, i_num,
						(int) Integer.toString(aim).charAt(i) + sl[s],
						x + w, y, Graphics.TOP | Graphics.LEFT, 0);
			}
			break;
		case Graphics.TOP | Graphics.LEFT:
		case Graphics.BOTTOM | Graphics.LEFT:
			for (i = 0; i <= len; i++) {
				w += drawImageA(g, i_num,
						(int) Integer.toString(aim).charAt(i) + sl[s],
						x + w, y, ss, 0);
			}
			break;
		case Graphics.TOP | Graphics.RIGHT:
		case Graphics.BOTTOM | Graphics.RIGHT:
			for (i = len; i >= 0; i--) {
				w += drawImageA(g, i_num, (int) Integer
						.toString(aim).charAt(i)
						+ sl[s], x - w, y, ss, 0);
			}
			break;
		case Graphics.BOTTOM | Graphics.HCENTER:
			
			len1 = 0;
			for (i = 0; i <= len; i++) {
				len1 += imgRes[i_num][(int) Integer.toString(aim).charAt(
						i)
						+ sl[s]].getWidth();
			}
			
			x = x - len1 / 2;
			for (i = 0; i <= len; i++) {
				w += drawImageA(g, i_num,
						(int) Integer.toString(aim).charAt(i) + sl[s],
						x + w, y, Graphics.BOTTOM | Graphics.LEFT, 0);
			}
			break;
		default:
			break;
		}
	}

	private void drawMoney(int aim, int x, int y, int ss, int s) {
		int i, len, len1, h = 7;
		// The icon comes from imgLib[il_jm][s2[s]]. The digits are drawn h=7 px lower for TOP
		// anchors and 7 px higher for BOTTOM anchors.
		int s2[] = {35,55};
		int sl[]={-32, -32};
		len=Integer.toString(aim).length()-1;
		// 数字从图标宽度之后开始绘制
		int w = imgLib[il_jm][s2[s]].getWidth();
		switch (ss) {
		case Graphics.TOP | Graphics.HCENTER:
			len1 = w;
			for (i = 0; i <= len; i++) {
				len1 += imgRes[i_num][(int) Integer.toString(aim).charAt(
						i)
						+ sl[s]].getWidth();
			}
			
			x = x - len1 / 2;
			drawImageB(g, il_jm, s2[s], x, y, Graphics.TOP | Graphics.LEFT, 0);
			for (i = 0; i <= len; i++) {
				w += drawImageA(g, i_num,
						(int) Integer.toString(aim).charAt(i) + sl[s],
						x + w, y + h, Graphics.TOP | Graphics.LEFT, 0);
			}
			break;
		case Graphics.TOP | Graphics.LEFT:
			drawImageB(g, il_jm, s2[s], x, y, ss, 0);
			for (i = 0; i <= len; i++) {
				w += drawImageA(g, i_num,
						(int) Integer.toString(aim).charAt(i) + sl[s],
						x + w, y + h, ss, 0);
			}
			break;
		case Graphics.TOP | Graphics.RIGHT:
			for (i = len; i >= 0; i--) {
				w += drawImageA(g, i_num, (int) Integer
						.toString(aim).charAt(i)
						+ sl[s], x - w, y + h, ss, 0);
			}
			drawImageB(g, il_jm, s2[s], x - w, y, ss, 0);
			break;
		case Graphics.BOTTOM | Graphics.HCENTER:
			
			len1 = w;
			for (i = 0; i <= len; i++) {
				len1 += imgRes[i_num][(int) Integer.toString(aim).charAt(
						i)
						+ sl[s]].getWidth();
			}
			
			x = x - len1 / 2;
			drawImageB(g, il_jm, s2[s], x, y, Graphics.BOTTOM | Graphics.LEFT, 0);
			for (i = 0; i <= len; i++) {
				w += drawImageA(g, i_num,
						(int) Integer.toString(aim).charAt(i) + sl[s],
						x + w, y - h, Graphics.BOTTOM | Graphics.LEFT, 0);
			}
			break;
		case Graphics.BOTTOM | Graphics.LEFT:
			drawImageB(g, il_jm, s2[s], x, y, ss, 0);
			for (i = 0; i <= len; i++) {
				w += drawImageA(g, i_num,
						(int) Integer.toString(aim).charAt(i) + sl[s],
						x + w, y - h, ss, 0);
			}
			break;
		case Graphics.BOTTOM | Graphics.RIGHT:
			for (i = len; i >= 0; i--) {
				w += drawImageA(g, i_num, (int) Integer
						.toString(aim).charAt(i)
						+ sl[s], x - w, y - h, ss, 0);
			}
			drawImageB(g, il_jm, s2[s], x - w, y, ss, 0);
			break;
		default:
			break;
		}
	}
	
	private void drawMoneyBlack(int aim, int x, int y, int ss, int s) {
		int i, len, len1, h = 3;
		int s2[] = {93,95};
		int sl[]={53,53};
		len=Integer.toString(aim).length()-1;
		// 数字从图标宽度之后开始绘制
		int w = imgLib[il_jm][s2[s]].getWidth();
		switch (ss) {
		case Graphics.TOP | Graphics.HCENTER:
			len1 = w;
			for (i = 0; i <= len; i++) {
				len1 += imgRes[i_num][(int) Integer.toString(aim).charAt(
						i)
						+ sl[s]].getWidth();
			}
			
			x = x - len1 / 2;
			drawImageB(g, il_jm, s2[s], x, y, Graphics.TOP | Graphics.LEFT, 0);
			for (i = 0; i <= len; i++) {
				// In the TOP cases each digit overlaps the previous one by 1 px. The BOTTOM cases
				// do not overlap.
				w += drawImageA(g, i_num,
						(int) Integer.toString(aim).charAt(i) + sl[s],
						x + w, y + h, Graphics.TOP | Graphics.LEFT, 0) - 1;
			}
			break;
		case Graphics.TOP | Graphics.LEFT:
			drawImageB(g, il_jm, s2[s], x, y, ss, 0);
			for (i = 0; i <= len; i++) {
				w += drawImageA(g, i_num,
						(int) Integer.toString(aim).charAt(i) + sl[s],
						x + w, y + h, ss, 0) - 1;
			}
			break;
		case Graphics.TOP | Graphics.RIGHT:
			for (i = len; i >= 0; i--) {
				w += drawImageA(g, i_num, (int) Integer
						.toString(aim).charAt(i)
						+ sl[s], x - w, y + h, ss, 0);
			}
			drawImageB(g, il_jm, s2[s], x - w, y, ss, 0);
			break;
			
		case Graphics.BOTTOM | Graphics.HCENTER:
			len1 = w;
			for (i = 0; i <= len; i++) {
				len1 += imgRes[i_num][(int) Integer.toString(aim).charAt(
						i)
						+ sl[s]].getWidth();
			}
			
			x = x - len1 / 2;
			drawImageB(g, il_jm, s2[s], x, y, Graphics.BOTTOM | Graphics.LEFT, 0);
			for (i = 0; i <= len; i++) {
				w += drawImageA(g, i_num,
						(int) Integer.toString(aim).charAt(i) + sl[s],
						x + w, y - h, Graphics.BOTTOM | Graphics.LEFT, 0);
			}
			break;
		case Graphics.BOTTOM | Graphics.LEFT:
			drawImageB(g, il_jm, s2[s], x, y, ss, 0);
			for (i = 0; i <= len; i++) {
				w += drawImageA(g, i_num,
						(int) Integer.toString(aim).charAt(i) + sl[s],
						x + w, y - h, ss, 0);
			}
			break;
		case Graphics.BOTTOM | Graphics.RIGHT:
			for (i = len; i >= 0; i--) {
				w += drawImageA(g, i_num, (int) Integer
						.toString(aim).charAt(i)
						+ sl[s], x - w, y - h, ss, 0);
			}
			drawImageB(g, il_jm, s2[s], x - w, y, ss, 0);
			break;
		default:
			break;
		}
	}
	   /**
	    * Draws a bar 4 px tall: a black frame, a white background, then a coloured part
	    * proportional to value/valueMax. For example, w=51, value=30 and valueMax=60 fill 25 px. A
	    * valueMax of 0 throws ArithmeticException.
	    */
	   public void drawLine(int x, int y, int w, int color,int value,int valueMax) {
			   g.setColor(0);
			   g.drawRect(x, y, w, 4);
			   g.setColor(16777215);
			   g.fillRect(x+1, y+1, w-1, 3);
			   g.setColor(color);
			   g.fillRect(x+1, y+1, (w-1)*value/valueMax, 3);
		}
	   
	   /**
	    * Clips the converted image to a width proportional to value, so only that share shows. A
	    * negative value draws nothing.
	    */
	   public void drawHP(Image img,int x,int y,int value,int valueMax)
	    {
		   Image img1= imgConversion(img);
	       if(value>=0)
	       {
	    	  g.setClip(Xconversion(x+96), Yconversion(y+22), ( img1.getWidth()-1)*value/valueMax,img1.getHeight());
	    	 g.drawImage(img1, Xconversion(x+96), Yconversion(y+23), 0);
	    	 // The clip is reset to the full J2ME screen so that later drawing is not cut to the
	    	 // bar.
	    	 g.setClip(0, 0, (int)AndroidUtil.J2ME_SCREEN_X, (int)AndroidUtil.J2ME_SCREEN_Y);
	       }
	    }

	 /**
	  * info holds 7 shorts per tile: [0] library group, [1] sprite, [2] x, [3] y, [4] N_flag
	  * index, [6] width. Nothing is drawn while count[13] is positive.
	  */
	 private void drawMap(short[] info,int bx,int by,Graphics gg,int w,int h )
	    {	
		if(count[13]<=0)
		{
	        for(int index=0;index<info.length;index+=7)
	        {						
	        	int fill_x = info[index+2]+bx;
				int fill_width = fill_x + info[index+6];
				// Tiles that lie wholly left of 0 or start right of w are skipped.
				if(fill_width>=0 && fill_x <= w)
	            {
	            	drawImageB(gg, info[index+0], info[index+1],fill_x, info[index+3]+by, Graphics.TOP | Graphics.LEFT, N_flag[info[index+4]]);
	            	mapNum++;
	            }
	        }
		}
	    }
	    
	    /**
	     * o._draw returns v: [0] is the frame table, [1]..[2] is the part range with a stride of
	     * 5, [3]..[4] is the anchor, and [5] is the facing index into DIR and F_flag.
	     */
	    public void drawOneal(Unit o,int bx,int by,Graphics gg) {
	    	int v[] = o._draw(bx, by);
	    	// In test mode this outlines the attack box in red and the body box in green.
	    	if(MainCanvas.logic.isTest) {
	    		int at[] = o._getAttAera();
	    		int be[] = o._getBeaAera();
	    		g.setColor(0xFF0000);
	    		g.drawRect(bx+at[0], by+at[1], at[2]-at[0], at[3]-at[1]);
	    		g.setColor(0x16BC00);
	    		g.drawRect(bx+be[0], by+be[1], be[2]-be[0], be[3]-be[1]);
	    		g.setColor(0xFF0000);
	    	}
	        for(d_i=v[1];d_i<v[2];d_i += 5)
	        {
	        	/** 根据转向确定绘制的方向 */
	        	d_f = F_flag[v[5]][Info._frm[v[0]][d_i+4]];

	            // The part's x offset is multiplied by DIR[v[5]][2] so that it mirrors with the
	            // facing.
	            drawImageA(gg, Info._frm[v[0]][d_i], Info._frm[v[0]][d_i+1], v[3]-Info._frm[v[0]][d_i+2]*DIR[v[5]][2],v[4]+Info._frm[v[0]][d_i+3],DIR[v[5]][1], d_f);
	            onlNum++;
	        }
	        
	        if(o.TYPE==7&&logic.isTest)
	        {
	        	g.setColor(0xFF0000);
	        	g.drawString(((Enemy)o)._id+ "--" + ((Enemy)o).HP +"/" +((Enemy)o).MAXHP+  "(" + ((Enemy)o).AP + ":" + ((Enemy)o).DEF +")", bx+((Enemy)o).x, by+((Enemy)o).y, Graphics.HCENTER | Graphics.BOTTOM);
	        }
	        	// Type 7 is cast to Person here and to Enemy above. Acts 8 and 9 set cmId to 6.
	        	if(o.TYPE==7&&(((Person)o).curr_act==9||((Person)o).curr_act==8))
	        	{
	        		cmId=6;
	        	}
	        // Type 6 is cast to Npc. fun indexes str2, so it must be 0..9.
	        if(o.TYPE==6)
	        {
	        	int fun = ((Npc)o).function;
	        	int _x=((Npc)o).x;
	        	int _y=((Npc)o).y;
	        	int nid = ((Npc)o).nameID;
	        	g.setColor(0);
	        	String[] str2={
	        			"<师父>",
	        			"<更换武器>",
	        			"",
	        			"",
	        			"<商店>",
	        			"<任务>",
	        			"<声望>",
	        			"",
	        			"<格斗大赛>",
	        			"",
	        	};
	        	if(fun==0)
	        	{
	        		// A function-0 NPC gets no label while rmsOnealEvent[2] is 0.
	        		if(logic.rmsOnealEvent[2]==0)
	        		{
	        			return;
	        		}
	        	}
	        	if(fun!=2)
	        	{
	        		// Labels are drawn only when gameState is 5, 55 px above the NPC.
	        		if(logic.gameState==5)
	        		{
	        			if((Info.GameName[nid]+str2[fun]).equals("龙飞<师父>"))
	        			drawBorderString(new int[]{0x7b7e, 0xbdfffe},"黄展"+ str2[fun], bx + _x, by+_y-55 , Graphics.BOTTOM | Graphics.HCENTER);
	        			else
	        	   drawBorderString(new int[]{0x7b7e, 0xbdfffe},Info.GameName[nid]+ str2[fun], bx + _x, by+_y-55 , Graphics.BOTTOM | Graphics.HCENTER);     	 	
	        		
	        	}
	        	
	        }
	        }
	    }
	    
	    protected void drawImageF(Graphics gg,int g_id,int x,int y,int ss,int flag)
	    {
	        gg.drawRegion(imgFace[g_id],0,0,imgFace[g_id].getWidth(),imgFace[g_id].getHeight(),flag,x,y,ss);
	        imgNum++;
	    }
	    
	    protected void drawImageB(Graphics gg,int g_id,int s_id,int x,int y,int ss,int flag)
	    {
	        gg.drawRegion(imgLib[g_id][s_id],0,0,imgLib[g_id][s_id].getWidth(),imgLib[g_id][s_id].getHeight(),flag,x,y,ss);
	        imgNum++;
	    }

	    /**
	     * Returns the glyph's Info.module width even when drawing failed, so layouts still
	     * advance. Drawing errors are only logged. A flag of 0 uses plain drawImage with no
	     * transform.
	     */
	    protected int drawImageA(Graphics gg,int g_id,int s_id,int x,int y,int ss,int flag)
	    {
	    	try {
			    if(flag==0)
	                gg.drawImage(imgRes[g_id][s_id] ,x, y ,ss);
	            else
	                gg.drawRegion(imgRes[g_id][s_id],0,0,imgRes[g_id][s_id].getWidth(),imgRes[g_id][s_id].getHeight(),flag,x, y, ss);
			    imgNum++;
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("g_id = "+g_id);
				System.out.println("s_id = "+s_id);
			}
	       
	        return Info.module[g_id][s_id][2];
	     }

}
