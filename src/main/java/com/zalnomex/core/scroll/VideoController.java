/*
 * Playback control contract with play, automatic pause and a playing-state query.
 */
package com.zalnomex.core.scroll;

public interface VideoController {
	void autoPause();

	void play();

	boolean isPlaying();
}
