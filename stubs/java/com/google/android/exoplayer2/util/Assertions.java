// A stand-in for ExoPlayer 2.4's util.Assertions, not served by any registry reachable here (only 2.14+ is, without this API).
package com.google.android.exoplayer2.util;

public final class Assertions {
    private Assertions() {}

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
