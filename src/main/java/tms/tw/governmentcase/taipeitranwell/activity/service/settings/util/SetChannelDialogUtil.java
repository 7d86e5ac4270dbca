/*
 * Maps twelve channel ids, "100" to "111", to Taipei district names in Chinese, English, Japanese
 * and Korean. It also provides a dialog where the user picks channels by checkbox. The five static
 * arrays are parallel: index i of each name array names the district for channelIdArray[i]. Both
 * the lookup maps and the checkbox order rely on that. Each language's id-to-name map is built on
 * its first lookup. The dialog sizes itself in onStart, opens with every box checked, and on save
 * passes the checked ids to the listener before dismissing.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.settings.util;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;

public class SetChannelDialogUtil extends DialogFragment {
    /**
     * Index order is shared with the name arrays and with the checkbox array in onViewCreated. A
     * new id must be added at the same index in each array, or the init loops run past the end of
     * a shorter name array.
     */
    public static String[] channelIdArray = new String[]{
            "100",
            "101",
            "102",
            "103",
            "104",
            "105",
            "106",
            "107",
            "108",
            "109",
            "110",
            "111",
    };
    public static String[] zhChannelArray = new String[]{
            "中正區",
            "大同區",
            "中山區",
            "萬華區",
            "信義區",
            "松山區",
            "大安區",
            "南港區",
            "北投區",
            "內湖區",
            "士林區",
            "文山區",
    };
    public static String[] enChannelArray = new String[]{
            "Zhongzheng District",
            "Datong District",
            "Zhongshan District",
            "Wanhua District",
            "Xinyi District",
            "Songshan District",
            "Da’an District",
            "Nangang District",
            "Beitou District",
            "Neihu District",
            "Shilin District",
            "Wenshan District"
    };
    public static String[] jaChannelArray = new String[]{
            "中正区",
            "大同区",
            "中山区",
            "万華区",
            "信義区",
            "松山区",
            "大安区",
            "南港区",
            "北投区",
            "内湖区",
            "士林区",
            "文山区"
    };
    public static String[] koChannelArray = new String[]{
            "중정구",
            "다퉁구",
            "중산구",
            "완화구",
            "신이구",
            "송산구",
            "다안구",
            "난강구",
            "베이터우 구",
            "네이후구",
            "스린구",
            "원산 지구"
    };
    private static HashMap<String, String> mZHChannelIdMap;

    /**
     * id-to-name map for Chinese; it stays null until the first getZhChannelName call.
     */
    private static HashMap<String, String> mZhChannelMap;

    private static HashMap<String, String> mEnChannelIdMap;

    private static HashMap<String, String> mEnChannelMap;

    private static HashMap<String, String> mJaChannelIdMap;

    private static HashMap<String, String> mJaChannelMap;

    private static HashMap<String, String> mKoChannelIdMap;

    private static HashMap<String, String> mKoChannelMap;

    /**
     * If this is never set, Save just dismisses the dialog without reporting anything.
     */
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mListener = l;
    }

    /**
     * The map is built again whenever it is null or empty; for example "102" returns 中山區, while an
     * unknown or null id returns an empty string.
     */
    public static String getZhChannelName(String ID) {
        if (mZhChannelMap == null || mZhChannelMap.isEmpty()) {
            initZhChannelMap();
        }
        return mZhChannelMap.containsKey(ID) ? mZhChannelMap.get(ID) : "";
    }

    /**
     * For example "111" returns "Wenshan District"; an unknown id returns an empty string.
     */
    public static String getEnChannelName(String ID) {
        if (mEnChannelMap == null || mEnChannelMap.isEmpty()) {
            initEnChannelMap();
        }
        return mEnChannelMap.containsKey(ID) ? mEnChannelMap.get(ID) : "";
    }

    public static String getJaChannelName(String ID) {
        if (mJaChannelMap == null || mJaChannelMap.isEmpty()) {
            initJaChannelMap();
        }
        return mJaChannelMap.containsKey(ID) ? mJaChannelMap.get(ID) : "";
    }

    public static String getKoChannelName(String ID) {
        if (mKoChannelMap == null || mKoChannelMap.isEmpty()) {
            initKoChannelMap();
        }
        return mKoChannelMap.containsKey(ID) ? mKoChannelMap.get(ID) : "";
    }

    /**
     * put overwrites on a repeated key, so a duplicate id would map to the name at its later
     * index.
     */
    private static void initZhChannelMap() {
        mZhChannelMap = new HashMap<>();
        for (int i = 0; i < channelIdArray.length; i++) {
            mZhChannelMap.put(channelIdArray[i], zhChannelArray[i]);
        }
    }

    /**
     * The inverse of the Chinese map, keyed by district name; if two names were equal, the later
     * id would win.
     */
    private static void initZhChannelIdMap() {
        mZHChannelIdMap = new HashMap<>();
        for (int i = 0; i < channelIdArray.length; i++) {
            mZHChannelIdMap.put(zhChannelArray[i], channelIdArray[i]);
        }
    }

    private static void initEnChannelMap() {
        mEnChannelMap = new HashMap<>();
        for (int i = 0; i < channelIdArray.length; i++) {
            mEnChannelMap.put(channelIdArray[i], enChannelArray[i]);
        }
    }

    private static void initEnChannelIdMap() {
        mEnChannelIdMap = new HashMap<>();
        for (int i = 0; i < channelIdArray.length; i++) {
            mEnChannelIdMap.put(enChannelArray[i], channelIdArray[i]);
        }
    }

    private static void initJaChannelMap() {
        mJaChannelMap = new HashMap<>();
        for (int i = 0; i < channelIdArray.length; i++) {
            mJaChannelMap.put(channelIdArray[i], jaChannelArray[i]);
        }
    }

    private static void initKoChannelMap() {
        mKoChannelMap = new HashMap<>();
        for (int i = 0; i < channelIdArray.length; i++) {
            mKoChannelMap.put(channelIdArray[i], koChannelArray[i]);
        }
    }

    /**
     * onStart runs after the dialog's window exists, so the layout params set here override the
     * window defaults.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            android.view.WindowManager.LayoutParams params = window.getAttributes();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The width is 90% of the display width, truncated by the cast: a 1080 px display
            // gives 972 px, while the height wraps the content.
            params.width = (int) (display.getWidth() * 0.9);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            window.setAttributes(params);
            dialog.getWindow().setGravity(Gravity.CENTER);
            final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            dialog.getWindow().setAttributes(lp);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The transparent background lets the layout's own shape show; requestFeature must come
        // before content is set, which happens only after onCreateView returns.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_set_dist_channel, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Checkbox i stands for channelIdArray[i], so this order must match the id array.
        MaterialCheckBox[] boxs = new MaterialCheckBox[]{
                view.findViewById(R.id.check_box_100),
                view.findViewById(R.id.check_box_101),
                view.findViewById(R.id.check_box_102),
                view.findViewById(R.id.check_box_103),
                view.findViewById(R.id.check_box_104),
                view.findViewById(R.id.check_box_105),
                view.findViewById(R.id.check_box_106),
                view.findViewById(R.id.check_box_107),
                view.findViewById(R.id.check_box_108),
                view.findViewById(R.id.check_box_109),
                view.findViewById(R.id.check_box_110),
                view.findViewById(R.id.check_box_111),
        };

        // Every box starts checked each time the view is created, so earlier selections are not
        // restored; 12 equals the number of boxes.
        for (int i = 0; i < 12; i++) {
            boxs[i].setChecked(true);
        }

        TextView saveBtn = view.findViewById(R.id.saveBtn);
        // Ids are collected in array order: unchecking 101 and 105 yields ten ids starting "100",
        // "102". With every box unchecked, an empty list is still sent.
        saveBtn.setOnClickListener(view1 -> {
            if(mListener != null){
                List<String> channels = new ArrayList<>();
                for (int i = 0; i < boxs.length; i++) {
                    if(boxs[i].isChecked()){
                        channels.add(channelIdArray[i]);
                    }
                }
                mListener.OnSaveClick(channels);
            }
            // The dialog dismisses whether or not a listener is set.
            dismiss();
        });

        TextView closeBtn = view.findViewById(R.id.closeBtn);
        // Close dismisses the dialog without calling the listener, so nothing is reported.
        closeBtn.setOnClickListener(view2 -> dismiss());
    }

    /**
     * Receives the ids of the checked channels when Save is pressed.
     */
    public interface OnItemClickListener {
        void OnSaveClick(List<String> alCh);
    }
}
