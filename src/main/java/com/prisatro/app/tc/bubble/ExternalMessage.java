/*
 * Bubble for a message from an outside source, carrying a logo, a display name, body text, a
 * thumbnail and a list of actions. The constructor picks one action with selectActionInfo. That
 * choice decides whether the bubble is clickable, whether the View menu entry appears, and what
 * openAction logs and opens. Taps and the View entry both end in openAction, which subclasses
 * override to open something else. These bubbles can be deleted but not forwarded or liked.
 */
package com.prisatro.app.tc.bubble;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.app.tc.bubble.binder.ExternalMessageBinder;
import com.prisatro.corefacade.logger.logger;
import com.prisatro.corefacade.tc.TCDataExternalActionInfo;
import com.prisatro.corefacade.tc.TCDataExternalMessageInfo;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.xmpp.SessionMessages.ExternalActionPlatformType;

import me.tango.android.chat.history.binder.MessageBinder;
import me.tango.android.chat.history.model.MessageBubble;

public class ExternalMessage extends BaseBubble {
    private final String logoUrl;
    private final String displayName;
    private final TCDataExternalActionInfo actionInfo;
    private final String mConversationId;

    public ExternalMessage(@android.support.annotation.NonNull TCDataMessage message) {
        super(message);

        logoUrl = message.getExternalSourceLogoUrl();
        displayName = message.getExternalSourceDisplayName();
        // May be null when no action has a matching platform; isBubbleClickable and getActionText
        // both check for that.
        actionInfo = selectActionInfo(getDataMessage().getExternalMessageInfo());
        mConversationId=message.getConversationId();
    }

    @Override
    public Class<? extends MessageBinder> getBinder() {
        return ExternalMessageBinder.class;
    }

    @Override
    public boolean canDelete() {
        return true;
    }

    @Override
    public boolean canForward() {
        return false;
    }

    @Override
    public @MessageBubble.Likeable int canLike() {
        return MessageBubble.Likeable.NO;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Relies on the possibly overridden isBubbleClickable, so View is offered exactly when the
        // bubble also reacts to a tap, and both paths lead to openAction.
        if (isBubbleClickable()) {
            ConversationChatUtils.MessageMenuOption.addToMenu(ConversationChatUtils.MessageMenuOption.View, menu);
        }
    }

    @Override
    public void onContextItemSelected(Context context, MenuItem item) {
        if (ConversationChatUtils.MessageMenuOption.View.matches(item)) {
            openAction(context);
        } else {
            super.onContextItemSelected(context, item);
        }
    }

    @Override
    public boolean isBubbleClickable() {
        // An action that reports hasActionUrl but holds an empty URL still leaves the bubble not
        // clickable.
        return actionInfo != null && actionInfo.hasActionUrl() && !TextUtils.isEmpty(actionInfo.getActionUrl());
    }

    @Override
    public void onBubbleClicked(@NonNull
    View view, @NonNull
    MessageBinder binder) {
        openAction(view.getContext());
    }

    protected void openAction(Context context) {
        // Logs the tap with the SDK session id, app id, conversation id and the chosen action's
        // text and URL. It then opens the action URL, passing the install URL as the second
        // argument to openUrlOrMarket.
        AppServices.getInstance().getCoreLogger().logTapSdkEvent(logger.getTc(),getDataMessage().getExternalMessageInfo().getSdkSessionId(),getDataMessage().getExternalMessageInfo().getAppId(), mConversationId, actionInfo.getActionText(),actionInfo.getActionUrl(),isFromMe(),false,actionInfo.getActionUrl());
            com.prisatro.call_base.TangoUtils.openUrlOrMarket(actionInfo.getActionUrl(), actionInfo.getInstallUrl(),context);

    }

    // Prefers the action for platform 2, falls back to platform 0
    private static TCDataExternalActionInfo selectActionInfo(TCDataExternalMessageInfo messageInfo) {
        // Scans every action once. The first one with the ANDROID platform is returned at once,
        // while each ANY action overwrites the fallback, so the last ANY seen wins. Actions
        // without a platform are skipped. For example, [ANY#1, no platform, ANY#2] gives ANY#2,
        // [ANY#1, ANDROID] gives ANDROID, and an empty list gives null.
        final int count = (int) messageInfo.getActionInfo().size();
        TCDataExternalActionInfo defaultAction = null;
        for (int i = 0; i < count; i++) {
            final TCDataExternalActionInfo action = messageInfo.getActionInfo().get(i);
            if (!action.hasPlatform()) {
                continue;
            }
            if (action.getPlatform() == ExternalActionPlatformType.EXTERNAL_ACTION_PLATFORM_ANDROID) {
                return action;
            }
            if (action.getPlatform() == ExternalActionPlatformType.EXTERNAL_ACTION_PLATFORM_ANY) {
                defaultAction = action;
            }
        }
        return defaultAction;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public CharSequence getDisplayName() {
        return displayName;
    }

    public String getThumbnailUrl() {
        return getDataMessage().getExternalMessageInfo().getPreviewThumbnailUrl();
    }

    public CharSequence getBodyText() {
        return getDataMessage().getExternalMessageInfo().getMessageText();
    }

    public CharSequence getActionText() {
        return actionInfo != null ? actionInfo.getActionText() : null;
    }
}
