package com.prisatro.app.live.broadcast;

/**
 * Holds methods for injecting members of SessionTopLeaderboardDialog.
 */
public final class LeaderboardDialogInjector {
    /**
     * Direct field write, so gifters must stay package-visible.
     */
    public static void injectGifters(SessionTopLeaderboardDialog instance, SessionTopGiftersBase gifters) {
        instance.gifters = gifters;
    }
}
