/*
 * Lets the user set up an arrival alert for one stop on a bus route: a start hour, an end hour,
 * how many minutes before arrival to warn, and an on/off switch. onCreate reads the route, stop
 * and direction from the intent extras, then CreateWidget builds the header and the form, and
 * setEvent wires the controls; CreateWidget must run first because setEvent uses the widgets it
 * assigns. When opened from the favorites list, the stored comma-separated id in sid pre-fills the
 * sliders. OK validates the form and either updates the matching favorite through _StoreFavorite
 * or shows its add dialog. Two widget sets are handled: seek bars when seekBar_m exists, otherwise
 * plus/minus steppers with text fields.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class OrderStop extends _MainFrame {
    /* Controller */
    EditText bfEt, hEt, mEt;
    /**
     * Minus/plus pairs for the three steppers, in order: minutes-before, hour, minute; the click
     * handler tells them apart by view id.
     */
    ImageButton[] NumBtns = new ImageButton[6];
    ImageButton OKBtn, CancelBtn, BackBtn;
    TextView TitleTv, SubTitleTv, OrderingTv, EatTv;

    /* Attribute */
    String RouteName, RouteDesc, StopName;
    int ShowTimes = 0;
    String GoBack;
    String fromcls;
    String fstring;
    /**
     * Stays empty for a new alert; holds the stored id only when opened from favorites, and
     * CreateWidget parses it to pre-fill the form.
     */
    String sid = "";
    TextView textview_m, textview_h1, textview_h2;
    SeekBar seekBar_m, seekBar_h1, seekBar_h2;
    ToggleButton toggleButton;
    ImageButton button_on, button_off;
    Date ordertime = null;
    Date btime = null;
    /**
     * Current on/off choice, kept in step with the two image buttons by setOn; OK saves this
     * value, not the toggle button's state.
     */
    boolean ison = true;
    int beforetime, orderh, ordermin;
    /**
     * Start and end of the alert window as milliseconds after midnight, e.g. hour 7 gives
     * 25,200,000.
     */
    Long unixordertime, maxordertime, beforemillitime;
    String Arrivaltime;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adr11);

        // The extras must carry fromcls, GoBack and a RouteDesc containing "-", since each is used
        // without a null check.
        Bundle b = this.getIntent().getExtras();
        RouteName = b.getString("RouteName");
        StopName  = b.getString("StopName");
        GoBack    = b.getString("GoBack");
        RouteDesc = b.getString("RouteDesc");
        fromcls   = b.getString("fromcls");
        if ( fromcls.compareTo("favorite")==0 ) {
            sid = b.getString("id");
        }

        // The widgets must exist before setEvent attaches listeners and before OrderingTv's
        // visibility is set below.
        CreateWidget();
        setEvent();

        // First guess at the indicator; onResume runs after onCreate and GetFavorData then sets it
        // again from the stored favorites.
        if ( fromcls.compareTo("favorite")==0 ){
            OrderingTv.setVisibility(View.VISIBLE);
        } else {
            OrderingTv.setVisibility(View.GONE);
        }
    }

    private void CreateWidget() {
        LinearLayout topll = (LinearLayout) View.inflate(this, R.layout.top11, null);
        ((RelativeLayout) this.findViewById(R.id.toplayout)).addView(topll, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((RelativeLayout) ((RelativeLayout) this.findViewById(R.id.toplayout)).getParent()).setBackgroundResource(R.drawable.bg2);

        // Which widget set (sliders or steppers) is present depends on this layout; findViewById
        // returns null for the missing ones.
        LinearLayout contextll = (LinearLayout) View.inflate(this, R.layout.ct_orderstop2, null);
        contextll.setPadding(5, 0, 5, 0);
        ((RelativeLayout) this.findViewById(R.id.contextlayout)).addView(contextll, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        /* Controller */
        try {
            // In the stepper layout the slider views are null, so setOn throws here; the catch
            // only prints the trace and the rest of the setup still runs.
            textview_m = (TextView)findViewById(R.id.textview_m);
            textview_h1 = (TextView)findViewById(R.id.textview_h1);
            textview_h2 = (TextView)findViewById(R.id.textview_h2);
            seekBar_m = (SeekBar) findViewById(R.id.seekBar_m);
            seekBar_h1 = (SeekBar) findViewById(R.id.seekBar_h1);
            seekBar_h2 = (SeekBar) findViewById(R.id.seekBar_h2);
            toggleButton = (ToggleButton) findViewById(R.id.toggleButton1);
            button_on = (ImageButton)findViewById(R.id.imageButton_on);
            button_off = (ImageButton)findViewById(R.id.imageButton_off);
            // Brings the on/off images in line with the default ison of true.
            setOn(ison);
            textview_m.setText(String.valueOf(seekBar_m.getProgress()));
            int h = seekBar_h1.getProgress();
            // Hours up to 12 show as AM h, later ones as PM h-12; e.g. 12 shows AM 12, 13 shows PM
            // 1, and 0 shows AM 0.
            if ( h <= 12 ) {
                textview_h1.setText(""+getResources().getString(R.string.am)+h);
            } else {
                textview_h1.setText(""+getResources().getString(R.string.pm)+(h-12));
            }
            h = seekBar_h2.getProgress();
            if ( h <= 12 ) {
                textview_h2.setText(""+getResources().getString(R.string.am)+h);
            } else {
                textview_h2.setText(""+getResources().getString(R.string.pm)+(h-12));
            }
        }
        catch ( NullPointerException e ) { e.printStackTrace(); }
        catch ( Exception e ) { e.printStackTrace(); };
        OKBtn = (ImageButton) this.findViewById(R.id.order_ok_btn);
        CancelBtn = (ImageButton) this.findViewById(R.id.order_cancel_btn);
        ((TextView) findViewById(R.id.order_route_tv)).setText(RouteName);
        ((TextView) findViewById(R.id.order_stop_tv)).setText(StopName);
        // The first part of RouteDesc before "-" is the start terminal and the second is the end;
        // without a "-" the index 1 access throws.
        String Stop1 = RouteDesc.split("-")[0];
        String Stop2 = RouteDesc.split("-")[1];
        // GoBack "1" shows the outbound heading towards Stop2; any other value shows the return
        // heading towards Stop1.
        if( GoBack.compareTo("1") == 0 ) {
            ((TextView) findViewById(R.id.order_dir_tv)).setText(
                    getResources().getString(R.string.OrderStop_Go_To)+Stop2);
        } else {
            ((TextView) findViewById(R.id.order_dir_tv)).setText(
                    getResources().getString(R.string.OrderStop_Back_To)+Stop1);
        }
        OrderingTv  = (TextView)findViewById(R.id.showorder);
        EatTv = (TextView)findViewById(R.id.showEAT);

        NumBtns[0] = (ImageButton) this.findViewById(R.id.order_minus1);
        NumBtns[1] = (ImageButton) this.findViewById(R.id.order_plus1);
        NumBtns[2] = (ImageButton) this.findViewById(R.id.order_minus2);
        NumBtns[3] = (ImageButton) this.findViewById(R.id.order_plus2);
        NumBtns[4] = (ImageButton) this.findViewById(R.id.order_minus3);
        NumBtns[5] = (ImageButton) this.findViewById(R.id.order_plus3);

        bfEt = (EditText) this.findViewById(R.id.order_num1);
        hEt = (EditText) this.findViewById(R.id.order_num2);
        mEt = (EditText) this.findViewById(R.id.order_num3);

        TitleTv = (TextView) this.findViewById(R.id.titletv);
        SubTitleTv = (TextView) this.findViewById(R.id.subtitletv);
        TitleTv.setText(R.string.OrderStop);
        ((ImageView) this.findViewById(R.id.titleiv)).setImageDrawable(
                getResources().getDrawable(R.drawable.icon_b12));
        ((ScrollView) SubTitleTv.getParent()).setVisibility(View.GONE);
        BackBtn = (ImageButton) this.findViewById(R.id.titleiv2);

        // Pre-fills from a stored id such as "25200000,64800000,10,true,...": fields 0 and 1 are
        // divided by 3,600,000 to get hours 7 and 18, field 2 gives 10 minutes, and field 3 gives
        // the on flag. At least four fields are needed.
        if (!sid.equals("")) {
            Log.v("", "sid = " + sid);
            String[] s = sid.split(",");
            long h1 = Long.parseLong(s[0])/(60*60*1000);
            long h2 = Long.parseLong(s[1])/(60*60*1000);
            int m = Integer.parseInt(s[2]);
            boolean on = Boolean.parseBoolean(s[3]);
            seekBar_m.setProgress(m);
            seekBar_h1.setProgress((int)h1);
            seekBar_h2.setProgress((int)h2);
            toggleButton.setChecked(on);
            // Setting the toggle button alone does not change ison, so setOn is called as well.
            setOn(on);
            // setEvent has not attached the slider listeners yet, so the labels are refreshed here
            // by hand after setProgress.
            textview_m.setText(String.valueOf(seekBar_m.getProgress()));
            int h = seekBar_h1.getProgress();
            if ( h <= 12 ) {
                textview_h1.setText(""+getResources().getString(R.string.am)+h);
            } else {
                textview_h1.setText(""+getResources().getString(R.string.pm)+(h-12));
            }
            h = seekBar_h2.getProgress();
            if ( h <= 12 ) {
                textview_h2.setText(""+getResources().getString(R.string.am)+h);
            } else {
                textview_h2.setText(""+getResources().getString(R.string.pm)+(h-12));
            }
        }

        addBottomFunction();
    }

    private void setEvent() {
        // seekBar_m stands for the whole slider set; when it is null none of these listeners are
        // attached.
        if (seekBar_m!=null){
            seekBar_m.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Shows the minutes-before value as a plain number.
                    textview_m.setText(String.valueOf(seekBar.getProgress()));
                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            seekBar_h1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Same AM/PM labelling as in CreateWidget, updated live while dragging.
                    int h = seekBar.getProgress();
                    if ( h <= 12 ) {
                        textview_h1.setText(""+getResources().getString(R.string.am)+h);
                    } else {
                        textview_h1.setText(""+getResources().getString(R.string.pm)+(h-12));
                    }
                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            seekBar_h2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Same AM/PM labelling for the end-hour slider.
                    int h = seekBar.getProgress();
                    if ( h <= 12 ) {
                        textview_h2.setText(""+getResources().getString(R.string.am)+h);
                    } else {
                        textview_h2.setText(""+getResources().getString(R.string.pm)+(h-12));
                    }
                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            // The two image buttons act as a radio pair; setOn shows which one is chosen.
            button_on.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setOn(true);
                }
            });
            button_off.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setOn(false);
                }
            });
        }

        for (ImageButton btn : NumBtns) {
            btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        int num;
                        switch (v.getId()) {
                            case R.id.order_minus1:
                                num = Integer.parseInt(bfEt.getText().toString());
                                // An out-of-range value is first reset to 15, then the step is
                                // applied, and the value wraps within 3 to 60; e.g. 80 becomes 14
                                // and 3 wraps to 60.
                                if (num < 3 || num > 60) num = 15;
                                if (num == 3) {
                                    num = 60;
                                } else {
                                    --num;
                                }
                                bfEt.setText(String.valueOf(num));
                                break;
                            case R.id.order_plus1:
                                num = Integer.parseInt(bfEt.getText().toString());
                                // Wraps upward: 60 becomes 3, and an out-of-range value is reset
                                // to 15 before adding one, giving 16.
                                if (num < 3 || num > 60) num = 15;
                                if (num == 60) {
                                    num = 3;
                                } else {
                                    ++num;
                                }
                                bfEt.setText(String.valueOf(num));
                                break;
                            case R.id.order_minus2:
                                num = Integer.parseInt(hEt.getText().toString());
                                // The hour stays within 0 to 23 and resets to 12 when out of
                                // range; 0 wraps to 23.
                                if (num < 0 || num > 23) num = 12;
                                if (num == 0) {
                                    num = 23;
                                } else {
                                    --num;
                                }
                                hEt.setText(String.valueOf(num));
                                break;
                            case R.id.order_plus2:
                                num = Integer.parseInt(hEt.getText().toString());
                                // 23 wraps to 0; an out-of-range hour becomes 12 and then 13.
                                if (num < 0 || num > 23) num = 12;
                                if (num == 23) {
                                    num = 0;
                                } else {
                                    ++num;
                                }
                                hEt.setText(String.valueOf(num));
                                break;
                            case R.id.order_minus3:
                                num = Integer.parseInt(mEt.getText().toString());
                                // The minute stays within 0 to 59 and resets to 30 when out of
                                // range; 0 wraps to 59.
                                if (num < 0 || num > 59) num = 30;
                                if (num == 0) {
                                    num = 59;
                                } else {
                                    --num;
                                }
                                mEt.setText(String.valueOf(num));
                                break;
                            case R.id.order_plus3:
                                num = Integer.parseInt(mEt.getText().toString());
                                // 59 wraps to 0; an out-of-range minute becomes 30 and then 31.
                                if (num < 0 || num > 59) num = 30;
                                if (num == 59) {
                                    num = 0;
                                } else {
                                    ++num;
                                }
                                mEt.setText(String.valueOf(num));
                                break;
                        }
                    } catch (Exception e){
                        Log.d("_orderstop", e.toString());
                    }
                }
            });
        }

        OKBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The indicator is shown as soon as OK is pressed, even if validation then rejects
                // the input.
                OrderingTv.setVisibility(View.VISIBLE);
                if ( seekBar_m!=null ){
                    int m = seekBar_m.getProgress();
                    int h1 = seekBar_h1.getProgress();
                    int h2 = seekBar_h2.getProgress();
                    toggleButton.isChecked();
                    boolean on = ison;
                    /* 取得目前日期 */
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                    Date current = new java.util.Date();
                    // Today's date as an eight-digit yyyyMMdd number, stored in the id so a later
                    // dismissal can stamp its own date.
                    long nowdate = Long.parseLong(formatter.format(current));

                    // The window must start strictly before it ends; e.g. 8 to 8 or 18 to 7 is
                    // rejected.
                    if ( h1>=h2 ) {
                        Toast.makeText(OrderStop.this, R.string.OrderStopWarning2, Toast.LENGTH_SHORT).show();
                    } else {
                        // The warning lead time must be between 3 and 60 minutes.
                        if ( (m<3 || m>60) ) {
                            Toast.makeText(OrderStop.this, R.string.OrderStopWarning1, Toast.LENGTH_SHORT).show();
                        } else {
                            if ( (h1<0 || h1>23) || (h2<0 || h2>59) ) {
                                Toast.makeText(OrderStop.this, R.string.OrderStopWarning2, Toast.LENGTH_SHORT).show();
                            } else {
                                // Hours are converted to milliseconds after midnight in int
                                // arithmetic; the largest value, 23 × 3,600,000 = 82,800,000, fits
                                // in an int.
                                unixordertime = (long)(h1*1000*3600);
                                maxordertime = (long)(h2*1000*3600);
                                beforetime = m;

                                // The id is start ms, end ms, minutes-before, on flag and date,
                                // followed by a sixth field that repeats the on flag.
                                // OrderStopAlertDialog rewrites fields 4 and 5 of this layout.
                                String id = (unixordertime.toString() + "," + maxordertime.toString() + "," +
                                        String.valueOf(beforetime) + "," + String.valueOf(on) + "," + nowdate);
                                if (on) {
                                    id += ",true";
                                } else {
                                    id += ",false";
                                }
                                // A non-null result counts as an existing entry for this stop,
                                // route and direction, which is updated under sid with a
                                // confirmation toast. Otherwise the add dialog is shown with the
                                // new id.
                                HashMap map = _StoreFavorite.select(OrderStop.this, "orderstop", sid, StopName,
                                        RouteName + "," + GoBack + "," +
                                                RouteDesc);
                                if (map != null) {
                                    _StoreFavorite.updata(OrderStop.this, "orderstop", sid, id, StopName,
                                            RouteName + "," + GoBack + "," +
                                                    RouteDesc);

                                    Toast.makeText(OrderStop.this,
                                            getResources().getString(R.string.UpDateToFavMessage),
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    _StoreFavorite.showAddoneDialog(OrderStop.this, "orderstop", id,
                                            StopName,
                                            RouteName + "," + GoBack + "," +
                                                    RouteDesc);
                                }
                            }
                        }
                    }
                } else {
                    // Stepper layout: if any field is not an integer, the error is logged and OK
                    // does nothing.
                    int num1, num2, num3;
                    try {
                        num1 = Integer.parseInt(bfEt.getText().toString());
                        num2 = Integer.parseInt(hEt.getText().toString());
                        num3 = Integer.parseInt(mEt.getText().toString());
                    } catch (NumberFormatException e) {
                        Log.d("_orderstop", e.toString());
                        return;
                    }
                    if ((num1 < 3 || num1 > 60)) {
                        Toast.makeText(OrderStop.this, R.string.OrderStopWarning1, Toast.LENGTH_SHORT).show();
                    } else {
                        if ((num2 < 0 || num2 > 23) || (num3 < 0 || num3 > 59)) {
                            Toast.makeText(OrderStop.this, R.string.OrderStopWarning2, Toast.LENGTH_SHORT).show();
                        } else {
                            // The stepper time becomes milliseconds after midnight; e.g. 7:30
                            // gives (7 × 60 + 30) × 60 × 1000 = 27,000,000. This id carries only
                            // two fields, the time and the minutes-before value.
                            unixordertime = (Long.parseLong(hEt.getText().toString()) * 60
                                    + Long.parseLong(mEt.getText().toString())) * 60 * 1000;
                            beforetime = Integer.parseInt(bfEt.getText().toString());

                            _StoreFavorite.showAddoneDialog(OrderStop.this, "orderstop",
                                    unixordertime.toString() + "," + String.valueOf(beforetime),
                                    StopName,
                                    RouteName + "," + GoBack + "," +
                                            RouteDesc);

                        }
                    }
                }
            }
        });

        CancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancel and the title-bar back button both close the screen without saving.
                finish();
            }
        });

        BackBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Both images are first reset to their "off" look, then only the chosen one is highlighted, so
     * exactly one appears selected.
     */
    private void setOn(boolean on) {
        ison = on;
        button_on.setImageResource(R.drawable.icon_open_off);
        button_off.setImageResource(R.drawable.icon_close_off);
        if(on) {
            button_on.setImageResource(R.drawable.icon_open_on);
        } else {
            button_off.setImageResource(R.drawable.icon_close_on);
        }
    }

    /**
     * Scans the stored favorites for the first entry of type "orderstop" and caches it in fstring
     * as "DataType|Id|Name|Path", the pipe layout that OrderStopAlertDialog splits.
     */
    private void GetFavorData() {
        boolean isorder = false;
        ArrayList<HashMap<String, Object>> FavoriteData = _StoreFavorite.getFavorsitDatas(this);
        for (int i=0; i<FavoriteData.size(); i++){
            if ( FavoriteData.get(i).get("DataType").toString().compareTo("orderstop")==0 ) {
                isorder = true;
                fstring = String.format("%s|%s|%s|%s", FavoriteData.get(i).get("DataType").toString(),
                        FavoriteData.get(i).get("Id").toString(), FavoriteData.get(i).get("Name").toString(),
                        FavoriteData.get(i).get("Path").toString());
                break;
            }
        }
        // The indicator shows whether any order-stop favorite exists, not whether this particular
        // stop has one.
        if ( isorder ){
            OrderingTv.setVisibility(View.VISIBLE);
        } else {
            OrderingTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the front, so the indicator follows the favorites as they
        // change.
        GetFavorData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
