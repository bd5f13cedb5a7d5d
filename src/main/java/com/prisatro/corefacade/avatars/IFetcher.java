/*
 * Java handle over a native fetcher: fetch and cancel drive it, while status, progress and the two
 * notifiers are read back through avatarsJNI using the same held pointer. Delete frees the native
 * object only if the constructor marked it as owned.
 */
package com.prisatro.corefacade.avatars;

import com.prisatro.corefacade.util.Progress;
import com.prisatro.corefacade.util.UIEventNotifier;

public class IFetcher {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public IFetcher(long cPtr, boolean bFutureUse) {
    swigCMemOwn = bFutureUse;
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
        avatarsJNI.delete_IFetcher(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void fetch() {
    avatarsJNI.IFetcher_fetch(swigCPtr, this);
  }

  public void cancel() {
    avatarsJNI.IFetcher_cancel(swigCPtr, this);
  }

  public eFetchStatus getStatus() {
    // The native int is mapped with eFetchStatus.swigToEnum, which throws for any value outside
    // its four constants.
    return eFetchStatus.swigToEnum(avatarsJNI.IFetcher_getStatus(swigCPtr, this));
  }

  public Progress getProgress() {
    return new Progress(avatarsJNI.IFetcher_getProgress(swigCPtr, this), true);
  }

  public UIEventNotifier OnProgress() {
    long cPtr = avatarsJNI.IFetcher_OnProgress(swigCPtr, this);
    // A zero pointer comes back as null, so callers must check before use; otherwise the wrapper
    // is marked as owning its native object.
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier OnComplete() {
    long cPtr = avatarsJNI.IFetcher_OnComplete(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

}
