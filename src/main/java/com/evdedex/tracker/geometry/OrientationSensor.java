/*
 * Turns accelerometer readings into one of four held directions, kept in a static field that any
 * thread can read through getDirection. Events only arrive between start and stop, and the value
 * stays at 0 until the first event leaves the flat zone.
 */
package com.evdedex.tracker.geometry;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Which way up the device is held, from the accelerometer: 0 upright, 1 turned left, 2 upside
 * down, 3 turned right. Stays at the last direction while the device lies flat.
 */
public class OrientationSensor implements SensorEventListener {
    /**
     * Static and volatile, so every instance writes the same value and readers on other threads
     * see the latest write.
     */
    private static volatile int direction;

    private final SensorManager sensorManager;

    public OrientationSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public static int getDirection() {
        return direction;
    }

    public void start() {
        final Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        final float x = event.values[0];
        final float y = event.values[1];
        // Below 3 m/s² on both axes gravity is mostly along z, so the device lies flat and the
        // last direction is kept.
        if (Math.abs(x) < 3 && Math.abs(y) < 3) {
            return;
        }
        // The axis with more gravity wins; a tie goes to y. Example: x = 9.5, y = 1.0 gives 1, and
        // y = -9.8 gives 2.
        if (Math.abs(x) > Math.abs(y)) {
            direction = x > 0 ? 1 : 3;
        } else {
            direction = y > 0 ? 0 : 2;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
