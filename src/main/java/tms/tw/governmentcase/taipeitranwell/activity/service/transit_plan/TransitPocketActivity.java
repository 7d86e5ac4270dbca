/*
 * Shows the transit plans saved in default SharedPreferences as one JSON list, and lets the user
 * delete one, open one in TransitPlanActivity, or start a calendar event prefilled with its
 * endpoints. onStart reloads the list from preferences into the adapter each time the screen
 * becomes visible. The title's right button writes mPocketPlans back, returns a "page" result and
 * finishes. savePocketPlan is static and package-visible, so other classes can append a plan; it
 * rejects a plan whose from and to both match a stored one.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.reflect.TypeToken;
import com.draranix.base.base.BaseActivity;
import com.draranix.widget.floatinggrouplist.ListAdapters;

import java.util.ArrayList;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo.PocketPlan;
import tms.tw.governmentcase.taipeitranwell.util.JsonUtil;

/**
 * Show POCKET PLAN.
 * SP_POCKET_PLAN:List<PocketPlan>
 */

public class TransitPocketActivity extends BaseActivity {
    /**
     * Preference key holding the JSON array of saved plans; getPocketPlans and savePocketPlan both
     * read and write under it.
     */
    public static final String SP_POCKET_PLAN = "SP_POCKET_PLAN";
    /**
     * Bundle key under which the chosen plan is passed to TransitPlanActivity as a Serializable.
     */
    public static final String EXTRA_POCKET_PLAN = "EXTRA_POCKET_PLAN";
    private static final String LOG_TAG = TransitPocketActivity.class.getSimpleName();

    /**
     * Cached from the first context passed to spString and shared by every instance and every
     * static call afterward.
     */
    private static SharedPreferences sSp;
    /**
     * The last tapped plan; the dialog callback reads this field when an option is chosen, so it
     * acts on the most recent tap.
     */
    PocketPlan pp;
    private PocketListAdapter mPocketListAdapter;
    @BindView(R.id.right_tv)
    TextView mEditMode;
    /**
     * Read by the adapter to show either the delete image or the right-hand image, and by onStart
     * for the button label; only the "isEditMode" intent extra sets it.
     */
    private boolean mIsEditMode = false;
    private List<PocketPlan> mPocketPlans;

    /**
     * Passes null as the new plan, so savePocketPlan skips the duplicate check and just writes the
     * current list before the result is set and the activity finishes.
     */
    @OnClick(R.id.right_tv)
    void clickEditMode() {
        savePocketPlan(this, null, mPocketPlans);
        Intent rt = new Intent();
        rt.putExtra("page", "PAGE_TRANSIT");
        setResult(RESULT_OK, rt);

        finish();

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_transit_pocket;
    }

    @Override
    protected void doOnCreate() {
        ((TextView) findViewById(R.id.title_view)).setText(R.string.transit_pocket_title);
        mEditMode.setText(R.string.action_edit);
        mEditMode.setVisibility(View.VISIBLE);
        mPocketListAdapter = new PocketListAdapter(new ListAdapters.ListOnItemClickListener() {
            @Override
            public void onItemClick(Object o, int pos, int act) {
                pp = (PocketPlan) o;
                // TYPE_DELETE arrives only from a row's left image; any other action code opens
                // the open/add-to-calendar chooser.
                if (act == PocketListAdapter.TYPE_DELETE) {
                    mPocketListAdapter.removeItem(pp);
                } else {
                    String[] items = {
                            getString(R.string.transit_open),
                            getString(R.string.transit_add_calendar)
                    };
                    AlertDialog.Builder builder = new AlertDialog.Builder(TransitPocketActivity.this);

                    builder.setItems(items, (DialogInterface dialog, int which) -> {
                        // which indexes the items array: 0 opens the plan, 1 starts a calendar
                        // event.
                        switch (which) {
                            case 0:
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(EXTRA_POCKET_PLAN, pp);
                                Intent goToPlanIntent = new Intent(TransitPocketActivity.this, TransitPlanActivity.class);
                                goToPlanIntent.putExtras(bundle);
                                startActivity(goToPlanIntent);
                                break;
                            case 1:
                                String from = pp.mFrom.Content;
                                String to = pp.mTo.Content;
                                // The event description is the from text, a newline, then the to
                                // text, e.g. "A\nB".
                                clickAddCalendar(from + "\n" + to);
                                break;
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });
        RecyclerView pocketList = findViewById(R.id.pocket_list);
        pocketList.setLayoutManager(new LinearLayoutManager(this));
        pocketList.setAdapter(mPocketListAdapter);
        // Without extras the flag keeps its default of false.
        if(getIntent().getExtras() != null) {
            mIsEditMode = getIntent().getBooleanExtra("isEditMode",false);
        }
    }

    void clickAddCalendar(String plan) {
        Intent calendarIntent = getIntentAfterSetting(plan);
        startActivity(calendarIntent);
    }
    /**
     * Builds an ACTION_EDIT intent with the calendar event item type, so a calendar editor opens
     * prefilled: empty title and location, the plan as description, and the current time in epoch
     * milliseconds as the start.
     */
    public Intent getIntentAfterSetting(String plan) {
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra(CalendarContract.Events.TITLE,"");
        intent.putExtra(CalendarContract.Events.DESCRIPTION, plan);
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, System.currentTimeMillis());
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, "");

        return intent;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading here rather than in doOnCreate means plans saved elsewhere through
        // savePocketPlan show up when this screen returns to view.
        mEditMode.setText(mIsEditMode?R.string.action_done:R.string.action_edit);
        mPocketPlans = getPocketPlans(this);
        mPocketListAdapter.setItemList(mPocketPlans);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(this);
        instance.setCurrentScreen(this, getString(R.string.main_item_travel),null);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Returns a new empty list when nothing is stored or the stored string is empty; otherwise
     * parses the JSON into a List of PocketPlan through JsonUtil with a TypeToken.
     */
    private static List<PocketPlan> getPocketPlans(Context c) {
        String pocketPlansString = spString(c, true, SP_POCKET_PLAN, null);
        List<PocketPlan> allPocketPlans;
        if (TextUtils.isEmpty(pocketPlansString)) {
            allPocketPlans = new ArrayList<>();
        } else {
            allPocketPlans = JsonUtil.getGsonData(pocketPlansString, new TypeToken<List<PocketPlan>>() {
            }.getType());
        }
        return allPocketPlans;
    }

    /**
     * Shared Preference
     */
    static boolean savePocketPlan(Context c, PocketPlan newPocketPlan, List<PocketPlan> allPocketPlans) {
        // Returns true after writing, and false for a duplicate or any exception; a null list
        // means the stored one is loaded first.
        try {
            if (allPocketPlans == null) {
                allPocketPlans = getPocketPlans(c);
            }
            if (newPocketPlan != null) {
                for (PocketPlan pieceAll : allPocketPlans) {
                    // A duplicate needs both endpoints equal: with A→B stored, a new A→B returns
                    // false and nothing is written, while B→A is added.
                    if (newPocketPlan.mFrom.equals(pieceAll.mFrom) && newPocketPlan.mTo.equals(pieceAll.mTo)) {
                        return false;
                    }
                }
                allPocketPlans.add(newPocketPlan);
            }

            // The whole list is serialized and overwrites the key; apply() writes to disk in the
            // background, but later reads in this process already see the new value.
            String sp = JsonUtil.getGsonString(allPocketPlans);
            spString(c, false, SP_POCKET_PLAN, sp);
            return true;
        } catch (Exception e) {
            // An exception while loading, comparing or serializing is only logged, and the caller
            // sees false.
            Log.w(LOG_TAG, "[savePocketPlan]", e);
        }
        return false;
    }

    /**
     * Reads when get is true, returning the stored string or value as the default; otherwise
     * writes value under key and returns null.
     */
    private static String spString(Context c, boolean get, String key, String value) {
        if (sSp == null) {
            sSp = PreferenceManager.getDefaultSharedPreferences(c);
        }
        if (get) {
            return sSp.getString(key, value);
        }
        sSp.edit().putString(key, value).apply();
        return null;
    }

    private class PocketListAdapter extends ListAdapters.NormalListAdapter<PocketPlan, PocketListAdapter.PocketListViewHolder> {

        /**
         * Action code handed to the listener when a row's left image is tapped.
         */
        private static final int TYPE_DELETE = 1;

        private PocketListAdapter(ListAdapters.ListOnItemClickListener listener) {
            super(listener);
        }

        @Override
        public PocketListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_travel_pocket, parent, false);
            return new PocketListViewHolder(view, mListener);
        }

        @Override
        public void onBindViewHolder(PocketListViewHolder holder, int position) {
            // A position past the list end gives a null plan; then only the image visibility is
            // set and the row's texts are left as they were.
            PocketPlan pocketPlan = mItemList != null && position < mItemList.size() ? mItemList.get(position) : null;
            // Edit mode shows the left image, which deletes the row, and hides the right one;
            // normal mode does the reverse.
            holder.mLeftImg.setVisibility(mIsEditMode ? View.VISIBLE : View.GONE);
            holder.mRightImg.setVisibility(mIsEditMode ? View.GONE : View.VISIBLE);
            if (pocketPlan != null) {
                holder.mFrom.setText(pocketPlan.mFrom.Content);
                holder.mTo.setText(pocketPlan.mTo.Content);
            }
        }

        private class PocketListViewHolder extends ListAdapters.NormalListAdapter.NormalListViewHolder {

            private TextView mFrom;
            private TextView mTo;
            private View mLeftImg;
            private View mRightImg;

            private PocketListViewHolder(View v, final ListAdapters.ListViewHolderOnClickListener clickListener) {
                super(v, clickListener);
                mFrom = v.findViewById(R.id.text_from);
                mTo = v.findViewById(R.id.text_to);
                mRightImg = v.findViewById(R.id.data_right_img);
                mLeftImg = v.findViewById(R.id.data_left_img);

                // The left image is optional in the row layout; without it a row offers no delete
                // action.
                if (mLeftImg != null) {
                    mLeftImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (clickListener != null) {
                                clickListener.onViewClick(getAdapterPosition(), TYPE_DELETE);
                            }
                        }
                    });
                }
            }
        }
    }
}
