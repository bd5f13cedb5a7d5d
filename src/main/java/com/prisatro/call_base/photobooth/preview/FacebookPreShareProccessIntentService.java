/*
 * Shrinks a JPEG to at most 12,000,000 bytes before sharing, working on the IntentService worker
 * thread. start packs the source URI into an intent, and onHandleIntent re-encodes the original
 * file over and over, first at smaller scales and then at lower quality, until an output fits. The
 * result goes back by local broadcast: "processed" with "out_uri" naming either the new temporary
 * file or the untouched input, or "error" when no input URI arrives or encoding throws.
 */
package com.prisatro.call_base.photobooth.preview;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.facebook.imagepipeline.nativecode.JpegTranscoder;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.screens.picture.PictureStorage2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FacebookPreShareProccessIntentService  extends IntentService {
    private final long maxFileBytes = 12000000; // 12MB
    private final int minScale = 1;
    private final int qualityStep = 20;

    public FacebookPreShareProccessIntentService() {
        super("FacebookPreShareProccessIntentService");
    }

    /**
     * The "in_uri" extra is the key onHandleIntent reads back, and the service handles queued
     * intents one at a time.
     */
    public static void start(Context context, Uri uri) {
        Intent intent = new Intent(context, FacebookPreShareProccessIntentService.class);
        intent.putExtra("in_uri", uri);

        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // re-encode the image with a smaller scale and then a lower quality until it is no larger than maxFileBytes
        Uri inUri = (Uri)intent.getParcelableExtra("in_uri");

        if(inUri == null) {
            android.support.v4.content.LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent().setAction("error"));
            return;
        }

        // Only the URI path is used, so it must name a local file; for a missing file length()
        // returns 0, the loop is skipped and the input URI is broadcast unchanged.
        File inFile = new File(inUri.getPath());
        long fileSize = inFile.length();

        File outFile = null;

        int quality = 80;
        // Fresco's transcoder takes scale as a numerator over 8, so passes run at 6/8, 5/8 and on
        // down to 1/8 before quality starts dropping by qualityStep.
        int scale = 7;

        // only re-encode while the file is larger than maxFileBytes
        while (fileSize > maxFileBytes) {
            FileInputStream in = null;
            FileOutputStream out = null;
            if (scale > minScale) {
                scale--;
            } else {
                if (quality > -qualityStep) {
                    quality -= qualityStep;
                } else {
                    try {
                        if (in != null) in.close();
                        if (out != null) out.close();
                    } catch (IOException e) {
                        TangoUtils.assertWithException(false, e);
                    }
                    break;
                }
            }

            try {
                // transcode image which is input stream to output stream
                if (outFile != null) {
                    outFile.delete();
                }

                String outFileName = PictureStorage2.getTmpPictureAbsolutePath(getApplicationContext(), "_ro", false);

                outFile = new File(outFileName);
                in = new FileInputStream(inFile);
                out = new FileOutputStream(outFile);

                JpegTranscoder.transcodeJpeg(in, out, 0, scale, quality);
                in.close();
                out.close();

                fileSize = outFile.length();

            } catch (Exception e) {
                android.support.v4.content.LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("error").putExtra("error", e.getLocalizedMessage()));
                return;
            } finally {
                try {
                    if (in != null) in.close();
                    if (out != null) out.close();
                } catch (IOException e) {
                    TangoUtils.assertWithException(false, e);
                }
            }
        }
        // outFile stays null only when the input was already small enough.
        if (outFile != null && outFile.exists()) {
            Uri outUri = Uri.fromFile(outFile);
            android.support.v4.content.LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent().setAction("processed").putExtra("out_uri", outUri));
        } else {
            android.support.v4.content.LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("processed").putExtra("out_uri", inUri));
        }
    }
}
