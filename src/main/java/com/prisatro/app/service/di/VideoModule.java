/*
 * Static hooks for video wiring: one creates a view controller through VideoFactory, the other
 * reads the default router from AppServices.
 */
package com.prisatro.app.service.di;

import com.prisatro.app.core.AppServices;
import com.prisatro.videoio.VideoFactory;
import com.prisatro.videoio.VideoRouter;
import com.prisatro.videoio.VideoViewController;

public interface VideoModule {
    static VideoViewController createViewController() {
        return VideoFactory.createViewController();
    }

    static VideoRouter defaultVideoRouter(AppServices appServices) {
        // Delegates entirely to AppServices; no router is created here.
        return appServices.getDefaultVideoRouter();
    }
}
