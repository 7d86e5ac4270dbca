package tms.tw.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * The older screens' local database and settings. open() reads the saved language into lang
 * ("cht" or "eng", the language the servers are asked for) and makes sbe.db (stops, crossroads,
 * bike roads, landmarks; read by DBStop, DBIntersection, DBBikeRoadInfo and _Landmarks) in the
 * app's files directory when it is not there. isDelete and updateItem are route columns. query()
 * reads the older screens' SQLite files (_GetSqlite, _Favorite_All, _StoreFavorite, _Landmarks).
 */
public class DB {

	public static String lang = "cht";
	public static final String SharedLangName = "SharedLang";
	public static final String SharedKeyLang = "LANG";
	public static final String isDelete = "isDelete";
	public static final String updateItem = "updateItem";

	private final Context ctx;

	public DB(Context ctx) {
		this.ctx = ctx;
	}

	public DB open() {
		String saved = ctx.getSharedPreferences(SharedLangName, Context.MODE_PRIVATE).getString(SharedKeyLang, "");
		if (saved.length() > 0)
			lang = saved;
		File sbe = new File(ctx.getFilesDir(), "sbe.db");
		if (!sbe.exists())
			createFromAsset(ctx, sbe, "sqlite/sbe.db.sql");
		return this;
	}

	public void close() {
	}

	/**
	 * Makes a database file by running an SQL script of the assets, statement by statement (each
	 * ending in ";" at the end of a line). A script that fails leaves no file.
	 */
	public static void createFromAsset(Context ctx, File file, String script) {
		SQLiteDatabase db = null;
		try (BufferedReader in = new BufferedReader(new InputStreamReader(ctx.getAssets().open(script), StandardCharsets.UTF_8))) {
			StringBuilder sql = new StringBuilder();
			for (String line; (line = in.readLine()) != null; )
				sql.append(line).append('\n');
			file.getParentFile().mkdirs();
			db = SQLiteDatabase.openOrCreateDatabase(file, null);
			for (String statement : sql.toString().split(";\n"))
				if (statement.trim().length() > 0)
					db.execSQL(statement);
		} catch (Exception e) {
			if (db != null) {
				db.close();
				db = null;
			}
			file.delete();
		} finally {
			if (db != null)
				db.close();
		}
	}

	/** Reads one row of a query. */
	public interface RowReader<T> {
		T read(Cursor c);
	}

	/**
	 * The rows of a query (args its values) on the database that open gives, each read by reader;
	 * the database is closed after. A database or table that can't be read gives no rows (or those
	 * read before the failure).
	 */
	public static <T> ArrayList<T> query(Callable<SQLiteDatabase> open, String sql, String[] args, RowReader<T> reader) {
		ArrayList<T> rows = new ArrayList<T>();
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			db = open.call();
			c = db.rawQuery(sql, args);
			while (c.moveToNext())
				rows.add(reader.read(c));
		} catch (Exception e) {
			// no file or no table yet
		} finally {
			if (c != null)
				c.close();
			if (db != null)
				db.close();
		}
		return rows;
	}

	/** A row as a map of column position (from 1) to text ("" for null). */
	public static HashMap<Integer, Object> byPosition(Cursor c) {
		HashMap<Integer, Object> row = new HashMap<Integer, Object>();
		for (int i = 0; i < c.getColumnCount(); i++)
			row.put(i + 1, c.isNull(i) ? "" : c.getString(i));
		return row;
	}
}
