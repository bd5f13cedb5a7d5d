/*
 * Set of distinct longs kept in ascending order in a growable array, with only the first mSize
 * slots in use. add, contains and delete find items through binarySearch, which returns a match's
 * index or the bitwise complement of its insertion point.
 */
package com.prisatro.call_base.util;

public class SortedLongSet implements Cloneable {
    private long mKeys[];

    private int mSize;

    public SortedLongSet() {
        this(10 /* initialCapacity */);
    }

    public SortedLongSet(int initialCapacity) {
        mKeys = new long[ArraySizes.idealLongArraySize(initialCapacity)];
        mSize = 0;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public SortedLongSet copy() {
        SortedLongSet set = null;
        try {
            // The key array is cloned so the copy changes independently; super.clone cannot fail
            // because the class implements Cloneable.
            set = (SortedLongSet)super.clone();
            set.mKeys = mKeys.clone();
        } catch (CloneNotSupportedException ex) { }
        return set;
    }

    public boolean contains(long item) {
        int result = binarySearch(mKeys, 0, mSize, item);
        return result >= 0;
    }

    public void delete(long item) {
        int result = binarySearch(mKeys, 0, mSize, item);
        if (result >= 0) {
            System.arraycopy(mKeys, result + 1, mKeys, result, mSize - (result + 1));
            mSize--;
        }
    }

    public void add(long item) {
        // Example: keys [3,7,9] and item 8 give ~2, so 9 shifts right and the result is [3,7,8,9];
        // an item already present is ignored.
        int result = binarySearch(mKeys, 0, mSize, item);
        if (result < 0) {
            // result = ~low
            int low = ~result;
            // realloc
            if (mSize >= mKeys.length) {
                int n = ArraySizes.idealLongArraySize(mSize + 1);
                long[] nkeys = new long[n];
                System.arraycopy(mKeys, 0, nkeys, 0, mKeys.length);
                mKeys = nkeys;
            }
            if (mSize - low != 0) {
                System.arraycopy(mKeys, low, mKeys, low + 1, mSize - low);
            }
            mKeys[low] = item;
            mSize++;
        }
    }

    public int size() {
        return mSize;
    }

    public long keyAt(int index) {
        // The index must be below size(); slots past it hold stale values.
        return mKeys[index];
    }

    public void clear() {
        // Only resets the count; old values stay in the array but fall outside the searched range.
        mSize = 0;
    }

    private static int binarySearch(long[] a, int start, int len, long key) {

        // Keeps a[low] < key <= a[high], with low and high starting one slot outside the range; an
        // empty range returns ~start.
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
