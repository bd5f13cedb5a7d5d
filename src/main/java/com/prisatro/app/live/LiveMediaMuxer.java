/*
 * Implements Muxer by feeding encoded audio and video to a PublisherWorker instead of a file.
 * setOrientation and setAudioConfig register the tracks with the worker and keep its indices;
 * addTrack then pushes each codec's config buffers for the matching index. prepare starts the
 * worker, and only its onStarted callback moves the state to STARTED and tells the listener. While
 * STARTED, writeSampleData rebases each sample's time and pushes it to the worker in milliseconds;
 * stop halts the worker and ends forwarding. State is changed through synchronized accessors by
 * both caller methods and worker callbacks.
 */
package com.prisatro.app.live;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.prisatro.call_base.media.AudioConfig;
import com.prisatro.call_base.media.Muxer;
import com.prisatro.call_base.media.VideoConfig;
import com.prisatro.corefacade.live.AudioMediaFormat;
import com.prisatro.corefacade.live.PublisherWorker;
import com.prisatro.corefacade.live.PublisherWorkerListener;
import com.prisatro.corefacade.live.VideoMediaFormat;
import com.prisatro.util.Log;

import java.nio.ByteBuffer;

public class LiveMediaMuxer implements Muxer {
    /**
     * Both indices stay -1 until setAudioConfig and setOrientation store the worker's track
     * indices, so those calls must precede addTrack and writeSampleData for samples to match a
     * track.
     */
    private int audioTrackIndex = -1;
    private int videoTrackIndex = -1;
    private PublisherWorker publisherWorker;
    private enum MuxerState {
        INITIALIZED,
        STARTING,
        STARTED,
        STOPPING,
        STOPPED,
        ERROR
    }

    private MuxerState state;
    private MuxerListener callback;
    /**
     * timestampEpoch is the first positive sample time seen and videoTimestampOffset is fixed on
     * the first video sample; both then stay set, while the last* fields hold the latest rebased
     * time of each track.
     */
    private Long timestampEpoch;
    private Long videoTimestampOffset;
    private long lastVideoTimestamp;
    private long lastAudioTimestamp;

    /**
     * onStarted is the only route to STARTED, which lets writeSampleData begin forwarding; onError
     * moves to ERROR, a state in which neither prepare nor stop acts.
     */
    private PublisherWorkerListener publisherListener = new PublisherWorkerListener() {
        @Override
        public void onStarted() {
            LiveMediaMuxer.this.setState(MuxerState.STARTED);
            if (callback != null) {
                callback.onMuxerPrepared(LiveMediaMuxer.this);
            }
        }
        @Override
        public void onPacketsDropped() {
        }
        @Override
        public void onError(int errorCode, String errorString) {
            Log.d("LiveMediaMuxer", "Muxer: Publisher error detected");
            LiveMediaMuxer.this.setState(MuxerState.ERROR);
            if (callback != null) {
                callback.onMuxerError(LiveMediaMuxer.this, errorCode, errorString);
            }
        }
        @Override
        public void onBandwidthChanged(int direction, int newBitrate) {
            // Bandwidth changes before start, or after stop or an error, are ignored.
            if (LiveMediaMuxer.this.getState() != MuxerState.STARTED) {
                return;
            }
            Log.d("LiveMediaMuxer", "Muxer:onBandwidthChanged");
            if (callback != null) {
                callback.onBandwidthChanged(direction, newBitrate);
            }
        }
    };

    private LiveMediaMuxer(PublisherWorker publisherWorker) {
        this.publisherWorker = publisherWorker;
        // Attached before prepare can start the worker, so the start callback already has a
        // receiver.
        this.publisherWorker.setListener(publisherListener);
        this.state = MuxerState.INITIALIZED;
    }

    public static LiveMediaMuxer create(PublisherWorker publisherWorker) {
        return new LiveMediaMuxer(publisherWorker);
    }

    @Override
    public int addTrack(MediaFormat format) {
        String mime = format.getString(MediaFormat.KEY_MIME);
        // The H.264 output format carries its codec config as csd-0 and csd-1; each buffer present
        // is pushed as config entry 0 or 1 of the video track.
        if ("video/avc".equals(mime)) {
            Log.d("LiveMediaMuxer", "addTrack() VIDEO");
            ByteBuffer data = format.getByteBuffer("csd-0");
            if (data != null) {
                pushConfig(videoTrackIndex, 0, data.array());
            }
            data = format.getByteBuffer("csd-1");
            if (data != null) {
                pushConfig(videoTrackIndex, 1, data.array());
            }
            return videoTrackIndex;
        } else if ("audio/mp4a-latm".equals(mime)) {
            Log.d("LiveMediaMuxer", "addTrack() AUDIO");
            // Only csd-0 is read for AAC audio.
            ByteBuffer data = format.getByteBuffer("csd-0");
            if (data != null) {
                pushConfig(audioTrackIndex, 0, data.array());
            }
            return audioTrackIndex;
        }
        // Any other MIME type gets -1 and no config is pushed.
        Log.e("LiveMediaMuxer", "addTrack: wrong mime=%s", mime);
        return -1;
    }

    @Override
    public void setListener(MuxerListener listener) {
        callback = listener;
    }

    @Override
    public void setOrientation(VideoConfig config) {
        Log.d("LiveMediaMuxer", "Muxer:setVideoConfig");
        // Registers a complete video format (size, frame rate, bitrate, orientation, Annex B
        // framing) with the worker and keeps the returned track index.
        VideoMediaFormat vmf = new VideoMediaFormat();
        vmf.setBitrate(config.getBitrate());
        vmf.setWidth(config.getWidth());
        vmf.setHeight(config.getHeight());
        vmf.setFramerate(config.getFrameRate());
        vmf.setOrientation(config.getOrientation());
        vmf.setAnnexb(true);
        videoTrackIndex = publisherWorker.addVideoTrack(vmf);
    }

    @Override
    public void setAudioConfig(AudioConfig config) {
        Log.d("LiveMediaMuxer", "Muxer:setAudioConfig");
        AudioMediaFormat amf = new AudioMediaFormat();
        amf.setBitrate(config.getBitrate());
        amf.setChannels(config.getChannels());
        amf.setSamplerate(config.getSampleRate());
        audioTrackIndex =  publisherWorker.addAudioTrack(amf);
        // Minimum and maximum are both the configured bitrate, so the audio encoder rate is
        // pinned; for example 64000 stays 64000.
        publisherWorker.setEncoderBitrateRange(audioTrackIndex, amf.getBitrate(), amf.getBitrate());
    }

    @Override
    public void prepare() {
        Log.d("LiveMediaMuxer", "Muxer:prepare");
        // Only the first prepare starts the worker; STARTED is set later by onStarted, and a
        // stopped muxer cannot be prepared again because STOPPED is not INITIALIZED.
        if (getState() == MuxerState.INITIALIZED) {
            Log.d("LiveMediaMuxer", "Muxer:starting PublisherWorker");
            setState(MuxerState.STARTING);
            publisherWorker.start();
        } else {
            Log.e("LiveMediaMuxer", "Muxer:prepare is called from wrong state, state=%d", state);
        }
    }

    @Override
    public void start() {
        Log.d("LiveMediaMuxer", "Muxer:start");
    }

    @Override
    public void stop() {
        Log.d("LiveMediaMuxer", "Muxer:stop");
        // Stopping is allowed while still STARTING, so a stop before onStarted still halts the
        // worker; STOPPED then makes writeSampleData drop later samples.
        if (getState() == MuxerState.STARTED || getState() == MuxerState.STARTING) {
            setState(MuxerState.STOPPING);
            publisherWorker.stop();
            setState(MuxerState.STOPPED);
        }
    }

    @Override
    public void release() {
        Log.d("LiveMediaMuxer", "Muxer:release");
    }

    @Override
    public void writeSampleData(int trackIndex, ByteBuffer buf, MediaCodec.BufferInfo bufferInfo) {
        // Covers every state other than STARTED, including samples that arrive before onStarted.
        if (state != MuxerState.STARTED) {
            Log.i("LiveMediaMuxer", "skip unexpected data which may come after stop");
            return;
        }

        if (trackIndex == videoTrackIndex) {
            // The first video sample decides the offset once: an encoder time up to one second
            // behind the nanoTime clock is kept, otherwise all video times shift onto that clock.
            // Example: pts 5,000,000 µs at now 905,000,000 µs gives offset 900,000,000, so that
            // sample becomes 905,000,000.
            if (videoTimestampOffset == null) {
                long currentMicrosecondEpoch = System.nanoTime() / 1000L;
                long timestampOffset = currentMicrosecondEpoch - bufferInfo.presentationTimeUs;
                if (timestampOffset >= 0 && timestampOffset <= 1000000L) {
                    // Timestamp offset is already fine.
                    videoTimestampOffset = 0L;
                } else {
                    videoTimestampOffset = timestampOffset;
                }
                Log.i("LiveMediaMuxer", "Setting video timestamp offset: %d", videoTimestampOffset);
            }
            bufferInfo.presentationTimeUs += videoTimestampOffset;
        }
        //here, we use the timestamp of first seen sample (any type, not only video) as "zero" point and add some non-zero value for all next samples
        if (bufferInfo.presentationTimeUs > 0) {
            // Set once from whichever track's positive sample arrives first; times at or below 0
            // skip rebasing and are pushed unchanged.
            if (timestampEpoch == null) {
                timestampEpoch = bufferInfo.presentationTimeUs;
                Log.i("LiveMediaMuxer", "Setting timestamp epoch start point: %d", timestampEpoch);
            }
            bufferInfo.presentationTimeUs -= timestampEpoch;
            // Samples older than the epoch are clamped to 0 and leave lastAudioTimestamp and
            // lastVideoTimestamp untouched.
            if (bufferInfo.presentationTimeUs <= 0) {
                bufferInfo.presentationTimeUs = 0;
            } else {
                // Each track is kept strictly increasing: a repeated or earlier audio time moves 1
                // ms past the last one, a video time 10 ms. Example: last video 33,000 µs and new
                // 33,000 µs gives 43,000 µs.
                if (trackIndex == audioTrackIndex) {
                    if (bufferInfo.presentationTimeUs <= lastAudioTimestamp) {
                        bufferInfo.presentationTimeUs = lastAudioTimestamp + 1000L;
                    }
                    lastAudioTimestamp = bufferInfo.presentationTimeUs;
                } else {
                    if (bufferInfo.presentationTimeUs <= lastVideoTimestamp) {
                        bufferInfo.presentationTimeUs = lastVideoTimestamp + 10000L;
                    }
                    lastVideoTimestamp = bufferInfo.presentationTimeUs;
                }
            }
        }
        // Integer division truncates to whole milliseconds, so 33,999 µs is sent as 33;
        // buf.limit() is passed as the sample length.
        long timestampMilliseconds = bufferInfo.presentationTimeUs / 1000L;
        publisherWorker.pushSampleDirect(buf, buf.limit(), trackIndex, timestampMilliseconds);
    }

    private void pushConfig(int trackIndex, int which, byte[] data) {
        publisherWorker.pushConfig(trackIndex, which, data);
    }

    /**
     * Synchronized together with getState, so a state written on one thread is visible to getState
     * on another.
     */
    private synchronized void setState(MuxerState state) {
        this.state = state;
    }

    private synchronized MuxerState getState() {
        return state;
    }
}
