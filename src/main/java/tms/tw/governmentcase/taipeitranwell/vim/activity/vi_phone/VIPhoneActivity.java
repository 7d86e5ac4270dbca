/*
 * Shows a ride guide list of phone contacts loaded from a bundled JSON resource and places calls
 * to them. When the activity is started with any extras, initSubOnCreate sets the texts, parses
 * the resource into phoneList and fills the recycler. Tapping a row calls that entry's number with
 * the dashes removed. Speech results are matched against the same phoneList, so without extras the
 * list stays empty and every spoken name is reported as unrecognised. CALL_PHONE is added to the
 * base class's required permissions, and one second after resuming, accessibility focus is sent to
 * the title.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_phone;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.base.VIBaseActivity;

public class VIPhoneActivity extends VIBaseActivity {
    public static final int PHONE_RIDE_GUIDE = 1001;
    ArrayList<PhoneVo> phoneList = new ArrayList<>();
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.des)
    TextView des;
    @BindView(R.id.phoneRecycler)
    RecyclerView phoneRecycler;


    @Override
    protected int setContentViewId() {
        return R.layout.activity_vi_phone;
    }

    @Override
    public void initSubOnCreate() {
        Bundle bundle;
        if (null != (bundle = getIntent().getExtras())) {
            bundle.getInt("status", PHONE_RIDE_GUIDE);

            title.setText(getString(R.string.text_ride_guide));
            des.setText(getString(R.string.text_choose_project));

            Resources res;
            InputStream inputStream;
            BufferedReader reader;
            Gson gson;
            res = getResources();
            inputStream = res.openRawResource(R.raw.vi_guide);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            gson = new Gson();
            // The JSON must be an array of objects whose fields map onto PhoneVo.
            phoneList = gson.fromJson(reader, new TypeToken<ArrayList<PhoneVo>>() {
            }.getType());

            LinearLayoutManager layoutManager;
            VIPhoneAdapter viItemAdapter;

            layoutManager = new LinearLayoutManager(this);
            phoneRecycler.setLayoutManager(layoutManager);
            viItemAdapter = new VIPhoneAdapter(this, phoneList, (itemCheck, vo) -> {
                Uri number;
                Intent intent;

                // Dashes are stripped so that a number written as 12-34 becomes tel:1234.
                number = Uri.parse("tel:" + vo.getPhone().replace("-", ""));
                // ACTION_CALL starts the call directly instead of opening the dialer, which is why
                // CALL_PHONE is added in getRequiredPermissions.
                intent = new Intent(Intent.ACTION_CALL, number);
                startActivity(intent);
            });
            phoneRecycler.setAdapter(viItemAdapter);
        }
    }

    @Override
    protected ArrayList<String> getRequiredPermissions() {
        ArrayList<String> requiredPermissions = super.getRequiredPermissions();
        // The base class may return null; a fresh list is created so the permission can still be
        // added.
        if (requiredPermissions == null) {
            requiredPermissions = new ArrayList<>();
        }

        requiredPermissions.add(Manifest.permission.CALL_PHONE);

        return requiredPermissions;
    }

    @Override
    protected void onTTSReady() {

    }

    @OnClick(R.id.backBt)
    public void backBtClick() {
        finish();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        Runnable runnable;
        runnable = () -> {
            // title is checked again because this runs one second later, by which point the view
            // reference may have been cleared.
            if (title != null) title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        };
        // The focus event makes accessibility services announce the title once the screen has had
        // a second to settle after resuming.
        title.postDelayed(runnable, TimeUnit.SECONDS.toMillis(1));
    }

    @Override
    protected void onSpeechToTxtResult(List<String> list) {
        // Each recognised phrase is tried in order against every contact name as a case-sensitive
        // substring. The first match is called and the search stops; for example, phrases help and
        // taxi against a contact named taxi line match on the second phrase.
        if (null != list && 0 != list.size()) {
            for (String text : list) {
                for (PhoneVo vo : phoneList) {
                    if (vo.getName().contains(text)) {
                        Uri number = Uri.parse("tel:" + vo.getPhone().replace("-", ""));
                        Intent intent = new Intent(Intent.ACTION_CALL, number);
                        startActivity(intent);
                        return;
                    }
                }
            }
            // Reached only when no phrase matched any contact; a null or empty result list
            // produces no speech at all.
            speak(getString(R.string.text_unrecognized), true);
        }
    }

    @Override
    protected void onSpeechRecognizerBtTxt(String ttsTxt) {
    }
}
