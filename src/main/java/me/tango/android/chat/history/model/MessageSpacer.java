package me.tango.android.chat.history.model;

import android.content.Context;
import android.support.annotation.a_2;

import me.tango.android.chat.history.binder.SpacerBinder;

public interface MessageSpacer extends MessageItem {
    public Class<? extends SpacerBinder> getBinder();

    /**
     * The height depends on the given Context rather than being fixed.
     */
    public int getHeight(@a_2 final Context context);
}
