/*
 * Starts the app the way a launcher would, under Robolectric. It runs a local StubServer and
 * points ttw.host at it, finds the manifest's launcher activity, and waits for the splash to start
 * the next screen. It then opens that screen, prints its shown texts and saves a picture of it to
 * target/start.png. The finally block stops the server whether or not the run fails.
 */
package tms.tw.governmentcase.taipeitranwell;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/**
 * The start (README): launches the manifest's launcher activity against the stand-in server, lets
 * it route to the home screen, prints that screen's visible texts and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        // This is set before any activity is built, so the app's hosts resolve to this server.
        System.setProperty("ttw.host", server.baseUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Granted ahead of time, so checks for these permissions pass without a prompt.
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.HIDE_OVERLAY_WINDOWS);
            // The host creates the manifest's content providers before the app runs.
            Robolectric.setupContentProvider(FirebaseInitProvider.class, app.getPackageName() + ".firebaseinitprovider");
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
            // Takes the first match. If no activity answers the launcher intent, get(0) throws.
            String launcher = launchers.get(0).activityInfo.name;
            System.out.println("Launcher: " + launcher);

            Activity splash = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class),
                    main.setClassName(app, launcher)).setup().get();
            Intent next = null;
            // Polls in 100 ms steps of looper time, up to 5 s, until the splash starts another
            // activity. That intent is then used to build the home screen.
            for (int i = 0; i < 50 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(splash).getNextStartedActivity();
            }
            assertNotNull("the splash did not route on", next);
            Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().visible().get();
            // Gives the home screen 3 s of looper time plus 1.5 s of real sleeps. Replies that
            // arrive on other threads can then be posted and drawn.
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            System.out.println("Home screen: " + home.getClass().getName());
            List<String> texts = new ArrayList<>();
            collectTexts(home.getWindow().getDecorView(), texts);
            for (String t : texts) System.out.println("  " + t);

            View root = home.getWindow().getDecorView();
            // The max with 1 keeps createBitmap from failing when the window reports zero size.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("user.dir"), "target/start.png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png);
        } finally {
            server.stop();
        }
    }

    /**
     * Walks depth-first in child order. A hidden view cuts off its whole subtree, and TextViews
     * with empty text are left out.
     */
    private static void collectTexts(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectTexts(g.getChildAt(i), out);
        }
    }
}
