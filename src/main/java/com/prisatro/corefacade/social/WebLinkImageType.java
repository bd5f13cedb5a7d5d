/*
 * Lists the image sizes a web link can show, with int codes used across the native interface. Each
 * constant takes SwigNext.next++, so codes run 0 to 2 in order.
 */
package com.prisatro.corefacade.social;

public enum WebLinkImageType {
	WebLinkImageTypeNoImage(SwigNext.next++),
	WebLinkImageTypeSmall(SwigNext.next++),
	WebLinkImageTypeLarge(SwigNext.next++);
	private static class SwigNext {
		private static int next = 0;
	}

	public final int swigValue() {
		return swigValue;
	}


	/**
	 * Uses the array position when it matches the code, e.g. 1 gives WebLinkImageTypeSmall.
	 * Otherwise it scans every constant, and it throws IllegalArgumentException for unmatched
	 * codes such as 3.
	 */
	public static WebLinkImageType swigToEnum(int swigValue) {
		WebLinkImageType[] swigValues = WebLinkImageType.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (WebLinkImageType swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + WebLinkImageType.class + " with value " + swigValue);
	}

	private WebLinkImageType() {
		this.swigValue = SwigNext.next++;
	}

	/**
	 * Resetting next to value+1 keeps any following implicitly numbered constant sequential.
	 */
	private WebLinkImageType(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	private WebLinkImageType(WebLinkImageType swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;
}
