/*
 * Read-only view of one live-user entry held in native memory. Every accessor asks liveJNI for a
 * single value of the entry named by swigCPtr. Instances are built only from an existing handle,
 * as AssortedLiveUserItemVector.get does, and delete frees the entry at most once when the wrapper
 * owns it.
 */
package com.prisatro.corefacade.live;

public class AssortedLiveUserItem {
	private transient long swigCPtr;
	private transient boolean swigCMemOwn;

	public AssortedLiveUserItem(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(AssortedLiveUserItem obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * The owner flag is cleared before the native free and the pointer zeroed after, so repeated
	 * calls and a later finalize do nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				liveJNI.delete_AssortedLiveUserItem(swigCPtr);
			}

			swigCPtr = 0;
		}
	}

	public String sessionId() {
		return liveJNI.AssortedLiveUserItem_sessionId(swigCPtr, this);
	}

	public String id() {
		return liveJNI.AssortedLiveUserItem_id(swigCPtr, this);
	}

	public String firstName() {
		return liveJNI.AssortedLiveUserItem_firstName(swigCPtr, this);
	}

	public String lastName() {
		return liveJNI.AssortedLiveUserItem_lastName(swigCPtr, this);
	}

	public String avatarUrl() {
		return liveJNI.AssortedLiveUserItem_avatarUrl(swigCPtr, this);
	}

	public String thumbnailUrl() {
		return liveJNI.AssortedLiveUserItem_thumbnailUrl(swigCPtr, this);
	}

	public int receivedPointsSnapshot() {
		return liveJNI.AssortedLiveUserItem_receivedPointsSnapshot(swigCPtr, this);
	}

	public int sentCreditsSnapshot() {
		return liveJNI.AssortedLiveUserItem_sentCreditsSnapshot(swigCPtr, this);
	}

	public boolean online() {
		return liveJNI.AssortedLiveUserItem_online(swigCPtr, this);
	}

	public long postId() {
		return liveJNI.AssortedLiveUserItem_postId(swigCPtr, this);
	}

	/**
	 * A 0 handle from native code means there is no stream detail and yields null. Otherwise each
	 * call builds a new wrapper with the ownership flag set.
	 */
	public StreamDetail streamDetail() {
		long cPtr = liveJNI.AssortedLiveUserItem_streamDetail(swigCPtr, this);
		return (cPtr == 0) ? null : new StreamDetail(cPtr, true);
	}

}
