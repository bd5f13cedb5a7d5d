/*
 * Holds the watcher dialog's view references and its presenter and view-model variables, leaving
 * the binding work to a concrete subclass. The subclass locates the fourteen views and hands them
 * to the constructor once. It implements setPresenter and setViewModel so they fill mPresenter and
 * mViewModel and schedule a rebind, and getViewModel reads mViewModel back.
 */
package com.prisatro.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.prisatro.app.live.broadcast.SelectPrivateSessionWatcherDialog;
import com.prisatro.app.util.image.conversation_thumbnail.RoundedAvatarDraweeView;
import com.prisatro.app.widget.AnimatedVectorCheckBox;

public abstract class WatcherDialogBinding extends ViewDataBinding {
    @NonNull
    public final RoundedAvatarDraweeView avatarView;
    @NonNull
    public final Space spacerTop;
    @NonNull
    public final Space spacerBottom;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final android.support.v4.widget.Space avatarSpace;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Space spacerAvatar;
    @NonNull
    public final Space spacerButton;
    @NonNull
    public final android.support.v4.widget.Space spacerSubtitle;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final AnimatedVectorCheckBox checkBox;
    @NonNull
    public final TextView descriptionText;
    /**
     * Only stores what it is given: the views arrive already located and cast by the subclass, and
     * root_ and localFieldId go to ViewDataBinding, which takes localFieldId as the number of
     * observable slots to track.
     */
    protected WatcherDialogBinding(DataBindingComponent bindingComponent, View root_, int localFieldId,
        RoundedAvatarDraweeView avatarView, Space spacerTop, Space spacerBottom
        , TextView headerText, android.support.v4.widget.Space avatarSpace, FrameLayout contentFrame
        , ConstraintLayout rootLayout, Space spacerAvatar, Space spacerButton, android.support.v4.widget.Space spacerSubtitle
        , TextView subtitleText, ImageView iconImage, AnimatedVectorCheckBox checkBox, TextView descriptionText
    ) {
        super(bindingComponent, root_, localFieldId);
        this.avatarView = avatarView;
        this.spacerTop = spacerTop;
        this.spacerBottom = spacerBottom;
        this.headerText = headerText;
        this.avatarSpace = avatarSpace;
        this.contentFrame = contentFrame;
        this.rootLayout = rootLayout;
        this.spacerAvatar = spacerAvatar;
        this.spacerButton = spacerButton;
        this.spacerSubtitle = spacerSubtitle;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.checkBox = checkBox;
        this.descriptionText = descriptionText;
    }
    /**
     * Null is accepted; the implementation shown stores the presenter for use when a view is
     * clicked rather than when views are bound.
     */
    public abstract void setPresenter(@Nullable SelectPrivateSessionWatcherDialog.WatcherContent.WatcherPresenter Presenter);

    public abstract void setViewModel(@Nullable SelectPrivateSessionWatcherDialog.WatcherContent.WatcherViewModel ViewModel);
    /**
     * Returns mViewModel as last stored by setViewModel, or null before any view model has been
     * set.
     */
    @Nullable
    public SelectPrivateSessionWatcherDialog.WatcherContent.WatcherViewModel getViewModel() {
        return mViewModel;
    }


    /**
     * Protected so the subclass can write them in its setters and read them while binding and on
     * click.
     */
    protected SelectPrivateSessionWatcherDialog.WatcherContent.WatcherPresenter mPresenter;
    protected SelectPrivateSessionWatcherDialog.WatcherContent.WatcherViewModel mViewModel;
}
