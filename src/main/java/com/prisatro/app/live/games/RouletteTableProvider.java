/*
 * Supplies the GameInput part of a GameDirector to dependency injection. Each call to get() or
 * provideRouletteTable() resolves the director again from the stored provider. The static overload
 * then asks GameModule.provideInput for the input and throws a NullPointerException if it gets
 * null.
 */
package com.prisatro.app.live.games;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.tango.games.roulette.contract.GameInput;

/**
 * Factory for the roulette GameInput, taken from a GameDirector through GameModule.provideInput.
 */
public final class RouletteTableProvider implements Factory {

    /**
     * Whether this factory shares its GameDirector with the GameConfig and GameOutput factories
     * depends on what this provider returns from each get().
     */
    private final Provider<GameDirector> gameDirectorProvider;

    @Override
    public Object get() {
        return provideRouletteTable();
    }

    public RouletteTableProvider(Provider<GameDirector> gameDirectorProvider) {
        this.gameDirectorProvider = gameDirectorProvider;
    }

    public GameInput provideRouletteTable() {
        return provideRouletteTable(gameDirectorProvider);
    }

    public static GameInput provideRouletteTable(Provider<GameDirector> gameDirectorProvider) {
        final GameDirector gameDirector = gameDirectorProvider.get();
        return provideRouletteTable(gameDirector);
    }

    public static RouletteTableProvider create(Provider<GameDirector> gameDirectorProvider) {
        return new RouletteTableProvider(gameDirectorProvider);
    }

    public static GameInput provideRouletteTable(GameDirector gameDirector){
        return Preconditions.checkNotNull(GameModule.provideInput(gameDirector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
