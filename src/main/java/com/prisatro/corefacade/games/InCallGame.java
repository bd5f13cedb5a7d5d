/*
 * Game subtype with a legacy id and two data URLs. The URLs are available as instance getters or
 * as static lookups by game id. cast() converts a Game in native code, returns null when that
 * yields 0, and otherwise wraps the result in a new owning InCallGame. Like GamesFetcher, it keeps
 * its own pointer and gives Game an upcast pointer that Game always owns.
 */
package com.prisatro.corefacade.games;

public class InCallGame extends Game {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;
  
  public InCallGame(long cPtr, boolean cMemoryOwn) {
    super(gamesJNI.InCallGame_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(InCallGame obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Frees the derived pointer, then calls Game.delete() for the upcast one; both zero their
   * pointers, so a second call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        gamesJNI.delete_InCallGame(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public java.lang.String getLegacyId() {
    return gamesJNI.InCallGame_getLegacyId(swigCPtr, this);
  }

  public java.lang.String getDataUrl() {
    return gamesJNI.InCallGame_getDataUrl__SWIG_0(swigCPtr, this);
  }

  public java.lang.String getDataLuaUrl() {
    return gamesJNI.InCallGame_getDataLuaUrl__SWIG_0(swigCPtr, this);
  }

  public static InCallGame cast(Game g) {
    long cPtr = gamesJNI.InCallGame_cast(Game.getCPtr(g), g);
    return (cPtr == 0) ? null : new InCallGame(cPtr, true);
  }

  /**
   * Static overloads need no instance: they take a game id instead of using swigCPtr.
   */
  public static java.lang.String getDataUrl(java.lang.String gameId) {
    return gamesJNI.InCallGame_getDataUrl__SWIG_1(gameId);
  }

  public static java.lang.String getDataLuaUrl(java.lang.String gameId) {
    return gamesJNI.InCallGame_getDataLuaUrl__SWIG_1(gameId);
  }

}
