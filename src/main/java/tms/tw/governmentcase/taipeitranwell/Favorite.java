/*
 * Shows the user's stored favourites as a list grouped by data type, and refreshes bus arrival
 * times and bike-station details every 15 seconds while the screen is visible. GetFavorData
 * rebuilds the shared `infos` list from _StoreFavorite and installs a fresh ResultAdapter, which
 * draws rows straight from `infos` and `selectone`. UpdateBus, and taps on the list, start
 * background HttpRequest subclasses: finish parses the reply into an Info, and updateview either
 * redraws the list or opens a detail screen. A first tap on a row only selects it; a second tap on
 * the same row acts on it. The delete button removes the selected entry from storage and reloads
 * the list.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import tms.tw.model.DB;
import tms.tw.webkit.HttpRequest;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;

/**
 * Extends _MainFrame, which supplies the inherited addBottomFunction and MenuBtns used in
 * CreateWidget.
 */
public class Favorite extends _MainFrame{
    ListView listview = null;
    TextView TitleTv;
    TextView SubTitleTv;
    TextView MapInfoTv;    
    ImageButton DeleteBtn;
    /**
     * Filled in onCreate and read by ResultAdapter.getView. Index 0 is used for an arrival time of
     * -1 and index 1 for 0 to 3 minutes. Index 2 is used as a format pattern for larger minute
     * counts, so the array needs at least three entries and entry 2 must take one integer
     * argument.
     */
    String[] ArrivalStrs;

    /**
     * Raw rows from _StoreFavorite. Every map is read with toString on the keys DataType, Id, Name
     * and Path, so each row must carry all four keys.
     */
    ArrayList<HashMap<String, Object>> FavoriteData = null;
    /**
     * A mixed list of ClsInfo header rows and Info entry rows, in the order the rows are drawn, so
     * list positions and `selectone` index straight into it. GetFavorData replaces the whole list.
     * Requests started before a reload keep writing into the older Info objects, which are no
     * longer shown.
     */
    ArrayList<Object> infos = new ArrayList<Object>();
    /**
     * Shared by all request classes. Each finish stores its result here and the matching
     * updateview reads it, so the last reply to finish decides what opens. A park, cms, camera or
     * speed reply that fails to parse clears it, and other replies that fail leave the previous value in
     * place. It is null until the first reply arrives, which
     * SendInformatToNext checks for.
     */
    Info selectinfo = null;
    /**
     * Position in `infos` of the highlighted row, or -1 before any tap. GetFavorData does not
     * reset it, so after a reload it still points at the same position, whatever row now sits
     * there.
     */
    int selectone = -1;

    /**
     * Runs mUpdateData repeatedly. It is posted to in onResume and cleared in onPause.
     */
    private Handler mHandler = new Handler(); 

    /**
     * The order of these calls matters. ArrivalStrs must exist before any row is drawn.
     * CreateWidget creates the button and list that setEvent attaches listeners to. GetFavorData
     * fills `infos` before UpdateBus walks it. onResume then reloads the list and posts
     * mUpdateData with no delay, so on a first start the favourites load twice and bus times are
     * requested twice.
     */
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.adr11);
        ArrivalStrs = getResources().getStringArray(R.array.ArrivalStrings);
        CreateWidget();
        setEvent();
        GetFavorData();
        UpdateBus();
    }

    private void CreateWidget() {
        // Inflates the title bar into toplayout and gives the parent of that area the page
        // background.
        LinearLayout topll = (LinearLayout) LinearLayout.inflate(this, R.layout.top11, null);
        ((RelativeLayout) findViewById(R.id.toplayout)).addView(topll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((RelativeLayout) findViewById(R.id.toplayout).getParent()).setBackgroundResource(R.drawable.bg2);
        // The list is built in code rather than in a layout. A zero divider height removes the
        // line between rows, and a transparent cache colour hint lets the background show while
        // the list scrolls.
        listview = new ListView(this);
        listview.setDividerHeight(0);
        listview.setCacheColorHint(getResources().getColor(R.color.transparent));
        ((RelativeLayout) findViewById(R.id.contextlayout)).addView(listview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        listview.setPadding(5, 0, 5, 0);

        TitleTv = (TextView) findViewById(R.id.titletv);
        SubTitleTv = (TextView) findViewById(R.id.subtitletv);
        TitleTv.setText(R.string.Favorite);
        // The second title-bar image button serves as the delete button on this screen.
        DeleteBtn = (ImageButton) findViewById(R.id.titleiv2);
        DeleteBtn.setImageResource(R.drawable.icon_b28);
        ((ImageView) findViewById(R.id.titleiv)).setVisibility(View.GONE);
        ((ScrollView) SubTitleTv.getParent()).setVisibility(View.GONE);
        /* 功能列 */
        addBottomFunction();
        // Gives the fifth bottom-bar button its alternate image.
        MenuBtns[4].setImageResource(R.drawable.menu_btn5_2);
    }

    private void setEvent() {
        DeleteBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // `selectone` can be -1, or past the end after a delete has shortened the list. An
                // index past the end does nothing and shows no message. An index of -1, or a
                // header row, only shows the "please choose" toast.
                if(selectone<infos.size()){
                    if (selectone == -1 || infos.get(selectone).getClass() == ClsInfo.class) {
                        Toast.makeText(Favorite.this, getResources().getString(R.string.PleaseChose), Toast.LENGTH_SHORT).show();
                    } else {
                        Info oneinfo = (Info) infos.get(selectone);
                        // Deletes by all four stored fields of the entry, then GetFavorData
                        // rebuilds `infos` and the adapter. The new bus rows show the Loading text
                        // until the next mUpdateData run, up to 15 seconds later, because new Info
                        // objects start with arrival time -2.
                        _StoreFavorite.Delone(Favorite.this, oneinfo.datatype, oneinfo.id, oneinfo.name, oneinfo.path);
                        Toast.makeText(Favorite.this, getResources().getString(R.string.DelFromFav), Toast.LENGTH_SHORT).show();
                        GetFavorData();
                    }
                }
            }
        });
        // Uses a two-tap pattern. Tapping row 3 when `selectone` is 1 only moves the highlight to
        // row 3. Tapping row 3 again starts the action for that entry's type.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if (arg2 != selectone) {
                    selectone = arg2;
                    ((ResultAdapter) listview.getAdapter()).updateData();
                } else {
                    // Header rows (ClsInfo) ignore the second tap.
                    if (infos.get(arg2).getClass() == Info.class) {
                        Info oneinfo = (Info) infos.get(arg2);
                        // Park favourites are looked up by name. The cms, cctv and speed
                        // favourites are looked up by id. The youbike, bus and orderstop
                        // favourites open their screen without a new request.
                        if (oneinfo.datatype.compareTo("park") == 0) {
                            ParkRequest MyRequest = new ParkRequest(oneinfo.name);
                            MyRequest.start();
                        } else if (oneinfo.datatype.compareTo("cms") == 0) {
                            CMSRequest MyRequest = new CMSRequest(oneinfo.id);
                            MyRequest.start();
                        } else if (oneinfo.datatype.compareTo("youbike") == 0) {
                            // Only YouBikeRequest.finish sets icon1 and icon2, so non-zero icons
                            // show that the coordinates and text of this Info have already been
                            // filled by the refresh loop.
                            if (oneinfo.icon1 == 0 || oneinfo.icon2 == 0) {
                                //資料還沒下載好 不處理
                            } else {
                                SendInformatToNext(oneinfo);
                            }
                        } else if (oneinfo.datatype.compareTo("cctv") == 0) {
                            CCTVRequest MyRequest = new CCTVRequest(oneinfo.id);
                            MyRequest.start();
                        } else if (oneinfo.datatype.compareTo("speed") == 0) {
                            SpeedRequest MyRequest = new SpeedRequest(oneinfo.id);
                            MyRequest.start();
                        } else if (oneinfo.datatype.compareTo("bus") == 0) {
                            // The stored path must hold at least three comma-separated fields,
                            // route, direction and description, or the index throws. A path such
                            // as "R1,1,A-B" gives route "R1", direction "1" and description "A-B".
                            String path = oneinfo.path.split(",")[0];
                            String GoBack= oneinfo.path.split(",")[1];
                            String desc= oneinfo.path.split(",")[2];
                            // The description goes second and the direction third, matching the
                            // parameter order of sendInformatToNext.
                            sendInformatToNext(path, desc ,GoBack);
                        } else if (oneinfo.datatype.compareTo("orderstop") == 0) {
                            // Uses the same three-field path layout as a bus favourite, but opens
                            // OrderStop with the stored stop name and id. The call uses request
                            // code 0 and passes "favorite" under the key "fromcls".
                            String path = oneinfo.path.split(",")[0];
                            String gb = oneinfo.path.split(",")[1];
                            String desc = oneinfo.path.split(",")[2];
                            Intent i = new Intent();
                            Bundle b = new Bundle();
                            b.putString("RouteName", path);
                            b.putString("StopName", oneinfo.name);
                            b.putString("GoBack",String.valueOf(gb));
                            b.putString("RouteDesc", desc);
                            b.putString("fromcls", "favorite");
                            b.putString("id", oneinfo.id);
                            i.putExtras(b);
                            i.setClass(Favorite.this, OrderStop.class);
                            startActivityForResult(i, 0);
                        }
                    }
                }
            }

        });
    }

    /**
     * Opens OneInfoAtMap with the given Info's id, coordinates, text and icons. A null argument
     * opens nothing. A NoData Info is not null, so it still opens, with an empty id and
     * coordinates of 0.0. It differs by case only from sendInformatToNext below.
     */
    private void SendInformatToNext(Info oneinfo) {
        if(oneinfo!=null){
            Intent i = new Intent();
            Bundle b = new Bundle();        
            i.setClass(Favorite.this, OneInfoAtMap.class);
            b.putString("DataType", "favorite");
            b.putString("Id", oneinfo.id);
            b.putDouble("PX", oneinfo.px);
            b.putDouble("PY", oneinfo.py);
            b.putString("context", oneinfo.context);
            b.putString("Name", oneinfo.name);
            b.putInt("IconId", oneinfo.icon1);
            b.putInt("IconId2", oneinfo.icon2);
            b.putInt("menuindex", R.id.menubtn5);
            i.putExtras(b);        
            startActivity(i);     
        }
    }
    
    /**
     * Opens BusInfo_RealRoute for one route, passing the route name, description and direction
     * string under their keys.
     */
    private void sendInformatToNext(String RouteName,String RouteDesc,String GoBack) {
        Intent i = new Intent();
        Bundle b = new Bundle(); 
        b.putString("RouteName", RouteName);
        b.putString("RouteDesc", RouteDesc);
        b.putString("GoBack",GoBack);
        i.putExtras(b); 
        i.setClass(Favorite.this, BusInfo_RealRoute.class);
        startActivity(i);
    }
    
    
    
    /**
     * Stops the 15-second loop while the screen is hidden. Without this, each resume would post
     * one more loop, and the requests per period would multiply.
     */
    @Override
    protected void onPause() {
        mHandler.removeCallbacks(mUpdateData);
        super.onPause();
    }

    /**
     * Reloads the favourites so changes made on other screens show up. Posting with no delay runs
     * UpdateBus on the handler's next turn, after the new adapter is in place.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GetFavorData();
        mHandler.postDelayed(mUpdateData, 0);
    }  

    /**
     * Starts a round of requests and then reposts itself after 15000 ms. It does not wait for
     * replies, so a slow reply from one round can arrive after the next round has started.
     */
    private Runnable mUpdateData = new Runnable() {
        public void run() {  
            UpdateBus();
            mHandler.postDelayed(this, 15000);
        }
    };

    /**
     * Adds a header row each time the DataType differs from the previous row's. Grouping therefore
     * depends on storage returning rows of the same type next to each other. For example, rows of
     * type bus, bus and park give header bus, the two entries, header park and one entry, while
     * bus, park, bus would give three headers. The list is built in a local first and then swapped
     * in, and a new adapter is set each time.
     */
    private void GetFavorData() {
        infos = new ArrayList<Object>();
        FavoriteData = _StoreFavorite.getFavorsitDatas(this);
        ArrayList<Object> tmpinfos = new ArrayList<Object>();
        // Starts empty so that the first row always gets a header, unless its DataType is itself
        // empty.
        String dtype = "";
        for (int i = 0; i < FavoriteData.size(); i++) {
            if (FavoriteData.get(i).get("DataType").toString().compareTo(dtype) != 0) {
                ClsInfo cinfo = new ClsInfo();
                cinfo.name = FavoriteData.get(i).get("DataType").toString();
                tmpinfos.add(cinfo);
                dtype = FavoriteData.get(i).get("DataType").toString();
            }
            Info newinfo = new Info();
            newinfo.datatype = FavoriteData.get(i).get("DataType").toString();
            newinfo.id = FavoriteData.get(i).get("Id").toString();
            newinfo.name = FavoriteData.get(i).get("Name").toString();
            newinfo.path = FavoriteData.get(i).get("Path").toString();
            tmpinfos.add(newinfo);
        }
        infos = tmpinfos;
        ResultAdapter Radapter = new ResultAdapter(this);
        listview.setAdapter(Radapter);       
    }

    /**
     * Walks the current `infos` once and starts one request per matching row. Nothing here waits
     * for the requests to finish.
     */
    private void UpdateBus() {
        Log.d("Favorite","into UpdateBus()");
        for (Object onei : infos) {
            if (onei instanceof Info) {
                Info info = (Info) onei;
                // BusRequest2 gets this Info itself, so its reply writes arrival times directly
                // into the row the adapter draws. Values[0] is the route and Values[1] the
                // direction.
                if (info.datatype.compareTo("bus") == 0||info.datatype.compareTo("orderstop") == 0) {
                    String[] Values = info.path.split(",");
                    Log.v("",info.name); 
                    BusRequest2 request = new BusRequest2(info.name, Values[0], Values[1], info);
                    request.start();
                } 
				// This is a separate if rather than an else, so an orderstop row also sends a
				// YouBikeRequest with its stop name. That reply changes a list row only when a
				// youbike row has the same name.
				if (info.datatype.compareTo("youbike") == 0||info.datatype.compareTo("orderstop") == 0) {
                    YouBikeRequest MyRequest = new YouBikeRequest(info.name);
                    MyRequest.start();
                } 
            }
        }
    }

    /**
     * Asks for every route through a stop. finish splits the reply on "_|" into entries and each
     * entry on "_," into fields, and keeps an entry whose field 0 equals the route and whose field
     * 6 equals the direction. One Info is reused across the loop, so the last matching entry wins.
     */
    class BusRequest extends HttpRequest {
        String stopname, pathname, goback;

        public BusRequest(String name, String path, String gb) {
            super(String.format( ApiList.getDomain() + "/TPBusAPI/StopToAllPath.aspx?RouteName=%s&StopName=%s&phone=android&lang=" + DB.lang, HttpRequest.UTF8EnCode(path), HttpRequest.UTF8EnCode(name)));
            stopname = name;
            pathname = path;
            goback = gb;
        }

        /**
         * From a matching entry it takes field 3 as the id, fields 4 and 5 as coordinates (0.0
         * when empty), field 1 as the minute estimate, and fields 9 and 10 as the two ends of the
         * route.
         */
        @Override
        public void finish(String tmp) {
            if (tmp.length() > 0) {
                try {
                    String[] Dirs = tmp.split("_\\|");
                    Info newinfo = new Info();

                    for (int i = 0; i < Dirs.length; i++) {
                        String[] Values = Dirs[i].split("_\\,");
                        if (Values[0].compareTo(pathname) == 0 && Values[6].compareTo(goback) == 0) {
                            newinfo.id = Values[3];
                            newinfo.name = stopname;
                            newinfo.icon1 = R.drawable.icon_b12;
                            newinfo.icon2 = R.drawable.icon_b12_2;
                            if (Values[4].length() > 0) {
                                newinfo.px = Double.parseDouble(Values[4]);
                            } else {
                                newinfo.px = 0.0;
                            }
                            if (Values[5].length() > 0) {
                                newinfo.py = Double.parseDouble(Values[5]);
                            } else {
                                newinfo.py = 0.0;
                            }
                            String newline = "\n";
                            StringBuilder content = new StringBuilder();
                            // A direction field of "1" selects the GoTrip text; any other value
                            // selects BackTrip.
                            content.append(getResources().getString(R.string.Favorite_Route_Name2) + Values[0]+" " + (Values[6].compareTo("1") == 0 ? getResources().getString(R.string.GoTrip) : getResources().getString(R.string.BackTrip)));
                            content.append(newline);
                            content.append(getResources().getString(R.string.Favorite_estimated));
                            // Field 1 must parse as an integer. A value of -1 or lower shows the
                            // in-station text, and 0 or 1 shows the arriving text. A larger value,
                            // for example "5", shows as "5" followed by the OrderStop52 text.
                            if (Integer.parseInt(Values[1]) <= -1) {
                                content.append(getResources().getString(R.string.Favorite_In_Station));
                            } else if (Integer.parseInt(Values[1]) <= 1) {
                                content.append(getResources().getString(R.string.Favorite_Arriving));
                            } else {
                                content.append(Values[1]);
                                content.append(getResources().getString(R.string.OrderStop52));
                            }
                            content.append(newline);
                            content.append(getResources().getString(R.string.Favorite_From_To) + Values[9] + "-" + Values[10]);
                            newinfo.context = content.toString();
                            selectinfo = newinfo;
                        }  
                    }
                } catch (Exception e) {
                    Log.d("_HttpRequest", e.getMessage());
                }
            } else {
                Info oneinfo = new Info();
                oneinfo.name = String.valueOf(getResources().getText(R.string.NoData));
                selectinfo = oneinfo;
            }      
        }

        /**
         * Opens the map screen for whatever `selectinfo` now holds.
         */
        @Override    
        public void updateview() {
            SendInformatToNext(selectinfo);
        }
    }

    
    /**
     * Fetches the next two arrival times for one stop on one route. The route and stop names are
     * each followed by "-" in the query string.
     */
    class BusRequest2 extends HttpRequest {
        String stopname,pathname,goback;
        Info info;
        public BusRequest2(String name,String path,String gb,Info info) {
            super(String.format(ApiList.getDomain() + "/TPBusAPI/GetTimeNextTime1.aspx?PathName=%s-&StopName=%s-&phone=android&lang="+DB.lang, HttpRequest.UTF8EnCode(path),HttpRequest.UTF8EnCode(name))); 
            Log.d("BusRequest2",String.format(ApiList.getDomain() + "/TPBusAPI/GetTimeNextTime1.aspx?PathName=%s-&StopName=%s-&phone=android&lang="+DB.lang, HttpRequest.UTF8EnCode(path),HttpRequest.UTF8EnCode(name)));
            stopname = name;
    		pathname = path;
    		goback = gb;
    		this.info = info;
    	}
        @Override
    	public void finish(String tmp) {
    		Log.d("BusRequest2","into finish:"+stopname);
            // Acts only when "_," occurs after the first character. Field 0 becomes arrivaltime1
            // and field 2 becomes arrivaltime2, and field 1 is not read. A reply such as
            // "7_,x_,12" gives 7 and 12. The reply must have at least three fields, and any field
            // other than the no-match text must parse as an integer.
            if (tmp.length() > 0 && tmp.indexOf("_,") > 0) {
                int arrivaltime1,arrivaltime2;
                String[] times = tmp.split("_,");
                arrivaltime1 = -1;
                // The comparison is against the app's localized resource text, so it matches only
                // when the reply uses that same wording. A match becomes -1, which getView shows
                // with ArrivalStrs[0].
                if (times[0].compareTo(getResources().getString(R.string.Favorite_No_Match_Found)) != 0) {
                    arrivaltime1 = Integer.parseInt(times[0]);
                }
                arrivaltime2 = -1;
                if (times[2].compareTo(getResources().getString(R.string.Favorite_No_Match_Found)) != 0) {
                    arrivaltime2 = Integer.parseInt(times[2]);
                }
                Log.d("BusRequest2","into finish:"+stopname+" change");
				// Writes into the shared row object. An Info keeps -2, shown as Loading, until a
				// reply passes the check above.
				info.arrivaltime1 = arrivaltime1;
				info.arrivaltime2 = arrivaltime2;
            }
    	}
        @Override
    	public void updateview() {
    		ResultAdapter ra = (ResultAdapter) listview.getAdapter();
    		ra.updateData();    		
    	}
    }
    
    /**
     * Fetches one bike station by name. The reply is split on "|_" into blocks, the first block on
     * "&_" into rows, and row 1 on ",_" into fields. The fields are name, two coordinates, parking
     * spaces, available bikes and address. Row 0 is not read.
     */
    private class YouBikeRequest extends HttpRequest {
        public YouBikeRequest(String name) {
            super(String.format(ApiList.getDomain() + "/TPBusAPI/ExpoAPI/Favorites.aspx?mode=1&poiname=%s&phone=android&lang=" + DB.lang, HttpRequest.UTF8EnCode(name)));
        }

        @Override
        public void finish(String tmp) {
            if (tmp.length() > 0) {
                try {
                    Log.v("",tmp);
                    String[] Dirs = tmp.split("\\|_");
                    String[] Rows = Dirs[0].split("\\&_");
                    Info newinfo = new Info();
                    String[] Values = Rows[1].split("\\,_");
                    
                    // If a youbike row in `infos` has the same name, that row object is filled in
                    // place, which is how the list row gets its text and icons. Otherwise a fresh
                    // Info is filled that reaches only `selectinfo`.
                    for(Object onei : infos){
                        if(onei instanceof Info){
                            Info info = (Info)onei;
                            if(info.datatype.compareTo("youbike")==0&&Values[0].compareTo(info.name)==0){
                                newinfo = info;//原本物件
                                break;
                            }
                        }
                    }
                    newinfo.name = Values[0];
                    newinfo.icon1 = R.drawable.icon_b5;
                    newinfo.icon2 = R.drawable.icon_b5_2;
                    if (Values[1].length() > 0) {
                        newinfo.px = Double.parseDouble(Values[1]);
                    } else {
                        newinfo.px = 0.0;
                    }
                    if (Values[2].length() > 0) {
                        newinfo.py = Double.parseDouble(Values[2]);
                    } else {
                        newinfo.py = 0.0;
                    }
                    String newline = "\n";
                    StringBuilder content = new StringBuilder();
                    content.append(getResources().getString(R.string.YouBike_Available_Parking_Space));
                    content.append(Values[3]);
                    content.append(newline);             
                    content.append(getResources().getString(R.string.YouBike_Available_YouBike));
                    content.append(Values[4]);
                    // context2 is taken before the address is appended. The list row therefore
                    // shows only the two counts, while `context`, sent to the map screen, also
                    // carries the address line.
                    newinfo.context2 = content.toString();
                    content.append(newline);
                    content.append(getResources().getString(R.string.YouBike_Address) + Values[5]);

                    newinfo.context = content.toString();
                    selectinfo = newinfo;
                } catch (Exception e) {
                    Log.d("_HttpRequest", e.getMessage());
                }
            } else {
                Info oneinfo = new Info();
                oneinfo.name = String.valueOf(getResources().getText(R.string.NoData));
                selectinfo = oneinfo;
            }
        }

        @Override    
        public void updateview() {
            ResultAdapter ra = (ResultAdapter) listview.getAdapter();
            ra.updateData();
        } 
    } 

    /**
     * Fetches one road-speed point by id. The id goes into the URL without the UTF-8 encoding the
     * name-based requests use. Fields: 0 id, 1 road type, 2 road name, 3 speed, 4 update time, 5
     * source.
     */
    private class SpeedRequest extends HttpRequest {
        public SpeedRequest(String name) {
            super(String.format(ApiList.getDomain() + "/TPBusAPI/ExpoAPI/poiSpeed.aspx?ID=%s&phone=android", name));
        }

        @Override
        public void finish(String tmp) {
            if (tmp.length() > 0) {
                try { 
                    String[] Dirs = tmp.split("\\|_");
                    String[] Rows = Dirs[0].split("\\&_");
                    Info newinfo = new Info();
                    String[] Values = Rows[1].split("\\,_");
                    newinfo.id = Values[0];
                    newinfo.name = Values[2];
                    newinfo.icon1 = R.drawable.icon_b6;
                    newinfo.icon2 = R.drawable.icon_b6_2;
                    // Coordinates are not read from this reply. They are fixed at -1.0 and passed
                    // as they are to the map screen.
                    newinfo.px = -1.0;
                    newinfo.py = -1.0;
                    String newline = "\n";
                    StringBuilder content = new StringBuilder();
                    content.append(getResources().getString(R.string.Favorite_Road_Type) + Values[1]);
                    content.append(newline);
                    content.append(getResources().getString(R.string.Favorite_Road_Name) + Values[2]);
                    content.append(newline);
                    content.append(getResources().getString(R.string.Favorite_Speed) + Values[3]+getResources().getString(R.string.Favorite_KM));
                    content.append(newline);
                    content.append(getResources().getString(R.string.Favorite_Update_time) + Values[4]);
                    content.append(newline);
                    content.append(getResources().getString(R.string.Favorite_Source) + Values[5]);
                    newinfo.context = content.toString();
                    selectinfo = newinfo;
                } catch (Exception e) {
                    selectinfo = null;
                    Log.d("_HttpRequest", e.getMessage());
                }
            } else {
                Info oneinfo = new Info();
                oneinfo.name = String.valueOf(getResources().getText(R.string.NoData));
                selectinfo = oneinfo;
            }
        }

        @Override    
        public void updateview() {
            SendInformatToNext(selectinfo);
        }
    }
    
    /**
     * Fetches one camera by id. Fields: 0 id, 1 name, 3 and 4 coordinates, and 5 a URL, which is
     * stored in `context` and later sent under the key "url".
     */
    private class CCTVRequest extends HttpRequest { 
        public CCTVRequest(String name) {
            super(String.format(ApiList.getDomain() + "/TPBusAPI/ExpoAPI/Favorites.aspx?mode=5&poiid=%s", name));
        }
        @Override
        public void finish(String tmp) {
            if (tmp.length() > 0) {
                try {
                    String[] Dirs = tmp.split("\\|_");
                    String[] Rows = Dirs[0].split("\\&_");
                    Info newinfo = new Info();
                    String[] Values = Rows[1].split("\\,_");
                    newinfo.id = Values[0];
                    newinfo.name = Values[1];
                    newinfo.icon1 = R.drawable.icon_b7;
                    newinfo.icon2 = R.drawable.icon_b7_2;
                    newinfo.context = Values[5];//url
                    if (Values[3].length() > 0) {
                        newinfo.px = Double.parseDouble(Values[3]);
                    } else {
                        newinfo.px = 0.0;
                    }
                    if (Values[4].length() > 0) {
                        newinfo.py = Double.parseDouble(Values[4]);
                    } else {
                        newinfo.py = 0.0;
                    }
                    selectinfo = newinfo;
                } catch (Exception e) {
                    selectinfo = null;
                    Log.d("_HttpRequest", e.getMessage());
                }
            } else {
                Info oneinfo = new Info();
                oneinfo.name = String.valueOf(getResources().getText(R.string.NoData));
                selectinfo = oneinfo;
            }
        }

        @Override
        public void updateview() {
            // Unlike the map-opening requests, an empty reply opens nothing here, because the
            // NoData name is checked as well as null.
            if (selectinfo != null && selectinfo.name.compareTo(getResources().getString(R.string.NoData)) != 0) {
                Intent i = new Intent();
                Bundle b = new Bundle();      
                i.setClass(Favorite.this, CCTVVedio.class);
                b.putString("DataType", "favorite");
                b.putString("Id", selectinfo.id);
                b.putString("url", selectinfo.context);
                b.putString("Name", selectinfo.name);
                b.putInt("IconId", selectinfo.icon1);
                b.putInt("menuindex", R.id.menubtn5);
                i.putExtras(b);
                startActivity(i);
            }
        }
    } 
    
    /**
     * Fetches one message-sign entry by id. Fields: 0 id, 1 name, 2 the text shown as `context`, 3
     * and 4 coordinates. The result goes to the map screen.
     */
    private class CMSRequest extends HttpRequest {
        public CMSRequest(String name) {
            super(String.format(ApiList.getDomain() + "/TPBusAPI/ExpoAPI/Favorites.aspx?mode=4&poiid=%s&phone=android", name));
        }

        @Override
        public void finish(String tmp) {
            if (tmp.length() > 0) {
                try { 
                    String[] Dirs = tmp.split("\\|_");
                    String[] Rows = Dirs[0].split("\\&_");
                    Info newinfo = new Info();
                    String[] Values = Rows[1].split("\\,_");
                    newinfo.id = Values[0];
                    newinfo.name = Values[1];
                    newinfo.icon1 = R.drawable.icon_b8;
                    newinfo.icon2 = R.drawable.icon_b8_2;
                    newinfo.context = Values[2];
                    if (Values[3].length() > 0) {
                        newinfo.px = Double.parseDouble(Values[3]);
                    } else {
                        newinfo.px = 0.0;
                    }
                    if (Values[4].length() > 0) {
                        newinfo.py = Double.parseDouble(Values[4]);
                    } else {
                        newinfo.py = 0.0;
                    }
                    selectinfo = newinfo;
                } catch (Exception e) {
                    selectinfo = null;
                    Log.d("_HttpRequest", e.getMessage());
                }
            } else {
                Info oneinfo = new Info();
                oneinfo.name = String.valueOf(getResources().getText(R.string.NoData));
                selectinfo = oneinfo;
            }
        }

        @Override    
        public void updateview() {
            SendInformatToNext(selectinfo);
        }
    }   

    /**
     * Fetches one car park by name. The reply has two layouts. If the first block starts with
     * "null", the data is read from the second block, whose fields from opening hours onward sit
     * at different positions.
     */
    private class ParkRequest extends HttpRequest {
        public ParkRequest(String name) {
            super(String.format(ApiList.getDomain() + "/TPBusAPI/ExpoAPI/Favorites.aspx?mode=2&poiname=%s&phone=android", HttpRequest.UTF8EnCode(name)));
        }

        @Override
        public void finish(String tmp) {
            if (tmp.length() > 0) {
                try {
                    int ratio;
                    String[] Dirs = tmp.split("\\|_");
                    if (!Dirs[0].startsWith("null")) {
                        String[] Rows = Dirs[0].split("\\&_");
                        Info newinfo = new Info();
                        String[] Values = Rows[1].split("\\,_");
                        newinfo.id = Values[1];
                        newinfo.name = Values[2];

                        // The ratio is parsed before field 6 is checked, so field 11 must be an
                        // integer, with any % signs removed, even when field 6 is "--". The icon
                        // is chosen as follows: field 6 equal to "--" gives the b2 icons, 90 or
                        // more gives b1, 75 to 89 gives b3, and anything lower gives b4. For
                        // example, "80%" gives 80, which selects b3.
                        ratio = Integer.parseInt(Values[11].replace("%", ""));
                        if (Values[6].compareTo("--") == 0) {
                            newinfo.icon1 = R.drawable.icon_b2;
                            newinfo.icon2 = R.drawable.icon_b2_2;
                        }else if (ratio >= 90) {
                            newinfo.icon1 = R.drawable.icon_b1;
                            newinfo.icon2 = R.drawable.icon_b1_2;
                        } else if (ratio < 90 && ratio >= 75) {
                            newinfo.icon1 = R.drawable.icon_b3;
                            newinfo.icon2 = R.drawable.icon_b3_2;
                        } else{
                            newinfo.icon1 = R.drawable.icon_b4;
                            newinfo.icon2 = R.drawable.icon_b4_2;
                        }
                        String newline = "\n";
                        StringBuilder content = new StringBuilder();
                        content.append(getResources().getString(R.string.Favorite_Total_number_of_parking_spaces));
                        content.append(Values[5]);
                        content.append(newline);

                        content.append(getResources().getString(R.string.Favorite_Available_Parking_Spaces));
                        content.append(Values[6]);
                        content.append(newline);

                        // Empty contact, address, hours, rates and update-time fields are replaced
                        // by the "no information" text. The counts in fields 5 and 6 are shown as
                        // they are.
                        content.append(getResources().getString(R.string.Favorite_Contact_Info) + (Values[4].length() > 0 ? Values[4] : getResources().getString(R.string.Favorite_No_Information)));
                        content.append(newline);
                        content.append(getResources().getString(R.string.Favorite_Address) + (Values[3].length() > 0 ? Values[3] : getResources().getString(R.string.Favorite_No_Information)));
                        content.append(newline);
                        content.append(getResources().getString(R.string.Favorite_Opening_Hours) + (Values[7].length() > 0 ? Values[7] : getResources().getString(R.string.Favorite_No_Information)));
                        content.append(newline);
                        content.append(getResources().getString(R.string.Favorite_parking_rates) + (Values[8].length() > 0 ? Values[8] : getResources().getString(R.string.Favorite_No_Information)));
                        content.append(newline);
                        content.append(getResources().getString(R.string.Favorite_Update_time) + (Values[12].length() > 0 ? Values[12] : getResources().getString(R.string.Favorite_No_Information)));

                        newinfo.context = content.toString();

                        if (Values[9].length() > 0) {
                            newinfo.px = Double.parseDouble(Values[9]);
                        } else {
                            newinfo.px = 0.0;
                        }
                        if (Values[10].length() > 0) {
                            newinfo.py = Double.parseDouble(Values[10]);
                        } else {
                            newinfo.py = 0.0;
                        }
                        selectinfo = newinfo;
                    } else {
                        // In the second layout, hours are field 8, rates field 9 and coordinates
                        // fields 10 and 11. This layout has no update-time line and always uses
                        // the b2 icons.
                        String[] Rows = Dirs[1].split("\\&_");
                        Info newinfo = new Info();
                        String[] Values = Rows[1].split("\\,_");
                        newinfo.id = Values[1];
                        newinfo.name = Values[2];
                        newinfo.icon1 = R.drawable.icon_b2;
                        newinfo.icon2 = R.drawable.icon_b2_2;

                        String newline = "\n";
                        StringBuilder content = new StringBuilder();
                        content.append(getResources().getString(R.string.Favorite_Total_number_of_parking_spaces));
                        content.append(Values[5]);
                        content.append(newline);

                        content.append(getResources().getString(R.string.Favorite_Available_Parking_Spaces));
                        content.append(Values[6].length() > 0 ? Values[6] : getResources().getString(R.string.Favorite_No_Information));
                        content.append(newline);

                        content.append(getResources().getString(R.string.Favorite_Contact_Info) + (Values[4].length() > 0 ? Values[4] : getResources().getString(R.string.Favorite_No_Information)));
                        content.append(newline);
                        content.append(getResources().getString(R.string.Favorite_Address) + (Values[3].length() > 0 ? Values[3] : getResources().getString(R.string.Favorite_No_Information)));
                        content.append(newline);
                        content.append(getResources().getString(R.string.Favorite_Opening_Hours) + (Values[8].length() > 0 ? Values[8] : getResources().getString(R.string.Favorite_No_Information)));
                        content.append(newline);
                        content.append(getResources().getString(R.string.Favorite_parking_rates) + (Values[9].length() > 0 ? Values[9] : getResources().getString(R.string.Favorite_No_Information)));
                        newinfo.context = content.toString();

                        if (Values[10].length() > 0) {
                            newinfo.px = Double.parseDouble(Values[10]);
                        } else {
                            newinfo.px = 0.0;
                        }
                        if (Values[11].length() > 0) {
                            newinfo.py = Double.parseDouble(Values[11]);
                        } else {
                            newinfo.py = 0.0;
                        }
                        selectinfo = newinfo;
                    }
                } catch (Exception e) {
                    selectinfo = null;
                    Log.d("_HttpRequest", e.getMessage());
                }
            } else {
                Info oneinfo = new Info();
                oneinfo.name = String.valueOf(getResources().getText(R.string.NoData));
                selectinfo = oneinfo;
            }
        }

        @Override    
        public void updateview() {
            SendInformatToNext(selectinfo);
        }
    }
    
    /**
     * A header row. `name` holds the DataType string that getView maps to a section title. Rows
     * are told apart by exact getClass comparison, not instanceof.
     */
    private class ClsInfo {
        String name; 
        public ClsInfo() {
            name = "";  
        }
    }

    /**
     * One list entry, or one parsed reply. Arrival times of -2 mean not yet loaded, and icons of 0
     * mean no bike-station reply has filled the entry. Coordinates are boxed Double values, which
     * are unboxed when put into the Bundle.
     */
    private class Info {
        String datatype,id,name,path,context,context2; 
        Double px,py;
        int icon1,icon2,arrivaltime1,arrivaltime2; 
        public Info() {
            datatype = "";
            id = ""; 
            name = ""; 
            path = ""; 
            context = ""; 
            context2 = ""; 
            px = 0.0; 
            py = 0.0;
            icon1 = 0;  
            icon2 = 0;
            arrivaltime1 = -2;
            arrivaltime2 = -2;
        }
    }

    /**
     * Draws rows from the activity's `infos` and `selectone`, read live on each call, so it holds
     * no copy of its own. The item id is the position.
     */
    private class ResultAdapter extends BaseAdapter {
        Context ctx;
        public ResultAdapter(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        public int getCount() {
            return infos.size();
        }
        @Override
        public Object getItem(int arg0) {
            return infos.get(arg0);
        }
        @Override
        public long getItemId(int arg0) {
            return arg0;
        }
        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {
            RelativeLayout baseLayout = null;
            if (infos.size() > 0) {
                // The recycled outer layout is reused, but each call removes all children and
                // builds them again.
                if (arg1 == null) {
                    baseLayout = new RelativeLayout(ctx);
                    baseLayout.setPadding(2, 0, 2, 0);
                } else {
                    baseLayout = (RelativeLayout) arg1;
                }

                if (infos.get(arg0).getClass() == ClsInfo.class) { 
                    //產生分類選單
                    baseLayout.removeAllViews();
                    TextView nametv = new TextView(ctx);
                    nametv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.NormalTextSize));
                    nametv.setTextColor(Color.WHITE);
                    nametv.setGravity(Gravity.CENTER);
                    nametv.setBackgroundColor(getResources().getColor(R.color.darkblue));
                    baseLayout.addView(nametv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    String cls = ((ClsInfo) infos.get(arg0)).name;
                    if (cls.compareTo("speed") == 0) {
                        nametv.setText(R.string.RoadSpeed);
                    } else if (cls.compareTo("cms") == 0) {
                        nametv.setText(R.string.CMSInfo);
                    } else if (cls.compareTo("cctv") == 0) {
                        nametv.setText(R.string.cctv);
                    } else if (cls.compareTo("park") == 0) {
                        nametv.setText(R.string.Park);
                    } else if (cls.compareTo("youbike") == 0) {
                        nametv.setText(R.string.Youbike);
                    } else if (cls.compareTo("bus") == 0) {
                        nametv.setText(R.string.BusInfo);
                    } else if(cls.compareTo("orderstop") == 0){
                    	nametv.setText(R.string.OrderStop);
                    }
                } else { 
                    baseLayout.removeAllViews();
                    LinearLayout contentLayout = new LinearLayout(ctx);
                    contentLayout.setOrientation(LinearLayout.VERTICAL);
                    TextView nametv = new TextView(ctx);
                    TextView addrtv = new TextView(ctx);
                    TextView teltv = new TextView(ctx);
                    ImageView titleiv = new ImageView(ctx);
                    // The fixed ids 1 and 2 let the text column be placed right of the left icon
                    // and left of the right icon through the RIGHT_OF and LEFT_OF rules below.
                    titleiv.setId(1);
                    ImageView nextiv = new ImageView(ctx);
                    nextiv.setId(2);

                    nametv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.NormalTextSize));
                    addrtv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.NormalTextSize));
                    teltv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.NormalTextSize));
                    nametv.setTextColor(Color.BLACK);
                    addrtv.setTextColor(getResources().getColor(R.color.gray));
                    teltv.setTextColor(getResources().getColor(R.color.gray));

                    RelativeLayout.LayoutParams rl1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    RelativeLayout.LayoutParams rl3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);  
                    //布局的参数
                    rl1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    rl2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    rl3.addRule(RelativeLayout.RIGHT_OF, 1);
                    rl3.addRule(RelativeLayout.LEFT_OF, 2);
                    //设置布局
                    contentLayout.addView(nametv);
                    contentLayout.addView(addrtv);
                    contentLayout.addView(teltv);

                    titleiv.setLayoutParams(rl1);
                    nextiv.setLayoutParams(rl2);
                    contentLayout.setLayoutParams(rl3);

                    baseLayout.addView(titleiv);//添加到容器中
                    baseLayout.addView(nextiv);
                    baseLayout.addView(contentLayout);

                    //設定內容
                    int drawable1 = R.drawable.icon_b16;
                    Info oneinfo = (Info) infos.get(arg0);

                    if (oneinfo.datatype.compareTo("bus") == 0||oneinfo.datatype.compareTo("orderstop") == 0) {
                        String[] Trips = { getResources().getString(R.string.GoTrip), getResources().getString(R.string.BackTrip)};
                        String[] Values = oneinfo.path.split(",");
                        String[] ArrivalOutStrs = new String[2];
                        String GoBack = Values[1];
                        String go;
                        // A description containing "-" replaces the default direction labels with
                        // its parts. For example, "A-B" gives Trips of "A" and "B". The first line
                        // uses Trips[1] and the second Trips[0].
                        if (Values.length >= 3) {
                            if (Values[2].indexOf("-") > -1) {
                                Trips = Values[2].split("-");
                            }
                        }
                        // Only orderstop rows use drawable1. Boolean.parseBoolean is true only for
                        // "true", ignoring case, so any other text in the fourth comma field of
                        // the id, including an empty one, switches to icon_b45. When that field is
                        // missing, the caught exception keeps icon_b16.
                        try {
                            if (!Boolean.parseBoolean(oneinfo.id.split(",")[3])) {
                                drawable1 = R.drawable.icon_b45;
                            }
                        } catch (ArrayIndexOutOfBoundsException e) {
                            //不作事
                        }
                        go = getResources().getString(R.string.Favorite_go);
                        // Each time maps to its text: -2 gives Loading, -1 gives ArrivalStrs[0], 0
                        // to 3 gives ArrivalStrs[1], and anything larger is passed to
                        // ArrivalStrs[2]. For example, 12 gives String.format(ArrivalStrs[2], 12).
                        // The "go" text is joined into the format pattern itself, so a % in it
                        // would be read as a format specifier.
                        if (oneinfo.arrivaltime1 == -2) {
                            ArrivalOutStrs[0] = String.format("%s %s " + go + "%s\t%s", Values[0], oneinfo.name, Trips[1], getResources().getString(R.string.Loading));
                        } else if (oneinfo.arrivaltime1 == -1) {// 末班車已過或尚未發車
                            ArrivalOutStrs[0] = String.format("%s %s " + go + "%s\t%s", Values[0], oneinfo.name, Trips[1], ArrivalStrs[0]);
                        } else if (oneinfo.arrivaltime1 <= 3) {// 進站或即將到達
                            ArrivalOutStrs[0] = String.format("%s %s " + go + "%s\t%s", Values[0], oneinfo.name, Trips[1], ArrivalStrs[1]);
                        } else {// xxx分後到站
                            ArrivalOutStrs[0] = String.format("%s %s " + go + "%s\t%s", Values[0], oneinfo.name, Trips[1], String.format(ArrivalStrs[2], oneinfo.arrivaltime1));
                        }
                        if (oneinfo.arrivaltime2 == -2) {
                            ArrivalOutStrs[1] = String.format("%s %s " + go + "%s\t%s", Values[0], oneinfo.name, Trips[0], getResources().getString(R.string.Loading));
                        } else if (oneinfo.arrivaltime2 == -1) {// 末班車已過或尚未發車
                            ArrivalOutStrs[1] = String.format("%s %s " + go + "%s\t%s", Values[0], oneinfo.name, Trips[0], ArrivalStrs[0]);
                        } else if (oneinfo.arrivaltime2 <= 3) {// 進站或即將到達
                            ArrivalOutStrs[1] = String.format("%s %s " + go + "%s\t%s", Values[0], oneinfo.name, Trips[0], ArrivalStrs[1]);
                        } else {// xxx分後到站
                            ArrivalOutStrs[1] = String.format("%s %s " + go + "%s\t%s", Values[0], oneinfo.name, Trips[0], String.format(ArrivalStrs[2], oneinfo.arrivaltime2));
                        }
                        nametv.setText(ArrivalOutStrs[0]);
                        addrtv.setText(ArrivalOutStrs[1]);
                        nametv.setVisibility(View.GONE);
                        addrtv.setVisibility(View.GONE);
                        // A direction of "1" shows only the first line and "2" only the second;
                        // any other value shows both.
                        if (GoBack != null && GoBack.equals("1")) {
                            nametv.setVisibility(View.VISIBLE);
                        } else if (GoBack != null && GoBack.equals("2")) {
                            addrtv.setVisibility(View.VISIBLE);
                        } else {
                            nametv.setVisibility(View.VISIBLE);
                            addrtv.setVisibility(View.VISIBLE);
                        }
                        nametv.setTextColor(getResources().getColor(R.color.red));
                        addrtv.setTextColor(getResources().getColor(R.color.blue));
                    } else {
                        // Only YouBikeRequest sets context2 on a list row, so for the other types
                        // the second line stays empty. The third text view never gets text.
                        nametv.setText(oneinfo.name);
                        addrtv.setText(oneinfo.context2); 
                    }

                    if (oneinfo.datatype.compareTo("speed") == 0) {
                        titleiv.setImageResource(R.drawable.icon_b6);
                    } else if (oneinfo.datatype.compareTo("cms") == 0) {
                        titleiv.setImageResource(R.drawable.icon_b8);
                    } else if (oneinfo.datatype.compareTo("cctv") == 0) {
                        titleiv.setImageResource(R.drawable.icon_b7);
                    } else if (oneinfo.datatype.compareTo("park") == 0) {
                        titleiv.setImageResource(R.drawable.icon_b2);
                    } else if (oneinfo.datatype.compareTo("youbike") == 0) {
                        titleiv.setImageResource(R.drawable.icon_b5);
                    } else if (oneinfo.datatype.compareTo("bus") == 0) {
                        titleiv.setImageResource(R.drawable.icon_b12);
                    } else if (oneinfo.datatype.compareTo("orderstop") == 0) {
                        // The second call replaces the first, so orderstop rows show drawable1.
                        titleiv.setImageResource(R.drawable.icon_b16);
                        titleiv.setImageResource(drawable1);
                    }
                    nextiv.setImageResource(R.drawable.icon_b17);
                    baseLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                    // The background is reset before this check because recycled views may still
                    // carry the highlight.
                    if (arg0 == selectone) {// 選取到的資料變色
                        baseLayout.setBackgroundColor(getResources().getColor(R.color.bgcolor2));
                    }
                }
            }
            return baseLayout;
        }

        /**
         * Tells the list to call getView again for the visible rows. Request updateview methods
         * call it after changing row data.
         */
        public void updateData() {
            notifyDataSetChanged();
        }
    }
    
}
