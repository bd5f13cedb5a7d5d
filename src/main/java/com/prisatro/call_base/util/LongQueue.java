package com.prisatro.call_base.util;

/**
 * A flexible array-based fifo queue collection of <code>long</code> primitives.
 */
public final class LongQueue {
    /**
     * The elements in the queue.
     */
    private long[] elements;

    /**
     * The index of the first element.
     */
    private int head;

    /**
     * The index just past the last element. Indices increase circularly from
     * zero.
     */
    private int tail;

    /**
     * The index bit mask.
     */
    private int mask;


    /**
     * Construct a queue of the given starting capacity.
     *
     * @param capacity the initial capacity.
     */
    public LongQueue(int capacity) {
        if (capacity <= 0) {
            throw new IllegalArgumentException("capacity must be positive");
        }

        if (Integer.bitCount(capacity) != 1) {
            // A capacity that is not a power of two is replaced by one, which the mask indexing
            // relies on.
            capacity = 1 << Integer.highestOneBit(capacity) + 1;
        }
        mask = capacity - 1;
        elements = new long[capacity];
    }

    /**
     * Construct a queue of starting capacity 8.
     */
    public LongQueue() {
        this(8);
    }

    /**
     * Add an element to the end of the queue.
     *
     * @param value the value to add.
     */
    public void addLast(long value) {
        // The value is written before tail advances. If tail then meets head, the array grows at
        // once, so head == tail always means empty.
        elements[tail] = value;
        tail = (tail + 1) & mask;
        if (tail == head) {
            grow();
        }
    }

    /**
     * Remove the top element of the queue.
     *
     * @return the removed element
     * @throws ArrayIndexOutOfBoundsException if the queue is empty.
     */
    public long removeFirst() {
        if (head == tail) {
            throw new ArrayIndexOutOfBoundsException();
        }
        final long element = elements[head];
        head = (head + 1) & mask;
        return element;
    }

    public void clear() {
        // Only the indices are reset. The old values stay in the array.
        tail = head;
    }

    /**
     * Get an element from the queue, without removing it.
     *
     * @return the top of the queue
     * @throws ArrayIndexOutOfBoundsException if the queue is empty.
     */
    public long peekFirst() {
        if (head == tail) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return elements[head];
    }

    /**
     * Get an element in the queue randomly
     *
     * @param index the index of the element to be retrieved
     * @return the element at the specific index
     * @throws ArrayIndexOutOfBoundsException if index < 0 or index >= size
     */
    public long get(int index) {
        if (index < 0 || index >= size()) {
            throw new ArrayIndexOutOfBoundsException();
        }
        // For example, with capacity 8, head 6 and index 3, the slot is (6+3)&7 = 1.
        return elements[(head + index) & mask];
    }

    public int size() {
        // Wraparound is handled by the mask. For example, with head 6, tail 2 and mask 7, the size
        // is (2-6)&7 = 4.
        return (tail - head) & mask;
    }

    public boolean isEmpty() {
        return head == tail;
    }

    private void grow() {
        // double the capacity and move the elements so that head is at index 0
        final int oldCapacity = elements.length;
        // The elements from head to the end of the array are copied first, followed by those
        // before head, which restores FIFO order starting at index 0.
        final int tailElements = oldCapacity - head;
        final int newCapacity = oldCapacity << 1;
        // The shift overflows to a negative value once the capacity would exceed the int range.
        if (newCapacity < 0) {
            throw new RuntimeException("Max array capacity exceeded");
        }
        final long[] newElements = new long[newCapacity];

        System.arraycopy(elements, head, newElements, 0, tailElements);
        System.arraycopy(elements, 0, newElements, tailElements, head);

        elements = newElements;
        head = 0;
        // The array was full before growing, so the element count equals oldCapacity.
        tail = oldCapacity;
        mask = newCapacity - 1;
    }

}
