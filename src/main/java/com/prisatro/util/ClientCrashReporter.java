/*
 * Process-wide singleton that forwards crash-reporting calls to every registered
 * ExternalCrashReporter and falls back to the local Log when none is registered. The instance is
 * created on the first getInstance call through the InstanceHolder idiom. Registration and every
 * broadcast synchronize on the reporter list, so reporter callbacks run under that lock and a
 * reporter added during a broadcast waits until it ends.
 */
package com.prisatro.util;

import android.content.Context;

import java.util.ArrayList;

public class ClientCrashReporter {
	static final String TAG = "ClientCrashReporter";

	public static interface ExternalCrashReporter {
		public void finishInitialization(Context context);
		public void reportException(Throwable e);
		public void leaveBreadcrumb(String breadcrumb);
		public void addCrashExtraData(String key, String value);
		public void removeCrashExtraData(String key);
	};

	public static ClientCrashReporter getInstance() {
        return InstanceHolder.instance;
    }

	public void addExternalReporter(ExternalCrashReporter externalReporter) {
		synchronized(mExternalReporters) {
			// The contains check uses equals, so the same reporter is never listed twice and
			// receives each call once.
			if (!mExternalReporters.contains(externalReporter)) {
				mExternalReporters.add(externalReporter);
			}
		}
	}

	public void removeExternalReporter(ExternalCrashReporter externalReporter) {
		synchronized(mExternalReporters) {
			if (mExternalReporters.contains(externalReporter)) {
				mExternalReporters.remove(externalReporter);
			}
		}
	}

	/**
	 * Unlike the other broadcasts, this has no fallback: with no reporters it does nothing
	 * silently.
	 */
	public void finishInitialization(Context context) {
		synchronized(mExternalReporters) {
			for (ExternalCrashReporter externalReporter: mExternalReporters) {
				externalReporter.finishInitialization(context);
			}
		}
	}

	public void reportException(Throwable e) {
		// handled turns true as soon as any reporter ran, so the fallback log fires only when the
		// list is empty; with two reporters each gets the exception and nothing is logged locally.
		boolean handled = false;
		synchronized(mExternalReporters) {
			for (ExternalCrashReporter externalReporter: mExternalReporters) {
				externalReporter.reportException(e);
				handled = true;
			}
		}
		// The exception fallback logs at warning level with the stack trace; the other fallbacks
		// log at debug level.
		if (!handled)
			Log.w(TAG, "external reporter not set, reportException : " + e.toString(), e);
	}

	public void leaveBreadcrumb(String breadcrumb) {
		boolean handled = false;
		synchronized(mExternalReporters) {
			for (ExternalCrashReporter externalReporter: mExternalReporters) {
				externalReporter.leaveBreadcrumb(breadcrumb);
				handled = true;
			}
		}
		if (!handled)
			Log.d(TAG, "external reporter not set, leaveBreadcrumb : " + breadcrumb);
	}

	public void addCrashExtraData(String key, String value) {
		boolean handled = false;
		synchronized(mExternalReporters) {
			for (ExternalCrashReporter externalReporter: mExternalReporters) {
				externalReporter.addCrashExtraData(key, value);
				handled = true;
			}
		}
		if (!handled)
			Log.d(TAG, "external reporter not set, addCrashExtraData : " + key + " = " + value);
	}

	public void removeCrashExtraData(String key) {
		boolean handled = false;
		synchronized(mExternalReporters) {
			for (ExternalCrashReporter externalReporter: mExternalReporters) {
				externalReporter.removeCrashExtraData(key);
				handled = true;
			}
		}
		if (!handled)
			Log.d(TAG, "external reporter not set, removeCrashExtraData : " + key);
	}

	/**
	 * Guarded by its own monitor rather than by the instance; every access above synchronizes on
	 * it.
	 */
	private ArrayList<ExternalCrashReporter> mExternalReporters = new ArrayList<ExternalCrashReporter>();

	/**
	 * The JVM initializes this holder class on first use and does so once, which gives lazy,
	 * thread-safe creation without explicit locking.
	 */
	private static class InstanceHolder {
        public static final ClientCrashReporter instance = new ClientCrashReporter();
    }
}
