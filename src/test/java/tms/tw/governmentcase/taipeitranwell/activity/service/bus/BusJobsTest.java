/*
 * Runs the bus screens from the user's side under Robolectric, against one StubServer whose clock
 * is set to 10:00 for the whole class and reset before it stops. Before each test a user is signed
 * in, and after each test the database is closed. layout() forces a RecyclerView through measure
 * and layout so that view holders exist, and tapRow() builds on it to click a row or a view inside
 * the row and then drain the main looper. detailOf() builds the route-detail intent, and the
 * stopMenuOf臺北車站 and getOnReminderOf臺北車站 helpers chain on it to reach the stop menu and the get-on
 * reminder. Some tests seed the Room tables through db() directly, and tests read those tables
 * back to check what the screens saved.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tms.tw.governmentcase.taipeitranwell.activity.service.bus.BusTestSupport.next;
import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.waitFor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.draranix.widget.floatinggrouplist.FloatingGroupList;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalTime;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter.FavoriteEditAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.fragment.FavoriteFragment;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.fragment.InBoundFragment;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.fragment.OutBoundFragment;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.AllBusRoutesInfo;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTable;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteBus;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteGroup;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;

/** The bus jobs, each from the screen the user reaches, against the stand-in server at 10:00. */
@RunWith(RobolectricTestRunner.class)
public class BusJobsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = BusTestSupport.startServer();
        // A fixed server time makes the arrival estimates predictable; the favourites test relies
        // on it for "8分".
        server.setTime(LocalTime.of(10, 0));
    }

    @AfterClass
    public static void stopServer() {
        // The time is reset with null before the server stops, so the 10:00 setting applies to
        // this class only.
        server.setTime(null);
        server.stop();
    }

    @Before
    public void signIn() {
        BusTestSupport.signIn();
    }

    @After
    public void closeDatabase() throws Exception {
        BusTestSupport.closeDatabase();
    }

    /**
     * Looked up on each call instead of being kept in a field, because the database is closed
     * after every test.
     */
    private static AppDatabase db() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Lays the list out around that row, as the screen would. */
    private static void layout(RecyclerView list, int position) {
        // Scrolling first keeps the row inside what the 1080 by 4000 pixel pass lays out; the
        // EXACTLY specs give the list that size whatever its parent.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** Taps the row's view of that id (0: the row itself). */
    private static void tapRow(RecyclerView list, int position, int id) {
        layout(list, position);
        // Without the layout pass the holder lookup would find nothing for this position.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        // Drains the work the click posted, such as dialogs and activity starts, before the caller
        // checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent detailOf(String routeId, String name, String dep, String des, String direction) {
        // Both names take the same value, as do both departure and both destination fields; the
        // direction is passed through as given.
        return new Intent(RuntimeEnvironment.getApplication(), DetailBusInfoActivity.class)
                .putExtra("busInfo", new AllBusRoutesInfo(routeId, name, name, dep, dep, des, des, "63", direction, null));
    }

    @Test
    public void detailShowsBothDirectionsAndTheStopMenuOpensBusesAtTheStop() {
        DetailBusInfoActivity detail = Robolectric.buildActivity(DetailBusInfoActivity.class,
                detailOf("10101", "307", "西門", "市政府", "0")).setup().get();
        // The fragment manager lists the inbound tab first and the outbound tab second, and the
        // casts rely on that order.
        InBoundFragment inbound = (InBoundFragment) detail.getSupportFragmentManager().getFragments().get(0);
        OutBoundFragment outbound = (OutBoundFragment) detail.getSupportFragmentManager().getFragments().get(1);
        // Each direction of 307 has four stops in the server's answer.
        waitFor(() -> inbound.getAdapter().getItemCount() == 4 && outbound.getAdapter().getItemCount() == 4);
        // The pager leaves room for the tabs above it.
        assertTrue(detail.findViewById(R.id.tabs).getHeight() > 0);

        RecyclerView stops = inbound.getView().findViewById(R.id.inbound_info);
        // Row 1, the second stop, is 臺北車站; the tap goes to its layout to open the stop menu.
        tapRow(stops, 1, R.id.route_inoutbound_layout);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals("臺北車站", ((TextView) menu.findViewById(R.id.title)).getText().toString());
        assertEquals("經過此站的公車", ((TextView) menu.findViewById(R.id.alerdialog_detail_bus_near_bus)).getText().toString());
        menu.findViewById(R.id.alerdialog_detail_bus_near_bus).performClick();

        // Buses at this stop: 307 and 棕9, both ways; a tap opens that route's detail.
        NearBusListActivity near = next(detail, NearBusListActivity.class);
        RecyclerView routes = near.findViewById(R.id.near_bus_list);
        // Four routes: 307 and 棕9, each in both directions.
        waitFor(() -> routes.getAdapter().getItemCount() == 4);
        // Row 2 is a 棕9 entry, so the detail it opens is for route 10202.
        tapRow(routes, 2, 0);
        Intent other = shadowOf(near).getNextStartedActivity();
        assertEquals("10202", ((AllBusRoutesInfo) other.getSerializableExtra("busInfo")).getRouteID());
    }

    @Test
    public void busesAtAStopWithNoneOrNoListHideTheLoadingDialog() {
        // Stop 9999 has no buses, so this tests a reply with nothing in it.
        ActivityController<NearBusListActivity> c = Robolectric.buildActivity(NearBusListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NearBusListActivity.class)
                        .putExtra("stopId", "9999").putExtra("stopName", "無車站")).setup();
        // The latest dialog right after setup is the loading dialog, and it must be showing.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // It must close even though the answer lists no buses.
        waitFor(() -> !loading.isShowing());

        // An answer without the result list, then the screen comes back twice.
        String path = "/TPTS_API/bus/route/station/otherRoute";
        // The current handler is kept, so the finally block can put it back for the other tests
        // that share the server.
        StubServer.Handler buses = server.route(path);
        AtomicBoolean asked = new AtomicBoolean();
        // The replacement answers with an empty object that has no result list, and sets a flag so
        // the test knows the request was made.
        server.on(path, r -> {
            asked.set(true);
            return new JsonObject();
        });
        try {
            // Pausing and resuming makes the screen ask again and show the loading dialog again.
            c.pause().resume();
            // The flag proves the empty answer was actually received before the dialog closed.
            waitFor(() -> asked.get() && !loading.isShowing());
            // A second round checks that the dialog also closes when the same empty answer comes
            // again.
            c.pause().resume();
            waitFor(() -> !loading.isShowing());
        } finally {
            // Restored even if a wait fails.
            server.on(path, buses);
        }
    }

    /** The detail of 307 towards 市政府, with the stop menu open on 臺北車站. */
    private static Dialog stopMenuOf臺北車站(DetailBusInfoActivity detail) {
        InBoundFragment inbound = (InBoundFragment) detail.getSupportFragmentManager().getFragments().get(0);
        // The inbound list must hold its four stops before row 1 can be tapped.
        waitFor(() -> inbound.getAdapter().getItemCount() == 4);
        tapRow(inbound.getView().findViewById(R.id.inbound_info), 1, R.id.route_inoutbound_layout);
        return ShadowDialog.getLatestDialog();
    }

    /** The get-on reminder for 臺北車站 on 307 towards 市政府, opened from the stop menu. */
    private static GetOnReminderActivity getOnReminderOf臺北車站() {
        DetailBusInfoActivity detail = Robolectric.buildActivity(DetailBusInfoActivity.class,
                detailOf("10101", "307", "西門", "市政府", "0")).setup().get();
        // Opens the get-on reminder from the stop menu; next() returns the activity that this
        // started.
        stopMenuOf臺北車站(detail).findViewById(R.id.alerdialog_bus_getOn_reminder).performClick();
        return next(detail, GetOnReminderActivity.class);
    }

    /** Taps Done and confirms the reminder, then tells whether the screen closed. */
    private static boolean doneAndConfirmed(GetOnReminderActivity on) {
        // right_layout is the Done button; it brings up a confirmation dialog.
        on.findViewById(R.id.right_layout).performClick();
        // The wait is for an androidx AlertDialog that is showing, which is the confirmation; an
        // older dialog would not pass this check.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // true means the confirmation made the screen finish.
        return on.isFinishing();
    }

    @Test
    public void getOnReminderIsSetOnTheServerForTheUser() {
        GetOnReminderActivity on = getOnReminderOf臺北車站();
        // The inbound tab heads for the destination.
        assertEquals("市政府", ((TextView) on.findViewById(R.id.geton_reminder_direction).findViewById(R.id.textVw2)).getText().toString());
        // Done and confirm must close the screen, which means the server accepted the reminder.
        assertTrue(doneAndConfirmed(on));
    }

    @Test
    public void getOnReminderTakesTodayTappedOnceMore() {
        GetOnReminderActivity on = getOnReminderOf臺北車站();
        // Today is chosen already; a tap on it keeps it chosen, so the reminder is still set.
        on.findViewById(R.id.reminder_today).performClick();
        // The main looper is drained after the tap, before Done is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(doneAndConfirmed(on));
    }

    @Test
    public void favouriteStopGoesIntoANewGroupShowsLiveArrivalAndCanBeRemoved() {
        // Route 10101 is seeded in the route table before the detail screen is built.
        db().BusTableDao().insertRecord(new BusTable("10101", "307", "307", "西門", "市政府", "Ximen", "Taipei City Hall", "1", 63));
        DetailBusInfoActivity detail = Robolectric.buildActivity(DetailBusInfoActivity.class,
                detailOf("10101", "307", "西門", "市政府", "0")).setup().get();
        stopMenuOf臺北車站(detail).findViewById(R.id.alerdialog_detail_add_favorite).performClick();

        // A new group, picked, then done.
        FavoriteCategoryActivity category = next(detail, FavoriteCategoryActivity.class);
        category.findViewById(R.id.add_btn).performClick();
        // The group-name prompt is a framework AlertDialog, not the androidx class imported above.
        android.app.AlertDialog nameDialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(nameDialog).getView()).setText("通勤");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView groups = category.findViewById(R.id.recycler_view);
        // Row 0 is the group just created; tapping its item_layout picks it.
        tapRow(groups, 0, R.id.item_layout);
        layout(groups, 0);
        category.findViewById(R.id.right_tv).performClick();
        assertTrue(category.isFinishing());
        // The saved favourite carries stop ID 1001, the stop of 臺北車站.
        FavoriteBus saved = db().FavoriteBusDao().loadAllRecords().get(0);
        assertEquals("1001", saved.stopId);
        assertEquals("通勤", db().FavoriteGroupDao().loadAllRecords().get(0).groupName);

        // The favourites list asks the server for the stop's arrival.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FavoriteFragment list = new FavoriteFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // The fragment asks for arrivals when it starts; the wait ends once a reply has been
        // stored.
        waitFor(() -> list.getBusDynamicInfo() != null);
        assertEquals("1001", list.getBusDynamicInfo().getDynamicInfo().get(0).getStopID());

        // Edit: the stop is swiped away and the change saved.
        FavoriteEditActivity edit = Robolectric.buildActivity(FavoriteEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FavoriteEditActivity.class)
                        .putParcelableArrayListExtra("dynamicInfo", list.getBusDynamicInfo().getDynamicInfo())
                        .putExtra("language", "zh")).setup().get();
        // The edit screen gets the arrival list from the favourites fragment as a parcelable
        // extra.
        RecyclerView items = edit.findViewById(R.id.recycler_view);
        ((FavoriteEditAdapter) items.getAdapter()).onViewSwiped(1);
        // right_tv saves the edit; after the one favourite is swiped away, the count must be 0.
        edit.findViewById(R.id.right_tv).performClick();
        assertEquals(0, db().FavoriteBusDao().loadAllRecordsCount());
    }

    @Test
    public void favouritesOfTwoRoutesAtOneStopShowEachRoutesArrival() {
        db().BusTableDao().insertRecord(new BusTable("10101", "307", "307", "西門", "市政府", "Ximen", "Taipei City Hall", "1", 63));
        db().BusTableDao().insertRecord(new BusTable("10202", "棕9", "Brown 9", "臺北車站", "松山機場", "Taipei Main Station", "Songshan Airport", "棕", 63));
        // The new row ID comes back as a long, and is cast to the int group ID that FavoriteBus
        // takes.
        int commute = (int) db().FavoriteGroupDao().insertRecord(new FavoriteGroup("通勤"));
        // Both favourites share stop 1001 and group 通勤, and differ only in route (10101 and
        // 10202).
        db().FavoriteBusDao().insertRecord(new FavoriteBus(commute, "10101", "DEP", "臺北車站", "1001"));
        db().FavoriteBusDao().insertRecord(new FavoriteBus(commute, "10202", "DEP", "臺北車站", "1001"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FavoriteFragment list = new FavoriteFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        waitFor(() -> list.getBusDynamicInfo() != null);
        ExpandableListView stops = list.requireView().findViewById(R.id.expand_favorite_list);
        // At 10:00 the 307 comes in 8 minutes, the 棕9 is arriving.
        String[] shown = new String[2];
        for (int i = 0; i < 2; i++) {
            // Children 0 and 1 of group 0 are built straight from the adapter, without a
            // convertView and without layout.
            View row = stops.getExpandableListAdapter().getChildView(0, i, false, null, stops);
            shown[i] = ((TextView) row.findViewById(R.id.estimation_time)).getText().toString();
        }
        // The two estimates joined by a space: the 307 in 8 minutes, then the 棕9 arriving.
        assertEquals("8分 將到站", shown[0] + " " + shown[1]);
    }

    @Test
    public void searchMatchesTheRouteTableAndRemembersThePick() {
        // As the main screen leaves the table when no download comes: the routes the app ships.
        String shipped = ToolUtil.loadJSONFile(RuntimeEnvironment.getApplication(), "AllRoutes.json");
        db().BusTableDao().insertDatas(new Gson().fromJson(JsonParser.parseString(shipped).getAsJsonObject().get("result"),
                new TypeToken<List<BusTable>>() { }.getType()));
        BusInfoSearchActivity search = Robolectric.buildActivity(BusInfoSearchActivity.class).setup().get();
        RecyclerView list = ((FloatingGroupList) search.findViewById(R.id.search_result_list)).getList();

        ((EditText) search.findViewById(R.id.searchEdit)).setText("30");
        // "30" matches one route only, so the list shrinks to a single row, 307.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0, 0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals("10101", ((AllBusRoutesInfo) detail.getSerializableExtra("busInfo")).getRouteID());

        // The pick heads the recent list (header, 307, header) next time the screen opens.
        BusInfoSearchActivity again = Robolectric.buildActivity(BusInfoSearchActivity.class).setup().get();
        RecyclerView history = ((FloatingGroupList) again.findViewById(R.id.search_result_list)).getList();
        waitFor(() -> history.getAdapter().getItemCount() == 3);
        // Searches are ordered newest first, so the first of the last three must be route 10101.
        assertEquals("10101", db().BusSearchHisDao().queryOrderByTimeDescAndLimit(3).get(0).routeId);

        // The brown key and 9 find 棕9 by its category.
        again.findViewById(R.id.btnBusBrown).performClick();
        // Brown and then 9 form the category search for 棕9; "共 1 筆結果" shows that it found one
        // route.
        again.findViewById(R.id.btnBus9).performClick();
        TextView count = again.findViewById(R.id.search_result_num);
        waitFor(() -> count.getText().toString().equals("共 1 筆結果"));
        // The same list now shows the search results, so row 0 is 棕9 and opens route 10202.
        tapRow(history, 0, 0);
        assertEquals("10202", ((AllBusRoutesInfo) shadowOf(again).getNextStartedActivity().getSerializableExtra("busInfo")).getRouteID());

        // The red key alone lists the red routes: 紅5.
        again.findViewById(R.id.btnBusRed).performClick();
        // The layout is rebuilt inside each poll, so the holder reflects the adapter's latest data
        // until row 0 reads 紅5.
        waitFor(() -> {
            layout(history, 0);
            RecyclerView.ViewHolder row = history.findViewHolderForAdapterPosition(0);
            return row != null && ((TextView) row.itemView.findViewById(R.id.routename)).getText().toString().equals("紅5");
        });
        assertEquals("共 1 筆結果", count.getText().toString());
        tapRow(history, 0, 0);
        // 紅5 is route 10301.
        assertEquals("10301", ((AllBusRoutesInfo) shadowOf(again).getNextStartedActivity().getSerializableExtra("busInfo")).getRouteID());
    }

    @Test
    public void detailAlertsTheStopTheBusesSkip() {
        ActivityController<DetailBusInfoActivity> c = Robolectric.buildActivity(DetailBusInfoActivity.class,
                detailOf("10202", "棕9", "臺北車站", "松山機場", "0")).setup();
        DetailBusInfoActivity detail = c.get();
        // The alert arrives as a dialog fragment tagged CustomInfoDialogUtil once the route's
        // alert has been answered.
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("CustomInfoDialogUtil") != null);
        View alert = detail.getSupportFragmentManager().findFragmentByTag("CustomInfoDialogUtil").getView();
        // The alert names the skipped stop in brackets.
        assertEquals("【中山站】", ((TextView) alert.findViewById(R.id.content)).getText().toString());
        RecyclerView stops = detail.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.inbound_info);
        layout(stops, 1);
        // Row 1 of the inbound list is the skipped stop, and its estimate reads 交管不停 instead of a
        // time.
        assertEquals("交管不停", ((TextView) stops.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.estimation_time)).getText().toString());

        // The screen made again (a rotation) keeps the alert, which its button still closes.
        c.recreate();
        // After recreate, the fragment is looked up again in the new activity's fragment manager,
        // where it must still be present.
        Fragment kept = c.get().getSupportFragmentManager().findFragmentByTag("CustomInfoDialogUtil");
        kept.getView().findViewById(R.id.done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing done removes the alert; isAdded turns false once the looper has run.
        assertFalse(kept.isAdded());
    }

    @Test
    public void groupEditorDeletesARemovedGroupWithItsStops() {
        // Only 通勤 gets a stop; 假日 stays empty.
        int commute = (int) db().FavoriteGroupDao().insertRecord(new FavoriteGroup("通勤"));
        db().FavoriteGroupDao().insertRecord(new FavoriteGroup("假日"));
        db().FavoriteBusDao().insertRecord(new FavoriteBus(commute, "10101", "DEP", "臺北車站", "1001"));
        FavoriteCategoryActivity editor = Robolectric.buildActivity(FavoriteCategoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FavoriteCategoryActivity.class).putExtra("edit", true)).setup().get();
        // Row 0 is 通勤, the first group inserted, and its delete icon is tapped.
        tapRow(editor.findViewById(R.id.recycler_view), 0, R.id.delete_icon);
        editor.findViewById(R.id.right_tv).performClick();
        List<FavoriteGroup> left = db().FavoriteGroupDao().loadAllRecords();
        assertEquals(1, left.size());
        assertEquals("假日", left.get(0).groupName);
        // Saving removes the deleted group's stop as well, leaving no favourites.
        assertEquals(0, db().FavoriteBusDao().countAll());
    }


    @Test
    public void groupEditorKeepsTwoGroupsOfTheSameNameWithTheirStops() {
        int first = (int) db().FavoriteGroupDao().insertRecord(new FavoriteGroup("通勤"));
        // The same name twice gives two rows with different IDs, and each is given its own stop.
        int second = (int) db().FavoriteGroupDao().insertRecord(new FavoriteGroup("通勤"));
        db().FavoriteBusDao().insertRecord(new FavoriteBus(first, "10101", "DEP", "臺北車站", "1001"));
        db().FavoriteBusDao().insertRecord(new FavoriteBus(second, "10202", "DEP", "臺北車站", "1001"));
        FavoriteCategoryActivity editor = Robolectric.buildActivity(FavoriteCategoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FavoriteCategoryActivity.class).putExtra("edit", true)).setup().get();
        // Saving without changes must keep both groups even though their names match.
        editor.findViewById(R.id.right_tv).performClick();
        List<FavoriteGroup> left = db().FavoriteGroupDao().loadAllRecords();
        assertEquals(2, left.size());
        for (FavoriteBus bus : db().FavoriteBusDao().loadAllRecords()) {
            // Every stop must still point at one of the two groups that remain.
            assertTrue(bus.groupId == left.get(0)._id || bus.groupId == left.get(1)._id);
        }
    }

    @Test
    public void getOffReminderTakesACarOfThisDirectionAndAStopAhead() {
        DetailBusInfoActivity detail = Robolectric.buildActivity(DetailBusInfoActivity.class,
                detailOf("10101", "307", "西門", "市政府", "0")).setup().get();
        stopMenuOf臺北車站(detail).findViewById(R.id.alerdialog_bus_getOff_reminder).performClick();
        GetOffReminderActivity off = next(detail, GetOffReminderActivity.class);
        TabLayout tabs = off.findViewById(R.id.tabs);
        // Tab 0 names the direction of travel towards the destination, 市政府.
        assertEquals("往 市政府", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.text)).getText().toString());

        ViewPager2 pager = off.findViewById(R.id.pager);
        // The pager's first page fragment must exist before its list of cars is read.
        waitFor(() -> off.getSupportFragmentManager().getFragments().size() >= 1);
        RecyclerView cars = off.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.busRecycler);
        // Row 0 is the first car listed; tapping it fills in the car number.
        tapRow(cars, 0, 0);
        // The chosen car's plate begins with "KKA-".
        assertTrue(((TextView) off.findViewById(R.id.get_off_cat_number)).getText().toString().startsWith("KKA-"));

        off.findViewById(R.id.right_layout).performClick();
        // Done must close the screen; the wait polls isFinishing until it does.
        waitFor(off::isFinishing);
    }
}
