/*
 * Turns the app's foreground state and the in-app banner setting into a notification priority of 0
 * or 1; the state is kept current by the listener that GlobalHandlersManager.start registers.
 */
package com.prisatro.app.notification;

import com.prisatro.call_base.TangoApplication;
import com.prisatro.util.Log;

public class NotificationPriority {
    private TangoApplication.AppState state = TangoApplication.AppState.APP_STATE_INIT;

    private TangoApplication.AppStateListener stateListener = new TangoApplication.AppStateListener() {
        @Override
        public void onAppStateChanged(TangoApplication.AppState oldAppState, TangoApplication.AppState newAppState) {
            Log.d("Tango.NotificationPriorityWrapper", "onStateChanged:  " + oldAppState + " => " + newAppState);
            state = newAppState;
        }
    };

    public int getBasePriority() {
        return (state == TangoApplication.AppState.APP_STATE_FOREGROUND && SocialNotificationManager.getInstance().isInAppBannerEnabled()) ?
               1 : 0;
    }

    /**
     * Ids 36 and 32, used by the friend-request and follow banners, get 1 when the app is not in
     * the foreground and banners are enabled. Otherwise the base applies, so id 31 in the
     * background gives 0.
     */
    public int getPriority(int tcNotificationId) {
        return (state != TangoApplication.AppState.APP_STATE_FOREGROUND && SocialNotificationManager.getInstance().isInAppBannerEnabled()) &&
               ((tcNotificationId == 36) ||
                (tcNotificationId == 32)) ?
               1 : getBasePriority();
    }

    public TangoApplication.AppStateListener getStateListener() {
        return stateListener;
    }
}
