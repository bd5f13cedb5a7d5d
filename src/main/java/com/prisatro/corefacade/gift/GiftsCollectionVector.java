/*
 * Wraps a native list of GiftsCollection items by address, forwarding each list operation to
 * giftJNI with this wrapper's address. Lists built with the no-argument or count constructors are
 * owned and freed by delete; a list adopted through the (long, boolean) constructor is freed only
 * if that flag is true. Elements cross the boundary as addresses: add and set send one with
 * getCPtr, and get wraps the returned one in a new owning GiftsCollection.
 */
package com.prisatro.corefacade.gift;

public class GiftsCollectionVector {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public GiftsCollectionVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GiftsCollectionVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free, and the address is zeroed whether or not this
   * wrapper owned it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        giftJNI.delete_GiftsCollectionVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GiftsCollectionVector() {
    this(giftJNI.new_GiftsCollectionVector__SWIG_0(), true);
  }

  /**
   * Builds a native list from the count n and takes ownership of it.
   */
  public GiftsCollectionVector(long n) {
    this(giftJNI.new_GiftsCollectionVector__SWIG_1(n), true);
  }

  public long size() {
    return giftJNI.GiftsCollectionVector_size(swigCPtr, this);
  }

  public long capacity() {
    return giftJNI.GiftsCollectionVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    giftJNI.GiftsCollectionVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return giftJNI.GiftsCollectionVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    giftJNI.GiftsCollectionVector_clear(swigCPtr, this);
  }

  public void add(GiftsCollection x) {
    giftJNI.GiftsCollectionVector_add(swigCPtr, this, GiftsCollection.getCPtr(x), x);
  }

  /**
   * Each call makes a fresh wrapper, so two calls for the same index give two distinct Java
   * objects.
   */
  public GiftsCollection get(int i) {
    long cPtr = giftJNI.GiftsCollectionVector_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new GiftsCollection(cPtr, true);
  }

  /**
   * A null val is sent to the native call as address 0.
   */
  public void set(int i, GiftsCollection val) {
    giftJNI.GiftsCollectionVector_set(swigCPtr, this, i, GiftsCollection.getCPtr(val), val);
  }

}
