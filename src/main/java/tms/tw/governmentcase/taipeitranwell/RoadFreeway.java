/*
 * Shows, for one freeway link, a list of road sections with the travel speed in each direction and
 * buttons that open camera views. onCreate splits the "RoadName" extra into a title and a link
 * name, builds the list, and starts a SpeedRequest for that link. finish parses the reply into
 * north/west rows and other rows, then pairs them by section name into Info entries in AllInfos,
 * which RouteAdapter reads to draw each row with colour-coded arrows. Tapping a camera icon calls
 * SendInformatToNext on a worker thread, which fetches the camera list for that row's route id and
 * starts ShowCCTV with parallel name and URL arrays.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import tms.tw.model.DB;
import tms.tw.model.Http;
import tms.tw.model.HttpGetURL;
import tms.tw.webkit.HttpRequest;

public class RoadFreeway extends _MainFrame{
    String[] listMajorRoad;
    String[] listViaduct;
    String[] listOutsideRoad;
    RouteAdapter routeAdapter;
    ListView ListLv;
    ProgressDialog mDialog;
    String RoadName;
    /**
     * Stays null when the extra has no comma, and then String.format writes the text "null" into
     * the request URL.
     */
    String Linkname;
    ImageButton Information;
    /**
     * Both kits are loaded from raw CSV resources when the screen is created; GetCCTV queries the
     * CCTV kit.
     */
    _CsvDbKit _CsvDbKitCCTV;
    _CsvDbKit _CsvDbKitCMS;

    /**
     * RightArray holds the parsed north- and westbound rows and LeftArray every other row;
     * SetRequest replaces both with empty lists before each request.
     */
    ArrayList<HashMap<Integer,Object>> RightArray=new ArrayList<HashMap<Integer,Object>>();
    ArrayList<HashMap<Integer,Object>> LeftArray=new ArrayList<HashMap<Integer,Object>>();

    /**
     * Holds one entry per right-column row, in reply order; RouteAdapter takes its count and every
     * row from this list.
     */
    ArrayList<Info> AllInfos = new ArrayList<RoadFreeway.Info>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adr11);
        routeAdapter=new RouteAdapter(this);
        // A value such as "Name,Link" gives RoadName "Name" and Linkname "Link"; parts after the
        // second comma are dropped, and without a comma RoadName keeps the whole value.
        RoadName=getIntent().getExtras().getString("RoadName");
        String[] arr = RoadName.split(",");
        if(arr.length>1)
        {
            RoadName = arr[0];
            Linkname = arr[1];
        }
        _CsvDbKitCCTV=new _CsvDbKit(this, R.raw.linkcctv);
        _CsvDbKitCMS=new _CsvDbKit(this, R.raw.linkcms);
        // CreateWidget must run before SetEvent, because it assigns Information, which SetEvent
        // attaches the listener to.
        CreateWidget();
        SetEvent();
        SetRequest();
    }

    private void CreateWidget()
    {
        // The header is inflated into the top area; its child at index 1 is a ScrollView that is
        // hidden below.
        LinearLayout Top = (LinearLayout)LinearLayout.inflate(this, R.layout.top11, null);
        ((RelativeLayout)findViewById(R.id.toplayout)).addView(Top,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ListLv=new ListView(this);
        ((RelativeLayout)findViewById(R.id.contextlayout)).addView(ListLv,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        // A transparent cache colour hint and zero divider height let each item layout draw its
        // own background and separators.
        ListLv.setCacheColorHint(getResources().getColor(R.color.transparent));
        ListLv.setDividerHeight(0);

        ((ScrollView)Top.getChildAt(1)).setVisibility(View.GONE);
        ((ImageView)findViewById(R.id.titleiv)).setVisibility(View.GONE);
        ((ImageButton)findViewById(R.id.titleiv2)).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.titletv)).setText(RoadName);
        // titleiv3 is turned on and reused as the information button, while the other two title
        // images are hidden.
        Information=(ImageButton)findViewById(R.id.titleiv3);
        Information.setVisibility(View.VISIBLE);
        addBottomFunction();
    }

    private void SetEvent()
    {
        Information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Hands 2 to the ChangeToastShow method inherited from _MainFrame.
                ChangeToastShow(2);
            }
        });
    }
    private void SetRequest()
    {
        Log.v("","RoadName = "+RoadName+" Linkname = "+Linkname);
        // The %s in the format string is filled with Linkname, while phone=android and DB.lang are
        // joined directly into the template.
        String url = String.format(HttpGetURL._InterChangeRoadspeed+"?phone=android&LinkName=%s&lang="+DB.lang,Linkname);
        mDialog=new ProgressDialog(this);
        mDialog.setMessage(getResources().getString(R.string.Loading));
        // The dialog stays up until updateview dismisses it.
        mDialog.show();
        RightArray = new ArrayList<HashMap<Integer,Object>>();
        LeftArray = new ArrayList<HashMap<Integer,Object>>();
        SpeedRequest Request = new SpeedRequest(url);
        Request.start();
    }
    private class SpeedRequest extends HttpRequest
    {

        public SpeedRequest(String url) {
            super(url);
        }

        /**
         * Reassigned at the start of every row in finish, so each entry added to RightArray or
         * LeftArray is its own map and not a shared one.
         */
        HashMap<Integer,Object> oneInfo = new HashMap<Integer,Object>();
        @Override
        public void updateview() {
            // Attaching the adapter here makes the list read AllInfos, so the rows shown are the
            // Info entries that finish added.
            mDialog.dismiss();
            //Create Adapter
            ListLv.setAdapter(routeAdapter);
        }

        /**
         * Rows are separated by "|_" and fields by ",_". Field keys are 1-based positions:
         * "x,_y,_N" gives {1:"x", 2:"y", 3:"N"}. A row with fewer than 12 fields is skipped,
         * because keys 3, 5, 9, 11 and 12 are read below.
         */
        @Override
        public void finish(String tmp) {
            Log.d("tmp",""+tmp);
            String[] Rows =tmp.split("\\|_");
            for (String str : Rows) {
                oneInfo = new HashMap<Integer, Object>();
                String[] values = str.split(",_");
                if (values.length < 12) continue;
                for (int i = 0; i < values.length; i++) {
                    oneInfo.put(i + 1, values[i]);
                }
                // North- and westbound rows form the right column, all others the left
                if (oneInfo.get(3).toString().compareTo("N") == 0 ||
                        oneInfo.get(3).toString().compareTo("W") == 0) {
                    RightArray.add(oneInfo);
                } else {
                    LeftArray.add(oneInfo);
                }
            }

            //Create Freeway Info.
            for (int i = 0; i < RightArray.size(); i++) {
                Info newInfo = new Info();
                String RightName = RightArray.get(i).get(5).toString();
                newInfo.FreewayName = RightName;
                newInfo.RightSpeed = Integer.valueOf(RightArray.get(i).get(9).toString());
                if (RightArray.get(i).get(12).toString().compareTo("1") == 0) {
                    newInfo.isRightCCTV = true;
                    newInfo.RightCCTV_ID = RightArray.get(i).get(11).toString();
                }

                //Find Left Speed Info.
                for (int x = 0; x < LeftArray.size(); x++) {
                    String LeftName = LeftArray.get(x).get(5).toString();
                    if (RightName.compareTo(LeftName) == 0) {
                        newInfo.LeftSpeed = Integer.valueOf(LeftArray.get(x).get(9).toString());
                        //Find Left CCTV Pic.
                        if (LeftArray.get(x).get(12).toString().compareTo("1") == 0) {
                            newInfo.isLeftCCTV = true;
                            newInfo.LeftCCTV_ID = LeftArray.get(x).get(11).toString();
                        }
                    }
                }
                AllInfos.add(newInfo);
            }
        }
        private ArrayList<HashMap<String, String>> GetCCTV(String roadName)
        {
            return _CsvDbKitCCTV.SelectUseHashMap(new String[] { "cctv_id","link_id", "roadsection","url","usewebview" }, "roadname='"+roadName+"'");
        }
    }
    private class RouteAdapter extends BaseAdapter{
        /**
         * Set to the position being bound, so each listener created in getView copies the row it
         * was made for.
         */
        int Select=-1;
        Context ctx;
        public RouteAdapter(Context ctx)
        {
            this.ctx=ctx;
        }
        @Override
        public int getCount() {
            return AllInfos.size();
        }
        @Override
        public Object getItem(int arg0) {
            return AllInfos.get(arg0);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LinearLayout baselayout;
            // A recycled row view is reused as is, so every visibility, colour and listener below
            // is set again on each bind to clear values left from the previous row.
            if(convertView==null)
            {
                baselayout=(LinearLayout)LinearLayout.inflate(ctx, R.layout.item_freeway, null);
            }
            else
            {
                baselayout=(LinearLayout)convertView;
            }
            LinearLayout SpeedLayout=(LinearLayout)baselayout.findViewById(R.id.SpeedLayout);
            TextView FreewayNameTv=(TextView)baselayout.findViewById(R.id.FreewayNameTv);
            TextView RightSpeedTv=(TextView)baselayout.findViewById(R.id.RightSpeedTv);
            TextView LeftSpeedTv=(TextView)baselayout.findViewById(R.id.LeftSpeedTv);
            TextView RightTv_KM=(TextView)baselayout.findViewById(R.id.RightTv_KM);
            TextView LeftTv_KM=(TextView)baselayout.findViewById(R.id.LeftTv_KM);
            ImageView RightImgCCTV=(ImageView)baselayout.findViewById(R.id.RightImgCCTV);
            ImageView LeftImgCCTV=(ImageView)baselayout.findViewById(R.id.LeftImgCCTV);
            ImageView RightSpeedImg=(ImageView)baselayout.findViewById(R.id.RightSpeedImg);
            ImageView LeftSpeedImg=(ImageView)baselayout.findViewById(R.id.LeftSpeedImg);
            ImageView RightImgCMS=(ImageView)baselayout.findViewById(R.id.RightImgCMS);
            ImageView LeftImgCMS=(ImageView)baselayout.findViewById(R.id.LeftImgCMS);

            //turn off CMS pictures
            RightImgCMS.setVisibility(View.GONE);
            LeftImgCMS.setVisibility(View.GONE);
            //内容
            Info oneInfo = AllInfos.get(position);
            String FreewayName = oneInfo.FreewayName;
            int RightSpeed = oneInfo.RightSpeed;
            int LeftSpeed = oneInfo.LeftSpeed;

            //Set Contents.
            if(position==AllInfos.size()-1)
            {
                SpeedLayout.setVisibility(View.GONE);
            }
            else
            {
                SpeedLayout.setVisibility(View.VISIBLE);
            }
            FreewayNameTv.setText(FreewayName);
            RightSpeedTv.setText(""+RightSpeed);
            LeftSpeedTv.setText(""+LeftSpeed);
            // Zero or negative speeds, including the -1 default when no data matched, hide both
            // the number and its km label.
            if(RightSpeed<=0)
            {
                RightSpeedTv.setVisibility(View.GONE);
                RightTv_KM.setVisibility(View.GONE);
            }
            else
            {
                RightSpeedTv.setVisibility(View.VISIBLE);
                RightTv_KM.setVisibility(View.VISIBLE);
            }
            if(LeftSpeed<=0)
            {
                LeftSpeedTv.setVisibility(View.GONE);
                LeftTv_KM.setVisibility(View.GONE);
            }
            else
            {
                LeftSpeedTv.setVisibility(View.VISIBLE);
                LeftTv_KM.setVisibility(View.VISIBLE);
            }
            // Speed bands: 0 or below gray, 1 to 39 red, 40 to 59 orange, 60 to 79 a yellow arrow
            // with orange text, 80 and above green. For example, 45 fails the first two tests and
            // stops at the orange branch.
            if(RightSpeed<=0) //依據Speed決定Arrow顏色
            {
                RightSpeedImg.setImageResource(R.drawable.up_ash);
                RightSpeedTv.setTextColor(getResources().getColor(R.color.gray));
            }
            else if(RightSpeed<40)
            {
                RightSpeedImg.setImageResource(R.drawable.up_red);
                RightSpeedTv.setTextColor(getResources().getColor(R.color.red));
            }
            else if(RightSpeed<60)
            {
                RightSpeedImg.setImageResource(R.drawable.up_orange);
                RightSpeedTv.setTextColor(getResources().getColor(R.color.orange));
            }
            else if(RightSpeed<80)
            {
                RightSpeedImg.setImageResource(R.drawable.up_yellow);
                RightSpeedTv.setTextColor(getResources().getColor(R.color.orange));
            }
            else
            {
                RightSpeedImg.setImageResource(R.drawable.up_green);
                RightSpeedTv.setTextColor(getResources().getColor(R.color.green));
            }

            // Uses the same bands as the right side, but with downward arrow images.
            if(LeftSpeed<=0) //依據Speed決定Arrow顏色
            {
                LeftSpeedImg.setImageResource(R.drawable.down_ash);
                LeftSpeedTv.setTextColor(getResources().getColor(R.color.gray));
            }
            else if(LeftSpeed<40)
            {
                LeftSpeedImg.setImageResource(R.drawable.down_red);
                LeftSpeedTv.setTextColor(getResources().getColor(R.color.red));
            }
            else if(LeftSpeed<60)
            {
                LeftSpeedImg.setImageResource(R.drawable.down_orange);
                LeftSpeedTv.setTextColor(getResources().getColor(R.color.orange));
            }
            else if(LeftSpeed<80)
            {
                LeftSpeedImg.setImageResource(R.drawable.down_yellow);
                LeftSpeedTv.setTextColor(getResources().getColor(R.color.orange));
            }
            else
            {
                LeftSpeedImg.setImageResource(R.drawable.down_green);
                LeftSpeedTv.setTextColor(getResources().getColor(R.color.green));
            }
            if(oneInfo.isRightCCTV) //View CCTV or not
            {
                RightImgCCTV.setVisibility(View.VISIBLE);
            }
            else
            {
                RightImgCCTV.setVisibility(View.GONE);
            }

            if(oneInfo.isLeftCCTV)
            {
                LeftImgCCTV.setVisibility(View.VISIBLE);
            }
            else
            {
                LeftImgCCTV.setVisibility(View.GONE);
            }
            // Each new listener copies Select into its own isSelect when it is created, so a tap
            // opens the row the view was last bound to, even after later binds change Select.
            Select=position;
            RightImgCCTV.setTag(position);
            RightImgCCTV.setOnClickListener(new View.OnClickListener() {
                int isSelect=Select;
                @Override
                public void onClick(View v) {
                    Info oneInfo = AllInfos.get(isSelect);
                    // Argument 0 picks the right-hand camera id, and 1 picks the left.
                    SendInformatToNext(oneInfo,0);
                }
            });
            LeftImgCCTV.setTag(position);
            LeftImgCCTV.setOnClickListener(new View.OnClickListener() {
                int isSelect=Select;
                @Override
                public void onClick(View v) {
                    Info oneInfo = AllInfos.get(isSelect);
                    SendInformatToNext(oneInfo,1);
                }
            });
            return baselayout;
        }

    }
    /**
     * Builds the camera list for one row and direction, then opens ShowCCTV; Position 0 uses
     * RightCCTV_ID and any other value LeftCCTV_ID.
     */
    private void SendInformatToNext(Info SelectInfo,int Position)
    {
        // A tap runs this again on a thread of its own, for the blocking GET below.
        if(Looper.myLooper() == Looper.getMainLooper())
        {
            new Thread(){
                @Override
                public void run(){
                    SendInformatToNext(SelectInfo, Position);
                }
            }.start();
            return;
        }
        String[] ss = new String[SelectInfo.CCTVs.size()];
        String[] ss1 =  new String[SelectInfo.CCTVs.size()];
        Http http = new Http();
        String url = HttpGetURL._GetCCTV;
        String code;
        String RequestMethod = "GET";
        if(Position==0)
        {
            code = "routeid="+SelectInfo.RightCCTV_ID;
        }
        else
        {
            code = "routeid="+SelectInfo.LeftCCTV_ID;
        }

        // The CCTV list is fetched with a blocking GET off the main thread, before the next screen
        // starts.
        String r = http.getData(url, code, RequestMethod);
        Log.v("",r);
        ArrayList<String> name = new ArrayList<String>();
        ArrayList<String> urls = new ArrayList<String>();
        // Records are split on "_|" and fields on "_,"; field 0 is not read, field 1 is the
        // location and field 2 the URL, so "7_,Gate_,u1" adds "Gate" and "u1". A record too short
        // for these fields is skipped through the caught exception.
        String[] line = r.split("\\_\\|");
        for(int i=0;i<line.length;i++)
        {
            String[] tmp = line[i].split("\\_\\,");
            if(tmp!=null&&tmp.length!=0)
            {
                try
                {
                    name.add(tmp[1]);
                    urls.add(tmp[2]);
                }catch(ArrayIndexOutOfBoundsException e)
                {
                    //Do Nothing
                }
            }
        }
        // The list is copied into plain arrays because the Bundle carries String arrays.
        String[] CCTVLocations = new String[name.size()];
        String[] CCTVUrls = new String[urls.size()];
        for(int i=0;i<name.size();i++)
        {
            CCTVLocations[i] = name.get(i);
        }
        for(int i=0;i<urls.size();i++)
        {
            CCTVUrls[i] = urls.get(i);
        }
        boolean isUseWebView = false;
        // Entries in CCTVs then overwrite the fetched values at the same indices, and the last
        // entry that has a UseWebView value decides the flag.
        for(int x=0;x<SelectInfo.CCTVs.size();x++)
        {
            HashMap<String, String> oneCCTV = SelectInfo.CCTVs.get(x);
            CCTVLocations[x] = oneCCTV.get("Location");
            CCTVUrls[x] = oneCCTV.get("URL");

            if(oneCCTV.get("UseWebView")!=null)
            {
                isUseWebView = oneCCTV.get("UseWebView").equals("webview");
            }
            Log.v("",oneCCTV.get("Id")+","+oneCCTV.get("Location")+","+oneCCTV.get("URL")+","+isUseWebView);
        }
        Intent intent=new Intent();
        Bundle b=new Bundle();
        intent.setClass(RoadFreeway.this, ShowCCTV.class);
        b.putStringArray("CCTVLocation", CCTVLocations);
        b.putStringArray("CCTVUrl", CCTVUrls);
        // The flag is only added when true, so ShowCCTV sees the key missing in every other case.
        if(isUseWebView)
        {
            b.putBoolean("UseWebView", isUseWebView);
        }
        intent.putExtras(b);
        RoadFreeway.this.startActivity(intent);
    }
    /**
     * Holds one displayed section; a speed of -1 means no reading and is drawn gray with the
     * number hidden, and the CCTV flags decide whether each camera icon shows.
     */
    private class Info
    {
        int RightSpeed = -1;
        int LeftSpeed = -1;
        String FreewayName="";

        String RightCCTV_ID="";
        String LeftCCTV_ID="";

        boolean isRightCCTV=false;
        boolean isLeftCCTV=false;

        /**
         * Maps read in SendInformatToNext under the keys "Id", "Location", "URL" and "UseWebView".
         */
        ArrayList<HashMap<String, String>> CCTVs =  new ArrayList<HashMap<String, String>>();
    }
}
