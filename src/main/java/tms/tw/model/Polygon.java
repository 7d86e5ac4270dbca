/*
 * A map overlay that fills the closed shape through the given GeoPoints with a translucent colour.
 * The shape is redrawn on each map draw.
 */
package tms.tw.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.Projection;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;

public class Polygon extends Overlay{
	
	Context ctx;
	List<GeoPoint> points;
	Paint paint;
	MapView Mapview;
	
	//建構子
	public Polygon(Context context,MapView mapview,List<GeoPoint> point) {
		ctx = context;
		points = point;
		Mapview = mapview;
		paint = new Paint();
		paint.setColor(context.getResources().getColor(R.color.Control_Surface));
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(3);
		// Set after setColor, so it replaces the colour's own alpha: 80 of 255 leaves the fill
		// mostly transparent.
		paint.setAlpha(80);
	}
	
	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		super.draw(canvas, mapView, shadow);
		
		// The path is rebuilt on every draw because screen positions change whenever the map pans
		// or zooms. An empty point list gives an empty path and draws nothing.
		Path path = new Path();
		for(int i = 0;i < points.size() ;i++)
		{
			GeoPoint geoPoint = points.get(i);
			// The first point starts the outline, later points extend it, and close() joins the
			// last point back to the first.
			if(i == 0)
			  path.moveTo(ChangeProjection(geoPoint).x,ChangeProjection(geoPoint).y);
			else
			  path.lineTo(ChangeProjection(geoPoint).x,ChangeProjection(geoPoint).y);
		}
		path.close();
		canvas.drawPath(path,paint);
	}
	
	/**
	 * Uses the MapView given to the constructor, not the one passed to draw.
	 */
	public Point ChangeProjection(GeoPoint geoPoint)
	{
		Projection projection = Mapview.getProjection();
		Point screenPoint = new Point();
		projection.toPixels(geoPoint, screenPoint);
		return screenPoint;
	}
}
