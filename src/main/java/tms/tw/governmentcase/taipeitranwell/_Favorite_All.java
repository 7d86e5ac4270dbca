package tms.tw.governmentcase.taipeitranwell;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tms.tw.model.DB;

/**
 * The favourite stops, parks and bike stations of the older screens, kept in the app's Favorite.db
 * (tables StopInfo, ParkInfo, BikeInfo, as the MainActivity screens write them) and mirrored in
 * memory. Each row is a map of column position (from 1) to text, in the tables' column order.
 */
public class _Favorite_All {

	public enum ReturnCode {
		Success,
		Failed,
		IsAvile,
	}

	private static final String DB_NAME = "Favorite.db";
	private static final String CREATE_STOP = "CREATE TABLE IF NOT EXISTS StopInfo (Type Text, RouteName Text, RouteStart Text, RouteEnd Text, StopName Text, GoBackId Text, RouteNtpcRid Text, Language Text);";
	private static final String CREATE_PARK = "CREATE TABLE IF NOT EXISTS ParkInfo (Type Text, ParkName Text, Language Text);";
	private static final String CREATE_BIKE = "CREATE TABLE IF NOT EXISTS BikeInfo (Type Text, BikeName Text, Language Text);";
	private static final String[] STOP_COLUMNS = {"Type", "RouteName", "RouteStart", "RouteEnd", "StopName", "GoBackId", "RouteNtpcRid", "Language"};
	private static final String[] PARK_COLUMNS = {"Type", "ParkName", "Language"};
	private static final String[] BIKE_COLUMNS = {"Type", "BikeName", "Language"};

	private final Context ctx;
	private ArrayList<Map<Integer, Object>> StopArray = new ArrayList<Map<Integer, Object>>();
	private ArrayList<Map<Integer, Object>> ParkArray = new ArrayList<Map<Integer, Object>>();
	private ArrayList<Map<Integer, Object>> BikeArray = new ArrayList<Map<Integer, Object>>();

	public _Favorite_All(Context ctx) {
		this.ctx = ctx;
		UpData_Favorite_All();
	}

	/** Reads all three tables again. */
	public void UpData_Favorite_All() {
		StopReadDb(ctx);
		ParkReadDb(ctx);
		BikeReadDb(ctx);
	}

	public void StopReadDb(Context ctx) {
		StopArray = read(ctx, CREATE_STOP, "StopInfo", STOP_COLUMNS);
	}

	public void ParkReadDb(Context ctx) {
		ParkArray = read(ctx, CREATE_PARK, "ParkInfo", PARK_COLUMNS);
	}

	public void BikeReadDb(Context ctx) {
		BikeArray = read(ctx, CREATE_BIKE, "BikeInfo", BIKE_COLUMNS);
	}

	private static SQLiteDatabase open(Context ctx, String create) {
		SQLiteDatabase db = ctx.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
		db.execSQL(create);
		return db;
	}

	/** An unreadable database reads as empty. */
	private static ArrayList<Map<Integer, Object>> read(Context ctx, String create, String table, String[] columns) {
		return DB.query(() -> open(ctx, create), "SELECT " + String.join(", ", columns) + " FROM " + table, null, DB::byPosition);
	}

	/** Runs one statement on Favorite.db; true when it changed at least one row. */
	private boolean write(String create, String sql, Object[] values) {
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			db = open(ctx, create);
			db.execSQL(sql, values);
			c = db.rawQuery("SELECT changes()", null);
			return c.moveToFirst() && c.getInt(0) > 0;
		} catch (Exception e) {
			return false;
		} finally {
			if (c != null)
				c.close();
			if (db != null)
				db.close();
		}
	}

	/** Adds a stop unless one with the same route, stop and direction is there already. */
	public ReturnCode AddStopInfo(Context ctx, String Type, String RouteName, String RouteStart, String RouteEnd,
			String StopName, String GoBackId, String RouteNtpcRid, String Language) {
		StopReadDb(ctx);
		for (Map<Integer, Object> stop : StopArray)
			if (RouteName.equals(stop.get(2)) && StopName.equals(stop.get(5)) && GoBackId.equals(stop.get(6)))
				return ReturnCode.IsAvile;
		boolean added = write(CREATE_STOP, "insert into StopInfo (Type, RouteName, RouteStart, RouteEnd, StopName, GoBackId, RouteNtpcRid, Language) Values(?,?,?,?,?,?,?,?);",
				new Object[]{Type, RouteName, RouteStart, RouteEnd, StopName, GoBackId, RouteNtpcRid, Language});
		StopReadDb(ctx);
		return added ? ReturnCode.Success : ReturnCode.Failed;
	}

	/** Adds a park unless one of the same name is there already. */
	public ReturnCode AddParkInfo(Context ctx, String Type, String ParkName, String Language) {
		ParkReadDb(ctx);
		for (Map<Integer, Object> park : ParkArray)
			if (ParkName.equals(park.get(2)))
				return ReturnCode.IsAvile;
		boolean added = write(CREATE_PARK, "insert into ParkInfo (Type, ParkName, Language) Values(?,?,?);", new Object[]{Type, ParkName, Language});
		ParkReadDb(ctx);
		return added ? ReturnCode.Success : ReturnCode.Failed;
	}

	/** Adds a bike station unless one of the same name is there already. */
	public ReturnCode AddBikeInfo(Context ctx, String Type, String BikeName, String Language) {
		BikeReadDb(ctx);
		for (Map<Integer, Object> bike : BikeArray)
			if (BikeName.equals(bike.get(2)))
				return ReturnCode.IsAvile;
		boolean added = write(CREATE_BIKE, "insert into BikeInfo (Type, BikeName, Language) Values(?,?,?);", new Object[]{Type, BikeName, Language});
		BikeReadDb(ctx);
		return added ? ReturnCode.Success : ReturnCode.Failed;
	}

	/** Removes the stop rows equal to the given one; Failed when there was none. */
	public ReturnCode DeleteStopInfo(Context ctx, String Type, String RouteName, String RouteStart, String RouteEnd,
			String StopName, String GoBackId, String RouteNtpcRid, String Language) {
		boolean deleted = write(CREATE_STOP, "delete from StopInfo where Type = ? and RouteName = ? and RouteStart = ? and RouteEnd = ? and StopName = ? and GoBackId = ? and RouteNtpcRid = ? and Language = ?;",
				new Object[]{Type, RouteName, RouteStart, RouteEnd, StopName, GoBackId, RouteNtpcRid, Language});
		StopReadDb(ctx);
		return deleted ? ReturnCode.Success : ReturnCode.Failed;
	}

	public ReturnCode DeleteParkInfo(Context ctx, String Type, String ParkName, String Language) {
		boolean deleted = write(CREATE_PARK, "delete from ParkInfo where Type = ? and ParkName = ? and Language = ?;", new Object[]{Type, ParkName, Language});
		ParkReadDb(ctx);
		return deleted ? ReturnCode.Success : ReturnCode.Failed;
	}

	public ReturnCode DeleteBikeInfo(Context ctx, String Type, String BikeName, String Language) {
		boolean deleted = write(CREATE_BIKE, "delete from BikeInfo where Type = ? and BikeName = ? and Language = ?;", new Object[]{Type, BikeName, Language});
		BikeReadDb(ctx);
		return deleted ? ReturnCode.Success : ReturnCode.Failed;
	}

	public ArrayList<Map<Integer, Object>> GetStopArray() {
		return new ArrayList<Map<Integer, Object>>(StopArray);
	}

	public ArrayList<Map<Integer, Object>> GetParkArray() {
		return new ArrayList<Map<Integer, Object>>(ParkArray);
	}

	public ArrayList<Map<Integer, Object>> GetBikeArray() {
		return new ArrayList<Map<Integer, Object>>(BikeArray);
	}

	/**
	 * Stops, parks and bike stations in one list, each kind after a "TitleType" row (key 2 its
	 * title); a kind with no rows has no title row.
	 */
	public ArrayList<Map<Integer, Object>> GetAllArray() {
		ArrayList<Map<Integer, Object>> all = new ArrayList<Map<Integer, Object>>();
		addGroup(all, R.string.Title_Bus, StopArray);
		addGroup(all, R.string.Park, ParkArray);
		addGroup(all, R.string.Title_Youbike, BikeArray);
		return all;
	}

	private void addGroup(ArrayList<Map<Integer, Object>> all, int title, ArrayList<Map<Integer, Object>> rows) {
		if (rows.isEmpty())
			return;
		HashMap<Integer, Object> titleRow = new HashMap<Integer, Object>();
		titleRow.put(1, "TitleType");
		titleRow.put(2, ctx.getString(title));
		all.add(titleRow);
		all.addAll(rows);
	}
}
