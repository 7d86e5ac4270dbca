/*
 * Robolectric tests for the oldest screens, run against a stub server that is shared by the class.
 * The first test follows the home page's bus category through the bus menu to the nearby-stops
 * list and map. It checks that the list and the map's markers agree. The second adds a park to the
 * favourites from its map screen and checks that the favourites list shows it under the park
 * heading. Each step builds the next activity from the intent that the previous one started, using
 * nextStarted, and saves screenshots along the way.
 */
package tms.tw.governmentcase.taipeitranwell.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.open;
import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.allText;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.BusInfo_List;
import tms.tw.governmentcase.taipeitranwell.Favorite;
import tms.tw.governmentcase.taipeitranwell.OneInfoAtMap;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.RealInfoBus;
import tms.tw.governmentcase.taipeitranwell.ServiceInfo;
import tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport;

/** The oldest home page leads to the bus stops nearby; a point added to the favourites is listed there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rTW")
public class OlderServiceInfoTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = MainTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theHomePagesBusCategoryLeadsToTheStopsNearby() {
        ServiceInfo home = open(ServiceInfo.class, new Intent(RuntimeEnvironment.getApplication(), ServiceInfo.class));
        TextView marquee = home.findViewById(R.id.marqueetitle);
        // The marquee text arrives from the server after the screen is built, so the test waits
        // until it begins with ◎.
        MainTestSupport.waitFor(() -> marquee.getText().toString().startsWith("◎"));
        MainTestSupport.png(home, "older-serviceinfo.png");

        ((LinearLayout) ((LinearLayout) home.findViewById(R.id.infolayout)).getChildAt(0)).getChildAt(0).performClick();
        BusInfo_List menu = open(BusInfo_List.class, MainTestSupport.nextStarted(home, BusInfo_List.class));
        View nearby = menu.findViewById(10001);
        // The item must be laid out with a height, not merely present in the view tree.
        assertTrue(nearby.isShown() && nearby.getHeight() > 0);
        nearby.performClick();

        RealInfoBus bus = open(RealInfoBus.class, MainTestSupport.nextStarted(menu, RealInfoBus.class));
        ListView stops = bus.findViewById(R.id.resultlist);
        MainTestSupport.waitFor(() -> stops.getAdapter() != null);
        // The default position is 380 m from 市政府, which route 307 serves in both directions.
        assertEquals(2, stops.getAdapter().getCount());
        MapView map = bus.findViewById(R.id.mapview);
        // The first overlay carries one marker per stop, matching the two list entries.
        assertEquals(2, ((ItemizedOverlay<?>) map.getOverlays().get(0)).size());
        assertTrue(map.isShown() && map.getHeight() > 0 && bus.findViewById(R.id.gpstypebtn).isShown());
        // The subtitle must read as the bus information title in the zh-rTW resources.
        assertEquals(bus.getString(R.string.BusInfo), ((TextView) bus.findViewById(R.id.subtitletv)).getText().toString());
        MainTestSupport.png(bus, "older-realinfobus.png");
    }

    @Test
    public void aParkAddedOnItsMapIsListedInTheFavourites() {
        // The extras RealInfoPark sends for one of its parks.
        Intent park = new Intent(RuntimeEnvironment.getApplication(), OneInfoAtMap.class).putExtra("DataType", "park").putExtra("Id", "P001")
                .putExtra("Name", "市府轉運站停車場").putExtra("context", "剩餘車位：12").putExtra("PX", 121.5652).putExtra("PY", 25.0410)
                .putExtra("IconId", R.drawable.icon_b4).putExtra("IconId2", R.drawable.icon_b4_2).putExtra("menuindex", R.id.menubtn2);
        OneInfoAtMap map = open(OneInfoAtMap.class, park);
        map.findViewById(R.id.addfaverbtn).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog is what saves the park as a favourite.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainTestSupport.waitFor(() -> true);
        MainTestSupport.png(map, "older-oneinfoatmap.png");

        // The fifth menu button opens the favourites.
        map.MenuBtns[4].performClick();
        Favorite favourites = open(Favorite.class, MainTestSupport.nextStarted(map, Favorite.class));
        ListView list = (ListView) ((ViewGroup) favourites.findViewById(R.id.contextlayout)).getChildAt(0);
        // The list's child views are one park heading and one saved park.
        assertEquals(2, list.getChildCount());
        assertEquals(favourites.getString(R.string.Park), allText(list.getChildAt(0)));
        // The saved row begins with the park's name; the text after it is not checked.
        assertTrue(allText(list.getChildAt(1)).startsWith("市府轉運站停車場"));
        MainTestSupport.png(favourites, "older-favorite.png");
    }

}
