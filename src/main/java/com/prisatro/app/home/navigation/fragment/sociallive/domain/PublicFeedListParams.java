/*
 * Feed id and tags are fixed at construction; column count, sort type, log tag and ad tracing tag
 * are set afterwards through with-methods that change this instance and return it for chaining.
 * The parcel carries all six fields in one fixed order, read back by the private Parcel
 * constructor through CREATOR.
 */
package com.prisatro.app.home.navigation.fragment.sociallive.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Which public live feed a list shows (feed id, tags) and how (columns, sort, log tag, ad tracing
 * tag). Passed to list fragments and activities as a Parcelable.
 */
public final class PublicFeedListParams implements Parcelable {

    /**
     * Used when withColumnCount is never called; sortType then stays 0 and both tags stay null.
     */
    private static final int DEFAULT_COLUMN_COUNT = 2;

    private final int feedId;
    @Nullable
    private final List<String> tags;
    private int columnCount = DEFAULT_COLUMN_COUNT;
    private int sortType;
    @Nullable
    private String tag;
    @Nullable
    private String adTracingTag;

    public PublicFeedListParams(int feedId) {
        this(feedId, null);
    }

    public PublicFeedListParams(int feedId, @Nullable List<String> tags) {
        this.feedId = feedId;
        this.tags = tags;
    }

    /**
     * Changes this object rather than a copy, so every holder of the same instance sees the new
     * value.
     */
    public PublicFeedListParams withColumnCount(int columnCount) {
        this.columnCount = columnCount;
        return this;
    }

    public PublicFeedListParams withSortType(int sortType) {
        this.sortType = sortType;
        return this;
    }

    public PublicFeedListParams withTag(@Nullable String tag) {
        this.tag = tag;
        return this;
    }

    public PublicFeedListParams withAdTracingTag(@Nullable String adTracingTag) {
        this.adTracingTag = adTracingTag;
        return this;
    }

    public int getFeedId() {
        return feedId;
    }

    @Nullable
    public List<String> getTags() {
        return tags;
    }

    public int getColumnCount() {
        return columnCount;
    }

    @Nullable
    public String getTag() {
        return tag;
    }

    /**
     * Reads must follow writeToParcel's order exactly (feedId, tags, columnCount, sortType, tag,
     * adTracingTag); moving or adding a field on one side only shifts every later value.
     */
    private PublicFeedListParams(Parcel in) {
        feedId = in.readInt();
        tags = in.createStringArrayList();
        columnCount = in.readInt();
        sortType = in.readInt();
        tag = in.readString();
        adTracingTag = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(feedId);
        // A null tag list is written as null and comes back as null from createStringArrayList, so
        // the getter's null case survives the round trip.
        dest.writeStringList(tags == null ? null : new ArrayList<>(tags));
        dest.writeInt(columnCount);
        dest.writeInt(sortType);
        dest.writeString(tag);
        dest.writeString(adTracingTag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PublicFeedListParams> CREATOR = new Creator<PublicFeedListParams>() {
        @Override
        public PublicFeedListParams createFromParcel(Parcel in) {
            return new PublicFeedListParams(in);
        }

        @Override
        public PublicFeedListParams[] newArray(int size) {
            return new PublicFeedListParams[size];
        }
    };
}
