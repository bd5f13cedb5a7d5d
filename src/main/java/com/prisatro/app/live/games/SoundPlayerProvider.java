/*
 * Produces a SoundAccessor for dependency injection from a SoundPool and an Activity. On every
 * call, get() and provideSoundPlayer() resolve the pool first and the activity second.
 * provideSoundAccessor then passes both to GameModule.provideSoundAccessor and throws a
 * NullPointerException if that returns null. Nothing is cached, so each request asks GameModule
 * anew.
 */
package com.prisatro.app.live.games;

import android.app.Activity;
import android.media.SoundPool;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.tango.audio.SoundAccessor;

public final class SoundPlayerProvider implements Factory {

    private final Provider<SoundPool> soundPoolProvider;
    private final Provider<Activity> activityProvider;

    @Override
    public Object get() {
        return provideSoundPlayer();
    }

    public SoundPlayerProvider(Provider<SoundPool> soundPoolProvider, Provider<Activity> activityProvider) {
        this.soundPoolProvider = soundPoolProvider;
        this.activityProvider = activityProvider;
    }

    public SoundAccessor provideSoundPlayer() {
        return provideSoundPlayer(soundPoolProvider, activityProvider);
    }

    /**
     * The Provider overload is named provideSoundPlayer and the instance overload is named
     * provideSoundAccessor, but both return a SoundAccessor.
     */
    public static SoundAccessor provideSoundPlayer(Provider<SoundPool> soundPoolProvider, Provider<Activity> activityProvider) {
        final SoundPool soundPool = soundPoolProvider.get();
        final Activity activity = activityProvider.get();
        return provideSoundAccessor(soundPool, activity);
    }

    public static SoundPlayerProvider create(Provider<SoundPool> soundPoolProvider, Provider<Activity> activityProvider) {
        return new SoundPlayerProvider(soundPoolProvider, activityProvider);
    }

    public static SoundAccessor provideSoundAccessor(SoundPool soundPool, Activity activity) {
        return Preconditions.checkNotNull(GameModule.provideSoundAccessor(soundPool, activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
