package com.obdelix.game.mergelib;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class color {
        public static final int fuse19_color_black=0x7f050002;
        public static final int fuse19_color_gray_light=0x7f050000;
        public static final int fuse19_color_orange=0x7f050003;
        public static final int fuse19_color_white=0x7f050001;
    }
    public static final class drawable {
        public static final int fuse19_img_login_et=0x7f020000;
        public static final int fuse19_pay_title_back=0x7f020001;
        public static final int fuse19_selector_btn_left=0x7f020002;
        public static final int fuse19_selector_btn_right=0x7f020003;
    }
    public static final class id {
        public static final int fuse19_btn_cancel=0x7f07000b;
        public static final int fuse19_btn_ok=0x7f07000c;
        public static final int fuse19_btn_oneok=0x7f070009;
        public static final int fuse19_double_btn=0x7f07000a;
        public static final int fuse19_ll_msg=0x7f070003;
        public static final int fuse19_msg=0x7f070004;
        public static final int fuse19_pay_black=0x7f07000f;
        public static final int fuse19_pay_llTitle=0x7f07000d;
        public static final int fuse19_pay_progressBar=0x7f070011;
        public static final int fuse19_pay_title=0x7f07000e;
        public static final int fuse19_pay_webView=0x7f070010;
        public static final int fuse19_realname_btn_cancel=0x7f070017;
        public static final int fuse19_realname_btn_ok=0x7f070018;
        public static final int fuse19_realname_linerlayout=0x7f070012;
        public static final int fuse19_realname_msg=0x7f070014;
        public static final int fuse19_realname_name=0x7f070015;
        public static final int fuse19_realname_nameid=0x7f070016;
        public static final int fuse19_realname_title=0x7f070013;
        public static final int fuse19_single_btn=0x7f070008;
        public static final int fuse19_title=0x7f070002;
        public static final int lv_update_progress=0x7f070005;
        public static final int update_progress=0x7f070006;
        public static final int update_progress_text=0x7f070007;
    }
    public static final class layout {
        public static final int fuse19_down_dialog=0x7f030000;
        public static final int fuse19_init_dialog=0x7f030001;
        public static final int fuse19_layout_webview=0x7f030002;
        public static final int fuse19_realname_dialog=0x7f030003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060002;
        public static final int AppTheme=0x7f060003;
        public static final int fuse19_style_Dialog=0x7f060000;
        public static final int fuse19_style_dialog_title=0x7f060001;
        public static final int oneninegame_splash_dialog=0x7f060004;
    }
}
