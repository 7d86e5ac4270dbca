package tms.tw.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file path behind a picked picture's Uri: a file Uri's own path, or the file column of a
 * content Uri; null when the Uri names no file.
 */
public class GetFilePath {

	public static String getPath(Context context, Uri uri) {
		if (uri == null)
			return null;
		if ("file".equalsIgnoreCase(uri.getScheme()))
			return uri.getPath();
		try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
			if (c != null && c.moveToFirst())
				return c.getString(0);
		} catch (Exception e) {
			// no file column
		}
		return null;
	}
}
