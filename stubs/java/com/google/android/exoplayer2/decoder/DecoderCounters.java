// A stand-in for ExoPlayer 2.4's decoder.DecoderCounters, not served by any registry reachable here (only 2.14+ is, without this API).
package com.google.android.exoplayer2.decoder;

public final class DecoderCounters {
    public int renderedOutputBufferCount;
    public int droppedOutputBufferCount;
}
