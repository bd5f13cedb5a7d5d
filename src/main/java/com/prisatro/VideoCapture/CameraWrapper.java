/*
 * Static wrapper around the legacy android.hardware.Camera. One shared instance and one static
 * Camera field serve every caller, so open() replaces the static camera and returns the same
 * instance each time. Most instance methods pass through to that camera, either after a null check
 * or inside a try that prints any exception. Opening retries with pauses between attempts.
 * updateContext sets a flag from the screen size, and openCameraSafe reads that flag to apply an
 * extra parameter.
 */
package com.prisatro.VideoCapture;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.prisatro.util.Log;

import java.io.IOException;

public class CameraWrapper{
    public final static String TAG = "CameraWrapper";
    /**
     * Written only by updateContext and read by openCameraSafe; nothing shown ever sets it back to
     * false.
     */
    public static boolean isSamsungTablet = false;
    private static int screenWidth = 0;
    private static int screenHeight = 0;
    /**
     * The single object that open() hands out; every instance method acts on the static camera
     * field, not on per-object state.
     */
    private static CameraWrapper instance = new CameraWrapper();
    /**
     * The one open Camera; open() overwrites it and release() nulls it.
     */
    private static Camera camera = null;
    private static int camera_count = 0;

    /**
     * With 10 attempts at 500 ms each, a camera that never opens blocks the caller for about 5
     * seconds.
     */
    private static final int CAMERA_RETRY_DELAY = 500;
    private static final int CAMERA_MAX_RETRIES = 10;

    /**
     * Adds nothing to the platform class; callers can name the wrapper type and still pass it to
     * the platform getCameraInfo.
     */
    public static class CameraInfo extends android.hardware.Camera.CameraInfo{
    }

    private CameraWrapper(){
        init();
    }

    /**
     * Returns the shared instance only when the open succeeded, otherwise null, so callers test
     * the result for null rather than calling getCamera.
     */
    public synchronized static CameraWrapper open(int cameraType){
        camera = openCameraSafe(cameraType);
        if (null!=camera){
            return instance;
        }
        else{
            return null;
        }
    }

    /**
     * Safe to call twice, because the field is nulled after the first release.
     */
    public final synchronized void release(){
        if (camera!=null){
            camera.release();
        }
        camera = null;
    }

    public synchronized Camera getCamera(){
        return camera;
    }

    /**
     * Fills the caller's object in place; if the query throws, the trace is printed and the object
     * keeps its previous values.
     */
    public synchronized static void getCameraInfo(int cameraType, CameraInfo cameraInfo){
        try{
            android.hardware.Camera.getCameraInfo(cameraType, cameraInfo);
            Log.v(TAG, cameraType+" facing "+cameraInfo.facing+" orientation "+cameraInfo.orientation);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public synchronized static int getNumberOfCameras(){
        return camera_count;
    }


    public synchronized Camera.Parameters getParameters(){
        if(camera == null){
            return null;    
        }
        return camera.getParameters();
    }

    public synchronized void setParameters(Camera.Parameters parameters){
        if(camera !=null)
            camera.setParameters(parameters);
    }

    /**
     * Has no null check, so with no camera open the resulting exception is caught and printed like
     * any other.
     */
    public final synchronized void setDisplayOrientation(int degrees){
        try{
            camera.setDisplayOrientation(degrees);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    public final synchronized void setPreviewDisplay(SurfaceHolder surfaceHolder){
        try{
            if (camera!=null){
                camera.setPreviewDisplay(surfaceHolder);
            }
        }
        catch (IOException e){
            e.printStackTrace();
        }
    }

    public final synchronized void setPreviewCallback(Camera.PreviewCallback cl){
        if(camera !=null)
            camera.setPreviewCallback(cl);
    }

    public final synchronized void setPreviewCallbackWithBuffer(Camera.PreviewCallback cl){
        try{
            camera.setPreviewCallbackWithBuffer(cl);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public final synchronized void addCallbackBuffer(byte[] data){
        try{
            camera.addCallbackBuffer(data);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public final synchronized void startPreview(){
        if(camera !=null)
            camera.startPreview();
    }

    public final synchronized void stopPreview(){
        if(camera !=null)
            camera.stopPreview();
    }

    public final synchronized void autoFocus(Camera.AutoFocusCallback autoFocusCallback){
        if(camera !=null)
            camera.autoFocus(autoFocusCallback);
    }


    public final synchronized void cancelAutoFocus(){
        if(camera !=null)
            camera.cancelAutoFocus();
    }

    public final synchronized void lock(){
        if(camera !=null)
            camera.lock();
    }

    public final synchronized void unlock(){
        if(camera !=null)
            camera.unlock();
    }

    /**
     * An IOException from reconnect reaches the caller; any other exception, including one caused
     * by a null camera, is only printed.
     */
    public final synchronized void reconnect()throws IOException{
        try {
            camera.reconnect();
        }catch (Exception e) {
            if (e instanceof IOException)
                throw (IOException)e;
            e.printStackTrace();
        }
    }

    public synchronized static void updateContext(Context ctx) {
        WindowManager wm = (WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        // && binds tighter than ||, so this is (1024x600) or height 1024 or width 600; for
        // example, a 600x1024 portrait screen matches on width alone.
        if(screenWidth == 1024 && screenHeight == 600
                || screenHeight == 1024 || screenWidth == 600)
            isSamsungTablet = true;
    }

    private static void init(){
        initCameraCount();
    }

    /**
     * Leaves the count at 0 if the platform query throws.
     */
    private static void initCameraCount(){
        int numberOfCameras = 0;
        try{
            numberOfCameras = android.hardware.Camera.getNumberOfCameras();
        }
        catch(Exception e){
            e.printStackTrace();
        }
        camera_count = numberOfCameras;
    }

    /**
     * Returns null if every open attempt fails. With isSamsungTablet set, cam_mode is written
     * before the camera is returned, unless the device rejects it.
     */
    protected static Camera openCameraSafe(int cameraType){
        Camera camera = null;
        try{
            camera = cameraOpenRetryNative(cameraType);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if(isSamsungTablet && camera!=null){
            // Samsung tablet specific camera mode setting
            Camera.Parameters cameraParams = camera.getParameters();
            cameraParams.set("cam_mode", 1);
            try{
                camera.setParameters(cameraParams);
            }
            catch (RuntimeException e){
                // a device that rejects cam_mode keeps its own parameters
                e.printStackTrace();
            }
        }
        return camera;
    }

    /**
     * Opens the default camera through the no-argument Camera.open; each RuntimeException is
     * logged, followed by a 500 ms sleep and another try. Returns null after 10 failures.
     */
    public static Camera cameraOpenRetry() {
        Camera camera = null;

        int retries = 0;
        while (retries < CAMERA_MAX_RETRIES) {
            Log.d(TAG, "Camera opening, attempt: " + retries);
            try {
                camera = android.hardware.Camera.open();
            } catch (RuntimeException ex) {
                Log.w(TAG, ex.getMessage(), ex);
                try {
                    Thread.sleep(CAMERA_RETRY_DELAY);
                } catch (InterruptedException intex) {
                    Log.d(TAG, "Interrupted while opening camera");
                }
                retries++;
                continue;
            }
            break;
        }
        return camera;
    }

    /**
     * Same retry loop as cameraOpenRetry, but it opens a given camera id and catches any
     * Exception.
     */
    private static Camera cameraOpenRetryNative(int cameraType) {
        Camera camera = null;

        int retries = 0;
        while (retries < CAMERA_MAX_RETRIES) {
            Log.d(TAG, "Camera opening, attempt: " + retries);
            try {
                camera = Camera.open(cameraType);
            } catch (Exception ex) {
                Log.w(TAG, ex.getMessage(), ex);
                try {
                    Thread.sleep(CAMERA_RETRY_DELAY);
                } catch (InterruptedException intex) {
                    Log.d(TAG, "Interrupted while opening camera");
                }
                retries++;
                continue;
            }
            break;
        }
        return camera;
    }
}
