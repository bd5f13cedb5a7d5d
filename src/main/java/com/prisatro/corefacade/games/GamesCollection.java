/*
 * Native collection of games that is read by count and index. getGameAtIndex wraps each non-zero
 * returned pointer in a new Game that owns it, and returns null when the native call gives 0.
 */
package com.prisatro.corefacade.games;

public class GamesCollection {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public GamesCollection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GamesCollection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gamesJNI.delete_GamesCollection(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public long getGamesCount() {
    return gamesJNI.GamesCollection_getGamesCount(swigCPtr, this);
  }

  /**
   * Each call builds a new owning Game, even for the same index, so two calls give two wrappers
   * that each free their own pointer on delete.
   */
  public Game getGameAtIndex(long index) {
    long cPtr = gamesJNI.GamesCollection_getGameAtIndex(swigCPtr, this, index);
    return (cPtr == 0) ? null : new Game(cPtr, true);
  }

  public boolean hasBadge() {
    return gamesJNI.GamesCollection_hasBadge(swigCPtr, this);
  }

  public void resetBadge() {
    gamesJNI.GamesCollection_resetBadge(swigCPtr, this);
  }

}
