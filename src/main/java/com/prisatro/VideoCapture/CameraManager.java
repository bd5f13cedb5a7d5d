/*
 * Singleton video source that starts the camera preview into a SurfaceTexture only once both
 * inputs are present: a camera from startCamera and a texture from afterSurfaceTextureCreated.
 * They may arrive in either order, and whichever call comes second starts the preview. Removing
 * either input stops the preview first and then clears that input. m_isRunning keeps start and
 * stop from being repeated. The listener is told the source type, size and orientation on start,
 * and NONE with zeros on stop.
 */
package com.prisatro.VideoCapture;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.prisatro.corefacade.coremanagement.CoreManager;
import com.prisatro.videoio.VideoSource;

public class CameraManager implements VideoSource{

    /**
     * Created eagerly, so every getInstance caller shares this one camera and texture state.
     */
    private static CameraManager s_instance = new CameraManager();

    private Camera m_camera = null;
    private Type m_type;
    private int m_width = 0;
    private int m_height = 0;
    private int m_orientation = 0;
    private SurfaceTexture m_surfaceTexture = null;
    private Listener m_listener = null;
    private boolean m_isRunning = false;

    public static CameraManager getInstance() {
        return s_instance;
    }

    /**
     * Stores the camera settings, then starts at once if a texture is already set; otherwise
     * afterSurfaceTextureCreated starts it later.
     */
    public synchronized void startCamera(Camera camera, Type type, int width, int height, int orientation) {
        m_camera = camera;
        m_type = type;
        m_width = width;
        m_height = height;
        m_orientation = orientation;

        doStartCamera();
    }

    public synchronized void stopCamera() {
        // Stops before clearing, because doStopCamera needs m_camera to still be set in order to
        // call stopPreview.
        doStopCamera();

        m_camera = null;
        m_type = Type.NONE;
        m_width = 0;
        m_height = 0;
        m_orientation = 0;
    }

    @Override
    public synchronized void afterSurfaceTextureCreated(SurfaceTexture surfaceTexture,
            Listener listener) {
        m_surfaceTexture = surfaceTexture;
        m_listener = listener;

        doStartCamera();
    }

    @Override
    public synchronized void beforeSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        doStopCamera();

        m_surfaceTexture = null;
        m_listener = null;
    }

    private void doStartCamera() {
        // Needs both the camera and the texture, and must not already be running; a repeated call
        // does nothing.
        if (!m_isRunning && m_camera != null && m_surfaceTexture != null) {
            // Listeners hear the new format before preview frames begin to reach the texture.
            if (m_listener != null)
                m_listener.onVideoSourceChanged(m_type, m_width, m_height, m_orientation);
            try {
                m_camera.setPreviewTexture(m_surfaceTexture);
                m_camera.startPreview();
            } catch (Exception e) {
                CoreManager.getServiceForJni().getCoreLogger().logCoreMediaError("camera", "startPreviewFail=GLCapture");
            }

            // Set even when setPreviewTexture or startPreview threw, so a later stop will still
            // call stopPreview.
            m_isRunning = true;
        }
    }

    private void doStopCamera() {
        if (m_isRunning && m_camera != null) {
            try {
                m_camera.stopPreview();
            } catch (Exception e) {}

            if(m_listener!=null)
                m_listener.onVideoSourceChanged(Type.NONE, 0, 0, 0);

            m_isRunning = false;
        }
    }
}
