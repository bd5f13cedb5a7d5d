/*
 * Checks the output format computed for transcoding a gallery video and the metadata read from a
 * file path, with no real codec involved. Robolectric's metadata retriever is given its values per
 * path.
 */
package com.prisatro.app.tc.drawer.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.media.MediaFormat;

import com.prisatro.app.tc.drawer.DrawerException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Sending a gallery video: the size and rate it is transcoded to, and the metadata it needs. */
@RunWith(RobolectricTestRunner.class)
public class VideoMediaTest {

    @Test
    public void hdVideoIsScaledIntoTheBoxAndItsBitRateCapped() {
        // Scaling 1280x720 by 0.5 fits it into the 640x640 box as 640x360, and the source rate of
        // 2,000,000 is cut to 512,000.
        MediaFormat format = new VideoEncodeFormat(1280, 720, 2000000, 640, 640).createVideoOutputFormat(null);

        assertEquals(640, format.getInteger(MediaFormat.KEY_WIDTH));
        assertEquals(360, format.getInteger(MediaFormat.KEY_HEIGHT));
        assertEquals(512000, format.getInteger(MediaFormat.KEY_BIT_RATE));
    }

    @Test
    public void smallVideoKeepsItsSizeRoundedDownToMultiplesOfEight() {
        // 300x250 already fits the 320 box, so only rounding applies: 300 becomes 296 (37 x 8) and
        // 250 becomes 248 (31 x 8). The rate of 200,000 is under the cap and stays as it is.
        MediaFormat format = new VideoEncodeFormat(300, 250, 200000, 320, 320).createVideoOutputFormat(null);

        assertEquals(296, format.getInteger(MediaFormat.KEY_WIDTH));
        assertEquals(248, format.getInteger(MediaFormat.KEY_HEIGHT));
        assertEquals(200000, format.getInteger(MediaFormat.KEY_BIT_RATE));
    }

    @Test
    public void missingBitRateFallsBackToTheDefaultButMissingSizeFails() throws Exception {
        String path = "/sdcard/clip.mp4";
        // Keys 18, 19 and 9 are MediaMetadataRetriever's video width, height and duration. No bit
        // rate is registered, so the 300000 passed below is returned as the fallback.
        ShadowMediaMetadataRetriever.addMetadata(path, 18, "640");
        ShadowMediaMetadataRetriever.addMetadata(path, 19, "480");
        ShadowMediaMetadataRetriever.addMetadata(path, 9, "5000");

        VideoMetadata metadata = VideoMetadata.createFromPath(path, 300000);
        assertEquals(300000, metadata.getBitRate());
        assertEquals(0, metadata.getRotation());
        assertEquals(5000, metadata.getDuration());

        assertThrows(DrawerException.class, () -> VideoMetadata.createFromPath("/sdcard/unknown.mp4", 300000));
    }
}
