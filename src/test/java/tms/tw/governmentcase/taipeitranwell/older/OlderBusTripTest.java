/*
 * Drives the older bus-route and trip-plan screens under Robolectric against a server started
 * before each test and stopped after it. One test keys "30" into the route picker, then builds the
 * stop screen from the intent the picker started and checks the first stop and the heading.
 * Another logs in through the plan screen's account dialog, waits for the plan to land in the
 * local plan table, lists it and deletes it in edit mode. A third shows that a destination keyword
 * with no match blocks planning with a toast. Tests that read routes or stops run _GetSqlite's
 * CheckDatabase before building their screen.
 */
package tms.tw.governmentcase.taipeitranwell.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.nextStarted;
import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.waitFor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalTime;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.BusInfo_RouteSelect;
import tms.tw.governmentcase.taipeitranwell.BusInfo_RouteStop2;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.TransitPlan2;
import tms.tw.governmentcase.taipeitranwell.TransitPlan_Sqlite;
import tms.tw.governmentcase.taipeitranwell._GetSqlite;
import tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport;

/** The older bus and trip-planner screens: picking a route from the local database, saved trip plans. */
@RunWith(RobolectricTestRunner.class)
public class OlderBusTripTest {
    /**
     * A new server for every test, so a clock set with setTime in one test does not reach the
     * next.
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
    public void aRoutePickedFromTheRouteDatabaseOpensItsStops() {
        // In service hours: with no car on the road the answer is "Err", on which the screen
        // touches its progress text off the UI thread (app code), racing the first layout.
        server.setTime(LocalTime.of(8, 0));
        // Runs before the picker is built, since the picker filters the route database as soon as
        // digits are pressed.
        new _GetSqlite(app).CheckDatabase();
        BusInfo_RouteSelect select = Robolectric.buildActivity(BusInfo_RouteSelect.class,
                new Intent(app, BusInfo_RouteSelect.class)).setup().get();
        // The clicks build the prefix in the order pressed: 3, then 0, gives "30".
        select.findViewById(R.id.NumBtn3).performClick();
        select.findViewById(R.id.NumBtn0).performClick();
        ListView routes = select.findViewById(R.id.ListLv);
        // Names starting with "30": 307 alone of the shipped routes.
        assertEquals(1, routes.getAdapter().getCount());
        // No view is passed; position 0 picks the only matching row.
        routes.performItemClick(null, 0, 0);

        // The stop screen below is built from this intent, so it gets exactly the extras the
        // picker sent.
        Intent next = nextStarted(select, BusInfo_RouteStop2.class);
        assertEquals("307", next.getStringExtra("RouteName"));
        assertEquals("noData", next.getStringExtra("RouteNtpcRid"));
        BusInfo_RouteStop2 stops = Robolectric.buildActivity(BusInfo_RouteStop2.class, next).setup().get();
        // The first child of RouteContentLayout holds the go-direction list.
        ListView go = ((ViewGroup) stops.findViewById(R.id.RouteContentLayout)).getChildAt(0).findViewById(R.id.ListLv);
        // The stops arrive asynchronously, so the test polls until the adapter exists and has
        // rows.
        waitFor(() -> go.getAdapter() != null && go.getAdapter().getCount() > 0);
        // The stand-in's stops of 307 towards 市政府, in order.
        assertEquals(4, go.getAdapter().getCount());
        // A null convertView makes the adapter inflate a fresh row, so its text can be read
        // without laying the list out.
        View first = go.getAdapter().getView(0, null, go);
        assertEquals("西門", ((TextView) first.findViewById(R.id.busStopNameTV)).getText().toString());
        assertEquals("市政府", ((TextView) stops.findViewById(R.id.GoStopTV)).getText().toString());
    }

    @Test
    public void aPlanFetchedForAnAccountIsSavedListedAndDeleted() {
        TransitPlan2 plan = Robolectric.buildActivity(TransitPlan2.class, new Intent(app, TransitPlan2.class)).setup().get();
        // The screen hides the keyboard of the field in focus (Robolectric reports no focus of its own).
        shadowOf(plan).setCurrentFocus(plan.findViewById(R.id.StartEdit));
        // Opens the account dialog that takes the login used to fetch the plan.
        plan.findViewById(R.id.UserInputBtn).performClick();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.AtisAccountEdTv)).setText("atis01");
        ((EditText) d.findViewById(R.id.AtisPasswordEdTv)).setText("A123456789");
        // The fetch runs off the main thread, so the result is awaited through the table rather
        // than the screen.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A new TransitPlan_Sqlite on each poll reads the table as it stands at that moment.
        waitFor(() -> new TransitPlan_Sqlite(app).getTransitArray().size() == 1);
        // Once the plan is saved, the AtisItem03 entry is shown.
        assertEquals(View.VISIBLE, plan.findViewById(R.id.AtisItem03).getVisibility());

        // The saved plans, listed under "query".
        plan.findViewById(R.id.UserInputBtn).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the work posted by the negative button, so the saved list is on screen before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView saved = listShown(plan);
        assertEquals(1, saved.getAdapter().getCount());
        View row = saved.getAdapter().getView(0, null, saved);
        assertEquals("西門 - 市政府", ((TextView) row.findViewById(R.id.ListTv02)).getText().toString());

        // In edit mode a row's mark deletes the plan.
        plan.findViewById(R.id.TitleRightBtn).performClick();
        // In edit mode a freshly inflated row carries the ListItemImg mark, and clicking it
        // deletes at once; the table is checked with no wait.
        saved.getAdapter().getView(0, null, saved).findViewById(R.id.ListItemImg).performClick();
        assertEquals(0, new TransitPlan_Sqlite(app).getTransitArray().size());
    }

    @Test
    public void planningToAKeywordThatFindsNoStopAsksForTheEnd() {
        new _GetSqlite(app).CheckDatabase();
        TransitPlan2 plan = Robolectric.buildActivity(TransitPlan2.class, new Intent(app, TransitPlan2.class)).setup().get();
        ((EditText) plan.findViewById(R.id.EndEdit)).setText("無此站名");
        // The search-result list that sits inside ListLayout.
        ListView found = plan.findViewById(R.id.ListLayout).findViewById(R.id.ListLv);
        // The search runs as the text changes and sets the adapter when it is done.
        waitFor(() -> found.getAdapter() != null);
        // The one row is the no-match placeholder.
        assertEquals(1, found.getAdapter().getCount());
        // The end is still unset because the only row is the placeholder, not a stop.
        plan.findViewById(R.id.StartPlanBtn).performClick();
        assertEquals(plan.getString(R.string.NoSetEndLocation), ShadowToast.getTextOfLatestToast());
        // Planning is refused outright: no screen is started.
        assertNull(shadowOf(plan).getNextStartedActivity());
    }

    /** The list of saved plans (the second list on the screen, after the search results). */
    private static ListView listShown(TransitPlan2 plan) {
        // Takes the last child of PlanContentLayout; isShown confirms that the saved list is the
        // one on display, not the search results.
        ViewGroup content = plan.findViewById(R.id.PlanContentLayout);
        ListView list = content.getChildAt(content.getChildCount() - 1).findViewById(R.id.ListLv);
        assertTrue(list.isShown());
        return list;
    }
}
