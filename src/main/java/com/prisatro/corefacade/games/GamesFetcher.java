/*
 * Fetcher that yields a GamesCollection. It keeps its own pointer beside the upcast base pointer
 * it gives to IFetcher. delete() releases the derived pointer first, then IFetcher's, each at most
 * once.
 */
package com.prisatro.corefacade.games;

public class GamesFetcher extends IFetcher {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;
  
  public GamesFetcher(long cPtr, boolean cMemoryOwn) {
    // The base class always receives ownership of the upcast pointer, whatever cMemoryOwn says;
    // cMemoryOwn governs only the derived pointer.
    super(gamesJNI.GamesFetcher_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GamesFetcher obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        gamesJNI.delete_GamesFetcher(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public GamesCollection get() {
    long cPtr = gamesJNI.GamesFetcher_get(swigCPtr, this);
    return (cPtr == 0) ? null : new GamesCollection(cPtr, true);
  }

}
