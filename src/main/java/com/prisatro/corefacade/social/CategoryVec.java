/*
 * Keeps a list of Category objects behind a long pointer. Queries and edits go to socialJNI, and
 * elements cross by address in both directions.
 */
package com.prisatro.corefacade.social;

public class CategoryVec {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public CategoryVec(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CategoryVec obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the release call and the pointer zeroed after it, so
   * repeated calls reach socialJNI.delete_CategoryVec at most once; a list made with cMemoryOwn
   * false is never released here.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        socialJNI.delete_CategoryVec(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CategoryVec() {
    this(socialJNI.new_CategoryVec__SWIG_0(), true);
  }

  /**
   * n is passed unchanged to socialJNI.
   */
  public CategoryVec(long n) {
    this(socialJNI.new_CategoryVec__SWIG_1(n), true);
  }

  public long size() {
    return socialJNI.CategoryVec_size(swigCPtr, this);
  }

  public long capacity() {
    return socialJNI.CategoryVec_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    socialJNI.CategoryVec_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return socialJNI.CategoryVec_isEmpty(swigCPtr, this);
  }

  public void clear() {
    socialJNI.CategoryVec_clear(swigCPtr, this);
  }

  public void add(Category x) {
    socialJNI.CategoryVec_add(swigCPtr, this, Category.getCPtr(x), x);
  }

  /**
   * The result is null only for address 0; otherwise each get yields a new Category with ownership
   * true, which passes its address to socialJNI.delete_Category when deleted or finalized.
   */
  public Category get(int i) {
    long cPtr = socialJNI.CategoryVec_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Category(cPtr, true);
  }

  /**
   * val's address comes from Category.getCPtr, which gives 0 for null.
   */
  public void set(int i, Category val) {
    socialJNI.CategoryVec_set(swigCPtr, this, i, Category.getCPtr(val), val);
  }

}
