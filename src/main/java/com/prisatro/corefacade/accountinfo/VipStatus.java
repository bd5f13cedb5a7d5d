/*
 * Maps VIP status levels to the native integer codes and back. UNKNOWN is pinned to -1, which
 * resets the counter to 0, so NONE, BRONZE, SILVER and GOLD get 0 to 3. Lookup tries the code as
 * an array index first.
 */
package com.prisatro.corefacade.accountinfo;

public enum VipStatus {
  UNKNOWN(-1),
  NONE,
  BRONZE,
  SILVER,
  GOLD;

  public final int swigValue() {
    return swigValue;
  }

  public static VipStatus swigToEnum(int swigValue) {
    VipStatus[] swigValues = VipStatus.class.getEnumConstants();
    // The index guess misses here because positions are shifted by one. Code 2 hits BRONZE at
    // index 2, whose code is 1, so the loop below finds SILVER.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (VipStatus swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Reached for codes other than -1 to 3, for example 4.
    throw new IllegalArgumentException("No enum " + VipStatus.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private VipStatus() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private VipStatus(int swigValue) {
    this.swigValue = swigValue;
    // Sets the next automatic code. After UNKNOWN(-1) it becomes 0.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private VipStatus(VipStatus swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
