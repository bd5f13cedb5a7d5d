/*
 * Controller that draws a picture post in a feed. createView inflates a layout for the
 * WebLinkViewMode, caches its child views and calls updateUI. updateUI sizes the image frame,
 * loads the image and fills the optional caption and attribution panel. setPost re-casts the post
 * and refreshes those same views, and updateUI does nothing until createView has run.
 * updateAspectRatio also sets imagePadding, which setupContentWrapper applies to the wrapper.
 */
package com.prisatro.app.social.feeds.picture;

import android.content.res.Configuration;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.browser.BrowserActivity;
import com.prisatro.app.browser.BrowserOptions;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.SocialFeedGalleryActivity;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.SocialPostUtils;
import com.prisatro.app.social.feeds.controller.AbstractPostController;
import com.prisatro.app.social.feeds.web_link.WebLinkViewMode;
import com.prisatro.app.widget.FixedAspectRatioDraweeView;
import com.prisatro.corefacade.social.ProfileType;
import com.prisatro.corefacade.social.RepostSource;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostPicture;

import java.util.EnumSet;
import java.util.Set;

import me.tango.android.widget.SmartImageView;

public class PicturePostView extends AbstractPostController {
    private SocialPostPicture picture;
    private FixedAspectRatioDraweeView pictureView;

    private View hyperlinkPanel;
    private TextView hyperlinkView;
    private TextView attributionView;
    /**
     * Stored by createView; updateAspectRatio computes a thumbnail-based ratio only for PREVIEW
     * and NORMAL.
     */
    private WebLinkViewMode displayMode;

    /**
     * Horizontal padding reset to 0 on every aspect-ratio update and read by setupContentWrapper;
     * it stays 0 until updateAspectRatio has run.
     */
    private int imagePadding;

    public PicturePostView(SocialPost post, FeedAdapterContext context) {
        super(post, context);
        // Casting here means picture is set before any view exists.
        loadPicture();
    }

    private void loadPicture() {
        picture = SocialPostPicture.cast(getPost(), AppServices.getInstance().getSocialFeedService());
    }

    @Override
    public void setPost(SocialPost post) {
        super.setPost(post);
        loadPicture();
        // Returns early inside updateUI when no view has been created yet.
        updateUI();
    }

    @Override
    public View createView(WebLinkViewMode displayMode) {
        this.displayMode = displayMode;
        int layoutId;
        // PREVIEW and THREADED have their own layouts; every other mode uses the default one.
        switch (displayMode) {
            case PREVIEW:
                layoutId = R.layout.post_content_picture_preview;
                break;
            case THREADED:
                layoutId = R.layout.post_content_picture_tc;
                break;
            default:
                layoutId = R.layout.post_content_picture;
                break;
        }
        LayoutInflater inflater = LayoutInflater.from(getEnvironment().getContext());
        View view = inflater.inflate(layoutId, null);

        pictureView = (FixedAspectRatioDraweeView)view.findViewById(R.id.picture_display);
        // Not every layout need contain the panel; updateUI checks it for null and then stops
        // after loading the image.
        hyperlinkPanel = view.findViewById(R.id.hyperlink_panel);
        hyperlinkView = (TextView)view.findViewById(R.id.hyperlink);
        attributionView = (TextView)view.findViewById(R.id.attribution);
        // In threaded conversations the view itself gets no tap handler, but the hyperlink panel
        // still handles its own taps.
        if (!isThreadedConversation()) {
            view.setOnClickListener(new PictureClickListener());
        }
        updateUI();

        return view;
    }

    /**
     * Returns true only when the url went to BrowserActivity, so the tap handler can fall back to
     * the gallery.
     */
    private boolean openHyperlink() {
        String url = picture.hyperlink();
        if (!url.isEmpty()) {
            BrowserOptions options = new BrowserOptions();
            options.fromPost = true;
            options.showToolbar = true;
            options.postLocalTime = getPost().localTime();
            options.postId = getPost().postId();
            BrowserActivity.open(url, getEnvironment().getContext(), options);
            return true;
        }

        return false;
    }

    /**
     * Picks a high-res and an optional low-res uri, preferring remote urls and then local files,
     * and resets the image when none is found.
     */
    private void loadPictureImage() {
        SocialPostPicture picture = this.picture;
        if (picture == null) {
            pictureView.smartResetImage();
            return;
        }

        boolean isChannelPost = picture.userType() == ProfileType.ProfileTypeChannel;

        String highRes = null;
        String lowRes = null;

        // Non-channel posts show the thumbnail url first and then the full image url.
        if (isChannelPost) {
            // channel posts show the thumbnail only, without a low-res base image
            highRes = picture.thumbnailUrl();
            lowRes = null;
        } else {
            lowRes = picture.thumbnailUrl(); // low res base image
            highRes = picture.imageUrl(); // full res image
        }

        // No usable remote url, so local files are tried instead.
        if (TextUtils.isEmpty(highRes)) {
            String _highRes = addFileScheme(picture.imagePath());
            String _lowRes = addFileScheme(picture.thumbnailPath());

            // Example: if the image path becomes A and the thumbnail path becomes B, both flags
            // are true. A non-channel post then loads B first and A after it, and a channel post
            // shows only B. If A equals B, hasFullRes is false and A is used.
            boolean hasFullRes = !TextUtils.isEmpty(_lowRes) && !TextUtils.equals(_highRes, _lowRes);
            boolean hasHighRes = !TextUtils.isEmpty(_highRes);

            // With both local paths empty, highRes stays empty and the image is reset below.
            if (hasHighRes || hasFullRes) {
                if (isChannelPost) {
                    highRes = hasFullRes ? _lowRes : _highRes;
                    lowRes = null;
                } else {
                    highRes = hasHighRes ? _highRes : _lowRes;
                    lowRes = hasHighRes ? _lowRes : null;
                }
            }
        }

        if (TextUtils.isEmpty(highRes)) {
            pictureView.smartResetImage();
        } else {
            // HighResDelay and AutoPlayAnimations apply to every picture loaded here.
            Set<SmartImageView.SetImageFlags> flags =
                    EnumSet.of(SmartImageView.SetImageFlags.HighResDelay, SmartImageView.SetImageFlags.AutoPlayAnimations);
            pictureView.smartSetImageUriWithLowResFirst(lowRes, highRes, flags);
        }
    }

    private void updateUI() {
        if (pictureView == null || picture == null) {
            return;
        }

        updateAspectRatio();
        loadPictureImage();

        if (hyperlinkPanel == null) {
            return;
        }

        final String caption = picture.hyperlinkCaption();
        final String attribution = picture.attribution();
        // The panel is shown when either text is present; each line inside is then hidden or shown
        // on its own.
        boolean showHyperlink = !TextUtils.isEmpty(caption) || !TextUtils.isEmpty(attribution);
        if (!showHyperlink) {
            hyperlinkPanel.setVisibility(View.GONE);
        } else {
            hyperlinkPanel.setVisibility(View.VISIBLE);
            // A new listener replaces any earlier one on each update.
            hyperlinkPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openHyperlink();
                }
            });

            if (!caption.isEmpty()) {
                hyperlinkView.setVisibility(View.VISIBLE);
                // In threaded conversations the caption is wrapped in <u> tags so that
                // Html.fromHtml shows it underlined.
                hyperlinkView.setText(Html.fromHtml(isThreadedConversation() ? "<u>" + caption + "</u>" : caption));
            } else {
                hyperlinkView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(attribution)) {
                attributionView.setVisibility(View.VISIBLE);
                attributionView.setText(picture.attribution());
            } else {
                attributionView.setVisibility(View.GONE);
            }
        }
    }

    private void updateAspectRatio() {
        // The default ratio comes from a resource and is kept when the mode or thumbnail data does
        // not allow a computed one.
        float aspectRatio = pictureView.getResources().getFraction(R.fraction.fixed_aspect_ratio_default, 1, 1);
        imagePadding = 0;
        if ((displayMode == WebLinkViewMode.PREVIEW || displayMode == WebLinkViewMode.NORMAL)
            && picture.hasThumbnailDimension()) {
            // available view size
            float previewViewHeight = Math.max(0.0f, getMaxSpan() - pictureView.getResources().getDimension(R.dimen.social_post_title_height));
            float previewViewWidth = getMinSpan();
            // When both spans are unknown, a 1080x1920 display gives width 1080 and height 1920 in
            // either orientation.
            if (previewViewHeight == 0 && previewViewWidth == 0) {
                // full screen photo view size
                previewViewWidth = Math.min(pictureView.getResources().getDisplayMetrics().widthPixels, pictureView.getResources().getDisplayMetrics().heightPixels);
                previewViewHeight = Math.max(pictureView.getResources().getDisplayMetrics().widthPixels, pictureView.getResources().getDisplayMetrics().heightPixels);
            }

            // only get aspect ratio from thumbnail dimension
            if (picture.thumbnailHeight() > 0 && picture.thumbnailWidth() > 0) {
                float defaultMaxRatio = 2.0f; // used when the view size is unknown
                if (previewViewWidth > 0.0f && previewViewHeight > 0.0f) {
                    // Example: height 1800 and width 1080 give a limit of about 1.667 instead of
                    // 2.0.
                    defaultMaxRatio = previewViewHeight / previewViewWidth;
                }
                // The thumbnail dimensions go to SocialUtils.clampRatio with a lower bound of
                // 0.6667 and the computed upper bound.
                aspectRatio = SocialUtils.clampRatio(picture.thumbnailWidth(), picture.thumbnailHeight(), 0.66666666f, defaultMaxRatio);
                if (pictureView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    imagePadding = (int)pictureView.getResources().getDimension(R.dimen.social_picture_portrait_extra_padding);
                } else {
                    // Exact float comparison: padding is added only when clampRatio returned
                    // defaultMaxRatio itself.
                    if (aspectRatio == defaultMaxRatio) {
                        imagePadding = (int)pictureView.getResources().getDimension(R.dimen.social_picture_portrait_extra_padding);
                        // calculate again after imagePadding is set
                        float newPreviewViewWidth = previewViewWidth - imagePadding*2;
                        // The narrower width raises the limit; with width 1080, padding 40 and
                        // height 1800 it becomes 1800/1000 = 1.8 instead of about 1.667.
                        defaultMaxRatio = previewViewHeight / newPreviewViewWidth;
                        aspectRatio = SocialUtils.clampRatio(picture.thumbnailWidth(), picture.thumbnailHeight(), 0.66666666f, defaultMaxRatio);
                    }
                }
            }
        }
        pictureView.setFixedAspectRatio(aspectRatio);
    }

    @Override
    public void setupContentWrapper(View wrapper) {
        // Same padding on the left and right; top and bottom stay at 0.
        wrapper.setPadding(imagePadding, 0, imagePadding, 0);
    }

    private final class PictureClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A picture with postId 0 in a threaded conversation opens nothing.
            if (picture == null || (picture.postId() == 0L && isThreadedConversation())) {
                return; // do not open gallery
            }

            // Processing "open url" case, then any errors on the path will fallback to showing picture gallery.
            if (picture.tapAction() == SocialPostPicture.TapAction.OPEN_URL && openHyperlink()) {
                return;
            }

            // The repost source serves both the gallery launch and the tap log, where its swig
            // value is passed along with the post id as a string.
            RepostSource repostType = getRepostSource();
            SocialFeedGalleryActivity.launchFromRepost(getEnvironment(), picture, repostType);
            AppServices.getInstance().getCoreLogger().logTapPhoto(String.valueOf(picture.postId()),
                                                                  SocialPostUtils.toPostUserType(picture.userType()), picture.userId(),
                                                                  repostType.swigValue());
        }
    }
}
