/*
 * Set of ints kept in ascending order in the first mSize slots of an array. A binary search
 * locates values, and insert and delete shift the tail of the array. Capacity comes from
 * ArraySizes.idealIntArraySize.
 */
package com.prisatro.app.util;

import com.prisatro.call_base.util.ArraySizes;

public class SortedIntSet implements Cloneable{
    private int[] values = null;
    private int mSize;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public SortedIntSet() {
        this(10);
    }

    public SortedIntSet(int initialCapacity) {
        values = new int[ArraySizes.idealIntArraySize(initialCapacity)];
        mSize = 0;
    }

    /**
     * super.clone copies the fields, then the array is cloned so the two sets do not share
     * storage. The class implements Cloneable, so the catch is not reached and the result is not
     * null.
     */
    public SortedIntSet copy() {
        SortedIntSet sis = null;
        try {
            sis = (SortedIntSet) super.clone();
            sis.values = values.clone();
        } catch (CloneNotSupportedException cnse) {
            /* ignore */
        }
        return sis;
    }

    public boolean contains(int value) {
        return binarySearch(values, 0, mSize, value) >= 0;
    }

    public void delete(int value) {
        int i = binarySearch(values, 0, mSize, value);
        if (i >= 0) {
            // Shifts the elements after i left by one. The old last slot keeps its stale value but
            // lies beyond mSize.
            System.arraycopy(values, i + 1, values, i, mSize - (i + 1));
            mSize--;
        }
    }

    public void add(int value) {
        int i = binarySearch(values, 0, mSize, value);
        if (i < 0) {
            // ~i turns the search result back into the insertion point. Example: in [2, 5, 9],
            // adding 7 gives i = 2, so 9 shifts to index 3 and 7 goes into index 2.
            i = ~i;

            if (mSize >= values.length) {
                // The new array is sized for one more element, and all current values are copied
                // before the shift.
                int n = mSize + 1;
                int[] nv = new int[ArraySizes.idealIntArraySize(n)];

                System.arraycopy(values, 0, nv, 0, values.length);
                values = nv;
            }
            if (mSize - i != 0) {
                System.arraycopy(values, i, values, i + 1, mSize - i);
            }
            values[i] = value;
            mSize++;
        }
    }

    /**
     * Returns the index of key, or the bitwise complement of its insertion point. Trace [2, 5, 9]
     * with key 7: high=3, low=-1; guess 1 (5<7) sets low=1; guess 2 (9>=7) sets high=2; the loop
     * stops, a[2]!=7, so it returns ~2.
     */
    private static int binarySearch(int[] a, int start, int len, int key) {
        int high = start + len, low = start - 1, guess;

        while (high - low > 1) {
            guess = (high + low) / 2;

            if (a[guess] < key)
                low = guess;
            else
                high = guess;
        }

        if (high == start + len)
            return ~(start + len);
        else if (a[high] == key)
            return high;
        else
            return ~high;
}
}
