/*
 * Keeps, for each broadcast event type, a list of weakly held listeners and delivers each event to
 * the live ones. Keys come from the type id's swig value. If an event flagged
 * ExistsUntilBeingListened reaches no live listener, it is parked, one per type, with a later
 * event replacing an earlier one. The parked event is delivered when a listener for that type is
 * next added. Adding a listener also records it in its ListenerHolder, which holds it strongly.
 */
package com.prisatro.call_base.social2;

import android.util.SparseArray;

import com.prisatro.call_base.social2.EventDispatcher.BroadcastListener;
import com.prisatro.corefacade.social.BroadcastEventType;
import com.prisatro.corefacade.social.BroadcastEventTypeId;
import com.prisatro.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;

class BroadcastDispatcher {
    /**
     * Weak references mean this map alone does not keep listeners alive. Dead or cleared
     * references stay in the list until the next dispatch for that type prunes them.
     */
    private SparseArray<ArrayList<WeakReference<BroadcastListener>>> listenersByEvent = new SparseArray<>();
    private SparseArray<BroadcastEventType> pendingEvents = new SparseArray<>();

    private int toKey(BroadcastEventTypeId id) {
        return id.swigValue();
    }

    /**
     * Removal only clears every matching reference. The emptied entries are dropped by the next
     * dispatchEvent for this type.
     */
    public void removeListener(BroadcastEventTypeId eventId, BroadcastListener listener) {
        Integer eventKey = toKey(eventId);
        ArrayList<WeakReference<BroadcastListener>> listeners = listenersByEvent.get(eventKey);
        if (listeners == null) {
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            final WeakReference<BroadcastListener> ref = listeners.get(i);
            if (listener == ref.get()) {
                ref.clear();
            }
        }
    }

    public void addListener(BroadcastEventTypeId eventId, BroadcastListener listener) {
        Integer eventKey = toKey(eventId);
        ArrayList<WeakReference<BroadcastListener>> listeners = listenersByEvent.get(eventKey);
        if (listeners == null) {
            listeners = new ArrayList<>();
            listenersByEvent.put(eventKey, listeners);
        }

        boolean alreadyAdded = false;
        // Matching is by identity. A listener already present is not added again, but a parked
        // event is still delivered below.
        for (WeakReference<BroadcastListener> existingRef : listeners) {
            if (listener == existingRef.get()) {
                alreadyAdded = true;
                break;
            }
        }
        if (!alreadyAdded) {
            listeners.add(new WeakReference<>(listener));
            // The holder keeps a strong reference, so the listener survives as long as its holder
            // does.
            final ListenerHolder holder = listener.getListenerHolder();
            if (holder != null) {
                holder.addBroadcastListener(eventId, listener);
            }
        }
        final BroadcastEventType event = pendingEvents.get(eventKey);
        if (event != null) {
            // The event is taken out before dispatching so that dispatchEvent can park it again if
            // nobody receives it.
            pendingEvents.remove(eventKey);
            dispatchEvent(event);
        }
    }

    public void dispatchEvent(BroadcastEventType data) {
        Integer eventId = toKey(data.typeId());
        ArrayList<WeakReference<BroadcastListener>> classListeners = listenersByEvent.get(eventId);
        boolean dispatchedAtLeastOnce = false;
        if (classListeners != null) {
            // Dead references are collected first and removed after the loop. Removing from the
            // list inside the for-each would throw ConcurrentModificationException.
            HashSet<WeakReference<BroadcastListener>> toRemove = new HashSet<>();
            for (WeakReference<BroadcastListener> weakReference : classListeners) {
                BroadcastListener listener = weakReference.get();
                if (listener == null) {
                    toRemove.add(weakReference);
                    continue;
                }
                listener.onBroadcastEvent(data);
                dispatchedAtLeastOnce = true;
            }
            for (WeakReference<BroadcastListener> refToRemove : toRemove) {
                classListeners.remove(refToRemove);
            }
        } else {
            Log.d("BroadcastDispatcher", "eventId : " + eventId + " doesn't have enclosing instance, the type id is :" + data.typeId());
        }
        // events flagged this way are kept until some listener receives them
        if (!dispatchedAtLeastOnce && data.flag() == BroadcastEventType.Flag.ExistsUntilBeingListened)
            pendingEvents.put(eventId, data);
    }
}
