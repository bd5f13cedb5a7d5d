package com.prisatro.app.controller;

import android.content.Intent;
import android.view.View;

import com.prisatro.app.model.tc.MusicMessageWrapper;
import com.prisatro.app.model.tc.TCMessageWrapperSurprise;

/**
 * Bridge for communications between individual controller and host.
 */
public interface ConversationHost {
    /**
     * Requests to play a surprise sticker.
     * @param wrapper sticker message
     * @param myEmote whether the message is from me
     */
    public void playSticker(TCMessageWrapperSurprise wrapper, boolean myEmote);

    /**
     * Requests to play a music message.
     *
     * @param musicMessage music message
     */
    public void playMusicMessage(MusicMessageWrapper musicMessage);

    /**
     * Requests a conversation view to switch its timestamp mode.
     */
    public void controllerHostToggleShowTimestamps(View view);

    /**
     * Handles the gift URL of a VGood pack message.
     */
    public void logVGoodPack(String giftUrl);

    public void showProgress();

    public void hideProgress();

    public void setTitleResource(int id);

    public void startActivityForResult2(Intent intent, int requestCode);

    public void startActivitySafely(Intent intent);
}
