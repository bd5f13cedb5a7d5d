/*
 * Lazily creates one shared CameraManager on first request, using double-checked locking on the
 * class and a volatile field.
 */
package com.prisatro.call_base.camera;

public class CameraFactory {
    private static volatile CameraProvider instance; 

    public static CameraProvider getInstance() {
        if (instance == null) {
            synchronized(CameraFactory.class) {
                if (instance == null) {
                    instance = new CameraManager();
                }
            }
        }
        return instance;
    }
}
