/*
 * Covers Settings and the problem report against a stub server started fresh for each test. Each
 * test signs in as "settings-user" with the home-page preference reset to the traffic main screen.
 * The home-page and language tests go through a dialog and then follow the result or intent back
 * to TrafficInfoMainActivity. The problem-report tests fill two dependent rows through a list
 * dialog fragment tagged "dialog", using a stub media provider and a server handler wrapped to
 * capture the uploaded photo. Teardown restores the static language and closes the database.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draranix.base.util.ProfileStorageUtil;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport;
import tms.tw.governmentcase.taipeitranwell.activity.TrafficInfoMainActivity;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;
import tms.tw.governmentcase.taipeitranwell.util.custom_spinner.SpinnerFragment;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;

/** Settings: home page, language, text size; the main screen follows the home-page choice; the problem report. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = MainTestSupport.startServer();
        MainTestSupport.signIn("settings-user");
        // Resets the home page so the VI test starts from the traffic main screen, whatever an
        // earlier run stored.
        ProfileStorageUtil.getInstance().setSharedPreferencesData(ProfileStorageUtil.DB_HOME_PAGE, "TrafficMain");
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets the next click through only then
        server.stop();
        // The English test changes this static field; restoring "ZH" keeps later tests in Chinese.
        StartApplication.local_language = "ZH";
        MainTestSupport.closeDatabase();
    }

    @Test
    public void choosingTheVIHomePageSwitchesTheMainScreenToVIMode() {
        TrafficInfoMainActivity main = Robolectric.buildActivity(TrafficInfoMainActivity.class).setup().get();
        // Starting for result with RESULT_FROM_SETTING makes main the receiver of Settings'
        // result, which is passed back by hand below.
        main.startActivityForResult(new Intent(main, SettingsActivity.class), TrafficInfoMainActivity.RESULT_FROM_SETTING);
        // Robolectric records the start instead of running it, so the Settings activity is built
        // from the recorded intent.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();

        settings.findViewById(R.id.home_setting).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Picking the visual option stores "VIMain" at once and sets RESULT_OK, before the result
        // reaches main.
        sheet.findViewById(R.id.visual).performClick();
        assertEquals("VIMain", ProfileStorageUtil.getInstance().getSharedPreferencesData(ProfileStorageUtil.DB_HOME_PAGE));
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());

        // Delivers Settings' result code to main under the same intent. Main answers by starting
        // VIMainActivity, which nextStarted checks.
        shadowOf(main).receiveResult(open, shadowOf(settings).getResultCode(), null);
        MainTestSupport.nextStarted(main, VIMainActivity.class);
    }

    @Test
    public void choosingEnglishStoresItAndReopensTheMainScreen() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The default Chinese title shows that the screen starts in ZH before the switch.
        assertEquals("設定", ((TextView) settings.findViewById(R.id.title_view)).getText().toString());
        settings.findViewById(R.id.language_setting).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.english).performClick();
        // Idles so that the work the English choice queues on the main looper runs before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The language is held in two places: the static StartApplication field as "EN" and the
        // preference as "en".
        assertEquals("EN", StartApplication.local_language);
        assertEquals("en", ProfileStorageUtil.getInstance().getSharedPreferencesData(ProfileStorageUtil.DB_LANGUAGE_SWITCH));
        Intent main = MainTestSupport.nextStarted(settings, TrafficInfoMainActivity.class);
        // Masks the flags so that only CLEAR_TOP is compared; any other flags on the intent are
        // ignored.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The reopened main screen speaks English: two tabs, "Nearby" first.
        TrafficInfoMainActivity english = Robolectric.buildActivity(TrafficInfoMainActivity.class, main).setup().get();
        assertEquals(2, english.mBottomNavigationView.getMenu().size());
        assertEquals("Nearby", english.mBottomNavigationView.getMenu().getItem(0).getTitle().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the file as a device does
    public void theProblemReportSendsThePhotoPickedFromTheGallery() throws Exception {
        String path = "/TPTS_API/problemReturn/sendReturn";
        // Keeps the server's own handler for this path, so the wrapper can record the photo field
        // and still return the normal reply.
        StubServer.Handler sendReturn = server.route(path);
        AtomicReference<String> photo = new AtomicReference<>();
        server.on(path, r -> {
            photo.set(r.p("photo"));
            return sendReturn.handle(r);
        });
        // The gallery: one media row whose file is a real 800x600 JPEG.
        File jpeg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        // An 800 by 600 RGB image with its top half filled orange, so the JPEG has real content to
        // decode.
        BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.ORANGE);
        g.fillRect(0, 0, 800, 300);
        g.dispose();
        // ImageIO.write returns false when it finds no JPEG writer, so this assertion makes sure
        // the file was written.
        assertTrue(ImageIO.write(image, "jpg", jpeg));
        Gallery.picked = jpeg.getAbsolutePath();
        // Registers Gallery under the authority "media", which MediaStore URIs use, so the picked
        // URI below resolves to Gallery.
        Robolectric.setupContentProvider(Gallery.class, "media");

        ProblemReportActivity report = MainTestSupport.open(ProblemReportActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProblemReportActivity.class));
        report.findViewById(R.id.upload_img_view).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Returns the picked image as EXTERNAL_CONTENT_URI with id 1. Gallery's query ignores the
        // id and answers with the JPEG's path.
        shadowOf(report).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        // The category choices depend on the item, so the item is picked first.
        pickFromSpinner(report, R.id.suggestion, "系統");
        pickFromSpinner(report, R.id.suggestion_category, "閃退");
        ((EditText) report.findViewById(R.id.problem_content)).setText("地圖開啟就閃退");
        report.findViewById(R.id.right_tv).performClick();

        MainTestSupport.waitFor(report::isFinishing);
        // A non-empty photo field shows that the picked file was read and sent with the report.
        assertFalse(photo.get().isEmpty());
    }

    @Test
    public void theProblemReportTurnsWithAListOpen() {
        ActivityController<ProblemReportActivity> c = Robolectric.buildActivity(ProblemReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProblemReportActivity.class)).setup().visible();
        // The first taps may come before the items load, so the row is tapped and the main looper
        // idled until a fragment tagged "dialog" exists.
        MainTestSupport.waitFor(() -> {
            c.get().findViewById(R.id.suggestion).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return c.get().getFragmentManager().findFragmentByTag("dialog") != null;
        });
        // The system rebuilds the open list when the screen turns.
        c.recreate();
        // After recreate, the fragment manager restores the open list under the same tag, still as
        // a SpinnerFragment.
        assertTrue(c.get().getFragmentManager().findFragmentByTag("dialog") instanceof SpinnerFragment);
    }

    @Test
    public void theProblemReportListsItsItemsBySortValue() {
        // Replaces the items reply with three items whose sort values run 3, 2, 1 in JSON order.
        server.on("/TPTS_API/problemReturn/getReturnItems", r -> JsonParser.parseString(
                "[{item:'其他',sort:'3',options:['建議']},{item:'公車',sort:'2',options:['誤點']},{item:'系統',sort:'1',options:['閃退']}]"));
        ProblemReportActivity report = MainTestSupport.open(ProblemReportActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProblemReportActivity.class));
        MainTestSupport.waitFor(() -> {
            report.findViewById(R.id.suggestion).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return report.getFragmentManager().findFragmentByTag("dialog") != null;
        });
        View list = report.getFragmentManager().findFragmentByTag("dialog").getView().findViewById(R.id.recycler_view);
        // Expects the three names in sort order 1, 2, 3, the reverse of the server's order.
        assertEquals("系統公車其他", MainTestSupport.allText(list));
    }

    @Test
    public void theProblemReportAsksForANewCategoryAfterAnotherItem() {
        ProblemReportActivity report = MainTestSupport.open(ProblemReportActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProblemReportActivity.class));
        pickFromSpinner(report, R.id.suggestion, "系統");
        pickFromSpinner(report, R.id.suggestion_category, "閃退");
        // Changing the item after a category was picked resets the category row to its prompt.
        pickFromSpinner(report, R.id.suggestion, "公車");
        assertEquals("請選擇類別", ((TextView) report.findViewById(R.id.suggestion_category).findViewById(R.id.matter_content)).getText().toString());
        // Sending without a category shows the incomplete-data toast.
        report.findViewById(R.id.right_tv).performClick();
        assertEquals("錯誤:資料不齊全", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the row's list (tapping again until the items have loaded) and taps the entry with that text. */
    private static void pickFromSpinner(ProblemReportActivity report, int rowId, String text) {
        // Taps until the list dialog appears, because the items may still be loading.
        MainTestSupport.waitFor(() -> {
            report.findViewById(rowId).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return report.getFragmentManager().findFragmentByTag("dialog") != null;
        });
        RecyclerView list = report.getFragmentManager().findFragmentByTag("dialog").getView().findViewById(R.id.recycler_view);
        // Only laid-out children are searched, and every child whose text1 matches is tapped. With
        // no match nothing is tapped, and the assertion below fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (text.contentEquals(((TextView) item.findViewById(R.id.text1)).getText())) item.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Once the dialog's click has run, the row shows the choice in its matter_content view.
        assertEquals(text, ((TextView) report.findViewById(rowId).findViewById(R.id.matter_content)).getText().toString());
    }

    /** The gallery's media provider: every query answers the one picked file's row. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test can set the path before the provider instance exists; it must be set
         * before the provider is registered.
         */
        static String picked;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{picked});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Reports a JPEG type for every URI.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Insert, delete and update change nothing: insert returns null and the other two
            // return 0.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
