/*
 * Answers LogcatDumper's enable check by calling native code each time, caching nothing.
 */
package com.prisatro.util;

public class SocLogcatDumperController implements LogcatDumper.LogcatDumperController {
	private static native boolean nativeLogcatDumperEnabled();

	public boolean logcatDumperEnabled() {
		return nativeLogcatDumperEnabled();
	}
}
