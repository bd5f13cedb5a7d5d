/*
 * Four integer view-mode constants, numbered 0 to 3.
 */
package com.prisatro.app;

public class ViewModeConstants {
    public static final int MODE_FIRST = 0;
    public static final int MODE_SECOND = 1;
    public static final int MODE_THIRD = 2;
    public static final int MODE_FOURTH = 3;
}
