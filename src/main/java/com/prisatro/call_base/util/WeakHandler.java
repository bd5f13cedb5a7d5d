/*
 * Handler that forwards each message to a listener held only through a weak reference, so it does
 * not keep the listener reachable. Messages that arrive after the listener is collected are
 * dropped.
 */
package com.prisatro.call_base.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler<T extends MessageListener> extends Handler {
    private final WeakReference<T> listenerRef;

    public WeakHandler(T messageListener) {
        listenerRef = new WeakReference<>(messageListener);
    }

    @Override
    public void handleMessage(Message msg) {
        final T messageListener = listenerRef.get();
        if (messageListener != null) {
            messageListener.onMessage(msg);
        }
    }
}
