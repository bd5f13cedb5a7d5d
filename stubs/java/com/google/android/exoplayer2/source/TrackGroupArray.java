// A stand-in for ExoPlayer 2.4's source.TrackGroupArray, not served by any registry reachable here (only 2.14+ is, without this API).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();
}
