/*
 * Opens the wallpaper options dialog in a Robolectric activity and checks three ways out of it.
 * First, switch changes are reported to the hosting activity. Second, the remove button starts a
 * service whose result reaches only receivers registered for the same chat id. Third, the choose
 * button opens a preview: its result closes the dialog, or, when a picture comes back, leads to a
 * stored wallpaper. Service requests are taken from the shadow application and run by hand, and
 * the main looper is then idled so anything posted back to the main thread reaches the host and
 * the receivers.
 */
package me.tango.android.chat.history.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.Switch;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import me.tango.android.chat.history.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Setting a chat wallpaper: the options dialog, its host and the wallpaper service. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperDialogTest {
    /** The chat screen hosting the dialog hears every option change. */
    public static class Host extends AppCompatActivity implements WallpaperConfigView.WallpaperOptionListener {
        /**
         * Each entry is "auto/blur" for one callback, so a call with auto on and blur off is
         * recorded as "true/false".
         */
        final List<String> changes = new ArrayList<>();

        @Override
        public void onWallpaperOptionsChanged(boolean auto, boolean blur) {
            changes.add(auto + "/" + blur);
        }
    }

    /**
     * setup() takes the activity through create, start and resume, so its fragment manager can
     * commit the dialog straight away.
     */
    private final Host host = Robolectric.buildActivity(Host.class).setup().get();

    private WallpaperDialog show() {
        // The true and false arguments line up with the auto switch starting checked and the blur
        // switch unchecked, as the first test asserts.
        WallpaperDialog.show(host, "chat-1", null, true, false, 10f);
        // The dialog is added through a fragment transaction posted to the main looper; without
        // idling, the lookup below would find nothing.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up under its fully qualified class name as the fragment tag; a null
        // result here means it was never shown or has been dismissed.
        return (WallpaperDialog) host.getSupportFragmentManager()
                .findFragmentByTag("me.tango.android.chat.history.wallpaper.WallpaperDialog");
    }

    @Test
    public void togglingBlurReportsBothOptionsToTheHost() {
        WallpaperDialog dialog = show();
        Switch auto = dialog.getDialog().findViewById(R.id.chat_auto_wallpaper);
        Switch blur = dialog.getDialog().findViewById(R.id.chat_blur_wallpaper);
        assertTrue(auto.isChecked());
        assertFalse(blur.isChecked());

        // Clicking toggles blur, which should give exactly one callback that carries both switch
        // states.
        blur.performClick();

        // Auto stays true and blur flips from false to true, hence the single entry "true/true".
        assertEquals("[true/true]", host.changes.toString());
    }

    @Test
    public void removingTheWallpaperReachesOnlyThatChatsReceiver() {
        final List<String> heard = new ArrayList<>();
        // One receiver for each of two chat ids, so the assertion below shows that delivery is
        // filtered by id.
        WallpaperIntentService.register(host, new WallpaperIntentService.WallpaperReceiver() {
            @Override
            protected void onWallpaperChanged(Wallpaper wallpaper, String id) {
                heard.add(id + ":" + wallpaper);
            }
        }, "chat-1");
        WallpaperIntentService.register(host, new WallpaperIntentService.WallpaperReceiver() {
            @Override
            protected void onWallpaperChanged(Wallpaper wallpaper, String id) {
                heard.add("other");
            }
        }, "chat-2");

        // Removing does not change the wallpaper in the dialog itself; it starts the service,
        // which is captured next.
        show().getDialog().findViewById(R.id.chat_remove_wallpaper).performClick();
        Intent request = shadowOf(host.getApplication()).getNextStartedService();
        assertEquals(WallpaperIntentService.class.getName(), request.getComponent().getClassName());
        // The service is created through Robolectric and onHandleIntent is called directly, so the
        // removal runs synchronously on the test thread.
        Robolectric.buildIntentService(WallpaperIntentService.class, request).create().get().onHandleIntent(request);
        shadowOf(Looper.getMainLooper()).idle();

        // Removing the wallpaper also reports the options once, with auto still on and blur still
        // off.
        assertEquals("[true/false]", host.changes.toString());
        // Only the chat-1 receiver hears the change, with a null wallpaper; the chat-2 receiver
        // would have added "other".
        assertEquals("[chat-1:null]", heard.toString());
    }

    @Test
    public void choosingOpensThePreviewAndItsResultClosesTheDialog() {
        WallpaperDialog dialog = show();
        dialog.getDialog().findViewById(R.id.chat_choose_wallpaper).performClick();

        // The preview is started for a result and carries the chat id as an extra, so the choice
        // is bound to that chat.
        Intent chooser = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperPreviewActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals("chat-1", chooser.getStringExtra("WallpaperPreviewActivity.id"));

        // A RESULT_OK with no data is enough to dismiss the dialog, which is why the tag lookup
        // below returns null.
        shadowOf(host).receiveResult(chooser, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.getSupportFragmentManager()
                .findFragmentByTag("me.tango.android.chat.history.wallpaper.WallpaperDialog"));
    }

    /**
     * Filled by the receiver that pick registers, so each test reads the wallpapers that pick
     * produced.
     */
    private final List<Wallpaper> received = new ArrayList<>();

    /** Picks {@code picture} in the preview the dialog opens and runs the service request it makes. */
    private void pick(File picture) throws Exception {
        show().getDialog().findViewById(R.id.chat_choose_wallpaper).performClick();
        Intent chooser = shadowOf(host).getNextStartedActivityForResult().intent;
        // The preview is built from the captured chooser intent, so it receives the same chat id
        // extra.
        WallpaperPreviewActivity preview = Robolectric.buildActivity(WallpaperPreviewActivity.class, chooser).setup().get();
        WallpaperIntentService.register(host, new WallpaperIntentService.WallpaperReceiver() {
            @Override
            protected void onWallpaperChanged(Wallpaper wallpaper, String id) {
                received.add(wallpaper);
            }
        }, "chat-1");
        // The preview starts its own activity for a result; answering it with the file's URI
        // stands in for the user choosing that file.
        shadowOf(preview).receiveResult(shadowOf(preview).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        final Intent request = shadowOf(host.getApplication()).getNextStartedService();
        final WallpaperIntentService service = Robolectric.buildIntentService(WallpaperIntentService.class, request).create().get();
        // The request runs on a separate thread and is joined before the looper is idled, so the
        // service work is done off the main thread and whatever it posts back is drained by the
        // idle.
        Thread worker = new Thread(() -> service.onHandleIntent(request));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPickedLightPictureBecomesTheChatsWallpaperWithDarkText() throws Exception {
        File picture = new File(host.getCacheDir(), "light.png");
        Bitmap light = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        // A light, warm colour (255, 220, 120) fills the whole picture, so the wallpaper should
        // get dark text with a light shadow.
        light.eraseColor(Color.rgb(255, 220, 120));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            light.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        pick(picture);

        assertEquals(1, received.size());
        Wallpaper wallpaper = received.get(0);
        assertEquals(Color.BLACK, wallpaper.textColor());
        assertEquals(Color.WHITE, wallpaper.textShadowColor());
        // The stored portrait image must exist on disk and not be empty.
        assertTrue(new File(wallpaper.portraitUri().getPath()).length() > 0);
        // The wallpaper is also persisted in shared preferences named after the chat id.
        assertNotNull(Wallpaper.readFromSharedPreferences(host.getSharedPreferences("chat-1", 0)));
    }

    @Test
    public void aPickedFileThatIsNoPictureSetsNothing() throws Exception {
        // The name ends in .png but the content is plain text, so decoding it as an image should
        // fail.
        File text = new File(host.getCacheDir(), "note.png");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not a picture".getBytes());
        }

        pick(text);

        // A picture that cannot be decoded gives no receiver callback and nothing stored for the
        // chat.
        assertTrue(received.isEmpty());
        assertNull(Wallpaper.readFromSharedPreferences(host.getSharedPreferences("chat-1", 0)));
    }
}
