/*
 * Runs a game during a call by passing lifecycle, key, focus and activity-result events to a
 * MoaiEngineWrapper created in onCreate. The engine starts with gamePath in onStart and stops in
 * onStop, and the exit listener is attached and detached in that same pair. When the activity
 * finishes, through a peer or animation event or the engine's exit request, control goes back to
 * CallActivity. That switch happens from onPause if the activity was resumed, otherwise directly
 * from handleMessage.
 */
package com.prisatro.call_base;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.prisatro.corefacade.appengine.MoaiAppEngine;
import com.prisatro.corefacade.appengine.OnMoaiExitRequestListener;
import com.prisatro.media_engine.MediaEngineMessage;
import com.prisatro.messaging.Message;
import com.prisatro.util.Log;

public class GameInCallMoaiActivity extends GameInCallActivity {
    private static final String TAG = "Tango.GameInCallMoaiActivity";

    private MoaiEngineWrapper moaiEngine;
    /**
     * True only between onResume and onPause. handleMessage reads it to decide which path switches
     * back to CallActivity, so the switch is made once.
     */
    private boolean resumed = false;
    private ExitRequestListener exitListener;

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message == null) {
            return;
        }

        switch (message.getType()) {
            // Both events fall through to the same exit path.
            case MediaEngineMessage.event.VGOOD_ANIMATION_COMPLETE_EVENT:
            case MediaEngineMessage.event.PEER_TERMINATED_GAME_EVENT: {
                Log.v(TAG, "handleMessage() PEER_TERMINATED_GAME_EVENT");
                finish();

                if (!resumed) {
                    // Note: if we're resumed, normal 'finish'
                    // procedure in onPause() will switch to regular
                    // call activity. Otherwise, we back up and switch
                    // to call activity.
                    switchGameActivity(CallActivity.class);
                }
            }
            break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResultSafe(int requestCode, int resultCode, Intent intent) {
        // Every result goes to the engine; nothing is passed to the superclass.
        moaiEngine.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moaiEngine = new MoaiEngineWrapper(
            this,
            false,
            MoaiAppEngine.AudioIOType.PLAYBACKANDRECORD);

        // The engine receives the view only after it has been set as the content view.
        MoaiView view = new MoaiView(this);
        setContentView(view);
        moaiEngine.setMoaiView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        moaiEngine.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        moaiEngine.onPause();
        // A finish() called from handleMessage or from the exit listener while resumed ends up
        // here, which switches to the call activity.
        if (isFinishing()) {
            switchGameActivity(CallActivity.class);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        moaiEngine.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        moaiEngine.onStart(gamePath);

        exitListener = new ExitRequestListener();
        moaiEngine.setMoaiExitRequestListener(exitListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The listener is detached before the engine is stopped, and onStart creates a new one on
        // the next start.
        moaiEngine.clearMoaiExitRequestListener();
        exitListener = null;
        moaiEngine.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The engine gets the first chance at each key press; only keys it does not handle reach
        // the default handling, such as Back.
        if (moaiEngine.onKeyDown(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        moaiEngine.onWindowFocusChanged(hasFocus);
    }

    private class ExitRequestListener extends OnMoaiExitRequestListener {
        @Override
        public void onExitRequested() {
            Log.v(TAG, "onExitRequested()");
            finish();
        }
    }

}
