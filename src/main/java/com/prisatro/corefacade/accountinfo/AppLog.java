/*
 * Java handle for a native log entry that holds a severity and a text string. Each setter and
 * getter reads or writes the native field at once, so no Java copy exists to drift out of step.
 */
package com.prisatro.corefacade.accountinfo;

public class AppLog {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public AppLog(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(AppLog obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        accountinfoJNI.delete_AppLog(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setLog_severity(severity value) {
    // value must not be null, since its swigValue() is called before the native call.
    accountinfoJNI.AppLog_log_severity_set(swigCPtr, this, value.swigValue());
  }
  
  public severity getLog_severity() {
    return severity.swigToEnum(accountinfoJNI.AppLog_log_severity_get(swigCPtr, this));
  }
  
  public void setLog_string(String value) {
    // The string is handed straight to the native field; later reads come back from native memory.
    accountinfoJNI.AppLog_log_string_set(swigCPtr, this, value);
  }
  
  public String getLog_string() {
    return accountinfoJNI.AppLog_log_string_get(swigCPtr, this);
  }
  
  public AppLog() {
    // Allocates a fresh native entry and owns it, so delete or finalization frees it.
    this(accountinfoJNI.new_AppLog(), true);
  }
  
}
