package com.evdedex.tracker.callback;

import android.content.Context;

/**
 * 人脸跟踪SDK内部处理Engine
 *
 */
public interface TrackerEngine {

    /**
     * 进行初始化工作
     */
    void initialize(Context context);

    /**
     * 设置尺寸
     */
    void setSize(int width, int height, int stride, int scanline);

    /**
     * 释放资源
     */
    void release();
}
