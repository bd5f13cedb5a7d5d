/*
 * Sends text-style UI events to a native logger: toolbar shown, colour picker shown, and styled
 * messages sent with a count. It only adopts a native pointer, and frees it in delete when owned.
 */
package com.prisatro.corefacade.tc;

public class TCTextStyleBIEventsLogger {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public TCTextStyleBIEventsLogger(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TCTextStyleBIEventsLogger obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        tcJNI.delete_TCTextStyleBIEventsLogger(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void logToolBarShown() {
    tcJNI.TCTextStyleBIEventsLogger_logToolBarShown(swigCPtr, this);
  }

  public void logColorPickerShown() {
    tcJNI.TCTextStyleBIEventsLogger_logColorPickerShown(swigCPtr, this);
  }

  public void logTCTextStyledMessageSent(TCTextStyle style, long count) {
    // A null style becomes pointer 0; passing style itself as well keeps it reachable for the
    // duration of the call.
    tcJNI.TCTextStyleBIEventsLogger_logTCTextStyledMessageSent(swigCPtr, this, TCTextStyle.getCPtr(style), style, count);
  }

}
