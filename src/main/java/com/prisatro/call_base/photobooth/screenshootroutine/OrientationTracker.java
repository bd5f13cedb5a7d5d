/*
 * Caches the rotation reported by the base sensor listener, polled at UI sensor rate, so callers
 * can read it at any time. The value is 0 until the first callback.
 */
package com.prisatro.call_base.photobooth.screenshootroutine;

import android.content.Context;
import android.hardware.SensorManager;

import com.prisatro.call_base.RotationEventListener;

/**
 * Keeps the last orientation reported by the rotation listener.
 */
public class OrientationTracker extends RotationEventListener {

    private int mOrientation = 0;

    public OrientationTracker(Context context) {
        super(context, SensorManager.SENSOR_DELAY_UI);
    }

    public int getOrientation() {
        return mOrientation;
    }

    @Override
    public void onRotationChanged(int rotation) {
        mOrientation = rotation;
    }
}
