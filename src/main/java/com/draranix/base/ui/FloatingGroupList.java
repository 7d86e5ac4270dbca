package com.draranix.base.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draranix.base.R;

import java.util.List;
import java.util.Stack;

/**
 * Suspended title status item class
 */
public class FloatingGroupList extends RelativeLayout {

	/** Type of list item item : group item*/
	public static final int TYPE_GROUP = 0;

	/** Type of list item item : other item*/
	public static final int TYPE_ITEM = 1;

	/**
	 * Last first-visible position seen. The suspended header shows the group that row belongs to.
	 */
	private int mCurPosition = 0;
	private RecyclerView mList;
	private TextView mSuspendedGroupTitle;
	private View mSuspendedGroup;
	private int mSuspendedGroupHeight;
	/**
	 * Groups scrolled past, each stored as (start position, name); scrolling back pops them to
	 * restore earlier titles.
	 */
	private Stack<Pair<Integer, String>> mPrevGroups = new Stack<>();
	private Pair<Integer, String> mCurGroup;


	/**
	 * Constructor
	 * @param context       context
	 * @param attrs         attributes
	 */
	public FloatingGroupList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Initialize parameters
	 * @param resId                 suspended title view
	 * @param list                  list view(RecyclerView)
	 * @param fgla                  adapter for floating group list
	 * @param llm                   layout manager of list view
	 */
	public void init(int resId, RecyclerView list, final FloatingGroupListAdapter fgla, final LinearLayoutManager llm) {

		if (list != null) {
			mList = list;
			list.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
					super.onScrollStateChanged(recyclerView, newState);
					// The height is cached here rather than measured on every scroll; it stays 0
					// until the first scroll state change.
					mSuspendedGroupHeight = mSuspendedGroup.getHeight();
				}

				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);
					View view = llm.findViewByPosition(mCurPosition + 1);


					// As the next group row nears the top, the header is shifted up by the
					// overlap. With height 40 and the next top at 25, setY(-15), so the new header
					// appears to push the old one out.
					if (view != null && mCurPosition >= 0 && fgla.getItemViewType(mCurPosition + 1) == FloatingGroupList.TYPE_GROUP) {
						if (view.getTop() <= mSuspendedGroupHeight && mCurPosition >= 0) {
							mSuspendedGroup.setY(-(mSuspendedGroupHeight - view.getTop()));
						} else {
							mSuspendedGroup.setY(0);
						}
					}

					int position = llm.findFirstVisibleItemPosition();
					// The title changes only when the first visible position changes, and the
					// offset then returns to 0.
					if (mCurPosition != position) { // refresh layout
						if (position != RecyclerView.NO_POSITION) {
							boolean up = position > mCurPosition;
							String groupName;
							// Moving forward past group rows stacks the current group for each. Ordinary
							// rows leave the title unchanged.
							if (up) {
								for (int p = mCurPosition + 1; p <= position; p++) {
									groupName = fgla.getItemGroup(p);
									if (TextUtils.isEmpty(groupName)) continue;
									if (mCurGroup != null) mPrevGroups.push(mCurGroup);
									mCurGroup = new Pair<>(p, groupName);
									mSuspendedGroupTitle.setText(groupName);
								}
							} else if (!up && mCurGroup != null && position < mCurGroup.first) {
								// the first visible item is returned (Scrolling down)
								// stacked groups to track the suspended group title
								while (!mPrevGroups.empty() && position < mCurGroup.first) mCurGroup = mPrevGroups.pop();
								// If the stack is empty, the current group is kept and its title
								// is set again.
								mSuspendedGroupTitle.setText(mCurGroup.second);
							}
						}
						mSuspendedGroup.setY(0);
						mCurPosition = position;
					}
				}
			});

			// The list must have no parent yet, or addView throws IllegalStateException.
			addView(mList);
		}

		// Inflated without a parent, so layout params are set explicitly below. It is added after
		// the list, so it draws over it. init must run before scrolling, because the listeners use
		// mSuspendedGroup.
		View float_view = LayoutInflater.from(getContext()).inflate(resId, null);
		mSuspendedGroup = float_view.findViewById(R.id.suspended_floating_group);
		mSuspendedGroupTitle = mSuspendedGroup.findViewById(R.id.suspended_floating_group_title);

		float_view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(float_view);
	}

	public RecyclerView getList() {
		return mList;
	}

	public void suspendedGroupVisibility(boolean flag) {
		if (mSuspendedGroup != null) {
			mSuspendedGroup.setVisibility(flag ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Item class for group
	 */
	public static class FloatingGroupItem {
		private String mGroup;

		/**
		 * Constructor
		 * @param group      group name
		 */
		public FloatingGroupItem(String group) {
			mGroup = group;
		}
	}

	/**
	 * Adapter for floating group list
	 */
	public static class FloatingGroupListAdapter extends ListAdapters.VersatileListAdapter<Object, RecyclerView.ViewHolder> {

		private int mFloatingGroupId;
		private FloatingGroupList mFgl;

		/**
		 * Constructor
		 * @param float_group_id        id for floating group
		 * @param lv                    list
		 * @param lisenter              listener
		 */
		public FloatingGroupListAdapter(int float_group_id, FloatingGroupList lv, ListAdapters.ListOnItemClickListener lisenter) {
			super(lisenter);
			mFloatingGroupId = float_group_id;
			mFgl = lv;
		}

		/**
		 * Set data list
		 * @param list      List to set
		 */
		@Override
		public void setItemList(List list) {
			super.setItemList(list);

			// The header shows only when the first element is a FloatingGroupItem; a null or empty
			// list hides it. The title is set only after init has run.
			Object first = list != null && list.size() > 0 ? list.get(0) : null;
			FloatingGroupItem item = first instanceof FloatingGroupItem ? (FloatingGroupItem)first : null;
			mFgl.suspendedGroupVisibility(item != null);
			if (item != null && mFgl.mSuspendedGroupTitle != null) {
				mFgl.mCurGroup = new Pair<>(0, item.mGroup);
				mFgl.mSuspendedGroupTitle.setText(item.mGroup);
			}
		}

		/**
		 * @see ListAdapters.VersatileListAdapter#onCreateViewHolder(ViewGroup, int)
		 */
		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Every view type inflates the same layout. Non-group rows are bound with an empty
			// title.
			final View view = LayoutInflater.from(parent.getContext()).inflate(mFloatingGroupId, parent, false);
			return new FloatingGroupVH(view, mListener);
		}

		/**
		 * @see ListAdapters.VersatileListAdapter#onBindViewHolder(RecyclerView.ViewHolder, int)
		 */
		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
			FloatingGroupVH holder = ((FloatingGroupVH)vh);
			if (holder.mGroupName != null) {
				holder.mGroupName.setText(getItemGroup(position));
			}
		}

		/**
		 * @see ListAdapters.VersatileListAdapter#getItemViewType(int)
		 */
		@Override
		public int getItemViewType(int position) {
			// A FloatingGroupItem whose name is empty counts as TYPE_ITEM.
			return TextUtils.isEmpty(getItemGroup(position)) ? TYPE_ITEM : TYPE_GROUP;
		}

		private String getItemGroup(int position) {
			// A negative position, such as -1 from findFirstVisibleItemPosition, yields "" instead
			// of throwing.
			Object item = position >= 0 && mItemList != null ? mItemList.get(position) : null;
			return item instanceof FloatingGroupItem ? ((FloatingGroupItem)item).mGroup : "";
		}

		private static class FloatingGroupVH extends ListAdapters.VersatileListAdapter.ClickListVH {
			private TextView mGroupName;

			/**
			 * Constructor
			 * @param view          View
			 * @param lisenter      listener
			 */
			private FloatingGroupVH(View view, ListAdapters.ListViewHolderOnClickListener lisenter) {
				super(view, lisenter);
				// Uses the same id as the suspended title, so one layout can serve both. The view
				// may be absent, which is why bind checks for null.
				mGroupName = view.findViewById(R.id.suspended_floating_group_title);
			}
		}
	}
}
