/*
 * Binds sticker bubbles as StickerBinder does, but inside a layout that pairs the sticker with a
 * tinted share-link icon. The base bind runs first, and then updateLinkIcon shows the icon only
 * for ChatStickerMessage items that have a sticker link. For outgoing bubbles the icon goes before
 * the sticker, and for incoming ones after it. The children are reordered only when the current
 * order is wrong.
 */
package com.prisatro.app.tc.bubble.binder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prisatro.app.R;
import com.prisatro.app.tc.bubble.BaseBubble;
import com.prisatro.app.tc.bubble.ChatStickerMessage;
import com.prisatro.corefacade.tc.TCDataContact;

import me.tango.android.chat.history.binder.StickerBinder;
import me.tango.android.chat.history.model.MessageBubble;
import me.tango.android.chat.history.model.MessageSticker;
import me.tango.android.widget.SmartImageView;

public class StickerLinkBinder extends StickerBinder {
    private LinearLayout stickerLayout;
    private ImageView linkIcon;
    /**
     * Built once in the constructor and set on every link icon this binder inflates.
     */
    private final Drawable linkDrawable;

    public StickerLinkBinder(@NonNull Context context) {
        super(context);

        Resources resources = context.getResources();
        // Wrapped with DrawableCompat so that setTint can apply the palette_tertiary color.
        linkDrawable = DrawableCompat.wrap(resources.getDrawable(R.drawable.ic_share_sticker));
        DrawableCompat.setTint(linkDrawable, resources.getColor(R.color.palette_tertiary));
    }

    @Override
    public View onCreateBubble(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        stickerLayout =
                (LinearLayout) inflater.inflate(R.layout.tc_bubble_sticker_message_with_link_icon, parent, false);
        // Points the inherited mSticker field at the sticker view in this layout, so the base bind
        // and the reordering below both use that view.
        mSticker = (SmartImageView) stickerLayout.findViewById(R.id.sticker);
        linkIcon = (ImageView) stickerLayout.findViewById(R.id.link_icon);
        linkIcon.setImageDrawable(linkDrawable);
        return stickerLayout;
    }

    @Override
    protected void onBindAvatar(@NonNull View avatar, @NonNull MessageSticker bubble) {
        // Avatars show the peer contact's thumbnail, which requires the sticker bubble to also be
        // a BaseBubble.
        bindSticker(avatar, bubble);
    }

    protected void bindSticker(@NonNull View avatar, @NonNull MessageSticker bubble) {
        TCDataContact contact = ((BaseBubble) bubble).getPeerContact();

        ContactThumbnailBinder.bindContactThumbnail(contact, (SmartImageView)avatar);
    }

    @Override
    public void onBindBubble(@NonNull MessageSticker bubble) {
        super.onBindBubble(bubble);
        updateLinkIcon(bubble);
    }

    private void updateLinkIcon(@NonNull MessageSticker bubble) {
        // Only a ChatStickerMessage can carry a link; any other MessageSticker leaves the icon
        // hidden.
        boolean hasLink = (bubble instanceof ChatStickerMessage && ((ChatStickerMessage)bubble).hasStickerLink());
        if (hasLink) {
            // For example, an outgoing bubble whose children are [sticker, icon] fails the index-0
            // check and is rebuilt as [icon, sticker].
            if (bubble.isFromMe()) {
                // The position check skips the remove-and-add when the order is already right, so
                // a matching layout is not rebuilt on every bind.
                if (stickerLayout.getChildAt(0) != linkIcon) {
                    // After a rebuild the layout holds only the icon and the sticker.
                    stickerLayout.removeAllViews();
                    stickerLayout.addView(linkIcon);
                    stickerLayout.addView(mSticker);
                }
            } else {
                if (stickerLayout.getChildAt(1) != linkIcon) {
                    stickerLayout.removeAllViews();
                    stickerLayout.addView(mSticker);
                    stickerLayout.addView(linkIcon);
                }
            }
            linkIcon.setVisibility(View.VISIBLE);
        } else {
            // Without a link the icon is only hidden, and the child order from an earlier bind
            // stays as it was.
            linkIcon.setVisibility(View.GONE);
        }
    }
}
