/*
 * Listener object for a publisher worker. The no-argument constructor creates a native counterpart
 * through liveJNI and then registers this instance with director_connect. Each on method, as
 * written here, forwards its arguments back to liveJNI. Ownership of the native object can be
 * handed over or taken back with swigReleaseOwnership and swigTakeOwnership.
 */
package com.prisatro.corefacade.live;

public class PublisherWorkerListener {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public PublisherWorkerListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PublisherWorkerListener obj) {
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
        liveJNI.delete_PublisherWorkerListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Clears ownership first, so delete only zeroes the handle and does not free the native
    // object.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // Updates the Java flag and the native side together, so both agree on who frees the object.
    liveJNI.PublisherWorkerListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    liveJNI.PublisherWorkerListener_change_ownership(this, swigCPtr, true);
  }

  public void onStarted() {
    liveJNI.PublisherWorkerListener_onStarted(swigCPtr, this);
  }

  public void onError(int code, String errorDescription) {
    liveJNI.PublisherWorkerListener_onError(swigCPtr, this, code, errorDescription);
  }

  public void onBandwidthChanged(int currentBandwidth, int suggestedBitrate) {
    liveJNI.PublisherWorkerListener_onBandwidthChanged(swigCPtr, this, currentBandwidth, suggestedBitrate);
  }

  public void onPacketsDropped() {
    liveJNI.PublisherWorkerListener_onPacketsDropped(swigCPtr, this);
  }

  public PublisherWorkerListener() {
    this(liveJNI.new_PublisherWorkerListener(), true);
    // swigCMemOwn is true at this point because this(...) passed true.
    liveJNI.PublisherWorkerListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
