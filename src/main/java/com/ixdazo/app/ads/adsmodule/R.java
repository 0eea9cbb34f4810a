package com.ixdazo.app.ads.adsmodule;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int style_type = 2130969390;

        private attr() {
        }
    }

    public static final class color {
        public static final int DE000000 = 2131099649;
        public static final int F99000000 = 2131099659;
        public static final int FF000000 = 2131099660;
        public static final int FF19C07A = 2131099663;
        public static final int FF985F = 2131099671;
        public static final int FFF06D23 = 2131099674;
        public static final int FFF4F4F4 = 2131099675;
        public static final int FFFF3D00 = 2131099678;
        public static final int FFFFFF = 2131099679;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bg_ad = 2131230872;
        public static final int btn_ad = 2131230945;
        public static final int green_8 = 2131230995;
        public static final int green_white_8 = 2131230997;
        public static final int ic_round_blue_bg = 2131231031;
        public static final int orange_2_24 = 2131231079;
        public static final int white_16_2 = 2131231262;
        public static final int white_24_2 = 2131231263;
        public static final int white_2_24 = 2131231264;

        private drawable() {
        }
    }

    public static final class id {
        public static final int coin_banner_view = 2131296442;
        public static final int coin_native_view = 2131296443;
        public static final int native_body = 2131296874;
        public static final int native_btn = 2131296876;
        public static final int native_icon = 2131296880;
        public static final int native_media_view = 2131296886;
        public static final int native_notification_view = 2131296887;
        public static final int native_title = 2131296888;

        private id() {
        }
    }

    public static final class layout {
        public static final int banner_view = 2131492904;
        public static final int native_view = 2131493058;
        public static final int sdk_ad_native = 2131493075;

        private layout() {
        }
    }

    public static final class styleable {
        public static final int[] NativeAdsAttr = new int[]{
                2130969390
        };
        public static final int NativeAdsAttr_style_type = 0;

        private styleable() {
        }
    }
}
