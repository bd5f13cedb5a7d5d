/*
 * Java handle to a native call-service configuration object, read only through callJNI. The object
 * keeps just the native address and an ownership flag. Every getter passes that address and itself
 * to callJNI and returns the native value unchanged. A handle created as owner frees the native
 * object once, on delete or finalization, and then holds address 0.
 */
package com.prisatro.corefacade.call;

public class CallServiceConfig {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  /**
   * cMemoryOwn decides whether delete frees the native object; pass false for objects owned
   * elsewhere.
   */
  public CallServiceConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so a null config reaches native code as a null address.
   */
  public static long getCPtr(CallServiceConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that delete and finalize racing free the native object at most once. The flag
   * is cleared before the native delete and the address is zeroed after it, so a second call finds
   * 0 and does nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        callJNI.delete_CallServiceConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int getFgPipScaleValue() {
    return callJNI.CallServiceConfig_getFgPipScaleValue(swigCPtr, this);
  }

  public boolean getPeerSupportStickers() {
    return callJNI.CallServiceConfig_getPeerSupportStickers(swigCPtr, this);
  }

  public boolean getInCallActionButtonsAnimationEnabled() {
    return callJNI.CallServiceConfig_getInCallActionButtonsAnimationEnabled(swigCPtr, this);
  }

  public int getAutoFullScreenTimeout() {
    return callJNI.CallServiceConfig_getAutoFullScreenTimeout(swigCPtr, this);
  }

  public int getInCallPeakAnimationDuration() {
    return callJNI.CallServiceConfig_getInCallPeakAnimationDuration(swigCPtr, this);
  }

  public int getInCallPeakAnimationOffset() {
    return callJNI.CallServiceConfig_getInCallPeakAnimationOffset(swigCPtr, this);
  }

  public boolean getInCallNewDrawerButtonsLayout() {
    return callJNI.CallServiceConfig_getInCallNewDrawerButtonsLayout(swigCPtr, this);
  }

  public int getInCallFreePurchaseFreeHours() {
    return callJNI.CallServiceConfig_getInCallFreePurchaseFreeHours(swigCPtr, this);
  }

  public int getInCallFreePurchaseMinimalInvitees() {
    return callJNI.CallServiceConfig_getInCallFreePurchaseMinimalInvitees(swigCPtr, this);
  }

  public boolean getShowSwipeCoachMarkEachCall() {
    return callJNI.CallServiceConfig_getShowSwipeCoachMarkEachCall(swigCPtr, this);
  }

}
