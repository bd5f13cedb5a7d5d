/*
 * Reports near or far from the device's default proximity sensor to a listener. The constructor
 * looks up the sensor; if the SensorManager or the sensor is missing, enable and disable do
 * nothing. enable registers for readings at normal rate and disable unregisters them.
 */
package com.prisatro.call_base.proximity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.prisatro.util.Log;

public class ProximitySensorController implements SensorEventListener {
    private ProximityListener listener;
    private SensorManager sensorManager;
    private Sensor proximitySensor;
    private float maxRange;
    /**
     * Stays false when there is no SensorManager or proximity sensor, which keeps sensorManager
     * and proximitySensor from being used when null.
     */
    private boolean hasSensor = false;

    public ProximitySensorController(final Context context, final ProximityListener listener) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.listener = listener;
        if (sensorManager == null) {
            hasSensor = false;
            return;
        }

        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if (proximitySensor == null) {
            hasSensor = false;
            return;
        }

        hasSensor = true;
        maxRange = proximitySensor.getMaximumRange();
    }

    public void enable() {
        if (hasSensor && listener != null) {
            Log.d("Tango.ProximityManager", "Registered the proximity listener to receive events.");
            sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void disable() {
        Log.d("Tango.ProximityManager", "Unegistered the proximity listener.");
        if (hasSensor && listener != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float distance = event.values[0];
        // Near needs a reading in [0, 5) that is also below the sensor's maximum range; a sensor
        // with range 1 reading 1 counts as far. Every reading calls the listener, even when the
        // state is unchanged.
        if (distance >= 0.0 && distance < 5.0 && distance < maxRange) {
            listener.onNearChanged(/*isNear*/true);
        } else {
            listener.onNearChanged(/*isNear*/false);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface ProximityListener {
        void onNearChanged(boolean isNear);
    }
}
