/*
 * Shared base for the app's FragmentActivity screens. It exposes a self reference, a Message
 * obtained in onCreate, and dialog and preference fields for subclasses to fill. It also offers a
 * short no-network toast and two hook methods that do nothing here.
 */
package tms.tw.governmentcase.taipeitranwell.transfer.util;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Same object as this, handy inside inner classes where this means the inner instance.
     */
    public FragmentActivity activity = this;
    public Message msg = null;
    protected ProgressDialog loadingPage;
    public SharedPreferences prefs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reuses a Message from the global pool instead of allocating one.
        msg = Message.obtain();
    }

    protected void showNotNetWorkToast(){
        // The toast text says there is no network connection.
        ToastUtil.showShortToast(activity, "無網路連線");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void isShowMessage(String fun_id){

    }

    protected void sendGoogleAnalytics(String activityName){

    }
}
