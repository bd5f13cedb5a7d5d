/*
 * Posts and cancels per-conversation notifications using a pool of ten notification ids, 39 to 48,
 * and keeps a two-way mapping between conversation ids (cid) and notification ids (nid). A lazily
 * created singleton keys its cache by cid and a HashMap by nid. Listeners on the cache mirror
 * every put and remove into the HashMap, and both maps are saved to SharedPreferences after most
 * changes, so the mapping survives a restart. A delete broadcast from a swiped-away notification
 * frees its id and records the dismissal, so the same message is not posted again. The group
 * summary uses the fixed id 58, outside the pool.
 */
package com.prisatro.app.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.prisatro.app.MainApplication;
import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.util.BytesCodec;
import com.prisatro.call_base.util.ExceptionReporter;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Maps conversation ids to a limited pool of notification ids and posts or cancels
 * the corresponding notifications.
 */
public class TCNotificationManager<X, Y> {
    /**
     * Also used as the SharedPreferences file name for the saved caches.
     */
    private static final String TAG = TCNotificationManager.class.getSimpleName();

    /**
     * The only instance, bound to Integer nids and String cids; every static method reaches the
     * maps through getInstance().
     */
    private static TCNotificationManager<Integer, String> instance;

    /**
     * Filled once in the static block with 39 to 48 in ascending order, so nextFreeId hands out
     * the lowest free id first.
     */
    private static final ArrayList<Integer> notificationIds = new ArrayList<>();

    private static final String PREFS_IDS_KEY = TCNotificationManager.class.getSimpleName() + ".NOTIFICATION_IDS";
    private static final String DELETE_ACTION = TCNotificationManager.class.getSimpleName() + ".NOTIFICATION_DELETE_ACTION";
    /**
     * cid to the message key of the last notification posted for that conversation; the delete
     * receiver reads it to record which message was dismissed.
     */
    private static final HashMap<String, String> dismissedUserIds = new HashMap<>();

    /**
     * Registered for DELETE_ACTION in setup(), so deletes are handled once the singleton exists.
     */
    final NotificationDeleteReceiver deleteReceiver = new NotificationDeleteReceiver();

    /** LRU Cache that handles CID -> NID mapping. */
    private LruCache<Y /*cid*/, X /*nid*/> cidToNidCache = new LruCache<>(10);
    /** This cache handles NID -> CID mapping, and is needed to be serialized to disk as well. */
    private HashMap<X, Y> nidToCid = new HashMap<>();

    static {
        // create a list of available integers for notification IDs
        // range for NIDs: 39..48
        for (int index = 39; index <= 48; index++) {
            // Ten ids in all; cancelAll and nextFreeId both rely on this count of 10.
            notificationIds.add(index);
        }
    }

    /**
     * Private, so the only instance is the one getInstance() creates.
     */
    private TCNotificationManager() {}

    /**
     * The first call creates the instance and runs setup(), which loads the saved caches and
     * registers the delete receiver.
     */
    private static TCNotificationManager<Integer, String> getInstance() {
        if (TCNotificationManager.instance == null) {
            synchronized (TCNotificationManager.class) {
                TCNotificationManager.instance = new TCNotificationManager<>();
                instance.setup();
            }
        }
        return instance;
    }

    private void setup() {
        Log.i(TAG, "=================== new TCNotificationManager() ======================= this=" + this);

        // loadCache may replace cidToNidCache with a deserialized object, so it must run before
        // the listeners are set; listeners set earlier would stay on the discarded cache.
        loadCache();
        registerDeleteReceiver(MainApplication.getInstance2().getApplicationContext());

        // Keeps nidToCid in step: whenever a cid leaves the cache, its nid is dropped from the
        // reverse map, which frees that id for nextFreeId.
        cidToNidCache.setRemoveListener(new LruCache.RemoveListener<Y, X>(this) {
            @Override
            public void onRemove(Y key, X value) {
                Log.i(TAG, "removeInversed(): " + value + " -> " + key);
                //removeInversed
                nidToCid.remove(value);
            }
        });

        // Each cid to nid put also records nid to cid, so both maps hold the same pairs.
        cidToNidCache.setPutListener(new LruCache.PutListener<Y, X>(this) {
            @Override
            public void onPut(Y key, X value) {
                Log.i(TAG, "addInversed(): " + value + " -> " + key);
                nidToCid.put(value, key);
            }
        });
    }

    /**
     * Registered on the application context, so the receiver is tied to the application rather
     * than to one screen.
     */
    private void registerDeleteReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter(DELETE_ACTION);
        context.registerReceiver(deleteReceiver, intentFilter);
    }

    @SuppressWarnings("unchecked")
    private void loadCache() {
        final SharedPreferences prefs = TangoApplication.getInstance().getApplicationContext().getSharedPreferences(TAG, Context.MODE_PRIVATE);

        // handle preferences absence
        if (!prefs.contains(PREFS_IDS_KEY)) {
            return;
        }
        String encodedString = prefs.getString(PREFS_IDS_KEY, null);
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(new ByteArrayInputStream(BytesCodec.decode(encodedString)));

            cidToNidCache = (LruCache<Y, X>) objectInputStream.readObject();
            nidToCid = (HashMap<X, Y>) objectInputStream.readObject();
        } catch (Exception e) {
            Log.i(TAG, "cannot load notification ids cache: ", e);
        }
    }

    private void saveCache() {
        // if the maps are empty, do not save
        if (cidToNidCache == null || nidToCid == null || cidToNidCache.size() == 0 && nidToCid.size() == 0) {
            return;
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(bos);
            objectOutputStream.writeObject(cidToNidCache);
            objectOutputStream.writeObject(nidToCid);
        } catch (Exception e) {
            Log.e(TAG, "Cannot serialize notification caches: ", e);
        }

        // The serialized bytes are encoded to a String through BytesCodec, because
        // SharedPreferences stores only primitive types and strings.
        String encoded = BytesCodec.encode(bos.toByteArray());

        final SharedPreferences prefs =
                TangoApplication.getInstance().getApplicationContext().getSharedPreferences(TAG, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        // apply() writes asynchronously, so this method returns before the data reaches disk.
        editor.putString(PREFS_IDS_KEY, encoded).apply();
    }

    /**
     * This method to cancel all tango notifications
     */
    public static void cancelAll(Context context) {
        Log.v(TAG, "cancelAllTC(): size=" + getInstance().nidToCid.size());

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Walks all ten pooled ids, 39 to 48, whether or not they are in use. cancelNotification
        // cancels each one again and also releases it and saves the caches.
        for (int i = 0; i < 10; ++i) { // clean up to 10 nids we allocate

            notificationManager.cancel(notificationIds.get(i));
            // also release the id from the caches
            cancelNotification(notificationIds.get(i), context);
        }
        // cancel group summary notification, if any
        TCNotificationManager.cancelGroupNotification(context);

        // finally, persist the id caches
        getInstance().saveCache();
    }

    /**
     * Cancels the notification and releases its id from the caches.
     *
     * @param notificationId - notification to cancel
     */
    public static void cancelNotification(int notificationId, Context context) {
        // Cancels the posted notification, then frees its id. Through the remove listener,
        // releaseId clears both the cid and the nid mappings.
        final NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancel(notificationId);
        Log.i(TAG, "cancel(): nid=" + notificationId + " -> cid=" + getInstance().nidToCid.get(notificationId));

        getInstance().releaseId(notificationId);

        getInstance().saveCache();
    }

    /**
     * Cancels the notification, and cleans the Id cache if the Id is owned by us
     */
    public static void cancelIfOwned(@NonNull Context context, int notificationId) {
        // invalid notificationId
        if (notificationId < 0) {
            return;
        }

        final NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }

        // clean
        if (isOwnedId(notificationId)) {
            getInstance().releaseId(notificationId);
            getInstance().saveCache();
        }
    }

    /**
     * True only for the pooled range 39 to 48.
     */
    public static boolean isOwnedId(int notificationId) {
        return (notificationId >= 39 && notificationId <= 48);
    }

    public static void cancelByConversation(String conversationId, Context context) {
        // Does nothing for a conversation that has no id assigned.
        if (!getInstance().cidToNidCache.containsKey(conversationId)) {
            return;
        }
        Integer notificationId = getInstance().cidToNidCache.get(conversationId);
        if (notificationId != null) {
            Log.i(TAG, "cancel(): cid=" + conversationId + " -> nid=" + notificationId);
            cancelNotification(notificationId, context);
        }
    }

    /**
     * Posts or replaces a conversation's notification. It skips conversations whose current
     * message was already dismissed, reuses the conversation's existing nid if it has one and
     * otherwise takes a free one, records the mapping, attaches a delete intent and saves the
     * caches.
     */
    public static void notify2(Context context, NotificationCompat.Builder builder, ConversationSummaryWrapper summaryWrapper) {
        String cid = summaryWrapper.getSummary().getConversationId();

        if (DismissedConversationStore.getInstance().shouldSkip(cid, summaryWrapper)) {
            Log.i(TAG, "cid = " + cid + " user dismissed this notification already, skipping");
            return;
        }

        // Stores the message key under the cid, so a later delete broadcast for this nid can mark
        // exactly this message as dismissed.
        dismissedUserIds.put(cid, DismissedConversationStore.getInstance().messageKey(summaryWrapper));

        int nid;

        // For a known cid, the existing nid is read back. If the stored value is null, a free id
        // is allocated instead.
        if (getInstance().cidToNidCache.containsKey(cid)) {
            getInstance().touchId(cid);

            Integer result = getInstance().getOrAllocateId(cid);
            nid = result != null ? result : getInstance().nextFreeId();
        } else {
            nid = getInstance().nextFreeId();
        }

        Log.i(TAG, "notify(): cid=" + cid + " , nid=" + nid);

        // Records the pair before posting, so the delete intent's nid already maps back to this
        // cid.
        getInstance().recordNotification(cid, nid);

        final NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = builder.setDeleteIntent(createDeleteIntent2(context, cid, nid));
        Log.i(TAG, "notify: nid=" + nid + " " + summaryWrapper.getTitleWithCount());

        try {
            // Posting again with a reused nid replaces that earlier notification, because Android
            // keys notifications by id.
            notificationManager.notify(nid, builder.build());
        } catch (SecurityException e) {
            // posting may be refused by the system; report and continue
            ExceptionReporter.ExceptionReporterHolder.getReporter().reportHandledException(e);
        }

        // Saved even when posting threw a SecurityException, so the recorded mapping stays.
        getInstance().saveCache();
    }

    /**
     * Posts through NotificationManagerCompat with the conversation's own id or a newly allocated
     * one. Unlike notify2, it sets no delete intent, checks for no dismissal and does not save the
     * caches.
     */
    public static void notifyCompat(Context context, String cid, NotificationCompat.Builder builder) {
        int nid = getNotificationId(cid);
        getInstance().recordNotification(cid, nid);
        NotificationManagerCompat.from(context).notify(nid, builder.build());
    }

    /**
     * This method return deleteIntent that will be launched when user deletes the notification.
     */
    private static PendingIntent createDeleteIntent2(Context context, String cid, int notificationId) {
        Log.i(TAG, "createDeleteIntent(): nid=" + notificationId + " cid=" + cid);

        Intent deleteIntent = new Intent(context, NotificationDeleteReceiver.class);
        deleteIntent.setAction(DELETE_ACTION);
        deleteIntent.putExtra("nid", notificationId);
        // Uses the nid as request code, so each pooled id has its own PendingIntent.
        // FLAG_CANCEL_CURRENT replaces any earlier one with that code, so the nid extra is always
        // current.
        return PendingIntent.getBroadcast(context, notificationId, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    public static class NotificationDeleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only broadcasts that carry a nid extra are handled; a nid of -1 is rejected as
            // invalid.
            if (!intent.hasExtra("nid")) {
                return;
            }
            int notificationId = intent.getIntExtra("nid", -1);

            Log.i(TAG, "notificationDeleteReceiver: nid=" + notificationId);
            if (notificationId == -1) {
                Log.e(TAG, "NotificationDeleteReceiver: wrong notificationId");
                return;
            }
            // Maps the nid back to its conversation and releases it through cancelByConversation,
            // then stores the dismissal using the message key recorded by notify2.
            String cid = getInstance().nidToCid.get(notificationId);
            Log.i(TAG, "NotificationDeleteReceiver: notification cancel nid=" + notificationId + " cid=" + cid);
            cancelByConversation(cid, context);
            if (cid != null) {
                String uid = dismissedUserIds.get(cid);
                if (uid != null) {
                    DismissedConversationStore.getInstance().onConversationDismissed(cid,uid);
                    Log.i(TAG, "stored dismissed cid=" + cid + " uid=" + uid);
                }
            }
        }
    }

    // ******************************************************************
    // *************************** Group summary ************************
    // ******************************************************************

    public static void cancelGroupNotification(Context context) {
        final NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // 58 is the fixed group summary id; it lies outside 39 to 48, so the pool never hands it
        // out.
        notificationManager.cancel(58);
    }

    public static void notifyGroup(Context context, NotificationCompat.Builder builder) {
        final NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Posting the summary again with id 58 replaces the earlier summary.
        notificationManager.notify(58, builder.build());
    }

    // ******************************************************************
    // ************************* Helper methods *************************
    // ******************************************************************

    public static int getNotificationId(String cid) {
        // Returns the conversation's existing nid, or allocates a free one without recording it;
        // the caller must record the pair.
        return getInstance().getOrAllocateId(cid);
    }

    public static String getDismissKey(ConversationSummaryWrapper summary) {
        TCDataMessage lastMessage = summary.getLastMessageWrapper().getMessage();
        // The key is the conversation id and the last message id joined by a dot: conversation
        // "c1" with message 7 gives "c1.7".
        return lastMessage.getConversationId()+"."+lastMessage.getMessageId();
    }

    // **** Additional private methods, used only by the singleton instance of this class (TCNotificationManager<X, Y>) ****

    private X nextFreeId() {
        // When the cache holds 10 conversations, the oldest one's nid is released and reused for
        // the new conversation; the old notification is not cancelled here.
        if (cidToNidCache.size() == 10) {
            X oldest = cidToNidCache.getOldestValue();
            Log.i(TAG, "nextNotificationIdAvailable(): cancelling oldest notification: nid=" + oldest);
            releaseId(oldest);
            Log.i(TAG, "nextNotificationIdAvailable(): returning nid=" + oldest);
            if (oldest != null) {
                return oldest;
            }
        }

        // iterate through the available IDs and find an integer that is not taken
        Set<X> nids = nidToCid.keySet();
        for (Integer nid : notificationIds) {
            if (!nids.contains(nid)) {
                Log.i(TAG, "nextNotificationIdAvailable(): returning nid=" + nid);
                //noinspection unchecked
                return (X) nid;
            }
        }
        // This really must not happen
        TangoUtils.assertOnlyWhenNonProduction(
                false, TAG + ".nextNotificationIdAvailable(): this must not happen - no id available"
        );
        // With no free id found, falls back to 48.
        Log.e(TAG, "nextNotificationIdAvailable(): cannot find available id. Will use our predefined last Notification ID");

        //noinspection unchecked
        return (X) Integer.valueOf(48);
    }

    /**
     * Looks up the owning cid and removes it from the cache, and the remove listener then deletes
     * the nid entry. A null id, or an id with no owner, releases nothing.
     */
    private void releaseId(X notificationId) {
        if (notificationId == null) {
            return;
        }
        Y cid = nidToCid.get(notificationId);
        cidToNidCache.remove(cid); // when removed here, RemoveListener is called to remove mapping from nidToCid
    }

    @SuppressWarnings("UnusedReturnValue")
    private X touchId(Y cid) {
        return cidToNidCache.get(cid);
    }

    /**
     * Returns the stored nid for a known cid; otherwise it asks nextFreeId, which may evict the
     * oldest conversation.
     */
    private X getOrAllocateId(Y cid) {
        if (!cidToNidCache.containsKey(cid)) {
            return nextFreeId();
        }
        return cidToNidCache.get(cid);
    }

    /**
     * Marks the cid as recently used, then puts the pair; the put listener records the reverse nid
     * to cid mapping.
     */
    private void recordNotification(Y cid, X nid) {
        touchId(cid);
        Log.i(TAG, "notifyInternal(): cid=" + cid + " nid=" + nid);
        cidToNidCache.put(cid, nid);
    }
}
