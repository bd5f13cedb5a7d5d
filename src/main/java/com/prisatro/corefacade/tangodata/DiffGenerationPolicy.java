/*
 * Names two policies, BatchApplicableDiffReport with code 0 and SerialApplicableDiffReport with
 * code 1, converted to and from those int codes through swigValue and swigToEnum.
 */
package com.prisatro.corefacade.tangodata;

public enum DiffGenerationPolicy {
  BatchApplicableDiffReport,
  SerialApplicableDiffReport;

  public final int swigValue() {
    return swigValue;
  }

  public static DiffGenerationPolicy swigToEnum(int swigValue) {
    DiffGenerationPolicy[] swigValues = DiffGenerationPolicy.class.getEnumConstants();
    // The constant at index swigValue is tried first and accepted only if its code matches;
    // otherwise every constant is scanned, so 1 returns SerialApplicableDiffReport directly and 5
    // ends in IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DiffGenerationPolicy swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DiffGenerationPolicy.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private DiffGenerationPolicy() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private DiffGenerationPolicy(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private DiffGenerationPolicy(DiffGenerationPolicy swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
