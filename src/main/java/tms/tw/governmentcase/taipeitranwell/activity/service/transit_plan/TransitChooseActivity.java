/*
 * Lets the user choose a trip place from recent and frequent search history, from typed search
 * results, from the current location or from a point on the map. Every path ends in complete,
 * which turns the chosen item into a SearchLocationResult.SearchLocation, records search-result
 * and history picks in the Room history tables, and returns it under EXTRA_SEARCH_PLACE with
 * RESULT_OK. The history list is built in onStart. The text watcher swaps the adapter between that
 * history and GetPlaceUtil results for the typed text. A map pick goes through
 * MapChooseLocationActivity with request code CHOOSE_LOCATION_FROM_MAP_RESULT and comes back
 * through onActivityResult.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.draranix.base.base.BaseActivity;
import com.draranix.base.util.InputFilterUtils;
import com.draranix.widget.floatinggrouplist.FloatingGroupList;
import com.draranix.widget.floatinggrouplist.ListAdapters;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo.SearchLocationResult;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.room.transit.TransitSearchHis;
import tms.tw.governmentcase.taipeitranwell.room.transit.TransitSearchTimesHis;
import tms.tw.governmentcase.taipeitranwell.util.GetPlaceUtil;
import tms.tw.governmentcase.taipeitranwell.util.SettingUtil;

public class TransitChooseActivity extends BaseActivity {

    public static final String EXTRA_SEARCH_PLACE = "EXTRA_SEARCH_PLACE";
    /**
     * Optional hint text for the search box; a null or empty value leaves the layout's own hint in
     * place.
     */
    public static final String EXTRA_SEARCH_HINT = "EXTRA_SEARCH_HINT";
    /**
     * onActivityResult acts on a returned intent only when this code matches and the result is
     * RESULT_OK.
     */
    static final int CHOOSE_LOCATION_FROM_MAP_RESULT = 2987;
    @BindView(R.id.search_input)
    EditText mSearchInput;
    @BindView(R.id.search_use_location)
    View mUseLocation;
    @BindView(R.id.search_use_map)
    View mSearchFromMap;

    private AppDatabase mAppDatabase;
    /**
     * Holds, in order: the "recent" group header, the recent rows, the "frequency" group header,
     * then the frequent rows. It is null until the first onStart.
     */
    private List<Object> mPlaceHistory;
    private PlaceListAdapter mPlaceListAdapter;
    /**
     * Created in doOnCreate and finished in onStop; it fills mPlaceListAdapter with search
     * results.
     */
    private GetPlaceUtil mGpu;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_transit_choose;
    }

    @OnClick(R.id.clear_search)
    void clickClearSearch() {
        // Setting empty text fires afterTextChanged with an empty value, which puts the history
        // list back.
        mSearchInput.setText("");
    }

    @OnClick(R.id.search_use_location)
    void clickUseLocation() {
        // A null argument is complete's signal for the current location.
        complete(null);
    }

    @OnClick(R.id.title_left_img)
    public void OnBackClick() {
        finish();
    }

    @Override
    protected void doOnCreate() {
        // find view
        ((TextView) mUseLocation.findViewById(R.id.data_name)).setText(R.string.transit_use_cur_location);
        ((ImageView) mUseLocation.findViewById(R.id.data_left_img)).setImageResource(R.drawable.ic_my_location_black_24dp);
        mUseLocation.findViewById(R.id.data_right_img).setVisibility(View.GONE);
        FloatingGroupList searchResultList = findViewById(R.id.search_result_list);

        // init adapter
        mPlaceListAdapter = new PlaceListAdapter(searchResultList, (data, position, type) -> {
            // TYPE_CLICK is a tap on the row. TYPE_DELETE is a tap on the row's right image, sent
            // by PlaceListViewHolder.
            if (type == PlaceListAdapter.TYPE_CLICK) {
                complete(data);
            } else if (type == PlaceListAdapter.TYPE_DELETE) {
                // Only history rows show the right-hand image, so only TransitSearchHis and
                // TransitSearchTimesHis reach this branch in practice. Each is removed from the
                // adapter and then deleted from its own table by content.
                mPlaceListAdapter.removeItem(data);
                if (data instanceof TransitSearchHis) {
                    mAppDatabase.TransitSearchHisDao().deleteItem(((TransitSearchHis) data).content);
                } else if (data instanceof TransitSearchTimesHis) {
                    mAppDatabase.TransitSearchTimesHisDao().deleteItem(((TransitSearchTimesHis) data).content);
                }
            }
        });

        // recy view
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The RecyclerView is built in code and handed to FloatingGroupList together with the same
        // layout manager and adapter.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mPlaceListAdapter);

        searchResultList.init(R.layout.view_suspended_group, recyclerView, mPlaceListAdapter, layoutManager);

        // search util
        mGpu = new GetPlaceUtil(this);

        String searchHint;
        if (!TextUtils.isEmpty(searchHint = getIntent().getStringExtra(EXTRA_SEARCH_HINT))) {
            mSearchInput.setHint(searchHint);
        }

        InputFilterUtils.setEditTextLength(mSearchInput, 10);
        // Any editor action searches for the typed text and hides the keyboard.
        mSearchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Empty text skips the search, but the keyboard is still hidden, and returning true
            // consumes the action.
            if (!TextUtils.isEmpty(v.getText())) {
                mGpu.getPlaceResult(v.getText().toString(), mPlaceListAdapter);
            }
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return true;
        });
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text covers both a clear-button tap and deleting the last character.
                if (TextUtils.isEmpty(s)) {
                    mPlaceListAdapter.setItemList(mPlaceHistory);
                } else {
                    // Every text change starts a new lookup; GetPlaceUtil receives the adapter so
                    // it can put the results in it.
                    mGpu.getPlaceResult(s.toString(), mPlaceListAdapter);
                }
            }
        });

        ((ImageView) mSearchFromMap.findViewById(R.id.data_left_img)).setImageResource(R.drawable.ic_map_center_marker);
        ((TextView) mSearchFromMap.findViewById(R.id.data_name)).setText(R.string.transit_choose_location_on_map);
        mSearchFromMap.findViewById(R.id.data_right_img).setVisibility(View.GONE);
        mSearchFromMap.setOnClickListener(v -> {
            // This activity's own "LatLng" extra, if present, is forwarded so the map opens on the
            // same point.
            Intent mapIntent = new Intent(TransitChooseActivity.this, MapChooseLocationActivity.class);
            LatLng latLng = null;
            Intent inputIntent = getIntent();
            if (inputIntent != null) {
                latLng = inputIntent.getParcelableExtra("LatLng");
            }
            if (latLng != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("LatLng", latLng);
                mapIntent.putExtras(bundle);
            }
            startActivityForResult(mapIntent, CHOOSE_LOCATION_FROM_MAP_RESULT);
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // complete and the delete callback both use mAppDatabase, and they can only run after
        // onStart has set it.
        mAppDatabase = AppDatabase.getInstance(this);

        // The null check keeps the history from being queried again when onStart runs a second
        // time, for example after returning from the map screen.
        if (mPlaceHistory == null) {
            mPlaceHistory = new ArrayList<>();
            mPlaceHistory.add(new FloatingGroupList.FloatingGroupItem(getString(R.string.bus_search_history_recent)));
            // Row counts come from SettingUtil.SEARCH_RECENT_HIS_COUNT and
            // SettingUtil.SEARCH_FREQUENCY_HIS_COUNT.
            mPlaceHistory.addAll(mAppDatabase.TransitSearchHisDao().queryOrderbySearchTimeDESCAndLimit(SettingUtil.SEARCH_RECENT_HIS_COUNT));
            mPlaceHistory.add(new FloatingGroupList.FloatingGroupItem(getString(R.string.bus_search_history_frequency)));
            mPlaceHistory.addAll(mAppDatabase.TransitSearchTimesHisDao().queryOrderbyCountDESCAndLimit(SettingUtil.SEARCH_FREQUENCY_HIS_COUNT));
        }

        // Every onStart shows history. For example, after cancelling the map screen, the history
        // list appears even if the search box still holds typed text.
        mPlaceListAdapter.setItemList(mPlaceHistory);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setCurrentScreen(this, getString(R.string.main_item_travel), null);
    }

    @Override
    protected void onStop() {
        // mGpu is finished before super.onStop.
        mGpu.finish();
        super.onStop();
    }

    /**
     * Converts the chosen item by its runtime type. A search result is saved to both history
     * tables. A history row has its string coordinates parsed and is saved again with the current
     * date. A LatLng gets the map-choice label and is not saved. A null gets the current-location
     * label. Any other object, such as a group header, leaves searchLocation null, so nothing
     * happens and the activity stays open.
     */
    private void complete(final Object data) {
        SearchLocationResult.SearchLocation searchLocation;
        if (data != null) {
            if (data instanceof SearchLocationResult.SearchLocation) {
                SearchLocationResult.SearchLocation location = (SearchLocationResult.SearchLocation) data;
                searchLocation = location;
                // Coordinates are stored as text; for example 25.0375 becomes "25.0375", which the
                // history branches parse back with Double.valueOf.
                mAppDatabase.TransitSearchHisDao().insertData(new TransitSearchHis(location.Content,
                        String.valueOf(location.Lat),
                        String.valueOf(location.Lon),
                        new Date()));
                // The frequency record is built with null and 0 for its last two fields, and
                // SettingUtil.SEARCH_HIS_COUNT_LESS_THAN is passed along with it to the DAO.
                mAppDatabase.TransitSearchTimesHisDao().updateSearchTimes(new TransitSearchTimesHis(location.Content,
                        String.valueOf(location.Lat),
                        String.valueOf(location.Lon), null, 0), SettingUtil.SEARCH_HIS_COUNT_LESS_THAN);
            } else if (data instanceof TransitSearchHis) {
                TransitSearchHis history = (TransitSearchHis) data;
                // Double.valueOf throws NumberFormatException on text that is not a number; values
                // written through String.valueOf(double) above parse back cleanly.
                searchLocation = new SearchLocationResult.SearchLocation(history.content, Double.valueOf(history.lat), Double.valueOf(history.lon));
                mAppDatabase.TransitSearchHisDao().insertData(new TransitSearchHis(history.content, history.lat, history.lon, new Date()));
                mAppDatabase.TransitSearchTimesHisDao().updateSearchTimes(new TransitSearchTimesHis(history.content, history.lat, history.lon, null, 0), SettingUtil.SEARCH_HIS_COUNT_LESS_THAN);
            } else if (data instanceof TransitSearchTimesHis) {
                TransitSearchTimesHis history = (TransitSearchTimesHis) data;
                searchLocation = new SearchLocationResult.SearchLocation(history.content, Double.valueOf(history.lat), Double.valueOf(history.lon));
                mAppDatabase.TransitSearchHisDao().insertData(new TransitSearchHis(history.content, history.lat, history.lon, new Date()));
                mAppDatabase.TransitSearchTimesHisDao().updateSearchTimes(new TransitSearchTimesHis(history.content, history.lat, history.lon, null, 0), SettingUtil.SEARCH_HIS_COUNT_LESS_THAN);
            } else if (data instanceof LatLng) {
                LatLng latLng = (LatLng) data;
                // Map picks are returned with a fixed label and are not written to either history
                // table.
                searchLocation = new SearchLocationResult.SearchLocation(getString(R.string.transit_choose_location_on_map), latLng.latitude, latLng.longitude);
            } else {
                searchLocation = null;
            }
        } else {
            // The current location is returned as its label with 0.0, 0.0; this method reads no
            // position.
            searchLocation = new SearchLocationResult.SearchLocation(getString(R.string.transit_use_cur_location), 0.0, 0.0);
        }

        if (searchLocation != null) {
            // The keyboard is hidden before finishing, using whichever view currently has focus.
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            Intent intent = new Intent();
            intent.putExtra(EXTRA_SEARCH_PLACE, searchLocation);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled map screen, or an OK that carries no point, leaves this activity open.
        if (resultCode == RESULT_OK && requestCode == CHOOSE_LOCATION_FROM_MAP_RESULT) {
            Parcelable latLng = null;
            if (data != null) {
                latLng = data.getParcelableExtra("LatLng");
            }
            if (latLng != null) {
                // The value is passed as a Parcelable; complete recognises it through its
                // instanceof LatLng check.
                complete(latLng);
            }
        }
    }

    /**
     * Rows with view type 0 are left to the base adapter. Every other row uses item_travel_place
     * and PlaceListViewHolder, showing a title and, for history rows only, the left and right
     * images.
     */
    private static class PlaceListAdapter extends FloatingGroupList.FloatingGroupListAdapter<Object> {

        /**
         * Sent by PlaceListViewHolder when the right-hand image is tapped; the activity's listener
         * treats it as a delete request.
         */
        private static final int TYPE_DELETE = 1;

        private PlaceListAdapter(FloatingGroupList fgl, final ListAdapters.ListOnItemClickListener listOnItemClickListener) {
            super(R.layout.view_suspended_group, fgl, listOnItemClickListener);
        }

        @NonNull
        @Override
        public ListAdapters.NormalListAdapter.NormalListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return super.onCreateViewHolder(parent, viewType);
            } else {
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_travel_place, parent, false);
                // mListener comes from the base adapter, so row taps reach the listener set up in
                // doOnCreate.
                return new PlaceListViewHolder(root, mListener);
            }
        }

        @Override
        public void onBindViewHolder(final ListAdapters.NormalListAdapter.NormalListViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            if (viewType == 0) {
                super.onBindViewHolder(holder, position);
            } else {
                Object data = null;
                // A position beyond the list leaves data null, which falls through to an empty
                // title with both images hidden.
                if (mItemList != null && position < mItemList.size()) {
                    data = mItemList.get(position);
                }
                String content;
                int display = 0;

                if (data instanceof SearchLocationResult.SearchLocation) {
                    SearchLocationResult.SearchLocation location = (SearchLocationResult.SearchLocation) data;
                    content = location.Content;
                } else if (data instanceof TransitSearchHis) {
                    display = TYPE_DELETE;
                    TransitSearchHis his = (TransitSearchHis) data;
                    content = his.content;
                } else if (data instanceof TransitSearchTimesHis) {
                    display = TYPE_DELETE;
                    TransitSearchTimesHis his = (TransitSearchTimesHis) data;
                    content = his.content;
                } else {
                    // The title is empty for anything that is not a search result or a history
                    // row.
                    content = "";
                }
                // The cast holds because onCreateViewHolder builds a PlaceListViewHolder for every
                // view type other than 0.
                PlaceListViewHolder placeListViewHolder = (PlaceListViewHolder) holder;
                placeListViewHolder.mTitle.setText(content);
                // Search results hide the left image but keep its space (INVISIBLE), and remove
                // the delete image entirely (GONE), so the titles stay aligned with those of
                // history rows.
                placeListViewHolder.mLeftImg.setVisibility(display != 0 ? View.VISIBLE : View.INVISIBLE);
                placeListViewHolder.mRightImg.setVisibility(display == 0 ? View.GONE : View.VISIBLE);
            }
        }

        private class PlaceListViewHolder extends ListAdapters.NormalListAdapter.NormalListViewHolder {
            private TextView mTitle;
            private View mLeftImg;
            private View mRightImg;

            private PlaceListViewHolder(@NonNull View itemView, final ListAdapters.ListViewHolderOnClickListener listViewHolderOnClickListener) {
                super(itemView, listViewHolderOnClickListener);
                mTitle = itemView.findViewById(R.id.data_name);
                mLeftImg = itemView.findViewById(R.id.data_left_img);
                mRightImg = itemView.findViewById(R.id.data_right_img);
                // The right-hand image is optional in the layout, so the delete click is wired
                // only when the image exists.
                if (mRightImg != null) {
                    mRightImg.setOnClickListener(v -> {
                        if (listViewHolderOnClickListener != null) {
                            // getAdapterPosition() can return RecyclerView.NO_POSITION (-1) while
                            // the row is being removed. TYPE_DELETE is handled as delete by the
                            // activity's listener.
                            listViewHolderOnClickListener.onViewClick(getAdapterPosition(), PlaceListAdapter.TYPE_DELETE);
                        }
                    });
                }
            }
        }
    }
}
