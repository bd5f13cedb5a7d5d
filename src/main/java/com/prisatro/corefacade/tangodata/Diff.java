/*
 * Wraps one native change record, an Action plus an old and a new position, behind a long pointer.
 * Each field is read and written through tangodataJNI rather than kept as a Java copy. The
 * swigCMemOwn flag decides whether delete(), called directly or from finalize, frees the native
 * record; wrappers handed out by DiffReport.get are created as owners.
 */
package com.prisatro.corefacade.tangodata;

public class Diff {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Diff(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Diff obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing the flag before the native call and zeroing the pointer after it make repeat calls do
   * nothing, including the finalizer running after an explicit delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        tangodataJNI.delete_Diff(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Diff() {
    this(tangodataJNI.new_Diff__SWIG_0(), true);
  }

  public Diff(Action act, long old_position, long new_position) {
    this(tangodataJNI.new_Diff__SWIG_1(act.swigValue(), old_position, new_position), true);
  }

  public void setAct(Action value) {
    tangodataJNI.Diff_act_set(swigCPtr, this, value.swigValue());
  }

  public Action getAct() {
    return Action.swigToEnum(tangodataJNI.Diff_act_get(swigCPtr, this));
  }

  public void setOld_position(long value) {
    tangodataJNI.Diff_old_position_set(swigCPtr, this, value);
  }

  public long getOld_position() {
    return tangodataJNI.Diff_old_position_get(swigCPtr, this);
  }

  public void setNew_position(long value) {
    tangodataJNI.Diff_new_position_set(swigCPtr, this, value);
  }

  public long getNew_position() {
    return tangodataJNI.Diff_new_position_get(swigCPtr, this);
  }

}
