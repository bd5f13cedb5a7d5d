// A stand-in for ExoPlayer 2.4's DefaultLoadControl, not served by any registry reachable here (only 2.14+ is, without this API).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DefaultAllocator;

public class DefaultLoadControl implements LoadControl {
    private final DefaultAllocator allocator = new DefaultAllocator(true, 64 * 1024);

    @Override public void onPrepared() { allocator.reset(); }
    @Override public void onTracksSelected(Renderer[] renderers, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}
    @Override public void onStopped() { allocator.reset(); }
    @Override public void onReleased() { allocator.reset(); }
    @Override public Allocator getAllocator() { return allocator; }

    @Override
    public boolean shouldStartPlayback(long bufferedDurationUs, boolean rebuffering) {
        return bufferedDurationUs >= (rebuffering ? 5_000_000L : 2_500_000L);
    }

    @Override
    public boolean shouldContinueLoading(long bufferedDurationUs) {
        // Loads whenever under 15 s, while the library keeps loading toward 30 s and also checks
        // allocator size.
        return bufferedDurationUs < 15_000_000L;
    }
}
