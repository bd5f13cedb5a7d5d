/*
 * Plays feedback sounds for message sending: an error notification sound and a sent sound. One
 * shared throttle limits both, and the sent sound also depends on the sound preferences and on
 * whether the app is in the foreground.
 */
package com.prisatro.app.tc;

import android.content.Context;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.sound.SoundPlayer;
import com.prisatro.app.sound.ToastHelper;
import com.prisatro.app.settings.toggles.InappSoundPreference;
import com.prisatro.app.settings.toggles.NotificationSoundPreference;
import com.prisatro.call_base.TangoApplication;

public class MessageSendFeedback {
    private final SoundPlayer soundPlayer = SoundPlayer.getInstance();
    /**
     * One throttle is shared by the error sound and the sent sound. Within 1000 ms only the first of
     * either goes through; an error at t suppresses a sound at t+500.
     */
    private final Throttle throttle = new Throttle(1000);

    public void notifySendError(Context context) {
        if (throttle.tryAcquire()) {
            ToastHelper.playSoundAsNotification(context, R.raw.message_send_error_tango);
        }
    }

    /**
     * The notification sound preference must be on; in the foreground the in-app preference must
     * be on too. The throttle is checked last, so a muted call does not use up the window.
     */
    public void playSentSoundIfNeeded() {
        boolean shouldPlay = NotificationSoundPreference.isNotificationSoundEnabled();
        if (isAppInForeground()) {
            shouldPlay = shouldPlay && InappSoundPreference.isInappSoundEnabled();
        }
        if (shouldPlay && throttle.tryAcquire()) {
            soundPlayer.playSound(getSentSoundType());
        }
    }

    private int getSentSoundType() {
        // Only a configured value of 2 selects sound 2; the default 1 and any other value, e.g. 3,
        // give 1.
        if (AppServices.getInstance().getConfigService().getConfiguratorParamAsInt("tc_sent_sound", 1) == 2) {
            return 2;
        } else {
            return 1;
        }
    }

    private boolean isAppInForeground() {
        return TangoApplication.getInstance().getAppRunningState() == TangoApplication.AppState.APP_STATE_FOREGROUND;
    }

    private static class Throttle {
        private int mInterval;
        private long lastTriggerTime;

        public Throttle(int interval) {
            this.mInterval = interval;
            // Starting at -interval lets the first call pass: now >= -1000 + 1000 = 0.
            lastTriggerTime = -mInterval;
        }

        boolean tryAcquire() {
            long now = System.currentTimeMillis();
            // Refused calls leave lastTriggerTime alone; after a trigger at 5000, calls pass again
            // from 6000.
            if (now >= lastTriggerTime + mInterval) {
                lastTriggerTime = now;
                return true;
            }
            return false;
        }
    }
}
