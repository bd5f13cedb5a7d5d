package me.tango.android.chat.drawer.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.NestedScrollingParent2;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.tango.android.chat.drawer.R;
import me.tango.android.chat.drawer.controller.InputController;
import me.tango.android.chat.drawer.controller.InputControllerShortcut;
import me.tango.android.chat.drawer.controller.InputControllerText;
import me.tango.android.chat.drawer.controller.TextStyle;
import me.tango.android.chat.drawer.controller.photo.InputControllerPhoto;
import me.tango.android.chat.drawer.controller.sticker.InputControllerSticker;
import me.tango.android.chat.drawer.utils.keyboard.KeyboardAndInputViewSwitcher;
import me.tango.android.chat.drawer.utils.keyboard.Utils;
import me.tango.android.widget.VerticalDrawerLayout;

/**
 * Drawer widget that contains Ui for keyboard, input, and content view, as well as logic for showing
 * and hiding the input, content, and keyboard.
 *
 *
 * The drawer layout is split into 3 major parts. First is the Tab strip where you can choose
 * different type of input, like text or gif. Second is the content view
 * where the appropriate content is displayed based on the input type. Last is the text toolbar
 * that is only visible when a text toolbar feature is enabled and the keyboard is open
 * (or a sticker controller is shown in the open drawer).
 *
 *
 * <p><strong>The drawer dimens</strong> used by this layout:</p>
 *
 * <ul>
 * <li><code>drawer_min_height</code> &lt;-- minimum Height of this Layout</li>
 * <li><code>drawer_text_toolbar_height</code> &lt;-- the Height of the text toolbar</li>
 * </ul>
 *
 *
 * <p>Summery of the {@link ChatDrawerLayout}, {@link InputController}, {@link TrainScrollView}
 * and {@link ChatDrawerListener} interaction should be outlined as follow:</p>
 * <ul>
 *     <li>{@link InputController} ==> {@link ChatDrawerLayout} - by calling
 *     {@link ChatDrawerLayout#addInputType(InputController)}</li>
 *     <li>{@link ChatDrawerLayout} ==> {@link InputController} - by calling
 *     {@link InputController#onActivated(Class)} and {@link InputController#onDeactivated()}</li>
 *
 *     <li>{@link TrainScrollView} ==> {@link ChatDrawerLayout} - by
 *     {@link TrainScrollView.TrainViewListener#onTabViewTouched(View, int)}</li>
 *     <li>{@link ChatDrawerLayout} ==> {@link TrainScrollView} - by setting the selected/deselected
 *     states</li>
 *
 *     <li>{@link ChatDrawerLayout} ==> {@link ChatDrawerListener} - by
 *     {@link ChatDrawerListener#onKeyboardChange(boolean)} and
 *     {@link ChatDrawerListener#onCanResizeDrawerChange(InputController, boolean, boolean)}</li>
 *     <li>{@link ChatDrawerListener} ==> {@link ChatDrawerLayout} - by calling
 *     {@link ChatDrawerLayout#onHeightModeChanged(int)}</li>
 * </ul>
 *
 */

public class ChatDrawerLayout extends FrameLayout implements NestedScrollingParent2, TrainScrollView.TrainViewListener {
    private static final boolean DEBUG = false;
    private static final String TAG = "ChatDrawerLayout";

    public static final int SHOW_KEYBOARD_DELAY_MILLIS = 300;

    /**
     * Bundle keys for this view's saved state, prefixed with TAG to keep them distinct.
     */
    private static final String SUPER_INSTANCE_STATE = TAG + ".SUPER_INSTANCE_STATE";
    private static final String CONTROLLERS_STATE = TAG + ".CONTROLLERS_STATE";
    private static final String CURRENT_CONTROLLER_INDEX = TAG + ".CURRENT_CONTROLLER_INDEX";
    private static final String KEYBOARD_OPEN_FOR_TEXT_CONTROLLER = TAG + ".KEYBOARD_OPEN_FOR_TEXT_CONTROLLER";
    private static final String DRAWER_HEIGHT_MODE = TAG + ".DRAWER_HEIGHT_MODE";

    /**
     * The stored height mode is decoded by convertToHeightMode, which must match these values.
     */
    public static final int HEIGHT_MODE_MINIMIZED = 0;
    public static final int HEIGHT_MODE_COMPACT = 1;
    public static final int HEIGHT_MODE_MAXIMIZED = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface HeightMode {}

    private View mShadow;

    private VerticalDrawerLayout mVerticalDrawerLayout;

    private NestedScrollingParentHelper nestedScrollingParentHelper;

    private KeyboardAndInputViewSwitcher mKeyboardSwitcher;

    private TrainScrollView mTrainView;
    private DrawerLockView mLockView;

    private ChatDrawerListener mChatDrawerListener;

    /**
     * True between a close requested by the keyboard switcher and the next onHeightModeChanged.
     */
    private boolean mRequestCloseDrawerFromKeyboardSwitcher = false;

    private OuterViewPager mContentPager;
    private int mPagerScrollState = ViewPager.SCROLL_STATE_IDLE;

    private boolean mReminderEnabled = false;
    private boolean mTextStyleEnabled = false;

    private final List<InputController> mControllerList = new ArrayList<>();
    private final List<InputController> mPagerControllerList = new ArrayList<>();
    private final ContentContainerAdapter mAdapter = new ContentContainerAdapter();

    private InputController mCurrentController = null;
    @Nullable
    private InputControllerText mTextController;

    /**
     * keeps track if the last time the drawer was open, the keyboard was shown BECAUSE OF
     * the text input
     */
    private boolean mIsKeyboardOpenForTextController = false;
    /**
     * Set when an opening was already reported to the listener, so onHeightModeChanged skips
     * reporting it again.
     */
    private boolean mIsDrawerOpenedByClick = false;

    private Runnable mRunAfterCloseKeyboard;

    /** Handler utilizes keyboard switcher API to update input view size based on UI handler request. */
    private KeyboardAndInputViewSwitcher.InputViewOwner mInputViewResizingHandler = new KeyboardAndInputViewSwitcher.InputViewOwner() {

        @Override
        public void requestSetInputViewHeight(int px) {
            if (mChatDrawerListener != null) {
                mChatDrawerListener.onDefaultHeightChange(px);
            }
        }

        @Override
        public void requestSetInputViewVisibility(int visibility) {
            if (mChatDrawerListener != null) {
                if (visibility == View.VISIBLE) {
                    mChatDrawerListener.onOpenDrawerRequested(false);
                } else {
                    // Set before asking the listener to close, so that the onHeightModeChanged
                    // call this close produces skips changing the text input's enabled state.
                    // onHeightModeChanged clears the flag again.
                    mRequestCloseDrawerFromKeyboardSwitcher = true;
                    mChatDrawerListener.onCloseDrawerRequested(false);
                }
            }
        }

        @Override
        public int getInputViewHeight() {
            // The input view the switcher resizes is the content pager.
            return mContentPager.getHeight();
        }

        @Override
        public boolean isInputViewVisible() {
            return isContentVisible();
        }
    };

    /** Handler forwards drawer height requests of the input controllers to the {@link ChatDrawerListener} */
    private final InputController.InputControllerListener mInputControllerResizingHandler = new InputController.InputControllerListener() {
        @Override
        public boolean isFullscreen() {
            return mHeightMode == HEIGHT_MODE_MAXIMIZED;
        }

        @Override
        public void requestFullscreen(boolean animate) {
            if (mChatDrawerListener != null) {
                mChatDrawerListener.onMaximizeDrawerRequested(animate);
                mIsDrawerOpenedByClick = true;
                // mCurrentController must be non-null here. The flag stops onHeightModeChanged
                // from reporting this maximize again.
                mChatDrawerListener.onDrawerOpened(mCurrentController.getClass(), HEIGHT_MODE_MINIMIZED, true);
            }
        }

        @Override
        public void closeFullscreen() {
            if (mChatDrawerListener != null) {
                mChatDrawerListener.onOpenDrawerRequested(true);
            }
        }

        @Override
        public void insertText(CharSequence text) {
            if (mTextController != null) {
                mTextController.insertUncommittedText(text);
            }
        }

        @Override
        public void backDelete() {
            if (mTextController != null) {
                mTextController.backDelete();
            }
        }

        @Override
        public void switchToTextController() {
            if (mTextController != null) {
                switchToController(mTextController);
            }
        }

        @Override
        public void requestSettingInputTextEnabled(boolean enabled) {
            if (mTextController != null) {
                mTextController.setInputTextEnabled(enabled);
            }
        }

        @Override
        public boolean isTextEmpty() {
            if (mTextController != null) {
                return mTextController.isTextEmpty();
            } else {
                return true;
            }
        }

        @Override
        public boolean areAllDrawersInIdleState() {
            // False when no listener is set, so callers treat the drawers as busy.
            return mChatDrawerListener != null
                    && !mChatDrawerListener.isContentScrolling()
                    && mPagerScrollState == ViewPager.SCROLL_STATE_IDLE;
        }

        @Override
        public boolean isContentDrawerOpen() {
            return mChatDrawerListener != null && mChatDrawerListener.isContentVisible();
        }
    };

    private int mHeightMode;
    /**
     * Holds per-controller bundles keyed by simple class name, plus CURRENT_CONTROLLER_INDEX.
     */
    private Bundle mSavedControllerState = new Bundle();

    public ChatDrawerLayout(Context context) {
        super(context);
        sharedConstructor();
    }

    public ChatDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharedConstructor();
    }

    public ChatDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        sharedConstructor();
    }

    private void sharedConstructor() {
        nestedScrollingParentHelper = new NestedScrollingParentHelper(this);

        // The layout must be inflated before the findViewById calls below.
        inflate(getContext(), R.layout.chat_drawer, this);

        setFocusableInTouchMode(true);

        mShadow = findViewById(R.id.drawer_shadow);

        mTrainView = (TrainScrollView) findViewById(R.id.train_container);
        mTrainView.setListener(this);

        mContentPager = (OuterViewPager) findViewById(R.id.content_container);
        mContentPager.setAdapter(mAdapter);
        mContentPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // setCurrentController moves the pager itself, after assigning mCurrentController.
                // The page it selects then matches the current controller's index, so this guard
                // stops the callback from switching a second time. Only swipes made by the user
                // get through.
                if (mCurrentController != null && getControllerIndex(mPagerControllerList, mCurrentController) != position) {
                    switchToController(mPagerControllerList.get(position));
                    if (mChatDrawerListener != null) {
                        mChatDrawerListener.onDrawerOpened(mCurrentController.getClass(), HEIGHT_MODE_COMPACT, false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                mPagerScrollState = state;
                // Every paged controller hears about scroll state changes, each told whether it is
                // the current one.
                for (InputController controller : mPagerControllerList) {
                    controller.onPageScrollStateChanged(mContentPager, state,
                            controller == mCurrentController);
                }
            }
        });

        mLockView = (DrawerLockView) findViewById(R.id.lock_view_container);
    }

    /**
     * Must call this method before call {@link #addInputType(InputController)}
     *
     * @param drawerLayout the drawer that contains this {@link ChatDrawerLayout}
     */
    public void setVerticalDrawerLayout(@NonNull VerticalDrawerLayout drawerLayout) {
        mVerticalDrawerLayout = drawerLayout;
    }

    /**
     * Set a {@link ChatDrawerListener}, which will be notified when drawer states changed.
     *
     * @param listener the {@link ChatDrawerListener}
     */
    public void setChatDrawerListener(ChatDrawerListener listener) {
        mChatDrawerListener = listener;
    }

    /**
     * Notify {@link ChatDrawerListener#onCanResizeDrawerChange(InputController, boolean, boolean)} that
     * the drawer has some state changes
     */
    private void notifyIfCanResizeDrawer() {
        if (mChatDrawerListener != null && mCurrentController != null) {
            boolean fullscreenSupported = !isLocked() && mCurrentController.isFullscreenSupported();
            // mKeyboardSwitcher and mTextController are only ever assigned together. When there is
            // no text controller, the first operand is already true, so the switcher is never
            // dereferenced while null.
            boolean canResizeWithKeyboard = !isLocked() && (mCurrentController != mTextController || !mKeyboardSwitcher.isKeyboardVisible());
            mChatDrawerListener.onCanResizeDrawerChange(mCurrentController, fullscreenSupported, canResizeWithKeyboard);
        }
    }

    /**
     * Helper method to add more than one {@link InputController}. Same usage with
     * {@link #addInputType(InputController)}
     *
     * @param controllers the input controllers added by clients.
     */
    public void addInputTypes(InputController... controllers) {
        for (InputController controller : controllers) {
            addInputType(controller);
        }
    }

    /**
     * Notes: {@link #setVerticalDrawerLayout(VerticalDrawerLayout)} must be called on the same
     * {@link ChatDrawerLayout}
     *
     * @param controller the input controller instance that user configured
     */
    public void addInputType(@NonNull InputController controller) {
        // mVerticalDrawerLayout is needed by the keyboard switcher created for the text
        // controller.
        if (mVerticalDrawerLayout == null) {
            throw new NullPointerException("Please call setVerticalDrawerLayout before adding input controllers");
        }
        if (controller instanceof InputControllerPhoto && isInputControllerExisted(InputControllerPhoto.class)) {
            throw new RuntimeException("Only one photo tab is allowed in one drawer!");
        }

        controller.setInputControllerListener(mInputControllerResizingHandler);
        final View view = controller.createTabView(mTrainView.getTabParentView());
        final boolean isTextController = controller instanceof InputControllerText;
        // The tab is added before the controller is appended, so mControllerList.size() is exactly
        // the new tab's index.
        mTrainView.addTabView(view, mControllerList.size(), isTextController, controller.requireInputText());
        mControllerList.add(controller);
        // Shortcut controllers get a tab but no pager page. Tab indices therefore follow
        // mControllerList and pager positions follow mPagerControllerList, and the two differ once
        // a shortcut precedes a paged controller.
        if (!(controller instanceof InputControllerShortcut)) {
            mPagerControllerList.add(controller);
            mAdapter.notifyDataSetChanged();
        }
        if (isTextController) {
            // The keyboard switcher is created once per text controller, so only one
            // InputControllerText can be added.
            if (mKeyboardSwitcher != null) {
                throw new RuntimeException("keyboard was already claimed by another controller");
            }

            if (!(getContext() instanceof FragmentActivity)) {
                throw new RuntimeException("ChatDrawerLayout must be in a FragmentActivity");
            }
            FragmentActivity fragmentActivity = (FragmentActivity) getContext();

            mTextController = (InputControllerText) controller;
            // The reminder and text-style flags are read once, at the moment the text controller
            // is added.
            mTextController.setTextToolbar((TextToolbar) findViewById(R.id.text_toolbar), mReminderEnabled, mTextStyleEnabled);

            final EditText textBox = mTextController.getEditText();
            // The toolbar height reserved by the switcher is fixed here. Enabling a toolbar
            // feature later does not change it, so set those flags before adding the text
            // controller.
            mKeyboardSwitcher = new KeyboardAndInputViewSwitcher(mVerticalDrawerLayout, mInputViewResizingHandler,
                    textBox, getResources().getDimensionPixelSize(R.dimen.drawer_min_height),
                    isAnyTextToolbarFeatureEnabled() ? getResources().getDimensionPixelSize(R.dimen.drawer_text_toolbar_height) : 0);

            mKeyboardSwitcher.setInputSwitchListener(new KeyboardAndInputViewSwitcher.InputSwitchListener() {
                @Override
                public void keyboardOpeningNotDetected() {
                    if (mChatDrawerListener != null) {
                        mChatDrawerListener.keyboardOpeningNotDetected();
                    }
                }

                @Override
                public void onKeyboardChange(boolean isShowing) {

                    if (mTextController != null) {
                        // The keyboard counts as opened for the text input only while the edit
                        // text has focus. Content is hidden first, so the text controller becomes
                        // current only after the content view is gone.
                        if (isShowing && textBox.hasFocus()) {
                            // text controller is shown only after content view is hidden
                            if (isContentVisible()) {
                                hideContent();
                            }
                            setCurrentController(mTextController, true);
                            setCurrentTabSelectState(true);
                        } else if (mCurrentController == mTextController) {
                            // because currentController now means currently showing controller, need to
                            // deselect tab here in case the keyboard is dismissed
                            setCurrentTabSelectState(false);
                        }
                        notifyIfCanResizeDrawer();
                        updateToolbarVisibility();
                    }

                    // run the pending action once the keyboard is closed
                    if (!isShowing && mRunAfterCloseKeyboard != null) {
                        mRunAfterCloseKeyboard.run();
                        mRunAfterCloseKeyboard = null;
                    }
                    if (mChatDrawerListener != null) {
                        mChatDrawerListener.onKeyboardChange(isShowing);
                    }

                    if (mCurrentController != null && mCurrentController == mTextController) {
                        // Text entry stays enabled only while the keyboard is up and the edit text
                        // is focused.
                        mTextController.setInputTextEnabled(isShowing && textBox.hasFocus());
                    }
                }
            });

            mTextController.addInputActionListener(new InputControllerText.SimpleOnInputActionListener() {
                @Override
                public void onStartTyping() {
                    // Looks the text controller up among all controllers to highlight its tab
                    // when typing starts.
                    final int index = mControllerList.indexOf(mTextController);
                    if (index != -1) {
                        mTrainView.selectTab(index);
                    }
                }
            });
        }

    }

    private boolean isInputControllerExisted(Class<? extends InputController> controllerClass) {
        for (InputController controller : mControllerList) {
            // Exact class match, so subclasses of the given class are not counted. openDrawer, by
            // contrast, matches with isAssignableFrom.
            if (controller.getClass() == controllerClass) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mKeyboardSwitcher.handleConfigurationChanged();
    }

    /**
     * The index is a pager position, not a tab index, because instantiateItem looks reasons up by
     * pager position. The reason is only applied when a page is instantiated, since existing pages
     * are kept (see getItemPosition).
     */
    public void disableInput(int index, CharSequence reason) {
        mAdapter.mDisabledInputsReasons.append(index, reason);
        mAdapter.notifyDataSetChanged();
    }

    public void enableAll() {
        mAdapter.mDisabledInputsReasons.clear();
        mAdapter.notifyDataSetChanged();

        // Hide all error labels inside drawer
        for (int i = 0; i < mContentPager.getChildCount(); i++) {
            final View disableLabel = mContentPager.getChildAt(i).findViewById(R.id.disable_label);
            if (disableLabel != null && disableLabel.getVisibility() == View.VISIBLE) {
                disableLabel.setVisibility(View.GONE);
            }
        }
    }

    public void enableInput(int index) {
        mAdapter.mDisabledInputsReasons.remove(index);
        mAdapter.notifyDataSetChanged();
    }

    private class ContentContainerAdapter extends PagerAdapter {
        private final SparseArray<CharSequence> mDisabledInputsReasons = new SparseArray<>();

        @Override
        public int getCount() {
            return mPagerControllerList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // The object is the container view returned by instantiateItem, which is never in
            // mPagerControllerList. This therefore always returns -1, which is
            // PagerAdapter.POSITION_UNCHANGED, so notifyDataSetChanged keeps existing pages
            // instead of recreating them.
            return mPagerControllerList.indexOf(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final InputController inputController = mPagerControllerList.get(position);
            if (!(getContext() instanceof FragmentActivity)) {
                throw new RuntimeException("Only FragmentActivity are supported");
            }

            final ViewGroup containerViewGroup = (ViewGroup) LayoutInflater.from(getContext())
                    .inflate(R.layout.input_controller_container, container, false)
                    .findViewById(R.id.input_container);

            final FragmentActivity activity = (FragmentActivity) getContext();
            final View contentView = inputController.createContentView(containerViewGroup, activity.getSupportFragmentManager());

            final TextView disableLabel = (TextView) containerViewGroup.findViewById(R.id.disable_label);

            if (mDisabledInputsReasons.indexOfKey(position) >= 0) {
                final CharSequence reason = mDisabledInputsReasons.get(position);
                disableLabel.setVisibility(View.VISIBLE);
                disableLabel.setText(reason);
            } else {
                disableLabel.setVisibility(View.GONE);
            }
            // The content view is inserted as the first child, ahead of the disable label in child
            // order.
            containerViewGroup.addView(contentView, 0);

            container.addView(containerViewGroup);

            inputController.onContentViewCreated();

            // Saved state is looked up by simple class name. Two controllers with the same simple
            // class name would therefore share one entry. State is restored only after the content
            // view exists and onContentViewCreated has run.
            final Bundle controllerState = mSavedControllerState.getBundle(inputController.getClass().getSimpleName());
            if (controllerState != null) {
                inputController.onRestoreInstanceState(controllerState);
            }

            return containerViewGroup;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            final InputController controller = mPagerControllerList.get(position);

            // State is captured before the view is removed and destroyed, so the next
            // instantiateItem can restore it.
            mSavedControllerState.putBundle(controller.getClass().getSimpleName(), controller.onSaveInstanceState());
            container.removeView((View) object);

            controller.destroyContentView(((FragmentActivity) getContext()).getSupportFragmentManager());
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }


    private static int getControllerIndex(@NonNull List<InputController> array, @NonNull InputController instance) {
        return array.indexOf(instance);
    }

    /**
     * When a tab view is touched while neither keyboard nor content view is visible, make that
     * controller current
     *
     * @param tappedTabView the tab view tapped by the user
     * @param index         the index of the tab that was tapped
     */
    @Override
    public void onTabViewTouched(@NonNull View tappedTabView, int index) {
        final InputController inputController = mControllerList.get(index);
        // A touch only switches controller when neither the keyboard nor the content is visible,
        // and it leaves the tab selection alone. The click that follows handles selection and
        // opening.
        if (!(inputController instanceof InputControllerShortcut) && mCurrentController != inputController
                && ((mKeyboardSwitcher == null || !mKeyboardSwitcher.isKeyboardVisible()) && !isContentVisible())) {
            setCurrentController(inputController, false);
            notifyIfCanResizeDrawer();
        }
    }

    @Override
    public void onTabViewClicked(@NonNull View clickedView, int index) {
        final InputController controller = mControllerList.get(index);
        if (controller instanceof InputControllerShortcut) {
            ((InputControllerShortcut) controller).getOnClickListener().onClick(clickedView);
        } else {
            // User already selected the tab, taps again to collapse the content view
            if (mControllerList.get(index) == mCurrentController && isContentVisible()) {
                setVisibilityOfKeyboardAndContent(false, false);
                notifyIfCanResizeDrawer();
            } else {
                if (!isContentVisible()) {
                    // Marked before switching so that onHeightModeChanged does not report this
                    // opening a second time. onDrawerOpened is reported right below instead.
                    mIsDrawerOpenedByClick = true;
                }
                switchToController(mControllerList.get(index));
                if (mChatDrawerListener != null) {
                    mChatDrawerListener.onDrawerOpened(mCurrentController.getClass(), HEIGHT_MODE_MINIMIZED, false);
                }
            }
        }

    }

    @Override
    public void onScrollableChanged(boolean isScrollable, int fullWidth) {
        if (mTextController != null) {
            mTextController.setCollapsable(isScrollable, fullWidth);
        }
    }

    private void switchToController(@NonNull InputController inputController) {
        setCurrentController(inputController, true);
        // While locked, only the current controller changes; the keyboard and content keep their
        // visibility.
        if (!isLocked()) {
            if (inputController == mTextController) {
                setVisibilityOfKeyboardAndContent(false, true);
            } else {
                setVisibilityOfKeyboardAndContent(true, false);
            }
        }
        notifyIfCanResizeDrawer();
    }

    /**
     * Sets the current {@link InputController}, this will also deactivate the previous current
     * controller
     *
     * @param inputController The {@link InputController} that was selected
     * @param updateTab       Whether update the tab strip selected state in this function
     */
    private void setCurrentController(InputController inputController, boolean updateTab) {
        if (mCurrentController != inputController) {
            // When leaving the text controller, the pager jumps to the new page without smooth
            // scrolling.
            final boolean wasOpeningKeyboard = mTextController != null && (mCurrentController == mTextController);
            Class visibleController = null;
            // Deactivate the previous active controller if any
            if (mCurrentController != null) {
                mTrainView.deselectTab(getControllerIndex(mControllerList, mCurrentController));
                mCurrentController.onDeactivated();
                // The previous controller is passed to onActivated only if its UI was actually on
                // screen. That means its content was visible, or it is the text controller with
                // the keyboard up and the edit text focused. Otherwise null is passed.
                if (isContentVisible()) {
                    visibleController = mCurrentController.getClass();
                } else if (mCurrentController == mTextController && mKeyboardSwitcher != null && mKeyboardSwitcher.isKeyboardVisible() && mTextController.getEditText().hasFocus()) {
                    visibleController = mCurrentController.getClass();
                }
            }
            mCurrentController = inputController;
            // Shortcut controllers never get here, because both tab paths filter them out. The
            // pager index is therefore always a real page.
            mContentPager.setCurrentItem(getControllerIndex(mPagerControllerList, mCurrentController), !wasOpeningKeyboard);
            mCurrentController.onActivated(visibleController);

            // when select controller that is not text input, disable input view
            if (updateTab && mTextController != null && mCurrentController != mTextController) {
                mTextController.setInputTextEnabled(mCurrentController.requireInputText());
            }
        }

        // The tab is reselected even when the controller did not change, so a deselected tab can
        // be highlighted again.
        if (updateTab) {
            mTrainView.selectTab(getControllerIndex(mControllerList, inputController));
        }
        updateToolbarVisibility();
    }

    private boolean isContentVisible() {
        return mChatDrawerListener != null && mChatDrawerListener.isContentVisible();
    }

    private void hideContent() {
        if (mChatDrawerListener != null) {
            mChatDrawerListener.onCloseDrawerRequested(true);
        }
    }

    /**
     * Main logic here for showing and hiding the keyboard and the content view.
     * If only the content is shown, or only the keyboard is shown, then content or keyboard
     * will be hidden at the same time and the other will be shown.
     * If both the content and the keyboard are hidden, then the requested one is shown.
     *
     * @param showContent  whether the content should be (or stay) visible
     * @param showKeyboard whether the keyboard should be (or stay) visible
     */
    private void setVisibilityOfKeyboardAndContent(boolean showContent, boolean showKeyboard) {
        if (showContent && showKeyboard) {
            Log.e(TAG, "Should not show content and keyboard at same time.");
            return;
        }

        // Without a text controller there is no switcher, so this method changes nothing at all,
        // not even the content visibility.
        if (mKeyboardSwitcher == null) {
            Log.i(TAG, "no input controller requires keyboard");
            return;
        }

        // The content and the keyboard share the same space. Switching between them goes through
        // the switcher's toggle rather than a close followed by an open.
        if (isContentVisible()) {
            // content view is up
            if (showKeyboard) {
                // content view is up, request to show keyboard
                mKeyboardSwitcher.toggleKeyboardAndInputView();
            } else if (!showContent) {
                // content view is up, dismiss it
                hideContent();
            }
        } else if (mKeyboardSwitcher.isKeyboardVisible()) {
            // keyboard is up
            if (showContent) {
                // request to show content view
                mKeyboardSwitcher.toggleKeyboardAndInputView();
            } else if (!showKeyboard) {
                // dismiss keyboard
                mKeyboardSwitcher.hideKeyboard();
            }
        } else {
            if (showContent) {
                if (mChatDrawerListener != null) {
                    mChatDrawerListener.onOpenDrawerRequested(true);
                }
            } else if (showKeyboard) {
                mKeyboardSwitcher.openKeyboard();
            }
        }
    }

    boolean requestSoftKeyboard() {
        // Only the text controller can request the keyboard through this path.
        if (mCurrentController != null && mCurrentController == mTextController) {
            setVisibilityOfKeyboardAndContent(false, true);
            notifyIfCanResizeDrawer();
            return true;
        } else {
            return false;
        }
    }

    public InputController getCurrentController() {
        return mCurrentController;
    }

    public List<InputController> getAllInputControllers() {
        return Collections.unmodifiableList(mControllerList);
    }

    /**
     * Note that onHeightModeChanging is also called before onHeightModeChanged
     *
     * @param heightMode updated height mode
     */
    public void onHeightModeChanged(@HeightMode int heightMode) {
        // Notify opening that was not triggered by a click
        if (!mIsDrawerOpenedByClick && mChatDrawerListener != null && mCurrentController != null) {
            if (heightMode == HEIGHT_MODE_COMPACT && mHeightMode == HEIGHT_MODE_MINIMIZED) {
                mChatDrawerListener.onDrawerOpened(mCurrentController.getClass(), HEIGHT_MODE_MAXIMIZED, false);
            }
            if (heightMode == HEIGHT_MODE_MAXIMIZED && mHeightMode != heightMode) {
                mChatDrawerListener.onDrawerOpened(mCurrentController.getClass(), HEIGHT_MODE_MAXIMIZED, true);
            }
        }
        mIsDrawerOpenedByClick = false;

        // Updated only after the comparisons above, which need the previous mode.
        mHeightMode = heightMode;

        // Not allowing scrolling in fullscreen mode
        mContentPager.setSwipingEnabled(heightMode != HEIGHT_MODE_MAXIMIZED);

        // Controllers that need text input get typing enabled only while the drawer is not
        // minimized. This is skipped when the keyboard switcher itself closed the drawer.
        if (mTextController != null && mCurrentController != null && mCurrentController != mTextController
                && mCurrentController.requireInputText() && !mRequestCloseDrawerFromKeyboardSwitcher) {
            mTextController.setInputTextEnabled(heightMode != HEIGHT_MODE_MINIMIZED);
        }

        updateToolbarVisibility();
        // Clear the flag on every height change, so a close requested by the keyboard switcher
        // affects only the first height change after it.
        mRequestCloseDrawerFromKeyboardSwitcher = false;

        // The text controller's tab follows the keyboard instead, through onKeyboardChange.
        if (mCurrentController != mTextController) {
            setCurrentTabSelectState(heightMode == HEIGHT_MODE_COMPACT);
        }
    }

    public void onHeightModeChanging(@HeightMode int heightMode) {
        mContentPager.setSwipingEnabled(heightMode != HEIGHT_MODE_MAXIMIZED);
        if (mCurrentController != mTextController) {
            setCurrentTabSelectState(heightMode == HEIGHT_MODE_COMPACT);
        }
    }

    /**
     * Returns the fullscreen toolbar for the content view if it supports fullscreen ui.
     *
     * @param container ViewGroup to be used to inflate a toolbar view
     * @return a fullscreen toolbar, or null if current controller does is not support fullscreen ui
     */
    public Toolbar getFullscreenToolbar(ViewGroup container) {
        if (mCurrentController != null && mCurrentController.isFullscreenSupported()) {
            Toolbar toolbar = mCurrentController.getFullscreenToolbar(container);
            // A controller that reports fullscreen support must return a non-null toolbar here.
            toolbar.setNavigationIcon(R.drawable.ic_close);
            return toolbar;
        }
        return null;
    }

    public void runAfterCloseKeyboard(Runnable runnable) {
        // If the keyboard is hidden, the action runs immediately. Otherwise it waits for
        // onKeyboardChange(false). Only one action is held, so a later call replaces an earlier
        // pending one.
        if (mKeyboardSwitcher != null && mKeyboardSwitcher.isKeyboardVisible()) {
            mRunAfterCloseKeyboard = runnable;
            mKeyboardSwitcher.hideKeyboard();
        } else {
            runnable.run();
        }
    }

    /**
     * Will put drawer layout in a locked state until {@link #unlock()} is called
     *
     * @param durationType duration type of the lock
     * @param message      message to display on lock view
     */
    void lock(int durationType, int message, @Nullable View.OnClickListener lockedOnClickListener) {
        Utils.hideKeyboard(getContext(), this);
        // Requires a listener to be set; unlike most paths, this call is not null-checked.
        mChatDrawerListener.onCloseDrawerRequested(false);
        mLockView.lock(durationType, message, lockedOnClickListener);
        notifyIfCanResizeDrawer();
    }

    void unlock() {
        mLockView.unlock();
        notifyIfCanResizeDrawer();
    }

    boolean isLocked() {
        return mLockView.isLocked();
    }

    /**
     * Switches to the first controller of the given type, or to the first controller if none matches.
     */
    void openDrawer(@NonNull Class<? extends InputController> inputController) {
        // sampling through the controller to find the one needs to be shown
        InputController target = null;
        for (InputController controller : mPagerControllerList) {
            if (inputController.isAssignableFrom(controller.getClass())) {
                target = controller;
                break;
            }
        }
        // Falls back to the first paged controller. This throws if every controller added was a
        // shortcut, or none was added.
        final InputController finalTarget = target != null ? target : mPagerControllerList.get(0);

        // switch on the UI thread once the current work is done
        post(new Runnable() {
            @Override
            public void run() {
                switchToController(finalTarget);
            }
        });
    }

    /**
     * Closes drawer.
     */
    void closeDrawer() {
        Utils.hideKeyboard(getContext(), this);
        hideContent();
    }

    public void onResume() {
        if (mCurrentController != null) {
            mCurrentController.onActivated(null);

            if (mTextController != null && mCurrentController != mTextController) {
                mTextController.setInputTextEnabled(mCurrentController.requireInputText());
            }

            if (mCurrentController == mTextController && mIsKeyboardOpenForTextController) {
                // reopen the keyboard for the text controller
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Utils.hasRunningActivity(getContext())) {
                            switchToController(mTextController);
                        }
                    }
                }, SHOW_KEYBOARD_DELAY_MILLIS);
            }
        } else if (mTextController != null) {
            // without a current controller, the text controller is used as the default controller
            setCurrentController(mTextController, false);
            setVisibilityOfKeyboardAndContent(false, false);
            notifyIfCanResizeDrawer();
        }
    }

    private void updateIsKeyboardOpenForTextController() {
        mIsKeyboardOpenForTextController =
                mTextController != null && mTextController.getEditText().hasFocus()
                        && mKeyboardSwitcher.isKeyboardVisible();
    }

    public void onPause() {
        // Recorded before the keyboard is hidden below, otherwise it would always read false.
        updateIsKeyboardOpenForTextController();

        // Deactivate the current controller
        if (mCurrentController != null) {
            mCurrentController.onDeactivated();
            // Focus is kept in the text controller, so the keyboard can be restored on resume.
            if (mCurrentController != mTextController && findFocus() != null) {
                findFocus().clearFocus();
            }
        }

        // dismiss the keyboard
        Utils.hideKeyboard(getContext(), this);
    }

    /**
     * Only returns the current partial text. Use it with care.
     */
    public String getUncommittedText() {
        return mTextController != null ? mTextController.getUncommittedText() : null;
    }

    /**
     * Sets the text of the edit text of the {@link InputControllerText}.
     *
     * @param text       the text will be set to EditText in {@link InputControllerText}
     * @param selectText whether the text will be selected
     */
    public void setUncommittedText(String text, boolean selectText) {
        if (mTextController != null) {
            mTextController.setUncommittedText(text, selectText);
        }
    }

    /**
     * Appends the provided text to the end of the edit text in the {@link InputControllerText}.
     *
     * @param text the text that will be added to the end of EditText.
     */
    public void appendUncommittedText(String text) {
        if (mTextController != null) {
            mTextController.appendUncommittedText(text);
        }
    }

    /**
     * Set text and selection of text in edit text in {@link InputControllerText} if the edit text
     * is empty.
     *
     * @param text the text to be set if edit text is empty.
     * @param selectText whether the text will be selected.
     * @return true if the text was set, false otherwise.
     */
    public boolean setUncommittedTextIfEmpty(String text, boolean selectText) {
        if (mTextController != null && mTextController.getUncommittedText().length() == 0) {
            mTextController.setUncommittedText(text, selectText);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Move focus to edit text of {@link InputControllerText}
     * This doesn't guarantee showing the keyboard since
     * {@link android.view.WindowManager.LayoutParams#SOFT_INPUT_STATE_ALWAYS_HIDDEN} could be
     * set in the layout preferences.
     */
    public void focusText(boolean selectCurrentText) {
        if (selectCurrentText && mTextController != null) {
            mTextController.selectAllUncommittedText();
        }
        if (mTextController != null) {
            switchToController(mTextController);
        }
    }

    /**
     * Selects or deselects the tab of the current controller.
     *
     * @param isSelected Whether the current tab should be selected.
     */
    private void setCurrentTabSelectState(boolean isSelected) {
        if (mCurrentController != null) {
            if (isSelected) {
                mTrainView.selectTab(getControllerIndex(mControllerList, mCurrentController));
            } else {
                mTrainView.deselectTab(getControllerIndex(mControllerList, mCurrentController));
            }
        }
    }

    boolean onBackPressed() {
        return mCurrentController != null && mCurrentController.onBackPressed();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Bundle savedInstanceState = new Bundle();
        savedInstanceState.putParcelable(SUPER_INSTANCE_STATE, super.onSaveInstanceState());
        // Refreshed here because onPause may not have run since the keyboard last changed.
        updateIsKeyboardOpenForTextController();
        savedInstanceState.putBoolean(KEYBOARD_OPEN_FOR_TEXT_CONTROLLER, mIsKeyboardOpenForTextController);
        saveAliveControllersState();
        savedInstanceState.putBundle(CONTROLLERS_STATE, mSavedControllerState);
        savedInstanceState.putInt(DRAWER_HEIGHT_MODE, mHeightMode);

        return savedInstanceState;
    }

    private void saveAliveControllersState() {
        // Only pages that currently exist can save live state. The others were already saved in
        // destroyItem.
        if (mControllerList != null && mCurrentController != null && mContentPager.getChildCount() > 0) {
            final int currentPageIndex = getControllerIndex(mControllerList, mCurrentController);
            mSavedControllerState.putInt(CURRENT_CONTROLLER_INDEX, currentPageIndex);

            final int offscreenPageLimit = mContentPager.getOffscreenPageLimit();
            // Saves the pages the pager keeps alive around the current one. For example, with
            // current index 3, an offscreen limit of 1 and 6 controllers, indices 2 through 4 are
            // saved.
            final int firstAliveView = Math.max(0, currentPageIndex - offscreenPageLimit);
            final int lastAliveView = Math.min(mControllerList.size() - 1, currentPageIndex + offscreenPageLimit);

            for (int i = firstAliveView; i <= lastAliveView; i++) {
                final InputController controller = mControllerList.get(i);
                mSavedControllerState.putBundle(controller.getClass().getSimpleName(), controller.onSaveInstanceState());
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            final Bundle savedInstanceState = (Bundle) state;

            mIsKeyboardOpenForTextController = savedInstanceState.getBoolean(KEYBOARD_OPEN_FOR_TEXT_CONTROLLER, false);
            // Unknown stored values fall back to HEIGHT_MODE_MINIMIZED.
            mHeightMode = convertToHeightMode(savedInstanceState.getInt(DRAWER_HEIGHT_MODE, HEIGHT_MODE_MINIMIZED));
            mSavedControllerState = savedInstanceState.getBundle(CONTROLLERS_STATE);
            if (mSavedControllerState == null) {
                return;
            }
            if (mSavedControllerState.containsKey(CURRENT_CONTROLLER_INDEX)) {
                int savedIndex = mSavedControllerState.getInt(CURRENT_CONTROLLER_INDEX);
                if (mControllerList != null && mControllerList.size() > savedIndex) {
                    // The controller is assigned without calling onActivated; onResume activates
                    // the current controller later.
                    mCurrentController = mControllerList.get(savedIndex);
                    // Only the compact mode shows a selected tab after restore.
                    setCurrentTabSelectState(mHeightMode == HEIGHT_MODE_COMPACT);
                }
            }

            super.onRestoreInstanceState(savedInstanceState.getParcelable(SUPER_INSTANCE_STATE));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Changes the visibility of the shadow at top of the drawer.
     */
    public void setShadowVisibility(int visibility) {
        mShadow.setVisibility(visibility);
    }

    /**
     * Overriding {@link #setBackgroundColor(int)} to change the background view's color.
     *
     * @param color new background color
     */
    @Override
    public void setBackgroundColor(int color) {
        final View drawerBackground = findViewById(R.id.drawer_background);
        drawerBackground.setBackgroundColor(color);

        // Any translucent background uses the tertiary palette colour for both the hint and the
        // cursor handle. An opaque one uses the primary-dark palette for the cursor and
        // black-tertiary text for the hint.
        if (Color.alpha(color) != 255) {
            TypedValue resolvedValue = new TypedValue();
            getContext().getTheme().resolveAttribute(R.attr.palette_tertiary, resolvedValue, true);
            int cursorHandleColor = resolvedValue.data;
            int hintTextColor = resolvedValue.data;
            // Requires a text controller; this path does not check for null.
            mTextController.setEditTextColor(hintTextColor, cursorHandleColor);
        } else {
            TypedValue primaryColorDark = new TypedValue();
            getContext().getTheme().resolveAttribute(R.attr.palette_primary_dark, primaryColorDark, true);
            int cursorHandleColor = primaryColorDark.data;

            TypedValue textBlackTertiary = new TypedValue();
            getContext().getTheme().resolveAttribute(R.attr.palette_text_black_tertiary, textBlackTertiary, true);
            int hintTextColor = textBlackTertiary.data;
            mTextController.setEditTextColor(hintTextColor, cursorHandleColor);
        }
    }

    public void setReminderEnabled(boolean reminderEnabled) {
        mReminderEnabled = reminderEnabled;
        if (mTextController != null) {
            mTextController.updateTextToolbarVisibility(mReminderEnabled, mTextStyleEnabled);
        }
    }

    public void setTextStyleEnabled(boolean textStyleEnabled) {
        mTextStyleEnabled = textStyleEnabled;
        if (mTextController != null) {
            mTextController.updateTextToolbarVisibility(mReminderEnabled, mTextStyleEnabled);
        }
    }

    private boolean isAnyTextToolbarFeatureEnabled() {
        return mReminderEnabled || mTextStyleEnabled;
    }

    /**
     * Sets text style to be displayed in input box and saved within {@link InputControllerText}.
     *
     * @param textStyle text style to apply
     */
    public void setTextStyle(@NonNull TextStyle textStyle) {
        if (mTextController != null) {
            mTextController.setTextStyle(textStyle);
        }
    }

    /**
     * Access current {@link TextStyle} set by user
     *
     * @return current {@link TextStyle} set by user
     */
    @Nullable
    public TextStyle getTextStyle() {
        if (mTextController != null) {
            return mTextController.getTextStyle();
        }
        return null;
    }


    private void updateToolbarVisibility() {
        if (mTextController == null) {
            return;
        }
        // toolbar is shown with the keyboard, or with the sticker controller in an open drawer
        if (isAnyTextToolbarFeatureEnabled()) {
            // The toolbar shows with the keyboard, or with the sticker controller while the drawer
            // is not minimized. In every other case it is hidden.
            if ((mKeyboardSwitcher != null && mKeyboardSwitcher.isKeyboardVisible())
                    || (mCurrentController instanceof InputControllerSticker && mHeightMode != HEIGHT_MODE_MINIMIZED)) {
                mTextController.setTextToolBarVisibility(View.VISIBLE);
                return;
            }
        }
        mTextController.setTextToolBarVisibility(View.GONE);
    }

    /**
     * Maps the stored int back to a HeightMode. Values other than 1 and 2 become minimized.
     */
    private int convertToHeightMode(int heightMode) {
        switch (heightMode) {
            case HEIGHT_MODE_COMPACT:
                return HEIGHT_MODE_COMPACT;
            case HEIGHT_MODE_MAXIMIZED:
                return HEIGHT_MODE_MAXIMIZED;
            default:
                return HEIGHT_MODE_MINIMIZED;
        }
    }

    //nested scrolling interface
    @Override
    public boolean onStartNestedScroll(
            @NonNull View child, @NonNull View target, int nestedScrollAxes) {
        // Accepts every nested scroll, but none of the scroll or fling callbacks below consume
        // anything.
        return true;
    }

    @Override
    public boolean onStartNestedScroll(
            @NonNull View child, @NonNull View target, int nestedScrollAxes, int type) {
        return true;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        nestedScrollingParentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        nestedScrollingParentHelper.onStopNestedScroll(target, type);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed,                               int dxUnconsumed, int dyUnconsumed) {
        // Process scroll events from children here
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed, int type) {
        // Process scroll events from children here
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        // Process scroll events from children here
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @Nullable int[] consumed, int type) {
        // Process scroll events from children here
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY,
                                 boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return nestedScrollingParentHelper.getNestedScrollAxes();
    }

    /**
     * Listener interface for {@link ChatDrawerLayout} related states.
     * {@link #isContentScrolling()} and {@link #isContentVisible()} should provided by the Fragment
     * that hosting the {@link ChatDrawerLayout}.
     *
     * {@link #onOpenDrawerRequested(boolean)}, {@link #onCloseDrawerRequested(boolean)}, and
     * {@link #onMaximizeDrawerRequested(boolean)} calls are passed to the drawer layout.
     * {@link #onKeyboardChange(boolean)}, {@link #onDefaultHeightChange(int)},
     * {@link #onDrawerOpened(Class, int, boolean)}, and
     * {@link #onCanResizeDrawerChange(InputController, boolean, boolean)} notify about changes of
     * the drawer state.
     */
    public interface ChatDrawerListener {
        void onOpenDrawerRequested(boolean forceAnimation);

        /**
         * @param animatedHide whether the hiding should be animated. if not, content will
         *                     be hidden immediately
         */
        void onCloseDrawerRequested(boolean animatedHide);

        void onMaximizeDrawerRequested(boolean smooth);

        boolean isContentVisible();

        boolean isContentScrolling();

        void keyboardOpeningNotDetected();

        void onKeyboardChange(boolean isShowing);

        void onDefaultHeightChange(int newHeight);

        void onDrawerOpened(Class<? extends InputController> controllerClass, @HeightMode int newMode, boolean isNewModeFullscreen);

        void onCanResizeDrawerChange(InputController controller, boolean canMaximize, boolean canResizeToDefault);
    }
}
