/*
 * Keeps the TC service informed of whether the system conversation is on screen through this
 * notification drawer. On resume or pause, it reports the conversation visible or hidden, but only
 * while the host says the drawer is open. The host is looked up again from the view's context as a
 * DrawerNotificationListener each time isVisible runs, so the hosting context must implement that
 * interface. Saved state wraps only the parent's state in a SavedState with no fields of its own,
 * and restore unwraps it before handing it back to the parent.
 */
package com.prisatro.app.home.drawer.notification;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.home.drawer.pages.DrawerNotificationListener;
import com.prisatro.app.notification.center.NotificationDrawerView;

import me.tango.android.utils.ContextUtils;

public final class HomeNotificationDrawer extends NotificationDrawerView implements SwipeRefreshLayout.OnRefreshListener {

    public HomeNotificationDrawer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNotificationDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The visibility report is sent only while the drawer is open, so a closed drawer resuming
        // along with its activity does not mark the system conversation visible.
        if (isVisible()) {
            AppServices.getInstance().getTCService().onConversationVisible(getSystemConversationId(), 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with onResume: the hidden report is sent only if the drawer is open at pause
        // time.
        if (isVisible()) {
            AppServices.getInstance().getTCService().onConversationHidden(getSystemConversationId());
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state was produced by onSaveInstanceState above; any other
        // Parcelable throws ClassCastException here.
        SavedState savedState = (SavedState) state;
        Parcelable superState = savedState.getSuperState();
        super.onRestoreInstanceState(superState);
    }

    @Override
    protected DrawerNotificationListener getHost() {
        return ContextUtils.getContextRoot(getContext(), DrawerNotificationListener.class);
    }

    @Override
    protected final boolean isVisible() {
        DrawerNotificationListener drawerNotificationListener = getHost();
        return drawerNotificationListener.isNotificationDrawerOpen(this);
    }

    private static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public SavedState(Parcel in) {
            super(in);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }
    }
}
