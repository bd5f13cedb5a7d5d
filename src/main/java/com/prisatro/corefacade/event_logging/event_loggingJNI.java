/*
 * Declares the native functions behind StringStringMap and event_logging. Each call takes the raw
 * native pointer as a long. Most also take the Java wrapper itself as the matching jarg1_ or
 * jarg2_ argument, but delete_StringStringMap takes only the pointer. The two constructors return
 * a new native pointer that the calling wrapper stores and owns.
 */
package com.prisatro.corefacade.event_logging;

public class event_loggingJNI {
  public final static native long new_StringStringMap__SWIG_0();
  public final static native long new_StringStringMap__SWIG_1(long jarg1, StringStringMap jarg1_);
  public final static native void delete_StringStringMap(long jarg1);
  public final static native long StringStringMap_size(long jarg1, StringStringMap jarg1_);
  public final static native boolean StringStringMap_empty(long jarg1, StringStringMap jarg1_);
  public final static native void StringStringMap_clear(long jarg1, StringStringMap jarg1_);
  public final static native java.lang.String StringStringMap_get(long jarg1, StringStringMap jarg1_, java.lang.String jarg2);
  public final static native void StringStringMap_set(long jarg1, StringStringMap jarg1_, java.lang.String jarg2, java.lang.String jarg3);
  public final static native void StringStringMap_del(long jarg1, StringStringMap jarg1_, java.lang.String jarg2);
  public final static native boolean StringStringMap_has_key(long jarg1, StringStringMap jarg1_, java.lang.String jarg2);
  public final static native boolean log_core_event(java.lang.String jarg1, long jarg2, StringStringMap jarg2_);
  public final static native boolean log_sampled_event(java.lang.String jarg1, long jarg2, StringStringMap jarg2_);
}
