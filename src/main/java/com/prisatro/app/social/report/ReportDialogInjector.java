/*
 * Assigns a ProfileRequestFactory into a report dialog's package-private profileRepository field
 * from outside the class.
 */
package com.prisatro.app.social.report;

import com.prisatro.call_base.social.profile.ProfileRequestFactory;

@SuppressWarnings("unused")
public final class ReportDialogInjector {
    public static void setProfileRepository(BaseReportDialog dialog, ProfileRequestFactory profileRepository) {
        dialog.profileRepository = profileRepository;
    }
}
