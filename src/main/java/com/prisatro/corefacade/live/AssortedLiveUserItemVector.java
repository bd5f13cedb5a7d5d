/*
 * List-like wrapper over a native sequence of AssortedLiveUserItem, with size, capacity, reserve,
 * clear, add, get and set forwarded to liveJNI. The two public constructors allocate a native
 * vector this wrapper owns, while the (long, boolean) one adopts a handle, as
 * AssortedLiveUserItemList.getData does. Elements cross as handles, so get builds a fresh element
 * wrapper on every call.
 */
package com.prisatro.corefacade.live;

public class AssortedLiveUserItemVector {
	private transient long swigCPtr;
	private transient boolean swigCMemOwn;

	public AssortedLiveUserItemVector(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(AssortedLiveUserItemVector obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				liveJNI.delete_AssortedLiveUserItemVector(swigCPtr);
			}

			swigCPtr = 0;
		}
	}

	public AssortedLiveUserItemVector() {
		this(liveJNI.new_AssortedLiveUserItemVector__SWIG_0(), true);
	}

	/**
	 * Passes n to a different native constructor than the empty form above.
	 */
	public AssortedLiveUserItemVector(long n) {
		this(liveJNI.new_AssortedLiveUserItemVector__SWIG_1(n), true);
	}

	public long size() {
		return liveJNI.AssortedLiveUserItemVector_size(swigCPtr, this);
	}

	public long capacity() {
		return liveJNI.AssortedLiveUserItemVector_capacity(swigCPtr, this);
	}

	public void reserve(long n) {
		liveJNI.AssortedLiveUserItemVector_reserve(swigCPtr, this, n);
	}

	public boolean isEmpty() {
		return liveJNI.AssortedLiveUserItemVector_isEmpty(swigCPtr, this);
	}

	public void clear() {
		liveJNI.AssortedLiveUserItemVector_clear(swigCPtr, this);
	}

	/**
	 * A null element is passed as handle 0 through getCPtr.
	 */
	public void add(AssortedLiveUserItem x) {
		liveJNI.AssortedLiveUserItemVector_add(swigCPtr, this, AssortedLiveUserItem.getCPtr(x), x);
	}

	/**
	 * The index is an int while size() returns a long. A 0 handle from native code gives null.
	 */
	public AssortedLiveUserItem get(int i) {
		long cPtr = liveJNI.AssortedLiveUserItemVector_get(swigCPtr, this, i);
		return (cPtr == 0) ? null : new AssortedLiveUserItem(cPtr, true);
	}

	public void set(int i, AssortedLiveUserItem val) {
		liveJNI.AssortedLiveUserItemVector_set(swigCPtr, this, i, AssortedLiveUserItem.getCPtr(val), val);
	}

}
