/*
 * Builds an AVC MediaCodec encoder that takes frames from an input Surface. create configures it
 * with high profile and level 3.1, falls back to a plain format if that fails, and returns null on
 * any failure. init, run on the encoder thread, creates the input surface before the base init.
 * Bitrate changes from other threads are queued and applied at the next drainOutput, and
 * stopAndRelease releases the surface before the base release.
 */
package com.prisatro.call_base.media;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;

import com.prisatro.util.Log;

import java.io.IOException;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class VideoEncoder extends MediaCodecEncoder {
    private static final String TAG = "VideoEncoder";

    private Surface inputSurface;
    /**
     * Holds only the latest request, guarded by the object lock. If setBitrate(800000) and then
     * setBitrate(500000) both run before a drain, only 500000 is applied.
     */
    private Bundle pendingParams;

    /**
     * Unsupported codecs and configure failures end up here as null, which
     * MediaCodecRecorder.start turns into an IOException.
     */
    public static VideoEncoder create(VideoConfig config, EncoderListener listener) {
        try {
            return new VideoEncoder(config, listener);
        } catch (Exception e) {
            Log.e(TAG, "Could not create Video Encoder: %s", e.toString());
            return null;
        }
    }

    private VideoEncoder(VideoConfig config, EncoderListener listener) throws IOException, IllegalArgumentException {
        super(listener);
        outputFlag = true;
        setupVideoCodec(config);
    }

    protected Surface getInputSurface() {
        return inputSurface;
    }

    @Override
    public boolean init() {
        Log.d(TAG, "init");
        try {
            // MediaCodec allows createInputSurface only after configure and before start, so it
            // must come ahead of super.init.
            inputSurface = mediaCodec.createInputSurface();
        } catch (IllegalStateException e) {
            Log.e(TAG, "Could not create surface: %s", e.toString());
            return false;
        }

        return super.init();
    }

    @Override
    public boolean pump() {
        return super.pump();
    }

    @Override
    public boolean stopAndRelease() {
        if (mStarted) {
            Log.d(TAG, "done");
        }

        sleep(1000);
        // Uses the same lock as setBitrate and drainOutput.
        synchronized (this) {
            if (inputSurface != null) {
                inputSurface.release();
                inputSurface = null;
            }
        }
        return super.stopAndRelease();
    }

    @Override
    public void setBitrate(int bitrate)
    {
        Bundle params = new Bundle();
        params.putInt("video-bitrate", bitrate);
        synchronized (this) {
            pendingParams = params;
        }
    }

    @Override
    protected boolean drainOutput() {
        // The parameters are applied on the thread that drains output. The finally block drops
        // them even when setParameters throws, so a failed change is not retried.
        synchronized (this) {
            if (pendingParams != null) {
                try {
                    Log.d(TAG, "setBitrate=%d bps", pendingParams.getInt("video-bitrate"));
                    mediaCodec.setParameters(pendingParams);
                } catch (IllegalStateException e) {
                    Log.i(TAG, "setBitrate failed", e);
                } finally {
                    pendingParams = null;
                }
            }
        }
        return super.drainOutput();
    }

    private String toMimeType(VideoConfig.VideoCodec codec) {
        // Only AVC maps to a MIME type. H263 and NONE give null, which setupVideoCodec turns into
        // IllegalArgumentException.
        switch (codec) {
        case AVC:
            return "video/avc";
        default:
            return null;
        }
    }

    private void setupVideoCodec(VideoConfig config) throws IOException, IllegalArgumentException {
        String mimeType = toMimeType(config.getCodec());
        if (mimeType == null) {
            throw new IllegalArgumentException("unsupported video type: " + config.getCodec());
        }
        mediaCodec = MediaCodec.createEncoderByType(mimeType);
        MediaFormat videoFormat = MediaFormat.createVideoFormat(mimeType, config.getWidth(), config.getHeight());
        videoFormat.setInteger("profile", MediaCodecInfo.CodecProfileLevel.AVCProfileHigh);
        videoFormat.setInteger("level", MediaCodecInfo.CodecProfileLevel.AVCLevel31);
        videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.getBitrate());
        videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, config.getFrameRate());
        videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.getKeyFrameInterval());

        Log.d(TAG, "setupVideoCodec(): bitrate=%d framerate=%d keyframe=%d", config.getBitrate(), config.getFrameRate(), config.getKeyFrameInterval());

        // Some encoders reject the requested profile or level. The retry omits both, and a second
        // configure failure propagates to create, which returns null.
        try {
            mediaCodec.configure(videoFormat, null, null,
                    MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (Throwable t) {
            // try default format without profile and level
            Log.w(TAG, "configure(high profile) failed, try default format");
            videoFormat = MediaFormat.createVideoFormat(mimeType, config.getWidth(), config.getHeight());
            videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.getBitrate());
            videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, config.getFrameRate());
            videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.getKeyFrameInterval());
            mediaCodec.configure(videoFormat, null, null,
                    MediaCodec.CONFIGURE_FLAG_ENCODE);
        }

        Log.d(TAG, "Created video codec [%s]", mediaCodec.getName());

        // getInputFormat is available only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Log.d(TAG, "\t  input=%s", mediaCodec.getInputFormat().toString());
            Log.d(TAG, "\t output=%s", mediaCodec.getOutputFormat().toString());
        }
    }
}
