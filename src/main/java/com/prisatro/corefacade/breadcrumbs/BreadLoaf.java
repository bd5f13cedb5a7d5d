/*
 * Wraps a native breadcrumb tracker that UI code uses to report screen transitions as UILocation
 * values, optionally with extra strings. It can also push locations onto a stack, pop them and
 * read back the top entry. Every call forwards the native address and this object to
 * breadcrumbsJNI. Enums cross as their int swigValue and return through UILocation.swigToEnum,
 * while a StringStringMap crosses as its own native address plus its wrapper.
 */
package com.prisatro.corefacade.breadcrumbs;

public class BreadLoaf {
  private transient long swigCPtr;
  /**
   * Private here, unlike the other wrappers, so subclasses cannot change ownership.
   */
  private transient boolean swigCMemOwn;

  public BreadLoaf(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BreadLoaf obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        breadcrumbsJNI.delete_BreadLoaf(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setTransitionExtra(String extra) {
    breadcrumbsJNI.BreadLoaf_setTransitionExtra(swigCPtr, this, extra);
  }

  public void setTransitionExtraWithKeyValue(String key, String value) {
    breadcrumbsJNI.BreadLoaf_setTransitionExtraWithKeyValue(swigCPtr, this, key, value);
  }

  public void setTransitionExtraMap(StringStringMap extras) {
    // getCPtr turns a null map into address 0 rather than throwing.
    breadcrumbsJNI.BreadLoaf_setTransitionExtraMap(swigCPtr, this, StringStringMap.getCPtr(extras), extras);
  }

  /**
   * 
   * Drops a crumb to the UI location without pushing it to the stack
   * 
   */
  public void dropACrumb(UILocation to_location) {
    // A null to_location throws NullPointerException here, before any native call is made.
    breadcrumbsJNI.BreadLoaf_dropACrumb(swigCPtr, this, to_location.swigValue());
  }

  public void dropACrumbWithExtraKeyValue(UILocation to_location, String key, String value) {
    breadcrumbsJNI.BreadLoaf_dropACrumbWithExtraKeyValue(swigCPtr, this, to_location.swigValue(), key, value);
  }

  /**
   * 
   * Drops a crumb to the given location and pushes the location on the stack
   * 
   */
  public void pushStateAndDrop(UILocation to_location) {
    // Sends the same int as dropACrumb, for example 3 for BC_CONVERSATION, but through the push
    // variant.
    breadcrumbsJNI.BreadLoaf_pushStateAndDrop(swigCPtr, this, to_location.swigValue());
  }

  public void pushStateAndDropWithExtraKeyValue(UILocation to_location, String key, String value) {
    breadcrumbsJNI.BreadLoaf_pushStateAndDropWithExtraKeyValue(swigCPtr, this, to_location.swigValue(), key, value);
  }

  public void popState() {
    breadcrumbsJNI.BreadLoaf_popState(swigCPtr, this);
  }

  public boolean hasPrevLocation() {
    return breadcrumbsJNI.BreadLoaf_hasPrevLocation(swigCPtr, this);
  }

  /**
   * 
   * Returns a top location from the stack
   * 
   */
  public UILocation prevLocation() {
    // The native int must match a declared UILocation value, or swigToEnum throws
    // IllegalArgumentException; 153 comes back as BC_CHATDRAWER_AUDIO.
    return UILocation.swigToEnum(breadcrumbsJNI.BreadLoaf_prevLocation(swigCPtr, this));
  }

}
