/*
 * Selects preview sizes and a frame-rate range for the back and front cameras and opens one
 * through CameraWrapper. It configures NV21 preview, focus mode, fps and size, then passes the
 * camera to the CameraManager singleton and registers that manager with a VideoRouter. Camera ids,
 * per-camera sizes and supported-size lists are static, shared by every instance, and indexed by
 * CameraDevice values (back 0, front 1). Callers use Type numbering (1 back, 2 front), and the
 * constructor and checkCamera convert it. The expected order is construction, which sets sizes,
 * then startCameraRecording, then suspend or stopCameraRecording.
 */
package com.prisatro.VideoCapture;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.util.SparseArray;

import com.prisatro.corefacade.coremanagement.CoreManager;
import com.prisatro.util.Log;
import com.prisatro.videoio.VideoRouter;
import com.prisatro.videoio.VideoSource;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class VideoCaptureRaw {
    public static final String TAG = "VideoCaptureRaw";

    private static final int CAPTURE_WIDTH = 192;
    private static final int CAPTURE_HEIGHT = 128;

    // default camera size
    private static final int CAMERA_WIDTH = 320;
    private static final int CAMERA_HEIGHT = 240;

    /**
     * Filled lazily by getCameraId on first use and never refreshed; entries are camera indices or
     * None.
     */
    @CameraDevice private static int[] discoveredCameraIds;
    /**
     * Per-camera preview size indexed by CameraDevice, preset to 320x240, then overwritten by
     * hard-coded model values or by getPreviewSize.
     */
    private static int[] camera_width = { CAMERA_WIDTH, CAMERA_WIDTH };
    private static int[] camera_height = { CAMERA_HEIGHT, CAMERA_HEIGHT };
    /**
     * Set per camera only after its size list has been read, so a failed read is retried the next
     * time.
     */
    private static boolean[] isGetPreviewSizeInitialized = { false, false };
    private static SparseArray<List<Camera.Size>> cameraSizes = new SparseArray<List<Camera.Size>>();


    private int frameRate = 10;
    private int maxWidth = CAPTURE_WIDTH;
    private int maxHeight = CAPTURE_HEIGHT;

    private int type;
    private boolean isSupportAutoFocus;
    private CameraWrapper camera;

    public VideoCaptureRaw(int cameraId, int width, int height)
    {
        Log.v(TAG, "VideoCaptureRaw(type=" + type + " maxWidth=" + width + " maxHeight=" + height + ")");
        initCameraSize(width,height);

        // Any value other than Type.Back, None included, selects the front camera.
        if (cameraId == Type.Back){
            this.type = CameraDevice.Back;
        }
        else{
            this.type = CameraDevice.Front;
        }
    }

    // hasCamera returns true if the given camera type is supported by the device
    private static boolean hasCamera(@CameraDevice int cameraType) {
        return getCameraId(cameraType) != CameraDevice.None;
    }

    // getCameraId returns the device's camera identifier for the given camera type.
    // Returns -1 (CameraDevice.None) if the camera is not supported by the device.
    public static int getCameraId(@CameraDevice int cameraType) {
        // Initialize the camera Ids
        if (discoveredCameraIds == null) {
            discoveredCameraIds = initCameraIds();
        }

        // Indexed directly by the CameraDevice value, so only Back (0) or Front (1) are valid
        // arguments.
        return discoveredCameraIds[cameraType];
    }

    /**
     * Keeps the first camera found for each facing; for example, cameras facing back, front, back
     * give [0, 1], and index 2 is ignored.
     */
    private static int[] initCameraIds() {
        int[] cameraIds = new int[] { CameraDevice.None, CameraDevice.None };

        // Search the first back and the first front camera
        int count = CameraWrapper.getNumberOfCameras();
        CameraWrapper.CameraInfo info = new CameraWrapper.CameraInfo();
        for (int i = 0; i < count; i++) {
            CameraWrapper.getCameraInfo(i, info);
            if (cameraIds[CameraDevice.Back] == CameraDevice.None
                    && info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraIds[CameraDevice.Back] = i;
            } else if (cameraIds[CameraDevice.Front] == CameraDevice.None
                    && info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraIds[CameraDevice.Front] = i;
            }
        }

        return cameraIds;
    }

    /**
     * Returns true when it has fixed the back size for a listed model, which tells the caller to
     * skip opening the camera to query sizes.
     */
    public static boolean initBackCameraSizeHardCoded() {

        if(android.os.Build.MANUFACTURER.compareToIgnoreCase("Samsung") ==0
            && ((android.os.Build.MODEL.equals("SGH-T989")) || (android.os.Build.MODEL.equals("SAMSUNG-SGH-I727")))) {
            camera_width[CameraDevice.Back] = 480;
            camera_height[CameraDevice.Back] = 320;
            return true;
        } else if(android.os.Build.MODEL.startsWith("Galaxy Nexus")) {
            camera_width[CameraDevice.Back] = 640;
            camera_height[CameraDevice.Back] = 480;
            return true;
        }

        return false;
        
    }

    /**
     * Hard-coded sizes win; otherwise the camera is opened briefly to read its supported sizes.
     */
    private void initBackCameraSize() {
        if (initBackCameraSizeHardCoded()) return;

        getPreviewSize(CameraDevice.Back, maxWidth, maxHeight);
    }

    /**
     * Same contract as the back-camera variant: true means the front size has been fixed for this
     * model.
     */
    public static boolean initFrontCameraSizeHardCoded() {
        if(android.os.Build.MODEL.equals("Nexus S")){
            camera_width[CameraDevice.Front] = 320;
            camera_height[CameraDevice.Front] = 240;
            return true;
        }

        if(android.os.Build.MODEL.startsWith("Galaxy Nexus")){
            camera_width[CameraDevice.Front] = 640;
            camera_height[CameraDevice.Front] = 480;
            return true;
        }

        if(android.os.Build.MODEL.equals("LT22i")){
            camera_width[CameraDevice.Front] = 320;
            camera_height[CameraDevice.Front] = 240;
            return true;
        }

        return false;
    }

    private void initFrontCameraSize() {
        Log.v(TAG, "init front camera (manufacturer=" + android.os.Build.MANUFACTURER + " model="
                + android.os.Build.MODEL + " version=" + android.os.Build.VERSION.SDK_INT + ")");

        if (initFrontCameraSizeHardCoded()) return;

        getPreviewSize(CameraDevice.Front, maxWidth, maxHeight);
    }
    
    // This method tries to find an optimal FPS range for preview frames and sets it.
    // fpsMin -> desired lower boundary of the range of frame rate
    // fpsMax -> desired upper boundary of the range of frame rate
    // found values are used in setPreviewFpsRange( int min, int max )
    public static List<Integer> initFPSRange( Camera.Parameters params, int fpsMin, int fpsMax)
    {
        // Android expresses fps ranges in frames per second times 1000, so every comparison below
        // scales fpsMin and fpsMax by 1000.
        int values[] = {0,0};

        // obtain possible frame rate ranges
        List<int[]> range = params.getSupportedPreviewFpsRange();
        // With no supported ranges reported, the requested bounds are used as they are, for
        // example 10..10 fps becomes 10000..10000.
        if( range.isEmpty() )
        {
            values[0] = fpsMin*1000;
            values[1] = fpsMax*1000;
        }
        else
        {
            for(int[] printRange : range){
                Log.d(TAG, "getSupportedPreviewFpsRange() returned:" + Arrays.toString(printRange));
            }

            int[] previousFrequency = {0,0};
            Iterator<int[]> iterator = range.iterator();
            // Walks the ranges in list order and takes the first that overlaps the request. If a
            // range starts above the request, it takes the range before it, or this one if it is
            // the first. If nothing matched, it takes the last. For example, with ranges
            // [15000,30000] and 10 fps, 10000 < 15000 with no previous range gives [15000,30000].
            while ( iterator.hasNext() )
            {
                int[] rangeFrequency = iterator.next();

                if( rangesIntersect( rangeFrequency[0], rangeFrequency[1], fpsMin*1000, fpsMax*1000 ) )
                {
                    values[0] = rangeFrequency[0];
                    values[1] = rangeFrequency[1];
                    break;
                }
                else if( fpsMax*1000 < rangeFrequency[0] )
                {
                    // A previous upper bound above 0 shows that an earlier range exists to fall
                    // back to.
                    if( previousFrequency[1] > 0 )
                    {
                        values[0] = previousFrequency[0];
                        values[1] = previousFrequency[1];
                        break;
                    }
                    else
                    {
                        values[0] = rangeFrequency[0];
                        values[1] = rangeFrequency[1];
                        break;
                    }
                }
                else if( !iterator.hasNext() )
                {
                    values[0] = rangeFrequency[0];
                    values[1] = rangeFrequency[1];
                    break;
                }

                previousFrequency = rangeFrequency;
            }
        }

        try
        {
            // This only changes the Parameters object; the camera uses it once the caller passes
            // it to setParameters. On failure the values are still returned.
            params.setPreviewFpsRange( values[0], values[1] );
            Log.v(TAG, "setPreviewFpsRange(" + values[0] + "," + values[1] + ")");
        }
        catch(Throwable e)
        {
            Log.e(TAG, "Exception setPreviewFpsRange(): " + e);
        }

        List<Integer> selectedFrequencyRange = Arrays.asList(values[0], values[1]);
        return selectedFrequencyRange;
    }

    /**
     * Stores the requested maximums in the fields that the back and front size lookups read, and
     * checks only the cameras the device has.
     */
    private void initCameraSize(int width, int height){
        Log.v(TAG,"initCameraSize( " + width + "x" + height + " )");
        maxWidth = width;
        maxHeight = height;

        //get configuration of two cameras
        if( hasCamera(CameraDevice.Back)) {
            initBackCameraSize();
        }

        if( hasCamera(CameraDevice.Front)) {
            initFrontCameraSize();
        }

        Log.v(TAG,"[front] camera: "+camera_width[CameraDevice.Front]+"x"+camera_height[CameraDevice.Front]
                +" [back] camera: "+camera_width[CameraDevice.Back]+"x"+camera_height[CameraDevice.Back]);
    }

    private static class Size{
        public int width;
        public int height;

        public Size(int w, int h){
            width = w;
            height = h;
        }
    }

    private static class CamSizes{
        public int idxCameraSize;
        public Size cropSize;

        public CamSizes(int idx, Size size){
            idxCameraSize = idx;
            cropSize = size;
        }
    }

    /**
     * Sorts by pixel area, smallest first; for example, 320x240 (76800) comes before 640x480
     * (307200), and equal areas compare as equal.
     */
    private static final Comparator<Camera.Size> SizeComparator = new Comparator<Camera.Size>() {
        @Override
        public int compare(Camera.Size size0, Camera.Size size1) {
            int dimension0 = size0.width * size0.height;
            int dimension1 = size1.width * size1.height;
            return dimension0 < dimension1 ? -1 : (dimension0 == dimension1 ? 0 : 1);
        }
    };

    public void getPreviewSize(int type, int max_width, int max_height)
    {
        Log.v(TAG, "getPreviewSize() cameraType=" + type + " maxWidth="+max_width+ " maxHeight="+max_height);

        // Zeroed first, so any early return leaves this camera at 0x0.
        camera_width[type] = 0;
        camera_height[type] = 0;

        int cameraId = getCameraId(type);
        if (!isGetPreviewSizeInitialized[type]) {
            // Opens the camera only to read its supported sizes, then releases it at once so it is
            // not held.
            Camera camera = CameraWrapper.openCameraSafe(cameraId);
            if (camera == null) {
                Log.e(TAG, "Cannot get supported preview size!");
                return;
            }

            Camera.Parameters params = camera.getParameters();
            cameraSizes.put(type, params.getSupportedPreviewSizes());
            camera.release();
            List<Camera.Size> cameraSizeList = cameraSizes.get(type);
            if (cameraSizeList == null) {
                Log.e(TAG, "Cannot get supported preview size!");
                return;
            }

            Collections.sort(cameraSizeList, SizeComparator);

            for (int i = 0; i < cameraSizeList.size(); ++i) {
                final Camera.Size s = cameraSizeList.get(i);
                Log.v(TAG, "preview size of camera "+type+" "+s.width+" "+s.height);
            }

            isGetPreviewSizeInitialized[type] = true;
        }

        List<Camera.Size> cameraSizeList = cameraSizes.get(type);
        // Picks the smallest-area size with both sides at least the maximum. If none fits, the
        // loop ends on the largest. For example, sizes 176x144, 320x240, 640x480 with a 192x128
        // maximum give 320x240.
        for (int i1 = 0; i1 < cameraSizeList.size(); ++i1) {
            Camera.Size camsize = cameraSizeList.get(i1);
            camera_width[type] = camsize.width;
            camera_height[type] = camsize.height;
            if (camsize.width >= max_width && camsize.height >= max_height)
                break;
        }

        Log.v(TAG, "getPreviewSize returns camera: (" + camera_width[type] + "x" + camera_height[type] + ")");
    }

    public static boolean checkCamera(int idx){

        // Converts Type numbering to CameraDevice; Type.None or any other value returns false.
        if (idx == Type.Back){
            idx = CameraDevice.Back;
        }
        else if(idx == Type.Front){
            idx = CameraDevice.Front;
        }
        else{
            //impossible case;
            return false;
        }

        return hasCamera(idx);
    }
    
  
    /**
     * Counts at most one back and one front camera, so the result is 0 to 2 even if the device has
     * more.
     */
    public static int getCameraCount(){
        int count = 0;
        
        if( hasCamera(CameraDevice.Back)) {           
            ++count;
        }

        if( hasCamera(CameraDevice.Front)) {
            ++count;
        }

        return count;
    }

    /**
     * Reads the shared static array, so another instance's size lookup for the same camera changes
     * what this returns.
     */
    public int getCameraWidth(){
        return VideoCaptureRaw.camera_width[type];
    }

    public int getCameraHeight(){
        return VideoCaptureRaw.camera_height[type];
    }

    // make frame rate settable
    public void setVideoFrameRate(int fps){
        // Takes effect only when setupCameraParams runs, which happens on the next open; a camera
        // that is already open keeps its rate.
        this.frameRate = fps;

        Log.v(TAG, "setVideoFrameRate() frameRate=" + frameRate);
    }

    boolean startCameraRecording( VideoRouter router )
    {
        Log.d(TAG, "startCameraRecording");
        try
        {
            // A camera kept open by suspendCameraRecording is reused without opening it or setting
            // its parameters again.
            if( camera == null )
            {
                camera = CameraWrapper.open(getCameraId(type));
                if( camera == null )
                {
                    Log.e(TAG, "no camera");
                    return false;
                }
                if( !setupCameraParams(camera) )
                {
                    camera.release();
                    camera = null;
                    return false;
                }
            }

            CameraWrapper.CameraInfo info = new CameraWrapper.CameraInfo();
            CameraWrapper.getCameraInfo(getCameraId(type), info);
            // Computes the display rotation from the sensor orientation. For 90 or 270 it is 0:
            // for a back sensor at 90, deg is 90 and (90-90+360)%360 is 0. For 0 or 180 it stays
            // at 180, since for a front sensor at 180, deg is 0 and (360-180)%360 is 180.
            int deg = info.orientation % 180;
            int rotation = 1 == info.facing? ((360 - (info.orientation + deg)%360)%360):((info.orientation - deg + 360)%360);
            // From camera
            camera.setDisplayOrientation(rotation);
            
            CameraManager cameraManager = CameraManager.getInstance();
            // CameraManager receives the raw sensor orientation, not the rotation computed above,
            // along with the shared static size.
            cameraManager.startCamera(camera.getCamera(), type == CameraDevice.Back ? VideoSource.Type.CAMERA_BACK : VideoSource.Type.CAMERA_FRONT, camera_width[type], camera_height[type], info.orientation);
            router.registerSource(cameraManager);
        }
        catch (Exception e){
            Log.e(TAG, "failed to start recording "+e.getMessage());
            e.printStackTrace();
            // Undoes a partial start: stops the manager, releases the camera and clears the field
            // so the next call opens it again.
            if (camera != null){
                CameraManager.getInstance().stopCamera();
                camera.release();
                camera = null;
            }
            
            CoreManager.getServiceForJni().getCoreLogger().logCoreMediaError("camera", "startPreviewFail=VideoCaptureRaw");
            
            return false;
        }
        return true;
    }

    void stopCameraRecording(  )
    {
        // Suspending first cancels autofocus and stops the preview before the camera is released.
        suspendCameraRecording();

        if (camera != null){
            CameraManager.getInstance().stopCamera();

            camera.setPreviewCallback(null);
            camera.release();

            camera = null;
        }

    }

    /**
     * Stops the preview but keeps the camera open, so a later startCameraRecording can reuse it.
     */
    protected  void suspendCameraRecording(){
        if(camera!=null){

            if(isSupportAutoFocus){
                camera.cancelAutoFocus();
            }
        
            CameraManager.getInstance().stopCamera();
        }
    }

    private boolean setupCameraParams(CameraWrapper camera){
        Camera.Parameters params = camera.getParameters();

        // Only NV21, the camera's current preview format, is accepted; the format is never changed
        // here.
        if(params.getPreviewFormat() != ImageFormat.NV21){
            Log.e(TAG, "not supported PixelFormat "+params.getPreviewFormat());
            return false;
        }

        {
            List<String> modes = params.getSupportedFocusModes();

            String autoFocus = "auto";
            String continuousVideo = "continuous-video";
            boolean autoSupport = false;
            boolean continueSupport = false;
            for (int i = 0; i < modes.size(); i++) {
                String mode = modes.get(i);
                if (mode.equals(autoFocus)) {
                    autoSupport = true;
                } else if (mode.equals(continuousVideo)) {
                    continueSupport = true;
                }
            }
            
            // Continuous video focus is preferred. Only the auto mode sets isSupportAutoFocus,
            // which is what tells suspendCameraRecording to call cancelAutoFocus.
            isSupportAutoFocus = false;
            if (continueSupport) {
                params.setFocusMode(continuousVideo);
            } else if (autoSupport) {
                params.setFocusMode(autoFocus);
                isSupportAutoFocus = true;
            }
        }

        // This model is forced to 15 fps, overriding any setVideoFrameRate value.
        if(android.os.Build.MODEL.equals("Nexus S")){
            this.frameRate = 15;
        }
        
        //FPS settings
        initFPSRange(params,frameRate,frameRate);

        //Set preview size
        params.setPreviewSize(camera_width[type], camera_height[type]);
        
        try {
            // A rejected parameter set is logged in flattened form, and false makes
            // startCameraRecording release the camera.
            camera.setParameters(params);
        }catch (RuntimeException e){
            Log.v(TAG, "setParameters called exception "+e);
            String flat = params.flatten();
            Log.v(TAG, flat);
            return false;
        }

        return true;
    }

    /**
     * 
     * @return CameraWrapper
     */
    protected CameraWrapper getCameraWrapper(){
        return camera;
    }

    public  void setZoomFactor(float zoomFactor) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();

            // Zoom here is the platform's zoom index, so the factor is clamped to 0..getMaxZoom
            // and truncated; for example, 2.7 with a maximum of 10 sets index 2.
            float maxZoom = parameters.getMaxZoom();
            if (zoomFactor > maxZoom) {
                zoomFactor = maxZoom;
            } else if (zoomFactor < 0.0f) {
                zoomFactor = 0.0f;
            }
            parameters.setZoom((int)zoomFactor);
            camera.setParameters(parameters);
        }
    }

    public  float getZoomFactor() {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            // Returns the current zoom index as a float, or 0 when no camera is open.
            return parameters.getZoom();
        }
        return 0.0f;
    }

    /**
     * Source-only retention means these constants document intent at compile time but are plain
     * ints at run time.
     */
    @Retention(RetentionPolicy.SOURCE)

    public @interface CameraDevice {
        // None is used when camera is not present in the device. For example,
        // <code>getCameraId(Back)</code> will return <code>None</code> for a
        // device with Front camera only.
        int None = -1;

        // Back is used to represent the ID of the device's back camera
        int Back = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;

        // Front is used to represent the ID of the device's front camera
        int Front = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * Caller-facing numbering, which differs from CameraDevice: Back is 1 here but 0 as an array
     * index.
     */
    public interface Type{
        public final static int None = 0;
        public final static int Back = 1;
        public final static int Front = 2;
    }


    /**
     * Checks to see if the range <code>range1</code> intersects the range
     * <code>range2</code> <BR/>
     * 
     * @param min1
     *            a minimum of range 1.
     * @param max1
     *            a maximum of range 1.
     * @param min2
     *            a minimum of range 2.
     * @param max2
     *            a maximum of range 2.
     * 
     * @return true if ranges intersect false otherwise.
     */
    private static boolean rangesIntersect(int min1, int max1, int min2, int max2) {
        // Closed ranges, so touching endpoints count as overlapping; for example, [7500,15000]
        // against [10000,10000] gives max 10000 <= min 10000, which is true.
        return Math.max(min1, min2) <= Math.min(max1, max2);
    }
}
