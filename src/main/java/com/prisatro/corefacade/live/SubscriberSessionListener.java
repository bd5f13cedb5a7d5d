/*
 * Holds the address of a native listener in swigCPtr, and swigCMemOwn says whether Java must
 * delete it. The no-argument constructor creates the native object and connects this instance so
 * native callbacks can reach overriding Java methods. Each on* method forwards to native code,
 * passing enum results as swigValue integers.
 */
package com.prisatro.corefacade.live;

public class SubscriberSessionListener {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public SubscriberSessionListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SubscriberSessionListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Clearing the flag before the native delete and zeroing the address afterwards make repeated
    // delete or finalize calls do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        liveJNI.delete_SubscriberSessionListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Dropping ownership first means delete only forgets the address and leaves the native object
    // alone.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    liveJNI.SubscriberSessionListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    liveJNI.SubscriberSessionListener_change_ownership(this, swigCPtr, true);
  }

  public void onStartWatch(StartWatchResult arg1, StartWatchData arg2) {
    liveJNI.SubscriberSessionListener_onStartWatch(swigCPtr, this, arg1.swigValue(), StartWatchData.getCPtr(arg2), arg2);
  }

  public void onStopWatch(RequestResult arg1) {
    liveJNI.SubscriberSessionListener_onStopWatch(swigCPtr, this, arg1.swigValue());
  }

  public void onBuyTicket(BuyTicketResult arg1, int arg2) {
    liveJNI.SubscriberSessionListener_onBuyTicket(swigCPtr, this, arg1.swigValue(), arg2);
  }

  public SubscriberSessionListener() {
    this(liveJNI.new_SubscriberSessionListener(), true);
    liveJNI.SubscriberSessionListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
