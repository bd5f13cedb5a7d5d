/*
 * Plays 16-bit PCM through an Android AudioTrack, pulling fixed 10 ms frames from native code
 * through a registered 32- or 64-bit callback handle. The constructor fixes the sample rate, frame
 * size and config-driven buffer and priority settings. startPlayout then creates the track,
 * requests audio focus and starts PlaybackThread. The thread writes frames while m_playing is true
 * and the track is playing, adding to a shared AtomicInteger that playoutDelay turns into
 * milliseconds. stopPlayout clears m_playing, joins the thread and releases the track and focus;
 * both use the static sContext, so initializeContext must come first.
 */
package com.prisatro.pjmedia;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Process;

import com.prisatro.serverownedconfig.ServerOwnedConfig;
import com.prisatro.util.AudioManagerHelper;
import com.prisatro.util.ClientCrashReporter;
import com.prisatro.util.Log;
import com.prisatro.util.LogcatDumper;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

public class AudioTrackWrapper {
    static final int TAG = 35;
    
    private int m_useWebRtcAudioTrackBuffer = 0;
    private static final int DEF_PLAY_BUFFER_SIZE_MS=100;

	/**
	 * Native callback handles: the playback thread uses the 32-bit one when non-zero, else the
	 * 64-bit one, and stops if both are zero.
	 */
	int m_ptr32_callback = 0;
	long m_ptr64_callback = 0;
	
	AudioTrack m_audioTrack;
	StreamMode m_streamMode = StreamMode.INVALID;
	/**
	 * Last playback head position seen by the playback thread, in frames, used to work out how
	 * many samples were consumed since the previous write.
	 */
	int m_playPosition;
	PlaybackThread m_playbackThread;
	int m_sampleRateInHz;
	int m_frameSizeMS;
	int m_frameSizeInBytes;
	/**
	 * Running estimate of samples written to the track but not yet played; atomic so playoutDelay
	 * can read it while the playback thread adds to it.
	 */
	AtomicInteger m_bufferedPlaySamples;
	/**
	 * Only a default; the main constructor replaces it from config.
	 */
	int m_threadPriority = -16;
	int m_channelCount;
	boolean m_mute;
	boolean m_playing = false;
	boolean m_initialized = false;
	
	private int m_cfgEchoRedesign = -1;
	private int m_cfgPlayBufferSizeMs = DEF_PLAY_BUFFER_SIZE_MS;
	private static WeakReference<Context> sContext;
	private AudioManager.OnAudioFocusChangeListener m_onAudioFocusChangeListener;

	/**
	 * Leaves the sample rate at 0, m_initialized false and the sample counter null, so
	 * playoutDelay returns 0 without touching the counter.
	 */
	public AudioTrackWrapper() {
	}

	public AudioTrackWrapper(int sampleRateInHz) {
	    m_channelCount = 1;
	    m_playPosition = 0;
	    m_frameSizeMS = 10;

	    // a positive debug value overrides the requested sample rate
	    int forcedSampleRate = ServerOwnedConfig.getInt32("debugOutSr", 0);
	    if (forcedSampleRate > 0) {
	        m_sampleRateInHz = forcedSampleRate;
	        Log.d(TAG, "AudioTrackWrapper: force sampleRate=" + m_sampleRateInHz);
	    } else {
	        m_sampleRateInHz = sampleRateInHz;
	    }

	    m_useWebRtcAudioTrackBuffer = ServerOwnedConfig.getInt32("audio.record.webrtcbuffer", 0);
	    // 16-bit samples
	    m_frameSizeInBytes = m_sampleRateInHz * m_frameSizeMS / 1000 * 2;
	    // A value of exactly 1 selects latency-based buffer sizing in startPlayout; any value of 0
	    // or less turns off validateSampleRate.
	    m_cfgEchoRedesign = ServerOwnedConfig.getInt32("echoRedesign", 1);
	    m_cfgPlayBufferSizeMs = ServerOwnedConfig.getInt32("audioPlayBuf", DEF_PLAY_BUFFER_SIZE_MS);
	    Log.d(TAG, "AudioTrackWrapper: sampleRate=" + m_sampleRateInHz +
	          " echoRedesign=" + m_cfgEchoRedesign +
	          " bufSizeMs=" + m_cfgPlayBufferSizeMs);

	    m_bufferedPlaySamples = new AtomicInteger(0);
	    m_initialized = true;

	    m_threadPriority = ServerOwnedConfig.getInt32("media.track.priority", -19);
	    // Only values below -19 are clamped; higher (less urgent) priorities pass through
	    // unchanged.
	    if (m_threadPriority < -19) {
	        m_threadPriority = -19;
	    }
	}

	/**
	 * Held weakly so this static field does not keep the Context alive; once it is collected,
	 * get() hands null to the audio focus calls.
	 */
	public static synchronized void initializeContext(Context context){
	   sContext = new WeakReference<Context>(context);
	}

	public static synchronized void removeContext(){
	    sContext = null;
	}
	
	/**
	 * Probes 16000, 44100, 48000 and 32000 Hz in that order and returns the first rate for which a
	 * streaming track can be built and reaches STATE_INITIALIZED. Each probe track is released.
	 * The first working candidate wins even when the requested rate would also work. The input
	 * comes back unchanged when validation is disabled or every candidate fails.
	 */
	private int validateSampleRate(int sampleRateInHz) {
	    if (m_cfgEchoRedesign<=0){
	        //disabled validation
	        return sampleRateInHz;
	    }

	    int channels = AudioFormat.CHANNEL_OUT_MONO; 
        if (m_channelCount==2) {
            channels = AudioFormat.CHANNEL_OUT_STEREO;
        }
        
        // some typical SRs
        int[] sampleRates = {16000,44100,48000,32000};
        // detect best sample rate
        int streamType = AudioModeWrapper.getStreamType(m_streamMode);
        int newRate = sampleRateInHz;

        Log.d(TAG, "validateSampleRate(): original sampleRate=" + sampleRateInHz);

        for (int rate : sampleRates) {
            Log.d(TAG, "validateSampleRate(): try sampleRate=" + rate);
            int bufferSize = AudioTrack.getMinBufferSize(rate, channels, AudioFormat.ENCODING_PCM_16BIT);
            if (bufferSize <= 0) {
                Log.d(TAG, "validateSampleRate(): minBufSize returned error: " + bufferSize);
                continue;
            }
            AudioTrack audioTrack = null;
            try {
                audioTrack = new AudioTrack(streamType, rate, channels,
                              AudioFormat.ENCODING_PCM_16BIT, bufferSize,
                              AudioTrack.MODE_STREAM);
            } catch(Exception e){
                Log.d(TAG, "validateSampleRate(): audioTrack exception");
                continue;
            }
            
            if(audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                Log.d(TAG, "validateSampleRate(): audioTrack not inited");
                audioTrack.release();
                continue;
            }

            // if got here all checks passed, can peek this rate
            newRate = rate; // THIS IS NEW RATE
            Log.d(TAG, "validateSampleRate(): all checks ok, newRate="+newRate);
            audioTrack.release();
            break;
        } //for
        
        return newRate;
    }
	
	// creates the AudioTrack, gains audio focus and spawns the playback thread
	private boolean startPlayout() {
	    Log.d(TAG, "startPlayout()");

	    // Start of the time window handed to LogcatDumper if creation fails below.
	    Date dtCallStart = new Date();
	    if (m_audioTrack != null) {
	        Log.w(TAG, "Calling start while playback in progress!");
	    }

	    int channels = AudioFormat.CHANNEL_OUT_MONO; 
        if (m_channelCount==2) {
            channels = AudioFormat.CHANNEL_OUT_STEREO;
        }
	    
	    int minBufferSize;
	    int bufferSizeInByte;
	    // Only a config value of exactly 1 takes this branch; 0, 2 or any other value falls to the
	    // legacy doubling of the minimum size.
	    if (m_cfgEchoRedesign==1){
	        // Converts milliseconds into buffers per second. With the default 100 ms, dbgLat is 10
	        // and the buffer is 2*16000/10 = 3200 bytes at 16 kHz. With 300 ms, integer division
	        // gives 3 and 10666 bytes. Any value above 1000 ms gives 0, clamped to 1, meaning one
	        // second.
	        int dbgLat = 1000 / m_cfgPlayBufferSizeMs;

	        if (dbgLat<1) dbgLat = 1;
	        minBufferSize = AudioTrack.getMinBufferSize(m_sampleRateInHz, channels, AudioFormat.ENCODING_PCM_16BIT);
	        bufferSizeInByte = 2 * m_sampleRateInHz/dbgLat; // this is bufferSize for m_cfgPlayBufferSizeMs latency, 16-bit samples
	        // Rounds down to an even byte count so the buffer holds only whole 16-bit samples.
	        bufferSizeInByte = (bufferSizeInByte / 2) * 2;
	        
	        // if calculated buffer is smaller than minBufferSize, use minBufferSize
            if (bufferSizeInByte < minBufferSize) {
                bufferSizeInByte = minBufferSize;
            }
	    }else{
	        minBufferSize = AudioTrack.getMinBufferSize(m_sampleRateInHz, channels, AudioFormat.ENCODING_PCM_16BIT);
	        Log.d(TAG,"Use legacy Tango bufferSizeInByte");
	        bufferSizeInByte = 2*minBufferSize;
	    }

	    int streamType = AudioModeWrapper.getStreamType(m_streamMode);
	    
	    // The logged latency assumes mono 16-bit samples: 3200 bytes at 16000 Hz gives
	    // 3200*1000/32000 = 100 ms.
	    Log.d(TAG, 
	    	  "Creating AudioTrack: streamType=" + streamType +
	          " sampling freq=" + m_sampleRateInHz + 
	          " buffer size=" + bufferSizeInByte + 
	          " latency=" + bufferSizeInByte*1000 / (m_sampleRateInHz*2) + " msec" +
	          " minBufferSize="+minBufferSize 
	         );
	    // On an exception m_audioTrack keeps its previous value, the failure is logged, logcat is
	    // dumped and the error is reported before returning false.
	    try {
	        m_audioTrack = new AudioTrack(streamType, m_sampleRateInHz, channels,
	                                     AudioFormat.ENCODING_PCM_16BIT, bufferSizeInByte,
	                                     AudioTrack.MODE_STREAM);
	    }
	    catch (Exception e) {
	        String message = String.format("(%d, %d, %d, %d) ", 
	                streamType,
	                m_sampleRateInHz, 
	                bufferSizeInByte, 
	                m_cfgEchoRedesign);
	        Log.e(TAG, "Failed to create new AudioTrack: " + message + e.getMessage());
	        LogcatDumper.dumpMessages("AudioTrack", "AudioTrackAttemptsExceeded", dtCallStart, new Date());	        
	        ClientCrashReporter.getInstance().reportException(new IllegalStateException(message, e));
	        return false;
	    }

	    // A track that was built but not initialized is released and nulled, so stopPlayout and
	    // release later find nothing to free.
	    if ((m_audioTrack.getState() != AudioTrack.STATE_INITIALIZED)) {
	        int trackState = m_audioTrack.getState();
	        m_audioTrack.release();
	        m_audioTrack = null;
	        String message = String.format("(%d, %d, %d, %d, %d) ", 
	                streamType,
	                m_sampleRateInHz, 
	                bufferSizeInByte, 
	                trackState,
	                m_cfgEchoRedesign);
	        Log.e(TAG, "Failed to initialize AudioTrack: " + message);	        
	        LogcatDumper.dumpMessages("AudioTrack", "AudioTrackUninitialized", dtCallStart, new Date());
	        ClientCrashReporter.getInstance().reportException(new IllegalStateException("Failed to initialze AudioTrack"+ message));
	        return false;
	    }

	    {
	        // The listener only logs. It is kept in a field so stopPlayout can release focus with
	        // the same instance.
	        m_onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
	            @Override
	            public void onAudioFocusChange(int focusChange) {
	                switch (focusChange) {
	                case AudioManager.AUDIOFOCUS_GAIN: Log.d(TAG, "onAudioFocusChange: gained focus");              break;
	                case AudioManager.AUDIOFOCUS_LOSS: Log.d(TAG, "onAudioFocusChange: loss");                      break;
	                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: Log.d(TAG, "onAudioFocusChange: loss_transient");  break;
	                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: Log.d(TAG, "onAudioFocusChange: loss_transient_can_duck"); break;
	                }
	            }
	        };

	        // Enable this simulation for LG G2 only, to run the same code 
	        // path as during record - we'll use same settings
            if (m_cfgEchoRedesign==1 && AudioModeWrapper.isModelLgG2() && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            {
                Log.d(TAG, "LG G2 detected, emulate voice_call in gainAudioFocus()");
                AudioManagerHelper.gainAudioFocus(sContext.get(), AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN, m_onAudioFocusChangeListener);
            }
            else
                AudioManagerHelper.gainAudioFocus(sContext.get(), AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, m_onAudioFocusChangeListener);
	    }
	    
	    
	    // play() must come before the thread starts, because the thread's loop only runs while
	    // getPlayState reports PLAYSTATE_PLAYING.
	    m_audioTrack.play();
	    m_playbackThread = new PlaybackThread();
	    m_playbackThread.start();
	    m_playing = true;

	    return true;
	}

	private void stopPlayout() {
	    // let's make sure that we don't call stop/join/release twice.
        if (!m_playing || m_audioTrack == null)
            return;

        try {
            Log.v(TAG, "Calling stop");
            // Stopping the track also ends the thread's loop through its play-state check, so join
            // can return.
            m_audioTrack.stop();
            m_playing = false;
            Log.v(TAG, "Calling join");
            // Joining before release ensures the playback thread never writes to a released track.
            m_playbackThread.join();

        } catch(Exception e) {
            e.printStackTrace();
        }

        Log.v(TAG, "Calling release");
        m_audioTrack.release();
        // If the weakly held Context was collected, null is passed here.
        AudioManagerHelper.releaseAudioFocus(sContext.get(), m_onAudioFocusChangeListener);
        Log.v(TAG, "release ended");
        m_audioTrack = null;
        
    }

	
	/**
	 * Unlike stopPlayout, this neither joins the playback thread nor releases audio focus, and
	 * m_playing keeps its value.
	 */
	public void release()
	{
        if (m_audioTrack != null) {
            m_audioTrack.release();
            m_audioTrack = null;
        }
	}
	
	/**
	 * While muted, the thread still pulls frames from the native callback but writes silence, so
	 * the native side keeps being drained at the same pace.
	 */
	public void setSpeakerMute(boolean speakerMute)
	{
		m_mute = speakerMute;
	}

	// returns the approximate playout delay in ms.
	// in case we haven't initialized the player, this
	// will simply return 0
	public int playoutDelay(){
		// For example, 1600 buffered samples at 16000 Hz give 1600*1000/16000 = 100 ms.
		if(m_sampleRateInHz > 0) {
			return m_bufferedPlaySamples.get() * 1000 / m_sampleRateInHz;
		} else {
		    return 0;
		}
	}

	/**
	 * Always returns 0; storing 0 leaves the 32-bit handle unset, so the thread falls back to the
	 * 64-bit one.
	 */
	public int registerAudioCallback32(int callback) {
		Log.v(TAG,"AudioTrackWrapper.registerAudioCallback32 " + callback);
		m_ptr32_callback = callback;
		return 0;
	}
	
	public int registerAudioCallback64(long callback) {
		Log.v(TAG,"AudioTrackWrapper.registerAudioCallback64 " + callback);
		m_ptr64_callback = callback;
		return 0;
	}

	/**
	 * Read by startPlayout for the stream type and by the playback thread, so it must be set
	 * before playout starts to take effect; always returns true.
	 */
	public boolean setStreamMode(int streamMode) {
		Log.v(TAG, "setStreamMode " + streamMode);
		m_streamMode = StreamMode.fromInteger(streamMode);
		return true;
	}
	
	class PlaybackThread extends Thread {		
		public PlaybackThread(){
			super("Tango audioplay");
		}
		
	    @Override
		public void run() {
		    // Process.setThreadPriority with one argument applies to the calling thread, so it has
		    // to run inside run().
		    Process.setThreadPriority(m_threadPriority);
		    
		    byte[] playBuffer = new byte[m_frameSizeInBytes];
		    // Java zero-fills new arrays, so writing this buffer plays 16-bit silence.
		    byte[] muteBuffer = new byte[m_frameSizeInBytes];
		    // when playing and recording, wait for the record thread to start first
		    int samplesWritten = 0;
		    if (m_streamMode == StreamMode.PLAYBACKANDRECORD) {
		        Log.d(TAG, "Waiting for record thread to start...");
		        // Blocks until AudioRecordWrapper releases a permit; acquired once per thread
		        // start.
		        AudioRecordWrapper.audioSignalingSemaphore.acquireUninterruptibly();
		    }

		    Log.d(TAG, "Playing started!");
		    // The loop also exits on a missing callback or a short read, without clearing
		    // m_playing.
		    while(m_playing && m_audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                // While off hook a full frame of silence is written and the native callback is not
                // called.
                boolean call_offhook = AudioModeWrapper.isOffHook();
                if(call_offhook)
                {
                    // play silence while off hook
                    samplesWritten = m_audioTrack.write(muteBuffer, 0, m_frameSizeInBytes);
                }
                else
                {
                    int bytesRead;
                    if(m_ptr32_callback != 0) {
                        bytesRead = staticNeedMorePlayDataCb32(playBuffer, m_frameSizeInBytes, m_ptr32_callback);
                    } else if(m_ptr64_callback != 0) {
                        bytesRead = staticNeedMorePlayDataCb64(playBuffer, m_frameSizeInBytes, m_ptr64_callback);
                    } else {
                        Log.e(TAG, "callback is empty! ");
                        break;
                    }

                    // check if there was an error with the read
                    if (bytesRead != m_frameSizeInBytes)
                        break;

                    if (m_mute) {
                        samplesWritten = m_audioTrack.write(muteBuffer, 0, bytesRead);
                    } else {
                        samplesWritten = m_audioTrack.write(playBuffer, 0, bytesRead);
                    }
                }
		
		        // check how many frames were actually played
		        int headPosition = m_audioTrack.getPlaybackHeadPosition();
		        // When rewinding audio playback to the start again, the playHead position will
		        // be set to 0. We still need to track that as it is part of our buffers!
		        if (headPosition < m_playPosition)
		            m_playPosition = 0;
		
		        // write(byte[]) returns bytes, so >>1 gives 16-bit samples. For example, writing
		        // 320 bytes (160 samples) while the head moves from 1000 to 1160 adds 160 - 160 =
		        // 0 to the buffered count.
		        if (samplesWritten > 0) {
		            int bufferedSamples = (samplesWritten>>1) - (headPosition - m_playPosition);
		            // update our buffer counters
		            m_bufferedPlaySamples.addAndGet(bufferedSamples);
		            m_playPosition = headPosition;
		        } else if (samplesWritten == 0) {
		            // in this case, we're waiting a bit
		            // for the playing buffer to be empty
		            // so it doesn't block too much
		            try{
		                // Zero bytes written means the track accepted nothing, so the thread
		                // sleeps 1 ms before trying again. Negative error results neither update
		                // the counter nor sleep.
		                Thread.sleep(1);
		            }catch(Exception e) {} 
		        }
		    }
		    Log.d(TAG, "Playing finished!");
		}
	}

	public boolean playing() {
		return m_playing;
	};

	public boolean initialized() {
		return m_initialized;
	};
	
	/**
	 * The playback loop treats any return other than len as the end of data.
	 */
	public native int staticNeedMorePlayDataCb32(byte[] data, int len, int callback);
	public native int staticNeedMorePlayDataCb64(byte[] data, int len, long callback);
}
