/*
 * Two handlers pass messages in a loop: this main-thread handler asks CameraManager for one
 * preview frame addressed to a worker-thread handler, which crops and decodes it and replies with
 * DECODED or NOT_FOUND. Only NOT_FOUND or restart_preview asks for another frame, so after a
 * successful decode the loop stays idle until restarted. The enabled and quit flags gate each new
 * request, and quit() stops the worker looper, so it must be the last call.
 */
package com.prisatro.app.scanner;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.prisatro.app.R;
import com.prisatro.app.scanner.camera.CameraManager;
import com.prisatro.corefacade.qrcode.QRDecoder;

/**
 * Runs the scan loop on the main thread: asks the camera for a frame, decodes the framing rect's
 * luma on a worker thread with the core's QR decoder, and hands a found text to the activity; the
 * next frame is asked for until then, or on R.id.restart_preview.
 */
public class DecodeHandler extends Handler {
    /**
     * FRAME carries the frame bytes to the worker handler; DECODED and NOT_FOUND carry the text
     * (or null) back to this handler.
     */
    private static final int FRAME = 1;
    private static final int DECODED = 2;
    private static final int NOT_FOUND = 3;

    private final QrCodeScannerActivity activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread = new HandlerThread("qr-decode");
    private final Handler decoder;
    private boolean enabled = true;
    private boolean quit;

    public DecodeHandler(QrCodeScannerActivity activity, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread.start();
        decoder = new Handler(decodeThread.getLooper()) {
            // Created once and used only on the decode thread, so its single instance is never
            // shared between threads.
            private final QRDecoder qrDecoder = new QRDecoder();

            @Override
            public void handleMessage(Message msg) {
                final String text = decode((byte[]) msg.obj, qrDecoder);
                // An empty string counts as not found, so the loop asks for another frame instead
                // of delivering empty text.
                DecodeHandler.this.obtainMessage(text != null && !text.isEmpty() ? DECODED : NOT_FOUND, text).sendToTarget();
            }
        };
        requestFrame();
    }

    private String decode(byte[] frame, QRDecoder qrDecoder) {
        final Point size = cameraManager.getPreviewFrameSize();
        final Rect rect = cameraManager.getFramingRectInPreview();
        // Without a frame or a known preview size there is nothing to crop; null becomes NOT_FOUND
        // and a new frame is requested.
        if (frame == null || size == null) {
            return null;
        }
        // A missing, empty or out-of-frame rect falls back to the whole Y plane, which is the
        // first width*height bytes of an NV21 frame, e.g. 921600 bytes for 1280x720.
        if (rect == null || rect.isEmpty() || rect.right > size.x || rect.bottom > size.y) {
            return qrDecoder.decode(java.util.Arrays.copyOf(frame, size.x * size.y), size.x, size.y);
        }
        final int width = rect.width();
        final int height = rect.height();
        final byte[] luma = new byte[width * height];
        for (int row = 0; row < height; row++) {
            // Each row copies width bytes starting at column rect.left of frame row rect.top+row;
            // e.g. rect (100,50)-(400,350) in a 640-wide frame starts row 0 at offset 50*640+100 =
            // 32100.
            System.arraycopy(frame, (rect.top + row) * size.x + rect.left, luma, row * width, width);
        }
        return qrDecoder.decode(luma, width, height);
    }

    private void requestFrame() {
        if (!quit && enabled) {
            cameraManager.requestPreviewFrame(decoder, FRAME);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Re-enabling resumes the loop at once; disabling only stops later requests.
        if (enabled) {
            requestFrame();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (quit) {
            return;
        }
        if (msg.what == DECODED) {
            // A result arriving while disabled is dropped and no frame is requested, so
            // setEnabled(true) or restart_preview restarts scanning.
            if (enabled) {
                activity.handleDecodedText((String) msg.obj);
            }
        } else if (msg.what == NOT_FOUND || msg.what == R.id.restart_preview) {
            requestFrame();
        }
    }

    public void quit() {
        quit = true;
        // Clearing the queue drops results already posted; the quit flag covers any the worker
        // posts afterwards.
        removeCallbacksAndMessages(null);
        decodeThread.quit();
    }
}
