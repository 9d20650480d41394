package com.cynetec.cristmasframes;

public final class R {

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int circleCrop = 2130771973;
        public static final int imageAspectRatio = 2130771972;
        public static final int imageAspectRatioAdjust = 2130771971;
    }

    public static final class drawable {
        public static final int background = 2130837504;
        public static final int done = 2130837505;
        public static final int done_s = 2130837506;
        public static final int doneselector = 2130837507;
        public static final int frame1 = 2130837508;
        public static final int frame1_s = 2130837509;
        public static final int framescreen = 2130837510;
        public static final int frameselector = 2130837511;
        public static final int frm1 = 2130837512;
        public static final int frm10 = 2130837513;
        public static final int frm11 = 2130837514;
        public static final int frm12 = 2130837515;
        public static final int frm13 = 2130837516;
        public static final int frm14 = 2130837517;
        public static final int frm15 = 2130837518;
        public static final int frm16 = 2130837519;
        public static final int frm17 = 2130837520;
        public static final int frm18 = 2130837521;
        public static final int frm19 = 2130837522;
        public static final int frm2 = 2130837523;
        public static final int frm20 = 2130837524;
        public static final int frm21 = 2130837525;
        public static final int frm22 = 2130837526;
        public static final int frm23 = 2130837527;
        public static final int frm24 = 2130837528;
        public static final int frm25 = 2130837529;
        public static final int frm3 = 2130837530;
        public static final int frm4 = 2130837531;
        public static final int frm5 = 2130837532;
        public static final int frm6 = 2130837533;
        public static final int frm7 = 2130837534;
        public static final int frm8 = 2130837535;
        public static final int frm9 = 2130837536;
        public static final int ic_launcher = 2130837537;
        public static final int icon1 = 2130837538;
        public static final int more = 2130837539;
        public static final int more_s = 2130837540;
        public static final int moreselector = 2130837541;
        public static final int pic = 2130837542;
        public static final int pic_s = 2130837543;
        public static final int rate = 2130837544;
        public static final int rate_s = 2130837545;
        public static final int rateselector = 2130837546;
        public static final int round = 2130837547;
        public static final int rundbtn = 2130837548;
        public static final int save = 2130837549;
        public static final int save_s = 2130837550;
        public static final int saveselector = 2130837551;
        public static final int selectsellector = 2130837552;
        public static final int share = 2130837553;
        public static final int share_s = 2130837554;
        public static final int shareselector = 2130837555;
        public static final int splash = 2130837556;
        public static final int takepic = 2130837557;
        public static final int takepic_s = 2130837558;
        public static final int takepicselector = 2130837559;
        public static final int texticon = 2130837560;
    }

    public static final class id {
        public static final int RelativeLayout1 = 2131230723;
        public static final int adjust_height = 2131230720;
        public static final int adjust_width = 2131230721;
        public static final int btn_text = 2131230748;
        public static final int btnok = 2131230733;
        public static final int button = 2131230743;
        public static final int button1 = 2131230744;
        public static final int button3 = 2131230746;
        public static final int button5 = 2131230747;
        public static final int camera = 2131230729;
        public static final int cancel = 2131230736;
        public static final int choose_gallery = 2131230735;
        public static final int done = 2131230745;
        public static final int edit_text = 2131230732;
        public static final int f1 = 2131230739;
        public static final int gridview = 2131230749;
        public static final int imageView1 = 2131230740;
        public static final int imageView2 = 2131230741;
        public static final int l1 = 2131230742;
        public static final int layout = 2131230738;
        public static final int linear_action = 2131230724;
        public static final int linear_allbtn = 2131230726;
        public static final int linear_bottom = 2131230727;
        public static final int main = 2131230737;
        public static final int menu_settings = 2131230750;
        public static final int moreapp = 2131230730;
        public static final int myAdView = 2131230725;
        public static final int none = 2131230722;
        public static final int photo = 2131230728;
        public static final int startAppBanner = 2131230731;
        public static final int take_photo = 2131230734;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131034112;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int dialog = 2130903041;
        public static final int gallerydailog = 2130903042;
        public static final int open_frame = 2130903043;
        public static final int select_frame = 2130903044;
        public static final int splash = 2130903045;
    }

    public static final class menu {
        public static final int activity_main = 2131165184;
    }

    public static final class string {
        public static final int accept = 2130968577;
        public static final int app_name = 2130968578;
        public static final int auth_google_play_services_client_facebook_display_name = 2130968579;
        public static final int auth_google_play_services_client_google_display_name = 2130968580;
        public static final int common_google_play_services_unknown_issue = 2130968576;
        public static final int create_calendar_message = 2130968581;
        public static final int create_calendar_title = 2130968582;
        public static final int decline = 2130968583;
        public static final int hello_world = 2130968584;
        public static final int menu_settings = 2130968585;
        public static final int store_picture_message = 2130968586;
        public static final int store_picture_title = 2130968587;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131099648;
        public static final int AppTheme = 2131099649;
        public static final int Theme_IAPTheme = 2131099650;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {R.attr.imageAspectRatioAdjust, R.attr.imageAspectRatio, R.attr.circleCrop};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    }
}
