/*
 * Supplies the store page's badge from a BadgeCounter that is created only after core
 * initialization. Each count the counter reports is forwarded to setBadgeCount with no forced
 * refresh and no plus badge.
 */
package com.prisatro.app.home.drawer.pages;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;

import com.prisatro.app.store.BadgeCounter;
import com.prisatro.call_base.TangoApplication;

class StoreSubPageDescriptor extends HomeNavigationSubPageDescriptor {
    private BadgeCounter store;

    StoreSubPageDescriptor(final Context context, NavigationPageDescriptor.PageKey id) {
        super(id);

        TangoApplication.getInstance()
                .runAfterCoreInitialization(new Runnable() {
                    @Override
                    public void run() {
                        // The cast requires the given context to be a FragmentActivity, because
                        // the counter is built with its support LoaderManager.
                        LoaderManager lm = ((FragmentActivity) context).getSupportLoaderManager();
                        store = new BadgeCounter(context, lm, new BadgeCounter.BadgeCountListener() {
                            @Override
                            public void onBadgeCountChanged(int badgeCount) {
                                setBadgeCount(badgeCount, false, false);
                            }
                        });
                    }
                });
    }

    @Override
    protected void refreshBadge() {
        // This requires the counter to exist, which means core initialization has run; the value
        // read after the refresh is pushed to the listener right away.
        store.refreshBadge();
        setBadgeCount(store.getBadgeCountValue(), false, false);
    }

    @Override
    public void startListening() {
        // Until core initialization creates the counter, starting and stopping do nothing.
        if (store != null) {
            store.start();
        }
    }

    @Override
    public void stopListening() {
        if (store != null) {
            store.stop();
        }
    }
}
