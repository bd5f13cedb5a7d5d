/*
 * Absolute-tolerance float checks. For example, isNear(1.0f, 1.05f, 0.1f) is true because |-0.05|
 * < 0.1, while a difference exactly equal to the tolerance fails.
 */
package com.zalnomex.core2;

public class FloatMath {
    public static boolean isWithinTolerance(float value, float tolerance) {
        return Math.abs(value) < tolerance;
    }

    public static boolean isNear(float value1, float value2, float tolerance) {
        float diff = value1 - value2;
        return isWithinTolerance(diff, tolerance);
    }
}
