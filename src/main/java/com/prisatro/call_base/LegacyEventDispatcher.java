package com.prisatro.call_base;

import com.prisatro.messaging.Message;
import com.prisatro.util.Log;

import java.lang.ref.WeakReference;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Dispatches legacy events to receivers registered per event type.
 */
public class LegacyEventDispatcher {
   	/**
     * Interface for object that receive legacy events dispatched by this class.
     * You register an object implementing this interface using
     * registerReceiver.
     *
     * Receivers are held by weak references; call unregisterReceiver to remove a receiver no
     * longer needed.
     */
    public interface LegacyEventReceiver {
        /**
         * Runs synchronously on the thread that calls dispatchEvent.
         */
        public void onEvent(Message event);
    };

    // This is a Singleton class.
    private static LegacyEventDispatcher instance = null;

    public static LegacyEventDispatcher getInstance() {
        if (instance == null) {
            instance = new LegacyEventDispatcher();
        }
        return instance;
    }

    private LegacyEventDispatcher() {
    }

    /**
     * Will evict all weak references for receivers that are already dead.
     */
    public void trim() {
        // keySet is a live view of the map, so removing through its iterator also removes the map
        // entry.
        Set<Integer> eventTypes = receiversByEventType.keySet();
        if (eventTypes == null || eventTypes.size() == 0) {
            // nothing to do on an empty table
            Log.d("Tango.LegacyEventDispatcher", "trim: nothing to do.");
            return;
        }
        Iterator<Integer> eventTypeIterator = eventTypes.iterator();
        while (eventTypeIterator.hasNext()) {
            Integer eventType = eventTypeIterator.next();
            List<WeakReference<LegacyEventReceiver>> receiverList = receiversByEventType.get(eventType);
            // Only lists that are already empty are removed in this pass. A list emptied by the
            // inner loop stays in the map until the next trim.
            if (receiverList == null || receiverList.size() == 0) {
                Log.d("Tango.LegacyEventDispatcher", "trim: removing empty list or receivers for eventType=" + eventType);
                eventTypeIterator.remove();
                continue;
            }
            Iterator<WeakReference<LegacyEventReceiver>> receiverIterator = receiverList.iterator();
            while (receiverIterator.hasNext()) {
                WeakReference<LegacyEventReceiver> receiver = receiverIterator.next();
                if (receiver == null || receiver.get() == null) {
                    Log.d("Tango.LegacyEventDispatcher", "trim: removing dead receiver for eventType=" + eventType);
                    receiverIterator.remove();
                }
            }
        }
    }

    /**
     * Will register the receiver passed as argument and invoke its onEvent method
     * whenever a legacy event of type eventType is dispatched.
     * A receiver already registered for the event type is not registered again.
     *
     * @param receiver object implementing LegacyEventReceiver;
     *        if null will throw a InvalidParameterException
     * @param eventType type code for the event that will trigger notification to receiver
     */
    public void registerReceiver(LegacyEventReceiver receiver, int eventType) {
        if (receiver == null) {
            throw new InvalidParameterException("registerLegacyEventReceiver: receiver cant be null.");
        }
        List<WeakReference<LegacyEventReceiver>> receiverList = receiversByEventType.get(eventType);
        if (receiverList == null) {
            receiverList = new ArrayList<WeakReference<LegacyEventReceiver>>();
        } else {
            // Dead references are skipped, not removed. Duplicates are detected by identity, not
            // equals, so a second registration of the same object for the same type is a no-op.
            for (WeakReference<LegacyEventReceiver> receiverWeakRef : receiverList) {
                if (receiverWeakRef.get() != null)
                    if (receiverWeakRef.get() == receiver) {
                        // already registered
                        Log.d("Tango.LegacyEventDispatcher", "registerLegacyEventReceiver: already registered " + receiver.getClass().getSimpleName() + " for eventType=" + eventType);
                        return;
                    }
            }
        }
        receiverList.add(new WeakReference<LegacyEventReceiver>(receiver));
        // Needed when a new list was created above. For an existing list it just stores the same
        // list again.
        receiversByEventType.put(eventType, receiverList);
        Log.d("Tango.LegacyEventDispatcher", "registerLegacyEventReceiver: registered " + receiver.getClass().getSimpleName() + " for eventType=" + eventType);
    }

    /**
     * Unregister the receiver previously registered for the event type by calling registerReceiver.
     *
     * @param receiver object implementing LegacyEventReceiver;
     *        if null will throw a InvalidParameterException
     * @param eventType type code for the event that will trigger notification to receiver
     */
    public void unregisterReceiver(LegacyEventReceiver receiver, int eventType) {
        if (receiver == null) {
            throw new InvalidParameterException("unregisterLegacyEventReceiver: receiver cant be null.");
        }
        List<WeakReference<LegacyEventReceiver>> receiverList = receiversByEventType.get(eventType);
        // Unknown or empty event types are a no-op, not an error.
        if (receiverList == null || receiverList.size() == 0) {
            // nothing registered for the eventType there is no receiver
            Log.d("Tango.LegacyEventDispatcher", "unregisterLegacyEventReceiver: already unregistered " + receiver.getClass().getSimpleName() + " for eventType=" + eventType);
            return;
        }
        Iterator<WeakReference<LegacyEventReceiver>> iterator = receiverList.iterator();
        while (iterator.hasNext()) {
            WeakReference<LegacyEventReceiver> receiverWeakRef = iterator.next();
            // Removes only the first match. Because registerReceiver rejects duplicates, there is
            // at most one. An emptied list stays in the map until trim.
            if (receiverWeakRef != null && receiverWeakRef.get() == receiver) {
                iterator.remove();
                Log.d("Tango.LegacyEventDispatcher", "unregisterLegacyEventReceiver: unregistered " + receiver.getClass().getSimpleName() + " for eventType=" + eventType);
                return;
            }
        }
        Log.d("Tango.LegacyEventDispatcher", "unregisterLegacyEventReceiver: already unregistered " + receiver.getClass().getSimpleName() + " for eventType=" + eventType);
        return;
    }

    /**
     * Will invoke the onEvent method of every receiver registered for receiving events
     * of the same type as the argument. The receiver will be invoked with the same event passed
     * as an argument. If there is no receiver registered then nothing happens.
     *
     * @param event Message of type com.prisatro.messaging.Message.
     *          A value of null will throw InvalidParameterException
     */
    public void dispatchEvent(Message event) {
        if (event == null) {
            throw new InvalidParameterException("dispatchLegacyEvent: event cant be null.");
        }
        int eventType = event.getType();
        List<WeakReference<LegacyEventReceiver>> receiverList = receiversByEventType.get(eventType);
        if (receiverList == null || receiverList.size() == 0) {
            // nothing registered for the eventType then there is nothing to dispatch
            return;
        }
        // The live list is iterated directly, so onEvent must not register or unregister receivers
        // for the same event type. Doing so would modify the ArrayList mid-iteration and throw
        // ConcurrentModificationException.
        for (WeakReference<LegacyEventReceiver> receiverWeakRef : receiverList) {
            if (receiverWeakRef != null && receiverWeakRef.get() != null) {
                Log.d("Tango.LegacyEventDispatcher", "dispatchLegacyEvent: dispatching eventType=" + eventType + " to " + receiverWeakRef.get().getClass().getSimpleName());
                receiverWeakRef.get().onEvent(event);
            }
        }
    }

    /**
     * Receivers are held only weakly. A receiver with no other strong reference can be garbage
     * collected and then silently stops receiving events.
     */
    private HashMap<Integer, List<WeakReference<LegacyEventReceiver>>> receiversByEventType = new HashMap<Integer, List<WeakReference<LegacyEventReceiver>>>();
}
