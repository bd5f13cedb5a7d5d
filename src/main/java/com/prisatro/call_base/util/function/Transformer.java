/*
 * Single-method function from an input of type A to a result of type R.
 */
package com.prisatro.call_base.util.function;

public interface Transformer<A, R> {
    R apply(A input);
}
