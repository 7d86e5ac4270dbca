/*
 * Wraps one layout in a RelativeLayout. The layout is inflated without a parent, so addView gives
 * it match-parent width and height to fill this view.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_search.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import tms.tw.governmentcase.taipeitranwell.R;

public class VIRouteSearchTakePage extends RelativeLayout {

    private final View mView;

    public VIRouteSearchTakePage(Context context) {
        super(context);
        mView = LayoutInflater.from(context).inflate(
                R.layout.viewpager_vi_route_search_take,
                null);
        addView(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
