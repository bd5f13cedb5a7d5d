/*
 * Pairs a FeedKey with a view type name as a hashable key; both fields are public and mutable.
 */
package com.prisatro.app.social.feeds;

public class FeedViewKey {
    public FeedKey key;
    public String viewType;

    public FeedViewKey(FeedKey key, String viewType) {
        this.key = key;
        this.viewType = viewType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FeedViewKey that = (FeedViewKey) o;

        // Both key and viewType are dereferenced here and in hashCode, so neither may be null.
        if (!key.equals(that.key)) return false;
        if (!viewType.equals(that.viewType)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = key.hashCode();
        result = 31 * result + viewType.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return key.toString() + " viewType : " + viewType;
    }
}
