package com.prisatro.app.notification.center;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;

public class NotificationDrawerLayout extends DrawerLayout {
    /**
     * Last slide offset seen for each drawer. A missing entry or 0 means fully closed, which is
     * how the start of an opening is detected.
     */
    private HashMap<View, Float> lastSlideOffsets = new HashMap<>();
    private NotificationDrawerListener notificationListener;
    private DrawerLayout.DrawerListener internalListener;

    public NotificationDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Provides the same listener interface ({@link DrawerLayout.DrawerListener}) as super does,
     * plus the onDrawerOpening event at the very beginning of the opening process.
     */
    public void setNotificationDrawerListener(final NotificationDrawerListener listener) {
        // Passing the current listener again changes nothing.
        if (listener == notificationListener) return;

        // null removes the listener
        if (listener == null) {
            notificationListener = null;
            internalListener = null;

            super.setDrawerListener(null);
            return;
        }

        notificationListener = listener;
        // The internal listener reads notificationListener on every call, so it is built once and
        // reused when the outer listener is swapped.
        if (internalListener == null) {
            internalListener = new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerStateChanged(int newState) {
                    // clear the cached offsets once the drawers are settled at non-open state.
                    if (newState == STATE_IDLE && !hasOpenDrawer()) {
                        // Without this, the next slide would not start from 0 and onDrawerOpening
                        // would not fire again.
                        lastSlideOffsets.clear();
                    }

                    // pass the event to outside
                    notificationListener.onDrawerStateChanged(newState);
                }

                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                    // Example: 0 then 0.05 fires onDrawerOpening; 0.05 then 0.1 does not.
                    Float lastOffset = lastSlideOffsets.get(drawerView);
                    float offset = lastOffset == null ? 0 : lastOffset;

                    // call opening event handler at the very beginning of opening process
                    if (offset == 0 && slideOffset > 0) {
                        notificationListener.onDrawerOpening(drawerView);
                    }

                    // pass the event to outside
                    notificationListener.onDrawerSlide(drawerView, slideOffset);
                    lastSlideOffsets.put(drawerView, slideOffset);
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    // pass the event to outside
                    notificationListener.onDrawerOpened(drawerView);

                    // ensure a complete set for lastSlideOffsets
                    lastSlideOffsets.put(drawerView, 1.0f);
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    // The offset is reset before forwarding, so the next opening is detected even
                    // if the listener reacts by reopening.
                    lastSlideOffsets.put(drawerView, 0f);

                    // pass the event to outside
                    notificationListener.onDrawerClosed(drawerView);
                }
            };
        }

        super.setDrawerListener(internalListener);
    }

    /**
     * Not allowed! Please use {@link #setNotificationDrawerListener(NotificationDrawerListener)} instead.
     */
    @Override
    public void setDrawerListener(DrawerLayout.DrawerListener listener) {
        // Another listener would replace internalListener and lose both onDrawerOpening and the
        // offset cache.
        throw new IllegalStateException("Not allowed! Please use setNotificationDrawerListener() instead.");
    }

    /**
     * Exceptions thrown while intercepting touch events are printed and the event is not intercepted.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Throwable t) {
            t.printStackTrace();
            // Any throwable from the base class is printed and swallowed. Returning false leaves
            // the event to the children.
            return false;
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);

        // record the restored open or closed state of each drawer view
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (isDrawerView(child)) {
                // Seeds each drawer's offset as 1.0f or 0f from isDrawerOpen(child). The first slide after
                // restore then compares against restored state instead of an empty map.
                lastSlideOffsets.put(child, isDrawerOpen(child) ? 1.0f : 0f);
            }
        }
    }

    @SuppressLint("RtlHardcoded")
    protected boolean isDrawerView(View child) {
        // Children must carry DrawerLayout.LayoutParams. A child without gravity resolves to 0 and
        // is not a drawer.
        final int gravity = ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity;
        final int absGravity = GravityCompat.getAbsoluteGravity(gravity,
                ViewCompat.getLayoutDirection(child));
        if ((absGravity & (Gravity.START | Gravity.END)) != 0) {
            return true;
        }
        return false;
    }

    @SuppressLint("RtlHardcoded")
    protected boolean hasOpenDrawer() {
        return isDrawerOpen(Gravity.LEFT)
                || isDrawerOpen(Gravity.RIGHT)
                || isDrawerOpen(Gravity.START)
                || isDrawerOpen(Gravity.END);
    }

    /**
     * Notification center's drawer event listener.
     */
    public interface NotificationDrawerListener extends DrawerLayout.DrawerListener {
        void onDrawerOpening(View drawerView);
    }
}
