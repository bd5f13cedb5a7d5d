/*
 * Presents a growable list of Capability objects kept behind a long pointer, with every query and
 * edit forwarding to socialJNI. Elements cross by address: add and set pass Capability.getCPtr of
 * their argument, and get wraps the address it receives in a new owning Capability.
 */
package com.prisatro.corefacade.social;

public class CapabilityVec {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public CapabilityVec(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CapabilityVec obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        socialJNI.delete_CapabilityVec(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CapabilityVec() {
    this(socialJNI.new_CapabilityVec__SWIG_0(), true);
  }

  /**
   * Asks socialJNI for a list built with n as its argument; counts here are long, but get and set
   * take an int index.
   */
  public CapabilityVec(long n) {
    this(socialJNI.new_CapabilityVec__SWIG_1(n), true);
  }

  public long size() {
    return socialJNI.CapabilityVec_size(swigCPtr, this);
  }

  public long capacity() {
    return socialJNI.CapabilityVec_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    socialJNI.CapabilityVec_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return socialJNI.CapabilityVec_isEmpty(swigCPtr, this);
  }

  public void clear() {
    socialJNI.CapabilityVec_clear(swigCPtr, this);
  }

  /**
   * A null x reaches socialJNI as address 0 through getCPtr.
   */
  public void add(Capability x) {
    socialJNI.CapabilityVec_add(swigCPtr, this, Capability.getCPtr(x), x);
  }

  /**
   * A zero address yields null; otherwise the returned Capability owns its address, so deleting or
   * finalizing it calls socialJNI.delete_Capability on that address.
   */
  public Capability get(int i) {
    long cPtr = socialJNI.CapabilityVec_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Capability(cPtr, true);
  }

  public void set(int i, Capability val) {
    socialJNI.CapabilityVec_set(swigCPtr, this, i, Capability.getCPtr(val), val);
  }

}
