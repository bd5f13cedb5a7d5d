/*
 * Turns the current TrackerConfig into an ordered list of new filter instances. The two build
 * methods clear the config's changed flag, store one new setting (an effect or the beauty toggle),
 * then rebuild through createFilters, which reads every flag afresh and creates fresh filter
 * objects on each call. setConfig must run before any build method, since config starts null. List
 * order follows the blocks in createFilters: skin beauty, face shape, new skin beauty, distortion,
 * sticker, lookup filter, landmark dots, then face and body image stickers.
 */
package com.evdedex.tracker;

import android.util.Log;

import com.evdedex.filter.base.BaseFilter;
import com.evdedex.tracker.bean.effect.ResourceInfo;
import com.evdedex.tracker.filter.BeautySkinFilter;
import com.evdedex.tracker.filter.EyeZoomFilter;
import com.evdedex.tracker.filter.ImageStickerFilter;
import com.evdedex.tracker.filter.LandmarkDotFilter;
import com.evdedex.tracker.filter.NewBeautySkinFilter;
import com.evdedex.tracker.filter.StickerFilter;
import com.evdedex.tracker.filter.ThinFaceFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterBuilder {

    private TrackerConfig config;

    public List<BaseFilter> buildWithEffect(ResourceInfo effect) {
        config.setChanged(false);
        config.setEffect(effect);
        return createFilters();
    }

    public List<BaseFilter> buildWithToggle(boolean isBeauty) {
        config.setChanged(false);
        config.setBeautyEnabled(isBeauty);
        return createFilters();
    }

    public List<BaseFilter> createFilters() {
        TrackerConfig.FaceShapeParams faceShapeParams = config.getFaceShape();
        TrackerConfig.SkinBeautyParams skinBeautyParams = config.getSkinParams();
        List<BaseFilter> baseFilterList = new ArrayList<>();

        // The beauty level is read from the face-shape parameters, not from the skin parameters.
        if (config.getBeautyEnabled()) {
            BeautySkinFilter filter = new BeautySkinFilter();
            filter.setLevel(faceShapeParams.getBeautyLevel());
            baseFilterList.add(filter);
        }

        if (config.isFaceShapeEnabled()) {
            ThinFaceFilter thinFaceFilter = new ThinFaceFilter();
            thinFaceFilter.setThin(faceShapeParams.getThinFaceScale());
            EyeZoomFilter eyeZoomFilter = new EyeZoomFilter();
            eyeZoomFilter.setScale(faceShapeParams.getBigEyeScale());
            // The eye zoom filter is added before the thin face filter even though it is created
            // second, so it comes first in the list.
            baseFilterList.add(eyeZoomFilter);
            baseFilterList.add(thinFaceFilter);
        }

        if (config.isNewBeautySkinEnabled()) {
            NewBeautySkinFilter filter = new NewBeautySkinFilter();
            filter.setSmooth(skinBeautyParams.getDermabrasion());
            filter.setBrightness(skinBeautyParams.getWhiteness());
            filter.setTone(skinBeautyParams.getSaturation());
            filter.setPinkness(skinBeautyParams.getPinkness());
            baseFilterList.add(filter);
        }
        // FilterFactory returns null for NONE and DISTORTION_NO, so those modes add nothing.
        if (config.getDistortionMode() != null) {
            BaseFilter distortionFilter = FilterFactory.createDistortionFilter(config.getDistortionMode());
            if (distortionFilter != null)
                baseFilterList.add(distortionFilter);
        }
        if (config.getEffect() != null) {
            ResourceInfo sticker = config.getEffect();
            // An effect that matches ResourceInfo.EMPTY by name means no sticker; only a named
            // effect adds a StickerFilter, which gets no reference to the effect here.
            if (!sticker.isSameName(ResourceInfo.EMPTY)) {
                StickerFilter filter = new StickerFilter();
                baseFilterList.add(filter);
            }
        }

        if (config.getStickerInfo() != null) {
            // Null comes back for an unknown built-in name or a missing filter.png, and then
            // nothing is added.
            BaseFilter filter = FilterFactory.createFilter(config.getStickerInfo());
            if (filter != null) {
                baseFilterList.add(filter);
            }
        }

        if (config.isLandmarkDotEnabled()) {
            LandmarkDotFilter landmarkDotFilter = new LandmarkDotFilter();
            baseFilterList.add(landmarkDotFilter);
        }
        // Face and body results each get their own ImageStickerFilter over the same config, so
        // both can be in the list at once.
        if (config.isFaceDetected()) {
            baseFilterList.add(new ImageStickerFilter(config, config.getFaceResult()));
        }

        if (config.isBodyDetected()) {
            baseFilterList.add(new ImageStickerFilter(config, config.getBodyResult()));
        }

        Log.i("FtTracker", "create filters," + "filters:" + Arrays.toString(baseFilterList.toArray()));
        return baseFilterList;
    }

    public void setConfig(TrackerConfig trackerConfig) {
        config = trackerConfig;
    }

}
