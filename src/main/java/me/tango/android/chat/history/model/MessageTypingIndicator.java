package me.tango.android.chat.history.model;

import me.tango.android.chat.history.binder.TypingIndicatorBinder;

/**
 * Typing indicator message item
 */
public interface MessageTypingIndicator extends MessageBubble {
   /**
    * Typing message binder.
    * @return binder class that creates typing message view.
    */
   Class<? extends TypingIndicatorBinder> getBinder();
}
