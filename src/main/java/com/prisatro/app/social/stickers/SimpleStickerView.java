/*
 * Shows one sticker thumbnail with an optional link icon by inflating a fixed layout into this
 * LinearLayout. The constructor calls init() to find the child views, and bind() or bindContent()
 * fill them in, so init() must run before any binding.
 */
package com.prisatro.app.social.stickers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;


import java.util.EnumSet;

import me.tango.android.chat.history.R;
import me.tango.android.widget.SmartImageView;

public class SimpleStickerView extends LinearLayout {
    /**
     * A single shared flag set, so every bound thumbnail starts its animation automatically.
     */
    private static final EnumSet<SmartImageView.SetImageFlags> autoPlayFlags = EnumSet.of(SmartImageView.SetImageFlags.AutoPlayAnimations);

    private SmartImageView stickerImage;
    private ImageView linkIcon;

    public SimpleStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    protected void init() {
        // Inflating with attachToRoot true adds the layout's children directly to this view, which
        // is why the findViewById calls below work on this.
        LayoutInflater.from(getContext()).inflate(com.prisatro.app.R.layout.simple_sticker_layout, this, true);

        stickerImage = (SmartImageView) findViewById(com.prisatro.app.R.id.simple_sticker_image);
        linkIcon = (ImageView) findViewById(com.prisatro.app.R.id.simple_sticker_link_icon);
    }

    /**
     * Binding can happen more than once on the same view, so each branch sets every property.
     * Otherwise an image, overlay or placeholder from an earlier binding would stay.
     */
    protected void bindContent(@Nullable final String thumbUrl, @Nullable final String link, final boolean isSurprise) {
        // A null or empty URL clears the image instead of loading.
        if (!TextUtils.isEmpty(thumbUrl)) {
            stickerImage.smartSetImageUri(thumbUrl, autoPlayFlags);
        } else {
            stickerImage.smartResetImage();
        }

        // The icon is shown only for a non-empty link; GONE also frees its space in the layout.
        linkIcon.setVisibility(TextUtils.isEmpty(link) ? GONE : VISIBLE);

        if (isSurprise) {
            Drawable overlay = getContext().getResources().getDrawable(R.drawable.ic_play_surprise);
            stickerImage.setOverlayDrawable(overlay);
            stickerImage.setPlaceholderImageResource(R.drawable.ic_tc_message_vgood_default_small);
        } else {
            // Clearing the overlay removes a surprise play icon left from a previous bind.
            stickerImage.setOverlayDrawable(null);
            stickerImage.setPlaceholderImageResource(R.drawable.stickergallery_loadstate);
        }
    }

    /**
     * Plain stickers only: the surprise overlay and placeholder are never used from here.
     */
    public void bind(@Nullable final String thumbUrl, @Nullable final String link) {
        bindContent(thumbUrl, link, false);
    }
}
