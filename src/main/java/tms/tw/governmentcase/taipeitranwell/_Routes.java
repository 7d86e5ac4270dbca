package tms.tw.governmentcase.taipeitranwell;

import android.content.Context;

/**
 * The route list of the older bus screens; they make one for their screen and read the routes
 * through _GetSqlite.
 */
public class _Routes {

	public _Routes(Context ctx) {
	}
}
