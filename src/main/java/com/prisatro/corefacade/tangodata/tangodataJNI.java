/*
 * Holds the static native functions that Diff and DiffReport forward every operation to. Each
 * takes the raw pointer first and, for instance calls, the wrapper next so that it stays reachable
 * during the call. Constructor entries return a pointer as a long, and Action values cross as
 * ints.
 */
package com.prisatro.corefacade.tangodata;

public class tangodataJNI {
  public final static native void delete_DiffReport(long jarg1);
  public final static native long new_DiffReport__SWIG_0();
  public final static native long new_DiffReport__SWIG_1(long jarg1);
  public final static native long DiffReport_size(long jarg1, DiffReport jarg1_);
  public final static native long DiffReport_capacity(long jarg1, DiffReport jarg1_);
  public final static native void DiffReport_reserve(long jarg1, DiffReport jarg1_, long jarg2);
  public final static native boolean DiffReport_isEmpty(long jarg1, DiffReport jarg1_);
  public final static native void DiffReport_clear(long jarg1, DiffReport jarg1_);
  public final static native void DiffReport_add(long jarg1, DiffReport jarg1_, long jarg2, Diff jarg2_);
  /**
   * The index is an int, while size and capacity come back as long.
   */
  public final static native long DiffReport_get(long jarg1, DiffReport jarg1_, int jarg2);
  public final static native void DiffReport_set(long jarg1, DiffReport jarg1_, int jarg2, long jarg3, Diff jarg3_);
  public final static native void delete_Diff(long jarg1);
  public final static native long new_Diff__SWIG_0();
  /**
   * Takes the Action's int code plus both positions, as built by Diff(Action, long, long).
   */
  public final static native long new_Diff__SWIG_1(int jarg1, long jarg2, long jarg3);
  public final static native void Diff_act_set(long jarg1, Diff jarg1_, int jarg2);
  public final static native int Diff_act_get(long jarg1, Diff jarg1_);
  public final static native void Diff_old_position_set(long jarg1, Diff jarg1_, long jarg2);
  public final static native long Diff_old_position_get(long jarg1, Diff jarg1_);
  public final static native void Diff_new_position_set(long jarg1, Diff jarg1_, long jarg2);
  public final static native long Diff_new_position_get(long jarg1, Diff jarg1_);
}
