/*
 * Supplier that produces a value of type R on each call.
 */
package com.prisatro.call_base.util.function;

public interface ValueSupplier<R> {
    R get();
}
