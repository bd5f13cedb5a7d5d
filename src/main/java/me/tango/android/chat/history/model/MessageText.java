/*
 * Bubble with plain text content, drawn by a TextBinder subclass.
 */
package me.tango.android.chat.history.model;

import me.tango.android.chat.history.binder.TextBinder;

public interface MessageText extends MessageBubble, Capabilities.WithText {
    public Class<? extends TextBinder> getBinder();
}
