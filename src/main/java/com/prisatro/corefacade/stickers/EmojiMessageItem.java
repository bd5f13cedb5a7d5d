/*
 * One element of an emoji message, read from native. getType maps the native int onto the nested
 * ItemType constants. The other getters return strings: the emoji id, plain or base64 text, a
 * sized image URL and a placement id.
 */
package com.prisatro.corefacade.stickers;

public class EmojiMessageItem {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public EmojiMessageItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(EmojiMessageItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        stickersJNI.delete_EmojiMessageItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Null when native creation yields 0.
   */
  public static EmojiMessageItem create(String uuid, String base64Text) {
    long cPtr = stickersJNI.EmojiMessageItem_create(uuid, base64Text);
    return (cPtr == 0) ? null : new EmojiMessageItem(cPtr, true);
  }

  public String getEmojiId() {
    return stickersJNI.EmojiMessageItem_getEmojiId(swigCPtr, this);
  }

  /**
   * Codes 0, 1 and 2 map to UNKNOWN, TEXT and EMOJI. Any other code from native makes swigToEnum
   * throw IllegalArgumentException.
   */
  public ItemType getType() {
    return ItemType.swigToEnum(stickersJNI.EmojiMessageItem_getType(swigCPtr, this));
  }

  public String getText() {
    return stickersJNI.EmojiMessageItem_getText(swigCPtr, this);
  }

  public String getTextBase64() {
    return stickersJNI.EmojiMessageItem_getTextBase64(swigCPtr, this);
  }

  /**
   * width and height are passed to native unchanged as longs.
   */
  public String getEmojiImageUrl(long width, long height) {
    return stickersJNI.EmojiMessageItem_getEmojiImageUrl(swigCPtr, this, width, height);
  }

  public String getPackPlacementId() {
    return stickersJNI.EmojiMessageItem_getPackPlacementId(swigCPtr, this);
  }

  /**
   * Each constant here states its code explicitly. The two-argument constructor sets swigNext to
   * that code plus one, so the counter stands at 3 after EMOJI.
   */
  public final static class ItemType {
    public final static ItemType UNKNOWN = new ItemType("UNKNOWN", 0);
    public final static ItemType TEXT = new ItemType("TEXT", 1);
    public final static ItemType EMOJI = new ItemType("EMOJI", 2);

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * The index lookup hits for every constant here, because each code equals its array position;
     * for example, 2 gives EMOJI.
     */
    public static ItemType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + ItemType.class + " with value " + swigValue);
    }

    private ItemType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private ItemType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private ItemType(String swigName, ItemType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * The order must match the codes for the index lookup to succeed.
     */
    private static ItemType[] swigValues = { UNKNOWN, TEXT, EMOJI };
    /**
     * This runs after the constants are built and resets the counter they left at 3. Only the
     * single-argument constructor reads it, and no constant here uses that constructor.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
