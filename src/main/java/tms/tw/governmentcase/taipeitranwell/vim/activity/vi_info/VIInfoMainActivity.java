/*
 * Sets up an information screen for screen-reader use: initSubOnCreate looks up the title and
 * content views, gives each a spoken content description, fills in the version line and makes two
 * text views open web pages. The back button's click is wired by VIInfoMainActivity_ViewBinding to
 * backBtClick, which closes the screen. After each resume, a delayed focus event on the title lets
 * accessibility services start reading from the top.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_info;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import butterknife.OnClick;

import java.util.List;
import java.util.concurrent.TimeUnit;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.base.VIBaseActivity;

public class VIInfoMainActivity extends VIBaseActivity {
    public TextView title_text;
    public View back_bt;

    /**
     * These views are looked up by hand in initSubOnCreate rather than bound, so they stay null
     * until that method has run.
     */
    public TextView text1,text2,textContentInfo2,text3,text4,textContentInfo4,text5,textVimUrl,text7,textGovUrl,textAppVer;
    @Override
    public int setContentViewId() {
        return R.layout.activity_vi_info_main;
    }
    @Override
    public void initSubOnCreate() {
        /** Title */
        title_text = findViewById(R.id.title_text);
        back_bt = findViewById(R.id.back_bt);
        /** Content */
        text1 = findViewById(R.id.text1);
        text2 = findViewById(R.id.text2);
        textContentInfo2 = findViewById(R.id.textContentInfo2);
        text3 = findViewById(R.id.text3);
        text4 = findViewById(R.id.text4);
        textContentInfo4 = findViewById(R.id.textContentInfo4);
        text5 = findViewById(R.id.text5);
        textVimUrl = findViewById(R.id.textVimUrl);
        text7 = findViewById(R.id.text7);
        textGovUrl = findViewById(R.id.textGovUrl);

        textAppVer = findViewById(R.id.textAppVer);



        /** VO Detail */
        text1.setContentDescription(getString(R.string.text_vi_info_title_1_speak));
        text2.setContentDescription(getString(R.string.text_vi_info_content_1_1));
        textContentInfo2.setContentDescription(getString(R.string.text_vi_info_content_1_2));

        text3.setContentDescription(getString(R.string.text_vi_info_title_2_speak));
        text4.setContentDescription(getString(R.string.text_vi_info_content_2_1));
        textContentInfo4.setContentDescription(getString(R.string.text_vi_info_content_2_2));

        text5.setContentDescription(getString(R.string.text_vi_info_title_3_speak));
        textVimUrl.setContentDescription(getString(R.string.text_vim_url_content));

        text7.setContentDescription(getString(R.string.text_vi_info_title_4_speak));

        textGovUrl.setContentDescription(getString(R.string.text_gov_url_content));

        String VERSION = "10.3.12";
        // split takes a regular expression, so the dot must be escaped; the first three parts are
        // rejoined, e.g. "10.3.12" gives ["10", "3", "12"] and again "10.3.12", while fewer than
        // three parts fall back to the same literal.
        String tmp[] = VERSION.split("\\.");
        if (tmp.length >= 3) {
            VERSION = tmp[0] + "." + tmp[1] + "." + tmp[2];
        } else {
            VERSION = "10.3.12";
        }

        // VERSION fills the placeholder in the localized text_app_version string, and the same
        // text is used as the spoken description.
        String text = String.format(getString(R.string.text_app_version), VERSION);
        textAppVer.setText(text);
        textAppVer.setContentDescription(text);

        // Each link opens its URL string resource with ACTION_VIEW and lets the system pick a
        // handler; startActivity throws ActivityNotFoundException if no app can open it.
        textVimUrl.setOnClickListener(view -> {
            String url = getString(R.string.text_vim_url);
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });
        textGovUrl.setOnClickListener(view -> {
            String url = getString(R.string.text_gov_url);
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });
    }

    /**
     * The speech hooks from the base class are not used on this screen.
     */
    @Override
    protected void onTTSReady() {

    }

    @Override
    protected void onSpeechToTxtResult(List<String> result) {

    }

    @Override
    protected void onSpeechRecognizerBtTxt(String ev) {

    }

    /**
     * Bound through VIInfoMainActivity_ViewBinding, which attaches a debounced click listener to
     * back_bt.
     */
    @OnClick({R.id.back_bt})
    public void backBtClick() {
        finish();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        /**
         * set speech text after render ui
         */
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                title_text.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        };
        // The one-second delay lets the layout render before the focus event, so accessibility
        // focus lands on the title; this repeats on every resume.
        title_text.postDelayed(runnable, TimeUnit.SECONDS.toMillis(1));
    }
}
