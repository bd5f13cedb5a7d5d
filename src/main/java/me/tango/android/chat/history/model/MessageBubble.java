/*
 * Contract for a chat item drawn as a bubble with an author. It joins the avatar, caption, context
 * menu, report and like capabilities with bubble-click and retry hooks. It also holds the int
 * constants behind the Likeable and CaptionGravity annotations.
 */
package me.tango.android.chat.history.model;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import me.tango.android.chat.history.binder.MessageBinder;

public interface MessageBubble extends MessageItem, Capabilities.WithAvatar, Capabilities.WithCaption, Capabilities.WithContextMenu, Capabilities.WithReportButton, Capabilities.WithLikeButton {

   public boolean isBubbleClickable();

   /**
    * Called when the bubble is clicked.
    * @param view bubble view
    */
   public void onBubbleClicked(@NonNull View view, @NonNull MessageBinder binder);

   /**
    * Called when retry is clicked.
    * @param view bubble view
    */
   public void onRetryClicked(@NonNull View view, @NonNull MessageBinder binder);

   public boolean canRetry();

   /**
    * Values returned by WithLikeButton.canLike: NOT_AVAILABLE (-1), NO (0), YES (1).
    */
   @Retention(RetentionPolicy.CLASS)
   public @interface Likeable {
      public static final int NO = 0;
      public static final int YES = 1;
      public static final int NOT_AVAILABLE = -1;
   }

   @Retention(RetentionPolicy.CLASS)
   public @interface CaptionGravity {

      /**
       * Caption gravity values are Android Gravity constants; START and END follow layout
       * direction, while the deprecated LEFT and RIGHT are absolute.
       */
      int START = Gravity.START;
      @SuppressLint("RtlHardcoded")
      @Deprecated
      int LEFT = Gravity.LEFT;
      int END = Gravity.END;
      @SuppressLint("RtlHardcoded")
      @Deprecated
      int RIGHT = Gravity.RIGHT;
   }
}
