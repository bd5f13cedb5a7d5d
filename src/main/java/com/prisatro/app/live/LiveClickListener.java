/*
 * Carries one chat message's translation request and, on click, passes the stored message id,
 * text, source and target languages and auto-translate flag, plus the tapped view, to the
 * adapter's onTranslateClicked.
 */
package com.prisatro.app.live;

import android.view.View;

import me.tango.android.translations.domain.SourceLanguage;

public final class LiveClickListener implements View.OnClickListener {
    private final LiveMessageAdapter messageAdapter;
    private final long messageId;
    private final String text;
    private final SourceLanguage sourceLanguage;
    private final String targetLanguage;
    private final boolean autoTranslate;

    /**
     * All values are fixed here, so later changes elsewhere are not seen by this listener.
     */
    public LiveClickListener(LiveMessageAdapter messageAdapter, long messageId, String text,
            SourceLanguage sourceLanguage, String targetLanguage, boolean autoTranslate) {
        this.messageAdapter = messageAdapter;
        this.messageId = messageId;
        this.text = text;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.autoTranslate = autoTranslate;
    }

    @Override
    public final void onClick(View v) {
        messageAdapter.onTranslateClicked(messageId, text, sourceLanguage, targetLanguage, autoTranslate, v);
    }
}
