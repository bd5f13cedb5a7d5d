// A stand-in for Grafika's SpeedControlCallback (com.android.grafika, sample code no registry serves): lets every frame
// through at once; the player itself paces frames by their presentation times.
package com.android.grafika;

public class SpeedControlCallback implements MoviePlayer.FrameCallback {
    @Override
    public void preRender(long presentationTimeUsec) {
    }
}
