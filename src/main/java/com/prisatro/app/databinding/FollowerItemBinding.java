/*
 * Declares the binding contract for a follower list row: an avatar image, a follow check box,
 * username, follower and points texts, a live label, a top divider and a half-height guideline. It
 * holds no bindable variables, only final view references. The protected constructor stores them
 * in the order given, so a subclass must pass its located views in that order.
 */
package com.prisatro.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.TextView;

import com.prisatro.app.widget.AnimatedVectorCheckBox;

import me.tango.android.widget.SmartImageView;

public abstract class FollowerItemBinding extends ViewDataBinding {
  @NonNull
  public final SmartImageView avatarImage;

  @NonNull
  public final AnimatedVectorCheckBox followCheckBox;

  @NonNull
  public final TextView followersText;

  @NonNull
  public final Guideline halfHeightGuideline;

  @NonNull
  public final TextView liveText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final TextView viabilityPointsText;

  /**
   * topDivider is typed as a plain View, so it accepts whatever view kind the layout places at
   * that slot.
   */
  protected FollowerItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      SmartImageView avatarImage, AnimatedVectorCheckBox followCheckBox, TextView followersText,
      Guideline halfHeightGuideline, TextView liveText, View topDivider, TextView usernameText,
      TextView viabilityPointsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.followCheckBox = followCheckBox;
    this.followersText = followersText;
    this.halfHeightGuideline = halfHeightGuideline;
    this.liveText = liveText;
    this.topDivider = topDivider;
    this.usernameText = usernameText;
    this.viabilityPointsText = viabilityPointsText;
  }
}
