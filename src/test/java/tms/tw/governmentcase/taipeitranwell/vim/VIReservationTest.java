/*
 * Checks the reservation status screens against a StubServer that setUp seeds, before any screen
 * opens, with one boarding reservation for the test user. The home's bt_sb button leads to a
 * different place as the server's state changes: the status detail while a boarding reservation is
 * pending, the get-off reminder once a car has been chosen, and a notice dialog when nothing is
 * reserved. Tests fix the server's clock with setTime so that estimates are predictable, and
 * advance the main looper to drive the list's timed refresh.
 */
package tms.tw.governmentcase.taipeitranwell.vim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static tms.tw.governmentcase.taipeitranwell.vim.VITestSupport.awaitNext;
import static tms.tw.governmentcase.taipeitranwell.vim.VITestSupport.click;
import static tms.tw.governmentcase.taipeitranwell.vim.VITestSupport.dialog;
import static tms.tw.governmentcase.taipeitranwell.vim.VITestSupport.awaitDialog;
import static tms.tw.governmentcase.taipeitranwell.vim.VITestSupport.next;
import static tms.tw.governmentcase.taipeitranwell.vim.VITestSupport.row;
import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.waitFor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalTime;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_get_off.VIReverseGetOffActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reservation_status.VIGetOffReminderActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reservation_status.VIReservationStatusDetailActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reservation_status.VIReservationStatusMainActivity;

/** A boarding reservation's status screen, the get-off reminder by car number, and its status. */
@RunWith(RobolectricTestRunner.class)
public class VIReservationTest {
    /**
     * Started and seeded in setUp and stopped in tearDown, one per test.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // The reservation must be posted after the server starts, because it is held by this
        // instance.
        server = VITestSupport.startServer();
        // A boarding reservation on 307 from 西門 to 市政府, as the route-search job leaves it.
        VITestSupport.post(server, "/TPTS_API/bus/reservationBus",
                "{\"authCode\":\"vi-test-user\",\"datas\":[{\"routeID\":\"10101\",\"startStopID\":\"1002\",\"endStopID\":\"1004\"}]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void statusThenGetOffReminderByCarNumber() {
        // At 08:00 the 07:54 bus of 307 is on its way.
        server.setTime(LocalTime.of(8, 0));
        // The home is built after the clock is set, so its first query already sees 08:00.
        VIMainActivity home = VIHomeTest.home();
        click(home, R.id.bt_sb);
        // awaitNext, because the home starts the detail screen only once its reservation query has
        // answered.
        VIReservationStatusDetailActivity status = awaitNext(home, VIReservationStatusDetailActivity.class);

        click(status, R.id.bt_01);
        VIReverseGetOffActivity cars = next(status, VIReverseGetOffActivity.class);
        RecyclerView list = cars.findViewById(R.id.carNumRecycler);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The first car's number is kept so it can be compared later on the reminder screen.
        String car = ((TextView) row(list, 0).findViewById(R.id.carNum)).getText().toString();
        VITestSupport.tap(row(list, 0).findViewById(R.id.itemBtn));
        // Confirming in the dialog reserves the get-off; the next line waits for the done message
        // in the same dialog tag.
        VITestSupport.tap(dialog(cars).findViewById(R.id.done));
        awaitDialog(cars, cars.getString(R.string.text_reverse_done_2));

        // The same home button now opens the get-off reminder, since a car has been chosen.
        click(home, R.id.bt_sb);
        VIGetOffReminderActivity reminder = awaitNext(home, VIGetOffReminderActivity.class);
        // The car number fills in after a server reply, so the wait is on its text length.
        waitFor(() -> ((TextView) reminder.findViewById(R.id.carNum)).getText().length() > 0);
        assertEquals(car, ((TextView) reminder.findViewById(R.id.carNum)).getText().toString());

        // Cancelling on the reminder screen ends the reservation: the home then has none to show.
        click(reminder, R.id.bt_03);
        // Confirms the cancel; the home then answers bt_sb with the no-reminder notice.
        VITestSupport.tap(dialog(reminder).findViewById(R.id.done));
        awaitDialog(reminder, "取消完成");
        click(home, R.id.bt_sb);
        awaitDialog(home, home.getString(R.string.text_not_remind_bus_content));
    }

    @Test
    public void aReservationReplyThatIsNoObjectClosesTheProgressDialog() {
        // The search reply becomes an empty JSON array, not the object the screens otherwise get.
        server.on("/TPTS_API/bus/searchReservationBus_new", r -> "[]");
        VIMainActivity home = VIHomeTest.home();
        click(home, R.id.bt_sb);
        // Holds once no ProgressDialog is still showing, that is, once the home has closed its
        // progress dialog despite the reply.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));

        // The get-off reminder screen, without a get-off reminder, reads the same reply.
        Robolectric.buildActivity(VIGetOffReminderActivity.class).setup();
        // The same check, now for the reminder screen built on its own.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    @Test
    public void statusListIsRefreshedEvery25Seconds() {
        // At 08:02 the first row's estimate is 4 minutes; moving to 08:03 later makes it 3.
        server.setTime(LocalTime.of(8, 2));
        // Posts two reservations, one matching setUp's; the list must then show two rows.
        VITestSupport.post(server, "/TPTS_API/bus/reservationBus", "{\"authCode\":\"vi-test-user\",\"datas\":["
                + "{\"routeID\":\"10101\",\"startStopID\":\"1002\",\"endStopID\":\"1004\"},"
                + "{\"routeID\":\"10202\",\"startStopID\":\"1001\",\"endStopID\":\"1006\"}]}");
        Intent list = new Intent(RuntimeEnvironment.getApplication(), VIReservationStatusMainActivity.class)
                .putExtra("go_home", 0).putExtra("homeVis", false);
        VIReservationStatusMainActivity status = Robolectric.buildActivity(VIReservationStatusMainActivity.class, list).setup().get();
        RecyclerView rows = status.findViewById(R.id.recycler_view);
        // The wait needs both the row count and the first estimate, since the rows can appear
        // before their times are filled.
        waitFor(() -> rows.getAdapter().getItemCount() == 2
                && "4分".equals(((TextView) row(rows, 0).findViewById(R.id.estimatetime)).getText().toString()));

        // The clock moves first, so the next refresh that reaches the server returns the new
        // estimate.
        server.setTime(LocalTime.of(8, 3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(24));
        assertEquals("4分", ((TextView) row(rows, 0).findViewById(R.id.estimatetime)).getText().toString());
        // After 24 seconds the row still reads 4分; only the 25th second brings the refresh that
        // shows 3分.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> "3分".equals(((TextView) row(rows, 0).findViewById(R.id.estimatetime)).getText().toString()));
    }
}
