/*
 * Fetcher whose result is a native mask collection: get wraps it in an owning MasksCollection, or
 * returns null for a zero pointer.
 */
package com.prisatro.corefacade.avatars;

public class MasksCollectionFetcher extends IFetcher {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public MasksCollectionFetcher(long cPtr, boolean bFutureUse) {
    // The base half gets a pointer converted by the native upcast call and always owns it, while
    // this class keeps the original pointer under its own flag.
    super(avatarsJNI.MasksCollectionFetcher_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = bFutureUse;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MasksCollectionFetcher obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        avatarsJNI.delete_MasksCollectionFetcher(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public MasksCollection get() {
    long cPtr = avatarsJNI.MasksCollectionFetcher_get(swigCPtr, this);
    return (cPtr == 0) ? null : new MasksCollection(cPtr, true);
  }

}
