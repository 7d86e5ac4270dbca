/*
 * Shows one message: its text, an optional list of images, and a button that opens the message's
 * link in MessageRelativeActivity. All three come from the launching Intent's extras "title",
 * "imgArray" and "url".
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.message_center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.draranix.base.base.BaseActivity;

import java.util.ArrayList;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.message_center.adapter.ImageAdapter;

public class MessageDetailActivity extends BaseActivity {

    /**
     * Key of the extra that carries the message body text, not the screen heading.
     */
    public static final String Title = "title";
    RecyclerView recyclerView;
    TextView mTitle,mMsg;
    Button mBt;
    private String url="";


    /**
     * Passes the stored url under the key "url" in a Bundle. It is reachable only through the
     * button, which is visible only when url is non-empty.
     */
    public void OnWebOpen(){

        Intent intent = new Intent(this, MessageRelativeActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("url",url);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    public void doOnCreate() {
        recyclerView = findViewById(R.id.recycler_view);
        mBt =findViewById(R.id.openWebBt);
        mTitle =findViewById(R.id.title_view);
        mMsg=findViewById(R.id.msg);

        String msg = getIntent().getStringExtra("title");
        ArrayList<String> imgArray=getIntent().getStringArrayListExtra("imgArray");
      url=   getIntent().getStringExtra("url");

        // The heading is a fixed string; the "title" extra becomes the body text.
        mTitle.setText(R.string.setting_msg_message_content);
        mMsg.setText(msg);

        if(url!=null&&url.length()>0){
            mBt.setVisibility(View.VISIBLE);
        }else{
            mBt.setVisibility(View.GONE);
        }
        mBt.setOnClickListener(v -> {
                  OnWebOpen();
        });

        // Without an image extra, the list gets no layout manager or adapter and stays empty.
        if(imgArray!=null){

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(new ImageAdapter(imgArray));

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen under the same message center name as the list screen.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setCurrentScreen(this, getString(R.string.menu_message_center),null);
    }
    @Override
    protected int getContentViewId() {
        return R.layout.activity_message_detail;
    }
}
