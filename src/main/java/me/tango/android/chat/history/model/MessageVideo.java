/*
 * Video bubble with a duration, a thumbnail path and a blur radius; VideoBinder blurs only above
 * 0.0001.
 */
package me.tango.android.chat.history.model;

import me.tango.android.chat.history.binder.VideoBinder;

public interface MessageVideo extends MessageBubble, Capabilities.WithVideo {

	public Class<? extends VideoBinder> getBinder();

   public float getBlurRadius();
}
