/*
 * Routes incoming deep links to handlers registered by target name, and can hand a link over to
 * another installed app by swapping its scheme. A Builder collects the targets, and build() hands
 * its map straight to the handler. handleDeepLink looks up the target's owning app and either
 * reopens the link under that app's scheme through openInBrowser or calls openDeepLinkInApp.
 * openDeepLinkInApp parses the link, dispatches it through handleDeepLinkUri to the registered
 * TargetHandler and logs a received event. handleDeepLinkMessageTarget first turns a schemeless
 * target string into a full link and then takes the same in-app path.
 */
package com.prisatro.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.prisatro.app.MultiAppUtils;
import com.prisatro.app.MultiAppUtils.MultiApp;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.util.DeepLink;
import com.prisatro.app.util.DeepLink.AppIndexLinkBuilder;
import com.prisatro.app.util.DeepLink.DeepLinkBuilder;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.BaseApplication.AppState;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.logger.KeyValueCollection;
import com.prisatro.util.Log;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Handles forwarding of Deep Links to the destinations.
 */
public final class DeepLinkHandler implements AppComponentBuilder {

    /**
     * Compiled on the first getPattern call and reused afterwards, so the set of schemes is fixed
     * at that moment.
     */
    private Pattern pattern;
    /**
     * Keyed by target name; this is the same map instance the Builder filled, not a copy.
     */
    private final HashMap<String, Target> targets;

    /**
     * Pairs a handler with the app that owns its target; a null app means handleDeepLink never
     * redirects that target to another app.
     */
    private static class Target
    {
        String key;
        MultiApp app;
        TargetHandler handler;
        public Target(String key, MultiApp app, TargetHandler handler)
        {
            this.key = key;
            this.app = app;
            this.handler = handler;
        }
    }
    
    /**
     * This interface refers to a class that can process a deep link target.
     */
    public interface TargetHandler {
        /**
         * Processes a deep link target and displays appropriate UI.
         *
         * @param target Name of a deep link target.
         * @param uri Deep Link.
         * @return true if target has been successfully processed.
         */
        boolean handle(Context context, String target, Uri uri);
    }

    /**
     * The DeepLinkHandler class builder.
     */
    public static class Builder {
        private final HashMap<String, Target> targets = new HashMap<String, Target>();

        /**
         * Registers a target.
         *
         * @param key Name of a deep link target to register.
         * @param app App that owns the target, or null.
         * @param handler Handler that processes the deep link.
         */
        public void register(@NonNull String key, @Nullable MultiApp app,  @NonNull TargetHandler handler) {
            // A second registration under the same key replaces the first.
            targets.put(key, new Target(key, app, handler));
        }

        public DeepLinkHandler build() {
            // The builder's own map is passed on, so registering on this Builder after build()
            // also changes the returned handler.
            return new DeepLinkHandler(targets);
        }
    }

    private DeepLinkHandler(HashMap<String, Target> targets) {
        this.targets = targets;
    }
    
    @Override
    public boolean openInBrowser(Context context, Uri uri)
    {
        // NEW_TASK is required because the context may not be an Activity; the application id
        // extra tells the browser which app sent the link.
        final Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
        browserIntent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The resolve check avoids a failing start, and the catch still covers a start that fails
        // anyway; both cases return false.
        if (TangoUtils.isIntentAvailable(context, browserIntent)) {
            try {
                context.startActivity(browserIntent);
                return true;
            } catch (ActivityNotFoundException e) {
                Log.e("Tango.DeepLinkHelper", "Cannot find activity for uri: " + uri);
            }
        }
        
        return false;
    }
    
    @Override
    public Pattern getPattern() {
        if (pattern == null) {
            pattern = Pattern.compile(
                String.format(
                         "(%s)://\\S+",
                         TextUtils.join("|", MultiAppUtils.getInstance().getAllAppSchemes())
                )
            );
        }
        return pattern;        
    }

    @Override
    public boolean handleDeepLinkMessageTarget(Context context, String target) {
        
        Log.d("Tango.DeepLinkHelper", "handleDeepLinkMessageTarget: target=" + target);
        // Prefixing "target=" makes the input a query string: "chat&id=5" yields target=chat and
        // id=5, and a piece without '=' is stored with a null value.
        String paramtString = "target="+target;
        // LinkedHashMap keeps the parameters in input order, so the built link lists them as
        // given, with any added source last.
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (String param : paramtString.split("&")) {
            String pair[] = param.split("=");
            if (pair.length > 1) {
                map.put(pair[0], pair[1]);
            } else {
                map.put(param, null);
            }
        }
        
        // A caller-supplied source wins; otherwise the link is tagged as coming from a deeplink
        // message.
        if(!map.containsKey("source")) {
            map.put("source", "deeplink_message");
        }
        
        DeepLinkBuilder builder = new DeepLinkBuilder();
        for(Map.Entry<String, String> e : map.entrySet()) {
            builder.appendParam(e.getKey(), e.getValue());
        }
        Uri fullTargetUri = builder.build();
        
        return openDeepLinkInApp(context, fullTargetUri);
    }
    
    /**
     * Returns false without logging when the link cannot be parsed; otherwise it logs the event
     * whether or not a handler accepted it.
     */
    private boolean openDeepLinkInApp(Context context, Uri uri) {
        Log.v("Tango.DeepLinkHelper", "openDeepLinkInTheApp " + uri);

        boolean isHandled = false;

        final DeepLink deepLink = DeepLink.parse(uri);
        if (deepLink != null) {
            isHandled = handleDeepLinkUri(context, uri, deepLink.getTarget());

            // Stays null when the link has no source; the keyword is added only for the app-index
            // source and only when non-empty.
            KeyValueCollection extraInfo = null;
            if (!TextUtils.isEmpty(deepLink.getSource())) {
                extraInfo = KeyValueCollection.create();
                extraInfo.add("source", deepLink.getSource());
                if (AppIndexLinkBuilder.appIndexSource.equals(deepLink.getSource())) {
                    final String keyword = deepLink.getQueryParameter(AppIndexLinkBuilder.keywordKey);
                    if (!TextUtils.isEmpty(keyword)) {
                        extraInfo.add(AppIndexLinkBuilder.keywordKey, keyword);
                    }
                }
            }

            AppServices.getInstance().getCoreLogger().logDeeplinkReceivedEvent(uri.toString(), isHandled, extraInfo);
        }

        return isHandled;
    }

    @Override
    public boolean handleDeepLink(Context context, Uri uri) 
    {
        boolean isHandled = false;
        
        // Remains null if the link does not parse, its target is not registered, or the target was
        // registered without an app.
        MultiApp targetApp = null;

        final DeepLink deepLink = DeepLink.parse(uri);
        if (deepLink != null) {
            Target target = targets.get(deepLink.getTarget());
            if(target!=null)
            {
                targetApp = target.app; 
            }
        }
        
        // A redirect is considered when the configurator flag is set (default false) or the target
        // belongs to an app other than TG_SOCIAL.
        if( AppServices.getInstance().getConfigService()
               .getConfiguratorParamAsBool("auto_launch_fiesta", false) || 
            (targetApp!=null && !targetApp.equals(MultiApp.TG_SOCIAL)) )
        {
            // Redirects only when the owning app is not the running one and is available;
            // otherwise the link is handled in this app.
            if( targetApp!=null 
                && !TextUtils.equals(targetApp.key, MultiAppUtils.getInstance().getCurrentAppId())
                && MultiAppUtils.getInstance().isAppAvailable(targetApp)
            )
            {
                // Only the scheme changes, so the path and query reach the other app unchanged.
                final Uri.Builder multiAppUriBuilder = uri.buildUpon();
                final String scheme = MultiAppUtils.getInstance().getAppScheme(targetApp);
                multiAppUriBuilder.scheme(scheme);
  
                openInBrowser(context, multiAppUriBuilder.build());
                // Returns true even if openInBrowser could not start an activity.
                return true;
            }
            else
            {
                isHandled = openDeepLinkInApp(context, uri);                 
            }
        }
        else
        {
            isHandled = openDeepLinkInApp(context, uri);                 
        }
        
        return isHandled;
    }


    /**
     * Processes a deep link.
     *
     * @param uri Deep Link.
     */
    private boolean handleDeepLinkUri(Context context, Uri uri, String target) {
        // openDeepLinkInApp only calls this after a successful parse, so the null check guards
        // other paths.
        if (uri == null) {
            Log.w("Tango.DeepLinkHelper", "handleDeepLinkUri: null Uri, can't do much about it.");
            return false;
        }

        // Unregistered users get false, but openDeepLinkInApp still logs the received event.
        if (!AppServices.getInstance().getUserInfoService().isRegistered()) {
            Log.w("Tango.DeepLinkHelper", "handleDeepLinkUri: user not registered, nothing to do.");
            return false;
        }

        Log.d("Tango.DeepLinkHelper", "handleDeepLinkUri: target=" + target);

        boolean isHandled = false;
        if (targets.containsKey(target)) {
            // The app state is set to resuming only for a registered target, before its handler
            // runs.
            TangoApplication.getInstance().setAppState(AppState.APP_STATE_RESUMING);
            isHandled = targets.get(target).handler.handle(context, target, uri);
        }

        return isHandled;
    }
}
