/*
 * Resolves a local file path for an account's profile image, first from the media cache and
 * otherwise by asking the profile service to download it. getCachedPath tries the cache
 * environments in a fixed order through lookupCachedPath. fetchProfileImage reports through a
 * ProfileImageListener: onCached synchronously on a cache hit, or onLoading followed later by
 * onDownloaded or onFailed from the social callback. ProfileImageListenerAdapter folds those three
 * outcomes into one onResult call.
 */
package com.prisatro.call_base.util.cache;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.social2.SocialCallbackHelper;
import com.prisatro.corefacade.local_storage.MediaCache;
import com.prisatro.corefacade.local_storage.media_cache_env;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.ProfileImage;
import com.prisatro.corefacade.social.ProfileService;
import com.prisatro.corefacade.social.SocialCallBackDataType;

import java.io.File;

public class ProfileImageCache {
    public static interface ProfileImageListener {
        void onLoading(@NonNull String accountId);
        void onCached(@NonNull String accountId, @NonNull String path);
        void onDownloaded(@NonNull String accountId, @NonNull String path);
        void onFailed(@NonNull String accountId);
    }

    public static abstract class ProfileImageListenerAdapter implements ProfileImageListener {
        private boolean started = false;

        @Override
        public void onLoading(@NonNull String accountId) {
            started = true;
        }

        /**
         * path is null only on failure, and cached is true only when the path came from the cache.
         */
        public abstract void onResult(@NonNull String accountId, @Nullable String path, boolean cached);

        @Override
        public final void onCached(@NonNull String accountId, @NonNull String path) {
            onResult(accountId, path, true);
        }

        @Override
        public final void onDownloaded(@NonNull String accountId, @NonNull String path) {
            onResult(accountId, path, false);
        }

        @Override
        public final void onFailed(@NonNull String accountId) {
            onResult(accountId, null, false);
        }
    }

    /**
     * Priority 1 asks for the forced in-call flag; every other value falls back to Auto.
     */
    private static GetFlag toGetFlag(int priority) {
        switch (priority) {
            case 1: return GetFlag.AutoAndForceInCall;
            default: return GetFlag.Auto;
        }
    }

    @Nullable
    public static String lookupCachedPath(final String accountId, final String cacheEnv) {
        // A non-empty item is closed in finally whether or not its file exists, so an entry whose
        // file is gone gives null; an empty URL is not closed.
        String url = MediaCache.openItem(cacheEnv, accountId);
        if (!TextUtils.isEmpty(url)) {
            try {
                boolean exists = new File(url).exists();
                if (exists) {
                    return url;
                }
            } finally {
                MediaCache.closeItem(cacheEnv, accountId);
            }
        }

        return null;
    }

    @Nullable
    public static String getCachedPath(final String accountId) {
        // The Fresco environment is checked before the default one, so its path wins when both
        // hold the image.
        for (String cacheEnv : new String[] {
                media_cache_env.getFRESCO_NAME(), media_cache_env.getDEFAULT_NAME()
        }) {
            String url = lookupCachedPath(accountId, cacheEnv);
            if (url != null) {
                return url;
            }
        }
        return null;
    }

    public static void fetchProfileImage(@NonNull final String accountId, int priority, final ProfileImageListener listener, ListenerHolder listenerHolder) {
        // An empty id fails at once, without onLoading; listener must be non-null on every path.
        if (TextUtils.isEmpty(accountId)) {
            listener.onFailed(accountId);
            return;
        }

        String cachedUrl = getCachedPath(accountId);
        if (!TextUtils.isEmpty(cachedUrl)) {
            listener.onCached(accountId, cachedUrl);
            return;
        }
        final ProfileService profileService = AppServices.getInstance().getProfileService();
        final ProfileImage profileImage = profileService.getProfileImage(profileService.getDefaultRequestId(), accountId, toGetFlag(priority));
        // onLoading is called before the request is handed to the dispatcher, so it precedes any
        // result callback.
        listener.onLoading(accountId);
        SocialCallbackHelper.requestAndDispatch(profileImage.requestId(), new SocialCallbackHelper.SocialCallbackAdapter() {
            @Override
            public void onData(SocialCallBackDataType data) {
                // A payload that doesn't cast to a ProfileImage counts as a failure.
                ProfileImage profileImage = ProfileImage.cast(data, profileService);
                if (profileImage == null) {
                    listener.onFailed(accountId);
                } else {
                    String path = profileImage.localPath();
                    listener.onDownloaded(accountId, path);
                }
            }

            @Override
            public void onError(SocialCallBackDataType data) {
                listener.onFailed(accountId);
            }
        }, listenerHolder);
    }
}
