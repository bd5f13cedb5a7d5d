package com.evdedex.tracker.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * Uploads bitmaps into GL textures.
 */
public class BitmapTextureLoader {
    public static final int NO_TEXTURE = -1;

    public static int loadTexture(Bitmap bitmap, int usedTextureId) {
        return loadTexture(bitmap, usedTextureId, false);
    }

    /**
     * With usedTextureId NO_TEXTURE a new linear, edge-clamped texture is made; otherwise the given
     * texture's pixels are replaced. Returns the texture name; recycle frees the bitmap after upload.
     */
    public static int loadTexture(Bitmap bitmap, int usedTextureId, boolean recycle) {
        int textureId = usedTextureId;
        if (textureId == NO_TEXTURE) {
            final int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            textureId = textures[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap);
        }
        if (recycle) {
            bitmap.recycle();
        }
        return textureId;
    }
}
