/*
 * Wraps a native text style holding a colour, a size and a bold flag. It is created with up to
 * three arguments and read or written through getters and setters that go straight to the native
 * fields. Color and TextSize map to native ints: setters send swigValue(), and getters convert
 * back with swigToEnum, which throws IllegalArgumentException for an int no constant carries.
 * Every public constructor creates a native object owned by this wrapper.
 */
package com.prisatro.corefacade.tc;

public class TCTextStyle {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TCTextStyle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TCTextStyle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        tcJNI.delete_TCTextStyle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public enum Color {
    BLACK(0),
    GRAY(1),
    BLUE(2),
    YELLOW(3),
    ORANGE(4),
    GREEN(5),
    RED(6),
    /**
     * Alias constants copy another constant's value: DEFAULT and MIN are 0 and MAX is 6, so
     * swigToEnum returns BLACK or RED for those ints, never the alias.
     */
    DEFAULT(BLACK),
    MIN(BLACK),
    MAX(RED);

    public final int swigValue() {
      return swigValue;
    }

    public static Color swigToEnum(int swigValue) {
      Color[] swigValues = Color.class.getEnumConstants();
      // Example: 6 lands at index 6, which is RED with value 6, so RED is returned without
      // scanning.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Color swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Color.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Color() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private Color(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private Color(Color swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  public enum TextSize {
    /**
     * Values start at 2, so positions and values differ: swigToEnum(2) finds LARGE at index 2 with
     * value 4, fails the fast path, and the scan returns SMALL before it reaches MIN.
     */
    SMALL(2),
    MEDIUM(3),
    LARGE(4),
    MIN(SMALL),
    MAX(LARGE);

    public final int swigValue() {
      return swigValue;
    }

    public static TextSize swigToEnum(int swigValue) {
      TextSize[] swigValues = TextSize.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (TextSize swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + TextSize.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private TextSize() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private TextSize(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private TextSize(TextSize swigEnum) {
      // Sets the counter just past the copied value, so a later constant without a value would
      // follow it.
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  public TCTextStyle(Color colorId, TextSize size, boolean isBold) {
    // The shorter constructors below leave the omitted trailing arguments for the native side to
    // supply.
    this(tcJNI.new_TCTextStyle__SWIG_0(colorId.swigValue(), size.swigValue(), isBold), true);
  }

  public TCTextStyle(Color colorId, TextSize size) {
    this(tcJNI.new_TCTextStyle__SWIG_1(colorId.swigValue(), size.swigValue()), true);
  }

  public TCTextStyle(Color colorId) {
    this(tcJNI.new_TCTextStyle__SWIG_2(colorId.swigValue()), true);
  }

  public TCTextStyle() {
    this(tcJNI.new_TCTextStyle__SWIG_3(), true);
  }

  public void setColorId(Color value) {
    tcJNI.TCTextStyle_colorId_set(swigCPtr, this, value.swigValue());
  }

  public Color getColorId() {
    // Throws IllegalArgumentException if the native field holds an int that matches no Color
    // value.
    return Color.swigToEnum(tcJNI.TCTextStyle_colorId_get(swigCPtr, this));
  }

  public void setSize(TextSize value) {
    tcJNI.TCTextStyle_size_set(swigCPtr, this, value.swigValue());
  }

  public TextSize getSize() {
    return TextSize.swigToEnum(tcJNI.TCTextStyle_size_get(swigCPtr, this));
  }

  public void setIsBold(boolean value) {
    tcJNI.TCTextStyle_isBold_set(swigCPtr, this, value);
  }

  public boolean getIsBold() {
    return tcJNI.TCTextStyle_isBold_get(swigCPtr, this);
  }

}
