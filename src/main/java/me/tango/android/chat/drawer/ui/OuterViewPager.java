/*
 * A ViewPager whose swiping can be switched off at runtime. When it is off, the pager neither
 * handles nor intercepts touches, so drags cannot change pages. The flag is saved in a Bundle
 * beside the parent's own state and is read back on restore.
 */
package me.tango.android.chat.drawer.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A view pager which handles swiping action.
 */
public class OuterViewPager extends ViewPager {

    private static final String SUPER_INSTANCE_STATE = "OuterViewPager.SUPER_INSTANCE_STATE";
    private static final String SWIPING_ENABLED = "OuterViewPager.SWIPING_ENABLED";

    /**
     * Swiping starts enabled, and a restored Bundle that lacks the key also falls back to true.
     */
    private boolean mSwipingEnabled = true;

    public OuterViewPager(Context context) {
        super(context);
    }

    public OuterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When swiping is disabled, the super call is skipped and false is returned, so the pager
        // does not consume the gesture.
        return mSwipingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When disabled, the pager never intercepts, so touches always reach the child views.
        return mSwipingEnabled && super.onInterceptTouchEvent(event);
    }

    public void setSwipingEnabled(boolean swipingEnabled) {
        mSwipingEnabled = swipingEnabled;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The parent's state is nested under its own key so that onRestoreInstanceState can unwrap
        // it.
        bundle.putParcelable(SUPER_INSTANCE_STATE, super.onSaveInstanceState());
        bundle.putBoolean(SWIPING_ENABLED, mSwipingEnabled);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // State that is not a Bundle goes to super unchanged, and the flag keeps its current
        // value.
        if (parcelable instanceof Bundle) {
            Bundle bundle = (Bundle) parcelable;
            mSwipingEnabled = bundle.getBoolean(SWIPING_ENABLED, true);
            // Super must receive its own saved state, not the wrapping Bundle.
            parcelable = bundle.getParcelable(SUPER_INSTANCE_STATE);
        }
        super.onRestoreInstanceState(parcelable);
    }
}
