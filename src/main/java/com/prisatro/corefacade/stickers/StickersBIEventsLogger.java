/*
 * Wraps a native stickers analytics logger, reached through a raw handle, and forwards each event
 * to a matching stickersJNI call. Each event method passes this object's handle and its argument
 * wrappers, with their handles taken by getCPtr. Enum arguments go over as their swigValue ints.
 * The ownership flag decides whether delete frees the native object. The nested StickerEventType
 * and NavigationType classes map fixed names to the ints the native side receives.
 */
package com.prisatro.corefacade.stickers;

public class StickersBIEventsLogger {
  /**
   * Native address of the wrapped logger; delete sets it to 0, and every later call then passes 0
   * to stickersJNI.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native object; delete clears it.
   */
  private transient boolean swigCMemOwn;

  public StickersBIEventsLogger(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StickersBIEventsLogger obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Runs more than once without harm, since both fields are reset before returning; a later
   * finalize then does nothing. The flag is cleared before the native delete so the object is
   * freed only once. A wrapper that does not own the object only drops its pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        stickersJNI.delete_StickersBIEventsLogger(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static final class StickerEventType {
    /**
     * Preview is pinned to 0 by the two-argument constructor, which sets swigNext to 1, so
     * UserPlay gets 1 and PlayOnReceive gets 2. The swigNext initializer further down runs only
     * after these constants, resetting it to 0 once they exist.
     */
    public final static StickerEventType Preview = new StickerEventType("Preview", 0);
    public final static StickerEventType UserPlay = new StickerEventType("UserPlay");
    public final static StickerEventType PlayOnReceive = new StickerEventType("PlayOnReceive");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Fast path: the value is used as an index when that slot holds it, e.g. 2 returns
     * PlayOnReceive directly. Otherwise a linear scan runs, and an unmatched value such as 5 or -1
     * throws IllegalArgumentException.
     */
    public static StickerEventType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + StickerEventType.class + " with value " + swigValue);
    }

    private StickerEventType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private StickerEventType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private StickerEventType(String swigName, StickerEventType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static StickerEventType[] swigValues = { Preview, UserPlay, PlayOnReceive };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  public static final class NavigationType {
    /**
     * Built before swigNext's initializer runs, while the static still holds its default 0, so
     * Swipe is 0 and Tap is 1.
     */
    public final static NavigationType Swipe = new NavigationType("Swipe");
    public final static NavigationType Tap = new NavigationType("Tap");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Same lookup as StickerEventType: index fast path, then scan, then IllegalArgumentException.
     */
    public static NavigationType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + NavigationType.class + " with value " + swigValue);
    }

    private NavigationType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private NavigationType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private NavigationType(String swigName, NavigationType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static NavigationType[] swigValues = { Swipe, Tap };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * nt must be non-null because its swigValue is read here; a null pack is sent as handle 0.
   */
  public void PackImpression(StickersPack pack, boolean flag, NavigationType nt) {
    stickersJNI.StickersBIEventsLogger_PackImpression(swigCPtr, this, StickersPack.getCPtr(pack), pack, flag, nt.swigValue());
  }

  public void StickerSent(Sticker sticker) {
    stickersJNI.StickersBIEventsLogger_StickerSent(swigCPtr, this, Sticker.getCPtr(sticker), sticker);
  }

  public void StickerPlay(Message message, StickerEventType et) {
    // et is dereferenced for its int value, so it cannot be null.
    stickersJNI.StickersBIEventsLogger_StickerPlay(swigCPtr, this, Message.getCPtr(message), message, et.swigValue());
  }

  public void StickerLinkTapped(Message message) {
    stickersJNI.StickersBIEventsLogger_StickerLinkTapped(swigCPtr, this, Message.getCPtr(message), message);
  }

  public void StickerPackAdd(StickersPack pack) {
    stickersJNI.StickersBIEventsLogger_StickerPackAdd(swigCPtr, this, StickersPack.getCPtr(pack), pack);
  }

  public void StickerPackRemove(StickersPack pack) {
    stickersJNI.StickersBIEventsLogger_StickerPackRemove(swigCPtr, this, StickersPack.getCPtr(pack), pack);
  }

  /**
   * value is passed through unchanged next to the collection type's int.
   */
  public void StickerDrawerOpen(int value, CollectionType ct) {
    stickersJNI.StickersBIEventsLogger_StickerDrawerOpen(swigCPtr, this, value, ct.swigValue());
  }

  /**
   * Both wrappers are passed as handle plus object; a null one goes over as handle 0.
   */
  public void StickerImpression(ImpressionContext ic, Message message) {
    stickersJNI.StickersBIEventsLogger_StickerImpression(swigCPtr, this, ImpressionContext.getCPtr(ic), ic, Message.getCPtr(message), message);
  }

}
