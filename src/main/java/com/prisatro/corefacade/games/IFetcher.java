/*
 * Base handle for native fetch jobs. It forwards fetch, cancel, status and progress queries, and
 * the two notifier lookups, to gamesJNI using its pointer. The pointer fields sit at the end of
 * the class but work as in the other wrappers: delete() frees the native object once when owned,
 * then zeroes the pointer.
 */
package com.prisatro.corefacade.games;

import com.prisatro.corefacade.util.Progress;
import com.prisatro.corefacade.util.UIEventNotifier;

public class IFetcher {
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
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gamesJNI.delete_IFetcher(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void fetch() {
    gamesJNI.IFetcher_fetch(swigCPtr, this);
  }

  public void cancel() {
    gamesJNI.IFetcher_cancel(swigCPtr, this);
  }

  /**
   * The native status integer is mapped back through eFetchStatus.swigToEnum.
   */
  public eFetchStatus getStatus() {
    return eFetchStatus.swigToEnum(gamesJNI.IFetcher_getStatus(swigCPtr, this));
  }

  /**
   * Unlike the notifier getters, this method has no 0 check: it always builds an owning Progress
   * from whatever the native call returns.
   */
  public Progress getProgress() {
    return new Progress(gamesJNI.IFetcher_getProgress(swigCPtr, this), true);
  }

  public UIEventNotifier OnProgress() {
    long cPtr = gamesJNI.IFetcher_OnProgress(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier OnComplete() {
    long cPtr = gamesJNI.IFetcher_OnComplete(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
}
