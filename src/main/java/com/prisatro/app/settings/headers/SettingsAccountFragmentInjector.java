/*
 * Static setters that assign the two injected fields of SettingsAccountFragment. They write
 * package-private fields directly, so this class must stay in that fragment's package. Each call
 * overwrites the field with the given value.
 */
package com.prisatro.app.settings.headers;

import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.accountinfo.UserInfoService;

/**
 * Sets the injected members of {@link SettingsAccountFragment}.
 */
public final class SettingsAccountFragmentInjector {

    public static void injectUserInfoProvider(SettingsAccountFragment injectedFragment,
                                              Provider<UserInfoService> userInfoProvider) {
        injectedFragment.userInfoProvider = userInfoProvider;
    }

    public static void injectConfigStore(SettingsAccountFragment injectedFragment,
                                         ConfigValuesProvider configStore) {
        injectedFragment.configStore = configStore;
    }
}
