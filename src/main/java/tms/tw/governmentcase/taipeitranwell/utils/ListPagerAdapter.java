/*
 * Drives a ViewPager whose pages are lists: the page count is the size of mTitle, and on a page's
 * first instantiation the subclass builds its RecyclerView adapter (initAdapter) and view
 * (initView), both cached by position. updateList fills that adapter from mDragAllListContent or
 * mNormalAllListContent, chosen by the adapter's class. Row clicks pass from the view holder
 * through ListViewHolderOnClickListener and ListOnItemClickListener to a
 * PagerListOnItemClickListener, which also receives the current page title. One drag flag on the
 * pager, read by DragListAdapter through Draggable, governs the drag and delete controls on drag
 * list pages, and an optional TabLayout gets styled text tabs.
 */
package tms.tw.governmentcase.taipeitranwell.utils;

import android.content.Context;
import android.graphics.Color;
import com.google.android.material.tabs.TabLayout;
import androidx.core.util.Pair;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.woxthebox.draglistview.DragItemAdapter;
import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;

public abstract class ListPagerAdapter<T> extends PagerAdapter implements Draggable {

    private static final String LOG_TAG = ListPagerAdapter.class.getSimpleName();
    private static final boolean DEBUG = false;

    /**
     * Shared by all pages: read through Draggable when rows bind and through isDragEnabled by the
     * gesture detector.
     */
    private boolean mDragEnabled = false;
    /**
     * Built once per position and kept after destroyItem, so a returning page reuses its view and
     * adapter.
     */
    private SparseArray<View> mViews = new SparseArray<>();
    private SparseArray<RecyclerView.Adapter> mAdapters = new SparseArray<>();
    /**
     * Its size is the page count, so titles belong at keys 0 to n-1: titles at keys 0 and 2 give
     * two pages, and page 1 has no title.
     */
    protected SparseArray<String> mTitle = new SparseArray<>();
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    protected Context mContext;
    /**
     * Only a positive id turns on the empty view.
     */
    private int mEmptyViewId;
    /**
     * Pairs from convertData; each Long is the row's stable id.
     */
    protected SparseArray<List<Pair<Long, T>>> mDragAllListContent = new SparseArray<>();
    protected SparseArray<List<T>> mNormalAllListContent = new SparseArray<>();
    protected ListOnItemClickListener mListener;

    public ListPagerAdapter(Context c, ViewPager vp, final PagerListOnItemClickListener l) {
        mContext = c;
        mViewPager = vp;
        if (l != null) {
            mListener = new ListOnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position, int type) {
                    // Looked up at click time from the page shown; a page without a title drops
                    // the click.
                    String title = mTitle.get(mViewPager.getCurrentItem());
                    if (title != null) {
                        l.onClick(title, o, position, type);
                    }
                }
            };
        }
    }

    @Override
    public boolean getDragEnabled() {
        return mDragEnabled;
    }

    @Override
    public boolean getOnlySupportDel() {
        // Fixed at false, so drag mode shows the handle as well as the delete icon.
        return false;
    }

    public void setDragEnabled(boolean b) {
        // Only a real change rebinds each created adapter so the new flag is applied; pages not
        // yet built pick it up on their first bind.
        if (mDragEnabled != b) {
            mDragEnabled = b;
            for (int i = 0; i < mAdapters.size(); i++) {
                mAdapters.valueAt(i).notifyDataSetChanged();
            }
        }
    }

    protected void setEmptyViewId(int viewId) {
        mEmptyViewId = viewId;
    }

    public void setTabLayout(TabLayout tabLayout) {
        // Height is fixed at 35 dp, e.g. 70 px at density 2.0. Call this before pages are
        // instantiated, since getTabView returns null without a layout.
        if (tabLayout != null) {
            mTabLayout = tabLayout;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (35 * mContext.getResources().getDisplayMetrics().density));
            mTabLayout.setLayoutParams(layoutParams);
            mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager) {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The super call moves the pager to the tab's page.
                    super.onTabSelected(tab);
                    handleTabView(tab.getCustomView(), true);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    handleTabView(tab.getCustomView(), false);
                }
            });
        }
    }

    protected View handleTabView(View view, boolean b) {
        // Other views, including null, pass through untouched, so the call can wrap the argument
        // given to setCustomView.
        if (view instanceof TextView) {
            TextView tx = ((TextView) view);
            tx.setSelected(b);
            tx.setTextColor(b ? Color.WHITE : mContext.getResources().getColor(R.color.ios_style_tab));
        }
        return view;
    }

    protected View getTabView(CharSequence cs, boolean isLeft) {
        TextView tv = null;
        // The inflated layout must have a TextView root; page 0 gets the left inset background,
        // all others the right one.
        if (mTabLayout != null) {
            tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tab_ios_style, null);
            tv.setText(cs);
            tv.setBackgroundResource(isLeft ? R.drawable.bg_ios_style_tab_left_inset : R.drawable.bg_ios_style_tab_right_inset);
            int p = (int) (3 * mContext.getResources().getDisplayMetrics().density);
            tv.setPadding(p, p, p, p);
        }
        return tv;
    }

    /**
     * Numbers items from 0 in input order: [a, b, c] gives (0,a), (1,b), (2,c). Null stays null,
     * so checkListEmpty can tell it from an empty list.
     */
    protected ArrayList<Pair<Long, T>> convertData(List<T> input) {
        ArrayList<Pair<Long, T>> ret;
        if (input == null) {
            ret = null;
        } else {
            ret = new ArrayList<>();
            long index = 0;
            for (T o : input) {
                ret.add(new Pair<>(index++, o));
            }
        }
        return ret;
    }

    protected void updateList(int position) {
        // The adapter must already be in mAdapters; other adapter types are left alone.
        RecyclerView.Adapter a = mAdapters.get(position);
        if (a instanceof DragListAdapter) {
            ((DragListAdapter) a).setItemList(getList(position));
        } else if (a instanceof NormalListAdapter) {
            ((NormalListAdapter) a).setItemList(getList(position));
        }
    }

    private List getList(int position) {
        List ret = null;
        RecyclerView.Adapter a = mAdapters.get(position);
        if (a instanceof DragListAdapter) {
            ret = mDragAllListContent.get(position);
        } else if (a instanceof NormalListAdapter) {
            ret = mNormalAllListContent.get(position);
        }
        return ret;
    }

    private boolean checkListEmpty(int position) {
        List list = getList(position);
        // A null list counts as not empty, so a page whose content is not set yet still shows its
        // list view.
        return list != null && list.size() == 0;
    }

    public class ListPagerGestureDetector extends ListSwipeGestureDetector {

        public ListPagerGestureDetector(View contentView) {
            super(contentView);
        }

        @Override
        public View getList() {
            // The base list is cast to ViewPager, and the current page's cached view must contain
            // R.id.drag_list.
            ViewPager vp = (ViewPager) super.getList();
            return ((DragListView) mViews.get(vp.getCurrentItem()).findViewById(R.id.drag_list)).getRecyclerView();
        }

        @Override
        public boolean isDragEnabled() {
            return mDragEnabled;
        }

    }

    @Override
    public int getCount() {
        return mTitle.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // isLeft picks the tab background; the selected style follows the tab's own selected
        // state.
        boolean isLeft = position == 0;
        View v;
        // The tab's custom view is rebuilt on each instantiation, styled to match
        // tab.isSelected().
        if (mTabLayout != null) {
            TabLayout.Tab tab = mTabLayout.getTabAt(position);
            // On regular case tab shouldn't be null if v-pager and tab pager are one to one mapping.
            if (tab != null) {
                tab.setCustomView(handleTabView(getTabView(getPageTitle(position), isLeft), tab.isSelected()));
            }
        }

        // On first use the adapter enters mAdapters before updateList runs, since updateList finds
        // it by position.
        v = mViews.get(position);
        if (v == null) {
            RecyclerView.Adapter adapter = initAdapter();
            mAdapters.append(position, adapter);
            v = initView(adapter, position);
            mViews.append(position, v);
            updateList(position);
        }

        // If LIST is EMPTY, then inflate empty view instead.
        if (mEmptyViewId > 0 && checkListEmpty(position)) {
            // The empty view is inflated anew and not cached; once the list has items the next
            // instantiation returns the cached list view.
            v = View.inflate(mContext, mEmptyViewId, null);
        }

        // ViewGroup.addView throws for a child that already has a parent.
        if (v.getParent() == null) {
            container.addView(v);
        }
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches; the view and its adapter stay cached.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle.get(position);
    }

    /**
     * Called once per page; the returned adapter's class decides which content array updateList
     * uses.
     */
    protected abstract RecyclerView.Adapter initAdapter();

    /**
     * Receives the adapter just made for page pos and returns the view added to the pager.
     */
    protected abstract View initView(RecyclerView.Adapter a, int pos);

    public interface ListOnItemClickListener {
        void onItemClick(Object o, int position, int type);
    }

    public interface PagerListOnItemClickListener {
        void onClick(String tab, Object o, int position, int type);
    }

    public abstract static class DragListAdapter<T, VH extends DragListAdapter.DragListViewHolder> extends DragItemAdapter<Pair<Long, T>, VH> {

        /**
         * These type codes reach ListOnItemClickListener.onItemClick.
         */
        public static final int TYPE_CLICK = 0;
        /**
         * Sent when a row's delete text is tapped; removing the row is left to the listener.
         */
        public static final int TYPE_DELETE = 1;
        /**
         * Sent for a main-row click while drag mode is on.
         */
        public static final int TYPE_EDIT_CLICK = 2;

        /**
         * Must not be null: binding and the click handlers call it unchecked.
         */
        private Draggable mDraggable;
        protected ListViewHolderOnClickListener mListener;
        private final boolean mDragOnLongPress;

        /**
         * b enables drag by long press; stable ids rely on getUniqueItemId returning each pair's
         * Long.
         */
        public DragListAdapter(boolean b, Draggable d, final ListOnItemClickListener l) {
            mDragOnLongPress = b;
            if (l != null) {
                mListener = new ListViewHolderOnClickListener() {
                    @Override
                    public void onViewClick(int position, int type) {
                        // A position outside the list (a row being removed or rebound) is ignored.
                        if (position < 0 || position >= mItemList.size()) return;
                        // mItemList holds pairs, so the listener receives a Pair<Long, T>, not the
                        // bare item.
                        l.onItemClick(mItemList.get(position), position, type);
                    }
                };
            }
            mDraggable = d;
            setHasStableIds(true);
        }

        public ArrayList<Pair<Long, T>> convertData(List<T> input) {
            ArrayList<Pair<Long, T>> ret;
            if (input == null) {
                ret = null;
            } else {
                ret = new ArrayList<>();
                long index = 0;
                for (T o : input) {
                    ret.add(new Pair<>(index++, o));
                }
            }
            return ret;
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            super.onBindViewHolder(holder, position);
            boolean isNormalItem = (position < mItemList.size());
            // Drag on: handle and delete icon show, or only the icon when getOnlySupportDel is
            // true; drag off: neither. Hiding the delete text cancels any pending delete on
            // rebind.
            holder.mDragView.setVisibility(isNormalItem && mDraggable.getDragEnabled() && !mDraggable.getOnlySupportDel() ? View.VISIBLE : View.GONE);
            holder.mDelView.setVisibility(isNormalItem && mDraggable.getDragEnabled() ? View.VISIBLE : View.GONE);
            holder.mDelText.setVisibility(View.GONE);
        }

        @Override
        public long getUniqueItemId(int position) {
            // When items come from convertData, its numbering keeps ids unique within one list, as
            // stable ids require.
            return mItemList.get(position).first;
        }

        public class DragListViewHolder extends ViewHolder {
            View mDelView;
            View mDragView;
            View mDelText;
            private ListViewHolderOnClickListener mListener;

            public DragListViewHolder(final View itemView, ListViewHolderOnClickListener l) {
                super(itemView, R.id.list_drag_img, mDragOnLongPress);
                mListener = l;
                View v = itemView.findViewById(R.id.main_item);
                // This listener reads mDelView and mDelText, assigned below; that works because
                // clicks come only after construction.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // True only in drag mode with the delete text showing instead of the icon,
                        // i.e. a pending delete, which this tap cancels.
                        if (mDraggable.getDragEnabled() && (mDelView.getVisibility() == View.VISIBLE || mDelText.getVisibility() == View.VISIBLE) && mDelView.getVisibility() == View.GONE) {
                            mDelView.setVisibility(View.VISIBLE);
                            if (!mDraggable.getOnlySupportDel()) {
                                mDragView.setVisibility(View.VISIBLE);
                            }
                            mDelText.setVisibility(View.GONE);
                        } else {
                            if (mListener != null) {
                                mListener.onViewClick(getAdapterPosition(), mDraggable.getDragEnabled() ? TYPE_EDIT_CLICK : TYPE_CLICK);  // In drag mode the click counts as an edit click
                            }
                        }
                    }
                });
                mDragView = itemView.findViewById(R.id.list_drag_img);
                mDelText = itemView.findViewById(R.id.list_del_text);
                mDelText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            mListener.onViewClick(getAdapterPosition(), TYPE_DELETE);
                        }
                    }
                });
                mDelView = itemView.findViewById(R.id.list_del_img);
                // First step of a two-step delete: tapping the text then confirms it, tapping the
                // row cancels it.
                mDelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDelView.setVisibility(View.GONE);
                        mDragView.setVisibility(View.GONE);
                        mDelText.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onItemClicked(View view) {
                // Reports only outside drag mode; in drag mode only the main_item listener
                // reports.
                if (mListener != null && !mDraggable.getDragEnabled()) {
                    mListener.onViewClick(getAdapterPosition(), TYPE_CLICK);
                }
            }
        }
    }

    /**
     * Carries a holder's adapter position and type code to its adapter, which maps the position to
     * an item.
     */
    public interface ListViewHolderOnClickListener {
        void onViewClick(int position, int type);
    }

    public abstract static class NormalListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        public static final int TYPE_CLICK = 0;

        protected ListViewHolderOnClickListener mListener;
        /**
         * Null until setItemList is called, which getItemCount treats as zero rows.
         */
        protected List<T> mItemList;

        public NormalListAdapter(final ListOnItemClickListener l) {
            if (l != null) {
                mListener = new ListViewHolderOnClickListener() {
                    @Override
                    public void onViewClick(int position, int type) {
                        if (position < 0 || position >= mItemList.size()) return;
                        l.onItemClick(mItemList.get(position), position, type);
                    }
                };
            }
        }

        @Override
        public int getItemCount() {
            return mItemList != null ? mItemList.size() : 0;
        }

        public void setItemList(List<T> itemList) {
            // Keeps the given reference, not a copy, and rebinds every row.
            mItemList = itemList;
            notifyDataSetChanged();
        }

        public class NormalListViewHolder extends RecyclerView.ViewHolder {

            public NormalListViewHolder(View itemView, final ListViewHolderOnClickListener l) {
                super(itemView);
                if (l != null) {
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getAdapterPosition can be -1 (NO_POSITION) during removal; if l is
                            // the adapter's mListener, its bounds check drops it.
                            l.onViewClick(getAdapterPosition(), TYPE_CLICK);
                        }
                    });
                }
            }
        }
    }
}
