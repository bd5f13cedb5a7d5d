/*
 * Wraps a native receiver, obtained through create, to which one LocalizationUtility can be
 * registered and later unregistered. The wrapper built by create never owns the native object, so
 * delete only forgets the pointer.
 */
package com.prisatro.corefacade.androidlocalizationutility;

public class LocalizationUtilityReceiver {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected LocalizationUtilityReceiver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LocalizationUtilityReceiver obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        androidlocalizationutilityJNI.delete_LocalizationUtilityReceiver(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void registerLocalizationUtility(LocalizationUtility utility) {
    // A null utility is sent as a zero pointer, because getCPtr maps null to 0.
    androidlocalizationutilityJNI.LocalizationUtilityReceiver_registerLocalizationUtility(swigCPtr, this, LocalizationUtility.getCPtr(utility), utility);
  }

  public void unregisterLocalizationUtility() {
    androidlocalizationutilityJNI.LocalizationUtilityReceiver_unregisterLocalizationUtility(swigCPtr, this);
  }

  public static LocalizationUtilityReceiver create() {
    long cPtr = androidlocalizationutilityJNI.LocalizationUtilityReceiver_create();
    // A zero native pointer yields null. Otherwise the wrapper is built without ownership, so
    // delete and finalize never free the native receiver.
    return (cPtr == 0) ? null : new LocalizationUtilityReceiver(cPtr, false);
  }

}
