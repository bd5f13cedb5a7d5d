/*
 * Adapts an external-platform message carrying a video or an image for the conversation list and
 * media views. Construction and setMessage both run initialize, which picks the action info for
 * this platform and reads the forwardable flag from the message's external info. The title is the
 * message text, and video messages get a cached minutes-and-seconds subtitle. getMediaType maps
 * the message type to a MediaKind, and forwarding by SMS is refused.
 */
package com.prisatro.app.model.tc;

import android.content.Context;

import com.prisatro.app.R;
import com.prisatro.app.fragment.ConversationListFragment.ConversationListMode;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.corefacade.tc.TCDataExternalActionInfo;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.xmpp.SessionMessages.ConversationMessageType;
import com.prisatro.xmpp.SessionMessages.ExternalActionPlatformType;

public class ExternalMessageWrapper extends MessageWrapper implements MediaMessage {
    private boolean forwardable;
    /**
     * Holds the chosen action info. It stays null when no entry targets Android or any platform.
     */
    private TCDataExternalActionInfo actionInfo = null;
    private String thumbnailPath;
    /**
     * durationText and shortDurationText are cached separately because each uses its own template.
     */
    private String durationText;
    private String shortDurationText;

    public ExternalMessageWrapper(TCDataMessage message) {
        super(message);
        if (message.getExternalMessageInfo() != null) {
            // The thumbnail path is read here only, so setMessage keeps the path taken from the
            // first message.
            this.thumbnailPath = message.getExternalMessageInfo().getPreviewThumbnailUrl();
        }
        initialize();
    }

    @Override
    public void setMessage(TCDataMessage message) {
        // The base call must come first so that initialize reads the new message.
        super.setMessage(message);
        initialize();
    }

    /**
     * Runs from both the constructor and setMessage so the action info and forwardable flag follow
     * the message currently held.
     */
    private final void initialize() {
        selectActionInfo();
        forwardable = message.getExternalMessageInfo().getIsForwardable();
    }

    /**
     * Selects the action info for EXTERNAL_ACTION_PLATFORM_ANDROID first and falls back to the one
     * for EXTERNAL_ACTION_PLATFORM_ANY
     */
    private void selectActionInfo() {
        // Two passes make an EXTERNAL_ACTION_PLATFORM_ANDROID entry win over an
        // EXTERNAL_ACTION_PLATFORM_ANY entry regardless of vector order, and within a pass the
        // first match wins. Entries without a platform are skipped, and if neither is found
        // actionInfo is null.
        final int count = (int) message.getExternalMessageInfo().getActionInfo().size();

        for (int i = 0; i < count; ++i) {
            TCDataExternalActionInfo ai = message.getExternalMessageInfo().getActionInfo().get(i);

            if (ai.hasPlatform() && ai.getPlatform() == ExternalActionPlatformType.EXTERNAL_ACTION_PLATFORM_ANDROID) {
                this.actionInfo = ai;
                return;
            }
        }

        for (int i = 0; i < count; ++i) {
            TCDataExternalActionInfo ai = message.getExternalMessageInfo().getActionInfo().get(i);

            if (ai.hasPlatform() && ai.getPlatform() == ExternalActionPlatformType.EXTERNAL_ACTION_PLATFORM_ANY) {
                this.actionInfo = ai;
                return;
            }
        }

        this.actionInfo = null;
    }

    @Override
    public String getTitle(boolean unread, ConversationListMode mode) {
        return message.getText();
    }

    /**
     * Get the formatted duration
     */
    public String getDurationText() {
        if (durationText == null) {
            durationText = formatDuration(R.string.tc_duration_format_one_digit);
        }
        return durationText;
    }

    /**
     * Get the formatted short duration
     */
    public String getShortDurationText() {
        if (shortDurationText == null) {
            // Uses the short template with the same minutes and seconds, and gives the same empty
            // result for zero.
            shortDurationText = formatDuration(R.string.tc_duration_short_format_one_digit);
        }
        return shortDurationText;
    }

    private String formatDuration(int templateResId) {
        String durationFormat = TangoApplication.getInstance().getApplicationContext().getString(templateResId);
        // Here getDuration is read as whole seconds. Example: 75 gives 1 minute and 15 seconds,
        // and 0 gives an empty string instead of a formatted zero.
        int minutes = message.getDuration() / 60;
        int seconds = message.getDuration() % 60;

        if (minutes == 0 && seconds == 0) {
            return "";
        } else {
            return String.format(durationFormat, minutes, seconds);
        }
    }

    @Override
    public String getSubtitle(Context context, boolean unread) {
        // For a failed, unread message the base subtitle is returned instead of a duration.
        if (message.isStatusError() && unread) {
            return super.getSubtitle(context, unread);
        }
        // Only EXTERNAL_MESSAGE_WITH_VIDEO, which getMediaType reports as video, shows a duration.
        if (message.getType() != ConversationMessageType.EXTERNAL_MESSAGE_WITH_VIDEO) {
            return "";
        }
        return getDurationText();
    }

    /**
     * Get the selected action info.
     */
    public TCDataExternalActionInfo getActionInfo2() {
        // May be null, so callers must handle the case where selectActionInfo found no matching
        // entry.
        return actionInfo;
    }

    @Override
    public String getSmsBody() {
        // Throwing makes the base hasSmsBody return false for these messages.
        throw new IllegalStateException("getSmsBodyForForwarding: forwarding not possible for this type of message");
    }

    @Override
    public String getThumbnailPath() {
        return thumbnailPath;
    }

    @Override
    public MediaKind getMediaType() {
        // Only EXTERNAL_MESSAGE_WITH_VIDEO and EXTERNAL_MESSAGE_WITH_IMAGE map to a media kind, and
        // any other type throws.
        if (message.getType() == ConversationMessageType.EXTERNAL_MESSAGE_WITH_VIDEO) {
            return MediaKind.VIDEO;
        } else if (message.getType() == ConversationMessageType.EXTERNAL_MESSAGE_WITH_IMAGE) {
            return MediaKind.PICTURE;
        } else {
            throw new IllegalStateException("Invalid type. Should be video or image");
        }
    }
}
