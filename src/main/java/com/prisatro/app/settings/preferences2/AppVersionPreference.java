package com.prisatro.app.settings.preferences2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.Preference;
import android.text.TextUtils;

import com.prisatro.app.R;
import com.prisatro.util.Log;
import com.prisatro.util.TangoEnvironment;

public class AppVersionPreference extends BasePreference {
    @Override
    public void bindPreference(Preference preference) {
        preference.setTitle(getAppVersion());
        preference.setSummary(m_context.getResources().getString(R.string.pref_about_copyright));
    }

    @Override
    public String getKey() {
        return "pref_settings_about_copyright_key";
    }

    private String getAppVersion() {
        String appVersionName = "";
        try {
            PackageInfo info = m_context.getPackageManager().getPackageInfo(m_context.getPackageName(), 0);
            // API 28 and later read getLongVersionCode, older ones the int versionCode. Both yield
            // "name(code)", for example versionName "5.2" and code 1234 give "5.2(1234)".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                final long appVersion = info.getLongVersionCode();
                appVersionName = info.versionName + "(" + appVersion + ")";
            } else {
                final int appVersion = info.versionCode;
                appVersionName = info.versionName + "(" + appVersion + ")";
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Settings", "getAppVersion(): Tango package not found", e);
        }

        // Stays empty only when the package lookup threw, and then "1.0.NA" is shown instead.
        if (TextUtils.isEmpty(appVersionName)) {
            appVersionName = "1.0.NA";
        }

        String aboutAppVersionText = String.format(m_context.getResources().getString(R.string.pref_about_version), appVersionName);

        String appVersionTag = TangoEnvironment.getEnvironmentName();
        // An empty environment name adds nothing. Otherwise it is appended in parentheses after
        // the formatted text.
        if (appVersionTag.length() != 0) {
            aboutAppVersionText += " (" + appVersionTag + ")";
        }

        return aboutAppVersionText;
    }
}
