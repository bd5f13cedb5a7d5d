/*
 * Supplies the GameOutput part of a GameDirector to dependency injection. get() and
 * provideRouletteWheel() resolve the director from the stored provider on every call. The static
 * overload then takes the output from GameModule.provideOutput and throws a NullPointerException
 * if that is null.
 */
package com.prisatro.app.live.games;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.tango.games.roulette.contract.GameOutput;

/**
 * Factory for the roulette GameOutput, taken from a GameDirector through GameModule.provideOutput.
 */
public final class RouletteWheelProvider implements Factory {

    /**
     * Whether this factory sees the same GameDirector as the GameConfig and GameInput factories
     * depends on what this provider returns from each get().
     */
    private final Provider<GameDirector> gameDirectorProvider;

    @Override
    public Object get() {
        return provideRouletteWheel();
    }

    public RouletteWheelProvider(Provider<GameDirector> gameDirectorProvider) {
        this.gameDirectorProvider = gameDirectorProvider;
    }

    public GameOutput provideRouletteWheel() {
        return provideRouletteWheel(gameDirectorProvider);
    }

    public static GameOutput provideRouletteWheel(Provider<GameDirector> gameDirectorProvider) {
        final GameDirector gameDirector = gameDirectorProvider.get();
        return provideRouletteWheel(gameDirector);
    }

    public static RouletteWheelProvider create(Provider<GameDirector> gameDirectorProvider) {
        return new RouletteWheelProvider(gameDirectorProvider);
    }

    public static GameOutput provideRouletteWheel(GameDirector gameDirector){
        return Preconditions.checkNotNull(GameModule.provideOutput(gameDirector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
