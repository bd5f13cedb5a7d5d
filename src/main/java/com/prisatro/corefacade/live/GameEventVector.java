/*
 * Wraps a native vector of game events as a raw pointer plus an ownership flag, and forwards each
 * list operation to liveJNI with that pointer and this object. The public constructors allocate
 * the vector and own it, so delete or finalization frees it once and then leaves the pointer at
 * zero.
 */
package com.prisatro.corefacade.live;

public class GameEventVector {
	/**
	 * Adopts an existing native pointer; passing false leaves freeing it to other code.
	 */
	public GameEventVector(long swigCPtr, boolean swigCMemOwn) {
		this.swigCMemOwn = swigCMemOwn;
		this.swigCPtr = swigCPtr;
	}

	/**
	 * A null wrapper maps to pointer 0.
	 */
	public static long getCPtr(GameEventVector obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * The flag is cleared before the native delete and the pointer is zeroed afterwards, so a
	 * second call, such as finalize after an explicit delete, does nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				liveJNI.delete_GameEventVector(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	private transient long swigCPtr;
	private transient boolean swigCMemOwn;

	public GameEventVector() {
		this(liveJNI.new_GameEventVector__SWIG_0(), true);
	}

	public GameEventVector(long capacity) {
		this(liveJNI.new_GameEventVector__SWIG_1(capacity), true);
	}

	public long size() {
		return liveJNI.GameEventVector_size(swigCPtr, this);
	}

	public long capacity() {
		return liveJNI.GameEventVector_capacity(swigCPtr, this);
	}

	public void reserve(long n) {
		liveJNI.GameEventVector_reserve(swigCPtr, this, n);
	}

	public boolean isEmpty() {
		return liveJNI.GameEventVector_isEmpty(swigCPtr, this);
	}

	public void clear() {
		liveJNI.GameEventVector_clear(swigCPtr, this);
	}

	public void add(GameEvent x) {
		liveJNI.GameEventVector_add(swigCPtr, this, GameEvent.getCPtr(x), x);
	}

	public GameEvent get(int i) {
		long cPtr = liveJNI.GameEventVector_get(swigCPtr, this, i);
		// A zero pointer becomes null; otherwise the element is wrapped with its ownership flag
		// set to true.
		return (cPtr == 0) ? null : new GameEvent(cPtr, true);
	}

	public void set(int i, GameEvent val) {
		liveJNI.GameEventVector_set(swigCPtr, this, i, GameEvent.getCPtr(val), val);
	}

}
