/*
 * Tests the compass's heading sectors and the upgrade of the audible-signal databases, under the
 * zh-rTW locale. heading builds the compass screen, feeds it a synthetic orientation through face,
 * clicks to make it speak, and compares the result with said, which formats the speech resource
 * the screen is expected to use. version1 writes an old-schema SQLite file under each database
 * name, so opening it through ViDb and ViSignBDb must upgrade it and keep the beacon row.
 */
package tms.tw.governmentcase.taipeitranwell.vim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_direction.VIDirectionActivity;
import tms.tw.governmentcase.taipeitranwell.vim.room.ViDb;
import tms.tw.governmentcase.taipeitranwell.vim.room.ViSignBDb;

/** The rules the jobs rest on: the compass sectors, the audible-signal databases. (The 300 m rule is in VIBusRouteTest.) */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rTW") // the app's language, which the screens set for themselves
public class VIRulesTest {

    /** Holds the phone flat, facing the azimuth (degrees clockwise from north). */
    static void face(SensorManager sm, double azimuth) {
        // Magnetic north is placed at (-sin a, cos a) times 30 in the device frame; at 90 degrees
        // that is (-30, 0), to the left of the screen, so the top faces east. The z values give
        // gravity along z and a downward field component.
        double a = Math.toRadians(azimuth);
        Sensor acc = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor mag = sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // The screen smooths the readings, so they are repeated until they settle.
        for (int i = 0; i < 400; i++) {
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(acc).setValues(new float[]{0f, 0f, 9.81f}).build());
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(mag).setValues(new float[]{(float) (-30 * Math.sin(a)), (float) (30 * Math.cos(a)), -40f}).build());
        }
    }

    private String heading(double azimuth) {
        Application app = RuntimeEnvironment.getApplication();
        // Called first: it also reopens ButterKnife's click gate, so the click below is not
        // dropped.
        VITestSupport.grantBase();
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The guard keeps a second call in the same test from adding the sensors again.
        if (sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
            shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
            shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        }
        // Built after the sensors exist, so the screen can find both.
        VIDirectionActivity compass = Robolectric.buildActivity(VIDirectionActivity.class).setup().get();
        face(sm, azimuth);
        VITestSupport.click(compass, R.id.contentLayout);
        return VITestSupport.spoken(compass.tts);
    }

    private static String said(int degrees, int direction) {
        Application app = RuntimeEnvironment.getApplication();
        // Example: said(300, R.string.text_west_north) fills the speech template with "300" and
        // the west-north name.
        return String.format(app.getString(R.string.text_direction_speak), String.valueOf(degrees), app.getString(direction));
    }

    @Test
    public void northCoversBothSidesOfZero() {
        // 350 and 10 sit on either side of 0, and both must be read as north.
        assertEquals(said(350, R.string.text_north), heading(350));
        assertEquals(said(10, R.string.text_north), heading(10));
    }

    @Test
    public void westNorthReachesFrom292_5To337_5() {
        // 300 falls inside the west-north sector named in the test.
        assertEquals(said(300, R.string.text_west_north), heading(300));
    }

    /** A version-1 audible-signal database as an earlier install left it: no merge column, no i_beacon_data. */
    private static void version1(Application app, String name) {
        // openOrCreateDatabase writes the file at the path Room later opens under the same name.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(name), null);
        db.execSQL("CREATE TABLE beacon_device (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, instance_id TEXT NOT NULL, namespace_id TEXT NOT NULL, crossroad_id INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE crossroad_data (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, crossroad_name TEXT NOT NULL)");
        db.execSQL("CREATE TABLE intersection_data (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, crossroad_id INTEGER NOT NULL, intersection_name TEXT NOT NULL, direction TEXT NOT NULL, road_width INTEGER NOT NULL, event_code TEXT NOT NULL)");
        // The single beacon row that must survive the upgrade.
        db.execSQL("INSERT INTO beacon_device (instance_id, namespace_id, crossroad_id) VALUES (?, ?, ?)", new Object[]{"iid1", "ns1", 1});
        // setVersion sets the SQLite user version, so the file is seen as version 1 and upgraded
        // on open.
        db.setVersion(1);
        db.close();
    }

    @Test
    public void aVersion1SignalDatabaseKeepsItsRowsOnUpgrade() {
        Application app = RuntimeEnvironment.getApplication();
        version1(app, "ViDB");
        version1(app, "ViSignBDB");
        // getDB opens the old file, running the upgrade; exactly one beacon row must still load.
        assertEquals(1, ViDb.getDB(app).getAudibleSignDao().loadBeaconData().size());
        assertEquals(1, ViSignBDb.getDB(app).getAudibleSignDao().loadBeaconData().size());
    }
}
