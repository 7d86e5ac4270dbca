/*
 * Contact screen that styles several text rows and opens the dialer, browser or maps when they are
 * tapped. The text views are found directly in doOnCreate. The address row's click comes from
 * ContactInfoActivity_ViewBinding and is handled by addrClick. Which part of the phone row is
 * highlighted depends on StartApplication.local_language.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.settings;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import butterknife.OnClick;

import com.draranix.base.base.BaseActivity;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;

public class ContactInfoActivity extends BaseActivity {

    /**
     * Assigned by findViewById in doOnCreate rather than by the binding class, so they are null
     * until doOnCreate runs.
     */
    TextView mTitle;
    TextView tel1999Text;
    TextView telText;
    TextView webText;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_contact_info;
    }

    @Override
    public void doOnCreate() {
        mTitle = findViewById(R.id.title_view);
        tel1999Text = findViewById(R.id.tel1999Text);
        telText = findViewById(R.id.telText);
        webText = findViewById(R.id.webText);
        mTitle.setText(R.string.menu_contact_info);

        SpannableString content = new SpannableString(getString(R.string.menu_contact_info_tel_1999));
        content.setSpan(new UnderlineSpan(),0,content.length(),0);
        tel1999Text.setText(content);
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        tel1999Text.setOnClickListener(view -> {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "1999")));
        });

        // Highlight the phone number part, whose position depends on the language
        SpannableString tel = new SpannableString(getString(R.string.menu_contact_info_tel));
        // Each case marks an 11-character run (5 to 16, 8 to 19, 22 to 33, end exclusive) at a
        // different offset. The string for that language must be at least as long as the end index
        // or setSpan throws. Any other language code gets no highlight.
        switch (StartApplication.local_language) {
            case "ZH":
            case "JA":
                tel.setSpan(new ForegroundColorSpan(0xFF6B6CFF),5,16,0);
                tel.setSpan(new UnderlineSpan(),5,16,0);
                break;
            case "KO":
                tel.setSpan(new ForegroundColorSpan(0xFF6B6CFF),8,19,0);
                tel.setSpan(new UnderlineSpan(),8,19,0);
                break;
            case "EN":
                tel.setSpan(new ForegroundColorSpan(0xFF6B6CFF),22,33,0);
                tel.setSpan(new UnderlineSpan(),22,33,0);
                break;
        }
        telText.setText(tel);
        telText.setOnClickListener(view -> {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "02-55501234")));
        });


        SpannableString mail = new SpannableString(getString(R.string.menu_contact_info_mail));
        mail.setSpan(new ForegroundColorSpan(0xFF6B6CFF),0,mail.length(),0);
        mail.setSpan(new UnderlineSpan(),0,mail.length(),0);

        // The same string resource serves as the shown text and as the URL opened on tap, so it
        // must be a parseable link.
        SpannableString web = new SpannableString(getString(R.string.setting_system_appeal_link));
        web.setSpan(new ForegroundColorSpan(0xFF6B6CFF),0,web.length(),0);
        web.setSpan(new UnderlineSpan(),0,web.length(),0);
        webText.setText(web);
        webText.setOnClickListener(view -> {
            String url = getString(R.string.setting_system_appeal_link);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(url));
            startActivity(browserIntent);
        });
    }

    /**
     * Appends the address string unchanged to a map query URL and opens it with ACTION_VIEW. It is
     * reached only through the click listener set by ContactInfoActivity_ViewBinding.
     */
    @OnClick(R.id.addr)
    void addrClick(){
        String address = getString(R.string.menu_contact_info_addr);
        String q = "http://maps.google.com/maps?q=" + address;
        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(q));
        startActivity(it);
    }
}
