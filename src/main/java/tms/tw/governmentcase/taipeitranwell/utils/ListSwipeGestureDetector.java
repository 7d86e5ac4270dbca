/*
 * Turns horizontal flings and taps on a RecyclerView or ListView into clicks on views inside its
 * rows. A GestureDetector built with this listener calls onFling and onSingleTapUp. These map the
 * event to a row through findItemByCoordinate, then call the overridable flingAction or
 * singleTapUpAction, which find fixed child ids in the row and call performClick on them.
 */
package tms.tw.governmentcase.taipeitranwell.utils;

import androidx.recyclerview.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import tms.tw.governmentcase.taipeitranwell.R;

public class ListSwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
    /**
     * Minimum horizontal fling speed, in the pixels per second that GestureDetector reports; only
     * flings faster than this in either direction act on a row.
     */
    private float mVelocityXThreshold = 2000;

    private View mView;

    public ListSwipeGestureDetector(View list) {
        mView = list;
    }

    public View getList() {
        return mView;
    }

    /**
     * when drag is enabled, action fling/single-tap-up will be proceeded.
     *
     * @return true, if drag is enabled
     */
    public boolean isDragEnabled() {
        return true;
    }

    public void setVelocityXThreshold(float velocityX) {
        mVelocityXThreshold = velocityX;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (isDragEnabled()) {
            // Both signs are checked, so with the default 2000 a fling of -2500 counts as leftward
            // and one of 1500 falls through to the superclass.
            if (velocityX < -mVelocityXThreshold || velocityX > mVelocityXThreshold) {
                View item = findItemByCoordinate(getList(), e1);
                if (item != null) {
                    return flingAction(item, velocityX < 0);
                }
            }
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (isDragEnabled()) {
            View v = getList();
            View item = findItemByCoordinate(v, e);
            // Taps inside a row are left to the row's own listeners; only a tap on empty list
            // space triggers the sweep in singleTapUpAction.
            if (item == null) {
                return singleTapUpAction(v);
            }
        }
        return super.onSingleTapUp(e);
    }

    protected boolean flingAction(View item, boolean isLeft) {
        boolean ret = false;
        if (isLeft) {   // scroll left
            View delImg = item.findViewById(R.id.list_del_img);
            if (delImg != null) {
                ret = delImg.performClick();
            }
        } else {        // scroll right
            View mainItem = item.findViewById(R.id.main_item);
            if (mainItem != null) {
                ret = mainItem.performClick();
            }
        }
        return ret;
    }

    protected boolean singleTapUpAction(View list) {
        boolean ret = false;
        if (list instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup)list;
            for (int i=0; i<vg.getChildCount(); i++) {
                View item = vg.getChildAt(i);
                if (item!=null) {
                    View mainItem = item.findViewById(R.id.main_item);
                    View delText = item.findViewById(R.id.list_del_text);
                    // Every child whose list_del_text is showing gets its main_item clicked, and
                    // the result is true if at least one was clicked.
                    if (delText!=null && delText.getVisibility()==View.VISIBLE) {
                        if (mainItem!=null) {
                            mainItem.performClick();
                            ret = true;
                        }
                    }
                }
            }
        }
        return ret;
    }

    private View findItemByCoordinate(View v, MotionEvent e) {
        View view = null;
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);

        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView)v;
            // y is made relative to the list by subtracting its on-screen top; x is used
            // unchanged.
            view = rv.findChildViewUnder(e.getX(), e.getY() - loc[1]);
        } else if (v instanceof ListView) {
            ListView lv = (ListView)v;
            // pointToPosition gives an adapter position, so subtracting the first visible position
            // turns it into a child index; a miss gives -1, a negative index, for which getChildAt
            // returns null.
            view = lv.getChildAt(lv.pointToPosition((int)e.getX(),(int)e.getY() - loc[1]) - lv.getFirstVisiblePosition());
        }

        return view;
    }

}
