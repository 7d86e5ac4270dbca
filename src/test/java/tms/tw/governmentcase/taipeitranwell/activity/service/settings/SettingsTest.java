package tms.tw.governmentcase.taipeitranwell.activity.service.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.draranix.base.util.ProfileStorageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport;
import tms.tw.governmentcase.taipeitranwell.activity.TrafficInfoMainActivity;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;

/** Settings: home page, language, text size; the main screen follows the home-page choice. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = MainTestSupport.startServer();
        MainTestSupport.signIn("settings-user");
        ProfileStorageUtil.getInstance().setSharedPreferencesData(ProfileStorageUtil.DB_HOME_PAGE, "TrafficMain");
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets the next click through only then
        server.stop();
        StartApplication.local_language = "ZH";
        MainTestSupport.closeDatabase();
    }

    @Test
    public void choosingTheVIHomePageSwitchesTheMainScreenToVIMode() {
        TrafficInfoMainActivity main = Robolectric.buildActivity(TrafficInfoMainActivity.class).setup().get();
        main.startActivityForResult(new Intent(main, SettingsActivity.class), TrafficInfoMainActivity.RESULT_FROM_SETTING);
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();

        settings.findViewById(R.id.home_setting).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.visual).performClick();
        assertEquals("VIMain", ProfileStorageUtil.getInstance().getSharedPreferencesData(ProfileStorageUtil.DB_HOME_PAGE));
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());

        shadowOf(main).receiveResult(open, shadowOf(settings).getResultCode(), null);
        MainTestSupport.nextStarted(main, VIMainActivity.class);
    }

    @Test
    public void choosingEnglishStoresItAndReopensTheMainScreen() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("設定", ((TextView) settings.findViewById(R.id.title_view)).getText().toString());
        settings.findViewById(R.id.language_setting).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.english).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("EN", StartApplication.local_language);
        assertEquals("en", ProfileStorageUtil.getInstance().getSharedPreferencesData(ProfileStorageUtil.DB_LANGUAGE_SWITCH));
        Intent main = MainTestSupport.nextStarted(settings, TrafficInfoMainActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The reopened main screen speaks English: two tabs, "Nearby" first.
        TrafficInfoMainActivity english = Robolectric.buildActivity(TrafficInfoMainActivity.class, main).setup().get();
        assertEquals(2, english.mBottomNavigationView.getMenu().size());
        assertEquals("Nearby", english.mBottomNavigationView.getMenu().getItem(0).getTitle().toString());
    }
}
