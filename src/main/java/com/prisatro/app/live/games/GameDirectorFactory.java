/*
 * Builds a GameDirector for dependency injection by passing eight dependencies to
 * GameModule.provideGameDirector. The factory keeps one javax.inject Provider per dependency.
 * get() and provideGameDirector() pass them to the static Provider overload, which resolves each
 * with get() and calls the static instance overload. That overload calls GameModule and rejects a
 * null result. Nothing is cached, so every request resolves all eight providers again and asks
 * GameModule for a new result. The static create method and the static overloads let callers build
 * the factory, or the director, without calling get().
 */
package com.prisatro.app.live.games;

import android.view.ViewGroup;

import com.prisatro.app.live.LiveEventProvider;
import com.prisatro.app.live.session.LiveSessionEvent;
import com.prisatro.corefacade.gift.GiftService;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Implements the raw dagger.internal.Factory type, so get() returns Object; callers that need a
 * typed GameDirector use provideGameDirector() instead.
 */
public final class GameDirectorFactory implements Factory {

    /**
     * The eight providers are stored unresolved, and nothing is fetched from them until a director
     * is requested.
     */
    private final Provider<android.arch.lifecycle.LifecycleOwner> lifecycleOwnerProvider;
    private final Provider<io.reactivex.Observable<List<LiveEventProvider.LiveEvent.GameEvent>>> liveEventsProvider;
    private final Provider<com.prisatro.app.util.Provider<ViewGroup>> containerProvider;
    private final Provider<android.support.v4.app.FragmentManager> fragmentManagerProvider;
    private final Provider<LiveGameConfig> gameStateProvider;
    private final Provider<com.prisatro.app.util.Provider<GiftService>> giftServiceProvider;
    private final Provider<io.reactivex.subjects.Subject<GameUiEvent>> gameEventsProvider;
    private final Provider<io.reactivex.subjects.Subject<LiveSessionEvent>> liveEventProvider;

    @Override
    public Object get() {
        return provideGameDirector();
    }

    /**
     * A null provider is not rejected here; it only fails, with a NullPointerException, when the
     * static overload calls get() on it.
     */
    public GameDirectorFactory(Provider<android.arch.lifecycle.LifecycleOwner> lifecycleOwnerProvider,
                               Provider<io.reactivex.Observable<List<LiveEventProvider.LiveEvent.GameEvent>>> liveEventsProvider,
                               Provider<com.prisatro.app.util.Provider<ViewGroup>> containerProvider,
                               Provider<android.support.v4.app.FragmentManager> fragmentManagerProvider,
                               Provider<LiveGameConfig> gameStateProvider,
                               Provider<com.prisatro.app.util.Provider<GiftService>> giftServiceProvider,
                               Provider<io.reactivex.subjects.Subject<GameUiEvent>> gameEventsProvider,
                               Provider<io.reactivex.subjects.Subject<LiveSessionEvent>> liveEventProvider) {
        this.lifecycleOwnerProvider = lifecycleOwnerProvider;
        this.liveEventsProvider = liveEventsProvider;
        this.containerProvider = containerProvider;
        this.fragmentManagerProvider = fragmentManagerProvider;
        this.gameStateProvider = gameStateProvider;
        this.giftServiceProvider = giftServiceProvider;
        this.gameEventsProvider = gameEventsProvider;
        this.liveEventProvider = liveEventProvider;
    }

    public GameDirector provideGameDirector() {
        return provideGameDirector(lifecycleOwnerProvider,
                liveEventsProvider,
                containerProvider,
                fragmentManagerProvider,
                gameStateProvider,
                giftServiceProvider,
                gameEventsProvider,
                liveEventProvider);
    }

    /**
     * Resolves the providers and builds the director without needing a factory instance.
     */
    public static GameDirector provideGameDirector(Provider<android.arch.lifecycle.LifecycleOwner> lifecycleOwnerProvider,
                                                   Provider<io.reactivex.Observable<List<LiveEventProvider.LiveEvent.GameEvent>>> liveEventsProvider,
                                                   Provider<com.prisatro.app.util.Provider<ViewGroup>> containerProvider,
                                                   Provider<android.support.v4.app.FragmentManager> fragmentManagerProvider,
                                                   Provider<LiveGameConfig> gameStateProvider,
                                                   Provider<com.prisatro.app.util.Provider<GiftService>> giftServiceProvider,
                                                   Provider<io.reactivex.subjects.Subject<GameUiEvent>> gameEventsProvider,
                                                   Provider<io.reactivex.subjects.Subject<LiveSessionEvent>> liveEventProvider) {

        // Dependencies are fetched one at a time in parameter order, lifecycle owner first and
        // live session subject last. A provider that throws stops the build before GameModule is
        // reached.
        final android.arch.lifecycle.LifecycleOwner lifecycleOwner = lifecycleOwnerProvider.get();
        final io.reactivex.Observable<List<LiveEventProvider.LiveEvent.GameEvent>> liveEvents = liveEventsProvider.get();
        final com.prisatro.app.util.Provider<ViewGroup> container = containerProvider.get();
        final android.support.v4.app.FragmentManager fragmentManager = fragmentManagerProvider.get();
        final LiveGameConfig gameState = gameStateProvider.get();
        final com.prisatro.app.util.Provider<GiftService> giftService = giftServiceProvider.get();
        final io.reactivex.subjects.Subject<GameUiEvent> gameEvents = gameEventsProvider.get();
        final io.reactivex.subjects.Subject<LiveSessionEvent> liveEvent = liveEventProvider.get();

        // Passes the resolved values to the instance overload, which adds the null check.
        return provideGameDirector(lifecycleOwner, liveEvents, container, fragmentManager, gameState, giftService, gameEvents, liveEvent);
    }

    /**
     * Only wraps the constructor, and no provider is resolved at this point.
     */
    public static GameDirectorFactory create(Provider<android.arch.lifecycle.LifecycleOwner> lifecycleOwnerProvider,
                                             Provider<io.reactivex.Observable<List<LiveEventProvider.LiveEvent.GameEvent>>> liveEventsProvider,
                                             Provider<com.prisatro.app.util.Provider<ViewGroup>> containerProvider,
                                             Provider<android.support.v4.app.FragmentManager> fragmentManagerProvider,
                                             Provider<LiveGameConfig> gameStateProvider,
                                             Provider<com.prisatro.app.util.Provider<GiftService>> giftServiceProvider,
                                             Provider<io.reactivex.subjects.Subject<GameUiEvent>> gameEventsProvider,
                                             Provider<io.reactivex.subjects.Subject<LiveSessionEvent>> liveEventProvider) {
        return new GameDirectorFactory(lifecycleOwnerProvider, liveEventsProvider, containerProvider, fragmentManagerProvider, gameStateProvider, giftServiceProvider, gameEventsProvider, liveEventProvider);
    }

    /**
     * Lowest layer, which calls GameModule with values that are already resolved. Callers that
     * hold the values can skip the providers entirely.
     */
    public static GameDirector provideGameDirector(android.arch.lifecycle.LifecycleOwner lifecycleOwner,
                                            io.reactivex.Observable<List<LiveEventProvider.LiveEvent.GameEvent>> liveEvents,
                                            com.prisatro.app.util.Provider<ViewGroup> container,
                                            android.support.v4.app.FragmentManager fragmentManager,
                                            LiveGameConfig gameState,
                                            com.prisatro.app.util.Provider<GiftService> giftService,
                                            io.reactivex.subjects.Subject<GameUiEvent> gameEvents,
                                            io.reactivex.subjects.Subject<LiveSessionEvent> liveEvent) {
        // Preconditions.checkNotNull throws a NullPointerException with this message if GameModule
        // returns null, so a director returned from here is never null.
        return Preconditions.checkNotNull(GameModule.provideGameDirector(lifecycleOwner, liveEvents, container, fragmentManager, gameState, giftService, gameEvents, liveEvent),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
