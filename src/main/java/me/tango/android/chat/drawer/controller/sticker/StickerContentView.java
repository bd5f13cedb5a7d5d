/*
 * Builds the sticker and emoji drawer: a pager of packs, a tab strip of pack icons, an icon that
 * toggles between the two categories, and an action button. updateUI pulls packs from the
 * StickerProvider into both pager and tabs while activated, and empties them while deactivated.
 * Before emptying, it remembers the current page in mSelectedPackState so the next activation
 * scrolls back to it. Swipes (onPageSelected) and tab clicks (onItemClicked) keep pager and tabs
 * in step and report pack impressions. Provider callbacks refresh at once or mark a page for lazy
 * refresh. setProvider must come before activation, requestDefaultEmoji or onHidden, since these
 * read mProvider unchecked.
 */
package me.tango.android.chat.drawer.controller.sticker;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import me.tango.android.chat.drawer.R;
import me.tango.android.chat.drawer.controller.InputController;
import me.tango.android.chat.drawer.controller.sticker.InputControllerSticker.OnEventListener;
import me.tango.android.chat.drawer.controller.sticker.InputControllerSticker.Sticker;
import me.tango.android.chat.drawer.controller.sticker.InputControllerSticker.StickerPack;
import me.tango.android.widget.SmartImageView;

/**
 * A view containing the contents of sticker and emoji drawers.
 * 
 * Hierarchy contains various:
 * - StickerPackPagerView: ViewPager for displaying sticker packs
 * - StickerPackRecyclerView: recyclerview for managing pack tabs of the pager view
 * - SmartImageView: for changing sticker pack type and displaying current type
 * - ImageView: for triggering sticker gallery and handling pressed backspace
 *
 */
public class StickerContentView extends LinearLayout implements ViewPager.OnPageChangeListener,
                                                              View.OnClickListener,
                                                              OnStickerClickListener,
                                                              StickerPackRecyclerView.OnItemClickListener {
    /**
     * Turns press-and-hold into repeated clicks. ACTION_DOWN fires one click at once, then, if
     * repeat is enabled, the runnable fires after 1000 ms and every 50 ms after that. It stops on
     * up, cancel, outside or when the view becomes disabled. Holding for 1.2 s gives clicks at
     * about 0, 1000, 1050, 1100 and 1150 ms.
     */
    static class KeyRepeatListener implements OnTouchListener {
        private final int INITIAL_INTERVAL_DURATION   = 1000;
        private final int REGULAR_INTERVAL_DURATION   = 50;
        private final OnClickListener mClickListener;
        private final boolean mEnableRepeat;
        private Handler mHandler = new Handler();
        private View    mParentView;

        public KeyRepeatListener(OnClickListener clickListener, boolean enableRepeat) {
            mClickListener = clickListener;
            mEnableRepeat = enableRepeat;
        }

        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mParentView = view;

                    if (mClickListener != null)
                        mClickListener.onClick(mParentView);

                    // Drops any repeat still pending from an earlier press, so two repeat chains
                    // never run together.
                    mHandler.removeCallbacks(mHandleRunnable);

                    // The view is passed as the token so stopRepeating can remove exactly these
                    // posts with removeCallbacksAndMessages.
                    if (mEnableRepeat)
                        mHandler.postAtTime(mHandleRunnable,
                                            mParentView,
                                            SystemClock.uptimeMillis() + INITIAL_INTERVAL_DURATION);
                    // Consuming ACTION_DOWN makes the view receive the rest of the gesture,
                    // including the up or cancel that stops repeating.
                    return true;
                // ACTION_UP falls through to the same stop handling as cancel and outside.
                case MotionEvent.ACTION_UP:

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    stopRepeating();
                    return true;
            }
            return false;
        }

        private void stopRepeating() {
            mHandler.removeCallbacksAndMessages(mParentView);
            mParentView = null;
        }

        private Runnable mHandleRunnable = new Runnable() {
            @Override
            public void run() {
                // A tick that runs after the press has ended finds no view and does nothing.
                if (mParentView == null)
                    return;

                if (!mParentView.isEnabled()) {
                    stopRepeating();
                    return;
                }

                // Clears this token's posts before re-posting, so at most one repeat is pending.
                // The next tick is scheduled before the click runs, so its timing does not depend
                // on how long the click takes.
                mHandler.removeCallbacksAndMessages(mParentView);
                mHandler.postAtTime(this,
                                    mParentView,
                                    SystemClock.uptimeMillis() + REGULAR_INTERVAL_DURATION);

                if (mClickListener != null)
                    mClickListener.onClick(mParentView);
            }
        };
    }

    private static final String KEY_CURRENT_PACK_INDEX = "current pack index";

    private static final String KEY_IS_EMOJI = "is emoji";

    private static final String PRESERVE_STATE_KEY = "preserve_state";

    private ImageView mActionButton;

    /**
     * Only while this is true does updateUI load packs; otherwise pager and tabs are emptied.
     */
    private boolean mActivated = false;

    private SmartImageView mCategoryIcon;

    private boolean mEmoji;

    private InputControllerSticker.OnEventListener mEventListener;

    private InputControllerSticker.OnInputActionListener mInputActionListener;

    @Nullable
    private InputController.InputControllerListener mInputControllerListener;

    private StickerPackPagerView mPackPager;

    private StickerPackRecyclerView mPackTab;

    /**
     * Set by onItemClicked around its scroll, so an onPageSelected caused by that scroll skips its
     * own report. The tab click reports the impression itself with false instead of true.
     */
    private boolean mPageImpressionReported;

    /**
     * When false, setSelectedPackState ignores writes, so no position survives deactivation and
     * onHidden resets to the default pack.
     */
    private boolean mPreserveSelection = true;

    private StickerProvider mProvider;

    private Integer mSelectedPackState = null; // null - select the default pack on next update

                                               // non-null - select this pack on next update

    private int mOnDemandRefreshPageIndex = -1;

    public StickerContentView(Context context) {
        super(context);
        initView(context);
    }

    public StickerContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StickerContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StickerContentView(Context context,
                              AttributeSet attrs,
                              int defStyleAttr,
                              int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Dropping writes while preservation is off keeps the state null, so the next activation picks
     * the provider's default pack.
     */
    private void setSelectedPackState(Integer newState) {
        if (mPreserveSelection) {
            mSelectedPackState = newState;
        }
    }

    /**
     * Inflating with attachToRoot makes the layout's views children of this LinearLayout. The
     * action button gets its listeners later in updateUI because they depend on the current
     * category.
     */
    private void initView(Context context) {
        View raw = LayoutInflater.from(context).inflate(R.layout.sticker_content_view, this, true);
        setOrientation(LinearLayout.VERTICAL);

        mPackPager = (StickerPackPagerView) raw.findViewById(R.id.sticker_content_pack_pager);
        mPackPager.setOnPageChangeListener(this);
        mPackPager.setOnStickerClickListener(this);

        mPackTab = (StickerPackRecyclerView) raw
            .findViewById(R.id.sticker_content_sticker_pack_scroll);
        mPackTab.setOnItemClickListener(this);
        mCategoryIcon = (SmartImageView) raw.findViewById(R.id.sticker_content_category_icon);
        mCategoryIcon.setOnClickListener(this);

        mActionButton = (ImageView) raw.findViewById(R.id.sticker_content_button);

        mPageImpressionReported = false;
    }
    
    /**
     * Always starts in sticker mode. updateUI only reloads packs here if the view is already
     * activated.
     */
    public void setProvider(StickerProvider provider) {
        this.mProvider = provider;
        this.mEmoji = false;
        updateUI();
    }
    
    /**
     * Turning preservation off also discards any remembered pack, so it cannot be restored later.
     */
    public void setPreserveSelection(boolean preserveSelection) {
        if (!preserveSelection) {
            this.mSelectedPackState = null;
        }
        this.mPreserveSelection = preserveSelection;
    }

    /**
     * Falls back to stickers when the provider has no emoji support, and redraws only when the
     * category actually changes.
     */
    public void requestDefaultEmoji(boolean emojiDefault) {
        if (!mProvider.hasEmojiSupport()) {
            emojiDefault = false;
        }

        if (emojiDefault != this.mEmoji) {
            this.mEmoji = emojiDefault;
            updateUI();
        }
    }

    public void setOnInputActionListener(InputControllerSticker.OnInputActionListener listener) {
        this.mInputActionListener = listener;
    }

    private static String safeUriToString(Uri uri) {
        if (uri == null) {
            return null;
        } else {
            return uri.toString();
        }
    }

    public void onActivated() {
        mActivated = true;
        updateUI();
    }

    public void onDeactivated() {
        mActivated = false;
        updateUI();
    }

    /**
     * When deactivated, records the current page (unless one is already pending) and clears both
     * views. When activated, it loads the current category's packs, sets the category icon and
     * sets the action button. Emoji mode gets a repeating backspace; sticker mode gets a gallery
     * button, badged if the provider says so. It then scrolls to the remembered pack or the
     * provider's default. Finally it clears the lazy-refresh mark and the remembered pack, so each
     * saved selection is used by one activation.
     */
    private void updateUI() {
        if (!mActivated) {
            if (mSelectedPackState == null) {
                setSelectedPackState(mPackPager.getCurrentItem());
            }

            mPackPager.setStickerPacks(null);
            mPackTab.setStickerPacks(null);
        } else {
            if (mEmoji) {
                mPackPager.setStickerPacks(mProvider.getEmojiPacks());
                mPackTab.setStickerPacks(mProvider.getEmojiPacks());
                mCategoryIcon.smartSetImageUri(safeUriToString(mProvider.getEmojiIconUri()));

                mActionButton.setImageDrawable(getContext().getResources()
                    .getDrawable(R.drawable.btn_backspace_normal));

                // The touch listener delivers each click, first and repeated, to this.onClick. The
                // click listener is removed so a tap is not handled twice.
                mActionButton.setOnTouchListener(new KeyRepeatListener(this, true));
                mActionButton.setOnClickListener(null);

                if (mSelectedPackState == null) {
                    scrollToPack(mProvider.getEmojiDefaultPackIndex());
                } else {
                    scrollToPack(mSelectedPackState);
                }

            } else {
                mPackPager.setStickerPacks(mProvider.getStickerPacks());
                mPackTab.setStickerPacks(mProvider.getStickerPacks());
                mCategoryIcon.smartSetImageUri(safeUriToString(mProvider.getStickerIconUri()));
                if (mProvider.hasStickerGalleryBadge()) {
                    mActionButton.setImageDrawable(getContext().getResources()
                        .getDrawable(R.drawable.sticker_gallery_badged));
                } else {
                    mActionButton.setImageDrawable(getContext().getResources()
                        .getDrawable(R.drawable.sticker_gallery));
                }

                // Removing the repeat listener makes a tap on the gallery button a single onClick.
                mActionButton.setOnTouchListener(null);
                mActionButton.setOnClickListener(this);

                if (mSelectedPackState == null) {
                    scrollToPack(mProvider.getStickerDefaultPackIndex());
                } else {
                    scrollToPack(mSelectedPackState);
                }
            }

            // The category toggle is shown only when the provider supports both emoji and
            // stickers.
            if (mProvider.hasEmojiSupport() && mProvider.hasStickerSupport()) {
                mCategoryIcon.setVisibility(VISIBLE);
            } else {
                mCategoryIcon.setVisibility(GONE);
            }
            // A full reload makes any page marked by onPackChanged current, so the lazy mark is
            // dropped.
            mOnDemandRefreshPageIndex = -1;
            setSelectedPackState(null);
        }
    }

    /**
     * Returns true only if this page was marked by onPackChanged. It then reloads everything and
     * lands on that page. Callers use the result to skip their own scroll, since this one already
     * scrolled.
     */
    private boolean updateUIOnDemand(int index) {
        if (index == mOnDemandRefreshPageIndex) {
            mOnDemandRefreshPageIndex = -1;
            updateUIWithStartPage(index);
            return true;
        } else {
            return false;
        }
    }

    /**
     * updateUI may scroll to a remembered or default pack; the second scroll overrides that with
     * the requested page.
     */
    private void updateUIWithStartPage(int index) {
        updateUI();
        scrollToPack(index);
    }

    /**
     * Scrolls to the given pack index of the currently selected category.
     *
     * @param pack - given pack index
     */
    private void scrollToPack(int pack) {
        // Negative indices and indices at or past the pack count are ignored. With 5 sticker
        // packs, 4 scrolls both views and 5 does nothing.
        boolean validIndex = false;

        if (pack >= 0) {
            if (mEmoji) {
                validIndex = pack < mProvider.getEmojiPacks().size();
            } else {
                validIndex = pack < mProvider.getStickerPacks().size();
            }
        }

        if (validIndex) {
            mPackPager.scrollToIndex(pack);
            mPackTab.scrollToPack(pack, false);
        }
    }

    /**
     * @return - page index, or -1 if panel has not been created yet
     */
    public int getPageSelected() {
        return mPackPager == null ? -1 : mPackPager.getCurrentItem();
    }

    /**
     * The category icon flips between emoji and stickers. The action button deletes one character
     * in emoji mode, called again on each key repeat, or opens the gallery in sticker mode. After
     * any click, input text is enabled only in emoji mode.
     */
    @Override
    public void onClick(View v) {
        if (v == mCategoryIcon) {

            if (mProvider != null) {
                mEmoji = !mEmoji;
                updateUI();
            }

        } else if (v == mActionButton) {
            if (mEmoji) {

                if (mInputControllerListener != null)
                    mInputControllerListener.backDelete();

            } else {
                mInputActionListener.onStickerGalleryButtonClick(v);
            }
        }

        if (mInputControllerListener != null)
            mInputControllerListener.requestSettingInputTextEnabled(mEmoji);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // we are handling grid layout vertical scrolling so parent views must not
        // intercept this event
        return true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position,
                               float positionOffset,
                               int positionOffsetPixels) {}

    /**
     * Refreshes images in both views, then either performs a pending lazy refresh or slides the
     * tab strip to the page with animation. The impression is reported with true only when the
     * page was reached by swiping, not by a tab click.
     */
    @Override
    public void onPageSelected(int position) {
        mPackTab.refreshImages();
        mPackPager.refreshImages();
        if (!updateUIOnDemand(position)) {
            mPackTab.scrollToPack(position, true);
        }

        if (mEventListener != null && !mPageImpressionReported) {
            List<StickerPack> packs = isEmoji()
                ? mProvider.getEmojiPacks()
                : mProvider.getStickerPacks();

            // Skips the report when the position lies past the current pack list.
            if(packs.size() > position) {
                mEventListener.onPackImpression(packs.get(position), true);
            }
        }

        // reset implicitly triggered impression
        mPageImpressionReported = false;
    }

    /**
     * With preservation off, hiding rebuilds the UI and lands on the provider's sticker default
     * pack index.
     */
    public void onHidden() {
        if (!mPreserveSelection) {
            updateUIWithStartPage(mProvider.getStickerDefaultPackIndex());
        }
    }

    /**
     * Clicking the tab that is already current does nothing. Otherwise the flag suppresses the
     * impression onPageSelected would report during the scroll, and this method reports it with
     * false.
     */
    @Override
    public void onItemClicked(int pos) {
        if (mPackTab.getCurrentPack() == pos) {
            return;
        }
        mPageImpressionReported = true;
        if (!updateUIOnDemand(pos)) {
            mPackPager.scrollToIndex(pos);
        }

        if (mEventListener != null) {
            List<StickerPack> packs = isEmoji() ? mProvider.getEmojiPacks() : mProvider
                .getStickerPacks();
            mEventListener.onPackImpression(packs.get(pos), false);
        }

        // reset implicitly triggered impression
        mPageImpressionReported = false;
    }

    public View getActivePage() {
        return mPackPager.getActivePage();
    }

    /**
     * An emoji inserts its unicode text into the input field; a sticker is submitted as a whole.
     */
    @Override
    public void onStickerClick(View view, Sticker sticker, boolean isEmoji) {
        if (isEmoji) {

            if (mInputControllerListener != null) {

                mInputControllerListener.insertText(sticker.unicodeValue);
                mInputActionListener.onEmojiSelected(sticker);
            }

        } else {
            if (mInputActionListener != null) {
                mInputActionListener.onStickerSubmitted(sticker);
            }
        }

    }

    public void setInputControllerListener(InputController.InputControllerListener listener) {
        mInputControllerListener = listener;
    }

    public void setEventListener(OnEventListener listener) {
        mEventListener = listener;
    }

    /**
     * Called when all packs of the given type have been updated; the given pack index is
     * selected on the following ui update.
     *
     * @param isEmoji - whether update for emoji or sticker packs
     * @param index - index of updated pack
     */
    void onAllPacksUpdated(boolean isEmoji, int index) {
        // Updates for the other category are ignored; its packs are loaded when the user toggles
        // to it.
        if (isEmoji == mEmoji) {
            setSelectedPackState(index);
            updateUI();
        }
    }

    /**
     * Called when a single pack has changed.
     * @param isEmoji - pack type
     * @param index - pack index
     */
    void onPackChanged(boolean isEmoji, int index) {
        // Only marks the page. The reload happens in updateUIOnDemand when that page is next
        // selected or its tab clicked, and any full updateUI drops the mark.
        if (isEmoji == mEmoji) {
            if (mPackPager.getCurrentItem() >= index - 1
                    || mPackPager.getCurrentItem() <= index + 1) {
                // Refresh lazily, once this page gets selected
                mOnDemandRefreshPageIndex = index;
            }
        }
    }

    /**
     * Should be called after inserting new pack, must cause proper ui update.
     * @param isEmoji - pack type
     */
    void onNewPackInserted(boolean isEmoji) {
        // The pager updates itself through notifyNewPackInserted. The tab strip is reloaded and
        // moved one past the page that was current before the insert; if page 2 was current, the
        // tabs scroll to 3.
        if (isEmoji == mEmoji) {
            int index = mPackPager.getCurrentItem();
            mPackPager.notifyNewPackInserted();
            if (isEmoji) {
                mPackTab.setStickerPacks(mProvider.getEmojiPacks());
                mPackTab.scrollToPack(index + 1, false);
            } else {
                mPackTab.setStickerPacks(mProvider.getStickerPacks());
                mPackTab.scrollToPack(index + 1, false);
            }
        }
    }

    public boolean isEmoji() {
        return mEmoji;
    }

    /**
     * The index saved is the tab strip's current pack, not the pager's.
     */
    public void saveInstanceState(Bundle outState) {
        outState.putInt(KEY_CURRENT_PACK_INDEX, mPackTab.getCurrentPack());
        outState.putBoolean(KEY_IS_EMOJI, mEmoji);
        outState.putBoolean(PRESERVE_STATE_KEY, mPreserveSelection);
    }

    /**
     * updateUI runs first so that, if activated, packs are loaded before the saved index is
     * applied. The tab strip is positioned one before the saved pack: pack 3 puts position 2
     * first, and pack 0 stays at 0 because of Math.max.
     */
    public void restoreInstanceState(Bundle savedInstanceState) {
        mEmoji = savedInstanceState.getBoolean(KEY_IS_EMOJI);
        mPreserveSelection = savedInstanceState.getBoolean(PRESERVE_STATE_KEY);
        updateUI();
        int currentPack = savedInstanceState.getInt(KEY_CURRENT_PACK_INDEX);
        mPackPager.scrollToIndex(currentPack);
        mPackTab.scrollToPosition(Math.max(0, currentPack - 1));
    }

    /**
     * Only sticker long presses go to the listener. Emoji long presses, or a missing listener,
     * return true, which consumes the event.
     */
    @Override
    public boolean onStickerLongClick(View view, Sticker sticker, boolean isEmoji) {
        if (!isEmoji && mInputActionListener != null)
            return mInputActionListener.onStickerLongClick(view, sticker);
        else
            return true;
    }
}
