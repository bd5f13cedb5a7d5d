/*
 * Drives the emoji and sticker drawer page by building a StickerContentView and passing lifecycle,
 * drawer, pack-update and saved-state events on to it. While no view exists, those events are
 * ignored. The provider is given this controller at construction, before any view exists. An
 * activation flag lets a view created while already active be activated at once. Arriving from a
 * text controller asks the view for a default emoji page, and the event listener hears each drawer
 * open along with a pack count.
 */
package me.tango.android.chat.drawer.controller.sticker;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import me.tango.android.chat.drawer.R;
import me.tango.android.chat.drawer.controller.InputController;
import me.tango.android.chat.drawer.controller.InputControllerBase;
import me.tango.android.chat.drawer.controller.InputControllerText;

public class InputControllerSticker extends InputControllerBase {

    private final StickerProvider mProvider;
    private StickerContentView mContentView;
    private final OnInputActionListener mListener;
    private final OnEventListener mEventListener;
    /**
     * Follows onActivated and onDeactivated so that createContentView can bring a late-built view
     * up to date.
     */
    private boolean mActivated = false;
    /**
     * When false, closing the drawer calls onHidden on the view; when true, its selection survives
     * the close.
     */
    private final boolean mPreserveSelection;

    public InputControllerSticker(StickerProvider provider, OnInputActionListener listener,
                                  OnEventListener eventListener, boolean preserveSelection) {
        mListener = listener;
        mProvider = provider;
        mEventListener = eventListener;
        mPreserveSelection = preserveSelection;

        // Runs before any content view exists, which is why every forwarding method below checks
        // mContentView for null.
        provider.setStickerController(this);
    }

    public InputControllerSticker(StickerProvider provider, OnInputActionListener listener,
                                  OnEventListener eventListener) {
        // Defaults to keeping the selection when the drawer closes.
        this(provider, listener, eventListener, true);
    }

    @Override
    public int getImageButtonResId() {
        return R.drawable.drawer_ic_emoji;
    }

    @Override
    public View createContentView(ViewGroup parent, @Nullable FragmentManager supportFragmentManager) {
        // Each call builds a new view, and only the newest one receives forwarded events.
        mContentView = new StickerContentView(parent.getContext());
        mContentView.setPreserveSelection(mPreserveSelection);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mContentView.setLayoutParams(params);
        mContentView.setProvider(mProvider);
        mContentView.setOnInputActionListener(mListener);
        mContentView.setInputControllerListener(mInputControllerListener);
        mContentView.setEventListener(mEventListener);
        // Catches up a view that is created after onActivated has already run.
        if (mActivated) {
            mContentView.onActivated();
        }
        return mContentView;
    }

    @Override
    public View getScrollableView() {
        // Uses mContentView without a null check, so this requires createContentView to have run
        // first.
        return mContentView.getActivePage();
    }

    @Override
    public boolean isFullscreenSupported() {
        return false;
    }

    @Override
    public boolean requireInputText() {
        // Text input is required when the view reports its emoji page, and by default before any
        // view exists.
        if (mContentView != null) {
            return mContentView.isEmoji();
        } else {
            return true;
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.drawer_sticker_title;
    }

    void onAllPacksUpdated(boolean countChanged, int lastSelectedGroup) {
        if (mContentView != null) {
            mContentView.onAllPacksUpdated(countChanged, lastSelectedGroup);
        }
    }

    void onPackChanged(boolean countChanged, int lastSelectedGroup) {
        if (mContentView != null) {
            mContentView.onPackChanged(countChanged, lastSelectedGroup);
        }
    }

    void onNewPackInserted(boolean emoji) {
        if (mContentView != null) {
            mContentView.onNewPackInserted(emoji);
        }
    }

    @Override
    public Bundle onSaveInstanceState() {
        // The view adds its state to the base bundle; with no view, the base bundle is returned
        // unchanged.
        Bundle bundle = super.onSaveInstanceState();
        if (mContentView != null) {
            mContentView.saveInstanceState(bundle);
        }
        return bundle;
    }

    @Override
    public void onActivated(@Nullable Class<? extends InputController> fromController) {
        super.onActivated(fromController);
        if (mContentView != null) {
            mContentView.onActivated();
        }
        mActivated = true;

        // isAssignableFrom also matches subclasses of InputControllerText.
        if (fromController != null
                && InputControllerText.class.isAssignableFrom(fromController)) {
            requestShowStickerFromText();
        }

        if (mEventListener != null) {
            // Always reports the sticker pack count on activation, whereas onDrawerOpened picks
            // the emoji or sticker count by the current page.
            mEventListener.onStickerDrawerOpen(mProvider.getStickerPacks().size());
        }

    }

    @Override
    public void onDrawerClosed(View view, boolean defaultBehaviour) {
        if (!mPreserveSelection) {
            if (mContentView != null) {
                mContentView.onHidden();
            }
        }
    }

    @Override
    public void onDeactivated() {
        super.onDeactivated();
        if (mContentView != null) {
            mContentView.onDeactivated();
        }
        mActivated = false;
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle bundle) {
        super.onRestoreInstanceState(bundle);

        if (mContentView != null) {
            mContentView.restoreInstanceState(bundle);
            // After a restore, text input is re-enabled or disabled to match the restored page,
            // but only while this controller is active.
            if (mActivated && mInputControllerListener != null) {
                mInputControllerListener.requestSettingInputTextEnabled(
                        mContentView.isEmoji());
            }
        }
    }

    @Override
    public void onDrawerOpened(View drawerView, boolean defaultBehaviour) {
        super.onDrawerOpened(drawerView, defaultBehaviour);

        if (defaultBehaviour && mEventListener != null && mContentView != null && mProvider != null) {
            // Selects the current page again; a negative page index is skipped.
            if (mContentView.getPageSelected() >= 0) {
                mContentView.onPageSelected(mContentView.getPageSelected());
            }

            if (mContentView.isEmoji()) {
                mEventListener.onEmojiDrawerOpen(mProvider.getEmojiPacks().size());
            } else {
                mEventListener.onStickerDrawerOpen(mProvider.getStickerPacks().size());
            }
        }

    }

    private void requestShowStickerFromText() {
        if (mContentView != null) {
            // Empty text passes false and any typed text passes true, e.g. "hi" gives
            // requestDefaultEmoji(true).
            if (mInputControllerListener.isTextEmpty()) {
                mContentView.requestDefaultEmoji(false);
            } else {
                mContentView.requestDefaultEmoji(true);
            }
        }
    }

    /**
     * A pack of stickers read by index from 0 to getCount() - 1; createCustomView lets a pack
     * supply its own IStickerPackView.
     */
    public interface StickerPack {


        boolean isEmoji();

        Uri getPackIconUri();

        int getCount();

        Sticker getStickerAt(int i);

        StickerPack clone();

        IStickerPackView createCustomView(Context context);
    }

    /**
     * An immutable value; the constructor stores its arguments as given, without checks.
     */
    public static class Sticker {

        public final Uri imageUri;
        public final String altText;
        public final String unicodeValue;

        public Sticker(Uri imageUri, String altText, String unicodeValue) {
            this.altText = altText;

            this.imageUri = imageUri;

            this.unicodeValue = unicodeValue;
        }
    }

    /**
     * Receives pack impressions and drawer-open events, each open with the number of packs.
     */
    public interface OnEventListener {
        void onPackImpression(StickerPack packInfo, boolean inStickerDrawer);

        void onEmojiDrawerOpen(int packsCount);

        void onStickerDrawerOpen(int packsCount);
    }

    /**
     * Given to the content view in createContentView to receive submitted stickers, chosen emoji,
     * gallery button clicks and long presses.
     */
    public interface OnInputActionListener {

        void onStickerSubmitted(Sticker sticker);

        void onEmojiSelected(Sticker sticker);

        void onStickerGalleryButtonClick(View button);

        boolean onStickerLongClick(View view, Sticker sticker);
    }
}
