/*
 * Wraps a native localization object whose collation sort, collation key and lower-casing calls
 * can be overridden in Java subclasses. The public constructor creates the native object and then
 * connects it, so native callers reach Java overrides through the SwigDirector methods in
 * androidlocalizationutilityJNI. The base methods here forward straight to native. Ownership can
 * be given to or taken back from the native side, and that decides whether delete frees the native
 * object.
 */
package com.prisatro.corefacade.androidlocalizationutility;

public class LocalizationUtility {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected LocalizationUtility(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LocalizationUtility obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        androidlocalizationutilityJNI.delete_LocalizationUtility(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership first makes the following delete only forget the pointer, without freeing
    // native memory.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    androidlocalizationutilityJNI.LocalizationUtility_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    androidlocalizationutilityJNI.LocalizationUtility_change_ownership(this, swigCPtr, true);
  }

  /**
   * Both vectors go to native as pointers, and null is sent as 0.
   */
  public void sortByCollation(StringVector sortKeys, IntVector indexes) {
    androidlocalizationutilityJNI.LocalizationUtility_sortByCollation(swigCPtr, this, StringVector.getCPtr(sortKeys), sortKeys, IntVector.getCPtr(indexes), indexes);
  }

  public String getCollationKey(String str) {
    return androidlocalizationutilityJNI.LocalizationUtility_getCollationKey(swigCPtr, this, str);
  }

  public String toLower(String str) {
    return androidlocalizationutilityJNI.LocalizationUtility_toLower(swigCPtr, this, str);
  }

  public LocalizationUtility() {
    this(androidlocalizationutilityJNI.new_LocalizationUtility(), true);
    // Runs after the native object exists, so the connect call can link swigCPtr to this Java
    // object.
    androidlocalizationutilityJNI.LocalizationUtility_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
