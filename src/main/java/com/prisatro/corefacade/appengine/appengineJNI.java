/*
 * Declares the native entry points for MoaiAppEngine and OnMoaiExitRequestListener, plus the
 * callback native code uses to reach Java listener overrides. Module setup runs in the static
 * initializer, before any of these natives can be called through the wrappers.
 */
package com.prisatro.corefacade.appengine;

public class appengineJNI {
  static {
    swig_module_init();
  }

  // Called from native code to dispatch director calls to the Java implementation.
  public static void SwigDirector_OnMoaiExitRequestListener_onExitRequested(OnMoaiExitRequestListener jself) {
    // Virtual dispatch runs the subclass's onExitRequested if it is overridden. Otherwise the base
    // one runs, which calls the native implementation.
    jself.onExitRequested();
  }

  public final static native long new_OnMoaiExitRequestListener();
  public final static native void delete_OnMoaiExitRequestListener(long jarg1);
  public final static native void OnMoaiExitRequestListener_change_ownership(OnMoaiExitRequestListener jself, long jarg1, boolean jarg2);
  /**
   * Receives the listener's ownership flag and true from the OnMoaiExitRequestListener
   * constructor.
   */
  public final static native void OnMoaiExitRequestListener_director_connect(OnMoaiExitRequestListener jself, long jarg1, boolean jdelete_jself, boolean jswig_mem_own);
  public final static native void OnMoaiExitRequestListener_onExitRequested(long jarg1, OnMoaiExitRequestListener jarg1_);
  /**
   * jarg3 is AudioIOType.swigValue(), which is 0, 1 or 2 for the constants defined in
   * MoaiAppEngine.
   */
  public final static native void MoaiAppEngine_hookTangoCore(long jarg1, MoaiAppEngine jarg1_, boolean jarg2, int jarg3);
  public final static native void MoaiAppEngine_unhookTangoCore(long jarg1, MoaiAppEngine jarg1_);
  public final static native void MoaiAppEngine_startRendering(long jarg1, MoaiAppEngine jarg1_);
  public final static native void MoaiAppEngine_render(long jarg1, MoaiAppEngine jarg1_);
  public final static native void MoaiAppEngine_stopRendering(long jarg1, MoaiAppEngine jarg1_);
  public final static native void MoaiAppEngine_setMoaiExitRequestListener(long jarg1, MoaiAppEngine jarg1_, long jarg2, OnMoaiExitRequestListener jarg2_);
  public final static native void MoaiAppEngine_clearMoaiExitRequestListener(long jarg1, MoaiAppEngine jarg1_);
  public final static native long MoaiAppEngine_create();
  public final static native void delete_MoaiAppEngine(long jarg1);
  private final static native void swig_module_init();
}
