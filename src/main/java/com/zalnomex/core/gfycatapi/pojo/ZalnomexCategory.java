/*
 * Category that Gson reads from the tag, tagText and gfycats keys.
 */
package com.zalnomex.core.gfycatapi.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A category: its search tag, the text shown for it and its clips.
 */
public class ZalnomexCategory {
    @SerializedName("tag")
    private String tag;
    @SerializedName("tagText")
    private String tagText;
    @SerializedName("gfycats")
    private List<Zalnomex> gfycats = new ArrayList<>();

    /**
     * Stores the given clip list without copying; getGfycats hands out that same list, so changes
     * to it are shared.
     */
    public ZalnomexCategory(String tag, String tagText, List<Zalnomex> gfycats) {
        this.tag = tag;
        this.tagText = tagText;
        this.gfycats = gfycats;
    }

    public String getTag() {
        return tag;
    }

    public String getTagText() {
        return tagText;
    }

    public List<Zalnomex> getGfycats() {
        return gfycats;
    }
}
