/*
 * Tests the Settings list of bus-arrival reminders against a stub server that is started fresh for
 * each test. Setup signs in as a new user and saves two reminders through the same POST request
 * the reminder screen sends. The test then opens the list activity and checks that a row opens
 * GetOnReminderActivity in edit mode with the saved values. It deletes a row in edit mode and
 * reopens the list to confirm that the server now holds one reminder.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.GetOnReminderActivity;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;

/** The bus-arrival reminder list of Settings: its rows open the reminder editor, and deleted rows leave the server. */
@RunWith(RobolectricTestRunner.class)
public class BusArrivalNoticeTest {
    /**
     * Per-instance and restarted in every setUp, so no reminder survives from one test to the
     * next.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = MainTestSupport.startServer();
        // The nanoTime suffix gives every run a user who owns no earlier reminders.
        MainTestSupport.signIn("notice-user-" + System.nanoTime());
        // Saved in this order; the edit check below expects stop 1002, the first one saved, to be
        // row 0.
        addReminder("1002");
        addReminder("1001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A reminder saved the way the reminder screen saves it. */
    private static void addReminder(String stopId) {
        HashMap<String, String> p = new HashMap<>();
        // The uid comes from ToolUtil.getAuthCode, read after signIn has run for this test.
        p.put("uid", tms.tw.governmentcase.taipeitranwell.util.ToolUtil.getAuthCode());
        p.put("routeID", "10101");
        p.put("stopID", stopId);
        p.put("lessMin", "5");
        // Period and cycle are sent as JSON text inside the form values: a 07:00 to 09:00 window,
        // with Monday on.
        p.put("period", "{\"start\":\"07:00\",\"end\":\"09:00\"}");
        p.put("cycle", "{\"Mon\":\"on\"}");
        p.put("language", "ZH");
        // Counts callbacks. Success and connection error both count, so the wait ends either way,
        // and a failed save shows up only in the later item-count wait.
        AtomicInteger done = new AtomicInteger();
        ApiRequest.connectionApi(RuntimeEnvironment.getApplication(), ApiList.BUS_GET_ON_REMINDER, p, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int type, String value) {
                done.incrementAndGet();
            }

            @Override
            public void onConnectionError(int type, String value) {
                done.incrementAndGet();
            }
        }, ApiRequest.HttpConnectType.HTTP_POST, null);
        // Waits for exactly one callback, so the two saves happen in order.
        MainTestSupport.waitFor(() -> done.get() == 1);
    }

    private static RecyclerView.ViewHolder row(BusArrivalNoticeMgrActivity list, int i) {
        // Butter Knife ignores a click until the previous one's frame has passed.
        shadowOf(Looper.getMainLooper()).idle();
        // A tall 320 by 4000 layout fits both rows. Layout runs twice, before and after
        // scrollToPosition, because the scroll takes effect only on the next layout.
        list.mRecycle.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.mRecycle.layout(0, 0, 320, 4000);
        list.mRecycle.scrollToPosition(i);
        list.mRecycle.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.mRecycle.layout(0, 0, 320, 4000);
        // Returns null if no row at that position has been laid out.
        return list.mRecycle.findViewHolderForAdapterPosition(i);
    }

    @Test
    public void reminderListOpensTheEditorAndDeletes() {
        BusArrivalNoticeMgrActivity list = Robolectric.buildActivity(BusArrivalNoticeMgrActivity.class).setup().get();
        // The adapter is set when the list loads; a count of two means both saved reminders came
        // back.
        MainTestSupport.waitFor(() -> list.mRecycle.getAdapter() != null && list.mRecycle.getAdapter().getItemCount() == 2);

        // A row opens the reminder screen in edit mode with the saved values.
        row(list, 0).itemView.findViewById(R.id.item_view).performClick();
        Intent edit = MainTestSupport.nextStarted(list, GetOnReminderActivity.class);
        assertEquals("10101", edit.getStringExtra("routeId"));
        assertEquals("1002", edit.getStringExtra("stopId"));
        // Only the start of the period is checked; 07:00 is what addReminder saved.
        assertTrue(edit.getBooleanExtra("editMode", false));
        assertEquals("07:00", edit.getStringExtra("startTime"));

        // Edit mode: delete the first row, then Done sends the deletion.
        shadowOf(Looper.getMainLooper()).idle();
        // The first tap on the title bar's right button enters edit mode, where the rows show a
        // delete icon.
        list.findViewById(R.id.right_tv).performClick();
        row(list, 0).itemView.findViewById(R.id.delete_icon).performClick();
        // Deleting changes only the local list here; the server is asked only on the second tap.
        assertEquals(1, list.mRecycle.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        // The second tap sends the deletion, which the test expects to finish the activity and
        // show the success toast.
        list.findViewById(R.id.right_tv).performClick();
        MainTestSupport.waitFor(list::isFinishing);
        assertEquals(list.getString(R.string.action_success), ShadowToast.getTextOfLatestToast());

        // A new list activity loads from the server, so a count of one shows the deletion was
        // stored there.
        BusArrivalNoticeMgrActivity again = Robolectric.buildActivity(BusArrivalNoticeMgrActivity.class).setup().get();
        MainTestSupport.waitFor(() -> again.mRecycle.getAdapter() != null);
        assertEquals(1, again.mRecycle.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
