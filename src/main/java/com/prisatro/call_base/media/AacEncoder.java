/*
 * Encodes microphone PCM into AAC with MediaCodec, built on the shared encoder base class. The
 * private constructor configures the codec, and create turns any failure into null. init starts
 * the audio source before the codec. Each pump first drains finished output through the base
 * class, then queues one input buffer that the AudioSource fills. The codec and the reused
 * bufferInfo live in the base class, and stopAndRelease stops the source before the base stops and
 * releases the codec.
 */
package com.prisatro.call_base.media;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;

import com.prisatro.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Locale;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AacEncoder extends MediaCodecEncoder {
    private static final String TAG = "AudioEncoder";
    
    private AudioSource audioSource;

    /**
     * Returns null on any construction failure, such as an unsupported codec or a configure error;
     * in those cases the listener has already received an error of type 1.
     */
    public static AacEncoder create(AudioSource audioSource, AudioConfig config, EncoderListener listener) {
        try {
            return new AacEncoder(audioSource, config, listener);
        } catch (Exception e) {
            return null;
        }
    }
    
    private AacEncoder(AudioSource audioSource, AudioConfig config, EncoderListener listener) throws IOException, IllegalArgumentException {
        // The base constructor stores the listener before configure runs, and configure needs it
        // because it reports errors through the listener.
        super(listener);
        this.audioSource = audioSource;
        configure(config);
    }
    
    @Override
    public boolean init() {
        Log.d(TAG, "init");
        // The source must be recording before the codec starts so the first input buffers can be
        // filled; if it fails, the codec is never started.
        if (!audioSource.start()) {
            Log.e(TAG, "Could not start audio source");
            listener.onError2(1, "Could not start audio source");
            return false;
        }
        
        return super.init();
    }
    
    @Override
    public boolean pump() {
        // Output is drained first, and a false result (end of stream or error) stops the pump
        // without feeding more input.
        if (!super.pump()) {
            return false;
        }

        return feedInput();
    }
    
    @Override
    public boolean stopAndRelease() {
        Log.d(TAG, "done");
        try {
            audioSource.stop();
        } catch (IllegalStateException e) {
            Log.e(TAG, "Could not stop audio source: ", e);
        }
        return super.stopAndRelease();
    }

    @Override
    public void setBitrate(int bitrate) {
        Log.d(TAG, "setBitrate");
        // Only the inherited field is updated; the codec keeps the bit rate that configure put
        // into the MediaFormat.
        this.bitrate = bitrate;
    }
    
    private String mimeTypeFor(AudioConfig.AudioCodec codec) {
        switch (codec) {
            case AAC:   return "audio/mp4a-latm";
        }

        // Every codec other than AAC maps to null, which configure rejects.
        return null;
    }
    
    private void configure(AudioConfig config) throws IOException, IllegalArgumentException, IllegalStateException {
        final String mime = mimeTypeFor(config.getCodec());
        if (mime == null) {
            String msg = "Unsupported audio type: " + config.getCodec();
            listener.onError2(1, msg);
            throw new IllegalArgumentException(msg);
        }
        final MediaFormat format = MediaFormat.createAudioFormat(mime, config.getSampleRate(), config.getChannels());
        // Requests the AAC-LC profile.
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.getBitrate());

        mediaCodec = MediaCodec.createEncoderByType(mime);
        try {
            mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (Exception e) {
            // The codec is released and cleared so a failed instance does not keep holding the
            // encoder.
            mediaCodec.release();
            mediaCodec = null;
            String msg = String.format("mEncoder.configure() failed: %s", e.toString());
            listener.onError2(1, msg);
            throw new IllegalArgumentException(msg);
        }
        Log.d(TAG, "setupAudioCodec(): bitrate=%d", config.getBitrate());
    }

    private boolean feedInput() {
        final ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();
        int res = mediaCodec.dequeueInputBuffer(0);
        if (res >= 0) {
            final ByteBuffer buffer = inputBuffers[res];
            // The source fills the input buffer and writes size, timestamp and flags into the
            // shared bufferInfo, which the queue call then uses.
            if (!audioSource.writeSample(buffer, bufferInfo)) {
                Log.e(TAG, "AudioSource.read failed");
                listener.onError2(3, "AudioSource.read failed");
                sleep(10);
                return false;
            }
            
            mediaCodec.queueInputBuffer(res, 0, bufferInfo.size, bufferInfo.presentationTimeUs, bufferInfo.flags);
            // An end-of-stream buffer from the source is still queued so the codec can flush, and
            // then pumping stops.
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                Log.i(TAG, "stop on EOS");
                sleep(1);
                return false;
            }
            
            return true;
            
        } else if (res == MediaCodec.INFO_TRY_AGAIN_LATER) {
            // Not ready yet - try again in 1 msec
            sleep(1);
            return true;
        }

        // Any other negative index is treated as fatal and reported with type 3.
        Log.e(TAG, "drainInput failed: %d", res);
        listener.onError2(3, String.format(Locale.ROOT, "index=%d", res));
        return false;
    }
}
