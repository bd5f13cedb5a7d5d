/*
 * Defines cumulative profile data levels as bit masks, where each level sets one new bit on top of
 * every bit of the level below: LevelNone 0, Level1 1, Level2 3, Level3 7, Level4 15, Level5 31.
 * swigToEnum maps an integer back to a constant and throws for codes that match no level.
 */
package com.prisatro.corefacade.social;

public enum ProfileDataLevel {
  LevelNone(0),
  Level1(1),
  Level2(Level1.swigValue() | 1 << 1),
  Level3(Level2.swigValue() | 1 << 2),
  Level4(Level3.swigValue() | 1 << 3),
  Level5(Level4.swigValue() | 1 << 4);

  public final int swigValue() {
    return swigValue;
  }

  public static ProfileDataLevel swigToEnum(int swigValue) {
    ProfileDataLevel[] swigValues = ProfileDataLevel.class.getEnumConstants();
    // Tries the code as an array index first, which succeeds only for 0 and 1. For 3, index 3
    // holds Level3 with value 7, so the loop finds Level2; 7 is past the six entries; 2 matches
    // nothing and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ProfileDataLevel swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ProfileDataLevel.class + " with value " + swigValue);
  }

  private ProfileDataLevel() {
    this.swigValue = SwigNext.next++;
  }

  private ProfileDataLevel(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private ProfileDataLevel(ProfileDataLevel swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * A nested holder is needed because enum constructors may not read the enum's own static fields;
   * after Level5, next is 32.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
