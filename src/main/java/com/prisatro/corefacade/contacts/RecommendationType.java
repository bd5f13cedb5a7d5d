/*
 * Provides a fixed set of typed constants, each pairing a name with an int code, and maps codes
 * back to constants through swigToEnum. The codes come from a running counter, so the three
 * constants get 0, 1 and 2 in declaration order.
 */
package com.prisatro.corefacade.contacts;

public final class RecommendationType {
  public final static RecommendationType RECOMMENDATION_NONE = new RecommendationType("RECOMMENDATION_NONE");
  public final static RecommendationType RECOMMENDATION_SERVER = new RecommendationType("RECOMMENDATION_SERVER");
  public final static RecommendationType RECOMMENDATION_CALLSMS = new RecommendationType("RECOMMENDATION_CALLSMS");
  
  public final int swigValue() {
    return swigValue;
  }
  
  public String toString() {
    return swigName;
  }
  
  /**
   * Tries the code as an array index first and accepts that entry only if its stored code matches,
   * then falls back to a linear scan. For example, 2 returns RECOMMENDATION_CALLSMS directly,
   * while 5 misses both steps and throws IllegalArgumentException.
   */
  public static RecommendationType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + RecommendationType.class + " with value " + swigValue);
  }
  
  private RecommendationType(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }
  
  private RecommendationType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }
  
  private RecommendationType(String swigName, RecommendationType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }
  
  private final int swigValue;
  private final String swigName;
  /**
   * Must stay declared after the constants, because static fields initialise in textual order and
   * an earlier array would hold nulls.
   */
  private static RecommendationType[] swigValues = { RECOMMENDATION_NONE, RECOMMENDATION_SERVER, RECOMMENDATION_CALLSMS };
  /**
   * Set to zero only after the constants are built; until then the one-argument constructor reads
   * its default value of zero.
   */
  private static int swigNext = 0;
}
