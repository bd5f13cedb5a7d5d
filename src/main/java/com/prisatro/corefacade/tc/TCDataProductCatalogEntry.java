/*
 * Read-only proxy over a native catalog entry. It holds a purchased flag plus optional begin and
 * end times, and each time comes with a has-check.
 */
package com.prisatro.corefacade.tc;

/**
 * Store product a message refers to.
 */
public class TCDataProductCatalogEntry {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TCDataProductCatalogEntry(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TCDataProductCatalogEntry obj) {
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
        tcJNI.delete_TCDataProductCatalogEntry(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean getPurchased() {
    return tcJNI.TCDataProductCatalogEntry_getPurchased(swigCPtr, this);
  }

  public boolean hasBeginTime() {
    return tcJNI.TCDataProductCatalogEntry_hasBeginTime(swigCPtr, this);
  }

  /**
   * Returned as BigInteger, which holds the full unsigned 64-bit range that a Java long cannot.
   * Pair it with hasBeginTime.
   */
  public java.math.BigInteger getBeginTime() {
    return tcJNI.TCDataProductCatalogEntry_getBeginTime(swigCPtr, this);
  }

  public boolean hasEndTime() {
    return tcJNI.TCDataProductCatalogEntry_hasEndTime(swigCPtr, this);
  }

  /**
   * Uses the same BigInteger form as the begin time; pair it with hasEndTime.
   */
  public java.math.BigInteger getEndTime() {
    return tcJNI.TCDataProductCatalogEntry_getEndTime(swigCPtr, this);
  }
}
