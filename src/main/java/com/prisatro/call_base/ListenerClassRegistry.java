package com.prisatro.call_base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps a key to listener classes. Each class is instantiated (through its no-argument constructor)
 * the first time its key is asked for, and that instance is kept and handed out from then on.
 */
public class ListenerClassRegistry<K, V> {
    private final Map<K, List<Class<? extends V>>> classes = new HashMap<>();
    private final Map<Class<? extends V>, V> instances = new LinkedHashMap<>();

    public synchronized void register(K key, Class<? extends V> listenerClass) {
        List<Class<? extends V>> list = classes.get(key);
        if (list == null) {
            list = new ArrayList<>();
            classes.put(key, list);
        }
        if (!list.contains(listenerClass)) {
            list.add(listenerClass);
        }
    }

    public synchronized List<V> getInstances(K key) {
        List<V> result = new ArrayList<>();
        List<Class<? extends V>> list = classes.get(key);
        if (list == null) {
            return result;
        }
        for (Class<? extends V> listenerClass : list) {
            V instance = instances.get(listenerClass);
            if (instance == null) {
                try {
                    instance = listenerClass.newInstance();
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new IllegalStateException("Cannot create listener " + listenerClass.getName(), e);
                }
                instances.put(listenerClass, instance);
            }
            result.add(instance);
        }
        return result;
    }
}
