package tms.tw.governmentcase.taipeitranwell.transfer.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;

/**
 * Adds a trip to the calendar: opens the calendar's editor for a new event that starts now, with
 * the "title", "addr" (its place) and "note" (its description) extras, and closes.
 */
public class CalActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();

		Intent intent = new Intent(Intent.ACTION_EDIT);
		intent.setType("vnd.android.cursor.item/event");
		intent.putExtra(CalendarContract.Events.TITLE, bundle.getString("title", ""));
		intent.putExtra(CalendarContract.Events.EVENT_LOCATION, bundle.getString("addr", ""));
		intent.putExtra(CalendarContract.Events.DESCRIPTION, bundle.getString("note", ""));
		intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, System.currentTimeMillis());
		startActivity(intent);
		finish();
	}
}
