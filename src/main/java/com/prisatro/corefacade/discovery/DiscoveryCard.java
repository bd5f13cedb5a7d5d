/*
 * Wraps a native discovery card, holding its address and a flag that says whether this wrapper
 * owns it. delete frees the native card only when owned, and finalize calls delete, so a collected
 * wrapper releases what it owns. Type maps the card kind between Java constants and the native int
 * codes.
 */
package com.prisatro.corefacade.discovery;

public class DiscoveryCard {
  /**
   * Native address; zero means no object or already released.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public DiscoveryCard(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DiscoveryCard obj) {
    // A null wrapper maps to address 0, so native code receives a null pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit delete and finalize free the native card at most once; the
   * flag is cleared before the free, and the address is zeroed even when not owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        discoveryJNI.delete_DiscoveryCard(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passes both addresses and both wrappers; a null side is sent as address 0.
   */
  public static boolean areEqual(DiscoveryCard lhs, DiscoveryCard rhs) {
    return discoveryJNI.DiscoveryCard_areEqual(getCPtr(lhs), lhs, getCPtr(rhs), rhs);
  }

  public DiscoveryCard(Type type) {
    // The new native card is owned by this wrapper, so delete will free it.
    this(discoveryJNI.new_DiscoveryCard(type.swigValue()), true);
  }

  public Type type() {
    return Type.swigToEnum(discoveryJNI.DiscoveryCard_type(swigCPtr, this));
  }

  public static enum Type {
    WELCOME,
    OPTIONAL_PROFILE_SETUP,
    GENDER_INFO,
    LOADING,
    PROFILE,
    TOO_YOUNG,
    ADVERTISEMENT,
    OUT_OF_CARDS,
    NETWORK_ERROR,
    FACEBOOK_LOGIN,
    VIDEO_ADVERTISEMENT,
    GATE_TO_SOCIAL,
    DEPRECATED;

    public final int swigValue() {
      return swigValue;
    }

    public static Type swigToEnum(int swigValue) {
      Type[] swigValues = Type.class.getEnumConstants();
      // Every constant uses the no-argument constructor, so values run 0 to 12 in declaration
      // order and the array index is tried first; 4 gives PROFILE. A value such as 13 or -1 falls
      // through the loop and throws.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Type swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Type.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Type() {
      // The counter sits in a nested class because an enum constructor may not read the enum's own
      // non-constant static fields.
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private Type(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private Type(Type swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

}
