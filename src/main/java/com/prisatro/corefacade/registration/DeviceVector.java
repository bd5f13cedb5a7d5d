/*
 * Wraps a native vector of DeviceInfo records with size, capacity, reserve, isEmpty, clear, add,
 * get and set, each forwarded through registrationJNI. Sizes and capacities travel as long, while
 * indexes are int. Elements read by get come back as non-owning views into the vector.
 */
package com.prisatro.corefacade.registration;

public class DeviceVector {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public DeviceVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(DeviceVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        registrationJNI.delete_DeviceVector(swigCPtr);
      }
      
      swigCPtr = 0;
    }
    
  }
  
  public DeviceVector() {
    this(registrationJNI.new_DeviceVector__SWIG_0(), true);
  }
  
  /**
   * Creates and owns a vector sized n from the start. The two constructors differ only in which
   * native creator they call.
   */
  public DeviceVector(long n) {
    this(registrationJNI.new_DeviceVector__SWIG_1(n), true);
  }
  
  public long size() {
    return registrationJNI.DeviceVector_size(swigCPtr, this);
  }
  
  public long capacity() {
    return registrationJNI.DeviceVector_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    registrationJNI.DeviceVector_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return registrationJNI.DeviceVector_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    registrationJNI.DeviceVector_clear(swigCPtr, this);
  }
  
  /**
   * Passes the record's address from getCPtr, which is 0 for a null argument, together with the
   * wrapper itself.
   */
  public void add(DeviceInfo x) {
    registrationJNI.DeviceVector_add(swigCPtr, this, DeviceInfo.getCPtr(x), x);
  }
  
  public DeviceInfo get(int i) {
    long cPtr = registrationJNI.DeviceVector_get(swigCPtr, this, i);
    // A result of 0 gives null. Otherwise the wrapper is marked non-owning; the native object stays
    // owned by the vector.
    return (cPtr == 0) ? null : new DeviceInfo(cPtr, false);
  }
  
  public void set(int i, DeviceInfo val) {
    registrationJNI.DeviceVector_set(swigCPtr, this, i, DeviceInfo.getCPtr(val), val);
  }
  
}
