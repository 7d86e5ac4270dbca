package tms.tw.governmentcase.taipeitranwell;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.google.MapPointObj;
import tms.tw.model.DB;
import tms.tw.model.Http;

/**
 * Reads the SQLite files the older screens download into <external storage>/<PathName>/sql/
 * (routes, taxis, river docks, bike layers, road events, crossroads, stops, exported favourites,
 * map points). CheckDatabase() makes any missing file from its schema (and shipped rows) in
 * assets/sqlite/. Rows come back as maps of column position (from 1) to text; a missing file or
 * table gives no rows.
 */
public class _GetSqlite {

	private static final String[] FILES = {"Route.SQLite", "taxi.SQLite", "BlueRoad.SQLite", "BikeRoadInfo.SQLite",
			"TCGis_Layer.SQLite", "crossroad.SQLite", "routestop.SQLite", "Favorite.SQLite", "mapPoint.sqlite"};

	private final Context ctx;

	public _GetSqlite(Context ctx) {
		this.ctx = ctx;
	}

	private File dir() {
		return new File(Environment.getExternalStorageDirectory(), ctx.getString(R.string.PathName) + "/sql");
	}

	/**
	 * Makes each database file that is not there yet from assets/sqlite/<file>.sql, and the bike
	 * paths' KML (bikekml.kml) as a copy of assets/sqlite/bikekml.kml; gives how many it made.
	 */
	public int CheckDatabase() {
		int made = 0;
		for (String name : FILES) {
			File file = new File(dir(), name);
			if (!file.exists()) {
				DB.createFromAsset(ctx, file, "sqlite/" + name + ".sql");
				if (file.exists())
					made++;
			}
		}
		File kml = new File(dir(), "bikekml.kml");
		if (!kml.exists()) {
			try (InputStream in = ctx.getAssets().open("sqlite/bikekml.kml"); OutputStream out = new FileOutputStream(kml)) {
				out.write(Http.readAll(in));
				made++;
			} catch (IOException e) {
				kml.delete();
			}
		}
		return made;
	}

	private SQLiteDatabase open(String file) {
		return SQLiteDatabase.openDatabase(new File(dir(), file).getPath(), null, SQLiteDatabase.OPEN_READONLY);
	}

	/** Every column of every row, keyed by position from 1, as text ("" for null). */
	private ArrayList<HashMap<Integer, Object>> rows(String file, String sql, String... args) {
		return DB.query(() -> open(file), sql, args, DB::byPosition);
	}

	/**
	 * Routes of a query on Route, by column name: 1 name, 2 English name, 3 type, 4 departure,
	 * 5 destination (English ones when DB.lang is "eng"), 6 isNTPCBus, 7 Rid, 8 id. A column the
	 * query leaves out gives "" (the English name falls back to the name, 6 to "0").
	 */
	private ArrayList<HashMap<Integer, Object>> routes(String sql, String... args) {
		boolean eng = DB.lang.equals("eng");
		return DB.query(() -> open("Route.SQLite"), sql, args, c -> {
			HashMap<Integer, Object> route = new HashMap<Integer, Object>();
			String name = text(c, "Name", "");
			route.put(1, name);
			route.put(2, text(c, "Name_eng", name));
			route.put(3, text(c, "Type", ""));
			route.put(4, eng ? text(c, "Departure_eng", text(c, "Departure", "")) : text(c, "Departure", ""));
			route.put(5, eng ? text(c, "Destination_eng", text(c, "Destination", "")) : text(c, "Destination", ""));
			route.put(6, text(c, "isNTPCBus", "0"));
			route.put(7, text(c, "Rid", ""));
			route.put(8, text(c, "id", ""));
			return route;
		});
	}

	/** A column's text found by name whatever its case, or otherwise when the query has no such column. */
	private static String text(Cursor c, String column, String otherwise) {
		String[] names = c.getColumnNames();
		for (int i = 0; i < names.length; i++)
			if (names[i].equalsIgnoreCase(column))
				return c.isNull(i) ? "" : c.getString(i);
		return otherwise;
	}

	public ArrayList<HashMap<Integer, Object>> Get_AllRouteInfo() {
		return routes("SELECT id, Name, Name_eng, Type, Departure, Destination, Departure_eng, Destination_eng, isNTPCBus, Rid"
				+ " FROM Route WHERE Name != '' AND isDelete = 0 ORDER BY Name");
	}

	/** Routes of a caller's own query on Route. */
	public ArrayList<HashMap<Integer, Object>> Get_SearchRouteInfo(String sql) {
		return routes(sql);
	}

	/** Routes of a caller's own query on Route (one that selects by type). */
	public ArrayList<HashMap<Integer, Object>> Get_SearchRouteInfoByType(String sql) {
		return routes(sql);
	}

	/** Taxi fleets: 1 name, 2 phone, 3 web page, 4 designated driver, 5 caring fleet, 6 New Taipei, 7 note, 8 app package, 9 excellent. */
	public ArrayList<HashMap<Integer, Object>> Get_AllTaxiInfo() {
		return rows("taxi.SQLite", "SELECT TaxiName, Phone, Url, IsDrive, IsLove, IsNtpc, Note, AppPackage, IsExcellent FROM Taxi");
	}

	/** River docks: 1 id, 2 name, 3 longitude, 4 latitude. */
	public ArrayList<HashMap<Integer, Object>> Get_AllBluewayName() {
		return rows("BlueRoad.SQLite", "SELECT Id, Name, Lon, Lat FROM Dock ORDER BY Id");
	}

	/**
	 * One dock: 1 district, 2 address, 3 route, 4 fare, 5 facilities, 6 picture address, 7 link
	 * text, 8 link address (an address that starts with "/" is on the app's host, which is put before
	 * it); empty when the dock is not there.
	 */
	public HashMap<Integer, Object> Get_AllBluewayData(String id) {
		ArrayList<HashMap<Integer, Object>> dock = rows("BlueRoad.SQLite",
				"SELECT District, Address, Route, Fare, Facility, ImageUrl, LinkText, LinkUrl FROM DockInfo WHERE Id = ?", id);
		if (dock.isEmpty())
			return new HashMap<Integer, Object>();
		for (int i : new int[]{6, 8})
			if (dock.get(0).get(i).toString().startsWith("/"))
				dock.get(0).put(i, ApiList.getDomain() + dock.get(0).get(i));
		return dock.get(0);
	}

	/** A dock's sailings, one a line in time order. */
	public String Get_Blueway_Flight(String id) {
		StringBuilder flights = new StringBuilder();
		for (HashMap<Integer, Object> f : rows("BlueRoad.SQLite", "SELECT Time, Message FROM Flight WHERE DockId = ? ORDER BY Time", id))
			flights.append(flights.length() == 0 ? "" : "\n").append(f.get(1)).append(' ').append(f.get(2));
		return flights.toString();
	}

	/** Bike-map layers: 1 type, 2 name, 3 web page, 4 longitude, 5 latitude. */
	public ArrayList<HashMap<Integer, Object>> Get_AllBikeInfo() {
		return rows("BikeRoadInfo.SQLite", "SELECT Type, Name, Url, Lon, Lat FROM BikeInfo");
	}

	/**
	 * Accidents: 1 count, 2 kind, 3 place, 4 time, 5-8 the corners (x1, y1, x2, y2) of their
	 * area, 9 note.
	 */
	public ArrayList<HashMap<Integer, Object>> Get_Event_Accident() {
		return rows("TCGis_Layer.SQLite", "SELECT Count, Kind, Place, Time, X1, Y1, X2, Y2, Note FROM Accident");
	}

	/** Traffic events: 1 id, 2 kind, 3 title, 4 description, 5 shape type, 6 points, 7 time. */
	public ArrayList<HashMap<Integer, Object>> Get_Event_Traffic() {
		return rows("TCGis_Layer.SQLite", "SELECT Id, Kind, Title, Description, Type, Points, Time FROM Traffic");
	}

	/** Road works: 1 case id, 2 title, 3 place, 4 unit, 5 start, 6 end, 7 time, 8 note. */
	public ArrayList<HashMap<Integer, Object>> Get_Event_Construction() {
		return rows("TCGis_Layer.SQLite", "SELECT CaseNo, Title, Place, Unit, StartTime, EndTime, Time, Note FROM Construction");
	}

	/** Road-work lines: 1 case id, 2 kind, 3 "lon lat" points joined by commas. */
	public ArrayList<HashMap<Integer, Object>> Get_Event_ConstructionPoi() {
		return rows("TCGis_Layer.SQLite", "SELECT CaseNo, Kind, Points FROM ConstructionPoi");
	}

	/** Crossroads: 1 name, 2 longitude, 3 latitude. */
	public ArrayList<HashMap<Integer, Object>> Get_AllCrossroadInfo() {
		return rows("crossroad.SQLite", "SELECT Name, Lon, Lat FROM Crossroad ORDER BY Name");
	}

	public ArrayList<HashMap<Integer, Object>> Get_CrossroadKeyword(String keyword) {
		return rows("crossroad.SQLite", "SELECT Name, Lon, Lat FROM Crossroad WHERE Name LIKE ? ORDER BY Name", "%" + keyword + "%");
	}

	/** Stops whose name holds the keyword: 1 route, 2 stop, 3 direction (0 go, 1 back), 4 longitude, 5 latitude. */
	public ArrayList<HashMap<Integer, Object>> Get_FoundRoutStopInfo(String keyword) {
		return rows("routestop.SQLite", "SELECT RouteName, StopName, GoBack, Lon, Lat FROM RouteStop WHERE StopName LIKE ? ORDER BY StopName, RouteName",
				"%" + keyword + "%");
	}

	/** Exported favourite stops, in the columns of the favourites' StopInfo. */
	public ArrayList<HashMap<Integer, Object>> Get_FavoriteStop() {
		return rows("Favorite.SQLite", "SELECT Type, RouteName, RouteStart, RouteEnd, StopName, GoBackId, RouteNtpcRid, Language FROM StopInfo");
	}

	public ArrayList<HashMap<Integer, Object>> Get_FavoritePark() {
		return rows("Favorite.SQLite", "SELECT Type, ParkName, Language FROM ParkInfo");
	}

	public ArrayList<HashMap<Integer, Object>> Get_FavoriteBike() {
		return rows("Favorite.SQLite", "SELECT Type, BikeName, Language FROM BikeInfo");
	}

	/** Map points of a caller's own query on MapPoint (columns Type, Lng, Lat, Text). */
	public ArrayList<MapPointObj> getMapPointsFromDB(String sql) {
		return DB.query(() -> open("mapPoint.sqlite"), sql, null, c -> new MapPointObj(text(c, "Type", ""),
				Double.parseDouble(text(c, "Lng", "0")), Double.parseDouble(text(c, "Lat", "0")), text(c, "Text", "")));
	}
}
