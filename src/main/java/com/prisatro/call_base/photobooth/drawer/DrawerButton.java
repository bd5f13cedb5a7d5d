/*
 * Pairs one drawer page view with its tab icon and badge. setVisible shows or hides the page,
 * tells the recycler factory, clears the badge when the page opens and recolors the icon. The icon
 * gets the accent tint only while the page is visible and the shared selected-state value is true.
 * A listener on that value keeps the tint current, so destroy must be called to unregister it.
 * Badge counts are shown only while the page is hidden.
 */
package com.prisatro.call_base.photobooth.drawer;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;

import com.prisatro.app.R;
import com.prisatro.call_base.EffectDescriptor;
import com.prisatro.call_base.ObservableValue;
import com.prisatro.call_base.photobooth.drawer.recycler.DrawerRecyclerFactory;
import com.prisatro.call_base.widget.BadgeTextView;

public class DrawerButton {
    @NonNull
    private final DrawerRecyclerFactory itemAdapter;
    @NonNull
    private final View mView;
    @NonNull
    private final BadgeTextView badgeView;
    @NonNull
    private final Drawable icon;
    private boolean mIsVisible = false;
    private final int mUnselectedColor;
    private final int mSelectedColor;
    @NonNull
    private final ObservableValue<Boolean> selectedState;
    @NonNull
    private final ObservableValue.ValueListener<Boolean> visibilityCallback = new ObservableValue.ValueListener<Boolean>() {
        @Override
        public void onValueChanged(@Nullable final Boolean aBoolean) {
            updateIconColor();
        }
    };

    public DrawerButton(@NonNull final DrawerRecyclerFactory itemAdapter, @NonNull final View view, @NonNull final ImageButton imageButton, @NonNull final BadgeTextView badgeView, @NonNull final ObservableValue<Boolean> selectedState) {
        this.itemAdapter = itemAdapter;
        mView = view;
        this.badgeView = badgeView;
        // mutate() gives this button its own drawable state, so the color filter set later does
        // not tint other drawables loaded from the same resource.
        icon = imageButton.getDrawable().mutate();
        mUnselectedColor = imageButton.getResources().getColor(R.color.palette_base);
        mSelectedColor = imageButton.getResources().getColor(R.color.palette_accent);

        this.selectedState = selectedState;

        this.selectedState.addListener(visibilityCallback);
    }

    public void destroy() {
        selectedState.removeListener(visibilityCallback);
    }

    public void setVisible(final boolean isVisible) {
        // Acts only on a real change. mIsVisible starts false, so the page view must also start
        // invisible to agree with it.
        if (mIsVisible != isVisible) {
            mIsVisible = isVisible;
            final int newVisibility = isVisible ? View.VISIBLE : View.INVISIBLE;
            mView.setVisibility(newVisibility);
            itemAdapter.onVisibilityChanged(isVisible);
            if (isVisible) {
                // Opening the page clears its unread badge.
                badgeView.updateBadge(0, false);
            }
            updateIconColor();
        }
    }

    private void updateIconColor() {
        final Boolean selected = selectedState.getValue();
        // A null selected state counts as not selected. Example: a visible page with value true
        // gets the accent color; a hidden page, or a value of false or null, gets the base color.
        final boolean isSelected = selected != null ? selected : false;
        final boolean selectedWithVisibleDrawer = mIsVisible && isSelected;
        final int color = selectedWithVisibleDrawer ? mSelectedColor : mUnselectedColor;
        icon.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    public void updateBadge(final int unreadCount) {
        // While the page is open its badge stays cleared, so counts that arrive during that time
        // are dropped.
        if (!mIsVisible) {
            badgeView.updateBadge(unreadCount, false);
        }
    }

    public boolean matchesEffect(final EffectDescriptor effect) {
        // Delegates to the recycler factory; the fragment selects this page when the result is
        // true.
        return itemAdapter.selectItem(effect);
    }
}
