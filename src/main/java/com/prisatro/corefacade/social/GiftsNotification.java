/*
 * Wraps a native gift notification in Java accessors. Each getter and setter forwards the native
 * pointer and this object to socialJNI. Object getters wrap a returned pointer in a new Java
 * object, or give null. Two pointers are held: the derived one here and an upcast one in the base
 * class. delete releases them in that order.
 */
package com.prisatro.corefacade.social;

import com.prisatro.corefacade.util.IntVector;
import com.prisatro.corefacade.util.StringVector;

public class GiftsNotification extends BaseNotification {
  private transient boolean swigCMemOwnDerived;
  private transient long swigCPtr;

  public GiftsNotification(long cPtr, boolean cMemoryOwn) {
    // The base class always gets ownership of the upcast pointer. This class owns cPtr only when
    // cMemoryOwn is true.
    super(socialJNI.GiftsNotification_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GiftsNotification obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        // The flag is cleared before the native delete, so a second call from finalize or
        // elsewhere cannot free the same object twice.
        swigCMemOwnDerived = false;
        socialJNI.delete_GiftsNotification(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs even when this pointer was already zero, so the base pointer is released as well.
    super.delete();
  }

  public GiftsNotification(social s) {
    super(s);
    swigCMemOwnDerived = false;
    // No derived pointer is held, so getCPtr returns 0 for this object.
    swigCPtr = 0;
  }

  // Uses a plain Java cast when possible, otherwise lets the service convert the object.
  public static GiftsNotification cast(SocialCallBackDataType other, RelationService relationService) {
    // A null other fails instanceof and goes to the service. relationService is only dereferenced
    // in that branch.
    return other instanceof GiftsNotification ? (GiftsNotification) other
        : relationService.castToGiftsNotification(other);
  }

  public static GiftsNotification create(RelationService relationService) {
    return relationService.createGiftsNotification();
  }

  protected GiftsNotification() {
    this(socialJNI.new_GiftsNotification(), true);
  }

  public String getType() {
    return socialJNI.GiftsNotification_getType(swigCPtr, this);
  }

  public SocialPost giftedPost() {
    long cPtr = socialJNI.GiftsNotification_giftedPost(swigCPtr, this);
    // Each call builds a fresh wrapper with ownership flag true, so two calls give two distinct
    // Java objects.
    return (cPtr == 0) ? null : new SocialPost(cPtr, true);
  }

  public void setGiftedPost(SocialPost post) {
    socialJNI.GiftsNotification_setGiftedPost(swigCPtr, this, SocialPost.getCPtr(post), post);
  }

  public Profile profile() {
    long cPtr = socialJNI.GiftsNotification_profile(swigCPtr, this);
    return (cPtr == 0) ? null : new Profile(cPtr, true);
  }

  public void setProfile(Profile node) {
    socialJNI.GiftsNotification_setProfile(swigCPtr, this, Profile.getCPtr(node), node);
  }

  public int totalGiftedAmount() {
    return socialJNI.GiftsNotification_totalGiftedAmount(swigCPtr, this);
  }

  public void setTotalGiftedAmount(int value) {
    socialJNI.GiftsNotification_setTotalGiftedAmount(swigCPtr, this, value);
  }

  public StringVector gifterIds() {
    long cPtr = socialJNI.GiftsNotification_gifterIds(swigCPtr, this);
    return (cPtr == 0) ? null : new StringVector(cPtr, true);
  }

  public void setGifterIds(StringVector items) {
    socialJNI.GiftsNotification_setGifterIds(swigCPtr, this, StringVector.getCPtr(items), items);
  }

  public StringVector giftIds() {
    long cPtr = socialJNI.GiftsNotification_giftIds(swigCPtr, this);
    return (cPtr == 0) ? null : new StringVector(cPtr, true);
  }

  public void setGiftIds(StringVector items) {
    socialJNI.GiftsNotification_setGiftIds(swigCPtr, this, StringVector.getCPtr(items), items);
  }

  public IntVector messageIds() {
    long cPtr = socialJNI.GiftsNotification_messageIds(swigCPtr, this);
    return (cPtr == 0) ? null : new IntVector(cPtr, true);
  }

  public void setMessageIds(IntVector items) {
    socialJNI.GiftsNotification_setMessageIds(swigCPtr, this, IntVector.getCPtr(items), items);
  }

}
