/*
 * Gives access to a native string transform through the static process call, which needs no
 * instance. The instance side only manages an owned or borrowed native handle with the usual
 * delete() and finalize() pair.
 */
package com.prisatro.corefacade.util;

public class MacroExpanderUtil {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public MacroExpanderUtil(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MacroExpanderUtil obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        utilJNI.delete_MacroExpanderUtil(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Static, so no handle is involved. input goes to utilJNI as it is, and its string result is
   * returned without further Java handling.
   */
  public static String process(String input) {
    return utilJNI.MacroExpanderUtil_process(input);
  }

  public MacroExpanderUtil() {
    this(utilJNI.new_MacroExpanderUtil(), true);
  }

}
