/*
 * Names four validation-code delivery channels, each with the integer code used when crossing to
 * the native side. The no-argument constructor numbers constants from SwigNext.next, so in
 * declaration order SMS is 0, IVR 1, EMAIL 2 and PUSH 3. swigToEnum maps an integer back to its
 * constant.
 */
package com.prisatro.corefacade.registration;

@SuppressWarnings("unchecked")
public enum ValidationCodeDeliveryType {
  ValidationCodeDeliveryType_SMS,
  ValidationCodeDeliveryType_IVR,
  ValidationCodeDeliveryType_EMAIL,
  ValidationCodeDeliveryType_PUSH;

  public final int swigValue() {
    return swigValue;
  }

  public static ValidationCodeDeliveryType swigToEnum(int swigValue) {
    ValidationCodeDeliveryType[] swigValues = ValidationCodeDeliveryType.class.getEnumConstants();
    // Fast path for consecutive codes from 0: value 2 indexes swigValues[2], EMAIL, whose code is
    // 2, so it returns at once.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Linear scan for codes that do not match their index.
    for (ValidationCodeDeliveryType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Reached for any code no constant has, such as -1 or 4.
    throw new IllegalArgumentException("No enum " + ValidationCodeDeliveryType.class + " with value " + swigValue);
  }

  private ValidationCodeDeliveryType() {
    this.swigValue = SwigNext.next++;
  }

  private ValidationCodeDeliveryType(int swigValue) {
    this.swigValue = swigValue;
    // Sets the counter to value plus one so later no-argument constants continue numbering after
    // it.
    SwigNext.next = swigValue+1;
  }

  private ValidationCodeDeliveryType(ValidationCodeDeliveryType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holder class because an enum constructor may not touch the enum's own non-constant static
   * fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
