/*
 * Declares every native entry point used by the localization wrappers and holds the Java methods
 * that native code calls back into. Wrapper methods pass the raw pointer together with the wrapper
 * object itself, so the wrapper stays reachable, and cannot be finalized and freed, while the
 * native call runs. Calls flow from StringVector, IntVector, LocalizationUtility and
 * LocalizationUtilityReceiver into these natives. Calls also flow from native code back through
 * the SwigDirector methods into Java subclasses of LocalizationUtility.
 */
package com.prisatro.corefacade.androidlocalizationutility;

public class androidlocalizationutilityJNI {
  static {
    // Runs once when the class is initialized, before any wrapper can reach a native method, to
    // set up the native module.
    swig_module_init();
  }

  // Called from native code to dispatch director calls to the Java implementation.
  public static void SwigDirector_LocalizationUtility_sortByCollation(LocalizationUtility jself, long jarg2, long jarg3) {
    // Native pointers arrive as longs. A 0 becomes null, and any other value is wrapped without
    // ownership, so these wrappers never free vectors that native code still holds. Example: a
    // nonzero jarg2 with jarg3 equal to 0 calls sortByCollation with a StringVector and null.
    jself.sortByCollation((jarg2 == 0) ? null : new StringVector(jarg2, false), (jarg3 == 0) ? null : new IntVector(jarg3, false));
  }

  public static String SwigDirector_LocalizationUtility_getCollationKey(LocalizationUtility jself, String arg2) {
    // Virtual dispatch sends this to the subclass override if there is one. Otherwise it goes to
    // LocalizationUtility.getCollationKey, which calls the native method.
    return jself.getCollationKey(arg2);
  }

  public static String SwigDirector_LocalizationUtility_toLower(LocalizationUtility jself, String arg2) {
    return jself.toLower(arg2);
  }

  /**
   * The __SWIG_0 and __SWIG_1 variants back the no-argument and size-argument constructors.
   */
  public final static native long new_StringVector__SWIG_0();
  public final static native long new_StringVector__SWIG_1(long jarg1);
  public final static native long StringVector_size(long jarg1, StringVector jarg1_);
  public final static native long StringVector_capacity(long jarg1, StringVector jarg1_);
  public final static native void StringVector_reserve(long jarg1, StringVector jarg1_, long jarg2);
  public final static native boolean StringVector_isEmpty(long jarg1, StringVector jarg1_);
  public final static native void StringVector_clear(long jarg1, StringVector jarg1_);
  public final static native void StringVector_add(long jarg1, StringVector jarg1_, String jarg2);
  public final static native String StringVector_get(long jarg1, StringVector jarg1_, int jarg2);
  public final static native void StringVector_set(long jarg1, StringVector jarg1_, int jarg2, String jarg3);
  /**
   * The wrappers call this only from delete, and only while they own the pointer.
   */
  public final static native void delete_StringVector(long jarg1);
  public final static native long new_IntVector__SWIG_0();
  public final static native long new_IntVector__SWIG_1(long jarg1);
  public final static native long IntVector_size(long jarg1, IntVector jarg1_);
  public final static native long IntVector_capacity(long jarg1, IntVector jarg1_);
  public final static native void IntVector_reserve(long jarg1, IntVector jarg1_, long jarg2);
  public final static native boolean IntVector_isEmpty(long jarg1, IntVector jarg1_);
  public final static native void IntVector_clear(long jarg1, IntVector jarg1_);
  public final static native void IntVector_add(long jarg1, IntVector jarg1_, int jarg2);
  public final static native int IntVector_get(long jarg1, IntVector jarg1_, int jarg2);
  public final static native void IntVector_set(long jarg1, IntVector jarg1_, int jarg2, int jarg3);
  public final static native void delete_IntVector(long jarg1);
  public final static native void LocalizationUtility_sortByCollation(long jarg1, LocalizationUtility jarg1_, long jarg2, StringVector jarg2_, long jarg3, IntVector jarg3_);
  public final static native String LocalizationUtility_getCollationKey(long jarg1, LocalizationUtility jarg1_, String jarg2);
  public final static native String LocalizationUtility_toLower(long jarg1, LocalizationUtility jarg1_, String jarg2);
  public final static native long new_LocalizationUtility();
  public final static native void delete_LocalizationUtility(long jarg1);
  public final static native void LocalizationUtility_change_ownership(LocalizationUtility jself, long jarg1, boolean jarg2);
  /**
   * Receives the wrapper's ownership flag and true from the LocalizationUtility constructor.
   */
  public final static native void LocalizationUtility_director_connect(LocalizationUtility jself, long jarg1, boolean jdelete_jself, boolean jswig_mem_own);
  public final static native void LocalizationUtilityReceiver_registerLocalizationUtility(long jarg1, LocalizationUtilityReceiver jarg1_, long jarg2, LocalizationUtility jarg2_);
  public final static native void LocalizationUtilityReceiver_unregisterLocalizationUtility(long jarg1, LocalizationUtilityReceiver jarg1_);
  public final static native long LocalizationUtilityReceiver_create();
  public final static native void delete_LocalizationUtilityReceiver(long jarg1);
  private final static native void swig_module_init();
}
