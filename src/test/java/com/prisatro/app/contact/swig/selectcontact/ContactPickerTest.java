package com.prisatro.app.contact.swig.selectcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.prisatro.app.RecordingCore;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.app.tc.ConversationDetailActivity;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactService;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.social.ProfileService;
import com.prisatro.corefacade.tc.TCDataConversationSummary;
import com.prisatro.corefacade.tc.TCService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The contact picker: a new chat (C3) opens the conversation with the contact picked, a stranger's with the friend-request text; a link shared from another app (C4) goes to the picked contact's conversation, to be sent there. */
@RunWith(RobolectricTestRunner.class)
public class ContactPickerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> created = new ArrayList<>();

    @Before
    public void sameProcess() {
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        RecordingCore.sameProcess(app);
    }

    private int strangerMode;

    private void install() {
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override
            public TCService getTCService() {
                return new TCService(1, false) {
                    @Override public int getMaxSelectionCount(int type) { return 1; }
                    @Override public TCDataConversationSummary getConversationSummaryById(String id) {
                        return id.startsWith("conversation") ? new TCDataConversationSummary(1, false) {
                            @Override public int getStrangerConversationCreationMode() { return strangerMode; }
                        } : null;
                    }
                    @Override public String createOneToOneConversation(String accountId, String hash, int context) {
                        created.add(accountId + " " + context);
                        return "conversation-1";
                    }
                };
            }

            @Override
            public ContactService getContactService() {
                return new ContactService(1, false) {
                    @Override public Contact getContactByHash(String hash) {
                        return new Contact(1, false) {
                            @Override public String getAccountId() { return "ann"; }
                            @Override public String getHash() { return hash; }
                        };
                    }
                };
            }

            @Override
            public ProfileService getProfileService() {
                return new ProfileService(1, false) {
                    @Override public String getCurrentUserId() { return "me"; }
                };
            }
        });
    }

    private Intent pick(SelectContactActivitySWIG picker, String hash) {
        shadowOf(Looper.getMainLooper()).idle();
        picker.getSelectionHolder().addSelection(hash, null, true);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(picker).getNextStartedActivity();
    }

    @Test
    public void newChatOpensTheConversationAndAStrangerGetsTheFriendRequestText() {
        install();
        Intent newChat = SelectContactActivitySWIG.createIntent(app, OneToOneChatSelector.class,
                OneToOneChatSelector.createArguments(FeedbackLogger.CreateConversationSourceType.TC_CREATE_SOURCE_EMPTY_CONV_LIST, 8), false);
        Intent chat = pick(Robolectric.buildActivity(SelectContactActivitySWIG.class, newChat).setup().get(), "hash-ann");
        assertEquals(ConversationDetailActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(null, chat.getStringExtra("EXTRA_PREFILLED_TEXT"));

        strangerMode = 1;
        chat = pick(Robolectric.buildActivity(SelectContactActivitySWIG.class, newChat).setup().get(), "hash-ann");
        assertEquals(app.getString(R.string.nc_friend_request_def_text), chat.getStringExtra("EXTRA_PREFILLED_TEXT"));
        assertEquals("[ann 8, ann 8]", created.toString());
    }

    @Test
    public void sharedLinkOpensTheConversationWithThePickedContact() {
        install();
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://example.com/a")
                .setClass(app, SelectContactActivitySWIGTcShare.class);
        SelectContactActivitySWIGTcShare picker = Robolectric.buildActivity(SelectContactActivitySWIGTcShare.class, share).setup().get();
        Intent chat = pick(picker, "hash-ann");
        assertEquals("[ann 24]", created.toString());
        assertEquals(ConversationDetailActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("https://example.com/a", chat.getSerializableExtra("EXTRA_AUTO_SEND_MESSAGE_CONTENT"));
        assertEquals(0, chat.getIntExtra("EXTRA_AUTO_SEND_MESSAGE_TYPE", -1));
        assertTrue(picker.isFinishing());
    }
}
