/*
 * Shows the feed composer dialog under the tag "__fragment_feed_picker__" and routes media-picker
 * results either to that dialog or to the PostPublisher. showComposerFragment removes any composer
 * already attached and builds a new FeedComposeDialog from either a media result or a web link and
 * caption. It shows the dialog at once if the host reports it is post-resumed; otherwise it parks
 * the dialog in pendingFragment until the host calls onPostResume. onMediaPicked dispatches picked
 * media by request tag, and handleMediaResult publishes it.
 */
package com.prisatro.app.social;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.prisatro.app.social.gallerypost.PostPublisher;
import com.prisatro.app.social.media_picker.BaseComposerFragment;
import com.prisatro.app.social.media_picker.FeedComposeDialog;
import com.prisatro.call_base.social.media_picker.MediaResult;
import com.prisatro.util.Log;

/**
 * Composer logic shared by activities that host the feed composer.
 */
public class FeedComposerController {

    private static final String TAG = "Tango." + FeedComposerController.class.getSimpleName();
    private PostPublisher feedProvider;
    private PostResumeChecker resumeChecker;
    /**
     * Fragment to show once the activity is post-resumed
     */
    private BaseComposerFragment pendingFragment = null;
    private FragmentManager fragmentManager;

    public FeedComposerController(@NonNull FragmentManager fragmentManager, @NonNull PostPublisher feedProvider, @NonNull PostResumeChecker resumeChecker) {
        this.feedProvider = feedProvider;
        this.resumeChecker = resumeChecker;
        this.fragmentManager = fragmentManager;
    }

    /**
     * The host must call this after its post-resume step. Any composer attached in the meantime is
     * removed in the same transaction, so only one exists under the tag, and pendingFragment is
     * cleared so the parked dialog is shown once.
     */
    public void onPostResume() {
        if (pendingFragment != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            BaseComposerFragment attached = findFeedPicker();
            if (attached != null) {
                fragmentTransaction.remove(attached);
            }
            pendingFragment.show(fragmentTransaction, "__fragment_feed_picker__");
            pendingFragment = null;
        }
    }

    /**
     * Only an errorCode of zero publishes: the result goes to the publisher with the optional
     * listener, and true is returned. Any other code ends the publish flow through the publisher's
     * callback and returns false.
     */
    public boolean handleMediaResult(String tag, MediaResult result, @Nullable SocialFeedsProvider.PostActionListener postActionListener) {
        if (result.errorCode != 0) {
            feedProvider.getCallback().onPublishFinished();
            return false;
        } else {
            // Send the attachment!
            feedProvider.publish(result, postActionListener);
            return true;
        }
    }

    public void onMediaPicked(String tag, MediaResult result) {
        if (result.errorCode == 0) {

            // Both feed request tags hand the picked media to the composer already attached; if
            // none is attached, the result is dropped.
            if ("__request_feed__".equals(tag)
                    || "__request_feed__by__photo_share_from_external_app".equals(tag)) {
                // The user picked a photo or video from the photo library;
                // hand it to the open composer fragment
                if (findFeedPicker() != null) {
                    findFeedPicker().handleResult(result);
                }
            } else if (tag.equals("__request_feed__by__notification__center__")) {
                // A null URL and a null description make showComposerFragment build the dialog
                // from this result.
                showComposer(null, result, null);
            }

        } else if (result.errorCode == 2) {
            feedProvider.getCallback().onPublishFinished();
        }
    }

    private boolean isPostResumed() {
        return resumeChecker.isPostResumed();
    }

    public void showComposer(String preloadedUrl, MediaResult result, String description) {
        showComposerFragment("__request_feed__", preloadedUrl, result, description);
    }

    public void showComposerFromExternalApp(String preloadedUrl, MediaResult result, String description) {
        showComposerFragment("__request_feed__by__photo_share_from_external_app", preloadedUrl, result, description);
    }

    public void showComposerFragment(String tag, String preloadedUrl, MediaResult result, String description) {
        Log.v(TAG, "showComposerFragment");
        BaseComposerFragment fragment = findFeedPicker();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (fragment != null) {
            Log.v(TAG, "showComposerFragment: fragment != null, fragmentTransaction.remove(fragment)");
            fragmentTransaction.remove(fragment);
        }
        
        // TextUtils.isEmpty is true for null or empty text, so the result-based dialog is built
        // only when both URL and description are empty. For example, showComposer(null, r, null)
        // gets a dialog for r, while showComposer(null, r, "hi") gets a web-link dialog and r is
        // not passed on.
        if (TextUtils.isEmpty(preloadedUrl) && TextUtils.isEmpty(description)) {
            Log.v(TAG, "showComposerFragment: fragment = SocialFeedMultipleComposerFragment.newInstance(requestId, result)");
            fragment = FeedComposeDialog.newInstanceWithResult(tag, result);
        } else {
            Log.v(TAG, "showComposerFragment: fragment = SocialFeedMultipleComposerFragment.newInstance(requestId, webLinkUrl, caption)");
            fragment = FeedComposeDialog.newInstanceWithWebLink(tag, preloadedUrl, description);
        }
        
        // When the host is not post-resumed, the transaction built above is never committed, and
        // the new dialog replaces any earlier parked one; onPostResume repeats the removal in its
        // own transaction.
        if (isPostResumed()) {
            Log.v(TAG, "showComposerFragment: isResumedCustom()");
            fragment.show(fragmentTransaction, "__fragment_feed_picker__");
            pendingFragment = null;
        } else {
            Log.v(TAG, "showComposerFragment: isResumedCustom() == false");
            // we can't commit now because the activity isn't resumed.
            pendingFragment = fragment;
        }
    }

    public BaseComposerFragment findFeedPicker() {
        // Anything stored under the composer tag must be a BaseComposerFragment for this cast; the
        // result is null when nothing is attached.
        return (BaseComposerFragment)fragmentManager.findFragmentByTag("__fragment_feed_picker__");
    }

    /**
     * The host supplies this so the controller can tell whether it may show a fragment now.
     */
    public static interface PostResumeChecker {
        boolean isPostResumed();
    }
}
