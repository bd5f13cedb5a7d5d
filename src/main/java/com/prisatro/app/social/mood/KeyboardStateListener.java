package com.prisatro.app.social.mood;

/**
 * KeyboardStateListener is notified about soft (aka software) keyboard and MoodComposer input states changes
 */
public interface KeyboardStateListener {
    /**
     * Called when an open soft keyboard or MoodComposer is shown or hidden
     *
     * @param isKeyboardVisible true if keyboard is visible
     * @param isMoodComposerVisible true if MoodComposer is visible
     */
    void onKeyboardStateChanged(boolean isKeyboardVisible, boolean isMoodComposerVisible);
}
