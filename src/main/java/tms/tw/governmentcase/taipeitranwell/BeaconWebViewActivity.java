package tms.tw.governmentcase.taipeitranwell;

import android.os.Bundle;

/**
 * The page a beacon points at (BeaconService's notification, InitPage's beacon button): the web
 * page of the extra beacon_url, titled beacon_title, shown as ShowWebView shows its pages.
 */
public class BeaconWebViewActivity extends ShowWebView {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("Url", getIntent().getStringExtra("beacon_url"));
		getIntent().putExtra("TitleName", getIntent().getStringExtra("beacon_title"));
		super.onCreate(savedInstanceState);
	}
}
