/*
 * Decides when the player should keep loading media and when playback may start, using
 * buffered-duration thresholds in microseconds together with a byte target built from the selected
 * tracks. The player calls onPrepared, then onTracksSelected to set the byte target, then
 * shouldContinueLoading repeatedly; onStopped and onReleased clear the state and also reset the
 * allocator. The isBuffering flag is shared by shouldContinueLoading and resetState, and it is
 * mirrored in the optional PriorityTaskManager at priority 0. Each loading decision also posts the
 * allocated bytes and buffered duration to the listener on the UI handler.
 */
package com.prisatro.app.live;

import android.os.Handler;

/**
 * Load control that reports the buffer fullness to a {@link LoadControlListener} through the UI handler.
 */

public final class LiveLoadControl implements com.google.android.exoplayer2.LoadControl {
    /**
     * A listener which gives updates on the buffer fullness
     */
    public interface LoadControlListener {
        /**
         * Called with the current buffer state
         *
         * @param bufferedSize the total size allocated by the allocator
         * @param bufferedDuration the buffered duration
         */
        void onBufferUpdate(int bufferedSize, long bufferedDuration);
    }

    private LoadControlListener listener;

    private final com.google.android.exoplayer2.upstream.DefaultAllocator allocator;
    private final com.google.android.exoplayer2.util.PriorityTaskManager priorityTaskManager;
    private final long minBufferUs;
    private final long maxBufferUs;
    private final long bufferForPlaybackUs;
    private final long bufferForPlaybackAfterRebufferUs;

    private int targetBufferSize;
    private boolean isBuffering;
    private Handler uiHandler;

    public LiveLoadControl() {
        // Allocator that trims on reset and hands out 65536-byte allocations.
        this(new com.google.android.exoplayer2.upstream.DefaultAllocator(true, 65536));
    }

    /**
     * Only this constructor sets the listener and the handler; without both, shouldContinueLoading
     * posts no updates.
     */
    public LiveLoadControl(Handler uiHandler, LoadControlListener listener) {
        this();
        this.listener = listener;
        this.uiHandler = uiHandler;
    }

    public LiveLoadControl(com.google.android.exoplayer2.upstream.DefaultAllocator allocator) {
        // Defaults: load while below 6000 ms, stop above 30000 ms, start with 1000 ms buffered,
        // and need 6000 ms after a rebuffer.
        this(allocator, 6000, 30000, 1000, 6000);
    }

    public LiveLoadControl(
        com.google.android.exoplayer2.upstream.DefaultAllocator allocator,
        int minBufferMs,
        int maxBufferMs,
        long bufferForPlaybackMs,
        long bufferForPlaybackAfterRebufferMs) {
        this(allocator, minBufferMs, maxBufferMs,
            bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs,
            null);
    }

    public LiveLoadControl(
        com.google.android.exoplayer2.upstream.DefaultAllocator allocator,
        int minBufferMs,
        int maxBufferMs,
        long bufferForPlaybackMs,
        long bufferForPlaybackAfterRebufferMs,
        com.google.android.exoplayer2.util.PriorityTaskManager priorityTaskManager) {
        this.allocator = allocator;
        // The 1000L literal makes the multiplication run in long, so 30000 ms becomes 30,000,000
        // us without int overflow.
        this.minBufferUs = minBufferMs * 1000L;
        this.maxBufferUs = maxBufferMs * 1000L;
        this.bufferForPlaybackUs = bufferForPlaybackMs * 1000;
        this.bufferForPlaybackAfterRebufferUs = bufferForPlaybackAfterRebufferMs * 1000;
        this.priorityTaskManager = priorityTaskManager;
    }

    @Override
    public void onPrepared() {
        resetState(false);
    }

    @Override
    public void onTracksSelected(com.google.android.exoplayer2.Renderer[] renderers, com.google.android.exoplayer2.source.TrackGroupArray trackGroups,
            com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {
        // The target is the sum of the default buffer sizes of renderers that received a track
        // selection; a null selection adds nothing, so with no selections the target is 0.
        targetBufferSize = 0;
        for (int i = 0; i < renderers.length; i++) {
            if (trackSelections.get(i) != null) {
                targetBufferSize += com.google.android.exoplayer2.util.Util.getDefaultBufferSize(renderers[i].getTrackType());
            }
        }
        allocator.setTargetBufferSize(targetBufferSize);
    }

    @Override
    public void onStopped() {
        resetState(true);
    }

    @Override
    public void onReleased() {
        resetState(true);
    }

    @Override
    public com.google.android.exoplayer2.upstream.Allocator getAllocator() {
        return allocator;
    }

    @Override
    public boolean shouldStartPlayback(long bufferedDurationUs, boolean rebuffering) {
        // A threshold of zero or less means start at once; otherwise, with the 1000 ms default,
        // 800,000 us buffered returns false and 1,000,000 us returns true.
        long minBufferDurationUs = rebuffering ? bufferForPlaybackAfterRebufferUs : bufferForPlaybackUs;
        return minBufferDurationUs <= 0 || bufferedDurationUs >= minBufferDurationUs;
    }

    @Override
    public boolean shouldContinueLoading(long bufferedDurationUs) {
        int bufferTimeState = getBufferState(bufferedDurationUs);
        final int bufferedSize = allocator.getTotalBytesAllocated();
        boolean targetBufferSizeReached = bufferedSize >= targetBufferSize;
        boolean wasBuffering = isBuffering;
        // Hysteresis: below the minimum, loading always continues; between min and max, it
        // continues only if it was already loading and the byte target is not met; above the max,
        // it stops. With the defaults, 10 s buffered keeps an active load going but does not
        // restart an idle one.
        isBuffering = bufferTimeState == 2 /* LOW */
            || (bufferTimeState == 1 /* NORMAL */ && isBuffering && !targetBufferSizeReached);
        // The task manager is touched only when the flag flips, so each add(0) is matched by one
        // remove(0).
        if (priorityTaskManager != null && isBuffering != wasBuffering) {
            if (isBuffering) {
                priorityTaskManager.add(0);
            } else {
                priorityTaskManager.remove(0);
            }
        }

        // The lambda captures this call's values and runs later on the handler's thread, once for
        // every shouldContinueLoading call.
        if (listener != null && uiHandler != null) {
            uiHandler.post(() -> notifyBufferUpdate(bufferedSize, bufferedDurationUs));
        }
        return isBuffering;
    }

    private void notifyBufferUpdate(int bufferedSize, long bufferedDurationUs) {
        listener.onBufferUpdate(bufferedSize, bufferedDurationUs);
    }

    private int getBufferState(long bufferedDurationUs) {
        // Both bounds are inclusive for NORMAL: exactly maxBufferUs or exactly minBufferUs gives
        // 1.
        return bufferedDurationUs > maxBufferUs ? 0 /* HIGH */
            : bufferedDurationUs < minBufferUs ? 2 /* LOW */ : 1 /* NORMAL */;
    }

    private void resetState(boolean resetAllocator) {
        targetBufferSize = 0;
        // Drops the priority registration if loading was active, which keeps add and remove
        // balanced across resets.
        if (priorityTaskManager != null && isBuffering) {
            priorityTaskManager.remove(0);
        }
        isBuffering = false;
        // onPrepared passes false and keeps allocated memory; stop and release pass true.
        if (resetAllocator) {
            allocator.reset();
        }
    }
}
