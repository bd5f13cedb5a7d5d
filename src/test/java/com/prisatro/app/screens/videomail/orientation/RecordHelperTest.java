/*
 * Sets the build's manufacturer, and in one case the model, through ShadowBuild. Each test then
 * applies the device profile to a fresh VideoProfile and checks which fields changed. The first
 * case expects a fixed frame size, frame rate and video bit rate, while a preset audio bit rate is
 * kept. The second expects a preset width to be left as it was.
 */
package com.prisatro.app.screens.videomail.orientation;

import static org.junit.Assert.assertEquals;

import com.prisatro.app.screens.videomail.VideoProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** Recording a videomail: the per-device recorder overrides. */
@RunWith(RobolectricTestRunner.class)
public class RecordHelperTest {

    @Test
    public void samsungRecordsVgaAtFifteenFramesAndKeepsItsAudioRate() {
        ShadowBuild.setManufacturer("samsung");
        VideoProfile profile = new VideoProfile();
        // Preset before the call, so the last assert shows applyDeviceProfile leaves the audio
        // rate alone.
        profile.audioBitRate = 32000;

        RecordHelper.applyDeviceProfile(profile);

        assertEquals(640, profile.videoFrameWidth);
        assertEquals(480, profile.videoFrameHeight);
        assertEquals(15, profile.videoFrameRate);
        assertEquals(767000, profile.videoBitRate);
        assertEquals(32000, profile.audioBitRate);
    }

    @Test
    public void otherMotorolaModelsKeepTheChosenSettings() {
        ShadowBuild.setManufacturer("motorola");
        // A model that this manufacturer's overrides do not touch, so the chosen settings should
        // stand.
        ShadowBuild.setModel("moto g");
        VideoProfile profile = new VideoProfile();
        profile.videoFrameWidth = 320;

        RecordHelper.applyDeviceProfile(profile);

        assertEquals(320, profile.videoFrameWidth);
    }
}
