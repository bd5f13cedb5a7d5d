package com.prisatro.app.notification;

import com.prisatro.call_base.TangoUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Simple implementation of LRU cache based on HashMap & LinkedList.
 *
 * @param <K> key type
 * @param <V> value type
 */
class LruCache<K, V> implements Serializable {

    public void setRemoveListener(RemoveListener<K, V> removeListener) {
        this.removeListener = removeListener;
    }

    public void setPutListener(PutListener<K, V> putListener) {
        this.putListener = putListener;
    }

    /**
     * The listeners are transient, so a deserialized cache fires no callbacks until they are set
     * again.
     */
    private transient RemoveListener<K, V> removeListener;
    private transient PutListener<K, V> putListener;
    private HashMap<K, Node<K, V>> entries;
    /**
     * The front holds the least recently used entry. put appends new keys, and get moves a hit to
     * the end.
     */
    private LinkedList<Node<K, V>> recency;            // list of entries.
    private int maxSize;                                // initial maximum size of cache. Cannot be changed.
    /**
     * Kept equal to the number of keys in entries.
     */
    private int count;


    public LruCache(int maxSize) {
        this.recency = new LinkedList<>();
        this.maxSize = maxSize;
        this.count = 0;
        entries = new HashMap<>();
    }

    public boolean containsKey(K key) {
        //noinspection SimplifiableIfStatement
        if (key == null) return false;

        return entries.containsKey(key);
    }

    /**
     * Try to get oldest (will be removed by LRU cache) element.
     *
     * @return oldest element in LRU cache or null if such element does not exist (e.g. end last of element was already removed).
     */
    public V getOldestValue() {
        if (!this.recency.isEmpty()) {
            // Also returns null when the oldest entry's stored value is null.
            return this.recency.getFirst().value;
        } else {
            return null;
        }
    }

    /**
     * Try to remove object in cache referenced by key
     * @param key of the object needs to be removed from cache.
     * @return removed object from cache of null if such object does not exist.
     */
    public V remove(K key) {
        if (key == null) return null;

        // The map entry is removed first, then the list node. The remove listener fires only after
        // both are gone and count has been lowered.
        Node<K, V> toRemove = entries.remove(key);

        if (toRemove == null) return null;

        if (!this.recency.remove(toRemove)) {
            TangoUtils.assertOnlyWhenNonProduction(
                    false,
                    "TCNotificationManager: LRUCache.remove() cannot find Node in deque which is contained in cache");
        }
        --count;

        if (removeListener != null) removeListener.onRemove(key, toRemove.value);

        return toRemove.value;
    }

    public int size() {
        return count;
    }

    /**
     * Try to get object from cache and if found it is moved to the end of queue.
     * @param key of the object
     * @return object from cache or null if such object does not exists.
     */
    public V get(K key) {
        if (key == null) return null;

        Node<K, V> node = entries.get(key);

        if (node==null) return null;

        recency.remove(node); // FIXME: O(N)
        recency.add(node);
        return node.value;
    }

    /**
     * A null key is ignored. For an existing key, only the value is replaced; its place in recency
     * order does not move and the put listener is not called.
     */
    public void put(K key, V value) {
        if (entries.containsKey(key)) {
            entries.get(key).value = value;
        } else {
            if (key == null) return;

            Node<K, V> newNode = new Node<>(key, value);
            entries.put(key, newNode);
            recency.add(newNode);
            ++count;
            // Adding entry number maxSize+1 evicts the front entry through remove, so the remove
            // listener for the evicted key runs before the put listener for the new one. For
            // example, with maxSize 2, putting a, b and c evicts a and the size stays 2.
            if (count == maxSize+1) remove(recency.getFirst().key);      // FIXME: is it always the first?
            if (putListener != null) putListener.onPut(key, value);
        }
    }

    static class Node<T, U> implements Serializable {
        T key;
        U value;

        public Node(T key, U value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Callback-like interface which should be used to delete other types of entries made on top
     * of LRU cache elements after the object is removed.
     *
     * If need to remove explicitly call LRUCache::remove() method
     *
     * @param <K> key of the object that is going to be removed
     * @param <V> object that is going to be removed
     */
    public abstract static class RemoveListener<K, V> implements Serializable {
        protected transient TCNotificationManager owner;

        public RemoveListener(TCNotificationManager owner) {
            this.owner = owner;
        }

        abstract void onRemove(K key, V object);
    }

    /**
     * Callback-like interface which is called on every element put into LRU cache
     *
     * If need to remove explicitly call LRUCache::remove() method
     *
     * @param <K> key of the new object
     * @param <V> data of the new object
     */
    public static abstract class PutListener<K, V> implements Serializable {
        protected transient TCNotificationManager owner;

        public PutListener(TCNotificationManager owner) {
            this.owner = owner;
        }

        abstract void onPut(K key, V value);
    }
}
