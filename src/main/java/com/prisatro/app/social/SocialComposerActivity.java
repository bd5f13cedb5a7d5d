/*
 * Receives share intents from other apps and opens the feed composer with the shared image or text
 * link, finishing when nothing usable arrives. onCreate builds the adapter context, a
 * PostPublisher and a FeedComposerController, then passes the launching intent to handleIntent.
 * handleIntent checks for a current user and registration before routing images to shareImages and
 * text to shareWebLink. Both paths go through the controller, which reports back through the
 * picker and publisher callbacks; a finished publish or a cancelled dialog ends the activity. A
 * static helper sets whether this activity's component is enabled, based on the availability of
 * two MultiApp entries.
 */
package com.prisatro.app.social;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.MainApplication;
import com.prisatro.app.MultiAppUtils;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.FeedContext;
import com.prisatro.app.social.feeds.web_link.IntentTextExtractor;
import com.prisatro.app.social.gallerypost.PostPublisher;
import com.prisatro.app.social.media_picker.BaseComposerFragment;
import com.prisatro.app.social.media_picker.FeedComposeDialog;
import com.prisatro.app.util.audio.DefaultFeedListener;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.social.galleryx.GallerySelectionMediaResult;
import com.prisatro.call_base.social.media_picker.MediaResult;
import com.prisatro.call_base.social.media_picker.MediaResultListener;
import com.prisatro.call_base.social.media_picker.PictureResult;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.social.FeedSource;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.util.Log;

import java.util.ArrayList;
import java.util.List;

@Breadcrumb(location = UILocation.BC_NONE)
public class SocialComposerActivity extends BaseActivity
    implements DialogInterface.OnCancelListener, PostPublisher.PublisherCallback, FeedComposeDialog.FeedComposeDialogComponent, MediaResultListener {
    /**
     * Built from the runtime class, so a subclass logs under its own name.
     */
    protected final String TAG = "Tango." + this.getClass().getSimpleName();

    /**
     * Handed to composer fragments through provideFeedAdapterContext; its toast manager also shows
     * the share confirmation.
     */
    private FeedAdapterContext composerHost;
    private FeedComposerController composerController;
    /**
     * The publisher gets this activity as its callback, so onPublishFinished closes the screen
     * once a post completes.
     */
    private PostPublisher composerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        composerHost = new FeedAdapterContext(this);
        composerHost.setMediaManager(new DefaultFeedListener());
        composerPresenter = new PostPublisher(this, this, getSupportFragmentManager());
        // The checker lets the controller ask whether post-resume has happened by delegating to
        // the activity's own isPostResumed.
        composerController = new FeedComposerController(getSupportFragmentManager(), composerPresenter, new FeedComposerController.PostResumeChecker() {
            @Override
            public boolean isPostResumed() {
                return SocialComposerActivity.this.isPostResumed();
            }
        });

        // The intent is handled only on first creation, so after recreation from saved state the
        // same share is not dispatched again. A false result means nothing was shared, and the
        // empty activity closes.
        if (savedInstanceState == null) {
            if (!handleIntent(getIntent())) {
                finish();
            }
        }
    }

    /**
     * Returns true only when a share was handed to the composer. A missing current user id shows a
     * failure toast and an unregistered user is only logged. An image type with no Uri, or any
     * other type with no text, also returns false. Example: type image/png with one EXTRA_STREAM
     * Uri returns true after shareImages.
     */
    private boolean handleIntent(Intent intent) {
        String type = intent.getType();
        String profileId = AppServices.getInstance().getProfileService().getCurrentUserId();
        if (TextUtils.isEmpty(profileId)) {
            Toast.makeText(this, R.string.share_fail_account_registered, Toast.LENGTH_SHORT).show();
        } else {

            if (!MainApplication.getInstance().isUserRegistered()) {
                Log.d(TAG, "handleIntent: ignoring, will show upgrade flow");
            } else {
                if (!TextUtils.isEmpty(type)
                        && type.startsWith("image/")) {
                    final List<Uri> uris = new ArrayList<>();

                    // Both the single form and the list form of EXTRA_STREAM are read, so the Uri
                    // is found whichever form the sender used; entries that are not Uris are
                    // dropped.
                    Parcelable uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (uri != null && uri instanceof Uri) {
                        uris.add((Uri) uri);
                    }
                    ArrayList<Parcelable> uriList = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                    if (uriList != null && uriList instanceof ArrayList) {
                        for (Parcelable parcelable : uriList) {
                            if (parcelable != null && parcelable instanceof Uri) {
                                uris.add((Uri) parcelable);
                            }
                        }
                    }

                    if (!uris.isEmpty()) {
                        AppServices.getInstance().getCoreLogger().logFromExternalAppSharePhotoClicked();
                        shareImages(uris);
                        return true;
                    } else {
                        Log.e(TAG, "handleIntent: null uri for image share");
                    }
                } else {
                    String link = IntentTextExtractor.getText(intent);
                    if (!TextUtils.isEmpty(link)) {
                        shareWebLink(Uri.parse(link));
                        return true;
                    } else {
                        Log.e(TAG, "empty weblink");
                    }
                }
            }
        }

        return false;
    }

    /**
     * Wraps the first Uri in a PictureResult with no caption that is not from the camera, then
     * opens the composer as an external-app share. Example: sharing three images posts only the
     * first. Exceptions while building or showing the composer are logged and the share is
     * dropped.
     */
    public void shareImages(List<Uri> uris) {
        if (uris == null || uris.size() == 0) {
            return;
        }
        // only support 1 image for now
        final Uri uri = uris.get(0);

        try {
            final PictureResult mediaResult = new PictureResult();
            mediaResult.errorCode = 0;
            mediaResult.source = 0;
            mediaResult.fromCamera = false;
            mediaResult.caption = null;
            mediaResult.uri = uri;
            composerController.showComposerFromExternalApp(null,mediaResult,null);
        } catch (Exception e) {
            Log.e(TAG, "bad parameters: type=" + PostType.PostTypePicture + ", url=" + uri
                    + ", caption=" + uri.getQueryParameter("caption"));
        }
    }

    public void shareWebLink(Uri uri) {
        // A null Uri opens the composer with no link text.
        composerController.showComposer((uri == null) ? null : uri.toString(), (MediaResult)null, null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest share. The handleIntent result is not
        // used here, so a share that yields nothing leaves the activity open instead of finishing
        // it.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The controller is told each time the activity reaches post-resume, the same state its
        // PostResumeChecker reports.
        composerController.onPostResume();
    }

    @Override
    public FeedAdapterContext provideFeedAdapterContext() {
        return composerHost;
    }

    @Override
    public void onSubmit(String requester, MediaResult mediaResult) {
        // Events are logged only when the controller accepts the result and it is a picture or
        // gallery selection. The requester tag tells whether it came from the share reminder or
        // from an external-app share.
        if (composerController.handleMediaResult(requester, mediaResult, null)) {
            if (mediaResult instanceof PictureResult || mediaResult instanceof GallerySelectionMediaResult) {

                if ("__request_feed__by__photo_share_reminder".equals(requester)) {
                    AppServices.getInstance().getCoreLogger().logPhotoShareReminderPhotoSent();
                } else if ("__request_feed__by__photo_share_from_external_app".equals(requester)) {
                    AppServices.getInstance().getCoreLogger().logFromExternalAppSharePhotoSent();
                }
            }
        }
    }

    @Override
    public void deliverResult(String resultRequester, MediaResult mediaResult) {
        // Picker results go straight to the controller, keyed by the requester that asked for
        // them.
        composerController.onMediaPicked(resultRequester, mediaResult);
    }

    @Override
    public SocialFeedManager getSocialFeed() {
        // A new timeline feed over all sources is built on each call; nothing is cached here.
        return FeedList.create(this, new TimelineFeed(FeedSource.All), FeedContext.TIMELINE_FEED);
    }

    @Override
    public void clearSelection() {
        // Shows the shared confirmation through the adapter context's toast manager; no selection
        // state is touched.
        provideFeedAdapterContext().getToastManager().showToastRes(R.string.channels_share_shared_confirmation, Toast.LENGTH_SHORT );
    }

    @Override
    public void onRetryRequested() {
    }

    @Override
    public void onPublishFinished() {
        // Closing is the only action, so a completed publish ends the share flow.
        finish();
    }

    public int getActionBarHomeIconResId() {
        return 0;
    }

    @Override
    public BaseComposerFragment getMediaPicker() {
        return composerController.findFeedPicker();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the composer dialog ends the activity the same way a finished publish does.
        onPublishFinished();
    }

    /**
     * Sets this activity's component state in the package manager, depending on whether both
     * MultiApp entries report themselves available.
     */
    static public void updateComponentState(Context context) {

        boolean shouldBeEnabled = MultiAppUtils.getInstance().isAppAvailable(MultiAppUtils.MultiApp.TG_MESSAGER)
                && MultiAppUtils.getInstance().isAppAvailable(MultiAppUtils.MultiApp.TG_SOCIAL);

        // DONT_KILL_APP applies the change without stopping the app's process.
        PackageManager pm = context.getPackageManager();
        ComponentName componentName = new ComponentName(context, SocialComposerActivity.class);
        if (shouldBeEnabled) {
            pm.setComponentEnabledSetting(componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        } else {
            pm.setComponentEnabledSetting(componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }

}
