/*
 * Robolectric tests of the older screens' base. A favourite stop makes a round trip through
 * _Favorite_All. Every URL that HttpGetURL exposes stays off the city API host, and a numeric-IP
 * URL must start with the ttw.host setting. The route picker's query runs over the bundled
 * database.
 */
package tms.tw.governmentcase.taipeitranwell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tms.tw.model.HttpGetURL;

/** The rules the older screens' base rests on: favourites, the web host of their URLs, the route database. */
@RunWith(RobolectricTestRunner.class)
public class OlderBaseTest {

    @Test
    public void aFavouriteStopIsAddedOnceReadBackAndDeleted() {
        Context ctx = RuntimeEnvironment.getApplication();
        _Favorite_All fav = new _Favorite_All(ctx);
        assertEquals(_Favorite_All.ReturnCode.Success, fav.AddStopInfo(ctx, "Stop", "307", "西門", "市政府", "臺北車站", "1", "", "cht"));
        // The same route, stop and direction count as the same stop.
        assertEquals(_Favorite_All.ReturnCode.IsAvile, fav.AddStopInfo(ctx, "Stop", "307", "", "", "臺北車站", "1", "", "cht"));

        // A new instance reads the same stored favourites. There are two rows: a title row first,
        // with "TitleType" under key 1, then the stop, with its stop name under key 5.
        List<Map<Integer, Object>> all = new _Favorite_All(ctx).GetAllArray();
        assertEquals(2, all.size());
        assertEquals("TitleType", all.get(0).get(1));
        assertEquals("臺北車站", all.get(1).get(5));

        assertEquals(_Favorite_All.ReturnCode.Success, fav.DeleteStopInfo(ctx, "Stop", "307", "西門", "市政府", "臺北車站", "1", "", "cht"));
        // A second delete of the same stop reports Failed. After it the list is empty, and the
        // title row is gone too.
        assertEquals(_Favorite_All.ReturnCode.Failed, fav.DeleteStopInfo(ctx, "Stop", "307", "西門", "市政府", "臺北車站", "1", "", "cht"));
        assertTrue(fav.GetAllArray().isEmpty());
    }

    @Test
    public void theOlderUrlsCallNoFixedAddressAndTheAppHostIsTheSetting() throws Exception {
        String host = System.getProperty("ttw.host");
        List<String> urls = new ArrayList<>();
        // Reflection collects every public static String field and every static no-argument String
        // method, plus one instance URL. New URLs are then checked without editing the test.
        for (Field f : HttpGetURL.class.getFields())
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == String.class)
                urls.add((String) f.get(null));
        for (Method m : HttpGetURL.class.getMethods())
            if (Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 0 && m.getReturnType() == String.class)
                urls.add((String) m.invoke(null));
        urls.add(new HttpGetURL().getAllInfo("73"));
        for (String url : urls) {
            assertFalse(url, url.contains("itsapi.taipei.gov.tw"));
            // A URL whose host is a numeric IP passes only if it starts with the ttw.host setting.
            // Named hosts and relative paths pass the second check.
            assertTrue(url, url.startsWith(host + "/") || !url.matches("\\w+://[0-9.]+[:/].*"));
        }
        assertTrue(HttpGetURL._dockgps.startsWith(host + "/"));
        assertTrue(HttpGetURL.GetUrl_News2().startsWith(host + "/"));
    }

    @Test
    public void aRouteQueryRunsOverTheShippedRouteTable() {
        _GetSqlite sqlite = new _GetSqlite(RuntimeEnvironment.getApplication());
        sqlite.CheckDatabase();
        // The query the route picker runs (BusInfo_RouteSelect_new).
        ArrayList<HashMap<Integer, Object>> routes = sqlite.Get_SearchRouteInfoByType(
                "SELECT NAME, DEPARTURE, DESTINATION, updateDate, type, Rid, id FROM Route WHERE NAME !='' and isDelete = 0 ORDER BY NAME");
        // Nine rows come back, ordered by NAME, so route 307 is first. Its values sit under the
        // numbered keys that _GetSqlite fills.
        assertEquals(9, routes.size());
        assertEquals("307", routes.get(0).get(1));
        assertEquals("西門", routes.get(0).get(4));
        assertEquals("10101", routes.get(0).get(8));
        // A New Taipei route carries its Rid for the arrival-time queries.
        HashMap<Integer, Object> lightRail = sqlite.Get_AllRouteInfo().get(5);
        assertEquals("1", lightRail.get(6));
        assertEquals("20301", lightRail.get(7));
    }
}
