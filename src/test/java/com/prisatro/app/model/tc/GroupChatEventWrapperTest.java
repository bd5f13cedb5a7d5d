/*
 * Each case builds a stub message whose peer is the remover and whose other peer is the removed
 * member, plus a stub core facade whose chat service reports "me" as self; getTitle is expected to
 * pick one of three strings from who removed whom. The Tango native library is loaded before any
 * stub is created, and the facade is put in place before the wrappers are built.
 */
package com.prisatro.app.model.tc;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.app.fragment.ConversationListFragment.ConversationListMode;
import com.prisatro.app.util.ScreenUtils;
import com.prisatro.corefacade.contacts.ContactHelpService;
import com.prisatro.corefacade.tc.TCDataContact;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.util.LoadLibraries;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A member removed from a group chat: the line names the removed member, and the remover when I am the one removed. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatEventWrapperTest {
    /**
     * Taken when the test instance is created, so it is the application of the current test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The core facade a test put in place stays with that test. */
    @After
    public void realCore() {
        AppServices.setInstance(null);
    }

    /**
     * Only the account id and short name are stubbed; the assertions show getTitle needs no more
     * from a contact.
     */
    private static TCDataContact contact(String accountId, String name) {
        return new TCDataContact(1, false) {
            @Override public String getAccountId() { return accountId; }
            @Override public String getShortDisplayName(ContactHelpService help) { return name; }
        };
    }

    /** A removal event: from is the member who removed, removed the one who was removed. */
    private static TCDataMessage removal(boolean fromMe, TCDataContact from, TCDataContact removed) {
        // hasAnotherPeer returns true, so getAnotherPeer's contact, the removed member, is
        // available to the wrapper.
        return new TCDataMessage(1, false) {
            @Override public int getType() { return 12; }
            @Override public boolean getIsFromMe() { return fromMe; }
            @Override public TCDataContact getPeer() { return from; }
            @Override public boolean hasAnotherPeer() { return true; }
            @Override public TCDataContact getAnotherPeer() { return removed; }
        };
    }

    @Test
    public void removalNamesTheRemovedMemberAndTellsMeWhenIAmRemoved() {
        // Points the native library directory at the JVM's library path so loadLibrary can find
        // the library while the tests run.
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        LoadLibraries.loadLibrary("Tango");
        TCDataContact me = contact("me-1", "Me");
        // The stub chat service returns the same "me" object that the removal messages use.
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public TCService getTCService() {
                return new TCService(1, false) {
                    @Override public TCDataContact getSelfInfo() { return me; }
                };
            }
        });

        assertEquals(app.getString(R.string.tc_group_chat_other_kicked_by_you, "Ann"),
                new GroupChatEventWrapper(removal(true, me, contact("ann-2", "Ann"))).getTitle(false, ConversationListMode.HOME));
        assertEquals(app.getString(R.string.tc_group_chat_other_kicked_you, "Bob"),
                new GroupChatEventWrapper(removal(false, contact("bob-3", "Bob"), me)).getTitle(false, ConversationListMode.HOME));
        assertEquals(ScreenUtils.applyDirectionMark(app.getString(R.string.tc_group_chat_other_left, "Carl")),
                new GroupChatEventWrapper(removal(false, contact("bob-3", "Bob"), contact("carl-4", "Carl"))).getTitle(false, ConversationListMode.HOME));
    }
}
