/*
 * Holds audio format settings in a native struct: channel count, bitrate and sample rate, each
 * read and written as an int through liveJNI. The no-argument constructor allocates a struct this
 * wrapper owns, and delete frees it at most once.
 */
package com.prisatro.corefacade.live;

public class AudioMediaFormat {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public AudioMediaFormat(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(AudioMediaFormat obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				liveJNI.delete_AudioMediaFormat(swigCPtr);
			}

			swigCPtr = 0;
		}
	}

	/**
	 * No range check is made in Java; whatever int is given goes straight to native code.
	 */
	public void setChannels(int value) {
		liveJNI.AudioMediaFormat_channels_set(swigCPtr, this, value);
	}

	public int getChannels() {
		return liveJNI.AudioMediaFormat_channels_get(swigCPtr, this);
	}

	public void setBitrate(int value) {
		liveJNI.AudioMediaFormat_bitrate_set(swigCPtr, this, value);
	}

	public int getBitrate() {
		return liveJNI.AudioMediaFormat_bitrate_get(swigCPtr, this);
	}

	public void setSamplerate(int value) {
		liveJNI.AudioMediaFormat_samplerate_set(swigCPtr, this, value);
	}

	public int getSamplerate() {
		return liveJNI.AudioMediaFormat_samplerate_get(swigCPtr, this);
	}

	public AudioMediaFormat() {
		this(liveJNI.new_AudioMediaFormat(), true);
	}

}
