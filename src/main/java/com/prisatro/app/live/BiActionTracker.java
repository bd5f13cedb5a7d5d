/*
 * Turns each activity update into at most one BIAction or null, tracking state 0 (initial), 1
 * (started), 2 (paused) and 3 (stopped).
 */
package com.prisatro.app.live;

import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.prisatro.corefacade.live.BIAction;

public class BiActionTracker {
	private int state = 0;

	@Nullable
	public BIAction nextAction(boolean isActive, int keyCode, boolean finishRequested) {
		if (isActive) {
			if (state == 0 || state == 3) {
				state = 1;
				return BIAction.Start;
			} else if (state == 2) {
				state = 1;
				return BIAction.Resume;
			}
		} else if (state != 3) { // not stopped yet
			// Stop wins over Pause, so a back key from state 0 or 2 stops directly.
			if (finishRequested || keyCode == KeyEvent.KEYCODE_BACK) {
				state = 3;
				return BIAction.Stop;
			} else if (state == 1) {
				state = 2;
				return BIAction.Pause;
			}
		}
		return null;
	}
}
