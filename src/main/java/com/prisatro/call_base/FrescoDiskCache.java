/*
 * Synchronous disk cache for the image loader, built on MediaCache and keyed by the CacheKey's
 * string form. Lookups try the Fresco cache name first and then the default name, and answer from
 * the first one that yields a non-empty path. Inserts write only into the Fresco cache.
 */
package com.prisatro.call_base;

import android.text.TextUtils;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.WriterCallback;
import com.prisatro.corefacade.local_storage.MediaCache;
import com.prisatro.corefacade.local_storage.media_cache_env;

import java.io.File;
import java.io.FileOutputStream;

import me.tango.android.widget.SyncDiskCache;

public class FrescoDiskCache implements SyncDiskCache {

    @Override
    public BinaryResource getResource(CacheKey key){
        final String sKey =  key.toString();
        String[] cacheNames =new String[] {media_cache_env.getFRESCO_NAME(), media_cache_env.getDEFAULT_NAME()};
        for (String cacheName:cacheNames) {
            final String path = MediaCache.openItem(cacheName, sKey);
            // The first non-empty path ends the search: if createOrNull gives null for it, null is
            // returned without checking the next cache.
            if (!TextUtils.isEmpty(path)) {
                try {
                    final File someCacheFile = new File(path);
                    return FileBinaryResource.createOrNull(someCacheFile);
                }
                finally {
                    // Runs even after the return, so every item opened is closed again.
                    MediaCache.closeItem(cacheName, sKey);
                }
            }

        }


        return null;
    }

    @Override
    public void insert(CacheKey key, WriterCallback callback) {
        final String sKey =  key.toString();
        final String path = MediaCache.getFilePath(media_cache_env.getFRESCO_NAME(), sKey);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            File someCacheFile = new File(path);
            someCacheFile.createNewFile();
            try (final FileOutputStream fileOutputStream = new FileOutputStream(someCacheFile)) {
                callback.write(fileOutputStream);
                // The file is registered only after the callback has written without throwing. Any
                // exception is swallowed and the entry is not added.
                MediaCache.addFile(media_cache_env.getFRESCO_NAME(), sKey, path);
            }

        } catch (Exception exc) {
        }
    }
}
