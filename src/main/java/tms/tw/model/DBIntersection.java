/*
 * Queries the Intersection table in sbe.db three ways: by a substring of STREET1, by that
 * substring plus exact CITY and TOWN, or as the whole table read in pages. Each getData overload
 * opens its own read-only connection, builds one map per row keyed by the uppercase column
 * constants, orders rows by ID, and closes the cursor and database before returning. On an
 * exception the overload logs and returns the rows gathered so far.
 */
package tms.tw.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class DBIntersection {
	private final int BUFFER_SIZE = 400000;
	public static final String DB_NAME = "stop.db";
	public static final String PACKAGE_NAME = "tms.tw.model";
	public static final String DB_PATH = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/"
			+ PACKAGE_NAME;
	Context context;

	// table
	public static String _Intersection = "Intersection";

	// fields
	public static String _id = "ID";
	public static String _street1 = "STREET1";
	public static String _street2 = "STREET2";
	public static String _city = "CITY";
	public static String _town = "TOWN";
	public static String _longitude = "LONGITUDE";
	public static String _latitude = "LATITUDE";

	
	

	public static String[] col = { _id, _street1, _street2, _city, _town,
			_longitude, _latitude };

	public ArrayList<HashMap<String, Object>> all;

	public DBIntersection(Context context) {
		super();
		this.context = context;
	}

	/**
	 * The key is wrapped as %key% for LIKE, so a key of "Zhong" matches any STREET1 containing it;
	 * a % or _ inside the key also acts as a wildcard, and a null key becomes the literal text
	 * "null".
	 */
	public ArrayList<HashMap<String, Object>> getData(String key) {
		ArrayList<HashMap<String, Object>> t = new ArrayList<HashMap<String, Object>>();

		SQLiteDatabase db = null;
		Cursor c = null;

		try {

			db = SQLiteDatabase.openDatabase(context.getFilesDir() + "/sbe.db",
					null, SQLiteDatabase.OPEN_READONLY);

			

			c = db.query(_Intersection, col, _street1 + " like ?",
					new String[] { "%" + key + "%" }, null, null, _id);
			
			for (int i = 0; i < c.getCount(); i++) {
				c.moveToPosition(i);
				HashMap<String, Object> h = new HashMap<String, Object>();

				h.put(_id, c.getString(c.getColumnIndex(_id)));
				h.put(_street1, c.getString(c.getColumnIndex(_street1)));
				h.put(_street2, c.getString(c.getColumnIndex(_street2)));
				h.put(_city, c.getString(c.getColumnIndex(_city)));
				h.put(_street2, c.getString(c.getColumnIndex(_street2)));
				h.put(_town, c.getString(c.getColumnIndex(_town)));
				h.put(_longitude, c.getDouble(c.getColumnIndex(_longitude)));
				h.put(_latitude, c.getDouble(c.getColumnIndex(_latitude)));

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
	/**
	 * Adds exact-match filters on CITY and TOWN to the STREET1 substring match. String.valueOf
	 * turns a null city or town into the string "null", so such a call matches only rows holding
	 * that literal text rather than skipping the filter.
	 */
	public ArrayList<HashMap<String, Object>> getData(String key,String city,String town) {
		ArrayList<HashMap<String, Object>> t = new ArrayList<HashMap<String, Object>>();

		SQLiteDatabase db = null;
		Cursor c = null;

		try {

			db = SQLiteDatabase.openDatabase(context.getFilesDir() + "/sbe.db",
					null, SQLiteDatabase.OPEN_READONLY);

			

			c = db.query(_Intersection, col, _street1 + " like ? and "
					+ _city+" = ?"+ " and "
							+ _town+" = ?",
					new String[] { "%" + key + "%", String.valueOf(city), String.valueOf(town) },
					null, null, _id);
			
			for (int i = 0; i < c.getCount(); i++) {
				c.moveToPosition(i);
				HashMap<String, Object> h = new HashMap<String, Object>();

				h.put(_id, c.getString(c.getColumnIndex(_id)));
				h.put(_street1, c.getString(c.getColumnIndex(_street1)));
				h.put(_street2, c.getString(c.getColumnIndex(_street2)));
				h.put(_city, c.getString(c.getColumnIndex(_city)));
				h.put(_street2, c.getString(c.getColumnIndex(_street2)));
				h.put(_town, c.getString(c.getColumnIndex(_town)));
				h.put(_longitude, c.getDouble(c.getColumnIndex(_longitude)));
				h.put(_latitude, c.getDouble(c.getColumnIndex(_latitude)));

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
	
	public ArrayList<HashMap<String, Object>> getData() {
		ArrayList<HashMap<String, Object>> t = new ArrayList<HashMap<String, Object>>();

		SQLiteDatabase db = null;
		Cursor c = null;

		try {

			db = SQLiteDatabase.openDatabase(context.getFilesDir() + "/sbe.db",
					null, SQLiteDatabase.OPEN_READONLY);

			// read the table in pages of 1000 rows until an empty page comes back
			Long offset=Long.valueOf(0);
			while (true) {
				// The LIMIT and OFFSET clauses ride inside the orderBy argument, giving SQL such
				// as ORDER BY ID limit 1000 offset 2000; the fixed order by ID is what lets each
				// larger offset step on to the next rows.
				c = db.query(_Intersection, col, null,
						null, null, null, _id+ " limit 1000 offset "+offset);
			Log.v("", "c.getCount() " + c.getCount() );
			 // An empty page ends the loop: for a table of 2500 rows the pages hold 1000, 1000 and
			 // 500 rows, and the fourth query at offset 3000 returns none.
			 if(c.getCount()==0)break;
			while (c.moveToNext()) {
				HashMap<String, Object> h = new HashMap<String, Object>();

				h.put(_id, c.getString(c.getColumnIndex(_id)));
				h.put(_street1, c.getString(c.getColumnIndex(_street1)));
				h.put(_street2, c.getString(c.getColumnIndex(_street2)));
				h.put(_city, c.getString(c.getColumnIndex(_city)));
				h.put(_street2, c.getString(c.getColumnIndex(_street2)));
				h.put(_town, c.getString(c.getColumnIndex(_town)));
				h.put(_longitude, c.getDouble(c.getColumnIndex(_longitude)));
				h.put(_latitude, c.getDouble(c.getColumnIndex(_latitude)));

				t.add(h);

			}
			// Each page's cursor is closed before the next query replaces c; the empty final
			// cursor is closed after the loop by the check below.
			c.close();
			Log.v("", "arr.size() " + t.size() );
			offset+=1000;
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
