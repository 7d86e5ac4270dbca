/*
 * Shows a scrollable list of entries read from a bundled JSON raw resource, each row offering a
 * phone call and a website link. `initSubOnCreate` parses the resource with Gson into `ReHaBusVo`
 * objects and hands them to `VIReHaBusAdapter`. The adapter's callbacks come back here and start
 * either a call intent or a view intent. `CALL_PHONE` is added to the base class's permission list
 * so the call action can run. After each resume, accessibility focus is moved to the title.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reha_bus;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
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

public class VIReHaBusActivity extends VIBaseActivity {

    @BindView(R.id.title) TextView title;
    @BindView(R.id.itemRecycler) RecyclerView itemRecycler;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_vi_reha_bus;
    }

    /**
     * Starts from the base class's list, or an empty one when that is null, so `CALL_PHONE` is
     * requested in both cases.
     */
    @Override
    protected ArrayList<String> getRequiredPermissions() {
        ArrayList<String> permissions = super.getRequiredPermissions();
        if(permissions == null) {
            permissions = new ArrayList<>();
        }
        permissions.add(Manifest.permission.CALL_PHONE);
        return permissions;
    }

    @Override
    public void initSubOnCreate() {
        InputStream is = getResources().openRawResource(R.raw.vi_reha_bus);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        // Gson reads the whole JSON array from the resource in one pass; each array element
        // becomes one `ReHaBusVo`, in file order.
        ArrayList<ReHaBusVo> list = new Gson().fromJson(reader, new TypeToken<ArrayList<ReHaBusVo>>(){}.getType());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        itemRecycler.setLayoutManager(layoutManager);
        VIReHaBusAdapter adapter = new VIReHaBusAdapter(this, list, new VIReHaBusAdapter.OnItemClickListener() {
            @Override
            public void onPhoneClick(int pos, String phone) {
                // Dashes are stripped before building the URI, e.g. "02-1234-5678" becomes
                // "tel:0212345678".
                Uri uri = Uri.parse("tel:"+phone.replace("-", ""));
                // `ACTION_CALL` dials at once instead of opening the dialer, which is why
                // `CALL_PHONE` is listed in `getRequiredPermissions`.
                Intent it = new Intent(Intent.ACTION_CALL, uri);
                startActivity(it);
            }

            @Override
            public void onWebClick(int pos, String url) {
                // The URL is passed unchanged; Android picks whatever app handles it, usually a
                // browser.
                Uri uri = Uri.parse(url);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        });
        itemRecycler.setAdapter(adapter);
    }

    @Override
    protected void onTTSReady() {

    }

    @Override
    protected void onSpeechRecognizerBtTxt(String item) {

    }

    @Override
    protected void onSpeechToTxtResult(List<String> item) {

    }

    /**
     * Wired to the back button through the view binding class; `finish` simply closes this screen.
     */
    @OnClick({R.id.backBtn})
    public void backBtClick() {
        finish();
    }


    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Move accessibility focus to the title once the screen has settled
        Runnable runnable = () -> { if (title != null) title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED); };

        // The one-second delay is 1000 ms. The runnable re-checks `title` for null because the
        // bindings may have been cleared before it runs. A new runnable is posted on every resume.
        title.postDelayed(runnable, TimeUnit.SECONDS.toMillis(1));
    }
}
