package tms.tw.governmentcase.taipeitranwell;

import android.content.Context;

import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.util._CsvDbKit_Text;

/**
 * The older screens' name for _CsvDbKit_Text: a CSV raw resource read as a table.
 */
public class _CsvDbKit extends _CsvDbKit_Text {

	public _CsvDbKit(Context ctx, int CsvResourceId) {
		super(ctx, CsvResourceId);
	}
}
