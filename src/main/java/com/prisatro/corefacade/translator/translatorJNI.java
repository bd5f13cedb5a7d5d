/*
 * Holds the native entry points for the translator wrappers and the static callbacks that native
 * code uses to reach Java listener objects. Each callback receives the listener and raw arguments
 * and calls the Java method on it, so subclass overrides run. swig_module_init runs once, during
 * class initialization.
 */
package com.prisatro.corefacade.translator;

public class translatorJNI {
  static {
    // Class initialization runs this before any static method of this class can be called, so the
    // native setup comes before every call.
    swig_module_init();
  }

  public static void SwigDirector_TranslatorServiceListener_onTranslationSuccess(TranslatorServiceListener _obj, long _jarg1, String _jarg2) {
    // This is a virtual call, so a subclass's override of onTranslationSuccess receives the
    // result.
    _obj.onTranslationSuccess(_jarg1, _jarg2);
  }

  public static void SwigDirector_TranslatorServiceListener_onTranslationFailed(TranslatorServiceListener _obj, long _jarg1, int _jarg2) {
    // The native int code is turned into an ErrorCode; for example, 1 becomes PROVIDER_ERROR. A
    // value outside 0 to 3 makes swigToEnum throw IllegalArgumentException.
    _obj.onTranslationFailed(_jarg1, ErrorCode.swigToEnum(_jarg2));
  }

  public final static native void TranslatorServiceListener_change_ownership(TranslatorServiceListener _jarg1, long _jarg2, boolean _jarg3);
  public final static native void TranslatorServiceListener_director_connect(TranslatorServiceListener _jarg1, long _jarg2, boolean _jarg3, boolean _jarg4);
  public final static native void TranslatorServiceListener_onTranslationSuccess(long jarg1, TranslatorServiceListener jarg1_, long jarg2, String jarg3);
  public final static native void TranslatorServiceListener_onTranslationFailed(long jarg1, TranslatorServiceListener jarg1_, long jarg2, int jarg3);
  public final static native long new_TranslatorServiceListener();
  public final static native void delete_TranslatorServiceListener(long jarg1);
  public final static native long TranslatorService_translate(long jarg1, TranslatorService jarg1_, String jarg2, String jarg3);
  public final static native void TranslatorService_addListener(long jarg1, TranslatorService jarg1_, long jarg2, TranslatorServiceListener jarg2_);
  public final static native void TranslatorService_removeListener(long jarg1, TranslatorService jarg1_, long jarg2, TranslatorServiceListener jarg2_);
  public final static native void delete_TranslatorService(long jarg1);
  private final static native void swig_module_init();
}
