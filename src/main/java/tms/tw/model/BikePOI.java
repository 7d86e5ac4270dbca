/*
 * Builds a map marker as a real view rather than painting it: a horizontal row with an icon and an
 * optional title, pinned to a GeoPoint through MapView.LayoutParams. AddToMapView and
 * RemoveFromMapView add this row as a child of the map, or remove it. draw and SetDraw only switch
 * its visibility to follow IsDraw. The title setters depend on a title having been passed to the
 * constructor, because the TextView is created only then.
 */
package tms.tw.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import tms.tw.mapkit._GeoOverlayItem;

public class BikePOI extends _GeoOverlayItem{
	private LinearLayout MarkLayout;
	private ImageView Iv;
	private TextView TitleTv;
		
	public BikePOI(int resid, Context ctx, GeoPoint gp, String Title) 
	{		
		// The base item gets an empty title and snippet; the visible title comes from the TextView
		// below.
		super(gp, "", "");	
		
		MarkLayout = new LinearLayout(ctx);
		MarkLayout.setOrientation(LinearLayout.HORIZONTAL);

		Iv = new ImageView(ctx);			
		Iv.setImageResource(resid);	
		Iv.setScaleType(ImageView.ScaleType.CENTER);

		// These parameters pin the layout to gp in map coordinates. The alignment and x set below
		// choose which part of the layout lands on the point.
		LayoutParams = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, gp, 0);
		
		MarkLayout.addView(Iv);		
		MarkLayout.setLayoutParams(LayoutParams);
		
		if(Title != null)
		{
			TitleTv = new TextView(ctx);
			
			LinearLayout.LayoutParams sLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
			
			TitleTv.setTextSize(15);
			TitleTv.setTextColor(Color.BLACK);
			TitleTv.setText(Title);			
			
			MarkLayout.addView(TitleTv,sLp);
			
			LayoutParams.alignment = Gravity.BOTTOM ;
			// The icon is measured without limits to get its natural width, and x moves the layout
			// left by half of it; a 32-pixel-wide icon gives x = -16.
			Iv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			LayoutParams.x = -1 * Iv.getMeasuredWidth()/2;
		}else
		{
			// Without a title, the layout's bottom center sits on the point.
			LayoutParams.alignment = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL ;
		}		
		
		// The drawable wraps the layout's drawing-cache bitmap; getDrawable and getMarker return
		// this same object.
		drawable = new BitmapDrawable(MarkLayout.getDrawingCache());		
	}

	
	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow, Integer ScreenHeight, Integer ScreenWidth) {
		// Only the non-shadow pass acts, and only for an item with a point. Because the layout
		// draws itself as a map child, this pass just syncs its visibility with IsDraw.
		if (!shadow && mPoint != null) 
		{	
			if(IsDraw)
			{
				MarkLayout.setVisibility(View.VISIBLE);
			}else{
				MarkLayout.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public Drawable getDrawable()
	{
		return drawable;
	}
	
	@Override
	public ViewGroup.LayoutParams getLayoutParams()
	{
		return LayoutParams;
	}
	
	public void SetTitleTextColor(int ColorValue)
	{
		// TitleTv exists only when the constructor received a non-null title.
		TitleTv.setTextColor(ColorValue);
	}
	
	public void SetTitleTextSize( float SizeValue)
	{
		TitleTv.setTextSize(SizeValue);
	}
	
	public void SetTitleText(String TitleText)
	{
		// Null or empty text makes the title INVISIBLE, so it keeps its space and its old text.
		if(null != TitleText && 0 < TitleText.length())
		{
			TitleTv.setText(TitleText);
			TitleTv.setVisibility(View.VISIBLE);
		}
		else
		{
			TitleTv.setVisibility(View.INVISIBLE);
		}			
	}

	/**
	 * The size comes from the last measure pass, which is 0 before the layout has been measured.
	 */
	public int getMeasuredWidth()
	{
		return MarkLayout.getMeasuredWidth();
	}
	
	public int getMeasuredHeight()
	{
		return MarkLayout.getMeasuredHeight();
	}
	
	public int getImageViewMeasuredWidth()
	{
		return Iv.getMeasuredWidth();
	}
	
	public int getImageViewMeasuredHeight()
	{
		return Iv.getMeasuredHeight();
	}
	
	@Override
	public void SetDraw(boolean Draw)
	{
		super.SetDraw(Draw);
		
		if(Draw)
		{
			MarkLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			MarkLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void AddToMapView(MapView mapView) {		
		// The marker appears only after its layout is added as a child of the map.
		mapView.addView(MarkLayout);			
	}
	
	@Override
	public void RemoveFromMapView(MapView mapView) {		
		mapView.removeView(MarkLayout);
	}
	
	public Drawable getMarker(int stateBitset) 
	{
		 return drawable;
	}
	
	// bit 1: pressed, bit 2: selected, bit 4: focused
	public static void setState(Drawable drawable, int stateBitset) 
	{
	    // i counts the states written; for stateBitset 5, states becomes pressed, focused, then
	    // one slot left at 0.
	    int i = 0;

	    final int[] states = new int[3];
	    
	    if ((stateBitset & 1) > 0) 
	    {
	    	states[i++] = android.R.attr.state_pressed;
	    }
	    if ((stateBitset & 2) > 0) 
	    {
	    	states[i++] = android.R.attr.state_selected;
	    }
	    if ((stateBitset & 4) > 0) 
	    {
	    	states[i++] = android.R.attr.state_focused;
	    }
	    
	    drawable.setState(states);
	}
}
