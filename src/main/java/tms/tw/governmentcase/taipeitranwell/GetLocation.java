/*
 * Map activity base class that finds the user's position and marks it on a MapView. getNowLocation
 * fills UserLat, UserLong and UserPoint from a recent fix, any cached fix, or fixed fallback
 * coordinates. It also registers the activity as a LocationListener, so onLocationChanged keeps
 * those fields current until onDestroy removes the updates. Before the NowLocation variants run,
 * Mapview must be set through setMapView, and NowLocation also needs nMapController. The variants
 * place a MyLocationOverlay and a UserMarkOverlay pin at UserPoint. getDistance and its degree
 * helpers are static and use none of this state.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tms.tw.mapkit.ViewPOI;

/**
 * As the LocationListener, the activity itself receives updates from every provider that
 * getNowLocation requests.
 */
public class GetLocation extends MapActivity implements LocationListener{  
	  
	  // 指示全域變數
	  protected MapView Mapview;
	  public LocationManager locationManager;
	  public Location location;

	  public double UserLat = 0;
	  public double MapCenterLat;
	  public double UserLong = 0;
	  public double MapCenterLong;
	  public MapController nMapController;
	  public GeoPoint UserPoint,MapCenterPoint;
	  protected List<Overlay> UsermapOverlays;

	  public MyLocationOverlay locaLayer;
	  public ViewPOI KeywordViewPOI;

	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
	  }

	  @Override
	  protected void onDestroy() {
		  // Stops the updates registered by getNowLocation. The null check covers the case where
		  // getNowLocation never ran or the permission was refused.
		  if (locationManager != null) {
			  locationManager.removeUpdates(this);
		  }
		  super.onDestroy();
	  }
	 
	  // 設置地圖
	  @SuppressWarnings("unchecked")
	  public void setMapView(MapView Mapview) {
	    this.Mapview = Mapview;
	  }

	  public void getNowLocation() {
		  // Everything below runs only when coarse location permission is granted. Otherwise the
		  // fields keep their previous values, and UserPoint stays null if no fix was ever stored.
		  int status = getPackageManager().checkPermission("android.permission.ACCESS_COARSE_LOCATION", this.getPackageName());  
		  if (status == PackageManager.PERMISSION_GRANTED){
		      // 設定位置服務類別
		      locationManager = (LocationManager) getSystemService(LOCATION_SERVICE); 
		      // getBestProvider with true considers only enabled providers matching these
		      // criteria.
		      Criteria criteria = new Criteria();
		      // 設定準確度
		      criteria.setAccuracy(Criteria.ACCURACY_FINE);
		      // 設定海拔高度需求
		      criteria.setAltitudeRequired(false);
		      // 設定方位需求
		      criteria.setBearingRequired(false);
		      // 是否允許設定費用
		      criteria.setCostAllowed(true);
		      //設定耗電量
		      criteria.setPowerRequirement(Criteria.POWER_LOW); 
		      
		      //透過準則取得最匹配的定位提供者
		      String provider = locationManager.getBestProvider(criteria, true);
	      
		      //如果有開啟GPS或網路才執行
		      if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)||
		    		  locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ){
	        
		    	  // Requests updates with a minimum time of 10000 ms and a distance of 0 from the
		    	  // chosen provider.
		    	  provider = locationManager.getBestProvider(criteria, true);
		          //設定10秒後取得定位資料
		          locationManager.requestLocationUpdates(provider, 10000, 0, this);
		          //如果且最近請求的定位資訊不為NULL才取得定位資訊
		          if( locationManager.getLastKnownLocation(provider) != null )
		          {
		        	 // A cached fix counts only if it is at most 2*60*1000 = 120000 ms old. A
		        	 // three-minute-old fix is ignored here, and the next stage tries again.
		        	 if( Calendar.getInstance().getTimeInMillis()-locationManager.getLastKnownLocation(provider).getTime() <= (2*60*1000))
	        	     {
		        		 location = locationManager.getLastKnownLocation(provider);
	        	     }
		          } 
		      }
		      
		      if( location == null )
		      {
		    	  // The second pass relaxes accuracy to coarse, which can select another provider,
		    	  // and keeps the same two-minute age limit.
		    	  criteria.setAccuracy(Criteria.ACCURACY_COARSE);
			      if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)||
			    		  locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ){

			    	  provider = locationManager.getBestProvider(criteria, true);
			          //設定10秒後取得定位資料
			          locationManager.requestLocationUpdates(provider, 10000, 0, this);
			          //如果且最近請求的定位資訊不為NULL才取得定位資訊
			          if( locationManager.getLastKnownLocation(provider) != null )
			          {
			        	 if( Calendar.getInstance().getTimeInMillis()-locationManager.getLastKnownLocation(provider).getTime() <= (2*60*1000))
		        	     {
			        		 location = locationManager.getLastKnownLocation(provider);
		        	     }
			          } 
			      }
		     }
	      
		     if( location == null)
		     {
				  // Last resort: walks every provider, enabled or not, and registers updates on
				  // each one tried. It accepts the first cached fix whatever its age and stops as
				  // soon as location is set.
				  List<String> lstProviders = locationManager.getAllProviders();
				  int pcount = lstProviders.size();
				  int pint=0;
				  while (location == null && ( pint < pcount ))
				  {
					  locationManager.requestLocationUpdates(lstProviders.get(pint), 10000, 0, this);
					  if( locationManager.getLastKnownLocation(lstProviders.get(pint)) != null )
					  {
						  location = locationManager.getLastKnownLocation(lstProviders.get(pint));
						  provider = lstProviders.get(pint);
					  }
					  pint++;
				  }
		      
		     }
	      
	
	      //如果位置資訊不為NULL，取得經緯度
	      if( location != null )
	      {
		     UserLat = location.getLatitude();
		     UserLong = location.getLongitude();
		     // GeoPoint takes integer microdegrees, and the cast truncates, so 25.0375594 becomes
		     // 25037559.
		     UserPoint = new GeoPoint( (int) (UserLat*1000000),(int) (UserLong*1000000) );
	      }
	      else{
	    	  // Without any fix these fixed coordinates are used, so UserPoint is always set once
	    	  // this branch runs.
	    	  UserLat = (25.037559);
	    	  UserLong = (121.563780);
	    	  UserPoint = new GeoPoint( (int) (UserLat*1000000),(int) (UserLong*1000000) );
	      }
	}
	 }
	  // 使用者的地圖標記
	  public void NowLocation(){
		  // Needs nMapController and Mapview set beforehand. Any exception inside is caught and
		  // ignored, so the pin is then simply not added.
		  try{
	      // 移動地圖
	      nMapController.animateTo(UserPoint);
	 
	      // 取得座標類別
	      locaLayer = new MyLocationOverlay(this, Mapview);

	      // 將座標類別放到地圖上
	      Mapview.getOverlays().add(locaLayer);
	      UsermapOverlays = Mapview.getOverlays();
	      
	      Drawable UserPin = getResources().getDrawable( R.drawable.icon_point_02 );    
	      // 設定用來判斷 onTupEvent 的範圍大小
	      UserPin.setBounds( (-(UserPin.getMinimumWidth()/2)) , -((UserPin.getMinimumHeight()  / 2)),
	    		  (UserPin.getMinimumWidth()/2), (UserPin.getMinimumHeight()  / 2) );
	      
	      OverlayItem overlayitem = new OverlayItem( UserPoint, "", getString(R.string.NowLocation) );
	      UserMarkOverlay UserMark = new UserMarkOverlay(UserPin);
	      UserMark.addOverlay(overlayitem);
	      UsermapOverlays.add(UserMark);
		  }
		  catch(Exception e){}
	  }

	  /**
	   * Keeps its pins in a list. populate must run after each add so the base class reads size
	   * and createItem again.
	   */
	  public class UserMarkOverlay extends ItemizedOverlay<OverlayItem> {
	    // 配置一個overlayItem類項目來儲存在列表中
	    private ArrayList<OverlayItem> userOverlays = new ArrayList<OverlayItem>();
	 
	    public UserMarkOverlay(Drawable defaultMarker) {
	      super(defaultMarker);
	    }
	 
	    // 把每個overlayItem都加到userOverlays裡面
	    public void addOverlay(OverlayItem overlay) {
	      userOverlays.add(overlay);
	      populate();
	    }
	 
	    // createItem(int)回傳index i的overlayitem類型
	    @Override
	    protected OverlayItem createItem(int i) {
	      return userOverlays.get(i);
	    }
	 
	    // 回傳集合大小        
	    public int size(){
	      return userOverlays.size();
	    }
	 
	    @Override
	    protected boolean onTap(final int index) {
	      // Recentres on the current UserPoint, which may have moved since the pin was placed, and
	      // shows the item's snippet, the NowLocation string.
	      nMapController.animateTo(UserPoint);
	      toastShowLong(userOverlays.get(index).getSnippet());
	      return true;
	    }
	 
	    @Override
	    public void draw(Canvas canvas, MapView mapView, boolean shadow)
	    { 
	     // Skips the shadow pass, so only the pin itself is drawn.
	     if (!shadow){
	       super.draw(canvas, mapView, shadow);
	     }
	    }
	            
	  }

	  /**
	   * Same pin setup as NowLocation with the icon_point drawable. It does not move the map, so
	   * it does not use nMapController.
	   */
	  public void NowLocation2(){
		  try{
	      locaLayer = new MyLocationOverlay(this, Mapview);
	      Mapview.getOverlays().add(locaLayer);
	      UsermapOverlays = Mapview.getOverlays();
	      Drawable UserPin = getResources().getDrawable( R.drawable.icon_point );
	      UserPin.setBounds( (-(UserPin.getMinimumWidth()/2)) , -((UserPin.getMinimumHeight()  / 2)),
	    		  (UserPin.getMinimumWidth()/2), (UserPin.getMinimumHeight()  / 2) );
	
	      OverlayItem overlayitem = new OverlayItem( UserPoint, "", getString(R.string.NowLocation) );
	      UserMarkOverlay UserMark = new UserMarkOverlay(UserPin);
	      UserMark.addOverlay(overlayitem);
	      UsermapOverlays.add(UserMark);
		  }
		  catch(Exception e){}
	  }

	  /**
	   * Same as NowLocation2 but with the icon_point_transparent drawable.
	   */
	  public void NowLocation3(){
		  try{
	      locaLayer = new MyLocationOverlay(this, Mapview);
	      Mapview.getOverlays().add(locaLayer);
	      UsermapOverlays = Mapview.getOverlays();
	      Drawable UserPin = getResources().getDrawable( R.drawable.icon_point_transparent );
	      UserPin.setBounds( (-(UserPin.getMinimumWidth()/2)) , -((UserPin.getMinimumHeight()  / 2)),
	    		  (UserPin.getMinimumWidth()/2), (UserPin.getMinimumHeight()  / 2) );
	
	      OverlayItem overlayitem = new OverlayItem( UserPoint, "", getString(R.string.NowLocation) );
	      UserMarkOverlay UserMark = new UserMarkOverlay(UserPin);
	      UserMark.addOverlay(overlayitem);
	      UsermapOverlays.add(UserMark);
		  }
		  catch(Exception e){}
	  }
	   
	/**
	 * Fixed values independent of UserLat and UserLong, slightly different from the fallback in
	 * getNowLocation.
	 */
	public double getDefaultGPSX()
    { return 121.563837;
    }
	public double getDefaultGPSY()
    { return 25.037783;
    }
	  
	  // Toast功能
	  public void toastShowLong(String str){
	    Toast.makeText(this,str, Toast.LENGTH_LONG).show();
	  }
	 
	  public void toastShowShort(String str){
	    Toast.makeText(this,str, Toast.LENGTH_SHORT).show();
	  }
	
	@Override
	public void onLocationChanged(Location location) 
	{
		// Each update replaces the stored fix and UserPoint. Pins already placed keep the point
		// they were created with.
		this.location = location;
		UserLat = location.getLatitude();
		UserLong = location.getLongitude();
		UserPoint = new GeoPoint( (int) (UserLat*1000000),(int) (UserLong*1000000) );
	
		
	}

	@Override
	public void onProviderDisabled(String provider)
	{
		
	}

	@Override
	public void onProviderEnabled(String provider)
	{
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{
		
	}

	  protected boolean isRouteDisplayed() {
	    return false;
	  }
//	Create bubble layout.
	public View addBubble(String BubbleMsg1){
	    // Inflated with no parent, so the caller must attach the returned view itself.
	    View popView = View.inflate(this, R.layout.ctl_bubble2, null);
	    TextView bubbleTv = (TextView) popView.findViewById(R.id.BubbleTv01);
		bubbleTv.setText(BubbleMsg1);
		return popView;
	}
	
	/**
	 * Great-circle distance in kilometres by the spherical law of cosines, with each point given
	 * as longitude then latitude. Any null argument returns 0.0 instead of throwing.
	 */
	public static Double getDistance(Double dLongStart, Double dLatStart , Double dLongEnd , Double dLatEnd){
        
        if  ( (dLongStart == null ) || ( dLatStart == null ) || (dLongEnd == null ) || ( dLatEnd == null ) )
        {
        	return 0.0d;
        }
	       
        double theta = dLongEnd - dLongStart;
        double dist = Math.sin(deg2rad(dLatStart)) * Math.sin(deg2rad(dLatEnd)) + Math.cos(deg2rad(dLatStart)) * Math.cos(deg2rad(dLatEnd)) * Math.cos(deg2rad(theta));
	        
        // For identical points rounding can push the cosine just above 1, where acos returns NaN.
        // Clamping turns the result into 0.0.
        dist = Math.max(-1.0, Math.min(1.0, dist));
        dist = Math.acos(dist);
        // The arc is in degrees here. Two points one degree apart on a meridian give
        // 1*60*1.1515*1.609344 = 111.18957696 km.
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515 * 1.609344 ;
        BigDecimal bgDecimal = new BigDecimal(dist);
        // Rounds half up to two decimals, so 111.18957696 becomes 111.19.
        return bgDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	 
	static double rad2deg(double radian)
	{
			return	180.0 * radian / Math.PI;
	}
	/**
	 * Example: 180 degrees gives Math.PI, and rad2deg reverses this.
	 */
	static double deg2rad(double degree)
	{
		return degree / 180.0 * Math.PI;
	}
}
