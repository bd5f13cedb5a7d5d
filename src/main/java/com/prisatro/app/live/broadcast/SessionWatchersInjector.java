/*
 * Injects SessionWatchersDialog by assigning its listener and an RxJava Single of watcher lists
 * straight to the dialog's package-visible fields.
 */
package com.prisatro.app.live.broadcast;

import java.util.List;

/**
 * Holds methods for injecting members of SessionWatchersDialog.
 */
public final class SessionWatchersInjector {
    public static void injectListener(SessionWatchersDialog instance, SessionWatchersDialog.Listener listener) {
        instance.listener = listener;
    }

    public static void injectWatchers(SessionWatchersDialog instance, io.reactivex.Single<List<SessionWatchersDialog.Watcher>> watchers) {
        instance.watchers = watchers;
    }
}
