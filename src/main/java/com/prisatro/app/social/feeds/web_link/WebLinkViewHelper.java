/*
 * Inflates and fills the view of a web-link post. inflateView picks a layout by display mode,
 * bindView stores the mode and looks up the thumbnail, title and site-name views, and refresh
 * copies the link's data into them. Calls go setLink, inflateView, bindView, then refresh whenever
 * the data changes, since refresh needs both the link and the looked-up views. Notification mode
 * also adjusts margins and padding.
 */
package com.prisatro.app.social.feeds.web_link;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatro.app.MainApplication;
import com.prisatro.app.R;
import com.prisatro.app.social.SocialContext;
import com.prisatro.app.util.ScreenUtils;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.social.SocialPostWebLink;
import com.prisatro.corefacade.social.WebLinkImageType;

import me.tango.android.widget.SmartImageView;

public class WebLinkViewHelper {
    private SocialPostWebLink link;
    private WebLinkViewMode displayMode;
    private TextView titleView;
    private TextView siteNameView;
    private SmartImageView thumbnail;
    /**
     * scale is the screen density, read once per helper; the paddings turn dp into pixels rounded
     * to nearest, e.g. at density 1.5, 20 dp gives (int)30.5 = 30 px and 10 dp gives 15 px. They
     * depend on scale being set first, which declaration order ensures.
     */
    private float scale = ScreenUtils.getDisplayMetrics2(MainApplication.getInstance().getApplicationContext()).density;
    int paddingLarge = (int) (20 * scale + 0.5f);
    int paddingSmall = (int) (10 * scale + 0.5f);

    public WebLinkViewHelper() {
    }

    public void setLink(SocialPostWebLink link) {
        this.link = link;
    }

    @SuppressLint("InflateParams")
    public View inflateView(Context context, WebLinkViewMode viewMode) {
        View result;

        switch (viewMode) {
            case NORMAL:
            case THREADED:
                // NORMAL and THREADED share one layout. With a null parent the layout's root
                // params are not applied until the caller attaches the view.
                result = LayoutInflater.from(context).inflate(R.layout.post_content_web_link_thumb, null);
                break;
            case PREVIEW:
                result = LayoutInflater.from(context).inflate(R.layout.post_content_web_link_thumb_preview, null);
                break;
            case NOTIFICATION:
                result = LayoutInflater.from(context).inflate(R.layout.notification_content_web_link_thumb, null);
                break;

            default:
                result = null;
                break;
        }

        return result;
    }

    public void bindView(WebLinkViewMode displayMode, View layoutView, @android.support.annotation.NonNull SocialContext tcContext) {
        this.displayMode = displayMode;

        thumbnail = ((SmartImageView)layoutView.findViewById(R.id.web_link_thumbnail));
        titleView = ((TextView)layoutView.findViewById(R.id.web_link_title));
        siteNameView = ((TextView)layoutView.findViewById(R.id.web_link_site_name));

        refresh(tcContext);
    }

    public void refresh(@android.support.annotation.NonNull SocialContext tcContext) {
        if (link == null) {
            // Without a link, refresh reports the state and returns, leaving the views as they
            // were.
            TangoUtils.assertOnlyWhenNonProduction(false, "Invalid view.");
            return;
        }

        // All three must hold: a NoImage type, or a small-image type with an empty URL, hides the
        // thumbnail.
        boolean thumbInit = tcContext.canShowThumbnails() &&
                            link.imageType().equals(WebLinkImageType.WebLinkImageTypeSmall) &&
                            !TextUtils.isEmpty(link.imageUrl());

        if (thumbInit) {
            thumbnail.setVisibility(View.VISIBLE);
            thumbnail.smartSetImageUri(link.imageUrl());
        } else {
            thumbnail.setVisibility(View.GONE);
            // Hiding also resets the image so a previous link's picture does not linger in the
            // view.
            thumbnail.smartResetImage();
        }

        // displayMode stays null until bindView runs, so this layout adjustment happens only once
        // bound in NOTIFICATION mode.
        if (displayMode == WebLinkViewMode.NOTIFICATION) {
            updateSiteNameLayout(thumbInit);
        }

        titleView.setText(link.title());
        siteNameView.setText(link.siteName());
    }

    public void onThumbnailChanged(boolean visible) {
    }

    private void updateSiteNameLayout(boolean showThumb) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)siteNameView.getLayoutParams();
        // The site name's top margin comes from one of two dimension resources, chosen by whether
        // the thumbnail is shown.
        params.topMargin = showThumb ?
                siteNameView.getContext().getResources().getDimensionPixelSize(R.dimen.social_notification_web_link_site_name_margin)
                : siteNameView.getContext().getResources().getDimensionPixelSize(R.dimen.social_notification_web_link_no_thumb_site_name_margin);
        siteNameView.setLayoutParams(params);

        // Padding goes on the title's parent: with a thumbnail only a small left padding, without
        // one large left and right and small top and bottom.
        ViewGroup layout = (ViewGroup)titleView.getParent();

        if (showThumb) {
            layout.setPadding(paddingSmall, 0, 0, 0);
        } else {
            layout.setPadding(paddingLarge, paddingSmall, paddingLarge, paddingSmall);
        }
    }
}
