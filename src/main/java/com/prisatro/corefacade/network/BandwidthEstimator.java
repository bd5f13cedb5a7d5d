/*
 * Exposes bandwidth measurement as static calls straight to networkJNI, needing no instance; the
 * instance side only holds and frees a native object address.
 */
package com.prisatro.corefacade.network;

public class BandwidthEstimator {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public BandwidthEstimator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  public static long getCPtr(BandwidthEstimator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  protected void finalize() {
    delete();
  }
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        networkJNI.delete_BandwidthEstimator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static void start_session() {
    networkJNI.BandwidthEstimator_start_session();
  }

  public static void report_transfer(long length,String host) {
    networkJNI.BandwidthEstimator_report_transfer(length,host);
  }

  public static void stop_session() {
    networkJNI.BandwidthEstimator_stop_session();
  }

  public static long getDownlinkBandwidth() {
    return networkJNI.BandwidthEstimator_getDownlinkBandwidth();
  }

  public static connection_quality getDownlinkConnectionQuality() {
    // The native int goes through connection_quality.swigToEnum, so -1 yields UNKNOWN and any
    // value outside -1 to 3 throws IllegalArgumentException.
    return connection_quality.swigToEnum(networkJNI.BandwidthEstimator_getDownlinkConnectionQuality());
  }

  public BandwidthEstimator() {
    // Creates a fresh native object and owns it, so delete frees it.
    this(networkJNI.new_BandwidthEstimator(), true);
  }

}
