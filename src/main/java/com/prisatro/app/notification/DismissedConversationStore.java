package com.prisatro.app.notification;

import android.content.Context;
import android.content.SharedPreferences;

import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.call_base.BaseApplication;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Keeps track of dismissed conversations. If new message is received, resurfaces the conversation
 */
public class DismissedConversationStore {
    /**
     * Also the SharedPreferences file name, so renaming this class loses every stored dismissal.
     */
    private static final String TAG = DismissedConversationStore.class.getCanonicalName();

    // cid, messageKey
    final HashMap<String, String> conversationToMessageId = new HashMap<>();

    // messageKey, cid
    final LinkedHashMap<String, String> messageToConversationId = new LinkedHashMap<>();
    private static final String DISMISSED_CONVERSATIONS_KEY = "dismissed.conversations.key";
    private static volatile DismissedConversationStore instance;

    /**
     * Both maps mirror each other and hold one message key per dismissed conversation. Stored
     * entries are loaded once, on first getInstance(), so BaseApplication must already be set up
     * by then.
     */
    private DismissedConversationStore() {
        restore(messageToConversationId);
    }

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built store once
     * it is published.
     */
    public static DismissedConversationStore getInstance() {
        if (instance == null) {
            synchronized (DismissedConversationStore.class) {
                if (instance == null) {
                    instance = new DismissedConversationStore();
                }
            }
        }
        return instance;
    }

    private void restore(LinkedHashMap<String, String> messageToConversationIdDest) {
        final BaseApplication app = BaseApplication.getInstance();
        SharedPreferences sharedPref = app.getApplicationContext().getSharedPreferences(TAG,
                Context.MODE_PRIVATE);
        if (messageToConversationIdDest.size() > 0) {
            messageToConversationIdDest.clear();
        }
        // An absent key means nothing is dismissed, because persist() removes the key when the map
        // is empty. Returning here leaves both maps empty.
        if (!sharedPref.contains(DISMISSED_CONVERSATIONS_KEY)) {
            return;
        }

        Set<String> saved = sharedPref.getStringSet(DISMISSED_CONVERSATIONS_KEY, null);
        // each entry is stored as "<messageKey>\t<cid>"
        for (String s : saved) {
            // The split is at the first tab, so a message key may not contain a tab but a cid may.
            // Example: "c1.42\tc1" gives mid "c1.42" and cid "c1".
            int i = s.indexOf('\t');
            String cid = s.substring(i + 1);
            String mid = s.substring(0, i);
            messageToConversationIdDest.put(mid, cid);
            conversationToMessageId.put(cid, mid);
        }
    }

    /**
     * shouldSkip() compares stored keys against messageKey(). A dismissal only suppresses a
     * notification if lastMessageId was built in that "<cid>.<mid>" form.
     */
    public void onConversationDismissed(String conversationId, String lastMessageId) {
        Log.i(TAG, "conversationWasDismissed(): cid=" + conversationId + ", lastMID=" + lastMessageId);
        // if a conversation is dismissed twice in a row without new messages being sent to it in between,
        // replace contained message id with a newer one
        if (conversationToMessageId.containsKey(conversationId)) {
            // remove() returns the old message key, so its reverse entry is dropped as well and
            // the conversation keeps a single key.
            messageToConversationId.remove(conversationToMessageId.remove(conversationId));
            conversationToMessageId.remove(conversationId);
        }

        messageToConversationId.put(lastMessageId, conversationId);
        conversationToMessageId.put(conversationId, lastMessageId);

        persist(messageToConversationId);
    }

    private void persist(LinkedHashMap<String, String> messageToConversation) {
        final BaseApplication app = BaseApplication.getInstance();
        SharedPreferences sharedPref = app.getApplicationContext().getSharedPreferences(TAG,
                Context.MODE_PRIVATE);

        // An empty map removes the key instead of saving an empty set, which restore() reads as
        // nothing saved.
        if (messageToConversation.size() == 0) {
            sharedPref.edit().remove(DISMISSED_CONVERSATIONS_KEY).apply();
            return;
        }

        // A HashSet does not keep the LinkedHashMap's insertion order across a restart.
        Set<String> mergedSet = new HashSet<>();

        for (String mid : messageToConversation.keySet()) {
            String cid = messageToConversation.get(mid);
            String s = mid + "\t" + cid;
            mergedSet.add(s);
        }
        // apply() writes asynchronously. A new set is built on every call, so a set returned by
        // getStringSet() is never mutated.
        sharedPref.edit().putStringSet(DISMISSED_CONVERSATIONS_KEY, mergedSet).apply();
    }

    /**
     * Example: conversation "c1" whose last message id is 42 gives "c1.42". The last message
     * wrapper must be non-null, and shouldSkip() checks this first.
     */
    public String messageKey(ConversationSummaryWrapper conversation) {
        TCDataMessage m = conversation.getLastMessageWrapper().getMessage();
        return m.getConversationId() + "." + m.getMessageId();
    }

    /**
     * Returns true only when sid was dismissed and the conversation's current last message is the
     * dismissed one. A null conversation or a missing last message counts as new.
     */
    public boolean shouldSkip(String sid, ConversationSummaryWrapper conversation) {
        if (conversationToMessageId.containsKey(sid)) {
            Log.i(TAG, "dismissed contains cid=" + sid);

            //
            //  two cases: 1) user gets new notification in cid=1 and he dismisses it,
            //  2) user gets new notification in cid=1, dismisses it
            //  then receives new message in this conversation and dismisses again.
            //
            //  So we use messge ids to track which exact "last message" in the conversation
            //  was dismissed by the user
            //
            if (conversation != null && conversation.getLastMessageWrapper() != null
                    && messageToConversationId.containsKey(messageKey(conversation))) {
                Log.i(TAG, "user dismissed this notification already, skipping");
                return true;
            }

            // this conversation was dismissed, but its last message is new. the item will resurface
            // (and be dragged out of dismissed conversation list)
            Log.i(TAG, "last messge for previously dismissed conversation is new. dropping dismissed conversation ids.");

            // This changes memory only. The removal reaches storage on the next persist().
            messageToConversationId.remove(conversationToMessageId.remove(sid));
        }
        return false;
    }

    /**
     * Drops dismissals whose conversation is not in allCids, then saves the rest.
     */
    public void prune(HashSet<String> allCids) {
        for (Iterator<String> iterator = messageToConversationId.keySet().iterator(); iterator.hasNext(); ) {
            String messgeId = iterator.next();
            String cid = messageToConversationId.get(messgeId);
            if (!allCids.contains(cid)) {
                iterator.remove();
            }
        }

        persist(messageToConversationId);
    }

}
