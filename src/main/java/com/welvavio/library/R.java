package com.welvavio.library;

public final class R {
    public static final class styleable {
        public static final int AutoLinkStyleTextView_AutoLinkStyleTextView_default_color = 1;
        public static final int AutoLinkStyleTextView_AutoLinkStyleTextView_has_under_line = 2;
        public static final int AutoLinkStyleTextView_AutoLinkStyleTextView_start_image = 3;
        public static final int AutoLinkStyleTextView_AutoLinkStyleTextView_text_value = 0;
        public static final int AutoLinkStyleTextView_AutoLinkStyleTextView_type = 4;
        public static final int[] AutoLinkStyleTextView = {2130772266, 2130772267, 2130772268, 2130772269, 2130772270};
    }

    public static final class string {
        public static final int app_name = 2131296279;
    }

    public static final class id {
        public static final int content_text = 2131755189;
        public static final int start_image = 2131755190;
    }

    public static final class attr {
        public static final int AutoLinkStyleTextView_default_color = 2130772267;
        public static final int AutoLinkStyleTextView_has_under_line = 2130772268;
        public static final int AutoLinkStyleTextView_start_image = 2130772269;
        public static final int AutoLinkStyleTextView_text_value = 2130772266;
        public static final int AutoLinkStyleTextView_type = 2130772270;
    }
}
