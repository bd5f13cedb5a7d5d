/*
 * Plays one animated sticker layer from a folder of PNG frames. fromJson reads the layer's
 * settings, init lists the frame files, loadNextBitmap decodes one frame per call, and
 * bindNextTexture uploads decoded frames to GL textures and cycles through them. Decoding and
 * binding are linked through the currentIndex and textureIndex counters. release deletes the
 * uploaded textures and rewinds both counters, so frames are decoded again from the first.
 */
package com.evdedex.tracker.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

import com.evdedex.sticker.LandmarkIndexFactory;
import com.evdedex.tracker.bean.effect.EffectItem;
import com.evdedex.tracker.config.TrackerConfig;
import com.evdedex.tracker.render.BitmapTextureLoader;

public class FrameSequence extends EffectItem {
    /**
     * Next entry to bind. It stays below currentIndex so only decoded frames are bound, and it
     * wraps to zero after the last frame.
     */
    private int textureIndex;
    private transient int currentIndex;
    private transient int frameCount;
    private transient TextureInfo textureInfo;

    private int currentTexture = -1;
    private transient List<FrameEntry> entries;

    public void init(final String workingDir) {
        final String filePath = workingDir + File.separator + getPath();
        Log.i("Tracker", " dir path:" + filePath);
        final File imageDir = new File(filePath);
        // A missing folder leaves entries null and frameCount zero, so the load and bind methods
        // return without doing work.
        if (!imageDir.exists()) {
            Log.i("Tracker", "invalid dir path:" + filePath);
            return;
        }

        final List<File> files = com.common.io.file.FileUtils.listFiles(filePath, "png");

        entries = new ArrayList<>();
        for (File file : files) {
            entries.add(new FrameEntry(file.getAbsolutePath()));
        }

        frameCount = entries.size();
        Log.i("Tracker", "dir:" + getPath() + ",file size:" + frameCount);

        // With no frames textureInfo stays null, so getTextureId, getWidth and getHeight must not
        // be called.
        if (frameCount == 0) {
            return;
        }

        textureInfo = LandmarkIndexFactory.getLandmarkIndexSet(getBlendMode());

    }

    public int getTextureId() {
        return textureInfo.getTextureId();
    }

    public int getWidth() {
        return textureInfo.getWidth();
    }

    public int getHeight() {
        return textureInfo.getHeight();
    }

    public FrameSequence() {

    }

    /**
     * Scales the value fromJson stored from scaleWidthOffset (kept in posX). applyHeightScale and
     * applyXScale do the same for scaleXOffset (kept in posY) and scaleYOffset (kept in rotation).
     */
    public float applyWidthScale(float scale) {
        return getPosX() * scale;
    }

    public float applyHeightScale(float scale) {
        return getPosY() * scale;
    }

    public float applyXScale(float scale) {
        return getRotation() * scale;
    }

    /**
     * type, facePos, frameFolder, frameWidth and frameHeight are required, and getInt or getString
     * throws JSONException if any is absent. Every other key is optional, since isNull is true
     * both for a missing key and for a JSON null.
     */
    public static FrameSequence fromJson(JSONObject obj) throws JSONException {
        final FrameSequence sequence = new FrameSequence();
        sequence.setType(obj.getInt("type"));
        sequence.setBlendMode(obj.getInt("facePos"));
        if (!obj.isNull("scaleWidthOffset"))
            sequence.setPosX((float) obj.getDouble("scaleWidthOffset"));

        if (!obj.isNull("scaleHightOffset"))
            sequence.setOpacity((float) obj.getDouble("scaleHightOffset"));

        if (!obj.isNull("scaleXOffset"))
            sequence.setPosY((float) obj.getDouble("scaleXOffset"));

        if (!obj.isNull("scaleYOffset"))
            sequence.setRotation((float) obj.getDouble("scaleYOffset"));

        if (!obj.isNull("alignPos"))
            sequence.setLayer(obj.getInt("alignPos"));

        if (!obj.isNull("alignX"))
            sequence.setTag(obj.getInt("alignX"));

        if (!obj.isNull("alignY"))
            sequence.setPriority(obj.getInt("alignY"));

        sequence.setPath(obj.getString("frameFolder"));

        if (!obj.isNull("frameNum"))
            sequence.setFrameNum(obj.getInt("frameNum"));

        if (!obj.isNull("frameDuration"))
            sequence.setStartFrame(obj.getInt("frameDuration"));

        sequence.setFrameWidth(obj.getInt("frameWidth"));
        sequence.setFrameHeight(obj.getInt("frameHeight"));

        if (!obj.isNull("trigerType"))
            sequence.setEndFrame(obj.getInt("trigerType"));
        return sequence;
    }

    public void loadNextBitmap() {
        // Once every frame has been decoded, further calls do nothing, so calling this once per
        // rendered frame loads the folder gradually.
        if (currentIndex >= frameCount) {
            return;
        }
        final FrameEntry entry = entries.get(currentIndex);
        try {
            // BitmapFactory.decodeFile returns null when it cannot decode, so a bad file leaves
            // bitmap null without reaching the catch. In either case the index still advances.
            entry.bitmap = decodeBitmap(entry.path);
        } catch (Exception e) {
            Log.e("Tracker", "failed to load bitmap,path:" + entry.path);
        }
        currentIndex++;

    }

    private Bitmap decodeBitmap(String path) throws InterruptedException, ExecutionException {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(path,options);
    }

    public int getCurrentTexture() {
        return currentTexture;

    }

    public void bindNextTexture() {
        // Example with three frames, one of them decoded: textureIndex 0 binds and becomes 1, then
        // 1 >= 1, so calls wait for the next decode. With all three decoded it cycles 0, 1, 2, 0.
        // With zero frames the method returns here, so the modulo below never divides by zero.
        if (textureIndex >= currentIndex) {
            if (TrackerConfig.isDebug) {
                Log.d("Tracker", String.format("dir:%s,currentTextureIndex:%s > currentIndex:%s", getPath(), textureIndex, currentIndex));
            }
            return;
        }

        final FrameEntry currEntry = entries.get(textureIndex);

        if (currEntry.textureId == -1) {
            if (currEntry.bitmap != null) {
                currEntry.textureId = BitmapTextureLoader.loadTexture(currEntry.bitmap, -1, true);

                // Dropping the reference after upload lets the decoded pixels be collected; the
                // texture id marks the entry as loaded from now on.
                currEntry.bitmap = null;
                if (TrackerConfig.isDebug)
                    Log.d("Tracker", String.format("load dir:%s,currentTextureIndex:%s", currEntry.path, textureIndex));
            } else if (TrackerConfig.isDebug)
                Log.d("Tracker", String.format("load dir:%s,currentTextureIndex:%s,bitmap is null", currEntry.path, textureIndex));
        }

        // An entry whose bitmap was null leaves currentTexture on the previously bound texture.
        if (currEntry.textureId != -1) {
            currentTexture = currEntry.textureId;
        }

        textureIndex++;

        textureIndex %= frameCount;
    }

    private class FrameEntry {
        String path;
        Bitmap bitmap;
        int textureId;

        public FrameEntry(String path) {
            this.textureId = -1;
            this.path = path;
        }
    }

    /**
     * glDeleteTextures runs directly, so the GL context that created the textures must be current.
     * Decoded bitmaps that were not yet uploaded stay in their entries.
     */
    public void release() {
        if (entries == null)
            return;
        int[] deleteArr = new int[entries.size()];
        int deleteCount = 0;
        for (final FrameEntry entry : entries) {
            if (entry.textureId != -1) {
                deleteArr[deleteCount++] = entry.textureId;
                entry.textureId = -1;
            }
        }

        if (deleteCount > 0)
            GLES20.glDeleteTextures(deleteCount, deleteArr, 0);

        currentIndex = 0;
        textureIndex = 0;

    }
}
