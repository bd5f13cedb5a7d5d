/*
 * Supplies the GameConfig part of a GameDirector to dependency injection. get() and
 * provideRouletteGame() resolve the director from the stored provider on every call. The static
 * overload then asks GameModule.provideConfig for the config and throws a NullPointerException if
 * it gets null.
 */
package com.prisatro.app.live.games;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.tango.games.roulette.contract.GameConfig;

/**
 * Factory for the roulette GameConfig, taken from a GameDirector through GameModule.provideConfig.
 */
public final class RouletteGameProvider implements Factory {

    /**
     * Whether this factory and the GameInput and GameOutput factories work on the same
     * GameDirector depends on what this provider returns from each get().
     */
    private final Provider<GameDirector> gameDirectorProvider;

    @Override
    public Object get() {
        return provideRouletteGame();
    }

    public RouletteGameProvider(Provider<GameDirector> gameDirectorProvider) {
        this.gameDirectorProvider = gameDirectorProvider;
    }

    public GameConfig provideRouletteGame() {
        return provideRouletteGame(gameDirectorProvider);
    }

    public static GameConfig provideRouletteGame(Provider<GameDirector> gameDirectorProvider) {
        final GameDirector gameDirector = gameDirectorProvider.get();
        return provideRouletteGame(gameDirector);
    }

    public static RouletteGameProvider create(Provider<GameDirector> gameDirectorProvider) {
        return new RouletteGameProvider(gameDirectorProvider);
    }

    public static GameConfig provideRouletteGame(GameDirector gameDirector){
        return Preconditions.checkNotNull(GameModule.provideConfig(gameDirector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
