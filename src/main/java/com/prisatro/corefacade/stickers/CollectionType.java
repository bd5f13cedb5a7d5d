/*
 * Type-safe enumeration of three collection kinds, each holding an int code that native calls
 * receive. The constants number themselves 0, 1 and 2 through a static counter, in declaration
 * order. swigToEnum turns a code back into its constant.
 */
package com.prisatro.corefacade.stickers;

public final class CollectionType {
  public final static CollectionType eCollectionTypeAll = new CollectionType("eCollectionTypeAll");
  public final static CollectionType eCollectionTypeStickersOnly = new CollectionType("eCollectionTypeStickersOnly");
  public final static CollectionType eCollectionTypeSurprisesOnly = new CollectionType("eCollectionTypeSurprisesOnly");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Index lookup is tried first and succeeds whenever codes match array positions, so code 1 gives
   * eCollectionTypeStickersOnly. Otherwise the array is scanned, and a code such as 3 or -1 throws
   * IllegalArgumentException.
   */
  public static CollectionType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + CollectionType.class + " with value " + swigValue);
  }

  private CollectionType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private CollectionType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private CollectionType(String swigName, CollectionType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * The array order matches the codes, which lets the index lookup in swigToEnum succeed.
   */
  private static CollectionType[] swigValues = { eCollectionTypeAll, eCollectionTypeStickersOnly, eCollectionTypeSurprisesOnly };
  /**
   * This initializer runs after the constants above are built, so they count up from the default 0
   * and the counter is then reset to 0.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
