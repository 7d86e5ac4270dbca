/*
 * Shows an intercity information screen built from four pages stacked in one content area: a main
 * menu, a northern airports list, a Songshan airport list and a bus station list. It moves between
 * them by toggling visibility rather than starting new activities. Button listeners either switch
 * page, updating the title and back controls, or call a Click_ method, which checks connectivity,
 * logs the action and launches a web view, map or station activity with extras. back() walks the
 * pages in reverse and finishes the activity from the main menu. A separate expandable tree of
 * Node entries in the LeftList2 list view reaches many of the same Click_ methods, inserting and
 * removing child rows in place.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import tms.tw.governmentcase.taipeitranwell.transfer.MapActivity;
import tms.tw.governmentcase.taipeitranwell.transfer.NewMapActivity;
import tms.tw.governmentcase.taipeitranwell.transfer.util.CommonUtil;
import tms.tw.governmentcase.taipeitranwell.utils.ActivityCollector;
import tms.tw.model.HttpGetURL;
import tms.tw.model.Node;
import tms.tw.model.TreeViewAdapter;

/**
 * Relies on the base activity for the menu, the title and slide-back views, vHeight, ComeType and
 * helpers such as isOnline, isTabletDevice and sendGoogleAnalytics; these are used from onCreate
 * onward.
 */
public class Info_City extends MainActivity3 {

    /**
     * Created in addLift2NodeFunction and kept as a field so that its item click listener can call
     * notifyDataSetChanged after rows are inserted or removed.
     */
    private TreeViewAdapter treeViewAdapter;

    /**
     * Assigned to this activity in onCreate; AddLeft2NewsInfo reads strings through it, so it is
     * null until onCreate has run.
     */
    private Context ctx;

    //===== flag =====//
    private boolean isClickSaAir_RTS = false;

    //===== UI =====//
    private ImageView MapBtn;
    /**
     * The array lengths match the number of button ids looked up for each page in CreateWidget (5,
     * 2, 3 and 7). SetEvent and the padding loops iterate whole arrays, so any slot left unfilled
     * would be null there.
     */
    private TextView[] CityFunBtns = new TextView[5];
    private TextView[] AirportBtns = new TextView[2];
    private TextView[] SaAirBtns = new TextView[3];
    private TextView[] RtsBtns = new TextView[7];
    /**
     * Decoded in CreateWidget and recycled in onDestroy.
     */
    private Bitmap BgBitmap;
    private RelativeLayout ContentLayout;

    /**
     * The four pages added to ContentLayout. Each listener and each back() branch shows one page
     * and hides the page it came from, so only one page is visible at a time.
     */
    private LinearLayout CityInfoLayout, AirportLayout, SongshanLayout, RtsLayout;

    /**
     * Station index sent as the "RtsType" extra by the one-argument SendInformatToNext; each
     * Click_Airport_SA_RTS_ method assigns it just before that call.
     */
    private int RtsType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this, Info_City.class);
        // The layout must be set before CreateWidget and SetEvent, which look up views in it
        // through findViewById.
        setContentView(R.layout.mlayout02);
        // Logs the visit and reports the screen name to analytics before any widget is built.
        WriteActivityLog(this, "IntercityInfo");
        this.ctx = this;
        initMenu(7);
        sendGoogleAnalytics("城際資訊");

        setMenuEvent();

        // CreateWidget fills the button arrays that SetEvent iterates, so these two calls must
        // stay in this order.
        CreateWidget();
        SetEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the background bitmap's pixel memory once the activity is torn down. BgBitmap is
        // only assigned in CreateWidget, so this relies on onCreate having got that far.
        BgBitmap.recycle();
    }

    private void CreateWidget() {
        // Container for all four pages; they are added with MATCH_PARENT size and overlap, and
        // visibility decides which one shows.
        ContentLayout = (RelativeLayout) findViewById(R.id.ContentLayout);

        // The on-screen back control hides the slide control and then steps back one page, just
        // like the hardware back key.
        btnSlideBackBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btnSlide.setVisibility(View.INVISIBLE);
                back();
            }
        });

        if (isDirection()) {

        }
        //=== 城際資訊 ===//
        CityInfoLayout = (LinearLayout) View.inflate(this, R.layout.ctl_info_city3, null);
        // Each page is attached to ContentLayout before its buttons are looked up, because the
        // activity's findViewById only finds views already in its hierarchy. Looking them up first
        // would leave the arrays holding null.
        ContentLayout.addView(CityInfoLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        CityFunBtns[0] = (TextView) findViewById(R.id.CityFunBtn01);
        CityFunBtns[1] = (TextView) findViewById(R.id.CityFunBtn02);
        CityFunBtns[2] = (TextView) findViewById(R.id.CityFunBtn03);
        CityFunBtns[3] = (TextView) findViewById(R.id.CityFunBtn04);
        CityFunBtns[4] = (TextView) findViewById(R.id.CityFunBtn05);

        //=== 北部機場 ===//
        AirportLayout = (LinearLayout) View.inflate(this, R.layout.ctl_info_city_air, null);
        ContentLayout.addView(AirportLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AirportBtns[0] = (TextView) findViewById(R.id.AirportBtn01);
        AirportBtns[1] = (TextView) findViewById(R.id.AirportBtn02);
        // Every page except the main menu starts hidden.
        AirportLayout.setVisibility(View.GONE);

        //=== 北部機場 - 松山機場 ===//
        SongshanLayout = (LinearLayout) View.inflate(this, R.layout.ctl_info_city_air_ss, null);
        ContentLayout.addView(SongshanLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        SaAirBtns[0] = (TextView) findViewById(R.id.SaAirBtn01);
        SaAirBtns[1] = (TextView) findViewById(R.id.SaAirBtn02);
        SaAirBtns[2] = (TextView) findViewById(R.id.SaAirBtn03);
        SongshanLayout.setVisibility(View.GONE);

        //=== 客運轉運站 ===//
        RtsLayout = (LinearLayout) View.inflate(this, R.layout.ctl_info_city_rts, null);
        ContentLayout.addView(RtsLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RtsBtns[0] = (TextView) findViewById(R.id.RtsBtn01);
        RtsBtns[1] = (TextView) findViewById(R.id.RtsBtn02);
        RtsBtns[2] = (TextView) findViewById(R.id.RtsBtn03);
        RtsBtns[3] = (TextView) findViewById(R.id.RtsBtn04);
        RtsBtns[4] = (TextView) findViewById(R.id.RtsBtn05);
        RtsBtns[5] = (TextView) findViewById(R.id.RtsBtn06);
        RtsBtns[6] = (TextView) findViewById(R.id.RtsBtn07);
        RtsLayout.setVisibility(View.GONE);

        // Padding scales with screen height. For example, a vHeight of 1920 gives 1920 × 0.009 =
        // 17.28, which the cast truncates to 17 pixels on every side of every button.
        int padding = (int) (vHeight * 0.009);
        for (int i = 0; i < CityFunBtns.length; i++) {
            CityFunBtns[i].setPadding(padding, padding, padding, padding);
        }
        for (int i = 0; i < AirportBtns.length; i++) {
            AirportBtns[i].setPadding(padding, padding, padding, padding);
        }
        for (int i = 0; i < SaAirBtns.length; i++) {
            SaAirBtns[i].setPadding(padding, padding, padding, padding);
        }
        for (int i = 0; i < RtsBtns.length; i++) {
            RtsBtns[i].setPadding(padding, padding, padding, padding);
        }

        BgBitmap = GetBitmap(R.drawable.appbg);
        ((ImageView) findViewById(R.id.BgImg)).setImageBitmap(BgBitmap);

        // The title starts as the main menu's; back() sets it again whenever it returns to the
        // main menu.
        pageTitle.setText(getString(R.string.Title_CityInfo));
        AddMenuBtns(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through back(), and returning true stops the system
        // from finishing the activity directly; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Steps one page up, checked in this order: stations opened from Songshan return to Songshan,
     * Songshan returns to the airports list, the airports list and the plain station list return
     * to the main menu, and from the main menu the activity finishes.
     */
    private void back() {
        // The flag test must come before the plain station test, because the station page is
        // visible in both cases and only the flag tells which page opened it.
        if (isClickSaAir_RTS && RtsLayout.getVisibility() == View.VISIBLE) {
            isClickSaAir_RTS = false;
            pageTitle.setText(getString(R.string.Title_Airport_SA));
            RtsLayout.setVisibility(View.GONE);
            SongshanLayout.setVisibility(View.VISIBLE);
        } else if (SongshanLayout.getVisibility() == View.VISIBLE) {
            pageTitle.setText(getString(R.string.Title_Airport));
            // The back controls stay shown because the airports list is still a sub-page that
            // back() can leave.
            btnSlideBack.setVisibility(View.VISIBLE);
            btnSlideBackBtn.setVisibility(View.VISIBLE);
            SongshanLayout.setVisibility(View.GONE);
            AirportLayout.setVisibility(View.VISIBLE);
        } else if (AirportLayout.getVisibility() == View.VISIBLE) {
            pageTitle.setText(getString(R.string.Title_CityInfo));
            AirportLayout.setVisibility(View.GONE);
            CityInfoLayout.setVisibility(View.VISIBLE);
        } else if (RtsLayout.getVisibility() == View.VISIBLE) {
            pageTitle.setText(getString(R.string.Title_CityInfo));
            RtsLayout.setVisibility(View.GONE);
            CityInfoLayout.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    /**
     * Attaches one shared listener per page; each listener tells its buttons apart by view id.
     */
    private void SetEvent() {
        for (TextView oneIv : CityFunBtns) {
            oneIv.setOnClickListener(CityFunBtnsClick);
        }
        for (TextView oneIv : AirportBtns) {
            oneIv.setOnClickListener(AirportBtnsClick);
        }
        for (TextView oneIv : SaAirBtns) {
            oneIv.setOnClickListener(SaAirBtnsClick);
        }
        for (TextView oneIv : RtsBtns) {
            oneIv.setOnClickListener(RtsBtnsClick);
        }
    }

    //======================== Function ========================//
    View.OnClickListener CityFunBtnsClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Buttons 1, 2 and 5 leave this screen. Buttons 3 and 4 switch to an inner page in
            // place and show the back controls so that back() can return to the main menu.
            switch (v.getId()) {
                case R.id.CityFunBtn01:
                    Click_Train();
                    break;
                case R.id.CityFunBtn02:
                    Click_TRA();
                    break;
                case R.id.CityFunBtn03:
                    setTitleBarTitle(getString(R.string.Title_Airport));
                    btnSlideBack.setVisibility(View.VISIBLE);
                    btnSlideBackBtn.setVisibility(View.VISIBLE);
                    sendGoogleAnalytics("城際資訊_北部機場_列表");
                    AirportLayout.setVisibility(View.VISIBLE);
                    CityInfoLayout.setVisibility(View.GONE);
                    break;
                case R.id.CityFunBtn04:

                    // Opens the station list without touching isClickSaAir_RTS, so the station
                    // buttons follow whatever the flag currently holds.
                    setTitleBarTitle(getString(R.string.Title_RTS));

                    btnSlide.setVisibility(View.INVISIBLE);
                    btnSlideBack.setVisibility(View.VISIBLE);
                    btnSlideBackBtn.setVisibility(View.VISIBLE);

                    RtsLayout.setVisibility(View.VISIBLE);
                    CityInfoLayout.setVisibility(View.GONE);

                    sendGoogleAnalytics("城際資訊_客運轉運站_列表");
                    break;
                case R.id.CityFunBtn05:
                    changeTo_iBus();
                    break;
            }
        }
    };

    View.OnClickListener AirportBtnsClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The first airport opens the Songshan page in place; the second opens its web page
            // directly through Click_Airport_TY.
            switch (v.getId()) {
                case R.id.AirportBtn01:
                    setTitleBarTitle(getString(R.string.Title_Airport_SA));
                    sendGoogleAnalytics("城際資訊_北部機場_松山機場_列表");
                    btnSlideBack.setVisibility(View.VISIBLE);
                    btnSlideBackBtn.setVisibility(View.VISIBLE);
                    SongshanLayout.setVisibility(View.VISIBLE);
                    AirportLayout.setVisibility(View.GONE);
                    break;
                case R.id.AirportBtn02:
                    Click_Airport_TY();
                    break;
            }
        }
    };

    View.OnClickListener SaAirBtnsClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Each Songshan option leaves this screen for a web page or, for the bus option, a
            // transfer map.
            switch (v.getId()) {
                case R.id.SaAirBtn01:
                    Click_Airport_SA();
                    break;
                case R.id.SaAirBtn02:
                    Click_Airport_SA_Bus();

                    break;
                case R.id.SaAirBtn03:
                    Click_Airport_SA_MRT();

                    break;
            }
        }
    };

    View.OnClickListener RtsBtnsClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The flag chooses between the map-navigation station screens, which receive RtsType,
            // and the station web pages, which receive a URL and title.
            if (isClickSaAir_RTS) {
                switch (v.getId()) {
                    case R.id.RtsBtn01:
                        Click_Airport_SA_RTS_Taipei();
                        break;
                    case R.id.RtsBtn02:
                        Click_Airport_SA_RTS_MGH();
                        break;
                    case R.id.RtsBtn03:
                        Click_Airport_SA_RTS_WESTA();
                        break;
                    case R.id.RtsBtn04:
                        Click_Airport_SA_RTS_WESTB();
                        break;
                    case R.id.RtsBtn05:
                        Click_Airport_SA_RTS_Zoo();
                        break;
                    case R.id.RtsBtn06:
                        Click_Airport_SA_RTS_Mountain();
                        break;
                }
            } else {
                switch (v.getId()) {
                    case R.id.RtsBtn01:
                        Click_RTS_Taipei();
                        break;
                    case R.id.RtsBtn02:
                        Click_RTS_MGH();
                        break;
                    case R.id.RtsBtn03:
                        Click_RTS_WESTA();
                        break;
                    case R.id.RtsBtn04:
                        Click_RTS_WESTB();
                        break;
                    case R.id.RtsBtn05:
                        Click_RTS_Zoo();
                        break;
                    case R.id.RtsBtn06:
                        Click_RTS_Mountain();
                        break;
                    case R.id.RtsBtn07:
                        Click_RTS_Nankang();
                        break;
                }
            }
        }
    };

    //======================== Basic Function ========================//
    private void SendInformatToNext(Class<?> cls) {
        // Starts cls with the current RtsType as its only extra, so callers must assign RtsType
        // first.
        Intent I = new Intent();
        Bundle B = new Bundle();

        B.putInt("RtsType", RtsType);

        I.putExtras(B);
        I.setClass(this, cls);
        // With FLAG_ACTIVITY_CLEAR_TOP, if cls is already running in the task, the activities
        // above it are finished instead of a second copy being stacked on top.
        I.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(I);
    }

    /**
     * Passes the page address and the title under the "Url" and "TitleName" keys; the web view
     * screens are launched through this overload.
     */
    private void SendInformatToNext(Class<?> cls, String Url, String TitleName) {
        Intent I = new Intent();
        Bundle B = new Bundle();

        B.putString("Url", Url);
        B.putString("TitleName", TitleName);

        I.putExtras(B);
        I.setClass(this, cls);
        I.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(I);
    }

    /**
     * Builds every tree menu entry as one flat array, shows only the top-level entries at first
     * and hands both lists to addLift2NodeFunction.
     */
    private void AddLeft2NewsInfo() {
        ArrayList<Node> nodeCount = new ArrayList<Node>();
        ArrayList<Node> nodeList = new ArrayList<Node>();

        // Entries with an event call the same Click_ methods as the page buttons. An entry without
        // children and with a null event is ignored when tapped, because the listener only runs
        // events that are not null.
        Node[] node = {
            new Node("00", ctx. getString(R.string.Title_Train), false, false, "00", 0, false, R.drawable.icon_city_01, new Node.NodeEvent() {
                @Override
                public void rum() {
                    Click_Train();
                }
            }),
            new Node("01", ctx.getString(R.string.Title_TRA), false, false, "00", 0, false, R.drawable.icon_city_02, new Node.NodeEvent() {
                @Override
                public void rum() {
                    Click_TRA();
                }
            }),
            new Node("02", getResources().getString(R.string.Title_Airport), false, true, "00", 0, false, R.drawable.icon_city_03, null),
            new Node("03", getResources().getString(R.string.Title_RTS), false, true, "00", 0, false, R.drawable.icon_city_04, null),

            new Node("04", getResources().getString(R.string.Title_Airport_SA), true, true, "02", 1, false, -1, null),
            new Node("05", getResources().getString(R.string.Title_Airport_TY), true, false, "02", 1, false, -1, new Node.NodeEvent() {
                @Override
                public void rum() {
                    Click_Airport_TY();
                }
            }),

            new Node("06", getResources().getString(R.string.Title_AirSchedule), true, false, "04", 2, false, -1, new Node.NodeEvent() {
                @Override
                public void rum() {
                    Click_Airport_SA();
                }
            }),
            new Node("07", getResources().getString(R.string.Title_Ride_Bus), true, false, "04", 2, false, -1, new Node.NodeEvent() {
                @Override
                public void rum() {
                    Click_Airport_SA_Bus();
                }
            }),
            new Node("08", getResources().getString(R.string.Title_RTS), false, true, "04", 2, false, -1, null),
            new Node("09", getResources().getString(R.string.Title_MRT_message), true, false, "04", 2, false, -1, new Node.NodeEvent() {
                @Override
                public void rum() {
                    Click_Airport_SA_MRT();
                }
            }),
            new Node("10", getResources().getString(R.string.Title_Youbike), true, false, "04", 2, false, -1, new Node.NodeEvent() {
                @Override
                public void rum() {
                    Click_Airport_SA_YouBike();
                }
            }),

            new Node("11", getResources().getString(R.string.Title_RTS_Taipei), true, false, "03", 2, false, -1, new Node.NodeEvent() {
                @Override
                public void rum() {
                    Click_RTS_Taipei();
                }
            }),
            new Node("12", getResources().getString(R.string.Title_RTS_MGH), true, false, "03", 2, false, -1, new Node.NodeEvent() {
                @Override
                public void rum() {
                    Click_RTS_MGH();
                }
            }),
            new Node("13", getResources().getString(R.string.Title_RTS_WestA), true, false, "03", 2, false, -1, new Node.NodeEvent() {
                @Override
                public void rum() {
                    Click_RTS_WESTA();
                }
            }),
            new Node("14", getResources().getString(R.string.Title_RTS_WestB), true, false, "03", 2, false, -1, new Node.NodeEvent() {
                @Override
                public void rum() {
                    Click_RTS_WESTB();
                }
            }),
            new Node("15", getResources().getString(R.string.Title_RTS_Zoo), true, false, "03", 2, false, -1, new Node.NodeEvent() {
                @Override
                public void rum() {
                    Click_RTS_Zoo();
                }
            }),
            new Node("16", getResources().getString(R.string.Title_RTS_Mountain), true, false, "03", 2, false, -1, new Node.NodeEvent() {
                @Override
                public void rum() {
                    Click_RTS_Mountain();
                }
            }),

            new Node("17", getResources().getString(R.string.Title_RTS_Taipei), true, false, "08", 3, false, -1, new Node.NodeEvent() {
                @Override
                public void rum() {
                    Click_Airport_SA_RTS_Taipei();
                }
            }),
            new Node("18", getResources().getString(R.string.Title_RTS_MGH), true, false, "08", 3, false, -1, new Node.NodeEvent() {
                @Override
                public void rum() {
                    Click_Airport_SA_RTS_MGH();
                }
            }),

            new Node("19", getResources().getString(R.string.Title_RTS_Zoo), true, false, "08", 3, false, -1, new Node.NodeEvent() {
                @Override
                public void rum() {
                    Click_Airport_SA_RTS_Zoo();
                }
            }),

            new Node("20", getResources().getString(R.string.Title_RTS_Mountain), true, false, "08", 3, false, -1, new Node.NodeEvent() {
                @Override
                public void rum() {
                    Click_Airport_SA_RTS_Mountain();
                }
            }),
        };
        // Only the first four nodes are visible at first; deeper nodes appear when an ancestor is
        // expanded.
        nodeCount.add(node[0]);
        nodeCount.add(node[1]);
        nodeCount.add(node[2]);
        nodeCount.add(node[3]);

        // nodeList holds every node, the top-level ones included, as the pool that an expand step
        // searches for children.
        for (int i=0; i<node.length; i++) nodeList.add(node[i]);

        addLift2NodeFunction(nodeCount, nodeList);
    }

    /**
     * nodeCount is the list the adapter was created with, and the listener edits it in place.
     * nodeList is only read, to find children. Both are captured by the anonymous listener, which
     * is why they are final.
     */
    public void addLift2NodeFunction(final ArrayList<Node> nodeCount, final ArrayList<Node> nodeList) {
        ListView LeftList2 = (ListView) findViewById(R.id.LeftList2);

        treeViewAdapter = new TreeViewAdapter(this, R.layout.leftlist_tree_item, nodeCount);
        LeftList2.setAdapter(treeViewAdapter);

        LeftList2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used as an index into nodeCount, the same list object passed to the
                // adapter.
                Node node = nodeCount.get(position);
                // A node without children acts as a leaf and runs its event, if it has one.
                if (!node.isMhasChild()) {
                    if (node.event != null) {
                        node.event.rum();
                    }
                } else if (node.isExpanded()) {
                    // collapse: drop every deeper node that follows this one
                    node.setExpanded(false);
                    // Collects the run of rows right after this node whose level is deeper,
                    // stopping at the first row at the same or a shallower level, where this
                    // node's subtree ends. For example, collapsing a level-0 node at position 3
                    // that has six level-1 rows after it removes positions 4 to 9 and stops at the
                    // next level-0 row.
                    ArrayList<Node> arr = new ArrayList<Node>();
                    for (int i = position + 1; i < nodeCount.size()
                            && node.getLevel() < nodeCount.get(i).getLevel(); i++) {
                        arr.add(nodeCount.get(i));
                    }
                    nodeCount.removeAll(arr);
                    treeViewAdapter.notifyDataSetChanged();
                } else {
                    // expand: insert the direct children right after this node
                    node.setExpanded(true);
                    // Each matched child gets level + 1, whatever level it was built with, and is
                    // reset to collapsed, so re-expanding starts closed because its deeper rows
                    // were removed on the earlier collapse. j starts at 1 and rises with each
                    // match, so children land right after the node in nodeList order. Expanding a
                    // node at position 2 with two children puts them at positions 3 and 4 and
                    // shifts the later rows down.
                    int level = node.getLevel();
                    int j = 1;
                    for (int i = 0; i < nodeList.size(); i++) {
                        Node tmp = nodeList.get(i);
                        if (tmp.getParent() == node.getId()) {
                            tmp.setLevel(level + 1);
                            tmp.setExpanded(false);
                            nodeCount.add(position + j++, tmp);
                        }
                    }
                    // The adapter is only told after all insertions, so the list redraws once per
                    // tap.
                    treeViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //======================== Web Site ========================//
    //城際資訊-台鐵
    public void Click_Train() {
        // Does nothing when offline. Otherwise it logs, opens the rail web page with the tablet
        // flag passed straight to the URL builder, and then records the analytics event.
        if (isOnline()) {

            WriteActivityLog(this, "Rail");
            SendInformatToNext(
                    ShowWebView.class,
                    HttpGetURL.GetUrl_CityInfo_Train(isTabletDevice()),
                    getString(R.string.Title_Train)
            );
            sendGoogleAnalytics("城際資訊_台鐵");
        }
    }

    //城際資訊-高鐵
    public void Click_TRA() {
        // Same pattern with a fixed page id and no tablet variant of the address.
        if (isOnline()) {
            WriteActivityLog(this, "Taiwan High Speed Rail");
            SendInformatToNext(ShowWebView.class, HttpGetURL.GetUrl_CityInfo("73"), getString(R.string.Title_TRA));

            sendGoogleAnalytics("城際資訊_高鐵");
        }
    }

    //城際資訊-桃園機場
    public void Click_Airport_TY() {
        if (isOnline()) {
            WriteActivityLog(this, "Taoyuan Airport");
            String Url;
            // The URL builder gets the same page id with "1" on tablets and "0" otherwise; the _02
            // and WEST builders below follow the same flag convention.
            if (isTabletDevice())
                Url = HttpGetURL.GetUrl_CityInfo_02("75", "1");
            else
                Url = HttpGetURL.GetUrl_CityInfo_02("75", "0");

            SendInformatToNext(ShowWebView.class, Url, getString(R.string.Title_Airport_TY));
            sendGoogleAnalytics("城際資訊_桃園機場");
        }
    }

    //城際資訊-松山機場
    public void Click_Airport_SA() {
        if (isOnline()) {
            WriteActivityLog(this, "SongShan Airport Information");
            String Url;
            if (isTabletDevice())
                Url = HttpGetURL.GetUrl_CityInfo_02("74", "1");
            else
                Url = HttpGetURL.GetUrl_CityInfo_02("74", "0");

            SendInformatToNext(ShowWebView.class, Url, getString(R.string.Title_Airport_SA));
            sendGoogleAnalytics("城際資訊_松山機場_航班資訊");
        }
    }

    //城際資訊-松山機場-轉乘公車
    public void Click_Airport_SA_Bus() {
        if (isOnline()) {
            WriteActivityLog(this, "Air Bus Transfer");

            // Sets the inherited ComeType and also puts the same value in the extras.
            ComeType = "isSongshanCome";
            sendGoogleAnalytics("城際資訊_松山機場_轉乘公車");

            Intent I = new Intent();
            Bundle B = new Bundle();
            B.putString("ComeType", "isSongshanCome");
            I.putExtras(B);
            // The CommonUtil.is_transfer_use_new_map switch decides which of the two map screens
            // handles the transfer.
            if (CommonUtil.is_transfer_use_new_map)
                I.setClass(this, NewMapActivity.class);
            else
                I.setClass(this, MapActivity.class);

            I.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(I);
        }
    }

    //城際資訊-松山機場-捷運資訊
    public void Click_Airport_SA_MRT() {
        if (isOnline()) {
            WriteActivityLog(this, "Air MRT");
            sendGoogleAnalytics("城際資訊_松山機場_捷運資訊");
            // Passes a fixed station code string to the metro info URL builder and opens the
            // result in the web view.
            SendInformatToNext(ShowWebView.class, HttpGetURL.GetUrl_CityInfo_RTS_MRT("BR13-007"), getString(R.string.Title_MRT_message));
        }
    }

    //城際資訊-松山機場-微笑單車
    public void Click_Airport_SA_YouBike() {
        if (isOnline()) {
            WriteActivityLog(this, "Air Youbike");
            // Marks the entry as coming from city information, both in the inherited ComeType and
            // in the extras sent to Info_Youbike4.
            ComeType = "isCityCome";
            sendGoogleAnalytics("城際資訊_松山機場_微笑單車");

            Intent I = new Intent();
            Bundle B = new Bundle();
            B.putString("ComeType", "isCityCome");
            I.putExtras(B);
            I.setClass(this, Info_Youbike4.class);
            I.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(I);
        }
    }

    //客運轉運站-台北轉運站
    public void Click_Airport_SA_RTS_Taipei() {
        if (isOnline()) {
            WriteActivityLog(this, "Taipei Bus Station");

            // Station entries in the Songshan branch open RTS_MapNavigate instead of a web page.
            // RtsType and ComeType are set before SendInformatToNext reads RtsType into the
            // extras.
            RtsType = 0;
            ComeType = "isRtsCome";
            sendGoogleAnalytics("城際資訊_松山機場_客運轉運站_台北轉運站");

            SendInformatToNext(RTS_MapNavigate.class);
        }
    }

    //客運轉運站-市府轉運站
    public void Click_Airport_SA_RTS_MGH() {
        if (isOnline()) {
            WriteActivityLog(this, "Taipei City Hall Bus Station");

            // Same launch as the Taipei station variant; only the RtsType value, the log text and
            // the analytics label differ.
            RtsType = 1;
            ComeType = "isRtsCome";
            sendGoogleAnalytics("城際資訊_松山機場_客運轉運站_市府轉運站");

            SendInformatToNext(RTS_MapNavigate.class);
        }
    }

    //客運轉運站-台北西站A棟
    public void Click_Airport_SA_RTS_WESTA() {
        if (isOnline()) {
            WriteActivityLog(this, "Taipei West Bus Station Terminal A");

            RtsType = 2;
            ComeType = "isRtsCome";
            sendGoogleAnalytics("城際資訊_松山機場_客運轉運站_臺北西站A棟");

            SendInformatToNext(RTS_MapNavigate.class);
        }
    }

    //客運轉運站-台北西站B棟
    public void Click_Airport_SA_RTS_WESTB() {
        if (isOnline()) {
            WriteActivityLog(this, "Taipei West Bus Station Terminal B");

            RtsType = 3;
            ComeType = "isRtsCome";
            sendGoogleAnalytics("城際資訊_松山機場_客運轉運站_臺北西站B棟");

            SendInformatToNext(RTS_MapNavigate.class);
        }
    }

    //客運轉運站-動物園轉運站
    public void Click_Airport_SA_RTS_Zoo() {
        if (isOnline()) {
            WriteActivityLog(this, "Taipei Zoo Bus Station");

            RtsType = 2;
            ComeType = "isRtsCome";
            sendGoogleAnalytics("城際資訊_松山機場_客運轉運站_動物園轉運站");

            SendInformatToNext(RTS_MapNavigate.class);
        }
    }

    //客運轉運站-圓山轉運站
    public void Click_Airport_SA_RTS_Mountain() {
        if (isOnline()) {
            WriteActivityLog(this, "YuanShan Transport Plaza");

            RtsType = 3;
            ComeType = "isRtsCome";
            sendGoogleAnalytics("城際資訊_松山機場_客運轉運站_圓山轉運站");

            SendInformatToNext(RTS_MapNavigate.class);
        }
    }

    //客運轉運站-台北轉運站
    public void Click_RTS_Taipei() {
        // Plain station entries open ShowWebView_RTS with a URL and a title; analytics is sent
        // before launching.
        if (isOnline()) {
            WriteActivityLog(this, "Taipei Bus Station");
            String Url;
            if (isTabletDevice())
                Url = HttpGetURL.GetUrl_CityInfo_02("77", "1");
            else
                Url = HttpGetURL.GetUrl_CityInfo_02("77", "0");
            sendGoogleAnalytics("城際資訊_客運轉運站_台北轉運站");

            SendInformatToNext(ShowWebView_RTS.class, Url, getString(R.string.Title_RTS_Taipei));
        }
    }

    //客運轉運站-市府轉運站
    public void Click_RTS_MGH() {
        if (isOnline()) {
            WriteActivityLog(this, "Taipei City Hall Bus Station");
            String Url;
            if (isTabletDevice())
                Url = HttpGetURL.GetUrl_CityInfo_02("82", "1");
            else
                Url = HttpGetURL.GetUrl_CityInfo_02("82", "0");
            sendGoogleAnalytics("城際資訊_客運轉運站_市府轉運站");

            SendInformatToNext(ShowWebView_RTS.class, Url, getString(R.string.Title_RTS_MGH));
        }
    }

    //客運轉運站-臺北西站A棟
    public void Click_RTS_WESTA() {
        if (isOnline()) {
            WriteActivityLog(this, "Taipei Bus Station A");
            String Url;
            // The A and B buildings share the same arguments and are told apart only by calling
            // the WESTA or the WESTB builder.
            if (isTabletDevice())
                Url = HttpGetURL.GetUrl_CityInfo_WESTA("90", "1");
            else
                Url = HttpGetURL.GetUrl_CityInfo_WESTA("90", "0");
            sendGoogleAnalytics("城際資訊_客運轉運站_臺北西站A棟");

            SendInformatToNext(ShowWebView_RTS.class, Url, getString(R.string.Title_RTS_WestA));
        }
    }

    //客運轉運站-臺北西站B棟
    public void Click_RTS_WESTB() {
        if (isOnline()) {
            WriteActivityLog(this, "Taipei Bus Station B");
            String Url;
            if (isTabletDevice())
                Url = HttpGetURL.GetUrl_CityInfo_WESTB("90", "1");
            else
                Url = HttpGetURL.GetUrl_CityInfo_WESTB("90", "0");
            sendGoogleAnalytics("城際資訊_客運轉運站_臺北西站B棟");

            SendInformatToNext(ShowWebView_RTS.class, Url, getString(R.string.Title_RTS_WestB));
        }
    }

    //客運轉運站-動物園轉運站
    public void Click_RTS_Zoo() {
        if (isOnline()) {
            WriteActivityLog(this, "Taipei Zoo Bus Station");
            String Url;
            if (isTabletDevice())
                Url = HttpGetURL.GetUrl_CityInfo_02("89", "1");
            else
                Url = HttpGetURL.GetUrl_CityInfo_02("89", "0");
            sendGoogleAnalytics("城際資訊_客運轉運站_動物園轉運站");

            SendInformatToNext(ShowWebView_RTS.class, Url, getString(R.string.Title_RTS_Zoo));
        }
    }

    //客運轉運站-圓山轉運站
    public void Click_RTS_Mountain() {
        if (isOnline()) {
            WriteActivityLog(this, "YuanShan Transport Plaza");
            String Url;
            if (isTabletDevice())
                Url = HttpGetURL.GetUrl_CityInfo_02("90", "1");
            else
                Url = HttpGetURL.GetUrl_CityInfo_02("90", "0");
            sendGoogleAnalytics("城際資訊_客運轉運站_圓山轉運站");

            SendInformatToNext(ShowWebView_RTS.class, Url, getString(R.string.Title_RTS_Mountain));
        }
    }

    //客運轉運站-南港轉運站
    public void Click_RTS_Nankang() {
        if (isOnline()) {
            WriteActivityLog(this, "Nankang Transport Plaza");
            String Url;
            // The Nankang address comes from a builder that takes no arguments, so no tablet flag
            // reaches it.
            if (isTabletDevice())
                Url = HttpGetURL.GetUrl_CityInfo_Nankang();
            else
                Url = HttpGetURL.GetUrl_CityInfo_Nankang();
            sendGoogleAnalytics("城際資訊_客運轉運站_南港轉運站");

            SendInformatToNext(ShowWebView_RTS.class, Url, getString(R.string.Title_RTS_Nankang));
        }
    }
}
