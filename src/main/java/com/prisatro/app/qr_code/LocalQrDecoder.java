/*
 * Decodes a QR code from an image URI on an AsyncTask and reports either the text or "no result"
 * to a callback, with a 5-second timeout. Only one recognition runs at a time: recognize first
 * cancels any pending one. cancelPending clears the callback, the timeout and the task, so only
 * the first of a result or the timeout reaches the caller.
 */
package com.prisatro.app.qr_code;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.prisatro.call_base.util.loader.BitmapLoader;
import com.prisatro.util.Log;

public class LocalQrDecoder {

  private static final String TAG = "b";

  /**
   * A no-argument Handler binds to the Looper of the constructing thread, so the timeout runs on
   * that thread.
   */
  private Handler handler = new Handler();
  private AsyncTask<DecodeRequest, Void, String> recognitionTask;

  private DecodeCallback callback;

  /**
   * Because cancelPending cancels the task, a result that arrives after the timeout is not
   * delivered.
   */
  private Runnable timeoutRunnable = new Runnable() {
    @Override
    public void run() {
      if (callback != null) {
        callback.onNoResult();
      }
      cancelPending();
    }
  };

  public void recognize(Context context, Uri uri, DecodeCallback callback) {
    cancelPending();

    this.callback = callback;
    // The wrapper forwards to the callback field, not the parameter, so delivery stops once
    // cancelPending sets that field to null.
    this.recognitionTask = startRecognition(context, uri, new DecodeCallback() {
      @Override
      public void onQrCodeFound(String qrCodeText) {
        if (LocalQrDecoder.this.callback != null) {
          LocalQrDecoder.this.callback.onQrCodeFound(qrCodeText);
        }
        cancelPending();
      }

      @Override
      public void onNoResult() {
        if (LocalQrDecoder.this.callback != null) {
          LocalQrDecoder.this.callback.onNoResult();
        }
        cancelPending();
      }
    });
    // report no result if recognition does not finish in time
    handler.postDelayed(timeoutRunnable, 5000L);
  }

  public void cancel() {
    cancelPending();
  }

  private void cancelPending() {
    // This does nothing when no task is pending, for example after a result or a timeout has
    // already cleaned up.
    if (recognitionTask != null) {
      callback = null;
      handler.removeCallbacks(timeoutRunnable);
      recognitionTask.cancel(true);
      recognitionTask = null;
    }
  }

  public interface DecodeCallback {

    void onQrCodeFound(String qrCodeText);

    void onNoResult();
  }

  /**
   * Static, so the task holds no reference to the decoder and reports only through the callback it
   * is given.
   */
  private static AsyncTask<DecodeRequest, Void, String> startRecognition(Context context, Uri uri, final DecodeCallback callback) {
    AsyncTask<DecodeRequest,Void,String> task = new AsyncTask<DecodeRequest, Void, String>() {
      @Override
      protected String doInBackground(DecodeRequest... requests) {
        DecodeRequest request = requests[0];
        // A null URI or an image that fails to load both return null, which becomes onNoResult.
        if (request.uri == null) {
          return null;
        }

        Bitmap qrCodeBitmap = BitmapLoader.loadBitmap(request.context, request.uri);
        if (qrCodeBitmap == null) {
          return null;
        }

        String qrCodeText = new QrCodeDecoder().decode(qrCodeBitmap);
        // The bitmap is recycled once decoded, since it is not used again.
        qrCodeBitmap.recycle();
        return qrCodeText;
      }

      @Override
      protected void onPostExecute(String qrCodeText) {
        deliverResult(qrCodeText);
      }

      protected void deliverResult(String qrCodeText) {
        Log.v(TAG, "text from QRCode image is (null means no qr code):" + qrCodeText);
        if (callback != null) {
          // Null and empty text both count as no QR code.
          if (!TextUtils.isEmpty(qrCodeText)) {
            callback.onQrCodeFound(qrCodeText);
          } else {
            // Failed to recognize, not an error, probably not a QR Code.
            callback.onNoResult();
          }
        }
      }
    };

    Log.v(TAG, "begin to recognize local image uri : " + uri );
    task.execute(new DecodeRequest(context, uri));
    return task;
  }

  private static class DecodeRequest {
    public Context context;
    public Uri uri;

    public DecodeRequest(Context context, Uri uri) {
      this.context = context;
      this.uri = uri;
    }
  }
}
