/*
 * Wraps a native record of five int fields: ticket price, gift drawer version, bonus level, bonus
 * percentage and minimum gift price for bonus. Each getter and setter forwards to liveJNI with the
 * handle, so values live only on the native side. The no-argument constructor allocates a new
 * owned record.
 */
package com.prisatro.corefacade.live;

public class StartWatchData {
  private transient long swigCPtr;
  /**
   * Protected, unlike most sibling wrappers, so subclasses can read or change ownership.
   */
  protected transient boolean swigCMemOwn;

  public StartWatchData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StartWatchData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Frees only when owned and clears the flag first; the handle is zeroed either way, so
    // repeated calls do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        liveJNI.delete_StartWatchData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setTicketPrice(int value) {
    // No range check here; the value is forwarded as given.
    liveJNI.StartWatchData_ticketPrice_set(swigCPtr, this, value);
  }

  public int getTicketPrice() {
    return liveJNI.StartWatchData_ticketPrice_get(swigCPtr, this);
  }

  public void setGiftDrawerVersion(int value) {
    liveJNI.StartWatchData_giftDrawerVersion_set(swigCPtr, this, value);
  }

  public int getGiftDrawerVersion() {
    return liveJNI.StartWatchData_giftDrawerVersion_get(swigCPtr, this);
  }

  public void setBonusLevel(int value) {
    liveJNI.StartWatchData_bonusLevel_set(swigCPtr, this, value);
  }

  public int getBonusLevel() {
    return liveJNI.StartWatchData_bonusLevel_get(swigCPtr, this);
  }

  public void setBonusPercentage(int value) {
    liveJNI.StartWatchData_bonusPercentage_set(swigCPtr, this, value);
  }

  public int getBonusPercentage() {
    return liveJNI.StartWatchData_bonusPercentage_get(swigCPtr, this);
  }

  public void setMinGiftPriceForBonus(int value) {
    liveJNI.StartWatchData_minGiftPriceForBonus_set(swigCPtr, this, value);
  }

  public int getMinGiftPriceForBonus() {
    return liveJNI.StartWatchData_minGiftPriceForBonus_get(swigCPtr, this);
  }

  public StartWatchData() {
    // Creates the native record through liveJNI and takes ownership of it.
    this(liveJNI.new_StartWatchData(), true);
  }

}
