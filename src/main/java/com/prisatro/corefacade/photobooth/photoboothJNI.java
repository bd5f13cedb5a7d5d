/*
 * Declares the native entry points behind the photobooth wrappers, each taking a native address
 * and usually the Java wrapper as well. Loading the class runs module setup once, and a static
 * forwarder lets native code deliver onShot to a Java listener.
 */
package com.prisatro.corefacade.photobooth;

public class photoboothJNI {
  public final static native void delete_PhotoBoothService(long jarg1);
  public final static native long PhotoBoothService_getConfig(long jarg1, PhotoBoothService jarg1_);
  public final static native void PhotoBoothService_start(long jarg1, PhotoBoothService jarg1_, long jarg2, PhotoBoothListener jarg2_);
  public final static native void PhotoBoothService_shoot(long jarg1, PhotoBoothService jarg1_, int jarg2, int jarg3);
  public final static native void PhotoBoothService_stop(long jarg1, PhotoBoothService jarg1_, long jarg2, PhotoBoothListener jarg2_);
  public final static native void delete_PhotoBoothServiceConfig(long jarg1);
  public final static native boolean PhotoBoothServiceConfig_getUseFAB(long jarg1, PhotoBoothServiceConfig jarg1_);
  public final static native void delete_PhotoBoothListener(long jarg1);
  public final static native void PhotoBoothListener_onShot(long jarg1, PhotoBoothListener jarg1_, byte[] jarg2, int jarg3, int jarg4, int jarg5);
  public final static native long new_PhotoBoothListener();
  public final static native void PhotoBoothListener_director_connect(PhotoBoothListener obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void PhotoBoothListener_change_ownership(PhotoBoothListener obj, long cptr, boolean take_or_release);
  static {
    // Runs once at class load, before any other native method of this class can be invoked.
    swig_module_init();
  }
  
  
  private final static native void swig_module_init();
  
  /**
   * Dispatches virtually, so a subclass of PhotoBoothListener receives the shot bytes, width,
   * height and raw_type unchanged.
   */
  public static void SwigDirector_PhotoBoothListener_onShot(PhotoBoothListener self, byte[] shot, int width, int height, int raw_type) {
    self.onShot(shot, width, height, raw_type);
  }
  
}
