/*
 * Submits view actions to the Google App Indexing API for screens and user profiles, gated on a
 * local-app-search config flag. A lazily created singleton builds and connects a GoogleApiClient,
 * reads the flag once and subscribes to the config service's change event. The static entry points
 * check the flag, then build a deep-link URI with DeepLink.AppIndexLinkBuilder and wrap it in a
 * TYPE_VIEW Action. They start indexing and log the asynchronous status through
 * IndexResultCallback. When the flag turns from off to on, the listener enables the singleton and
 * asks AppIndexService to run indexing.
 */
package com.prisatro.app.util;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.prisatro.app.R;
import com.prisatro.app.MainApplication;
import com.prisatro.app.service.AppIndexService;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AppIndexUtil {

    /**
     * Logs the outcome of one start request. The title is kept only so the log line names the
     * indexed item.
     */
    private static class IndexResultCallback implements ResultCallback<Status> {

        private String title;

        public IndexResultCallback(String title) {
            this.title = title;
        }

        @Override
        public void onResult(Status status) {
            if (status.isSuccess()) {
                Log.d("AppIndexUtil", "App Indexing successfully." + title);
            } else {
                Log.e("AppIndexUtil", "App Indexing error! " + status.toString() + " " + title);
            }
        }
    }

    private com.prisatro.app.uievent.LifecycleEventListener configListener;
    /**
     * Created on the first isEnabled, indexView or indexProfileIfEnabled call via getInstance.
     */
    private static AppIndexUtil instance;
    GoogleApiClient apiClient;

    /**
     * After construction it only moves from false to true. The config listener sets it when the
     * flag turns on, and nothing here sets it back to false.
     */
    private boolean mEnabled = false;

    /**
     * Constructing the instance has side effects: it connects the API client and registers the
     * config listener, so the first static call triggers both.
     */
    public AppIndexUtil() {
        Context context = MainApplication.getInstance2().getApplicationContext();
        apiClient = new GoogleApiClient.Builder(context).addApi(AppIndex.APP_INDEX_API).build();
        apiClient.connect();

        mEnabled = AppServices.getInstance().getConfigService().isLocalAppSearchEnabled();
        registerConfigListener();
    }

    private static AppIndexUtil getInstance() {
        if (instance == null) {
            instance = new AppIndexUtil();
        }

        return instance;
    }

    public static boolean isEnabled() {
        return getInstance().mEnabled;
    }

    public static void indexView(String title, String url) {
        if (!isEnabled()) {
            return;
        }

        getInstance().indexViewNow(title, url);
    }

    public static void indexProfileIfEnabled(Profile profile) {

        if (!isEnabled()) {
            return;
        }

        getInstance().indexProfileNow(profile);
    }

    private void startAppIndexing(Action action, String title) {
        PendingResult<Status> result = AppIndex.AppIndexApi.start(apiClient, action);
        result.setResultCallback(new IndexResultCallback(title));
    }

    /**
     * The url argument becomes the link's action name, with no parameter name and no parameters.
     * The title serves both as the Action title and as the label in the result log.
     */
    private void indexViewNow(String title, String url) {
        Context context = MainApplication.getInstance2().getApplicationContext();
        Action action = buildAction(context, title, url, null, null);
        startAppIndexing(action, title);

    }

    private void indexProfileNow(Profile profile) {
        Context context = MainApplication.getInstance2().getApplicationContext();
        Action action = buildProfileAction(context, profile);
        startAppIndexing(action, ProfileNames.getDisplayName(profile));
    }

    /**
     * For a profile whose display name is N, the title becomes "N - " plus the
     * appindex_tango_profile string. The link uses action "view_profile" and parameter name
     * "user_name", with one uid parameter holding the profile's user id.
     */
    private Action buildProfileAction(Context context, Profile profile) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", profile.userId());

        Resources res = context.getResources();

        final String title = ProfileNames.getDisplayName(profile) + " - " + res.getString(R.string.appindex_tango_profile);

        return buildAction(context, title, "view_profile", "user_name", params);
    }

    /**
     * Entries are appended in the map's iteration order, which a HashMap leaves unspecified. Null
     * params appends nothing.
     */
    private static Action buildAction(Context context, String title, String action, String paramName, HashMap<String, String> params) {
        DeepLink.AppIndexLinkBuilder builder = new DeepLink.AppIndexLinkBuilder(action, title, paramName);

        if (params != null) {
            Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> pair = iter.next();
                String name = pair.getKey();
                String value = pair.getValue();

                builder.appendParam(name, value);
            }
        }

        Uri uri = builder.build();

        Log.v("AppIndexUtil", "view action for " + title + " " + uri);
        // Action parameters: type, title, url
        return Action.newAction(Action.TYPE_VIEW, title, uri);

    }

    /**
     * The null check stops a second call from registering another listener. The listener's source
     * is the config service's OnChangeEvent.
     */
    private void registerConfigListener() {
        if (null == configListener) {
            configListener = new com.prisatro.app.uievent.LifecycleEventListener() {

                @Override
                protected com.prisatro.app.uievent.EventSource createSource() {
                    return new com.prisatro.app.uievent.EventCallback(AppServices.getInstance().getConfigService(),
                            AppServices.getInstance().getConfigService().OnChangeEvent());
                }

                @Override
                public void onEvent() {
                    boolean isEnabled = AppServices.getInstance().getConfigService().isLocalAppSearchEnabled();

                    // Only an off-to-on change acts on the event. A change from on to off leaves
                    // mEnabled true, and a repeated on value does not request indexing again.
                    if (isEnabled && !mEnabled) {
                        Log.v("AppIndexUtil", "config changed, app index enabled!");
                        mEnabled = isEnabled;
                        AppIndexService.requestIndexing(MainApplication.getInstance2().getApplicationContext());
                    }

                }
            };
            configListener.register();
        }
    }
}
