/*
 * Tests the photo input of the chat drawer against a fake media store. A Robolectric content
 * provider registered under the media authority lists three small JPEG files that setUp writes
 * into a temp directory. The input controller loads them into a grid that starts with the shortcut
 * cells, so tests reach pictures by offset. Loading and sending run off the main thread, so
 * waitFor alternately advances the main looper and sleeps until a condition holds. Tests tap cells
 * through item, which lays the grid out first, and read the selection, the send button, the cap
 * overlay and toasts.
 */
package me.tango.android.chat.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import me.tango.android.chat.drawer.controller.photo.DrawerPhotoFullscreenMediaActivity;
import me.tango.android.chat.drawer.controller.photo.InputControllerPhoto;
import me.tango.android.media.AndroidGallery;
import me.tango.android.media.DeviceMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sending gallery photos from the chat drawer: selection, the per-type cap, sending, and the full-screen preview. */
@RunWith(RobolectricTestRunner.class)
public class ChatDrawerPhotoInputTest {
    /** The device's media store: the pictures of {@link #pictures}, newest first. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Builds the cursor from the caller's own projection, so the gallery reads the values by
         * its own column order.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Any other URI yields an empty cursor with the same columns.
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                for (int i = 0; i < pictures.size(); i++) {
                    File f = pictures.get(i);
                    // Ids run 1..3 and the last value drops by one per row (1000, 999, 998). The
                    // row has eight values, so the gallery's projection must ask for exactly eight
                    // columns or addRow throws.
                    cursor.addRow(new Object[]{i + 1, f.getPath(), "image/jpeg", 0, 10, 10, f.length(), 1000L - i});
                }
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Static because the provider is created by Robolectric and reads this list; setUp refills it
     * for each test.
     */
    private static final List<File> pictures = new ArrayList<>();
    /**
     * The temp directory is made once and reused; its files are rewritten in every setUp.
     */
    private static File dir;
    private static final int FIRST = 3; // after the photo, video and photobooth shortcuts
    /**
     * Everything the submit callback received, in delivery order.
     */
    private final List<DeviceMedia> sent = new ArrayList<>();
    private InputControllerPhoto controller;
    private RecyclerView grid;
    private View root;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getTheme().applyStyle(R.style.TangoLibraries, true);
        // Refilling also restores any file an earlier test deleted.
        if (dir == null) dir = java.nio.file.Files.createTempDirectory("gallery").toFile();
        pictures.clear();
        for (int i = 0; i < 3; i++) {
            File f = new File(dir, "pic" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{1, 2, 3});
            }
            pictures.add(f);
        }
        // Registers the provider under the "media" authority, where MediaStore URIs resolve.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        // getInstance returns a shared gallery, so it is cleared before each test reloads its
        // pictures from the provider just registered.
        AndroidGallery.getInstance(activity).clearData();

        // The listener only records submitted pictures. The trailing 2 is the pick cap that the
        // cap tests reach with two taps.
        controller = new InputControllerPhoto(new InputControllerPhoto.OnInputActionListener() {
            @Override public void onPhotoSubmitted(@NonNull Context context, @NonNull List<DeviceMedia> medias) { sent.addAll(medias); }
            @Override public void onPhotoPreviewed(@NonNull Context context) { }
            @Override public boolean onTakePhotoRequested(@NonNull Context context) { return true; }
            @Override public void onTakeVideoRequested(@NonNull Context context) { }
            @Override public void onPhotoBoothRequested(@NonNull Context context) { }
        }, 2);
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        // The content view is built and attached first; onActivated then starts loading the
        // pictures into it.
        root = controller.createContentView(parent, activity.getSupportFragmentManager());
        parent.addView(root);
        controller.onActivated(null);
        grid = root.findViewById(R.id.grid);
        // Ready once the adapter holds the shortcut cells plus all three pictures: 3 + 3 = 6.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == FIRST + 3);
    }

    /**
     * Waits for background work without a real time limit per round.
     */
    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds, each moving main looper time ahead by 200 ms and sleeping 10 ms of
        // real time, so background threads can post their results. If the condition is still
        // false, the assertion fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The grid creates cells only when laid out. An exact 1000x3000 layout gives all six positions
     * a view before the lookup.
     */
    private View item(int picture) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 3000);
        // Returns null when no cell exists at that position.
        return grid.getLayoutManager().findViewByPosition(FIRST + picture);
    }

    /**
     * Drains the looper after the click so selection changes posted by the controller are applied
     * before assertions.
     */
    private void tap(int picture) {
        item(picture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void selectedPicturesAreSentAndTheSelectionCleared() throws Exception {
        // Picking pictures 0 and 2 skips 1, so the order checked after sending reflects the
        // selection order.
        tap(0);
        tap(2);
        assertEquals(View.VISIBLE, root.findViewById(R.id.chat_drawer_send_button_container).getVisibility());

        // Submission is asynchronous, so the test waits for both pictures to reach the listener.
        root.findViewById(R.id.chat_drawer_send_button).performClick();
        waitFor(() -> sent.size() == 2);

        assertEquals(Uri.fromFile(pictures.get(0)), sent.get(0).uri());
        assertEquals(Uri.fromFile(pictures.get(2)), sent.get(1).uri());
        // Sending clears the selection, and the send container hides again.
        assertTrue(controller.getSelectedMedias().isEmpty());
        assertEquals(View.GONE, root.findViewById(R.id.chat_drawer_send_button_container).getVisibility());
    }

    /** A long press previews the picture full screen, under the preview's own toolbar; its send hands the picture back. */
    @Test
    public void aPreviewedPictureIsSentBack() {
        item(1).performLongClick();
        // The long press starts the preview for a result; its intent carries the picture to the
        // preview activity.
        Intent preview = shadowOf(activity).getNextStartedActivityForResult().intent;

        // Builds the preview from the captured intent.
        DrawerPhotoFullscreenMediaActivity screen = Robolectric.buildActivity(DrawerPhotoFullscreenMediaActivity.class, preview).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.chat_drawer_send_button).performClick();
        assertTrue(screen.isFinishing());
        // The result intent returns the previewed picture under EXTRA_MEDIA.
        DeviceMedia picked = shadowOf(screen).getResultIntent().getParcelableExtra(DrawerPhotoFullscreenMediaActivity.EXTRA_MEDIA);
        assertEquals(Uri.fromFile(pictures.get(1)), picked.uri());
    }

    @Test
    public void atThePictureCapTheRestIsDisabledUntilOneIsDropped() {
        // With one of two picks used, picture 2's cap overlay stays hidden. The test reads a
        // visible isEnabled view as a cell that can't be picked.
        tap(0);
        assertEquals(View.GONE, item(2).findViewById(R.id.isEnabled).getVisibility());
        tap(1);
        // The second tap reaches the cap of 2, so unpicked picture 2 shows the overlay and
        // selected picture 0 does not.
        assertEquals(View.VISIBLE, item(2).findViewById(R.id.isEnabled).getVisibility());
        assertEquals(View.GONE, item(0).findViewById(R.id.isEnabled).getVisibility());

        // Tapping a selected picture again drops it, which frees one slot and hides the overlay.
        tap(1);
        assertEquals(View.GONE, item(2).findViewById(R.id.isEnabled).getVisibility());
    }

    @Test
    public void afterSendingAtTheCapTheRestCanBeSelectedAgain() throws Exception {
        tap(0);
        tap(1);
        root.findViewById(R.id.chat_drawer_send_button).performClick();
        waitFor(() -> sent.size() == 2);

        // Sending at the cap clears the selection, so the remaining picture is pickable again.
        assertEquals(View.GONE, item(2).findViewById(R.id.isEnabled).getVisibility());
    }

    @Test
    public void aPictureWhoseFileIsGoneCannotBeSelected() {
        // The file is removed after the grid loaded, so the cell still exists but points at
        // nothing.
        assertTrue(pictures.get(1).delete());
        tap(1);

        assertTrue(controller.getSelectedMedias().isEmpty());
        assertEquals(View.GONE, root.findViewById(R.id.chat_drawer_send_button_container).getVisibility());
        // Rejecting the missing file shows exactly one toast and leaves the selection empty.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
