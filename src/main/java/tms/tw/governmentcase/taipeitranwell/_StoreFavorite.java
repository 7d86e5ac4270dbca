package tms.tw.governmentcase.taipeitranwell;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import tms.tw.model.DB;

/**
 * The favourites of the _MainFrame screens (bus stops, parks, bike stations, cameras, signs, road
 * speeds, arrival reminders), in the app's StoreFavorite.db: one row a favourite with its DataType,
 * Id, Name and Path.
 */
public class _StoreFavorite {

	private static final String DB_NAME = "StoreFavorite.db";
	private static final String CREATE = "CREATE TABLE IF NOT EXISTS Favorite (DataType Text, Id Text, Name Text, Path Text)";

	private static SQLiteDatabase open(Context ctx) {
		SQLiteDatabase db = ctx.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
		db.execSQL(CREATE);
		return db;
	}

	/** Every favourite as a map of DataType, Id, Name and Path, grouped by DataType in the order they were added. */
	public static ArrayList<HashMap<String, Object>> getFavorsitDatas(Context ctx) {
		return query(ctx, "SELECT DataType, Id, Name, Path FROM Favorite ORDER BY DataType, rowid");
	}

	/** The favourite with these four values, or null when there is none. */
	public static HashMap<String, Object> select(Context ctx, String DataType, String Id, String Name, String Path) {
		ArrayList<HashMap<String, Object>> found = query(ctx,
				"SELECT DataType, Id, Name, Path FROM Favorite WHERE DataType = ? AND Id = ? AND Name = ? AND Path = ?", DataType, Id, Name, Path);
		return found.isEmpty() ? null : found.get(0);
	}

	/** Each row as a map of column name to text; an unreadable store reads as empty. */
	private static ArrayList<HashMap<String, Object>> query(Context ctx, String sql, String... args) {
		return DB.query(() -> open(ctx), sql, args, c -> {
			HashMap<String, Object> row = new HashMap<String, Object>();
			for (int i = 0; i < c.getColumnCount(); i++)
				row.put(c.getColumnName(i), c.isNull(i) ? "" : c.getString(i));
			return row;
		});
	}

	private static void execute(Context ctx, String sql, Object[] values) {
		SQLiteDatabase db = null;
		try {
			db = open(ctx);
			db.execSQL(sql, values);
		} catch (Exception e) {
			// left as it was
		} finally {
			if (db != null)
				db.close();
		}
	}

	/** Gives the favourite with these values the id NewId. */
	public static void updata(Context ctx, String DataType, String Id, String NewId, String Name, String Path) {
		execute(ctx, "UPDATE Favorite SET Id = ? WHERE DataType = ? AND Id = ? AND Name = ? AND Path = ?",
				new Object[]{NewId, DataType, Id, Name, Path});
	}

	public static void Delone(Context ctx, String DataType, String Id, String Name, String Path) {
		execute(ctx, "DELETE FROM Favorite WHERE DataType = ? AND Id = ? AND Name = ? AND Path = ?",
				new Object[]{DataType, Id, Name, Path});
	}

	/** Asks before adding the favourite, then tells whether it was added or was there already. */
	public static void showAddoneDialog(final Context ctx, final String DataType, final String Id, final String Name, final String Path) {
		new AlertDialog.Builder(ctx)
				.setMessage(String.format(ctx.getString(R.string.AddFavorite), Name))
				.setPositiveButton(ctx.getString(R.string.Check), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int message;
						if (select(ctx, DataType, Id, Name, Path) != null) {
							message = R.string.Join_already;
						} else {
							execute(ctx, "INSERT INTO Favorite (DataType, Id, Name, Path) VALUES (?, ?, ?, ?)", new Object[]{DataType, Id, Name, Path});
							message = select(ctx, DataType, Id, Name, Path) != null ? R.string.Join_success : R.string.Join_fails;
						}
						Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
					}
				})
				.setNegativeButton(ctx.getString(R.string.Back), null)
				.show();
	}
}
