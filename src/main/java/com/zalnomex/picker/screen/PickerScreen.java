/*
 * Picker screen identifiers that can be used as feed requests, each holding a lowercase name.
 */
package com.zalnomex.picker.screen;

import com.zalnomex.core.feed.FeedRequest;

public enum PickerScreen implements FeedRequest {
    NONE("none"),
    CATEGORY_LIST("category_list"),
    CATEGORY_CONTENT("category_content");

    private String name;

    PickerScreen(String name) {
        this.name = name;
    }
}
