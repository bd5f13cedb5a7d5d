/*
 * Gives the three auto-repost states the codes 0, 1 and 2: AutoRepostNotSet passes 0 explicitly,
 * and the other two take the next values from the shared counter.
 */
package com.prisatro.corefacade.social;

public enum AutoRepostSetting {
  AutoRepostNotSet(0),
  AutoRepostDisabled,
  AutoRepostEnabled;

  public final int swigValue() {
    return swigValue;
  }

  public static AutoRepostSetting swigToEnum(int swigValue) {
    AutoRepostSetting[] swigValues = AutoRepostSetting.class.getEnumConstants();
    // For a code such as 2 this check returns AutoRepostEnabled directly; the loop only matters
    // for a code that does not match its index, and a code like 3 or -1 throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AutoRepostSetting swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AutoRepostSetting.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AutoRepostSetting() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AutoRepostSetting(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AutoRepostSetting(AutoRepostSetting swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
