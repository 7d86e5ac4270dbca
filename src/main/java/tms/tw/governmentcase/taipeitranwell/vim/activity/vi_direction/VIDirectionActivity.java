/*
 * A compass screen that shows and speaks the phone's heading. Accelerometer and magnetometer
 * events are each smoothed into a gravity vector and a geomagnetic vector. These are combined into
 * a rotation matrix, whose azimuth is mapped to one of eight direction names. Each successful
 * reading updates the displayed text and the stored sentence that a tap on the content layout
 * speaks. Sensors are registered in onResume and unregistered in onPause, and a second after each
 * resume, accessibility focus moves to the content layout.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_direction;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;
import java.util.concurrent.TimeUnit;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.base.VIBaseActivity;

public class VIDirectionActivity extends VIBaseActivity implements SensorEventListener {

    @BindView(R.id.contentLayout)
    ConstraintLayout contentLayout;
    @BindView(R.id.direction)
    TextView direction;
    private SensorManager sensorManager;
    private Sensor aSensor, mSensor;

    /**
     * Both filtered vectors start at zero and build up toward real readings over many events.
     */
    float mGravity[] = new float[3];
    float mGeomagnetic[] = new float[3];
    /**
     * Rotation and inclination matrices are reused on every event instead of being allocated each
     * time.
     */
    float Rv[] = new float[9];
    float I[] = new float[9];
    /**
     * Stays null until the first orientation is computed, and that is what a tap before then
     * passes to speak.
     */
    private String speak;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_vi_direction;
    }

    @Override
    protected void onTTSReady() {

    }

    @Override
    protected void onSpeechToTxtResult(List<String> results) {

    }

    @Override
    protected void onSpeechRecognizerBtTxt(String txt) {

    }

    @Override
    public void initSubOnCreate() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        setSensor();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops sensor callbacks while the screen is not in the foreground. sensorManager is set
        // in onResume, which always runs before onPause.
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        Runnable runnable = () -> {
            if (contentLayout != null) contentLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        };
        contentLayout.postDelayed(runnable, TimeUnit.SECONDS.toMillis(1));
    }

    @OnClick(R.id.backBtn)
    public void backBtClick() {
        finish();
    }

    @OnClick(R.id.contentLayout)
    public void contentClick() {
        speak(speak, true);
    }

    private void setSensor() {
        // The manager and both sensors are looked up once and reused across later resumes.
        if (sensorManager == null) {
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            aSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        }
        // SENSOR_DELAY_FASTEST delivers events as often as the hardware allows, and each
        // successful event updates the text.
        sensorManager.registerListener(this, aSensor, SensorManager.SENSOR_DELAY_FASTEST);
        sensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_FASTEST);
    }

    /**
     * SensorEventListener 的改變
     */
    @Override
    public void onSensorChanged(SensorEvent event) {

        synchronized (this) {

            // Low-pass filter: new = 0.97 * old + 0.03 * reading. Starting from 0 with a steady
            // reading of 9.8, one event gives 0.294, and about 23 events reach half (0.97^23 ≈
            // 0.50).
            final float alpha = 0.97f;
            //SensorManager.SENSOR_ACCELEROMETER
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                mGravity[0] = alpha * mGravity[0] + (1 - alpha) * event.values[0];
                mGravity[1] = alpha * mGravity[1] + (1 - alpha) * event.values[1];
                mGravity[2] = alpha * mGravity[2] + (1 - alpha) * event.values[2];
            }
            //SensorManager.SENSOR_MAGNETIC_FIELD
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                mGeomagnetic[0] = alpha * mGeomagnetic[0] + (1 - alpha) * event.values[0];
                mGeomagnetic[1] = alpha * mGeomagnetic[1] + (1 - alpha) * event.values[1];
                mGeomagnetic[2] = alpha * mGeomagnetic[2] + (1 - alpha) * event.values[2];
            }
            // Returns false when no orientation can be derived, for example while the filtered
            // vectors are still near zero. In that case the text and sentence keep their previous
            // values.
            if (SensorManager.getRotationMatrix(Rv, I, mGravity, mGeomagnetic)) {
                String declination = "";
                float orientation[] = new float[3];
                SensorManager.getOrientation(Rv, orientation);
                // at this point, orientation contains the azimuth(direction), pitch and roll values.

                float azimuth = (float) Math.toDegrees(orientation[0]);
                // toDegrees yields -180 to 180, and adding 360 then taking mod 360 maps this to 0
                // to 360. For example, -90 becomes 270, which falls in the west sector.
                azimuth = (azimuth + 360) % 360;
                // Eight 45° sectors are centred on the cardinal and intercardinal points, and
                // north wraps across 0. For example, 100° falls in (67.5, 112.5] and gives east.
                if (azimuth >= 337.5 || azimuth <= 22.5) {
                    declination = getString(R.string.text_north);
                } else if (azimuth > 22.5 && azimuth <= 67.5) {
                    declination = getString(R.string.text_east_north);
                } else if (azimuth > 67.5 && azimuth <= 112.5) {
                    declination = getString(R.string.text_east);
                } else if (azimuth > 112.5 && azimuth <= 157.5) {
                    declination = getString(R.string.text_east_south);
                } else if (azimuth > 157.5 && azimuth <= 202.5) {
                    declination = getString(R.string.text_south);
                } else if (azimuth > 202.5 && azimuth <= 247.5) {
                    declination = getString(R.string.text_west_south);
                } else if (azimuth > 247.5 && azimuth <= 292.5) {
                    declination = getString(R.string.text_west);
                } else if (azimuth > 292.5 && azimuth < 337.5) {
                    declination = getString(R.string.text_west_north);
                }
                // Rounds to whole degrees, so 359.6 shows as 360 while the sector stays north.
                String aziStr = String.valueOf(Math.round(azimuth));
                // Both format resources take the degree string first and the direction name
                // second.
                direction.setText(String.format(getString(R.string.text_direction), aziStr, declination));
                speak = String.format(getString(R.string.text_direction_speak), aziStr, declination);
            }
        }
    }

    /**
     * SensorEventListener 的改變
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

}
