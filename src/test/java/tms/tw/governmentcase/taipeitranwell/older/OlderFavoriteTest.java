/*
 * Exercises the older favourites, bus-reminder, problem-report and Favorite2 screens under
 * Robolectric, against a server started before each test. Favourites are written straight through
 * _Favorite_All or through _StoreFavorite's add dialog; the screens are then opened and their rows
 * found by walking the view tree for shown text with texts and find. tap clicks a row twice and
 * returns the intent of the page it starts. Reminders are created, read and switched off through
 * BusReminderWebApiHelper, with onReminders blocking until the server's list of reminders that are
 * on arrives. Report options go through choose, which runs ProblemReportInput and hands its result
 * back to the form by hand.
 */
package tms.tw.governmentcase.taipeitranwell.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.BusInfo_OrderStop;
import tms.tw.governmentcase.taipeitranwell.CCTVVedio;
import tms.tw.governmentcase.taipeitranwell.OneInfoAtMap;
import tms.tw.governmentcase.taipeitranwell.Favorite2;
import tms.tw.governmentcase.taipeitranwell.Info_City_RouteStop;
import tms.tw.governmentcase.taipeitranwell.Info_OneInfo_Map;
import tms.tw.governmentcase.taipeitranwell.MainActivity;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.VO.ResponseGetOnRemind;
import tms.tw.governmentcase.taipeitranwell.VO.ResponseGetRemindDefault;
import tms.tw.governmentcase.taipeitranwell._Favorite_All;
import tms.tw.governmentcase.taipeitranwell._StoreFavorite;
import tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport;
import tms.tw.governmentcase.taipeitranwell.busreminder.BusReminder;
import tms.tw.governmentcase.taipeitranwell.busreminder.BusReminderWebApiHelper;
import tms.tw.governmentcase.taipeitranwell.favorite.Favorite;
import tms.tw.governmentcase.taipeitranwell.problemreport.ProblemReport;
import tms.tw.governmentcase.taipeitranwell.problemreport.ProblemReportInput;
import tms.tw.governmentcase.taipeitranwell.transfer.util.CommonUtil;
import tms.tw.model.HttpGetURL;

/** The older favourites, bus reminders and problem report (favorite/, busreminder/, problemreport/). */
@RunWith(RobolectricTestRunner.class)
public class OlderFavoriteTest {
    /**
     * Replaced in every test, so handlers set with on(...) in one test do not reach the next.
     */
    private StubServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = MainTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void favouritesStoredInTheOldTablesShowInTheirGroup() {
        // Two favourites in the old tables: stop 臺北車站 of 307 with the old go direction "1", and a
        // bike station.
        _Favorite_All fav = new _Favorite_All(app);
        fav.AddStopInfo(app, "Stop", "307", "西門", "市政府", "臺北車站", "1", "", "cht");
        fav.AddBikeInfo(app, "Bike", "捷運台北車站(M8出口)", "cht");

        // The controller is kept so the screen can be paused and resumed below.
        ActivityController<Favorite> c = Robolectric.buildActivity(Favorite.class, new Intent(app, Favorite.class)).setup();
        Favorite screen = c.get();
        // Both land in the first group ("不分類"); the old direction "1" (go) reads as "0", towards the route's end.
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains("不分類"));
        assertShown(screen);
        // Back on screen, the groups are read again from where the screen saved them.
        c.pause().resume();
        // Runs the work posted on resume, so the second check sees the groups as read back.
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(screen);
    }

    /** Each row: the stop with its direction, or the station, then its live status. */
    private static void assertShown(Favorite screen) {
        // Every shown text in the window, in view-tree order.
        List<String> shown = texts(screen.getWindow().getDecorView());
        // The expected row start is built from the same format resource with an empty last part,
        // so startsWith matches whatever live status follows.
        String bus = String.format(screen.getString(R.string.Favorite_ItemBus), "307", "臺北車站", "市政府", "");
        // The message prints everything shown, so a failure shows what the screen drew instead.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith(bus)));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("捷運台北車站(M8出口)")));
    }

    @Test
    @Config(qualifiers = "h900dp")
    public void theOlderFavouritesShowAParkACameraARoadAndABikeStationFromTheServer() {
        // Stored through the dialog the map pages' add button opens (a camera too: no page offers it).
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // Each add runs the real dialog on a bare Activity, storing the favourite the way the map
        // pages do.
        add(page, "park", "P001", "市府轉運站停車場");
        add(page, "cctv", "C0005", "市府路-松壽路口");
        add(page, "speed", "L0001", "市民大道 建國南路-復興南路");
        add(page, "youbike", "500101004", "捷運市政府站(3號出口)");
        // Named in full because the imported Favorite is the class in the favorite package.
        tms.tw.governmentcase.taipeitranwell.Favorite screen = Robolectric.buildActivity(tms.tw.governmentcase.taipeitranwell.Favorite.class,
                new Intent(app, tms.tw.governmentcase.taipeitranwell.Favorite.class)).setup().visible().get();
        // The list is the first child of contextlayout.
        ListView list = (ListView) ((ViewGroup) screen.findViewById(R.id.contextlayout)).getChildAt(0);
        // The bike row shows its docks and bikes; the others open their page, filled from the server, on a second tap
        // (once the bike requests are done: each reply sets the page the screen opens).
        waitFor(() -> texts(list).contains("捷運市政府站(3號出口)") && texts(list).stream()
                .anyMatch(t -> t.startsWith(screen.getString(R.string.YouBike_Available_Parking_Space)))
                && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.isAlive() && t.getClass().getName().startsWith(screen.getClass().getName() + "$")));
        // The park row opens OneInfoAtMap with text that begins with the total-spaces label and
        // 230.
        assertTrue(tap(screen, list, "市府轉運站停車場", OneInfoAtMap.class).getStringExtra("context")
                .startsWith(screen.getString(R.string.Favorite_Total_number_of_parking_spaces) + "230\n"));
        // The camera row opens CCTVVedio on the camera's path on the test server.
        assertEquals(server.baseUrl() + "/cctv/C0005", tap(screen, list, "市府路-松壽路口", CCTVVedio.class).getStringExtra("url"));
        // The road row's text names the road and then gives the speed label.
        assertTrue(tap(screen, list, "市民大道 建國南路-復興南路", OneInfoAtMap.class).getStringExtra("context")
                .contains(screen.getString(R.string.Favorite_Road_Name) + "市民大道 建國南路-復興南路\n" + screen.getString(R.string.Favorite_Speed)));
    }

    /**
     * Opens the add dialog, confirms it and runs what it posted, so the favourite is stored before
     * the next add.
     */
    private static void add(Activity page, String type, String id, String name) {
        _StoreFavorite.showAddoneDialog(page, type, id, name, "");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row twice (select, then open) and returns the page it opens. */
    private static Intent tap(Activity screen, ListView list, String name, Class<?> page) {
        View row = find(list, name);
        // The row's position is read once and used for both clicks.
        int at = list.getPositionForView(row);
        list.performItemClick(row, at, at);
        // The row is looked up again by name for the second click, which opens the page.
        list.performItemClick(find(list, name), at, at);
        // peek leaves the started intent in place, so nextStarted can still take it and check its
        // class.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return MainTestSupport.nextStarted(screen, page);
    }

    @Test
    public void aReminderIsListedAndTurnedOffOnTheServer() {
        // Creates an open reminder from 07:00 to 09:00 with 5 minutes' warning, the values the row
        // shows below.
        BusReminderWebApiHelper.onCreate(app, "10101", "1001", "0", "5", "07:00", "09:00");
        // Each pass is a full blocking query; the loop ends at the first non-empty reply and fails
        // with "not created" once 50 empty replies have come back and a 51st is empty too.
        for (int i = 0; onReminders().Details.isEmpty(); i++) assertTrue("not created", i < 50);

        // The screen loads its list from the server, so the row is polled for by its title.
        BusReminder screen = Robolectric.buildActivity(BusReminder.class, new Intent(app, BusReminder.class)).setup().get();
        AtomicReference<View> row = new AtomicReference<>();
        waitFor(() -> {
            row.set(find(screen.getWindow().getDecorView(), "307 往市政府"));
            return row.get() != null;
        });
        // The title's grandparent is the whole row, which holds the station, info and icon views.
        View item = (View) row.get().getParent().getParent();
        assertEquals("臺北車站", ((TextView) item.findViewById(R.id.reminder_station)).getText().toString());
        assertEquals("07:00~09:00 到站前5分鐘提醒", ((TextView) item.findViewById(R.id.reminder_info)).getText().toString());

        // The icon switches the reminder off; the check goes to the server, not the screen.
        item.findViewById(R.id.reminder_icon).performClick();
        // The reminder is still in the "On" query's list but with IsOpen set to "N".
        waitFor(() -> "N".equals(onReminders().Details.get(0).IsOpen));
        // The list as read back from the server draws the reminder as off.
        waitFor(() -> ((TextView) find(screen.getWindow().getDecorView(), "307 往市政府")).getCurrentTextColor()
                == screen.getResources().getColor(R.color.gray));
    }

    @Test
    public void theReportIsNotSentWithoutADescription() {
        // setup() shows a progress dialog while the selectable items load from the server.
        ProblemReport form = Robolectric.buildActivity(ProblemReport.class, new Intent(app, ProblemReport.class)).setup().get();
        // The items come from the server; the form waits for them behind its progress dialog.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        choose(form, R.id.p2_suggest_item, "公車");
        choose(form, R.id.p3_problem_category, "到站時間不準");

        // Both choices are made but the description is empty.
        form.findViewById(R.id.submitBtn).performClick();
        assertEquals("請先填寫問題描述", ShadowToast.getTextOfLatestToast());
        // The form stays open, so what was entered is kept.
        assertFalse(form.isFinishing());
    }

    @Test
    public void aReportWithoutAnAnswerSaysItWasNotSent() {
        // The report endpoint is made to give no answer.
        server.on("/tpBusAPI/expoapi/ReportQuestion.aspx", r -> null);
        ProblemReport form = Robolectric.buildActivity(ProblemReport.class, new Intent(app, ProblemReport.class)).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        choose(form, R.id.p2_suggest_item, "公車");
        choose(form, R.id.p3_problem_category, "到站時間不準");
        ((TextView) form.findViewById(R.id.p4_problem_description).findViewById(R.id.right_text)).setText("晚到十分鐘");

        form.findViewById(R.id.submitBtn).performClick();
        // The form closes even though nothing was sent, then reports the failure in a toast.
        waitFor(form::isFinishing);
        assertEquals("傳送失敗", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the row's input screen, picks the option and hands the choice back to the form. */
    private static void choose(ProblemReport form, int rowId, String option) {
        // The row starts ProblemReportInput for a result; the intent carries the options to choose
        // from.
        form.findViewById(rowId).performClick();
        ShadowActivity.IntentForResult next = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ProblemReportInput.class.getName(), next.intent.getComponent().getClassName());
        // The input screen is built from the very intent the form sent, so it shows the form's
        // options.
        ProblemReportInput input = Robolectric.buildActivity(ProblemReportInput.class, next.intent).setup().get();
        RadioGroup options = input.findViewById(R.id.select_item_layout);
        // Checks the radio button whose text equals the option; the others are left as they are.
        for (int i = 0; i < options.getChildCount(); i++) {
            RadioButton b = (RadioButton) options.getChildAt(i);
            if (option.contentEquals(b.getText())) b.setChecked(true);
        }
        input.findViewById(R.id.submitBtn).performClick();
        assertTrue(input.isFinishing());
        // Robolectric does not pass results between separately built activities, so the input's
        // result is handed to the form here.
        shadowOf(form).receiveResult(next.intent, Activity.RESULT_OK, shadowOf(input).getResultIntent());
        // The row now shows the chosen option as its right-hand text.
        assertEquals(option, ((TextView) form.findViewById(rowId).findViewById(R.id.right_text)).getText().toString());
    }

    @Test
    public void favouritesExportedUnderACodeAreImportedBack() {
        _Favorite_All fav = new _Favorite_All(app);
        fav.AddStopInfo(app, "Stop", "307", "西門", "市政府", "臺北車站", "1", "", "cht");
        Favorite2 screen = Robolectric.buildActivity(Favorite2.class, new Intent(app, Favorite2.class)).setup().get();
        // Exports the favourites under the code typed in codeDialog.
        codeDialog(screen, R.id.OutputBtn);
        // Waits for the Success toast, meaning the server accepted the export.
        waitFor(() -> app.getString(R.string.Success).equals(ShadowToast.getTextOfLatestToast()));

        // Deletes the stop locally, so the import alone can bring it back.
        fav.DeleteStopInfo(app, "Stop", "307", "西門", "市政府", "臺北車站", "1", "", "cht");
        codeDialog(screen, R.id.InputBtn);
        // The stop comes back from the file the server kept under the code.
        waitFor(() -> new _Favorite_All(app).GetAllArray().size() == 2);
        // After the import the stop is at index 1, and field 5 holds its stop name.
        assertEquals("臺北車站", new _Favorite_All(app).GetAllArray().get(1).get(5));
    }

    @Test
    public void aParkSavedInFavorite2OpensOnTheMap() {
        // A park stored by name only; address and spaces come from the server when the list loads.
        new _Favorite_All(app).AddParkInfo(app, "Park", "市府轉運站停車場", "cht");
        Favorite2 screen = MainTestSupport.open(Favorite2.class, new Intent(app, Favorite2.class));
        ListView list = screen.findViewById(R.id.DragListView);
        // The address showing means the live park data has reached the row.
        waitFor(() -> texts(list).stream().anyMatch(t -> t.endsWith("忠孝東路五段6號")));
        Info_OneInfo_Map map = MainTestSupport.open(Info_OneInfo_Map.class, tap(screen, list, "市府轉運站停車場", Info_OneInfo_Map.class));
        // The live park: its spaces and address, its pin where it stands.
        String shown = ((TextView) map.findViewById(R.id.OneInfo_ContentTv)).getText().toString();
        assertTrue(shown, shown.contains("230") && shown.contains("忠孝東路五段6號"));
        // The first marker on the screen's map must sit at the park's coordinates.
        GoogleMap g = ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        assertEquals(new LatLng(25.0410, 121.5652), g.items.markers.get(0).getPosition());
    }

    @Test
    public void afterTheLastFavouriteIsDeletedNoRowIsLeftSelected() {
        // Two stops of 307, so deleting one leaves exactly one.
        _Favorite_All fav = new _Favorite_All(app);
        fav.AddStopInfo(app, "Stop", "307", "西門", "市政府", "西門", "1", "", "cht");
        fav.AddStopInfo(app, "Stop", "307", "西門", "市政府", "臺北車站", "1", "", "cht");
        Favorite2 screen = MainTestSupport.open(Favorite2.class, new Intent(app, Favorite2.class));
        ListView list = screen.findViewById(R.id.DragListView);
        // Three rows: the heading and the two stops.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // The heading, then the two stops: the last is selected and deleted, then delete is pressed again.
        list.performItemClick(null, 2, 2);
        // The first press deletes the selected stop.
        screen.findViewById(R.id.TitleRightBtn).performClick();
        // The second press finds no row selected and only shows the Select_List toast.
        screen.findViewById(R.id.TitleRightBtn).performClick();
        assertEquals(app.getString(R.string.Select_List), ShadowToast.getTextOfLatestToast());
        // Exactly one stop is left, proving the second press deleted nothing.
        assertEquals(1, new _Favorite_All(app).GetStopArray().size());
    }

    @Test
    public void aStopOfACityRouteIsAddedFromTheTitleBarButton() {
        // RouteNtpcRid "noData" is the value the route picker passes for 307.
        Info_City_RouteStop stops = Robolectric.buildActivity(Info_City_RouteStop.class, new Intent(app, Info_City_RouteStop.class)
                .putExtra("RouteName", "307").putExtra("RouteStart", "西門").putExtra("RouteEnd", "市政府")
                .putExtra("RouteNtpcRid", "noData")).setup().get();
        // The go-direction list is the first child of RouteContentLayout.
        ListView go = ((ViewGroup) stops.findViewById(R.id.RouteContentLayout)).getChildAt(0).findViewById(R.id.ListLv);
        // Four stops of 307 towards 市政府; position 1 is 臺北車站.
        waitFor(() -> go.getAdapter() != null && go.getAdapter().getCount() == 4);
        go.performItemClick(null, 1, 1);
        // The title bar button asks whether to add the selected stop.
        stops.findViewById(R.id.TitleRightBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the confirmed add finish before the table is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Field 5 of the stored stop is its name, 臺北車站.
        assertEquals("臺北車站", new _Favorite_All(app).GetStopArray().get(0).get(5));
    }

    @Test
    public void aReminderInFavorite2OpensWithItsDays() throws Exception {
        // Kept for this device (its push token unset: no start screen ran) as the reminder edit uploads it: 307 at 臺北車站, Mondays and Wednesdays.
        new URL(String.format(HttpGetURL.GetUrl_Edit_onePushData(), "1", null, MainActivity.GetUTF8EnCode("307"), MainActivity.GetUTF8EnCode("臺北車站"),
                MainActivity.GetUTF8EnCode("市政府"), "0", "7", "0", "9", "0", "5", "1", "1,3")).openStream().close();
        // The reminder was stored on the server before the screen opened, so the screen reads it
        // back from there.
        Favorite2 screen = MainTestSupport.open(Favorite2.class, new Intent(app, Favorite2.class));
        ListView list = screen.findViewById(R.id.DragListView);
        // The row text while the reminder is still loading; the wait below holds until the 307 row
        // shows anything else.
        String loading = String.format(app.getString(R.string.Favorite_ItemBus), "307", "臺北車站", "市政府", app.getString(R.string.Loading2));
        waitFor(() -> texts(list).stream().anyMatch(t -> t.startsWith("307 臺北車站") && !t.equals(loading)));
        String row = texts(list).stream().filter(t -> t.startsWith("307 臺北車站")).findFirst().get();
        // Opens the reminder's edit page from the loaded row.
        BusInfo_OrderStop order = MainTestSupport.open(BusInfo_OrderStop.class, tap(screen, list, row, BusInfo_OrderStop.class));
        // Days are DayBtn00 to DayBtn06, looked up by name; days 1 and 3 (Monday, Wednesday) are
        // drawn black, the rest white.
        for (int i = 0; i < 7; i++) {
            TextView day = order.findViewById(order.getResources().getIdentifier("DayBtn0" + i, "id", order.getPackageName()));
            assertEquals(day.getText().toString(), i == 1 || i == 3 ? Color.BLACK : Color.WHITE, day.getCurrentTextColor());
        }
    }

    @Test
    public void daysPickedWhileEditingAReminderAreSaved() throws Exception {
        // 307 at 臺北車站, Mondays and Wednesdays, opened for editing as Favorite2 opens it.
        Intent edit = new Intent(app, BusInfo_OrderStop.class).putExtra("RouteName", "307").putExtra("StopName", "臺北車站")
                .putExtra("RouteGoWhere", "市政府").putExtra("GoBackId", "0").putExtra("SetType", "isSet").putExtra("GetWeekStr", "1|3")
                .putExtra("GetStartTime", "7").putExtra("GetStartTime_Min", "0").putExtra("GetEndTime", "9")
                .putExtra("GetEndTime_Min", "0").putExtra("GetSetTime", "5").putExtra("isOpen", "1");
        // Opened with days "1|3" already set, as Favorite2 passes them.
        BusInfo_OrderStop order = MainTestSupport.open(BusInfo_OrderStop.class, edit);
        // Fridays as well.
        order.findViewById(order.getResources().getIdentifier("DayBtn05", "id", order.getPackageName())).performClick();
        // OK saves to the server and closes the page.
        order.findViewById(R.id.OK_Btn).performClick();
        waitFor(order::isFinishing);
        // Reads the push data back for a null token, the token this device has, as UTF-8 text.
        String saved = new String(new URL(String.format(HttpGetURL.GetUrl_Inquiry_PushData(), (Object) null)).openStream().readAllBytes(), "UTF-8");
        // The saved days now read 1|3|5, with Friday added.
        assertTrue(saved, saved.contains(",_1|3|5,_"));
    }

    /**
     * Presses the export or import button and confirms the dialog with the code 12345; both must
     * use the same code.
     */
    private static void codeDialog(Activity screen, int button) {
        screen.findViewById(button).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.AccountEdTv)).setText("12345");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Bridges the callback API: the reply is put in a reference and awaited, so callers get the
     * list in one call.
     */
    private ResponseGetOnRemind onReminders() {
        AtomicReference<ResponseGetRemindDefault> got = new AtomicReference<>();
        // Asks for the reminders that are on, under this device's token.
        BusReminderWebApiHelper.queryReminder(app, "On", CommonUtil.token, got::set);
        waitFor(() -> got.get() != null);
        // The cast holds because an "On" query replies with ResponseGetOnRemind.
        return (ResponseGetOnRemind) got.get();
    }

    /**
     * Depth-first over the tree; hidden TextViews are left out, but their visible children are
     * still visited.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /**
     * Returns the first shown TextView, depth-first, whose text equals the given string exactly,
     * or null if there is none.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
