/*
 * Backs the left menu list with eight fixed icons. Each row is inflated from left_item1, or reused
 * from convertView, and its List_LeftImg shows the icon at that position.
 */
package tms.tw.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import tms.tw.governmentcase.taipeitranwell.R;

public class LeftList1Adapter extends BaseAdapter {

    /** Key of a left-menu item's icon in the maps given to leftList2Adapter. */
    public static final String image_id = "image_id";

    Context ctx;

    /**
     * Array order fixes each icon's list position and item id.
     */
    int[] ImgId = {
            R.drawable.icon_left_01,
            R.drawable.icon_left_02,
            R.drawable.icon_left_03,
            R.drawable.icon_left_04,
            R.drawable.icon_left_05,
            R.drawable.icon_left_06,
            R.drawable.icon_left_07,
            R.drawable.icon_left_08,
    };

    public LeftList1Adapter(Context context) {
        ctx = context;
    }

    public int getCount() {
        return ImgId.length;
    }

    public Object getItem(int arg0) {
        return ImgId[arg0];
    }

    public long getItemId(int arg0) {
        return arg0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout baselayout = null;


        // Inflates only when there is no recycled row to reuse.
        if (convertView == null) {
            baselayout = (RelativeLayout) View.inflate(ctx, R.layout.left_item1, null);
        } else {
            baselayout = (RelativeLayout) convertView;
        }

        ImageView List_LeftImg = (ImageView) baselayout.findViewById(R.id.List_LeftImg);
        List_LeftImg.setImageResource(ImgId[position]);

        return baselayout;
    }
}
