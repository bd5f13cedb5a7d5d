package com.zalnomex.util;

/**
 * Object helpers for this package.
 */
public final class ContactListFragment {
    private ContactListFragment() {
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
