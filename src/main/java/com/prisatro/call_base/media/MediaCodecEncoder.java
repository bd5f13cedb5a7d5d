/*
 * Base for encoders that drive a MediaCodec by polling. init starts the codec, repeated pump calls
 * pull finished output and hand it to an EncoderListener, and stopAndRelease stops and frees the
 * codec. Subclasses create and configure mediaCodec before init, and they reuse the shared
 * bufferInfo for both input and output. Output buffers reach the listener only after the codec has
 * reported its output format, and errors go to onError2 with a numeric type.
 */
package com.prisatro.call_base.media;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.prisatro.util.Log;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;

abstract public class MediaCodecEncoder {
    private static final String TAG = "MediaCodecEncoder";
    /**
     * Volatile, and cleared under the object lock in stopAndRelease, so other threads see a
     * released codec as null.
     */
    protected volatile MediaCodec mediaCodec;
    protected volatile boolean mStarted;
    protected volatile int bitrate;
    /**
     * This class only forwards the value unchanged to every listener callback.
     */
    protected boolean outputFlag;
    /**
     * Set when INFO_OUTPUT_FORMAT_CHANGED arrives; until then, drained buffers are released
     * without being forwarded.
     */
    protected boolean formatKnown;
    protected MediaCodec.BufferInfo bufferInfo;
    protected EncoderListener listener;

    /**
     * The error types used by these encoders are 1 for start or configure failures, 3 for input
     * failures, 4 for a null output buffer and 5 for an unexpected dequeue result.
     */
    interface EncoderListener {
        void onFormatChanged(MediaFormat format, boolean outputFlag);
        void onBufferReady(ByteBuffer buf, MediaCodec.BufferInfo info, boolean outputFlag);
        void onError2(int type, String details);
    }
    
    public boolean init() {
        // A subclass whose configure failed leaves the codec null, so init fails here without
        // reporting anything.
        if (mediaCodec == null) {
            return false;
        }

        try {
            mediaCodec.start();
        } catch (Exception e) {
            String msg = String.format("Could not start encoder: %s", e.toString());
            Log.e(TAG, msg);
            listener.onError2(1, msg);
            return false;
        }
        
        mStarted = true;
        return true;
    }
    
    /** returns false if no further encoding is possible (error/eos)*/
    public boolean pump() {
        // drain output
        return drainOutput();
    }
    
    public boolean stopAndRelease() {
        if (mediaCodec != null) {
            // stop is only called on a started codec, and the flag is cleared first so a second
            // call skips it.
            if (mStarted) {
                mStarted = false;
                try {
                    mediaCodec.stop();
                } catch(IllegalStateException err) {
                    Log.e("Encoder cannot be stopped: %s", err.toString());
                }
            }
            
            synchronized (this) {
                if (mediaCodec != null) {
                    mediaCodec.release();
                    mediaCodec = null;
                }
            }
        }

        return true;
    }

    public void setBitrate(int bitrate) {
        Log.d(TAG, "setBitrate() is not implemented");
    }
    
    protected MediaCodecEncoder(EncoderListener listener) throws IOException, IllegalArgumentException {
        this.listener = listener;
        bufferInfo = new MediaCodec.BufferInfo();
    }
    
    protected boolean drainOutput() {
        // The array is fetched once per call; INFO_OUTPUT_BUFFERS_CHANGED ends the call so the
        // next pump fetches the new array.
        final ByteBuffer[] outputBuffers = mediaCodec.getOutputBuffers();
        while (true) {
            // A zero timeout makes each dequeue non-blocking, and the loop keeps forwarding
            // buffers until the codec has none ready or reports a change.
            int res = mediaCodec.dequeueOutputBuffer(bufferInfo, 0);
            if (res >= 0) {
                // Normal flow: hand a filled buffer to the listener, repeat
                final ByteBuffer buffer = outputBuffers[res];
                if (buffer == null) {
                    Log.e(TAG,"drainOutput: output buffer is null");
                    listener.onError2(4, String.format(Locale.ROOT, "index=%d", res));
                    return false;
                }

                // Setting the size to zero keeps codec-specific data away from the listener.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // ignore codec config data
                    bufferInfo.size = 0;
                }

                final boolean eos = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                if (!eos && formatKnown && bufferInfo.size > 0) {
                    ((Buffer) buffer).position(bufferInfo.offset);
                    ((Buffer) buffer).limit(bufferInfo.offset + bufferInfo.size);
                    listener.onBufferReady(buffer, bufferInfo, outputFlag);
                }
                
                // Every dequeued buffer is released, whether forwarded or not, or the codec would
                // run out of output buffers.
                mediaCodec.releaseOutputBuffer(res, false);
                if (eos) {
                    Log.i(TAG, "Got EOS");
                    return false;
                }
                
            } else if (res == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                return true;
            } else if (res == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // No data available, return
                return true;
            } else if (res == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // Output format is known, pass it to the listener
                formatKnown = true;
                listener.onFormatChanged(mediaCodec.getOutputFormat(), outputFlag);
                return true;
            } else if (res < 0) {
                Log.w(TAG, "drainOutput: unknown error: %d", res);
                listener.onError2(5, String.format(Locale.ROOT, "index=%d", res));
                return false;
            }
        }
    }

    /**
     * Shared pause helper for subclasses; interruptions are ignored.
     */
    protected static void sleep(int timeout) {
        try {
            Thread.sleep(timeout);
        } catch (Exception e) {
        }
    }
}
