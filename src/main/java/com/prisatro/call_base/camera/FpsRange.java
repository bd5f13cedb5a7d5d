/*
 * Immutable frame-rate range compared by value, so it can serve as a hash key.
 */
package com.prisatro.call_base.camera;

public class FpsRange {
    private final int min;
    private final int max;

    public FpsRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    @Override
    public int hashCode() {
        return (max << 16) | min;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof FpsRange) {
            if (o == this) {
                return true;
            }
            FpsRange other = (FpsRange)o;
            return other.min == min && other.max == max;
        }
        return false;
    }

    @Override
    public String toString() {
        return "(" + getMin() + "~" + getMax() + ")";
    }
}
