/*
 * Runs the message center screen. It sets up two pager tabs with their fragments, fetches the
 * message feed once, and sorts the feed into per-category lists that the getters expose.
 * doOnCreate builds the tabs and then calls getMessageData, whose callback parses the JSON into
 * mMessageOBj and calls classifyData. classifyData fills the category lists and the two combined
 * header-plus-items lists, then sets the ready flags. Until it has run for a group,
 * getRealTimeData or getTrafficData returns null.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.message_center;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.draranix.base.base.BaseActivity;
import com.draranix.widget.floatinggrouplist.FloatingGroupList;

import java.util.ArrayList;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.adapter.ViewPagerAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.FakeData.BusFakeData;
import tms.tw.governmentcase.taipeitranwell.activity.service.message_center.fragment.RealTimeMessageFragment;
import tms.tw.governmentcase.taipeitranwell.activity.service.message_center.fragment.TrafficDisasterFragment;
import tms.tw.governmentcase.taipeitranwell.activity.service.message_center.vo.MessageOBj;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;
import tms.tw.governmentcase.taipeitranwell.ga.FirebaseAnalyticsMgr;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;

public class MessageCenterActivity extends BaseActivity {

    /**
     * Raw groups as parsed from the response; they are read only inside classifyData.
     */
    List<MessageOBj.RealtimeGroupBean> mRealtimeGroupBean;
    List<MessageOBj.TrafficGroupsBean> mTrafficGroupsBean;
    MessageOBj mMessageOBj;
    //即時訊息的 Data
    List<Object> mRealTimeGroupList = new ArrayList<>();
    //交通消息的 Data
    List<Object> mTrafficGroupsList = new ArrayList<>();

    /**
     * Real-time items split by their type code; classifyData fills them and the getters below
     * return the same list objects.
     */
    List<MessageOBj.RealtimeGroupBean> mMarqueeMessage = new ArrayList<>();
    List<MessageOBj.RealtimeGroupBean> mMrtInfoMessage = new ArrayList<>();
    List<MessageOBj.RealtimeGroupBean> mNotificationMessage = new ArrayList<>();

    /**
     * Traffic items split by type code, in the same way as the real-time lists above.
     */
    List<MessageOBj.TrafficGroupsBean> mTrafficNewsMessage = new ArrayList<>();
    List<MessageOBj.TrafficGroupsBean> mTrafficControlMessage = new ArrayList<>();
    List<MessageOBj.TrafficGroupsBean> mDisasterMessage = new ArrayList<>();

    /**
     * Each flag is set only when its group in the response was non-null and non-empty; the flags
     * gate the two combined-list getters.
     */
    private boolean isRealTimeDataOk = false;
    private boolean isTrafficDataOk = false;
    ViewPagerAdapter viewPagerAdapter;
    private FirebaseAnalyticsMgr mFbAMgr;

    @BindView(R.id.title_view)
    public TextView title;
    @BindView(R.id.tabs)
    public TabLayout mTabLayout;
    @BindView(R.id.pager)
    public ViewPager mViewPager;

    @Override
    public void doOnCreate() {
        title.setText(getString(R.string.menu_message_center));
        mFbAMgr = new FirebaseAnalyticsMgr(this);
        setupViewPager(mViewPager);
        mTabLayout.setupWithViewPager(mViewPager);
        // Replaces each tab's view with a custom one. Index 0 gets tab_01 and every later index
        // gets tab_02, which matches the two page titles given in setupViewPager.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            int resId = i==0 ? R.string.message_center_tab_01 : R.string.message_center_tab_02;
            String text = getString(resId);
            if (tabAt != null) {
                tabAt.setCustomView(ToolUtil.setTabItem(this,text, R.color.tablayout_text_color_2));
            }
        }
        mViewPager.setCurrentItem(0);
        // The request starts only after the pager exists; results arrive later through the
        // callback.
        getMessageData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Raises the title bar by 10 dp converted to pixels for this display, and reports the
        // screen on every resume, not only on creation.
        findViewById(R.id.title_area).setElevation(ToolUtil.dp2pixel(this,10));
        sendGA();
    }
    @Override
    protected int getContentViewId() {
        return R.layout.activity_message_center;
    }


    /**
     * The order of addFragment calls sets the tab order: real-time messages at position 0, traffic
     * and disaster at position 1.
     */
    private void setupViewPager(ViewPager viewPager) {
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        RealTimeMessageFragment realTimeFragment = new RealTimeMessageFragment();
        TrafficDisasterFragment trafficFragment = new TrafficDisasterFragment();
        viewPagerAdapter.addFragment(realTimeFragment, getString(R.string.message_center_tab_01));
        viewPagerAdapter.addFragment(trafficFragment, getString(R.string.message_center_tab_02));
        viewPager.setAdapter(viewPagerAdapter);
    }

    private void getMessageData() {
        // Uses the Chinese endpoint only when local_language equals exactly "ZH"; any other value
        // uses the English one. The request is an HTTP GET with no parameters.
        ApiRequest.connectionApi(this,
                StartApplication.local_language.equals("ZH") ? ApiList.GET_MESSAGE_CENTER_DATAS : ApiList.GET_MESSAGE_CENTER_DATAS_EN,
                null, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int i, String s) {
                // Any parse or classification exception is caught and logged, leaving the lists as
                // they were, so the combined getters keep returning null.
                try {
                    Gson gson = new Gson();
                    mMessageOBj = gson.fromJson(s, MessageOBj.class);
                    classifyData();
                } catch (Exception e){
                    LogUtil.e("MessageCenterActivity", "取得訊息錯誤", e);
                }

            }

            @Override
            public void onConnectionError(int i, String s) {
                LogUtil.d("MessageCenterActivity", "error status = " + i);
                LogUtil.d("MessageCenterActivity", "error requestResult = " + s);
                // With the debug flag set, a connection failure still fills the screen from
                // BusFakeData.FakeMsg through the same parse and classify path; otherwise the
                // error is only logged.
                if (BusFakeData.isDebugData){
                    String fMsg = BusFakeData.FakeMsg;
                    Gson gson = new Gson();
                    mMessageOBj = gson.fromJson(fMsg, MessageOBj.class);
                    classifyData();
                }
            }
        }, ApiRequest.HttpConnectType.HTTP_GET, null);
    }

    /**
     * Sorts each group by its string type code, tags it with a section title, then builds a flat
     * list in which a FloatingGroupItem header comes before each section's items. Codes other than
     * the six handled are dropped, and the lists are only appended to, never cleared.
     */
    void classifyData() {

        mRealtimeGroupBean = mMessageOBj.getRealtimeGroup();
        mTrafficGroupsBean =mMessageOBj.getTrafficGroups();

        if(mRealtimeGroupBean!=null && !mRealtimeGroupBean.isEmpty()){
            for (MessageOBj.RealtimeGroupBean groupBean : mRealtimeGroupBean) {
                String type = groupBean.getType();
                // Compares type codes by string value. For example, types 1, 0, 5, 0 give [MRT
                // header, 5, marquee header, 0, 0, notification header, 1].
                switch (type){
                    case "0":
                        //走馬燈
                        groupBean.setGroupTitle(getString(R.string.message_center_sub_tab_01));
                        mMarqueeMessage.add(groupBean);
                        break;
                    case "1":
                        //通知
                        groupBean.setGroupTitle(getString(R.string.message_center_sub_tab_02));
                        mNotificationMessage.add(groupBean);
                        break;
                    case "5":
                        //捷運資訊
                        groupBean.setGroupTitle(getString(R.string.message_center_sub_tab_00));
                        mMrtInfoMessage.add(groupBean);
                        break;
                }
            }

            // All three headers are added even when a section has no items, and MRT info (code 5)
            // comes first whatever the order in the response.
            mRealTimeGroupList.add(new FloatingGroupList.FloatingGroupItem(getString(R.string.message_center_sub_tab_00)));
            mRealTimeGroupList.addAll(mMrtInfoMessage);
            mRealTimeGroupList.add(new FloatingGroupList.FloatingGroupItem(getString(R.string.message_center_sub_tab_01)));
            mRealTimeGroupList.addAll(mMarqueeMessage);
            mRealTimeGroupList.add(new FloatingGroupList.FloatingGroupItem(getString(R.string.message_center_sub_tab_02)));
            mRealTimeGroupList.addAll(mNotificationMessage);
            isRealTimeDataOk =true;
        }
        if(mTrafficGroupsBean!=null && !mTrafficGroupsBean.isEmpty()){
            for (MessageOBj.TrafficGroupsBean groupsBean : mTrafficGroupsBean) {
                String type = groupsBean.getType();
                // Codes 2, 3 and 4 map to traffic news, traffic control and disaster, in that
                // display order.
                switch (type){
                    case "2":

                        groupsBean.setGroupTitle(getString(R.string.message_center_sub_tab_03));
                        mTrafficNewsMessage.add(groupsBean);
                        break;
                    case "3":
                        groupsBean.setGroupTitle(getString(R.string.message_center_sub_tab_04));
                        mTrafficControlMessage.add(groupsBean);
                        break;
                    case "4":
                        groupsBean.setGroupTitle(getString(R.string.message_center_sub_tab_05));
                        mDisasterMessage.add(groupsBean);
                        break;
                }
            }

            // Uses the same header-then-items layout as the real-time list.
            mTrafficGroupsList.add(new FloatingGroupList.FloatingGroupItem(getString(R.string.message_center_sub_tab_03)));
            mTrafficGroupsList.addAll(mTrafficNewsMessage);
            mTrafficGroupsList.add(new FloatingGroupList.FloatingGroupItem(getString(R.string.message_center_sub_tab_04)));
            mTrafficGroupsList.addAll(mTrafficControlMessage);
            mTrafficGroupsList.add(new FloatingGroupList.FloatingGroupItem(getString(R.string.message_center_sub_tab_05)));
            mTrafficGroupsList.addAll(mDisasterMessage);
            isTrafficDataOk=true;
        }


    }

    private void sendGA(){
        mFbAMgr.setScreen(this , getString(R.string.menu_message_center));
    }

    /**
     * Returns the list that classifyData appends to, or null before a non-empty real-time group
     * has been processed.
     */
    public List<Object> getRealTimeData(){
        if(isRealTimeDataOk){
            return mRealTimeGroupList;
        }
        return null;
    }


    public List<Object> getTrafficData(){
        if(isTrafficDataOk){
            return mTrafficGroupsList;
        }
        return null;
    }

    /**
     * The section getters never return null; each returns its list, which stays empty until
     * classification runs.
     */
    public List<MessageOBj.RealtimeGroupBean> getMarquee(){
        return mMarqueeMessage;
    }

    public List<MessageOBj.RealtimeGroupBean> getNOtification(){
        return mNotificationMessage;
    }

    public List<MessageOBj.TrafficGroupsBean> getTrafficNews(){
        return mTrafficNewsMessage;
    }

    public List<MessageOBj.TrafficGroupsBean> getTrafficControl(){
        return mTrafficControlMessage;
    }

    public List<MessageOBj.TrafficGroupsBean> getDisaster(){
        return mDisasterMessage;
    }


}
