/*
 * Turns messaging-core callbacks into Android notifications, toasts, badge refreshes and sounds
 * for chat messages. A new message goes through onGlobalNewMessageReceived into handleNewMessage,
 * which refreshes the summary table, picks a path from the message type and the unread counts, and
 * calls showMessageNotification once for each conversation to be shown. That method builds a
 * styled builder, adds actions by message kind, and posts it once PushMsgNotifier returns the
 * bitmaps. Read receipts from a linked device are posted after a delay through mHandler and kept
 * in pendingReadReceipts, so a newer receipt or a cancel can drop them. init must run before any
 * callback, because every path reads the services it stores.
 */
package com.prisatro.app.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.RemoteInput;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.prisatro.VideoCapture.VideoCaptureRaw;
import com.prisatro.app.R;
import com.prisatro.app.ConversationUtils;
import com.prisatro.app.MainApplication;
import com.prisatro.app.MultiAppUtils;
import com.prisatro.app.PushMsgNotifier;
import com.prisatro.app.browser.BrowserActivity;
import com.prisatro.app.model.contacts.ContactNames;
import com.prisatro.app.model.tc.AudioMailWrapper;
import com.prisatro.app.model.tc.CallLogWrapper;
import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.app.model.tc.ConversationWrapperCache;
import com.prisatro.app.model.tc.GroupChatEventWrapper;
import com.prisatro.app.model.tc.LocationMessageWrapper;
import com.prisatro.app.model.tc.MessageWrapper;
import com.prisatro.app.model.tc.MessageWrapperFactory;
import com.prisatro.app.model.tc.MusicMessageWrapper;
import com.prisatro.app.model.tc.PictureMessageWrapper;
import com.prisatro.app.model.tc.SystemMessageWrapper;
import com.prisatro.app.model.tc.TCMessageWrapperSurprise;
import com.prisatro.app.model.tc.VideomailMessageWrapper;
import com.prisatro.app.model.tc.YfjMessageWrapper;
import com.prisatro.app.receiver.ProcessNotificationActivity;
import com.prisatro.app.screens.tc.LockscreenActivitySWIG;
import com.prisatro.app.service.WearInputService;
import com.prisatro.app.settings.toggles.InappSoundPreference;
import com.prisatro.app.settings.toggles.InappVibrationPreference;
import com.prisatro.app.settings.toggles.NotificationSoundPreference;
import com.prisatro.app.sound.SoundPlayer;
import com.prisatro.app.sound.ToastHelper;
import com.prisatro.app.util.TangoAppBadge;
import com.prisatro.call_base.CallHandler;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.screens.picture.PictureDownscaler;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.call_base.util.BILogger;
import com.prisatro.call_base.util.cache.BitmapFiles;
import com.prisatro.call_base.util.cache.BitmapTransformer;
import com.prisatro.call_base.util.cache.ProfileImageCache;
import com.prisatro.corefacade.accountinfo.UserInfoService;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactHelpService;
import com.prisatro.corefacade.contacts.ContactService;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.tc.TCDataContact;
import com.prisatro.corefacade.tc.TCDataContactVectorConstPointerWrapper;
import com.prisatro.corefacade.tc.TCDataConversationSummary;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.corefacade.tc.TCDataMessagePointerWrapper;
import com.prisatro.corefacade.tc.TCGlobalHandler;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.corefacade.util.PhoneNumber;
import com.prisatro.corefacade.util.StringVector;
import com.prisatro.util.ClientCrashReporter;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.CallMode;
import com.prisatro.xmpp.SessionMessages.ConversationMessageType;
import com.prisatro.xmpp.SessionMessages.ForwardMessageResultType;
import com.prisatro.xmpp.SessionMessages.UpdateConversationSummarySource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Overrides the TCGlobalHandler callbacks. The protected methods (badge refresh, posting, large
 * icon, picture loading, naming, BI bundles, foreground check) wrap static helpers, so a subclass
 * can replace any of them without touching the notification logic.
 */
class MessageNotificationHandler extends TCGlobalHandler {
    Context context;
    /**
     * Builds the content and action PendingIntents for a conversation, and its active ids are
     * cleared at the start of handleNewMessage.
     */
    GlobalHandlersManager.NotificationIntentFactory notificationPoster;
    ContactService contactService;
    ContactHelpService contactHelpService;
    FeedbackLogger feedbackLogger;
    TCService tcService;
    UserInfoService userInfoService;
    /**
     * Only its base priority is read, for the YFJ notification.
     */
    NotificationPriority notificationConfig;
    /**
     * Asked once per new message; when it says skip, only the lockscreen check runs and no
     * notification is built.
     */
    GlobalHandlersManager.Limiter notificationFilter;
    /**
     * One Toast is created lazily and reused, so a new forward result replaces the text of the
     * toast already showing instead of stacking another.
     */
    private Toast toast;
    /**
     * Runs the delayed read-receipt runnables. removeCallbacks only finds a runnable posted to
     * this same handler, so every schedule and cancel must go through this field.
     */
    Handler mHandler;
    /**
     * Stays null until initHighlightColor runs. After that, 0 means the theme gave no usable text
     * color and no colour span is applied.
     */
    private Integer highlightColor = null;
    /**
     * Maps a conversation id to its scheduled read-receipt runnable, so each conversation has at
     * most one receipt waiting. The runnable removes its own entry when it runs.
     */
    private final Map<String, Runnable> pendingReadReceipts = new HashMap();
    /**
     * Passed as the last argument to ProfileImageCache.fetchProfileImage when the live-stream big
     * picture is requested.
     */
    private final ListenerHolder pictureLoader = new ListenerHolder();

    /** Unread conversation, ordered by the send time of its last message. */
    private static class ConversationEntry implements Comparable {
        /**
         * Key used to look the conversation summary up again once the entries are sorted.
         */
        String conversationId;
        /**
         * Built from the last message's send time in milliseconds. It is never null for entries
         * made by buildSortedEntries.
         */
        Date sendDate;

        /**
         * Raw Comparable, so the argument is cast, and comparing with anything other than a
         * ConversationEntry throws ClassCastException.
         */
        public int compareTo(Object another) {
            return compareSendDate((ConversationEntry) another);
        }

        public ConversationEntry(String conversationId, Date sendDate) {
            this.conversationId = conversationId;
            this.sendDate = sendDate;
        }

        /**
         * Ascending by date. For example, an entry sent at 10:00 sorts before one sent at 10:05,
         * so after Collections.sort the most recent conversation is the last element. The callers
         * rely on this when they take the last ten.
         */
        public int compareSendDate(ConversationEntry conv) {
            return this.sendDate.compareTo(conv.sendDate);
        }
    }

    /**
     * Leaves every service null; init has to be called before the core delivers any callback.
     */
    public MessageNotificationHandler() {
    }

    @Override // com.prisatro.corefacade.tc.TCGlobalHandler
    public void onGlobalUnreadConversationCountChanged() {
        Log.d("Tango.GlobalHandlersManagerSWIG", "onGlobalUnreadConversationCountChanged");
        updateBadgeCount();
    }

    protected void updateBadgeCount() {
        TangoAppBadge.refreshAppBadge(this.context);
    }

    @Override // com.prisatro.corefacade.tc.TCGlobalHandler
    public void onGlobalUnreadMessageCountChanged(boolean isReadBySecondPhone) {
        Log.d("Tango.GlobalHandlersManagerSWIG", "onGlobalUnreadMessageCountChanged - read by linked device " + isReadBySecondPhone);
        if (isReadBySecondPhone) {
            resetNotifications();
        }
    }

    /**
     * Stores the collaborators without checking them; a null passed here fails later, at the first
     * callback that uses it.
     */
    public void init(Context c, ContactService csrv, ContactHelpService contactHelpService, FeedbackLogger feedbackLogger, TCService tcsrv, UserInfoService uisrv, GlobalHandlersManager.NotificationIntentFactory np, NotificationPriority npc, GlobalHandlersManager.Limiter notiflt, Handler handler) {
        this.context = c;
        this.contactService = csrv;
        this.contactHelpService = contactHelpService;
        this.feedbackLogger = feedbackLogger;
        this.tcService = tcsrv;
        this.userInfoService = uisrv;
        this.notificationPoster = np;
        this.notificationConfig = npc;
        this.notificationFilter = notiflt;
        this.mHandler = handler;
    }

    @Override // com.prisatro.corefacade.tc.TCGlobalHandler
    public void onGlobalMessageSent(TCDataMessagePointerWrapper messagePointer) {
        Log.d("Tango.GlobalHandlersManagerSWIG", "onGlobalMessageSent message id = " + messagePointer.getPtr().getMessageId() + ", message type = " + messagePointer.getPtr().getType());
        ConversationUtils.updateUnreadCount(messagePointer.getPtr().getType());
    }

    @Override // com.prisatro.corefacade.tc.TCGlobalHandler
    public void onGlobalMessageFailedToSend(TCDataMessagePointerWrapper messagePointer) {
        Log.d("Tango.GlobalHandlersManagerSWIG", "onGlobalMessageFailedToSend");
        Context c = TangoApplication.getInstance().getApplicationContext();
        String appName = MultiAppUtils.getInstance().getAppName();
        String bodyString = c.getResources().getString(R.string.tc_message_not_sent_notification_text);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(c, NotificationChannels.getChannelId(TangoApplication.getNotificationManager(), 0)).setSmallIcon(R.drawable.ic_stat_notify_tango).setTicker(bodyString).setDefaults(NotificationCompat.DEFAULT_VIBRATE).setContentTitle(appName).setContentText(bodyString).setAutoCancel(true).setSound(TangoUtils.getResourceUri(R.raw.message_send_error_tango)).setCategory("err").setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // A null icon lets the application decorate the builder with its default large icon.
        applyLargeIcon(builder, null);
        builder.setContentIntent(getProcessIntent());
        NotificationManagerCompat nmgr = NotificationManagerCompat.from(c);
        // Id 7 is fixed, so a second send failure replaces the first notification instead of
        // adding another.
        nmgr.notify(7, builder.build());
    }

    @Override // com.prisatro.corefacade.tc.TCGlobalHandler
    public void onGlobalMessageForwardResultReturned(TCDataMessagePointerWrapper messagePointer, int resultCode, TCDataContactVectorConstPointerWrapper failedContacts, boolean isFromActivity) {
        Log.d("Tango.GlobalHandlersManagerSWIG", "onGlobalMessageForwardResultReturned: resultCode=" + resultCode);
        TCDataMessage message = messagePointer.getPtr();
        switch (resultCode) {
            case ForwardMessageResultType.FORWARD_SUCCESS:
                showToast(getForwardResultMessage(message));
                return;
            case ForwardMessageResultType.FORWARD_FAIL:
                showToast(getForwardFailedMessage(message));
                return;
            case ForwardMessageResultType.FORWARD_BY_SMS_NEEDED:
            default:
                return;
            case ForwardMessageResultType.FORWARD_IN_PROGRESS:
                showToast(R.string.forward_message_controller_message_forwarding_in_process);
                return;
        }
    }

    @Override // com.prisatro.corefacade.tc.TCGlobalHandler
    public void onGlobalMessageReadStatusChanged(TCDataMessagePointerWrapper wmessage, final String accountId, boolean isSecond) {
        super.onGlobalMessageReadStatusChanged(wmessage, accountId, isSecond);
        if (isSecond) {
            final TCDataMessage message = wmessage.getPtr();
            final String conversationId = message.getConversationId();
            if (MainApplication.getInstance2().isAppInForeground2()) {
                return;
            }
            final Contact contact = this.contactService.getContactByAccountId(accountId);
            if (contact == null) {
                return;
            }
            // Delayed so that a newer read receipt for the same conversation replaces this one.
            Runnable runnable = new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    // Foreground is checked again at run time, because the app may have come
                    // forward during the delay.
                    if (MainApplication.getInstance2().isAppInForeground2()) {
                        return;
                    }
                    final Context c = TangoApplication.getInstance().getApplicationContext();
                    // The short name goes both into the body text and into the payload, so the
                    // opened screen can show who read the message.
                    final String readByShortDisplayName = contact.getShortDisplayName(MessageNotificationHandler.this.contactHelpService);
                    boolean isGroupChat = message.getIsGroupChat();
                    String bodyDisplayName = contact.getDisplayName(MessageNotificationHandler.this.contactHelpService);
                    // For a group, the title becomes the group name when the summary exists and
                    // the name is not empty; otherwise it stays the reader's full display name.
                    if (isGroupChat) {
                        TCDataConversationSummary summary = MessageNotificationHandler.this.tcService.getConversationSummaryById(conversationId);
                        if (summary != null) {
                            String groupName = summary.getGroupName();
                            if (!TextUtils.isEmpty(groupName)) {
                                bodyDisplayName = groupName;
                            }
                        }
                    }
                    // MISSED_CALL_MESSAGE messages show the missed-call summary string in place of
                    // the message text.
                    String messageTextDisplayName = message.getType() == ConversationMessageType.MISSED_CALL_MESSAGE ? c.getString(R.string.read_status_message_summary_missed_call) : MessageNotificationHandler.this.getMessageModel(message).getText(c, true, null);
                    // The localized string takes two arguments: the reader's short name, then the
                    // message text or missed-call summary.
                    String messageTextBody = c.getResources().getString(R.string.tc_message_message_read_by_person, readByShortDisplayName, messageTextDisplayName);
                    // The visible text is a fixed prefix symbol, then for groups the same group
                    // symbol that addGroupPrefix uses, then a space and the body; the ticker keeps
                    // the plain body.
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                    stringBuilder.append((CharSequence) "\u2713");
                    if (isGroupChat) {
                        stringBuilder.append((CharSequence) "\ud83d\udc65");
                    }
                    stringBuilder.append(" ");
                    stringBuilder.append((CharSequence) messageTextBody);
                    // The user's sound setting both picks the channel through createChannel and
                    // decides whether the sent sound is attached.
                    boolean isNotify = MessageNotificationHandler.this.userInfoService.getNotificationSoundEnabled();
                    final String notificationChannelId = MessageNotificationHandler.this.createChannel(TangoApplication.getNotificationManager(), isNotify);
                    final NotificationCompat.Builder builder = new NotificationCompat.Builder(c, notificationChannelId).setSmallIcon(R.drawable.ic_stat_notify_tango).setTicker(messageTextBody).setDefaults(NotificationCompat.DEFAULT_VIBRATE).setContentTitle(bodyDisplayName).setContentText(stringBuilder).setAutoCancel(true).setCategory("status");
                    if (isNotify) {
                        builder.setSound(TangoUtils.getResourceUri(R.raw.message_sent_new));
                    }
                    // Priority 0 while social notifications are suppressed, otherwise 1.
                    builder.setPriority(SocialNotificationManager.getInstance().isSuppressed() ? 0 : 1);
                    MessageNotificationHandler.this.applyLargeIcon(builder, null);
                    // The payload marks the intent as coming from a read-status notification. The
                    // same bundle is reused for the View action added later, so both open the
                    // screen the same way.
                    final Bundle payload = new Bundle();
                    payload.putBoolean("EXTRA_FROM_NOTIFICATION_READ_STATUS", true);
                    payload.putString("EXTRA_NOTIFICATION_READ_STATUS_READER", readByShortDisplayName);
                    // The content intent targets this message id, and its BI bundle logs the
                    // receipt notification as activated.
                    final PendingIntent intent = MessageNotificationHandler.this.createPendingIntent(conversationId, Integer.valueOf(message.getMessageId()), false, payload, BILogger.toBundle(MessageNotificationHandler.this.feedbackLogger.createTCReadReceiptNotificationLogParams(FeedbackLogger.TCReadReceiptNotificationActionType.TC_READ_RECEIPT_NOTIFICATION_ACTIVATED)));
                    builder.setContentIntent(intent);
                    final NotificationCompat.WearableExtender bigStyle = new NotificationCompat.WearableExtender();
                    // The picture load is asynchronous. The callback checks foreground once more
                    // and only then adds the call and view actions, sets the background, and posts
                    // under the conversation's notification id, replacing any earlier notification
                    // for it.
                    MessageNotificationHandler.this.loadContactPicture(conversationId, isGroupChat, contact, new PushMsgNotifier.BitmapCallback() {
                        @Override // com.prisatro.app.PushMsgNotifier.BitmapCallback
                        public void onBitmapsReady(Bitmap contactImage, Bitmap content) {
                            if (MainApplication.getInstance2().isAppInForeground2()) {
                                return;
                            }
                            int notificationId = TCNotificationManager.getNotificationId(conversationId);
                            MessageNotificationHandler.this.addAudioCallActionIfPossible(builder, bigStyle, conversationId, contact, notificationId, BILogger.toBundle(MessageNotificationHandler.this.feedbackLogger.createTCReadReceiptNotificationLogParams(FeedbackLogger.TCReadReceiptNotificationActionType.TC_READ_RECEIPT_NOTIFICATION_CTA_CALL)));
                            MessageNotificationHandler.this.addMessageViewAction(builder, bigStyle, message, payload, BILogger.toBundle(MessageNotificationHandler.this.feedbackLogger.createTCReadReceiptNotificationLogParams(FeedbackLogger.TCReadReceiptNotificationActionType.TC_READ_RECEIPT_NOTIFICATION_CTA_VIEW)));
                            bigStyle.setBackground(content);
                            builder.extend(bigStyle);
                            MessageNotificationHandler.this.applyLargeIcon(builder, contactImage);
                            TCNotificationManager.notifyCompat(c, conversationId, builder);
                        }
                    });
                    // The entry is removed once the runnable has run, before the picture arrives,
                    // so a later cancel for this conversation finds nothing to remove.
                    MessageNotificationHandler.this.pendingReadReceipts.remove(conversationId);
                }
            };
            // Putting the new runnable returns the one it displaces. That one is pulled from the
            // handler, so only the latest receipt for a conversation fires.
            Runnable previous = this.pendingReadReceipts.put(conversationId, runnable);
            if (previous != null) {
                this.mHandler.removeCallbacks(previous);
            }
            // The delay comes from userInfoService at scheduling time, so a change to it affects
            // only receipts scheduled afterwards.
            this.mHandler.postDelayed(runnable, this.userInfoService.getNotifyOnReadReceiptDelayTimeMs());
            this.feedbackLogger.logTCReadReceiptNotificationAction(FeedbackLogger.TCReadReceiptNotificationActionType.TC_READ_RECEIPT_NOTIFICATION_SCHEDULED);
        }
    }

    @android.support.annotation.NonNull
    private String createChannel(@android.support.annotation.NonNull NotificationManager nm, boolean playSound) {
        return NotificationChannels.getChannelId(nm, playSound ? isAppInForeground() ? 0 : 1 : 2);
    }

    @Override // com.prisatro.corefacade.tc.TCGlobalHandler
    public void onGlobalMessageReadNotificationShouldCancel(String conversationId) {
        super.onGlobalMessageReadNotificationShouldCancel(conversationId);
        Runnable pending = this.pendingReadReceipts.remove(conversationId);
        if (pending != null) {
            this.mHandler.removeCallbacks(pending);
            this.feedbackLogger.logTCReadReceiptNotificationAction(FeedbackLogger.TCReadReceiptNotificationActionType.TC_READ_RECEIPT_NOTIFICATION_CANCELLED);
        }
    }

    /**
     * localizableString is the raw sound resource passed to getResourceUri and is used only when
     * alwaysPlaySound is true. noNotification sets priority 0 instead of 1. summaryModel and
     * summary describe the same conversation.
     */
    private void showMessageNotification(final TCDataContact sender, TCDataMessage message, MessageWrapper messageModel, final ConversationSummaryWrapper summaryModel, TCDataConversationSummary summary, boolean noNotification, boolean alwaysPlaySound, int localizableString) {
        String subject = getDisplayName(sender);
        CharSequence body;
        // When the wrapper cannot produce text it throws IllegalStateException, and then no
        // notification is posted for this message.
        try {
            body = messageModel.getText(this.context, true, null);
        } catch (IllegalStateException e) {
            return;
        }
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, createChannel(TangoApplication.getNotificationManager(), alwaysPlaySound));
        NotificationCompat.Style style;
        CharSequence shortBodyText;
        CharSequence titleText;
        // The inbox layout is used when the unread count is not exactly 1 and the in-app banner is
        // off. With one unread message, or with the banner on, the big-text layout is used. For
        // example, 3 unread with the banner off gives the inbox.
        if (summary.getUnreadMessageCount() != 1 && !SocialNotificationManager.getInstance().isInAppBannerEnabled()) {
            if (summary.getIsGroupChat()) {
                // In a group the ticker shows the group name and a count of new messages; a
                // one-to-one chat shows the sender and the latest text, unless the message is a
                // group event.
                shortBodyText = buildTickerText(this.context, summaryModel.getDisplayName(), this.context.getResources().getString(R.string.tc_notification_new_messages, Integer.valueOf(summary.getUnreadMessageCount())));
                titleText = addGroupPrefix(summaryModel.getDisplayName());
            } else {
                shortBodyText = !(messageModel instanceof GroupChatEventWrapper) ? buildTickerText(this.context, subject, body) : body;
                titleText = subject;
            }
            // The collapsed text becomes the count string, replacing the latest message body.
            body = this.context.getResources().getString(R.string.tc_notification_new_messages, Integer.valueOf(summary.getUnreadMessageCount()));
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle(builder);
            style = inboxStyle;
            String conversationId = summary.getConversationId();
            // The message table is refreshed with 20 before it is read, so the size and the
            // indexes used by the loop come from the same refreshed table.
            this.tcService.tryUpdateConversationMessageTable(conversationId, 20);
            int maxDisplayIndex = Math.max(((int) this.tcService.getConversationMessageTableSize(conversationId)) - 1, 0);
            // One inbox line for each of the last (at most five) unread messages.
            for (int i = Math.max(((int) this.tcService.getConversationMessageTableSize(conversationId)) - Math.min(summary.getUnreadMessageCount(), 5), 0); i <= maxDisplayIndex; i++) {
                TCDataMessage dataMessage = this.tcService.getConversationMessage(conversationId, i);
                if (dataMessage == null) {
                    Log.e("Tango.GlobalHandlersManagerSWIG", "dataMessage == null, summary.getConversationId() == " + conversationId + ", i == " + i);
                } else {
                    MessageWrapper messageModel2 = getMessageModel(dataMessage);
                    // Group lines get a coloured sender name before the text. One-to-one lines
                    // show the text alone, and a line whose text throws is left out.
                    if (summary.getIsGroupChat()) {
                        inboxStyle.addLine(buildContentText(this.context, ContactNames.getNameOrUnknown(messageModel2.getSender()), messageModel2.getText(this.context, true, null)));
                    } else if (messageModel2 != null) {
                        try {
                            inboxStyle.addLine(messageModel2.getText(this.context, true, null));
                        } catch (IllegalStateException e) {
                        }
                    } else {
                        Log.e("Tango.GlobalHandlersManagerSWIG", "currentMessageWrapper = null for conversationId=" + summary.getConversationId());
                    }
                }
            }
            // Lines beyond the five shown are counted into the summary text. For example, 8 unread
            // gives 3, shown as a plural "plus others" line; 5 or fewer sets no summary.
            int notDisplayedLines = summary.getUnreadMessageCount() - 5;
            if (notDisplayedLines > 0) {
                inboxStyle.setSummaryText(this.context.getResources().getQuantityString(R.plurals.tc_notification_content_plus_other_messages, notDisplayedLines, Integer.valueOf(notDisplayedLines)));
            }
        } else {
            // Single-message layout. In a group the expanded body gets the sender's coloured name
            // in front, and the title gets the group prefix.
            shortBodyText = messageModel instanceof GroupChatEventWrapper ? body : buildTickerText(this.context, subject, body);
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            style = bigTextStyle;
            if (summary.getIsGroupChat()) {
                titleText = addGroupPrefix(summaryModel.getDisplayName());
                body = buildContentText(this.context, ContactNames.getNameOrUnknown(sender), body);
            } else {
                titleText = subject;
            }
            bigTextStyle.setBigContentTitle(titleText);
            bigTextStyle.bigText(body);
        }
        String deeplink = message.getPushDeeplink();
        // A message with a push deeplink opens that link. Otherwise it opens the conversation,
        // with a BI bundle tagged as a banner tap.
        PendingIntent intent = TextUtils.isEmpty(deeplink) ? createPendingIntent(message.getConversationId(), null, false, createCallBundle(sender, BILogger.TC_TYPE, "banner")) : createDeeplinkIntent(deeplink);
        // setWhen uses the message send time, so the shade orders it by when it was sent rather
        // than by when it was posted.
        builder.setContentIntent(intent).setSmallIcon(R.drawable.ic_stat_notify_tango).setTicker(shortBodyText).setWhen(message.getTimeSend()).setAutoCancel(true).setContentTitle(titleText).setContentText(body).setStyle(style).setCategory("msg").setPriority(noNotification ? 0 : 1);
        // A contact with a default phone number is attached as a tel: person, formatted by
        // ProfileNames.
        PhoneNumber backNumber = sender.getDefaultPhoneNumber();
        if (backNumber != null) {
            builder.addPerson("tel:" + ProfileNames.formatPhoneNumber(backNumber));
        }
        // A sound is attached only when alwaysPlaySound is true. Vibration is then added in the
        // background, or in the foreground when in-app vibration is enabled.
        if (alwaysPlaySound) {
            builder.setSound(TangoUtils.getResourceUri(localizableString));
            if (!isAppInForeground() || InappVibrationPreference.isInappVibrationEnabled()) {
                builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
            }
        }
        final NotificationCompat.WearableExtender bigStyle = new NotificationCompat.WearableExtender();
        // The wear voice reply needs the KITKAT_WATCH API level or later. Below it the wearable
        // extender only gets the other actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            addWearReplyAction(bigStyle, summaryModel, sender);
        }
        // The same button bundle is passed to every action added below, so each action logs the
        // same sender and the context "button".
        Bundle displayedBundle = createCallBundle(sender, BILogger.TC_TYPE, "button");
        // The first wrapper type that matches decides the actions, so the order of these checks
        // matters. All branches except CallLogWrapper try the audio call action first, then add
        // one action specific to the content.
        if (messageModel instanceof SystemMessageWrapper) {
            String conversationId2 = message.getConversationId();
            int notificationId = getNotificationId(summary);
            NotificationCompat.Builder builder2 = builder;
            addAudioCallActionIfPossible(builder2, bigStyle, conversationId2, sender, notificationId, displayedBundle);
            addReplyAction(builder2, bigStyle, summaryModel, sender, message, displayedBundle);
        } else if (messageModel instanceof CallLogWrapper) {
            // For an incoming missed call, a video call action is tried first unless the call mode
            // is CALL_MODE_AUDIO. The audio call action is added when the mode is CALL_MODE_AUDIO
            // or the video action could not be added. Other call log types get no call action.
            if (((CallLogWrapper) messageModel).getCallType() == CallLogWrapper.CallType.IN_MISSED && (message.getCallMode() == CallMode.CALL_MODE_AUDIO || !addVideoCallActionIfPossible(builder, sender, displayedBundle))) {
                addAudioCallActionIfPossible(builder, bigStyle, message.getConversationId(), sender, getNotificationId(summary), displayedBundle);
            }
            // A call log always gets the reply action, or a View fallback when the conversation is
            // read-only or the sender is a system account.
            addReplyAction(builder, bigStyle, summaryModel, sender, message, displayedBundle);
        } else if ((messageModel instanceof AudioMailWrapper) || (messageModel instanceof MusicMessageWrapper) || (messageModel instanceof TCMessageWrapperSurprise)) {
            String conversationId3 = message.getConversationId();
            int notificationId2 = getNotificationId(summary);
            NotificationCompat.Builder builder3 = builder;
            addAudioCallActionIfPossible(builder3, bigStyle, conversationId3, sender, notificationId2, displayedBundle);
            addPlayAction(builder3, bigStyle, message.getConversationId(), Integer.valueOf(message.getMessageId()), displayedBundle);
        } else if (messageModel instanceof VideomailMessageWrapper) {
            String conversationId4 = message.getConversationId();
            int notificationId3 = getNotificationId(summary);
            NotificationCompat.Builder builder4 = builder;
            addAudioCallActionIfPossible(builder4, bigStyle, conversationId4, sender, notificationId3, displayedBundle);
            addViewAction(builder4, bigStyle, message.getConversationId(), Integer.valueOf(message.getMessageId()), displayedBundle);
        } else if (messageModel instanceof PictureMessageWrapper) {
            String conversationId5 = message.getConversationId();
            int notificationId4 = getNotificationId(summary);
            NotificationCompat.Builder builder5 = builder;
            addAudioCallActionIfPossible(builder5, bigStyle, conversationId5, sender, notificationId4, displayedBundle);
            addViewPictureAction(builder5, bigStyle, message.getConversationId(), Integer.valueOf(message.getMessageId()), displayedBundle);
        } else if ((messageModel instanceof GroupChatEventWrapper) && message.getType() == ConversationMessageType.GROUP_CHAT_JOIN_MESSAGE) {
            String conversationId6 = message.getConversationId();
            int notificationId5 = getNotificationId(summary);
            NotificationCompat.Builder builder6 = builder;
            addAudioCallActionIfPossible(builder6, bigStyle, conversationId6, sender, notificationId5, displayedBundle);
            addSendMessageAction(builder6, bigStyle, summaryModel, message, displayedBundle);
        } else if (messageModel instanceof LocationMessageWrapper) {
            String conversationId7 = message.getConversationId();
            int notificationId6 = getNotificationId(summary);
            NotificationCompat.Builder builder7 = builder;
            addAudioCallActionIfPossible(builder7, bigStyle, conversationId7, sender, notificationId6, displayedBundle);
            addViewLocationAction(builder7, bigStyle, message.getConversationId(), Integer.valueOf(message.getMessageId()), displayedBundle);
        } else {
            String conversationId8 = message.getConversationId();
            int notificationId7 = getNotificationId(summary);
            NotificationCompat.Builder builder8 = builder;
            addAudioCallActionIfPossible(builder8, bigStyle, conversationId8, sender, notificationId7, displayedBundle);
            addMessageViewAction(builder8, bigStyle, message, null, displayedBundle);
        }
        // The count is read now, before the asynchronous picture load, so the badge number on the
        // notification matches the state that was notified.
        final int unreadCount = summary.getUnreadMessageCount();
        // Posting waits for the bitmaps; the background, the wearable extension, the large icon
        // and the number are applied only then, just before posting.
        loadPictureAsync(messageModel, new PushMsgNotifier.BitmapCallback() {
            @Override // com.prisatro.app.PushMsgNotifier.BitmapCallback
            public void onBitmapsReady(Bitmap contactImage, Bitmap content) {
                bigStyle.setBackground(content);
                builder.extend(bigStyle);
                MessageNotificationHandler.this.applyLargeIcon(builder, contactImage);
                builder.setNumber(unreadCount);
                Log.i("Tango.GlobalHandlersManagerSWIG", "calling TCnotificationManager.notify(): builder=" + builder + " summary=" + summaryModel.getDisplayName());
                MessageNotificationHandler.this.postNotification(builder, summaryModel);
                MessageNotificationHandler.this.logNotificationShown(BILogger.TC_TYPE, sender);
            }
        });
    }

    /**
     * Posts through TCNotificationManager, which takes the summary so it can key the notification
     * to the conversation.
     */
    protected void postNotification(NotificationCompat.Builder aVar, ConversationSummaryWrapper summary) {
        TCNotificationManager.notify2(this.context, aVar, summary);
    }

    /**
     * Returns the same builder, so the call can be chained. A null icon leaves the choice of large
     * icon to the application.
     */
    protected NotificationCompat.Builder applyLargeIcon(NotificationCompat.Builder builder, Bitmap icon) {
        TangoApplication.getInstance().decorateNotification(builder, icon);
        return builder;
    }

    /**
     * The callback receives the contact image and the content bitmap for this message.
     */
    protected void loadPictureAsync(MessageWrapper messageModel, PushMsgNotifier.BitmapCallback callback) {
        PushMsgNotifier.showMessageNotification(this.context, messageModel, callback);
    }

    protected void loadContactPicture(String conversationId, boolean isGroup, Contact contact, PushMsgNotifier.BitmapCallback callback) {
        PushMsgNotifier.showContactNotification(this.context, conversationId, isGroup, contact, callback);
    }

    /**
     * The id comes from the conversation id, so every notification built for a conversation
     * replaces the previous one.
     */
    protected int getNotificationId(TCDataConversationSummary summary) {
        return TCNotificationManager.getNotificationId(summary.getConversationId());
    }

    /**
     * May return null, as the annotation says; the bundle records the UI context and both account
     * ids for BI.
     */
    @android.support.annotation.Nullable
    protected Bundle createCallBundle(Contact sender, String type, String context) {
        return BILogger.getInAppBannerReplyBundle(type, BILogger.getInstance().getUiContext(), sender.getAccountId(), BILogger.getAccountId2(), context);
    }

    /**
     * Called only after a message notification is actually posted, from the bitmap callback.
     */
    protected void logNotificationShown(String type, Contact peer) {
        BILogger.logInAppBannerReceived(type, BILogger.getInstance().getUiContext(), peer.getAccountId(), BILogger.getAccountId2());
    }

    protected String getDisplayName(Contact sender) {
        return ContactNames.getBestName(sender);
    }

    @Override // com.prisatro.corefacade.tc.TCGlobalHandler
    public void onGlobalNewMessageReceived(TCDataMessagePointerWrapper messagePointer, boolean generateNotification, boolean alwaysPlaySound) {
        try {
            handleNewMessage(messagePointer, generateNotification, alwaysPlaySound);
        } catch (Exception e) {
            ClientCrashReporter.getInstance().reportException(new IllegalStateException("10869: Unexpected exception in onGlobalNewMessageReceived", e));
        }
    }

    /**
     * Order matters: the summary table is refreshed first so that the counts, the badge and the
     * conversation summary read below all reflect the new message.
     */
    protected void handleNewMessage(TCDataMessagePointerWrapper messagePointer, boolean generateNotification, boolean alwaysPlaySound) {
        this.tcService.tryUpdateConversationSummaryTable(UpdateConversationSummarySource.SOURCE_NOTIFICATION);
        Log.d("Tango.GlobalHandlersManagerSWIG", "onGlobalNewMessageReceived: generateNotification = " + generateNotification + ", playSound = " + alwaysPlaySound + ", unreadConversationCount = " + this.tcService.getUnreadConversatonCount() + ", totalUnreadMessageCount = " + this.tcService.getTotalUnreadMessageCount());
        updateBadgeCount();
        TCDataMessage message = messagePointer.getPtr();
        MessageWrapper messageModel = getMessageModel(message);
        TCDataContact sender = messageModel.getSender();
        // With no summary for the conversation, handling stops after the badge refresh: no sound
        // and no lockscreen.
        ConversationSummaryWrapper summaryModel = getConversationModel(this.tcService.getConversationSummaryById(message.getConversationId()));
        if (summaryModel == null) {
            return;
        }
        // True for system accounts or while social notifications are suppressed; it is passed as
        // noNotification, which lowers the priority to 0.
        boolean isNotify = sender.isTCSystemAccount() || SocialNotificationManager.getInstance().isSuppressed();
        final TCDataConversationSummary summary = summaryModel.getSummary();
        // Active ids are cleared before any branch runs, including the deeplink and limiter
        // branches that post nothing here.
        this.notificationPoster.clearActiveIds();
        // A DEEPLINK_MESSAGE message (logged as a deeplink message) produces only the deeplink
        // push. It returns before the limiter, the sound and the lockscreen check.
        if (messageModel.getMessage().getType() == ConversationMessageType.DEEPLINK_MESSAGE) {
            Log.d("Tango.GlobalHandlersManagerSWIG", "onGlobalNewMessageReceived: A deeplink message. Create a push notification.");
            String shortBody = messageModel.getMessage().getPushText();
            String deeplink = messageModel.getMessage().getUrl();
            PushMsgNotifier.getInstance().notifyDeeplinkMessage(shortBody, deeplink, alwaysPlaySound);
            return;
        } else if (this.notificationFilter.shouldSkip()) {
            showLockscreenIfNeeded(message);
            return;
        } else {
            // No unread messages means no notification, but the sound branch below can still play
            // when alwaysPlaySound is true.
            if (summary.getUnreadMessageCount() == 0) {
                Log.d("Tango.GlobalHandlersManagerSWIG", "onGlobalNewMessageReceived: Aborting, conversation for which we're notified does not have any unread messages.");
                generateNotification = false;
            }
            // The foreground sound differs from the background one; this id is used by every
            // notification and fallback sound below.
            int newMessageStringId = isAppInForeground() ? R.raw.new_message_foreground : R.raw.new_message_tango;
            // Both global counts must also be positive, so a message that is already read
            // everywhere only reaches the sound fallback.
            if (generateNotification && this.tcService.getUnreadConversatonCount() > 0 && this.tcService.getTotalUnreadMessageCount() > 0) {
                // Computed before any text is built, so the coloured sender names use the theme
                // color.
                initHighlightColor();
                // YFJ_V2_MESSAGE and LIVE_STREAM_CREATE_MESSAGE messages get their own notification
                // first. When they are the only unread message in the conversation, handling stops
                // after the lockscreen check. Otherwise the regular message notification is built
                // as well.
                if (messageModel.getMessage().getType() == ConversationMessageType.YFJ_V2_MESSAGE) {
                    // The cast relies on the wrapper factory returning a YfjMessageWrapper for
                    // this message type.
                    showYfjNotification((YfjMessageWrapper) messageModel);
                    if (summary.getUnreadMessageCount() == 1) {
                        showLockscreenIfNeeded(message);
                        return;
                    }
                }
                if (messageModel.getMessage().getType() == ConversationMessageType.LIVE_STREAM_CREATE_MESSAGE) {
                    showLiveStreamNotification(messageModel);
                    if (summary.getUnreadMessageCount() == 1) {
                        showLockscreenIfNeeded(message);
                        return;
                    }
                }
                // The multi path runs when unread conversations are not exactly one and the banner
                // is off. It cancels this conversation's notification first, then rebuilds
                // notifications for the newest conversations. For example, 13 entries give indexes
                // 3 to 12.
                if (this.tcService.getUnreadConversatonCount() != 1 && !SocialNotificationManager.getInstance().isInAppBannerEnabled()) {
                    TCNotificationManager.cancelByConversation(summary.getConversationId(), this.context);
                    ArrayList<String> conversationIds = getUnreadConversationIds();
                    ArrayList<ConversationEntry> sortedEntries = new ArrayList<>();
                    buildSortedEntries(conversationIds, sortedEntries);
                    // Only the ten most recent conversations get a notification of their own.
                    for (int i = sortedEntries.size() > 10 ? sortedEntries.size() - 10 : 0; i < sortedEntries.size(); i++) {
                        // Each conversation is notified from its own last message and sender, not
                        // from the message that arrived.
                        ConversationSummaryWrapper summaryModel2 = getConversationModel(this.tcService.getConversationSummaryById(sortedEntries.get(i).conversationId));
                        MessageWrapper messageModel2 = getMessageModel(summaryModel2.getSummary().getLast());
                        TCDataContact sender2 = messageModel2.getSender();
                        boolean isNotify2 = sender2.isTCSystemAccount() || SocialNotificationManager.getInstance().isSuppressed();
                        Log.d("Tango.GlobalHandlersManagerSWIG", "onGlobalNewMessageReceived: multi showNotification(" + summaryModel2.getSummary().getConversationId() + ")");
                        showMessageNotification(sender2, messageModel2.getMessage(), messageModel2, summaryModel2, summaryModel2.getSummary(), isNotify2, alwaysPlaySound, newMessageStringId);
                    }
                    // Entries beyond the ten shown are summed into one group notification, or the
                    // group notification is cancelled when nothing is left over.
                    updateMoreUnreadNotification2(sortedEntries, true);
                } else {
                    Log.d("Tango.GlobalHandlersManagerSWIG", "onGlobalNewMessageReceived: showNotification(" + summary.getConversationId() + ")");
                    showMessageNotification(sender, message, messageModel, summaryModel, summary, isNotify, alwaysPlaySound, newMessageStringId);
                }
            } else if (alwaysPlaySound) {
                // With no notification, the shared SoundPlayer plays when it exists; otherwise the
                // sound is played through ToastHelper on the application context.
                if (SoundPlayer.isInstanceCreated()) {
                    SoundPlayer.getInstance().playSound(isAppInForeground() ? 3 : 0);
                } else {
                    ToastHelper.playSoundAsNotification(TangoApplication.getInstance().getApplicationContext(), newMessageStringId);
                }
            }
            // Runs after every path that reaches this block, whether a notification, a sound, or
            // nothing was produced.
            showLockscreenIfNeeded(message);
        }
    }

    /**
     * Wrappers come from a cache, so repeated lookups of one summary return the wrapper
     * ConversationWrapperCache keeps.
     */
    protected ConversationSummaryWrapper getConversationModel(TCDataConversationSummary summary) {
        return ConversationWrapperCache.getOrCreate(summary);
    }

    /**
     * Each message is wrapped by MessageWrapperFactory, and the wrapper's class then drives the
     * text and the action choice.
     */
    protected MessageWrapper getMessageModel(TCDataMessage message) {
        return MessageWrapperFactory.getOrCreate(message);
    }

    /**
     * Both callers pass true, which gives priority 0. The group notification appears only when
     * more than ten entries exist; for example, 13 entries give 3 not displayed.
     */
    private void updateMoreUnreadNotification2(ArrayList<ConversationEntry> sortedEntries, boolean isNotify) {
        int conversationsNotDisplayed = sortedEntries.size() - 10;
        Log.i("Tango.GlobalHandlersManagerSWIG", "updateMoreUnreadNotification(): conversations not displayed = " + conversationsNotDisplayed);
        if (conversationsNotDisplayed > 0) {
            // The time of the entry at index 10 of the ascending list is used as the notification
            // time.
            long timeSend = getMessageModel(getConversationModel(this.tcService.getConversationSummaryById(sortedEntries.get(10).conversationId)).getSummary().getLast()).getMessage().getTimeSend();
            // Channel index 2, the same index createChannel gives when there is no sound, so the
            // group notification is silent.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, NotificationChannels.getChannelId(TangoApplication.getNotificationManager(), 2));
            String contentTitle = this.context.getResources().getString(R.string.tc_notification_new_conversations, Integer.valueOf(this.tcService.getUnreadConversatonCount()));
            String contentText = this.context.getResources().getQuantityString(R.plurals.tc_notification_content_plus_other_conversations, conversationsNotDisplayed, Integer.valueOf(conversationsNotDisplayed));
            builder.setContentIntent(getProcessIntent()).setSmallIcon(R.drawable.ic_stat_notify_tango).setTicker(contentText).setWhen(timeSend).setAutoCancel(true).setContentTitle(contentTitle).setContentText(contentText).setCategory("msg").setPriority(isNotify ? 0 : 1);
            applyLargeIcon(builder, null);
            TCNotificationManager.notifyGroup(this.context, builder);
            return;
        }
        TCNotificationManager.cancelGroupNotification(this.context);
    }

    /**
     * Only conversations whose summary reports notification option 1 are kept, in the core's
     * order; the result is sorted later by buildSortedEntries.
     */
    private ArrayList<String> getUnreadConversationIds() {
        StringVector unreadConvIds = this.tcService.getUnreadConversationIDs();
        ArrayList<String> flatConvIds = new ArrayList<>();
        for (int i = 0; i < unreadConvIds.size(); i++) {
            if (this.tcService.getConversationSummaryById(unreadConvIds.get(i)).getNotificationOption() == 1) {
                flatConvIds.add(unreadConvIds.get(i));
            }
        }
        return flatConvIds;
    }

    /**
     * Everything is cancelled first and then rebuilt from current state, so notifications for
     * conversations read on another device disappear. Rebuilt notifications pass alwaysPlaySound
     * false, so no sound is attached.
     */
    public void resetNotifications() {
        Log.i("Tango.GlobalHandlersManagerSWIG", "JAZZ-651 resetTCNotifications");
        TCNotificationManager.cancelAll(this.context);
        this.tcService.tryUpdateConversationSummaryTable(UpdateConversationSummarySource.SOURCE_NOTIFICATION);
        ArrayList<String> conversationIds = getUnreadConversationIds();
        ArrayList<ConversationEntry> sortedEntries = new ArrayList<>();
        buildSortedEntries(conversationIds, sortedEntries);
        for (int i = sortedEntries.size() > 10 ? sortedEntries.size() - 10 : 0; i < sortedEntries.size(); i++) {
            ConversationSummaryWrapper summaryModel = getConversationModel(this.tcService.getConversationSummaryById(sortedEntries.get(i).conversationId));
            MessageWrapper messageModel = getMessageModel(summaryModel.getSummary().getLast());
            TCDataContact sender = messageModel.getSender();
            boolean isNotify = sender.isTCSystemAccount() || SocialNotificationManager.getInstance().isSuppressed();
            Log.d("Tango.GlobalHandlersManagerSWIG", "resetTCNotifications: multi showNotification(" + summaryModel.getSummary().getConversationId() + ")");
            showMessageNotification(sender, messageModel.getMessage(), messageModel, summaryModel, summaryModel.getSummary(), isNotify, false, 0);
        }
        updateMoreUnreadNotification2(sortedEntries, true);
    }

    /**
     * Fills the caller's list, which is expected to be empty, then sorts it oldest first. Each id
     * must still have a summary with a last message.
     */
    private void buildSortedEntries(ArrayList<String> conversationIds, ArrayList<ConversationEntry> sortedEntries) {
        for (int i = 0; i < conversationIds.size(); i++) {
            ConversationSummaryWrapper summaryModel = getConversationModel(this.tcService.getConversationSummaryById(conversationIds.get(i)));
            MessageWrapper messageModel = getMessageModel(summaryModel.getSummary().getLast());
            sortedEntries.add(new ConversationEntry(summaryModel.getSummary().getConversationId(), new Date(messageModel.getMessage().getTimeSend())));
        }
        Collections.sort(sortedEntries);
    }

    @Override // com.prisatro.corefacade.tc.TCGlobalHandler
    public void onGlobalMessageContentDownloaded(TCDataMessagePointerWrapper messagePointer) {
        TCDataMessage message = messagePointer.getPtr();
        try {
            switch (message.getType()) {
                case ConversationMessageType.VIDEO_MESSAGE:
                    PictureDownscaler.copyToTempVideo(message.getPath(), this.context);
                    break;
                case ConversationMessageType.IMAGE_MESSAGE:
                case ConversationMessageType.EXTERNAL_MESSAGE_WITH_IMAGE:
                    PictureDownscaler.copyToTempPicture(message.getPath(), this.context);
                    break;
                default:
                    Log.e("Tango.GlobalHandlersManagerSWIG", "Requesting saving data for unsupported type " + message.getType());
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * The lockscreen activity is shown only when the conversation is muted.
     */
    protected void showLockscreenIfNeeded(TCDataMessage message) {
        ConversationSummaryWrapper summary = getConversationModel(this.tcService.getConversationSummaryById(message.getConversationId()));
        if (summary.isMuted()) {
            LockscreenActivitySWIG.show(this.context, message);
        }
    }

    /**
     * Posts the live-stream notification under the fixed id 19 once two loads finish: the contact
     * thumbnail from PushMsgNotifier and the big picture from ProfileImageCache.
     */
    private void showLiveStreamNotification(final MessageWrapper messageModel) {
        final TCDataMessage message = messageModel.getMessage();
        final TCDataContact sender = message.getPeer();
        final String subject = getDisplayName(sender);
        final String bodyText = this.context.getString(R.string.tc_live_streaming);
        final PendingIntent intent = createPendingIntent(message.getConversationId(), null, false, createCallBundle(sender, BILogger.TC_TYPE, "banner"));
        final boolean isForeground = isAppInForeground();
        int newMessageStringId = isForeground ? R.raw.new_message_foreground : R.raw.new_message_tango;
        Uri notificationSound = TangoUtils.getResourceUri(newMessageStringId);
        // Sound is attached when notification sound is on, or when in-app sound is on and the app
        // is in the foreground; otherwise the uri is null and the silent channel is used.
        final Uri uri = NotificationSoundPreference.isNotificationSoundEnabled() || (InappSoundPreference.isInappSoundEnabled() && TangoApplication.getInstance().getAppRunningState() == TangoApplication.AppState.APP_STATE_FOREGROUND) ? notificationSound : null;
        final Bitmap[] thumbnails = new Bitmap[1];
        final Bitmap[] bigPictures = new Bitmap[1];
        // The notification is posted once both the contact thumbnail and the big picture are done.
        final AtomicInteger pending = new AtomicInteger(2);
        final Runnable showIfReady = new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // Each of the two loads calls this once; the call that brings the count to zero
                // builds the notification, and earlier calls return.
                if (pending.decrementAndGet() != 0) {
                    return;
                }
                String conversationId = message.getConversationId();
                // If the conversation was read while the pictures loaded, nothing is posted.
                if (MessageNotificationHandler.this.tcService.getConversationSummaryById(conversationId).getUnreadMessageCount() == 0) {
                    Log.i("Tango.GlobalHandlersManagerSWIG", "Message already read, drop notification");
                    return;
                }
                boolean hasSound = uri != null;
                String channelId = MessageNotificationHandler.this.createChannel(TangoApplication.getNotificationManager(), hasSound);
                // Fixed vibration pattern and high priority, with the copied contact thumbnail as
                // the large icon.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(MessageNotificationHandler.this.context, channelId).setContentIntent(intent).setContentTitle(subject).setContentText(bodyText).setSmallIcon(R.drawable.ic_stat_notify_tango).setTicker(bodyText).setWhen(message.getTimeSend()).setAutoCancel(true).setVibrate(new long[]{500, 3000, 1000, 3000, 1000, 1000}).setSound(uri).setCategory("social").setPriority(NotificationCompat.PRIORITY_HIGH).setLargeIcon(thumbnails[0]);
                Bitmap bigPicture = bigPictures[0];
                // When the big picture failed to load, the notification keeps the plain layout
                // without BigPictureStyle.
                if (bigPicture != null) {
                    builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bigPicture));
                }
                MessageNotificationHandler.this.applyLargeIcon(builder, null);
                Notification notification = builder.build();
                // Id 19 is fixed, so each live-stream notification replaces the previous one.
                NotificationManagerCompat.from(MessageNotificationHandler.this.context).notify(19, notification);
            }
        };
        loadPictureAsync(messageModel, new PushMsgNotifier.BitmapCallback() {
            @Override // com.prisatro.app.PushMsgNotifier.BitmapCallback
            public void onBitmapsReady(Bitmap contactImage, Bitmap content) {
                // The copy is immutable and keeps the callback's bitmap config.
                Bitmap copy = contactImage.copy(contactImage.getConfig(), false);
                thumbnails[0] = copy;
                showIfReady.run();
            }
        });
        // The thumbnail url is fetched through the profile image cache; each listener outcome
        // except onLoading counts down once.
        ProfileImageCache.fetchProfileImage(message.getThumbnailUrl(), 0, new ProfileImageCache.ProfileImageListener() {
            // Decodes the file cropped to the dimension resources, places it into the layout's
            // image view, and draws that view into a new ARGB_8888 bitmap of the same size.
            private void renderBigPicture(@android.support.annotation.NonNull String path) {
                Resources res = MessageNotificationHandler.this.context.getResources();
                int width = res.getDimensionPixelSize(R.dimen.live_notify_big_picture_width);
                int height = res.getDimensionPixelSize(R.dimen.live_notify_big_picture_height);
                Bitmap thumbnail = BitmapFiles.decode(new BitmapFiles.FileStreamSource(path), new BitmapFiles.ScaledSampleSize(width, height, BitmapTransformer.ScaleType.CROP));
                View view = LayoutInflater.from(MessageNotificationHandler.this.context).inflate(R.layout.notify_live_big_picture, null);
                ((ImageView) view.findViewById(R.id.image)).setImageBitmap(thumbnail);
                Bitmap bigPicture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bigPicture);
                view.measure(width, height);
                view.layout(0, 0, width, height);
                view.draw(canvas);
                bigPictures[0] = bigPicture;
                showIfReady.run();
            }

            @Override // com.prisatro.call_base.util.cache.ProfileImageCache.ProfileImageListener
            public void onLoading(@android.support.annotation.NonNull String key) {
            }

            @Override // com.prisatro.call_base.util.cache.ProfileImageCache.ProfileImageListener
            public void onDownloaded(@android.support.annotation.NonNull String key, @android.support.annotation.NonNull String path) {
                renderBigPicture(path);
            }

            @Override // com.prisatro.call_base.util.cache.ProfileImageCache.ProfileImageListener
            public void onCached(@android.support.annotation.NonNull String key, @android.support.annotation.NonNull String path) {
                renderBigPicture(path);
            }

            @Override // com.prisatro.call_base.util.cache.ProfileImageCache.ProfileImageListener
            public void onFailed(@android.support.annotation.NonNull String key) {
                showIfReady.run();
            }
        }, this.pictureLoader);
    }

    /**
     * Builds a big-text notification from the YFJ push text and posts it under the fixed id 13
     * once the contact image loads. Sound follows the same rule as the live-stream notification.
     */
    private void showYfjNotification(final YfjMessageWrapper messageModel) {
        Log.v("Tango.GlobalHandlersManagerSWIG", "showYFJNotification");
        final TCDataMessage message = messageModel.getMessage();
        final TCDataContact sender = messageModel.getSender();
        String subject = getDisplayName(sender);
        String bodyText = messageModel.getPushText();
        final boolean isForeground = isAppInForeground();
        int newMessageStringId = isForeground ? R.raw.new_message_foreground : R.raw.new_message_tango;
        Uri notificationSound = TangoUtils.getResourceUri(newMessageStringId);
        boolean isNotify = NotificationSoundPreference.isNotificationSoundEnabled() || (InappSoundPreference.isInappSoundEnabled() && TangoApplication.getInstance().getAppRunningState() == TangoApplication.AppState.APP_STATE_FOREGROUND);
        final Uri uri = isNotify ? notificationSound : null;
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, createChannel(TangoApplication.getNotificationManager(), uri != null));
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(subject);
        bigTextStyle.bigText(bodyText);
        // Priority comes from notificationConfig rather than from suppression, unlike the regular
        // message notifications.
        builder.setContentIntent(createPendingIntent(message.getConversationId(), null, false, createCallBundle(sender, BILogger.YFJ_TYPE, "banner"))).setSmallIcon(R.drawable.ic_stat_notify_tango).setTicker(bodyText).setWhen(message.getTimeSend()).setAutoCancel(true).setContentTitle(subject).setContentText(bodyText).setDefaults(NotificationCompat.DEFAULT_VIBRATE).setSound(uri).setStyle(bigTextStyle).setCategory("social").setPriority(this.notificationConfig.getBasePriority());
        NotificationCompat.WearableExtender bigStyle = new NotificationCompat.WearableExtender();
        // Id 13 is passed to the call action so it matches the id the notification is posted under
        // below.
        addAudioCallActionIfPossible(builder, bigStyle, message.getConversationId(), sender, 13, createCallBundle(sender, BILogger.CALL_TYPE, "button"));
        addWelcomeAction(builder, bigStyle, message.getConversationId(), Integer.valueOf(message.getMessageId()), createCallBundle(sender, BILogger.CALL_TYPE, "button"));
        loadPictureAsync(messageModel, new PushMsgNotifier.BitmapCallback() {
            @Override // com.prisatro.app.PushMsgNotifier.BitmapCallback
            public void onBitmapsReady(Bitmap contactImage, Bitmap content) {
                MessageNotificationHandler.this.applyLargeIcon(builder, contactImage);
                Notification notification = builder.build();
                NotificationManagerCompat.from(MessageNotificationHandler.this.context).notify(13, notification);
            }
        });
    }

    /**
     * Runs once per handler: the first call stores 0 before reading the theme, so later calls
     * return at once even when no color was found.
     */
    private void initHighlightColor() {
        if (this.highlightColor != null) {
            return;
        }
        this.highlightColor = 0;
        int styleId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.TextAppearance_Material_Notification_Title : android.R.style.TextAppearance_StatusBar_EventContent_Title;
        TypedArray ta = this.context.obtainStyledAttributes(styleId, new int[]{android.R.attr.textColor});
        int baseTextColor = ta.getColor(0, 0);
        if (baseTextColor != 0) {
            // Example: a theme text color with alpha 255 gives 204, raised to the minimum alpha
            // resource if that is larger; the RGB channels are kept.
            int alpha = Math.max((int) (0.8f * Color.alpha(baseTextColor)), this.context.getResources().getInteger(R.integer.tc_notification_big_view_highlight_min_alpha));
            this.highlightColor = Integer.valueOf(Color.argb(alpha, Color.red(baseTextColor), Color.green(baseTextColor), Color.blue(baseTextColor)));
        }
        ta.recycle();
    }

    /**
     * Bold sender name with the ticker separator; no colour span.
     */
    private CharSequence buildTickerText(Context context, CharSequence subject, CharSequence body) {
        return buildStyledText(context, subject, body, R.string.tc_notification_ticker_separator, true, false);
    }

    /**
     * Coloured sender name with the content separator; not bold.
     */
    private CharSequence buildContentText(Context context, CharSequence subject, CharSequence body) {
        return buildStyledText(context, subject, body, R.string.tc_notification_content_separator, false, true);
    }

    /**
     * The spans cover only the subject's length at the start. An empty or null subject gets no
     * span, and a highlight of 0 skips the colour.
     */
    private CharSequence buildStyledText(Context context, CharSequence subject, CharSequence body, int messageId, boolean bold, boolean coloured) {
        CharSequence full = TextUtils.concat(subject, context.getResources().getString(messageId), body);
        SpannableString spannable = new SpannableString(full);
        if (!TextUtils.isEmpty(subject)) {
            if (coloured) {
                initHighlightColor();
                if (this.highlightColor.intValue() != 0) {
                    spannable.setSpan(new ForegroundColorSpan(this.highlightColor.intValue()), 0, subject.length(), 0);
                }
            }
            if (bold) {
                spannable.setSpan(new StyleSpan(1), 0, subject.length(), 0);
            }
        }
        return spannable;
    }

    /**
     * The same group symbol as the read-receipt text, then a space and the name.
     */
    private CharSequence addGroupPrefix(CharSequence subject) {
        return TextUtils.concat("\ud83d\udc65", " ", subject);
    }

    /**
     * Opens the default processing activity; used by the send-error and group notifications, which
     * have no single conversation.
     */
    private PendingIntent getProcessIntent() {
        return ProcessNotificationActivity.createDefaultIntent(this.context);
    }

    private PendingIntent createPendingIntent(String convID, Integer msgID, boolean openKeyboard) {
        return createPendingIntent(convID, msgID, openKeyboard, null);
    }

    /**
     * Passes a null base bundle; only the last bundle is filled.
     */
    private PendingIntent createPendingIntent(String convID, Integer msgID, boolean openKeyboard, Bundle extras) {
        return createPendingIntent(convID, msgID, openKeyboard, null, extras);
    }

    private PendingIntent createPendingIntent(String convID, Integer msgID, boolean openKeyboard, Bundle baseExtras, Bundle extras) {
        // All conversation intents go through notificationPoster, which receives the keyboard flag
        // and both bundles.
        return this.notificationPoster.buildPendingIntent(convID, msgID, openKeyboard, baseExtras, extras);
    }

    private PendingIntent createCallIntent(@android.support.annotation.NonNull Contact peer, CallHandler.CallVideoMode mode, int notificationId, Bundle extras) {
        return ProcessNotificationActivity.createCallIntent(this.context, peer.getAccountId(), mode, 8, 0, notificationId, extras);
    }

    /**
     * Adds the audio call action only for a registered user, a peer that is not a system account,
     * a stranger or a group conversation. It goes to both the phone and the wear actions and
     * returns whether it was added.
     */
    private boolean addAudioCallActionIfPossible(NotificationCompat.Builder builder, NotificationCompat.WearableExtender bigStyle, String convId, Contact peer, int notificationId, Bundle extras) {
        boolean isSelfRegisteredTC = this.userInfoService.isRegistered();
        boolean peerSupportsAudioCall = !this.tcService.isGroupConversation(convId);
        boolean peerIsStranger = peer.isStranger();
        Log.d("Tango.GlobalHandlersManagerSWIG", "addAudioCallActionIfPossible: isSelfRegistered=" + isSelfRegisteredTC + " peerSupportsAudioCall=" + peerSupportsAudioCall);
        if (!peer.isTCSystemAccount() && isSelfRegisteredTC && peerSupportsAudioCall && !peerIsStranger) {
            NotificationCompat.Action action = new NotificationCompat.Action(R.drawable.ic_audio_call_white, this.context.getString(R.string.tc_notification_action_call), createCallIntent(peer, CallHandler.CallVideoMode.VIDEO_OFF, notificationId, extras));
            builder.addAction(action);
            // The BI bundle is also stored on the builder extras under "bi", so it travels with
            // the notification itself.
            builder.getExtras().putBundle("bi", extras);
            bigStyle.addAction(action);
            return true;
        }
        return false;
    }

    /**
     * A video call needs at least one camera as well as a registered user and a peer that is
     * neither a system account nor a stranger. It is added to the phone only, with id -1 in the
     * call intent.
     */
    private boolean addVideoCallActionIfPossible(NotificationCompat.Builder builder, Contact peer, Bundle extras) {
        boolean selfSupportsVideoCall;
        if (VideoCaptureRaw.getCameraCount() <= 0) {
            selfSupportsVideoCall = false;
        } else {
            selfSupportsVideoCall = true;
        }
        boolean isSelfRegisteredTC = this.userInfoService.isRegistered();
        boolean peerIsStranger = peer.isStranger();
        Log.d("Tango.GlobalHandlersManagerSWIG", "addVideoCallActionIfPossible: isSelfRegistered=" + isSelfRegisteredTC + " selfSupportsVideoCall=" + selfSupportsVideoCall + " peerSupportsVideoCall=true");
        if (!peer.isTCSystemAccount() && isSelfRegisteredTC && selfSupportsVideoCall && !peerIsStranger) {
            builder.addAction(R.drawable.ic_video_call_white, this.context.getString(R.string.tc_notification_action_call), createCallIntent(peer, CallHandler.CallVideoMode.VIDEO_ON, -1, extras));
            builder.getExtras().putBundle("bi", extras);
            return true;
        }
        return false;
    }

    /**
     * A conversation that is read-only for this user, or a system-account sender, gets the View
     * action instead of Reply.
     */
    private void addReplyAction(NotificationCompat.Builder builder, NotificationCompat.WearableExtender bigStyle, ConversationSummaryWrapper summary, TCDataContact sender, TCDataMessage message, Bundle extras) {
        if (!summary.isReadOnlyFor(this.userInfoService, this.contactHelpService) && !sender.isTCSystemAccount()) {
            // The keyboard flag is true, so tapping Reply opens the conversation ready to type.
            PendingIntent intent = createPendingIntent(summary.getSummary().getConversationId(), null, true, extras);
            builder.addAction(new NotificationCompat.Action(R.drawable.ic_tc_notification_action_reply, this.context.getString(R.string.tc_notification_action_reply), intent));
            return;
        }
        addMessageViewAction(builder, bigStyle, message, null, extras);
    }

    /**
     * The voice-reply label uses the peer's first name, and the action carries the RemoteInput so
     * the watch collects the reply.
     */
    private void addWearReplyAction(NotificationCompat.WearableExtender bigStyle, ConversationSummaryWrapper summary, TCDataContact peer) {
        RemoteInput remoteInput = WearInputService.buildRemoteInput(this.context.getString(R.string.tc_notification_action_remote_input_voice, peer.getFirstName()));
        PendingIntent intent = createWearReplyIntent(summary.getSummary().getConversationId());
        bigStyle.addAction(new NotificationCompat.Action.Builder(R.drawable.ic_tc_notification_wear_action_reply, this.context.getString(R.string.tc_notification_action_remote_input_voice, peer.getFirstName()), intent).addRemoteInput(remoteInput).build());
    }

    private PendingIntent createWearReplyIntent(String conversationId) {
        Intent intent = WearInputService.createReplyIntent(this.context, conversationId);
        // Request code 0 with FLAG_UPDATE_CURRENT, so a matching existing PendingIntent takes this
        // intent's extras.
        return PendingIntent.getService(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Opens the conversation at this message id; the same action object is added to the phone and
     * the wearable.
     */
    private void addPlayAction(NotificationCompat.Builder builder, NotificationCompat.WearableExtender bigStyle, String convID, Integer msgID, Bundle extras) {
        PendingIntent intent = createPendingIntent(convID, msgID, false, extras);
        NotificationCompat.Action action = new NotificationCompat.Action(R.drawable.ic_tc_notification_action_play, this.context.getString(R.string.tc_notification_action_play), intent);
        builder.addAction(action);
        bigStyle.addAction(action);
    }

    /**
     * A push deeplink wins over the conversation. extras becomes the base bundle and clickBundle
     * the BI bundle.
     */
    private void addMessageViewAction(NotificationCompat.Builder builder, NotificationCompat.WearableExtender bigStyle, TCDataMessage message, Bundle extras, Bundle clickBundle) {
        String deeplink = message.getPushDeeplink();
        PendingIntent intent = TextUtils.isEmpty(deeplink) ? createPendingIntent(message.getConversationId(), null, false, extras, clickBundle) : createDeeplinkIntent(deeplink);
        NotificationCompat.Action action = new NotificationCompat.Action(R.drawable.ic_tc_notification_action_view, this.context.getString(R.string.tc_notification_action_view), intent);
        builder.addAction(action);
        bigStyle.addAction(action);
    }

    /**
     * Uses the play icon with the "view" label.
     */
    private void addViewAction(NotificationCompat.Builder builder, NotificationCompat.WearableExtender bigStyle, String convID, Integer msgID, Bundle extras) {
        PendingIntent intent = createPendingIntent(convID, msgID, false, extras);
        NotificationCompat.Action action = new NotificationCompat.Action(R.drawable.ic_tc_notification_action_play, this.context.getString(R.string.tc_notification_action_view), intent);
        builder.addAction(action);
        bigStyle.addAction(action);
    }

    private void addViewPictureAction(NotificationCompat.Builder builder, NotificationCompat.WearableExtender bigStyle, String convID, Integer msgID, Bundle extras) {
        PendingIntent intent = createPendingIntent(convID, msgID, false, extras);
        NotificationCompat.Action action = new NotificationCompat.Action(R.drawable.ic_tc_notification_action_view_picture, this.context.getString(R.string.tc_notification_action_view), intent);
        builder.addAction(action);
        bigStyle.addAction(action);
    }

    private void addViewLocationAction(NotificationCompat.Builder builder, NotificationCompat.WearableExtender bigStyle, String convID, Integer msgID, Bundle extras) {
        PendingIntent intent = createPendingIntent(convID, msgID, false, extras);
        NotificationCompat.Action action = new NotificationCompat.Action(R.drawable.ic_tc_notification_action_view_location, this.context.getString(R.string.tc_notification_action_view), intent);
        builder.addAction(action);
        bigStyle.addAction(action);
    }

    /**
     * A read-only conversation falls back to View; otherwise the action opens the conversation
     * with the keyboard shown.
     */
    private void addSendMessageAction(NotificationCompat.Builder builder, NotificationCompat.WearableExtender bigStyle, ConversationSummaryWrapper summary, TCDataMessage message, Bundle extras) {
        if (summary.isReadOnly()) {
            addMessageViewAction(builder, bigStyle, message, null, extras);
            return;
        }
        PendingIntent intent = createPendingIntent(summary.getSummary().getConversationId(), null, true, extras);
        NotificationCompat.Action action = new NotificationCompat.Action(R.drawable.ic_tc_notification_action_view, this.context.getString(R.string.tc_notification_action_send_message), intent);
        builder.addAction(action);
        bigStyle.addAction(action);
    }

    /**
     * Opens the conversation at the message without extras; the BI bundle is stored only on the
     * builder extras, and only when it is not null.
     */
    private void addWelcomeAction(NotificationCompat.Builder builder, NotificationCompat.WearableExtender bigStyle, String convID, Integer msgID, Bundle extras) {
        PendingIntent intent = createPendingIntent(convID, msgID, false);
        NotificationCompat.Action action = new NotificationCompat.Action(R.drawable.ic_tc_notification_action_reply, this.context.getString(R.string.tc_notification_action_welcome), intent);
        builder.addAction(action);
        if (extras != null) {
            builder.getExtras().putBundle("bi", extras);
        }
        bigStyle.addAction(action);
    }

    /**
     * TEXT_MESSAGE, SPOTIFY_MESSAGE and SOCIAL_POST_MESSAGE report "sent", PROFILE_MESSAGE reports
     * a forwarded profile, and every other type reports a forwarded message.
     */
    private int getForwardResultMessage(TCDataMessage message) {
        switch (message.getType()) {
            case ConversationMessageType.TEXT_MESSAGE:
            case ConversationMessageType.SPOTIFY_MESSAGE:
            case ConversationMessageType.SOCIAL_POST_MESSAGE:
                return R.string.tc_message_sent;
            case ConversationMessageType.UNUSED_TYPE_29:
            case ConversationMessageType.MOOD_MESSAGE:
            case ConversationMessageType.MUSIC_MESSAGE:
            default:
                return R.string.forward_message_controller_message_forwarded;
            case ConversationMessageType.PROFILE_MESSAGE:
                return R.string.social_forward_profile_forwarded_confirmation;
        }
    }

    /**
     * Returns the same failure string for every message type.
     */
    private int getForwardFailedMessage(TCDataMessage message) {
        switch (message.getType()) {
            default:
                return R.string.forward_message_controller_message_forwarding_failed;
        }
    }

    @SuppressLint({"ShowToast"})
    private void showToast(int resid) {
        if (this.toast == null) {
            this.toast = Toast.makeText(this.context, "", Toast.LENGTH_SHORT);
        }
        this.toast.setText(resid);
        this.toast.show();
    }

    private PendingIntent createDeeplinkIntent(String deeplink) {
        Intent intent;
        Uri uri = Uri.parse(deeplink);
        if (Arrays.asList("http", "https").contains(uri.getScheme())) {
            intent = BrowserActivity.createIntent(this.context, uri, null);
        } else {
            String source = uri.getQueryParameter("source");
            if (TextUtils.isEmpty(source)) {
                uri = uri.buildUpon().appendQueryParameter("source", "psh_deeplink").build();
            }
            intent = new Intent("android.intent.action.VIEW", uri);
        }
        // Request code 0 and no flags for every deeplink.
        return PendingIntent.getActivity(this.context, 0, intent, 0);
    }

    /**
     * True only for APP_STATE_FOREGROUND; any other state counts as background.
     */
    protected boolean isAppInForeground() {
        return TangoApplication.getInstance().getAppRunningState() == TangoApplication.AppState.APP_STATE_FOREGROUND;
    }
}
