/*
 * Pairs a native vector of live-user entries with an int version number, reading and writing each
 * field through liveJNI. Instances come either from an existing handle or from a vector plus
 * version, which allocates a new native list owned by this wrapper.
 */
package com.prisatro.corefacade.live;

public class AssortedLiveUserItemList {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public AssortedLiveUserItemList(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(AssortedLiveUserItemList obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				liveJNI.delete_AssortedLiveUserItemList(swigCPtr);
			}

			swigCPtr = 0;
		}
	}

	/**
	 * getCPtr turns a null data argument into handle 0 before the native constructor sees it.
	 */
	public AssortedLiveUserItemList(AssortedLiveUserItemVector data, int version) {
		this(liveJNI.new_AssortedLiveUserItemList(AssortedLiveUserItemVector.getCPtr(data), data, version), true);
	}

	public void setData(AssortedLiveUserItemVector value) {
		liveJNI.AssortedLiveUserItemList_data_set(swigCPtr, this, AssortedLiveUserItemVector.getCPtr(value), value);
	}

	/**
	 * Each call makes a new vector wrapper, and a 0 handle yields null.
	 */
	public AssortedLiveUserItemVector getData() {
		long cPtr = liveJNI.AssortedLiveUserItemList_data_get(swigCPtr, this);
		return (cPtr == 0) ? null : new AssortedLiveUserItemVector(cPtr, true);
	}

	public void setVersion(int value) {
		liveJNI.AssortedLiveUserItemList_version_set(swigCPtr, this, value);
	}

	public int getVersion() {
		return liveJNI.AssortedLiveUserItemList_version_get(swigCPtr, this);
	}

}
