/*
 * Checks that a new photo inserted into the media store reaches the reminder service. The test
 * registers a PhotoObserver on the external images URI. It then inserts a JPEG row, announces the
 * change and runs the main looper. Finally it searches the services the app started for the
 * new-photo action and checks that it carries the inserted URI. The RecordingCore rule supplies a
 * config service in which the reminder flag reads as on.
 */
package com.prisatro.app.photoreminder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.prisatro.app.RecordingCore;
import com.prisatro.corefacade.config.ConfigService_deprecated;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Photo share reminder: with the reminder on, a new photo in the media store reaches the reminder service. */
@RunWith(RobolectricTestRunner.class)
public class PhotoObserverTest {
    /**
     * Only the config service is replaced. The reminder key reads true, every other boolean key
     * falls back to its default, and every int key returns its default.
     */
    @Rule public final RecordingCore core = new RecordingCore() {
        @Override
        public ConfigService_deprecated getConfigService() {
            return new ConfigService_deprecated(1, false) {
                @Override public boolean getConfiguratorParamAsBool(String key, boolean byDefault) {
                    // For "photo_share_reminder.enabled" the result is true whatever byDefault is.
                    // For other keys it is just byDefault.
                    return key.equals("photo_share_reminder.enabled") || byDefault;
                }
                @Override public int getConfiguratorParamAsInt(String key, int byDefault) { return byDefault; }
            };
        }
    };

    @Test
    public void aNewPhotoReachesTheReminderService() {
        Application app = RuntimeEnvironment.getApplication();
        // As the app's setup registers it while the reminder is on, once per process.
        app.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, new PhotoObserver(app));

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "a.jpg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri added = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The change is announced for the same URI the observer watches, with descendants
        // included.
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        // Running the main looper delivers the observer's onChange and any work it posts before
        // the started services are read.
        shadowOf(Looper.getMainLooper()).idle();

        Uri photo = null;
        // If several intents carry the new-photo action, the last one wins. If none does, photo
        // stays null and fails the comparison with the inserted URI.
        for (Intent started : shadowOf(app).getAllStartedServices()) {
            if ("com.prisatro.app.photoreminder.PhotoShareReminderService.newphoto".equals(started.getAction())) {
                photo = started.getParcelableExtra("com.prisatro.app.photoreminder.PhotoShareReminderService.uri");
            }
        }
        assertEquals(added, photo);
    }
}
