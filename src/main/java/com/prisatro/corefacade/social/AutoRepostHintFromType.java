/*
 * Lists where an auto-repost hint came from as int codes: the first constant sets an explicit 0,
 * and the rest take 1 to 4 in order from the shared counter.
 */
package com.prisatro.corefacade.social;

public enum AutoRepostHintFromType {
  AutoRepostHintFromTypeTimeLine(0),
  AutoRepostHintFromTypeProfile,
  AutoRepostHintFromTypeSinglePost,
  AutoRepostHintFromTypeMediaScreen,
  AutoRepostHintFromTypeComment;

  public final int swigValue() {
    return swigValue;
  }

  public static AutoRepostHintFromType swigToEnum(int swigValue) {
    AutoRepostHintFromType[] swigValues = AutoRepostHintFromType.class.getEnumConstants();
    // The index lookup succeeds for 0 to 4; any other value ends in the exception below.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AutoRepostHintFromType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AutoRepostHintFromType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AutoRepostHintFromType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AutoRepostHintFromType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AutoRepostHintFromType(AutoRepostHintFromType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
