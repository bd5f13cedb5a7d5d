/*
 * Keeps the most recent values in a fixed array, overwriting the oldest slot once full, and
 * reports their average, maximum and oldest entry.
 */
package com.zalnomex.gif;

/**
 * A very ugly but simple and efficient ring buffer
 *
 */
public class LongRingBuffer {
    private final long[] values;
    private int writeCount = 0;

    public LongRingBuffer(int size) {
        values = new long[size];
    }

    public void add(long value) {
        // The slot wraps around: with size 4, the fifth add (writeCount 4) lands in slot 0.
        values[writeCount% values.length] = value;
        ++writeCount;
    }

    /** Aprox. The operation is tolerant to overwrites. */
    public long average() {
        int count = writeCount;
        if (count == 0) {
            // -1 signals that nothing has been added yet.
            return -1L;
        }
        long sum = 0L;
        int readCount = Math.min(values.length, count);
        for (int i = 0; i < Math.min(values.length, writeCount); ++i) {
            sum += values[i];
        }
        return sum / readCount;
    }

    public long max() {
        int count = Math.min(values.length, writeCount);
        // Stays Long.MIN_VALUE when nothing has been added.
        long result = Long.MIN_VALUE;
        for (int i = 0; i < count; ++i) {
            if (result < values[i]) {
                result = values[i];
            }
        }
        return result;
    }

    public long oldest() {
        // Once the buffer is full, the next slot to be written holds the oldest value; before
        // that, this slot is still zero.
        return values[writeCount % values.length];
    }

}
