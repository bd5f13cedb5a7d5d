/*
 * Opens PictureViewerActivity for the user's own avatar and checks that it offers editing: the
 * edit title and toolbar, a laid-out gallery button, an enabled Facebook button and a disabled
 * save-to-phone button. Clicking the gallery button must add a CombinedMediaFragment to the
 * screen's fragment manager.
 */
package com.prisatro.app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.call_base.social.media_picker.CombinedMediaFragment;
import com.prisatro.util.LoadLibraries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile picture full screen: for one's own avatar it offers the edit buttons, and the library one opens the picker. */
@RunWith(RobolectricTestRunner.class)
public class PictureViewerActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void ownAvatarIsEditedFromTheGallery() {
        // Lets the native library load from the JVM's library path.
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        LoadLibraries.loadLibrary("Tango");
        // Only the display name and the Avatar picture type are given; the Avatar type is what
        // puts the screen into edit mode.
        PictureViewerActivity viewer = Robolectric.buildActivity(PictureViewerActivity.class, PictureViewerActivity.createIntent(app,
                null, 0, "Me", null, null, PictureViewerActivity.PictureType.Avatar)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.social_edit_profile_photo), viewer.getTitle().toString());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.pic_edit_toobar).getVisibility());
        View library = viewer.findViewById(R.id.btn_pick_images);
        // isShown needs every parent to be visible, and the nonzero size shows the button was
        // actually laid out.
        assertTrue(library.isShown() && library.getWidth() > 0 && library.getHeight() > 0);
        assertTrue(viewer.findViewById(R.id.btn_pick_facebook).isEnabled());
        assertFalse(viewer.findViewById(R.id.sg_btn_save_to_phone).isEnabled());

        viewer.findViewById(R.id.btn_pick_images).performClick();
        // Runs the fragment transaction the click posted, so the picker is attached before the
        // scan.
        shadowOf(Looper.getMainLooper()).idle();
        boolean picker = false;
        // Every fragment is scanned because the picker is found by its type, not by a tag.
        for (Fragment shown : viewer.getSupportFragmentManager().getFragments()) {
            picker |= shown instanceof CombinedMediaFragment;
        }
        // The fragment list is the failure message, so a failure shows what was added instead.
        assertTrue(viewer.getSupportFragmentManager().getFragments().toString(), picker);
    }
}
