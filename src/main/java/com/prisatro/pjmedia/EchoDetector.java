/*
 * Records a fixed span of microphone audio on its own thread, then judges block by block whether a
 * test tone of a given frequency was picked up. prepare stores the settings and builds the
 * AudioRecord and three Goertzel detectors. doStart then runs run, which fills m_recBuffer until
 * it is full or the state leaves Playing. run then releases the recorder and analyses 50 ms
 * blocks. The echo block count, mean log energy and mean tone magnitude are left in fields that
 * the synchronized getters read once the thread has reached Stopped.
 */
package com.prisatro.pjmedia;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

import com.prisatro.util.Log;

public class EchoDetector extends OnetimeThread {
	private static final int TAG = 0xbf;

    public enum Action {
        MEASURE_ENERGY,
        DETECT_ECHO
    }

	private short[] m_recBuffer;
	private AudioRecord m_audioRecord;
	private int m_recBufSize;

	/**
	 * Stays -1 until run finishes its analysis, so a caller can tell that no result exists yet.
	 */
	private int m_echoBlocks = -1;
	
	private int m_audioSource;
	private int m_sampleRate;
	private boolean m_aecEnable;
	
	/**
	 * Both start at 1 and are replaced by block averages when run completes.
	 */
	private double m_energy = 1;
	private double m_magnitude = 1;
	private double m_noiseEnergy;
	private double m_noiseMag;
	
	private int m_detectLenMillis;
	private int m_samplesPerSignal;
    private int m_signalFreq;
    private int m_gSamples;
	
	private Action m_action;
	private boolean m_isSpeaker;
    private GoertzelAnalysis m_gEqual;
    private GoertzelAnalysis m_gBelow;
    private GoertzelAnalysis m_gAbove;
	
	public EchoDetector() {
		super("EchoDetector");
	}

	/**
	 * Must be called before doStart. Both noise floors are raised to at least 1, so the ratio mag
	 * / m_noiseMag in run never divides by zero. Returns false when no recorder could be built,
	 * and run then stops at once.
	 */
	synchronized public boolean prepare(int sampleRate, int audioSource, boolean aecEnable, 
	        double noiseEnergy, double noiseMag, Action action, int freq, int detectLenMillis, boolean isSpeaker) {
		m_sampleRate = sampleRate;
		m_audioSource = audioSource;	
		m_aecEnable = aecEnable;
		m_action = action;
		m_noiseEnergy = noiseEnergy;
		if (m_noiseEnergy < 1)
		    m_noiseEnergy = 1;
		m_noiseMag = noiseMag;
        if (m_noiseMag < 1)
            m_noiseMag = 1;
        m_signalFreq = freq;
        m_detectLenMillis = detectLenMillis;
        m_isSpeaker = isSpeaker;

		if (!prepareRecorder())
		    return false;
		
		prepareGoertzel();
		
		return true;
	}
	
	synchronized public int getEchoBlocks() {
	    return m_echoBlocks;
	}
	
	synchronized public double getEnergy() {
	    return m_energy;
	}

    synchronized public double getMagnitude() {
        return m_magnitude;
    }
	
	/**
	 * Hands out the recording array itself, not a copy; its contents are complete only after run
	 * has ended.
	 */
	public short[] getBuffer() {
	    return m_recBuffer;
	}
	
	@Override
	public void run() {
		int idx = 0;
		int copyLen = 0;
		
		// prepare failed or was not called, so report Stopped right away to release a caller
		// blocked in doStop or waitForState.
		if (null == m_audioRecord) {
			setState(State.Stopped);
			return;
		}
		
		m_audioRecord.startRecording();

		// read fills this scratch array in chunks of at most m_recBufSize samples, which are then
		// appended to m_recBuffer at idx.
		short[] localBuffer = new short[m_recBufSize];
		
		while (myState() == State.Playing) {
		    // Caps each read so the copy never runs past the end of m_recBuffer; once idx reaches
		    // its length the loop ends.
		    int toread = Math.min(m_recBufSize, m_recBuffer.length - idx);
		    if (toread <= 0)
		        break;
			int readsize = m_audioRecord.read(localBuffer, 0, toread);
			
			if (readsize < 0) {
				Log.e(TAG, "Read error=" + readsize);
				break;
			}

			// A failed copy is only logged; idx and copyLen still advance by readsize.
			try {
			    System.arraycopy(localBuffer, 0, m_recBuffer, idx, readsize);
			} catch (Exception e) {
			    e.printStackTrace();
			    Log.e(TAG, "run: Error copying local buf" + e);
			}			
			idx += readsize;
			copyLen += readsize;
		}

		// The recorder is released here, so another recording needs a fresh prepare.
		m_audioRecord.stop();
		m_audioRecord.release();
		m_audioRecord = null;

        // The first four blocks (200 ms) are left out of both the echo count and the averages.
        int skipBlocks = 4;
		
        // compute average energy and magnitude
		int numBlocks = copyLen / m_gSamples;
		m_energy = 0;
		m_magnitude = 0;
		int numEcho = 0;
		for (int block = skipBlocks; block < numBlocks; ++block) {
		    // init clears each detector so every block is measured on its own 50 ms of samples.
		    m_gEqual.init();
		    m_gBelow.init();
		    m_gAbove.init();
	        double energy = 0;
		    for (int i = 0; i < m_gSamples; ++i) {
		        double sample = m_recBuffer[block * m_gSamples + i];
		        m_gEqual.processSample(sample);
		        m_gBelow.processSample(sample);
		        m_gAbove.processSample(sample);
		        energy += sample * sample;
		    }
		    // per sample
            energy /= m_gSamples;
		    // A block with a mean square of 1 or less counts as log energy 0; energyRatio is that
		    // log value minus m_noiseEnergy as passed to prepare.
		    double logEnergy = 0;
		    if (energy > 1)
		        logEnergy = Math.log(energy);
		    m_energy += logEnergy;
		    double energyRatio = logEnergy - m_noiseEnergy;
		    
		    double mag = m_gEqual.getMagnitude();
            double magBelow = m_gBelow.getMagnitude();
            double magAbove = m_gAbove.getMagnitude();
            m_magnitude += mag;
            
            // magDb compares the tone bin to the noise magnitude from prepare; magDb2 compares it
            // to the mean of the two side bins, floored at 1 to keep the division finite.
            double magDb = mag / m_noiseMag;
            double magSide = (magBelow + magAbove) / 2;
            if (magSide < 1)
                magSide = 1;
            double magDb2 = mag / magSide;
            Log.v(TAG, "#" + block + ": freqRatio=" + Math.round(magDb2) + " magRatio=" + Math.round(magDb) + 
                    " energyRatio=" + Math.round(energyRatio) + " energy=" + Math.round(logEnergy) +
                    " mag1=" + Math.round(mag) + 
                    " mag2=" + Math.round(magBelow) +
                    " mag3=" + Math.round(magAbove));
            // A block must pass this absolute floor on the tone magnitude as well as at least one
            // of the three ratio tests. The floor is higher when isSpeaker was set.
            boolean magOk = m_isSpeaker ? mag > 60000 : mag > 30000;
            // decide if echo or not
            if ((magDb2 > 20 || magDb > 3 || energyRatio > 2) && magOk) {
                Log.v(TAG, "#" + block + ": echo!");
                numEcho++;
            }
		}

		// Averages cover the analysed blocks only, e.g. 6 of 10 in the example above.
		m_energy /= (numBlocks - skipBlocks);
		m_magnitude /= (numBlocks - skipBlocks);
		m_echoBlocks = numEcho;
		Log.v(TAG, "m_energy=" + Math.round(m_energy) + " m_mag=" + Math.round(m_magnitude));
		
		// Setting Stopped wakes doStop or waitForState, and all results are already written by
		// then.
		setState(State.Stopped);
	}

	/**
	 * Logs length samples from offset as one comma-separated debug line.
	 */
	@SuppressWarnings("unused")
    private void dumpSamples(short[] buffer, int offset, int length) {
	    String samples = "";
	    for (int i = offset; i < offset + length; i++) {
	        samples += (int)buffer[i] + ", ";
	    }
	    
        Log.d(TAG, "samples= " + samples);
	}
	
	/**
	 * Derives the buffer sizes from the detect length and sample rate, builds a mono 16-bit
	 * AudioRecord and enables the effects when asked; false means no usable recorder.
	 */
	private boolean prepareRecorder() {
		// release old AudioRecord
		if (null != m_audioRecord) {
			m_audioRecord.stop();
			m_audioRecord.release();
			m_audioRecord = null;
		}
		
		// numSignals is held at 1000 or more, so m_samplesPerSignal never exceeds one second of
		// audio. At 16000 Hz, 500 ms gives 2000 signals and 8000 samples. 2000 ms gives 500, which
		// is raised to 1000, for 16000 samples.
		int numSignals = 1000000 / m_detectLenMillis;
		if (numSignals < 1000)
		    numSignals = 1000;
		m_samplesPerSignal = m_sampleRate * 1000 / numSignals;

		// 1 block is 50 ms
		m_gSamples = m_sampleRate / 20;
		
		int bufSize = AudioRecord.getMinBufferSize(m_sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		if (bufSize < 0) {
			Log.e(TAG, "Could not get buffer size - wrong recorder config");
		    return false;
		}
		// The minimum size is in bytes and each 16-bit sample takes two, so this is the sample
		// count per read in run.
		m_recBufSize = bufSize / 2;

		Log.d(TAG, "new AudioRecord, source=" + m_audioSource + ", srate=" + m_sampleRate + ", bufsize=" + bufSize +
		        ", samplesPerSignal=" + m_samplesPerSignal );
		
		m_recBuffer = new short[m_samplesPerSignal];
		
		try {
			m_audioRecord = new AudioRecord(m_audioSource, m_sampleRate, AudioFormat.CHANNEL_IN_MONO, 
					AudioFormat.ENCODING_PCM_16BIT, bufSize);
		} catch (Exception e) {
		    e.printStackTrace();
		    return false;
		}

		// A recorder that did not initialize is released and set to null, so run sees null and
		// stops.
		if (AudioRecord.STATE_INITIALIZED != m_audioRecord.getState()) {
		    Log.e(TAG, "Could not create audioRecord (not initialized state)");
		    m_audioRecord.release();
		    m_audioRecord = null;
		    return false;
		}
		
		// Failure to get AEC is only logged; recording goes ahead without it.
		if (!enableAec()) {
		    Log.e(TAG, "Could not enable AEC");
		}
		
		return true;
	}

    /**
     * All three detectors use the 50 ms block length. From 1000 Hz up, the two side frequencies
     * lie 200 and 300 Hz below the tone; for lower tones they lie above it.
     */
    private void prepareGoertzel() {
        m_gEqual = new GoertzelAnalysis(m_sampleRate, m_signalFreq, m_gSamples);
        if (m_signalFreq >= 1000) {
            m_gBelow = new GoertzelAnalysis(m_sampleRate, m_signalFreq - 200.0f, m_gSamples);
            m_gAbove = new GoertzelAnalysis(m_sampleRate, m_signalFreq - 300.0f, m_gSamples);
        } else {
            m_gBelow = new GoertzelAnalysis(m_sampleRate, m_signalFreq + 200.0f, m_gSamples);
            m_gAbove = new GoertzelAnalysis(m_sampleRate, m_signalFreq + 300.0f, m_gSamples);
        }
    }
    
    /**
     * Returns true when AEC was not requested. Otherwise it returns true only if an
     * AcousticEchoCanceler could be created for this session and setEnabled returned 0. The noise
     * suppressor and gain control are switched on too when available, but their outcome only goes
     * to the log.
     */
    private boolean enableAec() {
        if (m_audioRecord == null) 
            return false;
        if (!m_aecEnable)
            return true;
        
        int aecEnable = -1;
        int id = m_audioRecord.getAudioSessionId();
        AcousticEchoCanceler aec = AcousticEchoCanceler.create(id);
        if (null != aec) {
            aecEnable = aec.setEnabled(true);
            Log.d(TAG, "Enable AEC =" + (aecEnable == 0));
        }
        NoiseSuppressor ns = NoiseSuppressor.create(id);
        if (null != ns) {
            int nsEnable = ns.setEnabled(true);
            Log.d(TAG, "Enable NS  =" + (nsEnable == 0));
        }
        AutomaticGainControl agc = AutomaticGainControl.create(id);
        if (null != agc) {
            int agcEnable = agc.setEnabled(true);
            Log.d(TAG, "Enable AGC =" + (agcEnable == 0));
        }
        
        return aecEnable == 0;
    }
}
