// A stand-in for ExoPlayer 2.4's upstream.DefaultAllocator. Plain: the stand-in player loads no media, so nothing is allocated, not served by any registry reachable here (only 2.14+ is, without this API).
package com.google.android.exoplayer2.upstream;

public final class DefaultAllocator implements Allocator {
    private final int individualAllocationSize;
    private int targetBufferSize;

    public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
        this.individualAllocationSize = individualAllocationSize;
    }

    public void setTargetBufferSize(int targetBufferSize) {
        this.targetBufferSize = targetBufferSize;
    }

    public void reset() {
        targetBufferSize = 0;
    }

    @Override
    public int getTotalBytesAllocated() {
        return 0;
    }
}
