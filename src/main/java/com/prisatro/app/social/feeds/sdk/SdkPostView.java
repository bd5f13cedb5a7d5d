/*
 * Renders an SDK post and launches its app on tap. The SocialPostSDK cast of the current post is
 * stored in sdkPost at construction and refreshed whenever setPost replaces the post. createView
 * picks the image or text layout from the content type and caches its child views in fields.
 * updateUI then fills them and attaches one shared click listener. A tap on the image layout's
 * banner opens the gallery, shows a blocked toast or launches the app, and any other tap launches
 * the app, trying the launch URL before the install URL and then logging the tap.
 */
package com.prisatro.app.social.feeds.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.SocialFeedGalleryActivity;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.controller.AbstractPostController;
import com.prisatro.app.social.feeds.web_link.WebLinkViewMode;
import com.prisatro.app.widget.FixedAspectRatioDraweeView;
import com.prisatro.call_base.social.ProfileStateHelper;
import com.prisatro.corefacade.logger.logger;
import com.prisatro.corefacade.social.SdkContentType;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostSDK;
import com.prisatro.util.Log;

public class SdkPostView extends AbstractPostController {
    private final static String TAG = "a";

    /**
     * One listener instance serves every clickable view and tells them apart by view id.
     */
    private SdkClickListener clickListener = new SdkClickListener();

    /**
     * These view fields are assigned only in createView, from whichever layout was inflated.
     */
    private Button actionButton;
    private FixedAspectRatioDraweeView bannerView;
    private TextView messageView;
    private ViewGroup contextView;
    private ImageView playButton;
    private SocialPostSDK sdkPost;



    public SdkPostView(SocialPost post, FeedAdapterContext context) {
        super(post, context);
        bindSdkPost();
    }

    @Override
    protected void setPost(SocialPost post) {
        // Order matters: the base class stores the new post first, bindSdkPost re-casts it, and
        // updateUI then refreshes the views that are already created.
        super.setPost(post);
        bindSdkPost();
        updateUI();
    }

    private void bindSdkPost() {
        sdkPost = SocialPostSDK.cast(getPost(), AppServices.getInstance().getSocialFeedService());
    }

    @SuppressLint("InflateParams")
    @Override
    public View createView(WebLinkViewMode webLink) {
        View ret = null;
        // The image layout serves image posts and text-only posts with a custom thumbnail; a
        // text-only post without one gets the text layout; any other content type inflates nothing
        // and ret stays null.
        if ((sdkPost.contentType() == SdkContentType.SdkContentTypeImage) ||
                ((sdkPost.contentType() == SdkContentType.SdkContentTypeTextOnly) && sdkPost.hasCustomThumbnail())) {
            ret = LayoutInflater.from(getEnvironment().getContext()).inflate(R.layout.post_content_sdk_image, null);
            bannerView = (FixedAspectRatioDraweeView)ret.findViewById(R.id.post_sdk_image_banner);
            actionButton = (Button)ret.findViewById(R.id.post_sdk_image_action);
            messageView = (TextView)ret.findViewById(R.id.post_sdk_image_message);
            contextView = (ViewGroup) ret.findViewById(R.id.post_sdk_image_context);
            playButton = (ImageView) ret.findViewById(R.id.post_sdk_image_default_play_btn);

        } else if (sdkPost.contentType() == SdkContentType.SdkContentTypeTextOnly) {
            ret = LayoutInflater.from(getEnvironment().getContext()).inflate(R.layout.post_content_sdk_text, null);
            bannerView = (FixedAspectRatioDraweeView)ret.findViewById(R.id.post_sdk_text_banner);
            actionButton = (Button)ret.findViewById(R.id.post_sdk_text_action);
            messageView = (TextView)ret.findViewById(R.id.post_sdk_text_message);
            contextView = (ViewGroup) ret.findViewById(R.id.post_sdk_text_context);
            playButton = (ImageView) ret.findViewById(R.id.post_sdk_text_default_play_btn);

        }

        updateUI();
        return ret;
    }

    private void updateUI() {
        // With action text the button shows it and the play icon is hidden; with none the button
        // is hidden and the play icon shown, so exactly one of them is visible.
        if (!TextUtils.isEmpty(sdkPost.actionText())) {
            actionButton.setText(sdkPost.actionText());
            actionButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
        }

        String appTitle = sdkPost.appTitle();
        if (TextUtils.isEmpty(appTitle)) {
            // An empty or null app title falls back to the generic SDK content name string.
            appTitle = getEnvironment().getContext().getResources().getString(R.string.post_sdk_content_name);
        }
        messageView.setText(appTitle);
        actionButton.setOnClickListener(clickListener);
        contextView.setOnClickListener(clickListener);
        bannerView.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        // The banner image is loaded from the dynamic content URL each time the UI is refreshed.
        bannerView.smartSetImageUri(sdkPost.dynamicContentUrl());
    }

    private final class SdkClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only the image layout's banner id takes the gallery path; the text layout's banner,
            // the action button, the context area and the play icon all go straight to launchApp.
            if (v.getId() == R.id.post_sdk_image_banner) {
                // A blocked profile takes priority: it only shows a toast, even when the post has
                // displayable content.
                if (ProfileStateHelper.stateForPost(sdkPost).isBlocked) {
                    getEnvironment().getToastManager().showToastRes(R.string.social_cannot_show_feed_blocked, Toast.LENGTH_SHORT);
                } else if (sdkPost.hasDisplayableContent()){
                    SocialFeedGalleryActivity.launch(getEnvironment(), sdkPost);
                } else {
                    // Nothing to display, so open the app or its store page instead.
                    launchApp(v.getContext());
                }
            } else {
                launchApp(v.getContext());
            }
        }
    }

    private void launchApp(Context cxt) {
        final Intent intent = new Intent();
        // urlToLaunch ends as whichever URL was attempted last, and that value is what the tap
        // event logs.
        String urlToLaunch = "";
        intent.setAction(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from any Context, not only an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        boolean isInstalled = false;
        // Any exception from parsing or starting the launch URL, such as no activity handling it,
        // triggers the install-URL attempt; a failure there too is only logged.
        try {
            urlToLaunch = sdkPost.appLaunchUrl();
            intent.setData(Uri.parse(urlToLaunch));
            cxt.startActivity(intent);
        } catch (Exception e) {
            // isInstalled becomes true only on this fallback path, that is, when the launch
            // attempt threw.
            isInstalled = true;
            /// redirect to google store
            Log.d(TAG, "Lauch App failed, redirect to Play Store");
            try {
                urlToLaunch = sdkPost.installUrl();
                intent.setData(Uri.parse(urlToLaunch));
                cxt.startActivity(intent);
            } catch (Exception e1) {
                Log.e(TAG, "Redirect to Play Store failed Exception: " + e1);
            }

        }

        // The tap is logged whether or not either launch succeeded; isMyPost compares the post's
        // user id with the current user's id.
        final boolean isMyPost = sdkPost.userId().equals(AppServices.getInstance().getProfileService().getCurrentUserId());
        final String bindSession = sdkPost.sessionId();
        // The extra field carries the feed source and tracking id; for tracking id 42 it reads
        // source=feed&trackingId=42.
        AppServices.getInstance().getCoreLogger().logTapSdkEvent(
                logger.getSocial_event_type(), bindSession, sdkPost.appId(), "", sdkPost.actionText(),
                "source=feed&trackingId=" + sdkPost.trackingId(), isMyPost, isInstalled, urlToLaunch);

    }

    @Override
    public String getCaption() {
        // The caption is the text of the cast SDK post held in sdkPost.
        return sdkPost.text();
    }
}
