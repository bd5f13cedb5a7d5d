package com.prisatro.corefacade.social;

public class ImmutableObject {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  /**
   * When cMemoryOwn is false, this wrapper never frees the pointer.
   */
  public ImmutableObject(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ImmutableObject obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * This can be called again and again. Only an owning wrapper frees native memory, and it does so
   * at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        socialJNI.delete_ImmutableObject(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ImmutableObject() {
    this(socialJNI.new_ImmutableObject(), true);
  }

};
