/*
 * Declares one analytics call per gift outcome. The stream, post, profile and ticket calls take
 * the outcome as an int code, and the profile call also takes a success flag.
 */
package com.prisatro.app.live.gift.bi;

import com.prisatro.app.live.gift.domain.MusicTrackInfo;

/** Analytics events of gifts sent to streams, posts and profiles, tickets and music gifts. */
public interface GiftBiLogger {
    void logStreamGift(String sessionId, int streamKind, String giftId, int result, boolean oneClick);

    void logPostGift(long postId, String authorId, boolean oneClick, String giftId, int result);

    void logGiftProfile(String profileId, boolean success, String id, int resultCode);

    void logTicket(String sessionId, int ticketPrice, int streamKind, boolean oneClick, int result);

    /**
     * Play and stop carry the same fields; the track names what was played or stopped.
     */
    void logPlayMusicGift(String sessionId, String senderId, String giftId, int giftPrice, MusicTrackInfo musicInfo);

    void logStopMusicGift(String sessionId, String senderId, String giftId, int giftPrice, MusicTrackInfo musicInfo);
}
