package com.prisatro.call_base;

import android.content.Context;
import android.content.Intent;

import com.prisatro.messaging.Message;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Carries core messages to the activities they start: attachMessage keeps the message and puts its
 * id into the intent, and getMessage finds it again from that intent (also when the activity is
 * re-created with the same intent). trimMemory drops all but the newest kept message.
 */
public final class MessageRouter2 {
    static final String EXTRA_MESSAGE_ID = "com.prisatro.call_base.EXTRA_MESSAGE_ID";

    private static MessageRouter2 instance;

    private final Map<Long, Message> messages = new LinkedHashMap<>();
    private long nextId = 1;

    private MessageRouter2() {
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new MessageRouter2();
        }
    }

    public static synchronized MessageRouter2 getInstance() {
        if (instance == null) {
            instance = new MessageRouter2();
        }
        return instance;
    }

    public synchronized void attachMessage(Message message, Intent intent) {
        final long id = nextId++;
        messages.put(id, message);
        intent.putExtra(EXTRA_MESSAGE_ID, id);
    }

    /**
     * @return the message attached to the intent, or null when it has none or it was trimmed.
     */
    public synchronized Message getMessage(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_MESSAGE_ID)) {
            return null;
        }
        return messages.get(intent.getLongExtra(EXTRA_MESSAGE_ID, 0));
    }

    public synchronized void trimMemory() {
        Iterator<Long> ids = messages.keySet().iterator();
        for (int left = messages.size(); left > 1; left--) {
            ids.next();
            ids.remove();
        }
    }
}
