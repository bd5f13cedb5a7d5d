/*
 * Adds to the lifecycle callbacks access to filter and sticker frame sequence lists, sticker
 * selection by ResourceInfo, and handing over a sound callback.
 */
package com.evdedex.tracker.callback;

import com.evdedex.sticker.StickerManager;
import com.evdedex.tracker.bean.FrameSequence;
import com.evdedex.tracker.bean.effect.ResourceInfo;

import java.util.List;

public interface TrackerCallback extends LifecycleListener {
    // 获得滤镜列表
    List<FrameSequence> getFilters();

    // 获得贴纸信息
    List<FrameSequence> getStickers();

    /**
     * 设置贴纸资源
     */
    void setSticker(ResourceInfo info);

    void setFilterParams(StickerManager.SoundCallback callback);
}
