/*
 * Native impression context with two ways to make one. Static create returns null when native
 * yields 0, while the public no-argument constructor wraps new_ImpressionContext and always owns
 * it.
 */
package com.prisatro.corefacade.stickers;

public class ImpressionContext {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public ImpressionContext(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ImpressionContext obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        stickersJNI.delete_ImpressionContext(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static ImpressionContext create() {
    long cPtr = stickersJNI.ImpressionContext_create();
    return (cPtr == 0) ? null : new ImpressionContext(cPtr, true);
  }

  /**
   * Delegates with ownership true, so delete frees the native object. Unlike create, it never
   * gives null.
   */
  public ImpressionContext() {
    this(stickersJNI.new_ImpressionContext(), true);
  }

}
