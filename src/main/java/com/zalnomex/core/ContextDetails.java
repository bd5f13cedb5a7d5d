package com.zalnomex.core;

/**
 * Identifies a feed: its scheme, its URI form and its search text.
 */
public interface ContextDetails {
    SchemeSupplier getScheme();

    String toUri();

    String getSearch();
}
