/*
 * Holds a native mood record with name, text and category strings. Each field has a getter and
 * setter that go straight to socialJNI.
 */
package com.prisatro.corefacade.social;

public class Mood {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Mood(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Mood obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Cleared before freeing, so finalize after an explicit delete does nothing.
        socialJNI.delete_Mood(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setName(String value) {
    socialJNI.Mood_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return socialJNI.Mood_name_get(swigCPtr, this);
  }

  public void setText(String value) {
    socialJNI.Mood_text_set(swigCPtr, this, value);
  }

  public String getText() {
    return socialJNI.Mood_text_get(swigCPtr, this);
  }

  public void setCategoryName(String value) {
    socialJNI.Mood_categoryName_set(swigCPtr, this, value);
  }

  public String getCategoryName() {
    return socialJNI.Mood_categoryName_get(swigCPtr, this);
  }

  public Mood(String name, String text, String categoryName) {
    // Builds the native record from the three strings and takes ownership, so delete or finalize
    // frees it.
    this(socialJNI.new_Mood(name, text, categoryName), true);
  }

}
