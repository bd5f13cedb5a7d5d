/*
 * Controller that renders an external-video post: a thumbnail, an optional hyperlink/attribution
 * panel and, outside threaded conversations, a tap target that opens the video. createView
 * inflates the layout and caches its child views. updateUI fills them from the typed video, and
 * setPost re-casts the post and calls updateUI again. Tapping the panel opens the hyperlink in the
 * in-app browser with the post's id and time attached.
 */
package com.prisatro.app.social.feeds.externalvideo;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.browser.BrowserActivity;
import com.prisatro.app.browser.BrowserOptions;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.controller.AbstractPostController;
import com.prisatro.app.social.feeds.web_link.WebLinkViewMode;
import com.prisatro.app.widget.FixedAspectRatioDraweeView;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostExternalVideo;

public class ExternalVideoPostView  extends AbstractPostController {

    /**
     * Re-cast in the constructor and in setPost, so it always matches the current post.
     */
    private SocialPostExternalVideo video;

    public ExternalVideoPostView(SocialPost post, FeedAdapterContext adapterContext) {
        super(post, adapterContext);
        video = SocialPostExternalVideo.cast(post, AppServices.getInstance().getSocialFeedService());
    }

    @Override
    public void setPost(SocialPost post) {
        super.setPost(post);

        video = SocialPostExternalVideo.cast(post, AppServices.getInstance().getSocialFeedService());
        // updateUI uses the cached child views, so this refresh relies on createView having run
        // first.
        updateUI();
    }

    /**
     * These stay null until createView inflates the layout and looks them up.
     */
    private FixedAspectRatioDraweeView pictureView;
    private View hyperlinkPanel;
    private TextView hyperlinkText;
    private TextView attributionText;

    @Override
    public View createView(WebLinkViewMode viewMode) {
        // Threaded conversations use their own layout
        int overlayId = viewMode == WebLinkViewMode.THREADED ? R.layout.post_content_external_video_tc
                : R.layout.post_content_external_video;
        View overlay = LayoutInflater.from(getEnvironment().getContext()).inflate(overlayId, null);
        pictureView = (FixedAspectRatioDraweeView) overlay.findViewById(R.id.picture_display);
        hyperlinkPanel = overlay.findViewById(R.id.hyperlink_panel);
        hyperlinkText = (TextView) overlay.findViewById(R.id.hyperlink);
        attributionText = (TextView) overlay.findViewById(R.id.attribution);

        // In threaded conversations the body has no click handler, so only the hyperlink panel
        // responds to taps.
        if (!isThreadedConversation()) {
            overlay.setOnClickListener(new VideoClickListener());
        }

        updateUI();
        return overlay;
    }

    private void openHyperlink() {
        String hyperlink = video.hyperlink();
        // An empty hyperlink opens nothing, even though the panel's tap still reaches this method.
        if (!hyperlink.isEmpty()) {
            BrowserOptions options = new BrowserOptions();
            options.fromPost = true;
            options.fromFeed = true;
            // The options tell the browser the link came from a feed post and which one, by its
            // local time and id.
            options.postLocalTime = getPost().localTime();
            options.postId = getPost().postId();
            BrowserActivity.open(hyperlink, getEnvironment().getContext(), options);

        }
    }

    private void updateUI() {
        pictureView.smartSetImageUri(video.thumbnailUrl());

        // hyperlinks and attributions
        String hyperlink = video.hyperlinkCaption();
        String attribution = video.attribution();
        // The panel shows when either text is present. For example, an empty caption with
        // attribution "Src" shows the panel with the caption hidden and "Src" visible.
        boolean showHyperlink = !TextUtils.isEmpty(hyperlink) || !TextUtils.isEmpty(attribution);

        if (showHyperlink) {
            hyperlinkPanel.setVisibility(View.VISIBLE);
            hyperlinkPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openHyperlink();
                }
            });
            if (!hyperlink.isEmpty()) {
                hyperlinkText.setVisibility(View.VISIBLE);
                if (isThreadedConversation()) {
                    // The caption is rendered as HTML, so wrapping it in <u> underlines it in
                    // threaded conversations.
                    hyperlink = "<u>" + hyperlink + "</u>";
                }
                hyperlinkText.setText(Html.fromHtml(hyperlink));
            } else {
                hyperlinkText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(attribution)) {
                attributionText.setVisibility(View.VISIBLE);
                attributionText.setText(video.attribution());
            } else {
                attributionText.setVisibility(View.GONE);
            }
        } else {
            hyperlinkPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the external video with the app context and the repost source of this post.
     */
    private final class VideoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            SocialUtils.openExternalVideoFrom(video, getEnvironment().getContext(), getRepostSource());
        }
    }

}
