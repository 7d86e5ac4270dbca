/*
 * Map screen for the places listed in two parallel resource arrays, RTS_Array for names and
 * RTS_Points for "longitude,latitude" strings at the same index. onCreate adds two overlays over
 * the same points: transparent tappable markers in RtsMarkOverlay that open a bubble with a link
 * to ShowWebView_RTS, and visible BikePOI icons in _GeoItemizedOverlay. When the inherited
 * ComeType is "isRtsCome", it centres on the entry picked by the RtsType extra. It then runs
 * GoogleDirection in the background to fetch a route from there to a fixed coordinate and draws
 * that route as a LineItemizedOverlay. Otherwise SetZoom fits all points on screen.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.content.Intent;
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
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import tms.tw.mapkit.ViewPOI;
import tms.tw.mapkit._GeoItemizedOverlay;
import tms.tw.model.BikePOI;
import tms.tw.model.HttpGetURL;

public class RTS_MapNavigate extends MainActivity{
	private RtsMarkOverlay rtsMarkOverlay;
	private ViewPOI mViewPOI;		
	private List<Overlay> mapOverlays;
	
	//---------------------------------------------------------------
	private String[] RTS_Array,RTS_Points;
	/**
	 * Scratch slot for the entry being parsed; every loop and SetBubble overwrite it, so it holds
	 * no lasting selection.
	 */
	private String RtsOnePoint;
	private int RtsType;
	/**
	 * Set by SetBubble and read by the bubble's click listener only at click time, so it always
	 * reflects the most recent bubble.
	 */
	private String RtsUrl;
	//---------------------------------------------------------------
	private Bitmap BgBitmap;
	private ImageView leftBtnIV;
	private TextView TitleBarTitle;
    private _GeoItemizedOverlay _geoItemizedOverlay;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RTS_Array=getResources().getStringArray(R.array.RTS_Array);
		RTS_Points=getResources().getStringArray(R.array.RTS_Points);
		//------------------------------------------------------------------------
			setContentView(R.layout.mlayout01 );
			CreateWidget();
			// Must be assigned before SetMark1 and SetMark2, which both add to this list.
			mapOverlays = Mapview.getOverlays();	
			SetMark1();
			SetMark2();
			Bundle bnudle = this.getIntent().getExtras();
			// onDestroy resets ComeType to "", so the route mode applies only to the launch that
			// set it.
			if(ComeType.compareTo("isRtsCome")==0){
				RtsType = bnudle.getInt("RtsType");
				RtsOnePoint=RTS_Points[RtsType];
				String[] parts = RtsOnePoint.split(",");
				Double GetLong = Double.parseDouble(parts[0]);  				
				Double GetLat = Double.parseDouble(parts[1]);
				// GeoPoint takes microdegrees, for example latitude 25.062966 becomes 25062966;
				// note that parts[0] is longitude and parts[1] latitude.
				GeoPoint Point = new GeoPoint((int) (GetLat*1E6), (int) (GetLong*1E6));
				nMapController.animateTo(Point);
				
				Double AirLong=121.551951;
				Double AirLat= 25.062966;
			    // Origin and destination are passed as "lat,lng" text and substituted into the
			    // directions URL with the third argument.
			    new GoogleDirection().execute(GetLat + "," + GetLong, AirLat + "," + AirLong,"h");
			}else{
				SetZoom();
			}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the background bitmap created in CreateWidget.
		BgBitmap.recycle();	
		ComeType = "";
	}

	private void back(){
		finish();		
	}
	
	private void CreateWidget(){		
		View Top= View.inflate(this, R.layout.top_title4, null);
		ViewGroup TopLayout= (ViewGroup) findViewById(R.id.TopLayout02);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TopHeight);			
		TopLayout.addView(Top,lp); 
		TitleBarTitle = (TextView) findViewById(R.id.TitleTv);
		leftBtnIV = (ImageView) findViewById(R.id.leftBtnIV);

		RelativeLayout MapLayout= (RelativeLayout) View.inflate(this, R.layout.ctl_mapview, null);
		ViewGroup ContentLayout= (ViewGroup) findViewById(R.id.ContentLayout);
		ViewGroup.LayoutParams lp3 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);			
		ContentLayout.addView(MapLayout,lp3); 
		
		Mapview = (MapView)findViewById(R.id.mapview); 
		Mapview.setClickable(true);
		Mapview.setEnabled(true);
		Mapview.setBuiltInZoomControls(true);
		nMapController = Mapview.getController();
		nMapController.setZoom(16);
		
        BgBitmap=GetBitmap(R.drawable.appbg);  
		ImageView BgImg=(ImageView)findViewById(R.id.BgImg);
		BgImg.setImageBitmap(BgBitmap);
		TitleBarTitle.setText(getString(R.string.Title_RTS));
		AddMenuBtns(-1);
		
		// When isDirection() is false, the left menu buttons are added and LeftListLayout02 is
		// hidden.
		if(!isDirection()) {
			AddLeft1MenuBtns();
			RelativeLayout LeftListLayout02 = (RelativeLayout) findViewById(R.id.LeftListLayout02);
			LeftListLayout02.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Builds the tappable layer: each item gets a transparent marker, and item order matches
	 * RTS_Points order, so the tap index can be passed straight to SetBubble. A parse error ends
	 * the loop silently, keeping only the items added before it.
	 */
	private void SetMark1() {
		//定義Maker
		Drawable marker=getResources().getDrawable(R.drawable.icon_mark_park04);
	    rtsMarkOverlay = new RtsMarkOverlay(marker);
	    try{   	    	   
	    	for (int i = 0; i < RTS_Array.length ; i++) {	    		
				RtsOnePoint = RTS_Points[i];
				String[] parts = RtsOnePoint.split(",");
				Double GetLong = Double.parseDouble(parts[0]);  				
				Double GetLat = Double.parseDouble(parts[1]);
				GeoPoint MarkPoint = new GeoPoint((int) (GetLat*1E6), (int) (GetLong*1E6));		    	
				OverlayItem overlayitem = new OverlayItem(MarkPoint, "", "");
				marker=getResources().getDrawable(R.drawable.icon_point_transparent);
				// These bounds place the drawable above the point with its left edge on it, so the
				// tap area sits just above the coordinate.
				marker.setBounds(0, -marker.getMinimumHeight(), marker.getMinimumWidth(), 0);
			    overlayitem.setMarker(marker);
			    rtsMarkOverlay.addOverlay(overlayitem);		    	
	    	
	    	}
	    } catch (Exception e) { }

	    mapOverlays.add(rtsMarkOverlay);
	}
	
	/**
	 * Adds the visible icons after the tappable layer; each BikePOI carries the place name at the
	 * same index.
	 */
	private void SetMark2() {
		Drawable drawable = getResources().getDrawable(R.drawable.icon_top01);           
	     _geoItemizedOverlay = new _GeoItemizedOverlay(drawable, this);
	     for (int i = 0; i < RTS_Array.length ; i++) {	    		
				RtsOnePoint = RTS_Points[i];
				String[] parts = RtsOnePoint.split(",");
				Double GetLong = Double.parseDouble(parts[0]);  				
				Double GetLat = Double.parseDouble(parts[1]);
				GeoPoint MarkPoint = new GeoPoint((int) (GetLat*1E6), (int) (GetLong*1E6));		    			    	
		 
			   //將圖標物件加入List
				BikePOI bikePOI=null;
				bikePOI = new BikePOI(R.drawable.icon_point_02, RTS_MapNavigate.this,MarkPoint,RTS_Array[i]);			   
				_geoItemizedOverlay.addOverlay(bikePOI);		 
			  
	     }		   
	    mapOverlays.add(_geoItemizedOverlay);
	}
	
	/**
	 * Indexes 0 to 3 pick a fixed city-info id for the link; any other index leaves RtsUrl
	 * unchanged. The previous bubble is removed before a new one is centred and attached at the
	 * point.
	 */
	private void SetBubble(final int index){
		if(index==0)
			RtsUrl=HttpGetURL.GetUrl_CityInfo("77");
		else if(index==1)
			RtsUrl=HttpGetURL.GetUrl_CityInfo("82");
		else if(index==2)
			RtsUrl=HttpGetURL.GetUrl_CityInfo("89");
		else if(index==3)
			RtsUrl=HttpGetURL.GetUrl_CityInfo("90");
			
		if (mViewPOI!=null) mViewPOI.RemoveFromMapView(Mapview);
		RtsOnePoint = RTS_Points[index];
		String[] parts = RtsOnePoint.split(",");
		Double GetLong = Double.parseDouble(parts[0]);  				
		Double GetLat = Double.parseDouble(parts[1]);
		GeoPoint BubblePoint = new GeoPoint((int) (GetLat*1E6), (int) (GetLong*1E6));
		nMapController.animateTo(BubblePoint);
		
		View PopView= View.inflate(this, R.layout.ctl_bubble_rts, null);
		TextView BubbleTv1=(TextView)PopView.findViewById(R.id.BubbleTv01);
		BubbleTv1.setText(RTS_Array[index]);
		
		ImageView ItemImg=(ImageView)PopView.findViewById(R.id.bubble_item);
		ItemImg.setOnClickListener(new View.OnClickListener() {
		    @Override
			public void onClick(View v) {  
		    	SendInformatToNext(RtsUrl,RTS_Array[index]);
			}
		});

		mViewPOI = new ViewPOI(PopView,BubblePoint);		
		mViewPOI.AddToMapView(Mapview);
	}
	
	private void SendInformatToNext(String Url,String TitleName){
		Intent intent=new Intent();  
        Bundle b=new Bundle();  
        b.putString("Url", Url);
        b.putString("TitleName", TitleName);
        intent.putExtras(b); 
         
        intent.setClass(this, ShowWebView_RTS.class);
        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing ShowWebView_RTS in the
        // task instead of stacking another copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
        startActivity(intent);   		
	}
	
	 private List<GeoPoint> geoPoints = new ArrayList<GeoPoint>();
	 private void SetZoom() {
		 geoPoints = new ArrayList<GeoPoint>();
		 for (int i = 0; i < RTS_Array.length ; i++) {	    		
				RtsOnePoint = RTS_Points[i];
				String[] parts = RtsOnePoint.split(",");
				Double GetLong = Double.parseDouble(parts[0]);  				
				Double GetLat = Double.parseDouble(parts[1]);
				GeoPoint onePoint= new GeoPoint((int) (GetLat*1E6), (int) (GetLong*1E6));		    			    	
				geoPoints.add(onePoint);
		 }

	        // Bounds start at the opposite extremes so the first point sets all four of them.
	        int minLatitude = Integer.MAX_VALUE;
	        int maxLatitude = Integer.MIN_VALUE;
	        int minLongitude = Integer.MAX_VALUE;
	        int maxLongitude = Integer.MIN_VALUE;
	        // Find the boundaries of the items
	        for (GeoPoint item : geoPoints) {
	            int lat = item.getLatitudeE6();
	            int lon = item.getLongitudeE6();

	            maxLatitude = Math.max(lat, maxLatitude);
	            minLatitude = Math.min(lat, minLatitude);
	            maxLongitude = Math.max(lon, maxLongitude);
	            minLongitude = Math.min(lon, minLongitude);
	        }

	        // Spans are in microdegrees, for example latitudes 25.0 and 25.1 give 100000; the
	        // centre is their integer average, here 25050000.
	        nMapController.zoomToSpan(Math.abs(maxLatitude - minLatitude),
	                Math.abs(maxLongitude - minLongitude) - 1);
	        // Center map
	        nMapController.animateTo(new GeoPoint((maxLatitude + minLatitude) / 2,
	                (maxLongitude + minLongitude) / 2));
	}

	
	/**
	 * Item-based overlay over the transparent markers; populate() after each add makes the base
	 * class read size() and createItem() again.
	 */
	public class RtsMarkOverlay extends ItemizedOverlay<OverlayItem> {	
        public RtsMarkOverlay(Drawable defaultMarker) {
            super(defaultMarker);          
        }

		public ArrayList<OverlayItem> MarkOverlays = new ArrayList<OverlayItem>();

        public void addOverlay(OverlayItem overlay) {
			MarkOverlays.add(overlay);            
            populate();
        }

        @Override
        protected OverlayItem createItem(int i) {            
            return MarkOverlays.get(i);
        }

		@Override
		public int size() {
			return MarkOverlays.size();
		}
		
	    /**
	     * A hit on an item opens the bubble for that same index.
	     */
	    protected boolean onTap(final int index) {
	    	SetBubble(index);
	        return true;
	   }
		
		/**
		 * Any tap first removes the open bubble; the base call then dispatches to onTap(index) if
		 * an item was hit, which opens a new bubble.
		 */
		public boolean onTap(GeoPoint p, MapView mapView) {	 
			if (mViewPOI!=null) mViewPOI.RemoveFromMapView(Mapview);		
	        return super.onTap(p, mapView);      
	    }
		
		/**
		 * Skipping the shadow pass draws the markers without shadows.
		 */
		public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	        if (!shadow) {
	            super.draw(canvas, mapView, shadow);	
	                    
	        }
	    } 		
	}
	
	/**
	 * Fetches a route off the UI thread: it sends an HTTP GET, takes the first route's
	 * overview_polyline and decodes it into _points. Any failure, a non-200 status or an empty
	 * routes array (the JSON exception is caught) returns an empty list, and onPostExecute then
	 * draws nothing.
	 */
	private class GoogleDirection extends AsyncTask<String, Integer, List<GeoPoint>> {
	    /**
	     * MessageFormat fills {0} with the origin, {1} with the destination and {2} with the
	     * direction flag.
	     */
	    private final String mapAPI = "https://maps.google.com/maps/api/directions/json?origin={0}&destination={1}&language=zh-TW&sensor=true&dirflg={2}";
	    private String _from, _to, dirflg;
	    
	    private List<GeoPoint> _points = new ArrayList<GeoPoint>();

	    @Override
	    protected List<GeoPoint> doInBackground(String... params) {
	        if (params.length < 0) return null;

	        _from = params[0];
	        _to = params[1];
	        dirflg = params[2];

	        String url = MessageFormat.format(mapAPI, _from, _to, dirflg);
	        HttpGet get = new HttpGet(url);
	        String strResult = "";

	        try {
	            HttpParams httpParameters = new BasicHttpParams();  
	            // Only the connect timeout of 3000 ms is set here; reading the response has no
	            // limit set in this code.
	            HttpConnectionParams.setConnectionTimeout(httpParameters, 3000); //建立連線逾時
	            
	            HttpClient httpClient = new DefaultHttpClient(httpParameters);
	            HttpResponse httpResponse = httpClient.execute(get);
	            
	            int responseCode = httpResponse.getStatusLine().getStatusCode();
	            
	            if (responseCode == 200) {
	                // 取得伺服器回應訊息
	                strResult = EntityUtils.toString(httpResponse.getEntity());

	                JSONArray routes = new JSONObject(strResult).getJSONArray("routes");
	                JSONObject route = routes.getJSONObject(0);
	                JSONObject poly = route.getJSONObject("overview_polyline");
	                String polyline = poly.getString("points");

	                if (polyline.length() > 0) {
	                    // 解析Google座標
	                    decodePolylines(polyline);
	                }
	            }
	        } catch (Exception e) {

	        }
	        return _points;
	    }

	    // 解析Google地圖座標
	    private void decodePolylines(String poly) {
	        // Decodes the encoded-polyline format. Each value is read as 5-bit chunks taken from a
	        // character minus 63, and bit 0x20 marks that more chunks follow. The low bit of the
	        // result gives the sign. Values are deltas in 1e-5 degrees added to the running lat
	        // and lng. For example "A?" gives 'A'-63=2, so dlat=1 and lat=1, then '?' gives
	        // dlng=0.
	        int len = poly.length();
	        int index = 0;
	        int lat = 0;
	        int lng = 0;

	        while (index < len) {
	            int b;
	            int shift = 0;
	            int result = 0;
	            do {
	                b = poly.charAt(index++) - 63;
	                result |= (b & 0x1f) << shift;
	                shift += 5;
	            } while (b >= 0x20);
	            // An odd result is negative: 3 decodes to ~(1) = -2, and an even result is halved,
	            // so 2 decodes to 1.
	            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
	            lat += dlat;

	            shift = 0;
	            result = 0;
	            do {
	                b = poly.charAt(index++) - 63;
	                result |= (b & 0x1f) << shift;
	                shift += 5;
	            } while (b >= 0x20);
	            int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
	            lng += dlng;

	            // Converts 1e-5 degree units to microdegrees, for example 2506297 becomes 25.06297
	            // degrees, which is 25062970.
	            GeoPoint p = new GeoPoint((int) (((double) lat / 1E5) * 1E6),
	                    (int) (((double) lng / 1E5) * 1E6));
	            _points.add(p);
	        }

	    }

	    @Override
	    protected void onPostExecute(List<GeoPoint> points) {
	        if (points.size() > 0) {
	            LineItemizedOverlay mItemOverlay = new LineItemizedOverlay(points);
	            List<Overlay> overlays = Mapview.getOverlays();
	            overlays.add(mItemOverlay);
	        }
	    }
	}
	
	/**
	 * Draws the route as a translucent cyan line; the points are projected again on every draw
	 * because their pixel positions change with pan and zoom.
	 */
	public class LineItemizedOverlay extends Overlay {
	    /**
	     * Alpha is on a scale of 0 to 255, so 120 is a little under half opaque.
	     */
	    private static final int ALPHA = 120;
	    private static final float STROKE = 6f;

	    private List<GeoPoint> mOverlays = new ArrayList<GeoPoint>();

	    private final Path path;
	    private final Point p;
	    private final Paint paint;

	    public LineItemizedOverlay(List<GeoPoint> overlays) {                
	        mOverlays = overlays;
	        
	        path = new Path();
	        p = new Point();
	        paint = new Paint();
	    }

	    @Override
	    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	        super.draw(canvas, mapView, shadow);
	        paint.setColor(Color.CYAN);
	        paint.setAlpha(ALPHA);
	        paint.setAntiAlias(true);
	        paint.setStrokeWidth(STROKE);
	        paint.setStyle(Paint.Style.STROKE);

	        final Projection prj = mapView.getProjection();
	        // The Path and Point are reused across draws; rewind clears the previous route before
	        // it is rebuilt.
	        path.rewind();
	        
	        Iterator<GeoPoint> it = mOverlays.iterator();
	        
	        // The first point starts the path, so the list needs at least one point, which
	        // onPostExecute checks before creating this overlay.
	        prj.toPixels(it.next(), p);
	        path.moveTo(p.x, p.y);

	        while (it.hasNext()) {
	            prj.toPixels(it.next(), p);
	            path.lineTo(p.x, p.y);
	        }
	        path.setLastPoint(p.x, p.y);

	        canvas.drawPath(path, paint);
	    }

	}
}
