package com.appodeal.sdk;

public final class R {
    private R() { }

    public static final class styleable {
        private styleable() { }

        public static int[] NativeAdView = {0x7f04002a, 0x7f04002b, 0x7f0400d4, 0x7f0401b9, 0x7f040272, 0x7f040357, 0x7f0403e6, 0x7f040505};
        public static int NativeAdView_adAttributionViewId = 0;
        public static int NativeAdView_adChoicePosition = 1;
        public static int NativeAdView_callToActionViewId = 2;
        public static int NativeAdView_descriptionViewId = 3;
        public static int NativeAdView_iconViewId = 4;
        public static int NativeAdView_mediaViewId = 5;
        public static int NativeAdView_ratingViewId = 6;
        public static int NativeAdView_titleViewId = 7;

        public static int[] NativeAdViewTemplate = {0x7f040028, 0x7f040029, 0x7f0400d3, 0x7f0401ba, 0x7f040273, 0x7f040506};
        public static int NativeAdViewTemplate_adAttributionBackgroundColor = 0;
        public static int NativeAdViewTemplate_adAttributionTextColor = 1;
        public static int NativeAdViewTemplate_callToActionTextSizeSp = 2;
        public static int NativeAdViewTemplate_descriptionViewTextSizeSp = 3;
        public static int NativeAdViewTemplate_iconViewSizeDp = 4;
        public static int NativeAdViewTemplate_titleViewTextSizeSp = 5;
    }

    public static final class id {
        private id() { }

        public static int start_top = 0x7f0a02d3;
        public static int start_bottom = 0x7f0a02d2;
        public static int end_top = 0x7f0a013e;
        public static int end_bottom = 0x7f0a013c;
    }

    public static final class drawable {
        private drawable() { }

        public static int apd_icon_preview = 0x7f0800bb;
        public static int apd_media_preview = 0x7f0800bc;
        public static int apd_ad_choice_preview = 0x7f0800b7;
    }

    public static final class attr {
        private attr() { }

        public static int mediaViewId = 0x7f040357;
        public static int iconViewId = 0x7f040272;
        public static int callToActionViewId = 0x7f0400d4;
        public static int ratingViewId = 0x7f0403e6;
        public static int titleViewId = 0x7f040505;
        public static int descriptionViewId = 0x7f0401b9;
        public static int adAttributionViewId = 0x7f04002a;
        public static int adChoicePosition = 0x7f04002b;

        public static int adAttributionTextColor = 0x7f040029;
        public static int adAttributionBackgroundColor = 0x7f040028;
        public static int callToActionTextSizeSp = 0x7f0400d3;
        public static int descriptionViewTextSizeSp = 0x7f0401ba;
        public static int titleViewTextSizeSp = 0x7f040506;
        public static int iconViewSizeDp = 0x7f040273;
    }

}
