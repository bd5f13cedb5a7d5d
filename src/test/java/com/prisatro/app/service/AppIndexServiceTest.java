/*
 * Starts the contacts indexing service with a recorded core that enables local app search, lists
 * one contact with account id ann and records every profile id asked of the profile service. The
 * test requests indexing, builds the service from the started intent and handles that intent
 * twice. The first time the user isn't registered, and no profile may be asked. The second time
 * core.registered is set, and ann's profile must be asked. A static instance read once per process
 * is reset first, and async tasks run inline on the calling thread.
 */
package com.prisatro.app.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.prisatro.app.MainApplication;
import com.prisatro.app.RecordingCore;
import com.prisatro.app.util.AppIndexUtil;
import com.prisatro.corefacade.config.ConfigService_deprecated;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactService;
import com.prisatro.corefacade.contacts.ContactTable;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.ProfileDataLevel;
import com.prisatro.corefacade.social.ProfileService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts indexing asks the core for each Tango contact's profile, which it hands to the
 * indexing API (whose stand-in answers "not connected", so the profile requests are what shows).
 */
@RunWith(RobolectricTestRunner.class)
public class AppIndexServiceTest {
    /**
     * Profile ids in the order the service asked for them.
     */
    private final List<String> profilesAsked = new ArrayList<>();

    @Rule
    public final RecordingCore core = new RecordingCore() {
        @Override
        public ConfigService_deprecated getConfigService() {
            return new ConfigService_deprecated(1, false) {
                // Turns on the switch that indexing checks before it does any work.
                @Override public boolean isLocalAppSearchEnabled() { return true; }
            };
        }

        @Override
        public ContactService getContactService() {
            return new ContactService(1, false) {
                @Override public ContactTable getTangoTable() {
                    return new ContactTable(1, false) {
                        // One contact, so every index returns the same contact, ann.
                        @Override public int getSize() { return 1; }
                        @Override public Contact getContactByIndex(int index) {
                            return new Contact(1, false) {
                                @Override public String getAccountId() { return "ann"; }
                            };
                        }
                    };
                }
            };
        }

        @Override
        public ProfileService getProfileService() {
            return new ProfileService(1, false) {
                @Override public Profile getProfile(int requestId, String profileId, GetFlag flag, ProfileDataLevel level,
                        int forceDownloadAfter, boolean autoRefresh, boolean isForTangoOut, boolean canGetDeletedUser) {
                    profilesAsked.add(profileId);
                    // Records the id, then defers to the recorded core's profile service for the
                    // answer.
                    return super.getProfile(requestId, profileId, flag, level, forceDownloadAfter, autoRefresh, isForTangoOut, canGetDeletedUser);
                }
            };
        }
    };

    @Test
    public void theTangoContactsOfARegisteredUserAreIndexedAndNoneBeforeRegistration() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Runs the application's initialization before the service uses it.
        MainApplication.getInstance2().ensureInitialized();
        // The switch is read from the config once per process: an earlier test's core may have answered it.
        ReflectionHelpers.setStaticField(AppIndexUtil.class, "instance", null);
        // AsyncTasks run on the calling thread, so work started from onHandleIntent is finished
        // when it returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        // Drops services started earlier, so getNextStartedService returns the one this request
        // starts.
        shadowOf(app).clearStartedServices();
        AppIndexService.requestContactsIndex(app);
        Intent intent = shadowOf(app).getNextStartedService();
        AppIndexService service = Robolectric.buildService(AppIndexService.class, intent).create().get();
        // onHandleIntent is called directly and synchronously, not on the service's worker thread.
        service.onHandleIntent(intent);
        assertEquals("[]", profilesAsked.toString());

        // Marks the user registered in the same core, then the same intent is handled again.
        core.registered = true;
        service.onHandleIntent(intent);
        // Runs whatever the indexing posted to the main looper before the final check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[ann]", profilesAsked.toString());
    }
}
