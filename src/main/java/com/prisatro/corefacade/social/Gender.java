/*
 * Maps native gender integers to Java constants and back through swigValue and swigToEnum.
 */
package com.prisatro.corefacade.social;

public enum Gender {
	/**
	 * Implicit numbering gives Unknown 0, Male 1, Female 2 and Both 3.
	 */
	Unknown,
	Male,
	Female,
	Both;

	public final int swigValue() {
		return swigValue;
	}

	public static Gender swigToEnum(int swigValue) {
		Gender[] swigValues = Gender.class.getEnumConstants();
		// Any value outside 0 to 3 fails both the index check and the scan, so it throws
		// IllegalArgumentException.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (Gender swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + Gender.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private Gender() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private Gender(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private Gender(Gender swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	private static class SwigNext {
		private static int next = 0;
	}
}
