package me.tango.android.chat.drawer.controller;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import me.tango.android.chat.drawer.ui.OuterViewPager;
import me.tango.android.widget.VerticalDrawerLayout;

/**
 * One tab of the chat drawer. It supplies its tab and content views and receives lifecycle, drawer
 * and pager callbacks from the parent container.
 */
public interface InputController {
  /**
   * Inflates the tab view for this controller.
   * @param parent the view used to contain the tab
   * @return the view that will be used for that tab
   */
  View createTabView(ViewGroup parent);

  /**
   * Inflates the content view for this controller.
   * @param parent the view used to contain the content view
   * @param fragmentManager the {@link FragmentManager} to use, may be {@code null}
   * @return the content view
   */
  View createContentView(ViewGroup parent, @Nullable FragmentManager fragmentManager);

  /**
   * Whether this controller may be shown in fullscreen mode.
   */
  boolean isFullscreenSupported();

  /**
   * Toolbar shown while the drawer is fullscreen.
   */
  Toolbar getFullscreenToolbar(ViewGroup parent);

  /**
   * Called when the content view has been created.
   */
  void onContentViewCreated();

  /**
   * Called when the content view is destroyed.
   */
  void destroyContentView(FragmentManager fragmentManager);

  /**
   * Called when this controller is activated.
   */
  void onActivated(@Nullable Class<? extends InputController> previousInputControllerClass);

  /**
   * Called when this controller is deactivated.
   */
  void onDeactivated();

  /**
   * @return whether this controller requires input text
   */
  boolean requireInputText();

  /**
   * To be called by the parent container to register itself.
   */
  void setInputControllerListener(InputControllerListener inputControllerListener);

  /**
   * State saved here is handed back through onRestoreInstanceState, which requires a non-null
   * bundle.
   */
  Bundle onSaveInstanceState();

  /**
   * Called to restore the state.
   */
  void onRestoreInstanceState(@NonNull Bundle bundle);

  boolean onBackPressed();

  /**
   * @return the scrollable view of the content, if any
   */
  View getScrollableView();

  /**
   * when the {@link VerticalDrawerLayout} is opened
   */
  void onDrawerOpened(View body, boolean moreThanHalf);

  /**
   * Counterpart of onDrawerOpened, called when the VerticalDrawerLayout closes.
   */
  void onDrawerClosed(View body, boolean moreThanHalf);

  /**
   * when the {@link VerticalDrawerLayout} switches to fullscreen mode
   */
  void onDrawerFullscreen(View body, boolean animated);

  /**
   * Receives the drawer's new state together with whether it is currently fullscreen.
   */
  void onDrawerStateChanged(VerticalDrawerLayout drawerLayout,
                            int newState,
                            boolean isFullscreen
  );

  /**
   * Pager scroll state changes, with the current fullscreen flag.
   */
  void onPageScrollStateChanged(OuterViewPager pager, int state, boolean isFullscreen);

  /**
   * @return whether the swipe-to-close is prevented
   */
  boolean preventSwipeToClose();

  boolean onToolbarCloseButtonClicked();

  /**
   * Callbacks from the parent container to the {@link InputController} instances.
   */
  interface InputControllerListener {

    /**
     * Implemented by the parent container. Controllers reach it only after
     * setInputControllerListener has been called.
     */
    boolean areAllDrawersInIdleState();

    boolean isContentDrawerOpen();

    /**
     * Inserts content into the input text.
     */
    void insertText(CharSequence content);

    void backDelete();

    /**
     * delay is passed straight through to the container, which decides how it is used.
     */
    void requestFullscreen(boolean delay);

    void closeFullscreen();

    void switchToTextController();

    boolean isFullscreen();

    boolean isTextEmpty();

    /**
     * Asks the container to enable or disable the input text field.
     */
    void requestSettingInputTextEnabled(boolean enabled);
  }
}
