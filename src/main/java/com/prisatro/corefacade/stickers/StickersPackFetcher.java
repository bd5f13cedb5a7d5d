/*
 * Fetcher whose result is one sticker pack. The constructor upcasts the derived handle natively
 * and hands the base handle to IFetcher with ownership true. It keeps its own derived handle for
 * get. The wrapper therefore holds two native handles, and each is released separately.
 */
package com.prisatro.corefacade.stickers;

public class StickersPackFetcher extends IFetcher {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public StickersPackFetcher(long cPtr, boolean cMemoryOwn) {
    // The upcast must run before super can take the base pointer; the base wrapper always owns
    // that upcast handle, whatever cMemoryOwn says.
    super(stickersJNI.StickersPackFetcher_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StickersPackFetcher obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the derived handle first, then lets IFetcher release the base handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        stickersJNI.delete_StickersPackFetcher(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public StickersPack get() {
    long cPtr = stickersJNI.StickersPackFetcher_get(swigCPtr, this);
    return (cPtr == 0) ? null : new StickersPack(cPtr, true);
  }

}
