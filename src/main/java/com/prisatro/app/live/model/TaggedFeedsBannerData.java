package com.prisatro.app.live.model;

import java.util.List;

/**
 * A tag group shown as a banner in the live feed: its image, and on a click the feed of its tags.
 */
public class TaggedFeedsBannerData extends TagGroup {
    private final String imageUrl;

    public TaggedFeedsBannerData(String title, String imageUrl, List<String> tags) {
        super(title, tags);
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
