/*
 * Shows the bus menu screen, with three image buttons that each open a different bus feature
 * screen. CreateWidget inflates a marquee header and the button layout. It picks either the top
 * bar or the left-side menus depending on isDirection, and scales the button padding to the screen
 * height. One shared click listener maps each button id to its target activity, which
 * SendInformatToNext starts. The background bitmap is created in CreateWidget and recycled in
 * onDestroy.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Info_Bus extends MainActivity
{
    ImageView[] BusInfoBtns = new ImageView[3];
    Bitmap BgBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mlayout01);
        WriteActivityLog(this, "Bus");
        CreateWidget();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        BgBitmap.recycle();
    }

    private void CreateWidget()
    {
        RelativeLayout Top = (RelativeLayout) View.inflate(this, R.layout.top_marquee, null);
        ((RelativeLayout) findViewById(R.id.TopLayout02)).addView(Top, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout BusInfoLayout = (LinearLayout) View.inflate(this, R.layout.ctl_info_bus, null);
        ((RelativeLayout) findViewById(R.id.ContentLayout)).addView(BusInfoLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        BusInfoBtns[0] = (ImageView) findViewById(R.id.BusInfoBtn01);
        BusInfoBtns[1] = (ImageView) findViewById(R.id.BusInfoBtn02);
        BusInfoBtns[2] = (ImageView) findViewById(R.id.BusInfoBtn03);

        int padding = 0;
        // Padding is a share of screen height: with vHeight 1920 this gives 28 px for the top-bar
        // layout (0.015) and 19 px for the side-menu layout (0.01), after truncation to int.
        if (isDirection())
        {
        	setTopBar(MyMessageId.BUS);
            padding = (int) (vHeight * 0.015);
        }
        else
        {
        	AddLeft1MenuBtns();	//1:主選單按鈕
        	AddLeft2Menu_SearchStop();	//2:左側次選單「查詢站牌」按鈕
            padding = (int) (vHeight * 0.01);
        }

        
        for (int i = 0; i < BusInfoBtns.length; i++)
            BusInfoBtns[i].setPadding(padding, padding, padding, padding);

        // One listener serves all three buttons and tells them apart by view id.
        for (ImageView oneIv : BusInfoBtns)
            oneIv.setOnClickListener(BusInfoBtnsClick);

        BgBitmap = GetBitmap(R.drawable.bag02);
        ((ImageView) findViewById(R.id.BgImg)).setImageBitmap(BgBitmap);

        ((TextView) findViewById(R.id.MarqueeTv)).setText(getString(R.string.Title_Bus));

        AddMenuBtns(-1);
    }

    View.OnClickListener BusInfoBtnsClick = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            // Ids other than the three buttons fall through and do nothing.
            switch (v.getId())
            {
                case R.id.BusInfoBtn01:
                    SendInformatToNext(BusInfo_RouteSelect.class);
                    break;
                case R.id.BusInfoBtn02:
                    SendInformatToNext(BusInfo_MapLocate.class);
                    break;
                case R.id.BusInfoBtn03:
                    SendInformatToNext(TransitPlan2.class);
                    break;
            }

        }
    };

    private void SendInformatToNext(Class<?> cls)
    {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance of the target
        // in the task and brings that instance forward instead of stacking a duplicate.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

}
