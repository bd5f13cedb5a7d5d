/*
 * Draws a bitmap over each frame, placed by a rectangle that arrives with that bitmap. After the
 * base draw, drawImage polls the shared frame state; when a new image is there, its bitmap
 * replaces the texture whose id the state stores, and its rectangle is stored too. The stored
 * rectangle is then scaled to the rotated input size, passed through a transformer for the camera
 * orientation and mirrored vertically for the front camera. It is then normalized and drawn as an
 * alpha-blended quad. The texture id and rectangle stay in the frame state between frames, so a
 * frame with no new image redraws the last one.
 */
package com.evdedex.tracker.filter;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.util.Log;

import com.evdedex.util.Rotation;
import com.evdedex.util.TexCoords;
import com.evdedex.tracker.TrackerConfig;
import com.evdedex.tracker.bean.FrameImage;
import com.evdedex.tracker.bean.FrameState;
import com.evdedex.tracker.render.BitmapTextureLoader;
import com.evdedex.tracker.render.RenderUtils;
import com.evdedex.tracker.geometry.PointUtils;
import com.evdedex.tracker.geometry.PointUtils.PointTransformer;

import java.nio.FloatBuffer;

public class ImageStickerFilter extends OverlayFilter {
    private TrackerConfig tracker;
    private FrameState imageData;

    public ImageStickerFilter(TrackerConfig tracker, FrameState imageData) {
        this.tracker = tracker;
        this.imageData = imageData;
    }

    @Override
    public int draw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // The base draw runs first, so the overlay is drawn after it; its return value is passed
        // back unchanged.
        int value = super.draw(textureId, cubeBuffer, textureBuffer);
        long beginDrawTime = System.currentTimeMillis();
        drawImage();
        if (com.evdedex.tracker.config.TrackerConfig.isDebug) {
            Log.i("FtTracker", "draw Image cost:" + (System.currentTimeMillis() - beginDrawTime));
        }
        return value;
    }

    private void drawImage() {
        FrameImage currentImage = imageData.pollResult();
        int textureID = imageData.getTrackId();
        // Without a new result, the stored id and rectangle are reused.
        if (currentImage != null) {
            textureID = loadBitmapTexture(currentImage.bitmap, textureID);
            imageData.setFaceRect(currentImage.rect);  // 显示大小位置
            imageData.setTrackId(textureID);
        }
        // -1 means no texture has been loaded
        if (textureID == -1) {
            return;
        } else if (!GLES20.glIsTexture(textureID)) {
            Log.d("tracker", "textureID is invalid,value:" + textureID);
            return;
        }
        int rotation = tracker.getCameraOrientation();
        RectF source = getSourceRect(rotation);
        // The front camera turns on the vertical mirror applied in computeVertices.
        boolean isFlipped = (tracker.getCameraFacing() == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);
        float[] vertices = computeVertices(source, rotation, isFlipped);
        // Texture coordinates stay fixed at the 270 rotation whatever the camera orientation; only
        // the vertices follow the orientation.
        float[] textureCoords = TexCoords.getRotation(Rotation.ROTATION_270, false, false);
        drawOverlay(vertices, textureCoords, RenderUtils.indices, RenderUtils.defaultColor, textureID, RenderUtils.BlendMode.ALPHA);

    }

    public int loadBitmapTexture(Bitmap bitmap, int texture) {
        if (bitmap == null || bitmap.isRecycled()) {
            Log.e("FtTracker", "load image is null");
            // For a null or recycled bitmap the old id is returned, so the state keeps its current
            // texture.
            return texture;
        }

        int[] textures = new int[]{texture};
        // The old texture is deleted before the new one is loaded; GL ignores names that are not
        // existing textures.
        GLES20.glDeleteTextures(textures.length, textures, 0);

        texture = BitmapTextureLoader.loadTexture(bitmap, -1);
        Log.d("FtTracker", "load image texture:" + texture + ",img w:" + bitmap.getWidth() + ",h:" + bitmap.getHeight());
        return texture;
    }

    private float[] computeVertices(RectF sourceRect, int rotation, boolean flipVertical) {
        int textureWidth = inputWidth;
        int textureHeight = inputHeight;
        PointF targetTopLeft = new PointF(sourceRect.left, sourceRect.top);
        PointF targetTopRight = new PointF(sourceRect.right, sourceRect.top);
        PointF targetBottomLeft = new PointF(sourceRect.left, sourceRect.bottom);
        PointF targetBottomRight = new PointF(sourceRect.right, sourceRect.bottom);

        PointTransformer transformer = PointUtils.createTransformer(PointUtils.rotationFromDegrees(rotation), textureWidth, textureHeight);

        PointF srcTopLeft = transformer.transform(targetTopLeft);
        PointF srcBottomLeft = transformer.transform(targetBottomLeft);
        PointF srcTopRight = transformer.transform(targetTopRight);
        PointF srcBottomRight = transformer.transform(targetBottomRight);

        // Mirrors within the input height, so y=100 on a 1280-high input becomes 1180.
        if (flipVertical) {
            srcTopLeft.y = textureHeight - srcTopLeft.y;
            srcBottomLeft.y = textureHeight - srcBottomLeft.y;
            srcTopRight.y = textureHeight - srcTopRight.y;
            srcBottomRight.y = textureHeight - srcBottomRight.y;
        }

        PointF point_lt_f = RenderUtils.normalizePoint(srcTopLeft, textureWidth, textureHeight);
        PointF point_rt_f = RenderUtils.normalizePoint(srcTopRight, textureWidth, textureHeight);
        PointF point_lb_f = RenderUtils.normalizePoint(srcBottomLeft, textureWidth, textureHeight);
        PointF point_rb_f = RenderUtils.normalizePoint(srcBottomRight, textureWidth, textureHeight);

        // Order is top-left, bottom-left, top-right, bottom-right, each with z=0, drawn as a
        // triangle strip through the shared indices.
        float[] vertices = new float[]{
                point_lt_f.x, point_lt_f.y, 0.0f,
                point_lb_f.x, point_lb_f.y, 0.0f,
                point_rt_f.x, point_rt_f.y, 0.0f,
                point_rb_f.x, point_rb_f.y, 0.0f,
        };
        return vertices;
    }

    private RectF getSourceRect(int rotation) {

        int rotatedWidth = inputWidth;
        int rotatedHeight = inputHeight;
        // At 90 or 270 degrees the sides swap, so a 720x1280 input is treated as 1280x720.
        if (rotation == 90 || rotation == 270) {
            rotatedWidth = inputHeight;
            rotatedHeight = inputWidth;
        }

        float width = rotatedWidth;
        float height = rotatedHeight;

        // All four rect fields are fractions of the rotated size. For example, (0.25, 0.1, 0.75,
        // 0.4) on 1280x720 gives left 320, top 72, right 960 and bottom 288.
        RectF rect = imageData.getFaceRect();
        float left = width * rect.left;
        float top = height * rect.top;
        width *= rect.right;
        height *= rect.bottom;
        return new RectF(left, top, width, height);
    }
}
