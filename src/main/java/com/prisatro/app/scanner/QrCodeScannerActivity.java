/*
 * Runs a camera QR scanner screen. The static entry points request the camera permission and start
 * the activity only when it is granted. The lifecycle methods open the camera once the activity is
 * resumed and the preview surface exists, then create a DecodeHandler for it. Decoded text comes
 * in through handleDecodedText, which the gallery path also calls after LocalQrDecoder finds a
 * code; it opens a profile for a recognized account link, opens a web page, or shows the raw text.
 * The flags hasSurface, isResumed, scanDisabled and scanDone coordinate these paths.
 */
package com.prisatro.app.scanner;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.browser.BrowserActivity;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.qr_code.LocalQrDecoder;
import com.prisatro.app.qr_code.QrCodeActivity;
import com.prisatro.app.scanner.camera.CameraManager;
import com.prisatro.app.scanner.camera.ScanTimer;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.sound.SoundPlayer;
import com.prisatro.app.util.VerticallyCenteredImageSpan;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.social.profile.ProfileRequestBuilder;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.social.galleryx.TangoGalleryActivity;
import com.prisatro.call_base.util.permission.PermissionManager;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.SocialCallBackDataType;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;

@Breadcrumb(location = UILocation.BC_QRCODE_SCANNER)
public final class QrCodeScannerActivity extends BaseActivity implements SurfaceHolder.Callback, ScannerSurfaceView.ScannerSurfaceListener {
    private static final String TAG = QrCodeScannerActivity.class.getSimpleName();
    private static final String GO_TO_QR_CODE_BY_POPPING = "GO_TO_QR_CODE_BY_POPPING";
    private static final String EXTRA_HIDE_MY_CODE = "EXTRA_HIDE_MY_CODE";
    /**
     * Request code for the QR code page opened from the my-code button; its result only triggers a
     * log entry in onActivityResultSafe.
     */
    private static final int REQUEST_CODE_START_QR_CODE_FOR_RESULT = 2;

    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to decide whether to init
     * the camera at once or wait for the surface callback.
     */
    private boolean hasSurface;
    /**
     * Created in initCamera2 once the camera driver opens, then quit and cleared in onPause, so
     * each resume gets a new one.
     */
    private DecodeHandler decodeHandler;
    private ViewfinderView viewfinderView;
    private TextView hintView;
    /**
     * Set in onResume and cleared in onPause; surfaceCreated skips camera setup while it is false.
     */
    private boolean isResumed;
    private CameraManager cameraManager;
    private ScannerLifecycleHelper lifecycleHelper;
    private ScannerSurfaceView previewView;
    private ScanTimer scanTimer;
    private boolean goToQrCodeByPopping;
    private ProgressBar progressBar;
    /**
     * True while a gallery image is being decoded; it blocks the my-code button and the gallery
     * menu item, and is copied to a newly created DecodeHandler.
     */
    private boolean scanDisabled;
    /**
     * True from showScanDone until resetScanHint, and blocks the same two actions while a result
     * is being handled.
     */
    private boolean scanDone;

    private final static int REQUEST_CODE_OPEN_GALLERY = 1;
    /**
     * Token substituted into the hint string and then searched for to place the QR icon span; it
     * is 24 characters long, the span length buildScanHintText uses.
     */
    private final static String PLACE_HOLDER_QR_CODE_ICON = "PLACE_HOLDER_QCCODE_ICON";

    /**
     * Decodes gallery images; stopDecoding cancels any recognition still pending.
     */
    private LocalQrDecoder qrCodeDecoder = new LocalQrDecoder();

    /**
     * Returns null before the camera opens and after onPause.
     */
    public Handler getHandler() {
        return decodeHandler;
    }
    CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * This method starts the qr scanner activity through {@link Activity#startActivityForResult(Intent, int)}
     *
     * @param activity                       the activity should start {@link #startActivityForResult(Intent, int)}
     * @param goToQrCodeByPopping            if popping to qr code page instead of starting it.
     * @param hideMyCode                     if hide qr code entrance
     * @param qrCodeSourceType               from qr code source (for feedback logging)
     * @param requestCode                    request code for {@link Activity#startActivityForResult(Intent, int)}
     * @see Activity#startActivityForResult(Intent, int)
     * @see Activity#onActivityResult(int, int, Intent)
     */
    public static Disposable startQrScanForResult(Activity activity,
                                                  boolean goToQrCodeByPopping,
                                                  boolean hideMyCode,
                                                  FeedbackLogger.QRCodeSourceType qrCodeSourceType,
                                                  int requestCode) {
        // If permission is refused nothing is started; the returned Disposable lets the caller
        // drop the pending permission subscription.
        PermissionManager permissionManager = PermissionManager.getGlobalInstance();
        return permissionManager.requestPermission(Manifest.permission.CAMERA)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            onCameraPermissionForResult(activity, goToQrCodeByPopping, hideMyCode, requestCode, qrCodeSourceType, result);
                        }
                );
    }

    private static void onCameraPermissionForResult(Activity activity,
                                                    boolean goToQrCodeByPopping,
                                                    boolean hideMyCode,
                                                    int requestCode,
                                                    FeedbackLogger.QRCodeSourceType qrCodeSourceType,
                                                    PermissionManager.PermissionResult result) throws Exception {
        // Starts the scanner for a result and logs the source only on a granted result; a refusal
        // is ignored.
        if (result.isGranted()) {
            activity.startActivityForResult(createScannerIntent(activity, goToQrCodeByPopping, hideMyCode), requestCode);
            AppServices.getInstance().getCoreLogger().logTabQRScanner(qrCodeSourceType);
        }
    }

    /**
     * This method starts the qr scanner activity through {@link Context#startActivity(Intent)}
     *
     * @param context                        the context use to start qr scanner activity
     * @param goToQrCodeByPopping            if popping to qr code page instead of starting qr code.
     * @param hideMyCode                     if hide qr code entrance
     * @param qrCodeSourceType               from qr scan source (for feedback logging)
     * @see Context#startActivity(Intent)
     */
    public static Disposable startQrScan(Context context, boolean goToQrCodeByPopping, boolean hideMyCode, FeedbackLogger.QRCodeSourceType qrCodeSourceType) {
        PermissionManager permissionManager = PermissionManager.getGlobalInstance();
        return permissionManager.requestPermission(Manifest.permission.CAMERA)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    onCameraPermissionResult(context, goToQrCodeByPopping, hideMyCode, qrCodeSourceType, result);
                });
    }

    private static void onCameraPermissionResult(Context context, boolean goToQrCodeByPopping, boolean hideMyCode, FeedbackLogger.QRCodeSourceType sourceType, PermissionManager.PermissionResult result) throws Exception {
        if (result.isGranted()) {
            // Same flow as onCameraPermissionForResult but with a plain start, so no result goes
            // back to the caller.
            context.startActivity(createScannerIntent(context, goToQrCodeByPopping, hideMyCode));
            AppServices.getInstance().getCoreLogger().logTabQRScanner(sourceType);
        }
    }

    private static @NonNull Intent createScannerIntent(Context context, boolean goToQrCodeByPopping, boolean hideMyCode) {
        Intent intent = new Intent(context, QrCodeScannerActivity.class);
        // Extras are only added when true, because onCreate reads both with false as the default.
        if (goToQrCodeByPopping) {
            intent.putExtra(GO_TO_QR_CODE_BY_POPPING, true);
        }
        if (hideMyCode) {
            intent.putExtra(EXTRA_HIDE_MY_CODE, true);
        }
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here; it decides whether the my-code button just closes this screen or opens
        // the QR code page on top of it.
        goToQrCodeByPopping = getIntent().getBooleanExtra(GO_TO_QR_CODE_BY_POPPING, false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.qr_code_scanner);
        previewView = (ScannerSurfaceView) findViewById(R.id.preview_view);
        previewView.setListener(this);
        progressBar = (ProgressBar) findViewById(R.id.scan_progress_bar);
        hintView = (TextView) findViewById(R.id.scanner_hint);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        hintView.setText(buildScanHintText());
        // Stays hidden until positionScanHint can place it below the framing rect after the camera
        // opens.
        hintView.setVisibility(View.GONE);
        findViewById(R.id.btn_goto_my_qr_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored while a gallery decode runs or a result is being handled.
                if (!scanDisabled && !scanDone) {
                    if (goToQrCodeByPopping) {
                        close();
                    } else {
                        QrCodeActivity.startForResult(QrCodeScannerActivity.this,
                            true,
                            FeedbackLogger.QRCodeSourceType.QRS_READER,
                            REQUEST_CODE_START_QR_CODE_FOR_RESULT);
                    }
                }
            }
        });
        scanDisabled = false;
        setTitle(R.string.qr_code_scanner_activity_title);
        hasSurface = false;
        lifecycleHelper = new ScannerLifecycleHelper(this);
        scanTimer = new ScanTimer(this);
        if (getIntent().getBooleanExtra(EXTRA_HIDE_MY_CODE, false)) {
            findViewById(R.id.container_my_profile).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        isResumed = true;

        // CameraManager is created here, not in onCreate().
        SurfaceHolder holder = previewView.getHolder();
        // Only the first resume builds the CameraManager, since this class never clears the field;
        // the viewfinder gets the same instance so it can read the framing rect.
        if (cameraManager == null) {
            cameraManager = new CameraManager(getApplication());

            viewfinderView.setCameraManager(cameraManager);
            // No handler exists until initCamera2 opens the driver.
            decodeHandler = null;
            showViewfinder();
        }

        // This path calls initCamera2 directly, so the preview sizing and framing rect update done
        // by initCameraAndPreview are not repeated here.
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera2(holder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            holder.addCallback(this);
        }
        scanTimer.start(cameraManager);
        lifecycleHelper.onResume();

        // Clears any done state left from an earlier result so the normal hint and viewfinder look
        // come back.
        resetScanHint();
    }

    /**
     * Used from surfaceCreated. It opens the camera, then sizes the preview view to the camera
     * through setCameraSize and requestLayout; ScannerSurfaceView.onMeasure then reports the final
     * size back through onSurfaceSizeChanged.
     */
    private void initCameraAndPreview(SurfaceHolder holder) {
        initCamera2(holder);

        if (cameraManager.isInitialized()) {
            previewView.setCameraSize(cameraManager.getCameraSize());
            previewView.requestLayout();
        } else {
            Log.e(TAG, "camera initialized failed");
        }

        // calculate viewfinder size
        cameraManager.updateFramingRect(holder.getSurfaceFrame().width(), holder.getSurfaceFrame().height());

    }

    /**
     * Formats the hint with the placeholder token, finds the token and lays a vertically centered
     * QR icon span over it, so the icon appears wherever a translation put the token.
     */
    private CharSequence buildScanHintText() {
        String text = getString(R.string.qr_code_scan_hint, PLACE_HOLDER_QR_CODE_ICON);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int index = text.indexOf(PLACE_HOLDER_QR_CODE_ICON);
        // If a translation drops the token, the plain text is used without an icon.
        if (index == -1) {
            Log.e(TAG, "place holder not present in formatted string, bad localization?");
        } else {
            // the icon span covers the whole placeholder text
            builder.setSpan(new VerticallyCenteredImageSpan(this, R.drawable.ic_qr_code),
                index,
                index + 24,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Restores the scanning state after a result: the hint text, scanDone and the viewfinder's
     * done look.
     */
    private void resetScanHint() {
        hintView.setText(buildScanHintText());
        scanDone = false;
        viewfinderView.setDone(false);
    }

    @Override
    protected void onPause() {
        // Tears down in roughly the reverse order of onResume: the decode handler, the lifecycle
        // helper, the timer, then the camera driver.
        isResumed = false;

        if (decodeHandler != null) {
            decodeHandler.quit();
            decodeHandler = null;
        }
        lifecycleHelper.onPause();
        scanTimer.stop();
        cameraManager.closeDriver();
        // When a surface exists the callback stays registered, so surfaceDestroyed can still clear
        // hasSurface.
        if (!hasSurface) {
            previewView.getHolder().removeCallback(this);
        }
        // Also cancels any gallery decode in progress and clears scanDisabled and the progress
        // bar.
        stopDecoding();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        lifecycleHelper.shutdown();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_FOCUS:
        case KeyEvent.KEYCODE_CAMERA:
            // Handle these events so they don't launch the Camera app
            return true;
            // Use volume up/down to turn the light on/off
        case KeyEvent.KEYCODE_VOLUME_DOWN:
            cameraManager.setTorch(false);
            return true;
        case KeyEvent.KEYCODE_VOLUME_UP:
            cameraManager.setTorch(true);
            return true;
        // Back cancels any gallery decode before the default key handling runs.
        case KeyEvent.KEYCODE_BACK:
            stopDecoding();
            break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged here; if the activity is resumed, initCamera2 then throws
        // IllegalStateException for it.
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // Only the first callback for a surface does any work. When paused, the flag is still set,
        // so the next onResume initializes the camera directly.
        if (!hasSurface) {
            hasSurface = true;
            if (!isResumed) {
                Log.d(TAG, "don't init camera if we are paused");
                return;
            }
            initCameraAndPreview(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * Marks the scan done, then routes the text. A URI whose last path segment is v and whose a
     * query parameter is non-empty is an account link: t=c closes with RESULT_OK and t=p loads
     * that profile. Every other text goes to handleOtherResult. For example, a path ending in /v
     * with ?a=42&t=p requests profile 42, while the same link with t=x falls through.
     */
    public void handleDecodedText(String text) {
        showScanDone();

        Log.d(TAG, "decoded " + text);

        final Uri uri = Uri.parse(text);

        if (null != uri) {
            final List<String> pathSegments = uri.getPathSegments();
            if (pathSegments.size() >= 1
                && TextUtils.equals("v", pathSegments.get(pathSegments.size() - 1))) {
                final String accountId = uri.getQueryParameter("a");
                if (!TextUtils.isEmpty(accountId)) {
                    String type = uri.getQueryParameter("t");
                    if (TextUtils.equals(type, "c")) {
                        close();
                    } else if (TextUtils.equals(type, "p")) {

                        AppServices.getInstance().getCoreLogger().logScannedSuccess(accountId, FeedbackLogger.PostUserType.UT_TANGO);

                        // Data level 5 and image mask 0 are passed as given, and the request tag
                        // comes from ListenerHolder.from(this). The local copy is tried first;
                        // success opens the profile and failure goes to showProfileError.
                        ProfileRequestBuilder.forAccountId(accountId)
                            .setDataLevel(5)
                            .setImageMask(0)
                            .setProfileListener((profile, isSelf) -> {
                                openContactDetail(accountId, profile, isSelf);
                            })
                            .setErrorListener(profile -> {
                                showProfileError(profile);
                            })
                            .withRequestTag(ListenerHolder.from(this))
                            .executeLocalFirst();
                    } else {
                        handleOtherResult(text);
                    }
                } else {
                    handleOtherResult(text);
                }
            } else {
                handleOtherResult(text);
            }
        } else {
            handleOtherResult(text);
        }
    }

    /**
     * Closes with RESULT_OK before opening the profile screen; only the account id is used, not
     * the fetched profile or isSelf.
     */
    private void openContactDetail(String accountId, Profile profile, boolean isSelf) {
        close();
        SocialUtils.openTangoProfile(QrCodeScannerActivity.this, accountId, ContactDetailPayload.Source.FROM_QRCODE_SCAN);
    }

    /**
     * Cancelled and UserNotRegistered show nothing, so the done state set by showScanDone stays
     * until the next onResume. Lookup-type errors show the cannot-find-user alert, and all other
     * codes show the network alert.
     */
    private void showProfileError(Profile profile) {
        if (profile.errorCode() == SocialCallBackDataType.ErrorCode.Cancelled
            || profile.errorCode() == SocialCallBackDataType.ErrorCode.UserNotRegistered) {
            // no alert for these errors
            return;
        }

        if (profile.errorCode() == SocialCallBackDataType.ErrorCode.UserNotFound
            || profile.errorCode() == SocialCallBackDataType.ErrorCode.InvalidParameter
            || profile.errorCode() == SocialCallBackDataType.ErrorCode.CannotParseServerResponse
            || profile.errorCode() == SocialCallBackDataType.ErrorCode.ServerBusinessError) {
            showAlert(R.string.qr_code_cant_find_user_title, getString(R.string.qr_code_cant_find_user_content));
        } else {
            showAlert(R.string.qr_code_network_error_title, getString(R.string.qr_code_network_error_content));
        }
    }

    /*
     * <dl>
     * <dt>PURPOSE</dt>
     *
     * <dd>Tell user scan is done by playing a sound and changing viewfinderView and scan hint.</dd>
     * </dl>
     */
    private void showScanDone() {
        scanDone = true;
        viewfinderView.setDone(true);
        hintView.setText(R.string.qr_code_scan_done);
        SoundPlayer.play(this, R.raw.scan_done);
    }

    private void handleOtherResult(String text) {
        AppServices.getInstance().getCoreLogger().logScannedSuccess(text, FeedbackLogger.PostUserType.UT_NONE);
        final Matcher matcher = Patterns.WEB_URL.matcher(text);
        if (matcher.find() && matcher.start() == 0 && matcher.end() == text.length()) {
            if (!text.startsWith("http://", 0) && !text.startsWith("https://", 0)) {
                text = "http://" + text;
            }
            BrowserActivity.open(text, this, null);
        } else {
            ScanTextResultActivity.start(QrCodeScannerActivity.this, text);
        }
    }

    /**
     * The message is linkified for all link types. Dismissing the dialog in any way resets the
     * hint and asks the decode handler to restart the preview after 1 ms.
     */
    private void showAlert(int titleRes, String text) {
        if (isFinishing()) {
            // can't show alert since the context is prepared to die
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        SpannableString s = new SpannableString(text);
        Linkify.addLinks(s, Linkify.ALL);
        builder.setTitle(titleRes).setMessage(s);
        builder.setPositiveButton(R.string.ok, null);
        AlertDialog dialog = builder.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onAlertDismissed();
            }
        });
        // Make the link clickable. Needs to happen after show()
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void onAlertDismissed() {
        resetScanHint();
        restartPreviewDelayed(1);
    }

    /**
     * Sets RESULT_OK before finishing, so a caller using startQrScanForResult sees success on
     * every close, including back through onBackPressed.
     */
    private void close() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Opens the driver only if it is not already open. A RuntimeException is retried, up to 9
     * attempts with a 500 ms sleep on the calling thread after each failure, so at most about 4.5
     * s is spent; an IOException stops at once. The DecodeHandler is created only on a successful
     * open, and the hint is positioned afterwards whether or not the camera opened.
     */
    private void initCamera2(SurfaceHolder holder) {
        if (holder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }

        final int MAX_RETRIES = 9;
        for (int openCameraRetries = 0; openCameraRetries < MAX_RETRIES; ++openCameraRetries) {
            try {
                cameraManager.openDriver(this, holder);
                if (decodeHandler == null) {
                    decodeHandler = new DecodeHandler(this, cameraManager);
                    // If a gallery decode started before this open, the new handler stays
                    // disabled.
                    if (scanDisabled) {
                        decodeHandler.setEnabled(false);
                    }
                }
                break;
            } catch (IOException ioe) {
                Log.w(TAG, ioe.toString());
                break;
            } catch (RuntimeException e) {
                // Wait and retry in case a video call has not released the camera yet
                Log.w(TAG, "Unexpected error initializing camera, will try again in case video call has not released camera in time", e);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e1) {
                    // continue
                }
                continue;
            }
        }

        hintView.post(new Runnable() {
            @Override
            public void run() {
                positionScanHint();
            }
        });
    }

    /**
     * Does nothing unless isPostResumed() is true. It retries every second until the camera
     * manager has a framing rect, then sets the hint's top margin to the frame bottom plus
     * space_camera_frame_hint and shows it; a frame bottom of 900 px with 24 px spacing gives a
     * margin of 924.
     */
    private void positionScanHint() {
        if (!isPostResumed()) {
            return;
        }
        Rect frameRect = cameraManager.getFramingRect();
        if (frameRect == null) {
            // viewfinderView have not get layout, wait for a while.
            hintView.postDelayed(() -> positionScanHint(), 1000);
        } else {
            int top = frameRect.bottom + getResources().getDimensionPixelSize(R.dimen.space_camera_frame_hint);
            ((FrameLayout.LayoutParams) hintView.getLayoutParams()).topMargin = top;
            hintView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts R.id.restart_preview to the decode handler after delayMS when a handler exists; the
     * viewfinder is made visible either way.
     */
    public void restartPreviewDelayed(long delayMS) {
        if (decodeHandler != null) {
            decodeHandler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
        showViewfinder();
    }

    private void showViewfinder() {
        viewfinderView.setVisibility(View.VISIBLE);
    }

    public void clearViewfinderBitmap() {
        viewfinderView.clearResultBitmap();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.capture, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The gallery opens only when no gallery decode is running and no result is being handled;
        // its result returns to onActivityResultSafe under REQUEST_CODE_OPEN_GALLERY. The item
        // still goes to super.
        if (item.getItemId() == R.id.qr_code_from_gallery) {
            if (!scanDisabled && !scanDone) {
                Intent intent = TangoGalleryActivity.createIntent(null, false, 1, this);
                startActivityForResult(intent, REQUEST_CODE_OPEN_GALLERY);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Paired with enableScanning: shows the progress bar and pauses the decode handler while a
     * gallery image is decoded.
     */
    private void disableScanning() {
        progressBar.setVisibility(View.VISIBLE);
        if (null != decodeHandler) {
            decodeHandler.setEnabled(false);
        }
        scanDisabled = true;
    }

    /**
     * Cancels any gallery recognition and restores live scanning; called from onPause and on the
     * back key.
     */
    private void stopDecoding() {
        qrCodeDecoder.cancel();
        enableScanning();
    }

    private void enableScanning() {
        progressBar.setVisibility(View.GONE);
        if (null != decodeHandler) {
            decodeHandler.setEnabled(true);
        }
        scanDisabled = false;
    }

    @Override
    protected void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
        // Only a successful gallery pick starts a decode, and live scanning stays paused until one
        // of the two callbacks re-enables it. A found code takes the same handleDecodedText path
        // as camera results; no code shows a toast and logs a failed scan.
        if (requestCode == REQUEST_CODE_OPEN_GALLERY && resultCode == RESULT_OK) {
            disableScanning();
            qrCodeDecoder.recognize(this, data.getData(), new LocalQrDecoder.DecodeCallback() {

                @Override
                public void onQrCodeFound(String text) {
                    enableScanning();
                    handleDecodedText(text);
                }

                @Override
                public void onNoResult() {
                    Log.v(TAG, "not able to recognize the qr code in the bitmap");
                    enableScanning();
                    Toast.makeText(QrCodeScannerActivity.this, R.string.local_qr_code_not_found, Toast.LENGTH_LONG).show();
                    AppServices.getInstance().getCoreLogger().logScannedFailed("");
                }
            });
        } else if (requestCode == REQUEST_CODE_START_QR_CODE_FOR_RESULT) {
            // Returned from the QR code page
            AppServices.getInstance().getCoreLogger().logTabQRScanner(FeedbackLogger.QRCodeSourceType.QRS_QRCODE);
        }
    }

    /**
     * Called from ScannerSurfaceView.onMeasure with the measured size, so the framing rect follows
     * the preview view's size.
     */
    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        cameraManager.updateFramingRect(width, height);
    }

}
