/*
 * Forwards ATM feature toggling, capability and registration queries, and chat sending to native
 * code through atmJNI, always passing the stored handle with this wrapper. The ownership flag
 * decides whether delete, reached directly or from finalize, frees the native object.
 */
package com.prisatro.corefacade.atm;

public class AtmService {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public AtmService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AtmService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        atmJNI.delete_AtmService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void enableAtmFeature(boolean enable) {
    atmJNI.AtmService_enableAtmFeature(swigCPtr, this, enable);
  }

  public boolean isAtmFeatureEnabled() {
    return atmJNI.AtmService_isAtmFeatureEnabled(swigCPtr, this);
  }

  /**
   * All five arguments, including the int addToChatlist, pass unchanged to native code, where
   * their meaning is decided.
   */
  public void sendChatMsg(String contact, String body, int addToChatlist, String bamType, String text) {
    atmJNI.AtmService_sendChatMsg(swigCPtr, this, contact, body, addToChatlist, bamType, text);
  }

  public boolean isAtmCapableUser(String contact) {
    return atmJNI.AtmService_isAtmCapableUser(swigCPtr, this, contact);
  }

  public boolean isWebUserRegistrationEnabled() {
    return atmJNI.AtmService_isWebUserRegistrationEnabled(swigCPtr, this);
  }

}
