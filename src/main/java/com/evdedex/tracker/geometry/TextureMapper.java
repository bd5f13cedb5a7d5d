/*
 * Holds the vertex and texture coordinate buffers that map a frame onto a full-viewport quad for a
 * given rotation and scale mode. setRotation stores the rotation and then recomputes both buffers
 * through updateBuffers. The getters return the same buffer objects on every call, so later
 * updates are visible to anyone already holding them. The texture buffer holds no data until
 * updateBuffers has run.
 */
package com.evdedex.tracker.geometry;

import com.evdedex.util.Rotation;
import com.evdedex.util.TexCoords;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class TextureMapper {
    public enum ScaleType {
        CENTER_INSIDE,  // 图像完整显示，但会有留白
        CENTER_CROP,    // 图像填满控件，但会被裁剪
        FIT_XY
    }

    /**
     * Two floats per corner in normalized device coordinates, so the quad spans the whole
     * viewport.
     */
    static final float[] VERTEX_COORDS = new float[]{
            -1f, -1f,   // Bottom left.
             1f, -1f,   // Bottom right.
            -1f,  1f,   // Top left.
             1f,  1f,   // Top right.
    };

    private Rotation rotation;
    private boolean flipHorizontal;
    private boolean flipVertical;

    // 默认使用 CENTER_CROP 模式
    private ScaleType scaleType = ScaleType.CENTER_CROP;

    private final FloatBuffer vertexBuffer;
    private final FloatBuffer textureBuffer;

    public TextureMapper() {
        this.vertexBuffer = ByteBuffer.allocateDirect(VERTEX_COORDS.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        ((Buffer) vertexBuffer.put(VERTEX_COORDS)).position(0);

        // This buffer is sized to TexCoords.TEXTURE_COORDS but stays unfilled until updateBuffers
        // writes into it.
        this.textureBuffer = ByteBuffer.allocateDirect(TexCoords.TEXTURE_COORDS.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
    }

    public void updateBuffers(int viewWidth, int viewHeight, int frameWidth, int frameHeight) {
        int scaledWidth, scaledHeight;

        // 旋转 90/270 度时交换帧的宽高
        float rotatedWidth = frameWidth;
        float rotatedHeight = frameHeight;

        if (rotation == Rotation.ROTATION_90 || rotation == Rotation.ROTATION_270) {
            rotatedWidth = frameHeight;
            rotatedHeight = frameWidth;
        }

        // The larger of the two frame-to-view ratios is used. For example, a 1000 x 1000 view with
        // an unrotated 640 x 480 frame gives scale = max(0.64, 0.48) = 0.64, a scaled size of 640
        // x 640, ratioWidth = 1 and ratioHeight ≈ 1.333.
        float scale = Math.max(rotatedWidth / viewWidth, rotatedHeight / viewHeight);
        scaledWidth = Math.round(viewWidth * scale);
        scaledHeight = Math.round(viewHeight * scale);

        float ratioWidth = scaledWidth / rotatedWidth;
        float ratioHeight = scaledHeight / rotatedHeight;

        float[] textureCoords = TexCoords.getRotation(rotation, flipHorizontal, flipVertical);
        float[] newTextureCoords;

        // 模式逻辑：
        // CENTER_CROP 模式下裁剪坐标。
        // 其他模式通过调整顶点坐标来适应空间。
        float[] vertexCoords;

        if (scaleType == ScaleType.CENTER_CROP) {
            // In the example above, texLeft = 0 and texTop = (1 - 0.75) / 2 = 0.125, so only the
            // middle 0.125 to 0.875 of the texture height is sampled.
            float texLeft = (1.0f - 1.0f / ratioWidth) / 2.0f;
            float texTop = (1.0f - 1.0f / ratioHeight) / 2.0f;
            // 对纹理坐标进行裁剪
            newTextureCoords = new float[]{
                    mirrorCoordinate(textureCoords[0], texLeft), mirrorCoordinate(textureCoords[1], texTop),
                    mirrorCoordinate(textureCoords[2], texLeft), mirrorCoordinate(textureCoords[3], texTop),
                    mirrorCoordinate(textureCoords[4], texLeft), mirrorCoordinate(textureCoords[5], texTop),
                    mirrorCoordinate(textureCoords[6], texLeft), mirrorCoordinate(textureCoords[7], texTop)
            };
            textureCoords = newTextureCoords;
            vertexCoords = VERTEX_COORDS;
        } else {
            // 其他模式：根据缩放比例缩放顶点坐标（x 除以高度比例，y 除以宽度比例）。
            vertexCoords = new float[8];
            // In the example above, x becomes ±1 / 1.333 = ±0.75 while y stays ±1, so the quad is
            // narrowed horizontally.
            vertexCoords[0] = VERTEX_COORDS[0] / ratioHeight;
            vertexCoords[1] = VERTEX_COORDS[1] / ratioWidth;
            vertexCoords[2] = VERTEX_COORDS[2] / ratioHeight;
            vertexCoords[3] = VERTEX_COORDS[3] / ratioWidth;
            vertexCoords[4] = VERTEX_COORDS[4] / ratioHeight;
            vertexCoords[5] = VERTEX_COORDS[5] / ratioWidth;
            vertexCoords[6] = VERTEX_COORDS[6] / ratioHeight;
            vertexCoords[7] = VERTEX_COORDS[7] / ratioWidth;
        }

        ((Buffer) vertexBuffer).clear();
        ((Buffer) vertexBuffer.put(vertexCoords)).position(0);

        ((Buffer) textureBuffer).clear();
        ((Buffer) textureBuffer.put(textureCoords)).position(0);
    }

    /**
     * The input coordinate is expected to be 0 or 1: 0 maps to size, and anything else maps to 1 -
     * size.
     */
    private float mirrorCoordinate(float coordinate, float size) {
        return coordinate == 0.0f ? size : 1.0f - size;
    }

    public void setRotation(Rotation rotation, int viewWidth, int viewHeight, int frameWidth, int frameHeight) {
        // 缓存旋转设置
        this.rotation = rotation;
        // Both buffers are recomputed at once with the new rotation, so the view and frame sizes
        // have to be passed again here.
        updateBuffers(viewWidth, viewHeight, frameWidth, frameHeight);
    }

    public FloatBuffer getVertexBuffer() {
        return vertexBuffer;
    }

    public FloatBuffer getTextureBuffer() {
        return textureBuffer;
    }
}
