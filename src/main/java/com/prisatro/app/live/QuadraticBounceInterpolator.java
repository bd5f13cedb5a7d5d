/*
 * Animation interpolator that rises on a parabola to 1 at the midpoint, dips to 0.9, and returns
 * to 1; the offset shifts the input.
 */
package com.prisatro.app.live;

import android.view.animation.Interpolator;

public class QuadraticBounceInterpolator implements Interpolator {
    private final float phaseOffset;

    public QuadraticBounceInterpolator() {
        this(0f);
    }

    public QuadraticBounceInterpolator(float phaseOffset) {
        this.phaseOffset = phaseOffset;
    }

    @Override
    public float getInterpolation(float input) {
        // rises on a parabola, then makes a small bounce and settles at 1
        float phase = input + phaseOffset;
        if (phase < (1/2f) ) {
            return 2 * 2 * phase * phase;
        } else if (phase < 0.81622005f) {
            // The dip's lowest point is at 0.65811, and the curve is 1.0 at both 0.5 and 0.81622:
            // 4 × (0.5 − 0.65811)² + 0.9 = 1.0.
            phase -= 0.65811f;
            return 2 * 2 * phase * phase + .9f;
        } else {
            return 1f;
        }
    }
}
