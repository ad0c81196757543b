package cwa.qiyao.masterkongfu_chmm;

public final class R {
    public static final class anim {
        public static final int dialog_enter_mid1=0x7f040000;
        public static final int dialog_exit_mid1=0x7f040001;
    }
    public static final class array {
        public static final int aboutStr=0x7f080000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f060002;
        public static final int darkgray=0x7f060000;
        public static final int error_message=0x7f060005;
        public static final int screen_background=0x7f060004;
        public static final int transparent=0x7f060003;
        public static final int white=0x7f060001;
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int box0=0x7f020001;
        public static final int box1=0x7f020002;
        public static final int box2=0x7f020003;
        public static final int box3=0x7f020004;
        public static final int box4=0x7f020005;
        public static final int everyad0=0x7f020006;
        public static final int everyad1=0x7f020007;
        public static final int icon=0x7f020008;
    }
    public static final class id {
        public static final int back=0x7f0a000c;
        public static final int boxImageView=0x7f0a0005;
        public static final int boxLayoutRoot=0x7f0a0003;
        public static final int boxNewView=0x7f0a0006;
        public static final int boxNumText=0x7f0a0007;
        public static final int everyLayout=0x7f0a0000;
        public static final int iconImg=0x7f0a0010;
        public static final int loadingBar=0x7f0a0011;
        public static final int mainLayout=0x7f0a0008;
        public static final int moreGameLayout=0x7f0a0009;
        public static final int moreGameLayout1=0x7f0a000a;
        public static final int no=0x7f0a0002;
        public static final int relativeLayout1=0x7f0a0004;
        public static final int tipsLayout=0x7f0a000b;
        public static final int webView=0x7f0a000e;
        public static final int webnetLayout=0x7f0a000f;
        public static final int wevLinearLayout=0x7f0a000d;
        public static final int yes=0x7f0a0001;
    }
    public static final class layout {
        public static final int everyad=0x7f030000;
        public static final int giftbox=0x7f030001;
        public static final int main=0x7f030002;
        public static final int tips=0x7f030003;
        public static final int webview=0x7f030004;
    }
    public static final class raw {
        public static final int boss=0x7f050000;
        public static final int dragon=0x7f050001;
        public static final int ginza=0x7f050002;
        public static final int logo=0x7f050003;
        public static final int menu=0x7f050004;
        public static final int scrap=0x7f050005;
        public static final int triad=0x7f050006;
    }
    public static final class string {
        public static final int Big_Mac=0x7f07001d;
        public static final int Effect=0x7f070022;
        public static final int Indian_Curry_Rice=0x7f07001e;
        public static final int Next_Rank=0x7f070020;
        public static final int No=0x7f07001a;
        public static final int Purchase_failed=0x7f07002b;
        public static final int Purchase_succeed=0x7f07002c;
        public static final int Required=0x7f070021;
        public static final int Reward=0x7f070023;
        public static final int Sushi=0x7f07001f;
        public static final int Yes=0x7f070019;
        public static final int about_line_0=0x7f070024;
        public static final int about_line_1=0x7f070025;
        public static final int about_line_2=0x7f070026;
        public static final int about_line_3=0x7f070027;
        public static final int about_line_4=0x7f070028;
        public static final int about_line_5=0x7f070029;
        public static final int about_line_6=0x7f07002a;
        public static final int app_name=0x7f070002;
        public static final int billing_not_supported_message=0x7f070004;
        public static final int billing_not_supported_title=0x7f070003;
        public static final int buy=0x7f07000a;
        public static final int cannot_connect_message=0x7f070006;
        public static final int cannot_connect_title=0x7f070005;
        public static final int double_reward=0x7f07001b;
        public static final int earned_money=0x7f07002d;
        public static final int edit_payload=0x7f07000c;
        public static final int edit_payload_accept=0x7f07000e;
        public static final int edit_payload_clear=0x7f07000f;
        public static final int edit_payload_title=0x7f07000d;
        public static final int hello=0x7f070001;
        public static final int help_url=0x7f070009;
        public static final int items_for_sale=0x7f070010;
        public static final int items_you_own=0x7f070011;
        public static final int learn_more=0x7f070008;
        public static final int ok_exit=0x7f070018;
        public static final int quanba1=0x7f070013;
        public static final int quanba2=0x7f070014;
        public static final int quanba3=0x7f070015;
        public static final int quanba4=0x7f070016;
        public static final int quanba5=0x7f070017;
        public static final int recent_transactions=0x7f070012;
        public static final int restoring_transactions=0x7f070007;
        public static final int select_item=0x7f07000b;
        public static final int url=0x7f070000;
        public static final int weapon_now=0x7f07001c;
    }
    public static final class style {
        public static final int dialogWindowAnimMid1=0x7f090001;
        public static final int translucentMid1=0x7f090000;
    }
}
