/*
 * Gives InputController implementations a base in which each optional callback does nothing or
 * returns false, null or an empty Bundle. Subclasses then supply the tab icon plus
 * isFullscreenSupported and createContentView. The tab view and a lazily built fullscreen toolbar
 * are inflated from the library's layouts. The listener registered by the parent container is kept
 * in a field, and the protected helpers forward fullscreen and switch requests to it; they do
 * nothing while it is unset.
 */
package me.tango.android.chat.drawer.controller;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import me.tango.android.chat.drawer.R;
import me.tango.android.chat.drawer.ui.OuterViewPager;
import me.tango.android.widget.VerticalDrawerLayout;

public abstract class InputControllerBase implements InputController {

  /**
   * Built on the first getFullscreenToolbar call and reused after that, even when a later call
   * passes a different parent.
   */
  private Toolbar mDefaultToolbar;

  /**
   * Null until setInputControllerListener is called; each helper below checks for null before
   * using it.
   */
  protected InputControllerListener mInputControllerListener;

  /**
   * Drawable resource that createTabView puts on the tab's image button.
   */
  public abstract int getImageButtonResId();

  /**
   * Passed to setTitle when the fullscreen toolbar is first built; subclasses override this to
   * supply a string resource.
   */
  protected int getTitleResId() {
    return 0;
  }

  @Override
  public View createTabView(ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // attachToRoot is false, so the parent only supplies layout params and the caller is left to
    // add the view.
    View tabView = inflater.inflate(R.layout.chat_drawer_train_default, parent, false);
    ImageButton imageButton = (ImageButton) tabView.findViewById(R.id.the_image_button);
    imageButton.setImageResource(getImageButtonResId());
    return tabView;
  }

  @Override
  public View getScrollableView() {
    return null;
  }

  @Override
  public void onDrawerOpened(View body, boolean moreThanHalf) {

  }

  @Override
  public void onDrawerClosed(View body, boolean moreThanHalf) {

  }

  @Override
  public void onDrawerFullscreen(View body, boolean animated) {

  }

  @Override
  public void onDrawerStateChanged(VerticalDrawerLayout drawerLayout,
                                   int newState,
                                   boolean isFullscreen) {

  }

  @Override
  public void onPageScrollStateChanged(OuterViewPager pager, int state, boolean isFullscreen) {

  }

  @Override
  public boolean preventSwipeToClose() {
    return false;
  }

  @Override
  public boolean onToolbarCloseButtonClicked() {
    return false;
  }

  @Override
  public Toolbar getFullscreenToolbar(ViewGroup parent) {
    // Inflates the toolbar layout only once and looks up the Toolbar by its id. The title is read
    // from getTitleResId at that moment, so later changes to the title id are not picked up.
    if (mDefaultToolbar == null) {
      View toolbar = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.chat_drawer_toolbar, parent, false);
      mDefaultToolbar = (Toolbar) toolbar.findViewById(R.id.toolbar);
      mDefaultToolbar.setTitle(getTitleResId());
    }
    return mDefaultToolbar;
  }

  @Override
  public boolean requireInputText() {
    return false;
  }

  @Override
  public void setInputControllerListener(InputControllerListener inputControllerListener) {
    mInputControllerListener = inputControllerListener;
  }

  @Override
  public Bundle onSaveInstanceState() {
    // Returns a new empty Bundle on each call, never null.
    return new Bundle();
  }

  @Override
  public void onRestoreInstanceState(@NonNull Bundle bundle) {

  }

  @Override
  public void destroyContentView(FragmentManager fragmentManager) {

  }

  @Override
  public boolean onBackPressed() {
    return false;
  }

  @Override
  public void onContentViewCreated() {

  }

  @Override
  public void onActivated(@Nullable Class<? extends InputController> previousInputControllerClass) {

  }

  @Override
  public void onDeactivated() {

  }

  protected boolean isFullscreen() {
    // Returns false while no listener is registered.
    return mInputControllerListener != null && mInputControllerListener.isFullscreen();
  }

  protected void requestFullscreen(boolean delay) {
    if (mInputControllerListener != null) {
      mInputControllerListener.requestFullscreen(delay);
    }
  }

  protected void closeFullscreen() {
    if (mInputControllerListener != null) {
      mInputControllerListener.closeFullscreen();
    }
  }

  protected void switchToTextController() {
    if (mInputControllerListener != null) {
      mInputControllerListener.switchToTextController();
    }
  }
}
