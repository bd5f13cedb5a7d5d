/*
 * Holds the current VGood flow state and switches it in step with the fragment lifecycle and with
 * explicit pause/resume requests. Every switch goes through setState, which stops the old state
 * before starting the new one with the activity. onResume and resume enter IdleState, and onPause
 * and pause enter UnavailableState. The paused flag keeps lifecycle callbacks from overriding an
 * explicit pause.
 */
package com.prisatro.call_base.vgood;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.prisatro.call_base.vgood.dialog.DownloadDialogFragment;
import com.prisatro.call_base.vgood.flow.FlowController;
import com.prisatro.call_base.vgood.flow.FlowState;
import com.prisatro.call_base.vgood.flow.IdleState;
import com.prisatro.call_base.vgood.flow.NoOpFlowState;
import com.prisatro.call_base.vgood.flow.UnavailableState;
import com.prisatro.util.Log;

public abstract class HandlerFragment extends Fragment implements DownloadDialogFragment.ListenerHostProvider, FlowController {
    private static final String LOG_TAG = "b";

    /* fields */
    private FlowState handler;
    /**
     * Set by onSaveInstanceState and cleared by onResume, so isStateNotSaved is false between a
     * save and the next resume.
     */
    private boolean inBackground;
    /**
     * True after pause() until resume, clearDownloads or release clears it.
     */
    private boolean paused;

    protected FlowState getHandler() {
        return handler;
    }

    public boolean isStateNotSaved() {
        return !inBackground;
    }

    {
        // Starting with a NoOp state lets setState and release always call onStop on a non-null
        // handler.
        handler = new NoOpFlowState();
        inBackground = false;
    }

    @Override
    public void clearDownloads() {
        // Clears an explicit pause, then re-enters through setState the state that getState
        // returns, stopping the current one first.
        paused = false;
        setState(getState());
    }

    @Override
    public void clearRequests() {
        release();
    }

    /**
     * Stops the current state and parks a NoOp state in its place; used by clearRequests and
     * onDestroy.
     */
    private void release() {
        paused = false;
        handler.onStop(getActivity());
        handler = new NoOpFlowState();
    }

    @Override
    public void setState(FlowState handler) {
        Log.d(LOG_TAG, getClass().getSimpleName() + "::changeHandlerTo() stop  for" + this.handler.getClass().getSimpleName());
        this.handler.onStop(getActivity());
        this.handler = handler;
        Log.d(LOG_TAG, getClass().getSimpleName() + "::changeHandlerTo() start for " + this.handler.getClass().getSimpleName());
        this.handler.onStart(getActivity());
    }

    /**
     * {@link android.support.v4.app.Fragment} implementation
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.d(LOG_TAG, getClass().getSimpleName() + "::onPause() " + inBackground);
        // After an explicit pause the state is already Unavailable, so it is not replaced.
        if (!paused) {
            setState(new UnavailableState(this, true));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(LOG_TAG, getClass().getSimpleName() + "::onResume()");
        inBackground = false;
        if (!paused) {
            setState(new IdleState(this, true));
        }
    }

    @Override
    public void pause() {
        paused = true;
        // Enters UnavailableState even while the fragment is resumed; onPause and onResume then
        // leave the state alone until resume is called.
        setState(new UnavailableState(this, true));
    }

    @Override
    public void resume() {
        paused = false;
        setState(new IdleState(this, true));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.d(LOG_TAG, getClass().getSimpleName() + "::onSaveInstanceState()");
        super.onSaveInstanceState(outState);
        inBackground = true;
    }

    @Override
    public DownloadHost getDownloadHost() {
        // The current state acts as the download host, so the host changes with each setState.
        return handler;
    }

    /**
     * Hide the dialog
     *
     * @param tag
     */
    protected void hideDialogByTag(Class<? extends DialogFragment> dialogClass, String tag) {
        Log.d(LOG_TAG, getClass().getSimpleName() + "::hideDialogByTag(" + tag + ")");
        final Fragment f = getActivity().getSupportFragmentManager().findFragmentByTag(tag);
        // Dismisses only when the tagged fragment is an instance of the requested dialog class;
        // otherwise nothing happens.
        if (f != null && dialogClass.isInstance(f)) {
            ((DialogFragment) f).dismiss();
        }
    }
}
