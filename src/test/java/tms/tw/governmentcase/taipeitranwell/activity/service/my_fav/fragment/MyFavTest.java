/*
 * Checks the bike favourites of MyFavMainActivity. setUp starts a StubServer, signs in, and stores
 * one favourite group holding one bike station in Room. The test opens the screen and waits until
 * the static StartApplication.mBikeStationDynamics is filled. It then checks the intent the Edit
 * text sends to BikeFavoriteEditActivity. tearDown stops the server, clears that static field and
 * closes the database.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.my_fav.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.activity.BikeFavoriteEditActivity;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2Favorite;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2FavoriteGroup;

/** My favourites: three tabs; the bike stations get their free bikes, and Edit hands them to the bike editor. */
@RunWith(RobolectricTestRunner.class)
public class MyFavTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = MainTestSupport.startServer();
        MainTestSupport.signIn("");
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // insertRecord returns the new row id as a long; it is cast to int and used as the
        // station's group key.
        int group = (int) db.Bike2FavoriteGroupDao().insertRecord(new Bike2FavoriteGroup("常用"));
        // This station id is the one the dynamics list and the editor intent are checked against.
        db.Bike2FavoriteDao().insertRecord(new Bike2Favorite("500101001", "捷運台北車站(M8出口)", "忠孝西路一段", "121.518", "25.0468", group));
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // The field is static and outlives the test, so it is cleared to make the next wait see a
        // fresh value.
        StartApplication.mBikeStationDynamics = null;
        MainTestSupport.closeDatabase();
    }

    @Test
    public void bikeFavouritesGetTheirFreeBikesAndOpenTheEditor() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyFavMainActivity.class).putExtra("value", "1");
        MyFavMainActivity fav = Robolectric.buildActivity(MyFavMainActivity.class, open).setup().get();
        // The screen is expected to build all three tabs.
        assertEquals(3, fav.mTabLayout.getTabCount());

        MainTestSupport.waitFor(() -> StartApplication.mBikeStationDynamics != null);
        assertEquals("500101001", StartApplication.mBikeStationDynamics.getDynamicInfo().get(0).getStationID());

        // Runs posted work before the click, so the Edit text reacts to it.
        shadowOf(Looper.getMainLooper()).idle();
        fav.textEdit.performClick();
        Intent edit = MainTestSupport.nextStarted(fav, BikeFavoriteEditActivity.class);
        assertEquals(20, edit.getIntExtra("type", 0));
        // One entry, for the single station inserted in setUp.
        assertEquals(1, edit.getParcelableArrayListExtra("dynamicInfo").size());
    }
}
