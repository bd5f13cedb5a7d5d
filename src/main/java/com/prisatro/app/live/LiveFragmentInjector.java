/*
 * These static helpers place injected dependencies into a BaseLiveRecorder after it is built.
 * Three of them assign its fields directly and one goes through a setter.
 */
package com.prisatro.app.live;

import com.prisatro.app.live.bi.LiveEventLogger;
import com.prisatro.app.profile.vip.service.VipService2;
import com.prisatro.call_base.camera.CameraSession;
import com.prisatro.videoio.VideoViewController;

public final class LiveFragmentInjector<T extends LivePublisherSession> {
  /**
   * The fields are written only after construction, so the recorder cannot rely on them in its
   * constructor. They must also stay visible to this package for the direct assignments to
   * compile.
   */
  public static <T extends LivePublisherSession> void injectEventListener(
      BaseLiveRecorder<T> instance,
      CameraSession.CameraSessionFactory cameraManagerFactory) {
    instance.cameraManagerFactory = cameraManagerFactory;
  }

  public static <T extends LivePublisherSession> void injectVipService(
      BaseLiveRecorder<T> instance,
      VipService2 vipService) {
    instance.vipProfileService = vipService;
  }

  public static <T extends LivePublisherSession> void injectLiveEventListener(
      BaseLiveRecorder<T> instance,
      LiveEventLogger liveEventLogger) {
    instance.liveEventLogger = liveEventLogger;
  }

  public static <T extends LivePublisherSession> void injectVideoController(
      BaseLiveRecorder<T> instance,
      VideoViewController controller) {
    // Uses the setter rather than a field, so any logic in setVideoViewController runs.
    instance.setVideoViewController(controller);
  }
}
