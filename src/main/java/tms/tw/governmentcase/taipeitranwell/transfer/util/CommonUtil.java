package tms.tw.governmentcase.taipeitranwell.transfer.util;

import android.app.Activity;
import android.database.Cursor;
import android.os.Build;
import android.provider.CalendarContract;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import tms.tw.governmentcase.taipeitranwell.transfer.vo.bus.BusInfoVo;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.bus.BusVo;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.bus.CalendarVo;

/**
 * State the older screens share while the app runs (push token, push choices, the bottom menu's
 * height, the bus list, the calendar), the preference keys of the map layers and the layer types of
 * the map points.
 */
public class CommonUtil {

	public static final String KEY_SWITCH_INIT = "KEY_SWITCH_INIT";
	public static final String KEY_SWITCH_BUS = "KEY_SWITCH_BUS";
	public static final String KEY_SWITCH_MRT = "KEY_SWITCH_MRT";
	public static final String KEY_SWITCH_TRAIN = "KEY_SWITCH_TRAIN";
	public static final String KEY_SWITCH_TRANSFER = "KEY_SWITCH_TRANSFER";
	public static final String KEY_SWITCH_UBIKE = "KEY_SWITCH_UBIKE";

	/** Types of the points in the MapPoint table. */
	public static final String MAP_POINTS_TYPE_BUS = "bus";
	public static final String MAP_POINTS_TYPE_UBIKE = "ubike";
	public static final String MAP_POINTS_TYPE_MRT = "mrt";
	public static final String MAP_POINTS_TYPE_TRAIN = "train";
	public static final String MAP_POINTS_TYPE_TRANSFER = "transfer";
	/** Which layers a map shows: with the bikes (and buses), with the buses (and bikes), or without the bikes. */
	public static final String MAP_POINTS_TYPE_IS_UBIKE = "is_ubike";
	public static final String MAP_POINTS_TYPE_IS_BUS = "is_bus";
	public static final String MAP_POINTS_TYPE_NOT_UBIKE = "not_ubike";

	public static String token = "";
	public static String isPostPush_Bulletin = "1";
	public static String isPostPush_MG = "1";
	public static boolean not_show_hint = false;
	public static boolean is_transfer_use_new_map = false;
	/** Height in pixels of the bottom menu. */
	public static int height;
	/** The time ("HH:mm") a trip plan was asked for. */
	public static String timeStr = "";
	public static List<BusInfoVo> busInfos;
	public static List<BusVo> allBusStopData = new ArrayList<BusVo>();
	public static List<CalendarVo> calendarList = new ArrayList<CalendarVo>();

	public static int getApiLevel() {
		return Build.VERSION.SDK_INT;
	}

	/** Now as "yyyy-MM-dd_HH:mm". */
	public static String getNowTime() {
		return new SimpleDateFormat("yyyy-MM-dd_HH:mm", Locale.US).format(new Date());
	}

	/** Fills calendarList with the start and place of the events of the device's calendars. */
	public static void queryCalendar(Activity activity) {
		Cursor c = null;
		try {
			c = activity.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
					new String[]{CalendarContract.Events.DTSTART, CalendarContract.Events.EVENT_LOCATION}, null, null, null);
			while (c != null && c.moveToNext())
				calendarList.add(new CalendarVo(c.getLong(0), c.getString(1)));
		} catch (Exception e) {
			// no calendar or no permission: no events
		} finally {
			if (c != null)
				c.close();
		}
	}
}
