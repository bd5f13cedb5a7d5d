/*
 * Feeds encoded audio samples through LiveMediaMuxer into a fake PublisherWorker and checks what
 * reaches it. The worker records start, stop and each pushed sample as track@millis, and it hands
 * over its listener so the test can play the core. Events before the publisher starts or after it
 * stops must leave no trace, and sample times are counted from the first sample sent.
 */
package com.prisatro.app.live;

import static org.junit.Assert.assertEquals;

import android.media.MediaCodec;

import com.prisatro.call_base.media.AudioConfig;
import com.prisatro.call_base.media.Muxer;
import com.prisatro.call_base.media.RecorderConfig;
import com.prisatro.call_base.media.VideoConfig;
import com.prisatro.corefacade.live.AudioMediaFormat;
import com.prisatro.corefacade.live.PublisherWorker;
import com.prisatro.corefacade.live.PublisherWorkerListener;
import com.prisatro.corefacade.live.VideoMediaFormat;
import com.prisatro.util.LoadLibraries;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Going live: the recorder's encoded samples reach the core's publisher only while it runs, in time order. */
@RunWith(RobolectricTestRunner.class)
public class LiveMediaMuxerTest {
    /**
     * Worker calls in order: start, stop and each sample as track@millis.
     */
    private final List<String> sent = new ArrayList<>();
    /**
     * The listener the muxer registers on the worker; the test calls it to answer as the core.
     */
    private PublisherWorkerListener core;

    /**
     * The video track gets index 0 and the audio track index 1, so every sample the test writes
     * shows as 1@.
     */
    private final PublisherWorker worker = new PublisherWorker(1, false) {
        @Override public void setListener(PublisherWorkerListener listener) { core = listener; }
        @Override public void start() { sent.add("start"); }
        @Override public void stop() { sent.add("stop"); }
        @Override public int addVideoTrack(VideoMediaFormat format) { return 0; }
        @Override public int addAudioTrack(AudioMediaFormat format) { return 1; }
        @Override public void setEncoderBitrateRange(int min, int max, int current) { }
        @Override public void pushSampleDirect(ByteBuffer data, int size, int track, long millis) {
            sent.add(track + "@" + millis);
        }
    };

    /**
     * Writes a 4-byte audio sample on track 1 with the given presentation time in microseconds.
     */
    private void audio(Muxer muxer, long micros) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.presentationTimeUs = micros;
        muxer.writeSampleData(1, ByteBuffer.allocate(4), info);
    }

    @Test
    public void samplesFlowFromStartToStopTimedFromTheFirstAndNeverBackwards() {
        LoadLibraries.loadLibrary("Tango");
        RecorderConfig config = new RecorderConfig.Builder().videoCodec(VideoConfig.VideoCodec.AVC)
                .audioCodec(AudioConfig.AudioCodec.AAC).build();
        final List<String> heard = new ArrayList<>();
        Muxer muxer = LiveMediaMuxer.create(worker);
        muxer.setListener(new Muxer.MuxerListener() {
            @Override public void onMuxerPrepared(Muxer m) { heard.add("prepared"); }
            @Override public void onMuxerError(Muxer m, int error, String msg) { heard.add("error " + error); }
            @Override public void onBandwidthChanged(int kbps, int fps) { heard.add("bandwidth " + kbps); }
        });
        muxer.setOrientation(config.getVideoConfig());
        muxer.setAudioConfig(config.getAudioConfig());

        // Neither this sample at 4 s nor the 800 kbps report reaches the worker or listener,
        // because nothing has started yet.
        audio(muxer, 4_000_000L);
        core.onBandwidthChanged(800, 0);
        // prepare and the core's onStarted together give the worker's start and the listener's
        // prepared, and later bandwidth reports pass through.
        muxer.prepare();
        core.onStarted();
        core.onBandwidthChanged(500, 0);
        // Times count from the first sample sent: 5,000,000 µs becomes 0 ms and 5,020,000 µs
        // becomes 20 ms, while the repeated 5,020,000 µs becomes 21 ms, so the time never stays
        // put or goes back.
        audio(muxer, 5_000_000L);
        audio(muxer, 5_020_000L);
        audio(muxer, 5_020_000L);
        // After stop the 5,040,000 µs sample is dropped, and the second prepare brings neither a
        // new start nor a new prepared; the core's error 7 is still reported.
        muxer.stop();
        audio(muxer, 5_040_000L);
        muxer.prepare();
        core.onError(7, "network");

        assertEquals(Arrays.asList("start", "1@0", "1@20", "1@21", "stop"), sent);
        assertEquals(Arrays.asList("prepared", "bandwidth 500", "error 7"), heard);
    }
}
