/*
 * Drives the settings entry for hidden profiles in the same way as the block-list entry, but
 * against the relation service's hidden list. A click opens HideListActivity. The bind step
 * disables the entry, requests the hidden list, and enables it with a cleared summary only once a
 * non-empty list is delivered.
 */
package com.prisatro.app.settings.preferences.account;

import android.content.Intent;
import android.preference.Preference;

import com.prisatro.app.R;
import com.prisatro.app.HideListActivity;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.settings.preferences2.SelectablePreference;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.social2.SocialCallbackHelper;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.ProfileList;
import com.prisatro.corefacade.social.RelationService;
import com.prisatro.corefacade.social.SocialCallBackDataType;

public class HideListPreference extends SelectablePreference {

    @Override
    public boolean onPreferenceClick2(Preference preference) {
        Intent intent = new Intent(m_context, HideListActivity.class);
        m_context.startActivity(intent);
        return true;
    }

    @Override
    public boolean isEnabled(Preference preference) {
        final RelationService relationService = AppServices.getInstance().getRelationService();
        // Data that has not arrived counts as enabled. Returned data enables the entry only when
        // at least one hidden profile exists; for example, zero profiles gives false.
        final SocialCallBackDataType dataType = relationService.getHiddenList(AppServices.getInstance().getProfileService().getDefaultRequestId(), GetFlag.Auto);

        final boolean isHidden = !dataType.isDataReturned() || !ProfileList.cast(dataType, relationService).data().isEmpty();
        return isHidden;
    }

    @Override
    public void bindPreference(Preference preference) {
        // Starts disabled so the list screen can't open before the callback has seen the data.
        preference.setEnabled(false);
        final RelationService relationService = AppServices.getInstance().getRelationService();
        final SocialCallBackDataType dataType = relationService.getHiddenList(AppServices.getInstance().getProfileService().getDefaultRequestId(), GetFlag.Auto);
        ListenerHolder holder = ListenerHolder.fromContext(m_context);
        SocialCallbackHelper.dispatchResult(dataType, new SocialCallbackHelper.SocialCallbackAdapter() {
            @Override
            public void onData(SocialCallBackDataType data) {
                final ProfileList profileList = ProfileList.cast(data, relationService);
                // An empty list keeps the entry disabled and shows the empty-list summary.
                // Otherwise it is enabled and the summary is reset to an empty string.
                if (profileList.data().isEmpty()) {
                    preference.setEnabled(false);
                    preference.setSummary(R.string.prefs_app_hide_list_empty);
                } else {
                    preference.setEnabled(true);
                    preference.setSummary("");
                }
            }
        }, holder);
    }

    @Override
    public String getKey() {
        return "pref_settings_app_hide_list_key";
    }

}
