/*
 * Shows the user's own QR code with their avatar and name, lets them share it as an image, and
 * links to the scanner. onCreate fills in the name and avatar, builds the code's text content, and
 * asks the profile service for the QR image. The image view's load callbacks then hide the spinner
 * and reveal the avatar, or show an error dialog that closes the screen. If the user can't yet be
 * contacted, a blocking dialog asks them to allow it, sends the change through the user info
 * service and waits for its outcome event. Back, the error dialog and the scanner button in
 * popping mode all leave through close, which reports RESULT_OK.
 */
package com.prisatro.app.qr_code;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.scanner.QrCodeScannerActivity;
import com.prisatro.app.uievent.EventCallback;
import com.prisatro.app.uievent.EventSource;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.io.ExternalFileProvider;
import com.prisatro.call_base.screens.picture.PictureStorage2;
import com.prisatro.call_base.social.profile.ContactThumbnailLoader;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.social2.SocialCallbackHelper;
import com.prisatro.call_base.util.MemoryAnalyzer;
import com.prisatro.call_base.util.cache.BitmapFiles;
import com.prisatro.corefacade.accountinfo.UserInfoService;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.ProfileImage;
import com.prisatro.corefacade.social.ProfileService;
import com.prisatro.corefacade.social.SocialCallBackDataType;

import java.io.File;
import java.lang.ref.WeakReference;

import me.tango.android.widget.SmartImageView;

@Breadcrumb(location = UILocation.BC_MY_QRCODE)
public class QrCodeActivity extends BaseActivity {
    /**
     * Intent extra key. When it is set, the scanner button returns to the caller by closing this
     * screen rather than starting another scanner.
     */
    private static final String GO_TO_SCANNER_BY_POPPING = "GO_TO_SCANNER_BY_POPPING";


    private SmartImageView qrCodeImage;
    private View qrCodeWrapper;
    private View avatarBorder;
    private View scannerButton;

    private SmartImageView avatarImage;
    private ProgressBar progressBar;

    /**
     * Local file path of the loaded QR image. It stays null until the profile service delivers
     * one, and shareQrCode refuses to share while it is null.
     */
    private String qrImagePath;
    /**
     * Text encoded for the user's account; it is added to the share message only when non-empty.
     */
    private String qrContent;

    private boolean goToScannerOnStart;

    /**
     * Listener for the pending contact-me request. It is non-null only between the checkbox being
     * ticked and either the request's outcome or onDestroy.
     */
    private SetContactMeTask contactMeTask;

    /**
     * Opens the screen without the scanner shortcut, using request code 0.
     */
    public static void start(final Context context, FeedbackLogger.QRCodeSourceType sourceType) {
        startForResult(context, false, sourceType, 0);
    }

    public static void startForResult(final Context  context,
                                      boolean goToScannerOnStart,
                                      FeedbackLogger.QRCodeSourceType sourceType,
                                      int requestCode) {
        final Intent intent = new Intent(context, QrCodeActivity.class);
        if (goToScannerOnStart) {
            intent.putExtra(GO_TO_SCANNER_BY_POPPING, true);
        }
        // The screen starts only when the context is an Activity, since startActivityForResult
        // needs one. For any other context nothing opens, yet the tap below is still logged.
        if (context instanceof Activity) {
            Activity.class.cast(context).startActivityForResult(intent, requestCode);
        }

        String accountId = ProfileManager.getInstance().getAccountId();
        AppServices.getInstance().getCoreLogger().logTapQRCode(accountId, FeedbackLogger.PostUserType.UT_TANGO, sourceType);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option_in_qrcode, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the share item is handled here; every item still falls through to the base class.
        if (item.getItemId() == R.id.share) {
            shareQrCode();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_code_activity);

        qrCodeWrapper = findViewById(R.id.qr_code_wrapper);
        qrCodeImage = (SmartImageView) findViewById(R.id.qr_code_image_view);
        // Tapping the code shares it, the same as the share menu item.
        qrCodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareQrCode();
            }
        });

        scannerButton = findViewById(R.id.qr_code_scanner_button);
        scannerButton.setOnClickListener(scannerClickListener);

        avatarImage = (SmartImageView) findViewById(R.id.qr_code_avatar);
        avatarBorder = findViewById(R.id.qr_code_avatar_border);

        TextView nameView = (TextView) findViewById(R.id.qr_code_name);

        progressBar = (ProgressBar) findViewById(R.id.qr_code_progress_bar);

        setTitle(R.string.my_qr_code_activity_title);

        nameView.setText(ProfileNames.getDisplayNameOrPhone(ProfileManager.getInstance().getProfile(), false));

        // Loads the account's thumbnail into the avatar view, with the square system-account image
        // as fallback. onQrLoadFinished makes the avatar and its border visible only after the QR
        // image loads.
        ContactThumbnailLoader.loadThumbnail(true, ProfileManager.getInstance().getAccountId(), (long)-1, avatarImage, R.drawable.ic_contact_thumb_system_account_square, GetFlag.Auto, ContactThumbnailLoader.FinishListener.NONE, true);

        qrContent = AppServices.getInstance().getProfileService().generateQRCodeContentForProfile(ProfileManager.getInstance().getAccountId());

        loadQrCode();

        // Read after the views are wired. scannerClickListener consults this flag only on click,
        // so this order does not matter.
        goToScannerOnStart = getIntent().getBooleanExtra(GO_TO_SCANNER_BY_POPPING, false);

        // Shown last, so the QR request is already under way. If the user can already be
        // contacted, this returns at once.
        showContactMeDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        cancelContactMeTask();
    }

    /**
     * Common end point for both the service callback and the image load. It hides the spinner,
     * then either reveals the avatar over the code or shows an error dialog whose OK closes the
     * screen with RESULT_OK.
     */
    private void onQrLoadFinished(boolean isSuccessful) {
        if (isFinishing()) {
            // Activity is finishing, nothing to update
            return;
        }
        progressBar.setVisibility(View.GONE);

        if (isSuccessful) {
            avatarImage.setVisibility(View.VISIBLE);
            avatarBorder.setVisibility(View.VISIBLE);

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.qr_code_failed_to_load_title);
            builder.setMessage(R.string.qr_code_failed_to_load_body);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    close();
                }
            });
            builder.show();
        }
    }

    /**
     * Requests the user's QR image from the profile service. The callback is routed through
     * SocialCallbackHelper and bound to this activity via ListenerHolder.
     */
    private void loadQrCode() {
        final ProfileService profileService = AppServices.getInstance().getProfileService();
        final SocialCallbackHelper.SocialCallbackAdapter callback = new SocialCallbackHelper.SocialCallbackAdapter() {
            @Override
            public void onData(SocialCallBackDataType callBackData) {
                ProfileImage result = ProfileImage.cast(callBackData, profileService);
                // A result that can't be cast to a ProfileImage counts as a failure.
                if (result == null) {
                    onQrLoadFinished(false);
                } else {
                    qrImagePath = result.localPath();
                    // An empty path leaves the screen unchanged. Only a real file path enables
                    // scanning and starts the image load, whose outcome arrives through
                    // imageLoadHandler.
                    if (!TextUtils.isEmpty(qrImagePath)) {
                        scannerButton.setEnabled(true);
                        qrCodeImage.smartResetImage();
                        qrCodeImage
                            .smartSetImageUri("file://" + qrImagePath, null, imageLoadHandler);
                    }
                }
            }

            @Override
            public void onError(SocialCallBackDataType callBackData) {
                onQrLoadFinished(false);
            }
        };
        final int requestId = profileService.getDefaultRequestId();
        SocialCallbackHelper.dispatchResult(profileService.getMyQRCodeImage(requestId, GetFlag.Auto), callback, ListenerHolder.from(this));
    }

    @SuppressLint("Range") // lint complains that the measure spec size is negative.
    private void shareQrCode() {
        int failedToShareMessageRes = R.string.social_my_qr_code_na;

        if (qrImagePath == null) {
            Toast.makeText(this, failedToShareMessageRes, Toast.LENGTH_LONG).show();
            return;
        }
        // Create bitmap of qr code

        int widthSpec = View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.UNSPECIFIED);
        // WRAP_CONTENT is a negative constant, used here as the size of an UNSPECIFIED spec, which
        // is what lint flags. The wrapper then sizes itself to its content.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.UNSPECIFIED);
        qrCodeWrapper.measure(widthSpec, heightSpec);
        int width = qrCodeWrapper.getMeasuredWidth();
        int height = qrCodeWrapper.getMeasuredHeight();

        String path;
        try {
            // A bitmap of the measured size receives the wrapper's drawing. ARGB_8888 uses four
            // bytes per pixel, so a 600 x 800 wrapper needs about 1.9 MB, which is why
            // OutOfMemoryError is caught.
            final Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            qrCodeWrapper.draw(canvas);

            // The same file name in the private picture directory is used for every share, saved
            // at 0.8 JPEG quality.
            path = PictureStorage2.getPrivatePicDirectory(this) + File.separator + "QRCodeExample.jpg";
            BitmapFiles.save(b, path, 0.8f);
        } catch (OutOfMemoryError ooe) {
            MemoryAnalyzer.handleOutOfMemory(ooe, getClass().getSimpleName());
            return;
        } catch (Exception e) {
            Toast.makeText(this, failedToShareMessageRes, Toast.LENGTH_LONG).show();
            return;
        }
        // The private file is exposed to the receiving app through ExternalFileProvider's URI
        // rather than as a raw file path.
        Uri externalUri = ExternalFileProvider.toUri(this, path);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, externalUri);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.qr_code_mine_share_message_title));
        if (!TextUtils.isEmpty(qrContent)) {
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.qr_code_mine_share_message_body, qrContent));
        }
        startActivity(Intent.createChooser(intent, getString(R.string.qr_code_share_menu_title)));

        String accountId = ProfileManager.getInstance().getAccountId();
        FeedbackLogger.PostUserType userType = FeedbackLogger.PostUserType.UT_TANGO;
        // Logged as soon as the chooser starts, whether or not the user completes the share.
        AppServices.getInstance().getCoreLogger().logQRShared(accountId, userType, "android_unknown", true);
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        // Used by back, by the error dialog and by the scanner button in popping mode.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
        // 1 is the request code used when opening the scanner
        if (requestCode == 1) {

            // Logs a reader tap whenever the scanner returns, regardless of resultCode or data.
            String accountId = ProfileManager.getInstance().getAccountId();
            FeedbackLogger.PostUserType userType = FeedbackLogger.PostUserType.UT_TANGO;
            FeedbackLogger.QRCodeSourceType sourceType = FeedbackLogger.QRCodeSourceType.QRS_READER;
            AppServices.getInstance().getCoreLogger().logTapQRCode(accountId, userType, sourceType);
        }
    }

    /**
     * In popping mode, closing hands control back to the caller. Otherwise the scanner is opened
     * for result with request code 1, which onActivityResultSafe watches for.
     */
    private View.OnClickListener scannerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (goToScannerOnStart) {
                close();
            } else {
                QrCodeScannerActivity.startQrScanForResult(QrCodeActivity.this,
                    true,
                    true,
                    FeedbackLogger.QRCodeSourceType.QRS_QRCODE,
                    1);
            }
        }
    };

    private void showContactMeDialog() {
        // Nothing to ask when contact is already allowed.
        if (canContactMe()) {
            return;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View contentView = LayoutInflater.from(this).inflate(R.layout.qr_code_blocking_dialog, null);
        final CheckBox checkBox = (CheckBox) contentView.findViewById(R.id.checkbox);

        builder.setView(contentView);
        // Every way the dialog closes ends here, including cancel and the success path below.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener(){
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Leave the screen if the user still can't be contacted.
                if (!canContactMe()) {
                    finish();
                }
            }
        });

        final AlertDialog dialog = builder.create();
        // The whole row toggles the checkbox, which in turn fires the listener below.
        contentView.findViewById(R.id.checkbox_container).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                checkBox.setChecked(!checkBox.isChecked());
            }
        });
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only ticking sends a request. Unticking returns at once, including the reset
                // after a failed request.
                if (!checkBox.isChecked()) {
                    return;
                }
                // Indeterminate and not cancelable, so the user waits for the request's outcome
                // event.
                final ProgressDialog progressDialog = ProgressDialog.show(buttonView.getContext(),
                    null,
                    buttonView.getContext().getString(R.string.loading_text),
                    true,
                    false);
                // On either outcome event, if the screen is still up, the progress is hidden. The
                // dialog then closes if contact is now allowed; otherwise the box is unticked so
                // the user may retry. The task is unregistered in every case.
                contactMeTask = new SetContactMeTask(new SetContactMeTask.OnEventCallback() {
                    @Override
                    public void onEvent() {
                        if (!isFinishing()) {
                            progressDialog.dismiss();
                            if (canContactMe()) {
                                dialog.dismiss();
                            } else {
                                checkBox.setChecked(false);
                            }
                        }
                        cancelContactMeTask();
                    }
                });

                // Registered before the request is sent, so the success or failure event finds a
                // listener already in place.
                contactMeTask.register();
                // isChecked is always true here, because unticked changes returned earlier.
                AppServices.getInstance().getUserInfoService().setCanContactMeImmediately(checkBox.isChecked());
            }
        });

        dialog.show();
    }


    /**
     * Reads the current contact permission from the user info service. It is static because it
     * uses no activity state.
     */
    private static boolean canContactMe() {
        return AppServices.getInstance().getUserInfoService().getCanContactMe();
    }

    /**
     * A second call does nothing, because the field is cleared after unregistering.
     */
    private void cancelContactMeTask() {
        if (contactMeTask != null) {
            contactMeTask.unregisterListener();
            contactMeTask = null;
        }
    }

    /**
     * One handler per activity, passed to each image load.
     */
    private final ImageLoadHandler imageLoadHandler = new ImageLoadHandler(this);

    /**
     * Holds the activity weakly, so a load still running after the screen is gone does not keep it
     * in memory. Results for a collected activity are dropped.
     */
    private static class ImageLoadHandler implements SmartImageView.LoadResultHandler {
        private final WeakReference<QrCodeActivity> m_weakSelf;

        public ImageLoadHandler(QrCodeActivity self) {
            m_weakSelf = new WeakReference<QrCodeActivity>(self);
        }

        @Override
        public void onIntermediateImageLoaded() {
        }

        @Override
        public void onFinalImageLoaded() {
            QrCodeActivity self = m_weakSelf.get();
            if (self == null) {
                return;
            }

            self.onQrLoadFinished(true);
        }

        @Override
        public void onImageLoadingFailed() {
            QrCodeActivity self = m_weakSelf.get();
            if (self == null) {
                return;
            }

            self.onQrLoadFinished(false);
        }

        @Override
        public void onImageLoadingCancelled() {
        }
    }

    /**
     * createSource subscribes to both the failure and success signals of the contact-me request.
     * onEvent forwards to the activity's callback, which checks getCanContactMe to tell the two
     * outcomes apart.
     */
    private static class SetContactMeTask extends LifecycleEventListener {
        interface OnEventCallback {
            public void onEvent();
        }

        // Held strongly, as the activity holds only this task; onDestroy unregisters it.
        private final OnEventCallback callback;
        public SetContactMeTask(OnEventCallback callback) {
            this.callback = callback;
        }

        @Override
        protected EventSource createSource() {
            UserInfoService userInfoService = AppServices.getInstance().getUserInfoService();

            return new EventCallback(userInfoService,
                userInfoService.OnSetCanContactMeImmediatelyFailed(),
                userInfoService.OnSetCanContactMeImmediatelySuccess());
        }

        @Override
        public void onEvent() {
            callback.onEvent();
        }
    }
}
