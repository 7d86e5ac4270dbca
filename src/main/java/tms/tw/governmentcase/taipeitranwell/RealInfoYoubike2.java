/*
 * Shows public-bike stations on a map screen: onCreate builds the widgets, takes a one-time
 * location fix, wires the buttons and centres the map on px/py. While the screen is resumed, a
 * Handler runnable requests station data around px/py every five minutes. BikeRequest parses each
 * reply into Info records kept in bikeList and puts the feed's timestamp in the info label. The
 * buttons set up in setEvent drive a region picker, a route-type checkbox dialog and a map/list
 * toggle. px and py are shared by the map centring, the GPS button and every request, and only
 * GetPosition changes them.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tms.tw.model.DB;
import tms.tw.model.HttpGetURL;
import tms.tw.model.tool;
import tms.tw.webkit.HttpRequest;

public class RealInfoYoubike2 extends _MainFrame implements LocationListener {

    /**
     * Obtained in GetPosition, which onCreate calls, and unregistered in onDestroy; the listener
     * callbacks below are empty, so the updates it delivers never move px/py.
     */
    private LocationManager mgr;

    /**
     * One entry of the region picker; PY holds the latitude and PX the longitude, as read from the
     * Regions resource.
     */
    private class RegionInfo {
        String Name = "";
        Double PX = 0D;
        Double PY = 0D;
    }

    /**
     * List adapter holding its own list of Info references; setInfo replaces that list's contents
     * and refreshes, while edits made to the Info objects themselves show on the next updateData.
     */
    private class BikeListAdapter extends BaseAdapter {
        ArrayList<Info> arr = new ArrayList<Info>();
        Context ctx;

        public BikeListAdapter(Context ctx) {
            this.ctx = ctx;
        }

        public BikeListAdapter(Context ctx, ArrayList<Info> arr) {
            this.ctx = ctx;
            this.arr.addAll(arr);
        }

        public void setInfo(ArrayList<Info> arr) {
            this.arr.clear();
            this.arr.addAll(arr);
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return arr.size();
        }

        @Override
        public Object getItem(int arg0) {
            return arr.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        /**
         * Reuses convertView when given, then shows the record's Name, content1 (optional time,
         * available bikes and spaces) and IconId1. With an empty list it returns null, which can
         * only happen if it is called while getCount is zero.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RelativeLayout baseLayout = null;
            if (arr.size() > 0) {
                if (convertView == null) {
                    baseLayout = (RelativeLayout) RelativeLayout.inflate(ctx, R.layout.list_item, null);
                } else {
                    baseLayout = (RelativeLayout) convertView;
                }
                TextView nametv = (TextView) baseLayout.findViewById(R.id.nametv);
                TextView subtv = (TextView) baseLayout.findViewById(R.id.subtv);
                ImageView titleiv = (ImageView) baseLayout.findViewById(R.id.titleiv);

                Info oneinfo = arr.get(position);
                nametv.setText(oneinfo.Name);
                subtv.setText(oneinfo.content1);
                titleiv.setImageResource(oneinfo.IconId1);
            }
            return baseLayout;
        }

        public void updateData() {
            this.notifyDataSetChanged();
        }
    }

    LinearLayout dialog_way_layout;
    Dialog dialog_way;
    Button dialog_way_button_ok;
    ListView dialog_way_listView;
    DialogAdapter dialogWayAdapter;
    String[] dialogName;
    Dialog dialog_info;
    Rect rect;

    /**
     * Fetches and parses the station feed for the current px/py; finish fills bikeList and
     * listTimeString, and updateview copies listTimeString into the info label.
     */
    private class BikeRequest extends HttpRequest {
        String listTimeString;

        public BikeRequest(String url) {
            super(url);
        }

        @Override
        public void finish(String tmp) {
            // The reply is split on "|_" and only the first block is used; within it, rows are
            // separated by "&_". Row 0 is skipped by the loop below, and the last row carries the
            // feed time.
            String[] lines = tmp.split("\\|_");
            String[] row = lines[0].split("\\&_");
            String lastTime = row[row.length - 1];

            // Field separators are stripped from the time row, leaving a yyyyMMddHHmmss digit
            // string. If it is shorter than 14 characters, substring throws, the exception is
            // caught and listTimeString stays null, since every refresh uses a new BikeRequest.
            lastTime = lastTime.replace(",_", "");
            try {
                String yyyy = lastTime.substring(0, 4);
                String MM = lastTime.substring(4, 6);
                String dd = lastTime.substring(6, 8);
                String hh = lastTime.substring(8, 10);
                String mm = lastTime.substring(10, 12);
                String ss = lastTime.substring(12, 14);
                listTimeString = getResources().getString(R.string.Favorite_Update_time) + yyyy + "/" + MM
                                + "/" + dd + " " + hh + ":" + mm;
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            // Each row is a station whose fields are separated by ",_": 0 id, 1 name, 2 PX, 3 PY,
            // 4 free parking spaces, 5 available bikes, 6 address and, optionally, 7 an update
            // time. Any exception in a row, such as too few fields or a non-numeric count, skips
            // only that row.
            for (int i = 1; i < row.length; i++) {
                try {
                    String[] v = row[i].split("\\,_");
                    Info info = new Info();
                    // A station already in bikeList with the same name is reused and updated in
                    // place, so the five-minute refreshes update records instead of duplicating
                    // them; otherwise the new Info is used.
                    for (int j = 0; j < bikeList.size(); j++) {
                        Info ii = bikeList.get(j);
                        if (v[1].equals(ii.Name)) {
                            info = ii;
                            break;
                        }
                    }

                    info.isShow = true;
                    info.Id = v[0];
                    info.Name = v[1];
                    // An empty coordinate field becomes 0 rather than failing the row.
                    info.PX = (v[2].length() > 0) ? Double.parseDouble(v[2]) : 0;
                    info.PY = (v[3].length() > 0) ? Double.parseDouble(v[3]) : 0;
                    info.IconId1 = R.drawable.icon_b5;

                    // Both counts are parsed as integers, so a non-numeric value throws here and
                    // the row is dropped before it can reach bikeList.
                    int bike = Integer.parseInt(v[5]);// 可借車
                    int lock = Integer.parseInt(v[4]);// 可還車
                    info.IconId2 = R.drawable.bike_map_item;
                    String newline = "\n";

                    StringBuilder content = new StringBuilder();

                    // The eighth field is optional; when present, its hour and minute, cut from
                    // the same 14-character layout, open the text after the update-time label.
                    if (v.length > 7) {
                        content.append(getResources().getString(R.string.Favorite_Update_time));

                        String yyyy = v[7].substring(0, 4);
                        String MM = v[7].substring(4, 6);
                        String dd = v[7].substring(6, 8);
                        String hh = v[7].substring(8, 10);
                        String mm = v[7].substring(10, 12);
                        String ss = v[7].substring(12, 14);

                        content.append(hh + ":" + mm);
                        content.append(newline);
                    }

                    content.append(getResources().getString(R.string.YouBike_Available_YouBike) + v[5]);
                    content.append(newline);
                    content.append(getResources().getString(R.string.YouBike_Available_Parking_Space) + v[4]);

                    // content1 is captured before the address is appended, so it holds time, bikes
                    // and spaces, while content2 adds the address line. content3 is bikes/spaces;
                    // for example, it is "14/8" when v[5] is 14 and v[4] is 8.
                    info.content1 = content.toString();
                    content.append(newline);
                    content.append(getResources().getString(R.string.YouBike_Address) + v[6]);
                    info.content2 = content.toString();
                    info.content3 = v[5] + "/" + v[4];

                    String s1 = "";
                    for (int j = 0; j < v.length; j++)
                        s1 = s1 + v[j] + " , ";

                    String s2 = info.Id;

                    Log.d("", s1 + " (" + isGPSX(px) + "," + isGPSY(py) + ")");
                    info.isBike = true;
                    // contains compares with equals, which Info does not override, so it matches
                    // only the reused object, which is already in the list; new stations are
                    // appended.
                    if (!bikeList.contains(info))
                        bikeList.add(info);

                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void updateview() {
            // Shows the label built in finish; it is null when the timestamp parse failed.
            textvie_info.setText(listTimeString);
        }
    }

    /**
     * Parses a list of other bike-related points into entranceList, with no view update.
     */
    private class EntranceRequest extends HttpRequest {

        public EntranceRequest(String url) {
            super(url);
        }

        @Override
        public void finish(String tmp) {
            // A null or empty reply, or one containing "error", leaves entranceList untouched.
            // Records are separated by "_|" and fields by ",_": 1 name, 2 url, 3 PX, 4 PY, 5 kind
            // id. Lines with fewer than six fields are ignored.
            if (tmp != null && tmp.length() > 0 && tmp.indexOf("error") < 0) {
                String[] line = tmp.split("\\_\\|");
                for (int i = 0; line != null && i < line.length; i++) {
                    String[] v = line[i].split("\\,\\_");
                    if (v.length > 5) {
                        Info info = new Info();
                        info.isShow = false;

                        String s = v[0];
                        String kindid = v[5];
                        // Ids are built from the line index, so the fourth line (i = 3) gets
                        // "100003".
                        info.Id = Long.toString(100000 + i);
                        info.Name = v[1];
                        // parseDouble failures are not caught here and leave finish, so lines
                        // after a bad coordinate are not processed.
                        info.PX = Double.parseDouble(v[3]);
                        info.PY = Double.parseDouble(v[4]);
                        info.url = v[2];
                        info.kindid = kindid;
                        info.IconId1 = R.drawable.icon_b5;
                        info.IconId2 = R.drawable.icon_b5_2;
                        // entries of kind "3" are skipped
                        if (!kindid.equals("3")) {
                            // Kind 1 gets the black marker when its url is empty; kinds 2 and 4 to
                            // 7 get their own markers, and any other kind keeps icon_b5_2.
                            if (kindid.equals("1")) {
                                info.IconId2 = R.drawable.bike_map_02;
                                if (info.url.equals("")) {
                                    info.IconId2 = R.drawable.bike_map_02_black;
                                }
                            } else if (kindid.equals("2")) {
                                info.IconId2 = R.drawable.bike_map_01;
                            } else if (kindid.equals("3")) {
                                info.IconId2 = R.drawable.bike_map_03;
                            } else if (kindid.equals("4")) {
                                info.IconId2 = R.drawable.bike_map_04;
                            } else if (kindid.equals("5")) {
                                info.IconId2 = R.drawable.bike_map_06;
                            } else if (kindid.equals("6")) {
                                info.IconId2 = R.drawable.bike_map_05;
                            } else if (kindid.equals("7")) {
                                info.IconId2 = R.drawable.bike_map_07_16;
                            }
                            info.isBike = false;
                            entranceList.add(info);
                            Log.v("", info.Id + " " + info.Name + " url=" + info.url);
                        }
                    }
                }
            }
        }

        @Override
        public void updateview() {

        }

    }

    /**
     * One point, either a station from BikeRequest (isBike true) or an entry from EntranceRequest
     * (isBike false). content1 and content2 hold display text, content3 the "bikes/spaces" pair,
     * and IconId1 the icon the list shows.
     */
    private class Info {
        String Id = "";
        String Name = "";
        String content1 = "";
        String content2 = "";
        String content3 = "";
        Double PX = 0D;
        Double PY = 0D;
        int IconId1 = 0;
        int IconId2 = 0;
        boolean isBike = false;
        String url = "";
        String kindid = "0";
        boolean isShow = false;
    }

    ListView BikeListView;

    AlertDialog.Builder regionlist;

    TextView TitleTv;
    TextView SubTitleTv;
    TextView PopTv;
    TextView MapInfoTv;
    ImageButton ClearBtn;
    ImageButton PopBtn;
    ImageButton MapListBtn;
    ImageButton[] TypeBtns = new ImageButton[3];

    RelativeLayout mapLayout;
    RelativeLayout listLayout;
    ScrollView scrollview = null;
    RelativeLayout PopContextll;

    ArrayList<RegionInfo> Regions = new ArrayList<RegionInfo>();

    private MapView mapview;
    private MapController mmc = null;
    private int screenwidth = 0;
    private int screenheigth = 0;
    private Handler mHandler = new Handler();

    /**
     * Runs upDataBike and re-posts itself every 300000 ms (five minutes). onResume starts the
     * chain with no delay and onPause removes it, so a single chain runs while the screen is in
     * front.
     */
    private Runnable mUpdateData = new Runnable() {

        @Override
        public void run() {
            upDataBike();
            Log.v("", "UpData");
            mHandler.postDelayed(this, 300000);
        }
    };
    private String best = "";
    Location nowlocation = null;
    /**
     * GetPosition copies a found fix into px/py only while this is true.
     */
    boolean isLoc = true;
    boolean isLocFirst = true;
    /**
     * Starts from the defaults of _MainFrame; GetPosition replaces them with a fix when one is
     * found. Wherever a GeoPoint is built, px is used as the longitude and py as the latitude.
     */
    double px = getDefaultGPSX();
    double py = getDefaultGPSY();

    /**
     * Station records kept across refreshes; BikeRequest updates matching names in place and
     * appends new ones.
     */
    ArrayList<Info> bikeList = new ArrayList<Info>();
    ArrayList<Info> entranceList = new ArrayList<Info>();

    private ViewGroup zoom;
    private ZoomControls zc;

    DisplayMetrics dm;

    ImageButton button_gps;
    ImageButton button_info;
    ImageButton button_info2;
    ImageButton button_info_way;
    ImageButton button_regiontype;

    TextView textvie_info;
    RelativeLayout relativeLayout_info;
    BikeRequest bikeRequest;

    ProgressDialog progressDialog;
    int phone_width, phone_height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adr11);
        CreateWidget();
        GetPosition();
        setEvent();
        // GeoPoint takes integer micro-degrees, latitude first: py 25.0478 becomes 25047800
        // through round, String.valueOf and parseInt.
        GeoPoint point = new GeoPoint(Integer.parseInt(String.valueOf(Math.round(py * 1E6))),
                        Integer.parseInt(String.valueOf(Math.round(px * 1E6))));
        mmc.animateTo(point);
        mmc.setZoom(14);
    }

    private void CreateWidget() {
        {
            LinearLayout topll = (LinearLayout) LinearLayout.inflate(this, R.layout.topmenu, null);
            ((RelativeLayout) findViewById(R.id.toplayout)).addView(topll, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((RelativeLayout) findViewById(R.id.toplayout).getParent()).setBackgroundResource(R.drawable.bg2);
            RelativeLayout contextll = (RelativeLayout) RelativeLayout.inflate(this, R.layout.ct_realinfo, null);
            ((RelativeLayout) findViewById(R.id.contextlayout)).addView(contextll, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

            ((LinearLayout) findViewById(R.id.typell)).setVisibility(View.VISIBLE);

            findViewById(R.id.activitytypebtn).setVisibility(View.GONE);
            BikeListView = (ListView) findViewById(R.id.resultlist);
            mapLayout = (RelativeLayout) findViewById(R.id.maptypell);

            listLayout = (RelativeLayout) findViewById(R.id.listtypell);

            BikeListView.setDividerHeight(0);
            BikeListView.setCacheColorHint(getResources().getColor(R.color.transparent));

            {
                PopContextll = (RelativeLayout) RelativeLayout.inflate(this, R.layout.showinfo2, null);
                PopTv = (TextView) PopContextll.findViewById(R.id.textView1);
                PopBtn = (ImageButton) PopContextll.findViewById(R.id.btn);
            }
            mapview = (MapView) findViewById(R.id.mapview);
            mapview.setClickable(true);
            mapview.setEnabled(true);
            mmc = mapview.getController();

            zc = (ZoomControls) findViewById(R.id.MapZoomControl);

            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenwidth = dm.widthPixels;
            screenheigth = dm.heightPixels;
        }
        SubTitleTv = (TextView) findViewById(R.id.subtitletv);
        SubTitleTv.setText(R.string.Youbike);

        addTopFunction(5);
        InfoMenuBtns[5].setImageResource(R.drawable.icon_b5_1);

        MapListBtn = (ImageButton) findViewById(R.id.maplistbtn);
        MapListBtn.setVisibility(View.GONE);

        textvie_info = (TextView) findViewById(R.id.textView_info);
        textvie_info.setVisibility(View.VISIBLE);

        relativeLayout_info = (RelativeLayout) findViewById(R.id.relativeLayout_info);
        relativeLayout_info.setVisibility(View.VISIBLE);

        button_info = (ImageButton) findViewById(R.id.info);
        button_info2 = (ImageButton) findViewById(R.id.info2);
        button_info_way = (ImageButton) findViewById(R.id.info_way);
        button_gps = (ImageButton) findViewById(R.id.gpstypebtn);
        button_regiontype = (ImageButton) findViewById(R.id.regiontypebtn);

        // Each Regions item is "name,latitude,longitude". The parsed values go into Regions, while
        // temp is overwritten with the raw first field (not the tool.ENtoZH result), so picker
        // labels and Regions share the same index.
        String[] temp = getResources().getStringArray(R.array.Regions);
        for (int i = 0; i < temp.length; i++) {
            RegionInfo newinfo = new RegionInfo();
            String[] Values = temp[i].split(",");
            newinfo.Name = tool.ENtoZH(Values[0]);
            newinfo.PY = Double.parseDouble(Values[1]);
            newinfo.PX = Double.parseDouble(Values[2]);

            Regions.add(newinfo);
            temp[i] = Values[0];
        }

        regionlist = new AlertDialog.Builder(this);
        regionlist.setTitle(R.string.choseRegion);
        // which is the tapped index, matching Regions because both were filled in the same loop;
        // the map pans without changing zoom.
        regionlist.setItems(temp, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                RegionInfo info = Regions.get(which);
                GeoPoint point = new GeoPoint(Integer.parseInt(String.valueOf(Math.round(info.PY * 1E6))),
                                Integer.parseInt(String.valueOf(Math.round(info.PX * 1E6))));
                mmc.animateTo(point);
            }
        });
        // With the constant 4.1 the test always passes, so the info buttons, and the map/list
        // toggle hidden above, are shown.
        double api = Double.parseDouble("4.1");
        if (api > 3.5) {
            button_info.setVisibility(View.VISIBLE);
            button_info2.setVisibility(View.VISIBLE);
            button_info_way.setVisibility(View.VISIBLE);
            MapListBtn.setVisibility(View.VISIBLE);
        }

        // Set not cancellable, so the back key cannot dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.Loading));
        progressDialog.setCancelable(false);

        dialog_way_layout = (LinearLayout) RelativeLayout.inflate(this, R.layout.bike_dialog, null);
        dialog_way = new Dialog(this);
        dialog_way.setTitle(getResources().getString(R.string.YouBike_dialog_list_title));
        dialog_way.setContentView(dialog_way_layout);

        dialog_way_button_ok = (Button) dialog_way_layout.findViewById(R.id.button_ok);
        dialog_way_listView = (ListView) dialog_way_layout.findViewById(R.id.listView);

        // Five route-type rows in fixed order; YouBike_dialog_list must have at least five names,
        // or the indexing throws.
        dialogWayAdapter = new DialogAdapter(this);
        dialogName = getResources().getStringArray(R.array.YouBike_dialog_list);
        dialogWayAdapter.setInfo(dialogName[0], R.drawable.icon_route_39);
        dialogWayAdapter.setInfo(dialogName[1], R.drawable.bike_map_02_35);
        dialogWayAdapter.setInfo(dialogName[2], R.drawable.bike_map_01_35);
        dialogWayAdapter.setInfo(dialogName[3], R.drawable.bike_map_03_35);
        dialogWayAdapter.setInfo(dialogName[4], R.drawable.bike_map_07_35);

        dialog_way_listView.setAdapter(dialogWayAdapter);

        addBottomFunction();
    }

    /**
     * Backs the route-type dialog: setInfo appends a row and refreshes, and each row's checkbox
     * writes straight into its DialogInfo.check, so the choices survive view recycling.
     */
    public class DialogAdapter extends BaseAdapter {

        Context ctx;
        ArrayList<DialogInfo> arr = new ArrayList<DialogInfo>();

        public DialogAdapter(Context ctx) {
            this.ctx = ctx;
        }

        public void setInfo(String name, int draw) {
            DialogInfo info = new DialogInfo();
            info.name = name;
            info.draw = draw;
            arr.add(info);
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return arr.size();
        }

        @Override
        public Object getItem(int arg0) {
            return arr.get(arg0);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            RelativeLayout baseLayout = null;

            final DialogInfo info = arr.get(position);
            if (info != null) {
                if (convertView == null) {
                    baseLayout = (RelativeLayout) RelativeLayout.inflate(ctx, R.layout.bike_dialog_item, null);
                } else {
                    baseLayout = (RelativeLayout) convertView;
                }
                TextView textView = (TextView) baseLayout.findViewById(R.id.textView);
                ImageView imageView = (ImageView) baseLayout.findViewById(R.id.imageView);
                CheckBox checkBox = (CheckBox) baseLayout.findViewById(R.id.checkBox);
                // The listener is replaced before setChecked: on a recycled view, setting the
                // state first would fire the old listener and copy this row's value into the
                // previous row's DialogInfo. Here setChecked only writes the same value back.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        info.check = isChecked;
                    }
                });

                textView.setText(info.name);
                imageView.setImageResource(info.draw);
                checkBox.setChecked(info.check);
            }

            return baseLayout;
        }

        public class DialogInfo {
            String name = "";
            int draw;
            boolean check = false;
        }

    }

    /**
     * Wires the widgets created in CreateWidget, so it must run after it, as onCreate does.
     */
    private void setEvent() {
        button_gps.setVisibility(View.VISIBLE);
        button_gps.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // nowlocation is set only in GetPosition, so without a fix at start-up this button
                // only shows a hint, even if a provider delivers a location later.
                if (nowlocation == null) {
                    Toast.makeText(RealInfoYoubike2.this,
                                    getResources().getString(R.string.openGPS2), Toast.LENGTH_LONG).show();
                } else {
                    GeoPoint point = new GeoPoint(Integer.parseInt(String.valueOf(Math.round(py * 1E6))),
                                    Integer.parseInt(String.valueOf(Math.round(px * 1E6))));
                    mmc.animateTo(point);
                }
            }
        });

        button_regiontype.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                regionlist.show();
            }
        });

        button_info_way.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog_way.show();

            }
        });

        dialog_way_button_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog_way.dismiss();
            }
        });

        // Switches between the map and list panes, closing the popup first and swapping the toggle
        // icon and subtitle to match the pane now shown.
        MapListBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PopContextll.setVisibility(View.GONE);
                if (listLayout.getVisibility() == View.GONE) {
                    listLayout.setVisibility(View.VISIBLE);
                    mapLayout.setVisibility(View.GONE);
                    MapListBtn.setImageResource(R.drawable.icon_b27);
                    SubTitleTv.setText(getResources().getString(R.string.Youbike_list_title));
                } else {
                    listLayout.setVisibility(View.GONE);
                    mapLayout.setVisibility(View.VISIBLE);
                    MapListBtn.setImageResource(R.drawable.icon_b18);
                    SubTitleTv.setText(getResources().getString(R.string.Youbike));
                }
            }

        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHandler.postDelayed(mUpdateData, 0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        // Cancels the pending refresh so no request is posted while the screen is hidden.
        mHandler.removeCallbacks(mUpdateData);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // mgr is set in onCreate through GetPosition, so it is non-null here; this cancels every
        // provider registration made there for this listener.
        mgr.removeUpdates(this);
        super.onDestroy();
    }

    /**
     * Left empty: the position used for requests and centring is the one taken once in
     * GetPosition.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Finds a starting location and registers this activity for updates. The body runs only when
     * GPS or network positioning is enabled; otherwise px/py keep their defaults.
     */
    private void GetPosition() {
        mgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        best = mgr.getBestProvider(criteria, true);
        Location lastlocation = null;
        if (mgr.isProviderEnabled(LocationManager.GPS_PROVIDER) || mgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // The best enabled provider is asked for updates every 60000 ms or 1 metre, and its
            // last fix is used only if it is at most 120000 ms (two minutes) old.
            best = mgr.getBestProvider(criteria, true);
            mgr.requestLocationUpdates(best, 60000, 1, this);
            if (mgr.getLastKnownLocation(best) != null
                            && (Calendar.getInstance().getTimeInMillis() - mgr.getLastKnownLocation(best).getTime()) <= 120000)
                lastlocation = mgr.getLastKnownLocation(best);
            {
                // If that gave nothing, providers are registered in turn until one has any
                // last-known fix, whatever its age, and that provider becomes best.
                List<String> providers = mgr.getAllProviders();
                int pcount = providers.size();
                for (int pint = 0; lastlocation == null && pint < pcount; pint++) {
                    mgr.requestLocationUpdates(providers.get(pint), 60000, 1, this);
                    if (mgr.getLastKnownLocation(providers.get(pint)) != null) {
                        lastlocation = mgr.getLastKnownLocation(providers.get(pint));
                        best = providers.get(pint);
                    }
                }
            }
            if (lastlocation != null) {
                nowlocation = lastlocation;
                // isGPSX and isGPSY are applied to the longitude and latitude before they are
                // stored.
                if (isLoc) {
                    px = isGPSX(nowlocation.getLongitude());
                    py = isGPSY(nowlocation.getLatitude());
                }
            }
        }
    }

    /**
     * Each call creates a fresh BikeRequest, replacing bikeRequest, for range=5000 around the
     * current px/py in DB.lang.
     */
    private void upDataBike() {
        bikeRequest = new BikeRequest(HttpGetURL._Youbike + "?px=" + px + "&py=" + py + "&range=" + 5000
                        + "&CONTENT=ALL&phone=android&lang=" + DB.lang);
        bikeRequest.start();
    }

}
