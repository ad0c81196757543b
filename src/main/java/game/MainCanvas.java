package game;

import android.graphics.Matrix;
import com.galvelor.GameLib.GameLogic;
import com.galvelor.GameLib.Info;
import com.galvelor.GameTool.Resource;

import cwa.qiyao.masterkongfu_chmm.R;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import widget.Rocker;

/**
 * Game loop canvas. The constructor fills the image tables and starts the thread that runs this
 * class's run().
 */
public class MainCanvas extends Canvas implements Runnable
{
    public static GameLogic logic;

    private int WIDTH, HEIGHT, WIDTH_H, HEIGHT_H;
    public static int scaleX1 = 240;
    public static int scaleY1 = 120;
    public static int scaleTempX = 0;
    public static int scaleTempY = 0;
    public static int[][] ImageAppearInfo = new int[][] { { 7, 16, 187,
            136, 6 }, { 7, 14, 15, 73, 0 }, { 7, 18, 426, 107, 7 },
            { 7, 20, 250, 26, 5 }, { 7, 0, 79, 198, 8 } };
    private int PER_FRAME_TIME;
    public static int cmId = 0;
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
     * Anchor values are ORs of the Graphics flags, for example LT = TOP 16 | LEFT 4 = 20, and HV =
     * HCENTER 1 | VCENTER 2 = 3.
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
     * These values match the Sprite transform constants, so TRANS_ROT90 is 5 and TRANS_MIRROR is
     * 2.
     */
    final byte TRANS_NONE = 0;
    final byte TRANS_MIRROR_ROT180 = 1;
    final byte TRANS_MIRROR = 2;
    final byte TRANS_ROT180 = 3;
    final byte TRANS_MIRROR_ROT270 = 4;
    final byte TRANS_ROT90 = 5;
    final byte TRANS_ROT270 = 6;
    final byte TRANS_MIRROR_ROT90 = 7;
    Image[] imgStartDate;
    Image[] imgTransparent;
    private int imgNum;
    public boolean iscontinue;
    public boolean isGamePause;
    private Image imgBottom;
    private Image imgZoom;
    private int[] count;

    private int mapNum;
    private int onlNum;
    /** the direction table */
    private short[][] DIR = { { 0, 20, -1 },
            { 2, 24, 1 } };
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
    private final int[] cMass =
            {0x00fdffea, 0x0065d86d, 0x003db4eb, 0x00b25ff9, 0x00f9a12f, 0x00ea314b};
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
    /**
     * Count of the slots above. A new slot needs the next free index, and this value goes up by
     * one with it.
     */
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
    /**
     * Number of library groups. imgLib is sized by it, so the il_ indexes must stay below 12.
     */
    public byte il_len = 12;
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
    /**
     * Number of image groups. imgRes and Info.module are sized by it.
     */
    public byte i_len = 84;

    /** Image factory */
    private Image[] imgFace;
    public Image imgRes[][],imgResWp[][],imgNum1[][];
    public Image imgLib[][];
    Font deFont = Font.getFont(Font.FONT_STATIC_TEXT, Font.STYLE_PLAIN,
            Font.SIZE_SMALL);
    Font iFont = Font.getFont(Font.FONT_STATIC_TEXT, Font.STYLE_ITALIC,
            Font.SIZE_SMALL);
    /**
     * Slots 1 and 17 are loaded and released on their own. The other 16 slots form one group.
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

    int tishicount = 0;
    public int tishicount1 = 0;
    /** DIALOG variables **/
    int cur = 0; // define the current pointer
    int faceStyle = -1;

    int[] DlgDrawInfo =
            { 230, 305, 290, 250,   255, 305, 290, 250,   30, 305,30, 250,     30, 305, 30, 250 };

    byte _wx = 0;
    byte _wt = 0;

    int[] N_flag =
            { 0, 2, 3, 1 };

    int d_f = 0;
    int d_i = 0;

    short dbgCount = 0;

    int[] gameNameY =
            {};
    Image cwa_img = null;
    /**
     * Rows have 2 to 5 entries, so callers must use the row's own length.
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
     * Field initializers run before the constructor body, so these lookups happen before midlet
     * and logic are assigned.
     */
    public String[] addPointInfoStr ={
            getString(R.string.Big_Mac),
            getString(R.string.Indian_Curry_Rice),
            getString(R.string.Sushi)
    };

    int poShowCount = 0;
    int hd_count = 0;

    int[][] ibb =
    { { 2, 426, 124, 4 }, { 6, 516, 115, 6 } };

    public Image affirmPannelImg;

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
    /**
     * Number of NSMS_ kinds. The SMS_ values continue from 7 so the two ranges never overlap.
     */
    public final byte NSMS_LEN = 7;

    public final byte SMS_ZIFEI = 7;
    public final byte SMS_SEND = 8;
    public final byte SMS_MAIN = 9;
    /**
     * Each row is {name line, effect line}. The English, simplified and traditional tables each
     * hold 12 rows and are read with the same row index.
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

    String title[]=
        { "shop", "status", "vigor shop", "skills", "scrap yard",
                "triad","achievements", "motorbike shop", "weapon shop",
                "choose your weapon", "options", "item shop", "ginza",
                "dragon street" };

    int tempTipsPotNun;
    int teach_f = 0;
    int teach_i = 0;

    /**
     * Alpha ramp 0x44 → 0x88 → 0xff → 0x88 → 0x44 → 0x22 over black.
     */
    public int c[] =
            { 0x44000000, 0x88000000, 0xff000000, 0x88000000, 0x44000000,
                    0x22000000 };
    public int tempAlpha = 0xff;

    Image temp_img;
    Image WDome;
    Image qq;

    GameMIDlet midlet;
    public Graphics g;

    /** Resource */
    Resource loader;

    /** 构造 */
    public MainCanvas(GameMIDlet m)
    {
        midlet = m;
        loader = new Resource();
        setFullScreenMode(true);
        // Info.module is sized by i_len here, so it has one slot per image group index below 84,
        // the same as imgRes.
        logic = new GameLogic(this, loader, m);

        imgFace = new Image[15];
        imgRes = new Image[i_len][];
        imgResWp = new Image[1][];
        imgNum1 = new Image[1][];
        imgLib = new Image[il_len][];
        matrix = new Matrix();
        Info.module = new short[i_len][][];

        gameStart();
        initCM(0);

        /** rocker creation */
        initCM(1);
        // The rocker is drawn from cmImg, so slot 1 is loaded first. Its centre sits 80 px from
        // the left and 70 px above the bottom edge.
        logic.rocker = new Rocker(cmImg, (80), HEIGHT - (70));
    }
    /**
     * Loads one group of control images. 0 loads the language-specific slot 17, 1 loads slot 1,
     * and 2 loads every other slot. Any other id loads nothing. If an IOException occurs, slots
     * loaded before the failure stay filled and the rest keep their old value.
     */
    public void initCM(int sytleId)
    {
        try
        {
            if (sytleId == 0)
            {
                cmImg[17] = Image.createImage("/cm/17_" + Info.language + ".png");
            }
            else if (sytleId == 1)
            {
                cmImg[1] = Image.createImage("/cm/1.png");
            }
            else if (sytleId == 2)
            {
                for (int i = 0; i < cmImg.length; i++)
                {
                    if (i != 1 && i != 17)
                    {
                        cmImg[i] = Image.createImage("/cm/" + i + ".png");
                        if (i == 0)
                        {
                            // Only slot 0 is converted after loading. The other slots are used
                            // exactly as read.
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
     * Releases the same slot groups that initCM loads. The null checks make a repeated call or a
     * call before loading do nothing.
     */
    public void cleanCmImg(int sytleId)
    {
        if (sytleId == 0)
        {
            if (cmImg[17] != null)
            {
                cmImg[17].imageRecycle();
                cmImg[17] = null;
            }
        }
        else if (sytleId == 1)
        {
            if (cmImg[1] != null)
            {
                cmImg[1].imageRecycle();
                cmImg[1] = null;
            }
        }
        else if (sytleId == 2)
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

    /**
     * Copies the screen size from logic and sets the text cell size before the thread starts.
     */
    public void gameStart()
    {
        WIDTH  = logic.WIDTH;
        HEIGHT = logic.HEIGHT;
        WIDTH_H  = logic.WIDTH_H;
        HEIGHT_H = logic.HEIGHT_H;


        // Chinese text gets a cell 3 px wider than the measured glyph and 35 px tall. Other
        // languages get the bare glyph width and 24 px.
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

        new Thread(this).start();
    }

}
