package com.prisatro.app;

/**
 * Build flavor of this build.
 */
public final class BuildFlavor {
    /**
     * Always returns the same fixed flavor string; nothing here is configurable.
     */
    public static String getFlavor() {
        return "staging";
    }
}
