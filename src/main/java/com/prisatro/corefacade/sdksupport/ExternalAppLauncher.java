/*
 * Holds a native pointer with an ownership flag, and offers two static calls that pass their
 * strings straight to sdksupportJNI; an instance only releases its native object.
 */
package com.prisatro.corefacade.sdksupport;

public class ExternalAppLauncher {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ExternalAppLauncher(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ExternalAppLauncher obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Zeroing the pointer after the first pass makes later delete or finalize calls do nothing,
    // and a wrapper that does not own its object clears the pointer without freeing it.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        sdksupportJNI.delete_ExternalAppLauncher(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static String addGroupChatContext(String groupId, String context) {
    return sdksupportJNI.ExternalAppLauncher_addGroupChatContext(groupId, context);
  }

  public static void openUrlWhenExternalAppWillAppear(String url) {
    sdksupportJNI.ExternalAppLauncher_openUrlWhenExternalAppWillAppear(url);
  }

}
