package com.prisatro.pjmedia;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.Semaphore;

/**
 * Record side of AudioTrackWrapper. In PLAYBACKANDRECORD mode playout waits on
 * audioSignalingSemaphore until the record thread has started and releases it.
 */
public class AudioRecordWrapper {
	public static final Semaphore audioSignalingSemaphore = new Semaphore(0);

	private static WeakReference<Context> sContext;

	public static synchronized void initializeContext(Context context) {
		sContext = new WeakReference<Context>(context);
	}

	public static synchronized void removeContext() {
		sContext = null;
	}
}
