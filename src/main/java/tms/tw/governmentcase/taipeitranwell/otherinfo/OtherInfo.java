/*
 * One activity with two modes, picked by the MODE extra in its launching intent: a static menu of
 * other-info items, or a list of on-foot items fetched over HTTP. Switching modes writes the extra
 * and calls recreate(), so onCreate builds the other view. In list mode the data is fetched on a
 * worker thread, parsed with Gson, handed to the adapter on the UI thread, and the progress dialog
 * is closed. The back arrow detects list mode by comparing the title with item name 1 and goes
 * back to the menu.
 */
package tms.tw.governmentcase.taipeitranwell.otherinfo;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.AnalyticsUtil;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.ShowWebView;
import tms.tw.governmentcase.taipeitranwell.VO.OnFootInfo;
import tms.tw.governmentcase.taipeitranwell.utils.ActivityCollector;
import tms.tw.governmentcase.taipeitranwell.util.AppUtils;
import tms.tw.governmentcase.taipeitranwell.utils.ListPagerAdapter;
import tms.tw.governmentcase.taipeitranwell.utils.NoFooterActivity;
import tms.tw.model.Http;
import tms.tw.model.HttpGetURL;

public class OtherInfo extends NoFooterActivity {
    /**
     * Intent extra key whose value selects the mode; MODE_ONFOOT selects the list, and any other
     * value selects the menu.
     */
    private static final String KEY_MODE = "MODE";
    private static final String MODE_ONFOOT = "ONFOOT";
    /**
     * Menu labels loaded from resources. Index 1 is also the list-mode title, which
     * onClickBackArrow uses to detect that mode.
     */
    private String[] mItemNames;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this,OtherInfo.class);

        AnalyticsUtil.sendGoogleAnalytics(this, "其他資訊");
        mRightText.setVisibility(View.GONE);

        mItemNames = getResources().getStringArray(R.array.other_info_items);
        View content = null;

        Bundle b = getIntent().getExtras();
        // A missing extras bundle or any other MODE value falls through to the menu below, because
        // content stays null.
        if(b != null && MODE_ONFOOT.equals(b.getString(KEY_MODE, ""))){
            // Tapping an item opens a web view with the item's Title and Url.
            final OnFootListAdapter adapter = new OnFootListAdapter(new ListPagerAdapter.ListOnItemClickListener() {
                @Override
                public void onItemClick(Object item, int position, int type) {
                    OnFootInfo onFootInfo = (OnFootInfo) item;
                    Intent intent= new Intent(OtherInfo.this, ShowWebView.class);
                    intent.putExtra("TitleName",onFootInfo.Title);
                    intent.putExtra("Url", onFootInfo.Url);
                    intent.putExtra("NeedBg", false);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            RecyclerView rv = new RecyclerView(this);
            rv.setLayoutManager(new LinearLayoutManager(this));
            rv.setAdapter(adapter);
            content = rv;
            mTitle.setText(mItemNames[1]);

            if (!mProgressDialog.isShowing())
                mProgressDialog.show();

            // The HTTP request runs off the main thread; only the posted Runnable touches views.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<OnFootInfo> parsed = null;
                    try {
                        Http http = new Http();
                        String response = http.getData(HttpGetURL.OnFootUri, "", "GET");
                        parsed = new Gson().fromJson(response,
                                new TypeToken<List<OnFootInfo>>() {}.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A failed request or parse, or a null result, becomes an empty list, so the
                    // adapter always gets a non-null list.
                    final List<OnFootInfo> content = parsed != null ? parsed : new ArrayList<OnFootInfo>();

                    OtherInfo.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setItemList(content);
                            // The check is repeated because the dialog may have been closed in the
                            // meantime.
                            if(mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                        }
                    });
                }
            }).start();
        }

        // Menu mode: inflates the static menu and labels each entry.
        if(content == null){
            mTitle.setText("其他資訊");
            View root = View.inflate(this, R.layout.other_info_menu, null);

            // Entry i of the resource ID array is paired with mItemNames[i], so both arrays must
            // stay in the same order. IDs not present in the layout are skipped by the null check.
            TypedArray ar = getResources().obtainTypedArray(R.array.other_info_itemids);
            int len = ar.length();
            int[] itemIds = new int[len];
            for (int i = 0; i < len; i++)
                itemIds[i] = ar.getResourceId(i, 0);
            ar.recycle();

            for (int i = 0; i < itemIds.length; i++) {
                View v = root.findViewById(itemIds[i]);
                if(v != null) {
                    TextView leftText = (TextView) v.findViewById(R.id.left_text);
                    leftText.setText(mItemNames[i]);
                    v.findViewById(R.id.right_text).setVisibility(View.GONE);
                }
            }
            content = root;
        }

        ((RelativeLayout) findViewById(R.id.content_layout)).addView(content,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected boolean onClickBackArrow() {
        boolean ret = true;
        String curTitle = mTitle.getText().toString();

        if(mItemNames[1].equals(curTitle)) {
            getIntent().putExtra(KEY_MODE, "");
            recreate();
        } else
            ret = super.onClickBackArrow();
        return ret;
    }

    /**
     * Handles menu taps by view ID; IDs not listed do nothing.
     */
    public void onClickView(View v) {
        switch (v.getId()){
            case R.id.o1_blueway:
                Intent intent= new Intent(this, ShowWebView.class);
                intent.putExtra("TitleName",getString(R.string.Title_Blueway));
                intent.putExtra("Url", "https://www.riverfun.net");
                intent.putExtra("NeedBg", false);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.o2_onfoot:
                // Stores the mode in this activity's own intent so the recreated instance opens in
                // list mode.
                getIntent().putExtra(KEY_MODE, MODE_ONFOOT);
                recreate();
                break;
            case R.id.o3_tpstation:
                // Delegates to AppUtils with a package name and a display label.
                AppUtils.goToAppOrDownload(this, "com.askey.taipeinavi", "台北車站通");
                break;
        }
    }

    /**
     * Binds each on-foot item's Title to the upper text and its Content to the lower text; clicks
     * go to the listener passed in.
     */
    private class OnFootListAdapter extends ListPagerAdapter.NormalListAdapter<OnFootInfo, OnFootListAdapter.OnFootViewHolder> {
        private OnFootListAdapter(ListPagerAdapter.ListOnItemClickListener l) {
            super(l);
        }

        class OnFootViewHolder extends NormalListViewHolder {
            private TextView mUpText;
            private TextView mDownText;

            private OnFootViewHolder(View itemView, ListPagerAdapter.ListViewHolderOnClickListener l) {
                super(itemView, l);
                mUpText = (TextView) itemView.findViewById(R.id.up_text);
                mDownText = (TextView) itemView.findViewById(R.id.down_text);
            }
        }

        @Override
        public OnFootViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_up_down_text_arrow, parent, false);
            return new OnFootViewHolder(itemView, mListener);
        }

        @Override
        public void onBindViewHolder(OnFootViewHolder holder, int position) {
            holder.mUpText.setText(mItemList.get(position).Title);
            holder.mDownText.setText(mItemList.get(position).Content);
        }
    }
}
