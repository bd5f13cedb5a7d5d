package com.prisatro.app.live.games;

/** The live games the app knows; every other game of the core is Unknown. */
public enum GameType {
    Roulette,
    Unknown
}
