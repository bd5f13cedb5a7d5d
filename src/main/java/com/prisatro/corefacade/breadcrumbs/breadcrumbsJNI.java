/*
 * Declares the static native entry points behind StringStringMap and BreadLoaf. Methods on an
 * existing object take its address as jarg1 and the wrapper as jarg1_, followed by the Java
 * arguments in order. UILocation values travel as ints, and a map argument travels as an address
 * plus its wrapper. The new_ methods return the address of a freshly allocated map, which the
 * calling constructor then owns, and the delete_ methods take only an address.
 */
package com.prisatro.corefacade.breadcrumbs;

public class breadcrumbsJNI {
  public static final native void delete_StringStringMap(long jarg1);
  /**
   * The SWIG_0 and SWIG_1 suffixes separate the no-argument and copy overloads, which back the two
   * public StringStringMap constructors.
   */
  public static final native long new_StringStringMap__SWIG_0();
  public static final native long new_StringStringMap__SWIG_1(long jarg1, StringStringMap jarg1_);
  public static final native long StringStringMap_size(long jarg1, StringStringMap jarg1_);
  public static final native boolean StringStringMap_empty(long jarg1, StringStringMap jarg1_);
  public static final native void StringStringMap_clear(long jarg1, StringStringMap jarg1_);
  /**
   * Returns the value for jarg2 as a Java String.
   */
  public static final native String StringStringMap_get(long jarg1, StringStringMap jarg1_, String jarg2);
  public static final native void StringStringMap_set(long jarg1, StringStringMap jarg1_, String jarg2, String jarg3);
  public static final native void StringStringMap_del(long jarg1, StringStringMap jarg1_, String jarg2);
  public static final native boolean StringStringMap_has_key(long jarg1, StringStringMap jarg1_, String jarg2);

  public static final native void BreadLoaf_setTransitionExtra(long jarg1, BreadLoaf jarg1_, String jarg2);
  public static final native void BreadLoaf_setTransitionExtraWithKeyValue(long jarg1, BreadLoaf jarg1_, String jarg2, String jarg3);
  /**
   * jarg2 is the map's address from getCPtr, 0 for a null map, and jarg2_ is the map wrapper
   * itself.
   */
  public static final native void BreadLoaf_setTransitionExtraMap(long jarg1, BreadLoaf jarg1_, long jarg2, StringStringMap jarg2_);
  /**
   * jarg2 is to_location.swigValue(), for example 3 for BC_CONVERSATION.
   */
  public static final native void BreadLoaf_dropACrumb(long jarg1, BreadLoaf jarg1_, int jarg2);
  public static final native void BreadLoaf_dropACrumbWithExtraKeyValue(long jarg1, BreadLoaf jarg1_, int jarg2, String jarg3, String jarg4);
  public static final native void BreadLoaf_pushStateAndDrop(long jarg1, BreadLoaf jarg1_, int jarg2);
  public static final native void BreadLoaf_pushStateAndDropWithExtraKeyValue(long jarg1, BreadLoaf jarg1_, int jarg2, String jarg3, String jarg4);
  public static final native void BreadLoaf_popState(long jarg1, BreadLoaf jarg1_);
  public static final native boolean BreadLoaf_hasPrevLocation(long jarg1, BreadLoaf jarg1_);
  /**
   * Returns the raw int that BreadLoaf.prevLocation converts with UILocation.swigToEnum.
   */
  public static final native int BreadLoaf_prevLocation(long jarg1, BreadLoaf jarg1_);

  /**
   * Called only from BreadLoaf.delete() while that wrapper still owns the object.
   */
  public static final native void delete_BreadLoaf(long jarg1);
}
