/*
 * Callback that accepts one value of type A and returns nothing.
 */
package com.prisatro.call_base.util.function;

public interface ValueConsumer<A> {
    void apply(A value);
}
