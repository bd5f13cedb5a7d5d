/*
 * Wraps one name and value pair held behind a long pointer. The constructors ask socialJNI to
 * create the object and take ownership, the getters read through the pointer, and delete releases
 * it once.
 */
package com.prisatro.corefacade.social;

public class Capability {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Capability(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Capability obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * A second call finds swigCPtr at 0 and does nothing, so an explicit delete followed by finalize
   * passes the pointer to socialJNI.delete_Capability only once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        socialJNI.delete_Capability(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Capability() {
    this(socialJNI.new_Capability__SWIG_0(), true);
  }

  public Capability(String name, String value) {
    this(socialJNI.new_Capability__SWIG_1(name, value), true);
  }

  public String getName() {
    return socialJNI.Capability_getName(swigCPtr, this);
  }

  public String getValue() {
    return socialJNI.Capability_getValue(swigCPtr, this);
  }

}
