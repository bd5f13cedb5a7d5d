/*
 * Wraps a native factory object held by its pointer. The static create call asks native code for a
 * new BreadLoaf and wraps it. delete and finalize free the factory's own native object at most
 * once.
 */
package com.prisatro.corefacade.coremanagement;

import com.prisatro.corefacade.breadcrumbs.BreadLoaf;

public class BreadLoafFactory {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public BreadLoafFactory(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BreadLoafFactory obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        coremanagementJNI.delete_BreadLoafFactory(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each call builds a new BreadLoaf wrapper with the flag true, so deleting that wrapper frees
   * its native object. A zero pointer from native code yields null.
   */
  protected static BreadLoaf create() {
    long cPtr = coremanagementJNI.BreadLoafFactory_create();
    return (cPtr == 0) ? null : new BreadLoaf(cPtr, true);
  }

  public BreadLoafFactory() {
    this(coremanagementJNI.new_BreadLoafFactory(), true);
  }

}
