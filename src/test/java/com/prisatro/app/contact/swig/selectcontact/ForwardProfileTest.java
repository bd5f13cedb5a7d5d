package com.prisatro.app.contact.swig.selectcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.corefacade.util.StringVector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** D17: a profile card goes to the picked contacts with the typed note, and the picker closes. */
@RunWith(RobolectricTestRunner.class)
public class ForwardProfileTest {
    private final List<String> sent = new ArrayList<>();

    @After
    public void restore() {
        AppServices.setInstance(null);
    }

    @Test
    public void profileCardIsSentWithTheNote() {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        TCService tc = new TCService(1, false) {
            @Override public int getMaxSelectionCount(int type) { return 50; }
            @Override public void sendProfileMessage(String profileId, int type, String note, String caption, String video,
                                                     StringVector tango, StringVector emails, StringVector groups) {
                sent.add(profileId + " " + type + " " + note + " " + caption);
            }
        };
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public TCService getTCService() { return tc; }
        });
        Intent intent = SelectContactActivitySWIG.createIntent(app, ForwardProfileContactSelector.class,
                ForwardProfileContactSelector.createArgs("acc-9", 1, "Ann's profile"));
        SelectContactActivitySWIG activity = Robolectric.buildActivity(SelectContactActivitySWIG.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.getSelectionHolder().addSelection("contact-1", null, true);
        ((EditText) activity.findViewById(R.id.say_something)).setText(" look ");
        activity.findViewById(R.id.send_button).performClick();

        assertEquals("[acc-9 1 look Ann's profile]", sent.toString());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
