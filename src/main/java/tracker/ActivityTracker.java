package tracker;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;

import prefs.PreferenceUtils;

/**
 * Flip to exit: while the switch KEY_OVER_TURN is on and the app is in front, turning the phone
 * face down leaves the app for the home screen.
 */
public class ActivityTracker implements SensorEventListener {

    /**
     * Gravity along z below this (m/s²) means the screen faces the ground.
     */
    public static final float FACE_DOWN_Z = -8f;

    public static final ActivityTracker INSTANCE = new ActivityTracker();

    public Context context;

    public boolean listening;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void attach(Context context) {
        this.context = context.getApplicationContext();
    }

    public void start() {
        if (listening || context == null || TextUtils.isEmpty(PreferenceUtils.getString(context, "KEY_OVER_TURN"))) {
            return;
        }
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            listening = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (listening) {
            ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
            listening = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.values[2] < FACE_DOWN_Z) {
            stop();
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(home);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
