/*
 * IFetcher subtype whose get yields one AgoraMask in a new owning wrapper, or null on a zero
 * handle. The base class owns the upcast handle, while this class owns its derived handle, and
 * delete frees the derived one first, then the base one.
 */
package com.prisatro.corefacade.avatars;

public class AgoraMasksDataFetcher extends IFetcher {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public AgoraMasksDataFetcher(long cPtr, boolean cMemoryOwn) {
    super(avatarsJNI.AgoraMasksDataFetcher_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AgoraMasksDataFetcher obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        avatarsJNI.delete_AgoraMasksDataFetcher(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public AgoraMask get() {
    long cPtr = avatarsJNI.AgoraMasksDataFetcher_get(swigCPtr, this);
    return (cPtr == 0) ? null : new AgoraMask(cPtr, true);
  }

}
