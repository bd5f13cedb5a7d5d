/*
 * Declares the binding contract for a watcher selection dialog with a root layout, a close button,
 * a watcher RecyclerView and an empty-state container. The views are final fields set by the
 * protected constructor in parameter order. Two bindable variables, a PrivateSessionViewModel and
 * a PrivateSessionPresenter, are written only through abstract setters that a subclass implements.
 */
package com.prisatro.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prisatro.app.live.broadcast.SelectPrivateSessionWatcherDialog;

public abstract class WatcherSelectBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView watcherList;

  @NonNull
  public final FrameLayout emptyContainer;

  /**
   * Held for the subclass to bind from; exposed read-only through getSelectedWatcher.
   */
  protected SelectPrivateSessionWatcherDialog.PrivateSessionViewModel mSelectedWatcher;

  /**
   * Held for the subclass; this type offers no getter for it.
   */
  protected SelectPrivateSessionWatcherDialog.PrivateSessionPresenter mWatcherListener;

  protected WatcherSelectBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView closeButton, RecyclerView watcherList,
      FrameLayout emptyContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.watcherList = watcherList;
    this.emptyContainer = emptyContainer;
  }

  public abstract void setWatcherListener(@Nullable SelectPrivateSessionWatcherDialog.PrivateSessionPresenter watcherListener);

  public abstract void setSelectedWatcher(@Nullable SelectPrivateSessionWatcherDialog.PrivateSessionViewModel selectedWatcher);

  @Nullable
  public SelectPrivateSessionWatcherDialog.PrivateSessionViewModel getSelectedWatcher() {
    return mSelectedWatcher;
  }
}
