/*
 * Drives the visually-impaired home into each of its secondary screens under Robolectric and
 * checks one visible result per screen against a StubServer that setUp starts and tearDown stops.
 * Most tests build the home with VIHomeTest.home, click one of its buttons, and use
 * VITestSupport.next to build the activity that click started. Lists fill only after the server
 * answers, so they are polled with waitFor until the adapter reaches the expected count. Platform
 * inputs, such as the last known location, the sensors and the stored preferences, are set through
 * Robolectric shadows or ProfileStorageUtil before the screen that reads them is built.
 */
package tms.tw.governmentcase.taipeitranwell.vim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tms.tw.governmentcase.taipeitranwell.vim.VITestSupport.click;
import static tms.tw.governmentcase.taipeitranwell.vim.VITestSupport.dialog;
import static tms.tw.governmentcase.taipeitranwell.vim.VITestSupport.next;
import static tms.tw.governmentcase.taipeitranwell.vim.VITestSupport.row;
import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Parcelable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.draranix.base.util.ProfileStorageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSensor;


import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_audible_sign.VIAudibleSignActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_audible_sign.VISurveyActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_direction.VIDirectionActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_info.VIInfoMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop.VINearStopActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop.VINearStopNotifyActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop.vo.BusDynamicsVo;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_phone.VIPhoneActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reha_bus.VIReHaBusActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_setting.VISettingActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_taxi.VITaxiActivity;

/** Nearby stops, the compass, taxis, the phone lists, settings, info and the survey, each from the home. */
@RunWith(RobolectricTestRunner.class)
public class VIOtherScreensTest {
    /**
     * One server per test; startServer also points the app's host property at it and stores the
     * test user's auth code.
     */
    private StubServer server;
    /**
     * The Robolectric application, used here for system services and for building intents.
     */
    private Application app;

    @Before
    public void setUp() {
        // Handlers replaced with server.on live only on this instance, so one test's overrides
        // never reach the next.
        server = VITestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Stops this test's server so the next test can start its own.
        server.stop();
    }

    @Test
    public void nearbyStopsAreThoseWithin300m() {
        // Standing at 市政府 (1004): 307 stops there; the other stops are farther than 300 m.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.0410);
        here.setLongitude(121.5652);
        // The fix is placed on the location manager's shadow before the home exists, so the
        // nearby-stop screen finds it as the last GPS location when it asks.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        VIMainActivity home = VIHomeTest.home();
        click(home, R.id.bt_bus_near_stop);
        VINearStopActivity near = next(home, VINearStopActivity.class);
        RecyclerView stops = near.findViewById(R.id.nearRecycler);
        // The stops arrive after a server reply, so the count is polled until exactly one stop is
        // listed.
        waitFor(() -> stops.getAdapter().getItemCount() == 1);
        // row scrolls to the position and measures and lays out the list, so a holder for position
        // 0 exists before its stop name is read.
        assertEquals("市政府", ((TextView) row(stops, 0).findViewById(R.id.stopName)).getText().toString());
    }

    @Test
    public void aOneWayRouteListsEveryStopWithTheCurrentOneLast() {
        // 307 runs one way only: every stop comes in direction 0.
        StubServer.Handler info = server.route("/TPTS_API/bus/route/map/info");
        // Wraps the normal handler captured above: it builds the usual reply, then drops every
        // entry whose status is not "0".
        server.on("/TPTS_API/bus/route/map/info", r -> {
            JsonObject all = (JsonObject) info.handle(r);
            // Gson's asList returns a view backed by the array, so removeIf edits the very object
            // that is returned.
            all.getAsJsonArray("result").asList().removeIf(e -> !"0".equals(e.getAsJsonObject().get("status").getAsString()));
            return all;
        });
        // The extra is built with Gson from a JSON literal with unquoted keys, which Gson's
        // lenient parsing accepts; only the route, stop and city fields are set.
        Parcelable at = new Gson().fromJson("{routeID:'10101',routeName:'307',stopID:'1001',stopName:'臺北車站',city:1}",
                BusDynamicsVo.DynamicInfoBean.class);
        Intent open = new Intent(app, VINearStopNotifyActivity.class).putExtra("data", at);
        // The notify screen is built directly from an intent that carries the extra under the key
        // "data", without going through the home.
        RecyclerView stops = Robolectric.buildActivity(VINearStopNotifyActivity.class, open).setup().get().findViewById(R.id.notifyRecycler);
        waitFor(() -> stops.getAdapter().getItemCount() > 0);
        // Once the list is first non-empty it must already hold all four stops of direction 0.
        assertEquals(4, stops.getAdapter().getItemCount());
        assertEquals("臺北車站", ((TextView) row(stops, 3).findViewById(R.id.stop)).getText().toString());
    }

    @Test
    public void compassSpeaksTheHeading() {
        // Both sensors are registered on the shadow before the compass is built, so
        // getDefaultSensor returns them when the screen looks them up.
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        VIMainActivity home = VIHomeTest.home();
        click(home, R.id.bt_direction_read);
        VIDirectionActivity compass = next(home, VIDirectionActivity.class);
        // Feeds the compass readings that put the top of a flat phone at 90 degrees, east.
        VIRulesTest.face(sm, 90);
        // A click on the content area makes the screen speak; the check reads the last text handed
        // to its TextToSpeech.
        click(compass, R.id.contentLayout);
        assertTrue(VITestSupport.spoken(compass.tts).contains(compass.getString(R.string.text_east)));
    }

    @Test
    public void taxisByCity() {
        VIMainActivity home = VIHomeTest.home();
        click(home, R.id.bt_taxi);
        VITaxiActivity taxis = next(home, VITaxiActivity.class);
        RecyclerView taipei = taxis.findViewById(R.id.taxiRecycler);
        // The taxi list loads from the server; the wait ends when it holds two rows, and the first
        // row's name is checked.
        waitFor(() -> taipei.getAdapter().getItemCount() == 2);
        assertEquals("大都會車隊", ((TextView) row(taipei, 0).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void rideGuideAndRehabilitationBusCall() {
        VIMainActivity home = VIHomeTest.home();
        click(home, R.id.bt_ride_guide);
        VIPhoneActivity guide = next(home, VIPhoneActivity.class);
        // Tapping the first row's layout is expected to start a call intent.
        VITestSupport.tap(row(guide.findViewById(R.id.phoneRecycler), 0).findViewById(R.id.itemLayout));
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // intent is read only once.
        Intent call = shadowOf(guide).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:1999", call.getDataString());

        // The same home is reused; after the intent above was consumed, its next started activity
        // is the rehabilitation bus list.
        click(home, R.id.bt_rehabus);
        VIReHaBusActivity reha = next(home, VIReHaBusActivity.class);
        // The website button checked here is on row 1, not row 0.
        VITestSupport.tap(row(reha.findViewById(R.id.itemRecycler), 1).findViewById(R.id.webSiteBtn));
        Intent web = shadowOf(reha).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.traffic.ntpc.gov.tw/", web.getDataString());
    }

    @Test
    public void settingsChangeVoiceSignAndHomePageAndLeaveTheMode() {
        // Both preferences are seeded before the home is built, so the setting screen starts from
        // known values and each button's switch can be checked.
        ProfileStorageUtil.getInstance().setSharedPreferencesData(ProfileStorageUtil.DB_HOME_PAGE, "VIMain");
        ProfileStorageUtil.getInstance().setVoiceSignType(10);
        VIMainActivity home = VIHomeTest.home();
        click(home, R.id.bt_top_setting);
        VISettingActivity settings = next(home, VISettingActivity.class);
        click(settings, R.id.voiceSignBtn);
        // One click on the voice sign button moves the stored type from 10 to 20.
        assertEquals(20, ProfileStorageUtil.getInstance().getVoiceSignType());
        click(settings, R.id.homeSettingBtn);
        // The home-page button switches the stored value from VIMain to TrafficMain.
        assertEquals("TrafficMain", ProfileStorageUtil.getInstance().getSharedPreferencesData(ProfileStorageUtil.DB_HOME_PAGE));
        click(settings, R.id.leaveAccessibilityServiceBtn);
        // Leaving the mode asks for confirmation in the "dialog" fragment; done must start the
        // traffic home, checked by class name.
        VITestSupport.tap(dialog(settings).findViewById(R.id.done));
        assertEquals("tms.tw.governmentcase.taipeitranwell.activity.TrafficInfoMainActivity",
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void infoShowsTheVersion() {
        VIMainActivity home = VIHomeTest.home();
        click(home, R.id.bt_info);
        VIInfoMainActivity info = next(home, VIInfoMainActivity.class);
        // contains, not equals, so any other text in the label around the version is allowed.
        assertTrue(((TextView) info.findViewById(R.id.textAppVer)).getText().toString().contains("10.3.12"));
    }

    @Test
    public void surveyAfterTheAudibleSignScreen() {
        VIMainActivity home = VIHomeTest.home();
        click(home, R.id.bt_audible_sign);
        // The audible-sign screen is checked only by its intent and is never built.
        Intent sign = shadowOf(home).getNextStartedActivity();
        assertEquals(VIAudibleSignActivity.class.getName(), sign.getComponent().getClassName());
        // Robolectric does not deliver results between separately built activities by itself, so
        // the cancel is handed to the home, which then starts the survey.
        shadowOf(home).receiveResult(sign, Activity.RESULT_CANCELED, null);

        Intent ask = shadowOf(home).getNextStartedActivity();
        // The survey is built from the intent the home started, so it runs with the home's extras.
        VISurveyActivity survey = Robolectric.buildActivity(VISurveyActivity.class, ask).setup().get();
        click(survey, R.id.star4);
        click(survey, R.id.submitBtn);
        // Polls until the survey is finishing after submit, then reads the result it set.
        waitFor(survey::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(survey).getResultCode());
        // The OK result is handed back by hand; the home must then add the SurveyDialog fragment.
        shadowOf(home).receiveResult(ask, Activity.RESULT_OK, null);
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("SurveyDialog") != null);
    }
}
