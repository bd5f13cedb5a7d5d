/*
 * Static JNI bridge for the thread dispatcher and its UI-thread listener. The static initializer
 * runs swig_module_init when the class loads, so module setup happens before any call through it.
 * A listener's isInUiThread and dispatchToUiThread reach native code only through the two
 * SwigDirector_ methods, which call the Java object directly.
 */
package com.prisatro.corefacade.threaddispatcherandroid;

/**
 * Static JNI entry points of the threaddispatcherandroid module. Instance calls pass the raw
 * native pointer and its Java proxy; the SwigDirector_ methods are the native side's calls into a
 * Java listener.
 */
public class threaddispatcherandroidJNI {
  public final static native void delete_AndroidThreadDispatcher(long jarg1);
  public final static native void AndroidThreadDispatcher_setAndroidThreadDispatcherListener(long jarg1, AndroidThreadDispatcher jarg1_, long jarg2, AndroidThreadDispatcherListener jarg2_);
  public final static native void AndroidThreadDispatcher_clearAndroidThreadDispatcherListener(long jarg1, AndroidThreadDispatcher jarg1_);
  public final static native void AndroidThreadDispatcher_onDispatched(long jarg1, AndroidThreadDispatcher jarg1_);
  public final static native long AndroidThreadDispatcher_create();
  public final static native void AndroidThreadDispatcher_release();
  public final static native void delete_AndroidThreadDispatcherListener(long jarg1);
  /**
   * Binds a Java listener to its native object. weak_global selects whether the native side holds
   * the Java object by a weak JNI global reference.
   */
  public final static native void AndroidThreadDispatcherListener_director_connect(AndroidThreadDispatcherListener obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void AndroidThreadDispatcherListener_change_ownership(AndroidThreadDispatcherListener obj, long cptr, boolean take_or_release);
  public final static native boolean AndroidThreadDispatcherListener_isInUiThread(long jarg1, AndroidThreadDispatcherListener jarg1_);
  public final static native void AndroidThreadDispatcherListener_dispatchToUiThread(long jarg1, AndroidThreadDispatcherListener jarg1_);
  public final static native long new_AndroidThreadDispatcherListener();

  public static boolean SwigDirector_AndroidThreadDispatcherListener_isInUiThread(AndroidThreadDispatcherListener jself) {
    // This is a virtual call: jself may be a subclass, and then its override answers.
    return jself.isInUiThread();
  }

  public static void SwigDirector_AndroidThreadDispatcherListener_dispatchToUiThread(AndroidThreadDispatcherListener jself) {
    jself.dispatchToUiThread();
  }

  private final static native void swig_module_init();
  static {
    swig_module_init();
  }
}
