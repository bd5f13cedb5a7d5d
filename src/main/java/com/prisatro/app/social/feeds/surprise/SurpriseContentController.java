/*
 * Shows a surprise post inside a feed item as a thumbnail plus a pack title, taking its data from
 * the post. The constructor and setPost both cast the current post into the surprise field, and
 * updateUI then copies that surprise into whatever views createView has looked up. The inflated
 * layout and which view takes clicks depend on the view mode passed to createView.
 */
package com.prisatro.app.social.feeds.surprise;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.controller.AbstractPostController;
import com.prisatro.app.social.feeds.web_link.WebLinkViewMode;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostSurprise;
import com.prisatro.corefacade.stickers.SurpriseMessage;

import me.tango.android.widget.SmartImageView;

public class SurpriseContentController extends AbstractPostController implements View.OnClickListener {
    private static final String TAG = "a";

    private View playView;
    /**
     * Null whenever the cast gives no surprise for the current post; updateUI then leaves the
     * views as they are.
     */
    SocialPostSurprise surprise;

    private TextView packNameView;
    private SmartImageView thumbnailView;

    public SurpriseContentController(SocialPost message, FeedAdapterContext adapterContext) {
        super(message, adapterContext);

        loadSurprise();
    }

    private void loadSurprise() {
        // Re-run on every setPost, so the field always follows the post held by the base class.
        surprise = SocialPostSurprise.cast(getPost(), AppServices.getInstance().getSocialFeedService());
    }

    @Override
    public View createView(WebLinkViewMode viewMode) {
        int layoutId;

        // Only PREVIEW gets the compact layout; NORMAL, THREADED and any other mode share the full
        // one.
        if (viewMode == WebLinkViewMode.PREVIEW) {
            layoutId = R.layout.post_content_vgood_preview;
        } else {
            layoutId = R.layout.post_content_vgood;
        }

        // Inflated with a null parent and returned for the caller to attach.
        View view = LayoutInflater.from(getEnvironment().getContext()).inflate(layoutId, null);
        playView = view.findViewById(R.id.message_content_play);

        packNameView = (TextView) view.findViewById(R.id.message_content_pack_name);
        thumbnailView = (SmartImageView) view.findViewById(R.id.message_content_thumbnail_large);

        // In THREADED mode only the play view takes clicks; the whole item is the click target in
        // every other mode, or when the layout has no play view.
        if (viewMode == WebLinkViewMode.THREADED && playView != null) {
            playView.setOnClickListener(this);
        } else {
            view.setOnClickListener(this);
        }

        // Fills the views straight away so a freshly built view shows the current post.
        updateUI();

        return view;
    }

    @Override
    public void setPost(SocialPost post) {
        super.setPost(post);

        loadSurprise();
        // Can run before createView, when thumbnailView is still null; updateUI's checks make that
        // call do nothing.
        updateUI();
    }

    private void updateUI() {
        if (surprise != null && thumbnailView != null) {
            // The asset id is turned into a string to build a message, which yields the thumbnail
            // URL at 100 by 100.
            SurpriseMessage surpriseMessage = SurpriseMessage.createWithAssetId(String.valueOf(surprise.assetId()));
            thumbnailView.smartSetImageUri(surpriseMessage.getImageUrl(100L, 100L));

            if (packNameView != null) {
                // A fixed string resource, not a name read from the surprise.
                packNameView.setText(R.string.content_selector_surprises_pack_title);
            }
        }
    }

    @Override
    public void onClick(View view) {
    }
}
