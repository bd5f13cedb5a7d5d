/*
 * Records a short video with the device camera, then hands it to a preview screen or, when the
 * caller supplied an output path, returns it straight to the caller. onCreate picks the camera and
 * builds the layout, and onResume starts a PrepareCameraThread that opens the camera and starts
 * the preview off the UI thread. That thread reports back through MessageHandler, which hides the
 * spinner and enables the record button. A record click runs startRecording and
 * initializeRecorder; a second click, the max-duration info callback or a recorder error ends the
 * recording through stopRecordingCore, followed by launchPreview or a restarted preview. The
 * camera, recorder, surface holder and the m_recording, m_stopping and m_pause_received flags are
 * shared by all these paths, and onPause tears them down in a fixed order.
 */
package com.prisatro.app.screens.videomail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TouchDelegate;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.VideoCapture.CameraWrapper;
import com.prisatro.VideoCapture.VideoCaptureRaw;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.screens.videomail.orientation.RecordHelper;
import com.prisatro.app.widget.RotateButton;
import com.prisatro.app.widget.VideoPreviewLayout;
import com.prisatro.call_base.BaseFragmentActivity;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.util.OrientationUtils;
import com.prisatro.call_base.widget.Timer;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.util.AudioManagerHelper;
import com.prisatro.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own listener for recorder errors and info, surface lifecycle, button clicks,
 * preview size changes and duration timer ticks, so all of these callbacks work on the same
 * fields.
 */
@Breadcrumb(location = UILocation.BC_RECORD_VIDEO_MAIL)
public class RecordVideomailActivity extends BaseFragmentActivity implements 
        MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener, SurfaceHolder.Callback, View.OnClickListener,
        VideoPreviewLayout.SizeChangedListener, Timer.TimerCallback {
    private static final String LOG_TAG = "Tango.RecordVideomailActivity";

    /**
     * Request code for the preview activity started in launchPreview; onActivityResultSafe handles
     * only results that carry this code.
     */
    private static final int RESULT_EDIT_PHOTO = 1;

    /**
     * Evaluated once from Build.MODEL. When true, loadCamcorderProfile loads a CamcorderProfile
     * and initializeRecorder configures the recorder with setProfile. Otherwise no profile is
     * loaded and format, encoders, size and frame rate are set one by one.
     */
    private static final boolean PAUSE_RESUME_ENABLED = !Build.MODEL.equals("LG-MS910");

    /**
     * Static, so its value is shared by every instance of the activity; onTick reads it to decide
     * whether the warning shows between m_warning_start_time and m_warning_mid_time.
     */
    private static boolean s_durationWarningShown = false;

    /**
     * Device orientation rounded to 0, 90, 180 or 270 by OrientationListener, or -1
     * (ORIENTATION_UNKNOWN) until a reading arrives; initializeRecorder computes a rotation hint
     * only when it is known.
     */
    private int m_orientation = -1;
    /**
     * m_orientation plus the screen rotation; rotates the switch camera icon and the duration
     * timer.
     */
    private int m_ui_rotation = 0;

    // UI specific members
    private CameraWrapper m_camera;
    /**
     * Cached camera parameters, reread after a fresh open and after configureCameraParameters; the
     * reconnect branch of openCamera writes them back to the camera.
     */
    private Camera.Parameters m_camera_parameters;
    /**
     * Non-null only between initializeRecorder and releaseRecorder.
     */
    private MediaRecorder m_media_recorder;
    private SurfaceView m_preview_surface;
    private VideoPreviewLayout m_preview_frame;
    private FrameLayout m_preview_alert;
    private TextView m_alert_message;
    private ImageButton m_cancel_btn;
    private Drawable m_record_light_on_drawable;
    private Drawable m_record_light_off_drawable;
    private View m_record_btn;
    private RotateButton m_switch_camera_btn;
    private Timer m_duration_timer;
    private OrientationListener m_orientation_listener;
 
    private int m_layout_orientation;

    /**
     * Warning thresholds in milliseconds for onTick; set only when the max duration exceeds 10 000
     * ms.
     */
    private int m_warning_start_time;
    private int m_warning_mid_time;
    private int m_warning_end_time;
    /**
     * Time of the last accepted switch or record click; starts at 0, so the first click is always
     * accepted by the throttles.
     */
    private long m_last_camera_switch_time = 0;
    private long m_last_record_time = 0;
    private String m_conversation_id;

    /**
     * Non-null from startPrepareCamera until stopPrepareCameraThread2 joins and clears it; while
     * it is set, onResume and startPrepareCamera start no second thread.
     */
    private PrepareCameraThread m_prepare_camera_thread;

    private View  m_progress_view;

    // Data to aid in recording a video
    private SurfaceHolder m_surface_holder = null;

    /**
     * Path of the current recording, set by createOutputFile and cleared by deleteRecordedFile; in
     * skip-send mode it equals m_output_path.
     */
    private String m_filename_path;
    private String m_thumbnail_filename_path;

    /**
     * Set in handleRecordingFinished: false when the recording was shorter than one rounded
     * second.
     */
    private boolean m_valid_recording = false;
    /**
     * True from onPause until the next onResume; surfaceChanged and switchCamera return early
     * while it is set, so the camera is not reopened in the background.
     */
    private boolean m_pause_received = false;
    /**
     * Set only after MediaRecorder.start succeeded and cleared when the recorder is stopped; it
     * decides whether a record click starts or finishes a recording.
     */
    private boolean m_recording = false;
    /**
     * True only while stopRecordingCore runs; onClick ignores every click in that window.
     */
    private boolean m_stopping = false;
    /**
     * Cleared by initializeRecorder for each new recording and set by onInfo; passed on to the
     * preview screen.
     */
    private boolean m_max_duration_reached = false;

    // Camera related settings
    private int m_camera_num;
    /**
     * Index by facing (CAMERA_FACING_BACK is 0, CAMERA_FACING_FRONT is 1) into m_camera_ids and
     * m_camera_orientations, not a camera id. openCamera sets it to -1 while no camera is open.
     */
    private int m_camera_selected = 0;
    /**
     * Rotation from initializeRecorder, rounded up to a multiple of 90; sent to the preview screen
     * and to the caller in returnResult.
     */
    private int m_rotation_hint = 0;
    /**
     * Defaults used when the intent has no "max_duration": 60 000 ms, and
     * calculateMaxFileSize(60000) = 60 * 5 184 000 = 311 040 000 bytes.
     */
    private int m_max_duration = 60000;
    private long m_max_filesize = calculateMaxFileSize(60000);
    /**
     * Maps a facing index to the camera id passed to CameraWrapper and CamcorderProfile; filled by
     * the loop in onCreate.
     */
    private int[] m_camera_ids = {0, 0 };
    /**
     * Requested screen orientation for each facing; resetCameraOrientations sets both to 0.
     */
    private int[] m_camera_orientations = {0, 0 };

    // CamcorderProfile
    private CamcorderProfile m_profile;

    /**
     * Frame size, rate, codecs and bitrates shared by the preview setup, the recorder and the
     * dimensions returned to the caller.
     */
    private VideoProfile m_video_settings = new VideoProfile();
    /**
     * Preview rotation in degrees from updateDisplayOrientation; used for setDisplayOrientation
     * and to decide whether the aspect ratio is inverted.
     */
    private int m_display_orientation = 0;

    /**
     * Path from the "output_path" extra; createOutputFile returns it as the recording file in
     * skip-send mode.
     */
    private String m_output_path;
    private boolean m_waiting_for_result = false;
    /**
     * Replaced rather than reused in updateCancelButton, because a java.util.Timer cannot schedule
     * tasks once it has been cancelled.
     */
    private java.util.Timer m_short_max_duration_reset_timer = new java.util.Timer();
    /**
     * True when the max duration is 10 000 ms or less; onTick then shows the countdown warning on
     * every tick.
     */
    private boolean m_is_short_max_duration = false;

    /**
     * Whole seconds recorded, set before launchPreview; it survives recreation through
     * onSaveInstanceState.
     */
    private int m_video_duration;

    // If a started intent just for taking the video, this will return the URI of the video.
    private boolean m_skip_send = false;

    /**
     * Passed to AudioManagerHelper when audio focus is gained and released; focus changes are not
     * acted on.
     */
    private AudioManager.OnAudioFocusChangeListener m_onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    /**
     * Created while the activity is constructed on the main thread, so its messages run there; the
     * worker threads use it to get back to the UI.
     */
    private final Handler m_handler = new MessageHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(LOG_TAG, "onCreate()");
        // The window feature must be requested before any content is set, which happens later in
        // applyLayoutOrientation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().getAttributes().screenBrightness = 0.7f;
        super.onCreate(savedInstanceState);
        boolean maxDurationFound = false;
        Intent intent = getIntent();

        // The "output_path" extra, which createIntent sets, turns on skip-send mode: the video
        // goes to that path and is returned with setResult instead of being sent to a
        // conversation.
        if (intent != null && intent.hasExtra("output_path")) {
            m_output_path = intent.getStringExtra("output_path");
            m_skip_send = true;
        } else {
            m_conversation_id = intent.getStringExtra("conversationId");
        }

        // A passed duration replaces both limits; for example 30 000 ms gives a max file size of
        // 30 * 5 184 000 = 155 520 000 bytes.
        if (intent != null && intent.hasExtra("max_duration")) {
            m_max_duration = intent.getIntExtra("max_duration", 60000);
            m_max_filesize = calculateMaxFileSize(m_max_duration);
            maxDurationFound = true;
        }

        // For these two model strings only index 0 is used and CameraWrapper is not queried.
        boolean is_650 = (Build.MANUFACTURER.equalsIgnoreCase("samsung") &&
                   (Build.MODEL.equals("SHW-M110S") || Build.MODEL.equals("SAMSUNG-SGH-I997")));
        if (is_650)
        {
            m_camera_num = 1;
            m_camera_selected = 0;
        }
        else
        {
            m_camera_num = CameraWrapper.getNumberOfCameras();
            CameraWrapper.CameraInfo cameraInfo = new CameraWrapper.CameraInfo();

            int last_camera_facing = VideomailPreferences.getLastCameraFacing(this);

            // The loop maps each facing to a camera id, and the last camera seen with a facing
            // wins. The selection follows the facing stored in VideomailPreferences when a camera
            // has it; otherwise it stays 0.
            for (int i = 0; i < m_camera_num; i++) {
                CameraWrapper.getCameraInfo(i, cameraInfo);

                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    m_camera_ids[Camera.CameraInfo.CAMERA_FACING_FRONT] = i;
                } else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    m_camera_ids[Camera.CameraInfo.CAMERA_FACING_BACK] = i;
                }

                if (cameraInfo.facing == last_camera_facing) {
                    m_camera_selected = last_camera_facing;
                }
            }
        }

        // m_camera_ids holds only two entries, so the count is capped to match.
        if (m_camera_num > 2) {
        	m_camera_num = 2;
        }

        // Keep m_camera_selected within the available range.
        m_camera_selected = Math.max(0, Math.min(m_camera_selected, m_camera_num));

        Log.d(LOG_TAG, "Number of cameras: " + m_camera_num + ", selected: " + m_camera_selected);

        // The profile and preview size must be chosen before the layout is set and the aspect
        // ratio computed. setContentView, called inside applyLayoutOrientation, must run before
        // any findViewById.
        loadCamcorderProfile();
        resetCameraOrientations();
        applyLayoutOrientation();

        m_preview_frame = (VideoPreviewLayout) findViewById(R.id.frame_layout);
        m_preview_frame.setOnSizeChangedListener(this);

        // Binds the fields to the views of the layout that was just set.
        initViews();
        updatePreviewAspectRatio();

        if (m_camera_num > 1) {
            m_switch_camera_btn.setVisibility(View.VISIBLE);
        } else {
            m_switch_camera_btn.setVisibility(View.GONE);
        }

        if (!maxDurationFound) {
            Log.e(LOG_TAG, "Max recording duration MISSING or INVALID, check state machine. Default value will be used: " + m_max_duration);
        }

        // The timer counts up to the max duration and calls onTick from the start onward.
        m_duration_timer.setMaxTimerDuration(m_max_duration);
        m_duration_timer.setStartCallbackAt(0);

        // Example: 60 000 ms gives warnings from 30 000 to 35 000 and from 55 000 on; 10 000 ms or
        // less skips the thresholds and warns throughout.
        if (m_max_duration <= 10 * 1000) {
            m_is_short_max_duration = true;
        } else {
            m_warning_start_time = m_max_duration / 2;
            m_warning_mid_time = m_warning_start_time + 5 * 1000;
            m_warning_end_time = m_max_duration - 5 * 1000;
        }

        // Created here, enabled in onResume and disabled in onPause, so orientation readings
        // arrive only while the activity is resumed.
        m_orientation_listener = new OrientationListener(this);
    }

    /**
     * Binds the fields to the current layout's views and wires their listeners. switchCamera calls
     * it again after replacing the layout, so the fields always point at the visible views. The
     * record button stays disabled until MSG_HIDE_PROGRESS_VIEW reports a running preview.
     */
    private void initViews() {
        m_preview_surface = (SurfaceView) findViewById(R.id.camera_preview);
        m_record_btn = findViewById(R.id.btnRecord);
        m_cancel_btn = (ImageButton) findViewById(R.id.btnCancel);
        m_switch_camera_btn = (RotateButton) findViewById(R.id.switch_camera);
        m_duration_timer = (Timer) findViewById(R.id.countdown_timer);
        m_preview_alert = (FrameLayout) findViewById(R.id.alert_notification);
        m_alert_message = (TextView) findViewById(R.id.alert_message);
        m_progress_view = findViewById(R.id.progressView);

        m_record_btn.setEnabled(false);

        m_record_btn.setOnClickListener(this);
        m_cancel_btn.setOnClickListener(this);
        m_switch_camera_btn.setOnClickListener(this);

        m_duration_timer.setTimerCallback(this);

        View btnParent = (View) m_record_btn.getParent();
        // The hit rect is only valid after layout, hence the post. The touch area grows 20 px on
        // the left and right and 5 px at the top and bottom; a 100x60 button becomes 140x70.
        btnParent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();

                m_record_btn.getHitRect(rect);
                rect.right += 20;
                rect.left -= 20;
                rect.bottom += 5;
                rect.top -= 5;

                ((View) m_record_btn.getParent()).setTouchDelegate(new TouchDelegate(rect, m_record_btn));
            }
        });
    }

    @Override
    protected void onResume() {
        Log.d(LOG_TAG, "onResume()");
        super.onResume();
        // The surface callback is added on every resume and removed in onPause, so surfaceChanged
        // arrives only while the activity is resumed.
        if (m_preview_surface != null) {
            SurfaceHolder holder = m_preview_surface.getHolder();
            holder.addCallback(this);

            // deprecated setting, but required on Android versions prior to 3.0
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

       // Cleared before the camera is prepared, so surfaceChanged and switchCamera act again.
       m_pause_received = false;

       m_orientation_listener.enable();

        // Profile, preview size and aspect ratio are reloaded because switchCamera may have
        // changed the selected camera.
        loadCamcorderProfile();
        updatePreviewAspectRatio();

        // A prepare is started only when none is pending. If starting fails, the method returns
        // before setRecordVideoMailState(true) and before the screen is kept on.
        if (m_prepare_camera_thread == null) {
            if (!prepareCamera2()) {
                Log.w(LOG_TAG, "onResume(): failed with preparing camera");
                return;
            }
        }

        // notify TC
        AppServices.getInstance().getTCService().setRecordVideoMailState(true);

        // Keeps the screen on for 2 minutes; onUserInteraction restarts this countdown while not
        // recording.
        keepScreenOnWithTimeout();
    }

    @Override
    protected void onPause() {
        Log.d(LOG_TAG, "onPause()");
        super.onPause();

        // notify TC
        AppServices.getInstance().getTCService().setRecordVideoMailState(false);

        m_pause_received = true;

        // A running recording is stopped without restarting the preview, and its data is not kept.
        if (m_recording) {
            // Stop recording and discard the data.
            stopRecordingCore(false);
        }

        // Teardown order: the callback is removed, then the prepare thread is joined, so the
        // worker has finished before closeCamera releases the camera.
        if (m_preview_surface != null) {
            m_preview_surface.getHolder().removeCallback(this);
        }

        // make sure the camera thread stops
        stopPrepareCameraThread2();
        // onResume() prepares the camera again, so a pending retry is dropped here.
        m_handler.removeMessages(MessageHandler.MSG_PREPARE_CAMERA2);
        disableScreenKeepOn();

        closeCamera();

        // Stops orientation readings until onResume enables the listener again.
        m_orientation_listener.disable();
    }

    @Override
    protected void onDestroy() {
        Log.d(LOG_TAG, "onDestroy()");
        super.onDestroy();

        // Drops pending delayed messages so none runs against a destroyed activity.
        m_handler.removeMessages(MessageHandler.MSG_DISABLE_KEEP_SCREEN_ON);
        m_handler.removeMessages(MessageHandler.MSG_PREPARE_CAMERA2);
        m_handler.removeMessages(MessageHandler.MSG_ENABLE_CAMERA_CONTROLS);
        m_handler.removeMessages(MessageHandler.MSG_RESUME_KEEP_SCREEN_ON);
    }

    @Override
    public void onBackPressed() {
        // Stops any recording, then deletes the file at m_filename_path before leaving; in
        // skip-send mode that is the caller's output path.
        if (m_recording) {
            stopRecordingCore(false);
        }

        // discard the data.
        deleteRecordedFile();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // During a recording keepScreenOn holds the screen without a timeout, so a touch restarts
        // the timeout only when not recording.
        if (!m_recording) {
            keepScreenOnWithTimeout();
        }
    }

    /**
     * Both entries become 0, which equals ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so
     * applyLayoutOrientation requests landscape for either camera.
     */
    private void resetCameraOrientations() {
        m_camera_orientations[0] = 0;
        m_camera_orientations[1] = 0;
    }

    private void applyLayoutOrientation() {
        setLayoutOrientation(m_camera_orientations[m_camera_selected]);
    }

    private boolean supportsRotatedLayout() {
        return true;
    }

    /**
     * Requests the orientation and replaces the content view. Landscape selects videomail_record
     * with the rotated light drawables, because supportsRotatedLayout always returns true. Any
     * other value selects the portrait layout. Replacing the content view discards the earlier
     * views, so callers must bind their fields again.
     */
    private void setLayoutOrientation(int cameraOrientation) {
        Log.v(LOG_TAG, "New layout orientation: " + cameraOrientation);

        // Requested only when different, so an unchanged orientation triggers no new request.
        if (cameraOrientation != getRequestedOrientation())
        {
            setRequestedOrientation(cameraOrientation);
        }

        int resourceId = 0;
        boolean isSwitchCameraHoldsUntilZero = false;

        if (cameraOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            if (supportsRotatedLayout()) {
                resourceId = R.layout.videomail_record;

                m_record_light_on_drawable = getResources().getDrawable(R.drawable.bt_record_light_on_rotated);
                m_record_light_off_drawable = getResources().getDrawable(R.drawable.bt_record_light_off_rotated);
            } else {
                resourceId = R.layout.videomail_record_landscape_natural;

                m_record_light_on_drawable = getResources().getDrawable(R.drawable.bt_record_light_on);
                m_record_light_off_drawable = getResources().getDrawable(R.drawable.bt_record_light_off);

                isSwitchCameraHoldsUntilZero = true;
            }
        } else {
            resourceId = R.layout.videomail_record_portrait;

            m_record_light_on_drawable = getResources().getDrawable(R.drawable.bt_record_light_on);
            m_record_light_off_drawable = getResources().getDrawable(R.drawable.bt_record_light_off);
        }

        setContentView(resourceId);

        // The natural landscape layout shows the switch camera icon with a reduced rotation.
        RotateButton switchCamera = (RotateButton) findViewById(R.id.switch_camera);
        // Must come after setContentView, since the button belongs to the new layout.
        switchCamera.setHoldUntilZero(isSwitchCameraHoldsUntilZero);

        m_layout_orientation = cameraOrientation;
    }

    /**
     * The ratio is width over height, inverted when the preview is rotated by 90 or 270 degrees.
     * Example: 320x240 gives 1.333 at 0 degrees and 0.75 at 90 degrees. Without a frame size it
     * falls back to 4:3 or 3:4.
     */
    private void updatePreviewAspectRatio() {
        updateDisplayOrientation();
        if (m_video_settings.videoFrameWidth == 0 || m_video_settings.videoFrameHeight == 0) {
            m_preview_frame.setAspectRatio((m_display_orientation % 180 == 0) ? 4.0 / 3 : 3.0 / 4);
        } else {
            m_preview_frame.setAspectRatio((m_display_orientation % 180 == 0) ?
                                           (double)m_video_settings.videoFrameWidth / m_video_settings.videoFrameHeight :
                                           (double)m_video_settings.videoFrameHeight / m_video_settings.videoFrameWidth);
        }
    }

    private void startPrepareCamera() {
        Log.d(LOG_TAG, "prepareCamera(): opening camera and start preview");

        // At most one prepare thread runs. The field is cleared only by stopPrepareCameraThread2,
        // so a call while a thread is still set does nothing.
        if (m_prepare_camera_thread == null) {
            m_prepare_camera_thread = new PrepareCameraThread();
            m_prepare_camera_thread.start();
        }
    }

    /**
     * Hides the preview surface, shows the spinner and disables recording; MSG_HIDE_PROGRESS_VIEW
     * undoes all three once the preview runs. Returns false only if starting the thread throws;
     * camera errors inside the thread are handled by the thread.
     */
    private boolean prepareCamera2() {
        if (m_preview_surface.getVisibility() == View.VISIBLE) {
            m_preview_surface.setVisibility(View.INVISIBLE);
        }

        //show spinner
        m_progress_view.setVisibility(View.VISIBLE);
        //disable record button
        m_record_btn.setEnabled(false);

        try {
            startPrepareCamera();
        }
        catch (Exception e) {
            Log.w(LOG_TAG, "prepareCamera() failed: " + e);
            return false;
        }
        return true;
    }

    /**
     * Stops and restarts the preview on a short-lived thread. Success sends
     * MSG_HIDE_PROGRESS_VIEW; any failure schedules a full prepare 2 s later.
     */
    private void restartPreview2() {
        //show spinner
        m_progress_view.setVisibility(View.VISIBLE);
        //disable record button
        m_record_btn.setEnabled(false);

        Thread tmpThread2 = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    m_camera.stopPreview();
                    m_camera.startPreview();

                    m_handler.sendEmptyMessage(MessageHandler.MSG_HIDE_PROGRESS_VIEW);
                } catch (Exception e) {
                    Log.w(LOG_TAG, "restartPreview(): " + e);
                    m_handler.sendEmptyMessageDelayed(MessageHandler.MSG_PREPARE_CAMERA2, 2000);
                }
            }
        });

        tmpThread2.start();
    }

    /**
     * Runs on the prepare thread and has three cases. If a different camera is open, it is
     * released and the requested one is opened by id. If none is open, the requested one is
     * opened. If the same camera is open, it is reconnected and the 320x240 recording-size keys
     * are written again. Open failures, including a null device, become VideomailException, which
     * the thread's catch turns into a retry.
     */
    private void openCamera(int selectedCamera) throws VideomailException {
        if (m_camera != null) {
            if (m_camera_selected != selectedCamera) {
                m_camera.release();

                m_camera = null;
                m_camera_selected = -1; // State of this variable must be consistent with state of m_camera.
            }
        }

        if (m_camera == null) {
            try {
                Log.v(LOG_TAG, "open camera " + m_camera_ids[selectedCamera]);
                m_camera = CameraWrapper.open(m_camera_ids[selectedCamera]);
                if (m_camera == null) {
                    throw new VideomailException(new Throwable("CameraWrapper swallowed our runtime exception and returned a null camera device!"));
                }

                m_camera_selected = selectedCamera; // Change m_camera_selected ONLY IF CameraWrapper.open() succeeds.
            } catch (RuntimeException e) {
                Log.e(LOG_TAG, "fail to connect Camera", e);
                throw new VideomailException(e);
            }

            // Parameters are cached only after a fresh open; the reconnect branch reuses the
            // cached copy.
            m_camera_parameters = m_camera.getParameters();
        } else {
            try {
                m_camera.reconnect();
                Log.d(LOG_TAG, "reconnect camera " + m_camera_ids[selectedCamera]);
            } catch (IOException e) {
                Log.e(LOG_TAG, "reconnect failed");
                throw new VideomailException(e);
            }

            // Reset the recording size after reconnecting
            m_camera_parameters.set("recording-size-width", 320);
            m_camera_parameters.set("recording-size-height", 240);

            m_camera.setParameters(m_camera_parameters);
        }
    }

    /**
     * lock takes the camera back from MediaRecorder, which initializeRecorder unlocked, before the
     * preview is stopped and the camera released. The null check lets onPause, the failure paths
     * and switchCamera all call this without harm.
     */
    private void closeCamera() {
        Log.v(LOG_TAG, "closeCamera");
        if (m_camera == null) {
            Log.d(LOG_TAG, "already stopped.");
            return;
        }

        m_camera.lock();
        releaseCamera();
        m_camera = null;
    }

    /**
     * Callers must ensure m_camera is non-null; only closeCamera calls it, and closeCamera sets
     * the field to null afterward.
     */
    private void releaseCamera() {
        m_camera.stopPreview();
        m_camera.release();
    }

    private void setPreviewDisplay(SurfaceHolder holder) {
        try {
            // Any failure closes the camera and is rethrown as RuntimeException; on the prepare
            // thread this lands in the catch that schedules a retry.
            m_camera.setPreviewDisplay(holder);
        } catch (Throwable ex) {
            closeCamera();
            throw new RuntimeException("setPreviewDisplay failed", ex);
        }
    }

    /**
     * Combines the selected camera's info with the current screen rotation through RecordHelper;
     * the result feeds setDisplayOrientation and updatePreviewAspectRatio.
     */
    private void updateDisplayOrientation() {
        CameraWrapper.CameraInfo cameraInfo = new CameraWrapper.CameraInfo();
        CameraWrapper.getCameraInfo(m_camera_ids[m_camera_selected], cameraInfo);

        m_display_orientation = RecordHelper.getPreviewRotation(cameraInfo, OrientationUtils.getScreenRotation(this));

        Log.v(LOG_TAG, "set display orientation:" + m_display_orientation);
    }

    /**
     * Reads fresh parameters, applies the preview size, clamps the frame rate and sets white
     * balance, focus and per-model overrides. It then writes them back and rereads what the camera
     * accepted. The prepare thread calls it after setDisplayOrientation and before startPreview.
     */
    private void configureCameraParameters() {
        m_camera_parameters = m_camera.getParameters();

        m_camera_parameters.setPreviewSize(m_video_settings.videoFrameWidth, m_video_settings.videoFrameHeight);

        Log.d(LOG_TAG, "calling initFpsRange() with " + m_video_settings.videoFrameRate);
        // Both bounds are divided by 1000 before comparing. With bounds of 15000 and 30000, a
        // requested 60 becomes 30 and a requested 10 becomes 15; anything in between is kept.
        List<Integer> rates = VideoCaptureRaw.initFPSRange(m_camera_parameters, m_video_settings.videoFrameRate, m_video_settings.videoFrameRate);
        if (!rates.isEmpty() && rates.size() == 2) {
            int usingFrameRate = m_video_settings.videoFrameRate;
            if (usingFrameRate < rates.get(0) / 1000)
            {
                usingFrameRate = rates.get(0) / 1000;
            }
            else if (usingFrameRate > rates.get(1) / 1000)
            {
                usingFrameRate = rates.get(1) / 1000;
            }
            m_video_settings.videoFrameRate = usingFrameRate;
            Log.d(LOG_TAG, "initFpsRange use fps=" + m_video_settings.videoFrameRate);
        }
        m_camera_parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);

        // For these model strings the recording-size keys are set to 320x240.
        if (Build.MANUFACTURER.equalsIgnoreCase("samsung") &&
            (Build.MODEL.equals("SHW-M110S")
            || Build.MODEL.equals("SPH-P100")
            || Build.MODEL.equals("SAMSUNG-SGH-I897")
            || Build.MODEL.startsWith("GT-I9000"))) {
            m_camera_parameters.set("recording-size-width", 320);
            m_camera_parameters.set("recording-size-height", 240);
        }

        // These overrides change m_video_settings after setPreviewSize was already called above,
        // so they reach the recorder and the result dimensions but not this preview size.
        if (Build.MANUFACTURER.equalsIgnoreCase("sony ericsson") &&
            Build.MODEL.equals("LT26i")) {
            m_video_settings.videoFrameWidth = 640;
            m_video_settings.videoFrameHeight = 480;
            m_video_settings.videoFrameRate = 15;
        }

        if (Build.MODEL.equals("C6603") || Build.MODEL.equals("C6916"))
        {
           m_video_settings.videoFrameWidth = 640;
           m_video_settings.videoFrameHeight = 480;
           m_video_settings.videoFrameRate = 15;
        }

        // Prefer continuous video focus, otherwise auto focus
        List<String> fModes = m_camera_parameters.getSupportedFocusModes();
        if (fModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            m_camera_parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        } else if (fModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            m_camera_parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }

        if (Build.MANUFACTURER.equalsIgnoreCase("lge") &&
            Build.MODEL.startsWith("VS910 4G")) {
            m_camera_parameters.setPictureSize(1280, 960);
        }

        try {
            // A rejected set is only logged, so the preview still starts; the reread below then
            // holds the camera's actual settings.
            m_camera.setParameters(m_camera_parameters);
        } catch (Exception e) {
            Log.e(LOG_TAG, "failed to setCameraParameters in RecordVideoMailActivity");
            e.printStackTrace();
        }

        m_camera_parameters = m_camera.getParameters();
    }

    /**
     * Baseline: MPEG-4 with AAC and H.264, 320x240 at 30 fps, 32 kbit/s audio and 500 kbit/s
     * video. selectPreviewSize calls it after loadCamcorderProfile applied the profile, so these
     * fields override the profile's values. Audio channels, sample rate, duration and quality keep
     * the profile's values.
     */
    private void setDefaultVideoSettings() {
        m_video_settings.fileFormat = MediaRecorder.OutputFormat.MPEG_4;
        m_video_settings.audioBitRate = 32000;
        m_video_settings.videoBitRate = 500000;
        m_video_settings.audioCodec = MediaRecorder.AudioEncoder.AAC;
        m_video_settings.videoCodec = MediaRecorder.VideoEncoder.H264;
        m_video_settings.videoFrameRate = 30;
        m_video_settings.videoFrameWidth = 320;
        m_video_settings.videoFrameHeight = 240;
    }

    /**
     * Resets to defaults, then picks the largest landscape preview size within the file size
     * budget and lets RecordHelper.applyDeviceProfile adjust the result. With no open camera only
     * the defaults are set and the method returns before the device profile step.
     */
    private void selectPreviewSize() {

        setDefaultVideoSettings();

        if (m_camera == null) {
            return;
        }

        // Now, try to determine the 'best' preview size for this device.
        List<Camera.Size> sizes = m_camera.getParameters().getSupportedPreviewSizes();
        if (sizes != null) {
            //sort in ascending order
            Collections.sort(sizes, new SizeComparator());

            for (Camera.Size s : sizes) {
                // The budget test reduces to width * height <= 172 800 whenever at least one whole
                // second is allowed. For example 480x320 (153 600) fits, but 640x480 (307 200)
                // does not.
                long estimatedFileSize = (long) s.width * s.height * 30 * (m_max_duration / 1000);

                // Sizes are sorted by area, so the last size kept is the largest that fits. The
                // loop stops at the first size that is portrait or over budget, even if a later
                // size would fit.
                if (s.width >= s.height && estimatedFileSize <= m_max_filesize) {
                    m_video_settings.videoFrameWidth = s.width;
                    m_video_settings.videoFrameHeight = s.height;
                } else {
                    break;
                }
            }
        } else {
            Log.w(LOG_TAG, "Device does not have any valid supported preview sizes. Defaulting to width=" + m_video_settings.videoFrameWidth + " height=" + m_video_settings.videoFrameHeight);
        }

        CameraWrapper.CameraInfo camInfo = new CameraWrapper.CameraInfo();
        CameraWrapper.getCameraInfo(m_camera_ids[m_camera_selected], camInfo);

        RecordHelper.applyDeviceProfile(m_video_settings);
    }

    /**
     * Copies every field, so setProfile records with the chosen size and rate rather than the
     * QUALITY_HIGH values. It needs m_profile loaded, which happens only with
     * PAUSE_RESUME_ENABLED; its only caller checks that flag.
     */
    private void copySettingsToProfile() {
        m_profile.audioBitRate = m_video_settings.audioBitRate;
        m_profile.audioChannels = m_video_settings.audioChannels;
        m_profile.audioCodec = m_video_settings.audioCodec;
        m_profile.audioSampleRate = m_video_settings.audioSampleRate;
        m_profile.duration = m_video_settings.duration;
        m_profile.fileFormat = m_video_settings.fileFormat;
        m_profile.quality = m_video_settings.quality;
        m_profile.videoBitRate = m_video_settings.videoBitRate;
        m_profile.videoCodec = m_video_settings.videoCodec;
        m_profile.videoFrameRate = m_video_settings.videoFrameRate;
        m_profile.videoFrameWidth = m_video_settings.videoFrameWidth;
        m_profile.videoFrameHeight = m_video_settings.videoFrameHeight;
    }

    /**
     * Builds and prepares the MediaRecorder in the order the recorder requires: camera, sources,
     * format and encoders (or the profile), limits, output file, preview surface, orientation
     * hint, then prepare. It returns without a recorder when the camera or the surface is missing;
     * startRecording checks for that afterwards.
     */
    private void initializeRecorder() {
        Log.v(LOG_TAG, "initializeRecorder");
        if (m_camera == null) {
            return;
        }

        if (m_surface_holder == null) {
            // The UI has not initialized yet. The recorder will be
            // initialized when the UI initialization is finished.
            Log.v(LOG_TAG, "Surface holder is null. Wait for surface change");
            return;
        }

        m_max_duration_reached = false;

        // For these model strings the preview is stopped before the recorder takes the camera.
        if (Build.MANUFACTURER.equalsIgnoreCase("Samsung")
                && (Build.MODEL.equalsIgnoreCase("GT-I9000")
                        || Build.MODEL.startsWith("SCH-I800")
                        || Build.MODEL.startsWith("SPH-D700")
                        || Build.MODEL.equals("SAMSUNG-SGH-I997")
                        || Build.MODEL.startsWith("SCH-I405"))) {
            m_camera.stopPreview();
        }

        m_media_recorder = new MediaRecorder();

        // unlock must precede setCamera so the recorder can use the camera; releaseRecorder and
        // closeCamera lock it again.
        m_camera.unlock();
        m_media_recorder.setCamera(m_camera.getCamera());

        // SHARP devices record from the MIC source; every other device uses CAMCORDER.
        if (Build.MANUFACTURER.equalsIgnoreCase("SHARP")) {
            m_media_recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        } else {
            m_media_recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        }
        m_media_recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        if (PAUSE_RESUME_ENABLED) {
            copySettingsToProfile();
            m_media_recorder.setProfile(m_profile);
        } else {
            // custom profile
            m_media_recorder.setOutputFormat(m_video_settings.fileFormat);
            m_media_recorder.setAudioEncoder(m_video_settings.audioCodec);
            m_media_recorder.setVideoEncoder(m_video_settings.videoCodec);
            m_media_recorder.setVideoSize(m_video_settings.videoFrameWidth, m_video_settings.videoFrameHeight);
            m_media_recorder.setVideoFrameRate(m_video_settings.videoFrameRate);
        }
        // Reaching this limit makes the recorder call onInfo with
        // MEDIA_RECORDER_INFO_MAX_DURATION_REACHED.
        m_media_recorder.setMaxDuration(m_max_duration);
        // createOutputFile also sets m_filename_path and, outside skip-send mode,
        // m_thumbnail_filename_path.
        m_media_recorder.setOutputFile(createOutputFile());
        m_media_recorder.setPreviewDisplay(m_surface_holder.getSurface());

        // Set the orientation hint for the player
        int rotation = 0;
        if (m_orientation != OrientationEventListener.ORIENTATION_UNKNOWN) {
            CameraWrapper.CameraInfo camInfo = new CameraWrapper.CameraInfo();
            CameraWrapper.getCameraInfo(m_camera_ids[m_camera_selected], camInfo);

            rotation = RecordHelper.computeRecorderRotation(camInfo.orientation, m_orientation, camInfo.facing);
        }

        m_rotation_hint = rotation;

        // Rounds up to the next multiple of 90; for example 100 gives ((100 + 90) / 90) * 90 =
        // 180. Multiples of 90 are left unchanged.
        if (m_rotation_hint % 90 != 0) {
            Log.w(LOG_TAG, "Rotation Hint = " + m_rotation_hint + " is NOT a multiple of 90!!!");
            m_rotation_hint = ((m_rotation_hint + 90) / 90) * 90;
            Log.d(LOG_TAG, "Normalized Rotation Hint to = " + m_rotation_hint);
        }

        boolean tangoProfileRotated = RecordHelper.isRotated();

        boolean setHint = true;
        if (Build.MANUFACTURER.equalsIgnoreCase("Samsung") || tangoProfileRotated) {
            setHint = false;
        }

        if (setHint) {
            Log.d(LOG_TAG, "Orientation Hint: " + rotation);
            m_media_recorder.setOrientationHint(rotation);
        }

        if (!setHint) {
            Log.d(LOG_TAG, "Orientation Hint (for replay): " + rotation);
            m_media_recorder.setOrientationHint(rotation);
        }

        try {
            // On prepare failure the recording state is cleared and the recorder released, which
            // relocks the camera. The exception is rethrown so startRecording shows the error.
            m_media_recorder.prepare();
        } catch (IOException e) {
            Log.e(LOG_TAG, "prepare failed for " + m_filename_path, e);
            m_recording = false;
            updateCancelButton(m_recording);

            releaseRecorder();
            throw new RuntimeException(e);
        }

        // Listeners are attached only after prepare succeeds; stopRecordingCore detaches them
        // before stopping.
        m_media_recorder.setOnErrorListener(this);
        m_media_recorder.setOnInfoListener(this);

        Log.v(LOG_TAG, "MediaRecorder fileFormat: " + m_video_settings.fileFormat + "  quality: " + m_video_settings.quality + "  duration: " + m_video_settings.duration);

        Log.v(LOG_TAG, "MediaRecorder audioCodec: " + m_video_settings.audioCodec + "  audioChannels: " + m_video_settings.audioChannels
            + "  audioSampleRate: " + m_video_settings.audioSampleRate + "  audioBitRate: " + m_video_settings.audioBitRate);

        Log.v(LOG_TAG, "MediaRecorder videoCodec: " + m_video_settings.videoCodec + "  videoFrameSize: " + m_video_settings.videoFrameWidth
            + "x" + m_video_settings.videoFrameHeight + "  videoFrameRate: " + m_video_settings.videoFrameRate + "  videoBitRate: "
            + m_video_settings.videoBitRate);
    }

    /**
     * reset then release, and the field is nulled so later checks see no recorder. Relocking
     * returns the camera to this process for preview restarts and closeCamera. It is harmless when
     * no recorder exists.
     */
    private void releaseRecorder() {
        Log.v(LOG_TAG, "Releasing media recorder.");
        if (m_media_recorder != null) {
            m_media_recorder.reset();
            m_media_recorder.release();
            m_media_recorder = null;
        }

        if (m_camera != null) {
            m_camera.lock();
        }
    }

    /**
     * A failed lookup is only logged and the previous m_profile is kept. The method always ends in
     * selectPreviewSize, so the frame settings are recomputed even when no profile loads.
     */
    private void loadCamcorderProfile() {
        try {
            if (PAUSE_RESUME_ENABLED) {
                // Looked up with the camera id of the selected facing at QUALITY_HIGH.
                m_profile = CamcorderProfile.get(m_camera_ids[m_camera_selected], CamcorderProfile.QUALITY_HIGH);
                m_video_settings.applyCamcorderProfile(m_profile);
            }
        } catch (RuntimeException e) {
            Log.e(LOG_TAG, "CamcorderProfile.get() failed: " + e.getMessage());
        }

        selectPreviewSize();
    }

    private void startRecording() {
        Log.d(LOG_TAG, "startRecording");

        // The switch button is hidden while recording; MSG_ENABLE_CAMERA_CONTROLS or
        // MSG_HIDE_PROGRESS_VIEW shows it again.
        if (m_camera_num > 1) {
            m_switch_camera_btn.setVisibility(View.GONE);
        }

        try {
            // Any exception from setup resets the state and releases the recorder, and the user
            // sees a toast.
            initializeRecorder();
        } catch (Exception e) {
            m_recording = false;
            updateCancelButton(m_recording);
            releaseRecorder();

            Log.e(LOG_TAG, "Failed to initialize media recorder");
            showRecordingError(e);

            return;
        }
        // initializeRecorder returns normally without a recorder when the camera or surface is
        // missing.
        if (m_media_recorder == null) {
            Log.e(LOG_TAG, "Failed to initialize media recorder");
            showRecordingError(null);
            return;
        }

        try {
            // Audio focus is taken before start and released on failure here or in
            // stopRecordingCore.
            AudioManagerHelper.gainAudioFocus(this, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, m_onAudioFocusChangeListener);

            m_media_recorder.start();
        } catch (RuntimeException e) {
            m_recording = false;
            updateCancelButton(m_recording);

            Log.e(LOG_TAG, "Unable to start recording", e);
            releaseRecorder();
            AudioManagerHelper.releaseAudioFocus(this, m_onAudioFocusChangeListener);

            showRecordingError(e);

            return;
        }

        // m_recording becomes true only after start succeeded; the timer uses the current icon
        // rotation.
        m_duration_timer.setOrientation(m_ui_rotation);
        m_duration_timer.start();

        m_recording = true;
        updateCancelButton(m_recording);
        keepScreenOn();
    }

    /**
     * Only logs and shows a toast; callers reset the recording state themselves.
     */
    private void showRecordingError(Exception e) {
        if (e == null) {
            Log.e(LOG_TAG, "handlerRecordingError: Serious error happened during recording.");
        } else {
            Log.e(LOG_TAG, "handlerRecordingError: Serious error happened during recording.", e);
        }
        Toast.makeText(this, R.string.videomail_error_recording, Toast.LENGTH_LONG)
        .show();
    }

    /**
     * The saving variant, used by onError and switchCamera, restarts the preview and re-enables
     * the controls.
     */
    private void stopRecording() {
        stopRecordingCore(true);
    }

    // When bSave is true, the preview is restarted so a new recording can begin.
    private void stopRecordingCore(boolean bSave) {
        // m_stopping blocks onClick for the duration of the call. The recorder is stopped only
        // when recording, but release and focus release always run, so a recorder that was built
        // but not started is cleaned up too. With bSave false neither the preview restart nor the
        // control messages are sent.
        Log.d(LOG_TAG, "stopRecording()");
        m_stopping = true;

        if (m_recording) {
            m_duration_timer.stop();

            // Detached first so no info or error callback arrives while the recorder is stopping.
            m_media_recorder.setOnErrorListener(null);
            m_media_recorder.setOnInfoListener(null);

            try {
                // stop throws RuntimeException when no valid data was captured; the error is
                // logged and teardown continues.
                m_media_recorder.stop();
            } catch (RuntimeException e) {
                Log.e(LOG_TAG, "stopRecording: failed to stop media recorder", e);
            }

            m_recording = false;

            if (bSave) {
                m_handler.sendEmptyMessage(MessageHandler.MSG_RESUME_KEEP_SCREEN_ON);
            }
        }

        releaseRecorder();
        AudioManagerHelper.releaseAudioFocus(this, m_onAudioFocusChangeListener);

        if (bSave) {
            restartPreview2();
            m_handler.sendEmptyMessage(MessageHandler.MSG_ENABLE_CAMERA_CONTROLS);
        }

        m_stopping = false;
        // Re-enables cancel and turns the record light off, whichever way the stop went.
        updateCancelButton(false);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Stores the holder even when paused. It returns early while paused or before the camera
        // is open, and the prepare thread later uses the stored holder. A surface that is still
        // being created gets attached as the display; a surface that changed size gets a preview
        // restart.
        if (holder.getSurface() == null) {
            Log.d(LOG_TAG, "holder.getSurface() == null");
            return;
        }

        m_surface_holder = holder;
        if (m_pause_received) {
             return;
        }

        if (m_camera == null) {
            // the UI may be initialized before the media is ready.
            // Defer to wait for the media becomes ready.
            return;
        }
        if (holder.isCreating()) {
            setPreviewDisplay(holder);
        } else {
            restartPreview2();
        }
    }
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so initializeRecorder never uses a surface that is gone.
        m_surface_holder = null;
    }

    @Override
    public void onClick(View view) {
        // Record toggles recording, cancel discards the file and finishes, and switch moves to the
        // next camera. Record and switch are each throttled to one accepted click per second.
        if (m_stopping) {
            Log.d(LOG_TAG, "Stop in progress, ignoring event.");
            return;
        }

        if (view == m_record_btn) {
            if (isRecordThrottled()) {
                Log.w(LOG_TAG, "Throttling record action...");
                return;
            }

            m_preview_alert.setVisibility(View.GONE);
            if (m_recording) {
                handleRecordingFinished();
            } else {
                // Cancel is disabled before starting; if start fails, updateCancelButton(false)
                // enables it again.
                updateCancelButton(true);
                startRecording();
            }
        } else if (view == m_cancel_btn) {
            m_preview_alert.setVisibility(View.GONE);
            if (m_recording) {
                stopRecordingCore(false);
            }

            deleteRecordedFile();
            finish();
        } else if (view == m_switch_camera_btn) {
            if (isSwitchThrottled()) {
                Log.w(LOG_TAG, "Throttling switch camera action...");
                return;
            }

            // With two cameras the index alternates 0, 1, 0; with one camera it stays 0.
            switchCamera((m_camera_selected + 1) % m_camera_num);

        } 

    }

    /**
     * true disables cancel while a recording runs. false replaces the cancelled java.util.Timer
     * with a new one, turns the light off and enables cancel.
     */
    protected void updateCancelButton(boolean pauseableAction) {
        if (pauseableAction) {
            m_cancel_btn.setEnabled(false);
        } else {
            m_short_max_duration_reset_timer.cancel();
            m_short_max_duration_reset_timer = new java.util.Timer();

            resetRecordButtonLight();

            m_cancel_btn.setEnabled(true);
        }
    }

    /**
     * Passes the file paths, rotation data, duration, limits, conversation id and skip-send flag
     * to the preview screen. The answer comes back through onActivityResultSafe with
     * RESULT_EDIT_PHOTO. timeCreated is in seconds.
     */
    protected void launchPreview() {
        Intent intent = new Intent(this, ViewRecordedVideoActivity.class);

        intent.putExtra("videoFilename", m_filename_path);
        intent.putExtra("videoThumbnailFilename", m_thumbnail_filename_path);
        intent.putExtra("rotateOnServer", RecordHelper.isRotated());
        intent.putExtra("rotationHint", m_rotation_hint);
        intent.putExtra("duration", m_video_duration);
        intent.putExtra("flipped", RecordHelper.isFlipped());

        intent.putExtra("mimeType", "video/mp4");
        intent.putExtra("timeCreated", System.currentTimeMillis() / 1000);
        intent.putExtra("maxDurationReached", m_max_duration_reached);
        intent.putExtra("maxDuration", m_max_duration);
        intent.putExtra("conversationID", m_conversation_id);
        intent.putExtra("skipSend", m_skip_send);

        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);

        m_waiting_for_result = true;

        startActivityForResult(intent, RESULT_EDIT_PHOTO);
    }

    @Override
    protected void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
        if (requestCode == RESULT_EDIT_PHOTO) {
            m_waiting_for_result = false;
            // Code 2 resets the timer and stays ready for a new recording. Code 5 returns the
            // result in skip-send mode. Codes 4 and 5 without skip-send finish, and any other code
            // also finishes.
            switch (resultCode) {
                case 2:
                {
                    // back to recording
                    m_duration_timer.hide();
                    m_duration_timer.reset();
                    m_handler.sendEmptyMessage(MessageHandler.MSG_ENABLE_CAMERA_CONTROLS);
                    m_preview_alert.setVisibility(View.GONE);

                    updateCancelButton(m_recording);
                    break;
                }
                // Without skip-send this case falls through into case 4 and finishes.
                case 5:
                    if (m_skip_send) {
                        returnResult();
                        break;
                    }
                case 4:
                    finish();
                    break;
                default:
                    Log.w(LOG_TAG, "Unexpected result (logic error or previous activity crashed), code: " + resultCode);
                    finish();
            }
        }
    }

    /**
     * Prepares the camera on a worker thread: open, preview size, surface, orientation,
     * parameters, then startPreview. stopRequested is checked only before opening and before the
     * setup, so a running setup is not interrupted. Any failure closes the camera and, unless
     * stopping, schedules MSG_PREPARE_CAMERA2 after 2 s.
     */
    class PrepareCameraThread extends Thread {
        private boolean stopRequested = false;

        PrepareCameraThread() {
            super("PrepareCamera");
        }

        @Override
        public void run() {
            try {
                if (!stopRequested) {
                    openCamera(m_camera_selected);
                } else {
                    Log.d(LOG_TAG, "PrepareCameraThread is requested to stop running");
                }

                if (!stopRequested) {
                    selectPreviewSize();
                    // Posted to the UI thread because it resizes a view; it may run after the
                    // steps below have continued.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            updatePreviewAspectRatio();
                        }
                    });

                    // Uses the holder stored by surfaceChanged.
                    setPreviewDisplay(m_surface_holder);
                    updateDisplayOrientation();

                    // Orientation and parameters are set before startPreview.
                    m_camera.setDisplayOrientation(m_display_orientation);
                    configureCameraParameters();

                    m_camera.startPreview();
                    // Sent before run returns; the handler then joins this thread, so the wait is
                    // short.
                    m_handler.sendEmptyMessage(MessageHandler.MSG_HIDE_PROGRESS_VIEW);

                    Log.d(LOG_TAG, "Camera opened and preview started successfully");
                } else {
                    Log.d(LOG_TAG, "PrepareCameraThread is requested to stop running");
                }

            } catch (Throwable ex) {
                closeCamera();
                Log.w(LOG_TAG, "PrepareCameraThrea.run() failed: " + ex);
                // Unless stopping, the camera is prepared again 2 s later on the UI thread.
                if (!stopRequested) {
                    m_handler.sendEmptyMessageDelayed(MessageHandler.MSG_PREPARE_CAMERA2, 2000);
                }
            }
        }

        /**
         * Sets the flag and then blocks the caller, normally the UI thread, until run returns.
         */
        public void requestExitAndWait2() {
            stopRequested = true;

            try {
                join();
            } catch (InterruptedException ex) {
                Log.w(LOG_TAG, "requestExitAndWait() failed: " + ex);
            }
        }
    }

    /**
     * Joins and clears the thread; after this startPrepareCamera can create a new one. It does
     * nothing when no thread is set.
     */
    private void stopPrepareCameraThread2() {
        if (m_prepare_camera_thread != null) {
            Log.d(LOG_TAG, "stopPrepareCameraThread()");

            m_prepare_camera_thread.requestExitAndWait2();
            m_prepare_camera_thread = null;
        }
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int more) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            Log.w(LOG_TAG, "onInfo: MEDIA_RECORDER_INFO_MAX_DURATION_REACHED - stopping recording");
            if (m_recording) {
                m_max_duration_reached = true;

                m_duration_timer.finishAtMaxDuration();
                m_alert_message.setText(getString(R.string.videomail_max_duration_reached, Timer.formatDuration(m_max_duration)));
                m_preview_alert.setVisibility(View.VISIBLE);

                handleRecordingFinished();
            }
        }
    }

    /**
     * Recordings under one rounded second show an error and restart the preview. Longer ones stop
     * without a restart, store the duration and open the preview screen.
     */
    private void handleRecordingFinished() {
        boolean tooShort = getRecordedDurationSeconds() < 1;
        if (tooShort) {
            m_alert_message.setText(R.string.videomail_error_too_short);
            m_preview_alert.setVisibility(View.VISIBLE);
        }

        m_valid_recording = !tooShort;
        if (m_valid_recording) {
            stopRecordingCore(false);
            m_video_duration = getRecordedDurationSeconds();
            launchPreview();
        }
        else {
            // too short: restart the preview for a new recording
            stopRecordingCore(true);
        }
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        showRecordingError(null);

        if (what == MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN) {
            Log.e(LOG_TAG, "onError - Error received: MEDIA_RECORDER_ERROR_UNKNOWN - stopping recording");
            stopRecording();
        }
    }    

    // User has requested to switch the camera
    private void switchCamera(int camera_selected) {
        // Only the BACK (0) and FRONT (1) indexes are accepted; any other value recurses to the
        // next index modulo m_camera_num.
        switch(camera_selected) {
        case Camera.CameraInfo.CAMERA_FACING_BACK:
            Log.d(LOG_TAG, "Camera: BACK");
            break;
        case Camera.CameraInfo.CAMERA_FACING_FRONT:
            Log.d(LOG_TAG, "Camera: FRONT");
            break;
        default:
            Log.d(LOG_TAG, "Camera: OTHER");
            switchCamera((camera_selected +1) % m_camera_num);
            return;
        }

        if (m_pause_received) { // we don't want to re-open the capture device when we are not ready
            return;
        }

        // Order: store and persist the facing, stop any recording, close the camera and reload the
        // profile. The layout is rebuilt if the orientation differs, then the aspect ratio is
        // updated and the camera prepared again.
        m_camera_selected = camera_selected;

        VideomailPreferences.setLastCameraFacing(this, m_camera_selected);

        if (m_recording) {
            stopRecording();
        }

        closeCamera();

        loadCamcorderProfile();
       
        // This will have no affect if already in correct orientation
        if( m_camera_orientations[m_camera_selected] != getRequestedOrientation() )
        {
            m_preview_surface.setVisibility(View.GONE);
            m_switch_camera_btn.setVisibility(View.GONE);

            applyLayoutOrientation();

            // The new layout replaced every view, so the frame and the other fields are bound
            // again.
            m_preview_frame = (VideoPreviewLayout) findViewById(R.id.frame_layout);
            m_preview_frame.setOnSizeChangedListener(this);

            initViews();
            m_switch_camera_btn.setVisibility(View.VISIBLE);
        }

        updatePreviewAspectRatio();

        // Opens the newly selected camera on a fresh prepare thread.
        prepareCamera2();
    }

    private static long getAvailableStorageBytes() {
        String dir = Environment.getExternalStorageDirectory().toString();
        StatFs stats = new StatFs(dir);
        // Both values are cast to long before multiplying, so large volumes do not overflow int.
        return (long)stats.getAvailableBlocks() * (long)stats.getBlockSize();
    }

    /**
     * Skip-send mode returns the caller's path and sets no thumbnail path. Otherwise the names are
     * "android_" plus a MMddyyyyHHmmss stamp, with .mp4 and .jpeg endings. Two recordings in the
     * same second get the same name.
     */
    private String createOutputFile() {
        if (m_skip_send) {
            m_filename_path = m_output_path;
            return m_filename_path;
        }

        final Date now = new Date();
        final SimpleDateFormat df = new SimpleDateFormat("MMddyyyyHHmmss");
        final String photoNameMP4 = "android_" + df.format(now) + ".mp4";
        final String photoNameJPEG = "android_" + df.format(now) + ".jpeg";
        final File photoFile;
        final File photoFileThumbnail;

        // External storage is used only when mounted with more than 3 * 1024 * 1024 = 3 145 728
        // bytes free; otherwise the files go to the app's files directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && (getAvailableStorageBytes() > (3 * 1024 * 1024)) ) {
            photoFile = new File(Environment.getExternalStorageDirectory(), photoNameMP4);
            photoFileThumbnail = new File(Environment.getExternalStorageDirectory(), photoNameJPEG);
        } else {
            photoFile = new File(getFilesDir(), photoNameMP4);
            photoFileThumbnail = new File(getFilesDir(), photoNameJPEG);
        }

        m_filename_path = photoFile.toString();
        Log.v(LOG_TAG, "Local File Name: " + m_filename_path);

        m_thumbnail_filename_path = photoFileThumbnail.toString();
        m_filename_path = photoFile.toString();

        Log.v(LOG_TAG, "Local File Name: " + m_filename_path);

        return photoFile.toString();
    }

    /**
     * The path is cleared after deleting, so a second call does nothing.
     */
    private void deleteRecordedFile() {
        if (m_filename_path != null) {
            deleteLocalFile(m_filename_path);
            m_filename_path = null;
        }
    }

    private void deleteLocalFile(String path) {
        // delete returns false both on failure and when the file is already gone.
        boolean success = (new File(path)).delete();
        if (success) {
            Log.d(LOG_TAG, "File deleted: " + path);
        } else {
            Log.w(LOG_TAG, "Could not delete (or already deleted): " + path);
        }
    }

    /**
     * Also drops a pending timed clear so it cannot fire later.
     */
    private void disableScreenKeepOn()
    {
       m_handler.removeMessages(MessageHandler.MSG_DISABLE_KEEP_SCREEN_ON);
       getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Each call restarts a 2 * 60 * 1000 = 120 000 ms countdown before MSG_DISABLE_KEEP_SCREEN_ON
     * clears the flag.
     */
    private void keepScreenOnWithTimeout()
    {
        m_handler.removeMessages(MessageHandler.MSG_DISABLE_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        m_handler.sendEmptyMessageDelayed(MessageHandler.MSG_DISABLE_KEEP_SCREEN_ON, 2 * 60 * 1000);
    }

    /**
     * No timeout; startRecording uses it, and stopRecordingCore(true) switches back to the timed
     * variant.
     */
    private void keepScreenOn() {
        m_handler.removeMessages(MessageHandler.MSG_DISABLE_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

   /**
    * Orders sizes by ascending area; for example 320x240 (76 800) sorts before 352x288 (101 376).
    */
   private static class SizeComparator implements Comparator<Camera.Size> {
       @Override
       public int compare(Camera.Size a, Camera.Size b) {
           return (a.width * a.height) - (b.width * b.height);
       }
   }

    /**
     * Runs on the main thread. Camera threads and the timer use it to update views, to retry a
     * prepare and to time the screen and the record light.
     */
    private class MessageHandler extends Handler {
        public static final int MSG_DISABLE_KEEP_SCREEN_ON = 0;
        public static final int MSG_PREPARE_CAMERA2 = 2;
        public static final int MSG_ENABLE_CAMERA_CONTROLS = 4;
        public static final int MSG_RESUME_KEEP_SCREEN_ON = 5;
        public static final int MSG_CLEAR_RECORD_BUTTON_LIGHT_ON = 6;
        public static final int MSG_CLEAR_RECORD_BUTTON_LIGHT_OFF = 7;
        public static final int MSG_HIDE_PROGRESS_VIEW = 8;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DISABLE_KEEP_SCREEN_ON: {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    break;
                }
                case MSG_RESUME_KEEP_SCREEN_ON: {
                    keepScreenOnWithTimeout();
                    break;
                }
                case MSG_CLEAR_RECORD_BUTTON_LIGHT_ON: {
                    setRecordLightOn(true);
                    break;
                }
                case MSG_CLEAR_RECORD_BUTTON_LIGHT_OFF: {
                    setRecordLightOn(false);
                    break;
                }
                case MSG_PREPARE_CAMERA2: {
                    // Clears a finished, failed prepare thread so a new one can start.
                    stopPrepareCameraThread2();
                    prepareCamera2();
                    break;
                }
                // Shows the preview, enables recording and the switch button, then joins and
                // clears the finished prepare thread. When sent from restartPreview2 no thread is
                // set and the join step does nothing.
                case MSG_HIDE_PROGRESS_VIEW: {
                    //hide progess and show preview surface
                    m_progress_view.setVisibility(View.GONE);
                    m_preview_surface.setVisibility(View.VISIBLE);
                    //allow recording again
                    m_record_btn.setEnabled(true);

                    if (m_camera_num > 1)
                    {
                        m_switch_camera_btn.setVisibility(View.VISIBLE);   
                    }
                    
                    stopPrepareCameraThread2();
                    break;
                }
                case MSG_ENABLE_CAMERA_CONTROLS: {

                    if (m_camera_num > 1) {
                        m_switch_camera_btn.setVisibility(View.VISIBLE);
                    }

                    // Re-enables cancel and turns the record light off.
                    updateCancelButton(false);

                    break;
                }
                default:{
                    Log.v(LOG_TAG, "Unhandled message: " + msg.what);
                }
            }
        }
    }

    @Override
    public void onTimerStopped() {
        resetRecordButtonLight();
    }

    @Override
    public void onTick(long millisecondsFromStart, long millisecondsLeft) {
        if (millisecondsLeft <= 0) {
            return;
        }

        if (millisecondsFromStart >= 1000) {
            m_handler.removeMessages(MessageHandler.MSG_CLEAR_RECORD_BUTTON_LIGHT_ON);
            m_handler.removeMessages(MessageHandler.MSG_CLEAR_RECORD_BUTTON_LIGHT_OFF);
            m_handler.sendEmptyMessage(MessageHandler.MSG_CLEAR_RECORD_BUTTON_LIGHT_ON);
            m_handler.sendEmptyMessageDelayed(MessageHandler.MSG_CLEAR_RECORD_BUTTON_LIGHT_OFF, 500);
        }

        boolean showWarning = false;

        // Example for 60 000 ms: before 30 000 no warning; 30 000 to 35 000 only if
        // s_durationWarningShown; 35 000 to 55 000 none; from 55 000 always.
        if (m_is_short_max_duration) {
            showWarning = true;
        } else if (millisecondsFromStart >= m_warning_start_time) {
            if (millisecondsFromStart < m_warning_mid_time) {
               showWarning = s_durationWarningShown;
            } else if (millisecondsFromStart >= m_warning_end_time){
               showWarning = true;
            }
        }

        if (showWarning) {
            // Rounds the remaining time up to whole seconds; 4 001 ms shows 5 and 4 000 ms shows
            // 4.
            int seconds = (int)((millisecondsLeft + 999) / 1000);
            String warningText = getResources().getQuantityString(R.plurals.videomail_warning_duration, seconds, seconds);
            m_alert_message.setText(warningText);
            m_preview_alert.setVisibility(View.VISIBLE);
        } else {
            m_preview_alert.setVisibility(View.GONE);
        }
    }

    /**
     * The timestamp changes only on accepted clicks. With clicks at 0, 800 and 1 200 ms, the
     * second is dropped and the third is accepted, because 1 200 - 0 > 1 000.
     */
    private boolean isSwitchThrottled() {
        if (System.currentTimeMillis() - m_last_camera_switch_time <= 1000) {
            return true;
        } else {
            m_last_camera_switch_time = System.currentTimeMillis();
            return false;
        }
    }

    /**
     * Same one-second rule as isSwitchThrottled, with its own timestamp.
     */
    private boolean isRecordThrottled() {
        if (System.currentTimeMillis() - m_last_record_time <= 1000) {
            return true;
        } else {
            m_last_record_time = System.currentTimeMillis();
            return false;
        }
    }

    // Maximum file size for a recording of the given duration in milliseconds.
    private static long calculateMaxFileSize(int maxDuration) {
        // Whole seconds are multiplied by 5 184 000. Example: 60 000 ms gives 311 040 000, 1 500
        // ms gives 5 184 000, and under 1 000 ms gives 0.
        return maxDuration / 1000L * 5184000L;
    }

    /**
     * Tracks device orientation while not recording, so the rotation hint and the icon stay fixed
     * during a recording.
     */
    private class OrientationListener extends OrientationEventListener {
        public OrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            if (m_recording) {
                // Keep the orientation fixed once recording starts.
                return;
            }

            if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                return;
            }

            // Round to the nearest multiple of 90 degrees.
            orientation = (orientation + 45) / 90 * 90;
            m_orientation = orientation % 360;

            // Update icon orientation for user.
            orientation = m_orientation + OrientationUtils.getScreenRotation(RecordVideomailActivity.this);

            if (m_ui_rotation != orientation) {
                m_ui_rotation = orientation;
                // The switch icon is rotated only when the value actually changes.
                m_switch_camera_btn.setDegree(m_ui_rotation);
            }
        }

        @Override
        public void enable() {
            super.enable();
            // Starts from orientation 0 until the sensor delivers a reading.
            onOrientationChanged(0);
        }

    }

    private int getRecordedDurationSeconds() {
        // Rounded to the nearest second: 499 ms gives 0, which is too short, and 1 500 ms gives 2.
        int seconds = Math.round(m_duration_timer.getDuration() / 1000F);
        Log.d(LOG_TAG, "Record duration: " + seconds + "s");
        return seconds;
    }

    private void resetRecordButtonLight() {
        // Pending blink messages are removed first so a queued "on" cannot relight the button
        // afterwards.
        m_handler.removeMessages(MessageHandler.MSG_CLEAR_RECORD_BUTTON_LIGHT_ON);
        m_handler.removeMessages(MessageHandler.MSG_CLEAR_RECORD_BUTTON_LIGHT_OFF);

        setRecordLightOn(false);
    }

    private void setRecordLightOn(boolean on) {
        // Drawables come from setLayoutOrientation. If the layout has no light view inside the
        // record button, nothing changes.
        Drawable drawable = on ? m_record_light_on_drawable : m_record_light_off_drawable;
        ImageView lightView = (ImageView) m_record_btn.findViewById(R.id.btnRecord_light);
        if (lightView != null) {
            lightView.setImageDrawable(drawable);
        }
    }

    private long getRecordedFileSize() {
        long filesize = 0;

        // Returns 0 when there is no path or the file does not exist.
        if (m_filename_path != null  && m_filename_path.length() > 0) {
            File videoFile = new File(m_filename_path);

            if (videoFile.exists()) {
                filesize = videoFile.length();
            }
        }
        return filesize;
    }

    /**
     * Skip-send result: here createOutputFile returns m_output_path again. Rotation is reported
     * only when RecordHelper.isRotated. At 90 or 270 degrees width and height swap, so 320x240 is
     * reported as 240 wide and 320 high. The activity finishes.
     */
    private void returnResult(){
        Intent intent = new Intent();

        intent.putExtra("result_uri", createOutputFile());
        intent.putExtra("result_rotation",
                RecordHelper.isRotated() ? m_rotation_hint : 0);
        intent.putExtra("result_file_size", getRecordedFileSize());
        intent.putExtra("result_video_duration", m_video_duration);

        if (RecordHelper.isRotated() && (m_rotation_hint == 90 || m_rotation_hint == 270)) {
            // Width and height swapped
            intent.putExtra("result_video_width", m_video_settings.videoFrameHeight);
            intent.putExtra("result_video_height", m_video_settings.videoFrameWidth);
        } else {
            intent.putExtra("result_video_width", m_video_settings.videoFrameWidth);
            intent.putExtra("result_video_height", m_video_settings.videoFrameHeight);
        }

        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    public void onSizeChanged() {

    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Only the duration is kept across recreation; onCreate and onResume rebuild the rest.
        savedInstanceState.putInt("RecordVideoMailActivity.VideoDuration", m_video_duration);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        m_video_duration = savedInstanceState.getInt("RecordVideoMailActivity.VideoDuration");
    }

    /**
     * Builds the intent for skip-send mode: the video goes to outputPath, and maxDurationMillis
     * sets both the timer limit and the file size budget.
     */
    public static Intent createIntent(final Context context, final String outputPath, int maxDurationMillis) {
        final Intent intent = new Intent(context, RecordVideomailActivity.class);

        intent.putExtra("output_path", outputPath);
        intent.putExtra("max_duration", maxDurationMillis);

        return intent;
    }
}
