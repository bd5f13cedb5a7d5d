/*
 * Routes message objects to listeners registered for the message's exact class, with optional
 * grouping by a numeric id so that a whole group's delivery can be paused, resumed or torn down at
 * once. A listener is added with addListener under a class, an id (0 meaning no group) and a
 * DeliveryMode. dispatch then calls the listener at once or, while its group is paused, holds the
 * message on its entry. enableDelivery later hands the held list over through onMessagesReleased.
 * Listener maps are WeakHashMaps, so a listener no longer strongly referenced elsewhere drops out
 * without removeListener. MessageCenterHelper ties one generated id to an Activity so a screen's
 * listeners can be paused, resumed and unregistered together.
 */
package com.prisatro.call_base.util;

import android.app.Activity;
import android.util.Pair;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.activity.ActivityHelperBase;
import com.prisatro.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

import me.tango.android.utils.ContextUtils;

public class MessageCenter {
    private static MessageCenter instance = new MessageCenter();
    /**
     * Starts at 0 and is incremented before use, so generated ids begin at 1 and do not clash with
     * 0, which means "no group".
     */
    private static final AtomicLong idCounter = new AtomicLong();

    /**
     * Primary index: per message class, each listener's entry with its mode, id and held messages;
     * a listener registered under several classes has one separate entry per class.
     */
    private Map<Class<? extends Message2>, WeakHashMap<MessageListener, ListenerEntry>> listenersByMessageClass = new HashMap<>();
    /**
     * Group id to its listeners, used for membership when enabling or unregistering a group; if
     * one listener is added for several classes under the same id, the latest entry overwrites the
     * earlier one here, while held messages are read from the per-class entries.
     */
    private Map<Long, WeakHashMap<MessageListener, ListenerEntry>> listenersById = new HashMap<>();
    /**
     * An id with no value here counts as paused, so a grouped listener holds messages until
     * enableDelivery runs for its id.
     */
    private Map<Long, Boolean> deliveryEnabledById = new HashMap<>();

    public static MessageCenter getInstance() {
        return instance;
    }

    public long generateId() {
        return idCounter.incrementAndGet();
    }

    public void dispatch(Message2 message) {
        // Lookup uses the exact runtime class, so listeners registered under a superclass or
        // interface of the message are not reached.
        WeakHashMap<MessageListener, ListenerEntry> listeners = listenersByMessageClass.get(message.getClass());
        if (listeners == null) {
            return;
        }
        // this list prevents concurrent modification on listeners map
        List<Pair<MessageListener, Message2>> listenersWithEvents = new ArrayList<>();
        for (Map.Entry<MessageListener, ListenerEntry> listenerEntry : listeners.entrySet()) {
            MessageListener listener = listenerEntry.getKey();
            ListenerEntry listenerProps = listenerEntry.getValue();
            // Call-mode and ungrouped listeners bypass pausing entirely.
            if (listenerProps.mode == DeliveryMode.call || listenerProps.id == 0) {
                listenersWithEvents.add(new Pair<MessageListener, Message2>(listener, message));
            } else {
                boolean isEnabled = deliveryEnabledById.containsKey(listenerProps.id) && deliveryEnabledById.get(listenerProps.id);
                if (isEnabled) {
                    listenersWithEvents.add(new Pair<MessageListener, Message2>(listener, message));
                } else {
                    // In ignore mode the list is created but nothing is added, so the message is
                    // dropped; in keepLast mode, three messages sent while paused release only the
                    // third.
                    if (listenerProps.heldMessages == null) {
                        listenerProps.heldMessages = new ArrayList<>();
                    }
                    if (listenerProps.mode == DeliveryMode.keepAll) {
                        listenerProps.heldMessages.add(message);
                    } else if (listenerProps.mode == DeliveryMode.keepLast) {
                        listenerProps.heldMessages.clear();
                        listenerProps.heldMessages.add(message);
                    }
                }
            }
        }
        // Callbacks run after the scan so a listener can add or remove listeners inside onMessage
        // without disturbing the map being iterated.
        for (Pair<MessageListener, Message2> listener : listenersWithEvents) {
            listener.first.onMessage(listener.second);
        }
    }

    public void addListener(Class<? extends Message2> messageClass, MessageListener listener, long id, DeliveryMode mode) {
        WeakHashMap<MessageListener, ListenerEntry> listeners = listenersByMessageClass.get(messageClass);
        if (listeners == null) {
            listeners = new WeakHashMap<>();
            listenersByMessageClass.put(messageClass, listeners);
        }
        ListenerEntry existingEntry = listeners.get(listener);
        // A second add of the same listener for the same class keeps the original mode and id.
        if (existingEntry != null) {
            Log.e("MessageCenter", "listener already exists");
            return;
        }

        ListenerEntry entry = new ListenerEntry();
        entry.mode = mode;
        entry.id = id;
        listeners.put(listener, entry);

        // Ungrouped listeners are not indexed by id, so group operations never touch them.
        if (id == 0) {
            return;
        }

        WeakHashMap<MessageListener, ListenerEntry> listenersHashMapById = listenersById.get(id);
        if (listenersHashMapById == null) {
            listenersHashMapById = new WeakHashMap<>();
            listenersById.put(id, listenersHashMapById);
        }
        listenersHashMapById.put(listener, entry);
    }

    /**
     * Removes the listener from every class; when the last listener of an id goes, the id's flag
     * is dropped too, so a later listener with that id starts paused again.
     */
    public void removeListener(MessageListener listener) {
        List<Class<? extends Message2>> classes = new ArrayList<>();
        for (Map.Entry<Class<? extends Message2>, WeakHashMap<MessageListener, ListenerEntry>> listenersOfMessages : listenersByMessageClass.entrySet()) {
            ListenerEntry removedEntry = listenersOfMessages.getValue().remove(listener);
            if (removedEntry != null) {
                if (removedEntry.id != 0) {
                    WeakHashMap<MessageListener, ListenerEntry> listenersHashMapById = listenersById.get(removedEntry.id);
                    if (listenersHashMapById != null) {
                        listenersHashMapById.remove(listener);
                        if (listenersHashMapById.isEmpty()) {
                            listenersById.remove(removedEntry.id);
                            deliveryEnabledById.remove(removedEntry.id);
                        }
                    }
                }
            }
            if (listenersOfMessages.getValue().isEmpty()) {
                classes.add(listenersOfMessages.getKey());
            }
        }
        // Keys are collected first and removed after the loop to avoid changing the map during
        // iteration; this also drops class maps emptied by cleared weak keys.
        for (Class<? extends Message2> clazz : classes) {
            listenersByMessageClass.remove(clazz);
        }
    }

    public void enableDelivery(long id) {
        // Set first and even when no listener has this id, so listeners added afterwards get
        // messages at once, and a message dispatched from inside onMessagesReleased is delivered
        // directly.
        deliveryEnabledById.put(id, true);
        WeakHashMap<MessageListener, ListenerEntry> listeners = listenersById.get(id);
        if (listeners == null) {
            return;
        }
        List<Pair<MessageListener, ListenerEntry>> listenersWithEvents = new ArrayList<>();
        // Scans every class map because held messages live on per-class entries; a listener with
        // held messages under two classes gets one onMessagesReleased call per class.
        for (WeakHashMap<MessageListener, ListenerEntry> classListeners : listenersByMessageClass.values()) {
            for (Map.Entry<MessageListener, ListenerEntry> listenerEntry : classListeners.entrySet()) {
                ListenerEntry listenerProps = listenerEntry.getValue();
                MessageListener listener = listenerEntry.getKey();
                if (listenerProps.id == id && listener != null && listenerProps.heldMessages != null && !listenerProps.heldMessages.isEmpty()) {
                    listenersWithEvents.add(new Pair<MessageListener, ListenerEntry>(listener, listenerProps));
                }
            }
        }
        for (Pair<MessageListener, ListenerEntry> listener : listenersWithEvents) {
            listener.first.onMessagesReleased(listener.second.heldMessages);
            // The center drops its reference so the next pause starts a fresh list.
            listener.second.heldMessages = null;
        }
    }

    public void disableDelivery(long id) {
        // Only affects later dispatches; grouped listeners not in call mode then hold messages
        // according to their mode.
        deliveryEnabledById.put(id, false);
    }

    public void unregisterAll(long id) {
        deliveryEnabledById.remove(id);
        WeakHashMap<MessageListener, ListenerEntry> listeners = listenersById.get(id);
        if (listeners == null) {
            return;
        }
        // Keys are copied because removeListener modifies the id map being walked.
        List<MessageListener> listenersToRemove = new ArrayList<>();
        for (MessageListener listener : listeners.keySet()) {
            listenersToRemove.add(listener);
        }
        for (MessageListener listener : listenersToRemove) {
            removeListener(listener);
        }
    }

    /**
     * One entry per class and listener pair; addListener always sets mode and id, and heldMessages
     * stays null until a message is first held.
     */
    private static class ListenerEntry {
        public DeliveryMode mode = DeliveryMode.keepAll;
        public long id = 0;
        public List<Message2> heldMessages;
    }

    /**
     * Consulted only for grouped listeners while paused, except call, which always delivers at
     * once; keepAll queues every message, keepLast keeps the newest and ignore drops them.
     */
    public enum DeliveryMode {
        keepAll,
        ignore,
        call,
        keepLast
    }

    public interface Message2 {

    }

    /**
     * onMessage receives live deliveries; onMessagesReleased receives a held batch in dispatch
     * order.
     */
    public interface MessageListener {
        void onMessage(Message2 message);
        void onMessagesReleased(List<Message2> messages);
    }

    /**
     * Stores the id on an ActivityHost or, for other activities, as a tag on the content view, and
     * getCenterId reads it back from the same place. pause, resume and unregister all resolve the
     * id through getCenterId, so createCenterId must run first; an untagged activity resolves to
     * 0.
     */
    public static class MessageCenterHelper {
        private static void assignCenterId(Activity activity, long id) {
            if (activity instanceof ActivityHelperBase.ActivityHost) {
                setActivityCenterId((ActivityHelperBase.ActivityHost) activity, id);
            } else {
                // fall back to tagging the activity's content view
                tagContainerView(activity, id);
            }
        }

        public static long getCenterId(Activity activity) {
            if (activity instanceof ActivityHelperBase.ActivityHost) {
                return getActivityCenterId((ActivityHelperBase.ActivityHost) activity);
            } else {
                // last chance to get message center. first try to look on activities view tree
                Log.d("MessageCenter", "context is not IBaseActivity");
                return readContainerId(activity);
            }
        }

        private static void setActivityCenterId(ActivityHelperBase.ActivityHost activity, long id) {
            activity.setMessageCenterId(id);
        }

        private static long getActivityCenterId(ActivityHelperBase.ActivityHost activity) {
            return activity.getMessageCenterId();
        }

        private static View findContentView(Activity activity) {
            return activity.getWindow().getDecorView().findViewById(android.R.id.content);
        }

        private static void tagContainerView(Activity activity, long id) {
            View container = findContentView(activity);
            TangoUtils.setViewTag(container, R.id.tag_container_id, id);
        }

        private static long readContainerId(Activity activity) {
            View container = findContentView(activity);
            Long retrievedId = (Long) TangoUtils.getViewTagById(container, R.id.tag_container_id);
            if (retrievedId != null) {
                return retrievedId;
            } else {
                Log.e("MessageCenter", "container id should exist");
                return 0;
            }
        }

        public static long getCenterIdForView(View view) {
            // Returns 0 when no Activity can be found for the view's context.
            Activity activity = ContextUtils.getContextRoot(view.getContext(), Activity.class);
            if (activity == null) {
                Log.d("MessageCenter", "context is not activity");
                return 0;
            } else {
                return getCenterId(activity);
            }
        }

        public static long createCenterId(Activity activity) {
            long id = MessageCenter.getInstance().generateId();
            assignCenterId(activity, id);
            return id;
        }

        public static void pauseDelivery(Activity activity) {
            MessageCenter.getInstance().disableDelivery(getCenterId(activity));
        }
        public static void resumeDelivery(Activity activity) {
            MessageCenter.getInstance().enableDelivery(getCenterId(activity));
        }

        public static void unregisterAll(Activity activity) {
            MessageCenter.getInstance().unregisterAll(getCenterId(activity));
        }
    }
}
