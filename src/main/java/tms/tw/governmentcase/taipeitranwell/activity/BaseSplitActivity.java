/*
 * Activity base that runs SplitCompat.installActivity once the base context is attached, so code
 * and resources from on-demand modules are reachable; it returns 0 as layout id and null as
 * permission list.
 */
package tms.tw.governmentcase.taipeitranwell.activity;

import android.content.Context;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.draranix.base.base.BasePermissionActivity;

import java.util.List;

public class BaseSplitActivity extends BasePermissionActivity {
    @Override
    protected int getContentViewId() {
        return 0;
    }
    @Override
    protected List<String> getRequiredPermissions() {
        return null;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        SplitCompat.installActivity(this);
    }
}
