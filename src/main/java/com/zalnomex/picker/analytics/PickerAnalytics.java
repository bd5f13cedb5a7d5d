/*
 * Analytics events reported by the picker: sent videos, category taps and searches.
 */
package com.zalnomex.picker.analytics;

import com.zalnomex.core.bi.analytics.BaseAnalytics;

public interface PickerAnalytics extends BaseAnalytics {
    void sendVideo(String gfyId, String keyWord, String source);
    void tapCategory(String keyWord);
    void searchVideos(String keyword);
}
