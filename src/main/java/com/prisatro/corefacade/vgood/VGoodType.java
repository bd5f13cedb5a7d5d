/*
 * Defines four type constants with int codes used by VGoodInfo and maps codes back through
 * swigToEnum. TY_UNKNOWN is fixed at 0, which sets the counter to 1, so TY_SURPRISE_CAFE,
 * TY_GAME_CAFE and TY_GAME_MOAI take 1, 2 and 3.
 */
package com.prisatro.corefacade.vgood;

public final class VGoodType {
  public final static VGoodType TY_UNKNOWN = new VGoodType("TY_UNKNOWN", 0);
  public final static VGoodType TY_SURPRISE_CAFE = new VGoodType("TY_SURPRISE_CAFE");
  public final static VGoodType TY_GAME_CAFE = new VGoodType("TY_GAME_CAFE");
  public final static VGoodType TY_GAME_MOAI = new VGoodType("TY_GAME_MOAI");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Codes 0 to 3 hit the direct index path. Any other int, such as 4, fails the scan and throws
   * IllegalArgumentException.
   */
  public static VGoodType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + VGoodType.class + " with value " + swigValue);
  }

  private VGoodType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private VGoodType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Gives the new constant the same code as an existing one and continues counting after it.
   */
  private VGoodType(String swigName, VGoodType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static VGoodType[] swigValues = { TY_UNKNOWN, TY_SURPRISE_CAFE, TY_GAME_CAFE, TY_GAME_MOAI };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
