package com.hj.library.wordsearcher;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f08000f;
        public static final int activity_vertical_margin=0x7f080044;
    }
    public static final class drawable {
        public static final int trans_bg=0x7f02023d;
        public static final int xml_search_corner=0x7f02026b;
    }
    public static final class id {
        public static final int detailTV=0x7f0e0222;
        public static final int descriptionTV=0x7f0e0220;
        public static final int sv=0x7f0e021e;
        public static final int wordTV=0x7f0e021f;
        public static final int circleProgressBar=0x7f0e0221;
    }
    public static final class layout {
        public static final int popup_up_window=0x7f04008e;
    }
    public static final class string {
        public static final int dict_detail_trans=0x7f070094;
        public static final int dict_loading_trans_detail=0x7f070095;
        public static final int dict_no_trans_detail=0x7f070096;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f09007c;
    }
}
