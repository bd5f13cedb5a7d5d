/*
 * Pull-style reader of callback data and broadcast events held on the native side, an alternative
 * to receiving them through SocialCallBack. Callers can check callBackDataCount or eventCount and
 * fetch one item, passing popData through. clearData discards what is held. Each fetched item
 * comes back as a new owning Java handle.
 */
package com.prisatro.corefacade.social;

public class SocialCallBackPoller {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public SocialCallBackPoller(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SocialCallBackPoller obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        socialJNI.delete_SocialCallBackPoller(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SocialCallBackDataType tryToFetchSocialCallBackData(boolean popData) {
    // A zero pointer from the native side yields null; otherwise the caller's new handle owns the
    // returned object.
    long cPtr = socialJNI.SocialCallBackPoller_tryToFetchSocialCallBackData__SWIG_0(swigCPtr, this, popData);
    return (cPtr == 0) ? null : new SocialCallBackDataType(cPtr, true);
  }

  public SocialCallBackDataType tryToFetchSocialCallBackData(int type, boolean popData) {
    // Same as the one-argument form, but with an int type code passed straight to the native side.
    long cPtr = socialJNI.SocialCallBackPoller_tryToFetchSocialCallBackData__SWIG_1(swigCPtr, this, type, popData);
    return (cPtr == 0) ? null : new SocialCallBackDataType(cPtr, true);
  }

  public int callBackDataCount() {
    return socialJNI.SocialCallBackPoller_callBackDataCount(swigCPtr, this);
  }

  public int eventCount(BroadcastEventTypeId eventTypeId) {
    // A null eventTypeId throws NullPointerException before any native call.
    return socialJNI.SocialCallBackPoller_eventCount(swigCPtr, this, eventTypeId.swigValue());
  }

  public BroadcastEventType tryToFetchEvent(BroadcastEventTypeId eventTypeId, boolean popData) {
    long cPtr = socialJNI.SocialCallBackPoller_tryToFetchEvent(swigCPtr, this, eventTypeId.swigValue(), popData);
    // Returns a base BroadcastEventType handle that owns its pointer, or null on a zero pointer.
    return (cPtr == 0) ? null : new BroadcastEventType(cPtr, true);
  }

  public void clearData() {
    socialJNI.SocialCallBackPoller_clearData(swigCPtr, this);
  }

}
