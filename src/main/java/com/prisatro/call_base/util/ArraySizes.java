package com.prisatro.call_base.util;

public class ArraySizes {

    /**
     * Returns an array size >= <code>minimumSize</code>, generally
     * over-allocating exponentially to achieve amortized
     * linear-time cost as the array grows.
     *
     * @param minimumSize the desired minimum length of an <code>int</code> array
     * @return the length we should actually allocate
     */
    public static int idealIntArraySize(int minimumSize) {
        // Each int takes 4 bytes. For example, 5 ints need 20 bytes, which is exactly 2^5-12, so
        // the result is 20/4 = 5.
        return idealByteArraySize(minimumSize * 4) / 4;
    }

    /**
     * Returns an array size >= <code>minimumSize</code>, generally
     * over-allocating exponentially to achieve amortized
     * linear-time cost as the array grows.
     *
     * @param minimumSize the desired minimum length of a <code>long</code> array
     * @return the length we should actually allocate
     */
    public static int idealLongArraySize(int minimumSize) {
        // Each long takes 8 bytes. For example, 3 longs need 24 bytes, which rounds up to 52
        // (2^6-12), so the result is 52/8 = 6.
        return idealByteArraySize(minimumSize * 8) / 8;
    }

    /**
     * Returns the smallest size of the form 2^n - 12 (4 <= n < 32) that is >= <code>need</code>,
     * or <code>need</code> itself if there is none.
     */
    public static int idealByteArraySize(int need) {
        // Any need of 4 or less yields 4.
        for (int i = 4; i < 32; i++)
            if (need <= (1 << i) - 12)
                return (1 << i) - 12;

        return need;
    }
}
