/*
 * Holds a native gifter handle and reads its account id, credit count and online flag through
 * liveJNI. delete frees the native object only when this wrapper owns it, then zeroes the handle
 * so later calls skip the free.
 */
package com.prisatro.corefacade.live;

public class Gifter {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Gifter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Gifter obj) {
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
        liveJNI.delete_Gifter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String accountId() {
    return liveJNI.Gifter_accountId(swigCPtr, this);
  }

  public int credits() {
    return liveJNI.Gifter_credits(swigCPtr, this);
  }

  public boolean online() {
    return liveJNI.Gifter_online(swigCPtr, this);
  }

}
