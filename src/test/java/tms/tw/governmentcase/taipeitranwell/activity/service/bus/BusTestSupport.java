package tms.tw.governmentcase.taipeitranwell.activity.service.bus;

import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.waitFor;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.draranix.base.util.ProfileStorageUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;

/** What the bus tests share: the stand-in server, waiting on the app's requests, a fresh database. */
final class BusTestSupport {
    private BusTestSupport() {
    }

    /**
     * Starts the stand-in server and points the app at it. Called from @BeforeClass: the application
     * object, created before each test, already builds the app's URLs from ttw.host.
     */
    static StubServer startServer() {
        StubServer server = StubServer.start(0);
        System.setProperty("ttw.host", server.baseUrl());
        return server;
    }

    /** A signed-in user whose device grants what the manifest declares. */
    static void signIn() {
        Context c = RuntimeEnvironment.getApplication();
        ProfileStorageUtil.initialize(c);
        ProfileStorageUtil.getInstance().setAuthCode("bus-test-user");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS);
    }

    /**
     * Lets posted work finish (ButterKnife re-enables clicks from a posted runnable) and closes the
     * shared database, so the next test opens its own file.
     */
    static void closeDatabase() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Field f = AppDatabase.class.getDeclaredField("INSTANCE");
        f.setAccessible(true);
        AppDatabase db = (AppDatabase) f.get(null);
        if (db != null) db.close();
        f.set(null, null);
    }

    /** The screen the activity started last, created and resumed. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null || !type.getName().equals(i.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " but got " + i);
        }
        return Robolectric.buildActivity(type, i).setup().get();
    }

    static Intent route(Class<?> screen, String routeId, String routeName) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("routeId", routeId).putExtra("routeName", routeName).putExtra("city", "63");
    }
}
