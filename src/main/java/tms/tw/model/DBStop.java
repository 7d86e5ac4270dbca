/*
 * Reads the StopName table in sbe.db both to search stop names and to turn a Chinese stop name
 * into its English one. SearchLandmarksBySomeKeyword and getData each open and close their own
 * read-only connection. getEnString instead caches getData's full list in all on first use and
 * scans that list afterwards.
 */
package tms.tw.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import tms.tw.governmentcase.taipeitranwell._Landmarks;

public class DBStop {
	private final int BUFFER_SIZE = 400000;
	public static final String DB_NAME = "stop.db";
	public static final String PACKAGE_NAME = "tms.tw.model";
	public static final String DB_PATH = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/"
			+ PACKAGE_NAME;
	Context context;
	
	

	// table
	public static String _StopName = "StopName";

	// fields
	
	public static String _nameEn="nameEn";
	public static String _nameZh="nameZh";
	public static String _showLat="showLat";
	public static String _showLon="showLon";
	public static String _town="Town";
	

	public static String[] col = { 
		_nameEn,
		_nameZh,
		_showLat,
		_showLon,
		_town
	};

	public ArrayList<HashMap<String, Object>> all;

	public DBStop(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Matches Keyword as a substring of nameEn, ordered by nameEn. The results are keyed with the
	 * _Landmarks name, latitude and longitude constants plus nameZh and Town, so callers get
	 * landmark-shaped maps rather than this table's column names.
	 */
	public ArrayList<HashMap<String, Object>> SearchLandmarksBySomeKeyword(
			String Keyword) {
		ArrayList<HashMap<String, Object>> t = new ArrayList<HashMap<String, Object>>();

		SQLiteDatabase db = null;
		Cursor c = null;

		try {
			db = SQLiteDatabase.openDatabase(context.getFilesDir() + "/sbe.db",
					null, SQLiteDatabase.OPEN_READONLY);

			c = db.query(_StopName, col, _nameEn + " like ?",
					new String[] { "%" + Keyword + "%" }, null,  null, _nameEn);
             Log.v("", c.getCount()+","+Keyword);
			for (int i = 0; i < c.getCount(); i++) {
				c.moveToPosition(i);
				HashMap<String, Object> h = new HashMap<String, Object>();
				// When DB.lang is "eng" the town value is passed through tool.ZHtoEN before it is
				// stored; otherwise it is kept as read.
				if(DB.lang.equals("eng"))
					{
					h.put(_town, tool.ZHtoEN(c.getString(c.getColumnIndex(_town))));
					}
				else
					h.put(_town, c.getString(c.getColumnIndex(_town)));
				
				h.put(_Landmarks._LandMarkName, c.getString(c.getColumnIndex(_nameEn)));
				h.put(_nameZh, c.getString(c.getColumnIndex(_nameZh)));
				
				h.put(_Landmarks._Latitude, c.getDouble(c.getColumnIndex(_showLat)));
				h.put(_Landmarks._Longitude, c.getDouble(c.getColumnIndex(_showLon)));

				t.add(h);

			}

		} catch (Exception e) {
			Log.d("", e.getMessage());
		}

		if (c != null)
			c.close();
		if (db != null)
			db.close();

		return t;
	}
	
	/**
	 * Works only when DB.lang is "eng": it loads the table once into all, then returns the nameEn
	 * of the first row whose nameZh equals s. For any other language, or when nothing matches, s
	 * comes back unchanged. The loaded list is kept for this object's later calls, including an
	 * empty list from a failed read.
	 */
	public String getEnString(String s) {
		if (DB.lang.equals("eng")) {
			if (all == null) {
				all = getData();
			}
			for (int i = 0; i < all.size(); i++) {
				HashMap<String, Object> h = all.get(i);
				String zh = h.get(_nameZh).toString();
				String en = h.get(_nameEn).toString();
				if (s.equals(zh)) {
					return en;
				}
			}
		}
		return s;
	}
	
	/**
	 * Returns every row ordered by nameZh, keyed by the column names nameEn, nameZh, showLat and
	 * showLon; Town is fetched by the projection but not put in the maps.
	 */
	public ArrayList<HashMap<String, Object>> getData() {
		ArrayList<HashMap<String, Object>> t = new ArrayList<HashMap<String, Object>>();

		SQLiteDatabase db = null;
		Cursor c = null;

		try {

			db = SQLiteDatabase.openDatabase(context.getFilesDir() + "/sbe.db",
					null, SQLiteDatabase.OPEN_READONLY);

			c = db.query(_StopName, col, null, null,null, null, _nameZh);
			for (int i = 0; i < c.getCount(); i++) {
			
				c.moveToPosition(i);
				HashMap<String, Object> h = new HashMap<String, Object>();

				h.put(_nameEn, c.getString(c.getColumnIndex(_nameEn)));
				h.put(_nameZh,
						c.getString(c.getColumnIndex(_nameZh)));

				h.put(_showLat, c.getDouble(c.getColumnIndex(_showLat)));
				h.put(_showLon,
						c.getDouble(c.getColumnIndex(_showLon)));

				t.add(h);

			}

		} catch (Exception e) {
			Log.d("", "");
		}
		if (c != null)
			c.close();
		if (db != null)
			db.close();

		return t;
	}
	

}
