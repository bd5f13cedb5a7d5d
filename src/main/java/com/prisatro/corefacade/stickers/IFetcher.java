/*
 * Base handle for native fetch operations. fetch and cancel drive the work, getStatus and
 * getProgress report its state, and OnProgress and OnComplete return notifier objects.
 * DrawerManagerFetcher adds its own pointer on top of this one.
 */
package com.prisatro.corefacade.stickers;

import com.prisatro.corefacade.util.Progress;
import com.prisatro.corefacade.util.UIEventNotifier;

public class IFetcher {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public IFetcher(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IFetcher obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        stickersJNI.delete_IFetcher(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void fetch() {
    stickersJNI.IFetcher_fetch(swigCPtr, this);
  }

  public void cancel() {
    stickersJNI.IFetcher_cancel(swigCPtr, this);
  }

  /**
   * The native int is turned into an eFetchStatus constant through eFetchStatus.swigToEnum.
   */
  public eFetchStatus getStatus() {
    return eFetchStatus.swigToEnum(stickersJNI.IFetcher_getStatus(swigCPtr, this));
  }

  /**
   * Unlike the other getters, there is no 0 check here, so a new owning Progress is returned on
   * every call.
   */
  public Progress getProgress() {
    return new Progress(stickersJNI.IFetcher_getProgress(swigCPtr, this), true);
  }

  /**
   * Each call makes a new owning notifier, or returns null for a 0 pointer; OnComplete behaves the
   * same way.
   */
  public UIEventNotifier OnProgress() {
    long cPtr = stickersJNI.IFetcher_OnProgress(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier OnComplete() {
    long cPtr = stickersJNI.IFetcher_OnComplete(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

}
