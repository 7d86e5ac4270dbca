package com.draranix.lite;

/**
 * com.draranix.lite parent Class
 */
public final class R {
    private R() {
        // 設置為private防止他人使用
    }

    public static final class anim {
        private anim() {
            // 設置為private防止他人使用
        }

        public static final int fade_enter = 2130771996;
        public static final int fade_exit = 2130771997;
    }

    public static final class array {
        private array() {
            // 設置為private防止他人使用
        }
        public static final int permission_k = 2130903059;
        public static final int permission_value = 2130903060;
    }

    public static final class color {
        private color() {
            // 設置為private防止他人使用
        }

        /**
         * 半透明(背景變淡)
         **/
        public static final int bg_translucent_black = 2131099689;
        public static final int bg_translucent_gray = 2131099690;
        public static final int black = 2131099693;
        public static final int gray = 2131099847;
        public static final int transparent = 2131100406;
        public static final int white = 2131100409;
    }

    public static final class dimen {
        private dimen() {
            // 設置為private防止他人使用
        }

        public static final int distance_1 = 2131165334;
        public static final int distance_10 = 2131165335;
        public static final int distance_100 = 2131165336;
        public static final int distance_15 = 2131165342;
        public static final int distance_2 = 2131165348;
        public static final int distance_20 = 2131165349;
        public static final int distance_200 = 2131165350;
        public static final int distance_3 = 2131165363;
        public static final int distance_30 = 2131165364;
        public static final int distance_5 = 2131165379;
        public static final int distance_50 = 2131165380;
        public static final int text_20 = 2131165839;
        public static final int text_fix_16 = 2131165847;
    }

    public static final class drawable {
        private drawable() {
            // 設置為private防止他人使用
        }

        public static final int bg_input_field = 2131230832;
    }

    public static final class id {
        private id() {
            // 設置為private防止他人使用
        }

        public static final int base_content_view = 2131296417;
        public static final int date_picker = 2131296722;
        public static final int dlv_progress_bar = 2131296786;
        public static final int dlv_progress_btn = 2131296787;
        public static final int dlv_progress_text = 2131296788;
        public static final int list_item_delete_view = 2131297106;
        public static final int list_item_drag_view = 2131297107;
        public static final int list_item_menu_click = 2131297108;
        public static final int list_item_menu_delete = 2131297109;
        public static final int list_item_menu_info = 2131297110;
        public static final int list_layout_empty_view = 2131297111;
        public static final int list_layout_progress_view = 2131297112;
        public static final int list_layout_recycler_view = 2131297113;
        public static final int time_picker = 2131297644;
        public static final int title_date_picker = 2131297659;
        public static final int title_time_picker = 2131297664;
    }

    public static final class layout {
        private layout() {
            // 設置為private防止他人使用
        }

        public static final int ac_base = 2131492893;
        public static final int date_time_picker = 2131493047;
        public static final int view_progress = 2131493269;
    }

    public static final class string {
        private string() {
            // 設置為private防止他人使用
        }

        public static final int btn_settings = 2131820646;
        public static final int dialog_date_time_picker_date = 2131820829;
        public static final int dialog_date_time_picker_time = 2131820830;
        public static final int dialog_permissions_necessary = 2131820832;
        public static final int dialog_permissions_needed = 2131820833;
        public static final int dialog_permissions_rationale = 2131820834;
        public static final int err_api = 2131820840;
        public static final int err_bluetooth_not_enabled = 2131820841;
        public static final int err_can_not_get_location = 2131820842;
        public static final int err_location_information_not_enabled = 2131820843;
        public static final int err_location_permission_not_granted = 2131820844;
        public static final int err_no_network = 2131820845;
        public static final int text_kb = 2131821397;
        public static final int text_percent = 2131821428;
        public static final int toast_get_current_location = 2131821514;
    }

    public static final class style {
        private style() {
            // 設置為private防止他人使用
        }

        public static final int AppTheme = 2131886088;
        public static final int DialogFadeAnimation = 2131886358;
        public static final int Theme_Lite_DialogTranslucent = 2131886597;
        public static final int Theme_Lite_DialogTransparent = 2131886598;
        public static final int Theme_Lite_LaunchScreen = 2131886599;

        public static final int Widget_Lite_EditText_Border = 2131886858;
    }

    public static final class xml {
        private xml() {
            // 設置為private防止他人使用
        }

        public static final int file_paths = 2132017152;
    }
}
