package tms.tw.governmentcase.taipeitranwell.vim;

import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.waitFor;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.draranix.base.util.ProfileStorageUtil;

import org.robolectric.Robolectric;


import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.R;

/** What the VI tests share: the stand-in server, waiting on the app's requests, starting screens. */
final class VITestSupport {
    private VITestSupport() {
    }

    static StubServer startServer() {
        StubServer server = StubServer.start(0);
        System.setProperty("ttw.host", server.baseUrl());
        Context c = RuntimeEnvironment.getApplication();
        grantBase();
        ProfileStorageUtil.getInstance().setAuthCode("vi-test-user");
        return server;
    }

    /** What every screen needs: the stored preferences, and the permissions the VI screens ask for, granted. */
    static void grantBase() {
        // ButterKnife takes no click after one until the main looper runs its re-enable task; a
        // test that ends before that would leave the next test's clicks ignored.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ProfileStorageUtil.initialize(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.HIDE_OVERLAY_WINDOWS",
                Manifest.permission.VIBRATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.CALL_PHONE,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    /** Clicks a view of the screen and lets the click handlers settle. */
    static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Clicks a view and lets the click handlers settle (ButterKnife takes clicks again only then). */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity started last, created and resumed. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null || i.getComponent() == null || !type.getName().equals(i.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " but got " + i);
        }
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** The last text the screen's speech engine was given. */
    static String spoken(TextToSpeech tts) {
        return shadowOf(tts).getLastSpokenText();
    }

    /** Waits until the activity has started another screen, then creates that screen. */
    static <T extends Activity> T awaitNext(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /** The row at pos of a list, laid out. */
    static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        if (h == null) {
            fail("no row " + pos + " of " + (rv.getAdapter() == null ? "no adapter" : rv.getAdapter().getItemCount() + " rows")
                    + ", list " + rv.getWidth() + "x" + rv.getHeight() + " children " + rv.getChildCount());
        }
        return h.itemView;
    }

    /** The view of the dialog the screen shows under the tag "dialog", once it shows. */
    static View dialog(FragmentActivity a) {
        waitFor(() -> {
            Fragment f = a.getSupportFragmentManager().findFragmentByTag("dialog");
            return f != null && f.getView() != null;
        });
        return a.getSupportFragmentManager().findFragmentByTag("dialog").getView();
    }

    /** Posts a form to the stand-in server, as the app's other screens do before a test's job. */
    static String post(StubServer server, String path, String body) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the screen shows a dialog (tag "dialog") with this message. */
    static void awaitDialog(FragmentActivity a, String message) {
        waitFor(() -> {
            Fragment f = a.getSupportFragmentManager().findFragmentByTag("dialog");
            View v = f == null || !f.isAdded() ? null : f.getView();
            return v != null && message.equals(((TextView) v.findViewById(R.id.content)).getText().toString());
        });
    }
}
