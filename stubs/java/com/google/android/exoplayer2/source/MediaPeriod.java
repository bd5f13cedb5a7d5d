// A stand-in for ExoPlayer 2.4's source.MediaPeriod, not served by any registry reachable here (only 2.14+ is, without this API).
package com.google.android.exoplayer2.source;

public interface MediaPeriod {
}
