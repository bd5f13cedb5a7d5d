/*
 * Shows a sticker image with no bubble background. Animations always auto-play, and the overlay
 * and placeholder depend on whether the sticker is playable. The payload variant of onBindBubble
 * does nothing with its item or payloads.
 */
package me.tango.android.chat.history.binder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.EnumSet;
import java.util.List;

import me.tango.android.chat.history.R;
import me.tango.android.chat.history.model.MessageSticker;
import me.tango.android.widget.SmartImageView;

public class StickerBinder extends BubbleBinder<MessageSticker> {
    protected SmartImageView mSticker;

    public StickerBinder(@NonNull Context context) {
        super(context);
    }

    @Override
    public View onCreateBubble(@NonNull ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.bubble_sticker_message, parent, false);
        mSticker = (SmartImageView) root.findViewById(R.id.sticker);
        return root;
    }

    @Override
    public void onBindBubble(@NonNull MessageSticker item) {
        // Unlike PictureBinder, the auto-play flag here is fixed rather than read from the theme.
        mSticker.smartSetImageUri(Uri.parse(item.getPictureUrl()).toString(), EnumSet.of(SmartImageView.SetImageFlags.AutoPlayAnimations));
        // Both branches set the overlay and the placeholder, so a recycled view never keeps the
        // play icon of an earlier playable sticker.
        if (item.isPlayable()) {
            mSticker.setOverlayDrawable(getContext().getResources().getDrawable(R.drawable.ic_play_surprise));
            mSticker.setPlaceholderImageResource(R.drawable.ic_tc_message_vgood_default_small);
        } else {
            mSticker.setOverlayDrawable(null);
            mSticker.setPlaceholderImageResource(R.drawable.stickergallery_loadstate);
        }
    }

    @Override
    public Drawable getBubbleBackground(boolean isMine, @NonNull MessageSticker item, boolean stackedToCorners) {
        return null; // Invisible background
    }

    /**
     * This override leaves the sticker as it is for calls that carry payloads.
     */
    @Override
    public void onBindBubble(@NonNull MessageSticker item, List<Object> payloads) {

    }
}
