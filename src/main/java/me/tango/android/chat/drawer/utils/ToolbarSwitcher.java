/*
 * Stacks a second toolbar as a full-size child over this toolbar's own children and switches
 * between the two. Showing the second one saves each other child's visibility in its
 * visibility_state tag and hides it, and showing the first restores those values and clears the
 * tags. A present tag also marks that a child's original state is already saved. onLayout
 * stretches the visible second toolbar over the whole toolbar.
 */
package me.tango.android.chat.drawer.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import me.tango.android.chat.drawer.ChatDrawer;
import me.tango.android.chat.drawer.R;

/***
 * Allow to switch between two toolbars.
 */
public class ToolbarSwitcher extends Toolbar {

    public ToolbarSwitcher(Context context) {
        super(context);
    }

    public ToolbarSwitcher(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolbarSwitcher(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null until setSecondToolbar is called; every switching method does nothing while it is null.
     */
    @Nullable
    private Toolbar mSecondToolbar;

    public void setSecondToolbar(@NonNull Toolbar secondToolbar) {
        // A previously set toolbar attached to another parent causes an exception; one attached
        // here is removed only when a different instance replaces it, so setting the same instance
        // again keeps it in place.
        if (mSecondToolbar != null && mSecondToolbar.getParent() != null) {
            if (mSecondToolbar.getParent() != this) {
                throw new IllegalArgumentException("The specified toolbar already has a parent which is not this ToolbarSwitcher.");
            }
            if (mSecondToolbar != secondToolbar) {
                removeView(mSecondToolbar); // Allow to change
            }
        }
        mSecondToolbar = secondToolbar;

        // Hide it for now.
        mSecondToolbar.setVisibility(GONE);

        // Add only if not exists
        if (mSecondToolbar.getParent() == null) {
            // Matching both dimensions lets onLayout size it to this toolbar; the background is
            // set only when the theme resolves drawer_fullscreen_toolbar_color.
            addView(mSecondToolbar, new Toolbar.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            // Set background color for fullscreen mode.
            TypedValue typedValue = new TypedValue();
            final Resources.Theme theme = getContext().getTheme();
            if (theme.resolveAttribute(R.attr.drawer_fullscreen_toolbar_color, typedValue, true)) {
                mSecondToolbar.setBackgroundColor(typedValue.data);
            }
        }
    }

    public void showFirstToolbar() {
        if (mSecondToolbar != null && mSecondToolbar.getVisibility() == VISIBLE) {
            // Hide mSecondToolbar
            mSecondToolbar.setVisibility(GONE);

            // Show all childrens and set previous visibility state
            for (int i = 0; i < getChildCount(); ++i) {
                final View child = getChildAt(i);
                // The tag holds the visibility saved when the second toolbar was shown; children
                // without it were not hidden by the switch and keep their current state.
                final Object visibilityTag = child.getTag(R.id.visibility_state);
                if (visibilityTag != null) {
                    if (mSecondToolbar == child) {
                        ChatDrawer.assertOnlyWhenNonProduction(false, "mSecondToolbar should not have a visibility_state tag");
                    } else {
                        child.setVisibility((int) visibilityTag);
                    }
                    child.setTag(R.id.visibility_state, null);
                }
            }


        }
    }

    /**
     * Hides children added while the second toolbar is showing; children that already carry a
     * saved tag are skipped.
     */
    public void hideChildrensIfDisplayingSecondToolbar() {
        if (mSecondToolbar != null && mSecondToolbar.getVisibility() == VISIBLE) {
            saveFirstToolbarChildrenVisibilityAndHide();
        }
    }

    public void showSecondToolbar() {
        if (mSecondToolbar != null && mSecondToolbar.getVisibility() == GONE) {

            // Show second toolbar
            mSecondToolbar.setVisibility(VISIBLE);

            saveFirstToolbarChildrenVisibilityAndHide();
        }
    }

    private void saveFirstToolbarChildrenVisibilityAndHide() {
        for (int i = 0; i < getChildCount(); ++i) {
            final View child = getChildAt(i);
            // Skipping tagged children keeps their saved state intact: a child saved as VISIBLE
            // and then hidden would otherwise be recorded as GONE on a second call and never come
            // back.
            if (mSecondToolbar != child && child.getTag(R.id.visibility_state) == null) {
                child.setTag(R.id.visibility_state, child.getVisibility());
                child.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Runs after the normal layout, so the second toolbar covers 0..width by 0..height in
        // place of the position the base layout gave it.
        if (mSecondToolbar != null && mSecondToolbar.getVisibility() == VISIBLE) {
            mSecondToolbar.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
    }
}
