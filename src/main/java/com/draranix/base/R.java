package com.draranix.base;

@SuppressWarnings("all")
public final class R {
    private R() {}

    public static final class layout {
        public static final int activity_base_layout = 2131492900;
        public static final int dialog_progress = 2131493066;
        public static final int item_shimmer_grid = 2131493120;
        public static final int item_shimmer_list = 2131493121;

        private layout() {}
    }

    public static final class id {
        public static final int base_content_view = 2131296417;
        public static final int grid = 2131296892;
        public static final int linear_horizontal = 2131297100;
        public static final int linear_vertical = 2131297101;
        public static final int left_layout = 2131297082;
        public static final int list_item_menu_click = 2131297108;
        public static final int list_item_menu_delete = 2131297109;
        public static final int list_item_menu_info = 2131297110;
        public static final int suspended_floating_group = 2131297532;
        public static final int suspended_floating_group_title = 2131297533;
        public static final int swipe_del_btn = 2131297534;
        public static final int swipe_del_img = 2131297535;
        public static final int swipe_del_main_item = 2131297536;

        private id() {}
    }

    public static final class string {
        public static final int can_not_get_location = 2131820774;
        public static final int enable_permissions = 2131820838;
        public static final int get_current_location = 2131820859;
        public static final int gps_not_enabled = 2131820871;
        public static final int loading_dialog_content = 2131820908;
        public static final int loading_dialog_title = 2131820909;
        public static final int network_error = 2131821083;
        public static final int permissions_rationale = 2131821132;

        private string() {}
    }

    public static final class drawable {
        public static final int corners_bg_white = 2131231009;

        private drawable() {}
    }

    public static final class attr {
        public static final int shimmer_angle = 2130969464;
        public static final int shimmer_animation_duration = 2130969465;
        public static final int shimmer_auto_start = 2130969466;
        public static final int shimmer_color = 2130969467;
        public static final int shimmer_demo_angle = 2130969468;
        public static final int shimmer_demo_child_count = 2130969469;
        public static final int shimmer_demo_duration = 2130969470;
        public static final int shimmer_demo_grid_child_count = 2130969471;
        public static final int shimmer_demo_layout = 2130969472;
        public static final int shimmer_demo_layout_manager_type = 2130969473;
        public static final int shimmer_demo_mask_width = 2130969474;
        public static final int shimmer_demo_reverse_animation = 2130969475;
        public static final int shimmer_demo_shimmer_color = 2130969476;
        public static final int shimmer_demo_view_holder_item_background = 2130969477;
        public static final int shimmer_gradient_center_color_width = 2130969478;
        public static final int shimmer_mask_width = 2130969479;
        public static final int shimmer_reverse_animation = 2130969480;

        private attr() {}
    }

    public static final class color {
        public static final int default_shimmer_color = 2131099765;
        public static final int shimmer_color = 2131100372;

        private color() {}
    }

    public static final class styleable {
        public static final int ShimmerLayout_shimmer_angle = 0;
        public static final int ShimmerLayout_shimmer_animation_duration = 1;
        public static final int ShimmerLayout_shimmer_auto_start = 2;
        public static final int ShimmerLayout_shimmer_color = 3;
        public static final int ShimmerLayout_shimmer_gradient_center_color_width = 4;
        public static final int ShimmerLayout_shimmer_mask_width = 5;
        public static final int ShimmerLayout_shimmer_reverse_animation = 6;
        public static final int ShimmerRecyclerView_shimmer_demo_angle = 0;
        public static final int ShimmerRecyclerView_shimmer_demo_child_count = 1;
        public static final int ShimmerRecyclerView_shimmer_demo_duration = 2;
        public static final int ShimmerRecyclerView_shimmer_demo_grid_child_count = 3;
        public static final int ShimmerRecyclerView_shimmer_demo_layout = 4;
        public static final int ShimmerRecyclerView_shimmer_demo_layout_manager_type = 5;
        public static final int ShimmerRecyclerView_shimmer_demo_mask_width = 6;
        public static final int ShimmerRecyclerView_shimmer_demo_reverse_animation = 7;
        public static final int ShimmerRecyclerView_shimmer_demo_shimmer_color = 8;
        public static final int ShimmerRecyclerView_shimmer_demo_view_holder_item_background = 9;

        public static final int[] ShimmerLayout = new int[]{
            2130969464,
            2130969465,
            2130969466,
            2130969467,
            2130969478,
            2130969479,
            2130969480
        };
        public static final int[] ShimmerRecyclerView = new int[]{
            2130969468,
            2130969469,
            2130969470,
            2130969471,
            2130969472,
            2130969473,
            2130969474,
            2130969475,
            2130969476,
            2130969477
        };

        private styleable() {}
    }
}
