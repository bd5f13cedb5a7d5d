// A stand-in for ExoPlayer 2.4's ExoPlaybackException, not served by any registry reachable here (only 2.14+ is, without this API).
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
