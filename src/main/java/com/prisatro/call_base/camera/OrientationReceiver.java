/*
 * Declares one callback that takes an orientation in degrees.
 */
package com.prisatro.call_base.camera;

public interface OrientationReceiver {
    public void setOrientation(int degrees);
}
