/*
 * Wraps a category, a name together with a MoodVec, behind a long pointer; setters write fields
 * through socialJNI and getters read them back.
 */
package com.prisatro.corefacade.social;

public class Category {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Category(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Category obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        socialJNI.delete_Category(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setName(String value) {
    socialJNI.Category_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return socialJNI.Category_name_get(swigCPtr, this);
  }

  public void setMoodList(MoodVec value) {
    socialJNI.Category_moodList_set(swigCPtr, this, MoodVec.getCPtr(value), value);
  }

  /**
   * Returns a new owning MoodVec for the address socialJNI gives, or null for address 0.
   */
  public MoodVec getMoodList() {
    long cPtr = socialJNI.Category_moodList_get(swigCPtr, this);
    return (cPtr == 0) ? null : new MoodVec(cPtr, true);
  }

  /**
   * Besides the pointer constructor this is the only one, so a new category needs both its name
   * and its mood list up front.
   */
  public Category(String arg0, MoodVec arg1) {
    this(socialJNI.new_Category(arg0, MoodVec.getCPtr(arg1), arg1), true);
  }

}
