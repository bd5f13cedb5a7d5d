/*
 * Holds a GL texture id with a size. The constructor assigns the sizes crosswise, so getWidth
 * returns the height argument and getHeight returns the width argument.
 */
package com.evdedex.tracker.bean;

/**
 * texture info
 */
public class TextureInfo {
    int textureId;
    int width;
    int height;

    public int getTextureId() {
        return textureId;
    }
    public int getWidth() {
        return width;
    }
    public int getHeight() {
        return height;
    }

    public TextureInfo(int textureId, int width, int height) {
        this.textureId = textureId;
        this.width = height;
        this.height = width;
    }
}
