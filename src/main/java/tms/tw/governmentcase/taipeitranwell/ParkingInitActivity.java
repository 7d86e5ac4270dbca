/*
 * Shows the parking start screen with the inherited menu set up for index 0, and a tap anywhere on
 * park_relative hands off to the iTaipei parking screen.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

public class ParkingInitActivity extends MainActivity4 {
	private RelativeLayout park_relative;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.park_init);
		initMenu(0);
		AddMenuBtns(0);
		
		park_relative = (RelativeLayout)findViewById(R.id.park_relative);
		park_relative.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				changeTo_iTaipeiParking();
			}
			
		});
	}
	
}
