/*
 * Overlays sticker textures on the frame after the base filter has drawn. draw returns the base
 * result early when no sticker manager is set, when the manager returns a null list, or when the
 * base reports no faces. Otherwise every sticker is drawn once per face as an alpha-blended
 * textured quad through a private program. Stickers of type 1 are placed from landmarks, and all
 * other types fill the viewport with corners rotated by the image orientation. The quad always
 * uses texture coordinates from TexCoords.getRotation(ROTATION_270, …), and onDestroy deletes the
 * private program after base cleanup.
 */
package com.evdedex.tracker.filter;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.util.Log;

import com.evdedex.sticker.LandmarkIndexFactory;
import com.evdedex.util.GlUtils;
import com.evdedex.util.Rotation;
import com.evdedex.util.TexCoords;
import com.evdedex.tracker.bean.DetectResult;
import com.evdedex.tracker.bean.Face;
import com.evdedex.tracker.bean.FrameSequence;
import com.evdedex.tracker.bean.TextureInfo;
import com.evdedex.tracker.config.TrackerConfig;
import com.evdedex.tracker.geometry.PointUtils;
import com.evdedex.tracker.render.RenderUtils;
import com.evdedex.tracker.callback.TrackerCallback;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.List;

public class StickerFilter extends FaceTrackFilter {
    private static final String TAG = "com.evdedex.tracker.a.n";
    /**
     * Set through setStickerManager; while it is null, draw returns after the base pass only.
     */
    private TrackerCallback stickerManager;


    private int uvAttribute;
    private int textureUniform;
    /**
     * The program and handles are created in initProgram, which loadProgram runs before the base
     * program loads.
     */
    private int program3;
    private int positionAttribute3;
    private int colorUniform;

    @Override
    protected void loadProgram() {
        initProgram();
        super.loadProgram();
    }

    private void initProgram() {
        String vertexShader = "" +
                "attribute vec4 a_Position;" +
                "attribute vec2 a_UV;" +
                "varying vec2 v_UV;" +
                "void main()" +
                "{" +
                "\tgl_Position = a_Position;" +
                "\tv_UV = a_UV;" +
                "}";
        String fragmentShader = "" +
                "precision mediump float;" +
                "varying vec2 v_UV;" +
                "uniform sampler2D u_Texture;" +
                "uniform vec4 u_Color;" +
                "void main()" +
                "{" +
                "\tgl_FragColor = texture2D(u_Texture,v_UV) ;" +
                "}";
        program3 = GlUtils.createProgram(vertexShader, fragmentShader);
        positionAttribute3 = GLES20.glGetAttribLocation(program3, "a_Position");
        uvAttribute = GLES20.glGetAttribLocation(program3, "a_UV");
        textureUniform = GLES20.glGetUniformLocation(program3, "u_Texture");
        colorUniform = GLES20.glGetUniformLocation(program3, "u_Color");
    }

    /**
     * Reports false for this filter; draw() reads the base result through super.hasNoFaces().
     */
    @Override
    public boolean hasNoFaces(){
        return false;
    }

    private void setAttribsEnabled(boolean enable) {
        if (enable) {
            GLES20.glEnableVertexAttribArray(positionAttribute3);
            GLES20.glEnableVertexAttribArray(uvAttribute);
        } else {
            GLES20.glDisableVertexAttribArray(positionAttribute3);
            GLES20.glDisableVertexAttribArray(uvAttribute);
        }
    }

    @Override
    public int draw(int texId, FloatBuffer vtxBuff, FloatBuffer texBuff) {
        int ret = super.draw(texId, vtxBuff, texBuff);

        if (stickerManager == null) {
            if(TrackerConfig.isDebug) {
                Log.i(TAG, "can not sticker mgr");
            }
            return ret;
        }
        List<FrameSequence> stickers = stickerManager.getStickers();
        if (stickers == null) {
            if(TrackerConfig.isDebug) {
                Log.d(TAG, "can not get the stickers");
            }
            return ret;
        }
        // Calls the base implementation directly, because this class's own hasNoFaces always
        // answers false.
        if (super.hasNoFaces()){
            return ret;
        }
        long start = System.currentTimeMillis();
        drawStickers(faceData, stickers, inputWidth, inputHeight);
        if(TrackerConfig.isDebug) {
            Log.i(TAG, "draw sticker cost:" + (System.currentTimeMillis() - start));
        }
        return ret;
    }

    private void drawStickers(DetectResult detectResult, List<FrameSequence> stickers, int vWidth, int vHeight) {
        int imageOrientation = detectResult.getImageOrientation();
        // The isResolved() value is passed on as isFront; it chooses the texture-coordinate
        // mirroring and the offset signs in getFaceVertices.
        boolean isFront = detectResult.isResolved();
        // Faces times stickers quads are drawn; for example, 2 faces and 3 stickers make 6 draws.
        // A non-type-1 sticker ignores landmarks, so it repeats the same full-screen quad once per
        // face.
        for (Face face : detectResult.getFaces()) {
            PointF[] landmarks = face.getLandmarks();
            for (FrameSequence sticker : stickers) {
                drawSticker(sticker, landmarks, imageOrientation, isFront, vWidth, vHeight);
            }

        }
    }

    private void drawSticker(FrameSequence sticker, PointF[] landmarks, int imageOrientation, boolean isFront, int vWidth, int vHeight) {
        int textureId = sticker.getCurrentTexture();

        // -1 from getCurrentTexture means no frame is available, and the sticker is skipped for
        // this frame.
        if (textureId == -1) {
            return;
        }

        // Ids that do not name a live GL texture are logged and skipped instead of being bound.
        if (!GLES20.glIsTexture(textureId)) {
            Log.d("tracker", "name:" + sticker.getPath() + ",textureID is invalid,value:" + textureId);
            return;
        }
        float[] vertices;

        // Type 1 anchors the quad to landmarks, type 2 currently gives the same result as the
        // orientation path, and any other value falls through to that path.
        if (sticker.getType() == 1) {
            vertices = getFaceVertices(sticker, landmarks, imageOrientation, vWidth, vHeight, isFront);
        } else if (sticker.getType() == 2) {
            vertices = getRotatedVertices(sticker, landmarks, imageOrientation, vWidth, vHeight, isFront);
        } else {
            vertices = getOrientedVertices(sticker, landmarks, imageOrientation, vWidth, vHeight, isFront);
        }

        drawQuad(
                vertices,
                TexCoords.getRotation(Rotation.ROTATION_270, isFront, false),
                RenderUtils.indices,
                RenderUtils.defaultColor,
                textureId,
                RenderUtils.BlendMode.ALPHA
        );
    }

    /**
     * Delegates unchanged, so type 2 and the default type produce identical quads.
     */
    private float[] getRotatedVertices(FrameSequence sticker, PointF[] landmarks, int imageOrientation, int vWidth, int vHeight, boolean isFront) {
        return getOrientedVertices(sticker, landmarks, imageOrientation, vWidth, vHeight, isFront);
    }

    private float[] getOrientedVertices(FrameSequence sticker, PointF[] landmarks, int imageOrientation, int vWidth, int vHeight, boolean isFront) {
        Log.e("imageOrientation", imageOrientation + "");
        float[] vertices;
        // Every case uses the same full-viewport square, but the first corner moves a quarter turn
        // each step: bottom-left for 0, top-left for 1, top-right for 2, and bottom-right for any
        // other value. This turns the fixed texture coordinates with the image.
        switch (imageOrientation) {
            case 0: {
                vertices = new float[]{
                        -1.0f, -1.0f, 0.0f,
                        -1.0f, 1.0f, 0.0f,
                        1.0f, -1.0f, 0.0f,
                        1.0f, 1.0f, 0.0f
                };
                break;
            }
            case 1: {
                vertices = new float[]{
                        -1.0f, 1.0f, 0.0f,
                        1.0f, 1.0f, 0.0f,
                        -1.0f, -1.0f, 0.0f,
                        1.0f, -1.0f, 0.0f
                };
                break;
            }
            case 2: {
                vertices = new float[]{
                        1.0f, 1.0f, 0.0f,
                        1.0f, -1.0f, 0.0f,
                        -1.0f, 1.0f, 0.0f,
                        -1.0f, -1.0f, 0.0f
                };
                break;
            }
            default: {
                vertices = new float[]{
                        1.0f, -1.0f, 0.0f,
                        -1.0f, -1.0f, 0.0f,
                        1.0f, 1.0f, 0.0f,
                        -1.0f, 1.0f, 0.0f
                };
            }
        }
        return vertices;
    }

    private float[] getFaceVertices(FrameSequence sticker, PointF[] landmarks, int imageOrientation, int vWidth, int vHeight, boolean isFront) {
        // The values from getTextureId, getWidth and getHeight serve here as landmark indices for
        // the top, center and bottom anchors.
        PointF toppest = landmarks[sticker.getTextureId()];
        PointF noseCenter = landmarks[sticker.getWidth()];
        PointF chin = landmarks[sticker.getHeight()];

        // The index set obtained with key 2 supplies the two landmarks whose distance, headWidth,
        // is the base unit for the sticker's three scale values.
        TextureInfo landmarkIndexSet = LandmarkIndexFactory.getLandmarkIndexSet(2);
        PointF leftHeadPoint = landmarks[landmarkIndexSet.getWidth()];
        PointF rightHeadPoint = landmarks[landmarkIndexSet.getTextureId()];
        float headWidth = PointUtils.getDistance(leftHeadPoint, rightHeadPoint);
        float faceHeadWidth = sticker.applyHeightScale(headWidth);
        float gapX = sticker.applyXScale(headWidth);
        float faceWidth = sticker.applyWidthScale(headWidth);

        float textureOriginalWidth = sticker.getFrameWidth();
        float textureOriginalHeight = sticker.getFrameHeight();

        float angle = PointUtils.getAngleDegrees(noseCenter, toppest);
        float length = PointUtils.getDistance(noseCenter, toppest);

        float measureFaceWidth = length;


        // The height keeps the texture's aspect ratio. For example, a 200×100 frame with a width
        // of 300 gives a height of 150.
        float measureTextWidth = measureFaceWidth + faceWidth;
        float measureTextHeight = textureOriginalHeight * (measureTextWidth / textureOriginalWidth);


        // The flag pair is (-1, +1) for a front image with orientation 1 or a back image with
        // orientation 3, and (+1, -1) for every other combination. The y flag sets which way
        // faceHeadWidth shifts the anchor.
        int rotationXFlag = -1;
        int rotationYFlag;
        if ((isFront && imageOrientation == 1) || (!isFront && imageOrientation == 3)) {
            rotationYFlag = 1;
        } else {
            rotationYFlag = -1;
            rotationXFlag = 1;
        }

        PointF tempPoint = new PointF(chin.x, chin.y);
        tempPoint.x += gapX * rotationXFlag;
        // getDistance drops the sign of gapX, so the sign instead chooses angle or angle - 180 for
        // the offset from the chin.
        PointF finalTarget = RenderUtils.rotatePoint(gapX > 0 ? angle - 180 : angle, PointUtils.getDistance(tempPoint, chin), chin);
        finalTarget.y += rotationYFlag * faceHeadWidth;

        // Width runs along y and height along x before rotation, which matches the 270-degree
        // texture coordinates.
        PointF leftTop = new PointF(finalTarget.x - measureTextHeight / 2.0f, finalTarget.y + measureTextWidth / 2.0f);
        PointF leftBottom = new PointF(finalTarget.x - measureTextHeight / 2.0f, finalTarget.y - measureTextWidth / 2.0f);
        PointF rightTop = new PointF(finalTarget.x + measureTextHeight / 2.0f, finalTarget.y + measureTextWidth / 2.0f);
        PointF rightBottom = new PointF(finalTarget.x + measureTextHeight / 2.0f, finalTarget.y - measureTextWidth / 2.0f);


        // Each corner keeps its distance to finalTarget while angle is added to its own direction
        // from it, so the four calls rotate the quad rigidly about finalTarget.
        leftTop = RenderUtils.rotatePoint(PointUtils.getAngleDegrees(leftTop, finalTarget) + angle, PointUtils.getDistance(leftTop, finalTarget), finalTarget);
        leftBottom = RenderUtils.rotatePoint(PointUtils.getAngleDegrees(leftBottom, finalTarget) + angle, PointUtils.getDistance(leftBottom, finalTarget), finalTarget);
        rightTop = RenderUtils.rotatePoint(PointUtils.getAngleDegrees(rightTop, finalTarget) + angle, PointUtils.getDistance(rightTop, finalTarget), finalTarget);
        rightBottom = RenderUtils.rotatePoint(PointUtils.getAngleDegrees(rightBottom, finalTarget) + angle, PointUtils.getDistance(rightBottom, finalTarget), finalTarget);

        leftTop = RenderUtils.normalizePoint(leftTop, vWidth, vHeight);
        leftBottom = RenderUtils.normalizePoint(leftBottom, vWidth, vHeight);
        rightTop = RenderUtils.normalizePoint(rightTop, vWidth, vHeight);
        rightBottom = RenderUtils.normalizePoint(rightBottom, vWidth, vHeight);

        // The corner order left-top, right-top, left-bottom, right-bottom is the strip order that
        // RenderUtils.indices walks; z stays 0.
        float[] vertices = new float[]
                {
                        (leftTop.x), (leftTop.y), 0.0F,
                        (rightTop.x), (rightTop.y), 0.0F,
                        (leftBottom.x), (leftBottom.y), 0.0F,
                        (rightBottom.x), (rightBottom.y), 0.0F
                };
        return vertices;
    }

    private void drawQuad(float[] verts, float[] texCoords, byte[] indices, RenderUtils.Color2 color2, int textureId, RenderUtils.BlendMode blendMode) {
        GLES20.glUseProgram(program3);
        setAttribsEnabled(true);
        // Culling is off, so the strip is drawn whatever its winding after rotation and mirroring.
        GLES20.glDisable(GLES20.GL_CULL_FACE);

        FloatBuffer texBuff = RenderUtils.toFloatBuffer(texCoords);
        ByteBuffer idxBuff = RenderUtils.toByteBuffer(indices);
        FloatBuffer vtxBuff = RenderUtils.toFloatBuffer(verts);

        RenderUtils.setBlendMode(blendMode);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // u_Texture reads texture unit 0, which is the unit the sticker was just bound to.
        GLES20.glUniform1i(textureUniform, 0);

        GLES20.glVertexAttribPointer(uvAttribute, 2, GLES20.GL_FLOAT, false, 0, texBuff);//texture coordinates

        GLES20.glUniform4f(
                colorUniform,
                color2.getRed(),
                color2.getGreen(),
                color2.getBlue(),
                color2.getAlpha());

        GLES20.glVertexAttribPointer(positionAttribute3, 3, GLES20.GL_FLOAT, false, 0, vtxBuff);
        // The index count comes from the array length, and the indices are read as unsigned bytes.
        GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, indices.length, GLES20.GL_UNSIGNED_BYTE, idxBuff);//draw

        setAttribsEnabled(false);
        // Blending is turned off after the draw, so later passes in the chain start without it.
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    public void setStickerManager(TrackerCallback stickerManager) {
        this.stickerManager = stickerManager;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteProgram(program3);
    }

    @Override
    public String toString() {
        return "StickerBlendFilter";
    }
}
