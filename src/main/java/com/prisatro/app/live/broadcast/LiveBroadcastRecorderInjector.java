/*
 * Writes injected dependencies into LiveBroadcastRecorderActivity, with one static method per
 * member. Each method assigns its argument straight to the activity's field, with two exceptions:
 * injectGameDirector goes through setGameDirector, and injectSessionFactory casts its Object
 * argument first. None of the methods checks for null, so a null argument is simply stored.
 */
package com.prisatro.app.live.broadcast;

import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.live.games.GameDirector;
import com.prisatro.call_base.EffectController;
import com.prisatro.corefacade.live.LiveService;
import com.prisatro.corefacade.social.ProfileService;
import com.prisatro.corefacade.social.RelationService;

import dagger.Lazy;

import me.tango.android.tcnn.presentation.TcnnPresenter;
import me.tango.audio.SoundAccessor;

public final class LiveBroadcastRecorderInjector {
    public static void injectOverlayController(LiveBroadcastRecorderActivity activity, EffectController effectController) {
        activity.effectController = effectController;
    }

    /**
     * Stores the util Provider wrapper, not a LiveService. The relation and profile service
     * injectors below do the same for their services.
     */
    public static void injectLiveServiceProvider(LiveBroadcastRecorderActivity activity, com.prisatro.app.util.Provider<LiveService> liveProvider) {
        activity.liveServiceProvider = liveProvider;
    }

    public static void injectRelationServiceProvider(LiveBroadcastRecorderActivity activity, com.prisatro.app.util.Provider<RelationService> relationProvider) {
        activity.relationServiceProvider = relationProvider;
    }

    public static void injectProfileServiceProvider(LiveBroadcastRecorderActivity activity, com.prisatro.app.util.Provider<ProfileService> profileProvider) {
        activity.profileServiceProvider = profileProvider;
    }


    /**
     * Taking Object means callers need not name the PublisherSessionFactory type. An argument of
     * any other type throws ClassCastException at this cast.
     */
    public static void injectSessionFactory(LiveBroadcastRecorderActivity activity, Object sessionFactory) {
        activity.sessionFactory = (LiveBroadcastRecorderActivity.PublisherSessionFactory) sessionFactory;
    }

    public static void injectRemoteConfig(LiveBroadcastRecorderActivity activity, ConfigValuesProvider remoteConfig) {
        activity.remoteConfig = remoteConfig;
    }

    /**
     * With Lazy, the ViewModelProvider is created only when the activity first calls get(), and later calls return
     * that same instance.
     */
    public static void injectLifecycleViewModelProvider(LiveBroadcastRecorderActivity activity, Lazy<android.arch.lifecycle.ViewModelProvider> lifecycleVmProvider) {
        activity.lifecycleViewModelProvider = lifecycleVmProvider;
    }

    public static void injectTcnnPresenterProvider(LiveBroadcastRecorderActivity activity, Lazy<TcnnPresenter> presenterFactory) {
        activity.tcnnPresenterProvider = presenterFactory;
    }

    public static void injectSoundPlayer(LiveBroadcastRecorderActivity activity, SoundAccessor soundService) {
        activity.soundPlayer = soundService;

    }

    /**
     * Unlike the other injectors, this one calls setGameDirector instead of writing a field, so
     * any logic in that setter runs during injection.
     */
    public static void injectGameDirector(LiveBroadcastRecorderActivity activity, GameDirector gameDirector) {
        activity.setGameDirector(gameDirector);
    }
}
