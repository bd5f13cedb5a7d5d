/*
 * Base for activities that run a game during a call. A static field tracks the one current game:
 * onCreate registers the instance, and onDestroy clears it only if it is still current; each
 * change tells the call handler whether the app counts as in the background. Game path and id come
 * from saved state, or from the intent extras if either is missing there, and a missing value
 * finishes the activity. While resumed, the activity shows a call notification with id 9 that
 * carries the game arguments; switchGameActivity swaps it for id 8, pointing at another activity
 * class, and turns the game off.
 */
package com.prisatro.call_base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.annotation.BreadcrumbSource;
import com.prisatro.call_base.annotation.BreadcrumbTrackerProvider;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.vgood.VGoodType;
import com.prisatro.media_engine.MediaEngineMessage;
import com.prisatro.messaging.Message;
import com.prisatro.util.Log;

public abstract class GameInCallActivity extends BaseFragmentActivity implements BreadcrumbSource {
    private static final String ACTIVITY_TAG = "Tango.GameInCallActivity";
    private static final String GAME_PATH_KEY = "GAME_PATH_KEY";
    private static final String GAME_ID_KEY = "GAME_ID_KEY";

    // AUDIO_IN_PROGRESS_EVENT finishes the running game
    static {
        TangoApplication.registerMessageListener(MediaEngineMessage.event.AUDIO_IN_PROGRESS_EVENT, GameFinishListener.class);
    }

    /**
     * Reacts only to AUDIO_IN_PROGRESS_EVENT and ignores every other type.
     */
    public static class GameFinishListener implements TangoApplication.MessageListener {

        @Override
        public void onMessage(Message message) {
            if (message.getType() == MediaEngineMessage.event.AUDIO_IN_PROGRESS_EVENT) {
                finishCurrentGame();
            }
        }
    }

    protected String gamePath;
    protected String gameId;

    /**
     * Acts on whatever game is current at the time of the call, or does nothing when there is
     * none.
     */
    public static void finishCurrentGame() {
        if (getCurrentGame() != null) {
            getCurrentGame().finish();
        }
    }

    public static GameInCallActivity getCurrentGame() {
        return sCurrentGame;
    }

    /**
     * The background flag becomes true when a game is set and false when null is passed.
     */
    protected static void setCurrentGame(GameInCallActivity game) {
        sCurrentGame = game;
        CallHandler.getInstance().setAppInBackground(sCurrentGame != null);
    }

    /**
     * Clears only when the given game is still current, so a newer game registered before the
     * older one's onDestroy stays current. The background flag is recomputed either way.
     */
    protected static void clearCurrentGame(GameInCallActivity game) {
        if (sCurrentGame == game) {
            sCurrentGame = null;
        }
        CallHandler.getInstance().setAppInBackground(sCurrentGame != null);
    }

    private static GameInCallActivity sCurrentGame = null;

    public static class GameTypeException extends Exception {
        public GameTypeException(VGoodType type) {
            super(type.toString());
        }
    }

    /**
     * Only TY_GAME_MOAI maps to an activity class; every other type throws GameTypeException
     * carrying the type's string.
     */
    private static Class<? extends GameInCallActivity> getGameActivityClass(VGoodType type) throws GameTypeException {
        if (type == VGoodType.TY_GAME_MOAI) {
            return GameInCallMoaiActivity.class;
        }
        throw new GameTypeException(type);
    }

    /**
     * An unsupported type throws before any intent is built.
     */
    public static Intent createIntent(Context context, String gamePath, VGoodType gameType, String gameId) throws GameTypeException {
        final Intent intent = new Intent(context, getGameActivityClass(gameType));
        intent.putExtras(createGameArgs(gamePath, gameId));
        return intent;
    }

    public static Bundle createGameArgs(String gamePath, String gameId)
    {
        Bundle args = new Bundle();
        args.putString(GAME_PATH_KEY, gamePath);
        args.putString(GAME_ID_KEY, gameId);

        return args;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.d(ACTIVITY_TAG, "onSaveInstanceState(" + outState + ")");
        super.onSaveInstanceState(outState);
        // Written after super, so the game keys sit alongside whatever the base class saved.
        outState.putString(GAME_PATH_KEY, gamePath);
        outState.putString(GAME_ID_KEY, gameId);
    }

    private boolean hasGameId() {
        return gameId != null && !gameId.isEmpty();
    }
    private boolean hasPath() {
        return gamePath != null && !gamePath.isEmpty();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(ACTIVITY_TAG, "onCreate(" + savedInstanceState + ")");
        super.onCreate(savedInstanceState);

        // Show over the lock screen, keep the screen on and go full screen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        TangoApplication.getInstance().reenableKeyguard();

        if (savedInstanceState != null) {
            readGameExtras(savedInstanceState);
        }
        // we want to fallback to intent if saved instance state does not contain valid game path and id
        if (!hasPath() || !hasGameId()) {
            // Example: a saved state holding only the id key leaves both fields unset, so the
            // intent extras are read instead.
            readGameExtras(getIntent().getExtras());
        }

        validateArgs();

        if (hasGameId()) {
            BreadcrumbTrackerProvider.getTracker().dropCrumb(UILocation.BC_INCALL_GAMES, this);
            BreadcrumbTrackerProvider.getTracker().setTransitionExtra(gameId);
        }
        GameInCallActivity.setCurrentGame(this);
    }

    private void validateArgs() {
        if (!hasPath()) {
            // For some reason there is no gamePath...
            TangoUtils.assertOnlyWhenNonProduction(false, "No gamePath in GameInCallActivity.");
            // Both checks can call finish when both values are missing.
            finish();
        }

        if (!hasGameId()) {
            // For some reason there is no gameId...
            TangoUtils.assertOnlyWhenNonProduction(false, "No gameId in GameInCallActivity.");
            finish();
        }
    }

    private void readGameExtras(Bundle bundle) {
        // Both keys must be present; otherwise both fields are left as they were. A key mapped to
        // null still sets its field to null.
        if (bundle.containsKey(GAME_ID_KEY) && bundle.containsKey(GAME_PATH_KEY)) {
            gameId = bundle.getString(GAME_ID_KEY);
            gamePath = bundle.getString(GAME_PATH_KEY);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v(ACTIVITY_TAG, "onResume()");
        // Show ongoing application notification
        CallActivity.cancelNotification(this, 8);
        CallActivity.showCallNotificationWithExtras(this,
                this.getClass(),
                9,
                createGameArgs(gamePath, gameId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the notification shown in onResume, then drops this activity as current game if
        // it still is.
        CallActivity.cancelNotification(this, 9);
        GameInCallActivity.clearCurrentGame(this);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of going through the helper's back handling in the base class.
        finish();
    }
    
    protected <T extends Activity> void switchGameActivity(Class<T> cls) {
        CallActivity.cancelNotification(this, 9);
        CallActivity.showCallNotificationWithExtras(this,
            cls,
            8,
            createGameArgs(gamePath, gameId));

        // Runs after the notification for the new activity class is posted.
        AppServices.getInstance().getVGoodService().gameOff();
    }
    
    @Override
    public UILocation getLocation() {
        // No breadcrumb location is reported for this source.
        return null;
    }
}
