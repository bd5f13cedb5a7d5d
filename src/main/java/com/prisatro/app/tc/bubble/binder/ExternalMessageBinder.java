/*
 * Fills a bubble for an external message made of a source logo, source name, thumbnail, body text
 * and call-to-action label. onCreateBubble inflates the layout from getExternalLayoutId and caches
 * each child view. bindExternalMessage then shows each part only when its string is non-empty and
 * hides it otherwise, setting visibility both ways because recycled views keep the last item's
 * state. The thumbnail height comes from getThumbnailHeight, which subclasses can override.
 */
package com.prisatro.app.tc.bubble.binder;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.tc.bubble.ExternalMessage;
import com.prisatro.app.tc.bubble.VideomailMessage;

import me.tango.android.chat.history.model.MessageBubble;
import me.tango.android.widget.SmartImageView;

public class ExternalMessageBinder extends MaskAvatarBinder {
    private SmartImageView sourceLogoView;
    private TextView sourceNameView;
    private SmartImageView thumbnailView;
    private TextView bodyTextView;
    private TextView ctaView;
    private ImageView playButton;
    private View thumbnailContainer;

    public ExternalMessageBinder(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onBindBubble(@NonNull MessageBubble message) {
        // The cast throws ClassCastException for any bubble that is not an ExternalMessage.
        bindExternalMessage((ExternalMessage) message);
    }

    public void bindExternalMessage(@NonNull ExternalMessage item) {
        if (TextUtils.isEmpty(item.getLogoUrl())) {
            sourceLogoView.setVisibility(View.GONE);
        } else {
            sourceLogoView.setVisibility(View.VISIBLE);
            sourceLogoView.smartSetImageUri(Uri.parse(item.getLogoUrl()).toString());
        }

        if (TextUtils.isEmpty(item.getDisplayName())) {
            sourceNameView.setVisibility(View.GONE);
        } else {
            sourceNameView.setVisibility(View.VISIBLE);
            sourceNameView.setText(item.getDisplayName());
        }

        // An empty thumbnail URL hides the image and play button but leaves the container's height
        // as it was.
        if (TextUtils.isEmpty(item.getThumbnailUrl())) {
            thumbnailView.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
        } else {
            // The height is written into the existing layout params, which take effect only on the
            // layout pass that requestLayout schedules.
            thumbnailContainer.getLayoutParams().height = getThumbnailHeight();
            thumbnailContainer.requestLayout();

            thumbnailView.setVisibility(View.VISIBLE);
            thumbnailView.smartSetImageUri(Uri.parse(item.getThumbnailUrl()).toString());
            // Videomail items get a dark overlay and a play button; any other type clears the
            // overlay so a recycled view does not keep it.
            if(item instanceof VideomailMessage) {
                thumbnailView.setOverlayDrawable(thumbnailView.getResources().getDrawable(R.color.bubble_black_shader));
                playButton.setVisibility(View.VISIBLE);
            } else {
                thumbnailView.setOverlayDrawable(null);
                playButton.setVisibility(View.GONE);
            }
        }

        if (TextUtils.isEmpty(item.getBodyText())) {
            bodyTextView.setVisibility(View.GONE);
        } else {
            bodyTextView.setVisibility(View.VISIBLE);
            bodyTextView.setText(item.getBodyText());
        }

        if (TextUtils.isEmpty(item.getActionText())) {
            ctaView.setVisibility(View.GONE);
        } else {
            ctaView.setVisibility(View.VISIBLE);
            ctaView.setText(item.getActionText());
        }
    }

    @Override
    public View onCreateBubble(@NonNull ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(getExternalLayoutId(), parent, false);

        sourceLogoView = (SmartImageView) view.findViewById(R.id.external_message_source_logo_image_view);
        sourceNameView = (TextView) view.findViewById(R.id.external_message_source_display_name_text);
        thumbnailContainer = view.findViewById(R.id.external_message_thumbnail_container);
        thumbnailView = (SmartImageView) view.findViewById(R.id.external_message_thumbnail_image_view);
        bodyTextView = (TextView) view.findViewById(R.id.external_message_text);
        ctaView = (TextView) view.findViewById(R.id.external_message_cta);
        playButton = (ImageView) view.findViewById(R.id.history_video_play_button);

        return view;
    }

    /**
     * Hook for subclasses to supply another layout; it needs every id looked up in onCreateBubble,
     * or those lookups return null and binding fails.
     */
    protected int getExternalLayoutId() {
        return R.layout.history_external_message;
    }

    protected int getThumbnailHeight() {
        return getContext().getResources().getDimensionPixelSize(R.dimen.tc_generated_external_thumbnail_height);
    }
}
