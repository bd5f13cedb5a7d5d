/*
 * Runs BlockListActivity against a core facade installed through AppServices.setInstance, whose
 * relation service is an anonymous stub. In the first test the stub serves one blocked profile and
 * logs each getBlockedList and unblock call in relationCalls. Unblocking empties the backing list,
 * so the reload the screen makes returns nothing and the empty-list text shows. The second test
 * answers with a request sent but no data and checks that no rows appear. The @After method resets
 * the facade after every test.
 */
package com.prisatro.app.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prisatro.app.BlockListActivity;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.ProfileList;
import com.prisatro.corefacade.social.ProfileVec;
import com.prisatro.corefacade.social.RelationService;
import com.prisatro.util.LoadLibraries;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The block list: it shows the core's blocked users, unblocking one reaches the relation service, and the list
 * emptied so says it is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockListTest {
    /** The core facade a test put in place stays with that test. */
    @After
    public void realCore() {
        AppServices.setInstance(null);
    }

    /**
     * Ordered log of the stub's calls: "list" for each getBlockedList, "unblock <id>" for each
     * unblock.
     */
    private final List<String> relationCalls = new ArrayList<>();

    @Test
    public void blockedUserIsListedAndUnblockedOnConfirmation() {
        // Points the native library directory at the JVM's library path so the loadLibrary call
        // below can find the library.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        LoadLibraries.loadLibrary("Tango");
        final Profile bob = new Profile(1, false) {
            @Override public String userId() { return "bob-3"; }
            @Override public String firstName() { return "Bob"; }
            @Override public String lastName() { return ""; }
        };
        // Shared with the stub: unblock clears it, and size and get read it live, so a later list
        // call sees it empty.
        final List<Profile> blocked = new ArrayList<>();
        blocked.add(bob);

        final RelationService relations = new RelationService(1, false) {
            @Override public ProfileList getBlockedList(int requestId, GetFlag flag) {
                relationCalls.add("list");
                return new ProfileList(1, false) {
                    // With data already returned, the screen can read the profiles through
                    // constData at once.
                    @Override public boolean isDataReturned() { return true; }
                    @Override public ProfileVec constData() {
                        return new ProfileVec(1, false) {
                            @Override public long size() { return blocked.size(); }
                            @Override public Profile get(int i) { return blocked.get(i); }
                        };
                    }
                };
            }
            @Override public int unblock(int requestId, String accountId, String origin) {
                relationCalls.add("unblock " + accountId);
                blocked.clear();
                return 0;
            }
        };

        // Installed before the activity is built, because the screen asks for the blocked list
        // while starting; that call is index 0 in relationCalls.
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public RelationService getRelationService() { return relations; }
        });
        BlockListActivity activity = Robolectric.buildActivity(BlockListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.list);
        // Measuring and laying out the RecyclerView by hand gives it a size, so it binds rows and
        // getChildAt(0) exists.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Bob", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        list.getChildAt(0).findViewById(R.id.action_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Index 0 is the load made while the activity started, index 1 is the unblock, and index 2
        // is the reload that follows it.
        assertEquals("unblock bob-3", relationCalls.get(1));
        assertEquals("list", relationCalls.get(2));
        // The reload found no profiles, so the empty-list text is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_if_block_list_empty).getVisibility());
    }

    @Test
    public void theListOpensEmptyWhileTheBlockedListIsLoading() {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        LoadLibraries.loadLibrary("Tango");
        final RelationService relations = new RelationService(1, false) {
            @Override public ProfileList getBlockedList(int requestId, GetFlag flag) {
                return new ProfileList(1, false) {
                    // No data yet, only a sent request with id 7, so the screen has nothing to
                    // show until a reply that never comes in this test.
                    @Override public boolean isDataReturned() { return false; }
                    @Override public boolean isRequestSent() { return true; }
                    @Override public int requestId() { return 7; }
                };
            }
        };

        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public RelationService getRelationService() { return relations; }
        });
        BlockListActivity activity = Robolectric.buildActivity(BlockListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // With no data returned, the list binds no rows.
        assertEquals(0, list.getChildCount());
    }
}
