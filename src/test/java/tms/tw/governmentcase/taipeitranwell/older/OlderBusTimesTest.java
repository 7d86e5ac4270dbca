/*
 * Exercises the older arrival-time screens under Robolectric against a stub server pinned at
 * 08:00. A reminder stored through _StoreFavorite is found by OrderStopService, which raises an
 * alert; ending an alert stored in the older record format rewrites that record for today. The
 * stop page lists the routes through it with their times, both route maps mark stops and vehicles,
 * and a reminder booked from a route's stop page is saved on the server. The field and onReminders
 * helpers read private state and poll the server's reminder list.
 */
package tms.tw.governmentcase.taipeitranwell.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.markerTitles;
import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.nextStarted;
import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.BusInfo_MapGIS_NewTaipeiCity;
import tms.tw.governmentcase.taipeitranwell.BusInfo_MapGIS_Taipei;
import tms.tw.governmentcase.taipeitranwell.BusInfo_OrderStop;
import tms.tw.governmentcase.taipeitranwell.BusInfo_RealStop;
import tms.tw.governmentcase.taipeitranwell.BusInfo_RouteStop;
import tms.tw.governmentcase.taipeitranwell.BusInfo_RouteStop2;
import tms.tw.governmentcase.taipeitranwell.OrderStopAlertDialog;
import tms.tw.governmentcase.taipeitranwell.OrderStopService;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.VO.ResponseGetOnRemind;
import tms.tw.governmentcase.taipeitranwell.VO.ResponseGetRemindDefault;
import tms.tw.governmentcase.taipeitranwell._GetSqlite;
import tms.tw.governmentcase.taipeitranwell._StoreFavorite;
import tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport;
import tms.tw.governmentcase.taipeitranwell.busreminder.BusReminderWebApiHelper;
import tms.tw.governmentcase.taipeitranwell.transfer.util.CommonUtil;

/** The older arrival times: the reminder service, a stop's routes, the route maps, a reminder set from a route's stop. */
@RunWith(RobolectricTestRunner.class)
public class OlderBusTimesTest {
    private StubServer server;
    /**
     * The application context used for intents, resources and stored favourites.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = MainTestSupport.startServer();
        // 307 leaves 西門 every 12 minutes from 05:30; at 08:00 the next is 6 minutes away.
        server.setTime(LocalTime.of(8, 0));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theReminderServiceAlertsWithTheMinutesToTheBus() {
        // As the older reminder screen stores it: all day, 10 minutes ahead, on, today.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // The record is stored as a favourite of kind "orderstop", with the stop name and a route
        // entry of route, direction and terminals.
        _StoreFavorite.showAddoneDialog(a, "orderstop", "0,86340000,10,true,20000101,true", "西門", "307,1,西門-市政府");
        // The reminder is saved only when the dialog's positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Only create() is called, and the service's own loop then checks the stored reminders.
        // Its alert goes through the application, which is why the started activity is taken from
        // there.
        Robolectric.buildService(OrderStopService.class).create();
        AtomicReference<Intent> alert = new AtomicReference<>();
        waitFor(() -> {
            alert.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return alert.get() != null;
        });
        // The service polls once a minute for as long as the process lives: end its loop.
        field(null, OrderStopService.class, "isRun", false);
        assertEquals(OrderStopAlertDialog.class.getName(), alert.get().getComponent().getClassName());
        assertEquals("西門", alert.get().getStringExtra("title"));
        // The description joins two formatted strings: one with the route 307 and one with the 6
        // minutes until the next bus at 08:00.
        assertEquals(String.format(app.getString(R.string.OrderStopService_msg1), "307")
                + String.format(app.getString(R.string.OrderStopService_msg2), "6"), alert.get().getStringExtra("desc"));
    }

    @Test
    public void endingAnAlertOfAnOlderRecordTurnsItOffForToday() {
        // As older versions stored it: without the date and the flag.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        _StoreFavorite.showAddoneDialog(a, "orderstop", "0,86340000,10,true", "西門", "307,1,西門-市政府");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The ring as a silent sound: Robolectric plays no file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // fstring repeats the saved favourite as four fields separated by |, in the older record
        // form.
        Robolectric.buildActivity(OrderStopAlertDialog.class, new Intent(app, OrderStopAlertDialog.class).putExtra("title", "西門")
                .putExtra("desc", "").putExtra("fstring", "orderstop|0,86340000,10,true|西門|307,1,西門-市政府")).setup();
        // The negative button ends the alert, and that writes the change to the stored record.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // As the reminder service reads it: the date, then whether it alerts today.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        assertEquals("0,86340000,10,true," + today + ",false", _StoreFavorite.getFavorsitDatas(app).get(0).get("Id"));
    }

    @Test
    public void aStopPageListsTheRoutesThroughItWithTheirTimes() {
        Intent i = new Intent(app, BusInfo_RealStop.class)
                .putExtra("RouteName", "307").putExtra("StopName", "臺北車站").putExtra("GoBack", "1");
        BusInfo_RealStop stop = Robolectric.buildActivity(BusInfo_RealStop.class, i).setup().get();
        ListView list = stop.findViewById(R.id.StopListView);
        // 307 and 棕9 in both directions give four rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // 307 both ways, then 棕9 both ways; 307 reaches 臺北車站 two minutes after 西門.
        LinearLayout first = (LinearLayout) list.getAdapter().getView(0, null, list);
        assertEquals("307", ((TextView) first.getChildAt(1)).getText().toString());
        String[] arrival = app.getResources().getStringArray(R.array.ArrivalStrings);
        // arrival[2] is formatted with minutes: 6 minutes to 西門 plus the 2 minutes on to 臺北車站
        // gives 8.
        assertEquals(String.format(arrival[2], 8), ((TextView) first.getChildAt(2)).getText().toString());
        LinearLayout last = (LinearLayout) list.getAdapter().getView(3, null, list);
        assertEquals("棕9", ((TextView) last.getChildAt(1)).getText().toString());
    }

    @Test
    public void theRouteMapsShowTheStopsAndTheBuses() {
        String go = "(" + app.getString(R.string.GoTrip) + ")";
        BusInfo_MapGIS_Taipei taipei = Robolectric.buildActivity(BusInfo_MapGIS_Taipei.class,
                new Intent(app, BusInfo_MapGIS_Taipei.class).putExtra("RouteName", "307").putExtra("RouteNtpcRid", "noData")).setup().get();
        GoogleMap map = map(taipei);
        // The vehicles are marked by plate, so this plate shows that the bus positions have loaded
        // on top of the stops.
        waitFor(() -> markerTitles(map).contains("KKA-1001"));
        assertTrue(markerTitles(map).toString(), markerTitles(map).contains("西門" + go));

        BusInfo_MapGIS_NewTaipeiCity newTaipei = Robolectric.buildActivity(BusInfo_MapGIS_NewTaipeiCity.class,
                new Intent(app, BusInfo_MapGIS_NewTaipeiCity.class).putExtra("RouteName", "淡海輕軌綠山線").putExtra("RouteNtpcRid", "20301")).setup().get();
        GoogleMap map2 = map(newTaipei);
        // The light-rail vehicles on the New Taipei map are labelled with an LRV- prefix.
        waitFor(() -> markerTitles(map2).stream().anyMatch(t -> t.startsWith("LRV-")));
        assertTrue(markerTitles(map2).toString(), markerTitles(map2).contains("紅樹林" + go));

        // A route's stop page opens the route's map from its title bar.
        BusInfo_RouteStop stops = Robolectric.buildActivity(BusInfo_RouteStop.class, new Intent(app, BusInfo_RouteStop.class)
                .putExtra("RouteName", "307").putExtra("RouteStart", "西門").putExtra("RouteEnd", "市政府")
                .putExtra("RouteNtpcRid", "noData")).setup().get();
        // performClick returns true only when a click listener ran. That listener shows a dialog
        // whose view is a WebView.
        assertTrue(stops.findViewById(R.id.TitleRightBtn).performClick());
        // The URL must end with the station page for route 307 in Chinese.
        WebView page = (WebView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("/busstation/BusStationSelect.aspx?BusLine=307&lang=cht"));
    }

    @Test
    public void aReminderSetFromARoutesStopIsSavedForThatStop() {
        // The local database is checked before the screen opens, because the route-stop page reads
        // from it.
        new _GetSqlite(app).CheckDatabase();
        BusInfo_RouteStop2 stops = Robolectric.buildActivity(BusInfo_RouteStop2.class, new Intent(app, BusInfo_RouteStop2.class)
                .putExtra("RouteName", "307").putExtra("RouteStart", "西門").putExtra("RouteEnd", "市政府")
                .putExtra("RouteNtpcRid", "noData")).setup().get();
        // The first child of the content layout holds the list for the outbound direction.
        ListView go = ((ViewGroup) stops.findViewById(R.id.RouteContentLayout)).getChildAt(0).findViewById(R.id.ListLv);
        waitFor(() -> go.getAdapter() != null && go.getAdapter().getCount() == 4);
        // 臺北車站, then 預約提醒 from the row's menu.
        go.performItemClick(null, 1, 1);
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        menu.clickOnItem(2);

        Intent next = nextStarted(stops, BusInfo_OrderStop.class);
        BusInfo_OrderStop order = Robolectric.buildActivity(BusInfo_OrderStop.class, next).setup().get();
        // The stop id comes from the server (ConvertStopID) before the user confirms.
        waitFor(() -> "1001".equals(field(order, BusInfo_OrderStop.class, "mStationID", null)));
        order.findViewById(R.id.OK_Btn).performClick();
        // Confirming must close the booking screen straight away.
        assertTrue(order.isFinishing());

        // The save reaches the server asynchronously, so the server's list is polled until it
        // holds a reminder.
        waitFor(() -> !onReminders().Details.isEmpty());
        ResponseGetOnRemind.GetOnRemindDetail saved = onReminders().Details.get(0);
        // The reminder is stored with the route id 10101, not with the name 307 that was passed
        // in.
        assertEquals("10101", saved.Route);
        assertEquals("臺北車站", saved.StationName);
    }

    /**
     * Both route-map screens keep their map in a fragment with id map.
     */
    private static GoogleMap map(FragmentActivity a) {
        return ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    /** Reads a field of the screen or service; sets it when given a value. */
    private static Object field(Object o, Class<?> type, String name, Object value) {
        try {
            java.lang.reflect.Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            if (value != null) f.set(o, value);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Asks the server for the "On" reminders with the current token and waits for the callback.
     * The answer is cast to the get-on type.
     */
    private ResponseGetOnRemind onReminders() {
        AtomicReference<ResponseGetRemindDefault> got = new AtomicReference<>();
        BusReminderWebApiHelper.queryReminder(app, "On", CommonUtil.token, got::set);
        waitFor(() -> got.get() != null);
        return (ResponseGetOnRemind) got.get();
    }
}
