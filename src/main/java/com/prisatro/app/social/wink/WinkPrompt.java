/*
 * An enum singleton holding prompt flow state: the current PromptState step, a user id and a
 * shown-times count. All three are loaded from GlobalPreferences when INSTANCE is first
 * initialized.
 */
package com.prisatro.app.social.wink;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.prisatro.app.util.GlobalPreferences;
import com.prisatro.util.Log;

import java.util.EnumSet;

public enum WinkPrompt {
    INSTANCE;

    private static final String TAG = WinkPrompt.class.getSimpleName();

    /**
     * Each key is the enum's simple name, a colon, and a fixed suffix.
     */
    private static final String keyPromptShownTimes = TAG + ":key_prompt_shown_times";
    private static final String keyPromptFlowStep = TAG + ":key_prompt_flow_step";
    private static final String keyPromptUserId = TAG + ":key_prompt_user_id";
    private int shownTimes;

    public enum PromptState {
        INITIAL,
        WINK_CLICKED,
        WINK_SENT,
        CHAT_CLICKED,
        CHAT_ENTERED,
        CHAT_REQUEST_SENT,
        RETURNED_FROM_CHAT_TO_PROFILE,
    }
    private PromptState flowStep;
    private String promptUserId;

    private final EnumSet<PromptState> clickedSteps = EnumSet.of(PromptState.WINK_CLICKED, PromptState.CHAT_CLICKED);

    private final EnumSet<PromptState> sentSteps = EnumSet.of(PromptState.WINK_SENT, PromptState.RETURNED_FROM_CHAT_TO_PROFILE);

    WinkPrompt() {
        this.restoreState();
    }

    private void restoreState() {
        Log.d(TAG, "restoreState()");
        // The stored step is read by name, with INITIAL as the default. A stored string that names
        // no PromptState makes valueOf throw IllegalArgumentException, which aborts initialization
        // of the singleton.
        flowStep = PromptState.valueOf(GlobalPreferences.getString(keyPromptFlowStep, PromptState.INITIAL.name()));
        promptUserId = GlobalPreferences.getString(keyPromptUserId, null);
        shownTimes = GlobalPreferences.getInt(keyPromptShownTimes, 0);
        logState();
    }

    private void logState() {
        Log.d(TAG, "state:{%s, %s, %d}", "" + flowStep, promptUserId, shownTimes);
    }

    public interface Prompt {
        /**
         * EMPTY is a single shared Prompt with no members of its own.
         */
        Prompt EMPTY = new Prompt() {
        };
    }

    public static Prompt createPrompt(FragmentActivity activity) {
        return new Prompt() {
        };
    }

    public void onFlowStep(Prompt prompt, @NonNull PromptState newState, String newUserId) {
    }
}
