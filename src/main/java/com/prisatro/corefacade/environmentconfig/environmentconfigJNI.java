package com.prisatro.corefacade.environmentconfig;

/**
 * Static JNI entry points of the environmentconfig module. Instance calls pass the raw native
 * pointer and its Java proxy.
 */
public class environmentconfigJNI {
  public final static native void delete_EnvironmentConfigService(long jarg1);
  public final static native String EnvironmentConfigService_get_active_environment(long jarg1, EnvironmentConfigService jarg1_);
  public final static native String EnvironmentConfigService_get(long jarg1, EnvironmentConfigService jarg1_, String jarg2);
  public final static native int EnvironmentConfigService_get_int32(long jarg1, EnvironmentConfigService jarg1_, String jarg2);
}
