/*
 * Ordinal lookup for PlayState that numbers five states: PLAYING 1, STOPPED 2, COMPLETED 3, PAUSED
 * 4, WAITING 5. It numbers them differently from PlayerStateMapping, so a case number only has
 * meaning against its own table.
 */
package com.prisatro.app.music.view;

import com.prisatro.app.music.MusicPlayer;

import kotlin.Metadata;

// Ordinal lookup table for switching on player states
@Metadata(mv = {1, 1, 13})
public final class PlayerStateViewMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[MusicPlayer.PlayState.values().length];

    static {
        $EnumSwitchMapping$0[MusicPlayer.PlayState.PS_PLAYING.ordinal()] = 1;
        $EnumSwitchMapping$0[MusicPlayer.PlayState.PS_STOPPED.ordinal()] = 2;
        $EnumSwitchMapping$0[MusicPlayer.PlayState.PS_COMPLETED.ordinal()] = 3;
        $EnumSwitchMapping$0[MusicPlayer.PlayState.PS_PAUSED.ordinal()] = 4;
        $EnumSwitchMapping$0[MusicPlayer.PlayState.PS_WAITING.ordinal()] = 5;
    }
}
