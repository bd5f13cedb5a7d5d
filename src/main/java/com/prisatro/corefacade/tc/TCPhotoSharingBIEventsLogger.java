/*
 * Forwards photo-sharing UI events to a native logger object, passing the wrapper's pointer with
 * each call. The events are widget open and close, asset and contact selection, preview and
 * gallery opens, send clicks, banner actions and share results. Two nested enums, Mode and
 * ContactSelectSource, are turned into ints with swigValue() before crossing into native code, and
 * swigToEnum maps ints back. The class has no constructor that creates a native object: it only
 * adopts a pointer, and delete frees it only if ownership was handed over.
 */
package com.prisatro.corefacade.tc;

public class TCPhotoSharingBIEventsLogger {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  /**
   * cMemoryOwn true makes this wrapper responsible for freeing cPtr in delete; false leaves the
   * native object to whoever made it.
   */
  public TCPhotoSharingBIEventsLogger(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TCPhotoSharingBIEventsLogger obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, so delete and the finalizer run one at a time; clearing ownership before the
   * free and zeroing the pointer after mean the native object is freed at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        tcJNI.delete_TCPhotoSharingBIEventsLogger(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void onPhotoSharingWidgetOpen(Mode mode) {
    // A null mode throws NullPointerException here, before any native call is made.
    tcJNI.TCPhotoSharingBIEventsLogger_onPhotoSharingWidgetOpen__SWIG_0(swigCPtr, this, mode.swigValue());
  }

  /**
   * This overload reaches a separate native entry point that also takes counts of people and
   * photos; the one-argument form above sends neither.
   */
  public void onPhotoSharingWidgetOpen(Mode mode, int numPersonToShare, int numPhotoToShare) {
    tcJNI.TCPhotoSharingBIEventsLogger_onPhotoSharingWidgetOpen__SWIG_1(swigCPtr, this, mode.swigValue(), numPersonToShare, numPhotoToShare);
  }

  public void onPhotoSharingWidgetClose(Mode mode) {
    tcJNI.TCPhotoSharingBIEventsLogger_onPhotoSharingWidgetClose(swigCPtr, this, mode.swigValue());
  }

  public void onPhotoSharingAssetSelect(Mode mode, ContactSelectSource src) {
    tcJNI.TCPhotoSharingBIEventsLogger_onPhotoSharingAssetSelect__SWIG_0(swigCPtr, this, mode.swigValue(), src.swigValue());
  }

  public void onPhotoSharingAssetSelect(Mode mode) {
    tcJNI.TCPhotoSharingBIEventsLogger_onPhotoSharingAssetSelect__SWIG_1(swigCPtr, this, mode.swigValue());
  }

  public void onPhotoSharingFullscreenPreviewOpen(Mode mode) {
    tcJNI.TCPhotoSharingBIEventsLogger_onPhotoSharingFullscreenPreviewOpen(swigCPtr, this, mode.swigValue());
  }

  public void onPhotoSharingGalleryViewOpen(Mode mode) {
    tcJNI.TCPhotoSharingBIEventsLogger_onPhotoSharingGalleryViewOpen(swigCPtr, this, mode.swigValue());
  }

  /**
   * With numPersons the __SWIG_0 entry is used; the overload below without it goes to __SWIG_1.
   */
  public void onContactsSelect(Mode mode, ContactSelectSource src, int numPersons) {
    tcJNI.TCPhotoSharingBIEventsLogger_onContactsSelect__SWIG_0(swigCPtr, this, mode.swigValue(), src.swigValue(), numPersons);
  }

  public void onContactsSelect(Mode mode, ContactSelectSource src) {
    tcJNI.TCPhotoSharingBIEventsLogger_onContactsSelect__SWIG_1(swigCPtr, this, mode.swigValue(), src.swigValue());
  }

  public void onShareSuccess(Mode mode, int numPhotos) {
    tcJNI.TCPhotoSharingBIEventsLogger_onShareSuccess(swigCPtr, this, mode.swigValue(), numPhotos);
  }

  public void onShareFail(Mode mode, int numPhotos, int errorCode) {
    tcJNI.TCPhotoSharingBIEventsLogger_onShareFail(swigCPtr, this, mode.swigValue(), numPhotos, errorCode);
  }

  /**
   * The five-count form adds numOfPendingRecipients and uses a different native entry from the
   * four-count form below.
   */
  public void onClickSend(Mode mode, int numOfTotalRecipients, int
 numOfTotalPhotos, int numOfPendingPhotos, int numOfPendingRecipients) {
    tcJNI.TCPhotoSharingBIEventsLogger_onClickSend__SWIG_0(swigCPtr, this, mode.swigValue(), numOfTotalRecipients, numOfTotalPhotos, numOfPendingPhotos, numOfPendingRecipients);
  }

  public void onClickSend(Mode mode, int numOfTotalRecipients, int
 numOfTotalPhotos, int numOfPendingPhotos) {
    tcJNI.TCPhotoSharingBIEventsLogger_onClickSend__SWIG_1(swigCPtr, this, mode.swigValue(), numOfTotalRecipients, numOfTotalPhotos, numOfPendingPhotos);
  }

  public void onClickBannerRetry(Mode mode) {
    tcJNI.TCPhotoSharingBIEventsLogger_onClickBannerRetry(swigCPtr, this, mode.swigValue());
  }

  public void onClickBannerCancel(Mode mode) {
    tcJNI.TCPhotoSharingBIEventsLogger_onClickBannerCancel(swigCPtr, this, mode.swigValue());
  }

  /**
   * Each constant uses the no-argument constructor, so values count from 0 in declaration order:
   * MODE_SIMPLE is 0 and MODE_PHOTOBOOTH is 4.
   */
  public enum Mode {
    MODE_SIMPLE,
    MODE_MEMORIES,
    MODE_COMPOSITE,
    MODE_PERMISSION,
    MODE_PHOTOBOOTH;

    public final int swigValue() {
      return swigValue;
    }

    public static Mode swigToEnum(int swigValue) {
      // Fast path: when the value equals a constant's position, as it does for every Mode, the
      // array is indexed directly; otherwise it is scanned, and a value such as 5 or -1 throws.
      Mode[] swigValues = Mode.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Mode swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Mode.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Mode() {
      // Enum constructors may not read the enum's own non-constant static fields, so the running
      // counter lives in the nested SwigNext class.
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private Mode(int swigValue) {
      this.swigValue = swigValue;
      // A later constant without an explicit value continues from swigValue+1.
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private Mode(Mode swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * SRC_WIDGET, SRC_GALLERY and SRC_PREVIEW get 0, 1 and 2 from the same counter scheme as Mode.
   */
  public enum ContactSelectSource {
    SRC_WIDGET,
    SRC_GALLERY,
    SRC_PREVIEW;

    public final int swigValue() {
      return swigValue;
    }

    public static ContactSelectSource swigToEnum(int swigValue) {
      ContactSelectSource[] swigValues = ContactSelectSource.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (ContactSelectSource swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + ContactSelectSource.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private ContactSelectSource() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private ContactSelectSource(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private ContactSelectSource(ContactSelectSource swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

}
