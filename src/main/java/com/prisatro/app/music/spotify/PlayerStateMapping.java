/*
 * Ordinal lookup that gives MusicPlayer.PlayState constants the case numbers 1 to 4: PLAYING 1,
 * PAUSED 2, COMPLETED 3, STOPPED 4. Any other state, such as PS_WAITING, reads 0 and falls to a
 * switch's default branch.
 */
package com.prisatro.app.music.spotify;

import com.prisatro.app.music.MusicPlayer;

import kotlin.Metadata;

// Ordinal lookup table for switching on player states
@Metadata(mv = {1, 1, 13})
public final class PlayerStateMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[MusicPlayer.PlayState.values().length];

    static {
        $EnumSwitchMapping$0[MusicPlayer.PlayState.PS_PLAYING.ordinal()] = 1;
        $EnumSwitchMapping$0[MusicPlayer.PlayState.PS_PAUSED.ordinal()] = 2;
        $EnumSwitchMapping$0[MusicPlayer.PlayState.PS_COMPLETED.ordinal()] = 3;
        $EnumSwitchMapping$0[MusicPlayer.PlayState.PS_STOPPED.ordinal()] = 4;
    }
}
