/*
 * Publisher session for social live broadcasts. Callers may set a topic and a private audience,
 * and once capture starts the session is created on the live service and its id passed to connect.
 * isEnabled decides whether broadcasting is offered, from the service flag and the profile age.
 */
package com.prisatro.app.live;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.corefacade.live.LiveService;
import com.prisatro.corefacade.util.StringVector;

import java.util.List;

public class LiveSocialPublisherSession extends LivePublisherSession {

    private String topic;

    private boolean isPrivate;

    /**
     * Stays -1 until setPrivateSession is called, and is only read when isPrivate is true.
     */
    private int visibility = -1;

    @Nullable
    private List<String> userIds;

    public LiveSocialPublisherSession(LiveService liveService, @NonNull Context context, String publisherId) {
        super(liveService, context, publisherId);
    }

    public static boolean isEnabled() {
        int myAge = ProfileManager.getInstance().getProfile().calcAge();

        LiveService liveService = AppServices.getInstance().getLiveService();
        // The age must be strictly greater than the minimum, and a negative age always passes.
        // With a minimum of 18, age 18 gives false, 19 gives true and -1 gives true.
        return liveService.isLiveBroadcastEnabled() &&
                        (liveService.getBroadcasterMinimalAllowedAge() < myAge ||
                            myAge < 0);
    }
    
    public static LiveSocialPublisherSession create(LiveService liveService, @NonNull Context context, @NonNull String publisherId) {
        return new LiveSocialPublisherSession(liveService, context, publisherId);
    }

    /**
     * isPrivate is never reset, and the list is kept by reference, so changes to it before capture
     * starts reach createSession.
     */
    public void setPrivateSession(int visibility, @NonNull List<String> userIds){
        isPrivate = true;
        this.visibility = visibility;
        this.userIds = userIds;
    }

    @Override
    void startCapture(int width, int height) {

        // The topic and private settings are read only here, so setTopic and setPrivateSession
        // must be called before capture starts.
        final long jid = createSession(topic);
        connect(jid);
    }

    public void setTopic(@NonNull String topic) {
        this.topic = topic;
    }

    private long createSession(String topic) {

        if(isPrivate){

            // The user ids are copied into the service's StringVector type, and a null list gives
            // an empty vector.
            StringVector ids = new StringVector();

            if(userIds != null) {

                for (String id: userIds) {
                    ids.add(id);
                }
            }

             return AppServices.getInstance().getLiveService().createPrivateSession(topic, ids, visibility);
        }

        // Public sessions carry only the topic, with no visibility value or user list.
        return AppServices.getInstance().getLiveService().createPublisherSessionFromSocial(topic);
    }
}
