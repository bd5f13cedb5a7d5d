/*
 * Declares the static native entry points the wrapper classes call. Each takes raw long handles,
 * and most also take the Java wrapper that holds each handle. Handles from the new_IntStringMap
 * functions are treated as owned by the wrappers, which pass a handle to a delete_ function only
 * while they own it.
 */
package com.prisatro.corefacade.localized_string;

public class localized_stringJNI {
  public final static native long new_IntStringMap__SWIG_0();
  /**
   * jarg1_ is the wrapper whose handle is jarg1. Passing it keeps that wrapper reachable for the
   * length of the call, so its finalizer cannot free the native object while the call runs.
   */
  public final static native long new_IntStringMap__SWIG_1(long jarg1, IntStringMap jarg1_);
  public final static native void delete_IntStringMap(long jarg1);
  public final static native long IntStringMap_size(long jarg1, IntStringMap jarg1_);
  public final static native boolean IntStringMap_empty(long jarg1, IntStringMap jarg1_);
  public final static native void IntStringMap_clear(long jarg1, IntStringMap jarg1_);
  public final static native String IntStringMap_get(long jarg1, IntStringMap jarg1_, int jarg2);
  public final static native void IntStringMap_set(long jarg1, IntStringMap jarg1_, int jarg2, String jarg3);
  public final static native void IntStringMap_del(long jarg1, IntStringMap jarg1_, int jarg2);
  public final static native boolean IntStringMap_has_key(long jarg1, IntStringMap jarg1_, int jarg2);
  public final static native void delete_LocalizedStringService(long jarg1);
  public final static native long LocalizedStringService_getService();
  public final static native void LocalizedStringService_set(long jarg1, LocalizedStringService jarg1_, int jarg2, String jarg3);
  public final static native void LocalizedStringService_setMap(long jarg1, LocalizedStringService jarg1_, long jarg2, IntStringMap jarg2_);
}
