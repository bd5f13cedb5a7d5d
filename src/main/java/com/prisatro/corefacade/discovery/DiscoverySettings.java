/*
 * Wraps a native discovery-settings object behind a raw pointer and forwards every getter and
 * setter through discoveryJNI, passing the pointer and this wrapper. Enum values cross the
 * boundary as ints: setters send swigValue(), and getters map the returned int back with
 * swigToEnum, which throws for an unknown int. The location getter returns a fresh wrapper that
 * owns its native object, while the location setters only pass the argument's pointer. After
 * delete() has run the pointer is 0, and every later call passes 0 to the native side.
 */
package com.prisatro.corefacade.discovery;

import com.prisatro.corefacade.social.Gender;
import com.prisatro.corefacade.util.GeoLocation;

public class DiscoverySettings {
  /**
   * Address of the native object; 0 means there is none or it was already deleted.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object in delete().
   */
  private transient boolean swigCMemOwn;

  public DiscoverySettings(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers pass this object's address to native calls; a null object maps to 0.
   */
  public static long getCPtr(DiscoverySettings obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so a finalizer and an explicit call cannot both free the pointer. The owner flag
   * is cleared before the native delete and the pointer is zeroed after, so a second call does
   * nothing. A wrapper that does not own the object only forgets the address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        discoveryJNI.delete_DiscoverySettings(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setUserLocation(GeoLocation loc) {
    discoveryJNI.DiscoverySettings_setUserLocation(swigCPtr, this, GeoLocation.getCPtr(loc), loc);
  }

  public void setSearchLocation(GeoLocation loc) {
    discoveryJNI.DiscoverySettings_setSearchLocation(swigCPtr, this, GeoLocation.getCPtr(loc), loc);
  }

  public GeoLocation getSearchLocation() {
    long cPtr = discoveryJNI.DiscoverySettings_getSearchLocation(swigCPtr, this);
    // Each call builds a new wrapper that owns the returned object, so that wrapper's delete() or
    // finalizer frees it; a returned 0 gives null.
    return (cPtr == 0) ? null : new GeoLocation(cPtr, true);
  }

  public void setSearchMode(DiscoverySettings.SearchMode mode) {
    // A null mode throws NullPointerException here, before any native call.
    discoveryJNI.DiscoverySettings_setSearchMode(swigCPtr, this, mode.swigValue());
  }

  public DiscoverySettings.SearchMode getSearchMode() {
    return DiscoverySettings.SearchMode.swigToEnum(discoveryJNI.DiscoverySettings_getSearchMode(swigCPtr, this));
  }

  public void setPresentMode(DiscoverySettings.PresentMode mode) {
    discoveryJNI.DiscoverySettings_setPresentMode(swigCPtr, this, mode.swigValue());
  }

  public DiscoverySettings.PresentMode getPresentMode() {
    return DiscoverySettings.PresentMode.swigToEnum(discoveryJNI.DiscoverySettings_getPresentMode(swigCPtr, this));
  }

  public Gender getFilterGender() {
    return Gender.swigToEnum(discoveryJNI.DiscoverySettings_getFilterGender(swigCPtr, this));
  }

  public void setFilterGender(Gender filterGender) {
    discoveryJNI.DiscoverySettings_setFilterGender(swigCPtr, this, filterGender.swigValue());
  }

  public void setupGateToSocial(boolean enabled) {
    discoveryJNI.DiscoverySettings_setupGateToSocial(swigCPtr, this, enabled);
  }

  public boolean isGateToSocialSwipable() {
    return discoveryJNI.DiscoverySettings_isGateToSocialSwipable(swigCPtr, this);
  }

  /**
   * The constants take consecutive ints from 0 through the no-argument constructor: DEFAULT is 0,
   * LOCATION is 1 and NEARBY is 2.
   */
  public static enum SearchMode {
    DEFAULT,
    LOCATION,
    NEARBY;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * First tries the int as an array index, which works whenever the values follow declaration
     * order, so 2 gives NEARBY directly. Otherwise it scans every constant, and a value such as 5
     * or -1 throws IllegalArgumentException.
     */
    public static DiscoverySettings.SearchMode swigToEnum(int swigValue) {
      DiscoverySettings.SearchMode[] swigValues = DiscoverySettings.SearchMode.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (DiscoverySettings.SearchMode swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + SearchMode.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private SearchMode() {
      // Reads the shared counter and then increments it, so each constant gets the previous
      // constant's value plus one.
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private SearchMode(int swigValue) {
      this.swigValue = swigValue;
      // Resets the counter so constants declared after an explicit value keep counting from it.
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private SearchMode(DiscoverySettings.SearchMode swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * Holds the counter in a nested class because an enum constructor may not read its own enum's
     * non-constant static fields.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Numbered the same way as SearchMode, with PROFILE 0 and FUN_POST 1, so swigToEnum(1) returns
   * FUN_POST by index.
   */
  public static enum PresentMode {
    PROFILE,
    FUN_POST;

    public final int swigValue() {
      return swigValue;
    }

    public static DiscoverySettings.PresentMode swigToEnum(int swigValue) {
      DiscoverySettings.PresentMode[] swigValues = DiscoverySettings.PresentMode.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (DiscoverySettings.PresentMode swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + PresentMode.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private PresentMode() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private PresentMode(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private PresentMode(DiscoverySettings.PresentMode swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

}
