package com.prisatro.app.social.notifications;

import android.text.TextUtils;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.call_base.social.profile.ProfileRequestBuilder;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.ProfileType;
import com.prisatro.corefacade.social.SocialCallBackDataType;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.util.Log;

import java.lang.ref.WeakReference;

/**
 * Encapsulate extracting data from callback data and filling the view
 * with the corresponding data
 */
class NotificationHeaderBinder {
    public final static String TAG = "com.prisatro.app.social.notifications.l";

    private final NotificationHeaderView headerView;
    // True while the sender's profile is awaited for the header.
    private boolean headerPending = false;
    private String senderId;
    private ProfileType userType;
    private String postUserId;
    private WeakReference<SocialCallBackDataType> callbackDataRef; // message
    private Profile currentProfile;
    private NotificationKind notificationType;
    private Profile replyProfile;
    private int requestId;
    private PostType postType;
    private String postDescription;
    private String postAuthorId;

    public NotificationHeaderBinder(NotificationHeaderView headerView) {
        this.headerView = headerView;
    }

    /**
     * A null post clears every post-derived field, so nothing carries over from an earlier bind.
     * This starts a two-step chain: the sender's profile fills the header, then the post author's
     * profile fills the event line.
     */
    void bind(SocialPost post, String senderId, String postAuthorId, NotificationKind notificationType, SocialCallBackDataType data) {
        if (post != null) {
            userType = post.userType();
            postUserId = post.userId();
            postType = NotificationKind.getPostType(post);
            postDescription = NotificationKind.getPostDescription(post);
        } else {
            userType = null;
            postUserId = null;
            postType = null;
            postDescription = null;
        }
        this.senderId = senderId;
        this.postAuthorId = postAuthorId;
        this.notificationType = notificationType;

        // Weak, so this binder does not keep the callback data alive. If the data is collected,
        // the chain stops after the header step.
        callbackDataRef = new WeakReference<>(data);

        headerPending = true;
        loadProfile(this.senderId);
    }

    private void loadProfile(String accountId) {
        ProfileRequestBuilder.forAccountId(accountId)
                .setRequestIdListener((requestId, profile) -> setRequestId(requestId, profile))
                .setProfileListener((profile, isSuccess) -> onProfileLoaded(profile, isSuccess))
                .setErrorListener(profile -> onProfileError(profile))
                .withRequestTag(ListenerHolder.fromView(headerView))
                .executeLocalFirst();
    }

    /**
     * Only the latest request id is kept. onProfileGot drops responses that carry any other id, so
     * results of an earlier bind are ignored.
     */
    private void setRequestId(int requestId, Profile profile) {
        this.requestId = requestId;
    }

    private void onProfileLoaded(Profile profile, boolean isSuccess) {
        onProfileGot(profile);
    }

    /**
     * The error profile takes the same path as a loaded one, so the header still shows something.
     */
    private void onProfileError(Profile profile) {
        Log.e(TAG, "DataHandler.onError: create a empty profile so that something is displayed.");
        onProfileGot(profile);
    }

    private void onProfileGot(Profile profile) {
        if (requestId != profile.requestId()) {
            Log.w(TAG, String.format("onProfileGot: Skipped request. mRequestId:%d profile.requestId:%d",
                    requestId, profile.requestId()));
            return;
        }

        // headerPending decides which step a response belongs to: sender while true, post author
        // after that.
        if (headerPending) {
            // The sender's profile fills the header, then the post author's profile is requested.
            if (TextUtils.equals(profile.userId(), senderId)) {
                currentProfile = profile;
                headerView.setAvatar(currentProfile);

                final String displayName = ProfileNames.getDisplayName(currentProfile);
                applyHeaderText(displayName, notificationType);

                SocialCallBackDataType callbackData = callbackDataRef.get();
                // If the data is gone, headerPending stays true, the click listener is not updated
                // and the author profile is never requested.
                if (callbackData == null) {
                    TangoUtils.assertOnlyWhenNonProduction(false, "onProfileGot: socialCallBackDataType is null.");
                } else {
                    AvatarHeaderLayout.AvatarClickListener listener = headerView.getAvatarClickListener();
                    // notificationType must be non-null here, because its logName is read.
                    listener.setReplyInfo(callbackData.messageId(), senderId, notificationType,
                            notificationType.logName, postType, postDescription);

                    // Cleared before the second request, so the author's response goes to the else
                    // branch below.
                    headerPending = false;
                    loadProfile(postAuthorId);
                }
            } else {
                Log.e(TAG, String.format("onProfileGot: header not updated.\nmSenderId:%s profile.userId:%s",
                        senderId, profile.userId()));
            }
        } else {
            if (TextUtils.equals(profile.userId(), postAuthorId)) {
                replyProfile = profile;
                updateEvent(callbackDataRef, postUserId, notificationType, replyProfile);
            } else {
                Log.w(TAG, String.format("onProfileGot: message not set.\nmPostAuthorId:%s profile.userId:%s",
                        postAuthorId, profile.userId()));
                // On a mismatch the event text is cleared, so no earlier text stays visible.
                headerView.setEvent("");
            }

        }
    }

    private void updateEvent(WeakReference<SocialCallBackDataType> callbackDataRef, String postUserId, NotificationKind type, Profile replyProfile) {
        // Channel posts show no event text.
        if (userType == ProfileType.ProfileTypeChannel) {
            headerView.setEvent("");
        } else {
            final SocialCallBackDataType callbackData = callbackDataRef.get();
            if (callbackData == null) {
                // If the callback data was collected, the event text is left as it is.
                return;
            }
            final String divider = null;
            String message = type.formatEvent(headerView.getContext(), callbackData, replyProfile, divider);
            headerView.setEvent(message);
        }
    }

    private void applyHeaderText(String displayName, NotificationKind type) {
        if (type == NotificationKind.BIRTHDAY_REMINDER) {
            // Birthday reminders show the username inside the header template
            String header = headerView.getContext().getString(R.string.nc_birthday_hdr_tmpl, displayName);
            // The birthday template text is allowed 2 lines; plain names are allowed 3.
            headerView.setUsername(header, 2);
        } else {
            // For other notification kinds, just display username in the header view
            headerView.setUsername(displayName, 3);
        }
    }
}
