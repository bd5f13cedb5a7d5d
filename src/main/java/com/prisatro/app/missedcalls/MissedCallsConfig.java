/*
 * Turns raw values read through SettingsStore into typed missed-call notification parameters,
 * using hard-coded defaults when a key is missing or unrecognised. createTestConfig is the entry
 * point. It builds a TangoUserTestConfig for TYPE_TANGO_USER peers and a TangoOutTestConfig for
 * every other peer type. Both builders call resolveActions, which takes the content and button
 * actions from settings. It replaces actions the contact cannot perform with fallbacks and reports
 * any change through MissedCallsLogger. Nested enums map setting strings to declined-call
 * behaviours, priorities and actions with their resource ids.
 */
package com.prisatro.app.missedcalls;

import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import com.prisatro.VideoCapture.VideoCaptureRaw;
import com.prisatro.app.R;
import com.prisatro.app.R.drawable;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.missedcalls.configuration.TangoOutTestConfig;
import com.prisatro.app.missedcalls.configuration.TangoUserTestConfig;
import com.prisatro.app.missedcalls.configuration.TestConfig;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactType;
import com.prisatro.util.Log;

public class MissedCallsConfig {

    /**
     * Read afresh by every getter; nothing is cached, so a changed value is seen on the next call.
     */
    private final SettingsStore settings;

    public MissedCallsConfig(SettingsStore settings) {
        this.settings = settings;
    }

    /**
     * A missing key or a stored -1 means "not set": enabled, with explicitlySet false. Any other
     * value is enabled only when it equals 1, so 0 or 2 both give disabled but explicitly set.
     */
    public EnabledState getMissedCallsState() {
        int value = settings.getInt("missed_calls_M.enabled", -1);
        if (value == -1) {
            return new EnabledState(true, false);
        }
        return new EnabledState(value == 1, true);
    }

    /**
     * Same three-way decoding as getMissedCallsState, under the PSTN key.
     */
    public EnabledState getPstnState() {
        int value = settings.getInt("missed_pstn.enabled", -1);
        if (value == -1) {
            return new EnabledState(true, false);
        }
        return new EnabledState(value == 1, true);
    }

    public boolean isShowInOffline() {
        return settings.getBoolean("missed_calls_M.show_in_offline", false);
    }

    public int getMaxShowsPerDay() {
        return settings.getInt("missed_calls_M.max_shows_per_day", 3);
    }

    public int getMaxDismissInRow() {
        return settings.getInt("missed_calls_M.max_dismiss_in_row", 20);
    }

    /**
     * fromKey returns null for a missing or unknown string, and the result then falls back to
     * NOT_SHOW_AND_NOT_DISMISS.
     */
    public DeclinedCallBehaviour getDeclinedCallBehaviour() {
        DeclinedCallBehaviour behaviour = DeclinedCallBehaviour.fromKey(settings.getString("missed_calls_M.declined_call_behaviour", null));

        return behaviour != null ?
                behaviour : DeclinedCallBehaviour.defaultBehaviour;
    }

    /**
     * A missing or unknown key falls back to HIGH.
     */
    public NotificationPriority getNotificationPriority() {
        NotificationPriority prio = NotificationPriority.fromKey(settings.getString("missed_calls_M.notification_priority", null));

        return prio != null ?
                prio : NotificationPriority.defaultPriority;
    }

    /**
     * A missing or unknown key gives USER_PROFILE here and CHAT in getButtonAction.
     */
    private MissedCallAction getContentAction() {
        MissedCallAction action = MissedCallAction.fromKey(settings.getString("missed_calls_M.content_action", null));
        return action != null ? action : MissedCallAction.defaultContentAction;
    }

    private MissedCallAction getButtonAction() {
        MissedCallAction action = MissedCallAction.fromKey(settings.getString("missed_calls_M.button_action", null));
        return action != null ? action : MissedCallAction.defaultButtonAction;
    }

    /**
     * Resolve content and button actions.
     */
    private Pair<MissedCallAction, MissedCallAction> resolveActions(@Nullable Contact contact, CallLogReader.CallLogEntry entry,
                                                                    boolean checkVoiceAbility, boolean checkVideoAbility,
                                                                    MissedCallsLogger logger) {

        // For a null or non-Tango contact, settings and ability checks are skipped and nothing is
        // logged.
        if (contact == null || contact.getContactType() != ContactType.CONTACT_TYPE_TANGO) {
            // without a Tango contact the action for such notification is call back via PSTN
            // content action is PSTN, button action is none
            return new Pair<>(MissedCallAction.PSTN_CALL, MissedCallAction.NONE);
        }

        MissedCallAction originContent = getContentAction();
        MissedCallAction originButton = getButtonAction();
        MissedCallAction content = originContent;
        MissedCallAction button = originButton;

        // Two equal configured actions are never kept: both reset to USER_PROFILE and CHAT. For
        // example, both set to "chat" become USER_PROFILE and CHAT. Because the check at the end
        // compares against the original values, this reset alone logs an actions change.
        if (content == button) {
            content = MissedCallAction.defaultContentAction;
            button = MissedCallAction.defaultButtonAction;
        }

        // Video is checked before voice because a video fallback can produce VOICE_CALL, which the
        // voice check below may then replace.
        if (checkVideoAbility) {
            if (!MissedCallAction.canMakeVideoCall(contact)) {
                logger.logVideoImpossible(contact.getAccountId());

                Log.d("MissedCallsABHelper", "Video is NOT possible for [account]:" + contact.getDisplayName(AppServices.getInstance().getContactHelpService()));

                // Trace: content VIDEO_CALL with button CHAT gives content fallbackFromVideo(null)
                // = VOICE_CALL, and CHAT is kept. Content USER_PROFILE with button VIDEO_CALL
                // gives button fallbackFromVideo(USER_PROFILE) = VOICE_CALL.
                if (content == MissedCallAction.VIDEO_CALL) {
                    content = MissedCallAction.fallbackFromVideo(null);
                }
                // The button == content test keeps the two actions distinct after content has been
                // replaced.
                if (button == content || button == MissedCallAction.VIDEO_CALL) {
                    button = MissedCallAction.fallbackFromVideo(content);
                }
            } else {
                Log.d("MissedCallsABHelper", "Video is possible for [account]:" + contact.getDisplayName(AppServices.getInstance().getContactHelpService()));
            }
        } else {
            Log.d("MissedCallsABHelper", "Video ability checking is disabled");
        }

        if (checkVoiceAbility) {
            if (!MissedCallAction.canMakeVoiceCall(contact)) {
                logger.logVoiceImpossible(contact.getAccountId());

                Log.d("MissedCallsABHelper", "Voice is NOT possible for [account]:" + contact.getDisplayName(AppServices.getInstance().getContactHelpService()));

                // Trace: content VOICE_CALL becomes fallbackFromVoice(null) = USER_PROFILE. A
                // button of VOICE_CALL next to content USER_PROFILE becomes
                // fallbackFromVoice(USER_PROFILE) = CHAT.
                if (content == MissedCallAction.VOICE_CALL) {
                    content = MissedCallAction.fallbackFromVoice(null);
                }
                if (button == content || button == MissedCallAction.VOICE_CALL) {
                    button = MissedCallAction.fallbackFromVoice(content);
                }
            } else {
                Log.d("MissedCallsABHelper", "Voice is possible for [account]:" + contact.getDisplayName(AppServices.getInstance().getContactHelpService()));
            }
        } else {
            Log.d("MissedCallsABHelper", "Voice ability checking is disabled");
        }

        // Compares against the values read from settings; reference comparison is exact for enum
        // constants.
        if (content != originContent || button != originButton) {
            Log.d("MissedCallsABHelper", "Notification actions has been changed. [content]:" + originContent + "->" + content + " [button]:" + originButton + "->" + button);
            logger.logNotificationActionsChanged(contact.getAccountId(), originContent, originButton, content, button);
        }

        return Pair.create(content, button);
    }

    /**
     * 1, the default, enables the check; any other stored number disables it.
     */
    private boolean isVoiceAbilityCheckEnabled() {
        return settings.getInt("missed_calls_M.check_voice_ability", 1) == 1;
    }

    public boolean isVideoAbilityCheckEnabled() {
        return settings.getInt("missed_calls_M.check_video_ability", 1) == 1;
    }

    /**
     * Reads every setting fresh, then resolves actions with both ability checks as configured.
     */
    private TestConfig buildUserTestConfig(MissedCallNotification missedCallNotification, MissedCallsLogger logger) {

        EnabledState missedCallsEnabledState = getMissedCallsState();
        int maxShowPerDay = getMaxShowsPerDay();
        int maxDismissInRow = getMaxDismissInRow();
        boolean showInOffline = isShowInOffline();
        boolean checkVoiceAbility = isVoiceAbilityCheckEnabled();
        boolean checkVideoAbility = isVideoAbilityCheckEnabled();
        DeclinedCallBehaviour declinedCallBehaviour = getDeclinedCallBehaviour();
        NotificationPriority notificationPriority = getNotificationPriority();

        Pair<MissedCallAction, MissedCallAction> actionPair = resolveActions(missedCallNotification.contact, missedCallNotification.call,
                checkVoiceAbility, checkVideoAbility, logger);

        MissedCallAction contentAction = actionPair.first;
        MissedCallAction buttonAction = actionPair.second;

        return new TangoUserTestConfig(missedCallsEnabledState, maxShowPerDay, maxDismissInRow, showInOffline,
                checkVoiceAbility, checkVideoAbility, declinedCallBehaviour, notificationPriority,
                contentAction, buttonAction, null);
    }

    public TestConfig createTestConfig(MissedCallNotification missedCallNotification, MissedCallsLogger logger) {
        TestConfig config;

        // Every peer type other than TYPE_TANGO_USER goes to the outbound builder.
        switch (missedCallNotification.getPeerType()) {
            case TYPE_TANGO_USER:
                config = buildUserTestConfig(missedCallNotification, logger);
                break;
            default:
                config = buildOutTestConfig(missedCallNotification, logger);
                break;
        }

        Log.d("MissedCallsABHelper", "[Test config]:" + config);

        return config;
    }

    /**
     * Both ability checks are passed as false, so only the non-Tango shortcut and the equal-action
     * reset can apply. The declined behaviour is always the default here and is not read from
     * settings.
     */
    private TestConfig buildOutTestConfig(MissedCallNotification missedCallNotification, MissedCallsLogger logger) {

        EnabledState pstnEnabledState = getPstnState();
        NotificationPriority notificationPriority = getNotificationPriority();

        Pair<MissedCallAction, MissedCallAction> actionPair = resolveActions(missedCallNotification.contact, missedCallNotification.call,
                false, false, logger);

        MissedCallAction contentAction = actionPair.first;
        MissedCallAction buttonAction = actionPair.second;

        return new TangoOutTestConfig(pstnEnabledState, notificationPriority,
                contentAction, buttonAction,
                DeclinedCallBehaviour.defaultBehaviour, null, getPstnShowInterval(), getPstnShowMax());
    }

    /**
     * Defaults are 15 here and 3 in getPstnShowMax.
     */
    private int getPstnShowInterval() {
        return settings.getInt("missed_pstn.show_interval", 15);
    }

    private int getPstnShowMax() {
        return settings.getInt("missed_pstn.show_max", 3);
    }

    /**
     * Separates "enabled because nothing was set" from "explicitly enabled". equals and hashCode
     * cover both fields, so states that differ only in explicitlySet are unequal.
     */
    public static class EnabledState {
        private boolean mEnabled;
        private boolean explicitlySet;

        /**
         * The same as an unset value: enabled, not explicitly set.
         */
        public EnabledState() {
            this(true, false);
        }

        public EnabledState(boolean enabled, boolean explicitlySet) {
            mEnabled = enabled;
            this.explicitlySet = explicitlySet;
        }

        public boolean isEnabled() {
            return mEnabled;
        }

        public boolean isExplicitlySet() {
            return explicitlySet;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            final EnabledState that = (EnabledState) o;

            if (explicitlySet != that.explicitlySet) return false;
            if (mEnabled != that.mEnabled) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = (explicitlySet ? 1 : 0);
            result = 31 * result + (mEnabled ? 1 : 0);
            return result;
        }
    }

    /**
     * Each constant carries its settings key and a show flag and a dismiss flag; no constant sets
     * both to true.
     */
    public static enum DeclinedCallBehaviour {
        NOT_SHOW_AND_NOT_DISMISS("not_show_and_not_dismiss", false, false),
        SHOW_AND_NOT_DISMISS("show_and_not_dismiss", true, false),
        NOT_SHOW_AND_DISMISS("not_show_and_dismiss", false, true);

        public static final DeclinedCallBehaviour defaultBehaviour = NOT_SHOW_AND_NOT_DISMISS;

        private final String key;
        private final boolean show;
        private final boolean dismiss;

        private DeclinedCallBehaviour(String key, boolean show, boolean dismiss) {
            this.key = key;
            this.show = show;
            this.dismiss = dismiss;
        }

        @Override
        public String toString() {
            return key;
        }

        public boolean isShow() {
            return show;
        }

        public boolean isDismiss() {
            return dismiss;
        }

        /**
         * Linear scan over the constants' keys; a null or unknown argument returns null, which
         * callers replace with the default.
         */
        @Nullable
        public static DeclinedCallBehaviour fromKey(String key) {
            for (DeclinedCallBehaviour behaviour : values()) {
                if (behaviour.key.equals(key)) {
                    return behaviour;
                }
            }
            return null;
        }
    }

    /**
     * value is a public numeric level from 0 to 2. toString returns the settings key, so a logged
     * config shows "high" rather than HIGH.
     */
    public static enum NotificationPriority {
        DEF("default", 0),
        HIGH("high", 1),
        MAX("max", 2);

        public static final NotificationPriority defaultPriority = HIGH;

        public final int value;
        private final String key;

        private NotificationPriority(String key, int value) {
            this.key = key;
            this.value = value;
        }

        @Nullable public static NotificationPriority fromKey(String key) {
            for (NotificationPriority prio : values()) {
                if (prio.key.equals(key)) {
                    return prio;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return key;
        }
    }

    /**
     * A resource id of -1 marks "no resource": NONE has none, and PSTN_CALL has a title and
     * content but no button label or icon.
     */
    public static enum MissedCallAction {
        NONE("none", -1, -1, -1, -1),
        USER_PROFILE("user_profile", R.string.missedcalls_action_title_free_call_back, R.string.missedcalls_action_content_on_Tango, R.string.nc_action_view_profile, drawable.ic_home_navigation_contacts),
        CHAT("chat", R.string.missedcalls_action_title_chat, R.string.missedcalls_action_content_chat, R.string.tc_notification_action_send_message, drawable.ic_tc_notification_action_view),
        VOICE_CALL("voice_call", R.string.missedcalls_action_title_free_call_back, R.string.missedcalls_action_content_on_Tango, R.string.tc_notification_action_call, drawable.ic_audio_call_white),
        VIDEO_CALL("video_call", R.string.missedcalls_action_title_video_call, R.string.missedcalls_action_content_video_call, R.string.tc_video_call, drawable.ic_video_call_white),
        PSTN_CALL("pstn_call", R.string.missedcalls_action_title_pstn_call, R.string.missedcalls_action_content_pstn_call, -1, -1);

        private static final MissedCallAction defaultContentAction = USER_PROFILE;
        private static final MissedCallAction defaultButtonAction = CHAT;

        public final String key;

        public final int titleRes;
        public final int contentRes;
        public final int buttonRes;
        public final int iconRes;

        MissedCallAction(String key, int titleRes, int contentRes, int buttonRes, int iconRes) {
            this.key = key;
            this.titleRes = titleRes;
            this.contentRes = contentRes;
            this.buttonRes = buttonRes;
            this.iconRes = iconRes;
        }

        @Nullable
        public static MissedCallAction fromKey(@Nullable String key) {
            for (MissedCallAction action : values()) {
                if (action.key.equals(key)) {
                    return action;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return key;
        }

        /**
         * Checks run in order: the current user's registration, then a null contact, then the
         * peer's audio support. The first failure returns false.
         */
        private static boolean canMakeVoiceCall(Contact contact) {
            if (!AppServices.getInstance().getUserInfoService().isRegistered()) {
                Log.d("MissedCallsABHelper", "Current contact is not registered. Voice call impossible");
                return false;
            }
            if (contact == null) {
                return false;
            }
            if (!contact.supportsAudioCall(AppServices.getInstance().getContactHelpService())) {
                Log.d("MissedCallsABHelper", "Peer contact doesn't support voice call. Voice call impossible");
                return false;
            }
            return true;
        }

        /**
         * Besides the checks made for voice, video also needs at least one camera before the
         * peer's video support is checked.
         */
        private static boolean canMakeVideoCall(@Nullable Contact contact) {
            if (!AppServices.getInstance().getUserInfoService().isRegistered()) {
                Log.d("MissedCallsABHelper", "Current contact is not registered. Video call impossible");
                return false;
            }
            if (contact == null) {
                return false;
            }

            // check camera enable
            boolean cameraEnable = VideoCaptureRaw.getCameraCount() > 0;
            if (!cameraEnable) {
                Log.d("MissedCallsABHelper", "Current contact doesn't support video call. Video call impossible");
                return false;
            }
            // check supportsVideoCall
            if (!contact.supportsVideoCall(AppServices.getInstance().getContactHelpService())) {
                Log.d("MissedCallsABHelper", "Peer contact doesn't support video call. Video call impossible");
                return false;
            }
            return true;
        }
        /**
         * When current is already VOICE_CALL, a button cannot repeat it, so this returns
         * fallbackFromVoice(null) = USER_PROFILE; otherwise it returns VOICE_CALL.
         */
        private static MissedCallAction fallbackFromVideo(MissedCallAction current) {
            return current == VOICE_CALL ? fallbackFromVoice(null) : VOICE_CALL;
        }

        /**
         * Returns USER_PROFILE unless that would duplicate current, in which case it returns CHAT.
         */
        private static MissedCallAction fallbackFromVoice(MissedCallAction current) {
            return current == USER_PROFILE ? CHAT : USER_PROFILE;
        }
    }

    /**
     * Source of raw setting values; each caller passes its own default.
     */
    public interface SettingsStore {
        boolean getBoolean(String key, boolean defaultValue);
        String getString(String key, @Nullable String defaultValue);
        int getInt(String key, int defaultValue);
    }
}
