/*
 * Codes the kind of comment content for socialJNI, starting at -1 for CommentTypeInvalid, with
 * swigValue and swigToEnum converting both ways.
 */
package com.prisatro.corefacade.social;

public enum CommentType {
  CommentTypeInvalid(-1),
  CommentTypeText(0),
  CommentTypeVideo(0+1),
  CommentTypeAudio(0+1+1),
  CommentTypePicture(0+1+1+1),
  CommentTypeSticker(0+1+1+1+1),
  /**
   * Takes no code, so the no-argument constructor gives it SwigNext.next, which
   * CommentTypeSticker(4) left at 5.
   */
  CommentTypeCount;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Constants sit one position past their code, so the index check misses: for 0, swigValues[0] is
   * CommentTypeInvalid with -1 and the loop then finds CommentTypeText. For -1 the >= 0 test skips
   * indexing and the loop returns CommentTypeInvalid.
   */
  public static CommentType swigToEnum(int swigValue) {
    CommentType[] swigValues = CommentType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CommentType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CommentType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CommentType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CommentType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CommentType(CommentType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
