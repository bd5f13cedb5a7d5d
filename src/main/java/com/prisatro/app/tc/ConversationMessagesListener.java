/*
 * Listens to core events for one conversation and turns them into chat history adapter
 * notifications, sounds and toasts on the detail activity. Most data events funnel into
 * refreshConversationTable, which asks the service to refresh its message table, then either
 * rebuilds the whole list or maps each diff entry from core order to reversed adapter positions.
 * Change notifications may be delayed on the main-thread handler and held in pendingUpdates. Any
 * insert, delete, full refresh or destroy first drains that queue, running or dropping the tasks.
 * Instances come from create, which calls init once the fields are set, and send status changes go
 * to MessageSendFeedback.
 */
package com.prisatro.app.tc;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.tc.bubble.BaseMessage;
import com.prisatro.app.tc.messagedialog.TCSingleMessageDialog;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.tangodata.Diff;
import com.prisatro.corefacade.tangodata.DiffReport;
import com.prisatro.corefacade.tc.TCDataContactVector;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.corefacade.tc.TCDataMessagePointerWrapper;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.corefacade.util.LongLongVector;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.ConversationMessageSendStatus;
import com.prisatro.xmpp.SessionMessages.ConversationMessageType;
import com.prisatro.xmpp.SessionMessages.UpdateConversationSummarySource;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import me.tango.android.chat.history.ui.ChatHistoryAdapter;
import me.tango.android.chat.history.ui.MessageView;

/**
 * Each callback acts on the conversation id held by ConversationIdHandler, read back through
 * getConversationId.
 */
class ConversationMessagesListener extends ConversationIdHandler {
    private static final String TAG = "e";
    /**
     * Delayed change tasks not yet run, in FIFO order; a task removes itself when it runs, and
     * clearPendingUpdates polls out the rest.
     */
    private final LinkedList<Runnable> pendingUpdates = new LinkedList();
    private final ConversationDetailActivity activity;
    private final TCService service;
    private final MessageSendFeedback sendFeedback;

    /**
     * The last sending error toast, cancelled before a new one is shown so error toasts do not
     * stack.
     */
    private Toast toast;
    /**
     * Bound to the main looper, so delayed change tasks run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Private so that instances are built through create, which also calls init.
     */
    private ConversationMessagesListener(ConversationDetailActivity activity, TCService service, MessageSendFeedback sendFeedback, String conversationId) {
        super(conversationId);
        this.activity = activity;
        this.service = service;
        this.sendFeedback = sendFeedback;
    }

    public static ConversationMessagesListener create(ConversationDetailActivity activity, TCService service, MessageSendFeedback sendFeedback, String conversationId) {
        ConversationMessagesListener instance = new ConversationMessagesListener(activity, service, sendFeedback, conversationId);

        instance.init();

        return instance;
    }

    @Override
    public void destroy() {
        // Queued change tasks are dropped without running and their handler callbacks removed
        // before the base class is torn down.
        clearPendingUpdates(false);
        super.destroy();
    }

    // update the conversation message table with the last 20 messages
    public void refreshConversationTable() {
        // Reads the table size before and after the service update, together with its DiffReport,
        // to choose between a full rebuild, per-item notifications or loading more.
        final String conversationId = getConversationId();
        final int originTableSize = (int) service.getConversationMessageTableSize(conversationId);

        final DiffReport diffReport = service.tryUpdateConversationMessageTableV2(
                conversationId,
                20
        );

        final int newTableSize = (int) service.getConversationMessageTableSize(conversationId);

        Log.d(TAG, "notifyConversationTableChanged before" + originTableSize + " after=" + newTableSize + " diff count=" + diffReport.size());
        // Debuggable builds log id:type pairs for the first rows, at most 30, of the refreshed
        // table.
        if (TangoUtils.isDebuggable(activity)) {
            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < Math.min(30, newTableSize); i++) {
                if (sb.length() > 0) {
                    sb.append(";");
                }

                TCDataMessage msg = service.getConversationMessage(conversationId, i);

                sb.append(String.format(Locale.US, "{%d:%d}", msg.getMessageId(), msg.getType()));
            }

            Log.d(TAG, "first few messages: " + sb.toString());
        }

        // wasEmpty covers a table going from empty to filled, e.g. 0 to 20 rows; bigChunk covers
        // 10 or more diffs. Either one forces a full rebuild instead of per-item notifications.
        boolean wasEmpty = originTableSize == 0 && newTableSize > 0;
        boolean bigChunk = diffReport.size() >= 10;

        if (wasEmpty || bigChunk) {
            notifyMessageSetChanged();

            if (wasEmpty) {
                activity.scrollToFirstShareMessage();
            }
        } else if (diffReport.size() > 0) {
            // Tracks the table length as diffs are applied one by one: inserts add one and deletes
            // take one away, so old positions of later diffs are reversed against the current
            // length.
            int size = originTableSize;
            for (int i = 0; i < diffReport.size(); i++) {
                final Diff diff = diffReport.get(i);


                switch (diff.getAct()) {
                    case INSERTED: {
                        // With 20 rows before and 21 after, an insert at core new_position 0
                        // becomes adapter position 21 - 0 - 1 = 20, the end of the list.
                        final int oldPosition = toReversedIndex(size, (int) diff.getOld_position());
                        final int position = toReversedIndex(originTableSize, (int) diff.getOld_position());
                        final int newPosition = toReversedIndex(newTableSize, (int) diff.getNew_position());

                        Log.d(TAG, "notifyMessageInserted " + diff.getNew_position() + "/" + diff.getOld_position() + " -> " + newPosition + "/" + oldPosition);
                        // Queued change tasks run before the structural change, while their
                        // positions still match the list.
                        clearPendingUpdates(true);
                        activity.getChatHistoryView().getAdapter().notifyMessageInserted(newPosition);
                        size += 1;
                        break;
                    }

                    case DELETED: {
                        // A delete is reported at its old position reversed against the running
                        // size; e.g. size 20 and old_position 3 give 16.
                        final int oldPosition = toReversedIndex(size, (int) diff.getOld_position());
                        final int position = toReversedIndex(originTableSize, (int) diff.getOld_position());
                        final int newPosition = toReversedIndex(newTableSize, (int) diff.getNew_position());

                        Log.d(TAG, "notifyMessageRemoved " + diff.getNew_position() + "/" + diff.getOld_position() + " -> " + newPosition + "/" + oldPosition);
                        clearPendingUpdates(true);
                        activity.getChatHistoryView().getAdapter().notifyMessageRemoved(oldPosition);
                        size -= 1;
                        break;
                    }

                    case UPDATED: {
                        // position is reversed against the pre-update size so that it finds the
                        // view that still shows the old message.
                        final int oldPosition = toReversedIndex(size, (int) diff.getOld_position());
                        final int position = toReversedIndex(originTableSize, (int) diff.getOld_position());
                        final int newPosition = toReversedIndex(newTableSize, (int) diff.getNew_position());

                        MessageView msgView = (MessageView) activity.getChatHistoryView().getLayoutManager().findViewByPosition(position);
                        TCDataMessage oldMessage = null;
                        // The visible view's BaseMessage provides the old message state for the
                        // payload diff; if the view is off-screen or holds another item type,
                        // placeHolder stays null and a plain change notification is sent.
                        if (msgView != null && msgView.getMessageItem() instanceof BaseMessage) {
                            oldMessage = ((BaseMessage) msgView.getMessageItem()).getDataMessage();
                        }

                        final TCDataMessage placeHolder = oldMessage;
                        final TCDataMessage newMessage = service.getConversationMessage(conversationId, (int) diff.getNew_position());

                        // Sends one notifyMessageChanged per payload, or one without payload when
                        // none could be computed, then refreshes any open single message dialog.
                        Runnable task = new Runnable() {
                            @Override
                            public void run() {
                                Log.d(TAG, "notifyMessageChanged " + diff.getNew_position() + "/" + diff.getOld_position() + " -> " + newPosition + "/" + oldPosition);
                                // Taking itself out of the queue keeps clearPendingUpdates from
                                // running it a second time.
                                pendingUpdates.remove(this);

                                final List<Object> payloads = placeHolder == null ? null : diffPayloads(placeHolder, newMessage);
                                if (payloads != null) {
                                    for (Object payload : payloads) {
                                        activity.getChatHistoryView().getAdapter().notifyMessageChanged(newPosition, payload);
                                    }
                                } else {
                                    activity.getChatHistoryView().getAdapter().notifyMessageChanged(newPosition);
                                }

                                TCSingleMessageDialog.updateDialog(activity, newMessage, payloads);
                            }
                        };

                        RecyclerView.ItemAnimator itemAnimator = activity.getChatHistoryView().getItemAnimator();

                        // only a single update waits for the item animation; several updates run at once
                        if (diffReport.size() <= 1 && itemAnimator != null) {
                            // The delay equals the item animator's add duration; while queued, a
                            // later insert, delete or full refresh runs the task early.
                            pendingUpdates.add(task);

                            mHandler.postDelayed(task, itemAnimator.getAddDuration());
                        } else {
                            task.run();
                        }

                        break;
                    }

                    // Throwing here stops the loop, so later diffs in the same report are not
                    // applied.
                    case MOVED:
                        // we don't support this operation
                        throw new UnsupportedOperationException("MOVED operation not supported in diff parsing");

                    default:
                        break;
                }
            }

            // -1 is passed after incremental changes, the same value used for own messages in
            // onNewMessage.
            activity.onAutoScrollChanged(-1);
        } else if (service.hasMoreConversationMessages(conversationId)) {
            // Reached only when the report is empty and the service says older messages remain.
            activity.loadMoreIfNeeded(false);
        }
    }

    @Override
    public void onNewMessage(TCDataMessagePointerWrapper msg) {
        // The table is refreshed first, so the scroll calls below act on a list that already holds
        // the new row.
        refreshConversationTable();

        TCDataMessage message = msg.getPtr();

        if (message != null) {
            final int type = message.getType();

            if (type == ConversationMessageType.VGOOD_MESSAGE) {
                activity.playSurpriseMessage(msg.getPtr());
            }

            // Own messages other than likes and group name changes scroll to the bottom;
            // everything else goes to onAutoScrollChanged.
            boolean fromMe = message.getIsFromMe();
            if (fromMe && type != ConversationMessageType.LIKE_MESSAGE && type != ConversationMessageType.GROUP_CHAT_NAME_MESSAGE) {
                // scroll when message is from current user
                activity.scrollToBottom();
            } else {
                // own messages pass -1 instead of their id
                final int messageId = fromMe ? -1 : message.getMessageId();
                activity.onAutoScrollChanged(messageId);
            }

            activity.onMessageShown(message);
        }
    }

    @Override
    public void onMessageRetrievingStatusChanged() {
        activity.onMessageRetrievingStatusChanged();
    }

    @Override
    public void onConversationSummaryUpdated() {
        activity.onConversationSummaryUpdated();
    }

    @Override
    public void onConversationWallPaperUpdated() {
        // refresh the conversation summary table
        service.tryUpdateConversationSummaryTable(UpdateConversationSummarySource.SOURCE_CONVERSATION_PAGE);

        // The stored lastLoadedWallpaperUrl for this conversation is removed before applyWallpaper
        // is called.
        ConversationChatUtils.TcPreferences
                .getTcPreferences(activity, getConversationId())
                .edit()
                .remove("lastLoadedWallpaperUrl")
                .apply();

        activity.applyWallpaper(getConversationId(), true);
    }

    @Override
    public void onConversationMessagesReadyToUpdate() {
        refreshConversationTable();
    }

    @Override
    public void onMessageContentsLoadedFromStorage(boolean full) {
        refreshConversationTable();
    }

    @Override
    public void onConversationInitializingStatusChanged() {
        activity.onConversationInitializingStatusChanged();
    }

    @Override
    public void onConversationIdChanged(String conversationId) {
        // The base class stores the new id first, so the refresh below reads the table of the new
        // conversation.
        super.onConversationIdChanged(conversationId);
        activity.onConversationIdChanged(conversationId);
        refreshConversationTable();
    }

    @Override
    public void onMessageSendingStatusChanged(int index) {
        // index is a core table index; a null message ends the call with no feedback.
        TCDataMessage message = service.getConversationMessage(getConversationId(), index);
        if (message == null) {
            return;
        }
        // On error: error sound unless it is a product message, the previous toast cancelled, and
        // a centered long toast whose text depends on whether the sender is no longer in the
        // group.
        if (message.isStatusError()) {
            if (message.getType() != ConversationMessageType.C2C_PRODUCT_MESSAGE) {
                sendFeedback.notifySendError(activity);
            }

            if (toast != null) {
                toast.cancel();
            }

            final int msgStrId;

            if (message.getSendStatus() == ConversationMessageSendStatus.STATUS_ERROR_TC2_NOT_IN_GROUP) {
                msgStrId = R.string.tc_message_sending_error_user_unauthorized;
            } else {
                msgStrId = R.string.tc_message_sending_error;
            }

            toast = Toast.makeText(activity, msgStrId, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (message.getSendStatus() == ConversationMessageSendStatus.STATUS_SENT &&
                message.getIsFromMe() && (
                !AppServices.getInstance().getTCService().getConversationSummaryById(message.getConversationId()).getIsATMChat()
                        || message.getSendStatus() == ConversationMessageSendStatus.STATUS_SENT_TO_SERVER)
                ) {
            // play sound if message sent successfully
            if (message.getType() != ConversationMessageType.C2C_PRODUCT_MESSAGE) {
                // Product messages skip both the OK result and the sent sound.
                activity.setResultOk();
                sendFeedback.playSentSoundIfNeeded();
            }
        }
    }

    @Override
    public void onMessageUpdated(int index) {
        refreshConversationTable();
    }

    /**
     * In non-production builds, compares the results of all get* and has* getters
     * of both messages and logs the differences.
     */
    private void printDiffForDebug(TCDataMessage oldMsg, TCDataMessage newMsg) {
        // Production builds return before any reflection is done.
        if (TangoUtils.isProductionBuild()) {
            return;
        }

        StringBuilder newSb = new StringBuilder();
        StringBuilder oldSb = new StringBuilder();

        try {
            Method[] methods = TCDataMessage.class.getDeclaredMethods();

            for (Method method : methods) {
                if (!Modifier.isStatic(method.getModifiers()) && (method.getName().startsWith("get") || method.getName().startsWith("has")) && method.getParameterTypes().length == 0) {

                    if (method.getName().equals("getPeersRead") || method.getName().equals("hasPeersRead")) {
                        // peers read are compared separately in diffPayloads
                        continue;
                    }

                    Object oldValue = method.invoke(oldMsg);
                    Object newValue = method.invoke(newMsg);

                    // Vectors are compared by size only; 2 versus 3 entries is logged as name=[2]
                    // and name=[3].
                    if (newValue instanceof LongLongVector) {
                        if (LongLongVector.class.cast(newValue).size() != LongLongVector.class.cast(oldValue).size()) {
                            oldSb.append(method.getName()).append("=[").append("" + LongLongVector.class.cast(oldValue).size()).append("]");
                            newSb.append(method.getName()).append("=[").append("" + LongLongVector.class.cast(newValue).size()).append("]");
                        }
                    } else if (newValue instanceof TCDataContactVector) {
                        if (TCDataContactVector.class.cast(newValue).size() != TCDataContactVector.class.cast(oldValue).size()) {
                            newSb.append(method.getName()).append("=[").append("" + TCDataContactVector.class.cast(newValue).size()).append("]");
                            oldSb.append(method.getName()).append("=[").append("" + TCDataContactVector.class.cast(oldValue).size()).append("]");
                        }
                    } else if (oldValue != newValue) {
                        // Pairs whose string forms both mention com.prisatro.corefacade are
                        // skipped; other differing pairs compare by toString, and null on just one
                        // side counts as a difference.
                        if (!(newValue != null && newValue.toString().contains("com.prisatro.corefacade")
                                && oldValue != null && oldValue.toString().contains("com.prisatro.corefacade"))) {
                            if (newValue == null || oldValue == null || !newValue.toString().equals(oldValue.toString())) {
                                newSb.append(method.getName()).append("=").append(newValue + " ");
                                oldSb.append(method.getName()).append("=").append(oldValue + " ");
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Any reflection failure is rethrown unchecked and so leaves diffPayloads and the
            // update task.
            throw new RuntimeException(e);
        }

        Log.e(TAG, "printDiffForDebug new:" + newSb.toString());
        Log.e(TAG, "printDiffForDebug old:" + oldSb.toString());
    }

    /**
     * payloads starts as null and stays null when the ids differ or no check fires, which makes
     * the caller send a plain change notification.
     */
    private List<Object> diffPayloads(@NonNull TCDataMessage oldMsg, @NonNull TCDataMessage newMsg) {
        List<Object> payloads = null;
        // Just to ensure we deal with same message
        if (oldMsg.getMessageId() == newMsg.getMessageId()) {
            if (oldMsg.getIsGroupChat()) {
                int oldCount = oldMsg.getPeersLiked() == null ? 0 : (int) oldMsg.getPeersLiked().size();
                int newCount = newMsg.getPeersLiked() == null ? 0 : (int) newMsg.getPeersLiked().size();
                if (oldCount != newCount) {
                    payloads = ConversationChatUtils.ConversationFlag.addUnique(payloads, ChatHistoryAdapter.Payload.Caption);
                }

                // In group chats the read-peer count is compared only while both messages are in
                // STATUS_READ_AND_SHOW_STATUS.
                if (oldMsg.getSendStatus() == ConversationMessageSendStatus.STATUS_READ_AND_SHOW_STATUS && newMsg.getSendStatus() == ConversationMessageSendStatus.STATUS_READ_AND_SHOW_STATUS) {
                    int oldPeersRead = oldMsg.getPeersRead() == null ? 0 : (int) oldMsg.getPeersRead().size();
                    int newPeersRead = newMsg.getPeersRead() == null ? 0 : (int) newMsg.getPeersRead().size();
                    if (oldPeersRead != newPeersRead) {
                        payloads = ConversationChatUtils.ConversationFlag.addUnique(payloads, ChatHistoryAdapter.Payload.Caption);
                    }
                }
            }

            int oldLikeCount = oldMsg.getPeersLiked() == null ? 0 : (int) oldMsg.getPeersLiked().size();
            int newLikeCount = newMsg.getPeersLiked() == null ? 0 : (int) newMsg.getPeersLiked().size();
            if (oldLikeCount != newLikeCount) {
                payloads = ConversationChatUtils.ConversationFlag.addUnique(payloads, ChatHistoryAdapter.Payload.Caption);
            }

            // A change in send status or read flag also refreshes the caption.
            boolean statusChanged = oldMsg.getSendStatus() != newMsg.getSendStatus();
            boolean readChanged = oldMsg.getRead() != newMsg.getRead();

            if (statusChanged || readChanged) {
                payloads = ConversationChatUtils.ConversationFlag.addUnique(payloads, ChatHistoryAdapter.Payload.Caption);
            }

            // A changed play timestamp marks the audio playing state for rebinding.
            if (oldMsg.getPlayTimestamp() != newMsg.getPlayTimestamp()) {
                payloads = ConversationChatUtils.ConversationFlag.addUnique(payloads, ConversationChatUtils.ConversationFlag.AudioPlaying);
            }

            // String.valueOf turns null into "null", so two null media ids compare equal without a
            // null check.
            if (!String.valueOf(oldMsg.getMediaId()).equals(String.valueOf(newMsg.getMediaId()))) {
                payloads = ConversationChatUtils.ConversationFlag.addUnique(payloads, ConversationChatUtils.ConversationFlag.MediaId);
            }

            if (!String.valueOf(oldMsg.getPath()).equals(String.valueOf(newMsg.getPath()))) {
                payloads = ConversationChatUtils.ConversationFlag.addUnique(payloads, ConversationChatUtils.ConversationFlag.Path);
            }
        }

        // Runs whether or not the message ids matched.
        printDiffForDebug(oldMsg, newMsg);

        return payloads;
    }

    /**
     * Each polled task is run when runPending is true, then its handler callback is removed so it
     * cannot fire again later.
     */
    private void clearPendingUpdates(boolean runPending) {
        Runnable task;

        while ((task = pendingUpdates.poll()) != null) {
            if (runPending) {
                task.run();
            }

            mHandler.removeCallbacks(task);
        }

        Log.d(TAG, "clearPendingUpdates");
    }

    /**
     * Queued change tasks are run before the whole adapter is rebound.
     */
    public void notifyMessageSetChanged() {
        Log.d(TAG, "notifyMessageSetChanged");

        clearPendingUpdates(true);
        activity.getChatHistoryView().getAdapter().notifyMessageSetChanged();
    }

    /**
     * Core index 0 maps to the last adapter position: with 20 rows, index 0 gives 19 and index 19
     * gives 0.
     */
    int toReversedIndex(int availableItemsCount, int coreDataIndex) {
        return availableItemsCount - coreDataIndex - 1;
    }
}
