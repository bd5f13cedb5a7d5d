/*
 * Captures 16-bit PCM from the microphone with AudioRecord and writes it straight into encoder
 * input buffers. The constructor sizes an internal buffer and creates the recorder. start must
 * succeed before writeSample is called, and stop releases the recorder. writeSample compares total
 * bytes read with wall time since its first call to detect a stalled microphone, and stamps each
 * buffer with an estimated capture time for its first sample.
 */
package com.prisatro.call_base.media;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaRecorder;
import android.os.SystemClock;

import com.prisatro.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;

public class AudioRecordSource implements AudioSource {
    private static final String TAG = "AudioRecordSource";

    private AudioRecord audioRecord;
    private ByteBuffer readBuffer;
    private int bytesPerSecond;
    private long bytesRead;
    private long startTimeMs;
    
    /**
     * Returns null, after logging, when the minimum buffer size query fails or the recorder does
     * not initialize.
     */
    public static AudioRecordSource create(AudioConfig config) {
        try {
            return new AudioRecordSource(config);
        } catch (Exception e) {
            Log.e(TAG, "Creation error: " + e.toString());
            return null;
        }
    }
    
    private AudioRecordSource(AudioConfig config) throws IllegalArgumentException, IllegalStateException {
    
        // The buffer holds at least half a second of audio.
        final int channelConfig = config.getChannelConfig();
        int minBufferSize = AudioRecord.getMinBufferSize(config.getSampleRate(), channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        if (minBufferSize < 0) {
            throw new IllegalStateException(
                    String.format(Locale.ROOT, "AudioRecord getMinBuf failed: %d", minBufferSize));
        }
        
        // 16-bit samples take two bytes per sample per channel, so 48000 Hz mono gives 96000 bytes
        // per second.
        bytesPerSecond = config.getSampleRate() * config.getChannels() * 2;
        // At that rate half a second is 48000 bytes, which is used unless the platform minimum is
        // larger.
        int bufferSize = Math.max(minBufferSize, bytesPerSecond / 2);
        // Used only in the zero-capacity case of writeSample, where data is read and discarded.
        readBuffer = ByteBuffer.allocateDirect(bufferSize);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
            config.getSampleRate(),
            channelConfig,
            AudioFormat.ENCODING_PCM_16BIT, 
            bufferSize);
        
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            Log.e(TAG, "AudioRecord: state != initialized");
            // Released here because the caller gets no object to release when the constructor
            // throws.
            audioRecord.release();
            audioRecord = null;                    
            throw new IllegalStateException("AudioRecord creation failed");
        }
    }
    
    @Override
    public boolean start() {
        if (audioRecord == null) {
            Log.e(TAG, "start(): mAudioRecord is null, exiting");
            return false;
        }
        
        audioRecord.startRecording();
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            Log.e(TAG, "start(): mAudioRecord did not start, exiting");
            return false;
        }
        
        return true;
    }
    
    @Override
    public void stop() {
        if (audioRecord != null) {
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord.stop();
            } else {
                Log.w(TAG, "stop(): mAudioSource was not started");
            }
            
            audioRecord.release();
            audioRecord = null;
        }        
    }

    @Override
    public boolean writeSample(ByteBuffer byteBuffer, MediaCodec.BufferInfo info) {

        // Zero means not yet started, so the silence check measures from the first write rather
        // than from construction.
        if (startTimeMs == 0) {
            startTimeMs = SystemClock.uptimeMillis();
        }
        
        // Preset to an empty end-of-stream record; the zero-capacity case and the failure returns
        // leave this value in place for the caller.
        info.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);

        int capacity = byteBuffer.capacity();
        if (capacity == 0) {
            // Reads into the internal buffer so the recorder keeps draining, and copies nothing to
            // the caller.
            audioRecord.read(readBuffer, readBuffer.capacity());
            return true;
        }
        
        ((Buffer) byteBuffer).clear();
        final int bytesRead;
        try {
            bytesRead = audioRecord.read(byteBuffer, capacity);
        } catch (Throwable e) {
            Log.e(TAG, "read failed: %s", e.toString());
            return false;
        }

        if (bytesRead < 0) {
            Log.e(TAG, "read failed: %d", bytesRead);
            return false;
        }
        
        // Zero bytes still falls through below and yields an empty buffer with a fresh timestamp.
        if (bytesRead == 0) {
            // No data available, let the caller try later
            long elapsedMs = SystemClock.uptimeMillis() - startTimeMs;
            // Compares the audio actually received with the time elapsed: at 96000 bytes per
            // second, 96000 bytes read is 1000 ms of audio, so after 1150 ms the 150 ms gap
            // exceeds 100 and the read fails.
            long timeMs = this.bytesRead * 1000 / bytesPerSecond;
            if (elapsedMs - timeMs > 100) {
                Log.e(TAG, "Silence detected, critical error, exit");
                return false;
            } else {
                sleep(20);
            }
        }

        this.bytesRead += bytesRead;
        ((Buffer) byteBuffer).limit(bytesRead);
        
        final long now = System.nanoTime() / 1000;

        // Audio timestamps must be based on the first sample, so approximate it with
        // the current time minus the sample duration.
        final long durationUs = (1000000l * bytesRead) / bytesPerSecond;
        final long timestamp = now - durationUs;
        info.set(0, bytesRead, timestamp, 0);

        return true;
    }

    /**
     * Interruptions are swallowed, so the wait may end early.
     */
    private static void sleep(int timeout) {
        try {
            Thread.sleep(timeout);
        } catch (Exception e) {
        }
    }
}
