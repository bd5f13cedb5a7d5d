/*
 * Wraps a native game object, with each getter forwarding the pointer to gamesJNI. delete() frees
 * the native object once if owned, then zeroes the pointer. InCallGame extends this class and
 * hands it a separately upcast pointer.
 */
package com.prisatro.corefacade.games;

public class Game {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public Game(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(Game obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gamesJNI.delete_Game(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public java.lang.String getName() {
    return gamesJNI.Game_getName(swigCPtr, this);
  }

  /**
   * width and height go to native code unchanged, and the returned string is whatever the native
   * side produces for that size.
   */
  public java.lang.String getImageUrl(long width, long height) {
    return gamesJNI.Game_getImageUrl(swigCPtr, this, width, height);
  }

  public boolean hasBadge() {
    return gamesJNI.Game_hasBadge(swigCPtr, this);
  }

  public void resetBadge() {
    gamesJNI.Game_resetBadge(swigCPtr, this);
  }

}
