/*
 * Reads the whole BikeRoadInfo table from the database file sbe.db in the app's files directory
 * and returns each row as a map keyed by the column-name constants below. The database is opened
 * read-only and closed inside each getData call, so no connection is held between calls.
 */
package tms.tw.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class DBBikeRoadInfo {
	private final int BUFFER_SIZE = 400000;
	public static final String DB_NAME = "stop.db";
	public static final String PACKAGE_NAME = "tms.tw.model";
	public static final String DB_PATH = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/"
			+ PACKAGE_NAME;
	Context context;
	

	
	//table
	public static String _BikeRoadInfo = "BikeRoadInfo";

	//fields
	public static String _id = "id";
	public static String _kind = "kind";
	public static String _name = "name";
	public static String _lon = "lon";
	public static String _lat = "lat";
	public static String _url = "url";

	/**
	 * This is the projection for the query; getData reads values back by these same names, so each
	 * entry must match both a table column and a map key.
	 */
	public static String[] col = { _id, _kind, _name, _lon, _lat, _url };

	public ArrayList<HashMap<String, Object>> all;

	public DBBikeRoadInfo(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Returns one map per row, in whatever order SQLite yields them since no ORDER BY is given;
	 * lon and lat are stored as Double and the other fields as String. Any exception ends the
	 * read, so the list may hold only the rows read before the failure, or none.
	 */
	public ArrayList<HashMap<String, Object>> getData() {
		ArrayList<HashMap<String, Object>> t = new ArrayList<HashMap<String, Object>>();

		SQLiteDatabase db = null;
		Cursor c = null;

		try {
			Log.v("", context.getFilesDir() + "/sbe.db");
			db = SQLiteDatabase.openDatabase(context.getFilesDir() + "/sbe.db",
					null, SQLiteDatabase.OPEN_READONLY);
			
			Log.v("", context.getFilesDir() + "/sbe.db");
			 c = db.query(_BikeRoadInfo, col, null, null, null, null, null);
           Log.v("", "c.getCount() " + c.getCount() );
			for (int i = 0; i < c.getCount(); i++) {
				c.moveToPosition(i);
				HashMap<String, Object> h = new HashMap<String, Object>();

				
					h.put(_id, c.getString(c.getColumnIndex(_id)));
				
				h.put(_kind, c.getString(c.getColumnIndex(_kind)));
				h.put(_name, c.getString(c.getColumnIndex(_name)));
				h.put(_lon, c.getDouble(c.getColumnIndex(_lon)));
				h.put(_lat, c.getDouble(c.getColumnIndex(_lat)));

				h.put(_url,
						c.getString(c.getColumnIndex(_url)));

				Log.v("", c.getString(c.getColumnIndex(_id)) + " " + c.getString(c.getColumnIndex(_name))
						);
				t.add(h);

			}

		} catch (Exception e) {
			Log.d("",e.getMessage());
		}
		if (c != null)
			c.close();
		if (db != null)
			db.close();

		return t;
	}

}
