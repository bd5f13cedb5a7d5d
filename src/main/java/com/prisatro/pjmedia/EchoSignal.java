/*
 * Plays a mono 16-bit tone buffer once through an AudioTrack on its own thread. prepare sizes the
 * buffer and builds the player. genSignal, copySignalFromResource or copySignalFromArray then
 * fills the buffer before doStart. run streams the buffer, idles until doStop and then releases
 * the player.
 */
package com.prisatro.pjmedia;

import android.media.AudioFormat;
import android.media.AudioTrack;

import com.prisatro.util.Log;

import java.io.DataInputStream;

public class EchoSignal extends OnetimeThread {
	private final static int TAG = 0xbf;
	
	private short[] m_toneBuffer;
	
	private AudioTrack m_audioTrack;
	private int m_playBufSize;
	
	private int m_signalLenMillis;
	private int m_signalFreq;
	
	private int m_sampleRate;
	private int m_streamType;
	
	
	public EchoSignal() {
		super("EchoSignal");
	}
	
	synchronized public boolean prepare(int sampleRate, int streamType, int signalFreq, int signalLenMillis) {
		m_sampleRate = sampleRate;
		m_streamType = streamType;
		m_signalFreq = signalFreq;
		m_signalLenMillis = signalLenMillis;

		return preparePlayer();
	}

	public int getSignalLength() {
	    return m_signalLenMillis;
	}
	
	public short[] getBuffer() {
	    return m_toneBuffer;
	}
	
	@Override
	public void run() {
		int idx = 0;
		if (null == m_audioTrack) {
			setState(State.Stopped);
			return;
		}
		
		m_audioTrack.play();

		// Writes in chunks of the player's minimum buffer size; a write returning 0 or less leaves
		// idx unchanged, so the same chunk is tried again.
		while (myState() == State.Playing) {
			int towrite = Math.min(m_playBufSize, m_toneBuffer.length - idx);
			if (towrite <= 0) {
			    // whole signal written; keep playing until stopped
			    try { Thread.sleep(10); } catch (Exception e){}
			    continue;
			}
			int writtenSize = m_audioTrack.write(m_toneBuffer, idx, towrite);
			if (writtenSize > 0)
				idx += writtenSize;
		}

		// Released here, so playing again needs a fresh prepare.
		m_audioTrack.stop();
		m_audioTrack.release();
		m_audioTrack = null;
		
		setState(State.Stopped);
	}

	private boolean preparePlayer() {
		// release old AudioTrack
		if (null != m_audioTrack) {
			m_audioTrack.stop();
			m_audioTrack.release();
			m_audioTrack = null;
		}
		
		// The buffer holds sampleRate / max(1, 1000 / signalLenMillis) samples, never more than
		// one second. At 16000 Hz, 250 ms gives 4000 samples; 300 ms gives 1000 / 300 = 3 and so
		// 5333 samples; 2000 ms gives 16000.
		final int burstsPs = 1000 / m_signalLenMillis;
		int onetimePerSec = burstsPs <= 1 ? 1 : burstsPs;
		m_toneBuffer = new short[m_sampleRate / onetimePerSec];

		int  bufSize = AudioTrack.getMinBufferSize(m_sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
		if (bufSize < 0) {
			Log.d(TAG, "AudioTrack: Could not get minBufSize, error=" + bufSize);
		    return false;
		}
		// Converts the byte size to 16-bit samples.
		m_playBufSize = bufSize / 2;
		Log.d(TAG, "new AudioTrack: bufsize=" + m_playBufSize + ", ms=" + (1000 / (m_sampleRate / m_playBufSize)) +
		        " , rate=" + m_sampleRate + ", stream=" + m_streamType);
		try {
			m_audioTrack = new AudioTrack(m_streamType, m_sampleRate, AudioFormat.CHANNEL_OUT_MONO,
					AudioFormat.ENCODING_PCM_16BIT, bufSize, AudioTrack.MODE_STREAM);
		} catch (Exception e) {
		    e.printStackTrace();
		    return false;
		}
		
		return true;
	}

	/**
	 * Fills the whole buffer with a sine of amplitude 8000 starting at phase 0. freqRad is the
	 * step in radians per sample, so 1000 Hz at 16000 Hz repeats every 16 samples.
	 */
	public void genSignal(int freqOfTone) {
	    double duration = m_toneBuffer.length;
        double dnumSamples = duration;
        double freqRad = freqOfTone * (2 * Math.PI / m_sampleRate);

        int idx = 0;
        for (idx = 0; idx < dnumSamples; ++idx) {
            short a = (short)(Math.round(8000 * Math.sin(idx * freqRad)));
            m_toneBuffer[idx] = a;
        }
	}
	
	/**
	 * Reads little-endian 16-bit samples: the first byte is masked into the low byte and the
	 * second supplies the high byte and sign. Reading stops when available() reports 0 or the
	 * buffer is full, and any rest of the buffer is left as it was. An odd trailing byte makes the
	 * second readByte throw, which gives false.
	 */
	public boolean copySignalFromResource(DataInputStream stream) {
	    try {
	        int idx = 0;
            while (stream.available() > 0 && idx < m_toneBuffer.length) {
                short b1 = (short)stream.readByte();
                short b2 = (short)stream.readByte();
                short sample = (short)((b1 & 0xff) | (b2 << 8));
                m_toneBuffer[idx++] = sample;
            }
	        
	    } catch (Exception e) {
	        e.printStackTrace();
	        return false;
	    }
	    
	    return true;
	}

    /**
     * Writes src back to back times times, starting at index 0; src.length * times must not exceed
     * the buffer length.
     */
    public void copySignalFromArray(short[] src, int times) {
        for (int idx = 0; idx < times; idx++) {
            int offset = src.length * idx;
            for (int i = 0; i < src.length; i++) {
                m_toneBuffer[offset + i] = src[i];
            }
        }
    }
}
