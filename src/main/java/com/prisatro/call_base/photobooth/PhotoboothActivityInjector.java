/*
 * Assigns dependencies directly into a PhotoboothActivity's fields, one static method per field.
 */
package com.prisatro.call_base.photobooth;

import com.prisatro.call_base.EffectController;
import com.prisatro.call_base.camera.CameraSession;

public final class PhotoboothActivityInjector {
    public static void injectSelection(PhotoboothActivity photoboothActivity, CameraSession.CameraSessionFactory cameraControllerFactory) {
        photoboothActivity.cameraControllerFactory = cameraControllerFactory;
    }

    /**
     * The effect controller is stored in the activity field named cameraPositionIndicator.
     */
    public static void injectController(PhotoboothActivity photoboothActivity, EffectController cameraPositionIndicator) {
        photoboothActivity.cameraPositionIndicator = cameraPositionIndicator;
    }
}
