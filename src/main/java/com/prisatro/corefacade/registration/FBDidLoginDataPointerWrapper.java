/*
 * Holds a native wrapper around an FBDidLoginData pointer and gives that record back as non-owning
 * Java views through get_ptr and __deref__.
 */
package com.prisatro.corefacade.registration;

public class FBDidLoginDataPointerWrapper {
  private transient long swigCPtr;
  /**
   * Protected rather than private, so subclasses can see or clear ownership.
   */
  protected transient boolean swigCMemOwn;
  
  public FBDidLoginDataPointerWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(FBDidLoginDataPointerWrapper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        registrationJNI.delete_FBDidLoginDataPointerWrapper(swigCPtr);
      }
      
      swigCPtr = 0;
    }
    
  }
  
  /**
   * Builds an owned native wrapper from the record's address; a null ptr passes 0 through getCPtr.
   * The record's own wrapper keeps its own ownership flag.
   */
  public FBDidLoginDataPointerWrapper(FBDidLoginData ptr) {
    this(registrationJNI.new_FBDidLoginDataPointerWrapper(FBDidLoginData.getCPtr(ptr), ptr), true);
  }
  
  public FBDidLoginData get_ptr() {
    long cPtr = registrationJNI.FBDidLoginDataPointerWrapper_get_ptr(swigCPtr, this);
    // get_ptr and __deref__ both return non-owning wrappers, and null when native code gives 0.
    return (cPtr == 0) ? null : new FBDidLoginData(cPtr, false);
  }
  
  public FBDidLoginData __deref__() {
    long cPtr = registrationJNI.FBDidLoginDataPointerWrapper___deref__(swigCPtr, this);
    return (cPtr == 0) ? null : new FBDidLoginData(cPtr, false);
  }
  
}
