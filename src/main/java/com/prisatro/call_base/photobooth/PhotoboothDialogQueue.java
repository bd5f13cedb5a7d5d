/*
 * Shows at most one DialogFragment at a time, found through a fixed tag, and holds the rest in a
 * first-in-first-out queue; a dialog also waits when the gate refuses. Nothing drains the queue on
 * its own, so the owner must call showNext, for example after a dismissal.
 */
package com.prisatro.call_base.photobooth;

import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayDeque;
import java.util.Queue;

public class PhotoboothDialogQueue {
    @NonNull
    final private FragmentManager mFragmentManager;
    @NonNull
    private final DialogGate gate;
    private final Queue<DialogFragment> pendingDialogs = new ArrayDeque<>(3);

    private static final String DIALOG_TAG_KEY = PhotoboothDialogQueue.class.getName() + ".dialog_tag";

    public PhotoboothDialogQueue(@NonNull FragmentManager fragmentManager, @NonNull DialogGate gate) {
        this.mFragmentManager = fragmentManager;
        this.gate = gate;
    }

    public void enqueue(DialogFragment dialog) {
        boolean dialogIsUp = (mFragmentManager.findFragmentByTag(DIALOG_TAG_KEY) != null);

        if (!dialogIsUp && gate.canShowDialog()) {
            showDialog(dialog);
        } else {
            pendingDialogs.add(dialog);
        }
    }

    /**
     * A polled dialog goes back through enqueue, so if one is still up or the gate is closed it
     * rejoins the queue at its tail.
     */
    public void showNext() {
        DialogFragment fragment = pendingDialogs.poll();

        if (fragment != null) {
            enqueue(fragment);
        }
    }

    private void showDialog(DialogFragment dialog) {
        mFragmentManager.beginTransaction().add(dialog, DIALOG_TAG_KEY).commitAllowingStateLoss();
    }

    public interface DialogGate {
        public boolean canShowDialog();
    }
}
