package com.zalnomex.core;

/**
 * Supplies the URI scheme name of a feed identifier.
 */
public interface SchemeSupplier {
    String getName();
}
