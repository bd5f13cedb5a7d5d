/*
 * Wrapper over a native event logger with a single call, which records that the emoji drawer was
 * opened and passes along a count.
 */
package com.prisatro.corefacade.stickers;

public class EmojisBIEventsLogger {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public EmojisBIEventsLogger(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(EmojisBIEventsLogger obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        stickersJNI.delete_EmojisBIEventsLogger(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * openCount goes to native unchanged, and the capitalized method name is the one callers must
   * use.
   */
  public void EmojiDrawerOpen(int openCount) {
    stickersJNI.EmojisBIEventsLogger_EmojiDrawerOpen(swigCPtr, this, openCount);
  }

}
