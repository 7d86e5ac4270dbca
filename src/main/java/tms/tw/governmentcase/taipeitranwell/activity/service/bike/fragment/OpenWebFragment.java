/*
 * Shows a page with a title and a button that opens a web address in an outside viewer. When the
 * view is created it applies the saved language and reads a bundled JSON list of name and URL
 * entries. It keeps the URLs of two entries picked by exact name, then chooses one of them, with
 * its matching title, according to isTaipei. The click handler is wired through the generated
 * binding class and hands the chosen url to an ACTION_VIEW intent, so it relies on onViewCreated
 * having run first.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bike.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draranix.base.base.BaseFragment;
import com.draranix.base.util.LanguageUtil;
import com.draranix.base.util.ProfileStorageUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reha_bus.ReHaBusVo;

/**
 * The type Open web fragment.
 */
public class OpenWebFragment extends BaseFragment {

    View stats_bar_mask;
    CustomTextView title_view;
    /**
     * Both URLs are filled from the bundled list in onViewCreated and stay empty if no entry
     * carries the matching name.
     */
    private String newTaipeiCity = "";
    private String taipeiCity = "";
    /**
     * Selects which of the two URLs and titles onViewCreated uses; it starts true.
     */
    private boolean isTaipei = true;
    /**
     * The address onWebClick opens, assigned at the end of onViewCreated.
     */
    String url ="";

    @Override
    protected void doOnCreate() {
        super.doOnCreate();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only a stored value of exactly "en" picks English; a null, empty or any other value
        // falls through to Traditional Chinese.
        String storageLan = ProfileStorageUtil.getInstance().getSharedPreferencesData("HSADJKWQEBkwqjeMNhjkasdsadwqjklxzcad_20201120");
        if (!TextUtils.isEmpty(storageLan) && storageLan.equals("en")) {
            // set the App language to English
            LanguageUtil.setLanguage(getActivity(), Locale.ENGLISH);
        } else {
            // set the App language to Traditional Chinese
            LanguageUtil.setLanguage(getActivity(), Locale.TRADITIONAL_CHINESE);
        }

        stats_bar_mask = view.findViewById(R.id.stats_bar_mask);

        title_view = view.findViewById(R.id.title_view);
        InputStream is = getResources().openRawResource(R.raw.vi_reha_bus);

        BufferedReader br = new BufferedReader( new InputStreamReader(is));

        Gson gson = new Gson();
        // A TypeToken is needed because the generic element type of ArrayList is erased at
        // runtime, so Gson could not otherwise build ReHaBusVo objects from the JSON array.
        Type stringStringMap = new TypeToken<ArrayList<ReHaBusVo>>(){}.getType();
        ArrayList<ReHaBusVo> profile = gson.fromJson(br,stringStringMap);

        // Names are compared exactly; if a name occurs twice, the later entry's URL overwrites the
        // earlier one, and entries matching neither name are skipped.
        for (ReHaBusVo entry : profile)
        {
            if (entry.getName().equals("臺北市公共運輸處"))
            {
                taipeiCity = entry.getUrl();
            }
            if (entry.getName().equals("新北市政府交通局"))
            {
                newTaipeiCity = entry.getUrl();
            }
        }

        // With isTaipei at its initial true value, the first branch runs.
        if (isTaipei)
        {
            url = taipeiCity;
            title_view.setText(getString(R.string.taipei_city_rehabbus));
        }else {
            url = newTaipeiCity;
            title_view.setText(getString(R.string.new_taipei_city_rehabbus));
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_open_web;
    }


    @OnClick(R.id.download_btn)
    public void onWebClick() {
        // The url is whatever onViewCreated chose; the system then picks an app able to view it.
        android.net.Uri uri = android.net.Uri.parse(url);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(i);
    }
}
