/*
 * Abstract, mutable description of one renderable resource: its path, placement, blending and
 * layering values, and the frame range and per-frame size of an image sequence.
 */
package com.evdedex.tracker.bean.effect;

/**
 * 渲染资源项
 */
public abstract class EffectItem {
    /**
     * Type, blend mode, layer and tag are plain ints, and their meaning is left to the code that
     * reads them.
     */
    private int type;
    private int blendMode;
    private float posX;     // 位置相关信息
    private float posY;
    /**
     * Rotation is stored as given, with no unit or range enforced here.
     */
    private float rotation;
    /**
     * Opacity starts at 1.0, while every other numeric field starts at 0 and the path starts as
     * null.
     */
    private float opacity = 1.0f;
    private int layer;
    private int tag;
    private int priority;   // 渲染优先级
    private String path;    // 资源路径
    /**
     * Frame count, start frame and end frame are stored as given, and nothing here checks that
     * they agree with each other.
     */
    private int frameNum;
    private int startFrame;
    private int frameWidth; // 单帧图像宽度
    private int frameHeight; // 单帧图像高度
    private int endFrame;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBlendMode() {
        return blendMode;
    }

    public void setBlendMode(int blendMode) {
        this.blendMode = blendMode;
    }

    public float getPosX() {
        return posX;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public float getPosY() {
        return posY;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFrameNum(int frameNum) {
        this.frameNum = frameNum;
    }

    public void setStartFrame(int startFrame) {
        this.startFrame = startFrame;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public void setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
    }

    public void setEndFrame(int endFrame) {
        this.endFrame = endFrame;
    }
}
