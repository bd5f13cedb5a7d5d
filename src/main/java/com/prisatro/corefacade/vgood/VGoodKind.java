/*
 * Defines three kind constants with int codes passed across vgoodJNI and maps codes back with
 * swigToEnum. VK_UNKNOWN fixes 0 explicitly and sets the counter to 1, so VK_SURPRISE gets 1 and
 * VK_GAME gets 2.
 */
package com.prisatro.corefacade.vgood;

public final class VGoodKind {
  public final static VGoodKind VK_UNKNOWN = new VGoodKind("VK_UNKNOWN", 0);
  public final static VGoodKind VK_SURPRISE = new VGoodKind("VK_SURPRISE");
  public final static VGoodKind VK_GAME = new VGoodKind("VK_GAME");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The direct index path works because each code equals its array position. Any other int, such
   * as 3, fails the scan and throws.
   */
  public static VGoodKind swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + VGoodKind.class + " with value " + swigValue);
  }

  private VGoodKind(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private VGoodKind(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private VGoodKind(String swigName, VGoodKind swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Must follow the constants so that it holds them rather than nulls.
   */
  private static VGoodKind[] swigValues = { VK_UNKNOWN, VK_SURPRISE, VK_GAME };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
