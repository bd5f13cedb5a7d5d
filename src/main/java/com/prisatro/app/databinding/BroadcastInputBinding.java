/*
 * Declares the binding contract for a dialog layout. The layout has a price entry field, a title,
 * a description, a coin icon, a progress bar, and close and call-to-action buttons. Each view is a
 * final non-null field that the protected constructor sets once, using views a concrete subclass
 * has located in the inflated layout. The only bindable variable is a
 * SetEntranceTicketPriceDialog.DialogViewCallback kept in mBroadcastCallbacks. It is written only
 * through the abstract setter, so the subclass decides how a new value leads to a rebind.
 */
package com.prisatro.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.Space;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatro.app.live.broadcast.SetEntranceTicketPriceDialog;

import me.tango.android.widget.cta.CtaTextButton;

public abstract class BroadcastInputBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView coinIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CtaTextButton ctaButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ContentLoadingProgressBar loadingProgress;

  @NonNull
  public final Space negativeMargin;

  @NonNull
  public final EditText ticketPriceEdit;

  @NonNull
  public final TextView title;

  /**
   * Protected so that BroadcastInputBindingImpl can read it when a button is clicked; while it is
   * null, that class ignores clicks.
   */
  protected SetEntranceTicketPriceDialog.DialogViewCallback mBroadcastCallbacks;

  /**
   * _localFieldCount goes to ViewDataBinding to size its observable registrations. The views are
   * stored in parameter order, so a subclass must pass them in exactly this sequence.
   */
  protected BroadcastInputBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView coinIcon, ConstraintLayout rootLayout, CtaTextButton ctaButton,
      TextView description, ImageView closeButton, ContentLoadingProgressBar loadingProgress,
      Space negativeMargin, EditText ticketPriceEdit, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinIcon = coinIcon;
    this.rootLayout = rootLayout;
    this.ctaButton = ctaButton;
    this.description = description;
    this.closeButton = closeButton;
    this.loadingProgress = loadingProgress;
    this.negativeMargin = negativeMargin;
    this.ticketPriceEdit = ticketPriceEdit;
    this.title = title;
  }

  public abstract void setBroadcastCallbacks(@Nullable SetEntranceTicketPriceDialog.DialogViewCallback broadcastCallbacks);
}
