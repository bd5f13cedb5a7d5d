package com.prisatro.app.live.session;

/**
 * An event of a live session screen that the screen itself handles (a game or a notification asks
 * the activity to show a profile).
 */
public abstract class LiveSessionEvent {

    public static final class ShowProfile extends LiveSessionEvent {
        private final String profileId;

        public ShowProfile(String profileId) {
            this.profileId = profileId;
        }

        public String getProfileId() {
            return profileId;
        }
    }
}
