/*
 * Turns a WebLinkMediaResult from the media picker into a new SocialPostWebLink created through
 * the app's social feed service, copying title, image URL, site name, page URL and image type.
 */
package com.prisatro.app.social.feeds.web_link;

import android.content.Context;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.feeds.MediaConverter;
import com.prisatro.call_base.social.media_picker.MediaResult;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostWebLink;

public class WebLinkMediaConverter implements MediaConverter{
    @Override
    public SocialPost convert(Context context, MediaResult mediaResult) {
        // The cast relies on callers routing only results matching getMediaType(); any other
        // MediaResult throws ClassCastException.
        WebLinkMediaResult result = (WebLinkMediaResult)mediaResult;
        SocialPostWebLink post = SocialPostWebLink.create(AppServices.getInstance().getSocialFeedService());
        // Null strings are turned into empty ones before reaching the post setters; imageType is
        // passed as is.
        post.setTitle(emptyIfNull(result.title));
        post.setImageUrl(emptyIfNull(result.imageUrl));
        post.setSiteName(emptyIfNull(result.siteName));
        post.setPageUrl(emptyIfNull(result.pageUrl));
        post.setImageType(result.imageType);
        return post;
    }

    @Override
    public Class<? extends MediaResult> getMediaType() {
        return WebLinkMediaResult.class;
    }

    private String emptyIfNull(String str){
        return str == null ? "" : str;
    }
}
