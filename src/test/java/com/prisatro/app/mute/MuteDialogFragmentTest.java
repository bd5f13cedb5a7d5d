/*
 * Tests MuteDialogFragment's two outcomes through a host activity whose fragment injector passes
 * the host's Callback to MuteStateInjector, so answers land in the host's list. show() adds the
 * dialog and runs the transaction at once so its dialog can be used right away. The test presses
 * the positive button on one dialog, cancels a second one, and expects the two answers in that
 * order.
 */
package com.prisatro.app.mute;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.prisatro.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dagger.android.AndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

/** Muting calls: turning mute on waits for the dialog, and backing out of it counts as "no". */
@RunWith(RobolectricTestRunner.class)
public class MuteDialogFragmentTest {

    /**
     * Static and public so Robolectric can create it without an enclosing test instance.
     */
    public static class Host extends AppCompatActivity implements HasSupportFragmentInjector {
        final List<String> answers = new ArrayList<>();
        final MuteDialogFragment.Callback callback = new MuteDialogFragment.Callback() {
            @Override public void onMuteConfirmed() { answers.add("confirmed"); }
            @Override public void onMuteCancelled() { answers.add("cancelled"); }
        };

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate, since AppCompat activities need an AppCompat theme to
            // create their views.
            setTheme(R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
        }

        @Override
        public AndroidInjector<Fragment> supportFragmentInjector() {
            // Every fragment is cast to MuteDialogFragment, so this host works only while that
            // dialog is the only fragment injected.
            return fragment -> MuteStateInjector.injectListener((MuteDialogFragment) fragment, callback);
        }
    }

    private AlertDialog show(Host host) {
        MuteDialogFragment.newInstance().show(host.getSupportFragmentManager(), MuteDialogFragment.dialogTag());
        // Without this the show transaction would still be pending and getDialog would return
        // null.
        host.getSupportFragmentManager().executePendingTransactions();
        return (AlertDialog) ((MuteDialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag(MuteDialogFragment.dialogTag())).getDialog();
    }

    @Test
    public void confirmMutesAndBackCancels() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();

        show(host).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // cancel() is what pressing back does to a dialog; it must report cancelled.
        show(host).cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("confirmed", "cancelled"), host.answers);
    }
}
