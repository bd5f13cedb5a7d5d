/*
 * Declares the static native entry points the network wrappers call; each must be bound to a
 * native implementation at runtime or the JVM throws UnsatisfiedLinkError on first use. new_
 * functions return a native address as a long, and delete_ functions take it back.
 */
package com.prisatro.corefacade.network;

public class networkJNI {
  public final static native long new_HostMapper();
  public final static native void delete_HostMapper(long jarg1);
  public final static native String HostMapper_get_mapped_url(String jarg1);
  public final static native String HostMapper_get_mapped_hostname(String jarg1);
  public final static native long new_BandwidthEstimator();
  public final static native void delete_BandwidthEstimator(long jarg1);
  public final static native void BandwidthEstimator_start_session();
  public final static native void BandwidthEstimator_report_transfer(long jarg1, String jarg2);
  public final static native void BandwidthEstimator_stop_session();
  public final static native long BandwidthEstimator_getDownlinkBandwidth();
  public final static native int BandwidthEstimator_getDownlinkConnectionQuality();
}
