/*
 * Returns a new TextureInfo holding three fixed integers chosen by modelType; types 2 and 3 share
 * a set, and any type not listed, such as 1 or 8, falls to the default set.
 */
package com.evdedex.sticker;

import com.evdedex.tracker.bean.TextureInfo;

public class LandmarkIndexFactory {
    public static TextureInfo getLandmarkIndexSet(int modelType) {
        TextureInfo info;
        switch (modelType) {
            case 2:
            case 3:
                info = new TextureInfo(36, 28, 45);
                break;
            case 4:
                info = new TextureInfo(31, 30, 35);
                break;
            case 5:
                info = new TextureInfo(32, 33, 34);
                break;
            case 6:
                info = new TextureInfo(61, 62, 63);
                break;
            case 7:
                info = new TextureInfo(48, 66, 54);
                break;
            case 9:
                info = new TextureInfo(48, 57, 54);
                break;
            default:
                info = new TextureInfo(4, 58, 14);
                break;
        }
        return info;
    }

}
