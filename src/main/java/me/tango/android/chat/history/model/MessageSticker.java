/*
 * Bubble showing a sticker picture, marked playable or not, drawn by a StickerBinder subclass.
 */
package me.tango.android.chat.history.model;

import me.tango.android.chat.history.binder.StickerBinder;

public interface MessageSticker extends MessageBubble, Capabilities.WithPicture {

    public Class<? extends StickerBinder> getBinder();

    public boolean isPlayable();
}
