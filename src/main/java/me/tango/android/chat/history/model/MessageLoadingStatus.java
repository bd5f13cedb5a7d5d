/*
 * List item that shows a loading or failed state, always drawn by LoadingStatusBinder. It is
 * clickable exactly when a click listener is supplied, and a click just forwards to that listener.
 * Context-menu selections and loading-indicator visibility are no-ops here.
 */
package me.tango.android.chat.history.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import me.tango.android.chat.history.binder.LoadingStatusBinder;
import me.tango.android.chat.history.binder.MessageBinder;

public class MessageLoadingStatus implements MessageItem {


   @Override
   public Class<? extends MessageBinder> getBinder() {
      return LoadingStatusBinder.class;
   }

   @Override
   public boolean isMessageClickable() {
      // A null listener makes the item non-clickable, so the view holder attaches no click
      // listener to its row.
      return mOnClickListener != null;
   }

   @Override
   public void onMessageClicked(@NonNull View v, @NonNull MessageBinder binder) {
      if (mOnClickListener != null) {
         mOnClickListener.onClick(v);
      }
   }

   @Retention(RetentionPolicy.SOURCE)
   public @interface LoadingState {

   }
   /**
    * Values for the state given to the constructor and returned by getState.
    */
   public static final int FAILED = 0;
   public static final int LOADING = -1;

   private final long mId;
   @Nullable
   private final View.OnClickListener mOnClickListener;
   private final int mState;

   public MessageLoadingStatus(final long id, @Nullable final View.OnClickListener onClickListener, @LoadingState int state) {
      mId = id;
      mOnClickListener = onClickListener;
      mState = state;
   }

   @Override
   public long getId() {
      return mId;
   }

   public int getState() {
      return mState;
   }

   @Override
   public void onContextItemSelected(final Context context, final MenuItem menuItem) {
      // no-op
   }

   /**
    * Empty here; since the method is not final, a subclass can override it.
    */
   public void onLoadingIndicatorVisible(final View root) {
      // no-op
   }
}
