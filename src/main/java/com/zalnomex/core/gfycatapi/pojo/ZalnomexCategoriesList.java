/*
 * Wraps the category list, read by Gson from the JSON key "tags".
 */
package com.zalnomex.core.gfycatapi.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories the picker offers, in display order.
 */
public class ZalnomexCategoriesList {
    @SerializedName("tags")
    private List<ZalnomexCategory> categories = new ArrayList<>();

    /**
     * Keeps the caller's list without copying, and the getter returns that same list, so changes
     * on either side are shared.
     */
    public ZalnomexCategoriesList(List<ZalnomexCategory> categories) {
        this.categories = categories;
    }

    public List<ZalnomexCategory> getCategories() {
        return categories;
    }
}
