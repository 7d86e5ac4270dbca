/*
 * Shows a RecyclerView with a pinned header on top that names the group the user is scrolled into.
 * init adds the list and then the inflated header as children. A scroll listener tracks the first
 * visible position, swaps the header title when a group row reaches the top, and slides the header
 * up as the next group row pushes against it. The nested adapter marks rows whose item carries a
 * non-empty group as TYPE_GROUP and, on each new list, resets the pinned title to the first item's
 * group. Groups passed while scrolling down are kept on a stack and popped when scrolling back
 * above the current group's row.
 */
package com.draranix.widget.floatinggrouplist;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draranix.base.util.ProfileStorageUtil;
import com.draranix.widget.R;

import java.util.List;
import java.util.Stack;

public class FloatingGroupList extends RelativeLayout {
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_ITEM = 1;

    private RecyclerView mList;
    private View mSuspendedGroup;
    private TextView mSuspendedGroupTitle;
    private int mSuspendedGroupHeight;
    /**
     * Adapter position of the first visible row as of the last onScrolled; the row after it
     * (mCurPosition + 1) is the one checked for a header pushing up.
     */
    private int mCurPosition = 0;
    /**
     * Current pinned group as (adapter position of its header row, title).
     */
    private Pair<Integer, String> mCurGroup;
    /**
     * Groups scrolled past going down, most recent on top; popped when scrolling back above
     * mCurGroup's row.
     */
    private Stack<Pair<Integer, String>> mPrevGroups = new Stack<>();

    public FloatingGroupList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before the adapter's setItemList so the header title exists. A null list skips the
     * scroll listener and adds only the header. The layout must contain suspended_floating_group
     * with a suspended_floating_group_title TextView inside it.
     */
    public void init(@LayoutRes final int floatingGroupId, RecyclerView list, final FloatingGroupListAdapter adapter, final LinearLayoutManager layoutManager) {
        if (list != null) {
            mList = list;
            mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Header height is cached at each scroll-state change and read by onScrolled.
                    mSuspendedGroupHeight = mSuspendedGroup.getHeight();
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    View child = layoutManager.findViewByPosition(mCurPosition + 1);
                    // When the row after the current one is a group header and its top has reached
                    // the pinned header's bottom, the pinned header is moved up by the overlap.
                    // With a 60px header and that row's top at 20, Y becomes -40, so the new
                    // header appears to push the old one out.
                    if (child != null && mCurPosition >= 0 && adapter.getItemViewType(mCurPosition + 1) == TYPE_GROUP) {
                        if (child.getTop() <= mSuspendedGroupHeight && mCurPosition >= 0) {
                            mSuspendedGroup.setY(-(mSuspendedGroupHeight - child.getTop()));
                        } else {
                            mSuspendedGroup.setY(0);
                        }
                    }

                    // findFirstVisibleItemPosition gives -1 (NO_POSITION) when nothing is laid
                    // out; getItemGroup turns a negative position into an empty group.
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if (mCurPosition != firstVisibleItem) {
                        if (child != null) {
                            boolean isScrollDown = firstVisibleItem > mCurPosition;
                            final String group = adapter.getItemGroup(firstVisibleItem);
                            // Moving down onto a group row saves the old group and pins the new
                            // one together with its header position.
                            if (isScrollDown && !TextUtils.isEmpty(group)) {
                                if (mCurGroup != null) {
                                    mPrevGroups.push(mCurGroup);
                                }
                                mCurGroup = new Pair<>(firstVisibleItem, group);
                                mSuspendedGroupTitle.setText(group);
                            } else if(!isScrollDown && mCurGroup != null && firstVisibleItem < mCurGroup.first) {
                                if (!mPrevGroups.empty()) {
                                    mCurGroup = mPrevGroups.pop();
                                }
                                mSuspendedGroupTitle.setText(mCurGroup.second);
                            }
                        }
                        // Any change of first row clears the push offset before the new position
                        // is recorded.
                        mSuspendedGroup.setY(0);
                        mCurPosition = firstVisibleItem;
                    }
                }
            });
            // The list fills the view: a list made in code has no params, and RelativeLayout's default would
            // wrap it to its widest row.
            addView(mList, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Inflated without a parent, so its layout params are set by hand below.
        View floatingGroup = LayoutInflater.from(getContext()).inflate(floatingGroupId, null);
        mSuspendedGroup = floatingGroup.findViewById(R.id.suspended_floating_group);
        mSuspendedGroupTitle = (TextView) mSuspendedGroup.findViewById(R.id.suspended_floating_group_title);

        float size;
        // Text size types 0, 1 and 2 map to 21, 24 and 27 dip; any other value throws
        // IllegalStateException.
        int textSizeType = ProfileStorageUtil.getInstance().getTextSizeType();
        switch (textSizeType) {
            case 0:
                size = 21f;
                break;
            case 1:
                size = 24f;
                break;
            case 2:
                size = 27f;
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + textSizeType);
        }
        mSuspendedGroupTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        mSuspendedGroupTitle.setTypeface(mSuspendedGroupTitle.getTypeface(), Typeface.BOLD);
        floatingGroup.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Added after the list, so RelativeLayout draws the header above the list.
        addView(floatingGroup);
    }

    public RecyclerView getList() {
        return mList;
    }

    /**
     * Does nothing before init has inflated the header.
     */
    public void suspendedGroupVisibility(boolean show) {
        if (mSuspendedGroup != null) {
            mSuspendedGroup.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /**
     * Item whose group string marks its row as a group header; a null or empty group marks a plain
     * row.
     */
    public static class FloatingGroupItem {
        private String mGroup;

        public FloatingGroupItem(@Nullable String group) {
            mGroup = group;
        }
    }

    @SuppressWarnings("unchecked")
    public static class FloatingGroupListAdapter<T> extends ListAdapters.NormalListAdapter<T, ListAdapters.NormalListAdapter.NormalListViewHolder> {
        private int mFloatingGroupId;
        private FloatingGroupList mFgl;

        public FloatingGroupListAdapter(@LayoutRes int floatingGroupId, FloatingGroupList list, ListAdapters.ListOnItemClickListener listener) {
            super(listener);
            mFloatingGroupId = floatingGroupId;
            mFgl = list;
        }

        @Override
        public void setItemList(List<T> list) {
            super.setItemList(list);
            // Only the first item decides. If it is a FloatingGroupItem, the header is shown and
            // pinned to its group at position 0; a null or empty list, or another item type, hides
            // the header.
            T item = list != null && list.size() > 0 ? list.get(0) : null;
            FloatingGroupItem fgmi = null;
            if (item instanceof FloatingGroupItem) {
                fgmi = (FloatingGroupItem) item;
            }
            mFgl.suspendedGroupVisibility(fgmi != null);
            if (fgmi != null && mFgl.mSuspendedGroupTitle != null) {
                mFgl.mCurGroup = new Pair<>(0, fgmi.mGroup);
                mFgl.mSuspendedGroupTitle.setText(fgmi.mGroup);
            }
        }

        @NonNull
        @Override
        public ListAdapters.NormalListAdapter.NormalListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row, header or plain item, is built from the same floating group layout;
            // viewType is not used here.
            View root = LayoutInflater.from(parent.getContext()).inflate(mFloatingGroupId, parent, false);
            return new FloatingGroupViewHolder(root, mListener);
        }

        @Override
        public void onBindViewHolder(@NonNull ListAdapters.NormalListAdapter.NormalListViewHolder holder, int position) {
            FloatingGroupViewHolder fvh = (FloatingGroupViewHolder) holder;
            if (fvh.mGroupName != null) {
                // Plain items get an empty title. The size follows the same 21/24/27 dip mapping
                // as the pinned header.
                fvh.mGroupName.setText(getItemGroup(position));
                float size;
                int textSizeType = ProfileStorageUtil.getInstance().getTextSizeType();
                switch (textSizeType) {
                    case 0:
                        size = 21f;
                        break;
                    case 1:
                        size = 24f;
                        break;
                    case 2:
                        size = 27f;
                        break;
                    default:
                        throw new IllegalStateException("Unexpected value: " + textSizeType);
                }
                fvh.mGroupName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // A null or empty group counts as a plain item.
            return TextUtils.isEmpty(getItemGroup(position)) ? TYPE_ITEM : TYPE_GROUP;
        }

        private String getItemGroup(int position) {
            // A negative position or a missing list yields an empty group, as does any item that
            // is not a FloatingGroupItem.
            T item = position < 0 || mItemList == null ? null: mItemList.get(position);
            return item instanceof FloatingGroupItem ? ((FloatingGroupItem)item).mGroup : "";
        }

        private class FloatingGroupViewHolder extends ListAdapters.NormalListAdapter.NormalListViewHolder {

            private TextView mGroupName;

            private FloatingGroupViewHolder(View itemView, ListAdapters.ListViewHolderOnClickListener listener) {
                super(itemView, listener);
                mGroupName = itemView.findViewById(R.id.suspended_floating_group_title);
            }
        }
    }
}
