/*
 * Injects an EnterPrivateSessionForFeeDialog. The ProfileRequestFactory is assigned to a field,
 * while the Config goes through onConfigProvided, so that method runs as part of injection.
 */
package com.prisatro.app.live.broadcast;

import com.prisatro.call_base.social.profile.ProfileRequestFactory;

/**
 * Holds methods for injecting members of EnterPrivateSessionForFeeDialog.
 */
public final class PrivateSessionWatcherInjector {
    public static void injectProfileGetter(EnterPrivateSessionForFeeDialog instance, ProfileRequestFactory profileGetter) {
        instance.profileGetter = profileGetter;
    }

    public static void injectConfig(EnterPrivateSessionForFeeDialog instance, EnterPrivateSessionForFeeDialog.Config config) {
        instance.onConfigProvided(config);
    }
}
