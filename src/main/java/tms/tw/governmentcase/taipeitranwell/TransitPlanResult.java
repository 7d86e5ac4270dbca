/*
 * Shows public-transit trip plans between two places passed in by the launching intent. onCreate
 * reads the endpoints, builds the screen and shows a "calculating" row, then starts a PlanRequest.
 * The request's finish callback parses the XML reply into TransitPlan objects and sorts them, and
 * updateview swaps in NewPlanAdapter. TransitResults and TransitPlanArray are shared fields that
 * hold the same plans at the same indices, so a list position can find both the built plan and its
 * raw column values. In the list, a first tap expands a row and a second tap opens a dialog that
 * links to bus route pages, map navigation or back.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

import tms.tw.model.DB;
import tms.tw.model.HttpGetURL;
import tms.tw.webkit.AsyncHttpRequest;

// Transit Plan Result Algorithm
public class TransitPlanResult extends MainActivity
{
	/**
	 * The endpoint names and coordinates are shown in the read-only fields, formatted into the
	 * request URL and passed on to the map navigation screen.
	 */
	String StartName, EndName;
	Double StartLat, StartLong;
	Double EndLat, EndLong;

	ImageView StartPlanBtn, AboutBtn;
	
	/**
	 * Created before any results exist, but getCount reads TransitResults, so updateview attaches
	 * it only after parsing has filled that array.
	 */
	NewPlanAdapter newPlanAdapter;
	
	/**
	 * Plans in ascending priority order; index i must hold the same plan as TransitPlanArray index
	 * i, because the dialog reads raw values by list position.
	 */
	TransitPlan[] TransitResults;
	
	TextView StartEdit, EndEdit;
	ListView ListLv;
	
	/**
	 * HTML format patterns for plan descriptions and MRT lines; TransitPlan's constructor formats
	 * with them, so they must be loaded before any plan is built.
	 */
	String[] MRTFormatStrings;
	String[] TransitFormatStrings;
	
	//為了避免每次選到一個結果就讓vector一直長出來，因此在planRequest中會clear
	ArrayList<String[]> TransitPlanArray = new ArrayList<String[]>();
	
	/**
	 * Route rows loaded from SQLite, keyed by column number; SendInformatToNext matches names in
	 * keys 1 or 2 and reads route endpoints from keys 4 and 5.
	 */
	ArrayList<HashMap<Integer, Object>> AllRouteList = new ArrayList<HashMap<Integer, Object>>(); 
	
	// 是否為公車轉運
	Boolean IsBus = false;
	
	/**
	 * Background image decoded in CreateWidget and recycled in onDestroy.
	 */
	Bitmap BgBitmap;
	
	/**
	 * Set on the second tap of a row and read later by the dialog's click listener, which runs
	 * after onItemClick has returned.
	 */
	TransitPlan SelectedPlan;
	
	/**
	 * Localized MRT label; Transit arrays use it as a marker for MRT legs, so the dialog can leave
	 * those legs out of the bus route choices.
	 */
	String MRTStr;

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);

		setContentView (R.layout.mlayout01);

		WriteActivityLog (this, "Bus Transfer");

		// The launching intent must carry all six extras; getDouble returns 0.0 for a missing key,
		// which would then be sent as a coordinate.
		Bundle bundle = getIntent ().getExtras ();

		this.StartName = bundle.getString ("StartName");
		this.StartLat = bundle.getDouble ("StartLat");
		this.StartLong = bundle.getDouble ("StartLong");
		this.EndName = bundle.getString ("EndName");
		this.EndLat = bundle.getDouble ("EndLat");
		this.EndLong = bundle.getDouble ("EndLong");

		newPlanAdapter = new NewPlanAdapter (TransitPlanResult.this);

		CreateWidget ();

		SetEvent ();

		// The resource patterns write placeholders with '&'; swapping every '&' for '%' turns them
		// into String.format specifiers.
		TransitFormatStrings = getResources ().getStringArray (R.array.TransitFormatHtmls);
		for (int j = 0; j < TransitFormatStrings.length; j++)
		{
			TransitFormatStrings[j] = TransitFormatStrings[j].replace("&", "%");
		}
		MRTFormatStrings = getResources ().getStringArray (R.array.MRTFormatHtmls);
		for (int j = 0; j < MRTFormatStrings.length; j++)
		{
			MRTFormatStrings[j] = MRTFormatStrings[j].replace("&", "%");
		}
		MRTStr = getResources ().getString(R.string.MRT);
		
		// 計算中的提示
		ArrayList<HashMap<String, String>> temp = new ArrayList<HashMap<String, String>> ();
		HashMap<String, String> t = new HashMap<String, String> ();
		t.put ("t", getString(R.string.Calculateing));
		temp.add (t);
		ListLv.setAdapter (new SimpleAdapter (this, temp, R.layout.item_transitplan,
							new String[] {"t"}, new int[] {R.id.ListTv01}));
		
		// Started only after the format strings and MRT label are set, since parsing the reply
		// builds TransitPlan objects that read them.
		PlanRequest Request = new PlanRequest ();
		Request.execute (new Void[]{});

		// Needed only when a dialog bus choice is tapped, so it is loaded after the request has
		// been started.
		AllRouteList = new _GetSqlite (this).Get_AllRouteInfo ();
	}

	@Override
	protected void onDestroy ()
	{
		super.onDestroy ();

		BgBitmap.recycle ();
	}

	private void CreateWidget ()
	{
		// -1 is the layout-parameter value for MATCH_PARENT, so both inflated layouts fill their
		// containers' width.
		LinearLayout Top = (LinearLayout) View.inflate (this, R.layout.top_title, null);
		((RelativeLayout) findViewById (R.id.TopLayout01)).addView (Top,
				new ViewGroup.LayoutParams (-1, TopHeight));
		RelativeLayout Content = (RelativeLayout) View.inflate (this, R.layout.ctl_transitplan_02, null);
		((RelativeLayout) findViewById (R.id.ContentLayout)).addView (Content,
				new ViewGroup.LayoutParams (-1, -1));

		// The endpoints are for display only; StartPlanBtn closes this screen so they can be
		// changed on the screen before.
		StartEdit = (TextView) findViewById (R.id.StartEdit);
		StartEdit.setText (this.StartName);
		StartEdit.setEnabled (false);
		
		EndEdit = (TextView) findViewById (R.id.EndEdit);
		EndEdit.setText (this.EndName);
		EndEdit.setEnabled (false);
		
		ListLv = (ListView) findViewById (R.id.ListLv);
		
		StartPlanBtn = (ImageView) findViewById (R.id.StartPlanBtn);

		BgBitmap = GetBitmap (R.drawable.bag02);
		((ImageView) findViewById (R.id.BgImg)).setImageBitmap (BgBitmap);

		((TextView) findViewById (R.id.TitleTv)).setText (getString (R.string.Title_TransitPlan));
		
		AboutBtn = (ImageView) findViewById (R.id.AboutBtn);

		AddMenuBtns (1);

		if (!isDirection ())
		{
			AddLeft1MenuBtns ();
			AddLeft2Menu_SearchStop ();
		}
	}

	private void SetEvent ()
	{
		StartPlanBtn.setOnClickListener (new View.OnClickListener ()
		{
			@Override
			public void onClick (View v)
			{
				// Closes this result screen and returns to the one that started it.
				finish ();
			}
		});
		AboutBtn.setOnClickListener (new View.OnClickListener ()
		{
			@Override
			public void onClick (View v)
			{
				AddAlertDialog (getString (R.string.Explanation),
						getString (R.string.TransitPlan_About),
						getString (R.string.Select_OK));
			}
		});
	}
	
	// 開啟該路線的站牌頁面
	private void SendInformatToNext (String RouteName, String StopStart, String StopEnd)
	{
		try
		{
			ComeType = "TransitPlanResult";
			
			// 找尋此路線名稱的資料
			HashMap<Integer, Object> oneRoute = new HashMap<> ();
			// Linear search comparing against column 1 when DB.lang is "cht" and column 2
			// otherwise; the first exact match wins.
			for (int i = 0; i < AllRouteList.size (); i++)
			{
				HashMap<Integer, Object> oneInfo = AllRouteList.get (i);
				String GetRouteName;
				
				if (DB.lang.compareTo ("cht") == 0)
					GetRouteName = oneInfo.get (1).toString ();
				else
					GetRouteName = oneInfo.get (2).toString ();

				if (RouteName.compareTo (GetRouteName) == 0)
				{
					oneRoute = oneInfo;
					break;
				}
			}
			
			Intent i = new Intent ();
			Bundle b = new Bundle ();

			b.putString ("RouteName", RouteName);
			
			// With no matching row, oneRoute is still the empty map, so the route endpoints go out
			// as empty strings.
			if (oneRoute.size () != 0)
			{
				b.putString ("RouteStart", oneRoute.get (4).toString ());
				b.putString ("RouteEnd", oneRoute.get (5).toString ());
			}
			else
			{
				b.putString ("RouteStart", "");
				b.putString ("RouteEnd", "");
			}
			
			b.putString ("RouteNtpcRid", "noData");
			b.putString ("StopStart", StopStart);
			b.putString ("StopEnd", StopEnd);

			i.putExtras (b);
			i.setClass (this, BusInfo_RouteStop2.class);
			// Any exception is caught and dropped, so a failed lookup or launch leaves the user on
			// this screen with no message.
			startActivityForResult (i, 0);
		}
		catch (Exception e)
		{
		}
	}
	
	private class PlanRequest extends AsyncHttpRequest
	{
		public PlanRequest ()
		{
			// Fills the URL template with the service name chosen by IsBus, then start longitude,
			// start latitude, end longitude and end latitude, in that order.
			super (String.format (HttpGetURL.GetUrl_TransitPlanResult (),
					IsBus ? "TPBus_Travel_XML_bus" : "TPBus_Travel_XML2",
					String.valueOf (StartLong), String.valueOf (StartLat),
					String.valueOf (EndLong), String.valueOf (EndLat)));
		}
		
		@Override
		public void finish (String tmp)
		{
			try
			{
				Log.v ("", tmp);
				
				// 解析XML
				XmlPullParser parser = Xml.newPullParser ();
				
				ArrayList<TransitPlan> Plans = new ArrayList<> ();
				
				// Cleared together with the new Plans list so both begin empty and are filled in
				// the same order.
				TransitPlanArray.clear ();
				
				try
				{
					parser.setInput (new StringReader (tmp));
		            int eventtype = parser.getEventType ();
		            boolean done = false;
		            
		            // Text of elements C0 to C33 for the plan being read; the array is reused for
		            // every plan in the reply.
		            String[] Cs = new String[34];	// 0-33
		            
		            while (eventtype != XmlPullParser.END_DOCUMENT && !done)
		            {
		                switch (eventtype)
		                {
			                case XmlPullParser.START_TAG:
			                	
				                    String name = parser.getName ();
				                    
				                 // 偵測到新的結果
				                    if (name.equalsIgnoreCase ("Plan"))
				                    {
				                    	// A new Plan element resets every column to "-1", so a
				                    	// column missing from this plan reads as "-1" rather than
				                    	// a value left over from the previous plan.
				                    	for (int i = 0; i < Cs.length; i++)
				                    	{
				                    		Cs [i] = "-1";
				                    	}
				                    }
				                    
				                    // The whole tag name is compared with "C" plus i, so "C3"
				                    // matches only index 3; nextText moves the parser past the
				                    // element's text.
				                    for (int i = 0; i < Cs.length; i++)
				                    {
				                    	if (name.equalsIgnoreCase ("C" + String.valueOf (i)))
				                    	{
				                    		Cs[i] = parser.nextText ();
				                    	}
				                    }
				                    
				                    // 轉成INT型態
				                    int n = -2;
				                    
				                    // n stays -2 when C0 has not been read yet or is not an
				                    // integer, and that case is then completed at C32 like kinds 1
				                    // and 2.
				                    try
				                    {
				                    	n = Integer.parseInt (Cs[0]);
				                    }
				                    catch (Exception e)
				                    {
				                    }
				                    
				                    // 這些類型讀到C32即完成
				                    if (n == -2 || n == 1 || n == 2)
				                    {
				                    	if (name.equalsIgnoreCase ("C32"))
					                    {
											// A snapshot is needed because Cs is overwritten by
											// the next plan; TransitPlanArray keeps these copies
											// for the map screen.
											String[] copy = new String[Cs.length];
				                    		
					                    	for (int i = 0; i < Cs.length; i++)
					                    	{
					                    		copy[i] = Cs[i];
					                    	}
					                    	
					                    	// copy到陣列裡
					                    	TransitPlanArray.add (copy);
					                    	
					                    	// A bad number in a column makes the constructor
					                    	// throw, which ends parsing through the catch below;
					                    	// plans built before it are still kept.
					                    	TransitPlan newPlan = new TransitPlan (StartName, EndName, Cs);
					                    	
					                    	Plans.add (newPlan);
					                    }
				                    }
				                    // 其餘類型讀到C33才完成
				                    else
				                    {
				                    	if (name.equalsIgnoreCase ("C33"))
					                    {
											String[] copy = new String[Cs.length];
											
					                    	for (int i = 0; i < Cs.length; i++)
					                    	{
					                    		copy[i] = Cs[i];
					                    	}
					                    	
					                    	// copy到陣列裡
					                    	TransitPlanArray.add (copy);
					                    	
					                    	TransitPlan newPlan = new TransitPlan (StartName, EndName, Cs);
					                    	
					                    	Plans.add (newPlan);
					                    }
				                    }
				                    
			                    break;
		                }
		                
		                // Every event other than START_TAG is skipped by the switch and just
		                // advanced past.
		                eventtype = parser.next ();
		            }
				}
				catch (Exception e)
				{
					e.printStackTrace ();
				}
				
				// 轉成陣列
				TransitResults = Plans.toArray (new TransitPlan [Plans.size ()]);
				
				// 排序
				for (int i = 0; i < TransitResults.length; i++)
				{
					for (int j = 0; j < TransitResults.length; j++)
					{
						if (TransitResults [j].priority > TransitResults [i].priority)
						{
							TransitPlan tt = TransitResults [i];
							TransitResults [i] = TransitResults [j];
							TransitResults [j] = tt;
							String[] td = TransitPlanArray.get (i);
							TransitPlanArray.set (i, TransitPlanArray.get (j));
							TransitPlanArray.set (j, td);
						}
					}
				}
				
			}
			catch (Exception e)
			{
				e.printStackTrace ();
			}
		}
		
		@Override
		public void updateview ()
		{
			try
			{
				// An empty reply or a failed parse gives a zero-length array, which shows the "no
				// result" row instead of the plan adapter.
				if (TransitResults.length == 0)
				{
					ArrayList<HashMap<String, String>> temp = new ArrayList<HashMap<String, String>> ();
					HashMap<String, String> t = new HashMap<String, String> ();
					t.put ("t", getResources ().getString (R.string.NoSearchResult));
		
					temp.add (t);
					ListLv.setAdapter (new SimpleAdapter (TransitPlanResult.this, temp, R.layout.item_transitplan, new String[] {"t"}, new int[] {R.id.ListTv01}));
				}
				else
				{
					ListLv.setAdapter (newPlanAdapter);
					ListLv.setOnItemClickListener (newPlanAdapter);
				}
			}
			catch (Exception e)
			{
				
			}
		}
	}
	
	private class NewPlanAdapter extends BaseAdapter implements AdapterView.OnItemClickListener
	{
		Context ctx;
		
		/**
		 * Position of the expanded row; -1 means no row is expanded.
		 */
		int Select = -1;
		
		public NewPlanAdapter (Context ctx)
		{
			this.ctx = ctx;
		}
		
		@Override
		public int getCount ()
		{
			return TransitResults.length;
		}

		@Override
		public Object getItem (int position)
		{
			return TransitResults [position];
		}

		@Override
		public long getItemId (int position)
		{
			return position;
		}

		@Override
		public View getView (int position, View convertView, ViewGroup parent)
		{
			LinearLayout baselayout;
			
			// Reuses a recycled row when the list offers one, or inflates a new one otherwise.
			if (convertView == null)
				baselayout = (LinearLayout) View.inflate (this.ctx, R.layout.item_transitplan, null);
			else
				baselayout = (LinearLayout) convertView;
			
			TextView ListTv01 = (TextView) baselayout.findViewById (R.id.ListTv01);
			TextView ListTv02 = (TextView) baselayout.findViewById (R.id.ListTv02);
			TextView ListTv03 = (TextView) baselayout.findViewById (R.id.ListTv03);
			
			// 該方法
			TransitPlan onePlan = TransitResults [position];
			
			// 建立從此方法中得出的message
			StringBuilder sb = new StringBuilder ();
			
			// Joins the plan's HTML message lines into one string, which is shown through
			// Html.fromHtml.
			for (String onemessage : onePlan.MessageLines)
			{
				sb.append (onemessage);
			}
			
			// The row label is 1-based, so position 0 shows "Plan1".
			ListTv01.setText (getString (R.string.Plan) + (position + 1));
			ListTv02.setText (onePlan.GetTitleStr ());
			ListTv03.setText (Html.fromHtml (sb.toString ()));

			// 被選到
			if (Select == position)
			{
				ListTv02.setText (Html.fromHtml (sb.toString ()));
				ListTv03.setVisibility (View.GONE);
			}
			else
			{
				ListTv02.setText (onePlan.GetTitleStr ());
				ListTv03.setVisibility (View.VISIBLE);
			}
			
			return baselayout;
		}

		@Override
		public void onItemClick (AdapterView<?> parent, View view, final int position, long id)
		{
			// 選的不是目前選取的項目，直接更新畫面
			if (Select != position)
			{
				Select = position;
				
				UpDate ();
			}
			// 點選內容
			else
			{
				// 選到的就先存起來
				SelectedPlan = TransitResults [position];
				
				// 提供轉搭公車的即時動態資訊
				
				/**
				 * 點選後產生一個dialog列出這方法要轉乘的公車線次，
				 * 以及導航與返回選項
				 */
				
				// 建立要選擇的Items
				final ArrayList<String> BusLines = new ArrayList<String> ();
				
				// Items are one entry per non-MRT route, then Navigate, then Back. For example, a
				// bus-to-MRT plan with Transit {route, MRTStr} gives three items: 0 for the route,
				// 1 for Navigate and 2 for Back.
				for (String oneline : SelectedPlan.Transit)
				{
					if (!oneline.equalsIgnoreCase (MRTStr))
					{
						BusLines.add (getResources ().getString (R.string.ViewDynamicBusRoute) + "[" + oneline + "]");
					}
				}
				BusLines.add (getString (R.string.TransitPlanResult_Navigate));
				BusLines.add (getString (R.string.Back));
				
				// 建立對話框
				AlertDialog.Builder dialog = new AlertDialog.Builder (TransitPlanResult.this);
				dialog.setTitle (getResources ().getString (R.string.Plan) + String.valueOf (position + 1));
				
				// 設定選項
				dialog.setItems (BusLines.toArray (new String [BusLines.size ()]), new DialogInterface.OnClickListener ()
				{
					@Override
					public void onClick (DialogInterface dialog, int which)
					{
						// 建立公車轉乘線次資料
						ArrayList<String> BusLines = new ArrayList<String> ();
						for (String oneline : SelectedPlan.Transit)
						{
							if (!oneline.equalsIgnoreCase (MRTStr))
							{
								BusLines.add (oneline);
							}
						}
						
						// 建立站牌代碼
						String[] StopArray = SelectedPlan.BusStations;
						
						// 點選到該方法的線次
						if (which < BusLines.size ())
						{
							String StopStart = "";
							String StopEnd = "";
							
							// Choice 0 takes the first bus's boarding and alighting stops from
							// BusStations[0] and [1], and choice 1 takes the second bus's stops
							// from [2] and [3]; only bus-to-bus plans have four entries.
							if (which == 0)
							{
								StopStart = StopArray [0];
								StopEnd = StopArray [1];
							}
							else if (which == 1)
							{
								StopStart = StopArray [2];
								StopEnd = StopArray [3];
							}
							
							String SelectedRoute = BusLines.toArray (new String [BusLines.size()])[which];
							
							// 丟到下一個頁面
							SendInformatToNext (SelectedRoute, StopStart, StopEnd);
						}
						// 點選到路線圖
						else if (which == BusLines.size ())
						{
							// The position captured from onItemClick picks the raw column snapshot
							// that was sorted to the same place as the plan.
							String [] data = TransitPlanArray.get (position);
							
							Intent intent = new Intent ();
							Bundle b = new Bundle ();
							
							b.putStringArray ("data", data);
							b.putString ("StartName", StartName);
							b.putDouble ("StartLat", StartLat);
							b.putDouble ("StartLong", StartLong);
							b.putString ("EndName", EndName);
							b.putDouble ("EndLat", EndLat);
							b.putDouble ("EndLong", EndLong);

							intent.putExtras (b);
							intent.setClass (TransitPlanResult.this, TransitPlanMapNavigate.class);
							startActivity (intent);
						}
						// 點選到取消鈕
						else if (which == BusLines.size () + 1)
						{
							
						}
					}
				});
				
				dialog.show ();
			}
		}
		
		public void UpDate ()
		{
			// Redrawing makes getView apply the new Select value to every visible row.
			this.notifyDataSetChanged ();
		}
	}

	/**
	 * Turns one snapshot of columns C0 to C33 into a plan: C0 picks the kind, which sets the sort
	 * priority and chooses which columns become description lines, coordinates, stop names and
	 * route names.
	 */
	public class TransitPlan
	{
		/**
		 * Plan kind read from C0; only the values named below have cases, and GetTitleStr uses the
		 * kind as a 1-based index into a title array.
		 */
		private int TransitKind;
		// 公車直達
		static final int DirectBus = 1;
		// 公車轉公車
		static final int BusToBus = 2;
		// 公車轉捷運
		static final int BusToMRT = 3;
		// 捷運轉公車
		static final int MRTToBus = 6;
		// 捷運直達
		static final int DirectMRT = 5;
		// 無服務
		static final int noService = -2;

		// 排序用優先權(由小到大排列)
		private int priority;

		/**
		 * Stations lists every named stop of the trip, BusStations only the bus boarding and
		 * alighting stops the dialog uses, and Transit the route names with MRTStr marking MRT
		 * legs.
		 */
		String[] Stations;
		String[] BusStations;	// 取出公車站牌
		String[] Transit;

		/**
		 * Pairs of numbers read from consecutive columns, one pair for each stop in the trip.
		 */
		double[][] LonLat;

		String Title;
		private StringBuilder FromatMessage = new StringBuilder ();

		ArrayList<String> MessageLines = new ArrayList<String>();

		boolean isShowDesc = false;

		public TransitPlan (String FromLocaion, String ToLocation, String[] Values)
		{
			// Integer.valueOf throws on text that is not an integer, which aborts the parse loop
			// that is building this plan.
			TransitKind = Integer.valueOf (Values[0]);

			// A kind with no case here, such as -2, keeps priority 0 and so sorts ahead of every
			// listed kind.
			switch (TransitKind)
			{
				case DirectBus:
					priority = 1;
					break;
					
				case DirectMRT:
					priority = 2;
					break;
					
				case BusToMRT:
					priority = 3;
					break;
					
				case MRTToBus:
					priority = 4;
					break;
					
				case BusToBus:
					priority = 5;
					break;
			}

			switch (TransitKind)
			{
				case noService:
					// A no-service plan shows only the raw C0 value and leaves the coordinate and
					// station arrays null.
					MessageLines.add (Values[0]);
					break;
					
				case DirectBus: // 公車直達
					
					// C0
					if (Values[0].equalsIgnoreCase ("0"))
						MessageLines.add (String.format (TransitFormatStrings [0], Values[2], Values[6]));
					else
						MessageLines.add (String.format (TransitFormatStrings [1], Values[1], Values[2], Values[6]));
					
					// C7 C28
					MessageLines.add (String.format (TransitFormatStrings [2], Values[7], Values[28]));
					
					// C32
					if (Values[32].equalsIgnoreCase ("0"))
						MessageLines.add (String.format (TransitFormatStrings [3]));
					else	// C32
						MessageLines.add (String.format (TransitFormatStrings [4], Values[32]));
					
					// C6
					MessageLines.add (String.format (TransitFormatStrings [13], Values[6]));
					
					// Double.valueOf throws on non-numeric text; an unset column holds "-1", which
					// parses without error.
					LonLat = new double[][] {
							{
									Double.valueOf (Values[4]), Double.valueOf (Values[5]) 
							},
							{
									Double.valueOf (Values[30]), Double.valueOf (Values[31]) 
							}
					};
					
					BusStations = new String[] {Values[2], Values[28]};
										
					Stations = new String[] {
							Values[2], Values[28] 
					};
					Transit = new String[] {
							Values[6]
					};
					
					break;	
					
				case BusToBus: // 公車轉公車

					// C0 
					if (Values[0].equalsIgnoreCase ("0"))
						MessageLines.add (String.format (TransitFormatStrings [0], Values[2], Values[6]));
					else
						MessageLines.add (String.format (TransitFormatStrings [1], Values[1], Values[2], Values[6]));
					
					// C7 C8
					MessageLines.add (String.format (TransitFormatStrings [2], Values[7], Values[8]));

					// C27
					if (Values[27].equalsIgnoreCase ("0"))
						MessageLines.add (String.format (TransitFormatStrings [5], Values[26]));
					else	// C27
					{
						// A value in C27 below 3 picks the shorter pattern 14, which omits that
						// value; for example "2" uses pattern 14, while "5" uses pattern 6 with
						// C27 included.
						if (Double.parseDouble (Values[27]) < 3)
							MessageLines.add (String.format (TransitFormatStrings [14], Values[26], Values[22]));
						else
							MessageLines.add (String.format (TransitFormatStrings [6], Values[27], Values[26], Values[22]));
					}
					
					// C27 C28
					MessageLines.add (String.format (TransitFormatStrings [2], Values[27], Values[28]));

					// C32
					if (Values[32].equalsIgnoreCase ("0"))
						MessageLines.add (String.format (TransitFormatStrings [3]));
					else	// C32
						MessageLines.add (String.format (TransitFormatStrings [4], Values[32]));
					
					// C6
					MessageLines.add (String.format (TransitFormatStrings [13], Values[6]));
					
					// C26
					MessageLines.add (String.format (TransitFormatStrings [13], Values[26]));
					
					LonLat = new double[][] {
							{
									Double.valueOf (Values[4]), Double.valueOf (Values[5])
							},
							{
									Double.valueOf (Values[10]), Double.valueOf (Values[11])
							},
							{
									Double.valueOf (Values[24]), Double.valueOf (Values[25])
							},
							{
									Double.valueOf (Values[30]), Double.valueOf (Values[31])
							}
					};
					
					BusStations = new String[] {Values[2], Values[8], Values[22], Values[28]};
										
					Stations = new String[] {
							Values[2], Values[8], Values[22], Values[28]
					};
					Transit = new String[] {
							Values[6], Values[26]
					};
					
					break;
					
				case BusToMRT: // 公車轉捷運

					// C0
					if (Values[0].equalsIgnoreCase ("0"))
						MessageLines.add (String.format (TransitFormatStrings [0], Values[2], Values[6]));
					else
						MessageLines.add (String.format (TransitFormatStrings [1], Values[1], Values[2], Values[6]));
					
					// C7 C8
					MessageLines.add (String.format (TransitFormatStrings [2], Values[7], Values[8]));
					
					// C12 C13
					if (Values[12].equalsIgnoreCase ("0"))
						MessageLines.add (String.format (TransitFormatStrings [7], Values[13]));
					else
					{
						// Same threshold for the first transfer: a C12 value below 3 uses pattern
						// 15 without it, and a value of 3 or more uses pattern 8.
						if (Double.parseDouble (Values[12]) < 3)
							MessageLines.add (String.format (TransitFormatStrings [15], Values[13]));
						else
							MessageLines.add (String.format (TransitFormatStrings [8], Values[12], Values[13]));
					}
					
					// C16 C17
					MessageLines.add (String.format (TransitFormatStrings [9], Values[16], Values[17]));
					
					// C20
					if (Values[20].equalsIgnoreCase ("0"))
						MessageLines.add (String.format (TransitFormatStrings [3]));
					else
						MessageLines.add (String.format (TransitFormatStrings [4], Values[20]));
					
					// C6
					MessageLines.add (String.format (TransitFormatStrings [13], Values[6]));

					LonLat = new double[][] {
							{
									Double.valueOf (Values[4]), Double.valueOf (Values[5])
							},
							{
									Double.valueOf (Values[10]), Double.valueOf (Values[11])
							},
							{
									Double.valueOf (Values[14]), Double.valueOf (Values[15])
							},
							{
									Double.valueOf (Values[18]), Double.valueOf (Values[19])
							} 
					};
					
					// Only the first leg is a bus, so there are just two bus stops, and dialog
					// choice 0 maps to them.
					BusStations = new String[] {Values[2], Values[8]};
										
					Stations = new String[] {
							Values[2], Values[8], Values[13], Values[17]
					};
					Transit = new String[] {
							Values[6], MRTStr
					};
					
					break;

				case MRTToBus: // 捷運轉公車

					// C12 C13
					if (Values[12].equalsIgnoreCase ("0"))
						MessageLines.add (String.format (TransitFormatStrings [10], Values[13]));
					else
						MessageLines.add (String.format (TransitFormatStrings [11],
														 Values[12], Values[13]));
					
					// C16 C17
					MessageLines.add (String.format (TransitFormatStrings [9], Values[16], Values[17]));
					
					// C20
					if (Values[20].equalsIgnoreCase ("0"))
						MessageLines.add (String.format (TransitFormatStrings [12], Values[22], Values[26]));
					else
					{
						if (Double.parseDouble (Values[27]) < 3)
							MessageLines.add (String.format (TransitFormatStrings [14], Values[26], Values[22]));
						else
							MessageLines.add (String.format (TransitFormatStrings [6], Values[20], Values[26], Values[22]));
					}
					
					// C27 C28
					MessageLines.add (String.format (TransitFormatStrings [2], Values[27], Values[28]));
					
					// C32
					if (Values[32].equalsIgnoreCase ("0"))
						MessageLines.add (String.format (TransitFormatStrings [3]));
					else   // C32
						MessageLines.add (String.format (TransitFormatStrings [4], Values[32]));
					
					// C6
					MessageLines.add (String.format (TransitFormatStrings [13], Values[6]));

					LonLat = new double[][] {
							{
									Double.valueOf (Values[14]), Double.valueOf (Values[15])
							},
							{
									Double.valueOf (Values[18]), Double.valueOf (Values[19])
							},
							{
									Double.valueOf (Values[24]), Double.valueOf (Values[25])
							},
							{
									Double.valueOf (Values[30]), Double.valueOf (Values[31])
							}
					};
					
					// Here the bus is the second leg, but it is still the first non-MRT entry in
					// Transit, so dialog choice 0 reads these two stops.
					BusStations = new String[] {Values[22], Values[28]};
										
					Stations = new String[] {
							Values[13], Values[17], Values[22], Values[28]
					};
					Transit = new String[] {
							MRTStr, Values[26]
					};
					
					break;
					
				case DirectMRT: // 捷運直達

					// C21 C22
					if (Values[21].equalsIgnoreCase ("0"))
						MessageLines.add (String.format (TransitFormatStrings [10], Values[22]));
					else
						MessageLines.add (String.format (TransitFormatStrings [11], Values[21], Values[22]));
					
					// C27 C28
					MessageLines.add (String.format (TransitFormatStrings [9], Values[27], Values[28]));
					
					// C32
					if (Values[32].equalsIgnoreCase ("0"))
						MessageLines.add (String.format (TransitFormatStrings [3]));
					else   // C32
						MessageLines.add (String.format (TransitFormatStrings [4], Values[32]));

					LonLat = new double[][] {
							{
									Double.valueOf (Values[24]), Double.valueOf (Values[25])
							},
							{
									Double.valueOf (Values[30]), Double.valueOf (Values[31])
							}
					};
					
					// These placeholder stops are never shown in the dialog, because Transit holds
					// only MRTStr and so no bus items are offered.
					BusStations = new String[] {"NoStation", "NoStation"};
										
					Stations = new String[] {
							Values[22], Values[28]
					};
					Transit = new String[] {
							MRTStr
					};
					
					break;
			}

			Log.v ("", "Values[33] " + Values[33]);
			
			// 捷運路線
			if (!Values[33].equals ("-1"))
			{
				String[] s = Values[33].split ("_");
				// 請避免s.Length % 2 != 0

				String str = "<br>";

				// 依順序顯示捷運
				for (int i = 0; i < s.length - 2; i += 2)
				{
					if (i == 0)
						str += String.format (MRTFormatStrings [0], s [i], s [i + 1]);
					else
						str += "<br>" + String.format (MRTFormatStrings [1], s [i], s [i + 1]);
				}	
				
				// 用於捷運的起始、終點
				str += "<br>" + String.format (MRTFormatStrings [2], s [s.length - 2]);
				str += "<br>" + String.format (MRTFormatStrings [3], s [s.length - 1]);

				MessageLines.add (str);
			}
			
			// Keeps one joined copy of the description; getView builds its text from MessageLines
			// again on its own.
			for (int i = 0; i < MessageLines.size (); i++)
			{
				FromatMessage.append (MessageLines.get (i));
			}
		}

		/**
		 * A no-service plan has no title. Otherwise the kind is a 1-based index into
		 * TransitTitles, so MRTToBus (6) reads element 5, and the array needs at least six
		 * entries.
		 */
		public String GetTitleStr ()
		{
			if (TransitKind == noService)
				return "";
			return getResources ().getStringArray (R.array.TransitTitles) [TransitKind - 1];
		}
		
		/**
		 * Flag stored per plan and changed only through this getter and setter pair.
		 */
		public boolean getisShowDesc ()
		{
			return this.isShowDesc;
		}

		public void setisShowDesc (boolean value)
		{
			this.isShowDesc = value;
		}

	}
}
