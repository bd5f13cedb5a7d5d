/*
 * IFetcher subtype whose get returns the fetched DrawerManager. It keeps its own native pointer
 * beside the upcast pointer that IFetcher holds.
 */
package com.prisatro.corefacade.stickers;

public class DrawerManagerFetcher extends IFetcher {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public DrawerManagerFetcher(long cPtr, boolean cMemoryOwn) {
    // The base part receives the upcast pointer and always owns it, whatever cMemoryOwn says.
    super(stickersJNI.DrawerManagerFetcher_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DrawerManagerFetcher obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the derived pointer first, then lets IFetcher release the base pointer.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        stickersJNI.delete_DrawerManagerFetcher(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public DrawerManager get() {
    long cPtr = stickersJNI.DrawerManagerFetcher_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DrawerManager(cPtr, true);
  }

}
