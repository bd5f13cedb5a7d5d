/*
 * Native configuration for VoIP push notifications, holding an enabled flag and a keepalive
 * setting. The values are fixed when the object is constructed, because the Java side offers only
 * constructors and read accessors, each backed by accountinfoJNI.
 */
package com.prisatro.corefacade.accountinfo;

public class VoipPushNotificationConfiguration {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public VoipPushNotificationConfiguration(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VoipPushNotificationConfiguration obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native configuration only if this wrapper owns it. The pointer is cleared in either
   * case.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        accountinfoJNI.delete_VoipPushNotificationConfiguration(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VoipPushNotificationConfiguration() {
    // The native default constructor supplies the initial enabled flag and keepalive interval.
    this(accountinfoJNI.new_VoipPushNotificationConfiguration__SWIG_0(), true);
  }

  public VoipPushNotificationConfiguration(boolean enabled, int keepaliveSeconds) {
    // Both values go to the native constructor and cannot be changed afterwards from Java.
    this(accountinfoJNI.new_VoipPushNotificationConfiguration__SWIG_1(enabled, keepaliveSeconds), true);
  }

  public boolean enabled() {
    return accountinfoJNI.VoipPushNotificationConfiguration_enabled(swigCPtr, this);
  }

  public int keepalive_interval() {
    return accountinfoJNI.VoipPushNotificationConfiguration_keepalive_interval(swigCPtr, this);
  }

}
