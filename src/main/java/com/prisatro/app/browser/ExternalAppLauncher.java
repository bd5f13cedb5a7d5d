/*
 * Sends a URL's intent to an outside app, sometimes after asking the user. While
 * showRedirectToAppDialog is set, the first URL that is not a configured deep link gets a
 * confirmation dialog. Once a dialog has been shown, every later call loads the URL in the app
 * through the listener instead. Deep links that match a server-configured pattern skip the dialog
 * and start directly.
 */
package com.prisatro.app.browser;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.prisatro.app.MainApplication;
import com.prisatro.app.MultiAppUtils;
import com.prisatro.app.R;
import com.prisatro.serverownedconfig.ServerOwnedConfig;
import com.prisatro.util.Log;

public class ExternalAppLauncher {

    private Activity m_activity;

    /**
     * Set once a dialog is shown and never reset, so each launcher asks at most once.
     */
    private boolean dialogShown = false;

    public ExternalAppLauncher(Activity activity) {
        m_activity = activity;
    }

    public void launchExternal(final String url, final Intent intent, final ExternalLinkHandler.RedirectListener listener,
            final BrowserOptions params, final Runnable cancelCallback) {

        Log.v("Browser", "startExternalApp url=" + url);

        if (dialogShown){
            listener.onLoadInApp(url);
        } else {
            // The pattern comes from server-owned config, with a built-in default. String.matches
            // needs the whole URL to match.
            final boolean isTangoDeeplink = url.matches(ServerOwnedConfig.getString("webbrowser.direct.external.app", "(^tango.*://.*|^market://.*|^tangomusic://.*|tangoshop://.*)"));

            if (params.showRedirectToAppDialog && !isTangoDeeplink) {
                // When the activity is finishing, no dialog is shown and nothing is started or
                // loaded.
                if (m_activity.isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(m_activity)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Starts the outside app first, then tells the listener so the browser can
                        // close.
                        m_activity.startActivity(intent);
                        // make a redirect out of app so the redirected page should be closed
                        listener.onFinish(url);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling also fires the cancel listener below, which loads the URL in
                        // the app, besides running cancelCallback when one is given.
                        dialog.cancel();
                        if (cancelCallback != null) {
                            cancelCallback.run();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // Fires on the negative button and on a back press, keeping the user in the
                    // in-app browser.
                    @Override public void onCancel(DialogInterface dialog) {
                        listener.onLoadInApp(url);
                    }
                })
                .setMessage(MainApplication.getInstance2().getString(R.string.action_outside_of_tango, MultiAppUtils.getInstance().getAppName()))
                .show();

                // Set after show, so any later call goes straight to onLoadInApp.
                dialogShown = true;
            } else {
                Log.v("Browser", "Don't show dialog: params.showRedirectToAppDialog=" + params.showRedirectToAppDialog + " isTangoDeeplink=" + isTangoDeeplink);
                // The intent is started before onFinish, so the caller can close the browser once
                // the outside app has been launched.
                m_activity.startActivity(intent);

                listener.onFinish(url);
            }
        }
    }
}
