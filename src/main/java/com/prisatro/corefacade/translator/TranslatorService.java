/*
 * Wraps a native translation service. translate passes text and a target language to native code
 * and returns a long from it, and the listener callbacks carry a long requestID.
 * TranslatorServiceListener objects are added and removed by passing their native pointers.
 */
package com.prisatro.corefacade.translator;

public class TranslatorService {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TranslatorService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TranslatorService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        translatorJNI.delete_TranslatorService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long translate(String text, String targetLanguage) {
    return translatorJNI.TranslatorService_translate(swigCPtr, this, text, targetLanguage);
  }

  public void addListener(TranslatorServiceListener listener) {
    // getCPtr turns a null listener into pointer zero, and the listener object itself is passed
    // alongside it.
    translatorJNI.TranslatorService_addListener(swigCPtr, this, TranslatorServiceListener.getCPtr(listener), listener);
  }

  public void removeListener(TranslatorServiceListener listener) {
    translatorJNI.TranslatorService_removeListener(swigCPtr, this, TranslatorServiceListener.getCPtr(listener), listener);
  }

}
