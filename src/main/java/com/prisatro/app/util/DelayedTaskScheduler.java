package com.prisatro.app.util;

import android.os.Handler;
import android.os.Looper;

import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.live.LiveServiceListener;
import com.prisatro.corefacade.live.PublisherSessionCreationError;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the live service's session events to the registered tasks on the main thread. One
 * listener is registered with the live service while any task is registered.
 */
public final class DelayedTaskScheduler {

    /** A receiver of live session events; it overrides the events it waits for. */
    public interface ScheduledTask {
        default void onPublisherSessionCreated(long requestId, String sessionId) {
        }

        default void onPublisherSessionCreationFailed(long requestId, PublisherSessionCreationError error) {
        }

        default void onPublisherSessionLoaded(String sessionId) {
        }

        default void onSubscriberSessionLoaded(String sessionId) {
        }

        default void onSessionLoadFailed(String sessionId, PublisherSessionCreationError error) {
        }
    }

    private static final CopyOnWriteArrayList<ScheduledTask> tasks = new CopyOnWriteArrayList<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static LiveServiceListener serviceListener;

    private DelayedTaskScheduler() {
    }

    public static void schedule(ScheduledTask task) {
        register(task);
    }

    public static void cancel(ScheduledTask task) {
        unregister(task);
    }

    public static synchronized void register(ScheduledTask task) {
        tasks.addIfAbsent(task);
        if (serviceListener == null) {
            serviceListener = new Dispatcher();
            AppServices.getInstance().getLiveService().registerLiveServiceListener(serviceListener);
        }
    }

    public static synchronized void unregister(ScheduledTask task) {
        tasks.remove(task);
        if (tasks.isEmpty() && serviceListener != null) {
            AppServices.getInstance().getLiveService().unregisterLiveServiceListener(serviceListener);
            serviceListener = null;
        }
    }

    private interface Event {
        void deliver(ScheduledTask task);
    }

    private static void post(final Event event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ScheduledTask task : tasks) {
                    event.deliver(task);
                }
            }
        });
    }

    private static class Dispatcher extends LiveServiceListener {
        @Override
        public void onPublisherSessionCreated(final long requestId, final String sessionId) {
            post(task -> task.onPublisherSessionCreated(requestId, sessionId));
        }

        @Override
        public void onPublisherSessionCreationFailed(final long requestId, final PublisherSessionCreationError error) {
            post(task -> task.onPublisherSessionCreationFailed(requestId, error));
        }

        @Override
        public void onPublisherSessionLoaded(final String sessionId) {
            post(task -> task.onPublisherSessionLoaded(sessionId));
        }

        @Override
        public void onSubscriberSessionLoaded(final String sessionId) {
            post(task -> task.onSubscriberSessionLoaded(sessionId));
        }

        @Override
        public void onSessionLoadFailed(final String sessionId, final PublisherSessionCreationError error) {
            post(task -> task.onSessionLoadFailed(sessionId, error));
        }
    }
}
