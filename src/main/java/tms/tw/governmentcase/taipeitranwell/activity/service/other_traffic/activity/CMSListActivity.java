/*
 * Shows a list of CMS records handed over in the launching intent's "CMSList" extra. The records
 * appear in a vertical RecyclerView through CMSListAdapter. The screen name is reported to
 * Firebase Analytics on every resume.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.draranix.base.base.BaseActivity;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.adapter.CMSListAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.vo.CMS;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;

public class CMSListActivity extends BaseActivity {
    @BindView(R.id.cms_recycle_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.title_view)
    TextView mtvTitle;
    private List<CMS> mCMSList;
    private CMSListAdapter mCMSListAdapter;

    /**
     * Relies on the ButterKnife-bound title and recycler views already being set. The title is set
     * even when there is no list.
     */
    @Override
    public void doOnCreate() {
        mtvTitle.setText(getResources().getString(R.string.near_cms_list));
        // This is an unchecked cast of the serializable extra. If "CMSList" is absent, the list is
        // null, and the RecyclerView gets neither a layout manager nor an adapter, so it shows
        // nothing.
        mCMSList = (List<CMS>) getIntent().getSerializableExtra("CMSList");
        if (mCMSList != null) {
            LogUtil.e("robin", "mCMSList size :" + mCMSList.size());
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mCMSListAdapter = new CMSListAdapter(this, mCMSList);
            mRecyclerView.setAdapter(mCMSListAdapter);
            mCMSListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, getString(R.string.main_item_road), null);
    }

    /**
     * Names the layout that must contain the title_view and cms_recycle_view ids that are bound
     * into this activity.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_cms_list;
    }

}
