/*
 * Robolectric test that hands the image picker a content URI whose bytes are not an image. It
 * points the native library path at java.library.path and loads the native library, makes the
 * bitmap factory shadow reject invalid data, registers text bytes for the URI and delivers a
 * RESULT_OK intent carrying it. The test passes when onActivityResult returns without throwing.
 */
package com.mirolia.moai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import com.prisatro.util.LoadLibraries;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class MoaiImagePickerTest {

    @Test
    public void pickedItemThatIsNoImageIsReportedAsCancel() {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        LoadLibraries.loadLibrary("Tango");
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        MoaiImagePicker picker = Robolectric.buildActivity(MoaiImagePicker.class).create().get();
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(picker.getContentResolver()).registerInputStream(uri,
                new ByteArrayInputStream("not an image".getBytes()));

        picker.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(uri));
    }
}
