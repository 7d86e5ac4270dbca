package tms.tw.governmentcase.taipeitranwell.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draranix.base.util.ProfileStorageUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;

/** What the main-screen tests share: the stand-in server, a signed-in device, waiting on requests. */
public final class MainTestSupport {
    private MainTestSupport() {
    }

    /** Starts the stand-in server and points the app's hosts at it. */
    public static StubServer startServer() {
        StubServer server = StubServer.start(0);
        System.setProperty("ttw.host", server.baseUrl());
        return server;
    }

    /** A fresh device registered with the server (auth code stored) that grants what the manifest declares. */
    public static void signIn(String authCode) {
        // The preferences singleton outlives a test's application: bind it to this test's, which starts empty.
        try {
            Field f = ProfileStorageUtil.class.getDeclaredField("profileStorage");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ProfileStorageUtil.initialize(RuntimeEnvironment.getApplication());
        ProfileStorageUtil.getInstance().setAuthCode(authCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS);
        // The system creates the manifest's providers before the app runs; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "tms.tw.governmentcase.taipeitranwell.firebaseinitprovider");
    }

    /** Closes the shared database, so the next test opens its own file. */
    public static void closeDatabase() throws Exception {
        Field f = AppDatabase.class.getDeclaredField("INSTANCE");
        f.setAccessible(true);
        AppDatabase db = (AppDatabase) f.get(null);
        if (db != null) db.close();
        f.set(null, null);
    }

    /** Runs the main looper until the condition holds (Volley answers on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asserts the screen the activity started last and returns its intent. */
    public static Intent nextStarted(Activity from, Class<?> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started, expected " + type.getSimpleName(), i);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Asserts and opens the screen the activity started last. */
    public static <T extends Activity> T openNext(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, nextStarted(from, type)).setup().get();
    }

    /** Opens the screen with that intent, shown, once the requests it made at the start have been answered. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().visible().get();
        waitFor(() -> true);
        return a;
    }

    /** The texts of a view and of all views in it, in order, one after the other. */
    public static String allText(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(allText(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The titles of the markers on the map stand-in, in the order they were added. */
    public static List<String> markerTitles(GoogleMap map) {
        List<String> out = new ArrayList<>();
        for (Marker m : map.items.markers) out.add(m.getTitle());
        return out;
    }

    /** Draws the activity's window into target/<name> (a test's @GraphicsMode(NATIVE) draws it as shown). */
    public static void png(Activity a, String name) {
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File f = new File(System.getProperty("user.dir"), "target/" + name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
