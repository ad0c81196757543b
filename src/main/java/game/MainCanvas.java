/*
 * Draws every screen of the game and paces its frame loop: the constructor starts a thread whose
 * run loop calls logic.Updata, repaint and serviceRepaints about every 80 ms, and paint stores the
 * frame's Graphics in g before calling logic.buildGraphics. The run*ToPaint and draw* methods all
 * draw through that stored g and read shared state from the static logic object and from the count
 * array that getCountTotal hands over. Images come from two stores, both indexed by the group-id
 * fields: imgRes holds frames cut from packed sheets, with their rectangles in Info.module, and
 * imgLib holds whole images unpacked from bundles. During the two gameplay states, paint sets a
 * zoom margin that the X/Y/W/Hconversion helpers use to shrink screen positions and sizes; in
 * every other state those helpers return their input.
 */
package game;

import android.graphics.Matrix;
import com.android.Util.AndroidUtil;
import com.galvelor.GameCore.Camera;
import com.galvelor.GameCore.Enemy;
import com.galvelor.GameCore.Item;
import com.galvelor.GameCore.Mission;
import com.galvelor.GameCore.Npc;
import com.galvelor.GameCore.Oneal;
import com.galvelor.GameCore.Person;
import com.galvelor.GameCore.Teach;
import com.galvelor.GameCore.Unit;
import com.galvelor.GameCore.prop;
import com.galvelor.GameLib.GameLogic;
import com.galvelor.GameLib.Info;
import com.galvelor.GameTool.Resource;

import cwa.qiyao.masterkongfu_chmm.R;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CwaActivity;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import widget.Rocker;
import widget.ScrBarManager;
import widget.WidgetManager;

public class MainCanvas extends Canvas implements Runnable
{
    /**
     * Copied from logic in gameStart. Every layout below reads them, so nothing may draw before
     * gameStart has run.
     */
    private int WIDTH, HEIGHT, WIDTH_H, HEIGHT_H;
    /**
     * Zoom margins for gameplay. paint copies them into scaleTempX/scaleTempY only in GAME_RUN and
     * GAME_RUN_BOXING, and zeroes the temps in every other state. The Camera sizes and the
     * conversion helpers ending in 1, 2 or A read these fixed values instead of the temps.
     */
    public static int scaleX1 = 240;
    public static int scaleY1 = 120;
    /**
     * The margin in force for the current frame, set by paint. Xconversion, Wconversion and
     * imgConversion read it; at 0 they return their input unchanged.
     */
    public static int scaleTempX = 0;
    public static int scaleTempY = 0;
    /**
     * One row of five ints per revealable image: imgLib group, frame, x, y, and the widget id that
     * drawImageAppear enables once the reveal count reaches 0. All rows use group 7, which is
     * il_ddt.
     */
    public static int[][] ImageAppearInfo = new int[][] { { 7, 16, 187,
            136, 6 }, { 7, 14, 15, 73, 0 }, { 7, 18, 426, 107, 7 },
            { 7, 20, 250, 26, 5 }, { 7, 0, 79, 198, 8 } };
    /**
     * Target milliseconds per loop pass. run sets it before each pass: 140 while count[12] is
     * positive, otherwise 80.
     */
    private int PER_FRAME_TIME;
    /**
     * Tells ImageCM which button set to show. The battle and boxing paints reset it to 0 each
     * frame, and drawOneal, battPanel and drawDialog raise it to 6, 7 or 8 during the same frame.
     */
    public static int cmId = 0;
    /**
     * Ends the run loop when set, and the app then quits. quitThread is the only setter shown.
     */
    boolean GameOver = false;

    /** the keys */
    final int KEY_SOFTKEY1 = -6;
    final int KEY_SOFTKEY2 = -7;
    final int KEY_SEND = -5;
    final int KEY_SOFTKEY3 = -10;
    final int KEY_LEFT_ARROW = -3;
    final int KEY_RIGHT_ARROW = -4;
    final int KEY_DOWN_ARROW = -2;
    final int KEY_UP_ARROW = -1;
    /**
     * Anchor values as sums of the Graphics bits (TOP 16, BOTTOM 32, LEFT 4, RIGHT 8, HCENTER 1,
     * VCENTER 2). For example 20 is TOP|LEFT, 40 is BOTTOM|RIGHT, 33 is BOTTOM|HCENTER and 10 is
     * VCENTER|RIGHT. Many calls below pass these raw numbers.
     */
    final int LT = 20;
    final int RT = 24;
    final int LB = 36;
    final int RB = 40;
    final int HB = 33;
    final int HT = 17;
    final int HV = 3;
    final int LV = 6;
    final int RV = 10;
    /**
     * Transform numbers with the same values as the MIDP Sprite TRANS_* constants. F_flag, N_flag
     * and the flag argument of drawImageA/drawImageB carry these values.
     */
    final byte TRANS_NONE = 0;
    final byte TRANS_MIRROR_ROT180 = 1;
    final byte TRANS_MIRROR = 2;
    final byte TRANS_ROT180 = 3;
    final byte TRANS_MIRROR_ROT270 = 4;
    final byte TRANS_ROT90 = 5;
    final byte TRANS_ROT270 = 6;
    final byte TRANS_MIRROR_ROT90 = 7;
    /**
     * Silhouette copies made by initStartDatoToPaint for intro steps 36 to 38. clearImgTransparent
     * recycles them.
     */
    Image[] imgStartDate;
    /**
     * Two faded copies of il_fm frame 1, built once by clearImgTransparent. Intro steps 45 to 47
     * draw them; deletStartDatoToPaint drops them.
     */
    Image[] imgTransparent;
    /**
     * Chooses which half of runStartDatoToPaint's intro sequence runs.
     */
    public boolean iscontinue;
    /**
     * While true, run neither updates nor repaints. hideNotify sets it and showNotify clears it.
     */
    public boolean isGamePause;
    private Image imgBottom;
    private Image imgZoom;
    /**
     * The counter array shared with logic and handed over by getCountTotal. Slots read here
     * include [0] the mode, [1] a skip-frame countdown, [3] the room, [16] the animation tick and
     * [19]/[20] the map scroll.
     */
    private int[] count;
    /** the direction table */
    private short[][] DIR = { { 0, 20, -1 },
            { 2, 24, 1 } };
    /**
     * One row per facing, indexed by a frame piece's flip code 0..7, giving the transform to draw
     * with. Row 1 pairs each transform with its mirrored partner: code 0 gives 0 (none) facing 0
     * but 2 (mirror) facing 1.
     */
    int[][] F_flag =
            { { 0, 5, 3, 6, 2, 4, 1, 7 }, { 2, 4, 1, 7, 0, 5, 3, 6 } };

    /** color */
    private final int cRed = 0x00ff0000;
    private final int cBlack = 0x00000000;
    private final int cWhite = 0x00ffffff;
    private final int cBlue = 0x000000ff;
    private final int cGreen = 0x0016bc00;
    private final int cWord = 0x0047543b;
    private final int cYellow = 0x00fff152;
    private final int cPurple = 0x00ba7fa4;
    /**
     * Six name colours. drawWeaponName picks one by column 8 of the weapon's WqValue row, so that
     * column must stay within 0..5.
     */
    private final int[] cMass =
            {0x00fdffea, 0x0065d86d, 0x003db4eb, 0x00b25ff9, 0x00f9a12f, 0x00ea314b};
    /**
     * Colour pairs for drawBorderString: element 0 is the outline, element 1 the fill. cBtoW gives
     * black-edged white text and cWtoB the reverse.
     */
    private int[] cBtoW =
            { 0x00000000, 0x00ffffff };
    private int[] cWtoB =
            { 0x00ffffff, 0x00000000 };
    private int[] cBold =
            { 0x0019cbc5, 0x00ffffff };

    /** Object variables' index */
    private final byte subMod = 0;
    private final byte subRoomLoading = 1;
    private final byte subToll = 2;
    private final byte subRoom = 3;
    private final byte subDoor = 4;
    private final byte subNextToll = 5;
    private final byte subNextRoom = 6;
    private final byte subNextDoor = 7;
    private final byte subNextX = 8;
    private final byte subNextY = 9;
    private final byte subShk = 10;
    private final byte subFree = 11;
    private final byte subSlw = 12;
    private final byte subClr = 13;
    private final byte subFilmNum = 14;
    private final byte subFilmTime = 15;
    private final byte subRun = 16;
    private final byte subLoadRun = 17;
    private final byte subIsPush = 18;
    private final byte subMapX = 19;
    private final byte subMapY = 20;
    private final byte subIsMap = 21;
    private final byte subDalogID = 22;
    private final byte subWordID = 23;
    private final byte subWordCount = 24;
    private final byte subChangeRoom = 25;
    private final byte subMissTime = 26;
    private final byte subMapCount = 27;
    private final byte subMovieCount = 28;
    private final byte subCurtain = 29;
    private final byte subCurtainCount = 30;
    private final byte subFlickCount = 31;
    private final byte subWeponCD = 32;
    private final byte subWeaponCDTime = 33;
    private final byte subAppearCount = 34;
    private final byte subPickUpCount = 35;
    private final byte subStageClearCount = 36;
    private final byte subChangeUICount = 37;
    private final byte subBuyItemCount = 38;
    private final byte subLen = 39;

    /** the Group ID */
    public byte il_fm = 0;
    public byte il_face = 1;
    public byte il_map1 = 1;
    public byte il_map2 = 2;
    public byte il_map3 = 3;
    public byte il_map4 = 4;
    public byte il_map5 = 5;
    public byte il_jm = 6;
    public byte il_ddt = 7;
    public byte il_st = 8;
    public byte il_ld = 9;
    public byte il_tgdh = 10;
    public byte il_dr = 11;
    public byte il_len = 12;
    /**
     * Group ids into imgRes and Info.module, which the .znn loaders fill. i_len sizes both arrays,
     * so every id must stay below 84.
     */
    public byte i_item = 19;
    public byte i_wq = 24;
    public byte i_ui = 70;
    public byte i_num = 72;
    public byte i_ui2 = 71;
    public byte i_word = 73;
    public byte i_skill = 74;
    public byte i_botton = 75;
    public byte i_ui3 = 76;
    public byte i_wq1 = 81;
    public byte i_num1 = 82;
    public byte i_tech = 83;
    public byte i_len = 84;

    /** Image factory */
    private Image[] imgFace;
    /**
     * imgRes[group][frame] holds the frames cut from a sheet. imgNum1[0] holds converted copies of
     * the i_num frames, which the left-aligned cases of drawImgStrB draw.
     */
    public Image imgRes[][],imgResWp[][],imgNum1[][];
    public Image imgLib[][];
    Font deFont = Font.getFont(Font.FONT_STATIC_TEXT, Font.STYLE_PLAIN,
            Font.SIZE_SMALL);
    Font iFont = Font.getFont(Font.FONT_STATIC_TEXT, Font.STYLE_ITALIC,
            Font.SIZE_SMALL);
    /**
     * Touch-control images. initCM(0) loads slot 17 per language, initCM(1) loads slot 1, and
     * initCM(2) loads the rest.
     */
    public Image cmImg[] = new Image[18];
    Matrix matrix;
    public Image tc_logo = null;
    public Font font;
    public Image logo;
    int _lp = 0;
    int _lx = 0;
    int _lx1 = 5;
    int _lx2 = 4;
    int _lx3 = 3;

    /**
     * tishicount is drawScrollTips' pixel offset and tishicount1 counts finished passes. Both
     * return to 0 when logic.skScrollTips is off.
     */
    int tishicount = 0;
    public int tishicount1 = 0;
    /** DIALOG variables **/
    int cur = 0; // define the current pointer
    /**
     * Selects a group of four in DlgDrawInfo. drawDialog sets it to 0..3 before drawing the name
     * and text.
     */
    int faceStyle = -1;

    /**
     * Four ints per faceStyle: text x, text y, name x, name y. drawDialog draws the name 12 pixels
     * above its y and stacks text rows 32 pixels apart.
     */
    int[] DlgDrawInfo =
            { 230, 305, 290, 250,   255, 305, 290, 250,   30, 305,30, 250,     30, 305, 30, 250 };

    /**
     * Slide counter clamped to 0..7 by battPanel. It rises while logic.add_arm is positive and
     * falls otherwise.
     */
    byte _wx = 0;
    byte _wt = 0;

    /**
     * Maps a map record's flip code 0..3 to a transform: 0 gives none, 1 mirror (2), 2 rotate 180
     * (3), and 3 mirror plus rotate 180 (1).
     */
    int[] N_flag =
            { 0, 2, 3, 1 };

    int d_f = 0;
    int d_i = 0;

    /**
     * Scroll offset for drawBackGround's strips. It wraps at 260, which is twice their 130-pixel
     * spacing.
     */
    short dbgCount = 0;

    int[] gameNameY =
            {};
    Image cwa_img = null;
    /**
     * Each row lists i_word frame ids that form one label. drawImageWord lays a row out, and other
     * screens index rows directly, such as 32 for the vigor label and 25 to 27 for the weapon
     * stats.
     */
    byte MenuInfo[][] =
            { { 10, 11, 12, 13 }, // 0
                    { 14, 15, 16, 17 }, { 18, 19 }, { 20, 21 }, { 22, 23 }, // 4
                    { 24, 25 }, { 0, 1 }, { 2, 3 }, { 4, 5 }, { 6, 7 }, // 9
                    { 8, 9 }, { 27, 28 }, // 11
                    { 27, 30 }, { 27, 29 }, { 27, 31 }, // 14
                    { 32, 33 },
                    { 34, 35 }, { 36, 37 },
                    { 38, 39 }, { 38, 41 }, { 38, 40 }, { 38, 42 },
                    { 43, 44 },
                    { 45, 46 },
                    { 47, 48 },
                    { 49, 50, 51 },
                    { 55, 56, 51 },
                    { 52, 53, 54 },
                    { 62, 63, 16, 17 },
                    { 62, 63, 64, 65, 66 }, { 57, 58 },
                    { 59, 51 }, { 60, 61 },
                    { 88, 89, 90, 91 }
            };
    /**
     * Field initializers run before the constructor body, so CwaActivity.getInstance() must
     * already return the activity when this canvas is built.
     */
    public String[] addPointInfoStr ={
            getString(R.string.Big_Mac),
            getString(R.string.Indian_Curry_Rice),
            getString(R.string.Sushi)
    };

    int poShowCount = 0;
    /**
     * Even index into huanDong's four offset pairs; it advances by 2 per call.
     */
    int hd_count = 0;

    /**
     * One row per bottom button: the cm_rect value that shows its pressed image, x, y, and the
     * cmImg index. The pressed image is that index plus 6. Row 0 also places drawImageAppear's id
     * 4 and row 1 its id 6.
     */
    int[][] ibb =
    { { 2, 426, 124, 4 }, { 6, 516, 115, 6 } };

    /**
     * il_jm frame 22 resized to 450x246 by initaffirmPannel, which must run before
     * drawAffirmPannel uses it.
     */
    public Image affirmPannelImg;

    /**
     * Direction flag for drawFadeOverImg: true while colorCount climbs, false while it falls.
     */
    boolean isColorCount = true;

    int colorCount;
    /** SMS define */
    public final byte NSMS_ZHENGBAN = 0;
    public final byte NSMS_AUTOBIKE = 1;
    public final byte NSMS_MONEY = 2;
    public final byte NSMS_EXP = 3;
    public final byte NSMS_FUHUO = 4;
    public final byte NSMS_MONEY1 = 5;
    public final byte NSMS_MONEY2 = 6;
    public final byte NSMS_LEN = 7;

    public final byte SMS_ZIFEI = 7;
    public final byte SMS_SEND = 8;
    public final byte SMS_MAIN = 9;
    /**
     * Two lines per item, title then effect, indexed by logic.curItemId in drawItemInfoStr. The
     * three language tables must keep the same 12 rows, because that method indexes all of them
     * the same way.
     */
    public String itemInfoStr[][]=
        {
            {"Health Pots : You must need it !",    "heal HP to full"},
            {"Sushi : A traditional Japanese food.",       "Gain 3 DEF"},
            {"Big Mac : just a hamburger !",        "Gain 10 MAXHP"},
            {"Indian Curry Rice : Extra spicy added !", "Gain 5 ATK"},


            {"Get 1000 Vigor at once.",    " "},
            {"Get 2000 Vigor at once.",    " "},
            {"Get 5000 Vigor at once.",    " "},
            {"Get one 24000 money pack for $2.99 !",    " "},
            {"Get one 45000 money pack for $4.99 !",    "You will get 10% Extra for free."},
            {"Get one 96000 money pack for $9.99 !",    "You will get 20% Extra for free."},
            {"Get one 225000 money pack for $19.99 !",    "You will get 40% Extra for free."},
            {"Get one 640000 money pack for $49.99 !",    "You will get 60% Extra for free."}
        };
    public String itemInfoStr_Zh[][]=
        {
            {"血瓶：你一定会用到他！",  "生命值回满"},
            {"精致寿司：一种传统的日本食物。",  "永久性增加3点防御"},
            {"巨无霸：超大的汉堡！", "永久性增加10点最大生命值"},
            {"印度咖喱饭：超辣！", "永久性增加5点攻击力"},

            {"立即获得1000点元气",    " "},
            {"立即获得2000点元气",    " "},
            {"立即获得5000点元气",    " "},
            {"只需￥2元，你就能立即获得金钱8000！",    " "},
            {"只需￥30元，你就能立即获得金钱45000！",    "现在购买可以获得9折优惠！"},
            {"只需￥5元，你就能立即获得金钱24000！",    ""},
            {"只需￥120元，你就能立即获得金钱225000！",    "现在购买可以获得6折优惠！"},
            {"只需￥10元，你就能立即获得金钱96000！",    ""}
        };
    public String itemInfoStr_tw[][]=
        {
            {"血瓶：你一定會用到他！",  "生命值回滿"},
            {"精緻壽司：一種傳統的日本食物。",  "永久性增加3點防禦"},
            {"巨無霸：超大的漢堡！", "永久性增加10點最大生命值"},
            {"印度咖喱飯：超辣！", "永久性增加5點攻擊力"},

            {"立即獲得1000點元氣",    " "},
            {"立即獲得2000點元氣",    " "},
            {"立即獲得5000點元氣",    " "},
            {"只需￥2元，你就能立即获得金钱8000！",    " "},

            {"只需￥5元，你就能立即获得金钱24000！",    ""},
            {"只需￥5元，你就能立即获得金钱24000！",    ""},
            {"只需￥120元，你就能立即獲得金錢225000！",    "現在購買可以獲得6折優惠！"},
            {"只需￥10元，你就能立即获得金钱96000！",    ""}
        };

    /**
     * drawBgPannel finds a caption by string equality in this list and draws il_jm frame 41 plus
     * its position. Reordering the list changes which frame each screen gets.
     */
    String title[]=
        { "shop", "status", "vigor shop", "skills", "scrap yard",
                "triad","achievements", "motorbike shop", "weapon shop",
                "choose your weapon", "options", "item shop", "ginza",
                "dragon street" };

    int tempTipsPotNun;
    int teach_f = 0;
    int teach_i = 0;

    /**
     * Translucent black ramp indexed by count[37] in drawChangeUI, so that slot must stay within
     * 0..5.
     */
    public int c[] =
            { 0x44000000, 0x88000000, 0xff000000, 0x88000000, 0x44000000,
                    0x22000000 };
    public int tempAlpha = 0xff;

    /**
     * temp_img holds the whole sheet while the loaders cut frames from it. WDome holds the weapon
     * image chosen by ChangeDome, and the HUD draws the weapon only while it is non-null.
     */
    Image temp_img;
    Image WDome;
    Image qq;

    GameMIDlet midlet;
    public Graphics g;

    /** 构造 */
    public MainCanvas(GameMIDlet m)
    {
        // Stored first because GameLogic receives the midlet and callLink1 reads it later.
        midlet = m;
        // Created before GameLogic because the constructor passes it in.
        loader = new Resource();
        setFullScreenMode(true);
        // Stored in a static field, so the static conversion helpers and drawOneal can reach it.
        logic = new GameLogic(this, loader, m);

        // Sized before gameStart starts the thread, since paint and the loaders index these
        // arrays.
        imgFace = new Image[15];
        imgRes = new Image[i_len][];
        imgResWp = new Image[1][];
        imgNum1 = new Image[1][];
        imgLib = new Image[il_len][];
        matrix = new Matrix();
        // Shares one slot numbering with imgRes: each loader writes a frame's rectangle into
        // Info.module at the same group it writes imgRes.
        Info.module = new short[i_len][][];

        // Copies the screen size from logic and starts the loop thread, so the thread may already
        // be running while the rest of the constructor loads images.
        gameStart();
        initCM(0);

        /** rocker creation */
        initCM(1);
        // Built after initCM(1) because the stick draws from cmImg. HEIGHT is valid here only
        // because gameStart has run.
        logic.rocker = new Rocker(cmImg, 80, HEIGHT - 70);
    }
    /**
     * Loads one set of control images: style 0 is slot 17 per language, style 1 is slot 1, style 2
     * is all other slots. An IOException leaves the remaining slots of that set unloaded, because
     * the catch sits outside the loop.
     */
    public void initCM(int styleId)
    {
        try
        {
            if (styleId == 0)
            {
                cmImg[17] = Image.createImage("/cm/17_" + Info.language + ".png");
            }
            else if (styleId == 1)
            {
                cmImg[1] = Image.createImage("/cm/1.png");
            }
            else if (styleId == 2)
            {
                for (int i = 0; i < cmImg.length; i++)
                {
                    if (i != 1 && i != 17)
                    {
                        cmImg[i] = Image.createImage("/cm/" + i + ".png");
                        if (i == 0)
                        {
                            // Slot 0 is shrunk once at load with the fixed gameplay zoom, because
                            // battPanel draws it without converting it.
                            cmImg[i] = imgConversionA(cmImg[i]);
                        }
                    }
                }
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Frees the same sets that initCM loads. Each freed slot is set to null so that later null
     * checks skip it.
     */
    public void cleanCmImg(int styleId)
    {
        if (styleId == 0)
        {
            if (cmImg[17] != null)
            {
                cmImg[17].imageRecycle();
                cmImg[17] = null;
            }
        }
        else if (styleId == 1)
        {
            if (cmImg[1] != null)
            {
                cmImg[1].imageRecycle();
                cmImg[1] = null;
            }
        }
        else if (styleId == 2)
        {
            for (int i = 0; i < cmImg.length; i++)
            {
                if (i != 1 && i != 17)
                {
                    if (cmImg[i] != null)
                    {
                        cmImg[i].imageRecycle();
                        cmImg[i] = null;
                    }
                }
            }
        }
    }

    public void gameStart()
    {
        WIDTH  = logic.WIDTH;
        HEIGHT = logic.HEIGHT;
        WIDTH_H  = logic.WIDTH_H;
        HEIGHT_H = logic.HEIGHT_H;


        // CJK text gets three extra pixels per glyph and 35-pixel rows, other languages 24-pixel
        // rows. The width is measured from one CJK glyph of deFont in both cases.
        if(Info.language.equals("ZH")||Info.language.equals("TW"))
        {
            Info.FontWidth = deFont.charWidth('国') + 3;
            Info.FontHeight = 35;
        }
        else
        {
            Info.FontWidth = deFont.charWidth('国');
            Info.FontHeight = 24;
        }

        // Started last, so the size fields and font metrics are set before the first loop pass.
        new Thread(this).start();
    }


	@Override
	protected void paint(Graphics g1) {

		// Zoom applies only in the two gameplay states; every other screen is drawn at full size.
		if (logic.gameState == GameLogic.GAME_RUN || logic.gameState == GameLogic.GAME_RUN_BOXING) {
			scaleTempX = scaleX1;
			scaleTempY = scaleY1;
		} else {
			scaleTempX = 0;
			scaleTempY = 0;
		}

		// The camera view is reduced by the fixed margins whatever the state. For example, if
		// J2ME_SCREEN_X were 640 and DM_X 960, scaleX would be 640*240/1200 = 128 and CameraW 512.
		Camera.scaleY = (int) (AndroidUtil.J2ME_SCREEN_Y * scaleY1 / (AndroidUtil.DM_Y + scaleY1));
		Camera.scaleX = (int) (AndroidUtil.J2ME_SCREEN_X * scaleX1 / (AndroidUtil.DM_X + scaleX1));

		Camera.CameraW = (short) (AndroidUtil.J2ME_SCREEN_X - Camera.scaleX);
		Camera.CameraH = (short) (AndroidUtil.J2ME_SCREEN_Y - Camera.scaleY);

		Camera.SectH = (short) (HEIGHT - Camera.scaleY);

		this.setScale(scaleTempX, scaleTempY);

		// Stored before buildGraphics so that every helper draws this frame through the same
		// Graphics with deFont selected.
		this.g = g1;
		this.g.setFont(deFont);

		logic.buildGraphics();
	}

	protected long getTime() {
		return System.currentTimeMillis();
	}

	@Override
	public void run() {
		long run_time;

		try {
			while (!GameOver) {

				// A positive count[12] lengthens the frame to 140 ms, which slows the whole game.
				// getCountTotal must have supplied count before this point.
				if (count[12] > 0) {
					PER_FRAME_TIME = 140;
				} else {
					PER_FRAME_TIME = 80;
				}

				run_time = getTime();
				if (!isGamePause) {
					logic.Updata();

					this.repaint();
				}
				// Called even while paused, so a repaint already queued still finishes.
				serviceRepaints();

				// Sleeps only for the time left in the frame. If the pass took 30 ms against an 80
				// ms target, it sleeps 50 ms; if it overran, it does not sleep.
				run_time = getTime() - run_time;
				if (run_time < PER_FRAME_TIME) {
					Thread.sleep(PER_FRAME_TIME - run_time);
				}

				// Per-frame counters of drawn images, map pieces and unit pieces, incremented by
				// the draw helpers and cleared after each frame.
				imgNum = 0;
				mapNum = 0;
				onlNum = 0;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any exception thrown inside the loop also ends up here and closes the app.
		GameMIDlet.quitApp();
		System.out.println("save===========================");
	}

	@Override
	protected void pointerPressed(int x, int y) {

		// Touch input goes straight to logic.
		logic.pointerPressed(x, y);

	}

	@Override
	protected void pointerDragged(int x, int y) {
		logic.pointerDragged(x, y);
	}

	@Override
	protected void pointerReleased(int x, int y) {

		logic.pointerReleased(x, y);

	}

	/**
	 * Presses are ignored; only releases reach logic.
	 */
	@Override
	public void keyPressed(int keyCode) {

	}

	@Override
	public void keyReleased(int keyCode) {

		// Codes that translateKey does not know arrive as -1.
		logic.clearKeyCode(translateKey(keyCode));
	}

	// 把设备键码转换为游戏按键编号
	private int translateKey(int keyCode) {
		// Gives up 0, down 1, left 2, right 3, fire 4, soft keys 5 to 7, keys 1/3/7/9 as 8 to 11,
		// 0 as 12, star 13 and pound 14. Each arrow shares its number with the matching digit key.
		int currentKeyCode = -1;
		switch (keyCode) {
		case Canvas.KEY_NUM2:
		case KEY_UP_ARROW:
			currentKeyCode = 0;
			break;
		case Canvas.KEY_NUM4:
		case KEY_LEFT_ARROW:
			currentKeyCode = 2;
			break;
		case Canvas.KEY_NUM5:
		case KEY_SEND:
			currentKeyCode = 4;
			break;
		case Canvas.KEY_NUM6:
		case KEY_RIGHT_ARROW:
			currentKeyCode = 3;
			break;
		case Canvas.KEY_NUM8:
		case KEY_DOWN_ARROW:
			currentKeyCode = 1;
			break;
		case Canvas.KEY_POUND:
			currentKeyCode = 14;
			break;
		case KEY_SOFTKEY1:
			currentKeyCode = 5;
			break;
		case Canvas.KEY_STAR:
			currentKeyCode = 13;
			break;
		case Canvas.KEY_NUM0:
			currentKeyCode = 12;
			break;
		case KEY_SOFTKEY2:
			currentKeyCode = 6;
			break;
		case Canvas.KEY_NUM1:
			currentKeyCode = 8;
			break;
		case KEY_SOFTKEY3:
			currentKeyCode = 7;
			break;
		case Canvas.KEY_NUM3:
			currentKeyCode = 9;
			break;
		case Canvas.KEY_NUM7:
			currentKeyCode = 10;
			break;
		case Canvas.KEY_NUM9:
			currentKeyCode = 11;
			break;

		}
		return currentKeyCode;
	}

	// logo运行到画面
	public void runLogoToPaint(byte stage) {

		// Waits until paint has supplied g. The images load once; a failed load is swallowed and
		// leaves the field null.
		if (g != null) {

			if (logo == null) {
				try {
					logo = Image.createImage("/pic/logo.png");

					tc_logo = Image.createImage("/pic/tc_logo.png");

				} catch (Exception e) {
				}
			}

			this.drawClearScreen(0x00000000);

			// Below 20 ticks the first logo shows on white. From startMovie_LoadLen onward the
			// second logo shows. Between the two only the black clear is drawn.
			if (logic._LogoTime < 20) {
				g.setColor(0xffffff);
				g.fillRect(0, 0, WIDTH, HEIGHT);
				g.drawImage(tc_logo, WIDTH_H, HEIGHT_H, Graphics.VCENTER
						| Graphics.HCENTER);
			} else {
				if (logic._LogoTime >= logic.startMovie_LoadLen) {
					g.setColor(0xffffff);
					g.fillRect(0, 0, WIDTH, HEIGHT);
					g.drawImage(logo, WIDTH_H, HEIGHT_H, Graphics.VCENTER | Graphics.HCENTER);
				}
			}

		}

	}

	// 加载页运行到画面
	public void runLoadToPaint(byte stage, int count0, byte Total_count) {

		// Frame 7 is the full background. Frames 0 to 6 are the pieces placed along the bottom.
		this.drawImageB(g, il_ld, 7, 0, 0, Graphics.LEFT
				| Graphics.TOP, 0);

		// Exactly one piece sits 20 pixels higher, and it moves one place per tick. For example,
		// count0 = 10 raises piece 3.
		int index = count0 % 7;

		for (int i = 0; i < 7; i++) {
			if (i == index) {

				// Pieces are 60 pixels apart with the last one centred 70 pixels from the right
				// edge: piece 6 sits at WIDTH-70 and piece 0 at WIDTH-430.
				this.drawImageB(g, il_ld, i, WIDTH - (7 - i) * 60 - 10, HEIGHT - 100,
						Graphics.TOP | Graphics.HCENTER, 0);

			} else {
				this.drawImageB(g, il_ld, i, WIDTH - (7 - i) * 60 - 10, HEIGHT - 80,
						Graphics.TOP | Graphics.HCENTER, 0);
			}
		}

		this.drawImageB(g, il_ld, 8, WIDTH_H, HEIGHT - 125,
				Graphics.TOP | Graphics.HCENTER, 0);
		// Info.clew must have an entry for every stage value passed in.
		this.drawBorderString(new int[] { 0, 0xffffff }, Info.clew[stage],
				WIDTH_H, HEIGHT - 125, Graphics.HCENTER | Graphics.TOP);

	}

	public void runBoxingToPaint(Vector units, Camera camera) {

		this.drawClearScreen(0x00000000);

		// Cleared so that only overlays drawn this frame can raise it.
		cmId = 0;
		// While count[1] is positive the frame stays black and the counter drops by one, so the
		// scene appears only after that many frames.
		if (count[1] > 0) {
			count[1]--;
		} else {

			// Parallax: layer 0 stays fixed, layer 1 moves at a third of the camera x, layer 2 at
			// half, and layers 3 and 4 at full speed. For example, camera x -300 puts layer 1 at
			// -100.
			this.drawMap(Info.RoomLayer0[count[3]], 0, 0, g, WIDTH, 0);
			this.drawMap(Info.RoomLayer1[count[3]], camera.getX() / 3,
					camera.getY(), g, WIDTH, 0);
			this.drawMap(Info.RoomLayer2[count[3]], camera.getX() / 2,
					camera.getY(), g, WIDTH, 0);
			this.drawMap(Info.RoomLayer3[count[3]], camera.getX(),
					camera.getY(), g, WIDTH, 0);

			// Units are drawn between layers 3 and 4, so layer 4 covers them.
			for (int i = 0; i < units.size(); i++) {
				this.drawOneal(((Unit) units.elementAt(i)),
						camera.getX(), camera.getY(), g);
			}

			this.drawMap(Info.RoomLayer4[count[3]], camera.getX(),
					camera.getY(), g, WIDTH, 0);
			this.ImageBottomBuffer(g);

			this.ImageBottomBuffer1(g);

			this.drawCM();

			this.drawEnemy();

			int sx = 0;
			int sy = 0;

			this.drawImageA(g, i_ui, 0, sx, sy, Graphics.LEFT
					| Graphics.TOP, 0);

			this.drawImageA(g, i_ui, 1, sx, sy + 36, Graphics.LEFT
					| Graphics.BOTTOM, 0);

			this.drawImageA(g, i_ui, 3, sx + 46, sy + 13,
					Graphics.LEFT | Graphics.BOTTOM, 0); // 血条
			this.drawImageA(g, i_ui, 4, sx + 46, sy + 32,
					Graphics.LEFT | Graphics.BOTTOM, 0); // 气条

			// The 114-pixel bars fill with HP and SP over their maxima through drawLine.
			this.drawLine(sx + 46, sy + 13, 114, 0xADF1A0, logic.oneal.HP,
					logic.oneal.MAXHP);
			this.drawLine(sx + 46, sy + 32, 114, 0xF8D048, logic.oneal.SP,
					logic.oneal.MAXSP);

			if (logic.tipsCount2 == 1) {
				// runCount1 values 2 to 7 pick images 15 to 17 in pairs; other values draw none.
				switch (logic.runCount1 >> 1) {
				case 1:
					g.drawImage(cmImg[15], 0, -1, Graphics.LEFT
							| Graphics.TOP);

					break;
				case 2:
					g.drawImage(cmImg[16], 0, -1, Graphics.LEFT
							| Graphics.TOP);
					break;
				case 3:
					g.drawImage(cmImg[17], 0, -1, Graphics.LEFT
							| Graphics.TOP);
					break;

				}
			}

			if (WDome != null) {
				drawWeapon(sx + 197, sy + 15);
				if (logic.oneal.WuQi > 0)
					drawWeaponName(logic.oneal.WuQi, sx + 205, sy + 45,
							Graphics.BOTTOM | Graphics.HCENTER);
			}

			// Clamped before drawNum so that no minus sign appears.
			if (logic.oneal.HP < 0)
				logic.oneal.HP = 0;

			this.drawNum(logic.oneal.HP, 161, 13, Graphics.BOTTOM
					| Graphics.RIGHT, 0);
			this.drawNum(logic.oneal.SP, 161, 32, Graphics.BOTTOM
					| Graphics.RIGHT, 0);

			drawBout(WIDTH_H, 120);

			if (logic.isBoxingStage == 3) {
				logic.bs_tishi = true;

				drawFill(25, 85, WIDTH - 50, 120);
				g.setColor(0xff0000);
				g.drawString("点击此处继续", 595, 200, Graphics.RIGHT
						| Graphics.BOTTOM);
				g.setColor(0xffffff);
				g.drawString("挑战成功", WIDTH_H, 120, Graphics.HCENTER
						| Graphics.BOTTOM);

				g.drawString("恭喜获得", WIDTH_H, 120 + 25,
						Graphics.HCENTER | Graphics.BOTTOM);
				// boxingAward holds two entries per fight, with five fights per level. Level 1,
				// fight 2 reads entries 14 and 15. An item code divided by 100 equal to 1 is a
				// weapon stored as its id plus 100; otherwise money is shown.
				int tid = (logic.boxingLv * 5 + logic.boxingGroup) * 2;
				int m = Info.boxingAward[tid + 1];
				int t = Info.boxingAward[tid] / 100;
				if (t == 1) {
					drawWeaponName(Info.boxingAward[tid] - 100, WIDTH_H, 170,
							Graphics.BOTTOM | Graphics.HCENTER);
				} else {
					g.setColor(0xffffff);
					g.drawString("金钱:" + m, WIDTH_H, 170, Graphics.BOTTOM
							| Graphics.HCENTER);
				}

			} else if (logic.isBoxingStage == 4) {
				logic.bs_tishi = true;
				drawFill(25, 85, WIDTH - 50, 120);
				g.setColor(0xff0000);
				g.drawString("点击此处继续", 595, 200, Graphics.RIGHT
						| Graphics.BOTTOM);
				g.setColor(0xffffff);
				g.drawString("完成所有当前级别赛事", WIDTH_H, 120,
						Graphics.HCENTER | Graphics.BOTTOM);
				g.drawString("恭喜获得", WIDTH_H, 120 + 25,
						Graphics.HCENTER | Graphics.BOTTOM);

				// Finishing a whole level shows the level's bonus weapon from boxingLvAward.
				drawWeaponName(Info.boxingLvAward[logic.boxingLv], WIDTH_H,
						170, Graphics.BOTTOM | Graphics.HCENTER);

			}

		}

	}

	/**
	 * Draws the round banner selected by logic.boxing. The banner is assembled from i_word frames
	 * 81, 83 + boxingCount and 82, and is combined with i_ui3 flash frames 1, 5 or 8 and coloured
	 * stripes across the screen.
	 */
	public void drawBout(int x, int y) {// x,y为中心点
		// Cases 0 and 19 to 24 draw nothing. Word frames from 83 upward are indexed by
		// boxingCount, so i_word must hold a frame for every count used.
		switch (logic.boxing) {
		case 0:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
			break;
		case 10:
			drawImageA(g, i_word, 81, x - 40, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 第
			drawImageA(g, i_word, (83 + logic.boxingCount), x, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 数字
			g.setColor(0x92ddf7);
			g.fillRect(0, y, WIDTH, 2);
			drawImageA(g, i_word, 82, x + 40, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 回合
			drawImageA(g, i_ui3, 5, x + 40, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);
			break;
		case 14:
			drawImageA(g, i_word, 81, x - 40, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 第
			drawImageA(g, i_word, (83 + logic.boxingCount), x, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 数字
			drawImageA(g, i_ui3, 1, x, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);
			g.setColor(0xfeffff);
			g.fillRect(0, y - 1, WIDTH, 2);
			break;
		case 15:
			drawImageA(g, i_word, 81, x - 40, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 第
			g.setColor(0x92ddf7);
			g.fillRect(0, y - 2, WIDTH, 4);
			g.setColor(0xfeffff);
			g.fillRect(0, y - 1, WIDTH, 2);

			drawImageA(g, i_ui3, 8, x, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);
			break;

		case 13:
			drawImageA(g, i_word, 81, x - 40, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 第
			g.setColor(0x92ddf7);
			g.fillRect(0, y, WIDTH, 2);

			drawImageA(g, i_word, (83 + logic.boxingCount), x, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 数字
			drawImageA(g, i_ui3, 5, x, y, Graphics.HCENTER
					| Graphics.VCENTER, 0);
			break;
		case 12:
			drawImageA(g, i_word, 81, x - 40, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 第
			drawImageA(g, i_word, (83 + logic.boxingCount), x, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 数字
			g.setColor(0x92ddf7);
			g.fillRect(0, y - 2, WIDTH, 4);
			g.setColor(0xfeffff);
			g.fillRect(0, y - 1, WIDTH, 2);

			drawImageA(g, i_ui3, 8, x + 40, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);
			break;
		case 17:

			drawImageA(g, i_word, 81, x - 40, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 第

			drawImageA(g, i_ui3, 1, x - 40, y, Graphics.HCENTER
					| Graphics.VCENTER, 0);
			g.setColor(0xfeffff);
			g.fillRect(0, y - 1, WIDTH, 2);

			break;
		case 16:
			g.setColor(0x92ddf7);
			g.fillRect(0, y, WIDTH, 2);

			drawImageA(g, i_word, 81, x - 40, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 第

			drawImageA(g, i_ui3, 5, x - 40, y, Graphics.HCENTER
					| Graphics.VCENTER, 0);
			break;
		case 18:
			g.setColor(0x92ddf7);
			g.fillRect(0, y - 2, WIDTH, 4);
			g.setColor(0xfeffff);
			g.fillRect(0, y - 1, WIDTH, 2);

			drawImageA(g, i_ui3, 8, x - 40, y, Graphics.HCENTER
					| Graphics.VCENTER, 0);
			break;

		case 11:
			drawImageA(g, i_word, 81, x - 40, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 第
			drawImageA(g, i_word, (83 + logic.boxingCount), x, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 数字
			drawImageA(g, i_word, 82, x + 40, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 回合
			drawImageA(g, i_ui3, 1, x + 40, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);
			g.setColor(0xfeffff);
			g.fillRect(0, y - 1, WIDTH, 2);
			break;
		default:
			drawImageA(g, i_word, 81, x - 40, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 第
			drawImageA(g, i_word, (83 + logic.boxingCount), x, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 数字
			drawImageA(g, i_word, 82, x + 40, y,
					Graphics.HCENTER | Graphics.VCENTER, 0);// 回合
			break;
		}
	}

	public void runBattleToPaint(Vector units, Camera camera, Item item) {

		this.drawClearScreen(0x00000000);

		// Same layering and skip-frame rule as runBoxingToPaint, plus the room arrow, mission
		// text, map and purchase prompts.
		cmId = 0;
		if (count[1] > 0) {
			count[1]--;
		} else {

			this.drawMap(Info.RoomLayer0[count[3]], 0, 0, g, WIDTH, 0);
			this.drawMap(Info.RoomLayer1[count[3]], camera.getX() / 3,
					camera.getY(), g, WIDTH, 0);
			this.drawMap(Info.RoomLayer2[count[3]], camera.getX() / 2,
					camera.getY(), g, WIDTH, 0);
			this.drawMap(Info.RoomLayer3[count[3]], camera.getX(),
					camera.getY(), g, WIDTH, 0);

			// The exit arrow is drawn only in mode 0, before the units, so units pass over it.
			if (count[0] == 0)
				this.runMissPointer(camera);

			for (int i = 0; i < units.size(); i++) {
				this.drawOneal(((Unit) units.elementAt(i)),
						camera.getX(), camera.getY(), g);
			}

			this.drawMap(Info.RoomLayer4[count[3]], camera.getX(),
					camera.getY(), g, WIDTH, 0);

			// --任务文字
			if (logic.task != null) {

				Mission task = logic.task;

				g.setColor(0);

				String[] typeName = new String[] { "空手", "太刀", "匕首", "球棍",
						"巨斧", "巨锤", "双截棍", "摩托车" };

				// Mission type 0 shows an item name and a collected/required tally. Type 1 shows
				// the weapon restriction, the foe and a tally plus a countdown. Type 3 shows a
				// destination and recipient plus a countdown.
				if (task.TYPE == 0) {
					this.drawBorderString(cBtoW, "" + Info.ItemStr[task.para1 * 2],
							WIDTH, 150, Graphics.RIGHT | Graphics.BOTTOM);

					this.drawBorderString(cBtoW, task.value2 + "/" +
							task.para2, WIDTH, 174, Graphics.RIGHT
							| Graphics.BOTTOM);
				} else if (task.TYPE == 1) { // --击败

					if (task.para4 > 0) {
						this.drawBorderString(cBtoW, "使用" + typeName[task.para4],
								WIDTH, 130, Graphics.RIGHT | Graphics.BOTTOM);
					}
					this.drawBorderString(cBtoW, "击败" + Info.GameName[task.para1],
							WIDTH, 154, Graphics.RIGHT | Graphics.BOTTOM);

					this.drawBorderString(cBtoW, task.value2 + "/" +
							task.para2, WIDTH, 178, Graphics.RIGHT
							| Graphics.BOTTOM);

					if (task.MissStart && task.MissOk == 0) {
						if (task.value3 > 0) {
							// --计时
							g.setColor(0xff0000);
							g.drawString("剩余时间:" + task.value3 + "秒", WIDTH_H, 100, Graphics.BOTTOM
									| Graphics.HCENTER);
						}
					}

				} else if (task.TYPE == 3) {
					if (task.MissStart && task.MissOk == 0 && task.value4 > 0) {
						// --计时
						g.setColor(0xff0000);
						g.drawString("剩余时间:" + task.value4 + "秒", WIDTH_H, 100,
								Graphics.BOTTOM | Graphics.HCENTER);
					}

					this.drawBorderString(cBtoW, "前往" + Info.TollName[task.para1], WIDTH,
							150, Graphics.RIGHT | Graphics.BOTTOM);

					this.drawBorderString(cBtoW, "交予:" + Info.GameName[task.para3],
							WIDTH, 174, Graphics.RIGHT | Graphics.BOTTOM);
				}

			}

			// Mode 36 replaces the bottom buttons with the full area map.
			if (count[0] == 36) {
				this.runMapDataToPaint();

			} else {
				this.ImageBottomBuffer1(g);
			}

			// The HUD, control buttons and enemy bars are hidden during the opening movie and
			// while rmsOnealEvent[3] is 1.
			if (!logic.isStartMovie && logic.rmsOnealEvent[3] != 1) {
				this.battPanel(0, 0, item, camera);

				this.drawCM();

				this.drawEnemy();
			}
			if (logic.rmsOnealEvent[3] == 1) {

				// Draws the same image twice meeting at the centre line, a half-turn rotated copy
				// to the left and a plain copy to the right, with frame 15 above them.
				Image img = imgLib[il_tgdh][16];
				g.drawRegion(img, 0, 0, img.getWidth(), img
						.getHeight(), Sprite.TRANS_ROT180, Xconversion(WIDTH_H), Yconversion(HEIGHT_H - 50 * 2), Graphics.RIGHT
						| Graphics.BOTTOM);

				g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(),
						Sprite.TRANS_NONE, Xconversion(WIDTH_H), Yconversion(HEIGHT_H - 50 * 2), Graphics.LEFT
						| Graphics.BOTTOM);

				g.drawImage(imgLib[il_tgdh][15], Xconversion(WIDTH_H), Yconversion(HEIGHT_H - 50 * 2 - 20),
						Graphics.HCENTER | Graphics.VCENTER);
			}

			// ----------------霸者之力
			if (logic.rmsOnealEvent[3] <= 5 && logic.rmsOnealEvent[3] > 0) {

				// Blinks the image on three of every four ticks while the hero attacks and
				// rmsOnealEvent[3] is 1 to 5.
				if (logic.oneal.inAtt && count[16] % 4 != 0) {

					g.drawImage(imgLib[il_tgdh][17],
							Xconversion(WIDTH_H), Yconversion(HEIGHT_H - 10), Graphics.HCENTER | Graphics.VCENTER);

				}

			}

			// 关卡过关动画
			if (logic.isStartCountDown)
				stageClearCartoon(WIDTH_H, HEIGHT_H - 20);

			// --滚动文字
			this.drawScrollTips();
			// --显示提示
			this.drawFlick();

			if (logic.isBuyMotoAsk) {
				drawRect(0, HEIGHT / 3, WIDTH, 60);
				g.setColor(0xffc4c1);

				g
						.drawString("是否购买摩托车", WIDTH_H, HEIGHT / 3 + 5,
								Graphics.TOP | Graphics.HCENTER);

				g.drawString("是", 4, HEIGHT / 3 + 56, Graphics.LEFT
						| Graphics.BOTTOM);
				g.drawString("否", WIDTH - 4, HEIGHT / 3 + 56, Graphics.RIGHT
						| Graphics.BOTTOM);
			}

			if (logic.isBuyWeapon) {

				// The weapon's attack, defence and crit values come from WqValue columns 5, 1 and
				// 2 of its WqValueLen-wide row.
				String strs = ("只需金钱" + logic.weaponCurrentPrice + "即可拥有" + "这把武器"
						+ "，享受人挡杀人，佛挡杀佛的战斗快感。是否购买？");

				drawRect(0, HEIGHT / 4 - 40, WIDTH, 190);
				drawImageA(g, i_wq, logic.add_arm, 60, 90,
						Graphics.BOTTOM | Graphics.HCENTER, 0);
				drawWeaponName(logic.add_arm, 60, 140, Graphics.BOTTOM
						| Graphics.HCENTER);

				g.setColor(0xffffff);

				String[] lables = new String[] { "攻击力:", "防御力:", "暴击率:" };
				int[] cols = new int[] { 5, 1, 2 };

				for (int i = 0; i < lables.length; i++) {
					g.drawString(lables[i], WIDTH_H + 40, i * 25 + 95,
							Graphics.BOTTOM | Graphics.RIGHT);
					g.drawString(Info.WqValue[logic.add_arm
							* Info.WqValueLen + cols[i]]
							+ "", WIDTH_H + 60, i * 25 + 95,
							Graphics.LEFT | Graphics.BOTTOM);

				}
				loader.drawWrapString(g, strs, 5, 150, WIDTH - 10,
						0xffffff);

				this.drawImageA(g, i_word, 92, 27, 230, Graphics.BOTTOM
						| Graphics.RIGHT, 0);
				this.drawImageA(g, i_word, 93, WIDTH - 27, 230,
						Graphics.LEFT | Graphics.BOTTOM, 0);

			}

			// ------------霸者气场-----
			if (logic.invincibleCount % 2 != 0) {

				this.drawTrueString(new int[] { 0xff0000, 0xffffff }, "无敌",
						Xconversion(WIDTH_H), 100);

			}
			if (logic.rmsOnealEvent[10] == 1) {
				switch (logic.runCount1 >> 1) {
				case 1:
					g.drawImage(cmImg[15], 0, -1, Graphics.LEFT
							| Graphics.TOP);

					break;
				case 2:
					g.drawImage(cmImg[16], 0, -1, Graphics.LEFT
							| Graphics.TOP);
					break;
				case 3:
					g.drawImage(cmImg[17], 0, -1, Graphics.LEFT
							| Graphics.TOP);
					break;

				}
			}

			if (logic.isStartMovie) {
				this.drawFadeOverImg(cmImg[17], Xconversion(WIDTH_H), Yconversion(HEIGHT_H - 50),
						Graphics.BOTTOM | Graphics.RIGHT);
			}

		}

	}

    public void drawCM() {
        // Buttons stay hidden under prompts, in map mode 36 and in modes 1 and 3.
        if ((logic.cm_tip) || (logic.isBuyWeapon) || (logic.isBuyMotoAsk)) {
            return;
        }
        if ((count[0] == 36)) {
            return;
        }
        if ((count[0] == 1) || (count[0] == 3)) {
            return;
        }
        ImageCM(logic.ptx, logic.ty);
    }

    /**
     * Small-map variant of the battle scene: it always draws the area map, and it draws enemy
     * bars, the HUD and dialog only outside RUN_MAP.
     */
    public void littleMapPaint(Vector enemy_couple, Camera c, Item curItem) {
        drawClearScreen(0x000000);
        if (count[1] > 0) {
            count[1]--;
        } else {

            drawMap(Info.RoomLayer0[count[3]], 0, 0, g, WIDTH, 0);
            drawMap(Info.RoomLayer1[count[3]], c.getX() / 3, c.getY(), g, WIDTH, 0);
            drawMap(Info.RoomLayer2[count[3]], c.getX() / 2, c.getY(), g, WIDTH, 0);
            drawMap(Info.RoomLayer3[count[3]], c.getX(), c.getY(), g, WIDTH, 0);
            if (count[0] == 0) {
                runMissPointer(c);
            }
            int k;
            for (k = 0; k < enemy_couple.size(); k++) {
                drawOneal((Unit) enemy_couple.elementAt(k), c.getX(), c.getY(), g);
            }

            drawMap(Info.RoomLayer4[count[3]], c.getX(), c.getY(), g, WIDTH, 0);
            if (logic.task != null) {
                Mission m = logic.task;
                g.setColor(0);
                String[] str = {"空手", "太刀", "匕首", "球棍", "巨斧", "巨锤", "双截棍", "摩托车"};
                if (m.TYPE == 0) {
                    // The raw anchor 40 is BOTTOM|RIGHT, so the lines hug the right edge.
                    drawBorderString(cBtoW, "" + Info.ItemStr[m.para1 * 2], WIDTH, 150, 40);
                    drawBorderString(cBtoW, m.value2 + "/" + m.para2, WIDTH, 170, 40);
                } else if (m.TYPE == 1) {
                    if (m.para4 > 0) {
                        drawBorderString(cBtoW, "使用" + str[m.para4], WIDTH, 130, 40);
                    }
                    drawBorderString(cBtoW, "击败" + Info.GameName[m.para1], WIDTH, 150, 40);
                    drawBorderString(cBtoW, m.value2 + "/" + m.para2, WIDTH, 170, 40);
                    if (m.MissStart && m.MissOk == 0 && m.value3 > 0) {
                        g.setColor(0xFF0000);
                        g.drawString("剩余时间:" + m.value3 + "秒", WIDTH_H, 100, 33);
                    }
                } else if (m.TYPE == 3) {
                    if (m.MissStart && m.MissOk == 0 && m.value4 > 0) {
                        g.setColor(0xFF0000);
                        g.drawString("剩余时间:" + m.value4 + "秒", WIDTH_H, 100, 33);
                    }
                    drawBorderString(cBtoW, "前往" + Info.TollName[m.para1], WIDTH, 150, 40);
                    drawBorderString(cBtoW, "交予:" + Info.GameName[m.para3], WIDTH, 170, 40);
                }
            }
            runMapDataToPaint();
            if (logic.gameState != GameLogic.RUN_MAP) {
                drawEnemy();
                battPanel(0, 0, curItem, c);
            }
            drawScrollTips();
            // The dialog box appears in mode 3 outside the map state.
            if (logic.gameState != GameLogic.RUN_MAP && count[0] == 3) {
                drawDialog();
            }
            drawFlick();
        }
    }

    public void drawFlick() {
        // count[31] picks one of 16 shades, so it must stay within 0..15. The 2-pixel strips
        // stepped by 2 cover the whole screen.
        if (count[31] > 0) {
            int[] c = {0x00000000, 0x22000000, 0x44000000, 0x66000000,
                0x88000000, 0xaa000000, 0xcc000000, 0xff000000,
                0xff000000, 0xff000000, 0xcc000000, 0xaa000000,
                0x88000000, 0x66000000, 0x44000000, 0x22000000
            };
            for (int i = 0; i < HEIGHT; i = i + 2) {
                loader.fillRectARGB(g, 0, i, WIDTH, 2, c[count[31]]);
            }
        }
    }

    public void drawScrollTips() {
        if (logic.skScrollTips == false) {
            tishicount = 0;
            tishicount1 = 0;
            return;
        }
        if (tishicount1 == 2) {
            return;
        }
        // Shows the pulsing bottom buttons while the tip is visible.
        logic.tipsCount2 = 1;
        String str = "可以开启新的气孔了，点击人物头像进入技能界面开启";
        int strLen = str.length() * Info.FontWidth;
        drawSystemRect(10, 75, 20, false);
        g.setColor(0xFFC4C1);
        // Text enters from the right edge and moves 3 pixels left per frame. After moving twice
        // the estimated string width it restarts, and it stops after two passes.
        g.drawString(str, WIDTH - tishicount, 70, 36);
        if (tishicount < strLen * 2) {
            tishicount += 3;
        } else {
            tishicount = 0;
            tishicount1++;
        }
    }

    public void drawCurtain(int n) {
        if (n == 0) {
            // Mode 0 closes the bars, mode 1 moves them toward count[30] from either side, and
            // mode 2 only opens them. Steps are 5 pixels, so exact stops need targets that are
            // multiples of 5.
            if (cur > 0) {
                cur -= 5;
            } else {
                cur = 0;
            }
        } else if (n == 1) {
            if (cur > count[30]) {
                cur -= 5;
            } else if (cur != count[30]) {
                cur += 5;
            } else {
                cur = count[30];
            }
        } else if (n == 2) {
            if (cur != count[30]) {
                cur += 5;
            } else {
                cur = count[30];
            }
        }
        g.setColor(0x000000);
        g.fillRect(0, 0, WIDTH, cur);
        g.fillRect(0, HEIGHT - cur, WIDTH, HEIGHT);
    }

    /*   任务指针   */
    public void runMissPointer(Camera c) {
        byte RoomID = (byte) count[3];
        // Shows the arrow only once the room is cleared and it is not the last room listed in
        // RoomDoor.
        if (logic.enemy.isEmpty() && RoomID < Info.RoomDoor.length - 1) {
            drawPointer(3, Xconversion(WIDTH), Yconversion(HEIGHT_H + 90));
        }
    }

    public void drawPointer(int anchor, int x, int y) {
        // One row per anchor choice: the anchor, the transform, and x/y direction signs. Row 3 is
        // VCENTER|RIGHT, mirrored, and stacks leftward.
        byte[][] place = {{33, 5, 0, 1}, {17, 6, 0, -1}, {6, 0, 1, 0}, {10, 2, -1, 0}};
        // Eight-tick cycle that moves the three chevrons apart and together: offsets 25/16/5, then
        // 15/10/3, then 8/5/1, then 15/10/3.
        int b = count[16] % 8;
        switch (b) {
            case 0:
            case 1:
                drawImageA(g, i_botton, 0 + 15, x + place[anchor][2] * 25, y + place[anchor][3] * 25, place[anchor][0], place[anchor][1]);
                drawImageA(g, i_botton, 0 + 14, x + place[anchor][2] * 16, y + place[anchor][3] * 16, place[anchor][0], place[anchor][1]);
                drawImageA(g, i_botton, 0 + 13, x + place[anchor][2] * 5, y + place[anchor][3] * 5, place[anchor][0], place[anchor][1]);
                break;
            case 2:
            case 3:
                drawImageA(g, i_botton, 0 + 15, x + place[anchor][2] * 15, y + place[anchor][3] * 15, place[anchor][0], place[anchor][1]);
                drawImageA(g, i_botton, 0 + 14, x + place[anchor][2] * 10, y + place[anchor][3] * 10, place[anchor][0], place[anchor][1]);
                drawImageA(g, i_botton, 0 + 13, x + place[anchor][2] * 3, y + place[anchor][3] * 3, place[anchor][0], place[anchor][1]);
                break;
            case 4:
            case 5:
                drawImageA(g, i_botton, 0 + 15, x + place[anchor][2] * 8, y + place[anchor][3] * 8, place[anchor][0], place[anchor][1]);
                drawImageA(g, i_botton, 0 + 14, x + place[anchor][2] * 5, y + place[anchor][3] * 5, place[anchor][0], place[anchor][1]);
                drawImageA(g, i_botton, 0 + 13, x + place[anchor][2] * 1, y + place[anchor][3] * 1, place[anchor][0], place[anchor][1]);
                break;
            case 6:
            case 7:
                drawImageA(g, i_botton, 0 + 15, x + place[anchor][2] * 15, y + place[anchor][3] * 15, place[anchor][0], place[anchor][1]);
                drawImageA(g, i_botton, 0 + 14, x + place[anchor][2] * 10, y + place[anchor][3] * 10, place[anchor][0], place[anchor][1]);
                drawImageA(g, i_botton, 0 + 13, x + place[anchor][2] * 3, y + place[anchor][3] * 3, place[anchor][0], place[anchor][1]);
                break;
        }
    }

    public void drawAnNiu(int num, int x, int y) {
        // Two frames alternate every two ticks, and the digit moves up with each frame.
        if (count[16] % 4 < 2) {
            drawImageA(g, i_num, 50, x, y, 1 | 32, 0);
            drawImageA(g, i_num, num + 30, x, y - 8, 1 | 32, 0);
        } else {
            drawImageA(g, i_num, 51, x, y, 1 | 32, 0);
            drawImageA(g, i_num, num + 40, x, y - 6, 1 | 32, 0);
        }
    }

    public void drawEnemy() {
        // Bars show only in mode 0. The normal target uses the upper bar and the boss the lower,
        // longer one.
        if (count[0] == 0) {
            int eid = logic.enemy_id;
            int bid = logic.boss_id;

            int[][] temp = {
                {553, 98, 77, 15},
                {280, 338, 225, 15}
            };
            int ex = Xconversion(temp[0][0]);
            int ey = Yconversion(temp[0][1]);
            int ew = Wconversion(temp[0][2]);
            int eh = Hconversion(temp[0][3]);

            int bx = Xconversion(temp[1][0]);
            int by = Yconversion(temp[1][1]);
            int bw = Wconversion(temp[1][2]);
            int bh = Hconversion(temp[1][3]);

            // The ordinary bar is skipped when the current target is the boss, so the boss is
            // never shown twice.
            if (eid >= 0 && eid != bid && eid < logic.enemy.size()) {
                g.setColor(0x0);
                g.fillRect(ex, ey, ew, eh);
                g.setColor(0xA0907473);
                g.fillRect(ex + 1, ey + 1, ew - 2, eh - 2);
                Enemy beOneal = (Enemy) logic.enemy.elementAt(eid);

                // The filled width scales HP to the inner width, and the red part is
                // right-aligned. At ew 77 and HP 30 of 60 the width is 37, starting 39 pixels
                // right of ex.
                int y = beOneal.HP * (ew - 2) / beOneal.MAXHP;
                if (y < 0) {
                    y = 0;
                }
                int x = ex + (ew - 1 - y);
                g.setColor(0xFF0000);
                g.fillRect(x, ey + 1, y, eh - 2);
                drawBorderString(cWtoB, Info.GameName[beOneal.nameID], ex - 10, ey + eh + 3, 40);
            }

            if (bid >= 0 && bid < logic.enemy.size()) {
                g.setColor(0x0);
                g.fillRect(bx, by, bw, bh);
                g.setColor(0xA0907473);
                g.fillRect(bx + 1, by + 1, bw - 2, bh - 2);
                Enemy beOneal = (Enemy) logic.enemy.elementAt(bid);

                int y = beOneal.HP * (bw - 2) / beOneal.MAXHP;
                if (y < 0) {
                    y = 0;
                }
                int x = bx + (bw - 1 - y);
                g.setColor(0xFF0000);
                g.fillRect(x, by + 1, y, bh - 2);
                drawBorderString(cWtoB, Info.GameName[beOneal.nameID], bx - 10, by + bh + 6, 40);
            }
        }
    }

    public void drawDialog() {
        // count[22] selects the conversation, count[23] the line within it and count[24] the first
        // text row shown.
        int index = count[22];                                    //剧情状态，第几次对话
        int id = count[23];                                         //一次对话的第几句
        int _count = count[24];                                   //这句话当前显示到的行
        // The first non-zero entry names a shadowed portrait, drawn from imgFace at that id plus 5
        // behind the box.
        String[] DlgName = Resource.array_unique(Info.DlgName[index]);
        int bossShadeImgId = -1;
        for (int i = 0; i < DlgName.length; i++) {
            int temp = Integer.parseInt(DlgName[i]);
            if (temp != 0) {
                bossShadeImgId = temp;
                break;
            }
        }

        if (_count < Info.DlgStr[index][id].length) {
            // The second entry of each three-entry DlgInfo record selects the layout. A value
            // other than 5 shows portraits; a value of 0 puts the speaker portrait on the left.
            if (Info.DlgInfo[index][id * 3 + 1] != 5) {
                if (Info.DlgInfo[index][id * 3 + 1] == 0) {
                    faceStyle = 0;
                    if (bossShadeImgId != 5 && bossShadeImgId != -1) {
                        g.drawImage(imgConversion(imgFace[bossShadeImgId + 5]), Xconversion(WIDTH), Yconversion(HEIGHT), 40);
                    }
                    g.drawImage(imgConversion(imgLib[il_jm][10]), Xconversion(WIDTH), Yconversion(HEIGHT - 5), 40);
                    g.drawImage(imgConversion(imgFace[Info.DlgInfo[index][id * 3 + 1]]), Xconversion(0), Yconversion(HEIGHT), 36);
                } else {
                    faceStyle = 2;

                    g.drawImage(imgConversion(imgFace[5]), Xconversion(0), Yconversion(HEIGHT), 36);
                    g.drawImage(imgConversion(imgLib[il_jm][10]), Xconversion(0), Yconversion(HEIGHT - 5), 36);
                    g.drawImage(imgConversion(imgFace[Info.DlgInfo[index][id * 3 + 1]]), Xconversion(WIDTH), Yconversion(HEIGHT), 40);

                }
            } else {
                if (Info.DlgInfo[index][id * 3 + 1] == 0) {
                    faceStyle = 1;
                    g.drawImage(imgConversion(imgLib[il_jm][10]), Xconversion(WIDTH), Yconversion(HEIGHT - 5), 40);
                } else {
                    faceStyle = 3;
                    g.drawImage(imgConversion(Resource.effect_resizeImage(imgLib[il_jm][10], WIDTH, imgLib[il_jm][10].getHeight())), Xconversion(0), Yconversion(HEIGHT - 5), 36);
                }
            }
            if (Info.language.equals("ZH") || Info.language.equals("TW")) {
                //OnealName,
                drawImgStr(Info.GameName[Info.DlgInfo[index][id * 3]] + " :", Xconversion(DlgDrawInfo[faceStyle * 4 + 2]), Yconversion(DlgDrawInfo[faceStyle * 4 + 3] - 12), 20, 0, Info.language);
            } else {
                drawImgStr(Info.GameName[Info.DlgInfo[index][id * 3]] + " :", Xconversion(DlgDrawInfo[faceStyle * 4 + 2]), Yconversion(DlgDrawInfo[faceStyle * 4 + 3] - 12), 20, 0, Info.language);
            }

            //对话的文字
            int tempCount;
            // Shows two rows at a time, or one when only the last row remains.
            if ((Info.DlgStr[index][id].length - _count) == 1) {
                tempCount = 1;
            } else {
                tempCount = 2;
            }
            for (int i = _count; i < _count + tempCount; i++) {
                drawBorderString(cBtoW, Info.DlgStr[index][id][i], Xconversion(DlgDrawInfo[faceStyle * 4]), Yconversion(DlgDrawInfo[faceStyle * 4 + 1] + (i - _count) * 32), 32 | 4);
            }
            // Raised so that ImageCM knows a dialog is showing.
            cmId = 7;
            return;
        }
    }

    public void drawDoor(int bx, int by) {
        g.setColor(128, 128, 128);
        // RoomDoor holds eight values per door: side 0 to 3, centre, and half-length. A door
        // centred at 200 with half-length 40 becomes an 80-pixel bar from 160 on the matching
        // edge.
        for (int i = 0; i < Info.RoomDoor[count[3]].length; i += 8) {
            switch (Info.RoomDoor[count[3]][i]) {
                case 0: //上
                    g.fillRect(Info.RoomDoor[count[3]][i + 1] - Info.RoomDoor[count[3]][i + 2] + bx, logic.movet + by, Info.RoomDoor[count[3]][i + 2] * 2, 5);
                    break;
                case 1: //下
                    g.fillRect(Info.RoomDoor[count[3]][i + 1] - Info.RoomDoor[count[3]][i + 2] + bx, logic.moveb - 5 + by, Info.RoomDoor[count[3]][i + 2] * 2, 5);
                    break;
                case 2:  //左
                    g.fillRect(logic.movel + bx, Info.RoomDoor[count[3]][i + 1] - Info.RoomDoor[count[3]][i + 2] + by, 5, Info.RoomDoor[count[3]][i + 2] * 2);
                    break;
                case 3:  //右
                    g.fillRect(logic.mover - 5 + bx, Info.RoomDoor[count[3]][i + 1] - Info.RoomDoor[count[3]][i + 2] + by, 5, Info.RoomDoor[count[3]][i + 2] * 2);
                    break;
            }
        }
    }

    public void battPanel(int x, int y, Item curItem, Camera c) {

        // Nothing is drawn until the interface images of il_jm are loaded.
        if (imgLib[il_jm] == null) {
            return;
        }
        // Slot 0 was already shrunk at load by initCM, so it is drawn without conversion.
        g.drawImage(cmImg[0], Xconversion(x), Yconversion(y), 0);
        g.drawImage(imgConversion(cmImg[1]), Xconversion(WIDTH), Yconversion(0), 24);
        drawHP(cmImg[15], x, y, logic.oneal.HP, logic.oneal.MAXHP);
        //根据武器类型加上武器图
        if (WDome != null) {
            drawWeapon(x + 435, y + 30);
        }
        if (logic.oneal.HP < 0) {
            logic.oneal.HP = 0;
        }
        // A nearby NPC whose function is not 2 switches the buttons to set 6.
        if ((count[0] == 0) && (logic.curNpcID >= 0)) {
            if (logic.npc[logic.curNpcID].function != 2) {
                cmId = 6;
            }
        }
        if ((count[0] == 0) && (logic.oneal.style != 7)) {
            int nn[] = {0, 10, 20, 30, 40, 50, 60, 70};
            int arm = logic.add_arm;
            if (arm > 0) {
                // Counts up to 7 while a weapon is offered and back down to 0 otherwise.
                if (++_wx > nn.length - 1) {
                    _wx = (byte) (nn.length - 1);
                }
            } else {
                if (--_wx < 0) {
                    _wx = 0;
                }
            }

            if (logic.curNpcID >= 0 && logic.npc[logic.curNpcID].function == 2) {
                if (logic.npc[logic.curNpcID].function != 2) {
                    cmId = 8;
                }

            } else {
                if (logic.curNpcID >= 0) {
                    if (logic.curNpcID != 1) {
                        cmId = 7;
                    }
                } else {
                    if (arm > 0) {
                        cmId = 8;
                    }
                }
            }
            g.setClip(0, 0, WIDTH, HEIGHT);

        }
        WidgetManager.drawWidgets(g);
        // Shows money from rmsOnealValue[13] and vigor from rmsOnealValue[4] with the dark-digit
        // style.
        drawMoneyBlack(logic.rmsOnealValue[13], Xconversion(170), Yconversion(58), 17, 0);
        drawMoneyBlack(logic.rmsOnealValue[4], Xconversion(350), Yconversion(58), 17, 1);

        drawHealthPots(Xconversion(460), Yconversion(53));
        // The double-reward counter shows as n/5.
        if (logic.doubleRewardTime > 0) {
            drawBorderString(cBtoW, getString(R.string.double_reward) + logic.doubleRewardTime + "/5", 0, Yconversion(85), Graphics.TOP | Graphics.LEFT);
        }
    }

    public void drawWeapon(int x, int y) {
        // Draws the hero's current weapon icon, indexed by WuQi, only once the i_wq1 group is
        // loaded.
        if (imgRes[i_wq1] != null) {
            g.drawImage(imgConversion(imgRes[i_wq1][logic.oneal.WuQi]), Xconversion(x), Yconversion(y), 3);
        }
    }

    public void ChangeDome(int wq) {
        // Takes a frame reference from i_wq, not a copy. Freeing that group also frees this image.
        WDome = ToolImageDistill(i_wq, wq);
    }
	public static GameLogic logic = null;
	
    /**
     * Per-frame draw counters reset by run after each frame.
     */
    private int mapNum=0;    //======地图数=======
    private int onlNum=0;    //========战斗单元数 ========
    private int imgNum=0;    //======图片总数=======
	
	private void drawImgStr(String str, int x, int y, int ss, int s, String language) {
		int i, w=0, len, len1;
		// Latin text is drawn from the i_num glyph frames, with the frame at the char code plus
		// sl[s]. With s 0, a space (32) maps to frame 0 and '0' (48) to frame 16. ZH/TW text uses
		// a bold monospace font in white instead.
		if(language.equals("EN") || language.equals("COMMON")) {
			int sl[]={-32, -38, -28};
			
			len=str.length()-1;
			switch (ss) {
			case Graphics.TOP | Graphics.HCENTER:
				len1 = 0;
				for (i = 0; i <= len; i++) {
					len1 += imgRes[i_num][(int) str.charAt(i) + sl[s]].getWidth();
				}
				
				// Centred anchors first add up the glyph widths and then shift x left by half the
				// total.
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
					w += drawImageA(g, i_num,
							(int) str.charAt(i) + sl[s], x + w, y,
							ss, 0);
				}
				break;
			case Graphics.TOP | Graphics.RIGHT:
			case Graphics.BOTTOM | Graphics.RIGHT:
				// Right anchors walk the string backwards, stepping left by each glyph's width.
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
							Graphics.BOTTOM | Graphics.LEFT, 0);
				}
				break;
			default:
				break;
			}
		}else if (language.equals("ZH") || Info.language.equals("TW")) {
			
			Font font1 = Font.getFont(Font.FACE_MONOSPACE,
					Font.STYLE_BOLD, Font.SIZE_MEDIUM);
			g.setFont(font1);
			g.setColor(cWhite);
			g.drawString(str, x, y, ss);
		}
	}


	
	/**
	 * Same glyph mapping as drawImgStr but not language-aware. The left-aligned cases draw the
	 * converted copies in imgNum1 and step by their real widths.
	 */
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
						Graphics.BOTTOM | Graphics.LEFT, 0);
			}
			break;
		default:
			break;
		}
	}
	
	
	
	
	/**
	 * Wraps Latin text into rows no wider than w using the glyph widths in Info.module, draws each
	 * row h pixels apart, and returns the rows times h. ZH/TW text uses the loader's line
	 * splitting and FontHeight instead. Other languages draw nothing and return 0.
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
				if(str.charAt(i) == ' ') {
					spaceId = i;
				}
				// Once the running width reaches w, the row ends here. If this character is not a
				// space, i moves back to the row's last space, and the loop's i++ resumes after it;
				// a row with no space breaks before this character, which starts the next row.
				if(wm>=w) {
					wm = 0;
					if(str.charAt(i) != ' ' && spaceId < startId) {
						rowStr.add(str.substring(startId, i));
						startId = i--;
						j++;
					}else if(str.charAt(i) != ' ') {
						// 退回到上一个空格处断行
						i = spaceId;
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
				drawImgStr(rowStr.get(i1), x, y + h1
						, Graphics.TOP | Graphics.LEFT, s, Info.language);
				h1 = h1 + h;
			}
			// j starts at 1 and grows at each break, so a single row returns h.
			return h * j;

		}else if((Info.language.equals("ZH") || Info.language.equals("TW"))) {
			
			String[] tempstr = loader.getStringLineToLine(str, w);

			loader.drawStringArry(g, tempstr, x, y, 0, 6, cWhite);

			h1 = tempstr.length * Info.FontHeight;
			return h1;
		}
		
		return 0;
	}
	
	/**
	 * Same wrapping as drawImgStrA, but it measures each character with deFont and draws with
	 * drawString. Returns the row count times h.
	 */
	public int drawStrByWidth(String str, int x, int y, int w, int h) {
		int i, j=1, len, wm=0, h1=0;
		
		len=str.length()-1;
		Vector<String> rowStr = new Vector<String>();
		
		
		int spaceId = -1;
		int startId = 0;
		
		for (i=0; i<=len; i++) {
			if(str.charAt(i) == ' ') {
				spaceId = i;
			}
			// A row with no space breaks before this character, which starts the next row.
			if(wm>=w) {
				wm = 0;
				if(str.charAt(i) != ' ' && spaceId < startId) {
					rowStr.add(str.substring(startId, i));
					startId = i--;
					j++;
				}else if(str.charAt(i) != ' ') {
					// 退回到上一个空格处断行
					i = spaceId;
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
	
	
	
	/**
	 * Draws a number with i_num frames chosen from its decimal characters. Style 3 adds 53 to each
	 * char code, so '0' (48) maps to frame 101. A negative value also maps its '-' sign.
	 */
	private void drawNum(int aim, int x, int y, int ss, int s) {
		int i, w=0, len, len1;
		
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

	/**
	 * Draws money or vigor: s 0 uses il_jm icon 35, s 1 icon 55. Digits sit 7 pixels lower (TOP
	 * anchors) or higher (BOTTOM anchors) than the icon.
	 */
	private void drawMoney(int aim, int x, int y, int ss, int s) {
		int i, len, len1, h = 7;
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
			
			// The centred width includes the icon, so the icon and digits are centred as one
			// block.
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
			// w already holds the icon width, so right-aligned digits end that far left of x, and
			// the icon goes left of the first digit.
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
	 * Dark-digit variant with icons 93 and 95, digit frames offset by 53 and a 3-pixel shift.
	 */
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
				// One pixel is taken from each advance in the two top-left-based cases, which
				// packs the digits tighter.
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
	    * Outlined 4-pixel gauge. The fill is (w-1)*value/valueMax pixels: w 114 at 50 of 100 fills
	    * 56.
	    */
	   public void drawLine(int x, int y, int w, int color,int value,int valueMax) {
			   g.setColor(0);
			   g.drawRect(x, y, w, 4);
			   g.setColor(cWhite);
			   g.fillRect(x+1, y+1, w-1, 3);
			   g.setColor(color);
			   g.fillRect(x+1, y+1, (w-1)*value/valueMax, 3);
		}
	   
	   public void drawHP(Image img,int x,int y,int value,int valueMax)
	    {
		   // The clip width follows the ratio, so only the left part of the gauge image shows. The
		   // clip is then reset to the full device screen, not WIDTH/HEIGHT. A negative value
		   // draws nothing.
		   Image img1= imgConversion(img);
	       if(value>=0)
	       {
	    	  g.setClip(Xconversion(x+96), Yconversion(y+22), ( img1.getWidth()-1)*value/valueMax,img1.getHeight());
	    	 g.drawImage(img1, Xconversion(x+96), Yconversion(y+23), 0);
	    	 g.setClip(0, 0, (int)AndroidUtil.J2ME_SCREEN_X, (int)AndroidUtil.J2ME_SCREEN_Y);
	       }
	    }

	 /**
	  * Records are seven shorts: group, frame, x, y, flip code, one value not read here, and
	  * width. Pieces whose span lies fully left of 0 or starts right of w are skipped; x -50 with
	  * width 40 ends at -10 and is skipped.
	  */
	 private void drawMap(short[] info,int bx,int by,Graphics gg,int w,int h )
	    {	
		// A positive count[13] suppresses every layer.
		if(count[13]<=0)
		{
	        for(int index=0;index<info.length;index+=7)
	        {						
	        	int fill_x = info[index+2]+bx;
				int fill_width = fill_x + info[index+6];
				if(fill_width>=0 && fill_x <= w)
	            {
	            	drawImageB(gg, info[index+0], info[index+1],fill_x, info[index+3]+by, Graphics.TOP | Graphics.LEFT, N_flag[info[index+4]]);
	            	mapNum++;
	            }
	        }
		}
	    }
	    
	    public void drawOneal(Unit o,int bx,int by,Graphics gg) {
	    	// _draw returns the frame table id, the start and end of its piece range, the screen x
	    	// and y, and the facing. Each piece takes five ints: group, frame, x offset, y offset
	    	// and flip code.
	    	int v[] = o._draw(bx, by);
	    	// Test mode outlines the attack box in red and the hit box in green.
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

	            drawImageA(gg, Info._frm[v[0]][d_i], Info._frm[v[0]][d_i+1], v[3]-Info._frm[v[0]][d_i+2]*DIR[v[5]][2],v[4]+Info._frm[v[0]][d_i+3],DIR[v[5]][1], d_f);
	            onlNum++;
	        }
	        
	        if(o.TYPE==7&&logic.isTest)
	        {
	        	g.setColor(0xFF0000);
	        	g.drawString(((Enemy)o)._id+ "--" + ((Enemy)o).HP +"/" +((Enemy)o).MAXHP+  "(" + ((Enemy)o).AP + ":" + ((Enemy)o).DEF +")", bx+((Enemy)o).x, by+((Enemy)o).y, Graphics.HCENTER | Graphics.BOTTOM);
	        }
	        	// Type 7 units in action 8 or 9 switch the control buttons to set 6.
	        	if(o.TYPE==7&&(((Person)o).curr_act==9||((Person)o).curr_act==8))
	        	{
	        		cmId=6;
	        	}
	        // Type 6 is cast to Npc. fun indexes functionTitles, so it must be 0..9.
	        if(o.TYPE==6)
	        {
	        	int fun = ((Npc)o).function;
	        	int _x=((Npc)o).x;
	        	int _y=((Npc)o).y;
	        	int nid = ((Npc)o).nameID;
	        	g.setColor(0);
	        	String[] functionTitles={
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
	        	// A function-0 NPC gets no label until rmsOnealEvent[2] is set, and its early
	        	// return also skips the label.
	        	if(fun==0)
	        	{
	        		if(logic.rmsOnealEvent[2]==0)
	        		{
	        			return;
	        		}
	        	}
	        	if(fun!=2)
	        	{
	        		if(logic.gameState==GameLogic.GAME_RUN)
	        		{
	        			// One exact name-and-title pair is shown under a different display name;
	        			// every other NPC shows its own name and title.
	        			if((Info.GameName[nid]+functionTitles[fun]).equals("龙飞<师父>"))
	        			drawBorderString(new int[]{0x7b7e, 0xbdfffe},"黄展"+ functionTitles[fun], bx + _x, by+_y-55 , Graphics.BOTTOM | Graphics.HCENTER);
	        			else
	        	   drawBorderString(new int[]{0x7b7e, 0xbdfffe},Info.GameName[nid]+ functionTitles[fun], bx + _x, by+_y-55 , Graphics.BOTTOM | Graphics.HCENTER);     	 	
	        		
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
	     * Flag 0 draws the image directly; other flags go through drawRegion with that transform.
	     * Returns the frame width stored in Info.module, even if drawing threw, so text and number
	     * layouts can advance.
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

	/*
	 * 游戏主画布。
	 */

		/* 绘制背景  */
	public void drawBackGround() {
		drawClearScreen(0);
		// 64 tiles 10 pixels apart cover 640 pixels, two bands deep.
		for (int i = 0; i < 64; i++) {
			drawImageA(g, i_ui2, 1, i * 10 + 0, HEIGHT_H,
					36, 0);
			drawImageA(g, i_ui2, 1, i * 10 + 0, 0, 20, 0);
			drawImageA(g, i_ui2, 0, i * 10 + 0, HEIGHT,
					36, 0);
			drawImageA(g, i_ui2, 0, i * 10 + 0, HEIGHT_H, 20, 0);

		}
		// The upper strips move left and the lower ones right. Wrapping at 260 lines each strip up
		// with the next copy, so the loop shows no seam.
		if (++dbgCount >= 260)
			dbgCount = 0;
		int move_down = 10;
		drawImageA(g, i_ui2, 23, 0 - dbgCount,
				move_down + 1, 20, 0);
		drawImageA(g, i_ui2, 24, 130 - dbgCount,
				move_down + 0, 20, 0);
		drawImageA(g, i_ui2, 23, 260 - dbgCount,
				move_down + 1, 20, 0);
		drawImageA(g, i_ui2, 24, 390 - dbgCount,
				move_down + 0, 20, 0);
		drawImageA(g, i_ui2, 23, 520 - dbgCount,
				move_down + 1, 20, 0);
		drawImageA(g, i_ui2, 24, 650 - dbgCount,
				move_down + 0, 20, 0);
		drawImageA(g, i_ui2, 23, 780 - dbgCount,
				move_down + 1, 20, 0);
		drawImageA(g, i_ui2, 24, 910 - dbgCount,
				move_down + 0, 20, 0);

		drawImageA(g, i_ui2, 25, dbgCount + 380, HEIGHT_H - 1
				+ move_down, 20, 0);
		drawImageA(g, i_ui2, 26, dbgCount + 510, HEIGHT_H - 2
				+ move_down, 20, 0);
		drawImageA(g, i_ui2, 25, dbgCount + 120, HEIGHT_H - 1
				+ move_down, 20, 0);
		drawImageA(g, i_ui2, 26, dbgCount + 250, HEIGHT_H - 2
				+ move_down, 20, 0);

		drawImageA(g, i_ui2, 25, dbgCount - 140, HEIGHT_H - 1
				+ move_down, 20, 0);
		drawImageA(g, i_ui2, 26, dbgCount - 10, HEIGHT_H - 2
				+ move_down, 20, 0);

		drawImageA(g, i_ui2, 25, dbgCount - 400, HEIGHT_H - 1
				+ move_down, 20, 0);
		drawImageA(g, i_ui2, 26, dbgCount - 270, HEIGHT_H - 2
				+ move_down, 20, 0);
	}

	/* 绘制下排菜单  */
	public void drawDownTitle(boolean isDrawOk, int _l, boolean isDrawCancel,
			int _r) {
		// Eleven 60-pixel tiles form the bottom bar.
		for (int i = 0; i < 11; i++) {
			drawImageA(g, i_ui2, 2, i * 60 + 0, HEIGHT,
					36, 0);
		}
		// 左右键文字图片 -数组
		byte bottonWord[][] = { { 20, 21 }, { 22, 23 }, { 24, 25 },
				{ 26, 27 }, { 28, 29 }, { 30, 31 }, { 32, 33 }, { 34, 35 },
				{ 36, 37 }, { 38, 39 }, { 40, 41 }, { 42, 43 }, };

		// logic.isReturn swaps both labels for i_word frames 92 and 93.
		if (logic.isReturn) {
			drawImageA(g, i_word, 92, 27, HEIGHT - 7, 40, 0);
			drawImageA(g, i_word, 93, WIDTH - 27, HEIGHT - 7,
					36, 0);
		} else {
			if (isDrawOk) {

				{
					// 画"确认"
					drawImageA(g, i_ui2, 3, 2, HEIGHT - 4,
							36, 0);
					// _l and _r pick a row of bottonWord (0 to 11) holding two label halves; -1
					// hides the label.
					if (_l >= 0) {
						drawImageA(g, i_botton, bottonWord[_l][0],
								27, HEIGHT - 7, 40, 0);
						drawImageA(g, i_botton, bottonWord[_l][1],
								32, HEIGHT - 7,
								36, 0);
					}
				}
			}
			if (isDrawCancel) {
				// 画"离开"
				drawImageA(g, i_ui2, 3, WIDTH - 2, HEIGHT - 4, 40, 0);
				if (_r >= 0) {
					{
						drawImageA(g, i_botton, bottonWord[_r][0],
								WIDTH - 32, HEIGHT - 7, 40, 0);
						drawImageA(g, i_botton, bottonWord[_r][1],
								WIDTH - 27, HEIGHT - 7,
								36, 0);
					}
				}
			}
		}

	}

	/* 清屏 */
	public void drawClearScreen(int color) {
		g.setColor(color);
		g.fillRect(0, 0, WIDTH, HEIGHT);
	}

	/*
	 * 根据图片ID返回使用于画图工具的图片对象数据
	 */
	public Image ToolImageDistill(int Group, int id) {
		// Returns the stored frame itself, so later frees affect the result.
		return imgRes[Group][id];
	}

	
	/* ************ 画图工具-切割大图生成小图:::改变颜色 ************** */
	public void ToolImageChangeOf(int index, int color) {

		// Loads .znn sheet index: a big-endian count, that many four-short rectangles (x, y, w,
		// h), a big-endian byte length, then the image data. Frames are cut into imgRes[index]. A
		// positive color patches the image with palette bytes first.
		if (index > 0) {
			try {

				InputStream in = AndroidUtil.getResourceAsStream("/pic/" + index + ".znn");
				byte[] buff = new byte[4];
				in.read(buff);
				DataInputStream dis = new DataInputStream(
						new ByteArrayInputStream(buff));
				int len = dis.readInt();
				buff = null;
				// Each rectangle is four shorts, 8 bytes, so 12 frames need 96 bytes.
				buff = new byte[len * 2 * 4];
				in.read(buff);
				DataInputStream dis1 = new DataInputStream(
						new ByteArrayInputStream(buff));
				Info.module[index] = new short[len][4];
				for (int i = 0; i < len; i++) {
					for (int j = 0; j < Info.module[index][i].length; j++) {
						Info.module[index][i][j] = dis1.readShort();
					}
				}
				buff = null;

				int img_len = 0;
				buff = new byte[4];
				in.read(buff);
				dis1 = new DataInputStream(new ByteArrayInputStream(buff));
				img_len = dis1.readInt();
				buff = null;
				buff = new byte[img_len];
				in.read(buff);
				if (color > 0)
					temp_img = ToolChangeColor(index, color, buff);
				else {
					temp_img = Image.createImage(buff, 0, img_len);
				}
				imgRes[index] = new Image[Info.module[index].length];
				for (int i = 0; i < Info.module[index].length; i++) {
					imgRes[index][i] = Image.createImage(temp_img,
							Info.module[index][i][0],
							Info.module[index][i][1],
							Info.module[index][i][2],
							Info.module[index][i][3], 0);
				}
				buff = null;
				temp_img = null;
			} catch (IOException ex) {
				ex.printStackTrace();
				System.out.println("切图部分");
			}
		}
	}

	/* ************画图工具-切割大图生成小图:::创建 **************** */
	public void ToolImageCreateOf(int index, int out) {

		// Reads sheet index but stores the rectangles and frames under slot out, so one file can
		// fill a different group.
		if (index >= 0) {
			System.out.println("创建图片:" + index);
			try {

				InputStream in = AndroidUtil.getResourceAsStream("/pic/" + index + ".znn");
				byte[] buff = new byte[4];
				in.read(buff);

				DataInputStream dis = new DataInputStream(
						new ByteArrayInputStream(buff));
				int len = dis.readInt();
				buff = null;
				buff = new byte[len * 2 * 4];

				in.read(buff);

				DataInputStream dis1 = new DataInputStream(
						new ByteArrayInputStream(buff));

				Info.module[out] = new short[len][4];
				for (int i = 0; i < len; i++) {
					for (int j = 0; j < Info.module[out][i].length; j++) {
						Info.module[out][i][j] = dis1.readShort();
					}
				}
				buff = null;

				int img_len = 0;
				buff = new byte[4];
				in.read(buff);
				dis1 = new DataInputStream(new ByteArrayInputStream(buff));
				img_len = dis1.readInt();
				buff = null;
				buff = new byte[img_len];
				in.read(buff);

				temp_img = Image.createImage(buff, 0, img_len);
				imgRes[out] = new Image[Info.module[out].length];
				for (int i = 0; i < Info.module[out].length; i++) {
					imgRes[out][i] = Image.createImage(temp_img,
							Info.module[out][i][0],
							Info.module[out][i][1],
							Info.module[out][i][2],
							Info.module[out][i][3], 0);
				}
				buff = null;
				temp_img = null;
			} catch (IOException ex) {
				ex.printStackTrace();
				System.out.println("切图部分");
			}

		}
	}

	
	/* *********** 画图工具-切割大图生成小图:::创建znn文件 ************ */
	public void ToolImageCreateOf(int index, int out, int color) {

		if (index >= 0) {
			int len, img_len;
			// Group 83 has one sheet per language, chosen by Info.language.
			int languagePicNum[] = { 83};
			System.out.println("创建图片znn:" + index);
			try {
				String path;
				path = "/pic/" + index + ".znn";
				for (int i = 0; i < languagePicNum.length; i++) {
					if (index == languagePicNum[i]) {
						path = "/pic/" + index + "_" + Info.language + ".znn";
						break;
					}
				}
				InputStream in = AndroidUtil.getResourceAsStream(path);
				byte[] buff = new byte[4];
				in.read(buff);

				DataInputStream dis = new DataInputStream(
						new ByteArrayInputStream(buff));
				len = dis.readInt();
				buff = null;
				buff = new byte[len * 2 * 4];

				in.read(buff);

				DataInputStream dis1 = new DataInputStream(
						new ByteArrayInputStream(buff));

				// Records are stored under index. With a color, the frames go to imgRes[out], and
				// Info.module[out] gets the same records for them.
				Info.module[index] = new short[len][4];
				for (int i = 0; i < len; i++) {
					for (int j = 0; j < Info.module[index][i].length; j++) {
						Info.module[index][i][j] = dis1.readShort();
					}
				}
				buff = null;

				img_len = 0;
				buff = new byte[4];
				in.read(buff);
				DataInputStream dis2 = new DataInputStream(
						new ByteArrayInputStream(buff));
				img_len = dis2.readInt();
				buff = null;
				buff = new byte[img_len];
				in.read(buff);
				if (color > 0) {
					temp_img = ToolChangeColor(index, color, buff);
					Info.module[out] = Info.module[index];
					imgRes[out] = new Image[Info.module[out].length];
					for (int i = 0; i < Info.module[out].length; i++) {
						imgRes[out][i] = Image
								.createImage(temp_img,
										Info.module[out][i][0],
										Info.module[out][i][1],
										Info.module[out][i][2],
										Info.module[out][i][3], 0);
					}
				} else {

					temp_img = Image.createImage(buff, 0, img_len);
					imgRes[index] = new Image[Info.module[index].length];
					// The number font also gets a converted copy of every frame in imgNum1[0].
					if (index == i_num) {
						imgNum1[0] = new Image[Info.module[index].length];
					}
					for (int i = 0; i < Info.module[index].length; i++) {
						if (temp_img != null) {
							imgRes[index][i] = Image
									.createImage(
											temp_img,
											Info.module[index][i][0],
											Info.module[index][i][1],
											Info.module[index][i][2],
											Info.module[index][i][3],
											0);

							if (index == i_num) {
								// 数字字体另存一份转换后的图片
								imgNum1[0][i] = imgConversionA(Image
										.createImage(
												temp_img,
												Info.module[index][i][0],
												Info.module[index][i][1],
												Info.module[index][i][2],
												Info.module[index][i][3],
												0));
							}
						}
					}
				}
				temp_img = null;
			} catch (IOException ex) {
				ex.printStackTrace();
				System.out.println("切图部分");
			}
		}
	}

	/**
	 * Reads a /pic2 bundle: a big-endian count, one big-endian size per image, then the images
	 * back to back. Each image is decoded at the running start offset. Ids 0, 6, 7, 8, 10 and 11
	 * load a per-language file.
	 */
	public void ToolImageCreateOf(int index) {
		if (index >= 0) {
					
			String path = "/pic2/" + index + ".png";
			int languagePicNum[] = { 0, 6, 7,  8, 10, 11 };			
			for (int i = 0; i < languagePicNum.length; i++) {
				if (index == languagePicNum[i]) {
					path = "/pic2/" + index + "_" + Info.language + ".png";
					break;
				}
			}

			int len, img_len = 0, start = 0;
			System.out.println("path:"+path);
			try {
				InputStream	in = AndroidUtil.getResourceAsStream(path);
				byte[] buff = new byte[4];
				in.read(buff);
				DataInputStream dis = new DataInputStream(
						new ByteArrayInputStream(buff));
				len = dis.readInt();
				imgLib[index] = new Image[len];
				int[] info = new int[len];
				buff = null;
				buff = new byte[len * 4];
				in.read(buff);
				DataInputStream dis1 = new DataInputStream(
						new ByteArrayInputStream(buff));
				for (int i = 0; i < len; i++) {
					info[i] = dis1.readInt();
					img_len += info[i];

				}
				buff = null;
				buff = new byte[img_len];
				in.read(buff);
				// Group 10 (il_tgdh) has its first 17 images shrunk once with the fixed zoom.
				if(index==10){
					for (int i = 0; i < info.length; i++) {
						if (i<17) {
							imgLib[index][i] = imgConversionA(Image
									.createImage(buff, start, info[i]));	
						}else {
							imgLib[index][i] = Image
							.createImage(buff, start, info[i]);
						}
						
						start += info[i];	
						}
					}else {
						for (int i = 0; i < info.length; i++) {
							imgLib[index][i] = Image
							.createImage(buff, start, info[i]);
							start += info[i];
							}
					}

				buff = null;

			} catch (IOException ex) {

				ex.printStackTrace();
				return;
			}

		}

	}

	/**
	 * Copies the colour bytes over data starting at byte 41 and decodes the patched buffer. The
	 * colour file must be shorter than the image data.
	 */
	private Image ToolChangeColor(int index, int name, byte[] data) {
		int i;

		byte[] color = ToolGetColorData(index, name);
		for (i = 0; i < color.length; i++) {
			data[i + 41] = color[i];
		}
		return Image.createImage(data, 0, data.length);
	}

	private byte[] ToolGetColorData(int index, int name) {
		byte[] color = null;
		try {
			DataInputStream dataInput = new DataInputStream(
					AndroidUtil.getResourceAsStream("/pic/" + "colordata/" + index + "_"
							+ name + ".date"));
			byte[] len = new byte[4];
			int i;
			for (i = 0; i < 4; i++) {
				len[i] = dataInput.readByte();
			}
			// The big-endian length counts its own four bytes, so a header of 100 leaves 96 colour
			// bytes. Any failure returns null.
			int data_length = ((len[0] & 0xFF) << 24)
					| ((len[1] & 0xFF) << 16) | ((len[2] & 0xFF) << 8)
					| ((len[3] & 0xFF) << 0);
			color = new byte[data_length - 4];
			dataInput.read(color);
			dataInput.close();
			return color;
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("getColor ERROR!");
		}
		return color;
	}

	/* 清空记录角色信息的对象 */
	public void ToolXmlClearOf(int id) {

		// Drops every animation table held for unit type id, then asks for a collection.
		Info._att[id] = null;
		Info._bea[id] = null;
		Info._frm[id] = null;
		Info.frm[id] = null;
		Info._act[id] = null;
		Info.act[id] = null;
		freeMemory();
	}

	public void freeMemory() {
		Runtime runtime = Runtime.getRuntime();
		runtime.gc();
		Thread.yield();
	}

	/* 清空记录图片的对象 */
	public void ToolImageClearOf(int index, int style) {

		// Style 0 frees a .znn group and its rectangles, style 1 an imgLib bundle, style 2 one
		// portrait. Styles 0 and 1 expect every frame of a loaded group to be non-null.
		if (index >= 0) {
			if (style == 0) {

				Info.module[index] = null;
				if (imgRes[index] != null) {
					for (int i = 0; i < imgRes[index].length; i++) {
						imgRes[index][i].imageRecycle();
						imgRes[index][i] = null;
					}
				}
				imgRes[index] = null;

			}

			else if (style == 1) {
				if (imgLib[index] != null) {
					for (int i = 0; i < imgLib[index].length; i++) {
						imgLib[index][i].imageRecycle();
						imgLib[index][i] = null;
					}
				}
				imgLib[index] = null;
				System.out.println("清理图片id===" + index);
			}

			else if (style == 2) {

				imgFace[index].imageRecycle();
				imgFace[index] = null;

			}
			freeMemory();
		}

	}

	/* 动画缩放生成 */
	public void ImageZoomCreate(int w, int h) {
	}

	/* 统计登记总数 */
	public void getCountTotal(int[] _count) {
		// Keeps the caller's array itself, so later changes by logic show up here.
		this.count = _count;
	}

	 /** 绘制声音选择界面 */
	public void runVoiceToPaint() {
		drawClearScreen(0);
		g.setColor(0xff0000);
		g.drawString("是否开启声音?", WIDTH_H, HEIGHT_H, 33);
		g.drawString("是", 0, HEIGHT, 36);
		g.drawString("否", WIDTH, HEIGHT, 40);
	}

	/* 绘制主菜单 */
	public void runMenuToPaint(int buttonState) {
		drawClearScreen(0);
		drawImageB(g, il_fm, 4, 0, 0,
				20, 0);
		drawImageB(g, il_fm, 1, WIDTH, HEIGHT,
				40, 0);
		drawImageB(g, il_fm, 5, WIDTH_H, HEIGHT - 80,
				3, 0);
		drawImageB(g, il_fm, 3, 0, HEIGHT,
				36, 0);
		drawImageB(g, il_fm, 19, WIDTH, 0,
				24, 0);
		// The title overlay and widgets wait for WidgetManager.isStartDraw.
		if (WidgetManager.isStartDraw) {
			if (!logic.isNewGame) {
				drawImageB(g, il_fm, 7, 45, 40,
						20, 0);
			} else {
				drawImageB(g, il_fm, 2, 45, 40,
						20, 0);
			}

			drawImageB(g, il_fm, 16, 0, 7, 20, 0);
			drawImageB(g, il_fm, 17, 180, 70, 20, 0);
			drawImageB(g, il_fm, 18, 20, 135, 20, 0);

			WidgetManager.drawWidgets(g);
		}

	}

	/**
	 * 设置结束标志，停止游戏线程
	 */

	public void quitThread() {
		GameOver = true;
	}

	/** 绘制操作选项菜单 */
	public void runOptionToPaint(int lv) {
		backGroundpain((byte) 8);
		drawBgPannel(title[10]);
		drawImageB(g, il_jm, 27, WIDTH_H, 60,
				17, 0);

		drawImageB(g, il_jm, 18, WIDTH_H - 150, HEIGHT_H - 20,
				20, 0);

		g.setColor(0xFED620);
		// lv runs 0 to 5 across 279 pixels: lv 3 fills 167, and the knob sits at the end of the
		// fill.
		g.fillRect(WIDTH_H - 140, HEIGHT_H - 14, lv * 279 / 5, 19);

		drawImageB(g, il_jm, 28, WIDTH_H - 140 + lv * 279 / 5,
				HEIGHT_H, 3, 0);

		WidgetManager.drawWidgets(g);
	}

	/** 绘制关于界面 */
	public void runAboutToPaint() {

		drawBackGround();
		// Loaded on first use and kept.
		if (cwa_img == null) {
			try {
				cwa_img = Image.createImage("/pic/100.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		g.drawImage(cwa_img, WIDTH_H, 12, 1 | 0x10);

		String s[] = { "拳震天下2-功夫霸王", "发行商：示例发行", "开发商：示例工作室", "客服电话：",
				"000-00000000", "客服EMAIL:", "support@studio.example" };
		g.setColor(0xFFFFFF);
		for (int i = 0; i < s.length; i++) {
			drawTrueString(new int[] { 0, 0xFFFFFF }, s[i], WIDTH_H, i * 25
					+ 75);
		}

		drawDownTitle(false, -1, true, 6);

	}

	/**
	 * Four offset copies in colour 0 form the outline under a centred copy in colour 1.
	 */
	private void drawTrueString(int colorPair[], String str, int x, int y) {
		g.setColor(colorPair[0]);
		g.drawString(str, x - 1, y, 0x10 | 1);
		g.drawString(str, x + 1, y, 0x10 | 1);
		g.drawString(str, x, y - 1, 0x10 | 1);
		g.drawString(str, x, y + 1, 0x10 | 1);

		g.setColor(colorPair[1]);
		g.drawString(str, x, y, 0x10 | 1);

	}
	
	/**
	 * helpState must be 0 or 1 to index both arrays.
	 */
	public void runHelpToPaint(int helpState) {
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
	
	
	/**
	 * Style 0 is a full translucent frame. Any other style cuts a 96-pixel notch at the bottom
	 * right and fills it with i_ui3 frame 0.
	 */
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
			
			// This fills h-3 rows, y+2 to y+h-2, inside the two-pixel border.
			for (int i = 0,ws=h-3; i < ws; i++) {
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
		// The right edge stops 47 pixels early to leave room for the corner image.
		loader.fillRectARGB(g, x+w-1, y+1, 1, h-1-47, 0x55000000);
		loader.fillRectARGB(g, x+w-2, y+2, 1, h-2-47, 0x55a3a3a3);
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
			int[] n2={3,3,7,7,11,11,7,7};
			// Selection adds arrows at both ends whose frames cycle 3, 7, 11, 7 on the tick, with
			// the left one mirrored.
			drawImageA(g, i_ui3, n2[count[16]%n2.length], x+len*32, y+3, 36, 0);
			drawImageA(g, i_ui3, n2[count[16]%n2.length], x, y+3, 40, 2);
			for (i = 0; i < len; i++) {
				drawImageA(g, i_ui3, 6, x+i*32, y+3, 36, 0);
			}
		}
		
		// The bar is len tiles of 32 pixels with caps at both ends; the left cap is mirrored.
		drawImageA(g,i_ui3, 4, x+ len * 32,y, 36, 0);
		for (i = 0; i < len; i++) {
			drawImageA(g, i_ui2, 17, x+i*32, y, 36, 0);
		}
		drawImageA(g,i_ui3, 4, x, y, 40, 2);
	}
	
	/**
	 * Four nested fills, each 1 pixel smaller per side, give a three-line border around a grey
	 * body.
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
	
	/**
	 * Row-by-row translucent fill, then three outline colours stepping inward.
	 */
	public void drawFill(int x,int y,int w,int h){
		for(int i=0;i<h;i++){
			loader.fillRectARGB(g, x, y+i, w, 1, 0xc83d3d3d);	
		}
		g.setColor(0x000000);
		g.drawRect(x, y, w, h);
		g.setColor(255, 155, 30);
		g.drawRect(x+1, y+1, w-2, h-2);
		g.setColor(0xff2525);
		g.drawRect(x+2, y+2, w-4, h-4);
	
	}
	
	/**
	 * Tiles the top every 20 pixels past the 59-pixel corner, the sides in 44-pixel rows, and the
	 * bottom in 33-pixel steps past 100 pixels.
	 */
	public void drawMainRect(int x,int y,int w,int h){
		int t_w=59;
		int b_w=100;
		int l_h=69;
		int l_w=6;
		int i;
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
		// The background follows the state this screen was opened from: 38 for the big map (once
		// its images exist) and 5 for the battle scene.
		if (logic.orgGameState[logic.gameState] == 38&&imgLib[il_ddt]!=null) {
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
					// Entries 3 and 4 are shown as percentages.
					if(i!=3&&i!=4){
						drawNum(num[i], 470, 135+i*35, 20, 0);
					}else{
						// the last two values are percentages
						drawImgStr(num[i]+"%", 470, 135+i*35, 20, 0,"COMMON");
					}
				}
	        	
				drawNumPannel(0, WIDTH_H-60, HEIGHT-50);
			}else {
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
			// Every skill with level above 0 shows its level badge at its own SkillInfo position.
			for (int i = 0; i <rmsSkill.length; i++) {
				if (rmsSkill[i]>0) {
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
			// Draws the marker and label of the selected tab only, at the position stored for it
			// in widgetInfo[3] (four ints per tab).
			if(buttonState==i){
				drawImageB(g,il_jm,6,logic.widgetInfo[3][i*4+1]+40,logic.widgetInfo[3][i*4+2]+54, 33,0);
				drawImageB(g,il_st,11+i,logic.widgetInfo[3][i*4+1]+40,logic.widgetInfo[3][i*4+2]+15, 3,0);
			}
		}
			
		
  }

	public void initaffirmPannel() {
		// Must run after il_jm is loaded.
		affirmPannelImg = Resource.effect_resizeImage(imgLib[il_jm][22], 450, 246);
	}

	public void drawAffirmPannel(int gameState) {
		if (logic.isAffirm == true) {
			// The purchase, confirm and generic panels are exclusive, checked in that order.
			if (logic.isSmsShow) {
				g.setColor(0xA0000000);
				g.fillRect(0, 0, WIDTH, HEIGHT);
				g.setColor(0xFF000000);
				g.drawImage(imgConversion(affirmPannelImg), Xconversion(WIDTH_H), Yconversion(HEIGHT_H), Graphics.VCENTER | 		Graphics.HCENTER);
				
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
                // The confirm question depends on the screen and on returnTag 8.
                if(logic.gameState==GameLogic.GAME_SYS_MAIN) {
                	if(logic.returnTag==8){
                		drawShadowString(new int[] {0xffffff, 0xffffff  },"确定返回大地图吗？",WIDTH_H,HEIGHT_H,3);
                	}
                	else {		
                		drawShadowString(new int[] {0xffffff, 0xffffff  },"确定返回主菜单吗？",WIDTH_H,HEIGHT_H,3);
                	}
                }else if(logic.gameState==GameLogic.GAME_MENU_MAIN) {
                	drawShadowString(new int[] {0xffffff, 0xffffff  },"确定清除存档吗？",WIDTH_H,HEIGHT_H,3);
                }
			}
			else {
    			// The weapon screen draws the unscaled panel image, the main menu the resized one
    			// without dimming, and other screens dim first.
    			if (gameState == GameLogic.GAME_WUQI) {
    				g.drawImage(imgLib[il_jm][22], Xconversion(WIDTH_H), Yconversion(HEIGHT_H), Graphics.VCENTER | Graphics.HCENTER);
    			}else if (gameState==GameLogic.GAME_MENU_MAIN) {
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
    					// An unlearned or locked skill shows its description. A locked one other
    					// than skills 0 and 3 also lists up to two prerequisite icons from
    					// SkillInfo columns 7 and 8.
    					if(logic.rmsSkill[logic.skillP]<=0) {
    						h=drawImgStrA(Info.SkillContent[logic.skillP*6+1], 110, 115, 420,35,0);
    						if (logic.rmsSkill[logic.skillP]<0&&logic.skillP!=0&&logic.skillP!=3) {
    							drawImgStr(getString(R.string.Required), 105, 130+h, Graphics.TOP | Graphics.LEFT,0, Info.language);
    							for(int i=7;i<=8;i++) {
    								if(logic.SkillInfo[logic.skillP*GameLogic.skLen+i]>=0) {
        								drawSkillIcon(logic.SkillInfo[logic.skillP*GameLogic.skLen+i], logic.SkillInfo[logic.skillP*GameLogic.skLen+i+22], logic.rmsSkill,logic.SkillInfo, 235+80*(i-7), 115+h);
        							}	
    							}
    						}
    					}else {
    						h=drawImgStrA(Info.SkillContent[logic.skillP * 6+2]+logic.SkillInfo[logic.skillP * GameLogic.skLen+18+logic.rmsSkill[logic.skillP]]+Info.SkillContent[logic.skillP*6+3], 110, 115, 420,35,0);
    					}
    					// Levels 0 to 9 show the next level's text and price. Level 10 or a locked
    					// skill shows only the single button.
    					if(logic.rmsSkill[logic.skillP]<10&&logic.rmsSkill[logic.skillP]>=0) {
    						drawImgStr(Info.SkillContent[logic.skillP*6+4]+logic.SkillInfo[logic.skillP * GameLogic.skLen+18+logic.rmsSkill[logic.skillP]+1]+Info.SkillContent[logic.skillP*6+5], 110, 115+h, Graphics.TOP | Graphics.LEFT,0, Info.language); 
    						drawMoney(logic.SkillInfo[logic.skillP * GameLogic.skLen+8+logic.rmsSkill[logic.skillP]+1], WIDTH_H, HEIGHT-110, Graphics.TOP | Graphics.HCENTER, 1);
    					}
    					if(logic.rmsSkill[logic.skillP]<0||logic.rmsSkill[logic.skillP]>=10) {
    						WidgetManager.drawWidgets(102, g);
    					} else  {						
							WidgetManager.drawWidgets(100, g);
        					WidgetManager.drawWidgets(101, g);
						}						
    				}else if(logic.SysState==0) {
    					// addPointTag 1 to 3 picks the stat entry; row 0 is empty and unused.
    					String[][] addaPointStr = new String[4][];
    					addaPointStr[0] = new String[0];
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
							drawImgStr(Integer.parseInt(addaPointStr[logic.addPointTag][2])+Info.BuyInfoItem[logic.addPointTag*Info.BuyInfoMotoLen+5]+"", 345, 80+tempH, Graphics.TOP | Graphics.LEFT,0, Info.language);
						}else if(Info.language.equals("ZH")||Info.language.equals("TW")) 
						{
							drawImageB(g, il_jm, 39, 291, 80+tempH+3, Graphics.TOP |Graphics.LEFT,5);
							drawImgStr(Integer.parseInt(addaPointStr[logic.addPointTag][2])+Info.BuyInfoItem[logic.addPointTag*Info.BuyInfoMotoLen+5]+"", 330, 80+tempH, Graphics.TOP | Graphics.LEFT,0, Info.language);
						}
    					short s = Info.BuyInfoItem[logic.addPointTag * Info.BuyInfoMotoLen+3];
    					// The price grows by a fixed step per earlier purchase: a base of 500, a
    					// step of 200 and 3 purchases give 1100.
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
    				// With a bike owned, the next level is shown, capped at topMotoLevel. Without
    				// one, level 0 is shown and the "next rank" line is hidden.
    				if (logic.rmsOnealValue[42]!=0) {
    					tempMotoLevel = logic.rmsOnealValue[41] + 1;
    					if (tempMotoLevel >= GameLogic.topMotoLevel) {
    						tempMotoLevel = GameLogic.topMotoLevel;
    					}
					}
    				int i = 0;
    				String[] motoLines = new String[3];
    				motoLines[i++] = Info.motoStr[tempMotoLevel * 6 ] + " "+ Info.motoStr[tempMotoLevel * 6+1 ] + ":";
    				motoLines[i++] = Info.motoStr[tempMotoLevel * 6+4 ];
    				motoLines[i++] = getString(R.string.Next_Rank) + " "+ Info.motoStr[tempMotoLevel * 6+2 ]+ "  "
    						+ Info.motoStr[tempMotoLevel * 6+3 ];
    				if (logic.rmsOnealValue[42]!=0) {
    					i = motoLines.length;
					}else {
    					i = motoLines.length - 1;
					}
    				for (int j = 0; j < i; j++) {
    					drawImgStr(motoLines[j], 110, j * 40 + 90, Graphics.TOP | Graphics.LEFT,0, Info.language);
    				}
    				int money = Info.BuyInfoMoto[Info.BuyInfoMotoLen * tempMotoLevel +3];
    				drawMoney(money,WIDTH_H, HEIGHT-110,  Graphics.TOP | Graphics.HCENTER, 0);
    				WidgetManager.drawWidgets(100, g);
    				WidgetManager.drawWidgets(101, g);
    				
    				break;
    			case 15:
    				short s = logic.rmsWeaponValue[logic.curWeSlectId * 5 + 4];
					int Lv = logic.rmsWeaponValue[logic.curWeSlectId * 5 + 4] + 1;
					int p =Info.WqValue[logic.curWeSlectId * Info.WqValueLen + 5];
					// Upgrade cost from the weapon's price p and the next level Lv: p 4000 at Lv 3
					// gives 100*6 + 80 = 680.
					int updateMoney = (p / 40) * ((Lv - 1) * Lv) + (p / 50);
					int thislevelATK = logic.rmsWeaponValue[logic.curWeSlectId * 5 + 1];
					// The next level adds the weapon's ATK step from WqValue column 3.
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
		// Frame 5 of il_jm is the border and sits 18 pixels up-left of the icon.
		drawImageB(g, il_jm, 5, x-18, y-18,Graphics.TOP|Graphics.LEFT,0);
		drawImageB(g,  il_st, SkillInfo[GameLogic.skLen*skillP+3], x, y, Graphics.TOP|Graphics.LEFT, 0);
		if (level>0) {
			drawImageA(g, i_num, 101-level, x+51, y+51, Graphics.RIGHT|Graphics.BOTTOM, 0);
		}
	}
	
	public void runSysMainToPaint1(int buttonState, Oneal o) {
		drawBackGround();
		int i = 0;
		// Five menu rows 48 pixels apart; unselected rows get a dark backing.
		for (i = 0; i < 5; i++) {
			drawSystemRect(82, 61 + i * 48, 2, false);// 最左边菜单的边框
			drawImageWord(117, 58 + i * 48, 6+i, false);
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
		int[] value = new int[] { 30, 31,25,26,27, 32 };
		// Stat labels come from MenuInfo rows 30, 31, 25, 26, 27 and 32, paired in order with
		// these values.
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
		loader.drawStringArry(g, loader.getStringLineToLine(Info.TaskStr[logic.rmsOnealEvent[9]], 350), 172, 172, 0, 4,0xffffff);
		drawDownTitle(true, 7, true, 6);
	}
	
	/** 金  **/
	public void drawMoney(int x, int y) {
		// Money icon with the money value centred 40 pixels right.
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

	public void runSkillMainToPaint(byte selected,byte[] rmsSkill){
		drawBackGround();
		int movex=200;
		drawImageRect(0,230,WIDTH,58,1);
		
		String[] st={"武功有小成者可打通天枢穴。","打通天璇穴需要开启5个天枢穴气孔。","打通天玑穴需要开启5个天璇穴气孔。",
				"打通天权穴需要开启6个天玑穴气孔。","打通玉衡穴需要开启6个天权穴气孔。","打通开阳穴需要开启8个玉衡穴气孔。",
				"打通摇光穴需要开启9个开阳穴气孔。","打通摇光穴需要开启9个开阳穴气孔。","打通摇光穴需要开启9个开阳穴气孔。",
				"打通摇光穴需要开启9个开阳穴气孔。"};
		// Each row holds the node x and y, the name label row, the selected-label row, and the
		// label x and y.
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
			g.drawString(""+rmsSkill[i], drop[i][0]+movex+5, drop[i][1], 0);
			// Non-negative values show the open node image, negatives the locked one.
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
		byte[][] frames={{9,9,8,8,10,10},{1,1,2,2,5,5}};
		// Two animation styles, each stepping through six frames on the tick.
		drawImageA(g,i_ui3,frames[style][count[16]%frames[style].length],x,y,3,0);
	}
	public void runSubSkillToPaint(byte selected,byte skill,byte learned[],int[] info,byte model){
		drawBackGround();
		int movex=200;
		drawImageRect(0,212,WIDTH,96,1);
		
		// Label rows in pairs per skill, so skill 2 reads rows 13 and 20.
		short[] drop={11,18,12,19,13,20,14,21,15,22,16,23,17,24};
		
		drawImageA(g, i_word, MenuInfo[drop[skill*2]][0], movex+30, 25, 40, 0);
		drawImageA(g, i_word, MenuInfo[drop[skill*2]][1], movex+30, 25, 36, 0);
		drawImageA(g, i_word, MenuInfo[drop[skill*2+1]][0], movex+30, 25, 40, 0);
		drawImageA(g, i_word, MenuInfo[drop[skill*2+1]][1], movex+30, 25, 36, 0);

		byte[][] SkIcon={{11,10,8,1,0},{9,7,3,6,2}};
		int len=15;
		byte target;
		int j=0;
		//绘制路径
		for (int i=0;i<info.length;i+=len) {
			for (j=9;j<=10;j++) {
				if(info[i+j]>=0){
					target=(byte) (info[i+j]);
					if(learned[info[target*len]]==0) {
						g.setColor(0x3A3A3A);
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
			boolean bool=true;
			for (j=9;j<=10;j++)
				if(info[i+j]>=0 && learned[info[info[i+j]*len]]==0){
					bool=false;
			}
			if(bool)
				drawImageA(g, i_skill, 4, info[i+4]-1+movex, info[i+5], 3, 0);
			else
				drawImageA(g, i_skill, 5, info[i+4]-1+movex, info[i+5], 3, 0);
			
			if(k==selected && logic.subCount==0)
				drawSkillCursor(info[i+4]+movex, info[i+5], 1);
			
			if(learned[info[i]]==0)
				drawImageA(g, i_skill, SkIcon[1][info[i+3]], info[i+4]+movex, info[i+5], 3, 0);
			else
				drawImageA(g, i_skill, SkIcon[0][info[i+3]], info[i+4]+movex, info[i+5], 3, 0);

			if(k==selected){
				// subCount 1 to 3 plays a three-step flash along the selected node's row.
				switch (logic.subCount) {
				case 1:	
					g.setColor(81, 93, 97);
					g.fillRect(0, info[i+5],WIDTH , 1);
					drawImageA(g, i_ui3, 5, info[i+4]+movex, info[i+5], 3, 0);
					break;
				case 2:
					drawImageA(g, i_ui3, 1, info[i+4]+movex, info[i+5], 3, 0);
					g.setColor(0xFEFFFF);
					g.fillRect(0, info[i+5],WIDTH , 1);
					break;
				case 3:
					g.setColor(0x92DDF7);
					g.fillRect(0, info[i+5]-2, WIDTH, 4);
					g.setColor(0xFEFFFF);
					g.fillRect(0, info[i+5]-1,WIDTH, 2);
					drawImageA(g, i_ui3, 8, info[i+4]+movex, info[i+5], 3, 0);
				break;
				}
			}
		}

		// model 1 asks for confirmation with the cost; models 2 to 5 show one result message.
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
		if (logic.orgGameState[logic.gameState] == 38 && imgLib[il_ddt]!=null) {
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
				drawImageB(g, il_jm, 6, imgLib[il_jm][7].getWidth() / 2 + ((page - 1) * 85 +80), 36, 17, 0);
				for (int i = 0; i < 6; i++) {
					if (i == page - 1) 
						drawImageB(g, il_jm, i + 29, i * 85 + 80 + 10, 45, 20, 0);
				}
				ScrBarManager.drawScrollBars(g, page - 1); 
				drawNumPannel(0, WIDTH_H-60, HEIGHT-50);
				// The first half of selstedValue holds stats and the second half, from
				// Oneal.compareNum, holds their change. Positive changes show the up arrow,
				// negative the down arrow.
				for (int i = 0; i < selstedValue.length/2; i++) {
					// Entries 1 and 2 are percentages; the others have rmsOnealValue[46]
					// subtracted before display.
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
		
		// Clips the list so rows scrolled out by scroll are hidden.
		g.setClip(1+move_x,55,117+move_x,285);			
		
		// WqOffset[0][page] is the last row index and WqOffset[1][page] the first weapon id of the
		// page. rmsWeaponValue holds five ints per weapon: owned flag, three stats and level.
		for (int k = 0; k <=Info.WqOffset[0][page]; k++) {
			int ss=k-scroll;
			drawImageA(g, i_ui2, 6, 65+move_x,ss*42 +60, 24, 0);//背景
			drawImageA(g, i_ui2, 7, 65+move_x,ss*42 +60, 20, 0);
			if(index==k){
				drawImageA(g, i_ui2, 9, 65+move_x,ss*42 +60, 24, 0);//被选中时固定使用
				drawImageA(g, i_ui2, 8, 65+move_x,ss*42 +60, 20, 0);
			}
			int select=k+Info.WqOffset[1][page];
			if(logic.rmsWeaponValue[select*5]==0) {
				drawImageA(g, i_wq,select , 60+move_x,ss*42 +80, 3, 0);
				drawImageA(g, i_ui2, 15, 108+move_x,ss*42 +62, 24, 0);//问号	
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
		// ATK equal to WqValue column 5 marks a fully upgraded weapon.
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

		drawDownTitle(true, 1, true, 6);//确定
	}
	//阴影字
	public void drawShadowString(int colorPair[],String name,int x,int y,int anchor){
		g.setColor(colorPair[0]);
		g.drawString(name,x,y,anchor);
		g.setColor(colorPair[1]);
		g.drawString(name,x+1,y,anchor);
	}
	//边框字
	public void drawBorderString(int colorPair[],String name,int x,int y,int anchor){
		g.setColor(colorPair[0]);
		g.drawString(name,x-1,y,anchor);
		g.drawString(name,x+1,y,anchor);
		g.drawString(name,x,y-1,anchor);
		g.drawString(name,x,y+1,anchor);
		
		g.setColor(colorPair[1]);
		g.drawString(name,x,y,anchor);
	}
	public void drawChar(char name,int x,int y,int anchor){
		g.drawChar(name,x,y,anchor);
	}
	
	//浮动提示
	public void runTipsDataToPaint(int id, int frame,int tips_count_mx) {//提示
		// Tips are suppressed while a weapon pickup or end-of-level sequence is showing, and
		// during the listed load and menu states.
		if(logic.rmsOnealEvent[3]==17 && id==12 && logic.isPickUpWeapon && count[0]==3) return;//拾取了武器时或结束的显示不进行显示
		if((logic.isStartCountDown||logic.isPickUpWeapon || count[0]==3) && logic.gameState==GameLogic.GAME_RUN) return ;
		if (id >= 0 && logic.gameState!=GameLogic.GAME_LOAD_BOXING && logic.gameState!=GameLogic.GAME_LOAD_OVER &&
				logic.gameState!=GameLogic.GAME_LOAD_RES&&logic.gameState!=GameLogic.GAME_LOAD_START&&logic.gameState!=GameLogic.GAME_LOAD_TOLL && 
				logic.gameState!=GameLogic.GAME_MENU_MAIN && logic.gameState!=GameLogic.GAME_LOAD_MENU_TO_BIGMAP) {
			// Ids from 100 slide a banner up and back: frame 1 at the bottom edge, rising to
			// HEIGHT-63 by frame 7, holding to 31, then dropping through 32 to 36.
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
				// Smaller ids open a bar over two frames, show the text, then close it over the
				// last two. Frame tips_count_mx draws nothing.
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
					// Tip 13 appends the count of the first parcel item and tip 16 appends the
					// vigor total.
					if(id==13){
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
	
	/**
	 * 绘制一条信息栏：id小于200时显示名称，否则显示奖励
	 */
	private void poShowToPain(int x, int y, int id, int frame) {
		// Ids 100 to 199 show an achievement name; 200 and above show its reward.
		if (id < 200) {
			int poId = id - 100;
			g.drawImage(Resource.effect_resizeImage(imgLib[il_jm][105], Wconversion(imgLib[il_jm][105].getWidth() + 10), Hconversion(imgLib[il_jm][105].getHeight())), Xconversion(x), Yconversion(y), 20);
			g.drawImage(imgConversion(imgLib[il_jm][106]), Xconversion(x + 395), Yconversion(y + 7), 20);
			if (Info.language.equals("EN") || Info.language.equals("COMMON")) {
				drawImgStr(Info.PoStr[poId], Xconversion(x + 30), Yconversion(y + 18), 20, 0, Info.language);
			} else if(Info.language.equals("ZH") || Info.language.equals("TW")) {
				drawImgStr(Info.PoStr[poId], Xconversion(x + 30), Yconversion(y + 13), 20, 0, Info.language);
			}
			return;
		} else {
			int poId = id - 200;
			g.drawImage(Resource.effect_resizeImage(imgLib[il_jm][105], Wconversion(imgLib[il_jm][105].getWidth() + 10), Hconversion(imgLib[il_jm][105].getHeight())), Xconversion(x), Yconversion(y), 20);
			if (Info.language.equals("EN") || Info.language.equals("COMMON")) {
				drawImgStr(getString(R.string.Reward) + " : ", Xconversion(x + 110), Yconversion(y + 18), 20, 0, Info.language);
			} else if(Info.language.equals("ZH") || Info.language.equals("TW")) {
				drawImgStr(getString(R.string.Reward) + " : ", Xconversion(x + 110), Yconversion(y + 13), 20, 0, Info.language);
			}
			
			// PoInfo holds seven ints per achievement. Column 3 is money, column 4 an item code
			// (from 200 a bike, from 100 a weapon, else an item and its count in column 5), and
			// column 6 is vigor when both are negative.
			if (Info.PoInfo[poId * 7 + 3] >= 0) {
				drawMoney(Info.PoInfo[poId * 7 + 3], Xconversion(x + 250), Yconversion(y + 12), 20, 0);
			} else if (Info.PoInfo[poId * 7 + 4] >= 0) {
				if (Info.PoInfo[poId * 7 + 4] >= 200) {
					int motoId = Info.PoInfo[poId * 7 + 4] - 200;
					g.drawImage(imgConversion(imgLib[il_st][motoId + 43]), Xconversion(x + 270), Yconversion(y + 27), 17);
				} else if (Info.PoInfo[poId * 7 + 4] >= 100) {
					int weaponId = Info.PoInfo[poId * 7 + 4] - 100;
					g.drawImage(imgConversion(imgRes[i_wq1][weaponId]), Xconversion(x + 300), Yconversion(y + 30), 3);
				} else if (Info.PoInfo[poId * 7 + 4] >= 0) {
					int ItemId = Info.PoInfo[poId * 7 + 4];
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
		// mapToll holds six ints per area: x, y, name id and three icon types. Every position is
		// offset by the map scroll in count[19] and count[20].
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
			// A finished mission marks its hand-in area with icon 7; an open one marks its target
			// area with icon 6.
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
					if (count[2] == Info.MissInfo[logic.task.MissID * 21 + 3]) {
						if (i / 5 == Info.MissInfo[logic.task.MissID * 21 + 4]) {
							drawMapIcon(7, Info.mapRoom[i] + count[19] + _x, Info.mapRoom[i + 1] + count[20] + _y, true);
						}
					}
				} else {
					// MissInfo holds 21 ints per mission: [3]/[4] hand-in area and room, [17]
					// target area, [18] to [20] target rooms.
					if (count[2] == Info.MissInfo[logic.task.MissID * 21 + 17]) {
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
		// count[21] 1 shows the legend of all eight icon types.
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
			for (i = 0; i < 8; i++) {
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
		// Icon types 0 to 7 map to base frames of imgRes group 23. Animated icons add an extra
		// frame 1, 2, 1 in turn.
		byte[] mapIconTable = new byte[]{9, 6, 3, 0, 12, 18, 15, 21};
		byte[][] smallMapIcon = {{1, 0, 0, 0}, {1, 2, 1}};
		drawImageA(g, 23, mapIconTable[type], x, y, 3, 0);
		if (b) {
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
		// Type 0 is a 150x57 area box, type 1 a 65x30 room box, and types 2 and 3 are door bars.
		switch(type){
		case 0:
			loader.fillRectARGB(g, x, y, 150, 57, 0xAF000000);
			g.setColor(0x000000);
			g.drawRect(x, y, 150, 57);
			g.setColor(0xB73745);
			g.drawRect(x + 1, y + 1, 148, 55);
	        break;   
		case 1:  
			if (b) {
				// A flashing room box cycles through three fills every six ticks.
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
			int rowItem = i - scrollRow;
			// BuyInfo rows are BuyInfoLen wide. Ids below 100 are items; larger ids are weapons
			// plus 100.
			int _id = Info.BuyInfo[Info.BuyInfoLen * rowItem];
			g.setColor(0xffffff);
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
		// Column 2 names a reputation slot (from 29) or -1. Below the required value in column 3,
		// the requirement replaces the price.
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

		int i, row, cell;
		int  WIDTH_B = 150;
		g.setClip(16, 52, 600, 120);
		for(i=0; i<5; i++){
			for(row=0; row<=len; row++){
				// A five-column grid: cell = row*5 + column.
				cell = row*5+i;
				if(selCol == i && selRow == row){
					drawImageA(g, i_ui2, 9, i*55+34+WIDTH_B, (row+scrollRow) * 40 + 55, 20, 0);
					drawImageA(g, i_ui2, 8, i*55+34+10+WIDTH_B, (row+scrollRow) * 40 + 55, 20, 0);
				}else{
					drawImageA(g, i_ui2, 6, i*55+34+WIDTH_B, (row+scrollRow) * 40 + 55, 20, 0);
					drawImageA(g, i_ui2, 7, i*55+34+10+WIDTH_B, (row+scrollRow) * 40 + 55, 20, 0);
				}
				if(cell < item.size()){
					prop pp = (prop)item.elementAt(cell);
					drawImageA(g, i_item, pp.id, i*55+59+WIDTH_B, (row+scrollRow) * 40 + 85, 33, 0);
					drawNum(pp.num, i*55+79+WIDTH_B, (row+scrollRow) * 40 + 87, 40, 1);
				}
			}
		} 
		g.setClip(0, 0, WIDTH, HEIGHT);
		int rowStep;
		// An empty list keeps the thumb at the top instead of dividing by zero.
		if(len == 0) rowStep = 0;
		else rowStep = 173000 / len / 1000;
		drawImageA(g, i_ui2, 18, movex + 230, selRow * rowStep + 22, 33, 0);
		drawImageA(g, i_ui2, 19, movex + 230, selRow * rowStep + 22, 17, 0);
//		 说明区域
		drawImageRect(10, 208, WIDTH - 20, 110, 1);
		
		int select = selRow * 5 + selCol;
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
	
  Resource loader = null;

  // 声望界面
  public void runPresDataToPaint(byte index) {
     drawBackGround();
     drawImageRect(10, 13, WIDTH - 20, 200, 0);
     drawImageRect(0, 232, WIDTH, 86, 1);
     drawImageA(g, i_word, 2, 335, 30, Graphics.HCENTER | Graphics.BOTTOM, 0);
     drawImageA(g, i_word, 3, 365, 30, Graphics.HCENTER | Graphics.BOTTOM, 0);
    
    // The cursor spans c tiles of 32 pixels.
    int c = 8;
    for (int i =0; i <Info.PresName.length; i++) {

      if (index == i) {

        if(count[16]%2==0){
          //     光标
         drawImageA(g, i_ui3, 3, 240+c*32, 75+i*40+3, Graphics.LEFT | Graphics.BOTTOM, 0);
          drawImageA(g, i_ui3, 3, 240, 75+i*40+3, Graphics.RIGHT | Graphics.BOTTOM, 2);
        }else{
          //     光标
         drawImageA(g, i_ui3, 7, 240+c*32, 75+i*40+3, Graphics.LEFT | Graphics.BOTTOM, 0);
          drawImageA(g, i_ui3, 7, 240, 75+i*40+3, Graphics.RIGHT | Graphics.BOTTOM, 2);
          
        }
        for (int j = 0; j < c; j++) {
          drawImageA(g, i_ui3, 6, j*32+240, 75+i*40+3, Graphics.LEFT | Graphics.BOTTOM, 0);
        }
      }
      //         属性条
      drawPresLine1(227, 45+i*40, 280, 26, i == index, i,380);
     //         属性名
         drawBorderString(new int[] { 0xffffff, 0 }, Info.PresName[i], 120, 75+i*40, Graphics.LEFT | Graphics.BOTTOM);

     }
    //     说明文字
    loader.drawWrapString(g, Info.PresStr[index], 5, 237, WIDTH - 10,0xffffff);
     drawDownTitle(false, -1, true, 6);
  }

  // 画角色属性条
  public void drawPresLine(int x, int y, int w, int h, boolean focus, int id) {
    // 画底
    g.setColor(0x848282);
    g.fillRect(x, y, w, h);
    g.setColor(0x050101);
    g.fillRect(x + 1, y + 1, w - 2, h - 2);
    g.setColor(0x151515);
    g.fillRect(x + 2, y + 2, w - 4, h - 4);

    // 画值
    int sumValue = Info.PRESMAX;
    int myValue = logic.rmsOnealValue[id + 29];
    int l = (w - 4) * myValue / sumValue;
    if (l < 0) {
      l = 0;
    }
    g.setColor(0xf94e01);
    g.fillRect(x + 2, y + 2, l, h - 4);
    // Three 5-pixel stripes inside the fill; they assume l is at least 2.
    g.setColor(0xf89c33);
    g.fillRect(x + 2 + 1, y + 2 + 2, l - 2, 5);
    g.setColor(0xf94e01);
    g.fillRect(x + 2 + 1, y + 2 + 2 + 5, l - 2, 5);
    g.setColor(0xe62c15);
    g.fillRect(x + 2 + 1, y + 2 + 2 + 5 + 5, l - 2, 5);

    // 画说明
    g.setColor(0xffffff);
    g.drawString(myValue + "/" + sumValue, WIDTH_H, y + 27, Graphics.HCENTER | Graphics.BOTTOM);
  }

  // 画角色属性条
  public void drawPresLine1(int x, int y, int w, int h, boolean focus, int id,
      int _mx) {
    // 画底
    g.setColor(0x848282);
    g.fillRect(x, y, w, h);
    g.setColor(0x050101);
    g.fillRect(x + 1, y + 1, w - 2, h - 2);
    g.setColor(0x151515);
    g.fillRect(x + 2, y + 2, w - 4, h - 4);

    // 画值
    int sumValue = Info.PRESMAX;
    // Same bar as drawPresLine, with the figures centred at _mx.
    int myValue = logic.rmsOnealValue[id + 29];
    int l = (w - 4) * myValue / sumValue;
    if (l < 0) {
      l = 0;
    }
    g.setColor(0xf94e01);
    g.fillRect(x + 2, y + 2, l, h - 4);
    g.setColor(0xf89c33);
    g.fillRect(x + 2 + 1, y + 2 + 2, l - 2, 5);
    g.setColor(0xf94e01);
    g.fillRect(x + 2 + 1, y + 2 + 2 + 5, l - 2, 5);
    g.setColor(0xe62c15);
    g.fillRect(x + 2 + 1, y + 2 + 2 + 5 + 5, l - 2, 5);

    // 画说明
    g.setColor(0xffffff);
    g.drawString(myValue + "/" + sumValue, _mx, y + 30, Graphics.HCENTER | Graphics.BOTTOM);
  }

  // 任务界面
  public void runTaskDataToPaint(int task) {
     drawBackGround();
     drawImageRect(0, 0, WIDTH , 200 , 0);
     drawImageRect(0, 199, WIDTH , 130, 1);
     drawBorderString(cWtoB, "任务名称:", 5, 40, Graphics.LEFT | Graphics.BOTTOM);

    g.setColor(0xffffff);
     g.drawString(Info.MissName[task], WIDTH_H +40, 40, Graphics.HCENTER | Graphics.BOTTOM);

     drawBorderString(cWtoB, "任务说明:",5, 75, Graphics.LEFT | Graphics.BOTTOM);

    g.setColor(0xffffff);
    loader.drawStringArry(g,
        loader.getStringLineToLine(Info.MissStr[task], WIDTH - 30), 15, 90, 0, 6,
        0xffffff);

     drawBorderString(cWtoB, "任务目标:", 5, 225, Graphics.LEFT | Graphics.BOTTOM);

    g.setColor(0xffffff);
    // MissInfo holds 21 entries per mission. MissStr keeps every
    // description first and every goal text after them, so with 30 missions the goal for task 5 is
    // MissStr[35].
    int missionCount = Info.MissInfo.length / 21;
    loader.drawStringArry(g,
        loader.getStringLineToLine(Info.MissStr[task + missionCount], WIDTH - 30), 15, 235, 0, 2,
        0xffffff);

     drawDownTitle(true, 9, true, 6);
  }

  public void runTrackingDataToPaint(Mission mys) {

     drawBackGround();
    if (mys != null) {
       drawImageRect(0, 0, WIDTH, 180, 0);
       drawImageRect(0, 179, WIDTH, 110, 1);
      // 任务名
       drawBorderString(cWtoB, "任务名称:", 10, 40, Graphics.LEFT | Graphics.BOTTOM);

      g.setColor(0xffffff);
       g.drawString(Info.MissName[mys.MissID], WIDTH_H + 25, 40, Graphics.HCENTER | Graphics.BOTTOM);
      // 任务详细说明
       drawBorderString(cWtoB, "任务说明:", 10, 75, Graphics.LEFT | Graphics.BOTTOM);
      g.setColor(0xffffff);
      loader.drawStringArry(g, loader.getStringLineToLine(
          Info.MissStr[mys.MissID], WIDTH - 30), 15, 80, 0, 6,
          0xffffff);
      // 任务完成奖励
       drawBorderString(cWtoB, "任务奖励:", 10, 205,Graphics.LEFT | Graphics.BOTTOM);

      // 奖励个数
      int id = mys.MissID;
      int c = 0;
      // Counts the reward columns 11, 12, 14 and 15 that are set; column 13 only names the
      // reputation. Counts of 2, 3 and 4 each use their own spacing.
      for (int i = 11; i <= 15; i++) {
        if (i == 13)
          continue;
        if (Info.MissInfo[id * 21 + i] > -1) {
          c++;
        }
      }
      g.setColor(0xffffff);
      // Vigor and reputation rewards grow by a percent bonus: a base of 200 with 25 gives 250.
      int _qi = Info.MissInfo[id * 21 + 12] + Info.MissInfo[id * 21 + 12]
          * logic.rmsOnealValue[28] / 100;
      int _md = Info.MissInfo[id * 21 + 14] + Info.MissInfo[id * 21 + 14]
          * logic.rmsOnealValue[8] / 100;
      int jiangJ = Info.MissInfo[id * 21 + 11];
      int jiangW = Info.MissInfo[id * 21 + 15];
      if (c == 2) {

        int yy = 235;
        if (jiangJ > 0) {
          g.drawString("金钱" + "+" + jiangJ, WIDTH_H, yy, Graphics.HCENTER | Graphics.BOTTOM);
          yy += 30;
        }
        if (_qi > 0) {
          g.drawString("元气" + "+" + _qi, WIDTH_H, yy, Graphics.HCENTER | Graphics.BOTTOM);
          yy += 30;
        }
        if (_md > 0) {
          g.drawString(Info.PresName[Info.MissInfo[id * 21 + 13] - 29]+ "声望"
              + "+" + _md, WIDTH_H, yy, Graphics.HCENTER | Graphics.BOTTOM);
          yy += 30;
        }
        if (jiangW > 0) {
          drawWeaponName(jiangW,WIDTH_H - 45, yy, Graphics.HCENTER | Graphics.BOTTOM);
          drawImageA(g, i_wq, jiangW, WIDTH_H + 45, yy,
              Graphics.HCENTER | Graphics.BOTTOM, 0);
          yy += 30;
        }
      } else if (c == 3) {

        int yy = 227;
        if (jiangJ > 0) {
          g.drawString("金钱" + "+" + jiangJ, WIDTH_H, yy, Graphics.HCENTER | Graphics.BOTTOM);
          yy += 25;
        }
        if (_qi > 0) {
          g.drawString("元气" + "+" + _qi, WIDTH_H, yy, Graphics.HCENTER | Graphics.BOTTOM);
          yy += 25;
        }
        if (_md > 0) {
          g.drawString(Info.PresName[Info.MissInfo[id * 21 + 13] - 29]+ "声望"
              + "+" + _md, WIDTH_H, yy, Graphics.HCENTER | Graphics.BOTTOM);
          yy += 25;
        }
        if (jiangW > 0) {
          drawWeaponName(jiangW,WIDTH_H - 45, yy, Graphics.HCENTER | Graphics.BOTTOM);
          drawImageA(g, i_wq, jiangW, WIDTH_H + 45, yy,
              Graphics.HCENTER | Graphics.BOTTOM, 0);
          yy += 25;
        }
      } else if (c == 4) {
        g.drawString("金钱" + "+" + Info.MissInfo[id * 21 + 11], WIDTH_H - 50,
            227, Graphics.HCENTER | Graphics.BOTTOM);
        g.drawString("元气" + "+" + _qi, WIDTH_H + 50, 227, Graphics.HCENTER
            | Graphics.BOTTOM);
        g.drawString(Info.PresName[Info.MissInfo[id * 21 + 13] - 29]+ "声望" + "+"
            + _md, WIDTH_H, 252, Graphics.HCENTER | Graphics.BOTTOM);
        drawWeaponName(Info.MissInfo[id * 21 + 15],WIDTH_H - 45, 277, Graphics.HCENTER | Graphics.BOTTOM);
        drawImageA(g, i_wq, Info.MissInfo[id * 21 + 15], WIDTH_H + 45,
            277, Graphics.HCENTER | Graphics.BOTTOM, 0);
      }
      drawDownTitle(true, 4, true, 6);
    } else {
      drawBorderString(cBtoW, "未接受支线任务", WIDTH_H, HEIGHT_H, Graphics.HCENTER | Graphics.BOTTOM);
        drawDownTitle(false, 4, true, 6);
    }
  }
 // 角色上方的物品提示文字
  public void runItemTipsDataToPaint(Camera ca, byte[] en, byte[] co,
      short v[]) {

    // Each tip floats from the hero: the x shift is face direction times co*3 and the rise is
    // co*8, so co 2 moves it 6 pixels sideways and 16 up.
    int mx = logic.oneal.x;
    int my = logic.oneal.y;
    if (Info.language.equals("EN")||Info.language.equals("COMMON")) {
      for (int i = 0; i < en.length; i++) {
        // Negative ids are empty slots. A non-zero v is appended to the text.
        if (en[i] >= 0) {
          if (v[i] == 0) {
            drawBorderString(
                cBtoW,
                Info.ItemTips[en[i]],
                ca.getX()
                    + mx
                    - Unit.DIR[logic.oneal.face]
                    * co[i]
                    * 3,
                ca.getY() + my - co[i]
                    * 8, Graphics.HCENTER | Graphics.BOTTOM);
          } else {
            drawBorderString(
                cBtoW,
                Info.ItemTips[en[i]] + v[i],
                ca.getX()
                    + mx
                    - Unit.DIR[logic.oneal.face]
                    * co[i]
                    * 3,
                ca.getY() + my - co[i]
                    * 8, Graphics.HCENTER | Graphics.BOTTOM);
          }
        }
      }
    } else if (Info.language.equals("ZH")) {
      for (int i = 0; i < en.length; i++) {
        if (en[i] >= 0) {
          if (v[i] == 0) {
            drawBorderString(
                cBtoW,
                Info.ItemTips_ZH[en[i]],
                ca.getX()
                    + mx
                    - Unit.DIR[logic.oneal.face]
                    * co[i]
                    * 3,
                ca.getY() + my - co[i]
                    * 8, Graphics.HCENTER | Graphics.BOTTOM);
          } else {
            drawBorderString(
                cBtoW,
                Info.ItemTips_ZH[en[i]] + v[i],
                ca.getX()
                    + mx
                    - Unit.DIR[logic.oneal.face]
                    * co[i]
                    * 3,
                ca.getY() + my - co[i]
                    * 8, Graphics.HCENTER | Graphics.BOTTOM);
          }
        }
      }
    } else if (Info.language.equals("TW")) {
      for (int i = 0; i < en.length; i++) {
        if (en[i] >= 0) {
          if (v[i] == 0) {
            drawBorderString(
                cBtoW,
                Info.ItemTips_TW[en[i]],
                ca.getX()
                    + mx
                    - Unit.DIR[logic.oneal.face]
                    * co[i]
                    * 3,
                ca.getY() + my - co[i]
                    * 8, Graphics.HCENTER | Graphics.BOTTOM);
          } else {
            drawBorderString(
                cBtoW,
                Info.ItemTips_TW[en[i]] + v[i],
                ca.getX()
                    + mx
                    - Unit.DIR[logic.oneal.face]
                    * co[i]
                    * 3,
                ca.getY() + my - co[i]
                    * 8, Graphics.HCENTER | Graphics.BOTTOM);
          }
        }
      }
    }
  }

  // 开头,说明界面
  public void runNoticeDataToPaint(Unit o, int c) {

     drawBackGround();
    int x = 200;
    String danzi[] = { "每次获取新的武器时,武器架里的武器图标就会自动开放,以后就可以在武器架上自由更换此武器.",
        "老头突然来到龙飞的身边,一把抓住了龙飞的右手,迅速的在手臂上点了几下,然后在他的周围也迅速点了几次!",
        "",
        "今天我救了一个很神秘的老头，不对，是师父。师父说只要我好好练武，一定能比现在更强。是不是有一天我会成为自由城最强的人呢？|      ——龙飞|      7月6日记",
        "师父说自由城有六件神兵，还说能够拿到神兵的人就有掌控自由城的力量，不过话说回来这神兵是什么样呢？真有这么厉害嘛?|       ——龙飞|    7月31日记",
        "我输了，输得好惨，师父的神兵真龙斗气也被拿走了，霍天豪，这就是仇人的名字。总有一天我要打败这个人！|      ——龙飞|      8月22日记",
        "|总有一天我要找霍天豪报仇了，不过在此之前我还需要积蓄实力，如果阿虎、比利和花子都能帮我的话我就有机会再向霍天豪挑战，这一次我不会输的。|       ——龙飞|     10月17日记",
        "天地冰封、天业云剑、战神之刃、真龙斗气、龙啸九天、天破地碎，传说中的6把神器，集齐6把便能号令整个自由城，我龙飞无论付出任何代价也不能让他们落入坏人的手里。|         ——龙飞|     10月27日记",
        "在弱肉强食的自由城有六件神兵，获得六件神兵中的任何一件都足以称霸一方，集齐六把更是足以号令整个自由城。多少阴谋与背叛都是围绕着这六把神兵而展开。",
        "我今天打赢了格斗大赛，还赢了一辆摩托车。都说这自由城高手很多，谁会是我的下一个对手呢？|       ——龙飞|     7月30日记",
    "我们的故事要从三个月前说起……" };
    boolean b = false;
    // notice_mod 1 is passed to the typing routine as b, so a page already read shows in full.
    if (logic.notice_mod == 1) {
      b = true;
    }

    // Pages past the list show a fixed message instead.
    if (c >= danzi.length) {
      g.setColor(0xff0000);
      g.drawString("淡定", WIDTH_H, 80, Graphics.HCENTER | Graphics.BOTTOM);
    } else {
      if (c == 0) {
        drawOneal(o, WIDTH_H, 100,g);
        loader.drawWrapString_time(g, danzi[c], 0, 120, WIDTH, HEIGHT,
            0xffffff, b, count[16]);
      } else if (c == 2) {
        g.setColor(0xffffff);
        drawImageA(g, i_skill, 11, x + 30, 77, Graphics.HCENTER | Graphics.BOTTOM, 0);
        g.drawString("气孔代表攻击力提升", x + 60, 80, Graphics.LEFT | Graphics.BOTTOM);
        drawImageA(g, i_skill, 10, x + 30, 117, Graphics.HCENTER | Graphics.BOTTOM, 0);
        g.drawString("气孔代表防御力提升", x + 60, 120, Graphics.LEFT | Graphics.BOTTOM);
        drawImageA(g, i_skill, 8, x + 30, 157, Graphics.HCENTER | Graphics.BOTTOM, 0);
        g.drawString("气孔代表生命上限提升", x + 60, 160, Graphics.LEFT | Graphics.BOTTOM);
        drawImageA(g, i_skill, 0, x + 30, 197, Graphics.HCENTER | Graphics.BOTTOM, 0);
        g.drawString("气孔代表体力上限提升", x + 60, 200, Graphics.LEFT | Graphics.BOTTOM);
        drawImageA(g, i_skill, 1, x + 30, 237, Graphics.HCENTER | Graphics.BOTTOM, 0);
        g.drawString("气孔代表武器技能", x + 60, 240, Graphics.LEFT | Graphics.BOTTOM);
      } else {
        loader.drawWrapString_time(g, danzi[c], 0, 40, WIDTH, HEIGHT,
            0xffffff, b, count[16]);
      }

      // 文字逐字显示完毕后标记为已读完
      if (count[16] >= danzi[c].length()) {
        logic.notice_mod = 1;
      }
      g.setColor(0xffffff);
      g.drawString("点击屏幕继续", WIDTH, HEIGHT, Graphics.RIGHT | Graphics.BOTTOM);
    }

  }


	public void runTskMainDataToPaint(Npc curNpc, int select, int scrPap) {
		drawBackGround();
		int movex = 200;
		drawImageA(g, i_ui2, 4, movex+230, 25, 17, 3);
		for (int i = 0; i < 4; i++) {
			drawImageA(g, i_ui2, 5, movex+230, i * 29 + 28, 17, 0);
		}
		drawImageA(g, i_ui2, 4, movex+230, 147, 33, 0);

		
		drawImageRect(0, 174, WIDTH, 140, 1);
		g.setClip(40, 15, 600, 144);
		// Four visible rows; scrPap shifts which task each row shows.
		for (int i = 0; i < 4; i++) {
			drawSystemRect(150, i * 35 + 50, 7, select + scrPap == i);
			
			g.setColor(0xe7b885);
			if (i - scrPap < curNpc.taskLen) {
				int n = curNpc.taskGroup[i - scrPap];
				if (n >= 0) {
					
					// isCheckTaskStage's 0, 1 or 2 picks the row's status icon.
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
			// The thumb moves over 116 pixels in hundredths: five tasks give 2900, so task 2 sits
			// at 87.
			int l = 11600 / (curNpc.taskLen - 1);
			drawImageA(g, i_ui2, 18, movex+230, select * l / 100 + 29, 33, 0);
			drawImageA(g, i_ui2, 19, movex+230, select * l / 100 + 29, 17, 0);
		}

		g.setColor(0xffffff);
		g.drawString("\u4efb\u52a1\u5956\u52b1:", 5, 205, Graphics.LEFT | Graphics.BOTTOM);
		int i = curNpc.taskGroup[select];
		int num = 0;
		// Same reward count and layout as runTrackingDataToPaint.
		for (int j = 11; j < 16; j++) {
			if (j != 13){
				if (Info.MissInfo[i * 21 + j] > -1) {
					num += 1;
				}
			}
		}
	
		
		int xp = Info.MissInfo[i * 21 + 12] + Info.MissInfo[i * 21 + 12] *logic.rmsOnealValue[28] / 100;
		int nn = Info.MissInfo[i * 21 + 14] + Info.MissInfo[i * 21 + 14] * logic.rmsOnealValue[8] / 100;
		int mo=Info.MissInfo[i * 21 + 11];
		int wq=Info.MissInfo[i * 21 + 15];//装备
		if (num == 2) {
			int y = 235;
			if(mo>0){
				g.drawString("\u91d1\u94b1+"+mo, WIDTH_H, y, Graphics.HCENTER|Graphics.BOTTOM);
				y+=30;
			}
			if(xp>0){
				g.drawString("\u5143\u6c14+"+xp, WIDTH_H, y, Graphics.HCENTER|Graphics.BOTTOM);
				y+=30;
			}
			if(nn>0){
				g.drawString(Info.PresName[Info.MissInfo[i * 21 + 13]-29]+"\u58f0\u671b+"+nn, WIDTH_H, y, Graphics.HCENTER|Graphics.BOTTOM);
				y+=30;
			}
			if(wq>0){
				drawWeaponName(wq, WIDTH_H-45, y, Graphics.HCENTER|Graphics.BOTTOM);
				drawImageA(g, i_wq, wq, WIDTH_H+45, y, Graphics.HCENTER|Graphics.BOTTOM, 0);
				y+=30;
			}
			
		} else if (num == 3) {
			int y = 227;
			if(mo>0){
				g.drawString("\u91d1\u94b1+"+mo, WIDTH_H, y,Graphics.HCENTER|Graphics.BOTTOM);
				y+=25;
			}
			if(xp>0){
				g.drawString("\u5143\u6c14+"+xp, WIDTH_H, y,Graphics.HCENTER|Graphics.BOTTOM);
				y+=25;
			}
			if(nn>0){
				g.drawString(Info.PresName[Info.MissInfo[i * 21 + 13]-29]+"\u58f0\u671b+"+nn, WIDTH_H, y,Graphics.HCENTER|Graphics.BOTTOM);
				y+=25;
			}
			if(wq>0){
				drawWeaponName(wq, WIDTH_H-45, y, Graphics.HCENTER|Graphics.BOTTOM);
				drawImageA(g, i_wq, wq, WIDTH_H+45, y, 33, 0);
				y+=25;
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
		// Fixed message built around the faction name.
		StringBuffer str = new StringBuffer();
		str.append("\u6b22\u8fce\u6765\u5230");
		str.append(Info.PresName[presId]);
		str.append("\uff0c\u4f60\u60f3\u5728\u8fd9\u7247\u533a\u57df\u7545\u884c\u65e0\u963b\u7684\u8bdd\u5c31\u4e00\u5b9a\u8981\u63d0\u5347\u4f60\u7684\u58f0\u671b\u3002\u5982\u679c\u4f60\u613f\u610f\u82b1\u4e00\u4e9b\u94b1\uff0c\u6211\u4eec\u4f1a\u6d3e\u4eba\u4e3a\u4f60\u56db\u5904\u5ba3\u4f20\uff0c\u8ba9\u4f60\u5728\u8fd9\u4e00\u5e26\u7684\u58f0\u671b\u8fc5\u901f\u63d0\u5347\uff0c\u4f60\u53ea\u9700\u8981\u82b1\u8d395000\u5143\u5c31\u53ef\u4ee5\u63d0\u5347500\u70b9\u58f0\u671b\uff0c\u600e\u4e48\u6837\uff0c\u5f88\u5212\u7b97\u5427\u3002");
		loader.drawWrapString(g, str.toString(), 5, 10, WIDTH-10, 0xffffff);
		g.drawString("\u82b1\u8d39\uff1a5000", WIDTH_H, 225, 33);
		g.drawString("\u5151\u6362", WIDTH_H, 250, 33);
		g.drawString(Info.PresName[presId]+"\u58f0\u671b\uff1a500", WIDTH_H, 275, 33);
		// The bar reads the chosen faction's reputation slot, presId + 29.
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
		// The thumb moves 19 pixels per achievement.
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
		// PoStr keeps every name first, then every condition text starting at PoInfo.length/7.
		str.append(Info.PoStr[Info.PoInfo.length / 7 + eId]);
		str.append("(");
		int num;
		// Column 0 picks the progress type. Types 0 and 1 cap the shown count at the goal, and
		// type 2 counts finished missions over an id range.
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
				// Type 6 counts reputations at or above column 2. A marker of -2 needs any one
				// (shown as 1/1), -1 all four.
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
		if (Info.PoInfo[eId * 7 + 3] >= 0) {
			g.drawString("\u91d1\u94b1:"+Info.PoInfo[eId * 7 + 3], WIDTH_H, 307, 33);
		} else {
			// A code divided by 100 equal to 1 is a weapon stored as id plus 100; otherwise an
			// item name is shown.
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
		// Four x,y offset pairs; each call takes the next, giving a four-step shake.
		int[] hd_off={-2,0,0,-2,2,0,0,2};
		g.drawImage(cmImg[id], Xconversion(hd_off[hd_count]+x), Yconversion(hd_off[hd_count+1]+y), 0);
		hd_count += 2;
		if (hd_count >= hd_off.length) {
			hd_count = 0;
		}	
	}
	
	public  void  ImageCM(int x,int y){
		g.drawImage(imgConversion(cmImg[1]), Xconversion(WIDTH), Yconversion(0), 24);
		logic.rocker.draw(g);
		
		// Touch mode draws the pressed grab button when cm_rect is 7 and the hero is not on the
		// bike, and the pick-up button once unlocked.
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
		}else{
			if(cmId!=0){
				// Set 8 blinks the grab button every fifth count1 step while count[35] is 0.
				if(cmId==8){//捡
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
		// Boxing starts at row 1, so only the weapon-skill button shows. Modes 1 and 3 hide the
		// row.
		int start = 0;
		int end = 2;
			if(logic.gameState==GameLogic.GAME_RUN_BOXING){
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
					// A button shows once rmsOnealEvent[3] reaches the unlock value in unlockDrive
					// row i+5.
					if (logic.rmsOnealEvent[3] >= logic.unlockDrive[i+5][1] ){//角色的动力达到或超过开启该物品栏的资质
						//判断是否在走CD时间
						if(i==1 && count[33]>0 && logic.isStartCDTime){
							continue;
						}
						// Without a weapon or on the bike, the method returns, which also skips
						// the cooldown overlay.
						if (i == 1) {
							if (logic.oneal.style == 7 || logic.oneal.WuQi==0) {
								return;
							}
						}
						if (ibb[i][0] == logic.cm_rect) {
								if(ibb[i][3] != 6){
									g.drawImage(cmImg[ibb[i][3]+6], Xconversion(ibb[i][1]), Yconversion(ibb[i][2]), 20);
								}else{
									// The pressed image of button 6 is larger, so it is centred
									// over the normal one and moved up-left 2 more pixels.
									int tempx=(cmImg[ibb[i][3]+6].getWidth()-cmImg[ibb[i][3]].getWidth())/2;
									int tempy=(cmImg[ibb[i][3]+6].getHeight()-cmImg[ibb[i][3]].getHeight())/2;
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
							// A clip that starts lower as time runs out reveals the dark overlay
							// from the bottom. For example, a 60-pixel image at 30 of 120 frames
							// left starts the clip 45 pixels down.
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
		// Scales x by DM_X/(DM_X+margin): with DM_X 960 and margin 240, x 600 becomes 480. A
		// margin of 0 returns x.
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
		// The pixels a zoom would add: x*scaleX1/DM_X, so x 480 with DM_X 960 gives 120.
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
		// Same as Xconversion but always with the fixed margin, whatever the state.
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
		// The subtracted part is truncated first, so sizes round up compared with Xconversion.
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
	
	/**
	 * 将一个高度值按默认屏幕分辨率等比转换为当前设备的分辨率,减少畸变
	 * 
	 * @param h
	 * @return
	 */
	public static int HconversionA(float h) {
		return (int) (h - (int) ((scaleY1 * h) / (AndroidUtil.DM_Y + scaleY1)));
	}

	/**
	 * 将一个宽度值按默认屏幕分辨率等比转换为当前设备的分辨率,减少畸变
	 * <p>
	 * Conversion of a horizontal integer default screen resolution ratio to the current device resolution
	 * 
	 * @param w
	 * @return
	 */
	public static int Wconversion1(float w) {
		return (int) (w - (int) ((scaleX1 * w) / (AndroidUtil.DM_X + scaleX1)));
	}

	/**
	 * （静态）计算一个高度值按当前设备分辨率应缩减的量
	 * 
	 * @param h
	 * @return
	 */
	public static int Hconversion1(float h) {
		// Returns only the amount a height loses under the fixed zoom, not the shrunk height.
		return (int) ((scaleY1 * h) / (AndroidUtil.DM_Y + scaleY1));
	}

	/**
	 * Only scaleTempY decides whether to resize. Resizing creates a new image on every call.
	 */
	public Image imgConversion(Image img) {
		int tmpH = (int) ((img.getHeight() * scaleTempY) / (AndroidUtil.DM_Y + scaleTempY));
		int tmpW = (int) ((img.getWidth() * scaleTempX) / (AndroidUtil.DM_X + scaleTempX));
		return scaleTempY == 0 ? img : Resource.effect_resizeImage(img, img.getWidth() - tmpW,
				img.getHeight() - tmpH);
	}

	/**
	 * Always resizes with the fixed margins; used for images shrunk once at load.
	 */
	public Image imgConversionA(Image img) {
		int tmpH = (int) ((img.getHeight() * scaleY1) / (AndroidUtil.DM_Y + scaleY1));
		int tmpW = (int) ((img.getWidth() * scaleX1) / (AndroidUtil.DM_X + scaleX1));
		return Resource.effect_resizeImage(img, img.getWidth() - tmpW, img.getHeight() - tmpH);
	}

	/** 最底图片缓存 */
	public void ImageBottomBuffer(Graphics gb) {
		int i;
		// Eleven 60-pixel tiles, then four button frames with icons and labels 150 pixels apart.
		for (i = 0; i < 11; i++) {
			drawImageA(gb, i_ui2, 2, 60 * i + 0, HEIGHT + 3, 36, 0);
		}
		drawImageA(gb, i_botton, 0, 0, HEIGHT, 36, 0);
		drawImageA(gb, i_botton, 0, WIDTH, HEIGHT, 40, 0);
		for (i = 0; i < 4; i++) {
			drawImageA(gb, i_botton, 3, 150 * i + 77, HEIGHT, 36, 0);
			drawImageA(gb, i_botton, 9 + i, 150 * i + 94, HEIGHT - 3, 33, 0);
			drawImageA(gb, i_botton, 4 + i, 150 * i + 83, HEIGHT - 23, 33, 0);
		}
		drawImageA(gb, i_botton, 18, 21, HEIGHT - 6, 40, 0);
		drawImageA(gb, i_botton, 19, 23, HEIGHT - 6, 36, 0);
		if (logic.tipsCount2 == 1) {
			drawImageA(gb, i_word, 94, WIDTH - 23, HEIGHT - 6, 40, 0);
			drawImageA(gb, i_word, 95, WIDTH - 21, HEIGHT - 6, 36, 0);
			switch (logic.runCount1 >> 1) {
			case 1:
				g.drawImage(cmImg[15], 0, 100, 20);
				break;
			case 2:
				g.drawImage(cmImg[16], 0, 100, 20);
				break;
			case 3:
				g.drawImage(cmImg[17], 0, 100, 20);
				break;
			}
		} else {
			drawImageA(gb, i_botton, 16, WIDTH - 23, HEIGHT - 6, 40, 0);
			drawImageA(gb, i_botton, 17, WIDTH - 21, HEIGHT - 6, 36, 0);
		}
	}

	public void deletStartDatoToPaint() {
		imgTransparent = null;
	}

	/** 开机动画 初始图 */
	public void initStartDatoToPaint() {
		// 成对存放：图片索引、剪影颜色
		int[] img = { 5, 0xffffffff, 5, 0x80ffffff, 5, 0xa0ffffff };
		// One silhouette per pair of the table, all from il_fm frame 5.
		imgStartDate = new Image[img.length / 2];
		for (int i = 0; i < img.length / 2; i++) {
			imgStartDate[i] = loader.GetSilhouette(imgLib[il_fm][img[i * 2]], img[i * 2 + 1]);
		}
	}

	/** 开机动画*/
	public void runStartDatoToPaint(byte index) {
		// The first half shows intro steps up to 40 and beyond, the second steps 41 to 53 toward
		// the menu.
		if (!(iscontinue)) {
			if (index <= 32) {
				drawImageB(g, il_fm, 0, 0, 0, 0x14, 0);
				g.setColor(0xffffffff);
				g.fillRect(0, 0, WIDTH, HEIGHT);
			} else if (index == 33) {
				drawImageB(g, il_fm, 0, 0, 0, 0x14, 0);
				g.setColor(0x80ffffff);
				g.fillRect(0, 0, WIDTH, HEIGHT);
			} else if (index == 34) {
				drawImageB(g, il_fm, 0, 0, 0, 0x14, 0);
				g.setColor(0xa0ffffff);
				g.fillRect(0, 0, WIDTH, HEIGHT);
			} else if (index == 35) {
				drawImageB(g, il_fm, 0, 0, 0, 0x14, 0);
			} else if (index == 36) {
				drawImageB(g, il_fm, 0, 0, 0, 0x14, 0);
				drawImageB(g, il_fm, 5, WIDTH_H, HEIGHT_H, 0x03, 0);
				g.drawImage(imgStartDate[0], WIDTH_H, HEIGHT_H, 3);
			} else if (index == 37) {
				drawImageB(g, il_fm, 0, 0, 0, 0x14, 0);
				drawImageB(g, il_fm, 5, WIDTH_H, HEIGHT_H, 0x03, 0);
				g.drawImage(imgStartDate[1], WIDTH_H, HEIGHT_H, 3);
			} else if (index == 38) {
				drawImageB(g, il_fm, 0, 0, 0, 0x14, 0);
				drawImageB(g, il_fm, 5, WIDTH_H, HEIGHT_H, 0x03, 0);
				g.drawImage(imgStartDate[2], WIDTH_H, HEIGHT_H, 3);
			} else if (index == 39) {
				drawImageB(g, il_fm, 0, 0, 0, 0x14, 0);
				drawImageB(g, il_fm, 5, WIDTH_H, HEIGHT_H, 0x03, 0);
				// Step 39 frees the silhouettes and builds the faded menu images.
				clearImgTransparent();
			} else if (index > 39) {
				drawImageB(g, il_fm, 0, 0, 0, 0x14, 0);
				drawImageB(g, il_fm, 5, WIDTH_H, HEIGHT_H, 0x03, 0);
				drawFadeOverImg(imgLib[il_fm][6], WIDTH_H, HEIGHT_H + 90, 0x28);
			}

		} else {
			int wId;
			// New and continued games use different widget rows for their button frames.
			if (logic.isNewGame) {
				wId = 20;
			} else {
				wId = 14;
			}
			switch (index) {
			case 41:
			case 42:
			case 43:
				drawImageB(g, il_fm, 0, 0, 0, 0x14, 0);
				drawImageB(g, il_fm, 5, WIDTH_H, HEIGHT_H, 0x03, 0);
				drawImageB(g, il_fm, 6, WIDTH_H, HEIGHT_H + 90, 0x11, 0);
				g.setColor(0x95980000);
				g.fillRect(0, 0, WIDTH, HEIGHT);
				break;
			case 44:
				g.setColor(0xff980000);
				g.fillRect(0, 0, WIDTH, HEIGHT);
				break;
			case 45:
				drawImageB(g, il_fm, 4, 0, 0, 0, 0);
				g.drawImage(imgTransparent[0], WIDTH, HEIGHT, 40);
				drawImageB(g, il_fm, 3, 0, HEIGHT, 0x24, 0);
				drawImageB(g, il_fm, 19, WIDTH, 0, 0x18, 0);
				drawImageB(g, il_fm, 5, WIDTH_H, HEIGHT - 80, 0x03, 0);
				g.setColor(0xcc980000);
				g.fillRect(0, 0, WIDTH, HEIGHT);
				break;
			case 46:
				drawImageB(g, il_fm, 4, 0, 0, 0, 0);
				g.drawImage(imgTransparent[0], WIDTH, HEIGHT, 40);
				drawImageB(g, il_fm, 3, 0, HEIGHT, 0x24, 0);
				drawImageB(g, il_fm, 19, WIDTH, 0, 0x18, 0);
				drawImageB(g, il_fm, 5, WIDTH_H, HEIGHT - 80, 3, 0);
				g.setColor(0xcc660000);
				g.fillRect(0, 0, WIDTH, HEIGHT);
				break;
			case 47:
				drawImageB(g, il_fm, 4, 0, 0, 0, 0);
				g.drawImage(imgTransparent[1], WIDTH, HEIGHT, 40);
				drawImageB(g, il_fm, 3, 0, HEIGHT, 0x24, 0);

				drawImageB(g, il_fm, 19, WIDTH, 0, 0x18, 0);
				drawImageB(g, il_fm, 5, WIDTH_H, HEIGHT - 80, 3, 0);
				break;
			case 49:
			case 50:
			case 51:
			case 52:
				drawImageB(g, il_fm, 4, WIDTH, HEIGHT, 40, 0);
				drawImageB(g, il_fm, 1, WIDTH, HEIGHT, 40, 0);
				drawImageB(g, il_fm, 3, 0, HEIGHT, 0x24, 0);

				drawImageB(g, il_fm, 19, WIDTH, 0, 0x18, 0);
				drawImageB(g, il_fm, 5, WIDTH_H, HEIGHT - 80, 3, 0);
				switch (index) {
				case 49:
					drawImageB(g, il_fm, 20, 40, 26, 20, 0);
					drawImageB(g, il_fm, logic.widgetInfo[wId][0], 152, 48, 3, 0);
					break;
				case 50:
					drawImageB(g, il_fm, 20, 40, 26, 20, 0);
					drawImageB(g, il_fm, logic.widgetInfo[wId][0], 152, 48, 3, 0);

					drawImageB(g, il_fm, logic.widgetInfo[wId][4], -90, 113, 3, 0);

					drawImageB(g, il_fm, logic.widgetInfo[wId][8], WIDTH - 30, 184, 3, 0);
					break;
				case 51:
					drawImageB(g, il_fm, 16, 0, 7, 20, 0);
					drawImageB(g, il_fm, logic.widgetInfo[wId][0], 152, 48, 3, 0);

					drawImageB(g, il_fm, 20, 225, 88, 20, 0);
					drawImageB(g, il_fm, logic.widgetInfo[wId][4], 149, 113, 3, 0);

					drawImageB(g, il_fm, logic.widgetInfo[wId][8], WIDTH_H + 70, 184, 3, 0);
					break;
				case 52:
					drawImageB(g, il_fm, 16, 0, 7, 20, 0);
					drawImageB(g, il_fm, logic.widgetInfo[wId][0], 152, 48, 3, 0);
					drawImageB(g, il_fm, 17, 0 + 180, 0 + 70, 20, 0);

					drawImageB(g, il_fm, logic.widgetInfo[wId][4], 149, 113, 3, 0);
					drawImageB(g, il_fm, 20, 0 + 30, 0 + 160, 20, 0);
					drawImageB(g, il_fm, logic.widgetInfo[wId][8], 153, 184, 3, 0);
					break;
				}
				break;
			case 48:
				// Step 48 drops the faded images, so later steps must not draw them.
				deletStartDatoToPaint();
				drawImageB(g, il_fm, 4, WIDTH, HEIGHT, 40, 0);
				drawImageB(g, il_fm, 1, WIDTH, HEIGHT, 40, 0);
				drawImageB(g, il_fm, 3, 0, HEIGHT, 0x24, 0);
				drawImageB(g, il_fm, 19, WIDTH, 0, 0x18, 0);
				drawImageB(g, il_fm, 5, WIDTH_H, HEIGHT - 80, 0x03, 0);

				drawImageB(g, il_fm, logic.widgetInfo[wId][0], WIDTH - 30, 48, 0x03, 0);
				break;
			case 53:
				backGroundpain((byte) 8);
				break;
			}
		}
	}

	/** 开机动画 清除图缓存 */
	public void clearImgTransparent() {
		// Recycles and drops the silhouettes, then builds the two faded images only if they are
		// missing.
		if (imgStartDate != null) {
			for (int i = 0; i < imgStartDate.length; i++) {
				imgStartDate[i].imageRecycle();
			}
			imgStartDate = null;
		}
		int[] img = { 51, 153 };
		if (imgTransparent == null) {
			imgTransparent = new Image[img.length];
			for (int i = 0; i < img.length; i++) {
				imgTransparent[i] = loader.effect_transparent(imgLib[il_fm][1], img[i]);
			}
		}
	}

	/**
	 * 以水平居中的方式反复淡入淡出地绘制图片
	 * 
	 * @param alphaS
	 *            每次调用透明度的变化量
	 */
	private void drawFadeOverImg(Image img, int x, int y, int alphaS) {

		// The alpha rises by alphaS until it reaches 0xf0, then falls to 0 and repeats. With
		// alphaS 40 it takes six steps up.
		if (isColorCount) {
			colorCount += alphaS;
			g.drawRGB(Resource.effect_transparentA(img, colorCount), 0, img.getWidth(), x - img.getWidth() / 2,
					y, img.getWidth(), img.getHeight(), true);
			if (colorCount >= 0xf0) {
				isColorCount = false;
			}
		} else {
			colorCount -= alphaS;
			g.drawRGB(Resource.effect_transparentA(img, colorCount), 0, img.getWidth(), x - img.getWidth() / 2,
					y, img.getWidth(), img.getHeight(), true);
			if (colorCount <= 0) {
				isColorCount = true;
			}
		}

	}

	/** 重新开始的确认框 */
	public void runAffirmNewDataToPaint() {
		drawClearScreen(0);
		drawBackGround();
		drawImageWord(WIDTH_H, 40, 0, false);
		String[] str = { "注意", "\u662f\u5426\u91cd\u65b0\u5f00\u59cb\u6e38\u620f", "(需要清除存档)",
				"\u70b9\u51fb\u786e\u5b9a清除存档", "\u70b9\u51fb\u8fd4\u56de返回" };
		g.setColor(0xffffff);
		for (int i = 0; i < str.length; i++) {
			g.drawString(str[i], WIDTH_H, i * 25 + 120, 33);
		}

		drawDownTitle(true, 0, true, 6);
	}

	/** 打开地图动画 */
	public void drawMapMovie(int typemode) {
		// A negative typemode draws nothing. The area name is spaced out with one space after each
		// character.
		if (typemode >= 0) {
			StringBuffer str = new StringBuffer();
			for (int i = 0; i < Info.TollName[typemode].length(); i++) {
				str.append(Info.TollName[typemode].charAt(i));
				str.append(" ");
			}
			// 文字长度、半高
			int deW = deFont.stringWidth(str.toString());
			int deH = deFont.getHeight() >> 1;
			// 画笔颜色
			g.setColor(0x85a2a1);
			// Steps 0 to 10 slide a line in from the right by a tenth of its travel per step; 11
			// to 13 hold it under the text.
			int x = ((WIDTH - (WIDTH_H - (deW >> 1))) / 10);
			int y = deH / 5;
			switch (count[27])// 此处画边
			{
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:// 从右侧移入的线
				g.fillRect(WIDTH - count[27] * x, 120 - (deFont.getHeight() >> 1), deW, 2);
				break;
			case 11:
			case 12:
			case 13: // 直线
				g.fillRect(WIDTH_H - (deW >> 1), 120 - (deFont.getHeight() >> 1), deW, 2);
				break;
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
				// 裁剪区域纵向展开
				g.setClip(WIDTH_H - (deW >> 1) - 4, 120 - (deFont.getHeight() >> 1) - (count[27] - 14) * y, deW
						+ 8, (count[27] - 14) * y * 2);
				g.setFont(iFont);
				g.setColor(0x85a2a1);
				g.drawString(str.toString(), WIDTH_H, 120, 33);
				// 边框
				g.setFont(deFont);
				drawBorderString(cBold, str.toString(), WIDTH_H, 120, 33);
				g.setClip(0, 0, WIDTH, HEIGHT);
				break;
			case 45:
			case 46:
			case 49:
			case 50:
				break;
			default:
				g.setFont(iFont);
				g.setColor(0x85a2a1);
				g.drawString(str.toString(), WIDTH_H, 120, 33);
				// 边框
				g.setFont(deFont);
				drawBorderString(cBold, str.toString(), WIDTH_H, 120, 33);
			}
		}
	}

	// 暂停菜单
	public void runPauseDataToPaint(byte index) {
		drawClearScreen(0); // 默认黑色清屏
		drawBackGround();

		int[] a = { 33, 28, 2, 3, 29 };
		if (!logic.isReturn) {
			// The first option shows only when buyPoints[0] is 1.
			int first = (logic.buyPoints[0] == 1) ? 0 : 1;
			for (int i = first; i < a.length; i++) {
				drawSystemRect(240, i * 40 + 76, 5, i == index);
				drawImageWord(WIDTH_H, i * 40 + 70, a[i], i == index);
			}
			drawDownTitle(true, 0, true, 6);

			WidgetManager.drawWidgets(g);
			ScrBarManager.drawScrollBars(g);
		} else {
		   g.setColor(0xffffff);
		  drawImageA(g,  i_word, 92, WIDTH_H  - 20 , HEIGHT_H - 40, 33,  0);
		  drawImageA(g,  i_word, 93, WIDTH_H  + 20 , HEIGHT_H - 40, 33,  0);
		  drawImageWord(WIDTH_H  + 5 , HEIGHT_H , a[4] , true);
			drawDownTitle(true, 0, true, 6);	 
		}
	}

	/**
	 * 加载指定编号的头像图片
	 * 
	 * @param count
	 */
	public void FaceImageCreateOf(final int count) {
		try {
			// Loads /face/<count>.png into that slot; a failure leaves the slot unchanged.
			imgFace[count] = Image.createImage("/face/" + count + ".png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void runBoxingResult(int index) {
		drawBackGround();
		drawDownTitle(false, 0, true, 0);
	}

	public void runSportsBoxingDataToPaint(byte menuId, byte index) {
		drawBackGround();
		drawImageRect(10, 20, WIDTH - 20, 60, 0);
		drawImageF(g, 6, 20, 75, 36, 0);
		g.setColor(0xffffff);
		if (menuId == 0) {
			drawImageRect(10, 95, WIDTH - 20, 185, 1);
			g.setColor(0xffffff);
			g.drawString("欢迎来到地下世界!", 80, 70, 36);
			String str = "地下拳介绍:|  这里是自由城中立区域这里的人都没有身份,只有胜利者和失败者.你想尝试下吗?如果活下来会有很不错的报酬的!";
			loader.drawWrapString(g, str, 17, 102, 605, 0xffffff);
			drawDownTitle(true, 7, true, 6);
		} else if (menuId == 1) {
			g.setColor(0xffffff);
			String str = "要参赛吗?还是先看看规则比较好!";
			loader.drawWrapString(g, str, 72, 35, 550, 0xffffff);
			String[] menuItems = new String[] { "参加比赛", "规则介绍", "级别介绍" };
			for (int i = 0; i < 3; i++) {
				drawSystemRect(220, i * 42 + 140, 6, index == i);
				g.drawString(menuItems[i], WIDTH_H, i * 42 + 139, 33);
			}
			drawDownTitle(true, 0, true, 6);
		} else if (menuId == 2) {
			g.setColor(0xffffff);
			g.drawString("请选择参赛模式", 80, 60, 36);
			String[] levelNames = new String[] { "新人级", "专家级", "噩梦级", "地狱级" };
			// scroll the three-entry list down by one once the selection passes the second entry
			int s = 0;
			if (index > 1)
				s = 1;
			for (int i = s; i < s + 3; i++) {
				drawSystemRect(225, (i - s) * 32 + 115, 6, index == i);
				// A level opens when the one before it is complete; level 0 is always open.
				if (logic.isCheckBoxing(i, -1))
					g.drawString(levelNames[i] + "(完成)", WIDTH_H,
							(i - s) * 32 + 114, 33);
				else if (i == 0 || logic.isCheckBoxing(i - 1, -1))
					g.drawString(levelNames[i], WIDTH_H, (i - s) * 32 + 114,
							33);
				else
					g.drawString(levelNames[i] + "(未开启)", WIDTH_H,
							(i - s) * 32 + 114, 33);
			}
			drawImageRect(10, 195, WIDTH - 20, 110, 1);
			loader.drawStringArry(g, loader.getStringLineToLine(
					Info.boxingStr[Info.boxingInfo[index]] + "|参赛需要金钱:"
							+ Info.boxingInfo[index + 4] * 100, 604), 16, 200,
					0, 4, 0xffffff);
			drawDownTitle(true, 0, true, 6);
			drawMoney(256, HEIGHT - 2);
		} else if (menuId == 3) {
			drawImageRect(10, 95, WIDTH - 20, 185, 1);
			g.drawString("规则介绍：", 80, 60, 36);
			String boStr = "1 每场比赛你所使用的武器由我们指定，比赛途中不能丢弃、更换武器。|2 每场比赛分为五轮，比赛一旦开始就不能中途停止，除非有一方倒下。|3 完成一个级别的所有比赛才能开启下一级比赛并获得额外奖励。";
			loader
					.drawWrapString(g, boStr, 15, 102, WIDTH - 30,
							0xffffff);
			drawDownTitle(false, 0, true, 6);
		} else if (menuId == 4) {
			g.setColor(0xffffff);
			g.drawString("级别说明:", 80, 60, 36);
			String[] levelNames = new String[] { "新人级", "专家级", "噩梦级", "地狱级" };
			String[] opStr = new String[] {
					"有空手、匕首、巨锤、双截棍、太刀五场比赛，不要以为是新人级就没有难度了，不全力以赴的话可是会吃大亏的。",
					"有匕首、太刀、棍棒、巨斧、双截棍五场比赛，出战的都是搏击的专家，做好充足准备再去挑战吧。希望你能够撑到最后。祝你好运！",
					"有匕首、棍棒、双截棍、巨斧、太刀五场比赛，已经没什么可以告诉你的了，能够通过这个级别比赛的人在整个自由城都是寥寥无几。",
					"有棍棒、巨锤、双截棍、太刀、匕首五场比赛，你的对手都是曾经在噩梦级比赛中胜出的选手，我想不用我多说什么了。" };
			g.setClip(3, 82, 634, 48);
			int juli = 260;
			for (int i = 0; i < levelNames.length; i++) {
				int s = 0;
				// Levels sit 260 pixels apart in a clipped strip that shifts one place once index
				// passes 1.
				if (index > 1)
					s = -juli;
				if (i == index) {
					drawImageA(g, i_ui2, 9, s + 63 + i * juli, 126,
							40, 0);
					drawImageA(g, i_ui2, 8, s + 54 + i * juli, 125,
							36, 0);
					drawBorderString(cBtoW, levelNames[i], s + 53 + i * juli,
							123, 33);
					drawZhiShi(2, s + 45 + i * juli - 40, 105);
					drawZhiShi(1, s + 45 + i * juli + 60, 105);
				} else {
					drawImageA(g, i_ui2, 6, s + 63 + i * juli, 125,
							40, 0);
					drawImageA(g, i_ui2, 7, s + 54 + i * juli, 126,
							36, 0);
					drawBorderString(new int[] { 0x5b0209, 0x999898 }, levelNames[i],
							s + 53 + i * juli, 123, 33);
				}
			}
			g.setClip(0, 0, WIDTH, HEIGHT);
			drawImageRect(10, 130, WIDTH - 20, 155, 1);
			loader
					.drawWrapString(g, opStr[index], 15, 137, WIDTH - 30,
							0xffffff);
			drawDownTitle(false, 0, true, 6);
		} else if (menuId == 5) {
			g.setColor(0xffffff);
			g.drawString("请选择赛事!", 80, 60, 36);
			for (int i = 0; i < 3; i++) {
				// Rows scroll by bxExc. The weapon rule for fight n comes from boxingInfo[(n+2)*4
				// + level]: -1 is free choice, otherwise WqInfo gives the weapon type.
				int n = i - logic.bxExc;
				drawSystemRect(210, i * 32 + 115, 7, index == n);
				String[] str = new String[] { "空手", "太刀", "匕首", "棍棒", "巨斧",
						"巨锤", "双截棍" };
				int wq = Info.boxingInfo[(n + 2) * 4 + logic.boxingLv];
				if (wq == -1) {
					if (logic.isCheckBoxing(logic.boxingLv, n))
						g.drawString("自由武器赛(完成)", WIDTH_H, i * 32 + 114,
								33);
					else
						g.drawString("自由武器赛(未完成)", WIDTH_H,
								i * 32 + 114, 33);
				} else {
					int osy = Info.WqInfo[wq * 7];

					if (logic.isCheckBoxing(logic.boxingLv, n))
						g.drawString(str[osy] + "武器赛" + "(完成)", WIDTH_H,
								i * 32 + 114, 33);
					else
						g.drawString(str[osy] + "武器赛" + "(未完成)", WIDTH_H,
								i * 32 + 114, 33);

				}
			}
			drawImageRect(10, 190, WIDTH - 20, 100, 1);
			if (Info.boxingInfo[(index + 2) * 4 + logic.boxingLv] == -1) {
				g.setColor(0xffffff);
				g.drawString("可自由使用武器", 16, 220, 36);
			} else {
				g.setColor(0xffffff);
				g.drawString("限制使用武器:", 16, 215, 36);
				drawWeaponName(
						Info.boxingInfo[(index + 2) * 4 + logic.boxingLv],
						WIDTH_H, 238, 33);
				g.setColor(0xffffff);
				g.drawString("比赛奖励:", 16, 261, 36);
				if (Info.boxingAward[(logic.boxingLv * 5 + index) * 2] / 100 == 1) {
					drawWeaponName(Info.boxingAward[(logic.boxingLv * 5 + index)
							* 2]
							- 100, WIDTH_H, 284, 33);
				} else {
					g.setColor(0xffffff);
					g
							.drawString("金钱:"
									+ Info.boxingAward[(logic.boxingLv * 5 + index)
											* 2 + 1], WIDTH_H, 284, 33);
				}

			}
			drawDownTitle(true, 7, true, 6);
		}
	}

	public void drawWeaponName(int index, int x, int y, int anchor) {
		// black outline, then the name in the weapon's quality colour
		g.setColor(0x000000);
		g.drawString(Info.WqName[index], x - 1, y, anchor);
		g.drawString(Info.WqName[index], x + 1, y, anchor);
		g.drawString(Info.WqName[index], x, y - 1, anchor);
		g.drawString(Info.WqName[index], x, y + 1, anchor);
		// The fill colour comes from WqValue column 8, which must be 0 to 5.
		g.setColor(cMass[Info.WqValue[Info.WqValueLen * index + 8]]);
		g.drawString(Info.WqName[index], x, y, anchor);
	}

	public void runSmsMainToPaint(int kind, int state) {
		String[] str = new String[] {
				"  面对四大黑帮的邪恶势力，龙飞的征程才刚刚开始。前方究竟有着怎样的酷炫武器和强大敌人？只需4元",
				"  碾压、撞飞敌人！是男人就应该有一辆拉风的摩托车！只需2元",
				"  享受一掷千金的快感吧，立即获得金钱8000！只需2元",
				"  征服之旅难道就到此为止了？立即原地满血复活吧！并且获得1分钟无敌时间，体验如入无人的快感吧！ 只需2元",
				"  享受一掷千金的快感吧，立即获得金钱24000！只需5元",
				"  享受一掷千金的快感吧，立即获得金钱96000！只需10元" };
		g.setColor(0xffffff);
		// States 0 to 5 describe a purchase, 8 shows the result by sendSms, and 9 shows the shop
		// menu.
		switch (state) {
			case 0 :
			case 1 :
			case 2 :
			case 3 :
			case 4 :
			case 5 :
				loader.drawWrapString(g, str[state],
						Xconversion(100),
						Yconversion(90),
						Wconversion(WIDTH - 210), 0xffffff);
				break;
			case 8 :
				g.setColor(0xffffff);
				if (logic.sendSms == 1) {
					g.drawString("支付中", Xconversion(WIDTH_H), Yconversion(HEIGHT_H),
							33);
				} else if (logic.sendSms == 2) {
					g.drawString("购买失败", Xconversion(WIDTH_H),
							Yconversion(HEIGHT_H), 33);
				} else if (logic.sendSms == 3) {
					// Purchase kinds 0 and 1 show the restart lines; the others show the saved
					// line.
					if (logic.buyState != 0 && logic.buyState != 1) {
						g.drawString("购买成功", Xconversion(WIDTH_H),
								Yconversion(HEIGHT_H - 15), 33);
						g.drawString("游戏已保存", Xconversion(WIDTH_H),
								Yconversion(HEIGHT_H + 15), 33);
					} else {
						g.drawString("购买成功", Xconversion(WIDTH_H),
								Yconversion(HEIGHT_H - 30), 33);
						g.drawString("重新开始游戏", Xconversion(WIDTH_H),
								Yconversion(HEIGHT_H), 33);
						g.drawString("此功能不再要求付费", Xconversion(WIDTH_H),
								Yconversion(HEIGHT_H + 30), 33);
					}
				}
				break;
			case 9 :
				String[] shopButton = new String[] { "两万金钱", "一万元气", "特殊道具" };
				String shopButton1 = "请问你要购买什么?";
				g.setColor(0xffffff);
				g.drawString(shopButton1, WIDTH_H, 80, 33);
				for (int i = 0; i < shopButton.length; i++) {
					drawSystemRect(255, i * 50 + 150, 4, logic.Sms_P == i);
					if (i == 2 && logic.buyPoints[1] == 1) {
						g.drawString(shopButton[i] + "(已购买)", WIDTH_H, i
								* 50 + 148,
								33);
					} else {
						g.drawString(shopButton[i], WIDTH_H, i * 50 + 148,
								33);
					}
				}
				break;
		}
	}

	public void callLink1() {
		try {
			// Opens the link stored in the midlet; failures are ignored.
			midlet.platformRequest(midlet.qqurl);

		} catch (Exception e) {
		}
	}

	@Override
	public void hideNotify() {
		// Going to the background pauses and mutes, except during logo, loading, the space screen,
		// the sound prompt or a payment in progress.
		if (logic.gameState != GameLogic.GAME_LOGO && logic.gameState != GameLogic.GAME_LOAD_RES
				&& logic.gameState != GameLogic.GAME_SPACE && logic.gameState != GameLogic.GAME_AFFIRM_VOICE
				&& logic.sendSms != 1) {
			logic.soundClose();
			logic.soundPlay = false;
			isGamePause = true;
		}
		System.out.println("hideNotify");
	}

	@Override
	public void showNotify() {
		// Always clears the pause; logic.gameResumeManage handles resuming.
		isGamePause = false;
		logic.gameResumeManage();
	}

	public void runSpaceToPaint() {
		g.setColor(0x000000);
		g.fillRect(0, 0, WIDTH, HEIGHT);
		g.setColor(0xffffff);
		g.drawString("Tap to continue", WIDTH_H, HEIGHT_H, 33);
	}
	
	public void backGroundpain(byte gameState) {
		switch (gameState) {
			case 5 : {
				// Redraws the battle scene behind a menu, with the same skip-frame countdown,
				// layers, HUD and dialog.
				Vector sprites = logic.t;
				Camera camera = logic.GameCamera;
				Item curItem = logic._curWeapon;
				if (count[1] > 0) {
					count[1]--;
					break;
				}
				drawMap(Info.RoomLayer0[count[3]], 0, 0, g,
						WIDTH, 0);
				drawMap(Info.RoomLayer1[count[3]],
						camera.getX() / 3, camera.getY(),
						g,
						WIDTH, 0);
				drawMap(Info.RoomLayer2[count[3]],
						camera.getX() / 2, camera.getY(),
						g,
						WIDTH, 0);
				drawMap(Info.RoomLayer3[count[3]], camera.getX(),
						camera.getY(), g, WIDTH, 0);
				if (count[0] == 0) {
					runMissPointer(camera);
				}
				for (int i = 0; i < sprites.size(); i++) {
				}

				drawMap(Info.RoomLayer4[count[3]], camera.getX(),
						camera.getY(),
						g, WIDTH, 0);
				if (count[0] == 36)
					runMapDataToPaint();
				else {
					ImageBottomBuffer1(g);
				}
				drawEnemy();
				battPanel(0, 0, curItem, camera);
				drawScrollTips();
				if (count[0] == 3) {
					drawDialog();
					// Flags logic that a dialog is on screen behind the menu.
					logic.cm_dialog = true;
				}
				if (logic.isStartMovie == false)
					drawCM();
				drawFlick();
				break;
			}
			case 8 :
				int tempWidgetId;
				// New and continued games use different widget rows for the button frames.
				if (!logic.isNewGame)
					tempWidgetId = 14;
				else
					tempWidgetId = 20;
				drawImageB(g, il_fm, 4, 0, 0, 20, 0);
				drawImageB(g,
						il_fm,
						1,
						WIDTH,
						HEIGHT,
						40,
						0);
				drawImageB(g, il_fm, 5, WIDTH_H,
						HEIGHT - 80, 3, 0);
				drawImageB(g,
						il_fm,
						3,
						0,
						HEIGHT,
						20,
						0);
				drawImageB(g, il_fm, 19, WIDTH, 0, 24,
						0);
				drawImageB(g, il_fm, 2, 45, 40, 20, 0);
				drawImageB(g, il_fm, 16, 0, 7, 20,
						0);
				drawImageB(
						g,
						il_fm,
						logic.widgetInfo[tempWidgetId][0],
						152,
						48,
						3,
						0);
				drawImageB(g, il_fm, 17, 180, 70, 20,
						0);
				drawImageB(
						g,
						il_fm,
						logic.widgetInfo[tempWidgetId][4],
						149,
						113,
						3,
						0);
				drawImageB(
						g,
						il_fm,
						18,
						20,
						135,
						20,
						0);
				drawImageB(
						g,
						il_fm,
						logic.widgetInfo[tempWidgetId][8],
						153,
						184,
						3,
						0);
				break;
			case 38 :
				drawImageB(g, il_ddt, 32, 0, 0, 20, 0);
				break;
			default :
				break;
		}
	}
	
	public void runBigMapToPain(){		
		// Each place uses a group of four starting at index 1: frame, an unread value, x and y.
		// Place 3 stays hidden until rmsOnealEvent[10] reaches its unlock value.
		int[] tempTo = {0, 22, 23, 144, 116, 24, 25, 350, 116, 26, 27, 511, 156, 28,
			29, 37, 318, 30, 31, 309, 289};
		drawImageB(g, il_ddt, 32, 0, 0, Graphics.TOP| Graphics.LEFT,0);
		WidgetManager.drawWidgets(g);
		for(int i=0;i<5;i++){
			if((i==3)&&logic.rmsOnealEvent[10] < GameLogic.unlockDrive[3][0]) 		continue;
			drawImageB(g, il_ddt, tempTo[i * 4+1], tempTo[i*4+3],  tempTo[i*4+4], Graphics.TOP| Graphics.LEFT,0);
		}
		
		//double Reward
		if(logic.doubleRewardTime > 0)
		drawBorderString(cBtoW, getString(R.string.double_reward) + logic.doubleRewardTime + "/5", 0, Yconversion(38),
				Graphics.TOP | Graphics.LEFT);
		
		// Once the reward is taken, the daily-reward bundle (group 11) is freed.
		if(logic.isHaveReward){
			ToolImageClearOf(11, 1);
			logic.isHaveReward = false;
		}
	}

	public void runChooseToPain(){
		
		backGroundpain((byte)38);
		
		// Areas 0 to 6 map to their captions in title.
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
		if(logic.orgGameState[logic.gameState] == 38 && imgLib[il_ddt]!=null)
			backGroundpain((byte)38);
		else if(logic.orgGameState[logic.gameState] == 5)
			backGroundpain((byte)5);
		
		drawBgPannel(title[2]);
		
		drawImageB(g, il_jm, 10, WIDTH_H, HEIGHT-80, Graphics.VCENTER | Graphics.HCENTER,0);
		WidgetManager.drawWidgets(g);
		drawNumPannel(0, WIDTH_H-60, HEIGHT-50);	
		
		
		// widgetInfo[4] holds five ints per button; the price sits below each button's x,y.
		for(int i = 0;i< Info.BuyInfoVi.length/Info.BuyInfoViLen;i++){
			drawMoney(Info.BuyInfoVi[Info.BuyInfoViLen * i + 3], logic.widgetInfo[4][i*5+3]+ 33, 
					logic.widgetInfo[4][i*5+4]+ 80, Graphics.TOP|Graphics.HCENTER, 0);			
		}
		drawItemInfoStr(80,245);
	}
	
	public void runMotoBuyToPain(int motoLevel){
		int tempG_id = 0,id = 0;
		
		// The bike image comes from il_ddt starting at 40 on the big map and from il_tgdh starting
		// at 18 in battle.
		if(logic.orgGameState[logic.gameState] == 38){
			backGroundpain((byte)38);
			tempG_id = il_ddt;id = 40;
		}else if(logic.orgGameState[logic.gameState] == 5){
			backGroundpain((byte)5);
			tempG_id = il_tgdh;id = 18;
		}		
		drawBgPannel(title[7]);
		if(logic.rmsOnealValue[42] == 1){
			// Below the top level the current and next bikes show side by side with the upgrade
			// price. At the top only the current one shows.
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
				if(Info.language.equals("EN") || Info.language.equals("COMMON")){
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
		
		// Details show after rmsOnealEvent[10] reaches 4. A weapon with no unlocking mission, a
		// finished one, or one already owned shows stats; otherwise a tip explains how to unlock
		// it.
		if(logic.rmsOnealEvent[10] >= 4 && curBuyWeSlectId > 0)
		{
			if(logic.rmsWeaponValue[curBuyWeSlectId * 5] == 1)
				drawImageB(g, il_jm, 72, 560, 290, Graphics.VCENTER|Graphics.HCENTER,0);		
		 
	        if(Info.BuyInfoWe[logic.curWidgetId * Info.BuyInfoWeLen + 1] == -1 || 
	        		logic.getMiState(Info.BuyInfoWe[logic.curWidgetId * Info.BuyInfoWeLen + 1]) == 2 || 
	        		logic.rmsWeaponValue[(Info.BuyInfoWe[logic.curWidgetId * Info.BuyInfoWeLen]-100) * 5 + 0] == 1)
	        {
	        	if(curBuyWeSlectId > 0)
		        	drawImgStr(Info.WqName[curBuyWeSlectId] + " : " , 75, 245, Graphics.TOP|Graphics.LEFT , 0, Info.language);
		        drawImgStr("ATK  "+ Info.WqValue[Info.WqValueLen * curBuyWeSlectId] + " , " + "CRT  "+Info.WqValue[Info.WqValueLen * curBuyWeSlectId + 2] +"% ," +" CRT DMG  "
		        	+ Info.WqValue[Info.WqValueLen * curBuyWeSlectId + 6] + "%", 75, 285, Graphics.TOP|Graphics.LEFT , 0, Info.language);
		                
	        }else{
	        	drawImgStr(Info.tips[curBuyWeSlectId + 17], 75, 265, Graphics.TOP|Graphics.LEFT , 0, Info.language);
	        }
		}
		
		if(ScrBarManager.scrollBars.size() != 0){
			int pageNum = ScrBarManager.scrollBars.get(0).pageNum;
			int curPage = ScrBarManager.scrollBars.get(0).curPage;
			int x = ScrBarManager.scrollBars.get(0).getX();
			int disColNum = ScrBarManager.scrollBars.get(0).disColNum;
			// The page dots are centred under the visible columns of the first scroll bar.
			int page_x = (x + ScrBarManager.scrollBars.get(0).buttonWidth * disColNum / 2);
			drawPage(pageNum, curPage, page_x, 205); 
		}
	}
	
	public void drawPage(int pageNum, int curPageID, int x, int y)
	{
		// Centres pageNum dots 30 pixels apart: three pages put them at x-40, x-10 and x+20.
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
		if(Info.language.equals("EN") || Info.language.equals("COMMON")){
			// Latin items 7 to 9 wrap their first line with drawImgStrA.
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
		if(logic.orgGameState[logic.gameState] == 38 && imgLib[il_ddt]!=null)
			backGroundpain((byte)38);
		else if(logic.orgGameState[logic.gameState] == 5)
			backGroundpain((byte)5);
		
		drawBgPannel(title[11]);		
		drawImageB(g, il_jm, 10, WIDTH_H, HEIGHT-80, Graphics.VCENTER | Graphics.HCENTER,0);		
		drawNumPannel(0, WIDTH_H-60, HEIGHT-50);
		WidgetManager.drawWidgets(g);
		for(int i = 0;i< Info.BuyInfoItem.length/Info.BuyInfoItemLen;i++){
			// The price grows by a step per earlier purchase. widgetInfo[6] skips its first
			// five-int entry.
			drawMoney(Info.BuyInfoItem[Info.BuyInfoItemLen * i + 3] + Info.BuyInfoItem[Info.BuyInfoItemLen * i + 4] * logic.shopItemBuyTimes[i], 
					logic.widgetInfo[6][(i+1)*5+3]+ 33, logic.widgetInfo[6][(i+1)*5+4]+ 80, Graphics.TOP|Graphics.HCENTER, 0);	
		}
		drawItemInfoStr(80,245);
	}
	
	private void drawBgPannel(String title1)
	{
		// Dims the scene, frames the panel with corner pieces, then draws the matching caption.
		g.setColor(0xa0000000);
		g.fillRect(0, 0, WIDTH, HEIGHT);
		g.setColor(0xff000000);
		drawImageB(g, il_jm, 0, WIDTH_H, HEIGHT_H,Graphics. VCENTER|Graphics.HCENTER,0);
		drawImageB(g, il_jm, 1, 0, 0,Graphics. TOP|Graphics.LEFT,0);
		drawImageB(g, il_jm, 24, WIDTH, HEIGHT,Graphics.BOTTOM|Graphics.RIGHT,0);
		drawImageB(g, il_jm, 16, WIDTH, 0,Graphics. RIGHT|Graphics.TOP,0);
		for(int i=0;i<title.length;i++){
			if(title1.equals(title[i]))
			{
				drawImageB(g, il_jm, 41+i, 0, 0,Graphics. TOP|Graphics.LEFT,0);
				break;
			}
		}
	}
	
	private void drawNumPannel(int style,int x,int y){
		drawImageB(g, il_jm, 21, x, y ,Graphics. TOP|Graphics.LEFT,0);
		// Style 0 shows money, style 1 vigor.
		switch(style){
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
		// An empty parcel shows 0. A first item other than id 0 shows no number.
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
		int[] teachArgs = teach._draw(bx, by);
		// Pieces are drawn only while drawTime is below 5.
		if(teach.drawTime<5){
			// Same piece layout as drawOneal, but pieces are drawn straight from imgRes.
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
				// When the count reaches 0, the widget is enabled and appearImageId cleared, but
				// the image is still drawn this frame.
				if(count[34] == 0) 
				{
					WidgetManager.canTouch(ImageAppearInfo[id][4], true);
					WidgetManager.canDraw(ImageAppearInfo[id][4], true);
					logic.appearImageId = -1;
	          	}
	          	int imgHeight = imgLib[ImageAppearInfo[id][0]][ImageAppearInfo[id][1]].getHeight();
	          	int imgWidth = imgLib[ImageAppearInfo[id][0]][ImageAppearInfo[id][1]].getWidth();
	          	int setClipHeight = imgHeight / GameLogic.appearTime;
	          	// The clip starts (count[34]+1) steps below the top, so larger counts hide more of
	          	// the image's top. Each step is the height divided by appearTime.
	          	g.setClip(Xconversion(ImageAppearInfo[id][2]), Yconversion(ImageAppearInfo[id][3]) + (count[34] + 1) * setClipHeight, imgWidth, imgHeight);
	          	g.drawImage(imgLib[ImageAppearInfo[id][0]][ImageAppearInfo[id][1]], Xconversion(ImageAppearInfo[id][2]), Yconversion(ImageAppearInfo[id][3]), 0);
	          	g.setClip(0, 0, WIDTH, HEIGHT);
	        }else{
	        	if(count[34] == 0) 
	        		logic.appearImageId = -1;
	          	int imgHeight = cmImg[id].getHeight();
	          	int imgWidth = cmImg[id].getWidth();
	          	int setClipHeight = imgHeight / GameLogic.appearTime;
	          	// Only ids 4 and 6 are placed, at ibb rows 0 and 1.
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
		if(isUnderWeapon && logic.oneal.style != 7){
			int i = count[35];
    		int imgHeight =cmImg[8].getHeight();
        	int imgWidth =cmImg[8].getWidth();
        	int setClipHeight = imgHeight / GameLogic.pickUpAppearTime;
        	// The clip shrinks from the bottom by count[35] steps of height/pickUpAppearTime.
        	g.setClip(Xconversion(GameLogic.cmKeyCode[2][0]), Yconversion(GameLogic.cmKeyCode[2][1]), imgWidth, imgHeight - count[35] * setClipHeight);
    		g.drawImage(cmImg[8], Xconversion(GameLogic.cmKeyCode[2][0]), Yconversion(GameLogic.cmKeyCode[2][1]), 0);
        	g.setClip(0, 0, WIDTH, HEIGHT);
   		}
	}

	public void stageClearCartoon(int x, int y){
  		// Step 0 shows the banner with the countdown digit; steps 1 to 4 show further frames.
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
			  // Days up to rmsOnealValue[48] use the claimed frames from 6; later days use frames
			  // from 11.
			  for(int i=0;i<logic.reward.length/2;i++){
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
		// A positive count[37] covers the screen with one shade of the ramp in c.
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
	
	public static String getString(int path){
		// Reads an Android string resource through the running activity, so that activity must
		// exist.
		return CwaActivity.getInstance().getResources().getString(path);
	}
	public static String[]  getStringArray(int string_path ){
		return CwaActivity.getInstance().getResources().getStringArray(string_path);
	}
	public void drawMapRect(){}
}
