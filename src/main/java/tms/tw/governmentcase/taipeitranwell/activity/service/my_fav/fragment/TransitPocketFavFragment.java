/*
 * Shows saved transit plans as from/to rows, stored as one JSON list in default SharedPreferences
 * under SP_POCKET_PLAN. doOnViewCreated builds an adapter whose item callback either deletes a row
 * or opens a two-entry menu to open the plan or start a calendar event, then loads the list.
 * refreshList reloads from preferences and switches between the list and an empty-state layout.
 * Between onStart and onStop the fragment listens for MessageEvent on the EventBus, and onStop
 * writes mPocketPlans back. The static getPocketPlans and savePocketPlan let other screens read
 * and append plans without an instance.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.my_fav.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.reflect.TypeToken;
import com.draranix.base.base.BaseFragment;
import com.draranix.widget.floatinggrouplist.ListAdapters;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.TransitPlanActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo.PocketPlan;
import tms.tw.governmentcase.taipeitranwell.util.JsonUtil;
import tms.tw.governmentcase.taipeitranwell.util.custom_spinner.SpinnerFragment;

public class TransitPocketFavFragment extends BaseFragment {
    @BindView(R.id.add_favorite_group)
    NestedScrollView mAddFavoriteLayout;
    @BindView(R.id.pocket_list)
    RecyclerView rv;
    private PocketListAdapter mPocketListAdapter;
    private List<PocketPlan> mPocketPlans;
    /**
     * Last tapped plan, kept in a field because the menu callback runs later, after the item
     * callback has returned.
     */
    PocketPlan pp;
    /**
     * Decides which row image each bind shows: the left image, which triggers delete, in edit
     * mode, otherwise the right image.
     */
    private boolean mIsEditMode = false;

    /**
     * Delivered on the main thread and only while registered, from onStart to onStop; an event
     * with refresh false is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.refresh) {
            refreshList();
        }
    }

    private class PocketListAdapter extends ListAdapters.NormalListAdapter<PocketPlan, PocketListAdapter.PocketListViewHolder> {
        /**
         * Mode reported when the left image is tapped, checked against the base class's TYPE_CLICK
         * in the item callback.
         */
        private static final int TYPE_DELETE = 1;

        private PocketListAdapter(final ListAdapters.ListOnItemClickListener listener) {
            super(listener);
        }

        @Override
        public PocketListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_travel_pocket, parent, false);
            return new PocketListViewHolder(itemView, mListener);
        }

        @Override
        public void onBindViewHolder(PocketListViewHolder holder, int position) {
            PocketPlan pp = null;
            // A position outside the list leaves pp null, so the texts keep their old values while
            // the image visibility is still set.
            if (mItemList != null && position < mItemList.size()) {
                pp = mItemList.get(position);
            }
            holder.mLeftImg.setVisibility(mIsEditMode ? View.VISIBLE : View.GONE);
            holder.mRightImg.setVisibility(mIsEditMode ? View.GONE : View.VISIBLE);

            if (pp != null) {
                holder.mFrom.setText(pp.mFrom.Content);
                holder.mTo.setText(pp.mTo.Content);
            }
        }

        private class PocketListViewHolder extends ListAdapters.NormalListAdapter.NormalListViewHolder {
            private TextView mFrom;
            private TextView mTo;
            private View mRightImg;
            private View mLeftImg;

            private PocketListViewHolder(View itemView, final ListAdapters.ListViewHolderOnClickListener listener) {
                super(itemView, listener);
                mFrom = itemView.findViewById(R.id.text_from);
                mTo = itemView.findViewById(R.id.text_to);
                mRightImg = itemView.findViewById(R.id.data_right_img);
                mLeftImg = itemView.findViewById(R.id.data_left_img);

                // The left image is optional in the row layout; a tap on it reports the holder's
                // current adapter position with TYPE_DELETE.
                if (mLeftImg != null) {
                    mLeftImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onViewClick(getAdapterPosition(), TYPE_DELETE);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void doOnViewCreated() {
        super.doOnViewCreated();

        // The callback receives the item, its position and the mode that says whether a row tap or
        // a delete tap occurred.
        mPocketListAdapter = new PocketListAdapter(((item, position, mode) -> {
            pp = (PocketPlan) item;

            if (mode == PocketListAdapter.TYPE_DELETE) {
                // Deletion goes through the adapter without showing the menu; storage is rewritten
                // from mPocketPlans in onStop.
                mPocketListAdapter.removeItem(pp);
                return;
            }

            // Entry order must match the switch indexes below: open first, add to calendar second.
            ArrayList<String> iList = new ArrayList<>();
            iList.add(getString(R.string.transit_open));
            iList.add(getString(R.string.transit_add_calendar));
            // Menu index 0 opens the plan, and only when mode is TYPE_CLICK. Index 1 starts a
            // calendar event.
            SpinnerFragment spinnerFragment = new SpinnerFragment(iList, ((indexItem, content) -> {
                switch (indexItem) {
                    case 0:
                        if (mode == PocketListAdapter.TYPE_CLICK) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("EXTRA_POCKET_PLAN", pp);
                            Intent intent = new Intent(getActivity(), TransitPlanActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    case 1:
                        // The event description joins the two endpoints with a newline, for
                        // example "A" and "B" become "A\nB".
                        clickAddCalendar(pp.mFrom.Content + "\n" + pp.mTo.Content);
                        break;
                }
            }));
            // The dialog is shown only while an activity is attached.
            if (getActivity() != null) {
                spinnerFragment.show(getActivity().getFragmentManager(), "dialog");
            }
        }));
        rv = rootView.findViewById(R.id.pocket_list);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(mPocketListAdapter);
        // First load right after the adapter exists, because refreshList calls setItemList on it.
        refreshList();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_transit_pocket_fav;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so each start registers exactly once.
        EventBus.getDefault().register(this);
    }

    public void refreshList() {
        mPocketPlans = getPocketPlans(getActivity());
        mPocketListAdapter.setItemList(mPocketPlans);
        // An empty list shows the add-favourite layout and hides the RecyclerView; any entry
        // reverses this.
        if (mPocketPlans.size() == 0) {
            mAddFavoriteLayout.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            mAddFavoriteLayout.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), getString(R.string.main_item_travel), null);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Passing null as pp appends nothing and writes the current mPocketPlans back; if that
        // list is null, savePocketPlan reloads it from preferences first.
        savePocketPlan(getActivity(), null, mPocketPlans);
    }

    public static List<PocketPlan> getPocketPlans(Context context) {
        String pocketPlansStr = spString(context, true, "SP_POCKET_PLAN", null);
        // A missing or empty stored string yields a new empty list instead of null.
        if (TextUtils.isEmpty(pocketPlansStr)) {
            return new ArrayList<>();
        }
        // TypeToken keeps the List<PocketPlan> element type so Gson can build PocketPlan objects.
        java.lang.reflect.Type type = new TypeToken<List<PocketPlan>>() {}.getType();
        List<PocketPlan> pp = (List<PocketPlan>) JsonUtil.getGsonData(pocketPlansStr, type);
        return pp;
    }

    @OnClick(R.id.add_favorite)
    void OnAddFav() {
        try {
            Intent intent = new Intent();
            // Hands RESULT_OK with extra "to" set to 0 to the launching activity and closes it;
            // requireActivity throws when detached, and that exception is caught and ignored.
            intent.putExtra("to", 0);
            this.requireActivity().setResult(Activity.RESULT_OK, intent);
            this.requireActivity().finish();
        } catch (Exception ex) {

        }
    }

    void clickAddCalendar(String description) {
        Intent intent = getIntentAfterSetting(description);
        startActivity(intent);
    }

    public Intent getIntentAfterSetting(String des) {
        // ACTION_EDIT with the event item type asks a calendar app for a prefilled new event that
        // starts now, with an empty title and location.
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra(CalendarContract.Events.TITLE, "");
        intent.putExtra(CalendarContract.Events.DESCRIPTION, des);
        Calendar startTime = Calendar.getInstance();
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime.getTimeInMillis());
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, "");
        return intent;
    }

    /**
     * Returns false when pp matches a stored plan on both mFrom and mTo, or when any step throws;
     * otherwise writes the list and returns true. For example, with A to B already stored, saving
     * A to B again returns false and writes nothing. A null pp only rewrites target.
     */
    static boolean savePocketPlan(Context context, PocketPlan pp, List<PocketPlan> target) {
        try {
            if (target == null) {
                target = TransitPocketFavFragment.getPocketPlans(context);
            }
            if (pp != null) {
                for (PocketPlan p : target) {
                    if (pp.mFrom.equals(p.mFrom) && pp.mTo.equals(p.mTo)) {
                        return false;
                    }
                }
                target.add(pp);
            }
            String jsonStr = JsonUtil.getGsonString(target);
            // apply() commits asynchronously, so this method returns before the write reaches
            // disk.
            spString(context, false, "SP_POCKET_PLAN", jsonStr);
        } catch (Exception e) {
            Log.w(LOG_TAG, "[savePocketPlan]", e);
            return false;
        }
        return true;
    }

    /**
     * Created on the first call from that call's context and reused by every later call.
     */
    private static SharedPreferences sSp;

    // Reads the key when isGet is true, otherwise stores value under it.
    private static String spString(Context context, boolean isGet, String key, String value) {
        if (sSp == null) {
            sSp = PreferenceManager.getDefaultSharedPreferences(context);
        }
        if (isGet) {
            return sSp.getString(key, value);
        } else {
            sSp.edit().putString(key, value).apply();
            return null;
        }
    }

    /**
     * Event other code can post to make a registered fragment reload its list when refresh is
     * true.
     */
    public static class MessageEvent {
        public boolean refresh;

        public MessageEvent(boolean refresh) {
            this.refresh = refresh;
        }
    }
}
