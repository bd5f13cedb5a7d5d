/*
 * Collects bandwidth, bitrate, buffer and dropped frame samples and turns them into a text summary
 * or a PlaybackStats object. Bandwidth and bitrate samples arrive through the StatsListener
 * callbacks; buffer and dropped frame samples arrive through the record methods. The first
 * bandwidth or bitrate sample starts the duration clock. A field set to -1 means no value yet,
 * which orZero turns into 0 for reporting, and reset returns the state to empty.
 */
package com.prisatro.app.live.playback;

import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.prisatro.util.Log;

import java.util.Locale;

/**
 * class that listens to streaming and playback stats and provides user-friendly metrics.
 * The class is not thread-safe.
 */
class PlayerStatsCollector implements StatsListener, PlaybackStatsProvider {
    private double totalBytes;
    private double totalMillis;
    private SampleAccumulator bufferAccumulator = new SampleAccumulator();
    private SampleAccumulator bitrateAccumulator = new SampleAccumulator();
    private long bandwidth = -1L;
    private long bufferSizeKb = -1L;
    private long droppedFrames = -1L;
    private long droppedMillis = -1L;
    private long startUptimeMs = -1L;

    private static long orZero(long x) {
        return x == -1 ? 0L : x;
    }

    /**
     * The microseconds are stored as seconds in double division, so 4,321,000 us becomes 4.321.
     */
    public void recordBufferSample(int idx, long duration_us) {
        bufferSizeKb = idx;

        bufferAccumulator.add(duration_us / 1e6);
    }

    public void recordDroppedFrames(int count, long elapsed_msec) {
        droppedFrames = orZero(droppedFrames) + count;
        droppedMillis += elapsed_msec;
    }

    /**
     * Only the first call sets the start time, so later samples do not move it; buffer samples
     * alone never start the clock.
     */
    private void ensureStarted() {
        if (startUptimeMs == -1) {
            startUptimeMs = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void onBandwidthSample(int elapsedMs, long bytes, long bandwidth_bits_per_sec) {
        totalBytes += bytes;
        totalMillis += elapsedMs;

        bandwidth = bandwidth_bits_per_sec;
        ensureStarted();
    }

    @Override
    public void reportBitrate(double bits_per_sec) {
        bitrateAccumulator.add(bits_per_sec);
        ensureStarted();
    }

    private long getElapsedSeconds() {
        // Whole seconds, truncated, so 2,999 ms after the start gives 2.
        return startUptimeMs == -1 ? 0 : (SystemClock.uptimeMillis() - startUptimeMs) / 1000L;
    }

    @Override
    public String getSummary() {
        // The last bitrate sample in Kbps, truncated to a whole number. It is 0 before any sample.
        final long kbps = ((long) bitrateAccumulator.getLast()) / 1000L;
        // The bandwidth in bits per second is divided by 1000 in long arithmetic, so 2,500,999
        // becomes 2500; before any sample, -1 shows as 0.
        final long kbps_avg = orZero(bandwidth) / 1000L;
        final long kb = orZero(bufferSizeKb) / 1000L;
        final long frms = orZero(droppedFrames);
        final long duration_sec = getElapsedSeconds();
        return String.format(Locale.US,
                "   duration: %5d sec\n" +
                "    bitrate: %5d Kbps\n"+
                "  bandwidth: %5d Kbps\n" +
                "buffer size: %5d KB\n" +
                " buffer len: %5.2f sec\n" +
                " drop count: %5d frms",
                duration_sec, kbps, kbps_avg, kb, bufferAccumulator.getLast(), frms);
    }

    @Nullable
    @Override
    public PlaybackStats getStats() {
        // Returns stats only once at least one bitrate sample and one buffer sample exist, so the
        // Double.MAX_VALUE that min starts with is never reported.
        if (bitrateAccumulator.hasSamples() && bufferAccumulator.hasSamples()) {
            PlaybackStats x = new PlaybackStats();

            x.averageBitrate = bitrateAccumulator.getMean();
            // Eight times the total bytes, divided by the total milliseconds, gives kilobits per
            // second: 1,000,000 bytes in 2,000 ms gives 4000. Without timed samples it falls back
            // to the last bandwidth divided by 1000 as a whole number.
            x.averageBandwidth = totalMillis > 0 ? (8.0 * totalBytes / totalMillis) : (orZero(bandwidth) / 1000L);
            x.averageBufferSeconds = bufferAccumulator.getMean();
            x.minBufferSeconds = bufferAccumulator.getMin();
            x.maxBufferSeconds = bufferAccumulator.getMax();
            // Long division, so 1,500 ms gives 1 second.
            x.droppedSeconds = droppedMillis / 1000L;
            x.durationSeconds = getElapsedSeconds();
            return x;
        } else {
            Log.w("PlayerStatsCollector", "mBitrateBitsPerSecond.hasAnySamples: %b, mBufferSecondsAccumulator.hasAnyValuesAccumulated: %b; not generating player metrics",
                    bitrateAccumulator.hasSamples(), bufferAccumulator.hasSamples());
            return null;
        }
    }

    @Override
    public void reset() {
        totalBytes = 0;
        totalMillis = 0;
        // The accumulators are replaced by new ones, which also resets their count, sum, min, max
        // and last value.
        bufferAccumulator = new SampleAccumulator();
        bitrateAccumulator = new SampleAccumulator();
        bandwidth = -1L;
        bufferSizeKb = -1L;
        droppedFrames = -1L;
        droppedMillis = 0L;
        // The duration clock restarts with the next bandwidth or bitrate sample.
        startUptimeMs = -1L;
    }

    /**
     * Keeps the running count, sum, min, max and last value of a sample stream without storing the
     * samples themselves.
     */
    private static class SampleAccumulator {
        private long mCount;
        private double sum;
        private double min = Double.MAX_VALUE;
        private double max = Double.MIN_VALUE;
        private double last;

        void add(double value) {
            // Negative values are clamped to 0 before they are counted, so -5 is recorded as 0.
            double sanitized = Math.max(0.0, value);

            mCount += 1;
            sum += sanitized;
            max = Math.max(max, sanitized);
            min = Math.min(min, sanitized);
            this.last = sanitized;
        }

        boolean hasSamples() {
            return mCount > 0;
        }

        double getMin() {
            return min;
        }

        double getMax() {
            return max;
        }

        /**
         * Returns 0 until the first sample, because the field starts at its default value.
         */
        double getLast() { return last; }

        double getMean() {
            return mCount > 0 ? (sum / (double) mCount) : 0.0;
        }
    }
}
