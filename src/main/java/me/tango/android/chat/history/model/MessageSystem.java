/*
 * Non-bubble item showing system text through a SystemBinder subclass.
 */
package me.tango.android.chat.history.model;

import me.tango.android.chat.history.binder.SystemBinder;

public interface MessageSystem extends MessageItem {
    public CharSequence getMessage();

    public Class<? extends SystemBinder> getBinder();
}
