/*
 * Builds the home navigation screen: a three-column grid of service tiles plus a place-search box
 * whose picked suggestion starts transit routing. onViewCreated chooses the icon and label sets
 * from StartApplication.local_language, and the click switch branches on that same test, so one
 * grid position opens a different activity under "ZH" than under any other language. doOnResume
 * wires the search box on every resume, moves the search bar when the soft keyboard shows or
 * hides, and relaunches TrafficInfoMainActivity if the stored text size changed since the view was
 * built. The view fields are filled in by NavigationFragment_ViewBinding.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.navigation;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draranix.base.base.BaseFragment;
import com.draranix.base.util.ProfileStorageUtil;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.TrafficInfoMainActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.intercity.IntercityActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.message_center.MessageCenterActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.message_center.MessageRelativeActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.navigation.adapter.ACMainSearchAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.navigation.adapter.NavigationAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_info.RiverCruiseActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.RoadInfoActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.TaxiInfoActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.settings.ContactInfoActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.settings.SettingsActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.TransitPlanActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo.SearchLocationResult;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;
import tms.tw.governmentcase.taipeitranwell.ga.FirebaseAnalyticsMgr;
import tms.tw.governmentcase.taipeitranwell.util.AnalysisUtil;
import tms.tw.governmentcase.taipeitranwell.util.GetPlaceUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;
import tms.tw.governmentcase.taipeitranwell.util.keyboard.KeyboardVisibilityEvent;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;

/**
 * Home fragment holding the service grid and the destination search box.
 */
public class NavigationFragment extends BaseFragment {
    @BindView(R.id.autoCompleteTextView)
    AutoCompleteTextView autoCompleteTextView;
    @BindView(R.id.search_area)
    ConstraintLayout search_area;
    @BindView(R.id.search_bar)
    RelativeLayout search_bar;
    @BindView(R.id.navigation_recycler)
    RecyclerView navigation_recycler;
    @BindView(R.id.stats_bar_mask)
    View status_bar_mask;
    @BindView(R.id.txt02)
    TextView txt02;
    /**
     * Text size type captured in onViewCreated; doOnResume compares it with the stored value to
     * detect a change.
     */
    private int textType;
    /**
     * Tile positions; CITY_INFO (5) and OTHER_INFO (8) are used as case labels in the click
     * switch, where they follow the "ZH" tile order.
     */
    private static final int BUS = 0;
    private static final int BIKE = 1;
    private static final int ROAD_INFO = 3;
    private static final int TRANSIT = 4;
    private static final int CITY_INFO = 5;
    private static final int TAXI = 7;
    private static final int OTHER_INFO = 8;
    private FirebaseAnalyticsMgr mFbAMgr;
    /**
     * Position of the last tapped tile; every case of the click switch sets it to its own
     * position.
     */
    private int mCurrentPageSelected = 0;
    NavigationAdapter mNavigationAdapter;
    private ACMainSearchAdapter mACMainSearchAdapter;

    /**
     * "ZH" icon set of nine tiles in the order the click switch handles them, e.g. index 1 is the
     * road info icon and position 1 opens RoadInfoActivity.
     */
    int[] mPic={
            R.drawable.icon_accessibility_service, R.drawable.navigation_road_info, R.drawable.navigation_river,
            R.drawable.navigation_park,
            R.drawable.navigation_taxi,
            R.drawable.navigation_city, R.drawable.menu_message_icon, R.drawable.menu_contact_icon, R.drawable.menu_setting_icon };

    /**
     * Icon set for other languages, five tiles; in the non-ZH branches positions 0 to 4 open taxi
     * info, intercity, message center, contact info and settings, matching these icons.
     */
    int[] enPic={
            R.drawable.navigation_taxi,
            R.drawable.navigation_city, R.drawable.menu_message_icon, R.drawable.menu_contact_icon, R.drawable.menu_setting_icon};

    /**
     * Place lookup helper; the search text watcher passes it each edit so it can fill
     * mACMainSearchAdapter with suggestions.
     */
    private GetPlaceUtil mGpu;
    String[] arr={
            "MS SQL SERVER",
            "MySQL",
            "Oracle",
            "MongoDB",
    };

    /**
     * The speak button opens the message center; the binding class attaches this through a
     * debouncing click listener.
     */
    @OnClick(R.id.speak)
    void onMessageCenter() {
        startActivity(MessageCenterActivity.class);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_navigation_page;
    }

    /**
     * Creates the place lookup helper used by the search text watcher, and the analytics manager.
     */
    @Override
    public void doOnCreate() {
        mGpu = new GetPlaceUtil(getActivity());
        mFbAMgr = new FirebaseAnalyticsMgr(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Snapshot of the text size in effect when the grid is built.
        textType = ProfileStorageUtil.getInstance().getTextSizeType();
        int spanCount = 3;
        GridLayoutManager manager = new GridLayoutManager(getActivity(), spanCount);
        navigation_recycler.setLayoutManager(manager);
        int[] temp = mPic;
        // Any language value other than "ZH" switches to the shorter icon set.
        if (!StartApplication.local_language.equals("ZH")) {
            temp = enPic;
        }
        // Labels are picked with the same "ZH" test as the icons, so both arrays switch together.
        String[] tempArr = getResources().getStringArray(StartApplication.local_language.equals("ZH") ? R.array.navigation_array : R.array.navigation_en_array);
        // The callback receives the tapped position; each case records it, then branches on
        // language because the same position holds a different tile in each set.
        mNavigationAdapter = new NavigationAdapter(getActivity(), temp, tempArr, position -> {
            switch (position) {
                case 0:
                    mCurrentPageSelected = 0;
                    if (StartApplication.local_language.equals("ZH")) {
                        // Under "ZH", position 0 asks for confirmation before switching to the
                        // visually impaired mode; cancel just closes the dialog.
                        new AlertDialog.Builder(requireActivity())
                                .setMessage(R.string.setting_visually_impaired_confirm)
                                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                                    Intent intent = new Intent(requireActivity(), VIMainActivity.class);
                                    // The flag is sent as the string "true", not a boolean, so it
                                    // has to be read back as a string extra.
                                    intent.putExtra("fromTMActivity", "true");
                                    startActivity(intent);
                                    // Finishing the host activity means Back from the new screen
                                    // does not return here.
                                    requireActivity().finish();
                                })
                                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                                })
                                .show();
                    } else {
                        // Position 0 of the non-ZH set is the taxi tile.
                        startActivity(TaxiInfoActivity.class);
                    }
                    break;
                case 1://交通路況資訊
                    mCurrentPageSelected = 1;
                    if (StartApplication.local_language.equals("ZH")) {
                        startActivity(RoadInfoActivity.class);
                    } else {
                        startActivity(new Intent(requireActivity(), IntercityActivity.class));
                    }
                    break;
                case 2:
                    mCurrentPageSelected = 2;
                    if (StartApplication.local_language.equals("ZH")) {
                        startActivity(RiverCruiseActivity.class);
                    } else {
                        startActivity(MessageCenterActivity.class);
                    }
                    break;
                case 3:
                    mCurrentPageSelected = 3;
                    if (StartApplication.local_language.equals("ZH")) {
                        // Records a usage count under "park", then opens the parking page in
                        // MessageRelativeActivity, which reads its url and title from the bundle
                        // extras.
                        AnalysisUtil.usageFrequency(getActivity(), "park");
                        Intent intent = new Intent(requireActivity(), MessageRelativeActivity.class);
                        Bundle data = new Bundle();
                        data.putString("url", "https://itaipeiparking.pma.gov.taipei/");
                        data.putString("title", getString(R.string.other_traffic_tpe_parking));
                        intent.putExtras(data);
                        startActivity(intent);
                    } else {
                        startActivity(ContactInfoActivity.class);
                    }
                    break;
                case 4:
                    mCurrentPageSelected = 4;
                    if (StartApplication.local_language.equals("ZH")) {
                        startActivity(TaxiInfoActivity.class);
                    } else {
                        Intent intent = new Intent(getActivity(), SettingsActivity.class);
                        // Started through the host activity, so the RESULT_FROM_SETTING result is
                        // delivered to the activity, not to this fragment.
                        getActivity().startActivityForResult(intent, TrafficInfoMainActivity.RESULT_FROM_SETTING);
                    }
                    break;
                // CITY_INFO is 5; only the "ZH" set reaches an activity here.
                case CITY_INFO:
                    mCurrentPageSelected = 5;
                    if (StartApplication.local_language.equals("ZH")) {
                        startActivity(new Intent(requireActivity(), IntercityActivity.class));
                    }
                    break;
                case 6:
                    mCurrentPageSelected = 6;
                    if (StartApplication.local_language.equals("ZH")) {
                        startActivity(MessageCenterActivity.class);
                    }
                    break;
                case 7:
                    mCurrentPageSelected = 7;
                    startActivity(ContactInfoActivity.class);
                    break;
                // OTHER_INFO is 8, the settings icon in the "ZH" set; like case 4 it starts
                // settings through the host activity so the result goes there.
                case OTHER_INFO:
                    mCurrentPageSelected = 8;
                    getActivity().startActivityForResult(new Intent(getActivity(), SettingsActivity.class), TrafficInfoMainActivity.RESULT_FROM_SETTING);
                    break;
                // Position 9 just records the selection.
                case 9:
                    mCurrentPageSelected = 9;
                    break;
            }
        });
        navigation_recycler.setAdapter(mNavigationAdapter);
        navigation_recycler.addItemDecoration(new ItemDecoration(9));
        // Turns off the grid's own nested scrolling so it moves with its scrolling parent.
        ViewCompat.setNestedScrollingEnabled(navigation_recycler, false);
    }

    /**
     * Runs on each resume: styles the dropdown, reacts to the keyboard, hooks the place lookup to
     * typing, and checks for a text size change.
     */
    @Override
    public void doOnResume() {
        autoCompleteTextView.setDropDownBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.autocomplete_dropdown));
        // Keyboard shown: the bar's start is tied to guideline4 with a 1 dp margin; hidden: back
        // to guideline1 with 12 dp and the query is cleared. Each ConstraintSet is cloned from the
        // current layout so its other constraints stay put.
        KeyboardVisibilityEvent.setEventListener(getActivity(), visible -> {
            if (visible) {
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(search_area);
                constraintSet.connect(R.id.search_bar, ConstraintSet.START, R.id.guideline4, ConstraintSet.START);
                constraintSet.applyTo(search_area);
                // The margin is set after applyTo so the cloned constraint set cannot put the old
                // margin back.
                ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) search_bar.getLayoutParams();
                linearParams.setMarginStart(ToolUtil.dp2pixel(getActivity(), 1));
                search_bar.setLayoutParams(linearParams);
            } else {
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(search_area);
                constraintSet.connect(R.id.search_bar, ConstraintSet.START, R.id.guideline1, ConstraintSet.START);
                constraintSet.applyTo(search_area);
                ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) search_bar.getLayoutParams();
                linearParams.setMarginStart(ToolUtil.dp2pixel(getActivity(), 12));
                search_bar.setLayoutParams(linearParams);
                // Clearing the text also fires afterTextChanged, so a lookup runs for the empty
                // string.
                autoCompleteTextView.setText("");
            }
        });
        // Starts with no data; suggestions arrive through mGpu.getPlaceResult.
        mACMainSearchAdapter = new ACMainSearchAdapter(getActivity(), R.layout.autocomplete_text, null);
        // A threshold of 1 lets suggestions show after the first typed character.
        autoCompleteTextView.setThreshold(1);
        autoCompleteTextView.setAdapter(mACMainSearchAdapter);
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change starts a lookup, including the programmatic setText calls made on
                // keyboard hide and on item pick.
                mGpu.getPlaceResult(s.toString(), mACMainSearchAdapter);
            }
        });
        autoCompleteTextView.setOnItemClickListener((parent, view, position, id) -> {
            Object obj = parent.getItemAtPosition(position);
            // Items that are not SearchLocation are ignored.
            if (obj instanceof SearchLocationResult.SearchLocation) {
                autoCompleteTextView.setText(((SearchLocationResult.SearchLocation) obj).Content);
                // Puts the chosen place name in the box, then plans a route from the current
                // position to that place's Lat and Lon.
                TransitPlanActivity.navFromCurToTarget(getContext(), ((SearchLocationResult.SearchLocation) obj).Content, ((SearchLocationResult.SearchLocation) obj).Lat,
                        ((SearchLocationResult.SearchLocation) obj).Lon);
            }
        });
        // When the text size changed since onViewCreated, the main activity is started again with
        // CLEAR_TOP, which drops the activities above it if it is already in the task.
        if (ProfileStorageUtil.getInstance().getTextSizeType() != textType) {
            Intent intent = new Intent(getActivity(), TrafficInfoMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Shorthand that builds an explicit intent for the class and hands it to the Fragment's
     * startActivity(Intent).
     */
    private void startActivity(Class<?> activity) {
        Intent intent = new Intent(getActivity(), activity);
        startActivity(intent);
    }

    /**
     * Sizes the mask to the status bar height plus 3 pixels, e.g. 72 gives 75; the null check
     * skips this when the view is not bound.
     */
    private void setStatusBarMask() {
        if (status_bar_mask != null) {
            int statusHeight = StartApplication.statusBarHeight;
            ViewGroup.LayoutParams layoutParams = status_bar_mask.getLayoutParams();
            layoutParams.height = statusHeight + 3;
            status_bar_mask.setLayoutParams(layoutParams);
        }
    }
}
