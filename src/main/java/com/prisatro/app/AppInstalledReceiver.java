/*
 * Listens for package broadcasts and refreshes the social composer's component state when the
 * affected package name contains "com.prisatro".
 */
package com.prisatro.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.prisatro.app.social.SocialComposerActivity;

public class AppInstalledReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        // For a "package:" data URI the scheme-specific part is the bare package name.
        String pkg = data.getEncodedSchemeSpecificPart();
        boolean updateSocial = pkg != null && pkg.contains("com.prisatro");
        if (updateSocial) {
            SocialComposerActivity.updateComponentState(context);
        }

    }
}
