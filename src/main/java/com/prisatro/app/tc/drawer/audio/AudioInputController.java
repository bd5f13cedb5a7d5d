/*
 * Plugs audio recording into the drawer input framework: it supplies the mic icon, builds an
 * AudioRecordView wired to the given record controller, and passes finished recordings on to the
 * callback. The mActive flag tracks whether this input is the current one. The view's controller
 * handlers are registered only while it is active, whether the view is created before or after
 * activation. Deactivation unregisters the handlers and aborts any recording that is running.
 */
package com.prisatro.app.tc.drawer.audio;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;

import me.tango.android.chat.drawer.controller.InputController;
import me.tango.android.chat.drawer.controller.InputControllerBase;

public class AudioInputController extends InputControllerBase {

    private final AudioRecordController recordController;
    private final AudioInputCallback callback;
    private AudioRecordView recordView;

    public interface AudioInputCallback {
        void onRecordFinished();
    }

    public AudioInputController(@NonNull AudioRecordController recordController, @NonNull AudioInputCallback callback) {
        this.recordController = recordController;
        this.callback = callback;
    }

    @Override
    public int getImageButtonResId() {
        return R.drawable.drawer_ic_mic;
    }

    @Override
    public View createContentView(ViewGroup parent, FragmentManager fragmentManager) {
        recordView = new AudioRecordView(parent.getContext());
        recordView.setController(recordController);
        // isLocked always returns false, so the view never vetoes a start on lock grounds.
        // isVisible follows mActive, so the view animates its changes only while this input is
        // active.
        recordView.setListener(new AudioRecordView.RecordListener() {

            @Override
            public void onRecordStartRequested() {

            }

            @Override
            public void onRecordCompleted() {
                callback.onRecordFinished();
            }

            @Override
            public boolean isLocked() {
                return false;
            }

            @Override
            public boolean isVisible() {
                return mActive;
            }
        });

        // Covers activation that happened before the view existed, since onActivated could not
        // register handlers then.
        if (mActive) {
            recordView.registerHandlers();
        }

        return recordView;
    }

    private boolean mActive;

    @Override
    public void onActivated(@Nullable Class<? extends InputController> previous) {
        super.onActivated(previous);
        mActive = true;

        if (recordView != null) {
            recordView.registerHandlers();
        }
    }

    @Override
    public void onDeactivated() {
        super.onDeactivated();
        mActive = false;

        // Handlers are removed first, so a stop callback for the aborted recording no longer
        // reaches the view. abortRecording itself moves a pending or recording view to STOPPED.
        if (recordView != null) {
            recordView.unregisterHandlers();
            recordView.abortRecording();
        }
    }

    @Override
    public boolean isFullscreenSupported() {
        return false;
    }
}
