/*
 * A group of FrameSequence layers parsed from JSON, with an optional sound name. parseJson builds
 * the set, init points every layer at its frame folder, and loadFrames advances each layer's
 * decoding by one frame.
 */
package com.evdedex.tracker.bean;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.evdedex.tracker.bean.effect.EffectGroup;

public class StickerSet extends EffectGroup<FrameSequence> {
    private transient String directory;

    public void init(final String dirPath) {
        directory = dirPath;
        for (final FrameSequence seq : items) {
            seq.init(dirPath);
        }
    }

    public static StickerSet parseJson(final String datasource) {
        final StickerSet stickerSet = new StickerSet();
        final List<FrameSequence> frameSequences = new ArrayList<>();
        // On a JSON error the set is still returned. setItems runs only after every item parses,
        // so one bad item leaves no items set, and soundName is read only after that.
        try {
            final JSONObject json = new JSONObject(datasource);
            final JSONArray jsonItems = json.getJSONArray("itemList");

            final int count = jsonItems.length();
            for (int i = 0; i < count; i++) {
                final JSONObject object = jsonItems.getJSONObject(i);
                final FrameSequence sequence = FrameSequence.fromJson(object);
                frameSequences.add(sequence);
            }

            stickerSet.setItems(frameSequences);

            if (!json.isNull("soundName")) {
                stickerSet.setSoundName(json.getString("soundName"));
            }

        } catch (JSONException e) {
            Log.e("Tracker", "faild to parse StickerSet,error:" + e.toString() + ",json str:" + datasource);
        }
        Log.i("Tracker", "read fromJson:" + stickerSet);
        return stickerSet;
    }

    /**
     * Decodes at most one bitmap per layer per call.
     */
    public void loadFrames() {
        for (final FrameSequence seq : items) {
            seq.loadNextBitmap();
        }
    }
}
