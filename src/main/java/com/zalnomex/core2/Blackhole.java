/*
 * No-op sinks: ignore does nothing, and consume discards whatever value it is given.
 */
package com.zalnomex.core2;

public class Blackhole {
    public static void ignore() {
    }

    public static <T> void consume(T value) {
    }
}
