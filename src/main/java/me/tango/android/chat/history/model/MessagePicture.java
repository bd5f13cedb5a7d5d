/*
 * Bubble with a picture, a thumbnail URL and a blur radius, drawn by a PictureBinder subclass.
 */
package me.tango.android.chat.history.model;

import me.tango.android.chat.history.binder.PictureBinder;

public interface MessagePicture extends MessageBubble, Capabilities.WithPicture {

   public String getThumbnailUrl();

   public Class<? extends PictureBinder> getBinder();

   public float getBlurRadius();
}
