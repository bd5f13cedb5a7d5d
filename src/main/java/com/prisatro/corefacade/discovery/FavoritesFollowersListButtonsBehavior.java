/*
 * Maps the native button-behavior int to Java constants. A shared counter numbers them in
 * declaration order, giving Default 0 and Enter 1. FavoritesManager converts its native result
 * through swigToEnum.
 */
package com.prisatro.corefacade.discovery;

public enum FavoritesFollowersListButtonsBehavior {
  Default,
  Enter;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * The index lookup works when the values follow declaration order. Any other value is found by a
   * scan, and a value with no constant, such as 2, throws IllegalArgumentException.
   */
  public static FavoritesFollowersListButtonsBehavior swigToEnum(int swigValue) {
    FavoritesFollowersListButtonsBehavior[] swigValues = FavoritesFollowersListButtonsBehavior.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (FavoritesFollowersListButtonsBehavior swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + FavoritesFollowersListButtonsBehavior.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private FavoritesFollowersListButtonsBehavior() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private FavoritesFollowersListButtonsBehavior(int swigValue) {
    this.swigValue = swigValue;
    // Makes constants declared after an explicitly given value continue counting from it.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private FavoritesFollowersListButtonsBehavior(FavoritesFollowersListButtonsBehavior swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
