/*
 * Collects every button of an on-screen bus route keyboard from the activity's current layout into
 * public fields that callers use to attach their own handlers. It also collects two
 * ConstraintLayout panels, oneLayout and twoLayout, and wires the only two listeners set here.
 * Those listeners swap which panel is visible: the more button shows twoLayout and hides
 * oneLayout, and the back button does the reverse. The holder keeps no other state, so all further
 * keyboard behaviour lives with whoever reads these fields.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.holder;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * Create this only after the activity's content view is set, because every field is looked up with
 * Activity.findViewById at construction time.
 */
public class BusKeyBoardHolder {

    /**
     * 第一層
     */
    public TextView btnBusBlue;         //藍線
    public TextView btnBusRed;          //紅線
    public TextView btnBusBrown;        //棕線
    public TextView btnBusGreen;        //綠線
    public TextView btnBusSmall;        //小小線
    public TextView btnBusOrg;          //橘線
    public TextView btnBusF;            //F
    public TextView btnBusMore;         //更多...
    public TextView btnBusHN;           //河妹

    /**
     * 第一層更多
     */
    public TextView btnBusOther1;         //1
    public TextView btnBusOther2;         //2
    public TextView btnBusOther3;         //3
    public TextView btnBusOther4;         //4
    public TextView btnBusOther5;         //5
    public TextView btnBusOther6;         //6
    public TextView btnBusOther7;         //7
    public TextView btnBusOther8;         //8
    public TextView btnBusOther9;         //9
    public TextView btnBusOther10;         //0
    public TextView btnBusOther11;         //T
    public TextView btnBusOther12;         //?
    public TextView btnBusOtherBack;    //X

    /**
     * 第二層
     */
    public TextView btnBus1;            //1
    public TextView btnBus2;            //2
    public TextView btnBus3;            //3
    public TextView btnBus4;            //4
    public TextView btnBus5;            //5
    public TextView btnBus6;            //6
    public TextView btnBus7;            //7
    public TextView btnBus8;            //8
    public TextView btnBus9;            //9
    public TextView btnBus0;            //0
    public ImageView btnBusClear;       //清除

    /**
     * Layout
     */
    ConstraintLayout oneLayout;
    /**
     * Exactly one of these two panels is meant to be visible at a time; the listeners below always
     * set both visibilities together so they never overlap or both vanish.
     */
    ConstraintLayout twoLayout;

    /**
     * Any id missing from the activity's layout leaves its field null; btnBusOtherBack and
     * btnBusMore are dereferenced at once in setOnClick, so those two ids are required.
     */
    public BusKeyBoardHolder(Activity mActivity) {
        btnBusBlue = mActivity.findViewById(R.id.btnBusBlue);

        btnBusRed = mActivity.findViewById(R.id.btnBusRed);

        btnBusBrown = mActivity.findViewById(R.id.btnBusBrown);

        btnBusGreen = mActivity.findViewById(R.id.btnBusGreen);

        btnBusSmall = mActivity.findViewById(R.id.btnBusSmall);

        btnBusOrg = mActivity.findViewById(R.id.btnBusOrg);

        btnBusF = mActivity.findViewById(R.id.btnBusF);

        btnBusMore = mActivity.findViewById(R.id.btnBusMore);

        btnBusHN = mActivity.findViewById(R.id.btnBusHN);

        btnBusOther1 = mActivity.findViewById(R.id.btnBusOther1);

        btnBusOther2 = mActivity.findViewById(R.id.btnBusOther2);

        btnBusOther3 = mActivity.findViewById(R.id.btnBusOther3);

        btnBusOther4 = mActivity.findViewById(R.id.btnBusOther4);

        btnBusOther5 = mActivity.findViewById(R.id.btnBusOther5);

        btnBusOther6 = mActivity.findViewById(R.id.btnBusOther6);

        btnBusOther7 = mActivity.findViewById(R.id.btnBusOther7);

        btnBusOther8 = mActivity.findViewById(R.id.btnBusOther8);

        btnBusOther9 = mActivity.findViewById(R.id.btnBusOther9);

        btnBusOther10 = mActivity.findViewById(R.id.btnBusOther10);

        btnBusOther11 = mActivity.findViewById(R.id.btnBusOther11);

        btnBusOther12 = mActivity.findViewById(R.id.btnBusOther12);

        btnBusOtherBack = mActivity.findViewById(R.id.btnBusOtherBack);

        btnBus1 = mActivity.findViewById(R.id.btnBus1);

        btnBus2 = mActivity.findViewById(R.id.btnBus2);

        btnBus3 = mActivity.findViewById(R.id.btnBus3);

        btnBus4 = mActivity.findViewById(R.id.btnBus4);

        btnBus5 = mActivity.findViewById(R.id.btnBus5);

        btnBus6 = mActivity.findViewById(R.id.btnBus6);

        btnBus7 = mActivity.findViewById(R.id.btnBus7);

        btnBus8 = mActivity.findViewById(R.id.btnBus8);

        btnBus9 = mActivity.findViewById(R.id.btnBus9);

        btnBus0 = mActivity.findViewById(R.id.btnBus0);

        btnBusClear = mActivity.findViewById(R.id.btnBusClear);

        oneLayout = mActivity.findViewById(R.id.oneLayout);

        twoLayout = mActivity.findViewById(R.id.twoLayout);

        // Runs last, after every field is assigned, because the listeners reference btnBusMore,
        // btnBusOtherBack and both layouts.
        setOnClick();
    }

    private void setOnClick() {
        // 更多上一頁鈕
        btnBusOtherBack.setOnClickListener(view -> {
            // GONE rather than INVISIBLE, so the hidden panel takes no space in the
            // ConstraintLayout while the other is shown.
            twoLayout.setVisibility(View.GONE);
            oneLayout.setVisibility(View.VISIBLE);
        });

        btnBusMore.setOnClickListener(view -> {
            // Debug-level log on each tap of the more button, tagged "devtag".
            Log.d("devtag", "btnBusMore click");
            oneLayout.setVisibility(View.GONE);
            twoLayout.setVisibility(View.VISIBLE);
        });
    }
}
