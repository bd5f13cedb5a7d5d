/*
 * Assigns the EffectController to a CallActivity's cameraController field.
 */
package com.prisatro.call_base;

public final class CallActivityInjector {
    public static void setComponent(CallActivity activity, EffectController cameraController) {
        activity.cameraController = cameraController;
    }
}
