/*
 * Entry activity that makes sure the application is initialized and then routes the launch intent.
 * onCreate calls ensureInitialized and shows a blocking error dialog if it throws; otherwise the
 * intent goes to dispatchIntent, and later intents arrive through onNewIntent. handleIntent lets
 * subclasses intercept, handles own-scheme and contact links, then relaunches into home. When
 * initialization, storage or registration is incomplete, it instead queues the registration start
 * until core initialization finishes in the foreground. Queued work lives in a static list, so an
 * intent arriving while actions wait is queued behind them.
 */
package com.prisatro.call_base;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.util.PerfEvent;
import com.prisatro.call_base.util.PerfStats;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.logger.EnableUrlResult;
import com.prisatro.util.AppStatus;
import com.prisatro.util.Log;

import java.util.LinkedList;

@Breadcrumb(location = UILocation.BC_NONE)
public abstract class SplashScreenBase extends FragmentActivity
{
    private static final String TAG = "App.SplashScreenBase";

    /**
     * Static, so the queue is shared by every instance and outlives activity recreation; each
     * queued Runnable keeps a reference to the activity that created it.
     */
    private static LinkedList<Runnable> pendingActions = new LinkedList<Runnable>();
    /**
     * Kept so the error dialog's help button can rethrow the original startup failure.
     */
    private Exception startupError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.v(TAG, "onCreate");

        super.onCreate(savedInstanceState);

        try {
            // On failure the intent is never dispatched; the non-cancelable error dialog is the
            // only path left.
            BaseApplication.getInstance().ensureInitialized();
        } catch (Exception ex) {
            startupError = ex;
            showDialog(DIALOG_ERROR_62);
            return;
        }

        dispatchIntent(getIntent());
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        View rootView = super.onCreateView(parent, name, context, attrs);
        final View decorView = getWindow().getDecorView();
        // One-shot layout listener: on the first global layout it stops the splash-display perf
        // event, then removes itself so later layouts do not stop it again.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                PerfStats.getInstance().stopEvent(PerfEvent.SPLASH_SCREEN_DISPLAYED);
                TangoUtils.removeGlobalLayoutListener(decorView.getViewTreeObserver(), this);
            }
        });
        return rootView;
    }

    public static final boolean needsToShowSplashScreen() {
        boolean initialized = BaseApplication.isInitialized();
        boolean installed = BaseApplication.isStorageReady();
        // isUserRegistered is queried only after initialization; before that, registered counts as
        // false.
        boolean registered = initialized ? BaseApplication.getInstance().isUserRegistered() : false;
        Log.d(TAG, "needsToShowSplashScreen: initialized=" + initialized + " installed=" + installed + " registered=" + registered);
        // The splash is needed if any check fails. For example, initialized=true, installed=true,
        // registered=false gives true.
        return !initialized || !installed || !registered;
    }

    @Override
	protected void onStart() {
        Log.v(TAG, "onStart");

        super.onStart();

        // monitor app status for pause and backgrounding
        AppStatus.start(this);
    }

    @Override
    protected void onPause() {
        Log.v(TAG, "onPause");
        super.onPause();
    }

    @Override
	protected void onStop() {
        Log.v(TAG, "onStop");
        super.onStop();
        // Paired with AppStatus.start in onStart.
        AppStatus.stop(this);
    }

    @Override
    protected void onDestroy() {
        Log.v(TAG, "onDestroy()");

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.v(TAG, "onNewIntent " + intent);
        // setIntent is not called, so the getIntent() checks in handleIntent still see the intent
        // that created this activity.
        dispatchIntent(intent);
    }

    public void relaunchTo(Intent intent)
	{
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // As task root, animation is suppressed both for starting the target and for finishing.
        // Otherwise this activity finishes first and then starts the intent, with no transition
        // overrides.
        if (isTaskRoot()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
            overridePendingTransition(0, 0);
        } else {
            finish();
            startActivity(intent);
        }
    }

    /**
     * Starts the given intent; when this activity is the task root, the home
     * activity is put below it in the back stack.
     */
    public void startWithBackStack(Intent intent) {
        // When not the task root, it just finishes and starts the intent. As root, home and the
        // intent are started together, so home sits below the target.
        if (!isTaskRoot()) {
            finish();
            startActivity(intent);
        } else {
            Intent home = createHomeIntent();
            // startActivities puts the last intent on top, so this order places home directly
            // beneath the target.
            Intent[] intents = new Intent[] {home, intent};

            // Only the top intent gets NO_ANIMATION; the home intent is left unchanged.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivities(intents);
            overridePendingTransition(0, 0);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    void runPendingActions() {
        // Copies and clears before running, so any action queued during the run stays for the next
        // drain instead of changing the list being iterated.
        LinkedList<Runnable> actions = new LinkedList<Runnable>(pendingActions);
        pendingActions.clear();
        for (Runnable action : actions) {
            action.run();
        }
    }

    /**
     * Run the given action after all the work that needs to be done by this
     * activity before we can start the application has completed.
     */
    private void runWhenInitialized(Runnable action) {
        pendingActions.add(action);
        // Each call registers another drain callback. The first to run empties the queue, and
        // later callbacks find nothing to run.
        BaseApplication.getInstance().runAfterCoreInitializationOnForeground(new Runnable() {
            @Override
            public void run() {
                runPendingActions();
            }
        });
    }

    private void dispatchIntent(final Intent intent) {
        // While any action is queued, the intent waits behind it, so intents are handled in
        // arrival order. For example, an onNewIntent that arrives while registration is pending is
        // handled after startRegistration.
        if (pendingActions.size() == 0) {
            handleIntent(intent);
        } else {
            pendingActions.add(new Runnable() {
                @Override
                public void run() {
                    handleIntent(intent);
                }
            });
        }
    }

    private void handleIntent(Intent intent) {
        // FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY marks a relaunch from recents. Interception and deep
        // links are then skipped, but home or registration routing still runs.
        boolean launchedFromHistory = (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;
        Log.v(TAG, "handleIntent: " + intent + " launchedFromHistory=" + launchedFromHistory);
        // Don't do anything if we launched from history, otherwise we will repeat the actions.
        if (!launchedFromHistory) {
            if (interceptIntent(intent))
                return;
            if (handleDeepLink(intent)) {
                return;
            }
        }

        if (!needsToShowSplashScreen()) {
            Log.d(TAG, "handleIntent: starting HomeActivity");
            final Intent homeintent = createHomeIntent();

            // Home gets MAIN/LAUNCHER only when this activity's original intent was a launcher
            // start, whatever intent is being handled.
            if(TextUtils.equals(getIntent().getAction(), Intent.ACTION_MAIN) && (null != getIntent().getCategories()) && getIntent().getCategories().contains(Intent.CATEGORY_LAUNCHER)) {
                homeintent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            }
            relaunchTo(homeintent);
        } else {
            Log.d(TAG, "handleIntent: user never registered, go to registration");

            // The running state is set immediately, and the crash reporter thread also starts
            // right away. Only startRegistration and the explicit-activity flag wait for
            // initialization.
            BaseApplication.getInstance().setAppRunningState(BaseApplication.AppState.APP_STATE_RESUMING);
            runWhenInitialized(new Runnable() {
                @Override
                public void run() {
                    AppServices.getInstance().getRegistrationService().startRegistration();
                    BaseApplication.getInstance().setExplicitActivityFlag(true);
                }
            });
            BaseApplication.getInstance().startCrashReporterThread();
        }
    }

    private Intent createHomeIntent() {
        return BaseApplication.getInstance().getCallNavigator().createHomeIntent(this);
    }

    /**
     * Handles configuration and validation links and contact launches carried by the intent's data.
     *
     * @param intent
     * @return true if the intent was consumed
     */
    protected boolean handleDeepLink(Intent intent) {
        final Uri uri = intent.getData();
		if (uri == null) {
			return false;
		}
        
        final String urlScheme = uri.getScheme();
        Log.v(TAG, "handleIntent: scheme=" + urlScheme);
		if (urlScheme != null) {
            // getType asks the content resolver for the uri's MIME type; only the contact-chat
            // branch uses it.
            String type = getContentResolver().getType(intent.getData());
            // For own-scheme links, authorities starting with log, setconfigval or serverconfig go
            // to handleConfigUri, and exactly "validation" sends the code. Both cases end in
            // return false, so routing continues afterwards.
            if (urlScheme.startsWith(BaseApplication.getInstance().getCallNavigator().getUrlSchemePrefix())) {
                final String authority = uri.getAuthority();
                if (authority != null && (authority.startsWith("log") ||
                                          authority.startsWith("setconfigval") ||
                                          authority.startsWith("serverconfig"))) {
                    handleConfigUri(uri);
                } else if ("validation".equals(authority)) {
                    sendValidationCode(uri);
                    BaseApplication.getInstance().setExplicitActivityFlag(true);
                }
            } else if ("com.android.htccontacts/chat_capability".equals(type)
                    && callContactFromUri(uri, CallHandler.CallVideoMode.VIDEO_OFF)) {
                finish();
                BaseApplication.getInstance().setExplicitActivityFlag(true);
                return true;
            }

        }
        
		return false;
	}

    // Sends the code from the query of a validation uri to the server.
    private void sendValidationCode(Uri uri)  {
        try {
            final String query = uri.getQuery();
            // The code is everything after the first "code=" in the query; for example,
            // "a=1&code=1234" yields "1234". A null query, or any other exception, is printed and
            // nothing is sent.
            final String code = query.substring(query.indexOf("code=") + "code=".length());
            AppServices.getInstance().getRegistrationService().sendValidationCodeToServer(code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean callContactFromUri(final Uri uri, final CallHandler.CallVideoMode mode) {
        String calledAccId;
        // readRawContact never returns null; first is the data1 value, or null when no row was
        // found.
        Pair<String, String> result = readRawContact(uri);
        calledAccId = result.first;

        if (calledAccId != null) {
            // Calls started from contact uris pass group id 6.
            return startVideoCallWithContact(AppServices.getInstance().getContactService().getContactByHash(calledAccId), mode, 6);
        }

        return false;
    }

    protected static boolean callContactByAccountId(final String accountId, final CallHandler.CallVideoMode mode, final String gruopId) {
        if (accountId != null) {
        	// A null or empty group id maps to 0. Otherwise it must parse as an int, or
        	// NumberFormatException propagates to the caller.
        	return startVideoCallWithContact(AppServices.getInstance().getContactService().getContactByAccountId(accountId), mode, TextUtils.isEmpty(gruopId) ? 0 : Integer.parseInt(gruopId));
        }
        
        return false;
    }

	/**
	 * Logs a UI event and dials the contact's account id. A null contact returns false without
	 * dialing.
	 */
	private static boolean startVideoCallWithContact(final Contact contact, final CallHandler.CallVideoMode mode, final int gid) {
		String calledAccId;
		if (contact != null) {
                calledAccId = contact.getAccountId();
                Log.v(TAG, "onCreate(): ... received: foundContact = [" + calledAccId + "]");
                AppServices.getInstance().getCoreLogger().logUIEvent("app_start", "contact_video_call_btn_clicked");
                CallHandler.getInstance().dial(calledAccId, mode, gid, 0);
                return true;
        }
		
		return false;
	}

    protected Pair<String, String> readRawContact(final Uri contactUri) {
        final ContentResolver cr = getContentResolver();
        // Columns are read by position, so index 1 is data1 and index 2 is data4, following this
        // projection's order.
        final String[] rcProjection = new String[] { "_id", "data1", "data4" };
        Cursor rcCursor = cr.query(contactUri, rcProjection, null, null, null);
        String peerJid = null;
        String peerName = "";
        // Only the first row is read; a null cursor or an empty result yields (null, "").
        if (rcCursor != null && rcCursor.moveToFirst()) {
            peerJid = rcCursor.getString(1);
            peerName = rcCursor.getString(2);
            
            Log.d(TAG, "onCreate(): ... found rawContact: peerJid = [" + peerJid + "], peerName = [" + peerName + "], _ID=[" + rcCursor.getLong(0) + "]");
        }
        if (rcCursor != null) {
            rcCursor.close();
        }
        return Pair.create(peerJid, peerName);
    }

    /**
     * Passes a configuration uri of the app's own scheme to the url configurator service.
     * For "logenable" uris, query parameters that are ignored for app launch are removed first.
     *
     * @return true if the uri was handled
     */
    private boolean handleConfigUri(Uri uri) {
        if (uri != null) {
            String scheme = uri.getScheme();

            if (scheme != null && scheme.startsWith(BaseApplication.getInstance().getCallNavigator().getUrlSchemePrefix())) {
                // Strip off ignored properties
                Uri.Builder b = uri.buildUpon();
                Log.e(TAG, "host: %s ", uri.getHost());
                
                if (TextUtils.equals(uri.getHost(), "logenable")) {
                    b.clearQuery();
                    boolean changed = false;
                    // Each query parameter is kept unless isIgnoredAppLaunch flags its name and
                    // value.
                    for (String param: uri.getQueryParameterNames()) {
                        String value = uri.getQueryParameter(param);
                        if (BaseApplication.getInstance().isIgnoredAppLaunch(param, value)) {
                            changed = true;
                        } else {
                            b.appendQueryParameter(param, value);
                        }
                    }
                    uri = b.build();
                    // If parameters were dropped and none remain, the uri counts as handled
                    // without calling the service. For example, logenable?x=1 with x ignored
                    // returns true.
                    if (changed && TextUtils.isEmpty(uri.getQuery())) {
                        return true;
                    }
                }
                //now call the service
                String uriString = Uri.decode(uri.toString());
                EnableUrlResult res =
                    AppServices.getInstance().getUrlConfiguratorService().enableUri(uriString);
                // HANDLED and HANDLED_ASYNC return true, the latter after a long toast; any other
                // result returns false.
                if (res == EnableUrlResult.HANDLED) {
                    // Finish
                    return true;
                } else if (res == EnableUrlResult.HANDLED_ASYNC) {
                    final String compress = "Compressing in background, please wait.";
                    Toast.makeText(this, compress, Toast.LENGTH_LONG).show();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        // Error-dialog ids are tried first; any other id falls back to the FragmentActivity
        // default.
        Dialog storageDialog = createErrorDialog(id);
        if (storageDialog != null) {
            return storageDialog;
        }
        return super.onCreateDialog(id, args);
    }

    private static final int DIALOG_ERROR_62 = 0;

    private Dialog createErrorDialog(int id) {
        switch (id) {
        case DIALOG_ERROR_62: {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.error62_title);
            builder.setMessage(R.string.error62_msg);
            // Not cancelable, so the help button is the only way to dismiss it.
            builder.setCancelable(false);
            builder.setNeutralButton(R.string.error62_help, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Go to help page
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://support.example/entries/24923712--Android-I-m-getting-Error-62-what-should-I-do-"));
                    // After the help page is launched, the stored startup error is rethrown
                    // wrapped in a RuntimeException, which goes uncaught on the main thread.
                    relaunchTo(intent);
                    throw new RuntimeException(startupError.getMessage(), startupError);
                }
            });
            return builder.create();
        }
        }
        return null;
    }

    /**
     * Hook for subclasses. Returning true stops handleIntent entirely, skipping deep links as well
     * as home and registration routing.
     */
    protected boolean interceptIntent(Intent intent) {
        return false;
    }

}
