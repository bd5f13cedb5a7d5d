/*
 * Non-bubble item whose height comes from a Context, drawn by a SpacerBinder subclass.
 */
package me.tango.android.chat.history.model;

import android.content.Context;
import android.support.annotation.NonNull;

import me.tango.android.chat.history.binder.SpacerBinder;

public interface MessageSpacer extends MessageItem {
    public Class<? extends SpacerBinder> getBinder();

    public int getHeight(@NonNull final Context context);
}
