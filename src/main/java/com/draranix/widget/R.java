package com.draranix.widget;

/**
 * com.draranix.widget parent Class for shared resource
 */
public final class R {
    private R() {
        // 設置為private防止他人使用
    }

    public static final class attr {
        private attr() {
            // 設置為private防止他人使用
        }

        public static final int empty_text = 2130968971;
        public static final int load_animator = 2130969255;
        public static final int load_completed_text = 2130969256;
        public static final int load_indeterminate_drawable = 2130969257;
        public static final int load_layout = 2130969258;
        public static final int load_text = 2130969259;
    }

    public static final class dimen {
        private dimen() {
            // 設置為private防止他人使用
        }

        public static final int activity_horizontal_margin = 2131165266;
        public static final int activity_vertical_margin = 2131165267;
        public static final int common_navigator_height = 2131165274;
        public static final int large_navigator_height = 2131165414;
        public static final int navigator_margin_top = 2131165804;
        public static final int navigator_margin_top_large = 2131165805;
        public static final int small_navigator_height = 2131165821;
    }

    public static final class drawable {
        private drawable() {
            // 設置為private防止他人使用
        }
        public static final int ic_menu = 2131231079;
        public static final int round_indicator_bg = 2131231419;
    }

    public static final class id {
        private id() {
            // 設置為private防止他人使用
        }

        public static final int button = 2131296579;
        public static final int description = 2131296744;
        public static final int indicator_container = 2131297024;
        public static final int item_layout = 2131297060;
        public static final int magic_indicator3 = 2131297116;
        public static final int recycler_view = 2131297343;
        public static final int scroll_view = 2131297393;
        public static final int sort_handle = 2131297461;
        public static final int suspended_floating_group = 2131297532;
        public static final int suspended_floating_group_title = 2131297533;
        public static final int title_container = 2131297658;
        public static final int view_pager = 2131297797;
    }

    public static final class layout {
        private layout() {
            // 設置為private防止他人使用
        }

        public static final int activity_demo = 2131492912;
        public static final int activity_recycler_view_drag = 2131492936;
        public static final int pager_navigator_layout = 2131493199;
        public static final int pager_navigator_layout_no_scroll = 2131493200;
        public static final int recyclerview_adapter_item = 2131493201;
    }

    public static final class string {
        private string() {
            // 設置為private防止他人使用
        }
        public static final int app_name = 2131820590;
    }

    public static final class styleable {
        private styleable() {
            // 設置為private防止他人使用
        }
        public static final int[] crLayout = {
            2130968971, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259
        };
        public static final int crLayout_empty_text = 0;
        public static final int crLayout_load_animator = 1;
        public static final int crLayout_load_completed_text = 2;
        public static final int crLayout_load_indeterminate_drawable = 3;
        public static final int crLayout_load_layout = 4;
        public static final int crLayout_load_text = 5;
    }
}
