/*
 * Assigns the given TCService provider to the activity's tcServiceProvider field.
 */
package com.prisatro.app.live;

import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.tc.TCService;

public final class LiveMessagePlayerActivityMembersInjector {
    public static void injectTcService(LiveMessagePlayerActivity instance, Provider<TCService> tcServiceProvider) {
        instance.tcServiceProvider = tcServiceProvider;
    }
}
