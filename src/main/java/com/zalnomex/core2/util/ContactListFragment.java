package com.zalnomex.core2.util;

import java.util.Locale;

/**
 * Object and size helpers.
 */
public final class ContactListFragment {
    private ContactListFragment() {
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Byte count in the largest binary unit that keeps it at 1 or more, e.g. 1536 -> "1.5 KB". */
    public static String formatBytes(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        final int unit = (63 - Long.numberOfLeadingZeros(bytes)) / 10;
        return String.format(Locale.US, "%.1f %sB", bytes / (double) (1L << (unit * 10)), "KMGTPE".charAt(unit - 1));
    }
}
