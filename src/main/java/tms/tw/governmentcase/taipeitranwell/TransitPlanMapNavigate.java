/*
 * Shows a planned transit trip on a map. The start, the end and up to four stations become
 * tappable markers, and walking routes between some of them are drawn as cyan lines. onCreate
 * reads the trip from the intent extras, builds the map in CreateWidget and centres it on the
 * start. When the data array is non-empty, it calls AddInfos, which turns the array into Info
 * entries and passes them to SetPOI. SetPOI puts every marker on one MarkOverlay and starts a
 * GoogleDirection task for each walking leg; each task fetches and decodes a route in the
 * background, then adds a LineItemizedOverlay on the UI thread. Tapping a marker shows one bubble,
 * held in mViewPOI, which later taps replace or remove.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.google.android.maps.Projection;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import tms.tw.mapkit.ViewPOI;

public class TransitPlanMapNavigate extends MainActivity
{
    /**
     * Raw trip fields from the intent. data[0] selects the layout that AddInfos uses to find
     * station names and coordinates at fixed indexes.
     */
    String[] data;
    String StartName;
    /**
     * Coordinates are in degrees. GeoPoint needs integer microdegrees, so they are scaled by 1E6
     * before use.
     */
    Double StartLong;
    Double StartLat;
    String EndName;
    Double EndLong;
    Double EndLat;

    GeoPoint StartPoint;
    GeoPoint EndPoint;

    /**
     * Markers in the order start, end, then stations. SetPOI relies on this order when it chooses
     * the pairs for route requests.
     */
    ArrayList<Info> infos = new ArrayList<Info>();

    /**
     * Decoded in CreateWidget and recycled in onDestroy.
     */
    Bitmap BgBitmap;

    /**
     * The single bubble on the map, or null. It is removed before a new one is shown and on any
     * map tap.
     */
    ViewPOI mViewPOI;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mlayout01);

        WriteActivityLog(this, "Transfer Map");


        Bundle dataBundle = getIntent().getExtras();
        data = dataBundle.getStringArray("data");
        StartName = dataBundle.getString("StartName");
        StartLat = dataBundle.getDouble("StartLat");
        StartLong = dataBundle.getDouble("StartLong");
        EndName = dataBundle.getString("EndName");
        EndLat = dataBundle.getDouble("EndLat");
        EndLong = dataBundle.getDouble("EndLong");

        // CreateWidget must run first because it sets Mapview and nMapController, which animateTo
        // and SetPOI use.
        CreateWidget();

        SetEvent();

        // Example: latitude 25.0478 becomes 25047800. The int cast drops any fraction of a
        // microdegree.
        StartPoint = new GeoPoint((int) (StartLat * 1E6), (int) (StartLong * 1E6));

        EndPoint = new GeoPoint((int) (EndLat * 1E6), (int) (EndLong * 1E6));


        nMapController.animateTo(StartPoint);

        // With a null or empty array, only the map is shown, with no markers or routes.
        if (data != null)
        {
            if (data.length > 0)
                AddInfos();
        }
    }

    protected void onDestroy()
    {
        super.onDestroy();

        // Frees the pixel memory of the image that CreateWidget set on BgImg.
        BgBitmap.recycle();
    }

    private void CreateWidget()
    {
        ViewGroup.LayoutParams FullScreenParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        LinearLayout TopLayout = (LinearLayout) LinearLayout.inflate(this, R.layout.top_title, null);
        RelativeLayout Layout01 = (RelativeLayout) findViewById(R.id.TopLayout01);
        // The title bar spans the full width at a fixed height of TopHeight.
        Layout01.addView(TopLayout, new ViewGroup.LayoutParams(FullScreenParams.width, TopHeight));

        RelativeLayout MapLayout = (RelativeLayout) RelativeLayout.inflate(this, R.layout.ctl_mapview, null);
        RelativeLayout Content = (RelativeLayout) findViewById(R.id.ContentLayout);
        Content.addView(MapLayout, FullScreenParams);

        Mapview = (MapView) findViewById(R.id.mapview);
        Mapview.setClickable(true);
        Mapview.setEnabled(true);
        Mapview.setBuiltInZoomControls(true);
        nMapController = Mapview.getController();
        nMapController.setZoom(17);

        BgBitmap = GetBitmap(R.drawable.bag02);
        ImageView BgImg = (ImageView) findViewById(R.id.BgImg);
        BgImg.setImageBitmap(BgBitmap);

        TextView TitleTv = (TextView) findViewById(R.id.TitleTv);
        TitleTv.setText(getString(R.string.Title_TransitPlan));
        AddMenuBtns(1);


        // The left-side menus are added only when isDirection() returns false.
        if (!isDirection())
        {
            AddLeft1MenuBtns();
            AddLeft2Menu_SearchStop();
        }
    }

    private void SetEvent()
    {

    }

    /**
     * Each case copies a station name from data[n] and its longitude and latitude from data[n+2]
     * and data[n+3]; for example, data[2] pairs with data[4] and data[5]. The exceptions are
     * data[13] and data[17], whose coordinates sit at n+1 and n+2. Case 4, or any value without a
     * case, leaves both arrays null.
     */
    private void AddInfos()
    {
        infos.clear();




        String[] Stations = null;
        double[][] LonLat = null;

        switch (Integer.valueOf(data[0]))
        {
            case 1:
                LonLat = new double[][]{{Double.valueOf(data[4]), Double.valueOf(data[5])},
                        {Double.valueOf(data[30]), Double.valueOf(data[31])}};
                Stations = new String[]{data[2], data[28]};
                break;
            case 2:
                LonLat = new double[][]{{Double.valueOf(data[4]), Double.valueOf(data[5])},
                        {Double.valueOf(data[10]), Double.valueOf(data[11])},
                        {Double.valueOf(data[24]), Double.valueOf(data[25])},
                        {Double.valueOf(data[30]), Double.valueOf(data[31])}};
                Stations = new String[]{data[2], data[8], data[22], data[28]};
                break;
            case 3:
                LonLat = new double[][]{{Double.valueOf(data[4]), Double.valueOf(data[5])},
                        {Double.valueOf(data[10]), Double.valueOf(data[11])},
                        {Double.valueOf(data[14]), Double.valueOf(data[15])},
                        {Double.valueOf(data[18]), Double.valueOf(data[19])}};
                Stations = new String[]{data[2], data[8], data[13], data[17]};
                break;
            case 4:
                break;
            case 5:
                LonLat = new double[][]{
                        {Double.valueOf(data[24]), Double.valueOf(data[25])},
                        {Double.valueOf(data[30]), Double.valueOf(data[31])}};
                Stations = new String[]{data[22], data[28]};
                break;
            case 6:
                LonLat = new double[][]{
                        {Double.valueOf(data[14]), Double.valueOf(data[15])},
                        {Double.valueOf(data[18]), Double.valueOf(data[19])},
                        {Double.valueOf(data[24]), Double.valueOf(data[25])},
                        {Double.valueOf(data[30]), Double.valueOf(data[31])}};
                Stations = new String[]{data[13], data[17], data[22], data[28]};
                break;
        }

        // Cases 1 and 5 give 4 entries in total and cases 2, 3 and 6 give 6. SetPOI handles only
        // those two sizes, and shows only the start and end markers for the 2 entries of case 4.
        Info info = new Info();

        // Start and end are added first, at indexes 0 and 1, in every case.
        info.Name = StartName;
        info.PX = StartLong;
        info.PY = StartLat;
        info.IconId2 = R.drawable.navigate_00;
        infos.add(info);

        info = new Info();
        info.Name = EndName;
        info.PX = EndLong;
        info.PY = EndLat;
        info.IconId2 = R.drawable.navigate_04;
        infos.add(info);

        if (Stations != null && LonLat != null)
        {
            for (int i = 0; i < Stations.length; ++i)
            {
                try
                {
                    info = new Info();
                    info.Name = Stations[i];
                    // PX holds the longitude and PY the latitude, matching the column order of
                    // LonLat.
                    info.PX = LonLat[i][0];
                    info.PY = LonLat[i][1];
                    // Icons first alternate by position, then the first and last stations are
                    // overridden. Four stations get navigate_03, navigate_05, navigate_02 and
                    // navigate_06; two stations get navigate_03 and navigate_06.
                    if ((i % 2) == 0)
                        info.IconId2 = R.drawable.navigate_02;
                    else
                        info.IconId2 = R.drawable.navigate_05;

                    if (i == (Stations.length - 1))
                        info.IconId2 = R.drawable.navigate_06;
                    else if (i == 0)
                        info.IconId2 = R.drawable.navigate_03;

                    infos.add(info);
                } catch (ArrayIndexOutOfBoundsException e)
                {

                }
            }
        }



        SetPOI();
    }

    /**
     * Sizes other than 2, 4 and 6 produce an empty marker overlay. Each route request passes two
     * "lat,lng" strings, with PY before PX. With 4 entries the legs run from start to the first
     * station (i == 2) and from end to the last station (i == 3); 2 entries request no route. Any
     * exception is swallowed, and the marker overlay is then not added.
     */
    private void SetPOI()
    {
        List<Overlay> mapOverlays = Mapview.getOverlays();

        // Only the default marker that ItemizedOverlay requires; each item sets its own icon
        // below.
        Drawable pin2 = getResources().getDrawable(R.drawable.navigate_00);
        final MarkOverlay markOverlay = new MarkOverlay(pin2);

        try
        {
            String Title = "";
            Double PX = 0.0, PY = 0.0;
            GeoPoint gcPoint;
            String ConveyStr = null;

            if (infos.size() == 4 || infos.size() == 2)
            {
                for (int i = 0; i < infos.size(); ++i)
                {
                    Info oneInfo = infos.get(i);

                    Title = oneInfo.Name;
                    PX = oneInfo.PX;
                    PY = oneInfo.PY;
                    gcPoint = new GeoPoint((int) (PY * 1E6), (int) (PX * 1E6));

                    // The snippet packs "Name,PX,PY". SetBubble splits it on commas, so a station
                    // name must not contain a comma or the fields shift.
                    ConveyStr = Title + "," + PX + "," + PY;
                    OverlayItem overlayitem = new OverlayItem(gcPoint, "", ConveyStr);

                    Drawable pin = getResources().getDrawable(oneInfo.IconId2);


                    // Anchors the icon's bottom centre on the point. For example, a 20 by 30 icon
                    // gets bounds (-10, -30, 10, 0).
                    pin.setBounds(-pin.getMinimumWidth() / 2, -pin.getMinimumHeight(), pin.getMinimumWidth() / 2, 0);

                    overlayitem.setMarker(pin);
                    markOverlay.addOverlay(overlayitem);

                    if (i == 2)
                    {
                        new GoogleDirection().execute(infos.get(i - 2).PY + "," + infos.get(i - 2).PX,
                                                      infos.get(i).PY + "," + infos.get(i).PX);
                    }

                    if (i == 3)
                    {
                        new GoogleDirection().execute(infos.get(i - 2).PY + "," + infos.get(i - 2).PX,
                                                      infos.get(i).PY + "," + infos.get(i).PX);
                    }
                }
            }
            else if (infos.size() == 6)
            {
                for (int i = 0; i < infos.size(); ++i)
                {
                    Info oneInfo = infos.get(i);

                    Title = oneInfo.Name;
                    PX = oneInfo.PX;
                    PY = oneInfo.PY;
                    gcPoint = new GeoPoint((int) (PY * 1E6), (int) (PX * 1E6));

                    ConveyStr = Title + "," + PX + "," + PY;
                    OverlayItem overlayitem = new OverlayItem(gcPoint, "", ConveyStr);

                    Drawable pin = getResources().getDrawable(oneInfo.IconId2);

                    pin.setBounds(-pin.getMinimumWidth() / 2, -pin.getMinimumHeight(), pin.getMinimumWidth() / 2, 0);

                    overlayitem.setMarker(pin);
                    markOverlay.addOverlay(overlayitem);

                    // With 6 entries (start, end, s0 to s3), the legs are start to s0 at i == 2,
                    // s1 to s2 at i == 4, and end to s3 at i == 5.
                    if (i == 2)
                        new GoogleDirection().execute(infos.get(i - 2).PY + "," + infos.get(i - 2).PX,
                                                      infos.get(i).PY + "," + infos.get(i).PX);

                    if (i == 4)
                        new GoogleDirection().execute(infos.get(i - 1).PY + "," + infos.get(i - 1).PX,
                                                      infos.get(i).PY + "," + infos.get(i).PX);

                    if (i == 5)
                        new GoogleDirection().execute(infos.get(i - 4).PY + "," + infos.get(i - 4).PX,
                                                      infos.get(i).PY + "," + infos.get(i).PX);

                }
            }
            // Added once after all items, so one overlay holds every marker.
            mapOverlays.add(markOverlay);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Parses the "Name,PX,PY" snippet, centres the map on that point, and attaches the inflated
     * bubble view there through ViewPOI, replacing any open bubble.
     */
    private void SetBubble(String oneData)
    {
        if (mViewPOI != null)
        {
            mViewPOI.RemoveFromMapView(Mapview);
        }

        String[] str = oneData.split(",");
        String Name = str[0];

        Double PX = Double.parseDouble(str[1]);
        Double PY = Double.parseDouble(str[2]);

        GeoPoint Point = new GeoPoint((int) (PY * 1E6), (int) (PX * 1E6));
        nMapController.animateTo(Point);

        GeoPoint BubblePoint = new GeoPoint((int) (PY * 1E6), (int) (PX * 1E6));

        View PopView = View.inflate(this, R.layout.ctl_bubble_plan, null);

        TextView BubbleTv1 = (TextView) PopView.findViewById(R.id.BubbleTv01);
        BubbleTv1.setText(Name);

        GeoPoint gpReportLoc = BubblePoint;

        mViewPOI = new ViewPOI(PopView, gpReportLoc);
        mViewPOI.AddToMapView(Mapview);
    }

    /**
     * Draws its points as one polyline and converts them to pixels again on each draw.
     */
    public class LineItemizedOverlay extends Overlay
    {
        private List<GeoPoint> mOverlays = new ArrayList<GeoPoint>();
        private static final float STROKE = 6f;

        /**
         * Alpha 120 out of 255, so the line is a little under half opaque.
         */
        private static final int ALPHA = 120;
        private final Path path;
        private final Point p;
        private final Paint paint;

        public LineItemizedOverlay(final List<GeoPoint> pta)
        {
            super();
            mOverlays = pta;
            path = new Path();
            p = new Point();
            paint = new Paint();
        }

        @Override
        public void draw(final Canvas canvas, final MapView mv, final boolean shadow)
        {
            super.draw(canvas, mv, shadow);
            paint.setColor(Color.CYAN);
            paint.setAlpha(ALPHA);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(STROKE);
            paint.setStyle(Paint.Style.STROKE);

            final Projection prj = mv.getProjection();
            // The path is rebuilt on every draw because the projection changes as the map pans or
            // zooms. path and p are reused rather than allocated per frame.
            path.rewind();

            final Iterator<GeoPoint> it = mOverlays.iterator();
            // Needs at least one point, because next() on an empty list throws. onPostExecute
            // creates this overlay only for a non-empty list.
            prj.toPixels(it.next(), p);
            path.moveTo(p.x, p.y);
            while (it.hasNext())
            {
                prj.toPixels(it.next(), p);
                path.lineTo(p.x, p.y);
            }
            path.setLastPoint(p.x, p.y);

            canvas.drawPath(path, paint);
        }
    }

    /**
     * Fetches a walking route between two "lat,lng" strings off the UI thread, then adds it to the
     * map as a line in onPostExecute.
     */
    private class GoogleDirection extends AsyncTask<String, Integer, List<GeoPoint>>
    {

        private String mapAPI =
                "https://maps.google.com/maps/api/directions/json?origin={0}&destination={1}" + "&language=zh-TW&sensor=true&mode=%s";
        private String _from;
        private String _to;
        private List<GeoPoint> _points = new ArrayList<GeoPoint>();

        @Override
        protected List<GeoPoint> doInBackground(String... params)
        {
            if (params.length < 0)
                return null;
            _from = params[0];
            _to = params[1];

            // String.format first fills %s with the travel mode, then MessageFormat fills {0} and
            // {1} with origin and destination.
            mapAPI = String.format(mapAPI, "walking");
            String url = MessageFormat.format(mapAPI, _from, _to);

            HttpGet get = new HttpGet(url);

            try
            {

                HttpParams httpParameters =
                        new BasicHttpParams();
                // The 3000 ms limit covers only making the connection, not reading the response.
                HttpConnectionParams.setConnectionTimeout(httpParameters, 3000);

                DefaultHttpClient client =
                        new DefaultHttpClient(httpParameters);

                HttpResponse response = client.execute(get);
                int statusCode = response.getStatusLine().getStatusCode();

                // Any other status leaves _points empty, so no line is drawn.
                if (statusCode == 200)
                {
                    String strResult = EntityUtils.toString(response.getEntity());
                    JSONObject jsonObj = new JSONObject(strResult);
                    JSONArray routes = jsonObj.getJSONArray("routes");
                    // Only the first route's overview polyline is used. An empty routes array
                    // throws and is caught below.
                    String polyline = routes.getJSONObject(0).getJSONObject("overview_polyline").getString("points");

                    if (polyline.length() > 0)
                    {
                        decodePolylines(polyline);
                    }
                }
            }
            catch (Exception e)
            {
                // Errors, including a malformed polyline, are only printed. Points decoded before
                // the failure are still returned.
                e.printStackTrace();
            }
            return _points;
        }

        // Decodes an encoded polyline string into GeoPoints appended to _points
        private void decodePolylines(String poly)
        {
            int len = poly.length();
            int index = 0;
            int lat = 0;
            int lng = 0;
            while (index < len)
            {
                // Each value is a run of characters. Subtract 63, keep the low 5 bits, and
                // continue while bit 0x20 is set (b >= 32); chunks fill in from the least
                // significant end. For example, b values 33 then 1 give 1 | (1 << 5) = 33.
                int shift = 0;
                int result = 0;
                while (true)
                {
                    char c = poly.charAt(index++);
                    int b = c - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                    if (b < 32)
                    {
                        break;
                    }
                }
                // Zigzag sign: an odd result means a negative value. Result 3 gives ~1 = -2, and
                // result 4 gives 2.
                int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
                // Each value is a delta from the previous point, so lat and lng are running sums
                // in units of 1E-5 degrees.
                lat += dlat;
                shift = 0;
                result = 0;
                while (true)
                {
                    char c = poly.charAt(index++);
                    int b = c - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                    if (b < 32)
                    {
                        break;
                    }
                }
                int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
                lng += dlng;
                // Converts 1E-5 degrees to microdegrees: lat 2504780 is 25.0478 degrees and
                // becomes 25047800.
                GeoPoint p = new GeoPoint((int) (((double) lat / 1E5) * 1E6), (int) (((double) lng / 1E5) * 1E6));
                _points.add(p);
            }
        }

        @Override
        protected void onPostExecute(List<GeoPoint> result)
        {
            // Runs on the UI thread, so the map's overlay list can be changed here. An empty
            // result draws nothing.
            if (result.size() > 0)
            {
                LineItemizedOverlay mItemOverlay = new LineItemizedOverlay(result);
                List<Overlay> overlays = Mapview.getOverlays();

                overlays.add(mItemOverlay);
            }
        }

    }

    /**
     * Keeps markers in insertion order and reports them to ItemizedOverlay through size and
     * createItem.
     */
    public class MarkOverlay extends ItemizedOverlay<OverlayItem>
    {
        private ArrayList<OverlayItem> MarkOverlays = new ArrayList<OverlayItem>();

        public MarkOverlay(Drawable defaultMarker)
        {
            super(defaultMarker);
        }

        public void addOverlay(OverlayItem overlay)
        {
            MarkOverlays.add(overlay);
            // populate() has to follow each add so ItemizedOverlay rereads size() and createItem()
            // and knows the new item.
            populate();
        }

        @Override
        protected OverlayItem createItem(int i)
        {
            return MarkOverlays.get(i);
        }

        @Override
        public int size()
        {
            return MarkOverlays.size();
        }

        /**
         * Called for the marker that was hit. Its snippet carries the data SetBubble needs.
         */
        protected boolean onTap(int index)
        {
            String oneData = MarkOverlays.get(index).getSnippet();

            SetBubble(oneData);
            return true;
        }

        /**
         * Every map tap first removes the open bubble. super.onTap then calls onTap(int) when a
         * marker was hit, so tapping a marker swaps in a fresh bubble.
         */
        public boolean onTap(GeoPoint p, MapView mv)
        {
            if (mViewPOI != null)
            {
                mViewPOI.RemoveFromMapView(Mapview);
            }
            return super.onTap(p, mv);
        }

        public void draw(Canvas canvas, MapView mapView, boolean shadow)
        {
            // Skips the shadow pass, so markers are drawn without shadows.
            if (!shadow)
            {
                super.draw(canvas, mapView, shadow);
            }
        }
    }

    /**
     * One marker entry: PX is the longitude, PY the latitude, and IconId2 the drawable used for
     * its pin.
     */
    private class Info
    {
        String Name = "";
        Double PX = 0.0;
        Double PY = 0.0;
        int IconId2 = 0;
    }
}
