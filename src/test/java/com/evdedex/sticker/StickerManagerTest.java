/*
 * Robolectric tests that build sticker folders on disk under TrackerConfig's sticker directory and
 * load them through StickerManager. The first test checks three things: the config's sound name is
 * resolved inside the sticker folder and passed to the SoundCallback, one item yields one
 * FrameSequence, and that sequence's texture id stays -1 until a frame has been decoded and
 * getStickers() runs again. The second test checks that an item whose frame folder does not exist
 * still yields one entry, and that this entry can be released without an exception.
 */
package com.evdedex.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;

import com.evdedex.tracker.bean.FrameSequence;
import com.evdedex.tracker.config.TrackerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerManagerTest {

    @Test
    public void stickerFramesComeFromItsFolderAndOnlyDecodedFramesAreBound() throws Exception {
        // TrackerConfig is initialised first because the sticker directory below comes from it.
        TrackerConfig.init(RuntimeEnvironment.getApplication());
        File frames = new File(TrackerConfig.getStickerDir(), "cat/ears");
        frames.mkdirs();
        // Two 4x4 PNG frames are written in reverse name order, and a file that is not an image is
        // added beside them.
        for (String name : new String[]{"ears_1.png", "ears_0.png"}) {
            try (OutputStream out = new FileOutputStream(new File(frames, name))) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        new File(frames, "readme.txt").createNewFile();
        try (OutputStream out = new FileOutputStream(new File(frames.getParentFile(), "config.json"))) {
            out.write(("{\"soundName\":\"meow.mp3\",\"itemList\":[{\"type\":1,\"facePos\":2,\"frameFolder\":\"ears\","
                    + "\"frameWidth\":4,\"frameHeight\":4}]}").getBytes(StandardCharsets.UTF_8));
        }
        // A one-element array lets the anonymous callback record the path it receives.
        final String[] sound = new String[1];
        StickerManager manager = new StickerManager();
        manager.setFilterParams(new StickerManager.SoundCallback() {
            @Override
            public boolean loadSound(String path) {
                sound[0] = path;
                return true;
            }

            @Override
            public void stopSound() {
            }
        });

        manager.loadSticker("cat");

        assertEquals(new File(frames.getParentFile(), "meow.mp3"), new File(sound[0]));
        List<FrameSequence> stickers = manager.getStickers();
        assertEquals(1, stickers.size());
        FrameSequence ears = stickers.get(0);
        // Before any frame is decoded, the texture id is -1.
        assertEquals(-1, ears.getCurrentTexture());

        ears.loadNextBitmap();
        // getStickers() runs again after decoding, and only then is a texture id other than -1
        // expected.
        manager.getStickers();
        assertNotEquals(-1, ears.getCurrentTexture());
    }

    @Test
    public void stickerWhoseFrameFolderIsMissingCanBeReleased() throws Exception {
        TrackerConfig.init(RuntimeEnvironment.getApplication());
        File dir = new File(TrackerConfig.getStickerDir(), "dog");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, "config.json"))) {
            out.write(("{\"itemList\":[{\"type\":1,\"facePos\":2,\"frameFolder\":\"ears\","
                    + "\"frameWidth\":4,\"frameHeight\":4}]}").getBytes(StandardCharsets.UTF_8));
        }
        StickerManager manager = new StickerManager();

        manager.loadSticker("dog");

        List<FrameSequence> beans = manager.getFilters();
        assertEquals(1, beans.size());
        // The test passes if release() throws nothing for an item that has no frames on disk.
        beans.get(0).release();
    }
}
