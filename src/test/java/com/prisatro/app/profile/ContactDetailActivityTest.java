package com.prisatro.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.prisatro.app.MainApplication;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.app.settings.SettingsPreferenceModernActivity;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.ProfileDataLevel;
import com.prisatro.corefacade.social.ProfileService;
import com.prisatro.corefacade.util.ContactDetailPayload;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Viewing a profile (K1): mine, signed in, and a non-member's. */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailActivityTest {
    /** The core facade a test put in place stays with that test. */
    @After
    public void realCore() {
        AppServices.setInstance(null);
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /** The core's profile of an account: data returned, a friend. */
    static Profile profile(String accountId, String firstName) {
        return new Profile(1, false) {
            @Override public boolean isDataReturned() { return true; }
            @Override public String userId() { return accountId; }
            @Override public String firstName() { return firstName; }
            @Override public String lastName() { return ""; }
            @Override public boolean isFriend() { return true; }
        };
    }

    @Before
    public void signedInCore() {
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public ProfileService getProfileService() {
                return new ProfileService(1, false) {
                    @Override public String getCurrentUserId() { return "me-1"; }
                    @Override public Profile getProfile(int requestId, String id, GetFlag flag, ProfileDataLevel level,
                            int forceDownloadAfter, boolean autoRefresh, boolean isForTangoOut, boolean canGetDeletedUser) {
                        return id.isEmpty() || id.equals("me-1") ? profile("me-1", "Me") : profile(id, "Ann");
                    }
                };
            }
        });
    }

    private ContactDetailActivity open(Intent intent) {
        // Created and resumed, not laid out: the feed's endless animations would keep the paused looper busy.
        ContactDetailActivity activity = Robolectric.buildActivity(ContactDetailActivity.class, intent).create().start().resume().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void myProfileEditsInSettings() {
        ContactDetailActivity activity = open(MainApplication.getInstance2().getActivityFactory().getProfileSource()
                .buildSelfIntent(app, ContactDetailPayload.Source.FROM_MY_PROFILE_DEEPLINK));

        assertFalse(activity.isFinishing());
        shadowOf(activity).clickMenuItem(R.id.social_my_profile_edit);
        assertEquals(SettingsPreferenceModernActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nonMembersProfileInvitesThemBySms() {
        ContactDetailActivity activity = open(MainApplication.getInstance2().getActivityFactory().getProfileSource()
                .buildNonMemberIntent(app, "hash-7", ContactDetailPayload.Source.FROM_TANGO_OUT_CONTACTS));

        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.profile_btn_invite).performClick();
        assertEquals(activity.getString(R.string.invite_sent), ShadowToast.getTextOfLatestToast());
    }
}
