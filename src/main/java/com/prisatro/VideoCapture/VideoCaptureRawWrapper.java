/*
 * Thin delegate around one VideoCaptureRaw: initialize must run first, because it creates the
 * capture object that every other instance method forwards to, and it copies the camera's reported
 * width and height into the public fields. checkCamera is static and works without initialization.
 */
package com.prisatro.VideoCapture;

import com.prisatro.videoio.VideoRouter;

@SuppressWarnings("deprecation")
public class VideoCaptureRawWrapper {
	private static final String TAG = "VideoCaptureRawWrapper";
	VideoCaptureRaw m_videoCapture = null;
	public int camera_width, camera_height;

	VideoCaptureRawWrapper() {
		
	}
	
	public void initialize(int cameraIndex, int width, int height) {
		m_videoCapture = new VideoCaptureRaw(cameraIndex, width, height);
		camera_width = m_videoCapture.getCameraWidth();
		camera_height = m_videoCapture.getCameraHeight();
	}
	
	public void setVideoFrameRate(int fps) {
		m_videoCapture.setVideoFrameRate(fps);
	}
	
	public boolean startRecording(VideoRouter router) {
		return m_videoCapture.startCameraRecording(router);
	}
	
	public void stopRecording() {
		m_videoCapture.stopCameraRecording();
	}
	
	public void setZoomFactor(float f) {
		m_videoCapture.setZoomFactor(f);
	}
	
	public float getZoomFactor() {
		return m_videoCapture.getZoomFactor();
	}

	static public boolean checkCamera(int cameraIndex) {
		return VideoCaptureRaw.checkCamera(cameraIndex);
	}
}
