package com.prisatro.app.util.image;

import me.tango.android.widget.SmartImageView;

/**
 * The bitmap generators the image views share.
 */
public final class ImageBitmapGenerators {
    /** Draws a conversation's thumbnail from its members' avatars. */
    public static final SmartImageView.BitmapGenerator conversationThumbnail = new CompositeAvatarGenerator();

    private ImageBitmapGenerators() {
    }
}
