/*
 * Keeps cached contact thumbnails and user-keyed data in step with contact, profile and block
 * changes. start registers three sources: a friend-profile-changed broadcast, a contact-service
 * handler and a BlockedUserInfo message listener. Each one removes ThumbnailSpec entries from the
 * shared BitmapMemoryCache and dispatches a UserIdFilter through MessageCenter, so listeners can
 * refresh those users. clearAll drops every thumbnail entry and bumps cacheGeneration, which
 * changes the keys built by createCacheKey. All state is static, so start and stop act on one
 * process-wide registration.
 */
package com.prisatro.call_base.util;

import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.social.messages.BlockedUserInfo;
import com.prisatro.call_base.social.messages.UserIdFilter;
import com.prisatro.call_base.social2.EventDispatcher;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.util.account.AccountKey;
import com.prisatro.call_base.util.cache.BitmapMemoryCache;
import com.prisatro.call_base.util.loader.RequestKey;
import com.prisatro.call_base.util.loader.VersionedId;
import com.prisatro.call_base.util.thumbnail.ThumbnailSpec;
import com.prisatro.contacts.ContactStore;
import com.prisatro.corefacade.contacts.ContactServiceHandler;
import com.prisatro.corefacade.contacts.ContactServiceHandlerDataPointerWrapper;
import com.prisatro.corefacade.contacts.ContactVectorPointer;
import com.prisatro.corefacade.social.BroadcastEventType;
import com.prisatro.corefacade.social.BroadcastEventTypeId;
import com.prisatro.corefacade.social.FriendProfileChangedNotification;
import com.prisatro.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FriendCacheManager {
    private static final String TAG = "h";

    private static ContactServiceHandler contactServiceHandler;
    private static Integer contactHandlerId;

    /**
     * Removes only entries whose ThumbnailSpec contains a key equal to AccountKey(userId, -1L).
     * For example, a spec built for three users is dropped when any one of them changes. The inner
     * break stops scanning a spec once its entry has been removed.
     */
    private static void invalidateFriend(String userId) {
        // Remove cache entries for contact thumbnails
        AccountKey key = new AccountKey(userId, -1L);

        for (Object rawEntryKey : BitmapMemoryCache.getInstance().getEntries().keySet()) {
            if (rawEntryKey instanceof RequestKey) {
                RequestKey entryKey = (RequestKey) rawEntryKey;
                if (entryKey.getPayload() instanceof ThumbnailSpec) {
                    ThumbnailSpec spec = (ThumbnailSpec) entryKey.getPayload();
                    for (AccountKey thumbnailKey : spec.thumbnails) {
                        if (thumbnailKey.equals(key)) {
                            BitmapMemoryCache.getInstance().remove(rawEntryKey);
                            break;
                        }
                    }
                }
            }
        }

        MessageCenter.getInstance().dispatch(new UserIdFilter(userId));
    }

    /**
     * Order matters: the cache is emptied and the generation bumped before the all-users filter is
     * dispatched, so listeners that reload on that message do not find stale thumbnails.
     */
    public static void clearAll() {
        // reset contact order pair
        ContactStore.ContactOrderPair.clearContactOrderPair();

        // remove contact entries from the cache
        removeContactEntries();
        // invalidate cached thumbnails
        cacheGeneration++;

        pendingCache.clear();

        MessageCenter.getInstance().dispatch(UserIdFilter.createAll());
    }

    // Remove cache entries for contact thumbnails
    private static void removeContactEntries() {
        for (Object rawEntryKey : BitmapMemoryCache.getInstance().getEntries().keySet()) {
            if (rawEntryKey instanceof RequestKey) {
                final RequestKey entryKey = (RequestKey) rawEntryKey;
                if (entryKey.getPayload() instanceof ThumbnailSpec) {
                    BitmapMemoryCache.getInstance().remove(rawEntryKey);
                }
            }
        }
    }

    private static final SortedLongSet pendingCache = new SortedLongSet();

    private static int cacheGeneration = 0;

    /**
     * The generation is read at call time, so a key made before clearAll will not equal one made
     * after it.
     */
    public static VersionedId createCacheKey(long id) {
        return new VersionedId(id, cacheGeneration);
    }

    private static ListenerHolder listenerHolder = new ListenerHolder();

    private static EventDispatcher.BroadcastListener profileChangeListener = new EventDispatcher.BroadcastListener() {
        @Override
        public void onBroadcastEvent(BroadcastEventType data) {
            // The cast matches because this listener is registered only for FRIEND_PROFILE_CHANGED
            // in start.
            invalidateFriend(FriendProfileChangedNotification.cast(data).getUserId());
        }

        @Override
        public ListenerHolder getListenerHolder() {
            return listenerHolder;
        }
    };

    private static MessageCenter.MessageListener socialEventListener = new MessageCenter.MessageListener() {
        @Override
        public void onMessage(MessageCenter.Message2 message) {
            // The cast relies on start registering this listener for BlockedUserInfo.class only.
            final BlockedUserInfo event = (BlockedUserInfo) message;
            invalidateFriend(event.getUserId());
        }

        @Override
        public void onMessagesReleased(List<MessageCenter.Message2> messageList) {
        }
    };


    public static void start() {
        TangoApplication.getInstance().getEventHandlerSet().addBroadcastListener(
                BroadcastEventTypeId.FRIEND_PROFILE_CHANGED,
                profileChangeListener);

        // The handler is created once and reused across start/stop cycles. It is registered again
        // on each start, and the returned id is kept so stop can unregister it.
        if(contactServiceHandler == null) {
            contactServiceHandler = new ContactServiceHandler() {
                @Override
                public void onContactsUpdated(ContactServiceHandlerDataPointerWrapper wp) {
                    List<String> contactIds = new ArrayList<String>();
                    ContactVectorPointer vector = wp.getPtr().getChangedContacts();
                    // Walks the vector from last to first, so contactIds holds the changed
                    // accounts in reverse order.
                    for(int i = (int)vector.size() - 1; i >= 0; i--) {
                        final String accountId = vector.get(i).getAccountId();
                        contactIds.add(accountId);
                    }

                    Log.d(TAG, "contact changed, size = " +  contactIds.size());
                    // Unlike invalidateFriend, this drops every thumbnail entry, not just those of
                    // the changed contacts; only the dispatched filter is limited to the changed
                    // ids.
                    removeContactEntries();
                    MessageCenter.getInstance().dispatch(new UserIdFilter(contactIds));
                }
            };
        }
        contactHandlerId = AppServices.getInstance().getContactService().registerContactHandler(contactServiceHandler);
        MessageCenter.getInstance().addListener(BlockedUserInfo.class, socialEventListener, 0, MessageCenter.DeliveryMode.call);
    }

    public static void stop() {
        TangoApplication.getInstance().getEventHandlerSet().removeBroadcastListener(
                BroadcastEventTypeId.FRIEND_PROFILE_CHANGED,
                profileChangeListener);

        // The null check lets stop run without an earlier start, or run twice, without
        // unregistering anything; resetting to null makes the next stop skip unregistering.
        if(contactHandlerId != null) {
            AppServices.getInstance().getContactService().unregisterContactHandler(contactHandlerId);
            contactHandlerId = null;
        }
    }
}
