package com.weldabex;

public final class R {
    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int mapType = 2130771971;
        public static final int cameraBearing = 2130771972;
        public static final int cameraTargetLat = 2130771973;
        public static final int cameraTargetLng = 2130771974;
        public static final int cameraTilt = 2130771975;
        public static final int cameraZoom = 2130771976;
        public static final int uiCompass = 2130771977;
        public static final int uiRotateGestures = 2130771978;
        public static final int uiScrollGestures = 2130771979;
        public static final int uiTiltGestures = 2130771980;
        public static final int uiZoomControls = 2130771981;
        public static final int uiZoomGestures = 2130771982;
        public static final int useViewLifecycle = 2130771983;
        public static final int zOrderOnTop = 2130771984;
    }
    public static final class array {
        public static final int dialog_changelanguage_items = 2130968576;
        public static final int dialog_changelanguage_items_vars = 2130968577;
    }
    public static final class color {
        public static final int actionbar_text = 2131034112;
        public static final int common_action_bar_splitter = 2131034113;
        public static final int common_signin_btn_dark_text_default = 2131034114;
        public static final int common_signin_btn_dark_text_disabled = 2131034115;
        public static final int common_signin_btn_dark_text_focused = 2131034116;
        public static final int common_signin_btn_dark_text_pressed = 2131034117;
        public static final int common_signin_btn_default_background = 2131034118;
        public static final int common_signin_btn_light_text_default = 2131034119;
        public static final int common_signin_btn_light_text_disabled = 2131034120;
        public static final int common_signin_btn_light_text_focused = 2131034121;
        public static final int common_signin_btn_light_text_pressed = 2131034122;
        public static final int signin_text = 2131034123;
        public static final int common_signin_btn_text_dark = 2131034124;
        public static final int common_signin_btn_text_light = 2131034125;
    }
    public static final class drawable {
        public static final int achievements = 2130837504;
        public static final int actionbar = 2130837505;
        public static final int common_signin_btn_icon_dark = 2130837506;
        public static final int common_signin_btn_icon_disabled_dark = 2130837507;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837508;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837509;
        public static final int common_signin_btn_icon_disabled_light = 2130837510;
        public static final int common_signin_btn_icon_focus_dark = 2130837511;
        public static final int common_signin_btn_icon_focus_light = 2130837512;
        public static final int common_signin_btn_icon_light = 2130837513;
        public static final int common_signin_btn_icon_normal_dark = 2130837514;
        public static final int common_signin_btn_icon_normal_light = 2130837515;
        public static final int common_signin_btn_icon_pressed_dark = 2130837516;
        public static final int common_signin_btn_icon_pressed_light = 2130837517;
        public static final int common_signin_btn_text_dark = 2130837518;
        public static final int common_signin_btn_text_disabled_dark = 2130837519;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837520;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837521;
        public static final int common_signin_btn_text_disabled_light = 2130837522;
        public static final int common_signin_btn_text_focus_dark = 2130837523;
        public static final int common_signin_btn_text_focus_light = 2130837524;
        public static final int common_signin_btn_text_light = 2130837525;
        public static final int common_signin_btn_text_normal_dark = 2130837526;
        public static final int common_signin_btn_text_normal_light = 2130837527;
        public static final int common_signin_btn_text_pressed_dark = 2130837528;
        public static final int common_signin_btn_text_pressed_light = 2130837529;
        public static final int gplus = 2130837530;
        public static final int gplusdisabled = 2130837531;
        public static final int ic_launcher = 2130837532;
        public static final int ic_plusone_medium_off_client = 2130837533;
        public static final int ic_plusone_small_off_client = 2130837534;
        public static final int ic_plusone_standard_off_client = 2130837535;
        public static final int ic_plusone_tall_off_client = 2130837536;
        public static final int leaderboards = 2130837537;
        public static final int signin_background = 2130837538;
    }
    public static final class id {
        public static final int action_achievements = 2131099665;
        public static final int action_getpremium = 2131099662;
        public static final int action_highscore = 2131099660;
        public static final int action_language = 2131099659;
        public static final int action_leaderboards = 2131099664;
        public static final int action_privacy = 2131099658;
        public static final int action_share = 2131099661;
        public static final int action_signin = 2131099663;
        public static final int action_signout = 2131099666;
        public static final int action_terms = 2131099656;
        public static final int action_tutorial = 2131099657;
        public static final int fragment = 2131099653;
        public static final int hybrid = 2131099652;
        public static final int loading = 2131099655;
        public static final int none = 2131099648;
        public static final int normal = 2131099649;
        public static final int online = 2131099654;
        public static final int satellite = 2131099650;
        public static final int terrain = 2131099651;
    }
    public static final class integer {
        public static final int google_play_services_version = 2131165184;
    }
    public static final class layout {
        public static final int activity = 2130903040;
        public static final int webviewfragment = 2130903041;
    }
    public static final class menu {
        public static final int gamefragment = 2131361792;
        public static final int highscorefragment = 2131361793;
        public static final int highscorefragment_signedout = 2131361794;
    }
    public static final class string {
        public static final int action_achievements = 2131230720;
        public static final int action_getpremium = 2131230721;
        public static final int action_highscore = 2131230722;
        public static final int action_language = 2131230723;
        public static final int action_leaderboards = 2131230724;
        public static final int action_privacy = 2131230725;
        public static final int action_share = 2131230726;
        public static final int action_signin = 2131230727;
        public static final int action_signin_noicon = 2131230728;
        public static final int action_signout = 2131230729;
        public static final int action_terms = 2131230730;
        public static final int action_tutorial = 2131230731;
        public static final int app_id = 2131230732;
        public static final int auth_client_needs_enabling_title = 2131230733;
        public static final int auth_client_needs_installation_title = 2131230734;
        public static final int auth_client_needs_update_title = 2131230735;
        public static final int auth_client_play_services_err_notification_msg = 2131230736;
        public static final int auth_client_requested_by_msg = 2131230737;
        public static final int auth_client_using_bad_version_title = 2131230738;
        public static final int common_google_play_services_enable_button = 2131230739;
        public static final int common_google_play_services_enable_text = 2131230740;
        public static final int common_google_play_services_enable_title = 2131230741;
        public static final int common_google_play_services_install_button = 2131230742;
        public static final int common_google_play_services_install_text_phone = 2131230743;
        public static final int common_google_play_services_install_text_tablet = 2131230744;
        public static final int common_google_play_services_install_title = 2131230745;
        public static final int common_google_play_services_invalid_account_text = 2131230746;
        public static final int common_google_play_services_invalid_account_title = 2131230747;
        public static final int common_google_play_services_network_error_text = 2131230748;
        public static final int common_google_play_services_network_error_title = 2131230749;
        public static final int common_google_play_services_unknown_issue = 2131230750;
        public static final int common_google_play_services_unsupported_date_text = 2131230751;
        public static final int common_google_play_services_unsupported_text = 2131230752;
        public static final int common_google_play_services_unsupported_title = 2131230753;
        public static final int common_google_play_services_update_button = 2131230754;
        public static final int common_google_play_services_update_text = 2131230755;
        public static final int common_google_play_services_update_title = 2131230756;
        public static final int common_signin_button_text = 2131230757;
        public static final int common_signin_button_text_long = 2131230758;
        public static final int dialog_cancel = 2131230759;
        public static final int dialog_changelanguage_title = 2131230760;
        public static final int dialog_no = 2131230761;
        public static final int dialog_quitgame = 2131230762;
        public static final int dialog_quitgame_title = 2131230763;
        public static final int dialog_share_title = 2131230764;
        public static final int dialog_yes = 2131230765;
        public static final int gamefragment_title = 2131230766;
        public static final int gamehelper_app_misconfigured = 2131230767;
        public static final int gamehelper_license_failed = 2131230768;
        public static final int gamehelper_sign_in_failed = 2131230769;
        public static final int gamehelper_unknown_error = 2131230770;
        public static final int highscore_default_title = 2131230771;
        public static final int highscore_player_title = 2131230772;
        public static final int highscorefragment_title = 2131230773;
        public static final int id_badge_addicted = 2131230774;
        public static final int id_badge_advanced = 2131230775;
        public static final int id_badge_compassion = 2131230776;
        public static final int id_badge_detective = 2131230777;
        public static final int id_badge_firstplay = 2131230778;
        public static final int id_badge_firstthing = 2131230779;
        public static final int id_badge_foreveralone = 2131230780;
        public static final int id_badge_fourtypoints = 2131230781;
        public static final int id_badge_highloss = 2131230782;
        public static final int id_badge_highwin = 2131230783;
        public static final int id_badge_letters10000 = 2131230784;
        public static final int id_badge_letters2222 = 2131230785;
        public static final int id_badge_metted = 2131230786;
        public static final int id_badge_mirror = 2131230787;
        public static final int id_badge_multilang = 2131230788;
        public static final int id_badge_nobreak10words = 2131230789;
        public static final int id_badge_nobreak20words = 2131230790;
        public static final int id_badge_primetime = 2131230791;
        public static final int id_badge_rookie = 2131230792;
        public static final int id_badge_tenpoints = 2131230793;
        public static final int id_badge_twentypoints = 2131230794;
        public static final int id_badge_veteran = 2131230795;
        public static final int id_language_de = 2131230796;
        public static final int id_language_en = 2131230797;
        public static final int language_de = 2131230798;
        public static final int language_en = 2131230799;
        public static final int language_tag = 2131230800;
        public static final int nfc_exitgamefirst = 2131230801;
        public static final int privacyfragment_title = 2131230802;
        public static final int share_text = 2131230803;
        public static final int termsfragment_title = 2131230804;
        public static final int toast_newbadges = 2131230805;
        public static final int tutorialfragment_title = 2131230806;
        public static final int upgradefragment_title = 2131230807;
        public static final int weldabex = 2131230808;
    }
    public static final class style {
        public static final int AppBaseTheme = 2131296256;
        public static final int AppBaseTheme_ActionBar = 2131296257;
        public static final int AppBaseTheme_ActionBar_TitleTextStyle = 2131296258;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = new int[] {
            2130771968, 2130771969, 2130771970
        };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] MapAttrs = new int[] {
            2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978,
            2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984
        };
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
    }
}
