/*
 * Owns a native wrapper around a GoogleDidLoginData pointer and exposes that record through
 * get_ptr and __deref__, both of which return wrappers that do not own it.
 */
package com.prisatro.corefacade.registration;

public class GoogleDidLoginDataPointerWrapper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public GoogleDidLoginDataPointerWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GoogleDidLoginDataPointerWrapper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Frees the native wrapper only when this object owns it. GoogleDidLoginData views handed out
   * earlier keep their addresses and are not touched.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        registrationJNI.delete_GoogleDidLoginDataPointerWrapper(swigCPtr);
      }
      
      swigCPtr = 0;
    }
    
  }
  
  /**
   * A null ptr sends address 0 through getCPtr, and the resulting native wrapper is owned by this
   * object.
   */
  public GoogleDidLoginDataPointerWrapper(GoogleDidLoginData ptr) {
    this(registrationJNI.new_GoogleDidLoginDataPointerWrapper(GoogleDidLoginData.getCPtr(ptr), ptr), true);
  }
  
  public GoogleDidLoginData get_ptr() {
    long cPtr = registrationJNI.GoogleDidLoginDataPointerWrapper_get_ptr(swigCPtr, this);
    // get_ptr and __deref__ both return non-owning wrappers, and null when native code gives 0.
    return (cPtr == 0) ? null : new GoogleDidLoginData(cPtr, false);
  }
  
  public GoogleDidLoginData __deref__() {
    long cPtr = registrationJNI.GoogleDidLoginDataPointerWrapper___deref__(swigCPtr, this);
    return (cPtr == 0) ? null : new GoogleDidLoginData(cPtr, false);
  }
  
}
