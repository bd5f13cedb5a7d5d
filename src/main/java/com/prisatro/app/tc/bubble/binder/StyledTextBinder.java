/*
 * Binds a text bubble as the base deeplink text binder does, then applies the message's own text
 * style: boldness and color always, and size only when the text is not a single emoji. The style
 * controller sits in a static cache that all instances share, keyed by whether the TC service has
 * text styling enabled.
 */
package com.prisatro.app.tc.bubble.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Pair;
import android.view.View;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.tc.bubble.BaseBubble;
import com.prisatro.app.tc.bubble.TextMessageItem;
import com.prisatro.app.tc.textstyle.TextStyleConverter;
import com.prisatro.corefacade.tc.TCDataContact;
import com.prisatro.corefacade.tc.TCTextStyle;

import me.tango.android.chat.drawer.controller.TextStyleController;
import me.tango.android.chat.history.model.MessageBubble;
import me.tango.android.chat.history.model.MessageText;
import me.tango.android.widget.SmartImageView;

public class StyledTextBinder<T extends MessageText> extends DeeplinkTextBinder {

    /**
     * Pairs the enabled flag with the controller built for it; it stays null until the first
     * styled bind.
     */
    private static Pair<Boolean, TextStyleController> textStyleCache;

    public StyledTextBinder(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onBindAvatar(@NonNull View avatar, @NonNull MessageBubble bubble) {
        bindAvatarImage(avatar, (MessageText) bubble);
    }

    protected void bindAvatarImage(@NonNull View avatar, @NonNull MessageText text) {
        TCDataContact contact = ((BaseBubble) text).getPeerContact();
        ContactThumbnailBinder.bindContactThumbnail(contact, (SmartImageView) avatar);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindBubble(@NonNull MessageBubble bubble) {
        // T erases to MessageText, so this call selects the MessageText overload below rather than
        // calling itself.
        onBindBubble((T) bubble);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindBubble(@NonNull MessageText bubble) {
        // The base bind runs before the style is applied, and isSingleEmoji is read after it.
        super.onBindBubble((T) bubble);
        applyTextStyle(bubble, isSingleEmoji());
    }

    private TCTextStyle getTextStyle(MessageText bubble) {
        // Every bubble bound here must be a TextMessageItem; any other type throws
        // ClassCastException.
        return ((TextMessageItem) bubble).getTextStyle();
    }

    private void applyTextStyle(MessageText bubble, boolean singleEmoji) {
        final TCTextStyle textStyle = getTextStyle(bubble);
        final TextStyleController controller = getTextStyleController();

        controller.applyBoldness(mTextView, TextStyleConverter.isBold(textStyle));
        controller.applyColor(mTextView, TextStyleConverter.getColorIndex(textStyle));

        if (!singleEmoji) {
            // the text size is left as is for single-emoji text
            controller.applySize(mTextView, TextStyleConverter.getSizeIndex(textStyle));
        }
    }

    private TextStyleController getTextStyleController() {
        final boolean textStyleEnabled = AppServices.getInstance().getTCService().isTextStyleEnabled();
        // The controller is rebuilt only when the flag differs from the cached one; for example, a
        // cached (true, c1) is replaced by (false, c2) once styling is disabled, and c2 then
        // serves every instance until the flag changes again.
        if (textStyleCache == null || textStyleEnabled != textStyleCache.first) {
            textStyleCache = Pair.create(textStyleEnabled, TextStyleController.newInstance(mTextView.getContext(), textStyleEnabled));
        }
        return textStyleCache.second;
    }
}
