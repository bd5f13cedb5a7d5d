/*
 * Turns a drawer controller class and an interaction code into one feedback-logging call on the
 * core logger obtained from AppServices. logDrawerEvent switches on the code: a button click maps
 * the class to a button type, and a swipe maps it to a content drawer type. Each path logs only
 * when the mapping returns non-null. The mapping uses isAssignableFrom, so a subclass of a listed
 * controller maps the same way as that controller. Nothing is stored between calls.
 */
package com.prisatro.app.tc;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.tc.drawer.audio.AudioInputController;
import com.prisatro.app.tc.drawer.gif.GifInputController;
import com.prisatro.app.tc.drawer.music.MusicDrawerController;
import com.prisatro.corefacade.logger.FeedbackLogger;

import me.tango.android.chat.drawer.controller.InputController;
import me.tango.android.chat.drawer.controller.map.InputControllerMap;
import me.tango.android.chat.drawer.controller.photo.InputControllerPhoto;
import me.tango.android.chat.drawer.controller.sticker.InputControllerSticker;

/**
 * Logging helper class for conversation drawers related events
 */
public class ConversationDrawerLogger {
    /**
     * Logs drawer event
     *
     * @param cls          Drawer controller class
     * @param type         Drawer event type: 0 - button click, 1 - horizontal swipe, 2 - vertical swipe
     * @param fullscreen   true if for vertical swipe the drawer is in fullscreen mode
     * @param restorePoint restore point passed to the logger
     */
    public static void logDrawerEvent(Class<? extends InputController> cls, int type, boolean fullscreen, String restorePoint) {
        // Codes other than 0, 1 and 2 match no case, so nothing is logged.
        switch (type) {
            case 0:
                FeedbackLogger.ConversationButtonType buttonType = getButtonType(cls);
                if (buttonType != null) {
                    AppServices.getInstance().getCoreLogger().logConversationButtonClick(buttonType, restorePoint);
                }
                break;

            case 1:
                // Horizontal swipes always pass false here, so they always get the non-fullscreen
                // drawer type, whatever the fullscreen argument holds.
                FeedbackLogger.ConversationContentDrawerType drawerType = getContentDrawerType(cls, false);
                if (drawerType != null) {
                    AppServices.getInstance().getCoreLogger().logContentDrawerSwipeHorizontal(drawerType, restorePoint);
                }
                break;

            case 2:
                // This reuses the drawerType variable declared in case 1, which is legal because
                // every case shares the switch block's scope. The fullscreen flag both picks the
                // drawer type and is passed on to the logger.
                drawerType = getContentDrawerType(cls, fullscreen);
                if (drawerType != null) {
                    AppServices.getInstance().getCoreLogger().logContentDrawerSwipeVertical(drawerType, restorePoint, fullscreen);
                }
                break;

        }
    }

    private static FeedbackLogger.ConversationButtonType getButtonType(Class<? extends InputController> cls) {
        // A null class yields null, so logDrawerEvent logs nothing for it.
        if (cls == null) {
            return null;
        }
        // The checks run in order and the first match wins, so a class assignable to more than one
        // listed type gets the earliest one.
        if (InputControllerSticker.class.isAssignableFrom(cls)) {
            return FeedbackLogger.ConversationButtonType.TC_BUTTON_MOOD_DRAWER;
        } else if (InputControllerPhoto.class.isAssignableFrom(cls)) {
            return FeedbackLogger.ConversationButtonType.TC_BUTTON_OPEN_LOCAL_GALLERY;
        } else if (AudioInputController.class.isAssignableFrom(cls)) {
            return FeedbackLogger.ConversationButtonType.TC_BUTTON_AUDIO_DRAWER;
        } else if (InputControllerMap.class.isAssignableFrom(cls)) {
            return FeedbackLogger.ConversationButtonType.TC_BUTTON_GO_TO_CHOOSE_LOCATION;
        } else if (MusicDrawerController.class.isAssignableFrom(cls)) {
            return FeedbackLogger.ConversationButtonType.TC_BUTTON_SPOTIFY_DRAWER;
        } else if (GifInputController.class.isAssignableFrom(cls)) {
            return FeedbackLogger.ConversationButtonType.TC_BUTTON_ZALNOMEX_DRAWER;
        }
        // Controllers outside the six listed types yield null, so their button clicks are not
        // logged.
        return null;
    }

    /**
     * Sticker and audio controllers ignore the fullscreen flag. Only photo, map and music
     * controllers have fullscreen variants.
     */
    private static FeedbackLogger.ConversationContentDrawerType getContentDrawerType(Class<? extends InputController> cls, boolean fullscreen) {
        if (cls == null) {
            return null;
        }
        if (InputControllerSticker.class.isAssignableFrom(cls)) {
            return FeedbackLogger.ConversationContentDrawerType.TC_CONTENT_DRAWER_SWIPE_TO_EMOJI;
        } else if (InputControllerPhoto.class.isAssignableFrom(cls)) {
            // For example, a photo controller on a vertical swipe with fullscreen true gives
            // TC_CONTENT_DRAWER_SWIPE_TO_GALLERY_FULLSCREEN. The same swipe with fullscreen false
            // gives TC_CONTENT_DRAWER_SWIPE_TO_GALLERY.
            if (fullscreen) {
                return FeedbackLogger.ConversationContentDrawerType.TC_CONTENT_DRAWER_SWIPE_TO_GALLERY_FULLSCREEN;
            } else {
                return FeedbackLogger.ConversationContentDrawerType.TC_CONTENT_DRAWER_SWIPE_TO_GALLERY;
            }
        } else if (AudioInputController.class.isAssignableFrom(cls)) {
            return FeedbackLogger.ConversationContentDrawerType.TC_CONTENT_DRAWER_SWIPE_TO_AUDIO;
        } else if (InputControllerMap.class.isAssignableFrom(cls)) {
            if (fullscreen) {
                return FeedbackLogger.ConversationContentDrawerType.TC_CONTENT_DRAWER_SWIPE_TO_LOCATION_FULLSCREEN;
            } else {
                return FeedbackLogger.ConversationContentDrawerType.TC_CONTENT_DRAWER_SWIPE_TO_LOCATION;
            }
        } else if (MusicDrawerController.class.isAssignableFrom(cls)) {
            if (fullscreen) {
                return FeedbackLogger.ConversationContentDrawerType.TC_CONTENT_DRAWER_SWIPE_TO_MUSCI_FULLSCREEN;
            } else {
                return FeedbackLogger.ConversationContentDrawerType.TC_CONTENT_DRAWER_SWIPE_TO_MUSIC;
            }
        }

        // GifInputController has a button type but no content drawer type, so swipes to it reach
        // this line and are not logged.
        return null;
    }
}
