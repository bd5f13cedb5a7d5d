/*
 * Tests the sticker input of the chat drawer. A provider offers one sticker pack, two stickers and
 * no emoji. The controller's view is attached, activated and idled, then the sticker grid is found
 * by walking the view tree. Laying it out lets the test tap the second cell and check that the
 * matching sticker reaches the submit callback.
 */
package me.tango.android.chat.drawer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.tango.android.chat.drawer.controller.sticker.IStickerPackView;
import me.tango.android.chat.drawer.controller.sticker.InputControllerSticker;
import me.tango.android.chat.drawer.controller.sticker.InputControllerSticker.Sticker;
import me.tango.android.chat.drawer.controller.sticker.InputControllerSticker.StickerPack;
import me.tango.android.chat.drawer.controller.sticker.StickerListView;
import me.tango.android.chat.drawer.controller.sticker.StickerProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatDrawerStickerInputTest {
    /**
     * Two stickers, so the tapped second cell can be told apart from the pack icon, which reuses
     * the first sticker's image.
     */
    private final Sticker[] stickers = {
            new Sticker(Uri.parse("file:///stickers/cat.png"), "cat", null),
            new Sticker(Uri.parse("file:///stickers/dog.png"), "dog", null)};

    /**
     * A pack backed directly by the array: count and lookup read it by index.
     */
    private final StickerPack pack = new StickerPack() {
        @Override public boolean isEmoji() { return false; }
        @Override public Uri getPackIconUri() { return stickers[0].imageUri; }
        @Override public int getCount() { return stickers.length; }
        @Override public Sticker getStickerAt(int i) { return stickers[i]; }
        // clone returns the same object; the pack holds no state a copy would need to separate.
        @Override public StickerPack clone() { return this; }
        // null asks for no custom view, so the controller builds its own sticker list.
        @Override public IStickerPackView createCustomView(Context context) { return null; }
    };

    /**
     * Sticker support only, with the single pack at default index 0, so the drawer opens on that
     * pack.
     */
    private final StickerProvider provider = new StickerProvider() {
        @Override public List<StickerPack> getStickerPacks() { return Collections.singletonList(pack); }
        @Override public List<StickerPack> getEmojiPacks() { return Collections.emptyList(); }
        @Override public Uri getStickerIconUri() { return stickers[0].imageUri; }
        @Override public Uri getEmojiIconUri() { return stickers[0].imageUri; }
        @Override public boolean hasStickerSupport() { return true; }
        @Override public boolean hasEmojiSupport() { return false; }
        @Override public int getEmojiDefaultPackIndex() { return 0; }
        @Override public int getStickerDefaultPackIndex() { return 0; }
        @Override public boolean hasStickerGalleryBadge() { return false; }
    };

    /**
     * Depth-first search for the first StickerListView under the given view. It checks the view
     * itself, then each child in order.
     */
    private static StickerListView find(View view) {
        if (view instanceof StickerListView) return (StickerListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                StickerListView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        // Reached when neither the view nor any descendant is a sticker list.
        return null;
    }

    @Test
    public void tappedStickerIsSubmitted() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getTheme().applyStyle(R.style.TangoLibraries, true);
        List<Sticker> sent = new ArrayList<>();
        // Only a submitted sticker is recorded; a long press returns false so it is not consumed.
        InputControllerSticker controller = new InputControllerSticker(provider, new InputControllerSticker.OnInputActionListener() {
            @Override public void onStickerSubmitted(Sticker sticker) { sent.add(sticker); }
            @Override public void onEmojiSelected(Sticker sticker) { }
            @Override public void onStickerGalleryButtonClick(View button) { }
            @Override public boolean onStickerLongClick(View view, Sticker sticker) { return false; }
        }, null);
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        parent.addView(controller.createContentView(parent, activity.getSupportFragmentManager()));
        controller.onActivated(null);
        // Runs the work the controller posted while being attached and activated, so the grid
        // exists before the search.
        shadowOf(Looper.getMainLooper()).idle();

        // The grid is found by type, since the test does not use its id.
        RecyclerView grid = find(parent);
        // An exact 1000x1000 layout creates the grid's cells so they can be clicked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 1000);
        // Child 1 is the second cell; the assertion below shows it holds the "dog" sticker.
        grid.getChildAt(1).performClick();

        assertEquals(1, sent.size());
        // The submitted sticker is the tapped one, identified by its alt text.
        assertEquals("dog", sent.get(0).altText);
    }
}
