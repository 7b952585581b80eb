package com.Solvozo.childrensgames;

public final class R {
    public static final class anim {
        public static final int btnscale1 = 0x7f040000;
        public static final int btnscale2 = 0x7f040001;
        public static final int btntran = 0x7f040002;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int all_blue = 0x7f070000;
        public static final int all_white = 0x7f070001;
        public static final int lines = 0x7f070002;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f050000;
        public static final int activity_vertical_margin = 0x7f050001;
        public static final int sizetitle = 0x7f050002;
    }
    public static final class drawable {
        public static final int backrep = 0x7f020000;
        public static final int backrepeat = 0x7f020001;
        public static final int circ = 0x7f020002;
        public static final int cloud = 0x7f020003;
        public static final int cloud1 = 0x7f020004;
        public static final int cloud2 = 0x7f020005;
        public static final int cloud3 = 0x7f020006;
        public static final int cloud4 = 0x7f020007;
        public static final int cloud6 = 0x7f020008;
        public static final int game017 = 0x7f020009;
        public static final int game018 = 0x7f02000a;
        public static final int gradient_linear = 0x7f02000b;
        public static final int ic_launcher = 0x7f02000c;
        public static final int kartaapple = 0x7f02000d;
        public static final int kartabanna = 0x7f02000e;
        public static final int kartafon = 0x7f02000f;
        public static final int kartagrush = 0x7f020010;
        public static final int kartalimon = 0x7f020011;
        public static final int kartamush = 0x7f020012;
        public static final int kartasliva = 0x7f020013;
        public static final int kletka = 0x7f020014;
        public static final int kvad = 0x7f020015;
        public static final int mark = 0x7f020016;
        public static final int mark1 = 0x7f020017;
        public static final int mark2 = 0x7f020018;
        public static final int mushroom = 0x7f020019;
        public static final int oval = 0x7f02001a;
        public static final int p_circ = 0x7f02001b;
        public static final int p_kvad = 0x7f02001c;
        public static final int p_oval = 0x7f02001d;
        public static final int p_treug = 0x7f02001e;
        public static final int pic1 = 0x7f02001f;
        public static final int pic10 = 0x7f020020;
        public static final int pic11 = 0x7f020021;
        public static final int pic2 = 0x7f020022;
        public static final int pic3 = 0x7f020023;
        public static final int pic4 = 0x7f020024;
        public static final int pic8 = 0x7f020025;
        public static final int pic9 = 0x7f020026;
        public static final int play = 0x7f020027;
        public static final int refresh = 0x7f020028;
        public static final int repeat = 0x7f020029;
        public static final int start = 0x7f02002a;
        public static final int titlecloud = 0x7f02002b;
        public static final int treug = 0x7f02002c;
    }
    public static final class id {
        public static final int AbsoluteLayout1 = 0x7f0a001f;
        public static final int ImageView01 = 0x7f0a0011;
        public static final int ImageView02 = 0x7f0a0012;
        public static final int ImageView03 = 0x7f0a0013;
        public static final int ImageView04 = 0x7f0a0014;
        public static final int ImageView05 = 0x7f0a0019;
        public static final int ImageView06 = 0x7f0a001a;
        public static final int ImageView07 = 0x7f0a001b;
        public static final int ImageView08 = 0x7f0a001c;
        public static final int LLayout = 0x7f0a002b;
        public static final int LLayoutStar = 0x7f0a002c;
        public static final int LinearLayout01 = 0x7f0a002e;
        public static final int LinearLayout1 = 0x7f0a0010;
        public static final int TableLayout1 = 0x7f0a0000;
        public static final int about = 0x7f0a0033;
        public static final int action_settings = 0x7f0a0036;
        public static final int bexit2 = 0x7f0a0009;
        public static final int button1 = 0x7f0a000c;
        public static final int button2 = 0x7f0a000d;
        public static final int button3 = 0x7f0a000e;
        public static final int button4 = 0x7f0a000f;
        public static final int checkBox1 = 0x7f0a0035;
        public static final int fillempty = 0x7f0a0034;
        public static final int g3_search1 = 0x7f0a0021;
        public static final int g3_search2 = 0x7f0a0022;
        public static final int g3_search3 = 0x7f0a0023;
        public static final int g3_search4 = 0x7f0a0024;
        public static final int g3_search5 = 0x7f0a0025;
        public static final int g3_txttitle = 0x7f0a000b;
        public static final int imageView09 = 0x7f0a001e;
        public static final int imageView10 = 0x7f0a0003;
        public static final int imageView11 = 0x7f0a0006;
        public static final int imageView12 = 0x7f0a0004;
        public static final int imageView188 = 0x7f0a0002;
        public static final int imageView5 = 0x7f0a0007;
        public static final int imageView6 = 0x7f0a0008;
        public static final int linearLayout1 = 0x7f0a0032;
        public static final int linerlayout3 = 0x7f0a001d;
        public static final int ll01 = 0x7f0a0026;
        public static final int ll02 = 0x7f0a0028;
        public static final int llMain = 0x7f0a000a;
        public static final int lrepeatplay = 0x7f0a0016;
        public static final int lstar = 0x7f0a0015;
        public static final int play2 = 0x7f0a0018;
        public static final int refresh3 = 0x7f0a0029;
        public static final int refresh4 = 0x7f0a002f;
        public static final int repeat2 = 0x7f0a0017;
        public static final int start3 = 0x7f0a002a;
        public static final int start4 = 0x7f0a0030;
        public static final int tableRow1 = 0x7f0a0001;
        public static final int tableRow2 = 0x7f0a0005;
        public static final int ttime = 0x7f0a0020;
        public static final int ttime2 = 0x7f0a0031;
        public static final int txttime = 0x7f0a0027;
        public static final int txttime2 = 0x7f0a002d;
    }
    public static final class layout {
        public static final int activity_first = 0x7f030000;
        public static final int activity_game1 = 0x7f030001;
        public static final int activity_game2 = 0x7f030002;
        public static final int activity_game3 = 0x7f030003;
        public static final int activity_game4 = 0x7f030004;
        public static final int activity_setting = 0x7f030005;
        public static final int activity_title = 0x7f030006;
    }
    public static final class menu {
        public static final int title = 0x7f090000;
    }
    public static final class string {
        public static final int about = 0x7f060007;
        public static final int action_settings = 0x7f060001;
        public static final int app_name = 0x7f060000;
        public static final int g1_str1 = 0x7f060003;
        public static final int g1_str2 = 0x7f060004;
        public static final int hello_world = 0x7f060002;
        public static final int setting1 = 0x7f060005;
        public static final int setting2 = 0x7f060006;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f080000;
    }
}
