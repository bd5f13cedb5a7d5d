/*
 * Offers static lookups that pass a URL or host name to networkJNI and return the mapped string;
 * instances only manage a native object address, created and owned by the no-argument constructor.
 */
package com.prisatro.corefacade.network;

public class HostMapper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public HostMapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  public static long getCPtr(HostMapper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  protected void finalize() {
    delete();
  }
  /**
   * Frees the native object only when owned, then zeroes the address so repeated calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        networkJNI.delete_HostMapper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static String get_mapped_url(String src_url) {
    return networkJNI.HostMapper_get_mapped_url(src_url);
  }

  public static String get_mapped_hostname(String hostname) {
    return networkJNI.HostMapper_get_mapped_hostname(hostname);
  }

  public HostMapper() {
    this(networkJNI.new_HostMapper(), true);
  }

}
