/*
 * Identifies a kind of feed item by a post type string and a subtype string, and acts as a value
 * key through equals and hashCode. PostType arguments are converted with toString, and the
 * one-argument constructors use an empty subtype. For example, FeedKey(PostType.PostTypeRepost)
 * equals FeedKey(PostType.PostTypeRepost.toString(), "").
 */
package com.prisatro.app.social.feeds;

import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.SocialPost;

/**
 * Represents 2-part type of information identifying a feed item.
 */
public class FeedKey {
    String postType;
    String subType;

    public FeedKey(PostType type, String subType) {
        this(type.toString(), subType);
    }

    public FeedKey(String type, String subType) {
        this.postType = type;
        this.subType = subType;
    }

    public FeedKey(String type) {
        this(type, "");
    }

    public FeedKey(PostType type) {
        this(type.toString());
    }

    /**
     * A null post still yields a usable key, typed PostTypeInvalid with an empty subtype.
     */
    public static FeedKey fromPost(SocialPost post) {
        if (post == null) {
            return new FeedKey(PostType.PostTypeInvalid);
        }
        return new FeedKey(post.postType(), post.subType());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FeedKey key = (FeedKey) o;

        // A null subType matches only another null subType; postType is dereferenced directly, so
        // equals and hashCode need it non-null.
        if (subType != null ? !subType.equals(key.subType) : key.subType != null) return false;
        if (!postType.equals(key.postType)) return false;

        return true;
    }

    @Override
    public String toString() {
        return postType + " " + subType;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals, with a null subType contributing 0, so equal
        // keys always hash alike.
        int result = postType.hashCode();
        result = 31 * result + (subType != null ? subType.hashCode() : 0);
        return result;
    }
}
