/*
 * Chat bubble for a sticker whose payload is parsed once in the constructor, with the accessors
 * guarding against a failed parse. The bubble reports a fixed square size and requests the image
 * at that same size. It offers an Open sticker pack menu entry when the payload has a pack
 * placement id. On click it logs the tap and opens the sticker's link in the in-app browser, and
 * it falls back to the base behaviour when there is no link.
 */
package com.prisatro.app.tc.bubble;

import android.content.Context;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.prisatro.app.browser.BrowserActivity;
import com.prisatro.app.browser.BrowserOptions;
import com.prisatro.app.social.stickers.StickerAnalytics;
import com.prisatro.app.social.stickers.StickersManager;
import com.prisatro.app.stickers.StickerHelper;
import com.prisatro.app.tc.ConversationDetailActivity;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.app.tc.bubble.binder.StickerBubbleBinder;
import com.prisatro.corefacade.stickers.ImpressionContext;
import com.prisatro.corefacade.stickers.StickerMessage;
import com.prisatro.corefacade.tc.TCDataMessage;

import me.tango.android.chat.history.binder.MessageBinder;
import me.tango.android.chat.history.binder.StickerBinder;
import me.tango.android.chat.history.model.MessageSticker;
import me.tango.android.utils.ContextUtils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class ChatStickerMessage extends BaseBubble implements MessageSticker {
    /**
     * Null when the payload could not be turned into a StickerMessage; the accessors below guard
     * against this, and getStickerMessage passes the value on unchanged.
     */
    @Nullable
    private final StickerMessage stickerMessage;

    public ChatStickerMessage(@NonNull TCDataMessage message) {
        super(message);

        stickerMessage = StickerMessage.create(message.getPayloadData());
    }

    @Override
    public Class<? extends StickerBinder> getBinder() {
        return StickerBubbleBinder.class;
    }

    @Override
    public String getPictureUrl() {
        // An unparsed payload yields an empty URL instead of null.
        return stickerMessage == null ? "" : stickerMessage.getImageUrl(STICKER_SIZE, STICKER_SIZE);
    }

    @Override
    public int getPictureWidth() {
        // Both width and height report STICKER_SIZE, the same size requested in getPictureUrl.
        return STICKER_SIZE;
    }

    @Override
    public int getPictureHeight() {
        return STICKER_SIZE;
    }

    @Override
    public boolean isPlayable() {
        return false;
    }

    public boolean hasStickerLink() {
        return stickerMessage != null && !TextUtils.isEmpty(stickerMessage.getLink());
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);

        // getPackPlacementId returns null for an unparsed payload, and TextUtils.isEmpty treats
        // null as empty, so no entry is added in that case.
        if (!TextUtils.isEmpty(getPackPlacementId())) {
            ConversationChatUtils.MessageMenuOption.addToMenu(ConversationChatUtils.MessageMenuOption.OpenStickerPack, menu);
        }
    }

    protected String getPackPlacementId() {
        return stickerMessage == null ? null : stickerMessage.getPackPlacementId();
    }

    @Override
    public void onContextItemSelected(Context context, MenuItem menuItem) {
        if (ConversationChatUtils.MessageMenuOption.OpenStickerPack.matches(menuItem)) {
            openStickerPack(context);
        } else {
            super.onContextItemSelected(context, menuItem);
        }
    }

    private void openStickerPack(Context context) {
        StickerHelper.showStickerPackDialog(context, getPackPlacementId(), StickersManager.CollectionFilter.MIXED);
    }

    @Override
    public boolean isBubbleClickable() {
        // Because && binds tighter than ||, the bubble is clickable when the sticker has a
        // non-empty link, or otherwise whenever the base class says so; this matches the two
        // branches in onBubbleClicked.
        return stickerMessage != null && !TextUtils.isEmpty(stickerMessage.getLink()) || super.isBubbleClickable();
    }

    @Override
    public void onBubbleClicked(@NonNull View v, @NonNull MessageBinder binder) {
        if (stickerMessage != null && !TextUtils.isEmpty(stickerMessage.getLink())) {
            // The tap is logged with the sticker's protobuf before the browser opens.
            StickerAnalytics.logStickerLinkTapped(stickerMessage.getProtobuf());
            BrowserActivity.open(stickerMessage.getLink(), v.getContext(), new BrowserOptions());
        } else {
            super.onBubbleClicked(v, binder);
        }
    }

    @Nullable
    public ImpressionContext getImpressionContext(@NonNull StickerBubbleBinder binder) {
        // Returns null when the binder's context is not hosted by a ConversationDetailActivity.
        final ConversationDetailActivity activity = ContextUtils.getContextRoot(binder.getContext(), ConversationDetailActivity.class);
        return activity == null ? null : activity.getImpressionContext();
    }

    @Nullable
    public StickerMessage getStickerMessage() {
        return stickerMessage;
    }

    @Override
    public boolean canForward() {
        return true;
    }

    @Override
    public boolean canDelete() {
        return true;
    }

    /**
     * Side length used both for the requested image and for the reported bubble size.
     */
    private static final int STICKER_SIZE = 232;
}
