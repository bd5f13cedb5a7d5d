/*
 * Java handle for the native callback hub. Callback proxies are registered or removed through it,
 * callback data and broadcast events are pushed through it, and a poller can be obtained for
 * pull-style reads. All work happens in socialJNI; this class only passes pointers together with
 * the Java objects they belong to.
 */
package com.prisatro.corefacade.social;

public class SocialCallBackService {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SocialCallBackService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SocialCallBackService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        socialJNI.delete_SocialCallBackService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void addCallBackProxy(SocialCallBack callBack) {
    // Passes the callback's pointer and the object itself; a null callBack becomes pointer 0.
    socialJNI.SocialCallBackService_addCallBackProxy(swigCPtr, this, SocialCallBack.getCPtr(callBack), callBack);
  }

  public void removeCallBackProxy(SocialCallBack callBack) {
    socialJNI.SocialCallBackService_removeCallBackProxy(swigCPtr, this, SocialCallBack.getCPtr(callBack), callBack);
  }

  public void callback(SocialCallBackDataType dataType) {
    socialJNI.SocialCallBackService_callback(swigCPtr, this, SocialCallBackDataType.getCPtr(dataType), dataType);
  }

  public void broadcast(BroadcastEventType broadcastEvent) {
    socialJNI.SocialCallBackService_broadcast(swigCPtr, this, BroadcastEventType.getCPtr(broadcastEvent), broadcastEvent);
  }

  public SocialCallBackPoller getSocialCallbackPoller() {
    long cPtr = socialJNI.SocialCallBackService_getSocialCallbackPoller(swigCPtr, this);
    // Every call wraps the returned pointer in a new poller that owns it, so each handle's
    // delete() releases what the native side returned for that call.
    return (cPtr == 0) ? null : new SocialCallBackPoller(cPtr, true);
  }

}
