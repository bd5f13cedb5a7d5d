/*
 * Converts media kinds to and from the ints used by native calls.
 */
package com.prisatro.corefacade.social;

public enum MediaContentType {
  MediaContentTypePhoto(0),
  MediaContentTypeVideo(1),
  MediaContentTypeVoice(2);

  public final int swigValue() {
    return swigValue;
  }

  public static MediaContentType swigToEnum(int swigValue) {
    MediaContentType[] swigValues = MediaContentType.class.getEnumConstants();
    // Values 0 to 2 equal their indexes, so each hits this shortcut. 3 fails the length test,
    // finds no match in the loop and throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MediaContentType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MediaContentType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MediaContentType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MediaContentType(int swigValue) {
    this.swigValue = swigValue;
    // Sets the counter past each explicit value, so an added no-arg constant would get 3.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MediaContentType(MediaContentType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
