/*
 * Measures acoustic echo: one noise window first, then repeated rounds in which an EchoSignal
 * plays the tone read from m_uri while an EchoDetector listens. Rounds continue until the thread's
 * state leaves Playing or a round fails to prepare. The noise window's energy and magnitude are
 * passed to every round's detector, and each round's count is added to a total that getEchoBlocks
 * reads under the object lock.
 */
package com.prisatro.pjmedia;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.net.Uri;

import com.prisatro.util.Log;

import java.io.DataInputStream;
import java.io.InputStream;

/**
 * Plays the echo-detect ringback (a 16 kHz tone resource) on the voice stream and listens for it
 * with EchoDetector, round after round until stopped. getEchoBlocks() sums the blocks where the
 * tone came back.
 */
class EchoDetectTask extends OnetimeThread {
	private static final int TAG = 0xbf;
	private static final int SAMPLE_RATE = 16000;
	private static final int SIGNAL_FREQ = 1000;
	private static final int SIGNAL_LEN_MS = 1000;

	private final Context m_context;
	private final Uri m_uri;
	/**
	 * -1 until the first round finishes, and stays -1 if the noise window or the first round
	 * cannot be prepared.
	 */
	private int m_echoBlocks = -1;

	EchoDetectTask(Context context, Uri uri) {
		super("EchoDetectTask");
		m_context = context;
		m_uri = uri;
	}

	synchronized public int getEchoBlocks() {
		return m_echoBlocks;
	}

	@Override
	public void run() {
		// Read once at start and passed to every detector.
		boolean isSpeaker = ((AudioManager) m_context.getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn();
		// The noise floor: one window recorded before any tone plays.
		EchoDetector noise = new EchoDetector();
		if (!noise.prepare(SAMPLE_RATE, MediaRecorder.AudioSource.VOICE_COMMUNICATION, true, 0, 0,
				EchoDetector.Action.MEASURE_ENERGY, SIGNAL_FREQ, SIGNAL_LEN_MS, isSpeaker)) {
			setState(State.Stopped);
			return;
		}
		noise.doStart();
		noise.waitForState(State.Stopped);

		int echoBlocks = 0;
		while (myState() == State.Playing) {
			EchoSignal signal = new EchoSignal();
			EchoDetector detector = new EchoDetector();
			// The || chain stops at the first false, so the resource is copied only into a
			// prepared signal, and any failed step ends the loop.
			if (!signal.prepare(SAMPLE_RATE, AudioManager.STREAM_VOICE_CALL, SIGNAL_FREQ, SIGNAL_LEN_MS)
					|| !copySignal(signal)
					|| !detector.prepare(SAMPLE_RATE, MediaRecorder.AudioSource.VOICE_COMMUNICATION, true,
							noise.getEnergy(), noise.getMagnitude(), EchoDetector.Action.DETECT_ECHO,
							SIGNAL_FREQ, SIGNAL_LEN_MS, isSpeaker)) {
				break;
			}
			// The tone starts before listening; the detector's stop ends the round, and only then
			// is the tone stopped.
			signal.doStart();
			detector.doStart();
			detector.waitForState(State.Stopped);
			signal.doStop();
			echoBlocks += detector.getEchoBlocks();
			// Written under the same lock that getEchoBlocks takes.
			synchronized (this) {
				m_echoBlocks = echoBlocks;
			}
			Log.d(TAG, "EchoDetectTask: echo blocks=" + echoBlocks);
		}
		setState(State.Stopped);
	}

	/**
	 * Any exception, including one from close, is logged and reported as false.
	 */
	private boolean copySignal(EchoSignal signal) {
		try {
			InputStream in = m_context.getContentResolver().openInputStream(m_uri);
			try {
				return signal.copySignalFromResource(new DataInputStream(in));
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "EchoDetectTask: cannot read " + m_uri);
			return false;
		}
	}
}
