/*
 * Lists the picture formats with int codes used across the native interface. Each constant takes
 * SwigNext.next++, so the codes run 0 to 3 in declaration order.
 */
package com.prisatro.corefacade.social;

public enum SupportedPicType {
	SupportedPicTypeNotSupport(SwigNext.next++),
	SupportedPicTypeJPG(SwigNext.next++),
	SupportedPicTypePNG(SwigNext.next++),
	SupportedPicTypeBMP(SwigNext.next++);
	/**
	 * The counter lives in a nested class because enum constructors may not read the enum's own
	 * non-constant static fields.
	 */
	private static class SwigNext {
		private static int next = 0;
	}

	public final int swigValue() {
		return swigValue;
	}


	/**
	 * Indexes the constants array directly when the code matches its position, e.g. 2 gives
	 * SupportedPicTypePNG. Otherwise it scans all constants, and it throws for codes such as -1 or
	 * 4.
	 */
	public static SupportedPicType swigToEnum(int swigValue) {
		SupportedPicType[] swigValues = SupportedPicType.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (SupportedPicType swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + SupportedPicType.class + " with value " + swigValue);
	}

	private SupportedPicType() {
		this.swigValue = SwigNext.next++;
	}

	/**
	 * Setting next to value+1 lets a later constant without an explicit code continue from this
	 * one.
	 */
	private SupportedPicType(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	private SupportedPicType(SupportedPicType swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;
}
