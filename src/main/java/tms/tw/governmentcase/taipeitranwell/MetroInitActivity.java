/*
 * Shows the metro_init layout with menus set up by initMenu(0) and AddMenuBtns(0). A tap anywhere
 * on metro_relative calls changeTo_TRTC, inherited from MainActivity4.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

public class MetroInitActivity extends MainActivity4 {
    private RelativeLayout metro_relative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.metro_init);


        initMenu(0);
        AddMenuBtns(0);

        metro_relative = (RelativeLayout) findViewById(R.id.metro_relative);

        metro_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeTo_TRTC();
            }
        });
    }
}
