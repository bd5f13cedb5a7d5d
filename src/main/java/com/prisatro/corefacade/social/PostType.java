/*
 * Mirrors a native set of post kinds as Java constants with explicit integer codes, mostly single
 * bits, plus lookups converting between constant and code.
 */
package com.prisatro.corefacade.social;

public enum PostType {
  PostTypeInvalid(0),
  PostTypePicture(1),
  PostTypeText(2),
  PostTypeVideo(4),
  PostTypeMusic(8),
  PostTypeVoice(32),
  PostTypeWebLink(64),
  PostTypeSurprise(128),
  PostTypeBirthday(256),
  PostTypeStatus(512),
  PostTypeRepost(1024),
  PostTypeAlbum(2048),
  PostTypeLive(4096),
  PostTypeGeneric(16),
  PostTypeMaxValue(4096),
  PostTypeVisibleInPictureViewMode(5),
  PostTypeAll(-1);

  public final int swigValue() {
    return swigValue;
  }

  public static PostType swigToEnum(int swigValue) {
    PostType[] swigValues = PostType.class.getEnumConstants();
    // Shortcut when a code equals its own array position: 1 lands on PostTypePicture, but 4 lands
    // at index 4 on PostTypeMusic, whose code is 8, so it falls to the scan and finds
    // PostTypeVideo.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // PostTypeLive and PostTypeMaxValue share 4096, so the scan returns PostTypeLive, declared
    // first.
    for (PostType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PostType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PostType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PostType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PostType(PostType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
