/*
 * Connects a vertical drawer layout with the chat drawer layout that hosts the input controllers.
 * Requests from the chat drawer become drawer modes and open, close or maximize calls. Drawer
 * callbacks go to the optional chat listener and to every input controller, each told whether it
 * is the current one. Drawer state also drives the toolbar swap and when the soft keyboard is
 * requested. Uncommitted text and style are stored per conversation in a static map shared by all
 * instances, saved on pause and on conversation switch and restored by setConversationId.
 */
package me.tango.android.chat.drawer.ui;

import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

import me.tango.android.chat.drawer.R;
import me.tango.android.chat.drawer.controller.InputController;
import me.tango.android.chat.drawer.controller.InputControllerText;
import me.tango.android.chat.drawer.controller.TextStyle;
import me.tango.android.chat.drawer.utils.ToolbarSwitcher;
import me.tango.android.chat.drawer.utils.keyboard.Utils;
import me.tango.android.widget.VerticalDrawerLayout;

/**
 * Controller for chat drawer. Check out {@link ChatDrawerLayout} for more details.
 */
public class ChatDrawerController {
    /**
     * Both layouts are set once in the constructor and are assumed non-null by every method that
     * follows.
     */
    private VerticalDrawerLayout mVerticalDrawerLayout;
    private ChatDrawerLayout mChatDrawerLayout;

    /**
     * Global map of uncommitted text for conversations.
     */
    private static final HashMap<String, Pair<String, TextStyle>> sUncommittedTextMap = new HashMap<>();

    /**
     * Current conversation id.
     */
    private String mConversationId;

    /**
     * {@link VerticalDrawerLayout} saving state of current scrolling.
     */
    private int mVerticalDrawerScrollState = VerticalDrawerLayout.STATE_IDLE;

    /**
     * Shared ToolbarSwitcher
     */
    private ToolbarSwitcher mToolbarSwitcher;

    /**
     * Both listeners are optional; every call site checks them for null.
     */
    private OnEventsListener mOnEventsListener;
    private ChatControllerListener mChatControllerListener;

    /**
     * Attached to the fullscreen toolbar by updateToolbar. The current controller first gets a
     * chance to handle the click; only when it returns false is the keyboard closed, and then the
     * drawer reopened to its normal open height.
     */
    private View.OnClickListener mOnClickDrawerToolbarNavigationIcon = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // go back to drawer-input mode, when drawer is in fullscreen input state
            if(!mChatDrawerLayout.getCurrentController().onToolbarCloseButtonClicked()) {
                // go back to the drawer, when drawer is in classic input state
                mChatDrawerLayout.runAfterCloseKeyboard(new Runnable() {
                    @Override
                    public void run() {
                        mVerticalDrawerLayout.openDrawer(true);
                    }
                });
            }
        }
    };

    /**
     * The listeners are not yet set when init runs, which is harmless because callbacks null-check
     * them.
     */
    public ChatDrawerController(final VerticalDrawerLayout verticalDrawerLayout,
                                final ChatDrawerLayout chatDrawerLayout,
                                final ToolbarSwitcher toolbarSwitcher) {
        mVerticalDrawerLayout = verticalDrawerLayout;
        mChatDrawerLayout = chatDrawerLayout;
        mToolbarSwitcher = toolbarSwitcher;

        init();
    }

    public void setOnEventsListener(final OnEventsListener listener) {
        mOnEventsListener = listener;
    }

    public void setChatControllerListener(final ChatControllerListener listener) {
        mChatControllerListener = listener;
    }

    private void init() {
        // Done first so the chat drawer can query the vertical drawer before any of the callbacks
        // below fire.
        mChatDrawerLayout.setVerticalDrawerLayout(mVerticalDrawerLayout);

        // setup ChatDrawerLayout
        mChatDrawerLayout.setChatDrawerListener(new ChatDrawerLayout.ChatDrawerListener() {
            @Override
            public void onDefaultHeightChange(final int drawerHeight) {
                mVerticalDrawerLayout.setDrawerHeight(drawerHeight);
            }

            @Override
            public void onCanResizeDrawerChange(final InputController currentController,
                                                final boolean isFullscreenContent,
                                                final boolean isVisibilityIgnoredContent) {
                // Fullscreen content wins over visibility-ignored content; when neither applies
                // the drawer is locked. For example, true and true still gives fullscreen mode.
                if (isFullscreenContent) {
                    mVerticalDrawerLayout.setMode(VerticalDrawerLayout.MODE_FULLSCREEN);
                } else if (isVisibilityIgnoredContent) {
                    mVerticalDrawerLayout.setMode(VerticalDrawerLayout.MODE_OPEN_ONLY);
                } else {
                    mVerticalDrawerLayout.setMode(VerticalDrawerLayout.MODE_LOCKED);
                }
            }

            @Override
            public void onOpenDrawerRequested(final boolean forceClose) {
                mVerticalDrawerLayout.openDrawer(forceClose);
            }

            @Override
            public void onCloseDrawerRequested(final boolean forceClose) {
                mVerticalDrawerLayout.closeDrawer(forceClose);
            }

            @Override
            public void onMaximizeDrawerRequested(final boolean forceClose) {
                mVerticalDrawerLayout.maximizeDrawer(forceClose);
            }

            @Override
            public void onKeyboardChange(final boolean force) {
                if (mChatControllerListener != null) {
                    mChatControllerListener.onKeyboardChanged(force);
                }
            }

            @Override
            public boolean isContentVisible() {
                return !mVerticalDrawerLayout.isDrawerClosed();
            }

            @Override
            public boolean isContentScrolling() {
                return mVerticalDrawerScrollState != VerticalDrawerLayout.STATE_IDLE;
            }

            @Override
            public void onDrawerOpened(final Class<? extends InputController> pickedController, final int openBy,
                                       boolean openedWithKeyboard) {
                if (mOnEventsListener != null) {
                    mOnEventsListener.onDrawerOpened(pickedController, openBy, openedWithKeyboard);
                }
            }

            @Override
            public void keyboardOpeningNotDetected() {
                // Fallback when the keyboard did not appear: the drawer switches to fullscreen or
                // open-only mode, depending on the controller, so it stays usable without a
                // keyboard. Nothing happens when there is no current controller.
                if (mChatDrawerLayout.getCurrentController() != null) {
                    if(mChatDrawerLayout.getCurrentController().isFullscreenSupported()) {
                        mVerticalDrawerLayout.setMode(VerticalDrawerLayout.MODE_FULLSCREEN);
                    } else {
                        mVerticalDrawerLayout.setMode(VerticalDrawerLayout.MODE_OPEN_ONLY);
                    }
                }
            }
        });

        // setup drawer
        mVerticalDrawerLayout.setDrawerHeight(mVerticalDrawerLayout.getResources()
                .getDimensionPixelSize(R.dimen.drawer_min_height));
        // Initial height comes from a dimension resource; onDefaultHeightChange replaces it later.
        // The scrollable view and the swipe-to-close veto come from the current controller, giving
        // null and false when none is picked.
        mVerticalDrawerLayout.setVerticalDrawerScrollable(new VerticalDrawerLayout.VerticalDrawerScrollable() {
            @Override
            public View getView() {
                if (mChatDrawerLayout.getCurrentController() != null) {
                    return mChatDrawerLayout.getCurrentController().getScrollableView();
                } else {
                    return null;
                }
            }

            @Override
            public boolean preventSwipeToClose() {
                if (mChatDrawerLayout.getCurrentController() != null) {
                    return mChatDrawerLayout.getCurrentController().preventSwipeToClose();
                } else {
                    return false;
                }
            }
        });
        mVerticalDrawerLayout.setVerticalDrawerListener(new VerticalDrawerLayout.VerticalDrawerListener() {
            // State from the last onDrawerStateChanged, kept because slide events do not carry a
            // state.
            private int mLastState;
            // Slide offset last seen while the user was dragging.
            private float mLastDragOffset;
            // Whether the keyboard was already requested since the last drag began; it stops
            // repeated requests within one gesture.
            private boolean mOpenedRequested;

            /**
             * Open keyboard event. Opening not guaranteed.
             */
            public void requestSoftKeyboard() {
                // The flag records whether the chat drawer accepted the request. Only then is the
                // drawer locked, so a refused request leaves the mode unchanged.
                mOpenedRequested = mChatDrawerLayout.requestSoftKeyboard();
                if (mOpenedRequested) {
                    mVerticalDrawerLayout.setMode(VerticalDrawerLayout.MODE_LOCKED);
                }
            }

            /**
             * Detects soft keyboard opening during gesture scrolling.
             * The keyboard is requested only when the drawer is open.
             */
            private void handleSoftKeyboardOpening(final int state, final float slideOffset) {
                // Offsets of zero or less and gestures that already asked for the keyboard are
                // ignored. For example, a drag that stops at 0.4 followed by an idle slide to 0.5,
                // with an opened value of 0.5 and the drawer open, requests the keyboard; a slide
                // back down to 0.3 would not.
                if (!mOpenedRequested && slideOffset > 0) {
                    if (state == VerticalDrawerLayout.STATE_DRAGGING) {
                        mLastDragOffset = slideOffset;
                    } else if (state == VerticalDrawerLayout.STATE_IDLE) {
                        if (mLastDragOffset < slideOffset && slideOffset >= mVerticalDrawerLayout.getOpenedValue()) {
                            if (mVerticalDrawerLayout.isDrawerOpen()) {
                                requestSoftKeyboard();
                            }
                        }
                    }
                }
            }

            @Override
            public void onDrawerClosed(final View drawerView) {
                // Closed, opened and fullscreen map to the minimized, compact and maximized height
                // modes. In each of these three callbacks the chat listener is told before the
                // controllers.
                mChatDrawerLayout.onHeightModeChanged(ChatDrawerLayout.HEIGHT_MODE_MINIMIZED);

                if (mChatControllerListener != null) {
                    mChatControllerListener.onDrawerClosed(drawerView);
                }

                final InputController pickedController = mChatDrawerLayout.getCurrentController();
                for (final InputController controller : mChatDrawerLayout.getAllInputControllers()) {
                    controller.onDrawerClosed(drawerView, controller == pickedController);
                }
            }

            @Override
            public void onDrawerOpened(final View drawerView) {
                mChatDrawerLayout.onHeightModeChanged(ChatDrawerLayout.HEIGHT_MODE_COMPACT);

                if (mChatControllerListener != null) {
                    mChatControllerListener.onDrawerOpened(drawerView);
                }

                final InputController pickedController = mChatDrawerLayout.getCurrentController();
                for (final InputController controller : mChatDrawerLayout.getAllInputControllers()) {
                    controller.onDrawerOpened(drawerView, controller == pickedController);
                }
            }

            @Override
            public void onDrawerFullscreen(final View drawerView) {
                mChatDrawerLayout.onHeightModeChanged(ChatDrawerLayout.HEIGHT_MODE_MAXIMIZED);

                if (mChatControllerListener != null) {
                    mChatControllerListener.onDrawerFullscreen(drawerView);
                }

                final InputController pickedController = mChatDrawerLayout.getCurrentController();
                for (final InputController controller : mChatDrawerLayout.getAllInputControllers()) {
                    controller.onDrawerFullscreen(drawerView, controller == pickedController);
                }
            }

            @Override
            public void onDrawerSlide(final View drawerView, final float slideOffset) {
                if (mChatControllerListener != null) {
                    mChatControllerListener.onDrawerSlide(drawerView, slideOffset);
                }

                handleSoftKeyboardOpening(mLastState, slideOffset);
            }

            @Override
            public void onDrawerStateChanged(final int state) {
                // Both copies are needed: the outer field answers isContentScrolling, and the
                // inner one feeds handleSoftKeyboardOpening from onDrawerSlide.
                mVerticalDrawerScrollState = state;
                mLastState = state;
                if (VerticalDrawerLayout.STATE_DRAGGING == state) {
                    // A new drag starts a new gesture, so the keyboard may be requested again.
                    // Dragging a maximized drawer hides the keyboard.
                    mOpenedRequested = false;
                    if (mVerticalDrawerLayout.isDrawerMaximized()) {
                        Utils.hideKeyboard(mVerticalDrawerLayout.getContext(), mVerticalDrawerLayout);
                    }
                }
                if (VerticalDrawerLayout.STATE_SETTLING == state) {
                    // Settling already knows the target position, so the toolbar and the upcoming
                    // height mode are announced before the drawer comes to rest; the checks go
                    // from maximized to open to closed.
                    updateToolbar();

                    if (mVerticalDrawerLayout.isDrawerMaximized()) {
                        mChatDrawerLayout.onHeightModeChanging(ChatDrawerLayout.HEIGHT_MODE_MAXIMIZED);
                    } else if (mVerticalDrawerLayout.isDrawerOpen()) {
                        mChatDrawerLayout.onHeightModeChanging(ChatDrawerLayout.HEIGHT_MODE_COMPACT);
                    } else {
                        mChatDrawerLayout.onHeightModeChanging(ChatDrawerLayout.HEIGHT_MODE_MINIMIZED);
                    }
                }
                if (VerticalDrawerLayout.STATE_IDLE == state) {
                    updateToolbar();

                    // Request soft keyboard when idle, only if it wasn't requested yet and the drawer is open
                    if (!mOpenedRequested && mVerticalDrawerLayout.isDrawerOpen()) {
                        requestSoftKeyboard();
                    }
                }

                // Unlike the three callbacks above, the controllers hear about a state change
                // before the chat listener does.
                final InputController pickedController = mChatDrawerLayout.getCurrentController();
                for (final InputController controller : mChatDrawerLayout.getAllInputControllers()) {
                    controller.onDrawerStateChanged(mVerticalDrawerLayout, state, controller == pickedController);
                }

                if (mChatControllerListener != null) {
                    mChatControllerListener.onDrawerStateChanged(state);
                }
            }
        });
    }

    /**
     * Delegating the hardware back button to the drawer.
     * @return true, when used
     */
    public boolean onBackPressed() {
        // The chat drawer gets the back press first; the short-circuit consults the vertical
        // drawer only when the chat drawer did not consume it.
        return mChatDrawerLayout.onBackPressed() || mVerticalDrawerLayout.onBackPressed();
    }

    /**
     * Only a maximized drawer shows the second toolbar, built by the chat drawer. If it supplies
     * none, nothing is switched and whatever toolbar is showing stays. Any other drawer position
     * shows the first toolbar.
     */
    private void updateToolbar() {
        if (mVerticalDrawerLayout.isDrawerMaximized()) {
            final Toolbar toolbar = mChatDrawerLayout.getFullscreenToolbar(mToolbarSwitcher);
            if (toolbar == null) {
                return;
            }
            toolbar.setNavigationOnClickListener(mOnClickDrawerToolbarNavigationIcon);
            mToolbarSwitcher.setSecondToolbar(toolbar);
            mToolbarSwitcher.showSecondToolbar();
        } else {
            mToolbarSwitcher.showFirstToolbar();
        }
    }

    public void setUncommittedText(final String uncommittedText, final boolean keyboardRequested) {
        mChatDrawerLayout.setUncommittedText(uncommittedText, keyboardRequested);
    }

    /**
     * Append some text to current uncommitted text
     * @param textToAppend - text to append
     */
    public void appendUncommittedText(final String textToAppend) {
        mChatDrawerLayout.appendUncommittedText(textToAppend);
    }

    public String getUncommittedText() {
        return mChatDrawerLayout.getUncommittedText();
    }

    public void focusText(final boolean request) {
        mChatDrawerLayout.focusText(request);
    }

    public void addInputTypes(final InputController... inputControllers) {
        mChatDrawerLayout.addInputTypes(inputControllers);
    }

    public void lockDrawer(final int iconRes, final int textRes) {
        lockDrawer(iconRes, textRes, null);
    }

    public void lockDrawer(final int iconRes, final int textRes,
                           @Nullable final View.OnClickListener onClickListener) {
        // The text is cleared without requesting the keyboard before the lock is shown.
        setUncommittedText("", false);
        mChatDrawerLayout.lock(iconRes, textRes, onClickListener);
    }

    public boolean setUncommittedTextIfEmpty(final String uncommittedText, final boolean keyboardRequested) {
        return mChatDrawerLayout.setUncommittedTextIfEmpty(uncommittedText, keyboardRequested);
    }

    public void onResume() {
        mChatDrawerLayout.onResume();
        // Refreshes the toolbar on resume, because the drawer may already be maximized.
        updateToolbar();
    }

    public void onPause() {
        mChatDrawerLayout.onPause();

        // Save current uncommittedText.
        saveUncommittedText();
    }

    public void unlockDrawer() {
        mChatDrawerLayout.unlock();
    }

    public boolean isDrawerLocked() {
        return mChatDrawerLayout.isLocked();
    }

    public void closeDrawer() {
        mChatDrawerLayout.closeDrawer();
    }

    public boolean isDrawerMaximized() {
        return mVerticalDrawerLayout.isDrawerMaximized();
    }

    public void openDrawer() {
        // The text controller is the default pick when no controller class is given.
        openDrawer(InputControllerText.class);
    }

    public void openDrawer(final Class<? extends InputController> pickController) {
        mChatDrawerLayout.openDrawer(pickController);
    }

    /**
     * Prepare the drawer for a conversation.
     */
    public boolean setConversationId(final String conversationId) {
        if (!TextUtils.equals(conversationId, mConversationId)) {
            // Stash current uncommittedText.
            saveUncommittedText();

            mConversationId = conversationId;
            // A null id or no stored entry clears the text. Empty stored text also clears it, and
            // a null style leaves the current style in place.
            if (mConversationId != null && sUncommittedTextMap.get(mConversationId) != null) {
                final Pair<String, TextStyle> textStylePair = sUncommittedTextMap.get(mConversationId);
                if (!TextUtils.isEmpty(textStylePair.first)) {
                    // Non-empty restored text also asks for the keyboard, while an empty entry
                    // clears the field without asking.
                    mChatDrawerLayout.setUncommittedText(textStylePair.first, true);
                } else {
                    mChatDrawerLayout.setUncommittedText("", false);
                }
                if (textStylePair.second != null) {
                    mChatDrawerLayout.setTextStyle(textStylePair.second);
                }
            } else {
                // No uncommittedText for this conversation.
                mChatDrawerLayout.setUncommittedText("", false);
            }

            return true;
        } else {
            return false;
        }
    }

    private void saveUncommittedText() {
        // Does nothing without a conversation id; otherwise it overwrites any earlier entry with
        // the current text and style.
        if (mConversationId != null) {
            sUncommittedTextMap.put(mConversationId, Pair.create(mChatDrawerLayout.getUncommittedText(),
                    mChatDrawerLayout.getTextStyle()));
        }
    }

    public void setAdEnabled(final boolean enabled) {
        mVerticalDrawerLayout.setFooterEnabled(enabled);
    }

    public void setBackgroundColor(final int color) {
        mChatDrawerLayout.setBackgroundColor(color);
    }

    /**
     * Source retention keeps this marker out of class files. It names the openBy values passed to
     * OnEventsListener, listed below as the three open-by constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DrawerOpenMethod {}

    /**
     * Open drawer by click
     */
    public static final int DRAWER_OPEN_BY_CLICK = 0;

    /**
     * Open drawer by simple or full swipe horizontal
     */
    public static final int DRAWER_OPEN_BY_SWIPE_HORIZONTAL = 1;

    /**
     * Open drawer by full swipe vertical
     */
    public static final int DRAWER_OPEN_BY_SWIPE_VERTICAL = 2;

    /**
     * Gets every vertical drawer callback forwarded from init, plus keyboard changes reported by
     * the chat drawer.
     */
    public interface ChatControllerListener extends VerticalDrawerLayout.VerticalDrawerListener {
        void onKeyboardChanged(final boolean opened);
    }

    /**
     * Told which controller was picked, how the drawer was opened and whether the keyboard came
     * with it.
     */
    public interface OnEventsListener {
        void onDrawerOpened(
                final Class<? extends InputController> pickedController,
                int openBy, boolean openedWithKeyboard);
    }
}
