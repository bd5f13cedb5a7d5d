/*
 * Receives translation results. Native code reaches onTranslationSuccess and onTranslationFailed
 * through translatorJNI's callback methods, so a subclass can override them. The base versions
 * forward to the native implementation. The no-arg constructor creates an owned native peer and
 * connects this instance to it, and the ownership methods keep the Java flag and the native side
 * in step.
 */
package com.prisatro.corefacade.translator;

public class TranslatorServiceListener {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TranslatorServiceListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TranslatorServiceListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        translatorJNI.delete_TranslatorServiceListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    translatorJNI.TranslatorServiceListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    translatorJNI.TranslatorServiceListener_change_ownership(this, swigCPtr, true);
  }

  public void onTranslationSuccess(long requestID, String translation) {
    translatorJNI.TranslatorServiceListener_onTranslationSuccess(swigCPtr, this, requestID, translation);
  }

  public void onTranslationFailed(long requestID, ErrorCode code) {
    // The enum is sent as its int value, which translatorJNI converts back with swigToEnum on the
    // callback path. A null code throws NullPointerException here.
    translatorJNI.TranslatorServiceListener_onTranslationFailed(swigCPtr, this, requestID, code.swigValue());
  }

  public TranslatorServiceListener() {
    this(translatorJNI.new_TranslatorServiceListener(), true);
    // The connect call uses the pointer and ownership that this() has just stored.
    translatorJNI.TranslatorServiceListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
