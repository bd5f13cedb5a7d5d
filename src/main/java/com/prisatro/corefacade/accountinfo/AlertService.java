/*
 * Java handle for a native alert service that hands out the current alerts as an AlertCollection
 * and answers whether the email address needs verifying.
 */
package com.prisatro.corefacade.accountinfo;

public class AlertService {
  private transient long swigCPtr;
  /**
   * Protected rather than private, unlike the other wrappers here, so a subclass can read or
   * change ownership.
   */
  protected transient boolean swigCMemOwn;
  
  public AlertService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(AlertService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        accountinfoJNI.delete_AlertService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public AlertCollection getAlertCollection() {
    long cPtr = accountinfoJNI.AlertService_getAlertCollection(swigCPtr, this);
    // The collection comes back owned by its wrapper, so its delete or finalization frees the
    // native list; a 0 address gives null.
    return (cPtr == 0) ? null : new AlertCollection(cPtr, true);
  }
  
  public boolean needToVerifyEmail() {
    return accountinfoJNI.AlertService_needToVerifyEmail(swigCPtr, this);
  }
  
}
