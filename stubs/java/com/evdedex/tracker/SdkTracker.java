// Stand-in: the face tracker SDK's native tracking core (licensed binary, not in this repository, served by no registry); it finds no faces.
package com.evdedex.tracker;

import android.content.Context;

import com.evdedex.tracker.bean.DetectResult;

public class SdkTracker {
    public SdkTracker(String license) {
    }

    /** 0 = ready. */
    public int initTracker(Context context) {
        return 0;
    }

    /** A successful result with no faces. */
    public DetectResult track(byte[] pixels, int sensorDirection, int frameIndex, int width, int height,
                              int direction, boolean frontCamera) {
        return new DetectResult(0);
    }

    public void destory() {
    }
}
