/*
 * Member injector that assigns the given provider to the dialog's package-private userInfoService
 * field, reachable because both classes share a package.
 */
package com.prisatro.app.live.dialog;

import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.accountinfo.UserInfoService;

public final class LivePrivacyReminderDialogInjector {
    public static void injectUserInfoService(LivePrivacyReminderDialog injected, Provider<UserInfoService> provider) {
        injected.userInfoService = provider;
    }
}
