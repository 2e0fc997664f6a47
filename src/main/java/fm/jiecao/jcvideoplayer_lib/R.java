package fm.jiecao.jcvideoplayer_lib;

public final class R {
    public static final class dimen {
        public static final int jc_progress_dialog_margin_top = 2131361988;
        public static final int jc_volume_dialog_margin_left = 2131361989;
    }
    public static final class drawable {
        public static final int jc_back = 2130837732;
        public static final int jc_backward_icon = 2130837733;
        public static final int jc_click_error_selector = 2130837734;
        public static final int jc_click_pause_selector = 2130837735;
        public static final int jc_click_play_selector = 2130837736;
        public static final int jc_dialog_progress = 2130837737;
        public static final int jc_dialog_progress_bg = 2130837738;
        public static final int jc_enlarge = 2130837739;
        public static final int jc_error_normal = 2130837740;
        public static final int jc_error_pressed = 2130837741;
        public static final int jc_forward_icon = 2130837742;
        public static final int jc_loading = 2130837743;
        public static final int jc_loading_bg = 2130837744;
        public static final int jc_pause_normal = 2130837745;
        public static final int jc_pause_pressed = 2130837746;
        public static final int jc_play_normal = 2130837747;
        public static final int jc_play_pressed = 2130837748;
        public static final int jc_progress = 2130837749;
        public static final int jc_seek_progress = 2130837750;
        public static final int jc_seek_thumb = 2130837751;
        public static final int jc_seek_thumb_normal = 2130837752;
        public static final int jc_seek_thumb_pressed = 2130837753;
        public static final int jc_shrink = 2130837754;
        public static final int jc_title_bg = 2130837755;
        public static final int jc_volume_icon = 2130837756;
        public static final int jc_volume_progress_bg = 2130837757;
    }
    public static final class id {
        public static final int back = 2131559488;
        public static final int back_tiny = 2131559475;
        public static final int bottom_progressbar = 2131559487;
        public static final int cache = 2131559476;
        public static final int cover = 2131559485;
        public static final int current = 2131559479;
        public static final int duration_image_tip = 2131559489;
        public static final int duration_progressbar = 2131559492;
        public static final int fullscreen = 2131559482;
        public static final int layout_bottom = 2131559478;
        public static final int layout_top = 2131559483;
        public static final int loading = 2131559484;
        public static final int progress = 2131559480;
        public static final int start = 2131558471;
        public static final int surface_container = 2131559477;
        public static final int thumb = 2131559486;
        public static final int title = 2131558521;
        public static final int total = 2131559481;
        public static final int tv_current = 2131559490;
        public static final int tv_duration = 2131559491;
        public static final int volume_progressbar = 2131559493;
    }
    public static final class layout {
        public static final int jc_layout_base = 2130968856;
        public static final int jc_layout_standard = 2130968857;
        public static final int jc_progress_dialog = 2130968858;
        public static final int jc_volume_dialog = 2130968859;
    }
    public static final class string {
        public static final int no_url = 2131230850;
        public static final int tips_not_wifi = 2131230851;
        public static final int tips_not_wifi_cancel = 2131230852;
        public static final int tips_not_wifi_confirm = 2131230853;
    }
    public static final class style {
        public static final int jc_popup_toast_anim = 2131427714;
        public static final int jc_style_dialog_progress = 2131427715;
        public static final int jc_vertical_progressBar = 2131427716;
    }
}
