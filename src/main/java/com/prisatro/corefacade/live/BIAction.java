/*
 * Four actions whose int codes cross to native code: swigValue gives a constant's code and
 * swigToEnum maps a code back. No constant names a value, so codes count up from 0: Start 0, Stop
 * 1, Pause 2, Resume 3.
 */
package com.prisatro.corefacade.live;

public enum BIAction {
	Start,
	Stop,
	Pause,
	Resume;

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * Tries the code as an array index first, which succeeds whenever codes equal positions, then
	 * scans all constants. An unknown code such as -1 or 4 throws IllegalArgumentException.
	 */
	public static BIAction swigToEnum(int swigValue) {
		BIAction[] swigValues = BIAction.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (BIAction swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + BIAction.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private BIAction() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private BIAction(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private BIAction(BIAction swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	/**
	 * The counter lives in a nested class because an enum constructor may not read the enum's own
	 * non-constant static fields.
	 */
	private static class SwigNext {
		private static int next = 0;
	}
}
