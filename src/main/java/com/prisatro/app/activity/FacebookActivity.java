/*
 * Hooks Facebook handling into a host activity's lifecycle through the FirstMessageActivityHelper
 * base. Unless the activity implements the FacebookExempt marker, onCreate binds the
 * FacebookManager singleton, onSaveInstanceState saves its state into the outState bundle, and
 * onActivityResult forwards results to it. onResume logs app activation for exempt activities as
 * well. ensureFacebookManagerMatches throws when the cached manager is no longer the current
 * singleton, so a replaced singleton fails fast in onCreate or onActivityResult.
 */
package com.prisatro.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.prisatro.app.facebook.FacebookEventLogger;
import com.prisatro.app.facebook.FacebookManager;
import com.prisatro.call_base.activity.ActivityHelperBase;
import com.prisatro.call_base.activity.FirstMessageActivityHelper;

public final class FacebookActivity extends FirstMessageActivityHelper {

    public FacebookActivity(ActivityHelperBase.ActivityHost activityHost) {
        super(activityHost);
    }

    /**
     * Null until onCreate runs for a non-exempt activity; the save and result paths check for
     * null.
     */
    @Nullable
    private FacebookManager facebookManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isFacebookEnabled()) {
            // recreate facebook activity object if we have to and associate it with activity
            ensureFacebookManagerMatches();
            // An already bound manager is kept once the identity check passes; the singleton is
            // fetched only the first time.
            if (facebookManager == null) {
                facebookManager = FacebookManager.getInstance();
            }
            facebookManager.onActivityCreate(activity, savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        FacebookEventLogger.activateApp();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        if (isFacebookEnabled() && facebookManager != null) {
            facebookManager.saveState(outState);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isFacebookEnabled()) {
            ensureFacebookManagerMatches();
            // Null when onCreate never bound a manager, in which case the result is not forwarded.
            if (facebookManager != null) {
                facebookManager.onActivityResult2(activity, requestCode, resultCode, data);
            }
        }
    }

    private void ensureFacebookManagerMatches() {
        if (facebookManager != null && FacebookManager.getInstance() != facebookManager) {
            throw new RuntimeException("FacebookManager.getInstance() != mFacebookManager");
        }
    }

    private boolean isFacebookEnabled() {
        return !(activity instanceof FacebookExempt);
    }

    /**
     * Implementing this marker turns off every Facebook call here except the activation log in
     * onResume.
     */
    public interface FacebookExempt {
       // Tag interface. Shouldn't use FacebookActivity
    }

}
