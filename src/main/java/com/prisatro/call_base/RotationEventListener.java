/*
 * Snaps orientation readings to the nearest multiple of 90 degrees, starting at 0. It fires
 * onRotationChanged only when a reading is more than 60 degrees from the current rotation either
 * way.
 */
package com.prisatro.call_base;

import android.content.Context;
import android.view.OrientationEventListener;

public abstract class RotationEventListener extends OrientationEventListener {

    public RotationEventListener(Context context, int rate) {
        super(context, rate);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) return;

        int dori = orientation - m_CurrentRotation;
        // From 0, a reading of 50 gives 50 and 310, so nothing changes; a reading of 70 gives 70
        // and 290, and it snaps to 90.
        if (normalizeAngle(dori) > 60 && normalizeAngle(-dori) > 60) {
            m_CurrentRotation = normalizeAngle((orientation + 45) - (orientation + 45)%90);
            onRotationChanged(m_CurrentRotation);
        }
    }

    public abstract void onRotationChanged(int rotation);

    private static int normalizeAngle(int angle) {
        return ((angle % 360) + 360) % 360;
    }

    private int m_CurrentRotation = 0;
}
