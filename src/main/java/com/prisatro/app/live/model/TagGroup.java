package com.prisatro.app.live.model;

import java.util.List;

/**
 * A group of live tags under one title: picking it opens the feed of streams with those tags.
 */
public class TagGroup {
    private final String title;
    private final List<String> tags;

    public TagGroup(String title, List<String> tags) {
        this.title = title;
        this.tags = tags;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getTags() {
        return tags;
    }
}
