/*
 * Turns a texture into tracker input: trackFrame renders into an offscreen framebuffer at the
 * tracking size and reads the RGBA pixels back, and trackBytes adjusts the device direction for
 * the camera's sensor orientation before calling the SdkTracker. The facing set through
 * setCameraFacing supplies both the sensor orientation and the front-camera flag. initTracker
 * starts the orientation sensor and reset stops it, so reset must come after initTracker.
 */
package com.evdedex.tracker.impl;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.os.Build;
import android.util.Log;

import com.evdedex.tracker.geometry.GlUtils;
import com.evdedex.capture.BitmapDumper;
import com.evdedex.tracker.SdkTracker;
import com.evdedex.tracker.bean.DetectResult;
import com.evdedex.tracker.config.TrackerConfig;
import com.evdedex.tracker.geometry.CameraOrientation;
import com.evdedex.tracker.geometry.OrientationSensor;
import com.evdedex.tracker.render.GlTrackerBase;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FaceTracker extends GlTrackerBase {
    /** Tracker核心实例 */
    private SdkTracker trackerCore;
    /**
     * Sensor orientation for the current facing; it is 0 until setCameraFacing is called.
     */
    private int orientation;
    private int cameraFacing;
    private ByteBuffer pixelBuffer;
    private OrientationSensor orientationSensor;

    BitmapDumper frameDumper = new BitmapDumper();

    public FaceTracker(int textureTarget, SdkTracker tracker) {
        super(textureTarget);
        trackerCore = tracker;
    }

    public void initTracker(Context context) {
        Log.i("FtTracker","init tracker,Build.MODEL:" + Build.MODEL);
        orientationSensor = new OrientationSensor(context);
        orientationSensor.start();
    }

    /**
     * 设置摄像头朝向，并获取对应的传感器方向
     *
     * @param facing
     */
    public void setCameraFacing(int facing) {
        cameraFacing = facing;
        orientation = CameraOrientation.getSensorOrientation(facing);
    }

    public boolean isFrontCamera() {
        return cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public DetectResult trackFrame(int textureId, int width, int height, int frameIndex) {
        // The viewport matches the tracking size so the whole frame lands in the framebuffer, and
        // the surface viewport is restored before returning.
        GLES20.glViewport(0, 0, width, height);

        // The framebuffer is created only on the first call, while offscreenTexture is still 0,
        // using that call's size.
        if (offscreenTexture == 0) {
            createFrameBuffer(width, height);
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        if (textureDrawer.getRenderer() == null) {
            setRenderer(createRenderer(mContext));
        }

        textureDrawer.getRenderer().setSize(width, height);

        textureDrawer.setInputTexture(textureId);
        // Pixels are read while the offscreen framebuffer is still bound, so the unbind must stay
        // after this call.
        DetectResult result = trackTexture(width, height, frameIndex);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
        return result;
    }

    /**
     * 读取FBO数据并进行跟踪
     */
    private DetectResult trackTexture(int width, int height, int frameIndex) {
        long startTime = System.currentTimeMillis();
        byte[] pixels = readPixels(width, height);
        if(TrackerConfig.isDebug)
            Log.i("FtTracker",String.format("glReadPixelsFBO,cost:%s",System.currentTimeMillis()-startTime));

        long trackStart = System.currentTimeMillis();
        // Passes 0 as the sensor direction; only the direction worked out in trackBytes changes
        // from frame to frame.
        DetectResult result = trackBytes(pixels, 0, width, height, frameIndex);
        if(TrackerConfig.isDebug)
            Log.i("FtTracker",String.format("trackTexture,cost:%s",System.currentTimeMillis()-trackStart)
                    +",ret:"+ result.getRetCode());
        return result;
    }

    /**
     * 根据摄像头方向和设备方向计算人脸方向后进行跟踪
     * @param nv21
     * @param sensorDirection
     * @param inputWidth
     * @param inputHeight
     * @return
     */
    @android.support.annotation.Nullable
    public DetectResult trackBytes(byte[] nv21, int sensorDirection,
                                           int inputWidth, int inputHeight, int frameIndex){
        // Reads the current device direction from OrientationSensor on every call.
        int inputSensorDirection = orientation;
        int direction = OrientationSensor.getDirection();
        if(TrackerConfig.isDebug)
            Log.d("FtTracker","orientation:"+inputSensorDirection+",dir:"+direction);

        // 策略1和3不调整方向
        if (com.evdedex.tracker.TrackerConfig.NO_ORIENTATION != 1) {
            if (com.evdedex.tracker.TrackerConfig.NO_ORIENTATION == 2) {
                // XOR with 3 swaps 0 with 3 and 1 with 2.
                direction = direction ^ 3;
            } else if (com.evdedex.tracker.TrackerConfig.NO_ORIENTATION != 3) {
                // With a 270 sensor, odd directions flip 1 to 3 and 3 to 1; with a 90 sensor, even
                // directions flip 0 to 2 and 2 to 0; any other orientation keeps the direction.
                if (inputSensorDirection == 270 && (direction & 1) == 1) {
                    direction = direction ^ 2;
                } else if (inputSensorDirection == 90 && (direction & 1) == 0) {
                    direction = direction ^ 2;
                }
            }
        }

        return trackerCore.track(nv21, sensorDirection, frameIndex, inputWidth, inputHeight, direction, isFrontCamera());
    }

    /**
     * 将经过处理的纹理作为Texture读取到内存
     */
    private byte[] readPixels(int width, int height) {
        // The buffer holds width*height*4 bytes, e.g. 426x240 gives 408960 bytes. Later calls
        // reuse it and grow it when a larger frame arrives.
        if (pixelBuffer == null || pixelBuffer.capacity() < width * height * 4) {
            pixelBuffer = ByteBuffer.allocateDirect(width * height * 4);
        }
        // glReadPixels writes from the buffer's position, so the position is reset to 0 first; the
        // rewind afterwards lets the dumper read from the start.
        pixelBuffer.order(ByteOrder.nativeOrder());
        pixelBuffer.position(0);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA,GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
        GlUtils.checkGlError("glReadPixels");
        pixelBuffer.rewind();

        if (TrackerConfig.dumpFrames) {
            frameDumper.dumpFrame(width, height, pixelBuffer);
        }

        return pixelBuffer.array();
    }

    /**
     * Stops the sensor started by initTracker; calling it before initTracker dereferences a null
     * sensor.
     */
    public void reset() {
        orientationSensor.stop();
    }
}
