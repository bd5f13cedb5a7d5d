/*
 * Binds a text message bubble whose standard links and app deeplinks are made clickable. After the
 * base binder sets the text and its size, it checks whether the text holds a web URL or a deeplink
 * and lets Linkify add its own spans. If either step reports a link, deeplink spans are layered on
 * top; otherwise tap handling is removed from the reused view.
 */
package com.prisatro.app.tc.bubble.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.util.Linkify;
import android.util.AndroidRuntimeException;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.MainApplication;
import com.prisatro.util.Log;

import me.tango.android.chat.history.model.MessageText;

/**
 * Text binder that makes web links and app deeplinks in the message clickable.
 */
public class DeeplinkTextBinder<T extends MessageText> extends TextBubbleBinder<T> {

    public DeeplinkTextBinder(@NonNull Context context) {
        super(context);
    }

    @Override
    public View onCreateBubble(@NonNull ViewGroup parent) {
        final View res = LayoutInflater.from(parent.getContext()).inflate(R.layout.tc_deeplink_text_message, parent, false);
        mTextView = (TextView)res.findViewById(R.id.text);
        return res;
    }

    @Override
    public void onBindBubble(@NonNull MessageText message) {
        // call super first, and then override
        super.onBindBubble(message);

        final String text = message.getText();

        boolean linkified = false;

        try {
            // The non-short-circuit | makes Linkify.addLinks run even when hasLink already found a
            // link, since addLinks is what installs the standard spans. If addLinks throws, the
            // assignment never happens and linkified stays false, so links are removed.
            linkified = hasLink(message, text) | Linkify.addLinks(mTextView, Linkify.ALL);
        } catch (final AndroidRuntimeException e) {
            Log.e("DeeplinkTextBinder", "Failed to linkify", e);
        }

        if (linkified) {
            DeeplinkSpan.linkifyView(mTextView, MainApplication.getAppInstance().getFeatureComponent().getPattern());
        } else {
            DeeplinkSpan.removeLinks(mTextView);
        }
    }

    private boolean hasLink(@NonNull MessageText message, String text) {
        return Patterns.WEB_URL.matcher(text).find()
                || MainApplication.getAppInstance().getFeatureComponent().getPattern().matcher(text).find();
    }

}
