/*
 * Declares the binding contract for a broadcast info panel with title, description, subtitle and
 * status texts, a coin icon, and close and call-to-action buttons. The views are final non-null
 * fields that the protected constructor sets in parameter order. Two bindable variables are held:
 * BroadcastActions, which receives clicks, and BroadcastInfo, which supplies the data shown. Both
 * are written only through abstract setters, so the subclass controls rebinding; only the info has
 * a public getter.
 */
package com.prisatro.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.Space;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatro.app.live.broadcast.BroadcastContract;

import me.tango.android.widget.cta.CtaTextButton;

public abstract class PublisherInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView coinIcon;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Space negativeMargin;

  @NonNull
  public final CtaTextButton ctaButton;

  @NonNull
  public final ConstraintLayout publisherInfoLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView title;

  /**
   * Read by the subclass when a button is clicked, not when views are bound.
   */
  protected BroadcastContract.BroadcastActions mBroadcastActions;

  /**
   * Source of the texts, the CTA enabled state and the status visibility that the subclass
   * applies.
   */
  protected BroadcastContract.BroadcastInfo mBroadcastInfo;

  protected PublisherInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView coinIcon, TextView description, ImageView closeButton,
      Space negativeMargin, CtaTextButton ctaButton, ConstraintLayout publisherInfoLayout,
      TextView subtitleText, TextView statusText, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinIcon = coinIcon;
    this.description = description;
    this.closeButton = closeButton;
    this.negativeMargin = negativeMargin;
    this.ctaButton = ctaButton;
    this.publisherInfoLayout = publisherInfoLayout;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.title = title;
  }

  public abstract void setBroadcastActions(@Nullable BroadcastContract.BroadcastActions broadcastActions);

  public abstract void setBroadcastInfo(@Nullable BroadcastContract.BroadcastInfo broadcastInfo);

  @Nullable
  public BroadcastContract.BroadcastInfo getBroadcastInfo() {
    return mBroadcastInfo;
  }
}
