/*
 * Binds the watcher dialog layout to the nine observables of a WatcherViewModel and passes clicks
 * on three views to a WatcherPresenter. Setters and observable callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, then rereads and re-registers each observable whose own bit, or the view-model or
 * invalidate-all bit, is set. It writes only the matching views. Changes to registered observables
 * come back through onFieldChange by slot number, and clicks come back through onPositionClick,
 * which reads the presenter at click time.
 */
package com.prisatro.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.BR;
import com.prisatro.app.live.broadcast.SelectPrivateSessionWatcherDialog;
import com.prisatro.app.ui.click.PositionClickListener;
import com.prisatro.app.util.ViewVisibilityKt;
import com.prisatro.app.util.image.conversation_thumbnail.RoundedAvatarDraweeView;
import com.prisatro.app.widget.AnimatedVectorCheckBox;

import me.tango.android.widget.cta.CtaTextButton;

/**
 * Implementing PositionClickListener.Callback lets one onPositionClick method serve all three
 * click listeners created in the constructor.
 */
public class WatcherDialogBindingImpl extends WatcherDialogBinding  implements PositionClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps four view ids to binding slots 12 to 15, which become spacerSubtitle, avatarSpace,
     * spacerTop and spacerBottom; these four are the only located views the constructor does not
     * tag-clear.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.min_height_strut, 12);
        sViewsWithIds.put(R.id.halfheight_guideline, 13);
        sViewsWithIds.put(R.id.avatar_guideline, 14);
        sViewsWithIds.put(R.id.button_guideline, 15);
    }

    // views
    @NonNull
    private final View divider;
    /**
     * Like divider, actionButton is kept in this class rather than the base class; it comes from
     * slot 4 and receives click listener 3 and the secondary flag.
     */
    @NonNull
    private final CtaTextButton actionButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener3;
    @Nullable
    private final android.view.View.OnClickListener clickListener2;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;

    public WatcherDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots match the indices 0 to 15 read by the private constructor; with sIncludes
        // null no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private WatcherDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the count of observable slots, numbered 0 to 8 in onFieldChange and
        // updateRegistration.
        super(bindingComponent, root, 9
            , (RoundedAvatarDraweeView) bindings[7]
            , (Space) bindings[14]
            , (Space) bindings[15]
            , (TextView) bindings[9]
            , (android.support.v4.widget.Space) bindings[13]
            , (FrameLayout) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (Space) bindings[2]
            , (Space) bindings[1]
            , (android.support.v4.widget.Space) bindings[12]
            , (TextView) bindings[6]
            , (ImageView) bindings[5]
            , (AnimatedVectorCheckBox) bindings[10]
            , (TextView) bindings[8]
            );
        // Removes the binding tags mapBindings used to find these views, so the tags do not stay
        // on them; the four views found by id need no clearing.
        this.avatarView.setTag(null);
        this.headerText.setTag(null);
        this.contentFrame.setTag(null);
        this.rootLayout.setTag(null);
        this.spacerAvatar.setTag(null);
        this.spacerButton.setTag(null);
        this.divider = (View) bindings[11];
        this.divider.setTag(null);
        this.actionButton = (CtaTextButton) bindings[4];
        this.actionButton.setTag(null);
        this.subtitleText.setTag(null);
        this.iconImage.setTag(null);
        this.checkBox.setTag(null);
        this.descriptionText.setTag(null);
        // Attaches this binding to root so the library can look it up from the root view later.
        setRootTag(root);
        // listeners
        clickListener3 = new PositionClickListener(this, 3);
        clickListener2 = new PositionClickListener(this, 2);
        clickListener1 = new PositionClickListener(this, 1);
        // Schedules the first full bind, replacing the all-ones starting value of mDirtyFlags with
        // the invalidate-all bit.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: pending bits are dropped and bit 11 alone remains.
                // Every mask in executeBindings contains it, so the next pass reads all
                // observables, rewrites every view and attaches the listeners.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than presenter and viewModel, leaving both
        // fields unchanged; a value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((SelectPrivateSessionWatcherDialog.WatcherContent.WatcherPresenter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((SelectPrivateSessionWatcherDialog.WatcherContent.WatcherViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including invalidate-all before the first pass, means the views are
            // behind the current state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable SelectPrivateSessionWatcherDialog.WatcherContent.WatcherPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 9 is left out of every read mask, so a new presenter rewrites no view; the click
            // handler reads mPresenter when a click arrives.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable SelectPrivateSessionWatcherDialog.WatcherContent.WatcherViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 10 is in every observable mask, so a new view model has all nine observables
            // reread and re-registered; with null every value falls back to false, 0 or null and
            // the badge text becomes "1".
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; returning true
        // makes ViewDataBinding request a rebind, while unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelSecondary((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelCount((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelBadge((ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelAvatar((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModelChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        // Slot 0 holds the isNotLoading observable, so this bit covers spacerAvatar and divider;
        // only the whole-value id BR._all sets it, and any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        // Bit 1 feeds the visibility of contentFrame and spacerButton.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondary(ObservableBoolean ViewModelSecondary, int fieldId) {
        // Bit 2 feeds actionButton's enabled state.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCount(ObservableInt ViewModelCount, int fieldId) {
        // Bit 3 drives three outputs at once: subtitleText visibility plus iconImage's image and
        // visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // Bit 4 is written to descriptionText, not to headerText.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        // Bit 5 is written to headerText.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBadge(ObservableInt ViewModelBadge, int fieldId) {
        // Bit 6 rebuilds the badge text shown in subtitleText.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatar(ObservableField<String> ViewModelAvatar, int fieldId) {
        // Bit 7 reloads avatarView from the account id string.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChecked(ObservableBoolean ViewModelChecked, int fieldId) {
        // Bit 8 is the only flag that reaches checkBox.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change arriving during this pass sets
        // fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once, so the pass works on one presenter and view model even if
        // a setter runs meanwhile.
        SelectPrivateSessionWatcherDialog.WatcherContent.WatcherPresenter Presenter = mPresenter;
        SelectPrivateSessionWatcherDialog.WatcherContent.WatcherViewModel ViewModel = mViewModel;
        // These defaults are what the views receive when the view model or one of its observables
        // is null.
        android.databinding.ObservableBoolean viewModelIsNotLoading = null;
        boolean viewModelIsNotLoadingGet = false;
        boolean viewModelIsLoading = false;
        android.databinding.ObservableBoolean viewModelEnabled = null;
        boolean viewModelEnabledGet = false;
        android.databinding.ObservableBoolean viewModelSecondary = null;
        boolean viewModelSecondaryGet = false;
        android.databinding.ObservableInt viewModelCount = null;
        int viewModelCountGet = 0;
        boolean viewModelCountIsZero = false;
        boolean viewModelCountIsNotZero = false;
        ObservableField<String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        ObservableField<String> viewModelSubtitle = null;
        java.lang.String viewModelSubtitleGet = null;
        android.databinding.ObservableInt viewModelBadge = null;
        java.lang.String viewModelBadgeText = null;
        ObservableField<String> viewModelAvatar = null;
        java.lang.String viewModelAvatarGet = null;
        android.databinding.ObservableBoolean viewModelChecked = null;
        boolean viewModelCheckedGet = false;

        // 0xdff is every bit except 9, the presenter, which no view reads.
        if ((dirtyFlags & 0xdffL) != 0) {


            // Each block below runs for its own bit or for bits 10 and 11, as in 0xc01 here.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.isNotLoading
                        viewModelIsNotLoading = ViewModel.getIsNotLoading();
                    }
                    // Called even with null, so slot 0 drops any observable from an earlier view
                    // model and stops its change callbacks.
                    updateRegistration(0, viewModelIsNotLoading);


                // With no observable, isNotLoading stays false and isLoading turns true, so
                // spacerAvatar gets false and divider gets true.
                if (viewModelIsNotLoading != null) {
                    // read ViewModel.isNotLoading.get()
                    viewModelIsNotLoadingGet = viewModelIsNotLoading.get();
                }
                // read !ViewModel.isNotLoading.get()
                viewModelIsLoading = !viewModelIsNotLoadingGet;
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.enabled
                        viewModelEnabled = ViewModel.getEnabled();
                    }
                    // Slot 1 now tracks the enabled observable of the current view model, or
                    // nothing if it is null.
                    updateRegistration(1, viewModelEnabled);


                if (viewModelEnabled != null) {
                    // read ViewModel.enabled.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.secondary
                        viewModelSecondary = ViewModel.getSecondary();
                    }
                    updateRegistration(2, viewModelSecondary);


                if (viewModelSecondary != null) {
                    // read ViewModel.secondary.get()
                    viewModelSecondaryGet = viewModelSecondary.get();
                }
            }
            // Count 0 gives isZero true and isNotZero false; count 3 gives the reverse, and a
            // missing observable counts as 0.
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.count
                        viewModelCount = ViewModel.getCount();
                    }
                    updateRegistration(3, viewModelCount);


                if (viewModelCount != null) {
                    // read ViewModel.count.get()
                    viewModelCountGet = viewModelCount.get();
                }
                // read ViewModel.count.get() == 0
                viewModelCountIsZero = viewModelCountGet == 0;
                // read ViewModel.count.get() != 0
                viewModelCountIsNotZero = viewModelCountGet != 0;
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.title
                        viewModelTitle = ViewModel.getTitle();
                    }
                    updateRegistration(4, viewModelTitle);


                if (viewModelTitle != null) {
                    // read ViewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.subtitle
                        viewModelSubtitle = ViewModel.getSubtitle();
                    }
                    updateRegistration(5, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    // read ViewModel.subtitle.get()
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.badge
                        viewModelBadge = ViewModel.getBadge();
                    }
                    // The text is the badge value plus one in decimal: 4 becomes "5", and a
                    // missing observable counts as 0, giving "1".
                    updateRegistration(6, viewModelBadge);


                    // read String.valueOf(ViewModel.badge.get() + 1)
                    viewModelBadgeText = java.lang.String.valueOf((viewModelBadge != null ? viewModelBadge.get() : 0) + 1);
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.avatar
                        viewModelAvatar = ViewModel.getAvatar();
                    }
                    updateRegistration(7, viewModelAvatar);


                if (viewModelAvatar != null) {
                    // read ViewModel.avatar.get()
                    viewModelAvatarGet = viewModelAvatar.get();
                }
            }
            // 0xd00 combines bit 8 with the view-model and invalidate-all bits.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.checked
                        viewModelChecked = ViewModel.getChecked();
                    }
                    updateRegistration(8, viewModelChecked);


                if (viewModelChecked != null) {
                    // read ViewModel.checked.get()
                    viewModelCheckedGet = viewModelChecked.get();
                }
            }
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            // A null string is passed through when there is no view model, no observable or no
            // value.
            this.avatarView.setContactByAccountId(viewModelAvatarGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            TextViewBindingAdapter.setText(this.headerText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x800L) != 0) {

            // Listeners are set only on invalidate-all, since they are final fields fixed in the
            // constructor and never need rebinding.
            this.contentFrame.setOnClickListener(clickListener2);
            this.rootLayout.setOnClickListener(clickListener1);
            this.actionButton.setOnClickListener(clickListener3);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            ViewVisibilityKt.setVisibility(this.contentFrame, viewModelEnabledGet);
            ViewVisibilityKt.setVisibility(this.spacerButton, viewModelEnabledGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // spacerAvatar and divider get opposite values, so exactly one of them is given true.
            ViewVisibilityKt.setVisibility(this.spacerAvatar, viewModelIsNotLoadingGet);
            ViewVisibilityKt.setVisibility(this.divider, viewModelIsLoading);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            // actionButton's enabled state follows secondary, not enabled.
            this.actionButton.setEnabled(viewModelSecondaryGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, viewModelBadgeText);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // Count picks between subtitleText and iconImage: 0 passes true to subtitleText and
            // false to iconImage, and any other value does the reverse. The count itself is passed
            // to setImageResource in both cases.
            ViewVisibilityKt.setVisibility(this.subtitleText, viewModelCountIsZero);
            this.iconImage.setImageResource(viewModelCountGet);
            ViewVisibilityKt.setVisibility(this.iconImage, viewModelCountIsNotZero);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelCheckedGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            TextViewBindingAdapter.setText(this.descriptionText, viewModelTitleGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mPresenter to a local and calls it only if non-null, so clicks before
        // setPresenter, or after it is set to null, do nothing. Case 1 (rootLayout) calls
        // onItemClicked; cases 2 and 3 (contentFrame and actionButton) both call onSelectClicked.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter
                SelectPrivateSessionWatcherDialog.WatcherContent.WatcherPresenter Presenter = mPresenter;
                // presenter != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (Presenter) != (null);
                if (viewModelJavaLangObjectNull) {



                    Presenter.onItemClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                SelectPrivateSessionWatcherDialog.WatcherContent.WatcherPresenter Presenter = mPresenter;
                // presenter != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (Presenter) != (null);
                if (viewModelJavaLangObjectNull) {



                    Presenter.onSelectClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter
                SelectPrivateSessionWatcherDialog.WatcherContent.WatcherPresenter Presenter = mPresenter;
                // presenter != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (Presenter) != (null);
                if (viewModelJavaLangObjectNull) {



                    Presenter.onSelectClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isNotLoading
        flag 1 (0x2L): viewModel.enabled
        flag 2 (0x4L): viewModel.secondary
        flag 3 (0x8L): viewModel.count
        flag 4 (0x10L): viewModel.title
        flag 5 (0x20L): viewModel.subtitle
        flag 6 (0x40L): viewModel.badge
        flag 7 (0x80L): viewModel.avatar
        flag 8 (0x100L): viewModel.checked
        flag 9 (0x200L): presenter
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): invalidate all
    flag mapping end*/
}
