/*
 * Counts items that carry a badge and reports the count. Each refresh creates a new counter, which
 * starts a mask list loader. When the loader delivers its list, the callback counts the items with
 * non-null badge text, stores the count and passes it to the listener.
 */
package com.prisatro.call_base.badge;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;

import com.prisatro.call_base.avatar.AsyncListLoader;
import com.prisatro.call_base.avatar.Entertainment;
import com.prisatro.call_base.masks.AgoraMaskItem;
import com.prisatro.call_base.masks.AgoraMasksListLoader;

import java.util.List;

/**
 * Fetches the mask items, counts the ones carrying a badge and
 * notifies the listener upon updates
 */
public class BadgeCounter {
    private BadgeCountListener listener;
    /**
     * -1 means no list has arrived yet, and notifyListener stays silent until one does.
     */
    private int badgeCount = -1;

    public static void refresh(
        @NonNull Context context,
        @NonNull LoaderManager fragmentManager,
        BadgeCountListener listener) {

        new BadgeCounter().fetchBadgeCount(context, fragmentManager, listener);
    }

    /**
     * Only a non-null badge text counts; for example, items whose texts are present, absent and
     * present give 2.
     */
    private int countBadges(List<? extends Entertainment> items) {
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            final Entertainment item = items.get(i);
            if (item.getBadgeText() != null) {
                count++;
            }
        }
        return count;
    }

    private AsyncListLoader.ListCallback<AgoraMaskItem> countCallback =
        new AsyncListLoader.ListCallback<AgoraMaskItem>() {
            @Override
            public void setEntertainments(List<AgoraMaskItem> maskItems) {
                // The count replaces any earlier value on every delivery, and each delivery
                // notifies the listener again.
                badgeCount = countBadges(maskItems);
                notifyListener();
            }
        };

    private void notifyListener() {
        // notify the listener once the list has been fetched
        if (badgeCount != -1 && listener != null) {
            // With a null listener the count is stored but not reported.
            listener.onBadgeCountUpdated(badgeCount);
        }
    }

    private void fetchBadgeCount(
        @NonNull Context context,
        @NonNull LoaderManager fragmentManager,
        BadgeCountListener listener) {

        AgoraMasksListLoader masksLoader = new AgoraMasksListLoader(context, 10245);
        masksLoader.setCallback(countCallback);
        // The listener is stored before loading starts, so a list delivered during startLoading
        // already has someone to notify.
        this.listener = listener;
        masksLoader.startLoading(context, fragmentManager);
    }

    public interface BadgeCountListener {
       void onBadgeCountUpdated(int badgeCount);
    }
}
