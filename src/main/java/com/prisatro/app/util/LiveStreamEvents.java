package com.prisatro.app.util;

import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.live.StreamDetail;
import com.prisatro.corefacade.live.StreamDetailPointerWrapper;
import com.prisatro.corefacade.live.UserLiveStatusRequestListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers to LiveService.requestUserLiveStatus, handed to the registered listeners: a stream found
 * for the user is a started stream, a failed request a stopped one. The core listener stays
 * registered while any app listener is.
 */
public final class LiveStreamEvents {

    public interface LiveStreamListener {
        void onStreamStarted(String userId, StreamDetail detail);

        void onStreamStopped(String userId);
    }

    private static final List<LiveStreamListener> listeners = new CopyOnWriteArrayList<>();
    private static UserLiveStatusRequestListener coreListener;

    private LiveStreamEvents() {
    }

    public static synchronized void addListener(LiveStreamListener listener) {
        listeners.add(listener);
        if (coreListener == null) {
            coreListener = new UserLiveStatusRequestListener() {
                @Override
                public void onRequestSuccess(String accountId, StreamDetailPointerWrapper detail) {
                    for (LiveStreamListener l : listeners) {
                        l.onStreamStarted(accountId, detail.getPtr());
                    }
                }

                @Override
                public void onRequestFail(String accountId) {
                    for (LiveStreamListener l : listeners) {
                        l.onStreamStopped(accountId);
                    }
                }
            };
            AppServices.getInstance().getLiveService().registerUserLiveStatusRequestListener(coreListener);
        }
    }

    public static synchronized void removeListener(LiveStreamListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && coreListener != null) {
            AppServices.getInstance().getLiveService().unregisterUserLiveStatusRequestListener(coreListener);
            coreListener = null;
        }
    }
}
