/*
 * Keeps a list of items for a RecyclerView and turns taps, popup-menu choices and swipe gestures
 * on rows into callbacks that carry a position and an action type (click, delete or info). The
 * adapter constructor wraps the caller's item listener in a position-based listener that view
 * holders call, and the item is looked up in the adapter's list at that moment. Holders given a
 * non-null RecyclerView keep their click handlers as view tags instead of setting them. A gesture
 * detector installed by enableGesture then finds the touched row or child view and runs the tagged
 * handler. Swipe-delete holders show a delete button on request and report a delete only when that
 * button is tapped.
 */
package com.draranix.base.ui;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.draranix.base.R;
import com.draranix.common.ILog;

import java.util.ArrayList;
import java.util.List;

/**
 * Only a namespace for the adapter, holder, listener and gesture types; the private constructor
 * stops instances.
 */
public final class ListAdapters {
    private ListAdapters() {
    }

    /**
     * Subclasses create and bind the view holders; this base keeps the items and the edit flag,
     * and supplies the listener that holders report to.
     */
    public static abstract class VersatileListAdapter<T, VH extends RecyclerView.ViewHolder> extends
        RecyclerView.Adapter<VH> {
        /**
         * Values passed as the type argument of the listeners; the popup menu code uses -1
         * internally for unknown menu items and never passes it on.
         */
        public static final int TYPE_CLICK = 0;
        public static final int TYPE_DELETE = 1;
        public static final int TYPE_INFO = 2;

        /**
         * Stored exactly as given to setItemList, so later changes a caller makes to that list
         * show up after the next notify.
         */
        protected List<? extends T> mItemList;
        /**
         * Popup menu resource id; ClickListVH shows a menu only when the id is greater than 0, and
         * it reads the id only when a holder is built.
         */
        protected int               mPopMenuId;
        /**
         * Stays null when the constructor gets a null listener, and holders given null attach no
         * click handlers.
         */
        protected ListViewHolderOnClickListener mListener;
        /**
         * Set by enableGesture; holders built with a non-null RecyclerView route clicks through
         * the gesture detector instead of ordinary click listeners.
         */
        protected RecyclerView mRv;

        private boolean mIsEditable = false;

        public VersatileListAdapter(final ListOnItemClickListener ml) {
            if (ml != null) {
                mListener = new ListViewHolderOnClickListener() {
                    @Override
                    public void onViewClick(int position, int type) {
                        if (ILog.isLoggable(3)) {
                            ILog.i(this.getClass().getSimpleName(), "[onViewClick] position="
                                + position + ", type=" + type);
                        }
                        // The bounds check lets getAdapterPosition return RecyclerView.NO_POSITION
                        // (-1) or a stale index without failing; the callback then gets a null
                        // item with that position.
                        ml.onItemClick(
                            (mItemList != null && position >= 0 && position < mItemList.size())
                                ? mItemList.get(position) : null, position, type);
                    }
                };
            }
        }

        @Override
        public int getItemCount() {
            return getRealItemCount();
        }

        protected int getRealItemCount() {
            return mItemList != null ? mItemList.size() : 0;
        }

        protected void handleSwipeDelListVH(SwipeDelListVH vh, int position) {
            // Positions past the list have no item; with 3 items, position 3 is not valid and its
            // delete image is hidden. The delete text is hidden on every bind so a recycled holder
            // does not keep an open delete button.
            boolean validPosition = position < getRealItemCount();
            vh.mDelImg.setVisibility(
                    (!validPosition || !isEditable()) ? View.GONE : View.VISIBLE);
            vh.mDelText.setVisibility(View.GONE);
        }

        public void setEditable(boolean isEditable) {
            mIsEditable = isEditable;
            // A full refresh makes every bound row run its visibility logic again with the new
            // flag.
            notifyDataSetChanged();
        }

        public boolean isEditable() {
            return mIsEditable;
        }

        /**
         * Null is allowed and gives a count of 0.
         */
        public void setItemList(List<? extends T> itemList) {
            mItemList = itemList;
            this.notifyDataSetChanged();
        }

        @SuppressWarnings("unchecked")
        public void addItem(T item) {
            if (item != null) {
                if (mItemList == null) {
                    mItemList = new ArrayList<>();
                }
                if (((List<T>) mItemList).add(item)) {
                    this.notifyDataSetChanged();
                }
            }
        }

        public void removeItem(T item) {
            // Removes only the first equal element; nothing is refreshed when no element matched.
            if (item != null && (mItemList != null && mItemList.remove(item))) {
                this.notifyDataSetChanged();
            }
        }

        public void enableLongClick(int popMenuId) {
            mPopMenuId = popMenuId;
        }

        /**
         * Replaces any touch listener already on rv. With null it only clears mRv, and holders
         * built afterwards fall back to ordinary click listeners.
         */
        public void enableGesture(RecyclerView rv) {
            mRv = rv;
            if (rv == null) {
                return;
            }

            final GestureDetectorCompat gdc = new GestureDetectorCompat(rv.getContext(),
                    new ListSwipeGestureDetector(mRv) {
                        @Override
                        protected boolean flingAction(View view, boolean leftFling) {
                            if (leftFling) {
                                if (super.flingAction(view, true)) {
                                    return true;
                                }
                            }
                            return false;
                        }
                    });

            rv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // When the detector returns false, the RecyclerView still handles the event
                    // itself, for example to scroll.
                    return gdc.onTouchEvent(event);
                }
            });
        }

        public static class ClickListVH extends RecyclerView.ViewHolder {
            private RecyclerView mRv;
            private View.OnLongClickListener mLcl;

            public ClickListVH(final View itemView,
                    final ListViewHolderOnClickListener listener) {
                // No menu and no RecyclerView, so clicks go to ordinary click listeners on the
                // views.
                this(itemView, 0, null, listener);
            }

            public ClickListVH(final View itemView, final int popMenuId,
                    RecyclerView rv, final ListViewHolderOnClickListener listener) {
                super(itemView);
                mRv = rv;
                if (listener != null) {
                    setOnClickListener(itemView, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read when the click happens, not when the row is
                            // bound, so it follows rows that have moved.
                            listener.onViewClick(getAdapterPosition(), TYPE_CLICK);
                        }
                    });
                    // A long-click menu needs both a listener and a positive menu id.
                    if (popMenuId > 0) {
                        if (mLcl == null) {
                            mLcl = new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
                                    popupMenu.getMenuInflater().inflate(popMenuId,
                                        popupMenu.getMenu());
                                    popupMenu.setOnMenuItemClickListener(
                                        new PopupMenu.OnMenuItemClickListener() {
                                            @Override
                                            public boolean onMenuItemClick(MenuItem item) {
                                                int itemId = item.getItemId();
                                                // Menu ids outside the three known ones return false
                                                // and send no callback.
                                                int type = -1;
                                                if (itemId == R.id.list_item_menu_click) {
                                                    type = TYPE_CLICK;
                                                } else if (itemId == R.id.list_item_menu_delete) {
                                                    type = TYPE_DELETE;
                                                } else if (itemId == R.id.list_item_menu_info) {
                                                    type = TYPE_INFO;
                                                }
                                                if (type >= 0) {
                                                    listener.onViewClick(
                                                        getAdapterPosition(), type);
                                                    return true;
                                                } else {
                                                    return false;
                                                }
                                            }
                                        });
                                    popupMenu.show();
                                    return true;
                                }
                            };
                        }
                    }
                    // Does nothing when no long-click listener was created.
                    setLongClick(itemView);
                }
            }

            protected void setLongClick(View item) {
                if (mLcl != null) {
                    item.setOnLongClickListener(mLcl);
                }
            }

            protected void setOnClickListener(View item, View.OnClickListener ocl) {
                // With a RecyclerView present, the handler goes into the view tag, replacing any
                // tag already there, and the view gets no click listener. It then runs only
                // through the gesture detector's performClick.
                if (item != null && ocl != null) {
                    // For pass to ListSwipeGestureDetector to cause OnClickListener calling.
                    if (mRv != null) {
                        item.setTag(ocl);
                    } else {
                        item.setOnClickListener(ocl);
                    }
                }
            }
        }

        /**
         * Expects the row layout to hold views with the ids swipe_del_main_item, swipe_del_btn and
         * swipe_del_img.
         */
        public static class SwipeDelListVH extends ClickListVH {
            View mDelText;
            View mDelImg;

            public SwipeDelListVH(final View itemView,
                final ListViewHolderOnClickListener listener) {
                this(itemView, 0, null, listener);
            }

            public SwipeDelListVH(final View itemView, int popMenuId,
                    RecyclerView rv, final ListViewHolderOnClickListener listener) {
                super(itemView, popMenuId, rv, listener);

                View mainItem = itemView.findViewById(R.id.swipe_del_main_item);
                mDelText = itemView.findViewById(R.id.swipe_del_btn);

                setOnClickListener(mainItem, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the main item while the delete button is showing only hides the
                        // button, so closing an open row never also clicks it.
                        if (mDelText.getVisibility() == View.VISIBLE) {
                            mDelText.setVisibility(View.GONE);
                        } else if (listener != null) {
                            listener.onViewClick(getAdapterPosition(), TYPE_CLICK);
                        }
                    }
                });

                mDelImg = itemView.findViewById(R.id.swipe_del_img);
                // The delete image only shows the delete text; deleting needs a second tap, on
                // that text.
                setOnClickListener(mDelImg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDelText != null) {
                            mDelText.setVisibility(View.VISIBLE);
                        }
                    }
                });

                if (listener != null) {
                    setOnClickListener(mDelText, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onViewClick(getAdapterPosition(), TYPE_DELETE);
                        }
                    });
                    // The main item gets the popup long-click as well as the whole item view.
                    setLongClick(mainItem);
                }
            }
        }
    }

    public interface ListViewHolderOnClickListener {
        /**
         * Position comes from getAdapterPosition and can be -1.
         */
        void onViewClick(int position, int type);
    }

    public interface ListOnItemClickListener {
        /**
         * The item is null when the position is outside the current list.
         */
        void onItemClick(Object item, int position, int type);
    }

    private static class ListSwipeGestureDetector extends
            GestureDetector.SimpleOnGestureListener {
        private RecyclerView mRv;
        /**
         * Fling velocity is in pixels per second; -1500 counts as a left fling, while 800 in
         * either direction is ignored.
         */
        private float        mVelocityXThreshold = 1000;

        private ListSwipeGestureDetector(RecyclerView rv) {
            mRv = rv;
        }

        protected boolean isEnabled() {
            return (mRv != null);
        }

        public void setEnabled(RecyclerView rv) {
            mRv = rv;
        }

        public void setVelocityXThreshold(float val) {
            mVelocityXThreshold = val;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                float velocityY) {
            if (isEnabled()) {
                if (velocityX < -mVelocityXThreshold || velocityX > mVelocityXThreshold) {
                    View v = findItemByCoordinate(mRv, e1);
                    if (v != null) {
                        // A negative velocity means a leftward fling.
                        return flingAction(v, velocityX < 0);
                    }
                }
            }

            // Reached for slow flings, for flings outside any row, or when disabled.
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (isEnabled()) {
                // The row's direct child under the tap is clicked, or the row itself; a null
                // result means the tap hit no row.
                return singleTapUpAction(
                        findViewInItemByCoordinate(mRv, e));
            } else {
                return super.onSingleTapUp(e);
            }
        }

        /**
         * A left fling clicks the delete image's handler and a right fling clicks the main item's
         * handler. Both return false when the view has no tagged handler.
         */
        protected boolean flingAction(View v, boolean leftFling) {
            if (v != null) {
                View view = v.findViewById(
                        leftFling ? R.id.swipe_del_img : R.id.swipe_del_main_item);
                return performClick(view);
            }
            return false;
        }

        protected boolean singleTapUpAction(View v) {
            boolean handle = false;
            // A tap outside every row closes each open delete button by clicking its row's main
            // item, which hides the button while it is visible. The result is the outcome of the
            // last row that had an open button.
            if (v == null) {
                for (int i = 0; i < mRv.getChildCount(); i++) {
                    v = mRv.getChildAt(i);
                    if (v != null) {
                        View item = v.findViewById(R.id.swipe_del_main_item);
                        View delBtn = v.findViewById(R.id.swipe_del_btn);
                        if (delBtn != null && delBtn.getVisibility() == View.VISIBLE) {
                            if (item != null) {
                                handle = performClick(item);
                            }
                        }
                    }
                }
            } else {
                // Returns false even after clicking, so the detector does not consume the tap.
                performClick(v);
            }
            return handle;
        }

        /**
         * Event coordinates are relative to v; any view other than a RecyclerView or ListView
         * gives null.
         */
        private static View findItemByCoordinate(View v, MotionEvent e) {
            View item = null;
            if (v != null && e != null) {
                if (v instanceof RecyclerView) {
                    item = ((RecyclerView) v).findChildViewUnder(e.getX(), e.getY());
                } else if (v instanceof ListView) {
                    ListView lv = (ListView) v;
                    item = lv.getChildAt(lv.pointToPosition((int) e.getX(), (int) e.getY()));
                }
            }
            return item;
        }

        /**
         * Event coordinates are turned into screen coordinates to compare with each child's screen
         * rectangle. If the RecyclerView sits at screen (0,200), a tap at (50,30) is tested as
         * (50,230).
         */
        private static View findViewInItemByCoordinate(View v, MotionEvent e) {
            if (v == null) {
                return null;
            }

            int viewPos[] = new int[2];
            v.getLocationOnScreen(viewPos);
            int x = viewPos[0] + (int) e.getX();
            int y = viewPos[1] + (int) e.getY();

            View data = findItemByCoordinate(v, e);
            if (data instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) data;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View vChild = vg.getChildAt(i);
                    if (vChild != null) {
                        vChild.getLocationOnScreen(viewPos);
                        Rect r = new Rect(viewPos[0], viewPos[1],
                            vChild.getWidth() + viewPos[0],
                            vChild.getHeight() + viewPos[1]);
                        if (r.contains(x, y)) {
                            return vChild;
                        }
                    }
                }
            }
            return data; /* For utilize the margin instead of istelf */
        }

        /**
         * Only handlers stored as tags count; a view with an ordinary click listener and no such
         * tag returns false.
         */
        private static boolean performClick(View view) {
            Object tag = (view != null) ? view.getTag() : null;
            if (tag instanceof View.OnClickListener) {
                ((View.OnClickListener) tag).onClick(view);
                return true;
            }
            return false;
        }
    }
}
