/*
 * Starts the PurchaseManager whenever the app is in the foreground, both at construction and on
 * each move to the foreground. Repeated start calls are harmless because start runs setup only
 * once.
 */
package com.prisatro.app.billing;

import com.prisatro.app.MainApplication;
import com.prisatro.call_base.BaseApplication;

public class PurchaseAppStateListener implements BaseApplication.AppStateListener {

  private final PurchaseManager manager;

  public PurchaseAppStateListener(PurchaseManager manager,MainApplication application) {
    this.manager = manager;
    // This covers a listener created while the app is already in the foreground, when no state
    // change would follow.
    if (application.getAppRunningState() == BaseApplication.AppState.APP_STATE_FOREGROUND) {
      this.manager.start();
    }
  }

  @Override
  public void onAppStateChanged(BaseApplication.AppState oldState, BaseApplication.AppState newState) {
    if (newState == BaseApplication.AppState.APP_STATE_FOREGROUND) {
      manager.start();
    }
  }

  public PurchaseManager getManager() {
    return manager;
  }
}
