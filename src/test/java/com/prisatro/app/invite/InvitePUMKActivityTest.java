/*
 * Shows the people-you-may-know screen on a fake discover service that recommends one profile,
 * bob, who is no friend. The fake contact service makes a contact for any account id, which the
 * chat button needs to open a chat with him. The screen is built from the intent
 * InvitePUMKActivity.start actually sends, its single row is inflated, and its chat button is
 * clicked. The chat intent that results must carry the friend-request text as its prefilled
 * message.
 */
package com.prisatro.app.invite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactService;
import com.prisatro.corefacade.social.DiscoverService;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.ProfileList;
import com.prisatro.corefacade.social.ProfileVec;
import com.prisatro.util.LoadLibraries;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** People you may know: the recommended profiles are listed, and chatting with one who is no friend sends a request. */
@RunWith(RobolectricTestRunner.class)
public class InvitePUMKActivityTest {
    /**
     * Clears the facade this test installs, so later tests in the same process do not pick it up.
     */
    @After
    public void defaultCore() {
        AppServices.setInstance(null);
    }

    @Test
    public void aRecommendedStrangerGetsAFriendRequestChat() {
        // Points native library loading at the JVM's library path and loads the library named
        // Tango before the core-backed objects below are created.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        LoadLibraries.loadLibrary("Tango");
        Profile bob = new Profile(1, false) {
            @Override public String userId() { return "bob"; }
            @Override public boolean isFriend() { return false; }
        };
        // The recommended list reports its data as returned and holds exactly one entry, bob,
        // whatever index is asked.
        DiscoverService discover = new DiscoverService(1, false) {
            @Override public ProfileList getRecommendedFriendsList() {
                return new ProfileList(1, false) {
                    @Override public boolean isDataReturned() { return true; }
                    @Override public ProfileVec constData() {
                        return new ProfileVec(1, false) {
                            @Override public long size() { return 1; }
                            @Override public Profile get(int i) { return bob; }
                        };
                    }
                };
            }
        };
        // Any account id yields a contact with that id and a hash of h- plus the id, so bob maps
        // to h-bob.
        ContactService contacts = new ContactService(1, false) {
            @Override public Contact getContactByAccountId(String id) {
                return new Contact(1, false) {
                    @Override public String getAccountId() { return id; }
                    @Override public String getHash() { return "h-" + id; }
                };
            }
        };
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public DiscoverService getDiscoverService() { return discover; }
            @Override public ContactService getContactService() { return contacts; }
        });
        // A plain host activity calls start; the intent it records is then used to build the
        // screen, so the test covers the real extras start puts in.
        Activity invite = Robolectric.buildActivity(Activity.class).setup().get();
        InvitePUMKActivity.start(invite);
        InvitePUMKActivity screen = Robolectric.buildActivity(InvitePUMKActivity.class,
                shadowOf(invite).getNextStartedActivity()).setup().get();
        ListView list = screen.findViewById(android.R.id.list);
        // One recommended profile gives one row.
        assertEquals(1, list.getAdapter().getCount());

        // A null convertView makes the adapter inflate a new row, whose chat button is then
        // clicked.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.start_chat_btn).performClick();

        Intent chat = shadowOf(screen).getNextStartedActivity();
        // Because bob is no friend, the chat opens with the friend-request default text prefilled.
        assertEquals(screen.getString(R.string.nc_friend_request_def_text), chat.getStringExtra("EXTRA_PREFILLED_TEXT"));
    }
}
