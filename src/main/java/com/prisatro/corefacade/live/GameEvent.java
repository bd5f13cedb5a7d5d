/*
 * Wraps a native game event and exposes no readable fields. The no-argument constructor creates a
 * native object and owns it, and delete() or finalize() frees it once.
 */
package com.prisatro.corefacade.live;

public class GameEvent {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public GameEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GameEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        liveJNI.delete_GameEvent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GameEvent() {
    this(liveJNI.new_GameEvent(), true);
  }

}
