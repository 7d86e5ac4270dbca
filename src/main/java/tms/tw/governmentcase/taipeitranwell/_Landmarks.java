package tms.tw.governmentcase.taipeitranwell;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

import tms.tw.model.DB;

/**
 * Landmarks (places one can plan a trip to) from the Landmarks table of sbe.db in the app's files
 * directory (made by tms.tw.model.DB.open()).
 */
public class _Landmarks {

	public static final String _LandMarkName = "LandMarkName";
	public static final String _Longitude = "Longitude";
	public static final String _Latitude = "Latitude";
	private static final String _Town = "Town";

	private final Context context;

	public _Landmarks(Context context) {
		this.context = context;
	}

	/** Landmarks whose name holds the keyword, by name: name, longitude and latitude (Double), town. */
	public ArrayList<HashMap<String, Object>> SearchLandmarksBySomeKeyword(String keyword) {
		// No sbe.db yet: no landmarks.
		return DB.query(() -> SQLiteDatabase.openDatabase(context.getFilesDir() + "/sbe.db", null, SQLiteDatabase.OPEN_READONLY),
				"SELECT LandMarkName, Longitude, Latitude, Town FROM Landmarks WHERE LandMarkName like ? ORDER BY LandMarkName",
				new String[]{"%" + keyword + "%"}, c -> {
					HashMap<String, Object> landmark = new HashMap<String, Object>();
					landmark.put(_LandMarkName, c.getString(0));
					landmark.put(_Longitude, c.getDouble(1));
					landmark.put(_Latitude, c.getDouble(2));
					landmark.put(_Town, c.getString(3));
					return landmark;
				});
	}
}
