/*
 * Judges whether the device is held still by sampling motion sensors. start registers for
 * whichever of five sensor types the device has. onSensorChanged stores each value component in
 * its own buffer of at most 100 samples and unregisters once every existing buffer is full.
 * isDeviceStill unregisters and scores the buffers by standard deviation. Buffers are never
 * cleared, so samples carry over between start calls.
 */
package com.prisatro.call_base.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.SparseArray;

import com.prisatro.util.Log;

public class SensorValueCollector implements SensorEventListener {
    private static final String TAG = "SensorValueCollector";

    static class SensorSampleBuffer {
        float[] values;
        int size;

        public SensorSampleBuffer() {
            values = new float[100];
            size = 0;
        }

        public void addSample(float v) {
            // Samples past 100 are dropped.
            if( size < values.length ) {
                values[size++] = v;
            }
        }

        /**
         * Population standard deviation, dividing by size: samples 1 and 3 give mean 2, variance 1
         * and result 1; an empty buffer gives 0.
         */
        public float  standardDeviation() {
            if( size == 0 ) return 0;

            float temp = 0;
            for (int i = 0; i < size; ++i) {
                temp += values[i];
            }
            float mean = temp / size;

            float variance = 0;
            for (int i = 0; i < size; ++i) {
                float d = values[i] - mean;
                variance += d*d;
            }

            return (float)Math.sqrt(variance/size);
        }

        public boolean isFull() {
            return size >= values.length;
        }
    }

    private final Context context;
    public SensorValueCollector(Context context) {
        this.context = context;
    }

    private SparseArray<SensorSampleBuffer> axisBuffers = new SparseArray<SensorSampleBuffer>();

    public static final int[] sensorTypes = new int[] {
        Sensor.TYPE_ACCELEROMETER,
        Sensor.TYPE_GRAVITY,
        Sensor.TYPE_GYROSCOPE,
        Sensor.TYPE_LINEAR_ACCELERATION,
        Sensor.TYPE_ROTATION_VECTOR,
    };

    public boolean start() {
        SensorManager sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        for (int type : sensorTypes) {
            Sensor sensor = sensorManager.getDefaultSensor(type);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
        return true;
    }

    public void stop() {
        SensorManager sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.unregisterListener(this);
    }

    public boolean isDeviceStill() {
        stop();

        int shakyAxisCount = 0;
        for (int i = 0; i < axisBuffers.size(); ++i) {
            float std = axisBuffers.valueAt(i).standardDeviation();
            Log.i(TAG, "#"+i+" standard error = "+std);
            // Any component whose spread exceeds 0.001 counts as shaky; fewer than 3 means still,
            // and with no samples at all the score is 0, which also counts as still.
            if( std > 1e-3 ) {
                shakyAxisCount++;
            }
        }

        Log.i(TAG, "score = "+shakyAxisCount);
        int kTEST_THRESHOLD = 3;
        return shakyAxisCount < kTEST_THRESHOLD;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        for (int i = 0; i < event.values.length; ++i) {
            // Key is type times 10 plus component: accelerometer (type 1) component 2 maps to 12,
            // and gyroscope (type 4) component 0 maps to 40.
            int axisBufferIndex = sensorType * 10 + i;
            SensorSampleBuffer axisBuffer = axisBuffers.get(axisBufferIndex);
            if( axisBuffer == null ) {
                axisBuffer = new SensorSampleBuffer();
                axisBuffers.put(axisBufferIndex, axisBuffer);
            }

            axisBuffer.addSample(event.values[i]);
        }
        // Only buffers already created count, so a sensor that has not reported yet does not delay
        // stopping.
        if( allBuffersFull() ) {
            stop();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    /**
     * Returns true when no buffers exist.
     */
    public boolean allBuffersFull() {
        for (int i = 0; i < axisBuffers.size(); ++i) {
            if( !axisBuffers.valueAt(i).isFull() ) return false;
        }
        return true;
    }
}
