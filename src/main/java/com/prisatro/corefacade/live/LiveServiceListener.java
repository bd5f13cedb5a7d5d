/*
 * Callback object for events about creating and loading live sessions, backed by a native object.
 * The no-argument constructor allocates that object, takes ownership and passes this instance to
 * director_connect. The base on* methods forward to liveJNI. swigReleaseOwnership and
 * swigTakeOwnership change ownership both in swigCMemOwn and on the native side.
 */
package com.prisatro.corefacade.live;

public class LiveServiceListener {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public LiveServiceListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LiveServiceListener obj) {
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
        liveJNI.delete_LiveServiceListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Drops ownership before calling delete, so delete only clears the Java address and never frees
   * the native object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    liveJNI.LiveServiceListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    liveJNI.LiveServiceListener_change_ownership(this, swigCPtr, true);
  }

  public  void onPublisherSessionCreated(long uid, String serverUrl){
    liveJNI.LiveServiceListener_onPublisherSessionCreated(swigCPtr, this, uid, serverUrl);
  }

  public  void onPublisherSessionCreationFailed(long uid, PublisherSessionCreationError error){
    // error is sent as its integer swigValue; a null error throws NullPointerException before any
    // native call.
    liveJNI.LiveServiceListener_onPublisherSessionCreationFailed(swigCPtr, this, uid, error.swigValue());
  }

  public  void onPublisherSessionLoaded(String serverUrl){
    liveJNI.LiveServiceListener_onPublisherSessionLoaded(swigCPtr, this, serverUrl);
  }

  public  void onSubscriberSessionLoaded(String serverUrl){
    liveJNI.LiveServiceListener_onSubscriberSessionLoaded(swigCPtr, this, serverUrl);
  }

  public  void onSessionLoadFailed(String serverUrl, PublisherSessionCreationError error){
    liveJNI.LiveServiceListener_onSessionLoadFailed(swigCPtr, this, serverUrl, error.swigValue());
  }

  /**
   * The order matters: this(...) must store the new address and ownership first, because
   * director_connect is passed swigCPtr and swigCMemOwn.
   */
  public LiveServiceListener() {
    this(liveJNI.new_LiveServiceListener(), true);
    liveJNI.LiveServiceListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
