/*
 * Feeds a slidable media gallery with the media messages of one conversation, held in a
 * MessageList. init seeds the list with one message, loads the conversation summary for the title,
 * and requests the messages around it; further requests follow as the selection nears either end.
 * Service results are merged at once, or, while content is still loading from storage, parked as
 * one pending load that blocks new requests until the conversation handler or onResume replays it.
 * The handler is registered only while resumed and feeds per-message updates into the list and the
 * current message.
 */
package com.prisatro.app.screens.messagelist.gallery;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.model.contacts.ContactNames;
import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.app.model.tc.ConversationWrapperCache;
import com.prisatro.app.model.tc.MessageWrapperFactory;
import com.prisatro.app.screens.messagelist.MessageList;
import com.prisatro.app.screens.messagelist.MessageListListener;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.activity.ActivityLifeCycleListener;
import com.prisatro.call_base.screens.gallery.slidable.SlidableMediaProvider;
import com.prisatro.call_base.util.FileUtils;
import com.prisatro.corefacade.tc.NearbyMessages;
import com.prisatro.corefacade.tc.TCConversationHandler;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.ConversationMessageType;
import com.prisatro.xmpp.SessionMessages.MessageTableType;

import java.io.File;

public class ConversationGallery implements ActivityLifeCycleListener, SlidableMediaProvider {
    private static final String TAG = "com.prisatro.app.screens.a.a.a";

    /**
     * Arguments of a request deferred while storage was loading, kept so resumePendingLoad can
     * replay it unchanged.
     */
    private static class PendingLoad {
        final String conversationId;
        final int startPosition;
        final int maxCount;
        final int loadMode;

        public PendingLoad(String conversationId, int startPosition, int maxCount, int loadMode) {
            this.conversationId = conversationId;
            this.startPosition = startPosition;
            this.maxCount = maxCount;
            this.loadMode = loadMode;
        }
    }

    public interface ChangeListener {
        /**
         * Called after a message in the list is refreshed; the only caller here passes true for
         * success.
         */
        void onMessageChanged(int messageId, boolean success);
    }

    private MessageListListener viewListener;
    private ChangeListener updateListener;
    private MessageList messageList = new MessageList();
    private String conversationId;
    private TCDataMessage currentMessage;
    private String summaryTitle;
    /**
     * While non-null, a request is waiting for storage and every new request is dropped.
     */
    private PendingLoad pendingLoad;
    /**
     * Lets init register the handler again only when the activity is resumed.
     */
    private boolean resumed;
    public void setUpdateListener(ChangeListener updateListener) {
        this.updateListener = updateListener;
    }

    public ConversationGallery(Context context) {
    }

    @Override
    public int getCount() {
        return messageList.size();
    }

    @Override
    public String getMediaId(int position) {
        // position is a display position; the id is returned as decimal text.
        return Integer.toString(getMessageAt(position).getMessageId());
    }

    @Override
    public boolean isVideo(int position) {
        TCDataMessage message = getMessageAt(position);
        if (message == null) {
            return false;
        }
        final int type = message.getType();
        return  type == ConversationMessageType.VIDEO_MESSAGE ||
                type == ConversationMessageType.EXTERNAL_MESSAGE_WITH_VIDEO;
    }

    @Override
    public MediaInfo getMediaInfo(int position) {
        TCDataMessage message = getMessageAt(position);
        final String path = message.getPath();
        // Prefers an existing local file and falls back to the remote URL when the path is empty
        // or the file is missing.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            return new MediaInfo(path, 0, false);
        } else {
            return new MediaInfo(message.getUrl(), 0, false);
        }
    }

    @Override
    public @Nullable String getImagePath(int position) {
        final TCDataMessage message = getMessageAt(position);
        if (message == null) {
            return null;
        }
        String path = getLocalPath(message);
        // Returns null rather than a path that is empty or has no file behind it.
        return (TextUtils.isEmpty(path) || !FileUtils.fileExists(path))
                ? null
                : path;
    }

    @Override
    public ImageUrls getImageUrls(int position) {
        final TCDataMessage message = getMessageAt(position);
        if (message == null) {
            return null;
        } else {
            return new ImageUrls(getThumbnailUrlOf(message), getFullUrlOf(message));
        }
    }

    public TCDataMessage getMessageAt(int position) {
        return messageList.getMessageAt(position);
    }

    public boolean init(final TCDataMessage message) {
        Log.v(TAG, "init");
        // Unregistering before conversationId changes removes the handler from the previous
        // conversation; the new registration happens only if resumed.
        unregisterHandler();
        if (!TextUtils.equals(message.getConversationId(), conversationId)) {
            // A pending load for another conversation is dropped so it cannot block requests for
            // this one; one for the same conversation is kept.
            pendingLoad = null;
        }
        conversationId = message.getConversationId();
        reregisterIfResumed();
        MessageListListener listener = this.viewListener;
        if (listener != null) {
            listener.onListInvalidated();
        }

        // The list holds only the opened message until nearby messages arrive.
        messageList.clear();
        messageList.addOlder(message);

        currentMessage = message;
        // Without a summary there is no title, so init reports failure and loads no nearby
        // messages.
        if (!loadSummary(message.getConversationId())) {
            return false;
        }

        reload(message.getMessageId(), false);

        return true;
    }

    public void reload(int postKeyId, boolean goNext) {
        Log.v(TAG, "reload " + postKeyId + " " + goNext);
        // Mode 1 replaces the list with up to 20 messages around the key.
        int dir = 1;
        int key = postKeyId;
        // With goNext, getNextMessage picks the anchor, which also becomes the current message; if
        // there is none, key -1 is sent with mode 2.
        if (goNext) {
            currentMessage = messageList.getNextMessage(postKeyId);
            if (currentMessage != null) {
                key = currentMessage.getMessageId();
            } else {
                key = -1;
                dir = 2;
            }
        }
        requestNearbyMessages(conversationId, key, 20, dir);
    }

    public TCDataMessage getCurrentMessage() {
        return currentMessage;
    }

    public void loadMoreIfNeeded() {
        if (isLoadingThreaded()) {
            Log.w(TAG, "is loading threaded messages");
            return;
        }

        // Storage position of the current message, used to detect when it is five steps from
        // either end.
        int index = messageList.findIndex(currentMessage.getMessageId());

        // Example: with 20 messages, the current one at storage position 15 requests ten more
        // around the tail message in mode 0, which appends at the tail. Position 5 instead
        // requests ten around the head message in mode 2, which inserts at the head.
        if (messageList.size() - index == 5) {
            TCDataMessage newest = messageList.getNewestMessage();
            requestNearbyMessages(conversationId,
                    newest.getMessageId(),
                    10, 0);
        } else if (index == 5) {
            TCDataMessage oldest = messageList.getOldestMessage();
            requestNearbyMessages(conversationId,
                    oldest.getMessageId(),
                    10, 2);
        }
    }

    /**
     * Retrieve and update nearby messages around a certain key index.
     *
     * @param startPosition    Key index.
     */
    private void requestNearbyMessages(String conversationId, int startPosition, int maxCount, int loadMode) {
        requestNearbyMessages(conversationId, startPosition, maxCount, loadMode, true);
    }

    /**
     * @param mayLoadFromStorage when false, an empty result that is still loading from storage is applied as is
     */
    private void requestNearbyMessages(String conversationId, int startPosition, int maxCount, int loadMode, boolean mayLoadFromStorage) {
        if (isLoadingThreaded()) {
            Log.w(TAG, "is loading threaded messages");
            return;
        }

        // Asks the service to refresh up to 20 entries of the media table before nearby messages
        // are read from it.
        AppServices.getInstance().getTCService().tryUpdateConversationMessageTable(conversationId, 20, MessageTableType.MEDIA_MESSAGE_TABLE);
        NearbyMessages nearbyMessages =
                AppServices.getInstance().getTCService().getNearbyConversationMessages(conversationId, startPosition, maxCount, loadMode, MessageTableType.MEDIA_MESSAGE_TABLE);
        // A finished result is merged at once. A still-loading result is deferred, except an empty
        // one when mayLoadFromStorage is false, which is merged as is.
        if (!nearbyMessages.getLoading_from_storage()) {
            applyNearbyMessages(nearbyMessages, loadMode);
        } else {
            if (nearbyMessages.getList().isEmpty() && !mayLoadFromStorage) {
                applyNearbyMessages(nearbyMessages, loadMode);
            } else {
                // Only one pending load is held, and it blocks further requests until it is
                // resumed.
                pendingLoad = new PendingLoad(conversationId, startPosition, maxCount, loadMode);
            }
        }
    }

    private boolean isLoadingThreaded() {
        return pendingLoad != null;
    }

    private void resumePendingLoad(boolean force) {
        if (!isLoadingThreaded()) {
            return;
        }

        // pendingLoad is cleared before the replay, or the guard in requestNearbyMessages would
        // reject it; a load for another conversation is dropped.
        final PendingLoad load = this.pendingLoad;
        this.pendingLoad = null;
        if (TextUtils.equals(load.conversationId, conversationId)) {
            // force becomes mayLoadFromStorage: true lets a still-loading result be deferred
            // again, while false merges an empty still-loading result.
            requestNearbyMessages(load.conversationId, load.startPosition, load.maxCount, load.loadMode, force);
        }
    }

    public String getMessageTitle() {
        if (isConversationIdEmpty()) {
            // With no conversation id, the title is the best known name of the current message's
            // sender, looked up again from the service.
            TCDataMessage message = AppServices.getInstance().getTCService().getConversationMessageById(currentMessage.getConversationId(), currentMessage.getMessageId());
            return ContactNames.getBestName(MessageWrapperFactory.getOrCreate(message).getSender());
        }
        return summaryTitle;
    }

    private boolean isConversationIdEmpty() {
        return TextUtils.isEmpty(conversationId);
    }

    public int getCurrentPosition() {
        // Gives -1 when there is no current message or it is not in the list, since toDisplayIndex
        // maps -1 to -1.
        return currentMessage != null ?
                messageList.toDisplayIndex(messageList.findIndex(currentMessage.getMessageId())) :
                -1;
    }

    public int getPositionOfMessage(final int key) {
        int index = messageList.findIndex(key);
        return (index == -1) ?
                -1 :
                messageList.toDisplayIndex(index);
    }

    public String getTitle() {
        if (isConversationIdEmpty()) {
            return TangoApplication.getInstance().getApplicationContext().getResources().getString(R.string.gallery_name_all);
        } else {
            return summaryTitle == null ? "" : summaryTitle;
        }
    }

    public int getPositionById(int messageId) {
        // Unlike getPositionOfMessage, an id not in the list still yields a neighbouring position
        // through the floor lookup.
        return messageList.getIndexById(messageId);
    }

    public void applyNearbyMessages(NearbyMessages nearbyMessages, int loadMode) {
        final MessageListListener listener = this.viewListener;
        // The view is invalidated before the merge changes the list.
        if (listener != null) {
            listener.onListInvalidated();
        }

        // The summary, and with it the title and count, is reloaded only when the merge grew or
        // cleared the list.
        if (messageList.mergeFrom(nearbyMessages.getList(), nearbyMessages.getMessage_id(), loadMode)) {
            loadSummary(conversationId);
        }
    }

    private boolean loadSummary(String conversationId) {
        ConversationSummaryWrapper summaryWrapper =
                ConversationWrapperCache.getOrCreate(AppServices.getInstance().getTCService().getConversationSummaryById(conversationId));
        if (summaryWrapper == null) {
            Log.e(TAG, "summary Wrapper is null!");
            return false;
        } else {
            summaryTitle = summaryWrapper.getTitleWithCount();
            MessageListListener listener = this.viewListener;
            if (listener != null) {
                listener.onSummaryUpdated(0);
            }
            return true;
        }
    }

    /**
     * Registered with the service for this conversation's media table while the activity is
     * resumed.
     */
    private TCConversationHandler conversationHandler = new TCConversationHandler() {
        @Override
        public void onMessageUpdated(int messageId) {
            super.onMessageUpdated(messageId);
            // An empty conversation id means the update is ignored; otherwise the service
            // refreshes the message and it is read again before being applied.
            if (!conversationId.isEmpty()) {
                Log.v(TAG, "onMessageUpdated request threaded messages");
                AppServices.getInstance().getTCService().tryUpdateConversationMessage(conversationId, messageId, MessageTableType.MEDIA_MESSAGE_TABLE);
                TCDataMessage message = AppServices.getInstance().getTCService().getConversationMessage(conversationId, messageId, MessageTableType.MEDIA_MESSAGE_TABLE);
                onMessageUpdated2(message);
            } else {
                Log.v(TAG, "onMessageUpdated not user visible. Don't request update");
            }
        }

        @Override
        public void onMessageContentsLoadedFromStorage(boolean thumbnailsOnly) {
            super.onMessageContentsLoadedFromStorage(thumbnailsOnly);
            // Storage finished loading, so a deferred request is replayed; thumbnailsOnly decides
            // whether a still-loading result may wait again.
            resumePendingLoad(thumbnailsOnly);
        }
    };

    /**
     * Replaces the list entry only when the id is already present, and swaps currentMessage when
     * it is the same message so callers see the refreshed copy.
     */
    private void onMessageUpdated2(TCDataMessage message) {
        messageList.updateMessage(message);
        if (currentMessage != null) {
            if (currentMessage.getMessageId() == message.getMessageId()) {
                currentMessage = message;
            }
        }
        if (updateListener != null) {
            updateListener.onMessageChanged(message.getMessageId(), true);
        }
    }

    private String getLocalPath(TCDataMessage message) {
        // Group-one types use the full media path; other types use the thumbnail path.
        return MessageWrapperFactory.isTypeGroupOne(message.getType())
                ? message.getPath()
                : message.getThumbnailPath();
    }

    private String getThumbnailUrlOf(final TCDataMessage message) {
        return message.getThumbnailUrl();
    }

    private String getFullUrlOf(final TCDataMessage message) {
        // Same split for URLs, so other types show their thumbnail URL as the full image.
        return MessageWrapperFactory.isTypeGroupOne(message.getType())
                ? message.getUrl()
                : message.getThumbnailUrl();
    }

    public void setViewListener(MessageListListener listener) {
        viewListener = listener;
    }

    public void selectMessage(int index) {
        // index is a display position; the new selection may trigger a load near either end.
        currentMessage = messageList.getMessageAt(index);
        loadMoreIfNeeded();
    }

    private void unregisterHandler() {
        if (conversationId != null) {
            AppServices.getInstance().getTCService().clearConversationHandler(conversationId, conversationHandler, MessageTableType.MEDIA_MESSAGE_TABLE);
        }
    }

    private void registerHandler() {
        // Unregistering first keeps the handler from being registered twice for the conversation.
        unregisterHandler();
        if (conversationId != null) {
            AppServices.getInstance().getTCService().registerConversationHandler(conversationId, conversationHandler, MessageTableType.MEDIA_MESSAGE_TABLE);
        }
    }

    private void reregisterIfResumed() {
        if (resumed) {
            registerHandler();
        }
    }

    @Override
    public void onResume() {
        resumed = true;
        registerHandler();
        // true lets a still-loading result be deferred again rather than merged empty.
        resumePendingLoad(true);
    }

    @Override
    public void onPause() {
        resumed = false;
        // Update callbacks stop while paused; a pending load stays and is replayed on resume.
        unregisterHandler();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }
}
