// A stand-in for ExoPlayer 2.4's trackselection.TrackSelector, not served by any registry reachable here (only 2.14+ is, without this API).
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
