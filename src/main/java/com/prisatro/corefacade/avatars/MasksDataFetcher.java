/*
 * Fetcher for a single mask: get wraps the native result in an owning Mask, or returns null for a
 * zero pointer.
 */
package com.prisatro.corefacade.avatars;

public class MasksDataFetcher extends IFetcher {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public MasksDataFetcher(long cPtr, boolean bFutureUse) {
    super(avatarsJNI.MasksDataFetcher_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = bFutureUse;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MasksDataFetcher obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        avatarsJNI.delete_MasksDataFetcher(swigCPtr);
      }
      swigCPtr = 0;
    }
    // The derived pointer is released first, then the base delete frees the upcast pointer the
    // constructor gave it.
    super.delete();
  }

  public Mask get() {
    long cPtr = avatarsJNI.MasksDataFetcher_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Mask(cPtr, true);
  }

}
