/*
 * Reports each picker event through the inherited track method, with a new map of string
 * parameters for each call.
 */
package com.zalnomex.picker.analytics;

import com.zalnomex.core.bi.BIConstants;
import com.zalnomex.core.bi.analytics.BaseAnalyticsImpl;

import java.util.HashMap;
import java.util.Map;

public class PickerAnalyticsImpl extends BaseAnalyticsImpl implements PickerAnalytics {

    @Override
    public void tapCategory(String keyWord) {
        Map<String, String> map = new HashMap<>();
        // The "keyword" parameter key is shared by all three events.
        map.put("keyword", keyWord);

        track("tap_category", map);
    }

    @Override
    public void sendVideo(String gfyId, String keyWord, String source) {
        Map<String, String> map = new HashMap<>();
        // The video id key comes from BIConstants, while the other keys are literals.
        map.put(BIConstants.GFY_ID, gfyId);
        map.put("keyword", keyWord);
        map.put("source", source);

        track("send_video", map);
    }

    @Override
    public void searchVideos(String keyword) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);

        track("search_videos", map);
    }
}
