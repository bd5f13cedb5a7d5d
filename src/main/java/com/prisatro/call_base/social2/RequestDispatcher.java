/*
 * Maps each request id to a weakly held listener, and each listener to its set of pending ids. A
 * response consumes the id and calls its listener once. Registration and lookup are synchronized
 * on this dispatcher.
 */
package com.prisatro.call_base.social2;

import com.prisatro.call_base.social2.EventDispatcher.RequestListener2;
import com.prisatro.corefacade.social.SocialCallBackDataType;
import com.prisatro.util.Log;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.WeakHashMap;

class RequestDispatcher {
    private WeakHashMap<RequestListener2, HashSet<Integer>> requestsByListener = new WeakHashMap<>();
    private WeakHashMap<Integer, WeakReference<RequestListener2>> listenersByRequest = new WeakHashMap<>();

    public synchronized void registerRequest(int requestId, RequestListener2 listener) {
        Integer key = new Integer(requestId);

        // A duplicate id is logged and dropped, so the first listener keeps the id.
        if (listenersByRequest.containsKey(key)) {
            Log.e("CallBackDispatcher", "requestId : " + key + " already exists in m_mapCallBackRequestIdToListener!");
            return;
        }

        listenersByRequest.put(key, new WeakReference<>(listener));

        HashSet<Integer> requests = requestsByListener.get(listener);
        if (requests == null) {
            requests = new HashSet<>();
            requestsByListener.put(listener, requests);
        }
        requests.add(key);

        final ListenerHolder holder = listener.getListenerHolder();
        if (holder != null) {
            // The holder records the id so its cancelRequests can cancel it later.
            holder.addRequestListener(key, listener);
            ListenerHolder.attachDetachListener(listener.getListenerHolder());
        }


    }

    public void dispatchResponse(SocialCallBackDataType data) {
        // The listener is looked up under the lock, but onResponse runs after the lock is
        // released.
        final RequestListener2 listener = takeListenerFor(data);
        if (listener == null) {
            return;
        }
        listener.onResponse(data);
    }

    private synchronized RequestListener2 takeListenerFor(SocialCallBackDataType data) {
        Integer requestKey = data.requestId();
        // The id is removed before the listener check. Each response id is consumed at most once,
        // even when its listener was already collected.
        WeakReference<RequestListener2> ref = listenersByRequest.remove(requestKey);
        if (ref == null) {
            Log.d("CallBackDispatcher", "requestId : " + requestKey + " doesn't have listener, the type is :" + data.getType());
            return null;
        }
        RequestListener2 listener = ref.get();
        if (listener == null) {
            Log.d("CallBackDispatcher", "listener of requestId : " + requestKey + " is freed,  the type is :" + data.getType());
            return null;
        }

        final ListenerHolder holder = listener.getListenerHolder();
        if (holder != null) {
            holder.removeRequestListener(data.requestId());
        }
        // When the listener's last pending id is served, its entry is dropped entirely.
        HashSet<Integer> requests = requestsByListener.get(listener);
        if (requests != null) {
            requests.remove(requestKey);
            if (requests.isEmpty()) {
                requestsByListener.remove(listener);
            }
        }
        return listener;
    }
}
