/*
 * Maps keys to values using two parallel arrays and a linear equals search. Live entries occupy
 * slots 0 to size-1, and a key's value shares its index. Removal moves the last entry into the
 * freed slot, so slot order does not follow insertion order.
 */
package com.prisatro.app.util;

import java.util.Arrays;

public class ParallelArrayMap<K, V> {

    private Object[] keys = new Object[10];
    private Object[] values = new Object[10];
    private int size = 0;

    public void add(K k, V v) {
        // Adding a key that already exists only replaces its value and keeps its slot.
        int idx = indexOfKey(k);
        if (idx == -1) {
            idx = allocateSlot();
            keys[idx] = k;
        }
        values[idx] = v;
    }

    @SuppressWarnings("unchecked")
    public V get(K k) {
        int idx = indexOfKey(k);
        if (idx == -1) {
            return null;
        } else {
            return (V) values[idx];
        }
    }

    public boolean remove(K k) {
        int idx = indexOfKey(k);
        if (idx == -1) {
            return false;
        } else {
            // Example: with keys [a, b, c], removing a leaves [c, b], and the old tail slot is
            // nulled.
            int tail = size - 1;
            keys[idx] = keys[tail];
            values[idx] = values[tail];
            keys[tail] = null;
            values[tail] = null;
            --size;
            return true;
        }
    }

    public int size() {
        return size;
    }

    public int capacity() {
        return keys.length;
    }

    private int allocateSlot() {
        // The new slot is the old size. Growth doubles the new size: adding the 11th entry to 10
        // slots resizes both arrays to 22.
        int idx = size++;
        while (size > capacity()) {
            resize(size * 2);
        }
        return idx;
    }

    private void resize(int newCapacity) {
        keys = Arrays.copyOf(keys, newCapacity);
        values = Arrays.copyOf(values, newCapacity);
    }

    /**
     * Writes by raw slot index, with no check against size or against which key owns the slot.
     */
    public void put(int idx, V v) {
        values[idx] = v;
    }

    @SuppressWarnings("unchecked")
    private int indexOfKey(K k) {
        for (int i = 0; i < size; ++i) {
            if (k.equals((K) keys[i])) {
                return i;
            }
        }
        return -1;
    }
}
