/*
 * Builds Fresco rounding settings, either with circle rounding off or from SmartImageView XML
 * attributes, and reads each corner's radius back from the stored radii array.
 */
package me.tango.android.widget;

import android.content.res.TypedArray;

import com.facebook.drawee.generic.RoundingParams;

public class RoundedParams extends RoundingParams {
    public RoundedParams() {
        setRoundAsCircle(false);
    }

    RoundedParams(TypedArray tA, boolean defaultRoundAsCircle) {
        // Corners that are not flagged get 0, and with no positive radius the corner radii are
        // never set.
        setRoundAsCircle(tA.getBoolean(R.styleable.SmartImageView_roundAsCircle, defaultRoundAsCircle));
        float corner = tA.getDimension(R.styleable.SmartImageView_roundedCornerRadius, 0.0f);
        if (corner > 0.0f) {
            float roundTopLeft = tA.getBoolean(R.styleable.SmartImageView_roundTopLeft, false) ? corner : 0.0f;
            float roundTopRight = tA.getBoolean(R.styleable.SmartImageView_roundTopRight, false) ? corner : 0.0f;
            float roundBottomRight = tA.getBoolean(R.styleable.SmartImageView_roundBottomRight, false) ? corner : 0.0f;
            setCornersRadii(roundTopLeft, roundTopRight, roundBottomRight, tA.getBoolean(R.styleable.SmartImageView_roundBottomLeft, false) ? corner : 0.0f);
        }
    }

    // The radii array holds an x/y pair per corner, starting at the top left and going clockwise.
    public float getTopLeftCornerRadius() {
        return getCornerRadius(0);
    }

    public float getTopRightCornerRadius() {
        // Index 2 is the x value of the top-right pair.
        return getCornerRadius(2);
    }

    public float getBottomRightCornerRadius() {
        return getCornerRadius(4);
    }

    public float getBottomLeftCornerRadius() {
        return getCornerRadius(6);
    }

    private float getCornerRadius(int corner) {
        float[] radii = getCornersRadii();
        // Returns 0 when no radii array exists or the index lies beyond it.
        return (radii != null && corner < radii.length) ? radii[corner] : 0.0f;
    }
}
