/*
 * Static setters that write injected dependencies straight into fields of a MessengerMainActivity:
 * a fragment injector, providers for the user-info and live services, and a config values
 * provider. Each method writes one field and keeps no state of its own. Until a setter has run,
 * the matching field of that activity stays unset.
 */
package com.prisatro.app;

import android.support.v4.app.Fragment;

import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.accountinfo.UserInfoService;
import com.prisatro.corefacade.live.LiveService;

import dagger.android.DispatchingAndroidInjector;

/**
 * Provides injection methods {@link MessengerMainActivity}.
 */
public final class MessengerMainInjector {
    public static void setFragmentInjector(MessengerMainActivity instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        instance.fragments = fragmentInjector;
    }

    public static void setUserInfoService(MessengerMainActivity instance, Provider<UserInfoService> userInfoService) {
        instance.userInfoService = userInfoService;
    }

    public static void setLiveService(MessengerMainActivity instance, Provider<LiveService> liveService) {
        instance.liveService = liveService;
    }

    /**
     * The value passed as contextHolder is stored in the activity's remoteConfig field.
     */
    public static void setContextHolder(MessengerMainActivity instance, ConfigValuesProvider contextHolder) {
        instance.remoteConfig = contextHolder;
    }
}
