package com.hss01248.image;

public final class R {
    public static final class styleable {
        public static final int BigImageView_initScaleType = 0;
        public static final int BigImageView_optimizeDisplay = 1;
        public static final int[] BigImageView = {2130772297, 2130772298};
        public static final int ProgressPieView_android_text = 2;
        public static final int ProgressPieView_android_textColor = 1;
        public static final int ProgressPieView_android_textSize = 0;
        public static final int ProgressPieView_ppvBackgroundColor = 9;
        public static final int ProgressPieView_ppvCounterclockwise = 7;
        public static final int ProgressPieView_ppvImage = 15;
        public static final int ProgressPieView_ppvInverted = 6;
        public static final int ProgressPieView_ppvMax = 4;
        public static final int ProgressPieView_ppvProgress = 3;
        public static final int ProgressPieView_ppvProgressColor = 10;
        public static final int ProgressPieView_ppvProgressFillType = 16;
        public static final int ProgressPieView_ppvShowStroke = 12;
        public static final int ProgressPieView_ppvShowText = 13;
        public static final int ProgressPieView_ppvStartAngle = 5;
        public static final int ProgressPieView_ppvStrokeColor = 11;
        public static final int ProgressPieView_ppvStrokeWidth = 8;
        public static final int ProgressPieView_ppvTypeface = 14;
        public static final int[] ProgressPieView = {16842901, 16842904, 16843087, 2130772585, 2130772586, 2130772587, 2130772588, 2130772589, 2130772590, 2130772591, 2130772592, 2130772593, 2130772594, 2130772595, 2130772596, 2130772597, 2130772598};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int[] RecyclerView = {16842948, 16842993, 2130772601, 2130772602, 2130772603, 2130772604};
        public static final int SubsamplingScaleImageView_assetName = 1;
        public static final int SubsamplingScaleImageView_panEnabled = 2;
        public static final int SubsamplingScaleImageView_quickScaleEnabled = 4;
        public static final int SubsamplingScaleImageView_src = 0;
        public static final int SubsamplingScaleImageView_tileBackgroundColor = 5;
        public static final int SubsamplingScaleImageView_zoomEnabled = 3;
        public static final int[] SubsamplingScaleImageView = {2130772668, 2130772669, 2130772670, 2130772671, 2130772672, 2130772673};
    }

    public static final class layout {
        public static final int error_view = 2130968736;
        public static final int progress = 2130968871;
        public static final int ui_progress_pie_indicator = 2130968996;
        public static final int view_placeholder = 2130968998;
    }

    public static final class id {
        public static final int auto = 2131755202;
        public static final int center = 2131755194;
        public static final int centerCrop = 2131755203;
        public static final int centerInside = 2131755204;
        public static final int item_touch_helper_previous_elevation = 2131755047;
        public static final int progressBar00 = 2131755999;
        public static final int progressview = 2131756229;
        public static final int radial = 2131755236;
        public static final int tv_progress = 2131756000;
    }

    public static final class drawable {
        public static final int ic_broken_image_black_48dp = 2130837667;
        public static final int ic_crop_original_black_48dp = 2130837671;
        public static final int ic_sms_failed_black_48dp = 2130837680;
        public static final int ioc_load_failure = 2130837693;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131362107;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131362108;
        public static final int item_touch_helper_swipe_escape_velocity = 2131362109;
    }

    public static final class color {
        public static final int default_background_color = 2131624114;
        public static final int default_progress_color = 2131624115;
        public static final int default_stroke_color = 2131624116;
        public static final int default_text_color = 2131624117;
    }

    public static final class attr {
        public static final int assetName = 2130772669;
        public static final int initScaleType = 2130772297;
        public static final int layoutManager = 2130772601;
        public static final int optimizeDisplay = 2130772298;
        public static final int panEnabled = 2130772670;
        public static final int ppvBackgroundColor = 2130772591;
        public static final int ppvCounterclockwise = 2130772589;
        public static final int ppvImage = 2130772597;
        public static final int ppvInverted = 2130772588;
        public static final int ppvMax = 2130772586;
        public static final int ppvProgress = 2130772585;
        public static final int ppvProgressColor = 2130772592;
        public static final int ppvProgressFillType = 2130772598;
        public static final int ppvShowStroke = 2130772594;
        public static final int ppvShowText = 2130772595;
        public static final int ppvStartAngle = 2130772587;
        public static final int ppvStrokeColor = 2130772593;
        public static final int ppvStrokeWidth = 2130772590;
        public static final int ppvTypeface = 2130772596;
        public static final int quickScaleEnabled = 2130772672;
        public static final int reverseLayout = 2130772603;
        public static final int spanCount = 2130772602;
        public static final int src = 2130772668;
        public static final int stackFromEnd = 2130772604;
        public static final int tileBackgroundColor = 2130772673;
        public static final int zoomEnabled = 2130772671;
    }

    public static final class string {
        public static final int app_name = 2131296279;
    }
}
