package com.prisatro.app.tc.photoshare;

import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.logger.FeedbackLogger;

/**
 * Reports the photo-share widget's UI events to the core logger.
 */
public class PhotoShareWidgetLogger {
    private final FeedbackLogger logger;

    private PhotoShareWidgetLogger(FeedbackLogger logger) {
        this.logger = logger;
    }

    public static PhotoShareWidgetLogger create() {
        return new PhotoShareWidgetLogger(AppServices.getInstance().getCoreLogger());
    }

    /** One photo was picked or unpicked; source names the screen it was picked on. */
    public void logSelection(String source) {
        logger.logUIEvent("photo-share-select", source);
    }
}
