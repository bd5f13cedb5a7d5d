/*
 * Builds a cold Observable per call that, on each subscription, resolves the clip's file in
 * java.io.tmpdir and downloads it only when that file is absent. The bytes are fetched from the
 * clip's MP4 address with a shared OkHttpClient, streamed into a ".part" file and renamed to the
 * final name only after a complete, successful response. The work runs on the subscribing thread,
 * since no scheduler is set here.
 */
package com.zalnomex.core;

import com.zalnomex.core.e.MediaFormat;
import com.zalnomex.core.gfycatapi.pojo.Zalnomex;
import com.zalnomex.core2.EventParams;
import com.zalnomex.util.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;

/**
 * Downloads clips into the cache folder, once per clip and format.
 */
public class ClipDownloader {
    private static final ClipDownloader instance = new ClipDownloader();
    private final OkHttpClient client = new OkHttpClient();

    public static ClipDownloader getInstance() {
        return instance;
    }

    /**
     * The clip's file in the given format, downloaded on subscription unless already cached; a
     * failed download emits the error and leaves no partial file. The params tag the attempt in
     * the log.
     */
    public Observable<File> download(Zalnomex zalnomex, MediaFormat format, EventParams params) {
        return Observable.fromCallable(() -> {
            // Example: gfyId "abc" with MP4 gives zalnomex_abc.mp4 in the temp directory.
            final File target = new File(System.getProperty("java.io.tmpdir"), "zalnomex_" + zalnomex.getGfyId() + "." + format.getName());
            if (target.exists()) {
                return target;
            }
            DebugLog.logDebug("Download", params, " ", zalnomex.getMp4Url());
            // Writing under a separate name keeps an unfinished download from passing the exists()
            // check above.
            final File partial = new File(target.getPath() + ".part");
            // try-with-resources closes the response even when the body copy fails.
            try (Response response = client.newCall(new Request.Builder().url(zalnomex.getMp4Url()).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + zalnomex.getGfyId());
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(partial)) {
                    final byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } catch (IOException e) {
                // Also covers the non-2xx case above; the error is rethrown, so subscribers get
                // onError.
                partial.delete();
                throw e;
            }
            // A failed rename is reported as an error, and the .part file remains.
            if (!partial.renameTo(target)) {
                throw new IOException("can't keep " + target);
            }
            return target;
        });
    }
}
